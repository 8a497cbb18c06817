package com.evberen.ott.enums;

/**
 * Why the player reports its stream session: at the start of playback or on a periodic poll.
 */
public enum ConcurrentStreamStatus {
    START,
    POLL
}
