/*
 * Handles the delete-record button on the action sheet. A click is ignored while the fragment
 * reports its second bottom layout as visible. Otherwise the button is highlighted within the
 * parent's main button row, a progress indicator is shown, and fromDataAPI is called. That call
 * receives this button plus all the layouts, text views, icons, progress bar and navigation state
 * that the parent callback holds. The layout parameters, theme wrapper and resources are captured
 * at construction and passed on at click time, together with two fixed background drawables for
 * buttons and radio options.
 */
package com.evberen.ott.fragments;

import android.content.res.Resources;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.view.ContextThemeWrapper;
import androidx.appcompat.widget.AppCompatButton;

import com.evberen.ott.R;

class ActionSheetDeleteRecordListener implements View.OnClickListener {
	final AppCompatButton deleteRecordBtn;
	final Resources resources;
	final LinearLayout.LayoutParams layoutParams;
	final ContextThemeWrapper mWrapper;
	final LinearLayout.LayoutParams buttonLayoutParams;
	final LinearLayout.LayoutParams radioButtonLayoutParams;
	final
	ActionSheetTemplateCallback parent;

	ActionSheetDeleteRecordListener(ActionSheetTemplateCallback parent, AppCompatButton button, Resources resources, LinearLayout.LayoutParams layoutParams, ContextThemeWrapper wrapper, LinearLayout.LayoutParams buttonLayoutParams, LinearLayout.LayoutParams radioButtonLayoutParams) {
		this.parent = parent;
		this.deleteRecordBtn = button;
		this.resources = resources;
		this.layoutParams = layoutParams;
		this.mWrapper = wrapper;
		this.buttonLayoutParams = buttonLayoutParams;
		this.radioButtonLayoutParams = radioButtonLayoutParams;
	}

	public void onClick(View view) {
		// Returning here means no highlight, no progress and no fromDataAPI call happen while the
		// second bottom layout is showing.
		if (this.parent.fragment.isBottomSecondLayoutVisible()) {
			return;
		}
		this.parent.fragment.updateButtonBackgrounds(this.parent.buttonsHorizontalLayout, this.deleteRecordBtn);
		this.parent.fragment.hidShowProgress(true, this.parent.progressBar);
		this.parent.fragment.fromDataAPI(this.deleteRecordBtn, this.parent.buttonsHorizontalLayout, this.parent.buttonsHorizontalSubLayout, this.parent.upgradeVerticalLayout, this.parent.radioGroupVerticalLayout, this.parent.bottomHorizontalLayout, this.parent.alertMessage, this.parent.alertSubMessage, this.parent.alertSubTitle, this.parent.alertSubTitle1, this.parent.alertSubTitle2, this.parent.imageIcon, this.parent.partnerIcon, this.parent.progressBar, this.resources, this.parent.mediaManager[0], this.parent.finalTargetPath, this.layoutParams, this.mWrapper, this.buttonLayoutParams, this.radioButtonLayoutParams, R.drawable.bg_tv_action_button_background, R.drawable.bg_tv_action_radio_background, this.parent.errorTitle, this.parent.finalKeyCode, this.parent.finalNavigationFragment);

	}
}
