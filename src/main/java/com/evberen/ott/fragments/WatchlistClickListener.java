/*
 * Handles the watchlist toggle. It first logs whether the click adds or removes the title, based
 * on the fragment's current favourite state. It then follows the same guarded sequence as the
 * action listeners: progress bar on, button highlighted, form data loaded. It uses the views and
 * extra values held by a BottomTemplateCallback rather than a BottomTemplateCallback2.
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

class WatchlistClickListener implements View.OnClickListener {

    final BottomTemplateCallback callback;
    final AppCompatButton button;
    final Resources resources;
    /**
     * These params and the theme wrapper are passed unchanged to loadFormDataWithButtonFor and are
     * not otherwise read here.
     */
    final LinearLayout.LayoutParams primaryParams;
    final ContextThemeWrapper themeContext;
    final LinearLayout.LayoutParams selectedParams;
    final LinearLayout.LayoutParams unselectedParams;

    WatchlistClickListener(BottomTemplateCallback callback, AppCompatButton button, Resources resources, LinearLayout.LayoutParams primaryParams, ContextThemeWrapper themeContext, LinearLayout.LayoutParams selectedParams, LinearLayout.LayoutParams unselectedParams) {
        this.callback = callback;
        this.button = button;
        this.resources = resources;
        this.primaryParams = primaryParams;
        this.themeContext = themeContext;
        this.selectedParams = selectedParams;
        this.unselectedParams = unselectedParams;
    }

    @Override
    public void onClick(View v) {
        // A title already marked favourite logs "Watchlist_removed" and any other logs
        // "Watchlist_added"; the state is read before the load runs, so it reflects the moment of
        // the click.
        if (BottomRenderingDialogFragment.isFavourite(callback.fragment)) {
            AnalyticsTracker.getInstance().logEventToProviders("click_event", AnalyticsHelper.getInstance().getClickEventParams("Watchlist_removed", null));
        } else {
            AnalyticsTracker.getInstance().logEventToProviders("click_event", AnalyticsHelper.getInstance().getClickEventParams("Watchlist_added", null));
        }
        // The analytics event is sent before this guard, so a click the guard drops is still
        // logged as an add or a remove.
        boolean progressVisible = BottomRenderingDialogFragment.hasVisibleButtonsFor(callback.fragment);
        if (progressVisible) {return;}
        BottomRenderingDialogFragment.setProgressVisibleFor(callback.fragment, true, callback.progressBar);
        // In the load call, extraText1, extraText2 and extraText3 fill the positions where the
        // action listeners pass the package name, the SDK flag and the asset id.
        BottomRenderingDialogFragment.highlightSelectedButtonFor(callback.fragment, callback.actionsLayout, button);

        // Both the callback's layout params and this listener's own params are passed.
        // callback.catalogManagers must hold at least one element.
        BottomRenderingDialogFragment.loadFormDataWithButtonFor(callback.fragment, button,
                callback.actionsLayout,
                callback.expiryLayout,
                callback.extraLayout1,
                callback.extraLayout2,
                callback.extraLayout3,
                callback.titleView,
                callback.descriptionView,
                callback.subtitleView,
                callback.subtitle1View,
                callback.subtitle2View,
                callback.showImageView,
                callback.networkIconView,
                callback.progressBar,
                resources,
                callback.catalogManagers[0],
                callback.extraText1,
                primaryParams,
                themeContext,
                selectedParams,
                unselectedParams,
                R.drawable.bg_tv_action_button_background,
                R.drawable.bg_tv_action_radio_background,
                callback.errorView,
                callback.extraText2,
                callback.extraText3
        );
    }
}
