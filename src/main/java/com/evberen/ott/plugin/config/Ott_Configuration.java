/*
 * Keeps the plugin's settings in one Properties object that is loaded once from config.properties
 * on the class path when the class initializes, together with mutable static flags and collector
 * URLs built from a base host plus COLLECTOR_END. The getters and setters read and write fixed
 * keys in that shared object, so a setter changes what every later getter returns.
 */
package com.evberen.ott.plugin.config;

import java.util.Properties;
import java.util.logging.Level;
import java.util.logging.Logger;

@SuppressWarnings("ALL")
public final class Ott_Configuration {
	private static final Logger LOG = Logger
			.getLogger(Ott_Configuration.class.getSimpleName());
	/**
	 * Static initializers run in textual order, so load() runs while isLive still holds its
	 * default false.
	 */
	private static final Properties PROPERTIES = load();
	public static boolean isLive = false;
	public static final String HTTP = "https://";
	public static final String COLLECTOR_END = "/analytics/v1/aggregation/aggregate";
	public static String VERSION = "v2";
	public static String OS = "android";

	public static String PRODUCTION_BASE_URL = "https://analytics-collector.example"
			+ COLLECTOR_END;
	public static String TEST_BASE_URL =
			"https://analytics-collector-test.example" + COLLECTOR_END;

	private Ott_Configuration() {

	}

	/**
	 * Each getter returns null when its key is absent, and that includes the case where loading
	 * failed and an empty Properties is in use.
	 */
	public static String getAgentToken() {
		return PROPERTIES.getProperty("agent.auth.token");
	}

	public static String getAnalyticsId() {
		return PROPERTIES.getProperty("agent.analytics.id");
	}

	public static String getHttpMethod() {
		return PROPERTIES.getProperty("http.default.method");
	}

	public static String getServerURL() {
		return PROPERTIES.getProperty("server.aggregation.point");
	}

	/**
	 * A missing resource gives a null stream, which makes Properties.load throw. The catch turns
	 * that, and any other failure, into an empty Properties so that class initialization still
	 * completes.
	 */
	private static Properties load() {
		try {
			final Properties properties = new Properties();
			if (properties.isEmpty()) {
				properties.load(Thread.currentThread().getContextClassLoader()
						.getResourceAsStream("config.properties"));
			}
			return properties;
		} catch (Throwable throwable) {
			if (!isLive) {
				LOG.log(Level.SEVERE,
						"Could not load configuration from 'config.properties'");
			}
			return new Properties();
		}
	}

	/**
	 * Properties does not accept null values, so passing null to this or any other setter throws
	 * NullPointerException.
	 */
	public static void setAgentToken(final String token) {
		PROPERTIES.setProperty("agent.auth.token", token);
	}

	public static void setAnalyticsId(final String id) {
		PROPERTIES.setProperty("agent.analytics.id", id);
	}

	public static void setHttpMethod(final String method) {
		PROPERTIES.setProperty("http.default.method", method);
	}

	public static void setServerURL(final String url) {
		PROPERTIES.setProperty("server.aggregation.point", url);
	}
}
