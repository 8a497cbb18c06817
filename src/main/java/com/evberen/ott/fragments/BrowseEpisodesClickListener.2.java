package com.evberen.ott.fragments;

import android.view.View;

import androidx.appcompat.widget.AppCompatButton;

import com.evberen.ott.enums.ButtonType;
import com.evberen.ott.utils.Logger2;
import com.evberen.ottsdk.model.BottomTemplateInfo;

import analytics2.AnalyticsHelper;
import analytics2.AnalyticsTracker;

/**
 * Browse-episodes action. It prefers a deep link resolved for the browse-episodes element code.
 */
class BrowseEpisodesClickListener implements View.OnClickListener{

    final BottomTemplateCallback2 callback;
    final String eventName;
    final BottomTemplateInfo bottomInfo;
    final BottomTemplateInfo.TemplateInfo templateItem;
    final AppCompatButton button;

    BrowseEpisodesClickListener(BottomTemplateCallback2 callback, String eventName, BottomTemplateInfo bottomInfo, BottomTemplateInfo.TemplateInfo templateItem, AppCompatButton button) {
        this.callback = callback;
        this.eventName = eventName;
        this.bottomInfo = bottomInfo;
        this.templateItem = templateItem;
        this.button = button;
    }

    @Override
    public void onClick(View v) {
        AnalyticsTracker.getInstance().logEventToProviders("click_event", AnalyticsHelper.getInstance().getClickEventParams(eventName, null));
        Logger2.debug("SSA>>33", "showBrowseEpisodesButton::true");
        String browseEpisdoesPath = BottomRenderingDialogFragment.resolveDeeplinkTargetFor(callback.fragment, bottomInfo, callback.elements.getBrowseEpisodesElementCode());
        if (browseEpisdoesPath != null) {
            // The template item's browse-episodes target goes with the resolved path.
            callback.fragment.fetchDeepLinkInfo(browseEpisdoesPath, templateItem.getTarget_browse_episodes());
        } else {
            // Unlike the watch actions, the fallback also passes the template target, here the
            // plural browse-episodes one.
            BottomRenderingDialogFragment.handleButtonClickFor(callback.fragment, button, templateItem.getTarget_browse_episodes(), ButtonType.BROWSE_EPISODES, true);
        }
    }
}
