/*
 * Offers four ways to add a device: QR scanning, hotspot (AP) setup, network cable setup and
 * stand-alone mode, each saved to UserCache as an add type from 1 to 4. In stand-alone mode, when
 * DeviceTool.isConnectOnIPC reports true, the activity first loads the account's device list and
 * then runs a LAN scan. Both tasks report back through onTaskChanged, onTaskError and
 * onTaskTimeout, and these callbacks move the flow to its next step. The first single-channel
 * device the scan reports stops the scan; if its eseeId is already in the list a toast says so,
 * otherwise it becomes a DeviceSetupInfo and a pairing screen opens. If the activity is not in the
 * foreground at that moment, the navigation is stored as a DelayTask and run from onResume.
 */
package com.dalvafen.device.activity.common;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.bravora.commonutils.router.RouterPath;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;

import com.dalvafen.bussiness.utils.DeviceTool;
import com.dalvafen.device.R;
import com.dalvafen.device.activity.DeviceConnectActivity;
import com.dalvafen.device.activity.PreViewDeviceVideoActivity;
import com.dalvafen.device.activity.ResetQrPairDeviceActivity;
import com.dalvafen.device.activity.base.DeviceTaskActivity;
import com.dalvafen.device.activity.discover.AddCommonDeviceActivity;
import com.dalvafen.device.activity.server.AddQrPairDeviceSuccessActivity;
import com.dalvafen.device.databinding.DeviceActivityAddDeviceTypeFengBinding;
import com.dalvafen.device.dev.DeviceSetupTag;
import com.dalvafen.device.pojo.DeviceSetupInfo;
import com.dalvafen.device.pojo.LanDeviceInfo;
import com.dalvafen.device.task.base.BaseTask;
import com.dalvafen.device.task.http.TaskRequestDeviceList;
import com.dalvafen.device.task.wifi.TaskScanLanDevice;
import com.dalvafen.device.utils.DeviceHelper;
import com.dalvafen.http.pojo.device.DeviceInfo;
import com.dalvafen.http.pojo.device.DeviceListInfo;
import com.bravora.commonutils.cache.UserCache;
import com.bravora.commonutils.databinding.CommonIncludeTitleActivityBinding;
import com.bravora.commonutils.dialog.CommonTipDialog;
import com.bravora.commonutils.helper.ApplicationHelper;
import com.bravora.commonutils.router.RouterUtil;
import com.bravora.commonutils.utils.SmartScanUtil;
import com.bravora.modulesrc.SrcStringManager;

import java.util.ArrayList;
import java.util.List;

@Route(path = RouterPath.ModuleDevice.AddDeviceTypeFengKangActivity)
public class AddDeviceTypeFengKangActivity extends DeviceTaskActivity<DeviceActivityAddDeviceTypeFengBinding> {

    /**
     * Intent extra key under which the built DeviceSetupInfo is passed to the next screen.
     */
    private static final String BUNDLE_DEVICE_SETUP_INFO = "bundle_device_setup_info";
    /**
     * 扫描设备
     */
    private BaseTask mLanScanTask;
    /**
     * Request for the account's device list, created on first use and reused on later stand-alone
     * clicks.
     */
    private BaseTask mListTask;
    // 10秒
    private static final int DELAY_TIME_SEARCH = 10 * 1000;
    /**
     * True from startScanDevice until the scan stops, fails or times out; it keeps a second scan
     * from starting and makes posted scan results be ignored once a device has been taken.
     */
    private boolean mScanTaskRunning;
    /**
     * Null until the list request has answered; an empty list after a failed or timed-out request,
     * so the scan still runs and no device counts as a duplicate.
     */
    private List<DeviceInfo> mDeviceInfos;
    private CommonTipDialog mLoginDialog;

    private Handler mHandler;
    private DelayTask mDelayTask;
    /**
     * True between onResume and onPause; the navigation methods use it to choose between starting
     * now and deferring.
     */
    private boolean mFocused;
    /**
     * Last chosen add type: 1 scan, 2 AP, 3 cable, 4 stand-alone, 0 before any choice.
     */
    private int mAddType = 0;

    @Override
    protected DeviceActivityAddDeviceTypeFengBinding bindView() {
        return DeviceActivityAddDeviceTypeFengBinding.inflate(getLayoutInflater());
    }

    @Override
    protected void init() {
        super.init();
        // Created in init so scan results from the task callback can be posted back to this
        // activity's thread.
        mHandler = new Handler();
        initView();
    }

    private void initView() {
        bindBack();
        mCommonIncludeBinding = CommonIncludeTitleActivityBinding.bind(mBinding.getRoot());
        mCommonIncludeBinding.commonTitleTv.setText(SrcStringManager.SRC_addDevice);
        mBinding.tvScan.setText(SrcStringManager.SRC_adddevice_Scan_add_device);
        mBinding.typeApTv.setText(SrcStringManager.SRC_adddevice_AP_connection);
        mBinding.descriptionApTv.setText(SrcStringManager.SRC_addevice_connect_via_hotspot);
        mBinding.typeWiremodeTv.setText(SrcStringManager.SRC_adddevice_Network_cable_connection);
        mBinding.descriptionWiremodeTv.setText(SrcStringManager.SRC_adddevice_connect_via_cable);
        mBinding.typeSingleTv.setText(SrcStringManager.SRC_addevice_Stand_alone_mode);
        mBinding.descriptionSingleTv.setText(SrcStringManager.SRC_addevice_connect_via_hotspot);
        mBinding.scanIv.setOnClickListener(this::onClick);
        mBinding.typeAp.setOnClickListener(this::onClick);
        mBinding.typeWiremode.setOnClickListener(this::onClick);
        mBinding.typeSingleMode.setOnClickListener(this::onClick);
    }

    /**
     * Records which add method was picked and starts it; a view id outside the four buttons leaves
     * mAddType as it was, and that value is still written to UserCache at the end.
     */
    public void onClick(View v){
        int id = v.getId();
        if (id == R.id.scan_iv) {
            mAddType = 1;
            // The boolean given to the callback is not read; the scan page is opened with
            // SINGLE_TOP so an instance already on top is reused.
            SmartScanUtil.routeHelper(this, aBoolean -> RouterUtil.build("/ModuleDevice/SmartScanActivity")
                    .addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP).navigation(this));
        } else if (id == R.id.type_ap) {
            mAddType = 2;
            handleApMode();
        } else if (id == R.id.type_wiremode) {
            mAddType = 3;
            startActivity(new Intent(this, DeviceConnectActivity.class));
        } else if (id == R.id.type_single_mode) {
            mAddType = 4;
            if(DeviceTool.isConnectOnIPC(this)){
                // The loading view stays up until addCommonDevice, a scan error or a scan timeout
                // dismisses it.
                showLoading(false);
                getDeviceList();
            }else {
                Intent intent = new Intent(this, DeviceHotSpotsActivity.class);
                startActivity(intent);
            }
        }
        UserCache.getInstance().setOdmAddType(mAddType);
    }

    private void handleApMode(){
        // Opens the same hotspot page as the stand-alone fallback, but by router path and with
        // local_conn set to false.
        RouterUtil.build("/ModuleDevice/DeviceHotSpotsActivity").withBoolean("local_conn", false).navigation(this);
    }

    /**
     * Requests the account's device list once per activity and then starts the scan; once
     * mDeviceInfos is set, later calls skip the request and scan at once.
     */
    private void getDeviceList() {
        if (mDeviceInfos != null) {
            startScanDevice();
            return;
        }
        if (mListTask == null) {
            mListTask = new TaskRequestDeviceList(this, DeviceSetupTag.GET_DEVICE_LIST, 0);
            mListTask.setCallback(this);
        }

        // A request still in flight is stopped so that only the new one reports back.
        if (mListTask.isRunning()) {
            mListTask.requestStop();
        }

        mListTask.exec(0, mAccessToken, null, true);
    }

    /**
     * 开始扫描设备
     */
    private void startScanDevice() {
        // Keeps repeated calls from starting the scan a second time while one is running.
        if (mScanTaskRunning) {
            return;
        }

        if (mLanScanTask == null) {
            mLanScanTask = new TaskScanLanDevice(this, DeviceSetupTag.SEARCH_DEVICE_2, DELAY_TIME_SEARCH);
            mLanScanTask.setCallback(this);
        }
        // Set before exec so results that arrive right after the start pass the mScanTaskRunning
        // check in onTaskChanged.
        mScanTaskRunning = true;

        if (mLanScanTask != null && !mLanScanTask.isRunning()) {
            Object[] taskParam = new Object[]{
                    null, true, false, false, false
            };
            mLanScanTask.exec(0, taskParam);
        }
    }

    /**
     * 停止扫描设备
     */
    private void stopScanDevice() {
        // Clearing the flag first makes any result already posted to mHandler return without
        // adding a device.
        mScanTaskRunning = false;
        if (mLanScanTask != null && mLanScanTask.isRunning()) {
            mLanScanTask.requestStop();
        }
    }

    @Override
    public void onTaskChanged(DeviceSetupTag category, final Object result, boolean change) {
        super.onTaskChanged(category, result, change);
        // Each scan result is handled on mHandler's thread, and only while a scan is marked
        // running; after onDestroy mHandler is null and the result is dropped.
        if (category == DeviceSetupTag.SEARCH_DEVICE_2){
            if (mHandler != null && mScanTaskRunning){
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            LanDeviceInfo deviceInfo = AddCommonDeviceActivity.convertToLanDeviceInfo(result);
                            if (deviceInfo == null) {
                                return;
                            }
                            // The eseeId derived from the device ID replaces the one in the scan
                            // result only when the derivation gives a non-empty value.
                            String eseeId = DeviceTool.getEseeIdFromSSID(deviceInfo.getDeviceID());
                            if (!TextUtils.isEmpty(eseeId)){
                                deviceInfo.setEseeId(eseeId);
                            }
                            // Only a device with exactly one channel is taken; the scan is stopped
                            // before addCommonDevice so the results posted after it are ignored.
                            if (deviceInfo.getChannelCount() == 1 && mScanTaskRunning){//只处理单通道设备
                                stopScanDevice();
                                addCommonDevice(deviceInfo);
                            }

                        } catch (Exception e) {
                        }
                    }
                });
            }
        } else if (category == DeviceSetupTag.GET_DEVICE_LIST) {
            // A null answer leaves mDeviceInfos null and starts no scan, while a null list inside
            // the answer becomes an empty list.
            DeviceListInfo listInfo = (DeviceListInfo) result;
            if (listInfo != null) {
                mDeviceInfos = listInfo.getList();
                if (mDeviceInfos == null) {
                    mDeviceInfos = new ArrayList<>();
                }
                startScanDevice();
            }
        }
    }


    @Override
    public void onTaskError(DeviceSetupTag category, Object msg) {
        super.onTaskError(category, msg);
        // A scan failure ends the flow: loading is hidden and the flag is cleared so a later click
        // can scan again.
        if (category == DeviceSetupTag.SEARCH_DEVICE_2){
            dismissLoading();
            mScanTaskRunning = false;
        }else if (category == DeviceSetupTag.GET_DEVICE_LIST) {
            // A failed list request is treated as an empty list so stand-alone mode still scans.
            mDeviceInfos = new ArrayList<>();
            startScanDevice();
        }

    }

    @Override
    public boolean onTaskTimeout(DeviceSetupTag category, Object taskParam, long interval) {

        if (category == DeviceSetupTag.SEARCH_DEVICE_2) {
            // The scan counts as finished once the elapsed interval plus 5 reaches 10000. For
            // example, 9995 + 5 = 10000 ends it and returns true, while 5000 falls through to the
            // base class.
            if ((interval + 5) >= DELAY_TIME_SEARCH) {
                dismissLoading();
                mScanTaskRunning = false;
                return true;
            }
        } else if (category == DeviceSetupTag.GET_DEVICE_LIST) {
            // As with an error, a timed-out list request falls back to an empty list and starts
            // the scan.
            mDeviceInfos = new ArrayList<>();
            startScanDevice();
        }
        return super.onTaskTimeout(category, taskParam, interval);
    }



    /**
     * Rejects a device whose eseeId matches one in the account list; otherwise it fills mSetupInfo
     * from the scan result and opens the pairing screen.
     */
    private void addCommonDevice(LanDeviceInfo lanDeviceInfo) {
        if (mDeviceInfos != null) {
            for (DeviceInfo info : mDeviceInfos) {
                // Entries with an empty eseeId never match, and a scanned device with a null
                // eseeId matches nothing.
                if (!TextUtils.isEmpty(info.getEseeid()) && info.getEseeid().equals(lanDeviceInfo.getEseeId())) {
                    dismissLoading();
                    showToast(SrcStringManager.SRC_addDevice_already_exists);
                    return;
                }
            }
        }

        mSetupInfo = new DeviceSetupInfo();
        mSetupInfo.setEseeId(lanDeviceInfo.getEseeId());
        mSetupInfo.setChannelCount(lanDeviceInfo.getChannelCount());
        mSetupInfo.setDeviceType(lanDeviceInfo.getDeviceType());
        mSetupInfo.setDeviceId(lanDeviceInfo.getDeviceID());
        mSetupInfo.setDeviceType(0);
        // The serial ID is "JA" followed by the device ID, so device ID B123 gives JAB123.
        mSetupInfo.setSerialId("JA" + lanDeviceInfo.getDeviceID());
        // Device IDs beginning with F get device type 46.
        if (!TextUtils.isEmpty(lanDeviceInfo.getDeviceID()) && lanDeviceInfo.getDeviceID().startsWith("F")) {
            mSetupInfo.setDeviceType(46);
        }
        DeviceHelper.handleMulticastData(lanDeviceInfo, mSetupInfo);
        mSetupInfo.setDeviceUser("admin");
        mSetupInfo.setDevicePassword("");

        dismissLoading();
        String serialID = mSetupInfo.getSerialId();
        // A serial starting with JAB opens ResetQrPairDeviceActivity and any other serial opens
        // AddQrPairDeviceSuccessActivity. With the prefix set above, this means a device ID
        // starting with B, unless handleMulticastData changed the serial.
        gotoQrPairSetting(!TextUtils.isEmpty(serialID) && serialID.startsWith("JAB"));
    }

    private void gotoPreviewPage(boolean isBatteryDevice) {
        if (mFocused) {
            Intent intent = new Intent(this, isBatteryDevice ? ResetQrPairDeviceActivity.class
                    : PreViewDeviceVideoActivity.class);
            intent.putExtra(BUNDLE_DEVICE_SETUP_INFO, mSetupInfo);
            startActivity(intent);
        } else {
            mDelayTask = new DelayTask() {
                @Override
                public void doTask(Context context) {
                    Intent intent = new Intent(context, isBatteryDevice ? ResetQrPairDeviceActivity.class
                            : PreViewDeviceVideoActivity.class);
                    intent.putExtra(BUNDLE_DEVICE_SETUP_INFO, mSetupInfo);
                    startActivity(intent);
                }
            };
        }
    }

    /**
     * When focused, opens the chosen screen at once in local mode with CLEAR_TOP; otherwise it
     * stores the same navigation in mDelayTask, replacing any earlier one, for onResume to run.
     */
    private void gotoQrPairSetting(boolean isBatteryDevice) {
        if (mFocused) {
            Intent intent = new Intent(this, isBatteryDevice ? ResetQrPairDeviceActivity.class
                    : AddQrPairDeviceSuccessActivity.class);
            intent.putExtra(BUNDLE_DEVICE_SETUP_INFO, mSetupInfo);
            intent.putExtra("bundle_local_mode", true);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
        } else {
            mDelayTask = new DelayTask() {
                @Override
                public void doTask(Context context) {
                    Intent intent = new Intent(context, isBatteryDevice ? ResetQrPairDeviceActivity.class
                            : AddQrPairDeviceSuccessActivity.class);
                    intent.putExtra(BUNDLE_DEVICE_SETUP_INFO, mSetupInfo);
                    intent.putExtra("bundle_local_mode", true);
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent);
                }
            };
        }
    }

    private void showLoginDialog() {
        if (mLoginDialog == null) {
            mLoginDialog = new CommonTipDialog(this);
            mLoginDialog.show();
            mLoginDialog.mContentTv.setText(SrcStringManager.SRC_local_mode_tips);
            mLoginDialog.mConfirmBtn.setText(SrcStringManager.SRC_login);
            mLoginDialog.mConfirmBtn.setTextColor(getResources().getColor(R.color.src_c1));
            mLoginDialog.mCancelBtn.setText(SrcStringManager.SRC_cancel);
            mLoginDialog.setClickListener(new CommonTipDialog.ClickListener() {
                @Override
                public void confirm(View v) {
                    ApplicationHelper.getInstance().finishAllActivity();

                    RouterUtil.build("/ModuleLogin/MainLoginActivity")
                            .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP)
                            .navigation(AddDeviceTypeFengKangActivity.this);
                }

                @Override
                public void cancel(View v) {

                }

                @Override
                public void dismiss(boolean clicked) {

                }
            });
        }

        if(!mLoginDialog.isShowing()){
            mLoginDialog.show();
        }
    }

    /**
     * A deferred navigation step, run with the activity as context when the activity comes back to
     * the foreground.
     */
    public interface DelayTask {

        void doTask(Context context);
    }

    @Override
    protected void onResume() {
        super.onResume();
        mFocused = true;
        // The stored step runs once and is then cleared, so a later resume does not repeat it.
        if (mDelayTask != null) {
            mDelayTask.doTask(this);
            mDelayTask = null;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        mFocused = false;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mLanScanTask != null) {
            mLanScanTask.release();
            mLanScanTask = null;
        }

        if (mListTask != null) {
            mListTask.release();
            mListTask = null;
        }

        if (mHandler != null){
            // Drops scan results already posted, and the null handler makes onTaskChanged ignore
            // any that arrive later.
            mHandler.removeCallbacksAndMessages(null);
            mHandler = null;
        }

        if (mLoginDialog != null) {
            if (mLoginDialog.isShowing()) {
                mLoginDialog.dismiss();
            }
            mLoginDialog = null;
        }
    }
}
