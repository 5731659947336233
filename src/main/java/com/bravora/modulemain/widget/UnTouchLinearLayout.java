package com.bravora.modulemain.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.LinearLayout;

/**
 * Linear layout that keeps touches from falling through to the views under it: every touch that
 * reaches it is consumed, whether or not a child handled it.
 */
public class UnTouchLinearLayout extends LinearLayout {

    public UnTouchLinearLayout(Context context) {
        super(context);
    }

    public UnTouchLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        super.onTouchEvent(event);
        return true;
    }
}
