/*
 * Handles the Resume button. It logs a click event under the label given at construction, then
 * asks the fragment for a deep-link path using the resume element code from the bottom data model.
 * When a path comes back, it fetches deep-link info for the template's resume target. Otherwise it
 * falls back to the fragment's level-one handling with ButtonType.RESUME.
 */
package com.evberen.ott.fragments;

import android.view.View;

import androidx.appcompat.widget.AppCompatButton;

import com.evberen.ott.analytics.AnalyticsManager;
import com.evberen.ott.analytics.AnalyticsUtils;
import com.evberen.ott.enums.ButtonType;
import com.evberen.ottsdk.model.BottomTemplateInfo;

class ActionSheetResumeListener implements View.OnClickListener {
    final ActionSheetTemplateCallback outer;
    final String finalValue;
    final BottomTemplateInfo bottomTemplateInfo;
    final BottomTemplateInfo.TemplateInfo data;
    final AppCompatButton resumeButton;

    ActionSheetResumeListener(final ActionSheetTemplateCallback outer, final String finalValue, final BottomTemplateInfo bottomTemplateInfo, final BottomTemplateInfo.TemplateInfo data, final AppCompatButton resumeButton) {
        this.outer = outer;
        this.finalValue = finalValue;
        this.bottomTemplateInfo = bottomTemplateInfo;
        this.data = data;
        this.resumeButton = resumeButton;
    }

    public void onClick(final View view) {
        AnalyticsUtils.getInstance().trackEventForCleverTap("click_event", AnalyticsManager.getInstance().generateClickEventMap(this.finalValue, null));
        final String deeplinkingPath = this.outer.fragment.getDeeplinkingPath(this.bottomTemplateInfo, this.outer.finalBottomDataModel.getResumeElementCode());
        // A null path means the template yields no deep link for the resume element code. In that
        // case the fragment's own button flow runs, and data is not read.
        if (deeplinkingPath != null) {
            this.outer.fragment.fetchDeepLinkInfo(deeplinkingPath, this.data.getTarget_resume());
        }
        else {
            this.outer.fragment.onLevelOneButtonClicked(this.resumeButton, null, ButtonType.RESUME, true);
        }
    }
}
