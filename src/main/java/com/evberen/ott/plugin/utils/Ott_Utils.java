/*
 * Static helpers for the analytics plugin: a device identifier with an ANDROID_ID fallback, the
 * age of a location reading, a CDN label taken from a URL, the active network and SIM operator,
 * the app version, timing logs and the collector base URL. Several helpers read the shared flag
 * Ott_Configuration.isLive. That flag both silences the timing logs and picks the production base
 * URL over the test one.
 */
package com.evberen.ott.plugin.utils;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.location.Location;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.SystemClock;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.util.Log;

import com.evberen.ott.plugin.config.Ott_Configuration;

public class Ott_Utils {

    /**
     * Returns the caller's device_id when it is non-empty, otherwise the platform ANDROID_ID, so
     * null and "" both fall back to ANDROID_ID. Any exception raised while reading it gives "-1"
     * instead of propagating.
     */
    public static final String deviceUniqueId(Context context, String device_id) {

        String deviceId = null;
        try {
            if (device_id != null) {
                deviceId = device_id;
                if (deviceId.length() <= 0) {
                    deviceId = Settings.Secure.getString(context.getContentResolver(),
                            Settings.Secure.ANDROID_ID);
                }
            } else {
                deviceId = Settings.Secure.getString(context.getContentResolver(),
                        Settings.Secure.ANDROID_ID);
            }
            return deviceId;
        } catch (Exception e) {
            return "-1";
        }
    }

    /**
     * Uses the monotonic elapsed-realtime clock, so wall-clock changes do not affect the age. A
     * difference of 2,500,000,000 ns becomes 2500 ms by integer division.
     */
    @TargetApi(17)
    private static long age_ms_api_17(Location location) {
        long diffNanos = SystemClock.elapsedRealtimeNanos() - location.getElapsedRealtimeNanos();
        return diffNanos / 1000000;  // nano to ms
    }

    /**
     * Before API 17 only the reading's wall-clock time exists, so the age is the current time
     * minus that time, in milliseconds.
     */
    private static long age_ms_api_pre_17(Location location) {
        return System.currentTimeMillis() - location.getTime();
    }

    /**
     * Picks the clock by API level at run time, so older devices never call the API 17 method.
     */
    public static long age_ms(Location location) {
        if (Build.VERSION.SDK_INT >= 17) {
            return age_ms_api_17(location);
        } else {
            return age_ms_api_pre_17(location);
        }
    }

    /**
     * Matches substrings in a fixed order and the first hit wins, so a URL containing both
     * "akamai" and "lime" gives "akamai". Null, or a URL with no match, gives "others".
     */
    public static String getCDNName(String url) {
        String cdn = "others";
        if (url == null) {
            return cdn;
        } else if (url.contains("akamai")) {
            cdn = "akamai";
        } else if (url.contains("lime")) {
            cdn = "limelight";
        } else if (url.contains("bitgravity")) {
            cdn = "bitgravity";
        }
        return cdn;
    }

    /**
     * Get the network info
     *
     * @param context
     * @return NETWORK_TYPE
     */
    public static final String getNetworkClass(Context context) {
        TelephonyManager telephonyManager = (TelephonyManager) context
                .getSystemService(Context.TELEPHONY_SERVICE);
        ConnectivityManager connectivityManager = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo eth0Info = connectivityManager.getActiveNetworkInfo();
        NetworkInfo ethInfo = connectivityManager.getActiveNetworkInfo();
        boolean isWiFi = eth0Info != null && eth0Info.getType() == ConnectivityManager.TYPE_WIFI;
        boolean isMobile = eth0Info != null && eth0Info.getType() == ConnectivityManager.TYPE_MOBILE;
        boolean isEthernet = ethInfo != null && (eth0Info.getType() == ConnectivityManager.TYPE_ETHERNET);

        String type = "Unknown";
        // Ethernet is checked before Wi-Fi, and Wi-Fi before mobile. With no active network every
        // flag is false and "Unknown" is returned.
        if (isEthernet) {
            type = "Ethernet";
        } else if (isWiFi) {
            type = "Wifi";
        } else if (isMobile) {
            type = "MobileData";
        }
        return type;
    }

    /**
     * @param context
     * @return -1, if the operator name is empty else operator name
     */
    public static String getSimOperatorName(Context context) {
        TelephonyManager tm = (TelephonyManager) context
                .getSystemService(Context.TELEPHONY_SERVICE);
        String operator = tm.getSimOperatorName();
        // Only an empty name becomes "-1"; a null name is returned as null.
        if (operator != null) {
            if (operator.length() == 0) {
                operator = "-1";
            }
        }
        return operator;
    }

    /**
     * start and end are taken as nanoseconds, so values 1,500,000,000 apart give 1.5 s. The log is
     * written only when Ott_Configuration.isLive is false.
     */
    public static void onExecutionTimeCalculate(String method, String method_type, long start, long end) {
        long totalTime = end - start;
        double totalSeconds = totalTime / 1000000000.0f; // nanoseconds to seconds

        if (!Ott_Configuration.isLive) {
            Log.e(method, method_type + "TAG : Total execution time (s): " + totalSeconds);
        }
    }

    /**
     * Reads the versionName of this app's own package. If the package lookup throws, the stack
     * trace is printed and "" is returned.
     */
    public static String getAppversion(Context context) {
        String versionName = "";
        try {
            PackageInfo packageInfo = context.getPackageManager()
                    .getPackageInfo(context.getPackageName(), 0);
            versionName = packageInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return versionName;
    }

    /**
     * The same isLive flag that silences the timing logs chooses between the production and test
     * base URLs.
     */
    public static String getBaseUrl() {
        if (Ott_Configuration.isLive) {
            return Ott_Configuration.PRODUCTION_BASE_URL;
        } else {
            return Ott_Configuration.TEST_BASE_URL;
        }
    }

}
