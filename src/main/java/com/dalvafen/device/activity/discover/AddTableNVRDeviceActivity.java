/*
 * Lists table-type NVR devices found by a LAN scan and connects to the one the user picks. Scan
 * results arrive in onTaskChanged under SEARCH_DEVICE_2, and only responses whose device type
 * matches TABLENVR are added to the list. A click builds a DeviceSetupInfo. In FORCE_RANDOM
 * password mode it goes straight to ConnectDeviceActivity; otherwise the connect task runs behind
 * a loading view. When the connect task reports an authentication failure, the screen alternates
 * between a password dialog and an error toast. Confirming the dialog reruns the connect task with
 * the typed password on the same DeviceSetupInfo.
 */
package com.dalvafen.device.activity.discover;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.dalvafen.device.R;
import com.dalvafen.device.activity.connect.ConnectDeviceActivity;
import com.dalvafen.device.dev.DeviceSetupTag;
import com.dalvafen.device.dev.DeviceSetupType;
import com.dalvafen.device.dev.DeviceType;
import com.dalvafen.device.dev.PasswordSetupType;
import com.dalvafen.device.dialog.InputAlertDialog;
import com.dalvafen.device.log.collector.AddDeviceLog;
import com.dalvafen.device.log.collector.AddDeviceLogCollector;
import com.dalvafen.device.pojo.DeviceSetupInfo;
import com.dalvafen.device.pojo.LanDeviceInfo;
import com.dalvafen.device.pojo.NVRResponseInfo;
import com.dalvafen.device.task.base.BaseTask;
import com.dalvafen.device.task.dev.TaskConnectDevice;
import com.dalvafen.device.task.wifi.TaskScanLanDevice;
import com.bravora.commonutils.dialog.CommonDialog;
import com.bravora.modulesrc.SrcStringManager;

/**
 * 添加桌面类型的NVR
 */

public class AddTableNVRDeviceActivity extends AddCommonDeviceActivity implements InputAlertDialog.OnDialogClickedListener {

    /**
     * mLanNVRTask reports under SEARCH_DEVICE_2 and mConnectTask under CONNECT_DEVICE_1. Both are
     * created in initData and released in onDestroy.
     */
    private BaseTask mConnectTask, mLanNVRTask;
    private InputAlertDialog mInputDialog;
    /**
     * Stays null until the first item click. onDialogClicked checks for null before reusing it for
     * a password retry.
     */
    private DeviceSetupInfo mSetupInfo;

    /**
     * When true, the next -24 error opens the password dialog; when false, it shows a toast.
     * Cancelling the dialog or pressing its negative button resets it to true.
     */
    private boolean mAuthFailedTips = true;

    @Override
    protected void init() {
        super.init();

        initData();
    }

    private void initData() {
        // These tags must match the ones onTaskChanged and onTaskError switch on, or results from
        // these tasks go to the parent class.
        mLanNVRTask = new TaskScanLanDevice(this, DeviceSetupTag.SEARCH_DEVICE_2, 0);
        mConnectTask = new TaskConnectDevice(this, DeviceSetupTag.CONNECT_DEVICE_1, 10000);
        ((TaskConnectDevice) mConnectTask).setAuthFailedCount(2);

        // Results and errors from both tasks come back to this activity's onTaskChanged and
        // onTaskError.
        mLanNVRTask.setCallback(this);
        mConnectTask.setCallback(this);
    }

    @Override
    protected void recordAddType() {
        // type(3) is applied to the restored collector, or to a new AddDeviceLog when restore()
        // returns null.
        AddDeviceLogCollector collector = AddDeviceLogCollector.restore();
        (collector == null ? new AddDeviceLog() : collector).type(3);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mLanNVRTask.release();
        mConnectTask.release();
    }

    @Override
    protected void execTask() {
        // Starts only the LAN scan. The connect task runs later, after an item is clicked.
        mLanNVRTask.exec(1000l, null, false, false, true);
    }

    @Override
    protected void stopTask() {
        // Stops both tasks, including a connection attempt that may still be in progress.
        mLanNVRTask.requestStop();
        mConnectTask.requestStop();
    }

    @Override
    public void onDeviceItemClicked(View view, String eseeId, Object obj, boolean enable) {
        // The list items are LanDeviceInfo objects built in onTaskChanged by
        // convertToLanDeviceInfo, which is why this cast holds.
        LanDeviceInfo deviceInfo = (LanDeviceInfo) obj;

        mSetupInfo = new DeviceSetupInfo();
        mSetupInfo.setEseeId(eseeId);
        mSetupInfo.setChannelCount(deviceInfo.getChannelCount());
        mSetupInfo.setDeviceType(deviceInfo.getDeviceType());
        mSetupInfo.setDeviceId(deviceInfo.getDeviceID());
        mSetupInfo.setTutkIdWritten(deviceInfo.getUID());
        mSetupInfo.setCorseeVersion(deviceInfo.getVersion());
        mSetupInfo.setType(DeviceSetupType.TABLENVR);
        // The serial ID is "JAT" followed by the device ID; for example, device ID "123" gives
        // "JAT123".
        mSetupInfo.setSerialId("JAT" + deviceInfo.getDeviceID());

        // passwordSetupType is static on DeviceSetupInfo. In FORCE_RANDOM mode no connection or
        // password check happens on this screen.
        if (DeviceSetupInfo.passwordSetupType == PasswordSetupType.FORCE_RANDOM) {
            Intent intent = new Intent(this, ConnectDeviceActivity.class);
            intent.putExtra("INTENT_SETUP_INFO", mSetupInfo);

            startActivity(intent);
        } else {
            if (null != mConnectTask) {
                // Stops an attempt that is still running, so only the most recently clicked device
                // is being connected.
                if (mConnectTask.isRunning()) {
                    mConnectTask.requestStop();
                }
                mConnectTask.exec(0, mSetupInfo);
            }
            // If the user dismisses the loading view, onLoadingDismiss stops the connect task.
            showLoading();
        }
    }

    @Override
    public void onTaskChanged(DeviceSetupTag tag, Object data, boolean finish) {
        if (tag == DeviceSetupTag.SEARCH_DEVICE_2) {
            try {
                // A response that is not an NVRResponseInfo, or one with a null device type,
                // throws here. The exception is caught below, so one bad response does not end the
                // scan handling.
                NVRResponseInfo info = (NVRResponseInfo) data;
                if (info.getDeviceType().equals(DeviceType.TABLENVR.getName())) {
                    LanDeviceInfo deviceInfo = convertToLanDeviceInfo(data);
                    mAdapter.addData(deviceInfo);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (tag == DeviceSetupTag.CONNECT_DEVICE_1) {
            // On success, `data` is the DeviceSetupInfo that is passed on.
            dismissLoading();
            Intent intent = new Intent(this, ConnectDeviceActivity.class);
            intent.putExtra("INTENT_SETUP_INFO", (DeviceSetupInfo) data);

            startActivity(intent);
        } else {
            // Any other tag is left to the parent class.
            super.onTaskChanged(tag, data, finish);
        }
    }

    @Override
    public void onTaskError(DeviceSetupTag tag, Object data) {
        switch (tag) {
            case SEARCH_DEVICE_2:
                // Any scan error is treated as having no Wi-Fi.
                showNoWifiDialog();
                break;
            case CONNECT_DEVICE_1:
                dismissLoading();
                // data is expected to be an Integer error code. Codes other than -24 only dismiss
                // the loading view.
                int errCode = (Integer) data;
                switch (errCode) {
                    case -24:// 连接设备身份验证失败
                        // 交替弹出密码输入框与密码错误提示
                        if (mAuthFailedTips) {
                            // Successive failures alternate: the first -24 shows the dialog, the
                            // second a toast, the third the dialog again.
                            showInputDialog();
                        } else {
                            showToast(SrcStringManager.SRC_addDevice_connectionFail_passwordError);
                        }
                        mAuthFailedTips = !mAuthFailedTips;
                        break;
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected void onLoadingDismiss() {
        super.onLoadingDismiss();

        // Closing the loading view counts as cancelling the connection.
        if (null != mConnectTask && mConnectTask.isRunning()) {
            mConnectTask.requestStop();
        }
    }

    private void showInputDialog() {
        // The dialog is built once and then reused. Its cancel listener resets mAuthFailedTips so
        // the next failure opens the dialog again.
        if (mInputDialog == null) {
            mInputDialog = new InputAlertDialog(this);
            mInputDialog.setOnClickListener(this);
            mInputDialog.setCancelable(false);
            mInputDialog.setCanceledOnTouchOutside(true);
            mInputDialog.setOnCancelListener(dialog -> mAuthFailedTips = true);
            mInputDialog.show();
            mInputDialog.setTitle(SrcStringManager.SRC_adddevice_Wireless_add_mode_wired_device_password);
            mInputDialog.setEditHint(SrcStringManager.SRC_enter_your_password);
            mInputDialog.setNegativeButton(SrcStringManager.SRC_cancel, getResources().getColor(R.color.common_utils_black_20_transparent));
            mInputDialog.setPositiveButton(SrcStringManager.SRC_confirm, getResources().getColor(R.color.src_c1));
            mInputDialog.setEditMaxLine(1);
        }
        // Later calls only re-show the existing dialog if it is hidden.
        if (!mInputDialog.isShowing()) {
            mInputDialog.show();
        }
    }

    private void dismissInputDialog() {
        if (mInputDialog != null && mInputDialog.isShowing())
            mInputDialog.dismiss();
    }

    @Override
    public boolean onDialogClicked(View view) {
        // TextUtils.isEmpty is true for both null and "", so either case is stored as an empty
        // password.
        if (view.getId() == CommonDialog.POSITIVE_ID) {
            if (null != mSetupInfo && null != mConnectTask) {
                if (TextUtils.isEmpty(mInputDialog.getEditText())) {
                    mSetupInfo.setDevicePassword("");
                } else {
                    mSetupInfo.setDevicePassword(mInputDialog.getEditText());
                }
                // Retries the same device. mAuthFailedTips was set to false when the dialog
                // opened, so a second -24 now shows the toast instead.
                mConnectTask.exec(0, mSetupInfo);
            }
            dismissInputDialog();
            showLoading();
        } else if (view.getId() == CommonDialog.NEGATIVE_ID) {
            // Pressing the negative button abandons the attempt and resets the flag so the dialog
            // appears on the next failure.
            dismissLoading();
            mAuthFailedTips = true;
        }
        return true;
    }
}
