/*
 * Implements the loading-mask calls. showLoading and hideLoading add or drop window indexes in a
 * set that is guarded by its own lock; setSplit and setPage choose the grid and the page. All of
 * them only postInvalidate, so they are fine off the UI thread. onDraw reads the set under the
 * same lock and draws one arc for each index that falls on the current page. It keeps asking for
 * animation frames while at least one arc was drawn, so the turning stops once nothing is drawn.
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

import com.app.jagles.view.ILoadingMask;

import java.util.HashSet;
import java.util.Set;

/**
 * Loading mask over the live picture: a turning arc in the middle of each window that is still
 * loading. The picture is split into split x split windows (one window when split is 1 or less,
 * then only the current page's window is shown). The display may call it from any thread.
 */
public class CustomLoadingView extends View implements ILoadingMask {

    /**
     * Also serves as the lock for every read and write of the loading indexes.
     */
    private final Set<Integer> mLoadingIndexes = new HashSet<>();
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mRect = new RectF();
    private int mSplit = 1;
    /**
     * With one window this is the window index shown; with a grid it is the page number.
     */
    private int mCurrent;
    private int mAreaWidth;
    private int mAreaHeight;

    public CustomLoadingView(Context context) {
        this(context, null);
    }

    public CustomLoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeCap(Paint.Cap.ROUND);
        mPaint.setStrokeWidth(3 * getResources().getDisplayMetrics().density);
        mPaint.setColor(Color.WHITE);
    }

    /**
     * Size of the picture area the windows are laid out in.
     */
    public void updateWidthAndHeight(int width, int height) {
        // Zero or less means onDraw uses the view's own size.
        mAreaWidth = width;
        mAreaHeight = height;
        postInvalidate();
    }

    @Override
    public void showLoading(int index) {
        synchronized (mLoadingIndexes) {
            // Being a set, repeated shows of one index keep a single entry, and one hide clears
            // it.
            mLoadingIndexes.add(index);
        }
        postInvalidate();
    }

    @Override
    public void hideLoading(int index) {
        synchronized (mLoadingIndexes) {
            mLoadingIndexes.remove(index);
        }
        postInvalidate();
    }

    @Override
    public boolean isLoadingShow(int index) {
        synchronized (mLoadingIndexes) {
            return mLoadingIndexes.contains(index);
        }
    }

    @Override
    public void setSplit(int split, int current) {
        // A split below 1 is treated as 1, which also keeps the radius division in onDraw nonzero.
        mSplit = Math.max(1, split);
        mCurrent = current;
        postInvalidate();
    }

    @Override
    public void setPage(int page) {
        mCurrent = page;
        postInvalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The area is capped at the view's own size.
        int width = mAreaWidth > 0 ? Math.min(mAreaWidth, getWidth()) : getWidth();
        int height = mAreaHeight > 0 ? Math.min(mAreaHeight, getHeight()) : getHeight();
        if (width <= 0 || height <= 0) {
            return;
        }
        // Example: a 1080×720 area with split 2 gives a radius of 720 / 20 = 36.
        float radius = Math.min(width, height) / (mSplit * 10f);
        // The start angle comes from the uptime clock, one full turn a second, so every arc is at
        // the same angle.
        float sweepStart = (SystemClock.uptimeMillis() % 1000) * 360f / 1000f;
        boolean any = false;
        synchronized (mLoadingIndexes) {
            for (Integer index : mLoadingIndexes) {
                float cx;
                float cy;
                if (mSplit <= 1) {
                    if (index != mCurrent) {
                        continue;
                    }
                    cx = width / 2f;
                    cy = height / 2f;
                } else {
                    int perPage = mSplit * mSplit;
                    // Example: split 2 gives perPage 4; on page 1, index 6 is cell 2, which lies
                    // in column 0 and row 1, so cx = 0.5w/2 and cy = 1.5h/2.
                    int cell = index - mCurrent * perPage;
                    if (cell < 0 || cell >= perPage) {
                        continue;
                    }
                    cx = (cell % mSplit + 0.5f) * width / mSplit;
                    // Integer division of cell by mSplit gives the row.
                    cy = (cell / mSplit + 0.5f) * height / mSplit;
                }
                mRect.set(cx - radius, cy - radius, cx + radius, cy + radius);
                canvas.drawArc(mRect, sweepStart, 270, false, mPaint);
                any = true;
            }
        }
        if (any) {
            // Asks for another frame only while some arc is shown.
            postInvalidateOnAnimation();
        }
    }
}
