/*
 * Stores the clicked radio option's tagged RecordModel in the one-slot array shared by a rendered
 * form, and logs the option's value.
 */
package com.evberen.ott.fragments;

import android.view.View;

import com.evberen.ott.models.RecordModel;
import com.evberen.ott.utils.Logger2;

class RecordSelectLogListener implements View.OnClickListener {
    final FormRenderCallback formRenderCallback;
    final RecordModel[] models;

    RecordSelectLogListener(FormRenderCallback formRenderCallback, RecordModel[] models) {
        this.formRenderCallback = formRenderCallback;
        this.models = models;
    }

    @Override
    public void onClick(View v) {
        // The tag must be a RecordModel, or the cast fails.
        RecordModel model = (RecordModel) v.getTag();
        models[0] = model;
        Logger2.log("TAG", "onClick" + model.getValue());
    }
}
