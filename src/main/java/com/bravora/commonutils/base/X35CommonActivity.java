/*
 * Adds helpers on top of CommonActivity: a one-time status bar setup on the first resume, a
 * loading dialog, a tips dialog, toast messages, dp and sp conversion to pixels, and activity
 * launching with typed extras. The loading dialog and the tips dialog each keep one instance in a
 * field, and a dialog that is still showing is dismissed before a new one is built. The loading
 * dialog is also dismissed in onDestroy. Subclasses react to loading dialog events by overriding
 * onBaseLoadingDialogOperation and onBaseLoadingDialogDismiss, which receive the operation code
 * that was passed to showLoading.
 */
package com.bravora.commonutils.base;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;
import android.util.Pair;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import com.bravora.commonutils.R;
import com.bravora.commonutils.dialog.CommonTipDialog;
import com.bravora.commonutils.utils.StatusBarUtils;
import com.bravora.commonutils.weight.JAToast2;
import com.bravora.commonutils.weight.X35LoadingDialog;

import java.io.Serializable;

public class X35CommonActivity extends CommonActivity {

    /**
     * Default operation code used when a caller passes none to showLoading or showTipsDialog.
     */
    public static final int DIALOG_MESSAGE_NO_ACTION = 1051033;
    public static final int LOADING_NO_OPERATION = 1051033;

    protected CommonTipDialog mBaseTipsDialog;

    private X35LoadingDialog mBaseLoadingDialog;

    /**
     * Makes initStatusBar run only on the first onResume of this instance; a recreated activity
     * starts with false again.
     */
    private boolean isInitedStatusBar;

    @Override
    protected void onResume() {
        // If setContentView ran earlier with X35 style enabled, this first-resume call replaces
        // the status bar color that setStatusBar applied.
        if (!isInitedStatusBar) {
            initStatusBar();
            isInitedStatusBar = true;
        }
        super.onResume();
    }

    protected void initStatusBar() {
        if(!StatusBarUtils.isStatusBarEnable(this)){
            return;
        }
        StatusBarUtils.setRootViewFitsSystemWindows(this, true);
        StatusBarUtils.setTranslucentStatus(this);
        // Uses the src_c56 resource rather than getStatusBarColor, so overriding that method does
        // not change this color.
        StatusBarUtils.setStatusBarColor(this, getResources().getColor(R.color.src_c56));
        StatusBarUtils.setStatusBarDarkTheme(this, true);
    }

    protected void showLoading() {
        showLoading(null, false);
    }

    protected void showLoading(String msg) {
        showLoading(msg, false);
    }

    protected void showLoading(String msg, boolean dim) {
        showLoading(msg, dim, true, null, DIALOG_MESSAGE_NO_ACTION);
    }

    /**
     * Every call builds a new X35LoadingDialog; the cancelable flag only affects the back key,
     * because a touch outside never cancels the dialog.
     */
    protected void showLoading(String msg, boolean dim, boolean cancelable, String operation,
                               final int operationCode) {
        if (mBaseLoadingDialog != null && mBaseLoadingDialog.isShowing()) {
            // Dismissing the old dialog fires its dismiss listener, so onBaseLoadingDialogDismiss
            // runs with the previous call's code before the new dialog appears.
            mBaseLoadingDialog.dismiss();
        }
        mBaseLoadingDialog = new X35LoadingDialog(this);
        mBaseLoadingDialog.setMsg(msg)
                .setDim(dim)
                .setOperation(operation)
                .setOperationCode(operationCode)
                .setOperationListener((dialog, code) -> {
                    // The code argument supplied by the dialog is ignored, and the operationCode
                    // captured from this call is passed on instead.
                    onBaseLoadingDialogOperation(operationCode);
                });
        mBaseLoadingDialog.setCanceledOnTouchOutside(false);
        mBaseLoadingDialog.setCancelable(cancelable);
        mBaseLoadingDialog.setOnDismissListener(dialog -> {
            onBaseLoadingDialogDismiss(operationCode);
        });
        mBaseLoadingDialog.show();
    }

    protected void onBaseLoadingDialogOperation(int operationCode) {

    }

    /**
     * Empty hook called on every dismissal, whether it comes from dismissLoading, the back key,
     * replacement by a new showLoading call, or onDestroy.
     */
    protected void onBaseLoadingDialogDismiss(int operationCode) {

    }

    protected void dismissLoading() {
        if (mBaseLoadingDialog != null) {
            mBaseLoadingDialog.dismiss();
        }
    }

    protected void showErrorMsg(String msg) {
        // A null or empty message, or a finishing activity, shows nothing; this method and
        // showSuccessMsg end in the same toast.
        if (isFinishing() || TextUtils.isEmpty(msg)) {
            return;
        }
        this.showTipsMsg(msg);
    }

    protected void showSuccessMsg(String msg) {
        if (isFinishing() || TextUtils.isEmpty(msg)) {
            return;
        }
        this.showTipsMsg(msg);
    }

    /**
     * @param msg 展示提示消息
     */
    protected void showTipsMsg(String msg) {
        if (isFinishing() || TextUtils.isEmpty(msg)) {
            return;
        }
        JAToast2.makeText(this, msg).show();
    }

    protected void showTipsDialog(String content, String negativeString) {
        this.showTipsDialog(null, content, negativeString, true);
    }

    protected void showTipsDialog(String title, String content, String negativeString) {
        this.showTipsDialog(title, content, negativeString, true);
    }

    protected void showTipsDialog(String title, String content, String negativeString, boolean canOutsideCancel) {
        this.showTipsDialog(DIALOG_MESSAGE_NO_ACTION, title, content, negativeString, canOutsideCancel);
    }

    /**
     * The confirm button is always hidden and only the cancel button can appear. With an empty
     * negativeString the dialog has no buttons, so the back key, or an outside touch when
     * canOutsideCancel is true, is the only way to close it.
     */
    protected void showTipsDialog(int operationCode, String title, String content, String negativeString, boolean canOutsideCancel) {
        if (isFinishing()) {
            return;
        }
        if (mBaseTipsDialog != null && mBaseTipsDialog.isShowing()) {
            mBaseTipsDialog.dismiss();
        }
        mBaseTipsDialog = new CommonTipDialog(this);

        //仅展示取消按钮
        mBaseTipsDialog.mConfirmBtn.setVisibility(View.GONE);

        //title 设置
        if (TextUtils.isEmpty(title)) {
            mBaseTipsDialog.mTitleTv.setVisibility(View.GONE);
        } else {
            mBaseTipsDialog.mTitleTv.setVisibility(View.VISIBLE);
            mBaseTipsDialog.mTitleTv.setText(title);
        }

        //negative 设置
        mBaseTipsDialog.mCancelBtn.setVisibility(TextUtils.isEmpty(negativeString) ? View.GONE : View.VISIBLE);
        if (!TextUtils.isEmpty(negativeString)) {
            // Fixed ARGB colors are applied each time the dialog is built.
            mBaseTipsDialog.mCancelBtn.setTextColor(0xFF2680EB);
            mBaseTipsDialog.mCancelBtn.setText(negativeString);
        }

        //content 设置
        mBaseTipsDialog.mContentTv.setText(content);
        mBaseTipsDialog.mContentTv.setTextColor(0xFF333333);

        mBaseTipsDialog.setCancelable(true);
        mBaseTipsDialog.setCanceledOnTouchOutside(canOutsideCancel);
        mBaseTipsDialog.show();
    }

    @Override
    protected void onDestroy() {
        // Base cleanup runs first, then the loading dialog is dismissed, which also calls
        // onBaseLoadingDialogDismiss.
        super.onDestroy();
        if (mBaseLoadingDialog != null) {
            mBaseLoadingDialog.dismiss();
        }
    }

    /**
     * dp 转 px
     *
     * @param dpValue dp值
     * @return 返回 px 值
     */
    @Deprecated
    protected int dip(float dpValue) {
        // The result is truncated, not rounded: 3dp at density 2.625 gives 7.875, returned as 7.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                dpValue, getResources().getDisplayMetrics());
    }

    /**
     * dp 转 px
     *
     * @param dpValue dp值
     * @return 返回 px 值
     */
    protected int dp(float dpValue) {
        // Same conversion as dip; for example, 10dp at density 1.5 returns 15.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                dpValue, getResources().getDisplayMetrics());
    }

    /**
     * sp 转 px
     *
     * @param spValue sp值
     * @return 返回px 值
     */
    protected int sp2px(float spValue) {
        // COMPLEX_UNIT_SP includes the user's font scale, so the result equals the dp value only
        // at a font scale of 1.0.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, spValue,
                getResources().getDisplayMetrics());
    }


    @SafeVarargs
    protected final void startActivity(Class<? extends Activity> activityClz, Pair<String, Object>... pairs) {
        Intent intent = new Intent(X35CommonActivity.this, activityClz);
        fillIntentArguments(intent, pairs);
        this.startActivity(intent);
    }

    /**
     * 页面跳转，携带相关数据
     *
     * @param activityClass
     * @param bundle
     */
    protected void startActivity(Class<? extends Activity> activityClass, Bundle bundle) {
        Intent intent = new Intent(X35CommonActivity.this, activityClass);
        // A null bundle starts the activity with no extras.
        if (null != bundle) {
            intent.putExtras(bundle);
        }
        startActivity(intent);
    }

    /**
     * Maps each pair to the putExtra overload for its runtime type; a value that matches no
     * branch, including an Object[] that is neither a CharSequence[] nor a Parcelable[], adds no
     * extra.
     */
    private void fillIntentArguments(Intent intent, Pair<String, Object>[] argList) {
        Object value;
        for (Pair<String, Object> entry : argList) {
            value = entry.second;
            // A null value is still written under its key; the Serializable cast picks one
            // putExtra overload among the many that accept null.
            if (value == null) {
                intent.putExtra(entry.first, (Serializable) null);
            } else if (value instanceof Integer) {
                intent.putExtra(entry.first, ((Integer) value).intValue());
            } else if (value instanceof Long) {
                intent.putExtra(entry.first, ((Long) value).longValue());
            } else if (value instanceof CharSequence) {
                // Strings are stored here, because String is a CharSequence and this branch is
                // tested before the Serializable fallback.
                intent.putExtra(entry.first, (CharSequence) value);
            } else if (value instanceof Float) {
                intent.putExtra(entry.first, ((Float) value).floatValue());
            } else if (value instanceof Double) {
                intent.putExtra(entry.first, ((Double) value).doubleValue());
            } else if (value instanceof Character) {
                intent.putExtra(entry.first, ((Character) value).charValue());
            } else if (value instanceof Short) {
                intent.putExtra(entry.first, ((Short) value).shortValue());
            } else if (value instanceof Boolean) {
                intent.putExtra(entry.first, ((Boolean) value).booleanValue());
            } else if (value instanceof Bundle) {
                // Bundle must be tested ahead of Parcelable, because every Bundle is also
                // Parcelable.
                intent.putExtra(entry.first, (Bundle) value);
            } else if (value instanceof Parcelable) {
                intent.putExtra(entry.first, (Parcelable) value);
            } else if (value instanceof Object[]) {
                Object[] objects = (Object[]) value;
                if (objects instanceof CharSequence[]) {
                    intent.putExtra(entry.first, (Serializable) value);
                } else if (objects instanceof Parcelable[]) {
                    intent.putExtra(entry.first, (Parcelable[]) value);
                }
            } else if (value instanceof int[]) {
                intent.putExtra(entry.first, (int[]) value);
            } else if (value instanceof long[]) {
                intent.putExtra(entry.first, (long[]) value);
            } else if (value instanceof float[]) {
                intent.putExtra(entry.first, (float[]) value);
            } else if (value instanceof double[]) {
                intent.putExtra(entry.first, (double[]) value);
            } else if (value instanceof char[]) {
                intent.putExtra(entry.first, (char[]) value);
            } else if (value instanceof short[]) {
                intent.putExtra(entry.first, (short[]) value);
            } else if (value instanceof boolean[]) {
                intent.putExtra(entry.first, (boolean[]) value);
            } else if (value instanceof Serializable) {
                // Final fallback for serializable values not matched above, such as Byte, byte[]
                // or an ArrayList.
                intent.putExtra(entry.first, (Serializable) value);
            }
        }
    }
}
