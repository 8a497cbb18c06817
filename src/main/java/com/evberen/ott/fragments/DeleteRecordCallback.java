/*
 * Finishes a record deletion once the bottom template has been fetched again. On both success and
 * failure, the shared action listener is told of a deletion. The dialog then closes unless the
 * second colon-separated part of the record value starts with "0". The fragment and action button
 * are reached through the RecordFormCallback that started the fetch.
 */
package com.evberen.ott.fragments;

import app.callbacks.ActionCallback;

import com.evberen.ott.MainActivity;
import com.evberen.ott.enums.ButtonType;
import com.evberen.ottsdk.managers.MediaCatalog.MediaCatalogManager;
import com.evberen.ottsdk.model.BottomTemplateInfo;

class DeleteRecordCallback implements MediaCatalogManager.MediaCatalogCallback {
    final /* synthetic */ RecordFormCallback recordFormCallback;
    final /* synthetic */ String secondPart;

    DeleteRecordCallback(RecordFormCallback recordFormCallback, String secondPart) {
        this.recordFormCallback = recordFormCallback;
        this.secondPart = secondPart;
    }

    /**
     * The template argument is not read, so success and failure take the same path.
     */
    public void handleDeleteResult(BottomTemplateInfo templateInfo) {
        ActionCallback listener = BottomRenderingDialogFragment.actionListener;
        if (listener != null) {
            MainActivity mainActivity = (MainActivity) BottomRenderingDialogFragment.getHostActivity(recordFormCallback.submitListener.formRenderCallback.fragment);
            // The event type follows the host activity's bottom bar: DELETE_RECORD when it is
            // visible, DELETE_RECORD_FROM_VIEWALL when it is not.
            if (mainActivity.isBottomBarVisible()) {
                listener.onAction(
                        recordFormCallback.submitListener.formRenderCallback.actionButton,
                        null,
                        ButtonType.DELETE_RECORD
                );
            } else {
                listener.onAction(
                        recordFormCallback.submitListener.formRenderCallback.actionButton,
                        null,
                        ButtonType.DELETE_RECORD_FROM_VIEWALL
                );
            }
        }
        // For example, secondPart "3" closes the dialog while "0" leaves it open; the listener has
        // been told in both cases.
        if (!secondPart.startsWith("0")) {
            recordFormCallback.submitListener.formRenderCallback.fragment.dismiss();
        }
    }

    @Override
    public void onSuccess(Object result) {
        handleDeleteResult((BottomTemplateInfo) result);
    }

    /**
     * The recording is already stopped when the fetch fails, so the listener is still told to
     * delete and the dialog may close, without the template.
     */
    @Override
    public void onFailure(com.evberen.ottsdk.model.Error error) {
        handleDeleteResult(null);
    }
}
