/*
 * Draws a time bar with ticks and time labels around a centre time, coloured event blocks, and a
 * centre marker, and lets the user drag, fling and pinch it. The centre time
 * (mCurrentTimeInSecond, epoch seconds) and the zoom level scaleDegress (0 to 3) are the shared
 * state. setDegress turns the level into mPxTime and mSecPxWidth, which the drawing and drag code
 * read. A one-finger drag goes through move, a release starts a Scroller fling that computeScroll
 * feeds back into move until it stops, and a pinch steps the level through hourScale. Blocks from
 * setBlock are located by binary search, so they are expected in time order, and all times are
 * formatted in GMT.
 */
package com.bravora.modulemain.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.util.Log;
import android.util.SparseIntArray;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.Scroller;

import com.dalvafen.bussiness.device.event.EventProperty;
import com.bravora.commonutils.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

/**
 * 时间条控件
 */
public class DateTimeBarViewV3 extends View {

    private final static String TAG = "DateTimeBarView";

    /**
     * 默认线段宽度
     */
    private final static float DEFAULT_LINE_WIDTH = 0.5f;
    /**
     * 默认文本大小
     */
    private final static float DEFAULT_TEXT_SIZE = 33f;

    /**
     * Fractions of the view height: minor ticks run from 0.4 to 0.55 of the height and hour ticks
     * from 0.3 to 0.65; drawLine pairs the HOUR_BOTTOM value with the upper end of the hour tick.
     */
    private final static float DEFAULT_HALF_PADDING = 0.5f;
    private final static float DEFAULT_HALF_PADDING_TOP = 0.4f;
    private final static float DEFAULT_HALF_PADDING_BOTTOM = 0.55f;
    private final static float DEFAULT_HOUR_TOP_PADDING = 0.65f;
    private final static float DEFAULT_HOUR_BOTTOM_PADDING = 0.3f;
    /**
     * 默认线段颜色
     */
    private final static int DEFAULT_LINE_COLOR = Color.parseColor("#333333");
    /**
     * View的宽度
     */
    private float mViewWidth;
    /**
     * View的高度
     */
    private float mViewHeight;
    /**
     * 每秒的宽度
     */
    private float mSecWidth = 0;
    /**
     * 每分钟的宽度
     */
    private float mMinWidth = 0;
    /**
     * 四个刻度
     */
    private int scaleDegress = 1;
    /**
     * Ticks per view width; preLenth is the width divided by this, so 1080 px gives 18 px per
     * tick.
     */
    private final int mScaleNum = 60;


    /**
     * Only read by the pinch threshold: both fingers together must travel width / (degressNum *
     * 2), e.g. 1080 / 8 = 135 px, before the next zoom step.
     */
    private int degressNum = 4;


    /**
     * 当前时间
     */
    private int mCurrentTimeInSecond = 0;
    /**
     * Reference time saved by markCurrentDate; when a fling ends, its GMT calendar day is compared
     * with that of the centre time to decide whether onDateChanged fires.
     */
    private int mCurrentDateTimeInSecond = 0;
    /**
     * 画笔
     */
    private Paint mPaintCenterLine;
    private Paint mPaintCenterPathLine;
    private Paint mPaintLine;
    private Paint mPaintText;
    private Paint mPaintBlock;
    /**
     * 类型与颜色映射表
     */
    private final SparseIntArray mColorArray = new SparseIntArray();
    /**
     * 中间线的宽度
     */
    private float mCenterLineWidth;
    /**
     * 数据块数组
     */
    private List<EventProperty> mBlockList;
    /**
     * 格式化对象
     */
    private SimpleDateFormat mDateFormat;

    /**
     * Set by startFling and cleared in computeScroll once the scroller stops, so the stop
     * callbacks run once per fling.
     */
    private boolean mIsStartFling = false;
    /**
     * Centre time when the finger went down; move applies drag offsets to this base, not to the
     * latest time.
     */
    private int mTimeInSecOfActionDown;
    private float mActionDownFirstX;
    /**
     * Last drag offset applied; move returns early when the same offset arrives again.
     */
    private float mTmpMoveX = 0;
    private VelocityTracker mTracker;
    private Scroller mScroller;
    private OnTimeBarMoveListener mOnTimeBarMoveListener;
    private OnTimeChangedListener mOnTimeChangedListener;
    /**
     * Seconds per unit at the current level: 1/60, 1, 6 or 24 for levels 3 to 0; one tick covers
     * 60 * mPxTime seconds.
     */
    private float mPxTime;

    private boolean isActionPointerDown;
    private float mDoubleMoveX = 0;
    /**
     * Finger gap at the previous pinch step; each change is measured against it.
     */
    private float mDoubleFirstBet = 0;
    /**
     * Gesture state: 1 for one finger after ACTION_DOWN, raised by each extra finger, -1 after a
     * secondary finger lifts, 0 after ACTION_UP.
     */
    private int mDoubleMoveIndex = 0;
    /**
     * Pixels per second across the whole view, recomputed in setDegress.
     */
    private float mSecPxWidth;
    /**
     * True while a one-finger drag is changing the time; cleared on ACTION_UP.
     */
    public boolean isMove;
    /**
     * Each constructor ends in initData; with no AttributeSet every paint falls back to the
     * default values.
     */
    public DateTimeBarViewV3(Context context) {
        super(context);
        initData(context, null);
    }

    public DateTimeBarViewV3(Context context, AttributeSet attrs) {
        super(context, attrs);
        initData(context, attrs);
    }

    public DateTimeBarViewV3(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initData(context, attrs);
    }

    private static float dp2px() {
        return 0.0f;
    }

    /**
     * Returns the attribute as a float dimension, or defPixel when no attributes were supplied;
     * the default is used as given, without density scaling.
     */
    private static float optPixelSize(TypedArray array, int index, float defPixel) {
        if (array == null) {
            return defPixel;
        }
        return array.getDimension(index, defPixel);
    }

    /**
     * Integer overload, picked when the default is an int; getDimensionPixelOffset truncates the
     * dimension to whole pixels.
     */
    private static int optPixelSize(TypedArray array, int index, int defPixel) {
        if (array == null) {
            return defPixel;
        }
        return array.getDimensionPixelOffset(index, defPixel);
    }

    private static int optColor(TypedArray array, int index, int defColor) {
        if (array == null) {
            return defColor;
        }
        return array.getColor(index, defColor);
    }

    public static int optInt(TypedArray array, int index, int defPixel) {
        if (array == null) {
            return defPixel;
        }
        return array.getInt(index, defPixel);
    }

    public static float optFloat(TypedArray array, int index, float defPixel) {
        if (array == null) {
            return defPixel;
        }
        return array.getFloat(index, defPixel);
    }

    /**
     * 初始化数据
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

        // Attributes are read only when an AttributeSet is given; a null array makes every opt
        // helper return its default.
        TypedArray array = attrs != null ? context.obtainStyledAttributes(attrs,
                R.styleable.DateTimeBarView) : null;

        // The float overload of optPixelSize is chosen here because DEFAULT_LINE_WIDTH is a float.
        mPaintLine.setStrokeWidth(optPixelSize(array,
                R.styleable.DateTimeBarView_timeBar_lineWidth, DEFAULT_LINE_WIDTH));
        mPaintLine.setColor(optColor(array,
                R.styleable.DateTimeBarView_timeBar_lineColor, DEFAULT_LINE_COLOR));

        mCenterLineWidth = optPixelSize(array,
                R.styleable.DateTimeBarView_timeBar_centerLineWidth, DEFAULT_LINE_WIDTH);
        mPaintCenterLine.setStrokeWidth(mCenterLineWidth);
        mPaintCenterLine.setColor(optColor(array,
                R.styleable.DateTimeBarView_timeBar_centerLineColor, DEFAULT_LINE_COLOR));
        mPaintCenterPathLine.setStrokeWidth(2);
        mPaintCenterPathLine.setColor(optColor(array,
                R.styleable.DateTimeBarView_timeBar_centerLinePathColor, DEFAULT_LINE_COLOR));
        mPaintCenterPathLine.setStyle(Paint.Style.FILL);

        mPaintText.setStrokeWidth(2);
        mPaintText.setTextSize(optPixelSize(array, R.styleable.DateTimeBarView_timeBar_textSize,
                DEFAULT_TEXT_SIZE));
        mPaintText.setColor(optColor(array,
                R.styleable.DateTimeBarView_timeBar_textColor, DEFAULT_LINE_COLOR));
        // The TypedArray is recycled only after the last attribute has been read from it.
        if (array != null) {
            array.recycle();
        }

        mPaintBlock.setStrokeWidth(2);

        // Labels, the tick calendars and the day check in computeScroll all use GMT, so they show
        // UTC rather than device-local time.
        mDateFormat = new SimpleDateFormat("yy-MM-dd HH:mm:ss", Locale.ENGLISH);
        mDateFormat.setTimeZone(TimeZone.getTimeZone("GMT"));

        // Starts centred on the current wall-clock time, in epoch seconds.
        mCurrentTimeInSecond = (int) (System.currentTimeMillis() / 1000);

        mScroller = new Scroller(context, new AccelerateDecelerateInterpolator());
    }

    private float preLenth;

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        mViewHeight = getMeasuredHeight();
        mViewWidth = getMeasuredWidth();

        // setDegress must run after the width is known, because mSecPxWidth divides it; before the
        // first measure both widths are 0.
        preLenth = mViewWidth / mScaleNum;
        setDegress();
    }

    /**
     * 设置画刻度能度
     */
    private void setDegress() {
        // Level 3 is the finest, one tick per second; level 2 is one per minute, level 1 six
        // minutes, and any other value 24 minutes (level 0).
        if (scaleDegress == 3) {
            mSecWidth = (float) 1 * 60;
            mPxTime = (float) 1 / 60;
            mMinWidth = 60 * 60;
        } else if (scaleDegress == 2) {
            mSecWidth = (float) 1;
            mPxTime = (float) 1 / mSecWidth;
            mMinWidth = 60;
        } else if (scaleDegress == 1) {
            mSecWidth = (float) 1 / 6;
            mPxTime = (float) 1 / mSecWidth;
            mMinWidth = 10;
        } else {
            mSecWidth = (float) 1 / 24;
            mPxTime = (float) 1 / mSecWidth;
            mMinWidth = 2.5f;
        }
        // The view spans 60 ticks of 60 * mPxTime seconds, i.e. mPxTime * 3600 seconds, so width
        // 1080 at level 1 gives 1080 / 21600 = 0.05 px per second.
        mSecPxWidth = mViewWidth / (mPxTime * 60 * 60);
        Log.e("mPxTime", "" + mPxTime);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Blocks are drawn first, then ticks and labels over them, with the centre marker on top.
        drawBackground(canvas);
        drawBlocks(canvas);
        drawLine(canvas);
        drawCenterLine(canvas);
    }

    @Override
    public void computeScroll() {
        // computeScrollOffset returns true while the fling is still running, so this branch moves
        // the bar to the scroller's current x, measured from the ACTION_DOWN x like a drag, and
        // asks for another frame.
        boolean isFinish = mScroller.computeScrollOffset();
        if (isFinish) {
            move(mScroller.getCurrX());
            postInvalidate();
        } else if (mIsStartFling) {
            mIsStartFling = false;
            if (mOnTimeChangedListener != null) {
                // Only the yy-MM-dd part is compared, so onDateChanged fires when the fling ended
                // on a different GMT day than the one saved by markCurrentDate.
                String curDate = mDateFormat.format(mCurrentDateTimeInSecond * 1000L).split(" ")[0];
                String newDate = mDateFormat.format(mCurrentTimeInSecond * 1000L).split(" ")[0];
                if (!curDate.equals(newDate)) {
                    mOnTimeChangedListener.onDateChanged(mCurrentTimeInSecond);
                }
            }
            if (mOnTimeBarMoveListener != null) {
                mOnTimeBarMoveListener.onTimeBarMoveStop();
            }
        }
        super.computeScroll();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Stops any fling and returns the VelocityTracker to its pool, so a detached view holds
        // neither.
        stopFling();
        if (mTracker != null) {
            mTracker.recycle();
            mTracker = null;
        }
    }

    private void drawBackground(Canvas canvas) {
    }

    /**
     * 绘制刻度线和时间文本
     */
    private void drawLine(Canvas canvas) {

        // The centre time is split into GMT hour, minute and second by formatting and parsing.
        // Each level then lays ticks outward from a start x: the left loop steps back until x
        // passes -1, the right loop steps forward until x reaches the width.
        long roundTime = mCurrentTimeInSecond * 1000L;
        Date date0 = new Date(roundTime);
        String temp = mDateFormat.format(date0).split(" ")[1];
        String touchContent = "00:00";
        String[] tempArray = temp.split(":");
        int hour = Integer.parseInt(tempArray[0]);
        int minute = Integer.parseInt(tempArray[1]);
        int second = Integer.parseInt(tempArray[2]);

        Rect rect = new Rect();
        // The size of a sample label sets the text offsets: labels are drawn 1.5 label widths left
        // of their tick and one text height above the bottom.
        mPaintText.getTextBounds(touchContent, 0, touchContent.length(), rect);
        int mTextOffset = rect.width();
        int dateTextOffset = rect.height();

        float halfWidth = mViewWidth / 2;
        float topHalf = mViewHeight * DEFAULT_HALF_PADDING_TOP;
        float bottomHalf = mViewHeight * DEFAULT_HALF_PADDING_BOTTOM;
        float topHour = mViewHeight * DEFAULT_HOUR_BOTTOM_PADDING;
        float bottomHour = mViewHeight * DEFAULT_HOUR_TOP_PADDING;
        // Two GMT calendars start at the centre time; each loop moves its own calendar one tick
        // per step and reads its labels from it.
        Calendar clockRight = Calendar.getInstance();
        clockRight.setTimeZone(TimeZone.getTimeZone("GMT"));
        clockRight.setTimeInMillis(roundTime);
        Calendar clockleft = Calendar.getInstance();
        clockleft.setTimeZone(TimeZone.getTimeZone("GMT"));
        clockleft.setTimeInMillis(roundTime);

        if (scaleDegress == 0) {
            // Level 0: one tick is 24 minutes, so 2.5 ticks per hour and a major tick every 10
            // ticks, i.e. 4 hours. The start x is the last 4-hour boundary at or before the
            // centre: at 06:48, hour % 4 = 2 and 48 / 24 = 2, so it lies 2 * 2.5 + 2 = 7 ticks
            // left of the centre.
            float miniuteLeft = minute / 24f;
            hour = hour + 4;
            int hourTmp = hour % 4;
            //根据时间平移小时线形
            float startXRight = halfWidth - ((Math.abs(hourTmp)) * 2.5f + miniuteLeft) * preLenth;
            float startXleft = halfWidth - ((Math.abs(hourTmp)) * 2.5f + miniuteLeft) * preLenth;
            int scaleStart = minute;
            /**绘制左边时间*/
            for (int i = 30; ; i--) {
                if (i % 10 == 0) {
                    canvas.drawLine(startXleft, topHour, startXleft, bottomHour, mPaintLine);
                    // The calendar is offset from the boundary tick by the same amount as the
                    // centre time, under 4 hours, so flooring its hour to a multiple of 4 gives
                    // the boundary: at 06:48 the first tick reads 04:00, and ten ticks left
                    // (02:48) reads 00:00.
                    String time0 = String.format("%02d:00", (clockleft.get(Calendar.HOUR_OF_DAY) / 4) * 4);
                    canvas.drawText(time0, startXleft - mTextOffset * 1.5f, mViewHeight - dateTextOffset, mPaintText);
                } else {
                    canvas.drawLine(startXleft, topHalf, startXleft, bottomHalf, mPaintLine);

                }
                startXleft = startXleft - preLenth;
                scaleStart = scaleStart - 24;
                if (startXleft <= -1) {
                    break;
                }
                // Calendar is lenient, so a negative minute borrows from the hour; reading MINUTE
                // back brings the counter into 0 to 59.
                clockleft.set(Calendar.MINUTE, scaleStart);
                scaleStart = clockleft.get(Calendar.MINUTE);
                clockleft.get(Calendar.HOUR_OF_DAY);
            }
            /**绘制右边时间*/
            for (int i = 60; ; i--) {
                if (i % 10 == 0) {
                    canvas.drawLine(startXRight, topHour, startXRight, bottomHour, mPaintLine);
                    String time0 = String.format("%02d:00", (clockRight.get(Calendar.HOUR_OF_DAY) / 4) * 4);
                    canvas.drawText(time0, startXRight - mTextOffset * 1.5f, mViewHeight - dateTextOffset, mPaintText);
                } else {
                    canvas.drawLine(startXRight, topHalf, startXRight, bottomHalf, mPaintLine);
                }
                startXRight = startXRight + preLenth;
                minute = minute + 24;
                if (startXRight >= mViewWidth) {
                    break;
                }
                clockRight.set(Calendar.MINUTE, minute);
                minute = clockRight.get(Calendar.MINUTE);
                clockRight.get(Calendar.HOUR_OF_DAY);
            }


        } else if (scaleDegress == 1) {
            // Level 1: one tick is 6 minutes, and the start x is the top of the current hour: at
            // 10:27 it lies 27 / 6 = 4.5 ticks left of the centre. Major ticks fall every 10
            // ticks, one hour apart.
            float miniuteLeft = minute / 6f;
            float startXRight = halfWidth - miniuteLeft * preLenth;
            float startXleft = halfWidth - miniuteLeft * preLenth;
            int scaleStart = minute;
            /**绘制左边时间*/
            for (int i = 30; ; i--) {
                if (i % 10 == 0) {
                    canvas.drawLine(startXleft, topHour, startXleft, bottomHour, mPaintLine);
                    // At each major tick the calendar is a whole number of hours from the centre
                    // time, so its hour is that tick's hour.
                    String time0 = String.format("%02d:00", (clockleft.get(Calendar.HOUR_OF_DAY)));
                    canvas.drawText(time0, startXleft - mTextOffset * 1.5f, mViewHeight - dateTextOffset, mPaintText);
                } else {
                    canvas.drawLine(startXleft, topHalf, startXleft, bottomHalf, mPaintLine);
                }
                startXleft = startXleft - preLenth;
                scaleStart = scaleStart - 6;
                if (startXleft <= -1) {
                    break;
                }
                clockleft.set(Calendar.MINUTE, scaleStart);
                scaleStart = clockleft.get(Calendar.MINUTE);
            }
            /**绘制右边时间*/
            for (int i = 60; ; i++) {
                // The first right-hand tick sits where the left loop already drew the hour label,
                // so it is drawn as a minor tick; i counting up from 60 then makes every tenth
                // tick after it major.
                if (i != 60) {
                    if (i % 10 == 0) {
                        canvas.drawLine(startXRight, topHour, startXRight, bottomHour, mPaintLine);
                        String time0 = String.format("%02d:00", clockRight.get(Calendar.HOUR_OF_DAY));
                        canvas.drawText(time0, startXRight - mTextOffset * 1.5f, mViewHeight - dateTextOffset, mPaintText);
                    } else {
                        canvas.drawLine(startXRight, topHalf, startXRight, bottomHalf, mPaintLine);
                    }
                } else {
                    canvas.drawLine(startXRight, topHalf, startXRight, bottomHalf, mPaintLine);
                }
                startXRight = startXRight + preLenth;
                minute = minute + 6;
                if (startXRight >= mViewWidth) {
                    break;
                }
                clockRight.set(Calendar.MINUTE, minute);
                minute = clockRight.get(Calendar.MINUTE);
            }

        } else if (scaleDegress == 2) {
            /**绘制左边时间*/
            float startXLeft = halfWidth;
            // Level 2: one tick per minute, with the centre minute placed at the centre, so
            // seconds do not shift the ticks; minutes that are multiples of 10 get a major tick
            // and an HH:mm label.
            int scaleStart = minute;
            for (; ; ) {
                //绘制左边
                if (scaleStart % 10 == 0) {
                    canvas.drawLine(startXLeft, topHour, startXLeft, bottomHour, mPaintLine);
                    String time0 = String.format("%02d:%02d", clockleft.get(Calendar.HOUR_OF_DAY), clockleft.get(Calendar.MINUTE));
                    canvas.drawText(time0, startXLeft - mTextOffset * 1.5f, mViewHeight - dateTextOffset, mPaintText);
                } else {
                    canvas.drawLine(startXLeft, topHalf, startXLeft, bottomHalf, mPaintLine);
                }
                startXLeft = startXLeft - preLenth;

                scaleStart = scaleStart - 1;
                // Stepping back past minute 0 moves the calendar back one hour and wraps the
                // counter to 59.
                if (scaleStart < 0) {
                    clockleft.set(Calendar.HOUR_OF_DAY, clockleft.get(Calendar.HOUR_OF_DAY) - 1);
                    scaleStart = scaleStart + 60;
                }
                clockleft.set(Calendar.MINUTE, scaleStart);
                if (startXLeft <= -1) {
                    break;
                }

            }

            /**绘制右边时间*/
            float startXRight = halfWidth;
            for (; ; ) {
                //绘制右边
                if (minute % 10 == 0) {
                    canvas.drawLine(startXRight, topHour, startXRight, bottomHour, mPaintLine);
                    String time0 = String.format("%02d:%02d", clockRight.get(Calendar.HOUR_OF_DAY), clockRight.get(Calendar.MINUTE));
                    canvas.drawText(time0, startXRight - mTextOffset * 1.5f, mViewHeight - dateTextOffset, mPaintText);
                } else {
                    canvas.drawLine(startXRight, topHalf, startXRight, bottomHalf, mPaintLine);
                }
                startXRight = startXRight + preLenth;
                // Stepping past minute 59 moves the calendar forward one hour and wraps the
                // counter to 0.
                int tempMinute = minute + 1;
                if (tempMinute >= 60) {
                    clockRight.set(Calendar.HOUR_OF_DAY, clockRight.get(Calendar.HOUR_OF_DAY) + 1);
                    tempMinute = tempMinute - 60;
                }
                clockRight.set(Calendar.MINUTE, tempMinute);
                minute = tempMinute;
                if (startXRight >= mViewWidth) {
                    break;
                }
            }
        } else if (scaleDegress == 3) {
            /**绘制左边时间*/
            float startXLeft = halfWidth;
            // Level 3: one tick per second with the centre second at the centre; every tenth
            // second gets a major tick and an HH:mm:ss label.
            int scaleStartRight = second;
            for (; ; ) {
                //绘制左边
                if (scaleStartRight % 10 == 0) {
                    canvas.drawLine(startXLeft, topHour, startXLeft, bottomHour, mPaintLine);
                    String time0 = String.format("%02d:%02d:%02d", clockleft.get(Calendar.HOUR_OF_DAY), clockleft.get(Calendar.MINUTE), clockleft.get(Calendar.SECOND));
                    canvas.drawText(time0, startXLeft - mTextOffset * 1.5f, mViewHeight - dateTextOffset, mPaintText);
                } else {
                    canvas.drawLine(startXLeft, topHalf, startXLeft, bottomHalf, mPaintLine);
                }
                startXLeft = startXLeft - preLenth;
                // When the counter is -1, the previous step's set(SECOND, -1) is still pending;
                // getTimeInMillis resolves it into second 59 of the previous minute, so the next
                // set(SECOND, 58) stays in that minute.
                if (scaleStartRight <=0){
                    clockleft.setTimeInMillis(clockleft.getTimeInMillis()+scaleStartRight*1000);
                }
                // The counter steps 1, 0, -1, 58, 57 and so on; the -1 tick stands for second 59
                // of the previous minute.
                scaleStartRight = (scaleStartRight + 60) % 60-1;
                clockleft.set(Calendar.SECOND, scaleStartRight);
                if (startXLeft <= -1) {
                    break;
                }
            }

            /**绘制右边时间*/
            float startXRight = halfWidth;
            for (; ; ) {
                //绘制右边
                if (second % 10 == 0) {
                    canvas.drawLine(startXRight, topHour, startXRight, bottomHour, mPaintLine);
                    String time0 = String.format("%02d:%02d:%02d", clockRight.get(Calendar.HOUR_OF_DAY), clockRight.get(Calendar.MINUTE), clockRight.get(Calendar.SECOND));
                    canvas.drawText(time0, startXRight - mTextOffset * 1.5f, mViewHeight - dateTextOffset, mPaintText);
                } else {
                    canvas.drawLine(startXRight, topHalf, startXRight, bottomHalf, mPaintLine);
                }
                startXRight = startXRight + preLenth;
                // The counter reaches 60 for the next minute's :00 tick; here the calendar's
                // minute is moved forward and the counter drops back by 60.
                if (second >= 60) {
                    int tempMinute = minute + 1;
                    if (tempMinute >= 60) {
                        clockRight.set(Calendar.HOUR_OF_DAY, hour + 1);
                        tempMinute = tempMinute - 60;
                    }
                    clockRight.set(Calendar.MINUTE, tempMinute);
                    second = second - 60;
                }
                // The counter then steps 58, 59, 60, 1, staying within 1 to 60.
                second = (second + 60) % 60 + 1;
                clockRight.set(Calendar.SECOND, second);
                if (startXRight >= mViewWidth) {
                    break;
                }
            }
        }
    }

    /**
     * 绘制中间的线条
     */
    private void drawCenterLine(Canvas canvas) {
        float startX = mViewWidth / 2;
        float startY1 = 0;
        float startY2 = mViewHeight;
        canvas.drawLine(startX, startY1, startX, startY2, mPaintCenterLine);

        // The marker trapezoids are 5 line widths wide at the edge and 1 wide at a depth of 2 line
        // widths: a line width of 2 gives 10 px narrowing to 2 px, 4 px in.
        Path path = new Path();
        path.moveTo(startX - 2.5f * mCenterLineWidth, 0);
        path.lineTo(startX + 2.5f * mCenterLineWidth, 0);
        path.lineTo(startX + mCenterLineWidth / 2, 2 * mCenterLineWidth);
        path.lineTo(startX - mCenterLineWidth / 2, 2 * mCenterLineWidth);
        path.close();
        Path path2 = new Path();
        path2.moveTo(startX - 2.5f * mCenterLineWidth, mViewHeight);
        path2.lineTo(startX + 2.5f * mCenterLineWidth, mViewHeight);
        path2.lineTo(startX + mCenterLineWidth / 2, mViewHeight - 2 * mCenterLineWidth);
        path2.lineTo(startX - mCenterLineWidth / 2, mViewHeight - 2 * mCenterLineWidth);
        path2.close();

        canvas.drawPath(path, mPaintCenterPathLine);
        canvas.drawPath(path2, mPaintCenterPathLine);
    }

    /**
     * 绘制数据块
     */
    private void drawBlocks(Canvas canvas) {
        // One tick spans 60 * mPxTime seconds, e.g. 360 s at level 1. The window runs from 30
        // ticks before the current time to 31 ticks after it. x = mSecPxWidth * (t - viewStartTime)
        // puts viewStartTime at x = 0 and the current time at the centre: width
        // 1080 at level 1 gives 0.05 * 10800 = 540.
        float pxTimeHalfScreen = 60 * mPxTime;
        int viewStartTime = mCurrentTimeInSecond - Math.round(30 * pxTimeHalfScreen);
        int viewEndTime = mCurrentTimeInSecond + Math.round(31 * pxTimeHalfScreen);
        // -1 means there is no block list or no block overlaps the window, so nothing is drawn.
        int firstVisibleIndex = findTheFirstVisibleBlock(viewStartTime, viewEndTime);
        if (firstVisibleIndex >= 0) {
            List<EventProperty> blockList = new ArrayList<>(mBlockList);
            // The offset argument is 0, so block positions come out as plain mSecPxWidth * (t -
            // viewStartTime).
            drawVisibleBlocks(canvas, blockList, firstVisibleIndex, viewStartTime, viewEndTime, 0f);
        }
    }

    /**
     * 上一个绘制块的结束时间，与下一个块的开始时间相差1秒时衔接两个块
     */
    private long preEndTime = 0;

    /**
     * 绘制UI中显示的录制数据
     */
    public void drawVisibleBlocks(Canvas canvas, final List<EventProperty> blocksData,
                                  int firstVisibleIndex,
                                  int viewStartTime,
                                  int viewEndTime, float pxTimeHalfScreen) {

        // Blocks are taken in start-time order: the loop stops at the first block that starts at
        // or after viewEndTime. The paint colour is reset only when the type differs from the
        // previous drawn block.
        int mLastType = -1;
        for (int i = firstVisibleIndex; i < blocksData.size(); i++) {
            EventProperty block = blocksData.get(i);
            if (block.getStartTime() >= viewEndTime) {
                break;
            }
            if (block.getEndTime() <= viewStartTime) {
                continue;
            }

            int blockStartTime = block.getStartTime();
            // preEndTime keeps its value across frames, so the first block of a frame is compared
            // with the last block drawn before it. A one-second gap, e.g. end 100 and next start
            // 101, is closed by starting the block at 100.
            if (preEndTime == blockStartTime - 1) {
                blockStartTime--;
            }

            preEndTime = block.getEndTime();

            if (mLastType != block.getType()) {
                mLastType = block.getType();
                // SparseIntArray.get returns 0, fully transparent, for a type with no
                // putBlockColor entry.
                int blockColor = mColorArray.get(mLastType);
                mPaintBlock.setColor(blockColor);
            }

            // The four cases split blocks by how they meet the window edges, with -1 and the
            // measured width keeping rectangles flush with the view edges. A block covering the
            // whole window ends the loop, because it already fills every visible pixel.
            if (blockStartTime <= viewStartTime && block.getEndTime() >= viewEndTime) {
                //设置为从-1开始，避免出现空隙
                drawBlockRect(canvas, -1, getMeasuredWidth(), mPaintBlock, block.getType());

                break;
            }

            // Example at level 1, width 1080: viewStartTime = now - 10800, so a block ending at
            // now - 3600 ends at 0.05 * 7200 = 360 px.
            if (blockStartTime <= viewStartTime && block.getEndTime() <= viewEndTime) {
                //设置为从-1开始，避免出现空隙
                drawBlockRect(canvas, -1, mSecPxWidth * (block.getEndTime() - viewStartTime + pxTimeHalfScreen), mPaintBlock, block.getType());

                continue;
            }

            if (blockStartTime >= viewStartTime && block.getEndTime() >= viewEndTime) {
                drawBlockRect(canvas, mSecPxWidth * (blockStartTime - viewStartTime + pxTimeHalfScreen), getMeasuredWidth() + pxTimeHalfScreen, mPaintBlock, block.getType());
                continue;
            }

            if (blockStartTime > viewStartTime && block.getEndTime() < viewEndTime) {
                drawBlockRect(canvas, mSecPxWidth * (blockStartTime - viewStartTime + pxTimeHalfScreen), mSecPxWidth * (block.getEndTime() - viewStartTime + pxTimeHalfScreen), mPaintBlock, block.getType());
            }
        }
    }

    /**
     * 绘制块坐标
     */
    protected void drawBlockRect(Canvas canvas, float start, float end, Paint blockPaint, int type) {
        // Blocks fill the middle of the height, from 0.2 to 0.8; the right edge is extended by one
        // pixel so neighbouring blocks touch.
        canvas.drawRect(start, getMeasuredHeight() * 0.2f, end + 1, getMeasuredHeight() * 0.8f, blockPaint);
    }

    /**
     * 二分法查找UI中显示的列表第一个块索引
     */
    public int findTheFirstVisibleBlock(final int startTime, final int endTime) {
        // Binary search over blocks that are expected to be sorted and non-overlapping. It returns
        // the index of the first block overlapping the window, or -1 for a null or empty list or
        // when nothing overlaps.
        if (mBlockList != null && !mBlockList.isEmpty()) {
            int first = 0;
            int last = mBlockList.size() - 1;
            final int lastIndex = last;
            int mid;
            while (first <= last) {
                mid = (first + last) / 2;
                final EventProperty block = mBlockList.get(mid);
                // The ends of the list are not compared with a neighbour, so they are returned
                // only when they are visible themselves.
                if (mid == 0 || mid == lastIndex) {
                    if (isBlockVisibleOnView(startTime, endTime, block)) {
                        return mid;
                    }
                } else {
                    if (isBlockVisibleOnView(startTime, endTime, block)) {
                        // A visible block is the first one when it straddles startTime or when the
                        // block before it ends by startTime; otherwise an earlier block may also
                        // be visible.
                        if (isBlockCrossViewStartLine(startTime, endTime, block)) {
                            return mid;
                        } else {
                            final EventProperty previousBlock = mBlockList.get(mid - 1);
                            if (previousBlock.getEndTime() <= startTime) {
                                return mid;
                            }
                        }
                    }
                    // A block lying wholly before the window whose next block is visible gives mid
                    // + 1; mid is not the last index here, so mid + 1 exists.
                    if (block.getEndTime() <= startTime) {
                        if (isBlockVisibleOnView(startTime, endTime, mBlockList.get(mid + 1))) {
                            return mid + 1;
                        }
                    }
                }

                // Otherwise the range narrows: a block starting after startTime sends the search
                // left, one ending by startTime sends it right. With blocks 0–100, 200–300,
                // 400–500 and window 250–350, mid = 1 straddles 250 and is returned.
                if (block.getStartTime() > startTime) {
                    last = mid - 1;
                }
                if (block.getEndTime() <= startTime) {
                    first = mid + 1;
                }
            }
        }
        return -1;
    }

    /**
     * 判断某个块是否在UI中显示
     */
    private boolean isBlockVisibleOnView(final int startTime, final int endTime, final EventProperty block) {
        // A block counts as visible when it overlaps the window; one that ends exactly at
        // startTime does not.
        return isBlockCrossViewStartLine(startTime, endTime, block) ||
                isBlockCrossViewEndLine(startTime, endTime, block) ||
                isViewContainBlock(startTime, endTime, block) ||
                isBlockContainView(startTime, endTime, block);
    }

    /**
     * 判断某个块是否跨过了UI时间段的开始线
     */
    private boolean isBlockCrossViewStartLine(final int startTime, final int endTime, final EventProperty block) {
        return block.getStartTime() <= startTime && block.getEndTime() > startTime;
    }

    /**
     * 判断某个块是否跨过了UI时间段的结束线
     */
    private boolean isBlockCrossViewEndLine(final int startTime, final int endTime, final EventProperty block) {
        return block.getStartTime() < endTime && block.getEndTime() >= endTime;
    }

    /**
     * 判断某个块是否被UI时间段包含
     */
    private boolean isViewContainBlock(final int startTime, final int endTime, final EventProperty block) {
        return block.getStartTime() >= startTime && block.getEndTime() <= endTime;
    }

    /**
     * 判断UI时间段是否被某个块包含
     */
    private boolean isBlockContainView(final int startTime, final int endTime, final EventProperty block) {
        return block.getStartTime() <= startTime && block.getEndTime() >= endTime;
    }

    /**
     * Finger positions at the last zoom step; pinch travel is measured from these.
     */
    private float secondStartX, secondEndX, fistStartX, fistEndX;
    /**
     * Lets the fallback branch of ACTION_MOVE scale at most once until a down or pointer event
     * sets it again.
     */
    private boolean isUpdataScale;

    /**
     * Signed horizontal distance between the first two pointers; it needs at least two pointers in
     * the event.
     */
    private float getBetweenX(MotionEvent event) {
        return event.getX(0) - event.getX(1);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The tracker is created on demand and released on UP or CANCEL, so each gesture starts
        // with a fresh one.
        if (mTracker == null) {
            mTracker = VelocityTracker.obtain();
        }
        mTracker.addMovement(event);
        final int action = event.getAction();
        switch (action & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN: {
                // A new touch stops any running fling and records the base time and x that move
                // measures from.
                stopFling();
                mDoubleMoveIndex = 1;
                mActionDownFirstX = event.getX();
                fistStartX = event.getX();
                mTimeInSecOfActionDown = mCurrentTimeInSecond;
                isUpdataScale = true;
                break;
            }
            case MotionEvent.ACTION_UP: {
                isMove = false;
                isUpdataScale = false;
                // Only a gesture that stayed one-finger flings; after a pinch the counter is no
                // longer 1 and the release just ends the gesture. Velocity is in pixels per
                // second.
                if (mDoubleMoveIndex == 1) {
                    mTracker.computeCurrentVelocity(1000);
                    float xVelocity = mTracker.getXVelocity(event.getPointerId(0));
                    startFling((int) event.getX(), (int) xVelocity);
                }
                releaseTracker();
                mDoubleMoveIndex = 0;
                break;
            }
            case MotionEvent.ACTION_POINTER_DOWN:
                //触动第二个点
                mDoubleMoveIndex = mDoubleMoveIndex + 1;
                isUpdataScale = true;
                secondStartX = event.getX(1);
                mDoubleFirstBet = Math.abs(getBetweenX(event));

                break;
            case MotionEvent.ACTION_POINTER_UP:
                //第二个点离开屏幕
                isUpdataScale = true;
                // -1 keeps the remaining finger from dragging the time; its moves go to the
                // fallback branch.
                mDoubleMoveIndex = -1;
                isActionPointerDown = false;
                break;
            case MotionEvent.ACTION_MOVE:
                // Pinch: change is the gap growth since the last step. A zoom step happens only
                // after both fingers together have moved more than width / 8 since the previous
                // step, e.g. 135 px at width 1080, and its direction comes from the latest change.
                if (mDoubleMoveIndex >= 2) {
                    float doubleMoveX = Math.abs(getBetweenX(event));
                    fistEndX = event.getX(0);
                    secondEndX = event.getX(1);
                    if (doubleMoveX != mDoubleMoveX) {
                        mDoubleMoveX = doubleMoveX;
                        float change = doubleMoveX - mDoubleFirstBet;
                        mDoubleFirstBet = doubleMoveX;
                        float betweenX = Math.abs(fistEndX - fistStartX) + Math.abs(secondEndX - secondStartX);
                        if (betweenX > (mViewWidth / (degressNum*2))) {
                            fistStartX = fistEndX;
                            secondStartX = secondEndX;
                            hourScale(change, true);
                        }
                    }
                } else if (mDoubleMoveIndex == 1) {
                    move(event.getX());
                } else {
                    // Fallback for a counter of -1 or 0: reading a second pointer can throw when
                    // only one finger is left, and the catch skips the step.
                    try {
                        float doubleMoveX = Math.abs(getBetweenX(event));
                        float change = doubleMoveX - mDoubleFirstBet;
                        mDoubleFirstBet = mDoubleMoveX;
                        if (isUpdataScale) {
                            hourScale(change, true);
                            isUpdataScale = false;
                        }
                    } catch (Exception e) {

                    }

                }

                break;

            case MotionEvent.ACTION_CANCEL:
                releaseTracker();
                break;
            default:
                break;
        }
        // Returning true keeps the rest of the gesture coming to this view.
        return true;
    }

    /**
     * 移动拖拽
     */
    private void move(float x) {
        // Offsets are taken from the ACTION_DOWN x, so drag positions and fling frames (scroller x
        // values) both map to a time relative to mTimeInSecOfActionDown.
        float moveX = x - mActionDownFirstX;
        if (moveX == mTmpMoveX) {
            return;
        }
        // onTimeBarStart fires on the first changed offset of a one-finger drag; during a fling
        // the counter is 0, so it does not fire.
        if (!isMove && mDoubleMoveIndex == 1 && mOnTimeBarMoveListener != null) {
            mOnTimeBarMoveListener.onTimeBarStart(mCurrentTimeInSecond);
        }
        isMove = mDoubleMoveIndex == 1;

        mTmpMoveX = moveX;
        // Dragging right moves to earlier times at 3 * mPxTime seconds per pixel: at level 1 a 10
        // px drag right gives 10 * 3 * 6 = 180 seconds earlier.
        int newTime = mTimeInSecOfActionDown - Math.round(3 * moveX * mPxTime);
        // The view redraws and the listener hears only when the whole-second time changes.
        if (newTime != mCurrentTimeInSecond) {
            mCurrentTimeInSecond = newTime;
            invalidate();
            if (mOnTimeBarMoveListener != null) {
                mOnTimeBarMoveListener.onTimeBarMove(mCurrentTimeInSecond);
            }
        }
    }

    /**
     * 切换时间刻度级别
     */
    private void hourScale(float firstMove, boolean isTouch) {
        // The level is folded into 0 to 3 first (for non-negative values). A positive change,
        // fingers spreading, goes one level finer up to 3; zero or negative goes one level coarser
        // down to 0.
        scaleDegress = scaleDegress % 4;
        if (firstMove > 0) {//放大
            if (scaleDegress != 3) {
                scaleDegress = scaleDegress + 1;
            }
        } else {
            if (scaleDegress != 0) {
                scaleDegress = scaleDegress - 1;
            }
        }
        setDegress();
        invalidate();
        // The listener gets the level now shown.
        int last = scaleDegress;
        mScaleProgress = last;
        if (mOnTimeBarMoveListener != null) {
            mOnTimeBarMoveListener.onTimeBarScale(mScaleProgress, isTouch);
        }
    }

    /**
     * 释放跟踪器
     */
    private void releaseTracker() {
        if (mTracker != null) {
            mTracker.clear();
            mTracker.recycle();
            mTracker = null;
        }
    }
    /**
     * Holds the last reported level; the initial 50 is replaced by hourScale or getProgress.
     */
    private int mScaleProgress = 50;

    /**
     * Returns the current zoom level, 0 to 3 after any pinch step.
     */
    public int getProgress() {
        int curDegress = scaleDegress;
        mScaleProgress = curDegress;
        return mScaleProgress;
    }
    /**
     * Takes the level as given; drawLine draws ticks only for 0 to 3, and setDegress gives any
     * other value the level-0 widths.
     */
    public void setProgress(int current) {
        scaleDegress = current;
        setDegress();
        invalidate();
    }

    public void setTextColor(int color) {
        mPaintText.setColor(color);
    }
    public void setLineColor(int color) {
        mPaintLine.setColor(color);
    }

    public int getCurrentTimeInSecond() {
        return mCurrentTimeInSecond;
    }

    /**
     * Sets the centre time in epoch seconds and redraws; no listener is called.
     */
    public void setCurrentTime(int currentTimeInSecond) {
        mCurrentTimeInSecond = currentTimeInSecond;
        invalidate();
    }

    /**
     * Saves the current centre time as the reference day for onDateChanged.
     */
    public void markCurrentDate() {
        mCurrentDateTimeInSecond = mCurrentTimeInSecond;
    }

    /**
     * 设置数据块数组
     */
    public void setBlock(List<EventProperty> blockList) {
        // A null or empty list is ignored and the previous blocks stay, so clearBlock is how the
        // bar is emptied. The list is stored by reference, not copied.
        if (blockList == null || blockList.isEmpty()) {
            return;
        }
        mBlockList = blockList;
        invalidate();
    }

    /**
     * 设置类型颜色
     */
    public void putBlockColor(int type, int color) {
        // Colours are looked up by block type when drawing; a type without an entry draws with
        // colour 0.
        mColorArray.put(type, color);
    }

    /**
     * 清空数据块数组
     */
    public void clearBlock() {
        // Clears the list held from setBlock in place, so a caller that still holds that list sees
        // it emptied too.
        if (mBlockList != null) {
            mBlockList.clear();
            invalidate();
        }
    }

    public boolean isBlockEmpty() {
        return mBlockList == null || mBlockList.isEmpty();
    }

    private void stopFling() {
        if (mScroller != null && !mScroller.isFinished()) {
            mScroller.abortAnimation();
        }
    }

    private void startFling(int startX, int velocityX) {
        if (mScroller != null) {
            // The minimum x is 0 for a rightward fling and the full negative int range otherwise;
            // the maximum is Integer.MAX_VALUE either way, and y stays at 0.
            if (velocityX > 0) {
                mScroller.fling(startX, 0, velocityX, 0, 0, Integer.MAX_VALUE, 0, 0);
            } else {
                mScroller.fling(startX, 0, velocityX, 0, -Integer.MAX_VALUE, Integer.MAX_VALUE, 0, 0);
            }
            // The flag and invalidate start the computeScroll frames that turn scroller x into
            // time until the fling ends.
            mIsStartFling = true;
            mScroller.forceFinished(false);
            invalidate();
        }
    }

    public void setOnTimeBarMoveListener(OnTimeBarMoveListener listener) {
        mOnTimeBarMoveListener = listener;
    }

    public void setOnTimeChangedListener(OnTimeChangedListener listener) {
        mOnTimeChangedListener = listener;
    }

    /**
     * Drag callbacks: onTimeBarStart once per one-finger drag, onTimeBarMove with each new centre
     * time, onTimeBarMoveStop after a fling ends, and onTimeBarScale with the level 0 to 3 after
     * each pinch step.
     */
    public interface OnTimeBarMoveListener {
        void onTimeBarStart(int timeInSec);

        void onTimeBarMove(int timeInSec);

        void onTimeBarMoveStop();

        void onTimeBarScale(int progress, boolean isTouch);
    }


    /**
     * Receives the centre time when a fling ends on a different GMT day than the one saved by
     * markCurrentDate.
     */
    public interface OnTimeChangedListener {
        void onDateChanged(int newTimeInSec);
    }
}
