/*
 * Handles the live start-over button. It logs a click event under the label given at construction
 * and asks the fragment for a deep-link path for the live start-over element code. When a path is
 * found, it fetches deep-link info for the live start-over target. Otherwise the fragment's
 * level-one handling runs for the clicked button with ButtonType.START_OVER, the same type the
 * other start-over listeners use.
 */
package com.evberen.ott.fragments;

import android.view.View;

import androidx.appcompat.widget.AppCompatButton;

import com.evberen.ott.analytics.AnalyticsManager;
import com.evberen.ott.analytics.AnalyticsUtils;
import com.evberen.ott.enums.ButtonType;
import com.evberen.ottsdk.model.BottomTemplateInfo;

class ActionSheetStartOverLiveListener implements View.OnClickListener {
    final ActionSheetTemplateCallback outer;
    final String finalValue;
    final BottomTemplateInfo bottomTemplateInfo;
    final BottomTemplateInfo.TemplateInfo data;
    final AppCompatButton showStartOverPastButton;

    ActionSheetStartOverLiveListener(final ActionSheetTemplateCallback outer, final String finalValue, final BottomTemplateInfo bottomTemplateInfo, final BottomTemplateInfo.TemplateInfo data, final AppCompatButton showStartOverPastButton) {
        this.outer = outer;
        this.finalValue = finalValue;
        this.bottomTemplateInfo = bottomTemplateInfo;
        this.data = data;
        this.showStartOverPastButton = showStartOverPastButton;
    }

    public void onClick(final View view) {
        AnalyticsUtils.getInstance().trackEventForCleverTap("click_event", AnalyticsManager.getInstance().generateClickEventMap(this.finalValue, null));
        final String deeplinkingPath = this.outer.fragment.getDeeplinkingPath(this.bottomTemplateInfo, this.outer.finalBottomDataModel.getStartoverLiveElementCode());
        // The target handed on is the live variant, which is what sets this listener apart from
        // the past and plain start-over listeners of the same shape.
        if (deeplinkingPath != null) {
            this.outer.fragment.fetchDeepLinkInfo(deeplinkingPath, this.data.getTarget_startover_live());
        }
        else {
            this.outer.fragment.onLevelOneButtonClicked(this.showStartOverPastButton, null, ButtonType.START_OVER, true);
        }
    }
}
