/*
 * Closes the action sheet: any click simply calls dismiss on the fragment held by the shared
 * parent callback, with no analytics and no checks.
 */
package com.evberen.ott.fragments;

import android.view.View;

class ActionSheetCancelListener implements View.OnClickListener {
    final
    ActionSheetTemplateCallback parent;

    ActionSheetCancelListener(ActionSheetTemplateCallback parent) {
        this.parent = parent;
    }

    public void onClick(View view) {
        this.parent.fragment.dismiss();
    }
}
