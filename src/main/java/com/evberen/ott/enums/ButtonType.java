package com.evberen.ott.enums;

/**
 * The action a card or bottom-sheet button stands for; passed along with the pressed button.
 */
public enum ButtonType {
    NONE,
    WATCH_NOW,
    RESUME,
    START_OVER,
    WATCH_EPISODE,
    BROWSE_EPISODES,
    TRAILER,
    SUBSCRIBE,
    UPGRADE,
    SIGNIN,
    RECORD,
    DELETE_RECORD,
    DELETE_RECORD_FROM_VIEWALL
}
