package com.evberen.ott.utils;

import android.util.Log;

/**
 * Short-named log calls (d, i, w, e) under a tag, sent to android.util.Log.
 */
public class CustomLog {

    public static void d(String tag, String message) {
        Log.d(tag, String.valueOf(message));
    }

    public static void i(String tag, String message) {
        Log.i(tag, String.valueOf(message));
    }

    public static void w(String tag, String message) {
        Log.w(tag, String.valueOf(message));
    }

    public static void e(String tag, String message) {
        Log.e(tag, String.valueOf(message));
    }
}
