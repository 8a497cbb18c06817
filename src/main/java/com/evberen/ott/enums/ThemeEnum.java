package com.evberen.ott.enums;

/**
 * App theme choices, stored as their int value under the theme preference. A missing preference
 * reads as 0, which is the system default.
 */
public enum ThemeEnum {
    SYSTEM_DEFAULT_THEME(0),
    LIGHT_THEME(1),
    DARK_THEME(2);

    private final int value;

    ThemeEnum(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
