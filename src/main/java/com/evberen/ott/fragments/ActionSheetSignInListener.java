/*
 * Handles the sign-in button: it sets the sign-in screen's call-to-action source to bottom_overlay
 * in the analytics manager, then calls onLevelOneButtonClicked with ButtonType.SIGNIN and an empty
 * string as the target.
 */
package com.evberen.ott.fragments;

import android.view.View;

import androidx.appcompat.widget.AppCompatButton;

import com.evberen.ott.analytics.AnalyticsManager;
import com.evberen.ott.enums.ButtonType;

class ActionSheetSignInListener implements View.OnClickListener {
    final AppCompatButton showSignInButton;
    final
    ActionSheetTemplateCallback parent;

    ActionSheetSignInListener(ActionSheetTemplateCallback parent, AppCompatButton button) {
        this.parent = parent;
        this.showSignInButton = button;
    }

    public void onClick(View view) {
        AnalyticsManager.getInstance().setSignInScreenCTA("bottom_overlay");
        this.parent.fragment.onLevelOneButtonClicked(this.showSignInButton, "", ButtonType.SIGNIN, true);

    }
}
