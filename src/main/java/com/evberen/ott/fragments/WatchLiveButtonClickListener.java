/*
 * Logs a click event that also carries AnalyticsHelper's current content parameters, which the
 * other bottom-template listeners pass as null. It then routes the click either to the fragment's
 * deep-link fetch with the template's watch-live target or to the shared handler as a WATCH_NOW
 * click with a null target.
 */
package com.evberen.ott.fragments;

import android.view.View;

import androidx.appcompat.widget.AppCompatButton;

import com.evberen.ott.enums.ButtonType;
import com.evberen.ottsdk.model.BottomTemplateInfo;

import analytics2.AnalyticsHelper;
import analytics2.AnalyticsTracker;

/**
 * Watch Live action. It navigates through a deep link when one resolves for the watch-live element
 * code, and otherwise falls back to the generic button handler.
 */
class WatchLiveButtonClickListener implements View.OnClickListener {

    final BottomTemplateCallback callback;
    final String eventName;
    final BottomTemplateInfo bottomInfo;
    /**
     * Used only for its watch-live target, and only when a deep-link path resolves.
     */
    final BottomTemplateInfo.TemplateInfo templateItem;
    final AppCompatButton button;

    WatchLiveButtonClickListener(BottomTemplateCallback callback, String eventName, BottomTemplateInfo bottomInfo, BottomTemplateInfo.TemplateInfo templateItem, AppCompatButton button) {
        this.callback = callback;
        this.eventName = eventName;
        this.bottomInfo = bottomInfo;
        this.templateItem = templateItem;
        this.button = button;
    }

    @Override
    public void onClick(View v) {
        AnalyticsTracker.getInstance().logEventToProviders("click_event", AnalyticsHelper.getInstance().getClickEventParams(eventName, AnalyticsHelper.getInstance().getCurrentContentParams()));
        // A null path from resolveDeeplinkTargetFor selects the fallback branch.
        String watchLivePath = BottomRenderingDialogFragment.resolveDeeplinkTargetFor(callback.fragment, bottomInfo, callback.dataModel.getWatchLiveElementCode());
        if (watchLivePath != null) {
            callback.fragment.fetchDeepLinkInfo(watchLivePath, templateItem.getTargetWatchlive());
        } else {
            BottomRenderingDialogFragment.handleButtonClickFor(callback.fragment, button, null, ButtonType.WATCH_NOW, true);
        }
    }
}
