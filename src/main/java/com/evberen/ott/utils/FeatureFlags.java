package com.evberen.ott.utils;

/**
 * Build-time switches of optional features of this operator's app.
 */
public class FeatureFlags {

    /** Shown in the partner popup's note. */
    public static String appName = "this app";
    public static boolean videoSignInEnabled = false;
    public static boolean userProfilesEnabled = true;
    /** On: a signed-in user is asked (once per partner, until "don't show again") before partner content opens. */
    public static boolean partnerNotificationEnabled = true;
}
