/*
 * Connects to the user Wi‑Fi or the device hotspot through NetworkUtil.connectWifiQ on Android Q
 * and later, and skips itself on older versions. The request's NetworkCallback learns whether the
 * system granted or refused it, restarting the task after a refusal up to a retry limit. The inner
 * WifiConnectionResult listens to Wi‑Fi broadcasts and completes the task once DeviceTool reports
 * the expected kind of network. mRequestConnectWifi marks a pending request so a restart does not
 * file a second one, and release withdraws the request, unregisters the receiver and clears the
 * handler.
 */
package com.dalvafen.device.task.wifi;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import com.dalvafen.bussiness.utils.DeviceTool;
import com.dalvafen.device.dev.DeviceSetupTag;
import com.dalvafen.device.pojo.DeviceSetupInfo;
import com.dalvafen.device.receiver.wifi.WifiConnectReceive;
import com.dalvafen.device.receiver.wifi.WifiEventReceiver;
import com.dalvafen.device.task.TaskStateHelper;
import com.dalvafen.device.task.base.BaseTask;
import com.bravora.commonutils.log.JALog;
import com.bravora.commonutils.utils.NetworkUtil;

public class TaskConnectWifiQ extends BaseTask {

    private static final String TAG = "MyTaskConnectUserWifiQ";

    // 描述配置信息实体类
    private DeviceSetupInfo mSetupInfo;
    // 当前连接用户Wifi还是设备热点Wifi
    private boolean mConnectUserWifi = true;

    // 处理wifi连接结果消息
    private WifiConnectionResult mConnectResult;
    // 接收Wifi连接广播
    private WifiEventReceiver mReceiver;

    // Android Q相关
    private ConnectivityManager.NetworkCallback mNetworkCallback;
    /**
     * Created lazily on the main looper in onTaskStart, and only on Android Q or later.
     */
    private Handler mHandler;
    // 是否请求连接中
    private boolean mRequestConnectWifi;
    // 重试次数
    private int mRetryCount;

    public TaskConnectWifiQ(Context context, DeviceSetupTag identify, int taskTimeOut) {
        super(context, identify, taskTimeOut);
    }

    @Override
    protected boolean onTaskInit(Object... args) {
        // The receiver is registered before the arguments are read, so it is in place even when
        // they are missing or of the wrong type.
        init();
        if (args != null) {
            try {
                mSetupInfo = (DeviceSetupInfo) args[0];

                if (args.length > 1) {
                    mConnectUserWifi = (boolean) args[1];
                }
                if (mConnectUserWifi) {
                    JALog.i(TAG, "connect user wifi: " + mSetupInfo.getUserWifi().getSSID());
                } else {
                    JALog.i(TAG, "connect device wifi: " + mSetupInfo.getDeviceAP().getSSID());
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Reports success even when the setup info was not set.
        return true;
    }

    @Override
    protected void onTaskStart() {
        // With setup info present and Wi‑Fi off, the task fails with -22 only while running;
        // either way nothing more is done, since Wi‑Fi is not switched on here.
        if (mSetupInfo != null && !mConnectResult.isWifiEnabled()) { // enableWifi方法在Android Q后不支持
            if (mIsRunning) {
                updateState(TaskStateHelper.WIFI.DISABLED);
                requestError(-22);
            }
            return;
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            // A request from an earlier start is still pending, so no new one is filed.
            if (mRequestConnectWifi) {
                return;
            }
            if (mHandler == null) {
                mHandler = new Handler(Looper.getMainLooper());
            }
            if (mNetworkCallback == null) {
                mNetworkCallback = new ConnectivityManager.NetworkCallback() {
                    @Override
                    public void onAvailable(final Network network) {
                        super.onAvailable(network);
                        // A grant clears the pending flag and removes the delayed withdrawal that
                        // onWifiConnected may have posted.
                        mRequestConnectWifi = false;
                        if (!mIsRunning) {
                            return;
                        }
                        JALog.i(TAG, "用户同意了Wi-Fi连接请求： " + network);
                        if (mHandler != null) {
                            mHandler.removeCallbacksAndMessages(null);
                        }
                    }

                    @Override
                    public void onUnavailable() {
                        super.onUnavailable();
                        // The callback is dropped so the next start builds and files a fresh one.
                        mNetworkCallback = null;
                        mRequestConnectWifi = false;
                        if (!mIsRunning) { // 不考虑拒绝导致READY状态的问题
                            return;
                        }
                        JALog.i(TAG, "用户拒绝了Wi-Fi连接请求，或其他原因，如超时、主动关闭请求等");
                        // The count is raised before the test: the first and second refusals
                        // restart the task after one second, the third sets
                        // USER_REFUSE_WIFI_REQUEST and fails with -31.
                        if (++mRetryCount < 3) {
                            // 重试
                            requestRestart(1 * 1000);
                        } else {
                            updateState(TaskStateHelper.WIFI.USER_REFUSE_WIFI_REQUEST);
                            requestError(-31);
                        }
                    }
                };
            }
            // The user Wi‑Fi is the default and is replaced by the hotspot when mConnectUserWifi
            // is false.
            String ssid = mSetupInfo.getUserWifi().getSSID();
            String password = mSetupInfo.getUserWifi().getPassword();
            if (!mConnectUserWifi) {
                ssid = mSetupInfo.getDeviceAP().getSSID();
                password = mSetupInfo.getDeviceAP().getPassword();
            }
            // The request times out after 15 seconds and the last argument is true for the
            // hotspot; only a return of 0 marks it pending, so otherwise a later start may file
            // again.
            int ret = NetworkUtil.connectWifiQ(mContext, ssid, password, mNetworkCallback, 15 * 1000, !mConnectUserWifi);
            if (ret == 0) {
                mRequestConnectWifi = true;
            }
        } else {
            JALog.i(TAG, "非Android Q设备，跳过");
            updateState(TaskStateHelper.COMMON.SKIP);
            // Unlike the error exits, this completion passes mSetupInfo along.
            requestComplete(mSetupInfo, true);
        }
    }

    @Override
    protected void onTaskStop() {

    }

    @Override
    public void release() {
        super.release();
        if (mReceiver != null) {
            mContext.unregisterReceiver(mReceiver);
            mReceiver = null;
        }
        if (mConnectResult != null) {
            mConnectResult.release();
            mConnectResult = null;
        }
        // The request is withdrawn through NetworkUtil only on Q or later, the only versions where
        // it is filed.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            if (mNetworkCallback != null) {
                NetworkUtil.disconnectWifiQ(mContext, mNetworkCallback);
                mNetworkCallback = null;
            }
            if (mHandler != null) {
                mHandler.removeCallbacksAndMessages(null);
                mHandler = null;
            }
        }
    }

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
            mContext.registerReceiver(mReceiver, filter);
        }
    }

    private class WifiConnectionResult extends WifiConnectReceive {

        public WifiConnectionResult(Context context) {
            super(context);
        }

        @Override
        public void onWifiConnected(Intent wifiIntent, NetworkInfo netInfo) {
            super.onWifiConnected(wifiIntent, netInfo);
            if (!mIsRunning) {
                return;
            }
            // For user Wi‑Fi, success is any network that DeviceTool does not report as an IPC
            // connection; for the hotspot, that check must be true.
            if (mConnectUserWifi) {
                if (!DeviceTool.isConnectOnIPC(mContext)) {
                    // Earlier posts are removed so only one withdrawal is queued; two seconds
                    // later it cancels a request that is still pending, unless onAvailable removed
                    // it first.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && mHandler != null) {
                        // 取消连接
                        mHandler.removeCallbacksAndMessages(null);
                        mHandler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                // Android Q版本：Wi-Fi连接在非设备热点上，主动取消连接Wi-Fi的行为
                                if (mRequestConnectWifi && mNetworkCallback != null) {
                                    mRequestConnectWifi = false;
                                    NetworkUtil.disconnectWifiQ(mContext, mNetworkCallback);
                                    mNetworkCallback = null;
                                    JALog.i(TAG, "已连接在非设备热点上，App主动关闭请求");
                                }
                            }
                        }, 2 * 1000);
                    }
                    updateState(TaskStateHelper.WIFI.CONNECTED);
                    requestComplete(mSetupInfo, true);
                }
            } else {
                if (DeviceTool.isConnectOnIPC(mContext)) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                        // Clearing the flag lets a later start file a new request.
                        mRequestConnectWifi = false;
                    }
                    updateState(TaskStateHelper.WIFI.CONNECTED);
                    requestComplete(mSetupInfo, true);
                }
            }
        }

        @Override
        public void onErrorAuthenticating() {
            super.onErrorAuthenticating();
            if (!mIsRunning) {
                return;
            }
            // Authentication errors are only logged while running; the state is not changed.
            JALog.e(TAG, "onErrorAuthenticating");
        }
    }

}
