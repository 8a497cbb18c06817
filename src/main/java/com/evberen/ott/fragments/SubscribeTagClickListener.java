/*
 * Handles the subscribe and upgrade buttons of a rendered form by their text tag: it reports the
 * choice to the shared action listener and closes the dialog. Any other tag does nothing.
 */
package com.evberen.ott.fragments;

import android.view.View;

import app.callbacks.ActionCallback;

import com.evberen.ott.enums.ButtonType;

/**
 * Works like ButtonTagClickListener, but first hides the empty layouts and passes actionButton to
 * the listener as the source.
 */
class SubscribeTagClickListener implements View.OnClickListener {
    /**
     * Supplies the fragment to hide and dismiss, and the actionButton sent as the event source.
     */
    final FormRenderCallback formRenderCallback;

    SubscribeTagClickListener(FormRenderCallback formRenderCallback) {
        this.formRenderCallback = formRenderCallback;
    }

    @Override
    public void onClick(View v) {
        // The tag is read as a String and compared ignoring case; an empty or unknown tag leaves
        // the dialog and layouts as they are.
        String actionType = (String) v.getTag();
        if (!actionType.equalsIgnoreCase("")) {
            if (actionType.equalsIgnoreCase("subscribe")) {
                BottomRenderingDialogFragment.hideEmptyLayoutsFor(formRenderCallback.fragment);

                ActionCallback listener = BottomRenderingDialogFragment.actionListener;
                if (listener != null) {
                    listener.onAction(formRenderCallback.actionButton, null, ButtonType.SUBSCRIBE);
                }

                // The dialog is dismissed even when no listener is set.
                formRenderCallback.fragment.dismiss();

            } else if (actionType.equalsIgnoreCase("upgrade")) {
                BottomRenderingDialogFragment.hideEmptyLayoutsFor(formRenderCallback.fragment);

                ActionCallback listener = BottomRenderingDialogFragment.actionListener;
                if (listener != null) {
                    listener.onAction(formRenderCallback.actionButton, null, ButtonType.UPGRADE);
                }

                formRenderCallback.fragment.dismiss();
            }
        }
    }
}
