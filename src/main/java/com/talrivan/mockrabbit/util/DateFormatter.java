/*
 * convert normalises the server value first; toDate and toTime then read that normalised text, so
 * they expect convert's output rather than raw input.
 */
package com.talrivan.mockrabbit.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Turns a transaction's created value into the date and time texts of the purchase list and the
 * receipt. None of the methods throws: unreadable input comes back as it is (date) or empty (time).
 */
public class DateFormatter {

    private static final String DATE_TIME = "yyyy-MM-dd HH:mm:ss";

    /**
     * created is epoch seconds (as the payment provider gives it), epoch milliseconds, or a
     * "yyyy-MM-dd HH:mm:ss" / "yyyy-MM-ddTHH:mm:ss…" text; the result is "yyyy-MM-dd HH:mm:ss".
     */
    public static String convert(String created) {
        if (created == null) {
            return "";
        }
        String value = created.trim();
        // An all-digit value is treated as a timestamp and formatted in the device's default time
        // zone.
        if (value.matches("\\d+")) {
            try {
                long time = Long.parseLong(value);
                // Values below 10^11 are seconds: that is any date before the year 5138.
                if (time < 100000000000L) {
                    time = time * 1000L;
                }
                return new SimpleDateFormat(DATE_TIME, Locale.US).format(new Date(time));
            } catch (NumberFormatException e) {
                return value;
            }
        }
        // Every T becomes a space and anything after the seconds is cut off:
        // "2021-03-05T14:07:00.000Z" gives "2021-03-05 14:07:00".
        value = value.replace('T', ' ');
        if (value.length() > 19) {
            value = value.substring(0, 19);
        }
        return value;
    }

    /** "2021-03-05 14:07:00" gives "05 Mar 2021". */
    public static String toDate(String converted) {
        Date date = parse(converted);
        if (date == null) {
            return converted == null ? "" : converted;
        }
        return new SimpleDateFormat("dd MMM yyyy", Locale.US).format(date);
    }

    /** "2021-03-05 14:07:00" gives "02:07 PM". */
    public static String toTime(String converted) {
        Date date = parse(converted);
        // A date-only value such as "2021-03-05" parses through the fallback but is shorter than
        // 19 characters, so it gives no time rather than midnight.
        if (date == null || converted.length() < 19) {
            return "";
        }
        return new SimpleDateFormat("hh:mm a", Locale.US).format(date);
    }

    /**
     * Tries the full date-time pattern first, then date only. Parsing ignores trailing text, so a
     * longer string that starts with a valid date still parses.
     */
    private static Date parse(String converted) {
        if (converted == null) {
            return null;
        }
        try {
            return new SimpleDateFormat(DATE_TIME, Locale.US).parse(converted);
        } catch (ParseException e) {
            try {
                return new SimpleDateFormat("yyyy-MM-dd", Locale.US).parse(converted);
            } catch (ParseException e1) {
                return null;
            }
        }
    }
}
