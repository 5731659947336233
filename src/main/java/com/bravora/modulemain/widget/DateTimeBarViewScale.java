/*
 * Draws a horizontal time ruler centred on mCurrentTimeInSecond, with colored recording blocks
 * behind the ticks and a marker line in the middle, and lets the user pan, fling and zoom it. A
 * single scale value sets the seconds per pixel in refreshParam, which also picks a row of
 * lineNumMap so tick spacing stays inside a fixed pixel band; onDraw then reads those widths. One
 * finger moves the time by turning the finger's offset from the down point into seconds, two
 * fingers change the scale, and a long hold animates an automatic zoom-in that a long drag later
 * undoes. Listeners hear when panning starts, each new time, and when it stops, including whether
 * a fling ended on a different date than the marked one.
 */
package com.bravora.modulemain.widget;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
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
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

public class DateTimeBarViewScale extends View {
    private static final String TAG = "DateTimeBarView";
    private static final int DEFAULT_LINE_COLOR = Color.parseColor("#80666666");

    private static final float DEFAULT_LINE_WIDTH = 1f;
    private static final float DEFAULT_TEXT_SIZE = 33;

    private static final float DEFAULT_HALF_PADDING = 0.5f;
    /**
     * Fractions of the view height, measured from the top: short ticks span 0.4 to 0.55 of it.
     */
    private static final float DEFAULT_HALF_PADDING_TOP = 0.4f;
    private static final float DEFAULT_HALF_PADDING_BOTTOM = 0.55f;

    /**
     * Long ticks span 0.3 to 0.65 of the view height.
     */
    private static final float DEFAULT_HOUR_TOP_PADDING = 0.65f;
    private static final float DEFAULT_HOUR_BOTTOM_PADDING = 0.3f;

    private OnTimeBarMoveListener mOnTimeBarMoveListener;
    private OnScaleChangeListener mOnScaleChangeListener;
    private Paint mPaintCenterLine;
    private Paint mPaintCenterPathLine;
    private Paint mPaintLine;
    private Paint mPaintText;
    private float mCenterLineWidth;

    private float mViewWidth;
    private float mViewHeight;
    private SimpleDateFormat mDateFormat;
    private Paint mPaintBlock;
    /**
     * Each row is one tick density, coarsest first: [0] seconds between long ticks, [1] seconds
     * between short ticks, [2] minutes the label advances per long tick, which equals [0] / 60.
     * Row 3, for example, gives a long tick every 10 minutes and a short tick every minute.
     */
    private int[][] lineNumMap = {{3600, 360, 60}, {1800, 180, 30}, {600, 120, 10}, {600, 60, 10}, {300, 30, 5}, {300, 20, 5}, {60, 10, 1}, {60, 5, 1}};

    //手势放大缩小比例系数
    private float[] autoScaleLevel = {1f, 6.27f};

    private static final float LINE_WIDTH = 24f;

    //当前时间(秒)
    private int mCurrentTimeInSecond = 0;
    /**
     * Time saved by markCurrentDate; when a fling stops, its GMT date is compared with the date of
     * mCurrentTimeInSecond.
     */
    private int mCurrentDateTimeInSecond = 0;

    /**
     * currentScale is the applied scale, tempScale the scale at the start of the current pinch,
     * and tempTempScale the latest pinch result, copied into tempScale on ACTION_POINTER_UP so the
     * next pinch multiplies from it.
     */
    private float currentScale;
    private float tempScale;
    private float tempTempScale;

    /**
     * scaleGrade is the lineNumMap row in use and the row where the next refreshParam search
     * starts; autoScaleGrade is 1 after the hold zoom-in and 0 otherwise, so each automatic zoom
     * runs only once per direction.
     */
    private int scaleGrade;
    private int autoScaleGrade;
    //大刻度宽
    private float largeWidth;
    //小刻度宽
    private float smallWidth;
    //每个大刻度对应的时间(分钟)
    private float minutePerLLine;
    /**
     * Pixels per second, the inverse of mPxTime; block and tick positions are seconds multiplied
     * by it.
     */
    private float secondWidth;
    /**
     * Start of the current 1200 ms hold window checked by tryToScaleZoomBig.
     */
    private long mActionDownTimeInMillis;
    /**
     * Pan anchor: move measures the finger offset from this x and applies it to
     * mActionDownFirstTime; both are reset when the hold zoom starts.
     */
    private float mActionDownFirstX;
    /**
     * Finger x at the start of the current hold window, used to test whether the finger stayed
     * within 100 px.
     */
    private float temActionDownFirstX;
    /**
     * When the hold zoom-in last started; the zoom-out needs more than 2000 ms to have passed
     * since then.
     */
    private long mScaleZoomBigTimeInMillis;

    private int mActionDownFirstTime;
    private static final int MIN_VELOCITY_X = 100;
    /**
     * tryToScaleZoomSmall uses MAX_VELOCITY_X as a drag distance in pixels.
     */
    private static final int MAX_VELOCITY_X = 350;
    /**
     * Band, in pixels, that refreshParam keeps the short tick spacing inside by changing rows.
     */
    private static final float MAX_LINE_WIDTH = 48f;
    private static final float MIN_LINE_WIDTH = 24f;
    /**
     * Pinch and setProgress results are clamped to MIN_SCALE..MAX_SCALE; at 80 one pixel is 0.1875
     * s.
     */
    private static final float MIN_SCALE = 1f;
    private static final int MAX_SCALE = 80;

    /**
     * Maps block type to the fill color given through putBlockColor; a type that was never put
     * reads as 0, a fully transparent color.
     */
    private final SparseIntArray mColorArray = new SparseIntArray();

    /**
     * Last applied pan offset, so move ignores events whose offset has not changed.
     */
    private float mTmpMoveX = 0;
    /**
     * Last finger distance seen during a pinch; an equal distance skips rescaling.
     */
    private float mDoubleMoveX = 0;
    //初始双指距离
    private float mDoubleFirstBet = 0;
    /**
     * Pointer state: 1 during a one-finger gesture, 2 or more while pinching, -1 after a finger
     * lifts from a pinch until the next ACTION_DOWN, and 0 when idle; only state 1 pans and
     * flings.
     */
    private int mDoubleMoveIndex = 0;
    private boolean isActionPointerDown;
    private boolean isMove;
    //是否在惯性滑动之中
    private boolean isStartFling = false;
    /**
     * True while a zoom animation runs; onTouchEvent then consumes events without acting on them.
     */
    private boolean isZooming = false;
    //是否禁用自动缩放
    private boolean autoScaleDisable;
    /**
     * End time of the previously drawn block; it is a field, so its value also carries over from
     * one draw to the next.
     */
    private long preEndTime = 0;
    //关联Scroller
    private Scroller mScroller;
    //判断加速的速率
    private VelocityTracker mTracker;
    //每像素代表的时间(秒)
    private float mPxTime;

    /**
     * Kept sorted by start time by setBlock, which the binary search in findTheFirstVisibleBlock
     * requires.
     */
    private List<EventProperty> mBlockList;

    public DateTimeBarViewScale(Context context) {
        super(context);
        initData(context, null);
    }

    public DateTimeBarViewScale(Context context, AttributeSet attrs) {
        super(context, attrs);
        initData(context, attrs);
    }

    public DateTimeBarViewScale(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initData(context, attrs);
    }

    private static float dp2px() {
        return 0;
    }

    /**
     * Two overloads: the float one returns the dimension as is and the int one as a pixel offset;
     * both fall back to def when no attributes were given.
     */
    private static float optPixelSize(TypedArray a, int index, float def) {
        if (a == null) {
            return def;
        } else {
            return a.getDimension(index, def);
        }
    }

    private static int optPixelSize(TypedArray a, int index, int def) {
        if (a == null) {
            return def;
        } else {
            return a.getDimensionPixelOffset(index, def);
        }
    }


    private static int optColor(TypedArray a, int index, int def) {
        if (a == null) {
            return def;
        } else {
            return a.getColor(index, def);
        }
    }

    public static int optInt(TypedArray a, int index, int def) {
        if (a == null) {
            return def;
        } else {
            return a.getInt(index, def);
        }
    }

    /**
     * Reads styled attributes only when attrs is present; otherwise the defaults are used as raw
     * pixel sizes. The TypedArray is recycled after the last attribute read.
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

        TypedArray ta = attrs != null ? context.obtainStyledAttributes(attrs, R.styleable.DateTimeBarView) : null;

        //生成大刻度线
        mPaintLine.setStrokeWidth(optPixelSize(ta, R.styleable.DateTimeBarView_timeBar_lineWidth, DEFAULT_LINE_WIDTH));
        mPaintLine.setColor(optColor(ta, R.styleable.DateTimeBarView_timeBar_lineColor, DEFAULT_LINE_COLOR));

        //生成中间线屏
        mCenterLineWidth = optPixelSize(ta, R.styleable.DateTimeBarView_timeBar_centerLineWidth, DEFAULT_LINE_WIDTH);
        mPaintCenterLine.setStrokeWidth(mCenterLineWidth);
        mPaintCenterLine.setColor(optColor(ta, R.styleable.DateTimeBarView_timeBar_centerLineColor, DEFAULT_LINE_COLOR));

        //生成中间线顶部和底部的路径线
        mPaintCenterPathLine.setStrokeWidth(2);
        mPaintCenterPathLine.setColor(optColor(ta, R.styleable.DateTimeBarView_timeBar_centerLinePathColor, DEFAULT_LINE_COLOR));
        mPaintCenterPathLine.setStyle(Paint.Style.FILL);

        //文本
        mPaintText.setStrokeWidth(2);
        mPaintText.setTextSize(optPixelSize(ta, R.styleable.DateTimeBarView_timeBar_textSize, DEFAULT_TEXT_SIZE));
        mPaintText.setColor(optColor(ta, R.styleable.DateTimeBarView_timeBar_textColor, DEFAULT_LINE_COLOR));
        if (ta != null) {
            ta.recycle();
        }

        mPaintBlock.setStrokeWidth(2);
        mDateFormat = new SimpleDateFormat("yy-MM-dd HH:mm:ss", Locale.ENGLISH);
        // Labels and date comparisons use GMT, so the ruler shows the GMT clock time of the
        // seconds value.
        mDateFormat.setTimeZone(TimeZone.getTimeZone("GMT"));

        // Starts at the device clock, in whole seconds.
        mCurrentTimeInSecond = (int) (System.currentTimeMillis() / 1000);

        // Drives flings; computeScroll reads its position each frame.
        mScroller = new Scroller(context, new AccelerateDecelerateInterpolator());
        currentScale = MIN_SCALE;
        tempScale = MIN_SCALE;
        tempTempScale = MIN_SCALE;
    }

    /**
     * 更新数据
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Recomputes mPxTime and the tick widths here so they are set before the first draw.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        mViewHeight = getMeasuredHeight();
        mViewWidth = getMeasuredWidth();
        refreshParam(currentScale);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Blocks are drawn first, so ticks and the centre line appear on top of them.
        super.onDraw(canvas);
        //绘制背景
        drawBackground(canvas);
        //绘制块
        drawBlocks(canvas);
        //绘制刻度
        drawLine(canvas);
        //绘制中间线
        drawCenterLine(canvas);
    }

    /**
     * While a fling runs, each frame moves the ruler to the scroller's x, which began at the lift
     * position, so move treats it like continued finger motion from the same anchor. When the
     * fling ends, isStartFling lets the else branch run once: panning state clears and the
     * listener learns whether the marked time's GMT date differs from the date now shown.
     */
    @Override
    public void computeScroll() {
        //滑动结束，或者计算下一帧位置
        if (mScroller.computeScrollOffset()) {
            move(mScroller.getCurrX());
            postInvalidate();
        } else if (isStartFling) {
            isStartFling = false;
            isMove = false;
            if (mOnTimeBarMoveListener != null) {
                // split(" ")[0] keeps the yy-MM-dd part; 1000L keeps the millisecond product in
                // long range.
                String targetDate = mDateFormat.format(mCurrentDateTimeInSecond * 1000L).split(" ")[0];
                String currentDate = mDateFormat.format(mCurrentTimeInSecond * 1000L).split(" ")[0];
                mOnTimeBarMoveListener.onTimeBarMoveStop(!targetDate.equals(currentDate));
            }
        }
        super.computeScroll();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        stopFling();
        if (mTracker != null) {
            mTracker.recycle();
            mTracker = null;
        }
    }

    /**
     * 绘制背景
     *
     * @param canvas
     */
    private void drawBackground(Canvas canvas) {

    }

    /**
     * 绘制刻度
     *
     * @param canvas
     */
    private void drawLine(Canvas canvas) {
        // startX is the x of the next full hour right of the center line, and the label drawn
        // there is hour + 1. Example: at 10:30:15 the offset is 45 + 29 * 60 = 1785 s. At scale 1
        // (1/15 px per second) that is about 119 px right of center, labelled 11:00.
        float startX;
        // 1000L makes the millisecond product a long, so it does not overflow int.
        long mCurrentTimeInMillis = mCurrentTimeInSecond * 1000L;
        String mCurrentTimeString = mDateFormat.format(new Date(mCurrentTimeInMillis));
        // Parses hour, minute and second back out of the formatted GMT string.
        String time = mCurrentTimeString.split(" ")[1];
        String[] times = time.split(":");
        int hour = Integer.parseInt(times[0]);
        int min = Integer.parseInt(times[1]);
        int sec = Integer.parseInt(times[2]);
        int offsetSecLen = 60 - sec; //当前时间秒距离上标准分钟位置有多少秒
        int offsetMinInSecLen = (59 - min) * 60; //当前时间分距离上标准小时位置有多少秒
        startX = (mViewWidth / 2f + (offsetSecLen + offsetMinInSecLen) * secondWidth); //每秒占的像素宽度secondWidth

        //每个长尺上标刻度的文本
        String textDraw;
        Rect bounds = new Rect();

        // Size of a sample label; each label is placed 1.5 label widths left of its tick and one
        // label height above the bottom edge.
        mPaintText.getTextBounds("00:00", 0, 5, bounds);
        int textWidth = bounds.width();
        int textHeight = bounds.height();

        float heightTop = mViewHeight * DEFAULT_HOUR_TOP_PADDING;
        float heightBottom = mViewHeight * DEFAULT_HOUR_BOTTOM_PADDING;

        float heightTop2 = mViewHeight * DEFAULT_HALF_PADDING_TOP;
        float heightBottom2 = mViewHeight * DEFAULT_HALF_PADDING_BOTTOM;

        int hourInterval;
        // The first long tick right of centre is the next full hour, so labels start at hour + 1
        // with minute 0.
        hourInterval = hour + 1;
        int minInterval = 0;
        float i = startX;

        //右边
        while (i < mViewWidth) {
            if (minInterval >= 60) {
                minInterval -= 60;
                hourInterval++;
            }

            canvas.drawLine(i, heightBottom, i, heightTop, mPaintLine);
            textDraw = String.format("%02d:%02d", hourInterval % 24, minInterval);
            canvas.drawText(textDraw, i - 1.5f * textWidth, mViewHeight - textHeight, mPaintText);
            i += largeWidth;
            // The compound assignment truncates the float to int; the table holds only whole
            // minutes.
            minInterval += minutePerLLine;
        }
        //i根据布局和最小刻度计算  //绘制短刻度线，不需要计算时间
        for (float j = startX; j < mViewWidth; j += smallWidth) {
            canvas.drawLine(j, heightTop2, j, heightBottom2, mPaintLine);
        }

        //开始坐标
        //开始文本时间
        hourInterval = hour + 1;
        minInterval = 0;
        i = startX;

        //左边
        while (i > 0) {
            if (minInterval < 0) {
                minInterval += 60;
                hourInterval--;
            }

            canvas.drawLine(i, heightBottom, i, heightTop, mPaintLine);
            textDraw = String.format("%02d:%02d", (hourInterval + 24) % 24, minInterval);
            canvas.drawText(textDraw, i - 1.5f * textWidth, mViewHeight - textHeight, mPaintText);
            i -= largeWidth;
            minInterval -= minutePerLLine;
        }
        //i根据布局和最小刻度计算  //绘制短刻度线，不需要计算时间
        for (float j = startX; j > 0; j -= smallWidth) {
            canvas.drawLine(j, heightTop2, j, heightBottom2, mPaintLine);
        }
    }

    /**
     * 绘制中间线
     *
     * @param canvas
     */
    private void drawCenterLine(Canvas canvas) {
        // Draws the centre line plus a filled trapezoid at each end, 5 line widths wide at the
        // edge and 1 line width wide at 2 line widths inward. With a 2 px line the top one spans x
        // ± 5 at y 0 and x ± 1 at y 4.
        float startX = mViewWidth / 2f;
        canvas.drawLine(startX, 0, startX, mViewHeight, mPaintCenterLine);
        Path topPath = new Path();
        topPath.moveTo(startX - 2.5f * mCenterLineWidth, 0);
        topPath.lineTo(startX + 2.5f * mCenterLineWidth, 0);
        topPath.lineTo(startX + mCenterLineWidth / 2f, mCenterLineWidth * 2f);
        topPath.lineTo(startX - mCenterLineWidth / 2f, mCenterLineWidth * 2f);
        topPath.close();

        Path bottomPath = new Path();
        bottomPath.moveTo(startX - 2.5f * mCenterLineWidth, mViewHeight);
        bottomPath.lineTo(startX + 2.5f * mCenterLineWidth, mViewHeight);
        bottomPath.lineTo(startX + mCenterLineWidth / 2f, mViewHeight - mCenterLineWidth * 2f);
        bottomPath.lineTo(startX - mCenterLineWidth / 2f, mViewHeight - mCenterLineWidth * 2f);
        bottomPath.close();

        canvas.drawPath(topPath, mPaintCenterPathLine);
        canvas.drawPath(bottomPath, mPaintCenterPathLine);
    }

    /**
     * 绘制录像块
     *
     * @param canvas
     */
    private void drawBlocks(Canvas canvas) {
        // 计算控件可见的时间范围
        int startTime = mCurrentTimeInSecond - Math.round(((getMeasuredWidth() / 2) - 1) * mPxTime);
        int endTime = mCurrentTimeInSecond + Math.round(((getMeasuredWidth() / 2) + 1) * mPxTime);
        // With no blocks, or none visible, the search returns -1 and nothing is drawn.
        int firstPos = findTheFirstVisibleBlock(startTime, endTime);
        if (firstPos < 0) {
            return;
        }
        // Draws from a copy, so the loop works on a fixed snapshot of the list.
        List<EventProperty> mBlockListTemp = new ArrayList<>(mBlockList);
        drawVisibleBlocks(canvas, mBlockListTemp, firstPos, startTime, endTime);
    }

    /**
     * Walks forward from firstPos through the start-sorted blocks until one starts at or after
     * endTime, and draws each block that ends after startTime. x is seconds past startTime times
     * secondWidth, so startTime sits at x 0, and an edge outside the range is drawn at -1 or at
     * the full width.
     */
    public void drawVisibleBlocks(Canvas canvas, List<EventProperty> mBlockListTemp, int firstPos, int startTime, int endTime) {
        int startIndex = firstPos;
        int preType = -1;
        for (int i = startIndex; i < mBlockListTemp.size(); i++) {
            EventProperty blockInfo = mBlockListTemp.get(i);
            if (blockInfo.getStartTime() >= endTime) {
                break;
            }

            if (blockInfo.getEndTime() > startTime) {
                int mStartTime = blockInfo.getStartTime();
                // A block that starts exactly one second after the previous one ended is moved
                // back one second so the two touch. Example: the previous block ends at 100 and
                // this one starts at 101, so it is drawn from 100.
                if (preEndTime == mStartTime - 1) {
                    mStartTime--;
                }
                preEndTime = blockInfo.getEndTime();
                // The paint color changes only when the type differs from the previous block's
                // type.
                if (preType != blockInfo.getType()) {
                    preType = blockInfo.getType();
                    int color = mColorArray.get(preType);
                    mPaintBlock.setColor(color);
                }

                // The block covers the whole range, so one full-width rect hides everything after
                // it and the loop ends.
                if (mStartTime <= startTime && blockInfo.getEndTime() >= endTime) {
                    drawBlockRect(canvas, -1, getMeasuredWidth(), mPaintBlock, blockInfo.getType(), blockInfo.isHumanoidType());
                    break;
                }

                // Starts before the range and ends inside it: drawn from the left edge.
                if (mStartTime <= startTime && blockInfo.getEndTime() <= endTime) {
                    int currentSec = blockInfo.getEndTime() - startTime;
                    drawBlockRect(canvas, -1, currentSec * secondWidth, mPaintBlock, blockInfo.getType(), blockInfo.isHumanoidType());
                    continue;
                }

                // Starts inside the range and ends after it: drawn to the right edge.
                if (mStartTime >= startTime && blockInfo.getEndTime() >= endTime) {
                    int currentSec = mStartTime - startTime;
                    int endSec = getMeasuredWidth();
                    drawBlockRect(canvas, currentSec * secondWidth, endSec, mPaintBlock, blockInfo.getType(), blockInfo.isHumanoidType());
                    continue;
                }

                // Lies fully inside the range: both ends are mapped to x.
                if (mStartTime > startTime && blockInfo.getEndTime() < endTime) {
                    int currentSec = mStartTime - startTime;
                    int endSec = blockInfo.getEndTime() - startTime;
                    drawBlockRect(canvas, currentSec * secondWidth, endSec * secondWidth, mPaintBlock, blockInfo.getType(), blockInfo.isHumanoidType());
                    continue;
                }
            }
        }
    }

    /**
     * Fills from startX to argX + 1 between 20% and 80% of the height; when the span is under 5 px
     * the left edge moves to argX − 5, so a block is never narrower than about 6 px. Example: 100
     * to 102 draws 97 to 103.
     */
    protected void drawBlockRect(Canvas canvas, float startX, float argX, Paint paint, int blockType, boolean isHumanoidType) {
        float width = 1;
        canvas.drawRect(argX - startX < 5 ? argX - 5 : startX, getMeasuredHeight() * 0.2f, argX + width, getMeasuredHeight() * 0.8f, paint);
    }

    /**
     * Binary search over the start-sorted list for the first block that overlaps [targetSecStart,
     * targetSecEnd]. A visible middle block is accepted when it spans the start line or when the
     * block before it ends at or before the start; a middle block ending at or before the start
     * accepts the next block if that one is visible. Otherwise the search goes left when the
     * middle starts after the start line and right when it ends at or before it. Returns -1 for an
     * empty list or when nothing is found.
     */
    public int findTheFirstVisibleBlock(int targetSecStart, int targetSecEnd) {
        if (mBlockList == null || mBlockList.isEmpty()) {
            return -1;
        }
        int low = 0;
        int high = mBlockList.size() - 1;
        int theFirstOneVisibleInBlockList = -1;
        while (low <= high) {
            int middle = (low + high) / 2;
            EventProperty blockInfo = mBlockList.get(middle);

            // At either end of the list there is no neighbour to check, so any visible block there
            // is taken.
            if (middle == 0 || middle == mBlockList.size() - 1) {
                if (isBlockVisibleOnView(targetSecStart, targetSecEnd, blockInfo)) {
                    theFirstOneVisibleInBlockList = middle;
                    break;
                }
            } else {
                if (isBlockVisibleOnView(targetSecStart, targetSecEnd, blockInfo)) {
                    if (isBlockCrossViewStartLine(targetSecStart, targetSecEnd, blockInfo)) {
                        theFirstOneVisibleInBlockList = middle;
                        break;
                    } else if (mBlockList.get(middle - 1).getEndTime() <= targetSecStart) {
                        theFirstOneVisibleInBlockList = middle;
                        break;
                    }
                }

                if (blockInfo.getEndTime() <= targetSecStart) {
                    // middle is below the last index in this branch, so middle + 1 is in range.
                    int nextBlockIndex = middle + 1;
                    if (isBlockVisibleOnView(targetSecStart, targetSecEnd, mBlockList.get(nextBlockIndex))) {
                        theFirstOneVisibleInBlockList = nextBlockIndex;
                        break;
                    }
                }
            }

            // A middle block that spans targetSecStart has already been returned above, so for
            // blocks that do not end before they start, one of these two branches narrows the
            // range.
            if (blockInfo.getStartTime() > targetSecStart) {
                high = middle - 1;
            }
            if (blockInfo.getEndTime() <= targetSecStart) {
                low = middle + 1;
            }
        }
        return theFirstOneVisibleInBlockList;
    }

    /**
     * Overlap test built from four cases; with the range 100 to 200, blocks 50–150, 150–250,
     * 120–180 and 50–250 each match, while a block ending exactly at 100 does not.
     */
    private boolean isBlockVisibleOnView(int targetSecStart, int targetSecEnd, EventProperty blockInfo) {
        return isBlockCrossViewStartLine(targetSecStart, targetSecEnd, blockInfo)
                || isBlockCrossViewEndLine(targetSecStart, targetSecEnd, blockInfo)
                || isViewContainBlock(targetSecStart, targetSecEnd, blockInfo)
                || isBlockContainView(targetSecStart, targetSecEnd, blockInfo);
    }

    private boolean isBlockCrossViewStartLine(int targetSecStart, int targetSecEnd, EventProperty blockInfo) {
        return blockInfo.getStartTime() <= targetSecStart && blockInfo.getEndTime() > targetSecStart;
    }

    private boolean isBlockCrossViewEndLine(int targetSecStart, int targetSecEnd, EventProperty blockInfo) {
        return blockInfo.getStartTime() < targetSecEnd && blockInfo.getEndTime() >= targetSecEnd;
    }

    private boolean isViewContainBlock(int targetSecStart, int targetSecEnd, EventProperty blockInfo) {
        return blockInfo.getStartTime() >= targetSecStart && blockInfo.getEndTime() <= targetSecEnd;
    }

    private boolean isBlockContainView(int targetSecStart, int targetSecEnd, EventProperty blockInfo) {
        return blockInfo.getStartTime() <= targetSecStart && blockInfo.getEndTime() >= targetSecEnd;
    }

    /**
     * Signed x distance between the first two pointers; only horizontal spread counts for a pinch.
     */
    private float getBetweenX(MotionEvent e) {
        return e.getX(0) - e.getX(1);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Always consumes the event. Every event goes into the velocity tracker, which is created
        // on demand and released on up or cancel.
        if (isZooming) { //动画执行时，不响应MotionEvent事件
            return true;
        }
        if (mTracker == null) {
            mTracker = VelocityTracker.obtain();
        }
        mTracker.addMovement(event);
        switch (event.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN: {
                // A new touch stops any fling, anchors the pan at this x and the current time, and
                // starts the hold timer.
                stopFling();
                mDoubleMoveIndex = 1;
                mActionDownFirstX = event.getX();
                mActionDownFirstTime = mCurrentTimeInSecond;
                mActionDownTimeInMillis = System.currentTimeMillis();

                temActionDownFirstX = event.getX();

                Log.d(TAG, "onTouchEvent: ------> MotionEvent.ACTION_DOWN");
            }
            break;
            case MotionEvent.ACTION_POINTER_DOWN:
                mDoubleMoveIndex++;
                // Spread at the start of the pinch; later spreads are divided by it.
                mDoubleFirstBet = Math.abs(getBetweenX(event));
                Log.d(TAG, "onTouchEvent: ------> MotionEvent." + "双指操控!!!" + mDoubleFirstBet);
                break;

            case MotionEvent.ACTION_MOVE:
                if (mDoubleMoveIndex >= 2) {
                    float currentBetx = Math.abs(getBetweenX(event));
                    // Example: the spread grows from 200 to 300 px with tempScale 2, so scale(1.5,
                    // true) sets the scale to 3.
                    if (currentBetx != mDoubleMoveX) {
                        mDoubleMoveX = currentBetx;
                        float scale = mDoubleMoveX / mDoubleFirstBet;
                        Log.d(TAG, "onTouchEvent: -------->" + "双指操控！！！" + scale + "------" + mDoubleFirstBet);
                        scale(scale, true);
                    }
                } else if (mDoubleMoveIndex == 1) {
                    move(event.getX());
                    tryToScaleZoomBig(event);
                } else {
                    // After a pinch finger lifts, the remaining finger does not pan, and any pan
                    // in progress is reported as stopped.
                    if (isMove && mOnTimeBarMoveListener != null) {
                        mOnTimeBarMoveListener.onTimeBarMoveStop(false);
                    }
                    isMove = false;
                }
                break;

            case MotionEvent.ACTION_UP:
                isMove = false;
                // Only a gesture that stayed single-finger checks for the auto zoom-out and flings
                // with the lift velocity in pixels per second.
                if (mDoubleMoveIndex == 1) {
                    tryToScaleZoomSmall(event);
                    mTracker.computeCurrentVelocity(1000);
                    float velocityX = mTracker.getXVelocity(event.getPointerId(0));
                    startFling((int) event.getX(), (int) velocityX);
                }
                releaseTracker();
                mDoubleMoveIndex = 0;
                break;

            case MotionEvent.ACTION_CANCEL:
                if (isMove && mOnTimeBarMoveListener != null) {
                    mOnTimeBarMoveListener.onTimeBarMoveStop(false);
                }
                isMove = false;
                mDoubleMoveIndex = 0;
                releaseTracker();
                break;

            case MotionEvent.ACTION_POINTER_UP:
                // -1 keeps the remaining finger from panning or flinging until the next
                // ACTION_DOWN, and the pinch result becomes the base for the next pinch.
                mDoubleMoveIndex = -1;
                isActionPointerDown = false;
                tempScale = tempTempScale;
                Log.d(TAG, "onTouchEvent: ------> MotionEvent.ACTION_POINTER_UP");
                if (isMove && mOnTimeBarMoveListener != null) {
                    mOnTimeBarMoveListener.onTimeBarMoveStop(false);
                }
                break;
        }

        return true;
    }

    /**
     * 按住原地不动一段时间后自动放大
     *
     * @param event
     */
    private void tryToScaleZoomBig(MotionEvent event) {
        // Runs on each single-finger move. Once 1200 ms have passed, the hold window restarts at
        // the current x and time; if the finger stayed within 100 px of the window's start x and
        // the ruler is not already auto-zoomed, it animates from 1 to 6.27. The pan anchor is
        // reset to this point so the time does not jump when the zoom changes mPxTime.
        if (!autoScaleDisable && System.currentTimeMillis() - mActionDownTimeInMillis >= 1200) {
            if (Math.abs(event.getX() - temActionDownFirstX) <= 100f
                    && autoScaleGrade != 1) {
                autoScaleGrade = 1;
                // refreshParam starts its search from row 4; at 6.27 it settles on row 3, with
                // long ticks every 10 minutes about 251 px apart.
                scaleGrade = 4;
                startAni(autoScaleLevel[0], autoScaleLevel[1]);
                mScaleZoomBigTimeInMillis = System.currentTimeMillis();

                mActionDownFirstX = event.getX();
                mActionDownFirstTime = mCurrentTimeInSecond;
            }

            temActionDownFirstX = event.getX();
            mActionDownTimeInMillis = System.currentTimeMillis();
        }
    }

    private void tryToScaleZoomSmall(MotionEvent event) {
        // On lift, undoes the hold zoom when the finger ended at least 350 px from the pan anchor,
        // more than 2000 ms after the zoom-in started, and the ruler is currently auto-zoomed.
        if (!autoScaleDisable && Math.abs(event.getX() - mActionDownFirstX) >= (float) MAX_VELOCITY_X
                && System.currentTimeMillis() - mScaleZoomBigTimeInMillis > 2000 && autoScaleGrade != 0) {
            autoScaleGrade = 0;
            scaleGrade = 0;
            startAni(autoScaleLevel[1], autoScaleLevel[0]);
        }
    }

    private void startAni(float start, float end) {
        // isZoomBig is true when the animation starts from the unzoomed level; it is passed to the
        // scale listener at start and decides whether resetZoom reports a stop.
        boolean isZoomBig = (start == autoScaleLevel[0]);
        ValueAnimator scaleAnimator = ObjectAnimator.ofFloat(this, "alpha", start, end);
        scaleAnimator.setDuration(500);
        // Every animation frame applies the animated value as the scale through scaleZoom.
        scaleAnimator.addUpdateListener(animation -> scaleZoom((Float) animation.getAnimatedValue()));
        scaleAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                if (mOnScaleChangeListener != null) {
                    mOnScaleChangeListener.onAnimationStart(isZoomBig);
                }
                isZooming = true;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // End and cancel both clear isZooming, so touch input resumes either way.
                resetZoom(isZoomBig);
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                resetZoom(isZoomBig);
            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        scaleAnimator.start();
    }

    private void resetZoom(boolean isZoomBig) {
        isZooming = false;
        if (isZoomBig && mOnTimeBarMoveListener != null) {
            mOnTimeBarMoveListener.onTimeBarMoveStop(false);
        }
    }

    //移动
    private void move(float tmpLastX) {
        // Time moves opposite to the finger: dragging right by 100 px at scale 1 (15 s per pixel)
        // shows 1500 s earlier. The offset is always measured from the anchor, not from the last
        // event, so rounding does not build up.
        float moveX = tmpLastX - mActionDownFirstX;
        if (moveX == mTmpMoveX) {
            return;
        }

        // The first change of a pan reports the time before the pan, then isMove is set.
        if (!isMove && mOnTimeBarMoveListener != null) {
            mOnTimeBarMoveListener.onTimeBarStart(mCurrentTimeInSecond);
        }
        isMove = true;
        mTmpMoveX = moveX;
        int moveTime = mActionDownFirstTime - Math.round(moveX * mPxTime);
        // Redraws and notifies only when the whole-second time changes.
        if (moveTime != mCurrentTimeInSecond) {
            mCurrentTimeInSecond = moveTime;
            invalidate();

            if (mOnTimeBarMoveListener != null) {
                mOnTimeBarMoveListener.onTimeBarMove(mCurrentTimeInSecond);
            }
        }
    }


    /**
     * isSelect true multiplies the pinch ratio onto tempScale, while false sets an absolute scale.
     * The result is clamped to 1..80; reaching 1 re-enables the hold zoom and resets the auto
     * grade, and any value above 1 turns the hold zoom off.
     */
    private void scale(float scale, boolean isSelect) {

        if (isSelect) {
            tempTempScale = scale * tempScale;
        } else {

            tempTempScale = scale;
            tempScale = scale;
        }

        if (tempTempScale > MAX_SCALE) {
            tempTempScale = MAX_SCALE;
        }

        if (tempTempScale <= MIN_SCALE) {
            tempTempScale = MIN_SCALE;
            autoScaleGrade = 0;
            autoScaleDisable = false;
        } else {
            autoScaleDisable = true;
        }
        currentScale = tempTempScale;
        refreshParam(currentScale);
        invalidate();
    }

    /**
     * Applies an animated value directly, without clamping or changing autoScaleDisable, and
     * updates tempScale so a later pinch starts from it.
     */
    private void scaleZoom(float scale) {
        tempTempScale = scale;
        tempScale = scale;
        currentScale = tempScale;
        refreshParam(currentScale);
        invalidate();
    }

    /**
     * Derives all spacing from the scale: mPxTime = 360 / (24 × scale) = 15 / scale seconds per
     * pixel. Starting at scaleGrade, it steps to a finer row while short ticks exceed 48 px and to
     * a coarser row while they are under 24 px, stopping inside the band or at an end of the
     * table. Example at scale 1: row 0 gives 24 px short ticks and hourly long ticks 240 px apart.
     */
    private void refreshParam(float scaleValue) {
        //每像素代表的时间
        mPxTime = lineNumMap[0][1] / (24f * scaleValue);
        int tempGrade = scaleGrade;
        //跳出while循环条件：tmpLarge < MAX_LINE_WIDTH && tmpLarge > MIN_LINE_WIDTH
        while (tempGrade >= 0 && tempGrade < lineNumMap.length) {
            float tmpLarge = lineNumMap[tempGrade][1] / mPxTime;
            smallWidth = tmpLarge;
            // scaleGrade is set only from in-range rows, so the lookups below stay valid when the
            // search runs off an end of the table.
            scaleGrade = tempGrade;
            if (tmpLarge > MAX_LINE_WIDTH) {
                tempGrade++;
            } else if (tmpLarge < MIN_LINE_WIDTH) {
                tempGrade--;
            } else {
                break;
            }
        }
        largeWidth = lineNumMap[scaleGrade][0] / mPxTime; //说明：数组0索引表示多少秒标一个长尺  mPxTime为每像素代表的时间(秒)
        minutePerLLine = lineNumMap[scaleGrade][2]; //每个大刻度线代表多少分钟
        secondWidth = 1f / mPxTime; //每秒占用的宽度
    }

    private void releaseTracker() {
        // Clears and recycles the tracker; the next touch event obtains a new one.
        if (mTracker != null) {
            mTracker.clear();
            mTracker.recycle();
            mTracker = null;
        }
    }

    public float getProgress() {
        return currentScale;
    }

    public void setProgress(float progress) {
        // Sets an absolute scale through scale(), which clamps it and updates autoScaleDisable.
        scale(progress, false);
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

    public long getCurrentTimeInMillis() {
        // Multiplies as a long so the millisecond value does not overflow int.
        return mCurrentTimeInSecond * 1000L;
    }

    public void setCurrentTime(int timeInSeconds) {
        // Redraws at the new time without notifying the listener.
        mCurrentTimeInSecond = timeInSeconds;
        invalidate();
    }

    public void markCurrentDate() {
        // Saves the current time as the reference date for the next fling-stop report.
        this.mCurrentDateTimeInSecond = mCurrentTimeInSecond;
    }

    public void setBlock(List<EventProperty> blockList) {
        // A null or empty list is ignored and the previous blocks stay. The caller's list is
        // stored and sorted in place by start time, so later changes to it show up on the next
        // draw.
        if (blockList == null || blockList.isEmpty()) {
            return;
        }
        mBlockList = blockList;
        Collections.sort(mBlockList, (o1, o2) -> Integer.compare(o1.getStartTime(), o2.getStartTime()));
        invalidate();
    }

    public void putBlockColor(int type, int color) {
        mColorArray.put(type, color);
    }

    public void clearBlock() {
        // Empties the stored list, which is the same list object last passed to setBlock.
        if (mBlockList != null) {
            mBlockList.clear();
            invalidate();
        }
    }

    public boolean isBlockEmpty() {
        return mBlockList == null || mBlockList.isEmpty();
    }

    public void abortScroll() {
        // Stops any fling and clears the moving flag.
        stopFling();
        isMove = false;
    }

    public boolean isMove() {
        return isMove;
    }

    public OnTimeBarMoveListener getOnTimeBarMoveListener() {
        return mOnTimeBarMoveListener;
    }

    public void setOnTimeBarMoveListener(OnTimeBarMoveListener onTimeBarMoveListener) {
        this.mOnTimeBarMoveListener = onTimeBarMoveListener;
    }

    public void setOnScaleChangeListener(OnScaleChangeListener listener) {
        this.mOnScaleChangeListener = listener;
    }

    private void stopFling() {
        if (mScroller != null && !mScroller.isFinished()) {
            mScroller.abortAnimation();
        }
    }

    private void startFling(int posX, int velocityX) {
        // Starts a horizontal fling from the lift x; computeScroll then feeds the scroller's x to
        // move(). The bounds let it run to either side: 0 to Integer.MAX_VALUE for positive
        // velocity, and -Integer.MAX_VALUE to Integer.MAX_VALUE otherwise. isStartFling lets
        // computeScroll report the stop once when the fling ends.
        if (mScroller != null) {
            Log.d(TAG, "X:" + posX + " Y:" + getY() + " velocityX:" + velocityX + " w:" + getMeasuredWidth() + " h:" + getMeasuredHeight());
            if (velocityX > 0) {
                mScroller.fling(posX, 0, velocityX, 0, 0, Integer.MAX_VALUE, 0, 0);
            } else {
                mScroller.fling(posX, 0, velocityX, 0, -Integer.MAX_VALUE, Integer.MAX_VALUE, 0, 0);
            }
            isStartFling = true;
            mScroller.forceFinished(false);
            invalidate();
        }
    }

    /**
     * Pan callbacks: start gets the time before the pan, move gets each new whole-second time, and
     * stop gets a flag that is true only when a fling ends on a different GMT date than the one
     * markCurrentDate saved.
     */
    public interface OnTimeBarMoveListener {
        void onTimeBarStart(int timeInSeconds);

        void onTimeBarMove(int timeInSeconds);

        void onTimeBarMoveStop(boolean isDiffDate);

        void onTimeBarScale(int progress, boolean zoom);
    }

    /**
     * Told when an automatic zoom animation starts, with true for a zoom-in.
     */
    public interface OnScaleChangeListener {
        void onAnimationStart(boolean isZoomBig);
    }

}
