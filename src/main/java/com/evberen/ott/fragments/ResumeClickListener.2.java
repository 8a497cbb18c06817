package com.evberen.ott.fragments;

import android.view.View;

import androidx.appcompat.widget.AppCompatButton;

import com.evberen.ott.enums.ButtonType;
import com.evberen.ottsdk.model.BottomTemplateInfo;

import analytics2.AnalyticsHelper;
import analytics2.AnalyticsTracker;

/**
 * Resume click: opens the resume deeplink when one resolves, else falls back to RESUME handling.
 */
class ResumeClickListener implements View.OnClickListener {
    final BottomTemplateCallback2 callback;
    final String source;
    final BottomTemplateInfo info;
    final BottomTemplateInfo.TemplateInfo templateInfo;
    final AppCompatButton button;
    ResumeClickListener(BottomTemplateCallback2 callback, String source, BottomTemplateInfo info,
            BottomTemplateInfo.TemplateInfo templateInfo, AppCompatButton button) {
        this.callback = callback;
        this.source = source;
        this.info = info;
        this.templateInfo = templateInfo;
        this.button = button;
    }
    @Override
    public void onClick(View view) {
        AnalyticsTracker.getInstance().logEventToProviders("click_event", AnalyticsHelper.getInstance().buildAttributes(source, null));
        String  target = BottomRenderingDialogFragment.resolveDeeplinkTargetFor(callback.fragment, info, callback.elementInfo.getResumeElementCode());
        // A null target takes the fallback. On this branch templateInfo must be non-null.
        if (target != null) {
            callback.fragment.fetchDeepLinkInfo(target, templateInfo.getTarget_resume());
        } else {
            BottomRenderingDialogFragment.handleButtonClickFor(callback.fragment, button, null, ButtonType.RESUME, true);
        }
    }
}
