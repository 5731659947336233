/*
 * A RelativeLayout used as the root of an overlay window, which the user drags by changing the
 * window's LayoutParams through WindowManager. setWindowLayoutParam must be given the params the
 * view was added with before any touch arrives, since the touch handler writes into them. On
 * release the window snaps 20 px from whichever side its center is nearer. A short, nearly still
 * tap is passed on to the child that got the press, which setChildOnClick records through touch
 * listeners it installs on each child.
 */
package com.dalvafen.bussiness.widget.floatview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.RelativeLayout;

public class FloatLayout extends RelativeLayout {

    private static final String TAG = "FloatLayout";

    /**
     * Falls back to 100 px when the lookup fails.
     */
    private final int statusHeight;//状态栏高度

    /**
     * Last raw touch position, with y shifted up by the status bar height.
     */
    private float x;
    private float y;

    private WindowManager wm;

    private WindowManager.LayoutParams wmParams;

    private boolean isMove = false;

    /**
     * Finger offset inside the view at press time, keeping the grabbed point under the finger.
     */
    private float mTouchStartX;
    private float mTouchStartY;
    private long mLastTime;
    private long mCurrentTime;
    private float mLastX;
    private float mLastY;
    private float mStartX;
    private float mStartY;
    private View childClickView;
    //获取屏幕宽和高
    int sH;
    int sW;
    private Context context;
    private OnChildClickListener mOnChildClickListener;

    public FloatLayout(Context context) {
        this(context, null);
        this.context = context;
    }

    public FloatLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FloatLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        wm = (WindowManager) getContext().getApplicationContext()
                .getSystemService(Context.WINDOW_SERVICE);
        sH = wm.getDefaultDisplay().getHeight();
        sW = wm.getDefaultDisplay().getWidth();
        // Starts as the longer screen side; ACTION_UP and screenRotation overwrite it with the
        // current width.
        sW = Math.max(sW, sH);
        statusHeight = getStatusHeight(context);
    }

    public void setWindowLayoutParam(WindowManager.LayoutParams param) {
        wmParams = param;
    }

    // 获取状态栏高度
    public static int getStatusHeight(Context context) {

        int statusHeight = -1;
        try {
            // Reads the status bar dimension id by reflection; any failure lands in the catch.
            Class<?> clazz = Class.forName("com.android.internal.R$dimen");
            Object object = clazz.newInstance();
            int height = Integer.parseInt(clazz.getField("status_bar_height")
                    .get(object).toString());
            statusHeight = context.getResources().getDimensionPixelSize(height);
        } catch (Exception e) {
            e.printStackTrace();
            statusHeight = 100;
        }
        return statusHeight;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        x = event.getRawX();
        // Raw coordinates are screen-wide; the status bar height is removed before y is used as
        // the window offset.
        y = event.getRawY() - statusHeight;
        switch (event.getAction()) {

            case MotionEvent.ACTION_DOWN:
                mTouchStartX = event.getX();
                mTouchStartY = event.getY();
                mStartX = event.getRawX();
                mStartY = event.getRawY();
                // Press time and position feed the tap test on release.
                mLastTime = System.currentTimeMillis();
                isMove = false;
                break;

            case MotionEvent.ACTION_MOVE:
                updateViewPosition();
                isMove = true;
                break;

            case MotionEvent.ACTION_UP:
                mLastX = event.getRawX();
                mLastY = event.getRawY();
                sW = wm.getDefaultDisplay().getWidth();
                //靠边效果
                wmParams.x = wmParams.x > sW / 2 - getWidth() / 2 ? sW - getWidth() - 20 : 20;
                wmParams.y = (int) (y - mTouchStartY);
                wm.updateViewLayout(this, wmParams);
                mCurrentTime = System.currentTimeMillis();
                // 短时间内位移很小则视为点击，转发给按下的子View
                if (mCurrentTime - mLastTime < 800 && Math.abs(mStartX - mLastX) < 10 && Math.abs(mStartY - mLastY) < 10) {
                    if (null != childClickView) {
                        int location[] = {0,0};
                        childClickView.getLocationOnScreen(location);
                        // The event is forwarded only if the release lies inside the pressed
                        // child's on-screen bounds.
                        if (mLastX >= location[0] && mLastX <= location[0] + childClickView.getWidth() && mLastY >= location[1] && mLastY <= location[1] + childClickView.getHeight()) {
                            childClickView.dispatchTouchEvent(event);
                        }
                    }
                }
                break;
        }
        return true;
    }

    private void updateViewPosition() {
        // Example: finger at raw (500, 900), grabbed at (30, 40) inside the view, status bar 60,
        // gives window position (470, 800).
        wmParams.x = (int) (x - mTouchStartX);
        wmParams.y = (int) (y - mTouchStartY);
        wm.updateViewLayout(this, wmParams);
    }

    public void setChildOnClick(OnChildClickListener onChildClickListener) {
        // Covers only the children present at call time.
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setOnTouchListener((v, event) -> {
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    // Fires on every ACTION_UP from the child, with no tap test. Returning false
                    // leaves the child's own handling in place.
                    onChildClickListener.onChildClick(v);
                } else if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    childClickView = v;
                }
                return false;
            });
        }
    }

    public void screenRotation() {

        // Re-reads the width because rotation swaps the screen sides.
        sW = wm.getDefaultDisplay().getWidth();
        //靠边效果
        wmParams.x = wmParams.x > sW / 2 - getWidth() / 2 ? sW - getWidth() - 20 : 20;
        // Reuses the last drag's y once the window has been touched; otherwise keeps the current y.
        if (mLastTime != 0) {
            wmParams.y = (int) (y - mTouchStartY);
        }
        wm.updateViewLayout(this, wmParams);
    }

    public interface OnChildClickListener {
        void onChildClick(View view);
    }
}
