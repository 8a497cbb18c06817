package com.evberen.ott.fragments;

import android.view.View;

import androidx.appcompat.widget.AppCompatButton;

import com.evberen.ott.enums.ButtonType;
import com.evberen.ottsdk.model.BottomTemplateInfo;

import analytics2.AnalyticsHelper;
import analytics2.AnalyticsTracker;

/**
 * Start-over for live content: uses the live-specific element code and target, and falls back to
 * START_OVER.
 */
class StartOverLiveClickListener implements View.OnClickListener {
    final BottomTemplateCallback2 callback;
    final String source;
    final BottomTemplateInfo info;
    final BottomTemplateInfo.TemplateInfo templateInfo;
    final AppCompatButton button;
    StartOverLiveClickListener(BottomTemplateCallback2 callback, String source, BottomTemplateInfo info,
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
        String  target = BottomRenderingDialogFragment.resolveDeeplinkTargetFor(callback.fragment, info, callback.elementInfo.getStartoverLiveElementCode());
        // templateInfo must be non-null whenever a target resolves.
        if (target != null) {
            callback.fragment.fetchDeepLinkInfo(target, templateInfo.getTarget_startover_live());
        } else {
            BottomRenderingDialogFragment.handleButtonClickFor(callback.fragment, button, null, ButtonType.START_OVER, true);
        }
    }
}
