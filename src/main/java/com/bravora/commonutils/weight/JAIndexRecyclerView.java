/*
 * A RecyclerView that draws an index bar over its content and lets that bar take touch events. The
 * bar is created lazily on the first draw while enabled, receiving whatever update listener is set
 * at that moment. Drawing happens after the children, so the bar paints over them. Touches go to
 * the bar first, and the list's own handling runs only when the bar does not claim them.
 */
package com.bravora.commonutils.weight;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class JAIndexRecyclerView extends JARecyclerView {

    private boolean mEnableIndexBar = true;

    private RecyclerViewIndexBar mIndexBar;

    private RecyclerViewIndexBar.OnIndexUpdateListener mUpdateListener;

    public JAIndexRecyclerView(Context context) {
        super(context);
    }

    public JAIndexRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public JAIndexRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (mEnableIndexBar){
            if (mIndexBar == null) {
                // The listener is captured only here, so setUpdateListener must be called before
                // the first draw to reach the bar.
                mIndexBar = new RecyclerViewIndexBar(mUpdateListener);
                mIndexBar.onAttachedView(this);
            }
            mIndexBar.onDraw(canvas);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        if (mEnableIndexBar && mIndexBar != null) {
            // The bar sees intercepted events, but its result is ignored and interception is left
            // to the superclass.
            mIndexBar.onTouchEvent(e);
        }
        return super.onInterceptTouchEvent(e);
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        if (mEnableIndexBar && mIndexBar != null) {
            // Read before forwarding, so the event that ends a bar touch is still consumed instead
            // of scrolling the list.
            boolean wasTouching = mIndexBar.isTouching();
            return mIndexBar.onTouchEvent(e) || wasTouching || super.onTouchEvent(e);
        }
        return super.onTouchEvent(e);
    }

    public boolean isEnableIndexBar() {
        return mEnableIndexBar;
    }

    /**
     * Disabling stops drawing and touch forwarding but keeps the existing bar for re-enabling.
     */
    public void setEnableIndexBar(boolean mEnableIndexBar) {
        this.mEnableIndexBar = mEnableIndexBar;
    }


    public void setUpdateListener(RecyclerViewIndexBar.OnIndexUpdateListener updateListener) {
        mUpdateListener = updateListener;
    }
}
