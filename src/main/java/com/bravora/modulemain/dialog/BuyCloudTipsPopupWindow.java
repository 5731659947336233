/*
 * Shows a small tip popup anchored to the bottom of a base view and closes it by itself after a
 * countdown. The constructor inflates the view and builds the PopupWindow once. show() then
 * creates a fresh Timer and TimerTask, puts the popup on screen and ticks once per second, posting
 * each remaining-seconds label to the UI thread. The timer thread and the UI both use the duration
 * field: it counts down from 10, and dismissImmediately() resets it, so each later show starts a
 * full countdown.
 */
package com.bravora.modulemain.dialog;

import android.app.Activity;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.blankj.utilcode.util.ConvertUtils;
import com.bravora.modulemain.R;
import com.bravora.modulesrc.SrcStringManager;

import java.util.Timer;
import java.util.TimerTask;

public class BuyCloudTipsPopupWindow {
    private static final String TAG = "BuyCloudTipsPopupWindow";

    /**
     * Countdown start in seconds. With one tick per second the label runs from 10s down to 0s, and
     * the popup closes on the eleventh tick.
     */
    private static final int DEFAULT_DURATION = 10;

    private final Activity context;
    private final View baseView;
    private int duration = DEFAULT_DURATION;
    private PopupWindow popupWindow;
    private View root;
    private TextView durationTv;
    private TextView infoTv;
    private ImageButton closeBtn;

    private OnLayoutClickListener layoutClickListener;

    private Timer timer;
    private TimerTask task;

    public BuyCloudTipsPopupWindow(Activity context, View baseView) {
        this.context = context;
        this.baseView = baseView;

        initView();
    }

    private void initView() {
        initRootView();
        initPopupWindow();
    }

    private void initRootView() {
        root = LayoutInflater.from(context).inflate(R.layout.buy_cloud_tips_popup_window, null);
        durationTv = root.findViewById(R.id.buy_cloud_tips_duration);
        infoTv = root.findViewById(R.id.buy_cloud_tips_info);
        infoTv.setText(SrcStringManager.SRC_message_Purchase_cloud_full_video);
        closeBtn = root.findViewById(R.id.buy_cloud_tips_close);
        closeBtn.setOnClickListener(v -> dismissImmediately());
        root.setOnClickListener(v -> {
            if (layoutClickListener != null) {
                layoutClickListener.onClick(v);
            }
        });
    }

    private void initPopupWindow() {
        popupWindow = new PopupWindow(root, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setOutsideTouchable(false);
    }

    /**
     * A cancelled Timer cannot schedule again, and a TimerTask cannot be scheduled twice, so each
     * show needs a new pair. Any old pair is cancelled first so two countdowns never run at once.
     */
    private void resetTimer() {
        if (task != null) {
            task.cancel();
        }
        if (timer != null) {
            timer.cancel();
            timer = null;
        }

        timer = new Timer("close_buy_cloud_tips");
        task = new TimerTask() {
            @Override
            public void run() {
                // Runs on the timer's background thread. The value goes to updateTimeText before
                // the decrement, so the label shows the current second: 10, then 9, and so on.
                if (duration >= 0) {
                    updateTimeText(duration);
                    duration --;
                } else {
                    dismissImmediately();
                }
            }
        };
    }

    private void updateTimeText(int duration) {
        context.runOnUiThread(() -> {
            if (durationTv != null) {
                durationTv.setText(duration + "s");
            }
        });
    }

    /**
     * Does nothing while the popup is already visible, so a repeated call neither restarts nor
     * doubles the countdown. It returns true in every case.
     */
    public boolean show() {
        if (popupWindow != null && !popupWindow.isShowing()) {
            resetTimer();
            context.runOnUiThread(() -> popupWindow.showAtLocation(baseView, Gravity.BOTTOM, 0, ConvertUtils.dp2px(30f)));
            timer.schedule(task, 0, 1000);
        }
        return true;
    }

    public boolean dismissImmediately() {
        if (task != null) {
            task.cancel();
        }
        if (timer != null) {
            timer.cancel();
            timer = null;
        }

        // This reset lets the next show count from 10 again, whether the close button or the end
        // of the countdown dismissed the popup.
        duration = DEFAULT_DURATION;

        context.runOnUiThread(() -> {
            if (popupWindow != null && popupWindow.isShowing()) {
                popupWindow.dismiss();
            }
        });

        return true;
    }

    public boolean isShowing() {
        if (popupWindow == null) {
            return false;
        } else {
            return popupWindow.isShowing();
        }
    }

    public void setLayoutClickListener(OnLayoutClickListener layoutClickListener) {
        this.layoutClickListener = layoutClickListener;
    }

    public interface OnLayoutClickListener {
        void onClick(View v);
    }
}
