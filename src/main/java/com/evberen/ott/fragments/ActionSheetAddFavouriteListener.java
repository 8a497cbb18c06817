/*
 * Handles a click on the action sheet's add-to-favourites button. It logs a watchlist click event.
 * Then, unless the fragment's bottom second layout is already showing, it turns on the progress
 * bar, restyles the button row around the clicked button and hands the sheet's views and layout
 * settings to the fragment's fromDataAPI. Every view is read from the shared
 * ActionSheetTemplateCallback when the click happens. The button, resources, layout params and
 * theme wrapper are fixed when the listener is built.
 */
package com.evberen.ott.fragments;

import android.content.res.Resources;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.view.ContextThemeWrapper;
import androidx.appcompat.widget.AppCompatButton;

import com.evberen.ott.R;
import com.evberen.ott.analytics.AnalyticsManager;
import com.evberen.ott.analytics.AnalyticsUtils;

class ActionSheetAddFavouriteListener implements View.OnClickListener {
    final ActionSheetTemplateCallback outer;
    final LinearLayout.LayoutParams layoutParams;
    final ContextThemeWrapper mWrapper;
    final LinearLayout.LayoutParams radioLayoutParams;
    final Resources resources;
    final AppCompatButton showFavouriteButton;
    final LinearLayout.LayoutParams subLayoutParams;

    ActionSheetAddFavouriteListener(final ActionSheetTemplateCallback outer, final AppCompatButton showFavouriteButton, final Resources resources, final LinearLayout.LayoutParams layoutParams, final ContextThemeWrapper mWrapper, final LinearLayout.LayoutParams subLayoutParams, final LinearLayout.LayoutParams radioLayoutParams) {
        this.outer = outer;
        this.showFavouriteButton = showFavouriteButton;
        this.resources = resources;
        this.layoutParams = layoutParams;
        this.mWrapper = mWrapper;
        this.subLayoutParams = subLayoutParams;
        this.radioLayoutParams = radioLayoutParams;
    }

    public void onClick(final View view) {
        // The event name follows the fragment's current isfavorite flag: watchlist_removed when
        // the item is already a favourite, watchlist_added otherwise.
        if (this.outer.fragment.isfavorite) {
            AnalyticsUtils.getInstance().trackEventForCleverTap("click_event", AnalyticsManager.getInstance().generateClickEventMap("watchlist_removed", null));
        }
        else {
            AnalyticsUtils.getInstance().trackEventForCleverTap("click_event", AnalyticsManager.getInstance().generateClickEventMap("watchlist_added", null));
        }
        // The event is logged before this check. A click while the bottom second layout is visible
        // is still counted but changes nothing else.
        if (this.outer.fragment.isBottomSecondLayoutVisible()) {
            return;
        }
        // Progress is switched on before the request is started, so the user sees activity from
        // the moment of the click.
        this.outer.fragment.hidShowProgress(true, this.outer.progressBar);
        this.outer.fragment.updateButtonBackgrounds(this.outer.buttonsHorizontalLayout, this.showFavouriteButton);
        // Only the first entry of the mediaManager array is passed on. The two drawable resource
        // ids are handed on as the backgrounds for action buttons and radio options.
        this.outer.fragment.fromDataAPI(this.showFavouriteButton, this.outer.buttonsHorizontalLayout, this.outer.buttonsHorizontalSubLayout, this.outer.upgradeVerticalLayout, this.outer.radioGroupVerticalLayout, this.outer.bottomHorizontalLayout, this.outer.alertMessage, this.outer.alertSubMessage, this.outer.alertSubTitle, this.outer.alertSubTitle1, this.outer.alertSubTitle2, this.outer.imageIcon, this.outer.partnerIcon, this.outer.progressBar, this.resources, this.outer.mediaManager[0], this.outer.finalTargetPath, this.layoutParams, this.mWrapper, this.subLayoutParams, this.radioLayoutParams, R.drawable.bg_tv_action_button_background, R.drawable.bg_tv_action_radio_background, this.outer.errorTitle, this.outer.finalKeyCode, this.outer.finalNavigationFragment);
    }
}
