/*
 * Converts dp values to pixels using the screen density.
 */
package com.dalvafen.device.activity.guide.utils;

import android.content.Context;

/**
 * 引导页用的小工具
 */
public class utils {

    /**
     * dp 转 px（四舍五入）
     */
    public static int dp(Context context, float dp) {
        // Adding 0.5 before the cast rounds to nearest for positive values: 10 dp at density 2.75
        // gives 27.5 + 0.5 = 28.
        float density = context.getResources().getDisplayMetrics().density;
        return (int) (dp * density + 0.5f);
    }
}
