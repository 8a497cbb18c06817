/*
 * Runs the delayed half of a download cancel: it cancels the offline download found for the
 * listener's fragment through the listener's activity, then shows a long toast.
 */
package app.metainfo;

import android.widget.Toast;
import com.evberen.ott.player.detail.MetaInfoFragment;

class CancelDownloadRunnable implements Runnable {

    final DownloadMenuClickListener listener;

    CancelDownloadRunnable(final DownloadMenuClickListener callback) {
        listener = callback;
    }

    @Override
    public void run() {
        listener.activity.cancelOfflineDownload(MetaInfoFragment.findDownloadDataStatic(listener.fragment));
        Toast.makeText(listener.fragment.getActivity(), "Downloading is canceled", Toast.LENGTH_LONG).show();
    }

}
