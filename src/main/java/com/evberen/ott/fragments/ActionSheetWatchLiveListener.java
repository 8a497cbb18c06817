/*
 * Handles the watch-live button: it records a click_event analytics event built from finalValue,
 * then asks the fragment for a deep-link path using the watch-live element code. A non-null path
 * is passed with the template's watch-live target to fetchDeepLinkInfo. A null path falls back to
 * onLevelOneButtonClicked with ButtonType.WATCH_NOW and a null target, so the template target is
 * not used on that route.
 */
package com.evberen.ott.fragments;

import android.view.View;

import androidx.appcompat.widget.AppCompatButton;

import com.evberen.ott.analytics.AnalyticsManager;
import com.evberen.ott.analytics.AnalyticsUtils;
import com.evberen.ott.enums.ButtonType;
import com.evberen.ottsdk.model.BottomTemplateInfo;

class ActionSheetWatchLiveListener implements View.OnClickListener {
    final String finalValue;
    final BottomTemplateInfo bottomTemplateInfo;
    final BottomTemplateInfo.TemplateInfo data;
    final AppCompatButton watchliveButton;
    final
    ActionSheetTemplateCallback parent;

    ActionSheetWatchLiveListener(ActionSheetTemplateCallback parent, String finalValue, BottomTemplateInfo bottomTemplateInfo, BottomTemplateInfo.TemplateInfo data, AppCompatButton button) {
        this.parent = parent;
        this.finalValue = finalValue;
        this.bottomTemplateInfo = bottomTemplateInfo;
        this.data = data;
        this.watchliveButton = button;
    }

    public void onClick(View view) {
        // The analytics event is sent before the path lookup, so it is recorded on both routes.
        AnalyticsUtils.getInstance().trackEventForCleverTap("click_event", AnalyticsManager.getInstance().generateClickEventMap(this.finalValue, null));


        String pathNew = this.parent.fragment.getDeeplinkingPath(this.bottomTemplateInfo, this.parent.finalBottomDataModel.getWatchLiveElementCode());

        if (pathNew != null) {
            this.parent.fragment.fetchDeepLinkInfo(pathNew, data.getTargetWatchlive());
        } else {
            this.parent.fragment.onLevelOneButtonClicked(this.watchliveButton, null, ButtonType.WATCH_NOW, true);
        }

    }
}
