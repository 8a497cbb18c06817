/*
 * Responds to an action-button tap by highlighting the captured button and reloading the
 * fragment's form data for it, unless the fragment reports visible buttons. The progress bar is
 * still handed to the loader, so any progress shown during this reload is left to
 * loadFormDataWithButtonFor. Views and the fragment come from the shared callback at click time;
 * the other loader arguments are fixed at construction.
 */
package com.evberen.ott.fragments;

import android.content.res.Resources;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.view.ContextThemeWrapper;
import androidx.appcompat.widget.AppCompatButton;

import com.ott.vodafoneplay.R;

/**
 * Action handler that never turns progress on. It highlights with callback.expiryLayout rather
 * than callback.actionsLayout.
 */
class ActionPartialClickListener implements View.OnClickListener {
    /**
     * Read on each click, so it must carry its views before the first tap.
     */
    final BottomTemplateCallback callback;
    final AppCompatButton button;
    final Resources resources;
    final LinearLayout.LayoutParams buttonParams;
    final ContextThemeWrapper themeContext;
    final LinearLayout.LayoutParams radioParams;
    final LinearLayout.LayoutParams iconParams;

    ActionPartialClickListener(BottomTemplateCallback callback, AppCompatButton button, Resources resources,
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

    @Override
    public void onClick(View view) {
        // A true result ends the tap before the highlight and reload.
        if (BottomRenderingDialogFragment.hasVisibleButtonsFor(callback.fragment)) {
            return;
        }
        // The loader below still takes actionsLayout and expiryLayout in their usual positions;
        // only the highlight container differs from the other action handlers.
        BottomRenderingDialogFragment.highlightSelectedButtonFor(callback.fragment, callback.expiryLayout, button);
        // No progress call precedes this reload. callback.catalogManagers needs at least one element.
        BottomRenderingDialogFragment.loadFormDataWithButtonFor(callback.fragment, button, callback.actionsLayout, callback.expiryLayout, callback.extraLayout1, callback.extraLayout2, callback.extraLayout3, callback.titleView, callback.descriptionView, callback.subtitleView, callback.subtitle1View, callback.subtitle2View, callback.showImageView, callback.networkIconView, callback.progressBar, resources, callback.catalogManagers[0], callback.extraText1, buttonParams, themeContext, radioParams, iconParams, R.drawable.bg_tv_action_button_background, R.drawable.bg_tv_action_radio_background, callback.errorView, callback.extraText2, callback.extraText3);
    }
}
