/*
 * Collects the router Wi-Fi name and password a device should join, then passes them on to
 * ConnectWiredDeviceV2Activity inside the DeviceSetupInfo taken from the launching intent. init
 * reads the ODM password setting, picks and creates a Wi-Fi listing task, registers a Wi-Fi event
 * receiver and builds the views. onResume starts the listing task and onPause stops it. Task
 * results come back through onTaskChanged, onTaskTimeout and onTaskError and are routed by tag
 * into updateDevWifiList or updateWifiList, which fill SsidListAdapter. Tapping a list item or
 * typing fills the SSID field, and a text watcher restores the saved password when the SSID
 * matches the saved one.
 */
package com.dalvafen.device.activity;

import android.animation.Animator;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.NetworkInfo;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.dalvafen.bussiness.utils.DeviceTool;
import com.dalvafen.device.R;
import com.dalvafen.device.activity.base.DeviceTaskActivity;
import com.dalvafen.device.activity.connect.ConnectWiredDeviceV2Activity;
import com.dalvafen.device.adapter.SsidListAdapter;
import com.dalvafen.device.databinding.DeviceActivityConnectWifiV4Binding;
import com.dalvafen.device.dev.DeviceSetupTag;
import com.dalvafen.device.dev.DeviceSetupType;
import com.dalvafen.device.dev.PasswordSetupType;
import com.dalvafen.device.pojo.APHotShotInfo;
import com.dalvafen.device.pojo.DeviceSetupInfo;
import com.dalvafen.device.receiver.wifi.WifiConnectReceive;
import com.dalvafen.device.receiver.wifi.WifiEventReceiver;
import com.dalvafen.device.task.base.BaseTask;
import com.dalvafen.device.task.wifi.TaskGetWifiFromDeviceViaMulticast;
import com.dalvafen.device.task.wifi.TaskScanAP;
import com.dalvafen.modulelist.manager.AddDeviceLogManage;
import com.bravora.commonutils.databinding.CommonIncludeTitleActivityBinding;
import com.bravora.commonutils.decoration.CommonItemDecoration;
import com.bravora.commonutils.dialog.ShowTipCommonDialog;
import com.bravora.commonutils.odm.JAAddDeviceKinds;
import com.bravora.commonutils.utils.AnimatorUtil;
import com.bravora.commonutils.utils.LocaleUtil;
import com.bravora.commonutils.utils.PreferenceUtils;
import com.bravora.commonutils.utils.ShowWiFiTipUtil;
import com.bravora.modulesrc.SrcStringManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Implements SsidListAdapter.ItemClickListener so that taps in the Wi-Fi list arrive in
 * clickedItem. Task callbacks arrive through the DeviceTaskActivity overrides further down.
 */
public class ConnectWifiActivityV4 extends DeviceTaskActivity<DeviceActivityConnectWifiV4Binding> implements SsidListAdapter.ItemClickListener {

    private static final String TAG = "ConnectWifiActivityV4";
    /**
     * Request code for the startActivityForResult call in startSetupDevice.
     */
    private static final int REQUEST_DEVICE_SETUP = 128;
    /**
     * Extra key used both to read the setup info in initData and to pass it on in
     * startSetupDevice.
     */
    public static final String INTENT_SETUP_INFO = "INTENT_SETUP_INFO";
    /**
     * Timeout in milliseconds (10 seconds), given to whichever listing task is created and used
     * again when the device task is executed.
     */
    private static final int SCAN_WIFI_TASK_TIMEOUT = 10000;
    /**
     * Set in onResume and onPause to measure how long the page stays visible.
     */
    private long mStartTime;
    private long mEndTime;

    /**
     * Root height from the first layout pass with a positive height. The layout listener in
     * initView later pins the root to this height.
     */
    private int mRootHeight;
    private ShowTipCommonDialog showTipDialog;

    private SsidListAdapter mAdapter;
    private Handler mHandler;
    private Animator mSpinAnimator;

    private BaseTask mGetWifiFromDevTask;
    private BaseTask mApTask;

    private WiFiStateReceiver mWiFiStateReceiver;
    private WifiEventReceiver mWifiEventReceiver;

    /**
     * Access points reported by the device. It is filled by updateDevWifiList and is non-empty
     * once a device listing has succeeded.
     */
    private List<APHotShotInfo> mDevWifiList;
    /**
     * Phone scan results keyed by SSID, so duplicate SSIDs collapse to the last one seen. The map
     * persists across scans, so networks from earlier scans stay listed.
     */
    private Map<String, ScanResult> mUserWifiMap;
    private List<ScanResult> mWifiList;
    /**
     * Scan result whose capabilities and BSSID are copied into the setup info when its SSID
     * matches the typed one.
     */
    private ScanResult mScanResult;

    private boolean mUsePhoneApi = false;//是否是手机扫描的 否则就是设备端的

    /**
     * Last SSID and password saved under the preference keys "SSID" and "PSD". The text watcher
     * uses them to restore the password.
     */
    private String lastPSD;
    private String lastSSID;

    /**
     * Becomes true once the user taps manual input. After that, list updates no longer switch the
     * hint back to "select".
     */
    private boolean mClickedInput;
    /**
     * 是否支持由设备获得AP
     */
    private boolean mSupportScanWifi;

    private boolean mConnectedOtherWifi;

    @Override
    protected void init() {
        super.init();
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        initPasswordConfigWay();
        initTimerHandler();
        // initData must run before initView, because initView reads mSetupInfo and
        // mSupportScanWifi, which initData sets.
        initData();
        initView();

    }

    private void initView() {
        mCommonIncludeBinding = CommonIncludeTitleActivityBinding.bind(mBinding.getRoot());
        // Rotates the refresh icon from 0 to 359 degrees over 1200 ms. It starts at once only when
        // a listing task exists, and updateDevWifiList, updateWifiList or a task error ends it.
        mSpinAnimator = AnimatorUtil.getRotateTransactionAni(0f, 359f, 1200, mBinding.refreshIv);
        if (mSupportScanWifi) {
            mBinding.inputSsidTv.setText(SrcStringManager.SRC_addevice_input);
            mBinding.ssidEdt.setHint(SrcStringManager.SRC_adddevice_search_wifi);
            mSpinAnimator.start();
        } else {
            mBinding.inputSsidTv.setVisibility(View.INVISIBLE);
            mBinding.ssidEdt.setHint(SrcStringManager.SRC_addevice_input_router_WiFi);
        }
        mBinding.tipTv.setText(SrcStringManager.SRC_devicesetting_select_device_WiFi);
        mBinding.refreshIv.setImageResource(R.mipmap.wifi_refresh_icon);
        mBinding.eyeIv.setImageResource(R.mipmap.close_eyes_icon);
        mCommonIncludeBinding.commonTitleTv.setText(SrcStringManager.SRC_adddevice_configure_network);
        mBinding.passwordEdt.setHint(SrcStringManager.SRC_addDevice_WIFI_password_input);
        mBinding.connectDeviceBtn.setText(SrcStringManager.SRC_confirm);
        // Shows the device hotspot name as a localized prefix plus "IPC" plus the device id. For
        // example, device id "123" gives "...IPC123".
        if (mSetupInfo != null && !TextUtils.isEmpty(mSetupInfo.getDeviceId())) {
            mBinding.wifiTv.setVisibility(View.VISIBLE);
            mBinding.wifiTv.setText(String.format(getSourceString(SrcStringManager.SRC_adddevice_phone_connect_device_wifi) + "IPC%1$s", mSetupInfo.getDeviceId()));
        }
        mBinding.passwordEdt.setTransformationMethod(PasswordTransformationMethod.getInstance());
        mBinding.eyeIv.setOnClickListener(v -> onEyeClicked());
        mBinding.inputSsidTv.setOnClickListener(v -> onClickInput());
        mBinding.refreshIv.setOnClickListener(v -> onClickRefresh());
        mBinding.connectDeviceBtn.setOnClickListener(v -> onClickConnectDevice());
        MyEditTextWatcher myEditTextWatcher = new MyEditTextWatcher();
        // afterTextChanged ignores its argument and reads ssidEdt directly, so calling it with
        // null before attaching sets the initial button alpha to 0.5 and clears the password for
        // the empty field.
        myEditTextWatcher.afterTextChanged(null);
        mBinding.ssidEdt.addTextChangedListener(myEditTextWatcher);
        lastSSID = PreferenceUtils.getString(this, "SSID");
        lastPSD = PreferenceUtils.getString(this, "PSD");
        if (lastSSID != null) {
            // setText fires the watcher, which restores lastPSD when the text equals lastSSID. The
            // next line then sets the password again explicitly.
            mBinding.ssidEdt.setText(lastSSID);
            if (!TextUtils.isEmpty(lastPSD)) {
                mBinding.passwordEdt.setText(lastPSD);
            }
        }

        // Forces full opacity whenever a saved SSID string exists, even an empty one, overriding
        // the 0.5 the watcher sets for an empty field.
        if (lastSSID != null) {
            mBinding.connectDeviceBtn.setAlpha(1f);
        }
        mAdapter = new SsidListAdapter(this);
        mAdapter.setItemClickListener(this);
        mBinding.ssidListRv.setLayoutManager(new LinearLayoutManager(this));
        mBinding.ssidListRv.setHasFixedSize(true);
        mBinding.ssidListRv.addItemDecoration(new CommonItemDecoration(this, getResources().getColor(com.bravora.modulesrc.R.color.src_line_c9), getResources().getDimensionPixelSize(R.dimen.common_utils_default_divider_height), getResources().getDimensionPixelSize(R.dimen.common_utils_default_padding), 0));

        mBinding.ssidListRv.setAdapter(mAdapter);
        mBinding.rootLl.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // The first pass with a positive height only records it.
                if (mBinding.rootLl.getHeight() > 0 && mRootHeight == 0) {
                    mRootHeight = mBinding.rootLl.getHeight();
                } else {
                    // When a later pass measures the root shorter than recorded, the height is
                    // pinned back to the recorded value and the listener removes itself, so the
                    // pinning happens at most once.
                    if (mRootHeight > 0 && mBinding.rootLl.getHeight() < mRootHeight) {
                        ViewGroup.LayoutParams params = mBinding.rootLl.getLayoutParams();
                        if (params != null) {
                            params.height = mRootHeight;
                            mBinding.rootLl.setLayoutParams(params);
                            mBinding.rootLl.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                        }
                    }
                }
            }
        });
        // 手机未连接设备热点时，隐藏设备wifi名称
        boolean connectOnIPC = DeviceTool.isConnectOnIPC(this);
        // Returning here also skips the keyboard Done handler below, so Done starts setup only
        // when the phone is not on the device hotspot.
        if (connectOnIPC) {
            return;
        }
        mBinding.wifiTv.setVisibility(View.GONE);
        // The Done action triggers the same path as the confirm button, and returning true
        // consumes the event.
        mBinding.passwordEdt.setOnEditorActionListener((v, actionId, event) -> {
            if (EditorInfo.IME_ACTION_DONE == actionId) {
                onClickConnectDevice();
                return true;
            }
            return false;
        });
    }


    private void initData() {
        // When the extra is missing, no listing task is created and mSupportScanWifi stays false.
        // The Wi-Fi receiver is still registered.
        mSetupInfo = (DeviceSetupInfo) getIntent().getSerializableExtra(INTENT_SETUP_INFO);

        if (mSetupInfo != null) {
            if (mUsePhoneApi) {
                mSupportScanWifi = true;
                mApTask = new TaskScanAP(this, DeviceSetupTag.SCAN_AP_DEVICE, SCAN_WIFI_TASK_TIMEOUT);
                mApTask.setCallback(this);
            } else {
                try {
                    // The version string is parsed as a float. "0.5" passes, "0.10" parses to 0.1
                    // and fails, and a non-numeric value throws NumberFormatException, which is
                    // caught and leaves the device task uncreated.
                    if (!TextUtils.isEmpty(mSetupInfo.getCorseeVersion()) && Float.valueOf(mSetupInfo.getCorseeVersion()) >= 0.4f) {
                        mSupportScanWifi = true;
                        mGetWifiFromDevTask = new TaskGetWifiFromDeviceViaMulticast(this, DeviceSetupTag.GET_NEAR_AP_BY_BT, SCAN_WIFI_TASK_TIMEOUT);
                        mGetWifiFromDevTask.setCallback(this);
                    }
                } catch (NumberFormatException e) {

                }
            }
        }

        // The receiver is registered once here and unregistered in onDestroy. WiFiStateReceiver is
        // the listener that receives the network and supplicant state events.
        if (mWiFiStateReceiver  == null) {
            mWiFiStateReceiver = new WiFiStateReceiver(this);
            mWiFiStateReceiver.init();

            mWifiEventReceiver = new WifiEventReceiver();
            mWifiEventReceiver.setListener(mWiFiStateReceiver);

            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction(WifiManager.NETWORK_STATE_CHANGED_ACTION);
            intentFilter.addAction(WifiManager.SUPPLICANT_STATE_CHANGED_ACTION);
            registerReceiver(mWifiEventReceiver, intentFilter);
        }

        mHandler = new Handler();
        // Plays a spoken prompt only for Chinese or English locales. Other languages get no sound.
        final String language = LocaleUtil.getInstance().getLocale().getLanguage();
        if (language.contains("zh")) {
            playSound(R.raw.select_wifi_and_input_password);
        } else if (language.contains("en")) {
            playSound(R.raw.en_select_wifi_and_input_password);
        }
    }

    private void startGetWifiTask() {
        // A phone scan starts only when none is running. A device query that is still running is
        // stopped and executed again with the device id and timeout.
        if (mUsePhoneApi) {
            if (mApTask != null && !mApTask.isRunning()) {
                mApTask.exec(0, false, false);
            }
        } else {
            if (mGetWifiFromDevTask != null && mSetupInfo != null) {
                if (mGetWifiFromDevTask.isRunning()) {
                    mGetWifiFromDevTask.requestStop();
                }
                mGetWifiFromDevTask.exec(0, mSetupInfo.getDeviceId(), false, SCAN_WIFI_TASK_TIMEOUT);
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        mStartTime = System.currentTimeMillis();
        if (mUsePhoneApi) {
            startGetWifiTask();
        } else {
            // In device mode the list is fetched again only while it is empty, so returning to the
            // page keeps an earlier result. A phone scan runs on every resume.
            if (mDevWifiList == null || mDevWifiList.isEmpty()) {
                startGetWifiTask();
            }
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        mEndTime = System.currentTimeMillis();
        // Whole seconds visible, truncated. For example, 2500 ms is logged as 2 under page key
        // "3080".
        long time = (mEndTime - mStartTime) / 1000;
        AddDeviceLogManage.getInstance().setPageTime("3080", time);

        // Running tasks are stopped while the page is hidden, and onResume starts them again.
        if (mGetWifiFromDevTask != null && mGetWifiFromDevTask.isRunning()) {
            mGetWifiFromDevTask.requestStop();
        }
        if (mApTask != null && mApTask.isRunning()) {
            mApTask.requestStop();
        }
    }


    @Override
    protected DeviceActivityConnectWifiV4Binding bindView() {
        return DeviceActivityConnectWifiV4Binding.inflate(getLayoutInflater());
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Tasks are released and nulled so that later callbacks and startGetWifiTask find nothing
        // to run.
        if (mGetWifiFromDevTask != null) {
            mGetWifiFromDevTask.release();
            mGetWifiFromDevTask = null;
        }

        if (mApTask != null) {
            mApTask.release();
            mApTask = null;
        }

        if (mWifiEventReceiver != null) {
            unregisterReceiver(mWifiEventReceiver);
            mWifiEventReceiver = null;
            mWiFiStateReceiver = null;
        }

        mSetupInfo = null;

        if (mSpinAnimator != null) {
            mSpinAnimator.cancel();
            mSpinAnimator = null;
        }
        if (mHandler != null) {
            // Drops pending debounce and spinner-stop runnables so they cannot touch views after
            // destruction.
            mHandler.removeCallbacksAndMessages(null);
            mHandler = null;
        }

        if (mDevWifiList != null) {
            mDevWifiList.clear();
            mDevWifiList = null;
        }
        if (mUserWifiMap != null) {
            mUserWifiMap.clear();
            mUserWifiMap = null;
        }

        if (mWifiList != null) {
            mWifiList.clear();
            mWifiList = null;
        }
        mScanResult = null;
    }

    /**
     * 根据ODM配置设置密码设置方式
     */
    private void initPasswordConfigWay() {
        JAAddDeviceKinds JAAddDeviceKinds = mODMManager.getJaAddDeviceKinds();
        if (JAAddDeviceKinds != null) {
            int passwordConfigway = JAAddDeviceKinds.getPasswordConfigWay();
            // Only an index inside the PasswordSetupType range is mapped by ordinal, and any other
            // value leaves the setting unchanged. The target field is static on DeviceSetupInfo,
            // so it applies to every setup info.
            if (passwordConfigway >= 0 && passwordConfigway < PasswordSetupType.values().length) {
                DeviceSetupInfo.passwordSetupType = PasswordSetupType.values()[passwordConfigway];
            }
        }
    }

    /**
     * Toggles between plain and masked password and swaps the eye icon to match. The cursor is
     * then moved to the end of the text.
     */
    public void onEyeClicked() {
        if (mBinding.passwordEdt.getTransformationMethod() == HideReturnsTransformationMethod.getInstance()) {
            mBinding.passwordEdt.setTransformationMethod(PasswordTransformationMethod.getInstance());
            mBinding.eyeIv.setImageResource(R.mipmap.close_eyes_icon);
        } else {
            mBinding.passwordEdt.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            mBinding.eyeIv.setImageResource(R.mipmap.show_icon);
        }
        mBinding.passwordEdt.setSelection(mBinding.passwordEdt.getText().length());
    }

    /**
     * Switches the SSID field to manual entry: it hides the input link, sets the "input" hint,
     * focuses the field and shows the keyboard. mClickedInput keeps later list updates from
     * restoring the "select" hint.
     */
    void onClickInput() {
        mBinding.inputSsidTv.setVisibility(View.INVISIBLE);
        mBinding.ssidEdt.setSelection(mBinding.ssidEdt.getText().length());
        mBinding.ssidEdt.setHint(SrcStringManager.SRC_addevice_input_router_WiFi);
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            mBinding.ssidEdt.requestFocus();
            imm.showSoftInput(mBinding.ssidEdt, 0);
        }
        mClickedInput = true;
    }

    void onClickRefresh() {
        if (mSpinAnimator != null) {
            mSpinAnimator.start();
        }
        // Without a listing task, refresh only spins the icon for 5 seconds as visual feedback.
        if (mSupportScanWifi) {
            startGetWifiTask();
        } else {
            if (mHandler != null) {
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (mSpinAnimator != null) {
                            mSpinAnimator.end();
                        }
                    }
                }, 5000);
            }
        }
    }

    void onClickConnectDevice() {
        // An SSID that is blank or only whitespace is ignored without any message.
        if (TextUtils.isEmpty(mBinding.ssidEdt.getText().toString().trim())) {
            return;
        }
        startSetupDevice();
    }


    /**
     * A null list means timeout or error: the "input" hint is set and the existing list is left as
     * it is. The first non-null list is kept by reference, and later ones are copied into it. The
     * spinner ends in every case.
     */
    protected final void updateDevWifiList(List<APHotShotInfo> list) {
        if (list != null) {
            if (mDevWifiList == null) {
                mDevWifiList = list;
            } else {
                mDevWifiList.clear();
                mDevWifiList.addAll(list);
            }

            if (mAdapter != null) {
                mAdapter.setAPList(mDevWifiList);
                mAdapter.notifyDataSetChanged();
            }

            if (!mClickedInput) {
                mBinding.inputSsidTv.setVisibility(View.VISIBLE);
                mBinding.ssidEdt.setHint(SrcStringManager.SRC_addevice_select_router_WiFi);
            }
        } else {
            mBinding.inputSsidTv.setVisibility(View.INVISIBLE);
            mBinding.ssidEdt.setHint(SrcStringManager.SRC_addevice_input_router_WiFi);
        }

        if (mSpinAnimator != null) {
            mSpinAnimator.end();
        }
    }

    /**
     * Each scan adds entries to mUserWifiMap rather than replacing it, and the adapter gets a
     * fresh copy of the map values.
     */
    private void updateWifiList(List<ScanResult> list) {
        if (list != null) {
            if (mUserWifiMap == null) {
                mUserWifiMap = new HashMap<>();
            }
            for (ScanResult scanResult : list) {
                if (TextUtils.isEmpty(scanResult.SSID)) {
                    continue;
                }
                // The saved SSID is matched before filtering, so mScanResult can be a 5 GHz or
                // device hotspot entry even though that entry is not listed.
                if (lastSSID != null && scanResult.SSID.equals(lastSSID)) {
                    mScanResult = scanResult;
                }
                //跳过E摄设备热点，只保留2.4G
                if (DeviceTool.isEseeDevice(scanResult.SSID) || scanResult.frequency >= 5000) {
                    continue;
                }
                mUserWifiMap.put(scanResult.SSID, scanResult);
            }

            if (mAdapter != null) {
                if (mWifiList == null) {
                    mWifiList = new ArrayList<>();
                } else {
                    mWifiList.clear();
                }
                mWifiList.addAll(mUserWifiMap.values());
                mAdapter.setWifiList(mWifiList);
                mAdapter.notifyDataSetChanged();
            }

            if (!mClickedInput) {
                mBinding.inputSsidTv.setVisibility(View.VISIBLE);
                mBinding.ssidEdt.setHint(SrcStringManager.SRC_addevice_select_router_WiFi);
            }
        } else if (mWifiList == null || mWifiList.isEmpty()) {
            mBinding.inputSsidTv.setVisibility(View.INVISIBLE);
            mBinding.ssidEdt.setHint(SrcStringManager.SRC_addevice_input_router_WiFi);
        }

        if (mSpinAnimator != null) {
            mSpinAnimator.end();
        }
    }

    @Override
    public void onTaskChanged(DeviceSetupTag taskTag, Object data, boolean finish) {
        super.onTaskChanged(taskTag, data, finish);
        // The tag picks the handler and the payload is cast without a check: device results are
        // APHotShotInfo lists and phone results are ScanResult lists.
        switch (taskTag) {
            case GET_NEAR_AP_BY_BT:
                updateDevWifiList((List<APHotShotInfo>) data);
                break;
            case SCAN_AP_DEVICE:
                updateWifiList((List<ScanResult>) data);
                break;
            default:
                break;
        }
    }

    /**
     * 发生超时情况
     *
     * @param taskTag  任务标识
     * @param taskData 任务内部持有的数据
     * @param cost     任务执行耗时
     */
    @Override
    public boolean onTaskTimeout(DeviceSetupTag taskTag, Object taskData, long cost) {
        switch (taskTag) {
            case GET_NEAR_AP_BY_BT:
                updateDevWifiList(null);
                break;
            case SCAN_AP_DEVICE:
                updateWifiList(null);
                break;
            default:
                break;
        }
        // The lists are cleared down to the "input" state first, and then the base class decides
        // the return value.
        return super.onTaskTimeout(taskTag, taskData, cost);
    }

    /**
     * 异常情况处理
     *
     * @param taskTag 任务标识
     * @param object  异常信息
     */
    @Override
    public void onTaskError(DeviceSetupTag taskTag, Object object) {
        super.onTaskError(taskTag, object);
        // A device error clears down the same way as a timeout. A phone scan error keeps the
        // current list and only stops the spinner.
        switch (taskTag) {
            case GET_NEAR_AP_BY_BT:
                updateDevWifiList(null);
                break;
            case SCAN_AP_DEVICE:
                handleScanError(object);
                if (mSpinAnimator != null) {
                    mSpinAnimator.end();
                }
                break;
            default:
                break;
        }

    }

    private void handleScanError(Object object) {
        int code = (Integer) object;
    }

    private void startSetupDevice() {
        String ssid = mBinding.ssidEdt.getText().toString().trim();
        String pwd = mBinding.passwordEdt.getText().toString();
        // Passwords shorter than 8 or longer than 128 characters open the tip dialog instead of
        // starting setup.
        if (pwd.length() < 8 || pwd.length() > 128) {
            ShowTipDialog();
            return;
        }

        // Capabilities and BSSID are cleared first so values from an earlier attempt do not carry
        // over to a different SSID.
        mSetupInfo.getUserWifi().setCapabilities(null);
        mSetupInfo.getUserWifi().setBSSID(null);
        // Security details are copied only when the typed SSID equals the remembered scan result's
        // SSID. The BSSID is left out for one specific Build.BRAND and Build.DEVICE pair.
        if (mScanResult != null && ssid.equals(mScanResult.SSID)) {
            mSetupInfo.getUserWifi().setCapabilities(mScanResult.capabilities);
            if (!Build.BRAND.equals("360") || !Build.DEVICE.equals("QK1505_A01")) {
                mSetupInfo.getUserWifi().setBSSID(mScanResult.BSSID);
            }
        }

        mSetupInfo.getUserWifi().setSSID(ssid);
        mSetupInfo.getUserWifi().setPassword(pwd);
        // When no scan match supplied capabilities, a generic "[ESS]" string is built, with WPA
        // and WPA2 PSK markers added for a non-empty password.
        if (TextUtils.isEmpty(mSetupInfo.getUserWifi().getCapabilities())) {
            String cap = "[ESS]";
            if (pwd.length() >= 1) {
                cap = cap + "[WPA-PSK-CCMP][WPA2-PSK-CCMP]";
            }
            mSetupInfo.getUserWifi().setCapabilities(cap);
        }
        // Marks the setup as wired and also passes the raw SSID and password under "SSID" and
        // "PSD", the same keys initView reads from preferences.
        mSetupInfo.setType(DeviceSetupType.WIRED);
        Intent intent = new Intent(this, ConnectWiredDeviceV2Activity.class);
        intent.putExtra(INTENT_SETUP_INFO, mSetupInfo);
        intent.putExtra("SSID", ssid);
        intent.putExtra("PSD", pwd);
        startActivityForResult(intent, REQUEST_DEVICE_SETUP);
    }


    @Override
    public void clickedItem(int position, Object wifi, boolean isCurrent) {
        // Device access points supply only their SSID. A ScanResult item also becomes mScanResult,
        // so its capabilities and BSSID can be used during setup.
        if (wifi instanceof APHotShotInfo) {
            handleResult(isCurrent, ((APHotShotInfo) wifi).getSsid());
        } else {
            mScanResult = (ScanResult) wifi;
            handleResult(isCurrent, mScanResult.SSID);
        }
    }

    /**
     * Setting the text fires the watcher, which restores or clears the password. The highlight is
     * set here only when the tapped item was not already current, and focus then moves to the
     * password with the keyboard shown.
     */
    private void handleResult(boolean isCurrent, String ssid) {
        if (ssid != null) {
            mBinding.ssidEdt.setText(ssid);
            mBinding.ssidEdt.setSelection(ssid.length());
            if (!isCurrent) {
                mAdapter.setCurrentSSID(ssid);
                mAdapter.notifyDataSetChanged();
            }

            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm != null) {
                mBinding.passwordEdt.requestFocus();
                imm.showSoftInput(mBinding.passwordEdt, 0);
            }
        }
    }

    /**
     * Hides the device hotspot label when the phone's Wi-Fi disconnects, after the base handling.
     */
    private class WiFiStateReceiver extends WifiConnectReceive {
        public WiFiStateReceiver(Context context) {
            super(context);
        }

        @Override
        public void onWifiDisconnected(Intent intent, NetworkInfo info) {
            super.onWifiDisconnected(intent, info);
            mBinding.wifiTv.setVisibility(View.GONE);
        }
    }

    private class MyEditTextWatcher implements TextWatcher {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(final Editable s) {
            // Reads the field directly rather than the Editable argument, which lets initView call
            // this method with null.
            final String SSID = mBinding.ssidEdt.getText().toString().trim();

            // The saved password comes back only when both saved values are non-empty and the
            // trimmed SSID equals the saved one. Any other text clears the password field.
            if (!TextUtils.isEmpty(lastPSD) && !TextUtils.isEmpty(lastSSID) && SSID.equals(lastSSID)) {
                mBinding.passwordEdt.setText(lastPSD);
            } else {
                mBinding.passwordEdt.setText("");
            }
            if (mHandler != null) {
                // Clearing all pending messages debounces the highlight, so only the last edit
                // within 1000 ms updates the adapter's current SSID.
                mHandler.removeCallbacksAndMessages(null);
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (mAdapter != null) {
                            mAdapter.setCurrentSSID(SSID);
                            mAdapter.notifyDataSetChanged();
                        }
                    }
                }, 1000);
            }
            if (!TextUtils.isEmpty(SSID) && SSID.length() > 0) {
                mBinding.connectDeviceBtn.setAlpha(1f);
            } else {
                mBinding.connectDeviceBtn.setAlpha(0.5f);
            }
        }
    }

    /**
     * Builds the Wi-Fi tip dialog through ShowWiFiTipUtil. Its settings action clears the password
     * field and dismisses the dialog.
     */
    private void ShowTipDialog() {
        showTipDialog = ShowWiFiTipUtil.getShowTipComminDialog(ConnectWifiActivityV4.this)
                .setOnShowTipCommonDialogClickListener(new ShowTipCommonDialog.OnShowTipCommonDialogClickListener() {
                    @Override
                    public void onSetting(View view) {
                        mBinding.passwordEdt.setText("");
                        showTipDialog.dismiss();
                    }

                    @Override
                    public void onCancle(View view) {

                    }
                });
    }
}
