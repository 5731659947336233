/*
 * Lets the user pick or type the router Wi-Fi SSID and password during device setup, then passes
 * the filled setup info to the QR pairing screen. init reads the setup info from the intent, picks
 * a scan source and registers a Wi-Fi state receiver. With mUsePhoneApi set, the source is a
 * phone-side AP scan; otherwise it is a multicast query to the device. onResume starts the scan
 * and onPause stops it. Results, timeouts and errors arrive through the task callbacks, which
 * update hints, stop the spinner and remember matching scan entries. Confirm validates the
 * password, writes SSID, password, capabilities and BSSID into mSetupInfo, and starts the next
 * activity for a result.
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
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;

import com.dalvafen.bussiness.utils.DeviceTool;
import com.dalvafen.device.R;
import com.dalvafen.device.activity.base.DeviceTaskActivity;
import com.dalvafen.device.activity.connect.ConnectQrPairDeviceODMActivity;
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
import com.bravora.commonutils.databinding.CommonIncludeTitleActivityBinding;
import com.bravora.commonutils.dialog.ShowTipCommonDialog;
import com.bravora.commonutils.odm.JAAddDeviceKinds;
import com.bravora.commonutils.utils.AnimatorUtil;
import com.bravora.commonutils.utils.LocaleUtil;
import com.bravora.commonutils.utils.PreferenceUtils;
import com.bravora.commonutils.utils.ShowWiFiTipUtil;
import com.bravora.modulesrc.SrcStringManager;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ConnectWifiFengKangActivity
        extends DeviceTaskActivity<DeviceActivityConnectWifiV4Binding>
        implements SsidListAdapter.ItemClickListener {
    private static final String TAG = "ConnectWifiFengKang";
    public static final String INTENT_SETUP_INFO = "INTENT_SETUP_INFO";
    private static final int REQUEST_DEVICE_SETUP = 128;
    /**
     * Rotation animation on the refresh icon; started when a scan begins and ended by results,
     * timeout, error or the 5-second fallback in onClickRefresh.
     */
    private Animator mSpinAnimator;
    /**
     * True only when a scan task was created in initData; decides the initial hints and whether
     * refresh actually rescans.
     */
    private boolean mSupportScanWifi;
    /**
     * Chooses the scan source: phone-side AP scan (mApTask) when true, device multicast query
     * (mGetWifiFromDevTask) when false.
     */
    private boolean mUsePhoneApi = true;
    private BaseTask mGetWifiFromDevTask;

    /**
     * Timeout in milliseconds (10 s) given to either scan task.
     */
    private static final int SCAN_WIFI_TASK_TIMEOUT = 10000;
    private BaseTask mApTask;

    private WifiEventReceiver mWifiEventReceiver;
    private WiFiStateReceiver mWiFiStateReceiver;
    private boolean mConnectedOtherWifi;
    private ShowTipCommonDialog showTipDialog;
    private List<ScanResult> mWifiList;
    private Handler mHandler;
    /**
     * First non-zero height of the root layout, recorded so the layout can be pinned when a later
     * pass measures it shorter.
     */
    private int mRootHeight;
    /**
     * Scan entry used on confirm to copy capabilities and BSSID; set from a remembered-SSID match
     * or a tapped list item.
     */
    private ScanResult mScanResult;
    private boolean mIsEnable;

    /**
     * Set once the user chooses manual entry, so later scan results no longer switch the hint back
     * to select mode.
     */
    private boolean mClickedInput;

    /**
     * Order matters: initData must run before initView, because initView reads mSupportScanWifi
     * and mSetupInfo that initData sets.
     */
    @Override
    protected void init() {
        super.init();
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        initPasswordConfigWay();
        initTimerHandler();
        initData();
        initView();
    }

    private void initView() {
        // Binds the shared title views from the same inflated root as the main binding.
        mCommonIncludeBinding = CommonIncludeTitleActivityBinding.bind(mBinding.getRoot());
        // Full turn (0 to 359 degrees) every 1200 ms on the refresh icon.
        mSpinAnimator = AnimatorUtil.getRotateTransactionAni(0, 359, 1200,
                mBinding.refreshIv);
        // The spinner starts at once because onResume will launch the scan that later ends it.
        if (mSupportScanWifi) {
            mBinding.inputSsidTv.setText(SrcStringManager.SRC_addevice_input);
            mBinding.ssidEdt.setHint(SrcStringManager.SRC_adddevice_search_wifi);
            mSpinAnimator.start();
        } else {
            mBinding.inputSsidTv.setVisibility(View.INVISIBLE);
            mBinding.ssidEdt.setHint(SrcStringManager.SRC_addevice_input_router_WiFi);
        }
        mBinding.tipTv.setText(SrcStringManager.SRC_addevice_tip_5G);
        mBinding.refreshIv.setImageResource(R.mipmap.wifi_refresh_icon);
        mBinding.eyeIv.setImageResource(R.mipmap.close_eyes_icon);
        mCommonIncludeBinding.commonTitleTv.setText(SrcStringManager.SRC_adddevice_configure_network);
        mBinding.passwordEdt.setHint(SrcStringManager.SRC_addDevice_WIFI_password_input);
        mBinding.connectDeviceBtn.setText(SrcStringManager.SRC_confirm);
        mBinding.eyeIv.setOnClickListener(v -> onEyeClicked());
        mBinding.inputSsidTv.setOnClickListener(v -> onClickInput());
        mBinding.refreshIv.setOnClickListener(v -> onClickRefresh());
        mBinding.connectDeviceBtn.setOnClickListener(v -> onClickConnectDevice());
        if (mSetupInfo != null && !TextUtils.isEmpty(mSetupInfo.getDeviceId())) {
            mBinding.wifiTv.setVisibility(View.VISIBLE);
            // Appends "IPC" plus the device id to the localized text, e.g. id "A1B2" gives
            // "...IPCA1B2"; the label is hidden again below unless the phone is on the device's
            // network.
            mBinding.wifiTv.setText(String.format(getSourceString(SrcStringManager.SRC_adddevice_phone_connect_device_wifi) + "IPC%1$s", mSetupInfo.getDeviceId()));
        }
        mBinding.passwordEdt.setTransformationMethod(PasswordTransformationMethod.getInstance());
        // Remembered SSID and password from preferences; lastSSID is also matched against scan
        // results in updateWifiList.
        lastSSID = PreferenceUtils.getString(this, "SSID");
        lastPSD = PreferenceUtils.getString(this, "PSD");
        if (lastSSID != null) {
            mBinding.ssidEdt.setText(lastSSID);
            if (!TextUtils.isEmpty(lastPSD)) {
                mBinding.passwordEdt.setText(lastPSD);
            }
        }
        // The first layout with a non-zero height records it; a later, shorter layout pins the
        // height back to that value and removes the listener, so this pins only once.
        mBinding.rootLl.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                if (mBinding.rootLl.getHeight() > 0 && mRootHeight == 0) {
                    mRootHeight = mBinding.rootLl.getHeight();
                } else if (mRootHeight > 0 && mBinding.rootLl.getHeight() < mRootHeight) {
                    ViewGroup.LayoutParams layoutParams = mBinding.rootLl.getLayoutParams();
                    if (layoutParams != null) {
                        layoutParams.height = mRootHeight;
                        mBinding.rootLl.setLayoutParams(layoutParams);
                        mBinding.rootLl.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    }
                }
            }
        });
        // Keeps the device Wi-Fi label visible only while the phone is connected to the device's
        // network.
        if (DeviceTool.isConnectOnIPC(this)) {
            return;
        }
        mBinding.wifiTv.setVisibility(View.GONE);
    }

    private void initData() {
        // Without setup info no scan task is created, so scanning stays unsupported.
        mSetupInfo = (DeviceSetupInfo) getIntent().getSerializableExtra(INTENT_SETUP_INFO);
        if (mSetupInfo != null) {
            if (mUsePhoneApi) {
                mSupportScanWifi = true;
                mApTask = new TaskScanAP(this, DeviceSetupTag.SCAN_AP_DEVICE, SCAN_WIFI_TASK_TIMEOUT);
                mApTask.setCallback(this);
            } else {
                try {
                    // The device must report a numeric version of at least 0.4: "0.4" or "1.0"
                    // enables the multicast query, "0.3" does not, and a non-numeric value throws
                    // and is caught below.
                    if (!TextUtils.isEmpty(mSetupInfo.getCorseeVersion())
                            && Float.valueOf(mSetupInfo.getCorseeVersion()) >= 0.4f) {
                        mSupportScanWifi = true;
                        mGetWifiFromDevTask = new TaskGetWifiFromDeviceViaMulticast(this,
                                DeviceSetupTag.GET_NEAR_AP_BY_BT,
                                SCAN_WIFI_TASK_TIMEOUT);
                        mGetWifiFromDevTask.setCallback(this);
                    }
                } catch (NumberFormatException e) {
                    // unparsable version: scanning stays unsupported
                }
            }
        }
        // The receiver is registered once and unregistered in onDestroy; WifiEventReceiver
        // forwards events to WiFiStateReceiver.
        if (mWiFiStateReceiver == null) {
            mWiFiStateReceiver = new WiFiStateReceiver(this);
            mWiFiStateReceiver.init();
            mWifiEventReceiver = new WifiEventReceiver();
            mWifiEventReceiver.setListener(mWiFiStateReceiver);
            IntentFilter filter = new IntentFilter();
            filter.addAction(WifiManager.NETWORK_STATE_CHANGED_ACTION);//状态是否发生改变
            filter.addAction(WifiManager.SUPPLICANT_STATE_CHANGED_ACTION);//是否连接上目标wifi
            registerReceiver(mWifiEventReceiver, filter);
        }
        mHandler = new Handler();
        // Voice prompt chosen by the language code: one containing "zh" or "en" plays a clip; any
        // other language plays nothing.
        String language = LocaleUtil.getInstance().getLocale().getLanguage();
        if (language.contains("zh")) {
            playSound(R.raw.select_wifi_and_input_password);
        } else if (language.contains("en")) {
            playSound(R.raw.en_select_wifi_and_input_password);
        }
    }

    /**
     * The phone scan starts only when it is not already running. The device query is instead
     * stopped if running and restarted with the device id, so each call begins a fresh query.
     */
    private void startGetWifiTask() {
        if (mUsePhoneApi) {
            if (mApTask != null && !mApTask.isRunning()) {
                mApTask.exec(0, false, false);
            }
        } else if (mGetWifiFromDevTask != null && mSetupInfo != null) {
            if (mGetWifiFromDevTask.isRunning()) {
                mGetWifiFromDevTask.requestStop();
            }
            mGetWifiFromDevTask.exec(0, mSetupInfo.getDeviceId(), false, SCAN_WIFI_TASK_TIMEOUT);
        }
    }

    /**
     * Each return to the foreground starts a new scan; onPause stops it.
     */
    @Override
    protected void onResume() {
        super.onResume();
        startGetWifiTask();
    }

    /**
     * Stops any running scan so it does not keep running while the screen is in the background.
     */
    @Override
    protected void onPause() {
        super.onPause();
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

    /**
     * Releases both tasks and unregisters the receiver. It also drops pending handler callbacks,
     * so the delayed spinner stop cannot fire after destruction.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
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
            mHandler.removeCallbacksAndMessages(null);
            mHandler = null;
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
     * Maps the configured integer onto a PasswordSetupType ordinal; values outside 0 to length-1
     * leave the static passwordSetupType unchanged. Being static, the choice applies beyond this
     * screen.
     */
    private void initPasswordConfigWay() {
        JAAddDeviceKinds addDeviceKinds = mODMManager.getJaAddDeviceKinds();
        if (addDeviceKinds != null) {
            int passwordConfigWay = addDeviceKinds.getPasswordConfigWay();
            if (passwordConfigWay >= 0 && passwordConfigWay < PasswordSetupType.values().length) {
                DeviceSetupInfo.passwordSetupType = PasswordSetupType.values()[passwordConfigWay];
            }
        }
    }

    /**
     * Toggles visibility by checking which transformation is current, swaps the eye icon to match,
     * and keeps the cursor at the end of the text afterwards.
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
     * Switches to manual SSID entry: hides the select option, shows the keyboard on the SSID
     * field, and sets mClickedInput so scan results leave this mode alone.
     */
    void onClickInput() {
        mBinding.inputSsidTv.setVisibility(View.INVISIBLE);
        mBinding.ssidEdt.setSelection(mBinding.ssidEdt.getText().length());
        mBinding.ssidEdt.setHint(SrcStringManager.SRC_addevice_input_router_WiFi);
        InputMethodManager inputManger = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (inputManger != null) {
            mBinding.ssidEdt.requestFocus();
            inputManger.showSoftInput(mBinding.ssidEdt, 0);
        }
        mClickedInput = true;
    }

    /**
     * Without scan support, nothing is fetched; the spinner just runs for 5 seconds and then
     * stops.
     */
    void onClickRefresh() {
        if (mSpinAnimator != null) {
            mSpinAnimator.start();
        }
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
        startSetupDevice();
    }

    /**
     * Results from the device query: a non-null list offers selection unless the user chose manual
     * entry, and null (timeout or error) falls back to manual entry. The list contents are not
     * read here.
     */
    protected final void updateDevWifiList(List<APHotShotInfo> scanResults) {
        if (scanResults != null) {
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

    private Map<String, ScanResult> mUserWifiMap;
    private String lastSSID, lastPSD;

    /**
     * Makes the confirm button fully opaque and marks it enabled once the SSID field has non-blank
     * text.
     */
    private void updateWifiList(List<ScanResult> scanResults) {
        if (mBinding.connectDeviceBtn.getAlpha() != 1 && !mBinding.ssidEdt.getText().toString().trim().equals("")) {
            mBinding.connectDeviceBtn.setAlpha(1f);
            mIsEnable = true;
        }
        if (scanResults != null) {
            if (mUserWifiMap == null) {
                mUserWifiMap = new HashMap<>();
            }
            for (ScanResult userWifi : scanResults) {
                // Entries with an empty SSID are skipped entirely.
                if (TextUtils.isEmpty(userWifi.SSID)) {
                    continue;
                }
                // The remembered SSID is matched before the band filter, so a 5 GHz entry can
                // still become mScanResult.
                if (lastSSID != null && userWifi.SSID.equals(lastSSID)) {
                    mScanResult = userWifi;
                }
                // Only non-device SSIDs below 5000 MHz are kept, e.g. 2437 MHz is kept and 5180
                // MHz dropped; keyed by SSID, so a repeated SSID keeps its last entry.
                if (!DeviceTool.isEseeDevice(userWifi.SSID)) {
                    if (userWifi.frequency < 5000) {
                        mUserWifiMap.put(userWifi.SSID, userWifi);
                    }
                }
            }
            if (!mClickedInput) {
                mBinding.inputSsidTv.setVisibility(View.VISIBLE);
                mBinding.ssidEdt.setHint(SrcStringManager.SRC_addevice_select_router_WiFi);
            }
        } else if (mWifiList == null || mWifiList.isEmpty()) {
            //无可用的wifi
            mBinding.inputSsidTv.setVisibility(View.INVISIBLE);
            mBinding.ssidEdt.setHint(SrcStringManager.SRC_addevice_input_router_WiFi);
        }
        if (mSpinAnimator != null) {
            mSpinAnimator.end();
        }
    }

    /**
     * Hides the device Wi-Fi label whenever the phone's Wi-Fi disconnects, after the base class
     * handles the event.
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

    /**
     * Routes task results by tag; the params object is cast to the list type that tag produces.
     */
    @Override
    public void onTaskChanged(DeviceSetupTag tag, Object params, boolean finish) {
        super.onTaskChanged(tag, params, finish);
        switch (tag) {
            case GET_NEAR_AP_BY_BT:
                updateDevWifiList((List<APHotShotInfo>) params);
                break;
            case SCAN_AP_DEVICE:
                updateWifiList((List<ScanResult>) params);
                break;
            default:
                break;
        }
    }

    /**
     * On timeout each scan type gets null, so the screen falls back to manual entry; the base
     * class still decides the return value.
     */
    @Override
    public boolean onTaskTimeout(DeviceSetupTag tag, Object params, long totalTimeout) {
        switch (tag) {
            case GET_NEAR_AP_BY_BT:
                updateDevWifiList(null);
                break;
            case SCAN_AP_DEVICE:
                updateWifiList(null);
                break;
            default:
                break;
        }
        return super.onTaskTimeout(tag, params, totalTimeout);
    }

    /**
     * A device query error is handled like a timeout. A phone scan error reads the error code,
     * then stops the spinner.
     */
    @Override
    public void onTaskError(DeviceSetupTag tag, Object error) {
        super.onTaskError(tag, error);
        switch (tag) {
            case GET_NEAR_AP_BY_BT:
                updateDevWifiList(null);
                break;
            case SCAN_AP_DEVICE:
                handleScanError(error);
                if (mSpinAnimator != null) {
                    mSpinAnimator.end();
                }
                break;
            default:
                break;
        }
    }

    /**
     * The error object must be an Integer here, or the cast throws.
     */
    private void handleScanError(Object error) {
        // the error code is read but not acted upon
        ((Integer) error).intValue();
    }

    /**
     * 调用设备配网
     */
    private void startSetupDevice() {
        // The password must be 8 to 128 characters inclusive: 7 characters shows the tip dialog
        // and stops here, while 8 proceeds.
        String ssid = mBinding.ssidEdt.getText().toString().trim();
        String password = mBinding.passwordEdt.getText().toString();
        if ((password.length() < 8 || password.length() > 128)) {
            ShowTipDialog();
            return;
        }
        // Clears capabilities and BSSID first so values from an earlier attempt do not carry over
        // when the SSID no longer matches a scan entry.
        mSetupInfo.getUserWifi().setCapabilities(null);
        mSetupInfo.getUserWifi().setBSSID(null);
        if (mScanResult != null && ssid.equals(mScanResult.SSID)) {
            mSetupInfo.getUserWifi().setCapabilities(mScanResult.capabilities);
            // On that one brand and device pair, the BSSID is left null and only capabilities are
            // copied.
            if (!(Build.BRAND.equals("360") && Build.DEVICE.equals("QK1505_A01"))) {
                mSetupInfo.getUserWifi().setBSSID(mScanResult.BSSID);
            }
        }
        mSetupInfo.getUserWifi().setSSID(ssid);
        mSetupInfo.getUserWifi().setPassword(password);
        // Without scan capabilities the value defaults to "[ESS]" with WPA/WPA2 tags added for a
        // non-empty password; after the length check above, the tags are always added on this
        // path.
        if (TextUtils.isEmpty(mSetupInfo.getUserWifi().getCapabilities())) {
            String capabilities = "[ESS]";
            if (password.length() >= 1) {
                capabilities += "[WPA-PSK-CCMP][WPA2-PSK-CCMP]";
            }
            mSetupInfo.getUserWifi().setCapabilities(capabilities);
        }
        mSetupInfo.setType(DeviceSetupType.WIRED);
        // SSID and password are also passed as separate extras alongside the setup info.
        Intent intent = new Intent(this, ConnectQrPairDeviceODMActivity.class);
        intent.putExtra(INTENT_SETUP_INFO, mSetupInfo);
        intent.putExtra("SSID", ssid);
        intent.putExtra("PSD", password);
        startActivityForResult(intent, REQUEST_DEVICE_SETUP);
    }

    /**
     * A device list item only fills the SSID field. A phone scan item also becomes mScanResult, so
     * its capabilities and BSSID are used on confirm.
     */
    @Override
    public void clickedItem(int position, Object item, boolean isCurrentSsidInSurroundings) {
        if (item instanceof APHotShotInfo) {
            handleResult(isCurrentSsidInSurroundings, ((APHotShotInfo) item).getSsid());
        } else {
            mScanResult = (ScanResult) item;
            handleResult(isCurrentSsidInSurroundings, mScanResult.SSID);
        }
    }

    /**
     * Fills the SSID field with the cursor at the end, then moves focus and the keyboard to the
     * password field; a null SSID changes nothing.
     */
    private void handleResult(boolean ssidInSurroundings, String ssid) {
        if (ssid != null) {
            mBinding.ssidEdt.setText(ssid);
            mBinding.ssidEdt.setSelection(ssid.length());
            InputMethodManager inputManger = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            if (inputManger != null) {
                mBinding.passwordEdt.requestFocus();
                inputManger.showSoftInput(mBinding.passwordEdt, 0);
            }
        }
    }

    /**
     * Builds the password tip dialog; its settings action clears the password field and dismisses
     * the dialog, while cancel does nothing.
     */
    private void ShowTipDialog() {
        showTipDialog = ShowWiFiTipUtil.getShowTipComminDialog(this).setOnShowTipCommonDialogClickListener(new ShowTipCommonDialog.OnShowTipCommonDialogClickListener() {
            @Override
            public void onCancle(View v) {

            }

            @Override
            public void onSetting(View v) {
                mBinding.passwordEdt.setText("");
                showTipDialog.dismiss();
            }
        });
    }
}
