/*
 * Routes clicks on a loaded form's buttons by the text tag each button carries. A "subscribe" or
 * "upgrade" tag is reported to the shared action listener, when one is set, and then closes the
 * dialog owned by the FormLoadCallback.
 */
package com.evberen.ott.fragments;

import android.view.View;

import app.callbacks.ActionCallback;

import com.evberen.ott.enums.ButtonType;

class ButtonTagClickListener implements View.OnClickListener {

    final /* synthetic */ FormLoadCallback formLoadCallback;

    ButtonTagClickListener(FormLoadCallback formLoadCallback) {
        this.formLoadCallback = formLoadCallback;
    }

    @Override
    public void onClick(View v) {
        // Tags are compared ignoring case. An empty tag or any other tag does nothing and leaves
        // the dialog open.
        String action = (String) v.getTag();
        if (!action.equalsIgnoreCase("")) {
            if (action.equalsIgnoreCase("subscribe")) {
                ActionCallback listener = BottomRenderingDialogFragment.actionListener;
                if (listener != null) {
                    listener.onAction(null, null, ButtonType.SUBSCRIBE);
                }
                formLoadCallback.fragment.dismiss();
            } else if (action.equalsIgnoreCase("upgrade")) {
                ActionCallback listener = BottomRenderingDialogFragment.actionListener;
                if (listener != null) {
                    listener.onAction(null, null, ButtonType.UPGRADE);
                }
                formLoadCallback.fragment.dismiss();
            }
        }
    }
}
