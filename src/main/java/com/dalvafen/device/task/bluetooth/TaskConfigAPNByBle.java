/*
 * Pushes APN settings to a device over Bluetooth LE. onTaskInit creates a new BleDeviceHelper and
 * reads the setup info and APN string from the params. onTaskStart filters the scan by the setup
 * info's EseeId, builds the APN order and starts scanning. The first scan hit is connected, the
 * prepared order is sent once services are discovered, and the device's APN reply then completes
 * or fails the task. Success, stop, timeout and release all go through destroy, which stops any
 * scan and drops the helper.
 */
package com.dalvafen.device.task.bluetooth;

import android.bluetooth.le.ScanResult;
import android.content.Context;

import com.dalvafen.device.dev.DeviceSetupTag;
import com.dalvafen.device.helper.BleDeviceHelper;
import com.dalvafen.device.pojo.DeviceSetupInfo;
import com.dalvafen.device.task.TaskStateHelper;
import com.dalvafen.device.task.base.BaseTask;

public class TaskConfigAPNByBle extends BaseTask {

    private DeviceSetupInfo mSetupInfo;

    private String mBleAPNInfo;

    private BleDeviceHelper mBleDeviceHelper;
    private ScanResult mScanResult;

    public TaskConfigAPNByBle(Context context, DeviceSetupTag taskTag, int timeout) {
        super(context, taskTag, timeout);
    }

    @Override
    protected boolean onTaskInit(Object... params) {
        // The helper is created before the params are read, so it exists even when init then
        // reports failure.
        init();

        boolean isOk = true;
        try {
            // A short or mistyped params array is caught and logged. Only mSetupInfo is checked
            // afterwards, so a missing APN string does not fail init.
            mSetupInfo = (DeviceSetupInfo) params[0];
            mBleAPNInfo = (String) params[1];
        } catch (Exception e) {
            e.printStackTrace();
        }

        isOk = null != mSetupInfo;
        return isOk;
    }

    @Override
    protected void onTaskStart() {
        // This is null once destroy has run, and then starting does nothing.
        if (null != mBleDeviceHelper) {
            // The order is built before scanning so it is ready for sendOrder once services are
            // found.
            mBleDeviceHelper.setFilter(mSetupInfo.getEseeId());
            mBleDeviceHelper.genAPNOrder(mBleAPNInfo);
            mBleDeviceHelper.startScan(new BleDeviceHelper.BleCallback() {
                @Override
                public void scanFailed(int errCode) {
                    BleDeviceHelper.BleCallback.super.scanFailed(errCode);
                    // A failed scan and a lost connection report the same error code.
                    requestError(-40);
                }

                @Override
                public void scanResult(ScanResult scanResult) {
                    // The lock is on the class object, so this first-hit check is shared by every
                    // instance of this task, not only this one.
                    synchronized (TaskConfigAPNByBle.class) {
                        // 只连接第一个扫描到的设备
                        if (null == mScanResult) {
                            // Storing the hit is what makes later callbacks skip it. The scan is
                            // stopped before connecting in APN mode.
                            mScanResult = scanResult;
                            mBleDeviceHelper.stopScan();
                            mBleDeviceHelper.connect(mScanResult.getDevice().getAddress(), BleDeviceHelper.OrderType.APN);
                        }
                    }
                }

                @Override
                public void onServicesDiscovered() {
                    updateState(TaskStateHelper.BLUETOOTH.SERVICES_FOUND);
                    // Sends the order that genAPNOrder prepared in onTaskStart.
                    mBleDeviceHelper.sendOrder();
                }

                @Override
                public void connect() {
                    updateState(TaskStateHelper.BLUETOOTH.CONNECTED);
                }

                @Override
                public void disConnect() {
                    updateState(TaskStateHelper.BLUETOOTH.INTERRUPT);
                    requestError(-40);
                }

                @Override
                public void onSuccessApn() {
                    updateState(TaskStateHelper.BLUETOOTH.CONFIG_APN_SUCCESS);
                    // Completes with the setup info, then releases the helper. The failure and
                    // disconnect callbacks report errors without releasing it here.
                    requestComplete(mSetupInfo, true);
                    destroy();
                }

                @Override
                public void onFailApn(int errorCode) {
                    updateState(TaskStateHelper.BLUETOOTH.CONFIG_APN_FAILED);
                    requestError(errorCode);
                }
            });
        }

    }

    @Override
    protected void onTaskStop() {
        destroy();
    }

    @Override
    protected void onTaskTimeout() {
        // Reports the timeout with the setup info, then stops scanning and drops the helper.
        requestTimeout(mSetupInfo, true);
        destroy();
    }

    @Override
    public void release() {
        super.release();
        destroy();
    }

    private void init() {
        mBleDeviceHelper = new BleDeviceHelper(mContext);
    }

    /**
     * This can run more than once, because after the first call the helper is null and the check
     * skips the work. Any running scan is stopped before the helper is released.
     */
    private void destroy() {
        if (null != mBleDeviceHelper) {
            if (mBleDeviceHelper.isScanning()) {
                mBleDeviceHelper.stopScan();
            }
            mBleDeviceHelper.release();
        }
        mBleDeviceHelper = null;
    }

}
