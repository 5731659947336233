/*
 * Scans a code with the camera or from a picked image, turns the decoded text into one add-device
 * route and launches the matching screen or returns the text to the caller. Decoded text goes
 * through handleDecodeResult and parseResult, which tries cloud exchange, share tokens, help
 * invitations, ID-style codes and JSON codes in that order. When the screen is opened normally
 * (not from the ID flow and not for cloud exchange), a LAN search fills mLanDeviceInfoMaps through
 * mHandler, and an optional Bluetooth scan drives a nine-second prompt timeline of animations and
 * sounds. The flag mCanScanCode is shared by all paths: it closes when a decode starts and reopens
 * on failure or after the next screen is launched.
 */
package com.dalvafen.device.activity.smartscan;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.bravora.commonutils.router.RouterPath;
import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothManager;
import android.content.BroadcastReceiver;
import android.content.ContentUris;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Paint;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.os.ParcelFileDescriptor;
import android.os.SystemClock;
import android.provider.DocumentsContract;
import android.provider.MediaStore;
import android.provider.Settings;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.UnderlineSpan;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AnimationUtils;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.Target;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.hjq.permissions.OnPermissionCallback;
import com.dalvafen.bussiness.utils.DeviceTool;
import com.dalvafen.device.R;
import com.dalvafen.device.activity.CloudSimPowerOnActivity;
import com.dalvafen.device.activity.X35ConfigWifiActivity;
import com.dalvafen.device.activity.X35DevPowerOnActivity;
import com.dalvafen.device.activity.X35SelectConnectActivity;
import com.dalvafen.device.activity.base.BaseActivity;
import com.dalvafen.device.activity.common.ConfirmScanDeviceActivity;
import com.dalvafen.device.activity.common.X35ConfirmScanDeviceActivity;
import com.dalvafen.device.activity.discover.AddCommonDeviceActivity;
import com.dalvafen.device.activity.server.AddIDDeviceActivity;
import com.dalvafen.device.databinding.DeviceActivitySmartScanBinding;
import com.dalvafen.device.dev.DeviceSetupTag;
import com.dalvafen.device.dev.DeviceSetupType;
import com.dalvafen.device.dev.DeviceType;
import com.dalvafen.device.dialog.X35BleDeviceListDialog;
import com.dalvafen.device.dialog.X35OpenBluetoothDialog;
import com.dalvafen.device.listener.OnTaskChangedListener;
import com.dalvafen.device.log.collector.AddDeviceLogCollector;
import com.dalvafen.device.log.collector.AddDeviceLogV3;
import com.dalvafen.device.pojo.CodeExtra;
import com.dalvafen.device.pojo.DeviceSetupInfo;
import com.dalvafen.device.pojo.LanDeviceInfo;
import com.dalvafen.device.pojo.task.TutkQRCodeInfo;
import com.dalvafen.device.receiver.bluetooth.controller.BLEScanController;
import com.dalvafen.device.task.base.BaseTask;
import com.dalvafen.device.task.wifi.TaskScanLanDevice;
import com.dalvafen.device.utils.DeviceHelper;
import com.dalvafen.device.utils.ScreenStatusTool;
import com.dalvafen.http.api.OpenAPIManager;
import com.dalvafen.http.cache.AddBaseStationCache;
import com.dalvafen.http.http.JAHttpManager;
import com.dalvafen.http.http.response.JAResultListener;
import com.dalvafen.http.pojo.device.DevProductInfo;
import com.dalvafen.http.pojo.device.DeviceStaticInfo;
import com.dalvafen.modulelist.helper.AddDeviceLogV3EventHelper;
import com.dalvafen.modulelist.manager.AddDeviceLogManage;
import com.bravora.commonutils.cache.HabitCache;
import com.bravora.commonutils.cache.UserCache;
import com.bravora.commonutils.databinding.CommonIncludeTitleActivityBinding;
import com.bravora.commonutils.dialog.CommonTipDialog;
import com.bravora.commonutils.helper.ApplicationHelper;
import com.bravora.commonutils.odm.JAAddDeviceKinds;
import com.bravora.commonutils.odm.ListConstants;
import com.bravora.commonutils.permission.XXPermissionManagerUtil;
import com.bravora.commonutils.qrcode.BaseQrCodeKit;
import com.bravora.commonutils.qrcode.ScanResultCallback;
import com.bravora.commonutils.qrcode.SmartQrCodeKit;
import com.bravora.commonutils.qrcode.ZxingQrCodeKit;
import com.bravora.commonutils.router.RouterUtil;
import com.bravora.commonutils.utils.GPSUtil;
import com.bravora.commonutils.utils.JAGson;
import com.bravora.commonutils.utils.LocaleUtil;
import com.bravora.commonutils.utils.NetworkUtil;
import com.bravora.commonutils.utils.PermissionUtil;
import com.bravora.commonutils.utils.SmartScanUtil;
import com.bravora.commonutils.utils.StatusBarCompatUtil;
import com.bravora.commonutils.utils.StatusBarUtils;
import com.bravora.modulesrc.SrcStringManager;

import java.io.FileDescriptor;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

@Route(path = RouterPath.ModuleDevice.SmartScanActivity)
public class SmartScanActivity extends BaseActivity {

    public static final String BUNDLE_OTHER_ADD_WAY = "otherAddWay";
    public static final String BUNDLE_CLOUD_EXCHANGE = "cloudExchange";
    private static final String TAG = "SmartScanActivity";
    /**
     * When this extra is true the screen runs in ID mode: a result is handed back with setResult
     * under KEY_CONTENT_DATA, KEY_CONTENT_USER and KEY_CONTENT_PWD, or under KEY_CODE_DATA for
     * JSON codes, instead of starting an add flow.
     */
    public static final String KEY_FORM_ID = "key_from_id";
    public static final String KEY_CONTENT_DATA = "key_content_data";
    public static final String KEY_CONTENT_USER = "key_content_user";
    public static final String KEY_CONTENT_PWD = "key_code_pwd";
    public static final String KEY_CODE_DATA = "key_code_data";

    /**
     * What mHandler can be told to do: add one LAN search result to the map, clear the map after a
     * network change, or hide the long-wait tip.
     */
    private static final int MESSAGE_UPDATE_LAN_DEVICE_LIST = 0x1101;
    private static final int MESSAGE_CLEAR_LAN_DEVICE_LIST = 0x1111;
    /**
     * Request code for the system image picker; the picked image is decoded in onActivityResult
     * through scanningImage.
     */
    private static final int REQUEST_CODE_SCAN_ALBUM = 0x28F;
    private static final int MESSAGE_GONE_LONG_TIME_VIEW = 0x11110;
    /**
     * Request code for the system enable-Bluetooth prompt; only a non-OK result is handled, since
     * a successful enable arrives through mBleReceiver.
     */
    private static final int REQUEST_OPEN_BLE = 0x1234;
    private static final int PROGRESS_DURATION_ANIM = 1000;
    /**
     * Used twice: as the wait before the camera is re-armed after each decode, and as the minimum
     * LAN search time before the first camera result is parsed.
     */
    private static final long FIRST_DELAY_TIME_MS = 1500L;
    /**
     * Cleared for cloud exchange, which silences every spoken prompt that goes through
     * playAndWaitSound.
     */
    private boolean mPlaySound = true;
    /**
     * Gate that lets only one decoded code be processed at a time; the service, not-found and
     * album buttons also do nothing while it is false.
     */
    private boolean mCanScanCode = true;
    /**
     * Only true while a LAN search runs; parseResult uses it to defer just the first camera result
     * if the search has not had FIRST_DELAY_TIME_MS to find devices.
     */
    private boolean mFirstScanCode = true;

    private ObjectAnimator mAnimator, mAlphaAnimator, mTranslateAnimator;
    private ValueAnimator mScanBleValueAnimator, mTextSizeValueAnimator;

    /**
     * Either SmartQrCodeKit or ZxingQrCodeKit, chosen in initData; all camera lifecycle calls are
     * forwarded to it.
     */
    private BaseQrCodeKit mQrCodeKit;

    /**
     * Set by initODM; when false handleIDResult returns -1, so ID-style codes end in the
     * invalid-code toast.
     */
    private boolean isSupportAddViaID = false;
    /**
     * True only when neither ID mode nor cloud exchange is active; it decides whether the LAN
     * search, network receiver and Bluetooth scan exist at all.
     */
    private boolean mScanLanDev;

    private BaseTask mLanScanTask;
    /**
     * One LAN device may be stored under up to three keys (device ID, ID derived from it, and its
     * own eseeId), so a scanned code matching any of them finds the same entry.
     */
    private Map<String, LanDeviceInfo> mLanDeviceInfoMaps;
    private boolean mIsFromID;
    private boolean mCloudExchange;

    /**
     * Reset to admin and an empty password at the start of every parseResult, then overwritten by
     * the u and p values found in the code.
     */
    private String defaultUser = "admin";
    private String defaultPwd = "";
    /**
     * The decoded text after any http query value p has replaced it; copied into the setup info as
     * its QR code.
     */
    private String mScanQrCodeResult;
    private DeviceSetupInfo mSetupInfo;

    private boolean mCameraPermissionResult;
    private CommonTipDialog mSDWriteDialog;
    private Handler mHandler;
    private DeviceActivitySmartScanBinding mBinding;
    /**
     * mResume starts true so LAN callbacks arriving before the first onResume are not dropped;
     * mCreated records whether the scan kit has had onCreate; mStop makes mBleReceiver ignore
     * Bluetooth changes after onStop.
     */
    private boolean mResume = true, mCreated, mStop;
    /**
     * One slot shared by the onResume camera restart and the post-decode prepareScan, so onPause
     * and onResume can cancel whichever is pending.
     */
    private Runnable mDelayResumeRunnable;
    private boolean isFlash = false;


    /**
     * Keeps the full http text when only its p value is parsed, so handleShareScan can log the
     * original code.
     */
    private String mOriginScanResult;

    /**
     * Ensures the camera permission request from onResume is made at most once per instance.
     */
    private boolean mShowNeedCameraPermission;
    private CommonTipDialog mGpsDialog;
    /**
     * Built from codes that DeviceTool.isExtraEseeId accepts; setCodeExtra copies it into the next
     * setup info and then clears it.
     */
    private CodeExtra mExtra;

    /**
     * initData must run before initView because it creates mHandler and mQrCodeKit, which initView
     * uses; initEvent comes last since it may start a Bluetooth scan that posts to mHandler.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = DeviceActivitySmartScanBinding.inflate(getLayoutInflater());
        setContentView(mBinding.getRoot());

        initODM();
        initData();
        initView(savedInstanceState);
        initEvent();
    }

    /**
     * Turns on ID-based adding when any configured add kind has config way 3 or 4; a missing kinds
     * object or list leaves it off.
     */
    private void initODM() {

        JAAddDeviceKinds jaAddDeviceKinds = mODMManager.getJaAddDeviceKinds();
        if (jaAddDeviceKinds == null) {
            return;
        }
        List<JAAddDeviceKinds.KindsBean> kinds = jaAddDeviceKinds.getKinds();
        if (kinds == null) {
            return;
        }
        for (JAAddDeviceKinds.KindsBean kindsBean : kinds) {
            if (kindsBean.getConfigWay() == 3 || kindsBean.getConfigWay() == 4) {
                isSupportAddViaID = true;
                break;
            }
        }

    }

    private void initData() {
        mLanDeviceInfoMaps = new HashMap<>();
        // A Handler built with no Looper uses the looper of the creating thread, here the main
        // thread, so every map change and view change below runs there.
        mHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                switch (msg.what) {
                    // Stores the device under its device ID, under the ID DeviceTool derives from
                    // that device ID, and under its eseeId, skipping empty keys; a wrong object
                    // type is swallowed by the catch.
                    case MESSAGE_UPDATE_LAN_DEVICE_LIST:
                        if (msg.obj == null) return;
                        if (mLanDeviceInfoMaps == null) return;
                        try {
                            LanDeviceInfo lanDeviceInfo = (LanDeviceInfo) msg.obj;
                            if (!TextUtils.isEmpty(lanDeviceInfo.getDeviceID())) {
                                mLanDeviceInfoMaps.put(lanDeviceInfo.getDeviceID(), lanDeviceInfo);
                                String eseeIdFromSSID = DeviceTool.getEseeIdFromSSID(lanDeviceInfo.getDeviceID());
                                if (!TextUtils.isEmpty(eseeIdFromSSID)) {
                                    mLanDeviceInfoMaps.put(eseeIdFromSSID, lanDeviceInfo);
                                }
                            }
                            if (!TextUtils.isEmpty(lanDeviceInfo.getEseeId())) {
                                mLanDeviceInfoMaps.put(lanDeviceInfo.getEseeId(), lanDeviceInfo);
                            }
                        } catch (Exception e) {
                        }
                        break;
                    // Sent by the network receiver; devices found on the previous network are
                    // forgotten so a scan cannot match a stale entry.
                    case MESSAGE_CLEAR_LAN_DEVICE_LIST:
                        if (mLanDeviceInfoMaps == null) return;
                        mLanDeviceInfoMaps.clear();
                        break;
                    case MESSAGE_GONE_LONG_TIME_VIEW:
                        mBinding.longTimeTipsTv.setVisibility(View.GONE);
                        break;
                }
            }
        };
        mCloudExchange = getIntent().getBooleanExtra(BUNDLE_CLOUD_EXCHANGE, false);
        if (mCloudExchange) {
            mPlaySound = false;
        }
        // The assignment stores the ID-mode flag and tests it in one expression: ID mode true
        // gives no LAN search; both extras false gives a LAN search.
        mScanLanDev = !(mIsFromID = getIntent().getBooleanExtra(KEY_FORM_ID, false)) && !mCloudExchange;
        if (!mScanLanDev) {
            mFirstScanCode = false;
        } else {
            mLanScanTask = new TaskScanLanDevice(this, DeviceSetupTag.SEARCH_DEVICE_2, 0);
            mLanScanTask.setCallback(new OnTaskChangedListener() {
                @Override
                public boolean onTaskTimeout(DeviceSetupTag tagID, Object data, long costTime) {
                    // Returns true while the screen is not resumed or is not the current activity,
                    // false otherwise; the search task decides what the value means.
                    if (!mResume || !ApplicationHelper.getInstance().getCurrentActivity().equals(SmartScanActivity.this)) {
                        return true;
                    }
                    return false;
                }

                @Override
                public void onTaskChanged(DeviceSetupTag tagID, Object data, boolean finish) {
                    if (!mResume || !ApplicationHelper.getInstance().getCurrentActivity().equals(SmartScanActivity.this)) {
                        if (mLanScanTask != null) mLanScanTask.requestStop();
                        return;
                    }
                    if (isFinishing()) return;
                    if (mHandler == null) return;
                    if (!mResume || !ApplicationHelper.getInstance().getCurrentActivity().equals(SmartScanActivity.this)) {
                        if (mLanScanTask != null) mLanScanTask.requestStop();
                        return;
                    }
                    try {
                        LanDeviceInfo info = AddCommonDeviceActivity.convertToLanDeviceInfo(data);
                        if (info == null) {
                            return;
                        }
                        Message message = Message.obtain();
                        message.what = MESSAGE_UPDATE_LAN_DEVICE_LIST;
                        message.obj = info;
                        if (mHandler != null) mHandler.sendMessage(message);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onTaskError(DeviceSetupTag tagID, Object data) {

                }
            });

            // After 30 s without any result a tip is shown and hidden 5 s later; any decode also
            // sends the hide message at once.
            mHandler.postDelayed(() -> {
                mBinding.longTimeTipsTv.setVisibility(View.VISIBLE);
                Message msg = mHandler.obtainMessage(MESSAGE_GONE_LONG_TIME_VIEW);
                mHandler.sendMessageDelayed(msg, 5 * 1000);
            }, 30 * 1000);
        }

        // Bluetooth scanning only exists alongside the LAN search and when the nearby-scan ODM
        // style is off; mBluetoothAdapter stays null if the service is missing.
        if (mScanLanDev && !ListConstants.ODM_BLE_NEARBY_SCAN_STYLE) {
            BluetoothManager bm = (BluetoothManager) getSystemService(BLUETOOTH_SERVICE);
            if (bm != null) {
                mBluetoothAdapter = bm.getAdapter();
            }
            mScanCallback = new BLEScanController.OnScanCallback() {

                @Override
                public void scanResult(BLEScanController.ScanInfo info) {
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
                public void scanFailed(int errorCode) {

                }
            };
        }

        // Runs for every camera decode: a successful decode with the gate open closes the gate and
        // starts parsing, anything else only dismisses loading; the camera is then re-armed after
        // FIRST_DELAY_TIME_MS if the screen is still resumed.
        ScanResultCallback callback = (result, text, bitmap) -> {
            if (mHandler != null) {
                Message msg = mHandler.obtainMessage(MESSAGE_GONE_LONG_TIME_VIEW);
                mHandler.sendMessage(msg);
            }

            if (mCanScanCode && result) {
                mCanScanCode = false;
                showLoading();
                handleDecodeResult(text, true);
            } else {
                dismissLoading();
            }
            if (mResume && mHandler != null) {
                // If a runnable is already pending in the shared slot it is posted again instead
                // of making a new one.
                if (mDelayResumeRunnable == null) {
                    mDelayResumeRunnable = () -> {
                        if (mResume && mQrCodeKit != null) {
                            mQrCodeKit.prepareScan();
                        }
                        mDelayResumeRunnable = null;

                    };
                }
                mHandler.postDelayed(mDelayResumeRunnable, FIRST_DELAY_TIME_MS);
            }
        };
        // SmartQrCodeKit is used when SmartScanUtil reports it usable; otherwise ZXing is the
        // fallback.
        if (SmartScanUtil.qBarCodeKitCanUse()) {
            mQrCodeKit = new SmartQrCodeKit(this, mBinding.scanRoot, callback);
        } else {
            mQrCodeKit = new ZxingQrCodeKit(this, mBinding.scanRoot, true, null, callback);

        }

    }

    private void initView(Bundle savedInstanceState) {
        // Without camera permission the kit's onCreate is deferred to the grant callback in
        // onResume, which checks mCreated so it runs only once.
        if (PermissionUtil.isHasCameraPermission(this)) {
            if (null != mQrCodeKit) {
                mQrCodeKit.onCreate(savedInstanceState);
            }
            mCreated = true;
        }

        mCommonIncludeBinding = CommonIncludeTitleActivityBinding.bind(mBinding.getRoot());
        setBaseTitle(getSourceString(SrcStringManager.SRC_addDevice));
        mCommonIncludeBinding.commonTitleBgFl.setBackgroundColor(Color.TRANSPARENT);

        mBinding.tvOnlineService.setOnClickListener(this::onService);
        mBinding.notFoundTv.setOnClickListener(this::onQRCodeNotFound);
        mBinding.flashLightIv.setOnClickListener(this::OnFlashLight);
        mBinding.albumIv.setOnClickListener(this::OnAlbum);
        if (ListConstants.ODM_STYLE) {
            TextView titleView = findViewById(R.id.common_title_tv);
            if (titleView != null) {
                titleView.setTextColor(Color.WHITE);
            }

            View titleBottomLine = findViewById(R.id.common_title_bottom_line);
            if (titleBottomLine != null) {
                titleBottomLine.setVisibility(View.GONE);
            }
        }
        bindBack();

        // The layout draws under a transparent status bar, so the title bar gets a top margin and
        // the scan frame's existing margin is increased by the status bar height to stay below it.
        StatusBarUtils.setRootViewFitsSystemWindows(this, false);
        int statusbarHeight = StatusBarCompatUtil.getStatusBarHeight(this);
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) mCommonIncludeBinding.commonTitleBgFl.getLayoutParams();
        if (layoutParams != null) {
            layoutParams.topMargin = statusbarHeight;
            mCommonIncludeBinding.commonTitleBgFl.setLayoutParams(layoutParams);
        }

        ViewGroup.MarginLayoutParams rectLayoutParams = (ViewGroup.MarginLayoutParams) mBinding.scanMarkFl.getLayoutParams();
        if (rectLayoutParams != null) {
            rectLayoutParams.topMargin = rectLayoutParams.topMargin + statusbarHeight;
            mBinding.scanMarkFl.setLayoutParams(rectLayoutParams);
        }
        StatusBarCompatUtil.setStatusBarFullTransparent(this);

        // Defaults to showing the not-found link; later branches for FNK style, cloud exchange or
        // no LAN search hide it again.
        boolean otherAddWay = getIntent().getBooleanExtra(BUNDLE_OTHER_ADD_WAY, true);
        mBinding.notFoundTv.setVisibility(otherAddWay ? View.VISIBLE : View.INVISIBLE);

        mBinding.promptTv.setText(SrcStringManager.SRC_addDevice_point);

        SpannableString spannableString = new SpannableString(getText(SrcStringManager.SRC_person_online_service));
        UnderlineSpan underlineSpan = new UnderlineSpan();
        spannableString.setSpan(underlineSpan, 0, spannableString.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        mBinding.tvOnlineService.setText(spannableString);

        if (mODMManager.getJaMe().isFNKStyle()) {
            mBinding.tvOnlineService.setVisibility(View.GONE);
            setBaseTitle(getSourceString(SrcStringManager.SRC_addDevice));
            mBinding.notFoundTv.setVisibility(View.INVISIBLE);
            mBinding.promptTv.setText(SrcStringManager.SRC_adddevice_align_device_body);
        }

        if (mODMManager.getJaGeneral().getUserSettings().isHideOnlineKf()) {
            mBinding.tvOnlineService.setVisibility(View.GONE);
        }

        if (mCloudExchange) {
            setBaseTitle(getSourceString(SrcStringManager.SRC_cloud_scan_code));
            mBinding.promptLl.setVisibility(View.GONE);
            mBinding.notFoundTv.setVisibility(View.INVISIBLE);
        }

        mBinding.notFoundTv.setText(getSourceString(SrcStringManager.SRC_adddevice_not_find_other));
        mBinding.notFoundTv.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        mBinding.notFoundTv.getPaint().setAntiAlias(true);

        // Without a LAN search there is no device-type fallback page, so the link is hidden even
        // if the extra asked for it.
        if (!mScanLanDev) {
            mBinding.notFoundTv.setVisibility(View.INVISIBLE);
        }

        // Posted so the views are measured; the scan line slides from its current offset to the
        // frame height minus its own height, e.g. a 600 px frame and a 4 px line give an end
        // offset of 596, repeating every 2.5 s.
        mBinding.scanMarkFl.post(() -> {
            float startY = mBinding.scanLineIv.getTranslationY();
            float endY = mBinding.scanMarkFl.getHeight() - mBinding.scanLineIv.getHeight();
            mAnimator = ObjectAnimator.ofFloat(mBinding.scanLineIv, "translationY", new float[]{startY, endY});
            mAnimator.setDuration(2500);
            mAnimator.setRepeatCount(ObjectAnimator.INFINITE);
            mAnimator.setInterpolator(new AccelerateInterpolator());
            mAnimator.start();
        });

        if (mQrCodeKit != null) {
            long firstDownTime = SystemClock.uptimeMillis();
            // Touches are consumed for the first 3 s after initView and whenever camera permission
            // is missing; e.g. a touch 2 s in is swallowed, one 5 s in reaches the kit.
            mQrCodeKit.setOnTouchListener((v, event) -> {
                if (!PermissionUtil.isHasCameraPermission(this)) {
                    return true;
                } else {
                    long downTime = SystemClock.uptimeMillis();
                    if (downTime - firstDownTime > 3000) {
                        return false;
                    } else {
                        return true;
                    }
                }
            });
        }

        setODMColor(null);
        // With camera permission and GPS either not required or on, the user is asked to turn
        // Bluetooth on or to grant Bluetooth permission; a denial handled in
        // onRequestPermissionsResult clears mShouldRequestBleScan so the request is not repeated.
        if (mScanLanDev && !ListConstants.ODM_BLE_NEARBY_SCAN_STYLE) {
            boolean isShouldCheckGPS = ListConstants.CONFIG_TARGET_SDK_VERSION < Build.VERSION_CODES.S // 仅在 12 上不判断
                    && Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q; // 仅在 10 以下不判断
            boolean hasGPS = PermissionUtil.isHasCameraPermission(this) &&
                    (!isShouldCheckGPS || GPSUtil.isEnabled(this));
            if (hasGPS) {
                if (PermissionUtil.isHasBlueToothConnectPermission(this)) {
                    if (mBluetoothAdapter != null && !mBluetoothAdapter.isEnabled()) {
                        showOpenBleDialog();
                    }
                } else if (mShouldRequestBleScan) {
                    PermissionUtil.requestBlueToothOperatePermission(this);
                }
            }
        } else if (mScanLanDev) {
            showScanQrcode();
        }
    }

    /**
     * Only one sound waits: while one plays, each request replaces the pending id, so playing A
     * and asking for B then C plays only C after A. The completion callback plays the pending id
     * and then clears it.
     */
    protected synchronized void playAndWaitSound(int resId) {
        if (isPlayingSound()) {
            if (mWaitSoundResId != resId) {
                mWaitSoundResId = resId;
            }
        } else {
            playSound(resId, (playId) -> {
                if (mWaitSoundResId != 0) {
                    playAndWaitSound(mWaitSoundResId);
                    mWaitSoundResId = 0;
                }
            });
        }
    }

    private void initEvent() {
        if (mScanLanDev) {
            // Only CONNECTIVITY_ACTION clears the device map; the Wi-Fi network-state action is
            // registered too but takes no branch.
            mNetworkStateReceiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    if (ConnectivityManager.CONNECTIVITY_ACTION.equals(intent.getAction())) {
                        if (mHandler == null) return;
                        Message message = Message.obtain();
                        message.what = MESSAGE_CLEAR_LAN_DEVICE_LIST;
                        mHandler.sendMessage(message);
                    }
                }
            };

            IntentFilter filter = new IntentFilter();
            filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
            filter.addAction(WifiManager.NETWORK_STATE_CHANGED_ACTION);
            registerReceiver(mNetworkStateReceiver, filter);
        }

        if (mScanLanDev && !ListConstants.ODM_BLE_NEARBY_SCAN_STYLE) {
            mBleReceiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    // Ignored after onStop; onResume starts the scan again when the screen comes
                    // back.
                    if (mStop) {
                        return;
                    }
                    int blueState = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, 0);
                    switch (blueState) {
                        // isEnabled is true only in STATE_ON, so the scan starts once the adapter
                        // is fully on, and only if it is not already scanning and scan permission
                        // is held.
                        case BluetoothAdapter.STATE_TURNING_ON:
                        case BluetoothAdapter.STATE_ON:
                            if (mOpenBleDialog != null && mOpenBleDialog.isShowing()) {
                                mOpenBleDialog.dismiss();
                            }
                            if (mBluetoothAdapter != null && mBluetoothAdapter.isEnabled()
                                    && !BLEScanController.getInstance(context).isScanning()
                                    && PermissionUtil.isHasBlueToothScanPermission(context)) {
                                startScanTimer();
                                BLEScanController.getInstance(context).startScan(mScanCallback);
                            }
                            break;
                        // Turning Bluetooth off empties and closes the device dialog, switches the
                        // prompt to QR scanning and stops any running scan.
                        case BluetoothAdapter.STATE_TURNING_OFF:
                        case BluetoothAdapter.STATE_OFF:
                            if (mBleListDialog != null && mBleListDialog.isShowing()) {
                                mBleListDialog.clearAllItem();
                                mBleListDialog.dismiss();
                            }
                            showScanQrcode();
                            if (BLEScanController.getInstance(context).isScanning()) {
                                BLEScanController.getInstance(context).stopScan();
                            }
                            break;
                    }
                }
            };
            IntentFilter filter = new IntentFilter(BluetoothAdapter.ACTION_STATE_CHANGED);
            registerReceiver(mBleReceiver, filter);

            // If Bluetooth is already on when the screen opens, the scan and its nine-second
            // timeline start immediately.
            if (mBluetoothAdapter != null && mBluetoothAdapter.isEnabled()
                    && PermissionUtil.isHasBlueToothScanPermission(this)) {
                startScanTimer();
                BLEScanController.getInstance(this).startScan(mScanCallback);
            }
        }
        mScreenStatusTool = new ScreenStatusTool();
        mScreenStatusTool.register(new ScreenStatusTool.ScreenStatusChange() {
            @Override
            public void screenOff() {
                if (mBleListDialog != null) {
                    mBleListDialog.clearAllItem();
                    mBleListDialog.dismiss();
                    mBleListDialog = null;
                }
            }

            @Override
            public void screenOn() {

            }
        }, this);
    }

    private long mStartTime;
    private long mEndTime;

    @Override
    protected void onResume() {
        super.onResume();
        mResume = true;
        mStop = false;
        // Paired with recordPage in onPause, which turns the difference into the page stay time.
        mStartTime = System.currentTimeMillis();
        AddDeviceLogV3EventHelper.getInstance().recordStartTime(mStartTime);

        // The kit is resumed 350 ms after the screen; a pause within that time removes the
        // runnable, so the camera is not started for a screen already leaving.
        if (null != mHandler) {
            if (null != mDelayResumeRunnable) {
                mHandler.removeCallbacks(mDelayResumeRunnable);
                mDelayResumeRunnable = null;
            }
            mDelayResumeRunnable = () -> {
                if (null != mQrCodeKit) {
                    mQrCodeKit.onResume();
                }
                mDelayResumeRunnable = null;
            };
            mHandler.postDelayed(mDelayResumeRunnable, 350L);
        }

        // On grant the deferred kit onCreate runs if initView skipped it, and location permission
        // is then requested if missing.
        if (!mCameraPermissionResult && !mShowNeedCameraPermission) {
            mShowNeedCameraPermission = true;
            if (!XXPermissionManagerUtil.isHasCameraPermission(this)) {
                XXPermissionManagerUtil.checkCameraPermissionAndRequest(this, new OnPermissionCallback() {
                    @Override
                    public void onGranted(List<String> permissions, boolean all) {
                        if (!mCreated) {
                            if (null != mQrCodeKit) {
                                mQrCodeKit.onCreate(null);
                            }
                            mCreated = true;
                        }
                        if (!PermissionUtil.isHasLocationPermission(SmartScanActivity.this)) {
                            PermissionUtil.requestLocationPermission(SmartScanActivity.this);
                        }
                    }
                });
            }
        }
        mCameraPermissionResult = false;
        if (mScanLanDev && !ListConstants.ODM_BLE_NEARBY_SCAN_STYLE
                && PermissionUtil.isHasCameraPermission(this)
                && Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            // Bit 0b100 of mToggleState is the one-time GPS prompt, shared with handleIDScan;
            // whichever checks it first clears it, e.g. 0b111 becomes 0b011, so the GPS dialog
            // appears at most once per instance.
            if ((mToggleState & 0b100) == 0b100) {
                mToggleState &= 0b011;
                if (!GPSUtil.isEnabled(this)) {
                    showNoGpsPermissionDialog(true);
                }
            }
        }

        boolean isShouldCheckGPS = ListConstants.CONFIG_TARGET_SDK_VERSION < Build.VERSION_CODES.S // 仅在 12 上不判断
                && Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q; // 仅在 10 以下不判断
        // mOpenBleDialog is only nulled in onDestroy, so once it has been created this check stops
        // onResume from prompting again.
        if (mScanLanDev && mOpenBleDialog == null &&
                (!isShouldCheckGPS || GPSUtil.isEnabled(this))) {
            if (PermissionUtil.isHasBlueToothConnectPermission(this)) {
                if (mBluetoothAdapter != null && !mBluetoothAdapter.isEnabled()) {
                    showOpenBleDialog();
                }
            } else if (mShouldRequestBleScan){
                PermissionUtil.requestBlueToothOperatePermission(this);
            }
        }

        if (mAnimator != null) {
            mAnimator.start();
        }
        // The first start time is kept once; parseResult compares the first camera result with it
        // to decide whether to wait.
        if (mScanLanDev && mLanScanTask != null && !mLanScanTask.isRunning()) {
            mLanScanTask.exec(1000L, null, true, true, true, false);
            if (mLanScanFirstRunTime == 0L) {
                mLanScanFirstRunTime = System.currentTimeMillis();
            }
        }
        // A code parked by the GPS or location dialog is parsed again 3 s after the screen
        // resumes. mCanScanCode stays false until the re-parsed flow sets it back, so the camera
        // cannot start a second flow over it.
        if (!TextUtils.isEmpty(mTempResult) && mHandler != null && delayReparseResult(3L * 1000L)) {
            if (mHandler != null) {
                mCanScanCode = false;
            }
        }

        // With Bluetooth on and scan permission the scan and timeline restart; otherwise the QR
        // prompt is shown unless the enable-Bluetooth dialog is still on screen.
        if (mScanLanDev && !ListConstants.ODM_BLE_NEARBY_SCAN_STYLE) {
            if (mBluetoothAdapter != null && mBluetoothAdapter.isEnabled()
                    && PermissionUtil.isHasBlueToothScanPermission(this)) {
                startScanTimer();
                BLEScanController.getInstance(this).startScan(mScanCallback);
            } else {
                if (mOpenBleDialog == null || !mOpenBleDialog.isShowing()) {
                    showScanQrcode();
                }
            }
        }

    }

    @Override
    protected void onPause() {
        super.onPause();
        // Clearing mResume makes LAN task callbacks stop the search and keeps the post-decode
        // runnable from re-arming the camera.
        mResume = false;
        recordPage();
        if (null != mQrCodeKit) {
            mQrCodeKit.onPause();
        }
        if (null != mHandler && null != mDelayResumeRunnable) {
            mHandler.removeCallbacks(mDelayResumeRunnable);
            mDelayResumeRunnable = null;
        }

        // The kit is paused here, so the flashlight icon is put back to its off image.
        mBinding.flashLightIv.setImageResource(R.mipmap.icon_scan_flashlight);

        if (mAnimator != null) {
            mAnimator.cancel();
        }
        if (mScanLanDev && mLanScanTask != null && mLanScanTask.isRunning()) {
            mLanScanTask.requestStop();
        }
        if (mScanLanDev) {
            BLEScanController.getInstance(this).stopScan();
            if (mBleListDialog != null)
                mBleListDialog.clearAllItem();
        }
        // Clearing mWaitSoundResId before releaseSound drops any queued prompt so it does not play
        // after the pause.
        stopScanTimer();
        mWaitSoundResId = 0;
        releaseSound();
    }

    private void recordPage() {
        mEndTime = System.currentTimeMillis();
        // Whole seconds by integer division, e.g. 12,800 ms gives 12.
        long stayTime = (mEndTime - mStartTime) / 1000L;
        AddDeviceLogManage.getInstance().setPageTime("1020", stayTime);
        AddDeviceLogV3EventHelper.getInstance().setPageStayEvent("2001/1/1", stayTime);
    }

    @Override
    protected void onStop() {
        super.onStop();
        // From here mBleReceiver ignores Bluetooth state changes until onResume clears the flag.
        mStop = true;
        if (mQrCodeKit != null) {
            mQrCodeKit.onStop();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mQrCodeKit != null) {
            mQrCodeKit.onDestroy();
        }
        // Removing every callback and nulling mHandler means HTTP, LAN and timer callbacks that
        // arrive later skip posting, since each checks mHandler first.
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
            mHandler = null;
        }
        if (mSDWriteDialog != null) {
            if (mSDWriteDialog.isShowing()) {
                mSDWriteDialog.dismiss();
            }
            mSDWriteDialog = null;
        }
        mAnimator = null;

        if (mLanScanTask != null) {
            mLanScanTask.release();
            mLanScanTask = null;
        }
        if (mLanDeviceInfoMaps != null) {
            mLanDeviceInfoMaps.clear();
            mLanDeviceInfoMaps = null;
        }
        if (mGpsDialog != null) {
            if (mGpsDialog.isShowing()) {
                mGpsDialog.dismiss();
            }
            mGpsDialog = null;
        }
        mSetupInfo = null;
        if (mRequestTimer != null) {
            mRequestTimer.cancel();
            mRequestTimer = null;
        }
        // Both receivers were registered only under the same conditions as in initEvent, and each
        // is unregistered only if it exists.
        if (mScanLanDev && mNetworkStateReceiver != null) {
            unregisterReceiver(mNetworkStateReceiver);
            mNetworkStateReceiver = null;
        }
        mDelayResumeRunnable = null;

        if (mBleReceiver != null) {
            unregisterReceiver(mBleReceiver);
            mBleReceiver = null;
        }
        if (mOpenBleDialog != null) {
            if (mOpenBleDialog.isShowing()) {
                mOpenBleDialog.dismiss();
            }
            mOpenBleDialog = null;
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
        if (mTextSizeValueAnimator != null && mTextSizeValueAnimator.isRunning()) {
            mTextSizeValueAnimator.cancel();
        }
        if (mAlphaAnimator != null && mAlphaAnimator.isRunning()) {
            mAlphaAnimator.cancel();
        }
        if (mTranslateAnimator != null && mTranslateAnimator.isRunning()) {
            mTranslateAnimator.cancel();
        }
        if (mScanBleValueAnimator != null && mScanBleValueAnimator.isRunning()) {
            mScanBleValueAnimator.cancel();
        }

        BLEScanController.getInstance(this).release();
        mScanCallback = null;
        if (mScreenStatusTool != null) {
            mScreenStatusTool.unRegister();
            mScreenStatusTool = null;
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The gate is closed before decoding the picked image so a camera decode cannot start a
        // second flow meanwhile.
        if (REQUEST_CODE_SCAN_ALBUM == requestCode) {
            if (resultCode == Activity.RESULT_OK) {
                if (null != mHandler) {
                    Message msg = mHandler.obtainMessage(MESSAGE_GONE_LONG_TIME_VIEW);
                    mHandler.sendMessage(msg);
                }
                mCanScanCode = false;

                showLoading();
                scanningImage(data.getData());
            }
        } else if (requestCode == REQUEST_OPEN_BLE) {
            if (resultCode != Activity.RESULT_OK) {
                if (mOpenBleDialog != null && mOpenBleDialog.isShowing()) {
                    mOpenBleDialog.dismiss();
                }
            }
        }
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (grantResults.length > 0) {
            // Request code 101: a grant of the first permission opens the image picker, a denial
            // shows the dialog that leads to the settings page.
            if (requestCode == 101) {
                if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    Intent outerIntent = new Intent(Intent.ACTION_GET_CONTENT);
                    outerIntent.setType("image/*");
                    startActivityForResult(outerIntent, REQUEST_CODE_SCAN_ALBUM);
                } else {
                    showNoSDWriteDialog();
                }
                return;
            }
            // Request code 108: if scan permission is now held the user is asked to enable
            // Bluetooth when it is off; otherwise Bluetooth requests stop for this instance and
            // the QR prompt is shown.
            if (requestCode == 108 && grantResults.length > 0) {
                if (PermissionUtil.isHasBlueToothScanPermission(this)) {
                    if (mBluetoothAdapter != null && !mBluetoothAdapter.isEnabled()) {
                        showOpenBleDialog();
                    }
                } else {
                    mShouldRequestBleScan = false;
                    showScanQrcode();
                }
            }
        }
    }

    @Override
    protected void onLoadingDismiss() {
        super.onLoadingDismiss();
        // Dismissing the loading dialog cancels the device-info request tracked by mHttpTag; the
        // tag is reset so it is removed only once.
        if (mHttpTag != 0L) {
            JAHttpManager.getInstance().removeCall(mHttpTag);
            mHttpTag = 0L;
        }
    }

    @Override
    public void setODMColor(View view) {
        // With X35 style the navigation bar is transparent, the layout extends under it, and on
        // API 26 and later its icons are drawn dark.
        if (ListConstants.X35_STYLE_ENABLED) {
            int flag = getWindow().getDecorView().getSystemUiVisibility();
            flag |= View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION;
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                getWindow().setNavigationBarContrastEnforced(false);
            }
            getWindow().setNavigationBarColor(Color.TRANSPARENT);

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                flag |= View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR;
            }

            getWindow().getDecorView().setSystemUiVisibility(flag);

            // The not-found link gets a bottom margin equal to the navigation bar height so it is
            // not hidden behind that bar.
            int bottomPaddingHeight = StatusBarCompatUtil.getNavigationBarHeight(this);

            if (mBinding.notFoundTv != null) {
                if (bottomPaddingHeight > 0) {
                    ViewGroup.MarginLayoutParams tipTvLayoutParams = (ViewGroup.MarginLayoutParams) mBinding.notFoundTv.getLayoutParams();
                    if (tipTvLayoutParams != null) {
                        tipTvLayoutParams.bottomMargin = bottomPaddingHeight;
                    }
                }
            }
        }
    }

    private void scanningImage(Uri uri) {
        if (mQrCodeKit != null) {
            showLoading();
            // A picked image is parsed with fromCamera false, so it never triggers the first-scan
            // wait; a failed decode reopens the gate and shows the invalid-code toast.
            mQrCodeKit.scanPicture(this, uri, (result, text, bitmap) -> {
                if (result) {
                    handleDecodeResult(text, false);
                } else {
                    mCanScanCode = true;
                    dismissLoading();
                    showToast(SrcStringManager.SRC_addDevice_error_qrcodeInvalid);
                }
            });
        }
    }

    private void parseResult(String scanResult, boolean fromCamera) {
        defaultUser = "admin";
        defaultPwd = "";
        // Cloud exchange returns any non-empty text to the caller as ExchangeResult and finishes;
        // empty text shows the invalid-code toast and reopens the gate.
        if(mCloudExchange){
            if(!TextUtils.isEmpty(scanResult)){
                dismissLoading();
                Intent intent =new Intent();
                intent.putExtra("ExchangeResult",scanResult);
                SmartScanActivity.this.setResult(RESULT_OK,intent);
                SmartScanActivity.this.finish();
                mCanScanCode = true;
            }else{
                dismissLoading();
                showToast(SrcStringManager.SRC_addDevice_error_qrcodeInvalid);
                mCanScanCode = true;
            }
            return;
        }
        // Share tokens and help invitations are checked before ID parsing; each launches its own
        // screen.
        if (handleShareScan(scanResult)) {
            dismissLoading();
            return;
        }
        if (handleHelpScan(scanResult)) {
            dismissLoading();
            return;
        }

        // Example: the LAN search started at T and the camera decodes at T+0.8 s, so parsing is
        // re-run 1.5 s later; mFirstScanCode is already false then, so the second run goes on.
        if (mFirstScanCode) {
            mFirstScanCode = false;
            if (fromCamera && System.currentTimeMillis() - mLanScanFirstRunTime < FIRST_DELAY_TIME_MS) {
                showLoading(false);
                if (mHandler != null) {
                    String firstResult = scanResult;
                    mHandler.postDelayed(() -> parseResult(firstResult, true), FIRST_DELAY_TIME_MS);
                }
                return;
            }
        }

        mExtra = null;
        // The CodeExtra is built from the full text, before any ID is extracted from it.
        if (DeviceTool.isExtraEseeId(scanResult)) {
            mExtra  = new CodeExtra(scanResult);
        }
        boolean hasEseeId = false;
        // Text that is not a plain ID may still carry u and p values for user and password, and an
        // ID that getEseeIdFromSSID extracts; if one is found the text is replaced by that ID.
        if (!DeviceTool.isEseeId(scanResult)) {
            HashMap<String, String> data = DeviceTool.getExtraPwd(scanResult);
            if (!TextUtils.isEmpty(data.get("u"))) {
                defaultUser = data.get("u");
            }
            if (!TextUtils.isEmpty(data.get("p"))) {
                defaultPwd = data.get("p");
            }
            String eseeId = DeviceTool.getEseeIdFromSSID(scanResult);
            if (eseeId != null) {
                scanResult = eseeId;
                hasEseeId = true;
            }
        } else {
            hasEseeId = true;
        }

        // ID-style text goes to handleIDScan, anything else is tried as a JSON code; either
        // returning false ends in the invalid-code toast below with the gate reopened.
        boolean hasHandle;
        if (hasEseeId) {
            hasHandle = handleIDScan(scanResult);
        } else {
            hasHandle = handleTutkQRCodeInfo(scanResult);
        }
        if (hasHandle) {
            dismissLoading();
            return;
        }

        dismissLoading();
        showToast(SrcStringManager.SRC_addDevice_error_qrcodeInvalid);
        mCanScanCode = true;
    }

    private void handleDecodeResult(String result, boolean fromCamera) {
        if (!TextUtils.isEmpty(result)) {
            // For an http URL the original is kept for logging and the text becomes its query
            // value p when present, e.g. a URL ending in p=ABC is parsed as ABC; a URL without p
            // is parsed whole.
            if (!TextUtils.isEmpty(result) && result.startsWith("http")) {
                mOriginScanResult = result;
                String pwd = null;
                try {
                    Uri uri = Uri.parse(result);
                    pwd = uri.getQueryParameter("p");
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (!TextUtils.isEmpty(pwd)) {
                    result = pwd;
                }
            }
            mScanQrCodeResult = result;
            // 解析二维码
            parseResult(result, fromCamera);
        } else {
            // Nothing decoded, so loading is dropped and the gate reopens for the next camera
            // frame.
            dismissLoading();
            mCanScanCode = true;
        }
    }

    /**
     * Does nothing while a code is being processed, so the chat page cannot open over a running
     * add flow.
     */
    public void onService(View view) {
        if (!mCanScanCode) {
            return;
        }
        Bundle bundle = new Bundle();
        RouterUtil.build("/ModulePerson/SupportCenterActivity")
                .withString("go_uri", "HelpCenter_Chat")
                .withBoolean("is_on_line_service", true)
                .withBundle("extra_bundle", bundle).navigation(this);
    }

    /**
     * Logs the click event and opens the manual device-type page; also blocked while a code is
     * processed.
     */
    public void onQRCodeNotFound(View view) {
        if (!mCanScanCode) {
            return;
        }
        AddDeviceLogV3EventHelper.getInstance().setPageClickEvent("2001/1/2");
        RouterUtil.navigation("/ModuleDevice/AddDeviceTypeActivityV2");
    }

    /**
     * The kit toggles the torch, the local flag flips, and the icon follows getIsFlash, which
     * prefers the kit's own state.
     */
    public void OnFlashLight(View view) {
        if (mQrCodeKit != null) {
            mQrCodeKit.toggleFlash();
        }
        isFlash = !isFlash;
        if (getIsFlash()) {
            mBinding.flashLightIv.setImageResource(R.mipmap.prefer_flashlight_icon);
        } else {
            mBinding.flashLightIv.setImageResource(R.mipmap.icon_scan_flashlight);
        }
    }

    /**
     * -1 marks no kit answer; with a kit its state wins, otherwise the local flag is used, and the
     * local flag is also the answer if the kit throws.
     */
    protected boolean getIsFlash() {
        try {
            int isFlash = -1;
            if (null != mQrCodeKit) {
                isFlash = mQrCodeKit.isFlash() ? 1 : 0;
            }
            if (isFlash == -1) {
                isFlash = this.isFlash ? 1 : 0;
            }
            return isFlash == 1;
        } catch (Exception e) {
            return isFlash;
        }
    }

    /**
     * With storage permission the picker opens; otherwise permission is requested and the picker
     * is opened from onRequestPermissionsResult when granted.
     */
    public void OnAlbum(View view) {
        if (!mCanScanCode) {
            return;
        }
        if (PermissionUtil.isHasSDCardWritePermission(this)) {
            Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
            intent.setType("image/*");
            try {
                startActivityForResult(intent, REQUEST_CODE_SCAN_ALBUM);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            PermissionUtil.requestSDCardWrite(this);
        }
    }

    /**
     * Returns the DATA column of the first row, or null when the cursor is null, empty or lacks
     * that column; the cursor is closed in the non-null case.
     */
    private String getImagePath(Uri uri, String selection) {

        String path = null;

        Cursor cursor = getContentResolver().query(uri, null, selection, null, null);

        if (null != cursor) {
            if (cursor.moveToFirst()) {
                int columnIndex = cursor.getColumnIndex(MediaStore.Images.Media.DATA);
                if (columnIndex != -1) {
                    path = cursor.getString(columnIndex);
                }
            }
            cursor.close();
        }

        return path;
    }

    /**
     * Media document IDs have the form type:number, e.g. image:42 gives the selection _ID=42 on
     * external images; download document IDs are parsed as a long and appended to the public
     * downloads URI.
     */
    private String getImagePathOnKitKat(Uri uri) {
        String path = null;
        if (DocumentsContract.isDocumentUri(this, uri)) {
            String docID = DocumentsContract.getDocumentId(uri);
            if ("com.android.providers.media.documents".equals(uri.getAuthority())) {
                String id = docID.split(":")[1];
                String selection = MediaStore.Images.Media._ID + "=" + id;
                path = getImagePath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, selection);
            } else if ("com.android.providers.downloads.documents".equals(uri.getAuthority())) {
                Uri contentUri = ContentUris.withAppendedId(
                        Uri.parse("content://downloads/public_downloads"), Long.parseLong(docID));
                path = getImagePath(contentUri, null);
            }
        } else if ("content".equalsIgnoreCase(uri.getScheme())) {
            path = getImagePath(uri, null);
        } else if ("file".equalsIgnoreCase(uri.getScheme())) {
            path = uri.getPath();
        }
        return path;
    }

    /**
     * The first pass reads only the size, then a sample size is picked: 3000x2000 gives 4
     * (750x500), 1500x1000 gives 2 (750x500), 1200x800 gives 1.
     */
    private Bitmap decodeFileToBitmap(String filePath) {
        Bitmap bitmap = null;

        BitmapFactory.Options opts = new BitmapFactory.Options();
        opts.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(filePath, opts);

        int width = opts.outWidth;
        int height = opts.outHeight;
        if (width > 2800 || height > 2800) {
            opts.inSampleSize = 4;
        } else if (width > 1300 || height > 1300) {
            opts.inSampleSize = 2;
        } else {
            opts.inSampleSize = 1;
        }

        opts.inJustDecodeBounds = false;
        bitmap = BitmapFactory.decodeFile(filePath, opts);

        return bitmap;
    }

    /**
     * Same two-pass sizing as decodeFileToBitmap, reading through a file descriptor opened
     * read-only and closed after the second decode.
     */
    public Bitmap getBitmapFromUri(Uri uri) throws IOException {
        ParcelFileDescriptor parcelFileDescriptor =
                getContentResolver().openFileDescriptor(uri, "r");
        FileDescriptor fileDescriptor = parcelFileDescriptor.getFileDescriptor();
        BitmapFactory.Options opts = new BitmapFactory.Options();
        opts.inJustDecodeBounds = true;
        BitmapFactory.decodeFileDescriptor(fileDescriptor, null, opts);
        int width = opts.outWidth;
        int height = opts.outHeight;
        if (width > 2800 || height > 2800) {
            opts.inSampleSize = 4;
        } else if (width > 1300 || height > 1300) {
            opts.inSampleSize = 2;
        } else {
            opts.inSampleSize = 1;
        }

        opts.inJustDecodeBounds = false;
        Bitmap image = BitmapFactory.decodeFileDescriptor(fileDescriptor, null, opts);
        parcelFileDescriptor.close();
        return image;
    }

    /**
     * The dialog is built and labelled once and reused; its confirm button opens the app's
     * permission page.
     */
    private void showNoSDWriteDialog() {
        if (mSDWriteDialog == null) {
            mSDWriteDialog = new CommonTipDialog(this);
            mSDWriteDialog.show();
            mSDWriteDialog.mContentTv.setText(SrcStringManager.SRC_permissions_file_read_write);
            mSDWriteDialog.mCancelBtn.setText(SrcStringManager.SRC_cancel);
            mSDWriteDialog.mConfirmBtn.setText(SrcStringManager.SRC_devicelist_go_to_open);
            mSDWriteDialog.setClickListener(new CommonTipDialog.ClickListener() {
                @Override
                public void dismiss(boolean click) {
                }

                @Override
                public void confirm(View view) {
                    PermissionUtil.gotoPermissionPage(SmartScanActivity.this);
                }

                @Override
                public void cancel(View view) {
                }
            });
        }
        if (!mSDWriteDialog.isShowing()) {
            mSDWriteDialog.show();
        }
    }

    /**
     * One dialog serves two cases: isOpenGps true points at location settings, false at the
     * permission page. The listener is replaced on every call so it matches the current case.
     */
    private void showNoGpsPermissionDialog(final boolean isOpenGps) {
        if (mGpsDialog == null) {
            mGpsDialog = new CommonTipDialog(this);
            mGpsDialog.show();
            mGpsDialog.mCancelBtn.setText(SrcStringManager.SRC_cancel);
            mGpsDialog.mConfirmBtn.setText(SrcStringManager.SRC_confirm);
        }
        if (isOpenGps) {
            mGpsDialog.mContentTv.setText(SrcStringManager.SRC_access_GPS);
        } else {
            mGpsDialog.mContentTv.setText(SrcStringManager.SRC_access_GPS_need);
        }
        mGpsDialog.setClickListener(new CommonTipDialog.ClickListener() {
            @Override
            public void dismiss(boolean click) {
                // Closing the dialog without a button press, or pressing cancel, re-parses the
                // parked code after 0.5 s; the one-time bits are already cleared, so the second
                // pass skips this prompt.
                if (!click) {
                    delayReparseResult(500L);
                }
            }

            @Override
            public void confirm(View view) {
                if (isOpenGps) {
                    Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                    startActivity(intent);
                } else {
                    PermissionUtil.gotoPermissionPage(SmartScanActivity.this);
                }
            }

            @Override
            public void cancel(View view) {
                delayReparseResult(500L);
            }
        });
        if (!mGpsDialog.isShowing()) {
            mGpsDialog.show();
        }
    }

    /**
     * Returns true only when a code is parked and the handler exists; the re-parse uses fromCamera
     * false so it never waits for the LAN search.
     */
    private boolean delayReparseResult(long delayMs) {
        if (!TextUtils.isEmpty(mTempResult) && mHandler != null) {
            showLoading(false);
            mHandler.postDelayed(() -> {
                if (isFinishing()) {
                    return;
                }
                parseResult(mTempResult, false);
            }, delayMs);
            return true;
        }
        return false;
    }

    /**
     * Code parked while a location or GPS dialog is shown; cleared in handleIDScan once both
     * checks pass.
     */
    private String mTempResult;
    /**
     * Bit flags, each cleared the first time handleIDScan or onResume checks it: 0b010 is the
     * location-permission prompt and 0b100 the GPS prompt, so each prompt appears at most once per
     * instance.
     */
    private byte mToggleState = 0B111;

    private boolean handleIDScan(String scanResult) {
        // In ID mode the ID with user and password goes back to the caller and the screen finishes
        // without any permission or GPS checks.
        if (mIsFromID) {
            Intent intent = getIntent();
            intent.putExtra(KEY_CONTENT_DATA, scanResult);
            intent.putExtra(KEY_CONTENT_USER, defaultUser);
            intent.putExtra(KEY_CONTENT_PWD, defaultPwd);
            setResult(Activity.RESULT_OK, intent);
            finish();
            return true;
        } else {
            if ((mToggleState & 0b01) == 0b01) {
                mToggleState &= 0b110;
            }
            // From API 29 a missing location permission or GPS being off parks the code and shows
            // the dialog; returning true keeps parseResult from showing the invalid-code toast.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                if ((mToggleState & 0b10) == 0b10) {
                    mToggleState &= 0b101;
                    if (!PermissionUtil.isHasLocationPermission(this)) {
                        dismissLoading();
                        showNoGpsPermissionDialog(false);
                        mTempResult = scanResult;
                        // With a CodeExtra the parked text is its original verify string rather
                        // than the extracted ID, so the re-parse can rebuild mExtra from it.
                        if (mExtra != null) {
                            mTempResult = mExtra.getOriginVerifyStr();
                        }
                        return true;
                    }
                }
                if ((mToggleState & 0b100) == 0b100) {
                    mToggleState &= 0b011;
                    if (!GPSUtil.isEnabled(this)) {
                        dismissLoading();
                        showNoGpsPermissionDialog(true);
                        mTempResult = scanResult;
                        if (mExtra != null) {
                            mTempResult = mExtra.getOriginVerifyStr();
                        }
                        return true;
                    }
                }
            }
            mTempResult = null;
            // A positive state means a setup screen was started, a negative one lets parseResult
            // report an invalid code; any other value falls through to the HTTP lookup.
            int state = handleIDResult(scanResult);
            if (state > 0) {
                return true;
            } else if (state < 0) {
                return false;
            }
        }
        getDeviceInfo(scanResult);
        return true;
    }

    /**
     * Applies only when the extra holds a non-empty eseeId, which then replaces the setup info's
     * ID; device type 49 forces one channel and, with the fisheye ability, type 46. mExtra is
     * cleared so it applies to one setup only.
     */
    private void setCodeExtra(DeviceSetupInfo info) {
        if (mExtra != null) {
            if (!TextUtils.isEmpty(mExtra.getEseeId())) {
                info.setEseeId(mExtra.getEseeId());
                info.setCodeExtra(mExtra);

                if (mExtra.getDeviceType() == 49) {
                    info.setChannelCount(1);
                    if (mExtra.hasAbilityFisheye()) {
                        info.setDeviceType(46);
                    }
                }
            }
            mExtra = null;
        }
    }

    /**
     * Looks up the scanned ID among LAN results. A found device gets the ID as its eseeId if it
     * had none; multi-channel devices, or any device while DeviceTool.isConnectOnIPC is false, go
     * to addIDDevice, the rest to addCommonDevice.
     */
    private int handleIDResult(String scanResult) {
        LanDeviceInfo searchInfo = null;
        if (mLanDeviceInfoMaps != null) searchInfo = mLanDeviceInfoMaps.get(scanResult);
        boolean connectOnIPC = DeviceTool.isConnectOnIPC(this);
        if (searchInfo != null) {
            if (TextUtils.isEmpty(searchInfo.getEseeId())) {
                searchInfo.setEseeId(scanResult);
            }
            if (isSupportAddViaID) {
                if (searchInfo.getChannelCount() > 1) {
                    addIDDevice(searchInfo);
                } else if (!connectOnIPC) {
                    addIDDevice(searchInfo);
                } else {
                    addCommonDevice(searchInfo);
                }
                return 1;
            } else {
                return -1;
            }
        }
        // Not found on the LAN but ID adding is supported: a default common-device setup is built
        // from the scanned text alone.
        if (isSupportAddViaID) {
            addCommonDevice(scanResult);
            return 1;
        }
        return -1;
    }

    private void getDeviceInfo(final String scanResult) {
        // The request tag lets onLoadingDismiss cancel the call; the reply is posted to the main
        // thread and dropped once the handler is gone or the screen is finishing.
        mHttpTag = OpenAPIManager.getInstance().getDeviceController()
                .getDeviceInfo(scanResult, DeviceStaticInfo.class,
                        new JAResultListener<Integer, DeviceStaticInfo>() {
                            @Override
                            public void onResultBack(final Integer result, final DeviceStaticInfo deviceInfo, IOException e) {
                                mHttpTag = 0L;
                                if (mHandler != null) {
                                    mHandler.post(() -> {
                                        if (isFinishing()) {
                                            return;
                                        }
                                        // A single-channel device continues with its serial number
                                        // on the confirm screen, others with the scanned text on
                                        // the ID screen; every failure shows a toast and reopens
                                        // the gate.
                                        if (result == 1) {
                                            if (deviceInfo != null) {
                                                if (deviceInfo.getChannel_count() == 1) {
                                                    String sn = deviceInfo.getSn();
                                                    goToAdd(false, sn);
                                                } else {
                                                    goToAdd(true, scanResult);
                                                }
                                            } else {
                                                dismissLoading();
                                                showToast(getSourceString(SrcStringManager.SRC_addDevice_add_failure));
                                                mCanScanCode = true;
                                            }
                                        } else {
                                            dismissLoading();
                                            if (deviceInfo != null) {
                                                showToast(getSourceString(SrcStringManager.SRC_addDevice_add_failure) + "(" + deviceInfo.getError_description() + ")");
                                            } else {
                                                showToast(getSourceString(SrcStringManager.SRC_addDevice_add_failure));
                                            }
                                            mCanScanCode = true;
                                        }
                                    });
                                }
                            }
                        });
    }

    /**
     * Carries the scanned text and the user and password found in the code.
     */
    private void goToAdd(boolean isId, String scanResult) {
        Intent intent;
        if (isId) {
            intent = new Intent(this, AddIDDeviceActivity.class);
        } else {
            intent = new Intent(this, ConfirmScanDeviceActivity.class);
        }
        intent.putExtra(KEY_CONTENT_DATA, scanResult);
        intent.putExtra(KEY_CONTENT_USER, defaultUser);
        intent.putExtra(KEY_CONTENT_PWD, defaultPwd);
        startActivity(intent);
    }

    /**
     * Cleared when Bluetooth scan permission is denied, so neither initView nor onResume asks
     * again.
     */
    private boolean mShouldRequestBleScan = true;

    /**
     * Builds the setup from a LAN result and opens the confirm screen in ID mode. The serial ID
     * prefix depends on the model: exact gateway or table NVR names are checked before the
     * substring match for NVR, which uses the eseeId instead of the device ID.
     */
    private void addIDDevice(LanDeviceInfo info) {
        mSetupInfo = new DeviceSetupInfo();
        mSetupInfo.setEseeId(info.getEseeId());
        mSetupInfo.setChannelCount(info.getChannelCount());
        mSetupInfo.setDeviceType(info.getDeviceType());
        mSetupInfo.setDeviceId(info.getDeviceID());
        DeviceHelper.handleMulticastData(info, mSetupInfo);
        mSetupInfo.setDeviceUser(defaultUser);
        mSetupInfo.setDevicePassword(defaultPwd);
        if (DeviceType.GATEWAY.getName().equals(info.getModel())) {
            mSetupInfo.setType(DeviceSetupType.GATEWAY);
            mSetupInfo.setSerialId("JA" + info.getDeviceID());
            DeviceHelper.handleMulticastData(info, mSetupInfo);
        } else if (DeviceType.TABLENVR.getName().equals(info.getModel())) {
            mSetupInfo.setType(DeviceSetupType.TABLENVR);
            mSetupInfo.setSerialId("JAT" + info.getDeviceID());
        } else if (!TextUtils.isEmpty(info.getModel()) && info.getModel().contains(DeviceType.NVR.getName())) {
            mSetupInfo.setSerialId("JAN" + info.getEseeId());
        }
        setCodeExtra(mSetupInfo);
        mSetupInfo.setQrCode(mScanQrCodeResult);
        gotoAddDevicePage(mSetupInfo, true);
    }

    /**
     * No LAN data is available here, so the setup uses defaults: device type 0, 4 channels and a
     * serial ID of JA plus the scanned text.
     */
    private void addCommonDevice(String scanResult) {
        mSetupInfo = new DeviceSetupInfo();
        mSetupInfo.setEseeId(scanResult);
        mSetupInfo.setDeviceId(scanResult);
        mSetupInfo.setSerialId("JA" + scanResult);
        mSetupInfo.setDeviceUser(defaultUser);
        mSetupInfo.setDevicePassword(defaultPwd);
        mSetupInfo.setDeviceType(0);
        mSetupInfo.setChannelCount(4);
        setCodeExtra(mSetupInfo);
        mSetupInfo.setQrCode(mScanQrCodeResult);
        gotoAddDevicePage(mSetupInfo, false);
    }

    /**
     * Same as the text variant but takes type, channels and IDs from the LAN result and merges its
     * multicast data.
     */
    private void addCommonDevice(LanDeviceInfo searchInfo) {
        mSetupInfo = new DeviceSetupInfo();
        mSetupInfo.setEseeId(searchInfo.getEseeId());
        mSetupInfo.setChannelCount(searchInfo.getChannelCount());
        mSetupInfo.setDeviceType(searchInfo.getDeviceType());
        mSetupInfo.setDeviceId(searchInfo.getDeviceID());
        mSetupInfo.setSerialId("JA" + mSetupInfo.getDeviceId());
        DeviceHelper.handleMulticastData(searchInfo, mSetupInfo);
        mSetupInfo.setDeviceUser(defaultUser);
        mSetupInfo.setDevicePassword(defaultPwd);
        setCodeExtra(mSetupInfo);
        mSetupInfo.setQrCode(mScanQrCodeResult);
        gotoAddDevicePage(mSetupInfo, false);
    }

    /**
     * For codes DeviceTool treats as a possible new extra ID, the base-station cache is reset and
     * given the code up to its last underscore, e.g. AB_CD_EF gives AB_CD, and the product image
     * is fetched before the task runs.
     */
    private void gotoAddDevicePage(DeviceSetupInfo setupInfo, boolean isId) {
        if (setupInfo == null) {
            return;
        }

        boolean needGetBaseStationPng = false;
        String imagePath = "";
        if (setupInfo.getQrCode() != null &&
                DeviceTool.isMaybeNewExtraEseeId(setupInfo.getQrCode())) {
            AddBaseStationCache.getInstance().reset();
            AddBaseStationCache.getInstance().setCurrentBaseStationNew(true);
            String baseStationAdd = mSetupInfo.getQrCode();
            baseStationAdd = baseStationAdd.substring(0, baseStationAdd.lastIndexOf("_"));
            AddBaseStationCache.getInstance().setCurrentBaseStationAdd(baseStationAdd);
            needGetBaseStationPng = true;
        }
        // Cloud-SIM codes switch to a one-channel cloud-card setup; others open the confirm screen
        // with objs[0] as the image URL and objs[1] as the custom-style flag, which only counts
        // with X35 style. The gate reopens once the screen is started.
        HandleTask task = (context, objs) -> {
            Intent intent;
            if (setupInfo.getCodeExtra() != null &&
                    setupInfo.getCodeExtra().hasAbilityCloudSimMatch()) {
                setupInfo.setType(DeviceSetupType.CLOUD_CARD);
                setupInfo.setChannelCount(1);
                intent = new Intent(context, CloudSimPowerOnActivity.class);
                intent.putExtra("INTENT_SETUP_INFO", setupInfo);
            } else {
                intent = new Intent(context, X35ConfirmScanDeviceActivity.class);
                intent.putExtra("bundle_device_setup_info", setupInfo);
                intent.putExtra("bundle_id_device_mode", isId);
                intent.putExtra("bundle_customize_style",
                        ListConstants.X35_STYLE_ENABLED && objs.length > 1 && (Boolean) objs[1]);
                intent.putExtra("bundle_customize_png",
                        objs.length > 0 ? (String) objs[0] : "");
            }
            startActivity(intent);
            mCanScanCode = true;
        };

        // Without an image fetch the task runs at once with an empty URL and custom style off.
        if (!needGetBaseStationPng) {
            task.doTask(this, imagePath, false);
        } else {
            requestDevPng(task);
        }
    }

    /**
     * Both share tokens go to the power-on screen; the gate reopens since this screen stays in the
     * back stack.
     */
    private void useShareQRCode(String shareToken, String shareToken2) {
        Intent intent = new Intent(this, X35DevPowerOnActivity.class);
        intent.putExtra("bundle_share_device_token", shareToken);
        intent.putExtra("bundle_share_device_token2", shareToken2);
        startActivity(intent);
        mCanScanCode = true;
    }

    /**
     * Returns null when the text is not valid JSON for TutkQRCodeInfo.
     */
    private TutkQRCodeInfo handleQRCodeResult(String scanResult) {
        TutkQRCodeInfo info = null;
        try {
            info = JAGson.getInstance().fromJson(scanResult, TutkQRCodeInfo.class);
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
        }
        return info;
    }

    private boolean handleHelpScan(String scanResult) {
        // Accepts only the eseecloud scheme with path /help and a deviceId that yields an ID; a
        // missing or non-numeric ctype throws and is caught, returning false.
        if (!scanResult.startsWith("eseecloud://")) {
            return false;
        }
        try {
            Uri uri = Uri.parse(scanResult);
            if (uri.getPath().equals("/help")) {
                int ctype = Integer.parseInt(uri.getQueryParameter("ctype"));
                if (ctype != 1) {  // 目前只接受 ctype=1 是邀请帮助
                    return false;
                }
                String deviceId = uri.getQueryParameter("deviceId");
                if (TextUtils.isEmpty(deviceId)) {
                    return false;
                }
                String eseeId = DeviceTool.getEseeIdFromSSID(deviceId);
                if (TextUtils.isEmpty(eseeId)) {
                    return false;
                }

                Bundle bundle = new Bundle();
                bundle.putBoolean("is_scan_to_help", true);
                bundle.putString("extra_action", "send_ask_reset_nvr");
                RouterUtil.build("/ModulePerson/SupportCenterActivity")
                        .withBoolean("is_scan_to_help", true)
                        .withString("go_uri", "HelpCenter_Chat")
                        .withString("esee_id", eseeId)
                        .withBoolean("is_on_line_service", true)
                        .withBundle("extra_bundle", bundle).navigation(this);
                // The help chat replaces this screen, so it finishes.
                finish();
                return true;
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * A parsed but empty info counts as not handled. Otherwise the info goes back to the caller in
     * ID mode or to the ID screen, and this screen finishes either way.
     */
    private boolean handleTutkQRCodeInfo(String scanResult) {
        TutkQRCodeInfo info = handleQRCodeResult(scanResult);
        if (info != null) {
            if (info.isEmpty()) {
                return false;
            }
            if (mIsFromID) {
                Intent intent = getIntent();
                intent.putExtra(KEY_CODE_DATA, info);
                setResult(Activity.RESULT_OK, intent);
            } else {
                Intent intent = new Intent(this, AddIDDeviceActivity.class);
                intent.putExtra(KEY_CODE_DATA, info);
                startActivity(intent);
            }
            finish();
            return true;
        }
        return false;
    }

    private boolean handleShareScan(String scanResult) {
        String shareToken = null;
        String shareToken2 = null;
        try {
            // URL form: the token query value. getQueryParameter throws
            // UnsupportedOperationException for non-hierarchical text, which moves to the JSON
            // forms below.
            Uri uri = Uri.parse(scanResult);
            shareToken = uri.getQueryParameter("token");
        } catch (Exception e) {
            e.printStackTrace();
            // not a hierarchical uri, try the json form
            try {
                // Two JSON forms: code holds a URL whose token query value is the first token with
                // qrKey as the second, or es and lv hold the two tokens directly.
                JSONObject jsonObject = new JSONObject(scanResult);
                if (!jsonObject.isNull("code")) {
                    String token = jsonObject.getString("code");
                    Uri uri = Uri.parse(token);
                    shareToken = uri.getQueryParameter("token");
                    if (!jsonObject.isNull("qrKey")) {
                        shareToken2 = jsonObject.optString("qrKey");
                    }
                } else if (!jsonObject.isNull("es")) {
                    shareToken = jsonObject.getString("es");
                    if (!jsonObject.isNull("lv")) {
                        shareToken2 = jsonObject.getString("lv");
                    }
                }
            } catch (Exception e1) {
                e1.printStackTrace();
            }
        }

        if (!TextUtils.isEmpty(shareToken)) {
            addSharedDevice(shareToken, shareToken2);
            return true;
        }
        // A code that is not a share is recorded in the add-device log, preferring the original
        // http text, which is cleared so it is logged once.
        AddDeviceLogCollector collector = AddDeviceLogCollector.restore();
        if (collector == null) {
            collector = new AddDeviceLogV3();
        }
        if (mOriginScanResult != null) {
            collector.code(mOriginScanResult);
            mOriginScanResult = null;
        } else {
            collector.code(scanResult);
        }
        return false;
    }

    private void addSharedDevice(String shareToken, String shareToken2) {
        // Local mode cannot add shared devices, so an image toast is shown and the gate reopens.
        if (OpenAPIManager.getInstance().isLocalMode()) {
            showImageToast(R.mipmap.equipment_tip_1, SrcStringManager.SRC_local_does_not_support_share);
            mCanScanCode = true;
        } else {
            useShareQRCode(shareToken, shareToken2);
        }
    }

    private X35OpenBluetoothDialog mOpenBleDialog;

    /**
     * Built and shown once, later calls only re-show it; the confirm button asks the system to
     * enable Bluetooth only when connect permission is held, and cancel falls back to QR scanning.
     */
    private void showOpenBleDialog() {
        if (mOpenBleDialog == null) {
            mOpenBleDialog = new X35OpenBluetoothDialog(this);
            mOpenBleDialog.show();
            mOpenBleDialog.setClickListener(new X35OpenBluetoothDialog.ClickListener() {
                @Override
                public void confirm() {
                    if (PermissionUtil.isHasBlueToothConnectPermission(SmartScanActivity.this)) {
                        Intent enableBtIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
                        startActivityForResult(enableBtIntent, REQUEST_OPEN_BLE);
                    }
                }

                @Override
                public void cancel() {
                    mOpenBleDialog.dismiss();
                    showScanQrcode();
                }
            });
            HabitCache.setFirstOpenBlueTooth(false);
        }
        if (!mOpenBleDialog.isShowing()) {
            mOpenBleDialog.show();
        }
    }

    private X35BleDeviceListDialog mBleListDialog;
    private CommonTipDialog mIgnoreDialog;
    private List<String> mIgnoreBleList;

    /**
     * The ignore list is loaded once from HabitCache as JSON, with an empty list if nothing is
     * stored. Devices whose name is in it, or already listed in the dialog, are skipped.
     */
    private void showBleDiscoverDialog(X35BleDeviceListDialog.ItemInfo itemInfo) {
        if (itemInfo == null) {
            return;
        }
        if (null == mIgnoreBleList) {
            String ignoreBleList = HabitCache.getIgnoreBleList();
            if (!TextUtils.isEmpty(ignoreBleList)) {
                mIgnoreBleList = JAGson.getInstance().fromJson(
                        ignoreBleList, new TypeToken<List<String>>() {
                        }.getType());
            }
            if (null == mIgnoreBleList) {
                mIgnoreBleList = new ArrayList<>();
            }
        }

        if (mIgnoreBleList.contains(itemInfo.mDeviceName)) {
            return;
        }

        if (null != mBleListDialog && mBleListDialog.containItem(itemInfo)) {
            return;
        }

        if (mBleListDialog == null) {
            mBleListDialog = new X35BleDeviceListDialog(this);
            mBleListDialog.show();
            mBleListDialog.setClickListener(new X35BleDeviceListDialog.ClickListener() {
                @Override
                public void clickAdd(X35BleDeviceListDialog.ItemInfo itemInfo) {
                    // The device name is parsed as a CodeExtra to get the ID; setup is fixed to
                    // Bluetooth pairing, one channel and admin with an empty password.
                    mBleListDialog.dismiss();
                    mSetupInfo = new DeviceSetupInfo();
                    CodeExtra extra = new CodeExtra(itemInfo.mDeviceName);
                    mSetupInfo.setCodeExtra(extra);
                    mSetupInfo.setEseeId(extra.getEseeId());
                    mSetupInfo.setUseBluePair(true);
                    mSetupInfo.setChannelCount(1);
                    mSetupInfo.setDevicePassword("");
                    mSetupInfo.setDeviceUser("admin");
                    mSetupInfo.setType(DeviceSetupType.QR);
                    Class cls;
                    // Device types 55 and 68 go to the connection-choice and power-on screens;
                    // every other type goes to Wi-Fi setup.
                    switch (itemInfo.mDeviceType) {
                        case 55:
                            cls = X35SelectConnectActivity.class;
                            break;
                        case 68:
                            cls = X35DevPowerOnActivity.class;
                            break;
                        default:
                            cls = X35ConfigWifiActivity.class;
                            break;
                    }

                    Intent intent = new Intent(SmartScanActivity.this, cls);
                    intent.putExtra("INTENT_SETUP_INFO", mSetupInfo);
                    startActivity(intent);
                }

                @Override
                public void clickIgnore(X35BleDeviceListDialog.ItemInfo itemInfo) {
                    if (itemInfo != null) {
                        showIgnoreBlueDevDialog(itemInfo);
                    }
                }

                @Override
                public void clickClose() {
                    // Closing the list stops a running scan and empties the list before falling
                    // back to the QR prompt.
                    if (BLEScanController.getInstance(SmartScanActivity.this).isScanning()) {
                        BLEScanController.getInstance(SmartScanActivity.this).stopScan();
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
     * The dialog is built once but its listener is replaced on every call so confirm acts on the
     * item just chosen; confirming appends the name, saves the whole list and removes the item
     * from the discovery dialog.
     */
    private void showIgnoreBlueDevDialog(X35BleDeviceListDialog.ItemInfo itemInfo) {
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
            public void dismiss(boolean click) {
            }

            @Override
            public void confirm(View view) {
                if (null != itemInfo && mIgnoreBleList != null) {
                    mIgnoreBleList.add(itemInfo.mDeviceName);
                    HabitCache.cacheIgnoreBleList(JAGson.getInstance().toJson(mIgnoreBleList));
                }
                if (mBleListDialog != null) {
                    mBleListDialog.removeItem(itemInfo);
                }
            }

            @Override
            public void cancel(View view) {
            }
        });
        if (!mIgnoreDialog.isShowing()) {
            mIgnoreDialog.show();
        }
    }

    private RequestTimer mRequestTimer;

    /**
     * Fallback for the product-image request: if no reply arrives before it finishes, the task
     * runs with no image and custom style on, and the null timer tells the late reply to do
     * nothing.
     */
    private class RequestTimer extends CountDownTimer {

        private final HandleTask mTask;

        public RequestTimer(long millisInFuture, long countDownInterval, HandleTask task) {
            super(millisInFuture, countDownInterval);
            this.mTask = task;
        }

        @Override
        public void onTick(long millisUntilFinished) {

        }

        @Override
        public void onFinish() {
            dismissLoading();
            mRequestTimer = null;
            if (mTask != null) {
                mTask.doTask(SmartScanActivity.this, "", true);
            }
        }
    }

    /**
     * In local mode, while connected through DeviceTool.isConnectOnIPC, or with no network, the
     * task runs at once with an empty image; otherwise a new 5 s timer replaces any earlier one
     * before the request is sent.
     */
    private void requestDevPng(HandleTask task) {
        if (OpenAPIManager.getInstance().isLocalMode() || DeviceTool.isConnectOnIPC(this) ||
                !NetworkUtil.isNetworkConnected(this)) {
            if (task != null) {
                task.doTask(this, "", true);
            }
            return;
        }

        showLoading(false);
        if (mRequestTimer != null) {
            mRequestTimer.cancel();
        }
        mRequestTimer = new RequestTimer(5000, 1000, task);
        mRequestTimer.start();

        handleDeviceList(task);

    }


    private void handleDeviceList(HandleTask task) {
        String token = UserCache.getInstance().getAccessToken();
        // Requests product info for the setup's eseeId with the constant 6 as passed here.
        OpenAPIManager.getInstance().getDeviceController()
                .getIotPfDevProductInfo(token, mSetupInfo.getEseeId(), 6,
                        DevProductInfo.class,
                        new JAResultListener<Integer, DevProductInfo>() {
                            @Override
                            public void onResultBack(Integer result, DevProductInfo data, IOException e) {
                                // A null timer means the 5 s fallback already ran the task, so the
                                // reply is dropped; the same check is repeated on the main thread
                                // before the timer is cancelled.
                                if (isFinishing() || mRequestTimer == null) {
                                    return;
                                }
                                if (mHandler != null) {
                                    mHandler.post(() -> {
                                        if (!isFinishing() && mRequestTimer != null) {
                                            mRequestTimer.cancel();
                                            mRequestTimer = null;
                                            dismissLoading();

                                            String url = null;
                                            // The side image is preloaded at original size so the
                                            // next screen can show it from Glide's cache; any
                                            // failure leaves the URL empty.
                                            if (result == 1 && data != null && data.getData() != null) {
                                                url = data.getData().getSideImgUrl();
                                                if (!TextUtils.isEmpty(url)) {
                                                    Glide.with(SmartScanActivity.this).load(url).preload(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL);
                                                }

                                            }
                                            if (url == null) {
                                                url = "";
                                            }
                                            if (task != null) {
                                                task.doTask(SmartScanActivity.this, url, true);
                                            }
                                        }
                                    });
                                }
                            }
                        });
    }

    private BroadcastReceiver mNetworkStateReceiver;

    /**
     * Length in seconds of the Bluetooth prompt timeline; prompts fire at one third, two thirds
     * and the full length, that is 3, 6 and 9.
     */
    private static final int SCAN_BLE_DURATION = 9;
    private int mWaitSoundResId;
    private long mCurrentScanTime;
    private CountDownTimer mScanTimer;
    private ScreenStatusTool mScreenStatusTool;

    // 蓝牙
    private BluetoothAdapter mBluetoothAdapter;
    private BLEScanController.OnScanCallback mScanCallback;
    private BroadcastReceiver mBleReceiver;
    private long mLanScanFirstRunTime;

    /**
     * Work is posted to mHandler so the timer and animations run on the main thread. The timer is
     * created once and restarted each time, but not while the device list dialog is showing.
     */
    private void startScanTimer() {
        if (null != mHandler) {
            mHandler.post(() -> {
                if (null == mScanTimer) {
                    mScanTimer = new CountDownTimer(SCAN_BLE_DURATION * 1000L, 1000L) {

                        @Override
                        public void onTick(long millisUntilFinished) {
                            // Elapsed whole seconds, e.g. 5,990 ms remaining gives 9 - 5 = 4.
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
                if (null == mBleListDialog || !mBleListDialog.isShowing()) {
                    mScanTimer.start();
                }
            });
        }
    }

    private void stopScanTimer() {
        if (null != mScanTimer) {
            mScanTimer.cancel();
        }
    }

    /**
     * A visible device list ends the timeline; otherwise the exact elapsed values 3, 6 and 9
     * trigger the loading sound, the not-found animation and the not-found sound.
     */
    private void showNotFoundBle(long time) {
        if (mBleListDialog != null && mBleListDialog.isShowing()) {
            showScanBleOfFound();
            return;
        }
        if (SCAN_BLE_DURATION / 3 == time) {
            showNotFoundBleOfTwoSecond();
        } else if (SCAN_BLE_DURATION * 2 / 3 == time) {
            showNotFoundBleOfSixSecond();
        } else if (SCAN_BLE_DURATION == time) {
            showNotFoundBleOfNineSecond();
        }
    }

    /**
     * The found sound plays only when a device showed up within the first 3 s and the locale
     * language contains zh or en.
     */
    protected void showScanBleOfFound() {
        stopScanTimer();
        if (mCurrentScanTime < SCAN_BLE_DURATION / 3) {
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

    /**
     * Stops the timeline, cancels every prompt animation and resets the views to the plain QR
     * prompt.
     */
    protected void showScanQrcode() {
        stopScanTimer();
        if (mPlaySound) {
            int codeSound = getSoundIdByRawName("scan_code_after_device_startup");
            playAndWaitSound(codeSound);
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
        if (null != mScanBleValueAnimator && mScanBleValueAnimator.isRunning()) {
            mScanBleValueAnimator.cancel();
        }
        mBinding.scanBleIv.setVisibility(View.GONE);
        mBinding.scanBleTv.setVisibility(View.GONE);
        mBinding.promptTv.setText(getSourceString(SrcStringManager.SRC_add_device_powered_scan_QRcode));
        mBinding.promptIv.setImageResource(R.mipmap.add_device_sacn_img_qrcode);
        mBinding.centerPromptIv.setVisibility(View.GONE);
    }

    /**
     * The repeating animator counts 0 to 4 every 2 s; values 0 to 3 show the search text minus its
     * last 3, 2, 1 and 0 characters, e.g. a 20-character text shows 17, 18, 19 and then all 20.
     * Value 4 changes nothing.
     */
    protected void showScanBleOfStart() {
        if (null == mScanBleValueAnimator) {
            mScanBleValueAnimator = ValueAnimator.ofInt(0, 4);
            mScanBleValueAnimator.setDuration(2000L);
            mScanBleValueAnimator.setRepeatCount(ValueAnimator.INFINITE);
            mScanBleValueAnimator.addUpdateListener(animation -> {
                if (null != mHandler) {
                    mHandler.post(() -> {
                        if (isFinishing()) {
                            return;
                        }
                        int value = (int) animation.getAnimatedValue();
                        String strBaseValue = getSourceString(SrcStringManager.SRC_add_Auto_search_device);
                        if (0 == value) {
                            mBinding.scanBleTv.setText(strBaseValue.substring(0, strBaseValue.length() - 3));
                        } else if (1 == value) {
                            mBinding.scanBleTv.setText(strBaseValue.substring(0, strBaseValue.length() - 2));
                        } else if (2 == value) {
                            mBinding.scanBleTv.setText(strBaseValue.substring(0, strBaseValue.length() - 1));
                        } else if (3 == value) {
                            mBinding.scanBleTv.setText(strBaseValue);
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
        mBinding.scanBleIv.clearAnimation();
        mBinding.scanBleIv.setVisibility(View.GONE);
        mBinding.scanBleTv.setVisibility(View.VISIBLE);
        mBinding.scanBleTv.setScaleX(1);
        mBinding.scanBleTv.setScaleY(1);
        mBinding.promptTv.setText(getSourceString(SrcStringManager.SRC_add_power_on_device));
        mBinding.centerPromptIv.setVisibility(View.VISIBLE);
        Glide.with(this).asGif().load(R.mipmap.open_bluetooth_animation).into(mBinding.promptIv);
        mScanBleValueAnimator.start();
    }

    /**
     * Plays the loading sound at the first milestone, 3 s into the timeline.
     */
    protected void showNotFoundBleOfTwoSecond() {
        if (mPlaySound) {
            playAndWaitSound(getSoundIdByRawName("scan_ble_loading"));
        }
    }

    protected void showNotFoundBleOfSixSecond() {
        // The search text shrinks from scale 1 to 0.9 over 1 s, then switches to the detect-nearby
        // text and starts the blinking icon.
        if (null == mTextSizeValueAnimator) {
            mTextSizeValueAnimator = ValueAnimator.ofFloat(1, 0.9F);
            mTextSizeValueAnimator.setDuration(1000L);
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
                    mBinding.scanBleIv.startAnimation(AnimationUtils.loadAnimation(SmartScanActivity.this, R.anim.scan_ble_alpha));
                }
            });
        }

        if (null == mAlphaAnimator) {
            // The prompt fades out over 1 s, then takes the no-devices text, slides up from its
            // own height to 0 in 250 ms and gets full opacity and the QR image back.
            mAlphaAnimator = ObjectAnimator.ofFloat(mBinding.promptTv, "alpha", 1F, 0F);
            mAlphaAnimator.setDuration(1000L);
            mAlphaAnimator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    if (isFinishing()) {
                        return;
                    }
                    mBinding.promptTv.setText(getSourceString(SrcStringManager.SRC_add_No_nearby_devices_found));
                    mTranslateAnimator = ObjectAnimator.ofFloat(mBinding.promptTv, "translationY",
                            mBinding.promptTv.getHeight(), 0F);
                    mTranslateAnimator.setDuration(250L);
                    mTranslateAnimator.start();

                    mBinding.promptTv.setAlpha(1F);
                    mBinding.promptIv.setImageResource(R.mipmap.add_device_sacn_img_qrcode);
                    mBinding.centerPromptIv.setVisibility(View.GONE);
                }
            });
        }
        // Both animators are created once and reused, so any run still going is cancelled,
        // together with the search-text animation, before they restart.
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
     * Plays the not-found sound at the end of the timeline, in Chinese or English depending on the
     * locale language.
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

    /**
     * objs carries optional results: objs[0] is the image URL string and objs[1] a Boolean
     * custom-style flag; the task checks the length before reading either.
     */
    private interface HandleTask {
        void doTask(Context context, Object... objs);
    }

}
