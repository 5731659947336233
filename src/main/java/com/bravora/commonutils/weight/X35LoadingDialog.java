/*
 * Shows a loading dialog built in code: a spinning icon, an optional message and an optional
 * tappable operation label inside a translucent rounded panel. Callers set it up through the
 * chained setters before it is first shown, because onCreate reads msg, operation, operationCode
 * and dim when it builds the layout. The rotation animator is created on show, paused in onStop,
 * resumed in onStart and ended on dismiss. Dismiss and show listeners from callers are kept in
 * fields and called from the dialog's own listeners, so setting them does not replace the animator
 * handling.
 */
package com.bravora.commonutils.weight;

import android.animation.ObjectAnimator;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bravora.commonutils.R;

public class X35LoadingDialog extends Dialog {

    /**
     * While this keeps the default value, the operation label gets no click handler.
     */
    private int operationCode = LOADING_NO_OPERATION;
    private String msg;
    private String operation;
    private boolean dim;

    private ObjectAnimator mLoadingAnimator;
    private OnOperationListener mOperationListener;

    /**
     * Marker value. Any other code passed to setOperationCode makes the operation label clickable.
     */
    public static final int LOADING_NO_OPERATION = 1051033;

    public X35LoadingDialog (Context context) {
        super(context, R.style.common_utils_loading_dialog);

    }

    /**
     * Each setter returns this for chaining. The values take effect only if set before onCreate
     * builds the layout.
     */
    public X35LoadingDialog setMsg(String msg) {
        this.msg = msg;
        return this;
    }
    /**
     * The default false removes the background dim in onCreate.
     */
    public X35LoadingDialog setDim(boolean dim) {
        this.dim = dim;
        return this;
    }

    public X35LoadingDialog setOperation(String operation) {
        this.operation = operation;
        return this;
    }

    public X35LoadingDialog setOperationCode(int operationCode) {
        this.operationCode = operationCode;
        return this;
    }

    public X35LoadingDialog setOperationListener(OnOperationListener listener) {
        mOperationListener = listener;
        return this;
    }

    @Override
    protected void onStart() {
        super.onStart();
        // The animator is null until the first show, so this only resumes one that onStop paused.
        if (mLoadingAnimator != null && mLoadingAnimator.isPaused()) {
            mLoadingAnimator.resume();
        }
    }

    @Override
    protected void onStop() {
        if (mLoadingAnimator != null && mLoadingAnimator.isRunning()) {
            // Pausing rather than ending keeps the current angle, so the spin continues from there
            // on resume.
            mLoadingAnimator.pause();
        }
        super.onStop();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout linearLayout = new LinearLayout(getContext());
        linearLayout.setOrientation(LinearLayout.VERTICAL);
        linearLayout.setBackgroundResource(R.drawable.bg_tint_c16dp);
        // Tints the rounded background semi-transparent black.
        linearLayout.setBackgroundTintList(ColorStateList.valueOf(0x7F000000));

        ImageView iv_loading = new ImageView(getContext());
        LinearLayout.LayoutParams ivLayoutParams = new LinearLayout.LayoutParams(dp(32), dp(32));
        ivLayoutParams.gravity = Gravity.CENTER_HORIZONTAL;
        iv_loading.setLayoutParams(ivLayoutParams);
        iv_loading.setImageResource(R.mipmap.setting_save_loading);
        linearLayout.addView(iv_loading);

        // Decides the panel padding. With any text, the padding is 14dp and the minimum width
        // 190dp. With the icon alone, the padding is 16dp and there is no minimum width.
        boolean hasContent = false;
        if (!TextUtils.isEmpty(msg)) {
            hasContent = true;
            LinearLayout.LayoutParams tvLayoutParam = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            tvLayoutParam.topMargin = dp(8);
            tvLayoutParam.gravity = Gravity.CENTER_HORIZONTAL;
            TextView tv_tip = new TextView(getContext());
            tv_tip.setLayoutParams(tvLayoutParam);
            tv_tip.setText(msg);
            tv_tip.setTextColor(Color.WHITE);
            tv_tip.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
            linearLayout.addView(tv_tip);
        }

        if (!TextUtils.isEmpty(operation)) {
            hasContent = true;
            LinearLayout.LayoutParams tvLayoutParam = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            tvLayoutParam.topMargin = dp(26);
            tvLayoutParam.gravity = Gravity.CENTER_HORIZONTAL;
            TextView tv_operation = new TextView(getContext());
            tv_operation.setLayoutParams(tvLayoutParam);
            tv_operation.setText(operation);
            tv_operation.setTextColor(Color.WHITE);
            tv_operation.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
            // The listener is checked at click time, so one set after show still receives clicks.
            if (operationCode != LOADING_NO_OPERATION) {
                tv_operation.setOnClickListener(v -> {
                    if (mOperationListener != null) {
                        mOperationListener.onOperation(this, operationCode);
                    }
                });
            }
            linearLayout.addView(tv_operation);
        }

        if (hasContent) {
            int padding = dp(14);
            linearLayout.setPadding(padding,padding,padding,padding);
            linearLayout.setMinimumWidth(dp(190));
        } else {
            int padding = dp(16);
            linearLayout.setPadding(padding,padding,padding,padding);
        }

        setContentView(linearLayout);
        setCanceledOnTouchOutside(false);
        // Uses super because this class's override only stores the listener. Clearing the animator
        // lets the next show build a new one.
        super.setOnDismissListener(dialog -> {
            if (mLoadingAnimator != null && mLoadingAnimator.isRunning()) {
                mLoadingAnimator.end();
                mLoadingAnimator = null;
            }
            if (mOnDismissListener != null) {
                mOnDismissListener.onDismiss(dialog);
            }
        });

        // Runs the caller's show listener first, then starts a new animator on every show.
        super.setOnShowListener(dialog -> {
            if (mOnShowListener != null) {
                mOnShowListener.onShow(dialog);
            }

            // Turns the icon through 0–360 degrees every 3000 ms and repeats without end.
            mLoadingAnimator = ObjectAnimator.ofFloat(iv_loading, "rotation", 0, 360);
            mLoadingAnimator.setDuration(3000);
            mLoadingAnimator.setRepeatCount(Animation.INFINITE);
            mLoadingAnimator.start();
        });

        Window window = getWindow();
        if (window != null) {
            window.setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // A ColorDrawable with no colour is transparent, so only the rounded panel is visible.
            window.setBackgroundDrawable(new ColorDrawable());
            if (!dim) {
                window.setDimAmount(0);
            }
        }
    }

    @Override
    public void show() {
        super.show();
    }

    private DialogInterface.OnDismissListener mOnDismissListener;
    private DialogInterface.OnShowListener mOnShowListener;

    /**
     * Only stores the listener. The internal dismiss listener set in onCreate calls it.
     */
    @Override
    public void setOnDismissListener(OnDismissListener listener) {
        mOnDismissListener = listener;
    }

    @Override
    public void setOnShowListener(OnShowListener listener) {
        mOnShowListener = listener;
    }

    /**
     * Converts dp to pixels and truncates. Example: at density 1.5, dp(32) gives 48 px and dp(14)
     * gives 21 px.
     */
    private int dp(int dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getContext().getResources().getDisplayMetrics());
    }

    @FunctionalInterface
    public interface OnOperationListener {
        /**
         * Receives the dialog and the configured code, so one listener can handle several codes.
         */
        void onOperation(DialogInterface dialog,  int operationCode);
    }

}
