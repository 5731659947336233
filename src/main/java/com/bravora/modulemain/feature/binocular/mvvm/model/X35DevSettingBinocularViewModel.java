/*
 * Runs a device settings screen: it fetches the device's options, builds a header and a list of
 * setting items from them, and carries out the user's setting actions. initData either queues two
 * get-option sessions (first visit for a connect key) or refreshes only network options. getOption
 * then commits the queued sessions one at a time through mGetOptionCallback. When the queue is
 * empty it saves or syncs the per-key cache and calls handleRemoteInfo, which builds the header
 * and items once and afterwards only refreshes battery and signal. Later actions (rename,
 * password, firmware, network mode, reboot, reset and delete, lens linkage) read the _devInfo
 * header object that initHeader creates, and several of them dereference it without a null check.
 */
package com.bravora.modulemain.feature.binocular.mvvm.model;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.res.ResourcesCompat;
import androidx.databinding.ObservableField;
import androidx.lifecycle.MutableLiveData;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.bradelor.moduleperson.activity.help.HelpAndFeedBackActivity;
import com.bradelor.moduleperson.activity.help.JivoChatActivity;
import com.bradelor.moduleperson.activity.supportcenter.SupportCenterActivity;
import com.google.gson.JsonObject;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.dalvafen.bussiness.device.base.MonitorDevice;
import com.dalvafen.bussiness.device.dispatcher.DeviceEventCallback;
import com.dalvafen.bussiness.device.option.GetOptionSession;
import com.dalvafen.bussiness.device.option.OptionSessionCallback;
import com.dalvafen.bussiness.device.option.SetOptionSession;
import com.dalvafen.bussiness.device.option.base.CommonOption;
import com.dalvafen.bussiness.device.ptz.PTZ;
import com.dalvafen.bussiness.helper.DevSettingOptionsHelper;
import com.dalvafen.device.utils.LimitStringTool;
import com.dalvafen.device.utils.NickHandleTool;
import com.dalvafen.http.api.OpenAPIManager;
import com.dalvafen.http.http.response.JAResultListener;
import com.dalvafen.http.log.ans.EnterDeviceSettingLogger;
import com.dalvafen.http.log.collector.DeviceListDetectorLogger;
import com.dalvafen.http.manager.ThumbManager;
import com.dalvafen.http.pojo.base.BaseInfo;
import com.dalvafen.http.pojo.device.DeviceCheckFWInfo;
import com.dalvafen.http.pojo.device.DeviceFWInfo;
import com.dalvafen.http.pojo.device.SimCardInfo;
import com.dalvafen.http.pojo.device.ThumbInfo;
import com.dalvafen.http.pojo.user.BindDataInfo;
import com.dalvafen.http.pojo.user.LoginUserInfo;
import com.dalvafen.http.pojo.user.WeChatBindInfo;
import com.dalvafen.modulelist.absInterface.LTEAPI;
import com.dalvafen.modulelist.manager.DeviceListManager;
import com.dalvafen.modulelist.pojo.wrapper.DeviceWrapper;
import com.bravora.commonutils.cache.HabitCache;
import com.bravora.commonutils.cache.UserCache;
import com.bravora.commonutils.helper.ApplicationHelper;
import com.bravora.commonutils.log.JALog;
import com.bravora.commonutils.mvvmbase.Event;
import com.bravora.commonutils.mvvmbase.IViewAction;
import com.bravora.commonutils.mvvmbase.LiveDataBus;
import com.bravora.commonutils.mvvmbase.ViewAction;
import com.bravora.commonutils.odm.JAODMManager;
import com.bravora.commonutils.odm.round2.JAMe;
import com.bravora.commonutils.router.RouterUtil;
import com.bravora.commonutils.utils.ANSConstant;
import com.bravora.commonutils.utils.BitmapUtil;
import com.bravora.commonutils.utils.DisplayUtil;
import com.bravora.commonutils.utils.JAGson;
import com.bravora.commonutils.utils.JAJsonParser;
import com.bravora.commonutils.utils.NetworkUtil;
import com.bravora.commonutils.utils.RomUtil;
import com.bravora.commonutils.weight.JAToast;
import com.bravora.commonutils.weight.JAToast2;
import com.bravora.modulemain.R;
import com.bravora.modulemain.activity.setting.X35DeviceWifiInfoActivity;
import com.bravora.modulemain.activity.share.DeviceShareActivity;
import com.bravora.modulemain.helper.DeviceListHelper;
import com.bravora.modulemain.helper.ModelUploadHelper;
import com.bravora.modulemain.helper.log.SettingLogCollector;
import com.bravora.modulemain.helper.log.SettingLogger;
import com.bravora.modulemain.listenner.ListViewListener;
import com.bravora.modulemain.pojo.DevSettingAction;
import com.bravora.modulemain.pojo.X35SettingItem;
import com.bravora.modulemain.utils.CloudSupportManager;
import com.bravora.modulemain.utils.SettingUtil;
import com.bravora.modulemain.x350.bean.X35DevSettingHeaderInfo;
import com.bravora.modulemain.x350.model.X35BaseSettingCommonListVM;
import com.bravora.modulemain.x350.view.X35DevSettingLinkageCheckActivity;
import com.bravora.modulesrc.SrcStringManager;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.atomic.AtomicInteger;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Fields used here but not declared here, such as mDevice, mDeviceOption, mDeviceWrapper,
 * mDeviceInfo, mCurrentChannel, mFrom and mAccessToken, and helpers such as addCommonItem,
 * postItems, postAction, showLoading and showErrorMsg, are inherited from
 * X35BaseSettingCommonListVM.
 */
public class X35DevSettingBinocularViewModel extends X35BaseSettingCommonListVM {

    private static final String TAG = "X35DevSettingBinocularViewModel";

    /**
     * Codes sent to the view through postAction or getAction().postValue. The view tells actions
     * apart only by these integers, so each one must stay distinct from the others, including the
     * plain 21 below.
     */
    public static final int ACTION_DISMISS_RENAME_DIALOG = 0x1001;

    public static final int ACTION_ADD_HEADER = 0x1002;

    /**
     * Sent with a finished, already localized String as payload. ACTION_OPERATION_MESSAGE instead
     * carries a string resource id, which the view still has to resolve.
     */
    public static final int ACTION_MESSAGE_SHOW = 0x1003;

    public static final int ACTION_SHOW_EMPTY_PWD = 0x1004;

    public static final int ACTION_HAS_VERSION_UPGRADE = 0x1005;

    public static final int ACTION_PAGE_2_FRAME_SETTING = 0x1006;

    public static final int ACTION_SHOW_SET_WIFI = 0x1007;

    public static final int ACTION_SHOW_ICCID_EMPTY = 0x1008;

    public static final int ACTION_SHOW_NETWORK_LOADING = 0x1009;

    public static final int ACTION_DISMISS_NETWORK_LOADING = 0x100a;

    public static final int ACTION_PAGE_2_CALL_SETTING = 0x100c;

    /**
     * These two codes are also stored in firmWareUpdateType, so that the view can tell whether the
     * doorbell check or the main-unit check found the update.
     */
    public static final int ACTION_HAS_NEW_VERSION_DOORBELL_FIRMWARE = 0x100d;

    public static final int ACTION_HAS_NEW_VERSION_GW_FIRMWARE = 0x100e;

    public static final int ACTION_PAGE_2_PUSH_SETTING = 0x1016;

    public static final int ACTION_OPERATION_MESSAGE = 21;//消息弹窗


    /**
     * 设备外壳
     */
    private MutableLiveData<X35DevSettingHeaderInfo> deviceInfo = new MutableLiveData<>();

    /**
     * 设备昵称
     */
    private final ObservableField<String> editDeviceName = new ObservableField<>();

    /**
     * Upgrade progress state for the view. Progress runs from 0 to 100 and is set by
     * updateFirmware and handleSettingItemStatus. Status holds the device's last upgrade state
     * string, or "completed". Error holds the device's error description.
     */
    public final ObservableField<Integer> firmWareUpdateProgress = new ObservableField<>();
    public final ObservableField<Integer> firmWareUpdateType = new ObservableField<>();
    public final ObservableField<String> firmWareUpdateStatus = new ObservableField<>();
    public final ObservableField<String> firmWareUpdateError = new ObservableField<>();

    private final MutableLiveData<Intent> mShareDevice = new MutableLiveData<>();
    private final MutableLiveData<Intent> mWifiSetting = new MutableLiveData<>();
    private ListViewListener mViewListener;
    private DeviceListHelper mListHelper;
    /**
     * Wrapped in Event so that each skeleton show or hide is delivered as a single occurrence
     * rather than a sticky state.
     */
    private final MutableLiveData<Event<Boolean>> showSkeleton = new MutableLiveData<>();
    private final MutableLiveData<Intent> selfCheckStop = new MutableLiveData<>();

    private final MutableLiveData<Intent> mResetResult = new MutableLiveData<>();
    private final MutableLiveData<DeviceWrapper> cardStateException = new MutableLiveData<>();

    private final MutableLiveData<BindDataInfo> mWeChatBindInfo = new MutableLiveData<>();

    /**
     * Header model built by initHeader and published through deviceInfo. It stays null until
     * handleRemoteInfo first reaches initHeader. deviceInfo holds this same object, so later
     * setter calls change the instance the view already received.
     */
    private X35DevSettingHeaderInfo _devInfo;
    private X35SettingItem mRecordSettingItem;
    private BindDataInfo mBindDataInfo;
    private long mHttpTag;

    private final MutableLiveData<Boolean> mRebootDevice = new MutableLiveData<>();
    private final MutableLiveData<Boolean> mResetDevice = new MutableLiveData<>();
    /**
     * Records whether the alarm history was cleared before a reset. It is set true only after the
     * server answers with ack 200.
     */
    private boolean mClearMsg;

    /**
     * Loop flag for the polling thread started in checkChannelStatus. handleSettingItemStatus and
     * onCleared set it on other threads, and volatile makes those writes visible to the loop.
     */
    private volatile boolean mIsOverUpgrade = false;

    private static final String MOTION = "motion";
    /**
     * The two bind-related server calls finish in either order. Each call clears its own flag when
     * it starts and sets it on success. Whichever call succeeds second sees the other flag already
     * set, so it updates the list item and posts mBindDataInfo. This happens only once both have
     * succeeded.
     */
    private boolean mIsWechatInfoSuccess = false;
    private boolean mIsWechatBindSuccess = false;
    private boolean mShouldUpdateCruiseMode;
    /**
     * Redirect requests taken from the launching Intent. On the first full handleRemoteInfo, a set
     * flag posts its page action in place of building the header and items.
     */
    private boolean mPage2FrameSetting;
    private boolean mPage2PushSetting;
    private boolean mPage2CallSetting;
    /**
     * Text that the view copies. initHeader fills it with the ID and firmware lines; it is null
     * before that.
     */
    private String needCopyString;
    /**
     * Blocks a second modifyPwd call until the helper reports command type 17.
     */
    private boolean mModifyingPwd;
    private static final String NONE = "none";

    private static final String NETWORK_AUTO = "Auto";
    private static final String NETWORK_WIFI = "Wifi";
    private static final String NETWORK_GSM = "Gsm";

    /**
     * Set by initGetOptionList to the number of queued sessions (two). Each successful session
     * decrements it. When getOption finds the queue empty and this is zero, every session
     * succeeded, so the full option set may be saved as the cache.
     */
    private volatile AtomicInteger mPackageSuccessCount;
    /**
     * FIFO queue of pending get-option sessions. getOption removes the head and commits it, so
     * only one session is in flight at a time.
     */
    private final List<GetOptionSession> mGetOptionSessions = new ArrayList<>();
    /**
     * Shared by every queued session. On success (type 0) it decrements the counter and moves on
     * to the next session. On any other type it clears the queue. If options were still received
     * it calls getOption on the empty queue, so the screen is built from partial data without
     * saving the cache. Example: the first session succeeds (count 2 → 1) and the second ends with
     * type 4. The queue is cleared and the count stays 1, so getOption only syncs an existing
     * cache and then calls handleRemoteInfo.
     */
    private final OptionSessionCallback mGetOptionCallback = new OptionSessionCallback() {
        @Override
        public void onSessionListener(MonitorDevice device, int type, int responseId, int sessionId) {
            boolean uploadANSLog = false;
            if (type != 0) {
                if (type == 4) {
                    dismissLoading();
                    showHideSkeleton(false);
                    // The error text is skipped when a cache exists, because initData has already
                    // shown the page from that cache.
                    if (!DevSettingOptionsHelper.getInstance().hasDbCache(mDevice.getConnectKey())) {
                        showErrorMsg(getString(SrcStringManager.SRC_deviceSetting_setupTimeout));
                    }
                    // Clearing the queue before calling getOption makes getOption take its
                    // finishing branch instead of committing another session.
                    mGetOptionSessions.clear();
                    if (hasGotOption()) {
                        getOption();
                    } else {
                        uploadANSLog = true;
                    }
                } else if (type == 2) {
                    showHideSkeleton(false);
                    dismissLoading();
                    // For type 2 the code never calls getOption, so handleRemoteInfo is not run
                    // from this session and only the log is uploaded.
                    if (!DevSettingOptionsHelper.getInstance().hasDbCache(mDevice.getConnectKey())) {
                        showErrorMsg(getString(SrcStringManager.SRC_devicelist_wrong_user_name_password));
                    }
                    mGetOptionSessions.clear();
                    uploadANSLog = true;
                } else {
                    showHideSkeleton(false);
                    dismissLoading();
                    if (!DevSettingOptionsHelper.getInstance().hasDbCache(mDevice.getConnectKey())) {
                        showErrorMsg(getString(SrcStringManager.SRC_deviceSetting_setupFail));
                    }
                    mGetOptionSessions.clear();
                    if (hasGotOption()) {
                        getOption();
                    } else {
                        uploadANSLog = true;
                    }
                }
            } else {
                // Decrementing before getOption matters: when this was the last session, getOption
                // checks the counter right away and needs it to read zero.
                if (null != mPackageSuccessCount) {
                    mPackageSuccessCount.decrementAndGet();
                }
                getOption();
            }
            // 埋点
            if (uploadANSLog) {
                uploadANSLog(false, type, responseId);
            }
        }

        @Override
        public void onConnectStatusChange(MonitorDevice device, int status, int error) {
            JALog.d("DEVICE_SETTING", "onConnectStatusChange: " + error);
            // Kept for uploadANSLog, which counts the value 3 as offline and passes the value to
            // ANSConstant.
            connectStatusCache = error;
        }
    };
    private final SettingLogCollector mSettingLogger = new SettingLogger();
    private volatile boolean mHasHandleRemoteInfo = false;
    private int enableChannelCount = 0;
    private int enableChannelCountTemp = 0;
    private String mLastStatus = "";
    private String mLastError = "";
    private boolean isShouldShowSignalWeak = false;
    private Boolean isDevice4GSignalWeak  = null;
    private boolean shouldUploadLogAfterSuccess = false;
    private int showSignalType = 0;
    private int connectStatusCache = 0;
    private Handler mNetworkHandler = new Handler();

    public X35DevSettingBinocularViewModel(Application application) {
        super(application);
    }

    @Override
    public void initData(Intent data) {
        super.initData(data);
        // Each flag defaults to false when the extra is absent.
        mPage2FrameSetting = data.getBooleanExtra("page_to_frame_setting",false);
        mPage2PushSetting = data.getBooleanExtra("page_to_push_setting",false);
        mPage2CallSetting = data.getBooleanExtra("page_to_call_setting",false);
        String connectKey = mDevice.getConnectKey();
        // isInitBasic turns true only after a run in which every queued session succeeded
        // (setInitBasic in getOption). Until then, the full session list is built on each entry to
        // the screen.
        if (!DevSettingOptionsHelper.getInstance().isInitBasic(connectKey)) {
            // 首次初始化
            initGetOptionList();
            mShouldUpdateCruiseMode = true;
            if (DevSettingOptionsHelper.getInstance().hasDbCache(connectKey)) {
                // Locks on this while the current option object is read and, if empty, filled from
                // the cache, and then synced. Note that getOptionObj is the value read before any
                // cache was put in.
                synchronized (this) {
                    // 本地有缓存数据
                    JSONObject getOptionObj = ((CommonOption)mDeviceOption).getGettingOptionObj();
                    if (getOptionObj == null) {
                        JSONObject cache = DevSettingOptionsHelper.getInstance().getCache(mDevice.getConnectKey());
                        ((CommonOption)mDeviceOption).setGettingOptionObj(cache);
                    }
                    DevSettingOptionsHelper.getInstance().sync(connectKey, getOptionObj);
                }
                // Shows the page from cached options at once. The network fetch below then
                // refreshes it through later handleRemoteInfo calls.
                handleRemoteInfo();
            } else {
                // With no cache there is nothing to show, so the skeleton stays visible until the
                // first session result hides it.
                showHideSkeleton(true);
            }
        } else {
            // This path queues no sessions and leaves mPackageSuccessCount unset, so the getOption
            // call below goes straight to its empty-queue branch and only syncs the cache.
            refreshNecessaryOption();
        }
        // 不管有没有从相册进入设置页面，只要设置数据库都去拉一遍options
        getOption();
        // Counts channels whose enabled flag is true, skipping null answers. Example: maxChannel 4
        // with channels 0 and 2 enabled gives enableChannelCount 2 and enableChannelCountTemp 3.
        // The counter is not reset first, so another call adds to the previous total.
        Integer maxChannel = mDeviceOption.getMaxChannel();
        if (maxChannel != null) {
            for (int i = 0; i < maxChannel; i++) {
                if (mDeviceOption.isChannelEnabled(i) != null) {
                    if (mDeviceOption.isChannelEnabled(i)) {
                        enableChannelCount++;
                    }
                }
            }
            enableChannelCountTemp = enableChannelCount + 1;
        }
    }

    /**
     * Refreshes only the network-related options (station, LTE, and on newer firmware also V2
     * system and status), and only when the device reports multi-network support.
     * updateNetworkType runs only after a successful V2 session.
     */
    private void refreshNecessaryOption() {
        Boolean supportMultiNet = mDeviceOption.supportMultiNet();
        if (supportMultiNet != null && supportMultiNet) {
            GetOptionSession session = mDeviceOption.newGetSession()
                    .usePassword()
                    .appendWirelessStationWithoutAps()
                    .appendLTE()
                    .closeAfterFinish();
            boolean isSupportV2Option = false;
            String fwVersion = mDeviceOption.getVersion();
            // String.compareTo compares character by character, not as version numbers. "2.0.0"
            // and "2.1.3" pass, while "1.9.9" does not.
            if (!TextUtils.isEmpty(fwVersion)
                    && "2.0.0".compareTo(fwVersion) <= 0) {
                isSupportV2Option = true;
            }
            if (isSupportV2Option) {
                // 2.0固件
                session.appendV2System()
                        .appendV2Status()
                        .addListener((device, type, responseId, requestId) -> {
                            if (type == 0) {
                                updateNetworkType();
                            }
                        });
            }
            session.commit();
        }
    }

    /**
     * Builds the two sessions that make up a full fetch. The first covers device-wide settings
     * with a timeout of 20. The second covers mCurrentChannel's channel and V2 settings.
     * Auto-connect is off for the first when mFrom is 10, and for the second when mFrom is 10 or
     * 17.
     */
    private void initGetOptionList() {
        GetOptionSession session = mDeviceOption.newGetSession()
                .usePassword()

                .closeAfterFinish()

                .appendDeviceInfo()
                .appendModeSetting()

                .setTimeout(20)

                .autoConnect(mFrom != 10)

                .appendTFCardManager(true)
                .appendLTE()
                .appendWirelessStation()
                .appendChannelStatus()
                .appendChannelInfo()
                .appendSystemOperation(false, true)
                .appendWirelessManager()
                .appendChannelManager()
                .appendOSSCloudSetting()
                .appendFeature()
                .appendPromptSounds()
                .appendV2Master();
        mGetOptionSessions.add(session);
        session = mDeviceOption.newGetSession()
                .closeAfterFinish()
                .usePassword()
                .appendDeviceInfo()
                .appendAlexa()
                .appendChannelManager(mCurrentChannel);

        session.appendChannelInfo()
                .appendChannelStatus()
                .autoConnect(mFrom != 10 && mFrom != 17)
                .appendV2Alarm()
                .appendV2System()
                .appendV2Status()
                .appendV2Record()
                .appendV2SmartDetect()
                .appendV2Audio()
                .appendV2LightCtl();
        mGetOptionSessions.add(session);
        // The count is taken after both sessions are added, so it starts at 2, one per session
        // that must succeed.
        mPackageSuccessCount = new AtomicInteger(mGetOptionSessions.size());
    }

    /**
     * Commits the next queued session with mGetOptionCallback attached. When the queue is empty,
     * it instead finishes the fetch: it saves the cache or syncs it, logs, and calls
     * handleRemoteInfo.
     */
    private void getOption() {
        if (!mGetOptionSessions.isEmpty()) {
            GetOptionSession session = mGetOptionSessions.remove(0);
            // Added only to the last session, and only when the SIM type is known but the LTE
            // module IMEI is still missing.
            if (mGetOptionSessions.isEmpty() && mDeviceOption.getLTESimType() != null
                    && mDeviceOption.getLteModuleIMEI() == null) {
                session.appendLteModule();
            }
            session.addListener(mGetOptionCallback)
                    .commit();
        } else {
            // A zero count means every session succeeded. A null count means no full fetch was
            // queued. Any other value means a session failed and the queue was cleared. Only the
            // zero case marks the key as initialized and saves the cache.
            if (null != mPackageSuccessCount && mPackageSuccessCount.get() == 0) {
                // 所有包都收到,说明有完整的option数据,保存数据库
                String connectKey = mDeviceWrapper.getDevice().getConnectKey();
                DevSettingOptionsHelper.getInstance().setInitBasic(connectKey);
                DevSettingOptionsHelper.getInstance().saveCache(connectKey, ((CommonOption)mDeviceOption).getGettingOptionObj());
                // Follow-up writes after a full fetch: motion push is turned on when it reads
                // false, and on firmware of 2.0.0 or later, motion detection is turned on when the
                // V2 alarm exists and motion reads false. Both go out in one combined set session,
                // and only if at least one is needed.
                SetOptionSession setOptionSession = null;
                Boolean isPushEnabled = mDeviceOption.isPushEnabled(false);
                if (isPushEnabled != null && !isPushEnabled) {
                    setOptionSession = mDeviceOption.newSetSession()
                            .usePassword()
                            .closeAfterFinish()
                            .enableMotionPush(true);
                }
                boolean isSupportV2Option = false;
                String fwVersion = mDeviceOption.getVersion();
                if (!TextUtils.isEmpty(fwVersion)
                        && "2.0.0".compareTo(fwVersion) <= 0) {
                    isSupportV2Option = true;
                }
                if (isSupportV2Option) {
                    // 2.0.0 检查Alarm状态
                    if (mDeviceOption.getAlarmEnableV2() != null) {
                        Boolean isMotionEnabled = mDeviceOption.isMotionEnabled(false);
                        if (isMotionEnabled != null && !isMotionEnabled) {
                            // motion Alram没开
                            if (setOptionSession == null) {
                                setOptionSession = mDeviceOption.newSetSession()
                                        .usePassword()
                                        .closeAfterFinish()
                                        .enableMotionDetection(true);
                            } else {
                                setOptionSession.enableMotionDetection(true);
                            }
                        }
                    }
                }
                if (setOptionSession != null) {
                    setOptionSession.enableCombine(true).commit();
                }
                // The success log is deferred until after handleRemoteInfo below, so the signal
                // type it records has already been refreshed.
                shouldUploadLogAfterSuccess = true;
            } else {
                // Partial or refresh-only result: a cache that already exists is updated, but no
                // new cache is created and the key is not marked initialized.
                String connectKey = mDevice.getConnectKey();
                if (DevSettingOptionsHelper.getInstance().hasDbCache(connectKey)) {
                    // 本地缓存数据更新一遍
                    DevSettingOptionsHelper.getInstance().sync(connectKey, ((CommonOption)mDeviceOption).getGettingOptionObj());
                }
            }

            // 处理首页上报门铃拉流按键状态
            if (mDeviceWrapper.getChannelCount() == 1){
                String key = mDeviceWrapper.getUID() + "_" + UserCache.getInstance().getUserName();
                boolean status = HabitCache.shouldUpLoadBtnStatusLogger(key);
                if (status) {
                    DeviceListDetectorLogger logger = new DeviceListDetectorLogger();
                    logger.deviceId(mDeviceWrapper.getUID());
                    logger.btnStatus(mDeviceWrapper.getSmartDetectionAlarmSwitchEnable() ? "开" : "关");
                    logger.upload();
                    HabitCache.setUpLoadBtnStatusLogger(key);
                }
            }

            // Runs on every fetch completion. After the first time it only refreshes battery and
            // signal.
            handleRemoteInfo();

            // The flag is reset after use, so a later refresh-only completion does not upload a
            // second success log.
            if (shouldUploadLogAfterSuccess) {
                uploadANSLog(true, 0, 0);
                shouldUploadLogAfterSuccess = false;
            }
        }
    }

    /**
     * Builds the screen from the current options the first time, and only refreshes battery and
     * signal on later calls. Loading and skeleton are hidden and device info is saved on every
     * call.
     */
    private void handleRemoteInfo() {
        dismissLoading();
        showHideSkeleton(false);
        mDeviceWrapper.saveDeviceInfo(OpenAPIManager.getInstance().isLocalMode());
        // mHasHandleRemoteInfo is set before the redirect checks. When a redirect fires, the
        // header and items are never built later in this ViewModel instance either. The redirect
        // flags are checked in the order frame, push, call.
        if (mHasHandleRemoteInfo) {
            refreshBinocularPowerAndSignal();
            return;
        }

        mHasHandleRemoteInfo = true;
        if (mPage2FrameSetting) {
            postAction(() -> ACTION_PAGE_2_FRAME_SETTING);
            return;
        }
        if (mPage2PushSetting) {
            postAction(() -> ACTION_PAGE_2_PUSH_SETTING);
            return;
        }
        if (mPage2CallSetting) {
            postAction(() -> ACTION_PAGE_2_CALL_SETTING);
            return;
        }
        initHeader();
        initSettingItems();
        // Multi-channel devices check only the doorbell firmware. Single-channel devices check the
        // main unit, and that check calls the doorbell check after a successful reply.
        if (mDeviceWrapper.getChannelCount() != 1) {
            checkDoorBellFirmware(false);
        } else {
            checkGWFirmware(false);
        }
        uploadModel();

        // Pushes the device's cruise mode into the PTZ object. The PTZ mode is overwritten only
        // when it is null or "none", while the cruise status is always updated to the device's
        // mode.
        if (mShouldUpdateCruiseMode) {
            // 将自动巡航状态同步到 PTZ
            String mode = mDeviceOption.getPTZCruiseMode(false);
            if (mode != null) {
                PTZ ptz = mDevice.getCamera(mCurrentChannel).getPTZ();
                if (ptz != null) {
                    String cruiseMode = ptz.getPTZCruiseMode();
                    if (cruiseMode == null || NONE.equals(cruiseMode)) {
                        ptz.setPTZCruiseMode(mode);
                    }
                    ptz.updateCruiseStatus(mode);
                }
            }
        }
    }

    /**
     * Fetches the bind status. The cached state becomes -1 on any failure or null body, and the
     * server's status on success. The list item updates only when the bind-info call has already
     * succeeded (see the flags above).
     */
    public void getWechatBindStatus() {
        mIsWechatBindSuccess = false;
        final String accessToken = UserCache.getInstance().getAccessToken();
        OpenAPIManager.getInstance().getUserController().getWeChatBindStatus(accessToken, LoginUserInfo.class,
                new JAResultListener<Integer, LoginUserInfo>() {
            @Override
            public void onResultBack(Integer s, final LoginUserInfo loginUserInfo, final IOException e) {
                if (s == 1) {
                    if (loginUserInfo == null) {
                        UserCache.getInstance().setWeChatBindState(-1);
                    } else {
                        mIsWechatBindSuccess = true;
                        UserCache.getInstance().setWeChatBindState(loginUserInfo.getStatus());
                        if (mIsWechatInfoSuccess) {
                            updateWechatItemInfo();
                            mWeChatBindInfo.postValue(mBindDataInfo);
                        }
                    }
                } else {
                    UserCache.getInstance().setWeChatBindState(-1);
                }
            }
        });
    }

    public String getNeedCopyString() {
        return needCopyString;
    }

    /**
     * Creates the push item if it is missing, inserting it one position after the message-setting
     * item, and then sets its right text and colour. It needs mBindDataInfo to be non-null, which
     * holds because both callers run only after getWechatUserInfo has stored it.
     */
    private void updateWechatItemInfo() {
        X35SettingItem weChatPushItem = getItemByTag("item_single_wechat_push");
        boolean isOpen = false;
        if (weChatPushItem == null) {
            List<X35SettingItem> items = new ArrayList<>();
            weChatPushItem  = new X35SettingItem(X35SettingItem.TYPE_COMMON_ITEM, "微信推送", "扫码关注微信公众号，门铃将会向公众号推送【有人按门铃】警报消息");
            weChatPushItem.withItemTag("item_single_wechat_push");
            items.add(weChatPushItem);
            int position = getItemPosition(getItemByTag("setting_item_single_message_setting")) + 1;
            addItems(position, items);
        }

        // Only status 1 counts as open. Any other value shows the not-open text and colour.
        if (mBindDataInfo.getStatus() == 1) {
            isOpen = true;
        }
        weChatPushItem.setRightTextColor(isOpen ? 0x7F2A363E : 0xFFF14538);
        weChatPushItem.setRightText(isOpen ? "已开启" : "未开启");
        postItems();
    }

    /**
     * Success requires result 1, ack "200" and non-null data. On failure only a log line is
     * written, the flag stays false, and the item is never updated.
     */
    public void getWechatUserInfo() {
        mIsWechatInfoSuccess = false;
        final String accessToken = UserCache.getInstance().getAccessToken();
        OpenAPIManager.getInstance().getUserController().getWeChatBind(accessToken, WeChatBindInfo.class,
                new JAResultListener<Integer, WeChatBindInfo>() {
            @Override
            public void onResultBack(final Integer s, final WeChatBindInfo weChatBindInfo, final IOException e) {
                if (s == 1
                        && weChatBindInfo != null && "200".equals(weChatBindInfo.getAck())
                        && weChatBindInfo.getData() != null) {
                    mIsWechatInfoSuccess = true;
                    mBindDataInfo = weChatBindInfo.getData();
                    if (mIsWechatBindSuccess) {
                        updateWechatItemInfo();
                        mWeChatBindInfo.postValue(mBindDataInfo);
                    }
                } else {
                    JALog.e(TAG, "获取公众号绑定信息失败:" + e);
                }
            }
        });
    }

    /**
     * Binds the account. Result 1 stores bind state 1. Result -2 with error 3662 shows a dedicated
     * message, and every other outcome shows the generic failure message.
     */
    public void bindWechat() {
        final UserCache mUserCache = UserCache.getInstance();
        OpenAPIManager.getInstance().getUserController().weChatOperation(mUserCache.getAccessToken(),
                mUserCache.getWeChatOpenId(), true, LoginUserInfo.class,
                new JAResultListener<Integer, LoginUserInfo>() {
            @Override
            public void onResultBack(Integer i, LoginUserInfo loginUserInfo, IOException e) {
                final Context context = getApplication();
                if (i == 1) {
                    mUserCache.setWeChatBindState(1);
                    JAToast2.makeText(context,
                            context.getResources().getString(SrcStringManager.SRC_binding_success)).show();
                } else if (i == -2 && loginUserInfo.getError() == 3662) {
                    JAToast2.makeText(context,
                            context.getResources().getString(
                                    SrcStringManager.SRC_password_bindingFailed_wechat)).show();
                } else {
                    JAToast2.makeText(context,
                            context.getResources().getString(SrcStringManager.SRC_binding_failure)).show();
                }
            }
        });
    }

    /**
     * Builds _devInfo from the options: name, ID and firmware texts, battery and signal, the
     * thumbnail or a default image, and the network-mode switch. It then publishes the header and
     * posts ACTION_ADD_HEADER. Channel -1 supplies the main unit's version and mCurrentChannel
     * supplies the doorbell's.
     */
    private void initHeader() {
        String mainFWVersion = mDeviceOption.getChannelFWVersion(-1);
        String doorBellFWVersion = mDeviceOption.getChannelFWVersion(mCurrentChannel);
        String displayMainFWVersion = "";
        if (mainFWVersion == null) {
            mainFWVersion = "";
        }
        // The main version is shown only when the doorbell version is known. Otherwise
        // displayMainFWVersion stays empty.
        if (doorBellFWVersion != null) {
            displayMainFWVersion = mainFWVersion;
        }

        String nick = mDeviceWrapper.getNickname();
        String serialId = mDeviceWrapper.getUID();
        String doorbellSeriaId = mDeviceOption.getChannelSerialNum(mCurrentChannel);

        _devInfo = new X35DevSettingHeaderInfo();
        _devInfo.setCanEdit(!mDeviceWrapper.isFromShare());
        _devInfo.setDeviceName(nick);
        // Multi-channel devices show only the doorbell ID and version. Single-channel devices show
        // main and doorbell values side by side, joined by "｜". needCopyString holds the same
        // values with one labelled line each.
        if (mDeviceWrapper.getChannelCount() != 1) {
            _devInfo.setDeviceVersionText(getString(SrcStringManager.SRC_deviceSetting_firmware) + doorBellFWVersion);
            _devInfo.setDeviceIDText(getString(SrcStringManager.SRC_text_ID_1) + doorbellSeriaId);
            needCopyString = getString(SrcStringManager.SRC_deviceSetting_Doorbell_ID) +"：" + doorbellSeriaId + "\n"
                    + getString(SrcStringManager.SRC_devSetting_firmware_version) +"：" +doorBellFWVersion;
        } else {
            _devInfo.setDeviceIDText(getString(SrcStringManager.SRC_text_ID_1) + serialId + "｜" + doorbellSeriaId);
            _devInfo.setDeviceVersionText(getString(SrcStringManager.SRC_deviceSetting_firmware) + displayMainFWVersion + "｜" + doorBellFWVersion);
            needCopyString = getString(SrcStringManager.SRC_deviceSetting_Indoor_station_ID) + "："
                    + serialId + "\n"
                    + getString(SrcStringManager.SRC_devSetting_firmware_version) + "："
                    + displayMainFWVersion + "\n"
                    + getString(SrcStringManager.SRC_deviceSetting_Doorbell_ID) + "："
                    + doorbellSeriaId + "\n"
                    + getString(SrcStringManager.SRC_devSetting_firmware_version) + "："
                    + doorBellFWVersion;
        }
        _devInfo.setHasNewVersion(false);
        // Called after _devInfo exists, because the method returns early while _devInfo is null.
        refreshBinocularPowerAndSignal();

        boolean hasPlaceInfo = false;
        // IP/DDNS devices store thumbnails under their numeric device id, and all others under
        // their UID.
        ThumbInfo thumbInfo = ThumbManager.getInstance().getThumb(mDeviceWrapper.isIPDDNSDev()
                ? mDeviceWrapper.getInfo().getDevice_id() + ""
                : mDeviceWrapper.getUID(), mCurrentChannel);
        if (thumbInfo != null && thumbInfo.getPath() != null) {
            Bitmap targetBitmap = BitmapUtil.loadBitmap(thumbInfo.getPath(), 2, 640);
            if (targetBitmap != null) {
                // For dual-camera devices only half of the frame is used: the lower half when lens
                // linkage is supported, otherwise the upper half. Example: a 640×720 frame gives a
                // 640×360 slice starting at y=360 or y=0. That slice is then cropped to 4:3 and
                // given corners of 1.2 dp.
                targetBitmap = BitmapUtil.crop4To3Bitmap(
                        mDeviceWrapper.isDualCameraDevice() ? Bitmap.createBitmap(targetBitmap, 0, mDeviceWrapper.isLensSupportLinkageDevice() ? targetBitmap.getHeight() / 2 : 0, targetBitmap.getWidth(), targetBitmap.getHeight() / 2, new Matrix(), true) : targetBitmap
                );
                if (targetBitmap != null) {
                    targetBitmap = BitmapUtil.roundBitmap(targetBitmap, DisplayUtil.dip2px(getApplication(), 1.2F));
                    hasPlaceInfo = true;
                    BitmapDrawable drawable = new BitmapDrawable(null, targetBitmap);
                    _devInfo.setPlaceDrawable(drawable);
                    _devInfo.setErrorDrawable(drawable);
                }
            }
        }
        // Falls back to the built-in device image when there is no thumbnail, or when loading or
        // cropping returned null.
        if (!hasPlaceInfo) {
            Drawable drawable = ResourcesCompat.getDrawable(
                    getApplication().getResources(), R.mipmap.setting_info_img_device, null
            );
            _devInfo.setPlaceDrawable(drawable);
            _devInfo.setErrorDrawable(drawable);
        }
        // 获取云端图片URL
        loadDevicePicture();

        String networkMode = mDeviceOption.getNetworkModeV2(false);
        List<String> supportModes = mDeviceOption.getNetworkModesV2();
        Boolean supportMultiNet = mDeviceOption.supportMultiNet();
        // The network switch is offered only when multi-net is supported, a current mode is set,
        // and the device lists at least one mode. The tags are the same strings that
        // updateNetworkType and switchNetworkType compare against.
        if (supportMultiNet != null && supportMultiNet
                && !TextUtils.isEmpty(networkMode)
                && supportModes != null && !supportModes.isEmpty()) {
            _devInfo.setSupportSwitchNetworkType(true);
            _devInfo.setNetworkTypeAutoTag(NETWORK_AUTO);
            _devInfo.setNetworkTypeWifiTag(NETWORK_WIFI);
            _devInfo.setNetworkType4GTag(NETWORK_GSM);
            updateNetworkType();
        }

        // 更新状态
        deviceInfo.postValue(_devInfo);
        editDeviceName.set(_devInfo.getDeviceName());

        // 刷新页面
        postAction(() -> ACTION_ADD_HEADER);
    }

    /**
     * Chooses one of three header layouts. LTE is used when the ICCID and the LTE signal text are
     * both present (showSignalType 1). Battery only is used when there is no channel signal text.
     * The channel signal is used otherwise (showSignalType 2). The weak flag from whichever signal
     * is shown also goes into isDevice4GSignalWeak.
     */
    private void refreshBinocularPowerAndSignal() {
        JALog.i("DEVICE_SETTING", "refreshBinocularPowerAndSignal");
        // This also runs from later handleRemoteInfo calls, so it returns when the header has not
        // been built yet.
        if (_devInfo == null || mDeviceOption == null || mDeviceWrapper == null) {
            JALog.i("DEVICE_SETTING", "refreshBinocularPowerAndSignal failed");
            return;
        }
        boolean showFourGSignal = !TextUtils.isEmpty(mDeviceWrapper.getLTE().getICCID());
        _devInfo.setShowStatus(false);
        if (showFourGSignal && !TextUtils.isEmpty(get4GDisplaySignal())) {
            showSignalType = 1;
            String powerformat;
            // The layouts that show a signal add a trailing space after the battery value, and the
            // battery-only layout does not.
            powerformat = getString(SrcStringManager.SRC_Battery) + "%1$s ";
            this._devInfo.setDeviceBaseInfoText(String.format(Locale.US, powerformat, getDisplayPower()));
            this._devInfo.setShowDeviceSignal(true);
            this._devInfo.setDeviceSignalDesc(String.format(getString(SrcStringManager.SRC_Signal_1) + "%1$s", get4GDisplaySignal()));
            this.isDevice4GSignalWeak = this.isShouldShowSignalWeak = is4GSignalWeak();
            this._devInfo.setSignalWeak(isShouldShowSignalWeak);
            _devInfo.setShowSignalWeakTips(isShouldShowSignalWeak);
            JALog.d("DEVICE_SETTING", "refreshBinocularPowerAndSignal: case 1");
        } else if (TextUtils.isEmpty(getDisplaySignal())) {
            String powerformat;
            powerformat = getString(SrcStringManager.SRC_Battery) + "%1$s";
            _devInfo.setDeviceBaseInfoText(String.format(Locale.US, powerformat, getDisplayPower()));
            this._devInfo.setShowDeviceSignal(false);
            this._devInfo.setSignalWeak(false);
            _devInfo.setShowSignalWeakTips(false);
            JALog.d("DEVICE_SETTING", "refreshBinocularPowerAndSignal: case 2");
        } else {
            showSignalType = 2;
            String powerformat;
            powerformat = getString(SrcStringManager.SRC_Battery) + "%1$s ";
            _devInfo.setDeviceBaseInfoText(String.format(Locale.US, powerformat, getDisplayPower()));
            this._devInfo.setShowDeviceSignal(true);
            this._devInfo.setDeviceSignalDesc(String.format(getString(SrcStringManager.SRC_Signal_1) + "%1$s", getDisplaySignal()));
            this.isDevice4GSignalWeak = this.isShouldShowSignalWeak = isSignalWeak();
            this._devInfo.setSignalWeak(isShouldShowSignalWeak);
            _devInfo.setShowSignalWeakTips(isShouldShowSignalWeak);
            JALog.d("DEVICE_SETTING", "refreshBinocularPowerAndSignal: case 3");
        }
    }

    /**
     * Builds the list in three sections. Optional items depend on conditions: the call-guide item
     * on the ROM types in isSupportOneKeyCallGuide, sharing for owned non-temporary devices, and
     * the getAlexa item only when that option is present. It also publishes whether reboot and
     * reset are offered.
     */
    private void initSettingItems() {
        // 添加项目描述
        addSection(getString(SrcStringManager.SRC_deviceSetting_Smart_detection_alarms_notifications));
        addCommonItem(getString(SrcStringManager.SRC_deviceSetting_Smart_detection_alarm))
                .withItemTag("setting_item_single_detection_alarm");
        if (isSupportOneKeyCallGuide()) {
            addCommonItem(getString(SrcStringManager.SRC_deviceSetting_doorbell_call_notification))
                    .withItemTag("setting_item_single_one_key_call_guide");
        }

        addCommonItem(getString(SrcStringManager.SRC_deviceSetting_Message_notification)).withItemTag("setting_item_single_message_setting");
        addSection(getString(SrcStringManager.SRC_deviceSetting_Settings));

        addCommonItem(getString(SrcStringManager.SRC_deviceSetting_Doorbell_settings)).withItemTag("setting_item_single_door_bell_setting");
        addCommonItem(getString(SrcStringManager.SRC_deviceSetting_Picture_sound)).withItemTag("setting_item_single_picture_sound");
        addCommonItem(getString(SrcStringManager.SRC_deviceSetting_Storage_settings)).withItemTag("setting_item_single_save_setting");
        addCommonItem(getString(SrcStringManager.SRC_devicesetting_time_set)).withItemTag("setting_item_single_time_setting");
        if (!mDeviceWrapper.isFromShare() && !mDeviceWrapper.isTemporaryDev()) {
            addCommonItem(getString(SrcStringManager.SRC_device_share)).withItemTag("setting_item_single_share_device");
        }
        Boolean alexaEnable = mDeviceOption.getAlexa();
        if (null != alexaEnable) {
            addCommonItem(getString(SrcStringManager.SRC_devicesetting_Alexa_service_authorization), null, SettingUtil.getSwitchState(getApplication(), alexaEnable)).withItemTag("base_station_setting_alexa_setting");
        }
        // 添加项目描述
        addSection(getString(SrcStringManager.SRC_person_about));
        addCommonItem(getString(SrcStringManager.SRC_deviceSetting_About_this_machine)).withItemTag("setting_item_single_about_device");
        addCommonItem(getString(SrcStringManager.SRC_me_help)).withItemTag("setting_item_single_help");
        // Reboot needs both an owned device and device support. Reset needs only device support.
        mRebootDevice.postValue(!mDeviceWrapper.isFromShare() && mDeviceOption.isSupportReboot());
        mResetDevice.postValue(mDeviceOption.isSupportResetDefault());

        postItems();
    }

    /**
     * The share item opens sharing when the device has a password, or for devices where isLvDevice
     * is true; otherwise the view is asked to show the empty-password prompt. Every other item
     * goes to the view as a ViewAction of type 0 carrying the item.
     */
    public void onItemClick(X35SettingItem item) {
        if ("setting_item_single_share_device".equals(item.getItemTag())) {
            // 设备没有密码时提示先设置密码
            if (!TextUtils.isEmpty(mDeviceWrapper.getInfo().getDevice_password()) || mDeviceWrapper.isLvDevice()) {
                mShareDevice.postValue(new Intent(getApplication(), DeviceShareActivity.class)
                        .putExtra("uid_key", mDeviceWrapper.getUID())
                        .putExtra("channel", mCurrentChannel));
            } else {
                getAction().postValue((IViewAction) () -> ACTION_SHOW_EMPTY_PWD);
            }
        } else {
            setAction(new ViewAction<>(0, item));
        }
    }

    /**
     * 更新设备昵称
     */
    public void doDeviceRename() {
        // Shared devices cannot be renamed, which matches setCanEdit(false) in initHeader.
        if (mDeviceWrapper.isFromShare()) {
            return;
        }
        String nick = editDeviceName.get();
        // Null, whitespace-only and emoji-containing names are rejected before the length check.
        // The length limit is 25 as counted by LimitStringTool.
        if (nick== null || TextUtils.isEmpty(nick.trim()) || NickHandleTool.isContainEmoji(nick)) {
            getAction().postValue(new ViewAction<>(ACTION_MESSAGE_SHOW, getString(SrcStringManager.SRC_devicelist_name_cannot_be_empty)));
            return;
        }
        if (LimitStringTool.isMoreThanLimitCount(nick, 25)) {
            getAction().postValue(new ViewAction<>(ACTION_MESSAGE_SHOW, getString(SrcStringManager.SRC_devSetting_name_length_not_more_than_15)));
            return;
        }
        showLoading();

        // Builds the list of other devices' names, skipping this device by UID so that its own
        // current name is not counted as a clash.
        List<String> nickList = new ArrayList<>();
        List<DeviceWrapper> deviceList = DeviceListManager.getDefault().getList();
        for (DeviceWrapper deviceWrapper : deviceList) {
            if (mDeviceWrapper.getUID().equals(deviceWrapper.getUID())) {
                continue;
            }
            nickList.add(deviceWrapper.getNickname());
        }

        // When the name clashes, it is replaced by a generated one and written back into the edit
        // field. The later success path reads the name from that field.
        if (NickHandleTool.isNickExist(nick, nickList)) {
            nick = NickHandleTool.genNewNick(nick, nickList);
            editDeviceName.set(nick);
        }

        // No request is sent when the name, after any clash fix, equals the current one. The
        // dialog is just closed.
        if (mDeviceWrapper.getNickname().equals(nick)) {
            dismissLoading();
            postAction(() -> ACTION_DISMISS_RENAME_DIALOG);
        } else {
            OpenAPIManager.getInstance().getDeviceController().modifyDevice(mAccessToken, mDeviceInfo.getDevice_id(), null, null, null, nick, mDeviceInfo.getDevicetype(), mDeviceWrapper.getChannelCount(), mDeviceInfo.getSerial_id(), mDeviceWrapper.isTemporaryDev() , BaseInfo.class, new JAResultListener<Integer, BaseInfo>() {
                @Override
                public void onResultBack(Integer s, BaseInfo baseInfo, IOException e) {
                    // On success the header name, the device OSD and a "device_nick_changed" local
                    // broadcast are updated. On failure only a message is shown. Loading is
                    // dismissed in both cases.
                    if (s == 1) {
                        _devInfo.setDeviceName(editDeviceName.get());
                        postAction(() -> ACTION_DISMISS_RENAME_DIALOG);
                        LocalBroadcastManager.getInstance(getApplication()).sendBroadcast(new Intent("device_nick_changed"));
                        SettingUtil.handleOsd(mDeviceWrapper.getUID(), editDeviceName.get());
                    } else {
                        getAction().postValue(new ViewAction<>(ACTION_MESSAGE_SHOW, getString(SrcStringManager.SRC_devicesetting_setup_fail)));
                    }
                    dismissLoading();

                }
            });
        }
    }

    /**
     * 取消重命名操作
     */
    public void cancelRename() {
        // Restores the edit field from the header. This needs initHeader to have run.
        editDeviceName.set(_devInfo.getDeviceName());
    }

    public MutableLiveData<X35DevSettingHeaderInfo> getDeviceInfo() {
        return deviceInfo;
    }

    public ObservableField<String> getEditDeviceName() {
        return editDeviceName;
    }

    public MutableLiveData<Intent> getShareDevice() {
        return mShareDevice;
    }

    public MutableLiveData<Event<Boolean>> getShowSkeleton() {
        return showSkeleton;
    }

    public MutableLiveData<Intent> getSelfCheckStop() {
        return selfCheckStop;
    }

    public MutableLiveData<Intent> getWifiSetting() {
        return mWifiSetting;
    }

    public MutableLiveData<Boolean> getRebootDevice() {
        return mRebootDevice;
    }

    public MutableLiveData<Boolean> getResetDevice() {
        return mResetDevice;
    }

    public MutableLiveData<Intent> getResetResult() {
        return mResetResult;
    }

    public MutableLiveData<DeviceWrapper> getCardStateException() {
        return cardStateException;
    }

    public MutableLiveData<BindDataInfo> getWeChatBindInfo() {
        return mWeChatBindInfo;
    }

    public void changeRecordMode(String recordMode) {
        if (mRecordSettingItem != null) {
            mRecordSettingItem.setRightText(recordMode);
        }
    }

    /**
     * Shows "-" unless the battery status is present and not "none" (case-insensitive) and the
     * level lies in 0..100. Example: 85 gives "85%", while -1 or 101 gives "-".
     */
    private String getDisplayPower() {
        String powerText = null;

        String powerStatus = mDeviceOption.getChannelBatteryStatus(mCurrentChannel);
        if (null != powerStatus) {
            powerStatus = powerStatus.toLowerCase();
        }

        if (!TextUtils.isEmpty(powerStatus) && !TextUtils.equals(powerStatus, "none")) {
            /*
             * 有配电池，就有电量，充电只是加载更新的状态
             * 没有配置电池，亦无法获取电量，充电状态为无
             */
            Integer power = mDeviceOption.getChannelBattery(mCurrentChannel);
            if (power == null || power < 0 || power > 100) {
                powerText = "-";
            } else {
                powerText = String.valueOf(power) + "%";
            }
        } else {
            powerText = "-";
        }

        return powerText;
    }

    /**
     * Returns null when options are absent. Callers then treat the signal as not shown (empty
     * text) and not weak.
     */
    private Integer getDisplaySignalValue() {
        if (null == mDeviceOption) {
            return null;
        }

        return mDeviceOption.getChannelSignal(mCurrentChannel);
    }

    private boolean isSignalWeak() {
        Integer signalValue = getDisplaySignalValue();
        if (signalValue == null) {
            return false;
        }

        return SettingUtil.isDeviceSignalWeak(signalValue);
    }

    private String getDisplaySignal() {
        Integer signalValue = getDisplaySignalValue();
        if (signalValue == null) {
            return "";
        }
        return SettingUtil.getDeviceSignal(getApplication(), signalValue);
    }

    /**
     * Same pattern as the channel signal, but reads the LTE signal.
     */
    private Integer get4GDisplaySignalValue() {
        if (null == mDeviceOption) {
            return null;
        }

        return mDeviceOption.getLTESignal();
    }

    private boolean is4GSignalWeak() {
        Integer signalValue = get4GDisplaySignalValue();
        if (signalValue == null) {
            return false;
        }

        return SettingUtil.is4GDeviceSignalWeak(signalValue);
    }

    private String get4GDisplaySignal() {
        Integer signalValue = get4GDisplaySignalValue();
        if (signalValue == null) {
            return "";
        }
        return SettingUtil.get4GDeviceSignal(getApplication(), signalValue);
    }

    /**
     * Picks the help destination in this order. First a chat page, when the ODM style is enabled
     * and one of its two URL getters returns a URL; the first getter is preferred. Next the
     * support-center intent for devices supporting the service SDK. Last the plain help page.
     */
    public Intent getHelpPageIntent() {
        JAMe.ARCCTVStyle arcctvStyle = JAODMManager.mJAODMManager.getJaMe().getARCCTVStyle();
        if (arcctvStyle != null && arcctvStyle.isEnable()) {
            String webUrl = arcctvStyle.getSalesmartlyURL();
            if (TextUtils.isEmpty(webUrl)) {
                webUrl = arcctvStyle.getJivoChatURL();
            }
            if (!TextUtils.isEmpty(webUrl)) {
                Intent webIntent = new Intent(getApplication(), JivoChatActivity.class);
                webIntent.putExtra("jivo_web_url", webUrl);
                return webIntent;
            }
        }
        if (mDeviceWrapper.isSupportServiceSdk()) {
            String desc = null;

            // A positive connect description is used as a string resource id, and its text is
            // prefixed onto the support description.
            if (mDeviceWrapper.getConnectDescription() > 0) {
                desc = getString(mDeviceWrapper.getConnectDescription());
            }

            if (desc != null) {
                desc = "当前设备" + desc;
            }
            return SupportCenterActivity.intentOnlineService(getApplication(), mDeviceWrapper.getInfo().getEseeid(), desc, true);
        } else {
            Intent intent = new Intent(getApplication(), HelpAndFeedBackActivity.class);
            intent.putExtra("newhelpandfeedback", false);
            return intent;
        }
    }

    /**
     * Changes the device password through DeviceListHelper. The helper and its listener are
     * created once and kept. The listener acts only on command type 17: it clears the guard,
     * always broadcasts "device_pwd_changed", and opens sharing on result 1.
     */
    public void modifyPwd(String newPwd) {
        if (mModifyingPwd) {
            return;
        }
        mModifyingPwd = true;
        showLoading();
        if (mListHelper == null) {
            mListHelper = new DeviceListHelper();
            // The current activity must be an AppCompatActivity, because the helper needs its
            // fragment manager.
            AppCompatActivity activity = (AppCompatActivity) ApplicationHelper.getInstance().getCurrentActivity();
            mViewListener = command -> {
                if (command.type == 17) {
                    mModifyingPwd = false;
                    dismissLoading();
                    LocalBroadcastManager.getInstance(getApplication()).sendBroadcast(new Intent("device_pwd_changed"));
                    if (command.result == 1) {
                        mShareDevice.postValue(new Intent(getApplication(), DeviceShareActivity.class)
                                .putExtra("uid_key", mDeviceWrapper.getUID())
                                .putExtra("channel", mCurrentChannel));
                    } else {
                        getAction().postValue(new ViewAction<>(ACTION_MESSAGE_SHOW, getString(SrcStringManager.SRC_password_change_failure)));
                    }
                }
            };
            mListHelper.init(activity, activity.getSupportFragmentManager(), mViewListener, true);
        }
        // The listener is passed again here, and the helper keeps the one it was first initialized
        // with. deleteAndResetDev re-initializes this same helper with its own listener.
        mListHelper.modifyDevicePassword(mDeviceWrapper, newPwd, mViewListener);
    }

    /**
     * Asks the server about the main unit's firmware, using channel -1 values and the device id as
     * serial, with release 1. Any reply entry with newFirmware 1 marks an update. After a parsed
     * reply it always goes on to the doorbell check, which owns the user notification.
     */
    public void checkGWFirmware(boolean needNotify) {
        String fwMagic = mDeviceOption.getChannelFWMagic(-1);
        String fwVersion = mDeviceOption.getChannelFWVersion(-1);
        String itemOdmcode = mDeviceOption.getChannelODMNum(-1);
        String deviceSerialNumber = mDeviceOption.getDeviceId();

        DeviceFWInfo deviceFWInfo = new DeviceFWInfo();
        deviceFWInfo.setFirmwareMagic(fwMagic);
        deviceFWInfo.setDeviceSn(deviceSerialNumber);
        deviceFWInfo.setSwVersion(fwVersion);
        deviceFWInfo.setOdmNum(itemOdmcode);
        deviceFWInfo.setRelease(1);
        OpenAPIManager.getInstance().getDeviceController().checkFWVersion(new DeviceFWInfo[]{deviceFWInfo}, BaseInfo.class, new JAResultListener<Integer, BaseInfo>() {
            @Override
            public void onResultBack(Integer s, BaseInfo baseInfo, IOException e) {
                if (s == 1 && baseInfo != null) {
                    try {
                        List<DeviceCheckFWInfo> fwList = JAGson.getInstance().fromJson(baseInfo.toString(), new TypeToken<List<DeviceCheckFWInfo>>() {
                        }.getType());
                        if (fwList != null && !fwList.isEmpty()) {
                            for (DeviceCheckFWInfo fwInfo : fwList) {
                                if (fwInfo.getNewFirmware() == 1) {
                                    _devInfo.setHasNewVersion(true);
                                    firmWareUpdateType.set(ACTION_HAS_NEW_VERSION_GW_FIRMWARE);
                                    break;
                                }
                            }
                        }
                        // It is not reached when the request fails or the reply does not parse, so
                        // in those cases the doorbell is not checked and nothing is shown.
                        checkDoorBellFirmware(needNotify);
                    } catch (JsonSyntaxException ex) {
                        ex.printStackTrace();
                    }
                }
            }
        });
    }

    /**
     * Checks the doorbell firmware for mCurrentChannel. When any of the four values needed for the
     * server query is null, it falls back to isChannelVersionLastest, and a true result there
     * marks an update. With needNotify, the view gets either the upgrade action or a message.
     */
    public void checkDoorBellFirmware(boolean needNotify) {
        String fwMagic = mDeviceOption.getChannelFWMagic(mCurrentChannel);
        String fwVersion = mDeviceOption.getChannelFWVersion(mCurrentChannel);
        String itemOdmcode = mDeviceOption.getChannelODMNum(mCurrentChannel);
        String deviceSerialNumber = mDeviceOption.getChannelSerialNum(mCurrentChannel);

        if (fwMagic == null || fwVersion == null || itemOdmcode == null || deviceSerialNumber == null) {
            Boolean isLatest = mDeviceOption.isChannelVersionLastest(mCurrentChannel);
            if (isLatest != null && isLatest) {
                this._devInfo.setHasNewVersion(true);
                firmWareUpdateType.set(ACTION_HAS_NEW_VERSION_DOORBELL_FIRMWARE);
                if (needNotify) {
                    postAction(() -> ACTION_HAS_VERSION_UPGRADE);
                }
            }
        } else {
            DeviceFWInfo deviceFWInfo = new DeviceFWInfo();
            deviceFWInfo.setFirmwareMagic(fwMagic);
            deviceFWInfo.setDeviceSn(deviceSerialNumber);
            deviceFWInfo.setSwVersion(fwVersion);
            deviceFWInfo.setOdmNum(itemOdmcode);
            deviceFWInfo.setRelease(1);
            OpenAPIManager.getInstance().getDeviceController().checkFWVersion(new DeviceFWInfo[]{deviceFWInfo}, BaseInfo.class, new JAResultListener<Integer, BaseInfo>() {
                @Override
                public void onResultBack(Integer s, BaseInfo baseInfo, IOException e) {
                    // Turns true once the reply parses. The final message uses it to choose
                    // between the latest-version text and the network-anomaly text.
                    boolean isCheckOk = false;
                    if (s == 1 && baseInfo != null) {
                        try {
                            List<DeviceCheckFWInfo> fwList = JAGson.getInstance().fromJson(baseInfo.toString(), new TypeToken<List<DeviceCheckFWInfo>>() {
                            }.getType());
                            isCheckOk = true;
                            if (fwList != null && !fwList.isEmpty()) {
                                for (DeviceCheckFWInfo fwInfo : fwList) {
                                    if (fwInfo.getNewFirmware() == 1) {
                                        _devInfo.setHasNewVersion(true);
                                        firmWareUpdateType.set(ACTION_HAS_NEW_VERSION_DOORBELL_FIRMWARE);
                                        if (needNotify) {
                                            postAction(() -> ACTION_HAS_VERSION_UPGRADE);
                                        }
                                        return;
                                    }
                                }
                            }
                        } catch (JsonSyntaxException ex) {
                            ex.printStackTrace();
                        }
                    }
                    // Also covers an update found earlier by checkGWFirmware. Example: the main
                    // unit has an update and the doorbell does not, so the upgrade action is still
                    // posted when needNotify is set.
                    if (_devInfo.isHasNewVersion()) {
                        if (needNotify) {
                            getAction().postValue((IViewAction) () -> ACTION_HAS_VERSION_UPGRADE);
                        }
                    } else {
                        if (needNotify) {
                            getAction().postValue(new ViewAction<>(ACTION_MESSAGE_SHOW, getString(isCheckOk ? SrcStringManager.SRC_me_version_latest : SrcStringManager.SRC_network_anomalies)));
                        }
                    }
                }
            });
        }
    }

    /**
     * Does nothing unless a check has flagged a new version. The listener logs the attempt
     * whatever the result.
     */
    public void upgradeFirmwareVersion() {
        if (_devInfo.isHasNewVersion()) {
            showLoading();
            mDeviceOption.newSetSession()
                    .closeAfterFinish()
                    .usePassword()
                    .upgradeFirmware()
                    .setTimeout(20)
                    .addListener((device, result, responseId, requestId) -> {
                        // 升级日志上报
                        mSettingLogger.upgradeFirmware();
                    })
                    .commit();
        }
    }

    /**
     * Skipped for IP/DDNS devices and when either the ID or the model from channel -1 is empty.
     */
    private void uploadModel() {
        if (mDeviceWrapper != null && mDeviceOption != null && !mDeviceWrapper.isIPDDNSDev()) {
            String eseeId = mDeviceWrapper.getInfo().getEseeid();
            String deviceModel = mDeviceOption.getChannelModel(-1);
            if (!TextUtils.isEmpty(eseeId) && !TextUtils.isEmpty(deviceModel)) {
                if (!mDeviceWrapper.isIPDDNSDev()) {
                    ModelUploadHelper.getInstance(getApplication()).uploadDeviceModel(eseeId, deviceModel);
                }
            }
        }
    }

    /**
     * Options count as received only when the option set reports it has data and the current
     * channel's auth has not failed.
     */
    public boolean hasGotOption() {
        return mDeviceOption.isGot() && !mDevice.isAuthFailed(mCurrentChannel);
    }

    /**
     * Requesting the current mode does nothing. Wifi needs a configured SSID, otherwise the view
     * is asked to set up Wi-Fi. Gsm needs an ICCID, otherwise the view is told it is empty. Auto
     * is sent without either check.
     */
    public void switchNetworkType(String type) {
        if (_devInfo != null && _devInfo.isSupportSwitchNetworkType()) {
            if (!type.equals(mDeviceOption.getNetworkModeV2(false))) {
                boolean hasNetwork = false;
                if (NETWORK_WIFI.equals(type)) {
                    hasNetwork = !TextUtils.isEmpty(mDeviceOption.getWirelessSSID());
                    if (!hasNetwork) {
                        postAction(() -> ACTION_SHOW_SET_WIFI);
                        return;
                    }
                } else if (NETWORK_GSM.equals(type)) {
                    hasNetwork = !TextUtils.isEmpty(mDeviceOption.getLTEICCID());
                    if (!hasNetwork) {
                        postAction(() -> ACTION_SHOW_ICCID_EMPTY);
                        return;
                    }
                }
                switchNetworkType2Device(type);
            }
        }
    }

    public void refreshNetworkMode() {
        if (_devInfo != null && _devInfo.isSupportSwitchNetworkType()) {
            updateNetworkType();
        }
    }

    public void refreshNetworkModeAndSwitchWifiMode() {
        refreshNetworkMode();
        switchNetworkType(NETWORK_WIFI);
    }

    public boolean isShareDev() {
        return mDeviceWrapper != null && mDeviceWrapper.isFromShare();
    }

    /**
     * The callback extra is forced to false for temporary devices.
     */
    public Intent getWifiSetIntent(boolean shouldCallBack) {
        Intent intent = new Intent(getApplication(), X35DeviceWifiInfoActivity.class);
        intent.putExtra("should_callback", shouldCallBack && !mDeviceWrapper.isTemporaryDev());
        intent.putExtra("uid_key", mDeviceWrapper.getUID()).putExtra("channel", mCurrentChannel);
        return intent;
    }

    /**
     * Disconnects the device unless mFrom is 10 or the device is pre-connected. Nulling
     * mNetworkHandler stops further network re-checks, and checkLensLinkageSelfCheckStop's
     * callback tests it before acting. Setting mIsOverUpgrade ends the polling thread.
     */
    @Override
    protected void onCleared() {
        if (mFrom != 10) {
            if (null != mDeviceWrapper && !mDeviceWrapper.isPreConnect()) {
                mDevice.disconnect();
            }
        }
        if (null != mListHelper) {
            mListHelper.destroy(true);
            mListHelper = null;
        }
        if (null != mNetworkHandler) {
            mNetworkHandler.removeCallbacksAndMessages(null);
            mNetworkHandler = null;
        }
        mIsOverUpgrade = true;
        super.onCleared();
    }

    /**
     * Sends the mode switch. Loading is shown only when commit returns 0. Pending re-checks are
     * removed first, so an earlier switch's polling does not overlap this one.
     */
    private void switchNetworkType2Device(final String type) {
        if (null != mNetworkHandler) {
            mNetworkHandler.removeCallbacksAndMessages(null);
        }

        if (_devInfo != null && _devInfo.isSupportSwitchNetworkType() && mDeviceOption.newSetSession()
                .usePassword()
                .closeAfterFinish()
                .enableCombine(true)
                .addListener((device, result, responseId, requestId) -> {
                    if (result != 0) {
                        showErrorMsg(getString(SrcStringManager.SRC_devicesetting_setup_fail));
                    } else {
                        String currentNetwork = device.getOptions().getCurNetworkV2();
                        String ssid = device.getOptions().getWirelessSSID();
                        String targetNetwork = type;
                        //如果点击切换的是自动 则判断WiFi是否可用
                        if (NETWORK_AUTO.equals(targetNetwork)) {
                            if (!TextUtils.isEmpty(ssid)) {
                                targetNetwork = NETWORK_WIFI;
                            } else {
                                targetNetwork = NETWORK_GSM;
                            }
                        }

                        if (!targetNetwork.equals(currentNetwork)) {
                            device.disconnect();
                            checkNetworkModeChange(0);
                            return;
                        }

                    }
                    // Also reached after a failed set, so loading is dismissed after the error is
                    // shown.
                    postAction(() -> ACTION_DISMISS_NETWORK_LOADING);
                    updateNetworkType();

                })
                .switchNetworkMode(type)
                .autoConnect(true)
                .commit() == 0) {
            postAction(() -> ACTION_SHOW_NETWORK_LOADING);
        }

    }

    /**
     * Waits 3 s, then reads the device's V2 status. It stops on success, when the phone has no
     * network, or once times exceeds 3, and otherwise schedules itself again with times+1.
     * Starting from 0, that allows at most five status reads (times 0 through 4).
     */
    private void checkNetworkModeChange(final int times) {
        if (null != mNetworkHandler) {
            mNetworkHandler.postDelayed(() -> {
                if (!NetworkUtil.isNetworkConnected(getApplication())) {
                    postAction(() -> ACTION_DISMISS_NETWORK_LOADING);
                    updateNetworkType();
                    return;
                }
                //3s后设备中刷找取网络状态，看设备是否切换wifi或者4g成功
                //找不到状态刷新或者设备状态结果超过3次则认为错误
                mDeviceOption.newGetSession().usePassword().closeAfterFinish()
                        .appendV2Status()
                        .setTimeout(10000)
                        .addListener((device, result, responseId, requestId) -> {
                            if (!NetworkUtil.isNetworkConnected(getApplication())) {
                                postAction(() -> ACTION_DISMISS_NETWORK_LOADING);
                                updateNetworkType();
                            } else {
                                if (result == 0 || times > 3) {
                                    postAction(() -> ACTION_DISMISS_NETWORK_LOADING);
                                    updateNetworkType();
                                } else {
                                    checkNetworkModeChange(times + 1);
                                }
                            }
                        })
                        .autoConnect(true)
                        .commit();
            }, 3000);
        }
    }

    /**
     * Marks the current mode on the header. The Wi-Fi setup link in the remind text appears only
     * for Auto with no SSID. Modes other than the three constants change nothing.
     */
    private void updateNetworkType() {
        if (_devInfo != null && _devInfo.isSupportSwitchNetworkType()) {
            String curNetworkMode = mDeviceOption.getNetworkModeV2(false);
            switch (curNetworkMode) {
                case NETWORK_AUTO:
                    _devInfo.setNetworkTypeAuto(true);
                    boolean hasWifi = !TextUtils.isEmpty(mDeviceOption.getWirelessSSID());
                    _devInfo.setNetworkRemind(genRemindSpannableString(!hasWifi));
                    break;
                case NETWORK_WIFI:
                    _devInfo.setNetworkTypeWiFi(true);
                    _devInfo.setNetworkRemind(null);
                    break;
                case NETWORK_GSM:
                    _devInfo.setNetworkType4G(true);
                    _devInfo.setNetworkRemind(null);
                    break;
            }
        }
    }

    /**
     * 生成 无连接WiFi的提醒
     */
    private CharSequence genRemindSpannableString(boolean remindNetwork) {
        String originString = getString(SrcStringManager.SRC_Devicesetting_Auto_prioritizes_use_wifi);
        String highLightString = getString(SrcStringManager.SRC_Devicesetting_Setup_WiFi_network);
        if (remindNetwork) {
            originString = getString(SrcStringManager.SRC_Devicesetting_Auto_prioritizes_use_wifi) + " " + highLightString;
        }
        SpannableString spannableString = new SpannableString(originString);
        if (remindNetwork) {
            ClickableSpan span = new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    mWifiSetting.postValue(getWifiSetIntent(false));
                }

                @Override
                public void updateDrawState(TextPaint ds) {
                    super.updateDrawState(ds);
                    ds.setColor(getApplication().getResources().getColor(R.color.src_c1));
                    ds.setUnderlineText(false);
                }
            };
            int start = originString.indexOf(highLightString);
            int end = start + highLightString.length();
            spannableString.setSpan(span, start, end, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        }
        return spannableString;
    }

    /**
     * Fetches the product info and stores data.sideImgUrl on the header. It is skipped in local
     * mode, without an access token, or with an empty UID. Replies whose ack is not "200" are
     * ignored.
     */
    private void loadDevicePicture() {
        if (OpenAPIManager.getInstance().isLocalMode()) {
            return;
        }
        if (null == mAccessToken) {
            return;
        }
        String uniqueId = mDeviceWrapper.getUID();
        if (TextUtils.isEmpty(uniqueId)) {
            return;
        }

        OpenAPIManager.getInstance().getDeviceController().getIotPfDevProductInfo(mAccessToken, uniqueId, 6,
                BaseInfo.class, new JAResultListener<Integer, BaseInfo>() {
            @Override
            public void onResultBack(Integer s, BaseInfo baseInfo, IOException e) {
                if (s == 1 && baseInfo != null) {
                    JsonObject productInfo = JAJsonParser.getInstance().parse(baseInfo.toString()).getAsJsonObject();
                    if (!"200".equals(productInfo.get("ack").getAsString())) {
                        return;
                    }
                    String imgUrl = productInfo.getAsJsonObject("data").get("sideImgUrl").getAsString();
                    if (!TextUtils.isEmpty(imgUrl)) {
                        _devInfo.setDeviceImgUrl(imgUrl);
                    }
                }
            }
        });
    }

    private void showHideSkeleton(boolean show) {
        showSkeleton.postValue(new Event<>(show));
    }

    /**
     * Result types 0 and 4 both count as rebooted and navigate to the main screen with from 2 and
     * action 1. A non-zero commit result reports failure at once, without waiting for a callback.
     */
    public void rebootCamera() {
        if (mDeviceOption.newSetSession()
                .closeAfterFinish()
                .usePassword()
                .reboot()
                .addListener((device, type, responseId, requestId) -> {
                    if (type == 0 || type == 4) {
                        RouterUtil.build("/ModuleMain/X35MainActivity")
                                .withInt("from", 2)
                                .withInt("action", 1)
                                .navigation();
                    } else {
                        dismissLoading();
                        showErrorMsg(getString(SrcStringManager.SRC_devicesetting_setup_fail));
                    }
                })
                .commit() != 0) {
            dismissLoading();
            showErrorMsg(getString(SrcStringManager.SRC_devicesetting_setup_fail));
        }
    }

    /**
     * (Re)initializes the shared helper with the delete-result listener, then deletes. A shared
     * device is deleted directly when the phone has network. For an owned device, the alarm
     * history is cleared first (optional), then the device is reset, then deleted. A failed clear
     * stops the chain before the reset.
     */
    public void deleteAndResetDev(boolean clearMsg) {
        if (mListHelper == null) {
            mListHelper = new DeviceListHelper();
        }
        mListHelper.init(ApplicationHelper.getInstance().getCurrentActivity(), null, command -> {
            // Result 1 posts an Intent for the main activity with from 2 and action 2. Failure
            // messages differ for shared and owned devices.
            if (command.result == 1) {
                Intent intent = new Intent();
                intent.setClassName(getApplication(), "com.bravora.modulemain.mvpdisplay.activity.X35MainActivity")
                        .putExtra("from", 2)
                        .putExtra("action", 2);
                mResetResult.postValue(intent);
            } else if (isShareDev()) {
                getAction().postValue(new ViewAction<>(ACTION_OPERATION_MESSAGE, SrcStringManager.SRC_devSetting_delete_toFail));
            } else {
                getAction().postValue(new ViewAction<>(ACTION_OPERATION_MESSAGE, SrcStringManager.SRC_devicesetting_reset_success_delete_fail));
            }
        }, true);
        if (isShareDev()) {
            if (!NetworkUtil.isNetworkConnected(getApplication())) {
                getAction().postValue(new ViewAction<>(ACTION_OPERATION_MESSAGE, SrcStringManager.SRC_Update_check_network));
                return;
            }
            deleteDevice();
        } else {
            // 清除报警信息
            if (clearMsg) {
                OpenAPIManager.getInstance().getDeviceController().cleanHistoryWarningMsg(UserCache.getInstance().getAccessToken(), mDeviceWrapper.getUID(), BaseInfo.class, new JAResultListener<Integer, BaseInfo>() {
                    @Override
                    public void onResultBack(Integer s, BaseInfo baseInfo, IOException e) {
                        if (s == 1 && baseInfo != null) {
                            String json = baseInfo.toString();
                            try {
                                JSONObject jsonObject = new JSONObject(json);
                                // getInt throws JSONException when ack is missing or not numeric,
                                // and that case is reported as a failed clear.
                                if (jsonObject.getInt("ack") == 200) {
                                    mClearMsg = true;
                                    resetDev();
                                } else {
                                    getAction().postValue(new ViewAction<>(ACTION_OPERATION_MESSAGE, SrcStringManager.SRC_devicesetting_alarmMessage_delete_fail));
                                }
                            } catch (JSONException ex) {
                                ex.printStackTrace();
                                getAction().postValue(new ViewAction<>(ACTION_OPERATION_MESSAGE, SrcStringManager.SRC_devicesetting_alarmMessage_delete_fail));
                            }
                        } else {
                            getAction().postValue(new ViewAction<>(ACTION_OPERATION_MESSAGE, SrcStringManager.SRC_devicesetting_alarmMessage_delete_fail));
                        }
                    }
                });
            } else {
                mClearMsg = false;
                resetDev();
            }
        }
    }

    /**
     * Deletion follows only when the listener's result type is 0.
     */
    private void resetDev() {
        // Checked before the reset, so no set session is sent while the phone is offline.
        if (!NetworkUtil.isNetworkConnected(getApplication())) {
            getAction().postValue(new ViewAction<>(ACTION_OPERATION_MESSAGE, SrcStringManager.SRC_devicesetting_delete_fail_checck_camera));
            return;
        }
        mDeviceOption.newSetSession()
                .closeAfterFinish()
                .usePassword()
                .resetDefault()
                .addListener((device, type, responseId, requestId) -> {
                    if (type == 0) {
                        deleteDevice();
                    } else {
                        getAction().postValue(new ViewAction<>(ACTION_OPERATION_MESSAGE, SrcStringManager.SRC_devicesetting_delete_fail_checck_camera));
                    }
                })
                .commit();
    }

    /**
     * Uses the helper that deleteAndResetDev initialized, so it must only run after that setup.
     */
    private void deleteDevice() {
        mListHelper.deleteDevice(mDeviceWrapper);
    }

    /**
     * Offered only for owned, non-IP/DDNS devices whose options report reset support.
     */
    public boolean supportClearAlarmHistory() {
        return mDeviceOption != null && mDeviceOption.isSupportResetDefault()
                && mDeviceWrapper != null && !mDeviceWrapper.isFromShare() && !mDeviceWrapper.isIPDDNSDev();
    }

    public boolean supportCloudEntry() {
        return CloudSupportManager.showWithPurchasedCloud4GDev(mDeviceWrapper);
    }

    /**
     * Writes the lens-linkage switch with a 10 s timeout. On failure the list item's checked state
     * is reverted. On success the change is posted on LiveDataBus under the item's tag with the
     * UID. Loading is shown only when commit returns 0.
     */
    public void onLensLinkageEnableCheckedChanged(boolean isCheck) {
        if (mDeviceOption.newSetSession()
                .usePassword()
                .setLinkageEnable(isCheck)
                .enableCombine(true)
                .addListener((device, type, responseId, requestId) -> {
                    dismissLoading();
                    if (type != 0) {
                        showErrorMsg(getString(SrcStringManager.SRC_devicesetting_setup_fail));
                        X35SettingItem linkageItem = getItemByTag("setting_item_single_alarm_lens_linkage");
                        if (linkageItem != null) {
                            linkageItem.setChecked(!isCheck);
                        }
                    } else {
                        LiveDataBus.getInstance()
                                .with("setting_item_single_alarm_lens_linkage", DevSettingAction.class)
                                .postValue(new DevSettingAction(mDeviceWrapper.getUID(), isCheck));
                    }
                })
                .setTimeout(10 * 1000)
                .commit() == 0) {
            showLoading();
        }
    }

    /**
     * Starts the lens self-check on the current channel's PTZ, but only when the phone has
     * network.
     */
    public void doLensLinkageSelfCheck() {
        if (NetworkUtil.isNetworkConnected(getApplication().getApplicationContext())) {
            showLoading(getString(SrcStringManager.SRC_deviceSetting_Calibra_prepara));
            mDevice.getCamera(mCurrentChannel).getPTZ().selfCheckLensLinkage();
        } else {
            JAToast.show(getApplication(), SrcStringManager.SRC_myDevice_networkAlert);
        }
    }

    /**
     * Reads the V2 status. When the PTZ run status is "OFF", the view is asked to open the linkage
     * check page. The null test on mNetworkHandler keeps this from acting after onCleared.
     */
    public void checkLensLinkageSelfCheckStop() {
        mDevice.getOptions()
                .newGetSession()
                .usePassword()
                .closeAfterFinish()
                .appendV2Status()
                .addListener((device, type, responseId, requestId) -> {
                    dismissLoading();
                    if (type == 0) {
                        if (mNetworkHandler != null) {
                            String status = mDevice.getOptions().getPTZRunStatus();
                            if (status != null && status.equals("OFF")) {
                                selfCheckStop.postValue(new Intent(getApplication(), X35DevSettingLinkageCheckActivity.class)
                                        .putExtra("uid_key", mDeviceWrapper.getUID())
                                        .putExtra("channel", mCurrentChannel));
                            }
                        }
                    } else {
                        JAToast.show(getApplication(), SrcStringManager.SRC_myDevice_networkAlert);
                    }
                }).commit();
    }

    /**
     * Registers only for lens-linkage devices, or when the wrapper is null.
     * unRegisterEventCallback uses the same test, so the calls stay paired.
     */
    public void registerEventCallback(DeviceEventCallback callback) {
        if (mDeviceWrapper == null || mDeviceWrapper.isLensSupportLinkageDevice()) {
            mDevice.registerEventCallback(callback);
        }
    }

    public void unRegisterEventCallback(DeviceEventCallback callback) {
        if (mDeviceWrapper == null || mDeviceWrapper.isLensSupportLinkageDevice()) {
            mDevice.unregisterEventCallback(callback);
        }
    }

    /**
     * True for exactly five ROM types, all listed below. Every other type, including unknown ones,
     * gets false.
     */
    private boolean isSupportOneKeyCallGuide() {
        switch (RomUtil.getRomType()) {
            case MIUI:
            case Flyme:
            case FuntouchOS:
            case ColorOS:
            case RealmeUI:
                return true;
            default:
                return false;
        }
    }

    /**
     * Uploads an enter-settings log. A successful entry records the signal source from
     * showSignalType (1 for LTE, 2 for channel), or an error note when no signal is shown. A
     * failed entry is labelled offline or connection failure.
     */
    private void uploadANSLog(boolean success, int type, int responseId) {
        if (null == mDeviceWrapper) {
            return;
        }

        EnterDeviceSettingLogger logger = new EnterDeviceSettingLogger();

        logger.Status(success);

        // Offline means any of three things: the wrapper is really offline, it is not
        // pre-connected and shows the offline description, or connectStatusCache is 3.
        boolean isOfflineCatch = mDeviceWrapper.isRealOffline()
                || (!mDeviceWrapper.isPreConnect() && SrcStringManager.SRC_myDevice_offline == mDeviceWrapper.getConnectDescription())
                || connectStatusCache == 3;
        String msg = ANSConstant.getOptCode2Content(type, responseId, connectStatusCache);
        logger.Msg(msg);
        logger.DeviceID(mDeviceWrapper.getUID());
        logger.ChannelCnt(mDeviceWrapper.getChannelCount());

        logger.Model(mDeviceWrapper.getModel());
        logger.DeviceType(mDeviceWrapper.getDeviceTypeName());

        if (success) {
            if (_devInfo != null && _devInfo.isShowDeviceSignal()) {
                if (showSignalType == 1) {
                    logger.AcceSigType(true, get4GDisplaySignalValue());

                } else if (showSignalType == 2) {
                    logger.AcceSigType(false, getDisplaySignalValue());

                } else {
                    logger.signalmsg("返回的数据错误");
                }
            } else {
                logger.signalmsg("返回的数据错误");
            }
        } else {
            if (isOfflineCatch) {
                logger.signalmsg("设备离线");
            } else {
                logger.signalmsg("连接失败");
            }
        }

        logger.upload();
    }

    /**
     * Resets the progress fields, clears mIsOverUpgrade so that checkChannelStatus can poll, logs
     * the attempt, and sends the upgrade command. The status starts as a single space rather than
     * empty. After a successful command the status is read once.
     */
    public void updateFirmware(boolean isDoorBell) {
        firmWareUpdateProgress.set(0);
        firmWareUpdateStatus.set(" ");
        firmWareUpdateError.set("");
        mIsOverUpgrade = false;
        if (mSettingLogger != null) {
            mSettingLogger.upgradeFirmware();
        }
        mDeviceOption.newSetSession()
                .closeAfterFinish()
                .usePassword()
                .upgradeFirmware(isDoorBell)
                .addListener((device, result, responseId, requestId) -> {
                    if (result == 0) {
                        updateChannelStatus(isDoorBell);
                    }
                })
                .commit();
    }

    /**
     * Polls the upgrade status every second on a new thread until the end of an upgrade is seen.
     * updateFirmware clears mIsOverUpgrade, so each new upgrade is polled again.
     */
    public void checkChannelStatus(boolean isDoorBell) {
        // A new set session is committed each second whether or not the previous one has answered.
        // The loop only checks the flag between rounds, so one more request can go out after the
        // flag is set.
        new Thread(() -> {
            while (!mIsOverUpgrade) {
                mDeviceOption.newGetSession()
                        .closeAfterFinish()
                        .usePassword()
                        .appendSystemOperation(true)
                        .addListener((device, result, responseId, requestId) -> {
                            if (result == 0) {
                                updateChannelStatus(isDoorBell);
                            }
                        })
                        .commit();
                try {
                    long PERIOD = 1 * 1000;
                    Thread.sleep(PERIOD);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }

    /**
     * Index 0 belongs to a doorbell upgrade and any other index to the other unit. A status for
     * the other kind is ignored. Example: isDoorBell true with index 1 returns early. Exceptions
     * thrown while handling are printed and swallowed, so polling keeps running.
     */
    public void updateChannelStatus(boolean isDoorBell) {
        String status = mDeviceOption.getUpgradeStatus();
        Integer index = mDeviceOption.getUpgradeIndex();
        if (status == null || index == null) {
            return;
        }
        if ((isDoorBell && index != 0) || (!isDoorBell && index == 0)) {
            return;
        }
        String err = mDeviceOption.getUpgradeErrDescription();
        firmWareUpdateError.set(err);
        try {
            handleSettingItemStatus(status, err, mDeviceOption.getUpgradeProgress());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * A progress of 99 or more, or one lower than the last value, counts as finished. Example: 97
     * followed by 12 ends the upgrade. A "not_init" right after a download or upgrade state is
     * also treated as finished, and "error" shows the text and also ends polling.
     */
    private void handleSettingItemStatus(String status, final String err, int progress) {
        // Statuses not listed here change no field, but they are still stored in mLastStatus.
        switch (status) {
            case "downloading_fireware":
            case "upgrading_device":
                if (progress >= 99 || progress < firmWareUpdateProgress.get()) {
                    firmWareUpdateProgress.set(100);
                    firmWareUpdateStatus.set("completed");
                    mIsOverUpgrade = true;
                } else {
                    firmWareUpdateProgress.set(progress);
                    firmWareUpdateStatus.set(status);
                }
                break;
            case "completed":
                firmWareUpdateStatus.set("completed");
                mIsOverUpgrade = true;
                break;
            case "not_init":
                // Needed because a "not_init" after an active download or upgrade means the cycle
                // has ended. A "not_init" with no such prior state is ignored.
                if (mLastStatus.equals("downloading_fireware") || mLastStatus.equals("upgrading_device")) {
                    firmWareUpdateStatus.set("completed");
                    mIsOverUpgrade = true;
                }
                break;
            case "error":
                firmWareUpdateError.set(err);
                mIsOverUpgrade = true;
                break;
        }
        mLastStatus = status;
    }

    /**
     * Restarts a full fetch: two sessions are queued again and the skeleton is shown.
     * handleRemoteInfo here only refreshes power and signal once the screen has been built, and
     * getOption then commits the first queued session. It always returns true.
     */
    public boolean checkHasUpgrade() {
        initGetOptionList();
        mShouldUpdateCruiseMode = true;
        handleRemoteInfo();
        showHideSkeleton(true);
        refreshNecessaryOption();
        getOption();
        return true;
    }

    /**
     *  LTE界面处理结果,如果返回不为null的错误,就直接结束当前界面
     */
    public Integer handlerLteManager() {
        if (null == mDeviceWrapper || null == mDeviceWrapper.getLTE()) {
            return null;
        }
        LTEAPI lteapi = mDeviceWrapper.getLTE();
        if (lteapi.isLimitByUsingOtherCard()) {
            return 0;
        }
        if (lteapi.isCardStateException() || isCardExceptionOnlyTips()) {
            cardStateException.postValue(mDeviceWrapper);
            return 1;
        }
        return null;
    }

    private boolean isCardExceptionOnlyTips() {
        return null != mDeviceWrapper && null != mDeviceWrapper.getLTE() && mDeviceWrapper.getLTE().isSupport()
                && SimCardInfo.TipsType.ONLY_TIPS.equals(mDeviceWrapper.getLTE().getTipsType())
                && 100 == mDeviceWrapper.getLTE().getCardStatus();
    }

    public void handleSignalWeakClick() {
        if (null != _devInfo) {
            _devInfo.setShowSignalWeakTips(false);
        }
    }

    /**
     * Adds the 4G or Wi-Fi extra according to isDevice4GSignalWeak. That value is set by the
     * signal cases of refreshBinocularPowerAndSignal. While it is still null, neither extra is
     * added.
     */
    public Intent getSignalWeakHelpIntent() {
        Intent intent = new Intent(getApplication(), HelpAndFeedBackActivity.class);
        intent.putExtra("newhelpandfeedback", false);
        if (null != isDevice4GSignalWeak) {
            if (isDevice4GSignalWeak) {
                intent.putExtra("tofourGSignal", true);
            } else {
                intent.putExtra("toWifiSignal", true);
            }
        }
        return intent;
    }

    public DeviceWrapper getDeviceWrapper() {
        return mDeviceWrapper;
    }

    /**
     * Skipped until the item list exists. Otherwise it updates the text of the getAlexa item only
     * when that option is present.
     */
    public void updateAlexaState(){
        if(getSettingItemsData().isEmpty()){
            return;
        }

        Boolean alexaEnable = mDeviceOption.getAlexa();
        if (null != alexaEnable) {
            X35SettingItem  alexaItem = getItemByTag("base_station_setting_alexa_setting");
            if(alexaItem != null){
                alexaItem.setRightText(SettingUtil.getSwitchState(getApplication(), alexaEnable));
            }

        }
    }
}
