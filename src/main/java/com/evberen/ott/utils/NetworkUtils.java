/*
 * Classifies the current connection as "WIFI", "2G", "3G", "4G" or "OTHER" using Android's
 * connectivity and telephony services. getNetworkType checks connectivity first, then Wi-Fi, and
 * only then asks the telephony service for the radio type, so a null context or no active network
 * yields "OTHER".
 */
package com.evberen.ott.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;

import com.evberen.ottsdk.utils.OttLog;

public abstract class NetworkUtils {

    /**
     * Returns null for a null context; otherwise it returns the active network, which the platform
     * reports as null when none is active.
     */
    public static NetworkInfo getNetworkInfo(Context context) {
        if (context == null) return null;
        ConnectivityManager cm =
                (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        return cm.getActiveNetworkInfo();
    }

    /**
     * Maps the telephony radio type to a generation label; for example, NETWORK_TYPE_HSPA gives
     * "3G" and NETWORK_TYPE_LTE gives "4G". Any exception from the service, or any type not
     * listed, leaves "OTHER".
     */
    public static String getMobileNetworkType(Context context) {
        String connectionType = "OTHER";
        if(context == null) return connectionType;
        try {
            TelephonyManager teleMan = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            switch (teleMan.getNetworkType()) {
                case TelephonyManager.NETWORK_TYPE_1xRTT:
                case TelephonyManager.NETWORK_TYPE_CDMA:
                case TelephonyManager.NETWORK_TYPE_EDGE:
                case TelephonyManager.NETWORK_TYPE_GPRS:
                case TelephonyManager.NETWORK_TYPE_IDEN:
                    Logger2.debug("network type ", "2G");
                    connectionType = "2G";
                    break;
                case TelephonyManager.NETWORK_TYPE_EVDO_0:
                case TelephonyManager.NETWORK_TYPE_EVDO_A:
                case TelephonyManager.NETWORK_TYPE_EVDO_B:
                case TelephonyManager.NETWORK_TYPE_EHRPD:
                case TelephonyManager.NETWORK_TYPE_HSDPA:
                case TelephonyManager.NETWORK_TYPE_HSPA:
                case TelephonyManager.NETWORK_TYPE_HSPAP:
                case TelephonyManager.NETWORK_TYPE_HSUPA:
                case TelephonyManager.NETWORK_TYPE_UMTS:
                    Logger2.debug("network type ", "3G");
                    connectionType = "3G";
                    break;
                case TelephonyManager.NETWORK_TYPE_LTE:
                    Logger2.debug("network type ", "4G");
                    connectionType = "4G";
                    break;
                // An IWLAN radio type is labelled "4G" as well.
                case TelephonyManager.NETWORK_TYPE_IWLAN:
                    Logger2.debug("network type ", "4G");
                    connectionType = "4G";
                    break;
                default:
                    connectionType = "OTHER";
                    break;
            }
        } catch (Exception e){}
        return connectionType;
    }

    public static String getNetworkType(Context context) {
        String networkType = "OTHER";
        // Wi-Fi takes precedence, so a device on Wi-Fi never reports a cellular generation.
        if (isNetworkConnected(context)) {
            if (isWifiConnected(context)) {
                networkType = "WIFI";
            } else {
                networkType = getMobileNetworkType(context);
            }
        }
        OttLog.error("NetworkUtils", "Network type : "+networkType);
        return networkType;
    }

    /**
     * A network that is still connecting already counts as connected here.
     */
    public static boolean isNetworkConnected(Context context) {
        NetworkInfo networkInfo = getNetworkInfo(context);
        return (networkInfo != null && networkInfo.isConnectedOrConnecting());
    }

    /**
     * True only for an active network that is connected or connecting and of Wi-Fi type; a null
     * context gives false.
     */
    public static boolean isWifiConnected(Context context) {
        NetworkInfo networkInfo = getNetworkInfo(context);
        if (networkInfo != null &&
                networkInfo.isConnectedOrConnecting() &&
                networkInfo.getType() == ConnectivityManager.TYPE_WIFI) {
            return true;
        }
        return false;
    }
}
