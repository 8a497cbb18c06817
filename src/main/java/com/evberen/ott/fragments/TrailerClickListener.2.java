package com.evberen.ott.fragments;

import android.view.View;

import androidx.appcompat.widget.AppCompatButton;

import com.evberen.ott.enums.ButtonType;
import com.evberen.ottsdk.model.BottomTemplateInfo;

import analytics2.AnalyticsHelper;
import analytics2.AnalyticsTracker;

/**
 * Trailer click: opens a deeplink when one resolves, else falls back to TRAILER handling.
 */
class TrailerClickListener implements View.OnClickListener {
    final BottomTemplateCallback2 callback;
    final String source;
    final BottomTemplateInfo info;
    final AppCompatButton button;
    TrailerClickListener(BottomTemplateCallback2 callback, String source, BottomTemplateInfo info, AppCompatButton button) {
        this.callback = callback;
        this.source = source;
        this.info = info;
        this.button = button;
    }
    @Override
    public void onClick(View view) {
        AnalyticsTracker.getInstance().logEventToProviders("click_event", AnalyticsHelper.getInstance().buildAttributes(source, null));
        String  target = BottomRenderingDialogFragment.resolveDeeplinkTargetFor(callback.fragment, info, callback.elementInfo.getTrailerElementCode());
        if (target != null) {
            // The trailer element code is passed as the second argument, where the other listeners
            // pass a target from templateInfo.
            callback.fragment.fetchDeepLinkInfo(target, callback.elementInfo.getTrailerElementCode());
        } else {
            BottomRenderingDialogFragment.handleButtonClickFor(callback.fragment, button, null, ButtonType.TRAILER, true);
        }
    }
}
