package com.evberen.ott.events;

import com.evberen.ott.plugin.intf.Ott_JSONKey;

/**
 * The enum Global context keys.
 */
public enum Ott_GlobalContextKeys implements Ott_JSONKey {
    /**
     * Agent context global context keys.
     */
    AGENT_CONTEXT("gctx"),
    /**
     * Usage agent global context keys.
     */
    USAGE_AGENT("1"),
    /**
     * Analytics agent global context keys.
     */
    ANALYTICS_AGENT("2");

    private final String paramKey;


    Ott_GlobalContextKeys(String paramKey) {
        this.paramKey = paramKey;
    }

    /**
     * Parse event context keys.
     *
     * @param param the param
     * @return the event context keys
     */
    public static Ott_EventContextKeys parse(String param) {


        // Scans Ott_EventContextKeys rather than this enum, returning the first constant whose key
        // equals param exactly, case included.
        Ott_EventContextKeys[] keysArrays = Ott_EventContextKeys.values();

        for (Ott_EventContextKeys keys : keysArrays) {

            if (keys.getParamKey().equals(param)) {
                return keys;
            }

        }
        // No matching key gives null, so callers must check before use.
        return null;
    }

    @Override
    public String getParamKey() {
        return paramKey;
    }

}
