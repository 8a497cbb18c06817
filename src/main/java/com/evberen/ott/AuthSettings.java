package com.evberen.ott;

/**
 * Sign-in options of the backend's global settings, filled by the splash screen from the system
 * features.
 */
public class AuthSettings {

    public static boolean emailSupported = false;
    public static boolean mobileSupported = false;
    /** The sign-in field shown first ("email" or "mobile"); empty until the settings arrive. */
    public static String signInPrimary = "";
}
