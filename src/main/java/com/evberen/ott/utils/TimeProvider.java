package com.evberen.ott.utils;

import android.os.SystemClock;

import java.util.TimeZone;

/**
 * The server's clock for the TV guide: the time the server last gave, advanced by the guide's
 * minute timer, and the time zone the guide shows its times in.
 */
public class TimeProvider {

    private static TimeProvider instance;
    private long serverTimeMillis;
    private long setAtElapsed;

    public static TimeProvider getInstance() {
        if (instance == null) {
            instance = new TimeProvider();
        }
        return instance;
    }

    /** The server's current time, in epoch seconds or milliseconds; other text is ignored. */
    public void setEpochTime(String epochTime) {
        try {
            long value = Long.parseLong(epochTime.trim());
            serverTimeMillis = value < 100000000000L ? value * 1000 : value;
            setAtElapsed = SystemClock.elapsedRealtime();
        } catch (NumberFormatException | NullPointerException ignored) {
        }
    }

    public void setDateTime(String dateTime) {
        setEpochTime(dateTime);
    }

    /** The guide's timer moved on by this much. */
    public void setElapseTime(long elapsedMillis) {
        serverTimeMillis += elapsedMillis;
        setAtElapsed = SystemClock.elapsedRealtime();
    }

    public long getCurrentTimeMillis() {
        return serverTimeMillis == 0 ? System.currentTimeMillis() : serverTimeMillis + SystemClock.elapsedRealtime() - setAtElapsed;
    }

    /** The guide's title: the name of the time zone its times are shown in. */
    public String getTimeZoneDisplayName() {
        TimeZone zone = TimeZone.getDefault();
        return zone.getDisplayName(zone.inDaylightTime(new java.util.Date(getCurrentTimeMillis())), TimeZone.LONG);
    }
}
