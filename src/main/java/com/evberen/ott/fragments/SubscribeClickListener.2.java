package com.evberen.ott.fragments;

import android.view.View;

import androidx.appcompat.widget.AppCompatButton;

import com.evberen.ott.enums.ButtonType;

import analytics2.AnalyticsHelper;
import analytics2.AnalyticsTracker;

/**
 * Logs a click_event under the given source, then routes the click as SUBSCRIBE.
 */
class SubscribeClickListener implements View.OnClickListener {
    final BottomTemplateCallback2 callback;
    final String source;
    final AppCompatButton button;
    SubscribeClickListener(BottomTemplateCallback2 callback, String source, AppCompatButton button) {
        this.callback = callback;
        this.source = source;
        this.button = button;
    }
    @Override
    public void onClick(View view) {
        AnalyticsTracker.getInstance().logEventToProviders("click_event", AnalyticsHelper.getInstance().buildAttributes(source, null));
        // Passes null as the extra argument, where the sign-in listener passes an empty string.
        BottomRenderingDialogFragment.handleButtonClickFor(callback.fragment, button, null, ButtonType.SUBSCRIBE, true);
    }
}
