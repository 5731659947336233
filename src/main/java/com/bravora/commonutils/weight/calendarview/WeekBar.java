package com.bravora.commonutils.weight.calendarview;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.text.DateFormatSymbols;
import java.util.Locale;

/**
 * The row of weekday names over the month grid. The plain bar makes seven labels itself;
 * a subclass may inflate its own children before setup.
 */
public class WeekBar extends LinearLayout {

    public WeekBar(Context context) {
        super(context);
        setOrientation(HORIZONTAL);
        if (getClass() == WeekBar.class) {
            for (int i = 0; i < 7; i++) {
                TextView tv = new TextView(context);
                tv.setGravity(Gravity.CENTER);
                addView(tv, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
            }
        }
    }

    /**
     * Applies the delegate's look.
     */
    protected void setup(CalendarViewDelegate delegate) {
        setTextSize(delegate.getWeekTextSize());
        setTextColor(delegate.getWeekTextColor());
        setPadding(delegate.getCalendarPadding(), 0, delegate.getCalendarPadding(), 0);
    }

    protected void setTextColor(int color) {
        for (int i = 0; i < getChildCount(); i++) {
            if (getChildAt(i) instanceof TextView) {
                ((TextView) getChildAt(i)).setTextColor(color);
            }
        }
    }

    protected void setTextSize(int size) {
        for (int i = 0; i < getChildCount(); i++) {
            if (getChildAt(i) instanceof TextView) {
                ((TextView) getChildAt(i)).setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
            }
        }
    }

    /**
     * Relabels the days for a week starting on weekStart (1 Sunday, 2 Monday, 7 Saturday).
     */
    protected void onWeekStartChange(int weekStart) {
        for (int i = 0; i < getChildCount(); i++) {
            if (getChildAt(i) instanceof TextView) {
                ((TextView) getChildAt(i)).setText(getWeekString(i, weekStart));
            }
        }
    }

    /**
     * The short name of the day shown at index for the given week start.
     */
    protected String getWeekString(int index, int weekStart) {
        String[] names = new DateFormatSymbols(Locale.getDefault()).getShortWeekdays();
        int day = (weekStart - 1 + index) % 7 + 1;
        return names[day];
    }
}
