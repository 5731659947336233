/*
 * Drives the device-list screen. On each refresh it connects devices that are set to pre-connect,
 * reacts to their connection status and option results, and decides which cloud, LTE, firmware,
 * advert and alarm prompts to raise. Every outcome reaches the ListViewListener as a ViewCommand
 * built by createViewCommand. Prompts that must wait for a connection are armed in a WaitParam per
 * connect key, usually by handleRefreshList, and are consumed and reset to -1 by
 * handleConnectSuccess, handleConnectFailed and handleOptionGot. Firmware candidates collect in a
 * map and go out as one batched server query once every entry holds a serial number. init must run
 * before refresh handling, and destroy tears down connections, tasks and cached state.
 */
package com.bravora.modulemain.helper;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import androidx.fragment.app.FragmentManager;

import com.google.gson.GsonBuilder;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.dalvafen.bussiness.ad.ADService;
import com.dalvafen.bussiness.ad.ADTYPE;
import com.dalvafen.bussiness.ad.IAD;
import com.dalvafen.bussiness.device.base.MonitorCamera;
import com.dalvafen.bussiness.device.base.MonitorDevice;
import com.dalvafen.bussiness.device.dispatcher.DeviceEventCallback;
import com.dalvafen.bussiness.device.option.GetOptionSession;
import com.dalvafen.bussiness.device.option.OptionSessionCallback;
import com.dalvafen.bussiness.device.option.Options;
import com.dalvafen.bussiness.device.option.SetOptionSession;
import com.dalvafen.bussiness.listener.CommandResultListener;
import com.dalvafen.bussiness.utils.DeviceTool;
import com.dalvafen.device.dev.DeviceSetupTag;
import com.dalvafen.device.dev.DeviceSetupType;
import com.dalvafen.device.listener.OnTaskChangedListener;
import com.dalvafen.device.pojo.DeviceSetupInfo;
import com.dalvafen.device.task.DeviceTaskManager;
import com.dalvafen.device.task.base.BaseTask;
import com.dalvafen.device.task.dev.TaskBindLinkVisual;
import com.dalvafen.device.task.http.TaskGetDeviceInfoOnServerV2;
import com.dalvafen.http.api.OpenAPIManager;
import com.dalvafen.http.api.VRCamOpenApi;
import com.dalvafen.http.database.request.DeviceDBDataServer;
import com.dalvafen.http.http.response.JAResultListener;
import com.dalvafen.http.log.collector.DeviceListDetectorLogger;
import com.dalvafen.http.pojo.base.BaseInfo;
import com.dalvafen.http.pojo.cloud.ActivityDetailInfo;
import com.dalvafen.http.pojo.cloud.ActivityParticipateInfo;
import com.dalvafen.http.pojo.cloud.CloudServiceInfo;
import com.dalvafen.http.pojo.cloud.CloudServiceInfoList;
import com.dalvafen.http.pojo.cloud.GoodsInfo;
import com.dalvafen.http.pojo.cloud.LocalCloudServiceInfo;
import com.dalvafen.http.pojo.cloud.LvCloudServiceInfoList;
import com.dalvafen.http.pojo.device.DeviceCheckFWInfo;
import com.dalvafen.http.pojo.device.DeviceFWInfo;
import com.dalvafen.http.pojo.device.DeviceInfo;
import com.dalvafen.http.pojo.device.DeviceNvrUpdateInfo;
import com.dalvafen.http.pojo.device.IPDeviceInfo;
import com.dalvafen.http.pojo.device.ThirdDeviceInfo;
import com.dalvafen.http.pojo.helpcenter.AppServiceInfo;
import com.dalvafen.http.pojo.helpcenter.SupportCenterInfo;
import com.dalvafen.http.pojo.user.LoginUserInfo;
import com.dalvafen.http.pojo.user.PrivateStoreInfo;
import com.dalvafen.http.pojo.user.SignLvInfo;
import com.dalvafen.modulelist.absInterface.DisplayOption;
import com.dalvafen.modulelist.absInterface.LTEAPI;
import com.dalvafen.modulelist.cache.helpcenter.HelpCenterInfoCache;
import com.dalvafen.modulelist.helper.wrapper.CloudHelper;
import com.dalvafen.modulelist.listener.ListChangedCallback;
import com.dalvafen.modulelist.listener.OnListChangedListener;
import com.dalvafen.modulelist.manager.DeviceListManager;
import com.dalvafen.modulelist.manager.GroupListManager;
import com.dalvafen.modulelist.pojo.list.ADInfo;
import com.dalvafen.modulelist.pojo.wrapper.DeviceWrapper;
import com.dalvafen.modulelist.util.HelpCenterUtils;
import com.dalvafen.modulelist.util.IOTOnTrialTipsTool;
import com.bravora.commonutils.cache.HabitCache;
import com.bravora.commonutils.cache.UserCache;
import com.bravora.commonutils.data.DeviceBelongInfo;
import com.bravora.commonutils.helper.SettingSharePreferencesManager;
import com.bravora.commonutils.log.JALog;
import com.bravora.commonutils.mvvmbase.LiveDataBus;
import com.bravora.commonutils.odm.JAODMManager;
import com.bravora.commonutils.utils.DateUtil;
import com.bravora.commonutils.utils.JAGson;
import com.bravora.commonutils.utils.NetworkUtil;
import com.bravora.commonutils.utils.Opt;
import com.bravora.modulemain.event.CloudRefreshEvent;
import com.bravora.modulemain.helper.log.DeviceListLoggerV2;
import com.bravora.modulemain.listenner.ListViewListener;
import com.bravora.modulemain.pojo.GetUserContactResp;
import com.bravora.modulemain.pojo.GetUserContractInfo;
import com.bravora.modulemain.pojo.ViewCommand;
import com.bravora.modulemain.pojo.WaitParam;
import com.bravora.modulesrc.SrcStringManager;

import java.io.IOException;
import java.lang.reflect.Modifier;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.TimeZone;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * Registers itself as the connect-status callback of each refreshed device, so handleConnectStatus
 * can intercept authentication failures. It also implements OnTaskChangedListener to receive
 * results from the third-party-parameter and bind tasks it starts. Its own onCommandResult does
 * nothing.
 */
public class DeviceListHelper implements OnTaskChangedListener, CommandResultListener {

    private static final String TAG = "ListHelperV21";
    /**
     * View command types placed in ViewCommand.type for the listener to switch on. The numeric
     * values are not in declaration order, so a new type needs a value that none of these already
     * uses.
     */
    public static final int NOTIFY_LIST = 0;
    /**
     * 更新列表对应的Item
     */
    public static final int NOTIFY_LIST_ITEM = 1;
    public static final int FOUND_A_DEVICE_NEED_TO_UPGRADE_FW = 14;
    public static final int SHOW_BUY_CLOUD_PROMPT = 4;
    public static final int SHOW_UPGRADE_FIRMWARE_PROMPT_OK = 15;
    public static final int SHOW_AUTO_BIND_CLOUD_FAILED_PROMPT = 8;
    public static final int SHOW_SYNC_CLOUD_STATE_PROMPT = 11;
    public static final int SHOW_BUY_PROMOTION_CLOUD_PROMPT = 6;
    public static final int SHOW_BUY_PROMOTION_CLOUD_RESULT_PROMPT = 7;
    public static final int SHOW_BIND_CLOUD_PROMPT = 12;
    public static final int SHOW_DELETE_DEVICE_PROMPT = 13;
    public static final int SHOW_ENABLE_CLOUD_UPLOAD_PROMPT = 3;
    public static final int SHOW_ENABLE_MOTION_PROMPT = 5;
    public static final int SHOW_MIGRATE_CLOUD_PROMPT = 9;
    public static final int SHOW_MIGRATE_OFFLINE_CLOUD_PROMPT = 10;
    public static final int SHOW_LTE_USE_OTHER_CARD_PROMPT = 21;
    public static final int SHOW_ADVERT_CUSTOMIZE_PROMPT = 32;
    public static final int UPDATE_DEVICE_IOT_USE_INFO = 33;
    public static final int UPDATE_DEVICE_IOT_USE_DIALOG = 34;
    /**
     * This is not a view command type: it is the number of leading devices summed by
     * updateUnreadCountUi, even though its value matches SHOW_ENABLE_MOTION_PROMPT.
     */
    private static final int UNREAD_MESSAGE_TOP_DEVICE_COUNT = 5;
    public static final int AD_EMPTY_OR_FAILED = 18;
    public static final int UPDATE_DEVICE_LIST_WHEN_PWD_CHANGE = 27;
    public static final int AD_AVAILABLE = 2;
    public static final int SHOW_DEVICE_OFFLINE_CANNOT_BUY_CLOUD = 22;
    public static final int SHOW_LTE_SERVICE_EXPIRED = 38;
    public static final int SHOW_LTE_GETTING_RESULT = 19;
    public static final int SHOW_LTE_RECHARGE_PROMPT = 20;
    public static final int SHOW_DEVICE_BIND_LV_LTE_UPDATE_PROMPT = 23;
    public static final int SHOW_DEVICE_BIND_LV_LTE_UPDATE_REFLESH = 25;
    public static final int SHOW_LTE_LIMIT_TO_USE_OTHER_CARD_PROMPT = 26;
    public static final int HIDE_DEVICE_BIND_LV_LTE_UPDATE_PROMPT = 24;
    public static final int SHOW_CLOUD_SERVICE_EXPIRED = 37;
    /**
     * Reported through OnListChangedListener.onCommandResult by resortListOrder, not as a
     * ViewCommand type.
     */
    public static final int MOVE_2_LIST_TOP_FAILED = 28;
    public static final int SHOW_4G_QR_CODE_REMIND = 29;
    public static final int REMIND_LTE_SERVICE_EXPIRE_SOON = 36;
    public static final int REMIND_CLOUD_SERVICE_EXPIRE_SOON = 35;
    public static final int SHOW_AD_CLOUD_PROMPT = 30;
    public static final int SHOW_AD_CLOUD_RESULT_PROMPT = 31;
    public static final int SHOW_NEW_DEVICE_AD_CLOUD_RESULT_PROMPT = 39;
    public static final int SHOW_BATTERY_CLOUD_RESULT_PROMPT = 40;

    public static final int SHOW_MODIFY_PASSWORD_PROMPT = 17;
    public static final int SHOW_ALARM_TIPS_PROMPT = 41;
    /**
     * Read once when the class loads. In local mode checkCloudList returns at once, unread-count
     * queries are skipped, and saveDeviceInfo receives the flag.
     */
    private final static boolean sLocalMode = OpenAPIManager.getInstance().isLocalMode();
    /**
     * Static, so the flag is shared by every helper instance. callbackAdCloudPrompt sets it only
     * when the last chosen device still qualifies; destroy and resetActiveDetail clear it.
     */
    private static volatile boolean sIsGotAdCloudActiveDetails;
    /**
     * Devices from the latest refresh that have not yet been attached. handleAttachList removes
     * each device on its first call, so its per-device queries run once per refresh.
     */
    private final List<DeviceWrapper> mAttachList = new ArrayList<>();
    private Activity mActivity;
    private ListViewListener mListener;
    /**
     * 是否已经检测过Cloud是否过期
     */
    private boolean mIsCloudChecked = false;
    /**
     * 是否已经获取到AD信息
     */
    private boolean mIsADGot = false;
    /**
     * The same one-shot cache flag as mIsADGot, for the bottom advert that getAD fetches when type
     * is 2.
     */
    private boolean mIsAD2Got = false;
    private boolean mIsADHubGot = false;
    private List<ADInfo.DataBean> mTopAdList;
    private List<ADInfo.DataBean> mBottomAdList;
    /**
     * Used only by getBottomAd, which refetches on every call and keeps its result apart from the
     * list cached by getAD.
     */
    private List<ADInfo.DataBean> mAdBottomList;
    private List<ADInfo.DataBean> mJmPopAdDialogList;
    /**
     * Set by handleRefreshList after its loop, after which checkFirmware returns at once. Firmware
     * candidates are therefore gathered only during the first refresh.
     */
    private boolean mIsNVRFixChecked = false;
    /**
     * Firmware check candidates: a key is added by checkFirmware with an empty DeviceFWInfo,
     * filled in by handleOptionGot, and removed when connection or option fetching fails.
     * handleReady2CheckFW sends the batch only when every remaining entry has a serial number.
     */
    private final ConcurrentHashMap<String, DeviceFWInfo> mCheckFWMap = new ConcurrentHashMap<>();
    /**
     * Guard so that only one firmware prompt or upgrade session is in progress at a time.
     * checkUpgradeFW sets it briefly, and performUpgradeFW holds it until its session reports
     * back.
     */
    private boolean mIsFWUpgrading = false;
    /**
     * Serial numbers that the server flagged for a forced firmware upgrade. checkUpgradeFW prompts
     * for them one at a time and removes each as it is handled.
     */
    private List<String> mUpgradeFWList;
    private DeviceTaskManager mTaskManager;
    /**
     * Filled from each GET_TEMP_DEVICE_LIST result and then passed as the parameter to the
     * ADD_TO_SERVER and DELETE_TEMP_DEVICE steps of the sync chain.
     */
    private DeviceSetupInfo mSetupInfo;
    private IAD mRewardAD;
    private ADInfo mAD1;
    private ADInfo mAD2;
    private ADInfo mAD3;
    private ADInfo mAD4;
    /**
     * Time of the last temporary-device sync that actually started. It throttles
     * syncTempDeviceToServer, and a timeout of the add step resets it to 0.
     */
    private long mTimeOfLastSync;
    /**
     * Pending prompt flags for each connect key. A value of -1 means nothing is pending; 0 or a
     * channel number means the prompt fires on the next matching connection or option event.
     */
    private final HashMap<String, WaitParam> mWaitMap = new HashMap<>();
    private NvrUpdateHelper mNVRUpdateHelper;
    /**
     * Country code from the activity locale, used in checkSupportStore to look up app service info
     * for a company.
     */
    private String area;
    private BaseTask mBindLvTask;
    private BaseTask mBindLvLteTask;
    private boolean mOfflineCloudDeviceExist;
    private SettingSharePreferencesManager mSpManager;
    private BaseTask mThirdParamTask;
    /**
     * One connection logger per connect key. Case 0 of handleConnectResult replaces the entry at
     * the start of each attempt, and later statuses add to and upload that same logger.
     */
    private final ConcurrentHashMap<String, DeviceListLoggerV2> mDeviceListLoggerMap = new ConcurrentHashMap<>();
    /**
     * Temporary wrappers created by handleConnectStatus for empty-password reconnection, keyed by
     * device UID. This keying stops a second attempt while one is still running; destroy releases
     * any that remain.
     */
    private final ConcurrentHashMap<String, DeviceWrapper> mEmptyPwdConnectDevs = new ConcurrentHashMap<>();
    /**
     * Tri-state used by getAdvertisementUrl: -1 means not fetched or failed, 0 means a request is
     * in flight, and 1 means it succeeded. Any value other than -1 blocks refetching unless
     * shouldRemindAdd is true.
     */
    private int mGotAdvertCustomize = -1;
    /**
     * Bound to the main looper, so delayed reconnects run on the UI thread. destroy drops any that
     * are still queued.
     */
    private final Handler mHandler;

    /**
     * Creates the entry on first use, so callers can read and arm flags without checking for null.
     * A key seen for the first time starts with the WaitParam defaults.
     */
    private WaitParam getWaitParam(String key) {
        WaitParam ret = mWaitMap.get(key);
        if (ret == null) {
            ret = new WaitParam();
            mWaitMap.put(key, ret);
        }
        return ret;
    }

    /**
     * Lazily creates a logger for a connect key, for statuses that arrive without a preceding
     * case-0 start.
     */
    private DeviceListLoggerV2 getDeviceListLogger(String key) {
        DeviceListLoggerV2 ret = mDeviceListLoggerMap.get(key);
        if (ret == null) {
            ret = new DeviceListLoggerV2();
            mDeviceListLoggerMap.put(key, ret);
        }
        return ret;
    }

    /**
     * The attach list starts with one null entry until handleRefreshList replaces its contents.
     */
    public DeviceListHelper() {
        mAttachList.add(null);
        mHandler = new Handler(Looper.getMainLooper());
    }

    /**
     * Keeps the activity and listener for later callbacks. It creates the reward advert once and
     * the NVR update helper only when nonePreConnect is false, then resolves the country code.
     * Calling it again does not recreate either helper that already exists.
     */
    public void init(Activity activity, FragmentManager fm, ListViewListener listener, boolean nonePreConnect) {
        mActivity = activity;
        mListener = listener;
        if (null == mRewardAD) {
            // Whether this advert exists changes the cloud promotion rule in checkCloudList, so it
            // is obtained before any refresh.
            mRewardAD = ADService.obtain(activity, ADTYPE.CLOUD_REWARD);
        }
        if (!nonePreConnect && null == mNVRUpdateHelper) {
            // The NVR helper reports device ids whose fix failed. Each id that still maps to a
            // listed device is marked, and the whole list is redrawn once rather than item by
            // item.
            mNVRUpdateHelper = new NvrUpdateHelper(mActivity, fm, resultList -> {
                if (null != resultList && !resultList.isEmpty()) {
                    boolean found = false;
                    for (String eseeId : resultList) {
                        DeviceWrapper wrapper = DeviceListManager.getDefault().findDevice(eseeId);
                        if (null != wrapper) {
                            wrapper.setNVRFixFailed(true);
                            found = true;
                        }
                    }
                    if (found && mListener != null) {
                        mListener.onListViewCallback(createViewCommand(null, 0, NOTIFY_LIST, 0));
                    }
                }
            });
        }
        // When the activity is missing or finishing, area keeps whatever value it had before.
        if (mActivity != null && !mActivity.isFinishing()) {
            try {
                area = mActivity.getResources().getConfiguration().locale.getCountry();
            } catch (Exception e) {
                // Falls back to this country code if reading the locale throws.
                area = "CN";
            }
        }
    }

    public void init(Activity activity, FragmentManager fm, ListViewListener listener) {
        init(activity, fm, listener, false);
    }

    public void destroy() {
        destroy(false);
    }

    /**
     * release=false is the full teardown: it also releases the NVR helper, disconnects
     * pre-connected devices and releases model uploading. release=true skips that part but still
     * clears every task, cache and timer below.
     */
    public void destroy(boolean release) {
        if (!release) {
            if (null != mNVRUpdateHelper) {
                mNVRUpdateHelper.release();
                mNVRUpdateHelper = null;
            }
            // Detaching the status callback stops this helper from receiving handleConnectStatus
            // for devices after teardown; clearing the options forces a fresh fetch on the next
            // connection.
            for (DeviceWrapper item : DeviceListManager.getDefault().getList()) {
                if (item.isPreConnect()) {
                    item.getDevice().disconnect();
                    if (null != item.getDevice().getOptions()) {
                        item.getDevice().getOptions().clearAllOptions();
                    }
                    item.getDevice().getConnector().setConnectStatusCallback(null);
                }
            }
            if (null != mActivity) {
                ModelUploadHelper.getInstance(mActivity.getApplicationContext())
                                 .release();
            }
        }

        // With both mSpManager and mActivity cleared, any later call to assertSpManagerNotNull
        // throws until init runs again.
        mSpManager = null;
        // Drops queued reconnectDelay runnables, so no device reconnects after destroy.
        mHandler.removeCallbacksAndMessages(null);
        if (null != mBindLvTask) {
            mBindLvTask.release();
            mBindLvTask = null;
        }
        if (null != mBindLvLteTask) {
            mBindLvLteTask.release();
            mBindLvLteTask = null;
        }
        if (null != mThirdParamTask) {
            mThirdParamTask.release();
            mThirdParamTask = null;
        }
        mActivity = null;
        mAttachList.clear();
        if (null != mTopAdList) {
            mTopAdList.clear();
            mTopAdList = null;
        }
        if (null != mBottomAdList) {
            mBottomAdList.clear();
            mBottomAdList = null;
        }
        mSetupInfo = null;
        if (null != mTaskManager) {
            mTaskManager.clearTask();
            mTaskManager = null;
        }
        mCheckFWMap.clear();
        if (null != mUpgradeFWList) {
            mUpgradeFWList.clear();
            mUpgradeFWList = null;
        }
        mWaitMap.clear();
        // Clearing the static flag lets the next helper instance send the advert-cloud prompt
        // again.
        sIsGotAdCloudActiveDetails = false;

        mDeviceListLoggerMap.clear();
        // Releases any temporary empty-password wrappers whose reconnection never reported a final
        // status.
        if (!mEmptyPwdConnectDevs.isEmpty()) {
            Iterator<String> iterator = mEmptyPwdConnectDevs.keySet().iterator();
            while (iterator.hasNext()) {
                String key = iterator.next();
                DeviceWrapper wrapper = mEmptyPwdConnectDevs.get(key);
                if (wrapper != null) {
                    wrapper.release();
                }
            }
            mEmptyPwdConnectDevs.clear();
        }
    }

    /**
     * When the screen becomes active it re-offers any pending forced firmware upgrade, then passes
     * the focus state on to the NVR helper.
     */
    public void onActiveChanged(boolean active) {
        if (active) {
            checkUpgradeFW(null);
        }
        if (null != mNVRUpdateHelper) {
            mNVRUpdateHelper.setFocus(active);
        }
    }

    /**
     * Re-enables the first-refresh cloud prompts and the scan for offline devices with bought
     * cloud on the next handleRefreshList.
     */
    public void reset() {
        mIsCloudChecked = false;
        mOfflineCloudDeviceExist = false;
    }

    /**
     * 更新当前的位置
     *
     * @param target 当前刷新的设备
     */
    public void handleAttachList(final DeviceWrapper target) {
        // A device missing from the list has already been attached in this refresh, or was not in
        // it, so nothing runs twice.
        if (!mAttachList.contains(target)) {
            Log.d(TAG, "already attach: " + target.getInfo()
                                                  .getEseeid());
            return;
        }
        mAttachList.remove(target);
        Log.d(TAG, "Attach: " + target.getInfo()
                                      .getEseeid());

        // The unread count is refreshed for the list item first; thumbnail updates follow only for
        // devices that have connected before.
        if (!sLocalMode && target.getAlarm().isSupportContainsShare()) {
            target.getAlarm()
                  .checkUnreadCount(new CommandResultListener() {
                      @Override
                      public void onCommandResult(String connectKey, int result, int param) {
                          if (null != mListener) {
                              mListener.onListViewCallback(createViewCommand(target, 0, NOTIFY_LIST_ITEM, 0));
                          }
                          if (!target.hasConnectedBefore() || target.isTripleCameraDevice()) {   // 没成功连接过一次,则不要处理
                              return;
                          }

                          // 判断是否5分钟内更新过,更新过不再更新
                          long time = target.getAlarm()
                                            .getLastUpdateMessageThumbTimestamp();
                          // Rate limit: if the last thumbnail update was at 10:00:00, a callback
                          // at 10:04:59 is 299,000 ms later and returns, while one at 10:05:01
                          // proceeds. A timestamp of 0 means no update has been recorded yet.
                          if (time != 0 && (System.currentTimeMillis() - time) <= 5 * 60 * 1000) {
                              return;
                          }
                          // 尝试更新缩略图
                          for (int channel = 0; channel < target.getChannelCount(); channel++) {
                              target.getAlarm()
                                    .tryUpdateThumb(new CommandResultListener() {
                                        @Override
                                        public void onCommandResult(String connectKey, int result, int param) {
                                            if (null != mListener) {
                                                mListener.onListViewCallback(createViewCommand(target, 0, NOTIFY_LIST_ITEM, param));
                                            }
                                        }
                                    }, channel);
                          }
                      }
                  }, false);
        }

        if (!target.isPreConnect()) {
            // Devices that are not pre-connected get only a lightweight online check instead of a
            // connection, and any armed LTE flow prompt is consumed here.
            target.checkOnlineStatus(new CommandResultListener() {
                @Override
                public void onCommandResult(String connectKey, int result, int param) {
                    WaitParam waitParam = getWaitParam(connectKey);
                    boolean forceUpdateFlow = false;
                    // Consuming the flag turns it into a forced update, which makes
                    // queryLteTraffic also run the package-expiry check in queryBoughtLteInfo.
                    if (waitParam.promptLTEFlowPeriod >= 0) {
                        waitParam.promptLTEFlowPeriod = -1;
                        forceUpdateFlow = true;
                    }
                    if (target.getLTE().isSupport() && target.getLTE()
                                                             .getUsedFlow() == -1) {
                        queryLteTraffic(target, false, forceUpdateFlow);
                    }
                    // Redraws only on a positive result; zero or negative results leave the item
                    // unchanged.
                    if (result > 0 && mListener != null) {
                        mListener.onListViewCallback(createViewCommand(target, 0, NOTIFY_LIST_ITEM, 0));
                    }
                }
            });
        }

        Log.d(TAG, "handleAttachList: " + target.isIPDDNSDev() + ", " + target.isDemo());
        // IP/DDNS and demo devices skip the help-centre lookup. For the others the callback sets
        // the support flag, pushes the store URL found by checkSupportStore, and redraws the item.
        if (!target.isIPDDNSDev() && !target.isDemo()) {
            // 通过SDK判断是否有在线客服
            HelpCenterUtils.getInstance()
                           .getAndCheckSupportSdk(mActivity.getApplicationContext(), target.getInfo()
                                                                                           .getEseeid(),
                                   supportSdk -> {
                                       // The user setting to hide online support overrides
                                       // whatever support the device reports.
                                       if (JAODMManager.mJAODMManager.getJaGeneral().getUserSettings().isHideOnlineKf()) {
                                           supportSdk = false;
                                       }
                                       target.setSupportServiceSdk(supportSdk);
                                       // 检测是否有客户商店加载
                                       CloudRefreshEvent.getInstance().notifyCustomerStoreRefreshResult(target.getUID(), checkSupportStore(target));
                                       if (null != mListener) {
                                           mListener.onListViewCallback(createViewCommand(target, 0, NOTIFY_LIST_ITEM, 0));
                                       }
                                   });
        }
    }

    /**
     * 查看是否需要加载商店
     *
     * @param target 设备
     */
    public String checkSupportStore(final DeviceWrapper target) {
        // Returns an empty string when there is no usable activity, no company entry for the
        // device, or no service info for that company and area. Otherwise it returns the request
        // URL of a matching entry.
        String reqUrl = "";
        if (mActivity == null || mActivity.isFinishing()) {
            return reqUrl;
        }
        SupportCenterInfo.DataBean.DeviceBelongListBean deviceBelongListBean = HelpCenterInfoCache.getInstance()
                                                                                                  .cache(mActivity)
                                                                                                  .getSingleDeviceCompanyInfo(
                                                                                                          target.getUID());

        if (deviceBelongListBean == null) {
            return "";
        }
        AppServiceInfo appServiceInfo = HelpCenterInfoCache.getInstance()
                                                           .cache(mActivity)
                                                           .getAppServiceInfo(area, deviceBelongListBean.getCompany_id() + "");
        if (appServiceInfo == null) {
            return "";
        }

        List<AppServiceInfo.DataBean> serviceInfoData = appServiceInfo.getData();
        if (serviceInfoData != null && !serviceInfoData.isEmpty()) {
            for (AppServiceInfo.DataBean bean : serviceInfoData) {
                // An entry matches only with platform type 2, source 4 and a non-empty URL
                // starting with "http", which also accepts https. If several match, the last one
                // in the list wins.
                if (bean.getPlatform_type() == 2 && bean.getPlatform_source() == 4
                        && bean.getPlatform_config() != null
                        && !TextUtils.isEmpty(bean.getPlatform_config().getReqUrl())
                        && bean.getPlatform_config().getReqUrl().startsWith("http")) {
                    reqUrl = bean.getPlatform_config().getReqUrl();
                }
            }
        }
        return reqUrl;
    }

    /**
     * 处理连接网络的变化
     *
     * @param list 受变化影响的设备
     */
    public void handleNetworkChanged(List<DeviceWrapper> list, OptionSessionCallback callback) {
        // Applies the same connect-or-disconnect rule as a refresh to each device affected by the
        // network change.
        for (DeviceWrapper wrapper : list) {
            connectDevice(wrapper, callback);
        }
    }

    /**
     * Runs on every list refresh. It resets the attach list, arms per-device cloud, firmware and
     * LTE checks, registers the status callback, connects devices and then starts list-wide tasks.
     * It depends on init having created the NVR update helper, which happens only when
     * nonePreConnect was false.
     */
    public void handleRefreshList(Context context, List<DeviceWrapper> list, OptionSessionCallback callback) {
        mAttachList.clear();
        mAttachList.addAll(list);

        // An empty list returns before the flags below are set, so the first-refresh checks still
        // run on the next non-empty refresh.
        if (list.isEmpty()) {
            return;
        }
        for (final DeviceWrapper next : list) {
            // IP/DDNS devices skip the cloud, firmware and LTE-flow arming, but they are still
            // connected below.
            if (!next.isIPDDNSDev()) {
                checkCloudList(next);
                checkFirmware(next);
                if (next.getLTE()
                        .isSupport()) {
                    WaitParam param = getWaitParam(next.getDevice()
                                                       .getConnectKey());
                    // Arms the LTE flow prompt, which handleAttachList, handleConnectFailed,
                    // handleOptionGot or handleOptionFailed later consume as a forced traffic
                    // update.
                    param.promptLTEFlowPeriod = 0;
                }
            }
            // Registering this helper lets handleConnectStatus intercept authentication failures
            // for each device.
            next.getDevice()
                .getConnector()
                .setConnectStatusCallback(this);
            connectDevice(next, callback);
            forceCheckDeviceLtePackage(next);
        }
        // 更新数据后，将是否已检测云状态置为true，下次刷新不再执行这个任务
        mIsCloudChecked = true;
        // Set after the loop so checkFirmware saw the false value for every device in this first
        // refresh; later refreshes skip it.
        mIsNVRFixChecked = true;
        if (mNVRUpdateHelper.isShouldCheck()) {
            mNVRUpdateHelper.checkDeviceShouldUpdate(0);
        }
        // After the per-device work it starts the help-centre company refresh, the throttled
        // temporary-device sync and the unread badge total.
        HelpCenterUtils.getInstance()
                       .getAllCompanyIdsRefreshTask(mActivity.getApplicationContext());
        syncTempDeviceToServer();
        updateUnreadCountUi();
    }

    /**
     * 试用套餐的4G设备检查套餐列表是否有变化
     *
     * @param wrapper
     */
    private void forceCheckDeviceLtePackage(DeviceWrapper wrapper) {
        // Applies only when the trial-package feature is enabled, and only to LTE devices with
        // package type 2 that have no usable package after the trial. A positive result redraws
        // the item.
        if (!JAODMManager.mJAODMManager.getJaMe().isEnableLTEOnTrialPackage()) {
            return;
        }
        LTEAPI lteInfo = wrapper.getLTE();
        if (lteInfo.isSupport() && lteInfo.getPackageType() == 2) {
            if (!lteInfo.hasCanUsePackAfterOnTrial()) {
                lteInfo.judgePackageListChange(false, new CommandResultListener() {
                    @Override
                    public void onCommandResult(String connectKey, int result, int param) {
                        if (result > 0 && mListener != null) {
                            mListener.onListViewCallback(createViewCommand(wrapper, 0, NOTIFY_LIST_ITEM, 0));
                        }
                    }
                });
            }
        }
    }

    /**
     * The top advert is always requested or replayed. The bottom advert is handled as well when
     * type is 2. A cached replay reports result 1 with AD_AVAILABLE, or AD_EMPTY_OR_FAILED if
     * nothing was cached.
     */
    public void getAD(final Context context, int type) {
        if (mIsADGot) {
            if (mListener != null) {
                if (mAD1 == null) {
                    mListener.onListViewCallback(createViewCommand(null, 1, AD_EMPTY_OR_FAILED, 0));
                } else {
                    mListener.onListViewCallback(createViewCommand(null, 1, AD_AVAILABLE, 0, mAD1, "top"));
                }
            }
        } else {
            OpenAPIManager.getInstance()
                          .getUserController()
                          .getAdvertisementUrl(null, "eseecloud_deviceList", LoginUserInfo.class, new JAResultListener<Integer, LoginUserInfo>() {
                              @Override
                              public void onResultBack(final Integer integer, final LoginUserInfo data, IOException error) {
                                  if (integer == 1) {
                                      // Ignores a late duplicate response once one has been
                                      // accepted, so mTopAdList is built only once.
                                      if (mIsADGot) {
                                          return;
                                      }
                                      mIsADGot = true;
                                      // A successful response with an empty list falls through to
                                      // AD_EMPTY_OR_FAILED with result 1. Since mIsADGot is
                                      // already set, later calls replay that empty state.
                                      if (data != null && data.getList() != null && data.getList()
                                                                                        .size() > 0) {
                                          mTopAdList = new ArrayList<>();
                                          for (int i = 0; i < data.getList()
                                                                  .size(); i++) {
                                              LoginUserInfo.AdvUrlClass advUrlClass = data.getList()
                                                                                          .get(i);
                                              // With a cached device list, type-2 adverts are kept
                                              // only when HabitCache.getSupportCloudDevice() is
                                              // true and type-1 adverts only when
                                              // HabitCache.getSupport4GDevice() is true; other
                                              // types are always kept. For example, a type-1
                                              // advert is dropped when getSupport4GDevice() is
                                              // false. Without a cache every advert is kept.
                                              if (!TextUtils.isEmpty(HabitCache.getDeviceListCache())) {
                                                  if (2 == advUrlClass.getAdv_type() ? HabitCache.getSupportCloudDevice()
                                                          : (1 != advUrlClass.getAdv_type() || HabitCache.getSupport4GDevice())) {
                                                      ADInfo.DataBean info = new ADInfo.DataBean();
                                                      info.setADImageUrl(advUrlClass.getImg_loadurl());
                                                      info.setADSkipUrl(advUrlClass.getImg_skipurl());
                                                      info.setAdvType(advUrlClass.getAdv_type());
                                                      // Records when each advert entry was built, and
                                                      // marks it for the top slot with position 1.
                                                      info.setExDur(System.currentTimeMillis());
                                                      info.setPosition(1);
                                                      mTopAdList.add(info);
                                                  }
                                              } else {
                                                  ADInfo.DataBean info = new ADInfo.DataBean();
                                                  info.setADImageUrl(advUrlClass.getImg_loadurl());
                                                  info.setADSkipUrl(advUrlClass.getImg_skipurl());
                                                  info.setAdvType(advUrlClass.getAdv_type());
                                                  info.setExDur(System.currentTimeMillis());
                                                  info.setPosition(1);
                                                  mTopAdList.add(info);
                                              }
                                          }
                                          mAD1 = new ADInfo();
                                          mAD1.setData(mTopAdList);
                                          if (mListener != null) {
                                              mListener.onListViewCallback(createViewCommand(null, integer, AD_AVAILABLE, 0, mAD1, "top"));
                                          }
                                          return;
                                      }
                                  }
                                  if (mListener != null) {
                                      mListener.onListViewCallback(createViewCommand(null, integer, AD_EMPTY_OR_FAILED, 0));
                                  }
                              }
                          });
        }
        // The bottom advert follows the same cache, duplicate-guard and filter rules as the top
        // one, but with position 14 and mAD2.
        if (type == 2) {
            if (mIsAD2Got) {
                if (mListener != null) {
                    // A null mBottomAdList means no successful non-empty response yet, so the
                    // cached replay reports empty.
                    if (mBottomAdList == null) {
                        mListener.onListViewCallback(createViewCommand(null, 1, AD_EMPTY_OR_FAILED, 0));
                    } else {
                        mListener.onListViewCallback(createViewCommand(null, 1, AD_AVAILABLE, 0, mAD2, "bottom"));
                    }
                }
            } else {
                OpenAPIManager.getInstance()
                              .getUserController()
                              .getAdvertisementUrl(null, "eseecloud_deviceList2", LoginUserInfo.class, new JAResultListener<Integer, LoginUserInfo>() {
                                  @Override
                                  public void onResultBack(final Integer integer, final LoginUserInfo data, IOException error) {
                                      if (integer == 1) {
                                          if (mIsAD2Got) {
                                              return;
                                          }
                                          mIsAD2Got = true;
                                          if (data != null && data.getList() != null && data.getList()
                                                                                            .size() > 0) {
                                              mBottomAdList = new ArrayList<>();
                                              for (int i = 0; i < data.getList()
                                                                      .size(); i++) {
                                                  LoginUserInfo.AdvUrlClass advUrlClass = data.getList()
                                                                                              .get(i);
                                                  if (!TextUtils.isEmpty(HabitCache.getDeviceListCache())) {
                                                      if (2 == advUrlClass.getAdv_type() ? HabitCache.getSupportCloudDevice()
                                                              : (1 != advUrlClass.getAdv_type() || HabitCache.getSupport4GDevice())) {
                                                          ADInfo.DataBean info = new ADInfo.DataBean();
                                                          info.setADImageUrl(advUrlClass.getImg_loadurl());
                                                          info.setADSkipUrl(advUrlClass.getImg_skipurl());
                                                          info.setAdvType(advUrlClass.getAdv_type());
                                                          info.setExDur(System.currentTimeMillis());
                                                          info.setPosition(14);
                                                          mBottomAdList.add(info);
                                                      }
                                                  } else {
                                                      ADInfo.DataBean info = new ADInfo.DataBean();
                                                      info.setADImageUrl(advUrlClass.getImg_loadurl());
                                                      info.setADSkipUrl(advUrlClass.getImg_skipurl());
                                                      info.setAdvType(advUrlClass.getAdv_type());
                                                      info.setExDur(System.currentTimeMillis());
                                                      info.setPosition(14);
                                                      mBottomAdList.add(info);
                                                  }
                                              }
                                              mAD2 = new ADInfo();
                                              mAD2.setData(mBottomAdList);
                                              if (mListener != null) {
                                                  mListener.onListViewCallback(createViewCommand(null, integer, AD_AVAILABLE, 0, mAD2, "bottom"));
                                              }
                                              return;
                                          }
                                      }
                                      if (mListener != null) {
                                          mListener.onListViewCallback(createViewCommand(null, integer, AD_EMPTY_OR_FAILED, 0));
                                      }
                                  }
                              });
            }
        }
    }

    /**
     * 列表底部广告
     *
     * @param context 上下文
     */
    public void getBottomAd(final Context context) {
        // Unlike getAD, this has no cache or duplicate guard: each call requests again and
        // replaces mAD3. The advert type is not copied into these entries.
        OpenAPIManager.getInstance()
                      .getUserController()
                      .getAdvertisementUrl(null, "eseecloud_deviceList2", LoginUserInfo.class, new JAResultListener<Integer, LoginUserInfo>() {
                          @Override
                          public void onResultBack(final Integer integer, final LoginUserInfo data, IOException error) {
                              if (integer == 1) {
                                  if (data != null && data.getList() != null && data.getList()
                                                                                    .size() > 0) {
                                      mAdBottomList = new ArrayList<>();
                                      for (int i = 0; i < data.getList()
                                                              .size(); i++) {
                                          LoginUserInfo.AdvUrlClass advUrlClass = data.getList()
                                                                                      .get(i);
                                          if (!TextUtils.isEmpty(HabitCache.getDeviceListCache())) {
                                              if (2 == advUrlClass.getAdv_type() ? HabitCache.getSupportCloudDevice()
                                                      : (1 != advUrlClass.getAdv_type() || HabitCache.getSupport4GDevice())) {
                                                  ADInfo.DataBean info = new ADInfo.DataBean();
                                                  info.setADImageUrl(advUrlClass.getImg_loadurl());
                                                  info.setADSkipUrl(advUrlClass.getImg_skipurl());
                                                  info.setExDur(System.currentTimeMillis());
                                                  info.setPosition(14);
                                                  mAdBottomList.add(info);
                                              }
                                          } else {
                                              ADInfo.DataBean info = new ADInfo.DataBean();
                                              info.setADImageUrl(advUrlClass.getImg_loadurl());
                                              info.setADSkipUrl(advUrlClass.getImg_skipurl());
                                              info.setExDur(System.currentTimeMillis());
                                              info.setPosition(14);
                                              mAdBottomList.add(info);
                                          }
                                      }
                                      mAD3 = new ADInfo();
                                      mAD3.setData(mAdBottomList);
                                      mListener.onListViewCallback(createViewCommand(null, integer, AD_AVAILABLE, 0, mAD3, "bottom"));
                                      return;
                                  }
                              }
                              mListener.onListViewCallback(createViewCommand(null, integer, AD_EMPTY_OR_FAILED, 0));
                          }
                      });
    }

    /**
     * 广告以弹窗的方式弹出
     */
    public void getJmAd() {
        // Builds pop-up advert entries from every item returned, with no device filtering and no
        // position. The result is reported with the "jmPop" tag.
        OpenAPIManager.getInstance()
                      .getUserController()
                      .getAdvertisementUrl(null, "devPop", LoginUserInfo.class, new JAResultListener<Integer, LoginUserInfo>() {
                          @Override
                          public void onResultBack(final Integer integer, final LoginUserInfo data, IOException error) {
                              if (integer == 1) {
                                  if (data != null && data.getList() != null && data.getList()
                                                                                    .size() > 0) {

                                      mJmPopAdDialogList = new ArrayList<>();
                                      for (int i = 0; i < data.getList()
                                                              .size(); i++) {
                                          ADInfo.DataBean info = new ADInfo.DataBean();
                                          info.setADImageUrl(data.getList()
                                                                 .get(i)
                                                                 .getImg_loadurl());
                                          info.setADSkipUrl(data.getList()
                                                                .get(i)
                                                                .getImg_skipurl());
                                          mJmPopAdDialogList.add(info);
                                      }
                                      mAD4 = new ADInfo();
                                      mAD4.setData(mJmPopAdDialogList);
                                      mListener.onListViewCallback(createViewCommand(null, integer, AD_AVAILABLE, 0, mAD4, "jmPop"));
                                      return;
                                  }
                              }
                              mListener.onListViewCallback(createViewCommand(null, integer, AD_EMPTY_OR_FAILED, 0));
                          }
                      });
    }

    /**
     * True when the calling thread's looper is the main looper.
     */
    public boolean isMainThread() {
        return Looper.getMainLooper() == Looper.myLooper();
    }

    /**
     * Runs during refresh for cloud-capable pre-connect devices. It decides auto-bind, migration,
     * motion, promotion and expiry prompts and arms them in the device's WaitParam.
     */
    private void checkCloudList(final DeviceWrapper wrapper) {
        if (sLocalMode) {
            return;
        }
        if (wrapper.isPreConnect() && wrapper.getCloud()
                                             .isSupport()) {
            WaitParam param;
            JSONArray channelJson = null;
            // The scan stops as soon as one device is found that is treated as offline, is not new
            // and has bought channels. That flag then lets handleConnectSuccess offer the
            // offline-cloud migration prompt.
            if (!mOfflineCloudDeviceExist) {
                channelJson = wrapper.getCloud()
                                     .getBoughtChannel(false);
                if (channelJson.length() > 0 && wrapper.isLookAsOffline() && !wrapper.isNew()) {
                    mOfflineCloudDeviceExist = true;
                }
            }

            if (wrapper.isNew()) {
                if (null == channelJson) {
                    channelJson = wrapper.getCloud()
                                         .getBoughtChannel(false);
                }
                // New devices with bought channels are bound at once. On success autoBindCloud is
                // armed, so handleOptionGot syncs the server cloud state to the device; on failure
                // the auto-bind failure prompt is shown.
                if (channelJson.length() > 0) {
                    wrapper.getCloud()
                           .operate(true, false, new JAResultListener<Integer, BaseInfo>() {
                               @Override
                               public void onResultBack(Integer integer, BaseInfo data, IOException error) {
                                   if (integer == 1) {
                                       WaitParam waitParam = getWaitParam(wrapper.getDevice()
                                                                                 .getConnectKey());
                                       waitParam.autoBindCloud = 0;
                                   } else if (null != mListener) {
                                       mListener.onListViewCallback(createViewCommand(wrapper, 0, SHOW_AUTO_BIND_CLOUD_FAILED_PROMPT, 0));
                                   }
                               }
                           }, null);
                }
                // 检查是否有云未开启
                if (channelJson.length() < wrapper.getChannelCount()) {
                    param = getWaitParam(wrapper.getDevice()
                                                .getConnectKey());
                    param.promptMigrateCloud = 0;
                }
            }
            // 首次刷新设备列表的检查
            if (!mIsCloudChecked) {
                param = getWaitParam(wrapper.getDevice()
                                            .getConnectKey());
                // 是否需要提示智能监测
                if (null == channelJson) {
                    channelJson = wrapper.getCloud()
                                         .getBoughtChannel(false);
                }
                // Any bought channel arms the motion-status prompt.
                if (channelJson.length() > 0) {
                    param.promptMotionStatus = 0;
                }

                // Without a reward advert, promotion is armed only when nothing is bought or fewer
                // than channelCount - 1 channels are. For 4 channels, 2 bought gives 2 < 3 and
                // arms it, while 3 bought does not. With a reward advert it is always armed.
                if (null == mRewardAD) {
                    if (channelJson.length() == 0 || channelJson.length() < (wrapper.getChannelCount() - 1)) {
                        param.promptCloudPromotion = 1;
                    }
                } else {
                    param.promptCloudPromotion = 1;
                }

                // Arms the cloud expiry check that runs on the next connection success or failure.
                param.promptCloudPeriod = 0;
            }
        }
    }

    /**
     * 检查固件版本
     *
     * @param wrapper 设备
     */
    private void checkFirmware(DeviceWrapper wrapper) {
        // Only the first refresh collects candidates. Devices on the no-remind list, and NVRs
        // shared from others, are skipped.
        if (mIsNVRFixChecked) {
            return;
        }
        // The no-remind list is stored as JSON; a null result simply means nothing is excluded.
        List<String> list = JAGson.getInstance()
                                  .fromJson(HabitCache.getNoRemindFWUpgrade(), new TypeToken<List<String>>() {
                                  }.getType());

        if (wrapper.isNVR()) {
            if (wrapper.isFromShare()) {
                return;
            }
            if (null != list && list.contains(wrapper.getUID())) {
                return;
            }
            DeviceNvrUpdateInfo item;
            // NVRs go to the NVR update helper with status -1 rather than into the batched
            // firmware query.
            if (null != mNVRUpdateHelper) {
                item = new DeviceNvrUpdateInfo();
                item.setDeviceId(wrapper.getInfo()
                                        .getEseeid());
                item.setDeviceName(wrapper.getInfo()
                                          .getNickname());
                item.setStatus(-1);
                mNVRUpdateHelper.add2CheckList(item);
            }
        } else if (wrapper.isPreConnect() && (!wrapper.isFromShare() || wrapper.getShare()
                                                                               .isAllow(8))) {
            if (null != list && list.contains(wrapper.getUID())) {
                return;
            }
            mCheckFWMap.put(wrapper.getUID(), new DeviceFWInfo());
        }
    }

    /**
     * Pre-connect devices have their first cameras connected, or refreshed if already connected;
     * other devices are disconnected when they are not already.
     */
    private void connectDevice(DeviceWrapper wrapper, OptionSessionCallback callback) {
        if (wrapper.isPreConnect()) {
            // Single-channel devices check camera 0 only; all others check cameras 0 to 3. An
            // 8-channel device therefore has only its first four cameras handled here.
            int length = wrapper.getChannelCount() == 1 ? 1 : 4;
            for (int index = 0; index < length; ++index) {
                MonitorCamera camera = wrapper.getDevice()
                                              .getCamera(index);
                // The loop stops at the first missing camera, so the cameras after a gap are not
                // checked.
                if (null == camera) {
                    break;
                }
                // An already-connected camera 0 means a connection made earlier, so options are
                // fetched and the success handling runs without waiting for a new status.
                if (0 == index && camera.isConnected()) {
                    getDeviceOptionsIfCan(wrapper, callback);
                    handleConnectSuccess(wrapper);
                }
                if (camera.isConnected()) {       // 线上状态的显示
                    // For devices where isLvDevice() is true, an already-connected camera forces
                    // the online text and redraws the item.
                    if (wrapper.getConnectDescription() != SrcStringManager.SRC_myDevice_online && (wrapper.isLvDevice())) {
                        wrapper.setConnectDescription(SrcStringManager.SRC_myDevice_online);
                        if (mListener != null) {
                            mListener.onListViewCallback(createViewCommand(wrapper, 0, NOTIFY_LIST_ITEM, 0));
                        }
                    }
                } else if (!camera.isConnecting()) {
                    // A device limited by another card's traffic is not connected; it is shown as
                    // offline instead.
                    if (!wrapper.getLTE()
                                .isLimitByUsingOtherCard()) {
                        JALog.i(TAG, "start connect:" + camera.getConnectKey());
                        camera.connect();
                    } else {
                        wrapper.setConnectDescription(SrcStringManager.SRC_myDevice_offline); // 使用别人的流量的更新
                    }
                }
            }
        } else {
            if (!wrapper.getDevice()
                        .isDisconnected(0)) {
                wrapper.getDevice()
                       .disconnect();
            }
        }
    }

    /**
     * IP/DDNS devices on port 80 are skipped. For the others a fetch starts only if options are
     * neither fetched nor in progress, which avoids a duplicate session.
     */
    private void getDeviceOptionsIfCan(DeviceWrapper wrapper, OptionSessionCallback callback) {
        if (!wrapper.isIPDDNSDev() || wrapper.getPort() != 80) {
            Options options = wrapper.getDevice()
                                     .getOptions();
            if (!options.isGot() && !options.isGetting()) {
                performGetDeviceOptions(wrapper, callback);
            }
        }
    }

    /**
     * Maps a connection status to the item's status text and runs success or failure handling,
     * logging each attempt. Statuses 0 and 1 show the connecting text, 6 is success, 2, 3, 9 and
     * 11 are failures, 10 uses the wrong-credentials text, and all others are ignored.
     */
    public void handleConnectResult(DeviceWrapper wrapper, int status, int param, OptionSessionCallback callback) {
        DeviceWrapper tempWrapper = DeviceListManager.getDefault()
                                                     .findDevice(wrapper.getInfo()
                                                                        .getEseeid());
        // Results for devices no longer in the manager's list are dropped.
        if (tempWrapper == null) {
            return;
        }
        MonitorDevice device = wrapper.getDevice();
        JALog.i(TAG, device.getConnectKey() + ": status=" + status);

        int resId = 0;
        boolean realOffline = false;
        boolean isDormancy = false;

        switch (status) {
            case 0: {
                // A new logger is created only when param is 0, so repeated status-0 reports with
                // another param keep the current attempt's logger.
                if (param == 0) {
                    DeviceListLoggerV2 deviceListLoggerV2 = new DeviceListLoggerV2();
                    mDeviceListLoggerMap.put(wrapper.getDevice()
                                                    .getConnectKey(), deviceListLoggerV2);
                    deviceListLoggerV2.deviceCnt(DeviceListManager.getDefault()
                                                                  .getListSize());
                    deviceListLoggerV2.id(wrapper.getInfo()
                                                 .getEseeid());
                    deviceListLoggerV2.model(wrapper.getModel());
                    deviceListLoggerV2.channelCount(wrapper.getChannelCount());
                    deviceListLoggerV2.startConnect();
                    deviceListLoggerV2.isLinkVisual(wrapper.isLvDevice());
                    deviceListLoggerV2.deviceFirmware(wrapper.getFwVersion());
                    deviceListLoggerV2.netType(getNetType(wrapper));
                    deviceListLoggerV2.deviceType(getDeviceType(wrapper));
                    ThirdDeviceInfo thirdDeviceInfo = wrapper.getInfo()
                                                             .getThirdDeviceInfo();
                    // useLVS is 1 only when the third-party channel is "2"; a missing third-party
                    // info counts as 0.
                    int useLVS = thirdDeviceInfo == null ? 0 : "2".equals(thirdDeviceInfo.getThirdChannel()) ? 1 : 0; //是否启用了LVS的设备
                    deviceListLoggerV2.capabilities(wrapper.getInfo()
                                                           .getCapabilities(), useLVS == 1);
                }
                resId = SrcStringManager.SRC_myDevice_connection;
                break;
            }
            case 1:
                resId = SrcStringManager.SRC_myDevice_connection;
                break;
            case 6: {
                // A success reported with a non-zero param changes nothing, and resId stays 0.
                if (param != 0) {
                    break;
                }
                int onlineResId;
                boolean needOptions;
                // Pre-connect non-NVR devices show online only once options are fetched, which
                // leaves resId 0 until then. Others show online at once, and NVRs still fetch
                // options.
                if (wrapper.isPreConnect() && !wrapper.isNVR()) {
                    onlineResId = 0;
                    needOptions = true;
                } else {
                    onlineResId = SrcStringManager.SRC_myDevice_online;
                    needOptions = wrapper.isNVR();
                }
                // Bought channels arm autoBindCloud for handleOptionGot, and make an NVR fetch its
                // options.
                if (wrapper.getCloud()
                           .getBoughtChannel(true)
                           .length() > 0) {
                    getWaitParam(device.getConnectKey()).autoBindCloud = 0;
                    if (wrapper.isNVR()) {
                        needOptions = true;
                    }
                }
                if (needOptions) {
                    Options options = device.getOptions();
                    if (options.isGot()) {
                        onlineResId = SrcStringManager.SRC_myDevice_online;
                    } else if (!options.isGetting()) {
                        performGetDeviceOptions(wrapper, callback);
                    }
                }
                LTEAPI lte = wrapper.getLTE();
                // Any LTE restriction, such as open traffic limiting, a pre-set speed limit,
                // another card in use or a card state exception, shows the offline text even
                // though the connection succeeded.
                boolean limited = (lte.isOpenLimitTraffic() != null && lte.isOpenLimitTraffic())
                        || lte.isPreSpeedLimited() || lte.isLimitByUsingOtherCard() || lte.isCardStateException();
                resId = limited ? SrcStringManager.SRC_myDevice_offline : onlineResId;
                handleConnectSuccess(wrapper);
                DeviceListLoggerV2 deviceListLoggerV24 = getDeviceListLogger(wrapper.getDevice()
                                                                                    .getConnectKey());
                deviceListLoggerV24.connectSuccess();
                deviceListLoggerV24.status(1);
                deviceListLoggerV24.errorStatus(-1);
                deviceListLoggerV24.upload();
                break;
            }
            case 2:
            case 3:
            case 9:
            case 11: {
                boolean failed = true;
                // Battery devices reporting 9 show a dormancy text instead of a failure, unless
                // another card's traffic limits them or they are in normal mode.
                if (wrapper.isBatteryDev()) {
                    if (status == 9) {
                        if (!wrapper.getLTE()
                                    .isLimitByUsingOtherCard() && !wrapper.isNormalMode()) {
                            isDormancy = true;
                            resId = SrcStringManager.SRC_devicelist_dormancy;
                            DeviceListLoggerV2 deviceListLogger = getDeviceListLogger(wrapper.getDevice()
                                                                                             .getConnectKey());
                            deviceListLogger.status(3);
                            deviceListLogger.upload();
                            failed = false;
                        }
                    } else if (wrapper.isPreConnect() && !wrapper.getAp()
                                                                 .isEnable() && device.getConnector()
                                                                                      .getConnectCount(device.getConnectKey()) <= 2) {
                        reconnectDelay(wrapper);
                        return;
                    }
                } else if (wrapper.isPreConnect() && device.getConnector()
                                                           .getConnectCount(device.getConnectKey()) <= 2) {
                    reconnectDelay(wrapper);
                    return;
                }

                if (failed) {
                    // A device still flagged as new shows online instead of offline on its first
                    // failure, and loses the new flag, so a later failure shows offline.
                    if (wrapper.isNew()) {
                        resId = SrcStringManager.SRC_myDevice_online;
                        wrapper.setNew(false);
                    } else {
                        resId = SrcStringManager.SRC_myDevice_offline;
                        // Only status 3 marks the device as really offline; 2, 9 and 11 show
                        // offline without that mark.
                        realOffline = status == 3;
                    }
                    wrapper.refreshOfflineTime();
                    handleConnectFailed(wrapper, status);

                    DeviceListLoggerV2 deviceListLogger = getDeviceListLogger(wrapper.getDevice()
                                                                                     .getConnectKey());

                    deviceListLogger.status(0);
                    deviceListLogger.errorStatus(getErrorStatus(wrapper));
                    deviceListLogger.upload();
                }
                break;
            }
            case 10: {
                resId = SrcStringManager.SRC_devicelist_wrong_user_name_password;
                handleConnectFailed(wrapper, status);
                // Only param 0 logs and uploads the credential failure; the failure handling and
                // status text apply for any param.
                if (param == 0) {
                    DeviceListLoggerV2 deviceListLogger1 = getDeviceListLogger(wrapper.getDevice()
                                                                                      .getConnectKey());
                    deviceListLogger1.status(2);
                    deviceListLogger1.errorStatus(5);
                    deviceListLogger1.upload();
                }
                break;
            }
            default:
                break;
        }

        // Devices that are not pre-connected keep their current text for connecting (0) and
        // non-dormant status 9 results.
        if (!wrapper.isPreConnect() && (status == 0 || status == 9) && !isDormancy) {
            return;
        }

        // A resId of 0 means no text decision was made, and an unchanged text skips the redraw.
        if (resId != 0 && resId != wrapper.getConnectDescription()) {
            wrapper.setConnectDescription(resId);
            wrapper.setRealOffline(realOffline);
            if (null != mListener) {
                mListener.onListViewCallback(createViewCommand(wrapper, 0, NOTIFY_LIST_ITEM, 0));
            }
        }
    }

    /**
     * 延迟重连
     */
    public void reconnectDelay(DeviceWrapper wrapper) {
        mHandler.postDelayed(() -> {
            if (wrapper != null) {
                MonitorDevice monitorDevice = wrapper.getDevice();
                if (monitorDevice != null) {
                    monitorDevice.connect();
                }
            }
        }, 5000);
    }

    /**
     * Fires the prompts armed for this connect key and resets each to -1 before any callback, so a
     * repeated success cannot show them twice.
     */
    private void handleConnectSuccess(final DeviceWrapper wrapper) {
        WaitParam waitParam = getWaitParam(wrapper.getDevice()
                                                  .getConnectKey());
        List<CloudServiceInfo> idleCloud;
        if (waitParam.promptCloudUploadStatus >= 0) {
            int channel = waitParam.promptCloudUploadStatus;
            waitParam.promptCloudUploadStatus = -1;
            if (mListener != null) {
                mListener.onListViewCallback(createViewCommand(wrapper, 0, SHOW_ENABLE_CLOUD_UPLOAD_PROMPT, channel));
            }
        }
        // The buy-cloud prompt becomes a migration prompt when the account already has idle cloud
        // services that could be moved to this device.
        if (waitParam.promptBuyCloud >= 0) {
            int channel = waitParam.promptBuyCloud;
            waitParam.promptBuyCloud = -1;
            idleCloud = wrapper.getCloud()
                               .getIdleServices();
            if (idleCloud != null && !idleCloud.isEmpty()) {
                if (wrapper.isNew()) {
                    wrapper.setNew(false);
                }
                if (mListener != null) {
                    mListener.onListViewCallback(createViewCommand(wrapper, 0, SHOW_MIGRATE_CLOUD_PROMPT, 0));
                }
            } else {
                if (mListener != null) {
                    mListener.onListViewCallback(createViewCommand(wrapper, 0, SHOW_BUY_CLOUD_PROMPT, channel));
                }
            }
        }
        // Migration is offered only when the server says it is possible. Idle services lead to the
        // normal migration prompt; otherwise devices with offline bought cloud lead to the
        // offline-migration prompt, skipped when isLvDevice() is true.
        if (waitParam.promptMigrateCloud >= 0) {
            waitParam.promptMigrateCloud = -1;
            wrapper.getCloud()
                   .checkWhetherCanMigrateCloudOrNot(new JAResultListener<Integer, Object>() {
                       @Override
                       public void onResultBack(Integer integer, Object data, IOException error) {
                           if (data instanceof Boolean && (Boolean) data) {
                               List<CloudServiceInfo> idleServices = wrapper.getCloud()
                                                                            .getIdleServices();
                               if (idleServices != null && !idleServices.isEmpty()) {
                                   if (wrapper.isNew()) {
                                       wrapper.setNew(false);
                                   }
                                   if (mListener != null) {
                                       mListener.onListViewCallback(createViewCommand(wrapper, integer, SHOW_MIGRATE_CLOUD_PROMPT, 0));
                                   }
                               } else if (mOfflineCloudDeviceExist && !wrapper.isLvDevice()) {
                                   if (mListener != null) {
                                       mListener.onListViewCallback(createViewCommand(wrapper, integer, SHOW_MIGRATE_OFFLINE_CLOUD_PROMPT, 0));
                                   }
                               }
                           }
                       }
                   });
        }
        if (waitParam.promptCloudPeriod >= 0) {
            waitParam.promptCloudPeriod = -1;
            queryBoundCloudInfo(wrapper);
        }
        // On the first successful connection the device is mapped.
        if (!wrapper.hasConnectedBefore()) {
            wrapper.mapping(null);
        }
    }

    /**
     * Consumes the armed prompts that cannot wait for a connection, and releases this device's
     * firmware entry so the batched firmware check is not held up.
     */
    private void handleConnectFailed(final DeviceWrapper wrapper, int status) {
        WaitParam waitParam = getWaitParam(wrapper.getDevice()
                                                  .getConnectKey());
        // A reconnect armed by wait4Reconnect is used once, on status 9. Multi-channel devices
        // reconnect with the arguments 0 and 3, single-channel ones with the default call.
        if (status == 9 && waitParam.reconnect) {
            waitParam.reconnect = false;
            if (wrapper.getChannelCount() > 1) {
                wrapper.getDevice()
                       .connect(0, 3);
            } else {
                wrapper.getDevice()
                       .connect();
            }
        }
        if (mCheckFWMap.containsKey(wrapper.getInfo()
                                           .getEseeid())) {
            mCheckFWMap.remove(wrapper.getInfo()
                                      .getEseeid());
            handleReady2CheckFW();
        }
        if (waitParam.autoBindCloud >= 0) {
            waitParam.autoBindCloud = -1;
        }
        // A pending buy-cloud request becomes an offline notice, because the purchase needs the
        // device online.
        if (waitParam.promptBuyCloud >= 0) {
            waitParam.promptBuyCloud = -1;
            if (mListener != null) {
                mListener.onListViewCallback(createViewCommand(wrapper, 0, SHOW_DEVICE_OFFLINE_CANNOT_BUY_CLOUD, 0));
            }
        }
        // A credential failure unmaps the device when the mapping state is unknown (null) or
        // mapped. Other failures still run the cloud expiry and LTE traffic checks that success
        // would have triggered.
        if (status == 10) {
            Boolean mapping = wrapper.isMapped();
            if (null == mapping || mapping) {
                wrapper.unMapping(null);
            }
        } else {
            if (waitParam.promptCloudPeriod >= 0) {
                waitParam.promptCloudPeriod = -1;
                queryBoundCloudInfo(wrapper);
            }
            boolean forceUpdate = false;
            if (waitParam.promptLTEFlowPeriod >= 0) {
                waitParam.promptLTEFlowPeriod = -1;
                forceUpdate = true;
            }
            if (wrapper.getLTE()
                        .isSupport() && wrapper.getLTE()
                                                 .getUsedFlow() == -1) {
                queryLteTraffic(wrapper, false, forceUpdate);
            }
        }
    }

    /**
     * 获取设备配置信息
     *
     * @param wrapper  设备
     * @param callback 连接结果返回
     */
    private void performGetDeviceOptions(DeviceWrapper wrapper, OptionSessionCallback callback) {
        GetOptionSession session = wrapper.getDevice()
                                          .getOptions()
                                          .newGetSession()
                                          .usePassword()
                                          .closeAfterFinish()
                                          .appendDeviceInfo()
                                          .appendOSSCloudSetting();
        // Gateways and binocular devices add LTE, channel and system-operation data; touch NVRs
        // add channel data. Other single devices add system operation, LTE module and feature
        // data, and NVRs only the capability set.
        if (!wrapper.isNVR()) {
            session.appendModeSetting();
            if (wrapper.isGateway() || wrapper.isBinocularDevice()) {
                session.appendLTE()
                       .appendChannelStatus()
                       .appendChannelInfo()
                       .appendCapabilitySet();
                session.appendSystemOperation(false, wrapper.isGateway());
            } else if (wrapper.isTouchNVR()) {
                session.appendChannelStatus()
                       .appendChannelInfo()
                       .appendCapabilitySet();
            } else {
                session.appendSystemOperation(false)
                       .appendCapabilitySet();
                session.appendLTE().appendLteModule().appendFeature();  // 添加feature协议
            }
        } else {
            session.appendCapabilitySet();
        }

        session.addListener((device, resultCode, subCode, param) -> {
                   if (resultCode == 0) {
                       device.getOptions()
                             .newGetSession()
                             .usePassword()
                             .appendDeviceInfo()
                             .appendModeSetting()
                             .appendAlarmSetting()
                             .appendV2Alarm()
                             .addListener(callback)
                             .closeAfterFinish()
                             .commit();
                   } else {
                       callback.onSessionListener(device, resultCode, subCode, param);
                   }
               })
               .autoConnect(false)
               .commit();
    }

    /**
     * 获取设备TF卡信息
     *
     * @param wrapper 设备
     */
    private void getDeviceTFcardInfo(final DeviceWrapper wrapper) {
        if (wrapper.isPreConnect() && !wrapper.isNVR() && !wrapper.isTouchNVR()) {
            Options options = wrapper.getDevice()
                                     .getOptions();
            GetOptionSession session = options.newGetSession()
                                              .usePassword()
                                              .closeAfterFinish()
                                              .appendDeviceInfo()
                                              .appendTFCardManager(false)
                                              .addListener(new OptionSessionCallback() {
                                                  @Override
                                                  public void onSessionListener(MonitorDevice device, int resultCode, int subCode, int param) {
                                                      if (mListener != null) {
                                                          mListener.onListViewCallback(createViewCommand(wrapper, 0, NOTIFY_LIST_ITEM, 0));
                                                      }
                                                      if (resultCode == 0) {
                                                          // 不是临时设备的话，上报绑定成功
                                                          if (!wrapper.isTemporaryDev()) {
                                                              Boolean who = device.getOptions()
                                                                                  .getSystemBound(false);
                                                              // Only an explicit false triggers the bound write; a
                                                              // null means the device did not report it.
                                                              if (null != who && !who) {
                                                                  device.getOptions()
                                                                        .newSetSession()
                                                                        .usePassword()
                                                                        .systemBound(true)
                                                                        .closeAfterFinish()
                                                                        .commit();
                                                              }
                                                          }
                                                          updateDataLimit4G(wrapper);
                                                      }
                                                  }
                                              })
                                              .autoConnect(false);
            // Single-channel devices whose option version compares at or above "2.0.0" as a
            // string, such as "2.1.0", also fetch the V2 system, status, PTZ and alarm blocks.
            if (wrapper.getChannelCount() == 1) {
                String version = options.getVersion();
                if (version != null && "2.0.0".compareTo(version) <= 0) {
                    session.appendV2System()
                           .appendV2Status()
                           .appendV2ProductOdmPtz(false)
                           .appendV2Alarm();
                }
            }
            session.commit();
        }
    }

    /**
     * Sends one batched firmware query only when every candidate is ready. Devices whose server
     * entry has both new firmware and force update set to 1 become the upgrade list.
     */
    private void handleReady2CheckFW() {
        int size = mCheckFWMap.size();
        if (size == 0) {
            return;
        }
        // Works on a copy of the keys; an entry removed meanwhile lowers the expected count
        // instead of blocking the batch.
        Set<String> keySet = new HashSet<>(mCheckFWMap.keySet());
        int checkedSize = keySet.size();
        int readyCheckedCount = 0;
        for (String key : keySet) {
            DeviceFWInfo info = mCheckFWMap.get(key);
            if (null == info) {
                --checkedSize;
                continue;
            }
            if (info.getDeviceSn() != null) {
                ++readyCheckedCount;
            }
        }

        // Example: three candidates where two have serial numbers gives 2 != 3, so it waits; when
        // handleOptionGot fills the third it becomes 3 == 3 and the query is sent.
        if (readyCheckedCount != checkedSize) {
            return;
        }

        OpenAPIManager.getInstance()
                      .getDeviceController()
                      .checkFWVersion(mCheckFWMap.values()
                                                 .toArray(new DeviceFWInfo[0]), BaseInfo.class, new JAResultListener<Integer, BaseInfo>() {
                          @Override
                          public void onResultBack(Integer integer, BaseInfo data, IOException error) {
                              if (integer == 1 && data != null && !TextUtils.isEmpty(data.toString())) {
                                  try {
                                      List<DeviceCheckFWInfo> infoList = JAGson.getInstance()
                                                                                .fromJson(data.toString(), new TypeToken<List<DeviceCheckFWInfo>>() {
                                                                                }.getType());
                                      if (infoList == null || infoList.isEmpty()) {
                                          return;
                                      }
                                      List<String> tempList = new ArrayList<>();
                                      for (DeviceCheckFWInfo info : infoList) {
                                          // Duplicate serial numbers are collapsed, so each device
                                          // is prompted at most once per response.
                                          if (info.getNewFirmware() == 1 && info.getForceUpdate() == 1 && !tempList.contains(info.getDeviceSN())) {
                                              tempList.add(info.getDeviceSN());
                                          }
                                      }

                                      if (!tempList.isEmpty()) {
                                          mUpgradeFWList = tempList;
                                          checkUpgradeFW(null);
                                      }
                                  } catch (JsonSyntaxException e) {
                                      e.printStackTrace();
                                  }
                              }
                          }
                      });
        // The map is cleared right after the request is sent, without waiting for the response, so
        // later option results for these devices no longer match an entry.
        mCheckFWMap.clear();
    }

    /**
     * Builds a single-item check list with status -1 for the given NVR and asks the NVR helper to
     * update it. Nothing happens without the helper or without a device id.
     */
    public void upgradeNVRFirmwareAgain(DeviceWrapper nvr) {
        if (null == mNVRUpdateHelper) {
            return;
        }
        if (TextUtils.isEmpty(nvr.getInfo()
                                 .getEseeid())) {
            return;
        }

        List<DeviceNvrUpdateInfo> willCheckList = new ArrayList<>();
        DeviceNvrUpdateInfo item = new DeviceNvrUpdateInfo();
        item.setStatus(-1);
        item.setDeviceName(nvr.getInfo()
                              .getNickname());
        item.setDeviceId(nvr.getInfo()
                            .getEseeid());
        willCheckList.add(item);
        mNVRUpdateHelper.updateNvrFw(willCheckList, true, 0);
    }

    /**
     * Removes the handled id if one is given, then prompts for the first remaining id that still
     * maps to a listed device. Ids without a device are dropped along the way.
     */
    public void checkUpgradeFW(String matchDeviceId) {
        if (null == mUpgradeFWList || mUpgradeFWList.isEmpty()) {
            return;
        }
        if (null != matchDeviceId) {
            mUpgradeFWList.remove(matchDeviceId);
        }
        if (mIsFWUpgrading) {
            return;
        }
        mIsFWUpgrading = true;
        String deviceId;
        DeviceWrapper wrapper;
        Iterator<String> iterator = mUpgradeFWList.iterator();
        while (iterator.hasNext()) {
            deviceId = iterator.next();
            // The stored ids are serial-style strings, so each is converted to the id used for the
            // device lookup.
            String eseeId = DeviceTool.getEseeIdFromSSID(deviceId);
            wrapper = DeviceListManager.getDefault()
                                       .findDevice(eseeId);
            if (null == wrapper) {
                iterator.remove();
                continue;
            }
            // The guard is released before the prompt, so a user confirmation can reach
            // performUpgradeFW straight away.
            mIsFWUpgrading = false;
            if (mListener != null) {
                mListener.onListViewCallback(createViewCommand(wrapper, 0, FOUND_A_DEVICE_NEED_TO_UPGRADE_FW, 0, deviceId));
            }
            return;
        }
        mIsFWUpgrading = false;
    }

    /**
     * Sends an upgrade command with a 30,000 ms timeout while holding the upgrade guard.
     * Multi-channel devices use the upgradeFirmware(false) variant.
     */
    public void performUpgradeFW(final DeviceWrapper wrapper, final String devId) {
        if (mIsFWUpgrading) {
            return;
        }
        mIsFWUpgrading = true;
        SetOptionSession session = wrapper.getDevice()
                                          .getOptions()
                                          .newSetSession()
                                          .usePassword()
                                          .closeAfterFinish()
                                          .setTimeout(30000);
        if (wrapper.getChannelCount() == 1) {
            session.upgradeFirmware();
        } else {
            session.upgradeFirmware(false);
        }
        session.addListener(new OptionSessionCallback() {
                   @Override
                   public void onSessionListener(MonitorDevice device, int resultCode, int subCode, int param) {
                       // Whatever the result, the guard is released and the id is removed from the
                       // upgrade list, so the same device is not prompted again; resultCode goes
                       // to the prompt.
                       mIsFWUpgrading = false;
                       mUpgradeFWList.remove(devId);
                       if (mListener != null) {
                           mListener.onListViewCallback(createViewCommand(wrapper, resultCode, SHOW_UPGRADE_FIRMWARE_PROMPT_OK, 0));
                       }
                   }
               })
               .commit();
    }

    public void performUpdateOptions(DeviceWrapper wrapper, OptionSessionCallback callback) {
        performGetDeviceOptions(wrapper, callback);
    }

    /**
     * Runs after a device's options arrive. It saves device info, fires the option-dependent
     * prompts (alarm, promotion, cloud sync), fills the firmware candidate, and starts the LTE
     * traffic and TF card queries.
     */
    public void handleOptionGot(final DeviceWrapper wrapper) {
        final Options options = wrapper.getDevice()
                                       .getOptions();
        final WaitParam waitParam = getWaitParam(wrapper.getDevice()
                                                        .getConnectKey());
        // A non-null key from saveDeviceInfo triggers the model upload, except for IP/DDNS
        // devices.
        String key = wrapper.saveDeviceInfo(sLocalMode);
        if (key != null && !wrapper.isIPDDNSDev()) {
            ModelUploadHelper.getInstance(mActivity.getApplicationContext())
                             .uploadDeviceModel(key, wrapper.getModel());
        }
        DisplayOption cache = wrapper.getDisplay()
                                     .getCache();
        cache.setOptionSessionVersion(options.getVersion());
        cache.setObtainOptionLte(true);
        DeviceListManager.getDefault()
                         .saveDeviceModelLink();
        checkAlarmDeviceStatus(wrapper, true);
        String userId = wrapper.getUID() + "_" + UserCache.getInstance()
                                                          .getUserName();
        // The smart-detection switch state is logged at most once per device and user pair, and
        // only for single-channel pre-connect devices.
        if (isSupportSmartDetectionAlarmSwitch(wrapper) && wrapper.isPreConnect() && HabitCache.shouldUpLoadBtnStatusLogger(userId)) {
            DeviceListDetectorLogger logger = new DeviceListDetectorLogger();
            logger.deviceId(wrapper.getUID());
            logger.btnStatus(wrapper.getSmartDetectionAlarmSwitchEnable() ? "开" : "关");
            logger.upload();
            HabitCache.setUpLoadBtnStatusLogger(userId);
        }
        // The promotion flag moves from 1 (armed) to 0 (query running) to -1 (done), so further
        // option results do not query again while one is running.
        if (waitParam.promptCloudPromotion == 1) {
            waitParam.promptCloudPromotion = 0;
            wrapper.getCloud()
                   .checkWhetherCanBuyPromotionOrNot(new JAResultListener<Integer, Object>() {
                       @Override
                       public void onResultBack(final Integer integer, Object data, IOException error) {
                           waitParam.promptCloudPromotion = -1;
                           if (integer == 1 && mListener != null) {
                               if (data instanceof GoodsInfo) {
                                   GoodsInfo goodsInfo = (GoodsInfo) data;
                                   if (goodsInfo.getPromo_type() == 1 && goodsInfo.getReceive_method() == 2) {
                                       // Goods with promo type 1 and receive method 2 use the view
                                       // type value 40; promo type 2 with receive method 1 and
                                       // condition 0 use 39; any other promo type 1 shows the
                                       // buy-promotion prompt unless the user opted out.
                                       mListener.onListViewCallback(createViewCommand(wrapper, integer, 40, 0, data));
                                   } else if (goodsInfo.getPromo_type() == 2 && goodsInfo.getReceive_method() == 1 && goodsInfo.getReceive_condition() == 0) {
                                       mListener.onListViewCallback(createViewCommand(wrapper, 1, 39, 0, data));
                                   } else if (goodsInfo.getPromo_type() == 1) {
                                       if (HabitCache.getNotRemindPromo()) return;
                                       mListener.onListViewCallback(createViewCommand(wrapper, 1, SHOW_BUY_PROMOTION_CLOUD_PROMPT, 0, data));
                                   }
                               } else if (data instanceof ActivityDetailInfo) {
                                   callbackAdCloudPrompt(wrapper, (ActivityDetailInfo) data);
                               }
                           }
                       }
                   });
        }
        // A bind armed by checkCloudList or a successful connection pushes the server's cloud
        // status to the device once.
        if (waitParam.autoBindCloud >= 0) {
            waitParam.autoBindCloud = -1;
            wrapper.getCloud()
                   .syncServerCloudStatus2Device(null);
        }
        // Fills this device's firmware entry from the options, which lets the batch check proceed.
        // An empty firmware version leaves the entry unready.
        if (mCheckFWMap.containsKey(wrapper.getInfo()
                                           .getEseeid())) {
            String fwVersion = options.getChannelFWVersion(-1);
            if (!TextUtils.isEmpty(fwVersion)) {
                DeviceFWInfo fwInfo = new DeviceFWInfo();
                fwInfo.setFirmwareMagic(options.getChannelFWMagic(-1));
                fwInfo.setDeviceSn(options.getDeviceId());
                fwInfo.setOdmNum(options.getChannelODMNum(-1));
                fwInfo.setSwVersion(fwVersion);
                fwInfo.setRelease(1);
                mCheckFWMap.put(wrapper.getInfo()
                                       .getEseeid(), fwInfo);
                handleReady2CheckFW();
            }
        }
        boolean forceUpdate = false;
        if (waitParam.promptLTEFlowPeriod >= 0) {
            waitParam.promptLTEFlowPeriod = -1;
            forceUpdate = true;
        }
        final LTEAPI lte = wrapper.getLTE();
        // LTE traffic is queried only for supported devices whose used flow is still -1 and that
        // report an ICCID. Otherwise the LTE result state is redrawn, and with no ICCID the trial
        // tips cache for the device is deleted.
        if (lte.isSupport() && lte.getUsedFlow() == -1 && !TextUtils.isEmpty(lte.getICCID())) {
            queryLteTraffic(wrapper, true, forceUpdate);
            if (!LteDevCloudHelper.getInstance()
                                  .hasCache(wrapper)) {
                LteDevCloudHelper.getInstance()
                                 .refreshDevice(wrapper);
            }
        } else {
            if (TextUtils.isEmpty(lte.getICCID())) {
                IOTOnTrialTipsTool.getDefault()
                                  .deleteLocalCache(wrapper.getUID());
            }
            if (mListener != null) {
                mListener.onListViewCallback(createViewCommand(wrapper, 0, SHOW_LTE_GETTING_RESULT, 0));
            }
        }
        getDeviceTFcardInfo(wrapper);
        checkLVLteDevice(wrapper);
    }

    private void checkLVLteDevice(DeviceWrapper target) {
    }

    /**
     * Returns true when a settings session was needed and committed, and false when neither the
     * add-mode password change nor a time-zone sync is pending.
     */
    public boolean handleShouldUpdateDevSetting(DeviceWrapper wrapper, ListViewListener listener) {
        SetOptionSession session = getSetOptionSession(wrapper, listener);
        if (null != session) {
            session.commit();
        }
        return null != session;
    }

    /**
     * Combines the pending password change and time-zone sync into one set session. It returns
     * null when neither temp key exists, and its listener clears each key only after the matching
     * step succeeds.
     */
    private SetOptionSession getSetOptionSession(final DeviceWrapper target, final ListViewListener callbackListener) {
        assertSpManagerNotNull();

        final DeviceSetupInfo info = new DeviceSetupInfo();
        SetOptionSession session = null;
        SetOptionSession tmp;

        // In non-share add mode the device password is replaced with one generated by DeviceTool
        // from the device id, and stored in info for the server update.
        if (!HabitCache.useShareModeWhenAddDev() && mSpManager.containTempKey("ADD_MODE#" + target.getUID())) {
            Log.d(TAG, "[handleDeviceAddMode] modify dev " + target.getUID());

            info.setPasswordNeedToSet(DeviceTool.getRandomPassword(target.getInfo()
                                                                          .getEseeid(), 10, true));
            session = target.getDevice()
                            .getOptions()
                            .newSetSession()
                            .usePassword()
                            .closeAfterFinish();
            session.modifyPassword(target.getInfo()
                                         .getDevice_user(), info.getPasswordNeedToSet())
                   .enableCombine(true);
        }

        if (mSpManager.containTempKey("SYNC_TIMEZONE#" + target.getUID())) {
            if (null == session) {
                session = target.getDevice()
                                .getOptions()
                                .newSetSession()
                                .usePassword()
                                .closeAfterFinish();
            }
            // The offset becomes hundredths of an hour, then hours plus minutes. UTC+5:30 gives
            // 19,800,000 / 36000 = 550, then 5.5, so integer 5 and 30 minutes, and timezone 530.
            // UTC-3:30 gives -350, then -3.5, so -3 and -30, and timezone -330.
            float gmt = TimeZone.getDefault()
                                .getRawOffset() / 36000 * 1.0f / 100f;     // 保留两位小数
            int integer = (int) gmt;    // 整数部分
            float decimal = gmt - integer;  // 小数部分
            int decimalInt = (int) (60f * decimal);

            tmp = session;
            int timezone = integer * 100 + decimalInt;
            // The device receives the current time in whole seconds along with the zone.
            int timestamp = (int) (System.currentTimeMillis() / 1000);
            tmp.setTimezone(timezone)
               .synchronisedTime(timestamp);
        }

        if (null != session) {
            session.addListener((device, resultCode, subCode, param) -> {
                assertSpManagerNotNull();

                // Add mode is checked again when the result arrives, because the temp key may have
                // been cleared since the session was built.
                final boolean needUpdatePassword = !HabitCache.useShareModeWhenAddDev() && mSpManager.containTempKey("ADD_MODE#" + target.getUID());
                if (resultCode == 0) {
                    mSpManager.clearTempKey("SYNC_TIMEZONE#" + target.getUID());
                }
                // 共享模式使用原始密码，所以没必要去修改服务器密码
                if (needUpdatePassword && resultCode == 0) {
                    // The add-mode key is cleared, and the new password kept locally, only when
                    // the server accepts the password (result 1); the server result is passed on
                    // either way.
                    modifyServerPassword(target, info.getPasswordNeedToSet(), 0, command -> {
                        if (command.result == 1) {
                            assertSpManagerNotNull();
                            mSpManager.clearTempKey("ADD_MODE#" + target.getUID());
                            target.updateDevPassword(info.getPasswordNeedToSet());
                        }
                        if (null != callbackListener) {
                            callbackListener.onListViewCallback(command);
                        }
                    });
                } else if (null != callbackListener) {
                    // Without a password step the listener gets result 1 or -1, type 0 and channel
                    // 1.
                    callbackListener.onListViewCallback(createViewCommand(target, resultCode == 0 ? 1 : -1, 0, 1));
                }
            });
        }

        return session;
    }

    /**
     * 检查声光报警的状态
     *
     * @param target 需要检查的目标设备
     * @param show   是否显示取消报警的选项
     */
    public void checkAlarmDeviceStatus(DeviceWrapper target, boolean show) {
        if (!target.isAlarmLightDevice() || !target.isPreConnect()) {
            return;
        }
        final Options options = target.getDevice()
                                      .getOptions();
        GetOptionSession session = options.newGetSession();
        session.usePassword()
               .closeAfterFinish()
               .addListener(new OptionSessionCallback() {
                   @Override
                   public void onSessionListener(MonitorDevice device, int resultCode, int subCode, int param) {
                       if (resultCode == 0) {
                           if (target.getChannelCount() > 1) {
                               for (int index = 0; index < target.getChannelCount(); index++) {
                                   boolean soundOn = options.isChannelAlarmSoundOn(index);
                                   boolean lightOn = options.isChannelAlarmRedBlueLightOn(index);
                                   if (soundOn || lightOn) {
                                       if (show) {
                                           if (null != mListener) {
                                               mListener.onListViewCallback(createViewCommand(target, 0, SHOW_ALARM_TIPS_PROMPT, index));
                                           }
                                       } else {
                                           // 取消报警
                                           cancelAlarm(target);
                                       }
                                   }
                               }
                           } else {
                               boolean soundOn = options.isAlarmSoundOn(false);
                               boolean lightOn = options.isAlarmRedBlueLightOn(false);
                               if (soundOn || lightOn) {
                                   if (show) {
                                       if (null != mListener) {
                                           mListener.onListViewCallback(createViewCommand(target, 0, SHOW_ALARM_TIPS_PROMPT, 0));
                                       }
                                   } else {
                                       // 取消报警
                                       cancelAlarm(target);
                                   }
                               }
                           }
                       }
                   }
               });
        // Multi-channel devices fetch the channel manager with the mask as given plus all V2
        // status; single-channel devices fetch V2 status only.
        if (target.getChannelCount() > 1) {
            session.appendChannelManager(0xfff)
                   .appendV2ALLStatus();
        } else {
            session.appendV2Status();
        }
        session.commit();
    }

    /**
     * Turns off the manual sound and the red-blue light in one set session.
     * skipMatchExistsGettingField is part of this chain.
     */
    private void cancelAlarm(DeviceWrapper target) {
        target.getDevice()
              .getOptions()
              .newSetSession()
              .usePassword()
              .closeAfterFinish()
              .skipMatchExistsGettingField()
              .setSoundManCtrl(false, null)
              .toggleRedBlueLight(false, 15)
              .commit();
    }

    /**
     * Mirrors the failure path of handleConnectFailed for options. It releases the firmware entry,
     * consumes an armed LTE flow prompt as a forced update, and either queries traffic or redraws
     * the LTE result state.
     */
    public void handleOptionFailed(final DeviceWrapper wrapper) {
        if (mCheckFWMap.containsKey(wrapper.getInfo()
                                           .getEseeid())) {
            mCheckFWMap.remove(wrapper.getInfo()
                                      .getEseeid());
            handleReady2CheckFW();
        }
        boolean forceUpdate = false;
        WaitParam waitParam = getWaitParam(wrapper.getDevice()
                                                  .getConnectKey());
        if (waitParam.promptLTEFlowPeriod >= 0) {
            waitParam.promptLTEFlowPeriod = -1;
            forceUpdate = true;
        }
        LTEAPI lte = wrapper.getLTE();
        if (lte.isSupport() && lte.getUsedFlow() == -1) {
            queryLteTraffic(wrapper, true, forceUpdate);
        } else if (mListener != null) {
            mListener.onListViewCallback(createViewCommand(wrapper, 0, SHOW_LTE_GETTING_RESULT, 0));
        }
        checkLVLteDevice(wrapper);
    }

    private void sendWifiToDeviceByP2P(final DeviceWrapper wrapper) {
        wrapper.getDevice()
               .getOptions()
               .newSetSession()
               .usePassword()
               .closeAfterFinish()
               .modifyWifi("", "", VRCamOpenApi.REAL_APP_BUNDLE)
               .commit();
        execThirdParamTask(wrapper);
    }

    /**
     * 获取第三方设备配置
     *
     * @param target 目标设备
     */
    private void execThirdParamTask(DeviceWrapper target) {
        DeviceSetupInfo info = new DeviceSetupInfo();
        info.setDeviceId(target.getDevice()
                               .getConnectKey());
        info.setEseeId(target.getUID());

        if (null != mThirdParamTask && mThirdParamTask.isRunning()) {
            return;
        }
        mThirdParamTask = new TaskGetDeviceInfoOnServerV2(mActivity, DeviceSetupTag.THIRD_DEVICE_PARAMS_V2, 0);
        mThirdParamTask.setCallback(this);
        mThirdParamTask.exec(0, info, 11, 5 * 1000, 2);
    }

    /**
     * Started from onTaskChanged for third-party channel "2". As with the parameter task, a second
     * call while it is running is ignored.
     */
    private void execBindLvLteTask(DeviceSetupInfo info) {
        if (null != mBindLvLteTask && mBindLvLteTask.isRunning()) {
            return;
        }
        mBindLvLteTask = new TaskBindLinkVisual(mActivity, DeviceSetupTag.LINKVISUAL_BIND, 0);
        mBindLvLteTask.setCallback(this);
        mBindLvLteTask.exec(0, info, true);
    }

    /**
     * Marks the device as removing and deletes it. For devices with a bought channel the cloud is
     * unbound first, unless isLvDevice() is true. The callback restores the removing flag on
     * failure and cleans cached add-mode and sign data on success.
     */
    public void deleteDevice(final DeviceWrapper target) {
        ListChangedCallback callback = new ListChangedCallback() {
            @Override
            public void onCommandResult(int result) {
                if (result != 0) {
                    target.setRemoving(false);
                }
                if (null != mListener) {
                    // Manager result 0 is reported to the view as 1, and any other result as -1.
                    mListener.onListViewCallback(createViewCommand(target, result == 0 ? 1 : -1, SHOW_DELETE_DEVICE_PROMPT, -1));
                }

                if (result == 0) {
                    // The add-mode and time-zone temp keys are removed only under this style
                    // setting, so a deleted device cannot leave settings pending.
                    if (JAODMManager.mJAODMManager.getJaMe().isASMTStyle()) {
                        assertSpManagerNotNull();
                        if (mSpManager.containTempKey("ADD_MODE#" + target.getUID())) {
                            mSpManager.clearTempKey("ADD_MODE#" + target.getUID());
                        }
                        if (mSpManager.containTempKey("SYNC_TIMEZONE#" + target.getUID())) {
                            mSpManager.clearTempKey("SYNC_TIMEZONE#" + target.getUID());
                        }
                    }

                    if (target.isLvDevice()) {
                        String catSignCache = HabitCache.getCatSignCache();
                        // Rewrites the cached sign list without this device's entries. An empty or
                        // unreadable cache ends the callback here.
                        if (!TextUtils.isEmpty(catSignCache)) {
                            SignLvInfo info = JAGson.getInstance()
                                                    .fromJson(catSignCache, SignLvInfo.class);
                            if (info == null || info.getSignInfoDetailList() == null || info.getSignInfoDetailList()
                                                                                            .isEmpty()) {
                                return;
                            }
                            List<SignLvInfo.SignInfoDetail> source = info.getSignInfoDetailList();
                            List<SignLvInfo.SignInfoDetail> dest = new ArrayList<>();

                            for (SignLvInfo.SignInfoDetail item : source) {
                                if (!target.getInfo()
                                           .getEseeid()
                                           .equals(item.getDeviceId())) {
                                    dest.add(item);
                                }
                            }
                            info.setSignInfoDetailList(dest);
                            HabitCache.setCatSignCache(JAGson.getInstance()
                                                             .toJson(info));
                        }
                    }
                }
            }
        };
        target.setRemoving(true);
        GroupListManager.getDefault()
                        .markDeleteWrapper(target.getUID());
        if (target.getCloud()
                  .findFirstBoughtChannel() >= 0) {
            if (target.isLvDevice()) {      // 懒猫云设备直接删除
                DeviceListManager.getDefault()
                                 .delete(target, callback);
            } else if (!target.getCloud()
                              .operate(false, true, new JAResultListener<Integer, BaseInfo>() {
                                  @Override
                                  public void onResultBack(Integer integer, BaseInfo data, IOException error) {
                                      if (integer == 1 && null != data) {
                                          DeviceListManager.getDefault()
                                                           .delete(target, callback);
                                      } else {
                                          target.setRemoving(false);
                                          if (null != mListener) {
                                              mListener.onListViewCallback(createViewCommand(target, -1, SHOW_DELETE_DEVICE_PROMPT, -1));
                                          }
                                      }
                                  }
                              }, null)) {
                DeviceListManager.getDefault()
                                 .delete(target, callback);
            }
            CloudHelper.clearServicesAndGoods();
        } else {
            DeviceListManager.getDefault()
                             .delete(target, callback);
        }
    }

    /**
     * The first listener reports only bind failures, passing the server data along; the session
     * listener reports the later device sync as 1 or -1.
     */
    public void bindCloud(final DeviceWrapper target, final int channel, final ListViewListener listener) {
        target.getCloud()
              .operate(true, channel, true, null, new JAResultListener<Integer, BaseInfo>() {
                  @Override
                  public void onResultBack(Integer integer, BaseInfo data, IOException error) {
                      if (integer != 1) {
                          listener.onListViewCallback(createViewCommand(target, integer, SHOW_BIND_CLOUD_PROMPT, -1, data));
                      }
                  }
              }, new OptionSessionCallback() {
                  @Override
                  public void onSessionListener(MonitorDevice device, int resultCode, int subCode, int param) {
                      listener.onListViewCallback(createViewCommand(target, resultCode == 0 ? 1 : -1, SHOW_SYNC_CLOUD_STATE_PROMPT, -1));
                  }
              });
    }

    public void bindPromotionCloud(final DeviceWrapper target, final GoodsInfo goodsInfo, final ListViewListener listener) {
        target.getCloud()
              .createPromotionService(goodsInfo, new JAResultListener<Integer, BaseInfo>() {
                  @Override
                  public void onResultBack(Integer integer, BaseInfo data, IOException error) {
                      listener.onListViewCallback(createViewCommand(target, integer, SHOW_BUY_PROMOTION_CLOUD_RESULT_PROMPT, 0, goodsInfo));
                  }
              });
    }

    public void bindPromotionAdCloud(final DeviceWrapper target, final ListViewListener listener) {
        target
                .getCloud()
                .createPromotionAdService(new JAResultListener<Integer, ActivityParticipateInfo>() {
                    @Override
                    public void onResultBack(Integer integer, ActivityParticipateInfo data, IOException error) {
                        listener.onListViewCallback(createViewCommand(target, integer, SHOW_AD_CLOUD_RESULT_PROMPT, 0, data));
                    }
                });
    }

    public void modifyDevicePassword(final DeviceWrapper wrapper, final String newPassword, final ListViewListener listener) {
        modifyDevicePassword(wrapper, newPassword, listener, true);
    }

    /**
     * Changes the password on the device. When upload2Server is true and the device accepts, it
     * goes on to modifyServerPassword; otherwise the device result is reported as 1 or -1.
     */
    public void modifyDevicePassword(final DeviceWrapper wrapper, final String newPassword, final ListViewListener listener, boolean upload2Server) {
        wrapper.getDevice()
               .getOptions()
               .newSetSession()
               .usePassword()
               .closeAfterFinish()
               .modifyPassword(wrapper.getInfo()
                                      .getDevice_user(), newPassword)
               .addListener(new OptionSessionCallback() {
                   @Override
                   public void onSessionListener(MonitorDevice device, int resultCode, int subCode, int param) {
                       if (upload2Server) {
                           if (resultCode == 0) {
                               modifyServerPassword(wrapper, newPassword, 0, listener);
                           } else {
                               listener.onListViewCallback(createViewCommand(wrapper, -1, SHOW_MODIFY_PASSWORD_PROMPT, 0));
                           }
                       } else {
                           listener.onListViewCallback(createViewCommand(wrapper, resultCode == 0 ? 1 : -1, SHOW_MODIFY_PASSWORD_PROMPT, 0));
                       }
                   }
               })
               .commit();
    }

    /**
     * Stores the new password on the server, retrying once (count 0 to 1) when the first request
     * returns -1. IP/DDNS devices live in the private store list, so the matching entry is edited
     * and the whole store is written back.
     */
    public void modifyServerPassword(final DeviceWrapper target, final String newPassword, final int count, final ListViewListener listener) {
        if (target.isIPDDNSDev()) {
            OpenAPIManager
                    .getInstance()
                    .getDeviceController()
                    .getPrivateStore(UserCache.getInstance().getAccessToken(), false, PrivateStoreInfo.class, new JAResultListener<Integer, PrivateStoreInfo>() {
                        @Override
                        public void onResultBack(Integer integer, PrivateStoreInfo data, IOException error) {
                            if (integer == -1 && count == 0) {
                                modifyServerPassword(target, newPassword, count + 1, listener);
                            } else if (data == null || data.getIpList() == null || data.getIpList()
                                                                                     .isEmpty()) {
                                listener.onListViewCallback(createViewCommand(target, -1, SHOW_MODIFY_PASSWORD_PROMPT, 0));
                            } else {
                                boolean find = false;
                                String deviceId = String.valueOf(target.getInfo()
                                                                       .getDevice_id());
                                for (IPDeviceInfo info : data.getIpList()) {
                                    // Entries are matched by comparing the device's numeric id, as
                                    // a string, to each stored device_id. No match reports -1.
                                    if (info != null && info.getDevice_id() != null && info.getDevice_id()
                                                                                           .equals(deviceId)) {
                                        find = true;
                                        info.setPwd(newPassword);
                                        break;
                                    }
                                }
                                if (find) {
                                    // Gson skips protected and static fields, so only the store's
                                    // other fields are uploaded.
                                    String jsonParams = new GsonBuilder().excludeFieldsWithModifiers(//设置不转换的类型
                                                                                                     Modifier.PROTECTED,
                                            Modifier.STATIC
                                    )
                                                                         .create()
                                                                         .toJson(data);
                                    OpenAPIManager.getInstance()
                                                  .getDeviceController()
                                                  .setPrivateStore(UserCache.getInstance()
                                                                            .getAccessToken(), jsonParams, BaseInfo.class, new JAResultListener<Integer, BaseInfo>() {
                                              @Override
                                              public void onResultBack(Integer integer, BaseInfo data, IOException error) {
                                                  listener.onListViewCallback(createViewCommand(target, integer, SHOW_MODIFY_PASSWORD_PROMPT, 0));
                                              }
                                          });
                                } else {
                                    listener.onListViewCallback(createViewCommand(target, -1, SHOW_MODIFY_PASSWORD_PROMPT, 0));
                                }
                            }
                        }
                    });
        } else {
            OpenAPIManager.getInstance()
                          .getDeviceController()
                          .modifyDevice(UserCache.getInstance()
                                                 .getAccessToken(), target.getInfo()
                                                                          .getDevice_id(), null, null, newPassword, null, -1, 0, null, target.isTemporaryDev(), BaseInfo.class, new JAResultListener<Integer, BaseInfo>() {
                              @Override
                              public void onResultBack(final Integer integer, BaseInfo data, IOException error) {
                                  if (integer == -1 && count == 0) {
                                      modifyServerPassword(target, newPassword, count + 1, listener);
                                  } else {
                                      listener.onListViewCallback(createViewCommand(target, integer, SHOW_MODIFY_PASSWORD_PROMPT, 0));
                                  }
                              }
                          });
        }
    }

    /**
     * Connects channel 0 and arms the cloud-upload prompt for that channel, which
     * handleConnectSuccess shows on the next success.
     */
    public void connectAndWait4PromptCloudUploadStatus(DeviceWrapper target, int channel) {
        target.getDevice()
              .connect(0);
        WaitParam param = getWaitParam(target.getDevice()
                                             .getConnectKey());
        param.promptCloudUploadStatus = channel;
    }

    /**
     * Connects channel 0 and arms the buy-cloud prompt. A success turns it into a buy or migration
     * prompt, and a failure into the offline notice.
     */
    public void connectAndWait4PromptBuyCloud(DeviceWrapper target, int channel) {
        target.getDevice()
              .connect(0);
        WaitParam param = getWaitParam(target.getDevice()
                                             .getConnectKey());
        param.promptBuyCloud = channel;
    }

    /**
     * 标记设备离线时重新连接
     *
     * @param target 目标设备
     */
    public void wait4Reconnect(DeviceWrapper target) {
        WaitParam param = getWaitParam(target.getDevice()
                                             .getConnectKey());
        param.reconnect = true;
    }

    /**
     * IP/DDNS devices get an immediate -1 result without a query.
     */
    private void checkLteTraffic(DeviceWrapper target, CommandResultListener listener) {
        // IPDDNS设备不支持
        if (target.isIPDDNSDev()) {
            if (listener != null) {
                listener.onCommandResult(target.getDevice()
                                               .getConnectKey(), -1, 0);
            }
            return;
        }
        target.getLTE()
              .checkMobileTraffic(listener, false);
    }

    /**
     * Queries mobile traffic. Then it redraws (as the LTE result state when options were
     * involved), runs the expiry check if forced, compares packages and reapplies limits. It can
     * also raise recharge or other-card prompts.
     */
    private void queryLteTraffic(final DeviceWrapper target, final boolean alsoGetOptions, final boolean forceUpdate) {
        checkLteTraffic(target, (connectKey, result, param) -> {
            if (mListener != null) {
                mListener.onListViewCallback(createViewCommand(target, 0, alsoGetOptions ? SHOW_LTE_GETTING_RESULT : NOTIFY_LIST_ITEM, 0));
            }
            if (forceUpdate) {
                queryBoughtLteInfo(target, result);
            }
            if (result >= 0) {
                final LTEAPI lte = target.getLTE();
                if (JAODMManager.mJAODMManager.getJaMe().isEnableLTEOnTrialPackage()) {
                    // Trial-type packages compare without the cache, and devices without a usable
                    // package after the trial compare including it.
                    if (lte.getPackageType() == 2 || lte.isMaybeOnTrialOnCard()) {
                        compareLTEPackage(target, false);
                    } else if (!lte.hasCanUsePackAfterOnTrial()) {
                        compareLTEPackage(target, true);
                    }
                }
                updateDataLimit4G(target);
                // 15天1GB的流量套餐提示充值
                if (!JAODMManager.mJAODMManager.getJaMe().isEnableLTEOnTrialPackage()) {
                    // The times are treated as seconds, since 15 days is subtracted in seconds. A
                    // 15-day package gives 0, and 15 days plus 11 hours gives 39,600 s, which is
                    // 0.46 and rounds to 0. Only a 1024 all-flow package within half a day of 15
                    // days prompts a recharge.
                    long diffDays = Math.abs((lte.getFlowStopTime() - lte.getFlowStartTime()) - 15 * 24 * 60 * 60);
                    diffDays = new BigDecimal(diffDays / 86400.0f).setScale(0, BigDecimal.ROUND_HALF_UP).intValue();
                    if (lte.getAllFlow() == 1024 && diffDays == 0) {
                        if (HabitCache.getNotRemindFourG(target.getSerialID())) {
                            return;
                        }
                        if (mListener != null) {
                            mListener.onListViewCallback(createViewCommand(target, 0, SHOW_LTE_RECHARGE_PROMPT, 0));
                        }
                    }
                }
                if (lte.isLimitByUsingOtherCard()) {
                    if (mListener != null) {
                        mListener.onListViewCallback(createViewCommand(target, 0, SHOW_LTE_LIMIT_TO_USE_OTHER_CARD_PROMPT, 0));
                    }
                }
            }
        });
    }

    /**
     * Writes the traffic-limit switch to the device when it reports a data-limit setting and the
     * limit is known. A null switch counts as on when a speed limit was pre-set. An on limit shows
     * offline, and the other-card and card-state checks can also force offline.
     */
    private void updateDataLimit4G(DeviceWrapper target) {
        Options options = target.getDevice()
                                .getOptions();
        Boolean limitSPeed = target.getLTE()
                                   .isOpenLimitTraffic();
        if (limitSPeed == null && target.getLTE()
                                        .isPreSpeedLimited()) {
            limitSPeed = true;
        }
        if (null != options.getSystemDataLimit(false) && limitSPeed != null) {
            // 在线状态时才去设置
            if (SrcStringManager.SRC_myDevice_online == target.getConnectDescription()) {
                options.newSetSession()
                       .usePassword()
                       .systemDataLimit(limitSPeed)
                       .closeAfterFinish()
                       .commit();
            }
            if (limitSPeed) {
                target.setConnectDescription(SrcStringManager.SRC_myDevice_offline);
            }
            if (null != mListener) {
                mListener.onListViewCallback(createViewCommand(target, 0, NOTIFY_LIST_ITEM, 0));
            }
        }
        updateUsingOtherCardLimit(target);
        updateCardStatusException(target);
    }

    private void updateCardStatusException(DeviceWrapper target) {
        if (target != null && target.getLTE() != null && target.getLTE()
                                                               .isCardStateException()) {
            target.setConnectDescription(SrcStringManager.SRC_myDevice_offline);
        }
    }

    private void updateUsingOtherCardLimit(DeviceWrapper target) {
        if (target != null && target.getLTE() != null && target.getLTE()
                                                               .isLimitByUsingOtherCard()) {
            target.setConnectDescription(SrcStringManager.SRC_myDevice_offline);
        }
    }

    /**
     * After the package comparison, non-trial devices that are not on trial have their trial tips
     * cache removed: by ICCID when param is at most 0, and by UID. Trial cases sync the free-use
     * info instead.
     */
    private void compareLTEPackage(final DeviceWrapper target, boolean includeCache) {
        target.getLTE()
              .judgePackageListChange(includeCache, new CommandResultListener() {
                  @Override
                  public void onCommandResult(String connectKey, int result, int param) {
                      LTEAPI lteUsingDeviceCache = target.getLTE();
                      if (2 != lteUsingDeviceCache.getPackageType() && !lteUsingDeviceCache.isMaybeTrialStop() && !lteUsingDeviceCache.isMaybeOnTrialOnCard()) {
                          if (!lteUsingDeviceCache.isMaybeOnTrialOnCard() && param <= 0 && !TextUtils.isEmpty(lteUsingDeviceCache.getICCID())) {
                              IOTOnTrialTipsTool.getDefault()
                                                .deleteLocalCache(lteUsingDeviceCache.getICCID());
                          }
                          if (2 != lteUsingDeviceCache.getPackageType() && !lteUsingDeviceCache.isMaybeTrialStop()) {
                              IOTOnTrialTipsTool.getDefault()
                                                .deleteLocalCache(target.getUID());
                          }
                      } else {
                          syncFreePackUseInfo(target);
                      }
                  }
              });
    }

    /**
     * Results 2, 3, 5, 6 and 8 refresh the usage info on the item, 7 opens the usage dialog, and
     * other results are ignored.
     */
    private void syncFreePackUseInfo(DeviceWrapper target) {
        if (!JAODMManager.mJAODMManager.getJaMe().isEnableLTEOnTrialPackage()) {
            return;
        }

        target.getLTE()
              .syncFreeUseInfo(true, new CommandResultListener() {
                  @Override
                  public void onCommandResult(String connectKey, int result, int param) {
                      if (2 == result || 3 == result || 5 == result || 6 == result || 8 == result) {
                          if (mListener != null) {
                              mListener.onListViewCallback(createViewCommand(target, 0, UPDATE_DEVICE_IOT_USE_INFO, 0));
                          }
                      } else if (7 == result) {
                          if (mListener != null) {
                              mListener.onListViewCallback(createViewCommand(target, 0, UPDATE_DEVICE_IOT_USE_DIALOG, 0));
                          }
                      }
                  }
              });
    }

    /**
     * A third-party result on channel "2" starts the bind task, and a completed bind asks the view
     * to refresh without a target device.
     */
    @Override
    public void onTaskChanged(DeviceSetupTag tag, Object result, boolean more) {
        switch (tag) {
            case THIRD_DEVICE_PARAMS_V2:
                if (result instanceof DeviceSetupInfo) {
                    DeviceSetupInfo info = (DeviceSetupInfo) result;
                    if (info.hasThirdDeviceInfo()) {
                        if ("2".equals(info.getThirdDeviceInfo()
                                           .getThirdChannel())) {
                            execBindLvLteTask(info);
                        }
                    }
                }
                break;
            case LINKVISUAL_BIND:
                if (result instanceof DeviceSetupInfo) {
                    if (null != mListener) {
                        mListener.onListViewCallback(createViewCommand(null, 0, SHOW_DEVICE_BIND_LV_LTE_UPDATE_REFLESH, 0));
                    }
                }
                break;
        }
    }

    /**
     * Errors from the tasks started here are ignored.
     */
    @Override
    public void onTaskError(DeviceSetupTag tag, Object reason) {

    }

    /**
     * Returning false leaves timeout handling to the task.
     */
    @Override
    public boolean onTaskTimeout(DeviceSetupTag tag, Object reason, long timeout) {
        return false;
    }

    /**
     * Extras are stored only when at least one is passed, so commands without extras keep the
     * ViewCommand default.
     */
    private static ViewCommand createViewCommand(DeviceWrapper wrapper, int result, int type, int channel, Object... extras) {
        ViewCommand command = new ViewCommand();
        command.wrapper = wrapper;
        command.result = result;
        command.type = type;
        command.channel = channel;
        if (extras.length > 0) {
            command.extras = extras;
        }
        return command;
    }

    /**
     * Syncs at most once per 30,000 ms. The timestamp moves only when a sync actually starts, so a
     * skipped start can be retried on the next refresh.
     */
    private void syncTempDeviceToServer() {
        long now = System.currentTimeMillis();
        if (now - mTimeOfLastSync <= 30 * 1000) {
            // 上次同步时间未到，不进行同步
            return;
        }
        if (startSyncTempDevice2Server()) {
            // 同步任务执行成功，跟新时间记录
            mTimeOfLastSync = now;
        }
    }

    /**
     * Lazily builds the sync task chain, then starts it from the first step. It returns false when
     * a chain is already running or the phone is on a device's own access point, and true once
     * started.
     */
    private boolean startSyncTempDevice2Server() {
        if (null == mTaskManager) {
            mTaskManager = new DeviceTaskManager(mActivity);
            mTaskManager.setType(DeviceSetupType.SYNC_TEMP);
            mTaskManager.setCallback(new OnTaskChangedListener() {

                // Errors -5, 3803, 3001, 3002, 3003 and 3004 stop the chain; any other error, or
                // an unrecognised reason (treated as 0), moves on to the next task.
                private boolean handleError(Object reason) {
                    int error = 0;
                    if (reason instanceof BaseInfo) {
                        error = ((BaseInfo) reason).getError();
                    } else if (reason instanceof Integer) {
                        error = (int) reason;
                    }
                    switch (error) {
                        case -5:
                        case 3803:
                        case 3001:
                        case 3002:
                        case 3003:
                        case 3004:
                            // 这些错误不继续执行下一个任务
                            return false;
                        default:
                            return true;
                    }
                }

                @Override
                public void onTaskChanged(DeviceSetupTag tag, Object result, boolean more) {
                    if (tag == DeviceSetupTag.GET_TEMP_DEVICE_LIST) {
                        // Each listed temporary device overwrites the shared setup info, which the
                        // following add and delete steps use.
                        DeviceInfo info = (DeviceInfo) result;
                        if (null == mSetupInfo) {
                            mSetupInfo = new DeviceSetupInfo();
                            mSetupInfo.setType(DeviceSetupType.SYNC_TEMP);
                        }
                        mSetupInfo.setEseeId(info.getEseeid());
                        mSetupInfo.setDeviceUser(info.getDevice_user());
                        mSetupInfo.setDevicePassword(info.getDevice_password());
                        mSetupInfo.setDeviceNick(info.getNickname());
                        mSetupInfo.setDeviceType(info.getDevicetype());
                        mSetupInfo.setChannelCount(info.getChannel_count());
                        mSetupInfo.setlDeviceId(info.getDevice_id());
                    }
                    // The chain advances only while the task reports more.
                    if (more) {// 继续执行
                        doNextTask();
                    }
                }

                @Override
                public void onTaskError(DeviceSetupTag tag, Object reason) {
                    if (tag == DeviceSetupTag.ADD_TO_SERVER && handleError(reason)) {
                        doNextTask();
                    }
                }

                @Override
                public boolean onTaskTimeout(DeviceSetupTag tag, Object reason, long useTime) {
                    // An add timeout stops the chain and clears the timestamp, so the next refresh
                    // can start a sync at once.
                    if (tag == DeviceSetupTag.ADD_TO_SERVER) {
                        // 立刻停止同步
                        mTimeOfLastSync = 0; // 清空同步时间
                        mTaskManager.stopTask();
                    }
                    return false;
                }
            });
        }
        if (mTaskManager.isRunning()) {
            return false;
        }
        // 检查是否在连接设备的临时热点网络下，连上则取消执行任务
        Object[] result = NetworkUtil.getCurrentConnectWifi(mActivity);
        if (null != result) {
            String ssid = (String) result[0];
            if (ssid.startsWith("IPC") && null != DeviceTool.getEseeIdFromSSID(ssid)) {
                Log.d(TAG, "doFirstTask: connect on ap, return");
                return false;
            }
        }
        mTaskManager.moveToFirst();
        doNextTask();

        return true;
    }

    /**
     * Returns false once no task is left, and true after dispatching one.
     */
    private boolean doNextTask() {
        DeviceSetupTag tag = mTaskManager.nextTask();
        if (null == tag) {
            Log.d(TAG, "doNextTask: 所有任务执行完毕");
            return false;
        }
        if (!doTask(tag)) {
            doNextTask();
        }
        return true;
    }

    /**
     * Builds the parameters for the given step: token and user name to list temporary devices,
     * token and setup info to add, and the stored device id to delete. Other tags run with null
     * parameters.
     */
    private boolean doTask(DeviceSetupTag tag) {
        Object[] params = null;
        switch (tag) {
            case GET_TEMP_DEVICE_LIST:
                params = new Object[]{UserCache.getInstance()
                                               .getAccessToken(), UserCache.getInstance()
                                                                           .getUserName()};
                break;
            case ADD_TO_SERVER:
                params = new Object[]{UserCache.getInstance()
                                               .getAccessToken(), mSetupInfo};
                break;
            case DELETE_TEMP_DEVICE:
                params = new Object[]{mSetupInfo.getlDeviceId()};
                break;
        }
        mTaskManager.doTask(0, params);

        return true;
    }

    /**
     * 保证持有一个SharePreference
     */
    private void assertSpManagerNotNull() {
        if (null == mActivity) {
            throw new IllegalArgumentException("Attach \"mActivity\" could not be null!");
        }
        if (null == mSpManager) {
            mSpManager = new SettingSharePreferencesManager(mActivity, "setting");
        }
    }

    /**
     * 重排序列表
     */
    public void resortListOrder(DeviceWrapper target, OnListChangedListener listener) {
        ListChangedCallback callback = new ListChangedCallback() {
            @Override
            public void onRefreshCompleted(int param, boolean append) {
                super.onRefreshCompleted(param, append);
                if (null != listener) {
                    listener.onRefreshCompleted(param, append);
                }
            }

            @Override
            public void onCommandResult(int result) {
                super.onCommandResult(result);
                if (null != listener && result == -1) {
                    listener.onCommandResult(MOVE_2_LIST_TOP_FAILED);
                }
            }
        };
        DeviceListManager.getDefault()
                         .x35Set2Top(target, callback);
    }

    /**
     * The checks run in order and the first match wins. A gateway that is also a battery device
     * gets 5, not 7, so reordering the checks changes the logged type.
     */
    private int getDeviceType(DeviceWrapper wrapper) {
        if (wrapper.isDVRStrictly()) {
            return 2;
        }
        if (wrapper.isNVRStrictly()) {
            return 3;
        }
        if (wrapper.isGateway()) {
            return 5;
        }
        if (wrapper.isTouchNVR()) {
            return 6;
        }
        if (wrapper.isCloseupDevice()) {
            return 11;
        }
        if (wrapper.isLensNotSupportLinkageDevice()) {
            return 8;
        }
        if (wrapper.isLensSupportLinkageDevice()) {
            return 9;
        }
        if (wrapper.isBinocularDevice()) {
            return 10;
        }
        if (wrapper.isBatteryDev()) {
            return 7;
        }
        if (wrapper.isDoorBellDev()) {
            return 4;
        }
        if (wrapper.isSingleDev()) {
            return 1;
        } else {
            return 0;
        }
    }

    private String getSmartDetectionAlarmSwitchStatus(DeviceWrapper target) {
        MonitorDevice device = target.getDevice();
        Options options = device.getOptions();
        boolean alarmEnable = false;
        if (options.getAlarmEnableV2() != null) {
            alarmEnable = Opt.ofNullable(options.getAlarmEnableV2())
                             .orElse(false);
        } else {
            alarmEnable = Opt.ofNullable(options.isMotionEnabled(false))
                             .orElse(false);
        }
        if (alarmEnable) {
            alarmEnable = Opt.ofNullable(options.isPushEnabled(false))
                             .orElse(false);
        }
        if (target.getChannelCount() > 1) {
            Boolean pIREnabled = options.isPIREnabled(false);
            if (pIREnabled != null) {
                alarmEnable = pIREnabled;
            }
        }
        return alarmEnable ? "开" : "关";
    }


    /**
     * True for single-channel devices only.
     */
    private boolean isSupportSmartDetectionAlarmSwitch(DeviceWrapper target) {
        return target.getChannelCount() > 1 ? false : true;
    }

    /**
     * Non-single devices get 0. Single devices get 2 when multi-net is reported or capability 13
     * is present, and 1 otherwise.
     */
    private int getNetType(DeviceWrapper wrapper) {
        if (!wrapper.isSingleDev()) {
            return 0;
        }
        boolean isFourG = false;
        Options options = wrapper.getDevice()
                                 .getOptions();
        if (options.supportMultiNet() != null && options.supportMultiNet()) {
            isFourG = true;
        }

        if (!isFourG) {
            isFourG = Opt.ofNullable(wrapper.getInfo()
                                            .getCapabilities())
                         .map(capabilities -> capabilities.contains(13))
                         .orElse(false);
        }

        return isFourG ? 2 : 1;
    }

    /**
     * LTE devices are checked first. A flow state where the left percent and all-flow are 0.01 and
     * used and unused are 0 gives 0, an expired package with flow gives 1, card states 3, 4, 2, 7,
     * 6 and 5 give 2, 6, 7, 8, 9 and 10, and other-card limiting gives 3. A missing auth code
     * gives 11 when isLvDevice() is true, and everything else gives 4.
     */
    private int getErrorStatus(DeviceWrapper wrapper) {
        final LTEAPI lteInfo = wrapper.getLTE();
        if (lteInfo.isSupport()) {
            if (((lteInfo.getLeftFlowPercent() == 0.01f) && (lteInfo.getUsedFlow() == 0) && (lteInfo.getUnUsedFlow() == 0) && (lteInfo.getAllFlow() == 0.01f))) {
                return 0;
            } else {
                if (lteInfo.getFlowStopTime() > 0 && lteInfo.isExpired() && lteInfo.getAllFlow() > 0) {
                    return 1;
                } else if (lteInfo.getCardStatus() == 3) {
                    return 2;
                } else if (lteInfo.getCardStatus() == 4) {
                    return 6;
                } else if (lteInfo.getCardStatus() == 2) {
                    return 7;
                } else if (lteInfo.getCardStatus() == 7) {
                    return 8;
                } else if (lteInfo.getCardStatus() == 6) {
                    return 9;
                } else if (lteInfo.getCardStatus() == 5) {
                    return 10;
                } else if (lteInfo.isLimitByUsingOtherCard()) {//使用别人的流量限制
                    return 3;
                }
            }
        }
        if (wrapper.isLvDevice()) {
            String authCode = UserCache.getInstance()
                                       .getAuthCode();
            if (TextUtils.isEmpty(authCode)) {
                return 11;
            }
        }
        return 4;
    }

    /**
     * Requests per-device pop-up adverts for the given devices and shows at most one, the first
     * match. Without shouldRemindAdd it runs once until a failure resets the state to -1.
     */
    public void getAdvertisementUrl(List<DeviceWrapper> deviceWrappers, boolean shouldRemindAdd) {
        if (mGotAdvertCustomize != -1 && !shouldRemindAdd) {
            return;
        }
        mGotAdvertCustomize = 0;
        final List<String> deviceIDS = new ArrayList<>();
        for (DeviceWrapper wrapper : deviceWrappers) {
            deviceIDS.add(wrapper.getUID());
        }
        OpenAPIManager.getInstance()
                      .getUserController()
                      .getAdvertisementUrl(JAGson.getInstance()
                                                 .toJson(deviceIDS), "eseecloud_deviceListPopUp", LoginUserInfo.class, new JAResultListener<Integer, LoginUserInfo>() {
                          @Override
                          public void onResultBack(Integer integer, LoginUserInfo data, IOException error) {
                              if (1 == integer) {
                                  mGotAdvertCustomize = 1;
                                  // Only type-7 adverts that list the device's UID and belong to a
                                  // device with stored belong info are considered. The first one
                                  // that applies ends the whole callback.
                                  if (null != data.getList()) {
                                      for (DeviceWrapper wrapper : deviceWrappers) {
                                          DeviceBelongInfo belongInfo = HabitCache.getDeviceBelongInfo(wrapper.getUID());
                                          if (null != belongInfo) {
                                              for (LoginUserInfo.AdvUrlClass urlClass : data.getList()) {
                                                  if (urlClass.getAdv_type() == 7 && urlClass.getDevice_ids() != null && urlClass.getDevice_ids()
                                          .contains(wrapper.getUID())) {
                                                      boolean apply = false;
                                                      if (shouldRemindAdd) {
                                                          // With shouldRemindAdd only display type 2 applies.
                                                          // Otherwise type 1 always applies, type 3 on the
                                                          // third start, and type 4 as shown below.
                                                          if (2 == urlClass.getDisplay_type()) {
                                                              apply = true;
                                                          }
                                                      } else {
                                                          if (1 == urlClass.getDisplay_type()) {
                                                              apply = true;
                                                          } else if (3 == urlClass.getDisplay_type()) {
                                                              apply = belongInfo.getNumberOfStart() == 3;
                                                          } else if (4 == urlClass.getDisplay_type()) {
                                                              /*
                                                               * 展示时间控制在添加设备的2天后和7天内, 间隔时间用秒来算
                                                               */
                                                              int remain =
                                                                      (int) ((System.currentTimeMillis() - belongInfo.getAddTime()) / 1000);
                                                              // Example: a device added 3 days ago gives remain =
                                                              // 259,200 s, which lies between 172,800 and 604,800.
                                                              // It applies if the advert was not shown yet and
                                                              // this is the first start.
                                                              if (remain > 2 * 24 * 60 * 60 && remain < 7 * 24 * 60 * 60 && !belongInfo.isShow() && belongInfo.getNumberOfStart() == 1) {
                                                                  apply = true;
                                                              }
                                                          }
                                                      }
                                                      if (apply) {
                                                          mListener.onListViewCallback(createViewCommand(wrapper, integer, SHOW_ADVERT_CUSTOMIZE_PROMPT, 0, urlClass, wrapper.getUID()));
                                                          return;
                                                      }
                                                  }
                                              }
                                          }
                                      }
                                  }
                              } else {
                                  mGotAdvertCustomize = -1;
                              }
                          }
                      });
    }

    /**
     * Sums the unread counts of the first five non-null devices in list order and posts the total
     * to the "total_message" bus key. Example: with a null at index 1, indexes 0 and 2 to 5 are
     * summed.
     */
    public static void updateUnreadCountUi() {
        List<DeviceWrapper> deviceWrappers = DeviceListManager.getDefault()
                                                              .getList();
        int unreadCount = 0;

        // 限制前5个，并获取未读消息总和
        int countLimit = UNREAD_MESSAGE_TOP_DEVICE_COUNT;
        for (int i = 0, count = 0; count < countLimit && i < deviceWrappers.size(); i++) {
            DeviceWrapper wrapper = deviceWrappers.get(i);
            if (null != wrapper) {
                unreadCount += wrapper.getAlarm()
                                      .getUnreadCount();
                count++;
            }
        }
        // 更新列表上方未读消息控件
        LiveDataBus.getInstance()
                   .with("total_message", Integer.class)
                   .postValue(unreadCount);
    }

    /**
     * Forces an unread-count query for every eligible device and redraws each item as its result
     * arrives.
     */
    public void updateDeviceListUnreadCount() {
        List<DeviceWrapper> deviceWrappers = DeviceListManager.getDefault()
                                                              .getList();
        for (int i = 0; i < deviceWrappers.size(); i++) {
            DeviceWrapper target = deviceWrappers.get(i);
            if (null != target && !sLocalMode && target.getAlarm()
                                                       .isSupportContainsShare()) {
                target.getAlarm()
                      .checkUnreadCount(new CommandResultListener() {
                          @Override
                          public void onCommandResult(String connectKey, int result, int param) {
                              if (null != mListener) {
                                  mListener.onListViewCallback(createViewCommand(target, 0, NOTIFY_LIST_ITEM, 0));
                              }
                          }
                      }, true);
            }
        }
    }

    /**
     * For owned devices with the cloud store enabled, it fetches the service info for each bought
     * channel and raises expired or expiring-soon prompts. Without bought channels it checks each
     * camera's end time for expired services.
     */
    private void queryBoundCloudInfo(DeviceWrapper wrapper) {
        if (HabitCache.enableCloudStore() && !wrapper.isFromShare()) {
            if (wrapper.getCloud()
                       .findFirstBoughtChannel() >= 0) {
                final boolean paidCloudRemind = ServicePromptHelper.shouldRemindCloudExpire(wrapper.getUID(), false, true);
                final boolean freeCloudRemind = ServicePromptHelper.shouldRemindCloudExpire(wrapper.getUID(), true, false);
                final JAResultListener<Integer, LocalCloudServiceInfo> listener =
                        new JAResultListener<Integer, LocalCloudServiceInfo>() {
                            @Override
                            public void onResultBack(Integer integer, LocalCloudServiceInfo data, IOException error) {
                                // Results below 1 are ignored.
                                if (1 > integer) {
                                    return;
                                }
                                int endDay = wrapper.getCloud()
                                                    .getExpireDay(data.getChannel());
                                // Expiry is checked first: 1 to 7 days past expiry shows the
                                // expired prompt, if paid reminders are on. Contract channels are
                                // never prompted.
                                if (endDay > 0 && endDay <= 7) { // 先判断是否已过期
                                    if (paidCloudRemind && null != mListener) { // 服务已过期
                                        mListener.onListViewCallback(
                                                createViewCommand(wrapper, endDay, SHOW_CLOUD_SERVICE_EXPIRED, data.getChannel(), data.getServiceInfo() != null ? data.getServiceInfo()
                                                                                                                                                                       .getCloud_name() : ""));
                                    }
                                } else if (wrapper.getCloud()
                                                  .isContract(data.getChannel())) {
                                    return;// 云合约的不提示
                                } else {
                                    int disDay = wrapper.getCloud()
                                                        .getShowEndTime(data.getChannel());
                                    // Free services warn 3 days ahead, while paid ones use the
                                    // boundary from ServicePromptHelper. For example, a free
                                    // service with 2 days left gets the reminder, and one with 4
                                    // days does not.
                                    int threshold = data.isFree() ? 3 : ServicePromptHelper.getPayRemindBoundary();
                                    if (disDay > 0 && disDay <= threshold) { // 再判断是否即将到期
                                        // 付费将要过期云,并且没有点击过不再提示 true 表示显示通知
                                        boolean payRemindCloud = ServicePromptHelper.shouldRemindCloudExpire(wrapper.getUID(), false, false, disDay, data.getChannel());

                                        // 套餐是否已选择了不再提示
                                        boolean selectedNoMoreRemind = ServicePromptHelper.cloudPackageHasMarkExpireSoonShowNoMore(data);
                                        if (data.isFree()) {
                                            if (freeCloudRemind && null != mListener) {
                                                realSendListShowCloudExpire(wrapper, data, disDay, false);
                                            }
                                        } else if (!selectedNoMoreRemind && payRemindCloud) {
                                            // 判断是否需要暂时取消提示 , true 表示展示不再提醒的UI
                                            boolean paidCloudRemindNoMore = ServicePromptHelper.shouldShowRemindNoMoreUI(wrapper.getUID(), false, false, data.getChannel());
                                            // A paid reminder is held back when the channel has a
                                            // cloud contract; the contract cache is loaded first
                                            // if needed.
                                            checkDevHasContractCloudPackage(wrapper, data, disDay, paidCloudRemindNoMore);
                                        }
                                    }
                                }
                            }
                        };
                if (!wrapper.isLvDevice()) {
                    // 非懒猫云设备
                    wrapper.getCloud()
                           .loadServices(new JAResultListener<Integer, CloudServiceInfoList>() {
                               @Override
                               public void onResultBack(Integer integer, CloudServiceInfoList data, IOException error) {
                                   if (1 != integer) {
                                       return;
                                   }
                                   JSONArray channelArray = wrapper.getCloud()
                                                                   .getBoughtChannel(false);
                                   for (int i = 0; i < channelArray.length(); i++) {
                                       try {
                                           int channel = channelArray.getInt(i);
                                           wrapper.getCloud()
                                                  .queryCloudInfo(channel, listener);
                                       } catch (JSONException e) {
                                           e.printStackTrace();
                                       }
                                   }
                               }
                           });
                } else {
                    // 懒猫云设备
                    wrapper.getCloud()
                           .loadLvServices(new JAResultListener<Integer, LvCloudServiceInfoList>() {
                               @Override
                               public void onResultBack(Integer integer, LvCloudServiceInfoList data, IOException error) {
                                   if (1 != integer) {
                                       return;
                                   }
                                   JSONArray channelArray = wrapper.getCloud()
                                                                   .getBoughtChannel(false);
                                   for (int i = 0; i < channelArray.length(); i++) {
                                       try {
                                           int channel = channelArray.getInt(i);
                                           wrapper.getCloud()
                                                  .queryCloudInfo(channel, listener);
                                       } catch (JSONException e) {
                                           e.printStackTrace();
                                       }
                                   }
                               }
                           });
                }
            } else {
                // Channels whose camera entry has a positive end time count as having had cloud;
                // this assumes the camera list has at least channelCount entries.
                List<Integer> channels = new ArrayList<>();
                for (int i = 0; i < wrapper.getChannelCount(); i++) {
                    if (wrapper.getInfo()
                               .getCameralist()
                               .get(i)
                               .getEndtime() > 0) {
                        channels.add(i);
                    }
                }
                if (channels.isEmpty()) {
                    return;
                }
                if (!ServicePromptHelper.shouldRemindCloudExpire(wrapper.getUID(), false, true)) {
                    return;
                }
                for (int channel : channels) {
                    int endDay = wrapper.getCloud()
                                        .getExpireDay(channel);
                    if (endDay > 0 && endDay <= 7 && null != mListener) { // 服务已过期
                        mListener.onListViewCallback(createViewCommand(wrapper, endDay, SHOW_CLOUD_SERVICE_EXPIRED, channel, ""));
                    }
                }
            }
        }
    }

    /**
     * @param wrapper                 目标提醒的设备
     * @param localCloudServiceInfo   目标模块
     * @param disDay                  距离到期的天数
     * @param paidCloudShowNoMoreMark 是展示不再提醒的UI
     */
    private void checkDevHasContractCloudPackage(final DeviceWrapper wrapper, final LocalCloudServiceInfo localCloudServiceInfo, int disDay,
                                                 boolean paidCloudShowNoMoreMark) {
        if (UserContractHelper.hasCache()) {
            realCheckDevCloudContract(wrapper, localCloudServiceInfo, disDay, paidCloudShowNoMoreMark);
        } else {
            UserContractHelper.getAllUserContract(new JAResultListener<Integer, GetUserContactResp>() {
                @Override
                public void onResultBack(Integer integer, GetUserContactResp data, IOException error) {
                    if (1 == integer && null != data) {
                        if (null != data.getData()) {
                            GetUserContractInfo userContractInfo = data.getData();
                            List<GetUserContractInfo.UserContractItem> contractList = userContractInfo.getList();
                            if (null == contractList || contractList.isEmpty()) {
                                realSendListShowCloudExpire(wrapper, localCloudServiceInfo, disDay, paidCloudShowNoMoreMark);
                            } else {
                                realCheckDevCloudContract(wrapper, localCloudServiceInfo, disDay, paidCloudShowNoMoreMark);
                            }
                        } else {
                            realSendListShowCloudExpire(wrapper, localCloudServiceInfo, disDay, paidCloudShowNoMoreMark);
                        }
                    }
                }
            });
        }
    }

    /**
     * The reminder is sent only when no cloud contract is found for this device and channel.
     */
    private void realCheckDevCloudContract(DeviceWrapper wrapper, LocalCloudServiceInfo localCloudServiceInfo, int disDay,
                                           boolean paidCloudShowNoMoreMark) {
        // 该通道是否有合约云
        List<GetUserContractInfo.UserContractItem> contractItemList = UserContractHelper.findCloudContractByEseeId(wrapper.getUID(), localCloudServiceInfo.getChannel());
        boolean hasContractCloudPackage = contractItemList != null && !contractItemList.isEmpty();
        if (!hasContractCloudPackage) {
            realSendListShowCloudExpire(wrapper, localCloudServiceInfo, disDay, paidCloudShowNoMoreMark);
        }
    }

    /**
     * @param wrapper                 target device
     * @param localCloudServiceInfo   target module
     * @param disDay                  disDay
     * @param paidCloudShowNoMoreMark 处理 paid or free show no more
     */
    private void realSendListShowCloudExpire(DeviceWrapper wrapper, LocalCloudServiceInfo localCloudServiceInfo, int disDay, boolean paidCloudShowNoMoreMark) {
        if (null != mListener) { // 服务快到期
            mListener.onListViewCallback(
                    createViewCommand(wrapper, disDay, REMIND_CLOUD_SERVICE_EXPIRE_SOON, localCloudServiceInfo.getChannel(), localCloudServiceInfo.isFree(),
                            paidCloudShowNoMoreMark, "" + (localCloudServiceInfo.getServiceInfo() != null ? localCloudServiceInfo.getServiceInfo()
                                                                                                                                  .getCloud_id() : ""),
                            localCloudServiceInfo.getServiceInfo() != null ? localCloudServiceInfo.getServiceInfo()
                                                                                                  .getCloud_name() : ""));
        }
    }

    /**
     * 查询套餐即将到期的套餐
     *
     * @param wrapper target device
     */
    private void queryBoughtLteInfo(DeviceWrapper wrapper, int result) {
        if (HabitCache.getIOT4G() != 1) {
            return; // 不是物联网4g
        }
        boolean remindAvailable = ServicePromptHelper.shouldRemindLteExpire(wrapper.getUID(), true);    // 是否满足已到期的通知条件
        boolean needRemindSoon = ServicePromptHelper.shouldRemindLteExpire(wrapper.getUID(), false);    // 是否满足即将到期的通知条件
        if (result < 0) {
            return;
        }
        long stopTime = wrapper.getLTE()
                               .getFlowStopTime();
        if (stopTime <= 0) {
            return;
        }
        if (wrapper.getLTE()
                   .containAutomaticRenewOrder() || wrapper.getLTE()
                                                                     .lifeTimePackage()) {
            return; // 套餐是自动续费和终身套餐的不进行提醒
        }
        // 有效期应该以套餐截止时间与实际时间比较，如果已到期则提醒套餐已到期
        int expireDay = DateUtil.expireDay(stopTime);
        // Example: a package that ended 2 days ago gives expireDay 2, so the expired prompt is
        // shown if allowed and the soon check is skipped. One ending in 3 days falls to the soon
        // check.
        if (expireDay > 0 && expireDay <= 7) { //表示已经到期
            if (remindAvailable) {
                if (null != mListener) {
                    mListener.onListViewCallback(
                            createViewCommand(wrapper, expireDay, SHOW_LTE_SERVICE_EXPIRED, 0, wrapper.getLTE()
                                                                                                       .getPackageName()));
                }
            }
            return;
        }

        int remainDay = DateUtil.remainDay(stopTime);
        if (remainDay > 0 && remainDay <= 3) { // 套餐过期一般是3天内才提醒
            if (needRemindSoon && wrapper.getLTE()
                                         .hasKnowPackageStopTime()) {
                if (null != mListener) {
                    mListener.onListViewCallback(
                            createViewCommand(wrapper, remainDay, REMIND_LTE_SERVICE_EXPIRE_SOON, 0, wrapper.getLTE()
                                                                                                            .getPackageName(),
                                    wrapper.getLTE()
                                           .getPackageType() == 2));
                }
            }
        }
    }

    /**
     * 鉴权失败的独占4G设备，使用空密码连接并恢复设备密码
     *
     * @param connectKey
     * @param status
     * @param param
     * @return
     */
    @Override
    public boolean handleConnectStatus(String connectKey, int status, int param) {
        if (10 != status || 0 != param) {
            return false;
        }
        DeviceWrapper device = DeviceListManager.getDefault()
                                                .findDevice(connectKey);
        if (null == device) {
            return false;
        }
        if (!device.getLTE()
                   .isSupport()) {
            return false;
        }
        DeviceInfo info = device.getInfo();
        if ("1".equals(info.getMonopoly()) && !TextUtils.isEmpty(info.getDevice_password())) {
            // 避免重复的空密码连接
            if (mEmptyPwdConnectDevs.containsKey(device.getUID())) {
                return false;
            }
            device.getDevice()
                  .disconnect();

            // The temporary copy keeps the identity, port, capability and channel fields but has
            // an empty password, with a verify value regenerated for those credentials.
            final DeviceInfo emptyInfo = new DeviceInfo();
            emptyInfo.setThirdDeviceInfo(info.getThirdDeviceInfo());
            emptyInfo.setEseeid(info.getEseeid());
            emptyInfo.setPort(info.getPort());
            emptyInfo.setCapabilities(info.getCapabilities());
            emptyInfo.setTutkid(info.getTutkid());
            emptyInfo.setSystem(info.getSystem());
            emptyInfo.setDevice_user(info.getDevice_user());
            emptyInfo.setDevice_password("");
            emptyInfo.setVerify(DeviceDBDataServer.genDeviceVerify(System.currentTimeMillis(), emptyInfo.getDevice_user(), emptyInfo.getDevice_password()));
            emptyInfo.setMonopoly(info.getMonopoly());
            emptyInfo.setSerial_id(info.getSerial_id());
            emptyInfo.setChannel_count(info.getChannel_count());

            final DeviceWrapper tempWrapper = DeviceListManager.getDefault()
                                                               .createTemporaryDevice(emptyInfo, true);
            tempWrapper.getDevice()
                       .registerEventCallback(new DeviceEventCallback() {
                           // Ensures that only the first success writes the password, even if
                           // success is reported more than once.
                           private final AtomicBoolean mConnected = new AtomicBoolean(false);
                           @Override
                           public void onConnectChanged(MonitorDevice device, int status, int channel) {
                               super.onConnectChanged(device, status, channel);
                               boolean complete = false;
                               switch (status) {
                                   case 2:
                                   case 3:
                                   case 10:
                                   case 11:
                                       complete = true;
                                       break;
                                   case 6:
                                       if (mConnected.getAndSet(true)) {
                                           break;
                                       }
                                       modifyDevicePassword(tempWrapper, info.getDevice_password(), command -> {}, false);
                                       complete = true;
                                       break;
                               }
                               // Any final status (2, 3, 10, 11 or the first 6) ends the recovery.
                               // The wrapper leaves the map and the callback is unregistered, so a
                               // later failure can start a new attempt.
                               if (complete) {
                                   mEmptyPwdConnectDevs.remove(tempWrapper.getUID());
                                   tempWrapper.getDevice()
                                              .unregisterEventCallback(this);
                               }
                           }

                           @Override
                           public int onRegisterParamGet() {
                               return 1;
                           }
                       });
            // Added before connecting, so a status arriving during connect already finds the entry
            // and blocks duplicates.
            mEmptyPwdConnectDevs.put(tempWrapper.getUID(), tempWrapper);
            tempWrapper.getDevice()
                       .connect();
            return true;
        }

        return false;
    }

    /**
     * Clears the shared flag and offers the advert-cloud prompt for the first single-channel
     * device that is not being removed and allows the activity on channel 0.
     */
    public void resetActiveDetail() {
        sIsGotAdCloudActiveDetails = false;
        for (DeviceWrapper item : DeviceListManager.getDefault()
                                                   .getList()) {
            if (item.getChannelCount() == 1 && !item.isRemoving() && item.getCloud()
                                                                         .activeAllAllow(0)) {
                callbackAdCloudPrompt(item, item.getCloud()
                                                .getActivityDetailInfo());
                break;
            }
        }
    }

    /**
     * 查找设备是否存在并支持活动
     *
     * @param deviceID eseeID的设备ID
     */
    private boolean findDeviceWrapperByID(String deviceID) {
        for (final DeviceWrapper item : DeviceListManager.getDefault()
                                                         .getList()) {
            if (item.isRemoving()) {
                continue;
            }
            if (item.getChannelCount() > 1) {
                continue;
            }
            if (TextUtils.equals(deviceID, item.getUID())) {
                if (item.getCloud()
                        .activeAllAllow(0)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Synchronized with the static flag. The prompt is sent every time until the last chosen
     * device is found to qualify, and after that this and later calls are suppressed.
     */
    private synchronized void callbackAdCloudPrompt(DeviceWrapper target, ActivityDetailInfo info) {
        if (sIsGotAdCloudActiveDetails) {
            return;
        }
        if (findDeviceWrapperByID(HabitCache.getActivePanelLastChooseDeviceID())) {
            // 设备存在并且支持领取
            sIsGotAdCloudActiveDetails = true;
        }
        mListener.onListViewCallback(createViewCommand(target, 1, SHOW_AD_CLOUD_PROMPT, 0, info));
    }

    /**
     * Required by CommandResultListener and left empty; status handling happens in
     * handleConnectStatus.
     */
    @Override
    public void onCommandResult(String connectKey, int result, int param) {

    }
}
