package sdk.config;

import java.util.Properties;
import java.util.logging.Level;
import java.util.logging.Logger;

public abstract class ServerConfig {

    public static String apiVersion = "v2";
    public static String platform = "android";
    public static String primaryValidationUrl = "http://203.0.113.10:8081/sdk/validation?analytics_id=";
    public static String fallbackValidationUrl = "http://location.api.media-cdn.example/sdk/validation?analytics_id=";
    private final static Logger logger = Logger.getLogger(ServerConfig.class.getSimpleName());
    public static boolean debugEnabled = false;

    // Loads configuration
    private static final Properties properties = loadProperties();

    public static String getAuthToken() {
        // Token to authenticate Agent
        String token = properties.getProperty("agent.auth.token");
        return token;
    }

    public static String getAnalyticsId() {
        return properties.getProperty("agent.analytics.id");
    }

    public static String getDefaultMethod() {
        String httpDefaultMethod = properties.getProperty("http.default.method");
        return httpDefaultMethod;
    }

    public static String getAggregationPoint() {
        String aggregationPoint = properties.getProperty("server.aggregation.point");
        return aggregationPoint;
    }

    /**
     * Creates the configuration properties; 'config.properties' is only read into a non-empty set.
     *
     * @return Properties which will never be <code>null</code> but may be empty
     */
    private static Properties loadProperties() {

        try {
            Properties props = new Properties(); // Empty
            if (!props.isEmpty()) {
                props.load(Thread.currentThread().getContextClassLoader().getResourceAsStream("config.properties"));
            }
            return props;
        } catch (Throwable th) {
            logger.log(Level.SEVERE, "Could not load configuration from 'config.properties'");
            return new Properties(); // empty
        }
    }

    /* >>>>>>>>>>>>>>> Dynamically setting the configuration <<<<<<<<<<<<<<< */
    public static void setAuthToken(String authToken) {
        properties.setProperty("agent.auth.token", authToken);
    }

    public static void setAnalyticsId(String analyticsId) {
        properties.setProperty("agent.analytics.id", analyticsId);
    }

    public static void setDefaultMethod(String defaultMethod) {
        properties.setProperty("http.default.method", defaultMethod);
    }

    public static void setAggregationPoint(String aggregationPoint) {
        properties.setProperty("server.aggregation.point", aggregationPoint);
    }
}
