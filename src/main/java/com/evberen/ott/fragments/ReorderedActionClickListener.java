/*
 * Handles a click on an action button whose position was reordered, with the same guarded flow as
 * the default action listener. If the fragment reports no visible buttons, it highlights this
 * button in the actions layout, turns on the progress bar, and calls loadFormDataWithButtonFor
 * with the BottomTemplateCallback2 views, the first catalog manager, and the layout params and
 * theme given at construction. The callback must be fully populated before a click arrives,
 * because every view argument is read from it at click time.
 */
package com.evberen.ott.fragments;

import android.content.res.Resources;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.view.ContextThemeWrapper;
import androidx.appcompat.widget.AppCompatButton;

import com.ott.vodafoneplay.R;

class ReorderedActionClickListener implements View.OnClickListener {

    final BottomTemplateCallback2 callback;
    final AppCompatButton button;
    final Resources resources;
    /**
     * Passed through unchanged, with selectedParams, unselectedParams and themeContext, to
     * loadFormDataWithButtonFor.
     */
    final LinearLayout.LayoutParams primaryParams;
    final ContextThemeWrapper themeContext;
    final LinearLayout.LayoutParams selectedParams;
    final LinearLayout.LayoutParams unselectedParams;

    ReorderedActionClickListener(BottomTemplateCallback2 callback, AppCompatButton button, Resources resources, LinearLayout.LayoutParams primaryParams, ContextThemeWrapper themeContext, LinearLayout.LayoutParams selectedParams, LinearLayout.LayoutParams unselectedParams) {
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
        // A true result from hasVisibleButtonsFor drops the click completely, so no highlight,
        // progress bar or form load happens.
        boolean progressVisible = BottomRenderingDialogFragment.hasVisibleButtonsFor(callback.fragment);
        if (progressVisible) {return;}
        // Unlike the default and secondary listeners, this one highlights the selected button
        // before turning on the progress bar; both calls complete before the form load begins.
        BottomRenderingDialogFragment.highlightSelectedButtonFor(callback.fragment, callback.finalActionsLayout, button);
        BottomRenderingDialogFragment.setProgressVisibleFor(callback.fragment, true, callback.finalProgressBar);
        // The argument order matches the default action listener. callback.catalogManagers must hold at
        // least one element.
        BottomRenderingDialogFragment.loadFormDataWithButtonFor(callback.fragment, button,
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
                primaryParams,
                themeContext,
                selectedParams,
                unselectedParams,
                R.drawable.bg_tv_action_button_background,
                R.drawable.bg_tv_action_radio_background,
                callback.finalTvErrorText,
                callback.finalIsSDK,
                callback.finalAssetId
        );
    }
}
