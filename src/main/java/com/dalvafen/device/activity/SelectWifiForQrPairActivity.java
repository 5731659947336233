/*
 * Screen where the user picks or types the Wi-Fi network and password that a device being added
 * will use. It has two modes, chosen by the setup record's temp flag: naming an "IPC-" network for
 * a temp-IP device, or entering the phone's working router. In router mode it prefills the phone's
 * current network and any cached password, and runs an access-point scan that fills separate 2.4
 * GHz and 5 GHz maps. Together with the recorded WifiInfo, those maps block networks seen only on
 * 5 GHz, and the device's own hotspot, when the device lacks dual-band matching. A network
 * callback (or a broadcast receiver before Lollipop) re-reads the current network, deferring to
 * onResume while paused. gotoNextPage writes SSID, password, capabilities and BSSID into the setup
 * record, refreshes the recent-network list in preferences, stops the scan and routes on by ODM
 * style, battery flag and setup type.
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
import android.net.wifi.ScanResult;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.PopupWindow;

import com.google.gson.reflect.TypeToken;
import com.dalvafen.bussiness.utils.DeviceTool;
import com.dalvafen.device.R;
import com.dalvafen.device.activity.base.BaseActivity;
import com.dalvafen.device.activity.connect.ConnectDeviceV2Activity;
import com.dalvafen.device.databinding.DeviceActivitySelectWifiForQrPairBinding;
import com.dalvafen.device.dev.DeviceSetupTag;
import com.dalvafen.device.dev.DeviceSetupType;
import com.dalvafen.device.dialog.WiFiListPopupWindow;
import com.dalvafen.device.listener.OnTaskChangedListener;
import com.dalvafen.device.pojo.DeviceSetupInfo;
import com.dalvafen.device.receiver.wifi.JAWifiReceiverAbs;
import com.dalvafen.device.receiver.wifi.WifiEventReceiver;
import com.dalvafen.device.task.base.BaseTask;
import com.dalvafen.device.task.wifi.TaskScanAP;
import com.dalvafen.modulelist.manager.AddDeviceLogManage;
import com.bravora.commonutils.dialog.CommonTipDialog;
import com.bravora.commonutils.helper.SettingSharePreferencesManager;
import com.bravora.commonutils.router.RouterUtil;
import com.bravora.commonutils.utils.DisplayUtil;
import com.bravora.commonutils.utils.GPSUtil;
import com.bravora.commonutils.utils.JAGson;
import com.bravora.commonutils.utils.NetworkUtil;
import com.bravora.commonutils.utils.PermissionUtil;
import com.bravora.modulesrc.SrcStringManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;

/**
 * 选择wifi(二维码配网)
 */
@Route(path = RouterPath.ModuleDevice.SelectWifiForQrPairActivity)
public class SelectWifiForQrPairActivity extends BaseActivity implements OnTaskChangedListener {

    /**
     * Intent key under which the caller passes the DeviceSetupInfo this screen fills in and
     * forwards.
     */
    public static final String BUNDLE_DEVICE_SETUP_INFO = "bundle_device_setup_info";
    /**
     * Intent key for an optional boolean; initData reads it only when the ODM style is active.
     */
    public static final String BUNDLE_DEVICE_TYPE_BATTERY = "bundle_device_type_battery";

    private static final String TAG = "SelectWifiForQrPairActivity";
    /**
     * gps请求
     */
    private static final int REQUEST_GPS_ACTION = 35;


    /**
     * 页面类型：1 临时IP设备设置WiFi、2 连接WiFi
     */
    private int mTitle = 0;
    /**
     * Setup record read from the intent; gotoNextPage writes the chosen network into its
     * user-Wi-Fi part before passing it on.
     */
    private DeviceSetupInfo mSetupInfo;
    private WifiManager mWifiManager;
    private ConnectivityManager mConnectivityManager;
    /**
     * Access-point scan task; its results arrive through onTaskChanged and its errors through
     * onTaskError, with this activity as callback.
     */
    private BaseTask mScanApTask;
    /**
     * 2.4G 列表
     */
    private volatile ConcurrentMap<String, ScanResult> m24GWiFiMaps;
    /**
     * 5G 列表
     */
    private volatile ConcurrentMap<String, ScanResult> m5GWiFiMaps;

    /**
     * 缓存WiFi列表及key和密码
     */
    private List<String> mWiFis;
    /**
     * SSID-to-password map loaded from preferences by getCacheWiFiList; it stays null when nothing
     * is stored, so each reader checks for null and empty first.
     */
    private Map<String, String> mCacheWiFiInfos;
    /**
     * Preferences wrapper for the "setting" file; it is the source of both the recent-SSID list
     * and the password map, and the recent list is written back through it.
     */
    private SettingSharePreferencesManager mPreferencesManager;
    /**
     * Set once showGpsDialog runs; onTaskError checks it for null, so the scan-error path creates
     * and shows the GPS prompt at most once per activity instance.
     */
    private volatile CommonTipDialog mGpsDialog;
    private CommonTipDialog mWifiClosedDialog;
    private CommonTipDialog mEmptyPwdDialog;
    private CommonTipDialog mConnectDeviceHostDialog;
    private CommonTipDialog mPwdDemandErrDialog;
    /**
     * Created on the first tap of the list icon and then reused; each later tap only refreshes its
     * items and shows it again.
     */
    private WiFiListPopupWindow mPopupWindow;
    /**
     * SSID-to-WifiInfo entries recorded by getCurrentUserWifi for the phone's actual connection;
     * clickNext reads its frequency and gotoNextPage reads its BSSID.
     */
    private Map<String, WifiInfo> mWifiInfoMap;
    /**
     * FNK样式，配网需求，过滤IPC
     */
    private boolean mUseODMConfig;
    /**
     * ODM：是否是电池设备
     */
    private boolean mAddBatteryDev = true;
    /**
     * 埋点：连接wifi的时间、设置wifi密码的时间
     */
    private long mStartConnectTime, mStartSetWifiPwd, mEndTime;

    /**
     * Used only below Lollipop, in place of the network callback; onDestroy unregisters it only
     * when it was created.
     */
    private WifiEventReceiver mReceiver;

    /**
     * True between onResume and onPause; the network callback reads it to choose between
     * refreshing now and deferring.
     */
    private boolean mResumed;
    /**
     * Set by the network callback while paused; onResume then refills the SSID even if the field
     * already has text.
     */
    private boolean mShouldGetCurrentWifi;
    /**
     * 监听WiFi网络变化，以便切换连接网络后获取并刷新当前wifi
     */
    private ConnectivityManager.NetworkCallback mNetworkCallback;
    /**
     * View binding inflated in onCreate; every view access in this class goes through it.
     */
    private DeviceActivitySelectWifiForQrPairBinding mBinding;

    /**
     * 提示弹窗
     */
    private CommonTipDialog m5GWiFiDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = DeviceActivitySelectWifiForQrPairBinding.inflate(getLayoutInflater());
        setContentView(mBinding.getRoot());
        // initData must run before initView: initView reads mSetupInfo and, in router mode,
        // mWifiManager, and both are assigned in initData.
        initData();
        initView();
    }

    /**
     * Builds the two UI modes, wires clicks and text watchers, and starts with the Next button
     * disabled; the watchers enable it as soon as the input is acceptable.
     */
    private void initView() {
        bindBack();
        // Temp mode: the user types the device's own network name after a fixed "IPC-" label, the
        // list picker is hidden, and the SSID is capped in bytes by the filter below.
        if (mSetupInfo.isTemp()) {
            mBinding.wifiListIv.setVisibility(View.GONE);
            mBinding.wifiPrefixTv.setVisibility(View.VISIBLE);
            mBinding.wifiPrefixTv.setText("IPC-");

            ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) mBinding.wifiSsidEdt.getLayoutParams();
            if (layoutParams != null) {
                layoutParams.setMarginStart(0);
                mBinding.wifiSsidEdt.setLayoutParams(layoutParams);
            }


            setBaseTitle(getSourceString(SrcStringManager.SRC_adddevice_setup_device_wifi));
            mTitle = 1;

            mBinding.connectWifiTv.setText(SrcStringManager.SRC_adddevice_set_device_name_password);
            mBinding.wifiDemandTv.setText(SrcStringManager.SRC_adddevice_set_WiFi_name_password);
            mBinding.wifiPwdEdt.setHint(SrcStringManager.SRC_addevice_set_password_less_than_8);
            if (!TextUtils.isEmpty(mSetupInfo.getSerialId())) {
                mBinding.wifiSsidEdt.setEnabled(false);
                // Every "JA" in the serial is removed to get the locked field text; for example, a
                // serial "JA12AB" gives "12AB", which gotoNextPage later sends as "IPC-12AB".
                mBinding.wifiSsidEdt.setText(mSetupInfo.getSerialId().replaceAll("JA", ""));
            } else {
                mBinding.wifiSsidEdt.setEnabled(true);
            }

            mBinding.remindLl.setVisibility(View.VISIBLE);
            mBinding.remindTv.setText(SrcStringManager.SRC_addevice_forget_password_method);

            // SSID（含前缀"IPC-"）最多32字节
            InputFilter filter = (source, start, end, dest, dstart, dend) -> {
                // The SSID sent to the device is "IPC-" plus this field, and the whole name must
                // fit in 32 bytes. The budget is 32 minus the prefix, minus the text that stays,
                // minus the text being inserted. Returning "" drops the insertion and
                // null keeps it. Example: with 20 bytes typed, pasting 9 more gives 32 - 4 - 20 -
                // 9 = -1, so the paste is rejected. Bytes come from String.getBytes(), which is
                // UTF-8 on Android, so a non-ASCII character costs more than one byte (three for a
                // CJK character).
                int byteCount = 32;
                if (!TextUtils.isEmpty("IPC-")) {
                    byteCount -= "IPC-".getBytes().length;
                }
                if (!TextUtils.isEmpty(source)) {
                    byteCount -= source.subSequence(start, end).toString().getBytes().length;
                }
                if (!TextUtils.isEmpty(dest)) {
                    byteCount -= dest.toString().getBytes().length;
                    byteCount += dest.subSequence(dstart, dend).toString().getBytes().length;
                }
                if (byteCount < 0) {
                    return "";
                }
                return null;
            };
            mBinding.wifiSsidEdt.setFilters(new InputFilter[]{filter});

        } else {
            setBaseTitle(getSourceString(SrcStringManager.SRC_connetion_WIFI));
            mTitle = 2;
            mBinding.connectWifiTv.setText(SrcStringManager.SRC_addDevice_connect_work_WiFi);

            String demand = getSourceString(SrcStringManager.SRC_addDevice_WiFi_rule);
            // Devices whose code extra reports dual-band matching get the 2.4G/5G wording instead
            // of the default Wi-Fi rule text.
            if (mSetupInfo.getCodeExtra() != null && mSetupInfo.getCodeExtra().hasAbility5GWiFiMatch()) {
                demand = getSourceString(SrcStringManager.SRC_addDevice_supports_24G_5G_network);
            }
            Spannable spannable = new SpannableString(demand);
            ForegroundColorSpan span = new ForegroundColorSpan(getResources().getColor(R.color.src_c11));
            ForegroundColorSpan span2 = new ForegroundColorSpan(getResources().getColor(R.color.src_c11));
            // The localized text may write the band as "2.4G", "2.4" or "2,4G", so each is tried
            // in turn and the first match is colored. For example, in "Only 2.4G Wi-Fi" the match
            // starts at index 5 and the span covers indices 5 to 9. Only the first occurrence is
            // highlighted.
            String wants = "2.4G";
            int start = demand.indexOf(wants);
            if (start == -1) {
                wants = "2.4";
                start = demand.indexOf(wants);
            }
            if (start == -1) {
                wants = "2,4G";
                start = demand.indexOf(wants);
            }

            if (start > -1) {
                spannable.setSpan(span, start, start + wants.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            }

            // "5G" is searched separately, so text naming both bands gets two colored spans; when
            // either search finds nothing, that span is simply not set.
            int end = demand.indexOf("5G");

            if (end > -1) {
                spannable.setSpan(span2, end, end + "5G".length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            }
            mBinding.wifiDemandTv.setText(spannable);

            mBinding.wifiSsidEdt.setHint(SrcStringManager.SRC_addDevice_WiFi_name);
            mBinding.wifiPwdEdt.setHint(SrcStringManager.SRC_password);
        }

        mBinding.eyePwdIv.setOnClickListener(this::onViewClicked);
        mBinding.wifiListIv.setOnClickListener(this::onViewClicked);
        mBinding.nextTv.setOnClickListener(this::onViewClicked);

        mBinding.nextTv.setText(SrcStringManager.SRC_next);
        // Next starts disabled and half transparent; SSIDTextWatcher is the only place here that
        // enables it.
        mBinding.nextTv.setEnabled(false);
        mBinding.nextTv.setAlpha(0.5F);
        mBinding.wifiSsidEdt.addTextChangedListener(new SSIDTextWatcher());

        // In router mode the current network is prefilled when Wi-Fi is on, otherwise the
        // Wi-Fi-off prompt offers the system settings. The password watcher is attached only in
        // temp mode, because only there does the password gate the Next button.
        if (!mSetupInfo.isTemp()) {
            if (mWifiManager.isWifiEnabled()) {
                getCurrentUserWifi();
            } else {
                showWiFiClosedDialog();
            }
        } else {
            mBinding.wifiPwdEdt.addTextChangedListener(new SSIDTextWatcher());
        }
        // The password starts visible; the eye icon toggles between this method and password
        // masking.
        mBinding.wifiPwdEdt.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
        mBinding.wifiPwdEdt.setImeOptions(EditorInfo.IME_ACTION_DONE);
        // The keyboard's Done key acts like tapping Next, but only while the button is enabled;
        // otherwise the event is returned unhandled.
        mBinding.wifiPwdEdt.setOnEditorActionListener((v, actionId, event) -> {
            if (EditorInfo.IME_ACTION_DONE == actionId) {
                if (mBinding.nextTv.isEnabled()) {
                    clickNext(mBinding.nextTv);
                    return true;
                }

            }
            return false;
        });
    }

    /**
     * For a temp setup, or when no setup record was passed, it returns before creating the Wi-Fi
     * manager, scan task, lists and maps. Later code therefore checks isTemp or null before
     * touching them.
     */
    private void initData() {
        mSetupInfo = (DeviceSetupInfo) getIntent().getSerializableExtra(BUNDLE_DEVICE_SETUP_INFO);
        if (mSetupInfo == null || mSetupInfo.isTemp()) {
            return;
        }
        try {
            // Failure to read the ODM flag is swallowed and leaves mUseODMConfig false, so the
            // screen falls back to the non-ODM behaviour.
            mUseODMConfig = mODMManager.getJaMe().isFNKStyle();
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (mUseODMConfig) {
            mAddBatteryDev = getIntent().getBooleanExtra(BUNDLE_DEVICE_TYPE_BATTERY, false);
            String serialId = mSetupInfo.getSerialId();
            // The non-short-circuit OR treats the device as battery powered if any one source says
            // so: the intent extra, a serial starting with "JAB", or a code extra with QR-pairing
            // ability. For example, the extra false with serial "JAB01" gives true.
            mAddBatteryDev = mAddBatteryDev
                    | ((!TextUtils.isEmpty(serialId) && serialId.startsWith("JAB"))
                    | (mSetupInfo.getCodeExtra() != null && mSetupInfo.getCodeExtra().hasAbilityQrPairing()));
        }


        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            mConnectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
            if (null != mConnectivityManager) {
                NetworkRequest request = new NetworkRequest.Builder()
                        .addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
                        .build();
                // The callback fires for Wi-Fi networks and refreshes the prefilled SSID after the
                // phone switches networks.
                mNetworkCallback = new ConnectivityManager.NetworkCallback() {
                    private String mLastNetId;

                    @Override
                    public void onAvailable(Network network) {
                        super.onAvailable(network);

                        // A repeated onAvailable for the same network, matched by its string form,
                        // is ignored so the field is not overwritten twice.
                        final String netId = network.toString();
                        if (netId.equals(mLastNetId)) {
                            return;
                        }
                        mLastNetId = netId;

                        // When resumed, the refresh is posted to the SSID view so that it runs on
                        // the UI thread; when paused, it is deferred through
                        // mShouldGetCurrentWifi.
                        if (mResumed) {
                            if (null != mBinding.wifiSsidEdt) {
                                mBinding.wifiSsidEdt.post(() -> getCurrentUserWifi());
                            }
                        } else {
                            mShouldGetCurrentWifi = true;
                        }
                    }
                };
                mConnectivityManager.registerNetworkCallback(request, mNetworkCallback);
            }

        } else {
            // Pre-Lollipop path: a NETWORK_STATE_CHANGED receiver refreshes the SSID on connect
            // and closes the Wi-Fi-off prompt if it is showing.
            mReceiver = new WifiEventReceiver();
            mReceiver.setListener(new JAWifiReceiverAbs() {
                @Override
                public void onWifiConnected(Intent intent, NetworkInfo netInfo) {
                    super.onWifiConnected(intent, netInfo);
                    getCurrentUserWifi();
                    if (null != mWifiClosedDialog && mWifiClosedDialog.isShowing()) {
                        mWifiClosedDialog.dismiss();
                    }
                }
            });
            IntentFilter filter = new IntentFilter();
            // wifi状态变化相关
            filter.addAction(WifiManager.NETWORK_STATE_CHANGED_ACTION);
            registerReceiver(mReceiver, filter);
        }


        mWifiManager = (WifiManager) getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        mWifiInfoMap = new HashMap<>();
        mWiFis = new ArrayList<>();
        // Order matters: the cached list must be loaded after mWiFis exists and after the ODM and
        // battery flags are settled, because getCacheWiFiList reads both. The "switch Wi-Fi" entry
        // is then put at index 0, ahead of the cached SSIDs, and the popup click handler relies on
        // that position.
        getCacheWiFiList();
        if (!mUseODMConfig || mAddBatteryDev) {
            mWiFis.add(0, getSourceString(SrcStringManager.SRC_addDevice_switch_wifi));
        }
        // The task reports back to this activity through the OnTaskChangedListener methods below.
        mScanApTask = new TaskScanAP(this, DeviceSetupTag.SCAN_AP_DEVICE, 7000);
        mScanApTask.setCallback(this);
        m24GWiFiMaps = new ConcurrentHashMap<>();
        m5GWiFiMaps = new ConcurrentHashMap<>();

        // The scan starts only with Wi-Fi on and location permission held; otherwise permission is
        // requested and the scan starts from onRequestPermissionsResult.
        if (null != mWifiManager && mWifiManager.isWifiEnabled()) {
            if (!PermissionUtil.isHasLocationPermission(this)) {
                PermissionUtil.requestLocationPermission(this);
            } else if (!mScanApTask.isRunning()) {
                mScanApTask.exec(0, false);
            }
        }
    }

    /**
     * In router mode it restarts the scan and refills the SSID when the field is blank or a
     * refresh was deferred; in temp mode it only records the start time for the password page.
     */
    @Override
    protected void onResume() {
        super.onResume();
        mResumed = true;
        if (!mSetupInfo.isTemp()) {
            mStartConnectTime = System.currentTimeMillis();
            if (null != mWifiManager && mWifiManager.isWifiEnabled()) {
                // 扫描WiFi列表
                if (PermissionUtil.isHasLocationPermission(this)) {
                    if (null != mScanApTask && !mScanApTask.isRunning()) {
                        mScanApTask.exec(0, false);
                    }
                }

                // 自动带出当前设备连接的WiFi
                if (TextUtils.isEmpty(mBinding.wifiSsidEdt.getText().toString().trim()) || mShouldGetCurrentWifi) {

                    // Android Q 及以上需开启GPS才能获取WiFi信息
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && !GPSUtil.isEnabled(this)) {
                        // Returning here skips the reset at the end of the method, so a pending
                        // refresh request survives until a later resume with GPS on.
                        return;
                    }
                    getCurrentUserWifi();
                }
            }
        } else {
            mStartSetWifiPwd = System.currentTimeMillis();
        }
        mShouldGetCurrentWifi = false;
    }

    /**
     * Logs the seconds spent on the page under the id for the current mode and clears the start
     * time. For example, resumed at 10,000 ms and paused at 25,500 ms gives 15 seconds, since the
     * division truncates.
     */
    @Override
    protected void onPause() {
        super.onPause();
        mResumed = false;
        mEndTime = System.currentTimeMillis();
        if (mTitle == 1) {
            long seconds = (mEndTime - mStartSetWifiPwd) / 1000;
            AddDeviceLogManage.getInstance().setPageTime("2080", seconds);
            mStartSetWifiPwd = 0;
        } else if (mTitle == 2) {
            long seconds = (mEndTime - mStartConnectTime) / 1000;
            AddDeviceLogManage.getInstance().setPageTime("2060", seconds);
            mStartConnectTime = 0;
        }
    }

    /**
     * Unregisters the receiver or callback, releases the scan task, closes every dialog and the
     * popup, and drops the maps so no view or task outlives the activity.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (null != mReceiver) {
            unregisterReceiver(mReceiver);
            mReceiver = null;
        }

        if (null != mScanApTask) {
            mScanApTask.release();
            mScanApTask = null;
        }
        mWifiManager = null;
        if (mEmptyPwdDialog != null) {
            if (mEmptyPwdDialog.isShowing()) {
                mEmptyPwdDialog.dismiss();
            }
            mEmptyPwdDialog = null;
        }
        if (mWifiClosedDialog != null) {
            if (mWifiClosedDialog.isShowing()) {
                mWifiClosedDialog.dismiss();
            }
            mWifiClosedDialog = null;
        }

        if (mGpsDialog != null) {
            if (mGpsDialog.isShowing()) {
                mGpsDialog.dismiss();
            }
            mGpsDialog = null;
        }

        if (mPwdDemandErrDialog != null) {
            if (mPwdDemandErrDialog.isShowing()) {
                mPwdDemandErrDialog.dismiss();
            }
            mPwdDemandErrDialog = null;
        }

        if (null != m5GWiFiDialog) {
            if (m5GWiFiDialog.isShowing()) {
                m5GWiFiDialog.dismiss();
            }
            m5GWiFiDialog = null;
        }

        if (mConnectDeviceHostDialog != null) {
            if (mConnectDeviceHostDialog.isShowing()) {
                mConnectDeviceHostDialog.dismiss();
            }
            mConnectDeviceHostDialog = null;
        }
        if (null != mPopupWindow) {
            if (mPopupWindow.isShowing()) {
                mPopupWindow.dismiss();
            }
            mPopupWindow = null;
        }

        if (mWifiInfoMap != null) {
            mWifiInfoMap.clear();
            mWifiInfoMap = null;
        }

        if (m24GWiFiMaps != null) {
            m24GWiFiMaps.clear();
            m24GWiFiMaps = null;
        }

        if (m5GWiFiMaps != null) {
            m5GWiFiMaps.clear();
            m5GWiFiMaps = null;
        }

        if (mCacheWiFiInfos != null) {
            mCacheWiFiInfos.clear();
            mCacheWiFiInfos = null;
        }

        if (mConnectivityManager != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            mConnectivityManager.unregisterNetworkCallback(mNetworkCallback);
            mNetworkCallback = null;
            mConnectivityManager = null;
        }

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only request code 102 with its first permission granted restarts the scan; any other
        // result is ignored.
        if (requestCode == 102 && grantResults.length > 0
                && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            if (null != mScanApTask && !mScanApTask.isRunning()) {
                mScanApTask.exec(0, false);
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Back from the location settings opened by the GPS dialog: with GPS now on, the scan
        // restarts, and the current SSID is filled in only if the field is still blank.
        if (requestCode == REQUEST_GPS_ACTION && GPSUtil.isEnabled(this)) {
            if (null != mScanApTask && !mScanApTask.isRunning()) {
                mScanApTask.exec(0, false);
            }

            // 自动带出当前设备连接的WiFi
            if (TextUtils.isEmpty(mBinding.wifiSsidEdt.getText().toString().trim())) {
                getCurrentUserWifi();
            }
        }
    }

    /**
     * Single click handler for the list icon, the password eye and the Next button, dispatched on
     * view id.
     */
    public void onViewClicked(View view) {
        int id = view.getId();
        if (id == R.id.wifi_list_iv) {
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm != null && imm.isActive()) {
                imm.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            }
            //旋转,箭头要向下
            toggleNarrow();
            if (null == mPopupWindow) {
                int height = WindowManager.LayoutParams.MATCH_PARENT;
                // In ODM non-battery mode the popup height is 7 rows of 39.5 dp instead of full
                // height, which matches the 7-entry cap used on the recent list.
                if (mUseODMConfig && !mAddBatteryDev) {
                    height = (int) (DisplayUtil.dip2px(this, 39.5f) * 7);
                }
                mPopupWindow = new WiFiListPopupWindow(this, height);
                mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        toggleNarrow();
                    }
                });
                mPopupWindow.setOnClickListener(new WiFiListPopupWindow.OnClickListener() {
                    @Override
                    public void itemClicked(String item, int position) {
                        mPopupWindow.dismiss();
                        boolean canSet = true;
                        String setPwd = null;
                        // Position 0 is the "switch Wi-Fi" entry only when that entry was inserted
                        // in initData; in ODM non-battery mode position 0 is an ordinary SSID.
                        if (position == 0 && (!mUseODMConfig || mAddBatteryDev)) {
                            //调起系统Wi-Fi设置界面
                            Intent intentOpenWifi = new Intent(Settings.ACTION_WIFI_SETTINGS);
                            startActivity(intentOpenWifi);
                        } else {
                            //读取缓存密码，直接填入
                            if (!mSetupInfo.isTemp() && mCacheWiFiInfos != null && !mCacheWiFiInfos.isEmpty()) {
                                // A cached password fills the field; when there is none, canSet
                                // stays true and the field is cleared, so no password from a
                                // previously chosen network is left behind.
                                setPwd = mCacheWiFiInfos.get(item);
                                canSet = TextUtils.isEmpty(setPwd);
                            }
                            if (canSet) {
                                mBinding.wifiPwdEdt.setText("");
                            } else {
                                mBinding.wifiPwdEdt.setText(setPwd);
                            }
                            mBinding.wifiSsidEdt.setText(item);
                            mBinding.wifiSsidEdt.setSelection(item.length());
                        }
                    }
                });
                if (mUseODMConfig && !mAddBatteryDev) {
                    mPopupWindow.setUseThemeColorAtFirst(false);
                }
            }

            mPopupWindow.setWifis(mWiFis);

            // In ODM non-battery mode the popup marks the entry matching the current field text.
            if (mUseODMConfig && !mAddBatteryDev) {
                String content = mBinding.wifiSsidEdt.getText().toString();
                mPopupWindow.setSelectItem(content);
            }

            mPopupWindow.show(mBinding.ssidLayout);
        } else if (id == R.id.eye_pwd_iv) {
            if (mBinding.wifiPwdEdt.getTransformationMethod() == HideReturnsTransformationMethod.getInstance()) {
                mBinding.wifiPwdEdt.setTransformationMethod(PasswordTransformationMethod.getInstance());
                mBinding.eyePwdIv.setImageResource(R.mipmap.person_icon_eye_hidden);
            } else {
                mBinding.wifiPwdEdt.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                mBinding.eyePwdIv.setImageResource(R.mipmap.person_icon_eye_show);
            }
            // Changing the transformation method resets the cursor, so it is moved back to the end
            // of the password.
            mBinding.wifiPwdEdt.setSelection(mBinding.wifiPwdEdt.getText().toString().length());

        } else if (id == R.id.next_tv) {
            clickNext(view);

        }
    }

    /**
     * Validates the input and either shows a blocking dialog or moves on. The order is: 5 GHz
     * check, device-hotspot check, empty password, then password length. The first two run only in
     * router mode outside ODM non-battery.
     */
    private void clickNext(View view) {

        String ssid = mBinding.wifiSsidEdt.getText().toString();
        // FNK样式，配网需求，过滤IPC
        if (!mUseODMConfig || mAddBatteryDev) {
            boolean connect5GWifi = false;
            if (!mSetupInfo.isTemp()) {
                // Without dual-band matching, a network counts as 5 GHz-only if the current
                // WifiInfo reports 5000 MHz or more, or the scan saw it on 5 GHz. In both cases
                // the 2.4 GHz map must lack it. For example, "Home" seen only at 5180 MHz is
                // blocked, while "Home" seen at 2412 and 5180 MHz passes.
                if (mSetupInfo.getCodeExtra() == null || (mSetupInfo.getCodeExtra() != null && !mSetupInfo.getCodeExtra().hasAbility5GWiFiMatch())) {
                    // 不支持双频匹配的情况下，设备只支持2.4G
                    if (null != mWifiInfoMap && mWifiInfoMap.containsKey(ssid)) {
                        WifiInfo info = mWifiInfoMap.get(ssid);
                        if (info != null && info.getFrequency() >= 5000) {
                            if (m24GWiFiMaps != null && !m24GWiFiMaps.containsKey(ssid)) {
                                connect5GWifi = true;
                            }
                        }
                    }
                    if (m5GWiFiMaps != null && m5GWiFiMaps.containsKey(ssid)) {
                        if (m24GWiFiMaps != null && !m24GWiFiMaps.containsKey(ssid)) {
                            connect5GWifi = true;
                        }
                    }
                }

                if (connect5GWifi) {
                    show5GWifiDialog();
                    return;
                }

                // If the SSID maps to the same id as the device being set up, the phone is on that
                // device's own hotspot, so the user is asked to switch networks.
                String eseeId = DeviceTool.getEseeIdFromSSID(ssid);
                if (eseeId != null && eseeId.equals(mSetupInfo.getEseeId())) {
                    showConnectDeviceHostDialog();
                    return;
                }
            }
        }

        String pwd = mBinding.wifiPwdEdt.getText().toString();
        // An empty password opens a dialog whose confirm still calls gotoNextPage, so open
        // networks can go ahead. A non-empty one must be 8 to 128 characters; for example, "abc"
        // shows the length error.
        if (TextUtils.isEmpty(pwd)) {
            showEmptyPwdDialog();
            return;
        }
        if (pwd.length() > 128 || pwd.length() < 8) {
            showPwdDemandErrDialog();
            return;
        }
        gotoNextPage();
    }

    /**
     * Flips the list arrow between 90 and 270 degrees; any other starting rotation becomes 90. It
     * is called on opening the popup and again from its dismiss listener, which restores the
     * arrow.
     */
    private void toggleNarrow() {
        if (mBinding.wifiListIv.getRotation() == 90) {
            mBinding.wifiListIv.setRotation(270);
        } else {
            mBinding.wifiListIv.setRotation(90);
        }
    }

    /**
     * 获取当前连接wifi并显示
     */
    private void getCurrentUserWifi() {
        // FNK样式，配网需求，过滤IPC
        if (mUseODMConfig && !mAddBatteryDev && DeviceTool.isConnectOnIPC(this)) {
            return;
        }

        // The helper's result is read as [SSID, WifiInfo]. An empty SSID, or one containing
        // "unknown ssid" (what Android reports when it withholds the name), leaves the fields
        // untouched.
        Object[] object = NetworkUtil.getCurrentConnectWifi(this);
        if (null != object) {
            String ssid = (String) object[0];
            WifiInfo info = (WifiInfo) object[1];
            if (!TextUtils.isEmpty(ssid) && !ssid.contains("unknown ssid")) {
                boolean canSet = true;
                String setPwd = null;
                //读取缓存密码，直接填入
                if (!mSetupInfo.isTemp() && mCacheWiFiInfos != null && !mCacheWiFiInfos.isEmpty()) {
                    setPwd = mCacheWiFiInfos.get(ssid);
                    canSet = TextUtils.isEmpty(setPwd);
                }
                if (canSet) {
                    mBinding.wifiPwdEdt.setText("");
                } else {
                    mBinding.wifiPwdEdt.setText(setPwd);
                }

                mBinding.wifiSsidEdt.setText(ssid);
                mBinding.wifiSsidEdt.setSelection(ssid.length());
                // The WifiInfo is recorded so that clickNext can check its band and gotoNextPage
                // can take its BSSID; the scan then restarts if permitted, which refreshes the
                // band maps.
                if (null != mWifiInfoMap) {
                    mWifiInfoMap.put(ssid, info);
                }

                if (PermissionUtil.isHasLocationPermission(this)) {
                    if (null != mScanApTask && !mScanApTask.isRunning()) {
                        mScanApTask.exec(0, false);
                    }
                }

            }
        }
    }

    /**
     * 手机WiFi关闭弹窗
     */
    private void showWiFiClosedDialog() {
        // Each tip dialog below is built once, texts and listener included, and reused; on later
        // calls only the isShowing check runs, so the same dialog is never shown twice at once.
        if (mWifiClosedDialog == null) {
            mWifiClosedDialog = new CommonTipDialog(this);
            mWifiClosedDialog.show();
            mWifiClosedDialog.mContentTv.setText(SrcStringManager.SRC_addDevice_phone_no_wifi);
            mWifiClosedDialog.setContentMargins(25, 48, 25, 40);
            mWifiClosedDialog.mConfirmBtn.setText(SrcStringManager.SRC_addDevice_to_connect);
            mWifiClosedDialog.mCancelBtn.setText(SrcStringManager.SRC_cancel);
            mWifiClosedDialog.setClickListener(new CommonTipDialog.ClickListener() {
                @Override
                public void confirm(View v) {
                    // 系统设置 WiFi
                    Intent intentOpenWifi = new Intent(Settings.ACTION_WIFI_SETTINGS);
                    startActivity(intentOpenWifi);
                }

                @Override
                public void cancel(View v) {

                }

                @Override
                public void dismiss(boolean clicked) {

                }
            });
        }
        if (!mWifiClosedDialog.isShowing()) {
            mWifiClosedDialog.show();
        }
    }

    /**
     * 当前wifi密码为空提示框
     */
    private void showEmptyPwdDialog() {
        if (mEmptyPwdDialog == null) {
            mEmptyPwdDialog = new CommonTipDialog(this);
            mEmptyPwdDialog.show();
            mEmptyPwdDialog.mContentTv.setText(SrcStringManager.SRC_addDevice_WiFi_password_empty);
            mEmptyPwdDialog.setContentMargins(25, 48, 25, 42);
            mEmptyPwdDialog.setClickListener(new CommonTipDialog.ClickListener() {
                @Override
                public void confirm(View v) {
                    // Confirming on an empty password proceeds to the next page without the
                    // 8-to-128 length check, which only non-empty passwords reach.
                    gotoNextPage();
                }

                @Override
                public void cancel(View v) {

                }

                @Override
                public void dismiss(boolean clicked) {

                }
            });
        }
        if (!mEmptyPwdDialog.isShowing()) {
            mEmptyPwdDialog.show();
        }
    }

    /**
     * 显示 5G 切换提示
     */
    private void show5GWifiDialog() {
        if (m5GWiFiDialog == null) {
            m5GWiFiDialog = new CommonTipDialog(this);
            m5GWiFiDialog.show();
            m5GWiFiDialog.mContentTv.setText(SrcStringManager.SRC_adddevice_5G_prompt);
            m5GWiFiDialog.mTitleTv.setText(SrcStringManager.SRC_cloud_tips_cozy);
            m5GWiFiDialog.mTitleTv.setTextColor(getResources().getColor(R.color.src_text_c2));
            m5GWiFiDialog.mConfirmBtn.setText(SrcStringManager.SRC_addDevice_switch_WiFi);
            m5GWiFiDialog.mTitleTv.setVisibility(View.VISIBLE);
            m5GWiFiDialog.setTitleTopMargin(17);
            m5GWiFiDialog.setContentMargins(15, 16, 15, 19);
            m5GWiFiDialog.setClickListener(new CommonTipDialog.ClickListener() {
                @Override
                public void confirm(View v) {
                    // 系统设置 WiFi
                    Intent intentOpenWifi = new Intent(Settings.ACTION_WIFI_SETTINGS);
                    startActivity(intentOpenWifi);
                }

                @Override
                public void cancel(View v) {

                }

                @Override
                public void dismiss(boolean clicked) {

                }
            });
        }
        if (!m5GWiFiDialog.isShowing()) {
            m5GWiFiDialog.show();
        }
    }

    /**
     * 当前wifi密码不满足条件提示框
     */
    private void showPwdDemandErrDialog() {
        if (mPwdDemandErrDialog == null) {
            mPwdDemandErrDialog = new CommonTipDialog(this);
            mPwdDemandErrDialog.show();
            mPwdDemandErrDialog.mContentTv.setText(SrcStringManager.SRC_adddevice_router_password_8_to_128);
            mPwdDemandErrDialog.mTitleTv.setText(SrcStringManager.SRC_cloud_tips_cozy);
            mPwdDemandErrDialog.mTitleTv.setTextColor(getResources().getColor(R.color.src_text_c2));
            // This dialog has no cancel button and no click listener, so confirming only closes it
            // and the user stays on this page.
            mPwdDemandErrDialog.hideCancelBtn();
            mPwdDemandErrDialog.mConfirmBtn.setText(SrcStringManager.SRC_newbie_guide_text_1);
            mPwdDemandErrDialog.mTitleTv.setVisibility(View.VISIBLE);
            mPwdDemandErrDialog.setTitleTopMargin(17);
            mPwdDemandErrDialog.setContentMargins(22, 19, 22, 17);
        }
        if (!mPwdDemandErrDialog.isShowing()) {
            mPwdDemandErrDialog.show();
        }
    }

    /**
     * 是否连接设备热点
     */
    private void showConnectDeviceHostDialog() {
        if (mConnectDeviceHostDialog == null) {
            mConnectDeviceHostDialog = new CommonTipDialog(this);
            mConnectDeviceHostDialog.show();
            mConnectDeviceHostDialog.mContentTv.setText(SrcStringManager.SRC_adddevice_connect_device_hotspot);
            mConnectDeviceHostDialog.mTitleTv.setText(SrcStringManager.SRC_cloud_tips_cozy);
            mConnectDeviceHostDialog.mTitleTv.setTextColor(getResources().getColor(R.color.src_text_c2));
            mConnectDeviceHostDialog.mConfirmBtn.setText(SrcStringManager.SRC_addDevice_switch_WiFi);
            mConnectDeviceHostDialog.mTitleTv.setVisibility(View.VISIBLE);
            mConnectDeviceHostDialog.setTitleTopMargin(17);
            mConnectDeviceHostDialog.setContentMargins(12, 16, 12, 19);
            mConnectDeviceHostDialog.setClickListener(new CommonTipDialog.ClickListener() {
                @Override
                public void confirm(View v) {
                    // 系统设置 WiFi
                    Intent intentOpenWifi = new Intent(Settings.ACTION_WIFI_SETTINGS);
                    startActivity(intentOpenWifi);
                }

                @Override
                public void cancel(View v) {

                }

                @Override
                public void dismiss(boolean clicked) {

                }
            });
        }

        if (!mConnectDeviceHostDialog.isShowing()) {
            mConnectDeviceHostDialog.show();
        }
    }

    /**
     * 页面跳转
     */
    private void gotoNextPage() {
        // The SSID is trimmed here, and in temp mode it gets the "IPC-" prefix that the input
        // filter reserved room for.
        String ssid = mBinding.wifiSsidEdt.getText().toString().trim();
        String pwd = mBinding.wifiPwdEdt.getText().toString();


        if (mSetupInfo.isTemp()) {
            ssid = "IPC-" + ssid;
        }
        mSetupInfo.getUserWifi().setSSID(ssid);
        mSetupInfo.getUserWifi().setPassword(pwd);

        // Capabilities are "[ESS]" for an empty password, and "[ESS][WPA-PSK-CCMP][WPA2-PSK-CCMP]"
        // otherwise.
        String capabilities = "[ESS]";
        if (pwd.length() >= 1) {
            capabilities += "[WPA-PSK-CCMP][WPA2-PSK-CCMP]";
        }
        mSetupInfo.getUserWifi().setCapabilities(capabilities);


        // 支持双频匹配或当前wifi为2.4G时，添加BSSID

        // FNK样式，配网需求，过滤IPC
        if (!mUseODMConfig || mAddBatteryDev) {
            // The BSSID is first reset to null, so a value from an earlier pass through this page
            // is not reused.
            mSetupInfo.getUserWifi().setBSSID(null);
            if (null != mWifiInfoMap) {
                if (mWifiInfoMap.containsKey(ssid)) {
                    WifiInfo info = mWifiInfoMap.get(ssid);
                    // The current connection's BSSID is used when it is not the 02:00:00:00:00:00
                    // placeholder Android returns when the real one is hidden, and either the
                    // device supports dual-band matching or the network is below 5000 MHz.
                    if (info != null && !"02:00:00:00:00:00".equals(info.getBSSID()) && ((mSetupInfo.getCodeExtra() != null
                            && mSetupInfo.getCodeExtra().hasAbility5GWiFiMatch()) || info.getFrequency() < 5000)) {
                        mSetupInfo.getUserWifi().setBSSID(info.getBSSID());
                    }
                }
            }

            // Fallback: the first 2.4 GHz scan result kept for this SSID supplies the BSSID when
            // the connection gave none.
            if (TextUtils.isEmpty(mSetupInfo.getUserWifi().getBSSID())) {
                if (m24GWiFiMaps != null && m24GWiFiMaps.containsKey(ssid)) {
                    ScanResult result = m24GWiFiMaps.get(ssid);
                    if (result != null && !"02:00:00:00:00:00".equals(result.BSSID)) {
                        mSetupInfo.getUserWifi().setBSSID(result.BSSID);
                    }
                }
            }

            // 更新缓存wifi列表
            if (null != mWiFis) {
                // The chosen SSID moves to index 1, just after the "switch Wi-Fi" entry, and the
                // list is capped at 7. For example, [switch, A, B, C, D, E, F] plus G becomes
                // [switch, G, A, B, C, D, E], while choosing C again gives [switch, C, A, B, D, E,
                // F].
                if (!mWiFis.contains(ssid)) {
                    mWiFis.add(1, ssid);
                    if (mWiFis.size() > 7) {
                        mWiFis.remove(mWiFis.size() - 1);
                    }
                } else {
                    mWiFis.remove(ssid);
                    mWiFis.add(1, ssid);
                }

                //缓存wifi信息
                if (null != mPreferencesManager) {
                    // Index 0 is skipped so that only real SSIDs are stored; getCacheWiFiList
                    // reads them back after the entry is reinserted.
                    List<String> LruWifiList = new ArrayList<>();
                    for (int i = 1; i < mWiFis.size(); i++) {
                        LruWifiList.add(mWiFis.get(i));
                    }
                    mPreferencesManager.cacheLruUseWifiList(JAGson.getInstance().toJson(LruWifiList));
                }
            }
        }


        // The scan is asked to stop before leaving, so no more results arrive after the setup
        // record has been handed on.
        if (null != mScanApTask) {
            mScanApTask.requestStop();
        }

        // Routing: ODM battery goes to the QR pairing page; ODM non-battery is switched to the
        // wired type and goes to the ODM connect page; otherwise Bluetooth setups go to
        // ConnectDeviceV2Activity and all others to the QR pairing page.
        if (mUseODMConfig) {
            if (mAddBatteryDev) {
                RouterUtil.build("/ModuleDevice/QrPairCodeActivity")
                        .withSerializable("bundle_device_setup_info", mSetupInfo).navigation(this);
            } else {
                mSetupInfo.setType(DeviceSetupType.WIRED);
                mSetupInfo.getUserWifi().setSSID(ssid);
                mSetupInfo.getUserWifi().setPassword(pwd);
                RouterUtil.build("/ModuleDevice/ConnectQrPairDeviceODMActivity")
                        .withSerializable("INTENT_SETUP_INFO", mSetupInfo).navigation(this);
            }
        } else {
            if (DeviceSetupType.BLUETOOTH == mSetupInfo.getType()) {
                Intent intent = new Intent(this, ConnectDeviceV2Activity.class);
                intent.putExtra("INTENT_SETUP_INFO", mSetupInfo);
                startActivity(intent);
            } else {
                RouterUtil.build("/ModuleDevice/QrPairCodeActivity")
                        .withSerializable("bundle_device_setup_info", mSetupInfo).navigation(this);
            }
        }

    }

    /**
     * Loads the preferences wrapper, appends the recent SSIDs to mWiFis (outside ODM non-battery
     * mode), and loads the SSID-to-password map in every mode.
     */
    private void getCacheWiFiList() {
        mPreferencesManager = new SettingSharePreferencesManager(this, "setting");
        // FNK样式，配网需求，过滤IPC
        if (!mUseODMConfig || mAddBatteryDev) {
            String lruWifiList = mPreferencesManager.getLruUseWifiList();
            if (!TextUtils.isEmpty(lruWifiList)) {
                final List<String> list = JAGson.getInstance().fromJson(lruWifiList, new TypeToken<List<String>>() {
                }.getType());
                if (null != mWiFis && null != list && !list.isEmpty()) {
                    mWiFis.addAll(list);
                }
            }
        }
        // 所有设备，缓存wifi密码
        String wifiPwdMap = mPreferencesManager.getCacheUseWifiMap();
        if (!TextUtils.isEmpty(wifiPwdMap)) {
            mCacheWiFiInfos = JAGson.getInstance().fromJson(wifiPwdMap, new TypeToken<Map<String, String>>() {
            }.getType());
        }
    }

    @Override
    protected int getStatusBarColor() {
        return getResources().getColor(R.color.src_c4);
    }

    @Override
    public void onTaskChanged(DeviceSetupTag setupTag, Object object, boolean isFinal) {
        // Only results from the access-point scan tag are used; other tags are ignored.
        if (setupTag == DeviceSetupTag.SCAN_AP_DEVICE) {
            updateWifiList(object);
        }
    }

    @Override
    public boolean onTaskTimeout(DeviceSetupTag setupTag, Object object, long timeout) {
        // Returns false on every timeout and takes no other action.
        return false;
    }

    @Override
    public void onTaskError(DeviceSetupTag setupTag, Object object) {
        if (setupTag == DeviceSetupTag.SCAN_AP_DEVICE) {
            // The error object is cast to int. Only code -3 opens the GPS prompt, and only while
            // no GPS dialog has been created yet.
            int error = (int) object;
            if (-3 == error && null == mGpsDialog) {
                showGpsDialog();
            }
        }
    }

    /**
     * Sorts scan results into the band maps, and in ODM non-battery mode also appends new 2.4 GHz
     * SSIDs to the popup list, refreshing it if it is showing.
     */
    private void updateWifiList(Object object) {
        List<ScanResult> scanResults = (List<ScanResult>) object;
        for (ScanResult result : scanResults) {
            // 过滤空ssid及设备热点
            if (!TextUtils.isEmpty(result.SSID) && !DeviceTool.isEseeDevice(result.SSID)) {
                // FNK样式，配网需求，过滤IPC、过滤5G
                if ((mUseODMConfig && !mAddBatteryDev) && result.frequency < 5000
                        && !mWiFis.contains(result.SSID)) {
                    mWiFis.add(result.SSID);
                    if (null != mPopupWindow && mPopupWindow.isShowing()) {
                        mPopupWindow.setWifis(mWiFis, true);
                    }
                }
                // 相同ssid只保留第一个
                if (result.frequency < 5000) {
                    if (!m24GWiFiMaps.containsKey(result.SSID)) {
                        m24GWiFiMaps.put(result.SSID, result);
                    }
                }
                if (result.frequency >= 5000) {
                    if (!m5GWiFiMaps.containsKey(result.SSID)) {
                        m5GWiFiMaps.put(result.SSID, result);
                    }
                }

            }
        }
    }

    private void showGpsDialog() {
        if (mGpsDialog == null) {
            mGpsDialog = new CommonTipDialog(this);
            mGpsDialog.show();
            mGpsDialog.mCancelBtn.setText(SrcStringManager.SRC_cancel);
            mGpsDialog.mConfirmBtn.setText(SrcStringManager.SRC_confirm);

            mGpsDialog.mContentTv.setText(SrcStringManager.SRC_access_GPS);
            mGpsDialog.setClickListener(new CommonTipDialog.ClickListener() {
                @Override
                public void confirm(View v) {
                    Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                    // Started for a result so that onActivityResult can rescan and prefill once
                    // the user returns from the location settings.
                    startActivityForResult(intent, REQUEST_GPS_ACTION);
                }

                @Override
                public void cancel(View v) {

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
     * Shared by both input fields. Next is enabled when the trimmed SSID is non-empty, and in temp
     * mode the trimmed password must also have at least 8 characters; for example, "IPC-" plus
     * "12AB" with password "1234567" keeps it disabled.
     */
    private class SSIDTextWatcher implements TextWatcher {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            String ssid = mBinding.wifiSsidEdt.getText().toString().trim();
            String pwd = mBinding.wifiPwdEdt.getText().toString().trim();
            boolean canUse = !TextUtils.isEmpty(ssid);
            if (mSetupInfo.isTemp()) {
                canUse = canUse && !TextUtils.isEmpty(pwd) && pwd.length() >= 8;
            }
            if (canUse) {
                mBinding.nextTv.setEnabled(true);
                mBinding.nextTv.setAlpha(1f);
            } else {
                mBinding.nextTv.setEnabled(false);
                mBinding.nextTv.setAlpha(0.5f);
            }
        }
    }
}
