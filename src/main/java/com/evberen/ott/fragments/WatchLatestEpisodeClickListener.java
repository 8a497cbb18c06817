package com.evberen.ott.fragments;

import android.view.View;

import androidx.appcompat.widget.AppCompatButton;

import com.evberen.ott.enums.ButtonType;
import com.evberen.ott.utils.Logger2;
import com.evberen.ottsdk.model.BottomTemplateInfo;

import analytics2.AnalyticsHelper;
import analytics2.AnalyticsTracker;

/**
 * Handler for the watch-latest-episode button. It opens a deep link when one resolves, otherwise
 * it falls back to the fragment's WATCH_EPISODE handling.
 */
class WatchLatestEpisodeClickListener implements View.OnClickListener {
    final BottomTemplateCallback callback;
    final String eventName;
    final BottomTemplateInfo templateInfo;
    final BottomTemplateInfo.TemplateInfo templateDetail;
    final AppCompatButton button;

    WatchLatestEpisodeClickListener(BottomTemplateCallback callback, String eventName, BottomTemplateInfo templateInfo, BottomTemplateInfo.TemplateInfo templateDetail, AppCompatButton button) {
        this.callback = callback;
        this.eventName = eventName;
        this.templateInfo = templateInfo;
        this.templateDetail = templateDetail;
        this.button = button;
    }

    @Override
    public void onClick(View view) {
        AnalyticsTracker.getInstance().logEventToProviders("click_event", AnalyticsHelper.getInstance().getClickEventProperties(eventName, null));
        Logger2.log("SSA>>33", "watchLatestEpisodesBtn::true");
        // This log shows the target resolved with the watch-now element code. The latest-episode
        // code is resolved separately on the next line.
        Logger2.log("SSA>>33", "DeeplinkPathNew::" + BottomRenderingDialogFragment.resolveDeeplinkTargetFor(callback.fragment, templateInfo, callback.dataModel.getWatchnowElementCode()));
        String deepLinkInfo = BottomRenderingDialogFragment.resolveDeeplinkTargetFor(callback.fragment, templateInfo, callback.dataModel.getWatchLatestEpisodeElementCode());
        // A null target means no deep link, and the fallback runs with a null target argument.
        if (deepLinkInfo != null) {
            // The target holds two dash-separated parts; the second one is the asset id
            if (templateDetail.getTarget_watch_latest_episode() != null && templateDetail.getTarget_watch_latest_episode().contains("-")) {
                String[] seasonEpId = templateDetail.getTarget_watch_latest_episode().split("-");
                // For a target such as "3-12", seasonEpId is ["3", "12"] and the asset id becomes
                // "12". With more dashes, only the second part is used.
                if (seasonEpId.length > 1) {
                    BottomRenderingDialogFragment.setAssetId(callback.fragment, seasonEpId[1]);
                }
            }
            // The asset id is set before the fetch. A target without a dash still fetches, just
            // without setting it.
            callback.fragment.fetchDeepLinkInfo(deepLinkInfo, templateDetail.getTarget_watch_latest_episode());
        } else {
            BottomRenderingDialogFragment.handleButtonClickFor(callback.fragment, button, null, ButtonType.WATCH_EPISODE, true);
        }
    }
}
