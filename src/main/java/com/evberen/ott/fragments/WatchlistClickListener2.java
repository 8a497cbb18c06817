/*
 * Handles a click on a bottom template's watchlist button. It first logs an analytics event for
 * adding or removing. Then, unless the fragment already has visible buttons, it shows the progress
 * bar, highlights the clicked button and reloads the form through the fragment. Views, manager and
 * ids come from the BottomTemplateCallback2 that created this listener; the layout params and
 * theme are captured at creation.
 */
package com.evberen.ott.fragments;

import android.content.res.Resources;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.view.ContextThemeWrapper;
import androidx.appcompat.widget.AppCompatButton;

import com.ott.vodafoneplay.R;

import analytics2.AnalyticsHelper;
import analytics2.AnalyticsTracker;

class WatchlistClickListener2 implements View.OnClickListener {

    /**
     * Source of the dialog's views, ids and catalog managers, all read when the click happens.
     */
    final BottomTemplateCallback2 callback;
    /**
     * The clicked watchlist button; it is highlighted and passed to the reload.
     */
    final AppCompatButton button;

    final Resources resources;

    final LinearLayout.LayoutParams buttonParams;
    final ContextThemeWrapper themeContext;

    final LinearLayout.LayoutParams radioParams;
    final LinearLayout.LayoutParams textParams;

    WatchlistClickListener2(BottomTemplateCallback2 callback,
                            AppCompatButton button,
                            Resources resources,
                            LinearLayout.LayoutParams buttonParams,
                            ContextThemeWrapper themeContext,
                            LinearLayout.LayoutParams radioParams,
                            LinearLayout.LayoutParams textParams) {
        this.callback = callback;
        this.button = button;
        this.resources = resources;
        this.buttonParams = buttonParams;
        this.themeContext = themeContext;
        this.radioParams = radioParams;
        this.textParams = textParams;
    }

    @Override
    public void onClick(View v) {
        // The event name reflects the state before the click: a current favourite logs
        // Watchlist_removed, and anything else logs Watchlist_added.
        if (BottomRenderingDialogFragment.isFavourite(callback.fragment)) {
            AnalyticsTracker.getInstance().logEventToProviders("click_event", AnalyticsHelper.getInstance().buildEvent("Watchlist_removed", null));
        } else {
            AnalyticsTracker.getInstance().logEventToProviders("click_event", AnalyticsHelper.getInstance().buildEvent("Watchlist_added", null));
        }

        // The event is logged even when this check ends the click without a reload.
        if (BottomRenderingDialogFragment.hasVisibleButtonsFor(callback.fragment)) {
            return;
        }

        BottomRenderingDialogFragment.setProgressVisibleFor(callback.fragment, true, callback.finalProgressBar);

        // Runs before the reload, so the clicked button is marked while the form data loads.
        BottomRenderingDialogFragment.highlightSelectedButtonFor(
            callback.fragment,
            callback.finalActionsLayout,
            button
        );

        // Passes callback.catalogManagers[0], so that array must hold at least one element. The two
        // drawables give the button and radio backgrounds for the rebuilt form.
        BottomRenderingDialogFragment.loadFormDataWithButtonFor(
            callback.fragment,
            button,
            callback.finalActionsLayout,
            callback.finalMyExpiryLlayout,
            callback.finalListLayout,
            callback.finalWatchlistRefreshLayout,
            callback.finalMyAccountButtonLayout,
            callback.finalTvName,
            callback.finalTvDesc,
            callback.finalTvSubtitle,
            callback.finalTvSubtitle1,
            callback.finalTvSubtitle2,
            callback.finalIvBanner,
            callback.finalImg_NetworkIcon,
            callback.finalProgressBar,
            resources,
            callback.catalogManagers[0],
            callback.finalPackageName,
            buttonParams,
            themeContext,
            radioParams,
            textParams,
            R.drawable.bg_tv_action_button_background,
            R.drawable.bg_tv_action_radio_background,
            callback.finalTvErrorText,
            callback.finalIsSDK,
            callback.finalAssetId
        );
    }
}
