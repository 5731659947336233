/*
 * Asks the user for a device password before setup continues, stores it with setPasswordNeedToSet,
 * and completes the task. In unforced mode, the single button first skips with an empty password.
 * A 10-second countdown relabels that button every second and auto-skips when it ends. In forced
 * mode, the button is a plain confirm. Any click cancels the countdown, and a click on anything
 * other than the positive button switches from skipping to entering. Entered text goes through
 * checkPasswordFormat, which fails the task with a numeric code when the input is invalid.
 */
package com.dalvafen.device.task.common;

import android.content.Context;
import android.os.CountDownTimer;
import android.view.View;

import com.dalvafen.device.R;
import com.dalvafen.device.dev.DeviceSetupTag;
import com.dalvafen.device.dialog.InputAlertDialog;
import com.dalvafen.device.pojo.DeviceSetupInfo;
import com.dalvafen.device.task.base.BaseTask;
import com.bravora.commonutils.dialog.CommonDialog;
import com.bravora.commonutils.utils.RegularUtil;
import com.bravora.modulesrc.SrcStringManager;

public class TaskShowPasswordInput extends BaseTask implements InputAlertDialog.OnDialogClickedListener {

    private DeviceSetupInfo mSetupInfo;
    private InputAlertDialog mInputDialog;
    private CountDownTimer mTimer;
    /**
     * When forced, a password is required and no countdown runs.
     */
    private boolean mForceInput = false;
    /**
     * While true, the positive button submits an empty password without validation. It is reset to
     * !mForceInput on each init.
     */
    private boolean mSkipInput = true;

    public TaskShowPasswordInput(Context context, DeviceSetupTag tag, int timeout) {
        super(context, tag, timeout);
    }

    private void initTimer(){
        if (mTimer != null){
            return;
        }
        // Runs 10 000 ms in 1 000 ms ticks, matching the 10 used for the first label in
        // showInputDialog.
        mTimer = new CountDownTimer(10000, 1000) {

            @Override
            public void onTick(long millisUntilFinished) {

                if (mInputDialog != null && mInputDialog.isShowing()) {

                    // Rounds the remaining time, e.g. 8 997 ms gives 9. Counts above 1 use the
                    // plural string, and exactly 1 uses the singular.
                    int countTime = Math.round(millisUntilFinished / 1000.0f);

                    String positiveStr;
                    String msg = countTime > 1 ? mContext.getResources().getString(SrcStringManager.SRC_addDevice_setting_password_tips_plural) : mContext.getResources().getString(SrcStringManager.SRC_addDevice_setting_password_tips_singular);
                    try {
                        positiveStr = String.format(msg, countTime);
                    } catch (Exception e) {
                        e.printStackTrace();
                        // If the localized string cannot be formatted, only the bare number is
                        // shown.
                        positiveStr = "" + countTime;
                    }

                    mInputDialog.setPositiveButton(positiveStr);
                }

            }

            @Override
            public void onFinish() {
                dismissInputDialog();
                // Timing out is treated like a skip: the password is empty and the task succeeds.
                mSetupInfo.setPasswordNeedToSet("");

                requestComplete(mSetupInfo, true);
            }
        };
    }

    @Override
    public void release() {
        super.release();
        // Dropping the dialog and timer makes the next start build new ones.
        dismissInputDialog();
        mInputDialog = null;
        mTimer = null;
    }

    @Override
    protected boolean onTaskInit(Object... vars) {
        try {
            if (vars != null) {
                // vars[1] must be a Boolean. If it is missing, the exception comes after
                // mSetupInfo is set, so mForceInput keeps its earlier value.
                mSetupInfo = (DeviceSetupInfo) vars[0];
                mForceInput = (boolean) vars[1];
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Computed after the try block so it follows whatever value mForceInput ended up with.
        mSkipInput = !mForceInput;

        return mSetupInfo != null;
    }

    @Override
    protected void onTaskStart() {

        // Returns false when the dialog is already showing, so a running countdown is not started
        // a second time.
        if (!showInputDialog()) {
            return;
        }

        if (!mForceInput) {
            initTimer();
            // initTimer reuses an existing timer; start() runs the countdown from 10 seconds
            // again.
            mTimer.start();
        }
    }

    @Override
    protected void onTaskStop() {
        if (mTimer != null) {
            mTimer.cancel();
        }
    }

    @Override
    public boolean onDialogClicked(View v) {
        // Every click stops the countdown and nothing restarts it, so auto-skip is gone once the
        // user touches the dialog.
        if (mTimer != null) {
            mTimer.cancel();
        }

        if (v.getId() == CommonDialog.POSITIVE_ID) {

            if (mSkipInput) {
                //跳过输入时密码设置为空
                mSetupInfo.setPasswordNeedToSet("");
                requestComplete(mSetupInfo, true);
            } else {
                String password = checkPasswordFormat(mInputDialog.getEditText(), mForceInput);
                if (password == null) {
                    // checkPasswordFormat has already failed the task with an error code, and
                    // false is returned to the dialog's listener.
                    return false;
                }
                mSetupInfo.setPasswordNeedToSet(password);
                requestComplete(mSetupInfo, true);
            }
        } else {
            // Leaves skip mode: the button becomes confirm and later clicks validate the typed
            // text. Because mForceInput is still false, an empty entry is accepted and stored as
            // "".
            mSkipInput = false;
            if (mInputDialog != null && mInputDialog.isShowing()) {
                mInputDialog.setPositiveButton(SrcStringManager.SRC_confirm);
            }
        }
        return true;
    }

    private String checkPasswordFormat(String password, boolean canNotBeNull) {
        // Checks run in order: empty (-23 when required), longer than 20 (-6), unsupported special
        // characters (-7), then URL-encoding or pattern failure (-21). For example, 21 characters
        // give -6 before the character checks run.
        if (password.length() == 0) {
            if (canNotBeNull) {
                //密码不能为空
                requestComplete(-23, false);
                return null;
            } else {
                return password;
            }
        }

        if (password.length() > 20) {
            requestComplete(-6, false);
            return null;
        }

        if (RegularUtil.isContainUnsupportedSpecialChar(password)) {
            requestComplete(-7, false);
            return null;
        }

        if (!RegularUtil.isURLEncodeSupport(password) || !RegularUtil.isDevPwdMatchCorrect(password)) {
            //设备密码不合法
            requestComplete(-21, false);
            return null;
        }

        return password;
    }

    /**
     * 弹出输入密码的对话框
     */
    private boolean showInputDialog() {
        if (mInputDialog == null) {

            String btnStr;

            if (mForceInput) {
                btnStr = mContext.getResources().getString(SrcStringManager.SRC_confirm);
            } else {
                String msg = mContext.getResources().getString(SrcStringManager.SRC_addDevice_setting_password_tips_plural);
                try {
                    // Formats the first label with 10, matching the countdown length; if
                    // formatting fails, the raw text is used.
                    btnStr = String.format(msg, 10);
                } catch (Exception e) {
                    btnStr = msg;
                }
            }

            mInputDialog = new InputAlertDialog(mContext);
            mInputDialog.setOnClickListener(this);
            mInputDialog.setCancelable(false);
            mInputDialog.show();
            mInputDialog.setTitle(SrcStringManager.SRC_addDevice_setting_tips_advice);
            mInputDialog.setEditHint(SrcStringManager.SRC_enter_your_password);
            // Only the positive button is shown, so it carries both the skip and confirm actions.
            mInputDialog.setNegativeButtonVisibility(View.GONE);
            mInputDialog.setPositiveButton(btnStr, mContext.getResources().getColor(R.color.src_c1));
            mInputDialog.setEditMaxLine(1);
            return true;
        } else if (!mInputDialog.isShowing()) {
            mInputDialog.show();
            return true;
        } else {
            // Already visible, so the caller does not start the timer again.
            return false;
        }

    }

    private void dismissInputDialog() {
        if (mInputDialog != null && mInputDialog.isShowing()) {
            mInputDialog.dismiss();
        }
    }
}
