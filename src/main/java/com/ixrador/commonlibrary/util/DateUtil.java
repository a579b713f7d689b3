/*
 * Converts between date strings, Date objects and epoch times, and builds relative-time text, week
 * days and day or age differences. Parsing and formatting go through SimpleDateFormat instances
 * held in ThreadLocals, so each thread uses its own formatter. The three fixed ThreadLocals cover
 * the default full date-time, day-only and time-only patterns. Other patterns get a fresh
 * ThreadLocal from getSimpleDateFormat on every call. Most String and Date overloads hand off to a
 * ThreadLocal overload that does the work. Parse or format failures come back as null rather than
 * as exceptions.
 */
package com.ixrador.commonlibrary.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class DateUtil {

    /**
     * SimpleDateFormat keeps mutable state while parsing and formatting, so each thread gets its
     * own copy. The fixed English locale keeps results independent of the device locale.
     */
    private static final ThreadLocal<SimpleDateFormat> dateTimeFormat = new ThreadLocal<SimpleDateFormat>() {
        protected SimpleDateFormat initialValue() {
            return new SimpleDateFormat(DateStyle.YYYY_MM_DD_HH_MM_SS.getValue(), Locale.ENGLISH);
        }
    };

    private static final ThreadLocal<SimpleDateFormat> dayFormat = new ThreadLocal<SimpleDateFormat>() {
        protected SimpleDateFormat initialValue() {
            return new SimpleDateFormat(DateStyle.YYYY_MM_DD.getValue(), Locale.ENGLISH);
        }
    };

    private static final ThreadLocal<SimpleDateFormat> timeFormat = new ThreadLocal<SimpleDateFormat>() {
        protected SimpleDateFormat initialValue() {
            return new SimpleDateFormat(DateStyle.HH_MM_SS.getValue(), Locale.ENGLISH);
        }
    };

    /**
     * Each call returns a new ThreadLocal, so its formatter is built on the first get() and is not
     * reused by later calls. An invalid pattern throws IllegalArgumentException only when get()
     * runs.
     */
    public static ThreadLocal<SimpleDateFormat> getSimpleDateFormat(final String dataFormat) {
        ThreadLocal<SimpleDateFormat> simple = new ThreadLocal<SimpleDateFormat>() {
            protected SimpleDateFormat initialValue() {
                return new SimpleDateFormat(dataFormat, Locale.ENGLISH);
            }
        };
        return simple;
    }

    public static Date stringToDate(String strTime) {
        return stringToDate(strTime, dateTimeFormat);
    }

    public static Date stringToDate(String strTime, String dateFormat) {
        return stringToDate(strTime, getSimpleDateFormat(dateFormat));
    }

    /**
     * A ParseException is swallowed and the method returns null. DateFormat.parse(String) starts
     * at the beginning of the text and need not consume all of it.
     */
    public static Date stringToDate(String strTime, ThreadLocal<SimpleDateFormat> dateFormat) {
        Date date = null;
        try {
            date = dateFormat.get().parse(strTime);
        } catch (ParseException e) {
        }
        return date;
    }

    /**
     * Parses with HH:mm:ss, so the unset date fields default to 1 January 1970 in the local zone.
     * The result is that Date's toString text, not an HH:mm:ss string. It is null on a parse
     * failure.
     */
    public static String stringToTime(String strTime) {
        String date = null;
        try {
            date = timeFormat.get().parse(strTime).toString();
        } catch (ParseException e) {

        }
        return date;
    }


    public static String generateTime(long time, String dateFormat) {
        return generateTime(time, getSimpleDateFormat(dateFormat));
    }

    /**
     * time is in epoch milliseconds.
     */
    public static String generateTime(long time, ThreadLocal<SimpleDateFormat> dateFormat) {
        return dateFormat.get().format(new Date(time)).toString();
    }


    public static String IntToDate(int time) {
        return IntToDate(time, dateTimeFormat);
    }

    public static String IntToDate(int time, String dateFormat) {
        return IntToDate(time, getSimpleDateFormat(dateFormat));
    }

    /**
     * time is in epoch seconds. Multiplying by 1000L does the math in long, so 2,000,000,000 s
     * becomes 2,000,000,000,000 ms without int overflow.
     */
    public static String IntToDate(int time, ThreadLocal<SimpleDateFormat> dateFormat) {
        String date = dateFormat.get().format(new Date(time * 1000L));
        return date;
    }

    public static String dateToString(Date date, String dateFormat) {
        return dateToString(date, getSimpleDateFormat(dateFormat));
    }

    /**
     * A null date gives null, and so does any exception thrown while formatting.
     */
    public static String dateToString(Date date, ThreadLocal<SimpleDateFormat> dateFormat) {
        String strTime = null;
        try {
            if (null != date) {
                strTime = dateFormat.get().format(date);
            }

        } catch (Exception e) {
        }
        return strTime;
    }

    /**
     * Expects the yyyy-MM-dd HH:mm:ss default pattern. Empty or unparseable input gives "Unknown".
     */
    public static String friendlyShowTime(String _tm) {
        if (StringUtil.isEmpty(_tm)) return "Unknown";
        Date d = stringToDate(_tm);
        if (d == null) return "Unknown";
        return friendlyShowTime(d);
    }

    public static String friendlyShowTime(Date d) {
        String _friendlyShowTime = "";
        Calendar calendar = Calendar.getInstance();
        // These day indexes come from integer division of epoch milliseconds shifted by the local
        // zone offset, so day boundaries fall at local midnight.
        long todayStart = (calendar.getTimeInMillis() + calendar.getTimeZone().getOffset(calendar.getTimeInMillis())) / 1000 / 60 / 60 / 24;
        long dateStart = (d.getTime() + calendar.getTimeZone().getOffset(d.getTime())) / 1000 / 60 / 60 / 24;
        // Counts whole local calendar days between now and d. An earlier day gives a positive
        // value, and a future day gives zero or less.
        long intervalDay = (int) (todayStart - dateStart);
        if (intervalDay <= 0) {
            // Hours is truncated, so 90 minutes ago gives 1 and the text "1小时前" ("1 hours ago").
            long Hours = (int) ((calendar.getTimeInMillis() - d.getTime()) / 1000 / 60 / 60);
            if (Hours <= 0) {
                // Within the last hour the minute count is raised to at least 1. Future times and
                // gaps up to 5 minutes show "刚刚" ("just now"). A gap of 6 minutes shows "6分钟前".
                long Min = (int) Math.max((calendar.getTimeInMillis() - d.getTime()) / 1000 / 60, 1);
                if (Min <= 5) _friendlyShowTime = "刚刚";
                else _friendlyShowTime = Min + "分钟前";
            } else {
                _friendlyShowTime = Hours + "小时前";
            }
        } else if (intervalDay == 1) {
            _friendlyShowTime = "昨天 " + new SimpleDateFormat("HH:mm", Locale.CHINA).format(d);
        } else if (intervalDay == 2) {
            _friendlyShowTime = "前天 " + new SimpleDateFormat("HH:mm", Locale.CHINA).format(d);
        } else if (intervalDay > 2 && intervalDay <= 10) {
            _friendlyShowTime = intervalDay + "天前 " + new SimpleDateFormat("HH:mm", Locale.CHINA).format(d);
        } else if (intervalDay > 10) {
            // Dates more than 10 days back show only yyyy-MM-dd.
            _friendlyShowTime = dayFormat.get().format(d);
        }
        return _friendlyShowTime;
    }

    /**
     * Compares the yyyy-MM-dd text of now and of the parsed date. Input that fails to parse gives
     * false.
     */
    public static boolean isToday(String date) {
        Date t = stringToDate(date);
        Date today = new Date();
        if (t != null && dayFormat.get().format(today).equals(dayFormat.get().format(t))) {
            return true;
        } else {
            return false;
        }
    }

    public static Week getWeek(Date date) {
        Week week = null;
        Calendar cal = Calendar.getInstance();
        cal.setTime(date);
        // DAY_OF_WEEK runs from 1 (Sunday) to 7 (Saturday), so subtracting 1 maps 0 to Sunday.
        int weekNumber = cal.get(Calendar.DAY_OF_WEEK) - 1;
        switch (weekNumber) {
            case 0:
                week = Week.SUNDAY;
                break;
            case 1:
                week = Week.MONDAY;
                break;
            case 2:
                week = Week.TUESDAY;
                break;
            case 3:
                week = Week.WEDNESDAY;
                break;
            case 4:
                week = Week.THURSDAY;
                break;
            case 5:
                week = Week.FRIDAY;
                break;
            case 6:
                week = Week.SATURDAY;
                break;
        }
        return week;
    }

    public static int getIntervalDays(Date startday, Date endday) {
        // Formatting to yyyy-MM-dd and parsing back moves each date to local midnight, so the time
        // of day is dropped before subtracting.
        Date new_startday = stringToDate(dateToString(startday, DateStyle.YYYY_MM_DD.getValue()), DateStyle.YYYY_MM_DD.getValue());
        Date new_endday = stringToDate(dateToString(endday, DateStyle.YYYY_MM_DD.getValue()), DateStyle.YYYY_MM_DD.getValue());
        if (new_startday != null && new_endday != null) {
            long time1 = new_startday.getTime();
            long time2 = new_endday.getTime();
            // Uses the absolute difference, so argument order does not matter. 1000*60*60*24 =
            // 86,400,000 fits in int. For example, the 3rd at 23:00 and the 5th at 01:00 give 2.
            int diff = (int) ((Math.abs(time1 - time2)) / (1000 * 60 * 60 * 24));
            return diff;
        }
        // Returned when either date is null or a round trip fails.
        return -1;
    }

    public static String getAge(Date birthday) {
        // Approximates with 365-day years and 30-day months. For example, 400 days gives 1 year,
        // 35 left, then 1 month and 5 days: "1岁1个月5天". The day part is always added, even at 0. A
        // null birthday makes the interval -1, which gives "-1天".
        int day = getIntervalDays(new Date(), birthday);
        int year = day / 365;
        int l = day % 365;
        int month = l / 30;
        int d = l % 30;
        String age = "";
        if (year > 0) age += year + "岁";
        if (month > 0) age += month + "个月";
        age += d+"天";
        return age;
    }

    /**
     * number runs from Monday = 1 to Sunday = 7, which differs from Calendar's DAY_OF_WEEK
     * numbering.
     */
    public enum Week {
        MONDAY("星期一", "Monday", "Mon.", 1),
        TUESDAY("星期二", "Tuesday", "Tues.", 2),
        WEDNESDAY("星期三", "Wednesday", "Wed.", 3),
        THURSDAY("星期四", "Thursday", "Thur.", 4),
        FRIDAY("星期五", "Friday", "Fri.", 5),
        SATURDAY("星期六", "Saturday", "Sat.", 6),
        SUNDAY("星期日", "Sunday", "Sun.", 7);

        String name_cn;
        String name_en;
        String name_enShort;
        int number;

        Week(String name_cn, String name_en, String name_enShort, int number) {
            this.name_cn = name_cn;
            this.name_en = name_en;
            this.name_enShort = name_enShort;
            this.number = number;
        }

        public String getChineseName() {
            return name_cn;
        }

        public String getName() {
            return name_en;
        }

        public String getShortName() {
            return name_enShort;
        }

        public int getNumber() {
            return number;
        }
    }

    /**
     * Plain names use dashes. The _EN names use slashes. The _CN names use the 年/月/日 unit
     * characters.
     */
    public enum DateStyle {
        YYYY_MM("yyyy-MM"),
        YYYY_MM_DD("yyyy-MM-dd"),
        YYYY_MM_DD_HH_MM("yyyy-MM-dd HH:mm"),
        YYYY_MM_DD_HH_MM_SS("yyyy-MM-dd HH:mm:ss"),

        YYYY_MM_EN("yyyy/MM"),
        YYYY_MM_DD_EN("yyyy/MM/dd"),
        YYYY_MM_DD_HH_MM_EN("yyyy/MM/dd HH:mm"),
        YYYY_MM_DD_HH_MM_SS_EN("yyyy/MM/dd HH:mm:ss"),

        YYYY_MM_CN("yyyy年MM月"),
        YYYY_MM_DD_CN("yyyy年MM月dd日"),
        YYYY_MM_DD_HH_MM_CN("yyyy年MM月dd日 HH:mm"),
        YYYY_MM_DD_HH_MM_SS_CN("yyyy年MM月dd日 HH:mm:ss"),
        HH_MM("HH:mm"),
        HH_MM_SS("HH:mm:ss"),
        MM_DD("MM-dd"),
        MM_DD_HH_MM("MM-dd HH:mm"),
        MM_DD_HH_MM_SS("MM-dd HH:mm:ss"),

        MM_DD_EN("MM/dd"),
        MM_DD_HH_MM_EN("MM/dd HH:mm"),
        MM_DD_HH_MM_SS_EN("MM/dd HH:mm:ss"),
        MM_DD_CN("MM月dd日"),
        MM_DD_HH_MM_CN("MM月dd日 HH:mm"),
        MM_DD_HH_MM_SS_CN("MM月dd日 HH:mm:ss");

        private String value;

        DateStyle(String value) {
            this.value = value;
        }

        public String getValue() {
            return value;
        }
    }
}
