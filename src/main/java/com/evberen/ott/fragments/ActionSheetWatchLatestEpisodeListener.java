/*
 * Handles the watch-latest-episode button. After recording a click_event analytics event and
 * logging, it asks the fragment for a deep-link path using the watch-latest-episode element code.
 * With a path, it first stores the asset id taken from the template's target in the fragment's
 * shared assetId field. It then calls fetchDeepLinkInfo with the path and the raw target. Without
 * a path, it falls back to onLevelOneButtonClicked with ButtonType.WATCH_EPISODE and a null
 * target, and assetId is not touched.
 */
package com.evberen.ott.fragments;

import android.view.View;

import androidx.appcompat.widget.AppCompatButton;

import com.evberen.ott.analytics.AnalyticsManager;
import com.evberen.ott.analytics.AnalyticsUtils;
import com.evberen.ott.enums.ButtonType;
import com.evberen.ott.utils.CustomLog;
import com.evberen.ottsdk.model.BottomTemplateInfo;

class ActionSheetWatchLatestEpisodeListener implements View.OnClickListener {
    final String finalValues;
    final BottomTemplateInfo bottomTemplateInfo;
    final BottomTemplateInfo.TemplateInfo data;
    final AppCompatButton watchLatestEpisodesBtn;
    final
    ActionSheetTemplateCallback parent;

    ActionSheetWatchLatestEpisodeListener(ActionSheetTemplateCallback parent, String finalValues, BottomTemplateInfo bottomTemplateInfo, BottomTemplateInfo.TemplateInfo data, AppCompatButton button) {
        this.parent = parent;
        this.finalValues = finalValues;
        this.bottomTemplateInfo = bottomTemplateInfo;
        this.data = data;
        this.watchLatestEpisodesBtn = button;
    }

    public void onClick(View view) {

        AnalyticsUtils.getInstance().trackEventForCleverTap("click_event", AnalyticsManager.getInstance().generateClickEventMap(this.finalValues, null));

        CustomLog.d("SSA>>33", "watchLatestEpisodesBtn::" + true);


        CustomLog.d("SSA>>33", "DeeplinkPathNew::" + this.parent.fragment.getDeeplinkingPath(this.bottomTemplateInfo, this.parent.finalBottomDataModel.getWatchnowElementCode()));

        String pathNew = this.parent.fragment.getDeeplinkingPath(this.bottomTemplateInfo, this.parent.finalBottomDataModel.getWatchLatestEpisodeElementCode());
        if (pathNew != null) {
			// The target has the form "<prefix>-<assetId>"
			if (data.getTarget_watch_latest_episode()!=null && data.getTarget_watch_latest_episode().contains("-")){
				// split takes a regex and drops trailing empty strings. "ep-123" gives
				// ["ep","123"], so assetId becomes "123". "a-b-c" gives "b". "ep-" gives one
				// element, so assetId is left unchanged.
				String[] splitAssetId = data.getTarget_watch_latest_episode().split("-");
				if (splitAssetId.length>1)
				this.parent.fragment.assetId = splitAssetId[1];
			}


			this.parent.fragment.fetchDeepLinkInfo(pathNew, data.getTarget_watch_latest_episode());
        } else {
            this.parent.fragment.onLevelOneButtonClicked(this.watchLatestEpisodesBtn, null, ButtonType.WATCH_EPISODE, true);
        }


    }
}
