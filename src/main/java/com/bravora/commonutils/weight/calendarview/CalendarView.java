/*
 * Builds the calendar widget from an inflated layout: a week bar placed at the top of the content
 * frame and a month pager below it, both reading one shared CalendarViewDelegate for look, range,
 * chosen day and marks. Taps on days come back from the pager to onDayClick, which checks the
 * range, stores the choice in the delegate, redraws and tells the select listener. Page changes go
 * through notifyMonth to the month listener. Public methods that move or choose write the delegate
 * first and then call refresh on the pager, because pages draw straight from the delegate's state.
 */
package com.bravora.commonutils.weight.calendarview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.viewpager.widget.ViewPager;

import com.bravora.commonutils.databinding.CvLayoutCalendarViewBinding;

import java.lang.reflect.Constructor;
import java.util.Map;

/**
 * A month calendar: a weekday bar over month pages that can be swiped or stepped. One day is
 * chosen at a time (today at first); marked days come from setSchemeDate. The week bar is
 * WeekBar, or the class named by the layout attribute "week_bar_view".
 */
public class CalendarView extends FrameLayout {

    public interface OnCalendarSelectListener {
        void onCalendarOutOfRange(Calendar calendar);

        void onCalendarSelect(Calendar calendar, boolean isClick);
    }

    public interface OnMonthChangeListener {
        void onMonthChange(int year, int month);
    }

    private static final String APP_NS = "http://schemas.android.com/apk/res-auto";

    /**
     * The one source of state for the bar and the pages; pages read it on every draw, so a change
     * to it shows only after a refresh.
     */
    private final CalendarViewDelegate mDelegate;
    private final CvLayoutCalendarViewBinding mBinding;
    private final MonthViewPager mMonthPager;
    private OnCalendarSelectListener mSelectListener;
    private OnMonthChangeListener mMonthChangeListener;
    /**
     * Page of the month last shown; -1 until the constructor moves to the chosen day's month, then
     * kept current by notifyMonth.
     */
    private int mCurrentPage = -1;

    public CalendarView(Context context) {
        this(context, null);
    }

    public CalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mDelegate = new CalendarViewDelegate(context);
        mBinding = CvLayoutCalendarViewBinding.inflate(LayoutInflater.from(context), this);
        mMonthPager = mBinding.vpMonth;

        // The class name is read raw from the app namespace; with no attrs or no such attribute
        // the plain WeekBar is used.
        WeekBar weekBar = createWeekBar(context, attrs != null ? attrs.getAttributeValue(APP_NS, "week_bar_view") : null);
        weekBar.setup(mDelegate);
        // Labels follow the delegate's week start, Sunday by default, so they line up with the
        // grid's first column.
        weekBar.onWeekStartChange(mDelegate.getWeekStart());
        // Index 0 makes the bar the frame's first child.
        mBinding.frameContent.addView(weekBar, 0, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        // The bar shares the frame with the pages, so the pages start below it.
        weekBar.addOnLayoutChangeListener((v, l, t, r, b, ol, ot, or, ob) -> {
            int height = b - t;
            if (mMonthPager.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
                ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) mMonthPager.getLayoutParams();
                // The margin changes only when the pager sits directly in this frame and the
                // height differs; without the inequality check each layout would set the params
                // again and ask for another layout. The change is posted so it is applied after
                // the current layout pass.
                if (mMonthPager.getParent() == mBinding.frameContent && params.topMargin != height) {
                    params.topMargin = height;
                    mMonthPager.post(() -> mMonthPager.setLayoutParams(params));
                }
            }
        });

        // Day taps from any page come back to onDayClick.
        mMonthPager.setup(mDelegate, this::onDayClick);
        mMonthPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                notifyMonth(position);
            }
        });
        Calendar selected = mDelegate.getSelectedCalendar();
        // Opens on the month of the chosen day, which is today for a new delegate; with the first
        // month January 1971 and today in March 1972 this gives (1972 - 1971) * 12 + (3 - 1) =
        // page 14, reached without animation.
        mCurrentPage = mDelegate.monthIndex(selected.getYear(), selected.getMonth());
        mMonthPager.setCurrentItem(mCurrentPage, false);
    }

    /**
     * Loads the named class by reflection and calls its public constructor taking a Context; a
     * name that is empty, unknown, not a WeekBar, or lacks that constructor falls back to the
     * plain WeekBar.
     */
    private static WeekBar createWeekBar(Context context, String className) {
        if (className != null && !className.isEmpty()) {
            try {
                Class<?> clazz = Class.forName(className);
                if (WeekBar.class.isAssignableFrom(clazz)) {
                    Constructor<?> constructor = clazz.getConstructor(Context.class);
                    return (WeekBar) constructor.newInstance(context);
                }
            } catch (ReflectiveOperationException ignored) {
                // falls back to the plain bar
            }
        }
        return new WeekBar(context);
    }

    private void onDayClick(Calendar calendar) {
        // A day outside the min–max range is only reported through onCalendarOutOfRange; the
        // chosen day and the pages stay as they were.
        if (!mDelegate.isInRange(calendar)) {
            if (mSelectListener != null) {
                mSelectListener.onCalendarOutOfRange(calendar);
            }
            return;
        }
        mDelegate.setSelectedCalendar(calendar);
        mMonthPager.refresh();
        if (mSelectListener != null) {
            // isClick is true here; scrollToCalendar reports false.
            mSelectListener.onCalendarSelect(calendar, true);
        }
    }

    private void notifyMonth(int position) {
        mCurrentPage = position;
        if (mMonthChangeListener != null) {
            // The page index is turned back into a year and a month from 1 to 12 only when a
            // listener is set.
            int[] ym = mDelegate.monthAt(position);
            mMonthChangeListener.onMonthChange(ym[0], ym[1]);
        }
    }

    public void setOnCalendarSelectListener(OnCalendarSelectListener listener) {
        mSelectListener = listener;
    }

    public void setOnMonthChangeListener(OnMonthChangeListener listener) {
        mMonthChangeListener = listener;
    }

    public Calendar getSelectedCalendar() {
        return mDelegate.getSelectedCalendar();
    }

    /**
     * Chooses the day and shows its month, without telling the select listener.
     */
    public void setSelectedCalendar(Calendar calendar) {
        if (calendar == null) {
            return;
        }
        mDelegate.setSelectedCalendar(calendar);
        // Unlike scrollToCalendar, this does no range check and does not swap in a marked day.
        mMonthPager.setCurrentItem(mDelegate.monthIndex(calendar.getYear(), calendar.getMonth()), false);
        mMonthPager.refresh();
    }

    /**
     * Marks the days in the map (keyed by Calendar.toString()).
     */
    public void setSchemeDate(Map<String, Calendar> schemeDates) {
        // Replaces every mark: clearing first means null or an empty map removes them all. Entries
        // are put into the delegate's own map, so later edits to the caller's map are not seen.
        mDelegate.getSchemeDates().clear();
        if (schemeDates != null) {
            mDelegate.getSchemeDates().putAll(schemeDates);
        }
        mMonthPager.refresh();
    }

    public void scrollToCurrent(boolean smoothScroll) {
        Calendar today = Calendar.today();
        scrollToCalendar(today.getYear(), today.getMonth(), today.getDay(), smoothScroll, true);
    }

    /**
     * Shows the month of the day and chooses it; invokeListener tells the select listener.
     */
    public void scrollToCalendar(int year, int month, int day, boolean smoothScroll, boolean invokeListener) {
        Calendar calendar = Calendar.of(year, month, day);
        // A day outside the allowed range is ignored with no callback.
        if (!mDelegate.isInRange(calendar)) {
            return;
        }
        // If the day is marked, the stored marked Calendar is chosen instead, so the listener
        // receives that object.
        Calendar marked = mDelegate.getSchemeDates().get(calendar.toString());
        mDelegate.setSelectedCalendar(marked != null ? marked : calendar);
        mMonthPager.setCurrentItem(mDelegate.monthIndex(year, month), smoothScroll);
        mMonthPager.refresh();
        if (invokeListener && mSelectListener != null) {
            mSelectListener.onCalendarSelect(mDelegate.getSelectedCalendar(), false);
        }
    }

    public void scrollToNext(boolean smoothScroll) {
        int next = mMonthPager.getCurrentItem() + 1;
        // Stops at the last month; a page change fires onPageSelected, which reports the new
        // month.
        if (next < mDelegate.monthCount()) {
            mMonthPager.setCurrentItem(next, smoothScroll);
        }
    }

    public void scrollToPre(boolean smoothScroll) {
        int pre = mMonthPager.getCurrentItem() - 1;
        // Stops at the first month.
        if (pre >= 0) {
            mMonthPager.setCurrentItem(pre, smoothScroll);
        }
    }
}
