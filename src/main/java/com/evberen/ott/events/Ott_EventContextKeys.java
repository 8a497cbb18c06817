/*
 * Lists playback and ad event codes plus a few event field names, each with a string key. parse
 * maps a key back to its constant.
 */
package com.evberen.ott.events;

public enum Ott_EventContextKeys {
    EVENT_TYPE("et"),
    EVENT_OCCURENCE_TIME("eot"),
    ERROR_REASON_CODE("erc"),
    SESSION_INIT("1"),
    PLAYERLOAD("2"),
    ADSTARTED("3"),
    ADSKIPED("4"),
    ADENDEDUSER("5"),
    ADENDED("6"),
    PLAYBACK_STARTED("7"),
    PLAYBACK_ENDUSER("8"),
    PLAYBACK_END("9"),
    SEEK("10"),
    BUFFER_START("11"),
    BUFFER_END("12"),
    PLAYBACK_PAUSE("13"),
    PLAYBACK_RESUME("14"),
    HEART_BEAT("15"),
    ERROR("16"),
    BITRATE("17"),
    AUDIOTRACK("19"),
    ERROR_STATE("-2"),
    IDLE_RESET("-1");

    private final String paramKey;

    Ott_EventContextKeys(String paramKey) {
        this.paramKey = paramKey;
    }


    /**
     * Scans the constants in declaration order and returns the first one whose key equals
     * paramKey, so parse("10") gives SEEK. An unknown key such as "18", or a null key, gives null.
     */
    public static Ott_EventContextKeys parse(String paramKey) {
        Ott_EventContextKeys type = null;
        Ott_EventContextKeys[] keys = Ott_EventContextKeys.values();
        for (Ott_EventContextKeys item : keys) {
            if (item.getParamKey().equals(paramKey)) {
                type = item;
                break;
            }
        }
        return type;
    }


    public String getParamKey() {
        return paramKey;
    }
}
