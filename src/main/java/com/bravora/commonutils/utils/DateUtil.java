package com.bravora.commonutils.utils;

import android.content.Context;

import com.bravora.modulesrc.SrcStringManager;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Date formatting and day arithmetic in the phone's time zone unless a zone is named.
 * Methods taking "sec" take Unix seconds, those taking "ms" milliseconds. Where callers pass
 * either (getTime, getDateWeek), a value below 10^11 is read as seconds.
 */
public class DateUtil {

    private static final long DAY_MS = 24L * 60 * 60 * 1000;

    private static String format(String pattern, long ms) {
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date(ms));
    }

    private static long toMs(long secOrMs) {
        return secOrMs < 100000000000L ? secOrMs * 1000 : secOrMs;
    }

    /**
     * Today as "yyyy-MM-dd".
     */
    public static String currentTimeYmd() {
        return format("yyyy-MM-dd", System.currentTimeMillis());
    }

    public static String getDateStrMonthDay(Date date) {
        return format("MM-dd", date.getTime());
    }

    public static String getDateStrYearMonthDay(Date date) {
        return format("yyyy-MM-dd", date.getTime());
    }

    /**
     * Parses "yyyy-MM-dd" to the start of that day; null when it does not parse.
     */
    public static Date strYearMonthDayToDate(String date) {
        try {
            return new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).parse(date);
        } catch (ParseException | NullPointerException e) {
            return null;
        }
    }

    public static String longToMdDate(long sec) {
        return format("MM-dd", sec * 1000);
    }

    /**
     * "yyyy-MM-dd" of the given second; also the key under which a day's records are kept.
     */
    public static String longToYMdDate(long sec) {
        return format("yyyy-MM-dd", sec * 1000);
    }

    /**
     * "yyyy-MM-dd HH:mm".
     */
    public static String getTime(long secOrMs) {
        return format("yyyy-MM-dd HH:mm", toMs(secOrMs));
    }

    /**
     * "yyyy-MM-dd HH:mm:ss" of a time in seconds or milliseconds (the pushed alarms' times are in
     * seconds).
     */
    public static String getTimeWithSecond(long secOrMs) {
        return format("yyyy-MM-dd HH:mm:ss", toMs(secOrMs));
    }

    /**
     * "yyyy-MM-dd" followed by the weekday's name in the phone's language.
     */
    public static String getDateWeek(Context context, long secOrMs) {
        long ms = toMs(secOrMs);
        return format("yyyy-MM-dd", ms) + " " + format("EEEE", ms);
    }

    /**
     * Week of the year of a millisecond time; mondayFirst starts weeks on Monday.
     */
    public static int getWeek(long ms, boolean mondayFirst) {
        Calendar c = Calendar.getInstance();
        c.setFirstDayOfWeek(mondayFirst ? Calendar.MONDAY : Calendar.SUNDAY);
        c.setMinimalDaysInFirstWeek(1);
        c.setTimeInMillis(ms);
        return c.get(Calendar.WEEK_OF_YEAR);
    }

    private static final int[] WEEK_DAY_NAMES = new int[]{SrcStringManager.SRC_person_alarm_selct_time_sun,
            SrcStringManager.SRC_person_alarm_selct_time_monday, SrcStringManager.SRC_person_alarm_selct_time_tuesday,
            SrcStringManager.SRC_person_alarm_selct_time_wed, SrcStringManager.SRC_person_alarm_selct_time_thur,
            SrcStringManager.SRC_person_alarm_selct_time_fri, SrcStringManager.SRC_person_alarm_selct_time_sat};

    /**
     * The localized name of the weekday holding the given second.
     */
    public static String getWeek(Context context, long sec) {
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(sec * 1000);
        return context.getString(WEEK_DAY_NAMES[c.get(Calendar.DAY_OF_WEEK) - Calendar.SUNDAY]);
    }

    /**
     * Midnight (local) of the day holding ms.
     */
    public static long getTheDateStartTime(long ms) {
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(ms);
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        return c.getTimeInMillis();
    }

    /**
     * Calendar days from the day of ms to today: 0 today, 1 yesterday, negative for days ahead.
     */
    public static int getDayBetweenToDay(long ms) {
        return countDays(System.currentTimeMillis(), ms);
    }

    public static int getDateBetweenToDay(Date date) {
        return getDayBetweenToDay(date.getTime());
    }

    /**
     * Calendar days from the day of otherMs to the day of fromMs (positive when otherMs is
     * earlier).
     */
    public static int countDays(long fromMs, long otherMs) {
        long a = getTheDateStartTime(fromMs);
        long b = getTheDateStartTime(otherMs);
        return (int) Math.round((a - b) / (double) DAY_MS);
    }

    /**
     * Whole days, rounded up, from now to endSec. -1 when there is no end or it has passed.
     */
    public static int remainDay(long endSec) {
        long now = System.currentTimeMillis() / 1000;
        if (endSec <= 0 || endSec < now) {
            return -1;
        }
        return (int) ((endSec - now + 86399) / 86400);
    }

    /**
     * Whole days since endSec passed: negative while it has not, 0 on the first day after it. No
     * end (0) counts as long expired.
     */
    public static int expireDay(long endSec) {
        return (int) Math.floorDiv(System.currentTimeMillis() / 1000 - endSec, 86400L);
    }

    public static int parseHour(int seconds) {
        return seconds / 3600;
    }

    public static int parseMinute(int seconds) {
        return seconds % 3600 / 60;
    }

    public static int parseSecond(int seconds) {
        return seconds % 60;
    }

    private static Calendar inZone(long ms, String timeZone) {
        Calendar c = Calendar.getInstance(TimeZone.getTimeZone(timeZone));
        c.setTimeInMillis(ms);
        return c;
    }

    /**
     * Whether two millisecond times fall on the same day in the named zone (e.g. "GMT").
     */
    public static boolean isTheSameDay(long ms1, long ms2, String timeZone) {
        Calendar a = inZone(ms1, timeZone);
        Calendar b = inZone(ms2, timeZone);
        return a.get(Calendar.YEAR) == b.get(Calendar.YEAR)
                && a.get(Calendar.DAY_OF_YEAR) == b.get(Calendar.DAY_OF_YEAR);
    }

    public static boolean isTheSameMonth(long ms1, long ms2, String timeZone) {
        Calendar a = inZone(ms1, timeZone);
        Calendar b = inZone(ms2, timeZone);
        return a.get(Calendar.YEAR) == b.get(Calendar.YEAR)
                && a.get(Calendar.MONTH) == b.get(Calendar.MONTH);
    }
}
