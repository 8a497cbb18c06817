/*
 * Records which radio option was clicked by storing the view's tagged RecordModel in the slot
 * shared with SubmitClickListener, which sends it on submit.
 */
package com.evberen.ott.fragments;

import android.view.View;

import com.evberen.ott.models.RecordModel;

class RecordSelectListener implements View.OnClickListener {

    final FormLoadCallback formLoadCallback;
    final RecordModel[] models;

    RecordSelectListener(FormLoadCallback formLoadCallback, RecordModel[] models) {
        this.formLoadCallback = formLoadCallback;
        this.models = models;
    }

    @Override
    public void onClick(View v) {
        RecordModel selectedModel = (RecordModel) v.getTag();
        models[0] = selectedModel;
    }
}
