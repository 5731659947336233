/*
 * Shows the seven weekday labels above the play screen calendar and draws a thin divider under
 * them. The constructor loads the labels from string resources in Sunday-to-Saturday order and
 * prepares the divider paint. The calendar then calls setup with its delegate to apply text size,
 * color and padding, and calls onWeekStartChange to relabel the child text views for the chosen
 * first day. getWeekString turns a column index and a week start into a label by rotating that
 * list. Inflation, relabeling and styling run only when the runtime class is exactly this one, so
 * subclasses handle those steps themselves.
 */
package com.bravora.modulemain.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.widget.TextView;

import com.bravora.commonutils.utils.DisplayUtil;
import com.bravora.commonutils.weight.calendarview.CalendarViewDelegate;
import com.bravora.commonutils.weight.calendarview.WeekBar;
import com.bravora.modulemain.R;
import com.bravora.modulesrc.SrcStringManager;

import java.util.ArrayList;
import java.util.List;

/**
 * <p>description：播放界面日历控件周</p>
 */
public class PlayWeekBarView extends WeekBar {
    /**
     * Index 0 holds the SRC_Sunday string and index 6 the SRC_Saturday string; getWeekString
     * relies on this order.
     */
    List<String> listWeeks;
    private Paint mPaint;
    private CalendarViewDelegate mDelegate;

    public PlayWeekBarView(Context context) {
        super(context);
        // Checking the exact runtime class name keeps subclasses from inflating this layout into
        // themselves.
        if ("com.bravora.modulemain.widget.PlayWeekBarView".equals(getClass().getName())) {
            LayoutInflater.from(context).inflate(R.layout.cv_week_bar, this, true);
        }

        listWeeks = new ArrayList<>();
        listWeeks.add(context.getResources().getString(SrcStringManager.SRC_Sunday));
        listWeeks.add(context.getResources().getString(SrcStringManager.SRC_Monday));
        listWeeks.add(context.getResources().getString(SrcStringManager.SRC_Tuesday));
        listWeeks.add(context.getResources().getString(SrcStringManager.SRC_Wednesday));
        listWeeks.add(context.getResources().getString(SrcStringManager.SRC_Thursday));
        listWeeks.add(context.getResources().getString(SrcStringManager.SRC_Friday));
        listWeeks.add(context.getResources().getString(SrcStringManager.SRC_Saturday));

        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.DITHER_FLAG);
        mPaint.setColor(getResources().getColor(R.color.src_line_c9));
        mPaint.setStyle(Paint.Style.FILL);
    }

    @Override
    protected void onWeekStartChange(int weekStart) {
        if (!"com.bravora.modulemain.widget.PlayWeekBarView".equalsIgnoreCase(getClass().getName())) {
            return;
        }

        // Every child of the inflated layout must be a TextView; child i gets the label for column
        // i.
        for (int i = 0; i < getChildCount(); i++) {
            ((TextView) getChildAt(i)).setText(getWeekString(i, weekStart));
        }
    }

    @Override
    protected void setTextColor(int weekTextColor) {
        for (int i = 0; i < getChildCount(); i++) {
            ((TextView) getChildAt(i)).setTextColor(weekTextColor);
        }
    }

    @Override
    protected String getWeekString(int index, int weekStart) {
        if (listWeeks == null) return "";

        // Week start 1 keeps the list order. Week start 2 shifts by one, so column 6 wraps to
        // index 0 and shows the Sunday string. Any other value shifts back by one, so column 0
        // shows index 6 and column 3 shows index 2.
        if (weekStart == 1) {
            return listWeeks.get(index);
        } else if (weekStart == 2) {
            if (index == 6) {
                return listWeeks.get(0);
            } else {
                return listWeeks.get(index + 1);
            }
        } else {
            if (index == 0) {
                return listWeeks.get(6);
            } else {
                return listWeeks.get(index - 1);
            }
        }
    }

    @Override
    protected void setup(CalendarViewDelegate delegate) {
        mDelegate = delegate;
        if ("com.bravora.modulemain.widget.PlayWeekBarView".equalsIgnoreCase(getClass().getName())) {
            setTextSize(delegate.getWeekTextSize());
            setTextColor(delegate.getWeekTextColor());
            setPadding(delegate.getCalendarPadding(), 0, delegate.getCalendarPadding(), 0);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mPaint != null
                && getMeasuredHeight() > 0
                && getMeasuredWidth() > 0) {
            // The divider is 0.5 dp high along the bottom edge and inset 15 dp on both sides; it
            // is drawn only once the view has a non-zero measured size.
            float sz = DisplayUtil.dip2px(getContext(), 0.5f);
            float paddingWidth = DisplayUtil.dip2px(getContext(), 15);
            canvas.drawRect(paddingWidth, getMeasuredHeight() - sz, getMeasuredWidth() - paddingWidth, getMeasuredHeight(), mPaint);
        }
    }
}
