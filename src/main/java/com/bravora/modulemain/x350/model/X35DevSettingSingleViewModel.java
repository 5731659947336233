/*
 * Drives the settings page of one device: it loads the device's option data, builds a header and a
 * sectioned list of setting items from it, and reports results to the page through LiveData fields
 * and numbered view actions. On first entry it queues three get sessions in mGetOptionSessions.
 * getOption and mGetOptionCallback drain that queue one session at a time, and
 * mPackageSuccessCount counts the successes so the last step can either save a fresh cache or sync
 * with the stored one. handleRemoteInfo builds the page only once, guarded by
 * mHasHandleRemoteInfo. Later calls to it only refresh power and signal. The other public methods
 * handle rename, password change, firmware check and upgrade, network-mode switching with delayed
 * polling, lens linkage, delete and help intents.
 */
package com.bravora.modulemain.x350.model;

import android.app.Application;
import android.bluetooth.le.ScanResult;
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
import android.widget.SeekBar;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.content.res.AppCompatResources;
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
import com.dalvafen.http.pojo.device.DeviceInfo;
import com.dalvafen.http.pojo.device.SimCardInfo;
import com.dalvafen.http.pojo.device.ThumbInfo;
import com.dalvafen.modulelist.absInterface.LTEAPI;
import com.dalvafen.modulelist.manager.DeviceListManager;
import com.dalvafen.modulelist.pojo.wrapper.DeviceWrapper;
import com.dalvafen.modulelist.util.VirtualSplicingUtil;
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
import com.bravora.commonutils.utils.ANSConstant;
import com.bravora.commonutils.utils.BitmapUtil;
import com.bravora.commonutils.utils.DisplayUtil;
import com.bravora.commonutils.utils.JAGson;
import com.bravora.commonutils.utils.JAJsonParser;
import com.bravora.commonutils.utils.NetworkUtil;
import com.bravora.commonutils.utils.Opt;
import com.bravora.commonutils.utils.RomUtil;
import com.bravora.commonutils.weight.JAToast;
import com.bravora.modulemain.R;
import com.bravora.modulemain.activity.setting.X35DeviceWifiInfoActivity;
import com.bravora.modulemain.activity.share.DeviceShareActivity;
import com.bravora.modulemain.helper.DevPowerSignalInfoPool;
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
import com.bravora.modulemain.x350.bean.X35VideoRecordMode;
import com.bravora.modulemain.x350.view.X35DevSettingLinkageCheckActivity;
import com.bravora.modulesrc.SrcStringManager;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Objects;
import java.util.concurrent.atomic.AtomicInteger;

import org.json.JSONObject;

/**
 * Several members used here come from X35BaseSettingCommonListVM: mDevice, mDeviceOption,
 * mDeviceWrapper, mCurrentChannel, mFrom and the list helpers such as addSection and postItems.
 * initData must run before any other method, because the page state is built from what it reads.
 */
public class X35DevSettingSingleViewModel extends X35BaseSettingCommonListVM{

    /**
     * initHeader creates this header model. It stays null until then, which is why
     * refreshDevicePowerAndSignal, switchNetworkType and the signal helpers check for null first.
     */
    private X35DevSettingHeaderInfo _devInfo; //当前页面的实体
    /**
     * Receives the header model once per page build, from initHeader. Later field changes on
     * _devInfo are not posted again through this LiveData.
     */
    private MutableLiveData<X35DevSettingHeaderInfo> deviceInfo = new MutableLiveData<>(); //当前页面被观察类

    /**
     * Two-way value for the rename dialog. doDeviceRename may replace it with a generated unique
     * name, and cancelRename restores it from the header model.
     */
    private final ObservableField<String> editDeviceName = new ObservableField<>();//编辑的设备名称

    private final MutableLiveData<Intent> mShareDevice = new MutableLiveData<>(); //分享的event

    private final MutableLiveData<Intent> mWifiSetting = new MutableLiveData<>();

    /**
     * Wrapped in Event so that the page consumes each show or hide request once, even after the
     * observer is attached again.
     */
    private final MutableLiveData<Event<Boolean>> showSkeleton = new MutableLiveData<>();

    private final MutableLiveData<Intent> selfCheckStop = new MutableLiveData<>();

    /**
     * Receives the wrapper only when checkNeedShowNoFlowTips finds that the LTE package is
     * pre-speed-limited and not unlimited, lifetime or in an exception state.
     */
    private final MutableLiveData<DeviceWrapper> noFlowTips = new MutableLiveData<>();

    private final MutableLiveData<Boolean> rebootCamera = new MutableLiveData<>();
    private final MutableLiveData<Boolean> resetCamera = new MutableLiveData<>();
    private final MutableLiveData<Boolean> delCamera = new MutableLiveData<>();
    private final MutableLiveData<ScanResult> scanResult = new MutableLiveData<>();

    /**
     * The first source that get4GDisplaySignalValue reads. Before falling back to cached or option
     * values, the code checks this LiveData for null.
     */
    private final MutableLiveData<Integer> signal = new MutableLiveData<>();
    /**
     * getDisplayPower reads this value first and accepts it only when it lies between 0 and 100.
     * Any other value falls through to the cached and option sources.
     */
    private final MutableLiveData<Integer> battery = new MutableLiveData<>();

    /**
     * Carries the navigation intent that deleteDevice posts when the helper reports a successful
     * delete.
     */
    private final MutableLiveData<Intent> mDelResult = new MutableLiveData<>();

    /**
     * handlerLteManager posts to this when the card is in an exception state, so the page can show
     * its card-state dialog.
     */
    private final MutableLiveData<DeviceWrapper> cardStateException = new MutableLiveData<>();

    /**
     * These tags are compared with the strings returned by getNetworkModeV2 and getCurNetworkV2.
     * updateNetworkType, the auto-mode resolution and the network broadcast all rely on these
     * exact spellings.
     */
    private static final String NETWORK_WIFI = "Wifi";
    private static final String NETWORK_GSM = "Gsm";
    private static final String NETWORK_AUTO = "Auto";

    /**
     * Action codes are posted through postAction or getAction. Each value is unique within this
     * class, so the page can dispatch on the code alone.
     */
    public static final int ACTION_DISMISS_RENAME_DIALOG = 4097;             //关闭重命名的弹窗
    public static final int ACTION_ADD_HEADER = 4098;                        //添加头部
    public static final int ACTION_MESSAGE_SHOW = 4099;                      //消息提示
    public static final int ACTION_SHOW_EMPTY_PWD = 4100;                    //空密码提示 去共享
    public static final int ACTION_HAS_VERSION_UPGRADE = 4101;               // 有新版本要弹出对应弹窗
    public static final int ACTION_PAGE_2_FRAME_SETTING = 4102;              //页面跳转引导 画面声音设置
    public static final int ACTION_SHOW_SET_WIFI = 4103;                     //显示设置wifi提示
    public static final int ACTION_SHOW_ICCID_EMPTY = 4104;                  // iccid空小黄条
    public static final int ACTION_SHOW_NETWORK_LOADING = 4105;              //显示切换网络弹窗标记
    public static final int ACTION_DISMISS_NETWORK_LOADING = 4106;           //关闭切换网络弹窗标记
    public static final int ACTION_PAGE_2_PUSH_SETTING = 4107;               //页面跳转引导 推送设置

    /**
     * Return values of handlerLteManager. A null return means neither card case applies.
     */
    public static final int CARD_MANAGER_4G_USING_OTHER_CARD = 0;            //4G使用非本公司卡
    public static final int CARD_MANAGER_4G_STATE_EXCEPTION = 1;             //4G卡状态异常

    /**
     * Non-zero while a firmware check request is in flight. checkFirmware returns early in that
     * case, and the response callback resets it to 0 before it does anything else.
     */
    private long mHttpTag;  //追踪checkVersion request


    /** 设备列表操作 */
    private DeviceListHelper mListHelper;

    /**
     * Set when a password change starts and cleared only when a type 17 command arrives in
     * mViewListener. Until then, further modifyPwd calls are ignored.
     */
    private boolean mModifyingPwd;

    /** 来源 */
    private boolean mPage2FrameSetting; //是否直接跳转画面声音设置
    /**
     * Read in initSettingItems. When set, the page posts ACTION_PAGE_2_PUSH_SETTING and returns
     * before the rest of the list is built.
     */
    private boolean mPage2PushSetting; //是否直接跳转推送设置
    /**
     * Set in initData only for an offline device whose capability list contains 36. In that mode
     * the page is built from the database cache and no get sessions are queued.
     */
    private boolean mShowBleOperate; //ble新加进来的显示
    /**
     * Set only on the first-entry path that queues the full three-session fetch. handleRemoteInfo
     * then syncs the PTZ cruise mode from the fetched options.
     */
    private boolean mShouldUpdateCruiseMode; //是否需要更新巡航模式

    /** index可变的设置项 */
    private X35SettingItem mRecordSettingItem;

    /** 选择需要copy的内容  */
    private String needCopyString;

    /**
     * initHeader fills this with the ID and firmware text on two lines. It is null before the
     * header has been built.
     */
    public String getNeedCopyString() {
        return needCopyString;
    }

    /**
     * Also compared against the lower-cased battery status in getDisplayPower and against the PTZ
     * cruise mode.
     */
    private static final String NONE = "none";
    private static final String MOTION = "motion";
    /**
     * Firmware version captured when the header was built. checkHasUpgrade compares the current
     * version with it to tell whether an upgrade took effect.
     */
    public String temFWVersion;

    /**
     * Starts at the number of queued sessions, and each successful session decrements it. At the
     * end, a value of 0 means every session succeeded. It is null when no full fetch was queued,
     * and the last step then treats the fetch as incomplete.
     */
    private volatile AtomicInteger mPackageSuccessCount;  //设置页面分包的个数
    //固件升级之后 需要自动再连接一次
    private boolean mUpdateFWAutoConnect = false;
    //设置页面option操作
    private final List<GetOptionSession> mGetOptionSessions = new ArrayList<>();
    /**
     * Shared callback for every queued get session. A success moves on to the next session. Any
     * failure clears the queue and shows an error only when no cached data exists, so a page built
     * from cache is not interrupted.
     */
    private final OptionSessionCallback mGetOptionCallback = new OptionSessionCallback() {
        @Override
        public void onSessionListener(MonitorDevice monitorDevice, int statusCode, int errorCode, int requestCode) {
            // Only the failure branches set this flag. When it is still set at the end, a
            // failed-entry log is uploaded.
            boolean isLoginError = false;
            switch (statusCode) {
                // A success decrements the success counter and commits the next queued session.
                // When the queue is empty, that call runs the final step instead.
                case 0: //成功
                {
                    if(mPackageSuccessCount != null) {
                        mPackageSuccessCount.decrementAndGet();
                    }
                    getOption();
                    break;
                }
                // Covers every status code other than 0, 2 and 4. A switch matches case labels
                // regardless of where default is written.
                default: //失败
                {
                    showHideSkeleton(false);
                    dismissLoading();
                    isLoginError = true;
                    if (!DevSettingOptionsHelper.getInstance().hasDbCache(mDevice.getConnectKey())) {
                        showErrorMsg(getString(SrcStringManager.SRC_deviceSetting_setupFail));
                    }
                    // Dropping the remaining sessions stops the chain. If the device still has
                    // usable options, the getOption call below finds an empty queue and goes
                    // straight to the final step, which syncs with the cache and builds the page.
                    mGetOptionSessions.clear();
                    if (hasGotOption()) {
                        getOption();
                        isLoginError = false;
                    }
                    break;
                }
                case 4: //超时
                {
                    dismissLoading();
                    showHideSkeleton(false);
                    isLoginError = true;
                    if (!DevSettingOptionsHelper.getInstance().hasDbCache(mDevice.getConnectKey())) {
                        showErrorMsg(getString(SrcStringManager.SRC_deviceSetting_setupTimeout));
                    }
                    mGetOptionSessions.clear();
                    if (hasGotOption()) {
                        getOption();
                        isLoginError = false;
                    }
                    break;
                }
                // On an authentication failure the page is not built from partial data, so no
                // final getOption call is made here, unlike the other failure branches.
                case 2: //鉴权失败
                {
                    showHideSkeleton(false);
                    dismissLoading();
                    if (!DevSettingOptionsHelper.getInstance().hasDbCache(mDevice.getConnectKey())) {
                        showErrorMsg(getString(SrcStringManager.SRC_devicelist_wrong_user_name_password));
                    }
                    mGetOptionSessions.clear();
                    isLoginError = true;
                    break;
                }
            }
            if (isLoginError) {
                uploadANSEnterDevSetLog(false,statusCode,errorCode);
            }
        }

        @Override
        public void onConnectStatusChange(MonitorDevice device, int pipeId, int reason) {
            JALog.d("DEVICE_SETTING", "onConnectStatusChange: " + reason);
            // Keeps the last reported reason for uploadANSEnterDevSetLog. There, a value of 3
            // counts as offline.
            connectStatusCache = reason;
        }
    };

    //设置操作的log
    private final SettingLogCollector mSettingLogger = new SettingLogger();
    //是否已处理过远端数据
    private volatile boolean mHasHandleRemoteInfo = false;
    //修改密码的回调监听
    private ListViewListener mViewListener;

    //切换网络的刷新
    private Handler mNetworkHandler = new Handler();

    /**
     * Updated by refreshDevicePowerAndSignal, so it reflects whichever signal kind the header
     * currently shows.
     */
    private boolean isShouldShowSignalWeak = false;
    /**
     * Stays null until a signal has been shown. getSignalWeakHelpIntent adds a help-page extra
     * only when this is non-null, and picks the extra by its value.
     */
    private Boolean isDevice4GSignalWeak = null;

    //显示的信号类型 1:4G 2:设备信号
    private int showSignalType = 0;
    //最近一次的连接状态
    private int connectStatusCache = 0;

    public X35DevSettingSingleViewModel(Application application) {
        super(application);
    }

    /**
     * Set only when every session succeeded. It is consumed right after handleRemoteInfo, so the
     * success log is uploaded once per complete fetch.
     */
    private boolean shouldUploadLogAfterSuccess = false;

    /**
     * All six conditions must hold. For example, an LTE package that is pre-speed-limited but
     * unlimited produces no tip.
     */
    private void checkNeedShowNoFlowTips() {
        boolean showTips = mDeviceWrapper != null
                && mDeviceWrapper.getLTE() != null
                && mDeviceWrapper.getLTE().isPreSpeedLimited()
                && !mDeviceWrapper.getLTE().isUnlimited() &&
                !mDeviceWrapper.getLTE().lifeTimePackage()
                && !mDeviceWrapper.getLTE().isFlowPackageException();
        if (showTips) {
            noFlowTips.postValue(mDeviceWrapper);
        }
    }

    @Override
    public void initData(Intent intent) {
        super.initData(intent);
        mPage2FrameSetting = intent.getBooleanExtra("page_to_frame_setting", false); //是否跳转设置画面
        mPage2PushSetting = intent.getBooleanExtra("page_to_push_setting", false); //是否跳转推送设置

        // This compares resource IDs, not text: the wrapper exposes its connect state as a string
        // resource ID.
        boolean isOffLine = SrcStringManager.SRC_myDevice_offline == mDeviceWrapper.getConnectDescription();
        if (isOffLine && mDeviceWrapper.getInfo().getCapabilities() != null
                && mDeviceWrapper.getInfo().getCapabilities().contains(36)) {
            mShowBleOperate = true;
        }

        String devId = mDevice.getConnectKey();
        if (!TextUtils.isEmpty(devId)) {
            JALog.i("DEVICE_SETTING", "the devId is" + devId);
        }
        // In this mode the method returns after handleRemoteInfo, so no get sessions are queued
        // and no no-flow tip check runs.
        if (isShowBleOperate()) {//断网的也走这边
            //ble断网下的操作 有缓存就读缓存
            boolean hasDbCache = DevSettingOptionsHelper.getInstance().hasDbCache(devId);
            if (hasDbCache) {
                // Locks on the view model, so that reading and setting the option object here does
                // not interleave with the same step on the first-entry path.
                synchronized (this) {
                    JSONObject jsonObject = ((CommonOption) mDeviceOption).getGettingOptionObj();
                    // Takes the cached JSON only when the option object is still empty, so data
                    // already held in memory is not replaced.
                    if (jsonObject == null) {
                        JSONObject cache = DevSettingOptionsHelper.getInstance().getCache(mDevice.getConnectKey());
                        ((CommonOption) mDeviceOption).setGettingOptionObj(cache);
                    }
                    if (jsonObject != null) {
                        JALog.i("DEVICE_SETTING", "isShowBleOperate 读取db" + jsonObject.toString());
                    }
                    DevSettingOptionsHelper.getInstance().sync(devId,jsonObject);
                }
            }

            // Builds the page from whatever the cache supplied.
            handleRemoteInfo();
            return;
        }

        /** 检测是否需要浮动小黄条 */
        checkNeedShowNoFlowTips();

        //获取option
        //是否第一次进
        if (!DevSettingOptionsHelper.getInstance().isInitBasic(devId)) {
            initGetOptionList();
            mShouldUpdateCruiseMode = true;
            boolean hasDbCache = DevSettingOptionsHelper.getInstance().hasDbCache(devId);
            // With a cache, the page is shown at once from stored data while the sessions run in
            // the background. The final step then only refreshes power and signal, because
            // mHasHandleRemoteInfo is already set.
            if (hasDbCache) {//有缓存
                synchronized (this) {
                    JSONObject jsonObject = ((CommonOption) mDeviceOption).getGettingOptionObj();
                    if (jsonObject == null) {
                        JSONObject cache = DevSettingOptionsHelper.getInstance().getCache(mDevice.getConnectKey());
                        ((CommonOption) mDeviceOption).setGettingOptionObj(cache);
                    }
                    if (jsonObject != null) {
                        JALog.i("DEVICE_SETTING", "读取Db" + jsonObject.toString());
                    }
                   DevSettingOptionsHelper.getInstance().sync(devId,jsonObject);
                }
                handleRemoteInfo();
            } else {
                //没有缓存 显示黄条 骨架图
                showHideSkeleton(true);
                checkNeedShowNoFlowTips();
            }
        } else {
            // On a later entry the queue is not filled here. getOption below then finds it empty
            // and goes straight to the final step, which syncs with the cache and builds the page.
            refreshNecessaryOption();
        }
        // Starts draining the queue. Each session's callback calls this again, so the sessions run
        // one after another, never in parallel.
        getOption();
    }

    /**
     * 根据设备能力的获取不同配置项
     */
    private void refreshNecessaryOption() {
        Boolean supportMultiNet = mDeviceOption.supportMultiNet();
        if (supportMultiNet != null && supportMultiNet) {
            GetOptionSession session = mDeviceOption.newGetSession()
                    .usePassword()
                    .appendWirelessStationWithoutAps()
                    .appendLTE()
                    .closeAfterFinish();
            String nowVersion = mDeviceOption.getVersion();
            // Versions are compared as strings, character by character: "2.1.0" passes and "1.9.9"
            // does not. An empty version never adds the V2 parts.
            boolean needV2Status = !TextUtils.isEmpty(nowVersion) && ("2.0.0".compareTo(nowVersion) <= 0);
            if (needV2Status) {
                session.appendV2System()
                        .appendV2Status().addListener((device, statusCode, errorCode, opt) -> {
                            if (statusCode == 0) {
                                updateNetworkType();
                            }
                        });
            }
            session.commit();
        }
    }

    /**
     * Builds the three sessions in a fixed order. Each one repeats device info and mode setting
     * alongside its own groups. Only the first may auto-connect: it does unless mFrom is 10, or a
     * firmware upgrade asked for a reconnect.
     */
    private void initGetOptionList() {
        //第一组
        GetOptionSession getOptionSession = mDeviceOption.newGetSession()
                .usePassword()
                .closeAfterFinish()
                .appendDeviceInfo()
                .appendModeSetting()
                .autoConnect(mFrom != 10 || mUpdateFWAutoConnect)
                .appendTFCardManager(true)
                .appendChannelInfo()
                .appendLTE()
                .appendSystemOperation(false)
                .appendCapabilitySet()
                .appendChannelStatus()
                .appendPtzManager(false)
                .appendAlexa();
        // The list order is the commit order, because getOption always removes the head of the
        // list.
        mGetOptionSessions.add(getOptionSession);

        //第二组
        GetOptionSession optionSession2 = mDeviceOption.newGetSession()
                .closeAfterFinish()
                .usePassword()
                .appendDeviceInfo()
                .appendModeSetting()
                .appendAlarmSetting()
                .appendFisheyeSetting()
                .appendRecordManager()
                .appendVideoManager()
                .appendCoverSetting();
        mGetOptionSessions.add(optionSession2);
        GetOptionSession optionSession3 = mDeviceOption.newGetSession()
                .closeAfterFinish()
                .usePassword()
                .appendDeviceInfo()
                .appendModeSetting()
                .appendPromptSounds()
                .appendOSSCloudSetting()
                .appendFeature()
                .appendFrequencyMode();
        mGetOptionSessions.add(optionSession3);
        // With three sessions the counter starts at 3. It must reach 0 for the fetch to count as
        // complete.
        mPackageSuccessCount = new AtomicInteger(mGetOptionSessions.size());
    }

    /**
     * Two modes. With sessions queued, it commits the head session. With an empty queue, it runs
     * the final step: save or sync the cache, upload the detection-switch log once, build the
     * page, and upload the entry log after a full success.
     */
    private void getOption() {
        if (!mGetOptionSessions.isEmpty()) {
            GetOptionSession optionSession=mGetOptionSessions.remove(0);
            // The session just removed is the last one, so the version-dependent V2 groups and the
            // optional extras are appended to it before it is committed.
            if (mGetOptionSessions.isEmpty()) {
                String nowVersion = mDeviceOption.getVersion();
                boolean needV2Status = !TextUtils.isEmpty(nowVersion) && ("2.0.0".compareTo(nowVersion) <= 0);
                //第3组
                if (needV2Status) {
                    // These V2 groups are appended only for firmware at or above 2.0.0, using the
                    // same string comparison as in refreshNecessaryOption.
                    optionSession.appendV2Alarm().appendV2System().appendV2Status().appendV2Record().appendV2GPIO().appendV2GPIOOUT().appendV2GPIOOUTCTRL();

                    Boolean supportMultiNet = mDeviceOption.supportMultiNet();
                    if (supportMultiNet != null && supportMultiNet) {
                        optionSession.appendWirelessStationWithoutAps();
                    }
                    //双目联动设备获取镜头控制
                    if (mDeviceWrapper.isLensSupportLinkageDevice()) {
                        optionSession.appendV2LensCtrl(false);
                    }
                    // This appends the three GPIO groups again. A duplicate append leaves the
                    // request as the session builder decides.
                    if (JAODMManager.mJAODMManager.getJaMe().isSupportGateControl()){
                        optionSession.appendV2GPIOOUTCTRL().appendV2GPIO().appendV2GPIOOUT();
                    }

                    if(mDeviceWrapper.isVideoCallDev()){
                        optionSession.appendV2ProductOdm();
                    }
                }

                // The LTE module is requested only when the SIM type is known but the module IMEI
                // has not been read yet.
                if(mDeviceOption.getLTESimType() != null && mDeviceOption.getLteModuleIMEI() == null){
                    optionSession.appendLteModule();
                }
                //记录本次获取使用的版本
                mDeviceWrapper.getDisplay().getCache().setOptionSessionVersion(nowVersion);
            }
            // mGetOptionCallback sends each result back into getOption. That is how the chain
            // continues or stops.
            optionSession.addListener(mGetOptionCallback).commit();

        } else {
            //解析结束后
            boolean isSingleGoSuccess = mPackageSuccessCount != null && mPackageSuccessCount.get() == 0;
            // Example: three sessions succeed, so the counter goes 3, 2, 1, 0 and this branch
            // saves the full option JSON as the new cache. It also marks the device as
            // initialised, so the next entry takes the refresh path.
            if (isSingleGoSuccess) {//全部成功
                String subConnectKey = mDeviceWrapper.getDevice().getConnectKey();
                //标识得到了lte的appendLTE
                mDeviceWrapper.getDisplay().getCache().setObtainOptionLte(true);
                DevSettingOptionsHelper.getInstance().setInitBasic(subConnectKey);
                DevSettingOptionsHelper.getInstance().saveCache(subConnectKey,
                        ((CommonOption) mDeviceOption).getGettingOptionObj());

                JSONObject jsonObject = ((CommonOption) mDeviceOption).getGettingOptionObj();
                if (jsonObject != null) {
                    JALog.i("DEVICE_SETTING","isEmpty getOption" + jsonObject);
                }
                shouldUploadLogAfterSuccess = true;
            }else {
                //分包不完整 就同步缓存
                String devId = mDevice.getConnectKey();
                boolean hasDbCache = DevSettingOptionsHelper.getInstance().hasDbCache(devId);
                if (hasDbCache) {
                    DevSettingOptionsHelper.getInstance().sync(devId,((CommonOption) mDeviceOption).getGettingOptionObj());
                    JSONObject jsonObject = ((CommonOption) mDeviceOption).getGettingOptionObj();
                    if (jsonObject != null) {
                        JALog.i("DEVICE_SETTING","同步一下最新数据" + jsonObject.toString());
                    }
                }
            }
            //上报智能侦测开关状态
            if (mDeviceWrapper.getChannelCount() == 1) {
                // The key combines device UID and user name. HabitCache then decides whether this
                // pair still needs the one-time switch-status upload.
                String key = mDeviceWrapper.getUID() + "_" + UserCache.getInstance().getUserName();
                boolean needUpload = HabitCache.shouldUpLoadBtnStatusLogger(key);
                if (needUpload) {
                    DeviceListDetectorLogger logger = new DeviceListDetectorLogger();
                    logger.deviceId(mDeviceWrapper.getUID());
                    // The switch state is logged as the Chinese words for on and off.
                    logger.btnStatus(mDeviceWrapper.getSmartDetectionAlarmSwitchEnable() ? "开" : "关");
                    logger.upload();
                    HabitCache.setUpLoadBtnStatusLogger(key);
                }
            }

            // Runs on every final step. The first run builds the page, and each later run only
            // refreshes power and signal.
            handleRemoteInfo();
            // Uploaded after handleRemoteInfo, so the log can read the signal type and value that
            // the header just set.
            if (shouldUploadLogAfterSuccess) {
                uploadANSEnterDevSetLog(true,0,0);
                shouldUploadLogAfterSuccess = false;
            }
        }
    }

    /**
     * Every call hides the loading indicator and the skeleton and saves the device info. The page
     * itself is built only once per view model; later calls only refresh the signal shown in the
     * header.
     */
    private void handleRemoteInfo() {
        JALog.i("DEVICE_SETTING","handleRemoteInfo");
        dismissLoading();
        showHideSkeleton(false);
        mDeviceWrapper.saveDeviceInfo(OpenAPIManager.getInstance().isLocalMode());
        if (mHasHandleRemoteInfo) {
            refreshDevicePowerAndSignal(); //需要刷新一下信号
            return;
        }
        // Set before any of the build steps run, so a call during the build does not start a
        // second build.
        mHasHandleRemoteInfo = true;

        // When the page was opened to jump straight to the picture and sound settings, the header
        // and list are never built. The page gets only the jump action.
        if (mPage2FrameSetting) {
            postAction(() -> ACTION_PAGE_2_FRAME_SETTING);
            return;
        }

        // The header has to come first, because checkFirmware reads _devInfo and the list items
        // depend on the same option data.
        initHeader(); //标题的初始化

        initSettingItems(); //列表真正处理的地方

        checkFirmware(false);

        uploadModel();

        // Only after a fresh full fetch. A PTZ with no mode yet, or with mode "none", takes the
        // device mode, and the cruise status is then always updated.
        if (mShouldUpdateCruiseMode) {
            //更新巡航状态
            String cruiseMode = mDeviceOption.getPTZCruiseMode(false);
            if (cruiseMode != null) {
                PTZ ptz = mDevice.getCamera(mCurrentChannel).getPTZ();
                if (ptz != null) {
                    String ptzCCMode = ptz.getPTZCruiseMode();
                    if (ptzCCMode == null || NONE.equals(ptzCCMode)) {
                        ptz.setPTZCruiseMode(cruiseMode);
                    }
                    ptz.updateCruiseStatus(cruiseMode);
                }
            }
        }
    }

    /**
     * 标题头部的个各种初始化
     */
    public void initHeader() {
        JALog.d("DEVICE_SETTING","initHeader");
        String firmwareVersion = mDeviceOption.getChannelFWVersion(-1);
        if (firmwareVersion == null) {
            // An unknown firmware version is shown as an empty suffix, not as "null". The empty
            // string is also what checkHasUpgrade compares against.
            firmwareVersion = "";
        }
        temFWVersion = firmwareVersion;
        String deviceName = mDeviceWrapper.getNickname();
        String deviceId = mDeviceWrapper.getUID();
        //设备基本信息
        _devInfo = new X35DevSettingHeaderInfo();
        // Devices shared to this user cannot be renamed, and doDeviceRename ignores them as well.
        _devInfo.setCanEdit(!mDeviceWrapper.isFromShare());
        _devInfo.setDeviceName(deviceName);
        _devInfo.setDeviceIDText(getString(SrcStringManager.SRC_text_ID_1) + deviceId);
        _devInfo.setDeviceVersionText(getString(SrcStringManager.SRC_deviceSetting_firmware) + firmwareVersion);
        _devInfo.setHasNewVersion(false);
        needCopyString = getString(SrcStringManager.SRC_device_id) + "：" + deviceId
                + "\n" +getString(SrcStringManager.SRC_devSetting_firmware_version) + "：" + firmwareVersion;
        // This must come after _devInfo is created, because refreshDevicePowerAndSignal returns
        // without changes while the header model is null.
        refreshDevicePowerAndSignal(); //刷新电量信息和信号

        boolean hasLoadedThumbnail = false;
        // IP/DDNS devices store their thumbnails under the numeric device id, and all other
        // devices under their UID.
        String deviceUid = mDeviceWrapper.isIPDDNSDev() ? String.valueOf(mDeviceWrapper.getInfo().getDevice_id()) : mDeviceWrapper.getUID();
        ThumbInfo thumbInfo = ThumbManager.getInstance().getThumb(deviceUid, 0);
        if (thumbInfo != null && thumbInfo.getPath() != null) {
            Bitmap thumbnail = BitmapUtil.loadBitmap(thumbInfo.getPath(), 2, 640);
            if (thumbnail != null) {
                // Triple-camera thumbnails are stitched with the virtual-splicing parameters.
                // Dual-camera thumbnails keep half of the image height.
                if(mDeviceWrapper.isTripleCameraDevice()){
                    thumbnail = BitmapUtil.getTripleSettingThumb(thumbnail, VirtualSplicingUtil.getVirtualSplicingParams(mDeviceWrapper));
                }else if(mDeviceWrapper.isDualCameraDevice()){
                    // Example: a 1280x1440 frame becomes 1280x720, starting at y 720 for a
                    // lens-linkage device and at y 0 otherwise.
                    thumbnail = Bitmap.createBitmap(thumbnail, 0, mDeviceWrapper.isLensSupportLinkageDevice() ? thumbnail.getHeight() / 2 : 0, thumbnail.getWidth(), thumbnail.getHeight() / 2, new Matrix(), true);
                }
                // Triple-camera images are not cropped to 4:3.
                if(!mDeviceWrapper.isTripleCameraDevice()){
                    thumbnail = BitmapUtil.crop4To3Bitmap(thumbnail);
                }
                // Checked again because the crop step may return null. In that case the default
                // image is used.
                if (thumbnail != null) {
                    // Corners are rounded with a 1.2 dp radius. The same drawable serves as
                    // placeholder and error image.
                    thumbnail = BitmapUtil.roundBitmap(thumbnail, DisplayUtil.dip2px(getApplication(), 1.2f));
                    BitmapDrawable thumbnailDrawable = new BitmapDrawable(null, thumbnail);
                    _devInfo.setPlaceDrawable(thumbnailDrawable);
                    _devInfo.setErrorDrawable(thumbnailDrawable);
                    hasLoadedThumbnail = true;
                }
            }
        }

        // The default drawable is used when there is no cached thumbnail, no path, or the bitmap
        // could not be loaded.
        if (!hasLoadedThumbnail) {
            Drawable defaultThumbnail = ResourcesCompat.getDrawable(getApplication().getResources(), R.mipmap.setting_battery_img_default, null);
            _devInfo.setPlaceDrawable(defaultThumbnail);
            _devInfo.setErrorDrawable(defaultThumbnail);
        }

        loadDevicePicture();

        String networkMode = mDeviceOption.getNetworkModeV2(false);
        List<String> networkTypeList = mDeviceOption.getNetworkModesV2();
        Boolean supportMultiNet = mDeviceOption.supportMultiNet();
        // Network switching is offered only to multi-network devices that report both a configured
        // mode and a non-empty list of modes.
        if (supportMultiNet != null && supportMultiNet && !TextUtils.isEmpty(networkMode) && networkTypeList != null && !networkTypeList.isEmpty()) {
            _devInfo.setSupportSwitchNetworkType(true);
            _devInfo.setNetworkTypeAutoTag(NETWORK_AUTO);
            _devInfo.setNetworkTypeWifiTag(NETWORK_WIFI);
            _devInfo.setNetworkType4GTag(NETWORK_GSM);
            updateNetworkType();
        }
        // Posted before the header action, so the page has the model when it adds the header.
        deviceInfo.postValue(_devInfo);
        editDeviceName.set(_devInfo.getDeviceName());
        postAction(() -> ACTION_ADD_HEADER);
    }

    /**
     * 刷新电量信息和信号
     */
    private void refreshDevicePowerAndSignal(){
        JALog.d("DEVICE_SETTING","refreshDevicePowerAndSignal");
        if(_devInfo == null || mDeviceOption == null || mDeviceWrapper == null){
            JALog.d("DEVICE_SETTING","refreshDevicePowerAndSignal failed");
            return;
        }
        String model = mDeviceOption.getChannelModel(-1);
        if (model == null){
            model = "";
        }
        boolean isBatteryDev = mDeviceWrapper.isBatteryDev();
        // ICCID presence stands for having a 4G card. It is computed again below for devices that
        // are not battery-powered.
        boolean hasIccid = !TextUtils.isEmpty(mDeviceWrapper.getLTE().getICCID());
        if (isBatteryDev){
            _devInfo.setShowStatus(false);
            // Battery case with a 4G signal: the battery text is shown and the weak check uses 4G
            // thresholds.
            if(hasIccid && !TextUtils.isEmpty(get4GDisplaySignal())){
                showSignalType = 1;
                _devInfo.setDeviceBaseInfoText(String.format(Locale.US,getString(SrcStringManager.SRC_Battery) + "%1$s ",getDisplayPower()));
                _devInfo.setShowDeviceSignal(true);
                _devInfo.setDeviceSignalDesc(String.format(getString(SrcStringManager.SRC_Signal_1) + "%1$s",get4GDisplaySignal()));
                isShouldShowSignalWeak = is4GSignalWeak();
                isDevice4GSignalWeak = isShouldShowSignalWeak;
                _devInfo.setSignalWeak(isShouldShowSignalWeak);
                _devInfo.setShowSignalWeakTips(isShouldShowSignalWeak);
                JALog.d("DEVICE_SETTING","refreshDevicePowerAndSignal: case 1");
            }else if (TextUtils.isEmpty(getDisplaySignal())){
                _devInfo.setDeviceBaseInfoText(String.format(Locale.US,getString(SrcStringManager.SRC_Battery) + "%1$s",getDisplayPower()));
                _devInfo.setShowDeviceSignal(false);
                _devInfo.setSignalWeak(false);
                _devInfo.setShowSignalWeakTips(false);
                JALog.d("DEVICE_SETTING","refreshDevicePowerAndSignal: case 2");
            }else{
                showSignalType = 2;
                _devInfo.setDeviceBaseInfoText(String.format(Locale.US,getString(SrcStringManager.SRC_Battery) + "%1$s ",getDisplayPower()));
                _devInfo.setShowDeviceSignal(true);
                _devInfo.setDeviceSignalDesc(String.format(getString(SrcStringManager.SRC_Signal_1) + "%1$s",getDisplaySignal()));
                isShouldShowSignalWeak = isSignalWeak();
                isDevice4GSignalWeak = !isShouldShowSignalWeak;
                _devInfo.setSignalWeak(isShouldShowSignalWeak);
                _devInfo.setShowSignalWeakTips(isShouldShowSignalWeak);
                JALog.d("DEVICE_SETTING","refreshDevicePowerAndSignal: case 3");
            }
        }else {
            Boolean supportMultiNet = mDeviceOption.supportMultiNet();
            boolean isSupportMultiNet = supportMultiNet != null && supportMultiNet;
            String currentNetworkMode = mDeviceOption.getCurNetworkV2();
            boolean has4GCard = isSupportMultiNet && NETWORK_GSM.equals(currentNetworkMode);
            if (!TextUtils.isEmpty(currentNetworkMode)) {
                // Stores the current network mode on the wrapper's display cache, so other screens
                // can read it.
                mDeviceWrapper.getDisplay().getCache().setMultiNetStyle(currentNetworkMode);
            }
            //多网设备只有在4G模式下才显示4G信号
            hasIccid = !isSupportMultiNet || has4GCard ? hasIccid : false;
            if(hasIccid && !TextUtils.isEmpty(get4GDisplaySignal())){
                showSignalType = 1;
                // When the 4G signal text equals the "no" resource string, the header shows only
                // the model and hides the signal line.
                if (getString(SrcStringManager.SRC_devicesetting_no).equals(get4GDisplaySignal())){
                    _devInfo.setDeviceBaseInfoText(getString(SrcStringManager.SRC_devicesetting_Model) + model);
                    _devInfo.setShowDeviceSignal(false);
                    _devInfo.setSignalWeak(false);
                    _devInfo.setShowSignalWeakTips(false);
                    JALog.d("DEVICE_SETTING","refreshDevicePowerAndSignal: case 4");
                }else {
                    _devInfo.setDeviceBaseInfoText(String.format(getString(SrcStringManager.SRC_devicesetting_Model) + "%1$s ",model));
                    _devInfo.setShowDeviceSignal(true);
                    _devInfo.setDeviceSignalDesc(String.format(getString(SrcStringManager.SRC_Signal_1) + "%1$s",get4GDisplaySignal()));
                    isShouldShowSignalWeak = is4GSignalWeak();
                    isDevice4GSignalWeak = isShouldShowSignalWeak;
                    _devInfo.setSignalWeak(isShouldShowSignalWeak);
                    _devInfo.setShowSignalWeakTips(isShouldShowSignalWeak);
                    JALog.d("DEVICE_SETTING","refreshDevicePowerAndSignal: case 5");
                }
            }else if(!TextUtils.isEmpty(getDisplaySignal())){
                showSignalType = 2;
                _devInfo.setDeviceBaseInfoText(String.format(getString(SrcStringManager.SRC_devicesetting_Model) + "%1$s ",model));
                _devInfo.setShowDeviceSignal(true);
                _devInfo.setDeviceSignalDesc(String.format(getString(SrcStringManager.SRC_Signal_1) + "%1$s",getDisplaySignal()));
                isShouldShowSignalWeak = isSignalWeak();
                isDevice4GSignalWeak = !isShouldShowSignalWeak;
                _devInfo.setSignalWeak(isShouldShowSignalWeak);
                _devInfo.setShowSignalWeakTips(isShouldShowSignalWeak);
                JALog.d("DEVICE_SETTING","refreshDevicePowerAndSignal: case 6");
            }else {
                _devInfo.setDeviceBaseInfoText(getString(SrcStringManager.SRC_devicesetting_Model) + model);
                _devInfo.setShowDeviceSignal(false);
                _devInfo.setSignalWeak(false);
                _devInfo.setShowSignalWeakTips(false);
                JALog.d("DEVICE_SETTING","refreshDevicePowerAndSignal: case 7");
            }
            // Status stays hidden for devices that are not battery-powered in every sub-case.
            _devInfo.setShowStatus(false);
        }
    }

    /**
     * 列表项的初始化
     */
    private void initSettingItems() {
        if (!isShowBleOperate()) {
            if (mDeviceWrapper.isLensSupportLinkageDevice()) {
                addSection(getString(SrcStringManager.SRC_deviceSetting_Camera_linkage));
                Boolean isChecked = mDeviceOption.isLinkageEnable(true);
                // The linkage checkbox appears only when the option reports a value, checked or
                // not.
                if (isChecked != null) {
                    X35SettingItem item = addCheckboxItem(getString(SrcStringManager.SRC_deviceSetting_Alarm_linkage),getString(SrcStringManager.SRC_deviceSetting_Alarm_linkage_describe));
                    item.withItemTag("setting_item_single_alarm_lens_linkage");
                    item.setChecked(isChecked);
                }
            }
            if(JAODMManager.mJAODMManager.getJaMe().isSupportGateControl()&&mDeviceOption.getProgressDuration(0)!=null){
                addSection(getString(SrcStringManager.SRC_deviceSetting_switch_set));
                X35SettingItem item = addSeekBar(getString(SrcStringManager.SRC_deviceSetting_switch_time),mDeviceOption.getProgressDuration(0));
                item.withItemTag("setting_item_progressbar_duration");
            }

            // 检查是否有报警推送数据
            boolean showPushAlarmFlag = mDeviceOption.getAlarmPushEnableV2() != null;
            if (mPage2PushSetting) {
                getAction().postValue(new ViewAction<>(ACTION_PAGE_2_PUSH_SETTING, showPushAlarmFlag));
                // Returning here skips the rest of the list and postItems, so the page gets only
                // the jump action.
                return;
            }

            // A card counts only for devices that are not IP/DDNS and have a non-empty ICCID. For
            // such a card the LTE data is saved, and the traffic is checked when the total flow is
            // still the -1 value.
            boolean pre4G = Opt.ofNullable(mDeviceWrapper.getLTE()).map(lte -> {
                boolean hasIccid = !mDeviceWrapper.isIPDDNSDev() && !TextUtils.isEmpty(lte.getICCID());
                if (hasIccid) {
                    lte.trySaveData();
                    if (lte.getAllFlow() == -1) {
                        lte.checkMobileTraffic(null, false);
                    }
                }
                return hasIccid;
            }).orElse(false);

            addSection(getString(SrcStringManager.SRC_deviceSetting_Smart_detection_alarms_notifications));

            //智能侦测报警
                X35SettingItem item = addCommonItem(getString(SrcStringManager.SRC_deviceSetting_Smart_detection_alarm));
                item.withItemTag("setting_item_single_detection_alarm");

            //推送消息设置
            if (showPushAlarmFlag && !mDeviceWrapper.isFromShare()) {
                // The mapping status is fetched once when it is still unknown, before the
                // push-settings item is shown.
                if (mDeviceWrapper.isMapped() == null) mDeviceWrapper.checkMappingStatus(null);
                item = addCommonItem(getString(SrcStringManager.SRC_deviceSetting_Push_message_settings));
                item.withItemTag("setting_item_single_message_push_setting");
            }

            //一键呼叫通知引导
            if (isSupportOneKeyCallGuide()){
                item = addCommonItem(getString(SrcStringManager.SRC_deviceSetting_call_notification));
                item.withItemTag("setting_item_single_one_key_call_guide");
            }

            addSection(getString(SrcStringManager.SRC_deviceSetting_Camera_settings)); //摄像机设置
            // The card label is shown only when getLteLabelName returns text. The label then gets
            // a red rounded background with white text, and a null label leaves the item plain.
            if (pre4G) {
                item = addCommonItem(getString(SrcStringManager.SRC_devicesetting_4G_card_management));
                item.withItemTag("setting_item_single_4g_card_manager");
                X35SettingItem finalItem = item;
                Opt.ofNullable(mDeviceWrapper.getLTE())
                        .map(lte -> getLteLabelName(lte))
                        .map(labelName -> {
                            finalItem.setRightText(labelName);
                            Drawable bgTint = AppCompatResources.getDrawable(getApplication(), R.drawable.bg_tint_c4dp);
                            return bgTint;
                        }).ifPresent(bgTint -> {
                            // The background bounds are set to 4 dp left and right and 0 top and
                            // bottom.
                            bgTint.setBounds(dp(4), 0, dp(4), 0);
                            bgTint.setTint(0xFFFF4D4D);
                            finalItem.withRightTextColor(0xFFFFFFFF).setRightTextBg(bgTint);
                        });

            }
            //视频录制
            mRecordSettingItem = addCommonItem(getString(SrcStringManager.SRC_devicesetting_record_setting),
                    null,getRecordModeShowText());

            // Kept in a field so that changeRecordMode can update its right-hand text later.
            mRecordSettingItem.withItemTag("setting_item_single_video_record_setting");

            //画面声音设置
            boolean showLightModeItem = mDeviceWrapper.getLightHelper().getLightMode(mCurrentChannel) != 0;
            // The picture and sound item appears when at least one related option exists: light
            // mode, flip, mirror, volume, cover or power frequency.
            boolean isSupportPicSetting = showLightModeItem ||
                    mDeviceOption.isVideoFlipEnabled(false) != null ||
                    mDeviceOption.isVideoMirrorEnabled(false) != null ||
                    mDeviceOption.getOutputVolume(false) != null ||
                    mDeviceOption.isSupportCoverSetting() ||
                    mDeviceOption.getPowerFrequency() != null;
            if (isSupportPicSetting) {
                item = addCommonItem(getString(SrcStringManager.SRC_deviceSetting_Picture_sound_settings));
                item.withItemTag("setting_item_single_frames_setting");
            }

            //ptz设置
            boolean isPtzODM = mDeviceWrapper.getModel().startsWith("PO") || mDeviceWrapper.getModel().startsWith("P1") || mDeviceWrapper.getModel().startsWith("P2")
                    || mDeviceWrapper.getModel().startsWith("P3") || mDeviceWrapper.getModel().startsWith("P4") || mDeviceWrapper.getModel().startsWith("P6");
            Boolean supportPTZ = mDeviceOption.supportPTZ();
            // PTZ settings are skipped for models starting with one of the listed prefixes and for
            // panorama devices.
            if (!isPtzODM && !mDeviceWrapper.isPanoramaDev() && supportPTZ != null && supportPTZ) {
                boolean isSupportDigitalZoom = !mDevice.getOptions().isSupportDigitalZoom();
                String cruiseMode = mDeviceOption.getPTZCruiseMode(false);
                // Cruise needs a single channel and a known cruise mode. Mains-powered devices
                // qualify directly, and battery devices only when they report cruise support.
                // isODMShouldShowCruise then filters the result by brand style.
                boolean withCCMode = mDeviceWrapper.getChannelCount() == 1 && cruiseMode != null && (!mDeviceWrapper.isBatteryDev() || (mDeviceOption.isSupportPtzCruise() != null && mDeviceOption.isSupportPtzCruise()));
                withCCMode = withCCMode && isODMShouldShowCruise(cruiseMode);
                boolean withCC = withCCMode;
                boolean withReboot = mDeviceWrapper.getChannelCount() == 1 && !mDeviceWrapper.isLvDevice();
                boolean withAF = !mDeviceWrapper.isLvDevice() && !mDeviceWrapper.isBatteryDev() && !mDevice.getOptions().isSupportDigitalZoom() && mDevice.getOptions().isChannelSupportAfV2(mCurrentChannel) == null;
                boolean withZoom = mDeviceWrapper.getChannelCount() == 1;
                // The PTZ item is shown when any of the sub-features applies. withReboot and
                // withZoom are true for any single-channel device with no further checks.
                if (isSupportDigitalZoom || withReboot || withAF || withCC || withZoom) {
                    item = addCommonItem(getString(SrcStringManager.SRC_preview_ptz_regulation));
                    item.withItemTag("setting_item_single_ptz_setting");
                }
            }

            //存储设置
            item = addCommonItem(getString(SrcStringManager.SRC_deviceSetting_Storage_settings));
                item.withItemTag("setting_item_single_storage_setting");
            // The cloud label appears only for owned, non-group devices whose cloud is supported
            // and whose entry passes supportCloudEntry.
            if (!mDeviceWrapper.isGroup()
                    && mDeviceWrapper.getCloud().isSupport()
                    && !mDeviceWrapper.isFromShare()
                    && supportCloudEntry()) {
                item.withRightIconId(R.mipmap.cloud_storage_label);
            }

            //高级设置
            addSection(getString(SrcStringManager.SRC_devicesetting_advanced_settings));
            item = addCommonItem(getString(SrcStringManager.SRC_devicesetting_advanced_settings));
                item.withItemTag("setting_item_single_adv_setting");
        }

        //其他设置
        addSection(getString(SrcStringManager.SRC_person_about));

        //关于设备
            X35SettingItem item = addCommonItem(getString(SrcStringManager.SRC_deviceSetting_About_this_machine));
            item.withItemTag("setting_item_single_about_device");
        //分享设置
        if (!mShowBleOperate && !mDeviceWrapper.isFromShare() && !mDeviceWrapper.isTemporaryDev() && !mDeviceWrapper.isIPDDNSDev()) {
            // The share item is hidden in BLE mode and for shared, temporary and IP/DDNS devices.
            addCommonItem(getString(SrcStringManager.SRC_deviceSetting_Sharing_equipment))
                    .withItemTag("setting_item_single_share_device");
        }
        //帮助-反馈
        boolean hideOnlineKF = JAODMManager.mJAODMManager.getJaGeneral().getUserSettings().isHideOnlineKf();
        // The help item follows a brand-wide user setting, not any device option.
        if (!hideOnlineKF) {
            item = addCommonItem(getString(SrcStringManager.SRC_me_help));
            item.withItemTag("setting_item_single_help");
        }


        //重启 重置
        if (isShowBleOperate()) {
            // The cache stores a hide flag, with separate entries for owner and sharer. It is
            // inverted, so the posted value true means the reboot and reset controls are shown.
            boolean hideWifi = mDeviceWrapper.isFromShare() ? HabitCache.isHideBleRebootSharer() : HabitCache.isHideBleRebootOwner();
            hideWifi = !hideWifi;
            rebootCamera.postValue(hideWifi);
            resetCamera.postValue(hideWifi);
        }
        // Reached on every path except the push-setting jump.
        postItems();
    }

    /**
     * 开关时长拖动结束
     *
     * @param seekBar
     */
    public void onStopTrackingTouch(SeekBar seekBar) {
        SetOptionSession modifyOptionSession = mDeviceOption.newSetSession()
                .usePassword()
                .closeAfterFinish()
                .enableCombine(true)
                .setProgressbarDuration(seekBar.getProgress())
                .addListener((device, statusCode, errorCode, opt) -> {
                    dismissLoading();
                    if (statusCode != 0) {
                        showErrorMsg(getString(SrcStringManager.SRC_devicesetting_setup_fail));
                    }
                });
        // Multi-channel devices address the current channel explicitly.
        if (mDeviceWrapper.getChannelCount() > 1) {
            modifyOptionSession.enableChannelSetting(mCurrentChannel);
        }
        int ret = modifyOptionSession.commit();
        if (ret == 0) {
            showLoading();
        }
    }

    /**
     * 获得录像模式
     * @return 录像模式的显示文字
     */
    private String getRecordModeShowText() {
        if (mDeviceWrapper.isBatteryDev() || mDeviceWrapper.getChannelCount() > 1) { //电池/多通道设备
            return X35VideoRecordMode.getCurrentWorkModeDesc(getApplication(), mDeviceWrapper);
        }
        Boolean timeRecord = mDeviceOption.isTimeRecordEnabled(false);
        Boolean motionRecord = mDeviceOption.isMotionRecordEnabled(false);
        if (timeRecord != null || motionRecord != null) {
            if (Objects.equals(timeRecord, true)) {
                return getString(SrcStringManager.SRC_devicesetting_Plug_in);
            } else if (Objects.equals(motionRecord, true)) {
                return getString(SrcStringManager.SRC_devicesetting_Event_recording);
            }
        }
        return "";
    }

    /**
     * 4G标签的获取
     * @param lte
     * @return
     */
    private String getLteLabelName(LTEAPI lte) {
        if (lte.isLimitByUsingOtherCard()) {
            return getString(SrcStringManager.SRC_Devicesetting_Card_not_supported);
        }
        if (lte.isLockCard()) {
            return getString(SrcStringManager.SRC_devicesetting_lock_card);
        }

        boolean shouldHandleTips = lte.isCardStateException() || isCardExceptionOnlyTips();
        if (shouldHandleTips) {
            return getString(SrcStringManager.SRC_devicelist_Card_status_abnormal_4G);
        }

        float allFlow = lte.getAllFlow();
        if(allFlow > 0) {
            float leftFlow = lte.getLeftFlow();
            //数据全为0.01时视为无剩余流量
            if(leftFlow == 0.01F && lte.getUsedFlow() == 0 && lte.getUnUsedFlow() == 0 && lte.getAllFlow() == 0.01F){
                leftFlow = 0;
            }
            // Expired packages are reported only when a stop time is set and the package is not a
            // lifetime one.
            if(lte.getFlowStopTime() > 0 && lte.isExpired() && !lte.lifeTimePackage()) {
                return getString(SrcStringManager.SRC_devicesetting_4G_card_package_expired);
            } else {
                // 套餐类型为: 永久免费流量 不提示 已用完/不足
                boolean showFlowTips = !lte.lifeTimePackage()
                        && !lte.isUnlimited()
                        && !JAODMManager.mJAODMManager.getJaMe().isLYSStyle()
                        && !lte.isFlowPackageException();
                // Flow tips are suppressed for lifetime, unlimited or abnormal packages and for
                // the LYS style. Example: a total of 1024 with 120 left and a known total gives
                // the insufficient-flow label, while 0 left gives the no-flow label.
                if (leftFlow <= 0) {
                    if (showFlowTips) {
                        return getString(SrcStringManager.SRC_Devicesetting_No_flow);
                    }
                }else if (leftFlow > 0.01F && leftFlow < 300
                        && lte.hasKnowPackageTotalFlow() && showFlowTips) {
                    return getString(SrcStringManager.SRC_devicesetting_Insufficient_flow);
                }
            }

        }

        return null;
    }

    /**
     * 点击事件
     * @param item
     */
    public void onItemClick(X35SettingItem item) {
        if ("setting_item_single_share_device".equals(item.getItemTag())) {
            //分享设备
            boolean emptyPwd = TextUtils.isEmpty(mDeviceWrapper.getInfo().getDevice_password());
            // Sharing needs a device password, except on Lv devices. Without one, the page is
            // asked to prompt for a password first.
            if (emptyPwd && !mDeviceWrapper.isLvDevice()) {
                getAction().postValue((IViewAction) () -> ACTION_SHOW_EMPTY_PWD);
            } else {
                mShareDevice.postValue(new Intent(getApplication(), DeviceShareActivity.class)
                        .putExtra("uid_key", mDeviceWrapper.getUID())
                        .putExtra("channel", mCurrentChannel)
                );
            }
            return;
        }
        setAction(new ViewAction<>(0,item));
    }

    /**
     * dialog确定重新命名
     */
    public void doDeviceRename() {
        // Shared devices cannot be renamed, so this returns silently.
        if (mDeviceWrapper.isFromShare()) return;
        String newName = editDeviceName.get();

        // Blank names and names containing emoji are rejected before any length check.
        if (newName == null || TextUtils.isEmpty(newName.trim()) || NickHandleTool.isContainEmoji(newName)) {
            getAction().postValue(new ViewAction<>(ACTION_MESSAGE_SHOW, getString(SrcStringManager.SRC_devicelist_name_cannot_be_empty)));
            return;
        }

        //对名称的长度再进行判断
        if (LimitStringTool.isMoreThanLimitCount(newName,25)) {
            // The length limit passed to LimitStringTool is 25, although the message resource is
            // named for 15.
            getAction().postValue(new ViewAction<>(ACTION_MESSAGE_SHOW,getString(SrcStringManager.SRC_devSetting_name_length_not_more_than_15)));
            return;
        }

        showLoading();
        List<String> nickNames = new ArrayList<>();
        // The device's own name is left out, so keeping the current name is not counted as a
        // duplicate.
        for (DeviceWrapper deviceWrapper : DeviceListManager.getDefault().getList()) {
            if (mDeviceWrapper.getUID().equals(deviceWrapper.getUID())) continue;
            nickNames.add(deviceWrapper.getNickname());
        }
        // A clash is resolved by generating a new name from the list, and the dialog field is
        // updated to show it.
        if (NickHandleTool.isNickExist(newName, nickNames)) {
            // 命名重复，自动生成新昵称，更新页面
            newName = NickHandleTool.genNewNick(newName, nickNames);
            editDeviceName.set(newName);
        }

        // Checked after deduplication, so an unchanged name closes the dialog without a request.
        if (mDeviceWrapper.getNickname().equals(newName)) {
            dismissLoading();
            postAction(() -> ACTION_DISMISS_RENAME_DIALOG);
            return;
        }

        OpenAPIManager.getInstance().getDeviceController().modifyDevice(mAccessToken, mDeviceInfo.getDevice_id(), null, null, null, newName, mDeviceInfo.getDevicetype(), mDeviceWrapper.getChannelCount(),
                mDeviceInfo.getSerial_id(),mDeviceWrapper.isTemporaryDev(), BaseInfo.class, new JAResultListener<Integer, BaseInfo>() {
                    @Override
                    public void onResultBack(Integer t, BaseInfo data, IOException e) {
                        // A result of 1 means success. The name is read from the dialog field
                        // again at this point, not from the local newName.
                        if (t == 1) {
                            _devInfo.setDeviceName(editDeviceName.get());
                            postAction(() -> ACTION_DISMISS_RENAME_DIALOG);
                            // The local broadcast lets other screens reload the nickname, and
                            // handleOsd receives the new name.
                            LocalBroadcastManager.getInstance(getApplication()).sendBroadcast(new Intent("device_nick_changed"));
                            SettingUtil.handleOsd(mDeviceWrapper.getUID(), editDeviceName.get());
                        } else {
                            getAction().postValue(new ViewAction<>(ACTION_MESSAGE_SHOW, getString(SrcStringManager.SRC_devicesetting_setup_fail)));
                        }
                        dismissLoading();
                    }
                });
    }

    /**
     * dialog取消重新命名
     */
    public void cancelRename() {
        // Must run after initHeader, because it reads the name from _devInfo.
        editDeviceName.set(_devInfo.getDeviceName());
    }

    public ObservableField<String> getEditDeviceName() {
        return editDeviceName;
    }

    public MutableLiveData<X35DevSettingHeaderInfo> getDeviceInfo() {
        return deviceInfo;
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

    public MutableLiveData<DeviceWrapper> getNoFlowTips() {
        return noFlowTips;
    }

    public MutableLiveData<Boolean> getRebootCamera() {
        return rebootCamera;
    }

    public MutableLiveData<Boolean> getResetCamera() {
        return resetCamera;
    }

    public MutableLiveData<Boolean> getDelCamera() {
        return delCamera;
    }

    public MutableLiveData<ScanResult> getScanResult() {
        return scanResult;
    }

    public MutableLiveData<Integer> getSignal() {
        return signal;
    }

    public MutableLiveData<Integer> getBattery() {
        return battery;
    }

    public MutableLiveData<DeviceWrapper> getCardStateException() {
        return cardStateException;
    }

    public MutableLiveData<Intent> getWifiSetting() {
        return mWifiSetting;
    }

    public MutableLiveData<Intent> getDelResult() {
        return mDelResult;
    }

    /**
     * 改变录像模式的显示
     * @param recordMode
     */
    public void changeRecordMode(String recordMode){
        if (mRecordSettingItem != null){
            mRecordSettingItem.setRightText(recordMode);
        }
    }

    /**
     * 主页面显示电量
     * @return
     */
    private  String getDisplayPower() {
        // 电量值非法或超出0-100范围，进行显示特殊处理
        int pow = battery.getValue() != null && (battery.getValue() >= 0 && battery.getValue() <= 100) ? battery.getValue() : -1;
        if (mDevice != null && !mDevice.isConnected(mCurrentChannel) && (pow == -1)) {
            float oldPow = DevPowerSignalInfoPool.getDevicePower(mDeviceWrapper.getUID());
            if (oldPow >= 0 && oldPow <= 100) {
                pow = (int) oldPow;
            }
        }
        // The option battery value is used only when the channel's battery status is present and
        // is not "none", compared in lower case.
        if (pow == -1) {
            // from deviceOption
            String batteryStatus = mDeviceOption.getChannelBatteryStatus(mCurrentChannel);
            if (batteryStatus != null) {
                batteryStatus = batteryStatus.toLowerCase();
            }
            if (!TextUtils.isEmpty(batteryStatus)
                    && !TextUtils.equals(batteryStatus, NONE)) {
                pow = mDeviceOption.getChannelBattery(mCurrentChannel);
            }
        }
        return (pow >= 0 && pow <= 100) ? pow + "%" : "-";
    }

    /**
     * 获取信号强度的直接值
     * @return
     */
    private Integer getDisplaySignalValue(){
        // Null means there is no signal value, and the callers then show an empty text.
        if (mDeviceOption == null) {
            return null;
        }
        return mDeviceOption.getChannelSignal(mCurrentChannel);
    }

    /**
     * 根据信号值显示强弱
     * @return
     */
    private boolean isSignalWeak(){
        // A missing value never counts as weak.
        Integer oldSignal = getDisplaySignalValue();
        if (oldSignal == null){
            return false;
        }
        return SettingUtil.isDeviceSignalWeak(oldSignal);
    }

    /**
     * 获取信号强度的显示文案
     */
    private String getDisplaySignal(){
        Integer oldSignal = getDisplaySignalValue();
        JALog.i("DEVICE_SETTING","getDisplaySignal：" + oldSignal);
        if (oldSignal == null){
            return "";
        }
        return SettingUtil.getDeviceSignal(getApplication(), oldSignal);
    }

    /**
     * The 4G signal comes first from the signal LiveData. For an offline device it comes next from
     * the signal cache, and only non-negative values count there. The LTE signal in the options is
     * the last fallback.
     */
    private Integer get4GDisplaySignalValue(){
        Integer oldSignal = signal.getValue();
        if (mDeviceWrapper != null && SrcStringManager.SRC_myDevice_offline  == mDeviceWrapper.getConnectDescription()){
            if (oldSignal == null){
                int devSignal = DevPowerSignalInfoPool.getDeviceSignal(mDeviceWrapper.getUID());
                if (devSignal >= 0 ){
                    oldSignal = devSignal;
                }
            }
        }
        if (oldSignal == null && mDeviceOption != null){
            oldSignal = mDeviceOption.getLTESignal();
        }
        return oldSignal;
    }

    /**
     * 4G信号是否为弱
     * @return
     */
    private boolean is4GSignalWeak(){
        // Uses the 4G thresholds in SettingUtil, which are separate from the device-signal
        // thresholds.
        Integer oldSignal = get4GDisplaySignalValue();
        if (oldSignal == null){
            return false;
        }
        return SettingUtil.is4GDeviceSignalWeak(oldSignal);
    }

    /**
     * Returns an empty string when no value exists. refreshDevicePowerAndSignal treats that as
     * having no 4G signal.
     */
    private String get4GDisplaySignal(){
        Integer oldSignal = get4GDisplaySignalValue();
        JALog.i("DEVICE_SETTING","get4GDisplaySignal：" + oldSignal);
        if (oldSignal == null){
            return "";
        }
        return SettingUtil.get4GDeviceSignal(getApplication(), oldSignal);
    }

    /**
     * Priority order: the chat page of the enabled ARCCTV style, with the Salesmartly URL
     * preferred over Jivo; then the online-service page when the device supports the service SDK;
     * then the plain help page.
     */
    public Intent getHelpPageIntent() {
        JAMe.ARCCTVStyle arcctvStyle = JAODMManager.mJAODMManager.getJaMe().getARCCTVStyle();
        if (arcctvStyle != null && arcctvStyle.isEnable()) {
            String url = arcctvStyle.getSalesmartlyURL();
            if (TextUtils.isEmpty(url)) {
                url = arcctvStyle.getJivoChatURL();
            }
            if (!TextUtils.isEmpty(url)) {
                return new Intent(getApplication(), JivoChatActivity.class)
                        .putExtra("jivo_web_url", url);
            }
        }
        //全局的判断能否显示
        boolean isSupport = mDeviceWrapper.isSupportServiceSdk();
        if (isSupport) {
            String deviceConnectState = null;
            int stateRes = mDeviceWrapper.getConnectDescription(); //设备联网状态

            // The connect description is a string resource ID, and only positive IDs are resolved
            // to text.
            if (stateRes > 0) {
                deviceConnectState = getString(stateRes);
            }

            String theCurrentDeviceOnlineStatusDescription = null; //设备在线状态描述
            if (deviceConnectState != null) {
                // The description sent to online service is the Chinese phrase for "current
                // device" followed by the connect state text.
                theCurrentDeviceOnlineStatusDescription = "当前设备" + deviceConnectState;
            }

            return SupportCenterActivity.intentOnlineService(getApplication(),
                    mDeviceWrapper.getInfo().getEseeid(),
                    theCurrentDeviceOnlineStatusDescription,
                    true);
        }
        return new Intent(getApplication(), HelpAndFeedBackActivity.class).putExtra("newhelpandfeedback", false);
    }

    /**
     * 修改设备密码
     * @param newPwd
     */
    public void modifyPwd(String newPwd) {
        if (mModifyingPwd) return;
        mModifyingPwd = true;
        showLoading();
        if (mViewListener == null) {
            mViewListener = cmd -> {
                // Commands of other types are ignored, and mModifyingPwd stays set until a type 17
                // arrives.
                if (cmd.type == 17) { //修改密码结果
                    mModifyingPwd = false;
                    dismissLoading();
                    // The broadcast is sent whether the change succeeded or failed.
                    LocalBroadcastManager.getInstance(getApplication()).sendBroadcast(new Intent("device_pwd_changed"));
                    if (cmd.result == 1) {
                        mShareDevice.postValue(new Intent(getApplication(), DeviceShareActivity.class)
                                .putExtra("uid_key", mDeviceWrapper.getUID())
                                .putExtra("channel", mCurrentChannel)
                        );
                    } else {
                        //弹个toast
                        getAction().postValue(new ViewAction<>(ACTION_MESSAGE_SHOW, getString(SrcStringManager.SRC_password_change_failure)));
                    }
                }
            };
        }
        if (mListHelper == null) {
            mListHelper = new DeviceListHelper();
            // The helper is bound to the activity that is current at that moment, with its
            // fragment manager.
            AppCompatActivity activity = (AppCompatActivity) ApplicationHelper.getInstance().getCurrentActivity();
            mListHelper.init(activity, activity.getSupportFragmentManager(), mViewListener, true);
        }
        mListHelper.modifyDevicePassword(mDeviceWrapper, newPwd, mViewListener);
    }

    /**
     * 固件检测
     * @param isManualCheck
     */
    public void checkFirmware(boolean isManualCheck) {
        if (_devInfo.isHasNewVersion() && isManualCheck) {
            getAction().postValue((IViewAction) () -> ACTION_HAS_VERSION_UPGRADE);
        }
        String deviceMag = mDeviceOption.getChannelFWMagic(-1);
        String channelSwVersion = mDeviceOption.getChannelFWVersion(-1);
        String channelOdmNum = mDeviceOption.getChannelODMNum(-1);
        String deviceId = mDeviceOption.getDeviceId();

        //获取到的版本号为空
        if(channelSwVersion == null){
            // With no firmware version there is nothing to check. A manual request reports the
            // version as latest.
            if(isManualCheck){
                getAction().postValue(new ViewAction<>(ACTION_MESSAGE_SHOW,getString(SrcStringManager.SRC_me_version_latest)));
            }
            return;
        }
        // Only one request at a time. A manual check made during an automatic one returns without
        // any message.
        if (mHttpTag != 0) return;
        if (isManualCheck) showLoading();
        DeviceFWInfo deviceFWInfo = new DeviceFWInfo();
        deviceFWInfo.setFirmwareMagic(deviceMag);
        deviceFWInfo.setDeviceSn(deviceId);
        deviceFWInfo.setSwVersion(channelSwVersion);
        deviceFWInfo.setOdmNum(channelOdmNum);
        // Release is set to 1 in the request.
        deviceFWInfo.setRelease(1);
        mHttpTag = OpenAPIManager.getInstance().getDeviceController().checkFWVersion(new DeviceFWInfo[]{deviceFWInfo}, BaseInfo.class, new JAResultListener<Integer, BaseInfo>() {
            @Override
            public void onResultBack(Integer t, BaseInfo data, IOException e) {
                // Cleared first, so a new check can start even if parsing fails below.
                mHttpTag = 0;
                if (isManualCheck) dismissLoading();
                boolean isCheckOk = false;
                if (t == 1) {
                    if (data != null) {
                        try {
                            List<DeviceCheckFWInfo> info = JAGson.getInstance().fromJson(data.toString(), new TypeToken<List<DeviceCheckFWInfo>>() {}.getType());
                            isCheckOk = true;
                            if (info != null && !info.isEmpty()) {
                                for (DeviceCheckFWInfo deviceCheckFWInfo : info) {
                                    // The first entry flagged 1 marks the new version and returns
                                    // early. That skips the message below, since the dialog
                                    // already covers it.
                                    if (deviceCheckFWInfo.getNewFirmware() == 1) {
                                        _devInfo.setHasNewVersion(true);
                                        if (isManualCheck) {
                                            getAction().postValue((IViewAction) () -> ACTION_HAS_VERSION_UPGRADE);
                                        }
                                        return;
                                    }
                                }
                            }
                        } catch (JsonSyntaxException e1) {
                            e1.printStackTrace();
                        }
                    }
                }
                // Reached on request failure, empty or unparsable data, or no entry flagged new. A
                // manual check then reports up to date, or the failed check.
                if (isManualCheck) {
                    getAction().postValue(new ViewAction<>(ACTION_MESSAGE_SHOW, getString(isCheckOk ? SrcStringManager.SRC_me_version_latest : SrcStringManager.SRC_network_anomalies)));

                }
            }
        });
    }

    //执行固件升级
    public void upgradeFirmwareVersion() {
        if (_devInfo.isHasNewVersion()) {
            mDeviceOption.newSetSession()
                    .closeAfterFinish()
                    .usePassword()
                    .upgradeFirmware()
                    .setTimeout(20)
                    .addListener((device, statusCode, errorCode, opt) -> {
                        mSettingLogger.upgradeFirmware();
                    }).commit();
        }
    }

    /**
     * 固件升级完成后检查固件用的
     */
    public boolean checkHasUpgrade(){
        mUpdateFWAutoConnect = true;
        initGetOptionList();
        handleRemoteInfo();
        refreshNecessaryOption();
        getOption();
        return !(mDeviceOption.getChannelFWVersion(-1).equals(temFWVersion));
    }

    /**
     * 检测是否需要上传型号
     */
    private void uploadModel() {
        if (mDeviceWrapper == null || mDeviceOption == null || mDeviceWrapper.isIPDDNSDev()) {
            return;
        }
        String devIESEID = mDeviceWrapper.getInfo().getEseeid();
        String model = mDeviceOption.getChannelModel(-1);
        if (TextUtils.isEmpty(devIESEID) || TextUtils.isEmpty(model) || mDeviceWrapper.isIPDDNSDev()) {
            return;
        }
        ModelUploadHelper.getInstance(getApplication()).uploadDeviceModel(devIESEID, model);
    }


    /**
     * Usable options mean the option object reports data was received and the current channel has
     * not failed authentication. The session callback uses this to decide whether to build the
     * page after a failure.
     */
    public boolean hasGotOption() {
        boolean gotV2Alarm = mDeviceOption.isGot();
        return gotV2Alarm && !mDevice.isAuthFailed(mCurrentChannel);
    }


    /**
     * 切换网络类型
     *
     * @param networkType
     */
    public void switchNetworkType(String networkType) {
        if (_devInfo == null || !_devInfo.isSupportSwitchNetworkType()) {
            return;
        }

        String oldType = mDeviceOption.getNetworkModeV2(false);
        if (networkType.equals(oldType)) {
            return;
        }

        if (NETWORK_WIFI.equals(networkType)) {
            String wifiSSID = mDeviceOption.getWirelessSSID();
            if (TextUtils.isEmpty(wifiSSID)) {
                postAction(() -> ACTION_SHOW_SET_WIFI);
                return;
            }
        } else if (NETWORK_GSM.equals(networkType)) {
            String lteIccid = mDeviceOption.getLTEICCID();
            if (TextUtils.isEmpty(lteIccid)) {
                postAction(() -> ACTION_SHOW_ICCID_EMPTY);
                return;
            }
        }
        switchNetworkType2Device(networkType);
    }

    public void refreshNetworkMode() {
        if (_devInfo == null || !_devInfo.isSupportSwitchNetworkType()) {
            return;
        }
        updateNetworkType();
    }

    public void refreshNetworkModeAndSwitchWifiMode() {
        // The toggles are refreshed first, so the page shows the current mode while the switch to
        // Wifi is attempted.
        refreshNetworkMode();
        switchNetworkType(NETWORK_WIFI);
    }

    public Intent getWifiSetIntent(boolean backToMe) {
        Intent target = new Intent(getApplication(), X35DeviceWifiInfoActivity.class);
        // Temporary devices never ask for a callback.
        target.putExtra("should_callback", backToMe && !mDeviceWrapper.isTemporaryDev());
        target.putExtra("uid_key", mDeviceWrapper.getUID()).putExtra("channel", mCurrentChannel);
        return target;
    }


    /**
     * The device is disconnected unless the page came from mFrom 10 or the device is
     * pre-connected. Then the list helper and the network handler are released.
     */
    @Override
    protected void onCleared() {
        if(mFrom != 10 && mDeviceWrapper != null && !mDeviceWrapper.isPreConnect() && mDevice != null) {
            mDevice.disconnect();
        }

        if (mListHelper != null) {
            mListHelper.destroy(true);
            mListHelper = null;
        }

        if(mNetworkHandler!=null){
            mNetworkHandler.removeCallbacksAndMessages(null);
            // Nulling the handler stops later delayed polls and makes the lens self-check callback
            // skip its navigation.
            mNetworkHandler = null;
        }

        super.onCleared();
    }

    /**
     * 真正的网络切换的地方
     * @param networkType
     */
    private void switchNetworkType2Device(String networkType) {
        if(mNetworkHandler != null) {
            mNetworkHandler.removeCallbacksAndMessages(null);
        }
        if (_devInfo != null && _devInfo.isSupportSwitchNetworkType()) {//逻辑上的切换
            SetOptionSession session = mDeviceOption.newSetSession()
                    .usePassword()
                    .closeAfterFinish()
                    .enableCombine(true)
                    .addListener((device,  statusCode, sessionId, errorCode) -> { //session中的回调
                        if (statusCode != 0) {
                            showErrorMsg(getString(SrcStringManager.SRC_devicesetting_setup_fail));
                        } else {
                            // After a successful set, the mode the device is actually using is
                            // checked against the target.
                            String currentMode = device.getOptions().getCurNetworkV2();
                            String wifiSSID = device.getOptions().getWirelessSSID();
                            String targetType = networkType;
                            // Auto resolves to Wifi when an SSID is stored and to Gsm otherwise.
                            // Example: Auto with no SSID expects Gsm.
                            if(NETWORK_AUTO.equals(targetType)) {
                               targetType = !TextUtils.isEmpty(wifiSSID) ? NETWORK_WIFI : NETWORK_GSM;
                           }

                            // On a mismatch the device is disconnected and polled, and the loading
                            // dialog stays open until polling ends.
                            if(!targetType.equals(currentMode)) {
                                device.disconnect();
                                checkNetworkModeChange(0);
                                return;
                            }
                        }

                        // Reached after a failure or a matching mode: the dialog is closed and the
                        // toggles are refreshed.
                        postAction(() -> ACTION_DISMISS_NETWORK_LOADING);
                        updateNetworkType();
                    })
                    .switchNetworkMode(networkType)
                    .autoConnect(true);//联网后立刻发指令

            int ret = session.commit();
            if (ret == 0) {
                postAction(() -> ACTION_SHOW_NETWORK_LOADING);
            }
        }
    }

    /**
     * 核实设备网络模式的变化
     * @param count
     */
    private void checkNetworkModeChange(int count) {
        if(mNetworkHandler != null) {
            mNetworkHandler.postDelayed(() -> {//delay发出
                if (!NetworkUtil.isNetworkConnected(getApplication())) {
                    postAction(() -> ACTION_DISMISS_NETWORK_LOADING);
                    updateNetworkType();
                    return;
                }
                mDeviceOption.newGetSession().usePassword().closeAfterFinish().appendV2Status().setTimeout(10 * 1000).addListener((device, statusCode, sessionId, errorCode) -> {
                    if (!NetworkUtil.isNetworkConnected(getApplication())) {
                        postAction(() -> ACTION_DISMISS_NETWORK_LOADING);
                        updateNetworkType();
                        return;
                    }
                    // Example: a failure at count 3 schedules count 4. A failure at count 4 falls
                    // through and finishes.
                    if (statusCode != 0 && count <= 3) { //失败时延迟重试
                        checkNetworkModeChange(count + 1);
                        return;
                    }
                    postAction(() -> ACTION_DISMISS_NETWORK_LOADING);
                    updateNetworkType();
                    // The broadcast is sent only when polling finishes with the phone still
                    // online.
                    sendNetWorkChangeBroadcast();
                }).autoConnect(true).commit();

            },3000);
        }
    }

    /**
     * Reports Gsm whenever Gsm is the configured mode, even if the current mode reads otherwise.
     */
    private void sendNetWorkChangeBroadcast() {
        String cur = mDeviceOption.getCurNetworkV2();
        String set = mDeviceOption.getNetworkModeV2(false);
        if (NETWORK_GSM.equals(set) && !NETWORK_GSM.equals(cur)) {
            cur = NETWORK_GSM;
        }
        Intent intent = new Intent("net_work_change");
        intent.putExtra("current_net_work", cur);
        LocalBroadcastManager.getInstance(getApplication()).sendBroadcast(intent);
    }


    /**
     * 更新设备的网络模式
     */
    private void updateNetworkType() {
        if(_devInfo != null && _devInfo.isSupportSwitchNetworkType()) {
            String curNetworkType = mDeviceOption.getNetworkModeV2(false);
            switch (curNetworkType) {
                case NETWORK_WIFI:
                    _devInfo.setNetworkTypeWiFi(true);
                    _devInfo.setNetworkRemind(null);
                    break;
                case NETWORK_GSM:
                    _devInfo.setNetworkType4G(true);
                    _devInfo.setNetworkRemind(null);
                    break;
                case NETWORK_AUTO:
                    _devInfo.setNetworkTypeAuto(true);
                    String wifiSSID = mDeviceOption.getWirelessSSID();
                    boolean noWifi = TextUtils.isEmpty(wifiSSID);
                    // Without an SSID, the reminder gains a tappable link for setting up Wi-Fi.
                    _devInfo.setNetworkRemind(genRemindSpannableString(noWifi));
                    break;
            }
        }
    }

    /**
     * 生成自动模式下的网络提示文案
     * @param noWifi
     * @return
     */
    private CharSequence genRemindSpannableString(boolean noWifi) {
        String text = getString(SrcStringManager.SRC_Devicesetting_Auto_prioritizes_use_wifi);
        String wifiText = getString(SrcStringManager.SRC_Devicesetting_Setup_WiFi_network);
        if(noWifi) {
            text = getString(SrcStringManager.SRC_Devicesetting_Auto_prioritizes_use_wifi) + " " + wifiText;
        }
        SpannableString spannable = new SpannableString(text);
        if(noWifi) {
            ClickableSpan clickableSpan = new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    mWifiSetting.postValue(getWifiSetIntent(false));
                }

                @Override
                public void updateDrawState(TextPaint ds) {
                    super.updateDrawState(ds);
                    // The link uses the brand color and no underline.
                    ds.setColor(getApplication().getResources().getColor(R.color.src_c1));
                    ds.setUnderlineText(false);
                }
            };
            int start = text.indexOf(wifiText);
            spannable.setSpan(clickableSpan, start, start + wifiText.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        }
        return spannable;
    }

    /**
     * 获取设备的侧面图url
     */
    private void loadDevicePicture() {
        if (OpenAPIManager.getInstance().isLocalMode() || mAccessToken == null) return;
        String productSn = mDeviceWrapper.getUID();
        if(TextUtils.isEmpty(productSn)) return;
        OpenAPIManager.getInstance().getDeviceController().getIotPfDevProductInfo(mAccessToken, productSn, 6, BaseInfo.class, new JAResultListener<Integer, BaseInfo>() {
            @Override
            public void onResultBack(Integer t, BaseInfo data, IOException e) {
                if (t == 1 && data != null) {
                    JsonObject jsonObject = JAJsonParser.getInstance().parse(data.toString()).getAsJsonObject();
                    String code = jsonObject.get("ack").getAsString();
                    if (!"200".equals(code)) return;
                    String imgUrl = jsonObject.getAsJsonObject("data").get("sideImgUrl").getAsString();
                    if (!TextUtils.isEmpty(imgUrl)) {
                        // Set on the header after it has been posted, and deviceInfo is not posted
                        // again here.
                        _devInfo.setDeviceImgUrl(imgUrl);
                    }
                }
            }
        });
    }

    /**
     * Uses postValue, so it may be called from session callbacks on any thread.
     */
    private void showHideSkeleton(boolean show) {
        showSkeleton.postValue(new Event<>(show));
    }

    /**
     * 部分品牌下巡航要进行隐藏（列举: LIEJU）
     * @param cruiseMode
     * @return
     */

    private boolean isODMShouldShowCruise(String cruiseMode) {
        if(cruiseMode != null && !NONE.equals(cruiseMode)) {
            mDeviceWrapper.getDisplay().getCache().setODMCruiseShouldShow(true);
        }
        if(JAODMManager.mJAODMManager.getJaMe().isLieJuStyle()) {
            return mDeviceWrapper.getDisplay().getCache().isODMCruiseShouldShow();
        }
        return true;
    }

    /**
     * The cloud entry check is delegated to CloudSupportManager with the current wrapper.
     */
    public boolean supportCloudEntry() {
        return CloudSupportManager.showWithPurchasedCloud4GDev(mDeviceWrapper);
    }

    /**
     * Sends the new linkage state with a 10-second timeout. A failure reverts the checkbox, and a
     * success publishes the state on LiveDataBus under the item tag.
     */
    public void onLensLinkageEnableCheckedChanged(boolean currentChecked) {
        int ret = mDeviceOption.newSetSession().usePassword().setLinkageEnable(currentChecked).enableCombine(true)
                .addListener((device, statusCode, sessionId, errorCode) -> {
                    dismissLoading();
                    if (statusCode != 0) {
                        // 设置失败
                        showErrorMsg(getString(SrcStringManager.SRC_devicesetting_setup_fail));
                        X35SettingItem item = getItemByTag("setting_item_single_alarm_lens_linkage");
                        item.setChecked(!currentChecked);
                    } else {//修改成功
                        LiveDataBus.getInstance()
                                .with("setting_item_single_alarm_lens_linkage", DevSettingAction.class)
                                .postValue(new DevSettingAction(mDeviceWrapper.getUID(), currentChecked));
                    }
                }).setTimeout(10 * 1000).commit();
        if (ret == 0) {
            showLoading();
        }
    }

    /**
     * Needs the phone's network. It starts lens-linkage self-check on the current channel's PTZ
     * and shows a preparing message.
     */
    public void doLensLinkageSelfCheck() {
        if (!NetworkUtil.isNetworkConnected(getApplication().getApplicationContext())) {
            JAToast.show(getApplication(), SrcStringManager.SRC_myDevice_networkAlert);
            return;
        }
        showLoading(getString(SrcStringManager.SRC_deviceSetting_Calibra_prepara));
        mDevice.getCamera(mCurrentChannel).getPTZ().selfCheckLensLinkage();
    }

    /**
     * Reads V2 status once. When the PTZ run status is "OFF", the self-check has stopped and the
     * check result page is opened.
     */
    public void checkLensLinkageSelfCheckStop() {
        mDevice.getOptions().newGetSession()
                .usePassword()
                .closeAfterFinish()
                .appendV2Status()
                .addListener(new OptionSessionCallback() {
                    @Override
                    public void onSessionListener(MonitorDevice device, int statusCode, int sessionId, int errorCode) {
                        dismissLoading();
                        if (statusCode == 0) {
                            if (mNetworkHandler != null) {
                                String status = mDevice.getOptions().getPTZRunStatus();
                                if (status != null && status.equals("OFF")) {
                                    selfCheckStop.postValue(new Intent(getApplication(), X35DevSettingLinkageCheckActivity.class)
                                            .putExtra("uid_key", mDeviceWrapper.getUID()).putExtra("channel", mCurrentChannel));
                                }
                            }
                        } else {
                            JAToast.show(getApplication(), SrcStringManager.SRC_myDevice_networkAlert);
                        }
                    }

                    @Override
                    public void onConnectStatusChange(MonitorDevice device, int pipeId, int reason) {

                    }
                }).commit();
    }

    /**
     * Only lens-linkage devices register events, and unregistering applies the same check.
     */
    public void registerEventCallback(DeviceEventCallback eventCallback) {
        if (!mDeviceWrapper.isLensSupportLinkageDevice()) return;
        mDevice.registerEventCallback(eventCallback);
    }

    public void unRegisterEventCallback(DeviceEventCallback eventCallback) {
        if (mDeviceWrapper == null || !mDeviceWrapper.isLensSupportLinkageDevice()) return;
        mDevice.unregisterEventCallback(eventCallback);
    }

    /**
     * Needs both the device capability and one of the ROM types listed in the switch.
     */
    private boolean isSupportOneKeyCallGuide(){
        //区分ROM
        boolean supportOneKeyCall = supportOneKeyCall();
        if (!supportOneKeyCall){
            return false;
        }

        RomUtil.ROM romType = RomUtil.getRomType();
        switch (romType){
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
     * 设备能力
     * @return
     */
    private boolean supportOneKeyCall(){
        DeviceInfo info = mDeviceWrapper.getInfo();
        if (info != null){
            List<Integer> capabilities = info.getCapabilities();
            if (capabilities != null && !capabilities.isEmpty()){
                if (capabilities.contains(26) || capabilities.contains(27) || capabilities.contains(61)){
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * 进入设置页面的埋点
     */
    private void uploadANSEnterDevSetLog(boolean isOption,int statusCode,int errorCode) {
        if (mDeviceWrapper == null){
            return;
        }

        EnterDeviceSettingLogger enterDeviceSettingLogger = new EnterDeviceSettingLogger();

        //Status 进入设置页面状态
        enterDeviceSettingLogger.Status(isOption);

        // Msg 状态码解析
        int connectStatus = connectStatusCache;
        boolean isReallyOffline = mDeviceWrapper.isRealOffline()
                || (!mDeviceWrapper.isPreConnect() && SrcStringManager.SRC_myDevice_offline == mDeviceWrapper.getConnectDescription())
                || connectStatus == 3;

        enterDeviceSettingLogger.Msg(ANSConstant.getOptCode2Content(statusCode,errorCode,connectStatus));

        // DeviceID 设备id
        enterDeviceSettingLogger.DeviceID(mDeviceWrapper.getUID());
        // ChannelCnt 通道数
        enterDeviceSettingLogger.ChannelCnt(mDeviceWrapper.getChannelCount());
        // Model 设备型号
        enterDeviceSettingLogger.Model(mDeviceWrapper.getModel());
        // DeviceType 设备类型
        enterDeviceSettingLogger.DeviceType(mDeviceWrapper.getDeviceTypeName());

        // On success the log carries the shown signal kind and its value. When no signal line is
        // shown, it carries the Chinese message for bad returned data.
        if (isOption){//获取到了数据
            if (_devInfo != null && _devInfo.isShowDeviceSignal()){
                if (showSignalType == 1){
                    enterDeviceSettingLogger.AcceSigType(true,get4GDisplaySignalValue());
                }else if (showSignalType == 2) {
                    enterDeviceSettingLogger.AcceSigType(false,getDisplaySignalValue());
                }else {
                    enterDeviceSettingLogger.signalmsg("返回的数据错误");
                }
            }else {
                enterDeviceSettingLogger.signalmsg("返回的数据错误");
            }
        }else {
            if (isReallyOffline){//离线
                enterDeviceSettingLogger.signalmsg("设备离线");
            }else {
                enterDeviceSettingLogger.signalmsg("连接失败");
            }
        }
        enterDeviceSettingLogger.upload();
    }

    /**
     * 是否显示ble操作
     */
    public boolean isShowBleOperate() {
        return mShowBleOperate;
    }

    public DeviceWrapper getWrapper(){
        return mDeviceWrapper;
    }

    /**
     * Requires the phone's network. The helper is created lazily. On result 1 the page gets an
     * intent to the main activity named by its class string, with from 2 and action 2.
     */
    public void deleteDevice(){
        if (!NetworkUtil.isNetworkConnected(getApplication())) {
            showErrorMsg(getString(SrcStringManager.SRC_deviceSetting_operation_failed_network));
            return;
        }
        showLoading();

        if (mListHelper == null) {
            mListHelper = new DeviceListHelper();
            mListHelper.init(ApplicationHelper.getInstance().getCurrentActivity() , null, command -> {
                dismissLoading();
                if(command.result == 1) {
                    Intent target = new Intent();
                    target.setClassName(getApplication(),"com.bravora.modulemain.mvpdisplay.activity.X35MainActivity")
                            .putExtra("from", 2)
                            .putExtra("action", 2);
                    mDelResult.postValue(target);
                }
            }, true);
        }
        mListHelper.deleteDevice(mDeviceWrapper);
    }

    /**
     * A foreign card returns 0 and posts nothing. A card exception posts the wrapper and returns
     * 1. Any other card returns null, and so does a missing LTE or wrapper.
     */
    public Integer handlerLteManager() {
        if (mDeviceWrapper == null || mDeviceWrapper.getLTE() == null) {
            return null;
        }
        LTEAPI lTEApi = mDeviceWrapper.getLTE();
        if (lTEApi.isLimitByUsingOtherCard()) {
            return CARD_MANAGER_4G_USING_OTHER_CARD;
        } else {
            if (lTEApi.isCardStateException() || isCardExceptionOnlyTips()) {
                cardStateException.postValue(mDeviceWrapper);
                return CARD_MANAGER_4G_STATE_EXCEPTION;
            }
        }
        return null;
    }

    /**
     * True only for a supported LTE whose tips type is ONLY_TIPS and whose card status is 100.
     */
    private boolean isCardExceptionOnlyTips() {
        return mDeviceWrapper != null && mDeviceWrapper.getLTE() != null && mDeviceWrapper.getLTE().isSupport()
                && SimCardInfo.TipsType.ONLY_TIPS.equals(mDeviceWrapper.getLTE().getTipsType())
                && 100 == mDeviceWrapper.getLTE().getCardStatus();
    }

    /**
     * 关闭信号弱提示
     */
    public void handleSignalWeakClick() {
        // Only hides the tip. The weak flag and the help intent choice stay as they were.
        if (_devInfo != null){
            _devInfo.setShowSignalWeakTips(false);
        }
    }

    public Intent getSignalWeakHelpIntent() {
        Intent intent = new Intent(getApplication(), HelpAndFeedBackActivity.class);
        intent.putExtra("newhelpandfeedback", false);
        if (isDevice4GSignalWeak != null){
            // The extra key depends on the flag. When the flag is still null, no extra is added
            // and the help page opens without a target.
            intent.putExtra(isDevice4GSignalWeak ? "tofourGSignal" : "toWifiSignal", true);
        }
        return intent;
    }
}
