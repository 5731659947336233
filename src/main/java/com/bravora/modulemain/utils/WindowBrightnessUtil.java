/*
 * Reads and sets screen brightness at the system and window level. The system range comes from
 * framework integer resources and the system value from the utility library. Window brightness is
 * read and written through the window's layout params as a float from 0 to 1.
 */
package com.bravora.modulemain.utils;

import android.app.Activity;
import android.content.Context;
import android.view.Window;
import android.view.WindowManager;

import com.blankj.utilcode.util.BrightnessUtils;

/**
 * 窗口亮度相关
 */
public class WindowBrightnessUtil {

    private static final String TAG = WindowBrightnessUtil.class.getSimpleName();

    /**
     * 获取当前系统最大亮度值
     *
     * @param context 上下文
     */
    public static int getMaxSystemBrightness(final Context context) {
        // getIdentifier returns 0 when the framework has no resource with this name, and
        // getInteger then throws Resources.NotFoundException.
        int resource = context.getResources().getIdentifier("config_screenBrightnessSettingMaximum", "integer", "android");
        return context.getResources().getInteger(resource);
    }

    /**
     * 获取当前系统最小亮度值
     *
     * @param context 上下文
     */
    public static int getMinSystemBrightness(final Context context) {
        int resource = context.getResources().getIdentifier("config_screenBrightnessSettingMinimum", "integer", "android");
        return context.getResources().getInteger(resource);
    }

    /**
     * 获取当前系统亮度值
     */
    public static int getSystemBrightness() {
        return BrightnessUtils.getBrightness();
    }

    /**
     * 获取window的亮度值(开启自动调节后，使用默认亮度值，值为 -1.0f)
     *
     * @param window 当前窗口
     */
    public static float getWindowBrightness(final Window window) {
        // Returns -1.0f when the window follows the system brightness; otherwise a value from 0 to
        // 1.
        WindowManager.LayoutParams params = window.getAttributes();
        return params.screenBrightness;
    }

    /**
     * 获取activity中window的亮度值(开启自动调节后，使用默认亮度值，值为 -1.0f)
     *
     * @param activity 当前acticity
     */
    public static float getWindowBrightness(final Activity activity) {
        return WindowBrightnessUtil.getWindowBrightness(activity.getWindow());
    }

    /**
     * 设置当前window的亮度值
     *
     * @param window 当前窗口
     * @param value  亮度值，范围 0 - 255。开启自动调节后，传入 -1
     */
    public static void setWindowBrightness(final Window window, final int value) {
        WindowManager.LayoutParams params = window.getAttributes();
        // -1 maps to -1.0f, which lets the window follow the system brightness again.
        if (value == -1) {
            params.screenBrightness = -1.0f;
        } else {
            // Maps the 0..255 scale onto 0..1; for example, 128 becomes about 0.502. Values
            // outside 0..255 are not clamped here.
            float tempValue = value / 255f;
            if (Float.compare(params.screenBrightness, tempValue) != 0) {
                params.screenBrightness = tempValue;
            }
        }
        // The attributes are written back even when the value was unchanged.
        window.setAttributes(params);
    }

    /**
     * 设置当前activity中window的亮度值
     *
     * @param activity 当前activity
     * @param value  亮度值，范围 0 - 255。开启自动调节后，传入 -1
     */
    public static void setWindowBrightness(final Activity activity, final int value) {
        WindowBrightnessUtil.setWindowBrightness(activity.getWindow(), value);
    }
}
