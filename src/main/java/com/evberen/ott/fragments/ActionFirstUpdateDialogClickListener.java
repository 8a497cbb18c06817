/*
 * Handles an action-button tap in the same order as ActionFirstUpdateClickListener: it highlights
 * the captured button, turns progress on, then reloads the fragment's form data for that button. A
 * fragment that reports visible buttons ends the tap early. Views and the fragment are taken from
 * the shared callback when the click fires, while the Resources, layout params and theme context
 * are fixed at construction.
 */
package com.evberen.ott.fragments;

import android.content.res.Resources;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.view.ContextThemeWrapper;
import androidx.appcompat.widget.AppCompatButton;

import com.ott.vodafoneplay.R;

class ActionFirstUpdateDialogClickListener implements View.OnClickListener {
    /**
     * Read at click time rather than copied, so it reflects whatever views the callback holds at
     * that moment.
     */
    final BottomTemplateCallback callback;
    final AppCompatButton button;
    final Resources resources;
    final LinearLayout.LayoutParams buttonParams;
    final ContextThemeWrapper themeContext;
    final LinearLayout.LayoutParams radioParams;
    final LinearLayout.LayoutParams iconParams;

    ActionFirstUpdateDialogClickListener(BottomTemplateCallback callback, AppCompatButton button, Resources resources,
            LinearLayout.LayoutParams buttonParams, ContextThemeWrapper themeContext,
            LinearLayout.LayoutParams radioParams, LinearLayout.LayoutParams iconParams) {
        this.callback = callback;
        this.button = button;
        this.resources = resources;
        this.buttonParams = buttonParams;
        this.themeContext = themeContext;
        this.radioParams = radioParams;
        this.iconParams = iconParams;
    }

    /**
     * The View argument is unused; highlighting and loading act on the button passed to the
     * constructor.
     */
    @Override
    public void onClick(View view) {
        if (BottomRenderingDialogFragment.hasVisibleButtonsFor(callback.fragment)) {
            return;
        }
        // The highlight comes before progress, as in ActionFirstUpdateClickListener.
        BottomRenderingDialogFragment.highlightSelectedButtonFor(callback.fragment, callback.actionsLayout, button);
        BottomRenderingDialogFragment.setProgressVisibleFor(callback.fragment, true, callback.progressBar);
        // callback.catalogManagers[0] is read, so the array needs one entry. The listener's own params and
        // ContextThemeWrapper go in next to the callback's.
        BottomRenderingDialogFragment.loadFormDataWithButtonFor(callback.fragment, button, callback.actionsLayout, callback.expiryLayout, callback.extraLayout1, callback.extraLayout2, callback.extraLayout3, callback.titleView, callback.descriptionView, callback.subtitleView, callback.subtitle1View, callback.subtitle2View, callback.showImageView, callback.networkIconView, callback.progressBar, resources, callback.catalogManagers[0], callback.extraText1, buttonParams, themeContext, radioParams, iconParams, R.drawable.bg_tv_action_button_background, R.drawable.bg_tv_action_radio_background, callback.errorView, callback.extraText2, callback.extraText3);
    }
}
