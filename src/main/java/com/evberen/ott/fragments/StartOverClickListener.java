/*
 * Handles the start-over button. It logs a click event named by the start_over string resource and
 * resolves a deep-link path for the start-over element code. It then either fetches that path with
 * the template's start-over target or hands the button to the shared handler as START_OVER with a
 * null target.
 */
package com.evberen.ott.fragments;

import android.content.res.Resources;
import android.view.View;

import androidx.appcompat.widget.AppCompatButton;

import com.ott.vodafoneplay.R;
import com.evberen.ott.enums.ButtonType;
import com.evberen.ottsdk.model.BottomTemplateInfo;

import analytics2.AnalyticsHelper;
import analytics2.AnalyticsTracker;

class StartOverClickListener implements View.OnClickListener {

    final BottomTemplateCallback callback;
    final Resources resources;
    final BottomTemplateInfo bottomInfo;
    final BottomTemplateInfo.TemplateInfo templateItem;
    final AppCompatButton button;

    StartOverClickListener(BottomTemplateCallback callback, Resources resources, BottomTemplateInfo bottomInfo, BottomTemplateInfo.TemplateInfo templateItem, AppCompatButton button) {
        this.callback = callback;
        this.resources = resources;
        this.bottomInfo = bottomInfo;
        this.templateItem = templateItem;
        this.button = button;
    }

    @Override
    public void onClick(View v) {
        // The event name is read from the string resource rather than passed in, so it follows the
        // current resource configuration.
        AnalyticsTracker.getInstance().logEventToProviders("click_event", AnalyticsHelper.getInstance().getClickEventParams(resources.getString(R.string.start_over), null));
        // A null path from resolveDeeplinkTargetFor selects the fallback branch.
        String startOverPath = BottomRenderingDialogFragment.resolveDeeplinkTargetFor(callback.fragment, bottomInfo, callback.dataModel.getStartoverElementCode());
        if (startOverPath != null) {
            callback.fragment.fetchDeepLinkInfo(startOverPath, templateItem.getTargetStartover());
        } else {
            BottomRenderingDialogFragment.handleButtonClickFor(callback.fragment, button, null, ButtonType.START_OVER, true);
        }
    }
}
