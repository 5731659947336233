/*
 * Lets the user pick a Wi-Fi network and password for the current device and pushes them to it,
 * over one of three routes. On create, a get session asks the device for its wireless station
 * data. A reported SSID fills the list from the device's own AP list. Otherwise a multicast
 * discovery loop runs until the matching device answers, then fetches the device's AP list or
 * falls back to a phone scan. On confirm, the SSID and password are sent by a config-Wi-Fi
 * session, by a P2P modify-Wi-Fi session, or by repeated multicast sends, depending on
 * mFromConfigWiFi and the detected protocol version. mStep is shared by the background send
 * threads and decides how long each loop runs; mCompleted makes handleComplete run once, and that
 * method either polls the device for a result to return or navigates back to the main screen.
 */
package com.bravora.modulemain.activity.setting;

import android.animation.Animator;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.ColorStateList;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.alibaba.fastjson.JSONArray;
import com.dalvafen.bussiness.device.option.OptionSessionCallback;
import com.dalvafen.bussiness.utils.DeviceTool;
import com.dalvafen.device.pojo.APHotShotInfo;
import com.dalvafen.device.pojo.DeviceSetupInfo;
import com.dalvafen.device.pojo.MultiCastResponseInfo;
import com.dalvafen.device.pojo.WifiListInfo;
import com.dalvafen.device.receiver.wifi.MulticastHelper;
import com.dalvafen.device.receiver.wifi.WifiConnectReceive;
import com.dalvafen.device.receiver.wifi.WifiEventReceiver;
import com.dalvafen.device.utils.DeviceHelper;
import com.dalvafen.http.api.VRCamOpenApi;
import com.dalvafen.http.log.collector.ChangeWifiLogCollector;
import com.dalvafen.http.log.collector.ChangeWifiLogger;
import com.bravora.commonutils.databinding.CommonIncludeTitleActivityBinding;
import com.bravora.commonutils.dialog.CommonTipDialog;
import com.bravora.commonutils.dialog.ShowTipCommonDialog;
import com.bravora.commonutils.dialog.X35LoadingDialog;
import com.bravora.commonutils.log.JALog;
import com.bravora.commonutils.pojo.RemoteInfo;
import com.bravora.commonutils.router.RouterUtil;
import com.bravora.commonutils.utils.AnimatorUtil;
import com.bravora.commonutils.utils.JAGson;
import com.bravora.commonutils.utils.NetworkUtil;
import com.bravora.commonutils.utils.RegularUtil;
import com.bravora.commonutils.utils.ShowWiFiTipUtil;
import com.bravora.commonutils.utils.StatusBarUtils;
import com.bravora.commonutils.utils.encryption.EncryptionUtil;
import com.bravora.commonutils.utils.protocol.DeviceProtocolUtil;
import com.bravora.commonutils.weight.JAToast;
import com.bravora.commonutils.weight.JAToast2;
import com.bravora.modulemain.R;
import com.bravora.modulemain.adapter.ConfigWifiListAdapter;
import com.bravora.modulemain.adapter.X35ConfigWifiListAdapter;
import com.bravora.modulemain.base.BaseSettingActivity;
import com.bravora.modulemain.databinding.MainActivityX35SettingDeviceWifiListBinding;
import com.bravora.modulemain.dialog.LoadSettingDialog;
import com.bravora.modulemain.helper.log.SettingLogger;
import com.bravora.modulemain.pojo.DeviceLocalWifiInfo;
import com.bravora.modulesrc.SrcStringManager;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

public class X35DeviceWifiInfoActivity extends BaseSettingActivity implements
        MulticastHelper.OnMultiCastCallbackListener, ConfigWifiListAdapter.ItemClickListener {

    private static final String TAG = "X35DevWifiInfoActivity";
    /**
     * An SSID equal to this value is never shown as the device's connected network in
     * updateConnectedSsid.
     */
    private static final String BUG_SSID = "123456";
    /**
     * Read in initData; when true the confirm button goes through sendConfigWifi, the title
     * differs, and device AP entries carry their encrypt flag and RSSI.
     */
    public static final String BUNDLE_FROM_CONFIG_WIFI = "from_config_wifi";//配置Wi-Fi
    /**
     * When true, handleComplete shows the progress dialog, polls the device, and returns the
     * outcome to the caller through setCallbackAndFinish instead of navigating to the main screen.
     */
    public static final String BUNDLE_SHOULD_CALLBACK = "should_callback";//配置后有返回参数

    /**
     * Values for mStep; each background send loop keeps running only while mStep holds its own
     * value, so assigning a new step stops the previous loop.
     */
    private static final int PARSE_WIFI_LIST = 3;
    private static final int SCAN_DEVICE = 1;
    private static final int GET_WIFI_LIST_FORM_DEVICE = 2;
    private static final int GET_WIFI_LIST_FORM_PHONE = 4;
    /**
     * Used only by recordChangeWifiAndUpload, which handleComplete calls once per successful send.
     */
    private final ChangeWifiLogCollector wifiLogCollector = new ChangeWifiLogger();

    /**
     * Request IDs put into outgoing multicast commands; onMultiCastCallback matches replies by
     * comparing the reply's requestID or id field with them.
     */
    private static final int REQUEST_SEND_WIFI = 134489351;
    private final static int REQUEST_DEVICE_LOCAL_WIFI = 1473433684;
    private static final int REQUEST_SEARCH_DEVICE = 134489421;
    /**
     * True while loopCheckWifiSetResult should keep polling; cleared on a final result, when the
     * phone has no network, or when the user taps the setting dialog.
     */
    private boolean mSettingWifi;

    private MulticastHelper mHelper;
    private DeviceLocalWifiInfo mWifiInfo;
    private ConfigWifiListAdapter mAdapter;

    /**
     * Delay of 5000 ms between channel queries while the device still reports the "connecting"
     * state.
     */
    private static final long QUERY_LOOP_DELAY = 5 * 1000;

    /**
     * mCompleted makes handleComplete a one-shot, because the P2P resend and repeated multicast
     * replies can each reach it; mClickedInput stops list refreshes from restoring the input link
     * and "choose Wi-Fi" hint after the user chose manual entry.
     */
    private boolean mCompleted, mClickedInput;
    private boolean mFromConfigWiFi, mShouldCallback;
    /**
     * Cleared in onDestroy; the multicast callback and the discovery and send loops check it to
     * stop work after the screen is gone.
     */
    private boolean mIsRunning; //界面是否在运行
    /**
     * Set after the first P2P send; it blocks a second send and lets the delayed resend fire.
     */
    private boolean mIsSendingData;
    /**
     * Message code for the handler; each WHAT_QUERY_LOOP message triggers one queryChannelInfo
     * call.
     */
    private static final int WHAT_QUERY_LOOP = 28;
    private Handler mHandler;
    private WifiManager mWifiManager;
    private WifiListInfo mWifiListInfo;
    private WifiEventReceiver mWifiReceiver;

    private DeviceSetupInfo mSetupInfo;
    private LoadSettingDialog mSettingDialog;
    private WifiScanResult mScanResult;
    private ShowTipCommonDialog showTipDialog;

    private String mPwdStr;
    private SearchTimer mTimer;
    private X35LoadingDialog mLoadingDialog;//加载状态Dialog
    private CommonTipDialog mEmptyPwdDialog;//密码为空的提示Dialog
    private Animator mSpinAnimator;//刷新动画
    private MainActivityX35SettingDeviceWifiListBinding mBinding;

    private String mConnectSsidFormat;

    /**
     *  接口调用后回调
     */
    private final OptionSessionCallback mGetWifiListCallback = (device, resultCode, type, result) -> {
        // Callback for the session started in getWifiListFormProtocol; it does nothing once
        // finishing, and any non-zero result code leaves the list empty and the spinner running.
        if (isFinishing()) {
            return;
        }
        // Result code 0 means the session filled mDeviceOption's wireless fields, which
        // updateWifiList reads back.
        if (resultCode == 0) {
            updateWifiList();
        }
    };

    /**
     * initData must run before initView because initView reads mFromConfigWiFi for the title and
     * mConnectSsidFormat through updateConnectedSsid; the Wi-Fi list request goes last so its
     * callback finds the adapter already attached.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = MainActivityX35SettingDeviceWifiListBinding.inflate(getLayoutInflater());
        mCommonIncludeBinding = CommonIncludeTitleActivityBinding.bind(mBinding.getRoot());
        setContentView(mBinding.getRoot());
        bindFinish();
        initData();
        initView();
        getWifiListFormProtocol(); // 获取Wi-Fi列表
    }

    /**
     * Starts at -1, which matches no step, so no loop runs until discovery or a list request
     * assigns a step.
     */
    private int mStep = -1;
    /**
     * Starts at 0.1, below the 0.40 threshold, so the multicast send path is the default;
     * updateWifiList raises it to 0.4 and handleMulticastData sets it from the device's reported
     * version.
     */
    private float mCurrentDeviceVersion = 0.1f;// 联网协议版本号

    /**
     * Releasing and nulling mHelper and clearing mIsRunning let every background loop exit on its
     * next pass; nulling mHandler makes later posts from session callbacks skip through their null
     * checks.
     */
    @Override
    protected void onDestroy() {
        if (mHelper != null) {
            mHelper.release();
            mHelper = null;
        }
        if (mWifiReceiver != null) {
            mWifiReceiver.setListener(null);
            LocalBroadcastManager.getInstance(this).unregisterReceiver(mWifiReceiver);
        }
        mIsRunning = false;
        mHandler.removeCallbacksAndMessages(null);
        mHandler = null;
        if (mLoadingDialog != null) {
            if (mLoadingDialog.isShowing()) {
                mLoadingDialog.dismiss();
            }
            mLoadingDialog = null;
        }
        if (mSettingDialog != null) {
            if (mSettingDialog.isShowing()) {
                mSettingDialog.dismiss();
            }
            mSettingDialog = null;
        }
        if (mEmptyPwdDialog != null) {
            if (mEmptyPwdDialog.isShowing()) {
                mEmptyPwdDialog.dismiss();
            }
            mEmptyPwdDialog = null;
        }
        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
        }
        super.onDestroy();
    }

    /**
     * mSetupInfo takes the device's connect key as its device ID, which handleMulticastData
     * compares with each discovery reply to ignore other devices.
     */
    private void initData() {
        mFromConfigWiFi = getIntent().getBooleanExtra(BUNDLE_FROM_CONFIG_WIFI, false);
        mShouldCallback = getIntent().getBooleanExtra(BUNDLE_SHOULD_CALLBACK, false);
        mHelper = new MulticastHelper(getApplicationContext());
        mWifiManager = (WifiManager) getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        mSetupInfo = new DeviceSetupInfo();
        mSetupInfo.setDeviceId(mDeviceWrapper.getDevice().getConnectKey());
        mSetupInfo.setEseeId(mDeviceWrapper.getUID());
        mIsRunning = true;
        mSettingLogger = SettingLogger.restoreFromMemory();
        // The no-argument Handler binds to the looper of the thread that creates it, here the main
        // thread, so everything posted to mHandler runs on the UI thread.
        mHandler = new Handler() {
            @Override public void handleMessage(Message msg) {
                super.handleMessage(msg);
                switch (msg.what) {
                    case WHAT_QUERY_LOOP:
                        queryChannelInfo();
                        break;
                    default:
                        break;
                }
            }
        };
        mLoadingDialog = new X35LoadingDialog(this);
        // Appends a %1$s placeholder to the localized label, so formatting with an SSID of Home
        // gives the label followed directly by Home.
        mConnectSsidFormat = getString(SrcStringManager.SRC_device_wifi_connect) + "%1$s";
    }

    /**
     * The refresh spinner starts here and keeps spinning until one of the list-filling paths ends
     * it on the main thread.
     */
    private void initView() {
        setBaseTitle(getSourceString(SrcStringManager.SRC_adddevice_configure_network));
        // One full turn, 0 to 359 degrees, over 1200 ms.
        mSpinAnimator = AnimatorUtil.getRotateTransactionAni(0, 359, 1200, mBinding.refreshIv);
        mBinding.inputSsidTv.setText(SrcStringManager.SRC_addevice_input);
        mBinding.ssidEdt.setHint(SrcStringManager.SRC_adddevice_search_wifi);
        mSpinAnimator.start();
        mBinding.passwordEdt.setHint(SrcStringManager.SRC_adddevice_input_wifi_password);
        mBinding.passwordEdt.setTransformationMethod(PasswordTransformationMethod.getInstance());
        mBinding.passwordEdt.setSelection(mBinding.passwordEdt.getText().length());

        mBinding.refreshIv.setOnClickListener(v -> onClickRefresh());
        mBinding.inputSsidTv.setOnClickListener(v -> onClickInput());
        mBinding.eyeIv.setOnClickListener(v -> onEyeClicked());
        mCommonIncludeBinding.commonTitleRightFl.setOnClickListener(this::onClickNext);
        mBinding.ssidListRv.setLayoutManager(new LinearLayoutManager(this));
        mBinding.ssidListRv.setHasFixedSize(true);
        if (mFromConfigWiFi) {
            setBaseTitle(getString(SrcStringManager.SRC_connetion_WIFI));
        } else {
            setBaseTitle(getString(SrcStringManager.SRC_deviceSetting_Connect_new_WIFI));
        }
        mBinding.refreshIv.setImageResource(R.mipmap.setup_icon_refresh);
        mBinding.eyeIv.setImageResource(R.mipmap.setup_icon_hide);
        mBinding.tipsNot5gTv.setText(SrcStringManager.SRC_deviceSetting_WiFi_list);
        mAdapter = new X35ConfigWifiListAdapter(this);
        mAdapter.setItemClickListener(this);
        mBinding.ssidListRv.setAdapter(mAdapter);
        mBinding.ssidListRv.setVerticalScrollBarEnabled(true);
        // The mask keeps the RGB bits and limits the alpha to the bits of 0x1A; an opaque color
        // with alpha 0xFF comes out with alpha 0x1A, about 10 percent opacity.
        final int iBgColor = getResources().getColor(R.color.src_c1) & 0x1AFFFFFF;
        mBinding.ssidTv.setBackgroundColor(iBgColor);
        // Shows whatever SSID mDeviceOption already holds before the fresh list request returns.
        updateConnectedSsid();

        ((LinearLayout) findViewById(R.id.root_ll)).setBackgroundColor(getResources().getColor(R.color.src_c56));
        View commonTitleBgFl = findViewById(R.id.common_title_bg_fl);
        if (commonTitleBgFl != null) {
            commonTitleBgFl.setBackgroundColor(0);
        }
        TextView commonTitleTv = (TextView) findViewById(R.id.common_title_tv);
        if (commonTitleTv != null) {
            commonTitleTv.setTextColor(getResources().getColor(R.color.src_text_c1));
        }
        final ImageView commonTitleBackIv = (ImageView) findViewById(R.id.common_title_back_iv);
        if (commonTitleBackIv != null) {
            commonTitleBackIv.setImageTintList(ColorStateList.valueOf(0xFF000000));
        }
        final FrameLayout commonTitleRightFl = (FrameLayout) findViewById(R.id.common_title_right_fl);
        if (commonTitleRightFl != null) {
            commonTitleRightFl.setVisibility(View.VISIBLE);
            TextView commonTitleRightTv = (TextView) findViewById(R.id.common_title_right_tv);
            if (commonTitleRightTv != null) {
                commonTitleRightTv.setText(SrcStringManager.SRC_confirm);
                commonTitleRightTv.setTextColor(getResources().getColor(R.color.src_c1));
            }
        }

        // When the status bar cannot be styled, the method returns here, so the tip text color set
        // at the end is also skipped.
        if (!StatusBarUtils.isStatusBarEnable(this)) {
            return;
        }
        StatusBarUtils.setRootViewFitsSystemWindows(this, true);
        StatusBarUtils.setTranslucentStatus(this);
        StatusBarUtils.setStatusBarColor(this, getResources().getColor(R.color.src_c56));
        StatusBarUtils.setStatusBarDarkTheme(this, true);
        mBinding.tipsNot5gTv.setTextColor(getResources().getColor(R.color.src_text_c40));

    }

    /**
     * 选中ssid item
     */
    @Override
    public void clickedItem(int position, APHotShotInfo info, boolean currentWifi) {
        // A null SSID is ignored; otherwise the name fills the SSID field, and focus and the
        // keyboard move to the password field.
        String name = info.getSsid();
        if (name != null) {
            mBinding.ssidEdt.setText(name);
            mBinding.ssidEdt.setSelection(name.length());
            // Only a network other than the device's current one is marked as the selection in the
            // adapter.
            if (!currentWifi) {
                mAdapter.setCurrentSSID(name);
                mAdapter.notifyDataSetChanged();
            }
            InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            if (imm != null) {
                mBinding.passwordEdt.requestFocus();
                imm.showSoftInput(mBinding.passwordEdt, 0);
            }
        }
    }

    /**
     * Taps while the spinner runs are ignored, so only one list request is in flight at a time;
     * with no animator the request is still sent.
     */
    void onClickRefresh() {
        if (mSpinAnimator != null) {
            if (mSpinAnimator.isRunning()) {
                return;
            } else {
                mSpinAnimator.start();
            }
        }
        getWifiListFormProtocol();
    }

    /**
     * Wi-Fi is switched on first because discovery needs the phone's wireless link; if enabling
     * fails, discovery never starts and the spinner keeps turning.
     */
    private void scanDevice() {
        if (!mWifiManager.isWifiEnabled()) {
            boolean success = mWifiManager.setWifiEnabled(true);
            if (!success) {
                return;
            }
        }
        sendDiscoverProtocol();
    }

    /**
     * The listener is registered only once, since every discovery and send path shares the same
     * helper.
     */
    private void sendDiscoverProtocol() {
        if (!mHelper.isReceiverRegistered()) {  // 未注册
            mHelper.registerReceiveListener(this, false, true);
        }
        String content = DeviceProtocolUtil.getString(100, REQUEST_SEARCH_DEVICE);
        JALog.i(TAG, "sendDiscoverProtocol--------->" + content);
        // mStep must be set before the loop starts, because the loop condition reads it on its
        // first pass.
        mStep = SCAN_DEVICE;
        startSendDiscoverProtocol(content, 3000l);
    }

    /**
     * Resends the command every paramLong ms until mStep leaves SCAN_DEVICE, the helper is
     * released or the screen stops running. With a 3000 ms period, i is 2 after the third send and
     * sleep, about 9 s in, so the hint toast appears exactly once.
     */
    private void startSendDiscoverProtocol(final String defaultCmd, final long paramLong) {
        new Thread(() -> {
            int i = 0;
            while (mStep == SCAN_DEVICE) {
                if (mHelper == null || !mIsRunning) {
                    break;
                }
                mHelper.postData(defaultCmd, 12306);
                Log.i(TAG, "=============>发送协议.......");
                try {
                    Thread.sleep(paramLong);
                    if (i == 2) { //显示切换提示
                        JAToast.show(X35DeviceWifiInfoActivity.this,
                                SrcStringManager.SRC_device_connect_LAN);
                    }
                    i++;
                } catch (InterruptedException e) {
                    e.printStackTrace();
                    break;
                }
            }
        }).start();
    }

    /**
     * Replies come in two shapes: text containing fromApp carries requestID, anything else carries
     * id and a result object. A true return is given only for a send-Wi-Fi confirmation and for an
     * accepted device AP list.
     */
    @Override
    public boolean onMultiCastCallback(String response) {
        if (!mIsRunning) {
            return true;
        }
        Log.i(TAG, "onMultiCastCallback: ---------->组播回调回调回调" + response);
        int requestID;
        JSONObject result = null;
        try {
            JSONObject jsonObject = new JSONObject(response);
            // The check is on the raw text, so a fromApp key anywhere in the reply selects this
            // branch; messages with fromApp set to true are skipped.
            if (response.contains("fromApp")) {
                if (jsonObject.optBoolean("fromApp")) {
                    return false;
                }
                requestID = jsonObject.optInt("requestID");
            } else {
                requestID = jsonObject.optInt("id");
                result = jsonObject.optJSONObject("result");
            }
            if (requestID == REQUEST_SEND_WIFI) { //设置WiFi成功
                // Runs under the activity's lock, like the discovery handling, and rechecks
                // mIsRunning so that completion never starts after onDestroy.
                synchronized (this) {// 放在同步方法
                    if (mIsRunning) {
                        JALog.i(TAG, "OnMultiCastCallBack: --> 设备已接收wifi密码");
                        handleComplete();
                    }
                }
                return true; // 设置成功后拦截数据

            }
            else if (requestID == REQUEST_SEARCH_DEVICE && mStep == SCAN_DEVICE) {
                MultiCastResponseInfo resultInfo = JAGson.getInstance().fromJson(response,
                        MultiCastResponseInfo.class);
                return handleMulticastData(response, resultInfo);

            } else if (requestID == REQUEST_DEVICE_LOCAL_WIFI && mStep == GET_WIFI_LIST_FORM_DEVICE) {
                JALog.i(TAG, "=============>搜索到WiFi列表");
                return parseWifiList(result);
            }
        } catch (Exception e) {
            Log.i(TAG, "onMultiCastCallback:==========>" + e.toString());
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Acts only on search replies from the device being configured; every path returns false, so
     * discovery replies are never reported as handled.
     */
    private boolean handleMulticastData(String response, MultiCastResponseInfo resultInfo) {
        if (resultInfo == null || resultInfo.isFromApp()) {
            return false;
        }
        if (resultInfo.getRequestID() == REQUEST_SEARCH_DEVICE && mSetupInfo != null) {
            String resultDeviceId = resultInfo.getDeviceID();
            if (!resultDeviceId.equals(mSetupInfo.getDeviceId())) {
                return false;
            }
            synchronized (this) {// 放在同步方法
                if (mIsRunning) {
                    DeviceHelper.handleMulticastData(resultInfo, mSetupInfo);
                    // The reported version string becomes a float: "0.40" gives 0.4 and asks the
                    // device for its own AP list, while "0.3" falls back to a phone scan. Either
                    // call changes mStep and so stops the discovery loop.
                    mCurrentDeviceVersion = Float.parseFloat(resultInfo.getVersion());
                    if (mCurrentDeviceVersion >= 0.40f) { // 设备支持获取wifi列表
                        getWifiListFormDevice();
                    } else {
                        getPhoneWifiListForDevice(); // -- 获取手机周围的WiFi列表
                    }
                }
                return false;
            }
        }
        return false;
    }

    /**
     * 初始化Wi-Fi 监听接收器
     */
    private void initWifiReceive() {
        // The scan result handler and the receiver are created lazily and registered only once,
        // however often the phone-scan fallback runs.
        if (mScanResult == null) {
            mScanResult = new WifiScanResult(this);
        }
        if (mWifiReceiver == null) {
            mWifiReceiver = new WifiEventReceiver();
            mWifiReceiver.setListener(mScanResult);
            IntentFilter filter = new IntentFilter();
            filter.addAction(WifiManager.SCAN_RESULTS_AVAILABLE_ACTION);
            LocalBroadcastManager.getInstance(this).registerReceiver(mWifiReceiver, filter);
        }
    }

    /**
     * 手机搜索到所有Wi-Fi列表，并过滤部分Wi-Fi
     */
    private void getPhoneWifiListForDevice() {
        // Setting the step stops the discovery and device-list loops; a fresh WifiListInfo
        // supplies the networks that onWifiScan filters out.
        initWifiReceive();
        mStep = GET_WIFI_LIST_FORM_PHONE;
        mWifiListInfo = new WifiListInfo();
        mScanResult.startScan();
    }

    /**
     * 从设备搜索AP列表
     */
    private void getWifiListFormDevice() {
        // Command 107 carries the device ID; the loop resends it every second until parseWifiList
        // or the phone fallback changes mStep, or onDestroy nulls the helper.
        mStep = GET_WIFI_LIST_FORM_DEVICE;
        final String cmd = DeviceProtocolUtil.getString(107,
                mSetupInfo.getDeviceId(), REQUEST_DEVICE_LOCAL_WIFI);
        JALog.i(TAG, "===========>搜索WIFI协议: " + cmd);
        new Thread(() -> {
            while (mStep == GET_WIFI_LIST_FORM_DEVICE) {
                if (mHelper == null) {
                    break;
                }
                mHelper.postData(cmd, 12306);
                JALog.i(TAG, "===========> 获取wifi列表中...");
                try {
                    // An interrupt is only logged and does not end the loop, so this loop stops
                    // only through mStep or the helper.
                    Thread.sleep(1000l);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }

    /**
     * wifi扫描结果
     */
    private class WifiScanResult extends WifiConnectReceive {
        public WifiScanResult(Context context) {
            super(context);
        }

        /**
         * Turns the phone's scan results into list entries and posts them to the UI thread.
         */
        @Override
        public void onWifiScan(Intent intent) {
            WifiManager wifiManager = (WifiManager) mContext.getApplicationContext()
                    .getSystemService(WIFI_SERVICE);
            List<ScanResult> scanResults = null;
            try {
                // getScanResults can throw SecurityException without location permission; in that
                // case, or with a null list, nothing is updated and the spinner keeps turning.
                scanResults = wifiManager.getScanResults();
            } catch (SecurityException e) {
                // Nothing, just ignore
            }
            if (scanResults == null) {
                return;
            }
            final List<ScanResult> usedList = mWifiListInfo.getUserWifiList();
            final List<DeviceLocalWifiInfo> scanList = new ArrayList<>();
            boolean has;
            // 过滤掉设备热点、非2.4G及已在用户列表中的Wi-Fi
            for (ScanResult result : scanResults) {
                if (TextUtils.isEmpty(result.SSID)) {
                    continue;
                }
                // Skips networks that DeviceTool identifies as device hotspots and keeps only 2.4
                // GHz ones; a 2412 MHz network passes and a 5180 MHz one is dropped.
                if (!DeviceTool.isEseeDevice(result.SSID) && is24GHz(result.frequency)) {
                    has = false;
                    // Networks whose BSSID is already in the user's list are skipped, so each
                    // access point is listed at most once.
                    for (ScanResult r : usedList) {
                        if (r.BSSID.equals(result.BSSID)) {
                            has = true;
                            break;
                        }
                    }
                    if (has) {
                        continue;
                    }
                    final DeviceLocalWifiInfo info = new DeviceLocalWifiInfo();
                    info.setSsid(result.SSID);
                    // The raw capabilities string from the scan, such as one containing WPA2-PSK,
                    // is stored as the encrypt value.
                    info.setEncrypt(result.capabilities);
                    scanList.add(info);
                }
            }
            // View updates must run on the main thread; after onDestroy the handler is null and
            // the results are dropped.
            if (mHandler != null) {
                mHandler.post(() -> {
                    mSpinAnimator.end();
                    if (mAdapter != null) {
                        mAdapter.setAPList(scanList);
                        mAdapter.notifyDataSetChanged();
                    }
                    mBinding.ssidListRv.setVisibility(View.VISIBLE);
                    if (!mClickedInput) {
                        mBinding.inputSsidTv.setVisibility(View.VISIBLE);
                        mBinding.ssidEdt.setHint(SrcStringManager.SRC_adddevice_choose_wifi);
                    }
                });
            }
        }
    }

    /**
     * 获取支持P2P设备的Wi-Fi列表  AP的列表
     */
    private void getWifiListFormProtocol() {
        // Asks the device over its session for wireless station data including the AP list;
        // mGetWifiListCallback receives the outcome.
        mDeviceOption.newGetSession()
                .usePassword()
                .closeAfterFinish()
                .addListener(mGetWifiListCallback)
                .appendWirelessStation() //获取AP列表时要加此协议参数
                .commit();
    }

    /**
     * Open bounds of 2400 to 2500 MHz; channel 1 at 2412 and channel 13 at 2472 both count as 2.4
     * GHz.
     */
    private boolean is24GHz(int frequency) {
        return frequency > 2400 && frequency < 2500;
    }

    @SuppressWarnings("unused")
    private boolean is5GHz(int frequency) {
        return frequency > 4900 && frequency < 5900;
    }

    /**
     * 更新Wi-Fi数据
     */
    private void updateWifiList() {
        // A non-null SSID means the device answered with station data, so its AP list is used and
        // the version is set to 0.4, which sends later confirms down the P2P path.
        try {
            //是否支持P2P Wi-Fi列表
            boolean notSupportP2PWifiList = true;
            String ssid = mDeviceOption.getWirelessSSID();
            if (ssid != null) {
                notSupportP2PWifiList = false;
                mCurrentDeviceVersion = 0.4f;
                mSetupInfo.setSSIDNeedEncrypt(true);
                // Each AP SSID arrives Base64-encoded; empty entries are skipped, and the rest are
                // decoded before display.
                List<RemoteInfo.APsClass> apList = JSONArray.parseArray(mDeviceOption.getWirelessAPs(), RemoteInfo.APsClass.class);
                List<DeviceLocalWifiInfo> resultList = new ArrayList<>();
                for (int i = 0; i < apList.size(); i++) {
                    String encSsid = apList.get(i).getSsid();
                    if (TextUtils.isEmpty(encSsid)) {
                        continue;
                    }
                    String normalSsid = EncryptionUtil.decodeBase64(encSsid);
                    boolean encrypt = apList.get(i).isEncrypt();
                    DeviceLocalWifiInfo info = new DeviceLocalWifiInfo();
                    info.setSsid(normalSsid);
                    // In config-Wi-Fi mode each entry also keeps its encrypt flag and RSSI, with
                    // the RSSI display turned off.
                    if (mFromConfigWiFi) {
                        info.setEncryptFlag(apList.get(i).isEncrypt());
                        info.setRssi(apList.get(i).getRssi());
                        info.setShowRssi(false);
                    }
                    // Encrypted APs are labelled "WPA"; open ones keep no encrypt value.
                    if (encrypt) {
                        info.setEncrypt("WPA");
                    }
                    resultList.add(info);
                }

                if (mHandler != null) {
                    mHandler.post(() -> {
                        mSpinAnimator.end();
                        if (mAdapter != null) {
                            mAdapter.setAPList(resultList);
                            mAdapter.notifyDataSetChanged();
                        }
                        // Unlike the multicast and phone-scan paths, an empty device list hides
                        // the list view.
                        mBinding.ssidListRv.setVisibility(resultList.isEmpty() ? View.GONE : View.VISIBLE);
                        if (!mClickedInput) {
                            mBinding.inputSsidTv.setVisibility(View.VISIBLE);
                            mBinding.ssidEdt.setHint(SrcStringManager.SRC_adddevice_choose_wifi);
                        }
                        updateConnectedSsid();
                    });
                }
            }
            // Without an SSID the device does not report Wi-Fi data over the session, so discovery
            // falls back to multicast. An exception inside the branch above skips this fallback as
            // well.
            if (notSupportP2PWifiList) { // 走组播协议搜索设备
                scanDevice();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 更新当前设备连接中的Wi-Fi
     */
    private void updateConnectedSsid() {
        // The SSID is decoded only when it matches the Base64 pattern in isBase64; otherwise it is
        // shown as received.
        String connectWiFi;
        if (isBase64(mDeviceOption.getWirelessSSID())) {//Base64编码Wifi名称
            connectWiFi = EncryptionUtil.decodeBase64(mDeviceOption.getWirelessSSID());
        } else {
            connectWiFi = mDeviceOption.getWirelessSSID();
        }
        // For gateways, and for multi-network devices with a V2 network mode, the SSID is shown
        // only while the wireless state is exactly "connected".
        if (mDeviceWrapper.isGateway() || (mDeviceOption.supportMultiNet() != null
                && mDeviceOption.supportMultiNet() && !TextUtils.isEmpty(mDeviceOption.getNetworkModeV2(false)))) {
            if (!"connected".equals(mDeviceOption.getWirelessState())) {
                connectWiFi = "";
            }
        }

        // 未连接的Wi-Fi或BUG_SSID不显示
        if (TextUtils.isEmpty(connectWiFi) || BUG_SSID.equals(connectWiFi)) {
            return;
        }
        // The text is set only when there is something to show, so an SSID set earlier stays
        // visible after a later empty result.
        mBinding.ssidTv.setText(String.format(mConnectSsidFormat, connectWiFi));
        if (mBinding.ssidTv.getVisibility() != View.VISIBLE) {
            mBinding.ssidTv.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Builds the list from the device's APs array. An empty or missing array starts the phone scan
     * and returns false.
     */
    private boolean parseWifiList(JSONObject result) {
        if (result == null) {
            return false;
        }
        try {
            org.json.JSONArray configJson = result.optJSONArray("APs");
            if (configJson != null && configJson.length() > 0) {
                final List<DeviceLocalWifiInfo> resultList = new ArrayList<>();
                for (int i = 0; i < configJson.length(); i++) {
                    // Each SSID is Base64-decoded; entries that fail to decode, or whose name
                    // starts with IPC or NOIP, are skipped.
                    String encodeSsid = configJson.getJSONObject(i).getString("ssid");
                    String normalSsid = EncryptionUtil.decodeBase64(encodeSsid);
                    if (normalSsid == null) {
                        continue;
                    }
                    if (normalSsid.startsWith("IPC")
                            || normalSsid.startsWith("NOIP")) {//过滤IPC
                        continue;
                    }

                    // A missing rssi or encrypt field throws JSONException, which drops the whole
                    // list and returns false, so mStep stays on the device step and the request
                    // loop keeps sending.
                    int rssi = configJson.getJSONObject(i).getInt("rssi");
                    String encrypt = configJson.getJSONObject(i).getString("encrypt");

                    DeviceLocalWifiInfo info = new DeviceLocalWifiInfo();
                    info.setSsid(normalSsid);
                    info.setRssi(rssi);
                    info.setEncrypt(encrypt);
                    resultList.add(info);
                }
                if (mHandler != null) {
                    mHandler.post(() -> {
                        mSpinAnimator.end();
                        if (mAdapter != null) {
                            mAdapter.setAPList(resultList);
                            mAdapter.notifyDataSetChanged();
                        }
                        mBinding.ssidListRv.setVisibility(View.VISIBLE);
                        if (!mClickedInput) {
                            mBinding.inputSsidTv.setVisibility(View.VISIBLE);
                            mBinding.ssidEdt.setHint(SrcStringManager.SRC_adddevice_choose_wifi);
                        }
                    });
                }
                // Moving past the device step stops the request loop, and onMultiCastCallback
                // ignores any further list replies.
                mStep = PARSE_WIFI_LIST;
                return true;
            } else {
                getPhoneWifiListForDevice(); // 获取手机Wi-Fi列表
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Switches to manual SSID entry; mClickedInput keeps later list refreshes from bringing back
     * the input link and the choose hint.
     */
    void onClickInput() {
        mBinding.inputSsidTv.setVisibility(View.INVISIBLE);
        mBinding.ssidEdt.setSelection(mBinding.ssidEdt.getText().length());
        mBinding.ssidEdt.setHint(SrcStringManager.SRC_addevice_input_router_WiFi);
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        if (imm != null) {
            mBinding.ssidEdt.requestFocus();
            imm.showSoftInput(mBinding.ssidEdt, 0);
        }
        mClickedInput = true;
    }

    /**
     * 显示或隐藏密码
     */
    public void onEyeClicked() {
        // Compares against the shared singleton; initView starts with
        // PasswordTransformationMethod, so the first tap reveals the password.
        if (mBinding.passwordEdt.getTransformationMethod() == HideReturnsTransformationMethod.getInstance()) {
            mBinding.passwordEdt.setTransformationMethod(PasswordTransformationMethod.getInstance());
            mBinding.eyeIv.setImageResource(R.mipmap.setup_icon_hide);
        } else {
            mBinding.passwordEdt.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            mBinding.eyeIv.setImageResource(R.mipmap.setup_icon_show);
        }
    }

    /**
     * 密码为空的提示弹窗
     */
    private void showEmptyPwdDialog() {
        // Built once and reused; confirm continues the send with handleNext(false), skipping the
        // empty and length checks, and cancel does nothing beyond the dialog's own handling.
        if (mEmptyPwdDialog == null) {
            mEmptyPwdDialog = new CommonTipDialog(this);
            mEmptyPwdDialog.show();
            mEmptyPwdDialog.mContentTv.setText(SrcStringManager.SRC_add_empty_pwd_help);
            mEmptyPwdDialog.mContentTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f);
            mEmptyPwdDialog.mConfirmBtn.setTextColor(getResources().getColor(com.dalvafen.device.R.color.src_c1));
            mEmptyPwdDialog.mConfirmBtn.setText(SrcStringManager.SRC_confirm);
            mEmptyPwdDialog.mCancelBtn.setText(SrcStringManager.SRC_cancel);
            mEmptyPwdDialog.setContentMargins(30, 35, 30, 40);
            mEmptyPwdDialog.setClickListener(new CommonTipDialog.ClickListener() {
                @Override
                public void confirm(View view) {
                    handleNext(false); // 继续添加
                }

                @Override
                public void cancel(View view) {

                }

                @Override
                public void dismiss(boolean fromUser) {

                }
            });
        }
        if (!mEmptyPwdDialog.isShowing()) {
            mEmptyPwdDialog.show();
        }
    }


    /**
     * Hides the keyboard first, then requires a non-empty SSID before building mWifiInfo.
     */
    void onClickNext(View view) {
        if (this.getCurrentFocus() != null && this.getCurrentFocus().getWindowToken() != null) {
            InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            if (imm != null) {
                imm.hideSoftInputFromWindow(this.getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
        String ssid = mBinding.ssidEdt.getText().toString();
        if (TextUtils.isEmpty(ssid)) {
            JAToast.show(this,
                    getSourceString(SrcStringManager.SRC_addDevice_WIFI_name_input));
            return;
        }
        // mWifiInfo records the encrypt flag, device ID and protocol version at the moment of
        // confirm, and handleNext routes on these values.
        mWifiInfo = new DeviceLocalWifiInfo();
        mWifiInfo.setEncryptFlag(mSetupInfo.isSSIDNeedEncrypt());
        mWifiInfo.setDeviceId(mSetupInfo.getDeviceId());
        mWifiInfo.setSsid(ssid);
        mWifiInfo.setVersion(mCurrentDeviceVersion);
        mPwdStr = mBinding.passwordEdt.getText().toString();
        handleNext(true);
    }

    /**
     * With isEmptyCondition true, an empty password opens the dialog and a short one is rejected;
     * "abc1234" has 7 characters and fails. The dialog's confirm passes false, so an empty
     * password can be sent on purpose.
     */
    private void handleNext(boolean isEmptyCondition) {
        if (isEmptyCondition) {
            //若密码为空，给出密码为空的提示弹窗
            if (TextUtils.isEmpty(mPwdStr)) {
                showEmptyPwdDialog();
                return;
            }
            //若密码长度不符合要求，给出提示
            if (mPwdStr.length() < 8) {
                JAToast2.makeText(this,
                        getSourceString(SrcStringManager.SRC_add_enter_least_WiFi_password)).show();
                return;
            }
        }
        // Config-Wi-Fi mode takes priority over the version check and skips the loading dialog
        // shown below, because sendConfigWifi shows its own text.
        if (mFromConfigWiFi) { //配置Wi-Fi
            sendConfigWifi(mWifiInfo.getSsid(), mPwdStr);
            return;
        }
        if (mLoadingDialog != null) {
            if (mLoadingDialog.isShowing()) {
                mLoadingDialog.dismiss();
            }
            mLoadingDialog.show();
        }
        // The version snapshot taken in onClickNext selects the route: 0.40 or higher goes through
        // the P2P session, anything lower through multicast.
        if (mWifiInfo.getVersion() >= 0.40f) { // 通过协议 --》底层p2p转发至路由器
            sendWifiToDeviceByP2P();
        } else {
            sendWifiToDevice();
        }
    }

    /**
     * handleComplete runs right after the first commit without waiting for a reply. One resend
     * follows 3 s later, and mCompleted turns its handleComplete call into a no-op; mIsSendingData
     * is never cleared here, so later confirms do nothing.
     */
    private void sendWifiToDeviceByP2P() {
        if (mIsSendingData) {
            return;
        }
        final String ssid = EncryptionUtil.encodeBase64(mWifiInfo.getSsid());
        final String pwd = EncryptionUtil.encodeBase64(mPwdStr);
        mSettingLogger.changeWifi();
        mDeviceOption.newSetSession()
                .usePassword()
                .closeAfterFinish()
                .modifyWifi(ssid, pwd, "")
                .commit();
        handleComplete();
        mIsSendingData = true;
        // 连发一次
        if (mHandler != null) {
            mHandler.postDelayed(() -> {
                if (mIsSendingData) {
                    mSettingLogger.changeWifi();
                    mDeviceOption.newSetSession()
                            .usePassword()
                            .closeAfterFinish()
                            .modifyWifi(ssid, pwd, "")
                            .commit();
                    handleComplete();
                }
            }, 3000);
        }
    }

    /**
     * 发送组播协议，以设置Wi-Fi
     */
    private void sendWifiToDevice() {
        // The SSID is Base64-encoded only when the encrypt flag is set, while the password always
        // is; the app bundle is added only for devices that support Lv, and is null otherwise.
        if (!mHelper.isReceiverRegistered()) {
            mHelper.registerReceiveListener(this, false, true);
        }
        String ssid = mWifiInfo.isEncryptFlag() ? EncryptionUtil.encodeBase64(mWifiInfo.getSsid())
                : mWifiInfo.getSsid();
        String pwd = EncryptionUtil.encodeBase64(mPwdStr);
        String appBundle = null;
        if (mDeviceOption != null && mDeviceOption.isSupportLv()) {
            appBundle = VRCamOpenApi.REAL_APP_BUNDLE;
        }
        String cmd = DeviceProtocolUtil.getString(101, REQUEST_SEND_WIFI,
                mWifiInfo.getDeviceId(), ssid, pwd, appBundle);
        // Resends command 101 every 3 s while the screen runs; onMultiCastCallback's
        // REQUEST_SEND_WIFI branch handles the reply. Completion does not stop the loop, only
        // onDestroy does.
        new Thread(() -> {
            while (mIsRunning) {
                // Copying the field means a concurrent onDestroy cannot null it between the check
                // and the postData call.
                MulticastHelper helper = mHelper;
                if (helper == null) {
                    break;
                }
                helper.postData(cmd, 12306);
                JALog.i(TAG, "------>配置协议发送中.....");
                try {
                    Thread.sleep(3000);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                    break;
                }
            }
        }).start();
    }

    private boolean errorFormatPwd(String pwdStr) {
        if (mWifiInfo != null && mWifiInfo.getEncrypt() != null) {
            if (!mWifiInfo.getEncrypt().contains("WPA")) {
                mPwdStr = "";
            } else {
                if (pwdStr.length() > 20) {
                    JAToast.show(this,
                            getSourceString(SrcStringManager.SRC_password_tips_length));
                    return true;
                }
            }
        }
        if (RegularUtil.isContainChinese(pwdStr)) {
            JAToast.show(this, SrcStringManager.SRC_cannot_contain_chinese);
            return true;
        }
        return false;
    }

    /**
     * Wi-Fi已下发，处理完成流程
     */
    private void handleComplete() {
        // The guard makes completion run once, whether it is reached from P2P, from a multicast
        // reply or from the config session.
        if (mCompleted) {
            return;
        }
        mCompleted = true;
        recordChangeWifiAndUpload(); // 记录修改Wi-Fi

        // In callback mode the device connection is dropped and polling begins with attempt 0, so
        // the new network state is read over a fresh connection.
        if (mShouldCallback) {
            if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
                mLoadingDialog.dismiss();
            }
            showWifiSettingDialog();
            mDevice.disconnect();
            loopCheckWifiSetResult(0);
        } else {
            // A multi-network device is disconnected so it reconnects, and the return waits 3000
            // ms; every other device returns with a delay of 0.
            long delay = 0;
            if (mDeviceOption != null && mDeviceOption.supportMultiNet() != null
                    && mDeviceOption.supportMultiNet()
                    && !TextUtils.isEmpty(mDeviceOption.getNetworkModeV2(false))
                    && mDevice != null) {// 多网络设备断开连接，以便重连
                mDevice.disconnect();
                delay = 3000;
            }
            if (mHandler != null) {
                mHandler.postDelayed(() -> backToMain(getSourceString(SrcStringManager.SRC_deviceSetting_Change_WIFI_modified_success)), delay);
            }
        }
    }

    /**
     * Runs on the main thread; FLAG_ACTIVITY_CLEAR_TOP clears activities above the main screen
     * when it is already in the task, and the local broadcast tells listeners the device's Wi-Fi
     * changed.
     */
    private void backToMain(final String tips) {
        if (mHandler == null) {
            return;
        }
        mHandler.post(() -> {
            if (mLoadingDialog != null) {
                mLoadingDialog.dismiss();
            }
            JAToast.show(X35DeviceWifiInfoActivity.this, tips);
            RouterUtil.build("/ModuleMain/X35MainActivity")
                    .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                    .navigation(X35DeviceWifiInfoActivity.this);
            LocalBroadcastManager.getInstance(this).sendBroadcast(new Intent("DEVICE_WIFI_CHANGED"));
        });
    }

    private void recordChangeWifiAndUpload() {
        wifiLogCollector.Change();
        wifiLogCollector.upload();
    }

    private void ShowTipDialog() {
        showTipDialog = ShowWiFiTipUtil.getShowTipComminDialog(this).setOnShowTipCommonDialogClickListener(new ShowTipCommonDialog.OnShowTipCommonDialogClickListener() {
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

    /**
     * 配置wifi
     */
    private void sendConfigWifi(String ssid, String password) {
        // The confirm button is disabled and dimmed so a second submit is impossible until a
        // failure result enables it again.
        if (!mFromConfigWiFi) {
            return;
        }
        if (mLoadingDialog != null) {
            mLoadingDialog.showWithText(getString(SrcStringManager.SRC_deviceSetting_Configuring_WiFi));
            mLoadingDialog.setCancelable(false);
        }

        mCommonIncludeBinding.commonTitleRightFl.setEnabled(false);
        mCommonIncludeBinding.commonTitleRightFl.setAlpha(0.5f);
        // The SSID and password go Base64-encoded; the result is posted to the main thread, where
        // code 0 completes and any other code shows the failure result.
        mDeviceOption.newSetSession()
                .usePassword()
                .closeAfterFinish()
                .modifyWifi(EncryptionUtil.encodeBase64(ssid), EncryptionUtil.encodeBase64(password), "")
                .addListener((device, resultCode, type, result) -> {
                    if (isFinishing()) {
                        return;
                    }
                    if (mHandler != null) {
                        mHandler.post(() -> {
                            if (resultCode == 0) {
                                handleComplete();
                            } else {
                                showConfigWifiResult(false);
                            }
                        });
                    }

                }).commit();
    }

    /**
     * 配置wifi结果
     */
    private void showConfigWifiResult(boolean success) {
        // Restores the dialog's cancelability and stops both the channel query loop and the timer,
        // so no query runs after a result. Success shows a toast and closes the screen after 2 s;
        // failure re-enables the confirm button.
        if (!mFromConfigWiFi) {
            return;
        }
        if (mLoadingDialog != null) {
            mLoadingDialog.setCancelable(true);
            mLoadingDialog.dismiss();
        }
        if (mHandler != null) {
            mHandler.removeMessages(WHAT_QUERY_LOOP);
        }
        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
        }
        if (success) {
            JAToast.show(this, getString(SrcStringManager.SRC_configuration_successful), Gravity.CENTER, 0);
            if (mHandler != null) {
                mHandler.postDelayed(this::finish, 2000);
            }
        } else {
            mCommonIncludeBinding.commonTitleRightFl.setEnabled(true);
            mCommonIncludeBinding.commonTitleRightFl.setAlpha(1.0f);
            JAToast.show(this,
                    getString(SrcStringManager.SRC_devicesetting_network_status_WiFi_password), Gravity.CENTER, 0);
        }
    }

    /**
     * 查询信道信息
     */
    private void queryChannelInfo() {
        // Used only in config-Wi-Fi mode. "connecting" schedules another query after
        // QUERY_LOOP_DELAY, "connected" reports success, and any other state or a non-zero result
        // code reports failure.
        if (mFromConfigWiFi) {
            mDeviceOption.newGetSession()
                    .usePassword()
                    .closeAfterFinish()
                    .appendWirelessStation()
                    .addListener((device, resultCode, type, result) -> {
                        if (isFinishing()) {
                            return;
                        }
                        if (mHandler != null) {
                            mHandler.post(() -> {
                                if (resultCode == 0) {
                                    if ("connecting".equals(
                                            device.getOptions().getWirelessState())) {
                                        if (mHandler != null) {
                                            mHandler.sendMessageDelayed(
                                                    mHandler.obtainMessage(WHAT_QUERY_LOOP),
                                                    QUERY_LOOP_DELAY);
                                        }
                                    } else {
                                        showConfigWifiResult(
                                                "connected".equals(device.getOptions().getWirelessState()));
                                    }
                                } else {
                                    showConfigWifiResult(false);
                                }
                            });
                        }

                    })
                    .commit();
        }
    }

    /**
     * 是否Base64编码
     */
    private static boolean isBase64(String str) {
        // Empty or null input is not Base64. The pattern needs whole 4-character groups with
        // optional padding at the end: "QUJD", "QUI=" and "QU==" match, while "Q===" or text with
        // a space does not.
        if (TextUtils.isEmpty(str)) {
            return false;
        }
        String regex = "^([A-Za-z0-9+/]{4})*([A-Za-z0-9+/]{4}|[A-Za-z0-9+/]{3}=|[A-Za-z0-9+/]{2}==)$";
        return Pattern.matches(regex, str);
    }

    /**
     * Wi-Fi配置倒计时
     */
    private class SearchTimer extends CountDownTimer {
        public SearchTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override public void onTick(long millisUntilFinished) {

        }

        @Override
        public void onFinish() {
            queryChannelInfo();
            mTimer = null;
        }
    }

    /**
     * The dialog is built once; tapping it clears mSettingWifi and removes every pending handler
     * task, which cancels the scheduled poll. Setting mSettingWifi last lets
     * loopCheckWifiSetResult start.
     */
    private void showWifiSettingDialog() {
        if (mSettingDialog == null) {
            mSettingDialog = new LoadSettingDialog(this);
            mSettingDialog.show();
            mSettingDialog.setClickListener(() -> {
                mSettingWifi = false;
                if (mHandler != null) {
                    mHandler.removeCallbacksAndMessages(null);
                }
            });
        }
        if (!mSettingDialog.isShowing()) {
            mSettingDialog.show();
        }
        mSettingWifi = true;
    }

    /**
     * Highest attempt index; with attempts numbered from 0, up to seven checks run before polling
     * gives up.
     */
    private static final int AUTO_MODE_WIFI_SET_TIMES = 6;

    /**
     * Wait of 10 s before each check, so a full run without a connection takes about 70 s plus
     * request time.
     */
    private static final long AUTO_MODE_WIFI_SET_LOOP = 10 * 1000;

    /**
     * Each check runs after the delay and only while mSettingWifi is set. No phone network means
     * immediate failure, and a non-empty SSID with state "connected" means success; otherwise the
     * next attempt is scheduled until the attempt index passes the limit.
     */
    private void loopCheckWifiSetResult(final int time) {
        if (isFinishing()) {
            return;
        }
        if (mHandler != null) {
            mHandler.postDelayed(() -> {
                if (mSettingWifi && !isFinishing()) {
                    if (!NetworkUtil.isNetworkConnected(this)) {
                        mSettingWifi = false;
                        setCallbackAndFinish(false);
                        return;
                    }
                    mDeviceOption.newGetSession()
                            .usePassword()
                            .closeAfterFinish()
                            .addListener((device, resultCode, type, result) -> {
                                // The session callback may run after the dialog tap or an earlier
                                // result has cleared the flag; a cleared flag ends this attempt.
                                if (!mSettingWifi) {
                                    return;
                                }
                                if (resultCode == 0) {
                                    String ssid = mDeviceOption.getWirelessSSID();
                                    String state = mDeviceOption.getWirelessState();
                                    if (!TextUtils.isEmpty(ssid) && "connected".equals(state)) {//已连接
                                        mSettingWifi = false;
                                        if (mHandler != null) {
                                            mHandler.post(() -> {
                                                if (isFinishing()) {
                                                    return;
                                                }
                                                setCallbackAndFinish(true);
                                            });
                                        }
                                        return;
                                    }
                                } else {
                                    // A failed request while the phone is still online is not
                                    // final; the check below schedules the next attempt.
                                    if (!NetworkUtil.isNetworkConnected(this)) {
                                        mSettingWifi = false;
                                        if (mHandler != null) {
                                            mHandler.post(() -> {
                                                if (isFinishing()) {
                                                    return;
                                                }
                                                setCallbackAndFinish(false);
                                            });
                                        }
                                    }
                                }
                                // mSettingWifi is read again because the branches above may have
                                // cleared it just before posting a result.
                                if (mSettingWifi) { //上面为异步
                                    if (time < AUTO_MODE_WIFI_SET_TIMES) {
                                        loopCheckWifiSetResult(time + 1);
                                    } else { //设置错误
                                        mSettingWifi = false;
                                        if (mHandler != null) {
                                            mHandler.post(() -> {
                                                if (isFinishing()) {
                                                    return;
                                                }
                                                setCallbackAndFinish(false);
                                            });
                                        }
                                    }
                                }
                            })
                            .appendWirelessStationWithoutAps()
                            .appendV2Status()
                            .autoConnect(true)
                            .commit();
                }
            }, AUTO_MODE_WIFI_SET_LOOP);
        }
    }


    /**
     * Always returns RESULT_OK; the boolean "RESULT" extra carries whether the device reported a
     * connection.
     */
    private void setCallbackAndFinish(boolean success) {
        Intent intent = new Intent();
        intent.putExtra("RESULT", success);
        setResult(RESULT_OK, intent);
        finish();
    }

}
