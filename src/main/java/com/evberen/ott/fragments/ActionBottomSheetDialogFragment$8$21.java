package com.evberen.ott.fragments;

import android.view.View;

class ActionBottomSheetDialogFragment$8$21 implements View.OnClickListener {
    final
    ActionBottomSheetDialogFragment$8 parent;

    ActionBottomSheetDialogFragment$8$21(ActionBottomSheetDialogFragment$8 parent) {
        this.parent = parent;
    }

    /**
     * Dismisses the fragment at once, with no tracking and no layout-state check.
     */
    public void onClick(View view) {
        this.parent.fragment.dismiss();
    }
}
