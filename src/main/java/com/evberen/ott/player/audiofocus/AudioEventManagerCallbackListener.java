package com.evberen.ott.player.audiofocus;

/**
 * Commands AudioEventManager sends to the player as audio focus and the audio sink change.
 */
public interface AudioEventManagerCallbackListener {
    void CommandCreate();

    void CommandPlay();

    void CommandPause();

    void CommandVolume(float volume);

    void CommandRelease(boolean hasLostAudioFocus);
}
