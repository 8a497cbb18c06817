/*
 * Handles the trailer button in the overlay. It logs a click event under the given label and asks
 * the fragment for a deep-link path for the trailer element code. If there is one, it fetches
 * deep-link info for it. Without a path, it runs the fragment's level-one handling with
 * ButtonType.TRAILER.
 */
package com.evberen.ott.fragments;

import android.view.View;

import androidx.appcompat.widget.AppCompatButton;

import com.evberen.ott.analytics.AnalyticsManager;
import com.evberen.ott.analytics.AnalyticsUtils;
import com.evberen.ott.enums.ButtonType;
import com.evberen.ottsdk.model.BottomTemplateInfo;

class ActionSheetTrailerListener implements View.OnClickListener {
    final ActionSheetTemplateCallback outer;
    final String finalValue;
    final BottomTemplateInfo bottomTemplateInfo;
    final AppCompatButton trailerButtonInOverlay;

    ActionSheetTrailerListener(final ActionSheetTemplateCallback outer, final String finalValue, final BottomTemplateInfo bottomTemplateInfo, final AppCompatButton trailerButtonInOverlay) {
        this.outer = outer;
        this.finalValue = finalValue;
        this.bottomTemplateInfo = bottomTemplateInfo;
        this.trailerButtonInOverlay = trailerButtonInOverlay;
    }

    public void onClick(final View view) {
        AnalyticsUtils.getInstance().trackEventForCleverTap("click_event", AnalyticsManager.getInstance().generateClickEventMap(this.finalValue, null));
        final String deeplinkingPath = this.outer.fragment.getDeeplinkingPath(this.bottomTemplateInfo, this.outer.finalBottomDataModel.getTrailerElementCode());
        if (deeplinkingPath != null) {
            // Unlike the other buttons, the second argument here is the trailer element code from
            // the bottom data model rather than a target from template data, so no TemplateInfo is
            // kept.
            this.outer.fragment.fetchDeepLinkInfo(deeplinkingPath, this.outer.finalBottomDataModel.getTrailerElementCode());
        }
        else {
            this.outer.fragment.onLevelOneButtonClicked(this.trailerButtonInOverlay, null, ButtonType.TRAILER, true);
        }
    }
}
