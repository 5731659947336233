/*
 * Sends the user's Wi-Fi SSID and password to a device and waits for the device's reply, which
 * arrives as a local broadcast. The constructor registers the receiver, onTaskInit takes the
 * DeviceSetupInfo from the first argument, and onTaskStart sends the command. The receiver keeps
 * only replies whose connect id matches this task's, and reports an authorization failure through
 * requestError or a success through requestComplete. Both stop and timeout report through
 * requestTimeout, and release must be called to unregister the receiver.
 */
package com.dalvafen.device.task.wifi;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.app.jagles.activity.utils.protocol.SetDeviceProtocolUtil;
import com.app.jagles.connect.JAConnector;
import com.dalvafen.device.dev.DeviceSetupTag;
import com.dalvafen.device.pojo.DeviceSetupInfo;
import com.dalvafen.device.task.TaskStateHelper;
import com.dalvafen.device.task.base.BaseTask;
import com.bravora.commonutils.log.JALog;
import com.bravora.commonutils.utils.encryption.EncryptionUtil;

/**
 * 将用户wifi信息发送给设备，并通过虚拟通道等待设备的设置结果
 * <p>
 * IMPORTANT：
 * 1、设备返回授权失败时会回调requestError()
 * <p>
 */
public class TaskSetWif2Device extends BaseTask {

    private static final String TAG = "MyTaskSetWif2Dev";
    /**
     * Registered in the constructor and nulled in release, so calling release again does not
     * unregister twice.
     */
    private VConReceiver mReceiver = new VConReceiver();
    private DeviceSetupInfo mSetupInfo;

    public TaskSetWif2Device(Context context, DeviceSetupTag taskTag, int timeout) {
        super(context, taskTag, timeout);
        // The receiver listens from construction onward, before the task starts, so onReceive has
        // to drop broadcasts while mIsRunning is false.
        IntentFilter filter = new IntentFilter("ja_result_remote_data");
        LocalBroadcastManager.getInstance(mContext).
                registerReceiver(mReceiver, filter);
    }

    @Override
    public void release() {
        super.release();
        if (mReceiver != null) {
            LocalBroadcastManager.getInstance(mContext).
                    unregisterReceiver(mReceiver);
            mReceiver = null;
        }
    }

    @Override
    protected boolean onTaskInit(Object... objs) {
        try {
            // A missing first argument, or one of another type, is caught here. mSetupInfo then
            // stays null and init returns false.
            mSetupInfo = (DeviceSetupInfo) objs[0];
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (mSetupInfo == null) {
            return false;
        }
        return true;
    }

    @Override
    protected void onTaskStart() {
        setWifi();
    }

    @Override
    protected void onTaskStop() {
        // A manual stop passes false and a real timeout passes true, so the same callback can tell
        // the two cases apart.
        requestTimeout(mSetupInfo, false);
    }

    @Override
    protected void onTaskTimeout() {
        super.onTaskTimeout();
        requestTimeout(mSetupInfo, true);
    }

    /**
     * 设备设置WIFI
     */
    private void setWifi() {
        // The SSID and password are Base64-encoded before going into the protocol string. The
        // device user and password go in as plain text, and the third field is left empty.
        String temp = SetDeviceProtocolUtil.getString(211,
                EncryptionUtil.encodeBase64(mSetupInfo.getUserWifi().getSSID()),
                EncryptionUtil.encodeBase64(mSetupInfo.getUserWifi().getPassword()),
                "", mSetupInfo.getDeviceUser(), mSetupInfo.getDevicePassword());

        JALog.i(TAG, "setWifi: connectId = " + mSetupInfo.getConnectId());
        // Nothing is returned here; the device's answer comes back asynchronously through
        // VConReceiver.
        JAConnector.sendDeviceData(mSetupInfo.getConnectId() , 0, temp);
    }

    private class VConReceiver extends BroadcastReceiver {

        @Override
                public void onReceive(Context context, Intent intent) {
            JALog.i(TAG, "onReceive() called with: context = [" + context + "], intent = [" + intent + "]");
            if (!mIsRunning) {
                return;
            }
            String action = intent.getAction();
            if (action == null) {
                return;
            }
            if (action.equals("ja_result_remote_data")) {
                Bundle bundle = intent.getExtras();
                String msg = bundle.getString("ja_key_remote_device");
                String data = bundle.getString("ja_key_remote_message");
                JALog.i(TAG, "onReceive: 虚拟通道数据 msg = " + msg + ", data = " + data);
                // Traffic from other connections is ignored, because only messages keyed by this
                // task's connect id are handled.
                if (msg.equals(mSetupInfo.getConnectId())) {
                    if (TextUtils.isEmpty(data)) {
                        return;
                    }
                    // The state is reset before the reply is inspected. A reply that is neither a
                    // failure nor a success leaves the state at DEFAULT, and the task keeps
                    // waiting until it times out.
                    updateState(TaskStateHelper.COMMON.DEFAULT);
                    handleOptionState(data);
                }
            }
        }

        private boolean handleOptionState(String data) {
            // These are plain substring checks. Authorization failure is tested before success, so
            // a reply that contains both counts as a failure.
            if (data.contains("\"option\"")) {
                if (data.contains("Authorization failed")) {
                    updateState(TaskStateHelper.VCON.AUTH_FAILED);
                    requestError(mSetupInfo);
                    return true;
                } else if (data.contains("\"success\"")) {
                    updateState(TaskStateHelper.VCON.GOT);
                    requestComplete(mSetupInfo, true);
                    return true;
                }
            }
            return false;
        }
    }

}
