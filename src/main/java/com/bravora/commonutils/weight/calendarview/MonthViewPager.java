/*
 * Shows one month per page: the adapter makes a MonthView for each page on demand from the
 * delegate's month index. Each view works out its 42 days once, then draws them from the
 * delegate's chosen day and marks on every onDraw. Since the pages keep no copy of that state,
 * refresh only needs to invalidate the live pages. Taps are turned into a grid cell and passed to
 * the listener given in setup, which must run before the pager is used because the adapter is set
 * there.
 */
package com.bravora.commonutils.weight.calendarview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

/**
 * Pages through the months of the allowed range, one month grid (six weeks of seven days) per
 * page. Days of other months are drawn faint; marked days get a dot; the chosen day a circle.
 * A tap on a day of the page's month picks it.
 */
public class MonthViewPager extends ViewPager {

    interface OnDayClickListener {
        void onDayClick(Calendar calendar);
    }

    private CalendarViewDelegate mDelegate;
    private OnDayClickListener mDayClickListener;

    public MonthViewPager(Context context) {
        this(context, null);
    }

    public MonthViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    void setup(CalendarViewDelegate delegate, OnDayClickListener listener) {
        mDelegate = delegate;
        mDayClickListener = listener;
        // The page count comes from the delegate's range.
        setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return mDelegate.monthCount();
            }

            @Override
            public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
                return view == object;
            }

            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup container, int position) {
                int[] ym = mDelegate.monthAt(position);
                MonthView view = new MonthView(getContext(), ym[0], ym[1]);
                view.setTag(position);
                container.addView(view);
                return view;
            }

            @Override
            public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
                container.removeView((View) object);
            }

            @Override
            public int getItemPosition(@NonNull Object object) {
                // Treats every page as changed, so a notifyDataSetChanged would rebuild all live
                // pages instead of keeping them.
                return POSITION_NONE;
            }
        });
    }

    /**
     * Redraws the pages (after the chosen day or the marks changed).
     */
    void refresh() {
        // Only pages the ViewPager currently holds are children; pages made later draw the current
        // state anyway.
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).invalidate();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        // Default height gives square cells: a width of 700 gives 600, so cells are 100 by 100. An
        // exact height from the parent wins.
        int height = width * 6 / 7;
        if (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.EXACTLY) {
            height = MeasureSpec.getSize(heightMeasureSpec);
        }
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
    }

    private class MonthView extends View {
        private final int year;
        private final int month;
        /**
         * Six rows of seven fit any month, since at most 6 lead days plus 31 days is 37.
         */
        private final Calendar[] days = new Calendar[42];
        private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final Paint markPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

        MonthView(Context context, int year, int month) {
            super(context);
            this.year = year;
            this.month = month;
            textPaint.setTextAlign(Paint.Align.CENTER);
            textPaint.setTextSize(14 * getResources().getDisplayMetrics().scaledDensity);
            java.util.Calendar c = java.util.Calendar.getInstance();
            // clear() drops the time fields so only the date set next counts.
            c.clear();
            c.set(year, month - 1, 1);
            int firstWeekday = c.get(java.util.Calendar.DAY_OF_WEEK);
            // The grid starts on the week-start day on or before the 1st. DAY_OF_WEEK runs 1
            // Sunday to 7 Saturday, like the week start; a month starting on Wednesday (4) with a
            // Monday start (2) gives lead (4 - 2 + 7) % 7 = 2, so the first cell is the Monday two
            // days before.
            int lead = (firstWeekday - mDelegate.getWeekStart() + 7) % 7;
            c.add(java.util.Calendar.DAY_OF_MONTH, -lead);
            for (int i = 0; i < 42; i++) {
                days[i] = Calendar.of(c.get(java.util.Calendar.YEAR), c.get(java.util.Calendar.MONTH) + 1,
                        c.get(java.util.Calendar.DAY_OF_MONTH));
                // java.util.Calendar carries into the next month and year as days are added.
                c.add(java.util.Calendar.DAY_OF_MONTH, 1);
            }
        }

        @Override
        protected void onDraw(Canvas canvas) {
            super.onDraw(canvas);
            float cw = getWidth() / 7f;
            float ch = getHeight() / 6f;
            // Before layout the size is zero and nothing is drawn.
            if (cw <= 0 || ch <= 0) {
                return;
            }
            Paint.FontMetrics fm = textPaint.getFontMetrics();
            Calendar selected = mDelegate.getSelectedCalendar();
            Calendar today = Calendar.today();
            for (int i = 0; i < 42; i++) {
                Calendar day = days[i];
                float cx = (i % 7) * cw + cw / 2;
                float cy = (i / 7) * ch + ch / 2;
                boolean inMonth = day.getMonth() == month && day.getYear() == year;
                // Days of neighbouring months shown in the grid never get the circle or a mark
                // dot, even when chosen or marked.
                boolean isSelected = inMonth && day.isSameDay(selected);
                if (isSelected) {
                    markPaint.setColor(0xFF4D8BFF);
                    canvas.drawCircle(cx, cy, Math.min(cw, ch) * 0.4f, markPaint);
                }
                // Order of checks: outside the month or range first, then the chosen day's text on
                // its circle, then today, then ordinary days.
                int color = !inMonth || !mDelegate.isInRange(day) ? 0xFFCCCCCC
                        : isSelected ? 0xFFFFFFFF : day.isSameDay(today) ? 0xFF4D8BFF : 0xFF333333;
                textPaint.setColor(color);
                // ascent is negative, so moving the baseline by half of ascent plus descent
                // centres the digits on cy.
                canvas.drawText(String.valueOf(day.getDay()), cx, cy - (fm.ascent + fm.descent) / 2, textPaint);
                if (inMonth && mDelegate.getSchemeDates().containsKey(day.toString())) {
                    markPaint.setColor(isSelected ? 0xFFFFFFFF : 0xFF4D8BFF);
                    // A small dot below the number, in the chosen day's text colour on its circle
                    // so it stays visible.
                    canvas.drawCircle(cx, cy + Math.min(cw, ch) * 0.28f, Math.min(cw, ch) * 0.05f, markPaint);
                }
            }
        }

        @Override
        public boolean onTouchEvent(MotionEvent event) {
            if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
                // Claims the down event so the up event comes here; a drag the ViewPager takes
                // over as a swipe does not end in a tap.
                return true;
            }
            if (event.getActionMasked() == MotionEvent.ACTION_UP) {
                float cw = getWidth() / 7f;
                float ch = getHeight() / 6f;
                if (cw <= 0 || ch <= 0) {
                    return true;
                }
                // Clamped so an up on the right or bottom edge, or dragged outside, still maps to
                // a cell: x of 705 in a 700-wide view gives col 7, clamped to 6.
                int col = Math.min(6, Math.max(0, (int) (event.getX() / cw)));
                int row = Math.min(5, Math.max(0, (int) (event.getY() / ch)));
                Calendar day = days[row * 7 + col];
                // Only days whose month number matches the page's month react; a marked day is
                // passed as its stored Calendar.
                if (day.getMonth() == month && mDayClickListener != null) {
                    Calendar picked = mDelegate.getSchemeDates().get(day.toString());
                    mDayClickListener.onDayClick(picked != null ? picked : day);
                }
                return true;
            }
            return super.onTouchEvent(event);
        }
    }
}
