package com.bravora.modulemain.helper;

import java.util.ArrayList;
import java.util.List;

/**
 * Week schedules as the device keeps them: seven day values (Sunday first), each a 24-bit mask in
 * which bit h is set when hour h is on. Day time is 8:00 to 20:00, night the other hours.
 */
public class ScheduleHelper {

    private static final int HOURS = 24;
    private static final int DAYS = 7;
    private static final int ALL_DAY = (1 << HOURS) - 1;
    private static final int DAY_ONLY = rangeMask(8, 20);
    private static final int NIGHT_ONLY = ALL_DAY & ~DAY_ONLY;

    /**
     * The mask with hours from startHour up to (not including) endHour set.
     */
    private static int rangeMask(int startHour, int endHour) {
        int mask = 0;
        for (int h = startHour; h < endHour; h++) {
            mask |= 1 << h;
        }
        return mask;
    }

    private static List<Integer> week(int dayValue) {
        List<Integer> list = new ArrayList<>();
        for (int i = 0; i < DAYS; i++) {
            list.add(dayValue);
        }
        return list;
    }

    private static boolean isWeek(List<Integer> sch, int dayValue) {
        if (sch == null || sch.size() != DAYS) {
            return false;
        }
        for (Integer value : sch) {
            if (value == null || (value & ALL_DAY) != dayValue) {
                return false;
            }
        }
        return true;
    }

    public static List<Integer> getWeekAllDayValue() {
        return week(ALL_DAY);
    }

    public static List<Integer> getWeekDayOnlyValue() {
        return week(DAY_ONLY);
    }

    public static List<Integer> getWeekNightOnlyValue() {
        return week(NIGHT_ONLY);
    }

    public static boolean isWeekAllDay(List<Integer> sch) {
        return isWeek(sch, ALL_DAY);
    }

    public static boolean isWeekDayOnly(List<Integer> sch) {
        return isWeek(sch, DAY_ONLY);
    }

    public static boolean isWeekNightOnly(List<Integer> sch) {
        return isWeek(sch, NIGHT_ONLY);
    }

    /**
     * The 24 hours of one day value, hour 0 first. Null counts as no hour on.
     */
    public static List<Boolean> intTo24HourData(Integer dayValue) {
        int value = dayValue == null ? 0 : dayValue;
        List<Boolean> hours = new ArrayList<>();
        for (int h = 0; h < HOURS; h++) {
            hours.add((value & (1 << h)) != 0);
        }
        return hours;
    }

    /**
     * The day value of 24 hours, hour 0 first; hours past the 24th are ignored.
     */
    public static int dayToIntValue(List<Boolean> hours) {
        int value = 0;
        if (hours == null) {
            return value;
        }
        for (int h = 0; h < hours.size() && h < HOURS; h++) {
            if (Boolean.TRUE.equals(hours.get(h))) {
                value |= 1 << h;
            }
        }
        return value;
    }

    /**
     * The schedule as the device takes it, a JSON array of the day values, e.g. [16777215,...].
     */
    public static String toJson(List<Integer> sch) {
        StringBuilder sb = new StringBuilder("[");
        if (sch != null) {
            for (int i = 0; i < sch.size(); i++) {
                if (i > 0) {
                    sb.append(',');
                }
                Integer value = sch.get(i);
                sb.append(value == null ? 0 : value);
            }
        }
        return sb.append(']').toString();
    }
}
