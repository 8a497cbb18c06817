package com.evberen.ott.interfaces;

import com.evberen.ott.utils.DownloadUtils;
import com.evberen.ott.player.offlinedownload.OfflineDownloadData;

/**
 * Told by DownloadUtils.deleteIntoOfflineDB when one offline item was deleted (or failed to be).
 */
public interface OfflineItemDeleteCallbacks {
    void OfflineItemDeleted(String id, boolean status, int position, OfflineDownloadData downloadData);
}
