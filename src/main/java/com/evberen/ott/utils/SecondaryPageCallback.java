/*
 * Receives the catalog response for a BROWSE_EPISODES request made by SecondaryOverlayListener and
 * either displays the returned page in that listener's host or toasts the error message.
 */
package com.evberen.ott.utils;

import android.text.TextUtils;
import android.widget.Toast;

import com.evberen.ottsdk.managers.MediaCatalog.MediaCatalogManager;
import com.evberen.ottsdk.model.ContentPage;

class SecondaryPageCallback implements MediaCatalogManager.MediaCatalogCallback {
    final SecondaryOverlayListener owner;

    SecondaryPageCallback(SecondaryOverlayListener owner) {
        this.owner = owner;
    }

    /**
     * Returns early without a host; otherwise it passes the page, its page type, the owner's
     * defaultTag and pageName, and an empty final argument to NavigationUtils.
     */
    public void handlePage(ContentPage page) {
        if (owner.host == null) {
            return;
        }
        String pageType = page.getPageInfo().getPageType();
        NavigationUtils.showPageFragment(owner.host, page, pageType, owner.defaultTag, owner.pageName,"");
    }

    @Override
    public void onFailure(com.evberen.ottsdk.model.Error e) {
        // No toast is shown when the error message is null or empty.
        if (owner.host != null && !TextUtils.isEmpty(e.getMessage())) {
            Toast.makeText(owner.host, e.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onSuccess(Object o) {
        // The cast requires the catalog to deliver a ContentPage for this request.
        handlePage((ContentPage) o);
    }

}
