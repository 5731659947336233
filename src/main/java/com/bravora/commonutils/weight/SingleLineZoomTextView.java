package com.bravora.commonutils.weight;

import android.content.Context;
import android.util.AttributeSet;

/**
 * A single-line text that shrinks its font to fit (same rule as AdjustTextView).
 */
public class SingleLineZoomTextView extends AdjustTextView {

    public SingleLineZoomTextView(Context context) {
        super(context);
    }

    public SingleLineZoomTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SingleLineZoomTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
