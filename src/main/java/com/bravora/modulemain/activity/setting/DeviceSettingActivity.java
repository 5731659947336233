/*
 * Runs an abstract device settings screen: it connects to the device, fetches its options and
 * shows them as collapsible groups in a RecyclerView. Edits are staged in one set session and
 * committed on save. onCreate runs initView, which builds the adapter, the five group lists and
 * their headers, then initData. initData registers mDeviceEventCallback, builds mSetSession, and
 * either calls getOptionData or starts a connection whose status change calls it later. The get
 * callback calls handleRemoteInfo, then updateUI(true), which rebuilds the groups under mLock,
 * lets subclasses add rows through handleListData and posts the flattened list to the adapter.
 */
package com.bravora.modulemain.activity.setting;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.dalvafen.bussiness.device.base.MonitorDevice;
import com.dalvafen.bussiness.device.dispatcher.DeviceEventCallback;
import com.dalvafen.bussiness.device.option.GetOptionSession;
import com.dalvafen.bussiness.device.option.OptionSessionCallback;
import com.dalvafen.bussiness.utils.DeviceTool;
import com.dalvafen.device.dev.PasswordSetupType;
import com.dalvafen.http.api.OpenAPIManager;
import com.dalvafen.http.http.response.JAResultListener;
import com.dalvafen.http.pojo.base.BaseInfo;
import com.bravora.commonutils.cache.UserCache;
import com.bravora.commonutils.databinding.CommonIncludeTitleActivityBinding;
import com.bravora.commonutils.dialog.AlertDialog;
import com.bravora.commonutils.dialog.CommonCheckDialog;
import com.bravora.commonutils.dialog.CommonTipDialog;
import com.bravora.commonutils.dialog.DeleteResetCheckAlertDialog;
import com.bravora.commonutils.dialog.LoadingDialog;
import com.bravora.commonutils.odm.JAODMConfigInfo;
import com.bravora.commonutils.odm.JAODMManager;
import com.bravora.commonutils.router.RouterUtil;
import com.bravora.commonutils.utils.NetworkUtil;
import com.bravora.commonutils.utils.PreferenceUtils;
import com.bravora.commonutils.weight.JAIconToast;
import com.bravora.commonutils.weight.JAToast;
import com.bravora.modulemain.R;
import com.bravora.modulemain.adapter.SettingItemRecyclerAdapter;
import com.bravora.modulemain.base.BaseSettingActivity;
import com.bravora.modulemain.databinding.MainActivitySettingSingleLayoutBinding;
import com.bravora.modulemain.decoration.SettingItemDecoration;
import com.bravora.modulemain.dialog.SelfCheckDialog;
import com.bravora.modulemain.helper.DeviceListHelper;
import com.bravora.modulemain.helper.ModelUploadHelper;
import com.bravora.modulemain.helper.log.SettingLogCollector;
import com.bravora.modulemain.helper.log.SettingLogger;
import com.bravora.modulemain.listenner.ListViewListener;
import com.bravora.modulemain.pojo.SettingItemInfo;
import com.bravora.modulemain.pojo.ViewCommand;
import com.bravora.modulemain.utils.SettingUtil;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import static com.bravora.modulesrc.SrcStringManager.*;

/**
 * 设备设置界面，用于管理设备的各个设置
 */
public abstract class DeviceSettingActivity extends BaseSettingActivity implements SwipeRefreshLayout.OnRefreshListener, SettingItemRecyclerAdapter.OnItemClickListener, SettingItemRecyclerAdapter.OnCheckBoxChangeListener {
    public static final String BUNDLE_FROM_VIDEO_DISPLAY = "from_video_display";
    public static final String BUNDLE_ACT_TYPE = "act_type";
    public static final String BUNDLE_REMOTE_JSON = "remote_json";
    public static final String BUNDLE_DEVICE_INFO = "device_info";

    /**
     * 时区请求语
     */
    protected static final int REQUEST_CODE_TIMEZONE                    = 10;
    /**
     * 夏令时请求码
     */
    protected static final int REQUEST_CODE_SAVING_TIME                 = 11;

    /**
     * Request codes for screens opened for a result; onActivityResult in this class reacts only to
     * REQUEST_CODE_TIMEZONE and REQUEST_CODE_SAVING_TIME, and the timezone screen must return the
     * value 10 as its result code rather than RESULT_OK.
     */
    protected static final int REQUEST_CODE_TFCARD_FORMAT               = 12;
    protected static final int REQUEST_CODE_FIRMWARE_UPDATE_FORMAT      = 13;
    protected static final int REQUEST_CODE_ALERT_VOICE_TYPE            = 14;
    protected static final int REQUEST_CODE_VIDEO_SETTING               = 15;
    protected static final int REQUEST_CODE_COORDINATE                  = 16;
    protected static final int REQUEST_CODE_PROMPT_TONE                 = 17;
    protected static final int REQUEST_CODE_PRIVACY_MASK                = 18;
    /**
     * 视频翻转
     */
    protected static final int REQUEST_CODE_VIDEO_REVERSE               = 19;
    /**
     * 告警铃声开关时间段设置
     */
    protected static final int REQUEST_CODE_TIME_RECODE                 = 20;
    /**
     * 告警铃声时间段以及音量设置
     */
    protected static final int REQUEST_CODE_TIME_VOLUME                 = 21;
    /**
     * 设备预览告警类型选择
     */
    protected static final int REQUEST_CODE_ALERT_MOTION_TYPE           = 22;
    /**
     * 设备预览工作模式选择
     */
    protected static final int REQUEST_CODE_WORK_MODE                   = 24;
    /**
     * PTZ巡航设置
     */
    protected static final int REQUEST_PTZ_CRUISE                       = 25;
    /**
     * 网络模式设置
     */
    protected static final int REQUEST_NETWORK_MODE                     = 27;

    /**
     * Values held by mSettingSetup; the timezone, time-sync and password handlers refuse to act
     * while it equals SETTING_SETUP_TIMESYNC, and onClickBack refuses to leave while it equals
     * SETTING_SETUP_SAVE unless the alert bar is visible.
     */
    protected static final int SETTING_SETUP_NORMAL = 0;
    protected static final int SETTING_SETUP_SAVE = 1;
    protected static final int SETTING_SETUP_UPGRADE = 2;
    protected static final int SETTING_SETUP_TIMESYNC = 3;
    protected static final int SETTING_SETUP_HOMEMODE = 4;

    protected final String TAG = "DeviceSettingActivity";

    /**
     * Inflated in onCreate before initView and initData run, so every view access in those two
     * methods and in the callbacks they register depends on that order.
     */
    protected MainActivitySettingSingleLayoutBinding mBinding;

    /**
     * Each dialog is created on first use and reused afterwards; onDestroy dismisses
     * mTimeSuccessDialog, mVideoServiceDialog and mDeleteDialogV2, and drops the references to the
     * last two.
     */
    private CommonCheckDialog mDeleteDialogV2;
    private CommonTipDialog mSettingDialog;
    private AlertDialog mTimeSuccessDialog;
    private AlertDialog mTimeSyncDialog;
    private DeleteResetCheckAlertDialog mRebuildDialog;
    private CommonTipDialog mRebootDialog;
    private CommonTipDialog mVideoServiceDialog;

    /**
     * 是否有新的升级
     */
    protected boolean isHasNewUpgrade = false;
    /**
     * Created in initView next to mSettingLoadingDialog; the save, reboot, reset and delete flows
     * use mSettingLoadingDialog, and onDestroy dismisses both.
     */
    protected LoadingDialog mLoadingDialog;

    /**
     * 这个变量表明了当前处于什么设置状态：
     * <p>0 -- 普通操作</p>
     * <p>1 -- 保存设置</p>
     * <p>2 -- 设备升级</p>
     * <p>3 -- 对时操作</p>
     * <p>4 -- 家庭模式</p>
     */
    protected int mSettingSetup;
    /**
     * Created in initData; onPTZSelfCheckBack reacts only while this dialog is showing.
     */
    protected SelfCheckDialog selfCheckDialog;

    protected int mCurrentIndex = 0;

    /**
     * 所有选项卡展示数据
     */
    protected List<List<SettingItemInfo>> mTypeData;
    /**
     * 设备信息展示数据
     */
    protected List<SettingItemInfo> mDeviceInfoData;
    /**
     * 基础设置展示数据
     */
    protected List<SettingItemInfo> mBasicSettingData;
    /**
     * 时间设置展示数据
     */
    protected List<SettingItemInfo> mTimeSettingData;
    /**
     * 进阶设置展示数据
     */
    protected List<SettingItemInfo> mAdvancedSettingData;
    /**
     * 密码设置展示数据
     */
    protected List<SettingItemInfo> mPasswordSettingData;
    /**
     * 设备版本展示项
     */
    protected SettingItemInfo deviceVersion;

    /**
     * Shows the flattened row list; handleTitleClick inserts into and removes from its data list
     * directly, while updateUI replaces the list as a whole through setItemData.
     */
    protected SettingItemRecyclerAdapter mAdapter;

    /**
     * The five group headers are created once in initView and re-added by every updateUI call, so
     * the expand flag on each header survives a rebuild, and handleTitleClick finds a group by
     * comparing these exact objects.
     */
    protected SettingItemInfo mDeviceInfoTitle, mBasicSettingTitle, mTimeSettingTitle, mAdvancedSettingTitle, mPasswordSettingTitle;

    private SettingItemInfo mShutDownInfo;
    /**
     * Rebuilt on each updateUI call; onActivityResult and handleTimeSync change them in place and
     * find their adapter position with indexOf, so the same instance must be the one in the
     * adapter. mTimeZoneItemInfo stays null when the device reports no timezone.
     */
    protected SettingItemInfo mTimeZoneItemInfo,
            mTimeSyncItemInfo,
            mDSTManagerItemInfo,
            ptzCruisingItemInfo;
    /**
     * Not assigned in this class; notifyIfVideoServiceChange reads its checkbox state, and the
     * video service dialog's cancel handler sets it back to checked when it and mAdapter are
     * non-null.
     */
    protected SettingItemInfo mVideoService;

    /**
     * 是否已经获取过配置信息
     */
    protected boolean mIsOptionGot;
    /**
     * Records the changes made on this screen; clearLogNotSave is called when the user leaves
     * without saving or when a save fails, and recordLogAndUpload sends what remains from
     * onDestroy.
     */
    protected final SettingLogCollector mSettingLogger = new SettingLogger();
    /**
     * Bound to the main looper in initData before anything posts to it; session callbacks use it
     * to reach the UI thread, and onDestroy removes every pending runnable from it.
     */
    protected Handler mHandler;

    // 记录点击到的组数据
    protected List<SettingItemInfo> mClickGroupData = null;
    /**
     * The flat list handed to the adapter: cleared at the start of updateUI and refilled on the
     * main thread from the groups in mTypeData.
     */
    private List<SettingItemInfo> mData = new ArrayList<>();
    /**
     * 是否开启了视频设置功能
     */
    protected boolean mVideoSettingEnable;
    /**
     * 是否已清除告警消息
     */
    protected boolean mClearMsg;

    /**
     * Initialised with mListViewListener by handleRebuildDevice and handleDeleteDevice before
     * deleteDevice uses it, so the delete result always arrives in that listener.
     */
    private final DeviceListHelper mListHelper = new DeviceListHelper();

    /**
     * Called once from onCreate after the binding is inflated; sets up the title bar buttons, the
     * RecyclerView with its adapter and decoration, the empty group lists, the five headers, both
     * loading dialogs and mTypeData, all of which updateUI later fills.
     */
    protected void initView() {
        setBaseTitle(getSourceString(SRC_device_setting));

        mCommonIncludeBinding.commonTitleRightFl.setVisibility(View.VISIBLE);
        mCommonIncludeBinding.commonTitleRightTv.setText(getSourceString(SRC_me_photo_album_save));
        mBinding.swipeRefreshLayout.setColorSchemeColors(themeColorId);
        // The pull gesture is turned off, so onRefresh never fires from the user; the spinner is
        // driven only by showRefreshing and the error handlers.
        mBinding.swipeRefreshLayout.setEnabled(false);
        mBinding.swipeRefreshLayout.setOnRefreshListener(this);
        // Save and back share onClickSave and onClickBack with the unsaved-changes dialog and
        // onBackPressed, so every exit path goes through the same guards.
        mCommonIncludeBinding.commonTitleRightFl.setOnClickListener(this::onClickSave);
        mCommonIncludeBinding.commonTitleBackFl.setOnClickListener(this::onClickBack);
        mBinding.resetDeviceTv.setOnClickListener(this::onClickReset);
        mBinding.rebuildDeviceTv.setOnClickListener((v) -> {
            onRebuildClick();
        });

        mAdapter = new SettingItemRecyclerAdapter(this);
        mAdapter.setOnItemClickListener(this);
        mAdapter.setOnCheckBoxChangeListener(this);
        // An IndexOutOfBoundsException thrown during layout is printed and swallowed, so a layout
        // pass over the adapter list while its size has changed does not crash the screen.
        mBinding.recyclerView.setLayoutManager(new LinearLayoutManager(this) {
            @Override
            public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
                try {
                    super.onLayoutChildren(recycler, state);
                } catch (IndexOutOfBoundsException e) {
                    e.printStackTrace();
                }
            }
        });
        // Padding and divider are read per row from the item at that position; if the lookup
        // throws, for example for a position past the end of the list, padding falls back to false
        // and the divider to true.
        mBinding.recyclerView.addItemDecoration(new SettingItemDecoration(this, new SettingItemDecoration.OnPaddingListener() {
            @Override
            public boolean enablePadding(int position) {
                try {
                    return mAdapter.getData().get(position).isEnablePadding();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return false;
            }

            @Override
            public boolean enableDivider(int position) {
                try {
                    return mAdapter.getData().get(position).isEnableDivider();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return true;
            }
        }));
        mBinding.recyclerView.setAdapter(mAdapter);

        // The same five list objects live for the life of the screen; updateUI clears and refills
        // them rather than replacing them, so mTypeData may keep references to them.
        mDeviceInfoData = new ArrayList<>();
        mBasicSettingData = new ArrayList<>();
        mTimeSettingData = new ArrayList<>();
        mAdvancedSettingData = new ArrayList<>();
        mPasswordSettingData = new ArrayList<>();

        mDeviceInfoTitle = new SettingItemInfo();
        mBasicSettingTitle = new SettingItemInfo();
        mTimeSettingTitle = new SettingItemInfo();
        mAdvancedSettingTitle = new SettingItemInfo();
        mPasswordSettingTitle = new SettingItemInfo();

        // Item type 8 marks header rows for the adapter; device info and basic settings start
        // expanded, while time, advanced and password start collapsed, so at first only their
        // header rows appear.
        mDeviceInfoTitle.setTitle(getSourceString(SRC_device_information));
        mDeviceInfoTitle.setExpand(true);
        mDeviceInfoTitle.setItemType(8);

        mBasicSettingTitle.setTitle(getSourceString(SRC_devicesetting_basic_settings));
        mBasicSettingTitle.setExpand(true);
        mBasicSettingTitle.setItemType(8);

        mTimeSettingTitle.setTitle(getSourceString(SRC_devicesetting_time_set));
        mTimeSettingTitle.setItemType(8);

        mAdvancedSettingTitle.setTitle(getSourceString(SRC_devicesetting_advanced_settings));
        mAdvancedSettingTitle.setItemType(8);

        mPasswordSettingTitle.setTitle(getSourceString(SRC_setting_password_module));
        mPasswordSettingTitle.setItemType(8);

        // mLoadingDialog and mSettingLoadingDialog are created here before initData, because the
        // session callbacks and onDestroy dismiss them without a creation step of their own.
        mLoadingDialog = new LoadingDialog(this);
        mSettingLoadingDialog = new LoadingDialog(this);

        mTypeData = new ArrayList<>();
    }

    /**
     * Runs after initView and must create mHandler before anything else, since showRefreshing
     * posts to it; it also has to build mSetSession before onResume calls save() on it.
     */
    private void initData() {
        mHandler = new Handler(Looper.getMainLooper());

        showRefreshing(true);

        mSettingSetup = SETTING_SETUP_NORMAL;

        // Takes the enable flag from the first settings entry of type "videoSetting"; if there is
        // no such entry, mVideoSettingEnable keeps its default of false.
        for (JAODMConfigInfo.SettingsBean settingBean : mODMManager.getJaodmConfigInfo().getSettings()) {
            if ("videoSetting".equals(settingBean.getType())) {
                mVideoSettingEnable = settingBean.isEnable();
                break;
            }
        }

        // Created here so onPTZSelfCheckBack can test isShowing without a null check in the normal
        // case.
        selfCheckDialog = new SelfCheckDialog(this);

        // Registered before connect(0) may be called below, so the connection status change it
        // triggers reaches onConnectChanged.
        mDevice.registerEventCallback(mDeviceEventCallback);

        // The save session uses the password and a 20000 ms timeout; its listener handles the
        // result of every commit made by setDeviceData.
        mSetSession = mDeviceOption.newSetSession().usePassword().setTimeout(20000).addListener(new OptionSessionCallback() {
            @Override
            public void onSessionListener(MonitorDevice device, final int resultCode, final int errorCode, int requestCode) {
                // A result that arrives after the screen started finishing is ignored, so no toast
                // or broadcast happens and finish is not called twice.
                if (isFinishing()) {
                    return;
                }

                // Result codes 0 and 1 both end with finish on the main thread; any other code
                // goes to handleSessionErrorResult, which reacts only to 2, 3 and 4 and leaves the
                // screen open.
                if (resultCode == 0 || resultCode == 1) {
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            // On 0 each notify method compares the value read with false against
                            // the value read with true and broadcasts only what changed; the ring
                            // method broadcasts every time.
                            if (resultCode == 0) {
                                // 进行各设置功能的广播通知
                                notifyIfPirStatusChange();
                                notifyIfMotionEnableChange();
                                notifyIfVideoServiceChange();
                                notifyIfTimeSetChange();
                                notifyIfTalkModeChange();
                                notifyIfMotionRingEnabledChange();

                                JAToast.show(DeviceSettingActivity.this, getSourceString(SRC_save_success));
                            } else {
                                // 保存失败，禁止SettingLogger保存
                                mSettingLogger.clearLogNotSave();

                                JAToast.show(DeviceSettingActivity.this, getSourceString(SRC_setting_save_failed));
                            }

                            // Runs after either toast, so the screen closes after any save that
                            // returns 0 or 1.
                            finish();
                        }
                    });
                } else {
                    // Codes other than 0 and 1 keep the screen open so the user can retry the
                    // save.
                    handleSessionErrorResult(resultCode, errorCode);
                }
            }
        });

        // Channel 0 decides the flow: when it is connected the options are fetched now; when it is
        // connecting the fetch waits for onConnectChanged; otherwise an auth failure shows a
        // credentials toast, and any other state starts a connection.
        if (mDevice.isConnected(0)) {
            getOptionData();
        } else {
            if (!mDevice.isConnecting(0)) {
                if (mDevice.isAuthFailed(0)) {
                    mSettingFailTipToast.setImageText(getSourceString(SRC_devicelist_wrong_user_name_password));
                    mSettingFailTipToast.show();
                } else {
                    mDevice.connect(0);
                }
            }
        }
    }

    /**
     * 时间变更设置情况通知方法
     * <p>包括时区、时间显示格式设置情况</p>
     */
    private void notifyIfTimeSetChange() {
        // Looks for a change in timezone or in time display format; if either side of a comparison
        // is null or empty, that part counts as unchanged. Both changes together still produce
        // only one broadcast with OPTION_TYPE 5.
        boolean hasTimeChanged = false;

        // 检查时区有无变更
        Integer oldTimeZone, newTimeZone;
        // A changed timezone is written through updateTimezone with the value read with true, for
        // example when the value read with false is 800 and the one read with true is 900.
        if ((oldTimeZone = mDeviceOption.getTimezone(false)) == null
                || (newTimeZone = mDeviceOption.getTimezone(true)) == null
                || oldTimeZone.equals(newTimeZone)) {
            // 没有变化
        } else {
            hasTimeChanged = true;

            mDeviceOption.updateTimezone(newTimeZone);
        }

        // 检查时间显示格式有无变更
        String oldTimeFormat, newTimeFormat;
        if (TextUtils.isEmpty(oldTimeFormat = mDeviceOption.getOSDFormat(false))
                || TextUtils.isEmpty(newTimeFormat = mDeviceOption.getOSDFormat(true))
                || oldTimeFormat.equals(newTimeFormat)) {
            // 没有变化
        } else {
            hasTimeChanged = true;

            int targetTimeFormat;
            // Maps the format string to the code passed to updateOSDFormat: "DDMMYYYY" gives 2,
            // "MMDDYYYY" gives 1, and any other string, for example "YYYYMMDD", gives 0.
            switch (newTimeFormat) {
                case "DDMMYYYY":
                    targetTimeFormat = 2;
                    break;
                case "MMDDYYYY":
                    targetTimeFormat = 1;
                    break;
                default:
                    targetTimeFormat = 0;
                    break;
            }
            mDeviceOption.updateOSDFormat(targetTimeFormat);
        }

        // 发送本地广播通知所有关联页面
        if (hasTimeChanged) {
            // Receivers filter on the "DEVICE_OPTION_CHANGED" action and tell kinds apart by
            // OPTION_TYPE; the uid_key extra names the device the change belongs to.
            Intent messageIntent = new Intent("DEVICE_OPTION_CHANGED");
            messageIntent.putExtra("OPTION_TYPE", 5);
            messageIntent.putExtra("uid_key", mDeviceWrapper.getUID());
            LocalBroadcastManager.getInstance(this).sendBroadcast(messageIntent);
        }
    }

    /**
     * 检测设备移动侦测铃声设置情况
     */
    private void notifyIfMotionRingEnabledChange() {
        // Unlike the other notify methods, this one compares nothing and sends OPTION_TYPE 10
        // after every save that returns 0.
        Intent messageIntent = new Intent("DEVICE_OPTION_CHANGED");
        messageIntent.putExtra("OPTION_TYPE", 10);
        messageIntent.putExtra("uid_key", mDeviceWrapper.getUID());
        LocalBroadcastManager.getInstance(this).sendBroadcast(messageIntent);
    }

    /**
     * 检测设备的对讲模式设置情况
     */
    private void notifyIfTalkModeChange() {
        // Null on either side, or equal strings, mean no change; otherwise the value read with
        // true is written through updateTalkMode and OPTION_TYPE 6 is broadcast with the device
        // UID.
        String oldTalkMode, newTalkMode;
        if ((oldTalkMode = mDeviceOption.getTalkMode(false)) == null
                || (newTalkMode = mDeviceOption.getTalkMode(true)) == null
                || oldTalkMode.equals(newTalkMode)) {
            // 没有过更变
        } else {
            mDeviceOption.updateTalkMode(newTalkMode);

            Intent messageIntent = new Intent("DEVICE_OPTION_CHANGED");
            messageIntent.putExtra("OPTION_TYPE", 6);
            messageIntent.putExtra("uid_key", mDeviceWrapper.getUID());
            LocalBroadcastManager.getInstance(this).sendBroadcast(messageIntent);
        }
    }

    /**
     * 检测设备的PIR状态是否变更
     */
    private void notifyIfPirStatusChange() {
        // A null on either side means no change; otherwise updatePIREnabled receives the value
        // read with true for mCurrentChannel.
        Boolean oldPIRStatus, newPIRStatus;
        if ((oldPIRStatus = mDeviceOption.isPIREnabled(false)) == null
                || (newPIRStatus = mDeviceOption.isPIREnabled(true)) == null
                || oldPIRStatus == newPIRStatus) {
            // 没有过更变
        } else {
            mDeviceOption.updatePIREnabled(newPIRStatus, mCurrentChannel);

            // This broadcast carries OPTION_TYPE 4 without a uid_key extra, and
            // notifyIfMotionEnableChange sends the same type, so a save that changes both produces
            // two such broadcasts.
            Intent messageIntent = new Intent("DEVICE_OPTION_CHANGED");
            messageIntent.putExtra("OPTION_TYPE", 4);
            LocalBroadcastManager.getInstance(this).sendBroadcast(messageIntent);
        }
    }

    /**
     * 检测设备的移动侦测状态是否变更
     */
    private void notifyIfMotionEnableChange() {
        // Same null handling as the PIR check; a change is written through updateMotionEnabled,
        // with no channel argument.
        Boolean oldMotionEnable, newMotionEnable;
        if ((oldMotionEnable = mDeviceOption.isMotionEnabled(false)) == null
                || (newMotionEnable = mDeviceOption.isMotionEnabled(true)) == null
                || oldMotionEnable == newMotionEnable) {
            // 没有过更变
        } else {
            mDeviceOption.updateMotionEnabled(newMotionEnable);

            Intent messageIntent = new Intent("DEVICE_OPTION_CHANGED");
            messageIntent.putExtra("OPTION_TYPE", 4);
            LocalBroadcastManager.getInstance(this).sendBroadcast(messageIntent);
        }
    }

    /**
     * 检测设备的视频服务功能是否有变更
     * <p>包括直播服务和回看录像功能</p>
     */
    private void notifyIfVideoServiceChange() {
        // Either the live or the playback feature changing sets featureChanged; a null on either
        // side of a comparison counts as unchanged for that feature.
        boolean featureChanged = false;
        Boolean oldLiveFeature, newLiveFeature;
        if ((oldLiveFeature = mDeviceOption.isLiveFeatureEnabled(false)) == null
                || (newLiveFeature = mDeviceOption.isLiveFeatureEnabled(true)) == null
                || oldLiveFeature == newLiveFeature) {
            // 没有过更变
        } else {
            featureChanged = true;
        }

        Boolean oldPlaybackFeature, newPlaybackFeature;
        if ((oldPlaybackFeature = mDeviceOption.isPlaybackFeatureEnabled(false)) == null
                || (newPlaybackFeature = mDeviceOption.isPlaybackFeatureEnabled(true)) == null
                || oldPlaybackFeature == newPlaybackFeature) {
            // 没有过更变
        } else {
            featureChanged = true;
        }

        // When neither feature changed, nothing is updated or broadcast.
        if (!featureChanged) {
            return;
        }

        // The update takes the checkbox state of the video service row, not the two feature values
        // compared above, so mVideoService must be set whenever a feature change is possible.
        mDeviceOption.updateFeatureEnabled(mVideoService.isCheckBoxEnable());

        Intent messageIntent = new Intent("DEVICE_OPTION_CHANGED");
        messageIntent.putExtra("OPTION_TYPE", 2);
        LocalBroadcastManager.getInstance(this).sendBroadcast(messageIntent);
    }

    /**
     * Receives connection and self-check events for mDevice from the time initData registers it
     * until onDestroy unregisters it.
     */
    private final DeviceEventCallback mDeviceEventCallback = new DeviceEventCallback() {
        @Override
        public void onConnectChanged(MonitorDevice device, final int status, final int channelNo) {
            // Once the options have been fetched, connection changes are ignored, so a reconnect
            // does not trigger a second fetch or hide the rebuilt list behind the alert bar.
            if (isFinishing() || mIsOptionGot) {
                return;
            }

            // Events may arrive off the main thread, so all view work is moved to the UI thread.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    switch (status) {
                        // Status 6 hides the alert bar and starts the option fetch; getOptionData
                        // itself returns early if the fetch already finished.
                        case 6:
                            mBinding.alertLl.setVisibility(View.GONE);

                            // 处于连接状态，获取数据
                            getOptionData();
                            break;
                        // Status 0 shows the alert bar only for pre-connect devices and scrolls to
                        // the top so the bar is in view.
                        case 0:
                            if (mDeviceWrapper.isPreConnect()) {
                                mBinding.alertLl.setVisibility(View.VISIBLE);
                                mBinding.recyclerView.scrollToPosition(0);
                            }
                            break;
                        // Status 2 and 3 stop the spinner and show an error toast, but only for
                        // devices that are not pre-connect.
                        case 2:
                        case 3:
                            if (!mDeviceWrapper.isPreConnect()) {
                                mBinding.swipeRefreshLayout.setRefreshing(false);
                                JAToast.show(DeviceSettingActivity.this, getSourceString(SRC_play_error_tips_1));
                            }
                            break;
                        // Status 10 shows the wrong-credentials toast; it returns early if
                        // mSettingFailTipToast is null. Any status not listed here is ignored.
                        case 10:
                            if (mSettingFailTipToast == null) {
                                return;
                            }

                            mSettingFailTipToast.setImageText(getSourceString(SRC_devicelist_wrong_user_name_password));
                            mSettingFailTipToast.show();
                            break;
                    }
                }
            });
        }

        @Override
        public void onPTZSelfCheckBack(String eseeId, final int result, int channelNo) {
            // The result value is ignored; the event is only acted on when the self-check dialog
            // is open, and the dialog closes 500 ms later with a success toast.
            if (selfCheckDialog != null && selfCheckDialog.isShowing()) {
                // 说明是手动设备矫正操作
                new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Posted through a new main-thread Handler rather than mHandler, so
                        // onDestroy's removeCallbacksAndMessages does not cancel it.
                        selfCheckDialog.dismiss();
                        JAIconToast.show(DeviceSettingActivity.this, R.mipmap.yt_success_icon, SRC_devicesetting_camera_calibration);
                    }
                }, 500);
            }
        }

        @Override
        public int onRegisterParamGet() {
            return 9;
        }
    };

    /**
     * Handles each get session from getOptionData; on success it saves device info, then fills the
     * list the first time only, and on failure it passes the codes to handleSessionErrorResult.
     */
    protected final OptionSessionCallback mGettingCallback = new OptionSessionCallback() {
        @Override
        public void onSessionListener(MonitorDevice device, int resultCode, int errorCode, int requestCode) {
            if (isFinishing()) {
                return;
            }

            // saveDeviceInfo runs on every successful fetch, before the mIsOptionGot check,
            // passing the API manager's local-mode flag.
            if (resultCode == 0) {
                mDeviceWrapper.saveDeviceInfo(OpenAPIManager.getInstance().isLocalMode());
                // A later successful fetch after the list is built stops here, so handleRemoteInfo
                // and uploadModel run once per screen unless updateUI reset the flag after an
                // exception.
                if (mIsOptionGot) {
                    return;
                }

                // updateUI(true) sets mIsOptionGot before uploadModel runs, so the model upload
                // happens after the list data has been taken from the device options.
                handleRemoteInfo();

                // 继续执行设备型号上传操作
                uploadModel();
            } else {
                handleSessionErrorResult(resultCode, errorCode);
            }
        }
    };

    /**
     * Used by both the get and the save sessions; it posts to the UI thread and reacts only to
     * code 2 (credentials toast) and to codes 3 and 4 (timeout toast), both stopping the spinner.
     * Other codes are ignored.
     */
    protected final void handleSessionErrorResult(final int resultCode, final int errorCode) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                switch (resultCode) {
                    case 2:
                        mBinding.swipeRefreshLayout.setRefreshing(false);
                        JAToast.show(getApplicationContext(), getSourceString(SRC_devicelist_wrong_user_name_password));
                        break;
                    case 3:
                    case 4:
                        mBinding.swipeRefreshLayout.setRefreshing(false);
                        mSettingFailTipToast.setImageText(getSourceString(SRC_deviceSetting_setupTimeout));
                        mSettingFailTipToast.show();
                        break;
                }
            }
        });
    }

    /**
     * Left empty because initView disables the pull gesture, so the listener is never triggered by
     * the user.
     */
    @Override
    public void onRefresh() {
    }

    /**
     * Does nothing while finishing or after the options were fetched; otherwise builds a get
     * session that closes itself after finishing and reports to mGettingCallback.
     */
    protected void getOptionData() {
        if (isFinishing() || mIsOptionGot) {
            return;
        }

        // Groups requested for every device: device info, mode setting, TF card manager, channel
        // info and LTE.
        GetOptionSession getSession = mDeviceOption.newGetSession().usePassword().closeAfterFinish().appendDeviceInfo()
                .appendModeSetting().appendTFCardManager(true).appendChannelInfo().appendLTE()
                .addListener(mGettingCallback);
        // A device with exactly one channel gets its own group set; any other channel count takes
        // the other branch, with wireless station added for gateways and the capability set for
        // touch devices.
        if (mDeviceWrapper.getChannelCount() == 1) {
            getSession.appendSystemOperation(false).appendCapabilitySet();
            getSession.appendAlarmSetting().appendLteModule().appendChannelStatus().appendPtzManager(false).appendAlexa();
        } else {
            getSession.appendAlexa();

            if (mDeviceWrapper.isGateway()) {
                getSession.appendWirelessStation();
            }
            if (mDeviceWrapper.isTouchNVR()) {
                getSession.appendCapabilitySet();
            }

            getSession.appendChannelInfo().appendSystemOperation(false, true).appendWirelessManager().appendChannelManager().appendOSSCloudSetting().appendFeature();
            getSession.appendPromptSounds();
        }

        // A null answer from supportMultiNet counts as not supported; only an explicit true sets
        // the 20000 ms timeout.
        Boolean supportMultiNet = mDeviceOption.supportMultiNet();
        if (null != supportMultiNet && supportMultiNet) {
            // 支持多网络的设备使用20秒超时
            getSession.setTimeout(20000);
        }

        // The session runs asynchronously; the outcome reaches mGettingCallback, not the caller.
        getSession.commit();
    }

    /**
     * 非预连接的设备，除从特定入口进入外，退出时断开连接
     */
    private void disconnect() {
        // Pre-connect devices keep their connection when this screen closes.
        if (mDeviceWrapper.isPreConnect()) {
            return;
        }
        // The "from" extra defaults to -1 when missing, so the device is disconnected unless the
        // caller passed 10 or 17.
        int from = getIntent().getIntExtra("from", -1);
        if (from != 10 && from != 17)
            mDeviceWrapper.getDevice().disconnect();
    }

    /**
     * Serialises updateUI, which can be reached from session callbacks and from the main thread.
     */
    private final Object mLock = new Object();

    /**
     * Rebuilds every group from the current device options and posts the flattened list to the
     * adapter. fromRemote marks the options as fetched, which stops later connection events and
     * fetches from running it again.
     */
    protected void updateUI(boolean fromRemote) {
        synchronized (mLock) {
            // Set before the rebuild so a second fetch callback arriving meanwhile returns early
            // in mGettingCallback.
            if (fromRemote) {
                mIsOptionGot = true;
            }

            // Any exception during the rebuild is caught below, which clears the flag again and
            // fetches the options anew.
            try {
                mData.clear();
                mTypeData.clear();
                mDeviceInfoData.clear();
                mBasicSettingData.clear();
                mTimeSettingData.clear();
                mAdvancedSettingData.clear();
                mPasswordSettingData.clear();

                // Each group keeps its header at index 0; handleTitleClick and the merge posted
                // below both depend on that position.
                mDeviceInfoData.add(mDeviceInfoTitle);
                mBasicSettingData.add(mBasicSettingTitle);
                mTimeSettingData.add(mTimeSettingTitle);
                mAdvancedSettingData.add(mAdvancedSettingTitle);
                mPasswordSettingData.add(mPasswordSettingTitle);

                // Group order here is the display order: device info, basic settings, time,
                // advanced, password.
                mTypeData.add(mDeviceInfoData);
                mTypeData.add(mBasicSettingData);
                mTypeData.add(mTimeSettingData);
                mTypeData.add(mAdvancedSettingData);
                mTypeData.add(mPasswordSettingData);

                // 将获取到的ID转换为EseeId
                String deviceId = mDeviceOption.getDeviceId();
                // An empty device id is left unchanged; otherwise it is converted with
                // DeviceTool.getEseeIdFromSSID before display.
                if (!TextUtils.isEmpty(deviceId)) {
                    deviceId = DeviceTool.getEseeIdFromSSID(deviceId);
                }

                // 添加ID
                String idPerfix = JAODMManager.mJAODMManager.getJaGeneral().getIDPerfix();
                // Without an ID prefix the raw id is shown; with one it is prepended, so a prefix
                // "A" and an id "123" show as "A123".
                SettingItemInfo itemInfo;
                if (TextUtils.isEmpty(idPerfix)) {
                    itemInfo = SettingItemRecyclerAdapter.addItem(
                            false,
                            2,
                            getSourceString(SRC_device_id),
                            deviceId
                    );
                } else {
                    itemInfo = SettingItemRecyclerAdapter.addItem(
                            false,
                            2,
                            getSourceString(SRC_device_id),
                            idPerfix + deviceId);
                }
                // Padding is set per row and read back by the item decoration through
                // isEnablePadding.
                itemInfo.setEnablePadding(true);
                mDeviceInfoData.add(itemInfo);
                // 添加设备型号
                itemInfo = SettingItemRecyclerAdapter.addItem(
                        2,
                        getSourceString(SRC_addDevice_setting_type),
                        mDeviceOption.getChannelModel(-1)
                );
                // Model and firmware rows use channel -1 and hide the next arrow, so they are
                // display-only.
                itemInfo.setEnablePadding(false);
                itemInfo.setNextIcon(false);
                mDeviceInfoData.add(itemInfo);
                // 添加FWVersion
                itemInfo = SettingItemRecyclerAdapter.addItem(
                        2,
                        getSourceString(SRC_device_setting_version),
                        mDeviceOption.getChannelFWVersion(-1)
                );
                itemInfo.setEnablePadding(true);
                itemInfo.setNextIcon(false);
                mDeviceInfoData.add(itemInfo);

                // 电池设备的信号信息
                if (mDeviceWrapper.isBatteryDev()) {
                    // For battery devices the signal row is skipped when the channel battery
                    // status equals "none" in any letter case, for example "NONE".
                    if (!mDeviceOption.getChannelBatteryStatus(mCurrentChannel).toLowerCase().equals("none")) {
                        itemInfo = SettingItemRecyclerAdapter.addItem(
                                2,
                                getSourceString(SRC_signal),
                                SettingUtil.getDeviceSignal(this, mDeviceOption.getChannelSignal(mCurrentChannel))
                        );
                        itemInfo.setEnablePadding(true);
                        itemInfo.setNextIcon(false);
                        mDeviceInfoData.add(itemInfo);
                    }
                }

                // 添加校对时间
                mTimeSyncItemInfo = SettingItemRecyclerAdapter.addItem(
                        5,
                        getSourceString(SRC_synchronous_time),
                        "",
                        getSourceString(SRC_synchronous_device_phone)
                );
                // The time sync row is always the first row after the time header, so the time
                // group is never pruned as header-only.
                mTimeSyncItemInfo.setEnablePadding(true);
                mTimeSettingData.add(mTimeSyncItemInfo);

                Integer timeZone;
                // The timezone row exists only when the device reported a timezone; handleTimeStr
                // turns the value into text, for example 800 into "GMT +8:00".
                if ((timeZone = mDeviceOption.getTimezone(false)) != null) {
                    // 添加设备时区设置
                    mTimeZoneItemInfo = SettingItemRecyclerAdapter.addItem(
                            2,
                            getSourceString(SRC_setting_select_time),
                            handleTimeStr(timeZone),
                            getSourceString(SRC_setting_time_zone)
                    );
                    mTimeZoneItemInfo.setEnablePadding(true);

                    // Fnk订制不显示时区
                    if (!JAODMManager.mJAODMManager.getJaMe().isFNKStyle()) {
                        // The row object is still kept in mTimeZoneItemInfo when the style check
                        // leaves it out of the list.
                        mTimeSettingData.add(mTimeZoneItemInfo);
                    }
                }

                // 添加夏令时设置
                if (!TextUtils.isEmpty(mDeviceOption.getDaylightSavingCountry(false))) {
                    // Daylight saving is shown only when a country is reported; a null enable flag
                    // is shown as off.
                    Boolean isDstEnable = mDeviceOption.isDaylightSavingTimeEnabled(false);
                    if (null == isDstEnable) {
                        isDstEnable = false;
                    }
                    mDSTManagerItemInfo = SettingItemRecyclerAdapter.addItem(
                            2,
                            getSourceString(SRC_devSetting_daylightTime),
                            SettingUtil.getSwitchState(this, isDstEnable)
                    );
                    mDSTManagerItemInfo.setEnablePadding(true);

                    // Fnk订制不显示夏令时
                    if (!JAODMManager.mJAODMManager.getJaMe().isFNKStyle()) {
                        mTimeSettingData.add(mDSTManagerItemInfo);
                    }
                }

                // Sharing counts as true for shared devices and also when the add-device password
                // config is FORCE_RANDOM.
                boolean isFromShare = mDeviceWrapper.isFromShare() || mODMManager.getJaAddDeviceKinds().getPasswordConfigWay() == PasswordSetupType.FORCE_RANDOM.ordinal();
                // A device counts as owned when isLvDevice is true or its info reports monopoly
                // "1"; a null info with isLvDevice false means not owned.
                boolean isOwnerDevice = mDeviceWrapper.isLvDevice() || (mDeviceWrapper.getInfo() != null && "1".equals(mDeviceWrapper.getInfo().getMonopoly()));
                // Only a device that is neither shared nor owned gets the username row, fixed to
                // "admin", and the password row; a shared device instead has its password header
                // retitled.
                if (!isFromShare) {
                    if (!isOwnerDevice) {
                        itemInfo = SettingItemRecyclerAdapter.addItem(
                                false,
                                2,
                                getSourceString(SRC_addDevice_user_name),
                                "admin"
                        );
                        itemInfo.setEnablePadding(true);
                        mPasswordSettingData.add(itemInfo);
                        itemInfo = SettingItemRecyclerAdapter.addItem(
                                2,
                                getSourceString(SRC_password),
                                ""
                        );
                        mPasswordSettingData.add(itemInfo);
                    }
                } else {
                    mPasswordSettingTitle.setTitle(getSourceString(SRC_devicesetting_network_set));
                }

                // 基础设置部分需要开发者自己添加
                handleListData();

                // Password and advanced groups left with only their header are emptied, so the
                // merge below skips them; basic settings is kept even when it holds only its
                // header.
                if (mPasswordSettingData.size() == 1) {
                    mPasswordSettingData.clear();
                }

                if (mAdvancedSettingData.size() == 1) {
                    mAdvancedSettingData.clear();
                }

                // The merge runs on the main thread because it touches the adapter, while the
                // group lists were filled under mLock on the calling thread.
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        showRefreshing(false);
                        // An expanded group contributes all its rows and a collapsed one only its
                        // header; with the initial flags, time, advanced and password show as
                        // single header rows.
                        for (int i = 0, len = mTypeData.size(); i < len; i++) {
                            List<SettingItemInfo> list = mTypeData.get(i);
                            if (list.size() > 0) {
                                if (list.get(0).isExpand()) {
                                    mData.addAll(list);
                                } else {
                                    mData.add(list.get(0));
                                }
                            }
                        }

                        // The adapter receives mData itself, which is why updateUI clears mData at
                        // the start of every rebuild.
                        mAdapter.setItemData(mData);
                        updateRecyclerView();
                        // Each finished rebuild puts the screen back into the normal state.
                        mSettingSetup = SETTING_SETUP_NORMAL;
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
                // 出现异常后重新获取数据。
                if (fromRemote) {
                    // The flag is cleared first because getOptionData returns immediately while
                    // mIsOptionGot is true; a local rebuild leaves the flag as it was.
                    mIsOptionGot = false;
                }
                getOptionData();
            }
        }
    }

    /**
     * Hook between a successful fetch and the rebuild; subclasses may override it, and the base
     * version just rebuilds with fromRemote set.
     */
    protected void handleRemoteInfo() {
        updateUI(true);
    }

    /**
     * When true, recordLogAndUpload logs mCurrentChannel and that channel's firmware instead of
     * the device firmware read with -1.
     */
    protected boolean isOnChannelSetting() {
        return false;
    }

    /**
     * Routes the system back key through the same save and unsaved-change checks as the title back
     * button.
     */
    @Override
    public void onBackPressed() {
        onClickBack(null);
    }

    /**
     * Ignored until the options have been fetched, because before then the session has no device
     * data to commit.
     */
    void onClickSave(View view) {
        if (!mIsOptionGot) {
            return;
        }

        mSettingLoadingDialog.show();
        setDeviceData();
    }

    /**
     * Leaves at once if the alert bar is visible while saving; otherwise blocks leaving during a
     * save, asks about unsaved changes, or drops the setting log and finishes when nothing
     * changed.
     */
    void onClickBack(View v) {
        // 设备离线提示显示时，即使正在保存也直接退出
        if (mBinding.alertLl.getVisibility() == View.VISIBLE
                && mSettingSetup == SETTING_SETUP_SAVE) {
            finish();
            return;
        }

        if (mSettingSetup == SETTING_SETUP_SAVE) {
            // 正在设置当中，不能返回
            Toast.makeText(this, getSourceString(SRC_saving), Toast.LENGTH_SHORT).show();
        } else {
            // 如果有未保存的设置，需要提醒
            if (mSetSession.hasSomethingChanged()) {
                // The dialog's confirm runs onClickSave again, so the save still needs
                // mIsOptionGot.
                showSettingDialog();
            } else {
                // 当没有做任何更改离开时，禁止保存设置日志
                mSettingLogger.clearLogNotSave();
                finish();
            }
        }
    }

    void onClickReset(View view) {
        handleReset();
    }

    public void onRebuildClick() {
        handleReBuild();
    }

    /**
     * Commits every staged change in one combined request; the result reaches the listener built
     * in initData, which finishes the screen.
     */
    protected void setDeviceData() {
        int setResult = mSetSession.enableCombine(true).commit();
        // A return of -5008 ends the screen at once without waiting for a callback.
        if (setResult == -5008) {
            finish();
        } else {
            mSettingLoadingDialog.show();
        }
    }

    private void showSettingDialog() {
        // Built and wired once; later calls only show it again, and the listener set here stays in
        // place.
        if (mSettingDialog == null) {
            mSettingDialog = new CommonTipDialog(this);
            mSettingDialog.show();

            mSettingDialog.mContentTv.setText(getSourceString(SRC_setting_tips_save));
            mSettingDialog.mConfirmBtn.setText(getSourceString(SRC_me_photo_album_save));
            mSettingDialog.mCancelBtn.setText(getSourceString(SRC_cloud_error_tips_drop));
            mSettingDialog.setContentMargins(-1, 40, -1, 46);

            mSettingDialog.setClickListener(new CommonTipDialog.ClickListener() {
                @Override
                public void confirm(View view) {
                    onClickSave(view);
                }

                @Override
                public void cancel(View view) {
                    // 当放弃了页面的未保存设置，禁止保存设置日志
                    mSettingLogger.clearLogNotSave();

                    // Discarding waits 300 ms before finishing; if the "<UID>:tone_name_change"
                    // flag is set, the temporary tone name and id are copied into the
                    // "<UID>:tone_name" and "<UID>:tone_id" keys first.
                    mHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (PreferenceUtils.getBoolean(DeviceSettingActivity.this, mDeviceWrapper.getUID() + ":tone_name_change", false)) {
                                String name = PreferenceUtils.getString(DeviceSettingActivity.this, mDeviceWrapper.getUID() + ":tone_name_temp", "");
                                String id = PreferenceUtils.getString(DeviceSettingActivity.this, mDeviceWrapper.getUID() + ":tone_id_temp", "");
                                PreferenceUtils.setString(DeviceSettingActivity.this, mDeviceWrapper.getUID() + ":tone_name", name);
                                PreferenceUtils.setString(DeviceSettingActivity.this, mDeviceWrapper.getUID() + ":tone_id", id);
                            }
                            finish();
                        }
                    }, 300);
                }

                @Override
                public void dismiss(boolean isClickedButton) {

                }
            });
        } else {
            mSettingDialog.show();
        }
    }

    /**
     * Empty in the base class; updateUI calls it after its own rows and before header-only groups
     * are pruned, so overrides can add rows to any group.
     */
    protected void handleListData() {
        // 由子类添加
    }

    /**
     * Header taps are handled first; other rows are routed by their displayed title, so any row
     * whose title equals one of these strings gets the same handling.
     */
    @Override
    public void onItemClick(View view, SettingItemInfo info, final int position) {
        if (handleTitleClick(info, position)) {
            return;
        }

        if (info.getTitle().equals(getSourceString(SRC_synchronous_time))) {
            // 校对时间
            handleTimeSync();
        } else if (info.getTitle().equals(getSourceString(SRC_setting_select_time))) {
            // 选择时区
            handleSelectTimezone();
        } else if (info.getTitle().equals(getSourceString(SRC_devSetting_daylightTime))) {
            // 夏令时
            handleDayLightTime();
        } else if (info.getTitle().equals(getSourceString(SRC_password))) {
            // 密码修改
            handlePassword();
        }
    }

    /**
     * Expands or collapses the group whose header is the tapped item and returns true; any other
     * item returns false so onItemClick can route it.
     */
    protected boolean handleTitleClick(SettingItemInfo info, int position) {
        for (int i = 0, len = mTypeData.size(); i < len; i++) {
            if (mTypeData.get(i) == null || mTypeData.get(i).size() == 0) {
                continue;
            }

            // Headers are matched by object identity, so a non-header row with the same title
            // never toggles a group.
            if (mTypeData.get(i).get(0) == info) {
                mClickGroupData = mTypeData.get(i);
                break;
            }
        }

        if (mClickGroupData != null) {
            int len = mClickGroupData.size();
            // Starting at 1 skips the header; for expand, rows go in one by one after the header,
            // for example a header at position 4 with three rows puts them at 5, 6 and 7.
            for (int i = 1; i < len; i++) {
                if (mClickGroupData.get(0).isExpand()) {
                    mAdapter.getData().remove(mClickGroupData.get(i));
                } else {
                    // When the header is the last row, each row is appended to the end instead of
                    // being placed by index.
                    if (position == mAdapter.getData().size() - 1) {
                        mAdapter.getData().add(mClickGroupData.get(i));
                    } else {
                        mAdapter.getData().add(position + i, mClickGroupData.get(i));
                    }
                }
            }

            // Collapsing notifies only the removed range, starting after the header; expanding
            // refreshes the whole list.
            if (mClickGroupData.get(0).isExpand()) {
                mClickGroupData.get(0).setExpand(!mClickGroupData.get(0).isExpand());
                mAdapter.notifyItemRangeRemoved(position + 1, mClickGroupData.size() - 1);
            } else {
                mClickGroupData.get(0).setExpand(!mClickGroupData.get(0).isExpand());
                mAdapter.notifyDataSetChanged();


                RecyclerView.LayoutManager layoutManager = mBinding.recyclerView.getLayoutManager();
                if (layoutManager instanceof LinearLayoutManager) {
                    LinearLayoutManager linearLayoutManager = (LinearLayoutManager) layoutManager;
                    int lastVisibleItemPosition = linearLayoutManager.findLastVisibleItemPosition();
                    // After an expand the list scrolls when the group's last row is off screen;
                    // for a header at 4 with three rows it scrolls to 4 + 4 - 1 = 7.
                    int itemSize = mClickGroupData.size();
                    int endVisible = position + itemSize - 1;
                    if (lastVisibleItemPosition < endVisible) {
                        mBinding.recyclerView.smoothScrollToPosition(position + itemSize - 1);
                    }
                }
            }

            // Cleared so the next tap starts without a group; the search above sets it only on a
            // match.
            mClickGroupData = null;
            return true;
        }

        return false;
    }

    @Override
    public void onCheckBoxChange(View view, SettingItemInfo itemInfo, int position) {
        // The checkbox state is only staged in mSetSession here; nothing reaches the device until
        // save commits the session.
        boolean checkBoxEnable = itemInfo.isCheckBoxEnable();
        // Rows are matched by displayed title; the voice switch is also recorded in the setting
        // log, while the LED and the last switch are only staged.
        if (itemInfo.getTitle().equals(getSourceString(SRC_deviceSettings_voice))) {
            mSetSession.enableAudio(checkBoxEnable);
            mSettingLogger.enableAudio(checkBoxEnable);
        } else if (itemInfo.getTitle().equals(getSourceString(SRC_devicesetting_video_service))) {
            // The video service switch needs extra handling because turning it off may ask for
            // confirmation.
            handleVideoService(checkBoxEnable);
        } else if (itemInfo.getTitle().equals(getSourceString(SRC_devicesetting_device_indicator))) {
            mSetSession.enableLED(checkBoxEnable);
        } else if (itemInfo.getTitle().equals(getSourceString(SRC_devicesetting_aleax))) {
            mSetSession.enableAlexa(checkBoxEnable);
        }
    }

    /**
     * Formats an offset whose last two digits are minutes: 800 gives "8:00", which becomes "GMT
     * +8:00", and -530 gives "-5:30", which becomes "GMT -5:30".
     */
    private String handleTimeStr(int offsetTime) {
        String time;

        // Zero is handled first, giving "GMT +0:00".
        if (offsetTime == 0) {
            return "GMT +0:00";
        }

        time = String.valueOf(offsetTime);

        // Splits the decimal digits before the last two, so 1000 becomes "10:00"; a negative value
        // keeps its minus sign in the hour part.
        time = time.substring(0, time.length() - 2) + ":" + time.substring(time.length() - 2);

        if (offsetTime > 0) {
            time = "GMT +" + time;
        } else {
            time = "GMT " + time;
        }

        return time;
    }

    /**
     * Shows the bottom restart and delete buttons the device supports; the visibility checks make
     * repeated calls from each rebuild leave already visible buttons alone.
     */
    protected void updateRecyclerView() {
        // Shared devices never get the restart button, even when the device supports reboot.
        if (!mDeviceWrapper.isFromShare() && mDeviceOption.isSupportReboot()) {
            if (mBinding.resetDeviceTv.getVisibility() != View.VISIBLE) {
                mBinding.resetDeviceTv.setVisibility(View.VISIBLE);
                mBinding.resetDeviceTv.setText(SRC_devicesetting_restart_camera);
            }
        }

        // When reset-default is supported, the second button is shown; its top margin is 0 under a
        // visible restart button and otherwise equals its bottom margin.
        if (mDeviceOption.isSupportResetDefault()) {
            if (mBinding.rebuildDeviceTv.getVisibility() != View.VISIBLE) {
                mBinding.rebuildDeviceTv.setVisibility(View.VISIBLE);
                ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) mBinding.rebuildDeviceTv.getLayoutParams();
                if (mBinding.resetDeviceTv.getVisibility() == View.VISIBLE) {
                    layoutParams.topMargin = 0;
                } else {
                    layoutParams.topMargin = layoutParams.bottomMargin;
                }
                mBinding.rebuildDeviceTv.setLayoutParams(layoutParams);

                // Shared devices get a plain delete label, since handleReBuild only deletes them.
                if (mDeviceWrapper.isFromShare()) {
                    mBinding.rebuildDeviceTv.setText(SRC_deviceSetting_delete_camera);
                } else {
                    mBinding.rebuildDeviceTv.setText(SRC_devicesetting_delete_reset_camera);
                }

                // The setting log records 1 when the button is first shown and 0 when
                // reset-default is unsupported.
                mSettingLogger.setDeviceReset(1);
            }
        } else {
            mSettingLogger.setDeviceReset(0);
        }
    }

    /**
     * Posts to mHandler so it can be called from any thread; it needs initData to have created the
     * handler.
     */
    private void showRefreshing(final boolean hasRefreshing) {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                mBinding.swipeRefreshLayout.setRefreshing(hasRefreshing);
            }
        });
    }

    /**
     * The restart button leads to the reboot confirmation dialog with the restart prompt text.
     */
    protected void handleReset() {
        handleRebootDevice(getSourceString(SRC_devicesetting_restart_camera_prompt));
    }

    /**
     * Shared devices are only removed from the list; other devices are reset to defaults and then
     * removed.
     */
    protected void handleReBuild() {
        if (mDeviceWrapper.isFromShare()) {
            handleDeleteDevice();
        } else {
            handleRebuildDevice(getSourceString(SRC_devicesetting_delete_reset_camera_prompt));
        }
    }

    /**
     * Uploads the id and model pair once the options are known; devices where isIPDDNSDev is true,
     * and empty ids or models, are skipped.
     */
    private void uploadModel() {
        // IPDDNS设备不上传
        if (null != mDeviceWrapper && null != mDeviceOption && !mDeviceWrapper.isIPDDNSDev()) {
            String eseeId = mDeviceWrapper.getInfo().getEseeid();
            String model = mDeviceOption.getChannelModel(-1);
            if (!TextUtils.isEmpty(eseeId) && !TextUtils.isEmpty(model) && !mDeviceWrapper.isIPDDNSDev()) {
                ModelUploadHelper.getInstance(getApplicationContext()).uploadDeviceModel(eseeId, model);
            }
        }
    }

    /**
     * Called from onDestroy; it does nothing when the options were never fetched, so the log is
     * uploaded only for a screen that had device data.
     */
    protected final void recordLogAndUpload() {
        if (!mIsOptionGot) {
            return;
        }

        // Channel screens log their channel and that channel's firmware; otherwise the firmware
        // read with channel -1 is logged.
        if (isOnChannelSetting()) {
            // 记录通道号
            mSettingLogger.channel(mCurrentChannel);
            mSettingLogger.firmwareVersion(mDeviceOption.getChannelFWVersion(mCurrentChannel));
        } else {
            // 记录设备FW版本号
            mSettingLogger.firmwareVersion(mDeviceOption.getChannelFWVersion(-1));
        }

        // 记录IPC ID
        mSettingLogger.id(mDeviceWrapper.getUID());
        // 记录设备模块
        mSettingLogger.setDeviceModule(mDeviceWrapper.getModel());

        // 上传记录
        mSettingLogger.upload();
    }

    /**
     * Order matters: the binding must exist before initView, and initView must create the lists
     * and dialogs before initData can start a fetch that fills them.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mBinding = MainActivitySettingSingleLayoutBinding.inflate(getLayoutInflater());
        mCommonIncludeBinding = CommonIncludeTitleActivityBinding.bind(mBinding.getRoot());

        setContentView(mBinding.getRoot());
        initView();
        initData();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Calls save() on the set session on every resume, including the first one right after
        // initData created it.
        mSetSession.save();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // The timezone screen reports through a result code equal to REQUEST_CODE_TIMEZONE; the
        // call returns when no timezone row exists.
        if (requestCode == REQUEST_CODE_TIMEZONE && resultCode == REQUEST_CODE_TIMEZONE) {
            // 时区
            if (mTimeZoneItemInfo == null) {
                return;
            }

            // Reads the serializable "result_info" extra as a TimeZoneActivity.TimeZoneInfo.
            Bundle bundle = data.getExtras();
            TimeZoneActivity.TimeZoneInfo info = (TimeZoneActivity.TimeZoneInfo) (bundle.getSerializable("result_info"));

            // The offset is staged for the next save and its display text is logged, then the same
            // text replaces the row content.
            mSetSession.setTimezone(info.getOffsetTime());
            mSettingLogger.timezone(info.getContent());

            mTimeZoneItemInfo.setContent(info.getContent());
            mAdapter.notifyItemChanged(mAdapter.getData().indexOf(mTimeZoneItemInfo));
        } else if (requestCode == REQUEST_CODE_SAVING_TIME && resultCode == RESULT_OK) {
            if (mDSTManagerItemInfo == null) {
                return;
            }

            // Only the displayed switch text is refreshed here, from the value read with true.
            mDSTManagerItemInfo.setContent(SettingUtil.getSwitchState(this, mDeviceOption.isDaylightSavingTimeEnabled(true)));
            mAdapter.notifyItemChanged(mAdapter.getData().indexOf(mDSTManagerItemInfo));
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The log upload runs first while the device options are still loaded, before the session
        // is discarded and the device may be disconnected.
        recordLogAndUpload();

        if (mLoadingDialog != null) {
            mLoadingDialog.dismiss();
        }
        if (mSettingLoadingDialog != null) {
            mSettingLoadingDialog.dismiss();
        }
        if (mTimeSuccessDialog != null) {
            mTimeSuccessDialog.dismiss();
        }

        // Removing every pending runnable stops delayed work such as the 300 ms finish and the 2 s
        // time-sync dialog from running after destroy.
        mHandler.removeCallbacksAndMessages(null);
        mDevice.unregisterEventCallback(mDeviceEventCallback);
        // Unsaved staged changes are discarded before the session is closed.
        mSetSession.discard();
        mSetSession.close();
        // Depends on the launch intent's "from" extra and on isPreConnect.
        disconnect();

        if (mVideoServiceDialog != null) {
            if (mVideoServiceDialog.isShowing()) {
                mVideoServiceDialog.dismiss();
            }
            mVideoServiceDialog = null;
        }
        if (mDeleteDialogV2 != null) {
            if (mDeleteDialogV2.isShowing()) {
                mDeleteDialogV2.dismiss();
            }
            mDeleteDialogV2 = null;
        }
        mVideoService = null;
    }

    /**
     * Blocked while a time sync is running; the chosen zone comes back through onActivityResult.
     */
    protected void handleSelectTimezone() {
        if (mSettingSetup == SETTING_SETUP_TIMESYNC) {
            JAToast.show(this, getSourceString(SRC_devicesetting_time_synchronization));
            return;
        }

        RouterUtil.build("/ModuleMain/TimeZoneActivity")
                .navigation(this, REQUEST_CODE_TIMEZONE);
    }

    /**
     * Asks for confirmation, then sets the device clock to the phone clock in a session separate
     * from mSetSession, so it takes effect without pressing save.
     */
    protected void handleTimeSync() {
        if (mSettingSetup == SETTING_SETUP_TIMESYNC) {
            JAToast.show(this, getSourceString(SRC_devicesetting_time_synchronization));
            return;
        }

        // The dialog is reused; its texts and listener are set again on each call.
        if (mTimeSyncDialog == null) {
            mTimeSyncDialog = new AlertDialog(this);
        }
        mTimeSyncDialog.show();
        mTimeSyncDialog.contentTv.setText(getSourceString(SRC_synchronous_device_phone));
        mTimeSyncDialog.cancelBtn.setText(getSourceString(SRC_cancel));
        mTimeSyncDialog.confirmBtn.setText(getSourceString(SRC_confirm));

        mTimeSyncDialog.setOnAlertDialogClickListener(new AlertDialog.OnAlertDialogClickListener() {
            @Override
            public void onAlertDialogClick(View view) {
                // Only the confirm button starts the sync; cancel just closes the dialog.
                if (view.getId() == com.bravora.commonutils.R.id.dialog_confirm_btn) {
                    // 显示小转圈
                    mTimeSyncItemInfo.setEnableAnimation(true);
                    mAdapter.notifyItemChanged(mAdapter.getData().indexOf(mTimeSyncItemInfo));
                    // The state blocks timezone, password and another sync until the callback
                    // resets it; the time is sent in whole seconds, so 1234567 ms becomes 1234.
                    mSettingSetup = SETTING_SETUP_TIMESYNC;

                    // 将设备时间校准为手机系统时间
                    mDeviceOption.newSetSession().usePassword().closeAfterFinish()
                            .synchronisedTime((int) (System.currentTimeMillis() / 1000)).setTimeout(20000)
                            .addListener(new OptionSessionCallback() {
                                @Override
                                public void onSessionListener(MonitorDevice device, int resultCode, int errorCode, int requestCode) {
                                    // Reset before the isFinishing check, so the state is cleared
                                    // even when the screen is closing.
                                    mSettingSetup = SETTING_SETUP_NORMAL;

                                    if (isFinishing()) {
                                        return;
                                    }

                                    // On 0 the sync is logged, and 2 s later the success dialog
                                    // appears and the row spinner stops.
                                    if (resultCode == 0) {
                                        mSettingLogger.syncTime();

                                        mHandler.postDelayed(new Runnable() {
                                            @Override
                                            public void run() {
                                                if (mTimeSuccessDialog == null) {
                                                    mTimeSuccessDialog = new AlertDialog(DeviceSettingActivity.this);
                                                }
                                                mTimeSuccessDialog.show();
                                                mTimeSuccessDialog.contentTv.setText(getSourceString(SRC_synchronous_time_success));
                                                mTimeSuccessDialog.cancelBtn.setVisibility(View.GONE);
                                                mTimeSuccessDialog.confirmBtn.setText(getSourceString(SRC_confirm));
                                                // 停止小转圈
                                                mTimeSyncItemInfo.setEnableAnimation(false);
                                                mAdapter.notifyItemChanged(mAdapter.getData().indexOf(mTimeSyncItemInfo));
                                            }
                                        }, 2000);
                                    } else if (resultCode == 4) {
                                        // Code 4 clears the spinner and shows the timeout toast
                                        // after 500 ms; mSettingLoadingDialog is dismissed right
                                        // away.
                                        mHandler.postDelayed(new Runnable() {
                                            @Override
                                            public void run() {
                                                //清除视图状态
                                                mTimeSyncItemInfo.setEnableAnimation(false);
                                                mAdapter.notifyDataSetChanged();

                                                mSettingSetup = SETTING_SETUP_NORMAL;

                                                mSettingFailTipToast.setImageText(getSourceString(SRC_deviceSetting_setupTimeout));
                                                mSettingFailTipToast.show();
                                            }
                                        }, 500);
                                        mSettingLoadingDialog.dismiss();
                                    } else {
                                        // Any other code shows the failure toast and clears the
                                        // spinner on the next main-thread turn.
                                        mHandler.post(new Runnable() {
                                            @Override
                                            public void run() {
                                                mSettingFailTipToast.setImageText(getSourceString(SRC_deviceSetting_setupFail));
                                                mSettingFailTipToast.show();

                                                //清除视图状态
                                                mTimeSyncItemInfo.setEnableAnimation(false);
                                                mAdapter.notifyDataSetChanged();
                                            }
                                        });
                                    }
                                }
                            }).commit();
                }
            }
        });
    }

    /**
     * Opens the daylight saving screen with the device id and its action type; the result returns
     * through onActivityResult under REQUEST_CODE_SAVING_TIME.
     */
    protected void handleDayLightTime() {
        RouterUtil.build("/ModuleMain/DeviceSettingManagerActivity")
                .withString("uid_key", mDeviceWrapper.getInfo().getEseeid())
                .withInt("act_type", DeviceSettingManagerActivity.TYPE_ACT_SAVING_TIME)
                .navigation(this, REQUEST_CODE_SAVING_TIME);
    }

    private void handleVideoService(boolean isEnable) {
        // Turning the switch off asks for confirmation only while live view or playback, read with
        // true, is on; if both are off or null, nothing is staged here.
        if (!isEnable) {
            // 关闭视频服务开关后，开始判断直播查看和回看录像是否已经为关闭状态
            Boolean isLiveFeatureEnabled = mDeviceOption.isLiveFeatureEnabled(true);
            Boolean isPlaybackFeatureEnabled = mDeviceOption.isPlaybackFeatureEnabled(true);
            if ((isLiveFeatureEnabled != null && isLiveFeatureEnabled) || (isPlaybackFeatureEnabled != null && isPlaybackFeatureEnabled)) {
                // 表示直播查看或者回看录像中的某个项处于开启状态
                showCloseVideoServiceDialog();
            }
        } else {
            // 开启状态默认开启所有的与视频服务功能，直播查看和回看录像功能
            mSetSession.enableLiveFeature(true);
            // Turning the switch on stages both live view and playback on for the next save.
            mSetSession.enablePlaybackFeature(true);
        }
    }

    /**
     * 关闭视频服务时，若直播查看或回看录像仍处于开启状态，则弹框提醒用户
     */
    private void showCloseVideoServiceDialog() {
        // A destroyed activity cannot show a dialog, so the call is dropped.
        if (isDestroyed()) {
            return;
        }

        if (mVideoServiceDialog == null) {
            mVideoServiceDialog = new CommonTipDialog(this);
            // The dialog and its listener are built once; confirm stages both features off, while
            // cancel puts the service switch back to on.
            mVideoServiceDialog.setClickListener(new CommonTipDialog.ClickListener() {
                @Override
                public void confirm(View view) {
                    // 确定后，关闭直播查看和回看录像
                    mSetSession.enableLiveFeature(false);
                    mSetSession.enablePlaybackFeature(false);
                }

                @Override
                public void cancel(View view) {
                    // 取消或关闭弹框时，需要将视频服务的开关恢复原状，即保持开启状态
                    if (mVideoService != null && mAdapter != null) {
                        mVideoService.setCheckBoxEnable(true);
                        mAdapter.notifyItemChanged(mAdapter.getData().indexOf(mVideoService));
                    }
                }

                // Closing the dialog without pressing a button counts as cancel, so the switch
                // goes back to on.
                @Override
                public void dismiss(boolean isClickedButton) {
                    if (!isClickedButton) {
                        cancel(null);
                    }
                }
            });
        }

        mVideoServiceDialog.show();
        mVideoServiceDialog.mContentTv.setText(SRC_devicesetting_video_service_prompt);
    }

    /**
     * Blocked while a time sync runs; it opens the password screen with the device id and expects
     * no result.
     */
    private void handlePassword() {
        if (mSettingSetup == SETTING_SETUP_TIMESYNC) {
            JAToast.show(this, getSourceString(SRC_devicesetting_time_synchronization));
            return;
        }

        RouterUtil.build("/ModuleMain/DeviceModifyPasswordActivity")
                .withString("uid_key", mDeviceWrapper.getInfo().getEseeid())
                .navigation(this);
    }

    /**
     * Ignored until the options have been fetched; the dialog is reused, but its texts and
     * listener are reset on each call.
     */
    protected void handleRebootDevice(String text) {
        if (!mIsOptionGot) {
            return;
        }

        if (mRebootDialog == null) {
            mRebootDialog = new CommonTipDialog(this);
        }

        mRebootDialog.show();
        mRebootDialog.mContentTv.setText(text);
        mRebootDialog.mCancelBtn.setText(getSourceString(SRC_cancel));
        mRebootDialog.mConfirmBtn.setText(getSourceString(SRC_confirm));
        mRebootDialog.mConfirmBtn.setTextColor(getResources().getColor(R.color.src_c1));
        mRebootDialog.setContentMargins(-1, 41, -1, 49);
        mRebootDialog.setClickListener(new CommonTipDialog.ClickListener() {
            @Override
            public void confirm(View view) {
                mRebootDialog.dismiss();
                // The reboot runs in its own session that closes after finishing, not through
                // mSetSession.
                mSettingLoadingDialog.show();

                // 设备重启
                mDeviceOption.newSetSession().closeAfterFinish().usePassword()
                        .reboot().addListener(new OptionSessionCallback() {
                    @Override
                    public void onSessionListener(MonitorDevice device, int resultCode, int errorCode, int requestCode) {
                        if (isFinishing()) {
                            return;
                        }

                        // Codes 0 and 4 are both treated as success and lead back to the main
                        // screen; any other code only shows a failure toast.
                        if (resultCode == 0 || resultCode == 4) {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    mSettingLoadingDialog.dismiss();
                                    // For gateways all cached options are cleared before leaving.
                                    if (mDeviceWrapper.isGateway()) {
                                        mDeviceOption.clearAllOptions();
                                    }
                                    RouterUtil.build("/ModuleMain/X35MainActivity")
                                            .withInt("from", 2)
                                            .withInt("action", 1)
                                            .navigation(DeviceSettingActivity.this);
                                }
                            });
                        } else {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    mSettingLoadingDialog.dismiss();
                                    JAToast.show(DeviceSettingActivity.this, getSourceString(SRC_devicesetting_setup_fail));
                                }
                            });
                        }
                    }
                }).commit();

            }

            @Override
            public void cancel(View view) {
            }

            @Override
            public void dismiss(boolean isClickedButton) {
            }
        });
    }

    /**
     * Ignored until the options have been fetched; the helper is initialised with
     * mListViewListener before the dialog opens, so the later delete reports there.
     */
    protected void handleRebuildDevice(String message) {
        if (!mIsOptionGot) {
            return;
        }

        mListHelper.init(DeviceSettingActivity.this, null, mListViewListener);

        if (mRebuildDialog == null) {
            mRebuildDialog = new DeleteResetCheckAlertDialog(DeviceSettingActivity.this);
        }

        mRebuildDialog.show();
        // The clear-messages check starts unchecked on every show; local mode hides that row
        // altogether.
        mRebuildDialog.setChecked(false, R.mipmap.icon_add_pitch_on, R.mipmap.icon_add_pitch);
        mRebuildDialog.checkTv.setText(SRC_devicesetting_delete_reset_camera_clear_alarm_message);
        mRebuildDialog.titleTv.setVisibility(View.VISIBLE);
        mRebuildDialog.titleTv.setText(message);

        mRebuildDialog.contentTv.setGravity(Gravity.CENTER);
        mRebuildDialog.line.setVisibility(View.VISIBLE);
        mRebuildDialog.dividerLine.setVisibility(View.VISIBLE);

        mRebuildDialog.confirmBtn.setText(getSourceString(SRC_delete));
        mRebuildDialog.confirmBtn.setTextColor(getResources().getColor(R.color.src_text_c9));
        mRebuildDialog.cancelBtn.setText(getSourceString(SRC_cancel));
        mRebuildDialog.cancelBtn.setTextColor(getResources().getColor(com.dalvafen.device.R.color.common_utils_black_40_transparent));
        if (OpenAPIManager.getInstance().isLocalMode()) {
            mRebuildDialog.checkLl.setVisibility(View.GONE);
        }
        mRebuildDialog.switchButtonBackGround();
        mRebuildDialog.setOnAlertDialogClickListener(new AlertDialog.OnAlertDialogClickListener() {
            @Override
            public void onAlertDialogClick(View view) {
                // The dialog closes on any button; only the confirm id starts the reset.
                mRebuildDialog.dismiss();
                if (view.getId() == R.id.dialog_confirm_btn) {
                    mSettingLoadingDialog.show();
                    // With the box checked, history messages are cleared first and the reset
                    // follows whatever the server returns; unchecked, mClearMsg is set false and
                    // the reset starts at once.
                    if (mRebuildDialog.getChecked()) {
                        OpenAPIManager.getInstance().getDeviceController()
                                .cleanHistoryWarningMsg(UserCache.getInstance().getAccessToken(),
                                        mDeviceWrapper.getUID(), BaseInfo.class,
                                        new JAResultListener<Integer, BaseInfo>() {
                                            @Override
                                            public void onResultBack(Integer integer, BaseInfo baseInfo, IOException e) {
                                                int code = -1;
                                                // mClearMsg becomes true only when the result is 1
                                                // and the response text parses as JSON with an "ack"
                                                // of 200; a parse error leaves the flag unchanged.
                                                if (integer == 1) {
                                                    if (null != baseInfo) {
                                                        String result = baseInfo.toString();
                                                        try {
                                                            JSONObject jsonObject = new JSONObject(result);
                                                            code = jsonObject.getInt("ack");
                                                            if (code == 200) {
                                                                mClearMsg = true;
                                                            }
                                                        } catch (JSONException jsonException) {
                                                        }
                                                    }
                                                    deviceReset();
                                                } else {
                                                    deviceReset();
                                                }
                                            }
                                        });
                    } else {
                        mClearMsg = false;
                        deviceReset();
                    }
                } else {
                    mRebuildDialog.dismiss();
                }
            }
        });
        mRebuildDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                mRebuildDialog.dismiss();
            }
        });
    }

    /**
     * Fails early without a network; otherwise resets the device to defaults in its own session
     * and deletes it from the list only when that returns 0.
     */
    private void deviceReset() {
        if (!NetworkUtil.isNetworkConnected(this)) {
            mSettingLoadingDialog.dismiss();
            JAToast.show(this, getSourceString(SRC_devicesetting_delete_fail_checck_camera));
            return;
        }

        mDeviceOption.newSetSession().closeAfterFinish().usePassword()
                .resetDefault().addListener(new OptionSessionCallback() {
            @Override
            public void onSessionListener(MonitorDevice device, int resultCode, int errorCode, int requestCode) {
                if (isFinishing()) {
                    return;
                }

                if (resultCode == 0) {
                    deleteDevice();
                } else {
                    // On failure both dialogs are closed and the failure toast shown, and the
                    // device stays in the list.
                    mRebuildDialog.dismiss();
                    mSettingLoadingDialog.dismiss();
                    JAToast.show(DeviceSettingActivity.this, getSourceString(SRC_devicesetting_delete_fail_checck_camera));
                }
            }
        }).commit();

    }

    /**
     * Dismisses the loading dialog before the list helper runs; the outcome arrives in
     * mListViewListener.
     */
    private void deleteDevice() {
        if (mSettingLoadingDialog != null) {
            mSettingLoadingDialog.dismiss();
        }
        mListHelper.deleteDevice(mDeviceWrapper);
    }

    /**
     * Receives the delete result from the list helper and moves it to the UI thread.
     */
    private final ListViewListener mListViewListener = new ListViewListener() {
        @Override
        public void onListViewCallback(final ViewCommand command) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // A result of 1 means the delete succeeded: the log records 3 when alarm
                    // messages were cleared and 2 otherwise, the app goes back to the main screen
                    // with from 2 and action 2, and a "DEVICE_REMOVED" broadcast is sent.
                    if (command.result == 1) {
                        mSettingLogger.setDeviceReset(mClearMsg ? 3 : 2);

                        // 重置/删除成功
                        RouterUtil.build("/ModuleMain/X35MainActivity")
                                .withInt("from", 2)
                                .withInt("action", 2)
                                .navigation(DeviceSettingActivity.this);
                        Intent intent = new Intent("DEVICE_REMOVED");
                        LocalBroadcastManager.getInstance(DeviceSettingActivity.this).sendBroadcast(intent);
                    } else {
                        // 重置/删除失败
                        if (mSettingLoadingDialog != null) {
                            mSettingLoadingDialog.dismiss();
                        }
                        // The failure text depends on whether the device is shared, since a
                        // non-shared device was already reset by then.
                        JAToast.show(DeviceSettingActivity.this,
                                mDeviceWrapper.isFromShare() ? getSourceString(SRC_devSetting_delete_toFail) : getSourceString(SRC_devicesetting_reset_success_delete_fail)
                        );
                    }
                }
            });

        }
    };

    /**
     * Delete path for shared devices: no reset request is sent, only the list helper's delete.
     */
    private void handleDeleteDevice() {
        mListHelper.init(DeviceSettingActivity.this, null, mListViewListener);

        // The dialog is styled once on creation; later calls reuse it and only replace the click
        // listener.
        if (mDeleteDialogV2 == null) {
            mDeleteDialogV2 = new CommonCheckDialog(this);
            mDeleteDialogV2.show();
            mDeleteDialogV2.mCancelBtn.setTextColor(getResources().getColor(R.color.src_text_c17));
            mDeleteDialogV2.mCancelBtn.setText(SRC_cancel);
            mDeleteDialogV2.mConfirmBtn.setTextColor(getResources().getColor(R.color.src_c85));
            mDeleteDialogV2.mConfirmBtn.setText(SRC_delete);
            mDeleteDialogV2.mContentTv.setTextColor(getResources().getColor(R.color.src_black));
            mDeleteDialogV2.mContentTv.setTextSize(15);
            mDeleteDialogV2.setCheckMargins(15, 15, 26, -2, -1, Gravity.CENTER);
            mDeleteDialogV2.mCheckTv.getLayoutParams().width = -2;
            mDeleteDialogV2.mCheckTv.setText(SRC_devicelist_delete_reset);
            mDeleteDialogV2.mCheckTv.setTextColor(getResources().getColor(R.color.src_c83));
            mDeleteDialogV2.setCheckImageSize(15, 15);
            mDeleteDialogV2.setChecked(false, R.mipmap.icon_profile_elect, R.mipmap.icon_uncheck);
            mDeleteDialogV2.setContentMargins(15, 30, 15, 30);
            mDeleteDialogV2.switchCheckLayout(false, false);
            mDeleteDialogV2.mContentTv.setText(SRC_devSetting_delete_ask);
        }

        mDeleteDialogV2.setClickListener(new CommonTipDialog.ClickListener() {
            @Override
            public void confirm(View view) {

                // Without a network the confirm does nothing but show a toast and leaves the
                // dialog open for another try.
                if (!NetworkUtil.isNetworkConnected(DeviceSettingActivity.this)) {
                    JAToast.show(DeviceSettingActivity.this, getSourceString(SRC_Update_check_network));
                    return;
                }
                // deleteDevice dismisses the loading dialog, so it is shown again right after the
                // call while the helper works.
                deleteDevice();
                if (mSettingLoadingDialog != null) {
                    mSettingLoadingDialog.show();
                }
            }

            @Override
            public void cancel(View view) {
            }

            @Override
            public void dismiss(boolean isClickedButton) {
            }
        });
        // On first creation the dialog is already showing, so it is only shown here on later
        // calls.
        if (!mDeleteDialogV2.isShowing()) {
            mDeleteDialogV2.show();
        }
    }
}
