/*
 * Click listener for the record button of the action sheet. Unless the second bottom layout is
 * already shown, it starts progress, highlights the clicked button among the horizontal buttons
 * and requests form data through fromDataAPI. Views, manager, target path, key code and navigation
 * fragment come from the ActionSheetTemplateCallback it holds, and layout params and the theme
 * wrapper come from its constructor.
 */
package com.evberen.ott.fragments;

import android.content.res.Resources;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.view.ContextThemeWrapper;
import androidx.appcompat.widget.AppCompatButton;

import com.evberen.ott.R;

class ActionSheetRecordListener implements View.OnClickListener {
    final  ActionSheetTemplateCallback outer;
    final  AppCompatButton showRecordButton;
    final  Resources resources;
    final  LinearLayout.LayoutParams layoutParams;
    final  ContextThemeWrapper wrapper;
    final  LinearLayout.LayoutParams subLayoutParams;
    final  LinearLayout.LayoutParams radioLayoutParams;

    ActionSheetRecordListener(ActionSheetTemplateCallback outer, AppCompatButton showRecordButton, Resources resources, LinearLayout.LayoutParams layoutParams, ContextThemeWrapper wrapper, LinearLayout.LayoutParams subLayoutParams, LinearLayout.LayoutParams radioLayoutParams) {
        this.outer = outer;
        this.showRecordButton = showRecordButton;
        this.resources = resources;
        this.layoutParams = layoutParams;
        this.wrapper = wrapper;
        this.subLayoutParams = subLayoutParams;
        this.radioLayoutParams = radioLayoutParams;
    }

    @Override
    public void onClick(View v) {
        // A click while the second layout is visible is ignored, so no further request starts and
        // nothing is redrawn.
        if (outer.fragment.isBottomSecondLayoutVisible()) {
            return;
        }
        outer.fragment.hidShowProgress(true, outer.progressBar);
        outer.fragment.updateButtonBackgrounds(outer.buttonsHorizontalLayout, showRecordButton);
        // The manager is read from element 0 of the outer callback's array at click time, and both
        // background selectors are fixed to the tv action drawables.
        outer.fragment.fromDataAPI(showRecordButton, outer.buttonsHorizontalLayout, outer.buttonsHorizontalSubLayout, outer.upgradeVerticalLayout, outer.radioGroupVerticalLayout, outer.bottomHorizontalLayout, outer.alertMessage, outer.alertSubMessage,outer.alertSubTitle,outer.alertSubTitle1,outer.alertSubTitle2,outer.imageIcon,outer.partnerIcon, outer.progressBar, resources, outer.mediaManager[0], outer.finalTargetPath, layoutParams, wrapper, subLayoutParams, radioLayoutParams, R.drawable.bg_tv_action_button_background, R.drawable.bg_tv_action_radio_background, outer.errorTitle, outer.finalKeyCode, outer.finalNavigationFragment);
    }

}
