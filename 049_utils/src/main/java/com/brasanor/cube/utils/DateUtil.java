package com.brasanor.cube.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * 日期工具
 */
public final class DateUtil {

    public static final String DEFAULT_PATTERN = "yyyy-MM-dd HH:mm:ss";

    private DateUtil() {
    }

    public static Date addSeconds(Date date, int seconds) {
        return add(date, Calendar.SECOND, seconds);
    }

    public static Date addMonths(Date date, int months) {
        return add(date, Calendar.MONTH, months);
    }

    public static String getDateFormat(Date date, String pattern) {
        return date == null ? null : new SimpleDateFormat(pattern).format(date);
    }

    public static String getDateToString(Date date) {
        return getDateFormat(date, DEFAULT_PATTERN);
    }

    public static Date parseDate(String value, String pattern) {
        try {
            return value == null ? null : new SimpleDateFormat(pattern).parse(value);
        } catch (ParseException e) {
            throw new IllegalArgumentException("日期[" + value + "]不符合格式" + pattern, e);
        }
    }

    /** 今天零点 */
    public static Date getToday() {
        Calendar calendar = Calendar.getInstance();
        truncate(calendar, Calendar.HOUR_OF_DAY);
        return calendar.getTime();
    }

    /** 本月第一天零点 */
    public static Date getMonthBegin() {
        return getMonthBegin(new Date());
    }

    /** 所在月第一天零点 */
    public static Date getMonthBegin(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        truncate(calendar, Calendar.HOUR_OF_DAY);
        return calendar.getTime();
    }

    private static Date add(Date date, int field, int amount) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        calendar.add(field, amount);
        return calendar.getTime();
    }

    private static void truncate(Calendar calendar, int from) {
        calendar.set(from, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
    }
}
