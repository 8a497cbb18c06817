package com.evberen.ott.fragments;

import android.view.View;

import androidx.appcompat.widget.AppCompatButton;

import com.evberen.ott.enums.ButtonType;

import analytics2.AnalyticsHelper;

/**
 * Click handler for the sign-in button in the bottom overlay.
 */
class SignInClickListener implements View.OnClickListener {
    final BottomTemplateCallback2 callback;
    final AppCompatButton button;
    SignInClickListener(BottomTemplateCallback2 callback, AppCompatButton button) {
        this.callback = callback;
        this.button = button;
    }
    @Override
    public void onClick(View view) {
        // The analytics source is set before the click is handed off, so it is already in place
        // while the click is handled.
        AnalyticsHelper.getInstance().setSource("bottom_overlay");
        BottomRenderingDialogFragment.handleButtonClickFor(callback.fragment, button, "", ButtonType.SIGNIN, true);
    }
}
