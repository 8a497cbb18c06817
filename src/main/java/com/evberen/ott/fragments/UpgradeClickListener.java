/*
 * Sends a tap straight to the fragment's shared button handler as ButtonType.UPGRADE with a null
 * target, and logs no analytics.
 */
package com.evberen.ott.fragments;

import android.view.View;

import androidx.appcompat.widget.AppCompatButton;

import com.evberen.ott.enums.ButtonType;

class UpgradeClickListener implements View.OnClickListener {
    final BottomTemplateCallback callback;
    final AppCompatButton button;

    UpgradeClickListener(BottomTemplateCallback callback, AppCompatButton button) {
        this.callback = callback;
        this.button = button;
    }

    /**
     * The clicked View is ignored in favour of the captured button.
     */
    @Override
    public void onClick(View view) {
        BottomRenderingDialogFragment.handleButtonClickFor(callback.fragment, button, null, ButtonType.UPGRADE, true);
    }
}
