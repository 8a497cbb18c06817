package com.evberen.ottsdk.utils;

import android.util.Log;

/**
 * The SDK's logger. Messages go to logcat under the given tag; OttSDK.log adds the debug switch.
 */
public class OttLog {

    public static void error(String tag, String message) {
        Log.e(tag, String.valueOf(message));
    }

    public static void debug(String tag, String message) {
        Log.d(tag, String.valueOf(message));
    }
}
