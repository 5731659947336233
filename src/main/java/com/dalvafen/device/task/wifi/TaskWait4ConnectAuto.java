/*
 * Waits for the phone to connect to Wi-Fi, both by listening for network-state broadcasts and by
 * checking the current connection once at start. With setup info, the task completes only when the
 * connected SSID, stripped of quotes, equals the user's Wi-Fi or when that target is empty; any
 * other network only sets the OTHER_WIFI state and waiting goes on. Without setup info, each
 * connection event completes with the current WifiInfo, which may be null, and the flag false. The
 * receiver is registered in onTaskStart and removed on stop or release.
 */
package com.dalvafen.device.task.wifi;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.text.TextUtils;

import com.dalvafen.device.dev.DeviceSetupTag;
import com.dalvafen.device.pojo.DeviceSetupInfo;
import com.dalvafen.device.receiver.wifi.WifiConnectReceive;
import com.dalvafen.device.receiver.wifi.WifiEventReceiver;
import com.dalvafen.device.task.TaskStateHelper;
import com.dalvafen.device.task.base.BaseTask;
import com.bravora.commonutils.log.JALog;

/**
 * 等待手机自动连上 Wi-Fi。
 * <p>
 * 参数：[0] DeviceSetupInfo 或无。有设备信息时等手机回到用户的 Wi-Fi，连上后
 * requestComplete(setupInfo, true)；没有时每次 Wi-Fi 变化都 requestComplete(WifiInfo, false)，
 * 超时时把当前的 WifiInfo 交给 onTaskTimeout。
 */
public class TaskWait4ConnectAuto extends BaseTask {

    private static final String TAG = "MyTaskWait4ConnectAuto";

    private DeviceSetupInfo mSetupInfo;
    private WifiManager mWifiManager;
    private WifiEventReceiver mReceiver;

    public TaskWait4ConnectAuto(Context context, DeviceSetupTag tag, int timeout) {
        super(context, tag, timeout);
        mWifiManager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
    }

    @Override
    protected boolean onTaskInit(Object... objects) {
        mSetupInfo = null;
        // Any first argument that is not a DeviceSetupInfo selects the no-target mode; init never
        // fails.
        if (objects != null && objects.length > 0 && objects[0] instanceof DeviceSetupInfo) {
            mSetupInfo = (DeviceSetupInfo) objects[0];
        }
        return true;
    }

    @Override
    protected void onTaskStart() {
        updateState(TaskStateHelper.WIFI.POSSIBLY_CONNECTED);
        // The receiver is created and registered once; a second start reuses it.
        if (mReceiver == null) {
            mReceiver = new WifiEventReceiver();
            mReceiver.setListener(new WifiConnectReceive(mContext) {
                @Override
                public void onWifiConnected(Intent intent, NetworkInfo networkInfo) {
                    handleConnected();
                }
            });
            IntentFilter filter = new IntentFilter(WifiManager.NETWORK_STATE_CHANGED_ACTION);
            mContext.registerReceiver(mReceiver, filter);
        }
        // A connection that already existed before start sends no new broadcast, so it is checked
        // right away.
        if (getCurrentWifi() != null) {
            handleConnected();
        }
    }

    private WifiInfo getCurrentWifi() {
        if (mWifiManager == null || !mWifiManager.isWifiEnabled()) {
            return null;
        }
        WifiInfo info = mWifiManager.getConnectionInfo();
        // A network id of -1 means the phone is not associated with any network.
        if (info == null || info.getNetworkId() == -1) {
            return null;
        }
        return info;
    }

    private static String trimSSID(String ssid) {
        // Android reports SSIDs in quotes, so "\"Home\"" becomes Home; the length check keeps a
        // lone quote character unchanged.
        if (ssid != null && ssid.length() > 1 && ssid.startsWith("\"") && ssid.endsWith("\"")) {
            return ssid.substring(1, ssid.length() - 1);
        }
        return ssid;
    }

    private void handleConnected() {
        // Broadcasts that arrive after the task stopped are ignored.
        if (!mIsRunning) {
            return;
        }
        WifiInfo info = getCurrentWifi();
        if (mSetupInfo == null) {
            requestComplete(info, false);
            return;
        }
        // With a target set, no connection yet means keep waiting.
        if (info == null) {
            return;
        }
        String target = mSetupInfo.getUserWifi().getSSID();
        String ssid = trimSSID(info.getSSID());
        JALog.i(TAG, "handleConnected: " + ssid + ", target: " + target);
        if (TextUtils.isEmpty(target) || TextUtils.equals(target, ssid)) {
            updateState(TaskStateHelper.WIFI.CONNECTED);
            requestComplete(mSetupInfo, true);
        } else {
            updateState(TaskStateHelper.WIFI.OTHER_WIFI);
        }
    }

    @Override
    protected void onTaskStop() {
        unregister();
    }

    @Override
    protected void onTaskTimeout() {
        super.onTaskTimeout();
        // The timeout result is the setup info, or the current WifiInfo when no setup info was
        // given.
        requestTimeout(mSetupInfo != null ? mSetupInfo : getCurrentWifi(), true);
    }

    private void unregister() {
        if (mReceiver != null) {
            try {
                mContext.unregisterReceiver(mReceiver);
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            }
            mReceiver = null;
        }
    }

    @Override
    public void release() {
        super.release();
        unregister();
    }
}
