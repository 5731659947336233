/*
 * Connects to a device over the wired path, then asks it for its Wi-Fi networks, as a variant of
 * the parent Wi-Fi setup screen. connectDevice starts the connect task on resume and in execTask,
 * and every update from that task schedules the list fetch. The device's list is shown only when
 * location permission is missing or GPS is off. Timeouts and failures reuse one alert with retry
 * or exit. An authentication failure opens a password prompt once and closes the screen the next
 * time. When DisplayUtil.USE_UNION_ENTRANCE is set, showLoading gets false and alerts cannot be
 * closed by back or an outside touch.
 */
package com.dalvafen.device.activity;

import android.text.TextUtils;
import android.view.View;

import com.dalvafen.device.R;
import com.dalvafen.device.dev.DeviceSetupTag;
import com.dalvafen.device.dialog.InputAlertDialog;
import com.dalvafen.device.task.base.BaseTask;
import com.dalvafen.device.task.dev.TaskConnectDevice;
import com.dalvafen.device.task.wifi.TaskGetWifiFromDeviceViaVcon;
import com.bravora.commonutils.dialog.AlertDialog;
import com.bravora.commonutils.dialog.CommonDialog;
import com.bravora.commonutils.utils.DisplayUtil;
import com.bravora.commonutils.weight.JAToast;
import com.bravora.modulesrc.SrcStringManager;

import java.util.List;

public class SelectWifiViaWiredV2Activity extends ConnectWifiActivityV2 {

    private static final String TAG = "SelectWifiViaWired";

    private BaseTask mConnectTask;
    private BaseTask mGetWifiTask;

    private AlertDialog mAlertDialog;
    private InputAlertDialog mInputDialog;

    /**
     * One-shot flag: true until the first password prompt, after which any further authentication
     * failure ends the screen.
     */
    private boolean mAuthFailedTips = true;

    @Override
    protected void init() {
        super.init();

        initData();
    }

    @Override
    protected void onResume() {
        super.onResume();

        connectDevice();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        mConnectTask.requestStop();
        mConnectTask.release();
        mGetWifiTask.requestStop();
        mGetWifiTask.release();
    }

    private void initData() {
        mConnectTask = new TaskConnectDevice(this, DeviceSetupTag.CONNECT_DEVICE_2,
                10000);
        mConnectTask.setCallback(this);
        ((TaskConnectDevice) mConnectTask).setAuthFailedCount(1);

        // This task reports under the GET_DEVICE_INFO tag, so the callbacks below treat that tag
        // as the Wi-Fi list fetch.
        mGetWifiTask = new TaskGetWifiFromDeviceViaVcon(this, DeviceSetupTag.GET_DEVICE_INFO,
                6000);
        mGetWifiTask.setCallback(this);
    }

    @Override
    protected void execTask() {
        super.execTask();

        connectDevice();
    }

    private void connectDevice() {
        // Starts only when the phone's Wi-Fi is on, no attempt is running and the connect helper
        // is not already pre-connected, so repeated resumes do not stack attempts.
        if (mWifiManager.isWifiEnabled() && !mConnectTask.isRunning() &&
                !mSetupInfo.getConnectHelper().isPreConnected()) {
            showLoading(!DisplayUtil.USE_UNION_ENTRANCE);
            mConnectTask.exec(0L, mSetupInfo);
        }
    }

    @Override
    public boolean onTaskTimeout(final DeviceSetupTag tag, Object params, long execTime) {
        boolean handled = false;

        switch (tag) {
            case CONNECT_DEVICE_2:
            case GET_DEVICE_INFO:
                // CONNECT_DEVICE_2 is handled on its first timeout, but GET_DEVICE_INFO only once
                // execTime reaches 20000. For example, a list fetch timing out at 12000 returns
                // false and shows nothing, while one at 20000 dismisses loading and shows the
                // retry alert.
                if (tag != DeviceSetupTag.GET_DEVICE_INFO || execTime >= 20000L) {
                    dismissLoading();
                    handled = true;

                    showAlertDialog(SrcStringManager.SRC_adddevice_Wireless_add_connect_failed, false,
                            new AlertDialog.OnAlertDialogClickListener() {
                                @Override
                                public void onAlertDialogClick(View v) {
                                    if (v.getId() == CommonDialog.POSITIVE_ID) {
                                        showLoading(!DisplayUtil.USE_UNION_ENTRANCE);
                                        // tag is captured as final, so the retry reruns whichever
                                        // task timed out.
                                        if (tag == DeviceSetupTag.CONNECT_DEVICE_2) {
                                            mConnectTask.exec(0L, mSetupInfo);
                                        } else {
                                            mGetWifiTask.exec(0L, mSetupInfo);
                                        }
                                    } else {
                                        finish();
                                    }
                                }
                            }, !DisplayUtil.USE_UNION_ENTRANCE);
                }
                break;
            default:
                handled = super.onTaskTimeout(tag, params, execTime);
                break;
        }

        return handled;
    }

    @Override
    public void onTaskChanged(DeviceSetupTag tag, Object result, final boolean finish) {
        switch (tag) {
            case GET_DEVICE_INFO:
                dismissLoading();
                // A null result is treated as the device not supporting this flow. It gets a
                // single-button alert, and any click finishes the screen.
                if (result != null) {
                    if (mNoLocationPermission || mGPSDisabled) {// 没有定位权限或者没启用GPS时，使用设备返回的wifi列表
                        updateDevWifiList((List) result);
                    }
                } else {
                    showAlertDialog(SrcStringManager.SRC_adddevice_Wireless_add_not_support, true,
                            new AlertDialog.OnAlertDialogClickListener() {
                                @Override
                                public void onAlertDialogClick(View v) {
                                    finish();
                                }
                            }, !DisplayUtil.USE_UNION_ENTRANCE);
                }
                break;
            case CONNECT_DEVICE_2:
                // Runs for every connect update, whatever finish says, and queues the list fetch
                // through postTimerRunnable with no delay instead of calling it directly.
                postTimerRunnable(new Runnable() {
                    @Override
                    public void run() {
                        mGetWifiTask.exec(0L, mSetupInfo);
                    }
                }, 0L);
                break;
            default:
                super.onTaskChanged(tag, result, finish);
                break;
        }
    }

    @Override
    public void onTaskError(DeviceSetupTag tag, Object errorCode) {
        switch (tag) {
            case CONNECT_DEVICE_2:
                dismissLoading();
                // A null errorCode only hides the loading view, and no dialog is shown.
                if (errorCode != null) {
                    if ((int) errorCode == -24) {// 认证密码错误
                        showInputDevicePassword();
                    } else {
                        showAlertDialog(SrcStringManager.SRC_adddevice_Wireless_add_connect_failed, false,
                                new AlertDialog.OnAlertDialogClickListener() {
                                    @Override
                                    public void onAlertDialogClick(View v) {
                                        if (v.getId() == CommonDialog.POSITIVE_ID) {
                                            showLoading(!DisplayUtil.USE_UNION_ENTRANCE);
                                            mConnectTask.exec(0L, mSetupInfo);
                                        } else {
                                            finish();
                                        }
                                    }
                                }, !DisplayUtil.USE_UNION_ENTRANCE);
                    }
                }
                break;
            case GET_DEVICE_INFO:
                // A failed list fetch is also handled as a password problem, so it shares the
                // one-shot prompt with error -24.
                dismissLoading();
                showInputDevicePassword();
                break;
            case SCAN_AP_DEVICE:
                // -3 and -2 only set the flags that onTaskChanged checks before showing the
                // device's own list. Other codes go to the parent.
                switch ((int) errorCode) {
                    case -3:
                        mGPSDisabled = true;
                        break;
                    case -2:
                        mNoLocationPermission = true;
                        break;
                    default:
                        super.onTaskError(tag, errorCode);
                        break;
                }
                break;
            default:
                super.onTaskError(tag, errorCode);
                break;
        }
    }

    private void showInputDevicePassword() {
        // The first call opens the password dialog. Any later call, such as a second -24 after the
        // entered password is tried, shows a toast and finishes.
        if (mAuthFailedTips) {
            showInputDialog();
            mAuthFailedTips = false;
        } else {
            JAToast.show(SelectWifiViaWiredV2Activity.this, SrcStringManager.SRC_devicelist_device_password_error);
            finish();
        }
    }

    private void showInputDialog() {
        if (mInputDialog == null) {
            InputAlertDialog.OnDialogClickedListener inputDialogListener = new InputAlertDialog.OnDialogClickedListener() {
                @Override
                public boolean onDialogClicked(View v) {
                    if (v.getId() == CommonDialog.POSITIVE_ID) {
                        // An empty field is sent as an empty password rather than skipped, and the
                        // connect task is then rerun with it.
                        String password = TextUtils.isEmpty(mInputDialog.getEditText()) ?
                                "" : mInputDialog.getEditText();

                        mSetupInfo.setDevicePassword(password);
                        mConnectTask.exec(0L, mSetupInfo);

                        showLoading(!DisplayUtil.USE_UNION_ENTRANCE);
                    } else if (v.getId() == CommonDialog.NEGATIVE_ID) {
                        finish();
                    }
                    return true;
                }
            };

            mInputDialog = new InputAlertDialog(this);
            mInputDialog.setOnClickListener(inputDialogListener);
            // Neither back nor an outside touch closes it, so the user must confirm or cancel, and
            // cancel finishes the screen.
            mInputDialog.setCancelable(false);
            mInputDialog.setCanceledOnTouchOutside(false);
            // Shown before the title, hint and buttons are set, and built only once; later calls
            // just reshow it.
            mInputDialog.show();
            mInputDialog.setTitle(SrcStringManager.SRC_adddevice_Wireless_add_mode_wired_device_password);
            mInputDialog.setEditHint(SrcStringManager.SRC_enter_your_password);
            mInputDialog.setNegativeButton(SrcStringManager.SRC_cancel,
                    getResources().getColor(R.color.common_utils_black_20_transparent));
            mInputDialog.setPositiveButton(SrcStringManager.SRC_confirm,
                    getResources().getColor(R.color.src_c1));
            mInputDialog.setEditMaxLine(1);
        }

        if (!mInputDialog.isShowing()) {
            mInputDialog.show();
        }
    }

    // 显示提示弹窗
    private void showAlertDialog(int tipId, boolean singleBtn,
                                 AlertDialog.OnAlertDialogClickListener listener, boolean canTouchClose) {
        // Same lazy single-dialog pattern as the password prompt. Cancelable and touch-outside are
        // reapplied on every call because one dialog is reused across different alerts.
        if (mAlertDialog == null) {
            mAlertDialog = new AlertDialog(this);
            mAlertDialog.show();

            mAlertDialog.cancelBtn.setText(SrcStringManager.SRC_cancel);
            mAlertDialog.confirmBtn.setText(SrcStringManager.SRC_confirm);
        }

        mAlertDialog.setCancelable(canTouchClose);
        mAlertDialog.setCanceledOnTouchOutside(canTouchClose);

        mAlertDialog.contentTv.setText(tipId);
        mAlertDialog.setOnAlertDialogClickListener(listener);
        mAlertDialog.cancelBtn.setVisibility(singleBtn ? View.GONE : View.VISIBLE);

        if (!mAlertDialog.isShowing()) {
            mAlertDialog.show();
        }
    }

}
