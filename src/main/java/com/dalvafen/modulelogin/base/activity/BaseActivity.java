/*
 * Login-module Activity base that adds a main-looper Handler, window styling and soft-keyboard
 * helpers. showSystemStatus clears fullscreen and, when the X35 flag is on, styles the navigation
 * bar. It then styles the status bar, but only if StatusBarUtils reports the status bar as
 * enabled.
 */
package com.dalvafen.modulelogin.base.activity;

import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;

import com.bravora.commonutils.base.CommonActivity;
import com.bravora.commonutils.odm.ListConstants;
import com.bravora.commonutils.utils.StatusBarUtils;

/**
 * 用户模块Activity基类
 */
public class BaseActivity extends CommonActivity {
    protected Handler mHandler = new Handler(Looper.getMainLooper());

    protected void showSystemStatus(boolean blackColor) {
        WindowManager.LayoutParams mWindowParams = getWindow().getAttributes();
        // Masks out only the fullscreen bit, so every other window flag stays as it was.
        mWindowParams.flags = (mWindowParams.flags & (~WindowManager.LayoutParams.FLAG_FULLSCREEN));
        getWindow().setAttributes(mWindowParams);

        if (ListConstants.X35_STYLE_ENABLED) {
            // This flag lets the window draw the system bar backgrounds. Without it,
            // setNavigationBarColor below has no visible effect.
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            // Android 10(API 29) 及以上关闭导航栏的对比度增强蒙版
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                getWindow().setNavigationBarContrastEnforced(false);
            }

            // 设置导航栏颜色
            getWindow().setNavigationBarColor(Color.WHITE);
            // 作用于导航栏图标颜色
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                // The current UI visibility bits are read and OR-ed, so other system UI flags stay
                // set.
                int sdkSystemUiFlags = getWindow().getDecorView().getSystemUiVisibility();
                //白色背景需深色图标
                sdkSystemUiFlags |= View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR;
                getWindow().getDecorView().setSystemUiVisibility(sdkSystemUiFlags);
            }

        }

        // Skips all status bar styling, but the fullscreen and navigation bar changes above remain
        // applied.
        if (!StatusBarUtils.isStatusBarEnable(this)) {
            return;
        }

        StatusBarUtils.setRootViewFitsSystemWindows(this, true);
        StatusBarUtils.setTranslucentStatus(this);
        int collect_pure_whit = Color.WHITE;
        // When blackColor is true the status bar is white and true is passed to
        // setStatusBarDarkTheme. When it is false the bar is black.
        StatusBarUtils.setStatusBarColor(this, blackColor ? collect_pure_whit : Color.BLACK);
        StatusBarUtils.setStatusBarDarkTheme(this, blackColor);
    }

    /**
     * soft keyboard pop-ups and requests focus on the input box
     *
     * @param editText
     */
    public void showSoftInput(final View editText) {
        editText.requestFocus();
        InputMethodManager inputManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        inputManager.showSoftInput(editText, 0);
    }

    public void hideSoftInput() {
        View view = getWindow().getCurrentFocus();

        // Returns without action when nothing is focused or the focused view has no window token.
        if (view == null || view.getWindowToken() == null) {
            return;
        }

        InputMethodManager manager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (manager != null && manager.isActive(view)) {
            manager.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }
}
