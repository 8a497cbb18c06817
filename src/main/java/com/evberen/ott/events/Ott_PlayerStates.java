package com.evberen.ott.events;

/**
 * The type Player states.
 *
 */
public enum Ott_PlayerStates {
    /**
     * Idle player states.
     */
    IDLE,
    /**
     * Initialized player states.
     */
    INITIALIZED,
    /**
     * Preparing player states.
     */
    PREPARING,
    /**
     * Prepared player states.
     */
    PREPARED,
    /**
     * Started player states.
     */
    STARTED,
    /**
     * Playing player states.
     */
    PLAYING,
    /**
     * Paused player states.
     */
    PAUSED,
    /**
     * Resumed player states.
     */
    RESUMED,
    /**
     * Seeking player states.
     */
    SEEKING,
    /**
     * Seeked player states.
     */
    SEEKED,
    /**
     * Playback completed player states.
     */
    PLAYBACK_COMPLETED,
    /**
     * Stopped player states.
     */
    STOPPED,
    /**
     * Buffering player states.
     */
    BUFFERING,
    /**
     * Error player states.
     */
    ERROR,
    /**
     * Buffering complete player states.
     */
    BUFFERING_COMPLETE
}
