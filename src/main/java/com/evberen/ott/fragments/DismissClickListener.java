/*
 * Dismisses the fragment held by the shared callback on any tap, with no checks or analytics.
 */
package com.evberen.ott.fragments;

import android.view.View;

class DismissClickListener implements View.OnClickListener {
    final BottomTemplateCallback callback;

    DismissClickListener(BottomTemplateCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onClick(View view) {
        callback.fragment.dismiss();
    }
}
