/*
 * A base class for one overlay window: subclasses supply the view through getFloatLayout and
 * receive the layout params through setWmParams after the view has been added. The first show
 * builds and attaches the window through createFloatWindow; later calls re-attach the same view
 * through the private show. mHasShown marks that a view exists, and mIsShowing that it is
 * attached. backgroundTask and resumeForeground detach and re-attach around background work, and
 * destroy drops the view so the next show builds a new one.
 */
package com.dalvafen.bussiness.widget.floatview;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.PixelFormat;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;

import com.bravora.commonutils.utils.DisplayUtil;

public abstract class FloatWindowManager {

    protected Context mContext;
    protected boolean mIsBackgroundTask;
    private WindowManager mWindowManager;
    //悬浮窗View
    private View mFloatLayout;
    // 创建浮动窗口设置布局参数的变量
    private WindowManager.LayoutParams mWmParams;
    private boolean mHasShown;
    private boolean mIsShowing;

    protected abstract View getFloatLayout(Context context);

    protected abstract void setWmParams(WindowManager.LayoutParams wmParams);

    private void show() {
        // Acts only on a view that has been created but is not attached now, so repeated calls add
        // it once.
        if (mFloatLayout != null && mHasShown && !mIsShowing) {
            //将悬浮窗控件添加到WindowManager
            mWindowManager.addView(mFloatLayout, mWmParams);
            mIsShowing = true;
        }
    }

    /**
     * 显示FloatWindow
     */
    public void show(Context context) {
        if (mHasShown && mFloatLayout != null) {
            //已经显示过
            show();
        } else {
            //还未显示
            createFloatWindow(context);
        }
    }

    /**
     * 恢复显示
     */
    public void resumeForeground() {
        // Acts only when backgroundTask did the hiding, so a window closed with dismiss stays
        // hidden.
        if (mIsBackgroundTask) {
            mIsBackgroundTask = false;
            show();
            try {
                throw new Exception();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 转到后台执行任务
     */
    public void backgroundTask() {
        // Sets the flag only for a window that is attached now, which resumeForeground later
        // checks.
        if (mIsShowing) {
            mIsBackgroundTask = true;
            dismiss();
        }
    }

    /**
     * 隐藏FloatWindow
     */
    public void dismiss() {
        if (mIsShowing && mFloatLayout != null) {
            mIsShowing = false;
            mWindowManager.removeView(mFloatLayout);
        }
    }

    /**
     * 销毁Window
     */
    public void destroy() {
        // Runs dismiss while the view reference is still held, so the view can be removed before
        // it is dropped.
        dismiss();
        mIsShowing = false;
        mIsBackgroundTask = false;
        mFloatLayout = null;
        mHasShown = false;
    }

    /**
     * FloatWindow是否显示
     */
    public boolean isShowing() {
        return mIsShowing;
    }

    /**
     * 创建FloatWindow
     */
    public void createFloatWindow(Context context) {
        mContext = context;
        // 获取WindowManager
        mWmParams = new WindowManager.LayoutParams();
        // Also fills mWindowManager, which the metrics lookup below relies on.
        WindowManager windowManager = getWindowManager(context);
        mFloatLayout = getFloatLayout(context);
        //设置window type
        mWmParams.type = getWindowParamsType(context);
        //设置图片格式，效果为背景透明
        mWmParams.format = PixelFormat.RGBA_8888;
        //设置浮动窗口不可聚焦（实现操作除浮动窗口外的其他可见窗口的操作）
        mWmParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
        //调整悬浮窗显示的停靠位置为左侧置顶
        mWmParams.gravity = Gravity.START | Gravity.TOP;
        // 以屏幕左上角为原点，设置x、y初始值，相对于gravity
        DisplayMetrics metrics = new DisplayMetrics();
        mWindowManager.getDefaultDisplay().getMetrics(metrics);
        int screenWidth = metrics.widthPixels;
        int screenHeight = metrics.heightPixels;
        // Example: width 1080 at density 3 makes 62 dp = 186 px, so x = 1080 - 186 - 20 = 874; y
        // starts at half the screen height.
        mWmParams.x = (int) (screenWidth - DisplayUtil.dip2px(context, 62) - 20);
        mWmParams.y = screenHeight / 2;
        //设置悬浮窗口长宽数据
        mWmParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
        mWmParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        //显示自定义悬浮窗口
        windowManager.addView(mFloatLayout, mWmParams);
        // Called after addView, with the same params object that was just used.
        setWmParams(mWmParams);
        mHasShown = true;
        mIsShowing = true;
    }

    public WindowManager getWindowManager(Context context) {
        if (mWindowManager == null) {
            mWindowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        }
        return mWindowManager;
    }

    public int getWindowParamsType(Context context) {
        int type;
        // API 26 and up require the overlay type. Below API 24, without the overlay permission,
        // the toast type is used; otherwise the phone type.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
        } else if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N
                && context.getPackageManager().checkPermission(
                Manifest.permission.SYSTEM_ALERT_WINDOW, context.getPackageName())
                != PackageManager.PERMISSION_GRANTED) {
            type = WindowManager.LayoutParams.TYPE_TOAST;
        } else {
            type = WindowManager.LayoutParams.TYPE_PHONE;
        }
        return type;
    }

    public void screenRotation() {
        if (!mIsShowing) {
            return;
        }
        // A window near the left edge keeps its position; any other is pinned again to the right
        // edge with the same formula createFloatWindow uses.
        if (mWmParams.x < 50) {
            return;
        }
        DisplayMetrics metrics = new DisplayMetrics();
        mWindowManager.getDefaultDisplay().getMetrics(metrics);
        int screenWidth = metrics.widthPixels;
        mWmParams.x = (int) (screenWidth - DisplayUtil.dip2px(mContext, 62) - 20);
        mWindowManager.updateViewLayout(mFloatLayout, mWmParams);
    }
}
