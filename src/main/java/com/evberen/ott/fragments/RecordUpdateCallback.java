/*
 * Handles the server reply to a recording change. On success it hides progress, flips the record
 * button's recorded flag, marks the activity's section, EPG and list data for refresh, updates the
 * recording state and the cache entry for the page path, then disables the REST cache and reloads
 * the page. On failure it hides progress and shows the error message while the activity is still
 * running.
 */
package com.evberen.ott.fragments;

import android.text.TextUtils;
import android.widget.Toast;

import com.evberen.ott.MainActivity;
import com.evberen.ott.OTTApplication;
import com.evberen.ottsdk.managers.MediaCatalog.MediaCatalogManager;
import com.evberen.ottsdk.rest.network.RestAdapter;

class RecordUpdateCallback implements MediaCatalogManager.MediaCatalogCallback {
    final RecordDialogListener listener;

    RecordUpdateCallback(RecordDialogListener recordDialogListener) {
        this.listener = recordDialogListener;
    }

    public void onRecordUpdated(String data) {
        DetailsFragment contentDetailsFragment = this.listener.recordClickListener.fragment;
        contentDetailsFragment.setProgressVisible(false);
        // The flag is flipped locally and not read from the reply; the data string is not used.
        contentDetailsFragment.buttonRecord.setIsRecorded(!contentDetailsFragment.buttonRecord.getIsRecorded());
        MainActivity mainActivity = (MainActivity) contentDetailsFragment.getActivity();
        if (mainActivity != null) {
            mainActivity.doSectionsRefresh = true;
            mainActivity.doEPGCacheRefresh = true;
            mainActivity.doListRefresh = true;
        }
        // The cache value for the page path follows the action that was sent: 0 after a stop, 1
        // after a start.
        if (this.listener.recordAction == 0) {
            contentDetailsFragment.setRecordingState(true);
            if (OTTApplication.getInstance().getCacheMap() != null) {
                OTTApplication.getInstance().getCacheMap().put(DetailsFragment.getContentPage(contentDetailsFragment).getPageInfo().getPath(), 0);
            }
        } else {
            contentDetailsFragment.setRecordingState(false);
            if (OTTApplication.getInstance().getCacheMap() != null) {
                OTTApplication.getInstance().getCacheMap().put(DetailsFragment.getContentPage(contentDetailsFragment).getPageInfo().getPath(), 1);
            }
        }
        // The REST cache is turned off before refreshPage so that the reload does not return the
        // cached page.
        RestAdapter.enableCache(false);
        contentDetailsFragment.refreshPage();
    }

    @Override
    public void onFailure(com.evberen.ottsdk.model.Error error) {
        DetailsFragment contentDetailsFragment = this.listener.recordClickListener.fragment;
        contentDetailsFragment.setProgressVisible(false);
        if (contentDetailsFragment.getActivity() != null && !contentDetailsFragment.getActivity().isFinishing()) {
            // A message that is blank after trimming shows no toast.
            if (!TextUtils.isEmpty(error.getMessage().trim())) {
                Toast.makeText(contentDetailsFragment.getActivity(), error.getMessage(), Toast.LENGTH_LONG).show();
            }
        }
    }

    @Override
    public void onSuccess(Object obj) {
        // The result is cast to String, so any other type fails with ClassCastException.
        onRecordUpdated((String) obj);
    }
}
