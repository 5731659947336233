package com.bravora.commonutils.utils;

import android.util.Log;

/**
 * Debug log under one tag.
 */
public class LogUtil {

    private static final String TAG = "LogUtil";

    public static void d(String msg) {
        Log.d(TAG, msg);
    }
}
