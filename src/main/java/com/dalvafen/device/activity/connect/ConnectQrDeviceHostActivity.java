/*
 * Waits for the phone to join the Wi-Fi network recorded in the DeviceSetupInfo passed by intent,
 * then either opens the add-success page directly, if an id is already known, or scans the LAN for
 * the device. On API 21 and up, Wi-Fi changes arrive through a
 * ConnectivityManager.NetworkCallback; below that, through a broadcast receiver. Every trigger,
 * plus each onResume, posts getCurrentWifi to the main handler. getCurrentWifi checks location
 * permission and, on API 29+, GPS before reading the SSID. Scan results come back through the
 * OnTaskChangedListener callbacks, where the first single-channel device fills in the setup info.
 * Navigation requested while the activity is paused is stored in mLocalTask and run on the next
 * onResume.
 */
package com.dalvafen.device.activity.connect;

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
import com.dalvafen.device.databinding.DeviceActivityConnectQrDeviceHostBinding;
import com.dalvafen.device.dev.DeviceSetupTag;
import com.dalvafen.device.listener.OnTaskChangedListener;
import com.dalvafen.device.pojo.DeviceSetupInfo;
import com.dalvafen.device.pojo.LanDeviceInfo;
import com.dalvafen.device.receiver.wifi.JAWifiReceiverAbs;
import com.dalvafen.device.receiver.wifi.WifiEventReceiver;
import com.dalvafen.device.task.base.BaseTask;
import com.dalvafen.device.task.wifi.TaskScanLanDevice;
import com.dalvafen.device.utils.DeviceHelper;
import com.dalvafen.modulelist.manager.AddDeviceLogManage;
import com.bravora.commonutils.dialog.CommonTipDialog;
import com.bravora.commonutils.router.RouterUtil;
import com.bravora.commonutils.utils.GPSUtil;
import com.bravora.commonutils.utils.NetworkUtil;
import com.bravora.commonutils.utils.PermissionUtil;
import com.bravora.modulesrc.SrcStringManager;

/**
 * Registered under a router path so other modules can open this screen by path instead of by
 * class.
 */
@Route(path = RouterPath.ModuleDevice.ConnectQrDeviceHostActivity)
public class ConnectQrDeviceHostActivity extends BaseActivity implements OnTaskChangedListener {

    /**
     * Extra key for the DeviceSetupInfo, used both to read the incoming intent and to forward the
     * updated info to the success page.
     */
    public static final String BUNDLE_DEVICE_SETUP_INFO = "bundle_device_setup_info";
    private static final String TAG = "ConnectQrDeviceHostActivity";
    /**
     * Scan timeout in milliseconds; it is given to TaskScanLanDevice and compared with costTime in
     * onTaskTimeout.
     */
    private static final int DELAY_TIME_SEARCH = 10000;

    private DeviceActivityConnectQrDeviceHostBinding mBinding;

    private WifiEventReceiver mReceiver;

    private ConnectivityManager mConnectivityManager;
    private ConnectivityManager.NetworkCallback mNetworkCallback;
    private Handler mHandler;

    private WifiManager mWifiManager;
    /**
     * Its user Wi-Fi SSID is the network being waited for; onTaskChanged fills in device fields
     * before the info is forwarded.
     */
    private DeviceSetupInfo mSetupInfo;
    /**
     * mStartTime and mEndTime bracket each visible period for the page-time log written in
     * onPause.
     */
    private long mStartTime;
    private long mEndTime;

    /**
     * Holds a navigation that was requested while the activity was not in the foreground; onResume
     * runs it instead of re-checking Wi-Fi.
     */
    private LocalTask mLocalTask;
    /**
     * True only between onResume and onPause, and decides whether route2SuccessPage navigates now
     * or defers.
     */
    private boolean mFocus;
    private interface  LocalTask{
        void doTask(Context appContext);
    }
    /**
     * Set when a permission result arrives, so the onResume that follows the permission prompt
     * skips a second getCurrentWifi; the result handler has already checked or shown a dialog.
     */
    private boolean mRequestPermission;
    private CommonTipDialog mGpsDialog;
    private CommonTipDialog mLocationDialog;

    private BaseTask mLanScanTask;
    /**
     * Guards against starting a second scan; it is cleared on stop, timeout and error.
     */
    private boolean mScanTaskRunning;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = DeviceActivityConnectQrDeviceHostBinding.inflate(getLayoutInflater());
        setContentView(mBinding.getRoot());
        initData();
        intiView();
    }

    private void initData() {
        Intent intent = getIntent();
        mSetupInfo = (DeviceSetupInfo) intent.getSerializableExtra(BUNDLE_DEVICE_SETUP_INFO);

        if (null == mSetupInfo) {
            finish();
        }

        // Created in onCreate on the main thread, so the network callbacks and scan-task callbacks
        // that post to it end up running on the UI thread.
        mHandler = new Handler();

        // The callback path needs API 21; older devices fall back to the
        // NETWORK_STATE_CHANGED_ACTION broadcast.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            mConnectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
            if (mConnectivityManager != null) {
                NetworkRequest request = new NetworkRequest.Builder()
                        .addTransportType(NetworkCapabilities.TRANSPORT_WIFI).build();
                mNetworkCallback = new ConnectivityManager.NetworkCallback() {
                    // Filters repeated onAvailable calls for the same network, e.g. if "105"
                    // arrives twice, only the first triggers a check, and a later different
                    // network triggers again.
                    private String mLastNetId;

                    @Override
                    public void onAvailable(Network network) {
                        super.onAvailable(network);
                        String netId = network.toString();
                        if (netId.equals(mLastNetId)) {
                            return;
                        }
                        mLastNetId = netId;
                        getCurrentWifi();
                    }
                };
                // Stays registered for the activity's lifetime and is unregistered in onDestroy.
                mConnectivityManager.registerNetworkCallback(request, mNetworkCallback);
            }
        } else {
            mReceiver = new WifiEventReceiver();
            mReceiver.setListener(new JAWifiReceiverAbs() {
                @Override
                public void onWifiConnected(Intent intent, NetworkInfo info) {
                    super.onWifiConnected(intent, info);
                    getCurrentWifi();
                }
            });
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction(WifiManager.NETWORK_STATE_CHANGED_ACTION);
            registerReceiver(mReceiver, intentFilter);
        }

        mWifiManager = (WifiManager) getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        // The task reports back to this activity under the SEARCH_DEVICE_2 tag, which every
        // callback below filters on.
        mLanScanTask = new TaskScanLanDevice(this, DeviceSetupTag.SEARCH_DEVICE_2, DELAY_TIME_SEARCH);
        mLanScanTask.setCallback(this);
    }

    private void getCurrentWifi() {
        if (mHandler != null) {
            // Posted so that callers on any thread run the check on the main thread; once
            // onDestroy has nulled the handler, nothing is checked.
            mHandler.post(() -> {
                // The checks run in order: Wi-Fi enabled, location permission (needed to read the
                // SSID), GPS on API 29+, then an exact SSID match with the target network.
                if (null != mWifiManager && mWifiManager.isWifiEnabled()) {
                    if (PermissionUtil.isHasLocationPermission(ConnectQrDeviceHostActivity.this)) {
                        if (checkGPSForQ()) {
                            Object[] objects = NetworkUtil.getCurrentConnectWifi(ConnectQrDeviceHostActivity.this);
                            if (null != objects) {
                                String connectSSid = (String) objects[0];
                                // A placeholder value containing "unknown ssid" is what the
                                // platform reports when the SSID cannot be read, so it never
                                // counts as a match.
                                if (!TextUtils.isEmpty(connectSSid) && !connectSSid.contains("unknown ssid") && connectSSid.equals(mSetupInfo.getUserWifi().getSSID())) {
                                    // A known id means the device is already identified, so the
                                    // LAN scan is skipped.
                                    if (!TextUtils.isEmpty(mSetupInfo.getEseeId())) {
                                        // 跳转添加成功页面
                                        route2SuccessPage();
                                    } else {
                                        // 局域网搜索设备
                                        showLoading();
                                        startScanDevice();
                                    }
                                }

                            }
                        } else {
                            showGPSDialog();
                        }
                    } else {
                        // The answer comes back in onRequestPermissionsResult, which either
                        // re-runs this check or shows the settings dialog.
                        PermissionUtil.requestLocationPermission(ConnectQrDeviceHostActivity.this);
                    }
                }
            });
        }
    }

    private void route2SuccessPage() {
        // Starting another activity while paused is avoided; the same navigation is stored and
        // replayed by onResume with the activity as context.
        if (mFocus) {
            // 跳转添加成功页面
            RouterUtil.build("/ModuleDevice/AddQrPairDeviceSuccessActivity")
                    .withSerializable(BUNDLE_DEVICE_SETUP_INFO, mSetupInfo)
                    .withBoolean("bundle_local_mode", true)
                    .navigation(this);
            finish();
        } else {
            mLocalTask = new LocalTask() {
                @Override
                public void doTask(Context appContext) {
                    // 跳转添加成功页面
                    RouterUtil.build("/ModuleDevice/AddQrPairDeviceSuccessActivity")
                            .withSerializable(BUNDLE_DEVICE_SETUP_INFO, mSetupInfo)
                            .withBoolean("bundle_local_mode", true)
                            .navigation(appContext);
                    finish();
                }
            };
        }
    }

    private void showGPSDialog() {
        // Built once and reused, so repeated failed GPS checks re-show one dialog instead of
        // stacking new ones.
        if (mGpsDialog == null) {
            mGpsDialog = new CommonTipDialog(ConnectQrDeviceHostActivity.this);
            mGpsDialog.show();
            mGpsDialog.mCancelBtn.setText(SrcStringManager.SRC_cancel);
            mGpsDialog.mConfirmBtn.setText(SrcStringManager.SRC_confirm);
            mGpsDialog.mContentTv.setText(SrcStringManager.SRC_access_GPS);
            mGpsDialog.setClickListener(new CommonTipDialog.ClickListener() {
                @Override
                public void cancel(View v) {

                }

                @Override
                public void confirm(View v) {
                    // Opens system location settings; when the user returns, onResume runs
                    // getCurrentWifi again and re-checks GPS.
                    Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                    ConnectQrDeviceHostActivity.this.startActivity(intent);
                }

                @Override
                public void dismiss(boolean clicked) {

                }
            });
        }

        if (!mGpsDialog.isShowing()) {
            mGpsDialog.show();
        }
    }

    /**
     * GPS is required only on API 29 and above; older versions always pass.
     */
    private boolean checkGPSForQ() {
        if (Build.VERSION.SDK_INT >= 29) {
            return GPSUtil.isEnabled(ConnectQrDeviceHostActivity.this);
        }
        return true;
    }

    private void intiView() {
        bindBack();
        setBaseTitle(getSourceString(SrcStringManager.SRC_addevice_connect_device_wifi));

        mBinding.settingTv.setText(SrcStringManager.SRC_adddevice_go_to_set);
        mBinding.settingTv.setOnClickListener(this::onClickSetting);

        // Guards the format call, e.g. against a setup info without user Wi-Fi, so a missing SSID
        // leaves the hint text unset instead of crashing.
        try {
            String tips = String.format(getSourceString(SrcStringManager.SRC_addevice_select_wifi),
                    mSetupInfo.getUserWifi().getSSID());
            mBinding.targetWifiTv.setText(tips);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Opens system Wi-Fi settings; after the user switches networks, the network callback or
     * onResume picks up the new SSID.
     */
    public void onClickSetting(View view) {
        Intent intent = new Intent(Settings.ACTION_WIFI_SETTINGS);
        startActivity(intent);
    }

    @Override
    protected void onPause() {
        super.onPause();
        mFocus = false;

        mEndTime = System.currentTimeMillis();
        // Integer division to whole seconds, e.g. 12,500 ms visible gives 12.
        long time = (mEndTime - mStartTime) / 1000;
        AddDeviceLogManage.getInstance().setPageTime("2140", time);
    }

    @Override
    protected void onResume() {
        super.onResume();
        mStartTime = System.currentTimeMillis();
        mFocus = true;

        // A pending navigation wins over the Wi-Fi check; returning here keeps the check from
        // starting a scan as well.
        if (null != mLocalTask){
            mLocalTask.doTask(this);
            return;
        }

        // Consumes the flag once, so only the resume caused by the permission prompt is skipped.
        if (mRequestPermission) {
            mRequestPermission = false;
        } else {
            getCurrentWifi();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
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

        if (null != mGpsDialog) {
            if (mGpsDialog.isShowing()) {
                mGpsDialog.dismiss();
            }
            mGpsDialog = null;
        }

        if (null != mLocationDialog) {
            if (mLocationDialog.isShowing()) {
                mLocationDialog.dismiss();
            }
            mLocationDialog = null;
        }

        // Dropping pending runnables and nulling the handler turns later getCurrentWifi and
        // onTaskChanged calls into no-ops after destruction.
        if (null != mHandler) {
            mHandler.removeCallbacksAndMessages(null);
            mHandler = null;
        }

        mLocalTask = null;

        // Released last, after the handler is gone, so any late scan callback finds no handler and
        // is ignored.
        if (null != mLanScanTask) {
            mLanScanTask.release();
            mLanScanTask = null;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // 102: location permission request
        if (requestCode == 102 && grantResults.length > 0) {
            // Set before handling the result so that the following onResume does not repeat the
            // work.
            mRequestPermission = true;
            // Granted leads straight to the Wi-Fi check; denied shows a dialog leading to the
            // app's permission page.
            if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                getCurrentWifi();
            } else {
                showLocationDialog();
            }
        }
    }

    private void showLocationDialog() {
        if (mLocationDialog == null) {
            mLocationDialog = new CommonTipDialog(ConnectQrDeviceHostActivity.this);
            mLocationDialog.show();
            mLocationDialog.mCancelBtn.setText(SrcStringManager.SRC_cancel);
            mLocationDialog.mConfirmBtn.setText(SrcStringManager.SRC_confirm);
            mLocationDialog.mContentTv.setText(SrcStringManager.SRC_access_GPS_need);
            mLocationDialog.setClickListener(new CommonTipDialog.ClickListener() {
                @Override
                public void cancel(View v) {

                }

                @Override
                public void confirm(View v) {
                    // Sends the user to the app's permission page because the in-app request was
                    // refused.
                    PermissionUtil.gotoPermissionPage(ConnectQrDeviceHostActivity.this);
                }

                @Override
                public void dismiss(boolean clicked) {

                }
            });
        }

        if (!mLocationDialog.isShowing()) {
            mLocationDialog.show();
        }
    }

    private void startScanDevice(){
        // The flag is set even if the task reports it is already running, so results from that
        // running scan are still accepted.
        if (mScanTaskRunning) return;
        mScanTaskRunning = true;
        if (null != mLanScanTask && !mLanScanTask.isRunning()){
            // Five positional arguments whose meaning is defined by the scan task; they are passed
            // to exec unchanged.
            Object[] objects = new Object[5];
            objects[0] = null;
            objects[1] = true;
            objects[2] = false;
            objects[3] = false;
            objects[4] = false;

            mLanScanTask.exec(0, objects);
        }
    }

    private void stopScanDevice(){
        // Cleared first so any result runnables already posted see the scan as stopped and do
        // nothing.
        mScanTaskRunning = false;

        if (null != mLanScanTask && mLanScanTask.isRunning()){
            mLanScanTask.requestStop();
        }
    }


    @Override
    public boolean onTaskTimeout(DeviceSetupTag deviceSetupTag, Object item, long costTime) {
        // Treated as timed out when costTime + 5 reaches 10000, e.g. 9995 ms qualifies and 9990
        // does not; the loading view is hidden and the scan may be restarted.
        if (deviceSetupTag == DeviceSetupTag.SEARCH_DEVICE_2 && (costTime + 5) >= DELAY_TIME_SEARCH) {
            // 搜索超時(主动搜索任务)
            dismissLoading();
            mScanTaskRunning = false;
            return true;
        }
        return false;
    }

    @Override
    public void onTaskChanged(DeviceSetupTag deviceSetupTag, final Object item, boolean isFinished) {
        // Results that arrive after the scan stopped or after destruction are dropped before
        // posting.
        if (deviceSetupTag == DeviceSetupTag.SEARCH_DEVICE_2 && null != mHandler && mScanTaskRunning) {
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    try {
                        LanDeviceInfo info = AddCommonDeviceActivity.convertToLanDeviceInfo(item);
                        // Items that cannot be converted are ignored and the scan continues.
                        if (info == null) return;

                        // DeviceID 中获取 EseeID
                        String eseeId = DeviceTool.getEseeIdFromSSID(info.getDeviceID());
                        if (!TextUtils.isEmpty(eseeId)) {
                            info.setEseeId(eseeId);
                        }

                        // Only devices reporting exactly one channel are accepted, and the flag is
                        // re-checked because an earlier posted runnable may already have taken a
                        // match; so only the first match routes.
                        if (info.getChannelCount() == 1 && mScanTaskRunning) {
                            // 搜索到可添加的设备
                            stopScanDevice();

                            // 设置设备数据信息,跳转 添加成功页面
                            mSetupInfo.setEseeId(info.getEseeId());
                            mSetupInfo.setChannelCount(info.getChannelCount());
                            mSetupInfo.setDeviceType(info.getDeviceType());
                            mSetupInfo.setDeviceId(info.getDeviceID());
                            // The serial id is the device id with a "JA" prefix, e.g. "ABC1"
                            // becomes "JAABC1".
                            mSetupInfo.setSerialId("JA" + info.getDeviceID());
                            // Replaces the type copied two lines above; only the F-prefix check
                            // below changes it again before handleMulticastData runs.
                            mSetupInfo.setDeviceType(0);
                            // device IDs starting with "F" get device type 46
                            if(!TextUtils.isEmpty(info.getDeviceID()) && info.getDeviceID().startsWith("F") ){
                                mSetupInfo.setDeviceType(46);
                            }
                            DeviceHelper.handleMulticastData(info, mSetupInfo);
                            // Default login of "admin" with an empty password is stored before the
                            // info is forwarded.
                            mSetupInfo.setDeviceUser("admin");
                            mSetupInfo.setDevicePassword("");
                            // Navigates now if in the foreground; otherwise it is queued for
                            // onResume.
                            route2SuccessPage();
                        }
                    } catch (Exception e) {
                    }
                }
            });
        }
    }

    @Override
    public void onTaskError(DeviceSetupTag deviceSetupTag, Object item) {
        // Hides the loading view and clears the flag so a later Wi-Fi check can start a fresh
        // scan.
        if (deviceSetupTag == DeviceSetupTag.SEARCH_DEVICE_2){
            dismissLoading();
            mScanTaskRunning = false;
        }
    }

    @Override
    protected int getStatusBarColor() {
        return getResources().getColor(R.color.src_c4);
    }
}
