/*
 * Lets the user pick a Wi-Fi network and hands the choice back to the caller as an activity
 * result, then closes. The list comes from one of three sources. A device list passed in the
 * intent wins outright. Otherwise a user list passed in the intent is shown and then grown with
 * scan results, which come either from a TaskScanAP callback or from a bound WifiScanService
 * observer. Scanned entries are deduplicated by BSSID through mWifiMap, and mUserWifiList is the
 * list handed to the adapter. The task runs on resume and stops on pause; error codes raise
 * blocking dialogs that doTask re-checks on the next resume.
 */
package com.dalvafen.device.activity;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiManager;
import android.os.IBinder;
import android.os.Parcelable;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.dalvafen.bussiness.utils.DeviceTool;
import com.dalvafen.device.activity.base.DeviceTaskActivity;
import com.dalvafen.device.adapter.WifiListRecyclerAdapter;
import com.dalvafen.device.databinding.DeviceiActivitySelectWifiBinding;
import com.dalvafen.device.dev.DeviceSetupTag;
import com.dalvafen.device.dialog.AlertDialog;
import com.dalvafen.device.listener.OnTaskChangedListener;
import com.dalvafen.device.pojo.APHotShotInfo;
import com.dalvafen.device.pojo.WifiListInfo;
import com.dalvafen.device.pojo.WifiScanInfo;
import com.dalvafen.device.task.base.BaseTask;
import com.dalvafen.device.task.wifi.TaskScanAP;
import com.dalvafen.device.task.wifi.WifiScanService;
import com.dalvafen.http.pojo.base.BaseInfo;
import com.bravora.commonutils.decoration.CommonItemDecoration;
import com.bravora.commonutils.utils.DisplayUtil;
import com.bravora.commonutils.utils.GPSUtil;
import com.bravora.commonutils.utils.PermissionUtil;
import com.bravora.modulesrc.R;
import com.bravora.modulesrc.SrcStringManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Observable;
import java.util.Observer;

/**
 * 选择wifi界面
 */
public class SelectWifiV2Activity extends DeviceTaskActivity<DeviceiActivitySelectWifiBinding> implements OnTaskChangedListener, WifiListRecyclerAdapter.OnWifiItemClickListener {
    /**
     * Intent extra read in initData with a default of true; when false, neither the scan task nor
     * the scan service is created, so only the passed-in lists are shown.
     */
    public static final String SCAN_ENABLE = "scan_enable";
    /**
     * Intent extra whose SSID is passed to the adapter as the current one.
     */
    public static final String SELECTED_SSID = "selected_ssid";
    public static final int SELECT_WIFI_REQUEST_CODE = 100;
    /**
     * Result extra key; the value is a ScanResult, an APHotShotInfo or a String, depending on the
     * clicked item's type.
     */
    public static final String SELECT_WIFI_RESULT = "select_wifi_result";

    private AlertDialog mLocationDialog;

    protected WifiListRecyclerAdapter mAdapter;

    /**
     * Non-null only when scanning is enabled and the union-entrance flag is off, so every use is
     * null-checked.
     */
    private BaseTask mAPTask;

    private WifiScanService mWifiScanService;
    /**
     * Non-null exactly while the scan service is bound; bindWifiService and unbindWifiService use
     * it as the bound flag.
     */
    private ServiceConnection mWifiConnection;
    private Observer mWifiObserver;
    private boolean mScanEnabled;

    // 普通wifi列表
    private WifiListInfo mWifiList;
    // 设备wifi列表
    private ArrayList<Parcelable> mDeviceWifiList;
    // wifi的map，避免重复添加
    private Map<String, ScanResult> mWifiMap;
    // wifi列表
    private List<ScanResult> mUserWifiList;

    // dialog
    private AlertDialog mWifiDialog;
    private AlertDialog mLocationPermissionDialog;

    /**
     * Set in initScanTask; doTask and the Wi-Fi dialog listener read it, so both rely on
     * initScanTask having run.
     */
    private WifiManager mWifiManager;

    @Override
    protected void init() {
        super.init();

        // initData must come before initView, because it creates mAdapter, which initView attaches
        // to the RecyclerView.
        initData();
        initView();
        initScanTask();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so returning from a settings page opened by one of the dialogs
        // re-checks that dialog's condition.
        doTask();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pairs with onResume: the scan task is only asked to stop here, and is released in
        // onDestroy.
        stopTask();
    }

    @Override
    protected DeviceiActivitySelectWifiBinding bindView() {
        return DeviceiActivitySelectWifiBinding.inflate(getLayoutInflater());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        if (null != mAPTask) {
            // Release is only reached when the task exists; in the service path there is no task,
            // and the service is unbound instead.
            mAPTask.release();
        }

        unbindWifiService();
    }

    private void initView() {
        mCommonIncludeBinding.commonTitleTv.setText(getSourceString(SrcStringManager.SRC_adddevice_choose_wifi));
        mBinding.wifiNoticeTv.setText(getSourceString(SrcStringManager.SRC_adddevice_switch_4G_wifi));

        mBinding.wifiListRv.setLayoutManager(new LinearLayoutManager(this));
        mBinding.wifiListRv.setHasFixedSize(true);
        mBinding.wifiListRv.addItemDecoration(new CommonItemDecoration(this, getResources().getColor(R.color.src_line_c9),
                getResources().getDimensionPixelSize(com.dalvafen.device.R.dimen.common_utils_default_divider_height),
                getResources().getDimensionPixelSize(com.dalvafen.device.R.dimen.common_utils_default_padding), 0));
        mBinding.wifiListRv.setAdapter(mAdapter);
    }

    private void initData() {
        mScanEnabled = getIntent().getBooleanExtra(SCAN_ENABLE, true);
        mWifiList = getIntent().getParcelableExtra("INTENT_WIFI_LIST");
        // The device list may arrive as a parcelable array list or as a serializable extra; the
        // serializable lookup is only a fallback when the first read returns null.
        mDeviceWifiList = getIntent().getParcelableArrayListExtra("INTENT_WIFI_LIST_2");
        if (null == mDeviceWifiList) {
            mDeviceWifiList = (ArrayList<Parcelable>) getIntent().getSerializableExtra("INTENT_WIFI_LIST_2");
        }
        String selectSSID = getIntent().getStringExtra(SELECTED_SSID);

        mWifiMap = new HashMap<>();
        mUserWifiList = new ArrayList<>();

        mAdapter = new WifiListRecyclerAdapter(this);
        mAdapter.setOnWifiItemClickListener(this);

        // A device list takes precedence; the user list is used only when no device list was
        // passed. With neither, the adapter starts empty.
        if (null != mDeviceWifiList) {
            mAdapter.setData(mDeviceWifiList);
        } else if (null != mWifiList) {
            // Keys by BSSID, so duplicate BSSIDs collapse to the last one seen. The shown order
            // then follows HashMap iteration, not the incoming order.
            for (ScanResult scanResult : mWifiList.getUserWifiList()) {
                mWifiMap.put(scanResult.BSSID, scanResult);
            }
            mUserWifiList.addAll(mWifiMap.values());
            mAdapter.setData(mUserWifiList);
        }
        mAdapter.setCurrentSSID(selectSSID);
    }

    private void updateWifiList(Object object) {
        // A device Wi-Fi list passed in by the caller takes precedence over scanned networks.
        if (null != mDeviceWifiList) {
            return;
        }
        // Unchecked cast: the SCAN_AP_DEVICE callback is expected to deliver a List<ScanResult>.
        List<ScanResult> scanResults = (List<ScanResult>) object;
        for (ScanResult scanResult : scanResults) {
            // Drops hidden networks with an empty SSID and any SSID that DeviceTool recognises as
            // a device, leaving only user networks.
            if (TextUtils.isEmpty(scanResult.SSID) || DeviceTool.isEseeDevice(scanResult.SSID)) {
                continue;
            }
            // 过滤5G频段（频率在5000及以上）的wifi
            if (scanResult.frequency >= 5000) {
                continue;
            }
            // First sighting wins here: an already-known BSSID is skipped, not updated, unlike the
            // service path, which overwrites map entries.
            if (mWifiMap.containsKey(scanResult.BSSID)) {
                continue;
            }
            mUserWifiList.add(scanResult);
            mWifiMap.put(scanResult.BSSID, scanResult);
            // The adapter gets the same list instance after each new network, so the view
            // refreshes as entries arrive.
            mAdapter.setData(mUserWifiList);
        }
    }

    private void initScanTask() {
        // Uses the application context so the WifiManager does not hold a reference to this
        // activity.
        mWifiManager = (WifiManager) getApplicationContext().getSystemService(Context.WIFI_SERVICE);

        if (mScanEnabled) {
            // Chooses the scan mechanism: the bound WifiScanService with its observer, or a
            // TaskScanAP that reports through onTaskChanged.
            if (DisplayUtil.USE_UNION_ENTRANCE) {
                bindWifiService();
            } else {
                mAPTask = new TaskScanAP(this, DeviceSetupTag.SCAN_AP_DEVICE, 7 * 1000);
                mAPTask.setCallback(this);
            }
        }
    }

    /**
     * If a blocking dialog is up, scanning resumes only once that dialog's condition is met, and
     * the dialog is dismissed first. The checks run in order Wi-Fi, then location permission, then
     * location source, so only the first showing dialog is considered. With no dialog showing, the
     * task simply runs.
     */
    protected void doTask() {
        if (null != mWifiDialog && mWifiDialog.isShowing()) {
            if (mWifiManager.isWifiEnabled()) {
                mWifiDialog.dismiss();
                execTask();
            }
        } else if (null != mLocationPermissionDialog && mLocationPermissionDialog.isShowing()) {
            if (PermissionUtil.isHasLocationPermission(this)) {
                mLocationPermissionDialog.dismiss();
                execTask();
            }
        } else if (null != mLocationDialog && mLocationDialog.isShowing()) {
            if (GPSUtil.isEnabled(this)) {
                mLocationDialog.dismiss();
                execTask();
            }
        } else {
            execTask();
        }
    }

    protected void execTask() {
        if (null != mAPTask) {
            // A no-op in the service path, where mAPTask is null and the service drives scanning
            // itself.
            mAPTask.exec(0, false);
        }
    }

    protected void stopTask() {
        if (null != mAPTask) {
            mAPTask.requestStop();
        }
    }

    @Override
    public void OnWifiItemClick(View view, Object obj) {
        // If obj is none of the three handled types, the result is still RESULT_OK but carries no
        // SELECT_WIFI_RESULT extra.
        Intent intent = new Intent();
        if (obj instanceof ScanResult) {
            intent.putExtra(SELECT_WIFI_RESULT, (ScanResult)obj);
        } else if (obj instanceof APHotShotInfo) {
            intent.putExtra(SELECT_WIFI_RESULT, (APHotShotInfo)obj);
        } else if (obj instanceof String) {
            intent.putExtra(SELECT_WIFI_RESULT, (String)obj);
        }
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public void onTaskChanged(DeviceSetupTag tag, Object obj, boolean isFinish) {
        super.onTaskChanged(tag, obj, isFinish);
        // Only scan-task updates feed the list; other tags are left to the base class.
        if (tag == DeviceSetupTag.SCAN_AP_DEVICE) {
            updateWifiList(obj);
        }
    }

    @Override
    protected boolean handleError(int code, BaseInfo baseInfo) {
        // Maps error codes to dialogs: -1 Wi-Fi off, -2 no location permission, -3 location source
        // off. Every code, including unknown ones, returns true.
        switch (code) {
            case -1: {
                // 显示wifi关闭弹窗
                showNoWifiDialog();
            }
            break;
            case -2: {
                // 当前没有位置权限
                showNoLocationPermissionDialog();
            }
            break;
            case -3: {
                // 当前没有开启位置源
                showNoLocationDialog();
            }
            break;
            default:
                break;
        }
        return true;
    }

    /**
     * 显示当前没有开启wifi开关的弹窗
     */
    protected final void showNoWifiDialog() {
        // Built once and reused; later calls only re-show it.
        if (null == mWifiDialog) {
            View.OnClickListener listener = new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // If Wi-Fi was switched on meanwhile, either button just reruns the task
                    // instead of navigating.
                    if (mWifiManager.isWifiEnabled()) {
                        execTask();
                        return;
                    }
                    if (view.getId() == AlertDialog.POSITIVE_ID) {
                        // Opens the system Wi-Fi settings; on return, onResume calls doTask, which
                        // dismisses this dialog and runs the task if Wi-Fi is now on.
                        Intent intent = new Intent("android.settings.WIFI_SETTINGS");
                        startActivity(intent);
                    } else {
                        finish();
                    }
                }
            };
            mWifiDialog = new AlertDialog(this);
            mWifiDialog.show();
            // Not cancelable, so the user must choose: confirm goes to settings, and cancel
            // finishes the activity without a result being set here.
            mWifiDialog.setCancelable(false);
            mWifiDialog.setTitle(SrcStringManager.SRC_access_WIFI);
            mWifiDialog.setContent(SrcStringManager.SRC_access_WIFI_allow);
            mWifiDialog.setNegativeButton(SrcStringManager.SRC_cancel,
                    getResources().getColor(com.dalvafen.device.R.color.common_utils_black_20_transparent), listener);
            mWifiDialog.setPositiveButton(SrcStringManager.SRC_confirm,
                    getResources().getColor(com.dalvafen.device.R.color.src_c1), listener);
        }
        // Guards against a second show when the error repeats while the dialog is already visible.
        if (!mWifiDialog.isShowing()) {
            mWifiDialog.show();
        }
    }

    /**
     * 没有位置权限的弹窗
     */
    protected final void showNoLocationPermissionDialog() {
        // Lazily built like the Wi-Fi dialog; it is dismissed from doTask once permission is
        // granted.
        if (null == mLocationPermissionDialog) {
            mLocationPermissionDialog = new AlertDialog(this);
            mLocationPermissionDialog.show();
            mLocationPermissionDialog.setCancelable(false);
            mLocationPermissionDialog.setTitle(SrcStringManager.SRC_access_GPS_need);
            mLocationPermissionDialog.setContent(SrcStringManager.SRC_access_GPS_allowed);
            mLocationPermissionDialog.setNegativeButton(SrcStringManager.SRC_cancel,
                    getResources().getColor(com.dalvafen.device.R.color.common_utils_black_20_transparent), new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            finish();
                        }
                    });
            mLocationPermissionDialog.setPositiveButton(SrcStringManager.SRC_confirm,
                    getResources().getColor(com.dalvafen.device.R.color.src_c1), new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // After the permission page, onResume runs doTask, which checks the
                            // permission again.
                            PermissionUtil.gotoPermissionPage(SelectWifiV2Activity.this);
                        }
                    });
        }
        if (!mLocationPermissionDialog.isShowing()) {
            mLocationPermissionDialog.show();
        }
    }

    /**
     * 创建位置源开关关闭的对话框
     */
    private void showNoLocationDialog() {
        // Same pattern for the system location switch; doTask dismisses it when GPSUtil reports
        // location enabled.
        if (null == mLocationDialog) {
            mLocationDialog = new AlertDialog(this);
            mLocationDialog.show();
            mLocationDialog.setCancelable(false);
            mLocationDialog.setTitle(SrcStringManager.SRC_access_GPS);
            mLocationDialog.setContent(SrcStringManager.SRC_GPS_openAndFind);
            mLocationDialog.setNegativeButton(SrcStringManager.SRC_cancel,
                    getResources().getColor(com.dalvafen.device.R.color.common_utils_black_20_transparent), new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            finish();
                        }
                    });
            mLocationDialog.setPositiveButton(SrcStringManager.SRC_confirm,
                    getResources().getColor(com.dalvafen.device.R.color.src_c1), new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                            startActivity(intent);
                        }
                    });
        }
        if (!mLocationDialog.isShowing()) {
            mLocationDialog.show();
        }
    }

    /**
     * 绑定wifi扫描服务
     */
    private void bindWifiService() {
        // Prevents a second bind, which would leak a connection and add a duplicate observer.
        if (null != mWifiConnection) {
            return;
        }

        mWifiObserver = new Observer() {
            @Override
            public void update(Observable o, Object arg) {
                // Ignored while a device list was passed in, matching updateWifiList.
                if (null != mDeviceWifiList) {
                    return;
                }
                if (arg instanceof WifiScanInfo) {
                    WifiScanInfo info = (WifiScanInfo) arg;
                    List<ScanResult> userList = info.getUserList();
                    List<ScanResult> apList = info.getApList();
                    // The list is rebuilt from mWifiMap, which accumulates across scans, so
                    // networks from earlier scans remain. User and AP results are both merged, and
                    // a later entry overwrites an earlier one with the same BSSID.
                    mUserWifiList.clear();
                    if (null != userList) {
                        for (ScanResult scanResult : userList) {
                            mWifiMap.put(scanResult.BSSID, scanResult);
                        }
                    }
                    if (null != apList) {
                        for (ScanResult scanResult : apList) {
                            mWifiMap.put(scanResult.BSSID, scanResult);
                        }
                    }
                    mUserWifiList.addAll(mWifiMap.values());
                    mAdapter.setData(mUserWifiList);
                }
            }
        };

        mWifiConnection = new ServiceConnection() {
            @Override
            public void onServiceConnected(ComponentName name, IBinder service) {
                if (service instanceof WifiScanService.ServiceBinder) {
                    mWifiScanService = ((WifiScanService.ServiceBinder) service).getService();

                    // The observer is registered before startScan so results from this scan are
                    // not missed.
                    mWifiScanService.addObserver(mWifiObserver);
                    mWifiScanService.startScan();
                    // Fills the list from the service's current results right away, so the screen
                    // is not empty until the first observer callback.
                    if (null == mDeviceWifiList) {
                        mUserWifiList.clear();
                        List<ScanResult> userList = mWifiScanService.getWifiScanInfo().getUserList();
                        if (null != userList) {
                            for (ScanResult scanResult : userList) {
                                mWifiMap.put(scanResult.BSSID, scanResult);
                            }
                        }
                        List<ScanResult> apList = mWifiScanService.getWifiScanInfo().getApList();
                        if (null != apList) {
                            for (ScanResult scanResult : apList) {
                                mWifiMap.put(scanResult.BSSID, scanResult);
                            }
                        }
                        mUserWifiList.addAll(mWifiMap.values());
                        mAdapter.setData(mUserWifiList);
                    }
                }
            }

            @Override
            public void onServiceDisconnected(ComponentName name) {

            }
        };

        Intent service = new Intent(this, WifiScanService.class);
        // BIND_AUTO_CREATE creates the service if it is not already running.
        bindService(service, mWifiConnection, Context.BIND_AUTO_CREATE);
    }

    /**
     * 解除绑定wifi扫描服务
     */
    private void unbindWifiService() {
        if (null != mWifiConnection) {
            // The observer is removed before unbinding so the service stops calling into this
            // activity. The fields are nulled so a later bind starts fresh.
            if (null != mWifiScanService && null != mWifiObserver) {
                mWifiScanService.removeObserver(mWifiObserver);
            }
            mWifiScanService = null;
            mWifiObserver = null;
            unbindService(mWifiConnection);
            mWifiConnection = null;
        }
    }
}
