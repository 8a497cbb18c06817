package com.evberen.ott.interfaces;

import com.evberen.ott.player.offlinedownload.OfflineDownloadData;

/**
 * Told by UiUtils.deleteIntoOfflineDB when one offline item was deleted (or failed to be).
 */
public interface OfflineItemDeleteCallbacks {
    void OfflineItemDeleted(String id, boolean status, int position, OfflineDownloadData downloadData);
}
