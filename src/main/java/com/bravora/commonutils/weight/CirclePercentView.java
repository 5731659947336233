/*
 * Draws a grey full ring and a blue arc from 12 o'clock whose sweep is progress/100 of 360
 * degrees, with the percentage centred inside. Every size comes from the view's smaller side at
 * draw time. Progress is clamped to 0..100 and set either at once or through a ValueAnimator that
 * redraws on each step. A new call or detaching cancels any running animation, so only one
 * animator writes mProgress.
 */
package com.bravora.commonutils.weight;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * A ring that fills clockwise with the progress (0 to 100), the percentage written inside.
 */
public class CirclePercentView extends View {

    private final Paint mRingPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mRect = new RectF();
    private int mProgress;
    private ValueAnimator mAnimator;

    public CirclePercentView(Context context) {
        this(context, null);
    }

    public CirclePercentView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CirclePercentView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mRingPaint.setStyle(Paint.Style.STROKE);
        mRingPaint.setStrokeCap(Paint.Cap.ROUND);
        mTextPaint.setTextAlign(Paint.Align.CENTER);
        mTextPaint.setColor(0xFF333333);
    }

    public void setProgress(int progress) {
        if (mAnimator != null) {
            mAnimator.cancel();
        }
        // Out-of-range input is clamped: 150 shows as 100 and -5 as 0.
        mProgress = Math.max(0, Math.min(100, progress));
        invalidate();
    }

    /**
     * Moves to progress over duration milliseconds.
     */
    public void setProgress(int progress, long duration) {
        if (mAnimator != null) {
            mAnimator.cancel();
        }
        // Starts from the value now shown, so a redirected animation carries on from where the
        // ring is.
        mAnimator = ValueAnimator.ofInt(mProgress, Math.max(0, Math.min(100, progress)));
        mAnimator.setDuration(Math.max(0, duration));
        mAnimator.addUpdateListener(a -> {
            mProgress = (int) a.getAnimatedValue();
            invalidate();
        });
        mAnimator.start();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float size = Math.min(getWidth(), getHeight());
        if (size <= 0) {
            return;
        }
        // A 120 px side gives a 10 px stroke and, from the next lines, radius 50; the ring's outer
        // edge then sits half a stroke inside the view.
        float stroke = size / 12f;
        mRingPaint.setStrokeWidth(stroke);
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        float r = size / 2f - stroke;
        mRect.set(cx - r, cy - r, cx + r, cy + r);
        mRingPaint.setColor(0xFFE5E5E5);
        canvas.drawArc(mRect, 0, 360, false, mRingPaint);
        mRingPaint.setColor(0xFF4D8BFF);
        // -90 degrees is the top; 25% sweeps 90 degrees clockwise.
        canvas.drawArc(mRect, -90, 360f * mProgress / 100f, false, mRingPaint);
        mTextPaint.setTextSize(size / 5f);
        Paint.FontMetrics fm = mTextPaint.getFontMetrics();
        // Moves the baseline down by half of ascent+descent so the digits are centred vertically
        // on cy.
        canvas.drawText(mProgress + "%", cx, cy - (fm.ascent + fm.descent) / 2, mTextPaint);
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stops the animator so it no longer updates and redraws a view that has left the window.
        if (mAnimator != null) {
            mAnimator.cancel();
        }
        super.onDetachedFromWindow();
    }
}
