/*
 * Draws a horizontal time ruler whose centre line marks mCurrentTime, with coloured rectangles for
 * lists of time ranges, and lets the user pan it by dragging or flinging and change its zoom by
 * pinching. onMeasure fixes the tick spacing and calls setDegress, which sets the scale for the
 * current zoom level. onDraw then paints the blocks, the ticks and labels, and the centre marker
 * from the shared fields. Touches and Scroller positions both end in move, which recomputes
 * mCurrentTime from the gesture's start point and reports it to the listener. Pinches step
 * scaleDegress through hourScale among four levels. Times are epoch milliseconds and labels are
 * computed in GMT.
 */
package com.bravora.commonutils.weight;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.Scroller;

import com.bravora.commonutils.R;
import com.bravora.commonutils.pojo.TimeBarInfo;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;
import java.util.concurrent.CopyOnWriteArrayList;

public class DateTimeBarViewForSecond extends View {
    private final static String TAG = "DateTimeBarViewForSecon";

    private final static int DEFAULT_LINE_COLOR = Color.parseColor("#333333");
    private final static float DEFAULT_LINE_WIDTH = 0.5f;
    private final static float DEFAULT_TEXT_SIZE = 33f;
    /**
     * Tall ticks run from 0.3 to 0.7 of the view height (the BOTTOM constant gives their upper y)
     * and short ticks from 0.4 to 0.6.
     */
    private final static float DEFAULT_HOUR_TOP_PADDING = 0.7f;
    private final static float DEFAULT_HOUR_BOTTOM_PADDING = 0.3f;
    private final static float DEFAULT_HALF_PADDING_TOP = 0.4f;
    private final static float DEFAULT_HALF_PADDING_BOTTOM = 0.6f;
    private final static float DEFAULT_HALF_PADDING = 0.5f;

    /**
     * Only drives flings; its current x is passed to move as if it were a finger position.
     */
    private Scroller mScroller;
    private float mViewWidth;
    private float mViewHeight;

    private Paint mPaintLine;
    private Paint mPaintCenterLine;
    private Paint mPaintCenterPathLine;
    private Paint mPaintText;
    private Paint mPaintBlock;
    private SimpleDateFormat mDateFormat;
    /**
     * Hours spanned by the full view width: 24, 6, 1 and 1/60 for levels 0 to 3, since 60 ticks of
     * 24 min, 6 min, 1 min and 1 s fill the width.
     */
    private float mPxTime;
    private float mSecWidth = 0;   // time bar width per second
    private float mMinWidth = 0;    // time bar width per minute
    /**
     * Pixels per second of time, used only to place blocks; at level 2 with a 1080 px width it is
     * 1080 / 3600 = 0.3.
     */
    private float mSecPxWidth;
    /**
     * Epoch milliseconds shown under the centre line.
     */
    private long mCurrentTime = 0;
    /**
     * Parallel to mTimeBarBlockList: the colour at index i paints the block list at index i, so
     * both must change together.
     */
    private List<Integer> mTimeBarBlockListColor = new ArrayList<>();
    private List<List<TimeBarInfo>> mTimeBarBlockList = new ArrayList<>();
    /**
     * move measures each drag from this x and from mActionDownFirstTime, so panning is absolute
     * from the gesture's start rather than incremental.
     */
    private float mActionDownFirstX;
    private long mActionDownFirstTime;
    /**
     * Holds scaleDegress once the level is read or changed; before that it is 50.
     */
    private int mScaleProgress = 50;
    private float mTmpMoveX = 0f;
    /**
     * Finger distance seen at the previous pinch event; mDoubleFirstBet holds the distance that
     * the next change is measured against.
     */
    private float mDoubleMoveX = 0f;
    private float mDoubleFirstBet = 0f;
    /**
     * 1 while one finger is down, 2 or more during a pinch, -1 after a finger lifts during the
     * gesture, and 0 once it ends.
     */
    private int mDoubleMoveIndex = 0;
    private VelocityTracker mTracker;
    private OnTimeBarMoveListener mOnTimeBarMoveListener;
    /**
     * Serialises the block add and clear methods so the two parallel lists are updated together.
     */
    private final Object mAddBlockLock = new Object();

    /**
     * Set by startFling so computeScroll fires onTimeBarMoveStop once, when the fling finishes.
     */
    private boolean isStartFling = false;

    private float mCenterLineWidth;

    /**
     * Lets the post-pinch branch of ACTION_MOVE take at most one zoom step.
     */
    private boolean isUpdataScale;
    public boolean isMove;

    /**
     * Finger x positions at the last zoom step, used to measure how far both fingers have since
     * travelled.
     */
    private float fistStartX;
    private float fistEndX;
    private float secondStartX;
    private float secondEndX;
    /**
     * Pixel spacing between ticks, mViewWidth / mScaleNum.
     */
    private float preLenth;

    /**
     * Zoom level 0 to 3: 0 is coarsest with 24-minute ticks, 3 is finest with 1-second ticks.
     */
    private int scaleDegress = 0;
    private final int mScaleNum = 60;
    /**
     * Number of zoom levels; it also sets the pinch travel threshold mViewWidth / 8.
     */
    private int degressNum = 4;
    private boolean isActionPointerDown;

    public DateTimeBarViewForSecond(Context context) {
        super(context);
        initData(context, null);
    }

    public DateTimeBarViewForSecond(Context context, AttributeSet attrs) {
        super(context, attrs);
        initData(context, attrs);
    }

    public DateTimeBarViewForSecond(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initData(context, attrs);
    }

    /**
     * Falls back to def when no attributes were given. The float overload uses getDimension; the
     * int overload is chosen by an int default and truncates through getDimensionPixelOffset.
     */
    private static float optPixelSize(TypedArray typedArray, int index, float def) {
        if (typedArray == null) {
            return def;
        }
        return typedArray.getDimension(index, def);
    }

    private static int optPixelSize(TypedArray typedArray, int index, int def) {
        if (typedArray == null) {
            return def;
        }
        return typedArray.getDimensionPixelOffset(index, def);
    }

    /**
     * Same null fallback as the dimension helpers, for colours, ints and floats.
     */
    private static int optColor(TypedArray typedArray, int index, int def) {
        if (typedArray == null) {
            return def;
        }
        return typedArray.getColor(index, def);
    }

    public static int optInt(TypedArray typedArray, int index, int def) {
        if (typedArray == null) {
            return def;
        }
        return typedArray.getInt(index, def);
    }

    public static float optFloat(TypedArray typedArray, int index, float def) {
        if (typedArray == null) {
            return def;
        }
        return typedArray.getFloat(index, def);
    }

    /**
     * Builds the five paints, reads the styled attributes or their defaults, then sets up the
     * formatter, the start time and the Scroller.
     */
    private void initData(Context context, AttributeSet attrs) {
        mPaintCenterLine = new Paint();
        mPaintCenterPathLine = new Paint();
        mPaintLine = new Paint();
        mPaintText = new Paint();
        mPaintBlock = new Paint();

        mPaintCenterLine.setAntiAlias(true);
        mPaintCenterPathLine.setAntiAlias(true);
        mPaintLine.setAntiAlias(true);
        mPaintText.setAntiAlias(true);
        mPaintBlock.setAntiAlias(true);

        TypedArray ta = null;
        // When attrs is null ta stays null and every opt helper returns its default.
        if (attrs != null) {
            ta = context.obtainStyledAttributes(attrs, R.styleable.DateTimeBarView);
        }

        mPaintLine.setStrokeWidth(optPixelSize(ta, R.styleable.DateTimeBarView_timeBar_lineWidth, DEFAULT_LINE_WIDTH));
        mPaintLine.setColor(optColor(ta, R.styleable.DateTimeBarView_timeBar_lineColor, DEFAULT_LINE_COLOR));

        mCenterLineWidth = optPixelSize(ta, R.styleable.DateTimeBarView_timeBar_centerLineWidth, DEFAULT_LINE_WIDTH);
        mPaintCenterLine.setStrokeWidth(mCenterLineWidth);
        mPaintCenterLine.setColor(optColor(ta, R.styleable.DateTimeBarView_timeBar_centerLineColor, DEFAULT_LINE_COLOR));

        mPaintCenterPathLine.setStrokeWidth(2);
        mPaintCenterPathLine.setColor(optColor(ta, R.styleable.DateTimeBarView_timeBar_centerLinePathColor, DEFAULT_LINE_COLOR));
        mPaintCenterPathLine.setStyle(Paint.Style.FILL);
        mPaintText.setStrokeWidth(2);
        mPaintText.setTextSize(optPixelSize(ta, R.styleable.DateTimeBarView_timeBar_textSize, DEFAULT_TEXT_SIZE));
        mPaintText.setColor(optColor(ta, R.styleable.DateTimeBarView_timeBar_textColor, DEFAULT_LINE_COLOR));
        // Recycled only after the last attribute read, since a TypedArray must not be used after
        // recycle.
        if (ta != null) {
            ta.recycle();
        }

        mPaintBlock.setStrokeWidth(2);

        // drawLine splits the "HH:mm:ss" half of this format into hour, minute and second; with
        // GMT here and in drawLine's Calendars, labels show UTC clock time rather than device
        // time.
        mDateFormat = new SimpleDateFormat("yy-MM-dd HH:mm:ss");
        mDateFormat.setTimeZone(TimeZone.getTimeZone("GMT"));
        // Starts at the present time until setCurrentTime or a drag changes it.
        mCurrentTime = System.currentTimeMillis();
        mScroller = new Scroller(context, new AccelerateDecelerateInterpolator());
    }

    private static float dp2px() {
        return 0;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // The width is known only after measuring, so the tick spacing and the scale are derived
        // here; setDegress reads mViewWidth and must run after it is set.
        mViewHeight = getMeasuredHeight();
        mViewWidth = getMeasuredWidth();
        preLenth = mViewWidth / mScaleNum;
        setDegress();
    }

    /**
     * Sets the scale for scaleDegress; any value other than 1, 2 or 3 gets the level 0 values.
     * Level 1 example: mSecWidth = 10/60, so mPxTime = 6 and the width covers 6 hours.
     */
    private void setDegress() {
        if (scaleDegress == 3) {
            mSecWidth = 1 * 60;
            mPxTime = 1f / mSecWidth;
            mMinWidth = 1 * 60 * 60;
        } else if (scaleDegress == 2) {
            mSecWidth = 60.f / 60;
            mPxTime = 1f / mSecWidth;
            mMinWidth = 60.f;
        } else if (scaleDegress == 1) {
            mSecWidth = 10.f / 60;
            mPxTime = 1f / mSecWidth;
            mMinWidth = 10.f;

        } else {
            mSecWidth = 2.5f / 60;
            mPxTime = 1f / mSecWidth;
            mMinWidth = 2.5f;
        }
        // The width covers mPxTime * 3600 seconds, so this is pixels per second; level 0 with 1080
        // px gives 1080 / 86400 = 0.0125.
        mSecPxWidth = mViewWidth / (mPxTime * 60 * 60);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Blocks are drawn first so the ticks, labels and centre marker appear on top of them.
        drawBackground(canvas);
        drawBlock(canvas);
        drawLine(canvas);
        drawCenterLine(canvas);
    }

    @Override
    public void computeScroll() {
        // While a fling runs, each Scroller x goes through move as a finger position, and
        // postInvalidate keeps frames, and so these calls, coming.
        if (mScroller.computeScrollOffset()) {
            move(mScroller.getCurrX());
            this.postInvalidate();
        } else if (isStartFling) {
            isStartFling = false;
            if (mOnTimeBarMoveListener != null) {
                mOnTimeBarMoveListener.onTimeBarMoveStop();
            }
        }
        super.computeScroll();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Stopping the fling ends the calls to move, and the tracker is returned to its pool.
        stopFling();
        if (mTracker != null) {
            mTracker.recycle();
            mTracker = null;
        }
    }

    private void drawBackground(Canvas canvas) {
    }

    /**
     * Draws ticks outward from the centre in two walks, leftward until x passes -1 and rightward
     * until x reaches the width. Every tenth tick is tall and labelled; the tick step is 24 min, 6
     * min, 1 min or 1 s for levels 0 to 3.
     */
    private void drawLine(Canvas canvas) {
        String[] arr = mDateFormat.format(new Date(mCurrentTime)).split(" ")[1].split(":");
        int cHour = Integer.parseInt(arr[0]);
        int cMinute = Integer.parseInt(arr[1]);
        int cSecond = Integer.parseInt(arr[2]);
        Rect bounds = new Rect();
        // The width and height of "00:00" set the label position: 1.5 text widths left of the tick
        // and one text height above the bottom edge.
        mPaintText.getTextBounds("00:00", 0, 5, bounds);
        int tWidth = bounds.width();     // text width
        int tHeight = bounds.height();   // text height
        float startPoint = (mViewWidth / 2);
        float top = mViewHeight * DEFAULT_HOUR_BOTTOM_PADDING;
        float bottom = mViewHeight * DEFAULT_HOUR_TOP_PADDING;
        float halfTop = mViewHeight * DEFAULT_HALF_PADDING_TOP;
        float halfBottom = mViewHeight * DEFAULT_HALF_PADDING_BOTTOM;
        // Each walk steps its own Calendar so the two directions do not disturb each other.
        Calendar mCalendar = Calendar.getInstance();
        mCalendar.setTimeZone(TimeZone.getTimeZone("GMT"));
        mCalendar.setTimeInMillis(mCurrentTime);
        Calendar calendarRight = Calendar.getInstance();
        calendarRight.setTimeZone(TimeZone.getTimeZone("GMT"));
        calendarRight.setTimeInMillis(mCurrentTime);
        // The walk starts at the latest 4-hour boundary. At 13:36, textIndex = 1 and minuteIndex =
        // 1.5, so the start is (1.5 + 1 * 2.5) = 4 ticks left of centre, which is 13:36 minus 96
        // min, 12:00.
        if (scaleDegress == 0) {
            float minuteIndex = cMinute / 24f;
            int textIndex = (cHour + 4) % 4;
            float tempStartPointLeft = startPoint - (minuteIndex + Math.abs(textIndex) * 2.5f) * preLenth;
            float tempTextX = startPoint - (minuteIndex + Math.abs(textIndex) * 2.5f) * preLenth;
            int cMinuteLeft = cMinute;
            // i only picks tall or short ticks: tall at i = 30, 20, 10..., so every 10 ticks (240
            // min) back from the boundary.
            for (int i = 30; ; i--) {
                if (i % 10 == 0) {
                    canvas.drawLine(tempStartPointLeft, top, tempStartPointLeft, bottom, mPaintLine);
                    // The calendar still holds the unrounded time, so hour / 4 * 4 gives the
                    // boundary: at 13:36 the label is 12:00, and 10 steps later 09:36 gives 08:00.
                    canvas.drawText(String.format("%02d:00", mCalendar.get(Calendar.HOUR_OF_DAY) / 4 * 4), tempStartPointLeft - 1.5f * tWidth, mViewHeight - tHeight, mPaintText);
                } else {
                    canvas.drawLine(tempStartPointLeft, halfTop, tempStartPointLeft, halfBottom, mPaintLine);
                }
                tempStartPointLeft -= preLenth;

                cMinuteLeft -= 24;
                // A lenient Calendar turns a negative minute into the previous hour; reading
                // MINUTE back keeps cMinuteLeft within 0 to 59.
                mCalendar.set(Calendar.MINUTE, cMinuteLeft);
                cMinuteLeft = mCalendar.get(Calendar.MINUTE);
                cHour = mCalendar.get(Calendar.HOUR_OF_DAY);

                if (tempStartPointLeft <= -1.0f) {
                    break;
                }
            }

            int cMinuteRight = cMinute;
            int cHourRight = cHour;
            // Starts at the same boundary x and steps right; with i counting down from 60, tall
            // ticks fall at the start and every 10 ticks after it.
            for (int i = 60; ; i--) {
                if (i % 10 == 0) {
                    canvas.drawLine(tempTextX, top, tempTextX, bottom, mPaintLine);
                    canvas.drawText(String.format("%02d:00", calendarRight.get(Calendar.HOUR_OF_DAY) / 4 * 4), tempTextX - 1.5f * tWidth, mViewHeight - tHeight, mPaintText);
                } else {
                    canvas.drawLine(tempTextX, halfTop, tempTextX, halfBottom, mPaintLine);
                }
                tempTextX += preLenth;

                cMinuteRight += 24;
                calendarRight.set(Calendar.MINUTE, cMinuteRight);
                cMinuteRight = calendarRight.get(Calendar.MINUTE);
                cHourRight = calendarRight.get(Calendar.HOUR_OF_DAY);

                if (tempTextX >= mViewWidth) {
                    break;
                }
            }
        } else if (scaleDegress == 1) {
            // Integer division moves back floor(cMinute / 6) ticks of 6 minutes: at 13:36 that is
            // 6 ticks, the 13:00 tick, which the left walk labels with the calendar's hour.
            float tempStartPointLeft = startPoint - (cMinute / 6) * preLenth;
            float tempTextX = startPoint - (cMinute / 6) * preLenth;
            int cMinuteLeft = cMinute;
            for (int i = 30; ; i--) {
                if (i % 10 == 0) {
                    canvas.drawLine(tempStartPointLeft, top, tempStartPointLeft, bottom, mPaintLine);
                    canvas.drawText(String.format("%02d:00", mCalendar.get(Calendar.HOUR_OF_DAY)), tempStartPointLeft - 1.5f * tWidth, mViewHeight - tHeight, mPaintText);
                } else {
                    canvas.drawLine(tempStartPointLeft, halfTop, tempStartPointLeft, halfBottom, mPaintLine);
                }
                tempStartPointLeft -= preLenth;

                cMinuteLeft -= 6;
                mCalendar.set(Calendar.MINUTE, cMinuteLeft);
                cMinuteLeft = mCalendar.get(Calendar.MINUTE);

                if (tempStartPointLeft <= -1.0f) {
                    break;
                }
            }

            int cMinuteRight = cMinute;
            for (int i = 60; ; i++) {
                // The tick at i = 60 is the start tick, already drawn tall by the left walk, so
                // the right walk draws it short and then draws tall ticks at 70, 80..., one per
                // hour.
                if (i != 60 && i % 10 == 0) {
                    canvas.drawLine(tempTextX, top, tempTextX, bottom, mPaintLine);
                    canvas.drawText(String.format("%02d:00", calendarRight.get(Calendar.HOUR_OF_DAY)), tempTextX - 1.5f * tWidth, mViewHeight - tHeight, mPaintText);
                } else {
                    canvas.drawLine(tempTextX, halfTop, tempTextX, halfBottom, mPaintLine);
                }
                tempTextX += preLenth;

                cMinuteRight += 6;
                calendarRight.set(Calendar.MINUTE, cMinuteRight);
                cMinuteRight = calendarRight.get(Calendar.MINUTE);

                if (tempTextX >= mViewWidth) {
                    break;
                }
            }
        } else if (scaleDegress == 2) {
            // Level 2 starts at the centre with the current minute, and ticks whose minute is a
            // multiple of 10 get an HH:mm label.
            float tempStartPointLeft = startPoint;
            float tempStartPointRight = startPoint;
            for (int i = cMinute; ; ) {
                if (i % 10 == 0) {
                    canvas.drawLine(tempStartPointLeft, top, tempStartPointLeft, bottom, mPaintLine);
                    canvas.drawText(String.format("%02d:%02d", mCalendar.get(Calendar.HOUR_OF_DAY), mCalendar.get(Calendar.MINUTE)), tempStartPointLeft - 1.5f * tWidth, mViewHeight - tHeight, mPaintText);
                } else {
                    canvas.drawLine(tempStartPointLeft, halfTop, tempStartPointLeft, halfBottom, mPaintLine);
                }
                tempStartPointLeft -= preLenth;
                i--;

                // Setting MINUTE to -1 makes the lenient Calendar roll to minute 59 of the
                // previous hour, and i takes that value back.
                mCalendar.set(Calendar.MINUTE, i);
                i = mCalendar.get(Calendar.MINUTE);

                if (tempStartPointLeft <= -1.0f) {
                    break;
                }
            }

            int cMinuteRight = cMinute;
            for (int i = cMinuteRight; ; ) {
                if (i % 10 == 0) {
                    canvas.drawLine(tempStartPointRight, top, tempStartPointRight, bottom, mPaintLine);
                    canvas.drawText(String.format("%02d:%02d", calendarRight.get(Calendar.HOUR_OF_DAY), calendarRight.get(Calendar.MINUTE)), tempStartPointRight - 1.5f * tWidth, mViewHeight - tHeight, mPaintText);
                } else {
                    canvas.drawLine(tempStartPointRight, halfTop, tempStartPointRight, halfBottom, mPaintLine);
                }
                tempStartPointRight += preLenth;
                i++;

                // Setting MINUTE to 60 rolls into minute 0 of the next hour, so i wraps from 59 to
                // 0.
                calendarRight.set(Calendar.MINUTE, i);
                i = calendarRight.get(Calendar.MINUTE);

                if (tempStartPointRight >= mViewWidth) {
                    break;
                }
            }
        } else if (scaleDegress == 3) {
            float tempStartPointLeft = startPoint;
            float tempStartPointRight = startPoint;
            // Steps back one second per tick from the current second; the tick where i is a
            // multiple of 10 gets an HH:mm:ss label.
            for (int i = cSecond; ; ) {
                if (i % 10 == 0) {
                    canvas.drawLine(tempStartPointLeft, top, tempStartPointLeft, bottom, mPaintLine);
                    canvas.drawText(String.format("%02d:%02d:%02d", mCalendar.get(Calendar.HOUR_OF_DAY), mCalendar.get(Calendar.MINUTE), mCalendar.get(Calendar.SECOND)), tempStartPointLeft - 1.5f * tWidth, mViewHeight - tHeight, mPaintText);
                } else {
                    canvas.drawLine(tempStartPointLeft, halfTop, tempStartPointLeft, halfBottom, mPaintLine);
                }
                tempStartPointLeft -= preLenth;
                // From i = 0 the step below sets SECOND to -1, so the calendar rolls to :59 of the
                // previous minute. On the next pass i is -1, and removing one more second here
                // puts the calendar at :58, the value i then wraps to. For i = 0 the added offset
                // is zero.
                if (i <= 0) {
                    mCalendar.setTimeInMillis(mCalendar.getTimeInMillis() + i * 1000);
                }
                i = (i + 60) % 60 - 1;

                mCalendar.set(Calendar.SECOND, i);

                if (tempStartPointLeft <= -1.0f) {
                    break;
                }
            }

            // Steps forward one second per tick. From 59 the counter becomes 60, and setting
            // SECOND to 60 rolls the calendar to :00 of the next minute, so that tick is drawn
            // tall.
            int cSecondRight = cSecond;
            for (; ; ) {
                if (cSecondRight % 10 == 0) {
                    canvas.drawLine(tempStartPointRight, top, tempStartPointRight, bottom, mPaintLine);
                    canvas.drawText(String.format("%02d:%02d:%02d", calendarRight.get(Calendar.HOUR_OF_DAY), calendarRight.get(Calendar.MINUTE), calendarRight.get(Calendar.SECOND)), tempStartPointRight - 1.5f * tWidth, mViewHeight - tHeight, mPaintText);
                } else {
                    canvas.drawLine(tempStartPointRight, halfTop, tempStartPointRight, halfBottom, mPaintLine);
                }
                tempStartPointRight += preLenth;
                // After the tick for 60 the counter returns to 0 and MINUTE is set to the minute
                // after cMinute, so the steps continue from :01.
                if (cSecondRight >= 60) {
                    cSecondRight -= 60;
                    calendarRight.set(Calendar.MINUTE, (cMinute + 1) % 60);
                }
                cSecondRight = (cSecondRight + 60) % 60 + 1;

                calendarRight.set(Calendar.SECOND, cSecondRight);

                if (tempStartPointRight >= mViewWidth) {
                    break;
                }
            }
        }
    }

    /**
     * The vertical line spans 20% to 80% of the height. The trapezoid at each end is 5 line widths
     * wide on its outer edge, one line width on its inner edge, and 2 line widths tall: with a 4
     * px line, 20 px by 8 px.
     */
    private void drawCenterLine(Canvas canvas) {
        canvas.drawLine(mViewWidth / 2, mViewHeight * 0.2f, mViewWidth / 2, mViewHeight * 0.8f, mPaintCenterLine);
        Log.d(TAG, "drawCenterLine: ---->" + mCenterLineWidth);
        Path path = new Path();
        path.moveTo(mViewWidth / 2 - mCenterLineWidth * 2.5f, mViewHeight * 0.2f - mCenterLineWidth * 2f);
        path.lineTo(mViewWidth / 2 + mCenterLineWidth * 2.5f, mViewHeight * 0.2f - mCenterLineWidth * 2f);
        path.lineTo(mViewWidth / 2 + mCenterLineWidth / 2, mViewHeight * 0.2f);
        path.lineTo(mViewWidth / 2 - mCenterLineWidth / 2, mViewHeight * 0.2f);
        path.close();

        Path path1 = new Path();
        path1.moveTo(mViewWidth / 2 - mCenterLineWidth * 2.5f, mViewHeight * 0.8f + mCenterLineWidth * 2f);
        path1.lineTo(mViewWidth / 2 + mCenterLineWidth * 2.5f, mViewHeight * 0.8f + mCenterLineWidth * 2f);
        path1.lineTo(mViewWidth / 2 + mCenterLineWidth / 2, mViewHeight * 0.8f);
        path1.lineTo(mViewWidth / 2 - mCenterLineWidth / 2, mViewHeight * 0.8f);
        path1.close();

        canvas.drawPath(path, mPaintCenterPathLine);
        canvas.drawPath(path1, mPaintCenterPathLine);
    }

    /**
     * Expects both parallel lists to have the same length; the colour at index i is set before
     * block list i is drawn.
     */
    private void drawBlock(Canvas canvas) {
        for (int i = 0; i < mTimeBarBlockList.size(); i++) {
            mPaintBlock.setColor(mTimeBarBlockListColor.get(i));
            drawBlockLines(canvas, mTimeBarBlockList.get(i), mPaintBlock);
        }
    }

    private void drawBlockLines(Canvas canvas, List<TimeBarInfo> data, Paint paint) {
        // The visible window runs 29 * 60 * mPxTime seconds before the centre time to 31 * 60 *
        // mPxTime seconds after it, both rounded to whole seconds.
        long stTime = mCurrentTime - Math.round((30f - 1) * 60f * mPxTime) * 1000;
        long edTime = mCurrentTime + Math.round((30f + 1) * 60f * mPxTime) * 1000;
        // Iterates over a copy, so changes to the caller's list during the draw do not affect this
        // loop.
        List<TimeBarInfo> tmpList = new CopyOnWriteArrayList<>();
        tmpList.addAll(data);
        for (TimeBarInfo bar : tmpList) {
            if (bar != null && bar.getEndTime() >= stTime && bar.getStartTime() <= edTime) {
                if (bar.getStartTime() <= stTime && bar.getEndTime() >= edTime) {
                    // A block covering the whole window fills the width, and the break stops
                    // drawing the rest of this list.
                    drawBlockLinesHelper(canvas, -1, getMeasuredWidth(), paint);
                    break;
                } else if (bar.getStartTime() <= stTime && bar.getEndTime() <= edTime) {
                    // x = ((t - stTime) seconds + 60 * mPxTime) * mSecPxWidth puts mCurrentTime at
                    // the centre: at level 2 it gives (1740 + 60) * width / 3600 = width / 2.
                    drawBlockLinesHelper(canvas, -1, ((bar.getEndTime() - stTime) / 1000f + mPxTime * 60f) * mSecPxWidth, paint);
                } else if (bar.getStartTime() >= stTime && bar.getEndTime() >= edTime) {
                    drawBlockLinesHelper(canvas, ((bar.getStartTime() - stTime) / 1000f + mPxTime * 60f) * mSecPxWidth, getMeasuredWidth() + mPxTime * 60f, paint);
                } else if (bar.getStartTime() > stTime && bar.getEndTime() < edTime) {
                    drawBlockLinesHelper(canvas, ((bar.getStartTime() - stTime) / 1000f + mPxTime * 60f) * mSecPxWidth, ((bar.getEndTime() - stTime) / 1000f + mPxTime * 60f) * mSecPxWidth, paint);
                }
            }
        }
    }

    private void drawBlockLinesHelper(Canvas canvas, float fromX, float toX, Paint paint) {
        // Widens every block by one pixel to the right, so a block that maps to zero width still
        // shows.
        toX += 1;
        drawBlockRectangleHelper(canvas, fromX, toX, paint);
    }

    private void drawBlockRectangleHelper(Canvas canvas, float fromX, float toX, Paint paint) {

        // Uses the same 20% to 80% band as the centre line.
        float top = getMeasuredHeight() * 0.2f;
        float bottom = getMeasuredHeight() * 0.8f;

        canvas.drawRect(fromX, top, toX, bottom, paint);
    }

    /**
     * Signed x distance between the first two pointers; callers use its absolute value, and it
     * needs a second pointer in the event.
     */
    private float getBetweenX(MotionEvent event) {
        return event.getX(0) - event.getX(1);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {

        // Obtained lazily at the start of a gesture and released on ACTION_UP, ACTION_CANCEL and
        // detach.
        if (mTracker == null) {
            mTracker = VelocityTracker.obtain();
        }
        mTracker.addMovement(event);
        // Masking out the pointer index lets the secondary-pointer actions match their constants.
        switch (event.getAction() & MotionEvent.ACTION_MASK) {
            // Setting the index to -1 sends later moves to the one-step zoom branch and keeps this
            // gesture from flinging on ACTION_UP.
            case MotionEvent.ACTION_POINTER_UP:
                isMove = false;
                isUpdataScale = true;
                mDoubleMoveIndex = -1;
                isActionPointerDown = false;
                Log.d(TAG, "onTouchEvent: ------> MotionEvent.ACTION_POINTER_UP");
                break;
            // The second finger raises the index to 2, starting pinch mode, and records the
            // starting distance between fingers.
            case MotionEvent.ACTION_POINTER_DOWN:
                mDoubleMoveIndex++;
                isUpdataScale = true;
                secondStartX = event.getX(1);
                mDoubleFirstBet = Math.abs(getBetweenX(event));
                Log.d(TAG, "onTouchEvent: ------> MotionEvent." + "双指操控!!!" + mDoubleFirstBet);
                break;
            // Any running fling stops and the drag anchor is set to this x and the time shown now.
            case MotionEvent.ACTION_DOWN:
                stopFling();
                mDoubleMoveIndex = 1;
                mActionDownFirstX = event.getX();
                fistStartX = event.getX();
                mActionDownFirstTime = mCurrentTime;
                isUpdataScale = true;
                Log.d(TAG, "onTouchEvent: ------> MotionEvent.ACTION_DOWN");
                break;

            case MotionEvent.ACTION_MOVE:
                isMove = true;
                // A zoom step needs both fingers' combined x travel since the last step to exceed
                // mViewWidth / 8 (135 px at 1080 px); spreading zooms in, closing zooms out.
                if (mDoubleMoveIndex >= 2) {
                    float bet = Math.abs(getBetweenX(event));
                    fistEndX = event.getX(0);
                    secondEndX = event.getX(1);
                    if (bet != mDoubleMoveX) {
                        mDoubleMoveX = bet;
                        float hourPos = bet - mDoubleFirstBet;
                        mDoubleFirstBet = bet;
                        Log.d(TAG, "onTouchEvent: -------->" + "双指操控！！！" + hourPos + "------" + mDoubleFirstBet);
                        if (Math.abs(fistEndX - fistStartX) + Math.abs(secondEndX - secondStartX) > mViewWidth / (degressNum * 2)) {
                            fistStartX = fistEndX;
                            secondStartX = secondEndX;
                            hourScale(hourPos, true);
                        }
                    }
                } else if (mDoubleMoveIndex == 1) {
                    // Single-finger drag pans the ruler.
                    move(event.getX());
                } else {
                    //双指滑动
                    try {
                        float bet = Math.abs(getBetweenX(event));
                        float hourPos = bet - mDoubleFirstBet;
                        mDoubleFirstBet = mDoubleMoveX;
                        Log.d(TAG, "onTouchEvent: -------->" + "双指操控！！！" + hourPos + "------" + mDoubleFirstBet);
                        if (isUpdataScale) {
                            hourScale(hourPos, true);
                            isUpdataScale = false;
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    isMove = false;
                }
                break;

            case MotionEvent.ACTION_CANCEL:
                releaseTracker();
                break;

            case MotionEvent.ACTION_UP:
                Log.d(TAG, "onTouchEvent: ------> MotionEvent.ACTION_UP");
                isUpdataScale = false;
                // 判断当前动作的如果是单指动作时 mDoubleMoveIndex==1
                if (mDoubleMoveIndex == 1) {
                    // Velocity in pixels per second; only single-finger gestures fling.
                    mTracker.computeCurrentVelocity(1000);
                    float xVelocity = mTracker.getXVelocity(event.getPointerId(0));
                    startFling((int) event.getX(), (int) xVelocity);
                }
                releaseTracker();
                mDoubleMoveIndex = 0;
                break;

        }
        return true;
    }

    /**
     * Dragging right moves to earlier times: pos * 3 * mPxTime seconds, rounded. At level 2, a 100
     * px drag gives 300 s, 5 minutes earlier than the time at ACTION_DOWN.
     */
    private void move(float x) {
        float pos = x - mActionDownFirstX;
        // Identical offsets are skipped, so repeated events at the same x cause no redraw or
        // callback.
        if (pos != mTmpMoveX) {
            mTmpMoveX = pos;
            mCurrentTime = mActionDownFirstTime - Math.round(pos * 3 * mPxTime) * 1000;
            invalidate();

            if (mOnTimeBarMoveListener != null) {
                mOnTimeBarMoveListener.onTimeBarMove(mCurrentTime);
            }
        }
    }

    /**
     * Steps one level per call and stays within 0 to 3: a positive value zooms in, zero or
     * negative zooms out.
     */
    private void hourScale(float value, boolean fromUser) {
        // Brings a non-negative level set through setProgress back to 0 to 3 before stepping: 5
        // becomes 1.
        scaleDegress = scaleDegress % degressNum;
        if (value > 0) {
            if (scaleDegress != degressNum - 1) {
                scaleDegress++;
            }
        } else {
            if (scaleDegress != 0) {
                scaleDegress--;
            }
        }

        setDegress();
        invalidate();

        // The listener receives the level now shown.
        mScaleProgress = scaleDegress;
        if (mOnTimeBarMoveListener != null) {
            mOnTimeBarMoveListener.onTimeBarScale(mScaleProgress, fromUser);
        }
    }

    /**
     * Clearing before recycle drops the stored movements; setting null makes the next gesture
     * obtain a new tracker.
     */
    private void releaseTracker() {
        if (mTracker != null) {
            mTracker.clear();
            mTracker.recycle();
            mTracker = null;
        }
    }

    /*----------------------------- Public Method  -------------------------------*/
    public int getProgress() {
        // Syncs mScaleProgress with the live level before returning it.
        mScaleProgress = scaleDegress;
        return mScaleProgress;
    }

    /**
     * Expects 0 to 3: setDegress treats other values as level 0, while drawLine draws ticks only
     * for 0 to 3. It does not call the scale listener.
     */
    public void setProgress(int progress) {
        this.scaleDegress = progress;
        setDegress();
        invalidate();
    }

    /**
     * Takes effect on the next draw; this method does not invalidate, nor does setLineColor.
     */
    public void setTextColor(int color) {
        mPaintText.setColor(color);
    }

    public void setLineColor(int color) {
        mPaintLine.setColor(color);
    }

    public long getCurrentTime() {
        return mCurrentTime;
    }

    /**
     * Redraws at the new time without notifying the listener or stopping a running fling.
     */
    public void setCurrentTime(long currentTime) {
        mCurrentTime = currentTime;
        invalidate();
    }

    /**
     * True when mCurrentTime lies inside any block, both ends included; null entries are skipped.
     */
    public boolean isScrollToBlock() {
        for (List<TimeBarInfo> lists : mTimeBarBlockList) {
            for (TimeBarInfo list : lists) {
                if (list != null && list.getEndTime() >= mCurrentTime && mCurrentTime >= list.getStartTime()) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * True when any block ends at or after mCurrentTime, whether or not it has started.
     */
    public boolean isHasRightBlock() {
        for (List<TimeBarInfo> lists : mTimeBarBlockList) {
            for (TimeBarInfo list : lists) {
                if (list != null && list.getEndTime() >= mCurrentTime)
                    return true;
            }
        }
        return false;
    }

    /**
     * Null or empty lists are ignored; otherwise a copy is stored with its colour, so later edits
     * to the caller's list are not drawn.
     */
    public void addBlock(int color, List<TimeBarInfo> list) {
        synchronized (mAddBlockLock) {
            if (list == null || list.size() == 0) {
                return;
            }
            List<TimeBarInfo> tmpList = new ArrayList<>();
            tmpList.addAll(list);
            mTimeBarBlockListColor.add(color);
            mTimeBarBlockList.add(tmpList);
            invalidate();
        }
    }

    /**
     * Adds a one-item block list even when data is null, which drawing skips; passing false for
     * needInvalidate lets callers add several blocks before one redraw.
     */
    public void addBlock(int color, TimeBarInfo data, boolean needInvalidate) {
        synchronized (mAddBlockLock) {
            List<TimeBarInfo> list = new ArrayList<>();
            list.add(data);
            mTimeBarBlockListColor.add(color);
            mTimeBarBlockList.add(list);
            if (needInvalidate)
                invalidate();
        }
    }

    /**
     * Empties both parallel lists together so their indexes stay aligned.
     */
    public void clearBlock() {
        synchronized (mAddBlockLock) {
            mTimeBarBlockList.clear();
            mTimeBarBlockListColor.clear();
            invalidate();
        }
    }

    private void stopFling() {
        if (mScroller != null && !mScroller.isFinished()) {
            mScroller.abortAnimation();
        }
    }

    /**
     * Flings from the lift x. A positive velocity clamps x at 0 or above, while a negative one
     * allows any x; move turns each x into a time offset from mActionDownFirstX.
     */
    private void startFling(int x, int velocity) {
        if (mScroller != null) {
            if (velocity > 0) {
                mScroller.fling(x, 0, velocity, 0, 0, Integer.MAX_VALUE, 0, 0);
            } else {
                mScroller.fling(x, 0, velocity, 0, -Integer.MAX_VALUE, Integer.MAX_VALUE, 0, 0);
            }
            isStartFling = true;
            // Marks the Scroller unfinished so computeScroll keeps getting offsets, and invalidate
            // starts those calls.
            mScroller.forceFinished(false);

            invalidate();
        }
    }

    /**
     * onTimeBarMove gets the new time after each drag or fling step, onTimeBarMoveStop fires once
     * when a fling ends, and onTimeBarScale gets the level after a pinch zoom step, with fromUser
     * true.
     */
    public interface OnTimeBarMoveListener {
        void onTimeBarMove(long time);

        void onTimeBarMoveStop();

        void onTimeBarScale(int progress, boolean fromUser);
    }

    /*----------------------------- listener  -------------------------------*/
    public OnTimeBarMoveListener getOnTimeBarMoveListener() {
        return mOnTimeBarMoveListener;
    }

    /**
     * Passing null turns off all callbacks; each call site checks for null.
     */
    public void setOnTimeBarMoveListener(OnTimeBarMoveListener onTimeBarMoveListener) {
        this.mOnTimeBarMoveListener = onTimeBarMoveListener;
    }
}
