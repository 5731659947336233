/*
 * Reads android:maxHeight once, at construction. On each measure pass it swaps the parent's height
 * spec for an AT_MOST spec of that size whenever the parent offers more room or no limit at all,
 * so children are laid out within the cap.
 */
package com.bravora.commonutils.weight;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

/**
 * A LinearLayout whose height is capped by android:maxHeight from its layout (none when unset).
 */
public class MaxLinearLayout extends LinearLayout {

    private int mMaxHeight;

    /**
     * This constructor reads no attributes, so mMaxHeight stays 0 and no cap applies.
     */
    public MaxLinearLayout(Context context) {
        super(context);
    }

    public MaxLinearLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MaxLinearLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.maxHeight});
            mMaxHeight = a.getDimensionPixelSize(0, 0);
            a.recycle();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (mMaxHeight > 0) {
            int size = View.MeasureSpec.getSize(heightMeasureSpec);
            int mode = View.MeasureSpec.getMode(heightMeasureSpec);
            // Example with a max of 500: a parent spec of EXACTLY 800 becomes AT_MOST 500, so the
            // layout may end shorter than 500 when its content is smaller. A spec of 300 in any
            // mode is left as it is.
            if (mode == View.MeasureSpec.UNSPECIFIED || size > mMaxHeight) {
                heightMeasureSpec = View.MeasureSpec.makeMeasureSpec(mMaxHeight, View.MeasureSpec.AT_MOST);
            }
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
