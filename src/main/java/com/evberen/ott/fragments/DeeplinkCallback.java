/*
 * Handles the deeplink lookup that ContentLaunchAction starts. A usable result records a played
 * event, starts navigation and closes the bottom sheet, while a failure only logs the error
 * message.
 */
package com.evberen.ott.fragments;

import com.evberen.ott.MainActivity;
import com.evberen.ott.utils.NavigationUtils;
import com.evberen.ott.utils.Logger2;
import com.evberen.ottsdk.managers.MediaCatalog.MediaCatalogManager;
import com.evberen.ottsdk.model.DeeplinkInfo;

import java.util.HashMap;

class DeeplinkCallback implements MediaCatalogManager.MediaCatalogCallback {
    final ContentLaunchAction contentLaunchAction;

    DeeplinkCallback(ContentLaunchAction contentLaunchAction) {
        this.contentLaunchAction = contentLaunchAction;
    }

    public void handleDeeplink(DeeplinkInfo deeplinkInfo) {
        // The in-progress flag is cleared first, so it resets on every success, whether or not the
        // result can be used.
        contentLaunchAction.fragment.deeplinkInProgress = false;
        // Navigation needs both a content code and a partner code; a null result or a missing code
        // leaves the screen as it is.
        if (deeplinkInfo != null && deeplinkInfo.getContentCode() != null && deeplinkInfo.getPartnerCode() != null) {
            HashMap map = new HashMap();
            map.put("value", "1");
            // The host activity must be a MainActivity, or this cast throws.
            NavigationUtils.sendMyrecoPlayedEvent((MainActivity) BottomRenderingDialogFragment.getHostActivity(contentLaunchAction.fragment), map);
            NavigationUtils.startDeepLink(contentLaunchAction.fragment.getContext(), deeplinkInfo.getContentCode(), deeplinkInfo.getContentType(), contentLaunchAction.fragment.pendingCount, this.contentLaunchAction.contentPath, deeplinkInfo.getPartnerCode(), deeplinkInfo.getUrl());
            if (BottomRenderingDialogFragment.getBottomSheetDialog(contentLaunchAction.fragment) != null) {
                BottomRenderingDialogFragment.getBottomSheetDialog(contentLaunchAction.fragment).dismiss();
            }
            return;
        }
    }

    @Override
    public void onFailure(com.evberen.ottsdk.model.Error error) {
        contentLaunchAction.fragment.deeplinkInProgress = false;
        if (error != null) {
            Logger2.log("detailsFragmentDeepLinkError", new StringBuilder().append(" ").append(error.getMessage()).toString());
        }
    }

    @Override
    public final void onSuccess(Object object) {
        // The success payload is cast straight to DeeplinkInfo.
        handleDeeplink((DeeplinkInfo) object);
    }
}
