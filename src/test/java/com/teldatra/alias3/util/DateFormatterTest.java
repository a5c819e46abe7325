/*
 * Unit tests of DateFormatter's day comparison at day and year boundaries, and of its formatting
 * with a given pattern or a null one.
 */
package com.teldatra.alias3.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import java.util.Calendar;

/**
 * isSameDay compares calendar days in the phone's time zone (the VIP reward is once a day).
 */
public class DateFormatterTest {

    /**
     * Builds a time in the default time zone. clear() zeroes the milliseconds, and the month is
     * 1-based here, so at(2024, 12, 7, ...) sets Calendar month 11, which is December.
     */
    private static long at(int year, int month, int day, int hour, int minute, int second) {
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(year, month - 1, day, hour, minute, second);
        return c.getTimeInMillis();
    }

    @Test
    public void oneSecondAcrossMidnightIsAnotherDay() {
        assertFalse(DateFormatter.isSameDay(at(2024, 12, 6, 23, 59, 59), at(2024, 12, 7, 0, 0, 0)));
    }

    @Test
    public void midnightAndTheLastSecondOfADayAreTheSameDay() {
        assertTrue(DateFormatter.isSameDay(at(2024, 12, 7, 0, 0, 0), at(2024, 12, 7, 23, 59, 59)));
    }

    @Test
    public void theSameTimeOfDayAYearApartIsAnotherDay() {
        assertFalse(DateFormatter.isSameDay(at(2023, 12, 7, 12, 0, 0), at(2024, 12, 7, 12, 0, 0)));
    }

    @Test
    public void formatUsesThePatternOrTheDefault() {
        long time = at(2024, 12, 7, 8, 5, 9);
        assertEquals("2024-12-07 08:05", DateFormatter.format(time, DateFormatter.DATE_PATTERN));
        // A null pattern falls back to a format that includes seconds.
        assertEquals("2024-12-07 08:05:09", DateFormatter.formatDate(time, null));
    }
}
