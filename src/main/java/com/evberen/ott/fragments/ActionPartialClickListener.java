package com.evberen.ott.fragments;

import android.content.res.Resources;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.view.ContextThemeWrapper;
import androidx.appcompat.widget.AppCompatButton;

import com.ott.vodafoneplay.R;

/**
 * Action handler that never turns progress on. It highlights with callback.highlightKey rather
 * than selectedButtonKey.
 */
class ActionPartialClickListener implements View.OnClickListener {
    final BottomTemplateCallback callback;
    final AppCompatButton button;
    final Resources resources;
    final LinearLayout.LayoutParams buttonParams;
    final ContextThemeWrapper actionMode;
    final LinearLayout.LayoutParams radioParams;
    final LinearLayout.LayoutParams iconParams;

    ActionPartialClickListener(BottomTemplateCallback callback, AppCompatButton button, Resources resources,
            LinearLayout.LayoutParams buttonParams, ContextThemeWrapper actionMode,
            LinearLayout.LayoutParams radioParams, LinearLayout.LayoutParams iconParams) {
        this.callback = callback;
        this.button = button;
        this.resources = resources;
        this.buttonParams = buttonParams;
        this.actionMode = actionMode;
        this.radioParams = radioParams;
        this.iconParams = iconParams;
    }

    @Override
    public void onClick(View view) {
        // Clicks are ignored while the fragment reports visible buttons.
        if (BottomRenderingDialogFragment.hasVisibleButtonsFor(callback.fragment)) {
            return;
        }
        // The highlight key differs from the other action handlers, while the reload below still
        // receives both keys.
        BottomRenderingDialogFragment.highlightSelectedButtonFor(callback.fragment, callback.highlightKey, button);
        // No progress call precedes this reload. callback.buttons needs at least one element.
        BottomRenderingDialogFragment.loadFormDataWithButtonFor(callback.fragment, button, callback.selectedButtonKey, callback.highlightKey, callback.titleText, callback.subtitleText, callback.priceText, callback.featuredKey, callback.tagKey, callback.buttonParams, callback.actionMode, callback.radioParams, callback.labelStyle, callback.resources, callback.showProgress, resources, callback.buttons[0], callback.extraInfo, buttonParams, actionMode, radioParams, iconParams, R.drawable.bg_tv_action_button_background, R.drawable.bg_tv_action_radio_background, callback.iconResId, callback.iconTint, callback.iconSize);
    }
}
