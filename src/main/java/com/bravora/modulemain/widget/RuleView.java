package com.bravora.modulemain.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.Locale;

/**
 * Ruler for the digital zoom: a scale from 1x to the device's maximum (style 1 to 4 stand for
 * 10x, 18x, 25x and 32x) in steps of 0.1, laid along the view's longer side. Dragging it moves the
 * value under the fixed centre mark; the listener hears each change and the value let go at.
 */
public class RuleView extends View {

    private static final float MIN_VALUE = 1.0f;
    private static final float STEP = 0.1f;
    private static final float[] STYLE_MAX = {10f, 10f, 18f, 25f, 32f};

    private final Paint mLinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mMarkPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float mStepSpacing;

    private float mMaxValue = STYLE_MAX[1];
    private float mCurrentValue = MIN_VALUE;
    private float mLastTouch;
    private boolean mInAction;
    private OnValueChangedListener mListener;

    public RuleView(Context context) {
        this(context, null);
    }

    public RuleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        mStepSpacing = 8 * density;
        mLinePaint.setColor(Color.WHITE);
        mLinePaint.setStrokeWidth(density);
        mMarkPaint.setColor(Color.rgb(0x4D, 0x94, 0xFF));
        mMarkPaint.setStrokeWidth(2 * density);
        mTextPaint.setColor(Color.WHITE);
        mTextPaint.setTextSize(10 * getResources().getDisplayMetrics().scaledDensity);
        mTextPaint.setTextAlign(Paint.Align.CENTER);
    }

    private boolean isVertical() {
        return getHeight() > getWidth();
    }

    private float clamp(float value) {
        return Math.max(MIN_VALUE, Math.min(mMaxValue, value));
    }

    private static float round(float value) {
        return Math.round(value * 10f) / 10f;
    }

    /**
     * Sets the range by style (1 to 4) and the value shown, without telling the listener.
     */
    public void setDataStyle(int style, float initValue) {
        mMaxValue = STYLE_MAX[Math.max(1, Math.min(STYLE_MAX.length - 1, style))];
        mCurrentValue = clamp(round(initValue));
        invalidate();
    }

    /**
     * Moves the ruler to value (rounded to 0.1) without telling the listener; ignored while the
     * user drags it.
     */
    public void setCurrentValue(float value) {
        if (mInAction) {
            return;
        }
        mCurrentValue = clamp(round(value));
        invalidate();
    }

    public float getRealCurrentValue() {
        return mCurrentValue;
    }

    /**
     * Moves the ruler to value and reports the change, as a drag would.
     */
    public void setRealCurrentValue(float value) {
        float newValue = clamp(value);
        if (Float.compare(newValue, mCurrentValue) == 0) {
            return;
        }
        mCurrentValue = newValue;
        invalidate();
        if (mListener != null) {
            mListener.onValueChanged(round(mCurrentValue));
        }
    }

    /**
     * Reports the value as final, as letting go of the ruler does.
     */
    public void notifyCurrentValue() {
        if (mListener != null) {
            mListener.onComplete(round(mCurrentValue));
        }
    }

    public boolean inAction() {
        return mInAction;
    }

    /**
     * Ends a drag in progress at the value reached, reporting it as final.
     */
    public void forceStopScroll() {
        if (mInAction) {
            mInAction = false;
            mCurrentValue = round(mCurrentValue);
            invalidate();
            notifyCurrentValue();
        }
    }

    public void setOnValueChangedListener(OnValueChangedListener listener) {
        mListener = listener;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        boolean vertical = isVertical();
        float length = vertical ? getHeight() : getWidth();
        float across = vertical ? getWidth() : getHeight();
        float centre = length / 2f;
        int steps = Math.round((mMaxValue - MIN_VALUE) / STEP);
        for (int i = 0; i <= steps; i++) {
            float value = MIN_VALUE + i * STEP;
            // larger values further up (vertical) or to the right (horizontal)
            float offset = (value - mCurrentValue) / STEP * mStepSpacing;
            float pos = vertical ? centre - offset : centre + offset;
            if (pos < 0 || pos > length) {
                continue;
            }
            boolean whole = i % 10 == 0;
            float tick = across * (whole ? 0.4f : 0.2f);
            if (vertical) {
                canvas.drawLine(across - tick, pos, across, pos, mLinePaint);
                if (whole) {
                    canvas.drawText(String.format(Locale.ENGLISH, "%d", Math.round(value)), (across - tick) / 2f, pos + mTextPaint.getTextSize() / 3f, mTextPaint);
                }
            } else {
                canvas.drawLine(pos, across - tick, pos, across, mLinePaint);
                if (whole) {
                    canvas.drawText(String.format(Locale.ENGLISH, "%d", Math.round(value)), pos, (across - tick) / 2f + mTextPaint.getTextSize() / 3f, mTextPaint);
                }
            }
        }
        if (vertical) {
            canvas.drawLine(0, centre, across, centre, mMarkPaint);
        } else {
            canvas.drawLine(centre, 0, centre, across, mMarkPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float pos = isVertical() ? event.getY() : event.getX();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mInAction = true;
                mLastTouch = pos;
                if (getParent() != null) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                return true;
            case MotionEvent.ACTION_MOVE: {
                float delta = pos - mLastTouch;
                mLastTouch = pos;
                float change = delta / mStepSpacing * STEP;
                float newValue = clamp(isVertical() ? mCurrentValue + change : mCurrentValue - change);
                if (Float.compare(round(newValue), round(mCurrentValue)) != 0 && mListener != null) {
                    mCurrentValue = newValue;
                    mListener.onValueChanged(round(mCurrentValue));
                } else {
                    mCurrentValue = newValue;
                }
                invalidate();
                return true;
            }
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                forceStopScroll();
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    public interface OnValueChangedListener {
        void onValueChanged(float value);

        void onComplete(float value);
    }
}
