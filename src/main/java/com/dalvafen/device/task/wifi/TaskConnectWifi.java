/*
 * Connects the phone to one Wi‑Fi network taken from a DeviceSetupInfo, either the device hotspot
 * or the user Wi‑Fi, and reports the outcome through BaseTask's state and completion calls.
 * onTaskInit picks the target and registers a broadcast receiver whose listener is the inner
 * WifiConnectionResult; onTaskStart then runs doConnectWifi, which checks the current connection
 * before asking NetworkUtil to connect. mHasResponse, mNoResponseCount and mPossibleConnectedCount
 * carry state between successive passes and the timeout handler. release unregisters the receiver,
 * clears the handler and drops any network request or forced Wi‑Fi binding.
 */
package com.dalvafen.device.task.wifi;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;
import android.net.NetworkRequest;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Handler;
import android.text.TextUtils;

import com.dalvafen.device.dev.DeviceSetupTag;
import com.dalvafen.device.pojo.CommonWifiInfo;
import com.dalvafen.device.pojo.DeviceSetupInfo;
import com.dalvafen.device.receiver.wifi.WifiConnectReceive;
import com.dalvafen.device.receiver.wifi.WifiEventReceiver;
import com.dalvafen.device.task.TaskStateHelper;
import com.dalvafen.device.task.base.BaseTask;
import com.bravora.commonutils.log.JALog;
import com.bravora.commonutils.odm.ListConstants;
import com.bravora.commonutils.utils.NetworkUtil;

import java.util.Locale;

public class TaskConnectWifi extends BaseTask{

    private static final String TAG = "MyTaskConnectWifi";

    /**
     * Holds both the device hotspot and the user Wi‑Fi; onTaskInit sets it, and a null value makes
     * initialisation report failure.
     */
    private DeviceSetupInfo mSetupInfo;
    // 是否是连接热点过程
    private boolean mIsConnectDeviceAP;
    // 保存Wifi连接信息
    private CommonWifiInfo mWifiConnectInfo;

    // 是否收到过Wifi状态响应
    private boolean mHasResponse = true;

    // 是否尝试强制Wifi连接
    private boolean mForceWifi;
    // 是否强制连接目标Wifi
    private boolean mForceConnectTargetWifi;

    // 处理wifi连接结果消息
    private WifiConnectionResult mConnectResult;
    // 接收Wifi连接广播
    private WifiEventReceiver mReceiver;

    // 网络变化的回调
    private ConnectivityManager.NetworkCallback mNetworkCallback;

    /**
     * Built without a looper argument, so it posts to the looper of the thread that constructs the
     * task; release sets it to null.
     */
    private Handler mHandler = new Handler();
    // 没有响应次数
    private int mNoResponseCount;
    // 可能已经连接在某个Wifi上的次数
    private int mPossibleConnectedCount;

    public TaskConnectWifi(Context context, DeviceSetupTag tag, int maxTime) throws IllegalArgumentException {
        super(context, tag, maxTime);
    }

    /**
     * The listener and receiver are created only once, so a repeated initialisation does not
     * register a second receiver, while both counters are reset on every call.
     */
    private void init() {
        if (mConnectResult == null) {
            mConnectResult = new WifiConnectionResult(mContext);
            mConnectResult.init();
        }

        if (mReceiver == null) {
            mReceiver = new WifiEventReceiver();
            mReceiver.setListener(mConnectResult);
            IntentFilter filter = new IntentFilter();
            filter.addAction(WifiManager.NETWORK_STATE_CHANGED_ACTION);
            filter.addAction(WifiManager.SUPPLICANT_STATE_CHANGED_ACTION);
            // Network-state and supplicant-state broadcasts both reach mConnectResult through this
            // receiver.
            mContext.registerReceiver(mReceiver, filter);
        }
        mPossibleConnectedCount = 0;
        mNoResponseCount = 0;
    }

    @Override
    public void release() {
        super.release();
        // The null check matters because onTaskStart may already have unregistered the receiver,
        // and unregistering twice makes Android throw IllegalArgumentException.
        if (mReceiver != null) {
            mContext.unregisterReceiver(mReceiver);
            mReceiver = null;
        }
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
            mHandler = null;
        }
        // Also undoes the forced Wi‑Fi binding that handlePossibleConnected may have made.
        releaseNetworkCallback();
    }

    @Override
    protected boolean onTaskInit(Object... objects) {
        // Arguments are [0] the DeviceSetupInfo, optional [1] whether to connect to the device
        // hotspot, and optional [2] whether only the target Wi‑Fi counts as success; an absent
        // flag keeps its previous value.
        boolean result = false;
        try {
            mSetupInfo = (DeviceSetupInfo) objects[0];
            if (objects.length > 1) {
                mIsConnectDeviceAP = (Boolean) objects[1];
            }
            if (objects.length > 2) {
                mForceConnectTargetWifi = (Boolean) objects[2];
            }
            // The hotspot flag decides which network of the setup info is the target for the rest
            // of the task.
            mWifiConnectInfo = mIsConnectDeviceAP ? mSetupInfo.getDeviceAP() : mSetupInfo.getUserWifi();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Runs even when a cast failed, so the receiver is registered either way.
        init();
        result = mSetupInfo != null;
        return result;
    }

    @Override
    protected void onTaskStart() {
        // With the flag set on Android Q or later, only the user Wi‑Fi step is skipped and marked
        // SKIP; the receiver is unregistered and nulled at once so release does not unregister it
        // again.
        if (ListConstants.ODM_USE_OVER_ANDROID_Q_ADD_DEVICE_METHOD && !mIsConnectDeviceAP && Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            JALog.i(TAG, "Android Q设备，跳过");
            updateState(TaskStateHelper.COMMON.SKIP);
            requestComplete(null, true);
            if (mReceiver != null) {
                mContext.unregisterReceiver(mReceiver);
                mReceiver = null;
            }
            return;
        }
        doConnectWifi(mWifiConnectInfo);
    }

    @Override
    protected void onTaskStop() {
        // Cancels any pending timeout request and drops the delayed connect that connectWifi may
        // have posted.
        requestTimeout(null, false);
        mHandler.removeCallbacksAndMessages(null);
    }

    @Override
    protected void onTaskTimeout() {
        super.onTaskTimeout();
        // Uses the same classification as doConnectWifi: 1 means connected to the target, 2
        // possibly connected, any other value no network.
        int connected = NetworkUtil.isWifiConnected(mContext, mWifiConnectInfo.getSSID());
        switch (connected) {
            default:
                updateState(TaskStateHelper.COMMON.NO_NETWORK);
                requestTimeout(null, true);
                break;
            case 1:
                JALog.i(TAG, "onTaskTimeout: 超时，但已经连接在WiFi上");
                updateState(TaskStateHelper.WIFI.CONNECTED);
                requestComplete(null, true);
                break;
            case 2:
                JALog.i(TAG, "onTaskTimeout: 超时，可能已连接在某个WiFi上");
                // Passing true lets handlePossibleConnected end with a timeout when forcing Wi‑Fi
                // fails, instead of waiting.
                handlePossibleConnected(true);
                break;
        }
    }

    /**
     * 连接Wifi
     */
    private void doConnectWifi(final CommonWifiInfo wifiInfo) {
        // With Wi‑Fi off nothing else is tried in this pass; handleWifiDisabled chooses between
        // enabling it and failing.
        if (!mConnectResult.isWifiEnabled()) {
            JALog.i(TAG, "doConnectWifi: WiFi未打开");
            handleWifiDisabled();
            return;
        }
        int connected = NetworkUtil.isWifiConnected(mContext, wifiInfo.getSSID());
        switch (connected) {
            default:
                // When handleNoResponse has already sent a request for the other network, the
                // target is not requested as well in the same pass.
                if (!handleNoResponse()) {
                    connectWifi(wifiInfo);
                }
                break;
            case 1:
                JALog.i(TAG, "doConnectWifi: 已连接在WiFi上");
                updateState(TaskStateHelper.WIFI.CONNECTED);
                requestComplete(null, true);
                break;
            case 2:
                JALog.i(TAG, "doConnectWifi: 可能已连接在某个WiFi上，等待,,,");
                handlePossibleConnected(false);
                break;
        }
    }

    /**
     * 处理Wifi未开启问题
     */
    private void handleWifiDisabled(){
        // Only the hotspot path tries to switch Wi‑Fi on; a failed enable and the user Wi‑Fi path
        // both end with error -22.
        if (mIsConnectDeviceAP) {
            if (!mConnectResult.enableWifi()) {
                updateState(TaskStateHelper.WIFI.DISABLED);
                requestError(-22);
            }
        } else {
            updateState(TaskStateHelper.WIFI.DISABLED);
            requestError(-22);
        }
    }

    /**
     * 处理可能已经连接了一段时间
     *
     * @param isTimeout
     */
    private void handlePossibleConnected(boolean isTimeout) {
        // The counter lives across calls and is reset only in init, so the first report is
        // ignored: doConnectWifi seeing code 2 raises it to 1 and returns, and a later timeout
        // seeing 2 raises it to 2 and acts.
        mPossibleConnectedCount ++;
        if (mPossibleConnectedCount < 2) {
            return;
        }
        if (mIsConnectDeviceAP) {
            updateState(TaskStateHelper.WIFI.POSSIBLY_CONNECTED);
            // For the hotspot, a successful force sets mForceWifi so releaseNetworkCallback can
            // cancel it later, then reports error -29.
            if (NetworkUtil.forceWifiConnection(mContext)) {
                mForceWifi = true;
                JALog.i(TAG, "connectWifi: 已连接在热点上，但检测不到连接，强制wifi连接");
                requestError(-29);
            } else {
                if (isTimeout) {
                    requestTimeout(null, true);
                } else {
                    JALog.i(TAG, "connectWifi: 强制wifi连接失败，等待");
                }
            }
        } else {
            // For user Wi‑Fi a possible connection is accepted as success.
            updateState(TaskStateHelper.WIFI.CONNECTED);
            requestComplete(null, true);
        }
    }

    /**
     * 长时间没有收到连接消息
     * 需要重置Wifi连接状态
     * true：已处理没有响应情况
     * false：没有处理
     */
    private boolean handleNoResponse() {
        // mHasResponse starts true, is cleared by each connectWifiViaAPI and set again by any
        // broadcast, so it is false only when the last request drew no broadcast. Example: the
        // next pass raises the count to 1 and returns false; the one after raises it to 2, resets
        // it to 0 and requests the other network.
        if (!mHasResponse
                && (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q || !ListConstants.ODM_USE_OVER_ANDROID_Q_ADD_DEVICE_METHOD)) { // 配网时的Android Q请求连接先特殊处理
            mNoResponseCount ++;
            if (mNoResponseCount >= 2) {
                mNoResponseCount = 0;
                // 需要判断再次连接的Wifi
                CommonWifiInfo wifiInfo = mIsConnectDeviceAP ? mSetupInfo.getUserWifi() : mSetupInfo.getDeviceAP();
                // With an empty SSID nothing is sent and false is returned, so the caller requests
                // the target as usual.
                if (!TextUtils.isEmpty(wifiInfo.getSSID())) {
                    JALog.i(TAG, "handleNoResponse: 连接长时间无响应，切换其它Wifi连接");
                    NetworkUtil.connectWifi(mContext, wifiInfo.getSSID(), wifiInfo.getBSSID(),
                            wifiInfo.getCapabilities(), wifiInfo.getPassword(), false, mConnectResult.getWifiManager());
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * 连接Wifi
     * @param wifiInfo
     */
    private void connectWifi(final CommonWifiInfo wifiInfo){
        // Only on API 27 and 28, with the flag set and one particular device brand, is a Wi‑Fi
        // network requested first and the connect delayed by two seconds.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1
                && Build.VERSION.SDK_INT < Build.VERSION_CODES.Q
                && ListConstants.ODM_USE_OVER_ANDROID_Q_ADD_DEVICE_METHOD
                && Build.BRAND.toUpperCase(Locale.US).equals("HUAWEI")) {
            JALog.i(TAG, "connectWifi: 请求WiFi通道requestWifi，2秒后开始连接");
            // When the request throws, the state becomes TRANSPORT_FAILED and the connect goes
            // ahead at once.
            if (!requestWifiTransport(mContext)) {
                updateState(TaskStateHelper.WIFI.TRANSPORT_FAILED);
                connectWifiViaAPI(wifiInfo);
            } else {
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // A task stopped during the two seconds does not start a connection.
                        if (mIsRunning) {
                            JALog.i(TAG, "run: 开始连接");
                            connectWifiViaAPI(wifiInfo);
                        }
                    }
                }, 2 * 1000);
            }
        } else {
            connectWifiViaAPI(wifiInfo);
        }
    }

    /**
     * 调用API连接Wifi
     * @param wifiInfo
     */
    private void connectWifiViaAPI(CommonWifiInfo wifiInfo) {
        // Marks the request as unanswered until WifiConnectionResult sees a broadcast;
        // handleNoResponse reads this on the next pass.
        mHasResponse = false;
        int ret = NetworkUtil.connectWifi(mContext,
                wifiInfo.getSSID(),
                wifiInfo.getBSSID(),
                wifiInfo.getCapabilities(),
                wifiInfo.getPassword(),
                !mIsConnectDeviceAP,
                mConnectResult.getWifiManager());
        JALog.i(TAG, "connectWifi: ret = " + ret);
        // A non-zero return selects the WIFI state at index ret + 1, so ret 2 gives values()[3];
        // it is applied only while the state is still DEFAULT, so an earlier state is kept.
        if (ret != 0 && getState() == TaskStateHelper.COMMON.DEFAULT) {
            updateState(TaskStateHelper.WIFI.values()[ret + 1]);
        }
    }

    /**
     * 请求Wifi通道，确保是Wifi网络
     * @param context
     * @return
     */
    public boolean requestWifiTransport(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);

        // Kept in a field only so releaseNetworkCallback can unregister it; it adds no behaviour
        // of its own.
        if (mNetworkCallback == null) {
            mNetworkCallback = new ConnectivityManager.NetworkCallback() {
                @Override
                public void onAvailable(final Network network) {
                    super.onAvailable(network);
                }
            };
        }

        try {
            // Asks for an unmetered Wi‑Fi network without the TRUSTED and NOT_VPN capabilities,
            // with an 8 second timeout; true only means the request was filed.
            connectivityManager.requestNetwork(new NetworkRequest.Builder()
                            .addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
                            .addCapability(NetworkCapabilities.NET_CAPABILITY_NOT_METERED)
                            .removeCapability(NetworkCapabilities.NET_CAPABILITY_TRUSTED)
                            .removeCapability(NetworkCapabilities.NET_CAPABILITY_NOT_VPN)
                            .build(),
                    mNetworkCallback, 8 * 1000);
            return true;
        } catch (SecurityException e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * 释放NetworkCallback
     */
    private void releaseNetworkCallback() {
        // Forced Wi‑Fi is cancelled before the callback is unregistered, and each field is reset,
        // so a second call does nothing.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            if (mForceWifi) {
                mForceWifi = false;
                NetworkUtil.cancelForceWifiConnection(mContext);
            }
            if (mNetworkCallback != null) {
                ConnectivityManager cm = (ConnectivityManager) mContext.getSystemService(Context.CONNECTIVITY_SERVICE);
                if (cm != null) {
                    cm.unregisterNetworkCallback(mNetworkCallback);
                }
                mNetworkCallback = null;
            }
        }
    }

    private class WifiConnectionResult extends WifiConnectReceive {

        public WifiConnectionResult(Context context) {
            super(context);
        }

        @Override
        public void onWifiConnected(Intent wifiIntent, NetworkInfo netInfo) {
            // Without a target there is nothing to compare, so the broadcast is ignored and
            // mHasResponse stays as it is.
            if (mWifiConnectInfo == null) {
                return;
            }
            JALog.i(TAG, "onWifiConnected() --> target = " + mWifiConnectInfo.getSSID()  + " --> info = [" + netInfo + "], running = " + mIsRunning);
            // Set before the running check, so a broadcast arriving while the task is not running
            // still counts as a response.
            mHasResponse = true;
            if (!mIsRunning) {
                return;
            }
            // 排除无效SSID的连接广播
            if (netInfo.getExtraInfo() != null &&
                    (netInfo.getExtraInfo().contains("0X") || netInfo.getExtraInfo().contains("<unknown ssid>"))) {
                return;
            }
            // 需要再次判断Wifi是否连接
            Object[] wifiInfo = NetworkUtil.getCurrentConnectWifi(mContext);
            if (wifiInfo == null) {
                return;
            }
            String ssid = (String) wifiInfo[0];
            if (netInfo.getState() != NetworkInfo.State.CONNECTED) {
                return;
            }
            if (ssid.equals(mWifiConnectInfo.getSSID())) {
                JALog.i(TAG, "onWifiConnected: --> 连接Wifi " + ssid + "成功");
                updateState(TaskStateHelper.WIFI.CONNECTED);
                requestComplete(null, true);
            } else {
                // Another network: for the hotspot target requestTimeout is called with 3000 ms
                // unless the Q flag applies; for user Wi‑Fi, a network not starting with IPC
                // completes the task unless mForceConnectTargetWifi is set, while an IPC network
                // only sets DEVICE_AP.
                updateState(TaskStateHelper.WIFI.OTHER_WIFI);
                if (mIsConnectDeviceAP) {
                    JALog.i(TAG, "onWifiConnected: --> 连接设备热点失败，3秒后重试");
                    if (!(Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && ListConstants.ODM_USE_OVER_ANDROID_Q_ADD_DEVICE_METHOD)) { // 配网时的Android Q请求连接先特殊处理
                        requestTimeout(null, 3 * 1000);
                    }
                } else if (!ssid.startsWith("IPC")) {
                    // 不是必须完成
                    if (!mForceConnectTargetWifi) {
                        requestComplete(null, true);
                    }
                } else {
                    updateState(TaskStateHelper.WIFI.DEVICE_AP);
                }
            }
        }

        @Override
        public void onErrorAuthenticating() {
            // Password errors are only logged; the task keeps running until a broadcast or the
            // timeout settles it.
            JALog.i(TAG, "onErrorAuthenticating: WiFi Password Error!");
        }
    }
}
