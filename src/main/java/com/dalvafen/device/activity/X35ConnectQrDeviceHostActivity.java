/*
 * Waits for the phone to join the Wi-Fi network named in the setup info passed by intent, then
 * opens the device naming screen. Wi-Fi changes arrive through a network callback on Lollipop and
 * later, or through a broadcast receiver before that. These events and plain resumes all lead to
 * getCurrentWifi, which runs on the main-thread handler and needs location permission and, on
 * Android 10 and later, the location switch turned on. On a matching SSID it routes at once if the
 * setup info already has an ID; otherwise it starts a LAN scan, and the first single-channel
 * result fills the setup info before routing.
 */
package com.dalvafen.device.activity;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.bravora.commonutils.router.RouterPath;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;
import android.net.NetworkRequest;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.View;

import com.dalvafen.bussiness.utils.DeviceTool;
import com.dalvafen.device.R;
import com.dalvafen.device.activity.base.BaseActivity;
import com.dalvafen.device.activity.discover.AddCommonDeviceActivity;
import com.dalvafen.device.databinding.DeviceActivityX35ConnectQrDeviceHostBinding;
import com.dalvafen.device.dev.DeviceSetupTag;
import com.dalvafen.device.listener.OnTaskChangedListener;
import com.dalvafen.device.pojo.DeviceSetupInfo;
import com.dalvafen.device.pojo.LanDeviceInfo;
import com.dalvafen.device.receiver.wifi.JAWifiReceiverAbs;
import com.dalvafen.device.receiver.wifi.WifiEventReceiver;
import com.dalvafen.device.task.base.BaseTask;
import com.dalvafen.device.task.wifi.TaskScanLanDevice;
import com.dalvafen.device.utils.DeviceHelper;
import com.dalvafen.modulelist.helper.AddDeviceLogV3EventHelper;
import com.bravora.commonutils.dialog.CommonTipDialog;
import com.bravora.commonutils.router.RouterUtil;
import com.bravora.commonutils.utils.GPSUtil;
import com.bravora.commonutils.utils.NetworkUtil;
import com.bravora.commonutils.utils.PermissionUtil;
import com.bravora.modulesrc.SrcStringManager;

@Route(path = RouterPath.ModuleDevice.X35ConnectQrDeviceHostActivity)
public class X35ConnectQrDeviceHostActivity extends BaseActivity implements OnTaskChangedListener {


    private DeviceSetupInfo mSetupInfo;
    /**
     * True between onResume and onPause; route2SuccessPage navigates directly only while this is
     * set.
     */
    private boolean mFocus;
    /**
     * Set in onResume and read in onPause to report how long the page stayed visible.
     */
    private long mStartTime;
    private long mEndTime;

    private DeviceActivityX35ConnectQrDeviceHostBinding mBinding;

    private Handler mHandler;
    private ConnectivityManager mConnectivityManager;
    private ConnectivityManager.NetworkCallback mNetworkCallback;
    private WifiEventReceiver mReceiver;
    private WifiManager mWifiManager;
    /**
     * Set when a permission result arrives, so the following onResume skips its own Wi-Fi check,
     * which the result handler has already started or replaced with the location dialog.
     */
    private boolean mRequestPermission;
    private CommonTipDialog mGpsDialog;//Android 10 以上 GPS 提醒
    private CommonTipDialog mLocationDialog;//未打开定位权限的提示弹窗
    public static final String BUNDLE_DEVICE_SETUP_INFO = "bundle_device_setup_info";
    private BaseTask mLanScanTask;
    /**
     * Keeps the scan from starting twice and stops late results from being handled after
     * stopScanDevice; it is cleared on stop, timeout and error.
     */
    private boolean mScanTaskRunning;
    /**
     * Scan duration in milliseconds, given to the scan task and compared with its elapsed time in
     * onTaskTimeout.
     */
    private static final int DELAY_TIME_SEARCH = 10 * 1000;
    /**
     * Navigation saved by route2SuccessPage while the screen is in the background; the next
     * onResume runs it and then clears it.
     */
    private DelayTask mTask;

    private interface DelayTask {
        void doTask(Context context);
    }
    private static final String TAG = "X35ConnectQrDeviceHostActivity";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = DeviceActivityX35ConnectQrDeviceHostBinding.inflate(getLayoutInflater());
        setContentView(mBinding.getRoot());
        initData();
        // initData finishes the activity and leaves mSetupInfo null when the intent carries no
        // setup info; returning here keeps intiView from dereferencing it.
        if (mSetupInfo == null) {
            return;
        }
        intiView();
    }

    private void initData() {
        mSetupInfo = (DeviceSetupInfo) getIntent().getSerializableExtra("INTENT_SETUP_INFO");
        if (mSetupInfo == null) {
            finish();
            return;
        }
        // Created on the thread running onCreate, so posted runnables run on the main thread, even
        // when getCurrentWifi is called from a network callback thread.
        mHandler = new Handler();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            mConnectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
            if (mConnectivityManager != null) {
                NetworkRequest request = new NetworkRequest.Builder().addTransportType(NetworkCapabilities.TRANSPORT_WIFI).build();
                mNetworkCallback = new ConnectivityManager.NetworkCallback() {
                    private String mLastNetId;

                    @Override
                    public void onAvailable(Network network) {
                        super.onAvailable(network);
                        String curId = network.toString();
                        // The same network can be reported more than once; comparing its string
                        // form with the last one seen skips repeats, so the check runs once per
                        // newly available network.
                        if ((curId.equals(mLastNetId))) return;
                        mLastNetId = curId;
                        getCurrentWifi();
                    }
                };
                // Registered here and unregistered in onDestroy with the same callback instance;
                // the receiver below is paired with unregisterReceiver the same way.
                mConnectivityManager.registerNetworkCallback(request, mNetworkCallback);
            }
        } else {
            mReceiver = new WifiEventReceiver();
            mReceiver.setListener(new JAWifiReceiverAbs() {

                @Override
                public void onWifiConnected(Intent intent, NetworkInfo networkInfo) {
                    super.onWifiConnected(intent, networkInfo);
                    getCurrentWifi();
                }

            });
            IntentFilter filter = new IntentFilter();
            filter.addAction(WifiManager.NETWORK_STATE_CHANGED_ACTION);
            registerReceiver(mReceiver, filter);
        }
        mWifiManager = (WifiManager)getApplicationContext().getSystemService(Context.WIFI_SERVICE);

        // The scan reports back to this activity through the OnTaskChangedListener methods under
        // the SEARCH_DEVICE_2 tag.
        mLanScanTask = new TaskScanLanDevice(this, DeviceSetupTag.SEARCH_DEVICE_2,
                DELAY_TIME_SEARCH);
        mLanScanTask.setCallback(this);
    }
    /** 通过系统信息的方法判断当前 WiFi 连接状态 */
    private void getCurrentWifi() {
        if (mHandler!=null) {
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    // Nothing happens while Wi-Fi is off; the next connection event or resume
                    // repeats the check.
                    if (mWifiManager != null && mWifiManager.isWifiEnabled()) {
                        if (!PermissionUtil.isHasLocationPermission(X35ConnectQrDeviceHostActivity.this)) {
                            PermissionUtil.requestLocationPermission(X35ConnectQrDeviceHostActivity.this);
                        } else {// 已有权限，检查 GPS 开关
                            boolean gpsSwitchOpen = checkGPSForQ();
                            if (gpsSwitchOpen) {
                                Object[] connectWifiInfo = NetworkUtil.getCurrentConnectWifi(X35ConnectQrDeviceHostActivity.this);
                                if (connectWifiInfo != null) {
                                    // Element 0 of the returned array is taken as the SSID; an
                                    // empty name or one containing "unknown ssid" is treated as
                                    // not connected.
                                    String wifiName = (String) connectWifiInfo[0];
                                    if (!TextUtils.isEmpty(wifiName) && !wifiName.contains("unknown ssid")) {
                                        // Exact, case-sensitive match with the chosen SSID; on any
                                        // other network nothing happens, so the user can keep
                                        // switching in Settings.
                                        if (wifiName.equals(mSetupInfo.getUserWifi().getSSID())) {
                                            // A known ID means no discovery is needed, so routing
                                            // happens at once; otherwise the LAN scan must supply
                                            // the device details.
                                            if (!TextUtils.isEmpty(mSetupInfo.getEseeId())){
                                                route2SuccessPage();
                                            }else {
                                                showLoading();
                                                startScanDevice();
                                            }
                                        }
                                    }
                                }
                            } else {// GPS 关闭
                                showGPSDialog();
                            }
                        }
                    }
                }
            });
        }
    }

    private void route2SuccessPage() {
        // From the background, navigation is deferred: the DelayTask is kept, and onResume runs it
        // 300 ms after the screen returns. A second call before then replaces the stored task.
        if (mFocus) {
            RouterUtil.build("/ModuleDevice/X35DeviceNameActivity")
                    .withSerializable("INTENT_SETUP_INFO", mSetupInfo)
                    .navigation();
            finish();
        } else {
            mTask = new DelayTask() {
                @Override
                public void doTask(Context context) {
                    RouterUtil.build("/ModuleDevice/X35DeviceNameActivity")
                            .withSerializable("INTENT_SETUP_INFO", mSetupInfo)
                            .navigation();
                    finish();
                }
            };
        }
    }


    private void showGPSDialog() {
        // The dialog is built once and reused, and later calls only show it again if it is hidden.
        // Confirm opens the system location settings, and the resume that follows repeats the
        // Wi-Fi check.
        if (mGpsDialog == null) {
            mGpsDialog = new CommonTipDialog(this);
            mGpsDialog.show();
            mGpsDialog.mCancelBtn.setText(SrcStringManager.SRC_cancel);
            mGpsDialog.mConfirmBtn.setText(SrcStringManager.SRC_confirm);
            mGpsDialog.mContentTv.setText(SrcStringManager.SRC_access_GPS);
            mGpsDialog.setClickListener(new CommonTipDialog.ClickListener() {
                @Override
                public void confirm(View view) {
                    Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                    startActivity(intent);
                }

                @Override
                public void cancel(View view) {

                }

                @Override
                public void dismiss(boolean dismissByUser) {

                }

            });
        }
        if (!mGpsDialog.isShowing()) {
            mGpsDialog.show();
        }
    }

    /** Android 10 检测 GPS 开关是否打开 */
    private boolean checkGPSForQ() {
        // Below Android 10 the switch is not checked and the method reports true.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            return GPSUtil.isEnabled(this);
        }
        return true;
    }

    private void intiView() {
        setODMColor(null);
        mBinding.settingTv.setText(SrcStringManager.SRC_adddevice_go_to_set);
        mBinding.targetWifiTv.setText(mSetupInfo.getUserWifi().getSSID());
        mBinding.targetWifiTv1.setText(mSetupInfo.getUserWifi().getSSID());

        mBinding.settingTv.setOnClickListener(this::onClickSetting);
        mBinding.cancelTv.setOnClickListener(this::onClickCancel);
    }

    public void onClickSetting(View view) {
        Intent intent = new Intent(Settings.ACTION_WIFI_SETTINGS);
        startActivity(intent);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // 处理埋点
        mFocus = false;
        // The interval is in whole seconds, truncated: a 12,500 ms stay reports 12.
        mEndTime = System.currentTimeMillis();
        long interval = (mEndTime - mStartTime) / 1000;
        AddDeviceLogV3EventHelper.getInstance().setPageStayEvent("2012/1/2",interval);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // 处理埋点

        mStartTime = System.currentTimeMillis();
        mFocus = true;
        // A deferred navigation takes priority over the Wi-Fi check; the inner null check keeps a
        // second queued runnable from running the task again after the first one cleared it.
        if (mTask != null && mHandler != null) {
            mHandler.postDelayed(() -> {
                if (mTask == null) return;
                mTask.doTask(X35ConnectQrDeviceHostActivity.this);
                mTask = null;
            }, 300);
        } else if (mRequestPermission) {
            // Skips one check after a permission result, because onRequestPermissionsResult has
            // already handled it.
            mRequestPermission = false;
        } else {
            // Covers the user returning from the system Wi-Fi or location settings, where no new
            // network event may fire.
            getCurrentWifi();
        }
    }

    protected void onClickCancel(View view) {
        onBackPressed();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Undoes each registration made in initData so the callback and receiver do not outlive
        // the activity.
        if (mConnectivityManager != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            mConnectivityManager.unregisterNetworkCallback(mNetworkCallback);
            mNetworkCallback = null;
            mConnectivityManager = null;
        }
        if (mReceiver != null) {
            unregisterReceiver(mReceiver);
            mReceiver = null;
        }
        mWifiManager = null;
        if (mGpsDialog != null) {
            if (mGpsDialog.isShowing()) {
                mGpsDialog.dismiss();
            }
            mGpsDialog = null;
        }
        if (mLocationDialog != null) {
            if (mLocationDialog.isShowing()) {
                mLocationDialog.dismiss();
            }
            mLocationDialog = null;
        }
        if (mHandler != null) {
            // Drops pending Wi-Fi checks and deferred navigations so none of them run after
            // destruction.
            mHandler.removeCallbacksAndMessages(null);
            mHandler = null;
        }
        mTask = null;
        if (mLanScanTask != null) {
            mLanScanTask.release();
            mLanScanTask = null;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only request code 102 with a non-empty result is handled, and only the first
        // permission's result is read.
        if (requestCode == 102 && grantResults.length > 0) {
            mRequestPermission = true;
            if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                getCurrentWifi();
            } else {
                showLocationDialog();
            }
        }
    }

    private void showLocationDialog() {
        // Built once and reused like the GPS dialog; confirm opens the app's permission page
        // through PermissionUtil.
        if (mLocationDialog == null) {
            mLocationDialog = new CommonTipDialog(this);
            mLocationDialog.show();
            mLocationDialog.mCancelBtn.setText(SrcStringManager.SRC_cancel);
            mLocationDialog.mConfirmBtn.setText(SrcStringManager.SRC_confirm);
            mLocationDialog.mContentTv.setText(SrcStringManager.SRC_access_GPS_need);
            mLocationDialog.setClickListener(new CommonTipDialog.ClickListener() {
                @Override
                public void confirm(View view) {
                    PermissionUtil.gotoPermissionPage(X35ConnectQrDeviceHostActivity.this);
                }

                @Override
                public void cancel(View view) {

                }

                @Override
                public void dismiss(boolean dismissByUser) {

                }

            });
        }
        if (!mLocationDialog.isShowing()) {
            mLocationDialog.show();
        }
    }

    @Override
    protected int getStatusBarColor() {
        return getResources().getColor(R.color.src_c4);
    }

    private void startScanDevice() {
        // Repeated Wi-Fi events while a scan is pending do nothing; the flag is set even when the
        // task reports it is already running.
        if (mScanTaskRunning)
            return;
        mScanTaskRunning = true;
        if (mLanScanTask != null && !mLanScanTask.isRunning()) {
            // Slot 0 is left null where the device SSID would go; the remaining flags are read by
            // the scan task.
            Object[] params = new Object[]{null /**deviceSSID**/, true, false, false, false};
            mLanScanTask.exec(0, params);
        }
    }

    /** 停止扫描设备 */
    private void stopScanDevice() {
        mScanTaskRunning = false;
        if (mLanScanTask != null && mLanScanTask.isRunning()) {
            mLanScanTask.requestStop();
        }
    }

    @Override
    public boolean onTaskTimeout(DeviceSetupTag tag, Object data, long costTime) {
        // Matches only this activity's scan, and only once elapsed time plus 5 reaches the full
        // 10,000 ms: 9,995 ms qualifies, 9,990 ms does not. It then hides the loading indicator,
        // allows a new scan and returns true; otherwise it returns false.
        if (tag == DeviceSetupTag.SEARCH_DEVICE_2 && (costTime + 5) >= DELAY_TIME_SEARCH) {
            dismissLoading();
            mScanTaskRunning = false;
            return true;
        }
        return false;
    }

    @Override
    public void onTaskChanged(DeviceSetupTag tag, final Object data, boolean success) {
        // Results are ignored once the scan has stopped or the activity is destroyed; the rest of
        // the work is posted to the main thread.
        if (tag == DeviceSetupTag.SEARCH_DEVICE_2 && mHandler != null && mScanTaskRunning) {
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    try {
                        LanDeviceInfo deviceInfo = AddCommonDeviceActivity.convertToLanDeviceInfo(data);
                        // A result that does not convert is skipped, and the scan keeps running.
                        if(deviceInfo == null) return;

                        // 从 SSID 中截取 eseeid
                        String extraEsee = DeviceTool.getEseeIdFromSSID(deviceInfo.getDeviceID());
                        if(!TextUtils.isEmpty(extraEsee)) {
                            deviceInfo.setEseeId(extraEsee);
                        }

                        // Only a single-channel device ends the scan. Rechecking mScanTaskRunning
                        // here stops a second queued result from overwriting the setup info after
                        // the first one stopped the scan.
                        if (deviceInfo.getChannelCount() == 1 && mScanTaskRunning) {
                            stopScanDevice();
                            mSetupInfo.setEseeId(deviceInfo.getEseeId());
                            mSetupInfo.setChannelCount(deviceInfo.getChannelCount());
                            mSetupInfo.setDeviceType(deviceInfo.getDeviceType());
                            mSetupInfo.setDeviceId(deviceInfo.getDeviceID());
                            // The serial is the device ID with a "JA" prefix. For example, ID
                            // F1234 gives serial JAF1234 and, since it starts with F, device type
                            // 46; any other ID gets type 0, replacing the type copied from the
                            // result.
                            mSetupInfo.setSerialId("JA"+deviceInfo.getDeviceID());
                            mSetupInfo.setDeviceType(0);// 默认给0
                            if (!TextUtils.isEmpty(deviceInfo.getDeviceID()) && deviceInfo.getDeviceID().startsWith("F")){
                                mSetupInfo.setDeviceType(46);
                            }
                            // Runs after the copied fields, so any field it sets replaces them,
                            // and before the user fields, which keep the values set below.
                            DeviceHelper.handleMulticastData(deviceInfo, mSetupInfo);
                            mSetupInfo.setDeviceUser("admin");
                            mSetupInfo.setDevicePassword("");

                            // Navigates at once, or defers to the next resume if the screen is in
                            // the background.
                            route2SuccessPage();
                        }
                    } catch (Exception e) {
                    }
                }
            });
        }
    }

    @Override
    public void onTaskError(DeviceSetupTag tag, Object data) {
        // On a scan error the loading indicator is hidden and mScanTaskRunning is cleared, so the
        // next matching Wi-Fi check can start a new scan.
        if (tag == DeviceSetupTag.SEARCH_DEVICE_2) {
            dismissLoading();
            mScanTaskRunning = false;
        }
    }
}
