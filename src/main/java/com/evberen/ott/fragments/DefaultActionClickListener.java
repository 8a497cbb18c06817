/*
 * Handles a click on a generic action button in four steps: a guard against overlapping work,
 * turning on the progress bar, marking this button as selected inside the actions layout, and a
 * call to loadFormDataWithButtonFor. That call gets the callback's views, its first catalog
 * manager, and the layout params and theme captured at construction. All views come from the
 * BottomTemplateCallback2 instance, so its fields must be filled before the button can be clicked.
 * The progress step runs before the highlight step.
 */
package com.evberen.ott.fragments;

import android.content.res.Resources;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.view.ContextThemeWrapper;
import androidx.appcompat.widget.AppCompatButton;

import com.ott.vodafoneplay.R;

class DefaultActionClickListener implements View.OnClickListener {

    final BottomTemplateCallback2 callback;
    final AppCompatButton button;
    final Resources resources;
    /**
     * Passed straight through to loadFormDataWithButtonFor along with selectedParams and
     * unselectedParams; this class does not read any of the three itself.
     */
    final LinearLayout.LayoutParams primaryParams;
    final ContextThemeWrapper themeContext;
    final LinearLayout.LayoutParams selectedParams;
    final LinearLayout.LayoutParams unselectedParams;

    DefaultActionClickListener(BottomTemplateCallback2 callback, AppCompatButton button, Resources resources, LinearLayout.LayoutParams primaryParams, ContextThemeWrapper themeContext, LinearLayout.LayoutParams selectedParams, LinearLayout.LayoutParams unselectedParams) {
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
        // When hasVisibleButtonsFor reports true, the click ends here, so the progress bar, the
        // highlight and the form load are all skipped for that click.
        boolean progressVisible = BottomRenderingDialogFragment.hasVisibleButtonsFor(callback.fragment);
        if (progressVisible) {return;}
        // The progress bar is switched on before the form load starts, so it is already requested
        // visible while loadFormDataWithButtonFor runs.
        BottomRenderingDialogFragment.setProgressVisibleFor(callback.fragment, true, callback.finalProgressBar);
        BottomRenderingDialogFragment.highlightSelectedButtonFor(callback.fragment, callback.finalActionsLayout, button);
        // This argument list passes the label and icon views where the watchlist listener passes
        // the title view and watchlist row. callback.catalogManagers must not be empty.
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
