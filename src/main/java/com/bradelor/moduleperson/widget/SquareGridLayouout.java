package com.bradelor.moduleperson.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * A grid cell of the local media list that is always square: its height follows the width the
 * grid gives it.
 */
public class SquareGridLayouout extends FrameLayout {

    public SquareGridLayouout(Context context) {
        super(context);
    }

    public SquareGridLayouout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SquareGridLayouout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, widthMeasureSpec);
    }
}
