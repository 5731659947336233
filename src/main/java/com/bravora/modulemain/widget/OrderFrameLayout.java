package com.bravora.modulemain.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Frame layout that can draw its children in reverse order, so the first child (normally at the
 * bottom) comes out on top. Used to swap which of two stacked pictures is in front.
 */
public class OrderFrameLayout extends FrameLayout {

    private boolean mShouldChangeOrder;

    public OrderFrameLayout(Context context) {
        super(context);
        setChildrenDrawingOrderEnabled(true);
    }

    public OrderFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setChildrenDrawingOrderEnabled(true);
    }

    public void setShouldChangeOrder(boolean shouldChangeOrder) {
        if (mShouldChangeOrder != shouldChangeOrder) {
            mShouldChangeOrder = shouldChangeOrder;
            invalidate();
        }
    }

    @Override
    protected int getChildDrawingOrder(int childCount, int drawingPosition) {
        return mShouldChangeOrder ? childCount - 1 - drawingPosition : drawingPosition;
    }
}
