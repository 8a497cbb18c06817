/*
 * Handles the subscribe button: it records a click_event analytics event built from finalValues,
 * then calls onLevelOneButtonClicked with this button, a null target and ButtonType.SUBSCRIBE.
 */
package com.evberen.ott.fragments;

import android.view.View;

import androidx.appcompat.widget.AppCompatButton;

import com.evberen.ott.analytics.AnalyticsManager;
import com.evberen.ott.analytics.AnalyticsUtils;
import com.evberen.ott.enums.ButtonType;

class ActionSheetSubscribeListener implements View.OnClickListener {
    final String finalValues;
    final AppCompatButton subscribeButton;
    final
    ActionSheetTemplateCallback parent;

    ActionSheetSubscribeListener(ActionSheetTemplateCallback parent, String finalValues, AppCompatButton button) {
        this.parent = parent;
        this.finalValues = finalValues;
        this.subscribeButton = button;
    }

    public void onClick(View view) {
        AnalyticsUtils.getInstance().trackEventForCleverTap("click_event", AnalyticsManager.getInstance().generateClickEventMap(this.finalValues, null));

        // Unlike the episode and live listeners, there is no deep-link lookup; subscribe always
        // takes the button-based path.
        this.parent.fragment.onLevelOneButtonClicked(this.subscribeButton, null, ButtonType.SUBSCRIBE, true);

    }
}
