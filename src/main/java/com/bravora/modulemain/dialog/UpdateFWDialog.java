/*
 * Shows a non-cancellable firmware update dialog that switches between an updating layout and a
 * done layout, and closes itself after a delay once done. mCurrentStatus records which layout is
 * showing. setUpdateDone switches to done, lets the window wrap its content and posts a delayed
 * dismiss on mHandler. setUpdateFwTv shows a status text; if the dialog was done, it also restores
 * the updating layout and cancels that pending dismiss. Both depend on onCreate having run, since
 * mBinding and mHandler are created there. dismiss clears the handler and the context.
 */
package com.bravora.modulemain.dialog;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.WindowManager;

import com.bravora.commonutils.dialog.CommonDialog;
import com.bravora.commonutils.utils.DisplayUtil;
import com.bravora.modulemain.R;
import com.bravora.modulemain.databinding.MainDialogUpdateFwLayoutBinding;
import com.bravora.modulesrc.SrcStringManager;

/**
 * 更新固件弹窗
 */
public class UpdateFWDialog extends CommonDialog {

    private static final String TAG = "UpdateFWDialog";

    //状态：升级完成
    private static final int STATUS_DONE = 0;
    //状态：升级中
    private static final int STATUS_UPDATING = 1;

    private Context mContext;
    //当前状态
    private int mCurrentStatus;
    private Handler mHandler;
    private MainDialogUpdateFwLayoutBinding mBinding;

    /**
     * The context must be an Activity, because changeWindowsWidth casts it to read the display
     * width.
     */
    public UpdateFWDialog(Context context) {
        super(context);
        mContext = context;
    }

    public UpdateFWDialog(Context context, int themeResId) {
        super(context, themeResId);
        mContext = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = MainDialogUpdateFwLayoutBinding.inflate(getLayoutInflater());
        setContentView(mBinding.getRoot());
        setCanceledOnTouchOutside(false);
        // Neither outside touches nor the back key close the dialog; it closes through dismiss()
        // calls, including the delayed one.
        setCancelable(false);

        // A Handler with no Looper argument binds to the looper of the thread running onCreate, so
        // delayed closes run on that thread.
        mHandler = new Handler();

        // Starts in the updating state, matching the width that onStart applies.
        mCurrentStatus = STATUS_UPDATING;
    }

    @Override
    protected void onStart() {
        super.onStart();

        // Applied here because onStart runs on each show once the window exists.
        changeWindowsWidth(STATUS_UPDATING);
    }


    @Override
    public void dismiss() {
        super.dismiss();

        if (null != mHandler) {
            // Removing all callbacks drops any pending delayed close. Nulling mHandler makes
            // setUpdateDone skip scheduling another one.
            mHandler.removeCallbacksAndMessages(null);
            mHandler = null;
        }

        mContext = null;
    }



    /**
     * 设置更新状态
     *
     * @param status
     */
    public void setUpdateFwTv(String status) {
        // Null or empty text leaves the current message unchanged, but the layout switch below
        // still runs.
        if (!TextUtils.isEmpty(status) && null != mBinding.updateFwTv) {
            mBinding.updateFwTv.setText(status);
        }

        // Only a dialog in the done state is switched back, so repeated progress updates just
        // change the text.
        if (mCurrentStatus == STATUS_DONE) {
            mCurrentStatus = STATUS_UPDATING;

            changeWindowsWidth(STATUS_UPDATING);

            if (mHandler != null) {
                // Cancels the delayed close queued by setUpdateDone, so a restarted update is not
                // closed partway through.
                mHandler.removeCallbacksAndMessages(null);
            }

            if (null != mBinding.updateFwTv && null != mBinding.updateFwIv) {
                ViewGroup.MarginLayoutParams ivlp = (ViewGroup.MarginLayoutParams) mBinding.updateFwIv.getLayoutParams();

                if (null != ivlp) {
                    // Restores the updating layout: a 38 by 54 dp image with a 12 dp top margin,
                    // and 15 sp text with 20 and 25 dp margins.
                    ivlp.topMargin = (int) DisplayUtil.dip2px(mContext, 12);
                    ivlp.width = (int) DisplayUtil.dip2px(mContext, 38);
                    ivlp.height = (int) DisplayUtil.dip2px(mContext, 54);
                }
                mBinding.updateFwIv.setImageResource(R.mipmap.icon_update_firmware);

                ViewGroup.MarginLayoutParams tvlp = (ViewGroup.MarginLayoutParams) mBinding.updateFwTv.getLayoutParams();

                if (null != tvlp) {
                    tvlp.topMargin = (int) DisplayUtil.dip2px(mContext, 20);
                    tvlp.bottomMargin = (int) DisplayUtil.dip2px(mContext, 25);
                }
                mBinding.updateFwTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
            }
        }
    }

    private void changeWindowsWidth(int status) {
        // Without a window the width is left unchanged.
        if (null == getWindow()) {
            return;
        }

        WindowManager.LayoutParams params = getWindow().getAttributes();

        if (null != params) {
            params.gravity = Gravity.CENTER;

            if (status == STATUS_UPDATING) {
                // Example: a 1080 px wide display gives (int)(1080 * 0.63) = 680 px.
                params.width = (int) (((Activity) mContext).getWindowManager().getDefaultDisplay().getWidth() * 0.63f);
            } else {
                // The done state lets the window shrink to its smaller content.
                params.width = ViewGroup.LayoutParams.WRAP_CONTENT;
            }
            getWindow().setAttributes(params);
        }
    }


    /**
     * 设置升级完成
     *
     * @param second 关闭前的延时（毫秒）
     */
    public void setUpdateDone(long second) {
        mCurrentStatus = STATUS_DONE;

        changeWindowsWidth(STATUS_DONE);

        if (null != mBinding.updateFwTv && null != mBinding.updateFwIv) {

            ViewGroup.MarginLayoutParams ivlp = (ViewGroup.MarginLayoutParams) mBinding.updateFwIv.getLayoutParams();

            if (null != ivlp) {
                ivlp.topMargin = (int) DisplayUtil.dip2px(mContext, 16);
                // The done layout uses a square 38 dp image, tighter margins and 12 sp text.
                ivlp.height = ivlp.width = (int) DisplayUtil.dip2px(mContext, 38);
            }
            mBinding.updateFwIv.setImageResource(R.mipmap.icon_add_succeed_white);

            ViewGroup.MarginLayoutParams tvlp = (ViewGroup.MarginLayoutParams) mBinding.updateFwTv.getLayoutParams();

            if (null != tvlp) {
                tvlp.topMargin = (int) DisplayUtil.dip2px(mContext, 12);
                tvlp.bottomMargin = (int) DisplayUtil.dip2px(mContext, 16);
            }
            mBinding.updateFwTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
            mBinding.updateFwTv.setText(SrcStringManager.SRC_devicelist_update_completed);

            // mHandler is null after dismiss, so no close is queued then. Otherwise the dialog
            // closes after the given number of milliseconds; for example, 2000 closes it two
            // seconds later.
            if (null != mHandler) {
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Calls the dialog's own dismiss override, so the handler and context are
                        // cleared as well.
                        UpdateFWDialog.this.dismiss();
                    }
                }, second);
            }
        }
    }
}
