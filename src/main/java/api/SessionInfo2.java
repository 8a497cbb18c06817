package api;

/**
 * The analytics session PrineNix reports under: its key, the collector url and the heartbeat rate
 * in seconds.
 */
public interface SessionInfo2 {
    String getSessionKey();

    String getCollectorUrl();

    Long getHeartbeatRate();
}
