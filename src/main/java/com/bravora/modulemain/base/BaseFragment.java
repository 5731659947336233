/*
 * Base fragment holding the attached Context, a focus flag, one reusable loading dialog and one
 * reusable image toast. The host calls setFocus to report visibility, which stores the flag and
 * then calls onFocusChanged; onNewIntent does nothing and onBackPressed returns false unless
 * overridden. The showLoading variants create the dialog lazily from mContext, so the fragment
 * must be attached first, and show it on the UI thread; dismissLoading hides it and resets its
 * layout before reuse.
 */
package com.bravora.modulemain.base;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.bravora.commonutils.base.CommonFragment;
import com.bravora.commonutils.dialog.AlertToast;
import com.bravora.commonutils.dialog.LoadingDialog;

public class BaseFragment extends CommonFragment {

    protected View mRootView;
    protected Context mContext;

    private boolean mHasFocus;
    private LoadingDialog mLoadingDialog;
    private Toast mToast;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Kept so the lazily created dialog has a Context; null until the first attach.
        mContext = context;
    }

    public void onNewIntent(Intent intent) {
    }

    public boolean onBackPressed() {
        return false;
    }

    /**
     * 同Activity中的onWindowFocusChanged方法，用于标识Fragment的可见性
     *
     * @param hasFocus true-可见；false-不可见
     */
    public void setFocus(boolean hasFocus) {
        mHasFocus = hasFocus;
        onFocusChanged(hasFocus);
    }

    protected boolean hasFocus() {
        return mHasFocus;
    }

    protected void onFocusChanged(boolean hasFocus) {
        // Do Nothing
    }

    protected final void showLoading() {
        showLoading(true);
    }

    protected final void showLoading(String loadingText) {
        showLoading(true, loadingText);
    }

    /**
     * Applies one cancelAble value to both touch-outside and back-key cancelling, then shows at
     * once when the current thread is named "main", otherwise posts the show to the activity's UI
     * thread; with no activity the call does nothing.
     */
    protected final void showLoading(boolean cancelAble) {
        if (mLoadingDialog == null) {
            mLoadingDialog = new LoadingDialog(mContext);
        }
        mLoadingDialog.setCanceledOnTouchOutside(cancelAble);//若不设置，则点击进度条之外的部分，进度对话框就会消失
        mLoadingDialog.setCancelable(cancelAble); //若不设置，则后退键无效，进度对话框不会消失
        if (Thread.currentThread().getName().equals("main")) {
            mLoadingDialog.show();
        } else {
            if (getActivity() == null) {
                return;
            }
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Checked again inside the runnable because the fragment may detach between
                    // posting and running.
                    if (getActivity() == null) {
                        return;
                    }
                    mLoadingDialog.show();
                }
            });
        }
    }

    protected final void showLoading(boolean cancelAble, String loadingText) {
        if (mLoadingDialog == null) {
            mLoadingDialog = new LoadingDialog(mContext);
        }
        mLoadingDialog.setCanceledOnTouchOutside(cancelAble);//若不设置，则点击进度条之外的部分，进度对话框就会消失
        mLoadingDialog.setCancelable(cancelAble); //若不设置，则后退键无效，进度对话框不会消失
        if (Thread.currentThread().getName().equals("main")) {
            mLoadingDialog.show();
            // The text is set after show on the same thread in both branches, so the dialog is
            // already showing when its text changes.
            mLoadingDialog.setLoadText(loadingText);
        } else {
            if (getActivity() == null) {
                return;
            }
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (getActivity() == null) {
                        return;
                    }
                    mLoadingDialog.show();
                    mLoadingDialog.setLoadText(loadingText);
                }
            });
        }
    }

    protected final void dismissLoading() {
        if (mLoadingDialog != null) {
            mLoadingDialog.dismiss();
            // Resets the dialog to its default layout so a later showLoading does not start from
            // the last customised state.
            mLoadingDialog.defaultLayout();
        }
    }

    protected void showImageToast(final int imgRes, final int strRes) {
        // Returns early when the activity is gone, finishing or destroyed, so no toast is built
        // against a closing window.
        if (getActivity() == null || getActivity().isFinishing() || getActivity().isDestroyed()) {
            return;
        }
        if (Thread.currentThread().getName().equals("main")) {
            AlertToast toast = getImageToast(imgRes);
            toast.setImageText(strRes);
            toast.show();
        } else {
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    AlertToast toast = getImageToast(imgRes);
                    toast.setImageText(strRes);
                    toast.show();
                }
            });
        }
    }

    /**
     * The field is typed Toast, so any non-null previous toast passes the instanceof test: it is
     * cancelled and replaced by a new AlertToast, and each call returns a fresh short-duration
     * toast with the given image; the cast is needed because the field's type is Toast.
     */
    private AlertToast getImageToast(int imgRes) {
        if (mToast != null) {
            mToast.cancel();
            if (mToast instanceof Toast) {
                mToast = new AlertToast(getActivity());
            }
        } else {
            mToast = new AlertToast(getActivity());
        }
        AlertToast toast = (AlertToast)mToast;
        toast.setImageResource(imgRes);
        toast.setDuration(Toast.LENGTH_SHORT);
        return toast;
    }
}
