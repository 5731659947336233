/*
 * Drives a simulated progress value on the main looper. start posts a tick, and each tick calls
 * changeValue with one more than the current value. changeValue caps the value, reports it to the
 * listener and may adopt a higher value that the listener shows. It also fires onTimeout once per
 * run, then reschedules itself until stopped or capped at 100. setValue lets callers jump forward
 * or reset.
 */
package com.dalvafen.device.handler;

import android.os.Handler;
import android.os.Looper;

import java.util.Random;

/**
 * 配网进度定时器：从 start 的值开始，每隔 baseTimeRoot + [0, randomTimeRoot) 毫秒把值加 1，
 * 值到达 timeout 时回调 onTimeout，到 100 时停止。
 */
public class TimerHandler extends Handler {

    /**
     * Hard cap; reaching it stops the timer whatever the timeout is.
     */
    private static final int MAX_VALUE = 100;

    private OnTimerChangedListener mListener;
    private int mTimeout = MAX_VALUE;
    private int mValue;
    private int mBaseTimeRoot = 1000;
    private int mRandomTimeRoot = 0;
    private boolean mRunning;
    /**
     * Makes onTimeout fire at most once per start or reset.
     */
    private boolean mTimeoutNotified;
    private final Random mRandom = new Random();

    private final Runnable mTick = new Runnable() {
        @Override
        public void run() {
            // A tick that runs after pause or stop has cleared the flag does nothing.
            if (!mRunning) {
                return;
            }
            changeValue(mValue + 1);
        }
    };

    public TimerHandler() {
        super(Looper.getMainLooper());
    }

    public void setOnTimerChangedListener(OnTimerChangedListener listener) {
        mListener = listener;
    }

    public void setTimeout(int timeout) {
        mTimeout = timeout;
    }

    public void setBaseTimeRoot(int baseTimeRoot) {
        mBaseTimeRoot = baseTimeRoot;
    }

    public void setRandomTimeRoot(int randomTimeRoot) {
        mRandomTimeRoot = randomTimeRoot;
    }

    public int getValue() {
        return mValue;
    }

    public boolean isRunning() {
        return mRunning;
    }

    /**
     * 从 value 开始计时
     */
    public void start(int value) {
        // Cancels any pending tick so two tick chains never run at once.
        removeCallbacks(mTick);
        mValue = value;
        mRunning = true;
        mTimeoutNotified = false;
        scheduleNext();
    }

    public void pause() {
        mRunning = false;
        removeCallbacks(mTick);
    }

    public void stop() {
        mRunning = false;
        removeCallbacks(mTick);
    }

    /**
     * 更新值：小于 0 表示归零，进度只增不减
     */
    public void setValue(int newValue) {
        if (newValue < 0) {
            mValue = 0;
            mTimeoutNotified = false;
            if (mListener != null) {
                mListener.onValueChanged(this, newValue);
            }
            return;
        }
        // Only forward jumps are taken; the pending tick is cancelled, and changeValue schedules a
        // full new delay if the timer is running.
        if (newValue > mValue) {
            removeCallbacks(mTick);
            changeValue(newValue);
        }
    }

    private void changeValue(int newValue) {
        mValue = Math.min(newValue, MAX_VALUE);
        if (mListener != null) {
            int shown = mListener.onValueChanged(this, mValue);
            // A listener that shows a higher value than the timer hands it back.
            if (shown > mValue) {
                mValue = Math.min(shown, MAX_VALUE);
            }
        }
        // The cap is checked before the timeout, so a timeout of 100 or more never fires
        // onTimeout.
        if (mValue >= MAX_VALUE) {
            stop();
            return;
        }
        // Example: with timeout 60, a tick from 59 to 60 fires onTimeout; true stops the timer,
        // false keeps ticking towards 100.
        if (mValue >= mTimeout && !mTimeoutNotified) {
            mTimeoutNotified = true;
            // With no listener the timer simply stops at the timeout.
            if (mListener == null || mListener.onTimeout(this)) {
                stop();
                return;
            }
        }
        if (mRunning) {
            scheduleNext();
        }
    }

    private void scheduleNext() {
        removeCallbacks(mTick);
        long time = mBaseTimeRoot;
        if (mRandomTimeRoot > 0) {
            // Delay is uniform in [base, base + random); e.g. base 1000 and random 500 give 1000
            // to 1499 ms.
            time += mRandom.nextInt(mRandomTimeRoot);
        }
        postDelayed(mTick, time);
    }

    public interface OnTimerChangedListener {
        /**
         * @return true 停止定时器
         */
        boolean onTimeout(TimerHandler timerHandler);

        /**
         * @param value 新值，-1 表示归零
         * @return 界面实际显示的值（大于当前值时定时器采用它），否则 0 或 -1
         */
        int onValueChanged(TimerHandler timerHandler, int value);
    }
}
