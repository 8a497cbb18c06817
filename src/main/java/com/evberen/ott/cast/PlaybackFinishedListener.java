package com.evberen.ott.cast;

/**
 * Told by the cast controls that remote playback finished.
 */
public interface PlaybackFinishedListener {
    void onPlaybackFinished();
}
