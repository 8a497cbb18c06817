/*
 * Reacts to a button click by highlighting that button and then reloading form data with the same
 * argument list the other refresh listeners use. Shared views and values are read from
 * BottomTemplateCallback2 at click time. The resources, three layout params and theme wrapper are
 * captured once at construction. The click is ignored whenever hasVisibleButtonsFor reports true
 * for the fragment.
 */
package com.evberen.ott.fragments;

import android.content.res.Resources;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.view.ContextThemeWrapper;
import androidx.appcompat.widget.AppCompatButton;

import com.ott.vodafoneplay.R;

/**
 * Every field is final and set only in the constructor. The callback is held by reference, so its
 * contents are read when onClick runs, while the params and resources stay as they were passed.
 */
class RadioRefreshClickListener implements View.OnClickListener {
    final BottomTemplateCallback2 callback;
    final AppCompatButton button;
    final Resources resources;
    final LinearLayout.LayoutParams params;
    final ContextThemeWrapper contextWrapper;
    final LinearLayout.LayoutParams params1;
    final LinearLayout.LayoutParams params2;
    /**
     * The arguments come in the same order as in the favourite and watchlist listeners, so all
     * three are built the same way.
     */
    RadioRefreshClickListener(BottomTemplateCallback2 callback, AppCompatButton button,
            Resources resources, LinearLayout.LayoutParams params, ContextThemeWrapper contextWrapper,
            LinearLayout.LayoutParams params1, LinearLayout.LayoutParams params2) {
        this.callback = callback;
        this.button = button;
        this.resources = resources;
        this.params = params;
        this.contextWrapper = contextWrapper;
        this.params1 = params1;
        this.params2 = params2;
    }
    @Override
    public void onClick(View view) {
        // Returning here skips both the highlight and the load, so a click made while the check is
        // true has no visible effect.
        if (BottomRenderingDialogFragment.hasVisibleButtonsFor(callback.fragment)) {
            return;
        }
        // Highlights against finalMyExpiryLlayout, not finalActionsLayout.
        BottomRenderingDialogFragment.highlightSelectedButtonFor(callback.fragment, callback.finalMyExpiryLlayout, button);
        // Unlike the other refresh listeners, setProgressVisibleFor is not called before this
        // load. catalogManagers[0] is read at click time.
        BottomRenderingDialogFragment.loadFormDataWithButtonFor(callback.fragment, button, callback.finalActionsLayout,
                callback.finalMyExpiryLlayout, callback.finalListLayout, callback.finalWatchlistRefreshLayout, callback.finalMyAccountButtonLayout,
                callback.finalTvName, callback.finalTvDesc, callback.finalTvSubtitle, callback.finalTvSubtitle1,
                callback.finalTvSubtitle2, callback.finalIvBanner, callback.finalImg_NetworkIcon, callback.finalProgressBar,
                resources, callback.catalogManagers[0], callback.finalPackageName, params, contextWrapper, params1, params2,
                R.drawable.bg_tv_action_button_background, R.drawable.bg_tv_action_radio_background,
                callback.finalTvErrorText, callback.finalIsSDK, callback.finalAssetId);
    }
}
