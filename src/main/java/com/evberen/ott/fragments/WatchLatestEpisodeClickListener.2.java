package com.evberen.ott.fragments;

import android.view.View;

import androidx.appcompat.widget.AppCompatButton;

import com.evberen.ott.enums.ButtonType;
import com.evberen.ott.utils.Logger2;
import com.evberen.ottsdk.model.BottomTemplateInfo;

import analytics2.AnalyticsHelper;
import analytics2.AnalyticsTracker;

/**
 * Watch-latest-episode action. It may record an episode id on the fragment before following the
 * deep link.
 */
class WatchLatestEpisodeClickListener implements View.OnClickListener{

    final BottomTemplateCallback2 callback;
    final String eventName;
    final BottomTemplateInfo bottomInfo;
    final BottomTemplateInfo.TemplateInfo templateItem;
    final AppCompatButton button;

    WatchLatestEpisodeClickListener(BottomTemplateCallback2 callback, String eventName, BottomTemplateInfo bottomInfo, BottomTemplateInfo.TemplateInfo templateItem, AppCompatButton button) {
        this.callback = callback;
        this.eventName = eventName;
        this.bottomInfo = bottomInfo;
        this.templateItem = templateItem;
        this.button = button;
    }

    @Override
    public void onClick(View v) {
        AnalyticsTracker.getInstance().logEventToProviders("click_event", AnalyticsHelper.getInstance().getClickEventParams(eventName, null));
        Logger2.debug("SSA>>33", "watchLatestEpisodesBtn::true");
        // This log line resolves a path with the watch-now element code. The navigation below uses
        // the watch-latest-episode code, so the resolver runs twice per click.
        Logger2.debug("SSA>>33", "DeeplinkPathNew::" + BottomRenderingDialogFragment.resolveDeeplinkTargetFor(callback.fragment, bottomInfo, callback.elements.getWatchnowElementCode()));
        String watchnowPath = BottomRenderingDialogFragment.resolveDeeplinkTargetFor(callback.fragment, bottomInfo, callback.elements.getWatchLatestEpisodeElementCode());
        if (watchnowPath != null) {
            // The target holds dash-separated parts; the second one is handed to the fragment
            if (templateItem.getTarget_watch_latest_episode() != null && templateItem.getTarget_watch_latest_episode().contains("-")) {
                String[] arrayString = templateItem.getTarget_watch_latest_episode().split("-");
                // "abc-" splits into a single element because String.split drops trailing empty
                // strings, so no id is set.
                if (arrayString.length > 1) {
                    BottomRenderingDialogFragment.setLatestEpisodeIdFor(callback.fragment, arrayString[1]);
                }
            }
            // The whole target string is still passed, not only the extracted part.
            callback.fragment.fetchDeepLinkInfo(watchnowPath, templateItem.getTarget_watch_latest_episode());
        } else {
            // When no path resolves, the button is handled as WATCH_EPISODE with no target.
            BottomRenderingDialogFragment.handleButtonClickFor(callback.fragment, button, null, ButtonType.WATCH_EPISODE, true);
        }
    }
}
