/*
 * Handles the past start-over button. It logs a click event under the given name and resolves a
 * deep-link path for the past start-over element code. It then either fetches that path with the
 * template's past start-over target or gives the button to the shared handler with a null target.
 */
package com.evberen.ott.fragments;

import android.view.View;

import androidx.appcompat.widget.AppCompatButton;

import com.evberen.ott.enums.ButtonType;
import com.evberen.ottsdk.model.BottomTemplateInfo;

import analytics2.AnalyticsHelper;
import analytics2.AnalyticsTracker;

class StartOverPastClickListener implements View.OnClickListener {

    final BottomTemplateCallback callback;
    final String eventName;
    final BottomTemplateInfo bottomInfo;
    final BottomTemplateInfo.TemplateInfo templateItem;
    final AppCompatButton button;

    StartOverPastClickListener(BottomTemplateCallback callback, String eventName, BottomTemplateInfo bottomInfo, BottomTemplateInfo.TemplateInfo templateItem, AppCompatButton button) {
        this.callback = callback;
        this.eventName = eventName;
        this.bottomInfo = bottomInfo;
        this.templateItem = templateItem;
        this.button = button;
    }

    @Override
    public void onClick(View v) {
        AnalyticsTracker.getInstance().logEventToProviders("click_event", AnalyticsHelper.getInstance().getClickEventParams(eventName, null));
        // A null path falls back to ButtonType.START_OVER, the same type the live and plain
        // start-over listeners use, so the three differ only in element code and target.
        String startoverPastPath = BottomRenderingDialogFragment.resolveDeeplinkTargetFor(callback.fragment, bottomInfo, callback.dataModel.getStartoverPastElementCode());
        if (startoverPastPath != null) {
            callback.fragment.fetchDeepLinkInfo(startoverPastPath, templateItem.getTarget_startover_past());
        } else {
            BottomRenderingDialogFragment.handleButtonClickFor(callback.fragment, button, null, ButtonType.START_OVER, true);
        }
    }
}
