package com.bradelor.moduleperson.utils;

import android.content.Context;

import com.bravora.modulesrc.SrcStringManager;

/**
 * Text for counts and cloud packages in the person pages.
 */
public class StringFormatUtils {

    /**
     * The string resId with num put into its placeholder, e.g. "Shared with %d" and 3 give
     * "Shared with 3".
     */
    public static String num2Format(Context context, int resId, int num) {
        return context.getString(resId, num);
    }

    /**
     * The length of a cloud package: ceil 1 counts length in months, any other ceil in days (the
     * same rule as the storage settings page).
     */
    public static String CloudCeil2String(Context context, int ceil, int length) {
        return ceil == 1
                ? length + context.getString(SrcStringManager.SRC_deviceSetting_videoBackup_startTimeMM)
                : length + context.getString(SrcStringManager.SRC_deviceSetting_videoBackup_startTimeDD);
    }
}
