/*
 * Handles a cancel click on a rendered form by asking the fragment to hide its empty layouts; the
 * dialog itself is not dismissed here.
 */
package com.evberen.ott.fragments;

import android.view.View;

class CancelClickListener implements View.OnClickListener {
    final /* synthetic */ FormRenderCallback formRenderCallback;

    CancelClickListener(FormRenderCallback formRenderCallback) {
        this.formRenderCallback = formRenderCallback;
    }

    @Override
    public void onClick(View v) {
        BottomRenderingDialogFragment.hideEmptyLayoutsFor(formRenderCallback.fragment);
    }
}
