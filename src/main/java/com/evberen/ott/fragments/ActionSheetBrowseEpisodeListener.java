/*
 * Handles a click on the action sheet's browse-episode button. It first records a click_event
 * analytics event built from finalValues, then asks the parent's fragment for a deep-link path for
 * the browse-episode element code. A non-null path goes to fetchDeepLinkInfo together with the
 * template's browse-episode target. A null path falls back to onLevelOneButtonClicked with the
 * same target and ButtonType.BROWSE_EPISODES. Besides its constructor arguments, it reads only the
 * fragment and finalBottomDataModel of the shared ActionSheetTemplateCallback parent.
 */
package com.evberen.ott.fragments;

import android.view.View;

import androidx.appcompat.widget.AppCompatButton;

import com.evberen.ott.analytics.AnalyticsManager;
import com.evberen.ott.analytics.AnalyticsUtils;
import com.evberen.ott.enums.ButtonType;
import com.evberen.ott.utils.CustomLog;
import com.evberen.ottsdk.model.BottomTemplateInfo;

class ActionSheetBrowseEpisodeListener implements View.OnClickListener {
    final String finalValues;
    final BottomTemplateInfo bottomTemplateInfo;
    final BottomTemplateInfo.TemplateInfo data;
    final AppCompatButton showEpisodeButton;
    final
    ActionSheetTemplateCallback parent;

    ActionSheetBrowseEpisodeListener(ActionSheetTemplateCallback parent, String finalValues,
                                         BottomTemplateInfo bottomTemplateInfo, BottomTemplateInfo.TemplateInfo data, AppCompatButton button) {
        this.parent = parent;
        this.finalValues = finalValues;
        this.bottomTemplateInfo = bottomTemplateInfo;
        this.data = data;
        this.showEpisodeButton = button;
    }

    public void onClick(View view) {
        AnalyticsUtils.getInstance().trackEventForCleverTap("click_event", AnalyticsManager.getInstance().generateClickEventMap(this.finalValues, null));

        CustomLog.d("SSA>>33", "showEpisodeButton::" + true);
        String pathNew = this.parent.fragment.getDeeplinkingPath(this.bottomTemplateInfo, this.parent.finalBottomDataModel.getBrowseEpisodeElementCode());

        // The null check picks the route: only a missing path leads to the button-based handler,
        // and both routes pass the same target.
        if (pathNew != null) {
            this.parent.fragment.fetchDeepLinkInfo(pathNew, data.getTarget_browse_episode());
        } else {
            this.parent.fragment.onLevelOneButtonClicked(this.showEpisodeButton, this.data.getTarget_browse_episode(), ButtonType.BROWSE_EPISODES, true);
        }

    }
}
