/*
 * Handles the watch-now button. It logs a click event and a debug line, then resolves a deep link
 * from the template using the data model's watch-now element code. A resolved link is fetched
 * together with the detail's watch-now target, and a null result falls back to
 * handleButtonClickFor as ButtonType.WATCH_NOW with a null target.
 */
package com.evberen.ott.fragments;

import android.view.View;

import androidx.appcompat.widget.AppCompatButton;

import com.evberen.ott.enums.ButtonType;
import com.evberen.ott.utils.Logger2;
import com.evberen.ottsdk.model.BottomTemplateInfo;

import analytics2.AnalyticsHelper;
import analytics2.AnalyticsTracker;

class WatchNowClickListener implements View.OnClickListener {
    final BottomTemplateCallback callback;
    final String eventName;
    final BottomTemplateInfo templateInfo;
    final BottomTemplateInfo.TemplateInfo templateDetail;
    final AppCompatButton button;

    WatchNowClickListener(BottomTemplateCallback callback, String eventName, BottomTemplateInfo templateInfo, BottomTemplateInfo.TemplateInfo templateDetail, AppCompatButton button) {
        this.callback = callback;
        this.eventName = eventName;
        this.templateInfo = templateInfo;
        this.templateDetail = templateDetail;
        this.button = button;
    }

    @Override
    public void onClick(View view) {
        // Logged first, so the event is recorded on both paths.
        AnalyticsTracker.getInstance().logEventToProviders("click_event", AnalyticsHelper.getInstance().getClickEventProperties(eventName, null));
        Logger2.log("SSA>>33", "watchNowButton::true");
        // This logged path comes from a separate resolver call with the same arguments as the one
        // whose result is used below.
        Logger2.log("SSA>>33", "DeeplinkPath::" + BottomRenderingDialogFragment.resolveDeeplinkTargetFor(callback.fragment, templateInfo, callback.dataModel.getWatchnowElementCode()));
        String deepLinkInfo = BottomRenderingDialogFragment.resolveDeeplinkTargetFor(callback.fragment, templateInfo, callback.dataModel.getWatchnowElementCode());
        if (deepLinkInfo != null) {
            callback.fragment.fetchDeepLinkInfo(deepLinkInfo, templateDetail.getTargetWatchnow());
        } else {
            BottomRenderingDialogFragment.handleButtonClickFor(callback.fragment, button, null, ButtonType.WATCH_NOW, true);
        }
    }
}
