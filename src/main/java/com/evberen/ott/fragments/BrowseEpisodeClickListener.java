/*
 * Handles a click on the browse-episodes button of the bottom template. It logs a click event
 * under the given event name, then asks BottomRenderingDialogFragment for a deep-link path for the
 * browse-episode element code. It either fetches that deep link through the callback's fragment or
 * hands the button to the shared button handler. Everything it needs comes from the constructor
 * arguments and the BottomTemplateCallback2 instance.
 */
package com.evberen.ott.fragments;

import android.view.View;

import androidx.appcompat.widget.AppCompatButton;

import com.evberen.ott.enums.ButtonType;
import com.evberen.ott.utils.Logger2;
import com.evberen.ottsdk.model.BottomTemplateInfo;

import analytics2.AnalyticsHelper;
import analytics2.AnalyticsTracker;

class BrowseEpisodeClickListener implements View.OnClickListener {

    final BottomTemplateCallback2 callback;
    final String eventName;
    final BottomTemplateInfo bottomInfo;
    final BottomTemplateInfo.TemplateInfo templateItem;
    final AppCompatButton button;

    BrowseEpisodeClickListener(BottomTemplateCallback2 callback, String eventName, BottomTemplateInfo bottomInfo, BottomTemplateInfo.TemplateInfo templateItem, AppCompatButton button) {
        this.callback = callback;
        this.eventName = eventName;
        this.bottomInfo = bottomInfo;
        this.templateItem = templateItem;
        this.button = button;
    }

    @Override
    public void onClick(View v) {
        AnalyticsTracker.getInstance().logEventToProviders("click_event", AnalyticsHelper.getInstance().getClickEventParams(eventName, null));
        Logger2.debug("SSA>>33", "showEpisodeButton::true");
        // A null path selects the fallback branch, and both branches pass the template's
        // browse-episode target, so that target reaches the fragment either way.
        String browseEpisodePath = BottomRenderingDialogFragment.resolveDeeplinkTargetFor(callback.fragment, bottomInfo, callback.finalDataModel.getBrowseEpisodeElementCode());
        if (browseEpisodePath != null) {
            callback.fragment.fetchDeepLinkInfo(browseEpisodePath, templateItem.getTarget_browse_episode());
        } else {
            BottomRenderingDialogFragment.handleButtonClickFor(callback.fragment, button, templateItem.getTarget_browse_episode(), ButtonType.BROWSE_EPISODES, true);
        }
    }
}
