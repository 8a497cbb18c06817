package com.evberen.ott.fragments;

import android.view.View;

import androidx.appcompat.widget.AppCompatButton;

import com.evberen.ott.enums.ButtonType;
import com.evberen.ott.utils.Logger2;
import com.evberen.ottsdk.model.BottomTemplateInfo;

import analytics2.AnalyticsHelper;
import analytics2.AnalyticsTracker;

/**
 * Opens the Watch Now deeplink when one resolves. Otherwise it falls back to WATCH_NOW handling.
 */
class WatchNowClickListener implements View.OnClickListener {
    final BottomTemplateCallback2 callback;
    final String source;
    final BottomTemplateInfo info;
    final BottomTemplateInfo.TemplateInfo templateInfo;
    final AppCompatButton button;
    WatchNowClickListener(BottomTemplateCallback2 callback, String source, BottomTemplateInfo info,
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
        Logger2.logDebug("SSA>>33", "watchNowButton::" + true);
        // resolveDeeplinkTargetFor is called here for the log and again on the next line, so it
        // runs twice per click.
        Logger2.logDebug("SSA>>33", "DeeplinkPath::" + BottomRenderingDialogFragment.resolveDeeplinkTargetFor(callback.fragment, info, callback.elementInfo.getWatchnowElementCode()));
        String  target = BottomRenderingDialogFragment.resolveDeeplinkTargetFor(callback.fragment, info, callback.elementInfo.getWatchnowElementCode());
        // A null target means no deeplink. templateInfo must be non-null when a target resolves,
        // because it is dereferenced only on this branch.
        if (target != null) {
            callback.fragment.fetchDeepLinkInfo(target, templateInfo.getTargetWatchnow());
        } else {
            BottomRenderingDialogFragment.handleButtonClickFor(callback.fragment, button, null, ButtonType.WATCH_NOW, true);
        }
    }
}
