/*
 * Handles clicks on buttons in the fragment's second bottom layout by their String tag. For
 * subscribe or upgrade it hides that layout, notifies the fragment's static listener with the
 * matching ButtonType and the stored button, then dismisses the sheet.
 */
package com.evberen.ott.fragments;

import android.view.View;

import androidx.appcompat.widget.AppCompatButton;

import com.evberen.ott.enums.ButtonType;

class SecondLayoutButtonClickListener implements View.OnClickListener {
        final ActionBottomSheetDialogFragment fragment;
        final AppCompatButton btn;

        SecondLayoutButtonClickListener(ActionBottomSheetDialogFragment fragment, AppCompatButton btn) {
            this.fragment = fragment;
            this.btn = btn;
        }

        public void onClick(View view) {
            // The tag comes from the clicked view, while the listener is always given btn from the
            // constructor. An empty or unrecognised tag does nothing and leaves the layout open.
            String tag = (String)view.getTag();
            if (!tag.equalsIgnoreCase("")) {
                if (tag.equalsIgnoreCase("subscribe")) {
                    this.fragment.hideSecondBottomLayout();
                    // The listener is static and may be null, so the notification is skipped when
                    // it is absent, but hiding and dismissing still happen.
                    if (ActionBottomSheetDialogFragment.mListener != null) {
                        ActionBottomSheetDialogFragment.mListener.onAction(this.btn, null, ButtonType.SUBSCRIBE);
                    }
                    this.fragment.dismiss();
                } else if (tag.equalsIgnoreCase("upgrade")) {
                    this.fragment.hideSecondBottomLayout();
                    if (ActionBottomSheetDialogFragment.mListener != null) {
                        ActionBottomSheetDialogFragment.mListener.onAction(this.btn, null, ButtonType.UPGRADE);
                    }
                    this.fragment.dismiss();
                }
            }
        }
    }
