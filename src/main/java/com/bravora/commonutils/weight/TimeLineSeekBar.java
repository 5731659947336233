/*
 * Progress is stored clamped to 0..100, and the drawn dot and the touch mapping both come from the
 * same track span: the view height minus a margin of 13% of the height at the top and at the
 * bottom. Every down, move and up recomputes progress from the finger's y and reports it, so the
 * listener can hear the same value repeatedly, including on a lift at the same spot.
 */
package com.bravora.commonutils.weight;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * A vertical slider for the time-line zoom: a track with a dot that the user drags; the
 * position is reported as progress 0 (top) to 100 (bottom).
 */
public class TimeLineSeekBar extends View {

    public interface SeekBarListener {
        /**
         * 拖动进度，0~100
         */
        void onTimeLineSeekProgress(int progress);
    }

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mTrack = new RectF();
    private int mProgress;
    private SeekBarListener mListener;

    public TimeLineSeekBar(Context context) {
        super(context);
    }

    public TimeLineSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TimeLineSeekBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setListener(SeekBarListener listener) {
        mListener = listener;
    }

    public void setProgress(int progress) {
        // Setting progress from code redraws but does not notify the listener.
        mProgress = Math.max(0, Math.min(100, progress));
        invalidate();
    }

    private float margin() {
        return getHeight() * 0.13f;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float w = getWidth();
        float h = getHeight();
        if (w <= 0 || h <= 0) {
            return;
        }
        float m = margin();
        // The track is a quarter of the view's width, centred; the dot's radius is a third of the
        // width, so the dot is wider than the track.
        float trackW = w / 4f;
        mTrack.set((w - trackW) / 2, m, (w + trackW) / 2, h - m);
        mPaint.setColor(0x66FFFFFF);
        canvas.drawRoundRect(mTrack, trackW / 2, trackW / 2, mPaint);
        // Example with h 200: the margin is 26 and the span is 148, so progress 50 puts the dot's
        // centre at y 100.
        float cy = m + (h - 2 * m) * mProgress / 100f;
        mPaint.setColor(0xFFFFFFFF);
        canvas.drawCircle(w / 2, cy, w / 3, mPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_MOVE || action == MotionEvent.ACTION_UP) {
            float m = margin();
            float span = getHeight() - 2 * m;
            if (span > 0) {
                // With the same 200 px view, y 26 gives 0 and y 100 gives round(74 * 100 / 148) =
                // 50. A finger above or below the track gives a value outside 0..100, which
                // setProgress clamps before the listener reads mProgress.
                int progress = Math.round((event.getY() - m) * 100 / span);
                setProgress(progress);
                if (mListener != null) {
                    mListener.onTimeLineSeekProgress(mProgress);
                }
            }
        }
        // Every event is consumed, even when the span is zero, so the view keeps receiving the
        // whole gesture.
        return true;
    }
}
