package com.evberen.ott.interfaces;

/**
 * Progress of an offline download started through the player's DownloadTracker.
 */
public interface VideoDownloadCallBack {
    void onDownloadedCompleted(boolean completed, boolean inProgress, String path);
}
