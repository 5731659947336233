package com.bravora.commonutils.weight.calendarview;

import android.content.Context;
import android.util.AttributeSet;

import androidx.viewpager.widget.ViewPager;

/**
 * The year overview of the calendar. This calendar moves month by month, so the year pager
 * stays hidden.
 */
public class YearViewPager extends ViewPager {

    public YearViewPager(Context context) {
        this(context, null);
    }

    public YearViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        setVisibility(GONE);
    }
}
