/*
 * Collects the Wi-Fi name and password a camera should join during device setup, then sends the
 * setup record on to the next pairing screen. In normal mode it fills the fields from the phone's
 * current connection, scans nearby access points into 2.4 GHz and 5 GHz maps, and offers a pick
 * list. In temp mode, which the popup's local-mode choice switches on, the name is a device
 * hotspot name written with the "IPC-" prefix. The scan, device-report and LAN-search tasks report
 * back through the OnTaskChangedListener callbacks, told apart by tag, and a ConnectivityManager
 * callback re-reads the current Wi-Fi. onResume starts the scans, onPause stops them, and
 * onDestroy dismisses the dialogs, nulls the maps and releases the tasks.
 */
package com.dalvafen.device.activity;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkRequest;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.provider.Settings;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.TypedValue;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;

import com.google.gson.reflect.TypeToken;
import com.dalvafen.bussiness.utils.DeviceTool;
import com.dalvafen.device.R;
import com.dalvafen.device.activity.base.BaseActivity;
import com.dalvafen.device.activity.discover.AddCommonDeviceActivity;
import com.dalvafen.device.databinding.DeviceActivityX35ConfigWifiBinding;
import com.dalvafen.device.dev.DeviceSetupTag;
import com.dalvafen.device.dev.DeviceSetupType;
import com.dalvafen.device.dialog.AddNetworkChangeModePopupWindow;
import com.dalvafen.device.dialog.X35ConfigWifiListDialog;
import com.dalvafen.device.listener.OnTaskChangedListener;
import com.dalvafen.device.log.collector.AddDeviceLogCollector;
import com.dalvafen.device.log.collector.AddDeviceLogV3;
import com.dalvafen.device.pojo.APHotShotInfo;
import com.dalvafen.device.pojo.DeviceSetupInfo;
import com.dalvafen.device.pojo.LanDeviceInfo;
import com.dalvafen.device.task.base.BaseTask;
import com.dalvafen.device.task.wifi.TaskGetWifiFromDeviceViaMulticast;
import com.dalvafen.device.task.wifi.TaskScanAP;
import com.dalvafen.device.task.wifi.TaskScanLanDevice;
import com.dalvafen.device.utils.DeviceHelper;
import com.dalvafen.http.log.ans.CollectWiFiInfoLogger;
import com.dalvafen.http.log.ans.WiFiPopup5GLogger;
import com.dalvafen.http.pojo.device.ThirdDeviceInfo;
import com.dalvafen.modulelist.helper.AddDeviceLogV3EventHelper;
import com.bravora.commonutils.dialog.CommonTipDialog;
import com.bravora.commonutils.helper.SettingSharePreferencesManager;
import com.bravora.commonutils.odm.JAODMManager;
import com.bravora.commonutils.router.RouterUtil;
import com.bravora.commonutils.utils.GPSUtil;
import com.bravora.commonutils.utils.JAGson;
import com.bravora.commonutils.utils.NetworkUtil;
import com.bravora.commonutils.utils.PermissionUtil;
import com.bravora.commonutils.weight.JAToast2;
import com.bravora.modulesrc.SrcStringManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;

/**
 * Acts as the callback for all three background tasks, which it tells apart by DeviceSetupTag, and
 * as the item listener of the mode popup.
 */
public class X35ConfigWifiActivity extends BaseActivity implements OnTaskChangedListener, AddNetworkChangeModePopupWindow.onPopItemClickListener{
    private static final String TAG = "X35ConfigWifiActivity";

    private DeviceActivityX35ConfigWifiBinding mBinding;

    /**
     * Setup record taken from the launching Intent. Its isTemp() flag picks the layout and the
     * rules used throughout, and the name and password chosen here are written into its user Wi-Fi
     * before it is forwarded.
     */
    private DeviceSetupInfo mSetupInfo;
    // 搜索Wifi
    private BaseTask mScanApTask;
    // 识别设备附近的Wifi
    private BaseTask mGetWifiFromDevTask;
    // 本地模式设备扫描任务
    private BaseTask mLanScanTask;
    // wifi管理
    private WifiManager mWifiManager;
    // 连接状态监听
    private ConnectivityManager mConnectivityManager;
    private ConnectivityManager.NetworkCallback mNetworkCallback;

    /**
     * Nearby access points keyed by SSID and split by band in updateWifiList. An entry is only
     * added when its key is absent, so each SSID keeps the first scan result that reached the map.
     * onDestroy nulls these maps, and updateWifiList returns early once they are null.
     */
    private volatile ConcurrentMap<String, ScanResult> m24GWiFiMaps;
    private volatile ConcurrentMap<String, ScanResult> m5GWiFiMaps;
    /**
     * Scan results for SSIDs that have a saved password. They let gotoNext still find a router
     * BSSID for those networks, which are left out of the nearby list.
     */
    private volatile ConcurrentMap<String, ScanResult> mCacheWiFiMaps;
    /**
     * Connection info of the phone's current network, keyed by SSID. It supplies the frequency for
     * the 5G warning and the BSSID that checkWifiCanUse stores.
     */
    private Map<String, WifiInfo> mWifiInfoMap;
    /**
     * Names shown as nearby networks. After each scan its last entry is the open-system-settings
     * text, which the list dialog's click handlers compare against to launch settings.
     */
    private List<String> mSysWifiList;
    /**
     * Networks reported by the device itself. They are listed instead of the phone's scan while
     * the phone is joined to this device's hotspot.
     */
    private List<APHotShotInfo> mDevWifiList;
    private SettingSharePreferencesManager mPreferencesManager;
    /**
     * Saved SSID-to-password pairs read from preferences as JSON. The map stays null when nothing
     * is stored, so every reader checks for null first.
     */
    private Map<String, String> mCacheWiFiInfos;

    /**
     * Each dialog is built on first use and then reused; onDestroy dismisses and clears them.
     */
    private X35ConfigWifiListDialog mWifiListDialog;
    private CommonTipDialog mExitDialog;
    private CommonTipDialog mEmptyPwdDialog;
    private CommonTipDialog m5GWiFiDialog;
    private volatile CommonTipDialog mGpsDialog;
    private CommonTipDialog mConnectWiFiDialog;
    private CommonTipDialog mIPCWiFiDialog;
    private AddNetworkChangeModePopupWindow mAddNetworkChangeModePopupWindow;
    private CommonTipDialog mChangeLocalModeTipDialog;
    private CommonTipDialog mSwitchApDialog;

    /**
     * Set when the user is sent to system Wi-Fi settings. While it is nonzero, each onResume logs
     * the seconds since then and moves the start forward.
     */
    private long mStartSettingTime;
    private long mEndSettingTime;

    /**
     * Set while the list dialog waits for the device's network list. Whichever of result, timeout
     * or error arrives first clears it and refreshes the dialog.
     */
    private boolean mShouldCallWifiRefresh;
    /**
     * Marks a trip to system settings, so that getCurrentUserWifi can warn once if the user comes
     * back joined to a camera hotspot.
     */
    private boolean mSelectWiFiAction;
    /**
     * Gates the network callback, so a network change only re-reads the current Wi-Fi while the
     * page is in the foreground.
     */
    private boolean mResumed = true;
    /**
     * True only until the first onResume, so the GPS and permission prompts from scanNearWifi are
     * requested only once.
     */
    private boolean mFirst = true;

    private static final int itemHeight = 44;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = DeviceActivityX35ConfigWifiBinding.inflate(getLayoutInflater());
        setContentView(mBinding.getRoot());

        // Must run before initView, which reads mSetupInfo to pick the layout; the watchers added
        // in initEvent read it too.
        initData();

        initView();

        initEvent();
    }

    /**
     * Builds the tasks, the empty maps and the system services, registers for Wi-Fi network
     * changes and loads saved passwords. The tasks are created here but not started.
     */
    private void initData() {
        Intent intent = getIntent();
        mSetupInfo = (DeviceSetupInfo) intent.getSerializableExtra("INTENT_SETUP_INFO");

        // The AP scan reports under SCAN_AP_DEVICE and the device-list fetch under
        // GET_NEAR_AP_BY_BT, both back to this activity.
        mScanApTask = new TaskScanAP(this, DeviceSetupTag.SCAN_AP_DEVICE, 7000);
        mScanApTask.setCallback(this);

        mGetWifiFromDevTask = new TaskGetWifiFromDeviceViaMulticast(this, DeviceSetupTag.GET_NEAR_AP_BY_BT, 10000);
        mGetWifiFromDevTask.setCallback(this);


        m24GWiFiMaps = new ConcurrentHashMap<>();
        m5GWiFiMaps = new ConcurrentHashMap<>();
        mCacheWiFiMaps = new ConcurrentHashMap<>();
        mWifiInfoMap = new HashMap<>();
        mDevWifiList = new ArrayList<>();
        mSysWifiList = new ArrayList<>();

        mWifiManager = (WifiManager) getApplicationContext().getSystemService(Context.WIFI_SERVICE);

        mConnectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        if (mConnectivityManager != null) {
            // Only Wi-Fi transport networks are requested, so changes in mobile data never reach
            // the callback.
            NetworkRequest request = new NetworkRequest.Builder()
                    .addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
                    .build();
            mNetworkCallback = new ConnectivityManager.NetworkCallback() {
                private String mLastNetId;
                @Override
                public void onAvailable(Network n) {
                    super.onAvailable(n);

                    // A network can be reported as available more than once. Comparing its string
                    // form with the last one skips the repeat, so each new Wi-Fi network triggers
                    // a single re-read.
                    String netId = n.toString();
                    if (netId.equals(mLastNetId)) {
                        return;
                    }
                    mLastNetId = netId;
                    if (mResumed) {
                        getCurrentUserWifi();
                    }
                }
            };
            // Registered without a handler, so callbacks arrive off the main thread;
            // getCurrentUserWifi posts its view work with runOnUiThread for that reason. The
            // callback is unregistered in onDestroy.
            mConnectivityManager.registerNetworkCallback(request, mNetworkCallback);
        }

        // Must run before the first onResume, since getCurrentUserWifi fills in the password from
        // the saved map.
        getCacheWiFiList();
    }

    /**
     * Lays out the page for the current mode. It is called again after mode switches, and it ends
     * by clearing both fields so that no name from the old mode survives.
     */
    private void initView() {
        setODMColor(null);
        if (mSetupInfo == null) {
            return;
        }
        // Temp mode: the user names a device hotspot, shown with a fixed "IPC-" prefix, so the
        // pick list and the picture are hidden.
        if (mSetupInfo.isTemp()) {
            mStartTime = System.currentTimeMillis();
            mEndTime = 0;
            mBinding.consumerTv.setText(SrcStringManager.SRC_add_Create_Device_WiFi);
            mBinding.descriptionTv.setText(SrcStringManager.SRC_add_Create_Device_WiFi_describe);
            mBinding.remindLocalTv.setText(SrcStringManager.SRC_addevice_forget_password_method);
            mBinding.wifiPrefixTv.setText("IPC-");
            mBinding.switchModeTv.setText(SrcStringManager.SRC_adddevice_local_use_alone);
            mBinding.selectTv.setVisibility(View.GONE);
            mBinding.operatePicNsv.setVisibility(View.GONE);
            mBinding.remindLocalTv.setVisibility(View.VISIBLE);
            // When both IDs are known, the hint shows the full hotspot name and OnClickNext falls
            // back to the serial ID if the field is left empty. Otherwise the prefix label is
            // shown with no hint.
            if (!TextUtils.isEmpty(mSetupInfo.getEseeId()) && !TextUtils.isEmpty(mSetupInfo.getSerialId())) {
                mBinding.ssidEdt.setHint("IPC-" + mSetupInfo.getSerialId());
            } else {
                mBinding.ssidEdt.setHint("");
                mBinding.wifiPrefixTv.setVisibility(View.VISIBLE);
            }
            // Caps the typed part so that "IPC-" plus the input fits in 32 bytes, which leaves 28
            // bytes for input. Example: with 20 bytes present, pasting 9 bytes gives 28 - 9 - 20 =
            // -1, so the paste is rejected; pasting 8 gives 0 and is accepted. Lengths are counted
            // in bytes of the default charset, so multi-byte characters use more of the budget.
            InputFilter inputFilter = new InputFilter() {
                @Override
                public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                    int prefix = 32 - (TextUtils.isEmpty("IPC-") ? 0 : "IPC-".getBytes().length);
                    int sourceLength = TextUtils.isEmpty(source) ? 0 : source.subSequence(start, end).toString().getBytes().length;
                    // The current text is counted without the span the edit is about to replace.
                    // Returning "" drops the insertion entirely rather than trimming it to fit.
                    int destLength = TextUtils.isEmpty(dest) ? 0 : dest.toString().getBytes().length
                            - dest.subSequence(dstart, dend).toString().getBytes().length;
                    if (prefix - sourceLength - destLength >= 0) {
                        return null;
                    }
                    return "";
                }
            };
            mBinding.ssidEdt.setFilters(new InputFilter[]{inputFilter}); //SSID字符数限制
        } else {
            // Normal mode: the user picks the network the device should join. The password starts
            // out visible and the pick list is shown.
            mStartTime = System.currentTimeMillis();
            mEndTime = 0;
            mBinding.consumerTv.setText(SrcStringManager.SRC_add_Choose_WiFi_device);
            mBinding.switchModeTv.setText(SrcStringManager.SRC_add_WiFi_Network_configuration);
            mBinding.pwdEdt.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            // ANDing with 0x80FFFFFF keeps the RGB and only the top bit of alpha. An opaque
            // 0xFF333333 becomes 0x80333333, a half-transparent hint.
            int hintColor = getResources().getColor(R.color.src_text_c1) & 0x80FFFFFF;
            mBinding.ssidEdt.setHintTextColor(hintColor);
            mBinding.pwdEdt.setHintTextColor(hintColor);
            mBinding.selectTv.setVisibility(View.VISIBLE);
            mBinding.operatePicNsv.setVisibility(View.VISIBLE);
            mBinding.wifiPrefixTv.setVisibility(View.GONE);
            mBinding.remindLocalTv.setVisibility(View.GONE);
            // The description and picture follow whether the device reports 5 GHz support; with no
            // code extra, both stay as they were.
            if (mSetupInfo.getCodeExtra() != null) {
                if (mSetupInfo.getCodeExtra().hasAbility5GWiFiMatch()) {
                    mBinding.descriptionTv.setText(SrcStringManager.SRC_add_device_support_5GWiFi_24GWiFi);
                    mBinding.operatePicIv.setImageResource(R.mipmap.add_img_wifi_5g);
                } else {
                    mBinding.descriptionTv.setText(SrcStringManager.SRC_add_device_not_support_5GWiFi);
                    mBinding.operatePicIv.setImageResource(R.mipmap.add_img_wifi);
                }
            }
            // Removes the temp-mode byte filter, because initView can switch the same field from
            // temp to normal.
            mBinding.ssidEdt.setFilters(new InputFilter[]{});
            // For these device type codes the mode switch becomes invisible but keeps its space,
            // so the user cannot leave normal mode from here.
            if (mSetupInfo.getCodeExtra() != null && (mSetupInfo.getCodeExtra().getDeviceType() == 68
                    || (mSetupInfo.getCodeExtra().hasAbilityBlueToothMatch() && mSetupInfo.getCodeExtra().getDeviceType() == 55))) {
                mBinding.switchModeTv.setVisibility(View.INVISIBLE);
            }
        }
        mBinding.ssidEdt.setText("");
        mBinding.pwdEdt.setText("");
    }

    /**
     * Wires the buttons and the keyboard's Done key to their handlers, and watches the name field
     * to keep the prefix label and the 5G warning current.
     */
    private void initEvent() {
        // Done on the keyboard acts like the Next button; returning true consumes the action.
        mBinding.pwdEdt.setOnEditorActionListener((v, actionId, event) -> {
            if (EditorInfo.IME_ACTION_DONE == actionId) {
                OnClickNext(v);
                return true;
            }
            return false;
        });

        mBinding.cancelTv.setOnClickListener(this::onClickCancel);
        mBinding.switchModeTv.setOnClickListener(this::onClickSwitchMode);
        mBinding.selectTv.setOnClickListener(this::OnClickSelect);
        mBinding.eyeIv.setOnClickListener(this::OnClickEye);
        mBinding.nextTv.setOnClickListener(this::OnClickNext);

        mBinding.ssidEdt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // In temp mode the prefix label shows whenever the typed text lacks "IPC-". It is
                // hidden again only when both IDs exist, matching the choice made in initView.
                if (mSetupInfo.isTemp()) {
                    String str = s.toString();
                    if (!TextUtils.isEmpty(str) && !str.startsWith("IPC-")) {
                        mBinding.wifiPrefixTv.setVisibility(View.VISIBLE);
                    } else {
                        if (!TextUtils.isEmpty(mSetupInfo.getEseeId()) && !TextUtils.isEmpty(mSetupInfo.getSerialId())) {
                            mBinding.wifiPrefixTv.setVisibility(View.GONE);
                        }
                    }
                    mBinding.remindWifiTv.setVisibility(View.GONE);
                } else {
                    if (mSetupInfo.getCodeExtra() == null) {
                        mBinding.remindWifiTv.setVisibility(View.GONE);
                    } else {
                        // Warns when a device without 5 GHz support is given a name ending in 5G,
                        // compared in upper case, so "home-5g" counts. The firmer message is used
                        // when the band is known, that is when the current connection's frequency
                        // is 5 GHz or the SSID is in the 5 GHz scan map, for example a connection
                        // at 5180 MHz.
                        if ((mSetupInfo.getCodeExtra() == null || !mSetupInfo.getCodeExtra().hasAbility5GWiFiMatch())
                                && s.toString().toUpperCase().endsWith("5G") && !mSetupInfo.isTemp()) {
                            boolean isCandidated2G = false;
                            if (mWifiInfoMap != null && mWifiInfoMap.containsKey(s.toString())) {
                                WifiInfo info = mWifiInfoMap.get(s.toString());
                                if (info != null) {
                                    isCandidated2G = is5GHz(info.getFrequency());
                                }
                            }
                            if (!isCandidated2G) {
                                if (m5GWiFiMaps != null && m5GWiFiMaps.containsKey(s.toString())) {
                                    isCandidated2G = true;
                                }
                            }
                            if (!isCandidated2G) {
                                mBinding.remindWifiTv.setText(SrcStringManager.SRC_add_may_be_5GWiFi_choose);
                            } else {
                                mBinding.remindWifiTv.setText(SrcStringManager.SRC_add_5GWiFi_currently_selected);
                            }
                            // OnClickNext reads this visibility to decide whether to ask for 5G
                            // confirmation, which keeps the watcher and the button in step.
                            mBinding.remindWifiTv.setVisibility(View.VISIBLE);
                        } else {
                            mBinding.remindWifiTv.setVisibility(View.GONE);
                        }
                    }
                }
            }
        });

    }

    /**
     * Re-reads the current Wi-Fi each time the page comes back, for example from system settings.
     * It then scans either the device's network list or the phone's own.
     */
    @Override
    protected void onResume() {
        super.onResume();
        mResumed = true;
        getCurrentUserWifi();
        boolean isSameDevice = false;
        // When the phone is on this device's own hotspot, the device is asked for the networks it
        // sees and the phone scan is skipped. A running fetch is stopped first so that the new one
        // starts fresh.
        if (DeviceTool.isConnectOnIPC(this)
                && mSetupInfo != null) {
            Object[] results = NetworkUtil.getCurrentConnectWifi(this);
            if (results != null) {
                String eseeId = DeviceTool.getEseeIdFromSSID((String) results[0]);
                if (eseeId != null && eseeId.equals(mSetupInfo.getEseeId())) {
                    if (mGetWifiFromDevTask != null) {
                        if (mGetWifiFromDevTask.isRunning()){
                            mGetWifiFromDevTask.requestStop();
                        }
                        mGetWifiFromDevTask.exec(0L, mSetupInfo.getDeviceId(), false, 10000);
                    }
                    isSameDevice = true;
                }
            }
        }
        if (!isSameDevice) {
            // Only the first resume may prompt for GPS or location permission; later resumes scan
            // without prompting.
            scanNearWifi(mFirst);
        }
        mFirst = false;
        // A nonzero start time means the user went to system settings, so the time spent there is
        // logged.
        if (mStartSettingTime != 0) {
            recordWiFiPage();
        }
    }

    /**
     * Stops the scans while the page is hidden. Setting mResumed to false also mutes the network
     * callback until onResume.
     */
    @Override
    protected void onPause() {
        super.onPause();
        mResumed = false;
        if (mGetWifiFromDevTask != null && mGetWifiFromDevTask.isRunning()) {
            mGetWifiFromDevTask.requestStop();
        }
        if (mScanApTask != null && mScanApTask.isRunning()) {
            mScanApTask.requestStop();
        }
    }

    /**
     * Dismisses every dialog and empties and nulls the maps, so that late task results are dropped
     * by their null checks. It then unregisters the network callback and stops and releases each
     * task.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mGpsDialog != null) {
            if (mGpsDialog.isShowing()) {
                mGpsDialog.dismiss();
            }
            mGpsDialog = null;
        }
        if(m5GWiFiDialog != null){
            if(m5GWiFiDialog.isShowing()){
                m5GWiFiDialog.dismiss();
            }
            m5GWiFiDialog = null;
        }

        if (mEmptyPwdDialog != null) {
            if (mEmptyPwdDialog.isShowing()) {
                mEmptyPwdDialog.dismiss();
            }
            mEmptyPwdDialog = null;
        }
        if (mWifiListDialog != null) {
            if (mWifiListDialog.isShowing()) {
                mWifiListDialog.dismiss();
            }
            mWifiListDialog = null;
        }
        if (mSwitchApDialog != null) {
            if (mSwitchApDialog.isShowing()) {
                mSwitchApDialog.dismiss();
            }
            mSwitchApDialog = null;
        }
        if (mChangeLocalModeTipDialog != null) {
            if (mChangeLocalModeTipDialog.isShowing()) {
                mChangeLocalModeTipDialog.dismiss();
                mChangeLocalModeTipDialog = null;
            }
        }

        if (mConnectWiFiDialog != null) {
            if (mConnectWiFiDialog.isShowing()) {
                mConnectWiFiDialog.dismiss();
            }
            mConnectWiFiDialog = null;
        }

        if (mExitDialog != null) {
            if (mExitDialog.isShowing()) {
                mExitDialog.dismiss();
            }
            mExitDialog = null;
        }

        if (mIPCWiFiDialog != null) {
            if (mIPCWiFiDialog.isShowing()) {
                mIPCWiFiDialog.dismiss();
            }
            mIPCWiFiDialog = null;
        }

        if(m24GWiFiMaps != null){
            m24GWiFiMaps.clear();
            m24GWiFiMaps = null;
        }
        if(m5GWiFiMaps != null){
            m5GWiFiMaps.clear();
            m5GWiFiMaps = null;
        }
        if(mCacheWiFiMaps != null){
            mCacheWiFiMaps.clear();
            mCacheWiFiMaps = null;
        }
        if(mWifiInfoMap != null){
            mWifiInfoMap.clear();
            mWifiInfoMap = null;
        }

        if(mDevWifiList != null) {
            mDevWifiList.clear();
            mDevWifiList = null;
        }
        if (mConnectivityManager != null && mNetworkCallback != null) {
            mConnectivityManager.unregisterNetworkCallback(mNetworkCallback);
            mNetworkCallback = null;
            mConnectivityManager = null;
        }

        // A running task is asked to stop before it is released.
        if (mScanApTask != null) {
            if (mScanApTask.isRunning()) {
                mScanApTask.requestStop();
            }
            mScanApTask.release();
            mScanApTask = null;
        }

        if (mGetWifiFromDevTask != null) {
            if (mGetWifiFromDevTask.isRunning()) {
                mGetWifiFromDevTask.requestStop();
            }
            mGetWifiFromDevTask.release();
            mGetWifiFromDevTask = null;
        }
        if(mLanScanTask != null) {
            mLanScanTask.release();
            mLanScanTask = null;
        }

    }

    @Override
    protected int getStatusBarColor() {
        return getResources().getColor(R.color.src_c56);
    }

    protected void onClickCancel(View v) {
        onBackPressed();
    }

    protected void onClickSwitchMode(View v) {
        showChangeModeWindow(v);
    }

    protected void OnClickSelect(View v) {
        showWifiList();
    }

    /**
     * Toggles the password between visible and masked and swaps the eye icon, then puts the cursor
     * after the last character.
     */
    protected void OnClickEye(View v) {
        if (mBinding.pwdEdt.getTransformationMethod() == HideReturnsTransformationMethod.getInstance()) {
            mBinding.pwdEdt.setTransformationMethod(PasswordTransformationMethod.getInstance());
            ImageView imageView = (ImageView) v;
            imageView.setImageResource(R.mipmap.close_eyes_icon);
        } else {
            mBinding.pwdEdt.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            ImageView imageView = (ImageView) v;
            imageView.setImageResource(R.mipmap.show_icon);
        }
        mBinding.pwdEdt.setSelection(mBinding.pwdEdt.getText().length());
    }

    /**
     * Hides the keyboard and resolves the name, then writes name and password into the setup
     * record through checkWifiCanUse. After that it either asks about 5 GHz or moves on.
     */
    protected void OnClickNext(View v) {
        View view = getWindow().getCurrentFocus();
        if (view != null) {
            if (view.getWindowToken() != null) {
                InputMethodManager manager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                if (manager != null && manager.isActive(view)) {
                    manager.hideSoftInputFromWindow(view.getWindowToken(), 0);
                }
            }
        }
        String ssid = mBinding.ssidEdt.getText().toString();
        // An empty name is accepted only in temp mode, where the serial ID is used if both IDs
        // exist. checkWifiCanUse then adds the prefix, so serial "X1" becomes "IPC-X1", the same
        // as the hint. Without the IDs, an empty name goes on as "IPC-".
        if (TextUtils.isEmpty(ssid)) {
            if (mSetupInfo.isTemp()) {
                if (!TextUtils.isEmpty(mSetupInfo.getEseeId()) && !TextUtils.isEmpty(mSetupInfo.getSerialId())) {
                    ssid = mSetupInfo.getSerialId();
                } else {
                    ssid = "";
                }
            } else {
                JAToast2.makeText(this, getSourceString(SrcStringManager.SRC_add_select_WiFi_configuration)).show();
                return;
            }
        }
        String pwd = mBinding.pwdEdt.getText().toString();
        if (checkWifiCanUse(ssid, pwd)) {
            // Without a code extra the 5G check uses the name alone and shows the may-be message.
            // Otherwise the watcher's warning decides, and the currently-selected message is
            // shown.
            if ((mSetupInfo.getCodeExtra() == null && ssid.toUpperCase().endsWith("5G")) && !mSetupInfo.isTemp()) {
                show5GWifiDialog(false);
            } else if(mBinding.remindWifiTv.getVisibility() == View.VISIBLE) {  //非双频设备选择了5G网络
                show5GWifiDialog(true);
            } else {
                gotoNext(true);
            }
        }
    }

    /**
     * Last step before leaving: checks the password unless told not to, logs the chosen network
     * and the time spent on the page, and starts the screen chosen by buildIntentWithDevInfo.
     */
    private void gotoNext(boolean needCheckPwd) {
        // needCheckPwd is false only from the confirm of the empty-password dialog, which lets an
        // open network pass both checks. Any non-empty password shorter than 8 characters, for
        // example 7, stops here with a toast.
        if (needCheckPwd && TextUtils.isEmpty(mSetupInfo.getUserWifi().getPassword())) {
            showEmptyPwdDialog();
            return;
        }
        if (needCheckPwd && mSetupInfo.getUserWifi().getPassword().length() < 8) {
            JAToast2.makeText(this, getSourceString(SrcStringManager.SRC_add_enter_least_WiFi_password)).show();
            return;
        }

        CollectWiFiInfoLogger logger = new CollectWiFiInfoLogger();
        logger.DeviceID(mSetupInfo.getEseeId());
        if (mSetupInfo.getCodeExtra() != null) {
            logger.setDeviceType(mSetupInfo.getCodeExtra().getDeviceType());
            logger.setDeviceAbility(mSetupInfo.getCodeExtra().getAbilitySet());
            logger.setAbilityServer(mSetupInfo.getCapabilities());
        }
        logger.Model(mSetupInfo.getModule());
        String wifiName = mSetupInfo.getUserWifi().getSSID();
        logger.setWifiName(wifiName);
        // The router BSSID is looked up in the saved, then the 2.4 GHz, then the 5 GHz results.
        // The first match wins, and no match leaves the MAC unset in the log.
        ScanResult scanResult = null;
        if (mCacheWiFiMaps != null) {
            scanResult = mCacheWiFiMaps.get(wifiName);
        }
        if (scanResult == null && m24GWiFiMaps != null) {
            scanResult = m24GWiFiMaps.get(wifiName);
        }
        if (scanResult == null && m5GWiFiMaps != null) {
            scanResult = m5GWiFiMaps.get(wifiName);
        }
        if (scanResult != null) {
            logger.setRouterMac(scanResult.BSSID);
        }
        logger.upload();

        // Stay time is counted in whole seconds since mStartTime; for example, 95,400 ms gives 95.
        // The event code differs by mode.
        AddDeviceLogV3EventHelper.getInstance().setPageStayEvent(mSetupInfo.isTemp() ? "2011/1/1" : "2005/1/1",
                (System.currentTimeMillis() - mStartTime) / 1000);

        Intent intent = buildIntentWithDevInfo();
        // The screen is launched only if some activity resolves the intent.
        if (intent != null && intent.resolveActivity(getPackageManager()) != null) {
            startActivity(intent);
        }
    }

    /**
     * Back never leaves the page directly. It shows a non-cancelable exit dialog, and only that
     * dialog's confirm logs the stay time and calls backToMain.
     */
    @Override
    public void onBackPressed() {
        if (mExitDialog == null) {
            mExitDialog = new CommonTipDialog(this);
            mExitDialog.show();
            mExitDialog.setCancelable(false);
            mExitDialog.setCanceledOnTouchOutside(false);
            mExitDialog.mContentTv.setText(SrcStringManager.SRC_add_Network_configura_exit_process);
            mExitDialog.setClickListener(new CommonTipDialog.ClickListener() {
                @Override
                public void confirm(View v) {
                    AddDeviceLogV3EventHelper.getInstance().setPageStayEvent(mSetupInfo.isTemp() ? "2011/1/1" : "2005/1/1",
                            (System.currentTimeMillis() - mStartTime) / 1000);
                    backToMain(1,false,0);
                }

                @Override
                public void cancel(View v) {

                }

                @Override
                public void dismiss(boolean byUser) {

                }
            });
            mExitDialog.setContentMargins(30, 25, 30, 25);
        }
        if (!mExitDialog.isShowing()) {
            mExitDialog.show();
        }
    }

    /**
     * The popup is built once and reused, and its listener is set again on each show.
     */
    private void showChangeModeWindow(View view) {
        if (mAddNetworkChangeModePopupWindow == null) {
            mAddNetworkChangeModePopupWindow = new AddNetworkChangeModePopupWindow(this);
        }
        mAddNetworkChangeModePopupWindow.show(view, mSetupInfo.isTemp());
        mAddNetworkChangeModePopupWindow.setOnPopItemClickListener(this);
    }

    /**
     * Confirming turns temp mode on and then picks how to reach the device. If the phone is
     * already on a device hotspot, a LAN search fills in the device. A Bluetooth device returns to
     * normal mode and gets the reset dialog. A QR-pairing device only redraws this page in the
     * temp layout, and any other device opens the hotspot guide.
     */
    private void showChangeLocalModeTips() {
        if (mChangeLocalModeTipDialog == null) {
            mChangeLocalModeTipDialog = new CommonTipDialog(this);
            mChangeLocalModeTipDialog.show();
            mChangeLocalModeTipDialog.mTitleTv.setVisibility(View.VISIBLE);
            mChangeLocalModeTipDialog.mTitleTv.setText(SrcStringManager.SRC_adddevice_local_use_alone);
            mChangeLocalModeTipDialog.setTitleTopMargin(24);
            mChangeLocalModeTipDialog.mTitleTv.getPaint().setFakeBoldText(true);
            mChangeLocalModeTipDialog.mContentTv.setText(SrcStringManager.SRC_add_only_connect_local_direct_cannot_remotely);
            mChangeLocalModeTipDialog.setContentMargins(24, 16, 24, 40);
            mChangeLocalModeTipDialog.mConfirmBtn.setText(SrcStringManager.SRC_add_Confirm);
            mChangeLocalModeTipDialog.setClickListener(new CommonTipDialog.ClickListener() {
                @Override
                public void confirm(View v) {
                    // Temp is set before the branches so that initView and the next screens see
                    // local mode; the Bluetooth branch undoes it.
                    mSetupInfo.setTemp(true);
                    if (DeviceTool.isConnectOnIPC(X35ConfigWifiActivity.this)) {
                        // The loading view must be showing, because onTaskChanged only accepts the
                        // LAN result while isShowLoading() is true.
                        showLoading();
                        getDeviceInfoByDeviceWifi();
                    } else if(supportAbilityBle()) { //蓝牙设备连接蓝牙热点操作
                        mSetupInfo.setTemp(false);
                        showSwitchApDialog();
                    } else if (supportAbilityQrPairing()) {
                        AddDeviceLogV3EventHelper.getInstance().setPageStayEvent("2005/1/1",
                                (System.currentTimeMillis() - mStartTime) / 1000);
                        initView();
                    } else {
                        recordLog(9);
                        AddDeviceLogV3EventHelper.getInstance().setPageStayEvent("2005/1/1",
                                (System.currentTimeMillis() - mStartTime) / 1000);
                        Intent intent = new Intent(X35ConfigWifiActivity.this, X35ConnectDeviceAPGuidedActivity.class);
                        intent.putExtra("INTENT_SETUP_INFO", mSetupInfo);
                        if (intent.resolveActivity(getPackageManager()) != null) {
                            startActivity(intent);
                        }
                    }
                }

                @Override
                public void cancel(View v) {

                }

                @Override
                public void dismiss(boolean byUser) {

                }
            });
        }
        if (!mChangeLocalModeTipDialog.isShowing()) {
            mChangeLocalModeTipDialog.show();
        }
    }

    /**
     * Reads the saved SSID-to-password JSON; an empty or missing string leaves mCacheWiFiInfos
     * null.
     */
    private void getCacheWiFiList() {
        mPreferencesManager = new SettingSharePreferencesManager(this, "setting");
        String wifiMap = mPreferencesManager.getCacheUseWifiMap();
        if (!TextUtils.isEmpty(wifiMap)) {
            mCacheWiFiInfos = (Map<String, String>) JAGson.getInstance().fromJson(wifiMap, new TypeToken<Map<String, String>>() {
            }.getType());
        }
    }

    /**
     * In normal mode, fills the fields from the phone's current network. A camera hotspot is never
     * used, and if the user just came back from settings joined to one, a tip is shown. With no
     * Wi-Fi at all, the no-Wi-Fi dialog appears instead.
     */
    private void getCurrentUserWifi() {
        if (mSetupInfo.isTemp()) {
            return;
        }
        Object[] currentWifiInfo = NetworkUtil.getCurrentConnectWifi(this);
        if (currentWifiInfo != null) {
            String ssid = (String) currentWifiInfo[0];
            WifiInfo wifiInfo = (WifiInfo) currentWifiInfo[1];
            // Skips the unknown-ssid placeholder that the platform reports when the network name
            // cannot be read.
            if (!TextUtils.isEmpty(ssid) && !ssid.contains("unknown ssid")) {
                runOnUiThread(() -> {
                    if (mConnectWiFiDialog != null && mConnectWiFiDialog.isShowing()) {
                        mConnectWiFiDialog.dismiss();
                    }
                });

                // Hotspot names that yield an eseeId belong to the device itself, so they are not
                // offered as the router for it to join.
                if (ssid.startsWith("IPC")) {
                    String eseeId = DeviceTool.getEseeIdFromSSID(ssid);
                    if (eseeId != null) {
                        if (mSelectWiFiAction) { //跳转到系统设置选择wifi返回时提示
                            mSelectWiFiAction = false;
                            runOnUiThread(() -> showIPCWiFiTipsDialog());
                        }
                        return;
                    }
                }
                // The password comes from the saved map for this SSID, or stays empty.
                String pwd = "";
                if (mCacheWiFiInfos != null && mCacheWiFiInfos.containsKey(ssid)) {
                    String password = mCacheWiFiInfos.get(ssid);
                    if (password != null) {
                        pwd = password;
                    }
                }
                currentConnectWifiChange(ssid, pwd);
                scanNearWifi(false);
                // Stored so that the 5G warning and the BSSID choice can use this connection's
                // frequency and BSSID.
                if (wifiInfo != null && mWifiInfoMap != null) {
                    mWifiInfoMap.put(ssid, wifiInfo);
                }
            }
        } else {
            runOnUiThread(() -> showConnectWiFiDialog());
        }
    }

    /**
     * Starts the phone's AP scan only when GPS is on, location permission is granted and Wi-Fi is
     * enabled, and returns true exactly in that case, even if a scan is already running. With
     * request false it never prompts and only reports.
     */
    private boolean scanNearWifi(boolean request) {
        if (mWifiManager == null) {
            return false;
        }
        if (!GPSUtil.isEnabled(X35ConfigWifiActivity.this)) {
            if (request) {
                shouldOpenGps();
            }
            return false;
        }
        if (!PermissionUtil.isHasLocationPermission(X35ConfigWifiActivity.this)) {
            if (request && !PermissionUtil.isHasLocationPermission(X35ConfigWifiActivity.this)) {
                PermissionUtil.requestLocationPermission(X35ConfigWifiActivity.this);
            }
            return false;
        }

        if (PermissionUtil.isHasLocationPermission(X35ConfigWifiActivity.this) && mWifiManager.isWifiEnabled()) {
            if (!mScanApTask.isRunning()) {
                mScanApTask.exec(0L, false);
            }
            return true;
        }
        return false;
    }

    /**
     * True for the listed device type codes, two of which also need the QR-pairing ability.
     * Without a code extra, it falls back to serial IDs that start with "JAB".
     */
    private boolean supportAbilityQrPairing() {
        boolean isSupport = false;
        if (mSetupInfo != null) {
            if (mSetupInfo.getCodeExtra() != null) {
                isSupport = mSetupInfo.getCodeExtra().getDeviceType() == 57
                        || (mSetupInfo.getCodeExtra().getDeviceType() == 49 && mSetupInfo.getCodeExtra().hasAbilityQrPairing())
                        || (mSetupInfo.getCodeExtra().getDeviceType() == 67 && mSetupInfo.getCodeExtra().hasAbilityQrPairing());
            } else if (!TextUtils.isEmpty(mSetupInfo.getSerialId())) {
                isSupport = mSetupInfo.getSerialId().startsWith("JAB");
            }
        }
        return isSupport;
    }

    private boolean supportAbilityAP() {
        return mSetupInfo != null && mSetupInfo.getCodeExtra() != null && mSetupInfo.getCodeExtra().hasAbilityStaWifi();
    }

    private boolean supportAbilityBle(){
        return mSetupInfo != null && mSetupInfo.getCodeExtra() != null && mSetupInfo.getCodeExtra().hasAbilityBlueToothMatch();
    }

    /**
     * Writes the name, password and defaults into the setup record, and returns true whenever the
     * record exists. In temp mode the prefix is added to any name.
     */
    private boolean checkWifiCanUse(String ssid, String pwd) {
        if (mSetupInfo != null) {
            if (mSetupInfo.isTemp()) {
                ssid = "IPC-" + ssid;
            }
            mSetupInfo.getUserWifi().setSSID(ssid);
            mSetupInfo.getUserWifi().setPassword(pwd);
            // Empty capabilities get a default based on the password: any non-empty password gives
            // the WPA/WPA2-PSK string, and an empty one gives plain [ESS].
            if (TextUtils.isEmpty(mSetupInfo.getUserWifi().getCapabilities())) {
                String encryptionMode;
                if (pwd.length() >= 1) {
                    encryptionMode = "[ESS]" + "[WPA-PSK-CCMP][WPA2-PSK-CCMP]";
                } else {
                    encryptionMode = "[ESS]";
                }
                mSetupInfo.getUserWifi().setCapabilities(encryptionMode);
            }
            // Normal mode picks a router BSSID, clearing it first so an old one never carries
            // over. The current connection's BSSID is used unless it is the 02:00:00:00:00:00
            // placeholder, or it is a 5 GHz link for a device without 5 GHz support. Otherwise the
            // 2.4 GHz scan result's BSSID is used.
            if (!mSetupInfo.isTemp()) {
                mSetupInfo.getUserWifi().setBSSID(null);
                if (mWifiInfoMap != null && mWifiInfoMap.containsKey(ssid)) {
                    boolean useSame = true;
                    WifiInfo info = mWifiInfoMap.get(ssid);
                    if (info != null && !"02:00:00:00:00:00".equals(info.getBSSID())) {
                        if (useSame) {
                            if (mSetupInfo.getCodeExtra() == null || !mSetupInfo.getCodeExtra().hasAbility5GWiFiMatch()) {
                                if (is5GHz(info.getFrequency())) {
                                    useSame = false;
                                }
                            }
                        }
                        if (useSame) {
                            mSetupInfo.getUserWifi().setBSSID(info.getBSSID());
                        }
                    }
                }

                if (TextUtils.isEmpty(mSetupInfo.getUserWifi().getBSSID()) && m24GWiFiMaps != null && m24GWiFiMaps.containsKey(ssid)) {
                    ScanResult scanResult = m24GWiFiMaps.get(ssid);
                    if (scanResult != null && !"02:00:00:00:00:00".equals(scanResult.BSSID)) {
                        mSetupInfo.getUserWifi().setBSSID(scanResult.BSSID);
                    }
                }
            }
        }
        return (mSetupInfo != null);
    }

    /**
     * Chooses the next screen by precedence and records a log type for it. Bluetooth pairing wins
     * when the device supports it and the record asks for it. Otherwise a wired screen is chosen
     * when the phone is on this device's hotspot. If nothing is chosen yet, priority mode with QR
     * support gives the QR-code screen and config mode 1, and every other case gives an AP guide
     * and config mode 0.
     */
    private Intent buildIntentWithDevInfo() {
        Intent intent = null;
        if (supportAbilityBle() && mSetupInfo.isUseBluePair()) {
            recordLog(mSetupInfo.isTemp() ? 10 : 1);
            intent = new Intent(this, X35ConnectQrPairDeviceActivity.class);
        }
        if (intent == null) {
            if (DeviceTool.isConnectOnIPC(this)) {
                Object[] results = NetworkUtil.getCurrentConnectWifi(this);
                if (results != null) {
                    String eseeId = DeviceTool.getEseeIdFromSSID((String) results[0]);
                    if (eseeId != null && eseeId.equals(mSetupInfo.getEseeId())) {
                        mSetupInfo.setType(DeviceSetupType.WIRED);
                        recordLog(8);
                        intent = new Intent(this, X35ConnectWiredDeviceActivity.class);
                    }
                }
            }
            // Runs even after the wired choice, so when this check matches it replaces that intent
            // with the AP guide.
            if (JAODMManager.mJAODMManager.getJaMe().isLieJuStyle() && supportAbilityAP()) {
                if(mSetupInfo.hasLastConfigMode() == -1) {
                    recordLog(mSetupInfo.isTemp() ? 9 : 8);
                    // When both IDs are known the automatic AP guide is used, otherwise the manual
                    // one. The same choice is repeated in the branches below.
                    if (!TextUtils.isEmpty(mSetupInfo.getEseeId()) && !TextUtils.isEmpty(mSetupInfo.getSerialId())){
                        intent = new Intent(this, X35AutoConnectDeviceApGuideActivity.class);
                    } else {
                        intent = new Intent(this, X35ConnectDeviceAPGuidedActivity.class);
                    }
                    mSetupInfo.setConfigMode(0);
                }
            }
            if (intent == null) {
                if (mSetupInfo.havePriorityMode() != 0) {
                    if (supportAbilityQrPairing()) {
                        recordLog(mSetupInfo.isTemp() ? 7 : 6);
                        intent = new Intent(this, X35QrPairCodeActivity.class);
                        mSetupInfo.setConfigMode(1);
                    } else {
                        recordLog(mSetupInfo.isTemp() ? 9 : 8);
                        if (!TextUtils.isEmpty(mSetupInfo.getEseeId()) && !TextUtils.isEmpty(mSetupInfo.getSerialId())){
                            intent = new Intent(this, X35AutoConnectDeviceApGuideActivity.class);
                        } else {
                            intent = new Intent(this, X35ConnectDeviceAPGuidedActivity.class);
                        }
                        mSetupInfo.setConfigMode(0);
                    }
                } else {
                    recordLog(mSetupInfo.isTemp() ? 9 : 8);
                    if (!TextUtils.isEmpty(mSetupInfo.getEseeId()) && !TextUtils.isEmpty(mSetupInfo.getSerialId())){
                        intent = new Intent(this, X35AutoConnectDeviceApGuideActivity.class);
                    } else {
                        intent = new Intent(this, X35ConnectDeviceAPGuidedActivity.class);
                    }
                    mSetupInfo.setConfigMode(0);
                }
            }
        }
        intent.putExtra("INTENT_SETUP_INFO", mSetupInfo);
        return intent;
    }

    /**
     * For the device-list fetch, a waiting dialog is switched to its loading view by passing null.
     * For the LAN search, the method returns true and dismisses loading only once loadedTime + 5
     * reaches 10,000: 9,995 qualifies but 9,990 does not. Every other case returns false.
     */
    @Override
    public boolean onTaskTimeout(DeviceSetupTag tag, Object data, long loadedTime) {
        if (tag == DeviceSetupTag.GET_NEAR_AP_BY_BT) {
            if (mShouldCallWifiRefresh) {
                mShouldCallWifiRefresh = false;
                onWifiRefresh(null);
            }
        } else if (tag == DeviceSetupTag.SEARCH_DEVICE_2) {
            if((loadedTime + 5) >= 10 * 1000) {
                dismissLoading();
                return true;
            }
        }
        return false;
    }

    /**
     * Routes each task's data by tag. AP scans refresh the nearby list, device reports refresh the
     * device list, and LAN hits may complete local-mode setup. The data is cast to the type each
     * task sends.
     */
    @Override
    public void onTaskChanged(DeviceSetupTag tag, Object data, boolean finish) {
        if (tag == DeviceSetupTag.SCAN_AP_DEVICE) {
            List<ScanResult> aps = (List<ScanResult>) data;
            updateWifiList(aps);
        } else if (tag == DeviceSetupTag.GET_NEAR_AP_BY_BT) {
            List<APHotShotInfo> aps = (List<APHotShotInfo>) data;
            updateDevWifiList(aps);
        } else if (tag == DeviceSetupTag.SEARCH_DEVICE_2) {
            try {
                LanDeviceInfo info = AddCommonDeviceActivity.convertToLanDeviceInfo(data);
                if (info == null) {
                    return;
                }
                String eseeId = DeviceTool.getEseeIdFromSSID(info.getDeviceID());
                if (!TextUtils.isEmpty(eseeId)) {
                    info.setEseeId(eseeId);
                }
                // Only a single-channel device completes setup here, and the first one found stops
                // the LAN search.
                if (info.getChannelCount() == 1) {
                    if (mLanScanTask != null) {
                        if (mLanScanTask.isRunning()) {
                            mLanScanTask.requestStop();
                        }
                    }
                    // A result is accepted only while the loading view shown by the local-mode
                    // confirm is up, so results that arrive after it is dismissed are ignored.
                    if (isShowLoading()) {
                        dismissLoading();
                        mSetupInfo.setEseeId(info.getEseeId());
                        mSetupInfo.setChannelCount(info.getChannelCount());
                        mSetupInfo.setDeviceType(info.getDeviceType());
                        mSetupInfo.setDeviceId(info.getDeviceID());
                        // The serial ID becomes "JA" plus the device ID. The type copied above is
                        // replaced by 0, or by 46 for IDs starting with F, before
                        // handleMulticastData fills in the rest.
                        mSetupInfo.setSerialId("JA" + info.getDeviceID());
                        mSetupInfo.setDeviceType(0);
                        if (!TextUtils.isEmpty(info.getDeviceID()) && info.getDeviceID().startsWith("F")) {
                            mSetupInfo.setDeviceType(46);
                        }
                        DeviceHelper.handleMulticastData(info, mSetupInfo);
                        AddDeviceLogV3EventHelper.getInstance().setPageStayEvent("2011/1/1",
                                (System.currentTimeMillis() - mStartTime) / 1000);
                        Intent intent = new Intent(X35ConfigWifiActivity.this, X35DeviceNameActivity.class);
                        intent.putExtra("INTENT_SETUP_INFO", mSetupInfo);
                        if (intent.resolveActivity(getPackageManager()) != null) {
                            startActivity(intent);
                        }
                    }
                }
            } catch (Exception e) {

            }
        }
    }

    /**
     * An AP-scan error code of -3 opens the GPS prompt. A device-list error shows the dialog's
     * loading view, as the timeout does, and a LAN-search error ends the loading.
     */
    @Override
    public void onTaskError(DeviceSetupTag tag, Object o) {
        if (tag == DeviceSetupTag.SCAN_AP_DEVICE) {
            int errorCode = (int) o;
            if (-3 == errorCode) {
                shouldOpenGps();
            }
        } else if (tag == DeviceSetupTag.GET_NEAR_AP_BY_BT) {
            if (mShouldCallWifiRefresh) {
                mShouldCallWifiRefresh = false;
                onWifiRefresh(null);
            }
        } else if (tag == DeviceSetupTag.SEARCH_DEVICE_2) {
            dismissLoading();
        }
    }

    /**
     * Switching to Wi-Fi mode works only from temp mode; it redraws the page and refills it from
     * the current network. Local mode is offered only from normal mode and asks for confirmation
     * first. Any other item opens help, and the popup is closed in every case.
     */
    @Override
    public void onPopItemClick(View v) {
        if (v.getId() == R.id.wifi_mode_ll) {//切换至wifi配网
            if (mSetupInfo.isTemp()) {
                AddDeviceLogV3EventHelper.getInstance().setPageClickEvent("2011/1/2");
                AddDeviceLogV3EventHelper.getInstance().setPageStayEvent("2011/1/1", (System.currentTimeMillis() - mStartTime) / 1000);
                mSetupInfo.setTemp(false);
                initView();
                getCurrentUserWifi();
            }
        } else if (v.getId() == R.id.local_mode_ll) {//切换至本地模式
            if (!mSetupInfo.isTemp()) {
                AddDeviceLogV3EventHelper.getInstance().setPageClickEvent("2005/1/2");
                showChangeLocalModeTips();
            }
        } else {
            RouterUtil.build("/ModuleDevice/X35DevAddHelpH5Activity")
                    .withSerializable("INTENT_SETUP_INFO", mSetupInfo)
                    .withString("dev_add_help_entrance_type", X35DevAddHelpH5Activity.DEV_ADD_HELP_TYPE_NETWORK_MODE)
                    .navigation();
        }
        mAddNetworkChangeModePopupWindow.dissmiss();
    }

    /**
     * Pushes names into the list dialog if one exists. A null or empty list shows the loading view
     * instead, so an empty result looks the same as still loading. The typed name is re-selected
     * after each update.
     */
    private void onWifiRefresh(List<String> wifis) {
        if (mWifiListDialog != null) {
            if (wifis == null || wifis.isEmpty()) {
                mWifiListDialog.showLoadingView();
            } else {
                mWifiListDialog.hideLoadingView();
                mWifiListDialog.updateList(wifis);
                mWifiListDialog.setSelectItem(mBinding.ssidEdt.getText().toString());
            }
        }
    }

    /**
     * Rebuilds the nearby names from a scan. Empty SSIDs, saved networks (kept only in the saved
     * map for gotoNext), repeats and device hotspots are skipped. Each remaining SSID goes into
     * the 2.4 or 5 GHz map by frequency, and one outside both bands is still listed. Example:
     * "Home" seen at 2437 and then at 5180 ends up only in the 2.4 GHz map.
     */
    private void updateWifiList(List<ScanResult> aps) {
        if (m5GWiFiMaps == null || m24GWiFiMaps == null) {
            return;
        }
        if (aps != null) {
            mSysWifiList.clear();
            for (ScanResult ap : aps) {
                if (TextUtils.isEmpty(ap.SSID)) {
                    continue;
                }
                if (mCacheWiFiInfos != null && !mCacheWiFiInfos.isEmpty() &&
                        new ArrayList<>(mCacheWiFiInfos.keySet()).contains(ap.SSID)) {
                    if (!mCacheWiFiMaps.containsKey(ap.SSID)) {
                        mCacheWiFiMaps.put(ap.SSID, ap);
                    }
                    continue;
                }
                if (mSysWifiList.contains(ap.SSID)) {
                    continue;
                }
                if (DeviceTool.isEseeDevice(ap.SSID)) {
                    continue;
                }

                if (is24GHz(ap.frequency)) {
                    if (!m24GWiFiMaps.containsKey(ap.SSID)) {
                        m24GWiFiMaps.put(ap.SSID, ap);
                    }
                }
                if (is5GHz(ap.frequency)) {
                    if (!m5GWiFiMaps.containsKey(ap.SSID)) {
                        m5GWiFiMaps.put(ap.SSID, ap);
                    }
                }
                mSysWifiList.add(ap.SSID);
            }
            // The settings entry is appended last on every scan, after the clear, so it appears
            // once.
            mSysWifiList.add(getString(SrcStringManager.SRC_add_Open_System_Settings_select_WiFi));
            onWifiRefresh(mSysWifiList);
        }
    }

    /**
     * Replaces the device's list. The dialog is refreshed only if it asked for the list, and
     * entries without an SSID are left out.
     */
    private void updateDevWifiList(List<APHotShotInfo> aps) {
        if (aps != null && mDevWifiList != null) {
            if (!mDevWifiList.isEmpty()) {
                mDevWifiList.clear();
            }
            mDevWifiList.addAll(aps);
            if (mShouldCallWifiRefresh) {
                mShouldCallWifiRefresh = false;
                List<String> wifis = new ArrayList<>();
                for (APHotShotInfo ap : mDevWifiList) {
                    if (!TextUtils.isEmpty(ap.getSsid())) {
                        wifis.add(ap.getSsid());
                    }
                }
                onWifiRefresh(wifis);
            }
        }
    }

    /**
     * Builds and shows the GPS dialog only when none exists yet; once it exists, calls return at
     * once. Confirm opens location settings. The nearby list is reset to the settings entry alone,
     * since scanNearWifi will not scan while GPS is off.
     */
    private void shouldOpenGps() {
        if (mGpsDialog != null) {
            return;
        }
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
                    startActivity(intent);
                }

                @Override
                public void cancel(View v) {

                }

                @Override
                public void dismiss(boolean byUser) {

                }
            });
        }
        if (!mGpsDialog.isShowing()) {
            mGpsDialog.show();
        }
        mSysWifiList.clear();
        mSysWifiList.add(getString(SrcStringManager.SRC_add_Open_System_Settings_select_WiFi));
    }

    /**
     * Logs whole seconds since mStartSettingTime and moves the start to now, so each resume logs
     * only the latest span; for example, 30,500 ms logs 30.
     */
    private void recordWiFiPage() {
        mEndSettingTime = System.currentTimeMillis();
        long pageTime = (mEndSettingTime - mStartSettingTime) / 1000;
        AddDeviceLogV3EventHelper.getInstance().setPageStayEvent("2006/1/1", pageTime);
        mStartSettingTime = mEndSettingTime;
    }
    
    /**
     * Posted to the UI thread because callers may run on the network callback thread. Setting the
     * name also triggers the 5G watcher.
     */
    private void currentConnectWifiChange(String ssid, String pwd) {
        runOnUiThread(() -> {
            mBinding.ssidEdt.setText(ssid);
            mBinding.pwdEdt.setText(pwd);
        });
    }

    /**
     * Asks the user to confirm a network that looks like 5G. Confirm logs click 1 and goes on with
     * the password checks; Reselect logs click 2 and stays on the page. Both attach the device
     * details when the record exists.
     */
    private void show5GWifiDialog(boolean currentSelect) {
        if (m5GWiFiDialog == null) {
            m5GWiFiDialog = new CommonTipDialog(this);
            m5GWiFiDialog.show();
            m5GWiFiDialog.mContentTv.setText(currentSelect ? SrcStringManager.SRC_add_currently_select_5GWiFi
                    : SrcStringManager.SRC_add_may_chosen_WiFi_5G);
            m5GWiFiDialog.mContentTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            m5GWiFiDialog.mConfirmBtn.setText(SrcStringManager.SRC_add_Confirm);
            m5GWiFiDialog.mCancelBtn.setText(SrcStringManager.SRC_add_Reselect);
            m5GWiFiDialog.mCancelBtn.setTextColor(getResources().getColor(R.color.src_c1));
            m5GWiFiDialog.setContentMargins(30, 35, 30, 40);
            m5GWiFiDialog.setClickListener(new CommonTipDialog.ClickListener() {
                @Override
                public void confirm(View v) {
                    WiFiPopup5GLogger wiFiPopup5GLogger = new WiFiPopup5GLogger();
                    wiFiPopup5GLogger.click(1);
                    if(mSetupInfo != null){
                        wiFiPopup5GLogger.DeviceID(mSetupInfo.getEseeId());
                        wiFiPopup5GLogger.Model(mSetupInfo.getModule());
                        ThirdDeviceInfo thirdDeviceInfo = mSetupInfo.getThirdDeviceInfo();
                        if(thirdDeviceInfo != null && mSetupInfo.getCapabilities() != null) {
                            wiFiPopup5GLogger.Ability(mSetupInfo.getCapabilities(), "2".equals(thirdDeviceInfo.getThirdChannel()));
                        }
                    }
                    wiFiPopup5GLogger.upload();
                    gotoNext(true);
                }

                @Override
                public void cancel(View v) {
                    WiFiPopup5GLogger wiFiPopup5GLogger = new WiFiPopup5GLogger();
                    wiFiPopup5GLogger.click(2);
                    if(mSetupInfo != null){
                        wiFiPopup5GLogger.DeviceID(mSetupInfo.getEseeId());
                        wiFiPopup5GLogger.Model(mSetupInfo.getModule());
                        ThirdDeviceInfo thirdDeviceInfo = mSetupInfo.getThirdDeviceInfo();
                        if(thirdDeviceInfo != null && mSetupInfo.getCapabilities() != null) {
                            wiFiPopup5GLogger.Ability(mSetupInfo.getCapabilities(), "2".equals(thirdDeviceInfo.getThirdChannel()));
                        }
                    }
                    wiFiPopup5GLogger.upload();
                }

                @Override
                public void dismiss(boolean byUser) {

                }
            });
        }
        if (!m5GWiFiDialog.isShowing()) {
            m5GWiFiDialog.show();
        }
    }

    /**
     * Confirm goes on without the password checks; cancel stays on the page so a password can be
     * typed.
     */
    private void showEmptyPwdDialog() {
        if (mEmptyPwdDialog == null) {
            mEmptyPwdDialog = new CommonTipDialog(this);
            mEmptyPwdDialog.show();
            mEmptyPwdDialog.mContentTv.setText(SrcStringManager.SRC_add_empty_pwd_help);
            mEmptyPwdDialog.mContentTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            mEmptyPwdDialog.mConfirmBtn.setTextColor(getResources().getColor(R.color.src_c1));
            mEmptyPwdDialog.mConfirmBtn.setText(SrcStringManager.SRC_confirm);
            mEmptyPwdDialog.mCancelBtn.setText(SrcStringManager.SRC_cancel);
            mEmptyPwdDialog.setContentMargins(30, 35, 30, 40);
            mEmptyPwdDialog.setClickListener(new CommonTipDialog.ClickListener() {
                @Override
                public void confirm(View v) {
                    gotoNext(false);
                }

                @Override
                public void cancel(View v) {

                }

                @Override
                public void dismiss(boolean byUser) {

                }
            });
        }
        if (!mEmptyPwdDialog.isShowing()) {
            mEmptyPwdDialog.show();
        }
    }

    /**
     * Builds the pick dialog once, then refreshes its content and shows it. Picking the settings
     * entry records the trip and opens system Wi-Fi settings. Picking a network fills in the name
     * and its saved password and opens the keyboard on the password field.
     */
    private void showWifiList() {
        if (mWifiListDialog == null) {
            mWifiListDialog = new X35ConfigWifiListDialog(this);
            mWifiListDialog.show();
            mWifiListDialog.setOnClickListener(new X35ConfigWifiListDialog.OnClickListener() {
                @Override
                public void clickItem(String item) {
                    mWifiListDialog.dismiss();
                    if (item.equals(getString(SrcStringManager.SRC_add_Open_System_Settings_select_WiFi))){
                        mSelectWiFiAction = true;
                        mStartSettingTime = System.currentTimeMillis();
                        AddDeviceLogV3EventHelper.getInstance().setPageStayEvent(mSetupInfo.isTemp() ? "2011/1/1" : "2005/1/1",
                                (mEndTime - mStartTime) / 1000);
                        Intent intent = new Intent(Settings.ACTION_WIFI_SETTINGS);
                        startActivity(intent);
                    } else {
                        mBinding.ssidEdt.setText(item);
                        String pwd = getCacheWifiPwd(item);
                        if (!TextUtils.isEmpty(pwd)) {
                            mBinding.pwdEdt.setText(pwd);
                            mBinding.pwdEdt.setSelection(pwd.length());
                        } else {
                            // The password is cleared when nothing is saved, so an old password
                            // does not stay next to a new name.
                            mBinding.pwdEdt.setText("");
                        }
                        showInputMethod(mBinding.pwdEdt);
                    }
                }

                @Override
                public void clickCancel() {
                    mWifiListDialog.dismiss();
                }

                @Override
                public void clickSetting(String text) {
                    mWifiListDialog.dismiss();
                    if (getString(SrcStringManager.SRC_add_Open_System_Settings_select_WiFi).equals(text)) {
                        mSelectWiFiAction = true;
                        mStartSettingTime = System.currentTimeMillis();
                        AddDeviceLogV3EventHelper.getInstance().setPageStayEvent(mSetupInfo.isTemp() ? "2011/1/1" : "2005/1/1",
                                (mEndTime - mStartTime) / 1000);
                        Intent intent = new Intent(Settings.ACTION_WIFI_SETTINGS);
                        startActivity(intent);
                    } else {
                        // Any other text from the settings button means manual entry, so focus
                        // moves to the name field.
                        showInputMethod(mBinding.ssidEdt);
                    }
                }
            });
        }
        refreshWifiList();
        if (!mWifiListDialog.isShowing()) {
            mWifiListDialog.show();
        }
    }

    /**
     * Chooses the list's source. On this device's hotspot it uses the device's list, fetching it
     * first with the dialog waiting if the list is empty. Otherwise it uses the phone scan plus up
     * to three saved names as history. List height is 198 for the device list or three history
     * names, 242 for fewer and 374 for none.
     */
    private void refreshWifiList() {
        List<String> list = new ArrayList<>();
        boolean isConnectDev = false;
        if (DeviceTool.isConnectOnIPC(this)) {
            Object[] results = NetworkUtil.getCurrentConnectWifi(this);
            if (results != null) {
                String eseeId = DeviceTool.getEseeIdFromSSID((String) results[0]);
                if (eseeId != null && eseeId.equals(mSetupInfo.getEseeId())) {
                    isConnectDev = true;
                    if (mDevWifiList == null || mDevWifiList.isEmpty()) {
                        if (mGetWifiFromDevTask != null && mSetupInfo != null) {
                            mShouldCallWifiRefresh = true;
                            if (!mGetWifiFromDevTask.isRunning()) {
                                mGetWifiFromDevTask.exec(0L, mSetupInfo.getDeviceId(), false, 10000);
                            }
                        }
                    } else {
                        for (APHotShotInfo ap : mDevWifiList) {
                            if (!TextUtils.isEmpty(ap.getSsid())) {
                                list.add(ap.getSsid());
                            }
                        }
                    }
                }
            }
        }

        // The system-settings button is shown only while the device's networks are listed.
        mWifiListDialog.showOrHideGoSysSelectBtn(isConnectDev);
        if (isConnectDev) {
            mWifiListDialog.showOrHideHistoryView(false, null);
            mWifiListDialog.setContentText(getString(SrcStringManager.SRC_deviceSetting_WiFi_list));
            mWifiListDialog.updateListHeight(198);
        } else {
            if (mCacheWiFiInfos != null && !mCacheWiFiInfos.isEmpty()) {
                // History is the saved keys in reversed map order, cut to the first three: keys A,
                // B, C, D become D, C, B.
                List<String> historyList = new ArrayList<>(mCacheWiFiInfos.keySet());
                Collections.reverse(historyList);
                if (historyList.size() > 3) {
                    historyList = historyList.subList(0, 3);
                }
                mWifiListDialog.showOrHideHistoryView(true, historyList);
                if (historyList.size() < 3) {
                    mWifiListDialog.updateListHeight(242);
                } else {
                    mWifiListDialog.updateListHeight(198);
                }
            } else {
                mWifiListDialog.showOrHideHistoryView(false, null);
                mWifiListDialog.updateListHeight(374);
            }
            mWifiListDialog.setContentText(getSourceString(SrcStringManager.SRC_add_WiFi_nearby));
            if (mSysWifiList == null || mSysWifiList.isEmpty()) {
                list = new ArrayList<>();
            } else {
                // From here list refers to mSysWifiList itself, so adding the settings entry below
                // also changes that field.
                list = mSysWifiList;
            }
        }

        mWifiListDialog.showOrHideDiver(
                isConnectDev || (mCacheWiFiInfos != null && !mCacheWiFiInfos.isEmpty()));
        String select = getString(SrcStringManager.SRC_add_Open_System_Settings_select_WiFi);
        // With Wi-Fi off, the settings entry is offered only when nothing else is listed.
        // Otherwise a rescan is tried, and if it cannot start, the settings entry is added unless
        // it is already there.
        if (mWifiManager != null && !mWifiManager.isWifiEnabled()) {
            if (list == null || list.isEmpty()) {
                list.add(select);
            }
        } else {
            if (!scanNearWifi(false)) {
                if (list != null && !list.contains(select)) {
                    list.add(select);
                }
            }
        }
        onWifiRefresh(list);
    }

    /**
     * Returns null when nothing is saved for the SSID or when there is no saved map.
     */
    private String getCacheWifiPwd(String ssid) {
        if (mCacheWiFiInfos != null) {
            return mCacheWiFiInfos.get(ssid);
        }
        return null;
    }

    /**
     * Focus is requested first, and the soft keyboard is requested 100 ms later through the
     * field's own message queue.
     */
    private void showInputMethod(EditText editText) {
        editText.requestFocus();
        editText.postDelayed(new Runnable() {
            @Override
            public void run() {
                InputMethodManager manager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                manager.showSoftInput(editText, 0);
            }
        }, 100L);
    }

    /**
     * Creates the LAN search once and starts it if it is idle; its results reach onTaskChanged
     * under SEARCH_DEVICE_2. The argument array is passed to the task as it stands.
     */
    private void getDeviceInfoByDeviceWifi() {
        if (mLanScanTask == null) {
            mLanScanTask = new TaskScanLanDevice(X35ConfigWifiActivity.this,DeviceSetupTag.SEARCH_DEVICE_2, 10 * 1000);
            mLanScanTask.setCallback(X35ConfigWifiActivity.this);
        }
        if (!mLanScanTask.isRunning()) {
            mLanScanTask.exec(0L, new Object[]{null, true, false, false, false});
        }
    }

    /**
     * Shown when the phone has no Wi-Fi. Confirm records a settings trip the same way the list
     * dialog does, and cancel leaves the user to type the name.
     */
    private void showConnectWiFiDialog() {
        if (mConnectWiFiDialog == null) {
            mConnectWiFiDialog = new CommonTipDialog(this);
            mConnectWiFiDialog.show();
            mConnectWiFiDialog.mTitleTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            mConnectWiFiDialog.mTitleTv.setText(SrcStringManager.SRC_add_No_WiFi_connected);
            mConnectWiFiDialog.mTitleTv.setVisibility(View.VISIBLE);
            mConnectWiFiDialog.mTitleTv.getPaint().setFakeBoldText(true);
            mConnectWiFiDialog.setTitleTopMargin(25);
            mConnectWiFiDialog.mContentTv.setText(SrcStringManager.SRC_add_current_mobile_phone_not_WiFi);
            mConnectWiFiDialog.mContentTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            mConnectWiFiDialog.mConfirmBtn.setText(SrcStringManager.SRC_connetion_WIFI);
            mConnectWiFiDialog.mCancelBtn.setText(SrcStringManager.SRC_addDevice_enter_manually);
            mConnectWiFiDialog.setContentMargins(30, 15, 30, 40);
            mConnectWiFiDialog.setClickListener(new CommonTipDialog.ClickListener() {
                @Override
                public void confirm(View v) {
                    mSelectWiFiAction = true;
                    mStartSettingTime = System.currentTimeMillis();
                    AddDeviceLogV3EventHelper.getInstance().setPageStayEvent(mSetupInfo.isTemp() ? "2011/1/1" : "2005/1/1",
                            (mEndTime - mStartTime) / 1000);
                    Intent intent = new Intent(Settings.ACTION_WIFI_SETTINGS);
                    startActivity(intent);
                }

                @Override
                public void cancel(View v) {

                }

                @Override
                public void dismiss(boolean byUser) {

                }
            });
        }
        if (!mConnectWiFiDialog.isShowing()) {
            mConnectWiFiDialog.show();
        }
    }


    /**
     * Not cancelable and has a single Reselect button. isFinishing is checked because the call is
     * posted and may run after the page has ended.
     */
    private void showIPCWiFiTipsDialog() {
        if (mIPCWiFiDialog == null) {
            mIPCWiFiDialog = new CommonTipDialog(this);
            mIPCWiFiDialog.show();
            mIPCWiFiDialog.setCancelable(false);
            mIPCWiFiDialog.setCanceledOnTouchOutside(false);
            mIPCWiFiDialog.mContentTv.setText(SrcStringManager.SRC_add_WiFi_camera_hotspot_reselect);
            mIPCWiFiDialog.mContentTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            mIPCWiFiDialog.mCancelBtn.setVisibility(View.GONE);
            mIPCWiFiDialog.mConfirmBtn.setText(SrcStringManager.SRC_add_Reselect);
            mIPCWiFiDialog.mConfirmBtn.setBackgroundResource(R.drawable.common_selector_corner_15);
            mIPCWiFiDialog.setClickListener(new CommonTipDialog.ClickListener() {
                @Override
                public void confirm(View v) {

                }

                @Override
                public void cancel(View v) {

                }

                @Override
                public void dismiss(boolean byUser) {

                }
            });
            mIPCWiFiDialog.setContentMargins(30, 25, 30, 25);
        }
        if (!isFinishing() && !mIPCWiFiDialog.isShowing()) {
            mIPCWiFiDialog.show();
        }
    }

    /**
     * Confirm switches the record to temp mode, logs the step and opens the hotspot guide by
     * router path.
     */
    private void showSwitchApDialog() {
        if(mSwitchApDialog == null){
            mSwitchApDialog = new CommonTipDialog(this);
            mSwitchApDialog.show();
            mSwitchApDialog.mTitleTv.setVisibility(View.VISIBLE);
            mSwitchApDialog.mTitleTv.setText(SrcStringManager.SRC_adddevice_local_use_alone);
            mSwitchApDialog.setTitleTopMargin(24);
            mSwitchApDialog.mTitleTv.getPaint().setFakeBoldText(true);
            mSwitchApDialog.mContentTv.setText(SrcStringManager.SRC_add_double_click_device_Reset_button);
            mSwitchApDialog.setContentMargins(24, 16, 24, 40);
            mSwitchApDialog.mConfirmBtn.setText(SrcStringManager.SRC_add_have_double_clicked);
            mSwitchApDialog.setClickListener(new CommonTipDialog.ClickListener() {
                @Override
                public void confirm(View v) {
                    AddDeviceLogV3EventHelper.getInstance().setPageStayEvent(mSetupInfo.isTemp() ? "2011/1/1" : "2005/1/1",
                            (System.currentTimeMillis() - mStartTime) / 1000);
                    mSetupInfo.setTemp(true);
                    recordLog(12);
                    RouterUtil.build("/ModuleDevice/X35ConnectDeviceAPGuidedActivity")
                            .withSerializable("INTENT_SETUP_INFO", mSetupInfo)
                            .navigation();
                }

                @Override
                public void cancel(View v) {

                }

                @Override
                public void dismiss(boolean byUser) {

                }
            });
        }
        if (!mSwitchApDialog.isShowing()) {
            mSwitchApDialog.show();
        }
    }

    /**
     * Reuses the restored collector or starts a new one, then clears its messages and sets the
     * step type.
     */
    protected void recordLog(int type) {
        AddDeviceLogCollector addDeviceLogCollector = AddDeviceLogCollector.restore();
        if (addDeviceLogCollector == null) {
            addDeviceLogCollector = new AddDeviceLogV3();
        }
        addDeviceLogCollector.cleanMsg();
        addDeviceLogCollector.type(type);
    }

    /**
     * Both band checks use open bounds: 2412 MHz counts as 2.4 GHz and 5180 as 5 GHz, while a
     * value such as 5955 is in neither.
     */
    private boolean is24GHz(int frequency) {
        return frequency > 2400 && frequency < 2500;
    }

    private boolean is5GHz(int frequency) {
        return frequency > 4900 && frequency < 5900;
    }

}
