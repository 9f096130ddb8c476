/*
 * Static date helpers built on one private format method that creates a fresh SimpleDateFormat
 * with the China locale on each call. The string-timestamp, range and toTimestamp methods work in
 * seconds. The others take milliseconds or Date objects.
 */
package com.pelmevex.app251437.util;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * 日期时间的格式化与计算
 */
public class DateUtil {

    private static final long DAY = 24L * 60 * 60 * 1000;
    /** 两条聊天消息相隔不到这么久时不再显示时间 */
    private static final long CLOSE_INTERVAL = 5 * 60 * 1000;

    private static String format(Date date, String pattern) {
        // A new formatter on each call, because SimpleDateFormat is not thread-safe and must not
        // be shared between threads.
        return new SimpleDateFormat(pattern, Locale.CHINA).format(date);
    }

    public static String formatCurrentTime(String pattern) {
        return format(new Date(), pattern);
    }

    public static String getCurrentTime() {
        return formatCurrentTime("yyyy-MM-dd HH:mm");
    }

    public static int getCurrentYear() {
        return Calendar.getInstance().get(Calendar.YEAR);
    }

    /** 错误日志的头：当前时间 */
    public static String getLogHeader() {
        return "[" + formatCurrentTime("yyyy-MM-dd HH:mm:ss") + "]";
    }

    /** 秒级时间戳（字符串）按格式输出 */
    public static String formatTimestamp(String seconds, String pattern) {
        // Seconds are multiplied by 1000 before the Date is built; a non-numeric string throws
        // NumberFormatException to the caller.
        return format(new Date(Long.parseLong(seconds.trim()) * 1000L), pattern);
    }

    /** 秒级时间戳（字符串）输出为 yyyy-MM-dd */
    public static String formatDate(String seconds) {
        return formatTimestamp(seconds, "yyyy-MM-dd");
    }

    /** 毫秒时间的日：两位数 */
    public static String formatDay(long millis) {
        return format(new Date(millis), "dd");
    }

    /** 毫秒时间的月：如 "3月" */
    public static String formatMonth(long millis) {
        return format(new Date(millis), "M") + "月";
    }

    /** yyyy-MM-dd 是否是今天 */
    public static boolean isToday(String day) {
        return formatCurrentTime("yyyy-MM-dd").equals(day);
    }

    public static long millisToDays(long millis) {
        // Integer division truncates: 36 hours (129600000 ms) gives 1.
        return millis / DAY;
    }

    public static int days(int days) {
        return days;
    }

    /** 当前时间是否在 [start, end]（秒级时间戳）内；end 为 0 表示不过期 */
    public static boolean isInRange(long start, long end) {
        long now = System.currentTimeMillis() / 1000;
        // An end of 0 or below removes the upper bound; start is always checked.
        return now >= start && (end <= 0 || now <= end);
    }

    /** 日期（yyyy-MM-dd 或 yyyy/MM/dd）转为秒级时间戳字符串 */
    public static String toTimestamp(String date) {
        try {
            // Slashes are turned into dashes first so both separators parse alike; the result is
            // midnight in the device's default time zone.
            Date d = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).parse(date.replace("/", "-"));
            return String.valueOf(d.getTime() / 1000);
        } catch (Exception e) {
            // Any parse failure yields "0" instead of throwing.
            return "0";
        }
    }

    /** 毫秒时长输出为 mm:ss（超过一小时为 H:mm:ss） */
    public static String formatDuration(long millis) {
        long total = millis / 1000;
        // Example: 3725000 ms gives total 3725, h 1, m 2, s 5 and prints "1:02:05"; 65000 ms has h
        // 0 and prints "01:05".
        long h = total / 3600, m = total % 3600 / 60, s = total % 60;
        return h > 0 ? String.format(Locale.CHINA, "%d:%02d:%02d", h, m, s) : String.format(Locale.CHINA, "%02d:%02d", m, s);
    }

    public static boolean isCloseInTime(long time1, long time2) {
        // Both times must be in milliseconds to match CLOSE_INTERVAL; the order of the arguments
        // does not matter.
        return Math.abs(time1 - time2) < CLOSE_INTERVAL;
    }

    /** 聊天时间：今天 HH:mm，昨天 "昨天 HH:mm"，今年 M月d日 HH:mm，更早 yyyy年M月d日 HH:mm */
    public static String formatChatTime(Date date) {
        Calendar now = Calendar.getInstance();
        Calendar c = Calendar.getInstance();
        c.setTime(date);
        long startOfToday = todayStart(now);
        // Anything from local midnight onward, future times included, shows only HH:mm.
        if (date.getTime() >= startOfToday) {
            return format(date, "HH:mm");
        }
        // Yesterday is the 24 hours before today's midnight.
        if (date.getTime() >= startOfToday - DAY) {
            return "昨天 " + format(date, "HH:mm");
        }
        // Compares calendar years on the device, so a date late last year still gets the full year
        // form.
        if (c.get(Calendar.YEAR) == now.get(Calendar.YEAR)) {
            return format(date, "M月d日 HH:mm");
        }
        return format(date, "yyyy年M月d日 HH:mm");
    }

    private static long todayStart(Calendar now) {
        // Cloned so the caller's Calendar stays untouched while its fields are zeroed.
        Calendar c = (Calendar) now.clone();
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        return c.getTimeInMillis();
    }

    /** 生日（yyyy-MM-dd）对应的星座 */
    public static String getConstellation(String birthday) {
        try {
            String[] parts = birthday.replace("/", "-").split("-");
            // Input without three dash-separated parts throws here, and the catch then returns an
            // empty string.
            int month = Integer.parseInt(parts[1]), day = Integer.parseInt(parts[2]);
            // Thirteen names: the last repeats the first, so a late-December date indexed by month
            // lands on the same sign as early January.
            String[] names = {"摩羯座", "水瓶座", "双鱼座", "白羊座", "金牛座", "双子座", "巨蟹座", "狮子座", "处女座", "天秤座", "天蝎座", "射手座", "摩羯座"};
            int[] edges = {20, 19, 21, 20, 21, 22, 23, 23, 23, 24, 23, 22};
            // edges[m-1] is the first day of the next sign in month m. Month 1 day 15 gives
            // names[0] and day 25 gives names[1]; month 12 day 25 gives names[12]. Month 0 or
            // above 12 throws and returns "".
            return day < edges[month - 1] ? names[month - 1] : names[month];
        } catch (Exception e) {
            return "";
        }
    }

}
