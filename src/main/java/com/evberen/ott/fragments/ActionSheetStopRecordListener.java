/*
 * Handles the stop-record button on the action sheet. While the fragment's second bottom layout is
 * visible, a click is ignored. Otherwise it shows the parent's progress bar, highlights this
 * button in the main button row and calls fromDataAPI. That call receives the button together with
 * every layout, text view, icon, resource and layout parameter set, the theme wrapper, both
 * background drawables, and the parent's target path, key code and navigation fragment.
 */
package com.evberen.ott.fragments;

import android.content.res.Resources;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.view.ContextThemeWrapper;
import androidx.appcompat.widget.AppCompatButton;

import com.evberen.ott.R;

class ActionSheetStopRecordListener implements View.OnClickListener {
	final AppCompatButton showStopRecordButton;
	final Resources resources;
	final LinearLayout.LayoutParams layoutParams;
	final ContextThemeWrapper mWrapper;
	final LinearLayout.LayoutParams buttonLayoutParams;
	final LinearLayout.LayoutParams radioButtonLayoutParams;
	final
	ActionSheetTemplateCallback parent;

	ActionSheetStopRecordListener(ActionSheetTemplateCallback parent, AppCompatButton button, Resources resources, LinearLayout.LayoutParams layoutParams, ContextThemeWrapper wrapper, LinearLayout.LayoutParams buttonLayoutParams, LinearLayout.LayoutParams radioButtonLayoutParams) {
		this.parent = parent;
		this.showStopRecordButton = button;
		this.resources = resources;
		this.layoutParams = layoutParams;
		this.mWrapper = wrapper;
		this.buttonLayoutParams = buttonLayoutParams;
		this.radioButtonLayoutParams = radioButtonLayoutParams;
	}

	public void onClick(View view) {
		if (this.parent.fragment.isBottomSecondLayoutVisible()) {
			return;
		}
		// Here the progress bar is shown before the button backgrounds change, the reverse of the
		// delete-record and record-upgrade listeners; both steps run before fromDataAPI.
		this.parent.fragment.hidShowProgress(true, this.parent.progressBar);
		this.parent.fragment.updateButtonBackgrounds(this.parent.buttonsHorizontalLayout, this.showStopRecordButton);
		// mediaManager[0] is read at click time, so the parent's array must hold at least one
		// element by then.
		this.parent.fragment.fromDataAPI(this.showStopRecordButton, this.parent.buttonsHorizontalLayout, this.parent.buttonsHorizontalSubLayout, this.parent.upgradeVerticalLayout, this.parent.radioGroupVerticalLayout, this.parent.bottomHorizontalLayout, this.parent.alertMessage, this.parent.alertSubMessage, this.parent.alertSubTitle, this.parent.alertSubTitle1, this.parent.alertSubTitle2, this.parent.imageIcon, this.parent.partnerIcon, this.parent.progressBar, this.resources, this.parent.mediaManager[0], this.parent.finalTargetPath, this.layoutParams, this.mWrapper, this.buttonLayoutParams, this.radioButtonLayoutParams, R.drawable.bg_tv_action_button_background, R.drawable.bg_tv_action_radio_background, this.parent.errorTitle, this.parent.finalKeyCode, this.parent.finalNavigationFragment);

	}
}
