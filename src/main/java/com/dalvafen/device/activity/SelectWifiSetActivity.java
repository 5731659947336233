/*
 * Lets the user pick or type the Wi-Fi SSID and password that a device being set up should join.
 * Startup builds a DeviceInfo from the setup info in the intent, connects to the device through
 * JAConnectorV2, and registers two listeners: a connect-event receiver and a dispatch entry for
 * replies to setting requests. Both listeners post numbered messages to a main-thread Handler,
 * which drives the dialogs, the requests and a one-second polling thread. A reply containing
 * "option" and "success" stores the SSID, password and capabilities in the setup info and moves on
 * to ConnectWireDeviceActivity. Meanwhile a background task started in onResume and stopped in
 * onPause reports the phone's own Wi-Fi, which is used to prefill the SSID field.
 */
package com.dalvafen.device.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiInfo;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.app.jagles.activity.utils.protocol.DeviceProtocolUtil;
import com.app.jagles.activity.utils.protocol.SetDeviceProtocolUtil;
import com.app.jagles.connect.JAConnectorV2;
import com.dalvafen.bussiness.device.dispatcher.DeviceEventReceiver;
import com.dalvafen.bussiness.device.dispatcher.VconEventDispatchEntry;
import com.dalvafen.device.activity.base.DeviceTaskActivity;
import com.dalvafen.device.activity.wired.ConnectWireDeviceActivity;
import com.dalvafen.device.adapter.WifiListRecyclerAdapter;
import com.dalvafen.device.databinding.DeviceActivitySetWifiBinding;
import com.dalvafen.device.dev.DeviceSetupTag;
import com.dalvafen.device.dialog.InputAlertDialog;
import com.dalvafen.device.pojo.DeviceSetupInfo;
import com.dalvafen.device.pojo.WifiListInfo;
import com.dalvafen.device.task.base.BaseTask;
import com.dalvafen.device.task.wifi.TaskWait4ConnectAuto;
import com.bravora.commonutils.databinding.CommonIncludeTitleActivityBinding;
import com.bravora.commonutils.decoration.CommonItemDecoration;
import com.bravora.commonutils.dialog.AlertDialog;
import com.bravora.commonutils.dialog.CommonDialog;
import com.bravora.commonutils.dialog.LoadingDialog;
import com.bravora.commonutils.pojo.DeviceInfo;
import com.bravora.commonutils.pojo.RemoteInfo;
import com.bravora.commonutils.utils.JAGson;
import com.bravora.commonutils.utils.encryption.EncryptionUtil;
import com.bravora.modulesrc.R;
import com.bravora.modulesrc.SrcStringManager;

import java.util.List;

public class SelectWifiSetActivity extends DeviceTaskActivity<DeviceActivitySetWifiBinding> implements WifiListRecyclerAdapter.OnWifiItemClickListener, InputAlertDialog.OnDialogClickedListener {
    public static final String INTENT_WIFI_LIST = "INTENT_WIFI_LIST";
    /**
     * Key for the serializable DeviceSetupInfo that initData casts into mSetupInfo; initData,
     * initDevice, initView and onDestroy all dereference it without a null check.
     */
    public static final String INTENT_SETUP_INFO = "INTENT_SETUP_INFO";

    private static final String TAG = "SelectWifiActivity";

    /**
     * Request code passed with the intent that startSetupDevice starts.
     */
    private static final int REQUEST_DEVICE_SETUP = 128;

    protected WifiListRecyclerAdapter mAdapter;
    /**
     * Task that reports the phone's Wi-Fi connection; it is created in initData, started in
     * onResume, stopped in onPause and released in onDestroy.
     */
    private BaseTask mWifiTask;
    private WifiListInfo mWifiList;
    /**
     * Unquoted SSID last taken from the phone's connection. updateView uses it to ignore repeated
     * reports and sets it back to null when there is no usable SSID.
     */
    private String mLastSSID;

    private DeviceEventReceiver mEventReceiver;
    private VconEventDispatchEntry mDispatchEntry;
    /**
     * True while a request sent through mDispatchEntry awaits its reply. handleReceiveData acts
     * only while it is true and clears it, so each request gets one handled reply.
     */
    private boolean mIsSendingData;
    /**
     * Replaced by every initDevice call; the receiver and the handler read its name, connect key,
     * user and password.
     */
    DeviceInfo deviceInfo = null;
    private LoadingDialog mLoadingDialog;

    private AlertDialog mAlertDialog;
    private Context mContext;
    /**
     * Volatile because the handler writes it on the main thread while the polling thread started
     * by startTime reads it; it is true while that loop runs.
     */
    volatile boolean isWifi = false;
    /**
     * Seconds counted by the polling thread; startTime and handler message 3 reset it to 0.
     */
    volatile int timeIndex = 0;
    /**
     * Becomes true when message 1 runs after the device reports online. While it is false, Next
     * and list clicks reconnect instead of sending.
     */
    private boolean isConn = false;

    @Override
    protected void init() {
        // Order matters: initDevice reads mSetupInfo, which initData loads, and initView attaches
        // the adapter that initData creates.
        super.init();
        mContext = this;
        initData();
        initDevice("");
        initView();
        showLoading();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Restarts Wi-Fi polling each time the screen becomes visible, paired with stopTask in
        // onPause.
        doTask();
    }

    @Override
    protected void onPause() {
        super.onPause();
        stopTask();
    }

    @Override
    protected DeviceActivitySetWifiBinding bindView() {
        return DeviceActivitySetWifiBinding.inflate(getLayoutInflater());
    }


    @Override
    protected void onDestroy() {
        // Drops pending messages so none reach handleReceiveData or show dialogs after the screen
        // is gone.
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        if (mEventReceiver != null) {
            // Unregisters under the same esee id used for registration in initData.
            JAConnectorV2.getInstance().unregister(mSetupInfo.getEseeId(), mEventReceiver, null);
            mEventReceiver = null;
        }
        if (mDispatchEntry != null) {
            JAConnectorV2.getInstance().unregisterVcon(mSetupInfo.getEseeId(), mDispatchEntry);
        }
        if (mLoadingDialog != null) {
            if (mLoadingDialog.isShowing()) {
                mLoadingDialog.dismiss();
            }
            mLoadingDialog = null;
        }

        super.onDestroy();
        mWifiTask.release();
    }

    private void initData() {
        mLastSSID = null;
        mSetupInfo = (DeviceSetupInfo) getIntent().getSerializableExtra(INTENT_SETUP_INFO);
        mWifiList = getIntent().getParcelableExtra(INTENT_WIFI_LIST);
        // This activity is the task's callback, so its results come back through onTaskChanged and
        // onTaskTimeout.
        mWifiTask = new TaskWait4ConnectAuto(this, DeviceSetupTag.WAIT_FOR_CONNECT_WIFI_AUTO, 18000);
        mWifiTask.setCallback(this);
        mAdapter = new WifiListRecyclerAdapter(this);
        mAdapter.setOnWifiItemClickListener(this);
        if (mWifiList != null) {
            // Only the user Wi-Fi list fills the adapter; the 5 GHz list is consulted in
            // updateView on older Android versions.
            mAdapter.setData(mWifiList.getUserWifiList());
        }
        // Handles only channel 0; states 13, 14 and 15 are just logged. States 0 and 1 set the
        // connecting text. States 2, 3, 9 and 11 post message 2 (failure alert), state 10 posts
        // message 0 (password prompt), and state 6 posts message 1 (online, query the device).
        mEventReceiver = new DeviceEventReceiver(null) {
            @Override
            public void dispatchConnectEvent(String nodeID, int state, int channel) {

                if (channel == 0) {
                    if (!(state == 13 || state == 14 || state == 15)) {
                        Log.i(TAG, "run: ------>设备昵称：" + deviceInfo.getDeviceName() + " 设备标识：" + deviceInfo.getDeviceConnectKey() + " 设备状态：" + state + " 当前线程名称：" + Thread.currentThread().getName());
                        String name = "";
                        switch (state) {
                            case 0:
                            case 1:
                                name = getResources().getString(SrcStringManager.SRC_myDevice_connection);
                                break;
                            case 2:
                            case 3:
                            case 9:
                            case 11:
                                name = getResources().getString(SrcStringManager.SRC_myDevice_offline);
                                handler.sendEmptyMessage(2);
                                break;
                            case 10:
                                name = getResources().getString(SrcStringManager.SRC_devicelist_wrong_user_name_password);
                                handler.sendEmptyMessage(0);
                                break;
                            case 6:
                                name = getResources().getString(SrcStringManager.SRC_myDevice_online);
                                deviceInfo.refreshOfflineTime();
                                handler.sendEmptyMessage(1);
                                break;
                            default:
                                break;
                        }
                        // The stored state and text are kept only when the parameter is already 10
                        // and the new state is 12. For example, stored 10 with state 12 keeps
                        // them, while stored 10 with state 6 overwrites them.
                        if (deviceInfo.getConnectParameter() != 10 || state != 12) {
                            deviceInfo.setConnectParameter(state);
                            deviceInfo.setConnectDescription(name);
                        }
                    } else {
                        Log.d(TAG, "onReceive: --->current parameter:" + state);
                    }
                }
            }

            @Override
            public void dispatchServerStatusEvent(String connectKey, int status, int channel) {

            }

            @Override
            public boolean isActive() {
                return true;
            }
        };
        JAConnectorV2.getInstance().register(mSetupInfo.getEseeId(), mEventReceiver, null);
        // Replies to both getting and setting requests land here and are passed, as raw strings in
        // message 5, to handleReceiveData on the main thread.
        mDispatchEntry = new VconEventDispatchEntry() {
            @Override
            public void dispatchVconEvent(String message, int channel) {
                handler.sendMessage(handler.obtainMessage(5, message));
            }

            @Override
            public void dispatchVconResendEvent(int magic, int version, int fileType, int packageNo, int endFlag, int reverse) {

            }
        };
    }

    /**
     * Rebuilds the DeviceInfo for one channel with user "admin" and the given password, copies the
     * same credentials into mSetupInfo, then starts a connection. Retry paths call it again with
     * an entered or stored password, and the outcome comes back through mEventReceiver.
     */
    void initDevice(String password) {
        deviceInfo = new DeviceInfo();
        deviceInfo.setChannelCount(1);
        deviceInfo.setDeviceType(mSetupInfo.getDeviceType());
        deviceInfo.setDeviceEseeId(mSetupInfo.getEseeId());
        deviceInfo.setDeviceConnectKey(mSetupInfo.getEseeId());
        deviceInfo.setSerialID(mSetupInfo.getSerialId());
        deviceInfo.setDeviceUser("admin");
        deviceInfo.setDevicePwd(password);

        mSetupInfo.setDeviceUser("admin");
        mSetupInfo.setDevicePassword(password);
        mSetupInfo.setTutkIdWritten(mSetupInfo.getEseeId());

        // Token input is seconds since the epoch, user and password, each followed by "&". For
        // example, at 100 seconds with an empty password the string is "100&admin&&".
        String queryString = String.valueOf(System.currentTimeMillis() / 1000) + "&" + "admin" + "&" + password + "&";
        String token = EncryptionUtil.encryptVerify(queryString);
        deviceInfo.setVerify(token);

        JAConnectorV2 connectorV2 = JAConnectorV2.getInstance();
        connectorV2.connect(deviceInfo.getDeviceConnectKey(), deviceInfo.getSerialID(), deviceInfo.getVerify(), deviceInfo.getChannelCount(), 0, null);
    }

    private void initView() {
        mCommonIncludeBinding = CommonIncludeTitleActivityBinding.bind(mBinding.getRoot());
        mCommonIncludeBinding.commonTitleTv.setText(SrcStringManager.SRC_connetion_WIFI);
        mCommonIncludeBinding.commonTitleRightTv.setText(SrcStringManager.SRC_next);
        mCommonIncludeBinding.commonTitleRightFl.setVisibility(View.VISIBLE);
        mBinding.ssidEdt.setHint(getSourceString(SrcStringManager.SRC_addDevice_WIFI));
        mBinding.passwordEdt.setHint(getSourceString(SrcStringManager.SRC_password));
        mBinding.wifiNoticeTv.setText(getSourceString(SrcStringManager.SRC_addDevice_update_network));
        mBinding.eyeIv.setOnClickListener(view -> onEyeClicked());
        mCommonIncludeBinding.commonTitleRightFl.setOnClickListener(view -> onNextClicked());

        // The resource text is expected to contain a placeholder for the esee id; if formatting
        // throws, the bare id becomes the title.
        String title = getSourceString(SrcStringManager.SRC_addDevice_connection_WIFI);
        try {
            title = String.format(title, mSetupInfo.getEseeId());
        } catch (Exception e) {
            e.printStackTrace();
            title = mSetupInfo.getEseeId();
        }
        mBinding.titleTv.setText(title);

        mBinding.passwordEdt.requestFocus();
        mBinding.wifiListRv.setLayoutManager(new LinearLayoutManager(this));
        mBinding.wifiListRv.setHasFixedSize(true);
        mBinding.wifiListRv.addItemDecoration(new CommonItemDecoration(this, getResources().getColor(R.color.src_line_c9), getResources().getDimensionPixelSize(com.dalvafen.device.R.dimen.common_utils_default_divider_height), getResources().getDimensionPixelSize(com.dalvafen.device.R.dimen.common_utils_default_padding), 0));
        mBinding.wifiListRv.setAdapter(mAdapter);
        // Loading dialog shown by onNextClicked and dismissed by handleReceiveData when a setting
        // fails.
        mLoadingDialog = new LoadingDialog(this);

    }

    protected void doTask() {
        // Starts immediately, with no arguments.
        mWifiTask.exec(0L, (Object[]) null);
    }

    protected void stopTask() {
        mWifiTask.requestStop();
    }

    /**
     * An empty SSID does not clear the field while the list is visible; any other value replaces
     * the field text and clears the list selection.
     */
    private void showView(String ssid) {
        if (TextUtils.isEmpty(ssid) && mBinding.wifiListLl.getVisibility() == View.VISIBLE) {
            //上一次搜索之前已经显示了WIFI列表,这一次不更新了
            return;
        }
        mBinding.ssidEdt.setText(ssid);
        mAdapter.cancelSelect();
    }

    public void onEyeClicked() {
        // Compares against the shared instance by identity, to toggle between plain and masked
        // text.
        if (mBinding.passwordEdt.getTransformationMethod() == HideReturnsTransformationMethod.getInstance()) {
            mBinding.passwordEdt.setTransformationMethod(PasswordTransformationMethod.getInstance());
            mBinding.eyeIv.setImageResource(com.dalvafen.device.R.mipmap.device_icon_add_hide);
        } else {
            mBinding.passwordEdt.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            mBinding.eyeIv.setImageResource(com.dalvafen.device.R.mipmap.device_icon_add_show);
        }
        // Moves the cursor to the end, since changing the transformation resets it.
        mBinding.passwordEdt.setSelection(mBinding.passwordEdt.getText().length());
    }

    public void onNextClicked() {
        // Until the device has reported online, Next only reconnects with an empty password.
        if (isConn) {
            if (mLoadingDialog != null && !mLoadingDialog.isShowing()) {
                mLoadingDialog.show();
            }

            String params = mBinding.ssidEdt.getText().toString().trim();
            String pwd = mBinding.passwordEdt.getText().toString();
            // The trimmed SSID and the untrimmed password are both Base64-encoded before going
            // into command 211 with the device credentials. The reply is handled through
            // mDispatchEntry and message 5.
            params = EncryptionUtil.encodeBase64(params);
            pwd = EncryptionUtil.encodeBase64(pwd);


            String send = SetDeviceProtocolUtil.getString(211, params, pwd, "", deviceInfo.getDeviceUser(), deviceInfo.getDevicePwd());
            JAConnectorV2 connector = JAConnectorV2.getInstance();
            connector.sendSettingData(deviceInfo.getDeviceConnectKey(), send, deviceInfo.getCurrentChannel(), mDispatchEntry, null);
            mIsSendingData = true;
            return;
        } else {
            initDevice("");
        }

    }

    private void handleReceiveData(String result) {
        Log.d(TAG, "handleReceiveData: data = " + result);
        // A null reply, or one that arrives with no request pending, is ignored.
        if (mIsSendingData && result != null) {
            mIsSendingData = false;

            // There are three outcomes. An "option"/"success" reply moves to setup, a capability
            // reply posts message 3 (Wi-Fi settable) or 4 (not supported), and any other reply
            // shows a save-failed toast and posts message 2.
            if (hasOptionState(result)) {
                //通知服务器切换网络
                startSetupDevice();
            } else if (result.contains("\"wifiStationCanSet\"")) {
                RemoteInfo remoteInfo = JAGson.getInstance().fromJson(result, RemoteInfo.class);
                if (remoteInfo != null) {
                    if (remoteInfo.getCapabilitySet() != null && remoteInfo.getCapabilitySet().isWifiStationCanSet()) {
                        handler.sendEmptyMessage(3);

                    } else {
                        handler.sendEmptyMessage(4);
                    }
                }
            } else {

                if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
                    mLoadingDialog.dismiss();
                }
                Toast.makeText(this, SrcStringManager.SRC_setting_save_failed, Toast.LENGTH_SHORT).show();
                handler.sendEmptyMessage(2);

            }
        }
    }


    /**
     * Checks plain substrings in the reply text, without parsing it. An empty state looks for
     * "success"; any non-empty state looks for "failed", whatever its value, so hasOptionState(r,
     * "x") is true when r contains both "option" and "failed".
     */
    protected boolean hasOptionState(String result, String state) {
        if (TextUtils.isEmpty(state)) {
            if (result.contains("\"option\"") && result.contains("\"success\"")) {
                return true;
            }
        } else {
            if (result.contains("\"option\"") && result.contains("\"failed\"")) {
                return true;
            }
        }
        return false;
    }

    protected boolean hasOptionState(String result) {
        return hasOptionState(result, "");
    }

    @Override
    public void OnWifiItemClick(View view, Object data) {
        // The adapter's item data is cast to ScanResult, and its SSID is copied into the field. A
        // click before the device is online also starts a reconnect.
        ScanResult info = (ScanResult) data;
        mBinding.ssidEdt.setText(info.SSID);
        if (!isConn) {
            initDevice("");
        }

    }

    private void startSetupDevice() {
        String ssid = mBinding.ssidEdt.getText().toString().trim();
        String password = mBinding.passwordEdt.getText().toString();
        // Without an SSID nothing is stored and the screen stays.
        if (TextUtils.isEmpty(ssid)) {
            //密码可以为空,SSID不能为空
            return;
        }

        // Looks up the typed SSID in the adapter to copy its capabilities and BSSID. The BSSID is
        // not copied for one specific brand and device model.
        ScanResult item = mAdapter.getResult(ssid);
        if (item != null) {
            mSetupInfo.getUserWifi().setCapabilities(item.capabilities);
            if (!(Build.BRAND.equals("360") && Build.DEVICE.equals("QK1505_A01"))) {
                mSetupInfo.getUserWifi().setBSSID(item.BSSID);
            }
        }
        mSetupInfo.getUserWifi().setSSID(ssid);
        mSetupInfo.getUserWifi().setPassword(password);

        // For an SSID that is not in the list, capabilities are derived from the password: a
        // non-empty one gives "[ESS][WPA-PSK-CCMP][WPA2-PSK-CCMP]" and an empty one gives "[ESS]".
        if (TextUtils.isEmpty(mSetupInfo.getUserWifi().getCapabilities())) {
            String encrypted = "";
            if (password.length() >= 1) {
                encrypted += "[ESS]" + "[WPA-PSK-CCMP][WPA2-PSK-CCMP]";
            } else {
                encrypted = "[ESS]";
            }
            mSetupInfo.getUserWifi().setCapabilities(encrypted);
        }
        // The next screen receives the setup info, now holding SSID, password and capabilities,
        // and this screen closes.
        Intent intent = new Intent(this, ConnectWireDeviceActivity.class);
        intent.putExtra(INTENT_SETUP_INFO, mSetupInfo);
        startActivityForResult(intent, REQUEST_DEVICE_SETUP);
        finish();
    }

    @Override
    public boolean onTaskTimeout(DeviceSetupTag type, Object result, long usedTime) {
        // For the Wi-Fi task, the result is shown and false is returned; other tags go to the base
        // class.
        if (type == DeviceSetupTag.WAIT_FOR_CONNECT_WIFI_AUTO) {
            updateView((WifiInfo) result);
            return false;
        } else {
            return super.onTaskTimeout(type, result, usedTime);
        }
    }

    @Override
    public void onTaskChanged(DeviceSetupTag type, Object result, boolean succeed) {
        if (type == DeviceSetupTag.WAIT_FOR_CONNECT_WIFI_AUTO) {
            updateView((WifiInfo) result);
        } else {
            super.onTaskChanged(type, result, succeed);
        }
    }

    /**
     * The positive button reconnects with the entered text, or with an empty string when it is
     * blank, then shows loading. Every click returns true.
     */
    @Override
    public boolean onDialogClicked(View view) {
        if (view.getId() == CommonDialog.POSITIVE_ID) {
            if (TextUtils.isEmpty(mInputDialog.getEditText())) {
                initDevice("");
            } else {
                initDevice(mInputDialog.getEditText());
            }
            dismissInputDialog();
            showLoading();

        }
        return true;
    }


    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void dispatchMessage(@NonNull Message msg) {
            super.dispatchMessage(msg);
            switch (msg.what) {
                case 0:
                    dismissLoading();
                    showInputDialog();
                    break;

                case 1:
                    String send;
                    // Sends query 117 and marks a reply as pending. The polling thread repeats
                    // this at seconds 5 and 10, and a new thread starts only if none is already
                    // running.
                    mIsSendingData = true;
                    isConn = true;
                    send = DeviceProtocolUtil.getString(117, "", deviceInfo.getDeviceUser(), deviceInfo.getDevicePwd());

                    JAConnectorV2.getInstance().sendGettingData(deviceInfo.getDeviceConnectKey(), send, 0, mDispatchEntry, null);
                    if (!isWifi) {
                        startTime();
                    }
                    break;
                case 2:
                    dismissLoading();
                    showAlertDialog(0);
                    break;
                case 3:
                    // Wi-Fi can be set: stops polling and resets the counter.
                    isWifi = false;
                    timeIndex = 0;
                    dismissLoading();
                    break;
                case 4:
                    // Stops polling and shows the not-supported alert; posted again each second by
                    // the poller until this flag is seen.
                    isWifi = false;
                    showAlertDialog(1);
                    break;
                case 5:
                    handleReceiveData((String) msg.obj);
                    break;
            }
        }
    };


    /**
     * A null result or an unusable SSID clears the field once, then stays quiet until an SSID
     * appears again.
     */
    private void updateView(WifiInfo data) {
        if (data == null) {
            if (mLastSSID != null) {
                showView("");
            }
            mLastSSID = null;
        } else {
            String ssid = data.getSSID();
            // WifiInfo returns a readable SSID in double quotes, so the first and last characters
            // are cut: "\"Home\"" becomes "Home". An unquoted SSID is treated as no SSID.
            if (ssid == null || ssid.length() < 2 || !ssid.startsWith("\"") || !ssid.endsWith("\"")) {
                if (mLastSSID != null) {
                    showView("");
                }
                mLastSSID = null;
                return;
            }
            ssid = ssid.substring(1, ssid.length() - 1);

            // The same SSID reported again changes nothing, which avoids overwriting the user's
            // edits.
            if (ssid.equals(mLastSSID)) {
                return;
            } else {
                mLastSSID = ssid;
            }
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                int frequency = data.getFrequency();
                // Frequencies above 5000 MHz count as 5 GHz and are not prefilled: 5180 clears the
                // field, while 2437 continues.
                if (frequency > 5000) {
                    // 当前连接的 WiFi 为 5g
                    showView("");
                    return;
                }
            } else {
                // Before Lollipop, the quoted SSID is checked for containing any SSID in the 5 GHz
                // scan list.
                List<ScanResult> fiveGWiFiList = mWifiList.getFiveGWifiList();
                for (ScanResult result : fiveGWiFiList) {
                    if (data.getSSID().contains(result.SSID)) {
                        // 当前连接的 WiFi 为 5g
                        showView("");
                        return;
                    }
                }
            }

            // SSIDs starting with "IPC" are not prefilled.
            if (ssid.startsWith("IPC")) {
                showView("");

            } else {
                // 允许配网的触发条件
                showView(ssid);
            }
        }
    }


    private InputAlertDialog mInputDialog;

    private void showInputDialog() {

        // The dialog is built once and reused. It cannot be dismissed by back or by touching
        // outside, so only its confirm button closes it.
        if (mInputDialog == null && !isFinishing()) {
            mInputDialog = new InputAlertDialog(mContext);
            mInputDialog.setOnClickListener(this);
            mInputDialog.setCancelable(false);
            mInputDialog.setCanceledOnTouchOutside(false);
            mInputDialog.show();
            mInputDialog.setTitle(SrcStringManager.SRC_adddevice_Wireless_add_mode_wired_device_password);
            mInputDialog.setEditHint(SrcStringManager.SRC_enter_your_password);
            mInputDialog.setNegativeButtonVisibility(View.GONE);
            mInputDialog.setPositiveButton(SrcStringManager.SRC_confirm, mContext.getResources().getColor(com.dalvafen.device.R.color.src_c1));
        }
        if (mInputDialog != null && !mInputDialog.isShowing() && !isFinishing()) {
            mInputDialog.show();
        }
    }

    private void dismissInputDialog() {
        if (mInputDialog != null && mInputDialog.isShowing()) {
            mInputDialog.dismiss();
        }
    }

    /**
     * Index 0 shows connect-failed with a cancel button, and confirm retries initDevice with the
     * stored password. Index 1 shows not-supported without cancel, and confirm closes the screen.
     * Cancel always closes it.
     */
    private void showAlertDialog(final int index) {
        if (mContext != null) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                // isDestroyed exists only from API 17.
                if (isDestroyed()) {
                    return;
                }
            }
            if (isFinishing()) {
                return;
            }
            // The dialog is built only once; its text, buttons and listener are set again on
            // every call from the given index.
            if (mAlertDialog == null && !isFinishing()) {

                mAlertDialog = new AlertDialog(this);
                mAlertDialog.show();
                mAlertDialog.cancelBtn.setText(SrcStringManager.SRC_cancel);
                mAlertDialog.confirmBtn.setText(SrcStringManager.SRC_confirm);
            }
            if (index == 1) {
                mAlertDialog.contentTv.setText(SrcStringManager.SRC_adddevice_Wireless_add_not_support);
                mAlertDialog.cancelBtn.setVisibility(View.GONE);
            } else {
                mAlertDialog.contentTv.setText(SrcStringManager.SRC_adddevice_Wireless_add_connect_failed);
                mAlertDialog.cancelBtn.setVisibility(View.VISIBLE);
            }
            mAlertDialog.setOnAlertDialogClickListener(new AlertDialog.OnAlertDialogClickListener() {
                @Override
                public void onAlertDialogClick(View v) {
                    if (v.getId() == com.dalvafen.device.R.id.dialog_cancel_btn) {
                        finish();
                    } else {
                        if (index == 0) {
                            showLoading();
                            initDevice(mSetupInfo.getDevicePassword());
                        } else {
                            finish();
                        }
                    }


                }
            });
            if (!mAlertDialog.isShowing() && !isFinishing()) {
                mAlertDialog.show();
            }
        }

    }

    /**
     * Polling loop that ticks once a second. At ticks 5 and 10 it posts message 1; from tick 16 it
     * posts message 4 every second until message 4 clears isWifi on the main thread.
     */
    private void startTime() {
        // 判断变量
        timeIndex = 0;
        isWifi = true;
        new Thread(new Runnable() {
            @Override
            public void run() {
                while (true) {
                    if (!isWifi) {
                        break;
                    }
                    try {
                        if (timeIndex > 15) {
                            // 提示报错
                            handler.sendEmptyMessage(4);
                        }
                        if (timeIndex == 5 || timeIndex == 10) {
                            //请求一次拉网线信息
                            handler.sendEmptyMessage(1);
                        }

                        timeIndex++;
                        // 线程睡眠一秒
                        Thread.sleep(1000);
                    } catch (InterruptedException e) {
                        // An interrupt is only logged, and the loop goes on.
                        e.printStackTrace();
                    }
                }
            }
        }).start();
    }
}
