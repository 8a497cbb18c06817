package app.callbacks;

import com.evberen.ott.player.offlinedownload.OfflineDownloadData;

/**
 * Told by DownloadUtils.deleteOfflineDownload when one offline download was deleted (or failed
 * to be); position is -1 for a batch delete, where data names the deleted item.
 */
public interface DeleteProgressListener {
    void onDeleted(String uniqueId, boolean deletionSuccess, int position, OfflineDownloadData data);
}
