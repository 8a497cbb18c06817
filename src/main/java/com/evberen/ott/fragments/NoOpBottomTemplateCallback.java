/*
 * Receives the bottom template fetched after a record change outside the TV guide and discards it.
 * Success and failure both leave the dialog unchanged.
 */
package com.evberen.ott.fragments;

import com.evberen.ottsdk.managers.MediaCatalog.MediaCatalogManager;
import com.evberen.ottsdk.model.BottomTemplateInfo;

class NoOpBottomTemplateCallback implements MediaCatalogManager.MediaCatalogCallback {

    final RecordFormCallback recordFormCallback;

    NoOpBottomTemplateCallback(RecordFormCallback recordFormCallback) {
        this.recordFormCallback = recordFormCallback;
    }

    public void ignoreResult(BottomTemplateInfo ignored) {
        // The result is not used.
    }

    @Override
    public void onSuccess(Object data) {
        // The cast still runs, so the result must be a BottomTemplateInfo or null.
        ignoreResult((BottomTemplateInfo) data);
    }

    @Override
    public void onFailure(com.evberen.ottsdk.model.Error error) {
    }
}
