package com.evberen.ott.fragments;

import android.view.View;

import androidx.appcompat.widget.AppCompatButton;

import com.evberen.ott.enums.ButtonType;

/**
 * Routes the click as UPGRADE with a null extra argument. It logs no analytics event of its own.
 */
class UpgradeClickListener implements View.OnClickListener {
    final BottomTemplateCallback2 callback;
    final AppCompatButton button;
    UpgradeClickListener(BottomTemplateCallback2 callback, AppCompatButton button) {
        this.callback = callback;
        this.button = button;
    }
    @Override
    public void onClick(View view) {
        BottomRenderingDialogFragment.handleButtonClickFor(callback.fragment, button, null, ButtonType.UPGRADE, true);
    }
}
