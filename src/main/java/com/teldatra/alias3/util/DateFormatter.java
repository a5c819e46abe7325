/*
 * Turns epoch milliseconds into text with a given or default pattern, and compares two times by
 * calendar day. Both work in the default time zone.
 */
package com.teldatra.alias3.util;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Times from the server are milliseconds since the epoch, shown in the phone's time zone.
 */
public class DateFormatter {

    public static final String DATE_PATTERN = "yyyy-MM-dd HH:mm";

    /** Used when no pattern is given. */
    public static final String DEFAULT_PATTERN = "yyyy-MM-dd HH:mm:ss";

    public static String format(long time, String pattern) {
        // A new formatter is made on each call, so none is shared between threads. For example,
        // format(0, null) in a UTC+8 zone gives 1970-01-01 08:00:00.
        return new SimpleDateFormat(pattern == null ? DEFAULT_PATTERN : pattern, Locale.CHINA).format(new Date(time));
    }

    public static String formatDate(long time, String pattern) {
        return format(time, pattern);
    }

    /**
     * Whether both times fall on the same calendar day.
     */
    public static boolean isSameDay(long time1, long time2) {
        Calendar c1 = Calendar.getInstance();
        c1.setTimeInMillis(time1);
        Calendar c2 = Calendar.getInstance();
        c2.setTimeInMillis(time2);
        // Year and day of year must both match, so 23:59 and 00:01 of the next day give false.
        return c1.get(Calendar.YEAR) == c2.get(Calendar.YEAR)
                && c1.get(Calendar.DAY_OF_YEAR) == c2.get(Calendar.DAY_OF_YEAR);
    }
}
