/*
 * setProgressValue clamps the value to 0..100 and invalidates. onDraw lets the image draw first
 * and then strokes an arc clockwise from twelve o'clock over it. The arc is sized to the whole
 * view, with padding ignored.
 */
package com.bravora.modulemain.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * Image with a download progress (0 to 100) drawn over it as a ring; no ring at 0 or 100.
 */
public class DownloadProgressImageView extends AppCompatImageView {

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mRect = new RectF();
    private int mProgress;

    public DownloadProgressImageView(Context context) {
        this(context, null);
    }

    public DownloadProgressImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPaint.setStyle(Paint.Style.STROKE);
        // Two dp wide.
        mPaint.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
        mPaint.setColor(Color.rgb(0x4D, 0x94, 0xFF));
    }

    public void setProgressValue(int progress) {
        mProgress = Math.max(0, Math.min(100, progress));
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Returning after super.onDraw still leaves the image drawn.
        if (mProgress <= 0 || mProgress >= 100) {
            return;
        }
        float half = mPaint.getStrokeWidth() / 2;
        // Inset by half the stroke so the ring is not cut at the view's edges.
        mRect.set(half, half, getWidth() - half, getHeight() - half);
        // Example: 50 sweeps 180 degrees, covering the right half.
        canvas.drawArc(mRect, -90, 360f * mProgress / 100f, false, mPaint);
    }
}
