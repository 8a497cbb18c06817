/*
 * Sends the radio option selected in a loaded form to the media catalog and shows the progress bar
 * while it waits; SubmitFormCallback handles the answer. If no option is selected, only a generic
 * error toast appears.
 */
package com.evberen.ott.fragments;

import android.view.View;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatButton;

import com.ott.vodafoneplay.R;
import com.evberen.ott.models.RecordModel;
import com.evberen.ottsdk.rest.network.RestAdapter;

class SubmitClickListener implements View.OnClickListener {

    final FormLoadCallback formLoadCallback;
    /**
     * One-slot selection, preset to the first option and written by RecordSelectListener.
     */
    final RecordModel[] models;
    /**
     * Passed on so the RECORD action can name this button as its source.
     */
    final AppCompatButton button;

    SubmitClickListener(FormLoadCallback formLoadCallback, RecordModel[] models, AppCompatButton button) {
        this.formLoadCallback = formLoadCallback;
        this.models = models;
        this.button = button;
    }

    @Override
    public void onClick(View v) {
        RecordModel selectedModel = models[0];
        // Stays null when the form had no radio options.
        if (selectedModel != null) {
            BottomRenderingDialogFragment.setProgressVisibleFor(formLoadCallback.fragment, true, formLoadCallback.progressBar);
            RestAdapter.enableCache(false);

            // The value is also kept by the callback, which reads its last colon-separated part
            // for the series flag.
            String elementValue = selectedModel.getValue();

            formLoadCallback.mediaCatalogManager.submitFormData(
                    selectedModel.getCode(),
                    selectedModel.getTargetPath(),
                    selectedModel.getElementCode(),
                    elementValue,
                    new SubmitFormCallback(this, elementValue)
            );
        } else {
            Toast.makeText(
                    BottomRenderingDialogFragment.getHostActivity(formLoadCallback.fragment),
                    formLoadCallback.fragment.getActivity().getResources().getString(R.string.something_went_wrong),
                    Toast.LENGTH_SHORT
            ).show();
        }
    }
}
