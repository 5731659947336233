/*
 * Runs the first step of adding a device: it scans for nearby Bluetooth LE devices for up to ten
 * seconds and lists each new one, while a bottom sheet offers five other ways to add a device.
 * Only one of four panels is shown at a time (searching, Bluetooth off, results, timed out), and
 * startScanBle and stopScanBle switch the panels together with the scanner and the countdown
 * timer. The lifecycle callbacks, a Bluetooth state receiver and a GPS listener each recheck the
 * same preconditions before scanning: location permission, location services on, Bluetooth scan
 * permission, an adapter, and the adapter enabled. When one is missing, the user is routed to the
 * matching permission or settings dialog. Choosing another add method uploads a Bluetooth search
 * log; otherwise the log is uploaded when the screen is destroyed, and short sounds mark how the
 * scan is going.
 */
package com.dalvafen.device.activity.discover;

import android.Manifest;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothManager;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.bumptech.glide.Glide;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.dalvafen.device.R;
import com.dalvafen.device.activity.X35ConfigWifiActivity;
import com.dalvafen.device.activity.X35DevAddHelpH5Activity;
import com.dalvafen.device.activity.X35DevPowerOnActivity;
import com.dalvafen.device.activity.X35SelectConnectActivity;
import com.dalvafen.device.activity.base.BaseActivity;
import com.dalvafen.device.activity.common.X35ConfirmScanDeviceActivity;
import com.dalvafen.device.activity.scan.CodeScanActivity;
import com.dalvafen.device.activity.server.AddIDDeviceActivity;
import com.dalvafen.device.adapter.BleDeviceRecyclerAdapter;
import com.dalvafen.device.adapter.OtherAddWayRecyclerAdapter;
import com.dalvafen.device.databinding.DeviceActivityAddBleDeviceV3Binding;
import com.dalvafen.device.dev.DeviceSetupType;
import com.dalvafen.device.log.collector.AddDeviceLogCollector;
import com.dalvafen.device.log.collector.AddDeviceLogV3;
import com.dalvafen.device.pojo.CodeExtra;
import com.dalvafen.device.pojo.DevAddWayInfo;
import com.dalvafen.device.pojo.DeviceSetupInfo;
import com.dalvafen.device.receiver.bluetooth.controller.BLEScanController;
import com.dalvafen.http.log.ans.BluetoothSearchCollector;
import com.dalvafen.http.log.ans.BluetoothSearchLogger;
import com.dalvafen.modulelist.helper.AddDeviceLogV3EventHelper;
import com.dalvafen.modulelist.manager.DeviceListManager;
import com.bravora.commonutils.cache.HabitCache;
import com.bravora.commonutils.dialog.CommonTipDialog;
import com.bravora.commonutils.dialog.X35LoadingDialog;
import com.bravora.commonutils.log.JALog;
import com.bravora.commonutils.odm.JAODMManager;
import com.bravora.commonutils.odm.ListConstants;
import com.bravora.commonutils.permission.dialog.X35OpenFunctionDialog;
import com.bravora.commonutils.permission.dialog.X35PermissionManagerDialog;
import com.bravora.commonutils.router.RouterUtil;
import com.bravora.commonutils.utils.DisplayUtil;
import com.bravora.commonutils.utils.GPSUtil;
import com.bravora.commonutils.utils.PermissionDetector;
import com.bravora.commonutils.utils.PermissionManager;
import com.bravora.commonutils.utils.PermissionUtil;
import com.bravora.commonutils.utils.SmartScanUtil;
import com.bravora.commonutils.utils.StatusBarUtils;
import com.bravora.modulesrc.SrcStringManager;

import java.util.ArrayList;
import java.util.List;

public class AddBleDeviceV3Activity extends BaseActivity {

    /**
     * Request code passed with the system enable-Bluetooth prompt that showOpenBleDialog launches
     * on confirm.
     */
    private static final int REQUEST_OPEN_BLE = 0x1234;
    private DeviceActivityAddBleDeviceV3Binding mBinding;
    private GPSUtil mGPSUtil;
    private GPSUtil.GpsListener mGpsListener;
    private BluetoothAdapter mBluetoothAdapter;
    private CountDownTimer mScanTimer;
    /**
     * Whole seconds elapsed in the current ten-second scan, from 0 to 10. The timer tick sets it
     * and resetTimerSound puts it back to 0; scanResult reads it to decide whether a first device
     * still counts as found within two seconds.
     */
    private long mCurrentScanTime;
    /**
     * Single pending sound slot for playAndWaitSound; 0 means nothing is queued, and a newer
     * request overwrites an older one.
     */
    private int mWaitSoundResId;
    private X35LoadingDialog mLoadingDialog;
    private CommonTipDialog mExitDialog;

    /**
     * Backs the result adapter. scanResult appends here and skips any device whose name is already
     * listed; bindOpenBleView empties it.
     */
    private final List<BLEScanController.ScanInfo> mBleDeviceList = new ArrayList<>();
    private BleDeviceRecyclerAdapter mAdapter;
    private BLEScanController.OnScanCallback mScanCallback;
    private X35PermissionManagerDialog mBleManagerDialog;
    private X35OpenFunctionDialog mRequestBleDialog;
    private X35OpenFunctionDialog mRequestLocationDialog;
    private X35PermissionManagerDialog mLocationManagerDialog;
    private X35OpenFunctionDialog mOpenLocationDialog;
    private X35OpenFunctionDialog mOpenBleDialog;
    private PermissionDetector mPermissionDetector;
    /**
     * True only until the first onResume completes, so only that call pops permission or
     * open-Bluetooth dialogs; later resumes just fall back to the Bluetooth-off panel.
     */
    private boolean mIsFirstPermissionTip = true;
    private BroadcastReceiver mBleReceiver;
    private BluetoothSearchCollector bluetoothSearchCollector = new BluetoothSearchLogger();
    /**
     * Set once a search log has been uploaded by an add-method action. onResume clears it, and
     * onDestroy uploads with no add type while it is still false.
     */
    private boolean hasUploadBluetoothSearchLog;
    /**
     * Time of the latest onResume; onPause and the exit confirm report the stay since then in
     * whole seconds.
     */
    private long mStartTime;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = DeviceActivityAddBleDeviceV3Binding.inflate(getLayoutInflater());
        JALog.i("ADD_DEVICE","进入添加设备环节");
        setContentView(mBinding.getRoot());
        // initData has to run before onStart and onResume, because they register mBleReceiver and
        // start scans with mScanCallback, which are built there; initView then creates the adapter
        // that scan results fill.
        initData();
        initView();
        AddDeviceLogV3EventHelper.getInstance().recordStartTime(System.currentTimeMillis());
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Registered here and unregistered in onStop, so Bluetooth on/off changes are handled only
        // while the screen is visible.
        if (mBleReceiver != null) {
            IntentFilter iFilter = new IntentFilter(BluetoothAdapter.ACTION_STATE_CHANGED);
            registerReceiver(mBleReceiver, iFilter);
        }
        // Adds the GPS listener only when location permission is already held; onAgree adds it
        // later if the permission is granted on this screen.
        initGpsListener();
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (mBleReceiver != null) {
            unregisterReceiver(mBleReceiver);
        }
        // Removed under the same location-permission condition that initGpsListener needs before
        // adding it.
        if (PermissionUtil.isHasLocationPermission(this) && mGPSUtil != null) {
            mGPSUtil.removeGpsListener();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Clearing the cached "no more tips" flags once a permission is held means a later revoke
        // starts again with the in-app request dialog rather than the settings dialog.
        if (PermissionUtil.isHasLocationPermission(this)) {
            HabitCache.clearLocationPermissionNotTip();
        }
        if (PermissionUtil.isHasBlueToothScanPermission(this)) {
            HabitCache.clearBlePermissionNotTip();
        }
        // The full set of scan preconditions; the state receiver and the GPS listener test the
        // same set.
        if (PermissionUtil.isHasLocationPermission(this)
                && GPSUtil.isEnabled(this)
                && PermissionUtil.isHasBlueToothScanPermission(this)
                && mBluetoothAdapter != null
                && mBluetoothAdapter.isEnabled()) {
            // With results already listed, only the scanner is restarted, so the rows, the panels
            // and the timer stay as they were. With an empty list, startScanBle resets the search
            // panel and starts a fresh ten-second timer.
            if (mAdapter != null && mAdapter.getItemCount() > 0) {
                if (!BLEScanController.getInstance(this).isScanning()) {
                    BLEScanController.getInstance(this).startScan(mScanCallback);
                    if (bluetoothSearchCollector != null) {
                        bluetoothSearchCollector.recordStartSearch(System.currentTimeMillis());
                    }
                }
            } else {
                startScanBle();
            }
        } else {
            // Prompts only on the first resume. A missing Bluetooth permission takes priority over
            // a disabled adapter, and location problems are not prompted here. In every case
            // stopScanBle shows the Bluetooth-off panel, whose button walks through the remaining
            // checks.
            if (mIsFirstPermissionTip) {
                if (!PermissionUtil.isHasBlueToothScanPermission(this)) {
                    showMultiBleDialog();
                } else if (mBluetoothAdapter != null && !mBluetoothAdapter.isEnabled()) {
                    showOpenBleDialog();
                }
            }
            stopScanBle();
        }
        mIsFirstPermissionTip = false;

        // Resetting the stay start and the upload flag on each resume lets every visit report its
        // own duration and its own search log.
        mStartTime = System.currentTimeMillis();
        hasUploadBluetoothSearchLog = false;
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Elapsed milliseconds are divided by 1000 with integer division, so for example 12,750 ms
        // is reported as 12 seconds.
        AddDeviceLogV3EventHelper.getInstance().setPageStayEvent("0001/1/1",(System.currentTimeMillis() - mStartTime) / 1000);
        // Cancelling the timer keeps the timeout panel and its sounds from firing in the
        // background. The scan is stopped only when the adapter is enabled and scan permission is
        // held.
        mScanTimer.cancel();
        if (mBluetoothAdapter != null
                && mBluetoothAdapter.isEnabled()
                && PermissionUtil.isHasBlueToothScanPermission(this)) {
            if (BLEScanController.getInstance(this).isScanning()) {
                BLEScanController.getInstance(this).stopScan();
            }
        }
    }

    @Override
    protected void onDestroy() {
        // Leaving without choosing another add method uploads the log with a null add type.
        // Tapping a found device also ends here, because that handler finishes the screen.
        if (!hasUploadBluetoothSearchLog) {
            uploadBluetoothSearchLog(null);
        }
        if (mBleReceiver != null) {
            mBleReceiver = null;
        }
        if (mGPSUtil != null) {
            mGPSUtil = null;
        }
        if (mGpsListener != null) {
            mGpsListener = null;
        }
        // Dismisses any dialog that is still showing before the window goes away, then clears each
        // field.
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
        if (mExitDialog != null) {
            if (mExitDialog.isShowing()) {
                mExitDialog.dismiss();
            }
            mExitDialog = null;
        }
        // Releases the shared scanner instance and drops this screen's callback reference before
        // the base teardown.
        BLEScanController.getInstance(this).release();
        mScanCallback = null;

        super.onDestroy();
    }

    private void initView() {
        setODMColor(mBinding.getRoot());
        // The screen starts in the searching panel with the other three hidden. The visibility
        // check at the top of each bind and unbind method makes repeated calls do nothing.
        bindSearchView();
        unBindOpenBleView();
        unBindSearchResultView();
        unBindSearchTimeoutView();
        mBinding.cancelTv.setOnClickListener(v -> {
            onBackPressed();
        });
        mBinding.questionIv.setOnClickListener(this::gotoHelp);
        mBinding.scanDeviceSearchResultRv.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new BleDeviceRecyclerAdapter(this);
        mBinding.scanDeviceSearchResultRv.setAdapter(mAdapter);
        mBinding.otherAddWayRv.setLayoutManager(new LinearLayoutManager(this));
        // Five add methods are listed in this order. The click callback dispatches on each item's
        // AddWay, not on its position.
        List<DevAddWayInfo> addWayInfoList = new ArrayList<>();
        addWayInfoList.add(new DevAddWayInfo(R.mipmap.add_method_scan, getSourceString(SrcStringManager.SRC_add_scan_add), getSourceString(SrcStringManager.SRC_add_scan_device_code), DevAddWayInfo.AddWay.SCAN));
        addWayInfoList.add(new DevAddWayInfo(R.mipmap.add_method_qrcode, getSourceString(SrcStringManager.SRC_add_scan_code_camera), getSourceString(SrcStringManager.SRC_add_scan_code_camera_describe), DevAddWayInfo.AddWay.QRCODE));
        addWayInfoList.add(new DevAddWayInfo(R.mipmap.add_method_wlan, getSourceString(SrcStringManager.SRC_add_hotspot_camera), getSourceString(SrcStringManager.SRC_add_hotspot_camera_describe), DevAddWayInfo.AddWay.WLAN));
        addWayInfoList.add(new DevAddWayInfo(R.mipmap.add_method_id, getSourceString(SrcStringManager.SRC_add_camera_ID), getSourceString(SrcStringManager.SRC_add_enter_device_ID), DevAddWayInfo.AddWay.ID));
        addWayInfoList.add(new DevAddWayInfo(R.mipmap.add_method_lan, getSourceString(SrcStringManager.SRC_scan_LAN), getSourceString(SrcStringManager.SRC_add_scan_LAN_describe), DevAddWayInfo.AddWay.LAN));
        mBinding.otherAddWayRv.setAdapter(new OtherAddWayRecyclerAdapter(this, addWayInfoList, info -> {
            switch (info.getWay()) {
                case SCAN:
                    addWayOfScan();
                    break;
                case QRCODE:
                    addWayOfQrcode();
                    break;
                case WLAN:
                    addWayOfWlan();
                    break;
                case ID:
                    addWayOfID();
                    break;
                case LAN:
                    addWayOfLan();
                    break;
                default:
            }
        }));
        // The tapped device's advertised name is parsed by CodeExtra, which also supplies the ID.
        // The setup info is marked for Bluetooth pairing, with one channel, user admin, an empty
        // password and the QR setup type.
        mAdapter.setListener((bleScanInfo, position) -> {

            DeviceSetupInfo info = new DeviceSetupInfo();
            CodeExtra codeExtra = new CodeExtra(bleScanInfo.getDeviceName());
            info.setCodeExtra(codeExtra);
            info.setEseeId(codeExtra.getEseeId());
            info.setUseBluePair(true);
            info.setChannelCount(1);
            info.setDevicePassword("");
            info.setDeviceUser("admin");
            info.setType(DeviceSetupType.QR);
            JALog.i("ADD_DEVICE","onItemClick" + bleScanInfo.getDeviceType());
            Class<?> clazz;
            // pick the setup page by the BLE device type
            switch (bleScanInfo.getDeviceType()) {
                case 55:
                    clazz = X35SelectConnectActivity.class;
                    break;
                case 68:
                    clazz = X35DevPowerOnActivity.class;
                    break;
                default:
                    clazz = X35ConfigWifiActivity.class;
                    break;
            }

            // A device that reports 4G ability goes to the confirm page whatever its type. That
            // page reads the info under different extra keys, plus an ID-mode flag; every other
            // page reads INTENT_SETUP_INFO.
            Intent intent = new Intent();

            if (codeExtra.hasAbility4G()) {
                clazz = X35ConfirmScanDeviceActivity.class;
                intent.putExtra("bundle_device_setup_info", info);
                intent.putExtra("bundle_id_device_mode", true);
            } else {
                intent.putExtra("INTENT_SETUP_INFO", info);
            }

            intent.setComponent(new ComponentName(AddBleDeviceV3Activity.this, clazz));
            startActivity(intent);
            // The screen finishes after the handoff, so onDestroy uploads the search log with no
            // add type.
            finish();
        });
        mBinding.scanDeviceOpenBleOpenTv.setOnClickListener(v -> {
            onOpenBlueToothClick();
        });
    }

    @Override
    public void setODMColor(View view) {
        super.setODMColor(view);
        // Set after the base colouring call, so this colour replaces any status bar colour that
        // call applies.
        StatusBarUtils.setStatusBarColor(this, Color.parseColor("#F0F0F5"));
    }

    @Override
    protected void bindBack() {
        FrameLayout commonTitleBgFl = findViewById(R.id.common_title_bg_fl);
        commonTitleBgFl.setBackgroundColor(getResources().getColor(R.color.src_c56));
        FrameLayout commonTitleBackFl = findViewById(R.id.common_title_back_fl);
        commonTitleBackFl.setVisibility(View.GONE);
        FrameLayout commonTitleLeftFl = findViewById(R.id.common_title_left_fl);
        commonTitleLeftFl.setVisibility(View.VISIBLE);
        ViewGroup.MarginLayoutParams leftParams = (ViewGroup.MarginLayoutParams) commonTitleLeftFl.getLayoutParams();
        leftParams.setMarginStart((int) DisplayUtil.dip2px(this, 11));
        // The layout's width is read before it is replaced with WRAP_CONTENT. When that width is a
        // fixed size, the wrapped text area stays at least as wide as before.
        commonTitleLeftFl.setMinimumWidth(leftParams.width);
        commonTitleLeftFl.setMinimumHeight(0);
        leftParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        commonTitleLeftFl.setLayoutParams(leftParams);
        TextView commonTitleLeftTv = findViewById(R.id.common_title_left_tv);
        commonTitleLeftTv.setTextColor(getResources().getColor(R.color.src_text_c1));
        commonTitleLeftTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        commonTitleLeftTv.setText(SrcStringManager.SRC_cancel);
        commonTitleLeftTv.setOnClickListener(view -> onBackPressed());
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) commonTitleLeftTv.getLayoutParams();
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        commonTitleLeftTv.setLayoutParams(params);
    }

    private void initData() {
        // Builds the permission callbacks, the timer, the adapter lookup, the scan callback, the
        // receiver and the GPS listener; nothing starts scanning from here.
        mPermissionDetector = new PermissionDetector();
        mPermissionDetector.setDetectListener(new PermissionDetector.DetectListener() {
            @Override
            public void onNoRemind(int detectId) {
                // 102 is the location request code and 108 the Bluetooth one, as passed to
                // requestPermissions in the two request dialogs. The flag is cached first, so the
                // showMulti call that follows routes to the settings dialog.
                if (102 == detectId) {
                    HabitCache.cacheLocationPermissionNotTip();
                    showMultiLocationDialog();
                } else if (108 == detectId) {
                    HabitCache.cacheBlePermissionNotTip();
                    showMultiBleDialog();
                }
            }

            @Override
            public void onAgree(int detectId) {
                if (102 == detectId) {
                    HabitCache.clearLocationPermissionNotTip();
                    // Location was just granted, so the GPS listener that onStart skipped can be
                    // added now.
                    initGpsListener();
                    if (!GPSUtil.isEnabled(AddBleDeviceV3Activity.this)) {
                        showOpenLocationDialog();
                    }
                } else if (108 == detectId) {
                    HabitCache.clearBlePermissionNotTip();
                    if (mBluetoothAdapter != null && !mBluetoothAdapter.isEnabled()) {
                        showOpenBleDialog();
                    }
                }
            }

            @Override
            public void onReject(int detectId) {
                if (102 == detectId) {
                    // After a denial, a false shouldShowRequestPermissionRationale means the
                    // system will not show the prompt again. The flag is cached so the next
                    // attempt goes through the settings dialog.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        if (!shouldShowRequestPermissionRationale(Manifest.permission.ACCESS_COARSE_LOCATION)) {
                            HabitCache.cacheLocationPermissionNotTip();
                        }
                    }
                } else if (108 == detectId) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        if (!shouldShowRequestPermissionRationale(Manifest.permission.BLUETOOTH_SCAN)) {
                            HabitCache.cacheBlePermissionNotTip();
                        }
                    }
                }
            }
        });
        // Ten-second countdown with one-second ticks. The first accepted scan result cancels it,
        // so onFinish runs only when nothing was found.
        mScanTimer = new CountDownTimer(10 * 1000, 1000) {

            @Override
            public void onTick(long millisUntilFinished) {
                // Example: 7,990 ms left gives ceil(7.99) = 8, so 10 - 8 = 2, which is the tick
                // that plays the still-searching sound if the list is empty. The tick right after
                // start has about 10,000 ms left and gives 0.
                mCurrentScanTime = (long) (10 - Math.ceil(millisUntilFinished / 1000.0f));
                if (mCurrentScanTime == 2) {
                    if (mAdapter != null && mAdapter.getItemCount() == 0) {
                        playNotFoundBleSoundOfTwoSecond();
                    }
                }
            }

            @Override
            public void onFinish() {
                // Timeout: switches to the timed-out panel and plays the not-found sound.
                unBindSearchView();
                unBindOpenBleView();
                unBindSearchResultView();
                bindSearchTimeoutView();
                playNotFoundBleSound();
            }
        };
        // The adapter stays null when there is no Bluetooth service, and every check here tests it
        // for null first.
        BluetoothManager bluetoothManager = (BluetoothManager) getSystemService(Context.BLUETOOTH_SERVICE);
        if (bluetoothManager != null) {
            mBluetoothAdapter = bluetoothManager.getAdapter();
        }
        mScanCallback = new BLEScanController.OnScanCallback() {
            @Override
            public void scanResult(BLEScanController.ScanInfo scanInfo) {
                if (scanInfo != null) {
                    JALog.i("ADD_DEVICE","scanResult " + scanInfo.getDeviceId());
                }
                // Results are dropped while the screen is finishing or after the adapter has been
                // turned off.
                if (isFinishing() || (mBluetoothAdapter != null && !mBluetoothAdapter.isEnabled())) {
                    JALog.i("ADD_DEVICE","finish or blue not open");
                    return;
                }
                // Devices already in the user's device list are not offered again.
                if (DeviceListManager.getDefault().findDevice(scanInfo.getDeviceId()) != null) {
                    JALog.i("ADD_DEVICE","device already added" + scanInfo.getDeviceId());
                    return;
                }
                // Rows are deduplicated by advertised name. A device seen repeatedly gives one
                // row, and a second device with the same name is also hidden.
                for (BLEScanController.ScanInfo scanInfo1 : mBleDeviceList) {
                    if (TextUtils.equals(scanInfo1.getDeviceName(), scanInfo.getDeviceName()) ) {
                        return;
                    }
                }
                // The first accepted result ends the ten-second timeout, so the timed-out panel
                // never follows a find; scanning itself keeps running.
                if (mScanTimer != null) {
                    mScanTimer.cancel();
                }
                // The found sound plays only for the first device, only within the first two
                // seconds (mCurrentScanTime 0, 1 or 2), and only when nothing else is playing. A
                // first device found at second 5, for example, is added silently.
                if (mCurrentScanTime <= 2 && mAdapter.getItemCount() == 0 && !isPlayingSound()) {
                    playFoundScanBleSound();
                }
                // On the first row, an expanded sheet is collapsed and the peek height is reset to
                // 200dp so the results panel stays in view.
                if (mAdapter.getItemCount() == 0) {
                    BottomSheetBehavior<View> bottomSheetBehavior = BottomSheetBehavior.from(mBinding.nestedScrollView);
                    if (bottomSheetBehavior.getState() == BottomSheetBehavior.STATE_EXPANDED) {
                        bottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
                    }
                    bottomSheetBehavior.setPeekHeight((int) DisplayUtil.dip2px(AddBleDeviceV3Activity.this, 200), true);
                }
                // Appends the result, then pushes the whole list to the adapter.
                mBleDeviceList.add(scanInfo);
                mAdapter.updateList(mBleDeviceList);
                unBindSearchView();
                unBindOpenBleView();
                bindSearchResultView();
                unBindSearchTimeoutView();
                if (bluetoothSearchCollector != null) {
                    bluetoothSearchCollector.recordSearchSomething(System.currentTimeMillis());
                }
            }

            @Override
            public void scanFailed(int errorCode) {

            }
        };
        mBleReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // The default 0 matches none of the four handled states, so an intent without the
                // extra is ignored.
                int blueToothState = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, 0);
                switch (blueToothState) {
                    case BluetoothAdapter.STATE_TURNING_ON:
                    case BluetoothAdapter.STATE_ON:
                        // isEnabled() is true only in STATE_ON, so the TURNING_ON broadcast
                        // usually takes this stop branch and the following STATE_ON starts the
                        // scan. Prompts go in order: Bluetooth permission, location permission,
                        // location services.
                        if (!PermissionUtil.isHasLocationPermission(AddBleDeviceV3Activity.this)
                                || !GPSUtil.isEnabled(AddBleDeviceV3Activity.this)
                                || !PermissionUtil.isHasBlueToothScanPermission(AddBleDeviceV3Activity.this)
                                || mBluetoothAdapter == null
                                || !mBluetoothAdapter.isEnabled()) {
                            stopScanBle();
                            if (!PermissionUtil.isHasBlueToothScanPermission(AddBleDeviceV3Activity.this)) {
                                showMultiBleDialog();
                            } else if (!PermissionUtil.isHasLocationPermission(AddBleDeviceV3Activity.this)) {
                                showMultiLocationDialog();
                            } else if (!GPSUtil.isEnabled(AddBleDeviceV3Activity.this)) {
                                showOpenLocationDialog();
                            }
                            return;
                        }
                        startScanBle();
                        break;
                    case BluetoothAdapter.STATE_TURNING_OFF:
                    case BluetoothAdapter.STATE_OFF:
                        stopScanBle();
                        break;
                }
            }
        };
        mGpsListener = new GPSUtil.GpsListener() {
            @Override
            public void onProviderEnabled() {
                // Read before dismissing, because the dismiss changes isShowing.
                boolean locationDialogShowing = mOpenLocationDialog != null && mOpenLocationDialog.isShowing();
                if (locationDialogShowing) {
                    mOpenLocationDialog.dismiss();
                }
                // When every precondition holds, scanning starts. Otherwise the next missing step
                // is prompted only if the open-location dialog had been showing, so toggling
                // location elsewhere does not pop dialogs.
                if (PermissionUtil.isHasLocationPermission(AddBleDeviceV3Activity.this)
                        && GPSUtil.isEnabled(AddBleDeviceV3Activity.this)
                        && PermissionUtil.isHasBlueToothScanPermission(AddBleDeviceV3Activity.this)
                        && mBluetoothAdapter != null
                        && mBluetoothAdapter.isEnabled()) {
                    startScanBle();
                } else if (locationDialogShowing) {
                    hideOpenLocationDialog();
                    if (!PermissionUtil.isHasBlueToothScanPermission(AddBleDeviceV3Activity.this)) {
                        showMultiBleDialog();
                    } else if (!PermissionUtil.isHasLocationPermission(AddBleDeviceV3Activity.this)) {
                        showMultiLocationDialog();
                    } else if (mBluetoothAdapter != null && !mBluetoothAdapter.isEnabled()){
                        showOpenBleDialog();
                    }
                }

            }

            @Override
            public void onProviderDisabled() {
                // Losing location services stops the scan and shows the Bluetooth-off panel.
                stopScanBle();
            }
        };
        // A new AddDeviceLogV3 is constructed only when restore() returns null; the instance is
        // not kept in this class.
        if (AddDeviceLogCollector.restore() == null) {
            new AddDeviceLogV3();
        }
    }

    private void initGpsListener() {
        // Does nothing without location permission. The GPSUtil is created once and reused across
        // onStart calls.
        if (PermissionUtil.isHasLocationPermission(this)) {
            if (mGPSUtil == null) {
                mGPSUtil = new GPSUtil(this);
            }
            mGPSUtil.addGpsListener(mGpsListener);
        }
    }

    private void gotoHelp(View view) {
        // Opens the help page through the router path, with the add-help entrance type.
        RouterUtil.build("/ModuleDevice/X35DevAddHelpH5Activity")
                .withString("dev_add_help_entrance_type", X35DevAddHelpH5Activity.DEV_ADD_HELP_TYPE_ADD_HELP)
                .navigation();
    }

    private void bindSearchView() {
        if (mBinding.scanDeviceSearchCl.getVisibility() == View.VISIBLE) {
            return;
        }
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) mBinding.searchContainerFl.getLayoutParams();
        // Weight 1 lets the search container fill the space. The GIF and the 200dp peek height are
        // applied only when the panel was hidden before.
        params.weight = 1;
        mBinding.searchContainerFl.setLayoutParams(params);
        mBinding.scanDeviceSearchCl.setVisibility(View.VISIBLE);
        mBinding.scanDeviceContentTv.setText(getSourceString(SrcStringManager.SRC_add_Auto_search_device));
        Glide.with(this)
                .asGif()
                .load(R.mipmap.open_bluetooth_animation)
                .into(mBinding.scanDeviceSearchGifIv);
        BottomSheetBehavior<View> bottomSheetBehavior = BottomSheetBehavior.from(mBinding.nestedScrollView);
        bottomSheetBehavior.setPeekHeight((int) DisplayUtil.dip2px(this, 200), true);
    }

    private void unBindSearchView() {
        if (mBinding.scanDeviceSearchCl.getVisibility() == View.GONE) {
            return;
        }
        mBinding.scanDeviceSearchCl.setVisibility(View.GONE);
    }

    private void bindOpenBleView() {
        if (mBinding.scanDeviceOpenBleCl.getVisibility() == View.VISIBLE) {
            return;
        }
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) mBinding.searchContainerFl.getLayoutParams();
        params.weight = 1;
        mBinding.searchContainerFl.setLayoutParams(params);
        mBinding.scanDeviceOpenBleCl.setVisibility(View.VISIBLE);
        // The Bluetooth-off panel blanks the content text and empties the list, so a restarted
        // scan begins with no rows and its first result again gets first-result handling.
        mBinding.scanDeviceContentTv.setText("");
        mBleDeviceList.clear();
        mAdapter.updateList(mBleDeviceList);
        BottomSheetBehavior<View> bottomSheetBehavior = BottomSheetBehavior.from(mBinding.nestedScrollView);
        bottomSheetBehavior.setPeekHeight((int) DisplayUtil.dip2px(this, 200), true);
    }

    private void unBindOpenBleView() {
        if (mBinding.scanDeviceOpenBleCl.getVisibility() == View.GONE) {
            return;
        }
        mBinding.scanDeviceOpenBleCl.setVisibility(View.GONE);
    }

    private void bindSearchResultView() {
        if (mBinding.scanDeviceSearchResultCl.getVisibility() == View.VISIBLE) {
            return;
        }
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) mBinding.searchContainerFl.getLayoutParams();
        params.weight = 1;
        mBinding.searchContainerFl.setLayoutParams(params);
        mBinding.scanDeviceSearchResultCl.setVisibility(View.VISIBLE);
        mBinding.scanDeviceContentTv.setText(getSourceString(SrcStringManager.SRC_add_device_found));
    }

    private void unBindSearchResultView() {
        if (mBinding.scanDeviceSearchResultCl.getVisibility() == View.GONE) {
            return;
        }
        mBinding.scanDeviceSearchResultCl.setVisibility(View.GONE);
    }



    private void bindSearchTimeoutView() {
        if (mBinding.scanDeviceSearchTimeoutCl.getVisibility() == View.VISIBLE) {
            return;
        }
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) mBinding.searchContainerFl.getLayoutParams();
        // Weight 0 shrinks the container to its own height, which the peek calculation below
        // depends on.
        params.weight = 0;
        mBinding.searchContainerFl.setLayoutParams(params);
        mBinding.scanDeviceSearchTimeoutCl.setVisibility(View.VISIBLE);
        Glide.with(this)
                .asGif()
                .load(R.mipmap.open_bluetooth_animation)
                .into(mBinding.scanDeviceSearchTimeoutGifIv);
        // Heights and tops are known only after layout, so the peek is computed in a posted
        // runnable, which is skipped if the screen is finishing.
        mBinding.scanDeviceSearchTimeoutCl.post(()->{
            if (isFinishing()) {
                return;
            }
            // Example: root 2000, title top 100 and height 60, content top 180 and height 50,
            // timeout panel top 300 and height 900 gives 2000 - 160 - 230 - 1200 = 410 px of peek.
            int peekHeight = mBinding.rootCl.getHeight()
                    - mBinding.scanDeviceItemTitleTv.getHeight()
                    - mBinding.scanDeviceItemTitleTv.getTop()
                    - mBinding.scanDeviceContentTv.getHeight()
                    - mBinding.scanDeviceContentTv.getTop()
                    - mBinding.scanDeviceSearchTimeoutCl.getTop()
                    - mBinding.scanDeviceSearchTimeoutCl.getHeight();
            BottomSheetBehavior<View> bottomSheetBehavior = BottomSheetBehavior.from(mBinding.nestedScrollView);
            bottomSheetBehavior.setPeekHeight(peekHeight , true);
        });

    }

    private void unBindSearchTimeoutView() {
        if (mBinding.scanDeviceSearchTimeoutCl.getVisibility() == View.GONE) {
            return;
        }
        mBinding.scanDeviceSearchTimeoutCl.setVisibility(View.GONE);
    }

    /**
     * Checks run in this order: Bluetooth permission, adapter enabled, location permission,
     * location services. The first one missing gets its dialog; when all hold, scanning starts at
     * once.
     */
    public void onOpenBlueToothClick() {
        if (!PermissionUtil.isHasBlueToothScanPermission(this)) {
            showMultiBleDialog();
        } else if (mBluetoothAdapter != null && !mBluetoothAdapter.isEnabled()) {
            showOpenBleDialog();
        } else if (!PermissionUtil.isHasLocationPermission(this)) {
            showMultiLocationDialog();
        } else if (!GPSUtil.isEnabled(AddBleDeviceV3Activity.this)) {
            showOpenLocationDialog();
        } else {
            startScanBle();
        }
    }

    private void startScanBle() {
        // All six prompts are hidden because the preconditions now hold. The sound state is reset
        // and the ten-second timer restarts, even when the scanner is already running.
        hideRequestLocationDialog();
        hideLocationManagerDialog();
        hideOpenLocationDialog();
        hideRequestBleDialog();
        hideBleManagerDialog();
        hideOpenBleDialog();
        bindSearchView();
        unBindSearchResultView();
        unBindOpenBleView();
        unBindSearchTimeoutView();
        resetTimerSound();
        mScanTimer.start();
        // The scanner is started, and the search start recorded, only if no scan is running.
        if (!BLEScanController.getInstance(this).isScanning()) {
            BLEScanController.getInstance(this).startScan(mScanCallback);
            if (bluetoothSearchCollector != null) {
                bluetoothSearchCollector.recordStartSearch(System.currentTimeMillis());
            }
        }
    }

    private void stopScanBle() {
        // Shows the Bluetooth-off panel, which also empties the list. It then cancels the timer,
        // silences any sound, and stops the scanner if it is running.
        unBindSearchView();
        bindOpenBleView();
        unBindSearchResultView();
        unBindSearchTimeoutView();
        mScanTimer.cancel();
        resetTimerSound();
        if (BLEScanController.getInstance(this).isScanning()) {
            BLEScanController.getInstance(this).stopScan();
        }
    }

    private void addWayOfScan() {
        // A loading dialog covers the wait for SmartScanUtil.routeHelper and is dismissed in its
        // callback before navigating.
        if (mLoadingDialog == null) {
            mLoadingDialog = new X35LoadingDialog(this);
        }
        if (!mLoadingDialog.isShowing()) {
            mLoadingDialog.show();
        }
        uploadBluetoothSearchLog("扫一扫添加");
        SmartScanUtil.routeHelper(this, (result) -> {
            if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
                mLoadingDialog.dismiss();
            }
            int rightItemType = JAODMManager.mJAODMManager.getJaIndex().getMyDevice().getNavRightItem();
            // Navigation type 2 opens CodeScanActivity. Any other type sets the global nearby-scan
            // style flag and routes to SmartScanActivity with otherAddWay false.
            if (rightItemType == 2) {
                startActivity(new Intent(this, CodeScanActivity.class).addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP));
            } else {
                ListConstants.ODM_BLE_NEARBY_SCAN_STYLE = true;
                RouterUtil.build("/ModuleDevice/SmartScanActivity")
                        .withBoolean("otherAddWay", false)
                        .addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
                        .navigation(AddBleDeviceV3Activity.this);
            }
        });
    }

    private void addWayOfQrcode() {
        uploadBluetoothSearchLog("摄像机扫码添加");
        // Camera-code setup: empty ID, one channel, type 0, user admin, empty password and serial
        // ID JAB, sent to the power-on page. The hotspot method below sends the same info without
        // the serial ID.
        DeviceSetupInfo deviceSetupInfo = new DeviceSetupInfo();
        deviceSetupInfo.setEseeId("");
        deviceSetupInfo.setChannelCount(1);
        deviceSetupInfo.setDeviceType(0);
        deviceSetupInfo.setDeviceUser("admin");
        deviceSetupInfo.setDevicePassword("");
        deviceSetupInfo.setSerialId("JAB");
        startActivity(new Intent(this, X35DevPowerOnActivity.class)
                .putExtra("INTENT_SETUP_INFO", deviceSetupInfo));
    }

    private void addWayOfWlan() {
        uploadBluetoothSearchLog("摄像机热点添加");
        DeviceSetupInfo deviceSetupInfo = new DeviceSetupInfo();
        deviceSetupInfo.setEseeId("");
        deviceSetupInfo.setChannelCount(1);
        deviceSetupInfo.setDeviceType(0);
        deviceSetupInfo.setDeviceUser("admin");
        deviceSetupInfo.setDevicePassword("");
        startActivity(new Intent(this, X35DevPowerOnActivity.class)
                .putExtra("INTENT_SETUP_INFO", deviceSetupInfo));
    }

    private void addWayOfID() {
        uploadBluetoothSearchLog("摄像机ID添加");
        // Each add method uploads the search log with its own label before navigating.
        startActivity(new Intent(this, AddIDDeviceActivity.class).addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP));
    }

    private void addWayOfLan() {
        uploadBluetoothSearchLog("局域网扫描添加");
        startActivity(new Intent(this, AddLanDeviceActivityV2.class));
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // Forwards results only for the two request codes used here and only with non-empty
        // grants. Android returns empty arrays when a request is interrupted.
        if (mPermissionDetector != null
                && grantResults.length > 0
                && (102 == requestCode
                || 108 == requestCode)) {
            mPermissionDetector.onRequestPermissionsResult(requestCode, grantResults);
        }
    }

    private void showMultiLocationDialog() {
        // The cached flag picks the settings-page dialog instead of the in-app request dialog.
        if (HabitCache.isLocationPermissionNotTip()) {
            showLocationManagerDialog();
        } else {
            showRequestLocationDialog();
        }
    }

    /**
     * Created once and reused. On confirm it requests the permission and tells the detector which
     * request id is pending, so onRequestPermissionsResult can report agree, reject or no-remind.
     * The texts are reapplied after every show.
     */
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
                    requestPermissions(PermissionManager.PERMISSION_LOCATION, 102);
                    mPermissionDetector.requestPermission(102);
                }
            });
        }
        if (!mRequestLocationDialog.isShowing()) {
            mRequestLocationDialog.show();
        }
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

    /**
     * On confirm, opens the system location settings. onProviderEnabled dismisses this dialog if
     * the user returns with location on.
     */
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
                    Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                    startActivity(intent);
                }
            });
        }
        if (!mOpenLocationDialog.isShowing()) {
            mOpenLocationDialog.show();
        }
        mOpenLocationDialog.setTitle(getSourceString(SrcStringManager.SRC_add_open_positioning));
        mOpenLocationDialog.setContent(getSourceString(SrcStringManager.SRC_add_location_turned_off), getSourceString(SrcStringManager.SRC_add_turnon_location_application));
        mOpenLocationDialog.setFunctionIcon(R.mipmap.permission_ic_location);
        mOpenLocationDialog.setRightNormal(getSourceString(SrcStringManager.SRC_open));
    }

    private void hideOpenLocationDialog() {
        if (mOpenLocationDialog != null && mOpenLocationDialog.isShowing()) {
            mOpenLocationDialog.dismiss();
        }
    }

    /**
     * Used after the user has chosen not to be asked again. On confirm, it opens the app's
     * permission page, because the system prompt would no longer appear.
     */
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
                    // 跳转系统设置页
                    PermissionUtil.gotoPermissionPage(AddBleDeviceV3Activity.this);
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
        if (HabitCache.isBlePermissionNotTip()) {
            showBleManagerDialog();
        } else {
            showRequestBleDialog();
        }
    }

    /**
     * Same flow as the location request dialog, using the Bluetooth operate permission group and
     * request code 108.
     */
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
                    requestPermissions(PermissionManager.PERMISSION_BLUETOOTH_OPERATE, 108);
                    mPermissionDetector.requestPermission(108);
                }
            });
        }
        if (!mRequestBleDialog.isShowing()) {
            mRequestBleDialog.show();
        }
        mRequestBleDialog.setTitle(getSourceString(SrcStringManager.SRC_add_turnon_bluetooth_permission));
        mRequestBleDialog.setContent(getSourceString(SrcStringManager.SRC_add_Bluetooth_permission_needs));
        mRequestBleDialog.setFunctionIcon(R.mipmap.permission_ic_bluetooth);
        mRequestBleDialog.setRightNormal(getSourceString(SrcStringManager.SRC_open));
    }

    private void hideRequestBleDialog() {
        if (mRequestBleDialog != null && mRequestBleDialog.isShowing()) {
            mRequestBleDialog.dismiss();
        }
    }

    /**
     * Settings-page counterpart for the Bluetooth permission, shown once the Bluetooth "no more
     * tips" flag is cached.
     */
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
                    // 跳转系统设置页
                    PermissionUtil.gotoPermissionPage(AddBleDeviceV3Activity.this);
                }
            });
        }
        if (!mBleManagerDialog.isShowing()) {
            mBleManagerDialog.show();
        }
        mBleManagerDialog.setTitle(getSourceString(SrcStringManager.SRC_add_turnon_nearby_devices));
        mBleManagerDialog.setContent(getSourceString(SrcStringManager.SRC_add_find_nearby_allow));
        mBleManagerDialog.setSubContentLeft(getSourceString(SrcStringManager.SRC_add_nearby_devices));
        mBleManagerDialog.setSubContentRight(getSourceString(SrcStringManager.SRC_add_nearby_devices));
        mBleManagerDialog.setDescription(getSourceString(SrcStringManager.SRC_add_enable_nearby_devices));
    }

    private void hideBleManagerDialog() {
        if (mBleManagerDialog != null && mBleManagerDialog.isShowing()) {
            mBleManagerDialog.dismiss();
        }
    }

    /**
     * On confirm, launches the system prompt to enable Bluetooth. The state receiver then starts
     * scanning on STATE_ON if the other preconditions hold.
     */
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
                    Intent openBtIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
                    startActivityForResult(openBtIntent, REQUEST_OPEN_BLE);
                }
            });
        }
        if (!mOpenBleDialog.isShowing()) {
            mOpenBleDialog.show();
        }
        mOpenBleDialog.setTitle(getSourceString(SrcStringManager.SRC_add_turn_on_Bluetooth));
        mOpenBleDialog.setContent(getSourceString(SrcStringManager.SRC_add_Bluetooth_off), getSourceString(SrcStringManager.SRC_add_turnon_bluetooth_search));
        mOpenBleDialog.setFunctionIcon(R.mipmap.permission_ic_bluetooth);
        mOpenBleDialog.setRightNormal(getSourceString(SrcStringManager.SRC_open));
    }

    private void hideOpenBleDialog() {
        if (mOpenBleDialog != null && mOpenBleDialog.isShowing()) {
            mOpenBleDialog.dismiss();
        }
    }



    /**
     * Synchronized single-slot queue. While a sound plays, the requested id is remembered (the
     * latest wins); otherwise the id plays at once and its completion plays the queued id, then
     * clears the slot. Example: a timeout while the loading sound plays queues not-found until
     * loading ends.
     */
    protected synchronized void playAndWaitSound(int resId) {
        if (isPlayingSound()) {
            if (mWaitSoundResId != resId) {
                mWaitSoundResId = resId;
            }
        } else {
            playSound(resId, new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    if (mWaitSoundResId != 0) {
                        playAndWaitSound(mWaitSoundResId);
                        mWaitSoundResId = 0;
                    }
                }
            });
        }
    }

    protected void playNotFoundBleSoundOfTwoSecond() {
        playAndWaitSound(getSoundIdByRawName("scan_ble_loading"));
    }

    protected void playFoundScanBleSound() {
        playAndWaitSound(getSoundIdByRawName("ble_device_found"));
    }

    protected void playNotFoundBleSound() {
        playAndWaitSound(getSoundIdByRawName("ble_device_not_found"));
    }


    /**
     * Puts elapsed time back to 0, drops any queued sound and releases the current one, so a
     * restarted scan begins silent.
     */
    private void resetTimerSound() {
        mCurrentScanTime = 0;
        mWaitSoundResId = 0;
        releaseSound();
    }

    private void uploadBluetoothSearchLog(String addType) {
        if (bluetoothSearchCollector != null) {
            // The search status is marked true only when scan permission is held and the adapter
            // is on. The add type is null when called from onDestroy, and the flag is set either
            // way.
            if (PermissionUtil.isHasBlueToothScanPermission(this)
                    && mBluetoothAdapter != null
                    && mBluetoothAdapter.isEnabled()) {
                bluetoothSearchCollector.status(true);
            }
            bluetoothSearchCollector.addType(addType);
            bluetoothSearchCollector.upload();
            hasUploadBluetoothSearchLog = true;
        }
    }

    @Override
    public void onBackPressed() {
        // The exit dialog is created once and cannot be closed by back or by an outside touch. On
        // the first press, show() runs during creation, so the guarded show below is skipped.
        if (mExitDialog == null) {
            mExitDialog = new CommonTipDialog(this);
            mExitDialog.show();
            mExitDialog.setCancelable(false);
            mExitDialog.setCanceledOnTouchOutside(false);
            mExitDialog.mContentTv.setText(SrcStringManager.SRC_add_Network_configura_exit_process);
            mExitDialog.setClickListener(new CommonTipDialog.ClickListener() {
                @Override
                public void cancel(View view) {
                }

                @Override
                public void confirm(View view) {
                    // Confirm records the stay since the last resume under the exit event, then
                    // leaves the whole flow through backToMain; cancel does nothing here.
                    AddDeviceLogV3EventHelper.getInstance().setPageStayEvent("2003/1/1",(System.currentTimeMillis() - mStartTime) / 1000);
                    backToMain(1,
                            false, 0);
                }

                @Override
                public void dismiss(boolean clicked) {

                }
            });
            mExitDialog.setContentMargins(30, 25, 30, 25);
        }
        if (!mExitDialog.isShowing()) {
            mExitDialog.show();
        }
    }
}
