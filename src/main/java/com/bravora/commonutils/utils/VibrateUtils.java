/*
 * Plays short haptic pulses through the system vibrator, fetched anew on each call from the shared
 * context that CommonUtils provides. The lazily created singleton keeps no state of its own. Each
 * method returns quietly when there is no context or no vibrator hardware. It uses the
 * VibrationEffect API on Android O and later, and the older millisecond and pattern calls below
 * that.
 */
package com.bravora.commonutils.utils;

import android.content.Context;
import android.os.Build;
import android.os.VibrationEffect;
import android.os.Vibrator;

import com.bravora.commonutils.CommonUtils;

/**
 * Haptic feedback for control buttons.
 */
public class VibrateUtils {

    private static final long SHORT_MS = 30;
    /**
     * Alternating off/on durations in ms, starting with a wait: 0 wait, 40 buzz, 60 pause, 40
     * buzz, about 140 ms in all.
     */
    private static final long[] MIX_PATTERN = {0, 40, 60, 40};

    /**
     * Volatile so that the double-checked lock in getInstance never hands out a half-built
     * instance to another thread.
     */
    private static volatile VibrateUtils sInstance;

    public static VibrateUtils getInstance() {
        if (sInstance == null) {
            synchronized (VibrateUtils.class) {
                if (sInstance == null) {
                    sInstance = new VibrateUtils();
                }
            }
        }
        return sInstance;
    }

    private Vibrator vibrator() {
        Context context = CommonUtils.getContext();
        return context != null ? (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE) : null;
    }

    public void shortVibrate() {
        Vibrator v = vibrator();
        if (v == null || !v.hasVibrator()) {
            return;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            v.vibrate(VibrationEffect.createOneShot(SHORT_MS, VibrationEffect.DEFAULT_AMPLITUDE));
        } else {
            v.vibrate(SHORT_MS);
        }
    }

    /**
     * Two short pulses.
     */
    public void mixVibrate() {
        Vibrator v = vibrator();
        if (v == null || !v.hasVibrator()) {
            return;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Repeat index -1 plays the pattern once instead of looping from that index.
            v.vibrate(VibrationEffect.createWaveform(MIX_PATTERN, -1));
        } else {
            v.vibrate(MIX_PATTERN, -1);
        }
    }

    public void cancelVibrate() {
        Vibrator v = vibrator();
        if (v != null) {
            v.cancel();
        }
    }
}
