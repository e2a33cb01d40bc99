/*
 * Static helpers that turn dates, epoch milliseconds and timer seconds into strings using fixed
 * patterns, plus a GMT offset string for the device zone. Every formatter is built per call with
 * Locale.ROOT, so digits do not depend on the device language and no formatter instance is shared
 * between threads. getCurrentTimeZone feeds the raw zone offset into createGmtOffsetString, which
 * pads hours and minutes through appendNumber.
 */
package com.rensanex.smart.smarthome.util;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public class DateUtils {
    public static final String YYYY_MM_DD = "yyyy-MM-dd";
    public static final String yyyyMMdd = "yyyyMMdd";
    public static final String YYYYMMDDHHMMSS = "yyyyMMddHHmmss";
    public static final String YYYY_MM_DD_HH_MM_SS = "yyyy-MM-dd HH:mm:ss";
    /**
     * Puts CJK unit characters after the year, month and day, and stops at minutes with no seconds
     * field.
     */
    public static final String DATE_YYYYMMDDHHMMSS = "yyyy年MM月dd日 HH:mm";
    public static final String HH_MM = "HH:mm";
    public static final String HH_MM_SS = "HH:mm:ss";
    public static final String COLON = ":";
    // 24小时制
    public static final String TIME_REGULAR = "([01][0-9]|2[0-3]|[0-9]):([0-5][0-9]|[0-9])";

    public static String format(Date _date, String _format) {
        SimpleDateFormat sdf = new SimpleDateFormat(_format, Locale.ROOT);
        return sdf.format(_date);
    }

    public static String format(Long _time, String _format) {
        SimpleDateFormat sdf = new SimpleDateFormat(_format, Locale.ROOT);
        // SimpleDateFormat accepts a Number here and reads it as epoch milliseconds, so a null
        // _time fails inside format.
        return sdf.format(_time);
    }

    public static Date getNow() {
        return new Date();
    }

    public static String formatNow() {
        SimpleDateFormat sdf = new SimpleDateFormat(yyyyMMdd, Locale.ROOT);
        try {
            // Returns the current local day as eight digits in yyyyMMdd form, or null if
            // formatting throws.
            return sdf.format(getCurrentDate());
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * 获取当前系统指定日期格式
     *
     * @param dateFormat 日期格式
     * @return date
     */
    public static String getCurrentDate(String dateFormat) {
        SimpleDateFormat df = new SimpleDateFormat(dateFormat, Locale.ROOT);
        return df.format(new Date());
    }

    /**
     * 获取当前系统日期
     *
     * @return date
     */
    public static Date getCurrentDate() {
        return new Date();
    }

    public static String getTimerTime(int intTimer) {
        SimpleDateFormat time = new SimpleDateFormat(HH_MM_SS, Locale.ROOT);
        time.setTimeZone(TimeZone.getTimeZone("UTC"));
        Calendar cal = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
        cal.setTimeInMillis(intTimer * 1000);
        // Read in UTC, so the zone offset is not applied, e.g. 3725 s gives "01:02:05".
        // Whole days wrap around.
        cal.set(Calendar.HOUR_OF_DAY, (intTimer / 3600) % 24);
        return time.format(cal.getTime());
    }

    /**
     * 获取当前系统默认时区时间
     */
    public static String getTimeZoneTime(long time, String dateFormat) {
        Date date = new Date(time);
        SimpleDateFormat df = new SimpleDateFormat(dateFormat, Locale.ROOT);
        // Makes the device's current default zone explicit, so the same epoch millisecond value
        // can print differently on devices set to different zones.
        df.setTimeZone(TimeZone.getDefault());
        return df.format(date);
    }


    /**
     * 获取系统当前所在时区
     */
    public static String getCurrentTimeZone() {
        TimeZone tz = TimeZone.getDefault();
        // getRawOffset leaves out daylight saving, so e.g. 19800000 ms gives 330 minutes and
        // "GMT+05:30" all year.
        return createGmtOffsetString(true, true, tz.getRawOffset());
    }

    /**
     * Creates a string of pattern GMT+hh:mm
     * @param includeGmt whether GMT should be included in the resulting string
     * @param includeMinuteSeparator whether the ':' separator between hours and minute should be included
     * @param offsetMillis the offset in milliseconds
     */
    private static String createGmtOffsetString(boolean includeGmt,
                                                boolean includeMinuteSeparator, int offsetMillis) {
        // Integer division drops leftover seconds; a negative offset such as -12600000 ms becomes
        // -210, then sign '-' and 210 minutes, giving "03:30".
        int offsetMinutes = offsetMillis / 60000;
        char sign = '+';
        if (offsetMinutes < 0) {
            sign = '-';
            offsetMinutes = -offsetMinutes;
        }
        // Nine characters fits the longest result, "GMT+hh:mm".
        StringBuilder builder = new StringBuilder(9);
        if (includeGmt) {
            builder.append("GMT");
        }
        builder.append(sign);
        appendNumber(builder, 2, offsetMinutes / 60);
        if (includeMinuteSeparator) {
            builder.append(':');
        }
        appendNumber(builder, 2, offsetMinutes % 60);
        return builder.toString();
    }

    /**
     * Left-pads with zeros up to length and appends wider values whole, e.g. 5 gives "05" and 123
     * gives "123".
     */
    private static void appendNumber(StringBuilder builder, int length, int value) {
        String string = Integer.toString(value);
        for (int i = 0; i < length - string.length(); i++) {
            builder.append('0');
        }
        builder.append(string);
    }



}
