package com.evberen.ott.fragments;

import android.content.res.Resources;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.view.ContextThemeWrapper;
import androidx.appcompat.widget.AppCompatButton;

import com.evberen.ott.R;
import com.evberen.ott.analytics.AnalyticsManager;
import com.evberen.ott.analytics.AnalyticsUtils;

/**
 * Handler for the add-to-favourites button. It loads the next bottom-sheet level through
 * fromDataAPI.
 */
class ActionBottomSheetDialogFragment$8$8 implements View.OnClickListener {
    final ActionBottomSheetDialogFragment$8 outer;
    final LinearLayout.LayoutParams layoutParams;
    final ContextThemeWrapper mWrapper;
    final LinearLayout.LayoutParams radioLayoutParams;
    final Resources resources;
    final AppCompatButton showFavouriteButton;
    final LinearLayout.LayoutParams subLayoutParams;

    ActionBottomSheetDialogFragment$8$8(final ActionBottomSheetDialogFragment$8 outer, final AppCompatButton showFavouriteButton, final Resources resources, final LinearLayout.LayoutParams layoutParams, final ContextThemeWrapper mWrapper, final LinearLayout.LayoutParams subLayoutParams, final LinearLayout.LayoutParams radioLayoutParams) {
        this.outer = outer;
        this.showFavouriteButton = showFavouriteButton;
        this.resources = resources;
        this.layoutParams = layoutParams;
        this.mWrapper = mWrapper;
        this.subLayoutParams = subLayoutParams;
        this.radioLayoutParams = radioLayoutParams;
    }

    public void onClick(final View view) {
        // The event is logged before the visibility check, so it is recorded even when the click
        // is then ignored. The label follows the current isfavorite, not which button was pressed.
        if (this.outer.this$0.isfavorite) {
            AnalyticsUtils.getInstance().trackEventForCleverTap("click_event", AnalyticsManager.getInstance().generateClickEventMap("watchlist_removed", null));
        }
        else {
            AnalyticsUtils.getInstance().trackEventForCleverTap("click_event", AnalyticsManager.getInstance().generateClickEventMap("watchlist_added", null));
        }
        // While the second layout is visible, no progress, highlight or request happens for this
        // click.
        if (this.outer.this$0.isBottomSecondLayoutVisible()) {
            return;
        }
        // Progress is shown and this button highlighted before the request starts.
        this.outer.this$0.hidShowProgress(true, this.outer.progressBar);
        this.outer.this$0.updateButtonBackgrounds(this.outer.buttnsHorizontalLinearLayout_1, this.showFavouriteButton);
        // mediaManager[0] is read at click time, so it reflects the array's content then. The two
        // drawables are the button and radio backgrounds for the loaded level.
        this.outer.this$0.fromDataAPI(this.showFavouriteButton, this.outer.buttnsHorizontalLinearLayout_1, this.outer.buttns_horizontal_LL_sub_2, this.outer.upgrade_vertical_LL_3, this.outer.radiogroup_vertical_LL_4, this.outer.bottom_horizontal_LL_5, this.outer.alert_message, this.outer.alert_sub_message, this.outer.alert_subTitle, this.outer.alert_subTitle1, this.outer.alert_subTitle2, this.outer.imageView_icon, this.outer.partner_icon, this.outer.progressBar, this.resources, this.outer.mediaManager[0], this.outer.finalTarget_path, this.layoutParams, this.mWrapper, this.subLayoutParams, this.radioLayoutParams, R.drawable.bg_tv_action_button_background, R.drawable.bg_tv_action_radio_background, this.outer.errorTitle, this.outer.finalKey_code, this.outer.finalnavigation_fragment);
    }
}
