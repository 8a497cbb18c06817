// Stand-in for Firebase Remote Config (com.google.firebase:firebase-config, not served by any registry).
// Nothing is fetched and the app sets no defaults, so every key reads the library's static default
// (false for booleans, "" for strings).
package com.google.firebase.remoteconfig;

public class FirebaseRemoteConfig {
    private static final FirebaseRemoteConfig INSTANCE = new FirebaseRemoteConfig();

    public static FirebaseRemoteConfig getInstance() {
        return INSTANCE;
    }

    public boolean getBoolean(String key) {
        return false;
    }

    public String getString(String key) {
        return "";
    }
}
