/*
 * Extends the date-time bar to draw a short green strip above blocks flagged as humanoid. It also
 * keeps animation state for a gain value between 0.2 and 0.65. checkAnimationStatus starts the
 * animation when motion records enter or leave a time window, and animationLoop moves the gain by
 * 0.05 per call, requesting a redraw until the gain reaches its bound.
 */
package com.bravora.modulemain.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;

import com.dalvafen.bussiness.device.event.EventProperty;

import java.util.List;

public class X35DateTimeBarView extends DateTimeBarViewScale {

    private final static int DIRECTION_LOW_2_HIGH = 1;
    private final static int DIRECTION_HIGH_2_LOW = 2;

    private boolean mContainMotionRecord = false;
    /**
     * Starts at the lower bound, 0.2, which matches the state with no motion record.
     */
    private float mGainOfContinuousRecordBlockTop = 0.2f;
    private boolean mIsAnimationRunning = false;
    private int mAnimationDirection = DIRECTION_LOW_2_HIGH;

    public X35DateTimeBarView(Context context) {
        super(context);
    }

    public X35DateTimeBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public X35DateTimeBarView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Returns false only when no animation is running. The step that reaches the bound still
     * returns true but requests no further redraw.
     */
    private boolean animationLoop() {
        /*动画渐变效果*/
        if (!mIsAnimationRunning) {
            return false;
        }
        // DIRECTION_LOW_2_HIGH lowers the gain toward 0.2, while DIRECTION_HIGH_2_LOW raises it
        // toward 0.65.
        if (mAnimationDirection == DIRECTION_LOW_2_HIGH) {
            mGainOfContinuousRecordBlockTop -= 0.05f;
            if (Float.compare(mGainOfContinuousRecordBlockTop, 0.2f) <= 0) {
                mIsAnimationRunning = false;
            } else {
                postInvalidate();
            }
        } else {
            mGainOfContinuousRecordBlockTop += 0.05f;
            if (Float.compare(mGainOfContinuousRecordBlockTop, 0.65f) >= 0) {
                mIsAnimationRunning = false;
            } else {
                postInvalidate();
            }
        }
        return true;
    }

    private void checkAnimationStatus(List<EventProperty> playbackEvents, int index,
                                      int startTime, int endTime) {
        boolean containMotion = false;
        // The scan starts at index and stops at the first event starting at or after endTime, so
        // it relies on events being ordered by start time. An event counts when it ends after
        // startTime and has type bit 0x02 set.
        for (int i = index; i < playbackEvents.size(); i++) {
            EventProperty recordEvent = playbackEvents.get(i);
            if (recordEvent.getStartTime() >= endTime) {
                break;
            }
            if (recordEvent.getEndTime() > startTime && (recordEvent.getType() & 0x02) != 0) {
                containMotion = true;
                break;
            }
        }
        // The XOR is true only when the motion state has changed, so repeated calls with the same
        // result do not restart the animation.
        if (mContainMotionRecord ^ containMotion) {
            mIsAnimationRunning = true;
            mAnimationDirection = containMotion ? DIRECTION_HIGH_2_LOW : DIRECTION_LOW_2_HIGH;
            mContainMotionRecord = containMotion;
        }
    }

    @Override
    protected void drawBlockRect(Canvas canvas, float left, float right, Paint paint, int blockType, boolean mLastBlockIsHumanoidType) {
        super.drawBlockRect(canvas, left, right, paint, blockType, mLastBlockIsHumanoidType);
        if (mLastBlockIsHumanoidType) {
            //人形录像需要在块上方绘制一个小块
            Paint tempPaint = new Paint();
            tempPaint.setColor(Color.parseColor("#1BB97A"));
            // The strip spans 10% to 18% of the view height, and right + 1 makes it one pixel
            // wider than the block.
            canvas.drawRect(left, getMeasuredHeight() * 0.1f, right + 1, getMeasuredHeight() * 0.18f, tempPaint);
        }
    }

}
