/*
 * Shows a toast with an optional icon placed before its message and a custom background, replacing
 * any toast this class showed before. Each show overload resolves its text, wraps the arguments in
 * a ToastHolder thread and starts it. The thread posts to a main-looper handler. Under the synObj
 * lock, that posted task cancels the stored toast, builds a new one through getToast and shows it.
 * The static handler, toast and lock are shared by every call.
 */
package com.bravora.commonutils.weight;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bravora.commonutils.R;
import com.bravora.commonutils.utils.DisplayUtil;

public class JAIconToast {
    /**
     * Bound to the main looper, so the toast is built and shown on the UI thread whichever thread
     * calls show.
     */
    private static Handler handler = new Handler(Looper.getMainLooper());
    /**
     * The last toast shown, kept so the next call can cancel it; at most one toast from this class
     * stays active.
     */
    private static Toast toast = null;
    /**
     * Lock guarding the cancel-replace-show sequence on the shared toast field.
     */
    private static Object synObj = new Object();

    /**
     * 显示提示，自带图标
     *
     * @param context 上下文
     * @param resImg  资源图片
     * @param msg     需要显示的msg
     */
    public static void show(Context context, int resImg, String msg) {
        show(context, resImg, msg, Toast.LENGTH_SHORT);
    }

    /**
     * 显示提示，自带图标
     *
     * @param context 上下文
     * @param resImg  资源图片
     * @param ResId   需要显示的msg
     */
    public static void show(Context context, int resImg, int ResId) {
        show(context, resImg, ResId, Toast.LENGTH_SHORT);
    }

    /**
     * ResId is resolved on the calling thread; a bgDrawAble of 0 selects the default background in
     * ToastHolder.run.
     */
    public static void show(Context context, int resImg, int ResId, int duration, int bgDrawAble) {
        ToastHolder holder = new ToastHolder(context, context
                .getString(ResId), resImg, duration, bgDrawAble);
        holder.start();
    }

    public static void show(Context context, int resImg, int ResId, int duration) {
        ToastHolder holder = new ToastHolder(context, context
                .getString(ResId), resImg, duration);
        holder.start();
    }

    public static void show(Context context, int resImg, String msg, int duration) {
        ToastHolder holder = new ToastHolder(context, msg, resImg, duration);
        holder.start();
    }

    /**
     * A thread whose only work is to post the real toast work to the main-thread handler.
     */
    private static class ToastHolder extends Thread {
        private Context mContext;
        private String msg;
        private int len;
        private int resImage;
        /**
         * Stays 0 when the four-argument constructor is used.
         */
        private int bgDrawAble;

        public ToastHolder(Context context, String msg, int resImage, int len) {
            this.mContext = context;
            this.msg = msg;
            this.len = len;
            this.resImage = resImage;
        }

        public ToastHolder(Context context, String msg, int resImage, int len, int bgDrawable) {
            this.mContext = context;
            this.msg = msg;
            this.len = len;
            this.resImage = resImage;
            this.bgDrawAble = bgDrawable;
        }

        @Override
        public void run() {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    synchronized (synObj) {
                        // The previous toast is cancelled before the field is overwritten, or it
                        // could no longer be reached and cancelled.
                        if (toast != null) {
                            toast.cancel();
                        }
                        // 0 means no background was given, so the overload with the class's
                        // default background is used.
                        if (bgDrawAble == 0) {
                            toast = getToast(mContext, msg, len, resImage);
                        } else {
                            toast = getToast(mContext, msg, len, resImage, bgDrawAble);
                        }
                        toast.show();
                    }
                }
            });
        }
    }


    /**
     * 建立Toast
     *
     * @param context 上下文
     * @param text    显示文本
     * @param len     显示长短
     * @param image   图标资源Id
     * @return Toast
     */
    private static Toast getToast(Context context, String text, int len, int image, int bgDrawable) {
        // On API level 30 and above, the plain text toast is returned, so the icon, padding,
        // background, white text and centering are not applied.
        if (Build.VERSION.SDK_INT>=30){
            return Toast.makeText(context, text, len);
        }
        Toast toast = Toast.makeText(context, text, len);
        ViewGroup.MarginLayoutParams params = new ViewGroup.MarginLayoutParams(ViewGroup
                .LayoutParams
                .WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.bottomMargin = (int) DisplayUtil.dip2px(context, 5);
        ImageView view = new ImageView(context);
        view.setLayoutParams(params);
        view.setImageResource(image);
        view.setMaxHeight((int) DisplayUtil.dip2px(context, 70));
        view.setMaxWidth((int) DisplayUtil.dip2px(context, 70));
        // With image 0, the icon view is still inserted but hidden, so only the message shows.
        if (image == 0) {
            view.setVisibility(View.GONE);
        }
        // Relies on the default toast view being a LinearLayout.
        LinearLayout toastLayout = (LinearLayout)
                toast.getView();
        int padding = (int) DisplayUtil.dip2px(context, 15);
        toastLayout.setPadding(padding, padding, padding, padding);
        Drawable drawable = context.getResources().getDrawable(bgDrawable);
        toastLayout.setBackground(drawable);
        // Checked before the icon is inserted, so child 0 is still the default layout's first
        // view.
        if (toastLayout.getChildCount() > 0) {
            View firstChild = toastLayout.getChildAt(0);
            if (firstChild instanceof TextView) {
                ((TextView) firstChild).setTextColor(Color.WHITE);
            }
        }
        // Index 0 puts the icon before the message in the layout.
        toastLayout.addView(view, 0);
        toastLayout.setGravity(Gravity.CENTER);
        toast.setGravity(Gravity.CENTER, 0, 0);
        return toast;
    }

    private static Toast getToast(Context context, String text, int len, int image) {
        // Supplies the library's own rounded background when the caller gives none.
        return getToast(context, text, len, image, R.drawable.common_utils_tra_border15_bg);
    }

}
