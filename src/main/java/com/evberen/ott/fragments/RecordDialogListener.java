/*
 * Receives the answer from the record confirmation dialog. Any non-zero code shows progress and
 * asks the media catalog manager to update the recording for the record button's channel, sending
 * the action as the string "1" to start or "0" to stop. RecordUpdateCallback handles the reply,
 * and code 0 does nothing.
 */
package com.evberen.ott.fragments;

import com.evberen.ott.OTTApplication;
import com.evberen.ott.utils.SdkProvider;

import java.util.HashMap;

import app.callbacks.ItemClickListener;

class RecordDialogListener implements ItemClickListener {
    final int recordAction;
    final RecordClickListener recordClickListener;

    RecordDialogListener(RecordClickListener recordClickListener, int recordAction) {
        this.recordClickListener = recordClickListener;
        this.recordAction = recordAction;
    }

    @Override
    public void itemClicked(boolean isClicked, int code, int position) {
    }

    @Override
    public void itemClicked(boolean isClicked, int code, HashMap data) {
        if (code != 0) {
            this.recordClickListener.fragment.setProgressVisible(true);
            // buttonRecord is read again here, so it must still be set when the user answers the
            // dialog.
            SdkProvider.accessor.initMediaCatalogManager(OTTApplication.getCurrentContext()).updateRecording("3", this.recordClickListener.fragment.buttonRecord.getChannelId(), "" + this.recordAction, new RecordUpdateCallback(this));
        }
    }
}
