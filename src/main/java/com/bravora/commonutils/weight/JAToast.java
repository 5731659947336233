/*
 * Keeps one Toast in a static field: each show cancels the previous toast before making a new one,
 * so messages never queue up. Every overload ends in the four-argument show. That method drops
 * null contexts and empty text and builds the toast in a Runnable. The Runnable runs at once on
 * the main thread or is posted there from other threads, so sToast is touched only on the main
 * thread.
 */
package com.bravora.commonutils.weight;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.Toast;

/**
 * One shared text toast for the whole process; each new message replaces the one showing.
 * Calls from any thread are posted to the main thread.
 */
public class JAToast {

    private static final Handler sHandler = new Handler(Looper.getMainLooper());
    private static Toast sToast;

    public static void show(Context context, int resId) {
        // Checked here because getString needs the context before the main overload can test it.
        if (context == null) {
            return;
        }
        show(context, context.getString(resId));
    }

    public static void show(Context context, CharSequence text) {
        show(context, text, Gravity.NO_GRAVITY, Toast.LENGTH_SHORT);
    }

    public static void show(Context context, CharSequence text, boolean lengthIsLong) {
        show(context, text, Gravity.NO_GRAVITY, lengthIsLong ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT);
    }

    public static void show(Context context, CharSequence text, int duration) {
        show(context, text, Gravity.NO_GRAVITY, duration);
    }

    /**
     * gravity NO_GRAVITY keeps the system position; duration is Toast.LENGTH_SHORT or LONG.
     */
    public static void show(Context context, CharSequence text, int gravity, int duration) {
        if (context == null || TextUtils.isEmpty(text)) {
            return;
        }
        // The application context keeps the static toast from holding an activity.
        final Context app = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        Runnable r = new Runnable() {
            @Override
            public void run() {
                if (sToast != null) {
                    sToast.cancel();
                }
                // Any duration other than LENGTH_LONG, such as a raw millisecond count, becomes
                // LENGTH_SHORT.
                sToast = Toast.makeText(app, text, duration == Toast.LENGTH_LONG ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT);
                if (gravity != Gravity.NO_GRAVITY) {
                    sToast.setGravity(gravity, 0, 0);
                }
                sToast.show();
            }
        };
        if (Looper.myLooper() == Looper.getMainLooper()) {
            r.run();
        } else {
            sHandler.post(r);
        }
    }
}
