/*
 * Logs a click event tagged with the given source, then follows a deeplink if one can be resolved,
 * or otherwise hands the click to the generic WATCH_NOW handler. The deeplink target is resolved
 * from the template info and the data model's watch-live element code. All state comes from the
 * constructor and the shared callback.
 */
package com.evberen.ott.fragments;

import android.view.View;

import androidx.appcompat.widget.AppCompatButton;

import com.evberen.ott.enums.ButtonType;
import com.evberen.ottsdk.model.BottomTemplateInfo;

import analytics2.AnalyticsHelper;
import analytics2.AnalyticsTracker;

class WatchLiveClickListener implements View.OnClickListener {
    final BottomTemplateCallback2 callback;
    final String source;
    final BottomTemplateInfo info;
    final BottomTemplateInfo.TemplateInfo templateInfo;
    final AppCompatButton button;
    WatchLiveClickListener(BottomTemplateCallback2 callback, String source, BottomTemplateInfo info,
            BottomTemplateInfo.TemplateInfo templateInfo, AppCompatButton button) {
        this.callback = callback;
        this.source = source;
        this.info = info;
        this.templateInfo = templateInfo;
        this.button = button;
    }
    @Override
    public void onClick(View view) {
        // The event is logged before the target is resolved, so it is recorded whether or not a
        // deeplink is found.
        AnalyticsTracker.getInstance().logEventToProviders("click_event", AnalyticsHelper.getInstance().buildAttributes(source, null));
        String  target = BottomRenderingDialogFragment.resolveDeeplinkTargetFor(callback.fragment, info, callback.finalDataModel.getWatchLiveElementCode());
        // A null target means no deeplink was resolved. The fallback passes the button, null,
        // WATCH_NOW and true to handleButtonClickFor.
        if (target != null) {
            // The resolved target is sent, together with the template's watch-live target, to
            // fetchDeepLinkInfo on the fragment instance rather than to a static helper.
            callback.fragment.fetchDeepLinkInfo(target, templateInfo.getTargetWatchlive());
        } else {
            BottomRenderingDialogFragment.handleButtonClickFor(callback.fragment, button, null, ButtonType.WATCH_NOW, true);
        }
    }
}
