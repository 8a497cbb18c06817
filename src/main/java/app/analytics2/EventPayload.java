/*
 * Pairs an optional event name with an ordered parameter map. create builds a new LinkedHashMap
 * and first stores the current time in milliseconds under the occurrence-time key, so that key
 * comes first in iteration. A caller parameter with the same key overwrites the time value but
 * keeps its first position. getParams returns that same map, not a copy.
 */
package app.analytics2;

import androidx.annotation.Nullable;

import com.evberen.ott.events.Ott_EventContextKeys;

import java.util.LinkedHashMap;
import java.util.Map;

public final class EventPayload {
    private final Map<String, String> params;
    @Nullable
    private final String eventName;

    private EventPayload(Map<String, String> params, @Nullable String eventName) {
        this.params = params;
        this.eventName = eventName;
    }

    public static EventPayload create(Map<String, String> params, @Nullable String eventName) {
        EventPayload payload = new EventPayload(new LinkedHashMap<>(), eventName);
        payload.params.put(Ott_EventContextKeys.EVENT_OCCURENCE_TIME.getParamKey(), String.valueOf(System.currentTimeMillis()));
        payload.params.putAll(params);
        return payload;
    }

    public Map<String, String> getParams() {
        return params;
    }

    public String getEventName() {
        return eventName;
    }
}
