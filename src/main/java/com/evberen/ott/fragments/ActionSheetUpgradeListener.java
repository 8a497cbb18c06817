/*
 * Handles the upgrade button by calling onLevelOneButtonClicked with this button, a null target
 * and ButtonType.UPGRADE; it sends no analytics event and does no deep-link lookup.
 */
package com.evberen.ott.fragments;

import android.view.View;

import androidx.appcompat.widget.AppCompatButton;

import com.evberen.ott.enums.ButtonType;

class ActionSheetUpgradeListener implements View.OnClickListener {
    final AppCompatButton upgradeButton;
    final
    ActionSheetTemplateCallback parent;

    ActionSheetUpgradeListener(ActionSheetTemplateCallback parent, AppCompatButton button) {
        this.parent = parent;
        this.upgradeButton = button;
    }

    public void onClick(View view) {

        this.parent.fragment.onLevelOneButtonClicked(this.upgradeButton, null, ButtonType.UPGRADE, true);

    }
}
