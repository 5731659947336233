/*
 * Runs a device-adding screen that scans for Bluetooth devices on top of the shared add flow of
 * its parent activity, and can fall back to a Wi-Fi prompt. A TaskScanBluetooth reports back
 * through this activity's task callbacks: found devices go into the list adapter, errors open a
 * Bluetooth or location dialog, and a scan timeout may slide in a prompt. Tapping the prompt sets
 * a flag exposed through the forceOpenWifi override, hides the prompt, and restarts the tasks once
 * the hide animation ends. Clicking a Bluetooth device fills a DeviceSetupInfo and opens the Wi-Fi
 * page.
 */
package com.dalvafen.device.activity.discover;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.content.Intent;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.provider.Settings;
import android.view.View;

import com.dalvafen.device.R;
import com.dalvafen.device.dev.DeviceSetupTag;
import com.dalvafen.device.dev.DeviceSetupType;
import com.dalvafen.device.dialog.AlertDialog;
import com.dalvafen.device.log.collector.AddDeviceLog;
import com.dalvafen.device.log.collector.AddDeviceLogCollector;
import com.dalvafen.device.pojo.DeviceSetupInfo;
import com.dalvafen.device.receiver.bluetooth.JABluetoothManager;
import com.dalvafen.device.task.base.BaseTask;
import com.dalvafen.device.task.bluetooth.TaskScanBluetooth;
import com.bravora.commonutils.utils.AnimatorUtil;
import com.bravora.commonutils.utils.GPSUtil;
import com.bravora.commonutils.utils.PermissionUtil;
import com.bravora.modulesrc.SrcStringManager;

public class AddBluetoothDeviceActivity extends AddCommonDeviceActivity {

    private static final String TAG = "MyTaskAddBluetooth";

    private BaseTask mBTTask;
    private ValueAnimator mAniAppear;
    private ValueAnimator mAniDisappear;

    /**
     * Set only in onPromptClicked and never cleared here; once true, timeouts no longer show the
     * prompt and null SCAN_AP_DEVICE updates reach the parent.
     */
    private boolean mForceOpenWifi;

    private AlertDialog mBluetoothDialog;

    @Override
    protected boolean forceOpenWifi() {
        return mForceOpenWifi;
    }

    @Override
    protected void init() {
        super.init();
        initData();
        initAnimator();
    }

    @Override
    protected void recordAddType() {
        // Reuses a restored collector if there is one, otherwise starts a new AddDeviceLog, then
        // records add type 1.
        AddDeviceLogCollector logCollector = AddDeviceLogCollector.restore();
        if (logCollector == null) {
            logCollector = new AddDeviceLog();
        }
        logCollector.type(1);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // mBTTask is created in init through initData, so this relies on init having run.
        mBTTask.release();
    }

    private void initData() {
        // The activity is both the context and the callback target, so scan results arrive in the
        // onTask methods below.
        mBTTask = new TaskScanBluetooth(this, DeviceSetupTag.SCAN_BT_DEVICE, 7000);
        mBTTask.setCallback(this);

        mCommonAddBinding.promptTv.setOnClickListener(v -> onPromptClicked());
    }

    private void initAnimator() {
        mCommonAddBinding.promptTv.setText(SrcStringManager.SRC_addDevcie_hot_add);
        // The animators are built in a posted runnable, so mAniAppear and mAniDisappear stay null
        // until it runs; both click and timeout handling need it to have run first.
        mCommonAddBinding.promptTv.post(new Runnable() {
            @Override
            public void run() {
                // The declared layout height is the target: the prompt grows from 0 to it, or
                // shrinks from it to 0, over 200 ms.
                int height = mCommonAddBinding.promptTv.getLayoutParams().height;

                mAniAppear = AnimatorUtil.getHeightTransactionAni(0, height, 200, mCommonAddBinding.promptTv);
                mAniAppear.addListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationStart(Animator animation) {
                        // Made visible at start so the growing height can be seen.
                        mCommonAddBinding.promptTv.setVisibility(View.VISIBLE);
                    }
                });

                mAniDisappear = AnimatorUtil.getHeightTransactionAni(height, 0, 200, mCommonAddBinding.promptTv);

                mAniDisappear.addListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        // After hiding, all tasks are stopped and started again so they pick up
                        // the forced Wi-Fi flag.
                        mCommonAddBinding.promptTv.setVisibility(View.GONE);

                        //强制打开wifi
                        stopTask();
                        doTask();
                    }
                });
            }
        });
    }

    void onPromptClicked() {
        mForceOpenWifi = true;

        // Cancels a half-run appear animation so the two animators do not drive the height at the
        // same time.
        if (mAniAppear.isRunning()) {
            mAniAppear.cancel();
        }
        mAniDisappear.start();
    }

    @Override
    protected void doTask() {
        // While the Bluetooth dialog is up, tasks start only once Bluetooth is enabled, and the
        // dialog is dismissed first; if Bluetooth is still off, nothing happens.
        if (mBluetoothDialog != null && mBluetoothDialog.isShowing()) {//蓝牙对话框正在显示
            if (JABluetoothManager.getInstance().isEnabled()) {
                mBluetoothDialog.dismiss();
                super.doTask();
            }
        } else {
            super.doTask();
        }
    }

    @Override
    protected void execTask() {
        // The Bluetooth scan starts before the parent's own tasks.
        mBTTask.exec(0, (Object[]) null);
        super.execTask();
    }

    @Override
    protected void stopTask() {
        super.stopTask();
        mBTTask.requestStop();
    }

    @Override
    protected void gotoWifiPage(DeviceSetupInfo info) {
        super.gotoWifiPage(info);
    }

    @Override
    public void onDeviceItemClicked(View view, String eseeId, Object object, boolean enable) {
        if (object instanceof BluetoothDevice) {
            DeviceSetupInfo info = new DeviceSetupInfo();
            info.setType(DeviceSetupType.BLUETOOTH);
            info.setEseeId(eseeId);
            info.setDeviceType(46);
            // The name's first three characters are dropped to get the id, e.g. a name "ABC1234"
            // gives id "1234" and serial "JA1234".
            info.setDeviceId(((BluetoothDevice) object).getName().substring(3));
            info.setSerialId("JA" + info.getDeviceId());
            // The address is kept only in BLE mode or for a classic device.
            if (JABluetoothManager.getInstance().isBLE() || ((BluetoothDevice) object).getType() == BluetoothDevice.DEVICE_TYPE_CLASSIC) {
                info.setDeviceAddress(((BluetoothDevice) object).getAddress());
            }
            gotoWifiPage(info);
        } else {
            super.onDeviceItemClicked(view, eseeId, object, enable);
        }
    }

    @Override
    public boolean onTaskTimeout(DeviceSetupTag task, Object extra, long cost) {
        boolean reSubmit = false;
        // A Bluetooth scan timeout shows the prompt and returns false, so it is not resubmitted.
        switch (task) {
            case SCAN_BT_DEVICE:
                showUseWifiPrompt();
                break;
            default:
                reSubmit = super.onTaskTimeout(task, extra, cost);
                break;
        }

        return reSubmit;
    }

    @Override
    public void onTaskChanged(DeviceSetupTag task, Object param, boolean complete) {
        switch (task) {
            case SCAN_BT_DEVICE:
                BluetoothDevice device = (BluetoothDevice) param;
                mAdapter.addData(device);
                break;
            case SCAN_AP_DEVICE:
                // A null AP update is dropped unless Wi-Fi is forced; any other AP update falls
                // through to the parent.
                if (param == null && !mForceOpenWifi) {
                    break;
                }
            default:
                super.onTaskChanged(task, param, complete);
                break;
        }
    }

    @Override
    public void onTaskError(DeviceSetupTag task, Object param) {
        switch (task) {
            case SCAN_BT_DEVICE:
                // A null param opens the Bluetooth dialog, a non-null one the location permission
                // dialog.
                if (param == null) {
                    showNoBluetoothDialog();
                } else {
                    showNoLocationPermissionDialog();
                }
                break;
            default:
                super.onTaskError(task, param);
                break;
        }
    }

    private void showUseWifiPrompt() {
        // Shown only while not forced and not already visible. needShow is true when Wi-Fi is off
        // and the adapter has no Wi-Fi entries, or on Android M and later when location permission
        // or GPS is missing; e.g. Wi-Fi on but GPS off still shows it.
        if (!mForceOpenWifi && mCommonAddBinding.promptTv.getVisibility() != View.VISIBLE) {
            WifiManager wifiManager = (WifiManager) getApplicationContext().getSystemService(Context.WIFI_SERVICE);
            boolean enableWifi = wifiManager.isWifiEnabled();
            boolean needShow = !enableWifi && mAdapter.isEmptyWifi();

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                boolean enableLocation = PermissionUtil.isHasLocationPermission(this)
                        && GPSUtil.isEnabled(this);
                needShow |= !enableLocation;
            }

            if (needShow) {
                mAniAppear.start();
            }
        }
    }

    private void showNoBluetoothDialog() {
        // The dialog is built once and reused on later errors.
        if (mBluetoothDialog == null) {
            View.OnClickListener listener = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Both buttons share this listener: if Bluetooth is now on, tasks run again;
                    // otherwise the positive button opens Bluetooth settings and the negative one
                    // closes the screen.
                    if (JABluetoothManager.getInstance().isEnabled()) {
                        execTask();
                    } else if (v.getId() == AlertDialog.POSITIVE_ID) {
                        Intent intentOpenBluetoothSettings = new Intent();
                        intentOpenBluetoothSettings.setAction(Settings.ACTION_BLUETOOTH_SETTINGS);
                        startActivity(intentOpenBluetoothSettings);
                    } else {
                        finish();
                    }
                }
            };

            mBluetoothDialog = new AlertDialog(this);
            mBluetoothDialog.show();
            // The dialog cannot be cancelled, so one of the two buttons must be used.
            mBluetoothDialog.setCancelable(false);
            mBluetoothDialog.setTitle(SrcStringManager.SRC_access_bluetooth);
            mBluetoothDialog.setContent(SrcStringManager.SRC_addDevice_allow_bluetooth);
            mBluetoothDialog.setNegativeButton(SrcStringManager.SRC_cancel,
                    getResources().getColor(R.color.common_utils_black_20_transparent), listener);
            mBluetoothDialog.setPositiveButton(SrcStringManager.SRC_confirm,
                    getResources().getColor(R.color.src_c1), listener);
        }

        if (!mBluetoothDialog.isShowing()) {
            mBluetoothDialog.show();
        }
    }
}
