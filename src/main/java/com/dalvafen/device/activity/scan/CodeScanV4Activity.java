/*
 * Runs the add-device scan screen. It decodes QR codes through the parent scanner, searches the
 * local network at the same time and, when enabled, looks for nearby Bluetooth devices, then opens
 * the next setup page. Decoded text goes through parseResult, which handles share, help and
 * extended codes before passing the rest to the parent; the handleIDScan and handleIDResult
 * overrides then match an ID against LAN devices collected in mLanDeviceInfoMaps, build a
 * DeviceSetupInfo and open the next page through gotoAddDevicePage, sometimes after fetching a
 * product image. Bluetooth discovery starts from onResume and the adapter-state receiver, and a
 * nine-second countdown drives the prompt animations and voice hints. mCanScanCode gates incoming
 * camera results, mToggleState makes the location and GPS checks run at most once, and onPause and
 * onDestroy stop the scans, timers and receivers.
 */
package com.dalvafen.device.activity.scan;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.bravora.commonutils.router.RouterPath;
import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;

import com.bumptech.glide.Glide;
import com.google.gson.reflect.TypeToken;
import com.hjq.permissions.OnPermissionCallback;
import com.dalvafen.bussiness.utils.DeviceTool;
import com.dalvafen.device.R;
import com.dalvafen.device.activity.CloudSimPowerOnActivity;
import com.dalvafen.device.activity.X35ConfigWifiActivity;
import com.dalvafen.device.activity.X35DevPowerOnActivity;
import com.dalvafen.device.activity.X35SelectConnectActivity;
import com.dalvafen.device.activity.common.X35ConfirmScanDeviceActivity;
import com.dalvafen.device.activity.discover.AddCommonDeviceActivity;
import com.dalvafen.device.activity.discover.AddCommonDeviceV4Activity;
import com.dalvafen.device.databinding.DeviceActivityCaptureV5Binding;
import com.dalvafen.device.dev.DeviceSetupTag;
import com.dalvafen.device.dev.DeviceSetupType;
import com.dalvafen.device.dev.DeviceType;
import com.dalvafen.device.dialog.X35BleDeviceListDialog;
import com.dalvafen.device.dialog.X35OpenBluetoothDialog;
import com.dalvafen.device.pojo.CodeExtra;
import com.dalvafen.device.pojo.DeviceSetupInfo;
import com.dalvafen.device.pojo.LanDeviceInfo;
import com.dalvafen.device.receiver.bluetooth.controller.BLEScanController;
import com.dalvafen.device.task.base.BaseTask;
import com.dalvafen.device.task.wifi.TaskScanLanDevice;
import com.dalvafen.device.utils.DeviceHelper;
import com.dalvafen.http.api.OpenAPIManager;
import com.dalvafen.http.cache.AddBaseStationCache;
import com.dalvafen.http.http.response.JAResultListener;
import com.dalvafen.http.pojo.device.DevProductInfo;
import com.dalvafen.modulelist.helper.AddDeviceLogV3EventHelper;
import com.dalvafen.modulelist.manager.AddDeviceLogManage;
import com.bravora.commonutils.cache.HabitCache;
import com.bravora.commonutils.cache.UserCache;
import com.bravora.commonutils.databinding.CommonIncludeTitleActivityBinding;
import com.bravora.commonutils.dialog.CommonTipDialog;
import com.bravora.commonutils.helper.ApplicationHelper;
import com.bravora.commonutils.odm.ListConstants;
import com.bravora.commonutils.permission.XXPermissionManagerUtil;
import com.bravora.commonutils.router.RouterUtil;
import com.bravora.commonutils.utils.GPSUtil;
import com.bravora.commonutils.utils.JAGson;
import com.bravora.commonutils.utils.LocaleUtil;
import com.bravora.commonutils.utils.NetworkUtil;
import com.bravora.commonutils.utils.PermissionUtil;
import com.bravora.commonutils.utils.StatusBarCompatUtil;
import com.bravora.commonutils.utils.StatusBarUtils;
import com.bravora.modulesrc.SrcStringManager;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Registered as a router destination under the CodeScanV4Activity path, so it can be opened by
 * path through the router.
 */
@Route(path = RouterPath.ModuleDevice.CodeScanV4Activity)
public class CodeScanV4Activity extends CodeScanV2Activity<DeviceActivityCaptureV5Binding> {
    private static final String TAG = "CodeScanV4Activity";
    /**
     * Handler message codes: UPDATE adds the LAN device carried in msg.obj to mLanDeviceInfoMaps,
     * CLEAR empties that map when connectivity changes, and GONE_LONG_TIME hides the long-wait tip
     * five seconds after it appears.
     */
    private static final int MESSAGE_UPDATE_LAN_DEVICE_LIST = 0x1101;//局域网扫描
    private static final int MESSAGE_CLEAR_LAN_DEVICE_LIST = 0x1111; // 清空局域网设备列表
    private static final int MESSAGE_GONE_LONG_TIME_VIEW = 0x11110;
    //其他方式添加
    public static final String BUNDLE_OTHER_ADD_WAY = "otherAddWay";
    //重新配置设备信息
    public static final String BUNDLE_DEVICE_SETUP_INFO = "bundle_device_setup_info";

    // 是否需要扫描ble方式
    public static final String BUNDLE_KEY_SCAN_BLE = "scan_ble";

    /**
     * Shared 1.5 s wait. It delays the first parsed code when the LAN scan started less than this
     * long ago, and it re-arms the scanner after handleDecodeResult handles or discards a result.
     */
    private static final long FIRST_DELAY_TIME_MS = 1500L;
    /**
     * Request code for the system Bluetooth-enable prompt. onActivityResult reacts only to a
     * non-OK result, because a successful enable is picked up by mBleReceiver, which closes the
     * dialog.
     */
    private static final int REQUEST_OPEN_BLE = 0x1234;

    // ble 扫描计时时长（秒）
    private static final int SCAN_BLE_DURATION = 9;
    /**
     * Base animation length in ms: the ellipsis loop runs twice this, the shrink and fade run
     * once, and the slide-in runs a quarter of it (250 ms).
     */
    private static final int PROGRESS_DURATION_ANIM = 1000;

    /**
     * Main-thread handler created in initData. onDestroy nulls it, so posts and callbacks check it
     * for null before use.
     */
    protected Handler mHandler;
    /**
     * Separate handler used only for the 30-second long-wait tip, so onDestroy can cancel that one
     * runnable without touching mHandler's queue.
     */
    private Handler longTimeHandler;
    // 局域网设备ID列表
    private Map<String, LanDeviceInfo> mLanDeviceInfoMaps;
    // 局域网设备扫描任务
    private BaseTask mLanScanTask;

    /**
     * Entry and exit timestamps of the current visible session; recordPage turns their difference
     * into whole seconds.
     */
    protected long mStartTime, mEndTime;

    private CommonTipDialog mWifiDialog;
    private CommonTipDialog mCameraDialog;
    /**
     * Posted once by longTimeHandler 30 s after initData and never rescheduled, so the tip appears
     * at most once per screen; it then asks mHandler to hide the tip 5 s later through
     * MESSAGE_GONE_LONG_TIME_VIEW.
     */
    private Runnable showTipsRunnable = new Runnable() {
        @Override
        public void run() {
            mBinding.longTimeTipsTv.setVisibility(View.VISIBLE);
            // 五秒之后消失
            Message message = mHandler.obtainMessage(MESSAGE_GONE_LONG_TIME_VIEW);
            mHandler.sendMessageDelayed(message, 5000);
        }
    };

    /**
     * Gate for camera results: parseResult drops text that came from a scan while this is false.
     * Dialogs and delayed retries clear it and later restore it.
     */
    protected boolean mCanScanCode = true;
    /**
     * Code held back while a location or GPS prompt is up, so onResume or a dialog close can parse
     * it again. When the code carried extra data, this holds its original verify string instead.
     */
    private String mTempResult;
    // 待检测标志位，0x02：定位权限，0x04：GPS开关
    private byte mToggleState = 0x07;
    // 标记相机权限发生过变化
    private boolean mCameraPermissionResult = false;
    // 标记是否显示了需要相机权限弹框
    private boolean mShowNeedCameraPermission = false;

    private CommonTipDialog mGpsDialog;

    /**
     * 第一次可能会扫码多个二维码，这儿记录下第一次真正有效的扫码信息
     */
    private boolean mFirstScanCode = true;

    private WifiManager mWifiManager;
    // 扫描ble的方式进来
    private boolean mScanBleDev = true;
    /**
     * Receives BLE scan hits and passes them to the device list dialog; nulled in onDestroy after
     * the controller is released.
     */
    private BLEScanController.OnScanCallback mScanCallback;
    /**
     * Five-second timeout for the product image request. Whichever ends first, this timer or the
     * network reply, runs the page task.
     */
    private RequestTimer mRequestTimer;
    /**
     * Extra data that parseResult parses from the last extended code. setCodeExtra copies it into
     * the setup info and clears it, so it applies to one device only.
     */
    private CodeExtra mExtra;
    private DeviceSetupInfo mSetupInfo;
    /**
     * Raw text of the last code passed to the parent parser; it is copied into each
     * DeviceSetupInfo as its QR code.
     */
    private String mScanQrCodeResult;
    private BluetoothAdapter mBluetoothAdapter;
    private CommonTipDialog mIgnoreDialog;
    private X35BleDeviceListDialog mBleListDialog;
    private BroadcastReceiver mBleReceiver;
    /**
     * Whole seconds elapsed in the current BLE countdown, from 0 to 9. showScanBleOfFound uses it
     * to decide whether the found sound still plays.
     */
    private long mCurrentScanTime;
    private CountDownTimer mScanTimer;
    /**
     * Read by initView and onResume before they request Bluetooth permission;
     * onRequestPermissionsResult clears it when scan permission is refused.
     */
    private boolean mShouldRequestBleScan = true;
    private X35OpenBluetoothDialog mOpenBleDialog;

    // ble 扫描的动画
    private ObjectAnimator mAlphaAnimator;
    private ObjectAnimator mTranslateAnimator;

    /**
     * Sound waiting to play after the current one, where 0 means none. onPause resets it so no
     * stale sound plays after the user returns.
     */
    private int mWaitSoundResId;

    /**
     * When false, every voice prompt method here skips playback.
     */
    protected boolean mPlaySound = true;
    private ValueAnimator mScanBleValueAnimator;

    private ValueAnimator mTextSizeValueAnimator;

    // 当前界面是否可见
    private boolean mResume = true;
    /**
     * Wall-clock time of the first LAN scan start, set once in onResume. While it is 0 the LAN
     * scan has not started, and the first-scan delay in parseResult never applies.
     */
    private long mLanScanFirstRunTime;
    /**
     * Set in onStop and cleared in onResume; while it is set, mBleReceiver ignores adapter state
     * changes.
     */
    private boolean mStop;

    @Override
    protected DeviceActivityCaptureV5Binding bindView() {
        return DeviceActivityCaptureV5Binding.inflate(getLayoutInflater());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // 不在父类中执行局域网扫描和wifi校验
        mExecScanLanTask = false;
        mCheckConnectWifi = false;
        super.onCreate(savedInstanceState);
        // initData must come before initView, because initView reads mScanBleDev and
        // mBluetoothAdapter, which initData fills from the intent extra and BluetoothManager.
        initData();
        initView();
    }

    /**
     * Places the transparent title bar below the status bar, picks style-specific texts and
     * chooses the first scan mode. In BLE mode it may show the Bluetooth-enable dialog or request
     * Bluetooth permission; otherwise it shows the QR prompt.
     */
    private void initView() {
        //界面适配,状态栏全透明
        mCommonIncludeBinding = CommonIncludeTitleActivityBinding.bind(mBinding.getRoot());
        mCommonIncludeBinding.commonTitleBottomLine.setVisibility(View.GONE);
        mCommonIncludeBinding.commonTitleTv.setText("");
        // 右边相册按钮
        mCommonIncludeBinding.commonTitleRight2Fl.setOnClickListener(v -> onAlbumClicked2());
        mCommonIncludeBinding.commonTitleBackIv.setColorFilter(getResources().getColor(R.color.src_white));
        mCommonIncludeBinding.commonTitleBgFl.setBackgroundColor(Color.TRANSPARENT);

        // Lets content draw under the status bar; the title bar and the album row are then pushed
        // down by the status bar height so they stay clear of it.
        StatusBarUtils.setRootViewFitsSystemWindows(this, false);
        int statusBarHeight = StatusBarCompatUtil.getStatusBarHeight(this);
        ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) mCommonIncludeBinding.commonTitleBgFl.getLayoutParams();
        if (marginLayoutParams != null){
            // Plain assignment, so running this twice gives the same margin. promptLl below adds
            // to its layout margin instead of replacing it.
            marginLayoutParams.topMargin = statusBarHeight;
            mCommonIncludeBinding.commonTitleBgFl.setLayoutParams(marginLayoutParams);
        }
        ViewGroup.MarginLayoutParams promptLlParam = (ViewGroup.MarginLayoutParams) mBinding.promptLl.getLayoutParams();
        if (promptLlParam != null) {
            //这里小心被重复设置，用+=
            promptLlParam.topMargin += statusBarHeight;
            mBinding.promptLl.setLayoutParams(promptLlParam);
        }
        // FNK style shows a titled page with no "other way" link. Otherwise the link shows unless
        // the intent passes otherAddWay as false (the default is true).
        if (mODMManager.getJaMe().isFNKStyle()) {
            setBaseTitle(getSourceString(SrcStringManager.SRC_addDevice));
            mBinding.notFoundTv.setVisibility(View.GONE);
            mBinding.promptTv.setText(SrcStringManager.SRC_adddevice_align_device_body);
        } else {
            setBaseTitle("");
            //其他方式添加
            boolean hasOtherAddWay = getIntent().getBooleanExtra(BUNDLE_OTHER_ADD_WAY, true);
            mBinding.notFoundTv.setVisibility(hasOtherAddWay ? View.VISIBLE : View.GONE);
        }
        mBinding.notFoundTv.setBackground(null);

        ViewGroup.MarginLayoutParams albumLlLp = (ViewGroup.MarginLayoutParams) mBinding.albumLl.getLayoutParams();
        if (albumLlLp != null) {
            albumLlLp.topMargin = statusBarHeight;
            mBinding.albumLl.setLayoutParams(albumLlLp);
        }

        // FNK 风格或配置隐藏时不显示在线客服
        if (mODMManager.getJaMe().isFNKStyle()
                ||mODMManager.getJaGeneral().getUserSettings().isHideOnlineKf()) {
            mBinding.tvOnlineService.setVisibility(View.GONE);
        }
        StatusBarCompatUtil.setStatusBarFullTransparent(this);
        mBinding.notFoundTv.setText(getSourceString(SrcStringManager.SRC_adddevice_not_find_other));
        // The BLE prompt applies only when this screen scans BLE itself and the nearby-scan style
        // is off. Location services matter only for target SDK below 31 on Android 10 or later;
        // for example, target 30 on Android 11 needs GPS on before any Bluetooth prompt, while
        // target 31 never does.
        if (mScanBleDev && !ListConstants.ODM_BLE_NEARBY_SCAN_STYLE) {
            boolean needLocationService = ListConstants.CONFIG_TARGET_SDK_VERSION < 31 && Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q;
            if (PermissionUtil.isHasCameraPermission(this) && (!needLocationService || GPSUtil.isEnabled(this))) {
                if (PermissionUtil.isHasBlueToothConnectPermission(this)) {
                    if (mBluetoothAdapter != null && !mBluetoothAdapter.isEnabled()) {
                        showOpenBleDialog();
                    }
                } else if (mShouldRequestBleScan) {
                    PermissionUtil.requestBlueToothOperatePermission(this);
                }
            }
        } else {
            // QR-only mode: switch the prompt image and stop any BLE countdown or animation.
            mBinding.promptIv.setImageResource(R.mipmap.add_device_sacn_img_qrcode);
            showScanQrcode();
        }
    }


    /**
     * Builds the handler, the LAN scan task and the network receiver. In BLE mode it also gets the
     * adapter, the scan callback and the Bluetooth-state receiver, and starts scanning right away
     * if Bluetooth is already on and scan permission is granted.
     */
    private void initData() {
        mLanDeviceInfoMaps = new HashMap<>();
        mHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                switch (msg.what) {
                    case MESSAGE_UPDATE_LAN_DEVICE_LIST:
                        // The map holds the same device under up to three keys: its device ID, the
                        // SN derived from that ID, and its EseeId. handleIDResult can then find it
                        // whichever form a QR code carries, and a later report for a key
                        // overwrites the earlier one.
                        if (msg.obj != null && mLanDeviceInfoMaps != null) {
                            try {
                                LanDeviceInfo deviceInfo = (LanDeviceInfo) msg.obj;
                                if (!TextUtils.isEmpty(deviceInfo.getDeviceID())) {
                                    mLanDeviceInfoMaps.put(deviceInfo.getDeviceID(), deviceInfo);
                                    String sn = DeviceTool.getEseeIdFromSSID(deviceInfo.getDeviceID());
                                    if (!TextUtils.isEmpty(sn)) {
                                        mLanDeviceInfoMaps.put(sn, deviceInfo);
                                    }
                                }
                                if (!TextUtils.isEmpty(deviceInfo.getEseeId())) {
                                    mLanDeviceInfoMaps.put(deviceInfo.getEseeId(), deviceInfo);
                                }
                            } catch (Exception e) {

                            }
                        }
                        break;
                    case MESSAGE_CLEAR_LAN_DEVICE_LIST:
                        if (mLanDeviceInfoMaps != null) {
                            mLanDeviceInfoMaps.clear();
                        }
                        break;
                    case MESSAGE_GONE_LONG_TIME_VIEW:
                        mBinding.longTimeTipsTv.setVisibility(View.GONE);
                        break;
                }
            }
        };
        // 长时间未扫到二维码的提示
        longTimeHandler = new Handler();
        // 30秒不能扫描到二维码展示视图
        longTimeHandler.postDelayed(showTipsRunnable, 30 * 1000);

        mWifiManager = (WifiManager) getApplicationContext()
                .getSystemService(Context.WIFI_SERVICE);

        // The LAN search reports back through onTaskChanged with the SEARCH_DEVICE_2 tag; onResume
        // starts it and onPause stops it.
        mLanScanTask = new TaskScanLanDevice(this, DeviceSetupTag.SEARCH_DEVICE_2, 0);
        mLanScanTask.setCallback(this);

        // 监听网络变化
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        intentFilter.addAction(WifiManager.NETWORK_STATE_CHANGED_ACTION);
        // Registered unconditionally here and unregistered unconditionally in onDestroy, so the
        // two calls must stay paired.
        registerReceiver(mNetworkStateReceiver, intentFilter);

        // The intent extra overrides the default of true. It must be read before the BLE setup
        // below and before initView.
        mScanBleDev = getIntent().getBooleanExtra(BUNDLE_KEY_SCAN_BLE, mScanBleDev);
        if (mScanBleDev && !ListConstants.ODM_BLE_NEARBY_SCAN_STYLE) {
            BluetoothManager bluetoothManager = (BluetoothManager) getSystemService(Context.BLUETOOTH_SERVICE);
            if (bluetoothManager != null) {
                mBluetoothAdapter = bluetoothManager.getAdapter();
            }

            // Hits are dropped while a loading overlay is up or the screen is finishing, so a
            // device found during a page change cannot open the list dialog.
            mScanCallback = new BLEScanController.OnScanCallback() {
                @Override
                public void scanResult(BLEScanController.ScanInfo info) {
                    // 这里需要过滤一下，如果是正在加载中，需要屏蔽之后的蓝牙设备
                    if (isShowLoading() || isFinishing()) {
                        return;
                    }
                    X35BleDeviceListDialog.ItemInfo itemInfo = new X35BleDeviceListDialog.ItemInfo();
                    itemInfo.mDeviceName = info.getDeviceName();
                    itemInfo.mDevice = info.getDevice();
                    itemInfo.mRssi = info.getRssi();
                    itemInfo.mDeviceId = info.getDeviceId();
                    itemInfo.mDeviceType = info.getDeviceType();
                    showBleDiscoverDialog(itemInfo);
                }

                @Override
                public void scanFailed(int errCode) {

                }
            };

            // Follows adapter on and off while the screen is not stopped. Turning off empties and
            // hides the list dialog, returns to QR mode and stops scanning; turning on closes the
            // enable dialog and restarts the countdown and scan if scan permission exists.
            mBleReceiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    if (mStop) {
                        return;
                    }
                    // A missing extra reads as 0, which matches no case and is ignored.
                    final int state = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, 0);
                    switch (state) {
                        case BluetoothAdapter.STATE_OFF:
                        case BluetoothAdapter.STATE_TURNING_OFF:
                            //蓝牙被关闭
                            if (mBleListDialog != null && mBleListDialog.isShowing()) {
                                mBleListDialog.clearAllItem();
                                mBleListDialog.dismiss();
                            }
                            showScanQrcode();
                            if (BLEScanController.getInstance(context).isScanning()) {
                                BLEScanController.getInstance(context).stopScan();
                            }
                            break;
                        case BluetoothAdapter.STATE_ON:
                        case BluetoothAdapter.STATE_TURNING_ON:
                            //蓝牙被打开
                            if (mOpenBleDialog != null && mOpenBleDialog.isShowing()) {
                                mOpenBleDialog.dismiss();
                            }
                            // isEnabled is true only in STATE_ON, so a TURNING_ON broadcast just
                            // closes the dialog and the scan starts on the following STATE_ON; the
                            // isScanning check prevents a second start.
                            if (mBluetoothAdapter != null && mBluetoothAdapter.isEnabled() && !BLEScanController.getInstance(CodeScanV4Activity.this).isScanning()) {
                                if (PermissionUtil.isHasBlueToothScanPermission(CodeScanV4Activity.this)) {
                                    startScanTimer();
                                    BLEScanController.getInstance(CodeScanV4Activity.this).startScan(mScanCallback);
                                }
                            }
                            break;
                    }
                }
            };
            IntentFilter bleFilter = new IntentFilter(BluetoothAdapter.ACTION_STATE_CHANGED);
            registerReceiver(mBleReceiver, bleFilter);

            if (mBluetoothAdapter != null && mBluetoothAdapter.isEnabled() && PermissionUtil.isHasBlueToothScanPermission(this)) {
                startScanTimer();
                BLEScanController.getInstance(this).startScan(mScanCallback);
            }
        }
    }

    /**
     * Runs on every return to the screen, in this order: restart the timing, ask for camera
     * permission, recheck GPS, offer Bluetooth, restart the LAN scan, replay a held code, then
     * start BLE scanning or fall back to the QR prompt.
     */
    @Override
    protected void onResume() {
        super.onResume();
        mResume = true;
        mStop = false;
        mStartTime = System.currentTimeMillis();
        // 记录页面进入时间
        AddDeviceLogV3EventHelper.getInstance().recordStartTime(mStartTime);

        boolean isShowCamera = false;
        // The camera request happens only when no result came back since the last resume and the
        // custom camera dialog has not been shown. isShowCamera then stops the Bluetooth offer
        // below so two prompts do not stack.
        if (!mCameraPermissionResult && !mShowNeedCameraPermission) {
            boolean hasLocalDialog = mCameraDialog != null && mCameraDialog.isShowing();
            if (!hasLocalDialog) {
                if (!XXPermissionManagerUtil.isHasCameraPermission(this)) {
                    XXPermissionManagerUtil.checkCameraPermissionAndRequest(this, new OnPermissionCallback() {
                        @Override
                        public void onGranted(List<String> permissions, boolean allGranted) {
                            restartPreviewAndDecode();
                        }
                    });
                    isShowCamera = true;
                }
            }
        }

        mCameraPermissionResult = false;

        // 安卓系统配置Gps状态有变化，弹出提示框
        if (mScanBleDev && !ListConstants.ODM_BLE_NEARBY_SCAN_STYLE) {
            if (PermissionUtil.isHasCameraPermission(this)) {
                // 设备系统版本不低于29时，必须要去检测是否开启GPS
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    // 如果有变化，清除标志位
                    if ((mToggleState & 0x04) == 0x04) {
                        // Clears bit 0x04 so the GPS check runs once, for example 0x07 & 0x03 =
                        // 0x03. handleIDScan tests the same bit, so whichever reaches it first
                        // does the check.
                        mToggleState &= 0x03;
                        if (!GPSUtil.isEnabled(this)) {
                            showNoGpsPermissionDialog(true);
                        }
                    }
                }
            }
        }

        // Same location rule as in initView. Once the enable dialog has been created it is not
        // offered again from here, because mOpenBleDialog stays non-null until onDestroy.
        boolean needLocationService = ListConstants.CONFIG_TARGET_SDK_VERSION < 31 && Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q;
        if (mScanBleDev && mOpenBleDialog == null && !isShowCamera && (!needLocationService||GPSUtil.isEnabled(this))) {
            if (PermissionUtil.isHasBlueToothConnectPermission(this)) {
                if (mBluetoothAdapter != null && !mBluetoothAdapter.isEnabled()) {
                    showOpenBleDialog();
                }
            } else if (mShouldRequestBleScan) {
                PermissionUtil.requestBlueToothOperatePermission(this);
            }
        }

        if (mLanScanTask != null && !mLanScanTask.isRunning()) {
            // Restarted on every resume because onPause stops it. Only the first start time is
            // kept, for the first-scan delay in parseResult.
            mLanScanTask.exec(1000, new Object[]{null, true, true, true, false});
            if (mLanScanFirstRunTime == 0) {
                mLanScanFirstRunTime = System.currentTimeMillis();
            }
        }
        // 权限发生变化，同上跳出权限设置页，点击重新扫描二维码
        if (!TextUtils.isEmpty(mTempResult) && mHandler != null) {
            if (delayReparseResult(3_000)) {
                if (mHandler != null) {
                    mCanScanCode = false;
                    mHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            mCanScanCode = true;
                        }
                    }, 3_000);
                }
            }
        }

        // With Bluetooth on and scan permission, each resume restarts the countdown and the scan.
        // Otherwise the QR prompt shows, unless the enable dialog is on screen.
        if (mScanBleDev && !ListConstants.ODM_BLE_NEARBY_SCAN_STYLE) {
            if (mBluetoothAdapter != null && mBluetoothAdapter.isEnabled() && PermissionUtil.isHasBlueToothScanPermission(this)) {
                startScanTimer();
                BLEScanController.getInstance(this).startScan(mScanCallback);
            } else {
                if (mOpenBleDialog == null || !mOpenBleDialog.isShowing()) {
                    showScanQrcode();
                }
            }
        }
    }

    /**
     * Undoes onResume: logs the stay time, stops the LAN and BLE scans, clears listed BLE devices
     * so they can be found again, stops the countdown and drops any waiting sound.
     */
    @Override
    protected void onPause() {
        super.onPause();
        mResume = false;
        recordPage();
        if (mLanScanTask != null && mLanScanTask.isRunning()) {
            mLanScanTask.requestStop();
        }
        if (mScanBleDev) {
            BLEScanController.getInstance(this).stopScan();
            if (mBleListDialog != null) {
                mBleListDialog.clearAllItem();
            }
        }
        stopScanTimer();
        // 每次页面变化，都需要重置等待播放的音效id并释放音效
        mWaitSoundResId = 0;
        releaseSound();
    }

    /**
     * Only sets the flag. BLE scanning already stopped in onPause, and the flag keeps adapter
     * broadcasts from reopening dialogs until onResume.
     */
    @Override
    protected void onStop() {
        super.onStop();
        mStop = true;
    }

    /**
     * Stay time is cut to whole seconds, so 12 700 ms gives 12. The same value goes to both
     * loggers under their fixed keys.
     */
    private void recordPage() {
        mEndTime = System.currentTimeMillis();
        long tempS = (mEndTime - mStartTime) / 1000;
        AddDeviceLogManage.getInstance().setPageTime("1000", tempS);
        // 记录页面停留时间
        AddDeviceLogV3EventHelper.getInstance().setPageStayEvent("2001/1/1", tempS);
    }

    /**
     * Releases in a fixed order: data and dialogs, then the handler queues so no delayed parse or
     * tip runs afterwards, both receivers, the LAN task, the image timer, the Bluetooth dialogs
     * and the ignore list, and finally the shared BLE controller.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mLanDeviceInfoMaps != null) {
            mLanDeviceInfoMaps.clear();
            mLanDeviceInfoMaps = null;
        }
        if (mWifiDialog != null) {
            if (mWifiDialog.isShowing()) {
                mWifiDialog.dismiss();
            }
            mWifiDialog = null;
        }
        mWifiManager = null;
        if (mCameraDialog != null) {
            if (mCameraDialog.isShowing()) {
                mCameraDialog.dismiss();
            }
            mCameraDialog = null;
        }
        if (mGpsDialog != null) {
            if (mGpsDialog.isShowing()) {
                mGpsDialog.dismiss();
            }
            mGpsDialog = null;
        }
        if (null != mHandler) {
            mHandler.removeCallbacksAndMessages(null);
            mHandler = null;
        }
        if (longTimeHandler != null) {
            longTimeHandler.removeCallbacks(showTipsRunnable);
            longTimeHandler = null;
        }
        unregisterReceiver(mNetworkStateReceiver);
        if (mLanScanTask != null) {
            mLanScanTask.release();
            mLanScanTask = null;
        }
        mSetupInfo = null;
        if (mRequestTimer != null) {
            mRequestTimer.cancel();
            mRequestTimer = null;
        }
        if (mOpenBleDialog != null) {
            if (mOpenBleDialog.isShowing()) {
                mOpenBleDialog.dismiss();
            }
            mOpenBleDialog = null;
        }
        // The null check is needed because this receiver is registered only in BLE mode.
        if (mBleReceiver != null) {
            unregisterReceiver(mBleReceiver);
            mBleReceiver = null;
        }
        if (mBleListDialog != null) {
            if (mBleListDialog.isShowing()) {
                mBleListDialog.dismiss();
            }
            mBleListDialog = null;
        }
        if (mIgnoreDialog != null) {
            if (mIgnoreDialog.isShowing()) {
                mIgnoreDialog.dismiss();
            }
            mIgnoreDialog = null;
        }
        if (mIgnoreBleList != null) {
            mIgnoreBleList.clear();
            mIgnoreBleList = null;
        }
        BLEScanController.getInstance(this).release();
        mScanCallback = null;
    }

    /**
     * Handles only request code 108 with a non-empty result array, and checks the Bluetooth scan
     * permission for it. Any other request, or an empty result from an interrupted request, goes
     * to the parent.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode == 108 && grantResults.length > 0) {
            if (PermissionUtil.isHasBlueToothScanPermission(this)) {
                if (mBluetoothAdapter != null && !mBluetoothAdapter.isEnabled()) {
                    showOpenBleDialog();
                }
            } else {
                //蓝牙权限被拒绝，就不再提示弹窗了
                mShouldRequestBleScan = false;
                showScanQrcode();
            }
        } else {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    /**
     * 655 is the album pick request from onAlbumClicked2. It is ignored while loading, and camera
     * results are blocked before the parent decodes the picked image. A declined Bluetooth enable
     * closes the enable dialog.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 655 && resultCode == RESULT_OK) {
            if (isShowLoading()) {
                return;
            }
            mCanScanCode = false;
            super.onActivityResult(requestCode, resultCode, data);
        } else if (requestCode == REQUEST_OPEN_BLE && resultCode != RESULT_OK) {
            if (mOpenBleDialog != null && mOpenBleDialog.isShowing()) {
                mOpenBleDialog.dismiss();
            }
        }
    }

    /**
     * While either Bluetooth dialog is up, the decoded text is discarded; after 1.5 s scanning is
     * re-armed, loading is cleared and the preview restarts. Otherwise the parent handles the
     * text, and if mCanScanCode ended up false with scanning false, it is re-armed after the same
     * delay.
     */
    @Override
    protected void handleDecodeResult(final String result, boolean scanning) {
        // 蓝牙弹窗显示时不处理扫码结果，延时后恢复扫码
        if ((mOpenBleDialog != null && mOpenBleDialog.isShowing())
                || (mBleListDialog != null && mBleListDialog.isShowing())) {
            mHandler.postDelayed(() -> {
                mCanScanCode = true;
                dismissLoading();
                restartPreviewAndDecode();
            }, FIRST_DELAY_TIME_MS);
            return;
        }
        super.handleDecodeResult(result, scanning);
        if (!mCanScanCode && mHandler != null && !scanning) {
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    mCanScanCode = true;
                    restartPreviewAndDecode();
                }
            }, FIRST_DELAY_TIME_MS);
        }
    }

    /**
     * Opens the system picker for any image under request 655, or asks for storage permission
     * first; does nothing once mIsFinish is set. The catch absorbs the case where no app can
     * handle the picker intent.
     */
    public void onAlbumClicked2() {
        if (mIsFinish) {
            return;
        }
        if (PermissionUtil.isHasSDCardWritePermission(this)) {
            Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
            intent.setType("image/*");
            try {
                startActivityForResult(intent, 655);
            } catch (Exception e) {

            }
        } else {
            PermissionUtil.requestSDCardWrite(this);
        }
    }

    /**
     * Blocks scanning, then shows the Wi-Fi prompt, which is built once and reused. Confirm opens
     * Wi-Fi settings, cancel replays the held code after 500 ms, and any close re-arms scanning
     * and restarts the preview.
     */
    private void showNoWifiPermissionDialog() {
        mCanScanCode = false;
        if (mWifiDialog == null) {
            mWifiDialog = new CommonTipDialog(this);
            mWifiDialog.show();
            mWifiDialog.mTitleTv.setText(SrcStringManager.SRC_adddevice_turn_on_wifi_2);
            mWifiDialog.mTitleTv.setVisibility(View.VISIBLE);
            mWifiDialog.mContentTv.setText(SrcStringManager.SRC_adddevice_turn_on_wifi_prompt);
            mWifiDialog.mCancelBtn.setText(SrcStringManager.SRC_cancel);
            mWifiDialog.mConfirmBtn.setText(SrcStringManager.SRC_confirm);

            mWifiDialog.setTitleTopMargin(17);
            mWifiDialog.setContentMargins(9, 33, 9, 35);
            mWifiDialog.setClickListener(new CommonTipDialog.ClickListener() {
                @Override
                public void confirm(View root) {
                    Intent wifiIntent = new Intent(Settings.ACTION_WIFI_SETTINGS);
                    startActivity(wifiIntent);
                }

                @Override
                public void cancel(View root) {
                    delayReparseResult(500);
                }

                @Override
                public void dismiss(boolean clicked) {
                    // A dismiss with clicked false also schedules a 500 ms re-parse of the
                    // held result.
                    if (!clicked) {
                        delayReparseResult(500);
                    }
                    mCanScanCode = true;
                    restartPreviewAndDecode();
                }
            });
        }
        if (!mWifiDialog.isShowing()) {
            mWifiDialog.show();
        }
    }

    /**
     * The dialog is built once, but its listener is replaced on every call. Back and outside taps
     * are disabled so the user must pick a button, and mShowNeedCameraPermission then stops
     * onResume from making its own camera request.
     */
    private void showNoCameraPermissionDialog() {
        mCanScanCode = false;
        if (mCameraDialog == null) {
            mCameraDialog = new CommonTipDialog(this);
            mCameraDialog.show();
            mCameraDialog.setCancelable(false);
            mCameraDialog.setCanceledOnTouchOutside(false);
            mCameraDialog.mContentTv.setText(SrcStringManager.SRC_permissions_camera_QR_code);
            mCameraDialog.mCancelBtn.setText(SrcStringManager.SRC_cancel);
            mCameraDialog.mConfirmBtn.setText(SrcStringManager.SRC_devicelist_go_to_open);
        }
        mCameraDialog.setClickListener(new CommonTipDialog.ClickListener() {
            @Override
            public void confirm(View root) {
                PermissionUtil.gotoPermissionPage(CodeScanV4Activity.this);
            }

            @Override
            public void cancel(View root) {
            }

            @Override
            public void dismiss(boolean clicked) {
                mCanScanCode = true;
            }
        });

        if (!mCameraDialog.isShowing()) {
            mCameraDialog.show();
        }

        mShowNeedCameraPermission = true;
    }

    /**
     * isShowGps chooses between the GPS-switch text, whose confirm opens location settings, and
     * the location-permission text, whose confirm opens the app permission page. One dialog serves
     * both, so its text and listener are reset on every call.
     */
    private void showNoGpsPermissionDialog(final boolean isShowGps) {
        mCanScanCode = false;
        if (mGpsDialog == null) {
            mGpsDialog = new CommonTipDialog(this);
            mGpsDialog.show();
            mGpsDialog.mCancelBtn.setText(SrcStringManager.SRC_cancel);
            mGpsDialog.mConfirmBtn.setText(SrcStringManager.SRC_confirm);
        }

        if (isShowGps) {
            mGpsDialog.mContentTv.setText(SrcStringManager.SRC_access_GPS);
        } else {
            mGpsDialog.mContentTv.setText(SrcStringManager.SRC_access_GPS_need);
        }
        mGpsDialog.setClickListener(new CommonTipDialog.ClickListener() {
            @Override
            public void confirm(View root) {
                if (isShowGps) {
                    Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                    startActivity(intent);
                } else {
                    PermissionUtil.gotoPermissionPage(CodeScanV4Activity.this);
                }
            }

            @Override
            public void cancel(View root) {
                delayReparseResult(500);
            }

            @Override
            public void dismiss(boolean clicked) {
                if (!clicked) {
                    delayReparseResult(500);
                }
                restartPreviewAndDecode();
                mCanScanCode = true;
            }
        });
        if (!mGpsDialog.isShowing()) {
            mGpsDialog.show();
        }
    }

    /**
     * Returns true only when Wi-Fi is on. A missing WifiManager returns false with no dialog,
     * while Wi-Fi off shows the prompt.
     */
    private boolean checkWifiPermission() {
        if (null != mWifiManager) {
            boolean isWiFiEnabled = mWifiManager.isWifiEnabled();
            if (!isWiFiEnabled) {
                showNoWifiPermissionDialog();
                return false;
            }
            return true;
        }
        return false;
    }

    /**
     * Order matters: blocked camera results are dropped, share and help codes are handled first,
     * the very first code may be deferred, and only then is an extended code parsed and the text
     * passed to the parent. Replays pass isFromScan as false, so they bypass both the gate and the
     * first-scan delay.
     */
    @Override
    // isFromScan 表示是否为扫码得到的结果，不是扫码得到的结果时可以再次走解析逻辑
    protected void parseResult(final String result, final boolean isFromScan) {
        if (isFromScan && !mCanScanCode) {
            return;
        }
        if (handleShareScan(result, isFromScan)) {
            return;
        }
        //客服帮助二维码
        if (handleHelpScan(result)) {
            dismissLoading();
            return;
        }

        // 首次扫码时，局域网扫描刚启动不久则延时再解析
        if (mFirstScanCode) {
            mFirstScanCode = false;
            if (isFromScan && (System.currentTimeMillis() - mLanScanFirstRunTime) < FIRST_DELAY_TIME_MS) {
                showLoading(false);
                if (mHandler != null) {
                    mHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            dismissLoading();
                            parseResult(result, true);
                        }
                    }, FIRST_DELAY_TIME_MS);
                }
                return;
            }
        }

        // Reset before every parse so a plain code never inherits extra data from an earlier
        // extended one.
        mExtra = null;
        if (DeviceTool.isExtraEseeId(result)) {
            mExtra = new CodeExtra(result);
        }
        mScanQrCodeResult = result;
        super.parseResult(result, isFromScan);
    }

    /**
     * Share codes open the power-on page directly and pass both tokens.
     */
    @Override
    protected void useShareQRCode(String token1, String token2, boolean isFormScan) {
        dismissLoading();
        Intent intent = new Intent(this, X35DevPowerOnActivity.class);
        intent.putExtra("bundle_share_device_token", token1);
        intent.putExtra("bundle_share_device_token2", token2);
        startActivity(intent);
    }

    /**
     * Returns -1 when adding by ID is not supported and 1 once a setup page has started. A LAN
     * match with more than one channel, or a single-channel match while isConnectOnIPC is false,
     * goes through addIDDevice; a single-channel match while it is true, or no match at all, goes
     * through addCommonDevice.
     */
    @Override
    protected int handleIDResult(String id) {
        LanDeviceInfo lanDeviceInfo = null;
        if (mLanDeviceInfoMaps != null) {
            lanDeviceInfo = mLanDeviceInfoMaps.get(id);
        }
        boolean connectOnIPC = DeviceTool.isConnectOnIPC(this);
        if (lanDeviceInfo != null) {
            // Fills a missing EseeId from the scanned ID. This writes into the map entry itself,
            // so later lookups see it too.
            if (TextUtils.isEmpty(lanDeviceInfo.getEseeId())) {
                lanDeviceInfo.setEseeId(id);
            }
            if (!isSupportAddViaID) {
                return -1;
            }
            if (lanDeviceInfo.getChannelCount() > 1) {
                addIDDevice(lanDeviceInfo);
            } else {
                if (!connectOnIPC) {
                    addIDDevice(lanDeviceInfo);
                } else {
                    addCommonDevice(lanDeviceInfo);
                }
            }
            return 1;
        } else {
            // 局域网设备列表 中找不到设备信息尝试连接P2P
            if (!isSupportAddViaID) {
                return -1;
            }
            addCommonDevice(id);
            return 1;
        }
    }

    @Override
    public void onTaskChanged(DeviceSetupTag setupTag, Object object, boolean finished) {
        switch (setupTag) {
            case SEARCH_DEVICE_2: {
                if (mResume && ApplicationHelper.getInstance().getCurrentActivity().equals(this)) {
                    if (mHandler != null) {
                        if (!isFinishing()
                                && (!mResume
                                || !ApplicationHelper.getInstance().getCurrentActivity().equals(this))
                        ) {
                            if (mLanScanTask != null) {
                                mLanScanTask.requestStop();
                            }
                            return;
                        }
                        try {
                            LanDeviceInfo deviceInfo = AddCommonDeviceActivity.convertToLanDeviceInfo(object);
                            // Results that do not convert to a LanDeviceInfo are skipped.
                            if (deviceInfo == null) {
                                break;
                            }
                            Message message = Message.obtain();
                            message.what = MESSAGE_UPDATE_LAN_DEVICE_LIST;
                            message.obj = deviceInfo;
                            mHandler.sendMessage(message);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                } else if (mLanScanTask != null) {
                    mLanScanTask.requestStop();
                }
                break;
            }
            default:
                break;
        }
    }

    @Override
    public void onTaskError(DeviceSetupTag setupTag, Object value) {
        switch (setupTag) {
            case SEARCH_DEVICE_2:
                break;
            default:
                break;
        }
    }

    /**
     * Builds setup info from the LAN entry with the default credentials, then sets type and serial
     * by model: a gateway gets JA plus the device ID and a second multicast pass, a table NVR gets
     * JAT plus the device ID, and any model containing the NVR name gets JAN plus the EseeId.
     */
    private void addIDDevice(LanDeviceInfo lanDeviceInfo) {
        // 获取局域网ID设备信息，跳转至绑定页
        mSetupInfo = new DeviceSetupInfo();
        mSetupInfo.setEseeId(lanDeviceInfo.getEseeId());
        mSetupInfo.setChannelCount(lanDeviceInfo.getChannelCount());
        mSetupInfo.setDeviceType(lanDeviceInfo.getDeviceType());
        mSetupInfo.setDeviceId(lanDeviceInfo.getDeviceID());

        // 处理局域网组播数据
        DeviceHelper.handleMulticastData(lanDeviceInfo, mSetupInfo);

        //默认 用户名 密码
        mSetupInfo.setDeviceUser(defaultUser);
        mSetupInfo.setDevicePassword(defaultPwd);

        if (DeviceType.GATEWAY.getName().equals(lanDeviceInfo.getModel())) {
            mSetupInfo.setType(DeviceSetupType.GATEWAY);
            //网关序列号加 JA 前缀
            mSetupInfo.setSerialId("JA" + lanDeviceInfo.getDeviceID());
            DeviceHelper.handleMulticastData(lanDeviceInfo, mSetupInfo);
        } else if (DeviceType.TABLENVR.getName().equals(lanDeviceInfo.getModel())) {
            mSetupInfo.setType(DeviceSetupType.TABLENVR);
            mSetupInfo.setSerialId("JAT" + lanDeviceInfo.getDeviceID());
        } else if (!TextUtils.isEmpty(lanDeviceInfo.getModel()) && lanDeviceInfo.getModel().contains(DeviceType.NVR.getName())) {
            //NVR 序列号加 JAN 前缀
            mSetupInfo.setSerialId("JAN" + lanDeviceInfo.getEseeId());
        }
        // Applied after the LAN fields so an extended code's EseeId, channel count and type
        // replace those from the LAN entry.
        setCodeExtra(mSetupInfo);
        mSetupInfo.setQrCode(mScanQrCodeResult);
        gotoAddDevicePage(mSetupInfo, true);
    }

    /**
     * Opens the next page through pageTask. For a code that may be a new base station, it resets
     * the base station cache, stores the part of the code before the last underscore ("AB_12_X"
     * becomes "AB_12") and fetches a product image first; otherwise the page opens at once with no
     * image.
     */
    private void gotoAddDevicePage(DeviceSetupInfo setupInfo, boolean idMode) {
        if (setupInfo == null) {
            return;
        }
        // 判断是否是新基站，如果是，提前创建好新基站缓存
        boolean hasNetRequest = false;
        String currentBaseStationAdd = null;
        if (setupInfo.getQrCode() != null && DeviceTool.isMaybeNewExtraEseeId(setupInfo.getQrCode())) {
            AddBaseStationCache.getInstance().reset();
            AddBaseStationCache.getInstance().setCurrentBaseStationNew(true);

            String temp = mSetupInfo.getQrCode();
            currentBaseStationAdd = temp.substring(0, temp.lastIndexOf("_"));
            AddBaseStationCache.getInstance().setCurrentBaseStationAdd(currentBaseStationAdd);
            hasNetRequest = true;
        }
        // 跳转到下一个添加页面
        HandleTask pageTask = (context, params) -> {
            // Extras with the cloud-SIM ability go to the cloud card page with one channel;
            // everything else goes to the confirm page, which also gets the idMode flag.
            if (setupInfo.getCodeExtra() != null && setupInfo.getCodeExtra().hasAbilityCloudSimMatch()) {
                // 云卡
                setupInfo.setType(DeviceSetupType.CLOUD_CARD);
                setupInfo.setChannelCount(1);
                Intent intent = new Intent(context, CloudSimPowerOnActivity.class);
                intent.putExtra("INTENT_SETUP_INFO", setupInfo);
                startActivity(intent);
            } else {
                Intent intent = new Intent(context, X35ConfirmScanDeviceActivity.class);
                intent.putExtra(BUNDLE_DEVICE_SETUP_INFO, setupInfo);
                intent.putExtra("bundle_id_device_mode", idMode);
                // 是否使用自定义样式及品类图片
                intent.putExtra("bundle_customize_style", ListConstants.X35_STYLE_ENABLED && params.length > 1 && (Boolean) params[1]);
                intent.putExtra("bundle_customize_png", params.length > 0 ? (String) params[0] : "");
                startActivity(intent);
            }
        };
        if (!hasNetRequest) {
            // The direct path passes an empty URL and false, so the confirm page never uses the
            // custom style here.
            pageTask.doTask(this, "", false);
        } else {
            // 这里需要发起网络请求，获取到显示的设计图，然后才能跳转
            requestDevPng(pageTask);
        }
    }

    /**
     * Used when the scanned ID has no LAN entry. The ID serves as both EseeId and device ID, the
     * serial is JA plus the ID, the type is 0 and there are four channels, and then QR extras may
     * override these.
     */
    private void addCommonDevice(String id) {
        // 根据扫描到的ID构造设备信息，跳转至绑定页
        mSetupInfo = new DeviceSetupInfo();
        mSetupInfo.setEseeId(id);
        mSetupInfo.setDeviceId(id);
        mSetupInfo.setSerialId("JA" + id);
        //默认 用户名 密码
        mSetupInfo.setDeviceUser(defaultUser);
        mSetupInfo.setDevicePassword(defaultPwd);
        mSetupInfo.setDeviceType(0x00);
        mSetupInfo.setChannelCount(4);
        setCodeExtra(mSetupInfo);
        mSetupInfo.setQrCode(mScanQrCodeResult);
        gotoAddDevicePage(mSetupInfo, false);
    }

    /**
     * Used for a single-channel LAN device while isConnectOnIPC is true. It works like addIDDevice
     * but always sets JA plus the device ID as serial and opens the page with idMode false.
     */
    private void addCommonDevice(LanDeviceInfo lanDeviceInfo) {
        // 获取局域网ID设备信息，跳转至绑定页
        mSetupInfo = new DeviceSetupInfo();
        mSetupInfo.setEseeId(lanDeviceInfo.getEseeId());
        mSetupInfo.setChannelCount(lanDeviceInfo.getChannelCount());
        mSetupInfo.setDeviceType(lanDeviceInfo.getDeviceType());
        mSetupInfo.setDeviceId(lanDeviceInfo.getDeviceID());
        mSetupInfo.setSerialId("JA" + mSetupInfo.getDeviceId());
        // 处理局域网组播数据
        DeviceHelper.handleMulticastData(lanDeviceInfo, mSetupInfo);
        //默认 用户名 密码
        mSetupInfo.setDeviceUser(defaultUser);
        mSetupInfo.setDevicePassword(defaultPwd);
        setCodeExtra(mSetupInfo);
        mSetupInfo.setQrCode(mScanQrCodeResult);
        gotoAddDevicePage(mSetupInfo, false);
    }

    /**
     * Logs the click even while finishing. It opens the add-method page unless getFirstActivity is
     * an AddCommonDeviceV4Activity, in which case nothing more happens here.
     */
    @Override
    public void onQRCodeNotFound() {
        AddDeviceLogV3EventHelper.getInstance().setPageClickEvent("2001/1/2");
        if (mIsFinish) {
            return;
        }
        // 首个页面不是自动添加页时，跳转到添加方式页
        if (getFirstActivity() != null && getFirstActivity().getClass() != AddCommonDeviceV4Activity.class) {
            RouterUtil.navigation("/ModuleDevice/AddDeviceTypeActivityV2");
        }
    }

    /**
     * Schedules a replay of mTempResult as a non-scan parse after the delay and shows loading
     * meanwhile. Returns false and does nothing when no code is held or the handler is gone; the
     * replay reads mTempResult when it runs, not when it is scheduled.
     */
    private boolean delayReparseResult(long delay) {
        if (!TextUtils.isEmpty(mTempResult) && mHandler != null) {
            showLoading(false);
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    dismissLoading();
                    parseResult(mTempResult, false);
                }
            }, delay);
            return true;
        }
        return false;
    }

    /**
     * Runs the location checks before the parent handles an ID code, each at most once per screen
     * through mToggleState bits. Starting from 0x07: bit 0x01 is cleared (0x06); on Android 10 or
     * later the permission check clears 0x02 (0x04) and the GPS check clears 0x04 (0x00). A failed
     * check shows a dialog, holds the code and returns true.
     */
    @Override
    protected boolean handleIDScan(String result) {
        if ((mToggleState & 0x01) == 0x01) {
            mToggleState &= 0x06;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            // 重新检测定位权限
            if ((mToggleState & 0x02) == 0x02) {
                mToggleState &= 0x05;
                if (!PermissionUtil.isHasLocationPermission(this)) {
                    showNoGpsPermissionDialog(false);
                    mTempResult = result;
                    if (mExtra != null) {
                        // The original verify string is held instead of result, so the replay
                        // parses the code's original text.
                        mTempResult = mExtra.getOriginVerifyStr();
                    }
                    return true;
                }
            }
            // 重新检测GPS开关
            if ((mToggleState & 0x04) == 0x04) {
                mToggleState &= 0x03;
                if (!GPSUtil.isEnabled(this)) {
                    showNoGpsPermissionDialog(true);
                    mTempResult = result;
                    if (mExtra != null) {
                        mTempResult = mExtra.getOriginVerifyStr();
                    }
                    return true;
                }
            }
        }
        // Both checks passed or were already done, so nothing is held for replay.
        mTempResult = null;
        return super.handleIDScan(result);
    }

    //把二维码中的扩展信息写入设备信息，用后清除
    private void setCodeExtra(DeviceSetupInfo setupInfo) {
        // Only an extra with a non-empty EseeId changes the setup info, but mExtra is cleared
        // either way so it is used once. Device type 49 forces one channel, and with the fisheye
        // ability the type becomes 46.
        if (mExtra != null) {
            if (!TextUtils.isEmpty(mExtra.getEseeId())) {
                setupInfo.setEseeId(mExtra.getEseeId());
                setupInfo.setCodeExtra(mExtra);
                if (mExtra.getDeviceType() == 49) {
                    setupInfo.setChannelCount(1);
                    if (mExtra.hasAbilityFisheye()) {
                        setupInfo.setDeviceType(46);
                    }
                }
            }
            mExtra = null;
        }
    }

    /**
     * Starts Wi-Fi QR pairing with an empty EseeId, one channel, type 0 and the default
     * credentials, marked as not temporary.
     */
    private void goToSelectWifi() {
        mSetupInfo = new DeviceSetupInfo();
        mSetupInfo.setEseeId("");
        mSetupInfo.setChannelCount(1);
        mSetupInfo.setDeviceType(0x00);
        //默认 用户名 密码
        mSetupInfo.setDeviceUser(defaultUser);
        mSetupInfo.setDevicePassword(defaultPwd);
        mSetupInfo.setTemp(false);
        RouterUtil.build("/ModuleDevice/SelectWifiForQrPairActivity")
                .withSerializable(BUNDLE_DEVICE_SETUP_INFO, mSetupInfo).navigation(this);
    }

    /**
     * 请求品类图片的网络请求
     */
    private void requestDevPng(HandleTask task) {
        //局域网connect or 本地mode
        if (OpenAPIManager.getInstance().isLocalMode() || DeviceTool.isConnectOnIPC(this) || !NetworkUtil.isNetworkConnected(this)) {
            // Local mode, a connection for which isConnectOnIPC is true, or no network skips the
            // request; the task still runs, with an empty URL and the flag true.
            if (task != null) {
                task.doTask(this, "", true);
            }
            return;
        }
        // Online path: show loading, cancel any earlier timer and start a 5 s timeout alongside
        // the product info request for mSetupInfo's EseeId. The reply cancels and clears the
        // timer, and the timeout clears it too, so whichever comes second finds it null and backs
        // off.
        showLoading(false);
        if (null != mRequestTimer) {
            mRequestTimer.cancel();
        }
        mRequestTimer = new RequestTimer(5_000, 1_000, task);
        mRequestTimer.start();

        OpenAPIManager.getInstance().getDeviceController()
                .getIotPfDevProductInfo(UserCache.getInstance().getAccessToken(), mSetupInfo.getEseeId(),
                        6, DevProductInfo.class,
                        new JAResultListener<Integer, DevProductInfo>() {
                            @Override
                            public void onResultBack(Integer integer, DevProductInfo devProductInfo, IOException e) {
                                // Checked here and again inside the posted block, because the
                                // timer may fire or the screen may close in between.
                                if (isFinishing() || null == mRequestTimer || mHandler == null) {
                                    return;
                                }
                                mHandler.post(() -> {
                                    if (isFinishing() || null == mRequestTimer) {
                                        return;
                                    }
                                    mRequestTimer.cancel();
                                    mRequestTimer = null;
                                    dismissLoading();
                                    String result = null;
                                    // Only result code 1 with data gives an image URL. Any other
                                    // outcome continues with an empty string, so a failed request
                                    // still opens the page.
                                    if (integer.intValue() == 1) {
                                        if (null != devProductInfo && null != devProductInfo.getData()) {
                                            result = devProductInfo.getData().getSideImgUrl();
                                            if (!TextUtils.isEmpty(result)) {
                                                // Preloads the image into Glide's cache so the next
                                                // page can show it quickly.
                                                Glide.with(CodeScanV4Activity.this).load(result).preload(Integer.MIN_VALUE, Integer.MIN_VALUE);
                                            }
                                        }
                                    }
                                    if (result == null) {
                                        result = "";
                                    }
                                    if (null != task) {
                                        task.doTask(CodeScanV4Activity.this, result, true);
                                    }
                                });
                            }
                        });
    }

    private boolean handleHelpScan(String result) {
        if (!result.startsWith("eseecloud://")) {
            return false;
        }
        try {
            Uri uri = Uri.parse(result);
            if (uri.getPath().equals("/help")) {
                int ctype = Integer.parseInt(uri.getQueryParameter("ctype"));
                if (ctype != 1) {
                    return false;
                }
                String deviceId = uri.getQueryParameter("deviceId");
                if (TextUtils.isEmpty(deviceId)) {
                    return false;
                }
                String sn = DeviceTool.getEseeIdFromSSID(deviceId);
                if (TextUtils.isEmpty(sn)) {
                    return false;
                }
                Bundle bundle = new Bundle();
                bundle.putBoolean("is_scan_to_help", true);
                bundle.putString("extra_action", "send_ask_reset_nvr");
                RouterUtil.build("/ModulePerson/SupportCenterActivity")
                        .withBoolean("is_scan_to_help",true)
                        .withString("go_uri", "HelpCenter_Chat")
                        .withString("esee_id", sn)
                        .withBoolean("is_on_line_service", true)
                        .withBundle("extra_bundle", bundle)
                        .navigation(this);
                finish();
                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return false;
    }

    /**
     * Builds the Bluetooth-enable dialog once and records that the first-open prompt was shown.
     * Cancel returns to QR mode; confirm asks the system to enable Bluetooth only when connect
     * permission exists, otherwise the tap does nothing.
     */
    private void showOpenBleDialog() {
        if (mOpenBleDialog == null) {
            mOpenBleDialog = new X35OpenBluetoothDialog(this);
            mOpenBleDialog.show();
            mOpenBleDialog.setClickListener(new X35OpenBluetoothDialog.ClickListener() {
                @Override
                public void cancel() {
                    mOpenBleDialog.dismiss();
                    showScanQrcode();
                }

                @Override
                public void confirm() {
                    if (PermissionUtil.isHasBlueToothConnectPermission(CodeScanV4Activity.this)) {
                        Intent intent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
                        startActivityForResult(intent, REQUEST_OPEN_BLE);
                    }
                }
            });
            HabitCache.setFirstOpenBlueTooth(false);
        }
        if (!mOpenBleDialog.isShowing()) {
            mOpenBleDialog.show();
        }
    }

    /**
     * Names the user chose to ignore, loaded lazily from HabitCache as a JSON list and saved back
     * on each addition; null until the first BLE hit.
     */
    private List<String> mIgnoreBleList;

    /**
     * Drops ignored names and devices already in the list, creates the list dialog and its
     * handlers once, shows it and appends the item. The ignore list matches on device name only.
     */
    private void showBleDiscoverDialog(X35BleDeviceListDialog.ItemInfo itemInfo) {
        if (itemInfo == null) {
            return;
        }
        if (mIgnoreBleList == null) {
            String data = HabitCache.getIgnoreBleList();
            if (!TextUtils.isEmpty(data)) {
                // An empty cache or a JSON null leaves the list null, and it falls back to an
                // empty list below.
                mIgnoreBleList = JAGson.getInstance().fromJson(data, new TypeToken<List<String>>() {
                }.getType());
            }
            if (mIgnoreBleList == null) {
                mIgnoreBleList = new ArrayList<>();
            }
        }
        if (mIgnoreBleList.contains(itemInfo.mDeviceName)) {
            return;
        }
        if (mBleListDialog != null && mBleListDialog.containItem(itemInfo)) {
            return;
        }
        if (mBleListDialog == null) {
            mBleListDialog = new X35BleDeviceListDialog(this);
            mBleListDialog.show();
            // Add parses the device name as a CodeExtra to get the EseeId, then opens a
            // Bluetooth-pairing setup with user admin and an empty password. Type 0x0044 goes to
            // the power-on page, 0x0037 to the connect-method page, and anything else to Wi-Fi
            // configuration.
            mBleListDialog.setClickListener(new X35BleDeviceListDialog.ClickListener() {
                @Override
                public void clickAdd(X35BleDeviceListDialog.ItemInfo info) {
                    mBleListDialog.dismiss();
                    if (info == null) {
                        return;
                    }
                    mSetupInfo = new DeviceSetupInfo();
                    CodeExtra extra = new CodeExtra(info.mDeviceName);
                    mSetupInfo.setCodeExtra(extra);
                    mSetupInfo.setEseeId(extra.getEseeId());
                    mSetupInfo.setUseBluePair(true);
                    mSetupInfo.setChannelCount(1);
                    mSetupInfo.setDevicePassword("");
                    mSetupInfo.setDeviceUser("admin");
                    mSetupInfo.setType(DeviceSetupType.QR);
                    Class<?> targetClass;
                    switch (info.mDeviceType) {
                        case 0x0044: {
                            targetClass = X35DevPowerOnActivity.class;
                            break;
                        }
                        case 0x0037: {
                            targetClass = X35SelectConnectActivity.class;
                            break;
                        }
                        default: {
                            targetClass = X35ConfigWifiActivity.class;
                            break;
                        }
                    }
                    Intent intent = new Intent(CodeScanV4Activity.this,targetClass);
                    intent.putExtra("INTENT_SETUP_INFO", mSetupInfo);

                    startActivity(intent);
                }

                @Override
                public void clickIgnore(X35BleDeviceListDialog.ItemInfo info) {
                    if (info != null) {
                        showIgnoreBlueDevDialog(info);
                    }
                }

                // Close stops the scan and clears the items only if a scan is running, then
                // returns to QR mode either way.
                @Override
                public void clickClose() {
                    if (BLEScanController.getInstance(CodeScanV4Activity.this).isScanning()) {
                        BLEScanController.getInstance(CodeScanV4Activity.this).stopScan();
                        mBleListDialog.clearAllItem();
                    }
                    showScanQrcode();
                }
            });
        }
        if (!mBleListDialog.isShowing()) {
            mBleListDialog.show();
        }
        mBleListDialog.addItemInfo(itemInfo);
    }

    /**
     * Returns false so touches on the album area are not consumed here.
     */
    @Override
    public boolean onTouchAlbum(View view, MotionEvent motionEvent) {
        return false;
    }

    /**
     * The dialog is built once, and its listener is replaced on each call so confirm acts on the
     * latest info. Confirm appends the name, saves the whole list as JSON and removes the item
     * from the list dialog.
     */
    private void showIgnoreBlueDevDialog(X35BleDeviceListDialog.ItemInfo info) {
        if (mIgnoreDialog == null) {
            mIgnoreDialog = new CommonTipDialog(this);
            mIgnoreDialog.show();
            mIgnoreDialog.mContentTv.setText(SrcStringManager.SRC_add_choosing_ignore_device);
            mIgnoreDialog.setContentMargins(30, 28, 30, 28);
            mIgnoreDialog.mConfirmBtn.setText(SrcStringManager.SRC_add_Confirm_ignoring);
            mIgnoreDialog.mConfirmBtn.setTextColor(getResources().getColor(R.color.src_c123));
        }

        mIgnoreDialog.setClickListener(new CommonTipDialog.ClickListener() {
            @Override
            public void confirm(View root) {
                if (info != null) {
                    if (mIgnoreBleList != null) {
                        mIgnoreBleList.add(info.mDeviceName);
                        HabitCache.cacheIgnoreBleList(JAGson.getInstance().toJson(mIgnoreBleList));
                    }
                }
                if (mBleListDialog != null) {
                    mBleListDialog.removeItem(info);
                }
            }

            @Override
            public void cancel(View root) {

            }

            @Override
            public void dismiss(boolean clicked) {
            }
        });
        if (!mIgnoreDialog.isShowing()) {
            mIgnoreDialog.show();
        }
    }

    /**
     * Deferred page opener. params carry the optional image URL and a flag, which the lambda in
     * gotoAddDevicePage reads by position.
     */
    private interface HandleTask {
        void doTask(Context context, Object... params);
    }

    /**
     * Timeout for requestDevPng. Ticks are unused; on finish it clears loading and mRequestTimer
     * and runs the task with an empty URL, so the page opens without an image.
     */
    private class RequestTimer extends CountDownTimer {
        private final HandleTask mTask;

        public RequestTimer(long millisInFuture, long countDownInterval, HandleTask task) {
            super(millisInFuture, countDownInterval);
            mTask = task;
        }

        @Override
        public void onTick(long millis) {

        }

        @Override
        public void onFinish() {
            dismissLoading();
            mRequestTimer = null;
            if (mTask != null) {
                mTask.doTask(CodeScanV4Activity.this, "", true);
            }
        }
    }

    /**
     * Plays at once when nothing is playing; otherwise only the latest waiting id is kept. For
     * example, while A plays, requests for B and then C leave C waiting and B never plays. When a
     * sound ends, the waiting one plays and the slot is cleared.
     */
    protected synchronized void playAndWaitSound(int resId) {
        if (isPlayingSound()) {
            //保留等待播放的声音,当前声音播放完成后再播放
            if (mWaitSoundResId != resId) {
                mWaitSoundResId = resId;
            }
        } else {
            playSound(resId, mediaPlayer -> {
                if (0 != mWaitSoundResId) {
                    playAndWaitSound(mWaitSoundResId);
                    mWaitSoundResId = 0;
                }
            });
        }
    }


    @Override
    protected void onCameraError() {

    }

    // 开始扫描计时器
    private void startScanTimer() {
        // The work is posted to mHandler, so views and the timer are touched from the handler's
        // thread. The countdown is built once, stopped and restarted from zero, and left stopped
        // while the device list is on screen.
        if (mHandler != null) {
            mHandler.post(() -> {
                if (mScanTimer == null) {
                    mScanTimer = new CountDownTimer(SCAN_BLE_DURATION * 1000, 1000) {
                        @Override
                        public void onTick(long millisUntilFinished) {
                            // 执行多久时长
                            mCurrentScanTime = SCAN_BLE_DURATION - millisUntilFinished / 1000;
                            if (null != mHandler) {
                                mHandler.post(() -> showNotFoundBle(mCurrentScanTime));
                            }
                        }

                        @Override
                        public void onFinish() {

                        }
                    };
                }
                stopScanTimer();
                mCurrentScanTime = 0;
                showScanBleOfStart();
                if (mBleListDialog == null || !mBleListDialog.isShowing()) {
                    mScanTimer.start();
                }
            });
        }
    }

    // 停止扫描计时器
    private void stopScanTimer() {
        if (mScanTimer != null) {
            mScanTimer.cancel();
        }
    }

    private void showNotFoundBle(long duration) {
        // A visible device list means a device was found, so the found path stops the countdown
        // instead of giving a not-found prompt.
        if (mBleListDialog != null && mBleListDialog.isShowing()) {
            showScanBleOfFound();
            return;
        }
        Log.d(TAG, "showNotFoundBle: " + duration);
        // 3s、6s、9s 分别提示
        if (SCAN_BLE_DURATION / 3 == duration) {
            showNotFoundBleOfTwoSecond();
        } else if (SCAN_BLE_DURATION * 2 / 3 == duration) {
            showNotFoundBleOfSixSecond();
        } else if (SCAN_BLE_DURATION == duration) {
            showNotFoundBleOfNineSecond();
        }
    }


    /*******************************布局动画*********************************/
    //扫描到设备
    protected void showScanBleOfFound() {
        // Stops the countdown. The found sound plays only within the first 3 s and only for
        // Chinese or English locales, matched by substring of the language code.
        stopScanTimer();
        if (mCurrentScanTime < (SCAN_BLE_DURATION / 3)) {
            if (mPlaySound) {
                String language = LocaleUtil.getInstance().getLocale().getLanguage();
                if (language.contains("zh")) {
                    playAndWaitSound(R.raw.scan_ble_found);
                } else if (language.contains("en")) {
                    playAndWaitSound(R.raw.en_scan_ble_found);
                }
            }
        }
    }

    //扫描二维码添加设备
    protected void showScanQrcode() {
        // Returns the screen to QR mode: stops the countdown, plays the QR hint, cancels all four
        // animators and hides the BLE views.
        stopScanTimer();
        if (mPlaySound) {
            playAndWaitSound(getSoundIdByRawName("scan_code_after_device_startup"));
        }
        if (mAlphaAnimator != null && mAlphaAnimator.isRunning()) {
            mAlphaAnimator.cancel();
        }
        if (mTextSizeValueAnimator != null && mTextSizeValueAnimator.isRunning()) {
            mTextSizeValueAnimator.cancel();
        }
        if (mTranslateAnimator != null && mTranslateAnimator.isRunning()) {
            mTranslateAnimator.cancel();
        }
        if (mScanBleValueAnimator != null && mScanBleValueAnimator.isRunning()) {
            mScanBleValueAnimator.cancel();
        }
        mBinding.scanBleIv.setVisibility(View.GONE);
        mBinding.scanBleTv.setVisibility(View.GONE);
        mBinding.promptTv.setText(getSourceString(SrcStringManager.SRC_add_device_powered_scan_QRcode));
        mBinding.promptIv.setImageResource(R.mipmap.add_device_sacn_img_qrcode);
        mBinding.centerPromptIv.setVisibility(View.GONE);
    }

    //自动搜索中
    protected void showScanBleOfStart() {
        //文字末尾省略号循环动画
        if (null == mScanBleValueAnimator) {
            // Loops from 0 to 4 every 2 s. Values 0 to 3 drop 3, 2, 1 and 0 trailing characters of
            // the search text, which gives a growing ellipsis, so the text must be at least three
            // characters long.
            mScanBleValueAnimator = ValueAnimator.ofInt(0, 4);
            mScanBleValueAnimator.setDuration(PROGRESS_DURATION_ANIM * 2);
            mScanBleValueAnimator.setRepeatCount(-1);
            mScanBleValueAnimator.addUpdateListener(animation -> {
                if (null != mHandler) {
                    mHandler.post(() -> {
                        if (isFinishing()) {
                            return;
                        }
                        int value = (int) animation.getAnimatedValue();
                        String showText = getSourceString(SrcStringManager.SRC_add_Auto_search_device);
                        if (0 == value) {
                            mBinding.scanBleTv.setText(showText.substring(0, showText.length() - 3));
                        } else if (1 == value) {
                            mBinding.scanBleTv.setText(showText.substring(0, showText.length() - 2));
                        } else if (2 == value) {
                            mBinding.scanBleTv.setText(showText.substring(0, showText.length() - 1));
                        } else if (3 == value) {
                            mBinding.scanBleTv.setText(showText);
                        }
                    });
                }
            });
        }
        if (null != mAlphaAnimator && mAlphaAnimator.isRunning()) {
            mAlphaAnimator.cancel();
        }
        if (null != mTextSizeValueAnimator && mTextSizeValueAnimator.isRunning()) {
            mTextSizeValueAnimator.cancel();
        }
        if (null != mTranslateAnimator && mTranslateAnimator.isRunning()) {
            mTranslateAnimator.cancel();
        }
        if (mScanBleValueAnimator.isRunning()) {
            mScanBleValueAnimator.cancel();
        }
        // Clears leftovers from an earlier six-second step: the blink is stopped and the text
        // scale goes back to 1.
        mBinding.scanBleIv.clearAnimation();
        mBinding.scanBleIv.setVisibility(View.GONE);
        mBinding.scanBleTv.setVisibility(View.VISIBLE);
        mBinding.scanBleTv.setScaleX(1);
        mBinding.scanBleTv.setScaleY(1);
        mBinding.promptTv.setText(getSourceString(SrcStringManager.SRC_add_power_on_device));
        mBinding.centerPromptIv.setVisibility(View.VISIBLE);

        //执行中动画
        Glide.with(this)
                .asGif()
                .load(R.mipmap.open_bluetooth_animation)
                .into(mBinding.promptIv);

        mScanBleValueAnimator.start();
    }

    //3秒未发现设备，播放提示音
    protected void showNotFoundBleOfTwoSecond() {
        if (mPlaySound) {
            playAndWaitSound(getSoundIdByRawName("scan_ble_loading"));
        }
    }

    //6秒未发现设备，缩小文字并切换到二维码扫描提示
    protected void showNotFoundBleOfSixSecond() {
        // Animators are created once and reused. The prompt fades out over 1 s, then switches to
        // the no-devices text and slides up from its own height; at the same time the search text
        // shrinks to 0.9 and then switches to the nearby-detect text with a blinking icon. Relies
        // on mScanBleValueAnimator, which startScanTimer creates through showScanBleOfStart before
        // the countdown starts.
        if (mTextSizeValueAnimator == null) {
            mTextSizeValueAnimator = ValueAnimator.ofFloat(1, 0.9f);
            mTextSizeValueAnimator.setDuration(PROGRESS_DURATION_ANIM);
            mTextSizeValueAnimator.addUpdateListener(animation -> {
                if (null != mHandler) {
                    mHandler.post(() -> {
                        if (isFinishing()) {
                            return;
                        }
                        float value = (float) animation.getAnimatedValue();
                        mBinding.scanBleTv.setScaleX(value);
                        mBinding.scanBleTv.setScaleY(value);
                    });
                }
            });
            mTextSizeValueAnimator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    if (isFinishing()) {
                        return;
                    }
                    mBinding.scanBleTv.setText(getSourceString(SrcStringManager.SRC_add_Auto_detect_nearby));
                    mBinding.scanBleIv.setVisibility(View.VISIBLE);
                    mBinding.scanBleIv.startAnimation(AnimationUtils.loadAnimation(CodeScanV4Activity.this, R.anim.scan_ble_alpha));
                }
            });
        }
        if (mAlphaAnimator == null) {
            mAlphaAnimator = ObjectAnimator.ofFloat(mBinding.promptTv, "alpha", 1f, 0f);
            mAlphaAnimator.setDuration(PROGRESS_DURATION_ANIM);
            mAlphaAnimator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    if (isFinishing()) {
                        return;
                    }
                    mBinding.promptTv.setText(getSourceString(SrcStringManager.SRC_add_No_nearby_devices_found));
                    // Y轴移动动画
                    mTranslateAnimator = ObjectAnimator.ofFloat(mBinding.promptTv, "translationY", mBinding.promptTv.getHeight(), 0);
                    mTranslateAnimator.setDuration(PROGRESS_DURATION_ANIM / 4);
                    mTranslateAnimator.start();

                    mBinding.promptTv.setAlpha(1.0f);
                    mBinding.promptIv.setImageResource(R.mipmap.add_device_sacn_img_qrcode);
                    mBinding.centerPromptIv.setVisibility(View.GONE);
                }
            });
        }
        if (null != mAlphaAnimator && mAlphaAnimator.isRunning()) {
            mAlphaAnimator.cancel();
        }
        if (null != mTextSizeValueAnimator && mTextSizeValueAnimator.isRunning()) {
            mTextSizeValueAnimator.cancel();
        }
        if (null != mTranslateAnimator && mTranslateAnimator.isRunning()) {
            mTranslateAnimator.cancel();
        }
        if (mScanBleValueAnimator.isRunning()) {
            mScanBleValueAnimator.cancel();
        }
        mAlphaAnimator.start();
        mTextSizeValueAnimator.start();
    }

    /**
     * The nine-second sound follows the same locale rule as the found sound.
     */
    protected void showNotFoundBleOfNineSecond() {
        if (mPlaySound) {
            String language = LocaleUtil.getInstance().getLocale().getLanguage();
            if (language.contains("zh")) {
                playAndWaitSound(R.raw.scan_ble_not_found);
            } else if (language.contains("en")) {
                playAndWaitSound(R.raw.en_scan_ble_not_found);
            }
        }
    }

    /*******************************网络状态*********************************/

    private final BroadcastReceiver mNetworkStateReceiver = new BroadcastReceiver() {

        // Only connectivity changes clear the LAN map, through the handler, so stale entries from
        // the previous network are not matched. The Wi-Fi state action registered with it arrives
        // here but changes nothing.
        @Override
        public void onReceive(Context context, Intent intent) {
            final String action = intent.getAction();

            if (ConnectivityManager.CONNECTIVITY_ACTION.equals(action)
                    && mHandler != null) {
                // 网络变化时清空局域网设备列表
                Message message = Message.obtain();
                message.what = MESSAGE_CLEAR_LAN_DEVICE_LIST;
                mHandler.sendMessage(message);
            }
        }
    };

}
