/*
 * Records "bottom_overlay" as the sign-in source in the analytics helper, then passes the captured
 * button to the fragment's shared handler as ButtonType.SIGNIN with an empty target.
 */
package com.evberen.ott.fragments;

import android.view.View;

import androidx.appcompat.widget.AppCompatButton;

import com.evberen.ott.enums.ButtonType;

import analytics2.AnalyticsHelper;

class SignInClickListener implements View.OnClickListener {
    final BottomTemplateCallback callback;
    final AppCompatButton button;

    SignInClickListener(BottomTemplateCallback callback, AppCompatButton button) {
        this.callback = callback;
        this.button = button;
    }

    @Override
    public void onClick(View view) {
        // Set first so the source is already in place when handleButtonClickFor runs.
        AnalyticsHelper.getInstance().setSignInSource("bottom_overlay");
        BottomRenderingDialogFragment.handleButtonClickFor(callback.fragment, button, "", ButtonType.SIGNIN, true);
    }
}
