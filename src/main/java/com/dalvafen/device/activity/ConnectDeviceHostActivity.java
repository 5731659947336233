/*
 * Guides the user to join the device's Wi‑Fi in the phone settings, then finds the device on the
 * LAN and hands it to the Wi‑Fi configuration step. Wi‑Fi changes arrive from a NetworkCallback
 * or, below Lollipop, a broadcast receiver, and reach receiveWifiConnected. That method acts at
 * once when the activity is focused, or otherwise parks a DelayTask for onResume.
 * doWiFiChangeCheck starts the LAN scan only after the account's device list has loaded and
 * DeviceTool.isConnectOnIPC reports true. The first single-channel result that matches the
 * optional search eseeId and is absent from the list becomes a DeviceSetupInfo, and the activity
 * finishes.
 */
package com.dalvafen.device.activity;

import android.content.BroadcastReceiver;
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
import android.os.CountDownTimer;
import android.os.Handler;
import android.provider.Settings;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.UnderlineSpan;

import com.dalvafen.bussiness.utils.DeviceTool;
import com.dalvafen.device.activity.base.DeviceTaskActivity;
import com.dalvafen.device.activity.common.AddDeviceTypeActivity;
import com.dalvafen.device.activity.discover.AddCommonDeviceActivity;
import com.dalvafen.device.databinding.DeviceActivityConnectDeviceHostBinding;
import com.dalvafen.device.dev.DeviceSetupTag;
import com.dalvafen.device.dev.UIUpgrade;
import com.dalvafen.device.pojo.DeviceSetupInfo;
import com.dalvafen.device.pojo.LanDeviceInfo;
import com.dalvafen.device.task.base.BaseTask;
import com.dalvafen.device.task.http.TaskRequestDeviceList;
import com.dalvafen.device.task.wifi.TaskScanLanDevice;
import com.dalvafen.device.utils.DeviceHelper;
import com.dalvafen.http.pojo.device.DeviceInfo;
import com.dalvafen.http.pojo.device.DeviceListInfo;
import com.bravora.modulesrc.SrcStringManager;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

public class ConnectDeviceHostActivity extends DeviceTaskActivity<DeviceActivityConnectDeviceHostBinding> {
    private static final String TAG = "ConnectDeviceHostActivity";
    /**
     * Pause in ms before onResume re-checks, used when DeviceTool.isConnectOnIPC is already true
     * on return.
     */
    private static final int DELAY_TIME = 1500;
    /**
     * Timeout in ms handed to the LAN scan task. onTaskTimeout ends the scan once the reported
     * time comes within 5 ms of it.
     */
    private static final int DELAY_TIME_SEARCH = 10000;
    /**
     * Optional extra. When it is empty, any single-channel device found by the scan is accepted;
     * otherwise only the device whose eseeId equals it.
     */
    public static final String BUNDLE_SEARCH_ESEE_ID = "bundle_search_esee_id";

    private Handler mHandler;
    private BaseTask mLanScanTask;
    private BaseTask mListTask;
    private WiFiStateBroadcastReceiver mReceiver;
    private String mSearchEseeId;

    private List<DeviceInfo> mDeviceInfos;
    /**
     * True between onResume and onPause. receiveWifiConnected uses it to choose between acting now
     * and deferring.
     */
    private boolean mFocused;
    /**
     * Guards against starting a second scan and tells posted scan results whether they may still
     * add a device. stopScanDevice clears it before stopping the task.
     */
    private boolean mScanTaskRunning;
    /**
     * Holds at most one deferred check. A newer Wi‑Fi event replaces it, and onResume runs it and
     * then clears it.
     */
    private DelayTask mDelayTask;
    /**
     * Events within the first second after initData are ignored, because the sticky network-state
     * broadcast and the callback for an already connected Wi‑Fi network arrive right after
     * registration.
     */
    private long mCreateTime;

    private WifiManager mWifiManager;
    private ConnectivityManager mConnectivityManager;
    private ConnectivityManager.NetworkCallback mNetworkCallback;
    /**
     * Set by the receiver on any network state change. onResume consumes it only when there is no
     * deferred task and the IPC check is false.
     */
    private AtomicBoolean mWifiConnectChange;

    private WaitTimer mWaitTimer;
    /**
     * True while the WaitTimer runs. doWiFiChangeCheck clears it and cancels the timer, and
     * onFinish dismisses loading only if it is still set.
     */
    private boolean mWaitCheckWiFi;

    @Override
    protected void init() {
        super.init();
        initData();
        initView();
    }

    private void initData() {
        mWifiConnectChange = new AtomicBoolean(false);
        mHandler = new Handler();
        if (getIntent() != null) {
            mSearchEseeId = getIntent().getStringExtra(BUNDLE_SEARCH_ESEE_ID);
        }
        // Runs 15 s in total with 5 s ticks; only onFinish does any work.
        mWaitTimer = new WaitTimer(15 * 1000, 5 * 1000);

        mCreateTime = System.currentTimeMillis();

        // The receiver and the network callback are registered here, and both are removed in
        // onDestroy.
        if (mReceiver == null) {
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction(WifiManager.NETWORK_STATE_CHANGED_ACTION);
            intentFilter.addAction(WifiManager.WIFI_STATE_CHANGED_ACTION);
            mReceiver = new WiFiStateBroadcastReceiver();
            registerReceiver(mReceiver, intentFilter);
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            mConnectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
            if (mConnectivityManager != null) {
                NetworkRequest networkRequest = new NetworkRequest.Builder().addTransportType(NetworkCapabilities.TRANSPORT_WIFI).build();
                mNetworkCallback = new ConnectivityManager.NetworkCallback() {
                    // String form of the last reported network, so a repeated onAvailable for the
                    // same network does nothing.
                    private String mLastNetId;

                    @Override
                    public void onAvailable(Network network) {
                        super.onAvailable(network);

                        String netId = network.toString();
                        if (System.currentTimeMillis() - mCreateTime < 1000) {
                            return;
                        }
                        if (netId.equals(mLastNetId)) {
                            return;
                        }

                        mLastNetId = netId;
                        // The callback does not run on the main thread, so the work is posted. The
                        // null check skips it once onDestroy has cleared the handler.
                        if (mHandler != null) {
                            mHandler.post(new Runnable() {
                                @Override
                                public void run() {
                                    receiveWifiConnected();
                                }
                            });
                        }
                    }
                };
                mConnectivityManager.registerNetworkCallback(networkRequest, mNetworkCallback);
            }
        }
        mWifiManager = (WifiManager) getApplicationContext().getSystemService(Context.WIFI_SERVICE);
    }

    private void initView() {
        bindBack();
        setBaseTitle(getSourceString(SrcStringManager.SRC_addDevice));

        mBinding.step1Tv.setText(SrcStringManager.SRC_addDevice_openThePhone_setting);
        mBinding.step2Tv.setText(SrcStringManager.SRC_addDevice_into_WIFI);
        mBinding.step3Tv.setText(SrcStringManager.SRC_addDevice_select_IPC);
        String initialPwd = getSourceString(SrcStringManager.SRC_addDevice_initial_password);
        // Underlines the eight-character run when the resource text contains it, with the span
        // covering exactly those characters; otherwise the text is shown unchanged.
        int initPwdStart = initialPwd.indexOf("11111111");
        SpannableString pwdSpan;
        if (initPwdStart >= 0) {
            pwdSpan = new SpannableString(initialPwd);
            pwdSpan.setSpan(new UnderlineSpan(), initPwdStart, initPwdStart + 8, SpannableString.SPAN_INCLUSIVE_INCLUSIVE);
            mBinding.step4Tv.setText(pwdSpan);
        } else {
            mBinding.step4Tv.setText(initialPwd);
        }
        mBinding.step5Tv.setText(SrcStringManager.SRC_addDevice_waittingAndBack_APP);
        mBinding.wifiSettingTv.setText(SrcStringManager.SRC_addDevice_setting_wifiToPhone);

        mBinding.wifiSettingTv.setOnClickListener(view -> {
            onSettingClicked();
        });
    }

    @Override
    protected void onPause() {
        super.onPause();
        mFocused = false;
        dismissLoading();
        stopScanDevice();
    }

    @Override
    protected void onResume() {
        super.onResume();
        mFocused = true;
        // onResume takes exactly one path: run a deferred Wi‑Fi check, load the device list if it
        // has never arrived, or re-check the connection.
        if (null != mDelayTask) {
            mDelayTask.doTask(ConnectDeviceHostActivity.this);
            mDelayTask = null;
        } else if (mDeviceInfos == null) {
            getDeviceList();
        } else {
            if (DeviceTool.isConnectOnIPC(this)) {
                showLoading(false);
                if (null != mHandler) {
                    // Rechecks after 1500 ms rather than at once, with loading shown in the
                    // meantime.
                    mHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            doWiFiChangeCheck();
                        }
                    }, DELAY_TIME);
                }
            } else if (mWifiConnectChange.get()) {
                mWifiConnectChange.set(false);
                // After a network change with Wi‑Fi enabled but no device connection, loading
                // stays visible for up to 15 s unless a connected event reaches doWiFiChangeCheck
                // first.
                if (null != mWifiManager && mWifiManager.isWifiEnabled()) {
                    showLoading(false);
                    mWaitCheckWiFi = true;
                    if (null != mWaitTimer) {
                        mWaitTimer.start();
                    }
                }
            }
        }
    }

    private void getDeviceList() {
        if (mListTask == null) {
            mListTask = new TaskRequestDeviceList(this, DeviceSetupTag.GET_DEVICE_LIST, 0);
            mListTask.setCallback(this);
        }
        // Requests only while no list is stored. A request that is still running is stopped and
        // then started again.
        if (mListTask != null && mDeviceInfos == null) {
            if (mListTask.isRunning()) {
                mListTask.requestStop();
            }
            mListTask.exec(0, mAccessToken, null, true);
        }
    }

    private void startScanDevice() {
        // Returns early while a scan is marked running. The task itself is created once and reused
        // for later scans.
        if (mScanTaskRunning) {
            return;
        }
        if (mLanScanTask == null) {
            mLanScanTask = new TaskScanLanDevice(this, DeviceSetupTag.SEARCH_DEVICE_2, DELAY_TIME_SEARCH);
            mLanScanTask.setCallback(this);
        }
        mScanTaskRunning = true;
        if (mLanScanTask != null && !mLanScanTask.isRunning()) {
            Object[] params = {null, true, false, false, false};
            mLanScanTask.exec(0, params);
        }
    }

    private void stopScanDevice() {
        mScanTaskRunning = false;
        if (mLanScanTask != null && mLanScanTask.isRunning()) {
            mLanScanTask.requestStop();
        }
    }

    @Override
    protected DeviceActivityConnectDeviceHostBinding bindView() {
        return DeviceActivityConnectDeviceHostBinding.inflate(getLayoutInflater());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clearing the handler drops pending rechecks and any posted scan results or network
        // events that have not run yet.
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
            mHandler = null;
        }
        if (mLanScanTask != null) {
            mLanScanTask.release();
            mLanScanTask = null;
        }
        if (mListTask != null) {
            mListTask.release();
            mListTask = null;
        }
        if (null != mDeviceInfos) {
            mDeviceInfos.clear();
            mDeviceInfos = null;
        }
        mWifiManager = null;

        if (mReceiver != null) {
            unregisterReceiver(mReceiver);
            mReceiver = null;
        }

        if (mConnectivityManager != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            mConnectivityManager.unregisterNetworkCallback(mNetworkCallback);
            mNetworkCallback = null;
            mConnectivityManager = null;
        }

        if (null != mWaitTimer) {
            mWaitTimer.cancel();
            mWaitTimer = null;
        }
    }

    /**
     * 接收到WiFi信号已经切换
     */
    private void receiveWifiConnected() {
        // Repeats the one-second start-up filter for calls that come from the receiver below
        // Lollipop.
        if (System.currentTimeMillis() - mCreateTime < 1000) {
            return;
        }
        if (mFocused) {
            showLoading(false);
            doWiFiChangeCheck();
        } else {
            mDelayTask = new DelayTask() {
                @Override
                public void doTask(Context context) {
                    showLoading(false);
                    doWiFiChangeCheck();
                }
            };
        }
    }

    private void doWiFiChangeCheck() {
        // A Wi‑Fi event that reaches here ends any pending 15 s wait first, so the timer cannot
        // later hide the loading shown for the scan.
        if (mWaitCheckWiFi) {
            mWaitCheckWiFi = false;
            if (null != mWaitTimer) {
                mWaitTimer.cancel();
            }
        }
        // The scan needs the saved list, because addCommonDevice compares results against it.
        // Without both conditions, the indicator is simply dismissed.
        if (mDeviceInfos != null && DeviceTool.isConnectOnIPC(this)) {
            startScanDevice();
        } else {
            dismissLoading();
        }
    }

    private void addCommonDevice(LanDeviceInfo deviceInfo) {
        // A device whose eseeid is already in the account list stops here with a toast. The caller
        // has already stopped the scan, so nothing keeps searching.
        if (mDeviceInfos != null) {
            for (DeviceInfo device : mDeviceInfos) {
                if (!TextUtils.isEmpty(device.getEseeid()) && device.getEseeid().equals(deviceInfo.getEseeId())) {
                    dismissLoading();
                    showToast(SrcStringManager.SRC_addDevice_already_exists);
                    return;
                }
            }
        }
        mSetupInfo = new DeviceSetupInfo();
        mSetupInfo.setEseeId(deviceInfo.getEseeId());
        mSetupInfo.setChannelCount(deviceInfo.getChannelCount());
        mSetupInfo.setDeviceType(deviceInfo.getDeviceType());
        mSetupInfo.setDeviceId(deviceInfo.getDeviceID());
        // The type ends as 46 when the device ID starts with "F" and as 0 otherwise, before
        // handleMulticastData receives the setup info.
        mSetupInfo.setDeviceType(0);
        if (!TextUtils.isEmpty(deviceInfo.getDeviceID()) && deviceInfo.getDeviceID().startsWith("F")) {
            mSetupInfo.setDeviceType(46);
        }
        DeviceHelper.handleMulticastData(deviceInfo, mSetupInfo);
        mSetupInfo.setDeviceUser("admin");
        mSetupInfo.setDevicePassword("");

        // The UI level chooses the next screen. The setup info travels as the INTENT_SETUP_INFO
        // extra, and this activity finishes.
        Class target = AddDeviceTypeActivity.sUIUpdateLevel.is(UIUpgrade.LevelV2) ?
                ConnectWifiActivityV2.class : SelectWifiActivity.class;
        Intent intent = new Intent(this, target);
        intent.putExtra("INTENT_SETUP_INFO", mSetupInfo);
        startActivity(intent);
        finish();
    }

    @Override
    public void onTaskError(DeviceSetupTag taskTag, Object object) {
        super.onTaskError(taskTag, object);
        // A failed scan only ends loading and releases the running flag.
        if (taskTag == DeviceSetupTag.SEARCH_DEVICE_2) {
            dismissLoading();
            mScanTaskRunning = false;
        } else if (taskTag == DeviceSetupTag.GET_DEVICE_LIST) {
            mDeviceInfos = new ArrayList<>();
            doWiFiChangeCheck();
        }
    }

    @Override
    public boolean onTaskTimeout(DeviceSetupTag taskTag, Object object, long time) {
        if (taskTag == DeviceSetupTag.SEARCH_DEVICE_2) {
            // Ends the scan only once the reported time is within 5 ms of the limit. For example,
            // 9995 ends it, while 5000 falls through to the base handler.
            if (time + 5 >= DELAY_TIME_SEARCH) {
                dismissLoading();
                mScanTaskRunning = false;
                return true;
            }
        } else if (taskTag == DeviceSetupTag.GET_DEVICE_LIST) {
            mDeviceInfos = new ArrayList<>();
            doWiFiChangeCheck();
        }
        return super.onTaskTimeout(taskTag, object, time);
    }

    @Override
    public void onTaskChanged(DeviceSetupTag taskTag, final Object object, boolean finished) {
        super.onTaskChanged(taskTag, object, finished);
        if (taskTag == DeviceSetupTag.SEARCH_DEVICE_2) {
            // Results are handled on the main thread, and only while a scan is marked running.
            if (null != mHandler && mScanTaskRunning) {
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            LanDeviceInfo info = AddCommonDeviceActivity.convertToLanDeviceInfo(object);
                            if (info == null) {
                                return;
                            }
                            // When an eseeId can be derived from the device ID, it overrides the
                            // one in the result, so the search-ID match below uses it.
                            String eseeId = DeviceTool.getEseeIdFromSSID(info.getDeviceID());
                            if (!TextUtils.isEmpty(eseeId)) {
                                info.setEseeId(eseeId);
                            }
                            // Only single-channel devices are accepted. mScanTaskRunning is
                            // checked again because an earlier posted result may already have
                            // stopped the scan.
                            if (info.getChannelCount() == 1) {
                                if (mScanTaskRunning && (TextUtils.isEmpty(mSearchEseeId) || mSearchEseeId.equals(info.getEseeId()))) {
                                    stopScanDevice();
                                    addCommonDevice(info);
                                }
                            }
                        } catch (Exception e) {
                            // 捕获异常，不处理
                        }
                    }
                });
            }
        } else if (taskTag == DeviceSetupTag.GET_DEVICE_LIST) {
            DeviceListInfo listInfo = (DeviceListInfo) object;
            if (null != listInfo) {
                // A reply without a list is stored as an empty one so the check can proceed.
                if ((mDeviceInfos = listInfo.getList()) == null) {
                    mDeviceInfos = new ArrayList<>();
                }
                doWiFiChangeCheck();
            }
        }
    }

    public void onSettingClicked() {
        Intent wifiIntent = new Intent(Settings.ACTION_WIFI_SETTINGS);
        startActivity(wifiIntent);
    }

    private class WiFiStateBroadcastReceiver extends BroadcastReceiver {
        private AtomicBoolean mState;

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            // Any state change after the first second marks a pending change for onResume. Below
            // Lollipop it also drives the connected check that the NetworkCallback covers on newer
            // systems.
            if (WifiManager.NETWORK_STATE_CHANGED_ACTION.equals(action)) {
                if (System.currentTimeMillis() - mCreateTime < 1000) {
                    return;
                }
                mWifiConnectChange.set(true);
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
                    NetworkInfo info = intent.getParcelableExtra(WifiManager.EXTRA_NETWORK_INFO);
                    if (info != null) {
                        boolean isConnected = info.isConnected();
                        // The first report only sets the baseline, and fires if the network is
                        // already connected. Later reports fire only on a change to connected.
                        if (mState == null) {
                            mState = new AtomicBoolean(isConnected);
                            if (isConnected) {
                                receiveWifiConnected();
                            }
                        } else {
                            if (mState.get() != isConnected) {
                                mState.set(isConnected);
                                if (isConnected) {
                                    receiveWifiConnected();
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Counts down the 15 s wait started in onResume; ticks are ignored.
     */
    private class WaitTimer extends CountDownTimer {
        public WaitTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
        }

        @Override
        public void onFinish() {
            if (mWaitCheckWiFi) {
                dismissLoading();
            }
        }
    }

    /**
     * Work saved while the activity is not focused, run once by onResume with the activity as
     * context.
     */
    public interface DelayTask {
        void doTask(Context context);
    }
}
