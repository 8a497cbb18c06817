/*
 * Sends the fragment's current media to the active Cast session, reading each player field when it
 * runs rather than when it is constructed.
 */
package com.evberen.ott.player;

import com.google.android.gms.cast.framework.CastSession;
import com.evberen.ott.utils.ChromeCastUtils;

class CastLoadRunnable implements Runnable {
    final OfflinePlaybackRunnable playback;

    CastLoadRunnable(OfflinePlaybackRunnable r) {
        playback = r;
    }

    public void run() {
        // The start position is always 0L, so the remote player begins from the start, and the
        // item carried by the enclosing OfflinePlaybackRunnable is passed through unchanged.
        ChromeCastUtils.loadRemoteMedia(
                playback.player.mc.getSessionManager().getCurrentCastSession(),
                playback.player.mUrl,
                playback.player.mBackgroundImage,
                0L,
                playback.player.mTitle,
                playback.player.mSubTitle,
                playback.player.previewDuration,
                playback.player.licenseUrl,
                playback.item,
                playback.player.metaDataId,
                playback.player.licensePlayReadyUrl,
                playback.player.mUrlPlayReady,
                playback.player.mAesSession,
                playback.player.mAesToken,
                playback.player.chromecastJson);
    }
}
