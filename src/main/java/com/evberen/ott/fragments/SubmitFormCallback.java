/*
 * Completes a record submission from a loaded form. A non-null answer sets the TV guide refresh,
 * player start-record and series flags, and stores the action as start. It then tells the action
 * listener RECORD, with the submit button as source, and closes the dialog. A failure hides the
 * progress bar and shows the error message in a toast.
 */
package com.evberen.ott.fragments;

import android.text.TextUtils;
import android.widget.Toast;

import app.callbacks.ActionCallback;

import com.evberen.ott.enums.ButtonType;
import com.evberen.ott.utils.AppPreferences;
import com.evberen.ottsdk.managers.MediaCatalog.MediaCatalogManager;

class SubmitFormCallback implements MediaCatalogManager.MediaCatalogCallback {

    final SubmitClickListener submitClickListener;
    /**
     * The value that was submitted; only its last colon-separated part is read.
     */
    final String submittedValue;

    SubmitFormCallback(SubmitClickListener submitClickListener, String submittedValue) {
        this.submitClickListener = submitClickListener;
        this.submittedValue = submittedValue;
    }

    /**
     * The progress bar is hidden first, so it goes away even when data is null and nothing else
     * happens.
     */
    public void handleFormResult(String data) {
        BottomRenderingDialogFragment.setProgressVisibleFor(submitClickListener.formLoadCallback.fragment, false, submitClickListener.formLoadCallback.progressBar);

        if (data != null) {
            AppPreferences appPreferences = AppPreferences.getInstance(BottomRenderingDialogFragment.getHostActivity(submitClickListener.formLoadCallback.fragment));
            appPreferences.setBooleanPref("pref_key_tv_guide_refresh", true);
            appPreferences.setBooleanPref("pref_key_player_start_record", true);

            // Without a colon the series flag keeps its earlier value. For "x:y:series" the last
            // part sets it true, and "x:y:once" sets it false.
            if (submittedValue != null && !submittedValue.equalsIgnoreCase("") && submittedValue.contains(":")) {
                String[] parts = submittedValue.split(":");
                String lastPart = parts[parts.length - 1];
                if (lastPart != null && !lastPart.equalsIgnoreCase("") && lastPart.equalsIgnoreCase("series")) {
                    appPreferences.setBooleanPref("pref_key_tv_guide_series", true);
                } else {
                    appPreferences.setBooleanPref("pref_key_tv_guide_series", false);
                }
            }

            // Stored as start for every non-null answer, whatever the value; RecordFormCallback
            // may store stop instead.
            appPreferences.setStringPref("pref_key_tv_guide_record_action", "start");

            ActionCallback listener = BottomRenderingDialogFragment.actionListener;
            if (listener != null) {
                listener.onAction(submitClickListener.button, null, ButtonType.RECORD);
            }

            // The dialog closes whether or not a listener was set.
            submitClickListener.formLoadCallback.fragment.dismiss();
        }
    }

    @Override
    public void onFailure(com.evberen.ottsdk.model.Error error) {
        BottomRenderingDialogFragment.setProgressVisibleFor(submitClickListener.formLoadCallback.fragment, false, submitClickListener.formLoadCallback.progressBar);

        // A null error or an empty message shows no toast, and the dialog stays open.
        if (error != null && !TextUtils.isEmpty(error.getMessage())) {
            Toast.makeText(
                    BottomRenderingDialogFragment.getHostActivity(submitClickListener.formLoadCallback.fragment),
                    error.getMessage(),
                    Toast.LENGTH_SHORT
            ).show();
        }
    }

    @Override
    public void onSuccess(Object obj) {
        handleFormResult((String) obj);
    }
}
