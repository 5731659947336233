package com.bravora.commonutils.weight;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * Image view for one channel's frame in a multi-channel thumbnail grid.
 */
public class JAFrameImageView extends AppCompatImageView {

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
