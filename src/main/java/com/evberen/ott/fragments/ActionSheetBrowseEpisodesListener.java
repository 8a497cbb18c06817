/*
 * Handles a click on the action sheet's browse-episodes button. It records a click_event analytics
 * event from finalValues, then asks the parent's fragment for a deep-link path for the
 * browse-episodes element code taken from the parent's finalBottomDataModel. With a path, it calls
 * fetchDeepLinkInfo with that path and the template's browse-episodes target. Without one, it
 * calls onLevelOneButtonClicked with this button, the same target and ButtonType.BROWSE_EPISODES.
 */
package com.evberen.ott.fragments;

import android.view.View;

import androidx.appcompat.widget.AppCompatButton;

import com.evberen.ott.analytics.AnalyticsManager;
import com.evberen.ott.analytics.AnalyticsUtils;
import com.evberen.ott.enums.ButtonType;
import com.evberen.ott.utils.CustomLog;
import com.evberen.ottsdk.model.BottomTemplateInfo;

class ActionSheetBrowseEpisodesListener implements View.OnClickListener {
    final String finalValues;
    final BottomTemplateInfo bottomTemplateInfo;
    final BottomTemplateInfo.TemplateInfo data;
    final AppCompatButton showBrowseEpisodesButton;
    final
    ActionSheetTemplateCallback parent;

    ActionSheetBrowseEpisodesListener(ActionSheetTemplateCallback parent, String finalValues,
                                         BottomTemplateInfo bottomTemplateInfo, BottomTemplateInfo.TemplateInfo data, AppCompatButton button) {
        this.parent = parent;
        this.finalValues = finalValues;
        this.bottomTemplateInfo = bottomTemplateInfo;
        this.data = data;
        this.showBrowseEpisodesButton = button;
    }

    public void onClick(View view) {
        AnalyticsUtils.getInstance().trackEventForCleverTap("click_event", AnalyticsManager.getInstance().generateClickEventMap(this.finalValues, null));

        CustomLog.d("SSA>>33", "showBrowseEpisodesButton::" + true);
        String pathNew = this.parent.fragment.getDeeplinkingPath(this.bottomTemplateInfo, this.parent.finalBottomDataModel.getBrowseEpisodesElementCode());
        if (pathNew != null) {
            this.parent.fragment.fetchDeepLinkInfo(pathNew, data.getTarget_browse_episodes());
        } else {

            // The fallback passes the plural browse-episodes target but the same
            // ButtonType.BROWSE_EPISODES value that the single browse-episode listener uses.
            this.parent.fragment.onLevelOneButtonClicked(this.showBrowseEpisodesButton, this.data.getTarget_browse_episodes(), ButtonType.BROWSE_EPISODES, true);
        }


    }
}
