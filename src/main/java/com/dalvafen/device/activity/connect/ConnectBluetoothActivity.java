/*
 * Bluetooth variant of the device-connect screen. It supplies task parameters for the
 * Bluetooth-only setup steps and handles their timeouts, and every other step tag falls through to
 * ConnectDeviceActivity.
 */
package com.dalvafen.device.activity.connect;

import com.dalvafen.device.dev.DeviceSetupTag;
import com.dalvafen.device.task.TaskExecParam;

public class ConnectBluetoothActivity extends ConnectDeviceActivity {

    @Override
    public boolean onTaskTimeout(DeviceSetupTag taskTag, Object taskResult, long costTime) {
        boolean result = true;
        switch (taskTag) {
            case CONNECT_BLUETOOTH:
                // not break
            case SEND_WIFI_INFO_TO_DEVICE_BY_BT:
                // A timeout on either Bluetooth connect or sending Wi-Fi data over Bluetooth
                // returns false instead of the true default, and the parent is not consulted for
                // these two tags.
                result = false;
                break;
            default:
                result = super.onTaskTimeout(taskTag, taskResult, costTime);
                break;
        }
        return result;
    }

    @Override
    protected void getTaskParam(DeviceSetupTag tag, TaskExecParam param) {
        switch (tag) {
            case CONNECT_BLUETOOTH:
                param.objects = new Object[]{mSetupInfo};
                break;
            case SCAN_BT_DEVICE:
                // The scan runs only when no device address is known yet. If an address is already
                // set, the scan step is marked skipped.
                if (mSetupInfo.getDeviceAddress() == null) {
                    param.objects = new Object[]{mSetupInfo};
                } else {
                    param.skip = true;
                }
                break;
            case SEND_WIFI_INFO_TO_DEVICE_BY_BT:
                param.objects = new Object[]{mAccessToken, mSetupInfo};
                break;
            default:
                super.getTaskParam(tag, param);
                break;
        }

    }
}
