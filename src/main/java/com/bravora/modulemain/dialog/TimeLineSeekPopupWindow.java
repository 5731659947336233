/*
 * Shows a small popup that holds a TimeLineSeekBar, placed just above a parent view and centred
 * horizontally on it. The popup forwards progress values and a seek listener to the bar. The
 * content is inflated once in the constructor. show() measures the content to compute the
 * position, then sets the progress. setProgress posts to a main-thread Handler, so it can be
 * called from any thread.
 */
package com.bravora.modulemain.dialog;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;

import com.bravora.commonutils.weight.TimeLineSeekBar;
import com.bravora.modulemain.R;

/**
 * 时间轴进度条栏
 */
public class TimeLineSeekPopupWindow extends PopupWindow {

    private Context mContext;
    private View mRootView;

    private TimeLineSeekBar mSeekBar;
    private Handler mHandler;

    public TimeLineSeekPopupWindow(Context context) {
        super(context);

        mContext = context;
        mHandler = new Handler(Looper.getMainLooper());

        init();

    }

    private void init() {
        // A non-null background works with setOutsideTouchable(true) so that outside touches close
        // the popup.
        setBackgroundDrawable(new BitmapDrawable());
        setOutsideTouchable(true);
        setTouchable(true);
        setFocusable(true);

        initView();
    }

    private void initView() {
        mRootView = LayoutInflater.from(mContext).inflate(R.layout.main_dialog_time_line_seekbar_layout, null);
        setContentView(mRootView);
        setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);

        mSeekBar = mRootView.findViewById(R.id.time_line_sb);
    }

    public void show(View parent, int progress) {
        int[] location = new int[2];
        // An UNSPECIFIED spec of size 0 lets the root report its natural size before it has ever
        // been laid out.
        int measureSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        mRootView.measure(measureSpec, measureSpec);
        int width = mRootView.getMeasuredWidth(), height = mRootView.getMeasuredHeight();

        parent.getLocationInWindow(location);
        // Example: a parent at window y=800 and a popup height of 100 give y=700, so the popup's
        // bottom edge meets the parent's top.
        location[1] = location[1] - height;
        // Example: parent x=200, parent width 120 and popup width 300 give 200 - 150 + 60 = 110.
        location[0] = location[0] - width / 2 + parent.getMeasuredWidth() / 2;

        // NO_GRAVITY makes x and y absolute window coordinates, matching getLocationInWindow.
        showAtLocation(parent, Gravity.NO_GRAVITY, location[0], location[1]);

        setProgress(progress);
    }

    public void setProgress(final int progress) {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                mSeekBar.setProgress(progress);
            }
        });
    }

    public void setSeekBarListener(TimeLineSeekBar.SeekBarListener listener) {
        // The listener goes straight to the bar; the popup keeps no copy of it.
        if (mSeekBar != null) {
            mSeekBar.setListener(listener);
        }
    }
}
