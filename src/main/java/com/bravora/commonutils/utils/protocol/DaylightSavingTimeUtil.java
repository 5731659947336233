package com.bravora.commonutils.utils.protocol;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.Calendar;
import java.util.TimeZone;

/**
 * Daylight-saving rules sent to devices, as JSON: {"country", "offset" (minutes), "year",
 * "week": [{"type":"start"|"end","month" (1-12),"week" (1-4, 5 the last),"weekday" (0 Sunday),
 * "hour","minute"}]}. The code picks the rule: 101 Germany, 102 Netherlands, 103 Poland
 * (EU: last Sunday of March 2:00 to last Sunday of October 3:00), 104 Iran, 105 Israel,
 * 106 Greenland (the southern rule shown as Brazil, crossing the year), 107 Washington (US),
 * 108 Canberra (Australia).
 */
public class DaylightSavingTimeUtil {

    public static String getString(int code, int year) {
        switch (code) {
            case 101:
                return rule("Germany", year, 60, 3, 5, 0, 2, 10, 5, 0, 3);
            case 102:
                return rule("Netherlands", year, 60, 3, 5, 0, 2, 10, 5, 0, 3);
            case 103:
                return rule("Poland", year, 60, 3, 5, 0, 2, 10, 5, 0, 3);
            case 104:
                return rule("Iran", year, 60, 3, 4, 3, 0, 9, 4, 5, 0);
            case 105:
                return rule("Israel", year, 60, 3, 5, 5, 2, 10, 5, 0, 2);
            case 107:
                return rule("Washington", year, 60, 3, 2, 0, 2, 11, 1, 0, 2);
            case 108:
                return rule("Canberra", year, 60, 10, 1, 0, 2, 4, 1, 0, 3);
            case 106:
            default:
                return rule("Greenland", year, 60, 11, 1, 0, 0, 2, 3, 0, 0);
        }
    }

    private static String rule(String country, int year, int offset,
                               int startMonth, int startWeek, int startWeekday, int startHour,
                               int endMonth, int endWeek, int endWeekday, int endHour) {
        JsonObject root = new JsonObject();
        root.addProperty("country", country);
        root.addProperty("offset", offset);
        root.addProperty("year", year);
        JsonArray week = new JsonArray();
        week.add(point("start", startMonth, startWeek, startWeekday, startHour));
        week.add(point("end", endMonth, endWeek, endWeekday, endHour));
        root.add("week", week);
        return root.toString();
    }

    private static JsonObject point(String type, int month, int week, int weekday, int hour) {
        JsonObject o = new JsonObject();
        o.addProperty("type", type);
        o.addProperty("month", month);
        o.addProperty("week", week);
        o.addProperty("weekday", weekday);
        o.addProperty("hour", hour);
        o.addProperty("minute", 0);
        return o;
    }

    /**
     * Seconds since 1970 (counted in UTC) of hour:minute on the week-th weekday of month in year;
     * week 5 (or more) means the last one of the month.
     */
    public static int getTimeFromDaylightByInteger(int year, int month, int week, int weekday, int hour, int minute) {
        Calendar c = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
        c.clear();
        c.set(year, month - 1, 1, hour, minute, 0);
        int firstWeekday = c.get(Calendar.DAY_OF_WEEK) - 1;
        int day = 1 + (weekday - firstWeekday + 7) % 7;
        int daysInMonth = c.getActualMaximum(Calendar.DAY_OF_MONTH);
        if (week >= 5) {
            while (day + 7 <= daysInMonth) {
                day += 7;
            }
        } else {
            day += 7 * (Math.max(1, week) - 1);
        }
        c.set(Calendar.DAY_OF_MONTH, Math.min(day, daysInMonth));
        return (int) (c.getTimeInMillis() / 1000);
    }
}
