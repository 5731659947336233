/*
 * Runs the settings screen for one camera. List items, header, footer buttons and dialogs react to
 * LiveData from X35DevSettingSingleViewModel, user taps go back to it, and dealAction turns
 * numbered view actions into navigation or dialogs. Firmware upgrades are tracked locally: a Timer
 * posts to a main-looper Handler once per second, and each tick advances a simulated percentage
 * until the view model reports the upgrade or a limit is reached. When the view model enables
 * offline BLE operation, reboot and reset orders pass permission, Bluetooth and location checks
 * before connecting over BLE. Scanning follows onResume and onPause. In onDestroy a log collector
 * is uploaded, then the timer, handler messages, BLE helper and cached dialogs are released.
 */
package com.bravora.modulemain.x350.view;

import android.Manifest;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.le.ScanResult;
import android.content.BroadcastReceiver;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.provider.Settings;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.alibaba.android.arouter.facade.Postcard;
import com.blankj.utilcode.util.ConvertUtils;
import com.dalvafen.bussiness.device.dispatcher.DeviceEventCallback;
import com.dalvafen.device.dialog.DevicePwdDialog;
import com.dalvafen.device.dialog.X35DeviceNoFlowTipsDialog;
import com.dalvafen.device.helper.BleDeviceHelper;
import com.dalvafen.http.log.ans.ReOfflineCameraLogger;
import com.dalvafen.http.pojo.device.ThirdDeviceInfo;
import com.dalvafen.modulelist.pojo.wrapper.DeviceWrapper;
import com.bravora.commonutils.cache.HabitCache;
import com.bravora.commonutils.dialog.AlertDialog;
import com.bravora.commonutils.dialog.AlertToast;
import com.bravora.commonutils.dialog.CommonCheckDialog;
import com.bravora.commonutils.dialog.CommonTipDialog;
import com.bravora.commonutils.dialog.ProgressBarDialog;
import com.bravora.commonutils.dialog.X35BottomSheetDialog;
import com.bravora.commonutils.dialog.X35LoadingDialog;
import com.bravora.commonutils.log.JALog;
import com.bravora.commonutils.mvvmbase.IViewAction;
import com.bravora.commonutils.mvvmbase.LiveDataBus;
import com.bravora.commonutils.mvvmbase.ViewAction;
import com.bravora.commonutils.permission.dialog.X35OpenFunctionDialog;
import com.bravora.commonutils.permission.dialog.X35PermissionManagerDialog;
import com.bravora.commonutils.router.RouterUtil;
import com.bravora.commonutils.utils.GPSUtil;
import com.bravora.commonutils.utils.LocaleUtil;
import com.bravora.commonutils.utils.NetworkUtil;
import com.bravora.commonutils.utils.PermissionDetector;
import com.bravora.commonutils.utils.PermissionManager;
import com.bravora.commonutils.utils.PermissionUtil;
import com.bravora.commonutils.utils.StatusBarUtils;
import com.bravora.commonutils.weight.JAToast;
import com.bravora.modulemain.R;
import com.bravora.modulemain.activity.setting.FirmWareUpdateExceptionTipActivity;
import com.bravora.modulemain.databinding.X35MainDeviceSettingHeaderBinding;
import com.bravora.modulemain.databinding.X35MainDialogDevSettingSetDevNameBinding;
import com.bravora.modulemain.databinding.X35MainItemBleDeviceFootBinding;
import com.bravora.modulemain.dialog.ShareModifyPwdDialog;
import com.bravora.modulemain.dialog.X35LteCardExceptionDialog;
import com.bravora.modulemain.feature.binocular.mvvm.view.X35DevSettingBinocularPictureSoundActivity;
import com.bravora.modulemain.feature.binocular.mvvm.view.X35DevSettingBinocularPushMessageActivity;
import com.bravora.modulemain.helper.DevPowerSignalInfoPool;
import com.bravora.modulemain.pojo.DevSettingAction;
import com.bravora.modulemain.pojo.X35SettingItem;
import com.bravora.modulemain.x350.model.X35DevSettingSingleViewModel;
import com.bravora.modulesrc.SrcStringManager;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Most dialogs are held in fields, built on first use and then reused. Their show methods
 * configure them once and afterwards only re-show them, and onDestroy dismisses and clears most of
 * them.
 */
public class X35DevSettingSingleActivity extends X35DevSettingCommonListActivity<X35DevSettingSingleViewModel>{

    /**
     * Stays null until dealAction receives action 4098 and addHeader inflates the header into the
     * list.
     */
    private X35MainDeviceSettingHeaderBinding headerBinding;
    private ShareModifyPwdDialog mModifyPwdDialog;
    private CommonTipDialog mPromptDialog;
    private CommonTipDialog mVersionUpgradeDialog;
    private CommonTipDialog mShouldSetWifiDialog;
    private CommonTipDialog mSetWifiFailedDialog;
    private CommonTipDialog mSimCardExceptionDialog;
    private AlertToast mErrMsgToast;
    private X35LoadingDialog mSwitchNetworkDialog;
    private View mStubView;
    private NestedScrollView mSkeletonView;
    /**
     * Collects every alpha animator started while the skeleton is shown, so hideSkeletonUI can
     * cancel them together.
     */
    private final List<ObjectAnimator> mSkeletonAnimators = new ArrayList<>();
    /**
     * Set only by initGpsBle, so onStart and onStop register and unregister it only on pages where
     * BLE operation is enabled.
     */
    private BroadcastReceiver mBleReceiver;
    private GPSUtil mGPSUtil;
    private GPSUtil.GpsListener mGpsListener;
    private X35OpenFunctionDialog mRequestLocationDialog;
    private X35PermissionManagerDialog mLocationManagerDialog;
    private X35OpenFunctionDialog mOpenLocationDialog;
    private X35OpenFunctionDialog mRequestBleDialog;
    private X35PermissionManagerDialog mBleManagerDialog;
    private X35OpenFunctionDialog mOpenBleDialog;
    /**
     * Created only when isShowBleOperate() is true in initData. Every use checks it for null, and
     * onDestroy stops scanning and releases it.
     */
    private BleDeviceHelper mBleDeviceHelper;
    private CommonTipDialog mOperateDevDialog;
    private CommonTipDialog mBatteryLowDialog;
    private BleDeviceHelper.BleCallback mBleCallback;
    /**
     * Receives permission results for request code 102 (location) and 108 (Bluetooth) and reports
     * them as agree, reject or no-remind.
     */
    private PermissionDetector mPermissionDetector;
    private ProgressBarDialog mUpgradeProgressDialog;
    /*最大升级进度为100*/
    float mFirmwareUpgradeProgress = 0;
    /**
     * Number of progress ticks, about one per second, since the upgrade dialog appeared. It is
     * reset to 0 when the upgrade succeeds or fails.
     */
    int mFirmwareUpgradeSecond = 0;
    private CommonTipDialog mUpgradeFailDialog;
    /**
     * Starts as a daemon timer from initData. showUpgradeProgressDialog cancels it and creates a
     * new one for each upgrade, because a cancelled java.util.Timer accepts no further tasks.
     */
    private Timer mTimer;
    /**
     * Activity request code for the system Bluetooth enable prompt. It shares the value 0x1234
     * with FIRMWARE_UPGRADE_PROGRESS, but one is a request code and the other a Handler message
     * code, so they never meet.
     */
    private static final int REQUEST_OPEN_BLE = 0x1234;
    private static final int FIRMWARE_UPGRADE_PROGRESS = 0x1234;
    private static final int FIRMWARE_UPGRADE_SUCCESS = 0x1235;
    private static final int FIRMWARE_UPGRADE_SHOW_BOTTOM_TIP = 0x1237;
    /**
     * Bound to the main looper so ticks posted from the Timer thread update views on the UI
     * thread. onDestroy sets it to null, and the timer task then stops posting.
     */
    private Handler mHandler;
    private CommonCheckDialog mDeleteDialogV2;

    /**
     * Gathers flags and messages about offline reboot and reset attempts during the page's life.
     * They are sent once from uploadANSReOfflineLog in onDestroy.
     */
    private ReOfflineCameraLogger reOfflineCameraCollector = new ReOfflineCameraLogger();
    private X35DeviceNoFlowTipsDialog mDeviceNoFlowDialog;

    @Override
    protected String getTitleBarName() {
        return getString(SrcStringManager.SRC_setting);
    }

    @Override
    protected void initData(X35DevSettingSingleViewModel model) {
        // A tap passes the tapped X35SettingItem to the view model. Navigation comes back as
        // action 0 through dealAction, not directly from this listener.
        mAdapter.setOnItemClickListener(((adapter, view, position) -> this.viewModel.onItemClick(adapter.getItem(position))));

        viewModel.getAction().observe(this, this::dealAction);
        // Closes the password dialog if it is still open, so it is not left over this page, then
        // starts the share intent supplied by the view model.
        viewModel.getShareDevice().observe(this, it -> {
            if(mModifyPwdDialog != null && mModifyPwdDialog.isShowing()){
                mModifyPwdDialog.dismiss();
            }
            JALog.i("DEVICE_SETTING", "设备分享");
            startActivity(it);
        });

        //创建定时器
        mTimer = new Timer(true);

        mHandler = new Handler(Looper.getMainLooper()){
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                // Three message codes drive the upgrade dialog: the per-second progress tick, the
                // delayed success step, and the bottom tip shown after three minutes.
                switch (msg.what){
                    case FIRMWARE_UPGRADE_PROGRESS:
                        handleUpgradeFirWareProgress();
                        break;

                    case FIRMWARE_UPGRADE_SUCCESS:
                        handleFirmwareUpgradeSuccessful();
                        break;

                    case FIRMWARE_UPGRADE_SHOW_BOTTOM_TIP:
                        // The tip row starts invisible and appears only if the progress dialog is
                        // still showing when the delayed message arrives.
                        if (mUpgradeProgressDialog != null && mUpgradeProgressDialog.isShowing()) {
                            mUpgradeProgressDialog.mProgressTipLl.setVisibility(View.VISIBLE);
                        }
                        break;
                    default:break;
                }
            }
        };

        // Record-mode changes arrive on the LiveDataBus under this key as a String payload.
        // onDestroy removes the key so the bus stops holding this observer.
        LiveDataBus.getInstance().with("record_setting_item_record_mode", DevSettingAction.class).observe(this, action -> {
            JALog.i("DEVICE_SETTING", "change record mode" + action.getData());
            this.viewModel.changeRecordMode((String) action.getData());
        });

        viewModel.getShowSkeleton().observe(this, event -> {
            // A null value is skipped, so an event that yields no content leaves the skeleton as
            // it is.
            Boolean showSkeleton = event.getContentInfNotHandled();
            if(showSkeleton == null) return;

            if(showSkeleton){
                showSkeletonUI();
            }else{
                hideSkeletonUI();
            }
        });

        viewModel.getWifiSetting().observe(this, this::startActivity);
        viewModel.getSelfCheckStop().observe(this, this::startActivity);
        viewModel.getNoFlowTips().observe(this, this::showDeviceNoFlowDialog);
        viewModel.getCardStateException().observe(this, this::showLteCardStateException);
        // Only the lens-linkage switch row is forwarded. Toggles on any other row are ignored
        // here.
        mAdapter.setSwitchButtonListener(((button, position, isChecked) -> {
            X35SettingItem settingItem = mAdapter.getItem(position);
            if ("setting_item_single_alarm_lens_linkage".equals(settingItem.getItemTag())) {
                this.viewModel.onLensLinkageEnableCheckedChanged(isChecked);
            }
        }));

        // Each true emission inflates and appends one more footer button; false values add nothing
        // and remove nothing.
        viewModel.getRebootCamera().observe(this, isShow -> {
            if (isShow) {
                X35MainItemBleDeviceFootBinding footBinding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.x35_main_item_ble_device_foot, binding.rvContent, false);
                footBinding.setButtonText(getString(SrcStringManager.SRC_devicesetting_restart_camera));
                footBinding.operateTv.setTextColor(getResources().getColor(R.color.src_c1));
                // Reboot does not run directly: operateBle first checks permissions, Bluetooth,
                // location and whether the device has been found.
                footBinding.operateTv.setOnClickListener((view) -> operateBle(BleDeviceHelper.OrderType.REBOOT));
                mAdapter.addFooterView(footBinding.getRoot());
            }
        });
        viewModel.getResetCamera().observe(this, isShow -> {
            if (isShow) {
                X35MainItemBleDeviceFootBinding footBinding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.x35_main_item_ble_device_foot, binding.rvContent, false);
                footBinding.setButtonText(getSourceString(SrcStringManager.SRC_deviceSetting_reset_camera));
                footBinding.operateTv.setTextColor(getResources().getColor(R.color.src_c103));
                footBinding.operateTv.setOnClickListener((view) -> operateBle(BleDeviceHelper.OrderType.RESET));
                mAdapter.addFooterView(footBinding.getRoot());
            }
        });
        viewModel.getDelCamera()
                .observe(this, isShow -> {
                    if (isShow) {
                        X35MainItemBleDeviceFootBinding footBinding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.x35_main_item_ble_device_foot, binding.rvContent, false);
                        footBinding.setButtonText(getSourceString(SrcStringManager.SRC_deviceSetting_delete_camera));
                        footBinding.operateTv.setTextColor(getResources().getColor(R.color.src_c103));
                        // The delete button opens a confirmation dialog, and only its confirm
                        // button calls deleteDevice. The view argument given to the lambda is not
                        // used.
                        footBinding.operateTv.setOnClickListener((view) -> showDeleteConfirmDialog((onAlertDialogClick) -> this.viewModel.deleteDevice()));
                        mAdapter.addFooterView(footBinding.getRoot());
                    }
                });
        // After starting the intent returned for a deletion, a DEVICE_REMOVED broadcast is sent
        // through the application's LocalBroadcastManager so in-process receivers can react.
        viewModel.getDelResult().observe(this, intent -> {
            startActivity(intent);

            Intent intentDeviceList = new Intent("DEVICE_REMOVED");
            LocalBroadcastManager.getInstance(this.getApplication()).sendBroadcast(intentDeviceList);
        });

        // The BLE helper, receiver and GPS listener are created only when the view model enables
        // BLE operation. The lifecycle methods check the same flag.
        if (viewModel.isShowBleOperate()) {
            initGpsBle();
        }

        // The seek bar is forwarded only when the user lifts the thumb, not on every progress
        // change.
        mAdapter.setSeekBarListener(seekBar -> this.viewModel.onStopTrackingTouch(seekBar));
    }

    private void operateBle(BleDeviceHelper.OrderType orderType) {
        // The user's reboot or reset attempt is logged before any check, so the uploaded log
        // records it even if a prerequisite is missing.
        if (reOfflineCameraCollector != null) {
            if (orderType == BleDeviceHelper.OrderType.REBOOT) {
                reOfflineCameraCollector.restartCamera(true);
            } else if (orderType == BleDeviceHelper.OrderType.RESET) {
                reOfflineCameraCollector.resetCamera(true);
            }
        }
        // The prerequisites are checked in a fixed order and the first missing one gets its
        // prompt. For example, with scan permission granted but the adapter off, the
        // open-Bluetooth dialog shows and location is not checked yet. When everything is ready
        // but no scan result exists, the discovery page handles the order instead.
        if (!PermissionUtil.isHasBlueToothScanPermission(this)) {
            showMultiBleDialog();
        } else if (mBleDeviceHelper != null && !mBleDeviceHelper.isEnable()) {
            showOpenBleDialog();
        } else if (!PermissionUtil.isHasLocationPermission(this)) {
            showMultiLocationDialog();
        } else if (!GPSUtil.isEnabled(this)) {
            showOpenLocationDialog();
        } else if (viewModel.getScanResult().getValue() == null) {
            goto4gBleDiscover(orderType);
        } else {
            // A stored scan result means the helper has already seen the device. The confirm
            // dialog connects to that result's address.
            showOperateDevDialog(orderType);
        }
    }

    private void goto4gBleDiscover(BleDeviceHelper.OrderType orderType) {
        // The order type travels as its enum ordinal, so the receiving page must map it back with
        // the same BleDeviceHelper.OrderType order.
        startActivity(new Intent(this, X35DevSetting4gBleDiscoverActivity.class).putExtra("uid_key", viewModel.getWrapper().getUID()).putExtra("order_type", orderType.ordinal()));
    }

    private void goto4gBleFail(BleDeviceHelper.OrderType orderType) {
        startActivity(new Intent(this, X35DevSetting4gBleOperateFailActivity.class).putExtra("order_type", orderType.ordinal()));
        // This page finishes after opening the failure page, so going back skips it.
        finish();
    }

    private void showDeviceNoFlowDialog(DeviceWrapper wrapper){
        // The dialog is built once with the first wrapper. Later calls re-show that same dialog
        // even if a different wrapper is passed.
        if (null == mDeviceNoFlowDialog){
            mDeviceNoFlowDialog = new X35DeviceNoFlowTipsDialog(this, wrapper);
        }

        if (!mDeviceNoFlowDialog.isShowing()) {
            mDeviceNoFlowDialog.show();
        }
    }

    /**
     * 处理升级进度更新
     */
    public void handleUpgradeFirWareProgress() {
        // Called on the main thread for every Timer tick, about once a second. The percentage
        // grows on a schedule: 120 ticks × 0.41666666 ≈ 50%, the next 240 ticks × 0.16666667 ≈ 40%
        // (about 90% at tick 360), then 0.11111111 per tick. Progress therefore passes 99 near
        // tick 442 (9 ÷ 0.111 ≈ 81 more ticks). The float sum is only approximate.
        if(mUpgradeProgressDialog != null){
            mFirmwareUpgradeSecond++;
            if(mFirmwareUpgradeSecond <= 120) {
                mFirmwareUpgradeProgress += 0.41666666F;
            }else if (120 < mFirmwareUpgradeSecond && mFirmwareUpgradeSecond <= 360){
                mFirmwareUpgradeProgress += 0.16666667F;
            } else {
                mFirmwareUpgradeProgress += 0.11111111F;
            }
            // The int cast truncates, so 4.58 shows as "4%" and the bar moves in whole steps.
            mUpgradeProgressDialog.mProgressNumber.setText((int)mFirmwareUpgradeProgress + "%");
            mUpgradeProgressDialog.mProgress.setProgress((int)mFirmwareUpgradeProgress);

            // Success is accepted only after more than 10 ticks. The display then jumps to 100%,
            // and the success step follows 2 s later through the handler. The dialog is kept for
            // that step, while the counters reset and the timer is cancelled.
            if(mFirmwareUpgradeSecond > 10 && viewModel.checkHasUpgrade()){
                mUpgradeProgressDialog.mProgress.setProgress(100);
                mUpgradeProgressDialog.mProgressNumber.setText("100%");
                mHandler.sendEmptyMessageDelayed(FIRMWARE_UPGRADE_SUCCESS,2000);
                mHandler.removeMessages(FIRMWARE_UPGRADE_PROGRESS);
                mHandler.removeMessages(FIRMWARE_UPGRADE_SHOW_BOTTOM_TIP);
                mFirmwareUpgradeSecond = 0;
                mFirmwareUpgradeProgress = 0;
                mTimer.cancel();
            }

            // Failure occurs when the simulated progress passes 99 or more than 480 ticks pass
            // without the view model reporting the upgrade. Because 99 is normally passed near
            // tick 442, the tick limit only applies if the float sum lags. The dialog is dismissed
            // and set to null here, so handleFirmwareUpgradeSuccessful has nothing to act on
            // afterwards.
            if((mFirmwareUpgradeProgress > 99 || mFirmwareUpgradeSecond > 480) && !viewModel.checkHasUpgrade()){
                showUpgradeFailDialog();
                mHandler.removeMessages(FIRMWARE_UPGRADE_PROGRESS);
                mHandler.removeMessages(FIRMWARE_UPGRADE_SHOW_BOTTOM_TIP);
                mFirmwareUpgradeSecond = 0;
                mFirmwareUpgradeProgress = 0;
                mUpgradeProgressDialog.dismiss();
                mUpgradeProgressDialog = null;
                mTimer.cancel();
            }
        }
    }

    /**
     * 处理升级成功
     */
    public void handleFirmwareUpgradeSuccessful(){
        // Runs 2 s after the success branch. The null check skips it if the dialog was already
        // cleared.
        if(mUpgradeProgressDialog != null){
            showSuccessMsg(getString(SrcStringManager.SRC_deviceSetting_Firmware_successful));
            mUpgradeProgressDialog.dismiss();
            mUpgradeProgressDialog = null;
        }
    }

    private void initGpsListener() {
        // The listener is attached only with location permission. GPSUtil is created lazily and
        // reused across onStart calls.
        if (PermissionUtil.isHasLocationPermission(this)) {
            if (mGPSUtil == null) {
                mGPSUtil = new GPSUtil(this);
            }
            mGPSUtil.addGpsListener(mGpsListener);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // The registration here pairs with the unregister in onStop. initGpsBle also registers the
        // receiver once when it creates it.
        if (viewModel.isShowBleOperate()) {
            if (mBleReceiver != null) {
                IntentFilter intentFilter = new IntentFilter(BluetoothAdapter.ACTION_STATE_CHANGED);
                registerReceiver(mBleReceiver, intentFilter);
            }
            initGpsListener();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Scanning starts only when all five conditions hold. Coming back from the system
        // Bluetooth or location settings resumes the activity, so the scan restarts here.
        if (viewModel.isShowBleOperate() && PermissionUtil.isHasLocationPermission(this) && GPSUtil.isEnabled(this) && PermissionUtil.isHasBlueToothScanPermission(this) && mBleDeviceHelper != null && mBleDeviceHelper.isEnable()) {
            startScanBle();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();

        // Scanning stops whenever the page leaves the foreground and restarts from onResume.
        if (viewModel.isShowBleOperate()) {
            stopScanBle();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // The GPS listener is removed under the same location-permission condition that
        // initGpsListener used to attach it.
        if (viewModel.isShowBleOperate()) {
            if (mBleReceiver != null) {
                unregisterReceiver(mBleReceiver);
            }
            if (PermissionUtil.isHasLocationPermission(this) && mGPSUtil != null) {
                mGPSUtil.removeGpsListener();
            }
        }
    }

    @Override
    protected void onDestroy() {
        // The log upload runs before super.onDestroy and before the BLE helper is released below,
        // because it reads permission, adapter state and the scan result.
        uploadANSReOfflineLog();
        super.onDestroy();
        // Unregisters the device event callback in case a lens self-check never replied while the
        // page was open.
        viewModel.unRegisterEventCallback(mDeviceEventCallback);
        LiveDataBus.getInstance().remove("record_setting_item_record_mode");
        if(mHandler != null) {
            // Removes pending progress, success and tip messages. Setting mHandler to null also
            // stops the timer task, which checks it before posting.
            mHandler.removeCallbacksAndMessages(null);
            mHandler = null;
        }
        if(mTimer != null) {
            mTimer.cancel();
        }

        if(mPromptDialog != null){
            if(mPromptDialog.isShowing()){
                mPromptDialog.dismiss();
            }
            mPromptDialog = null;
        }

        if(mModifyPwdDialog != null){
            if(mModifyPwdDialog.isShowing()){
                mModifyPwdDialog.dismiss();
            }
            mModifyPwdDialog = null;
        }

        if(mVersionUpgradeDialog != null){
            if(mVersionUpgradeDialog.isShowing()){
                mVersionUpgradeDialog.dismiss();
            }
            mVersionUpgradeDialog = null;
        }

        if(mShouldSetWifiDialog != null){
            if(mShouldSetWifiDialog.isShowing()){
                mShouldSetWifiDialog.dismiss();
            }
            mShouldSetWifiDialog = null;
        }

        if(mSetWifiFailedDialog != null){
            if(mSetWifiFailedDialog.isShowing()){
                mSetWifiFailedDialog.dismiss();
            }
            mSetWifiFailedDialog = null;
        }

        if(mSimCardExceptionDialog != null){
            if(mSimCardExceptionDialog.isShowing()){
                mSimCardExceptionDialog.dismiss();
            }
            mSimCardExceptionDialog = null;
        }

        if(mErrMsgToast != null){
            mErrMsgToast.cancel();
            mErrMsgToast = null;
        }

        if(mSwitchNetworkDialog != null){
            if(mSwitchNetworkDialog.isShowing()){
                mSwitchNetworkDialog.dismiss();
            }
            mSwitchNetworkDialog = null;
        }

        // The receiver was already unregistered in onStop, so only the reference is dropped here.
        if(mBleReceiver != null) {
            mBleReceiver = null;
        }

        if(mGPSUtil != null) {
            mGPSUtil = null;
        }

        if (mGpsListener != null) {
            mGpsListener = null;
        }

        if (mRequestLocationDialog != null) {
            if (mRequestLocationDialog.isShowing()) {
                mRequestLocationDialog.dismiss();
            }
            mRequestLocationDialog = null;
        }

        if (mLocationManagerDialog != null) {
            if (mLocationManagerDialog.isShowing()) {
                mLocationManagerDialog.dismiss();
            }
            mLocationManagerDialog = null;
        }

        if (mOpenLocationDialog != null) {
            if (mOpenLocationDialog.isShowing()) {
                mOpenLocationDialog.dismiss();
            }
            mOpenLocationDialog = null;
        }

        if (mRequestBleDialog != null) {
            if (mRequestBleDialog.isShowing()) {
                mRequestBleDialog.dismiss();
            }
            mRequestBleDialog = null;
        }

        if (mBleManagerDialog != null) {
            if (mBleManagerDialog.isShowing()) {
                mBleManagerDialog.dismiss();
            }
            mBleManagerDialog = null;
        }

        if (mOpenBleDialog != null) {
            if (mOpenBleDialog.isShowing()) {
                mOpenBleDialog.dismiss();
            }
            mOpenBleDialog = null;
        }

        if (mOperateDevDialog != null) {
            if (mOperateDevDialog.isShowing()) {
                mOperateDevDialog.dismiss();
            }
            mOperateDevDialog = null;
        }

        if (mBatteryLowDialog != null) {
            if (mBatteryLowDialog.isShowing()) {
                mBatteryLowDialog.dismiss();
            }
            mBatteryLowDialog = null;
        }

        // Scanning is stopped before release, and the callback is cleared with the helper so
        // neither outlives the page.
        if (mBleDeviceHelper != null) {
            stopScanBle();
            mBleDeviceHelper.release();
            mBleCallback = null;
            mBleDeviceHelper = null;
        }

        if (mUpgradeProgressDialog != null) {
            if (mUpgradeProgressDialog.isShowing()) {
                mUpgradeProgressDialog.dismiss();
            }
            mUpgradeProgressDialog = null;
        }

        if (mUpgradeFailDialog != null) {
            if (mUpgradeFailDialog.isShowing()) {
                mUpgradeFailDialog.dismiss();
            }
            mUpgradeFailDialog = null;
        }

        if (mDeleteDialogV2 != null) {
            if (mDeleteDialogV2.isShowing()) {
                mDeleteDialogV2.dismiss();
            }
            mDeleteDialogV2 = null;
        }
    }

    @Override
    protected void showErrorMsg(String msg) {
        // The setup-failure text goes to the base implementation. Every other message uses a long
        // AlertToast with an icon, created once and given new text each time.
        if(getSourceString(SrcStringManager.SRC_devicesetting_setup_fail).equals(msg)){
            super.showErrorMsg(msg);
        }else{
            if(mErrMsgToast == null){
                mErrMsgToast = new AlertToast(this);
                mErrMsgToast.setImageResource(R.mipmap.equipment_tip_1);
                mErrMsgToast.setDuration(Toast.LENGTH_LONG);
            }

            mErrMsgToast.setImageText(msg);
            mErrMsgToast.show();
            // Close the page when the device options were never obtained, except for network failures
            if(!(viewModel.hasGotOption()) && !getSourceString(SrcStringManager.SRC_deviceSetting_operation_failed_network).equals(msg)) {
                // new Handler() uses the calling thread's looper. Finishing 2 s later leaves the
                // toast visible first.
                new Handler().postDelayed(this::finish, 2000);
            }
        }
    }

    private void addHeader() {
        // The header is inflated into the list's parent and set as the adapter header. Its
        // lifecycle owner lets its bindings observe LiveData.
        headerBinding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.x35_main_device_setting_header, binding.rvContent, false);
        headerBinding.setLifecycleOwner(this);
        mAdapter.setHeaderView(headerBinding.getRoot());
        headerBinding.tvDevName.setOnClickListener(view -> showRenameDialog());
        headerBinding.ivDevIdCopy.setOnClickListener(view -> copyToClipboard(viewModel.getNeedCopyString()));
        headerBinding.tvDevFirmwareVersion.setOnClickListener(view -> viewModel.checkFirmware(true));
        // Each child radio button is checked until one that is checked and matches the new id is
        // found. Its tag string is the network mode sent to the view model, and a button with an
        // empty tag sends nothing.
        headerBinding.rgNetworkType.setOnCheckedChangeListener((radioGroup, resId) -> {
            for (int i = 0; i < radioGroup.getChildCount(); i++) {
                RadioButton rb = (RadioButton) radioGroup.getChildAt(i);
                if (rb.isChecked() && resId == rb.getId()) {
                    String netMode = (String) rb.getTag();
                    if (!TextUtils.isEmpty(netMode)) {
                        viewModel.switchNetworkType(netMode);
                    }
                    break;
                }
            }
        });
        headerBinding.tvNetworkRemind.setMovementMethod(LinkMovementMethod.getInstance());

        // Each device-info update rebinds the whole header.
        viewModel.getDeviceInfo().observe(this, deviceInfo -> {
            headerBinding.setData(deviceInfo);
            // For a device that cannot be edited, the rename click on the name is removed.
            if (!deviceInfo.isCanEdit()) {
                headerBinding.tvDevName.setOnClickListener(null);
            }
            // When the signal row is hidden, the ID row is pinned directly under the accent view
            // so no gap is left.
            if (!deviceInfo.isShowDeviceSignal()) {
                ConstraintSet constraintSet = new ConstraintSet();
                constraintSet.clone(headerBinding.headerInfoLayout);
                constraintSet.connect(headerBinding.headerIdLayout.getId(), ConstraintSet.TOP, headerBinding.tvDevInfoAccent.getId(), ConstraintSet.BOTTOM);
                constraintSet.applyTo(headerBinding.headerInfoLayout);
            }
        });
        // Tapping the weak-signal text reports the click and opens the help page. Tapping the icon
        // only reports the click.
        headerBinding.headerSignalWeakTv.setOnClickListener(v -> {
            viewModel.handleSignalWeakClick();
            turn2SignalWeakHelpPage();
        });
        headerBinding.headerSignalWeakIv.setOnClickListener(v -> viewModel.handleSignalWeakClick());

        // If the locale's language code does not contain "zh", the signal view moves to its own
        // line under the accent view, aligned to the parent start with zero margin.
        if (!LocaleUtil.getInstance().getLocale().getLanguage().contains("zh")) {
            ConstraintSet constraintSet = new ConstraintSet();
            constraintSet.clone(headerBinding.headerInfoLayout);
            constraintSet.connect(headerBinding.tvDevInfoSignal.getId(), ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START);
            constraintSet.connect(headerBinding.tvDevInfoSignal.getId(), ConstraintSet.TOP, headerBinding.tvDevInfoAccent.getId(), ConstraintSet.BOTTOM);
            constraintSet.setMargin(headerBinding.tvDevInfoSignal.getId(), ConstraintSet.START, 0);
            constraintSet.applyTo(headerBinding.headerInfoLayout);
        }
    }

    private void copyToClipboard(CharSequence text) {
        ClipboardManager manager = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
        // The text is copied as plain text with the clip label "esee", then a copied tip is shown.
        manager.setPrimaryClip(ClipData.newPlainText("esee", text));
        showTipsMsg(getString(SrcStringManager.SRC_devicesetting_firmware_version_copied_ID));
    }

    private void dealAction(IViewAction viewAction){
        // Action 0 carries the tapped X35SettingItem, and its tag selects the target page. An
        // empty tag does nothing.
        if (viewAction.getAction() == 0 && viewAction instanceof ViewAction) {
            JALog.i("DEVICE_SETTING", ((X35SettingItem) ((ViewAction<?>) viewAction).getData()).toString());
            String tag = ((X35SettingItem) ((ViewAction<?>) viewAction).getData()).getItemTag();
            if(TextUtils.isEmpty(tag)){
                return;
            }

            Intent intent = null;
            switch (tag) {
                case "setting_item_single_video_record_setting":
                    intent = new Intent(this, X35DevSettingVideoRecordActivity.class);
                    break;
                case "setting_item_single_save_setting":
                case "setting_item_single_storage_setting":
                    intent = new Intent(this, X35DevSettingStorageActivity.class);
                    break;
                case "setting_item_single_ptz_setting":
                    intent = new Intent(this, X35DevSettingPtzActivity.class);
                    break;
                case "setting_item_single_picture_sound":
                    intent = new Intent(this, X35DevSettingBinocularPictureSoundActivity.class);
                    break;
                case "setting_item_single_message_setting":
                    intent = new Intent(this, X35DevSettingBinocularPushMessageActivity.class);
                    break;
                case "setting_item_single_frames_setting":
                    intent = new Intent(this, X35DevSettingFramesActivity.class);
                    break;
                case "setting_item_single_message_push_setting":
                    intent = new Intent(this, X35DevSettingPushActivity.class);
                    break;
                case "setting_item_single_detection_alarm":
                    intent = new Intent(this, X35DevSettingDetectionAlarmActivity.class);
                    break;
                case "setting_item_single_adv_setting":
                    intent = new Intent(this, X35DevSettingAdvSettingActivity.class);
                    break;
                case "setting_item_single_about_device":
                    if (viewModel.isShowBleOperate()) {
                        showTipsMsg(getSourceString(SrcStringManager.SRC_deviceSetting_offline_cannot_viewed));
                        return;
                    }
                    intent = new Intent(this, X35DevSettingAboutActivity.class);
                    break;
                case "setting_item_single_4g_card_manager":
                        // The 4G card row depends on the count returned by handlerLteManager. Null
                        // opens the card manager, 0 shows the unsupported-card dialog, 1 does
                        // nothing, and any other value opens the manager. For example, 2 opens it.
                        Integer count = viewModel.handlerLteManager();
                        if (count == null) {
                            intent = new Intent(this, X35DevSetting4gCardManagerActivity.class);
                        } else {
                            switch (count) {
                                case 0:
                                    showLimitOtherCardDialog();
                                    break;
                                case 1:
                                    break;
                                default:
                                    intent = new Intent(this, X35DevSetting4gCardManagerActivity.class);
                                    break;
                            }
                        }
                    break;
                case "setting_item_single_door_bell_setting":
                    intent = new Intent(this, X35DevSettingDoorbellActivity.class);
                    break;
                case "setting_item_single_one_key_call_guide":
                    intent = new Intent(this, X35DevSettingOneKeyCallGuideActivity.class);
                    break;
                case "setting_item_single_help":
                    // The help intent comes from the view model. If it is null, the check below
                    // skips it.
                    intent = viewModel.getHelpPageIntent();
                    break;
                case "setting_item_single_check_lens_linkage":
                    // The callback is registered before the self-check starts so its reply is not
                    // missed. The return skips the intent launch below.
                    viewModel.registerEventCallback(mDeviceEventCallback);
                    viewModel.doLensLinkageSelfCheck();
                    return;
                default:
                    break;
            }

            // The page opens only if an activity resolves for it. It receives a copy of this
            // activity's launch extras.
            if(intent != null && getPackageManager().resolveActivity(intent, 0) != null){
                intent.putExtras(getIntent().getExtras());
                startActivity(intent);
            }
        }else if (viewAction.getAction() == 4097) {
            dismissRenameDialog();
        }else if (viewAction.getAction() == 4098) {
            addHeader();
        }else if (viewAction.getAction() == 4099) {
            JAToast.show(this, (String) ((ViewAction) viewAction).getData(), Gravity.CENTER, Toast.LENGTH_SHORT);
        }else if (viewAction.getAction() == 4100) {
            showEmptyPwdDialog();
        }else if (viewAction.getAction() == 4101) {
            // The upgrade offer is suppressed while an upgrade progress dialog is on screen.
            if(mUpgradeProgressDialog == null || !mUpgradeProgressDialog.isShowing()){
                showVersionUpgradeDialog();
            }
        }else if (viewAction.getAction() == 4107) {
            // Actions 4107 and 4102 replace this page with another settings page and finish this
            // one, but only if that page resolves.
            Intent intent = new Intent(this, X35DevSettingDetectionAlarmActivity.class);
            if(getPackageManager().resolveActivity(intent, 0) != null){
                intent.putExtras(getIntent().getExtras());
                startActivity(intent);
                finish();
            }
        }else if(viewAction.getAction() == 4102){
            Intent intent = new Intent(this, X35DevSettingFramesActivity.class);
            if(getPackageManager().resolveActivity(intent, 0) != null){
                intent.putExtras(getIntent().getExtras());
                startActivity(intent);
                finish();
            }
        }else if(viewAction.getAction() == 4103){
            showShouldSetWifiDialog();
        }else if(viewAction.getAction() == 4104){
            showSimCardExceptionDialog();
        }else if(viewAction.getAction() == 4105) {
            // 4105 shows the network-switch loading dialog, created once, and 4106 hides it.
            if(mSwitchNetworkDialog == null){
                mSwitchNetworkDialog = new X35LoadingDialog(this);
            }
            mSwitchNetworkDialog.showWithText(getSourceString(SrcStringManager.SRC_Devicesetting_network_switch_patient));
        } else if (viewAction.getAction() == 4106) {
            if(mSwitchNetworkDialog != null && mSwitchNetworkDialog.isShowing()){
                mSwitchNetworkDialog.dismiss();
            }
        }
    }

    private void showLteCardStateException(DeviceWrapper deviceWrapper) {
        // Only constructs the LTE card exception dialog with the wrapper. No show call is made
        // from this page.
        new X35LteCardExceptionDialog(this, deviceWrapper);
    }

    private X35MainDialogDevSettingSetDevNameBinding mRenameBinding;
    private X35BottomSheetDialog mRenameDialog;
    private void showRenameDialog(){
        // The sheet and its binding are built once. The name field is refreshed from
        // viewModel.getEditDeviceName() on every show.
        if (mRenameDialog == null || mRenameBinding == null) {
            mRenameBinding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.x35_main_dialog_dev_setting_set_dev_name, null, false);
            mRenameDialog = new X35BottomSheetDialog(this, mRenameBinding.getRoot());

            // The cancel button goes through cancel(), which fires the OnCancelListener and calls
            // cancelRename. Confirm leaves the sheet open until action 4097 dismisses it.
            mRenameBinding.tvCancel.setOnClickListener(v -> mRenameDialog.cancel());
            mRenameBinding.tvConfirm.setOnClickListener(v -> viewModel.doDeviceRename());
            mRenameDialog.setOnCancelListener(dialog -> viewModel.cancelRename());
        }
        mRenameBinding.setDeviceName(viewModel.getEditDeviceName());
        mRenameDialog.show();
    }

    private void dismissRenameDialog(){
        if (mRenameDialog != null) {
            mRenameDialog.dismiss();
        }
    }

    private void showEmptyPwdDialog(){
        // The prompt is built once and shown before its views are configured. Later calls only
        // re-show it, and its confirm button opens the password dialog.
        if(mPromptDialog == null){
            mPromptDialog = new CommonTipDialog(this);
            mPromptDialog.show();
            mPromptDialog.mConfirmBtn.setTextColor(getResources().getColor(R.color.src_c1));
            mPromptDialog.setContentMargins(-1, 15, -1, 15);
            mPromptDialog.mTitleTv.setVisibility(View.VISIBLE);
            mPromptDialog.mTitleTv.setText(SrcStringManager.SRC_adddevice_set_device_password);
            mPromptDialog.mContentTv.setText(SrcStringManager.SRC_share_device_set_password);
            mPromptDialog.mConfirmBtn.setText(SrcStringManager.SRC_setting_password);
            mPromptDialog.setClickListener(new CommonTipDialog.ClickListener() {
                @Override
                public void cancel(View view) {

                }

                @Override
                public void confirm(View view) {
                    showModifyPwdDialog();
                }

                @Override
                public void dismiss(boolean fromUser) {

                }
            });
        }

        if(!mPromptDialog.isShowing()){
            mPromptDialog.show();
        }
    }

    private void showModifyPwdDialog(){
        // The password entered here goes to viewModel.modifyPwd. The dialog is closed by the share
        // observer in initData when a share intent arrives.
        if(mModifyPwdDialog == null){
            mModifyPwdDialog = new ShareModifyPwdDialog(this);
            mModifyPwdDialog.show();
            mModifyPwdDialog.setTitle(SrcStringManager.SRC_adddevice_set_device_password);
            mModifyPwdDialog.setContent(SrcStringManager.SRC_adddevice_Wireless_add_mode_wired_device_password);
            mModifyPwdDialog.setCommitBtn(SrcStringManager.SRC_confirm);
            mModifyPwdDialog.setSharePwdModifyClickListener((v, pwd) -> viewModel.modifyPwd(pwd));
        }

        if(!mModifyPwdDialog.isShowing()){
            mModifyPwdDialog.show();
        }
    }

    private void showVersionUpgradeDialog(){
        // Confirm starts the upgrade in the view model and opens the local progress dialog. Cancel
        // only closes the dialog.
        if(mVersionUpgradeDialog == null){
            mVersionUpgradeDialog = new CommonTipDialog(this);
            mVersionUpgradeDialog.show();
            mVersionUpgradeDialog.setClickListener(new CommonTipDialog.ClickListener() {
                @Override
                public void cancel(View view) {

                }

                @Override
                public void confirm(View view) {
                    viewModel.upgradeFirmwareVersion();
                    showUpgradeProgressDialog();
                }

                @Override
                public void dismiss(boolean fromUser) {
                }
            });

            mVersionUpgradeDialog.mContentTv.setText(SrcStringManager.SRC_devSetting_deviceUpdate_tips_1);
            mVersionUpgradeDialog.mCancelBtn.setText(SrcStringManager.SRC_me_temporary);
        }

        if(!mVersionUpgradeDialog.isShowing()){
            mVersionUpgradeDialog.show();
        }
    }

    /**
     * 开始升级,判断是否更新。
     */
    private void showUpgradeProgressDialog() {
        // A progress dialog exists only for one upgrade, because success and failure both set the
        // field to null. The next upgrade therefore builds a new dialog and a new timer.
        if (mUpgradeProgressDialog == null) {
            mUpgradeProgressDialog = new ProgressBarDialog(this);
            mUpgradeProgressDialog.show();
            mUpgradeProgressDialog.setCanceledOnTouchOutside(false);

            mUpgradeProgressDialog.mTitleTv.setText(SrcStringManager.SRC_deviceSetting_updating_firmware);
            mUpgradeProgressDialog.mContentTv.setText(SrcStringManager.SRC_devicesetting_firmware_upgrade_prompt);
            mUpgradeProgressDialog.mProgressTipLl.setVisibility(View.INVISIBLE);
            // The button for reporting a finished upgrade appears only for battery devices.
            mUpgradeProgressDialog.mHasSuccessfulBtn.setVisibility(viewModel.getWrapper().isBatteryDev() ? View.VISIBLE : View.GONE);
            mUpgradeProgressDialog.mHasSuccessfulBtn.setText(SrcStringManager.SRC_deviceSetting_broadcasts_successful);
            mUpgradeProgressDialog.mProgressTipTv.setText(SrcStringManager.SRC_devicesetting_update_a_long_time);

            // The old timer is cancelled and replaced, because the previous upgrade or initData's
            // timer cannot be reused once cancelled.
            mTimer.cancel();
            mTimer = new Timer();
            // The task first runs immediately, then every 1000 ms on the Timer thread. It only
            // posts a message, so all UI work stays on the main thread.
            mTimer.schedule(new TimerTask() {
                @Override
                public void run() {
                    if(mHandler != null){
                        mHandler.sendEmptyMessage(FIRMWARE_UPGRADE_PROGRESS);
                    }
                }
            }, 0, 1000);
            if(mHandler != null) {
                // 3 × 60 × 1000 = 180000 ms, so the bottom tip appears three minutes after the
                // upgrade starts.
                mHandler.sendEmptyMessageDelayed(FIRMWARE_UPGRADE_SHOW_BOTTOM_TIP, 3 * 60 * 1000);
            }

            mUpgradeProgressDialog.setClickListener(new ProgressBarDialog.ClickListener() {
                @Override
                public void progressTipClickListener(View v) {
                    Intent intent = new Intent(getApplicationContext(),FirmWareUpdateExceptionTipActivity.class);
                    if (getPackageManager().resolveActivity(intent, 0) != null) {
                        startActivity(intent);
                    }
                }

                @Override
                public void progressTipHasSuccessfulClickListener(View v) {
                    // Routes to the main screen with from 2 and action 8, using
                    // FLAG_ACTIVITY_CLEAR_TOP to clear activities above it.
                    RouterUtil.build("/ModuleMain/X35MainActivity")
                            .withInt("from", 2)
                            .withInt("action", 8)
                            .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                            .navigation();
                }


                @Override
                public void dismiss(boolean fromUser) {

                }
            });
        }
        if (!mUpgradeProgressDialog.isShowing()) {
            mUpgradeProgressDialog.show();
        }
    }

    /**
     * 升级失败，显示提示框
     */
    private void showUpgradeFailDialog(){
        // Hides the progress dialog before showing the failure dialog. The caller also dismisses
        // it and sets it to null afterwards.
        if(mUpgradeProgressDialog.isShowing() && mUpgradeProgressDialog != null){
            mUpgradeProgressDialog.dismiss();
        }

        if(mUpgradeFailDialog == null) {
            mUpgradeFailDialog = new CommonTipDialog(this);
            mUpgradeFailDialog.setConfirmText(this.getString(SrcStringManager.SRC_newbie_guide_text_1));
            mUpgradeFailDialog.setTitleText(this.getString(SrcStringManager.SRC_deviceSetting_Firmware_timed_out));
            // Three help strings are joined with newlines using positional format arguments, and
            // the content is left-aligned below.
            String content = String.format("%1$s\n%2$s\n%3$s", this.getString(SrcStringManager.SRC_deviceSetting_firmware_excepn_help_2), this.getString(SrcStringManager.SRC_deviceSetting_firmware_excepn_help_5), this.getString(SrcStringManager.SRC_deviceSetting_firmware_excepn_help_6));
            mUpgradeFailDialog.setContentText(content);
            mUpgradeFailDialog.show();
            mUpgradeFailDialog.mContentTv.setGravity(Gravity.LEFT);
            mUpgradeFailDialog.setContentMargins(29,12.6f,29,28);
            mUpgradeFailDialog.setCanceledOnTouchOutside(false);
            mUpgradeFailDialog.hideCancelBtn();
            mUpgradeFailDialog.mTitleTv.setVisibility(View.VISIBLE);
            mUpgradeFailDialog.mTitleTv.setTypeface(Typeface.DEFAULT_BOLD);
        }
        if (!mUpgradeFailDialog.isShowing()) {
            mUpgradeFailDialog.show();
        }
    }

    private void inflateViewStub() {
        // The stub is inflated at most once, with its layout set at runtime. The inflate listener
        // applies fits-system-windows when the status bar is enabled.
        if (!binding.viewStub.isInflated()) {
            ViewStub viewStub = binding.viewStub.getViewStub();
            viewStub.setLayoutResource(R.layout.x35_main_layout_dev_setting_loading_skeleton);
            binding.viewStub.setOnInflateListener((ViewStub.OnInflateListener) (v, id) -> {
                // 这里处理布局填充好后的操作
                if (StatusBarUtils.isStatusBarEnable(this)) {
                    StatusBarUtils.setRootViewFitsSystemWindows(this, true);
                }
            });
            mStubView = viewStub.inflate();
        }
    }

    private void showSkeletonUI(){
        // Only the first show inflates the stub and finds root_layout. Later shows reuse
        // mSkeletonView and start new animators.
        if (!binding.viewStub.isInflated()) {
            inflateViewStub();
            mSkeletonView = mStubView.findViewById(R.id.root_layout);
        }

        if(mSkeletonView != null){
            recursionView(mSkeletonView, true);
        }
    }

    /**
     * Walks the tree depth-first and applies animate only to leaf views. Containers are not
     * animated themselves.
     */
    public void recursionView(View view, boolean flag) {
        if (view instanceof ViewGroup) {
            ViewGroup viewGroup = (ViewGroup) view;
            int childCount = viewGroup.getChildCount();
            for (int i = 0; i < childCount; i++) {
                recursionView(viewGroup.getChildAt(i), flag);
            }
        } else {
            animate(view, flag);
        }
    }

    private void animate(View view, boolean flag) {
        if (flag) {
            // Each leaf pulses its alpha 0.7 → 0.4 → 0.7 over 2000 ms and repeats indefinitely.
            // The animator is stored so it can be cancelled later.
            ObjectAnimator animator = ObjectAnimator.ofFloat(view, "alpha", 0.7f, 0.4f, 0.7f);
            animator.setRepeatCount(ObjectAnimator.INFINITE);
            animator.setDuration(2000);
            animator.start();
            mSkeletonAnimators.add(animator);
        } else {
            // The first leaf visited on hide cancels and clears every stored animator. Later
            // leaves find the list empty and only clear their own view animation.
            for (ObjectAnimator animator : mSkeletonAnimators) {
                animator.cancel();
            }
            mSkeletonAnimators.clear();
            view.clearAnimation();
        }
    }

    private void hideSkeletonUI(){
        // Does nothing if the stub was never inflated. Otherwise the skeleton is hidden and its
        // animators stopped.
        if(mStubView != null){
            mStubView.setVisibility(View.GONE);
            recursionView(mSkeletonView, false);
        }
    }

    private void showShouldSetWifiDialog(){
        // This dialog cannot be cancelled by back or an outside tap. The cancel button launches
        // the Wi-Fi setup page through mWifiSettingLauncher, and a dismissal by the user refreshes
        // the network mode.
        if(mShouldSetWifiDialog == null){
            mShouldSetWifiDialog = new CommonTipDialog(X35DevSettingSingleActivity.this);
            mShouldSetWifiDialog.show();
            mShouldSetWifiDialog.setCancelable(false);
            mShouldSetWifiDialog.setCanceledOnTouchOutside(false);

            mShouldSetWifiDialog.mConfirmBtn.setText(SrcStringManager.SRC_newbie_guide_text_1);
            mShouldSetWifiDialog.mCancelBtn.setText(SrcStringManager.SRC_devicelist_to_set);
            mShouldSetWifiDialog.mTitleTv.setVisibility(View.VISIBLE);
            mShouldSetWifiDialog.mTitleTv.setText(SrcStringManager.SRC_Devicesetting_WiFi_not_setup);
            mShouldSetWifiDialog.mContentTv.setText(SrcStringManager.SRC_Devicesetting_WiFi_not_setup_describe);
            mShouldSetWifiDialog.setTitleTopMargin(29);
            mShouldSetWifiDialog.setContentMargins(29,(float)12.6,29,28);

            mShouldSetWifiDialog.setClickListener(new CommonTipDialog.ClickListener() {
                @Override
                public void cancel(View view) {
                    mWifiSettingLauncher.launch(viewModel.getWifiSetIntent(true));
                }

                @Override
                public void confirm(View view) {

                }

                @Override
                public void dismiss(boolean fromUser) {
                    if(fromUser){
                        viewModel.refreshNetworkMode();
                    }
                }
            });
        }

        if(!mShouldSetWifiDialog.isShowing()){
            mShouldSetWifiDialog.show();
        }
    }

    private void showSetWifiFailedDialog(){
        // A single-button notice shown when the Wi-Fi setup page returns without success. It has
        // no click listener of its own.
        if(mSetWifiFailedDialog == null){
            mSetWifiFailedDialog = new CommonTipDialog(this);
            mSetWifiFailedDialog.show();
            mSetWifiFailedDialog.hideCancelBtn();
            mSetWifiFailedDialog.mConfirmBtn.setText(SrcStringManager.SRC_newbie_guide_text_1);
            mSetWifiFailedDialog.mTitleTv.setVisibility(View.VISIBLE);
            mSetWifiFailedDialog.mTitleTv.setText(SrcStringManager.SRC_adddevice_network_configure_fail);
            mSetWifiFailedDialog.mContentTv.setText(SrcStringManager.SRC_Devicesetting_check_WiFi_status_select_signal);

            mSetWifiFailedDialog.setTitleTopMargin((float) 29.3);
            mSetWifiFailedDialog.setContentMargins(-1,(float)(12.6),-1,(float)(28.3));
        }

        if(!mSetWifiFailedDialog.isShowing()){
            mSetWifiFailedDialog.show();
        }
    }

    private void showSimCardExceptionDialog(){
        // A single-button notice that cannot be cancelled by back or an outside tap. As with the
        // Wi-Fi dialog, a dismissal by the user refreshes the network mode.
        if(mSimCardExceptionDialog == null){
            mSimCardExceptionDialog = new CommonTipDialog(X35DevSettingSingleActivity.this);
            mSimCardExceptionDialog.show();
            mSimCardExceptionDialog.setCancelable(false);
            mSimCardExceptionDialog.setCanceledOnTouchOutside(false);

            mSimCardExceptionDialog.hideCancelBtn();
            mSimCardExceptionDialog.mConfirmBtn.setText(SrcStringManager.SRC_newbie_guide_text_1);
            mSimCardExceptionDialog.mTitleTv.setVisibility(View.VISIBLE);
            mSimCardExceptionDialog.mTitleTv.setText(SrcStringManager.SRC_Devicesetting_SIM_card_abnormality);
            mSimCardExceptionDialog.mContentTv.setText(SrcStringManager.SRC_Devicesetting_Unable_read_SIM_check_insertion_status);
            mSimCardExceptionDialog.setTitleTopMargin((float) 29.3);
            mSimCardExceptionDialog.setContentMargins((float)19.9,(float)12.6,(float)19.9,(float)28.3);
            mSimCardExceptionDialog.setClickListener(new CommonTipDialog.ClickListener() {
                @Override
                public void cancel(View view) {

                }

                @Override
                public void confirm(View view) {

                }

                @Override
                public void dismiss(boolean fromUser) {
                    if(fromUser){
                        viewModel.refreshNetworkMode();
                    }
                }
            });
        }

        if(!mSimCardExceptionDialog.isShowing()){
            mSimCardExceptionDialog.show();
        }
    }

    /**
     * Registered in a field initializer so registration happens before the activity is started, as
     * the Activity Result API requires. An OK result whose RESULT extra is true refreshes and
     * switches Wi-Fi mode; an OK result with false shows the failure dialog. A cancelled result or
     * one without data does nothing.
     */
    private final ActivityResultLauncher<Intent> mWifiSettingLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(),
            result -> {
                if(result.getResultCode() == Activity.RESULT_OK && result.getData() != null){
                    if(result.getData().getBooleanExtra("RESULT", false)){
                        viewModel.refreshNetworkModeAndSwitchWifiMode();
                    }else{
                        showSetWifiFailedDialog();
                    }
                }
            }
    );

    private void initGpsBle() {
        // The helper uses the application context, and its filter is set to this device's UID so
        // scans match only this camera.
        mBleDeviceHelper = new BleDeviceHelper(getApplication());
        mBleDeviceHelper.setFilter(viewModel.getWrapper().getUID());
        mBleCallback = new BleDeviceHelper.BleCallback() {
            @Override
            public void scanResult(ScanResult result) {
                // postValue is used because it may be called from any thread, not only the main
                // thread.
                viewModel.getScanResult().postValue(result);
            }

            @Override
            public void vendorData(Integer signal, Integer battery) {
                // A vendor packet with neither signal nor battery is ignored.
                if (signal == null && battery == null) {
                    return;
                }
                // The header is updated when either value differs from the stored one or is not
                // yet known. For example, signal 3 with no stored battery, followed by signal 3
                // and battery 80, triggers an update.
                if (signal != viewModel.getSignal().getValue() || viewModel.getSignal().getValue() == null
                        || battery != viewModel.getBattery().getValue() || viewModel.getBattery().getValue() == null) {
                    // The values are recorded in the shared pool with the source label "BLE" for
                    // both, then stored and used to rebuild the header through initHeader.
                    DevPowerSignalInfoPool.updateDeviceInfo(viewModel.getWrapper().getUID(), battery, "BLE", signal, "BLE");
                    viewModel.getSignal().setValue(signal);
                    viewModel.getBattery().setValue(battery);
                    viewModel.initHeader();
                }
            }

            @Override
            public void onServicesDiscovered() {
                if (mBleDeviceHelper != null) {
                    // Once GATT services are discovered, the order given to connect() in
                    // showOperateDevDialog is sent.
                    mBleDeviceHelper.sendOrder();
                }
            }

            @Override
            public void onSuccessReboot() {
                // On success the user returns to the main screen, with the rebooting text passed
                // as a toast.
                backToMain(getSourceString(SrcStringManager.SRC_deviceSetting_camera_rebooting));
            }

            @Override
            public void onFailReboot(int error) {
                // On failure the helper disconnects, the loading view closes and the code is
                // logged. Error codes 2, 3 and 4 lead to the failure page. Any other code, such as
                // -2, reopens discovery so the order can be retried.
                if (mBleDeviceHelper != null) {
                    mBleDeviceHelper.disConnect();
                }
                dismissLoading();
                updateReOfflineLogMsg(error);
                // 2: upgrading, 3: battery low, 4: device powered off
                if (4 == error || 3 == error || 2 == error) {
                    goto4gBleFail(BleDeviceHelper.OrderType.REBOOT);
                } else {
                    goto4gBleDiscover(BleDeviceHelper.OrderType.REBOOT);
                }
            }

            @Override
            public void onSuccessReset() {
                backToMain(getSourceString(SrcStringManager.SRC_deviceSetting_camera_reset_progress));
            }

            @Override
            public void onFailReset(int error) {
                // Mirrors the reboot failure path with the reset order type.
                if (mBleDeviceHelper != null) {
                    mBleDeviceHelper.disConnect();
                }
                dismissLoading();
                updateReOfflineLogMsg(error);
                if (4 == error || 3 == error || 2 == error) {
                    goto4gBleFail(BleDeviceHelper.OrderType.RESET);
                } else {
                    goto4gBleDiscover(BleDeviceHelper.OrderType.RESET);
                }
            }
        };

        // The detector reports each permission request as no-remind, agree or reject. Codes 102
        // and 108 match the requests in showRequestLocationDialog and showRequestBleDialog.
        mPermissionDetector = new PermissionDetector();
        mPermissionDetector.setDetectListener(new PermissionDetector.DetectListener() {
            @Override
            public void onNoRemind(int requestCode) {
                // No-remind caches the flag and re-enters the selector. The selector now picks the
                // manager dialog, which sends the user to the app's permission page.
                if (102 == requestCode) {
                    HabitCache.cacheLocationPermissionNotTip();
                    showMultiLocationDialog();
                } else if (108 == requestCode) {
                    HabitCache.cacheBlePermissionNotTip();
                    showMultiBleDialog();
                }
            }

            @Override
            public void onAgree(int requestCode) {
                // Agreement clears the flag. For location, the GPS listener is attached and the
                // user is asked to switch location on if it is off. For Bluetooth, the user is
                // asked to enable the adapter if it is off.
                if (102 == requestCode) {
                    HabitCache.clearLocationPermissionNotTip();
                    initGpsListener();
                    if (!GPSUtil.isEnabled(getApplication())) {
                        showOpenLocationDialog();
                    }
                } else if (108 == requestCode) {
                    HabitCache.clearBlePermissionNotTip();
                    if (mBleDeviceHelper != null && !mBleDeviceHelper.isEnable()) {
                        showOpenBleDialog();
                    }
                }
            }

            @Override
            public void onReject(int requestCode) {
                if (102 == requestCode) {
                    // On a rejection, if the system would no longer show a rationale, the
                    // no-remind flag is cached so the next prompt goes to the settings page.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && !shouldShowRequestPermissionRationale(Manifest.permission.ACCESS_COARSE_LOCATION)) {
                        HabitCache.cacheLocationPermissionNotTip();
                    }
                } else if (108 == requestCode) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && !shouldShowRequestPermissionRationale(Manifest.permission.BLUETOOTH_SCAN)) {
                        HabitCache.cacheBlePermissionNotTip();
                    }
                }
            }
        });

        mBleReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // The default of 0 matches neither case, so only ON and OFF transitions are acted
                // on.
                int intExtra = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, 0);
                switch (intExtra) {
                    case BluetoothAdapter.STATE_ON:
                        // When Bluetooth turns on, scanning starts if everything is ready.
                        // Otherwise it stops, and the user is prompted for the first missing item:
                        // scan permission, then location permission, then location service.
                        if (PermissionUtil.isHasLocationPermission(X35DevSettingSingleActivity.this) && GPSUtil.isEnabled(X35DevSettingSingleActivity.this) && PermissionUtil.isHasBlueToothScanPermission(X35DevSettingSingleActivity.this) && mBleDeviceHelper != null && mBleDeviceHelper.isEnable()) {
                            startScanBle();
                        } else {
                            stopScanBle();
                            if (!PermissionUtil.isHasBlueToothScanPermission(X35DevSettingSingleActivity.this)) {
                                showMultiBleDialog();
                            } else if (!PermissionUtil.isHasLocationPermission(X35DevSettingSingleActivity.this)) {
                                showMultiLocationDialog();
                            } else if (!GPSUtil.isEnabled(X35DevSettingSingleActivity.this)) {
                                showOpenLocationDialog();
                            }
                        }
                        break;
                    case BluetoothAdapter.STATE_OFF:
                        stopScanBle();
                        break;
                }
            }
        };

        IntentFilter intentFilter = new IntentFilter(BluetoothAdapter.ACTION_STATE_CHANGED);
        // Registered as soon as it is created, in addition to the registration in onStart.
        registerReceiver(mBleReceiver, intentFilter);

        mGpsListener = new GPSUtil.GpsListener() {
            @Override
            public void onProviderEnabled() {
                // When location is switched on, the open-location prompt is closed and scanning
                // starts if every other condition also holds.
                if (mOpenLocationDialog != null && mOpenLocationDialog.isShowing()) {
                    mOpenLocationDialog.dismiss();
                }
                if (PermissionUtil.isHasLocationPermission(X35DevSettingSingleActivity.this) && GPSUtil.isEnabled(X35DevSettingSingleActivity.this) && PermissionUtil.isHasBlueToothScanPermission(X35DevSettingSingleActivity.this) && mBleDeviceHelper != null && mBleDeviceHelper.isEnable()) {
                    startScanBle();
                } else if (mOpenLocationDialog != null && mOpenLocationDialog.isShowing()) {
                    hideOpenLocationDialog();
                    if (!PermissionUtil.isHasBlueToothScanPermission(X35DevSettingSingleActivity.this)) {
                        showMultiBleDialog();
                    } else if (!PermissionUtil.isHasLocationPermission(X35DevSettingSingleActivity.this)) {
                        showMultiLocationDialog();
                    } else if (mBleDeviceHelper != null && !mBleDeviceHelper.isEnable()) {
                        showOpenBleDialog();
                    }
                }
            }

            @Override
            public void onProviderDisabled() {
                // Scanning stops as soon as location is switched off.
                stopScanBle();
            }
        };
    }

    private void startScanBle() {
        // Every prerequisite holds when this runs, so all six prompt dialogs are hidden first. The
        // isScanning check keeps a second call from starting a second scan.
        hideRequestBleDialog();
        hideRequestLocationDialog();
        hideBleManagerDialog();
        hideLocationManagerDialog();
        hideOpenLocationDialog();
        hideOpenBleDialog();
        if (mBleDeviceHelper != null && !mBleDeviceHelper.isScanning()) {
            mBleDeviceHelper.startScan(mBleCallback);
        }
    }

    private void stopScanBle() {
        // Stopping is also guarded by isScanning, so calling it while idle does nothing.
        if (mBleDeviceHelper != null && mBleDeviceHelper.isScanning()) {
            mBleDeviceHelper.stopScan();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only non-empty results for codes 102 and 108 go to the detector. Anything else is passed
        // to the base implementation.
        if (mPermissionDetector != null && (grantResults.length > 0 && (102 == requestCode || 108 == requestCode))) {
            mPermissionDetector.onRequestPermissionsResult(requestCode, grantResults);
        } else {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    private void showMultiLocationDialog() {
        // The choice depends on the cached no-remind flag: the manager dialog (settings page) if
        // set, otherwise the in-app request dialog.
        if (HabitCache.isLocationPermissionNotTip()) {
            showLocationManagerDialog();
        } else {
            showRequestLocationDialog();
        }
    }

    private void showRequestLocationDialog() {
        if (mRequestLocationDialog == null) {
            mRequestLocationDialog = new X35OpenFunctionDialog(this);
            mRequestLocationDialog.setClickListener(new X35OpenFunctionDialog.ClickListener() {
                @Override
                public void cancel() {
                    hideRequestLocationDialog();
                }

                @Override
                public void confirm() {
                    hideRequestLocationDialog();
                    // The system request is made first, and the detector is then told which code
                    // to expect so it can classify the result.
                    requestPermissions(PermissionManager.PERMISSION_LOCATION, 102);
                    mPermissionDetector.requestPermission(102);
                }
            });
        }

        if (!mRequestLocationDialog.isShowing()) {
            mRequestLocationDialog.show();
        }

        // The texts are set on every call, after the dialog is shown.
        mRequestLocationDialog.setTitle(getSourceString(SrcStringManager.SRC_add_open_location_permission));
        mRequestLocationDialog.setContent(getSourceString(SrcStringManager.SRC_add_turnon_location_application));
        mRequestLocationDialog.setFunctionIcon(R.mipmap.permission_ic_location);
        mRequestLocationDialog.setRightNormal(getSourceString(SrcStringManager.SRC_open));
    }

    private void hideRequestLocationDialog() {
        if (mRequestLocationDialog != null && mRequestLocationDialog.isShowing()) {
            mRequestLocationDialog.dismiss();
        }
    }

    private void showOpenLocationDialog() {
        if (mOpenLocationDialog == null) {
            mOpenLocationDialog = new X35OpenFunctionDialog(this);
            mOpenLocationDialog.setClickListener(new X35OpenFunctionDialog.ClickListener() {
                @Override
                public void cancel() {
                    hideOpenLocationDialog();
                }

                @Override
                public void confirm() {
                    hideOpenLocationDialog();
                    // Opens the system location settings. When the user comes back, onResume
                    // re-checks and starts scanning.
                    Intent location = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                    startActivity(location);
                }
            });
        }

        if (!mOpenLocationDialog.isShowing()) {
            mOpenLocationDialog.show();
        }

        mOpenLocationDialog.setTitle(getSourceString(SrcStringManager.SRC_add_open_positioning));
        mOpenLocationDialog.setContent(getSourceString(SrcStringManager.SRC_add_location_turned_off), getSourceString(SrcStringManager.SRC_deviceSetting_turnon_Bluetooth_pair));
        mOpenLocationDialog.setFunctionIcon(R.mipmap.permission_ic_location);
        mOpenLocationDialog.setRightNormal(getSourceString(SrcStringManager.SRC_open));
    }

    private void hideOpenLocationDialog() {
        if (mOpenLocationDialog != null && mOpenLocationDialog.isShowing()) {
            mOpenLocationDialog.dismiss();
        }
    }

    private void showLocationManagerDialog() {
        if (mLocationManagerDialog == null) {
            mLocationManagerDialog = new X35PermissionManagerDialog(this);
            mLocationManagerDialog.setClickListener(new X35PermissionManagerDialog.ClickListener() {
                @Override
                public void cancel() {
                    hideLocationManagerDialog();
                }

                @Override
                public void confirm() {
                    hideLocationManagerDialog();
                    // Opens the app's permission page in system settings, because the in-app
                    // request would no longer prompt.
                    PermissionUtil.gotoPermissionPage(X35DevSettingSingleActivity.this);
                }
            });
        }

        if (!mLocationManagerDialog.isShowing()) {
            mLocationManagerDialog.show();
        }

        mLocationManagerDialog.setTitle(getSourceString(SrcStringManager.SRC_add_authorize_location_informa));
        mLocationManagerDialog.setContent(getSourceString(SrcStringManager.SRC_add_loca_informa_permiss_allow));
        mLocationManagerDialog.setSubContentLeft(getSourceString(SrcStringManager.SRC_add_location_informa));
        mLocationManagerDialog.setSubContentRight(getSourceString(SrcStringManager.SRC_add_location_informa));
        mLocationManagerDialog.setDescription(getSourceString(SrcStringManager.SRC_add_lacks_Bluetooth_permissions));
    }

    private void hideLocationManagerDialog() {
        if (mLocationManagerDialog != null && mLocationManagerDialog.isShowing()) {
            mLocationManagerDialog.dismiss();
        }
    }

    private void showMultiBleDialog() {
        // Works like showMultiLocationDialog, using the Bluetooth no-remind flag.
        if (HabitCache.isBlePermissionNotTip()) {
            showBleManagerDialog();
        } else {
            showRequestBleDialog();
        }
    }

    private void showRequestBleDialog() {
        if (mRequestBleDialog == null) {
            mRequestBleDialog = new X35OpenFunctionDialog(this);
            mRequestBleDialog.setClickListener(new X35OpenFunctionDialog.ClickListener() {
                @Override
                public void cancel() {
                    hideRequestBleDialog();
                }

                @Override
                public void confirm() {
                    hideRequestBleDialog();
                    // The Bluetooth permission group is requested with code 108 and the detector
                    // is told to expect it.
                    requestPermissions(PermissionManager.PERMISSION_BLUETOOTH_OPERATE, 108);
                    mPermissionDetector.requestPermission(108);
                }
            });
        }

        if (!mRequestBleDialog.isShowing()) {
            mRequestBleDialog.show();
        }

        mRequestBleDialog.setTitle(getSourceString(SrcStringManager.SRC_add_turnon_bluetooth_permission));
        mRequestBleDialog.setContent(getSourceString(SrcStringManager.SRC_add_offline_Bluetooth_connect));
        mRequestBleDialog.setFunctionIcon(R.mipmap.permission_ic_bluetooth);
        mRequestBleDialog.setRightNormal(getSourceString(SrcStringManager.SRC_open));
    }

    private void hideRequestBleDialog() {
        if (mRequestBleDialog != null && mRequestBleDialog.isShowing()) {
            mRequestBleDialog.dismiss();
        }
    }

    private void showBleManagerDialog() {
        if (mBleManagerDialog == null) {
            mBleManagerDialog = new X35PermissionManagerDialog(this);
            mBleManagerDialog.setClickListener(new X35PermissionManagerDialog.ClickListener() {
                @Override
                public void cancel() {
                    hideBleManagerDialog();
                }

                @Override
                public void confirm() {
                    hideBleManagerDialog();
                    // Opens the app's permission page, because the in-app request would no longer
                    // prompt.
                    PermissionUtil.gotoPermissionPage(X35DevSettingSingleActivity.this);
                }
            });
        }

        if (!mBleManagerDialog.isShowing()) {
            mBleManagerDialog.show();
        }

        mBleManagerDialog.setTitle(getSourceString(SrcStringManager.SRC_add_turnon_bluetooth_permission));
        mBleManagerDialog.setContent(getSourceString(SrcStringManager.SRC_add_Bluetooth_permission_needs));
        mBleManagerDialog.setRightNormal(getSourceString(SrcStringManager.SRC_open));
    }

    private void hideBleManagerDialog() {
        if (mBleManagerDialog != null && mBleManagerDialog.isShowing()) {
            mBleManagerDialog.dismiss();
        }
    }

    private void showOpenBleDialog() {
        if (mOpenBleDialog == null) {
            mOpenBleDialog = new X35OpenFunctionDialog(this);
            mOpenBleDialog.setClickListener(new X35OpenFunctionDialog.ClickListener() {
                @Override
                public void cancel() {
                    hideOpenBleDialog();
                }

                @Override
                public void confirm() {
                    hideOpenBleDialog();
                    Intent bluetoothOpen = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
                    // Uses the system enable-Bluetooth prompt. The STATE_ON broadcast or the next
                    // onResume starts the scan once the adapter is on.
                    startActivityForResult(bluetoothOpen, REQUEST_OPEN_BLE);
                }
            });
        }

        if (!mOpenBleDialog.isShowing()) {
            mOpenBleDialog.show();
        }

        mOpenBleDialog.setTitle(getSourceString(SrcStringManager.SRC_add_Turn_on_bluetooth));
        mOpenBleDialog.setContent(getSourceString(SrcStringManager.SRC_add_Bluetooth_off), getSourceString(SrcStringManager.SRC_add_turnon_Bluetooth_restart));
        mOpenBleDialog.setFunctionIcon(R.mipmap.permission_ic_bluetooth);
        mOpenBleDialog.setRightNormal(getSourceString(SrcStringManager.SRC_open));
    }

    private void hideOpenBleDialog() {
        if (mOpenBleDialog != null && mOpenBleDialog.isShowing()) {
            mOpenBleDialog.dismiss();
        }
    }

    private void showOperateDevDialog(BleDeviceHelper.OrderType orderType) {
        // The dialog is built once and cannot be cancelled by back or an outside tap. Its listener
        // and texts are reset on every call, so confirm acts on the current order type.
        if (mOperateDevDialog == null) {
            mOperateDevDialog = new CommonTipDialog(this);
            mOperateDevDialog.setCancelable(false);
            mOperateDevDialog.setCanceledOnTouchOutside(false);
        }

        if (!mOperateDevDialog.isShowing()) {
            mOperateDevDialog.show();
        }

        mOperateDevDialog.setClickListener(new CommonTipDialog.ClickListener() {
            @Override
            public void cancel(View view) {
                mOperateDevDialog.dismiss();
            }

            @Override
            public void confirm(View view) {
                mOperateDevDialog.dismiss();
                // A blocking loading view appears, then the helper connects to the scanned
                // device's address with the order. The order itself is sent from
                // onServicesDiscovered.
                showLoading(null, false, false, null, 1051033);
                if (mBleDeviceHelper != null) {
                    mBleDeviceHelper.connect(viewModel.getScanResult().getValue().getDevice().getAddress(), orderType);
                }
            }

            @Override
            public void dismiss(boolean fromUser) {
            }
        });

        // Title, body, confirm text and confirm colour all depend on the order: reboot uses
        // src_c1, reset uses src_c103.
        mOperateDevDialog.mTitleTv.setText(getSourceString(orderType == BleDeviceHelper.OrderType.REBOOT ? SrcStringManager.SRC_devicesetting_restart_camera : SrcStringManager.SRC_deviceSetting_reset_camera));
        mOperateDevDialog.mTitleTv.setTypeface(Typeface.DEFAULT_BOLD);
        mOperateDevDialog.mTitleTv.setVisibility(View.VISIBLE);
        mOperateDevDialog.setTitleTopMargin(28);
        mOperateDevDialog.mTitleTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        mOperateDevDialog.mContentTv.setText(getSourceString(orderType == BleDeviceHelper.OrderType.REBOOT ? SrcStringManager.SRC_deviceSetting_Restart_describe : SrcStringManager.SRC_deviceSetting_Reset_describe));
        mOperateDevDialog.mContentTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        mOperateDevDialog.setContentMargins(50, 12, 50, 27);
        mOperateDevDialog.mConfirmBtn.setTextColor(getResources().getColor(orderType == BleDeviceHelper.OrderType.REBOOT ? R.color.src_c1 : R.color.src_c103));
        mOperateDevDialog.mConfirmBtn.setText(getSourceString(orderType == BleDeviceHelper.OrderType.REBOOT ? SrcStringManager.SRC_deviceSetting_Restart : SrcStringManager.SRC_deviceSetting_Reset));
    }

    private void showBatteryLowDialog(BleDeviceHelper.OrderType orderType) {
        // Shown only from within this page. Its content depends on the order type, and each call
        // logs code 3 to the collector.
        if (mBatteryLowDialog == null) {
            mBatteryLowDialog = new CommonTipDialog(this);
            mBatteryLowDialog.setCancelable(false);
            mBatteryLowDialog.setCanceledOnTouchOutside(false);
            mBatteryLowDialog.setClickListener(new CommonTipDialog.ClickListener() {
                @Override
                public void cancel(View view) {

                }

                @Override
                public void confirm(View view) {
                    mBatteryLowDialog.dismiss();
                }

                @Override
                public void dismiss(boolean fromUser) {

                }
            });
        }

        if (!mBatteryLowDialog.isShowing()) {
            mBatteryLowDialog.show();
        }
        mBatteryLowDialog.mTitleTv.setText(getSourceString(SrcStringManager.SRC_deviceSetting_Camera_battery_low));
        mBatteryLowDialog.mTitleTv.setTypeface(Typeface.DEFAULT_BOLD);
        mBatteryLowDialog.mTitleTv.setVisibility(View.VISIBLE);
        mBatteryLowDialog.setTitleTopMargin(28);
        mBatteryLowDialog.mTitleTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        mBatteryLowDialog.mContentTv.setText(getSourceString(orderType == BleDeviceHelper.OrderType.REBOOT ? SrcStringManager.SRC_deviceSetting_battery_low_not_restarted : SrcStringManager.SRC_deviceSetting_battery_low_not_reset));
        mBatteryLowDialog.mContentTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        mBatteryLowDialog.setContentMargins(50, 12, 50, 27);
        mBatteryLowDialog.mCancelBtn.setVisibility(View.GONE);
        mBatteryLowDialog.mConfirmBtn.setTextColor(getResources().getColor(R.color.src_c1));
        mBatteryLowDialog.mConfirmBtn.setText(getString(SrcStringManager.SRC_newbie_guide_text_1));
        updateReOfflineLogMsg(3);
    }

    private void backToMain(String msg) {
        // Routes to the main screen with from 42 and result true, clearing activities above it.
        // The toast text is added only when it is not empty.
        Postcard router = RouterUtil.build("/ModuleMain/X35MainActivity")
                .withInt("from", 42)
                .withBoolean("result", true)
                .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        if (!TextUtils.isEmpty(msg)) {
            router.withString("toast_content_id", msg);
        }
        router.navigation(this);
    }

    private void updateReOfflineLogMsg(int error) {
        // Maps each error code to a Chinese log text: 4 means the device is powered off, 3 low
        // camera battery, 2 upgrading, and -2 a command-send timeout. Any other code becomes an
        // unknown-error text followed by the number, for example code 7.
        String msg = null;
        if (4 == error) {
            msg = "设备已关机";
        } else if (3 == error) {
            msg = "摄像机电量低";
        } else if (2 == error) {
            msg = "正在升级";
        } else if (-2 == error) {
            msg = "发送指令超时";
        } else {
            msg = "未知错误：" + error;
        }
        if (reOfflineCameraCollector != null) {
            reOfflineCameraCollector.Msg(msg);
        }
    }

    private void uploadANSReOfflineLog(){
        // Logs are uploaded only on pages with BLE operation enabled. status(true) is recorded
        // only when scan permission is held and the adapter is on.
        if (reOfflineCameraCollector!=null && viewModel!=null && viewModel.isShowBleOperate()) {
            if (PermissionUtil.isHasBlueToothScanPermission(this) && mBleDeviceHelper != null && mBleDeviceHelper.isEnable()) {
                reOfflineCameraCollector.status(true);
            }
            // Records whether a scan ever found the device, meaning a scan result value exists.
            reOfflineCameraCollector.discoverCamera(viewModel.getScanResult()!=null && viewModel.getScanResult().getValue()!=null);

            if (viewModel!=null && viewModel.getWrapper()!=null) {
                reOfflineCameraCollector.DeviceID(viewModel.getWrapper().getUID());
                ThirdDeviceInfo thirdDeviceInfo = null;
                if (viewModel.getWrapper().getInfo() != null){
                    thirdDeviceInfo = viewModel.getWrapper().getInfo().getThirdDeviceInfo();

                }
                // Records the device capabilities and whether its third-party channel equals "2".
                reOfflineCameraCollector.Ability(viewModel.getWrapper().getInfo().getCapabilities(),thirdDeviceInfo != null && "2".equals(thirdDeviceInfo.getThirdChannel()));
            }
            reOfflineCameraCollector.upload();
        }
    }

    private void showLimitOtherCardDialog() {
        // The password dialog is reused as a one-button notice. The input field is hidden, the
        // title is centred with dp margins and padding, and the button only dismisses.
        DevicePwdDialog devicePwdDialog = new DevicePwdDialog(this);
        devicePwdDialog.show();
        devicePwdDialog.mCommitBtn.setText(SrcStringManager.SRC_newbie_guide_text_1);
        devicePwdDialog.mPwdEt.setVisibility(View.GONE);
        devicePwdDialog.mTitleTv.setText(SrcStringManager.SRC_devicelist_not_supported_prompt);
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) devicePwdDialog.mTitleTv.getLayoutParams();
        layoutParams.topMargin = ConvertUtils.dp2px(33);
        layoutParams.bottomMargin = ConvertUtils.dp2px(22);
        devicePwdDialog.mTitleTv.setLayoutParams(layoutParams);
        devicePwdDialog.mTitleTv.setGravity(Gravity.CENTER);
        devicePwdDialog.mTitleTv.setPaddingRelative(ConvertUtils.dp2px(31), 0, ConvertUtils.dp2px(31), 0);
        devicePwdDialog.setCanceledOnTouchOutside(true);
        devicePwdDialog.setOnClickBtnListener((btnText, deviceName) -> {
            devicePwdDialog.dismiss();
        });
        devicePwdDialog.show();
    }

    private void showDeleteConfirmDialog(final AlertDialog.OnAlertDialogClickListener clickListener) {
        // The content is the delete prompt formatted with the device nickname. The check row is
        // switched off through switchCheckLayout(false, false).
        createDeleteDialogV2();
        mDeleteDialogV2.setContentMargins(15f, 30f, 15f, 30f);
        mDeleteDialogV2.switchCheckLayout(false, false);
        mDeleteDialogV2.mContentTv.setText(
                String.format(getSourceString(SrcStringManager.SRC_add_want_to_delete), viewModel.getWrapper().getNickname())
        );
        // The listener is replaced on every call so the latest callback runs. Confirm only
        // forwards to it and does not dismiss here.
        mDeleteDialogV2.setClickListener(new CommonTipDialog.ClickListener() {
            @Override
            public void cancel(View view) {
            }

            @Override
            public void confirm(View view) {
                if (clickListener != null) {
                    clickListener.onAlertDialogClick(view);
                }
            }

            @Override
            public void dismiss(boolean fromUser) {
            }
        });
        if (!mDeleteDialogV2.isShowing()) {
            mDeleteDialogV2.show();
        }
    }

    private void createDeleteDialogV2() {
        // Built, shown and styled once. Later calls to showDeleteConfirmDialog only change the
        // content and listener.
        if (mDeleteDialogV2 == null) {
            mDeleteDialogV2 = new CommonCheckDialog(this);
            mDeleteDialogV2.show();
            mDeleteDialogV2.mCancelBtn.setTextColor(getResources().getColor(R.color.src_text_c17));
            mDeleteDialogV2.mCancelBtn.setText(SrcStringManager.SRC_cancel);
            mDeleteDialogV2.mConfirmBtn.setTextColor(getResources().getColor(R.color.src_c85));
            mDeleteDialogV2.mConfirmBtn.setText(SrcStringManager.SRC_delete);
            mDeleteDialogV2.mContentTv.setTextColor(getResources().getColor(R.color.src_black));
            mDeleteDialogV2.mContentTv.setTextSize(15f);
            mDeleteDialogV2.setCheckMargins(15f, 15f, 26f, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT, Gravity.CENTER);
            mDeleteDialogV2.mCheckTv.getLayoutParams().width = ViewGroup.LayoutParams.WRAP_CONTENT;
            mDeleteDialogV2.mCheckTv.setText(SrcStringManager.SRC_devicelist_delete_reset);
            mDeleteDialogV2.mCheckTv.setTextColor(getResources().getColor(R.color.src_c83));
            mDeleteDialogV2.setCheckImageSize(15f, 15f);
            mDeleteDialogV2.setChecked(false, R.mipmap.icon_profile_elect, R.mipmap.icon_uncheck);
        }
    }

    private void turn2SignalWeakHelpPage() {
        // The help page opens only if the view model provides an intent and an activity resolves
        // for it.
        Intent intent = this.viewModel.getSignalWeakHelpIntent();
        if (intent != null && getPackageManager().resolveActivity(intent, 0) != null) {
            startActivity(intent);
        }
    }

    /**
     * Receives the reply to the lens-linkage self-check started from dealAction.
     */
    private final DeviceEventCallback mDeviceEventCallback = new DeviceEventCallback() {
        @Override
        public void onPTZSelfCheckBack(String connectKey, int cmd, int addrCode) {
            // A reply is dropped if the page is finishing, checked both on the calling thread and
            // again on the UI thread.
            if (isFinishing()){
                return;
            }
            runOnUiThread(() -> {
                if (isFinishing()) return;
                // The callback is unregistered on the first reply. With a network connection,
                // checkLensLinkageSelfCheckStop runs 30 s later; without one, the loading view is
                // closed and a network alert is shown.
                viewModel.unRegisterEventCallback(mDeviceEventCallback);
                if (NetworkUtil.isNetworkConnected(getApplicationContext())) {
                    new Handler().postDelayed(() -> viewModel.checkLensLinkageSelfCheckStop(), 30 * 1000);
                } else {
                    dismissLoading();
                    JAToast.show(X35DevSettingSingleActivity.this, SrcStringManager.SRC_myDevice_networkAlert);
                }
            });
        }

        @Override
        public int onRegisterParamGet() {
            return 9;
        }
    };
}
