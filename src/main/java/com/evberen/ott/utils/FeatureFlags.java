package com.evberen.ott.utils;

/**
 * Build-time switches of optional features of this operator's app.
 */
public class FeatureFlags {

    /** Shown in the partner popup's note. */
    public static String appName = "this app";
    public static boolean videoSignInEnabled = false;
    public static boolean userProfilesEnabled = true;
    /** Off: partner content opens without the partner notification popup. */
    public static boolean partnerNotificationEnabled = false;
}
