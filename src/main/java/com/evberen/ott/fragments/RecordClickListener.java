/*
 * Handles clicks on the record button of a DetailsFragment. A signed-out user only gets a toast.
 * Otherwise, when the fragment has a record button, it builds a start or stop confirmation
 * formatted with the content id and opens a RECORD dialog whose RecordDialogListener carries the
 * chosen action.
 */
package com.evberen.ott.fragments;

import android.view.View;
import android.widget.Toast;

import com.ott.vodafoneplay.R;
import com.evberen.ott.OTTApplication;
import com.evberen.ott.enums.DialogType;
import com.evberen.ott.utils.Logger2;
import com.evberen.ott.utils.NavigationUtils;
import com.evberen.ott.utils.SdkProvider;
import com.evberen.ottsdk.model.PageButtons;

import java.util.HashMap;

class RecordClickListener implements View.OnClickListener {
    final DetailsFragment fragment;

    RecordClickListener(DetailsFragment contentDetailsFragment) {
        this.fragment = contentDetailsFragment;
    }

    @Override
    public void onClick(View view) {
        SdkProvider.Companion sdkAccessor = SdkProvider.accessor;
        // The sign-in check applies only when a preference manager exists; without one the flow
        // continues as if the user were signed in.
        if (sdkAccessor.initPreferenceManager(OTTApplication.getCurrentContext()) != null && sdkAccessor.initPreferenceManager(OTTApplication.getCurrentContext()).getLoggedUser() == null) {
            Toast.makeText(DetailsFragment.getChildManager(this.fragment), DetailsFragment.getChildManager(this.fragment).getResources().getString(R.string.recording_signin_toadd), Toast.LENGTH_LONG).show();
            return;
        }
        // 1 starts a recording, 0 stops it
        int recordAction = 1;
        PageButtons.Record record = this.fragment.buttonRecord;
        // Without a record button the click does nothing.
        if (record != null) {
            String message;
            // The current recorded state chooses the prompt: an item that is already recorded is
            // offered a stop.
            if (record.getIsRecorded()) {
                Logger2.log("DetailsFragment", "Channel object is recorded , showing stoprec");
                String confirmationFormat = this.fragment.getActivity().getResources().getString(R.string.channel_stoprecord_confirmation);
                // A null content id is formatted as an empty string.
                message = String.format(confirmationFormat, DetailsFragment.getContentId2(this.fragment) != null ? DetailsFragment.getContentId2(this.fragment) : "");
                recordAction = 0;
            } else {
                Logger2.log("DetailsFragment", "Channel object is not recorded , showing Record");
                String confirmationFormat = this.fragment.getActivity().getResources().getString(R.string.channel_record_confirmation);
                message = String.format(confirmationFormat, DetailsFragment.getContentId2(this.fragment) != null ? DetailsFragment.getContentId2(this.fragment) : "");
            }
            HashMap hashMap = new HashMap();
            // The dialog mode ("record" or "stoprecord") and the message text are handed to the
            // dialog under the keys msg2 and msg1.
            hashMap.put("msg2", recordAction != 0 ? "record" : "stoprecord");
            hashMap.put("msg1", message);
            NavigationUtils.showDialog(this.fragment.getActivity(), DialogType.RECORD, hashMap, new RecordDialogListener(this, recordAction));
        }
    }
}
