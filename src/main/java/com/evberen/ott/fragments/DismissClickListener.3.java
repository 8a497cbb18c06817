package com.evberen.ott.fragments;

import android.view.View;

/**
 * Closes the dialog without notifying the action listener or submitting anything.
 */
class DismissClickListener implements View.OnClickListener {

    final /* synthetic */ FormLoadCallback formLoadCallback;

    DismissClickListener(FormLoadCallback formLoadCallback) {
        this.formLoadCallback = formLoadCallback;
    }

    @Override
    public void onClick(View v) {
        formLoadCallback.fragment.dismiss();
    }
}
