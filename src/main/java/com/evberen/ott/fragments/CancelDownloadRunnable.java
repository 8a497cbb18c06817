/*
 * Cancels the details fragment's offline download through the main activity, then tells the user
 * so in a long toast.
 */
package com.evberen.ott.fragments;

import android.widget.Toast;

class CancelDownloadRunnable implements Runnable {
    final OfflineDownloadListener listener;

    CancelDownloadRunnable(OfflineDownloadListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        // The activity and the fragment are both reached through the listener that created this
        // runnable.
        this.listener.activity.cancelOfflineDownload(DetailsFragment.getOfflineDownloadData(this.listener.fragment));
        Toast.makeText(this.listener.fragment.getActivity(), "Downloading is canceled", Toast.LENGTH_LONG).show();
    }
}
