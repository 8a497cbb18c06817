package com.evberen.ott.utils;

import android.util.Log;

/**
 * Log calls of the router, sent to android.util.Log.
 */
public class AppLog {

    public static void debug(String tag, String message) {
        Log.d(tag, String.valueOf(message));
    }

    public static void error(String tag, String message) {
        Log.e(tag, String.valueOf(message));
    }
}
