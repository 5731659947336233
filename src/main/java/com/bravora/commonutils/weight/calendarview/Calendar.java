/*
 * A value holder whose identity is the date alone: equals, hashCode and compareTo use year, month
 * and day and ignore schemes, so two days with different marks are equal. Dates are packed as
 * year*10000 + month*100 + day, which orders them by time as long as month and day stay within
 * their ranges. getTimeInMillis and today() go through java.util.Calendar in the default time
 * zone, converting between its 0-based months and the 1-based month kept here.
 */
package com.bravora.commonutils.weight.calendarview;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * A day of the calendar view: year, month (1 to 12) and day, with the schemes (marks) shown on
 * it. toString() gives "yyyyMMdd", the key under which marked days are passed to setSchemeDate.
 */
public class Calendar implements Serializable, Comparable<Calendar> {

    /**
     * A mark on a day (for example "has recordings").
     */
    public static class Scheme implements Serializable {
        private int type;
        private int shcemeColor;
        private String scheme;

        public Scheme() {
        }

        public Scheme(int type, int shcemeColor, String scheme) {
            this.type = type;
            this.shcemeColor = shcemeColor;
            this.scheme = scheme;
        }

        public int getType() {
            return type;
        }

        public int getShcemeColor() {
            return shcemeColor;
        }

        public String getScheme() {
            return scheme;
        }
    }

    private int year;
    private int month;
    private int day;
    /**
     * Null until the first addScheme or setSchemes call; hasScheme treats null and empty the same
     * way.
     */
    private List<Scheme> schemes;

    public int getYear() {
        return year;
    }

    public void setYear(int year) {
        this.year = year;
    }

    public int getMonth() {
        return month;
    }

    public void setMonth(int month) {
        this.month = month;
    }

    public int getDay() {
        return day;
    }

    public void setDay(int day) {
        this.day = day;
    }

    /**
     * May return null. Otherwise it returns the held list itself, so changes made to it show on
     * this day.
     */
    public List<Scheme> getSchemes() {
        return schemes;
    }

    public void setSchemes(List<Scheme> schemes) {
        this.schemes = schemes;
    }

    public void addScheme(Scheme scheme) {
        if (schemes == null) {
            schemes = new ArrayList<>();
        }
        schemes.add(scheme);
    }

    public boolean hasScheme() {
        return schemes != null && !schemes.isEmpty();
    }

    /**
     * Local midnight of this day in milliseconds.
     */
    public long getTimeInMillis() {
        java.util.Calendar c = java.util.Calendar.getInstance();
        // Without clear(), the millisecond field would keep its current value, because set()
        // leaves it untouched.
        c.clear();
        c.set(year, month - 1, day, 0, 0, 0);
        return c.getTimeInMillis();
    }

    public boolean isSameDay(Calendar other) {
        return other != null && other.year == year && other.month == month && other.day == day;
    }

    public static Calendar of(int year, int month, int day) {
        Calendar calendar = new Calendar();
        calendar.year = year;
        calendar.month = month;
        calendar.day = day;
        return calendar;
    }

    public static Calendar today() {
        java.util.Calendar c = java.util.Calendar.getInstance();
        return of(c.get(java.util.Calendar.YEAR), c.get(java.util.Calendar.MONTH) + 1, c.get(java.util.Calendar.DAY_OF_MONTH));
    }

    @Override
    public int compareTo(Calendar o) {
        // Month 3 and day 5 add 305 to year*10000, so comparing the packed ints compares the
        // dates.
        return Integer.compare(year * 10000 + month * 100 + day, o.year * 10000 + o.month * 100 + o.day);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof Calendar && isSameDay((Calendar) o);
    }

    @Override
    public int hashCode() {
        return year * 10000 + month * 100 + day;
    }

    @Override
    public String toString() {
        // The %02d padding turns month 3 and day 5 into "0305", giving the fixed yyyyMMdd form;
        // the English locale keeps the digits ASCII.
        return String.format(Locale.ENGLISH, "%d%02d%02d", year, month, day);
    }
}
