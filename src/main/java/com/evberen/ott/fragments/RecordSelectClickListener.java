/*
 * Click handler that reads the clicked view's tag as a RecordModel, stores it in slot 0 of a
 * caller-supplied array, then logs that record's value.
 */
package com.evberen.ott.fragments;

import android.view.View;

import com.evberen.ott.models.RecordModel;
import com.evberen.ott.utils.CustomLog;

class RecordSelectClickListener implements View.OnClickListener {
        /**
         * The creator's array, which the creator reads slot 0 of to get the current choice.
         */
        private final RecordModel[] val$selectedRecordModel;

        RecordSelectClickListener(final RecordModel[] selectedRecordModel) {
            this.val$selectedRecordModel = selectedRecordModel;
        }

        public void onClick(View view) {
            RecordModel tag = (RecordModel)view.getTag();
            this.val$selectedRecordModel[0] = tag;
            CustomLog.e("TAG", "onClick" + tag.getValue());
        }
    }
