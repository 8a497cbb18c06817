/*
 * Turns epoch-millisecond times and durations into display strings, and tests whether a programme
 * has ended. Each call builds its own formatter or builder, so no state is shared between calls.
 */
package com.evberen.ott.utils;

import android.text.format.DateFormat;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public abstract class DateTimeUtils {

    /**
     * Formats a millisecond duration to h mm ss notation.
     *
     * @param durationMs The duration to format.
     * @return The formatted time string.
     */
    public static String formatDuration(long durationMs) {

        // Truncates to whole seconds, and hours are not capped at 24. For example, 3,725,000 ms
        // gives 3725 s, which is 1 h, 2 m and 5 s and prints as "1 h, 2 m, 5 s". 65,000 ms prints
        // "1 m, 5 s" because zero hours are left out.
        long durationSeconds = durationMs / 1000;
        long h = durationSeconds / 3600;
        long m = (durationSeconds % 3600) / 60;
        long s = durationSeconds % 60;

        StringBuilder stringBuilder = new StringBuilder();

        if (h > 0) {
            stringBuilder.append(h).append(" h").append(", ");
        }
        if (m > 0) {
            stringBuilder.append(m).append(" m").append(", ");
        }
        // Seconds are always appended, so zero prints "0 s".
        stringBuilder.append(s).append(" s");

        return stringBuilder.toString();
    }

    public static String formatTimestamp(String timestamp, String format) {

        String formattedDate = "";
        // Blank input and the literal text "null", in any case, both yield an empty string.
        if (timestamp == null || timestamp.trim().length() < 1 || timestamp.equalsIgnoreCase("null")) {
            return "";
        }
        SimpleDateFormat currentDateFormat = new SimpleDateFormat("dd/MM/yy");
        SimpleDateFormat newDateFormat = new SimpleDateFormat("dd MMM");
        try {
            // The timestamp must be decimal epoch milliseconds and the pattern uses Android
            // DateFormat syntax. Non-numeric text gives an empty string.
            formattedDate = android.text.format.DateFormat.format(format, Long.parseLong(timestamp)).toString();
        } catch (NumberFormatException ex) {
            formattedDate = "";
        }
        return formattedDate;
    }

    //Print date with time: July 10, 08:00 AM
    public static final String formatDateTime(final long timestamp) {
        final Date date = new Date(timestamp);
        Calendar currentTime = Calendar.getInstance();
        currentTime.setTime(date);
        // Uses the default locale and time zone, so month names and hours follow device settings.
        SimpleDateFormat outputFormat = new SimpleDateFormat("MMMM dd, hh:mm a");

        return outputFormat.format(date);
    }

    /** True once the programme ended. */
    public static boolean isPastProgram(long endTime) {
        // The comparison is strict: an endTime equal to now does not count as past.
        return endTime < System.currentTimeMillis();
    }

    //Print time in 24-hour format: 20:00
    public static final String formatTime(final long timestamp) {
        final Date date = new Date(timestamp);
        Calendar currentTime = Calendar.getInstance();
        currentTime.setTime(date);
        SimpleDateFormat outputFormat = new SimpleDateFormat("HH:mm");
        return outputFormat.format(date);
    }
}
