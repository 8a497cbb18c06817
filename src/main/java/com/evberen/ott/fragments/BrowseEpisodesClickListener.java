/*
 * Logs a click event for the browse-episodes button, then navigates either by deep link or through
 * the fragment's generic button handler. A deep link is resolved from the template and the data
 * model's browse-episodes element code. A non-null result is fetched with the template detail's
 * browse-episodes target, and null falls back to handleButtonClickFor with that same target and
 * ButtonType.BROWSE_EPISODES.
 */
package com.evberen.ott.fragments;

import android.view.View;

import androidx.appcompat.widget.AppCompatButton;

import com.evberen.ott.enums.ButtonType;
import com.evberen.ott.utils.Logger2;
import com.evberen.ottsdk.model.BottomTemplateInfo;

import analytics2.AnalyticsHelper;
import analytics2.AnalyticsTracker;

class BrowseEpisodesClickListener implements View.OnClickListener {
    final BottomTemplateCallback callback;
    /**
     * Used only as the analytics event name for the click.
     */
    final String eventName;
    final BottomTemplateInfo templateInfo;
    final BottomTemplateInfo.TemplateInfo templateDetail;
    final AppCompatButton button;

    BrowseEpisodesClickListener(BottomTemplateCallback callback, String eventName, BottomTemplateInfo templateInfo, BottomTemplateInfo.TemplateInfo templateDetail, AppCompatButton button) {
        this.callback = callback;
        this.eventName = eventName;
        this.templateInfo = templateInfo;
        this.templateDetail = templateDetail;
        this.button = button;
    }

    @Override
    public void onClick(View view) {
        // Logged before the branch, so the event fires on both paths.
        AnalyticsTracker.getInstance().logEventToProviders("click_event", AnalyticsHelper.getInstance().getClickEventProperties(eventName, null));
        Logger2.log("SSA>>33", "showBrowseEpisodesButton::true");
        String deepLinkInfo = BottomRenderingDialogFragment.resolveDeeplinkTargetFor(callback.fragment, templateInfo, callback.dataModel.getBrowseEpisodesElementCode());
        if (deepLinkInfo != null) {
            callback.fragment.fetchDeepLinkInfo(deepLinkInfo, templateDetail.getTarget_browse_episodes());
        } else {
            BottomRenderingDialogFragment.handleButtonClickFor(callback.fragment, button, templateDetail.getTarget_browse_episodes(), ButtonType.BROWSE_EPISODES, true);
        }
    }
}
