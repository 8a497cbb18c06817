/*
 * Handles the resume button. It logs a click event, resolves a deep-link path for the resume
 * element code through BottomRenderingDialogFragment, and then either fetches that deep link with
 * the template's resume target or passes the button to the shared button handler as a RESUME
 * click.
 */
package com.evberen.ott.fragments;

import android.view.View;

import androidx.appcompat.widget.AppCompatButton;

import com.evberen.ott.enums.ButtonType;
import com.evberen.ottsdk.model.BottomTemplateInfo;

import analytics2.AnalyticsHelper;
import analytics2.AnalyticsTracker;

class ResumeClickListener implements View.OnClickListener {

    final BottomTemplateCallback callback;
    final String eventName;
    final BottomTemplateInfo bottomInfo;
    final BottomTemplateInfo.TemplateInfo templateItem;
    final AppCompatButton button;

    ResumeClickListener(BottomTemplateCallback callback, String eventName, BottomTemplateInfo bottomInfo, BottomTemplateInfo.TemplateInfo templateItem, AppCompatButton button) {
        this.callback = callback;
        this.eventName = eventName;
        this.bottomInfo = bottomInfo;
        this.templateItem = templateItem;
        this.button = button;
    }

    @Override
    public void onClick(View v) {
        AnalyticsTracker.getInstance().logEventToProviders("click_event", AnalyticsHelper.getInstance().getClickEventParams(eventName, null));
        // A null path selects the fallback branch, which passes a null target, unlike the
        // browse-episode listener, which passes its template target there too.
        String resumePath = BottomRenderingDialogFragment.resolveDeeplinkTargetFor(callback.fragment, bottomInfo, callback.dataModel.getResumeElementCode());
        if (resumePath != null) {
            callback.fragment.fetchDeepLinkInfo(resumePath, templateItem.getTarget_resume());
        } else {
            BottomRenderingDialogFragment.handleButtonClickFor(callback.fragment, button, null, ButtonType.RESUME, true);
        }
    }
}
