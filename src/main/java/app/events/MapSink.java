/*
 * Declares a single-method sink that receives one untyped Map per call.
 */
package app.events;

import java.util.Map;

public interface MapSink {
    void accept(Map data);
}
