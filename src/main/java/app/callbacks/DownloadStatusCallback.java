package app.callbacks;

/**
 * Progress of an offline download started through DownloadTracker: called while it is queued or
 * running (completed false, inProgress true) and once it is stored (completed true).
 */
public interface DownloadStatusCallback {
    void onDownloadStatusChanged(boolean completed, boolean inProgress, String path);
}
