/*
 * Asks the connected device over Bluetooth for nearby access points. It reuses TaskSendDataByBT
 * for listener setup, reply buffering and timeout handling, and the reply is matched by the same
 * code used to build the order.
 */
package com.dalvafen.device.task.bluetooth;

import android.content.Context;

import com.dalvafen.device.dev.DeviceSetupTag;
import com.dalvafen.device.task.TaskStateHelper;
import com.bravora.commonutils.log.JALog;
import com.bravora.commonutils.utils.protocol.DeviceProtocolUtil;

public class TaskGetNearAPByBT extends TaskSendDataByBT {

    private final static String TAG = "TaskGetNearAPByBT";
    private static final int REQUEST_GET_NEAR_AP = 0x13a064;

    public TaskGetNearAPByBT(Context context, DeviceSetupTag taskTag, int timeout) {
        super(context, taskTag, timeout);
    }

    @Override
    protected void onTaskStart() {
        getNearAP();
    }

    @Override
    protected int getRequestCode() {
        return REQUEST_GET_NEAR_AP;
    }

    private void getNearAP() {
        // The order is built from command 0x73 and the request code. getRequestCode returns the
        // same code, so handleReceive accepts only the matching reply.
        String getNearAPOrder = DeviceProtocolUtil.getString(0x73, REQUEST_GET_NEAR_AP);
        JALog.i(TAG, "msg = " + getNearAPOrder);
        if (mBluetoothManager.sendData(getNearAPOrder)) {
            // A successful send only means the data went out, so the state shows no reply yet.
            // Completion comes from the base class listener.
            updateState(TaskStateHelper.BLUETOOTH.NO_RESPONSE);
        } else {
            updateState(TaskStateHelper.BLUETOOTH.SEND_FAILED);
            requestError(null);
        }
    }
}
