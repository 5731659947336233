/*
 * Draws a horizontal track, optionally split into coloured sections given in progress units. Over
 * it come a white filled part from the track's start to the progress and a round thumb at the
 * progress. Touches are turned back into progress. Positions map linearly as x = trackLeft +
 * trackWidth * value / max, and the track is inset by the thumb radius on each side so the thumb
 * stays inside the view. Every progress change goes through setProgressInternal, which clamps to
 * 0..max and tells the listener only when the value changes, with a flag for whether the user
 * caused it.
 */
package com.bravora.modulemain.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.bravora.modulemain.listenner.OnSubsectionSeekBarChangeListener;
import com.bravora.modulemain.pojo.SectionBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Seek bar whose track is made of coloured sections (e.g. the free part of a clip and the part
 * that needs cloud service), with a thumb at the progress. Progress runs from 0 to max.
 */
public class SubsectionSeekBar extends View {

    /**
     * Paint for the plain track, used only when no sections are set.
     */
    private final Paint mTrackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mProgressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mThumbPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Own list; setSectionBeans replaces its contents, so later additions or removals in the
     * caller's list are not seen here.
     */
    private final List<SectionBean> mSectionBeans = new ArrayList<>();
    /**
     * Kept at 1 or more by setMax, so the divisions by mMax in drawing and touch mapping never
     * divide by zero.
     */
    private int mMax = 100;
    private int mProgress;
    private OnSubsectionSeekBarChangeListener mListener;

    public SubsectionSeekBar(Context context) {
        this(context, null);
    }

    public SubsectionSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTrackPaint.setColor(0x33FFFFFF);
        mProgressPaint.setColor(Color.WHITE);
        mThumbPaint.setColor(Color.WHITE);
    }

    /**
     * Lowers the progress to the new max when needed, but without telling the listener, unlike
     * setProgress.
     */
    public void setMax(int max) {
        mMax = Math.max(1, max);
        if (mProgress > mMax) {
            mProgress = mMax;
        }
        invalidate();
    }

    public int getMax() {
        return mMax;
    }

    /**
     * Progress set by code is clamped like a drag, and the listener still hears it, with fromUser
     * false.
     */
    public void setProgress(int progress) {
        setProgressInternal(progress, false);
    }

    public int getProgress() {
        return mProgress;
    }

    /**
     * A null or empty list clears the sections, so the plain track is drawn again.
     */
    public void setSectionBeans(List<SectionBean> sectionBeans) {
        mSectionBeans.clear();
        if (sectionBeans != null) {
            mSectionBeans.addAll(sectionBeans);
        }
        invalidate();
    }

    public void setOnSeekBarChangeListener(OnSubsectionSeekBarChangeListener listener) {
        mListener = listener;
    }

    /**
     * Example with max 100: a progress of 130 becomes 100, and if the progress is already 100
     * nothing is redrawn or reported.
     */
    private void setProgressInternal(int progress, boolean fromUser) {
        int value = Math.max(0, Math.min(mMax, progress));
        if (value == mProgress) {
            return;
        }
        mProgress = value;
        invalidate();
        if (mListener != null) {
            mListener.onProgressChanged(this, mProgress, fromUser);
        }
    }

    /**
     * The track starts one thumb radius inside the left padding, so a thumb at progress 0 is fully
     * visible.
     */
    private float trackLeft() {
        return getPaddingLeft() + getThumbRadius();
    }

    /**
     * Kept at 1 pixel or more so the touch mapping, which divides by it, stays finite before
     * layout when the width is 0.
     */
    private float trackWidth() {
        return Math.max(1f, getWidth() - getPaddingLeft() - getPaddingRight() - 2 * getThumbRadius());
    }

    private float getThumbRadius() {
        return 6 * getResources().getDisplayMetrics().density;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float cy = getHeight() / 2f;
        float half = 1.5f * getResources().getDisplayMetrics().density;
        float left = trackLeft();
        float width = trackWidth();
        if (mSectionBeans.isEmpty()) {
            canvas.drawRect(left, cy - half, left + width, cy + half, mTrackPaint);
        } else {
            // Each rectangle takes its colour from its bean, so one paint is recoloured per
            // section.
            Paint sectionPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
            for (SectionBean bean : mSectionBeans) {
                sectionPaint.setColor(bean.getColor());
                // Section ends are clipped to 0..max. Example with max 100 and width 200: a
                // section from 50 to 150 spans from left + 100 to left + 200.
                float start = left + width * Math.max(0, bean.getStart()) / mMax;
                float end = left + width * Math.min(mMax, bean.getEnd()) / mMax;
                canvas.drawRect(start, cy - half, end, cy + half, sectionPaint);
            }
        }
        // The progress part is drawn after the sections, so it covers them from the start up to
        // the thumb.
        float x = left + width * mProgress / mMax;
        canvas.drawRect(left, cy - half, x, cy + half, mProgressPaint);
        canvas.drawCircle(x, cy, getThumbRadius(), mThumbPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) {
            return false;
        }
        // Inverts the drawing formula. Example: trackLeft 20, width 200, max 100 and x 120 give
        // 50. Touches outside the track are clamped later by setProgressInternal.
        int progress = Math.round((event.getX() - trackLeft()) / trackWidth() * mMax);
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Keeps parents such as scroll views from taking over the gesture while the thumb
                // is dragged.
                getParent().requestDisallowInterceptTouchEvent(true);
                if (mListener != null) {
                    mListener.onStartTrackingTouch(this);
                }
                setProgressInternal(progress, true);
                return true;
            case MotionEvent.ACTION_MOVE:
                setProgressInternal(progress, true);
                return true;
            // The lift position counts as a change first, so the listener hears the final value
            // before the stop.
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                setProgressInternal(progress, true);
                if (mListener != null) {
                    mListener.onStopTrackingTouch(this);
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }
}
