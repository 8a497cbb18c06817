/*
 * Handles the Start Over button. It logs a click event labelled with the start_over string
 * resource and looks up a deep-link path for the start-over element code. If a path exists, it
 * fetches deep-link info for the data's start-over target. Otherwise it runs the fragment's
 * level-one handling for the button with ButtonType.START_OVER.
 */
package com.evberen.ott.fragments;

import android.content.res.Resources;
import android.view.View;

import androidx.appcompat.widget.AppCompatButton;

import com.evberen.ott.R;
import com.evberen.ott.analytics.AnalyticsManager;
import com.evberen.ott.analytics.AnalyticsUtils;
import com.evberen.ott.enums.ButtonType;
import com.evberen.ottsdk.model.BottomTemplateInfo;

class ActionSheetStartOverListener implements View.OnClickListener {
    final ActionSheetTemplateCallback outer;
    final BottomTemplateInfo bottomTemplateInfo;
    final BottomTemplateInfo.TemplateInfo data;
    /**
     * Resources are kept only to read the start_over label at click time; the sibling listeners
     * receive a ready-made label instead.
     */
    final Resources resources;
    final AppCompatButton startOverButton;

    ActionSheetStartOverListener(final ActionSheetTemplateCallback outer, final Resources resources, final BottomTemplateInfo bottomTemplateInfo, final BottomTemplateInfo.TemplateInfo data, final AppCompatButton startOverButton) {
        this.outer = outer;
        this.resources = resources;
        this.bottomTemplateInfo = bottomTemplateInfo;
        this.data = data;
        this.startOverButton = startOverButton;
    }

    public void onClick(final View view) {
        AnalyticsUtils.getInstance().trackEventForCleverTap("click_event", AnalyticsManager.getInstance().generateClickEventMap(this.resources.getString(R.string.start_over), null));
        final String deeplinkingPath = this.outer.fragment.getDeeplinkingPath(this.bottomTemplateInfo, this.outer.finalBottomDataModel.getStartoverElementCode());
        // data is dereferenced only on this branch, so the fallback path still works when no
        // template data was given.
        if (deeplinkingPath != null) {
            this.outer.fragment.fetchDeepLinkInfo(deeplinkingPath, this.data.getTargetStartover());
        }
        else {
            this.outer.fragment.onLevelOneButtonClicked(this.startOverButton, null, ButtonType.START_OVER, true);
        }
    }
}
