/*
 * Shows a small popup menu with clear and filter items next to an anchor view. The content is
 * measured and the screen position is computed once, at construction, so the anchor must already
 * be laid out. Each item forwards its click to the listener and then dismisses the popup. An
 * outside touch that lands on an anchor-sized square above the popup is consumed by the touch
 * interceptor.
 */
package com.bravora.modulemain.dialog;

import android.content.Context;
import android.graphics.Point;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.bravora.modulemain.R;

public class X35MessageMorePopupWindow {

    private PopupWindow mWindow;
    private final View mAnchor;
    private final Context mContext;
    /**
     * Computed once in calcLocation; show() reuses it, so a moved anchor is not followed.
     */
    private Point mDisplayLocation;

    private ClickItemListener mListener;

    public X35MessageMorePopupWindow(Context context, View anchor) {
        this.mContext = context;
        this.mAnchor = anchor;
        initView();
    }

    /**
     * The content is measured before the PopupWindow exists because calcLocation needs its width.
     */
    private void initView() {
        View window = LayoutInflater.from(mContext).inflate(R.layout.main_popup_window_x35_message_more, null, false);
        window.setFocusable(true);

        window.findViewById(R.id.clear_tv).setOnClickListener(view -> {
            if (mListener != null) {
                mListener.clickClear(view);
            }
            dismiss();
        });

        window.findViewById(R.id.filter_tv).setOnClickListener(view -> {
            if (mListener != null) {
                mListener.clickFilter(view);
            }
            dismiss();
        });

        initWindow(window, calcLocation(window));
    }

    private void initWindow(View contentView, int[] showRect) {
        mWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        mWindow.setBackgroundDrawable(new BitmapDrawable());
        mWindow.setOutsideTouchable(true);
        mWindow.setTouchable(true);
        mWindow.setFocusable(true);
        // An outside touch inside the rectangle from calcLocation is consumed, so it does not
        // reach the popup's own outside-touch handling.
        mWindow.setTouchInterceptor((view, motionEvent) -> {
            boolean result = false;
            switch (motionEvent.getAction()) {
                case MotionEvent.ACTION_OUTSIDE:
                    float eventX = motionEvent.getX();
                    float eventY = motionEvent.getY();
                    if (eventX >= showRect[0] && eventX <= showRect[1] && eventY >= showRect[2] && eventY <= showRect[3]) {
                        result = true;
                    }
                    break;
            }
            return result;
        });
    }

    /**
     * Reads the anchor's height and screen position once. For example, a popup 300px wide and an
     * anchor 48px high give an xOffset of -252, so the popup runs from 252px left of the anchor's
     * left edge to 48px right of it and sits 48px below the anchor's top.
     */
    private int[] calcLocation(View contentView) {
        int anchorHeight = mAnchor.getHeight();
        int[] location = new int[2];
        mAnchor.getLocationOnScreen(location);

        int measureSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        contentView.measure(measureSpec, measureSpec);

        int xOffset = -(contentView.getMeasuredWidth() - anchorHeight);
        int yOffset = anchorHeight;


        mDisplayLocation = new Point(location[0] + xOffset, location[1] + yOffset);
        // The rectangle, given as left, right, top, bottom in popup coordinates, is the
        // anchor-sized square just above the popup's right end; with the numbers above it is
        // 252..300 by -48..0.
        int tapTargetLeft = -xOffset;
        int tapTargetRight = tapTargetLeft + anchorHeight;
        int tapTargetTop = -anchorHeight;
        int tapTargetBottom = Math.min(tapTargetTop + anchorHeight, 0);

        return new int[]{tapTargetLeft, tapTargetRight, tapTargetTop, tapTargetBottom};
    }


    public void setClickItemListener(ClickItemListener listener) {
        this.mListener = listener;
    }

    public boolean isShowing() {
        return mWindow != null && mWindow.isShowing();
    }

    /**
     * Does nothing if the popup is already showing.
     */
    public void show() {
        if (mWindow != null && !mWindow.isShowing()) {
            mWindow.showAtLocation(mAnchor, Gravity.NO_GRAVITY, mDisplayLocation.x, mDisplayLocation.y);
        }
    }

    public void dismiss() {
        if (mWindow != null && mWindow.isShowing()) {
            mWindow.dismiss();
        }
    }

    /**
     * Each callback gets the clicked item view, and the popup dismisses itself right after.
     */
    public interface ClickItemListener {
        void clickClear(View view);

        void clickFilter(View view);
    }
}
