package com.bravora.commonutils.weight.calendarview;

import android.content.Context;
import android.util.AttributeSet;

import androidx.viewpager.widget.ViewPager;

/**
 * The week-by-week pager of the calendar. This calendar shows whole months only, so the pager
 * stays hidden.
 */
public class WeekViewPager extends ViewPager {

    public WeekViewPager(Context context) {
        this(context, null);
    }

    public WeekViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        setVisibility(GONE);
    }
}
