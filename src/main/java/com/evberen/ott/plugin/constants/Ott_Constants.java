/*
 * Shared keys and values. Every field except FIRST_LAUNCH is a non-final static, so any code can
 * reassign it at run time.
 */
package com.evberen.ott.plugin.constants;

public class Ott_Constants {
    public static final String FIRST_LAUNCH = "date_firstlaunch";
    public static int daysUntilPrompt = 1;
    public static String HEARTBEAT = "heartbeat";
    public static String PLAYBACK_ENDED = "0";
    public static String PLAYBACK_ENDUSER = "1";
    public static String COLLECTORENDPOINT = "endpint";
}
