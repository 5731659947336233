/*
 * Posts a delayed task on the main thread that finishes the activity unless it is already
 * finishing. onActivity cancels the pending task and, while on battery, posts it again, so each
 * call restarts the five-minute wait. A battery receiver, registered in onResume and removed in
 * onPause, updates the power state and also restarts the wait; onPause and shutdown cancel the
 * task.
 */
package com.bravora.commonutils.zxing.android;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.BatteryManager;
import android.os.Handler;
import android.os.Looper;

/**
 * Closes the scan page after five minutes without a scan, to save battery; on battery power
 * only. onActivity() starts the wait again.
 */
public final class InactivityTimer {

    private static final long INACTIVITY_DELAY_MS = 5 * 60 * 1000L;

    private final Activity mActivity;
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final Runnable mFinishTask;
    /**
     * Assumed on battery until the first broadcast, so the wait runs from construction.
     */
    private boolean mOnBattery = true;
    private boolean mRegistered;

    private final BroadcastReceiver mPowerStatusReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (Intent.ACTION_BATTERY_CHANGED.equals(intent.getAction())) {
                // EXTRA_PLUGGED is 0 when unplugged; a missing extra (-1) also counts as battery.
                mOnBattery = intent.getIntExtra(BatteryManager.EXTRA_PLUGGED, -1) <= 0;
                onActivity();
            }
        }
    };

    public InactivityTimer(Activity activity) {
        mActivity = activity;
        mFinishTask = () -> {
            if (mActivity != null && !mActivity.isFinishing()) {
                mActivity.finish();
            }
        };
        onActivity();
    }

    public synchronized void onActivity() {
        mHandler.removeCallbacks(mFinishTask);
        if (mOnBattery) {
            mHandler.postDelayed(mFinishTask, INACTIVITY_DELAY_MS);
        }
    }

    public synchronized void onPause() {
        mHandler.removeCallbacks(mFinishTask);
        if (mRegistered) {
            try {
                // Unregistering a receiver that is not registered throws this; it is ignored.
                mActivity.unregisterReceiver(mPowerStatusReceiver);
            } catch (IllegalArgumentException ignored) {
            }
            mRegistered = false;
        }
    }

    public synchronized void onResume() {
        if (!mRegistered && mActivity != null) {
            // The battery broadcast is sticky, so the receiver gets the current state right after
            // registering.
            mActivity.registerReceiver(mPowerStatusReceiver, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
            mRegistered = true;
        }
        onActivity();
    }

    public void shutdown() {
        onPause();
    }
}
