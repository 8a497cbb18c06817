package com.evberen.ott.utils;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.text.SimpleDateFormat;
import java.util.Locale;
import java.util.TimeZone;

/**
 * The server's clock, shared process-wide: the time last read from the server, moved on by the
 * guide's minute timer between reads. Until the server has answered, the device clock is used.
 */
public class TimeProvider {
    private static TimeProvider instance;
    private long epochTime = 0L;

    public static synchronized TimeProvider getInstance() {
        if (instance == null)
            instance = new TimeProvider();
        return instance;
    }

    /**
     * Takes the server's epoch time in milliseconds, as plain text or as the JSON reply
     * {"response":{"epoch":...}}. A value that is neither leaves the clock as it was.
     */
    public void setEpochTime(String value) {
        if (value == null)
            return;
        try {
            epochTime = Long.parseLong(value.trim());
        } catch (NumberFormatException e) {
            try {
                JsonObject reply = JsonParser.parseString(value).getAsJsonObject();
                epochTime = reply.getAsJsonObject("response").get("epoch").getAsLong();
            } catch (Exception ignored) {
            }
        }
    }

    /**
     * Takes the server's HTTP Date header, e.g. "Tue, 15 Nov 1994 08:12:31 GMT".
     */
    public void setDateTime(String dateHeader) {
        if (dateHeader == null)
            return;
        try {
            SimpleDateFormat format = new SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss zzz", Locale.US);
            epochTime = format.parse(dateHeader).getTime();
        } catch (Exception ignored) {
        }
    }

    public void addOffset(long millis) {
        if (epochTime > 0)
            epochTime += millis;
    }

    public long currentTimeMillis() {
        return epochTime > 0 ? epochTime : System.currentTimeMillis();
    }

    public String getTimeZoneDisplayName() {
        return TimeZone.getDefault().getDisplayName(false, TimeZone.SHORT);
    }
}
