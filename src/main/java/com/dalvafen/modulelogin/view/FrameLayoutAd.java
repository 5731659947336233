package com.dalvafen.modulelogin.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Container that the splash layouts use for the app logo area under an ad.
 */
public class FrameLayoutAd extends FrameLayout {

    public FrameLayoutAd(Context context) {
        super(context);
    }

    public FrameLayoutAd(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FrameLayoutAd(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
