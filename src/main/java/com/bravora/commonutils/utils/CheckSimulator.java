/*
 * Decides whether the app runs in an emulator by matching fixed strings against the Build fields.
 * The answer is reported through a callback rather than returned. The check runs synchronously, so
 * onResult is called on the calling thread before isSimulator3 returns.
 */
package com.bravora.commonutils.utils;

import android.content.Context;
import android.os.Build;

/**
 * Looks for the marks an Android emulator leaves in the build properties.
 */
public class CheckSimulator {

    public interface OnCheckSimulatorListener {
        void onResult(boolean isSimulator);
    }

    public static void isSimulator3(Context context, OnCheckSimulatorListener listener) {
        // A single match is enough, except in the last clause, where BRAND and DEVICE must both
        // start with "generic".
        boolean simulator = Build.FINGERPRINT.startsWith("generic")
                || Build.FINGERPRINT.startsWith("unknown")
                || Build.MODEL.contains("google_sdk")
                || Build.MODEL.contains("Emulator")
                || Build.MODEL.contains("Android SDK built for")
                || Build.MANUFACTURER.contains("Genymotion")
                || Build.HARDWARE.contains("goldfish")
                || Build.HARDWARE.contains("ranchu")
                || Build.PRODUCT.contains("sdk_gphone")
                || (Build.BRAND.startsWith("generic") && Build.DEVICE.startsWith("generic"));
        // With a null listener the result is dropped.
        if (listener != null) {
            listener.onResult(simulator);
        }
    }
}
