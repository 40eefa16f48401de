/*
 * Converts between millisecond timestamps, kept as strings, and formatted dates, and computes
 * midnight boundaries for today, the current or previous week and whole months. Parsing and
 * formatting go through a new SimpleDateFormat with the China locale on each call, in the device's
 * default time zone. Bad or empty input never throws; it yields "" or 0 instead.
 */
package com.bralavan.crm.utils;

import android.text.TextUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * 日期工具类。时间戳一律为毫秒，以字符串在 bean 与界面之间传递。默认格式为 yyyy-MM-dd，
 * timestampToDate 与 dateStrToTimestamp 的单参数版本都用它，所以日期可以来回转换。
 * 一周从周一开始。
 */
public class DateUtil {

    public static final String DEFAULT_FORMAT = "yyyy-MM-dd";

    /**
     * 时间戳转日期字符串（默认格式）
     */
    public static String timestampToDate(String timestamp) {
        return timestampToDate(timestamp, DEFAULT_FORMAT);
    }

    /**
     * 时间戳转日期字符串。空值或不是数字时返回 ""。
     */
    public static String timestampToDate(String timestamp, String format) {
        if (TextUtils.isEmpty(timestamp)) {
            return "";
        }
        long time;
        try {
            // A plain integer string such as "1500000000000" takes this path; surrounding spaces
            // are trimmed first.
            time = Long.parseLong(timestamp.trim());
        } catch (NumberFormatException e) {
            try {
                // 例如 Gson 把数字读成 double 后再转回的 "1.5E12"
                time = (long) Double.parseDouble(timestamp.trim());
            } catch (NumberFormatException e1) {
                return "";
            }
        }
        return date2Str(new Date(time), format);
    }

    /**
     * 日期字符串转时间戳字符串（默认格式）
     */
    public static String dateStrToTimestamp(String date) {
        return dateStrToTimestamp(date, DEFAULT_FORMAT);
    }

    /**
     * 日期字符串转时间戳字符串。空值或格式不符时返回 ""。
     */
    public static String dateStrToTimestamp(String date, String format) {
        Date d = parse(date, format);
        return d == null ? "" : String.valueOf(d.getTime());
    }

    /**
     * 日期字符串转时间戳。空值或格式不符时返回 0。
     */
    public static long dateToTimestamp(String date, String format) {
        Date d = parse(date, format);
        // A failed parse and the epoch itself both give 0, so 0 cannot tell them apart.
        return d == null ? 0 : d.getTime();
    }

    public static String date2Str(Date date, String format) {
        if (date == null) {
            return "";
        }
        // A new formatter on each call, so no formatter object is shared between threads.
        return new SimpleDateFormat(format, Locale.CHINA).format(date);
    }

    /**
     * 当前时间 yyyy-MM-dd HH:mm
     */
    public static String getCurDateStr() {
        return date2Str(new Date(), "yyyy-MM-dd HH:mm");
    }

    /**
     * 今天零点
     */
    public static Date getTimesmorning() {
        // Midnight in the device's default time zone.
        return getMorning(Calendar.getInstance()).getTime();
    }

    /**
     * 今天零点的时间戳字符串
     */
    public static String getCurrentmorning() {
        return String.valueOf(getTimesmorning().getTime());
    }

    /**
     * 本周一零点的时间戳字符串
     */
    public static String getTimesWeekmorning() {
        return String.valueOf(getWeekMorning(0).getTimeInMillis());
    }

    /**
     * 上周一零点的时间戳字符串
     */
    public static String getLastWeekmorning() {
        return String.valueOf(getWeekMorning(-1).getTimeInMillis());
    }

    /**
     * 本月一日零点的时间戳字符串
     */
    public static String getTimesMonthmorning() {
        return String.valueOf(getLastMonthmorning(0));
    }

    /**
     * n 个月前的一日零点：0 为本月，1 为上月，-1 为下月（即本月的结束）。
     */
    public static long getLastMonthmorning(int n) {
        Calendar cal = getMorning(Calendar.getInstance());
        // Moving to day 1 before shifting months avoids end-of-month clamping; starting on the
        // 31st and moving to a 30-day month would otherwise land on the 30th. The year rolls over
        // as needed, so January with n = 1 gives December 1 of the year before.
        cal.set(Calendar.DAY_OF_MONTH, 1);
        cal.add(Calendar.MONTH, -n);
        return cal.getTimeInMillis();
    }

    private static Calendar getWeekMorning(int weeks) {
        Calendar cal = getMorning(Calendar.getInstance());
        // 周日算作一周的最后一天
        int dayOfWeek = cal.get(Calendar.DAY_OF_WEEK);
        // Calendar counts Sunday as 1, so Monday (2) maps to 0, Saturday (7) to 5 and Sunday to 6;
        // weeks = -1 then steps back seven more days to the previous Monday.
        int fromMonday = (dayOfWeek + 5) % 7;
        cal.add(Calendar.DAY_OF_MONTH, -fromMonday + weeks * 7);
        return cal;
    }

    private static Calendar getMorning(Calendar cal) {
        cal.set(Calendar.HOUR_OF_DAY, 0);
        cal.set(Calendar.MINUTE, 0);
        cal.set(Calendar.SECOND, 0);
        cal.set(Calendar.MILLISECOND, 0);
        return cal;
    }

    private static Date parse(String date, String format) {
        if (TextUtils.isEmpty(date)) {
            return null;
        }
        try {
            // SimpleDateFormat is lenient by default and may stop before the end of the text, so
            // out-of-range fields roll over and trailing characters are ignored rather than
            // rejected.
            return new SimpleDateFormat(format, Locale.CHINA).parse(date.trim());
        } catch (ParseException e) {
            return null;
        }
    }
}
