/*
 * View helpers: click listeners that ignore clicks arriving too soon after the last accepted one,
 * a way to run code on the main thread, and an enabled or disabled look for views.
 */
package com.bravora.commonutils.utils;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;

import java.util.concurrent.atomic.AtomicLong;

public class ViewUtil {

    private static final String TAG = "ViewUtil";

    private static final int DEF_TIME = 500;

    /**
     * 触发单击事件
     */
    public static void onClickTrigger(final View view, final View.OnClickListener callback) {

        // The timestamp starts at 0 and belongs to this listener alone; with 500 ms, clicks at
        // 1000, 1300 and 1600 ms fire, drop and fire, as the gap counts from the last accepted
        // click.
        final AtomicLong atomicLong = new AtomicLong();

        view.setOnClickListener(v -> {
            if (SystemClock.elapsedRealtime() - atomicLong.get() >= DEF_TIME) {
                atomicLong.set(SystemClock.elapsedRealtime());
                callback.onClick(v);
            }
        });
    }

    /**
     * 触发单击事件
     *
     * @param time     监听间隔时间
     */
    public static void onClickTrigger(final View view, long time, final View.OnClickListener callback) {

        final AtomicLong atomicLong = new AtomicLong();

        view.setOnClickListener(v -> {
            if (SystemClock.elapsedRealtime() - atomicLong.get() >= time) {
                atomicLong.set(SystemClock.elapsedRealtime());
                callback.onClick(v);
            }
        });
    }

    /**
     * 强制在主线程执行，避免在切换线程过程中引起的异常
     */
    public static void switchMainThread(final EnsureMain lister) {

        try {
            // On the main thread the callback runs at once; otherwise it is posted and runs later.
            // A Throwable from the direct call is caught and dropped.
            if (Looper.myLooper() == Looper.getMainLooper()) {
                lister.ensureMain();
            } else {
                new Handler(Looper.getMainLooper()).post(() -> {
                    try {
                        lister.ensureMain();
                    } catch (Throwable t) {
                        t.printStackTrace();
                    }
                });
            }
        } catch (Throwable t) {
        }
    }

    public interface EnsureMain {
        void ensureMain();
    }

    public static void setViewEnable(View view, boolean enable) {
        view.setEnabled(enable);
        view.setClickable(enable);
        if (enable) {
            view.setAlpha(1.0f);
        } else {
            // Disabled views are also made unclickable and dimmed to 30% opacity.
            view.setAlpha(0.3f);
        }
    }
}
