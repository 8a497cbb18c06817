package com.evberen.ott.interfaces;

/**
 * Answer of ExoPlayerFragment.checkPlayingSameContent: true when that content is playing.
 */
public interface OfflinePlayingCallBack {
    void onPlayingSameContent(boolean isSameContent);
}
