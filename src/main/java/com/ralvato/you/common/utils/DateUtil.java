/*
 * Turns server unix-second timestamps and birthday text into dates for display.
 * formatGMTUnixTimeYMD and getFetureDate multiply seconds by 1000 to get the milliseconds that
 * Date and Calendar use. getFetureDate picks a format by comparing the time's calendar day with
 * today and yesterday, by the device's local date. Each call builds its own SimpleDateFormat, so
 * no formatter instance is shared between threads.
 */
package com.ralvato.you.common.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Date formatting. Times from the server are unix seconds.
 */
public class DateUtil {

    private static final String YMD = "yyyy-MM-dd";

    /**
     * 2000-01-31
     */
    public static String formatDateYYMMDD(Date date) {
        return new SimpleDateFormat(YMD, Locale.CHINA).format(date);
    }

    /**
     * Unix seconds to 2000-01-31.
     */
    public static String formatGMTUnixTimeYMD(long unixSeconds) {
        // The 1000L literal makes this a long multiply. For example, 86400 seconds becomes
        // 86400000 ms, which is 1970-01-02 in UTC; the device zone may show a different day.
        return formatDateYYMMDD(new Date(unixSeconds * 1000L));
    }

    /**
     * Calendar of a yyyy-MM-dd date (a birthday); text that does not parse gives today.
     */
    public static Calendar getCalendar(String ymd) {
        Calendar calendar = Calendar.getInstance();
        if (ymd == null) {
            return calendar;
        }
        try {
            // Parsing is lenient, so an out-of-range day such as 2000-02-30 rolls over to
            // 2000-03-01 instead of failing. Text after the date is ignored.
            Date date = new SimpleDateFormat(YMD, Locale.CHINA).parse(ymd.trim());
            if (date != null) {
                calendar.setTime(date);
            }
        } catch (ParseException e) {
            // today
        }
        return calendar;
    }

    /**
     * Time of a message (unix seconds): today "HH:mm", yesterday "昨天 HH:mm", this year "MM-dd",
     * older "yyyy-MM-dd".
     */
    public static String getFetureDate(long unixSeconds) {
        Calendar time = Calendar.getInstance();
        time.setTimeInMillis(unixSeconds * 1000L);
        Calendar today = Calendar.getInstance();
        Calendar yesterday = Calendar.getInstance();
        // Adding to DAY_OF_YEAR rolls across years. On 1 January, yesterday is 31 December of the
        // year before, and sameDay still matches it.
        yesterday.add(Calendar.DAY_OF_YEAR, -1);
        Date date = time.getTime();
        if (sameDay(time, today)) {
            return new SimpleDateFormat("HH:mm", Locale.CHINA).format(date);
        }
        if (sameDay(time, yesterday)) {
            return "昨天 " + new SimpleDateFormat("HH:mm", Locale.CHINA).format(date);
        }
        // Only times that are neither today nor yesterday reach this line, including future times
        // later this year.
        if (time.get(Calendar.YEAR) == today.get(Calendar.YEAR)) {
            return new SimpleDateFormat("MM-dd", Locale.CHINA).format(date);
        }
        return formatDateYYMMDD(date);
    }

    /**
     * Compares year and day-of-year in each Calendar's default time zone, so two times count as
     * one day when they share the device's local date.
     */
    private static boolean sameDay(Calendar a, Calendar b) {
        return a.get(Calendar.YEAR) == b.get(Calendar.YEAR)
                && a.get(Calendar.DAY_OF_YEAR) == b.get(Calendar.DAY_OF_YEAR);
    }
}
