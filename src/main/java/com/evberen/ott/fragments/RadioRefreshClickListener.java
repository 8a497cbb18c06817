package com.evberen.ott.fragments;

import android.content.res.Resources;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.view.ContextThemeWrapper;
import androidx.appcompat.widget.AppCompatButton;

import com.ott.vodafoneplay.R;

/**
 * Same reload flow as the favourite refresh listener, but it highlights against a different button
 * and never shows progress.
 */
class RadioRefreshClickListener implements View.OnClickListener {
    final BottomTemplateCallback2 callback;
    final AppCompatButton button;
    final Resources resources;
    final LinearLayout.LayoutParams params;
    final ContextThemeWrapper contextWrapper;
    final LinearLayout.LayoutParams params1;
    final LinearLayout.LayoutParams params2;
    RadioRefreshClickListener(BottomTemplateCallback2 callback, AppCompatButton button,
            Resources resources, LinearLayout.LayoutParams params, ContextThemeWrapper contextWrapper,
            LinearLayout.LayoutParams params1, LinearLayout.LayoutParams params2) {
        this.callback = callback;
        this.button = button;
        this.resources = resources;
        this.params = params;
        this.contextWrapper = contextWrapper;
        this.params1 = params1;
        this.params2 = params2;
    }
    @Override
    public void onClick(View view) {
        // The click is ignored while hasVisibleButtonsFor reports true.
        if (BottomRenderingDialogFragment.hasVisibleButtonsFor(callback.fragment)) {
            return;
        }
        // Highlights against favouriteButton, not selectedButton.
        BottomRenderingDialogFragment.highlightSelectedButtonFor(callback.fragment, callback.favouriteButton, button);
        // Unlike the other refresh listeners, setProgressVisibleFor is not called before this
        // load. buttonArray[0] is read at click time.
        BottomRenderingDialogFragment.loadFormDataWithButtonFor(callback.fragment, button, callback.selectedButton,
                callback.favouriteButton, callback.radioButton, callback.watchlistButton, callback.shareButton,
                callback.contentTitle, callback.tertiaryLayout, callback.primaryParams, callback.primaryAction,
                callback.secondaryParams, callback.primaryLayout, callback.secondaryLayout, callback.progressFlag,
                resources, callback.buttonArray[0], callback.targetPath, params, contextWrapper, params1, params2,
                R.drawable.bg_tv_action_button_background, R.drawable.bg_tv_action_radio_background,
                callback.primaryButtonGroup, callback.radioGroup, callback.closeButton);
    }
}
