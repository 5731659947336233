/*
 * A flow layout that always reports its summed row height, even under an EXACTLY height spec, so a
 * fixed-size parent still gets the full content height.
 */
package com.dalvafen.device.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 当流式布局需要在父布局中大小固定时使用
 */
public class FlowLayoutFixed extends FlowLayout {

    public FlowLayoutFixed(Context context) {
        super(context);
    }

    public FlowLayoutFixed(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FlowLayoutFixed(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Returns the summed row heights from the last measure pass for every height mode, EXACTLY
     * included.
     */
    @Override
    protected int getHeightOfWrapContent(int heightMode, int heightSize) {
        return mMaxHeightOfWrapContent;
    }

}
