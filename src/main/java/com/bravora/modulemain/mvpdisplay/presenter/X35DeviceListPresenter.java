/*
 * Presenter for the device-list screen: it turns list, connection, option-session and helper
 * events into view updates, and turns taps on list items into navigation Bundles or direct view
 * calls. Data flows in through DeviceListManager refreshes (mListChangedCallback), per-device
 * connection events (mDeviceEventCallback), option-session results (mDeviceOptionCallback) and
 * DeviceListHelper commands (mListViewListener). Work that arrives on other threads is posted to
 * mHandler and checks getView() again before touching the view. While the screen is not focused
 * (mEnable false), many prompts are parked in mViewCommands and replayed by active() when
 * setFocus(true) arrives. mHandleWrapper remembers the device last handed to another screen so
 * onNewIntent and the device broadcast receiver can refresh or release it. init() registers the
 * receivers and the helper, and onDetach() undoes them.
 */
package com.bravora.modulemain.mvpdisplay.presenter;

import android.app.Activity;
import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.app.jagles.connect.JAConnectorV2;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.bradelor.moduleperson.activity.supportcenter.SupportCenterActivity;
import com.dalvafen.bussiness.ad.ADService;
import com.dalvafen.bussiness.ad.ADTYPE;
import com.dalvafen.bussiness.ad.IAD;
import com.dalvafen.bussiness.bus.BusCallback;
import com.dalvafen.bussiness.bus.DataBus;
import com.dalvafen.bussiness.device.base.MonitorDevice;
import com.dalvafen.bussiness.device.dispatcher.DeviceEventCallback;
import com.dalvafen.bussiness.device.option.OptionSessionCallback;
import com.dalvafen.bussiness.device.option.SetOptionSession;
import com.dalvafen.bussiness.device.option.base.CommonOption;
import com.dalvafen.bussiness.device.ptz.PTZ;
import com.dalvafen.bussiness.helper.DevSettingOptionsHelper;
import com.dalvafen.bussiness.listener.CommandResultListener;
import com.dalvafen.bussiness.push.PushHttpCallback;
import com.dalvafen.http.api.OpenAPIManager;
import com.dalvafen.http.database.request.DeviceDBDataServer;
import com.dalvafen.http.http.response.JAResultListener;
import com.dalvafen.http.log.ans.ADVideoLogger;
import com.dalvafen.http.log.ans.CommonANSLogger;
import com.dalvafen.http.log.ans.Free4GTrafficLogger;
import com.dalvafen.http.log.ans.FreeCloudpackageLogger;
import com.dalvafen.http.log.ans.RenewalRemindLogger;
import com.dalvafen.http.log.collector.ADLogCollector;
import com.dalvafen.http.log.collector.ADLogger;
import com.dalvafen.http.pojo.base.BaseInfo;
import com.dalvafen.http.pojo.cloud.ActivityDetailInfo;
import com.dalvafen.http.pojo.cloud.ActivityParticipateInfo;
import com.dalvafen.http.pojo.cloud.GoodsInfo;
import com.dalvafen.http.pojo.device.DeviceInfo;
import com.dalvafen.http.pojo.user.AdShowDetail;
import com.dalvafen.http.pojo.user.LoginUserInfo;
import com.dalvafen.http.pojo.user.SignLvInfo;
import com.dalvafen.http.utils.ObtarenAgentUtil;
import com.dalvafen.modulelist.absInterface.LTEAPI;
import com.dalvafen.modulelist.helper.wrapper.CloudHelper;
import com.dalvafen.modulelist.listener.ListChangedCallback;
import com.dalvafen.modulelist.manager.DeviceListManager;
import com.dalvafen.modulelist.pojo.list.ADInfo;
import com.dalvafen.modulelist.pojo.wrapper.DeviceWrapper;
import com.dalvafen.modulelogin.mqtt.MqttHelper;
import com.bravora.commonutils.cache.HabitCache;
import com.bravora.commonutils.cache.UserCache;
import com.bravora.commonutils.helper.ApplicationHelper;
import com.bravora.commonutils.helper.SettingSharePreferencesManager;
import com.bravora.commonutils.mvpbase.BasePresenter;
import com.bravora.commonutils.mvvmbase.LiveDataBus;
import com.bravora.commonutils.odm.JAODMManager;
import com.bravora.commonutils.odm.ListConstants;
import com.bravora.commonutils.odm.ReferConstant;
import com.bravora.commonutils.router.RouterUtil;
import com.bravora.commonutils.utils.DateUtil;
import com.bravora.commonutils.utils.DisplayUtil;
import com.bravora.commonutils.utils.JAGson;
import com.bravora.commonutils.utils.NetworkUtil;
import com.bravora.modulemain.dialog.RechargeCenterDialog;
import com.bravora.modulemain.event.CloudRefreshEvent;
import com.bravora.modulemain.helper.DeviceListHelper;
import com.bravora.modulemain.helper.LteDevCloudHelper;
import com.bravora.modulemain.helper.ServicePromptHelper;
import com.bravora.modulemain.helper.UserContractHelper;
import com.bravora.modulemain.listenner.ListViewListener;
import com.bravora.modulemain.mvpdisplay.contact.X35DeviceListContact;
import com.bravora.modulemain.pojo.ViewCommand;
import com.bravora.modulesrc.SrcStringManager;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements the screen contract plus LteDevCloudHelper's entry-query listener; change() is that
 * listener's hook and recounts the tab badges whenever the helper reports a change.
 */
public class X35DeviceListPresenter extends BasePresenter<X35DeviceListContact.IView>
        implements X35DeviceListContact.Presenter, LteDevCloudHelper.CloudEntryQueryListener {

    private static final String TAG = "X35DeviceListPresenter";

    /**
     * Serves as the advert slot key for the float-ad request and as the HabitCache key for the
     * float's close time, so closing the float hides it for the rest of that GMT day.
     */
    private static final String DEVICE_LIST_FLOAT_ICON = "eseecloud_deviceListFloat_icon";

    /**
     * Guards the server branch of handleModifyDevPwd so a second request is ignored until the
     * first result has been posted back and has reset the flag.
     */
    private boolean mModifyingPwd = false;
    /**
     * Becomes true once a home_cloud_tab reply has been handled while a view is attached, whatever
     * the reply was; calls made before that reply arrives still send their own requests.
     */
    private boolean mCheckCloudMovement;

    /**
     * Holds the "from" extra of the last onNewIntent; onDeviceAdded treats devices as newly added
     * only while it is 1, and the value stays until the next intent replaces it.
     */
    private int mFromType;
    /**
     * The current search text; while it is non-empty, refresh completion re-runs the search
     * instead of showing the whole list.
     */
    private String mLastSearchStr;
    /**
     * Time of the last accepted play request, used by handleDevPlay to drop a second tap within
     * 300 ms.
     */
    private long mPlayTimeMillis;
    /**
     * Set when the float-ad request returns, whatever the result; nothing here resets it, so
     * loadBottomFloatAd sends at most one successful-reply request per presenter.
     */
    private boolean mIsGotBottomFloatAd;

    /**
     * The device last passed to another screen (play, settings, share, pairing, video service,
     * some battery flows); onNewIntent branches, resetBatteryBusyStatus and DEVICE_OPTION_CHANGED
     * read it, and most of them clear it once used.
     */
    private DeviceWrapper mHandleWrapper;
    /**
     * Time-out timer of retryConnectDevice; it is replaced on each retry and cancelled on the
     * connect result or in onDetach.
     */
    private CountDownTimer mDeviceConnectTimer;

    private NetworkBroadcastReceiver mNetworkReceiver;
    private DeviceBroadcastReceiver mDevReceiver;
    /**
     * Native ad instance created lazily by loadNativeAd and reused on every later call.
     */
    private IAD mIAD;

    /**
     * Parked view commands, added while the screen is unfocused (and type 26 always); active()
     * replays them in insertion order and then empties the list, and onDetach clears it.
     */
    private final List<ViewCommand> mViewCommands = new ArrayList<>();
    /**
     * A Handler built with no Looper argument binds to the Looper of the thread that constructs
     * the presenter, so every mHandler.post below runs on that thread.
     */
    private final Handler mHandler = new Handler();
    private final DeviceListHelper mListHelper = new DeviceListHelper();
    /**
     * Receives DeviceListManager events; it is passed in on every refresh via requestListData and
     * on reordering via move2ListHeader.
     */
    private final ListChangedCallback mListChangedCallback = new ListChangedCallback() {
        @Override
        public void onDeviceAdded(DeviceWrapper wrapper) {
            // Events that arrive after the view has gone are ignored, so a late refresh cannot
            // touch a detached screen.
            if (getView() == null) {
                return;
            }
            // Every added device reports connection changes into mDeviceEventCallback; onDetach
            // unregisters it from the devices still in the list.
            wrapper.getDevice().registerEventCallback(mDeviceEventCallback);
            // Only devices added right after an intent with from == 1 get the new-device flags,
            // timestamps and prompts below; devices loaded by an ordinary refresh skip all of it.
            if (mFromType == 1) {
                wrapper.setNew(true);
                // Under the ASMT style, new devices get a sync-timezone temp key, subject to the
                // device-type test in handleSyncTimezoneFlag.
                boolean isASMTStyle = JAODMManager.mJAODMManager.getJaMe().isASMTStyle();
                if (isASMTStyle) {
                    handleSyncTimezoneFlag(wrapper);
                }
                //标记新增设备
                wrapper.setNewCloud(true);
                wrapper.setIsNewIotOnTrial(true);
                LteDevCloudHelper.getInstance().markLteDevAdd(wrapper);
                //缓存设备添加时间
                HabitCache.saveDeviceAddTime(wrapper.getUID(), System.currentTimeMillis());
                //移除记录设备删除时的密码记录
                HabitCache.removeDeleteDevicePasswordOf(wrapper.getUID());
                // Single-channel devices get an AUTO_MODE_WIFI temp key keyed by UID;
                // onDeviceRemoved clears the same key.
                if (wrapper.getChannelCount() == 1) {
                    SettingSharePreferencesManager manager = new SettingSharePreferencesManager(getContext(), "setting");
                    String key = "AUTO_MODE_WIFI#" + wrapper.getUID();
                    manager.addTempKey(key, null);
                }
                // The prompts below call into the view, so they are posted to the handler thread
                // and check the view again once they run.
                mHandler.post(() -> {
                    if (getView() == null) {
                        return;
                    }
                    // Shared devices get no belong time and trigger no add-time advert request;
                    // the list wraps the single device because getAdvertCustomize takes a list.
                    if (!wrapper.isFromShare()) {
                        HabitCache.setDeviceBelongOfAddTime(wrapper.getUID(), System.currentTimeMillis());
                        List<DeviceWrapper> list = new ArrayList<>();
                        list.add(wrapper);
                        //用于请求设备添加后有没有广告位需要弹框展示
                        getAdvertCustomize(list, true);
                    }

                    handleLvBindPrompt(wrapper);
                    handle4GQrcodePrompt(wrapper);
                });
                // Runs on the callback's own thread, outside the posted block, and decides on its
                // own whether to request the pop ad.
                handlerJmPopAd(wrapper);
            }
        }

        @Override
        public void onDeviceRemoved(DeviceWrapper wrapper) {
            if (getView() == null) {
                return;
            }
            // Channel 0's state decides whether the whole device is disconnected before its caches
            // are cleared.
            if (!wrapper.getDevice().isDisconnected(0)) {
                wrapper.getDevice().disconnect();
            }
            // Resets the cached last connect description to 0, so a re-added device does not show
            // a stale status text.
            wrapper.getDisplay().getCache().cacheLastConnectDescription(0);
            LteDevCloudHelper.getInstance().removeCache(wrapper);
            SettingSharePreferencesManager manager = new SettingSharePreferencesManager(getContext(), "setting");
            String key = "AUTO_MODE_WIFI#" + wrapper.getUID();
            manager.clearTempKey(key);
            // Option cache entries are keyed by the device's connect key, not its UID.
            DevSettingOptionsHelper.getInstance().clearCache(wrapper.getDevice().getConnectKey());
            // For each channel, DataBus 26 is queried with "UID_index"; each array entry with
            // presetPosition >= 0 then triggers DataBus 27 for that key and position. For example,
            // UID "A" with 2 channels queries "A_0" and "A_1", and a reply [{"presetPosition":3}]
            // for "A_0" sends request(27, "A_0", 3).
            for (int i = 0; i < wrapper.getChannelCount(); ++i) {
                String uid = wrapper.getUID() + '_' + i;
                DataBus.requestForResult(26, new BusCallback() {
                    @Override
                    public void onDataAvailable(int id, String data, IOException error) {
                        // A null or empty reply, an empty array or a parse error ends the callback
                        // with nothing sent; the error argument is not read.
                        if (!TextUtils.isEmpty(data)) {
                            try {
                                JSONArray array = new JSONArray(data);
                                if (array.length() <= 0) {
                                    return;
                                }
                                for (int j = 0; j < array.length(); ++j) {
                                    JSONObject obj = array.getJSONObject(j);
                                    int index = obj.optInt("presetPosition", -1);
                                    if (index >= 0) {
                                        DataBus.request(27, uid, index);
                                    }
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }, uid);
            }
            // PTZ mirroring flags are set back to false on each channel; channels without PTZ
            // control are skipped.
            for (int i = 0; i < wrapper.getChannelCount(); ++i) {
                PTZ control = wrapper.getDevice().getCamera(i).getPTZ();
                if (control != null) {
                    control.reverseHorizontal(false);
                    control.reverseVertical(false);
                }
            }
            // DataBus 39 is sent with the UID and -1, and its result is ignored.
            DataBus.requestForResult(39, new BusCallback() {
                @Override
                public void onDataAvailable(int id, String data, IOException error) {

                }
            }, wrapper.getUID(), -1);
            ServicePromptHelper.clearAllRemindExpire(wrapper.getUID());
            LteDevCloudHelper.getInstance().clearLteDevAdd(wrapper);
            // The view gets the manager's list size after the removal, read when the posted block
            // runs.
            mHandler.post(() -> {
                if (getView() == null) {
                    return;
                }
                List<DeviceWrapper> wrappers = DeviceListManager.getDefault().getList();
                getView().handleDevRemoveSuccess(wrappers.size());
            });
        }

        @Override
        public void onCameraCountChanged(DeviceWrapper wrapper, int oldCount, int newCount) {
            if (getView() == null) {
                return;
            }
            // Channels are only dropped when the count shrinks; going from 4 to 2 calls
            // disconnect(1, 3), and growing the count does nothing here.
            if (oldCount > newCount) {
                wrapper.getDevice().disconnect(newCount - 1, oldCount - 1);
            }
        }

        @Override
        public void onDeviceInfoChanged(DeviceWrapper wrapper) {
            if (getView() == null) {
                return;
            }
            // A pre-connected device that is already connected on channel 0 is disconnected and
            // handed to the helper to reconnect, so the changed info is used; any other device
            // just gets the connecting description.
            if (wrapper.isPreConnect()) {
                if (wrapper.getDevice().isConnected(0)) {
                    wrapper.getDevice().disconnect();
                    mListHelper.wait4Reconnect(wrapper);
                }
            } else {
                wrapper.setConnectDescription(SrcStringManager.SRC_myDevice_connection);
            }
        }

        @Override
        public void onRefreshCompleted(int count, final boolean isCache) {
            if (getView() == null) {
                return;
            }
            mHandler.post(() -> {
                if (getView() == null) {
                    return;
                }
                // A refresh that reports zero or fewer devices changes nothing on screen, cached
                // or not.
                if (count <= 0) {
                    return;
                }
                List<DeviceWrapper> list = DeviceListManager.getDefault().getList();
                // Tab badge counts and the cached device count are only updated from server
                // results, never from the cached list.
                if (list != null && !isCache) {
                    filterAndNotifyTab(list);
                    // 缓存设备数
                    HabitCache.setKeyDeviceListSize(list.size());
                }

                // With no search active the full list is shown; cloud data is loaded only if the
                // cloud store is enabled and the app is not in local mode, through the first
                // device's services or, with an empty list, through CloudHelper.
                if (TextUtils.isEmpty(mLastSearchStr)) {
                    getView().handleRefreshListData(list, isCache);
                    if (HabitCache.enableCloudStore() && !OpenAPIManager.getInstance().isLocalMode()) {
                        if (list != null && list.size() > 0) {
                            list.get(0).getCloud().loadServices(null);
                            if (!isCache) {
                                //拉取用户套餐信息
                                UserContractHelper.getAllUserContract(null);
                            }
                        } else {
                            CloudHelper.loadCloudList();
                        }
                    }
                }
                // Connection and option handling for the whole list, plus the LTE cloud refresh,
                // run only for server results, so cached lists do not start connections twice.
                if (!isCache) {
                    mListHelper.handleRefreshList(getContext(), list, mDeviceOptionCallback);
                    LteDevCloudHelper.getInstance().refreshAll();
                }
                // With a search active, the search runs again over the updated list instead of
                // showing the full list.
                if (!TextUtils.isEmpty(mLastSearchStr)) {
                    searchDevWithContent(mLastSearchStr);
                }

                // MQTT service sync follows only a server refresh and needs a live context.
                if (!isCache && getContext() != null) {
                    MqttHelper.getInstance(getContext()).syncService();
                }
            });
        }

        @Override
        public void onCommandResult(int command) {
            // Only command 28 is acted on here: the view's move2ListHearerFailed is called on the
            // handler thread.
            super.onCommandResult(command);
            if (getView() == null) {
                return;
            }
            if (command == 28) {
                mHandler.post(() -> {
                    if (getView() == null) {
                        return;
                    }
                    getView().move2ListHearerFailed();
                });
            }
        }
    };
    /**
     * One shared callback for every device in the list; each device carries its DeviceWrapper as
     * its extra, which is how events map back to list items.
     */
    private final DeviceEventCallback mDeviceEventCallback = new DeviceEventCallback() {
        @Override
        public int onRegisterParamGet() {
            return 1;
        }

        @Override
        public void onConnectChanged(MonitorDevice device, int status, int channel) {
            if (getView() == null) {
                return;
            }
            // Statuses from 12 up are ignored, and channels other than 0 pass only with status 6;
            // for example, status 6 on channel 2 is handled, while status 3 on channel 2 is
            // dropped.
            if (status < 12 && (channel == 0 || status == 6)) {
                DeviceWrapper wrapper = (DeviceWrapper) device.getExtra();
                if (wrapper == null) {
                    return;
                }
                mListHelper.handleConnectResult(wrapper, status, channel, mDeviceOptionCallback);
            }
        }

        @Override
        public boolean onDisconnected(MonitorDevice device, int reason, int channel) {
            // Returns true without calling the base handler when there is no context, no network,
            // no wrapper, or when the device is battery-powered.
            if (getContext() == null
                    || !NetworkUtil.isNetworkConnected(getContext())) {
                return true;
            }
            DeviceWrapper wrapper = (DeviceWrapper) device.getExtra();
            if (wrapper == null) {
                return true;
            }
            // Battery devices show the dormancy text on disconnect instead of going through the
            // base handling.
            if (wrapper.isBatteryDev()) {
                wrapper.setConnectDescription(SrcStringManager.SRC_devicelist_dormancy);
                mHandler.post(() -> {
                    if (getView() == null) {
                        return;
                    }
                    getView().refreshItem(wrapper);
                });
                return true;
            }
            return super.onDisconnected(device, reason, channel);
        }

        @Override
        public void onRecSevErrStatus(MonitorDevice device, int serverType, int errorCode) {
        }
    };
    /**
     * Receives option-session results for list devices; the helper uses it after refresh, connect
     * and network changes, and refreshDeviceOptions forwards its results here.
     */
    private final OptionSessionCallback mDeviceOptionCallback = new OptionSessionCallback() {
        @Override
        public void onSessionListener(MonitorDevice device, int resultCode, int errorCode, int requestType) {
            if (getView() == null) {
                return;
            }
            DeviceWrapper wrapper = (DeviceWrapper) device.getExtra();
            if (wrapper == null) {
                return;
            }

            boolean shouldUpdate = true;

            boolean isASMT = JAODMManager.mJAODMManager.getJaMe().isASMTStyle();
            // On resultCode 0 under the ASMT style, the helper may start a device-setting update
            // and return true; the lambda then finishes the work, and the online refresh below is
            // skipped (shouldUpdate false) so it only happens after the update. Otherwise the
            // options are applied at once.
            if (resultCode == 0) {
                //需要更新设备设置时，等处理完毕后再刷新
                if (isASMT && mListHelper.handleShouldUpdateDevSetting(wrapper, command -> {
                    //处理完毕回调给调用者
                    mListHelper.handleOptionGot(wrapper);
                    if (wrapper != null && !wrapper.getLTE().isSupport()) {
                        wrapper.setConnectDescription(SrcStringManager.SRC_myDevice_online);
                        wrapper.refreshOfflineTime();
                        mHandler.post(() -> {
                            if (getView() == null) {
                                return;
                            }
                            getView().refreshItem(wrapper);
                        });
                    }
                })) {
                    shouldUpdate = false;
                } else {
                    mListHelper.handleOptionGot(wrapper);
                }
            } else {
                // A failed session is handed to the helper, but shouldUpdate stays true, so a
                // non-LTE device is still marked online and refreshed below.
                mListHelper.handleOptionFailed(wrapper);
            }

            //4G设备不在这里刷新在线状态
            if (shouldUpdate && wrapper != null && !wrapper.getLTE().isSupport()) {
                wrapper.setConnectDescription(SrcStringManager.SRC_myDevice_online);
                wrapper.refreshOfflineTime();
                mHandler.post(() -> {
                    if (getView() == null) {
                        return;
                    }
                    getView().refreshItem(wrapper);
                });
            }
        }

    };
    /**
     * Dispatches helper commands by type on the handler thread. Types 8, 6, 40, 39, 31, 11, 20 and
     * 21 are parked in mViewCommands while unfocused, type 26 is always parked, type 14 is dropped
     * while unfocused, and the rest act at once.
     */
    private final ListViewListener mListViewListener = new ListViewListener() {
        @Override
        public void onListViewCallback(final ViewCommand command) {
            if (getView() == null) {
                return;
            }
            mHandler.post(() -> {
                if (getView() == null) {
                    return;
                }
                if (command.type == 2) {
                    // For type 2, extras hold the ADInfo at index 0 and the source tag at index 1;
                    // type 18 passes nulls for the same view call.
                    ADInfo adInfo = (ADInfo) command.extras[0];
                    String from = (String) command.extras[1];
                    getView().handleLoadSelfAdResult(adInfo, from, DeviceListManager.getDefault().getListSize());
                } else if (command.type == 18) {
                    getView().handleLoadSelfAdResult(null, null, DeviceListManager.getDefault().getListSize());
                } else if (command.type == 1) {
                    getView().refreshItem(command.wrapper);
                } else if (command.type == 3) {
                    getView().remindCloudMessage(command.wrapper, command.channel, 0);
                } else if (command.type == 4) {
                    getView().remindCloudMessage(command.wrapper, command.channel, 1);
                } else if (command.type == 8) {
                    // While unfocused, the command is parked and active() shows it later with the
                    // same remind type 7.
                    if (mEnable) {
                        getView().remindCloudMessage(command.wrapper, command.channel, 7);
                    } else {
                        mViewCommands.add(command);
                    }
                } else if (command.type == 6) {
                    if (mEnable) {
                        // Even when focused, nothing is shown unless extras[0] is a GoodsInfo.
                        if (command.extras[0] instanceof GoodsInfo) {
                            getView().remindDevCanTryCloud(command.wrapper, (GoodsInfo) command.extras[0]);
                        }
                    } else {
                        mViewCommands.add(command);
                    }
                } else if (command.type == 30) {
                    getView().remindDevCanTryAdCloud(command.wrapper, (ActivityDetailInfo) command.extras[0]);
                } else if (command.type == 40) {
                    if (mEnable) {
                        getView().showBatteryCloudResult(command.wrapper, command.result == 1, ((GoodsInfo) command.extras[0]));
                    } else {
                        mViewCommands.add(command);
                    }
                } else if (command.type == 7) {
                    // Type 7 is shown immediately and never parked here; a parked type 7 comes
                    // only from the option-change receiver, and active() handles it by reloading
                    // options.
                    getView().showCloudBuyResult(command.wrapper.getUID(), command.result == 1);
                } else if (command.type == 39) {
                    if (mEnable) {
                        getView().showNewDeviceAdCloudResult(command.wrapper, command.result == 1, ((GoodsInfo) command.extras[0]));
                    } else {
                        mViewCommands.add(command);
                    }
                } else if (command.type == 31) {
                    if (mEnable) {
                        getView().showDeviceAdCloudResult(command.wrapper, command.result == 1, ((ActivityParticipateInfo) command.extras[0]));
                    } else {
                        mViewCommands.add(command);
                    }
                } else if (command.type == 13) {
                    getView().handleDevDeleteResult(command.result == 1);
                } else if (command.type == 14) {
                    // A firmware prompt that arrives while unfocused is dropped rather than
                    // parked.
                    if (mEnable) {
                        getView().remindDevFirmwareUpdate(command.wrapper, (String) command.extras[0]);
                    }
                } else if (command.type == 15) {
                    getView().showDevFirmwareUpdateSuccess(command.wrapper.getInfo().getNickname());
                } else if (command.type == 27) {
                    // Type 27 starts a list refresh with keepPrevious 11.
                    requestListData(11);
                } else if (command.type == 17) {
                    getView().hideLoadingDialog();
                    // Result 1 refreshes the list, opens the share flow for the device and keeps
                    // it as mHandleWrapper; -2 and any other value show different failure texts.
                    if (command.result == 1) {
                        getView().showAlertMessage(SrcStringManager.SRC_password_reset_success);
                        requestListData(11);
                        Bundle bundle = new Bundle();
                        bundle.putString("uid_key", command.wrapper.getUID());
                        getView().handleShareDev(bundle);
                        mHandleWrapper = command.wrapper;
                    } else if (command.result == -2) {
                        //旧密码错误
                        getView().showAlertMessage(SrcStringManager.SRC_password_change_failure);
                    } else {
                        getView().showAlertMessage(SrcStringManager.SRC_network_anomalies);
                    }
                } else if (command.type == 11) {
                    if (mEnable) {
                        getView().remindCloudMessage(command.wrapper, 0, command.result == 1 ? 6 : 7);
                    } else {
                        mViewCommands.add(command);
                    }
                } else if (command.type == 19) {
                    if (command.wrapper.isRemoving()) {
                        // the device is being removed, skip ui update
                        return;
                    }
                    // A low-flow LTE device that has not expired is shown offline, and a local
                    // "lte_low_flow" broadcast carries its UID; otherwise the text is only changed
                    // when channel 0 is connected.
                    if (!command.wrapper.getLTE().isExpired() && command.wrapper.getLTE().isLowFlow()) {
                        command.wrapper.setConnectDescription(SrcStringManager.SRC_myDevice_offline);
                        Intent intent = new Intent("lte_low_flow");
                        intent.putExtra("lte_low_flow", command.wrapper.getUID());
                        LocalBroadcastManager.getInstance(getContext()).sendBroadcast(intent);
                    } else if (command.wrapper.getDevice().isConnected(0)) {
                        Boolean isLimitedSpeed = command.wrapper.getLTE().isOpenLimitTraffic();
                        boolean isPreLimiTetraffic = command.wrapper.getLTE().isPreSpeedLimited();
                        // && binds tighter than ||, so this reads as (isLimitedSpeed non-null and
                        // true) or isPreLimiTetraffic; a null Boolean counts as not limited.
                        if (isLimitedSpeed != null && isLimitedSpeed || isPreLimiTetraffic) {
                            command.wrapper.setConnectDescription(SrcStringManager.SRC_myDevice_offline);
                        } else {
                            command.wrapper.setConnectDescription(SrcStringManager.SRC_myDevice_online);
                        }
                    }
                    getView().refreshItem(command.wrapper);
                } else if (command.type == 20
                        || command.type == 21) {
                    if (mEnable) {
                        getView().remindLTEMessage(command.wrapper, command.type == 21);
                    } else {
                        mViewCommands.add(command);
                    }
                } else if (command.type == 26) {
                    // The device is disconnected and shown offline, and the command is parked even
                    // when focused; active() has no action for type 26 and drops it when it clears
                    // the list.
                    if (command.wrapper.getDevice().isConnected(0)) {
                        command.wrapper.getDevice().disconnect();
                    }
                    command.wrapper.setConnectDescription(SrcStringManager.SRC_myDevice_offline);
                    getView().refreshItem(command.wrapper);
                    mViewCommands.add(command);
                } else if (command.type == 22) {
                    getView().showToast(SrcStringManager.SRC_cloud_offline_device_not_buy);
                } else if (command.type == 25) {
                    getView().showRefresh(true);
                } else if (command.type == 32) {
                    LoginUserInfo.AdvUrlClass advUrlClass = (LoginUserInfo.AdvUrlClass) command.extras[0];
                    String from = (String) command.extras[1];
                    getView().showAdvertCustomizePrompt(advUrlClass, from);
                } else if (command.type == 33) {
                    getView().refreshItem(command.wrapper);
                } else if (command.type == 34) {
                    // The trial prompt appears at most once per device: the flag set in
                    // onDeviceAdded is cleared before any other check, and groups are skipped.
                    if (!command.wrapper.isNewIotOnTrial() || command.wrapper.isGroup()) {
                        return;
                    }
                    command.wrapper.setIsNewIotOnTrial(false);
                    LTEAPI lteapi = command.wrapper.getLTE();
                    if (lteapi.hasCanUsePackAfterOnTrial()) {
                        return;
                    }
                    // Only package type 2 shows a dialog. The text comes from the first positive
                    // source among card counts, package counts and, last, the days remaining in
                    // the package window.
                    int card = lteapi.getPackageType();

                    if (card == 2) {
                        if (lteapi.getCardTotalCnt() > 0 && lteapi.getCardCanUseCnt() > 0) {
                            getView().showOnTrialInfoDialog(command.wrapper, getContext().getString(SrcStringManager.SRC_devicelist_free_traffic_times_describe, lteapi.getCardCanUseCnt() + ""),
                                    getContext().getString(SrcStringManager.SRC_devicelist_free_traffic_card_operator, lteapi.getChannelName()));
                        } else if (lteapi.getPackageTotalCnt() > 0 && lteapi.getPackageCanUseCnt() > 0) {
                            getView().showOnTrialInfoDialog(command.wrapper, getContext().getString(SrcStringManager.SRC_devicelist_free_traffic_times_describe, lteapi.getPackageCanUseCnt() + ""),
                                    getContext().getString(SrcStringManager.SRC_devicelist_free_traffic_card_operator, lteapi.getChannelName()));
                        } else {
                            long endTime = lteapi.getPackageStopTime();
                            long startTime = lteapi.getPackageStartTime();
                            // Start and end are in seconds (compared with currentTimeMillis /
                            // 1000). The window must be valid and not yet over, and DateUtil's day
                            // gap is taken as an absolute value; a gap of 0 shows nothing.
                            if (startTime > 0 && endTime > 0 && startTime < endTime && System.currentTimeMillis() / 1000 < endTime) {
                                int days = Math.abs(DateUtil.getDayBetweenToDay(endTime * 1000));
                                if (days >= 1) {
                                    getView().showOnTrialInfoDialog(command.wrapper,
                                            getContext().getString(SrcStringManager.SRC_devicelist_free_traffic_days_describe, days + ""),
                                            getContext().getString(SrcStringManager.SRC_devicelist_free_traffic_card_operator, lteapi.getChannelName()));
                                }
                            }
                        }
                    }
                } else if (command.type == 35) {
                    // Extras layout: [0] boolean free flag (also picks the refer tag), [1]
                    // boolean, [2] and [3] optional strings replaced by "" when null. After
                    // showing, the expiry is marked in ServicePromptHelper.
                    getView().remindCloudExpireSoon(command.wrapper, command.channel,
                            (boolean) command.extras[0], command.result, (boolean) command.extras[1],
                            command.extras[2] != null ? (String) command.extras[2] : "",
                            getCurrentPayCloudPastExpiredStrategyTag((boolean) command.extras[0]),
                            command.extras[3] != null ? (String) command.extras[3] : "");
                    ServicePromptHelper.markCloudExpire(command.wrapper.getUID(), (Boolean) command.extras[0], false, command.channel);
                } else if (command.type == 36) {
                    // Extras: [0] optional string ("" when null), [1] optional boolean (false when
                    // null).
                    getView().showLteServiceExpire(command.wrapper, false, command.result,
                            command.extras[0] != null ? (String) command.extras[0] : "",
                            command.extras[1] != null ? (boolean) command.extras[1] : false);
                    ServicePromptHelper.markLteExpire(command.wrapper.getUID(), false);
                } else if (command.type == 37) {
                    // Types 37 and 38 are the already-expired cloud and LTE prompts, and each is
                    // marked in ServicePromptHelper after being shown.
                    getView().showCloudExpired(command.wrapper, command.channel, command.result);
                    ServicePromptHelper.markCloudExpire(command.wrapper.getUID(), false, true);
                } else if (command.type == 38) {
                    getView().showLteServiceExpire(command.wrapper, true, command.result, "", false);
                    ServicePromptHelper.markLteExpire(command.wrapper.getUID(), true);
                } else if (command.type == 41) {
                    getView().showAlarmTips(command.wrapper);
                }
            });
        }
    };

    /**
     * Remembers that the last network check found no connection, so reconnect work runs only on an
     * offline-to-online change.
     */
    private boolean isNoNetwork = false;
    /**
     * Runs 4 s after the last connectivity broadcast. On an offline-to-online change it reconnects
     * lv devices and lets the helper handle the list; each offline check disconnects them again.
     */
    private final Runnable NetworkRunnable = () -> {
        if (getContext() == null) {
            return;
        }
        boolean isNetworkConnected = NetworkUtil.isNetworkConnected(getContext());
        if (isNetworkConnected) {
            if (isNoNetwork) {
                isNoNetwork = false;
                handleLvDeviceWhenNetworkChange(true);
                mListHelper.handleNetworkChanged(DeviceListManager.getDefault().getList(), mDeviceOptionCallback);
            }
        } else {
            isNoNetwork = true;
            handleLvDeviceWhenNetworkChange(false);
        }
    };
    /**
     * Screen focus flag set by setFocus; it starts true, so commands are shown directly until
     * focus is first lost.
     */
    private boolean mEnable = true;

    /**
     * Asks the helper for the pop ad only when the manager's list is empty, the style flag is
     * enabled, the device is not shared and the user setting allows it; any exception simply skips
     * the ad.
     */
    private void handlerJmPopAd(DeviceWrapper wrapper) {
        try {
            boolean isListEmpty = (DeviceListManager.getDefault().getList().size() == 0);
            boolean isJingMaiStyle = JAODMManager.mJAODMManager.getJaMe().getJingMaiStyle().isEnable();
            boolean isFormShare = wrapper != null && wrapper.isFromShare();
            boolean enable = UserCache.getInstance().isJmPopAdEnabled();
            if (isListEmpty && isJingMaiStyle && !isFormShare && enable) {
                mListHelper.getJmAd();
            }
        } catch (Exception e) {
            //just no jm pop ad
        }
    }

    private void handleSyncTimezoneFlag(DeviceWrapper wrapper) {
        // The key is set for non-NVR devices that are either not IP/DDNS or not on port 80; an
        // IP/DDNS device on port 80 gets no key, and one on port 8080 does.
        boolean ipCameraOrNvr = (wrapper != null && (!wrapper.isIPDDNSDev() || wrapper.getPort() != 80) && !wrapper.isNVR());
        if (getContext() != null && ipCameraOrNvr) {
            SettingSharePreferencesManager manager = new SettingSharePreferencesManager(getContext(), "setting");
            String key = "SYNC_TIMEZONE#" + wrapper.getUID();
            manager.addTempKey(key, null);
        }
    }

    @Override
    protected void init() {
        // The helper is initialised only when the view is a Fragment (child fragment manager) or
        // an AppCompatActivity (support fragment manager).
        if (getView() instanceof Fragment) {
            Fragment fragment = (Fragment) getView();
            mListHelper.init(fragment.getActivity(), fragment.getChildFragmentManager(), mListViewListener);
        } else if (getView() instanceof AppCompatActivity) {
            AppCompatActivity activity = (AppCompatActivity) getView();
            mListHelper.init(activity, activity.getSupportFragmentManager(), mListViewListener);
        }

        mNetworkReceiver = new NetworkBroadcastReceiver();
        IntentFilter filter = new IntentFilter();
        // Screen-off is delivered to the same receiver, which resets the native transfer only when
        // the main activity is in front.
        filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        filter.addAction(Intent.ACTION_SCREEN_OFF);
        getContext().registerReceiver(mNetworkReceiver, filter);

        mDevReceiver = new DeviceBroadcastReceiver();
        IntentFilter devFilter = new IntentFilter();
        devFilter.addAction("DEVICE_OPTION_CHANGED");//设备参数配置变化
        devFilter.addAction("CLOUD_STATE_CHANGED");
        devFilter.addAction("DEVICE_WIFI_CHANGED");
        devFilter.addAction("device_nick_changed");
        devFilter.addAction("device_pwd_changed");
        devFilter.addAction("on_trial_times_change");
        devFilter.addAction("action_update_list");
        // Device actions come from in-app local broadcasts, so this receiver is registered on
        // LocalBroadcastManager rather than the context.
        LocalBroadcastManager.getInstance(getContext()).registerReceiver(mDevReceiver, devFilter);

        LteDevCloudHelper.getInstance().addChangeListener(this);
    }

    @Override
    public void onDetach() {
        // Only devices still in the list are unregistered; removed devices and the temporary
        // devices made for password checks are not touched here.
        List<DeviceWrapper> list = DeviceListManager.getDefault().getList();
        if (list != null && !list.isEmpty()) {
            for (DeviceWrapper wrapper : list) {
                wrapper.getDevice().unregisterEventCallback(mDeviceEventCallback);
            }
        }
        if (mNetworkReceiver != null) {
            getContext().unregisterReceiver(mNetworkReceiver);
            mNetworkReceiver = null;
        }
        if (mDevReceiver != null) {
            LocalBroadcastManager.getInstance(getContext()).unregisterReceiver(mDevReceiver);
            mDevReceiver = null;
        }
        super.onDetach();
        // Pending posts are removed so no queued lambda touches the view or helper after detach.
        mHandler.removeCallbacksAndMessages(null);
        mListHelper.destroy();
        mViewCommands.clear();
        // Cancelling the retry timer stops its onFinish, which would otherwise unregister the
        // callback and show a time-out toast.
        if (mDeviceConnectTimer != null) {
            mDeviceConnectTimer.cancel();
            mDeviceConnectTimer = null;
        }

        LteDevCloudHelper.getInstance().removeChangeListener(this);
        LteDevCloudHelper.getInstance().release();
    }

    @Override
    public void setFocus(boolean visible) {
        // Losing focus only clears the flag and informs the helper; gaining focus also replays
        // parked commands, releases the battery busy flag of mHandleWrapper and re-checks the
        // alarm state of every device with true.
        mEnable = visible;
        mListHelper.onActiveChanged(visible);
        if (visible) {
            active();
            //恢复锁
            resetBatteryBusyStatus();
            List<DeviceWrapper> wrappers = DeviceListManager.getDefault().getList();
            if (wrappers != null && wrappers.size() > 0) {
                for (DeviceWrapper wrapper : wrappers) {
                    mListHelper.checkAlarmDeviceStatus(wrapper, true);
                }
            }
        }
    }

    private void filterAndNotifyTab(List<DeviceWrapper> list) {
        // Only devices with capabilities are counted. LTE devices add to the 4G count and, if they
        // support cloud and the LTE helper allows buying, to the cloud count; non-LTE, non-shared
        // cloud devices add to the cloud count. For example, an allowed LTE cloud device, an own
        // Wi-Fi cloud device and a shared Wi-Fi cloud device give n4g 1 and cloud 2.
        int n4gCount = 0; // 4G设备数量
        int nCloudCount = 0; // 可购买云存的设备数量

        boolean has4GDevice = false;
        boolean hasCloudDevice = false;

        for (DeviceWrapper wrapper : list) {
            if (null != wrapper.getInfo().getCapabilities()) {
                if (wrapper.getLTE().isSupport()) {
                    ++n4gCount;
                    if (wrapper.getCloud().isSupport()) {
                        if (LteDevCloudHelper.getInstance().isAllowBuyCloud(wrapper)) {
                            ++nCloudCount;
                        }
                    }
                } else if (!wrapper.isFromShare()) {
                    // 不支持4G的所有本地设备
                    if (wrapper.getCloud().isSupport()) {
                        ++nCloudCount;
                    }
                }
            }
            has4GDevice = n4gCount > 0;
            hasCloudDevice = nCloudCount > 0;
        }

        // The cloud-tab entry check runs only when at least one device can buy cloud storage.
        if (hasCloudDevice) {
            checkCloudMovement();
        }

        //可购买云存数量 和 4G设备数量
        CloudRefreshEvent.getInstance().notifyTabRefreshResult(list, nCloudCount, n4gCount);
    }

    private void resetBatteryBusyStatus() {
        // Clears the busy flag that play, alarm, settings and similar flows set on battery
        // devices; mHandleWrapper itself stays set.
        if (mHandleWrapper != null && mHandleWrapper.isBatteryDev()) {
            mHandleWrapper.setBatteryBusyStatus(false);
        }
    }

    @Override
    public void onNewIntent(Intent intent) {
        if (getView() == null) {
            return;
        }

        //恢复锁
        resetBatteryBusyStatus();

        // The "from" code picks the branch below and stays in mFromType, where onDeviceAdded reads
        // it.
        mFromType = intent.getIntExtra("from", 0);
        int action = intent.getIntExtra("action", -1);
        boolean result = intent.getBooleanExtra("result", false);
        // From 1 (device added): on success the helper is reset and the view shows the add result
        // using the intent's string id, with the image toast unless it is turned off.
        if (mFromType == 1) {
            if (result) {
                mListHelper.reset();
                int resMsg = intent.getIntExtra("toast_content_id", 0);
                boolean useImage = intent.getBooleanExtra("use_image_toast", true);
                getView().handleDeviceAddSuccess(resMsg, useImage);
            }
        } else if (mFromType == 9) {
            if (result) {
                getView().showRefresh(true);
            }
        } else if (mFromType == 2) {
            // For from 2: actions 0 and 2 refresh, 3 opens the password dialog for the UID, 8
            // shows a toast. Any other action disconnects mHandleWrapper and clears it, and for a
            // gateway the first parked type 7 command is removed first.
            switch (action) {
                case 0:
                case 2:
                    getView().showRefresh(true);
                    break;
                case 3:
                    String uid = intent.getStringExtra("uid_key");
                    if (!TextUtils.isEmpty(uid)) {
                        DeviceWrapper wrapper = DeviceListManager.getDefault().findDevice(uid);
                        if (wrapper != null) {
                            getView().showModifyPasswordDialog(wrapper);
                        }
                    }
                    break;
                case 8:
                    String text = getContext().getString(SrcStringManager.SRC_devicelist_restart_refresh_later);
                    getView().showToast(text);
                    break;
                default:
                    if (mHandleWrapper != null) {
                        if (mHandleWrapper.isGateway()) {
                            for (int i = 0; i < mViewCommands.size(); i++) {
                                ViewCommand command = mViewCommands.get(i);
                                if (command.type == 7) {
                                    mViewCommands.remove(command);
                                    break;
                                }
                            }
                        }
                        mHandleWrapper.getDevice().disconnect();
                        mHandleWrapper = null;
                    }
                    break;
            }
        } else if (mFromType == 8) {
            // When both share extras are present but the UID is not in the list, the method
            // returns before mHandleWrapper is cleared.
            String shareUid = intent.getStringExtra("share_uid");
            String shareUrl = intent.getStringExtra("share_url");
            if (shareUid != null && shareUrl != null) {
                DeviceWrapper wrapper = DeviceListManager.getDefault().findDevice(shareUid);
                if (wrapper == null) {
                    return;
                }
                boolean forever = intent.getBooleanExtra("share_forever_share", false);
                long validTime = intent.getLongExtra("share_valid_time", 0L);
                int permission = intent.getIntExtra("share_permission", 0);
                getView().handleShareMessage(wrapper.getUID(), permission, wrapper.getNickname(), shareUrl,
                        forever, validTime);
            }
            mHandleWrapper = null;
        } else if (mFromType == 10) {
            // From 10 clears mHandleWrapper whether or not the result succeeded, and only
            // refreshes the item on success.
            if (mHandleWrapper != null) {
                if (result) {
                    getView().refreshItem(mHandleWrapper);
                }
                mHandleWrapper = null;
            }
        } else if (mFromType == 25) {
            // From 25 reloads options and clears mHandleWrapper only on success; on failure the
            // reference stays.
            if (result) {
                if (mHandleWrapper != null) {
                    refreshDeviceOptions(mHandleWrapper);
                    mHandleWrapper = null;
                }
            }
        } else if (mFromType == 42) {
            if (result) {
                // Here toast_content_id is read as a string, while the from 1 branch reads the
                // same key as an int.
                String contentStr = intent.getStringExtra("toast_content_id");
                getView().showToast(contentStr);
            }
        }
    }

    @Override
    public boolean requestListData(int keepPrevious) {
        // Returns the negation of the manager's refresh result; keepPrevious is passed through as
        // given (internal callers use 11).
        return !DeviceListManager.getDefault().refresh(keepPrevious, mListChangedCallback);
    }

    @Override
    public void handleAttachList(DeviceWrapper wrapper) {
        mListHelper.handleAttachList(wrapper);
    }

    @Override
    public Bundle handleDevPlay(final DeviceWrapper wrapper, final int channel, final boolean isPlayback) {
        // Math.abs makes a backwards clock jump of under 300 ms block too; for example, taps at t
        // and t + 200 ms return null for the second.
        if (Math.abs(System.currentTimeMillis() - mPlayTimeMillis) < 300L) {
            // 防止连续点两次播放
            return null;
        }
        // When ODMCheckPassWord takes over (returns true), the caller gets null, and the callback
        // calls this method again after the connection result and opens play through the view if a
        // Bundle comes back.
        if (ODMCheckPassWord(wrapper, () -> {
            if (getView() == null) {
                return;
            }
            Bundle bundle = handleDevPlay(wrapper, channel, isPlayback);
            if (bundle != null) {
                getView().handlePlayDev(bundle, wrapper);
            }
        })) {
            return null;
        }
        if (!checkDevStateCorrect(wrapper)) {
            return null;
        }

        // Playback on a shared device needs share permission 2; live view does not check it.
        if (isPlayback && wrapper.isFromShare() && !wrapper.getShare().isAllow(2)) {
            String tip = getContext().getString(SrcStringManager.SRC_devicelist_no_permissions_view_playback);
            getView().showToast(tip, false, 17);
            return null;
        }
        if (wrapper.isBatteryDev()) {
            wrapper.setBatteryBusyStatus(true);
        }
        // The debounce time and mHandleWrapper are set only once every check has passed, so
        // rejected taps do not restart the 300 ms window.
        mPlayTimeMillis = System.currentTimeMillis();
        mHandleWrapper = wrapper;
        Bundle bundle = new Bundle();
        bundle.putString("uid_key", wrapper.getUID());
        bundle.putInt("channel", channel);
        // The from value tells playback (5) from live view (4); channel is passed as given.
        bundle.putInt("from", isPlayback ? 5 : 4);
        return bundle;
    }

    @Override
    public Bundle handleDevAlarm(final DeviceWrapper wrapper) {
        if (ODMCheckPassWord(wrapper, () -> {
            if (getView() == null) {
                return;
            }
            Bundle bundle = handleDevAlarm(wrapper);
            if (bundle != null) {
                getView().handleAlarmDev(bundle);
            }
        })) {
            return null;
        }
        if (!checkDevStateCorrect(wrapper)) {
            return null;
        }
        // Shared devices need share permission 16 to open messages.
        if (wrapper.isFromShare() && !wrapper.getShare().isAllow(16)) {
            String tip = getContext().getString(SrcStringManager.SRC_devicelist_no_permissions_view_message);
            getView().showToast(tip, false, 17);
            return null;
        }
        // Only battery devices are kept as mHandleWrapper here, so they can be unlocked on return.
        if (wrapper.isBatteryDev()) {
            mHandleWrapper = wrapper;
            wrapper.setBatteryBusyStatus(true);
        }
        // Unread counts are updated and the item redrawn before the Bundle is returned, so the
        // badge clears as the message screen opens.
        if (wrapper.getAlarm().getUnreadCount() > 0) {
            wrapper.getAlarm().updateUnreadCount();
            getView().refreshItem(wrapper);
        }
        Bundle bundle = new Bundle();
        bundle.putString("uid_key", wrapper.getUID());
        bundle.putInt("channel", 0);
        bundle.putInt("from", 7);
        return bundle;
    }

    @Override
    public Intent handleOnlineServices(DeviceWrapper wrapper) {
        String device = null;
        // A description id of 0 or less gives no device text; otherwise the resolved status text
        // follows a fixed prefix and is passed with the device's eseeid.
        String connectDesc = wrapper.getConnectDescription() > 0 ? getContext().getString(wrapper.getConnectDescription()) : null;
        if (null != connectDesc) {
            String matchStr = "当前设备" + connectDesc;
            device = matchStr;
        }
        return SupportCenterActivity.intentOnlineService(
                getContext(),
                wrapper.getInfo().getEseeid(),
                device,
                true);
    }

    @Override
    public Bundle handleCloudService(DeviceWrapper wrapper) {
        // Local mode asks the user to log in and returns null; every other path returns a Bundle
        // unless the view opened a mini program or browser.
        if (OpenAPIManager.getInstance().isLocalMode()) {
            getView().showLoginAccount();
        } else {
            if (!checkDevStateCorrect(wrapper)) {
                return null;
            }
            Bundle bundle = new Bundle();
            bundle.putString("uid_key", wrapper.getUID());
            LTEAPI lte = wrapper.getLTE();
            if (lte.isSupport()) {
                // 如果支持，先获取当前是否 增加 4G 充值界面
                if (HabitCache.getIOT4G() == 1) {
                    String rechargeUrl = lte.getRechargeUrl();
                    String officialAccount = lte.getOfficialAccountRechargeUrl();
                    if (LteDevCloudHelper.getInstance().isAllowBuyCloud(wrapper)) {
                        rechargeUrl = null;
                    }

                    if (null != lte.getRechargeMiniProgram()) {
                        getView().openMinProgram(lte, bundle);
                        return null;
                    } else if (TextUtils.isEmpty(officialAccount) && !TextUtils.isEmpty(rechargeUrl)) {
                        Uri uri = Uri.parse(rechargeUrl);
                        getView().startBrowserWithIntent(uri, true, lte.useEmbeddedBrowser2Recharge());
                        return null;
                    } else {
                        bundle.putInt("from", 22);
                        if (!TextUtils.isEmpty(officialAccount)) {
                            bundle.putString("recharge_url", officialAccount);
                        }
                    }
                } else {
                    // LTE devices without the flag, and all non-LTE devices, go to the cloud
                    // service (from 24) on the first bought channel.
                    bundle.putInt("from", 24);
                    bundle.putString("uid_key", wrapper.getUID());
                    bundle.putInt("channel", wrapper.getCloud().findFirstBoughtChannel());
                }
            } else {
                bundle.putInt("from", 24);
                bundle.putString("uid_key", wrapper.getUID());
                bundle.putInt("channel", wrapper.getCloud().findFirstBoughtChannel());
            }
            // The refer tag is chosen from the final from value, so the two paths report different
            // sources.
            int from = bundle.getInt("from");
            if (24 == from) {
                bundle.putString(ReferConstant.REFER_FROM, ReferConstant.CloudStoreV03.REFER_COULD_SERVER_DEVICE_LIST.referTag);
            } else if (22 == from) {
                bundle.putString(ReferConstant.REFER_FROM, ReferConstant.CloudStoreV03.REFER_DEVICE_LIST_RECHARGE.referTag);
            }

            return bundle;
        }
        return null;
    }

    @Override
    public Bundle handleCloudVideo(DeviceWrapper wrapper, int channel) {
        if (!checkDevStateCorrect(wrapper)) {
            return null;
        }
        // A device limited by another card gets no Bundle and no message here.
        if (wrapper.getLTE().isLimitByUsingOtherCard()) {
            return null;
        }
        Bundle bundle = new Bundle();
        bundle.putString("uid_key", wrapper.getUID());
        bundle.putInt("channel", channel);
        bundle.putInt("from", 6);
        return bundle;
    }

    @Override
    public Bundle handleGWChannelPair(DeviceWrapper wrapper, final int channel) {
        // Pairing is offered only when the device's options report add-channel support; otherwise
        // the view shows the not-supported message.
        if (wrapper.getDevice().getOptions().supportAddChannel()) {
            if (ODMCheckPassWord(wrapper, () -> {
                if (getView() == null) {
                    return;
                }
                Bundle bundle = handleGWChannelPair(wrapper, channel);
                if (bundle != null) {
                    getView().handleGWChannelPairDev(bundle);
                }
            })) {
                return null;
            }
            Bundle bundle = new Bundle();
            bundle.putString("uid_key", wrapper.getUID());
            bundle.putInt("channel", channel);
            mHandleWrapper = wrapper;
            return bundle;
        } else {
            getView().channelNotSupportPairOnline();
            return null;
        }
    }

    @Override
    public Bundle handleDevOffline(DeviceWrapper wrapper) {
        LTEAPI lte = wrapper.getLTE();
        // A positive total flow means the device has LTE data. An offline single-channel device
        // gets a status Bundle; other states go to recharge. With no flow, AP mode, card problems
        // and the plain offline Bundle are checked in that order.
        if (lte.getAllFlow() > 0) {
            if (lte.isLimitByUsingOtherCard()) {
                getView().showDevUsingOtherLTECard(wrapper.getNickname());
            } else if (lte.isCardStateException()) {
                getView().showLteCardException(wrapper);
            } else {
                if (wrapper.getConnectDescription() == SrcStringManager.SRC_myDevice_offline
                        && wrapper.getChannelCount() == 1) {
                    Bundle bundle = new Bundle();
                    // nick_dev_status 1 is set only when transformOfflineDesc finds no more
                    // specific reason than plain offline.
                    if (SrcStringManager.SRC_myDevice_offline == transformOfflineDesc(wrapper)) {
                        bundle.putInt("nick_dev_status", 1);
                    }
                    bundle.putString("uid_key", wrapper.getUID());
                    return bundle;
                } else {
                    return handleLteRecharge(wrapper);
                }
            }
        } else {
            if (wrapper.getAp().isEnable()) {
                getView().showConnectWifiWithSsid(wrapper.getAp().getSsid());
            } else if (lte.isLimitByUsingOtherCard()) {
                getView().showDevUsingOtherLTECard(wrapper.getNickname());
            } else if (lte.isCardStateException()) {
                getView().showLteCardException(wrapper);
            } else {
                Bundle bundle = new Bundle();
                if (SrcStringManager.SRC_myDevice_offline == transformOfflineDesc(wrapper)) {
                    bundle.putInt("nick_dev_status", 1);
                }
                bundle.putString("uid_key", wrapper.getUID());
                return bundle;
            }
        }
        return null;
    }

    private int transformOfflineDesc(DeviceWrapper wrapper) {
        // Returns 0 when the device is not offline; otherwise it picks, in order, other-card,
        // no-traffic, locked-card or package-expired, and falls back to plain offline.
        if (wrapper.getConnectDescription() == SrcStringManager.SRC_myDevice_offline) {
            LTEAPI lte = wrapper.getLTE();
            if (lte.isLimitByUsingOtherCard()) {
                return SrcStringManager.SRC_devicelist_not_supported;
            } else if (lte.getAllFlow() > 0) {
                float flow = lte.getLeftFlow();
                // Left 0.01 with used 0, unused 0 and total 0.01 counts as no traffic left; left
                // 0.01 with total 5 is neither <= 0 nor > 0.01, so it falls through to the expiry
                // check.
                if (flow == 0.01f && lte.getUsedFlow() == 0 && lte.getUnUsedFlow() == 0 && lte.getAllFlow() == 0.01f) {
                    flow = 0;
                }
                if (flow <= 0 || wrapper.getLTE().isPreSpeedLimited()) {
                    return SrcStringManager.SRC_devicesetting_no_traffic;
                } else if (flow > 0.01f && lte.getCardStatus() == 3) {
                    return SrcStringManager.SRC_devicesetting_lock_card;
                } else if (lte.getFlowStopTime() > 0 && lte.isExpired()) {
                    return SrcStringManager.SRC_devicesetting_4G_card_package_expired;
                }
            }
            return SrcStringManager.SRC_myDevice_offline;
        }

        return 0;
    }

    @Override
    public Bundle handleDevVideoService(DeviceWrapper wrapper) {
        // Port 80 devices cannot open this setting. Wrong-password devices always return null,
        // because checkDevStateCorrect returns false for that description after prompting.
        if (wrapper.getPort() == 80) {
            getView().showDevPortNotSupportSetting(wrapper.getNickname());
        } else if (wrapper.getConnectDescription() == SrcStringManager.SRC_devicelist_wrong_user_name_password) {
            if (!checkDevStateCorrect(wrapper)) {
                return null;
            }
        } else {
            if (wrapper.isBatteryDev()) {
                wrapper.setBatteryBusyStatus(true);
            }
            Bundle bundle = new Bundle();
            bundle.putString("uid_key", wrapper.getUID());
            mHandleWrapper = wrapper;
            return bundle;
        }
        return null;
    }

    @Override
    public Bundle handleDevShare(final DeviceWrapper wrapper) {
        if (getView() == null) {
            return null;
        }
        // As in handleDevPlay, a true result means the flow continues through the callback, which
        // re-enters this method.
        if (ODMCheckPassWord(wrapper, () -> {
            if (getView() == null) {
                return;
            }
            Bundle bundle = handleDevShare(wrapper);
            if (bundle != null) {
                getView().handleShareDev(bundle);
            }
        })) {
            return null;
        }
        if (!checkDevStateCorrect(wrapper)) {
            return null;
        }
        // A device with an empty stored password (lv devices excepted) cannot be shared yet: if
        // connected, the user is asked to set one; if not, a reconnect runs and this method is
        // called again afterwards.
        if (TextUtils.isEmpty(wrapper.getInfo().getDevice_password())
                && !wrapper.isLvDevice()) {
            if (wrapper.getDevice().isConnected(0)) {
                getView().remindDevPwdEmpty(wrapper, wrapper.isNVR());
            } else {
                retryConnectDevice(wrapper, () -> {
                    // 连接成功后执行回调
                    if (getView() == null) {
                        return;
                    }
                    Bundle bundle = handleDevShare(wrapper);
                    if (bundle != null) {
                        getView().handleShareDev(bundle);
                    }
                });
            }
            return null;
        }
        Bundle bundle = new Bundle();
        bundle.putString("uid_key", wrapper.getUID());
        mHandleWrapper = wrapper;
        return bundle;
    }

    @Override
    public Bundle handleDevTfCardRepair(DeviceWrapper wrapper) {
        // Shared devices need share permission 8; without it the method returns null without
        // telling the user. Owned devices always get the Bundle.
        if (wrapper.isFromShare()) {
            if (wrapper.getShare().isAllow(8)) {
                if (wrapper.isBatteryDev()) {
                    wrapper.setBatteryBusyStatus(true);
                }
                Bundle bundle = new Bundle();
                bundle.putInt("from", 4);
                bundle.putString("uid_key", wrapper.getUID());
                return bundle;
            } else {
                return null;
            }
        } else {
            if (wrapper.isBatteryDev()) {
                wrapper.setBatteryBusyStatus(true);
            }
            Bundle bundle = new Bundle();
            bundle.putInt("from", 4);
            bundle.putString("uid_key", wrapper.getUID());
            return bundle;
        }
    }

    @Override
    public Bundle handleDevSetting(DeviceWrapper wrapper) {
        // Port 80 devices are rejected before the password state is checked.
        if (wrapper.getPort() == 80) {
            getView().showDevPortNotSupportSetting(wrapper.getNickname());
            return null;
        }
        if (!checkDevStateCorrect(wrapper)) {
            return null;
        }
        if (wrapper.isBatteryDev()) {
            wrapper.setBatteryBusyStatus(true);
        }
        mHandleWrapper = wrapper;
        Bundle bundle = new Bundle();
        bundle.putString("uid_key", wrapper.getUID());
        return bundle;
    }

    @Override
    public Bundle handleDevEdit(DeviceWrapper wrapper) {
        Bundle bundle = new Bundle();
        bundle.putString("uid_key", wrapper.getUID());
        return bundle;
    }

    @Override
    public Bundle handleDevBuyCloud(DeviceWrapper wrapper, int channel) {
        Bundle bundle = new Bundle();
        // from 14 opens the purchase flow and from 13 opens renewal, each on the given channel.
        bundle.putInt("from", 14);
        bundle.putString("uid_key", wrapper.getUID());
        bundle.putInt("channel", channel);
        return bundle;
    }

    @Override
    public Bundle handleDevCloudRenewal(DeviceWrapper wrapper, int channel) {
        Bundle bundle = new Bundle();
        bundle.putInt("from", 13);
        bundle.putString("uid_key", wrapper.getUID());
        bundle.putInt("channel", channel);
        return bundle;
    }

    @Override
    public void handleCloudStatusClick(DeviceWrapper wrapper) {
        // Navigates directly instead of returning a Bundle: a device with a bought channel goes to
        // the cloud service page, any other to the store with from 14, both on channel 0.
        if (wrapper.getCloud().findFirstBoughtChannel() >= 0) {
            if (wrapper.isBatteryDev()) {
                mHandleWrapper = wrapper;
                wrapper.setBatteryBusyStatus(true);
            }
            RouterUtil.build("/ModuleMain/CloudServiceActivityV2")
                    .withString("uid_key", wrapper.getUID())
                    .withInt("channel", 0)
                    .navigation();
        } else {
            RouterUtil.build("/ModuleMain/CloudStoreActivity03")
                    .withInt("from", 14)
                    .withString("uid_key", wrapper.getUID())
                    .withInt("channel", 0)
                    .navigation();
        }
    }

    @Override
    public Bundle handleDevCloudBind(DeviceWrapper wrapper) {
        Bundle bundle = new Bundle();
        bundle.putString("uid_key", wrapper.getUID());
        return bundle;
    }

    @Override
    public void bindCloud2Dev(DeviceWrapper wrapper, int channel) {
        // The result comes back to the view through bindCloud4Device's callback.
        bindCloud4Device(wrapper, channel);
    }

    @Override
    public Bundle handleOpenDevCloud(final DeviceWrapper wrapper, int channel) {
        Bundle bundle = new Bundle();
        bundle.putString("uid_key", wrapper.getUID());
        bundle.putInt("channel", channel);
        // Builds the same Bundle as handleCloudVideo, but without its password and other-card
        // checks.
        bundle.putInt("from", 6);
        return bundle;
    }

    @Override
    public void bindPromotionCloud2Dev(DeviceWrapper wrapper, GoodsInfo info) {
        // The helper reports the binding result through mListViewListener.
        mListHelper.bindPromotionCloud(wrapper, info, mListViewListener);
    }

    @Override
    public void bindPromotionAdCloudDev(DeviceWrapper wrapper) {
        mListHelper.bindPromotionAdCloud(wrapper, mListViewListener);
    }

    @Override
    public boolean isDevBindCloud(DeviceWrapper wrapper) {
        // True only when the device supports cloud suites and has a bought channel (index >= 0).
        return wrapper.getCloud().isSupportSuit() && wrapper.getCloud().findFirstBoughtChannel() >= 0;
    }

    @Override
    public void handleModifyDevPwd(DeviceWrapper wrapper, String pwd, boolean modifyToServer) {
        // The server path allows one request at a time and posts a success flag to the view; the
        // local path reports through mListViewListener.
        if (modifyToServer) {
            if (mModifyingPwd) {
                return;
            }
            mModifyingPwd = true;
            // If the view is gone when the result arrives, the lambda returns before the post that
            // resets mModifyingPwd.
            mListHelper.modifyDevicePassword(wrapper, pwd, command -> {
                if (getView() == null) {
                    return;
                }
                mHandler.post(() -> {
                    mModifyingPwd = false;
                    if (getView() == null) {
                        return;
                    }
                    getView().handleDevPwdModifyResult(command.result == 1);
                });
            });
        } else {
            mListHelper.modifyDevicePassword(wrapper, pwd, mListViewListener);
        }
    }

    @Override
    public void handleModifyPwdToServer(final DeviceWrapper wrapper, final String pwd) {
        // A missing info object or no network hides the loading dialog and stops before the real
        // device is disconnected.
        final DeviceInfo info = wrapper.getInfo();
        if (info == null) {
            if (getView() != null) {
                getView().hideLoadingDialog();
            }
            return;
        }

        if (getContext() != null && !NetworkUtil.isNetworkConnected(getContext())) {
            if (getView() != null) {
                getView().hideLoadingDialog();
            }
            return;
        }

        // The real device is disconnected first; the new password is then tested by connecting a
        // temporary device.
        wrapper.getDevice().disconnect();

        final DeviceInfo newInfo = new DeviceInfo();
        newInfo.setThirdDeviceInfo(info.getThirdDeviceInfo());
        newInfo.setEseeid(info.getEseeid());
        newInfo.setPort(info.getPort());
        newInfo.setCapabilities(info.getCapabilities());
        newInfo.setTutkid(info.getTutkid());
        newInfo.setSystem(info.getSystem());
        newInfo.setDevice_user(info.getDevice_user());
        newInfo.setDevice_password(pwd);
        // The verify value is generated from the current time, the existing user and the new
        // password.
        newInfo.setVerify(DeviceDBDataServer.genDeviceVerify(System.currentTimeMillis(), info.getDevice_user(), pwd));
        newInfo.setMonopoly(info.getMonopoly());
        newInfo.setSerial_id(info.getSerial_id());
        newInfo.setChannel_count(info.getChannel_count());

        // The temporary device copies the connection fields but carries the new password, so a
        // successful connect proves the password before the server is updated.
        final DeviceWrapper tempWrapper = DeviceListManager.getDefault().createTemporaryDevice(newInfo, true);
        tempWrapper.getDevice().registerEventCallback(new DeviceEventCallback() {
            private final AtomicBoolean mConnected = new AtomicBoolean(false);

            @Override
            public void onConnectChanged(MonitorDevice holder, int status, int channel) {
                super.onConnectChanged(holder, status, channel);
                boolean unregister = false;
                if (getView() == null) {
                    tempWrapper.getDevice().unregisterEventCallback(this);
                    return;
                }
                switch (status) {
                    case 6:
                        // getAndSet keeps the server update to one run even if status 6 is
                        // reported again, for example on another channel.
                        if (mConnected.getAndSet(true)) {
                            return;
                        }
                        // The server password is updated only after the temporary device connects;
                        // when the result is posted, the wrapper's local password is updated too,
                        // whatever the result was.
                        mListHelper.modifyServerPassword(wrapper, pwd, 1, command -> mHandler.post(() -> {
                            if (getView() == null) {
                                return;
                            }
                            mHandler.post(() -> {
                                if (getView() == null) {
                                    return;
                                }
                                wrapper.updateDevPassword(pwd);
                                getView().hideLoadingDialog();
                                getView().handleModifyPwdToServerResult(command.result == 1, wrapper, channel);
                            });
                        }));
                        // Statuses 6, 11, 10, 2 and 3 end the check and unregister this callback;
                        // any other status keeps it listening.
                        unregister = true;
                        break;
                    case 11:
                        mHandler.post(() -> {
                            if (getView() == null) {
                                return;
                            }
                            getView().hideLoadingDialog();
                            getView().showToast(SrcStringManager.SRC_connection_timeout);
                        });
                        unregister = true;
                        break;
                    case 10:
                        mHandler.post(() -> {
                            if (getView() == null) {
                                return;
                            }
                            getView().hideLoadingDialog();
                            getView().showBlackWhiteToast(SrcStringManager.SRC_password_not_match);
                        });
                        unregister = true;
                        break;
                    case 2:
                    case 3:
                        mHandler.post(() -> {
                            if (getView() == null) {
                                return;
                            }
                            getView().hideLoadingDialog();
                            getView().showToast(SrcStringManager.SRC_myDevice_deviceStatus_authFail);
                        });
                        unregister = true;
                        break;
                    default:
                        break;
                }
                if (unregister) {
                    tempWrapper.getDevice().unregisterEventCallback(this);
                }
            }

            @Override
            public int onRegisterParamGet() {
                return 1;
            }
        });
        tempWrapper.getDevice().connect();
    }

    @Override
    public Bundle handleSelfAd(ADInfo adInfo, ADInfo.DataBean dataBean) {
        // Without a skip URL nothing happens and no click is logged.
        if (TextUtils.isEmpty(dataBean.getADSkipUrl())) {
            return null;
        }
        Bundle bundle = null;
        // Destinations are matched by substring in a fixed order, and the first match wins; a URL
        // containing both "cloudstore" and "email" opens with from 12. URLs that match none open
        // in the browser.
        if (dataBean.getADSkipUrl().contains("cloudstore")) {
            //云存商城
            if (OpenAPIManager.getInstance().isLocalMode()) {
                getView().showLoginAccount();
            } else {
                bundle = new Bundle();
                bundle.putInt("from", 12);
            }
        } else if (dataBean.getADSkipUrl().contains("iotstore")) {
            //Iot商城
            bundle = null;
            if (OpenAPIManager.getInstance().isLocalMode()) {
                getView().showLoginAccount();
            } else {
                bundle = new Bundle();
                bundle.putInt("from", 22);
            }
        } else if (dataBean.getADSkipUrl().contains("servicemap")) {
            //服务地图
            String country = getContext().getResources().getConfiguration().locale.getCountry();
            // The service map is offered only for CN, HK, TW and MO locales with the ODM style
            // flag; its Bundle carries no from.
            if (("CN".equals(country) || "HK".equals(country) || "TW".equals(country) || "MO".equals(country)) && ListConstants.ODM_STYLE) {
                bundle = new Bundle();
            } else {
                getView().showToast(SrcStringManager.SRC_Service_map_not_support_map_function);
            }
        } else if (dataBean.getADSkipUrl().contains("suggestcenter")) {
            bundle = new Bundle();
            bundle.putInt("from", 29);
        } else if (dataBean.getADSkipUrl().contains("email")) {
            bundle = new Bundle();
            bundle.putInt("from", 36);
        } else {
            getView().startBrowserWithIntent(Uri.parse(dataBean.getADSkipUrl()), false, false);
        }

        // Every click with a URL is logged, even when the Bundle is null. ExDur is now minus the
        // bean's show time; shown at 1000 ms and clicked at 6000 ms gives 5000.
        ADLogCollector collector = new ADLogger(dataBean.getPosition());
        collector.click();
        collector.adId("" + System.currentTimeMillis());
        collector.mediaUrl(dataBean.getADImageUrl());
        collector.skipUrl(dataBean.getADSkipUrl());
        collector.show(false);
        collector.ExDur((int) (System.currentTimeMillis() - dataBean.getExDur()));
        collector.upload();
        return bundle;
    }

    @Override
    public Bundle handleLteRecharge(DeviceWrapper wrapper) {
        Bundle bundle = new Bundle();
        bundle.putString("uid_key", wrapper.getUID());
        // Uses from 4, the same value the live-play and TF-card Bundles use; the caller decides
        // which screen opens.
        bundle.putInt("from", 4);
        return bundle;
    }

    @Override
    public void handleFirmwareUpdate(DeviceWrapper wrapper, String firmwareUrl) {
        mListHelper.performUpgradeFW(wrapper, firmwareUrl);
    }

    @Override
    public void checkFirmwareUpdate(String uid) {
        mListHelper.checkUpgradeFW(uid);
    }

    @Override
    public void searchDevWithContent(String content) {
        // The text is kept for later refreshes; an empty string shows the whole list, passed as a
        // cached list.
        mLastSearchStr = content;
        if (!TextUtils.isEmpty(content)) {
            getView().handleSearchListData(DeviceListManager.getDefault().findDevices(content), content);
        } else {
            getView().handleRefreshListData(DeviceListManager.getDefault().getList(), true);
        }
    }

    @Override
    public void loadSelfAd() {
        mListHelper.getAD(getContext(), 2);
    }

    @Override
    public void loadBottomSelfAd() {
        mListHelper.getBottomAd(getContext());
    }

    @Override
    public boolean isConfigLoadNativeBannerAd() {
        String adShow=HabitCache.getAdvertCache();
        AdShowDetail adShowDetail;
        // An empty cache string gives false. Otherwise the cached JSON must set devTopBanner to 3
        // and DisplayUtil.Init_TOPON must be 1.
        if(!adShow.equals("")){
            adShowDetail = JAGson.getInstance()
                    .fromJson(adShow, AdShowDetail.class);
            return (adShowDetail.getDevTopBanner()==3) &&(DisplayUtil.Init_TOPON==1);

        }else {
            return false;
        }
    }

    @Override
    public IAD loadNativeAd(Activity activity) {
        // The ad is made once per presenter and tied to the first activity passed in; later calls
        // return the same instance whatever activity they pass. If obtain returns null, the next
        // call tries again.
        if(mIAD==null){
            mIAD = ADService.obtain(activity, ADTYPE.NATIVE);
            if(mIAD!=null){
                Activity target = activity;
                // Application-wide lifecycle callbacks forward resume, pause, stop and destroy of
                // that one activity to the ad, and unregister themselves when it is destroyed.
                target.getApplication().registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
                    @Override
                    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {

                    }

                    @Override
                    public void onActivityStarted(Activity activity) {

                    }

                    @Override
                    public void onActivityResumed(Activity activity) {
                        if (activity.equals(target)) {
                            if (mIAD != null) {
                                mIAD.onResume();
                            }
                        }
                    }

                    @Override
                    public void onActivityPaused(Activity activity) {
                        if (activity.equals(target)) {
                            if (mIAD != null) {
                                mIAD.onPause();
                            }
                        }
                    }

                    @Override
                    public void onActivityStopped(Activity activity) {
                        if (activity.equals(target)) {
                            if (mIAD != null) {
                                mIAD.onStop();
                            }
                        }
                    }

                    @Override
                    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

                    }

                    @Override
                    public void onActivityDestroyed(Activity activity) {
                        if (activity.equals(target)) {
                            target.getApplication().unregisterActivityLifecycleCallbacks(this);
                            if (mIAD != null) {
                                mIAD.onDestroy();
                            }
                        }
                    }
                });
            }
        }
        return mIAD;
    }

    @Override
    public void move2ListHeader(DeviceWrapper wrapper) {
        // The resort result comes back through mListChangedCallback, whose command 28 handler
        // reports a failure to the view.
        mListHelper.resortListOrder(wrapper, mListChangedCallback);
    }

    @Override
    public List<RechargeCenterDialog.ItemInfo> handleDevRechargeNumber(DeviceWrapper wrapper) {
        DeviceInfo info = wrapper.getInfo();
        if (info == null) {
            return null;
        }

        List<String> numberList = wrapper.getLTE().getTelephoneCustomer();
        if (numberList == null) {
            return null;
        }
        // Returns null when there is no info or no numbers. Several numbers give an item type 0
        // header, then one type 1 item each, with the last given a 16 bottom margin; two numbers
        // give three items. A single number gives one type 2 item.
        int count = numberList.size();
        if (count <= 0) {
            return null;
        }

        ArrayList<RechargeCenterDialog.ItemInfo> infoList = new ArrayList<>();

        if (count > 1) {

            infoList.add(new RechargeCenterDialog.ItemInfo(0, 0L));
            for (String number : numberList) {
                infoList.add(new RechargeCenterDialog.ItemInfo(1, number));
            }
            infoList.get(infoList.size() - 1).setMarginBottom(16);

            return infoList;
        } else {

            infoList.add(new RechargeCenterDialog.ItemInfo(2, numberList.get(0)));

            return infoList;
        }
    }

    @Override
    public void refreshDevPushStatus(final DeviceWrapper wrapper, Boolean enable, final CommandResultListener listener) {
        // A null enable only checks the mapping and reports result 1 once the check returns,
        // whatever isMapped says.
        if (enable == null) {
            //检查设备的推送注册状态
            wrapper.checkMappingStatus(isMapped -> {
                if (getView() == null || listener == null) {
                    return;
                }
                mHandler.post(() -> {
                    if (getView() == null) {
                        return;
                    }
                    listener.onCommandResult(wrapper.getUID(), 1, 0);
                });
            });
        } else {
            // With no network, failure (-1) is reported after a 1 s delay instead of at once.
            if (!NetworkUtil.isNetworkConnected(getContext())) {
                if (listener != null) {
                    mHandler.postDelayed(() -> listener.onCommandResult(wrapper.getUID(), -1, 0), 1000);
                }
                return;
            }
            // Only failures are reported back; a successful map or unmap sends nothing to the
            // listener here.
            PushHttpCallback callback = isSuccess -> {
                if (getView() == null || listener == null) {
                    return;
                }
                mHandler.post(() -> {
                    if (getView() == null) {
                        return;
                    }
                    if (!isSuccess) {
                        listener.onCommandResult(wrapper.getUID(), -1, 0);
                    }
                });
            };
            if (enable) {
                wrapper.mapping(callback);
            } else {
                wrapper.unMapping(callback);
            }
        }
    }

    @Override
    public void handleDeleteDev(DeviceWrapper wrapper, boolean canReset) {
        // When reset is allowed and supported, the device is first reset to defaults; a callback
        // with type 0 calls this method again with canReset false to do the real delete, and any
        // other type shows the delete failure.
        if (canReset && wrapper.getDevice().getOptions().isSupportResetDefault()) {
            //监测网络或者指令
            if (NetworkUtil.isNetworkConnected(getContext())) {
                wrapper.getDevice().getOptions().newSetSession()
                        .closeAfterFinish()
                        .usePassword()
                        .resetDefault()
                        .addListener((holder, success, errCode, type) -> {
                            if (getView() == null || getContext() == null) {
                                return;
                            }

                            if (type == 0) {
                                handleDeleteDev(wrapper, false);
                            } else {
                                getView().showAlertMessage(SrcStringManager.SRC_devicesetting_delete_fail_checck_camera);
                            }
                        })
                        .commit();
            } else {
                getView().showAlertMessage(SrcStringManager.SRC_devicesetting_delete_fail_checck_camera);
            }
        } else {
            // The local delete clears the belong info, resets the purpose to -1, deletes through
            // the helper and tells other screens via DEVICE_REMOVED and a panel-close broadcast.
            HabitCache.removeDeviceBelongInfo(wrapper.getUID());
            HabitCache.setPurpose(wrapper.getInfo().getEseeid(), -1);
            //更新神策超级属性
            ObtarenAgentUtil.updatePurposeSuperProperty(getContext());
            mListHelper.deleteDevice(wrapper);
            Intent intent = new Intent("DEVICE_REMOVED");
            LocalBroadcastManager.getInstance(getContext()).sendBroadcast(intent);
            //删除设备后，也要关闭工作台入口
            LocalBroadcastManager.getInstance(getContext()).sendBroadcast(new Intent("ACTIVE_PANEL_ENTRY_CLOSE"));
            //如果删除的设备是工作台上次选中的设备ID，则把选中ID清空
            if (HabitCache.getActivePanelLastChooseDeviceID().equals(wrapper.getUID())) {
                HabitCache.saveActivePanelLastChooseDeviceID(" ");
            }
            mListHelper.resetActiveDetail();
        }
    }

    @Override
    public boolean supportAlarmPush(DeviceWrapper wrapper) {
        // Push is offered only to devices that have connected before and are logged in online, not
        // IP/DDNS, temporary, shared or limited by another card, and only when the user allows
        // pushes.
        return !OpenAPIManager.getInstance().isLocalMode()//是否为离线登录
                && wrapper.hasConnectedBefore()//是否存在连接过的情况
                && !wrapper.isIPDDNSDev()//IP DDNS 设备不存在推送开关
                && !wrapper.isTemporaryDev()//临时设备
                && !wrapper.isFromShare()//分享设备
                && !wrapper.getLTE().isLimitByUsingOtherCard()
                && UserCache.getInstance().isReceivePushEnabled();
    }

    @Override
    public boolean supportSetting(DeviceWrapper wrapper) {
        boolean isSupport = false;
        boolean isLieJuStyle = ListConstants.ODM_STYLE_LIEJU;
        if (!isLieJuStyle) {
            // For an NVR without support and without loaded options, cached options for its
            // connect key are put into the option object (only if it is still empty) and support
            // is checked again. This changes the device's options as a side effect.
            if (wrapper.isNVR()) {
                isSupport = wrapper.nvrSupportSetting();
                CommonOption option = (CommonOption) wrapper.getDevice().getOptions();
                JSONObject getJson = option.getGettingOptionObj();
                //如果不支持,就要判断是否是在连接状态,因为设备参数是在连接之后获取
                if (!isSupport && getJson == null && DevSettingOptionsHelper.getInstance() != null) {
                    String key = wrapper.getDevice().getConnectKey();
                    if (DevSettingOptionsHelper.getInstance().hasDbCache(key)) {
                        JSONObject jsO = DevSettingOptionsHelper.getInstance().getCache(key);
                        //判断已经设置过option，就不用设置了
                        if (option.getGettingOptionObj() == null) {
                            option.setGettingOptionObj(jsO);
                        }
                        //使用缓存参数后重新判断
                        isSupport = wrapper.nvrSupportSetting();
                    }
                }
            }
        }

        // Also needs share permission 8 and neither lieju flag; non-NVR devices skip the NVR
        // support check.
        return !ListConstants.ODM_STYLE_LIEJU
                && wrapper.getShare().isAllow(8) //有设置权限
                && (!wrapper.isNVR() || isSupport)//如果是NVR设备，需要NVR支持才进入
                && !JAODMManager.mJAODMManager.getJaMe().isLieJuStyle();
    }

    @Override
    public boolean supportEdit(DeviceWrapper wrapper) {
        //是否为分享设备，这里能进行一些功能(修改设备名称)
        return !wrapper.isFromShare();
    }

    @Override
    public boolean supportTamperAlarm(DeviceWrapper wrapper) {
        // Supported only on binocular devices whose options give a non-null tamper-alarm value.
        if (wrapper.isBinocularDevice()) {
            Boolean trueOrFalse = wrapper.getDevice().getOptions().getTamperAlarm(true);
            return trueOrFalse != null;
        }
        return false;
    }

    @Override
    public boolean enableTamperAlarm(DeviceWrapper wrapper) {
        // The Boolean is unboxed, so a null value throws NullPointerException; supportTamperAlarm
        // tests for exactly that null first.
        return wrapper.getDevice().getOptions().getTamperAlarm(true);
    }

    @Override
    public void refreshDevTamperAlarmStatus(DeviceWrapper wrapper, final boolean enable, final CommandResultListener listener) {
        // Sets the tamper alarm on channel 0. The loading dialog is shown only when commit returns
        // 0. The listener, which must be non-null, receives 1 when the session's success code is 0
        // and -1 otherwise.
        SetOptionSession step = wrapper.getDevice().getOptions().newSetSession();
        step.enableChannelSetting(0);
        int i = step.usePassword()
                .closeAfterFinish()
                .enableTamperAlarm(enable)
                .enableCombine(true)
                .addListener((holder, success, errCode, type) -> {
                    //1:成功
                    listener.onCommandResult(wrapper.getUID(), success == 0 ? 1 : -1, 0);
                    getView().hideLoadingDialog();
                })
                .commit();
        if (i == 0) {
            getView().showLoadingDialog();
        }
    }

    private void handleLvBindPrompt(DeviceWrapper wrapper) {
        // Only lv devices are handled. The cached sign list is searched by eseeid; if the device
        // is not there and the user is not yet bound, it is added and the cache saved before the
        // prompt, so each device prompts at most once.
        if (wrapper.isLvDevice()) {
            boolean find = false;
            String content = HabitCache.getCatSignCache();
            SignLvInfo info = null;
            List<SignLvInfo.SignInfoDetail> signInfoList = null;
            if (!TextUtils.isEmpty(content)) {
                info = JAGson.getInstance().fromJson(content, SignLvInfo.class);
                signInfoList = info.getSignInfoDetailList();
                for (int i = 0; i < signInfoList.size(); i++) {
                    if (wrapper.getInfo().getEseeid().equals(signInfoList.get(i).getDeviceId())) {
                        find = true;
                        break;
                    }
                }
            }
            if (!find && !UserCache.getInstance().getCatBindState()) {
                if (info == null) {
                    info = new SignLvInfo();
                }
                if (signInfoList == null) {
                    signInfoList = new ArrayList<>();
                }
                SignLvInfo.SignInfoDetail item = new SignLvInfo.SignInfoDetail();
                item.setDeviceId(wrapper.getInfo().getEseeid());
                item.setSign(true);
                signInfoList.add(item);
                info.setSignInfoDetailList(signInfoList);

                HabitCache.setCatSignCache(JAGson.getInstance().toJson(info));
                getView().showBindTmallCat();
            }
        }
    }

    private interface ODMCheckCallback {
        void onCallback();
    }

    private enum IOT_REQUEST_TYPE {
        BIND,
        UNBIND,
        ISTBIND
    }

    /**
     * Returns true when it has taken over the flow, and the caller must stop. That happens only
     * under force-password ODM settings, for a non-third device with an empty password while the
     * network is up: an online device prompts for a password, any other reconnects and later runs
     * the callback.
     */
    private boolean ODMCheckPassWord(DeviceWrapper wrapper, ODMCheckCallback callback) {
        if (wrapper.isThirdDevice()) {
            return false;
        }
        if (JAODMManager.mJAODMManager.getJaMe().isForceSetupPSW()) {
            if (TextUtils.isEmpty(wrapper.getInfo().getDevice_password())) {
                if (!NetworkUtil.isNetworkConnected(getContext())) {
                    return false;
                }
                boolean isDeviceConnected = wrapper.getConnectDescription() == SrcStringManager.SRC_myDevice_online;
                if (isDeviceConnected) {
                    getView().devNeedToSetPwd(wrapper);
                } else {
                    retryConnectDevice(wrapper, callback);
                }
                return true;
            }
        }
        return false;
    }

    /**
     * Only lv devices react, and only on channel 0: they connect when the network returns (unless
     * limited by another card) and disconnect when it drops.
     */
    private void handleLvDeviceWhenNetworkChange(boolean isNetWorkConnected) {
        List<DeviceWrapper> devices = DeviceListManager.getDefault().getList();
        for (DeviceWrapper wrapper : devices) {
            if (wrapper.isLvDevice() && wrapper.getDevice() != null) {
                if (isNetWorkConnected && wrapper.getDevice().isDisconnected(0)) {
                    if (!wrapper.getLTE().isLimitByUsingOtherCard()) {
                        wrapper.getDevice().connect(0);
                    }
                } else if (!isNetWorkConnected && wrapper.getDevice().isConnected(0)) {
                    wrapper.getDevice().disconnect(0);
                }
            }
        }
    }

    /**
     * 仅刷新选项设置相关的数据
     *
     * @param wrapper 设备对象
     */
    private void refreshDeviceOptions(DeviceWrapper wrapper) {
        // The refresh indicator is shown with false, and finishRefresh is posted after the result
        // has gone through mDeviceOptionCallback, so items update before the indicator stops.
        getView().showRefresh(false);
        mListHelper.performUpdateOptions(wrapper, (holder, success, errCode, type) -> {
            if (getView() == null) {
                return;
            }
            mDeviceOptionCallback.onSessionListener(holder, success, errCode, type);
            mHandler.post(() -> {
                if (getView() == null) {
                    return;
                }
                getView().finishRefresh();
            });
        });
    }

    private void active() {
        if (getView() == null) {
            return;
        }
        // Replays parked commands with the same view calls the listener uses when focused; type 7
        // reloads options, type 29 shows the 4G QR code and type 26 does nothing. The whole list
        // is then cleared.
        for (ViewCommand command : mViewCommands) {
            if (command.type == 6) {
                getView().remindDevCanTryCloud(command.wrapper, (GoodsInfo) command.extras[0]);
            } else if (command.type == 40) {
                getView().showBatteryCloudResult(command.wrapper, command.result == 1, ((GoodsInfo) command.extras[0]));
            } else if (command.type == 39) {
                getView().showNewDeviceAdCloudResult(command.wrapper, command.result == 1, ((GoodsInfo) command.extras[0]));
            } else if (command.type == 20
                    || command.type == 21) {
                getView().remindLTEMessage(command.wrapper, command.type == 21);
            } else if (command.type == 26) {
                //do nothing
            } else if (command.type == 8) {
                getView().remindCloudMessage(command.wrapper, command.channel, 7);
            } else if (command.type == 11) {
                getView().remindCloudMessage(command.wrapper, 0, command.result == 1 ? 6 : 7);
            } else if (command.type == 7) {
                refreshDeviceOptions(command.wrapper);
            } else if (command.type == 29) {
                getView().show4GDeviceQrCode((Bundle) command.extras[0]);
            } else if (command.type == 35) {
                getView().remindCloudExpireSoon(command.wrapper, command.channel,
                        (boolean) command.extras[0], command.result, (boolean) command.extras[1],
                        command.extras[2] != null ? (String) command.extras[2] : "",
                        getCurrentPayCloudPastExpiredStrategyTag((boolean) command.extras[0]),
                        command.extras[3] != null ? (String) command.extras[3] : "");
                ServicePromptHelper.markCloudExpire(command.wrapper.getUID(), (Boolean) command.extras[0], false, command.channel);
            } else if (command.type == 36) {
                getView().showLteServiceExpire(command.wrapper, false, command.result,
                        command.extras[0] != null ? (String) command.extras[0] : "",
                        command.extras[1] != null ? (boolean) command.extras[1] : false);
                ServicePromptHelper.markLteExpire(command.wrapper.getUID(), false);
            } else if (command.type == 37) {
                getView().showCloudExpired(command.wrapper, command.channel, command.result);
                ServicePromptHelper.markCloudExpire(command.wrapper.getUID(), false, true);
            } else if (command.type == 38) {
                getView().showLteServiceExpire(command.wrapper, true, command.result, "", false);
                ServicePromptHelper.markLteExpire(command.wrapper.getUID(), true);
            }
        }
        mViewCommands.clear();
    }

    public void retryConnectDevice(final DeviceWrapper wrapper, final ODMCheckCallback callback) {
        // Shows loading, listens for this device's connect result, connects and starts a 15 s
        // time-out. Status 6 or 10 stops the timer, lets the view handle the retry and runs the
        // callback, which usually re-enters the caller.
        getView().showLoadingDialog();

        final DeviceEventCallback deviceEventCallback = new DeviceEventCallback() {
            @Override
            public int onRegisterParamGet() {
                return 1;
            }

            @Override
            public void onConnectChanged(MonitorDevice device, final int status, int channel) {
                super.onConnectChanged(device, status, channel);
                // With no view, the callback unregisters itself at once so the connection does not
                // keep reporting here.
                if (getView() == null) {
                    wrapper.getDevice().unregisterEventCallback(this);
                    return;
                }
                // The switch runs on the handler thread, and the callback unregisters itself there
                // on status 6 or 10; other statuses leave it registered until the timer fires.
                mHandler.post(()->{
                    if (getView() == null) {
                        return;
                    }
                    switch (status) {
                        case 6:
                            wrapper.getDevice().unregisterEventCallback(this);
                            if (mDeviceConnectTimer != null) {
                                mDeviceConnectTimer.cancel();
                                mDeviceConnectTimer = null;
                            }
                            getView().handleRetryConnectAfter(wrapper);
                            getView().hideLoadingDialog();
                            if (callback != null) {
                                callback.onCallback();
                            }
                            break;

                        case 10:
                            wrapper.getDevice().unregisterEventCallback(this);
                            if (mDeviceConnectTimer != null) {
                                mDeviceConnectTimer.cancel();
                                mDeviceConnectTimer = null;
                            }
                            getView().hideLoadingDialog();
                            getView().handleRetryConnectAfter(wrapper);
                            if (callback != null) {
                                callback.onCallback();
                            }
                    }
                });
            }
        };

        // One timer runs at a time; a new one replaces any pending one and, on timeout, also drops
        // the callbacks of the timers it replaced. Status 6 or 10 cancels it, and onFinish after
        // 15 s (the 5 s ticks do nothing) drops the callback and shows the connection time-out text.
        final CountDownTimer previousTimer = mDeviceConnectTimer;
        if (previousTimer != null) {
            previousTimer.cancel();
        }
        //启动定时器
        mDeviceConnectTimer = new CountDownTimer(15000, 5000) {
            @Override
            public void onTick(long millisUntilFinished) {

            }

            @Override
            public void onFinish() {
                mDeviceConnectTimer = null;
                wrapper.getDevice().unregisterEventCallback(deviceEventCallback);
                if (previousTimer != null) {
                    previousTimer.onFinish();
                    return;
                }
                if (getView() == null) {
                    return;
                }
                getView().hideLoadingDialog();
                getView().showToast(SrcStringManager.SRC_addDevice_connectionFail_timeOut);
            }
        };
        wrapper.getDevice().registerEventCallback(deviceEventCallback);

        wrapper.getDevice().connect();
        mDeviceConnectTimer.start();
    }

    private void bindCloud4Device(final DeviceWrapper wrapper, final int channel) {
        // Result type 11 shows remind 4 on success or 5 on failure. Type 12 shows remind 5 unless
        // its BaseInfo reports the already-bound error.
        mListHelper.bindCloud(wrapper, channel, command -> {
            if (getView() == null) {
                return;
            }
            mHandler.post(() -> {
                if (getView() == null) {
                    return;
                }
                if (command.type == 11) {
                    getView().remindCloudMessage(wrapper, channel, command.result == 1 ? 4 : 5);
                } else if (command.type == 12) {
                    BaseInfo info = command.extras != null ? (BaseInfo) command.extras[0] : null;
                    // 3714: 设备已被绑定
                    if (info != null && info.getError() == 3714) {
                        getView().showToast(SrcStringManager.SRC_device_bound_unbindAndRetry);
                    } else {
                        getView().remindCloudMessage(wrapper, channel, 5);
                    }
                }
            });
        });
    }

    private boolean checkDevStateCorrect(DeviceWrapper wrapper) {
        // Returns true for any state other than wrong user/password. For that state, shared and
        // monopoly "1" devices are told the password is wrong, others are asked for a new one, and
        // false is returned.
        if (wrapper.getConnectDescription() != SrcStringManager.SRC_devicelist_wrong_user_name_password) {
            return true;
        }
        // 分享设备或独占设备无法修改密码
        if (wrapper.isFromShare() || "1".equals(wrapper.getInfo().getMonopoly())) {
            getView().showDevPwdIncorrect(wrapper);
        } else {
            getView().shouldInputNewPwdForDev(wrapper);
        }
        return false;
    }

    private void handle4GQrcodePrompt(DeviceWrapper wrapper) {
        if (getContext() == null) {
            return;
        }
        SettingSharePreferencesManager manager = new SettingSharePreferencesManager(getContext(), "setting");
        String key = "LAST_ID_ADD#" + wrapper.getUID();
        // The LAST_ID_ADD temp key is a one-time marker: it is cleared before the remaining
        // checks, so the QR prompt can appear at most once per key, and only for non-temporary LTE
        // devices.
        if (!manager.containTempKey(key)) {
            return;
        }
        manager.clearTempKey(key);
        if (getView() == null || wrapper.isTemporaryDev() || !wrapper.getLTE().isSupport()) {
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putString("uid_key", wrapper.getUID());
        if (mEnable) {
            getView().show4GDeviceQrCode(bundle);
        } else {
            // 页面不可见时缓存，待激活后再展示
            ViewCommand command = new ViewCommand();
            // Parked as type 29 with the Bundle in extras[0], which is where active() reads it.
            command.type = 29;
            command.wrapper = wrapper;
            command.extras = new Object[]{bundle};
            mViewCommands.add(command);
        }
    }

    private class NetworkBroadcastReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (action == null) {
                return;
            }
            switch (action) {
                // The native transfer is reset on every connectivity broadcast, while the
                // reconnect check is debounced. Three broadcasts within 4 s run NetworkRunnable
                // once, 4 s after the last one.
                case ConnectivityManager.CONNECTIVITY_ACTION:
                    JAConnectorV2.nativeResetTransfer();
                    mHandler.removeCallbacks(NetworkRunnable);
                    mHandler.postDelayed(NetworkRunnable, 4000);
                    break;
                case Intent.ACTION_SCREEN_OFF:
                    // On screen off, the transfer is reset only when the current activity's class
                    // name equals this main activity name.
                    String logTag = "com.bravora.modulemain.mvpdisplay.activity.X35MainActivity";
                    Activity activity = ApplicationHelper.getInstance().getCurrentActivity();
                    if (activity != null && logTag.equals(activity.getClass().getName())) {
                        JAConnectorV2.nativeResetTransfer();
                    }
                    break;
                default:
                    break;
            }
        }
    }

    private class DeviceBroadcastReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (action == null) {
                return;
            }
            switch (action) {
                case "on_trial_times_change":
                    try {
                        String uid = intent.getStringExtra("uid_key");
                        if (!TextUtils.isEmpty(uid)) {
                            DeviceWrapper wrapper = DeviceListManager.getDefault().findDevice(uid);
                            if (wrapper != null && null != getView()) {
                                getView().refreshItem(wrapper);
                            }
                        }
                    } catch (Exception e) {
                        // ignore
                    }
                    break;
                case "DEVICE_OPTION_CHANGED":
                    int type = intent.getIntExtra("OPTION_TYPE", 0);
                    // Option types 2, 5, 8 and 11 refresh mHandleWrapper and clear it; if none is
                    // set, the device named by uid_key is refreshed.
                    if (type == 2
                            || type == 5
                            || type == 8
                            || type == 11) {
                        if (mHandleWrapper != null) {
                            getView().refreshItem(mHandleWrapper);
                            mHandleWrapper = null;
                        } else {
                            String uid = intent.getStringExtra("uid_key");
                            if (!TextUtils.isEmpty(uid)) {
                                DeviceWrapper wrapper = DeviceListManager.getDefault().findDevice(uid);
                                if (wrapper != null) {
                                    getView().refreshItem(wrapper);
                                }
                            }
                        }
                    } else if (type == 7) {
                        String uid = intent.getStringExtra("uid_key");
                        if (!TextUtils.isEmpty(uid)) {
                            DeviceWrapper wrapper = DeviceListManager.getDefault().findDevice(uid);
                            if (wrapper == null) {
                                return;
                            }
                            if (mEnable) {
                                refreshDeviceOptions(wrapper);
                            } else {
                                boolean needToCache = true;
                                if (!mViewCommands.isEmpty()) {
                                    for (ViewCommand command : mViewCommands) {
                                        if (command.type == type) {
                                            //重复的命令不需要添加
                                            needToCache = false;
                                            break;
                                        }
                                    }
                                }
                                if (needToCache) {
                                    ViewCommand command = new ViewCommand();
                                    command.type = type;
                                    command.wrapper = wrapper;
                                    mViewCommands.add(command);
                                }
                            }
                        }
                    }
                    break;
                case "DEVICE_WIFI_CHANGED":
                case "device_pwd_changed":
                case "CLOUD_STATE_CHANGED":
                case "device_nick_changed":
                case "action_update_list":
                    // These actions all trigger a full list refresh.
                    getView().showRefresh(true);
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public void loadBottomFloatAd(FrameLayout adContainerFl) {
        // Skipped if the float was closed earlier on the same GMT day, or if a reply has already
        // been received.
        if (DateUtil.isTheSameDay(System.currentTimeMillis(),
                HabitCache.getFloatCloseTimeOf(DEVICE_LIST_FLOAT_ICON), "GMT")) {
            return;
        }
        if (mIsGotBottomFloatAd) {
            return;
        }
        OpenAPIManager.getInstance()
                .getUserController()
                .getAdvertisementUrl(
                        null,
                        DEVICE_LIST_FLOAT_ICON,
                        LoginUserInfo.class,
                        new JAResultListener<Integer, LoginUserInfo>() {
                            ADInfo.DataBean dataBean = new ADInfo.DataBean();

                            @Override
                            public void onResultBack(Integer integer, LoginUserInfo o, IOException e) {
                                // The flag is set on any reply, success or not.
                                mIsGotBottomFloatAd = true;
                                mHandler.post(() -> {
                                    if (integer == 1 && o != null && o.getList() != null) {

                                        // 无设备列表缓存时按设备类型过滤广告
                                        String cacheStr = HabitCache.getDeviceListCache();
                                        // With no device-list cache, ads of adv_type 2 are dropped
                                        // unless a cloud-capable device is known, and adv_type 1
                                        // unless a 4G device is known. The index steps back after
                                        // each removal; for [2, 1, 2] with no cloud support, i = 0
                                        // is removed, the type 1 shifts to index 0 and is kept,
                                        // and the last type 2 is removed, leaving [1].
                                        if (TextUtils.isEmpty(cacheStr) && o.getList() != null) {
                                            for (int i = 0; i < o.getList().size(); i++) {
                                                LoginUserInfo.AdvUrlClass adData = o.getList().get(i);
                                                // 云存入口
                                                if (null != adData && 2 == adData.getAdv_type()) {
                                                    if (!HabitCache.getSupportCloudDevice()) {
                                                        o.getList().remove(i);
                                                        i--;
                                                    }
                                                } else if (null != adData && 1 == adData.getAdv_type()) {
                                                    if (!HabitCache.getSupport4GDevice()) {
                                                        o.getList().remove(i);
                                                        i--;
                                                    }
                                                }
                                            }
                                        }

                                        if (o.getList().size() > 0) {
                                            // One remaining ad is picked at random; an ad without
                                            // an image URL shows nothing.
                                            LoginUserInfo.AdvUrlClass advUrlClass = o.getList().get(new Random().nextInt(o.getList().size()));
                                            if (!TextUtils.isEmpty(advUrlClass.getImg_loadurl())) {
                                                //加载广告
                                                ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams((int) DisplayUtil.dip2px(getContext(), 90), (int) DisplayUtil.dip2px(getContext(), 80));
                                                ImageView adIv = new ImageView(getContext());
                                                adIv.setLayoutParams(layoutParams);
                                                ImageView closeIv = new ImageView(getContext());
                                                closeIv.setPadding((int) DisplayUtil.dip2px(getContext(), 6), (int) DisplayUtil.dip2px(getContext(), 8), (int) DisplayUtil.dip2px(getContext(), 8), (int) DisplayUtil.dip2px(getContext(), 6));
                                                FrameLayout.LayoutParams layoutParams1 = new FrameLayout.LayoutParams((int) DisplayUtil.dip2px(getContext(), 24), (int) DisplayUtil.dip2px(getContext(), 24));
                                                layoutParams1.gravity = 5;
                                                closeIv.setLayoutParams(layoutParams1);
                                                closeIv.setImageResource(com.bravora.modulemain.R.mipmap.icon_main_bottom_float_close);
                                                Glide.with(getContext())
                                                        .load(advUrlClass.getImg_loadurl())
                                                        .apply(new RequestOptions()
                                                                //加载原始图片
                                                                .override(Target.SIZE_ORIGINAL))
                                                        .addListener(new RequestListener<Drawable>() {

                                                            @Override
                                                            public boolean onLoadFailed(GlideException e, Object model,
                                                                                        Target<Drawable> target, boolean isFirstResource) {
                                                                return false;
                                                            }

                                                            @Override
                                                            public boolean onResourceReady(Drawable resource, Object model,
                                                                                           Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                                                                // Once the image is ready, dataBean is filled
                                                                // (position 7, show time), the show is logged and
                                                                // the views are added, all posted to the handler
                                                                // thread.
                                                                mHandler.post(() -> {
                                                                    dataBean.setAdvType(advUrlClass.getAdv_type());
                                                                    dataBean.setADImageUrl(advUrlClass.getImg_loadurl());
                                                                    dataBean.setADSkipUrl(advUrlClass.getImg_skipurl());
                                                                    dataBean.setExDur(System.currentTimeMillis());
                                                                    dataBean.setPosition(7);
                                                                    //上报广告展示
                                                                    ADLogCollector logCollector = new ADLogger(dataBean.getPosition());
                                                                    logCollector.adId("" + System.currentTimeMillis());
                                                                    logCollector.mediaUrl(dataBean.getADImageUrl());
                                                                    logCollector.skipUrl(dataBean.getADSkipUrl());
                                                                    logCollector.show(false);
                                                                    logCollector.ExDur((int) (System.currentTimeMillis()));
                                                                    logCollector.upload();

                                                                    adContainerFl.setVisibility(View.VISIBLE);
                                                                    adContainerFl.addView(adIv);
                                                                    adContainerFl.addView(closeIv);
                                                                });
                                                                return false;
                                                            }
                                                        })
                                                        .into(adIv);

                                                // A click goes through handleSelfAd, which logs it
                                                // and may open a browser; only a returned Bundle
                                                // leads to the cloud store route.
                                                adIv.setOnClickListener(v -> {
                                                    Bundle bundle = handleSelfAd(new ADInfo(), dataBean);
                                                    if (bundle != null) {
                                                        //跳转云存
                                                        RouterUtil.build("/ModuleMain/CloudStoreActivity03")
                                                                .with(bundle)
                                                                .navigation();
                                                    }
                                                });

                                                // Closing removes both views and saves today as the
                                                // close time, which the same-day check at the top
                                                // reads.
                                                closeIv.setOnClickListener(v -> {
                                                    adContainerFl.removeAllViews();
                                                    HabitCache.setFloatCloseTimeOf(DEVICE_LIST_FLOAT_ICON);
                                                });
                                            }
                                        }
                                    }
                                });
                            }
                        });
    }

    @Override
    public boolean canShowBottomSelfBannerAd(int deviceListSize) {
        // When the style is off, the banner is allowed. When it is on, an empty list blocks it,
        // and with model filtering at least one listed device's model must be in the include list;
        // a null or empty include list blocks it too.
        boolean isEnableShow =  JAODMManager.mJAODMManager.getJaMe().getYiShunXiangStyle().isEnableShow();
        if (isEnableShow && deviceListSize <= 0) {
            return false;
        }
        if (isEnableShow && JAODMManager.mJAODMManager.getJaMe().getYiShunXiangStyle().isEnableDeviceModelFilter()) {
            List<String> deviceModelIdS =  JAODMManager.mJAODMManager.getJaMe().getYiShunXiangStyle().getIncludeDeviceModel();
            if (deviceModelIdS != null && deviceModelIdS.size() > 0) {
                List<DeviceWrapper> deviceWrappers = DeviceListManager.getDefault().getList();
                if (deviceWrappers != null && deviceWrappers.size() > 0) {
                    for (DeviceWrapper deviceWrapper : deviceWrappers) {
                        String modelId = deviceWrapper.getModel();
                        if (deviceModelIdS.contains(modelId)) {
                            return true;
                        }
                    }
                    return false;
                }
                return false;
            }
            return false;
        }
        return true;
    }

    @Override
    public void getAdvertCustomize(List<DeviceWrapper> wrapperList, boolean isAdd) {
        // Null or empty lists are ignored; onDeviceAdded passes a one-item list with isAdd true.
        if (wrapperList != null && wrapperList.size() > 0) {
            mListHelper.getAdvertisementUrl(wrapperList, isAdd);
        }
    }

    @Override
    public void upLoadADDialogLog(DeviceWrapper wrapper, String entranceName, int type) {
        if (wrapper == null) {
            return;
        }
        CommonANSLogger logger = null;
        // Types 1, 2 and 3 choose the logger, and any other type logs nothing. Net type is 0 for
        // multi-channel devices, otherwise 2 for LTE and 1 for the rest.
        switch (type) {
            case 1:
                logger = new ADVideoLogger();
                break;
            case 2:
                logger = new FreeCloudpackageLogger();
                break;
            case 3:
                logger = new Free4GTrafficLogger();
                break;
            default:
                break;
        }
        if (logger == null) {
            return;
        }
        logger.EntranceName(entranceName);
        logger.DeviceID(wrapper.getUID());
        logger.Model(wrapper.getModel());
        if (wrapper.getChannelCount() > 1) {
            logger.DeviceNetType(0);
        } else {
            logger.DeviceNetType(wrapper.getLTE().isSupport() ? 2 : 1);
        }
        logger.DeviceType(wrapper.getDeviceTypeName());
        logger.ChannelCnt(wrapper.getChannelCount());
        // The second Ability argument is true only when the third-party channel string is "2".
        logger.Ability(wrapper.getInfo().getCapabilities(),
                wrapper.getInfo() != null && wrapper.getInfo().getThirdDeviceInfo() != null && "2".equals(wrapper.getInfo().getThirdDeviceInfo().getThirdChannel()));
        logger.upload();
    }

    /**
     * 增加云存首页入口
     */
    @Override
    public void checkCloudMovement() {
        // After a handled reply the check is not repeated. Each list entry with non-empty text is
        // posted to the "cloud_movement" LiveDataBus channel.
        if (mCheckCloudMovement) {
            return;
        }
        OpenAPIManager.getInstance().getUserController().getAdvertisementUrl(null, "home_cloud_tab", LoginUserInfo.class, new JAResultListener<Integer, LoginUserInfo>() {
            @Override
            public void onResultBack(Integer result, LoginUserInfo loginUserInfo, IOException e) {
                mHandler.post(() -> {
                    if (getView() == null) {
                        return;
                    }
                    // The flag is set before the result is checked, so a failed or empty reply
                    // also stops later checks.
                    mCheckCloudMovement = true;
                    if (result != 1) {
                        return;
                    }
                    if (loginUserInfo == null || loginUserInfo.getList() == null) {
                        return;
                    }
                    for (int i = 0; i < loginUserInfo.getList().size(); i++) {
                        LoginUserInfo.AdvUrlClass bean = loginUserInfo.getList().get(i);
                        String text = bean.getText_content();
                        if (TextUtils.isEmpty(text)) {
                            continue;
                        }
                        LiveDataBus.getInstance().with("cloud_movement", String.class).postValue(text);
                    }
                });
            }
        });
    }

    @Override
    public void updateUnreadCountUi() {
        DeviceListHelper.updateUnreadCountUi();
    }

    @Override
    public void updateDeviceListUnreadCount() {
        mListHelper.updateDeviceListUnreadCount();
    }

    @Override
    public void markShowCloudExpireSoonNoMore(DeviceWrapper wrapper, int channel, boolean showAtLaunch, boolean hasExpired, String msg) {
        ServicePromptHelper.markShowCloudExpireSoonNoMore(wrapper.getUID(), channel, showAtLaunch, hasExpired, msg);
    }

    private String getCurrentPayCloudPastExpiredStrategyTag(boolean free) {
        // Free packs use the general expire tag; paid packs use the A tag only for strategy A, and
        // any other or null strategy gets B.
        if (free) {
            return ReferConstant.CloudStoreV03.REFER_DEVICE_LIST_CLOUD_EXPIRE.referTag;
        }
        String strategy = ServicePromptHelper.getCurrentPayCloudPastExpiredStrategy();
        if ("play_cloud_past_expired_strategy_A".equals(strategy)) {
            return ReferConstant.CloudStoreV03.REFER_DEVICE_LIST_CLOUD_EXPIRE_A.referTag;
        }
        return ReferConstant.CloudStoreV03.REFER_DEVICE_LIST_CLOUD_EXPIRE_B.referTag;
    }

    @Override
    public void uploadRenewalRemindLog(DeviceWrapper wrapper, int channel, boolean isCloud, boolean isFreePack, int remindDay, String packTypeTag, String remindAction) {
        RenewalRemindLogger logger = new RenewalRemindLogger();
        // Device fields are filled only for a non-null wrapper. The click is sent only for a
        // non-empty action, and the package name and order type only for a non-empty tag, with the
        // order type chosen from isCloud and isFreePack.
        if (wrapper != null) {
            logger.DeviceID(wrapper.getUID());
            logger.ChannelCnt(wrapper.getChannelCount());
            logger.Model(wrapper.getModel());
            logger.DeviceType(wrapper.getDeviceTypeName());
            if (wrapper.getChannelCount() > 1) {
                logger.DeviceNetType(0);
            } else {
                logger.DeviceNetType(wrapper.getLTE().isSupport() ? 2 : 1);
            }
            logger.Ability(wrapper.getInfo().getCapabilities(),
                    wrapper.getInfo() != null && wrapper.getInfo().getThirdDeviceInfo() != null && "2".equals(wrapper.getInfo().getThirdDeviceInfo().getThirdChannel()));
        }
        logger.time(remindDay);
        if (!TextUtils.isEmpty(remindAction)) {
            logger.click(remindAction);
        }
        if (!TextUtils.isEmpty(packTypeTag)) {
            logger.packageName(packTypeTag);
            if (isCloud) {
                if (isFreePack) {
                    logger.orderType("云存免费套餐");
                } else {
                    logger.orderType("云存付费套餐");
                }
            } else {
                if (isFreePack) {
                    logger.orderType("4G免费套餐");
                } else {
                    logger.orderType("4G付费套餐");
                }
            }
        }
        logger.upload();
    }

    @Override
    public Bundle handleDevShareManager(DeviceWrapper wrapper) {
        // Share management is not offered by this presenter: no Bundle here, and
        // supportShareManager returns false.
        return null;
    }

    @Override
    public boolean supportShareManager(DeviceWrapper wrapper) {
        return false;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

    }

    @Override
    public void cancelAlarm() {
        List<DeviceWrapper> wrappers = DeviceListManager.getDefault().getList();
        if (wrappers != null && wrappers.size() > 0) {
            for (DeviceWrapper wrapper : wrappers) {
                // Passes false to the same alarm check that setFocus(true) runs with true, for
                // every device in the list.
                mListHelper.checkAlarmDeviceStatus(wrapper, false);
            }
        }
    }

    /**
     * 云存入口状态变化时重新统计并通知tab
     */
    @Override
    public void change(String result) {
        if (DeviceListManager.getDefault() == null) {
            return;
        }
        // The recount is posted to the handler thread and skipped if the view has detached by the
        // time it runs.
        mHandler.post(() -> {
            if (DeviceListManager.getDefault() == null) {
                return;
            }
            if (!isViewAttached()) {
                return;
            }
            filterAndNotifyTab(DeviceListManager.getDefault().getList());
        });
    }

}
