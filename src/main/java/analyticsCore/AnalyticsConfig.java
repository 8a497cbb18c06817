package analyticsCore;

/**
 * Settings of the player analytics: the server the events go to (base URL, session key, request
 * method), the analytics id, the version and OS names sent with each event, and whether the
 * trackers log.
 */
public class AnalyticsConfig {
    public static boolean logsDisabled = true;
    public static String analyticsVersion = "1.0";
    public static String osName = "Android";

    private static String analyticsId = "";
    private static String baseUrl = "";
    private static String sessionKey = "";
    private static String requestMethod = "POST";

    public static void setAnalyticsId(String id) {
        analyticsId = id;
    }

    public static String getAnalyticsId() {
        return analyticsId;
    }

    public static void setBaseUrl(String url) {
        baseUrl = url;
    }

    public static String getServerUrl() {
        return baseUrl;
    }

    public static void setSessionKey(String key) {
        sessionKey = key;
    }

    public static String getSessionKey() {
        return sessionKey;
    }

    public static void setRequestMethod(String method) {
        requestMethod = method;
    }

    public static String getRequestMethod() {
        return requestMethod;
    }
}
