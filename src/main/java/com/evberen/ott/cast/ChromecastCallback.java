package com.evberen.ott.cast;

/**
 * Told by the expanded cast controls that the cast item finished playing.
 */
public interface ChromecastCallback {
    void onPlaybackCompleted();
}
