/*
 * Adds one device found on the local network by IP to the account. initData builds an IPSetupInfo
 * from the IPDeviceInfo intent extra and asks for a device name. After naming, the ODM password
 * setting may ask for a new device password. That password change is sent through RemoteHelper,
 * answered by a local broadcast and guarded by a 15-second timer. execIPProcess then runs the
 * local task chain, or calls addDeviceWithType on the server. The IP format and existence check
 * tasks are handled here; their failures map to toasts and close the activity.
 */
package com.dalvafen.device.activity.server;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.app.jagles.helper.remote.RemoteHelper;
import com.dalvafen.device.activity.base.Add2ServerActivity;
import com.dalvafen.device.databinding.DeviceActivtyConfirmScanDeviceBinding;
import com.dalvafen.device.dev.DeviceSetupTag;
import com.dalvafen.device.dev.DeviceSetupType;
import com.dalvafen.device.dev.PasswordSetupType;
import com.dalvafen.device.dialog.SetDeviceNameDialog;
import com.dalvafen.device.dialog.SetDevicePwdDialog;
import com.dalvafen.device.pojo.DeviceSetupInfo;
import com.dalvafen.device.pojo.IPSetupInfo;
import com.dalvafen.device.task.TaskExecParam;
import com.dalvafen.http.api.OpenAPIManager;
import com.dalvafen.http.api.base.BaseDeviceController;
import com.dalvafen.http.http.response.JAResultListener;
import com.dalvafen.http.pojo.base.BaseInfo;
import com.dalvafen.http.pojo.device.IPDeviceInfo;
import com.bravora.commonutils.cache.UserCache;
import com.bravora.commonutils.odm.JAAddDeviceKinds;
import com.bravora.modulesrc.SrcStringManager;

import java.io.IOException;

public class AddLocalIPDeviceActivity extends Add2ServerActivity<DeviceActivtyConfirmScanDeviceBinding> {

    /**
     * The dialogs are created on first use and reused; the timer and receiver are created on the
     * first password confirm. All four are released in onDestroy.
     */
    private SetDeviceNameDialog mNameDialog;
    private SetDevicePwdDialog mSetPwdDialog;
    private TimeOutTimer mTimer;
    private ModifyDeviceReceiver mReceiver;

    @Override
    protected void init() {
        super.init();
        // The IP setup type selects the task chain that doFirstTask and doNextTask walk through.
        initTask(DeviceSetupType.IP);
        initTimerHandler();
        initData();
        mBinding.nothingV.setVisibility(View.VISIBLE);
        mShowCover = true;
    }

    @Override
    protected DeviceActivtyConfirmScanDeviceBinding bindView() {
        return DeviceActivtyConfirmScanDeviceBinding.inflate(getLayoutInflater());
    }

    @Override
    protected void onDestroy() {
        // Dialogs, timer and receiver are torn down before super.onDestroy, so a late timeout or
        // broadcast does not act on a destroyed activity.
        if (mNameDialog != null) {
            if (mNameDialog.isShowing()) {
                mNameDialog.dismiss();
            }
            mNameDialog = null;
        }
        if (mSetPwdDialog != null) {
            if (mSetPwdDialog.isShowing()) {
                mSetPwdDialog.dismiss();
            }
            mSetPwdDialog = null;
        }
        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
        }
        if (mReceiver != null) {
            LocalBroadcastManager.getInstance(this).unregisterReceiver(mReceiver);
            mReceiver = null;
        }
        super.onDestroy();
    }

    private void initData() {
        mSetupInfo = new IPSetupInfo();
        // The intent must carry an IPDeviceInfo under intent_setup_info; its getEseeid value is
        // stored as the IP address.
        IPDeviceInfo ipDeviceInfo = (IPDeviceInfo) getIntent().getSerializableExtra("intent_setup_info");
        IPSetupInfo ipSetupInfo = (IPSetupInfo) mSetupInfo;
        ipSetupInfo.setIpAddr(ipDeviceInfo.getEseeid());
        ipSetupInfo.setPort(ipDeviceInfo.getPort());
        ipSetupInfo.setDeviceUser(ipDeviceInfo.getUser());
        ipSetupInfo.setDevicePassword(ipDeviceInfo.getPwd());
        ipSetupInfo.setChannelCount(ipDeviceInfo.getChannel_count());
        ipSetupInfo.setDeviceType(ipDeviceInfo.getDevicetype());
        // The connection is flagged as pre-connected before any task runs.
        mSetupInfo.getConnectHelper().setPreConnected(true);
        // The whole flow starts from the name dialog; nothing else runs until the user commits a
        // name.
        showNameDialog();
    }

    private void showNameDialog() {
        if (mNameDialog == null) {
            mNameDialog = new SetDeviceNameDialog(this);
            mNameDialog.setOnClickCommitListener(new SetDeviceNameDialog.OnClickCommitListener() {
                @Override
                public void OnCommit(String deviceNick) {
                    ((IPSetupInfo) mSetupInfo).setDeviceNick(deviceNick);
                    showLoading();
                    // A device that already has a password skips the password step and goes
                    // straight to adding.
                    if (!TextUtils.isEmpty(mSetupInfo.getDevicePassword())) {
                        mIsFinish = false;
                        execIPProcess();
                    } else {
                        // Only an index inside the enum's range overrides the static
                        // passwordSetupType; a null config or an out-of-range index keeps the
                        // current value.
                        JAAddDeviceKinds addDeviceKinds = mODMManager.getJaAddDeviceKinds();
                        if (addDeviceKinds != null) {
                            int index = addDeviceKinds.getPasswordConfigWay();
                            if (0 <= index && index < PasswordSetupType.values().length) {
                                DeviceSetupInfo.passwordSetupType = PasswordSetupType.values()[index];
                            }
                        }

                        // USER_INPUT shows the password dialog with a cancel button,
                        // FORCE_USER_INPUT hides it, and any other type adds without a password
                        // step.
                        if (DeviceSetupInfo.passwordSetupType == PasswordSetupType.USER_INPUT
                                || DeviceSetupInfo.passwordSetupType == PasswordSetupType.FORCE_USER_INPUT) {
                            showSetPwdDialog(DeviceSetupInfo.passwordSetupType == PasswordSetupType.USER_INPUT);
                        } else {
                            mIsFinish = false;
                            execIPProcess();
                        }
                    }
                }
            });
        }
        mNameDialog.show();
        // Dim amount 0 leaves the background undimmed behind the dialog.
        mNameDialog.setDim(0f);
        mNameDialog.setDefaultName(DeviceSetupInfo.defaultNick);
        if (mSetupInfo != null) {
            String subTitle = null;
            // The IP address is formatted into the subtitle; if the cast or formatting throws, the
            // unformatted string is used.
            try {
                IPSetupInfo ipSetupInfo = (IPSetupInfo) mSetupInfo;
                subTitle = String.format(getSourceString(SrcStringManager.SRC_adddevice_give_device_name), ipSetupInfo.getIpAddr());
            } catch (Exception e) {
                subTitle = getSourceString(SrcStringManager.SRC_adddevice_give_device_name);
            }
            mNameDialog.setSubTitle(subTitle);
        }
    }

    /**
     * @param ableCancel 是否允许取消
     */
    private void showSetPwdDialog(boolean ableCancel) {
        if (null == mSetPwdDialog) {
            mSetPwdDialog = new SetDevicePwdDialog(this);
            mSetPwdDialog.setOnClickBtnListener(new SetDevicePwdDialog.OnClickBtnListener() {
                @Override
                public void OnClickCancel() {
                    // Cancel continues adding with the existing password.
                    mIsFinish = false;
                    execIPProcess();
                }

                @Override
                public void OnClickConfirm(String data) {
                    if (!TextUtils.isEmpty(data)) {
                        // The receiver is registered only once, for the remote result action,
                        // however often confirm is pressed.
                        if (null == mReceiver) {
                            mReceiver = new ModifyDeviceReceiver();
                            IntentFilter filter = new IntentFilter();
                            filter.addAction("ja_result_remote_data");
                            LocalBroadcastManager.getInstance(AddLocalIPDeviceActivity.this)
                                    .registerReceiver(mReceiver, filter);
                        }
                        // The loading indicator stays up while the password change waits for a
                        // broadcast reply or the timeout.
                        showLoading(false);
                        if (mTimer == null) {
                            // 15000 ms total with 5000 ms ticks; the ticks do nothing, so only the
                            // final timeout matters.
                            mTimer = new TimeOutTimer(15 * 1000, 5000);
                        }
                        // The current password goes out as the old credential before
                        // setDevicePassword stores the new one, so this order must stay.
                        RemoteHelper.modifyDevicePwd(mSetupInfo.getConnectId(), 0, "",
                                mSetupInfo.getDeviceUser(), mSetupInfo.getDevicePassword(), "", data);
                        mSetupInfo.setDevicePassword(data);
                        mTimer.start();
                    } else {
                        // An empty entry adds the device without changing its password.
                        mIsFinish = false;
                        execIPProcess();
                    }
                }
            });
        }
        mSetPwdDialog.show();
        Window window = mSetPwdDialog.getWindow();
        if (null != window) {
            window.setDimAmount(0f);
        }
        if (!ableCancel) {
            mSetPwdDialog.hideCancelButton();
        }
    }

    private void execIPProcess() {

        // In local API mode the task chain runs instead of the server request.
        if (DeviceSetupInfo.isLocalAPI) {
            doFirstTask();
            return;
        }

        IPSetupInfo ipSetupInfo = (IPSetupInfo) mSetupInfo;

        BaseDeviceController controller = OpenAPIManager.getInstance().getDeviceController();
        // The device is identified to the server as "host:port" built from the setup info.
        controller.addDeviceWithType(
                mAccessToken,
                ipSetupInfo.getIpAddr() + ":" + ipSetupInfo.getPort(),
                null,
                ipSetupInfo.getDeviceUser(),
                ipSetupInfo.getDevicePassword(),
                ipSetupInfo.getDeviceNick(),
                ipSetupInfo.getDeviceType(),
                ipSetupInfo.getChannelCount(),
                null,
                null,
                0,
                null,
                true,
                UserCache.getInstance().getUserName(),
                BaseInfo.class,
                new JAResultListener<Integer, BaseInfo>() {
                    @Override
                    public void onResultBack(final Integer errorCode, BaseInfo data, IOException exception) {
                        // The result is posted with no delay to the timer handler. Error code 1
                        // finishes the task; any other code shows a failure toast and closes the
                        // page.
                        postTimerRunnable(new Runnable() {
                            @Override
                            public void run() {
                                if (1 == errorCode) {
                                    onTaskFinish();
                                } else {
                                    dismissLoading();
                                    showToast(SrcStringManager.SRC_addDevice_add_failure, Gravity.CENTER);
                                    finish();
                                }
                            }
                        }, 0);
                    }
                });
    }

    @Override
    public void onTaskChanged(DeviceSetupTag tag, Object obj, boolean isSuccess) {
        switch (tag) {
            case CHECK_IP_FORMAT:
                // The format check returns the setup info it validated, and that object replaces
                // the current one before the next task.
                mSetupInfo = (DeviceSetupInfo) obj;
                if (isSuccess) {
                    doNextTask();
                }
                // A failed check does nothing here; its error arrives through onTaskError.
                break;
            case CHECK_IP_EXIST:
                if (isSuccess) {
                    doNextTask();
                }
                break;

            default:
                super.onTaskChanged(tag, obj, isSuccess);
                break;
        }
    }

    @Override
    public void onTaskError(DeviceSetupTag tag, Object errorObj) {
        switch (tag) {
            case CHECK_IP_FORMAT:
            case CHECK_IP_EXIST:
                // Both IP checks hide loading and route the error to the error handler, which
                // closes the activity.
                dismissLoading();
                handleError(errorObj);
                break;

            default:
                super.onTaskError(tag, errorObj);
                break;
        }
    }

    @Override
    protected void getTaskParam(DeviceSetupTag tag, TaskExecParam param) {
        switch (tag) {
            case CHECK_IP_FORMAT:
            case CHECK_IP_EXIST:
                // Both IP checks get the setup info and edit mode; SET_PRIVATE_INFO also gets the
                // access token first.
                param.objects = new Object[2];
                param.objects[0] = mSetupInfo;
                param.objects[1] = mEditMode;
                break;
            case SET_PRIVATE_INFO:
                param.objects = new Object[3];
                param.objects[0] = mAccessToken;
                param.objects[1] = mSetupInfo;
                param.objects[2] = mEditMode;
                break;
            default:
                super.getTaskParam(tag, param);
                break;
        }
    }

    @Override
    protected boolean handleError(int error, BaseInfo info) {
        // Each negative code is mapped to the message named in its case; unknown codes go to the
        // parent handler.
        switch (error) {
            case -10:
            case -11:
                showToast(SrcStringManager.SRC_addDevice_IP_formatFail, 0);
                break;
            case -8:
            case -9:
                showToast(SrcStringManager.SRC_addDevice_userName_error, 0);
                break;
            case -12:
                showToast(SrcStringManager.SRC_port_number_error, 0);
                break;
            case -7:
                showToast(SrcStringManager.SRC_login_password_without_special_charcters, 0);
                break;
            case -21:
                showToast(SrcStringManager.SRC_login_password_contains_unsupportrd_character, 0);
                break;
            case -13:
                showToast(SrcStringManager.SRC_addDevice_IP_existed, 0);
                // When the IP already exists, RESULT_OK is still set for the calling activity.
                setResult(RESULT_OK);
                break;
            case -6:
                showToast(SrcStringManager.SRC_password_tips_length, 0);
                break;
            default:
                super.handleError(error, info);
                break;
        }
        // Every branch, including the default one, ends by finishing the activity, and the error
        // always counts as handled.
        postTimerRunnable(new Runnable() {
            @Override
            public void run() {
                finish();
            }
        }, 0);
        return true;
    }

    /**
     * 设置设备密码超时定时器
     */
    private class TimeOutTimer extends CountDownTimer {

        public TimeOutTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            showToast(SrcStringManager.SRC_addDevice_settingFail_timeOut);
            postTimerRunnable(new Runnable() {
                @Override
                public void run() {
                    finish();
                }
            }, 500);
        }

        @Override
        public void onTick(long millisUntilFinished) {
        }
    }

    /**
     * 修改设备密码返回状态查询接口
     */
    private class ModifyDeviceReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            Bundle extras = intent.getExtras();
            // Only remote-result broadcasts with extras count, and only when this device's connect
            // id contains the reported device key.
            if ("ja_result_remote_data".equals(intent.getAction())
                    && extras != null) {
                String remoteStr = extras.getString("ja_key_remote_device");
                if (null != mSetupInfo
                        && !TextUtils.isEmpty(remoteStr)
                        && (((IPSetupInfo) mSetupInfo).getConnectId().contains(remoteStr))) {
                    handleRemote(extras.getString("ja_key_remote_message"));
                }
            }
        }
    }

    /**
     * A message counts as the password reply only if it contains an "option" key; other remote
     * messages are ignored and the timer keeps running.
     */
    private void handleRemote(String data) {
        if (TextUtils.isEmpty(data)) {
            return;
        }
        if (data.contains("\"option\"")) {
            // A reply stops the timeout so it cannot close the page after the reply arrives.
            if (mTimer != null) {
                mTimer.cancel();
            }

            // A reply containing "failed" shows a toast and closes the page after 500 ms; any
            // other reply continues adding with the new password.
            if (data.contains("\"failed\"")) {
                showToast(SrcStringManager.SRC_password_change_failure);
                postTimerRunnable(new Runnable() {
                    @Override
                    public void run() {
                        finish();
                    }
                }, 500);
            } else {
                mIsFinish = false;
                execIPProcess();
            }
        }
    }
}
