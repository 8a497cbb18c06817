/*
 * Handles the single-episode browse button. It logs a click event, resolves a deep link from the
 * template using the data model's browse-episode element code, and fetches it with the detail's
 * browse-episode target. When no link resolves, the tap goes to handleButtonClickFor with that
 * same target, typed as ButtonType.BROWSE_EPISODES.
 */
package com.evberen.ott.fragments;

import android.view.View;

import androidx.appcompat.widget.AppCompatButton;

import com.evberen.ott.enums.ButtonType;
import com.evberen.ott.utils.Logger2;
import com.evberen.ottsdk.model.BottomTemplateInfo;

import analytics2.AnalyticsHelper;
import analytics2.AnalyticsTracker;

class BrowseSingleEpisodeClickListener implements View.OnClickListener {
    final BottomTemplateCallback callback;
    /**
     * Used only as the analytics event name.
     */
    final String eventName;
    final BottomTemplateInfo templateInfo;
    final BottomTemplateInfo.TemplateInfo templateDetail;
    final AppCompatButton button;

    BrowseSingleEpisodeClickListener(BottomTemplateCallback callback, String eventName, BottomTemplateInfo templateInfo, BottomTemplateInfo.TemplateInfo templateDetail, AppCompatButton button) {
        this.callback = callback;
        this.eventName = eventName;
        this.templateInfo = templateInfo;
        this.templateDetail = templateDetail;
        this.button = button;
    }

    @Override
    public void onClick(View view) {
        // Analytics is logged before resolution, so it fires whether the deep link path or the
        // fallback path runs.
        AnalyticsTracker.getInstance().logEventToProviders("click_event", AnalyticsHelper.getInstance().getClickEventProperties(eventName, null));
        Logger2.log("SSA>>33", "showEpisodeButton::true");
        String deepLinkInfo = BottomRenderingDialogFragment.resolveDeeplinkTargetFor(callback.fragment, templateInfo, callback.dataModel.getBrowseEpisodeElementCode());
        if (deepLinkInfo != null) {
            callback.fragment.fetchDeepLinkInfo(deepLinkInfo, templateDetail.getTarget_browse_episode());
        } else {
            BottomRenderingDialogFragment.handleButtonClickFor(callback.fragment, button, templateDetail.getTarget_browse_episode(), ButtonType.BROWSE_EPISODES, true);
        }
    }
}
