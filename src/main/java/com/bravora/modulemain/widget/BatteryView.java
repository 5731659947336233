/*
 * setPower clamps the level to 0..1 and invalidates. onDraw lays out the body and cap from the
 * current size on every pass, so the drawing scales with any view size. The cap takes the right 8%
 * of the width and the body the rest.
 */
package com.bravora.modulemain.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * A battery outline filled to the power level (0 to 1); the fill turns red at 15% or less.
 */
public class BatteryView extends View {

    private final Paint mBorderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mFillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mRect = new RectF();
    private float mPower;

    public BatteryView(Context context) {
        this(context, null);
    }

    public BatteryView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mBorderPaint.setStyle(Paint.Style.STROKE);
        // One dp wide; the stroke width also sets how far the outline and the fill sit inside the
        // view.
        mBorderPaint.setStrokeWidth(getResources().getDisplayMetrics().density);
        mBorderPaint.setColor(Color.DKGRAY);
        mFillPaint.setStyle(Paint.Style.FILL);
    }

    public void setPower(float power) {
        mPower = Math.max(0f, Math.min(1f, power));
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float stroke = mBorderPaint.getStrokeWidth();
        float capWidth = getWidth() * 0.08f;
        float bodyRight = getWidth() - capWidth;
        mRect.set(stroke, stroke, bodyRight - stroke, getHeight() - stroke);
        canvas.drawRoundRect(mRect, stroke * 2, stroke * 2, mBorderPaint);
        float capTop = getHeight() * 0.3f;
        // The cap uses mFillPaint before its color is set, so it takes the color left from the
        // last draw: dark gray after the reset below, and Paint's default black on the very first
        // draw.
        canvas.drawRect(bodyRight, capTop, getWidth(), getHeight() - capTop, mFillPaint);
        mFillPaint.setColor(mPower <= 0.15f ? Color.RED : Color.rgb(0x4C, 0xAF, 0x50));
        float inset = stroke * 2;
        // The fill spans the body minus an inset on each side, scaled by power. Example: width 100
        // at density 1 gives stroke 1, cap 8, bodyRight 92 and inset 2, so power 0.5 ends at 2 +
        // 88 × 0.5 = 46.
        float fillRight = inset + (bodyRight - 2 * inset) * mPower;
        canvas.drawRect(inset, inset, fillRight, getHeight() - inset, mFillPaint);
        // Restores gray so the cap is gray on the next draw.
        mFillPaint.setColor(Color.DKGRAY);
    }
}
