/*
 * Receives the result of a recording update started by RecordingItemListener and reflects it on
 * HomeFragment. It hides the progress, shows a toast for any non-blank message, rewrites the
 * status view label, records the new state in the application cache keyed by the card's target
 * path, and asks MainActivity to refresh its pager.
 */
package com.evberen.ott.fragments;

import android.text.TextUtils;
import android.widget.TextView;
import android.widget.Toast;

import com.evberen.ott.MainActivity;
import com.evberen.ott.OTTApplication;
import com.evberen.ott.utils.DownloadUtils;
import com.evberen.ottsdk.managers.MediaCatalog.MediaCatalogManager;

class RecordingUpdateCallback implements MediaCatalogManager.MediaCatalogCallback {
    final RecordingItemListener itemListener;

    RecordingUpdateCallback(RecordingItemListener itemListener) {
        this.itemListener = itemListener;
    }

    /**
     * refreshPager runs after every successful result while the fragment is attached, including a blank message or a
     * recordingState other than 0 or 1.
     */
    public void onUpdateResult(String message) {
        itemListener.homeFragment.setProgressVisible(false);
        if (!TextUtils.isEmpty(message.trim()) && itemListener.homeFragment.getActivity() != null)
            Toast.makeText(itemListener.homeFragment.getActivity(), message, Toast.LENGTH_LONG).show();

        // State 1 writes the button text for code 41 and caches 1; state 0 writes the text for
        // code 40 and caches 0. The status view must be a TextView, or the cast throws.
        if (itemListener.recordingState == 1) {
            ((TextView) itemListener.statusView).setText(DownloadUtils.getRecordButtonText(41));
            if (OTTApplication.getInstance().getCacheMap() != null) {
                OTTApplication.getInstance().getCacheMap().put(itemListener.card.getTarget().getPath(), 1);
            }
        } else if (itemListener.recordingState == 0) {
            ((TextView) itemListener.statusView).setText(DownloadUtils.getRecordButtonText(40));
            if (OTTApplication.getInstance().getCacheMap() != null) {
                OTTApplication.getInstance().getCacheMap().put(itemListener.card.getTarget().getPath(), 0);
            }
        }
        if (itemListener.homeFragment.getActivity() != null)
            ((MainActivity) itemListener.homeFragment.getActivity()).refreshPager();
    }

    @Override
    public void onFailure(com.evberen.ottsdk.model.Error error) {
        itemListener.homeFragment.setProgressVisible(false);
        // A failure only hides the progress and shows a toast; the label and the cache keep their
        // old values.
        if (!TextUtils.isEmpty(error.getMessage().trim()) && itemListener.homeFragment.getActivity() != null)
            Toast.makeText(itemListener.homeFragment.getActivity(), error.getMessage(), Toast.LENGTH_LONG).show();
    }

    @Override
    public void onSuccess(Object result) {
        // The success result must be the message String; any other type throws ClassCastException
        // here.
        onUpdateResult((String) result);
    }
}
