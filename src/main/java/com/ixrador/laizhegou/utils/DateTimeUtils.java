/*
 * Formats millisecond timestamps as relative Chinese labels or fixed date patterns, and parses or
 * converts date strings. getChinaTime and getChinaTime2 compare against getTodayTime to choose
 * between minutes ago, hours ago, yesterday and an absolute date. The fixed formats use shared
 * SimpleDateFormat instances with the default locale and time zone. The string converters build
 * new formatters per call and return "" when parsing fails.
 */
package com.ixrador.laizhegou.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class DateTimeUtils {
    /**
     * SimpleDateFormat keeps internal parse state, so these shared instances must not be used from
     * several threads at once.
     */
    private static final SimpleDateFormat dateTimeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    private static final SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm:ss");
    private static final SimpleDateFormat minuteFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
    private static final SimpleDateFormat dayFormat = new SimpleDateFormat("yyyy-MM-dd");
    private static final SimpleDateFormat monthDayTimeFormat = new SimpleDateFormat("MM-dd HH:mm");

    /**
     * Chooses a label by age: under a minute gives "刚刚", under an hour whole minutes, later today
     * whole hours, yesterday the time of day, and older times the full date-time. For example, 90
     * minutes ago but after midnight gives 5,400,000 / 60 / 60 / 1000 = 1, so "1小时之前". Future
     * times give a negative diff and return "刚刚".
     */
    public static String getChinaTime(long time) {
        long diff = System.currentTimeMillis() - time;
        //相差不到1分钟
        if (diff < 60 * 1000) {
            return "刚刚";
        }
        //相差不到1个小时
        if (diff < 60 * 60 * 1000) {
            return diff / 60 / 1000 + "分钟之前";
        }
        long todayTime = getTodayTime();
        // Start of yesterday: today's midnight minus 86,400,000 ms.
        long yesterdayStart = todayTime - 24 * 60 * 60 * 1000;
        // The comparison is strict, so a time exactly at midnight falls through to the yesterday
        // branch and prints as "昨天 00:00:00".
        if (time > todayTime) {
            //今天
            return diff / 60 / 60 / 1000 + "小时之前";
        }
        if (time > yesterdayStart) {
            //昨天
            return "昨天 " + timeFormat.format(new Date(time));
        }

        //更早
        return dateTimeFormat.format(new Date(time));
    }

    /**
     * Uses the same steps as getChinaTime, but older times print as month-day hour:minute without
     * the year.
     */
    public static String getChinaTime2(long time) {
        long diff = System.currentTimeMillis() - time;
        //相差不到1分钟
        if (diff < 60 * 1000) {
            return "刚刚";
        }
        //相差不到1个小时
        if (diff < 60 * 60 * 1000) {
            return diff / 60 / 1000 + "分钟之前";
        }
        long todayTime = getTodayTime();
        long yesterdayStart = todayTime - 24 * 60 * 60 * 1000;
        if (time > todayTime) {
            //今天
            return diff / 60 / 60 / 1000 + "小时之前";
        }
        if (time > yesterdayStart) {
            //昨天
            return "昨天 " + timeFormat.format(new Date(time));
        }

        //更早
        return monthDayTimeFormat.format(new Date(time));
    }

    public static String getChinaTime3(long time) {
        return minuteFormat.format(new Date(time));
    }

    /**
     * 将时间字符串从一种格式转换为另一种格式，解析失败时返回空字符串
     */
    public static String parseDateTime(String inText, String inFormat, String outPutFormat) {

        SimpleDateFormat sdf = new SimpleDateFormat(inFormat, Locale.CHINA);
        Date date = null;
        try {
            // SimpleDateFormat is lenient by default, so out-of-range fields such as month 13 roll
            // over instead of throwing ParseException.
            date = sdf.parse(inText);
            SimpleDateFormat mSimpleDateFormat = new SimpleDateFormat(outPutFormat, new Locale("CN"));
            return mSimpleDateFormat.format(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * Parses inText with inFormat and passes the millis to Android's DateUtils, which phrases the
     * span relative to now. Returns "" when parsing fails.
     */
    public static String getRelativeTimeSpan(String inText, String inFormat) {
        SimpleDateFormat sdf = new SimpleDateFormat(inFormat, Locale.CHINA);
        Date date = null;
        try {
            date = sdf.parse(inText);
            long timeMillis = date.getTime();
            return android.text.format.DateUtils.getRelativeTimeSpanString(timeMillis).toString();
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return "";
    }

    public static String getDateFormate(long time) {
        return dateTimeFormat.format(new Date(time));
    }

    public static String getDayFormate(long time) {
        return dayFormat.format(new Date(time));
    }

    public static String getHourFormate(long time) {
        return minuteFormat.format(new Date(time));
    }

    /**
     * Expects yyyy-MM-dd HH:mm and passes ParseException to the caller instead of returning a
     * default.
     */
    public static long parse(String text) throws ParseException {
        return minuteFormat.parse(text).getTime();
    }

    /**
     * 获取当天0点的时间毫秒值
     */
    public static long getTodayTime() {

        // Zeroes the time fields of the current date in the default time zone, giving local
        // midnight.
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTimeInMillis();
    }
}
