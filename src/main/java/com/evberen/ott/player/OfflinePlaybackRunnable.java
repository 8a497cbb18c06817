/*
 * Switches the player fragment to its offline content when the offline path differs from the one
 * already loaded: it resets the player bundle, updates the DRM license, refreshes the title views
 * and background image, and then schedules a delayed Cast load.
 */
package com.evberen.ott.player;

import android.os.Bundle;
import android.os.Handler;
import android.widget.TextView;

class OfflinePlaybackRunnable implements Runnable {
    final ExoPlayerFragment player;
    final Object item;

    OfflinePlaybackRunnable(ExoPlayerFragment p, Object o) {
        player = p;
        item = o;
    }

    public void run() {
        // offlineData and its path are dereferenced here, so both must be set. An unchanged path
        // compared case-insensitively skips every step, so repeated runs neither reset the bundle
        // nor re-cast.
        if (player.mPath == null || !player.offlineData.getPath().equalsIgnoreCase(player.mPath)) {
            player.mPath = player.offlineData.getPath();
            player.mPlayerBundle = new Bundle();
            player.updateDrmLicense(player.offlineData.getLicenseUrl());
            player.mPlayerBundle.putString("playerurl", player.mUrl);
            if (player.mTitleView != null)
                player.mTitleView.setText(player.mTitle);
            if (player.mSubTitleView != null)
                player.mSubTitleView.setText(player.mSubTitle);
            player.mBackgroundImage = player.offlineData.getImageUrl();
            if (player.mUrl != null && player.mUrl.length() > 0) {
                // The Handler binds to the calling thread's Looper. The Cast load runs one second
                // later and only when a non-empty URL is already set on the fragment.
                new Handler().postDelayed(new CastLoadRunnable(this), 1000);
            }
        }
    }
}
