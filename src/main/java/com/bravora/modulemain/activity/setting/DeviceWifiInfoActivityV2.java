/*
 * Lets the user pick or type a Wi-Fi network and password and pushes them to one camera device, or
 * hands them on to a gateway setup screen. On start it asks the device for its station info
 * through an option session. If the device reports an SSID, its AP list is shown. Otherwise it
 * falls back to LAN multicast discovery: a search message repeats until this device answers. The
 * device's version then picks between asking the device for its AP list and scanning the phone's
 * own Wi-Fi. mStep holds the current stage: background sender loops run only while it matches
 * their stage, and replies are accepted only in the matching stage. On Next the input is
 * validated, then sent by P2P set session (version 0.4 or higher) or by repeated multicast, and
 * handleComplete leaves for the main screen.
 */
package com.bravora.modulemain.activity.setting;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.bravora.commonutils.router.RouterPath;
import android.animation.Animator;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.alibaba.fastjson.JSONArray;
import com.dalvafen.bussiness.device.base.MonitorDevice;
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
import com.bravora.commonutils.decoration.CommonItemDecoration;
import com.bravora.commonutils.dialog.AlertToast;
import com.bravora.commonutils.dialog.LoadingDialog;
import com.bravora.commonutils.dialog.ShowTipCommonDialog;
import com.bravora.commonutils.log.JALog;
import com.bravora.commonutils.pojo.DeviceInfo;
import com.bravora.commonutils.pojo.RemoteInfo;
import com.bravora.commonutils.router.RouterUtil;
import com.bravora.commonutils.utils.AnimatorUtil;
import com.bravora.commonutils.utils.JAGson;
import com.bravora.commonutils.utils.RegularUtil;
import com.bravora.commonutils.utils.ShowWiFiTipUtil;
import com.bravora.commonutils.utils.encryption.EncryptionUtil;
import com.bravora.commonutils.utils.protocol.DeviceProtocolUtil;
import com.bravora.commonutils.weight.JAToast;
import com.bravora.modulemain.R;
import com.bravora.modulemain.adapter.ConfigWifiListAdapter;
import com.bravora.modulemain.base.BaseSettingActivity;
import com.bravora.modulemain.databinding.MainActivitySettingDeviceWifiListV2Binding;
import com.bravora.modulemain.helper.log.SettingLogger;
import com.bravora.modulemain.pojo.DeviceLocalWifiInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

import static com.bravora.modulesrc.SrcStringManager.*;

/**
 * @desc: 设备WiFi修改
 */
@Route(path = RouterPath.ModuleMain.DeviceWifiInfoActivityV2)
public class DeviceWifiInfoActivityV2 extends BaseSettingActivity implements MulticastHelper.OnMultiCastCallbackListener, ConfigWifiListAdapter.ItemClickListener {

    private static final String TAG = "DeviceWifiInfoActivity";
    private static final String ERROR_MSG = "操作失败";

    /**
     * Intent extra keys for callers. The second one is read in initData and switches the screen
     * into gateway configuration mode.
     */
    public static final String BUNDLE_DEVICE_INFO = "device_info";
    public static final String BUNDLE_FROME_CONFIG_WIFI = "frome_config_wifi";

    /**
     * Request code used when starting DeviceGatayConfigWiFiActivity. onActivityResult closes this
     * screen only when that request returns RESULT_OK.
     */
    public static final int REQUEST_FROME_CONFIG_WIFI = 5;/*请求来自配置网络（网关）*/

    /**
     * Request ids placed in outgoing multicast messages. Replies echo them as "id" or "requestID",
     * which lets onMultiCastCallback tell search, AP-list and send-Wi-Fi responses apart.
     */
    private static final int REQUEST_SEARCH_DEVICE = 134489421;
    private static final int REQUEST_DEVICE_LOCAL_WIFI = 1473433684;
    private static final int REQUEST_SEND_WIFI = 134489351;

    /**
     * Values of mStep. Each sender thread loops only while mStep equals its own stage, so
     * assigning a new stage is how a loop is stopped.
     */
    private static final int SCAN_DEVICE = 1;
    private static final int GET_WIFI_LIST_FORM_DEVICE = 2;
    private static final int PARSE_WIFI_LIST = 3;
    private static final int GET_WIFI_LIST_FORM_PHONE = 4;
    /**
     * A device SSID equal to this string is treated like an empty one, so the current-Wi-Fi row
     * stays hidden.
     */
    private static final String BUG_SSID = "123456";


    /**
     * Starts at -1, meaning no stage yet. It is written from the UI thread, from sender threads
     * and from multicast callbacks.
     */
    private int mStep = -1;
    private MainActivitySettingDeviceWifiListV2Binding mBinding;
    private LoadingDialog mLoadingDialog;
    private DeviceSetupInfo mSetupInfo;
    /**
     * True from initData until onDestroy. onMultiCastCallback ignores replies and the
     * sendWifiToDevice loop exits once it is false.
     */
    private boolean mIsRunning;/*当前activity是否运行 , 目的是为了关闭线程*/
    private ConfigWifiListAdapter mAdapter;
    private DeviceLocalWifiInfo mWifiInfo;
    private MyEditTextWatcher mSSIDTextWatcher;
    /**
     * Set by onClickInput. After that, list refreshes no longer re-show the input prompt or
     * overwrite the SSID hint the user is typing against.
     */
    private boolean mClickedInput;/*用于点击输入后不显示wifi列表结果了, 免得重叠显示*/
    /**
     * SSID of the phone's own connection, as WifiManager reports it, or null when there is no
     * connection info. parseWifiList compares it with the decoded device AP names.
     */
    private String mCurrentWifiSSID;/*当前所连接的wifi名称*/
    /**
     * Starts at 0.1. It is replaced by the version in a multicast search reply, or set to 0.4 when
     * the device reports station info. onClickNext copies it into mWifiInfo, where 0.40 or higher
     * selects the P2P send path.
     */
    private float mCurrentDeviceVersion = 0.1f;/*当前设备协议版本*/
    /**
     * Created fresh in getPhoneWifiListForDevice before each phone scan; WifiScanResult reads its
     * user Wi-Fi list to exclude those BSSIDs.
     */
    private WifiListInfo mWifiListInfo;
    private WifiScanResult mScanResult;/*wifi事件监听者*/
    private WifiEventReceiver mWifiReceiver;/*wifi广播接收者*/
    /**
     * When true, onClickNext tags mWifiInfo as "WPA", which makes errorFormatPwd apply its
     * 20-character limit.
     */
    private boolean mCurrentWifiEncrypt;/*当前所连接的wifi是否已加密*/
    /**
     * Password taken from the field in onClickNext. errorFormatPwd may replace it with an empty
     * string, and both send paths Base64-encode whatever it holds then.
     */
    private String mPwdStr;
    private WifiManager mWifiManager;
    /**
     * Mirrors whether the trimmed SSID field is non-empty, kept up to date by MyEditTextWatcher.
     * onClickNext does nothing while it is false.
     */
    private boolean mIsEnable;
    private MulticastHelper mHelper;
    /**
     * Main-thread handler used for the delayed P2P resend. Its pending tasks are removed in
     * onDestroy.
     */
    private Handler mHandler = new Handler();
    private Animator mSpinAnimator;
    private boolean mLoadingWifiList;//获取wifi列表中
    /**
     * Set after the first P2P send. It blocks re-entry into sendWifiToDeviceByP2P and lets the
     * delayed resend run. DeviceRemoteWifiReceiver also ignores station messages for version 0.40+
     * devices while it is set.
     */
    private boolean mIsSendingData;
    private ChangeWifiLogCollector wifiLogCollector = new ChangeWifiLogger();
    /**
     * Makes handleComplete run once, even though the multicast send-Wi-Fi reply and both P2P sends
     * all call it.
     */
    private boolean mCompleted;
    private boolean fromConfigWiFi;
    private DeviceInfo mDeviceInfo;
    /**
     * Decoded SSID the device is currently joined to. It is set to empty when a gateway does not
     * report "connected", which hides the current-Wi-Fi line.
     */
    private String mDeviceCurrentSSID;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        /*绑定一下UI*/
        mBinding = MainActivitySettingDeviceWifiListV2Binding.inflate(getLayoutInflater());
        setContentView(mBinding.getRoot());

        bindFinish();

        // initData must run before initView, because initView branches on fromConfigWiFi, which
        // initData reads from the intent.
        initData();

        initView();

        // The request starts immediately. Its answer arrives in mGetWifiListCallback, while the
        // spinner started in initView keeps turning until a list is shown.
        getWifiListFormProtocol();
    }

    @Override
    protected void onDestroy() {
        // Nulling mHelper after release ends the discovery and AP-list sender loops, whose
        // conditions require a non-null helper.
        if (mHelper != null) {
            mHelper.release();
            mHelper = null;
        }

        if (mWifiReceiver != null) {
            // The listener is cleared before unregistering, so a scan event already in flight
            // cannot call back into this activity.
            mWifiReceiver.setListener(null);/*把当前activity持有监听引用置空*/
            LocalBroadcastManager.getInstance(this).unregisterReceiver(mWifiReceiver);
        }

        // Stops the sendWifiToDevice loop and makes onMultiCastCallback return early for late
        // replies.
        mIsRunning = false;
        // 清空 Handler 延迟任务
        mHandler.removeCallbacksAndMessages(null);
        mHandler = null;
        super.onDestroy();
    }

    private void initData() {
        // Defaults to false when the extra is missing, which selects the normal device Wi-Fi
        // change flow.
        fromConfigWiFi = getIntent().getBooleanExtra(BUNDLE_FROME_CONFIG_WIFI, false);
        mCurrentWifiSSID = null;
        // The helper is created here, but its receive listener is registered only on the first
        // discovery or multicast send.
        mHelper = new MulticastHelper(getApplicationContext());
        mWifiManager = (WifiManager) getApplicationContext().getSystemService(Context.WIFI_SERVICE);/*获取wifi管理服务*/
        // getConnectionInfo can return null; mCurrentWifiSSID then stays null, and the comparison
        // in parseWifiList is skipped by its empty check.
        WifiInfo info = mWifiManager.getConnectionInfo();
        if (info != null) {
            mCurrentWifiSSID = info.getSSID();
        }

        // The device's connect key is stored as the device id. Multicast search replies are
        // matched against it, and it is sent in the AP-list and send-Wi-Fi messages.
        mSetupInfo = new DeviceSetupInfo();
        mSetupInfo.setDeviceId(mDeviceWrapper.getDevice().getConnectKey());
        mSetupInfo.setEseeId(mDeviceWrapper.getUID());

        mIsRunning = true;
        mSSIDTextWatcher = new MyEditTextWatcher();
        // Run once with null so the Next button starts dimmed and disabled. The watcher reads both
        // fields directly and never uses its argument.
        mSSIDTextWatcher.afterTextChanged(null);
        // Only the SSID field is watched; password edits do not change mIsEnable.
        mBinding.ssidEdt.addTextChangedListener(mSSIDTextWatcher);

        mLoadingWifiList = true;
        mSettingLogger = SettingLogger.restoreFromMemory();
    }

    private void initView() {
        setBaseTitle(getSourceString(SRC_adddevice_configure_network));

        // Builds a 0 to 359 degree rotation over 1200 ms on the refresh icon. It is ended whenever
        // a list is displayed, and onClickRefresh uses its running state to ignore repeat taps.
        mSpinAnimator = AnimatorUtil.getRotateTransactionAni(0, 359, 1200, mBinding.refreshIv);

        mBinding.inputSsidTv.setText(SRC_addevice_input);
        mBinding.ssidEdt.setHint(SRC_adddevice_search_wifi);
        mSpinAnimator.start();

        mBinding.passwordEdt.setHint(SRC_adddevice_input_wifi_password);
        mBinding.passwordEdt.setTransformationMethod(PasswordTransformationMethod.getInstance());

        mBinding.refreshIv.setOnClickListener(view -> onClickRefresh());
        mBinding.inputSsidTv.setOnClickListener(view -> onClickInput());
        mBinding.eyeIv.setOnClickListener(view -> onEyeClicked());
        mBinding.connectDeviceBtn.setOnClickListener(this::onClickNext);

        /*初始化wifi列表*/
        mBinding.ssidListRv.setLayoutManager(new LinearLayoutManager(this));
        mBinding.ssidListRv.setHasFixedSize(true);
        mAdapter = new ConfigWifiListAdapter(this);
        mAdapter.setItemClickListener(this);
        mBinding.ssidListRv.setAdapter(mAdapter);
        mBinding.ssidListRv.addItemDecoration(new CommonItemDecoration(this, getResources().getColor(R.color.src_line_c9), getResources().getDimensionPixelSize(com.dalvafen.device.R.dimen.common_utils_default_divider_height), getResources().getDimensionPixelSize(com.dalvafen.device.R.dimen.common_utils_default_padding), 0));

        mBinding.refreshIv.setImageResource(R.mipmap.wifi_refresh_icon);
        mBinding.eyeIv.setImageResource(R.mipmap.close_eyes_icon);
        mBinding.tipsNot5gTv.setText(SRC_devicesetting_select_device_WiFi);
        mBinding.connectDeviceBtn.setText(SRC_me_photo_album_save);

        // Gateway mode retitles the screen, shows the current-Wi-Fi row left-aligned and without
        // background, and relabels the button as next.
        if (fromConfigWiFi) {
            setBaseTitle(getSourceString(SRC_devicesetting_Configure_WiFi));
            mBinding.currentWifiLl.setVisibility(View.VISIBLE);
            mBinding.currentWifiLl.setGravity(Gravity.START);
            mBinding.currentWifiLl.setBackgroundColor(Color.TRANSPARENT);
            mBinding.currentWifiTv.setText(SRC_deviceSetting_Change_WIFI);
            mBinding.connectDeviceBtn.setText(SRC_next);

            // The device may report its SSID either Base64-encoded or plain. A value that fails
            // the isBase64 pattern, such as "My WiFi" with its space, is used as is.
            if (isBase64(mDeviceOption.getWirelessSSID())) {
                mDeviceCurrentSSID = EncryptionUtil.decodeBase64(mDeviceOption.getWirelessSSID());
            } else {
                mDeviceCurrentSSID = mDeviceOption.getWirelessSSID();
            }
            // A gateway that is not in the "connected" state has no meaningful current SSID, so it
            // is blanked and the colored line below is skipped.
            if (mDeviceWrapper.isGateway() && !"connected".equals(mDeviceOption.getWirelessState())) {
                mDeviceCurrentSSID = "";
            }
            if (!TextUtils.isEmpty(mDeviceCurrentSSID)) {
                // The colored span runs from the end of the prefix to the end of the text. For
                // example, a 5-character prefix plus "Home" gives a span from 5 to 9, so only the
                // SSID is colored.
                String displayName = getSourceString(SRC_device_wifi_connect) + mDeviceCurrentSSID;
                int start = getSourceString(SRC_device_wifi_connect).length();
                int end = displayName.length();
                SpannableString sb = new SpannableString(displayName);
                sb.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.src_c1)), start, end, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                mBinding.tipsNot5gTv.setText(sb);
            }

        } else {
            // In the normal flow only the colors change; the current-Wi-Fi text is filled in later
            // by the list handlers.
            mBinding.tipsNot5gTv.setTextColor(getResources().getColor(R.color.src_text_c1));
            mBinding.currentWifiTv.setTextColor(getResources().getColor(R.color.src_c1));
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // In gateway mode both fields are cleared every time the screen resumes, including on
        // return from the gateway setup screen without RESULT_OK.
        if (fromConfigWiFi) {
            mBinding.ssidEdt.setText("");
            mBinding.passwordEdt.setText("");
            if (mDeviceWrapper.isGateway() && !"connected".equals(mDeviceOption.getWirelessState())) {
                // Replaces any colored "prefix plus SSID" line with the bare prefix when the
                // gateway is not connected.
                mBinding.tipsNot5gTv.setText(SRC_device_wifi_connect);
            }
        }
    }

    @Override
    public void clickedItem(int position, APHotShotInfo info, boolean isHistoryList) {
        final String ssid = info.getSsid();
        // Items without an SSID are ignored entirely.
        if (ssid != null) {
            mBinding.ssidEdt.setText(ssid);
            mBinding.ssidEdt.setSelection(ssid.length());

            // Only items from the scanned list are marked as selected in the adapter; history
            // items just fill the field.
            if (!isHistoryList) {
                mAdapter.setCurrentSSID(ssid);
                mAdapter.notifyDataSetChanged();
            }

            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm != null) {
                // Focus moves to the password field and the keyboard opens, since the SSID has
                // just been filled in.
                mBinding.passwordEdt.requestFocus();
                imm.showSoftInput(mBinding.passwordEdt, 0);
            }
        }
    }

    /**
     * 刷新WiFi列表
     */
    void onClickRefresh() {
        if (mSpinAnimator != null) {
            // The spinner stops only when a list is displayed, so taps are ignored while it turns.
            if (mSpinAnimator.isRunning()) {
                return;
            }
            mSpinAnimator.start();
        }
        getWifiListFormProtocol();
    }

    /**
     * 打开wifi后发送搜索设备协议
     */
    private void scanDevice() {

        // Enabling Wi-Fi is attempted only when it is off. If setWifiEnabled returns false, a
        // toast is shown and discovery does not start.
        if (!mWifiManager.isWifiEnabled() && !mWifiManager.setWifiEnabled(true)) {/*wifi权限获取失败*/
            JAToast.show(this, "获取Wi-Fi权限失败");
            return;
        }

        this.sendDiscoverProtocol();
    }

    /**
     * 发送协议搜索局域网的摄像机
     */
    private void sendDiscoverProtocol() {
        // The receive listener is registered once; later discoveries and sends reuse it.
        if (!mHelper.isReceiverRegistered()) {
            mHelper.registerReceiveListener(this, false, true);
        }

        // The search message carries REQUEST_SEARCH_DEVICE, which the device echoes so the reply
        // can be recognised.
        final String searchMessage = DeviceProtocolUtil.getString(100, REQUEST_SEARCH_DEVICE);
        JALog.i(TAG, "sendDiscoverProtocol--------->" + searchMessage);
        // The stage is set before the thread starts, so the loop condition holds on its first
        // check.
        mStep = SCAN_DEVICE;//扫描设备
        startSendDiscoverProtocol(searchMessage, 3000);
    }

    /**
     * 发送协议
     */
    private void startSendDiscoverProtocol(final String defaultMsg, final long sleepTime) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Counts completed sleeps. The toast fires once, after the third sleep: with 3000
                // ms that is roughly 9 s after the first send while no reply has moved mStep on.
                int search = 0;
                // The loop ends when a matching search reply changes mStep, when onDestroy nulls
                // mHelper, or on interrupt.
                while (mStep == SCAN_DEVICE && mHelper != null) {
                    mHelper.postData(defaultMsg, 0x00003012);
                    Log.i(TAG, "=============>发送协议.......");
                    try {
                        Thread.sleep(sleepTime);
                        if (search == 2) {
                            JAToast.show(DeviceWifiInfoActivityV2.this, SRC_device_connect_LAN);
                        }
                        search++;
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                        break;
                    }
                }
            }
        }).start();
    }

    @Override
    public boolean onMultiCastCallback(String s) {
        // After destruction, replies are dropped without parsing.
        if (!mIsRunning) {
            return true;
        }
        Log.i(TAG, "onMultiCastCallback: ---------->组播回调回调回调" + s);
        try {
            boolean isAdd = false;

            JSONObject jsonObject = new JSONObject(s);
            JSONObject result = null;
            int id;
            // Two reply shapes are handled. Messages containing "fromApp" carry requestID at top
            // level. The others carry "id" plus a "result" object, which only that shape supplies
            // to parseWifiList.
            if (s.contains("fromApp")) {
                isAdd = jsonObject.optBoolean("fromApp");
                id = jsonObject.optInt("requestID");
            } else {
                id = jsonObject.optInt("id");
                result = jsonObject.optJSONObject("result");
            }
            // Messages flagged fromApp are not processed further.
            if (isAdd) {
                return false;
            }

            // The send-Wi-Fi acknowledgement is accepted in any stage. It synchronises on the
            // activity, like handleMulticastData, so the mIsRunning check and completion do not
            // interleave with search handling.
            if (id == REQUEST_SEND_WIFI) {/*修改wifi密码的返回响应*/
                synchronized (DeviceWifiInfoActivityV2.this) {
                    if (mIsRunning) {
                        JALog.i(TAG, "OnMultiCastCallBack: --> 设备已接收wifi密码");
                        handleComplete();
                    }
                }
                return true;
            }

            // Search replies count only while still scanning, so repeats arriving after the stage
            // moves on are ignored.
            if (id == REQUEST_SEARCH_DEVICE && mStep == SCAN_DEVICE) {/*搜索到设备信息*/
                MultiCastResponseInfo resultInfo = JAGson.getInstance().fromJson(s, MultiCastResponseInfo.class);
                return handleMulticastData(s, resultInfo);
            }

            // AP-list replies are accepted only while polling the device. The stage check also
            // stops a late reply from replacing a list that is already shown.
            if (id == REQUEST_DEVICE_LOCAL_WIFI && mStep == GET_WIFI_LIST_FORM_DEVICE) {
                JALog.i(TAG, "=============>搜索到WiFi列表");
                return this.parseWifiList(result);
            }

        } catch (Exception e) {
            Log.i(TAG, "onMultiCastCallback:==========>" + e.toString());
            e.printStackTrace();
        }
        return false;
    }

    //对搜索到设备对象进行筛选判断
    private boolean handleMulticastData(String from, MultiCastResponseInfo info) {

        // Gson yields null for a null or "null" message.
        if (info == null) {
            return false;
        }

        if (info.isFromApp()) {
            return false;
        }

        // 做过滤 . 只要此次请求的 . 把所有设备都过滤了 只搜索本地的
        if (info.getRequestID() != REQUEST_SEARCH_DEVICE) {
            return false;
        }

        if (mSetupInfo == null) {
            return false;
        }

        // 只处理当前设备
        if (!info.getDeviceID().equals(mSetupInfo.getDeviceId())) {
            return false;
        }

        synchronized (DeviceWifiInfoActivityV2.this) {
            if (mIsRunning) {
                DeviceHelper.handleMulticastData(info, mSetupInfo);
                Log.d(TAG, "========>搜索到该设备");

                // The version string is parsed as a float, so "0.4" selects polling the device for
                // its AP list and "0.3" selects a phone scan. A non-numeric version throws, the
                // outer catch swallows it, and mStep stays SCAN_DEVICE, so searching continues.
                mCurrentDeviceVersion = Float.valueOf(info.getVersion());
                if (mCurrentDeviceVersion >= 0.4f) {
                    Log.i(TAG, "handleMulticastData: ---------> 设备回复WIFI列表");
                    getWifiListFormDevice();
                } else {
                    Log.i(TAG, "handleMulticastData: ---------> 获取手机WIFI列表");
                    getPhoneWifiListForDevice();
                }
            }
        }
        // The result is false whether or not the device matched.
        return false;

    }
    // ---------------- 1.0流程 ---------- end --------------------------------


    // ---------------- wifi列表相关 ---------- start --------------------------------

    /**
     * 初始化wifi广播接收者
     */
    private void initWifiReceive() {
        // Both objects are created lazily, so repeated fallbacks neither stack listeners nor
        // register the receiver twice.
        if (mScanResult == null) {
            mScanResult = new WifiScanResult(this);
        }

        if (mWifiReceiver == null) {
            mWifiReceiver = new WifiEventReceiver();
            mWifiReceiver.setListener(mScanResult);/*wifi广播接收者设个监听*/
            // Registered on LocalBroadcastManager for the scan-results action and unregistered
            // there in onDestroy.
            IntentFilter filter = new IntentFilter("android.net.wifi.SCAN_RESULTS");
            LocalBroadcastManager.getInstance(this).registerReceiver(mWifiReceiver, filter);
        }
    }

    /**
     * 1.0
     * 扫描手机wifi列表
     */
    private void getPhoneWifiListForDevice() {

        // 初始化wifi
        this.initWifiReceive();

        // Leaving SCAN_DEVICE stops the discovery loop, and leaving GET_WIFI_LIST_FORM_DEVICE
        // stops AP-list polling when this is reached from parseWifiList.
        mStep = GET_WIFI_LIST_FORM_PHONE;

        // Replaced before startScan so onWifiScan reads a list belonging to this scan.
        mWifiListInfo = new WifiListInfo();
        mScanResult.startScan();
    }


    /**
     * 扫描到摄像机后
     * 向该摄像机获取wifi列表
     */
    private void getWifiListFormDevice() {
        // Moving to this stage stops the discovery loop and opens onMultiCastCallback to AP-list
        // replies.
        mStep = GET_WIFI_LIST_FORM_DEVICE;

        // The request names the device id and REQUEST_DEVICE_LOCAL_WIFI, which the AP-list reply
        // echoes as its "id".
        final String searchWiFiList = DeviceProtocolUtil.getString(107, mSetupInfo.getDeviceId(), REQUEST_DEVICE_LOCAL_WIFI);
        JALog.i(TAG, "===========>搜索WIFI协议: " + searchWiFiList);
        /*每秒发送一次请求摄像机wifi列表*/
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Polls once a second until parseWifiList sets PARSE_WIFI_LIST, a fallback
                // switches to the phone scan, or mHelper is nulled. An interrupt here is logged
                // and the loop goes on.
                while (mStep == GET_WIFI_LIST_FORM_DEVICE && mHelper != null) {
                    mHelper.postData(searchWiFiList, 0x00003012);
                    JALog.i(TAG, "===========> 获取wifi列表中...");
                    try {
                        Thread.sleep(1000);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            }
        }).start();
    }

    //获取wifi列表
    protected final OptionSessionCallback mGetWifiListCallback = new OptionSessionCallback() {
        @Override
        public void onSessionListener(MonitorDevice device, int resultCode, int errorCode, int optIndex) {
            // A result arriving after the activity started finishing is dropped before any UI
            // work.
            if (isFinishing()) {
                return;
            }
            // Only result code 0 leads to parsing. Other codes leave the screen as it is, with the
            // spinner still turning.
            if (resultCode == 0) {//返回成功
                updateWifiList();
            }
        }
    };

    //获取wifi列表----新协议
    private void getWifiListFormProtocol() {
        // Read session that authenticates with the password, closes after finishing and asks for
        // the wireless station section. Its result lands in mDeviceOption and then in
        // mGetWifiListCallback; commit must come last to send the assembled request.
        mDeviceOption
                .newGetSession()
                .usePassword()
                .closeAfterFinish()
                .addListener(mGetWifiListCallback)
                .appendWirelessStation()
                .commit();
    }

    /**
     * 格式化返回的wifi列表
     *
     */
    private void updateWifiList() {
        try {
            boolean isAdd = false;
            String wifiSSID = mDeviceOption.getWirelessSSID();
            // A non-null SSID means the device answered with station info. The version is forced
            // to 0.4 so Next takes the P2P path, and SSIDs are marked as needing encoding.
            if (wifiSSID != null) {
                mCurrentDeviceVersion = 0.4f;
                mSetupInfo.setSSIDNeedEncrypt(true);
                if (isBase64(mDeviceOption.getWirelessSSID())) {
                    mDeviceCurrentSSID = EncryptionUtil.decodeBase64(mDeviceOption.getWirelessSSID());
                } else {
                    mDeviceCurrentSSID = mDeviceOption.getWirelessSSID();
                }
                if (mDeviceWrapper.isGateway() && !"connected".equals(mDeviceOption.getWirelessState())) {
                    mDeviceCurrentSSID = "";
                }
                Log.d(TAG, "updateWifiList: " + mDeviceOption.getWirelessAPs());
                // The AP list arrives as a JSON string and is parsed with fastjson into APsClass
                // items.
                List<RemoteInfo.APsClass> aPsClasses = JSONArray.parseArray(mDeviceOption.getWirelessAPs(), RemoteInfo.APsClass.class);

                List<DeviceLocalWifiInfo> wifiInfoList = new ArrayList<>();/*列表*/
                for (int i = 0; i < aPsClasses.size(); i++) {
                    String wifiName = aPsClasses.get(i).getSsid();
                    // APs with an empty name are skipped before decoding.
                    if (TextUtils.isEmpty(wifiName)) {
                        continue;
                    }
                    // AP names are always Base64-decoded here, unlike the current SSID, which goes
                    // through the isBase64 check.
                    String encodeSSId = EncryptionUtil.decodeBase64(wifiName);
                    boolean isEncrypt = aPsClasses.get(i).isEncrypt();/*是否加密***/
                    DeviceLocalWifiInfo wifiInfo = new DeviceLocalWifiInfo();
                    wifiInfo.setSsid(encodeSSId);
                    // Gateway mode also shows signal strength and an encryption flag for each
                    // entry.
                    if (fromConfigWiFi) {
                        wifiInfo.setEncryptFlag(aPsClasses.get(i).isEncrypt());
                        wifiInfo.setRssi(aPsClasses.get(i).getRssi());
                        wifiInfo.setShowRssi(true);
                    }
                    // Encrypted APs are labelled "WPA" for the adapter; open ones keep a null
                    // encryption type.
                    if (isEncrypt) {
                        wifiInfo.setEncrypt("WPA");
                    }

                    wifiInfoList.add(wifiInfo);
                }

                // The list is built on the callback's thread and handed to the UI thread only for
                // display.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        mSpinAnimator.end();
                        mLoadingWifiList = false;
                        if (mAdapter != null) {
                            mAdapter.setAPList(wifiInfoList);
                            mAdapter.notifyDataSetChanged();
                        }
                        mBinding.ssidListRv.setVisibility(View.VISIBLE);

                        if (!mClickedInput) {
                            mBinding.inputSsidTv.setVisibility(View.VISIBLE);
                            mBinding.ssidEdt.setHint(SRC_addevice_select_router_WiFi);
                        }

                        // The current-Wi-Fi row appears only for a non-empty SSID that is not
                        // BUG_SSID. Gateway mode writes it as the colored line in the tips view;
                        // the normal flow writes plain text into the row.
                        if (!"".equals(mDeviceCurrentSSID) && mDeviceCurrentSSID != null && !BUG_SSID.equals(mDeviceCurrentSSID)) {
                            mBinding.currentWifiLl.setVisibility(View.VISIBLE);
                            if (fromConfigWiFi) {
                                String displayName = getSourceString(SRC_device_wifi_connect) + mDeviceCurrentSSID;
                                int start = getSourceString(SRC_device_wifi_connect).length();
                                int end = displayName.length();
                                SpannableString sb = new SpannableString(displayName);
                                sb.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.src_c1)), start, end, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                                mBinding.tipsNot5gTv.setText(sb);
                            } else {
                                mBinding.currentWifiTv.setText(getSourceString(SRC_device_wifi_connect) + mDeviceCurrentSSID);
                            }

                        }
                    }
                });
            } else {
                // No SSID from the device means no station info, so LAN discovery via scanDevice
                // takes over.
                isAdd = true;
            }

            //设备没有返回wifi信息,我们扫描wifi
            if (isAdd) {
                //到这里我们就扫描一下
                scanDevice();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //解析wifi列表的响应数据
    private boolean parseWifiList(JSONObject result) {
        if (result == null) {
            return false;
        }

        try {
            JSONObject jsonObj;
            String wifiName;
            String encodeSSId;
            String bssid;
            String encryptType;
            int rssi;

            // A missing or empty "APs" array goes to the phone-scan fallback below.
            org.json.JSONArray array = result.optJSONArray("APs");
            if (array != null && array.length() > 0) {/*包含wifi列表*/
                List<DeviceLocalWifiInfo> wifiInfoList = new ArrayList<>();/*列表*/
                for (int i = 0; i < array.length(); i++) {
                    jsonObj = array.getJSONObject(i);
                    wifiName = jsonObj.getString("ssid");
                    encodeSSId = EncryptionUtil.decodeBase64(wifiName);
                    // Names that fail to decode, or that start with "IPC" or "NOIP", are left out
                    // of the list.
                    if (encodeSSId == null || encodeSSId.startsWith("IPC") || encodeSSId.startsWith("NOIP")) {
                        continue;
                    }

                    // getInt and getString throw when a key is missing. That aborts the whole
                    // parse and returns false with mStep unchanged, so the once-a-second polling
                    // keeps asking.
                    rssi = jsonObj.getInt("rssi");
                    bssid = array.getJSONObject(i).getString("bssid");

                    encryptType = array.getJSONObject(i).getString("encrypt");

                    DeviceLocalWifiInfo wifiInfo = new DeviceLocalWifiInfo();
                    wifiInfo.setSsid(encodeSSId);
                    wifiInfo.setRssi(rssi);
                    wifiInfo.setEncrypt(encryptType);
                    wifiInfoList.add(wifiInfo);

                    if (!TextUtils.isEmpty(mCurrentWifiSSID) && mCurrentWifiSSID.equals(encodeSSId)) {
                        //当前连接的wifi暂不做处理
                    }
                }

                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        mSpinAnimator.end();
                        mLoadingWifiList = false;
                        if (mAdapter != null) {
                            mAdapter.setAPList(wifiInfoList);
                            mAdapter.notifyDataSetChanged();
                        }
                        mBinding.ssidListRv.setVisibility(View.VISIBLE);

                        if (!mClickedInput) {
                            mBinding.inputSsidTv.setVisibility(View.VISIBLE);
                            mBinding.ssidEdt.setHint(SRC_addevice_select_router_WiFi);
                        }

                        if (mDeviceCurrentSSID != null && !"".equals(mDeviceCurrentSSID) && !BUG_SSID.equals(mDeviceCurrentSSID)) {
                            mBinding.currentWifiLl.setVisibility(View.VISIBLE);
                            mBinding.currentWifiTv.setText(getSourceString(SRC_device_wifi_connect) + mDeviceCurrentSSID);
                        }
                    }
                });

                // Set after posting the UI update; it ends the polling thread and blocks later
                // AP-list replies.
                mStep = PARSE_WIFI_LIST;
                return true;
            } else {
                //设备没有返回列表, 改为扫描手机wifi列表
                getPhoneWifiListForDevice();

            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return false;
    }

    /**
     * 输入按钮点击
     */
    void onClickInput() {
        // Hides the prompt and records mClickedInput, so later list refreshes do not bring the
        // prompt back over typed text.
        mBinding.inputSsidTv.setVisibility(View.INVISIBLE);
        mBinding.ssidEdt.setSelection(mBinding.ssidEdt.getText().length());
        mBinding.ssidEdt.setHint(SRC_addevice_input_router_WiFi);

        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            mBinding.ssidEdt.requestFocus();
            imm.showSoftInput(mBinding.ssidEdt, 0);
        }
        mClickedInput = true;
    }

    public void onEyeClicked() {
        // Toggles by identity against the shared transformation instances: visible text switches
        // back to masked, and anything else becomes visible.
        if (mBinding.passwordEdt.getTransformationMethod() == HideReturnsTransformationMethod.getInstance()) {
            mBinding.passwordEdt.setTransformationMethod(PasswordTransformationMethod.getInstance());
            mBinding.eyeIv.setImageResource(R.mipmap.close_eyes_icon);
        } else {
            mBinding.passwordEdt.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            mBinding.eyeIv.setImageResource(R.mipmap.show_icon);
        }
        // Puts the cursor back at the end after the transformation changes.
        mBinding.passwordEdt.setSelection(mBinding.passwordEdt.getText().length());

    }

    /**
     * Receives phone scan results through WifiEventReceiver and turns them into list entries, used
     * when the device cannot report its own AP list.
     */
    private class WifiScanResult extends WifiConnectReceive {

        public WifiScanResult(Context context) {
            super(context);
        }

        @Override
        public void onWifiScan(Intent intent) {
            WifiManager wifiManager = (WifiManager) mContext.getSystemService(Context.WIFI_SERVICE);
            List<ScanResult> list = null;
            try {
                // Missing permission makes getScanResults throw. It is ignored, the list stays
                // null and the method returns without updating the screen.
                list = wifiManager.getScanResults();
            } catch (SecurityException e) {
                //没有权限时忽略
            }
            if (list == null) {
                return;
            }

            // BSSIDs in this list are excluded from the entries below.
            List<ScanResult> userWifiList = mWifiListInfo.getUserWifiList();
            boolean isUserWifi;

            final List<DeviceLocalWifiInfo> wifiInfoList = new ArrayList<>();
            for (ScanResult scanResult : list) {
                if (TextUtils.isEmpty(scanResult.SSID)) {
                    continue;
                }

                Log.d(TAG, "onWifiScan: SSID = " + scanResult.SSID);

                // Hotspots that DeviceTool.isEseeDevice accepts are skipped.
                if (DeviceTool.isEseeDevice(scanResult.SSID)) {
                    continue;
                }

                // Networks at 5000 MHz or above are dropped. For example, 2437 MHz is kept and
                // 5180 MHz is skipped.
                if (scanResult.frequency >= 5000) {/*对于5G的wifi暂不支持*/
                    continue;
                }

                /* ***** 过滤用户最常用WiFi START ****** */
                isUserWifi = false;
                for (ScanResult info : userWifiList) {
                    if (info.BSSID.equals(scanResult.BSSID)) {
                        isUserWifi = true;
                        break;
                    }
                }
                /* ***** 过滤用户最常用WiFi END ****** */
                if (isUserWifi) {
                    continue;
                }

                DeviceLocalWifiInfo wifiInfo = new DeviceLocalWifiInfo();
                wifiInfo.setSsid(scanResult.SSID);
                // The raw capabilities string, such as "[WPA2-PSK-CCMP][ESS]", is stored as the
                // encryption type.
                wifiInfo.setEncrypt(scanResult.capabilities);/*这个字段意思是加密协议版本*/
                wifiInfoList.add(wifiInfo);
            }

            //接收到搜索得到的局域网wifi列表
            DeviceWifiInfoActivityV2.this.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    mSpinAnimator.end();
                    mLoadingWifiList = false;
                    if (mAdapter != null) {
                        mAdapter.setAPList(wifiInfoList);
                        mAdapter.notifyDataSetChanged();
                    }
                    mBinding.ssidListRv.setVisibility(View.VISIBLE);
                    if (!mClickedInput) {
                        mBinding.inputSsidTv.setVisibility(View.VISIBLE);
                        mBinding.ssidEdt.setHint(SRC_addevice_select_router_WiFi);
                    }
                    if (mDeviceCurrentSSID != null && !"".equals(mDeviceCurrentSSID) && !BUG_SSID.equals(mDeviceCurrentSSID)) {
                        mBinding.currentWifiLl.setVisibility(View.VISIBLE);
                        mBinding.currentWifiTv.setText(getSourceString(SRC_device_wifi_connect) + mDeviceCurrentSSID);
                    }
                }
            });
        }
    }

    /**
     * 配置wifi密码
     *
     * @param v
     */
    void onClickNext(final View v) {
        // The button stays clickable while dimmed, so this check is what blocks an empty SSID.
        if (!mIsEnable) {
            return;
        }

        // Hides the keyboard, but only when some view has focus and a window token.
        if (getCurrentFocus() != null && getCurrentFocus().getWindowToken() != null) {
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm != null) {
                imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }

        final String ssidStr = mBinding.ssidEdt.getText().toString();
        if (TextUtils.isEmpty(ssidStr)) {
            JAToast.show(DeviceWifiInfoActivityV2.this, getSourceString(SRC_addDevice_WIFI_name_input));
            return;
        }

        // A new mWifiInfo is built on each tap, taking the encoding flag, device id and version
        // from what discovery and the station query found.
        mWifiInfo = new DeviceLocalWifiInfo();
        mWifiInfo.setEncryptFlag(mSetupInfo.isSSIDNeedEncrypt());
        mWifiInfo.setDeviceId(mSetupInfo.getDeviceId());
        mWifiInfo.setSsid(ssidStr);
        mWifiInfo.setVersion(mCurrentDeviceVersion);
        if (mCurrentWifiEncrypt) {
            mWifiInfo.setEncrypt("WPA");
        }

        mPwdStr = mBinding.passwordEdt.getText().toString();
        // Passwords shorter than 8 or longer than 128 characters open the tip dialog. For example,
        // a 7-character entry stops here.
        if (mPwdStr.length() < 8 || mPwdStr.length() > 128) {
            ShowTipDialog();
            return;
        }
        // errorFormatPwd shows its own message when it rejects the password, and may also blank
        // mPwdStr.
        if (errorFormatPwd(mPwdStr)) {
            return;
        }
        if (fromConfigWiFi) {
            // Gateway mode does not contact the device here; it forwards SSID, password and the
            // caller's uid extra to the gateway setup screen.
            String uid = getIntent().getStringExtra("uid_key");
            Intent intent = new Intent(this, DeviceGatayConfigWiFiActivity.class);
            intent.putExtra("wifi_ssid", ssidStr);
            intent.putExtra("wifi_pwd", mPwdStr);
            intent.putExtra("uid_key", uid);
            startActivityForResult(intent, REQUEST_FROME_CONFIG_WIFI);

        } else {
            // The dialog is created once and reused; backToMain dismisses it.
            if (mLoadingDialog == null) {
                mLoadingDialog = new LoadingDialog(this);
            }
            mLoadingDialog.show();
            // Devices at 0.40 or higher get the P2P set session; older ones get the repeated
            // multicast message.
            if (mWifiInfo.getVersion() >= 0.40f) {
                sendWifiToDeviceByP2P();/*发送wifi密码-新方式*/
            } else {
                sendWifiToDevice();
            }
        }
    }

    /**
     * Parses a remote station message delivered by DeviceRemoteWifiReceiver; a null message is
     * ignored.
     */
    private void updateWifiList(String from) {
        if (from == null) {
            return;
        }
        try {
            Log.i(TAG, "updateWifiList: ------->" + from);
            boolean isAdd = false;
            // A cheap substring test runs before the Gson parse. Messages lacking the capability
            // key go straight to the LAN discovery fallback.
            if (from.contains("\"wifiStationCanSet\"")) {
                RemoteInfo info = JAGson.getInstance().fromJson(from, RemoteInfo.class);
                // Only devices whose capability set allows station changes get the list. Others
                // fall back to discovery, just like a message without the key.
                if (info.getCapabilitySet().isWifiStationCanSet()) {
                    mCurrentDeviceVersion = 0.4f;
                    mSetupInfo.setSSIDNeedEncrypt(true);
                    if (isBase64(info.getIPCam().getWirelessStation().getSsid())) {
                        mDeviceCurrentSSID = EncryptionUtil.decodeBase64(info.getIPCam().getWirelessStation().getSsid());
                    } else {
                        mDeviceCurrentSSID = info.getIPCam().getWirelessStation().getSsid();
                    }
                    List<RemoteInfo.APsClass> aPs = info.getIPCam().getWirelessStation().getAPs();
                    List<DeviceLocalWifiInfo> wifiInfoList = new ArrayList<>();/*列表*/
                    // Entries whose SSID decodes to null are skipped. wifiInfoList gets the rest
                    // in device order.
                    for (int i = 0; i < aPs.size(); i++) {
                        String ssid = info.getIPCam().getWirelessStation().getAPs().get(i).getSsid();
                        String encodeSSId = EncryptionUtil.decodeBase64(ssid);
                        boolean isEncrypt = info.getIPCam().getWirelessStation().getAPs().get(i).isEncrypt();/*是否加密***/
                        if (encodeSSId == null) {
                            continue;
                        }
                        DeviceLocalWifiInfo wifiInfo = new DeviceLocalWifiInfo();
                        wifiInfo.setSsid(encodeSSId);
                        if (fromConfigWiFi) {
                            wifiInfo.setEncryptFlag(aPs.get(i).isEncrypt());
                            wifiInfo.setRssi(aPs.get(i).getRssi());
                            wifiInfo.setShowRssi(true);
                        }
                        if (isEncrypt) {
                            wifiInfo.setEncrypt("WPA");
                        }

                        wifiInfoList.add(wifiInfo);
                    }

                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            mSpinAnimator.end();
                            mLoadingWifiList = false;
                            if (mAdapter != null) {
                                mAdapter.setAPList(wifiInfoList);
                                mAdapter.notifyDataSetChanged();
                            }
                            mBinding.ssidListRv.setVisibility(View.VISIBLE);
                            if (!mClickedInput) {
                                mBinding.inputSsidTv.setVisibility(View.VISIBLE);
                                mBinding.ssidEdt.setHint(SRC_addevice_select_router_WiFi);
                            }

                            if (!"".equals(mDeviceCurrentSSID) && mDeviceCurrentSSID != null && !BUG_SSID.equals(mDeviceCurrentSSID)) {
                                mBinding.currentWifiLl.setVisibility(View.VISIBLE);
                                mBinding.currentWifiTv.setText(getSourceString(SRC_device_wifi_connect) + mDeviceCurrentSSID);
                            }
                        }
                    });
                } else {
                    isAdd = true;
                }
            } else {
                // Both non-supporting cases set isAdd, so scanDevice below runs once.
                isAdd = true;
            }

            //设备不支持设置wifi,我们扫描wifi
            if (isAdd) {
                //到这里我们就扫描一下
                scanDevice();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * 发送Wifi信息到设备
     */
    private void sendWifiToDevice() {
        // The receive listener must be in place so the REQUEST_SEND_WIFI acknowledgement reaches
        // onMultiCastCallback.
        if (!mHelper.isReceiverRegistered()) {
            mHelper.registerReceiveListener(this, false, true);
        }

        String ssid = null;
        // The SSID is Base64-encoded only when the setup info asks for it; the password is encoded
        // in every case.
        if (mWifiInfo.isEncryptFlag()) {
            ssid = EncryptionUtil.encodeBase64(mWifiInfo.getSsid());
        } else {
            ssid = mWifiInfo.getSsid();
        }

        final String pwd = EncryptionUtil.encodeBase64(mPwdStr);

        // The package name is included only when the device option reports support; otherwise null
        // is passed to the message builder.
        String lvPackageName = null;
        if (mDeviceOption != null && mDeviceOption.isSupportLv()) {
            lvPackageName = VRCamOpenApi.REAL_APP_BUNDLE;
        }
        final String msg = DeviceProtocolUtil.getString(101
                , REQUEST_SEND_WIFI
                , mWifiInfo.getDeviceId()
                , ssid
                , pwd
                , lvPackageName);

        JALog.i(TAG, "sendWifiInfoToDevice: --> deviceId = " + mWifiInfo.getDeviceId());
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Resends every 3 s for as long as the activity runs. The acknowledgement does not
                // stop the loop: it only triggers handleComplete, and the loop ends when onDestroy
                // clears mIsRunning or releases the helper.
                while (mIsRunning) {
                    // Copied into a local so a release in onDestroy between the check and the post
                    // cannot null it mid-round.
                    MulticastHelper helper = mHelper;
                    if (helper == null) {
                        break;
                    }
                    helper.postData(msg, 0x00003012);
                    JALog.i(TAG, "------>配置协议发送中.....");
                    try {
                        Thread.sleep(3 * 1000);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                        break;
                    }
                }
            }
        }).start();
    }

    /*通过P2P发送wifi信息, 3秒后再发送一次*/
    private void sendWifiToDeviceByP2P() {
        // Blocks a second tap from starting another pair of sends.
        if (mIsSendingData) {
            return;
        }
        final String wifiSSID = EncryptionUtil.encodeBase64(mWifiInfo.getSsid());
        final String wifiPWD = EncryptionUtil.encodeBase64(mPwdStr);
        // Logged once before each of the two sends.
        mSettingLogger.changeWifi();
        // Write session that authenticates, closes after finishing and sets the new SSID and
        // password, both Base64-encoded, with an empty third argument.
        mDeviceOption
                .newSetSession()
                .usePassword()
                .closeAfterFinish()
                .modifyWifi(wifiSSID, wifiPWD, "")
                .commit();
        // Completion does not wait for the session result; the screen leaves right after the first
        // commit.
        handleComplete();
        mIsSendingData = true;

        // The same request is committed again after 3000 ms if mIsSendingData is still set. Its
        // handleComplete call is a no-op because mCompleted is already true.
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (mIsSendingData) {
                    mSettingLogger.changeWifi();
                    mDeviceOption
                            .newSetSession()
                            .usePassword()
                            .closeAfterFinish()
                            .modifyWifi(wifiSSID, wifiPWD, "")
                            .commit();
                    handleComplete();
                }
            }
        }, 3000);
    }

    private boolean errorFormatPwd(final String pwd) {
        // The type check applies only when an encryption type is known. A type containing "WPA"
        // rejects passwords over 20 characters; for example, 21 characters shows the length toast
        // and returns true.
        if (mWifiInfo != null && mWifiInfo.getEncrypt() != null) {
            if (mWifiInfo.getEncrypt().contains("WPA")) {
                if (pwd.length() > 20) {
                    JAToast.show(this, getSourceString(SRC_password_tips_length));
                    return true;
                }
            } else {
                // For any other known type the stored password becomes empty, while the typed
                // value in pwd still goes through the Chinese check below.
                mPwdStr = "";
            }

        }
        // Passwords containing Chinese characters are rejected with a short alert toast.
        if (RegularUtil.isContainChinese(pwd)) {
            AlertToast.makeText(this, getSourceString(SRC_cannot_contain_chinese), Toast.LENGTH_SHORT).show();
            return true;
        }

        // False means the password passed and sending may go ahead.
        return false;
    }


    // ---------------- 发送wifi信息 ---------- end --------------------------------


    // ---------------- 界面处理 ---------- start --------------------------------
    private void handleComplete() {
        if (mCompleted) {
            return;
        }

        mCompleted = true;

        // The change is logged and uploaded before navigating away.
        recordChangeWifiAndUpload();
        /*返回首页*/
        this.backToMain(getSourceString(SRC_deviceSetting_Change_WIFI_modified_success));
    }

    private void backToMain(final String msg) {
        // Callers include multicast and sender threads, so the dialog, toast and navigation run on
        // the UI thread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mLoadingDialog.dismiss();
                JAToast.show(DeviceWifiInfoActivityV2.this, msg);
                // Navigates to the main screen with FLAG_ACTIVITY_CLEAR_TOP.
                RouterUtil.build("/ModuleMain/X35MainActivity").addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP).navigation(DeviceWifiInfoActivityV2.this);

                // Sends a local "DEVICE_WIFI_CHANGED" broadcast for local listeners.
                LocalBroadcastManager.getInstance(DeviceWifiInfoActivityV2.this).sendBroadcast(new Intent("DEVICE_WIFI_CHANGED"));
            }
        });
    }

    private void recordChangeWifiAndUpload() {
        wifiLogCollector.Change();/*设备修改WIFI*/
        wifiLogCollector.upload();
    }

    private static boolean isBase64(String str) {
        // Null or empty input counts as not Base64.
        if (TextUtils.isEmpty(str)) {
            return false;
        }
        // Requires whole groups of four Base64 characters, with the last group allowed to end in
        // one or two '='. For example, "abcd" and "abc=" match, while "ab=" does not.
        String base64Pattern = "^([A-Za-z0-9+/]{4})*([A-Za-z0-9+/]{4}|[A-Za-z0-9+/]{3}=|[A-Za-z0-9+/]{2}==)$";
        return Pattern.matches(base64Pattern, str);
    }

    private class MyEditTextWatcher implements TextWatcher {

        @Override
        public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable editable) {
            // The SSID is trimmed first, so a field holding only spaces counts as empty.
            String ssid = mBinding.ssidEdt.getText().toString().trim();
            String pwd = mBinding.passwordEdt.getText().toString();

            // An empty SSID dims the button to half opacity and clears mIsEnable; a non-empty one
            // restores full opacity.
            if (TextUtils.isEmpty(ssid) || ssid.length() <= 0) {
                mIsEnable = false;
                mBinding.connectDeviceBtn.setAlpha(0.5f);
            } else {
                mIsEnable = true;
                mBinding.connectDeviceBtn.setAlpha(1.0f);
            }
        }
    }

    /**
     * Kept in a field so the dialog's own listener can dismiss it.
     */
    private ShowTipCommonDialog showTipDialog;

    private void ShowTipDialog() {
        // Cancel does nothing. The setting action clears the password field and dismisses the
        // dialog.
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

    /**
     * Takes remote-data broadcasts for this device and feeds their station message to
     * updateWifiList(String).
     */
    public class DeviceRemoteWifiReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            final String action = intent.getAction();
            // Only the "ja_result_remote_data" action is handled, and only when it carries extras.
            if ("ja_result_remote_data".equals(action)) {
                Bundle data = intent.getExtras();
                if (data == null) {
                    return;
                }
                String remoteConnectKey = data.getString("ja_key_remote_device");
                String deviceConnectKey = mDeviceInfo.getDeviceConnectKey();
                if (TextUtils.isEmpty(remoteConnectKey) ||
                        TextUtils.isEmpty(deviceConnectKey)) {
                    return;
                }
                // Passes when the keys are equal or the remote key is a substring of the device
                // key. For example, device "ABC123" accepts remote "ABC".
                if (!deviceConnectKey.equals(remoteConnectKey) &&
                        !deviceConnectKey.contains(remoteConnectKey)) {
                    return;
                }

                String msgFormat = data.getString("ja_key_remote_message");
                if (msgFormat != null) {
                    // After a P2P send to a 0.40+ device, later station messages are ignored so
                    // the list is not refreshed mid-change.
                    if (mIsSendingData) {
                        if (mWifiInfo.getVersion() >= 0.40f) {
                            return;
                        }
                    }
                    updateWifiList(msgFormat);
                }
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful gateway setup closes this screen; any other result leaves it open, and
        // onResume clears the fields.
        if (requestCode == REQUEST_FROME_CONFIG_WIFI && resultCode == Activity.RESULT_OK) {
            finish();
        }
    }
}
