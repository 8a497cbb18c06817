/*
 * Handles a click on a recording action for a card that HomeFragment shows. The map variant of
 * itemClicked shows HomeFragment's progress and asks the media catalog manager to update the
 * recording. It passes a RecordingUpdateCallback, which reads this listener's fields back when the
 * result arrives.
 */
package com.evberen.ott.fragments;

import android.view.View;

import com.evberen.ott.OTTApplication;
import com.evberen.ott.utils.SdkProvider;
import com.evberen.ottsdk.model.Card;

import java.util.HashMap;

import app.callbacks.ItemClickListener;

class RecordingItemListener implements ItemClickListener {
    final HomeFragment homeFragment;
    final String recordingId;
    final int recordingState;
    final View statusView;
    final Card card;

    RecordingItemListener(HomeFragment homeFragment, String recordingId, int recordingState, View statusView, Card card) {
        this.homeFragment = homeFragment;
        this.recordingId = recordingId;
        this.recordingState = recordingState;
        this.statusView = statusView;
        this.card = card;
    }

    @Override
    public void itemClicked(boolean status, int id, int position) {
    }

    @Override
    public void itemClicked(boolean status, int id, HashMap map) {
        // An id of 0 ends the click without sending a request.
        if (id == 0) {
            return;
        }
        homeFragment.setProgressVisible(true);
        SdkProvider.accessor.initMediaCatalogManager(OTTApplication.getCurrentContext()).updateRecording(recordingId, new RecordingUpdateCallback(this));
    }
}
