/*
 * Holds mutable static defaults for a heartbeat event's name, endpoint and version.
 */
package heartbeat;

public abstract class HeartbeatConfig {

    public static String heartbeatEvent ="heartbeat";
    public static String endpointName ="endpint";
    public static int heartbeatVersion =1;

}
