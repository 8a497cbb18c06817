/*
 * Click handler that tells the owning action sheet fragment to hide its second bottom layout and
 * does nothing else.
 */
package com.evberen.ott.fragments;

import android.view.View;

class SecondLayoutBackClickListener implements View.OnClickListener {
        final ActionBottomSheetDialogFragment fragment;

        SecondLayoutBackClickListener(ActionBottomSheetDialogFragment fragment) {
            this.fragment = fragment;
        }

        public void onClick(View view) {
            this.fragment.hideSecondBottomLayout();
        }
    }
