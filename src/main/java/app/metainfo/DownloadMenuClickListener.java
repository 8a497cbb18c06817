/*
 * Handles item clicks from a download options menu shown for a meta info fragment. Every
 * index-based click dismisses that fragment's download manager. Index 1 also posts a
 * CancelDownloadRunnable 100 ms later, which reads the fragment and activity fields kept here.
 */
package app.metainfo;

import android.os.Handler;

import com.evberen.ott.MainActivity;
import com.evberen.ott.OTTApplication;

import java.util.HashMap;

import app.callbacks.ItemClickListener;
import com.evberen.ott.player.detail.MetaInfoFragment;

class DownloadMenuClickListener implements ItemClickListener {

    final MainActivity activity;
    final MetaInfoFragment fragment;

    DownloadMenuClickListener(final MetaInfoFragment fragment, final MainActivity activity) {
        this.fragment = fragment;
        this.activity = activity;
    }

    @Override
    public void itemClicked(boolean movePreviousTab, int itemIndex, HashMap itemElements) {
        if (itemIndex == 1) {
            MetaInfoFragment.getDownloadManager(fragment)
                    .dismiss(OTTApplication.appContext);

            // The no-argument Handler uses the calling thread's looper, so the cancel and its
            // toast run on that thread after the dismissal.
            new Handler().postDelayed(new CancelDownloadRunnable(this),
                    100);

        } else
            MetaInfoFragment.getDownloadManager(fragment)
                    .dismiss(OTTApplication.appContext);
    }

    /**
     * The id-based click variant does nothing.
     */
    @Override
    public void itemClicked(boolean movePreviousTab, int itemIndex, int itemId) {

    }

}
