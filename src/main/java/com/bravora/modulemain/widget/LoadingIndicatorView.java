/*
 * Keeps no state of its own. Each onDraw works out the arc's start angle from the uptime clock,
 * one turn a second, and asks for another frame while the view is shown. The animation therefore
 * runs on redraws alone.
 */
package com.bravora.modulemain.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;

/**
 * A turning arc, shown while something loads; it only animates while visible.
 */
public class LoadingIndicatorView extends View {

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mRect = new RectF();

    public LoadingIndicatorView(Context context) {
        this(context, null);
    }

    public LoadingIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeCap(Paint.Cap.ROUND);
        mPaint.setStrokeWidth(3 * getResources().getDisplayMetrics().density);
        mPaint.setColor(Color.rgb(0x4D, 0x94, 0xFF));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float half = mPaint.getStrokeWidth() / 2;
        // Inset by half the stroke so the arc is not cut at the edges.
        mRect.set(half, half, getWidth() - half, getHeight() - half);
        // Example: an uptime ending in 250 ms gives a start angle of 90 degrees.
        float start = (SystemClock.uptimeMillis() % 1000) * 360f / 1000f;
        canvas.drawArc(mRect, start, 270, false, mPaint);
        // isShown is false if this view or any ancestor is not visible, or the view is not
        // attached, which ends the frame requests.
        if (isShown()) {
            postInvalidateOnAnimation();
        }
    }
}
