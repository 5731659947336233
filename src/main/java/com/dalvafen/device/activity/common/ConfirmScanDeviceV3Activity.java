/*
 * Confirms a scanned or shared device code and sends it into one of several add-device flows.
 * initData reads the intent (share token, TUTK code info or raw scan text) to derive the EseeID
 * and device id, and initView fills the screen and the shared setup info from them. onAddClicked
 * then picks a branch: a share token goes to a server QR call, ID mode fetches the account's
 * device list and checks for a duplicate before running a connect task whose callbacks drive the
 * name and password dialogs and the final add, and other scans hand a fresh setup info to a Wi-Fi,
 * wired or Bluetooth setup screen. The list-state bit flags, the password error count and
 * mSetupInfo carry state between these callbacks.
 */
package com.dalvafen.device.activity.common;

import android.bluetooth.BluetoothDevice;
import android.content.Intent;
import android.net.wifi.ScanResult;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.dalvafen.bussiness.utils.DeviceTool;
import com.dalvafen.device.R;
import com.dalvafen.device.activity.ConnectWifiActivityV2;
import com.dalvafen.device.activity.SelectWifiViaBTV3Activity;
import com.dalvafen.device.activity.SelectWifiViaWiredV2Activity;
import com.dalvafen.device.activity.base.Add2ServerActivity;
import com.dalvafen.device.activity.server.AddDeviceSuccessV3Activity;
import com.dalvafen.device.databinding.DeviceActivtyConfirmScanDeviceBinding;
import com.dalvafen.device.dev.DeviceSetupTag;
import com.dalvafen.device.dev.DeviceSetupType;
import com.dalvafen.device.dialog.DevicePwdDialog;
import com.dalvafen.device.dialog.SetDeviceNameDialog;
import com.dalvafen.device.log.collector.AddDeviceLog;
import com.dalvafen.device.log.collector.AddDeviceLogCollector;
import com.dalvafen.device.pojo.DeviceSetupInfo;
import com.dalvafen.device.pojo.WifiListInfo;
import com.dalvafen.device.pojo.task.TutkQRCodeInfo;
import com.dalvafen.device.receiver.bluetooth.JABluetoothManager;
import com.dalvafen.device.task.TaskExecParam;
import com.dalvafen.device.task.base.BaseTask;
import com.dalvafen.device.task.dev.TaskConnectDevice;
import com.dalvafen.device.task.http.TaskRequestDeviceList;
import com.dalvafen.http.api.OpenAPIManager;
import com.dalvafen.http.api.base.BaseDeviceController;
import com.dalvafen.http.http.response.JAResultListener;
import com.dalvafen.http.pojo.base.BaseInfo;
import com.dalvafen.http.pojo.device.DeviceInfo;
import com.dalvafen.http.pojo.device.DeviceListInfo;
import com.bravora.commonutils.cache.UserCache;
import com.bravora.commonutils.databinding.CommonIncludeTitleActivityBinding;
import com.bravora.commonutils.dialog.CommonTipDialog;
import com.bravora.commonutils.utils.NetworkUtil;
import com.bravora.commonutils.utils.StatusBarCompatUtil;
import com.bravora.commonutils.weight.JAToast;
import com.bravora.modulesrc.SrcStringManager;

import java.io.IOException;
import java.util.ArrayList;

public class ConfirmScanDeviceV3Activity extends Add2ServerActivity<DeviceActivtyConfirmScanDeviceBinding> implements SetDeviceNameDialog.OnClickCommitListener, DevicePwdDialog.OnClickBtnListener {

    private static final String TAG = "ConfirmScanDeviceV3Activity";
    /**
     * Given to the connect task as its auth failure count, and part of the total timeout in
     * onTaskTimeout: 5000 * 3 + 5000 = 20000 ms.
     */
    private static final int CONNECT_RETRY_COUNT = 3;
    /**
     * Connect timeout in milliseconds, passed to the connect task when it is built in init.
     */
    private static final int CONNECT_TIMEOUT = 5000;

    /**
     * Read from bundle_from_ip_ddns. In this mode the screen reports success, the add button only
     * broadcasts and goes back, and the back key is ignored.
     */
    private boolean mIpMode;
    private String mEseeId;
    private String mDeviceId;
    /**
     * Counts -24 results from the connect task. 0 means connect succeeded straight away, 1 asks
     * for a name and then a password, 2 shows the re-enter tip dialog, and 3 or more opens the
     * failure page.
     */
    private int mHandlePwdErrCount;
    /**
     * True only when a DeviceSetupInfo arrived in the intent. Then handleDevice2Server leaves it
     * untouched, dialogs have no dim, and handleError() closes the screen.
     */
    private boolean mHandleSetupInfo;
    private String mTutkID;
    private boolean mIsTutkId;
    /**
     * Channel count written into the setup info; stays 4 unless the TUTK code carries a positive
     * channel number.
     */
    private int mChannel = 4;
    private boolean mStatusBarColorSet;
    /**
     * Main-thread handler for posted and delayed work; onDestroy clears it and sets it to null,
     * and callbacks check for null before posting.
     */
    private Handler mHandler;
    /**
     * Bit flags for mListTaskState: GET_LIST while the device list request is out, LIST_READY once
     * it returns, ID_EXISTS added when the account already has this EseeID.
     */
    private static final byte STATE_GET_LIST = 0x01;
    private static final byte STATE_LIST_READY = 0x02;
    private static final byte STATE_ID_EXISTS = 0x04;
    /**
     * Zero means no list request has been made yet, and addIDDevice uses that to choose between
     * requesting the list, reporting a duplicate or connecting.
     */
    private byte mListTaskState = 0;
    private BaseTask mListTask;
    private BaseTask mConnectTask;
    private SetDeviceNameDialog mNameDialog;
    /**
     * Set after the first -24 auth failure, so OnCommit shows the password dialog before adding.
     */
    private boolean mShouldInputPwd;
    private DevicePwdDialog mPwdDialog;
    private CommonTipDialog mTipDialog;
    private String mShareToken;//扫码绑定设备的分享 token

    /**
     * initData must run before initView, because initView reads mShareToken, mIpMode, mEseeId and
     * mDeviceId that initData sets.
     */
    @Override
    protected void init() {
        super.init();

        initData();
        initView();
        initTask(DeviceSetupType.ID);
        mShowCover = true;

        // The connect task reports back under CONNECT_DEVICE_2 to this activity's onTaskChanged,
        // onTaskError and onTaskTimeout.
        mConnectTask = new TaskConnectDevice(this, DeviceSetupTag.CONNECT_DEVICE_2, CONNECT_TIMEOUT);
        ((TaskConnectDevice) mConnectTask).setAuthFailedCount(CONNECT_RETRY_COUNT);
        mConnectTask.setCallback(this);

        // When started in ID mode with a setup info from the intent, the add begins at once
        // without waiting for the button. The cover view is shown and the status bar is coloured,
        // and the flag lets onDestroy remove that status bar view.
        if (getIntent().getBooleanExtra("bundle_id_mode", false) && mHandleSetupInfo) {
            mBinding.nothingV.setVisibility(View.VISIBLE);
            StatusBarCompatUtil.setStatusBarColor(this, getResources().getColor(R.color.src_c47));
            mStatusBarColorSet = true;
            addIDDevice();
        }
    }

    @Override
    protected DeviceActivtyConfirmScanDeviceBinding bindView() {
        return DeviceActivtyConfirmScanDeviceBinding.inflate(getLayoutInflater());
    }


    /**
     * Cleanup order matters for pending work: clearing the handler stops delayed finish and
     * broadcast runnables, and nulling it makes later server callbacks skip posting UI work.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();

        if (mStatusBarColorSet) {
            StatusBarCompatUtil.removeStatusBarView(this);
        }

        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
            mHandler = null;
        }

        if (mNameDialog != null) {
            if (mNameDialog.isShowing()){
                mNameDialog.dismiss();
            }
            mNameDialog = null;
        }

        if (mTipDialog != null) {
            if (mTipDialog.isShowing()){
                mTipDialog.dismiss();
            }
            mTipDialog = null;
        }

        if (mPwdDialog != null) {
            if (mPwdDialog.isShowing()){
                mPwdDialog.dismiss();
            }
            mPwdDialog = null;
        }

        if (mConnectTask != null) {
            mConnectTask.release();
            mConnectTask = null;
        }

        if (mListTask != null) {
            mListTask.release();
            mListTask = null;
        }
    }

    /**
     * A share token takes precedence: when it is present nothing else is parsed, so mEseeId and
     * mDeviceId stay null and onAddClicked takes the share branch.
     */
    private void initData() {
        mHandler = new Handler();
        mShareToken = getIntent().getStringExtra("bundle_share_token");
        if (!TextUtils.isEmpty(mShareToken)){
            return;
        }

        // TUTK code info comes next. When it is present, the raw content is not parsed and mTutkID
        // is used as the EseeID.
        handleTutkDevice();
        if (mIsTutkId) {
            return;
        }

        mIpMode = getIntent().getBooleanExtra("bundle_from_ip_ddns", false);
        String data = getIntent().getStringExtra("key_content_data");
        if (data == null) {
            return;
        }

        // 解析条码获取 EseeID
        // 内容长度为 9 或 10 时直接作为 EseeID，否则按 SSID 格式解析
        if (mIpMode) {
            mEseeId = data;
        } else if (data.length() == 9 || data.length() == 10){
            mEseeId = data;
        } else {
            mEseeId = DeviceTool.getEseeIdFromSSID(data);
        }
        // Prefix stripping is independent of how the EseeID was chosen. For example "IPC123456789"
        // (12 chars) gets its EseeID from the SSID helper and device id "123456789", while a
        // 9-char "123456789" is used unchanged for both.
        if (data.startsWith("IPC")) {
            mDeviceId = data.substring(3);
        } else if (data.startsWith("JA")) {
            mDeviceId = data.substring(2);
        } else {
            mDeviceId = data;
        }
    }

    private void initView() {

        // Binds the shared title include to the same root view, so bindBack and setBaseTitle can
        // work on it.
        mCommonIncludeBinding = CommonIncludeTitleActivityBinding.bind(mBinding.getRoot());
        bindBack();
        setBaseTitle(getSourceString(SrcStringManager.SRC_adddevice_search_device));
        mBinding.deviceIv.setImageResource(R.mipmap.icon_add_device_result);
        mBinding.addBtn.setOnClickListener(view -> onAddClicked());
        // In share mode only the labels change, and the method returns before mSetupInfo is read
        // from the intent.
        if (!TextUtils.isEmpty(mShareToken)){
            mBinding.addBtn.setText(SrcStringManager.SRC_adddevice_confirm_add);
            mBinding.deviceIdTv.setText(SrcStringManager.SRC_adddevice_share_device);
            mBinding.prompt1Tv.setText(SrcStringManager.SRC_adddevice_scan_confirm_add);
            return;
        }
        // In IP mode the device id and a success line are shown, and the title back button is
        // hidden so the completion button is the way out.
        if (mIpMode) {
            setBaseTitle(getSourceString(SrcStringManager.SRC_adddevice_connect_result));
            mBinding.prompt1Tv.setText(SrcStringManager.SRC_adddevice_add_device_ID);
            mBinding.addBtn.setText(SrcStringManager.SRC_completion);
            mBinding.deviceIdTv.setText(String.format("ID: %1$s \n%2$s", mEseeId,
                    getString(SrcStringManager.SRC_adddevice_add_succed)));
            mCommonIncludeBinding.commonTitleBackFl.setVisibility(View.GONE);
        } else {
            mBinding.prompt1Tv.setText(SrcStringManager.SRC_adddevice_scan_success);
            mBinding.addBtn.setText(SrcStringManager.SRC_add);
            // A setup info passed in is reused and marks mHandleSetupInfo; otherwise a new one is
            // created and filled below.
            mSetupInfo = (DeviceSetupInfo) getIntent().getSerializableExtra("INTENT_SETUP_INFO");
            if (mSetupInfo == null) {
                mSetupInfo = new DeviceSetupInfo();
            } else {
                mHandleSetupInfo = true;
            }

            if (!TextUtils.isEmpty(mDeviceId)) {
                // The setup info gets the "JA"-prefixed id, for example "123456789" becomes
                // "JA123456789", matching the serial id format used in the other add paths.
                mSetupInfo.setDeviceId("JA" + mDeviceId);
            }

            // 处理扫描包含 TUTK_ID 的条码
            if (mIsTutkId) {
                mBinding.deviceIdTv.setText("ID: " + mTutkID);
                mSetupInfo.setEseeId(mTutkID);
            } else {
                mBinding.deviceIdTv.setText("ID: " + mEseeId);
                mSetupInfo.setEseeId(mEseeId);
            }

            // Generates a default nickname for the setup info; onDefaultNickSet pushes it into the
            // name dialog if it is open.
            genDefaultNick(mSetupInfo);
        }
    }

    /**
     * Branches are tried in order: share token, TUTK code, IP mode, then scan modes. Only the scan
     * branches need both mEseeId and mDeviceId.
     */
    public void onAddClicked() {
        if (!TextUtils.isEmpty(mShareToken)){
            addShareDevice(mShareToken);
            return;
        }
        if (mIsTutkId) {
            addIDDevice();
            return;
        }

        if (mIpMode) {
            if (mHandler != null) {
                // After 500 ms, broadcasts action_device_info_updated carrying the device id and
                // the success string id, then returns to the first activity.
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        Bundle bundle = new Bundle();
                        bundle.putString("key_action_update_device_connect_key", mDeviceId);
                        bundle.putInt("key_add_device_info",
                                SrcStringManager.SRC_addDevice_success);

                        Intent intent = new Intent("action_device_info_updated");

                        intent.putExtras(bundle);
                        LocalBroadcastManager.getInstance(ConfirmScanDeviceV3Activity.this).sendBroadcast(intent);

                        backToFirstActivity(true);
                    }
                }, 500);
            }
        } else {
            if (mEseeId == null || mDeviceId == null) {
                return;
            }
            // ID mode returns before finish() so this activity stays alive to receive the list and
            // connect task callbacks.
            if (getIntent().getBooleanExtra("bundle_id_mode", false)) {
                addIDDevice();
                return;
            }

            // A Bluetooth device extra wins over a Wi-Fi scan result; with neither, the common
            // path builds the hotspot details from the device id.
            BluetoothDevice device = getIntent().getParcelableExtra("key_bundle_bluetooth_device");
            if (device != null) {
                addBluetoothDevice(device);
            } else {
                ScanResult scanResult = getIntent().getParcelableExtra("bundle_wifi_scan_result");
                if (scanResult == null) {
                    addCommonDevice();
                } else {
                    addWifiDevice(scanResult);
                }
            }
            // Each non-ID path starts the next setup screen and then closes this one, so back from
            // there does not return here.
            finish();
        }
    }

    /**
     * Builds setup info without scan data: the device hotspot SSID is "IPC" plus the device id,
     * with fixed capabilities and a fixed AP password.
     */
    private void addCommonDevice() {
        DeviceSetupInfo setupInfo = new DeviceSetupInfo();
        setupInfo.setEseeId(mEseeId);
        setupInfo.setDeviceId(mDeviceId);
        setupInfo.setSerialId("JA" + mDeviceId);
        setupInfo.getDeviceAP().setSSID("IPC" + mDeviceId);
        setupInfo.getDeviceAP().setCapabilities("[WPA-PSK-CCMP][WPA2-PSK-CCMP]");
        setupInfo.getDeviceAP().setPassword("11111111");
        setupInfo.setDeviceType(0);

        // Device ids starting with "F" get type 46 instead of 0, the same rule addWifiDevice
        // applies to "IPCF" SSIDs.
        if (mDeviceId.startsWith("F")) {
            setupInfo.setDeviceType(46);
        }

        // Wired mode marks the setup type as WIRED and opens the wired Wi-Fi selection screen
        // instead of the Wi-Fi connect screen.
        boolean isWiredMode = getIntent().getBooleanExtra("key_wired_mode", false);
        if (isWiredMode) {
            setupInfo.setType(DeviceSetupType.WIRED);
        }
        Intent intent = new Intent(this, isWiredMode ? SelectWifiViaWiredV2Activity.class : ConnectWifiActivityV2.class);
        intent.putExtra("INTENT_SETUP_INFO", setupInfo);

        startActivity(intent);
    }

    private void addWifiDevice(ScanResult item) {
        DeviceSetupInfo setupInfo = new DeviceSetupInfo();

        setupInfo.setEseeId(mEseeId);
        // Device id is the SSID minus its first three characters, for example "IPC123" gives
        // "123", so the SSID must be at least three characters long.
        setupInfo.setDeviceId(item.SSID.substring(3));
        setupInfo.setSerialId("JA" + setupInfo.getDeviceId());
        setupInfo.getDeviceAP().setSSID(item.SSID);
        // The BSSID is left out only when both the brand and the device name match that one model;
        // every other phone stores it.
        if (!Build.BRAND.equals("360") || !Build.DEVICE.equals("QK1505_A01")) {
            setupInfo.getDeviceAP().setBSSID(item.BSSID);
        }
        setupInfo.getDeviceAP().setCapabilities(item.capabilities);
        setupInfo.getDeviceAP().setPassword("11111111");
        setupInfo.setDeviceType(0);

        if (item.SSID.startsWith("IPCF")) {
            setupInfo.setDeviceType(46);
        }

        Intent intent = new Intent(this, ConnectWifiActivityV2.class);
        intent.putExtra("INTENT_SETUP_INFO", setupInfo);

        startActivity(intent);
    }

    /**
     * Bluetooth setups always use device type 46 and take the device id from the Bluetooth name
     * minus its first three characters.
     */
    private void addBluetoothDevice(BluetoothDevice device) {
        DeviceSetupInfo setupInfo = new DeviceSetupInfo();

        setupInfo.setType(DeviceSetupType.BLUETOOTH);
        setupInfo.setEseeId(mEseeId);
        setupInfo.setDeviceType(46);
        setupInfo.setDeviceId(device.getName().substring(3));
        setupInfo.setSerialId("JA" + setupInfo.getDeviceId());
        // The address is stored when the manager is in BLE mode or the device is a classic one.
        if (JABluetoothManager.getInstance().isBLE() || device.getType() == BluetoothDevice.DEVICE_TYPE_CLASSIC) {
            setupInfo.setDeviceAddress(device.getAddress());
        }

        // With no user Wi-Fi list in the intent (null or empty), the user picks a network over
        // Bluetooth; otherwise the Wi-Fi connect screen is opened.
        WifiListInfo listInfo = getIntent().getParcelableExtra("INTENT_WIFI_LIST");
        Intent intent = new Intent(this,
                listInfo == null
                        || listInfo.getUserWifiList() == null
                        || listInfo.getUserWifiList().isEmpty()
                        ? SelectWifiViaBTV3Activity.class
                        : ConnectWifiActivityV2.class);
        intent.putExtra("INTENT_SETUP_INFO", setupInfo);

        startActivity(intent);
    }

    /**
     * Worked states: at 0 the list is requested and the state becomes 0x01. The callback turns it
     * into 0x02, or 0x06 if the ID exists. 0x06 shows the duplicate toast. Any other nonzero
     * value, including a request still pending, starts the connect task if it is idle.
     */
    private void addIDDevice() {
        if ((mListTaskState & STATE_ID_EXISTS) == STATE_ID_EXISTS) {
            JAToast.show(this, SrcStringManager.SRC_addDevice_already_exists);
        } else if (mListTaskState == 0){
            if (mListTask == null) {
                mListTask = new TaskRequestDeviceList(this, DeviceSetupTag.GET_DEVICE_LIST, 0);
                mListTask.setCallback(this);
            }
            // The running check stops a second request; the loading shown here is dismissed by the
            // GET_DEVICE_LIST branch of onTaskChanged.
            if (!mListTask.isRunning()) {
                showLoading(false);
                mListTask.exec(0, mAccessToken, null, true);
                mListTaskState |= STATE_GET_LIST;
            }
        } else {
            if (mConnectTask != null && !mConnectTask.isRunning()) {
                execTask();
            }
        }
    }

    private void handleDevice2Server() {

        // Applies only to setup info built in this screen. The TUTK ID is written only when it is
        // exactly 20 characters, the user is "admin", the channel count comes from the QR code
        // (default 4) and the type is reset to 0.
        if (!mHandleSetupInfo && mSetupInfo != null) {
            mSetupInfo.setTutkIdWritten(mIsTutkId && mTutkID.length() == 20 ? mTutkID : null);
            mSetupInfo.setDeviceUser("admin");
            mSetupInfo.setChannelCount(mChannel);// 二维码中的通道数
            mSetupInfo.setDeviceType(0);
        }
    }


    private void addShareDevice(String qrCode){

        // A nonzero mHttpTag means a share request is already out, so repeated taps are ignored
        // until the result resets it to 0.
        if (mHttpTag != 0L) return;

        showLoading(false);
        mHttpTag = OpenAPIManager.getInstance().getShareController().useQRCodeNew(qrCode,
                UserCache.getInstance().getAccessToken(), DeviceInfo.class,new JAResultListener<Integer, DeviceInfo>() {

                    @Override
                    public void onResultBack(final Integer integer, final DeviceInfo baseInfo, IOException e) {

                        Log.d(TAG, "onResultBack() called with: integer = [" + integer + "], baseInfo = [" + baseInfo + "]");

                        // The result can arrive away from the UI thread, so UI work is posted. 1
                        // is success, -1 a network failure, and any other code goes to the
                        // error-code table in handleError.
                        if (mHandler!=null){
                            mHandler.post(new Runnable() {
                                @Override
                                public void run() {
                                    mHttpTag = 0L;
                                    dismissLoading();
                                    if (integer == 1) {
                                        shareQrCodeDevice(baseInfo);
                                    } else if (integer == -1) {
                                        showImageToast(R.mipmap.equipment_tip_1,  SrcStringManager.SRC_addDevice_network_failure);
                                    } else {
                                        handleError(baseInfo);
                                    }
                                }
                            });
                        }

                        // The log is recorded whether or not the handler is still there to show
                        // the result.
                        recordLogAndUpload(integer, baseInfo);

                    }
                });
    }

    private void shareQrCodeDevice(DeviceInfo deviceInfo){
        // After 500 ms, broadcasts action_update_list with the share-success string id and returns
        // to the first activity.
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                Intent intent = new Intent("action_update_list");
                Bundle bundle = new Bundle();
                intent.putExtra("key_add_device_info",
                        SrcStringManager.SRC_add_share_device_success);
                intent.putExtras(bundle);
                LocalBroadcastManager.getInstance(ConfirmScanDeviceV3Activity.this).sendBroadcast(intent);
                backToFirstActivity(true);
            }
        }, 500);
    }

    protected void recordLogAndUpload(int integer, DeviceInfo baseInfo) {
        // Continues a log collector that was saved earlier if one can be restored; otherwise
        // starts a new one. Type 5 marks the share add.
        AddDeviceLogCollector builder = AddDeviceLogCollector.restore();
        if (builder == null) {
            builder = new AddDeviceLog();
        }

        builder.type(5);

        if (baseInfo != null){
            builder.deviceId(baseInfo.getEseeid());
            // Results 1 and -1 are logged as they are; any other code is replaced by the server
            // error. For example 0 with error 3526 is logged as 3526.
            if(integer != 1
                    && integer != -1){
                integer = baseInfo.getError();
            }
        }

        builder.result(integer);

        builder.upload();
    }
    /**
     * A null info becomes error 0 and falls to the default branch, which shows the server's
     * description when it is non-empty and a generic add failure otherwise.
     */
    private void handleError(final BaseInfo baseInfo) {
        int error;
        if (baseInfo != null) {
            error = baseInfo.getError();
        } else {
            error = 0;
        }

        switch (error) {
            case 3004:{
                showImageToast(R.mipmap.equipment_tip_1,  SrcStringManager.SRC_an_unknown_error);
                break;
            }
            case 3526:{
                showImageToast(R.mipmap.equipment_tip_1,  SrcStringManager.SRC_device_share_noExist);
                break;

            }case 3522:
            case 3523:{
                showImageToast(R.mipmap.equipment_tip_1,  SrcStringManager.SRC_addDevice_fails_qrcodeInvalid);
                break;

            }case 3524:
            case 3525:{
                showImageToast(R.mipmap.equipment_tip_1,  SrcStringManager.SRC_addDevice_cannot_repeatedly);
                break;
            }
            default:{
                if (baseInfo != null && !TextUtils.isEmpty(baseInfo.getError_description())) {
                    showImageToast(R.mipmap.equipment_tip_1,  baseInfo.getError_description());
                } else{
                    showImageToast(R.mipmap.equipment_tip_1,  SrcStringManager.SRC_addDevice_add_failure);
                }
                break;
            }
        }
    }



    private void handleTutkDevice() {
        // The presence of this extra alone selects TUTK mode; the channel count is only taken when
        // it is positive.
        TutkQRCodeInfo codeInfo = (TutkQRCodeInfo) getIntent().getSerializableExtra("key_code_data");
        if (codeInfo != null) {
            mIsTutkId = true;
            mTutkID = codeInfo.getDUID();
            if (codeInfo.getChNum() > 0) {
                mChannel = codeInfo.getChNum();
            }
        }
    }

    @Override
    protected void onTaskFinish() {
        // Marks the flow finished so execIdAdd will not run the task chain again.
        mIsFinish = true;

        dismissLoading();
        if (mSetupInfo != null) {
            handleUploadLog(1);

            // Private info is cleared before the setup info goes into the success intent;
            // gotoFailedPage does the same for the failure intent.
            mSetupInfo.setPrivateInfo(null);
            Intent intent = new Intent(this, AddDeviceSuccessV3Activity.class);
            intent.putExtra("INTENT_SETUP_INFO", mSetupInfo);
            intent.putExtra("bundle_from_id_add", true);
            startActivity(intent);
            finish();
        }
    }

    @Override
    public void onTaskChanged(DeviceSetupTag tag, Object param, boolean complete) {
        switch (tag) {
            case CONNECT_DEVICE_2: {
                // Reaching this case means the device connected. Without earlier auth errors the
                // user names it first. After a password retry the name is already set, so the add
                // runs directly.
                if (mHandlePwdErrCount == 0) {
                    showNameDialog();
                } else {
                    doAddTask();
                }
                break;
            }
            case GET_DEVICE_LIST: {
                // Only a list request made by addIDDevice is handled here; other GET_DEVICE_LIST
                // results go to the base class.
                if ((mListTaskState & STATE_GET_LIST) == STATE_GET_LIST) {
                    // ANDing with 0 clears every bit, so the state becomes exactly LIST_READY
                    // before ID_EXISTS may be added.
                    mListTaskState = (byte) (mListTaskState & 0);
                    mListTaskState |= STATE_LIST_READY;
                    dismissLoading();

                    DeviceListInfo info = (DeviceListInfo) param;
                    // Any account device whose EseeID equals the setup info's EseeID sets
                    // ID_EXISTS and stops here without connecting.
                    if (info.getList() != null && !info.getList().isEmpty()) {
                       for (DeviceInfo deviceInfo : info.getList()) {
                            if (!TextUtils.isEmpty(deviceInfo.getEseeid())
                                    && deviceInfo.getEseeid().equals(mSetupInfo.getEseeId())) {
                                mListTaskState |= STATE_ID_EXISTS;
                                JAToast.show(this, SrcStringManager.SRC_addDevice_already_exists);
                                return;
                            }
                        }
                    }

                    if (mConnectTask != null && !mConnectTask.isRunning()) {
                        execTask();
                    }
                } else {
                    super.onTaskChanged(tag, param, complete);
                }
                break;
            }
            case CHECK_ID_FORMAT: {
                // The format check can hand back a replacement setup info, which is kept before
                // the next task runs on completion.
                if (param != null) {
                    mSetupInfo = (DeviceSetupInfo)param;
                }
                if (complete) {
                    doNextTask();
                }
                break;
            }
            default:
                super.onTaskChanged(tag, param, complete);
                break;
        }
    }

    @Override
    public void onTaskError(DeviceSetupTag tag, Object object) {
        switch (tag) {
            case CONNECT_DEVICE_2: {
                dismissLoading();
                // The error object must be an Integer. Codes not listed only leave the loading
                // dismissed.
                switch ((Integer)object) {
                    case -24:
                        // Auth failures escalate: the first asks for a name and then a password,
                        // the second offers re-entry in a tip dialog, and the third or later opens
                        // the failure page with password texts.
                        ++mHandlePwdErrCount;
                        if (mHandlePwdErrCount == 1) {
                            mShouldInputPwd = true;
                            showNameDialog();
                        } else if (mHandlePwdErrCount == 2) {
                            showPwdErrorDialog();
                        } else {
                            gotoFailedPage(true);
                        }
                        break;
                    case -25:
                        gotoFailedPage(false);
                        break;
                    // -26 shows the name dialog without setting mShouldInputPwd, so committing a
                    // name goes straight to doAddTask.
                    case -26:
                        showNameDialog();
                        break;
                    default:
                        break;
                }
                break;
            }
            case CHECK_ID_FORMAT: {
                dismissLoading();
                handleError(object);
                break;
            }
            default:
                super.onTaskError(tag, object);
                break;
        }
    }

    @Override
    public boolean onTaskTimeout(DeviceSetupTag tag, Object object, long time) {
        switch (tag) {
            case CONNECT_DEVICE_2: {
                // Fails the flow once the elapsed time reaches 5000 * 3 + 5000 = 20000 ms and
                // returns true. Shorter times return false.
                if (time >= (CONNECT_TIMEOUT * CONNECT_RETRY_COUNT + 5000)) {
                    gotoFailedPage(false);
                    return true;
                } else {
                    return false;
                }
            }
            default:
                return super.onTaskTimeout(tag, object, time);
        }
    }

    @Override
    protected void getTaskParam(DeviceSetupTag tag, TaskExecParam param) {
        switch (tag) {
            // The format check gets the current setup info as its only object, and the
            // CHECK_ID_FORMAT branch of onTaskChanged may hand it back changed.
            case CHECK_ID_FORMAT: {
                param.objects = new Object[1];
                param.objects[0] = mSetupInfo;
                break;
            }
            default:
                super.getTaskParam(tag, param);
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // In IP mode the back key does nothing, so the completion button is the way out.
        if (!mIpMode) {
            super.onBackPressed();
        }
    }

    @Override
    protected boolean onBackClicked() {
        return mIpMode;
    }

    // 设备名称弹窗
    private void showNameDialog() {
        // Created once and reused, so the commit listener is attached only once.
        if (mNameDialog == null) {
            mNameDialog = new SetDeviceNameDialog(this);
            mNameDialog.setOnClickCommitListener(this);
        }
        if (mHandleSetupInfo) {
            mNameDialog.setDim(0);
        }
        mNameDialog.show();
        // The default name is set after show, from the static defaultNick that genDefaultNick
        // fills.
        mNameDialog.setDefaultName(DeviceSetupInfo.defaultNick);
        if ( mSetupInfo != null) {
            String tip;
            // String.format throws if the resource does not fit the EseeID argument; the
            // unformatted text is used then.
            try {
                tip = String.format(getSourceString(SrcStringManager.SRC_adddevice_give_device_name), mSetupInfo.getEseeId());
            } catch (Exception e) {
                tip = getSourceString(SrcStringManager.SRC_adddevice_give_device_name);
            }
            mNameDialog.setSubTitle(tip);
        }
    }

    // 密码弹窗
    private void showPwdDialog() {
        // Created once and reused; without dim when the setup info came from the intent, the same
        // as the name dialog.
        if (mPwdDialog == null) {
            mPwdDialog = new DevicePwdDialog(this);
            mPwdDialog.setOnClickBtnListener(this);
        }
        if (mHandleSetupInfo) {
            mPwdDialog.setDim(0);
        }
        mPwdDialog.show();
    }

    @Override
    protected void onDefaultNickSet(String eseeId, String nick) {
        // Only updates a dialog that is open; a later showNameDialog reads defaultNick again
        // anyway.
        if (mNameDialog != null && mNameDialog.isShowing()) {
            mNameDialog.setDefaultName(nick);
        }
    }

    // 点完成
    @Override
    public void OnCommit(String devName) {
        // The chosen name is stored first, so both the password path and the add path use it.
        if (mSetupInfo != null) {
            mSetupInfo.setDeviceNick(devName);
            // 设备认证失败后需要先输入密码
            if (mShouldInputPwd) {
                showPwdDialog();
            } else {
                doAddTask();
            }
        }
    }

    private void doAddTask() {
        // The phone counts as on the device's LAN when its current Wi-Fi SSID yields the same
        // EseeID as the scan, which means it is joined to the device hotspot.
        Object[] wifiInfo = NetworkUtil.getCurrentConnectWifi(this);
        String eseeId = null;
        boolean inLan = false;
        if (wifiInfo != null) {
            eseeId = DeviceTool.getEseeIdFromSSID((String)wifiInfo[0]);
            inLan = !TextUtils.isEmpty(eseeId) && eseeId.equals(mEseeId);
        }
        // On that LAN, and not in local mode, the device is added directly through the server API.
        // Otherwise mIsFinish is reset and the base task chain runs through execIdAdd.
        if (inLan && !OpenAPIManager.getInstance().isLocalMode()) {
            showLoading(false);
            BaseDeviceController controller = OpenAPIManager.getInstance().getDeviceController();
            String accessToken = mAccessToken;
            String eid = mSetupInfo.getEseeId();
            String user = mSetupInfo.getDeviceUser();
            String pwd = mSetupInfo.getDevicePassword();
            String nick = mSetupInfo.getDeviceNick();
            int type = mSetupInfo.getDeviceType();
            int channelNum = mSetupInfo.getChannelCount();
            String detail = mSetupInfo.getDetail();
            String serialId = mSetupInfo.getSerialId();
            String lanToken = UserCache.getInstance().getUserName();

            JAResultListener listener = new JAResultListener<Integer, BaseInfo>() {
                @Override
                public void onResultBack(Integer resultCode, BaseInfo baseInfo, IOException e) {
                    // Success reuses onTaskFinish for the success screen; failure shows a toast
                    // and closes the screen after 500 ms.
                    if (resultCode == 1) {
                        ConfirmScanDeviceV3Activity.this.onTaskFinish();
                    } else {
                        dismissLoading();
                        if (ConfirmScanDeviceV3Activity.this.mHandler != null) {
                            mHandler.post(new Runnable() {
                                @Override
                                public void run() {
                                    showToast(SrcStringManager.SRC_addDevice_add_failure, Gravity.CENTER);
                                    mHandler.postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            finish();
                                        }
                                    }, 500);
                                }
                            });
                        }
                    }
                }
            };
            controller.addDeviceWithType(accessToken, eid, null,
                    user, pwd,
                    nick, type, channelNum,
                    detail, serialId,
                    0, null,
                    true, lanToken,
                    BaseInfo.class, listener);
        } else {
            mIsFinish = false;
            execIdAdd();
        }
    }

    private void execTask() {
        showLoading(false);
        if (mConnectTask != null) {
            // A running connect is stopped and started again with the current setup info, so a
            // newly entered password is used.
            if (mConnectTask.isRunning()) {
                mConnectTask.requestStop();
                mIsFinish = false;
            }
            mConnectTask.exec(0, mSetupInfo);
        }
    }

    @Override
    public void OnClickConfirm(String account, String pwd) {
        if (mSetupInfo != null) {
            mSetupInfo.setDevicePassword(pwd);
            // Before any auth failure the password only feeds the add. After failures the device
            // is reconnected to check the new password first.
            if (mHandlePwdErrCount == 0) {
                doAddTask();
            } else {
                if (mConnectTask != null && !mConnectTask.isRunning()) {
                    execTask();
                }
            }
        }
    }

    private void execIdAdd() {
        // Skipped once onTaskFinish has set mIsFinish; otherwise the setup info defaults are
        // applied before the first task starts.
        if (!mIsFinish) {
            handleDevice2Server();

            doFirstTask();
        }
    }

    @Override
    protected void handleError() {
        super.handleError();

        // When the setup info came from the intent, this screen closes 500 ms after the base error
        // handling.
        if (mHandler != null && mHandleSetupInfo) {
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    finish();
                }
            }, 500);
        }
    }

    private void showPwdErrorDialog() {

        // Built once with no cancel by back or outside touch. Cancel opens the auth failure page,
        // and confirm reopens the password dialog.
        if (mTipDialog == null){
            mTipDialog = new CommonTipDialog(this);
            mTipDialog.show();
            mTipDialog.mContentTv.setText(SrcStringManager.SRC_adddevice_re_enter_password);
            mTipDialog.mConfirmBtn.setText(SrcStringManager.SRC_confirm);
            mTipDialog.mConfirmBtn.setTextColor(getResources().getColor(R.color.src_c1));
            mTipDialog.mCancelBtn.setText(SrcStringManager.SRC_cancel);
            mTipDialog.setContentMargins(15, 55, 15, 56);
            mTipDialog.setCancelable(false);
            mTipDialog.setCanceledOnTouchOutside(false);
            mTipDialog.setClickListener(new CommonTipDialog.ClickListener() {
                @Override
                public void dismiss(boolean confirm) {

                }

                @Override
                public void cancel(View view) {
                    gotoFailedPage(true);
                }

                @Override
                public void confirm(View view) {
                    showPwdDialog();
                }
            });
        }
        if (!mTipDialog.isShowing()) {
            mTipDialog.show();
        }
        // Dim is turned off each time, not only at creation, while a passed-in setup info is being
        // handled.
        if (mHandleSetupInfo) {
            Window window = mTipDialog.getWindow();
            if (window != null) {
                window.setDimAmount(0);
            }
        }

    }

    private void gotoFailedPage(boolean authFailed) {
        ArrayList<String> infoList = new ArrayList<>();
        // Auth failures show a password error title and a message with the EseeID; other failures
        // show an auth-fail title and a network cause line.
        if (authFailed) {
            infoList.add(getSourceString(SrcStringManager.SRC_device_password_error));
            String tip;
            try {
                tip = String.format(getSourceString(SrcStringManager.SRC_adddevice_device_password_incorrect), mSetupInfo.getEseeId());
            } catch (Exception e) {
                tip = getSourceString(SrcStringManager.SRC_adddevice_device_password_incorrect);
            }
            // A null string resource is replaced so the extra list holds no null entry.
            tip = tip == null ? "" : tip;
            infoList.add(tip);
        } else {
            infoList.add(getSourceString(SrcStringManager.SRC_myDevice_deviceStatus_authFail));
            infoList.add(getSourceString(SrcStringManager.SRC_adddevice_fail_network_cause));
        }
        // Unlike onTaskFinish, this activity is not finished here, so back from the failure page
        // returns to it.
        mSetupInfo.setPrivateInfo(null);
        Intent failIntent = new Intent(this, AddDeviceFailedV2Activity.class);
        failIntent.putExtra("INTENT_SETUP_INFO", mSetupInfo);
        failIntent.putStringArrayListExtra("bundle_extra_data", infoList);
        startActivity(failIntent);
    }
}
