package com.evberen.ottsdk.utils;

import android.os.Build;

import com.evberen.ott.BuildConfig;

/**
 * Device facts that the SDK sends with sign-in, session and stream requests.
 */
public class DeviceUtils {

    public static String os_version = Build.VERSION.RELEASE;

    public static String deviceManufacturer = Build.MANUFACTURER;

    /**
     * Version name of the app that the SDK is built into.
     */
    public static String app_version = BuildConfig.VERSION_NAME;
}
