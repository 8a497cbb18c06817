/*
 * Handles the record-upgrade button on the action sheet. When the fragment's second bottom layout
 * is not visible, a click highlights this button within the parent's main button row and shows the
 * parent's progress bar. It then calls fromDataAPI with the button and the full set of views,
 * resources, layout parameters, theme wrapper, drawables and navigation state. The constructor
 * only stores references; nothing is built until the click.
 */
package com.evberen.ott.fragments;

import android.content.res.Resources;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.view.ContextThemeWrapper;
import androidx.appcompat.widget.AppCompatButton;

import com.evberen.ott.R;

class ActionSheetRecordUpgradeListener implements View.OnClickListener {
    final AppCompatButton showRecordUpgradeButton;
    final Resources resources;
    final LinearLayout.LayoutParams layoutParams;
    final ContextThemeWrapper mWrapper;
    final LinearLayout.LayoutParams buttonLayoutParams;
    final LinearLayout.LayoutParams radioButtonLayoutParams;
    final
    ActionSheetTemplateCallback parent;

    ActionSheetRecordUpgradeListener(ActionSheetTemplateCallback parent, AppCompatButton button, Resources resources, LinearLayout.LayoutParams layoutParams, ContextThemeWrapper wrapper, LinearLayout.LayoutParams buttonLayoutParams, LinearLayout.LayoutParams radioButtonLayoutParams) {
        this.parent = parent;
        this.showRecordUpgradeButton = button;
        this.resources = resources;
        this.layoutParams = layoutParams;
        this.mWrapper = wrapper;
        this.buttonLayoutParams = buttonLayoutParams;
        this.radioButtonLayoutParams = radioButtonLayoutParams;
    }

    public void onClick(View view) {
        // An early return skips all three steps, so a click while the second layout is open
        // changes nothing.
        if (this.parent.fragment.isBottomSecondLayoutVisible()) {
            return;
        }
        this.parent.fragment.updateButtonBackgrounds(this.parent.buttonsHorizontalLayout, this.showRecordUpgradeButton);

        // Progress is turned on here, after the highlight and before fromDataAPI; this listener
        // never turns it off.
        this.parent.fragment.hidShowProgress(true, this.parent.progressBar);


		this.parent.fragment.fromDataAPI(this.showRecordUpgradeButton, this.parent.buttonsHorizontalLayout, this.parent.buttonsHorizontalSubLayout, this.parent.upgradeVerticalLayout, this.parent.radioGroupVerticalLayout, this.parent.bottomHorizontalLayout, this.parent.alertMessage, this.parent.alertSubMessage, this.parent.alertSubTitle, this.parent.alertSubTitle1, this.parent.alertSubTitle2, this.parent.imageIcon, this.parent.partnerIcon, this.parent.progressBar, this.resources, this.parent.mediaManager[0], this.parent.finalTargetPath, this.layoutParams, this.mWrapper, this.buttonLayoutParams, this.radioButtonLayoutParams, R.drawable.bg_tv_action_button_background, R.drawable.bg_tv_action_radio_background, this.parent.errorTitle, this.parent.finalKeyCode, this.parent.finalNavigationFragment);

	}
}
