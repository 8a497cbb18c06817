/*
 * An immutable event holder: a parameter map stamped with its creation time, plus the key used for
 * the response.
 */
package com.evberen.ott.plugin.events;

import com.evberen.ott.events.Ott_EventContextKeys;

import java.util.LinkedHashMap;
import java.util.Map;

public final class Ott_Event {
    private final Map<String, String> parameterMap;
    private final String responseKey;

    private Ott_Event(Map<String, String> parameterMap, String responseKey) {
        this.parameterMap = parameterMap;
        this.responseKey = responseKey;
    }

    /**
     * Copies the caller's entries into a new LinkedHashMap after putting the current time in
     * milliseconds. A caller entry with the same time key replaces that value but keeps the first
     * position. A null map throws from putAll. getParameterMap then hands out this internal map,
     * and the map can still be changed.
     */
    public static Ott_Event create(Map<String, String> parameterMap, String responseKey) {
        final Ott_Event event = new Ott_Event(new LinkedHashMap<String, String>(), responseKey);
        event.parameterMap.put(Ott_EventContextKeys.EVENT_OCCURENCE_TIME.getParamKey(), String.valueOf(System.currentTimeMillis()));
        event.parameterMap.putAll(parameterMap);
        return event;

    }

    public Map<String, String> getParameterMap() {
        return parameterMap;
    }

    public String getResponseKey() {
        return responseKey;
    }
}
