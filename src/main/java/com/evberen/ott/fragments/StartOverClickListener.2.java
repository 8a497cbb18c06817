package com.evberen.ott.fragments;

import android.content.res.Resources;
import android.view.View;

import androidx.appcompat.widget.AppCompatButton;

import com.ott.vodafoneplay.R;
import com.evberen.ott.enums.ButtonType;
import com.evberen.ottsdk.model.BottomTemplateInfo;

import analytics2.AnalyticsHelper;
import analytics2.AnalyticsTracker;

/**
 * Start-over click: opens the deeplink when one resolves, else falls back to START_OVER handling.
 */
class StartOverClickListener implements View.OnClickListener {
    final BottomTemplateCallback2 callback;
    final Resources resources;
    final BottomTemplateInfo info;
    final BottomTemplateInfo.TemplateInfo templateInfo;
    final AppCompatButton button;
    StartOverClickListener(BottomTemplateCallback2 callback, Resources resources, BottomTemplateInfo info,
            BottomTemplateInfo.TemplateInfo templateInfo, AppCompatButton button) {
        this.callback = callback;
        this.resources = resources;
        this.info = info;
        this.templateInfo = templateInfo;
        this.button = button;
    }
    @Override
    public void onClick(View view) {
        // The event source is the start_over string resource, so its value follows the current
        // locale.
        AnalyticsTracker.getInstance().logEventToProviders("click_event", AnalyticsHelper.getInstance().buildAttributes(resources.getString(R.string.start_over), null));
        String  target = BottomRenderingDialogFragment.resolveDeeplinkTargetFor(callback.fragment, info, callback.elementInfo.getStartoverElementCode());
        if (target != null) {
            // templateInfo must be non-null whenever a target resolves.
            callback.fragment.fetchDeepLinkInfo(target, templateInfo.getTargetStartover());
        } else {
            BottomRenderingDialogFragment.handleButtonClickFor(callback.fragment, button, null, ButtonType.START_OVER, true);
        }
    }
}
