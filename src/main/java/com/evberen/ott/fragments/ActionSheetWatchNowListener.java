/*
 * Click listener for the watch now button. It first sends a click_event analytics event built from
 * finalValue. It then resolves a deep link path from the bottom template info and the watch-now
 * element code; if one exists, it fetches the deep link info with the template's watch-now target
 * and stops. Otherwise it reports a WATCH_NOW level-one click to the fragment.
 */
package com.evberen.ott.fragments;

import android.view.View;

import androidx.appcompat.widget.AppCompatButton;

import com.evberen.ott.analytics.AnalyticsManager;
import com.evberen.ott.analytics.AnalyticsUtils;
import com.evberen.ott.enums.ButtonType;
import com.evberen.ott.utils.CustomLog;
import com.evberen.ottsdk.model.BottomTemplateInfo;

class ActionSheetWatchNowListener implements View.OnClickListener {
    final  ActionSheetTemplateCallback outer;

    final  String finalValue;
    final  BottomTemplateInfo bottomTemplateInfo;
    final  BottomTemplateInfo.TemplateInfo data;
    final  AppCompatButton watchNowButton;

    ActionSheetWatchNowListener(ActionSheetTemplateCallback outer, String finalValue, BottomTemplateInfo bottomTemplateInfo, BottomTemplateInfo.TemplateInfo data, AppCompatButton watchNowButton) {
        this.outer = outer;
        this.finalValue = finalValue;
        this.bottomTemplateInfo = bottomTemplateInfo;
        this.data = data;
        this.watchNowButton = watchNowButton;
    }

    @Override
    public void onClick(View v) {

        AnalyticsUtils.getInstance().trackEventForCleverTap("click_event", AnalyticsManager.getInstance().generateClickEventMap(finalValue, null));
        CustomLog.d("SSA>>33","watchNowButton::"+true);
        CustomLog.d("SSA>>33","DeeplinkPath::"+outer.fragment.getDeeplinkingPath(bottomTemplateInfo, outer.finalBottomDataModel.getWatchnowElementCode()));
        // getDeeplinkingPath runs twice per click, once for the log line above and once here for
        // use.
        String deeplinkingPath = outer.fragment.getDeeplinkingPath(bottomTemplateInfo, outer.finalBottomDataModel.getWatchnowElementCode());
        // A non-null path takes the deep link route and skips the level-one click entirely.
        if(deeplinkingPath != null){
            outer.fragment.fetchDeepLinkInfo(deeplinkingPath,data.getTargetWatchnow());
            return;
        }
        // Fallback when no deep link path exists, passing the watch now button, a null second
        // argument and true.
        outer.fragment.onLevelOneButtonClicked(watchNowButton,null, ButtonType.WATCH_NOW,true);

    }
}
