/*
 * Holds an analytics event name with an ordered parameter map whose first entry is the creation
 * time in milliseconds, followed by the caller's pairs.
 */
package app.analytics;

import com.evberen.ott.events.Ott_EventContextKeys;

import java.util.LinkedHashMap;
import java.util.Map;

public final class EventData {
  private final String name;
  private final Map params; // key : value pair

  private EventData(Map params, String name) {
    this.params = params;
    this.name = name;
  }

  public static EventData create(Map map, String name) {
    EventData data = new EventData(new LinkedHashMap(), name);
    data.params.put(Ott_EventContextKeys.EVENT_OCCURENCE_TIME.getParamKey(), String.valueOf(System.currentTimeMillis()));
    // Caller entries go in after the timestamp, so a caller key equal to the time key replaces its
    // value but keeps its first position.
    data.params.putAll(map);
    return data;
  }

  public Map getParams() {
    return this.params;
  }

  public String getName() {
    return name;
  }
}
