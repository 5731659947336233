/*
 * Holds what the calendar's bar and pages share, and maps month page indexes to year/month pairs
 * and back. Sizes are fixed from display metrics when built: text 12 times scaledDensity, padding
 * 8 times density. Page 0 is the month of minDate and the last page the month of maxDate; within
 * that span monthIndex and monthAt undo each other.
 */
package com.bravora.commonutils.weight.calendarview;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

/**
 * The settings and state the parts of a CalendarView share: look, week start (1 Sunday,
 * 2 Monday, 7 Saturday), the allowed range, the chosen day and the marked days.
 */
public class CalendarViewDelegate {

    private final int weekTextSize;
    private final int weekTextColor;
    private final int calendarPadding;
    private int weekStart = 1;
    private Calendar minDate = Calendar.of(1971, 1, 1);
    private Calendar maxDate = Calendar.of(2099, 12, 31);
    /**
     * Starts as today; CalendarView changes it.
     */
    private Calendar selectedCalendar = Calendar.today();
    /**
     * Marked days keyed by Calendar.toString(); this map itself is handed out and filled by
     * CalendarView.
     */
    private final Map<String, Calendar> schemeDates = new HashMap<>();

    CalendarViewDelegate(Context context) {
        float density = context.getResources().getDisplayMetrics().density;
        float scaled = context.getResources().getDisplayMetrics().scaledDensity;
        weekTextSize = (int) (12 * scaled);
        weekTextColor = 0xFF999999;
        calendarPadding = (int) (8 * density);
    }

    public int getWeekTextSize() {
        return weekTextSize;
    }

    public int getWeekTextColor() {
        return weekTextColor;
    }

    public int getCalendarPadding() {
        return calendarPadding;
    }

    public int getWeekStart() {
        return weekStart;
    }

    void setWeekStart(int weekStart) {
        this.weekStart = weekStart;
    }

    public Calendar getMinDate() {
        return minDate;
    }

    public Calendar getMaxDate() {
        return maxDate;
    }

    public Calendar getSelectedCalendar() {
        return selectedCalendar;
    }

    void setSelectedCalendar(Calendar calendar) {
        selectedCalendar = calendar;
    }

    public Map<String, Calendar> getSchemeDates() {
        return schemeDates;
    }

    boolean isInRange(Calendar calendar) {
        // Both ends are included.
        return calendar.compareTo(minDate) >= 0 && calendar.compareTo(maxDate) <= 0;
    }

    /**
     * Months from the first allowed month to (year, month).
     */
    int monthIndex(int year, int month) {
        // With minDate in January 1971, (1972, 2) gives 12 + 1 = 13.
        return (year - minDate.getYear()) * 12 + (month - minDate.getMonth());
    }

    int monthCount() {
        // With the default range: 128 * 12 + 11 + 1 = 1548 pages.
        return monthIndex(maxDate.getYear(), maxDate.getMonth()) + 1;
    }

    /**
     * {year, month} of the page at index.
     */
    int[] monthAt(int index) {
        // Counts months from year 0 so division splits them: index 13 gives 1971 * 12 + 0 + 13 =
        // 23665, which is year 1972 and month 23665 % 12 + 1 = 2.
        int months = minDate.getYear() * 12 + (minDate.getMonth() - 1) + index;
        return new int[]{months / 12, months % 12 + 1};
    }
}
