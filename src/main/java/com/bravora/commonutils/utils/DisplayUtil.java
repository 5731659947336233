package com.bravora.commonutils.utils;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.util.DisplayMetrics;

/**
 * Unit conversion between dp, sp and px, plus a few flags that the add-device flow shares.
 */
public class DisplayUtil {

    /**
     * Where the add-device flow was entered from: 0 none, 1 add-device pages, 2 the device list.
     */
    public static int ADD_DEVICE_PROCESS = 0;

    /**
     * 1 once the TopOn ad SDK has been initialised.
     */
    public static int Init_TOPON = 0;

    /**
     * True when adding goes through the one shared entrance (ODM add-device type 2).
     */
    public static boolean USE_UNION_ENTRANCE = false;

    public static DisplayMetrics getDisplayMetrics(Context context) {
        return context.getResources().getDisplayMetrics();
    }

    public static float dip2px(Context context, float dpValue) {
        return Math.round(dpValue * getDisplayMetrics(context).density);
    }

    public static float px2dip(Context context, float pxValue) {
        return Math.round(pxValue / getDisplayMetrics(context).density);
    }

    public static int sp2px(Context context, float spValue) {
        return (int) (spValue * getDisplayMetrics(context).scaledDensity + 0.5f);
    }

    public static float px2sp(Context context, float pxValue) {
        return pxValue / getDisplayMetrics(context).scaledDensity;
    }

    public static boolean isPortraitScreen(Activity activity) {
        return activity.getResources().getConfiguration().orientation != Configuration.ORIENTATION_LANDSCAPE;
    }
}
