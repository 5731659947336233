/*
 * Lets the user change a device's password: it checks the old password against the stored one,
 * validates the new one, sends it to the device over a one-shot option session and, once the
 * device accepts, updates the server record. mIsModifying ties the steps together: it blocks a
 * second submit while a change is in flight, makes back navigation ask for confirmation, and is
 * cleared when a step fails. Results come back on other threads and are moved to the main thread
 * through the shared mHandler or runOnUiThread before any UI is touched. A connectivity broadcast
 * receiver, registered in initData and removed in onDestroy, shows or hides a network warning bar
 * after a two-second delay.
 */
package com.bravora.modulemain.activity.setting;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.bravora.commonutils.router.RouterPath;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import com.bradelor.moduleperson.databinding.PersonActivityModifyPasswordBinding;
import com.dalvafen.bussiness.device.base.MonitorDevice;
import com.dalvafen.bussiness.device.option.OptionSessionCallback;
import com.dalvafen.http.api.OpenAPIManager;
import com.dalvafen.http.http.response.JAResultListener;
import com.dalvafen.http.pojo.base.BaseInfo;
import com.bravora.commonutils.cache.UserCache;
import com.bravora.commonutils.databinding.CommonIncludeTitleActivityBinding;
import com.bravora.commonutils.dialog.AlertToast;
import com.bravora.commonutils.dialog.CommonTipDialog;
import com.bravora.commonutils.dialog.LoadingDialog;
import com.bravora.commonutils.router.RouterUtil;
import com.bravora.commonutils.utils.NetworkUtil;
import com.bravora.commonutils.utils.RegularUtil;
import com.bravora.modulemain.R;
import com.bravora.modulemain.base.BaseSettingActivity;
import com.bravora.modulesrc.SrcStringManager;

import java.io.IOException;

@Route(path = RouterPath.ModuleMain.DeviceModifyPasswordActivity)
public class DeviceModifyPasswordActivity extends BaseSettingActivity {

    /**
     * Upper bound on each password field; the validation in modifyDevicePassword applies the same
     * 20-character limit.
     */
    public static final int MAX_PASSWORD_LENGTH = 20;

    private static final int SHOW_IMG = R.mipmap.person_icon_eye_show;
    private static final int HIDE_IMG = R.mipmap.person_icon_eye_hidden;

    public static final String TAG = "ModifyPasswordAct";

    public static final String BUNDLE_DEVICE_INFO = "bundle_device_info";
    public static final String BUNDLE_REMOTE_VERIFY = "bundle_remote_verify";
    private PersonActivityModifyPasswordBinding mBinding;
    private CommonTipDialog mSaveSettingDialog;
    /**
     * True from the moment the device request is sent until a failure resets it; while set, a new
     * submit only reshows the loading dialog.
     */
    private boolean mIsModifying;
    private LoadingDialog mLoadingDialog;
    /**
     * Static main-thread handler shared by the device-result callback and the network check, so
     * pending network checks must be removed in onDestroy.
     */
    private static Handler mHandler = new Handler();
    /**
     * Holds the confirmed new password: the device and the server both receive this value, which
     * equals the new-password field once validation has passed.
     */
    private String mPwdStr;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = PersonActivityModifyPasswordBinding.inflate(getLayoutInflater());
        mCommonIncludeBinding = CommonIncludeTitleActivityBinding.bind(mBinding.getRoot());
        setContentView(mBinding.getRoot());
        initData();
        initView();
    }

    @Override
    protected void onDestroy() {
        // Undoes the registration made in initData and drops any network check still waiting on
        // the handler, so it cannot run after the activity is gone.
        unregisterReceiver(mNetworkChangeReceiver);
        mHandler.removeCallbacks(mNetworkRunnable);
        super.onDestroy();

        // Closes dialogs that may still be open so they are not left attached to a destroyed
        // activity.
        if (mSaveSettingDialog != null) {
            if (mSaveSettingDialog.isShowing()) {
                mSaveSettingDialog.dismiss();
            }
            mSaveSettingDialog = null;
        }

        if (mLoadingDialog != null) {
            if (mLoadingDialog.isShowing()) mLoadingDialog.dismiss();
            mLoadingDialog = null;
        }
    }

    private void initData() {
        setBaseTitle(getSourceString(SrcStringManager.SRC_addDevice_setting_password));

        mNetworkChangeReceiver = new NetworkChangeReceiver();
        IntentFilter filter = new IntentFilter();
        // Listens for the connectivity-change broadcast; each one schedules a delayed network
        // check through NetworkChangeReceiver.
        filter.addAction("android.net.conn.CONNECTIVITY_CHANGE");
        registerReceiver(mNetworkChangeReceiver, filter);
    }

    /**
     * Sets the localized labels and hints, wires the title-bar back and confirm buttons and the
     * three eye toggles, and starts each password field masked with the "hidden" eye icon.
     */
    private void initView() {
        mBinding.oldPwdTv.setText(getSourceString(SrcStringManager.SRC_userInfo_password_original));
        mBinding.newPwdTv.setText(getSourceString(SrcStringManager.SRC_userInfo_password_new));
        mBinding.confirmPwdTv.setText(getSourceString(SrcStringManager.SRC_userInfo_password_determine));
        mBinding.oldPwdEt.setHint(getSourceString(SrcStringManager.SRC_userInfo_password_original_enter));
        mBinding.newPwdEt.setHint(getSourceString(SrcStringManager.SRC_password_new_input));
        mBinding.confirmPwdEt.setHint(getSourceString(SrcStringManager.SRC_password_again));

        mCommonIncludeBinding.commonTitleRightFl.setVisibility(View.VISIBLE);
        mCommonIncludeBinding.commonTitleRightTv.setText(getSourceString(SrcStringManager.SRC_confirm));

        mCommonIncludeBinding.commonTitleBackFl.setOnClickListener(this::onClickBack);
        mCommonIncludeBinding.commonTitleRightFl.setOnClickListener(this::onModifyClicked);
        mBinding.oldPwdShowIv.setOnClickListener(view -> {
            ImageView iv = (ImageView) view;
            onClickOldShow(iv);
        });
        mBinding.newPwdShowIv.setOnClickListener(view -> {
            ImageView iv = (ImageView) view;
            onClickNewShow(iv);
        });
        mBinding.confirmPwdShowIv.setOnClickListener(view -> {
            ImageView iv = (ImageView) view;
            onClickConfirmShow(iv);
        });

        mBinding.oldPwdShowIv.setImageResource(HIDE_IMG);
        mBinding.newPwdShowIv.setImageResource(HIDE_IMG);
        mBinding.confirmPwdShowIv.setImageResource(HIDE_IMG);
        mBinding.oldPwdEt.setTransformationMethod(PasswordTransformationMethod.getInstance());
        mBinding.newPwdEt.setTransformationMethod(PasswordTransformationMethod.getInstance());
        mBinding.confirmPwdEt.setTransformationMethod(PasswordTransformationMethod.getInstance());

        mLoadingDialog = new LoadingDialog(this);
    }

    /**
     * Used for both the title back button and the system back key, where the view argument is not
     * read.
     */
    void onClickBack(View view) {
        String newPassword = mBinding.newPwdEt.getText().toString();
        String passwordAgain = mBinding.confirmPwdEt.getText().toString();
        // The flag is true when a change is in flight or either new-password field has text; in
        // that case the user must confirm leaving, otherwise the screen simply closes.
        boolean isEmpty = mIsModifying || (!TextUtils.isEmpty(newPassword) || !TextUtils.isEmpty(passwordAgain));
        if (isEmpty) {
            showTipDialog();
        } else {
            finish();
        }
    }

    @Override
    public void onBackPressed() {
        onClickBack(null);
    }

    public void onModifyClicked(View clickdView) {
        modifyDevicePassword();
    }

    /**
     * 修改设备密码
     */
    private void modifyDevicePassword() {
        // Repeated taps during a change do not start a second request; they only bring back the
        // loading dialog if it was closed.
        if (mIsModifying) {
            if (mLoadingDialog != null && !mLoadingDialog.isShowing()) {
                mLoadingDialog.show();
            }
            return;
        }

        final String oldPassword = mBinding.oldPwdEt.getText().toString();
        final String newPassword = mBinding.newPwdEt.getText().toString();
        mPwdStr = mBinding.confirmPwdEt.getText().toString();

        // The old password must equal the one stored in the device info before any format check
        // runs.
        if (!oldPassword.equals(mDeviceWrapper.getInfo().getDevice_password())) {
            Toast.makeText(this, SrcStringManager.SRC_password_old_error_tips, Toast.LENGTH_SHORT).show();
            return;
        }
        // Checks run in a fixed order and stop at the first failure with its own toast: length
        // over 20, Chinese characters, angle brackets, unsupported special characters, device
        // pattern, URL-encodability, then the new and confirm fields must match, and last the new
        // password must differ from the old. For example, new "abc12" with confirm "abc12" and old
        // "abc12" passes the match check but fails the last one.
        if (oldPassword.length() > 20 || newPassword.length() > 20 || mPwdStr.length() > 20) {
            Toast.makeText(this, getSourceString(SrcStringManager.SRC_password_tips_length), Toast.LENGTH_SHORT).show();   //设备密码长度不能超过20个字符
            return;
        }else if (RegularUtil.isContainChinese(oldPassword) || RegularUtil.isContainChinese(newPassword)
                || RegularUtil.isContainChinese(mPwdStr)) {
            Toast.makeText(this, getSourceString(SrcStringManager.SRC_cannot_contain_chinese), Toast.LENGTH_SHORT).show();  //设备密码不能包含中文字符
            return;
        }else if (RegularUtil.isContainAngle(oldPassword) || RegularUtil.isContainAngle(newPassword)
                || RegularUtil.isContainAngle(mPwdStr)) {
            Toast.makeText(this,getSourceString(SrcStringManager.SRC_login_password_contains_unsupportrd_character),Toast.LENGTH_SHORT).show();
            return;
        }else if (RegularUtil.isContainUnsupportedSpecialChar(oldPassword)
                || RegularUtil.isContainUnsupportedSpecialChar(newPassword)
                || RegularUtil.isContainUnsupportedSpecialChar(mPwdStr)) {
            Toast.makeText(this,getSourceString(SrcStringManager.SRC_login_password_without_special_charcters),Toast.LENGTH_SHORT).show();
            return;
        }else if (!RegularUtil.isDevPwdMatchCorrect(oldPassword) || !RegularUtil.isDevPwdMatchCorrect(newPassword)
                || !RegularUtil.isDevPwdMatchCorrect(mPwdStr)) {
            Toast.makeText(this,getSourceString(SrcStringManager.SRC_login_password_contains_unsupportrd_character),Toast.LENGTH_SHORT).show();
            return;
        } else if (!RegularUtil.isURLEncodeSupport(oldPassword) || !RegularUtil.isURLEncodeSupport(newPassword)
                || !RegularUtil.isURLEncodeSupport(mPwdStr)) {
            Toast.makeText(this,getSourceString(SrcStringManager.SRC_login_password_contains_unsupportrd_character),Toast.LENGTH_SHORT).show();
            return;
        } else if (!newPassword.equals(mPwdStr)) {
            Toast.makeText(this, getSourceString(SrcStringManager.SRC_password_not_agree), Toast.LENGTH_SHORT).show();
            return;
        } else if ((newPassword.equals(oldPassword))) {
            Toast.makeText(this, getSourceString(SrcStringManager.SRC_person_password_not_same), Toast.LENGTH_SHORT).show();
            return;
        }

        // Set before the loading dialog and the request, so a tap during the round trip takes the
        // early-return branch above.
        mIsModifying = true;
        if (mLoadingDialog != null) {
            mLoadingDialog.show();
        }
        // Opens a new option session that closes when it finishes and asks the device to change
        // the password for the stored device user to mPwdStr; commit sends it, and the listener
        // gets the result.
        mDeviceOption.newSetSession()
                .closeAfterFinish()
                .usePassword().modifyPassword(mDeviceWrapper.getInfo().getDevice_user(), mPwdStr)
                .addListener(new OptionSessionCallback() {
                    @Override
                    public void onSessionListener(MonitorDevice monitorDevice, int resultCode, int optionCode, int identify) {
                        // A result code of 0 means the device accepted the change, and only then
                        // is the server record updated; any other code is reported as a failure.
                        if (resultCode == 0) {
                            modifyServerPassword();
                        } else {
                            // The callback's thread is not assumed to be the main one, so the
                            // failure handling is posted to the main-thread handler before it
                            // touches dialogs or toasts.
                            mHandler.post(new Runnable() {
                                @Override
                                public void run() {
                                    if (isFinishing()) return;
                                    // The toast and the reset of mIsModifying run only while the
                                    // loading dialog is still showing.
                                    if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
                                        mLoadingDialog.dismiss();
                                        Toast.makeText(DeviceModifyPasswordActivity.this, SrcStringManager.SRC_password_change_failure, Toast.LENGTH_SHORT).show();
                                        mIsModifying = false;
                                    }
                                }
                            });
                        }
                    }
                }).commit();
    }

    /**
     * 修改服务器上的设备密码
     */
    private void modifyServerPassword() {
        // Saves the new password to the server's device record using the cached access token; the
        // other fields are passed as null, -1 or 0, and the device's temporary flag is sent along.
        OpenAPIManager.getInstance().getDeviceController()
                .modifyDevice(UserCache.getInstance().getAccessToken(), mDeviceWrapper.getInfo().getDevice_id(), null, null, mPwdStr, null
                        , -1, 0, null, mDeviceWrapper.getInfo().isTemp(), BaseInfo.class, new JAResultListener<Integer, BaseInfo>() {
                    @Override
                    public void onResultBack(final Integer integer, BaseInfo object, IOException e) {

                    // The server answer is handled on the UI thread; it is ignored if the screen
                    // is closing or the change is no longer marked in progress.
                    runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (isFinishing()) return;
                                if (!mIsModifying) return;
                                if (mLoadingDialog != null) mLoadingDialog.dismiss();
                                // Result 1 means success; -2 shows the change-failure message; any
                                // other value, including a failed request, shows the network-error
                                // message, and both failure cases allow a new attempt.
                                if (integer == 1) {
                                    modifySuccess();
                                } else if (integer == -2) {
                                    AlertToast.makeText(DeviceModifyPasswordActivity.this, DeviceModifyPasswordActivity.this.getSourceString(SrcStringManager.SRC_password_change_failure), Toast.LENGTH_SHORT).show();
                                    mIsModifying = false;
                                } else {
                                    AlertToast.makeText(DeviceModifyPasswordActivity.this, DeviceModifyPasswordActivity.this.getSourceString(SrcStringManager.SRC_network_anomalies), Toast.LENGTH_SHORT).show();
                                    mIsModifying = false;
                                }
                            }
                        });
                    }
                });
    }

    private void modifySuccess() {
        AlertToast.makeText(this, getSourceString(SrcStringManager.SRC_password_reset_success), Toast.LENGTH_SHORT).show();
        // Goes to the main screen with from=2 and action=0; FLAG_ACTIVITY_CLEAR_TOP clears the
        // activities above an existing instance of that screen in the task.
        RouterUtil.build("/ModuleMain/X35MainActivity")
                .withInt("from", 2)
                .withInt("action", 0)
                .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                .navigation(this);
    }

    //返回时的确认弹窗
    private void showTipDialog() {
        // The confirm-leave dialog is built and wired once, then reused on later back presses.
        if (mSaveSettingDialog == null) {
            mSaveSettingDialog = new CommonTipDialog(this);
            mSaveSettingDialog.show();
            mSaveSettingDialog.mContentTv.setText(SrcStringManager.SRC_setting_tips);
            mSaveSettingDialog.mConfirmBtn.setTextColor(getResources().getColor(R.color.src_text_c1));
            mSaveSettingDialog.mConfirmBtn.setText(SrcStringManager.SRC_confirm);
            mSaveSettingDialog.mCancelBtn.setTextColor(getResources().getColor(R.color.src_text_c1));
            mSaveSettingDialog.mCancelBtn.setText(SrcStringManager.SRC_cancel);
            mSaveSettingDialog.setClickListener(new CommonTipDialog.ClickListener() {
                @Override
                public void confirm(View v) {
                    // Confirm closes the screen and drops the entered passwords; cancel and
                    // dismiss do nothing, so the user stays on the form.
                    finish();
                }

                @Override
                public void cancel(View v) {

                }

                @Override
                public void dismiss(boolean byBack) {

                }
            });
        }
        // Stops show from being called again on a dialog that is already visible, which covers the
        // first call, since creation already shows it.
        if (!mSaveSettingDialog.isShowing()) {
            mSaveSettingDialog.show();
        }
    }

    void onClickOldShow(ImageView view) {
        handleClickEye(mBinding.oldPwdEt, view);
    }

    void onClickNewShow(ImageView iv) {
        handleClickEye(mBinding.newPwdEt, iv);
    }

    void onClickConfirmShow(ImageView iv) {
        handleClickEye(mBinding.confirmPwdEt, iv);
    }

    /**
     * Switches a field between masked and plain text by checking whether it currently uses the
     * HideReturns (plain) method; any other method, including the initial masked one, counts as
     * hidden and is switched to plain.
     */
    private void handleClickEye(EditText targetEt, ImageView targetEyeIv) {
        if (targetEt.getTransformationMethod() == HideReturnsTransformationMethod.getInstance()) {
            targetEt.setTransformationMethod(PasswordTransformationMethod.getInstance());
            // Changing the transformation method can move the cursor, so it is put back at the end
            // of the text.
            targetEt.setSelection(targetEt.getText().length());
            targetEyeIv.setImageResource(HIDE_IMG);
        } else {
            targetEt.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            targetEt.setSelection(targetEt.getText().length());
            targetEyeIv.setImageResource(SHOW_IMG);
        }
    }

    /**
     * State for the network warning: the receiver, the last state shown (-1 until the first check,
     * then 0 for connected and 1 for disconnected), and one reused delayed-check runnable.
     */
    private NetworkChangeReceiver mNetworkChangeReceiver;
    private int mLastNetworkConnectedState = -1;
    private NetworkRunnable mNetworkRunnable;

    private class NetworkChangeReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent != null && "android.net.conn.CONNECTIVITY_CHANGE".equals(intent.getAction())) {
                Log.d(TAG, "Handle Network # NetworkChangeReceiver: ------>");
                if (mNetworkRunnable == null) {
                    mNetworkRunnable = new NetworkRunnable();
                }
                // Each broadcast posts the same runnable two seconds later, so a burst of
                // broadcasts leads to one check, because the run removes the other pending posts.
                mHandler.postDelayed(mNetworkRunnable, 2000);
            }
        }
    }

    private class NetworkRunnable implements Runnable {
        @Override
        public void run() {
            if (isFinishing()) return;
            // Removes any later copies of this runnable still queued from the same burst of
            // broadcasts.
            mHandler.removeCallbacks(this);
            boolean isNetworkConnected = NetworkUtil.isNetworkConnected(getApplicationContext());
            int isNetworkDisconnect = (isNetworkConnected ? 0 : 1);
            Log.d(TAG, "Handle Network # NetworkRunnable: ------>" + isNetworkConnected);
            // The UI changes only when the state differs from the last one shown; since -1 never
            // matches 0 or 1, the first check always updates the warning bar.
            if (mLastNetworkConnectedState == isNetworkDisconnect) return;
            mLastNetworkConnectedState = isNetworkDisconnect;
            Log.d(TAG, "Handle Network # change UI: ------>");
            if (isNetworkConnected) {
                mBinding.alertLl.setVisibility(View.GONE);
            } else {
                mBinding.alertLl.setVisibility(View.VISIBLE);
                mBinding.alertTitleTv.setText(getSourceString(SrcStringManager.SRC_myDevice_networkAlert));
            }
        }
    }

}
