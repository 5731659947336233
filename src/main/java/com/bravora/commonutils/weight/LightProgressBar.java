/*
 * Brightness bar that uses the platform's horizontal progress style, with its maximum fixed at
 * 100.
 */
package com.bravora.commonutils.weight;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ProgressBar;

/**
 * A horizontal bar showing a light's brightness from 0 to 100.
 */
public class LightProgressBar extends ProgressBar {

    public LightProgressBar(Context context) {
        this(context, null);
    }

    public LightProgressBar(Context context, AttributeSet attrs) {
        // Both constructors end here, so every instance gets the horizontal style and the fixed
        // maximum.
        super(context, attrs, android.R.attr.progressBarStyleHorizontal);
        setMax(100);
    }
}
