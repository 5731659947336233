/*
 * Base dialog for the other dialogs here. It applies a themed style by default and, each time the
 * dialog starts, centres the window and sets its width to a fraction of the display. The fraction,
 * and whether landscape uses the shorter side, are set beforehand through setWidthScale and
 * setFixWidth.
 */
package com.bravora.commonutils.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Point;
import android.view.Display;
import android.view.Gravity;
import android.view.WindowManager;

import com.bravora.commonutils.R;

/**
 * Project Android
 * <p>
 * Description 通用弹框
 */
public class CommonDialog extends Dialog {

    /**
     * Subclass click handlers compare view ids with these to tell cancel from confirm.
     */
    public static final int NEGATIVE_ID = R.id.dialog_cancel_btn;
    public static final int POSITIVE_ID = R.id.dialog_confirm_btn;

    protected Context mContext;

    private boolean mFixWidth;
    private float mWidthScale = 0.8f;

    public CommonDialog(Context context) {
        this(context, R.style.common_utils_dialog);
        this.mContext = context;
    }

    public CommonDialog(Context context, int themeResId) {
        super(context, themeResId);
        this.mContext = context;
    }

    @Override
    protected void onStart() {
        super.onStart();

        // The cast requires the dialog to have been built with an Activity context.
        Display display = ((Activity) mContext).getWindowManager().getDefaultDisplay();
        Point point = new Point();
        display.getSize(point);
        int width = point.x;
        int height = point.y;
        // With fixWidth set on a 2340x1080 landscape display the width becomes 1080, and at the
        // default scale of 0.8 the window is 864 px wide.
        if (mFixWidth && width > height){
            width = height;
        }

        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.gravity = Gravity.CENTER;
        params.width = (int) (width * mWidthScale);

        getWindow().setAttributes(params);
    }

    /**
     * 决定宽的时候以什么为准：如果为false,则以屏幕宽度为准;如果为true，当处于横屏的模式时，则以均高为准，其他情况均以宽为准
     * 默认false
     * */
    public void setFixWidth(boolean fixWidth){
        this.mFixWidth = fixWidth;
    }

    /**
     * 设置宽的比值，默认为0.8,最小值为0.1,最大值为1
     * */
    public void setWidthScale(float widthScale){
        // Clamps input that is out of range, e.g. 0.05 becomes 0.1 and 1.5 becomes 1.0. The value
        // takes effect at the next onStart.
        if (widthScale < 0.1f){
            widthScale = 0.1f;
        }else if (widthScale > 1.0f){
            widthScale = 1.0f;
        }

        this.mWidthScale = widthScale;

    }


}
