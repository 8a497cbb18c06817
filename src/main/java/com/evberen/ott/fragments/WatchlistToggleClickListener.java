/*
 * Handles a watchlist tap. It logs Watchlist_removed or Watchlist_added according to the
 * fragment's isFavourite state. Then, unless the fragment reports visible buttons, it turns
 * progress on, highlights the captured button and reloads the fragment's form data for it. The
 * reload uses the same arguments as the action-button handlers, and no favourite toggle is called
 * from here.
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

class WatchlistToggleClickListener implements View.OnClickListener {
    /**
     * Read at click time; its fragment is passed to each BottomRenderingDialogFragment call in
     * onClick.
     */
    final BottomTemplateCallback callback;
    final AppCompatButton button;
    /**
     * Forwarded unchanged to loadFormDataWithButtonFor along with the three layout params and the
     * theme context.
     */
    final Resources resources;
    final LinearLayout.LayoutParams buttonParams;
    final ContextThemeWrapper themeContext;
    final LinearLayout.LayoutParams radioParams;
    final LinearLayout.LayoutParams iconParams;

    WatchlistToggleClickListener(BottomTemplateCallback callback, AppCompatButton button, Resources resources,
            LinearLayout.LayoutParams buttonParams, ContextThemeWrapper themeContext,
            LinearLayout.LayoutParams radioParams, LinearLayout.LayoutParams iconParams) {
        this.callback = callback;
        this.button = button;
        this.resources = resources;
        this.buttonParams = buttonParams;
        this.themeContext = themeContext;
        this.radioParams = radioParams;
        this.iconParams = iconParams;
    }

    /**
     * The View argument is unused; the captured button is the one highlighted and reloaded.
     */
    @Override
    public void onClick(View view) {
        // Analytics runs before the visible-buttons guard, so the event is logged even for a tap
        // that the guard then drops.
        if (BottomRenderingDialogFragment.isFavourite(callback.fragment)) {
            AnalyticsTracker.getInstance().logEventToProviders("click_event", AnalyticsHelper.getInstance().getClickEventProperties("Watchlist_removed", null));
        } else {
            AnalyticsTracker.getInstance().logEventToProviders("click_event", AnalyticsHelper.getInstance().getClickEventProperties("Watchlist_added", null));
        }
        if (BottomRenderingDialogFragment.hasVisibleButtonsFor(callback.fragment)) {
            return;
        }
        // Progress is switched on before the highlight, as in ActionButtonClickListener.
        BottomRenderingDialogFragment.setProgressVisibleFor(callback.fragment, true, callback.progressBar);
        BottomRenderingDialogFragment.highlightSelectedButtonFor(callback.fragment, callback.actionsLayout, button);
        // Only the first entry of callback.catalogManagers is passed, so that array must hold at least one
        // element.
        BottomRenderingDialogFragment.loadFormDataWithButtonFor(callback.fragment, button, callback.actionsLayout, callback.expiryLayout, callback.extraLayout1, callback.extraLayout2, callback.extraLayout3, callback.titleView, callback.descriptionView, callback.subtitleView, callback.subtitle1View, callback.subtitle2View, callback.showImageView, callback.networkIconView, callback.progressBar, resources, callback.catalogManagers[0], callback.extraText1, buttonParams, themeContext, radioParams, iconParams, R.drawable.bg_tv_action_button_background, R.drawable.bg_tv_action_radio_background, callback.errorView, callback.extraText2, callback.extraText3);
    }
}
