/*
 * Handles the rent button. It logs a click event under the given name, dismisses the fragment's
 * bottom sheet dialog, and then asks the hosting MainActivity to open the TVOD page with the rent
 * path and with the fragment's target path and element code.
 */
package com.evberen.ott.fragments;

import android.view.View;

import com.evberen.ott.MainActivity;
import com.evberen.ott.utils.AppConstants;
import com.evberen.ott.utils.Logger2;

import analytics2.AnalyticsHelper;
import analytics2.AnalyticsTracker;

class RentClickListener implements View.OnClickListener {

    final BottomTemplateCallback callback;
    final String eventName;

    RentClickListener(BottomTemplateCallback callback, String eventName) {
        this.callback = callback;
        this.eventName = eventName;
    }

    @Override
    public void onClick(View v) {
        AnalyticsTracker.getInstance().logEventToProviders("click_event", AnalyticsHelper.getInstance().getClickEventParams(eventName, null));
        Logger2.debug("SSA>>33", "rentButton::true");
        BottomRenderingDialogFragment.getBottomSheetDialog(callback.fragment).dismiss();
        String type = String.valueOf(2);
        // The cast requires the fragment to be attached to a MainActivity; a detached fragment or
        // a different host throws before the page opens.
        MainActivity mainActivity = (MainActivity) callback.fragment.getActivity();
        mainActivity.launchTVODPage(AppConstants.rentPath, BottomRenderingDialogFragment.getTargetPath(callback.fragment), false, type, BottomRenderingDialogFragment.getElementCode(callback.fragment));
    }
}
