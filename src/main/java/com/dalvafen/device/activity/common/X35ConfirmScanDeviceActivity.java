/*
 * Drives the step right after a device code is scanned: it decides whether and how that device can
 * be added, then opens the next screen of the add flow. A scheduled onAddClicked starts the path.
 * The account's device list is checked for a duplicate, server data (device details, add mode,
 * version) is fetched, a direct connection is tried with the known or typed password, and the
 * device's type and code-extra abilities pick the page that follows. All steps read and replace
 * the one inherited mSetupInfo, which each next page receives as a serializable extra. Navigation
 * requested while the screen lacks focus is parked in the single mDelayTask slot and run by
 * onResume, so a later request overwrites an earlier one.
 */
package com.dalvafen.device.activity.common;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.Target;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.dalvafen.bussiness.thirdService.ThirdServiceManager;
import com.dalvafen.bussiness.thirdService.listener.BindDeviceCallback;
import com.dalvafen.bussiness.utils.DeviceTool;
import com.dalvafen.device.R;
import com.dalvafen.device.activity.X35AddMultiNetFailedActivity;
import com.dalvafen.device.activity.X35ConfigFailedActivity;
import com.dalvafen.device.activity.X35ConfigWifiActivity;
import com.dalvafen.device.activity.X35Connect4GDeviceActivity;
import com.dalvafen.device.activity.X35DevPowerOnActivity;
import com.dalvafen.device.activity.X35DeviceBoundActivity;
import com.dalvafen.device.activity.base.Add2ServerActivity;
import com.dalvafen.device.activity.server.AddDeviceSuccessV3Activity;
import com.dalvafen.device.activity.server.AddQrPairDeviceSuccessActivity;
import com.dalvafen.device.databinding.ActivityX35ConfirmScanDeviceBinding;
import com.dalvafen.device.dev.DeviceSetupTag;
import com.dalvafen.device.dev.DeviceSetupType;
import com.dalvafen.device.dialog.NearbyEquipmentPermissionDialog;
import com.dalvafen.device.dialog.X35DevicePwdDialog;
import com.dalvafen.device.dialog.X35OpenBluetoothDialog;
import com.dalvafen.device.listener.OnTaskChangedListener;
import com.dalvafen.device.log.collector.AddDeviceLogCollector;
import com.dalvafen.device.log.collector.AddDeviceLogV3;
import com.dalvafen.device.pojo.CodeExtra;
import com.dalvafen.device.pojo.DeviceSetupInfo;
import com.dalvafen.device.pojo.DeviceTempListInfo;
import com.dalvafen.device.task.TaskErrorParam;
import com.dalvafen.device.task.TaskExecParam;
import com.dalvafen.device.task.base.BaseTask;
import com.dalvafen.device.task.dev.TaskBindLinkVisual;
import com.dalvafen.device.task.dev.TaskConnectDevice;
import com.dalvafen.device.task.http.TaskGetAddMode;
import com.dalvafen.device.task.http.TaskGetDeviceInfoOnServerV2;
import com.dalvafen.device.task.http.TaskRequestDeviceList;
import com.dalvafen.device.task.wifi.TaskScanLanDevice;
import com.dalvafen.http.api.OpenAPIManager;
import com.dalvafen.http.api.base.BaseDeviceController;
import com.dalvafen.http.cache.AddBaseStationCache;
import com.dalvafen.http.http.response.JAResultListener;
import com.dalvafen.http.pojo.base.BaseInfo;
import com.dalvafen.http.pojo.device.AddDeviceGuideInfo;
import com.dalvafen.http.pojo.device.CameraInfo;
import com.dalvafen.http.pojo.device.DevProductInfo;
import com.dalvafen.http.pojo.device.DeviceInfo;
import com.dalvafen.http.pojo.device.DeviceListInfo;
import com.dalvafen.http.pojo.device.DeviceStaticInfo;
import com.dalvafen.http.pojo.user.DeviceVersionInfo;
import com.dalvafen.http.utils.LanguageUtil;
import com.dalvafen.modulelist.helper.AddDeviceLogV3EventHelper;
import com.dalvafen.modulelist.manager.DeviceListManager;
import com.dalvafen.modulelist.pojo.wrapper.DeviceWrapper;
import com.bravora.commonutils.cache.HabitCache;
import com.bravora.commonutils.cache.UserCache;
import com.bravora.commonutils.dialog.CommonTipDialog;
import com.bravora.commonutils.helper.ApplicationHelper;
import com.bravora.commonutils.helper.SettingSharePreferencesManager;
import com.bravora.commonutils.log.JALog;
import com.bravora.commonutils.odm.JAODMManager;
import com.bravora.commonutils.odm.round2.JAMe;
import com.bravora.commonutils.router.RouterUtil;
import com.bravora.commonutils.utils.JAGson;
import com.bravora.commonutils.utils.LocaleUtil;
import com.bravora.commonutils.utils.NetworkUtil;
import com.bravora.commonutils.utils.PermissionUtil;
import com.bravora.commonutils.utils.StatusBarCompatUtil;
import com.bravora.commonutils.utils.StatusBarUtils;
import com.bravora.modulesrc.SrcStringManager;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Hooks into the inherited task chain through getTaskParam and the onTaskChanged, onTaskError and
 * onTaskTimeout overrides, and serves as the password dialog's button listener. Several tasks
 * built here use their own listeners instead of the activity.
 */
public class X35ConfirmScanDeviceActivity extends Add2ServerActivity<ActivityX35ConfirmScanDeviceBinding>
        implements X35DevicePwdDialog.OnClickBtnListener {
    private static final String TAG = "X35ConfirmScanDevice";

    /**
     * Intent extra keys read in onCreate and initData. BUNDLE_DEVICE_SETUP_INFO is also the key
     * under which mSetupInfo is handed to routed pages in the ODM flow, while non-ODM pages get it
     * under "INTENT_SETUP_INFO".
     */
    public static final String BUNDLE_DEVICE_SETUP_INFO = "bundle_device_setup_info";
    public static final String BUNDLE_ID_DEVICE_MODE = "bundle_id_device_mode";
    public static final String BUNDLE_HIDE_BACKGROUND = "bundle_hide_background";
    public static final String BUNDLE_SHOW_RESULT_CONTENT = "bundle_show_result_content";
    public static final String BUNDLE_ADD_DEVICE_LOCAL = "bundle_add_device_local";
    public static final String BUNDLE_SHARE_DEVICE_TOKEN = "bundle_share_device_token";
    public static final String BUNDLE_SHARE_DEVICE_TOKEN2 = "bundle_share_device_token2";
    public static final String BUNDLE_CUSTOMIZE_STYLE = "bundle_customize_style";
    public static final String BUNDLE_DEV_CUSTOMIZE_PNG = "bundle_customize_png";
    /**
     * Request code for the system Bluetooth enable screen, matched in onActivityResult.
     */
    private static final int REQUEST_OPEN_BLE = 4661;

    /**
     * Per-attempt timeout of 5000 ms for both connect tasks and the LAN scan. CONNECT_TIME_OUT
     * below is the separate 15000 ms total that handleConnectTimeout compares the elapsed duration
     * against. CONNECT_RETRY_COUNT is passed only for the old-password attempt.
     */
    private static final int CONNECT_TIMEOUT = (int) TimeUnit.SECONDS.toMillis(5);
    private static final int CONNECT_RETRY_COUNT = 1;
    private static final int CONNECT_TIME_OUT = (int) TimeUnit.SECONDS.toMillis(15);

    /**
     * Counts -24 results that reach the wrong-password branch. The first one shows the password
     * dialog; any later one opens the failed page with the password flag.
     */
    private int mPwdErrCount = 0;
    /**
     * When true, onPause returns before recording the stay-time event.
     */
    private boolean mIsDialogPage = false;

    /**
     * Pending navigation or continuation to run on the next onResume. Only one is held: each
     * deferring method overwrites it, and onResume clears it after running.
     */
    private DelayTask mDelayTask;
    /**
     * True between onResume and onPause. The goto and route helpers start the next page at once
     * only while this is true, and otherwise defer through mDelayTask.
     */
    private boolean mFocused;

    /**
     * Main-thread handler created in initData. onDestroy clears its queue and sets it to null, and
     * the network callbacks test it for null before posting, so replies arriving after destruction
     * are dropped.
     */
    private Handler mHandler;

    /**
     * mIdMode selects the ID add path over the scan-and-connect path. mLocalMode is only read from
     * the intent in ID mode and is forced off under ODM; it adds through a temporary device
     * without the account list. mHideBackground is forced true in local mode and otherwise comes
     * from the intent; it also decides whether handleError finishes the screen.
     */
    private boolean mIdMode;
    private boolean mLocalMode;
    private boolean mHideBackground;
    /**
     * Temporary device built from genDeviceInfo in local mode. A null result makes initData finish
     * the screen.
     */
    private DeviceWrapper mDeviceWrapper;
    /**
     * Set once a -24 password error has shown the dialog, so the dialog's confirm reconnects
     * instead of running the ID add chain.
     */
    private boolean mDeviceHasPwd;
    private String mCurrentPassword;

    /**
     * mConnectTask is the main connect attempt. mRetryConnectTask repeats it once with the
     * password saved when the device was deleted. mIsExecOldPassword tells handleConnectSuccess to
     * put mCurrentPassword back afterwards.
     */
    private BaseTask mConnectTask;
    private BaseTask mRetryConnectTask;
    private boolean mIsExecOldPassword;
    private BaseTask mListTask;
    private BaseTask mGetDeviceInfoV2Task;
    private BaseTask mScanLanTask;
    private BaseTask mBindLvDevTask;
    private BaseTask mTaskGetAppMode;
    /**
     * Shared listener for the device-info task, used by checkCommonDeviceState and
     * performGotDeviceList. Its success path goes to handleGotDeviceInfo; its timeout path chooses
     * a page from the device type.
     */
    private OnTaskChangedListener mDeviceInfoCallback;

    private X35DevicePwdDialog mPwdDialog;
    private CommonTipDialog mTipDialog;
    private CommonTipDialog mNetworkTipDialog;
    private CommonTipDialog mDeviceExistsDialog;

    /**
     * Result text passed in by the caller. When it is non-empty, the screen only returns to main
     * after 500 ms, back presses are swallowed, and network preloading is skipped.
     */
    private String mShowResult;
    private boolean mStatusBarColorSet;

    private String mShareToken;

    private boolean mCustomizeStyle;

    private CommonTipDialog mExitDialog;

    /**
     * mStartTime is stamped in onResume and mEndTime in onPause to report how long the page stayed
     * in front.
     */
    private long mStartTime;
    private long mEndTime;
    private long mStartSetDialog;
    private long mEndSetDialog;

    // 基座
    private X35OpenBluetoothDialog mOpenBleDialog;
    private BluetoothAdapter mBluetoothAdapter;
    /**
     * Counts Bluetooth state changes seen while the open-Bluetooth dialog was up and the adapter
     * was still off. handleConnectTimeout offers the dialog again only when this count is even.
     */
    private int mRefuseOpenBle;
    private BroadcastReceiver mBleReceiver;
    private NearbyEquipmentPermissionDialog mNearbyPermissionDialog;
    // 是否使用ODM定制的添加流程
    private boolean mUseODMConfig;

    /**
     * Side image URL from the intent. When present, requestDevicePngInfo uses it instead of asking
     * the server for product info.
     */
    private String mCustomizePng;

    private ObjectAnimator mScanAnimator;

    /**
     * Set when a single-channel device goes through the connect step. handleConnectTimeout then
     * takes the single-device routing (LAN scan, 4G ID add or page choice) instead of the plain
     * failed page. A connect success or error clears it.
     */
    private boolean mCheckSingleDeviceStatus;

    /**
     * Set once the guide page has been opened, which stops further guide or image replies from
     * opening it again. onResume clears it so a return to this screen can reopen it.
     */
    private boolean mPageCustomizeConfig;

    /**
     * ODM switch read in initODM. Together with the share-mode habit, it lets multi-channel or 4G
     * devices skip the connect test and go straight to handleConnectSuccess.
     */
    private boolean canAddOffline4GDeviceWithShareMode;

    /**
     * Guards against a second guide or product-info request while one is running. It is set before
     * a request and cleared by page2Next or by a failed guide reply.
     */
    private final AtomicBoolean mRequestCustomizeResources = new AtomicBoolean(false);

    @Override
    protected ActivityX35ConfirmScanDeviceBinding bindView() {

        return ActivityX35ConfirmScanDeviceBinding.inflate(getLayoutInflater());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The customize extras are read before super.onCreate. They are therefore already set if
        // the inherited onCreate leads into init, whose steps read mCustomizeStyle.
        if (null != getIntent()) {
            this.mCustomizeStyle = getIntent().getBooleanExtra(BUNDLE_CUSTOMIZE_STYLE, false);
            this.mCustomizePng = getIntent().getStringExtra(BUNDLE_DEV_CUSTOMIZE_PNG);
        }
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void init() {
        super.init();
        // initODM must precede initData, which forces local mode off when mUseODMConfig is set.
        // initData must precede initView and initEvent, which read mIdMode, mShareToken and
        // mSetupInfo.
        initODM();
        initData();
        initView();
        initEvent();
        // Holds in ID mode when local mode or the hidden background is on. The status bar is
        // tinted, mStatusBarColorSet makes onDestroy remove that view, and the ID add starts
        // without waiting for the delayed onAddClicked.
        if (mIdMode && (mLocalMode || (mIdMode && mHideBackground))) {
            StatusBarCompatUtil.setStatusBarColor(this, getResources().getColor(R.color.src_c47));
            mStatusBarColorSet = true;
            addIDDevice();
        }
        // Both are posted on mHandler, so onDestroy's queue clear cancels them if the screen
        // closes within 2 s. The scan line starts moving at 500 ms and the add flow at 2000 ms.
        mHandler.postDelayed(this::onAddClicked, 2000);
        mHandler.postDelayed(this::startScanAnimation, 500);
    }

    private void initEvent() {
        // Listens for Bluetooth state changes only for codes with the Bluetooth-match ability. It
        // acts only while the open-Bluetooth dialog is showing and an adapter was found. A change
        // that leaves the adapter off counts as a refusal, and either way onAddClicked reruns the
        // flow. onDestroy unregisters it.
        if (null != mSetupInfo.getCodeExtra() && mSetupInfo.getCodeExtra().hasAbilityBlueToothMatch()) {
            mBleReceiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    if (null != mOpenBleDialog && mOpenBleDialog.isShowing()) {
                        if (null != mBluetoothAdapter) {
                            if (!mBluetoothAdapter.isEnabled()) {
                                mRefuseOpenBle++;
                            }
                            onAddClicked();
                        }
                    }
                }
            };
            IntentFilter filter = new IntentFilter(BluetoothAdapter.ACTION_STATE_CHANGED);
            registerReceiver(mBleReceiver, filter);
        }
    }

    private void initODM() {
        // Reads the static ODM manager. When that manager is null, both flags keep their false
        // default, so the non-ODM paths are used and the offline-4G share shortcut stays off.
        if (null != JAODMManager.mJAODMManager) {
            JAMe me = JAODMManager.mJAODMManager.getJaMe();
            if (null != me) {
                mUseODMConfig = me.isFNKStyle();
            }
            canAddOffline4GDeviceWithShareMode = JAODMManager.mJAODMManager.getJaAddDeviceKinds().isIs4GDeviceAdd();
        }
    }

    /**
     * Tasks are built before any intent is read because preloadInterface below can already run
     * them. A share token returns at once, leaving mSetupInfo unset here and skipping preloading,
     * since onAddClicked then only calls the share API. ID mode also returns early, so
     * mBluetoothAdapter is looked up only on the scan path.
     */
    private void initData() {
        mHandler = new Handler();
        initTask();
        Intent intent = getIntent();
        if (null != intent) {
            this.mShareToken = intent.getStringExtra(BUNDLE_SHARE_DEVICE_TOKEN);
            if (!TextUtils.isEmpty(mShareToken)) {
                return;
            }
            mSetupInfo = (DeviceSetupInfo) intent.getSerializableExtra(BUNDLE_DEVICE_SETUP_INFO);
            mIdMode = intent.getBooleanExtra(BUNDLE_ID_DEVICE_MODE, false);
            mShowResult = intent.getStringExtra(BUNDLE_SHOW_RESULT_CONTENT);
            if (mIdMode) {
                mLocalMode = intent.getBooleanExtra(BUNDLE_ADD_DEVICE_LOCAL, false);
                if (mUseODMConfig) {
                    mLocalMode = false;
                }
                // Local mode builds a temporary device and plays a voice prompt chosen by the
                // language code. A code containing "zh" gets the Chinese prompt, "en" the English
                // one, and other languages none.
                if (mLocalMode) {
                    mHideBackground = true;
                    // 创建临时的设备
                    mDeviceWrapper = createTempDevice();
                    if (null == mDeviceWrapper) {
                        finish();
                    }
                    String language = LocaleUtil.getInstance().getLocale().getLanguage();
                    if (language.contains("zh")) {
                        playSound(R.raw.set_name_and_password);
                    } else if (language.contains("en")) {
                        playSound(R.raw.en_set_name_and_password);
                    }
                } else {
                    mHideBackground = intent.getBooleanExtra(BUNDLE_HIDE_BACKGROUND, false);
                }
                // ID mode preloads too, but returns before the Bluetooth adapter lookup below.
                preloadInterface();
                return;
            }
        }
        preloadInterface();
        BluetoothManager manager = (BluetoothManager) getSystemService(BLUETOOTH_SERVICE);
        if (null != manager) {
            mBluetoothAdapter = manager.getAdapter();
        }
    }

    /**
     * Nothing is fetched over the network in local mode, when a result text is shown, or offline.
     * Otherwise device details are prefetched unless already complete, and the add mode unless the
     * app is in local API mode or the phone is on the device's own Wi-Fi. Both run with no
     * continuation, so later steps find the data through checkDevDetailInfoComplete and getAllowed
     * and skip their own requests. The version check runs in every case.
     */
    private void preloadInterface() {
        if (mLocalMode || !TextUtils.isEmpty(mShowResult) || !NetworkUtil.isNetworkConnected(this)) {
        } else {
            if (!checkDevDetailInfoComplete()) {
                JALog.i(TAG, "预获取设备信息......");
                getDeviceInfoV2(null);
            }
            if (!OpenAPIManager.getInstance().isLocalMode() && !DeviceTool.isConnectOnIPC(this)) {
                JALog.i(TAG, "预获取设备AddMode......");
                getAddModeWithDevice(null);
            }
        }
        checkDeviceType(null);
    }

    /**
     * Requests version data for the scanned id, sending an empty list when there is none, and
     * keeps the request tag in the inherited mHttpTag. On success only the first array element is
     * used: its module goes into mSetupInfo (the text "null" when blank), and its id, model,
     * firmware and channel count go into the add-device log. On failure the module is set to
     * "null". delayTask runs after either outcome.
     */
    private void checkDeviceType(final DelayTask delayTask) {
        List<String> eseeIdList = new ArrayList<>();
        if (null != mSetupInfo && !TextUtils.isEmpty(mSetupInfo.getEseeId())) {
            eseeIdList.add(mSetupInfo.getEseeId());
        }
        mHttpTag = OpenAPIManager.getInstance()
                .getDeviceController()
                .getDeviceVersion(eseeIdList, BaseInfo.class, new JAResultListener<Integer, BaseInfo>() {
                    @Override
                    public void onResultBack(Integer result, BaseInfo data, IOException e) {
                        if (result == 1 && null != data) {
                            // The response body is re-parsed from its string form as a JSON array,
                            // one element per requested id.
                            JsonArray jsonArray = new JsonParser().parse(data.toString()).getAsJsonArray();
                            for (JsonElement jsonElement : jsonArray) {
                                DeviceVersionInfo deviceInfo = JAGson.getInstance().fromJson(jsonElement, DeviceVersionInfo.class);
                                if (null == mSetupInfo) {
                                    continue;
                                }
                                mSetupInfo.setModule(!TextUtils.isEmpty(deviceInfo.getModule()) ? deviceInfo.getModule() : "null");
                                // Reuses the log collector already saved for this add flow, or
                                // starts a new V3 one if none was restored.
                                AddDeviceLogCollector job = AddDeviceLogCollector.restore();
                                if (null == job) {
                                    job = new AddDeviceLogV3();
                                }
                                job.deviceId(mSetupInfo.getEseeId());
                                job.model(mSetupInfo.getModule());
                                job.FW(deviceInfo.getFwversion());
                                job.ChannelCnt(deviceInfo.getCh_count());
                                break;
                            }
                            if (null != delayTask) {
                                delayTask.doTask();
                            }
                            return;
                        }
                        if (null != mSetupInfo) {
                            mSetupInfo.setModule("null");
                        }
                        if (null != delayTask) {
                            delayTask.doTask();
                        }
                    }
                });
    }

    private void initTask() {
        // Two connect tasks with distinct tags. The tag is what lets the error handler tell the
        // first attempt from the old-password retry.
        mConnectTask = new TaskConnectDevice(this, DeviceSetupTag.CONNECT_DEVICE_2, CONNECT_TIMEOUT);
        mRetryConnectTask = new TaskConnectDevice(this, DeviceSetupTag.CONNECT_DEVICE_2_OLD, CONNECT_TIMEOUT);

        mConnectTask.setCallback(new OnTaskChangedListener() {
            @Override
            public boolean onTaskTimeout(DeviceSetupTag tag, Object result, long duration) {
                return handleConnectTimeout(result, duration);
            }

            @Override
            public void onTaskChanged(DeviceSetupTag tag, Object result, boolean finished) {
                if (null != result) {
                    mSetupInfo = (DeviceSetupInfo) result;
                }
                mCheckSingleDeviceStatus = false;
                if (mUseODMConfig) {
                    mIsFinish = false;
                    execIdAdd();
                } else if (mSetupInfo.isSpecialRemoteProtocolDevice()) {
                    handleSpecialDeviceConnectSuccess();
                } else {
                    handleConnectSuccess();
                }
            }

            @Override
            public void onTaskError(DeviceSetupTag tag, Object result) {
                dismissLoading();
                // Only codes -24 and -25 are acted on; any other code just dismisses loading.
                switch ((Integer) result) {
                    case -24:
                        // On a -24 from the first attempt, the connect may be retried once with a
                        // saved password. This happens when a password was saved as this id was
                        // deleted and it differs from the current one. The retry task reuses this
                        // same listener, and the typed password is kept in mCurrentPassword. A -24
                        // from the retry carries the other tag, so it skips this block and falls
                        // through.
                        if (DeviceSetupTag.CONNECT_DEVICE_2 == tag) {
                            String lastPassword = HabitCache.getDeleteDevicePasswordOf(mSetupInfo.getEseeId());
                            if (!TextUtils.isEmpty(lastPassword) && !TextUtils.equals(lastPassword, mSetupInfo.getDevicePassword())) {
                                mIsExecOldPassword = true;
                                mCurrentPassword = mSetupInfo.getDevicePassword();
                                mSetupInfo.setDevicePassword(lastPassword);
                                mRetryConnectTask.setCallback(this);
                                mRetryConnectTask.exec(0, mSetupInfo, false, true, CONNECT_RETRY_COUNT, true);
                                break;
                            }
                        }
                        // Past the retry, the device counts as bound when share mode is off, the
                        // add mode is nonzero, and the device is single-channel or
                        // special-protocol. It also counts as bound whenever allowed is 0.
                        // Example: share mode off, add mode 2 and one channel give the bound page,
                        // not the password dialog.
                        mIsExecOldPassword = false;
                        mCheckSingleDeviceStatus = false;
                        if (!HabitCache.useShareModeWhenAddDev() && mSetupInfo.getAddMode() != 0
                                && (1 == mSetupInfo.getChannelCount() || mSetupInfo.isSpecialRemoteProtocolDevice())) {
                            handleDeviceBound();
                            pausedScanAnimation();
                        } else if (0 == mSetupInfo.getAllowed()) {
                            handleDeviceBound();
                            pausedScanAnimation();
                        } else {
                            // Any other case is treated as a wrong password. The first time, the
                            // dialog opens and mDeviceHasPwd routes its confirm back to a
                            // reconnect; the second time, the failed page opens with the password
                            // flag.
                            mPwdErrCount++;
                            // 密码错误，显示密码输入界面
                            if (mPwdErrCount == 1) {
                                mDeviceHasPwd = true;
                                showPwdDialog();
                                pausedScanAnimation();
                            } else {
                                gotoFailedPage(true);
                            }
                        }
                        break;
                    case -25:
                        gotoFailedPageWithNetError("CONNECT_NO_NETWORK_FOR_LONG_TIME");
                        break;
                }
            }
        });

        // Fetches the account's device list with the inherited access token. The result is stored
        // on mSetupInfo with a fetch time so getDeviceList can reuse it, then performGotDeviceList
        // checks it for a duplicate.
        mListTask = new TaskRequestDeviceList(this, DeviceSetupTag.GET_DEVICE_LIST, 0);
        mListTask.setCallback(new OnTaskChangedListener() {
            @Override
            public boolean onTaskTimeout(DeviceSetupTag tag, Object result, long duration) {
                return false;
            }

            @Override
            public void onTaskChanged(DeviceSetupTag tag, Object result, boolean finished) {
                DeviceListInfo data = (DeviceListInfo) result;
                DeviceTempListInfo listInfo = mSetupInfo.getDeviceList();
                // Keeps an existing temporary list object if mSetupInfo already has one; a
                // getGotTime above zero is what marks it as fetched.
                if (null == listInfo) {
                    listInfo = new DeviceTempListInfo();
                }
                listInfo.setGotTime(System.currentTimeMillis());
                listInfo.setCount(data.getCount());
                listInfo.setList(data.getList());
                mSetupInfo.setDeviceList(listInfo);
                performGotDeviceList();
            }

            @Override
            public void onTaskError(DeviceSetupTag tag, Object result) {
                dismissLoading();
                gotoFailedPageWithNetError("GET_DEVICE_LIST error");
            }
        });

        mDeviceInfoCallback = new OnTaskChangedListener() {
            @Override
            public boolean onTaskTimeout(DeviceSetupTag tag, Object result, long duration) {
                dismissLoading();
                // In customize style the timeout is swallowed after dismissing loading, and no
                // page is opened.
                if (mCustomizeStyle) {
                    return true;
                }
                if (result instanceof IOException) {
                    TaskErrorParam param = new TaskErrorParam();
                    genTaskErrorCode((IOException) result, param);
                    // The -9998 branch routes by the code's device type; any other code from an IO
                    // failure opens the failed page. Every path returns true, telling the task the
                    // timeout was handled.
                    if (param.getCode() == -9998) {
                        // 无连接

                        if (null != mSetupInfo.getCodeExtra()) {

                            int type = mSetupInfo.getCodeExtra().getDeviceType();
                            boolean samartCloudId = false;
                            // Type 49 with QR pairing and type 57 go to the reset-QR page. Type 55
                            // with Bluetooth match gets user admin, an empty password and the
                            // select-connect page. Types 50 and 51 prefix the id to form a serial
                            // and switch to the ID add; for example, id 123 with type 50 becomes
                            // JAD123.
                            switch (type) {
                                case 49:
                                    if (mSetupInfo.getCodeExtra().hasAbilityQrPairing()) {
                                        gotoResetQrPairPage();
                                        return true;
                                    }
                                    break;
                                case 50:
                                    samartCloudId = true;
                                    mSetupInfo.setSerialId("JAD" + mSetupInfo.getEseeId());
                                    break;
                                case 51:
                                    samartCloudId = true;
                                    mSetupInfo.setSerialId("JAN" + mSetupInfo.getEseeId());
                                    break;
                                case 55:
                                    // 基座设备
                                    if (mSetupInfo.getCodeExtra().hasAbilityBlueToothMatch()) {
                                        mSetupInfo.setDeviceUser("admin");
                                        mSetupInfo.setDevicePassword("");
                                        mSetupInfo.setDeviceType(type);
                                        gotoSelectBaseConnectPage();
                                        return true;
                                    }
                                    break;
                                case 57:
                                    gotoResetQrPairPage();
                                    return true;
                            }
                            if (samartCloudId) {
                                mIdMode = true;
                                addIDDevice();
                                return true;
                            }
                        }

                        // Serials starting with JAB also go to the reset-QR page; everything else
                        // falls back to the defaults below.
                        String serialId = mSetupInfo.getSerialId();
                        if (!TextUtils.isEmpty(serialId) && serialId.startsWith("JAB")) {
                            gotoResetQrPairPage();
                            return true;
                        }

                        // Fallback for an unreachable device: the esee id doubles as device id,
                        // with type 0, one channel, user admin and an empty password, then the
                        // power-on page opens.
                        mSetupInfo.setDeviceId(mSetupInfo.getEseeId());
                        mSetupInfo.setDeviceType(0);
                        mSetupInfo.setChannelCount(1);
                        mSetupInfo.setDeviceUser("admin");
                        mSetupInfo.setDevicePassword("");
                        route2Path("/ModuleDevice/X35DevPowerOnActivity");
                    } else {
                        gotoFailedPageWithNetError("GET_DEVICE_INFO_V2 error");
                    }
                } else {
                    // For non-IO timeouts, a DeviceStaticInfo error of 3303 shows the
                    // cloud-id-inexistence string. Any other code is shown raw; for example, error
                    // 4001 gives getDeviceInfo_request:4001.
                    if (result instanceof DeviceStaticInfo) {
                        DeviceStaticInfo deviceStaticInfo = (DeviceStaticInfo) result;
                        if (deviceStaticInfo.getError() == 3303) {
                            gotoFailedPageWithNetError(SrcStringManager.SRC_cloud_id_inexistence);
                        } else {
                            gotoFailedPageWithNetError("getDeviceInfo_request:" + deviceStaticInfo.getError());
                        }
                    } else {
                        gotoFailedPageWithNetError("GET_DEVICE_INFO_V2 error");
                    }
                }
                return true;
            }

            @Override
            public void onTaskChanged(DeviceSetupTag tag, Object result, boolean finished) {
                handleGotDeviceInfo();
            }

            @Override
            public void onTaskError(DeviceSetupTag tag, Object result) {
                dismissLoading();
                // Same mapping as the timeout's non-IO branch, so a failed reply and a timed-out
                // one show the same texts.
                if (result instanceof DeviceStaticInfo) {
                    DeviceStaticInfo deviceStaticInfo = (DeviceStaticInfo) result;
                    if (deviceStaticInfo.getError() == 3303) {
                        gotoFailedPageWithNetError(SrcStringManager.SRC_cloud_id_inexistence);
                    } else {
                        gotoFailedPageWithNetError("getDeviceInfo_request:" + deviceStaticInfo.getError());
                    }
                } else {
                    gotoFailedPageWithNetError("GET_DEVICE_INFO_V2 error");
                }
            }
        };
    }

    /**
     * Returns false, letting the connect keep trying, until either 15000 ms have passed or the
     * result is an Integer error code. An error code also stops the task first. Example: 8000 ms
     * with a non-Integer result returns false; 15000 ms returns true after routing.
     */
    private boolean handleConnectTimeout(Object result, long duration) {
        if (duration >= CONNECT_TIME_OUT || result instanceof Integer) {
            if (result instanceof Integer) {
                if (null != mConnectTask) {
                    mConnectTask.requestStop();
                }
            }
            // 基座设备
            if (null != mSetupInfo.getCodeExtra() && mSetupInfo.getCodeExtra().hasAbilityBlueToothMatch()) {
                // For Bluetooth-match codes the setup switches to the QR type and the Bluetooth
                // route is tried. Without scan permission, the nearby-permission dialog opens.
                // With the adapter off, the open dialog is offered only when mRefuseOpenBle is
                // even and connect permission exists; otherwise Bluetooth pairing is dropped.
                // Example: one refusal (odd) skips the dialog and goes to the page for the type.
                mSetupInfo.setType(DeviceSetupType.QR);
                if (!PermissionUtil.isHasBlueToothScanPermission(this)) {
                    showNearbyRequestDialog();
                    return true;
                }
                if (null != mBluetoothAdapter && !mBluetoothAdapter.isEnabled()) {
                    if ((mRefuseOpenBle % 2 == 0) && PermissionUtil.isHasBlueToothConnectPermission(this)) {
                        showOpenBleDialog();
                    } else {
                        mSetupInfo.setUseBluePair(false);
                        if (null != mSetupInfo.getCodeExtra() && mSetupInfo.getCodeExtra().getDeviceType() == 55) {
                            gotoSelectBaseConnectPage();
                        } else {
                            gotoPowerOnPage();
                        }
                    }
                    return true;
                }
                // With the adapter on, or no adapter found, Bluetooth pairing is used only if
                // advertise permission exists. Type 55 then goes to select-connect and others to
                // power-on.
                mSetupInfo.setUseBluePair(PermissionUtil.isHasBlueToothAdvertisePermission(this));
                if (null != mSetupInfo.getCodeExtra() && mSetupInfo.getCodeExtra().getDeviceType() == 55) {
                    gotoSelectBaseConnectPage();
                } else {
                    gotoPowerOnPage();
                }
                return true;
            }
            // Single-device path; both flags are cleared so a later timeout takes the plain route.
            // On the device's own Wi-Fi the LAN scan runs. A 4G device without QR pairing retries
            // as an ID add 500 ms later. Anything else gets a page picked below.
            if (mCheckSingleDeviceStatus) {
                mCheckSingleDeviceStatus = false;
                mIdMode = false;
                if (DeviceTool.isConnectOnIPC(this)) {
                    getDeviceInfoByDeviceWifi();
                } else {
                    if (null != mSetupInfo.getCodeExtra() && mSetupInfo.getCodeExtra().hasAbility4G() && !mSetupInfo.getCodeExtra().hasAbilityQrPairing()) {
                        if (null != mHandler) {
                            mHandler.postDelayed(() -> {
                                mIdMode = true;
                                addIDDevice();
                            }, 500);
                        }
                    } else {
                        dismissLoading();
                        // The default page is the hotspot page under ODM and power-on otherwise.
                        // QR-pairing codes go to select-Wi-Fi-for-QR under ODM. Outside ODM, they
                        // go to the multi-net failed page when multi-net, station Wi-Fi and 4G
                        // abilities are all present. Without QR pairing, only a JAB serial under
                        // ODM changes the page, again to select-Wi-Fi-for-QR.
                        String defaultPath = mUseODMConfig ? "/ModuleDevice/DeviceHotSpotsActivity" : "/ModuleDevice/X35DevPowerOnActivity";
                        String path = defaultPath;
                        if (null != mSetupInfo.getCodeExtra() && mSetupInfo.getCodeExtra().hasAbilityQrPairing()) {
                            if (!mUseODMConfig) {
                                if (mSetupInfo.getCodeExtra().hasAbilityMultiNet() &&
                                        mSetupInfo.getCodeExtra().hasAbilityStaWifi() &&
                                        mSetupInfo.getCodeExtra().hasAbility4G()) {
                                    path = "/ModuleDevice/X35AddMultiNetFailedActivity";
                                }
                            } else {
                                path = "/ModuleDevice/SelectWifiForQrPairActivity";
                            }
                        } else {
                            String serialId = mSetupInfo.getSerialId();
                            if (TextUtils.isEmpty(serialId) || !serialId.startsWith("JAB")) {
                            } else if (mUseODMConfig) {
                                path = "/ModuleDevice/SelectWifiForQrPairActivity";
                            }
                        }

                        // The hotspot page takes the setup info under BUNDLE_DEVICE_SETUP_INFO
                        // plus local_conn false, so it is built here rather than through
                        // route2Path.
                        if (path.contains("DeviceHotSpotsActivity")) {
                            RouterUtil.build("/ModuleDevice/DeviceHotSpotsActivity").withSerializable(X35ConfirmScanDeviceActivity.BUNDLE_DEVICE_SETUP_INFO, mSetupInfo)
                                    .withBoolean("local_conn", false)
                                    .navigation();
                        } else {
                            route2Path(path);
                        }
                    }
                }
            } else {
                // Multi-channel path: a 4G device without QR pairing still goes to power-on; the
                // rest fail with the P2P timeout text.
                if (null != mSetupInfo.getCodeExtra() && mSetupInfo.getCodeExtra().hasAbility4G() && !mSetupInfo.getCodeExtra().hasAbilityQrPairing()) {
                    gotoPowerOnPage();
                } else {
                    gotoFailedPageWithNetError("P2P Connect Time Out");
                }
            }
            return true;
        }
        return false;
    }

    private void showNearbyRequestDialog() {
        // Created once and reused. Cancel drops Bluetooth pairing and routes by type. Confirm
        // hands over to gotoBleScanPage, which opens the system permission screen and resumes on
        // return.
        if (null == mNearbyPermissionDialog) {
            mNearbyPermissionDialog = new NearbyEquipmentPermissionDialog(this);
            mNearbyPermissionDialog.setCanceledOnTouchOutside(false);
            mNearbyPermissionDialog.setEnableNearbyDeviceTips(getString(SrcStringManager.SRC_add_ble_scan_permission));
            mNearbyPermissionDialog.setListener(new NearbyEquipmentPermissionDialog.ClickListener() {
                @Override
                public void cancel() {
                    mNearbyPermissionDialog.dismiss();
                    mSetupInfo.setUseBluePair(false);
                    if (null != mSetupInfo.getCodeExtra() && mSetupInfo.getCodeExtra().getDeviceType() == 55) {
                        gotoSelectBaseConnectPage();
                    } else {
                        gotoPowerOnPage();
                    }
                }

                @Override
                public void confirm() {
                    gotoBleScanPage();
                }
            });
        }
        if (!mNearbyPermissionDialog.isShowing()) {
            mNearbyPermissionDialog.show();
        }
    }

    /**
     * Customize style leaves the connect path for the guide request. Multi-channel devices in
     * share mode go straight to the ID add; otherwise they connect after any missing details are
     * fetched. Single-channel devices first pass the add-mode check and set
     * mCheckSingleDeviceStatus, so a connect timeout takes the single-device routing.
     */
    private void handleGotDeviceInfo() {
        if (this.mCustomizeStyle) {
            requestDeviceGuideInfo();
            return;
        }
        if (mSetupInfo.getChannelCount() > 1) {
            if (HabitCache.useShareModeWhenAddDev()) {
                mIdMode = true;
                addIDDevice();
                return;
            }
            execGetThirdParamTask(this::execConnectDeviceTask);
        } else {
            mCheckSingleDeviceStatus = true;
            checkDeviceMonopolize(() -> execGetThirdParamTask(this::execConnectDeviceTask));
        }
    }

    private void initView() {
        setODMColor(null);
        // 返回按钮
        bindBack();

        String title;
        // The title differs between the ID path and the scan path; mIdMode is settled by now
        // because initData has run.
        if (mIdMode) {
            title = getSourceString(SrcStringManager.SRC_add_check_device_status);
        } else {
            title = getSourceString(SrcStringManager.SRC_add_Scan_code_successfully);
        }
        mBinding.x35ConfirmScanDeviceItemTitle.setText(title);

        // A device image is swapped only on the normal scan path with a code extra. Type 68 gets
        // one image and type 55 with Bluetooth match another; other types keep the layout default.
        if (TextUtils.isEmpty(mShareToken) && TextUtils.isEmpty(mShowResult) && null != mSetupInfo && null != mSetupInfo.getCodeExtra()) {
            if (mSetupInfo.getCodeExtra().getDeviceType() == 68) {
                mBinding.x35ConfirmScanDeviceIv.setImageResource(R.mipmap.add_scan_device_status);
            } else if (mSetupInfo.getCodeExtra().getDeviceType() == 55 && mSetupInfo.getCodeExtra().hasAbilityBlueToothMatch()) {
                mBinding.x35ConfirmScanDeviceIv.setImageResource(R.mipmap.add_base_status);
            }
        }
    }

    @Override
    public void setODMColor(View view) {
        super.setODMColor(view);
        // Runs after the base colouring, so this fixed light status-bar colour wins.
        StatusBarUtils.setStatusBarColor(this, Color.parseColor("#F0F0F5"));
    }

    @Override
    protected void bindBack() {
        // The cancel text acts as the back control. onBackClicked returns true only when a result
        // text exists, and in that case the click does nothing; otherwise the exit confirmation
        // appears.
        TextView cancelTv = findViewById(R.id.cancel_tv);
        cancelTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!onBackClicked()) {
                    showExitTips();
                }
            }
        });
    }

    private void startScanAnimation() {
        // Returns when the binding views are missing. The animator is built once: the line moves
        // from 0 to the image height minus the line height and back, 2000 ms each way, with no
        // end. Example: a 300 px image and a 10 px line give a 0 to 290 px sweep. An already
        // started animator is resumed if paused rather than restarted.
        if (null == mBinding.x35ConfirmScanDeviceLine || null == mBinding.x35ConfirmScanDeviceIv) {
            return;
        }
        if (null == mScanAnimator) {
            ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) mBinding.x35ConfirmScanDeviceIv.getLayoutParams();
            ViewGroup.MarginLayoutParams lineParams = (ViewGroup.MarginLayoutParams) mBinding.x35ConfirmScanDeviceLine.getLayoutParams();
            mScanAnimator = ObjectAnimator.ofFloat(mBinding.x35ConfirmScanDeviceLine, "translationY", 0, params.height - lineParams.height);
            mScanAnimator.setRepeatMode(ObjectAnimator.REVERSE);
            mScanAnimator.setRepeatCount(ObjectAnimator.INFINITE);
            mScanAnimator.setDuration(2000);
        }
        if (!mScanAnimator.isStarted()) {
            mScanAnimator.start();
        } else {
            if (mScanAnimator.isPaused()) {
                mScanAnimator.resume();
            }
        }
    }

    /**
     * cancel ends the animator and is used only on destroy. The pause helper below keeps the
     * position, so resumeScanAnimation, called after the password confirm, continues from it.
     */
    private void stopScanAnimation() {
        if (null != mScanAnimator && mScanAnimator.isStarted()) {
            mScanAnimator.cancel();
        }
    }

    private void resumeScanAnimation() {
        if (null != mScanAnimator && mScanAnimator.isPaused()) {
            mScanAnimator.resume();
        }
    }

    private void pausedScanAnimation() {
        if (null != mScanAnimator && mScanAnimator.isStarted()) {
            mScanAnimator.pause();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();

        // Clearing focus first makes any navigation decided from now on go into mDelayTask instead
        // of starting over a paused screen.
        mFocused = false;

        if (mIsDialogPage) {

            return;
        }
        // Stay time in whole seconds by integer division; for example, 7900 ms gives 7.
        mEndTime = System.currentTimeMillis();
        long staySeconds = (mEndTime - mStartTime) / 1000;
        AddDeviceLogV3EventHelper.getInstance().setPageStayEvent("2002/1/1", staySeconds);
    }

    @Override
    protected void onResume() {
        super.onResume();

        // The stamp starts the stay-time measure. mFocused is set before the pending task runs, so
        // anything that task triggers can navigate directly.
        mStartTime = System.currentTimeMillis();

        mFocused = true;

        // Runs the navigation parked while the screen was in the background, then clears the slot
        // so it runs once.
        if (null != mDelayTask) {
            mDelayTask.doTask();
            mDelayTask = null;
        }
        // Allows the customize guide page to be opened again after returning from it.
        mPageCustomizeConfig = false;
    }

    @Override
    protected void onDestroy() {
        // Stopped before super.onDestroy, while the binding views still exist.
        stopScanAnimation();
        super.onDestroy();
        if (mStatusBarColorSet) {
            StatusBarCompatUtil.removeStatusBarView(this);
        }
        // Clearing the queue drops the delayed onAddClicked, scan start and finish posts. The null
        // value makes later callbacks skip their posts.
        if (null != mHandler) {
            mHandler.removeCallbacksAndMessages(null);
            mHandler = null;
        }
        // Each task is released and nulled; a null mConnectTask also makes execConnectDeviceTask
        // skip the connect afterwards.
        if (null != mConnectTask) {
            mConnectTask.release();
            mConnectTask = null;
        }
        if (null != mRetryConnectTask) {
            mRetryConnectTask.release();
            mRetryConnectTask = null;
        }
        if (null != mListTask) {
            mListTask.release();
            mListTask = null;
        }
        if (null != mGetDeviceInfoV2Task) {
            mGetDeviceInfoV2Task.release();
            mGetDeviceInfoV2Task = null;
        }
        if (null != mScanLanTask) {
            mScanLanTask.release();
            mScanLanTask = null;
        }
        if (null != mBindLvDevTask) {
            mBindLvDevTask.release();
            mBindLvDevTask = null;
        }
        if (null != mTaskGetAppMode) {
            mTaskGetAppMode.release();
            mTaskGetAppMode = null;
        }
        if (null != mPwdDialog) {
            if (mPwdDialog.isShowing()) {
                mPwdDialog.dismiss();
            }
            mPwdDialog = null;
        }
        if (null != mTipDialog) {
            if (mTipDialog.isShowing()) {
                mTipDialog.dismiss();
            }
            mTipDialog = null;
        }
        if (null != mNetworkTipDialog) {
            if (mNetworkTipDialog.isShowing()) {
                mNetworkTipDialog.dismiss();
            }
            mNetworkTipDialog = null;
        }
        if (null != mLoginDialog) {
            if (mLoginDialog.isShowing()) {
                mLoginDialog.dismiss();
            }
            mLoginDialog = null;
        }
        if (null != mExitDialog) {
            if (mExitDialog.isShowing()) {
                mExitDialog.dismiss();
            }
            mExitDialog = null;
        }
        mDeviceWrapper = null;

        if (null != mOpenBleDialog) {
            if (mOpenBleDialog.isShowing()) {
                mOpenBleDialog.dismiss();
            }
            mOpenBleDialog = null;
        }
        // The receiver was registered only for Bluetooth-match codes, hence the null check.
        if (null != mBleReceiver) {
            unregisterReceiver(mBleReceiver);
            mBleReceiver = null;
        }
    }

    /**
     * Checks run in order. A share token goes to the share API, and a result text returns to main
     * after 500 ms. In local API mode, QR-pairing codes stop at the login prompt and the customize
     * style is dropped. Bluetooth-match codes, the customize style and the scan path then start
     * with the device list, while the ID path goes to addIDDevice. With mSetupInfo null nothing
     * further happens.
     */
    protected void onAddClicked() {
        if (!TextUtils.isEmpty(mShareToken)) {
            addShareDevice(mShareToken);
            return;
        }
        if (!TextUtils.isEmpty(mShowResult)) {
            if (null != mHandler) {
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        backToMain(1, true, 0);
                    }
                }, 500);
            }
            return;
        }

        if (OpenAPIManager.getInstance().isLocalMode()) {
            // 如果已是本地模式了
            if (null != mSetupInfo.getCodeExtra() && mSetupInfo.getCodeExtra().hasAbilityQrPairing()) {
                showLoginDialog();
                return;
            }
            mCustomizeStyle = false;
        }
        if (null != mSetupInfo) {
            if (null != mSetupInfo.getCodeExtra() && mSetupInfo.getCodeExtra().hasAbilityBlueToothMatch()) {
                // 基座设备
                getDeviceList();
            } else {
                if (mCustomizeStyle) {
                    getDeviceList();
                } else if (!mIdMode) {
                    getDeviceList();
                } else {
                    addIDDevice();
                }
            }
        }
    }

    private CommonTipDialog mLoginDialog;

    /**
     * Built once on first use. Confirming closes every activity and opens the login page with
     * clear-top and single-top flags; cancel and dismiss do nothing more.
     */
    private void showLoginDialog() {
        if (null == mLoginDialog) {
            mLoginDialog = new CommonTipDialog(this);
            mLoginDialog.show();
            mLoginDialog.mContentTv.setText(SrcStringManager.SRC_local_mode_tips);
            mLoginDialog.mConfirmBtn.setText(SrcStringManager.SRC_login);
            mLoginDialog.mConfirmBtn.setTextColor(getResources().getColor(R.color.src_c1));
            mLoginDialog.mCancelBtn.setText(SrcStringManager.SRC_cancel);
            mLoginDialog.setClickListener(new CommonTipDialog.ClickListener() {
                @Override
                public void confirm(View view) {
                    ApplicationHelper.getInstance().finishAllActivity();
                    RouterUtil.build("/ModuleLogin/MainLoginActivity").addFlags(
                            Intent.FLAG_ACTIVITY_CLEAR_TOP |
                                    Intent.FLAG_ACTIVITY_SINGLE_TOP)
                            .navigation(X35ConfirmScanDeviceActivity.this);
                }

                @Override
                public void cancel(View view) {

                }

                @Override
                public void dismiss(boolean clicked) {

                }
            });
        }
        if (null != mLoginDialog && !mLoginDialog.isShowing()) {
            mLoginDialog.show();
        }
    }

    /**
     * Outside local mode the account list is still checked for a duplicate first. Local mode skips
     * that and goes to the connect-success page with the temporary device.
     */
    private void addIDDevice() {
        if (!mLocalMode) {
            getDeviceList();
        } else {
            handleConnectSuccess();
        }
    }

    private void addShareDevice(String token) {
        // A nonzero mHttpTag means a request is still out, so repeated calls are ignored until the
        // reply resets it to 0 on the main thread.
        if (0 != mHttpTag) {
            return;
        }
        showLoading(false);
        mHttpTag = OpenAPIManager.getInstance()
                .getShareController()
                .useQRCodeNew(token, UserCache.getInstance().getAccessToken(), DeviceInfo.class, new JAResultListener<Integer, DeviceInfo>() {
                    @Override
                    public void onResultBack(final Integer result, final DeviceInfo data, IOException e) {
                        if (null != mHandler) {
                            mHandler.post(new Runnable() {
                                @Override
                                public void run() {
                                    mHttpTag = 0;
                                    if (result == 1) {
                                        getIntent().getStringExtra(BUNDLE_SHARE_DEVICE_TOKEN2);

                                        dismissLoading();

                                        shareQrCodeDevice(data);
                                    } else if (result == -1) {
                                        dismissLoading();
                                        showImageToast(R.mipmap.equipment_tip_1, SrcStringManager.SRC_addDevice_network_failure);
                                    } else {
                                        dismissLoading();
                                        handleError(data);
                                    }
                                }
                            });
                        }
                        recordLogAndUpload(result, data);
                    }
                });
    }

    private void useLVQRCode(String token) {
        // Adds a shared device through the third-party service. A failed response shows the code
        // and message run together; for example, code 5 and message x give (5x).
        ThirdServiceManager.getInstance().addShareDev(token, new BindDeviceCallback() {
            @Override
            public void onFailure() {
                dismissLoading();
                showImageToast(R.mipmap.equipment_tip_1, SrcStringManager.SRC_addDevice_network_failure);
            }

            @Override
            public void onResponseSuccess(int code, String msg) {
                dismissLoading();
                shareQrCodeDevice(null);
            }

            @Override
            public void onResponseFail(int code, String msg) {
                dismissLoading();
                showImageToast(R.mipmap.equipment_tip_1, getSourceString(R.string.addDevice_add_failure) + "(" + code + msg + ")");
            }
        });
    }

    private void handleError(final BaseInfo baseInfo) {
        // A null reply yields code 0, which falls to the default branch and the generic failure
        // text. 3520, 3522 and 3523 share the invalid-QR text, and 3524 and 3525 share the
        // cannot-repeat text. Other codes use the server's description if it has one.
        int errorCode = 0;
        if (baseInfo != null) {
            errorCode = baseInfo.getError();
        }
        switch (errorCode) {
            case 3004:
                showImageToast(R.mipmap.equipment_tip_1, SrcStringManager.SRC_an_unknown_error);
                break;
            case 3520:
                showImageToast(R.mipmap.equipment_tip_1, SrcStringManager.SRC_addDevice_fails_qrcodeInvalid);
                break;
            case 3522:
            case 3523:
                showImageToast(R.mipmap.equipment_tip_1, SrcStringManager.SRC_addDevice_fails_qrcodeInvalid);
                break;
            case 3524:
            case 3525:
                showImageToast(R.mipmap.equipment_tip_1, SrcStringManager.SRC_addDevice_cannot_repeatedly);
                break;
            case 3526:
                showImageToast(R.mipmap.equipment_tip_1, SrcStringManager.SRC_device_share_noExist);
                break;
            default:
                if (baseInfo != null && !TextUtils.isEmpty(baseInfo.getError_description())) {
                    showImageToast(R.mipmap.equipment_tip_1, baseInfo.getError_description());
                } else {
                    showImageToast(R.mipmap.equipment_tip_1, SrcStringManager.SRC_addDevice_add_failure);
                }
                break;
        }
    }

    private void getDeviceList() {
        // showLoading draws nothing in this class. A list fetched earlier (fetch time above 0) is
        // reused without a request. Otherwise the list task runs unless it is already running, and
        // its callback continues the flow.
        if (!isShowLoading()) {
            showLoading(false);
        }
        DeviceTempListInfo deviceTempListInfo = mSetupInfo.getDeviceList();
        if (null != deviceTempListInfo && deviceTempListInfo.getGotTime() > 0) {
            performGotDeviceList();
            return;
        }
        if (!mListTask.isRunning()) {
            mListTask.exec(0, mAccessToken, null, true);
        }
    }

    private void shareQrCodeDevice(DeviceInfo deviceInfo) {
        // After 500 ms, a local broadcast on action_update_list carries the share-success message
        // id, and the app returns to main with the same message.
        if (null != mHandler) {
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    Intent intent = new Intent("action_update_list");
                    Bundle params = new Bundle();
                    intent.putExtra("key_add_device_info", SrcStringManager.SRC_add_share_device_success);
                    intent.putExtras(params);
                    LocalBroadcastManager.getInstance(X35ConfirmScanDeviceActivity.this).sendBroadcast(intent);
                    backToMain(1, true, SrcStringManager.SRC_add_share_device_success);
                }
            }, 500);
        }
    }

    protected void recordLogAndUpload(int result, DeviceInfo data) {
        // Logs the share add as type 5. For replies other than 1 and -1 that came with data, the
        // server error code replaces the result; for example, result 0 with error 3524 logs 3524.
        AddDeviceLogCollector job = AddDeviceLogCollector.restore();
        if (null == job) {
            job = new AddDeviceLogV3();
        }
        job.type(5);
        if (null != data) {
            job.deviceId(data.getEseeid());
            if (result != 1 && result != -1) {
                result = data.getError();
            }
        }
        job.result(result);
        job.upload();
    }

    @Override
    public void onTaskChanged(DeviceSetupTag tag, Object result, boolean finished) {
        // Handles the tags this activity owns. SEARCH_DEVICE_1 is the LAN scan's result: type 57,
        // type 49 with QR pairing, and JAB serials go to the reset-QR page, the rest to power-on.
        // Unhandled tags go to the base class and return, so doNextTask runs here only for the
        // tags handled in this switch.
        switch (tag) {
            case SEARCH_DEVICE_1:
                if (null != result) {
                    mSetupInfo = (DeviceSetupInfo) result;
                }
                dismissLoading();
                if (null != mSetupInfo.getCodeExtra() && (mSetupInfo.getCodeExtra().getDeviceType() == 57 ||
                        (mSetupInfo.getCodeExtra().getDeviceType() == 49 && mSetupInfo.getCodeExtra().hasAbilityQrPairing()))) {
                    gotoResetQrPairPage();
                    break;
                }
                String serialId = mSetupInfo.getSerialId();
                if (!TextUtils.isEmpty(serialId) && serialId.startsWith("JAB")) {
                    gotoResetQrPairPage();
                    break;
                }
                gotoPowerOnPage();
                break;
            case DEVICE_CLOUD_PROMOTION:
                if (null != result) {
                    mSetupInfo = (DeviceSetupInfo) result;
                }
                break;
            case CHECK_ID_FORMAT:
                if (null != result) {
                    mSetupInfo = (DeviceSetupInfo) result;
                }
                break;
            // An Integer result for a LinkVisual-capable code clears the saved temp key for this
            // id in the setting preferences.
            case THIRD_DEVICE_PARAMS_V2:
                if (result instanceof Integer) {
                    if (null != mSetupInfo.getCodeExtra() && mSetupInfo.getCodeExtra().hasAbilityLinkvisual()) {
                        new SettingSharePreferencesManager(this, "setting").addTempKey(mSetupInfo.getEseeId(), null);
                    }
                }
                break;
            default:
                super.onTaskChanged(tag, result, finished);
                return;
        }
        if (finished) {
            doNextTask();
        }
    }

    @Override
    public void onTaskError(DeviceSetupTag tag, Object result) {
        // LAN scan errors route like handleFail; id-format errors show the mapped server message.
        switch (tag) {
            case SEARCH_DEVICE_1:
                handleFail();
                break;
            case CHECK_ID_FORMAT:
                dismissLoading();
                handleError((BaseInfo) result);
                break;
            default:
                super.onTaskError(tag, result);
                break;
        }
    }

    @Override
    public boolean onTaskTimeout(DeviceSetupTag tag, Object result, long duration) {
        switch (tag) {
            case SEARCH_DEVICE_1:
                // The LAN scan gets twice its own timeout, 2 × 5000 = 10000 ms, before a page is
                // chosen; shorter durations return false so the scan continues. QR-pairing codes
                // change the page only under ODM. Type 55 with Bluetooth match gets
                // select-connect.
                if (duration >= mScanLanTask.getTimeoutDuration() * 2) {
                    dismissLoading();
                    String defaultPath = mUseODMConfig ? "/ModuleDevice/DeviceHotSpotsActivity" : "/ModuleDevice/X35DevPowerOnActivity";
                    String path = defaultPath;
                    if (null != mSetupInfo.getCodeExtra()) {
                        if (mSetupInfo.getCodeExtra().hasAbilityQrPairing()) {
                            if (mUseODMConfig) {
                                path = "/ModuleDevice/SelectWifiForQrPairActivity";
                            }
                        } else if (mSetupInfo.getCodeExtra().getDeviceType() == 55 && mSetupInfo.getCodeExtra().hasAbilityBlueToothMatch()) {
                            path = "/ModuleDevice/X35SelectConnectActivity";
                        }
                    }
                    if (path.contains("DeviceHotSpotsActivity")) {
                        RouterUtil.build(path).withSerializable(X35ConfirmScanDeviceActivity.BUNDLE_DEVICE_SETUP_INFO, mSetupInfo)
                                .withBoolean("local_conn", false)
                                .navigation(this);
                    } else {
                        route2Path(path);
                    }
                    return true;
                }
                return false;
            case ADD_TO_SERVER:
                // An ADD_TO_SERVER timeout with code -9998 retries through addLocalDevice. In
                // local API mode that returns false, and the base class handles the timeout.
                TaskErrorParam param = new TaskErrorParam();
                genTaskErrorCode(result, param);
                if (param.getCode() == -9998) {
                    if (addLocalDevice()) {
                        return true;
                    }
                }
                break;
        }
        return super.onTaskTimeout(tag, result, duration);
    }

    @Override
    protected void getTaskParam(DeviceSetupTag tag, TaskExecParam param) {
        // Decides which chain steps to skip because their data is already on mSetupInfo. An
        // allowed value other than -1 means the add mode is already known.
        switch (tag) {
            case CHECK_ID_FORMAT:
                param.objects = new Object[1];
                param.objects[0] = mSetupInfo;
                break;
            case GET_APP_ADD_MODE:
                if (mSetupInfo.getAllowed() != -1) {
                    JALog.i(TAG, "已经获取过添加模式，跳过 " + tag);
                    param.skip = true;
                    break;
                }
                super.getTaskParam(tag, param);
                break;
            case GET_DEVICE_INFO_V2:
                if (checkDevDetailInfoComplete()) {
                    JALog.i(TAG, "已经获取到设备信息，跳过 " + tag);
                    param.skip = true;
                    break;
                }
            // GET_DEVICE_INFO_V2 with incomplete details falls into this case, and both fall
            // through to default when not skipped. CONNECT_DEVICE_2 is matched by its own label
            // even though it is written after default.
            case THIRD_DEVICE_PARAMS_V2:
                if (mSetupInfo.hasThirdDeviceInfo()) {
                    boolean needRequireProductInfo = null != mSetupInfo.getCodeExtra() && mSetupInfo.getCodeExtra().hasAbilityThird();
                    // Skips when third-party info exists and either the code lacks the third
                    // ability or the third parameter is already present.
                    if (!needRequireProductInfo || mSetupInfo.getThirdDeviceInfo().getThirdParam() != null) {
                        JALog.i(TAG, "已经获取过三元组信息，跳过 " + tag);
                        param.skip = true;
                        break;
                    }
                }
            default:
                super.getTaskParam(tag, param);
                break;
            case CONNECT_DEVICE_2:
                // A connection already made by a pre-connect is not repeated.
                if (mSetupInfo.getConnectHelper().isPreConnected()) {
                    JALog.i(TAG, "已经预连接成功，跳过 " + tag);
                    param.skip = true;
                    break;
                }
                super.getTaskParam(tag, param);
                break;
        }
    }

    private void gotoBleScanPage() {
        // The continuation is stored first and the system permission screen opened, so onResume
        // runs it on return with the permissions re-checked. With scan permission and the adapter
        // off, the open dialog shows. With the adapter on, Bluetooth pairing follows connect
        // permission, and type 68 goes to power-on, 55 to select-connect, others to Wi-Fi config.
        // Without scan permission, Bluetooth pairing is dropped.
        mDelayTask = () -> {
            if (PermissionUtil.isHasBlueToothScanPermission(X35ConfirmScanDeviceActivity.this)) {
                // 判断手机当前蓝牙
                if (null != mBluetoothAdapter && !mBluetoothAdapter.isEnabled()) {
                    showOpenBleDialog();
                    return;
                }
                mSetupInfo.setUseBluePair(PermissionUtil.isHasBlueToothConnectPermission(this));
                if (null != mSetupInfo.getCodeExtra() && mSetupInfo.getCodeExtra().getDeviceType() == 68) {
                    gotoPowerOnPage();
                } else if (mSetupInfo.getCodeExtra().getDeviceType() == 55) {
                    gotoSelectBaseConnectPage();
                } else {
                    gotoConfigWifiPage();
                }
                return;
            }
            mSetupInfo.setUseBluePair(false);
            if (null != mSetupInfo.getCodeExtra() && mSetupInfo.getCodeExtra().getDeviceType() == 55) {
                gotoSelectBaseConnectPage();
            } else {
                gotoPowerOnPage();
            }
        };
        PermissionUtil.gotoPermissionPage(this);
    }

    /**
     * Private info is cleared before the setup info leaves this screen. The page starts now if the
     * screen is focused, otherwise on the next onResume; the goto helpers below follow the same
     * pattern.
     */
    private void gotoPowerOnPage() {
        if (null == mSetupInfo) {
            return;
        }
        mSetupInfo.setPrivateInfo(null);
        if (mFocused) {
            Intent intent = new Intent(this, X35DevPowerOnActivity.class);
            intent.putExtra("INTENT_SETUP_INFO", mSetupInfo);
            startActivity(intent);
        } else {
            mDelayTask = () -> {
                Intent intent = new Intent(X35ConfirmScanDeviceActivity.this, X35DevPowerOnActivity.class);
                intent.putExtra("INTENT_SETUP_INFO", mSetupInfo);
                startActivity(intent);
            };
        }
    }

    /**
     * Routed by path, with the setup info under INTENT_SETUP_INFO whether or not the ODM flow is
     * active.
     */
    private void gotoSelectBaseConnectPage() {
        if (null == mSetupInfo) {
            return;
        }
        mSetupInfo.setPrivateInfo(null);
        if (mFocused) {
            RouterUtil.build("/ModuleDevice/X35SelectConnectActivity")
                    .withSerializable("INTENT_SETUP_INFO", mSetupInfo)
                    .navigation(this);
        } else {
            mDelayTask = () -> RouterUtil.build("/ModuleDevice/X35SelectConnectActivity")
                    .withSerializable("INTENT_SETUP_INFO", mSetupInfo)
                    .navigation(X35ConfirmScanDeviceActivity.this);
        }
    }

    private void gotoConfigWifiPage() {
        if (null == mSetupInfo) {
            return;
        }
        mSetupInfo.setPrivateInfo(null);
        if (mFocused) {
            Intent intent = new Intent(X35ConfirmScanDeviceActivity.this, X35ConfigWifiActivity.class);
            intent.putExtra("INTENT_SETUP_INFO", mSetupInfo);
            startActivity(intent);
        } else {
            mDelayTask = () -> {
                Intent intent = new Intent(X35ConfirmScanDeviceActivity.this, X35ConfigWifiActivity.class);
                intent.putExtra("INTENT_SETUP_INFO", mSetupInfo);
                startActivity(intent);
            };
        }
    }

    /**
     * Under ODM the select-Wi-Fi-for-QR page opens. Otherwise power-on opens, or the multi-net
     * failed page when multi-net, 4G and station Wi-Fi abilities are all present. The deferred
     * copy repeats the same choice when it runs.
     */
    private void gotoResetQrPairPage() {
        if (null == mSetupInfo) {
            return;
        }
        mSetupInfo.setPrivateInfo(null);
        if (mFocused) {
            if (mUseODMConfig) {
                RouterUtil.build("/ModuleDevice/SelectWifiForQrPairActivity")
                        .withSerializable(X35ConfirmScanDeviceActivity.BUNDLE_DEVICE_SETUP_INFO, mSetupInfo)
                        .navigation(this);
            } else {
                Class<? extends Activity> clazz = X35DevPowerOnActivity.class;
                if (null != mSetupInfo.getCodeExtra() && mSetupInfo.getCodeExtra().hasAbilityMultiNet()
                        && mSetupInfo.getCodeExtra().hasAbility4G() && mSetupInfo.getCodeExtra().hasAbilityStaWifi()) {
                    clazz = X35AddMultiNetFailedActivity.class;
                }
                Intent intent = new Intent(X35ConfirmScanDeviceActivity.this, clazz);
                intent.putExtra("INTENT_SETUP_INFO", mSetupInfo);
                startActivity(intent);
            }
        } else {
            mDelayTask = new DelayTask() {
                @Override
                public void doTask() {
                    if (mUseODMConfig) {
                        RouterUtil.build("/ModuleDevice/SelectWifiForQrPairActivity")
                                .withSerializable(X35ConfirmScanDeviceActivity.BUNDLE_DEVICE_SETUP_INFO, mSetupInfo)
                                .navigation(X35ConfirmScanDeviceActivity.this);
                    } else {
                        Class<? extends Activity> clazz = X35DevPowerOnActivity.class;
                        if (null != mSetupInfo.getCodeExtra() && mSetupInfo.getCodeExtra().hasAbilityMultiNet()
                                && mSetupInfo.getCodeExtra().hasAbility4G() && mSetupInfo.getCodeExtra().hasAbilityStaWifi()) {
                            clazz = X35AddMultiNetFailedActivity.class;
                        }
                        Intent intent = new Intent(X35ConfirmScanDeviceActivity.this, clazz);
                        intent.putExtra("INTENT_SETUP_INFO", mSetupInfo);
                        startActivity(intent);
                    }
                }
            };
        }
    }

    private void handleDeviceAlreadyExists() {
        // The animation is paused and the log notes the duplicate. The dialog is built once,
        // cannot be cancelled and hides its cancel button; its confirm returns to main.
        pausedScanAnimation();
        AddDeviceLogCollector job = AddDeviceLogCollector.restore();
        if (null == job) {
            job = new AddDeviceLogV3();
        }
        job.msg("device has exists!");
        if (null == mDeviceExistsDialog) {
            mDeviceExistsDialog = new CommonTipDialog(this);
            mDeviceExistsDialog.show();
            mDeviceExistsDialog.setCancelable(false);
            mDeviceExistsDialog.setCanceledOnTouchOutside(false);
            mDeviceExistsDialog.mContentTv.setText(SrcStringManager.SRC_addDevice_already_exists);
            mDeviceExistsDialog.mCancelBtn.setVisibility(View.GONE);
            mDeviceExistsDialog.mConfirmBtn.setText(SrcStringManager.SRC_newbie_guide_text_1);
            mDeviceExistsDialog.mConfirmBtn.setBackgroundResource(R.drawable.common_selector_corner_15);
            mDeviceExistsDialog.setClickListener(new CommonTipDialog.ClickListener() {
                @Override
                public void confirm(View view) {
                    backToMain(1, false, 0);
                }

                @Override
                public void cancel(View view) {

                }

                @Override
                public void dismiss(boolean clicked) {

                }
            });
            mDeviceExistsDialog.setContentMargins(30,25,30,25);
        }
        if (!mDeviceExistsDialog.isShowing()) {
            mDeviceExistsDialog.show();
        }
    }

    private void gotoFailedPageWithNetError(int errorMsgId) {
        gotoFailedPageWithNetError(getSourceString(errorMsgId));
    }

    private void gotoFailedPageWithNetError(String errorMsg) {
        // The intent is built at call time but started now or on resume. Extras mark a timeout and
        // carry the error text and the from-page flag. Codes with multi-net, 4G and station Wi-Fi
        // get the multi-net failed page.
        mSetupInfo.setPrivateInfo(null);
        Class<? extends Activity> clazz = X35ConfigFailedActivity.class;
        if (null != mSetupInfo.getCodeExtra() && mSetupInfo.getCodeExtra().hasAbilityMultiNet()
                && mSetupInfo.getCodeExtra().hasAbility4G() && mSetupInfo.getCodeExtra().hasAbilityStaWifi()) {
            clazz = X35AddMultiNetFailedActivity.class;
        }
        Intent intent = new Intent(X35ConfirmScanDeviceActivity.this, clazz);
        intent.putExtra("INTENT_SETUP_INFO", mSetupInfo);
        intent.putExtra("timeout", true);
        intent.putExtra("error_msg", errorMsg);
        intent.putExtra("from_page", true);
        if (mFocused) {
            startActivity(intent);
        } else {
            mDelayTask = new DelayTask() {
                @Override
                public void doTask() {
                    startActivity(intent);
                }
            };
        }
    }

    /**
     * A password error forces the plain failed page even for multi-net codes; the connect log type
     * is set first.
     */
    private void gotoFailedPage(boolean pwdError) {
        recordDeviceConnectLog();
        dismissLoading();
        mSetupInfo.setPrivateInfo(null);
        if (mFocused) {
            Class<? extends Activity> clazz = X35ConfigFailedActivity.class;
            if (!pwdError && null != mSetupInfo.getCodeExtra() && mSetupInfo.getCodeExtra().hasAbilityMultiNet()
                    && mSetupInfo.getCodeExtra().hasAbility4G() && mSetupInfo.getCodeExtra().hasAbilityStaWifi()) {
                clazz = X35AddMultiNetFailedActivity.class;
            }
            Intent intent = new Intent(X35ConfirmScanDeviceActivity.this, clazz);
            intent.putExtra("INTENT_SETUP_INFO", mSetupInfo);
            intent.putExtra("pwdError", pwdError);
            intent.putExtra("from_page", true);
            startActivity(intent);
        } else {
            mDelayTask = new DelayTask() {
                @Override
                public void doTask() {
                    Class<? extends Activity> clazz = X35ConfigFailedActivity.class;
                    if (!pwdError && null != mSetupInfo.getCodeExtra() && mSetupInfo.getCodeExtra().hasAbilityMultiNet()
                            && mSetupInfo.getCodeExtra().hasAbility4G() && mSetupInfo.getCodeExtra().hasAbilityStaWifi()) {
                        clazz = X35AddMultiNetFailedActivity.class;
                    }
                    Intent intent = new Intent(X35ConfirmScanDeviceActivity.this, clazz);
                    intent.putExtra("INTENT_SETUP_INFO", mSetupInfo);
                    intent.putExtra("pwdError", pwdError);
                    intent.putExtra("from_page", true);
                    startActivity(intent);
                }
            };
        }
    }

    private void recordDeviceConnectLog() {
        AddDeviceLogCollector job = AddDeviceLogCollector.restore();
        if (null == job) {
            job = new AddDeviceLogV3();
        }
        // More than one channel logs as type 3, otherwise type 2.
        if (mSetupInfo.getChannelCount() > 1) {
            job.type(3);
        } else {
            job.type(2);
        }
    }

    private void handleConnectSuccess() {
        recordDeviceConnectLog();
        // The setup switches to the ID type. When the old-password retry produced this success,
        // the password held before the retry is put back. The 4G connect page starts, and this
        // screen finishes, only if the intent resolves; otherwise the screen stays.
        mSetupInfo.setType(DeviceSetupType.ID);
        // 使用以前密码才连接成功的话
        if (mIsExecOldPassword) {
            mSetupInfo.setDevicePassword(mCurrentPassword);
        }
        if (mFocused) {
            Intent intent = new Intent(X35ConfirmScanDeviceActivity.this, X35Connect4GDeviceActivity.class);
            intent.putExtra("INTENT_SETUP_INFO", mSetupInfo);
            if (null != intent.resolveActivity(getPackageManager())) {
                startActivity(intent);
                finish();
            }
        } else {
            mDelayTask = () -> {
                Intent intent = new Intent(X35ConfirmScanDeviceActivity.this, X35Connect4GDeviceActivity.class);
                intent.putExtra("INTENT_SETUP_INFO", mSetupInfo);
                if (null != intent.resolveActivity(getPackageManager())) {
                    startActivity(intent);
                    finish();
                }
            };
        }
    }

    private void handleSpecialDeviceConnectSuccess() {
        recordDeviceConnectLog();
        // Special devices drop Bluetooth pairing and continue in the monopoly-session P2P type on
        // their own page.
        if (null != mSetupInfo) {
            mSetupInfo.setUseBluePair(false);
            mSetupInfo.setType(DeviceSetupType.MONOPOLY_SESSION_P2P);
        }
        if (mFocused) {
            // 连接成功，跳转特殊设备连接界面
            RouterUtil.build("/ModuleDevice/X35ConnectSpecialMonoDevActivity").withSerializable("INTENT_SETUP_INFO", mSetupInfo).navigation();
        } else {
            mDelayTask = () -> RouterUtil.build("/ModuleDevice/X35ConnectSpecialMonoDevActivity").withSerializable("INTENT_SETUP_INFO", mSetupInfo).navigation();
        }
    }

    private void showPwdDialog() {
        // Built and shown once, with the listener set after that first show; later calls only
        // reshow it.
        if (null == mPwdDialog) {
            mPwdDialog = new X35DevicePwdDialog(this);
            mPwdDialog.show();
            mPwdDialog.setOnClickBtnListener(this);
        }
        if (!mPwdDialog.isShowing()) {
            mPwdDialog.show();
        }
    }

    @Override
    public void onPwdClickConfirm(String account, String pwd) {

        // Records the confirm click, then stores the typed password. Without a prior -24, the ID
        // add chain runs. After one, the add-mode check and any missing details are handled before
        // reconnecting.
        AddDeviceLogV3EventHelper.getInstance().setPageClickEvent("2002/1/2");

        if (null != mSetupInfo) {
            mSetupInfo.setDevicePassword(pwd);
            if (!mDeviceHasPwd) {
                mIsFinish = false;
                execIdAdd();
            } else {
                showLoading(false);
                checkDeviceMonopolize(() -> {
                    execGetThirdParamTask(this::execConnectDeviceTask);
                });
            }
            resumeScanAnimation();
        }
    }

    @Override
    public void onPwdClickCancel() {
        // Cancelling the password entry ends the flow on the failed page with the password flag.
        gotoFailedPage(true);
    }

    private void showExitTips() {
        // Built once and not cancellable. Confirming returns to main; cancelling just closes the
        // dialog.
        if (mExitDialog == null) {
            mExitDialog = new CommonTipDialog(this);
            mExitDialog.show();
            mExitDialog.setCancelable(false);
            mExitDialog.setCanceledOnTouchOutside(false);
            mExitDialog.mContentTv.setText(SrcStringManager.SRC_add_Network_configura_exit_process);
            mExitDialog.setClickListener(new CommonTipDialog.ClickListener() {
                @Override
                public void confirm(View view) {
                    backToMain(1, false, 0);
                }

                @Override
                public void cancel(View view) {

                }

                @Override
                public void dismiss(boolean clicked) {

                }
            });
            mExitDialog.setContentMargins(30,25,30,25);
        }
        if (!mExitDialog.isShowing()) {
            mExitDialog.show();
        }
    }

    private void showPwdErrorDialog() {
        // Built once. Confirm reopens the password dialog and cancel goes to the failed page. In
        // local or hidden-background mode the window dim is removed on every call.
        if (null == mTipDialog) {
            mTipDialog = new CommonTipDialog(this);
            mTipDialog.show();
            mTipDialog.mContentTv.setText(SrcStringManager.SRC_adddevice_re_enter_password);
            mTipDialog.mConfirmBtn.setText(SrcStringManager.SRC_confirm);
            mTipDialog.mConfirmBtn.setTextColor(getResources().getColor(R.color.src_c1));
            mTipDialog.mCancelBtn.setText(SrcStringManager.SRC_cancel);
            mTipDialog.setContentMargins(15,55,15,56);
            mTipDialog.setCancelable(false);
            mTipDialog.setCanceledOnTouchOutside(false);
            mTipDialog.setClickListener(new CommonTipDialog.ClickListener() {
                @Override
                public void confirm(View view) {
                    showPwdDialog();
                }

                @Override
                public void cancel(View view) {
                    gotoFailedPage(true);
                }

                @Override
                public void dismiss(boolean clicked) {

                }
            });
        }
        if (!mTipDialog.isShowing()) {
            mTipDialog.show();
        }
        if (mLocalMode || mHideBackground) {
            Window window = mTipDialog.getWindow();
            if (null != window) {
                window.setDimAmount(0);
            }
        }
    }

    private void execIdAdd() {
        // Rebuilds the inherited task chain for the ID type and turns on the cover; it acts only
        // while mIsFinish is false. Under ODM it skips the chain and shows the success page.
        // Otherwise, local mode tries the direct server add and runs the chain only when
        // addLocalDevice returns false, and non-local mode runs the chain.
        initTask(DeviceSetupType.ID);
        mSetupInfo.setType(DeviceSetupType.ID);
        mShowCover = true;
        if (!mIsFinish) {
            if (mUseODMConfig) {
                dismissLoading();
                Intent intent = new Intent(this, AddQrPairDeviceSuccessActivity.class);
                intent.putExtra("bundle_device_setup_info", mSetupInfo);
                intent.putExtra("bundle_local_mode", false);
                startActivity(intent);
                finish();
            } else {
                showLoading(false);
                if (mLocalMode && !addLocalDevice()) {
                    doFirstTask();
                } else if (!mLocalMode) {
                    doFirstTask();
                }
            }
        }
    }

    private void getDeviceInfoByDeviceWifi() {
        // Under ODM the hotspot page is opened instead of scanning. The scan task is built once
        // with this activity as callback. A running scan is stopped and restarted after 1000 ms.
        if (mUseODMConfig) {
            dismissLoading();
            RouterUtil.build("/ModuleDevice/DeviceHotSpotsActivity").withSerializable(X35ConfirmScanDeviceActivity.BUNDLE_DEVICE_SETUP_INFO, mSetupInfo)
                    .withBoolean("local_conn", false)
                    .navigation();
            return;
        }
        if (null == mScanLanTask) {
            mScanLanTask = new TaskScanLanDevice(X35ConfirmScanDeviceActivity.this, DeviceSetupTag.SEARCH_DEVICE_1, CONNECT_TIMEOUT);
            mScanLanTask.setCallback(this);
        } else {
            if (mScanLanTask.isRunning()) {
                // 正在扫描时先停止，延迟后重新执行
                mScanLanTask.requestStop();
                mScanLanTask.exec(1000, mSetupInfo, true, false, false, false);
                return;
            }
        }
        mScanLanTask.exec(0, mSetupInfo, true, false, false, false);
    }

    @Override
    protected void onTaskFinish() {
        mIsFinish = true;
        dismissLoading();
        saveAddDeviceInfo();
        if (null != mSetupInfo) {
            handleUploadLog(1);
            mSetupInfo.setPrivateInfo(null);
            if (mFocused) {
                Intent intent;
                if (mUseODMConfig) {
                    intent = new Intent(X35ConfirmScanDeviceActivity.this, AddQrPairDeviceSuccessActivity.class);
                    intent.putExtra("bundle_device_setup_info", mSetupInfo);
                    intent.putExtra("bundle_local_mode", false);
                } else {
                    intent = new Intent(X35ConfirmScanDeviceActivity.this, AddDeviceSuccessV3Activity.class);
                    intent.putExtra("INTENT_SETUP_INFO", mSetupInfo);
                    intent.putExtra("bundle_from_id_add", true);
                    if (mLocalMode) {
                        intent.putExtra("bundle_show_guide", true);
                    }
                }
                startActivity(intent);
                finish();
            } else {
                mDelayTask = new DelayTask() {
                    @Override
                    public void doTask() {
                        Intent intent;
                        if (mUseODMConfig) {
                            intent = new Intent(X35ConfirmScanDeviceActivity.this, AddQrPairDeviceSuccessActivity.class);
                            intent.putExtra("bundle_device_setup_info", mSetupInfo);
                            intent.putExtra("bundle_local_mode", false);
                        } else {
                            intent = new Intent(X35ConfirmScanDeviceActivity.this, AddDeviceSuccessV3Activity.class);
                            intent.putExtra("INTENT_SETUP_INFO", mSetupInfo);
                            intent.putExtra("bundle_from_id_add", true);
                            if (mLocalMode) {
                                intent.putExtra("bundle_show_guide", true);
                            }
                        }
                        startActivity(intent);
                        finish();
                    }
                };
            }
        }
    }

    private boolean addLocalDevice() {
        // In local API mode it returns false, so the caller falls back to the task chain.
        // Otherwise it sends the add request with the setup info's id, credentials, nickname,
        // type, channel count, serial, and detail as auth code, and returns true at once. Reply 1
        // completes the flow through onTaskFinish; other replies show a failure toast and finish
        // after 500 ms.
        if (OpenAPIManager.getInstance().isLocalMode()) {
            return false;
        }
        BaseDeviceController controller = OpenAPIManager.getInstance().getDeviceController();
        String accessToken = mAccessToken;
        String eseeId = mSetupInfo.getEseeId();
        String device_user = mSetupInfo.getDeviceUser();
        String device_password = mSetupInfo.getDevicePassword();
        String nickname = mSetupInfo.getDeviceNick();
        int type = mSetupInfo.getDeviceType();
        int channel_count = mSetupInfo.getChannelCount();
        String auth_code = mSetupInfo.getDetail();
        String serialId = mSetupInfo.getSerialId();
        String userName = UserCache.getInstance().getUserName();

        JAResultListener<Integer, BaseInfo> listener = new JAResultListener<Integer, BaseInfo>() {
            @Override
            public void onResultBack(Integer result, BaseInfo data, IOException e) {
                if (result == 1) {
                    onTaskFinish();
                } else {
                    dismissLoading();
                    if (null != mHandler) {
                        mHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                showCustomToast(SrcStringManager.SRC_addDevice_add_failure);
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

        controller.addDeviceWithType(accessToken, eseeId, null, device_user, device_password, nickname, type, channel_count, auth_code,
                serialId, 0, null, true, userName, BaseInfo.class, listener);
        return true;
    }

    /**
     * Overridden with an empty body, replacing the base handling of a default nickname.
     */
    @Override
    protected void onDefaultNickSet(String eseeid, String nickname) {
        // do nothing
    }

    @Override
    protected void onIPCWifiConnected() {
        if (mLocalMode) {
            return;
        }
        super.onIPCWifiConnected();
    }

    /**
     * Suppresses the loading dialog, so every showLoading call in this class draws nothing, while
     * dismissLoading calls still reach the base.
     */
    @Override
    public void showLoading(boolean hasTab) {
        // 不显示loading弹窗
    }

    @Override
    public void onBackPressed() {
        // With a result text, back is swallowed, since that screen returns to main by itself after
        // 500 ms.
        if (TextUtils.isEmpty(mShowResult)) {
            showExitTips();
        }
    }

    @Override
    protected boolean onBackClicked() {
        return !TextUtils.isEmpty(mShowResult);
    }

    /**
     * On the device's own Wi-Fi, the LAN scan decides. Online, types 56 and 55 switch to the
     * TABLENVR and GATEWAY setup types with JAT or JAG serials and take the ID path. Type 49
     * without QR pairing that is 4G or lacks station Wi-Fi checks the add mode, then uses the
     * share-mode shortcut or connects. Everything else fetches details with the shared callback.
     * Offline, nothing is started.
     */
    private void checkCommonDeviceState() {
        if (DeviceTool.isConnectOnIPC(this)) {
            showLoading(false);
            getDeviceInfoByDeviceWifi();
            return;
        }
        if (NetworkUtil.isNetworkConnected(X35ConfirmScanDeviceActivity.this)) {
            boolean needsIdAdd = false;
            if (null != mSetupInfo.getCodeExtra()) {
                switch (mSetupInfo.getCodeExtra().getDeviceType()) {
                    case 56:
                        // 表NVR
                        mSetupInfo.setType(DeviceSetupType.TABLENVR);
                        mSetupInfo.setSerialId("JAT" + mSetupInfo.getEseeId());
                        needsIdAdd = true;
                        break;
                    case 55:
                        // 网关模式
                        mSetupInfo.setType(DeviceSetupType.GATEWAY);
                        mSetupInfo.setSerialId("JAG" + mSetupInfo.getEseeId());
                        needsIdAdd = true;
                        break;
                    case 49:
                        if (!mSetupInfo.getCodeExtra().hasAbilityQrPairing()
                                && (mSetupInfo.getCodeExtra().hasAbility4G() || !mSetupInfo.getCodeExtra().hasAbilityStaWifi())) {
                            checkDeviceMonopolize(() -> {
                                if (HabitCache.useShareModeWhenAddDev() && canAddOffline4GDeviceWithShareMode) {
                                    handleConnectSuccess();
                                } else {
                                    execGetThirdParamTask(this::execConnectDeviceTask);
                                }
                            });
                            return;
                        }
                        break;
                }
                if (needsIdAdd) {
                    mIdMode = true;
                    addIDDevice();
                    return;
                }
            }
            getDeviceInfoV2(mDeviceInfoCallback);
        }
    }

    /**
     * With complete details, the callback is invoked at once with the current setup info.
     * Otherwise the task is built once, and a running request is stopped and the new one delayed
     * 500 ms. The callback is replaced on each call, so only the latest caller hears the result.
     */
    private void getDeviceInfoV2(OnTaskChangedListener callback) {
        if (checkDevDetailInfoComplete()) {
            if (null != callback) {
                callback.onTaskChanged(DeviceSetupTag.GET_DEVICE_INFO_V2, mSetupInfo, true);
            }
        } else {
            if (null == mGetDeviceInfoV2Task) {
                mGetDeviceInfoV2Task = new TaskGetDeviceInfoOnServerV2(this, DeviceSetupTag.GET_DEVICE_INFO_V2, 0);
            }
            long delayMillis = 0;
            if (mGetDeviceInfoV2Task.isRunning()) {
                mGetDeviceInfoV2Task.requestStop();
                delayMillis = 500;
            }
            mGetDeviceInfoV2Task.setCallback(callback);
            mGetDeviceInfoV2Task.exec(delayMillis, mSetupInfo);
        }
    }

    @Override
    protected void handleError() {
        super.handleError();
        if (mLocalMode || mHideBackground) {
            if (null != mHandler) {
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        finish();
                    }
                }, 1500);
            }
        } else {
            dismissLoading();
        }
    }

    private void execConnectDeviceTask() {
        // Adds the device type and server capabilities to the add log, then lets the ODM check
        // divert the flow. A running connect is stopped and rerun after 500 ms, with mIsFinish
        // cleared so the ID chain can run again.
        AddDeviceLogCollector job = AddDeviceLogCollector.restore();
        if (null == job) {
            job = new AddDeviceLogV3();
        }
        if (null != mSetupInfo) {
            if (null != mSetupInfo.getCodeExtra()) {
                job.deviceType(mSetupInfo.getCodeExtra().getDeviceType());
                job.setAbilityServer(mSetupInfo.getCapabilities());
            }
            if (mSetupInfo.hasThirdDeviceInfo()) {
                mSetupInfo.getThirdDeviceInfo();
            }
        }

        if (!handleShouldConnectDev()) {
            return;
        }
        if (mConnectTask != null) {
            long delayMillis = 0;
            if (mConnectTask.isRunning()) {
                mConnectTask.requestStop();
                // 重新执行流程,将该标志位置false
                mIsFinish = false;
                delayMillis = 500;
            }
            if (!isShowLoading()) {
                showLoading(false);
            }
            mConnectTask.exec(delayMillis, mSetupInfo, false, true, 1, true);
        }
    }

    private boolean handleShouldConnectDev() {
        // Only the ODM flow diverts. QR-pairing codes go to the reset-QR page and station Wi-Fi
        // codes to the hotspot page; with no code extra, JAB serials go to the reset-QR page.
        // Returning true lets the connect go ahead.
        if (mUseODMConfig) {
            CodeExtra codeExtra = mSetupInfo.getCodeExtra();
            if (null != codeExtra) {
                if (codeExtra.hasAbilityQrPairing()) {
                    dismissLoading();
                    gotoResetQrPairPage();
                    return false;
                } else if (codeExtra.hasAbilityStaWifi()) {
                    dismissLoading();
                    RouterUtil.build("/ModuleDevice/DeviceHotSpotsActivity")
                            .withSerializable(X35ConfirmScanDeviceActivity.BUNDLE_DEVICE_SETUP_INFO, mSetupInfo)
                            .withBoolean("local_conn", false)
                            .navigation();
                    return false;
                }
            } else if (null != mSetupInfo.getSerialId() && mSetupInfo.getSerialId().startsWith("JAB")) {
                dismissLoading();
                gotoResetQrPairPage();
                return false;
            }
        }
        return true;
    }

    private void bindLvDev() {
        // Built once. -38 and -39 open the failed page with the LinkVisual messages, the latter
        // with (1000) appended. -36, -34 and -33 go through handleFail, and a setup-info result
        // counts as a successful bind. Other codes only dismiss loading.
        if (null == mBindLvDevTask) {
            mBindLvDevTask = new TaskBindLinkVisual(this, DeviceSetupTag.LINKVISUAL_BIND, 0);
            mBindLvDevTask.setCallback(new OnTaskChangedListener() {
                @Override
                public boolean onTaskTimeout(DeviceSetupTag tag, Object result, long duration) {
                    return false;
                }

                @Override
                public void onTaskChanged(DeviceSetupTag tag, Object result, boolean finished) {
                    dismissLoading();
                    if (result instanceof Integer) {
                        switch ((int) result) {
                            case -38:
                                gotoFailedPageWithNetError(SrcStringManager.SRC_adddevice_linkvisual_device);
                                break;
                            case -39:
                                gotoFailedPageWithNetError(getSourceString(SrcStringManager.SRC_adddevice_linkvisual_device_exclusively_occupied) + "(1000)");
                                break;
                            case -36:
                            case -34:
                            case -33:
                                handleFail();
                                break;
                        }
                    } else {
                        if (result instanceof DeviceSetupInfo) {
                            mSetupInfo = (DeviceSetupInfo) result;
                            handleConnectSuccess();
                        }
                    }
                }

                @Override
                public void onTaskError(DeviceSetupTag tag, Object result) {

                }
            });
        }
        if (!mBindLvDevTask.isRunning()) {
            mBindLvDevTask.exec(0, mSetupInfo, false, 0);
        }
    }

    private void handleFail() {
        // Power-on is the default; only type 55 with Bluetooth match and without QR pairing gets
        // select-connect.
        dismissLoading();
        String path = "/ModuleDevice/X35DevPowerOnActivity";
        if (mSetupInfo.getCodeExtra() != null && !mSetupInfo.getCodeExtra().hasAbilityQrPairing()) {
            if (mSetupInfo.getCodeExtra().getDeviceType() == 55 && mSetupInfo.getCodeExtra().hasAbilityBlueToothMatch()) {
                path = "/ModuleDevice/X35SelectConnectActivity";
            }
        }
        route2Path(path);
    }

    private DeviceInfo genDeviceInfo() {
        // In local mode, the first entry of the current Wi-Fi info becomes the esee id with port
        // 10000; if that set no port, the setup info's id is used. One camera is added per
        // channel, numbered from 0; for example, four channels give 0 to 3. Each camera copies the
        // port and id chosen here.
        DeviceInfo deviceInfo = new DeviceInfo();
        if (mLocalMode) {
            String[] networkInfos = NetworkUtil.getCurrentWifiConnectedInfo(this);
            if (null != networkInfos) {
                deviceInfo.setEseeid(networkInfos[0]);
                deviceInfo.setPort("10000");
            }
        }

        if (TextUtils.isEmpty(deviceInfo.getPort())) {
            deviceInfo.setEseeid(mSetupInfo.getEseeId());
        }
        if (null != mSetupInfo.getThirdDeviceInfo()) {
            deviceInfo.setThirdDeviceInfo(mSetupInfo.getThirdDeviceInfo());
        }
        deviceInfo.setTutkid(mSetupInfo.getTutkId());
        deviceInfo.setSystem(null);
        deviceInfo.setDevice_user(mSetupInfo.getDeviceUser());
        deviceInfo.setDevice_password(mSetupInfo.getDevicePassword());
        deviceInfo.setVerify("");

        List<CameraInfo> cameraList = new ArrayList<>();
        for (int i = 0; i < mSetupInfo.getChannelCount(); i++) {
            CameraInfo cameraInfo = new CameraInfo();
            cameraInfo.setChannel(i);
            if (!TextUtils.isEmpty(deviceInfo.getPort())) {
                cameraInfo.setPort(deviceInfo.getPort());
                cameraInfo.setEseeid(deviceInfo.getEseeid());
            } else {
                cameraInfo.setEseeid(mSetupInfo.getEseeId());
            }
            cameraInfo.setTutkid(mSetupInfo.getTutkId());
            cameraInfo.setVerify("");
            cameraList.add(cameraInfo);
        }
        deviceInfo.setCameralist(cameraList);
        deviceInfo.setChannel_count(mSetupInfo.getChannelCount());

        return deviceInfo;
    }

    @Override
    protected boolean shouldCheckCloudPromotion() {
        // Cloud promotion is checked only outside local API mode.
        if (!OpenAPIManager.getInstance().isLocalMode()) {
            return true;
        }
        return false;
    }

    private void execGetThirdParamTask(final DelayTask delayTask) {
        // Runs the continuation at once when the details are complete. Otherwise it runs after the
        // detail fetch succeeds, and fetch errors open the failed page. The timeout returns false,
        // leaving the task's own timeout handling in charge.
        if (checkDevDetailInfoComplete()) {
            if (null != delayTask) {
                delayTask.doTask();
            }
        } else {
            if (null != delayTask && !isShowLoading()) {
                showLoading(false);
            }
            getDeviceInfoV2(new OnTaskChangedListener() {
                @Override
                public void onTaskChanged(DeviceSetupTag tag, Object result, boolean finished) {
                    if (null != delayTask) {
                        delayTask.doTask();
                    }
                }

                @Override
                public void onTaskError(DeviceSetupTag tag, Object result) {
                    if (result instanceof DeviceStaticInfo) {
                        DeviceStaticInfo deviceStaticInfo = (DeviceStaticInfo) result;
                        if (deviceStaticInfo.getError() == 3303) {
                            gotoFailedPageWithNetError(SrcStringManager.SRC_cloud_id_inexistence);
                        } else {
                            gotoFailedPageWithNetError("getDeviceInfo_request:" + deviceStaticInfo.getError());
                        }
                    } else {
                        gotoFailedPageWithNetError("GET_DEVICE_INFO_V2 error");
                    }
                }

                @Override
                public boolean onTaskTimeout(DeviceSetupTag tag, Object result, long duration) {
                    return false;
                }
            });
        }
    }

    /**
     * A single deferred action: either a navigation parked in mDelayTask until onResume, or the
     * continuation passed to the add-mode and detail checks.
     */
    public interface DelayTask {
        void doTask();
    }

    private DeviceWrapper createTempDevice() {
        // Builds the temporary device from genDeviceInfo through the device list manager.
        DeviceInfo deviceInfo = genDeviceInfo();
        return DeviceListManager.getDefault().createTemporaryDevice(deviceInfo);
    }

    private void route2Path(final String path) {
        // An empty path is ignored. The setup info travels under BUNDLE_DEVICE_SETUP_INFO in the
        // ODM flow and under INTENT_SETUP_INFO otherwise, now or on the next resume.
        if (TextUtils.isEmpty(path)) {
            return;
        }
        if (mFocused) {
            RouterUtil.build(path).withSerializable(mUseODMConfig ? X35ConfirmScanDeviceActivity.BUNDLE_DEVICE_SETUP_INFO : "INTENT_SETUP_INFO", mSetupInfo)
                    .navigation();
        } else {
            mDelayTask = () -> RouterUtil.build(path).withSerializable(mUseODMConfig ? X35ConfirmScanDeviceActivity.BUNDLE_DEVICE_SETUP_INFO : "INTENT_SETUP_INFO", mSetupInfo)
                    .navigation();
        }
    }

    private void checkDeviceMonopolize(DelayTask task) {
        // In local API mode or on the device's own Wi-Fi, the check is skipped and the task runs.
        // A known add mode (allowed not -1) is used directly: share mode with allowed 0 opens the
        // bound page, otherwise the task runs. An unknown mode is fetched first, even with a null
        // task, which just stores the result.
        if (OpenAPIManager.getInstance().isLocalMode() && null != task) {
            task.doTask();
            return;
        }
        if (DeviceTool.isConnectOnIPC(this) && null != task) {
            task.doTask();
            return;
        }
        if (mSetupInfo.getAllowed() != -1) {
            if (HabitCache.useShareModeWhenAddDev() && 0 == mSetupInfo.getAllowed()) {
                dismissLoading();
                handleDeviceBound();
                return;
            }
            if (null != task) {
                task.doTask();
            }
            return;
        }
        if (null != task && !isShowLoading()) {
            showLoading(false);
        }
        getAddModeWithDevice(task);
    }

    private void getAddModeWithDevice(DelayTask task) {
        // Built once. The callback is replaced on every call so the latest task is the one
        // continued, but a running request is not restarted. With a null task, timeouts return
        // false and errors are ignored, leaving only the stored result.
        if (null == mTaskGetAppMode) {
            mTaskGetAppMode = new TaskGetAddMode(this, DeviceSetupTag.GET_APP_ADD_MODE, 0);
        }
        mTaskGetAppMode.setCallback(new OnTaskChangedListener() {
            @Override
            public boolean onTaskTimeout(DeviceSetupTag tag, Object result, long duration) {
                if (null != task) {
                    gotoFailedPage(false);
                    return true;
                }
                return false;
            }

            @Override
            public void onTaskChanged(DeviceSetupTag tag, Object result, boolean finished) {
                // The result replaces mSetupInfo before the share-mode check, so getAllowed reads
                // the fresh value.
                mSetupInfo = (DeviceSetupInfo) result;
                if (null != task) {
                    if (HabitCache.useShareModeWhenAddDev() && 0 == mSetupInfo.getAllowed()) {
                        dismissLoading();
                        handleDeviceBound();
                    } else {
                        task.doTask();
                    }
                }
            }

            @Override
            public void onTaskError(DeviceSetupTag tag, Object result) {
                if (null != task) {
                    gotoFailedPage(false);
                }
            }
        });
        if (!mTaskGetAppMode.isRunning()) {
            mTaskGetAppMode.exec(0, UserCache.getInstance().getAccessToken(), mSetupInfo);
        }
    }

    @Override
    protected void showCustomToast(String text, int duration) {
        // Appends the scanned id; for example, "Add failed" becomes "Add failed ID: 123". The base
        // receives a duration of 1 whatever the caller passed.
        if (null != mSetupInfo && !TextUtils.isEmpty(mSetupInfo.getEseeId())) {
            text += " ID: " + mSetupInfo.getEseeId();
        }
        super.showCustomToast(text, 1);
    }

    private void handleDeviceBound() {
        // Opens the already-bound page and finishes this screen, but only if the intent resolves.
        Intent intent = new Intent(X35ConfirmScanDeviceActivity.this, X35DeviceBoundActivity.class);
        intent.putExtra("INTENT_SETUP_INFO", mSetupInfo);
        if (null != intent.resolveActivity(getPackageManager())) {
            startActivity(intent);
            finish();
        }
    }

    private void performGotDeviceList() {
        // A device in the account list with the same esee id stops the flow with the exists
        // dialog. The device list must already be set on mSetupInfo, which both callers ensure.
        List<DeviceInfo> deviceList = mSetupInfo.getDeviceList().getList();
        if (null != deviceList && !deviceList.isEmpty()) {
            for (DeviceInfo device : deviceList) {
                if (!TextUtils.isEmpty(device.getEseeid()) && device.getEseeid().equals(mSetupInfo.getEseeId())) {
                    dismissLoading();
                    handleDeviceAlreadyExists();
                    return;
                }
            }
        }

        // Customize style needs the network. With complete details, a JAG or JAR serial continues
        // to the guide request, and any other serial drops the style and reruns onAddClicked.
        // Incomplete details are fetched first with the shared callback, whose success reaches
        // requestDeviceGuideInfo through handleGotDeviceInfo without this serial check.
        if (mCustomizeStyle) {
            if (NetworkUtil.isNetworkConnected(X35ConfirmScanDeviceActivity.this)) {
                if (checkDevDetailInfoComplete()) {
                    String serialId = mSetupInfo.getSerialId();
                    if (serialId.startsWith("JAG") || serialId.startsWith("JAR")) {
                        requestDeviceGuideInfo();
                    } else {
                        mCustomizeStyle = false;
                        onAddClicked();
                    }
                } else {
                    getDeviceInfoV2(mDeviceInfoCallback);
                }
            } else {
                dismissLoading();
                gotoFailedPageWithNetError("Net Disconnect");
            }
        } else {
            // ID path: after the add-mode check, the connect test is skipped when share mode, a
            // multi-channel or 4G device, and the ODM switch all hold. Otherwise details are
            // completed and the device connected.
            if (mIdMode) {
                checkDeviceMonopolize(() -> {
                    boolean canAddDeviceWithShareToken = HabitCache.useShareModeWhenAddDev();
                    boolean isCloudTypeDevice = mSetupInfo.getChannelCount() > 1 ||
                            (null != mSetupInfo.getCodeExtra() && mSetupInfo.getCodeExtra().hasAbility4G());
                    if (canAddDeviceWithShareToken && isCloudTypeDevice && canAddOffline4GDeviceWithShareMode) {
                        dismissLoading();
                        handleConnectSuccess();
                    } else {
                        execGetThirdParamTask(this::execConnectDeviceTask);
                    }
                });
                return;
            }
            // The scan path needs the network; offline, the failed page opens with Net Disconnect.
            if (NetworkUtil.isNetworkConnected(X35ConfirmScanDeviceActivity.this)) {
                checkCommonDeviceState();
            } else {
                dismissLoading();
                gotoFailedPageWithNetError("Net Disconnect");
            }
        }
    }

    private boolean checkDevDetailInfoComplete() {
        // Counts as complete when there is no setup info. Otherwise the serial must exist and
        // differ from "JA" plus the esee id, and either the static local-API flag is set or
        // third-party info is present. Example: id 100 with serial JA100 is incomplete; serial
        // JAG100 with third info is complete.
        boolean isDevDetailInfoComplete = true;
        if (null != mSetupInfo) {
            String serialId = mSetupInfo.getSerialId();
            String eseeId = mSetupInfo.getEseeId();
            boolean isSerialIdEqualEseeId = null != serialId && !serialId.equals("JA" + eseeId);
            boolean isLocalMode = DeviceSetupInfo.isLocalAPI || mSetupInfo.hasThirdDeviceInfo();
            if (!isSerialIdEqualEseeId || !isLocalMode) {
                isDevDetailInfoComplete = false;
            }
        }
        return isDevDetailInfoComplete;
    }

    private void requestDeviceGuideInfo() {
        // Acts only in customize style. The base station id is the QR text before its last
        // underscore; for example, ABC_12 gives ABC. An uncached id triggers the guide request
        // with the language prefix (for example, zh_CN gives zh), unless a request is running or
        // the page is open. A cached id with product info opens the guide page directly; otherwise
        // only product info is fetched.
        if (this.mCustomizeStyle) {
            String qrStr = this.mSetupInfo.getQrCode();
            String baseStationID = qrStr.substring(0, qrStr.lastIndexOf("_"));
            if (!AddBaseStationCache.getInstance().isContainBaseStationID(baseStationID)) {
                if (this.mRequestCustomizeResources.get() || mPageCustomizeConfig) {
                    return;
                }
                this.mRequestCustomizeResources.set(true);
                String language = LanguageUtil.getCurrentLanguage().split("_")[0];
                OpenAPIManager.getInstance().getDeviceController()
                        .getDeviceGuideInfoPower(UserCache.getInstance().getAccessToken(), baseStationID,
                                language, AddDeviceGuideInfo.class, new JAResultListener<Integer, AddDeviceGuideInfo>() {
                            @Override
                            public void onResultBack(Integer result, AddDeviceGuideInfo data, IOException e) {
                                // Finishing and page-open state are checked on the reply and again
                                // inside the post, because they can change before the post runs.
                                if (X35ConfirmScanDeviceActivity.this.isFinishing()) return;
                                if (null != X35ConfirmScanDeviceActivity.this.mHandler) {
                                    X35ConfirmScanDeviceActivity.this.mHandler.post(() -> {
                                        if (X35ConfirmScanDeviceActivity.this.isFinishing() || X35ConfirmScanDeviceActivity.this.mPageCustomizeConfig) {
                                            return;
                                        }
                                        X35ConfirmScanDeviceActivity.this.dismissLoading();
                                        // Success needs ack 200 and a non-empty pre-instruction
                                        // list; the guide is then cached and product info fetched.
                                        // Any other reply clears the guard, drops the style and
                                        // reruns onAddClicked on the normal path.
                                        if (result == 1 && null != data && data.getAck().equals("200") &&
                                                null != data.getData() && null != data.getData().getProduct_networking_guide()
                                                && null != data.getData().getProduct_networking_guide().getNetworking_guide()
                                                && null != data.getData().getProduct_networking_guide().getNetworking_guide().getDevice_pre_instruction()
                                                && !data.getData().getProduct_networking_guide().getNetworking_guide().getDevice_pre_instruction().isEmpty()) {
                                            AddBaseStationCache.getInstance().addBaseStationInfo(baseStationID, data);
                                            X35ConfirmScanDeviceActivity.this.requestDevicePngInfo();
                                        } else {
                                            X35ConfirmScanDeviceActivity.this.mRequestCustomizeResources.set(false);
                                            X35ConfirmScanDeviceActivity.this.mCustomizeStyle = false;
                                            X35ConfirmScanDeviceActivity.this.onAddClicked();
                                        }
                                    });
                                }
                            }
                        });
            } else {
                AddDeviceGuideInfo baseStation = AddBaseStationCache.getInstance().getBaseStationInfo(baseStationID);
                if (baseStation.getProductInfo() != null) {
                    this.dismissLoading();
                    if (mPageCustomizeConfig) {
                        return;
                    }
                    RouterUtil.build("/ModuleDevice/X35GuideAddBaseStationActivity")
                            .withSerializable("setup_info", this.mSetupInfo).navigation();
                    mPageCustomizeConfig = true;
                } else {
                    if (this.mRequestCustomizeResources.get() || mPageCustomizeConfig) {
                        return;
                    }
                    this.mRequestCustomizeResources.set(true);
                    this.requestDevicePngInfo();
                }
            }
        }
    }

    private void requestDevicePngInfo() {
        // With a side image from the intent, no request is made and the image becomes the product
        // info of the current base station. Otherwise product info is requested and stored on
        // success. Either way page2Next follows, so a failed request still opens the guide page.
        if (this.mCustomizeStyle) {
            if (!TextUtils.isEmpty(this.mCustomizePng)) {
                String baseStationID = AddBaseStationCache.getInstance().getCurrentBaseStationAdd();
                AddDeviceGuideInfo mAddDeviceGuideInfo = AddBaseStationCache.getInstance().getBaseStationInfo(baseStationID);
                if (mAddDeviceGuideInfo != null) {
                    DevProductInfo.DataBean deviceInfo = new DevProductInfo.DataBean();
                    deviceInfo.setSideImgUrl(this.mCustomizePng);
                    mAddDeviceGuideInfo.setProductInfo(deviceInfo);
                }
                this.page2Next();
            } else {
                OpenAPIManager.getInstance().getDeviceController().getIotPfDevProductInfo(UserCache.getInstance()
                        .getAccessToken(), this.mSetupInfo.getEseeId(), 6, DevProductInfo.class, new JAResultListener<Integer, DevProductInfo>() {
                    @Override
                    public void onResultBack(Integer result, DevProductInfo devProductInfo, IOException e) {
                        if (X35ConfirmScanDeviceActivity.this.isFinishing()) return;
                        if (null != X35ConfirmScanDeviceActivity.this.mHandler) {
                            X35ConfirmScanDeviceActivity.this.mHandler.post(() -> {
                                if (X35ConfirmScanDeviceActivity.this.isFinishing() || X35ConfirmScanDeviceActivity.this.mPageCustomizeConfig) {
                                    return;
                                }
                                if (result == 1 && null != devProductInfo) {
                                    String baseStationID = AddBaseStationCache.getInstance().getCurrentBaseStationAdd();
                                    AddDeviceGuideInfo mAddDeviceGuideInfo = AddBaseStationCache.getInstance().getBaseStationInfo(baseStationID);
                                    if (mAddDeviceGuideInfo != null) {
                                        mAddDeviceGuideInfo.setProductInfo(devProductInfo.getData());
                                    }
                                }
                                X35ConfirmScanDeviceActivity.this.page2Next();
                            });
                        }
                    }
                });
            }
        }
    }

    private void page2Next() {
        // Starts image preloading, opens the guide page, releases the request guard, and marks the
        // page as open until the next onResume.
        if (this.mCustomizeStyle) {
            this.dismissLoading();
            this.preloadCustomizePng();
            RouterUtil.build("/ModuleDevice/X35GuideAddBaseStationActivity")
                    .withSerializable("setup_info", this.mSetupInfo).navigation();
            this.mRequestCustomizeResources.set(false);
            mPageCustomizeConfig = true;
        }
    }

    private void preloadCustomizePng() {
        // Warms the Glide cache at original size with the side image and the first two images of
        // each of the four instruction lists. Empty lists and blank URLs are skipped, so at most
        // nine loads are started.
        if (this.mCustomizeStyle) {
            String baseStationID = AddBaseStationCache.getInstance().getCurrentBaseStationAdd();
            AddDeviceGuideInfo mAddDeviceGuideInfo = AddBaseStationCache.getInstance().getBaseStationInfo(baseStationID);
            if (mAddDeviceGuideInfo != null) {
                if (mAddDeviceGuideInfo.getProductInfo() != null) {
                    String sidePng = mAddDeviceGuideInfo.getProductInfo().getSideImgUrl();
                    if (!TextUtils.isEmpty(sidePng)) {
                        Glide.with(this).load(sidePng).preload(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL);
                    }
                }
                if (mAddDeviceGuideInfo.getData() != null && mAddDeviceGuideInfo.getData().getProduct_networking_guide() != null
                        && mAddDeviceGuideInfo.getData().getProduct_networking_guide().getNetworking_guide() != null) {
                    AddDeviceGuideInfo.Networking_guide mNetworking_guide = mAddDeviceGuideInfo.getData()
                            .getProduct_networking_guide().getNetworking_guide();
                    ArrayList<List<?>> instructions = new ArrayList<>();
                    instructions.add(mNetworking_guide.getDevice_pairing_instruction());
                    instructions.add(mNetworking_guide.getDevice_pre_instruction());
                    instructions.add(mNetworking_guide.getDevice_placement_guide());
                    instructions.add(mNetworking_guide.getDevice_charging_guide());
                    for (List<?> list : instructions) {
                        if (list != null && !list.isEmpty()) {
                            String imageUrl = ((AddDeviceGuideInfo.Instruction) list.get(0)).getImg();
                            if (!TextUtils.isEmpty(imageUrl)) {
                                Glide.with(this).load(imageUrl).preload(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL);
                            }
                            if (list.size() > 1) {
                                String instructionPng = ((AddDeviceGuideInfo.Instruction) list.get(1)).getImg();
                                if (!TextUtils.isEmpty(instructionPng)) {
                                    Glide.with(this).load(instructionPng).preload(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL);
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    private void showOpenBleDialog() {
        // Built once. Cancel drops Bluetooth pairing and routes by type. Confirm asks the system
        // to enable Bluetooth only with connect permission; without it the dialog stays up.
        if (null == mOpenBleDialog) {
            mOpenBleDialog = new X35OpenBluetoothDialog(this);
            mOpenBleDialog.show();
            mOpenBleDialog.setClickListener(new X35OpenBluetoothDialog.ClickListener() {
                @Override
                public void cancel() {
                    mOpenBleDialog.dismiss();
                    mSetupInfo.setUseBluePair(false);
                    if (null != mSetupInfo.getCodeExtra() && mSetupInfo.getCodeExtra().getDeviceType() == 55) {
                        gotoSelectBaseConnectPage();
                    } else {
                        gotoPowerOnPage();
                    }
                }

                @Override
                public void confirm() {
                    if (PermissionUtil.isHasBlueToothConnectPermission(X35ConfirmScanDeviceActivity.this)) {
                        Intent enableBtIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
                        startActivityForResult(enableBtIntent, REQUEST_OPEN_BLE);
                    }
                }
            });
        }
        if (!mOpenBleDialog.isShowing()) {
            mOpenBleDialog.show();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Acts only if the open dialog is still showing. Result code -1 is the platform's
        // RESULT_OK: Bluetooth pairing then follows connect permission, and type 68 goes to
        // power-on, 55 to select-connect, others to Wi-Fi config. A refusal drops Bluetooth
        // pairing and routes by type 55.
        if (requestCode == REQUEST_OPEN_BLE) {
            if (null != mOpenBleDialog && mOpenBleDialog.isShowing()) {
                mOpenBleDialog.dismiss();
                if (resultCode == -1) {
                    // 是否有ble链接权限
                    mSetupInfo.setUseBluePair(PermissionUtil.isHasBlueToothConnectPermission(this));
                    if (null != mSetupInfo.getCodeExtra() && mSetupInfo.getCodeExtra().getDeviceType() == 68) {
                        gotoPowerOnPage();
                    } else if (mSetupInfo.getCodeExtra().getDeviceType() == 55) {
                        gotoSelectBaseConnectPage();
                    } else {
                        gotoConfigWifiPage();
                    }
                } else {
                    mSetupInfo.setUseBluePair(false);
                    if (null != mSetupInfo.getCodeExtra() && mSetupInfo.getCodeExtra().getDeviceType() == 55) {
                        gotoSelectBaseConnectPage();
                    } else {
                        gotoPowerOnPage();
                    }
                }
            }
        }
    }
}
