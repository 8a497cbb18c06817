package com.evberen.ottsdk.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Static helpers over private SharedPreferences files; tag names the file and key names the entry.
 */
public class PreferencesUtils {

    /**
     * The SDK's preferences file; callers pass it as tag.
     */
    public static String SDK_PREFERENCE_NAME = "OttSdkPreferences";

    private PreferencesUtils() {
        throw new AssertionError();
    }

    public static boolean putString(Context context, String tag, String key, String value) {
        SharedPreferences.Editor editor = context.getSharedPreferences(tag, Context.MODE_PRIVATE).edit();
        editor.putString(key, value);
        return editor.commit();
    }

    /**
     * Returns null when the key is missing.
     */
    public static String getString(Context context, String tag, String key) {
        return getString(context, tag, key, null);
    }

    public static String getString(Context context, String tag, String key, String defValue) {
        return context.getSharedPreferences(tag, Context.MODE_PRIVATE).getString(key, defValue);
    }

    public static boolean putLong(Context context, String tag, String key, long value) {
        SharedPreferences.Editor editor = context.getSharedPreferences(tag, Context.MODE_PRIVATE).edit();
        editor.putLong(key, value);
        return editor.commit();
    }

    public static long getLong(Context context, String tag, String key, long defValue) {
        return context.getSharedPreferences(tag, Context.MODE_PRIVATE).getLong(key, defValue);
    }

    public static boolean putBoolean(Context context, String tag, String key, boolean value) {
        SharedPreferences.Editor editor = context.getSharedPreferences(tag, Context.MODE_PRIVATE).edit();
        editor.putBoolean(key, value);
        return editor.commit();
    }

    public static boolean getBoolean(Context context, String tag, String key, boolean defValue) {
        return context.getSharedPreferences(tag, Context.MODE_PRIVATE).getBoolean(key, defValue);
    }
}
