/*
 * Draws a progress ring with an optional centred percentage. The arc starts at the top, and its
 * sweep is progress divided by max, times 360 degrees. Attributes are read once into two paints at
 * construction, and onMeasure fixes a square drawing rect centred in the view. Animation uses no
 * animator: setProgress stores a target and a cosine step, then each onDraw moves the shown value
 * one step and invalidates until it reaches the target. getProgress and the setters share that
 * target field, where -1 means no animation is running.
 */
package com.dalvafen.device.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.dalvafen.device.R;

/**
 * description：环形进度条
 */
public class CircleProgressBar extends View {

    /**
     * Side length in pixels used for any dimension whose measure spec is UNSPECIFIED.
     */
    private static final int DEFAULT_VIEW_SIZE = 50;

    private Context mContext;
    private Paint mPaint;
    private Paint mPaintText;
    private RectF mDrawRectF;
    private int mLineColor;
    private float mLineWidth;
    private int mMaxValue;
    /**
     * Shown progress, kept within 0..mMaxValue; it is a float because the animation moves it by
     * fractional amounts each frame.
     */
    private float mProgressValue;
    private int mTextColor;
    private float mTextSize;
    private boolean textEnabled;
    private int mViewSize;
    private boolean isAnimation;

    // 正弦函数速度控制相关
    private double mSportValue;
    /**
     * Phase added per frame; it is negative when animating downward, which leaves the cosine
     * heights unchanged.
     */
    private double mSportValueStep;
    private int mStepValue;

    // 动画要到达的目标进度，-1 表示无需动画
    private int mProgressValueNeedToArrive;

    /**
     * With no attributes every styled value takes its default: red line and text, 5 px line width
     * and text size, max 100, progress 0.
     */
    public CircleProgressBar(Context context) {
        super(context, null);
        mContext = context;
        initAttr(context, null);
        initPaint();
    }

    public CircleProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        mContext = context;
        initAttr(context, attrs);
        initPaint();
    }

    public CircleProgressBar(Context context, AttributeSet attrs, int def) {
        super(context, attrs, def);
        mContext = context;
        initAttr(context, attrs);
        initPaint();
    }

    /**
     * AT_MOST and EXACTLY both take the spec size as given, and only UNSPECIFIED falls back to the
     * default; the ring uses the shorter side so it stays round in a non-square view.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int width = DEFAULT_VIEW_SIZE;
        int height = DEFAULT_VIEW_SIZE;
        if (widthMode != MeasureSpec.UNSPECIFIED) {
            width = MeasureSpec.getSize(widthMeasureSpec);
        }
        if (heightMode != MeasureSpec.UNSPECIFIED) {
            height = MeasureSpec.getSize(heightMeasureSpec);
        }
        mViewSize = Math.min(width, height);
        resetViewParam(width, height);
        setMeasuredDimension(width, height);
    }

    /**
     * Drawing the arc first also advances any running animation, so the text shows the percentage
     * of that same frame.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float percent = drawProgress(canvas);
        if (textEnabled) {
            drawText(canvas, percent);
        }
    }

    /**
     * Each call moves the shown value one step toward the target; once it is within 0.5 it snaps
     * to the target and clears it.
     */
    private float drawProgress(Canvas canvas) {
        // 需要开启动画移动到新的位置
        if(mProgressValueNeedToArrive != -1) {
            // 计算本次所要移动到的目标位置
            if(mProgressValue < mProgressValueNeedToArrive) {
                // 往大的位置移动
                mProgressValue += calculateSportParam();
            } else {
                mProgressValue -= calculateSportParam();
            }
            if(Math.abs(mProgressValue - mProgressValueNeedToArrive) <= 0.5F){
                // 已经比较接近目标值，此时直接等于最终值，而且不需要动画
                mProgressValue = mProgressValueNeedToArrive;
                mProgressValueNeedToArrive = -1;
            }
            // Requesting another draw from inside onDraw keeps frames coming; once the target is
            // cleared, no further redraw is requested.
            invalidate();
        }
        float percent = mProgressValue / mMaxValue;
        // Starts at -90 degrees, the top, and sweeps clockwise; e.g. 25 of 100 gives a 90-degree
        // quarter arc.
        canvas.drawArc(mDrawRectF, -90, percent * 360, false, mPaint);
        return percent;
    }

    private void drawText(Canvas canvas, float percent) {
        Rect target = new Rect();
        // e.g. a progress of 37 with max 50 gives 0.74 and the text "74%".
        String text = String.valueOf(Math.round(percent * 100)) + "%";
        mPaintText.getTextBounds(text, 0, text.length(), target);
        // x is the left edge of the text, so subtracting the bounds width centres it horizontally;
        // putting the baseline half the bounds height below the middle centres it vertically,
        // using integer division.
        canvas.drawText(text, (getWidth() - target.width()) / 2, (getHeight() + target.height()) / 2, mPaintText);
    }

    /**
     * Starts the phase at π and spreads one full cosine period over the distance, so the per-frame
     * moves add up to exactly that distance: a change of 4 gives a step of π/2 and moves of 0, 1,
     * 2, 1.
     */
    private void initSportParam(float changedValue) {
        mSportValue = Math.PI;
        // 计算出正弦函数所要走过的区间步长
        // 目标点，已经符号化的高度区间0~2
        double targetValue = Math.PI * 3;
        mSportValueStep = (targetValue - Math.PI) / changedValue;
    }

    /**
     * Returns 1 + cos(phase), which rises from 0 to 2 at the midpoint and falls back, then
     * advances the phase, so the motion eases in and out.
     */
    private float calculateSportParam() {
        // 符号化后的长度值控制，最大2
        double heightValue = 1 + Math.cos(mSportValue);
        mSportValue = mSportValue + mSportValueStep;
        return (float) heightValue;
    }

    /**
     * Must run before initPaint, which reads the colours and sizes set here.
     */
    private void initAttr(Context context, AttributeSet attrs) {
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.CircleProgressBar);
        mLineColor = ta.getColor(R.styleable.CircleProgressBar_lineColor, Color.RED);
        mLineWidth = ta.getDimension(R.styleable.CircleProgressBar_lineWidth, 5);
        mTextColor = ta.getColor(R.styleable.CircleProgressBar_textColor, Color.RED);
        mTextSize = ta.getDimension(R.styleable.CircleProgressBar_textSize, 5);
        mMaxValue = ta.getInteger(R.styleable.CircleProgressBar_max, 100);
        mProgressValue = ta.getInteger(R.styleable.CircleProgressBar_progress, 0);
        ta.recycle();
        isAnimation = true;
        textEnabled = true;
        mProgressValueNeedToArrive = -1;

        mStepValue = mMaxValue / 100;
    }

    private void initPaint() {
        mPaint = new Paint();
        mPaint.setAntiAlias(true);// 抗锯齿
        mPaint.setStrokeWidth(mLineWidth);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setColor(mLineColor);

        mPaintText = new Paint();
        mPaintText.setAntiAlias(true);// 抗锯齿
        mPaintText.setTextSize(mTextSize);
        mPaintText.setStyle(Paint.Style.FILL);// 文本
        mPaintText.setColor(mTextColor);
    }

    /**
     * Insets the square by half the stroke width so the stroke stays inside it; e.g. 200x100 with
     * a 10 px line gives side 100 and rect (55, 5, 145, 95).
     */
    private void resetViewParam(int w, int h) {
        float center = mLineWidth / 2;
        float left = ((w - mViewSize) / 2.0f);
        float top = ((h - mViewSize) / 2.0f);
        mDrawRectF = new RectF(
                left + center,
                top + center,
                left + mViewSize - center,
                top + mViewSize - center
        );
    }

    /**
     * Returns false for values below 1 or an unchanged max; otherwise clamps the shown value and
     * any pending target to the new maximum.
     */
    public boolean setMaxValue(int maxValue) {
        if (maxValue < 1 || maxValue == mMaxValue) {
            return false;
        }
        mMaxValue = maxValue;
        mStepValue = maxValue / 100;
        if (mProgressValue > maxValue) {
            mProgressValue = maxValue;
        }
        if (mProgressValueNeedToArrive > maxValue) {
            mProgressValueNeedToArrive = maxValue;
            // A clamped target less than 2 away snaps, as in setProgress; otherwise the curve
            // restarts over the remaining distance.
            if (maxValue - mProgressValue < 2) {
                mProgressValue = maxValue;
                mProgressValueNeedToArrive = -1;
            } else {
                initSportParam(maxValue - mProgressValue);
            }
        }
        invalidate();
        return true;
    }

    /**
     * Rejects values outside 0..max or equal to the shown value; because it compares with the
     * shown value, a call during an animation restarts the curve from where the arc is now.
     */
    public boolean setProgress(int progressValue) {
        if (progressValue > mMaxValue || progressValue < 0 || progressValue == mProgressValue) {
            return false;
        }

        // 计算跳跃进度值
        if(isAnimation) {
            float changedValue = progressValue - mProgressValue;
            // Changes smaller than 2 skip the animation.
            if(Math.abs(changedValue) < 2) {
                // 变化较小，直接走完
                mProgressValue = progressValue;
                mProgressValueNeedToArrive = -1;
            } else {
                mProgressValueNeedToArrive = progressValue;
                initSportParam(changedValue);
            }
        } else {
            // 改变的值直接复位，无需等待
            mProgressValue = progressValue;
            mProgressValueNeedToArrive = -1;
        }
        invalidate();
        return true;
    }

    /**
     * 获取当前本次总值
     */
    public int getProgress() {
        // While animating, returns the target rather than the partly drawn value; otherwise
        // returns the shown value truncated.
        return mProgressValueNeedToArrive != -1 ? mProgressValueNeedToArrive : (int) mProgressValue;
    }

    /**
     * Same checks as setProgress, but always jumps to the value and cancels any running animation.
     */
    public boolean setProgressNoAnim(int progressValue) {
        if (progressValue > mMaxValue || progressValue < 0 || progressValue == mProgressValue) {
            return false;
        }

        mProgressValue = progressValue;
        mProgressValueNeedToArrive = -1;
        invalidate();
        return true;
    }

    public boolean isAnimation() {
        return isAnimation;
    }

    /**
     * Affects only later setProgress calls; an animation already running still finishes.
     */
    public void setAnimation(boolean animation) {
        isAnimation = animation;
    }

    public boolean isTextEnabled() {
        return textEnabled;
    }

    /**
     * Does not redraw; the change appears at the next draw.
     */
    public void setTextEnabled(boolean textEnabled) {
        this.textEnabled = textEnabled;
    }

}
