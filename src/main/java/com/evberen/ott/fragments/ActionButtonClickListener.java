/*
 * Responds to a tap on an action button. Unless the fragment reports visible buttons, it turns
 * progress on, highlights the captured button and asks the fragment to reload its form data for
 * that button. The fragment, layouts and views come from the shared BottomTemplateCallback and are
 * read at click time. The Resources, the three layout params and the theme context are fixed at
 * construction and only forwarded to loadFormDataWithButtonFor.
 */
package com.evberen.ott.fragments;

import android.content.res.Resources;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.view.ContextThemeWrapper;
import androidx.appcompat.widget.AppCompatButton;

import com.ott.vodafoneplay.R;

class ActionButtonClickListener implements View.OnClickListener {
    /**
     * Its fields are read on every click rather than copied here, so the views it holds when the
     * tap fires are the ones used.
     */
    final BottomTemplateCallback callback;
    final AppCompatButton button;
    final Resources resources;
    final LinearLayout.LayoutParams buttonParams;
    final ContextThemeWrapper themeContext;
    final LinearLayout.LayoutParams radioParams;
    final LinearLayout.LayoutParams iconParams;

    ActionButtonClickListener(BottomTemplateCallback callback, AppCompatButton button, Resources resources,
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
     * The View argument is ignored: the button given at construction is the one highlighted and
     * reloaded, so this listener belongs on that button.
     */
    @Override
    public void onClick(View view) {
        // When this reports true, the tap is dropped before any progress, highlight or reload.
        if (BottomRenderingDialogFragment.hasVisibleButtonsFor(callback.fragment)) {
            return;
        }
        // Progress goes on first, then the tapped button is highlighted under
        // callback.actionsLayout.
        BottomRenderingDialogFragment.setProgressVisibleFor(callback.fragment, true, callback.progressBar);
        BottomRenderingDialogFragment.highlightSelectedButtonFor(callback.fragment, callback.actionsLayout, button);
        // The listener's own layout params and ContextThemeWrapper are passed alongside the callback's, plus
        // callback.catalogManagers[0], which must exist.
        BottomRenderingDialogFragment.loadFormDataWithButtonFor(callback.fragment, button, callback.actionsLayout, callback.expiryLayout, callback.extraLayout1, callback.extraLayout2, callback.extraLayout3, callback.titleView, callback.descriptionView, callback.subtitleView, callback.subtitle1View, callback.subtitle2View, callback.showImageView, callback.networkIconView, callback.progressBar, resources, callback.catalogManagers[0], callback.extraText1, buttonParams, themeContext, radioParams, iconParams, R.drawable.bg_tv_action_button_background, R.drawable.bg_tv_action_radio_background, callback.errorView, callback.extraText2, callback.extraText3);
    }
}
