/*
 * Adds nothing to DateTimeBarViewForSecond; each constructor forwards to the matching parent one,
 * so this bar behaves exactly like its parent.
 */
package com.bravora.commonutils.weight;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The playback time bar of the common display layouts.
 */
public class DateTimeBarView extends DateTimeBarViewForSecond {

    public DateTimeBarView(Context context) {
        super(context);
    }

    public DateTimeBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DateTimeBarView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
