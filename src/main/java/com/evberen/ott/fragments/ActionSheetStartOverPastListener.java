/*
 * Handles the past start-over button. It logs a click event under the label supplied at
 * construction and asks the fragment for a deep-link path for the past start-over element code.
 * When a path comes back, it fetches deep-link info for the past start-over target. With no path,
 * it falls back to the fragment's level-one handling with ButtonType.START_OVER.
 */
package com.evberen.ott.fragments;

import android.view.View;

import androidx.appcompat.widget.AppCompatButton;

import com.evberen.ott.analytics.AnalyticsManager;
import com.evberen.ott.analytics.AnalyticsUtils;
import com.evberen.ott.enums.ButtonType;
import com.evberen.ottsdk.model.BottomTemplateInfo;

class ActionSheetStartOverPastListener implements View.OnClickListener {
    final ActionSheetTemplateCallback outer;
    final String finalValue;
    final BottomTemplateInfo bottomTemplateInfo;
    final BottomTemplateInfo.TemplateInfo data;
    final AppCompatButton showStartOverPastButton;

    ActionSheetStartOverPastListener(final ActionSheetTemplateCallback outer, final String finalValue, final BottomTemplateInfo bottomTemplateInfo, final BottomTemplateInfo.TemplateInfo data, final AppCompatButton showStartOverPastButton) {
        this.outer = outer;
        this.finalValue = finalValue;
        this.bottomTemplateInfo = bottomTemplateInfo;
        this.data = data;
        this.showStartOverPastButton = showStartOverPastButton;
    }

    public void onClick(final View view) {
        AnalyticsUtils.getInstance().trackEventForCleverTap("click_event", AnalyticsManager.getInstance().generateClickEventMap(this.finalValue, null));
        final String deeplinkingPath = this.outer.fragment.getDeeplinkingPath(this.bottomTemplateInfo, this.outer.finalBottomDataModel.getStartoverPastElementCode());
        // Only the element code and target differ from the live and plain start-over listeners.
        // The fallback button type is the same, so on that path the fragment sees all three alike.
        if (deeplinkingPath != null) {
            this.outer.fragment.fetchDeepLinkInfo(deeplinkingPath, this.data.getTarget_startover_past());
        }
        else {
            this.outer.fragment.onLevelOneButtonClicked(this.showStartOverPastButton, null, ButtonType.START_OVER, true);
        }
    }
}
