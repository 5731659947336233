/*
 * Lets the user pick or type the home WiFi SSID and password that a device being added will join,
 * then passes them on to the connect step. On resume it starts a watcher task that fills the SSID
 * box from the phone's current connection, and, if no list is loaded yet, a nearby-network scan (a
 * scan task, or in union-entrance mode a bound scan service). When the phone scan fails, it falls
 * back to joining the device's own access point and asking the device for its list, choosing by
 * the device's reported version. All tasks report back to onTaskChanged, onTaskTimeout and
 * onTaskError, dispatched by tag. The chosen SSID, password and matched capabilities/BSSID are
 * written into mSetupInfo, which is handed to the next activity.
 */
package com.dalvafen.device.activity;

import android.animation.Animator;
import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.net.NetworkInfo;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.Parcelable;
import android.provider.Settings;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;

import com.dalvafen.bussiness.utils.DeviceTool;
import com.dalvafen.device.R;
import com.dalvafen.device.activity.base.DeviceTaskActivity;
import com.dalvafen.device.activity.common.ConfirmScanDeviceV3Activity;
import com.dalvafen.device.activity.connect.ConnectDeviceV2Activity;
import com.dalvafen.device.activity.connect.ConnectWiredDeviceV2Activity;
import com.dalvafen.device.activity.scan.CodeScanV3Activity;
import com.dalvafen.device.databinding.DeviceActivityConnectWifiV2Binding;
import com.dalvafen.device.dev.DeviceSetupTag;
import com.dalvafen.device.dev.PasswordSetupType;
import com.dalvafen.device.dialog.AlertDialog;
import com.dalvafen.device.pojo.APHotShotInfo;
import com.dalvafen.device.pojo.DeviceSetupInfo;
import com.dalvafen.device.pojo.WifiListInfo;
import com.dalvafen.device.receiver.wifi.JAWifiReceiverAbs;
import com.dalvafen.device.receiver.wifi.WifiEventReceiver;
import com.dalvafen.device.task.base.BaseTask;
import com.dalvafen.device.task.http.TaskRequestDeviceList;
import com.dalvafen.device.task.wifi.TaskConnectWifi;
import com.dalvafen.device.task.wifi.TaskGetWifiFromDeviceViaMulticast;
import com.dalvafen.device.task.wifi.TaskScanAP;
import com.dalvafen.device.task.wifi.TaskScanLanDevice;
import com.dalvafen.device.task.wifi.TaskWait4ConnectAuto;
import com.dalvafen.device.task.wifi.WifiScanService;
import com.dalvafen.http.pojo.device.DeviceInfo;
import com.dalvafen.http.pojo.device.DeviceListInfo;
import com.bravora.commonutils.databinding.CommonIncludeTitleActivityBinding;
import com.bravora.commonutils.dialog.ShowTipCommonDialog;
import com.bravora.commonutils.odm.JAAddDeviceKinds;
import com.bravora.commonutils.utils.AnimatorUtil;
import com.bravora.commonutils.utils.DisplayUtil;
import com.bravora.commonutils.utils.GPSUtil;
import com.bravora.commonutils.utils.NetworkUtil;
import com.bravora.commonutils.utils.PermissionUtil;
import com.bravora.commonutils.utils.ShowWiFiTipUtil;
import com.bravora.commonutils.weight.JAToast;
import com.bravora.modulesrc.SrcStringManager;

import java.util.ArrayList;
import java.util.IllegalFormatException;
import java.util.List;

/**
 * 选择WiFi
 */

public class ConnectWifiActivityV2 extends DeviceTaskActivity<DeviceActivityConnectWifiV2Binding> {

    private static final String TAG = "SelectWifiV2";

    /**
     * Request code for the connect activity started by startSetupDevice; the list picker uses 100
     * instead.
     */
    private static final int REQUEST_DEVICE_SETUP = 0x80;

    /**
     * Extra keys under which onClickExpand passes the phone's scanned list and the device-reported
     * hotspot list to SelectWifiV2Activity.
     */
    public final static String INTENT_WIFI_LIST = "INTENT_WIFI_LIST";
    public final static String INTENT_WIFI_LIST_2 = "INTENT_WIFI_LIST_2";

    private Handler mHandler;
    private AlertDialog mWifiDialog, mWifiFailedDialog, mLocationPermissionDialog, mLocationDialog;

    protected Animator mSpinAnimator;

    private MyEditTextWatcher mSSIDTextWatcher;

    /**
     * mIsEnable is kept by the SSID text watcher and gates the connect button; mDeviceExists
     * latches once the account's device list contains this device's id, so clickConfig stops
     * querying.
     */
    private boolean mIsEnable, mDeviceExists;

    /**
     * Phone scan results: mUserWifiList collects the filtered 2.4 GHz entries and is installed
     * into mWifiList; mDevWifiList holds the list the device itself reported.
     */
    private WifiListInfo mWifiList;
    private List<ScanResult> mUserWifiList;
    private List<APHotShotInfo> mDevWifiList;
    /**
     * Last entries picked in the list screen; startSetupDevice copies capabilities and BSSID from
     * mScanResult only if the SSID box still equals its SSID.
     */
    private APHotShotInfo mAPHotShot;
    private ScanResult mScanResult;
    /**
     * SSID last seen from the connection watcher, without quotes; lets updateView skip repeated
     * reports of the same network.
     */
    private String mLastSSID;

    protected WifiManager mWifiManager;
    /**
     * Failure reasons recorded by handleScanError and read by handleGetWifiIfSupport to choose
     * which dialog to show. mGetConnectAp starts true and is cleared by initODM; when false no
     * connection-watch task is created.
     */
    protected boolean mNoLocationPermission, mGPSDisabled, mGetConnectAp = true;

    /**
     * Each task is created once, reused across exec calls, stopped in onPause where running, and
     * released in onDestroy.
     */
    private BaseTask mWifiTask, mAPTask, mConnectAPTask, mScanLanTask, mGetWifiFromDevTask, mListTask;

    /**
     * Non-null while the scan service is bound; getWifiList uses it as a guard against binding
     * twice.
     */
    private ServiceConnection mWifiConnection;

    //wifi 监听广播
    private WifiEventReceiver mReceiver;


    /**
     * Held so the dialog's own click listener can dismiss it after clearing the password.
     */
    private ShowTipCommonDialog showTipDialog;

    @Override
    protected void init() {
        // Order matters: initODM may clear mGetConnectAp before initData decides whether to create
        // the watcher task, and initView reads mSetupInfo that initData loads from the intent.
        super.init();
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        initODM();
        initTimerHandler();
        initData();
        initView();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Restarts the connection watcher on every resume so the SSID box tracks a network the
        // user switched to while away.
        doWifiTask();
        if (mWifiList == null || mWifiList.getUserWifiList().isEmpty()) {
            if (mDevWifiList == null || mDevWifiList.isEmpty()) {
                // Scans only when neither list is filled yet; doTask also re-checks any failure
                // dialog left open when the user returns from the settings screens.
                doTask();
            }
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Tasks are only asked to stop here, not released, so onResume can exec the same instances
        // again.
        stopWifiTask();
        if (mAPTask != null && mAPTask.isRunning()) {
            stopTask();
        }
        if (mConnectAPTask != null && mConnectAPTask.isRunning()) {
            mConnectAPTask.requestStop();
        }
        if (mScanLanTask != null) {
            mScanLanTask.requestStop();
        }
        if (mGetWifiFromDevTask != null && mGetWifiFromDevTask.isRunning()) {
            mGetWifiFromDevTask.requestStop();
        }
    }

    @Override
    protected DeviceActivityConnectWifiV2Binding bindView() {
        return DeviceActivityConnectWifiV2Binding.inflate(getLayoutInflater());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mWifiTask != null) {
            mWifiTask.release();
        }
        if (mAPTask != null) {
            mAPTask.release();
        }
        if (mConnectAPTask != null) {
            mConnectAPTask.release();
        }
        if (mScanLanTask != null) {
            mScanLanTask.release();
        }
        if (mGetWifiFromDevTask != null) {
            mGetWifiFromDevTask.release();
        }

        if (mListTask != null) {
            mListTask.release();
        }

        // The receiver is only registered in union-entrance mode (initData), so only that mode
        // unregisters it.
        if (DisplayUtil.USE_UNION_ENTRANCE) {
            //联合项目在这里取消wifi监听广播
            if (mReceiver != null){
                unregisterReceiver(mReceiver);
                mReceiver = null;
            }
        }

        if (mHandler != null) {
            // Drops the pending delayed scan-result read, and nulling the handler makes
            // getWifiList skip posting if the service connects after this point.
            mHandler.removeCallbacksAndMessages(null);
            mHandler = null;
        }
        if (mWifiConnection != null) {
            // Still set only if the delayed read never ran; that read unbinds and clears the field
            // itself, which keeps the service from being unbound twice.
            unbindService(mWifiConnection);
            mWifiConnection = null;
        }
    }

    /**
     * Applies add-device settings from mODMManager only when this screen (or, in union mode, a
     * CodeScanV3Activity) is the first activity in the stack.
     */
    private void initODM() {
        Activity firstActivity = getFirstActivity();
        if (firstActivity != null) {

            boolean isSameActivity = false;
            if (DisplayUtil.USE_UNION_ENTRANCE) {
                isSameActivity = firstActivity.getClass().getSimpleName().equals(CodeScanV3Activity.class.getSimpleName());
            }

            // Non-short-circuit OR; both operands are plain booleans already computed, so the
            // result is the same as with ||.
            if (firstActivity.equals(this) | isSameActivity) {
                JAAddDeviceKinds jaAddDeviceKinds = mODMManager.getJaAddDeviceKinds();
                if (jaAddDeviceKinds != null) {
                    int passwordConfigWay = jaAddDeviceKinds.getPasswordConfigWay();
                    // The configured index is used only if it is a valid ordinal; for example,
                    // with three PasswordSetupType constants, values 0 to 2 are applied and 3 or
                    // -1 leave the static default unchanged.
                    if (passwordConfigWay >= 0 && passwordConfigWay < PasswordSetupType.values().length) {
                        // Static field, so the choice is shared by every later screen that reads
                        // DeviceSetupInfo.passwordSetupType.
                        DeviceSetupInfo.passwordSetupType = PasswordSetupType.values()[passwordConfigWay];
                    }
                    if (jaAddDeviceKinds.isShowConnectDeviceHostPage()) {
                        // The device-host page variant disables automatic filling of the SSID from
                        // the phone's current connection.
                        mGetConnectAp = false;
                    }
                }
            }
        }
    }

    private void initData() {
        mHandler = new Handler();
        mLastSSID = null;
        // Required: initView, startSetupDevice and the task handlers all dereference mSetupInfo.
        mSetupInfo = (DeviceSetupInfo) getIntent().getSerializableExtra(
                "INTENT_SETUP_INFO");
        mWifiList = new WifiListInfo();
        mUserWifiList = new ArrayList<>();
        mSSIDTextWatcher = new MyEditTextWatcher();
        // Runs the watcher once by hand so the connect button starts dimmed and disabled; the
        // Editable argument is never read.
        mSSIDTextWatcher.afterTextChanged(null);
        // Only the SSID box is watched, so password edits do not change the button state.
        mBinding.ssidEdt.addTextChangedListener(mSSIDTextWatcher);

        if (mGetConnectAp) {
            // Polls the phone's current connection and reports it under WAIT_FOR_CONNECT_WIFI_AUTO
            // through both onTaskChanged and onTaskTimeout, each of which forwards the WifiInfo to
            // updateView.
            mWifiTask = new TaskWait4ConnectAuto(this,
                    DeviceSetupTag.WAIT_FOR_CONNECT_WIFI_AUTO,
                    18000);
            mWifiTask.setCallback(this);
        }

        initScanTask();

        if (DisplayUtil.USE_UNION_ENTRANCE) {
            //联合项目,wifi listener
            if (mReceiver == null) {
                mReceiver = new WifiEventReceiver();
                mReceiver.setListener(new JAWifiReceiverAbs() {

                    @Override
                    public void onWifiConnected(Intent intent, NetworkInfo info) {
                        super.onWifiConnected(intent, info);
                        // Refreshes the connected-network label and the direct-add button each
                        // time the phone reports a new WiFi connection.
                        showCurrentUserWifi();
                    }
                });

                IntentFilter intentFilter = new IntentFilter();
                intentFilter.addAction(WifiManager.NETWORK_STATE_CHANGED_ACTION);
                registerReceiver(mReceiver, intentFilter);
            }

        }


    }

    private void initView() {
        //公共View,用于占位
        mCommonIncludeBinding = CommonIncludeTitleActivityBinding.bind(mBinding.getRoot());

        // The spinner shows until a list arrives; updateWifiList, updateDevWifiList or a scan
        // timeout end it and swap in the arrow icon.
        if (mWifiList == null || mWifiList.getUserWifiList().size() <= 0) {
            mBinding.wifiScanExpandIv.setImageResource(R.mipmap.icon_login_loading_pray);
            mSpinAnimator = AnimatorUtil.getRotateTransactionAni(0f, 359f, 1200, mBinding.wifiScanExpandIv);
            mSpinAnimator.start();
            mBinding.ssidEdt.setHint(SrcStringManager.SRC_adddevice_search_wifi);
        } else {
            mBinding.wifiScanExpandIv.setImageResource(R.mipmap.icon_arrow_down);
            if (DisplayUtil.USE_UNION_ENTRANCE) {
                mBinding.ssidEdt.setHint(SrcStringManager.SRC_addDevice_WIFI_name_input);
            } else {
                mBinding.ssidEdt.setHint(SrcStringManager.SRC_adddevice_wifi_click_arrow);
            }

        }
        mCommonIncludeBinding.commonTitleTv.setText(SrcStringManager.SRC_connetion_WIFI);
        mBinding.eyeIv.setImageResource(R.mipmap.device_icon_add_show);


        if (DisplayUtil.USE_UNION_ENTRANCE) {
            mBinding.passwordEdt.setHint(SrcStringManager.SRC_adddevice_wifi_password);
        } else {
            mBinding.passwordEdt.setHint(SrcStringManager.SRC_adddevice_input_wifi_password);
        }

        // Starts with the password visible, which matches the eye icon set above; onEyeClicked
        // toggles both together.
        mBinding.passwordEdt.setTransformationMethod(HideReturnsTransformationMethod
                .getInstance());

        if (DisplayUtil.USE_UNION_ENTRANCE) {
            showCurrentUserWifi();
            mBinding.tipsTv1.setText(SrcStringManager.SRC_adddevice_network_2_4G_prompt);
            mBinding.tipsTv2.setText(SrcStringManager.SRC_adddevice_password_WiFi_limit);
            // Union mode fixes both tip rows at 30 dp, converted to pixels for the current screen
            // density.
            ViewGroup.LayoutParams layoutParams = ((ViewGroup) mBinding.tipsTv1.getParent()).getLayoutParams();
            if (layoutParams != null) {
                layoutParams.height = (int) DisplayUtil.dip2px(this, 30);
            }

            layoutParams = ((ViewGroup) mBinding.tipsTv2.getParent()).getLayoutParams();
            if (layoutParams != null) {
                layoutParams.height = (int) DisplayUtil.dip2px(this, 30);
            }

        } else {
            mBinding.tipsTv1.setText(SrcStringManager.SRC_adddevice_distance_prompt);
            mBinding.tipsTv2.setText(SrcStringManager.SRC_adddevice_network_2_4G_prompt);
        }

        // ×××× -> 设备ID
        String tips3;
        //在联合项目中修改该主页中显示的设备ID与提示信息都改变的场景
        String baseStr = getSourceString(SrcStringManager.SRC_addDevice_connection_WIFI);
        // The localized text may not contain a matching placeholder; a bad format falls back to
        // the bare device id rather than crashing.
        try {
            tips3 = String.format(baseStr, mSetupInfo.getEseeId());
        } catch (IllegalFormatException e) {
            e.printStackTrace();
            tips3 = mSetupInfo.getEseeId();
        }


        mBinding.tipsTv3.setText(tips3);
        mBinding.tipsIv.setImageResource(R.mipmap.icon_wifi_prompt);
        mBinding.tipsTv4.setText(SrcStringManager.SRC_adddevice_input_wifi_5G_prompt);
        mBinding.eyeIv.setOnClickListener(v -> onEyeClicked());
        mBinding.wifiScanExpandIv.setOnClickListener(v -> onClickExpand());

        mBinding.connectDeviceBtn.setOnClickListener(v -> onClickConnectDevice());

        mBinding.configDeviceBtn.setOnClickListener(this::clickConfig);

        if (DisplayUtil.USE_UNION_ENTRANCE) {
            mBinding.connectDeviceBtn.setText(SrcStringManager.SRC_adddevice_configure_network);

            mBinding.configDeviceBtn.setText(SrcStringManager.SRC_adddevice_Add_directly);
        } else {
            mBinding.connectDeviceBtn.setText(SrcStringManager.SRC_adddevice_connect_device);
        }
    }

    /**
     * Shows which network the phone is on, as the localized prefix followed by the SSID. In union
     * mode, the direct-add button is shown only when the id that DeviceTool extracts from that
     * SSID equals this device's id, that is, when the phone is already on this device's hotspot.
     */
    private void showCurrentUserWifi() {
        Object[] connectWifiInfo = NetworkUtil.getCurrentConnectWifi(this);
        if (connectWifiInfo != null) {
            String SSID = (String) connectWifiInfo[0];
            if (!TextUtils.isEmpty(SSID)) {
                mBinding.wifiTv.setVisibility(View.VISIBLE);
                String tips = getSourceString(SrcStringManager.SRC_adddevice_phone_connect_device_wifi);
                tips += SSID;
                mBinding.wifiTv.setText(tips);

                if (DisplayUtil.USE_UNION_ENTRANCE) {
                    String deviceId = DeviceTool.getEseeIdFromSSID(SSID);
                    if (!TextUtils.isEmpty(deviceId) && deviceId.equals(mSetupInfo.getEseeId())) {
                        mBinding.configDeviceBtn.setVisibility(View.VISIBLE);
                    } else {
                        mBinding.configDeviceBtn.setVisibility(View.GONE);
                    }
                }


            }
        }
    }

    /**
     * Keeps only named, non-device networks below 5000 MHz, so 5 GHz bands are dropped; for
     * example, an entry at 2437 MHz is kept and one at 5180 MHz is skipped.
     */
    private void updateWifiList(List<ScanResult> list) {
        for (ScanResult scanResult : list) {
            if (TextUtils.isEmpty(scanResult.SSID) || DeviceTool.isEseeDevice(scanResult.SSID)) {
                continue;
            }
            if (scanResult.frequency < 5000) {
                mUserWifiList.add(scanResult);
            }
        }
        // Entries are appended to mUserWifiList, which is only created in initData, and the same
        // list object is installed in mWifiList.
        mWifiList.setUserWifiList(mUserWifiList);
        mSpinAnimator.end();

        mBinding.wifiScanExpandIv.setImageResource(R.mipmap.icon_arrow_down);
        if (DisplayUtil.USE_UNION_ENTRANCE) {
            mBinding.ssidEdt.setHint(SrcStringManager.SRC_addDevice_WIFI_name_input);
        } else {
            mBinding.ssidEdt.setHint(SrcStringManager.SRC_adddevice_wifi_click_arrow);
        }

    }

    /**
     * Stores the device-reported list; its non-null value also makes onClickExpand hide the
     * picker's scan button.
     */
    protected final void updateDevWifiList(List<APHotShotInfo> list) {
        mDevWifiList = list;

        mSpinAnimator.end();
        mBinding.wifiScanExpandIv.setImageResource(R.mipmap.icon_arrow_down);
        mBinding.ssidEdt.setHint(SrcStringManager.SRC_adddevice_wifi_click_arrow);
    }

    /**
     * Union mode reads results from the bound scan service instead of creating TaskScanAP, so
     * there mAPTask stays null and execTask and stopTask do nothing.
     */
    protected void initScanTask() {
        mWifiManager = (WifiManager) getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        if (DisplayUtil.USE_UNION_ENTRANCE) {
            getWifiList();
        } else {
            // Reports results as SCAN_AP_DEVICE; its failures arrive in onTaskError as an integer
            // status handled by handleScanError.
            mAPTask = new TaskScanAP(this, DeviceSetupTag.SCAN_AP_DEVICE,
                    7000);
            mAPTask.setCallback(this);
        }

    }

    protected void doWifiTask() {
        if (mWifiTask != null) {
            mWifiTask.exec(0, (Object[]) null);
        }
    }

    protected void stopWifiTask() {
        if (mWifiTask != null) {
            mWifiTask.requestStop();
        }
    }

    /**
     * Fills the SSID box from the phone's connection, skipping 5 GHz networks and names that look
     * like a device hotspot. A null WifiInfo or an unquoted SSID clears mLastSSID, so the next
     * valid report is treated as new.
     */
    private void updateView(WifiInfo wifiInfo) {
        if (wifiInfo == null) {
            if (mLastSSID != null) {// 删除最后的SSID显示
                showView("");
            }
            mLastSSID = null;
            return;
        }
        String ssid = wifiInfo.getSSID();
        // Only a double-quoted SSID is accepted; for example, "\"Home\"" becomes Home after
        // stripping the first and last characters.
        if (ssid.length() < 2 || !ssid.startsWith("\"") || !ssid.endsWith("\"")) {
            mLastSSID = null;
            return;
        }
        String ssid2Show = ssid.substring(1, ssid.length() - 1);
        if (ssid2Show.equals(mLastSSID)) {
            // 没有变化
            return;
        }

        // Recorded before the 5 GHz and device-name checks, so a repeated report of the same
        // skipped network returns early above.
        mLastSSID = ssid2Show;
        if (Build.VERSION.SDK_INT >= 21) { // 5.0
            // From API 21 WifiInfo reports the frequency directly; below that the code instead
            // looks for the SSID in the phone scan's 5 GHz list.
            if (wifiInfo.getFrequency() > 5000) {
                // 当前手机连接的是5G的WIFI，不填入
                showView("");
                return;
            }
        } else {
            for (ScanResult sr : mWifiList.getFiveGWifiList()) {
                if (wifiInfo.getSSID().contains(sr.SSID)) {
                    // 当前手机连接的是5G的WIFI，不填入
                    showView("");
                    return;
                }
            }
        }

        if (ssid2Show.startsWith("IPC")) {
            // IPC开头可能是设备的WiFi
            showView("");
        } else {
            showView(ssid2Show);
        }
    }

    private void showView(String SSID) {
        // An empty name leaves the SSID box as it is, so every showView("") call above leaves the
        // user's text in place.
        if (TextUtils.isEmpty(SSID)) {
            return;
        }
        mBinding.ssidEdt.setText(SSID);
    }

    /**
     * Gates the phone scan on any open prompt: with the list-failure dialog up nothing runs; with
     * the WiFi, permission or location dialog up the scan reruns only once that condition is now
     * met, and the dialog is dismissed first.
     */
    protected void doTask() {
        if (mWifiFailedDialog != null && mWifiFailedDialog.isShowing()) {
            // 正在提示无法获取设备的wifi列表
            return;
        } else if (mWifiDialog != null && mWifiDialog.isShowing()) {
            // 正在提示wifi未开启
            if (mWifiManager.isWifiEnabled()) {
                mWifiDialog.dismiss();
                execTask();
            }
        } else if (mLocationPermissionDialog != null
                && mLocationPermissionDialog.isShowing()) {
            if (PermissionUtil.isHasLocationPermission(this)) {
                mNoLocationPermission = false;
                mLocationPermissionDialog.dismiss();
                execTask();
            }
        } else if (mLocationDialog != null && mLocationDialog.isShowing()) {
            if (GPSUtil.isEnabled(this)) {
                mGPSDisabled = false;
                mLocationDialog.dismiss();
                execTask();
            }
        } else {
            execTask();
        }
    }

    protected void execTask() {
        if (mAPTask != null) {
            mAPTask.exec(0, false);
        }
    }

    protected void stopTask() {
        if (mAPTask != null) {
            mAPTask.requestStop();
        }
    }

    public void onEyeClicked() {
        // Compares by identity, which works because both transformation methods are shared
        // instances from getInstance().
        if (mBinding.passwordEdt.getTransformationMethod() == HideReturnsTransformationMethod
                .getInstance()) {
            // visible
            mBinding.passwordEdt.setTransformationMethod(PasswordTransformationMethod
                    .getInstance());
            mBinding.eyeIv
                    .setImageResource(R.mipmap.device_icon_add_hide);
        } else {// hidden
            mBinding.passwordEdt
                    .setTransformationMethod(HideReturnsTransformationMethod
                            .getInstance());
            mBinding.eyeIv
                    .setImageResource(R.mipmap.device_icon_add_show);
        }
        // Changing the transformation method moves the cursor, so it is put back at the end of the
        // text.
        mBinding.passwordEdt
                .setSelection(mBinding.passwordEdt.getText()
                        .length());
    }

    void onClickExpand() {
        // Opens the picker only when some list exists. In union mode only the device list is sent,
        // and a null device list passes a null extra and turns the picker's scan button on.
        if (mWifiList == null && mDevWifiList == null) {
            return;
        }
        Intent intent = new Intent(ConnectWifiActivityV2.this,
                SelectWifiV2Activity.class);
        if (!DisplayUtil.USE_UNION_ENTRANCE) {
            intent.putExtra(INTENT_WIFI_LIST, mWifiList);
        }
        intent.putParcelableArrayListExtra(INTENT_WIFI_LIST_2,
                (ArrayList<? extends Parcelable>) mDevWifiList);
        intent.putExtra("scan_enable", mDevWifiList == null);// 是否展示扫描按钮
        startActivityForResult(intent, 100);

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 100) {
            if (resultCode == RESULT_OK && data != null) {

                // The picker may return a phone scan result, a device-reported hotspot, or a plain
                // SSID string under the same key; each sets the SSID box, which in turn updates
                // the connect button through the watcher.
                Parcelable result = data
                        .getParcelableExtra("select_wifi_result");
                if (result instanceof ScanResult) {
                    mScanResult = (ScanResult) result;
                    mBinding.ssidEdt
                            .setText(mScanResult.SSID);
                } else if (result instanceof APHotShotInfo) {
                    mAPHotShot = (APHotShotInfo) result;
                    mBinding.ssidEdt.setText(mAPHotShot
                            .getSsid());
                } else {
                    String ssid = data.getStringExtra("select_wifi_result");
                    if (!TextUtils.isEmpty(ssid)) {
                        mBinding.ssidEdt.setText(ssid);
                    }
                }

                // 焦点到密码框，弹起密码软键盘
                postTimerRunnable(new Runnable() {
                    @Override
                    public void run() {
                        mBinding.passwordEdt.requestFocus();
                        InputMethodManager inputMethodManager = (InputMethodManager)
                                getSystemService(Context.INPUT_METHOD_SERVICE);
                        inputMethodManager.showSoftInput(mBinding.passwordEdt, 0);
                    }
                }, 60);
            }
        }
    }

    void onClickConnectDevice() {
        // mIsEnable is true only while the SSID box holds non-blank text.
        if (!mIsEnable) {
            return;
        }
        startSetupDevice();
    }

    /**
     * 针对已经连接了设备的wifi 执行配置网络
     *
     * @param view
     */
    public void clickConfig(View view) {
        // Once a device-list query has found this device, the query is not repeated.
        if (mDeviceExists) {
            JAToast.show(this, SrcStringManager.SRC_addDevice_already_exists);
            return;
        }

        if (mListTask == null) {
            mListTask = new TaskRequestDeviceList(this, DeviceSetupTag.GET_DEVICE_LIST, 0);
            mListTask.setCallback(this);
        }

        // Ignores taps while a query is running; the loading indicator is cleared in the
        // GET_DEVICE_LIST branch of onTaskChanged.
        if (!mListTask.isRunning()) {
            showLoading(false);
            mListTask.exec(0, mAccessToken, null, true);
        }
    }

    /**
     * Builds the user's WiFi settings from the form and opens the connect screen chosen by setup
     * type.
     */
    private void startSetupDevice() {
        String ssid = mBinding.ssidEdt.getText().toString().trim();
        String password = mBinding.passwordEdt.getText().toString();
        // Accepted lengths run from 8 to 128 characters; a 7-character password shows the tip
        // dialog and stops here. Because of this check, the empty-password branch further down is
        // never taken from this method.
        if (password.length() < 8 || password.length() > 128) {
            ShowTipDialog();
            return;
        }
        // Cleared first so values from an earlier attempt with a different SSID are not carried
        // over.
        mSetupInfo.getUserWifi().setCapabilities(null);
        mSetupInfo.getUserWifi().setBSSID(null);
        if (mScanResult != null && ssid.equals(mScanResult.SSID)) {
            mSetupInfo.getUserWifi().setCapabilities(mScanResult.capabilities);
            // BSSID is left unset for one specific brand and device pair, as the inline note says;
            // capabilities are still copied.
            if (!(Build.BRAND.equals("360") && Build.DEVICE.equals("QK1505_A01"))) {//转接头 BSSID host拿不到
                mSetupInfo.getUserWifi().setBSSID(mScanResult.BSSID);
            }
        } else if (mWifiList != null) {
            // Each scan entry whose SSID equals the typed name overwrites the values, so with
            // several access points of one name, the last entry in the list wins.
            for (ScanResult sr : mWifiList.getUserWifiList()) {
                if (ssid.equals(sr.SSID)) {
                    mSetupInfo.getUserWifi().setCapabilities(sr.capabilities);
                    if (Build.BRAND.equals("360") && Build.DEVICE.equals("QK1505_A01"))//转接头 BSSID host拿不到
                        continue;
                    mSetupInfo.getUserWifi().setBSSID(sr.BSSID);
                }
            }
        }
        mSetupInfo.getUserWifi().setSSID(ssid);
        mSetupInfo.getUserWifi().setPassword(password);
        // No scan entry matched, so the network was typed by hand; an assumed WPA/WPA2 PSK
        // capability string is filled in.
        if (TextUtils.isEmpty(mSetupInfo.getUserWifi().getCapabilities())) {
            // 手动输入的SSID
            String capabilities;
            if (password.length() < 1) {// 没密码
                capabilities = "[ESS]";
            } else {
                capabilities = "[ESS]" + "[WPA-PSK-CCMP][WPA2-PSK-CCMP]";
            }
            mSetupInfo.getUserWifi().setCapabilities(capabilities);
        }


        Class<?> toClazz;
        // BLUETOOTH and any type not listed go to ConnectDeviceV2Activity; only WIRED goes to the
        // wired screen.
        switch (mSetupInfo.getType()) {
            case BLUETOOTH:
                toClazz = ConnectDeviceV2Activity.class;
                break;
            case WIRED:
                toClazz = ConnectWiredDeviceV2Activity.class;
                break;
            default://默认情况下,视为无线连接的
                toClazz = ConnectDeviceV2Activity.class;
                break;
        }

        Intent intent = new Intent(this, toClazz);
        intent.putExtra("INTENT_SETUP_INFO",
                mSetupInfo);
        startActivityForResult(intent, REQUEST_DEVICE_SETUP);
    }

    /**
     * Single callback for every task here; the tag tells which task reported and how to cast
     * result.
     */
    @Override
    public void onTaskChanged(DeviceSetupTag taskTag, Object result, boolean finish) {
        switch (taskTag) {
            case WAIT_FOR_CONNECT_WIFI_AUTO: {
                updateView((WifiInfo) result);
                break;
            }
            case SCAN_AP_DEVICE: {
                updateWifiList((List<ScanResult>) result);
                break;
            }
            // A null version means the device cannot return a WiFi list, so a LAN search runs and
            // its SEARCH_DEVICE_1 result comes back into this method.
            case CONNECT_DEVICE_AP:
                // 判断设备是否支持通过wifi列表
                if (mSetupInfo.getCorseeVersion() == null) {
                    // 不支持通过设备配置网络，使用下面的方式配置网络
                    scanDeviceInfo();
                } else {
                    // 支持通过设备AP方式获取附近的wifi列表
                    handleGetWifiIfSupport();
                }
                break;
            case SEARCH_DEVICE_1: {
                if (result != null) {
                    // 更新配网信息
                    mSetupInfo = (DeviceSetupInfo) result;
                }
                handleGetWifiIfSupport();
                break;
            }
            case GET_NEAR_AP_BY_BT:
                updateDevWifiList((List<APHotShotInfo>) result);
                break;

            case GET_DEVICE_LIST: {
                dismissLoading();
                DeviceListInfo deviceListInfo = (DeviceListInfo) result;
                // A matching id sets mDeviceExists and shows a toast; only if no entry matches
                // does the flow continue to the local add page.
                if (deviceListInfo.getList() != null && !deviceListInfo.getList().isEmpty()) {
                    for (DeviceInfo deviceInfo : deviceListInfo.getList()) {
                        if (!TextUtils.isEmpty(deviceInfo.getEseeid())
                                && deviceInfo.getEseeid().equals(mSetupInfo.getEseeId())) {
                            mDeviceExists = true;
                            JAToast.show(this, SrcStringManager.SRC_addDevice_already_exists);
                            break;
                        }
                    }
                }

                if (!mDeviceExists) {
                    gotoLocalAddPage();
                }
            }
            break;
        }
    }

    /**
     * Returns true only in the cases where the failure dialog was shown; the watcher and scan
     * timeouts return false.
     */
    @Override
    public boolean onTaskTimeout(DeviceSetupTag taskTag, Object result, long timeElapsed) {
        boolean cancel = false;
        // 普通的超时处理
        switch (taskTag) {
            case WAIT_FOR_CONNECT_WIFI_AUTO: {
                // The watcher reports its latest connection on timeout too, so the SSID box is
                // still filled.
                updateView((WifiInfo) result);
                break;
            }
            case SCAN_AP_DEVICE:
                // The scan gave no list in time; only the spinner is stopped.
                mSpinAnimator.end();
                break;
            case CONNECT_DEVICE_AP:
                if (timeElapsed >= mConnectAPTask
                        .getTimeoutDuration()) {
                    showGetWifiFailedDialog();
                    cancel = true;
                }
                break;
            case SEARCH_DEVICE_1: {
                // The LAN search is allowed twice its own timeout; with 10000 set in
                // scanDeviceInfo, failure shows once elapsed reaches 20000.
                if (timeElapsed >= mScanLanTask.getTimeoutDuration() * 2) {
                    showGetWifiFailedDialog();
                    cancel = true;
                }
                break;
            }
            case GET_NEAR_AP_BY_BT:
                showGetWifiFailedDialog();
                cancel = true;
                break;
        }
        return cancel;
    }

    @Override
    public void onTaskError(DeviceSetupTag taskTag, Object result) {
        switch (taskTag) {
            case SCAN_AP_DEVICE:
                handleScanError(result);
                break;
            case CONNECT_DEVICE_AP:
            case SEARCH_DEVICE_1:
            case GET_NEAR_AP_BY_BT:
                showGetWifiFailedDialog();
                break;
            default:
                super.onTaskError(taskTag, result);
                break;
        }
    }

    /**
     * Asks the device for nearby networks when its version is 0.4 or higher. Otherwise, if a
     * phone-side reason was recorded, shows the matching dialog, with missing permission checked
     * before disabled GPS.
     */
    private void handleGetWifiIfSupport() {
        try {
            // Float.parseFloat throws NullPointerException for null and NumberFormatException for
            // bad text; both are caught below and treated as too old. For example, "0.3" and "abc"
            // both fall through.
            float version = Float.parseFloat(mSetupInfo.getCorseeVersion());
            // 在0.4及以上版本支持直接通过设备扫描WiFi列表
            if (version >= 0.4f) {
                getWifiFromDevice();
                return;
            }
        } catch (NumberFormatException | NullPointerException e) {
            // 出现解析异常按照版本不支持处理
        }

        // 不支持通过设备扫描到WiFi时，检查获取WiFi列表失败的原因
        if (mNoLocationPermission) {
            // 没有定位权限
            showNoLocationPermissionDialog();
        } else if (mGPSDisabled) {
            // 没有打开GPS
            showNoLocationDialog();
        }
    }

    /**
     * Turns the scan task's integer status into a dialog or into the device-AP fallback; any other
     * status is ignored.
     */
    private void handleScanError(Object result) {
        int status = (Integer) result;
        switch (status) {

            case -1:
                // 多次扫描WIFI失败
                showNoWifiDialog();
                break;

            case -2:
                // 获取定位权限失败
                mNoLocationPermission = true;
                connectDeviceAP();
                break;

            case -3:
                // GPS定位失败
                mGPSDisabled = true;
                // Shows the location dialog on API 29 and below; on newer versions it goes
                // straight to the device-AP fallback.
                if (29/*android10*/ >= Build.VERSION.SDK_INT) {
                    //高于android10版本不需要打开定位服务
                    showNoLocationDialog();
                } else {
                    connectDeviceAP();
                }
                break;

            default:
                break;
        }
    }

    /**
     * Joins the device's own access point; success arrives as CONNECT_DEVICE_AP in onTaskChanged
     * and leads to the LAN search or the device list request.
     */
    private void connectDeviceAP() {
        if (mConnectAPTask == null) {
            mConnectAPTask = new TaskConnectWifi(this,
                    DeviceSetupTag.CONNECT_DEVICE_AP, 18000);
            mConnectAPTask.setCallback(this);
        }
        mConnectAPTask.exec(0, mSetupInfo, true);
    }

    private void scanDeviceInfo() {
        if (mScanLanTask == null) {
            mScanLanTask = new TaskScanLanDevice(this,
                    DeviceSetupTag.SEARCH_DEVICE_1, 10000);
            mScanLanTask.setCallback(this);
        }
        // Reuses one task instance; passes the setup info plus three flags whose meaning the task
        // defines.
        mScanLanTask.exec(0, mSetupInfo, true, false, false);
    }

    private void getWifiFromDevice() {
        if (mGetWifiFromDevTask == null) {
            // Results arrive as GET_NEAR_AP_BY_BT; any timeout of this task shows the failure
            // dialog.
            mGetWifiFromDevTask = new TaskGetWifiFromDeviceViaMulticast(this, DeviceSetupTag.GET_NEAR_AP_BY_BT, 15000);
            mGetWifiFromDevTask.setCallback(this);
        }
        mGetWifiFromDevTask.exec(0, mSetupInfo.getDeviceId(), true);
    }

    protected final void showNoWifiDialog() {
        // One listener serves both buttons. If WiFi is on by the time of the click, either button
        // reruns the scan; otherwise confirm opens WiFi settings and cancel closes this screen.
        View.OnClickListener listener = new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (mWifiManager.isWifiEnabled()) {
                    execTask();
                } else {
                    if (v.getId() == AlertDialog.POSITIVE_ID) {
                        Intent intent = new Intent(
                                Settings.ACTION_WIFI_SETTINGS);
                        startActivity(intent);
                    } else {
                        finish();
                    }
                }
            }
        };

        // Each dialog is built once and kept, so later calls only show it again, and doTask can
        // test isShowing to resume the flow.
        if (mWifiDialog == null) {
            mWifiDialog = new AlertDialog(this);
            mWifiDialog.show();
            mWifiDialog.setCancelable(false);
            mWifiDialog.setTitle(SrcStringManager.SRC_access_WIFI);
            mWifiDialog.setContent(SrcStringManager.SRC_access_WIFI_allow);
            mWifiDialog.setNegativeButton(SrcStringManager.SRC_cancel,
                    getResources().getColor(R.color.common_utils_black_20_transparent), listener);
            mWifiDialog.setPositiveButton(SrcStringManager.SRC_confirm,
                    getResources().getColor(R.color.src_c1), listener);
        }

        if (!mWifiDialog.isShowing()) {
            mWifiDialog.show();
        }
    }

    /**
     * Non-cancelable prompt whose confirm opens the app's permission page; doTask dismisses it and
     * rescans once the permission is granted.
     */
    protected final void showNoLocationPermissionDialog() {
        if (mLocationPermissionDialog == null) {
            // 定位权限的提示框
            mLocationPermissionDialog = new AlertDialog(this);
            mLocationPermissionDialog.show();
            mLocationPermissionDialog.setCancelable(false);
            mLocationPermissionDialog
                    .setTitle(SrcStringManager.SRC_access_GPS_need);
            mLocationPermissionDialog
                    .setContent(SrcStringManager.SRC_access_GPS_allowed);
            mLocationPermissionDialog.setNegativeButton(SrcStringManager.SRC_cancel,
                    getResources().getColor(R.color.common_utils_black_20_transparent),
                    new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            // 暂无GPS权限，不处理
                        }
                    });
            mLocationPermissionDialog.setPositiveButton(SrcStringManager.SRC_confirm,
                    getResources().getColor(R.color.src_c1),
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // 跳转到APP管理界面
                            PermissionUtil.gotoPermissionPage(ConnectWifiActivityV2.this);
                        }
                    });
        }

        if (!mLocationPermissionDialog.isShowing()) {
            mLocationPermissionDialog.show();
        }
    }

    /**
     * Non-cancelable prompt whose confirm opens system location settings; doTask dismisses it once
     * GPS reports enabled.
     */
    private void showNoLocationDialog() {
        if (mLocationDialog == null) {
            // 定位服务的提示框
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
                            // 不处理
                        }
                    });
            mLocationDialog.setPositiveButton(SrcStringManager.SRC_confirm,
                    getResources().getColor(R.color.src_c1),
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(
                                    Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                            startActivity(intent);
                        }
                    });
        }

        if (!mLocationDialog.isShowing()) {
            mLocationDialog.show();
        }
    }

    /**
     * Shown when getting a list from the phone or the device fails; confirm retries by joining the
     * device's access point again.
     */
    private void showGetWifiFailedDialog() {
        // 获取wifi列表失败
        if (mWifiFailedDialog == null) {
            mWifiFailedDialog = new AlertDialog(this);
            mWifiFailedDialog.show();
            mWifiFailedDialog.setCancelable(false);
            mWifiFailedDialog
                    .setTitle(getSourceString(SrcStringManager.SRC_addevice_get_wifi_list_fail));
            mWifiFailedDialog.setNegativeButton(SrcStringManager.SRC_cancel,
                    getResources().getColor(R.color.common_utils_black_20_transparent),
                    new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            // 不处理
                        }
                    });
            mWifiFailedDialog.setPositiveButton(SrcStringManager.SRC_confirm,
                    getResources().getColor(R.color.src_c1),
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            connectDeviceAP();
                        }
                    });
        }

        if (!mWifiFailedDialog.isShowing()) {
            mWifiFailedDialog.show();
        }
    }

    /**
     * Binds the scan service, starts a scan once bound, and reads its results 3500 later on the
     * handler, then unbinds. A missing list becomes empty so updateWifiList still ends the
     * spinner.
     */
    private void getWifiList() {
        if (mWifiConnection != null) return;

        mWifiConnection = new ServiceConnection() {
            @Override
            public void onServiceConnected(ComponentName name, IBinder service) {
                if (service instanceof WifiScanService.ServiceBinder) {
                    WifiScanService wifiScanService = ((WifiScanService.ServiceBinder) service).getService();
                    wifiScanService.startScan();

                    if (mHandler != null) {
                        mHandler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                List<ScanResult> userList = wifiScanService.getWifiScanInfo().getUserList();
                                if (userList == null) userList = new ArrayList<>();
                                updateWifiList(userList);

                                // Unbinds and clears the field together, so onDestroy does not
                                // unbind a second time and a later getWifiList call may bind
                                // again.
                                unbindService(mWifiConnection);
                                mWifiConnection = null;
                            }
                        }, 3500/*3.5s*/);
                    }
                }
            }

            @Override
            public void onServiceDisconnected(ComponentName name) {

            }
        };

        bindService(new Intent(this, WifiScanService.class), mWifiConnection, Context.BIND_AUTO_CREATE);
    }

    /**
     * Sends this device's id as the content, with id mode on, to the add-device confirmation
     * screen.
     */
    private void gotoLocalAddPage() {
        Intent intent = new Intent(this, ConfirmScanDeviceV3Activity.class);
        intent.putExtra("INTENT_SETUP_INFO", mSetupInfo);
        intent.putExtra("bundle_id_mode", true);
        intent.putExtra("key_content_data", mSetupInfo.getEseeId());
        startActivity(intent);
    }

    /**
     * Builds the password-length tip; its setting button empties the password box and dismisses
     * the dialog, while its cancel button does nothing.
     */
    private void ShowTipDialog() {
        //调用自定义显示密码确认框
        showTipDialog = ShowWiFiTipUtil.getShowTipComminDialog(this)
                .setOnShowTipCommonDialogClickListener(new ShowTipCommonDialog.OnShowTipCommonDialogClickListener() {
            @Override
            public void onSetting(View socialSharingView) {
                //清除密码
                mBinding.passwordEdt.setText("");
                showTipDialog.dismiss();
            }

            @Override
            public void onCancle(View socialSharingView) {

            }
        });
    }

    /**
     * Keeps the connect button in step with the SSID box: full opacity and enabled when the
     * trimmed SSID has text, half opacity and disabled when it is blank.
     */
    private class MyEditTextWatcher implements TextWatcher {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            String ssid = mBinding.ssidEdt.getText().toString().trim();
            // Read but not used; only the SSID decides the button state.
            String password = mBinding.passwordEdt.getText().toString();
            if (!TextUtils.isEmpty(ssid) && ssid.length() > 0) {
                mIsEnable = true;
                mBinding.connectDeviceBtn
                        .setAlpha(1f);
            } else {
                mIsEnable = false;
                mBinding.connectDeviceBtn
                        .setAlpha(0.5f);
            }

        }
    }
}
