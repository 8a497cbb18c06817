package com.evberen.ott.plugin.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Static helpers over private SharedPreferences files; tag names the file and key names the entry.
 */
public class Ott_PreferencesUtils {

    /**
     * Default preferences file name for the SDK; callers pass it as tag. It is not final, so
     * reassigning it changes which file later calls that read this field use.
     */
    public static String SDK_PREFERENCE_NAME = "EvbeRenAnalyticsPreferences";

    /**
     * Throws, so the class cannot be instantiated even through reflection.
     */
    private Ott_PreferencesUtils() {
        throw new AssertionError();
    }

    /**
     * Put string preferences.
     *
     * @param context The context.
     * @param tag     The name of the preferences file.
     * @param key     The name of the preference to modify.
     * @param value   The new value for the preference.
     * @return True if the new values were successfully written to persistent storage.
     */
    public static boolean putString(Context context, String tag, String key, String value) {
        SharedPreferences.Editor editor = context.getSharedPreferences(tag, Context.MODE_PRIVATE).edit();
        editor.putString(key, value);
        // commit writes synchronously and reports success; apply would return nothing.
        return editor.commit();
    }

    /**
     * Get string preferences
     *
     * @param context The context.
     * @param tag     The name of the preferences file.
     * @param key     The name of the preference to retrieve.
     * @return Returns the preference value if it exists, or null. Throws ClassCastException if there is a preference with this name that is not a String.
     */
    public static String getString(Context context, String tag, String key) {
        // Returns null when the key is missing.
        return getString(context, tag, key, null);
    }

    /**
     * Get string preferences
     *
     * @param context  The context.
     * @param tag      The name of the preferences file.
     * @param key      The name of the preference to retrieve.
     * @param defValue Value to return if this preference does not exist.
     * @return Returns the preference value if it exists, or defValue. Throws ClassCastException if there is a preference with this name that is not a String.
     */
    public static String getString(Context context, String tag, String key, String defValue) {
        SharedPreferences settings = context.getSharedPreferences(tag, Context.MODE_PRIVATE);
        return settings.getString(key, defValue);
    }

    /**
     * Put long preferences.
     *
     * @param context The context.
     * @param tag     The name of the preferences file.
     * @param key     The name of the preference to modify.
     * @param value   The new value for the preference.
     * @return True if the new values were successfully written to persistent storage.
     */
    public static boolean putLong(Context context, String tag, String key, long value) {
        SharedPreferences.Editor editor = context.getSharedPreferences(tag, Context.MODE_PRIVATE).edit();
        editor.putLong(key, value);
        // Synchronous commit; the boolean is false if the write to storage failed.
        return editor.commit();
    }

    /**
     * Get long preferences
     *
     * @param context The context.
     * @param tag     The name of the preferences file.
     * @param key     The name of the preference to retrieve.
     * @return Returns the preference value if it exists, or -1. Throws ClassCastException if there is a preference with this name that is not a Long.
     */
    public static long getLong(Context context, String tag, String key) {
        // A missing key returns -1, so a stored -1 cannot be told apart from an absent one.
        return getLong(context, tag, key, -1);
    }

    /**
     * Get long preferences
     *
     * @param context  The context.
     * @param tag      The name of the preferences file.
     * @param key      The name of the preference to retrieve.
     * @param defValue Value to return if this preference does not exist.
     * @return Returns the preference value if it exists, or defValue. Throws ClassCastException if there is a preference with this name that is not a Long.
     */
    public static long getLong(Context context, String tag, String key, long defValue) {
        SharedPreferences settings = context.getSharedPreferences(tag, Context.MODE_PRIVATE);
        return settings.getLong(key, defValue);
    }

    /**
     * Remove a key/value pair from the preferences.
     *
     * @param context The context.
     * @param tag     The name of the preferences file.
     * @param key     The name of the preference to remove.
     * @return True if the new values were successfully written to persistent storage.
     */
    public static boolean remove(Context context, String tag, String key) {
        SharedPreferences settings = context.getSharedPreferences(tag, Context.MODE_PRIVATE);
        // Removing a key that does not exist still commits and normally returns true.
        return settings.edit().remove(key).commit();
    }

    /**
     * Removes every entry in the named file, not only keys set by this class; returns the commit
     * result.
     */
    public static boolean clear(Context context, String tag) {
        SharedPreferences settings = context.getSharedPreferences(tag, Context.MODE_PRIVATE);
        return settings.edit().clear().commit();
    }

}
