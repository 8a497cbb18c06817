package com.evberen.ott.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Values of the app session kept across launches (first open, subscribed partners, display
 * language), stored in the app's "session" preferences.
 */
public class SessionManager {

    private static SessionManager instance;
    private final SharedPreferences preferences;

    private SessionManager(Context context) {
        preferences = context.getApplicationContext().getSharedPreferences("session", Context.MODE_PRIVATE);
    }

    public static synchronized SessionManager getInstance(Context context) {
        if (instance == null) {
            instance = new SessionManager(context);
        }
        return instance;
    }

    /** True when the key was never stored, as on the first open of the app. */
    public boolean getBoolean(String key) {
        return preferences.getBoolean(key, true);
    }

    public void putBoolean(String key, Boolean value) {
        preferences.edit().putBoolean(key, value).apply();
    }

    public void putString(String key, String value) {
        preferences.edit().putString(key, value).apply();
    }

    public String getString(String key) {
        return preferences.getString(key, "");
    }

    public void setDisplayLanguage(String language) {
        putString("display_language", language);
    }

    public void setLanguageSelected(boolean selected) {
        putBoolean("language_selected", selected);
    }
}
