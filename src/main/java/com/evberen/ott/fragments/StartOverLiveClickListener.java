/*
 * Handles the live start-over button. It logs a click event under the given name and resolves a
 * deep-link path for the live start-over element code. It then either fetches that path with the
 * template's live start-over target or gives the button to the shared handler with a null target.
 */
package com.evberen.ott.fragments;

import android.view.View;

import androidx.appcompat.widget.AppCompatButton;

import com.evberen.ott.enums.ButtonType;
import com.evberen.ottsdk.model.BottomTemplateInfo;

import analytics2.AnalyticsHelper;
import analytics2.AnalyticsTracker;

class StartOverLiveClickListener implements View.OnClickListener {

    final BottomTemplateCallback callback;
    final String eventName;
    final BottomTemplateInfo bottomInfo;
    final BottomTemplateInfo.TemplateInfo templateItem;
    final AppCompatButton button;

    StartOverLiveClickListener(BottomTemplateCallback callback, String eventName, BottomTemplateInfo bottomInfo, BottomTemplateInfo.TemplateInfo templateItem, AppCompatButton button) {
        this.callback = callback;
        this.eventName = eventName;
        this.bottomInfo = bottomInfo;
        this.templateItem = templateItem;
        this.button = button;
    }

    @Override
    public void onClick(View v) {
        AnalyticsTracker.getInstance().logEventToProviders("click_event", AnalyticsHelper.getInstance().getClickEventParams(eventName, null));
        // The fallback uses ButtonType.START_OVER, the same type as the start-over and past
        // start-over listeners; only the element code and deep-link target differ between the
        // three.
        String startoverLivePath = BottomRenderingDialogFragment.resolveDeeplinkTargetFor(callback.fragment, bottomInfo, callback.dataModel.getStartoverLiveElementCode());
        if (startoverLivePath != null) {
            callback.fragment.fetchDeepLinkInfo(startoverLivePath, templateItem.getTarget_startover_live());
        } else {
            BottomRenderingDialogFragment.handleButtonClickFor(callback.fragment, button, null, ButtonType.START_OVER, true);
        }
    }
}
