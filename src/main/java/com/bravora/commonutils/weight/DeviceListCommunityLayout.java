/*
 * A FrameLayout that takes over each touch gesture at its down event, unless that down lands
 * inside the view given to setAdView, in which case the children receive the gesture as usual. The
 * check uses raw screen coordinates, compared against the ad view's on-screen position and
 * measured size.
 */
package com.bravora.commonutils.weight;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

public class DeviceListCommunityLayout extends FrameLayout {

    private View mAdView;

    public DeviceListCommunityLayout(Context context) {
        super(context);
    }

    public DeviceListCommunityLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DeviceListCommunityLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Only the down event decides interception; later events of the gesture get the default
        // behaviour.
        if(ev.getAction() != MotionEvent.ACTION_DOWN){
            return super.onInterceptTouchEvent(ev);
        }

        // With no ad view set this is always true, so every gesture is intercepted.
        return !isInsideAdView(ev.getRawX(), ev.getRawY());
    }

    private boolean isInsideAdView(float x, float y){
        if(mAdView == null){
            return false;
        }

        int[] loc = new int[2];
        mAdView.getLocationOnScreen(loc);

        int left = loc[0], top = loc[1];
        int width = mAdView.getMeasuredWidth(), height = mAdView.getMeasuredHeight();

        // Strict comparisons leave a touch exactly on an edge outside the ad view.
        return x > left && x < (left + width)
                && y > top && y < (top + height);
    }

    public void setAdView(View adView){
        this.mAdView = adView;
    }
}
