/*
 * Broadcast receiver behind the download notification's Cancel action, which removes active
 * offline downloads through the app's DownloadTracker. When the intent carries a FOREGROUND_URI,
 * only the tracked entry whose target path matches that URI is removed. Otherwise every tracked
 * entry is removed. The URI is kept in a static field so that cancelActiveDownloads, which is
 * static and also public, reads the value the last broadcast set.
 */
package com.evberen.ott.player.offlinedownload;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.SparseArray;

import com.evberen.ott.OTTApplication;

import app.download.DownloadTracker;

public class CancelDownloadBroadCastReceiver extends BroadcastReceiver {
    private boolean servicesComing = false;
    /**
     * Shared across calls: an empty value means remove everything, and after a match it is reset
     * to empty; with no match it stays set for the next call.
     */
    private static String pendingForegroundUri = "";

    @Override
    public void onReceive(Context context, Intent intent) {
        Bundle arg = intent.getBundleExtra("NOTIFICATION_DATA");
        // Intents without the NOTIFICATION_DATA bundle are ignored, so nothing is cancelled.
        if (arg != null) {
            servicesComing = arg.containsKey("SERVICES_COMING_NOTIFICATION") ? arg.getBoolean("SERVICES_COMING_NOTIFICATION") : false;
            pendingForegroundUri = intent.hasExtra("FOREGROUND_URI") ? intent.getStringExtra("FOREGROUND_URI") : "";
            cancelActiveDownloads();
        }
    }

    public static void cancelActiveDownloads() {
        OTTApplication application = OTTApplication.getInstance();
        DownloadTracker downloadManager = application.getDownloadTracker();
        try {
            SparseArray<OfflineDownloadData> downloadDataMap = DownloadTracker.offlineDataByHash;
            if (downloadDataMap == null || downloadDataMap.size() <= 0)
                return;
            int size = downloadDataMap.size();
            // Example: with pendingForegroundUri "x" and entries whose paths are "y" then "X", the
            // first is skipped, the second matches ignoring case, is removed, and the loop stops.
            for (int i = 0; i < size; i++) {
                if (downloadManager != null) {
                    // Each removal is wrapped separately so that one failing entry does not stop
                    // the others from being removed.
                    try {
                        if (pendingForegroundUri.trim().isEmpty())
                            downloadManager.removeDownload(downloadDataMap.valueAt(i));
                        else {
                            if (downloadDataMap.valueAt(i).getTargetPath().equalsIgnoreCase(pendingForegroundUri)) {
                                downloadManager.removeDownload(downloadDataMap.valueAt(i));
                                pendingForegroundUri = "";
                                break;
                            }
                        }
                    } catch (Exception e) {
                    }
                }
            }
        } catch (Exception e) {
        }
    }
}
