/*
 * Sends the user's Wi-Fi name and password to a device over multicast, repeating every second on a
 * background thread until a device reply with the same request id arrives. onTaskInit takes the
 * setup info from the second argument. onTaskStart fails with -30 when the phone is on a network
 * that is neither the device hotspot nor the user's Wi-Fi; otherwise it registers this class as
 * the multicast listener and starts the send loop. Replies are parsed in onMultiCastCallback and
 * finished on the main thread. Stop, timeout and release all end sending through stopSend.
 */
package com.dalvafen.device.task.wifi;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.dalvafen.device.dev.DeviceSetupTag;
import com.dalvafen.device.pojo.DeviceSetupInfo;
import com.dalvafen.device.pojo.MultiCastResponseInfo;
import com.dalvafen.device.receiver.wifi.MulticastHelper;
import com.dalvafen.device.task.TaskStateHelper;
import com.dalvafen.device.task.base.BaseTask;
import com.dalvafen.http.api.VRCamOpenApi;
import com.bravora.commonutils.log.JALog;
import com.bravora.commonutils.utils.JAGson;
import com.bravora.commonutils.utils.NetworkUtil;
import com.bravora.commonutils.utils.encryption.EncryptionUtil;
import com.bravora.commonutils.utils.protocol.DeviceProtocolUtil;

/**
 * 在局域网（设备热点）上把用户的 Wi-Fi 名称和密码发给设备（协议 101，SSID 与密码 Base64），
 * 每秒重发一次，直到设备回复同一 RequestID。
 * <p>
 * 参数：[0] token，[1] DeviceSetupInfo。设备回复后 requestComplete(setupInfo, true)；
 * 手机连在其它路由器上时 requestError(-30)；超时 requestTimeout(setupInfo, false)。
 */
public class TaskSendWifiInfo extends BaseTask implements MulticastHelper.OnMultiCastCallbackListener {

    private static final String TAG = "MyTaskSendWifiInfo";

    /**
     * Request id written into the outgoing message; a reply is accepted only when it carries this
     * same id.
     */
    private static final int REQUEST_SET_WIFI = 134489422;

    private DeviceSetupInfo mSetupInfo;
    private MulticastHelper mHelper;
    private final Handler mHandler = new Handler(Looper.getMainLooper());

    public TaskSendWifiInfo(Context context, DeviceSetupTag tag, int timeout) {
        super(context, tag, timeout);
    }

    @Override
    protected boolean onTaskInit(Object... objects) {
        mSetupInfo = null;
        try {
            // A wrong type or a missing second argument is caught here and leaves mSetupInfo null,
            // so init returns false.
            mSetupInfo = (DeviceSetupInfo) objects[1];
        } catch (Exception e) {
            e.printStackTrace();
        }
        return mSetupInfo != null && !TextUtils.isEmpty(mSetupInfo.getUserWifi().getSSID());
    }

    @Override
    protected void onTaskStart() {
        updateState(TaskStateHelper.VCON.NO_RESPONSE);
        Object[] wifi = NetworkUtil.getCurrentConnectWifi(mContext);
        // When the current network cannot be read, the other-network check is skipped and sending
        // goes ahead.
        if (wifi != null) {
            String ssid = (String) wifi[0];
            String deviceAP = mSetupInfo.getDeviceAP().getSSID();
            String userWifi = mSetupInfo.getUserWifi().getSSID();
            // Example: phone on "Office", device hotspot "IPC-1", user Wi-Fi "Home" gives error
            // -30; an empty current SSID passes.
            if (!TextUtils.isEmpty(ssid) && !TextUtils.equals(ssid, deviceAP) && !TextUtils.equals(ssid, userWifi)) {
                JALog.i(TAG, "connected on other ap: " + ssid);
                requestError(-30);
                return;
            }
        }
        if (mHelper == null) {
            mHelper = new MulticastHelper(mContext.getApplicationContext());
        }
        if (!mHelper.isReceiverRegistered()) {
            mHelper.registerReceiveListener(this, false, true);
        }
        // The device id falls back to the EseeId when the device id is empty.
        String deviceId = !TextUtils.isEmpty(mSetupInfo.getDeviceId()) ? mSetupInfo.getDeviceId() : mSetupInfo.getEseeId();
        final String msg = DeviceProtocolUtil.getString(101, REQUEST_SET_WIFI, deviceId,
                EncryptionUtil.encodeBase64(mSetupInfo.getUserWifi().getSSID()),
                EncryptionUtil.encodeBase64(mSetupInfo.getUserWifi().getPassword() == null ? "" : mSetupInfo.getUserWifi().getPassword()),
                TextUtils.isEmpty(VRCamOpenApi.REAL_APP_BUNDLE) ? null : VRCamOpenApi.REAL_APP_BUNDLE);
        mThread = new Thread(new Runnable() {
            @Override
            public void run() {
                while (mIsRunning) {
                    // Read into a local because stopSend can null mHelper from the main thread;
                    // the loop then ends at the next pass.
                    MulticastHelper helper = mHelper;
                    if (helper == null) {
                        break;
                    }
                    helper.postData(msg, MulticastHelper.DEFAULT_PORT);
                    try {
                        // The interrupt from stopSend wakes this sleep and ends the loop.
                        Thread.sleep(1000);
                    } catch (InterruptedException e) {
                        break;
                    }
                }
            }
        });
        mThread.start();
    }

    @Override
    public boolean onMultiCastCallback(String value) {
        if (!mIsRunning) {
            return true;
        }
        if (value == null || !value.startsWith("{")) {
            return false;
        }
        try {
            final MultiCastResponseInfo info = JAGson.getInstance().fromJson(value, MultiCastResponseInfo.class);
            // Messages flagged as coming from an app, and replies to other requests, are rejected.
            if (info == null || info.isFromApp() || info.getRequestID() != REQUEST_SET_WIFI) {
                return false;
            }
            // Completion is posted to the main looper; the running check inside covers a stop or
            // timeout that lands between the post and its run.
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (!mIsRunning) {
                        return;
                    }
                    JALog.i(TAG, "device answered: " + info.getDeviceID());
                    updateState(TaskStateHelper.VCON.GOT);
                    // Sending stops before the result is reported, so no further broadcasts go out
                    // after completion.
                    stopSend();
                    requestComplete(mSetupInfo, true);
                }
            });
            return true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    @Override
    protected void onTaskStop() {
        stopSend();
    }

    @Override
    protected void onTaskTimeout() {
        super.onTaskTimeout();
        stopSend();
        requestTimeout(mSetupInfo, false);
    }

    private void stopSend() {
        if (mThread != null) {
            mThread.interrupt();
            mThread = null;
        }
        if (mHelper != null) {
            mHelper.release();
            mHelper = null;
        }
    }

    @Override
    public void release() {
        super.release();
        // Drops a queued completion so a late reply cannot complete the task after release.
        mHandler.removeCallbacksAndMessages(null);
        stopSend();
    }
}
