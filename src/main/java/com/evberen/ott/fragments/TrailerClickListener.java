/*
 * Handles the trailer button. It logs a click event under the given name, resolves a deep-link
 * path for the trailer element code, and then either fetches that path or passes the button to the
 * shared handler as a TRAILER click with a null target.
 */
package com.evberen.ott.fragments;

import android.view.View;

import androidx.appcompat.widget.AppCompatButton;

import com.evberen.ott.enums.ButtonType;
import com.evberen.ottsdk.model.BottomTemplateInfo;

import analytics2.AnalyticsHelper;
import analytics2.AnalyticsTracker;

class TrailerClickListener implements View.OnClickListener {

    final BottomTemplateCallback callback;
    final String eventName;
    final BottomTemplateInfo bottomInfo;
    final AppCompatButton button;

    TrailerClickListener(BottomTemplateCallback callback, String eventName, BottomTemplateInfo bottomInfo, AppCompatButton button) {
        this.callback = callback;
        this.eventName = eventName;
        this.bottomInfo = bottomInfo;
        this.button = button;
    }

    @Override
    public void onClick(View v) {
        AnalyticsTracker.getInstance().logEventToProviders("click_event", AnalyticsHelper.getInstance().getClickEventParams(eventName, null));
        String trailerPath = BottomRenderingDialogFragment.resolveDeeplinkTargetFor(callback.fragment, bottomInfo, callback.dataModel.getTrailerElementCode());
        if (trailerPath != null) {
            // The second argument is the trailer element code again, where the other deep-link
            // listeners pass a target from the template item; this class holds no template item.
            callback.fragment.fetchDeepLinkInfo(trailerPath, callback.dataModel.getTrailerElementCode());
        } else {
            BottomRenderingDialogFragment.handleButtonClickFor(callback.fragment, button, null, ButtonType.TRAILER, true);
        }
    }
}
