/*
 * Lets the user pick a Wi-Fi network and password and sends them to one camera device. The network
 * list can come from one of three sources. It first asks the device through RemoteHelper and waits
 * for the reply as a local broadcast. If that reply has no settable wifiStationCanSet capability,
 * it falls back to multicast discovery, and the device's reported version then decides between
 * asking the device for its AP list and using the phone's own scan. The shared field mStep tells
 * the background send loops when to stop and decides which multicast replies are accepted. On
 * confirm, versions 0.4 and up get the credentials over RemoteHelper and lower versions get a
 * repeated multicast message; handleComplete then logs the change, broadcasts a list update and
 * returns to the main screen.
 */
package com.bravora.modulemain.activity.setting;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.bravora.commonutils.router.RouterPath;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.app.jagles.helper.remote.RemoteHelper;
import com.dalvafen.bussiness.utils.DeviceTool;
import com.dalvafen.device.R;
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
import com.bravora.commonutils.dialog.AlertToast;
import com.bravora.commonutils.dialog.LoadingDialog;
import com.bravora.commonutils.dialog.ShowTipCommonDialog;
import com.bravora.commonutils.log.JALog;
import com.bravora.commonutils.pojo.DeviceInfo;
import com.bravora.commonutils.pojo.RemoteInfo;
import com.bravora.commonutils.router.RouterUtil;
import com.bravora.commonutils.utils.JAGson;
import com.bravora.commonutils.utils.RegularUtil;
import com.bravora.commonutils.utils.ShowWiFiTipUtil;
import com.bravora.commonutils.utils.encryption.EncryptionUtil;
import com.bravora.commonutils.utils.protocol.DeviceProtocolUtil;
import com.bravora.commonutils.weight.JAToast;
import com.bravora.modulemain.adapter.SettingItemRecyclerAdapter;
import com.bravora.modulemain.base.BaseSettingActivity;
import com.bravora.modulemain.databinding.MainActivitySettingDeviceWifiListBinding;
import com.bravora.modulemain.decoration.SettingItemDecoration;
import com.bravora.modulemain.pojo.SettingItemInfo;
import com.bravora.modulesrc.SrcStringManager;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * wifi修改界面
 */
@Route(path = RouterPath.ModuleMain.DeviceWifiInfoActivity)
public class DeviceWifiInfoActivity extends BaseSettingActivity implements
        MulticastHelper.OnMultiCastCallbackListener,
        SettingItemRecyclerAdapter.OnItemClickListener, SwipeRefreshLayout.OnRefreshListener {

    private static final String TAG = "DeviceWifiInfoActivity";

    /**
     * Values of mStep. Each background send loop keeps running only while mStep still holds the
     * value it set, so assigning a new step ends the previous loop on its next pass.
     */
    private static final int SCAN_DEVICE = 0x01;
    private static final int GET_WIFI_LIST_FORM_DEVICE = 0x02;
    private static final int PARSE_WIFI_LIST = 0x03;
    private static final int GET_WIFI_LIST_FORM_PHONE = 0x04;

    /**
     * Intent extra keys read by initData: the serialized DeviceInfo, and the device id string used
     * to match multicast replies.
     */
    public static final String BUNDLE_DEVICE_INFO = "device_info";
    public static final String BUNDLE_DEVICE_ID = "device_id";

    /**
     * 搜索设备
     */
    private static final int REQUEST_SEARCH_DEVICE = 134489421;
    /**
     * 获取设备的wifi列表
     */
    private static final int REQUEST_DEVICE_LOCAL_WIFI = 1473433684;
    /**
     * 发送wifi信息
     */
    private static final int REQUEST_SEND_WIFI = 134489351;

    private MainActivitySettingDeviceWifiListBinding mBinding;
    private DeviceInfo mDeviceInfo;
    /**
     * Holds the device id that multicast replies must match. DeviceHelper.handleMulticastData
     * fills in more of it, and its SSIDNeedEncrypt flag decides whether the SSID is Base64-encoded
     * before sending.
     */
    private DeviceSetupInfo mSetupInfo;
    private WifiManager mWifiManager;
    private WifiEventReceiver mWifiReceiver;
    /**
     * Created lazily by initWifiReceive and handed to WifiEventReceiver as its listener.
     */
    private WifiScanResult mScanResult;
    //详细信息
    private DeviceLocalWifiInfo mWifiInfo;
    /**
     * Password read in onClickNext. errorFormatPwd may reset it to empty, and both send paths
     * encode it as Base64.
     */
    private String mPwdStr;
    private LoadingDialog mLoadingDialog;
    private MulticastHelper mHelper;
    /**
     * Parallel lists: every builder adds a network to mWifiList and its row to mItemList together,
     * so the adapter shows exactly the parsed networks. onItemClick matches rows back to networks
     * by SSID, not by index.
     */
    private List<DeviceLocalWifiInfo> mWifiList;
    private List<SettingItemInfo> mItemList;
    private SettingItemRecyclerAdapter mAdapter;
    private DeviceRemoteWifiReceiver mDeviceRemoteReceiver;
    /**
     * Starts at -1, which matches no step. Background loops read it once per pass, so a change
     * takes effect after their current sleep ends.
     */
    private int mStep = -1;

    /**
     * Recreated for each phone scan. BSSIDs in its user wifi list are left out of the scan
     * results.
     */
    private WifiListInfo mWifiListInfo;
    /**
     * Set once in initData from the phone's connection info, and stays null when that info is
     * null.
     */
    private String mCurrentWifiSSID;
    /**
     * Set only by onItemClick, so a typed SSID counts as open until a listed network is tapped. It
     * drives the length check and the WPA marker in onClickNext.
     */
    private boolean mCurrentWifiEncrypt;

    /**
     * Passed as the index to RemoteHelper.getWifiFormDevice and stays 0 in this class.
     */
    private int mCurrentIndex = 0;
   /**
    * Picks the send path. The 0.1 default is below the 0.4 threshold, so the multicast path is
    * used unless updateWifiList sets 0.4 or a discovery reply reports a version.
    */
   private float mCurrentDeviceVersion = 0.1f;

    private ShowTipCommonDialog showTipDialog;

    /**
     * True from initData until onDestroy. Multicast callbacks and the sendWifiToDevice loop check
     * it so they stop after teardown.
     */
    private boolean mIsRunning;
    /**
     * Set once a P2P send starts and cleared only by handleReceiveData. While set, it blocks
     * refresh and repeat P2P sends, and makes DeviceRemoteWifiReceiver drop messages for 0.4+
     * devices.
     */
    private boolean mIsSendingData;
    /**
     * Posts the delayed P2P resend. onDestroy removes pending messages before setting it to null.
     */
    private Handler mHandler = new Handler();

    /**
     * Each completion calls its Change and then its upload.
     */
    private ChangeWifiLogCollector wifiLogCollector = new ChangeWifiLogger();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // initData must run before initView and getWifiListFormProtocol, because they use
        // mDeviceInfo, mItemList and the helpers it creates.
        super.onCreate(savedInstanceState);
        mBinding = MainActivitySettingDeviceWifiListBinding.inflate(getLayoutInflater());
        // Binds the shared title-bar views that live inside the same root, so the right-hand
        // button and title can be set.
        mCommonIncludeBinding = CommonIncludeTitleActivityBinding.bind(mBinding.getRoot());
        setContentView(mBinding.getRoot());
        bindFinish();
        initData();
        initView();
        getWifiListFormProtocol();
    }

    @Override
    protected void onDestroy() {
        // Releases the multicast helper first and then both receivers. Clearing mWifiReceiver's
        // listener stops late scan events from reaching mScanResult.
        if (mHelper != null) {
            mHelper.release();
            mHelper = null;
        }
        if (mWifiReceiver != null) {
            mWifiReceiver.setListener(null);
            LocalBroadcastManager.getInstance(this).unregisterReceiver(mWifiReceiver);
        }
        if (mDeviceRemoteReceiver != null) {
            LocalBroadcastManager.getInstance(this).unregisterReceiver(mDeviceRemoteReceiver);
            mDeviceRemoteReceiver = null;
        }

        // Clearing mIsRunning ends the sendWifiToDevice loop and makes later multicast callbacks
        // return at once. The handler is emptied before it is set to null, so the delayed P2P
        // resend never fires.
        mIsRunning = false;
        mHandler.removeCallbacksAndMessages(null);
        mHandler = null;

        if (showTipDialog != null) {
            if (showTipDialog.isShowing()) {
                showTipDialog.dismiss();
            }
            showTipDialog = null;
        }
        super.onDestroy();
    }

    private void initData() {
        // 获取传递过来的设备
        mDeviceInfo = (DeviceInfo) getIntent().getExtras().getSerializable(BUNDLE_DEVICE_INFO);
        String deviceId = getIntent().getExtras().getString(BUNDLE_DEVICE_ID);
        mCurrentWifiSSID = null;
        mHelper = new MulticastHelper(getApplicationContext());
        mWifiManager = (WifiManager) getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        // getConnectionInfo may return null, and then no current SSID is recorded.
        WifiInfo wifiInfo = mWifiManager.getConnectionInfo();
        if (wifiInfo != null) {
            mCurrentWifiSSID = wifiInfo.getSSID();
        }
        mWifiList = new ArrayList<>();
        mItemList = new ArrayList<>();

        // Starts with only the device id; multicast search replies for any other id are rejected
        // against it.
        mSetupInfo = new DeviceSetupInfo();
        Log.i(TAG, "initData: --------->" + deviceId);
        mSetupInfo.setDeviceId(deviceId);
        mIsRunning = true;
    }

    private void initView() {
        setBaseTitle(getSourceString(SrcStringManager.SRC_deviceSetting_Change_WIFI_select));
        mCommonIncludeBinding.commonTitleRightFl.setVisibility(View.VISIBLE);
        mCommonIncludeBinding.commonTitleRightTv.setText(getSourceString(SrcStringManager.SRC_completion));
        mBinding.wifiInfoSsidTipTv.setText(getSourceString(SrcStringManager.SRC_deviceSetting_Change_WIFI));
        mBinding.wifiInfoSsidSelectTv.setText(getSourceString(SrcStringManager.SRC_deviceSetting_Change_WIFI_select));
        mBinding.wifiInfoSsidEdit.setHint(getSourceString(SrcStringManager.SRC_addDevice_WIFI_name_input));
        mBinding.wifiInfoPasswordEdt.setHint(getSourceString(SrcStringManager.SRC_addDevice_WIFI_password_input));
        mBinding.wifiInfoEyeIv.setOnClickListener(view -> onEyeClicked());
        // The title bar's right button acts as the confirm action and runs onClickNext.
        mCommonIncludeBinding.commonTitleRightFl.setOnClickListener(this::onClickNext);

        mAdapter = new SettingItemRecyclerAdapter(this);
        mAdapter.setOnItemClickListener(this);
        mBinding.recyclerView.setAdapter(mAdapter);
        mBinding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The decoration asks each row whether to indent. An empty list gives no padding, and
        // every row gets a divider.
        mBinding.recyclerView.addItemDecoration(new SettingItemDecoration(this,
                new SettingItemDecoration.OnPaddingListener() {
                    @Override
                    public boolean enablePadding(int position) {
                        if (mItemList == null || mItemList.size() == 0) {
                            return false;
                        }
                        return mItemList.get(position).isEnablePadding();
                    }

                    @Override
                    public boolean enableDivider(int position) {
                        return true;
                    }
                }));
        mBinding.swipeRefreshLayout.setOnRefreshListener(this);
        mBinding.swipeRefreshLayout.setEnabled(true);
        // Starts the spinner so it shows until one of the three list builders turns it off.
        mBinding.swipeRefreshLayout.setRefreshing(true);
    }

    /**
     * 搜索设备协议
     */
    private void scanDevice() {
        // Turns Wi-Fi on first if needed. If enabling fails, it shows a toast and returns without
        // sending discovery.
        if (!mWifiManager.isWifiEnabled()) {
            //开启wifi
            if (!mWifiManager.setWifiEnabled(true)) {
                JAToast.show(DeviceWifiInfoActivity.this, "获取Wi-Fi权限失败");
                return;
            }
        }
        sendDiscoverProtocol();
    }

    /**
     * 发送搜索协议
     */
    private void sendDiscoverProtocol() {
        // Registers this activity for multicast replies only once. mStep is set to SCAN_DEVICE
        // before the loop starts, because the loop exits at once when mStep holds another value.
        // onMultiCastCallback accepts only search replies that echo REQUEST_SEARCH_DEVICE.
        if (!mHelper.isReceiverRegistered()) {
            mHelper.registerReceiveListener(this, false, true);
        }

        final String msg = DeviceProtocolUtil.getString(100, REQUEST_SEARCH_DEVICE);
        JALog.i(TAG, "sendDiscoverProtocol--------->" + msg);
        mStep = SCAN_DEVICE;
        startSendDiscoverProtocol(msg, 3000);
    }

    /**
     * Posts the message every sleepTime ms until mStep leaves SCAN_DEVICE, mHelper becomes null or
     * the thread is interrupted. n counts finished sleeps: with 3000 ms the LAN toast appears once
     * after the third sleep, about 9 s in, and never again because n keeps rising.
     */
    private void startSendDiscoverProtocol(final String defaultMsg, final long sleepTime) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                int n = 0;
                while (true) {
                    if (mStep == SCAN_DEVICE && mHelper != null) {
                        mHelper.postData(defaultMsg, 12306);
                        Log.i(TAG, "=============>发送协议.......");
                    } else {
                        break;
                    }
                    try {
                        Thread.sleep(sleepTime);
                        if (n == 2) {
                            JAToast.show(DeviceWifiInfoActivity.this, SrcStringManager.SRC_device_connect_LAN);
                        }
                        n++;
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                        break;
                    }

                }
            }
        }).start();
    }

    /**
     * Handles two reply shapes: one with a fromApp key and the id in requestID, and one with the
     * id in id and its data in result. Replies with fromApp true are skipped. A send-Wi-Fi
     * acknowledgement completes at any step, while search and AP-list replies count only during
     * their matching mStep. Parse errors, including a bad version string or a missing device id,
     * land in the catch and return false.
     */
    @Override
    public boolean onMultiCastCallback(String value) {
        if (!mIsRunning) {
            return true;
        }
        Log.i(TAG, "onMultiCastCallback: ---------->组播回调回调回调" + value);
        try {
            int reqId;
            JSONObject result = null;
            JSONObject jsonObject = new JSONObject(value);
            // contains checks the raw text, so a fromApp key anywhere in the message, even nested,
            // selects the first shape.
            if (value.contains("fromApp")) {
                if (jsonObject.optBoolean("fromApp")) {
                    return false;
                }
                reqId = jsonObject.optInt("requestID");
            } else {
                reqId = jsonObject.optInt("id");
                result = jsonObject.optJSONObject("result");
            }
            if (reqId == REQUEST_SEND_WIFI) {
                // Locks on the activity and rechecks mIsRunning, so a reply that arrives after
                // onDestroy does not navigate.
                synchronized (this) {
                    if (mIsRunning) {
                        JALog.i(TAG,
                            "OnMultiCastCallBack: --> 设备已接收wifi密码");
                        handleComplete();
                    }
                }
                return true;
            } else if (reqId == REQUEST_SEARCH_DEVICE && mStep == SCAN_DEVICE) {
                //解析组播数据
                final MultiCastResponseInfo responseInfo = JAGson.getInstance()
                        .fromJson(value, MultiCastResponseInfo.class);
                return handleMulticastData(value, responseInfo);
            } else if (reqId == REQUEST_DEVICE_LOCAL_WIFI && mStep == GET_WIFI_LIST_FORM_DEVICE) {
                //获取设备返回的wifi列表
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
     * 解析组播结果
     *
     * @param value
     * @param responseInfo
     */
    private boolean handleMulticastData(String value, MultiCastResponseInfo responseInfo) {
        // Rejects null replies, app-sent replies, replies with the wrong id and replies for
        // another device. A reply with a null device id throws, and the caller catches it. Returns
        // false even when the device is found.
        if (responseInfo == null || responseInfo.isFromApp()
                || responseInfo.getRequestID() != REQUEST_SEARCH_DEVICE
                || mSetupInfo == null) {
            return false;
        }

        if (!responseInfo.getDeviceID().equals(mSetupInfo.getDeviceId())) {
            return false;
        }

        synchronized (this) {
            if (mIsRunning) {
                DeviceHelper.handleMulticastData(responseInfo, mSetupInfo);
                Log.d(TAG, "========>搜索到该设备");
                // 获取当前设备version 确定获取wifi列表的方式 version不小于0.4 才可以去设备获取
                mCurrentDeviceVersion = Float.valueOf(responseInfo.getVersion());
                if (mCurrentDeviceVersion>=0.4f){
                    Log.i(TAG, "handleMulticastData: ---------> 设备回复WIFI列表");
                    getWifiListFormDevice();
                }else {
                    Log.i(TAG, "handleMulticastData: ---------> 获取手机WIFI列表");
                    getPhoneWifiListForDevice();
                }
            }
        }
        return false;
    }

    /**
     * 注册wifi搜索的接收器
     */
    private void initWifiReceive() {
        // Creates the scan listener and the receiver once, registering the receiver with
        // LocalBroadcastManager for SCAN_RESULTS_AVAILABLE_ACTION. Later calls reuse both.
        if (mScanResult == null) {
            mScanResult = new WifiScanResult(this);
        }
        if (mWifiReceiver == null) {
            mWifiReceiver = new WifiEventReceiver();
            mWifiReceiver.setListener(mScanResult);
            IntentFilter wifiFilter = new IntentFilter(WifiManager.SCAN_RESULTS_AVAILABLE_ACTION);
            LocalBroadcastManager.getInstance(this).registerReceiver(mWifiReceiver, wifiFilter);
        }
    }

    /**
     * Changing mStep stops the device list loop. The fresh WifiListInfo supplies the BSSIDs the
     * scan handler will leave out.
     */
    private void getPhoneWifiListForDevice() {
        // 获取本地WIFI列表
        initWifiReceive();
        mStep = GET_WIFI_LIST_FORM_PHONE;
        mWifiListInfo = new WifiListInfo();
        mScanResult.startScan();
    }

    /**
     * 搜索WIFI
     */
    private void getWifiListFormDevice() {
        // mStep is set before the thread starts, so the discovery loop stops and this one runs. It
        // posts the request built from 107, the device id and REQUEST_DEVICE_LOCAL_WIFI every
        // second until mStep changes or mHelper is null. An interrupt only cuts the sleep short,
        // and the loop goes on.
        mStep = GET_WIFI_LIST_FORM_DEVICE;
        final String msg = DeviceProtocolUtil.getString(107, mSetupInfo.getDeviceId(),
                REQUEST_DEVICE_LOCAL_WIFI);
        JALog.i(TAG, "===========>搜索WIFI协议: " + msg);
        new Thread(new Runnable() {
            @Override
            public void run() {
                while (true) {
                    if (mStep == GET_WIFI_LIST_FORM_DEVICE && mHelper != null) {
                        mHelper.postData(msg,
                                12306);
                        JALog.i(TAG, "===========> 获取wifi列表中...");
                    } else {
                        break;
                    }
                    try {
                        Thread.sleep(1000);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            }
        }).start();
    }

    /**
     * 接收设备消息
     */
    public class DeviceRemoteWifiReceiver extends BroadcastReceiver {

        /**
         * Handles remote-data broadcasts answering getWifiListFormProtocol. A message counts only
         * if its device key equals the current connect key or is contained in it; for example, a
         * key of ABC123 accepts ABC or ABC123. While a P2P send to a 0.4+ device is pending,
         * messages are dropped, so neither a list rebuild nor a LAN scan starts.
         */
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if ("ja_result_remote_data".equals(action)) {
                Bundle bundle = intent.getExtras();
                if (bundle == null) {
                    return;
                }

                String remoteDevice = bundle.getString("ja_key_remote_device");
                String deviceId = mDeviceInfo.getDeviceConnectKey();
                if (TextUtils.isEmpty(remoteDevice) || TextUtils.isEmpty(deviceId) || (!deviceId.equals(remoteDevice) && !deviceId.contains(remoteDevice))) {
                    return;
                }

                //设备返回的wifi列表
                String remoteMessage = bundle.getString("ja_key_remote_message");
                if (mIsSendingData) {
                    if (mWifiInfo.getVersion()>=0.4f){
                        return;
                    }
                }
                updateWifiList(remoteMessage);
            }
        }
    }

    /*
     * 解析WIFI列表Json
     *
     * */
    private boolean parseWifiList(JSONObject result){
        // Decodes each AP's Base64 SSID, dropping undecodable names and those starting with IPC or
        // NOIP. New lists are built locally and swapped in on the UI thread. mStep then moves to
        // PARSE_WIFI_LIST, which stops the request loop. A missing or empty array falls back to
        // the phone scan, but a JSONException or an array with only filtered names returns false
        // with no fallback, and the request loop keeps asking.
        if (result == null) {
            return false;
        }
        final List<DeviceLocalWifiInfo> wifiList = new ArrayList<>();
        final List<SettingItemInfo> itemList = new ArrayList<>();
        try {
            JSONArray array = result.optJSONArray("APs");
            if (array != null ){
                if (array.length() > 0) {
                    //decode wifi BASE64
                    for (int i = 0; i < array.length(); i++){
                        // getString and getInt throw JSONException when an entry lacks ssid, rssi,
                        // bssid or encrypt, which aborts the whole parse rather than skipping that
                        // entry.
                        String ssid = EncryptionUtil.decodeBase64(array.getJSONObject(i).getString("ssid"));
                        if (ssid == null
                                || ssid.startsWith("IPC")
                                || ssid.startsWith("NOIP")){
                            continue;
                        }

                        int rssi = array.getJSONObject(i).getInt("rssi");
                        String bssid = array.getJSONObject(i).getString("bssid");
                        String encrypt = array.getJSONObject(i).getString("encrypt");

                        DeviceLocalWifiInfo wifiInfo = new DeviceLocalWifiInfo();
                        wifiInfo.setSSID(ssid);
                        wifiInfo.setBSSID(bssid);
                        wifiInfo.setRSSI(rssi);
                        wifiInfo.setEncrypt(encrypt);
                        wifiList.add(wifiInfo);
                        SettingItemInfo item = SettingItemRecyclerAdapter.addItem(2, wifiInfo.getSSID(), "");
                        item.setEnablePadding(true);
                        itemList.add(item);

                        if (!TextUtils.isEmpty(mCurrentWifiSSID)) {
                            mCurrentWifiSSID.equals(ssid);
                        }
                    }

                    //解析wifi列表为空
                    if (itemList.size() == 0){
                        return false;
                    }

                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            mWifiList.clear();
                            mWifiList.addAll(wifiList);
                            mItemList.clear();
                            mItemList.addAll(itemList);
                            mBinding.swipeRefreshLayout.setRefreshing(false);
                            mAdapter.setItemData(mItemList);
                        }
                    });
                    // Set after the UI update is queued; the request loop sees it and ends on its
                    // next pass.
                    mStep = PARSE_WIFI_LIST;
                    return true; //返回wifi列表
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
            return false;
        }

        //搜索手机的wifi
        getPhoneWifiListForDevice();
        return false;
    }


    /*眼睛状态切换处理*/
    public void onEyeClicked(){
        // Compares by identity with the shared singleton. Only when the field currently shows
        // plain text does it switch to hidden; any other transformation method switches to shown.
        if (mBinding.wifiInfoPasswordEdt.getTransformationMethod() == HideReturnsTransformationMethod.getInstance()) {
            //设置为 密码隐藏
            mBinding.wifiInfoPasswordEdt
                    .setTransformationMethod(PasswordTransformationMethod.getInstance());
            mBinding.wifiInfoEyeIv.setImageResource(R.mipmap.device_icon_add_hide);
        } else {
            //设置为 文本格式显示
            mBinding.wifiInfoPasswordEdt
                    .setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            mBinding.wifiInfoEyeIv.setImageResource(R.mipmap.device_icon_add_show);
        }
        //强制光标移动到EditText的末端
        mBinding.wifiInfoPasswordEdt
                .setSelection(mBinding.wifiInfoPasswordEdt.getText().length());

    }

    /**
     * Validates the input and builds mWifiInfo from the typed SSID, mSetupInfo's id and encrypt
     * flag, and mCurrentDeviceVersion. An empty SSID only shows a toast, and nothing else happens.
     */
    void onClickNext(View view) {
        String wifiSSID = mBinding.wifiInfoSsidEdit.getText().toString();
        if (TextUtils.isEmpty(wifiSSID)) {
            JAToast.show(this, getSourceString(SrcStringManager.SRC_addDevice_WIFI_name_input));
            return;
        }
        mWifiInfo = new DeviceLocalWifiInfo();
        mWifiInfo.setSSIDNeedEncrypt(mSetupInfo.isSSIDNeedEncrypt());
        mWifiInfo.setDeviceId(mSetupInfo.getDeviceId());
        mWifiInfo.setSSID(wifiSSID);
        mWifiInfo.setVersion(mCurrentDeviceVersion);

        if (mCurrentWifiEncrypt) { // wifi带有密码 设置加密类型
            mWifiInfo.setEncrypt("WPA");
        }

        //密码长度8-128之间
        mPwdStr = mBinding.wifiInfoPasswordEdt.getText().toString();
        // The password is checked when the picked network is encrypted or anything was typed, and
        // must then be 8 to 128 characters. An open network with an empty password passes, while
        // "abc" or any 7-character password opens the tip dialog.
        if ((mCurrentWifiEncrypt || mPwdStr.length() > 0) && (mPwdStr.length() < 8 || mPwdStr.length() > 128)){
            ShowTipDialog();
            return;
        }


        // errorFormatPwd adds a 20-character cap when encrypt contains WPA, so a 25-character
        // password passes the 8 to 128 check above and is then rejected here.
        if (errorFormatPwd(mPwdStr)) {
            //密码格式错误
            return;
        }

        if (mLoadingDialog == null) {
            mLoadingDialog = new LoadingDialog(this);
        }
        mLoadingDialog.show();

        //发送WIFI密码
        if (mWifiInfo.getVersion()>=0.4f){
            sendWifiToDeviceByP2P();
        }else {
            sendWifiToDevice();
        }
    }

    /**
     * Copies the tapped title into the SSID field and sets mCurrentWifiEncrypt from the matching
     * entry. A phone-scan capability string such as [WPA2-PSK-CCMP][ESS] contains WPA and counts
     * as encrypted, and a null encrypt is caught and counts as open. With duplicate SSIDs, the
     * last match wins.
     */
    @Override
    public void onItemClick(View v, SettingItemInfo item, int position) {
        mBinding.wifiInfoSsidEdit.setText(item.getTitle());
        for (DeviceLocalWifiInfo deviceLocalWifiInfo : mWifiList) {
            if (deviceLocalWifiInfo.getSSID().equals(item.getTitle())) {
                try {
                    mCurrentWifiEncrypt = deviceLocalWifiInfo.getEncrypt().contains("WPA");
                } catch (NullPointerException e) {
                    mCurrentWifiEncrypt = false;
                }
            }
        }
    }

    /**
     * Ignored while a P2P send is pending. Otherwise it restarts from the remote device request,
     * which may again fall through to LAN discovery.
     */
    @Override
    public void onRefresh() {
        if (mIsSendingData) {
            return;
        }
        mBinding.swipeRefreshLayout.setRefreshing(true);
        getWifiListFormProtocol();
    }

    /**
     * Registers the receiver only once, so repeated refreshes reuse it. It then asks the device
     * for its Wi-Fi list with the stored user and password, and the answer arrives later through
     * DeviceRemoteWifiReceiver.
     */
    private void getWifiListFormProtocol(){
        if (mDeviceRemoteReceiver == null) {
            mDeviceRemoteReceiver = new DeviceRemoteWifiReceiver();
            IntentFilter filter = new IntentFilter();
            filter.addAction("ja_result_remote_data");
            LocalBroadcastManager.getInstance(this).registerReceiver(mDeviceRemoteReceiver, filter);
        }
        //请求设备的wifi列表
        RemoteHelper.getWifiFormDevice(mDeviceInfo.getDeviceConnectKey(),mCurrentIndex,"",mDeviceInfo.getDeviceUser(),mDeviceInfo.getDevicePwd());
    }


    //    内部类处理wifi扫描结果
    private class WifiScanResult extends WifiConnectReceive {

        /**
         * Fills the shared lists from the phone's scan results when WifiEventReceiver reports that
         * a scan finished.
         */
        public WifiScanResult(Context context) {
            super(context);
        }

        /**
         * If reading the results throws SecurityException or gives null, the lists stay as they
         * were and the spinner keeps running. Otherwise both lists are cleared and refilled,
         * skipping empty SSIDs, names that DeviceTool.isEseeDevice accepts, BSSIDs already in the
         * user list, and 5 GHz entries: a result at 2437 MHz is kept, while one at 5180 MHz is
         * dropped.
         */
        @Override
        public void onWifiScan(Intent intent) {
            /* 获取所有wifi设备 */
            WifiManager wifiManager = (WifiManager) mContext.getSystemService(Context.WIFI_SERVICE);
            List<ScanResult> scanResultList;
            try {
                scanResultList = wifiManager.getScanResults();
            } catch (SecurityException e) {
                // 获取wifi列表时可能抛出安全异常
                scanResultList = null;
            }
            if (scanResultList == null) {
                return;
            }
            // Needs mWifiListInfo, which getPhoneWifiListForDevice sets before the scan starts.
            List<ScanResult> userWifiList = mWifiListInfo.getUserWifiList();
            mItemList.clear();
            mWifiList.clear();
            outer:
            for(ScanResult result : scanResultList) {
                if (TextUtils.isEmpty(result.SSID)) {
                    continue;
                }
                Log.d(TAG, "onWifiScan: SSID = " + result.SSID);

                if (DeviceTool.isEseeDevice(result.SSID)){
                    continue;
                }

                // 与userWifiList比较 如果相同则跳过
                for (ScanResult info : userWifiList) {
                    if (info.BSSID.equals(result.BSSID)) {
                        continue outer;
                    }
                }
                if (result.frequency < 5000) {
                    // 此处过滤5G网络
                    DeviceLocalWifiInfo wifiInfo;
                    wifiInfo = new DeviceLocalWifiInfo();
                    wifiInfo.setSSID(result.SSID);
                    wifiInfo.setBSSID(result.BSSID);
                    wifiInfo.setEncrypt(result.capabilities);
                    mWifiList.add(wifiInfo);
                    SettingItemInfo item = SettingItemRecyclerAdapter.addItem(2, result.SSID, "");
                    item.setEnablePadding(true);
                    mItemList.add(item);
                }
            }

            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    mBinding.swipeRefreshLayout.setRefreshing(false);
                    mAdapter.setItemData(mItemList);
                }
            });
        }
    }

    /**
     * Uses the reply only when it has wifiStationCanSet and that capability is true. Then the APs
     * are decoded from Base64 into freshly cleared lists and SSIDs are marked for encoding. Any
     * other reply, or any exception while parsing, starts LAN discovery through scanDevice
     * instead.
     */
    private void updateWifiList(String remoteMessage){
        if (remoteMessage == null) {
            return;
        }
        try {
            Log.i(TAG, "updateWifiList: ------->" + remoteMessage);
            if (remoteMessage.contains("\"wifiStationCanSet\"")){
                //判断是否支持设置wifi
                RemoteInfo remoteInfo = JAGson.getInstance().fromJson(remoteMessage, RemoteInfo.class);
                if (remoteInfo.getCapabilitySet().isWifiStationCanSet()){

                    mWifiList.clear();
                    mItemList.clear();

                    // Fixing the version at 0.4 routes the later send in onClickNext through
                    // sendWifiToDeviceByP2P.
                    mCurrentDeviceVersion = 0.4f;

                    /** 默认返回的ssid 需要加密 */
                    mSetupInfo.setSSIDNeedEncrypt(true);

                    //解析数据
                    List<RemoteInfo.APsClass> apsClasses = remoteInfo.getIPCam().getWirelessStation().getAPs();

                    for (int i = 0; i<apsClasses.size();i++){
                        String ssid = EncryptionUtil.decodeBase64(remoteInfo.getIPCam().getWirelessStation().getAPs().get(i).getSsid());
                        boolean encrypt = remoteInfo.getIPCam().getWirelessStation().getAPs().get(i).isEncrypt();
                        if (ssid != null){
                            DeviceLocalWifiInfo wifiInfo = new DeviceLocalWifiInfo();
                            wifiInfo.setSSID(ssid);
                            // The reply gives only a boolean, so encrypted entries are stored with
                            // the text WPA to match the checks in onItemClick and errorFormatPwd.
                            if (encrypt){
                                wifiInfo.setEncrypt("WPA");
                            }
                            mWifiList.add(wifiInfo);
                            SettingItemInfo item = SettingItemRecyclerAdapter.addItem(2, wifiInfo.getSSID(), "");
                            item.setEnablePadding(true);
                            mItemList.add(item);
                        }
                    }
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            mBinding.swipeRefreshLayout.setRefreshing(false);
                            mAdapter.setItemData(mItemList);
                        }
                    });
                    return;
                }
            }

            //不支持则通过局域网搜索设备
            scanDevice();

        } catch (Exception e) {
            e.printStackTrace();
            scanDevice();
        }
    }

    /*P2P配置WiFi*/
    private void sendWifiToDeviceByP2P(){
        // Sends the Base64-encoded SSID and password with an empty extra string and the device's
        // user and password. It calls handleComplete right away instead of waiting for a reply.
        // mIsSendingData blocks a second send, and 3 s later the same settings are sent again and
        // handleComplete runs again if the flag is still set.
        if (mIsSendingData) {
            return;
        }
        final String wifiSSID = EncryptionUtil.encodeBase64(mWifiInfo.getSSID());
        final String wifiPWD = EncryptionUtil.encodeBase64(mPwdStr);
        RemoteHelper.setDeviceWifiSetting(mDeviceInfo.getDeviceConnectKey(),mDeviceInfo.getCurrentChannel(),wifiSSID,wifiPWD,"",mDeviceInfo.getDeviceUser(),mDeviceInfo.getDevicePwd());

        handleComplete();
        mIsSendingData = true;

        // 延时后再发送一次
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (mIsSendingData){
                    RemoteHelper.setDeviceWifiSetting(mDeviceInfo.getDeviceConnectKey(),mDeviceInfo.getCurrentChannel(),wifiSSID,wifiPWD,"",mDeviceInfo.getDeviceUser(),mDeviceInfo.getDevicePwd());
                    handleComplete();
                }
            }
        },3*1000);
    }

    /**
     * 发送WIFI到设备
     */
    private void sendWifiToDevice() {
        // Registers for multicast replies so the device's REQUEST_SEND_WIFI acknowledgement
        // reaches onMultiCastCallback, which completes the flow. The SSID is Base64-encoded only
        // when the setup info asks for it, while the password is always encoded. lvApp stays null
        // unless mDeviceOption reports isSupportLv.
        if (!mHelper.isReceiverRegistered()) {
            mHelper.registerReceiveListener(this, false, true);
        }
        String ssid;
        if (mWifiInfo.isSSIDNeedEncrypt()) {
            ssid = EncryptionUtil.encodeBase64(mWifiInfo.getSSID());
        } else {
            ssid = mWifiInfo.getSSID();
        }
        final String pwd = EncryptionUtil.encodeBase64(mPwdStr);
        String lvApp = null;
        if (mDeviceOption != null) {
            if (mDeviceOption.isSupportLv()) {
                lvApp = VRCamOpenApi.REAL_APP_BUNDLE;
            }
        }
        final String msg = DeviceProtocolUtil.getString(101, REQUEST_SEND_WIFI, mWifiInfo.getDeviceId(), ssid, pwd, lvApp);
        JALog.i(TAG, "sendWifiInfoToDevice: --> device = " + mWifiInfo.getDeviceId());
        // Resends every 3 s while the activity runs. mHelper is copied into a local once per pass,
        // so the null check and postData use the same reference even if onDestroy clears the
        // field.
        new Thread(new Runnable() {
            @Override
            public void run() {
                while (true) {
                    MulticastHelper helper = mHelper;
                    if (mIsRunning && helper != null) {
                        helper.postData(msg,
                                12306);
                        JALog.i(TAG, "------>配置协议发送中.....");
                    } else {
                        break;
                    }
                    try {
                        Thread.sleep(3000);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                        break;
                    }
                }
            }
        }).start();
    }

    /**
     * Returns true, after a toast, when the password is rejected. If encrypt contains WPA, more
     * than 20 characters is rejected; a non-null encrypt without WPA resets mPwdStr to empty, so
     * no password is sent. The Chinese-character check then runs on the pwd argument as it was
     * passed in.
     */
    private boolean errorFormatPwd(String pwd) {
        if (mWifiInfo != null) {
            if (mWifiInfo.getEncrypt() != null) {
                if (mWifiInfo.getEncrypt().contains("WPA")) {
                    if (pwd.length() > 20) {
                        JAToast.show(this, getSourceString(SrcStringManager.SRC_password_tips_length));
                        return true;
                    }
                } else {
                    mPwdStr = "";
                }
            }
        }
        if (RegularUtil.isContainChinese(pwd)) {
            AlertToast.makeText(this, getSourceString(SrcStringManager.SRC_cannot_contain_chinese), Toast.LENGTH_SHORT).show();
            return true;
        }
        return false;
    }

    /**
     * 发送WIFI成功，跳转到设备界面
     */
    private void handleComplete() {
        // Needs mLoadingDialog, which onClickNext creates. It logs and uploads the change first,
        // then on the UI thread dismisses the dialog, shows success, broadcasts action_update_list
        // with empty extras and opens the main screen with FLAG_ACTIVITY_CLEAR_TOP. It can run
        // more than once per send, for example twice on the P2P path.
        recordChangeWifiAndUpload();
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mLoadingDialog.dismiss();
                JAToast.show(DeviceWifiInfoActivity.this,
                        getSourceString(
                                SrcStringManager.SRC_deviceSetting_Change_WIFI_modified_success));
                Bundle bundle = new Bundle();
                Intent intent = new Intent("action_update_list");
                intent.putExtras(bundle);
                LocalBroadcastManager.getInstance(DeviceWifiInfoActivity.this).sendBroadcast(intent);
                RouterUtil.build("/ModuleMain/X35MainActivity").addFlags(
                        Intent.FLAG_ACTIVITY_CLEAR_TOP).navigation(
                        DeviceWifiInfoActivity.this);
            }
        });
    }

    /**
     * Change is called before upload, so the uploaded record includes this change.
     */
    private void recordChangeWifiAndUpload() {
        wifiLogCollector.Change();
        wifiLogCollector.upload();
    }

    /**
     * Acts once per send: only while mIsSendingData is set and the data is not null, and it clears
     * the flag first. When hasOptionState(value) holds, the send completes; otherwise it dismisses
     * the loading dialog and shows a save-failed toast.
     */
    private void handleReceiveData(String value){
        Log.d(TAG, "handleReceiveData: data = " + value);
        if (mIsSendingData) {
            if (value != null) {
                mIsSendingData = false;

                 if (hasOptionState(value)){
                    handleComplete();
                }else {
                    mLoadingDialog.dismiss();
                    Toast.makeText(this, SrcStringManager.SRC_setting_save_failed,Toast.LENGTH_SHORT).show();
                 }
            }
        }
    }

    /**
     * wifi设备的信息
     *
     */
    public static class DeviceLocalWifiInfo implements Serializable{

        /**
         * Serializable holder for a listed network and for the pending send. encrypt holds the
         * device's encrypt text, WPA, or the phone's capability string, depending on the source.
         * version is copied from mCurrentDeviceVersion in onClickNext and picks the send path.
         */
        private String SSID;
        private String BSSID;
        private int RSSI;
        private String encrypt;
        private boolean isSSIDNeedEncrypt;
        private String deviceId;
        private float version;

        public String getSSID() {
            return SSID;
        }

        public void setSSID(String SSID) {
            this.SSID = SSID;
        }

        public String getBSSID() {
            return BSSID;
        }

        public void setBSSID(String BSSID) {
            this.BSSID = BSSID;
        }

        public int getRSSI() {
            return RSSI;
        }

        public void setRSSI(int RSSI) {
            this.RSSI = RSSI;
        }

        public String getEncrypt() {
            return encrypt;
        }

        public void setEncrypt(String encrypt) {
            this.encrypt = encrypt;
        }

        public boolean isSSIDNeedEncrypt() {
            return isSSIDNeedEncrypt;
        }

        public void setSSIDNeedEncrypt(boolean SSIDNeedEncrypt) {
            isSSIDNeedEncrypt = SSIDNeedEncrypt;
        }

        public String getDeviceId() {
            return deviceId;
        }

        public void setDeviceId(String deviceId) {
            this.deviceId = deviceId;
        }

        public float getVersion() {
            return version;
        }

        public void setVersion(float version) {
            this.version = version;
        }
    }

    /**
     * Builds the Wi-Fi tip dialog through ShowWiFiTipUtil and keeps it in showTipDialog so
     * onDestroy can dismiss it. Cancel does nothing, while the setting button clears the password
     * field and dismisses the dialog.
     */
    private void ShowTipDialog() {
        showTipDialog = ShowWiFiTipUtil.getShowTipComminDialog(DeviceWifiInfoActivity.this).setOnShowTipCommonDialogClickListener(new ShowTipCommonDialog.OnShowTipCommonDialogClickListener() {
            @Override
            public void onCancle(View v) {

            }

            @Override
            public void onSetting(View v) {
                mBinding.wifiInfoPasswordEdt.setText("");
                showTipDialog.dismiss();
            }
        });
    }

}
