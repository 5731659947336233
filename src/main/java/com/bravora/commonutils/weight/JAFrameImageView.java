package com.bravora.commonutils.weight;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Image view for one channel's frame in a multi-channel thumbnail grid; the device list keeps it
 * with the grid's other channel images (JAImageView).
 */
public class JAFrameImageView extends JAImageView {

    public JAFrameImageView(Context context) {
        super(context);
    }

    public JAFrameImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public JAFrameImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
