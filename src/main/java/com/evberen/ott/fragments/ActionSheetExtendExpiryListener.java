/*
 * Handles the extend-expiry button. Like the record listeners, it does nothing while the
 * fragment's second bottom layout is visible. Otherwise it updates button backgrounds and calls
 * fromDataAPI with the clicked button and every view, layout and value the parent callback holds.
 * It also passes the captured resources, layout parameters and theme wrapper, and the button and
 * radio background drawables.
 */
package com.evberen.ott.fragments;

import android.content.res.Resources;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.view.ContextThemeWrapper;
import androidx.appcompat.widget.AppCompatButton;

import com.evberen.ott.R;

class ActionSheetExtendExpiryListener implements View.OnClickListener {
	final AppCompatButton extendExpiryButton;
	final Resources resources;
	final LinearLayout.LayoutParams layoutParams;
	final ContextThemeWrapper mWrapper;
	final LinearLayout.LayoutParams buttonLayoutParams;
	final LinearLayout.LayoutParams radioButtonLayoutParams;
	final
	ActionSheetTemplateCallback parent;

	ActionSheetExtendExpiryListener(ActionSheetTemplateCallback parent, AppCompatButton button, Resources resources, LinearLayout.LayoutParams layoutParams, ContextThemeWrapper wrapper, LinearLayout.LayoutParams buttonLayoutParams, LinearLayout.LayoutParams radioButtonLayoutParams) {
		this.parent = parent;
		this.extendExpiryButton = button;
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
		// The container passed here is buttonsHorizontalSubLayout rather than
		// buttonsHorizontalLayout, and no hidShowProgress call comes before fromDataAPI, so this
		// listener hands over the progress bar without showing it.
		this.parent.fragment.updateButtonBackgrounds(this.parent.buttonsHorizontalSubLayout, this.extendExpiryButton);
		// Only mediaManager[0] is passed; an empty mediaManager array would throw
		// ArrayIndexOutOfBoundsException here.
		this.parent.fragment.fromDataAPI(this.extendExpiryButton, this.parent.buttonsHorizontalLayout, this.parent.buttonsHorizontalSubLayout, this.parent.upgradeVerticalLayout, this.parent.radioGroupVerticalLayout, this.parent.bottomHorizontalLayout, this.parent.alertMessage, this.parent.alertSubMessage, this.parent.alertSubTitle, this.parent.alertSubTitle1, this.parent.alertSubTitle2, this.parent.imageIcon, this.parent.partnerIcon, this.parent.progressBar, this.resources, this.parent.mediaManager[0], this.parent.finalTargetPath, this.layoutParams, this.mWrapper, this.buttonLayoutParams, this.radioButtonLayoutParams, R.drawable.bg_tv_action_button_background, R.drawable.bg_tv_action_radio_background, this.parent.errorTitle, this.parent.finalKeyCode, this.parent.finalNavigationFragment);
	}
}
