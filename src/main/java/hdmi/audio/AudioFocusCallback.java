package hdmi.audio;

public interface AudioFocusCallback {

    void startPlayback();

    void pausePlayback();

    void resumePlayback();

    /**
     * Sets the playback volume, lowered while ducking and restored afterwards.
     *
     * @param newVolumeLevel new level to set the volume to. Range 0.0 and 1.0 (max)
     */
    void setVolume(float newVolumeLevel);

    void setPlayWhenReady(boolean playWhenReady);
}
