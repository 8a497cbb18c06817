/*
 * Logs a click_event under the event name supplied at construction, then hands the captured button
 * to the fragment's shared handler as ButtonType.SUBSCRIBE with a null target.
 */
package com.evberen.ott.fragments;

import android.view.View;

import androidx.appcompat.widget.AppCompatButton;

import com.evberen.ott.enums.ButtonType;

import analytics2.AnalyticsHelper;
import analytics2.AnalyticsTracker;

class SubscribeClickListener implements View.OnClickListener {
    final BottomTemplateCallback callback;
    final String eventName;
    final AppCompatButton button;

    SubscribeClickListener(BottomTemplateCallback callback, String eventName, AppCompatButton button) {
        this.callback = callback;
        this.eventName = eventName;
        this.button = button;
    }

    @Override
    public void onClick(View view) {
        AnalyticsTracker.getInstance().logEventToProviders("click_event", AnalyticsHelper.getInstance().getClickEventProperties(eventName, null));
        // The target is null here, whereas SignInClickListener passes an empty string.
        BottomRenderingDialogFragment.handleButtonClickFor(callback.fragment, button, null, ButtonType.SUBSCRIBE, true);
    }
}
