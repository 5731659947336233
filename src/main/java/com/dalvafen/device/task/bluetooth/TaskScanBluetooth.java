/*
 * Feeds two discovery sources into one BluetoothScanResult. The first is a broadcast receiver
 * registered for device-found and discovery-finished intents, and the second, in BLE mode only, is
 * the manager's own listener. init creates these once and registers them, and release unregisters
 * the receiver and detaches the listener. startScan checks the location permission and uses
 * mRequestOpenBluetooth to record that the manager's last startScan returned false.
 */
package com.dalvafen.device.task.bluetooth;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.content.IntentFilter;
import android.os.Build;

import com.dalvafen.bussiness.utils.DeviceTool;
import com.dalvafen.device.dev.DeviceSetupTag;
import com.dalvafen.device.pojo.DeviceSetupInfo;
import com.dalvafen.device.receiver.bluetooth.BluetoothScanReceiver;
import com.dalvafen.device.receiver.bluetooth.JABluetoothManager;
import com.dalvafen.device.receiver.bluetooth.JABluetoothReceiverAbs;
import com.dalvafen.device.task.base.BaseTask;
import com.bravora.commonutils.log.JALog;
import com.bravora.commonutils.utils.PermissionUtil;

/**
 * Scans for Bluetooth devices. With setup info it completes with that info once a device whose
 * name contains the device id is found: an LE device in BLE mode, a classic one otherwise.
 * Without it, it completes with the first device DeviceTool accepts.
 */
public class TaskScanBluetooth extends BaseTask {

    private final static String TAG = "MyTaskScanBluetooth";

    private DeviceSetupInfo mSetupInfo;

    private BluetoothScanResult mScanResult;
    private JABluetoothManager mBluetoothManager;
    private BluetoothScanReceiver mReceiver;

    private boolean mRequestOpenBluetooth = false;

    public TaskScanBluetooth(Context context, DeviceSetupTag taskTag, int timeout) {
        super(context, taskTag, timeout);
    }

    private void init() {
        if (null == mScanResult) {
            mScanResult = new BluetoothScanResult();
        }

        if (null == mBluetoothManager) {
            // Uses the application context, so the singleton manager does not keep this task's
            // context.
            mBluetoothManager = JABluetoothManager.instance(mContext.getApplicationContext());
            mBluetoothManager.init(true);

            // In BLE mode the manager's listener also delivers results. The broadcast receiver is
            // registered in both modes.
            if (mBluetoothManager.isBLE()) {
                mBluetoothManager.setOnBluetoothChangedListener(mScanResult);
            }
        }

        if (null == mReceiver) {
            mReceiver = new BluetoothScanReceiver();
            mReceiver.setListener(mScanResult);
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction(BluetoothDevice.ACTION_FOUND);
            intentFilter.addAction(BluetoothAdapter.ACTION_DISCOVERY_FINISHED);
            // Registered on mContext, so release must unregister it with the same context.
            mContext.registerReceiver(mReceiver, intentFilter);
        }
    }

    @Override
    public void release() {
        super.release();

        if (null != mReceiver) {
            // The listener is detached before unregistering. mReceiver is then nulled so a second
            // release does not unregister again, which would throw IllegalArgumentException.
            mReceiver.setListener(null);
            mContext.unregisterReceiver(mReceiver);
            mReceiver = null;
        }

        if (null != mBluetoothManager) {
            mBluetoothManager.setOnBluetoothChangedListener(null);
        }
    }

    @Override
    protected boolean onTaskInit(Object... params) {
        init();
        boolean isOk = true;
        try {
            // Setup info is optional: null params skip it and init always returns true. Without
            // setup info, onScan matches devices through DeviceTool.
            if (null != params) {
                mSetupInfo = (DeviceSetupInfo) params[0];
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return isOk;
    }

    @Override
    protected void onTaskStart() {
        startScan();
    }

    @Override
    protected void onTaskStop() {
        if (null != mBluetoothManager) {
            // Stopping only halts the scan, and the receiver and listener stay registered until
            // release.
            mBluetoothManager.stopScan();
        }
    }

    @Override
    protected void onTaskTimeout() {
        requestTimeout(null, true);
    }

    private void startScan() {
        // API levels from M upward are checked.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // 6.0以上需要位置权限来进行扫描
            if (!PermissionUtil.isHasLocationPermission(mContext)) {
                PermissionUtil.requestLocationPermission(mContext);
                requestError(0);
                return;
            }
        }

        // Example: on the first start the manager's startScan returns false and the flag becomes
        // true. On the next start the task fails with no detail if Bluetooth is still disabled. If
        // Bluetooth is enabled, the scan is tried again and the flag is reset from its result.
        if (mRequestOpenBluetooth && !mBluetoothManager.isEnabled()) {
            requestError(null);
            return;
        }

        mRequestOpenBluetooth = !mBluetoothManager.startScan(mContext);
    }

    private class BluetoothScanResult extends JABluetoothReceiverAbs {

        @Override
        public void onScan(BluetoothDevice device) {
            if (!mIsRunning) {
                return;
            }
            String name = device.getName();
            JALog.i(TAG, "onScanFound: name = " + name + ", address = " + device.getAddress()
                    + ", type = " + device.getType());
            // Devices with no name or with the all-zero address are skipped before any matching.
            if (null == name || device.getAddress().equals("00:00:00:00:00:00")) {
                return;
            }

            // In BLE mode, non-LE devices are dropped before either matching mode.
            if (mBluetoothManager.isBLE() && device.getType() != BluetoothDevice.DEVICE_TYPE_LE) {
                return;
            }

            if (null != mSetupInfo) {
                // The name is matched by substring; outside BLE mode only classic devices match.
                // The found address is written into the setup info before completing.
                if ((mBluetoothManager.isBLE() || device.getType() == BluetoothDevice.DEVICE_TYPE_CLASSIC)
                        && name.contains(mSetupInfo.getDeviceId())) {
                    mSetupInfo.setDeviceAddress(device.getAddress());
                    requestComplete(mSetupInfo, true);
                }
            } else if (DeviceTool.isEseeDevice(name)) {
                // Completes with the BluetoothDevice itself rather than setup info, passing false
                // as the second argument.
                requestComplete(device, false);
            }
        }
    }

}
