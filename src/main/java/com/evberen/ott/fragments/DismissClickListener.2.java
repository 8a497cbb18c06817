package com.evberen.ott.fragments;

import android.view.View;

/**
 * Dismisses callback.fragment on any click.
 */
class DismissClickListener implements View.OnClickListener {
    final BottomTemplateCallback2 callback;
    DismissClickListener(BottomTemplateCallback2 callback) {
        this.callback = callback;
    }
    @Override
    public void onClick(View view) {
        callback.fragment.dismiss();
    }
}
