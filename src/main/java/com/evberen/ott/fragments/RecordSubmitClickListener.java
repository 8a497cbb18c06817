/*
 * Posts the form option held in the shared one-slot array when the submit button is tapped. It
 * shows the progress bar, turns off the REST cache and calls submitFormData with the option's
 * codes, target path and value; RecordFormCallback receives the answer. An empty slot shows a
 * toast instead.
 */
package com.evberen.ott.fragments;

import android.view.View;
import android.widget.Toast;

import com.ott.vodafoneplay.R;
import com.evberen.ott.models.RecordModel;
import com.evberen.ottsdk.rest.network.RestAdapter;

class RecordSubmitClickListener implements View.OnClickListener {
    final FormRenderCallback formRenderCallback;
    final RecordModel[] models;

    RecordSubmitClickListener(FormRenderCallback formRenderCallback, RecordModel[] recordModelArr) {
        this.formRenderCallback = formRenderCallback;
        this.models = recordModelArr;
    }

    @Override
    public final void onClick(View view) {
        // The slot is read at tap time, so the latest radio selection is used.
        RecordModel selectedRecordModel = this.models[0];
        if (selectedRecordModel != null) {
            FormRenderCallback formRenderCallback = this.formRenderCallback;
            BottomRenderingDialogFragment.setProgressVisibleFor(formRenderCallback.fragment, true, formRenderCallback.progressBar);
            RestAdapter.enableCache(false);
            String userData = selectedRecordModel.getValue();
            this.formRenderCallback.mediaCatalogManager.submitFormData(selectedRecordModel.getCode(), selectedRecordModel.getTargetPath(), selectedRecordModel.getElementCode(), userData, new RecordFormCallback(this, selectedRecordModel, userData));
            return;
        }
        // The fragment must still have an activity here, since getActivity is dereferenced for the
        // message text.
        Toast.makeText(BottomRenderingDialogFragment.getHostActivity(this.formRenderCallback.fragment), this.formRenderCallback.fragment.getActivity().getResources().getString(R.string.something_went_wrong), Toast.LENGTH_SHORT).show();
    }
}
