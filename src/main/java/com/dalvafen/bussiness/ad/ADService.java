/*
 * Holds one process-wide IADManagerAdapter and forwards ad requests to it through static calls.
 * Until initialize runs, obtain returns null and openPersonAdSwitch does nothing.
 * getAvailableAdWidth does not use the adapter.
 */
package com.dalvafen.bussiness.ad;

import android.content.Context;
import android.util.DisplayMetrics;

import com.bravora.commonutils.utils.DisplayUtil;

public class ADService {

    private static IADManagerAdapter sAdapter;

    /**
     * Assigns only while no adapter is set, so the first non-null adapter is kept; passing null
     * leaves the slot open for a later call.
     */
    public static void initialize(IADManagerAdapter adapter) {
        if (null == sAdapter) {
            sAdapter = adapter;
        }
    }

    public static IAD obtain(Context context, ADTYPE type) {
        return obtain(context, type, false);
    }

    public static IAD obtain(Context context, ADTYPE type, boolean hotStart) {
        IADManagerAdapter adapter = sAdapter;
        return null == adapter ? null : adapter.obtain(context, type, hotStart);
    }

    public static void openPersonAdSwitch(boolean open) {
        IADManagerAdapter adapter = sAdapter;
        if (null != adapter) {
            adapter.openPersonAdSwitch(open);
        }
    }

    public static int getAvailableAdWidth(Context context) {//px
        DisplayMetrics displayMetrics = DisplayUtil.getDisplayMetrics(context);
        int displayWidth = displayMetrics.widthPixels;
        // The cast truncates before doubling: if dip2px returns 36.0 on a 1080 px screen, the
        // margin is 72 and the result is 1008.
        int marginSum = (int) DisplayUtil.dip2px(context, 12.0F) * 2;
        return displayWidth - marginSum;
    }
}
