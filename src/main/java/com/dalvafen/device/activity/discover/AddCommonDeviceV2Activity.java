/*
 * Drives the discovery screen that finds devices to add, running two scans together while the
 * screen is resumed: a Wi-Fi access-point scan and a LAN multicast search. AP results are split
 * three ways: device hotspots go to the list adapter, and other networks are kept in mWifiList as
 * 2.4 GHz or 5 GHz networks. LAN replies collect device IDs in mLanDeviceList. Tapping a hotspot
 * builds a DeviceSetupInfo and opens a Wi-Fi setup page, or the wired page when that device ID was
 * also heard on the LAN. Scan errors open one of three blocking dialogs, and onResume retries the
 * scan only once the condition behind a showing dialog is resolved.
 */
package com.dalvafen.device.activity.discover;

import android.animation.Animator;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.dalvafen.bussiness.utils.DeviceTool;
import com.dalvafen.device.R;
import com.dalvafen.device.activity.ConnectWifiActivityV2;
import com.dalvafen.device.activity.SelectWifiActivity;
import com.dalvafen.device.activity.SelectWifiViaWiredV2Activity;
import com.dalvafen.device.activity.base.DeviceTaskActivity;
import com.dalvafen.device.activity.common.AddDeviceTypeActivity;
import com.dalvafen.device.activity.scan.CodeScanV2Activity;
import com.dalvafen.device.adapter.DeviceScanRecyclerAdapter;
import com.dalvafen.device.databinding.DeviceActivityAddDeviceV2Binding;
import com.dalvafen.device.dev.DeviceSetupTag;
import com.dalvafen.device.dev.DeviceSetupType;
import com.dalvafen.device.dev.UIUpgrade;
import com.dalvafen.device.dialog.AlertDialog;
import com.dalvafen.device.log.collector.AddDeviceLog;
import com.dalvafen.device.log.collector.AddDeviceLogCollector;
import com.dalvafen.device.pojo.DeviceSetupInfo;
import com.dalvafen.device.pojo.MultiCastResponseInfo;
import com.dalvafen.device.pojo.WifiListInfo;
import com.dalvafen.device.task.base.BaseTask;
import com.dalvafen.device.task.wifi.TaskScanAP;
import com.dalvafen.device.task.wifi.TaskScanLanDevice;
import com.dalvafen.http.pojo.base.BaseInfo;
import com.bravora.commonutils.databinding.CommonIncludeTitleActivityBinding;
import com.bravora.commonutils.decoration.CommonItemDecoration;
import com.bravora.commonutils.utils.AnimatorUtil;
import com.bravora.commonutils.utils.GPSUtil;
import com.bravora.commonutils.utils.PermissionUtil;
import com.bravora.modulesrc.SrcStringManager;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class AddCommonDeviceV2Activity
        extends DeviceTaskActivity<DeviceActivityAddDeviceV2Binding>
    implements DeviceScanRecyclerAdapter.OnDeviceItemChangedListener {

    private static final String TAG = AddCommonDeviceV2Activity.class.getSimpleName();

    /**
     * Reused across scans: the 2.4 GHz list only grows, the 5 GHz list is rebuilt each scan, and
     * the whole object is passed to the next page.
     */
    protected WifiListInfo mWifiList;

    private WifiManager mWifiManager;

    private BaseTask mAPTask;
    private BaseTask mLanScanTask;

    //局域网扫描到的设备列表
    private CopyOnWriteArrayList<String> mLanDeviceList;

    private AlertDialog mWifiDialog;
    private Animator mSpinAnimator;

    private AlertDialog mLocationPermissionDialog;
    private AlertDialog mLocationDialog;

    protected DeviceScanRecyclerAdapter mAdapter;

    /**
     * Any connectivity change clears the LAN IDs, so gotoWifiPage cannot pick the wired path for a
     * device seen on an earlier network. The next LAN scan fills the list again.
     */
    private BroadcastReceiver mNetworkStateReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (mLanDeviceList != null) {
                //网络发生变化，清除局域网设备的列表，以便于重新扫描
                mLanDeviceList.clear();
            }
        }
    };

    @Override
    protected void init() {
        super.init();

        initData();
        initView();

        // Called last, after initData and initView, so a subclass override runs on a fully built
        // screen.
        recordAddType();
    }

    protected void recordAddType() {
        // Adds to the restored collector when one exists, or starts a new AddDeviceLog. Either way
        // it records add type 0, which AddGatewayDeviceActivity overrides with 3.
        AddDeviceLogCollector logCollector = AddDeviceLogCollector.restore();
        (logCollector == null ? new AddDeviceLog() : logCollector).type(0);
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Scanning runs only while the screen is in front: it is started here and stopped in
        // onPause, and the spinner animation follows the same cycle.
        doTask();
        mSpinAnimator.start();
    }

    @Override
    protected void onPause() {
        super.onPause();

        stopTask();
        mSpinAnimator.end();
    }

    @Override
    protected DeviceActivityAddDeviceV2Binding bindView() {
        return DeviceActivityAddDeviceV2Binding.inflate(getLayoutInflater());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Frees both tasks for good, unlike stopTask, which only asks them to stop and lets
        // onResume start them again.
        mAPTask.release();

        mLanScanTask.release();
        if (mLanDeviceList != null) {
            mLanDeviceList.clear();
            mLanDeviceList = null;
        }

        // Undoes the registration done in initData.
        unregisterReceiver(mNetworkStateReceiver);
        mNetworkStateReceiver = null;
    }

    @Override
    public void onBackPressed() {
        // Back always leads to the code scanner rather than the previous screen, and this screen
        // is closed.
        startActivity(new Intent(this, CodeScanV2Activity.class));
        finish();
    }

    @Override
    protected boolean onBackClicked() {
        startActivity(new Intent(this, CodeScanV2Activity.class));
        finish();

        // Returning true marks the title-bar back click as handled.
        return true;
    }

    /**
     * 初始化数据
     */
    private void initData() {
        mCommonIncludeBinding = CommonIncludeTitleActivityBinding.bind(mBinding.getRoot());

        mWifiManager = (WifiManager) getApplicationContext().getSystemService(Context.WIFI_SERVICE);

        // Created before the tasks and the receiver, because their callbacks write to this list.
        mLanDeviceList = new CopyOnWriteArrayList<>();

        // Both tasks report back to this activity through setCallback, which lands in
        // onTaskChanged, onTaskError and onTaskTimeout. Their tags SCAN_AP_DEVICE and
        // SEARCH_DEVICE_2 select the branch taken there.
        mAPTask = new TaskScanAP(this, DeviceSetupTag.SCAN_AP_DEVICE, 7000);
        mAPTask.setCallback(this);

        mLanScanTask = new TaskScanLanDevice(this, DeviceSetupTag.SEARCH_DEVICE_2, 0);
        mLanScanTask.setCallback(this);

        mAdapter = new DeviceScanRecyclerAdapter(this);
        mAdapter.setOnDeviceItemChangedListener(this);
        // Uses the same static UI level that gotoWifiPage reads to choose the Wi-Fi page.
        mAdapter.setUIUpgradeLevel(AddDeviceTypeActivity.sUIUpdateLevel);

        mWifiList = new WifiListInfo();

        IntentFilter filter = new IntentFilter();
        filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        registerReceiver(mNetworkStateReceiver, filter);
    }

    /**
     * 初始化视图
     */
    private void initView() {
        mCommonIncludeBinding.commonTitleTv.setText(SrcStringManager.SRC_addDevice);

        mBinding.addDeviceTv.setText(SrcStringManager.SRC_addDevice_choose);

        Glide.with(this)
                .load(R.mipmap.icon_search)
                .apply(new RequestOptions().dontAnimate())
                .into(mBinding.searchIv);

        mBinding.scanListRv.setLayoutManager(new LinearLayoutManager(this));
        mBinding.scanListRv.setHasFixedSize(true);
        mBinding.scanListRv.addItemDecoration(new CommonItemDecoration(
                this, getResources().getColor(com.bravora.modulesrc.R.color.src_line_c9),
                getResources().getDimensionPixelSize(R.dimen.common_utils_divider_height),
                getResources().getDimensionPixelSize(R.dimen.common_utils_default_padding), 0));
        mBinding.scanListRv.setAdapter(mAdapter);

        // Spins loadingIv from 0 to 359 degrees; started and ended in onResume and onPause.
        mSpinAnimator = AnimatorUtil.getRotateTransactionAni(0, 359, 1200,
                mBinding.loadingIv);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // Only request code 102 is handled, and only the first result is checked. A denial opens
        // the permission dialog; a grant closes it if it is showing.
        if (requestCode == 102 && grantResults != null && grantResults.length > 0) {
            if (grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                showNoLocationPermissionDialog();
            } else {
                if (mLocationPermissionDialog != null) {
                    mLocationPermissionDialog.dismiss();
                }
            }
        }
    }

    /**
     * Only the first showing dialog, checked in the order Wi-Fi, permission, location, is looked
     * at. If its condition is still unmet, for example Wi-Fi is still off after returning from
     * Settings, no scan starts and the dialog stays up. If no dialog is showing, the scan starts
     * right away.
     */
    protected void doTask() {
        if (mWifiDialog != null && mWifiDialog.isShowing()) {
            if (mWifiManager.isWifiEnabled()) {
                mWifiDialog.dismiss();

                execTask();
            }
        } else if (mLocationPermissionDialog != null && mLocationPermissionDialog.isShowing()) {
            if (PermissionUtil.isHasLocationPermission(this)) {
                mLocationPermissionDialog.dismiss();

                execTask();
            }
        } else if (mLocationDialog != null && mLocationDialog.isShowing()) {
            if (GPSUtil.isEnabled(this)) {
                mLocationDialog.dismiss();

                execTask();
            }
        } else {
            execTask();
        }
    }

    protected void execTask() {
        // The second argument is the opposite of forceOpenWifi(), so with the default true the AP
        // task gets false.
        mAPTask.exec(0L, !forceOpenWifi());
        // The LAN search starts with 1000 ms as its first argument, and its last two flags are
        // false here. AddGatewayDeviceActivity passes needToScanNVR() in their place.
        mLanScanTask.exec(1000L, null, true, false, false);
    }

    protected void stopTask() {
        mAPTask.requestStop();
        mLanScanTask.requestStop();
    }

    /**
     * Wifi列表
     */
    private void updateWifiList(Object obj) {
        // The AP task must hand over a List<ScanResult>; this cast is unchecked.
        List<ScanResult> results = (List<ScanResult>) obj;
        List<ScanResult> list = new ArrayList<>();
        List<ScanResult> wifiList = mWifiList.getUserWifiList();
        List<ScanResult> wifiList5G = mWifiList.getFiveGWifiList();
        // Only the 5 GHz list is cleared per scan; the 2.4 GHz list keeps earlier results and
        // skips duplicates by BSSID.
        wifiList5G.clear();
        for (ScanResult result : results) {
            // Networks with an empty SSID, such as hidden ones, are left out of every list.
            if (TextUtils.isEmpty(result.SSID)) {
                continue;
            }

            Log.d(TAG, "onWifiScan: SSID = " + result.SSID);
            if (DeviceTool.isEseeDevice(result.SSID)) {
                list.add(result);
            } else if (result.frequency < 5000) {
                boolean exist = false;
                for (ScanResult scanResult : wifiList) {
                    if (scanResult.BSSID.equals(result.BSSID)) {
                        exist = true;
                        break;
                    }
                }

                if (!exist) {
                    wifiList.add(result);
                }
            } else {
                wifiList5G.add(result);
            }
        }

        // Replaces the adapter's rows with only the device hotspots from this scan, so a device
        // that stops broadcasting drops off the list.
        mAdapter.setData(list);
    }

    protected void gotoWifiPage(DeviceSetupInfo setupInfo) {
        // SelectWifiActivity is the default page and ConnectWifiActivityV2 is used at UI level V2.
        // Either is overridden by the wired page when the device ID was found by the LAN search.
        Class targetClass = SelectWifiActivity.class;
        if (AddDeviceTypeActivity.sUIUpdateLevel.is(UIUpgrade.LevelV2)) {
            targetClass = ConnectWifiActivityV2.class;
        }

        if (mLanDeviceList != null && !mLanDeviceList.isEmpty()) {
            // Compares against IDs taken from multicast replies, so both sources must use the same
            // ID format. A match also switches the setup type to WIRED.
            if (mLanDeviceList.contains(setupInfo.getDeviceId())) {
                targetClass = SelectWifiViaWiredV2Activity.class;
                setupInfo.setType(DeviceSetupType.WIRED);
            }
        }

        Intent intent = new Intent(this, targetClass);
        intent.putExtra("INTENT_SETUP_INFO", setupInfo);
        // Carries the scanned home networks, so the next page can offer them without scanning
        // again.
        intent.putExtra("INTENT_WIFI_LIST", mWifiList);
        startActivity(intent);
    }

    @Override
    public void onDeviceItemClicked(View view, String eseeId, Object object, boolean enable) {
        DeviceSetupInfo setupInfo = new DeviceSetupInfo();
        setupInfo.setEseeId(eseeId);

        ScanResult result = (ScanResult) object;
        // The device ID is the SSID minus its first three characters. For example, SSID
        // "ABC123456" gives device ID "123456" and serial "JA123456". An SSID shorter than three
        // characters would throw here.
        setupInfo.setDeviceId(result.SSID.substring(3));
        setupInfo.setSerialId("JA" + setupInfo.getDeviceId());
        setupInfo.getDeviceAP().setSSID(result.SSID);
        // The BSSID is left unset only when both the brand is "360" and the device is
        // "QK1505_A01". Every other phone records it.
        if (!Build.BRAND.equals("360") || !Build.DEVICE.equals("QK1505_A01")) {
            setupInfo.getDeviceAP().setBSSID(result.BSSID);
        }
        setupInfo.getDeviceAP().setCapabilities(result.capabilities);
        // Every hotspot gets the same fixed password.
        setupInfo.getDeviceAP().setPassword("11111111");
        setupInfo.setDeviceType(0);
        // Device type defaults to 0 and becomes 46 for any SSID that starts with "IPCF".
        if (result.SSID.startsWith("IPCF")) {
            setupInfo.setDeviceType(46);
        }

        gotoWifiPage(setupInfo);
    }

    @Override
    public boolean onTaskTimeout(DeviceSetupTag tag, Object obj, long cost) {
        // The base result is still computed, but an AP scan timeout always answers false. Other
        // tags keep the base decision.
        boolean needRetry = super.onTaskTimeout(tag, obj, cost);
        if (tag == DeviceSetupTag.SCAN_AP_DEVICE) {
            return false;
        }

        return needRetry;
    }

    @Override
    public void onTaskChanged(DeviceSetupTag tag, Object obj, boolean lastOne) {
        super.onTaskChanged(tag, obj, lastOne);

        switch (tag) {
            case SCAN_AP_DEVICE: {
                updateWifiList(obj);
                break;
            }

            case SEARCH_DEVICE_2: {
                // A reply that is not a MultiCastResponseInfo throws inside the try and is only
                // printed, so the LAN list is left unchanged.
                try {
                    final MultiCastResponseInfo responseInfo = (MultiCastResponseInfo) obj;
                    // Duplicate IDs from repeated replies are skipped, so the list holds each ID
                    // once.
                    if (mLanDeviceList != null && !mLanDeviceList.contains(responseInfo.getDeviceID())) {
                        mLanDeviceList.add(responseInfo.getDeviceID());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                break;
            }
        }
    }

    @Override
    public void onTaskError(DeviceSetupTag tag, Object obj) {
        switch (tag) {
            case SCAN_AP_DEVICE: {
                // AP scan errors reach handleError only when forceOpenWifi() is true. Otherwise
                // they are dropped and the list just stays empty.
                if (forceOpenWifi()) {
                    handleError(obj);
                }
                break;
            }

            default:
                super.onTaskError(tag, obj);
                break;
        }
    }

    @Override
    protected boolean handleError(int errorCode, BaseInfo obj) {
        // Maps codes -1, -2 and -3 to their dialogs. Any other code shows nothing, yet still
        // returns true.
        switch (errorCode) {
            case -1: //没有打开Wifi
                showNoWifiDialog();
                break;
            case -2: //没有定位权限
                showNoLocationPermissionDialog();
                break;
            case -3: // 没有打开定位开关
                showNoLocationDialog();
                break;
        }

        return true;
    }

    protected final void showNoWifiDialog() {
        if (mWifiDialog == null) {
            // Shared by both buttons. If Wi-Fi is already on, either button restarts the scan.
            // Otherwise confirm opens Wi-Fi settings and cancel closes the screen.
            View.OnClickListener onClickListener = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mWifiManager.isWifiEnabled()) {
                        execTask();
                    } else {
                        if (v.getId() == AlertDialog.POSITIVE_ID) {
                            Intent intent = new Intent(Settings.ACTION_WIFI_SETTINGS);
                            startActivity(intent);
                        } else {
                            finish();
                        }
                    }
                }
            };

            // Built once and reused. show() runs before the dialog is set up, and cancelable is
            // false, so the user can only leave through a button.
            mWifiDialog = new AlertDialog(this);
            mWifiDialog.show();
            mWifiDialog.setCancelable(false);
            mWifiDialog.setTitle(SrcStringManager.SRC_access_WIFI);
            mWifiDialog.setContent(SrcStringManager.SRC_access_WIFI_allow);
            mWifiDialog.setNegativeButton(SrcStringManager.SRC_cancel,
                    getResources().getColor(R.color.common_utils_black_20_transparent),
                    onClickListener);
            mWifiDialog.setPositiveButton(SrcStringManager.SRC_confirm,
                    getResources().getColor(R.color.src_c1), onClickListener);
        }

        if (!mWifiDialog.isShowing()) {
            mWifiDialog.show();
        }
    }

    protected final void showNoLocationPermissionDialog() {
        // Built on first use only. Later calls just show it again if it is hidden, and doTask
        // closes it once the permission is granted.
        if (mLocationPermissionDialog == null) {
            mLocationPermissionDialog = new AlertDialog(this);
            mLocationPermissionDialog.show();
            mLocationPermissionDialog.setCancelable(false);
            mLocationPermissionDialog.setTitle(SrcStringManager.SRC_access_GPS_need);
            mLocationPermissionDialog.setContent(SrcStringManager.SRC_access_GPS_allowed);
            mLocationPermissionDialog.setNegativeButton(SrcStringManager.SRC_cancel,
                    getResources().getColor(R.color.common_utils_black_20_transparent),
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            finish();
                        }
                    });
            mLocationPermissionDialog.setPositiveButton(SrcStringManager.SRC_confirm,
                    getResources().getColor(R.color.src_c1), new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            PermissionUtil.gotoPermissionPage(AddCommonDeviceV2Activity.this);
                        }
                    });
        }
        if (!mLocationPermissionDialog.isShowing()) {
            mLocationPermissionDialog.show();
        }
    }

    private void showNoLocationDialog() {
        // Confirm opens the system location settings. When the user comes back, onResume's doTask
        // closes the dialog and restarts the scan only if GPSUtil reports location on.
        if (mLocationDialog == null) {
            mLocationDialog = new AlertDialog(this);
            mLocationDialog.show();
            mLocationDialog.setCancelable(false);
            mLocationDialog.setTitle(SrcStringManager.SRC_access_GPS);
            mLocationDialog.setContent(SrcStringManager.SRC_GPS_openAndFind);
            mLocationDialog.setNegativeButton(SrcStringManager.SRC_cancel,
                    getResources().getColor(R.color.common_utils_black_20_transparent),
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            finish();
                        }
                    });
            mLocationDialog.setPositiveButton(SrcStringManager.SRC_confirm,
                    getResources().getColor(R.color.src_c1), new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(android.provider.Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                            startActivity(intent);
                        }
                    });
        }

        if (!mLocationDialog.isShowing()) {
            mLocationDialog.show();
        }
    }

    /**
     * A hook for subclasses: it decides the AP task's second argument and whether AP scan errors
     * open dialogs.
     */
    protected boolean forceOpenWifi() {
        return true;
    }

    @Override
    public void onAdapterNotify() {

    }

}
