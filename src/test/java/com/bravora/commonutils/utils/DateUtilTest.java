/*
 * Checks the DateUtil conversions that depend on the time zone: day keys, day starts, day counts
 * across daylight-saving changes, and days left or past for cloud plans. Tests change the JVM
 * default zone, and an After method puts it back. local() builds wall-clock instants in the
 * current default zone.
 */
package com.bravora.commonutils.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.bravora.modulesrc.SrcStringManager;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.Calendar;
import java.util.TimeZone;

/** The day keys, day counts and expiry days that records, alert lists and cloud prompts rest on. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DateUtilTest {
    /**
     * The default zone is captured when each test instance is created, so restoreZone can undo the
     * setDefault calls made inside a test.
     */
    private final TimeZone saved = TimeZone.getDefault();

    @After
    public void restoreZone() {
        TimeZone.setDefault(saved);
    }

    /**
     * The month argument counts from 1 and is turned into Calendar's 0-based month. clear() resets
     * milliseconds and other fields to zero. For example, local(2024, 3, 1, 0, 0, 0) is midnight
     * on March 1 in the default zone.
     */
    private static long local(int y, int m, int d, int h, int min, int s) {
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(y, m - 1, d, h, min, s);
        return c.getTimeInMillis();
    }

    @Test
    public void dayKeysAndDayStartsFollowThePhonesZone() {
        TimeZone.setDefault(TimeZone.getTimeZone("Asia/Shanghai"));
        // The value is in seconds. 2024 is a leap year, so the second before March 1 falls on
        // 2024-02-29.
        long firstSecond = local(2024, 3, 1, 0, 0, 0) / 1000;
        assertEquals("2024-03-01", DateUtil.longToYMdDate(firstSecond));
        assertEquals("2024-02-29", DateUtil.longToYMdDate(firstSecond - 1));
        assertEquals("2024-03-01 00:00", DateUtil.getTime(firstSecond));
        // getTime must give the same text whether it is passed seconds or milliseconds for the
        // same moment.
        assertEquals("2024-03-01 00:00", DateUtil.getTime(firstSecond * 1000));
        // The last millisecond of the day, 23:59:59.999, must map back to that day's midnight.
        assertEquals(firstSecond * 1000, DateUtil.getTheDateStartTime(local(2024, 3, 1, 23, 59, 59) + 999));
        assertEquals(firstSecond * 1000, DateUtil.strYearMonthDayToDate("2024-03-01").getTime());
        assertEquals(RuntimeEnvironment.getApplication().getString(SrcStringManager.SRC_person_alarm_selct_time_fri),
                DateUtil.getWeek(RuntimeEnvironment.getApplication(), firstSecond));
        // the playback search compares days in GMT
        long gmtMidnight = 1709251200000L; // 2024-03-01 00:00 GMT
        // 86399999 ms is the last millisecond of the same GMT day, so it counts as the same day.
        // One millisecond before midnight does not.
        assertTrue(DateUtil.isTheSameDay(gmtMidnight, gmtMidnight + 86399999L, "GMT"));
        assertFalse(DateUtil.isTheSameDay(gmtMidnight - 1, gmtMidnight, "GMT"));
    }

    @Test
    public void dayCountsHoldAcrossShortAndLongDays() {
        // In Berlin, March 31 is a 23-hour day and October 27 a 25-hour day, so counting calendar
        // days by dividing by fixed 24-hour blocks would go wrong here.
        TimeZone.setDefault(TimeZone.getTimeZone("Europe/Berlin"));
        // 2024-03-31 has 23 hours, 2024-10-27 has 25
        assertEquals(1, DateUtil.countDays(local(2024, 4, 1, 0, 0, 0), local(2024, 3, 31, 23, 59, 59)));
        assertEquals(1, DateUtil.countDays(local(2024, 10, 28, 0, 30, 0), local(2024, 10, 27, 0, 0, 0)));
        // When the first argument is the earlier date, the count is negative. March 30 to April 1
        // spans two calendar days, even though it crosses the short day.
        assertEquals(-2, DateUtil.countDays(local(2024, 3, 30, 12, 0, 0), local(2024, 4, 1, 1, 0, 0)));
        long todayStart = DateUtil.getTheDateStartTime(System.currentTimeMillis());
        assertEquals(0, DateUtil.getDayBetweenToDay(todayStart));
        // One millisecond before today's midnight counts as one day ago.
        assertEquals(1, DateUtil.getDayBetweenToDay(todayStart - 1));
    }

    @Test
    public void cloudDaysLeftAndDaysExpired() {
        long now = System.currentTimeMillis() / 1000;
        // Seven days minus a minute gives 7 and seven days plus a minute gives 8, so a part day
        // left counts as a whole day. An end already passed, or an end of 0, gives -1.
        assertEquals(7, DateUtil.remainDay(now + 7 * 86400 - 60));
        assertEquals(8, DateUtil.remainDay(now + 7 * 86400 + 60));
        assertEquals(-1, DateUtil.remainDay(now - 60));
        assertEquals(-1, DateUtil.remainDay(0));
        // days since the end: negative while the plan runs, none ended means long expired
        assertEquals(-1, DateUtil.expireDay(now + 60));
        // Each result fits the elapsed days since the end rounded down: -(7×86400+60) seconds
        // gives -8, +60 seconds gives -1, -60 gives 0, and -86460 gives 1.
        assertEquals(-8, DateUtil.expireDay(now + 7 * 86400 + 60));
        assertEquals(0, DateUtil.expireDay(now - 60));
        assertEquals(1, DateUtil.expireDay(now - 86400 - 60));
        // An end of 0 lies decades back, so it must count as long expired, well over 7 days.
        assertTrue(DateUtil.expireDay(0) > 7);
    }
}
