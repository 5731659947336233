/*
 * Drives the live-preview screen for one device or device group: it resolves a DeviceWrapper from
 * the "uid_key" argument, reads device options through get and set option sessions, and binds PTZ,
 * talk, light, battery, zoom, alarm, definition, split-screen, cloud, ad and trial-package
 * controls on the view. Session and connect callbacks run off the main thread, so their results
 * are posted to mHandler, which runs on the main looper; most posted blocks stop early once
 * getView() or mHandler is null after onDetach. The presenter shares state across methods:
 * mChannel stays -1 until selectChannel, mOptionSessionCacheVersion picks between the
 * 1.2.1-and-later per-page channel path and the 2.0.0 V2 items, and several methods swap the
 * options' getting JSON with a cached copy and restore it afterwards. setArguments must run before
 * init, because init returns at once without a wrapper, and onDetach undoes what init and the
 * sessions registered.
 */
package com.bravora.modulemain.mvpdisplay.presenter;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.ArrayMap;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.google.gson.reflect.TypeToken;
import com.dalvafen.bussiness.ad.ADService;
import com.dalvafen.bussiness.ad.ADTYPE;
import com.dalvafen.bussiness.ad.IAD;
import com.dalvafen.bussiness.ad.SimpleAdListener;
import com.dalvafen.bussiness.bus.BusCallback;
import com.dalvafen.bussiness.bus.ContactBridge;
import com.dalvafen.bussiness.bus.DataBus;
import com.dalvafen.bussiness.device.base.MonitorCamera;
import com.dalvafen.bussiness.device.base.MonitorDevice;
import com.dalvafen.bussiness.device.dispatcher.DeviceEventCallback;
import com.dalvafen.bussiness.device.option.GetOptionSession;
import com.dalvafen.bussiness.device.option.OptionSessionCallback;
import com.dalvafen.bussiness.device.option.Options;
import com.dalvafen.bussiness.device.option.SetOptionSession;
import com.dalvafen.bussiness.device.option.base.CommonOption;
import com.dalvafen.bussiness.device.ptz.PTZ;
import com.dalvafen.bussiness.helper.DevChnSettingOptionsHelper;
import com.dalvafen.bussiness.helper.DevSettingOptionsHelper;
import com.dalvafen.bussiness.player.RenderPipe;
import com.dalvafen.device.pojo.APHotShotInfo;
import com.dalvafen.http.api.OpenAPIManager;
import com.dalvafen.http.http.response.JAResultListener;
import com.dalvafen.http.log.ans.PreviewPlotLogger;
import com.dalvafen.http.log.collector.ADLogCollector;
import com.dalvafen.http.log.collector.ADLogger;
import com.dalvafen.http.log.collector.DeviceListDetectorLogger;
import com.dalvafen.http.pojo.device.ThirdDeviceInfo;
import com.dalvafen.http.pojo.user.LoginUserInfo;
import com.dalvafen.modulelist.absInterface.CloudAPI;
import com.dalvafen.modulelist.absInterface.DisplayOption;
import com.dalvafen.modulelist.absInterface.LTEAPI;
import com.dalvafen.modulelist.manager.DeviceListManager;
import com.dalvafen.modulelist.manager.GroupListManager;
import com.dalvafen.modulelist.pojo.list.ADInfo;
import com.dalvafen.modulelist.pojo.wrapper.DeviceWrapper;
import com.dalvafen.modulelist.util.IOTOnTrialBeanHelper;
import com.dalvafen.modulelist.util.IOTOnTrialTipsTool;
import com.bravora.commonutils.cache.HabitCache;
import com.bravora.commonutils.cache.UserCache;
import com.bravora.commonutils.helper.ApplicationHelper;
import com.bravora.commonutils.helper.SettingSharePreferencesManager;
import com.bravora.commonutils.log.JALog;
import com.bravora.commonutils.mvpbase.BasePresenter;
import com.bravora.commonutils.mvvmbase.LiveDataBus;
import com.bravora.commonutils.odm.JAODMManager;
import com.bravora.commonutils.odm.ListConstants;
import com.bravora.commonutils.odm.ReferConstant;
import com.bravora.commonutils.pojo.RemoteInfo;
import com.bravora.commonutils.pojo.VirtualSplicingInfo;
import com.bravora.commonutils.router.RouterUtil;
import com.bravora.commonutils.utils.DateUtil;
import com.bravora.commonutils.utils.DisplayUtil;
import com.bravora.commonutils.utils.JAGson;
import com.bravora.commonutils.utils.NetworkUtil;
import com.bravora.commonutils.utils.Opt;
import com.bravora.commonutils.utils.RomUtil;
import com.bravora.commonutils.utils.encryption.EncryptionUtil;
import com.bravora.modulemain.activity.setting.X35DeviceWifiInfoActivity;
import com.bravora.modulemain.feature.binocular.mvvm.view.X35DevSettingBinocularActivity;
import com.bravora.modulemain.helper.DevPowerSignalInfoPool;
import com.bravora.modulemain.helper.LteDevCloudHelper;
import com.bravora.modulemain.helper.display.DisplayConstants;
import com.bravora.modulemain.mvpdisplay.contact.X35LiveConfigContact;
import com.bravora.modulemain.pojo.MultiItemData;
import com.bravora.modulemain.utils.DisplayODMUtil;
import com.bravora.modulemain.utils.SettingUtil;
import com.bravora.modulemain.utils.TFCardForceFormatTool;
import com.bravora.modulesrc.SrcStringManager;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Random;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class X35LiveConfigPresenter extends BasePresenter<X35LiveConfigContact.IView> implements X35LiveConfigContact.Presenter, ContactBridge.Bridge {

    /**
     * Tag returned by bridgeTag; it identifies this presenter on ContactBridge. initPTZFunction
     * calls ContactBridge.send(this, null) after it stores a new PTZ support flag, so members
     * listening on this tag can re-read the cached PTZ state.
     */
    public static final String PTZ_SUPPORT_CHANGE_TAG = "ptz_support_change";

    /**
     * loopCheckWifiSetResult starts at count 0 and reschedules itself while count is below 6, so a
     * Wi-Fi change is polled at most 7 times, each after a 10000 ms delay plus the session round
     * trip, before failure is reported.
     */
    private static final int AUTO_MODE_WIFI_SET_TIMES = 6;
    private static final long AUTO_MODE_WIFI_SET_LOOP = 10000;
    /**
     * The white-light status check repeats every 300000 ms (5 minutes) while the light is
     * supported and the screen is enabled; WHITE_LIGHT_LOOP_CHECK is the Handler message code for
     * it and must stay distinct from the other codes dispatched in handleMessage.
     */
    private static final long WHITE_LIGHT_LOOP_DELAY = 5 * 60 * 1000;
    private static final int WHITE_LIGHT_LOOP_CHECK = 8993;
    /**
     * 开关按钮到时自动关闭的消息
     */
    private static final int SWITCH_BUTTON_IS_OFF = 4660;

    /**
     * The network mode strings are compared case-sensitively with equals against getNetworkModeV2
     * and getCurNetworkV2, so they must match the device's spelling exactly.
     */
    private static final String NETWORK_MODE_AUTO = "Auto";
    private static final String NETWORK_MODE_GSM = "Gsm";
    private static final String NETWORK_MODE_WIFI = "Wifi";

    /**
     * 更新UI的消息
     */
    private static final int HANDLE_UPDATE_UI = 36;
    /**
     * 预览界面的悬浮广告Tag标识
     */
    private static final String PREVIEW_FLOAT_ICON = "eseecloud_preView_icon";
    /**
     * 预览界面的Banner广告Tag标识
     */
    private static final String PREVIEW_FLOAT_BANNER = "eseecloud_preViewBanner";


    /**
     * mWrapper and mDevice are set by setArguments and stay null if the uid is found in neither
     * list; mPTZ is the PTZ of the selected camera, set in selectChannel, and may be null.
     */
    private MonitorDevice mDevice;
    private DeviceWrapper mWrapper;
    private PTZ mPTZ;

    /**
     * Holds -1 until selectChannel runs; updateDigitalZoom, updateTotalUiWithChannel, setEnable,
     * onResume and uploadPlotLog all test for -1, and performGetNvrPtzOption and
     * shouldShowCloudExpireContentTxt fall back to channel 0.
     */
    private int mChannel = -1;

    /**
     * Created in init on the main looper and set to null in onDetach, so each background callback
     * checks it for null before posting and silently drops its result after detach.
     */
    private Handler mHandler;
    private OptionBroadcast mBroadcast;
    /**
     * mDeviceEventCallback is the connect watcher registered by checkConnectAndGetOption; every
     * option-session listener that completes unregisters and clears it. mChannelV2Callback is the
     * single watcher used by doGetChannelDeviceOption while no requested channel is connected.
     */
    private DeviceEventCallback mDeviceEventCallback;
    private DeviceEventCallback mChannelV2Callback;

    /**
     * Set by changeScreenVisibility; configBatteryFunction shows battery state for gateways and
     * touch NVRs only while this is true.
     */
    private boolean mIsOnSingleScreen = true;

    /**
     * 当前正在为设备设置wifi
     */
    private boolean mSettingWifi;

    /**
     * 当前是否可以处理收到的请求
     */
    private boolean mEnable = true;

    /**
     * 是否是双灯设备
     */
    private boolean mIsDoubleLight;

    /**
     * 预览页获取悬浮广告是否响应状态
     */
    private boolean mIsGotFloat;

    /**
     * 预览页获取Banner广告是否响应状态
     */
    private boolean mIsGotBanner;

    /**
     * Post-incremented in getDigitalZoomValue, so only the first call sends the lens request;
     * nothing resets it during the presenter's life.
     */
    private int tryGetDigitalZoomValueTime = 0;

    /**
     * Version string of the option protocol, loaded from the display cache in init and replaced by
     * saveVersionCache; isCacheAfter121 and performGetDeviceOption compare it lexicographically
     * with "1.2.1" and "2.0.0".
     */
    private String mOptionSessionCacheVersion;

    /**
     * Nearby access points kept by remindShouldSetWifi when the screen was disabled at the time;
     * realPlaying later shows and clears them.
     */
    private List<APHotShotInfo> mAPList;

    /**
     * Set by syncTime on its first call so the phone time is pushed to the device only once per
     * presenter.
     */
    private boolean mSyncTime;

    /**
     * 首次需强制获取当前页通道的v2能力集，之后只在缓存缺失时获取
     */
    private boolean shouldGetChnCapabilitySetV2Rsp = true;

    /**
     * 标明当前IOT设备套餐是否可使用
     */
    private boolean isIOTOnTrialTime = false;

    /**
     * 标明当前IOT设备时间段是否可使用
     */
    private boolean isIOTOnTrialDay = false;

    /**
     * 记录当前剩余次数
     */
    private int currentIOTOnTrialCanUse = -100;

    /**
     * Receives the two local broadcasts registered in init; it is unregistered in onDetach.
     */
    private class OptionBroadcast extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            // Option changes are handled only when the uid extra matches this wrapper; OPTION_TYPE
            // defaults to 1, which matches neither branch, so a missing type is ignored. Type 5
            // re-applies timezone and OSD format, type 6 re-chooses the talk mode.
            if ("DEVICE_OPTION_CHANGED".equals(intent.getAction())) {
                String uid = intent.getStringExtra("uid_key");
                int type = intent.getIntExtra("OPTION_TYPE", 1);
                if (!TextUtils.isEmpty(uid) && mWrapper != null && uid.equals(mWrapper.getUID())) {
                    if (type == 5) {
                        initTimezone(mDevice);
                    } else if (type == 6) {
                        updateTalkMode();
                    }

                }
            } else if ("CLOUD_STATE_CHANGED".equals(intent.getAction())) {
                // A cloud state change sends the user back to the main activity route with from
                // 10, clearing the activities above it.
                RouterUtil.build("/ModuleMain/X35MainActivity")
                        .withInt("from", 10)
                        .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                        .navigation(getContext());
            }

        }
    }

    /**
     * Looks the uid up among devices first and groups second; if neither holds it, mWrapper and
     * mDevice stay null and init returns without creating the handler or receiver.
     */
    @Override
    public void setArguments(Bundle arguments) {
        String uid = arguments.getString("uid_key");
        mWrapper = DeviceListManager.getDefault().findDevice(uid);
        if (mWrapper == null) {
            mWrapper = GroupListManager.getDefault().findGroup(uid);
        }
        if (mWrapper != null) {
            mDevice = mWrapper.getDevice();
        }
    }

    @Override
    protected void init() {
        // With no wrapper nothing is created; onDetach tolerates this because it null-checks the
        // receiver, handler and callbacks.
        if (mWrapper == null) {
            return;
        }
        DisplayODMUtil.initialize(getContext());
        // A single main-looper handler serves three message codes: the periodic white-light check,
        // the deferred UI update while no channel is selected, and the timed local switch-off of
        // the gate switch button.
        mHandler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                if (msg.what == WHITE_LIGHT_LOOP_CHECK) {
                    checkWhiteLightStatus();
                }
                if (HANDLE_UPDATE_UI == msg.what) {
                    updateTotalUiWithChannel();
                }

                if (msg.what == SWITCH_BUTTON_IS_OFF) {
                    turnOffSwitchButton();
                }
            }
        };

        // Playback is bound for real devices; a shared device also needs share permission 2.
        if (!mWrapper.isDemo() && (!mWrapper.isFromShare() || mWrapper.getShare().isAllow(2))) {
            getView().bindPlaybackFunction();
        }

        // Both actions are routed to OptionBroadcast through LocalBroadcastManager, so only
        // in-process senders reach it.
        IntentFilter filter = new IntentFilter();
        filter.addAction("DEVICE_OPTION_CHANGED");
        filter.addAction("CLOUD_STATE_CHANGED");
        mBroadcast = new OptionBroadcast();
        LocalBroadcastManager.getInstance(getContext()).registerReceiver(mBroadcast, filter);

        // Registration lets initPTZFunction's ContactBridge.send reach other bridge members;
        // onDetach unregisters.
        ContactBridge.register(this);
        // The cached version is read here, before configFunction runs, so isCacheAfter121 can pick
        // the per-page channel path on first display without waiting for a session.
        mOptionSessionCacheVersion = mWrapper.getDisplay().getCache().getOptionSessionVersion();
    }


    /**
     * Shows the call-permission tips at most once per device, because the display cache records
     * that they were shown, and only on the ROM types listed; a shared device without share
     * permission 8 never sees them.
     */
    private void checkShowBinocularDeviceCallPermissionTips(){
        if (mWrapper != null &&mWrapper.isFromShare() && !mWrapper.getShare().isAllow(8)) {
            return;
        }
        RomUtil.ROM rom = RomUtil.getRomType();
        switch (rom) {
            case MIUI:
            case Flyme:
            case FuntouchOS:
            case ColorOS:
            case RealmeUI:
                if (getView() == null) {
                    return;
                }
                boolean tips = mWrapper.getDisplay().getCache().hasShowBinocularDeviceCallPermissionTips();
                if (tips) {
                    return;
                }
                getView().showBinocularDeviceCallPermissionTips();
                mWrapper.getDisplay().getCache().setShowBinocularDeviceCallPermissionTips();
                break;
            default:
                break;
        }
    }

    /**
     * Chooses the initial stream passed to changeStream, where 1 is SD and 0 is UHD as in
     * getDefinitionWindowData. The ODM clarity string gives the default ("SD" in any case maps to
     * 1); real single devices then use their cached last definition. Example: a battery device
     * with cached 2 gets the cache rewritten to 1 and starts on 1; a non-battery device that
     * passes shouldSetLastDefinition with no cache (-1) starts on 0.
     */
    private void initDefaultVideoClarity() {
        String definitionValue = DisplayODMUtil.getVideoClarity(mWrapper);
        int initDefinition = definitionValue.toUpperCase().equals("SD") ? 1 : 0;
        if (!mWrapper.isGroup()
                && !mWrapper.isLvDevice()
                && !mWrapper.isTouchNVR() && !mWrapper.isGateway()) {
            if (mWrapper.isBatteryDev()) {
                initDefinition = mWrapper.getDisplay().getCache().getLastDefinition(mChannel);
                if (initDefinition == -1) {
                    initDefinition = 1;
                }
                if (initDefinition == 2) {
                    mWrapper.getDisplay().getCache().setLastDefinition(mChannel, 1);
                    initDefinition = 1;
                }
            } else {
                if (shouldSetLastDefinition()) {
                    initDefinition = mWrapper.getDisplay().getCache().getLastDefinition(mChannel);
                    if (initDefinition == -1) {
                        initDefinition = 0;
                    }
                }
            }
        }


        // In WTW style the cached last definition wins for every device kind, overriding the
        // branches above; with no cache it is 0 when shouldSetLastDefinition holds, else 1.
        if (JAODMManager.mJAODMManager.getJaMe().isWTWStyle()) {
            initDefinition = mWrapper.getDisplay().getCache().getLastDefinition(mChannel);
            if (initDefinition == -1) {
                initDefinition = shouldSetLastDefinition() ? 0 : 1;
            }
        }

        getView().changeStream(initDefinition);
    }

    /**
     * Tears down in a fixed order: receiver and device callbacks first, then super.onDetach, then
     * the handler is cleared so pending posts are dropped and late listeners see mHandler as null.
     * The bridge, AP list and format tool are released last.
     */
    @Override
    public void onDetach() {
        if (mBroadcast != null) {
            LocalBroadcastManager.getInstance(getContext()).unregisterReceiver(mBroadcast);
            mBroadcast = null;
        }
        if (mDeviceEventCallback != null) {
            mDevice.unregisterEventCallback(mDeviceEventCallback);
            mDeviceEventCallback = null;
        }
        if (mChannelV2Callback != null) {
            mDevice.unregisterEventCallback(mChannelV2Callback);
            mChannelV2Callback = null;
        }
        super.onDetach();
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
            mHandler = null;
        }
        ContactBridge.unregister(this);

        if (mAPList != null) {
            mAPList.clear();
            mAPList = null;
        }

        if (forceFormatTool != null) {
            forceFormatTool.setOnCheckStatusResultListener(null);
            forceFormatTool.forceStop();
        }
    }

    /**
     * mPTZ must be set before configFunctionWhenChannelChanged, which reads it when binding PTZ;
     * getCamera(channel) must return a camera for the index.
     */
    @Override
    public void selectChannel(int channel) {
        mChannel = channel;
        mPTZ = mDevice.getCamera(channel).getPTZ();
        configFunctionWhenChannelChanged(mChannel);

        performGetNvrPtzOption();

        // Multi-channel alarm-light devices show the light as off first, then
        // checkChannelAlarmLightStatus sets it on if the device reports it.
        if (mWrapper.isAlarmLightDevice() && mWrapper.getChannelCount() > 1) {
            isWhiteLightOpen = false;
            getView().bindWitheLight(isWhiteLightOpen);
            checkChannelAlarmLightStatus();
        }
    }


    /**
     * Reads capability set, channel manager 4095 and all V2 status for the device, then on success
     * updates the alarm-light view on the main thread; sound timing wins over red-blue timing when
     * both are on. Example: sound on for 30 s and red-blue on for 60 s shows tips with 30.
     */
    private void checkChannelAlarmLightStatus() {
        mDevice.getOptions().newGetSession()
                .usePassword()
                .closeAfterFinish()
                .appendCapabilitySet()
                .appendChannelManager(4095)
                .appendV2ALLStatus().addListener(new OptionSessionCallback() {
            @Override
            public void onSessionListener(final MonitorDevice camera, int messageID, int errorID, int resultCode) {
                // Any completed session ends the need for the connect watcher, so it is removed
                // here even though this session did not register it.
                if (mDeviceEventCallback != null) {
                    mDevice.unregisterEventCallback(mDeviceEventCallback);
                    mDeviceEventCallback = null;
                }

                if (messageID != 0 || mHandler == null) {
                    return;
                }

                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (getView() == null) {
                            return;
                        }
                        getView().updateAlarmLightView();

                        boolean isPlaySound = mDevice.getOptions().isChannelAlarmSoundOn(mChannel);
                        boolean isOpen = mDevice.getOptions().isChannelAlarmRedBlueLightOn(mChannel);
                        boolean isAlarmLightOn = mDevice.getOptions().isChannelAlarmLightOn(mChannel);

                        if (isPlaySound || isOpen) {
                            int selectTime;
                            if (isPlaySound) {
                                selectTime = mDevice.getOptions().getChannelAlarmSoundSec(mChannel);
                            } else {
                                selectTime = mDevice.getOptions().getChannelAlarmRedBlueLightSec(mChannel);
                            }
                            getView().showActiveDefenceAlarmTips(isPlaySound, isOpen, selectTime);
                        }


                        if (isAlarmLightOn) {
                            isWhiteLightOpen = true;
                            getView().bindWitheLight(true);
                        }

                    }
                });
            }
        }).commit();
    }

    /**
     * Modes 0 and 2 count as single-screen and re-run the battery setup; any other mode marks
     * multi-screen, and mode 1 also hides the battery indicator by sending status "none".
     */
    @Override
    public void changeScreenVisibility(int mode) {
        if (mode == 0 || mode == 2) {
            mIsOnSingleScreen = true;
            configBatteryFunction();
        } else {
            mIsOnSingleScreen = false;
            if (mode == 1) {
                showBatteryInfo("none", 0, false);
            }
        }
    }

    /**
     * For real single devices, as opposed to groups and demos, it always hides the low-power error
     * on the view.
     */
    protected void handleLowpowerBatteryLayout(boolean isMultiScreen) {
        if (!mWrapper.isGroup() && !mWrapper.isDemo()) {
            getView().hidePowerLowError();
        }
    }

    /**
     * 配置除分屏模式之外的视图
     */
    @Override
    public void configFunction() {
        // Order matters: talk and PTZ bindings come from cache first, then option fetching starts,
        // and updateTotalUI(true) fills the view from whatever options are already held so the
        // screen is usable before the session returns.
        initTalkAndPTZFunctionArea();

        configLTEStatus();
        getDeviceOptionIfCan();

        updateTotalUI(mDevice, true);

        // For multi-channel devices at option version 1.2.1 or later, PTZ and binocular views come
        // from the per-channel V2 data cached by doGetChannelDeviceOption.
        if (isCacheAfter121() && !mWrapper.isGroup()) {
            JALog.i("DEVICE_PREVIEW", "handlePtzView");
            handlePtzView();
            handleBinocularDeviceView();
        }


        handleLightCtrlView(mChannel);
    }

    /**
     * Walks SPLIT_MODE from the largest index down and drops a mode that exceeds the channel count
     * when the next smaller mode already fits every channel. Example with modes 1, 4, 9, 16 and 6
     * channels: 16 is dropped because 9 >= 6, 9 is kept because 4 < 6, and 4 and 1 are kept; the
     * map keys are SPLIT_MODE indices.
     */
    @Override
    public void configSplitOption() {
        Map<Integer, Integer> value = new ArrayMap<>();
        for (int i = DisplayConstants.SPLIT_MODE.length - 1; i >= 0; i--) {
            //过滤超出通道数，且上一级分屏模式已能容纳全部通道的模式
            if (DisplayConstants.SPLIT_MODE[i] > mWrapper.getChannelCount()) {
                int index = i - 1;
                if (index >= 0 && DisplayConstants.SPLIT_MODE[index] >= mWrapper.getChannelCount()) {
                    continue;
                }
            }
            value.put(i, DisplayConstants.SPLIT_MODE[i]);
        }
        getView().updateSplitDialog(value);
    }

    @Override
    public void saveSplitOption(int mode) {
        // Stores the split-mode index that configRenderStatus later reads back with
        // getCacheSplitMode.
        mWrapper.getDisplay().getCache().cacheSplitMode(mode);
    }

    @Override
    public void configPlayChannel() {
        getView().initPlayChannel(mChannel);
    }

    /**
     * Chooses the initial split index: 0 for single views, otherwise the cached index with 1 when
     * nothing is cached (negative). A user-driven call first enables scrolling; a single-channel
     * demo then disables it. The split mode is applied only on the first call.
     */
    @Override
    public void configRenderStatus(RenderPipe pipe, boolean first, boolean fromUser) {
        if (fromUser) {
            pipe.enableScroll(true);
        }

        int choice = 0;
        if (mWrapper.isDemo()) {
            if (mWrapper.getChannelCount() <= 1) {
                if (fromUser) {
                    pipe.enableScroll(false);
                }

            } else {
                choice = mWrapper.getDisplay().getCache().getCacheSplitMode();
                if (choice < 0) {
                    choice = 1;
                }
            }
        } else if (mWrapper.isMultiOnSingle()) {
            if (fromUser) {
                pipe.enableScroll(true);
            }

        } else if (mWrapper.getChannelCount() > 1) {
            choice = mWrapper.getDisplay().getCache().getCacheSplitMode();
            if (choice < 0) {
                choice = 1;
            }
        }
        pipe.enableDoubleClick(true);
        if (first) {
            getView().setDisplaySplitMode(choice);
        }
    }

    /**
     * && binds tighter than ||, so this is true for NVRs at version 0208090c or later and for
     * every touch NVR; other devices use mIsDoubleLight.
     */
    @Override
    public boolean supportDoubleLight() {
        boolean isNVR = (mWrapper.isNVR()
                && mWrapper.isGreaterOrEqualVersion("0208090c") || mWrapper.isTouchNVR());
        if (isNVR) {
            return true;
        }
        return mIsDoubleLight;
    }

    @Override
    public boolean isSingleChannel() {
        return mWrapper.getChannelCount() == 1;
    }

    @Override
    public int getCurrentChannel() {
        return mChannel;
    }

    /**
     * Groups and demos never talk two-way; single-channel devices use the device-level capability,
     * multi-channel devices use the binocular V2 flag of the selected channel.
     */
    @Override
    public boolean isSupportTwoWayTalk() {
        if (mWrapper.isGroup()||mWrapper.isDemo()){
            return false;
        }

        boolean two_way_talk;
        if (mWrapper.getChannelCount() == 1) {
            two_way_talk = mDevice.getOptions().supportTwoWayTalk();
        } else {
            two_way_talk = mDevice.getOptions().isChannelBinocularDeviceV2(mChannel);
        }

        return two_way_talk;
    }

    /**
     * The page state is stored before any check so that tryPerformAfter121GetDeviceOption can
     * repeat the request for the same page later; a page count of 0 or less stops after storing.
     */
    @Override
    public void pageChange(int pageCount, int currentPage, int mode, int index) {
        pageCountOne = pageCount;
        this.currentPage = currentPage;
        screenModeOne = mode;
        screenIndexOne = index;
        handleLowpowerBatteryLayout(!mIsOnSingleScreen);

        if (pageCount <= 0) {
            return;
        }
        if (isCacheAfter121()) {
            performAfter121GetDeviceOption(pageCount, currentPage, mode, index);
        }
    }

    /**
     * Both LTE checks return false when the wrapper or its LTE part is null.
     */
    @Override
    public boolean isUsingOtherCard() {
        if (mWrapper != null && mWrapper.getLTE() != null) {
            return mWrapper.getLTE().isLimitByUsingOtherCard();
        }

        return false;
    }

    @Override
    public boolean isLteCardStateException() {
        if (mWrapper != null && mWrapper.getLTE() != null) {
            return mWrapper.getLTE().isCardStateException();
        }

        return false;
    }

    @Override
    public boolean isMultiChannelDevice() {
        return mWrapper.getChannelCount() > 1 && !mWrapper.isMultiOnSingle();
    }

    @Override
    public boolean canSwitchDefinition() {
        return mWrapper != null && !mWrapper.isLvDevice();
    }

    /**
     * Presets are allowed unless the device is battery-powered without an explicit preset
     * capability, and the ODM force-PTZ flag overrides that; a battery channel under the gateway
     * battery customization is always excluded. Example: a battery device whose isSupportPtzPreset
     * is null has no presets unless PTZ is forced.
     */
    @Override
    public boolean isSupportPreset() {

        boolean forcePtz = JAODMManager.mJAODMManager.getJaPreviewPlayback().isForcePTZ();
        boolean support_preset = !(mWrapper.isBatteryDev() && !(mDevice.getOptions().isSupportPtzPreset() != null && mDevice.getOptions().isSupportPtzPreset()))
                || forcePtz;
        return support_preset && !isGatewayBatteryCustomAndChannelBattery();
    }

    /**
     * True only for real, non-group, non-IP/DDNS devices whose LTE part is supported while the
     * IOT4G habit flag is 1.
     */
    @Override
    public boolean isDeviceContain4GAbility() {
        return mWrapper != null && !mWrapper.isGroup()
                && !mWrapper.isDemo() && !mWrapper.isIPDDNSDev()
                && mWrapper.getLTE().isSupport() && HabitCache.getIOT4G() == 1;
    }

    /**
     * 切换通道时，更新各功能的显示
     */
    private void configFunctionWhenChannelChanged(int channel) {
        // Re-binds the function bar for the newly selected channel; demos stop here after reading
        // the cache, and configBatteryFunction runs at the end of every other path.
        DisplayOption cache = mWrapper.getDisplay().getCache();
        if (mWrapper.isDemo()) {
            return;
        }
        if (JAODMManager.mJAODMManager.getJaMe().isWTWStyle()) {
            initDefaultVideoClarity();
        }

        // Devices with several channels shown as one keep the change-channel control; gateways of
        // this kind always offer PTZ from the per-channel cache, while other kinds remove cruise.
        if (mWrapper.isMultiOnSingle()) {
            getView().bindChangeChannelFunction();

            //网关下多通道常显ptz
            if (mWrapper.isGateway()) {

                if (isCanShowPTZWithODMConfig()) {
                    getView().bindPTZFunction(false, cache.getPtzShouldShow(channel), null != mPTZ && mPTZ.isFocusZoomShow());
                }

                // Cruise is bound for mains-powered devices, and for battery devices only when
                // isSupportPtzCruise is explicitly true; the same rule recurs in every cruise
                // branch of this class.
                if (!mWrapper.isBatteryDev()) {
                    getView().bindCruiseFunction();

                } else if (mDevice.getOptions().isSupportPtzCruise() != null && mDevice.getOptions().isSupportPtzCruise()) {
                    getView().bindCruiseFunction();
                }

            } else {
                if (!mWrapper.isBatteryDev()) {
                    getView().unbindCruiseFunction();

                } else {
                    if (mDevice.getOptions().isSupportPtzCruise() != null && mDevice.getOptions().isSupportPtzCruise()) {
                        getView().unbindCruiseFunction();
                    }
                }
            }

            getView().bindDefinitionFunction();
        } else {
            // Single-channel devices get definition, sound-light alarm and stream setup; LV
            // devices always start on stream 0, and panorama devices keep whatever stream the view
            // already has.
            if (mWrapper.getChannelCount() <= 1 && !mWrapper.isGroup()) {
                getView().bindDefinitionFunction();

                bindSoundLightAlarm();
                if (mWrapper.isLvDevice()) {
                    getView().changeStream(0);
                } else {
                    if (!mWrapper.isDemo()) {
                        if (mWrapper.getChannelCount() == 1 && !mWrapper.isGroup() && !mWrapper.isPanoramaDev()){
                            initDefaultVideoClarity();
                        }
                    }
                }

                updateDigitalZoom();
            } else {
                // Groups need more than one channel to offer splitting; non-group multi-channel
                // devices always do.
                if (mWrapper.isGroup()) {
                    if (mWrapper.getChannelCount() > 1) {
                        getView().bindSplitFunction();
                    }
                } else {
                    getView().bindSplitFunction();
                }

                getView().bindDefinitionFunction();
                // When 1.2.1-or-later channel V2 data is present, PTZ, cruise and PTZ-adjust
                // follow the channel's own PTZ flag instead of the device-wide cache.
                if (isCacheAfter121() && mDevice.getOptions().isChannelV2Got()) {
                    boolean channelSupportPtz = mDevice.getOptions().isChannelSupportPtzV2(mChannel);
                    // A channel disabled under the gateway battery customization hides PTZ even if
                    // it reports PTZ support.
                    if (isGatewayBatteryCustomAndDisable()) {
                        channelSupportPtz = false;
                    }
                    if (channelSupportPtz) {
                        if (isCanShowPTZWithODMConfig()) {
                            getView().bindPTZFunction(true, true, null != mPTZ && mPTZ.isFocusZoomShow());
                            // Caching true here lets updateDigitalZoom, which reads
                            // getPtzShouldShow for multi-channel devices, show the zoom bar for
                            // this channel.
                            mWrapper.getDisplay().getCache().setPtzShouldShow(true, mChannel);
                        }

                        // Battery channels under the gateway customization keep PTZ but lose
                        // cruise and PTZ adjust.
                        if (isGatewayBatteryCustomAndChannelBattery()) {
                            getView().unbindCruiseFunction();
                            getView().unBindPTZAdjust();
                        } else {
                            if (!mWrapper.isBatteryDev()) {
                                getView().bindCruiseFunction();

                            } else if (mDevice.getOptions().isSupportPtzCruise() != null && mDevice.getOptions().isSupportPtzCruise()) {
                                getView().bindCruiseFunction();
                            }

                            getView().bindPTZAdjust();
                        }
                    } else {
                        getView().unbindPTZFunction();

                        if (!mWrapper.isBatteryDev()) {
                            getView().unbindCruiseFunction();
                        } else if (mDevice.getOptions().isSupportPtzCruise() != null && mDevice.getOptions().isSupportPtzCruise()) {
                            getView().unbindCruiseFunction();
                        }

                        getView().unBindPTZAdjust();
                    }

                    handleBinocularDeviceView();
                } else {
                    // Without V2 channel data, gateway-battery multi-channel devices lose all PTZ
                    // controls; others fall back to the cached device-wide PTZ support and
                    // per-channel show flag.
                    if (isGatewayBatteryCustomAndMultiChannel()) {
                        getView().unbindPTZFunction();
                        getView().unbindCruiseFunction();
                        getView().unBindPTZAdjust();
                    } else {

                        boolean canShowPTZWithODMConfig = isCanShowPTZWithODMConfig();
                        if (canShowPTZWithODMConfig) {
                            getView().bindPTZFunction(cache.isSupportPTZ(), cache.getPtzShouldShow(channel), null != mPTZ && mPTZ.isFocusZoomShow());
                        }
                    }
                }

                updateDigitalZoom();
            }

        }
        configBatteryFunction();

    }

    /**
     * 配置初始talk和ptz功能区
     */
    private void initTalkAndPTZFunctionArea() {
        // Talk mode is chosen first; PTZ and cruise are only handled for standalone, group, NVR
        // and gateway wrappers, starting from cached support and then narrowed.
        updateTalkMode();


        if (mWrapper.isStandaloneDevMaybe() || mWrapper.isGroup()
                || mWrapper.isNVR() || mWrapper.isGateway()) {

            if (isCanShowPTZWithODMConfig()) {
                getView().bindPTZFunction(mWrapper.getDisplay().getCache().isSupportPTZ(),
                        mWrapper.getDisplay().getCache().getPtzShouldShow(mChannel),
                        null != mPTZ && mPTZ.isFocusZoomShow());
            }

            // Demos never get cruise; needCruise also turns false when a standalone device's
            // fetched options report PTZ as explicitly unsupported.
            boolean needCruise = !mWrapper.isDemo();
            //单品设备默认有ptz，配置已获取时按配置项判断是否支持
            if (mWrapper.isStandaloneDevMaybe() && mWrapper.isPreConnect()) {
                Options options = mDevice.getOptions();
                //处于获取配置阶段才可判断
                if (options.isGot()) {
                    Boolean support_ptz = options.supportPTZ();
                    if (support_ptz != null && !support_ptz) {
                        //解绑ptz
                        JALog.i("DEVICE_PREVIEW", "单品设备 unbindPTZFunction");
                        getView().unbindPTZFunction();
                        needCruise = false;
                    }
                }
            }

            // LV devices, single-channel IP/DDNS devices with an empty serial id, and cases where
            // cruise was ruled out lose PTZ entirely; otherwise cruise is bound under the battery
            // rule.
            if (mWrapper.isLvDevice() || ((mWrapper.isIPDDNSDev()) && mWrapper.getChannelCount() == 1 && TextUtils.isEmpty(mWrapper.getInfo().getSerial_id())) ||
                    !needCruise) {
                //单通道IP设备等不支持巡航的情况，去掉PTZ
                JALog.i("DEVICE_PREVIEW", "单通道IP设备 unbindPTZFunction");
                getView().unbindPTZFunction();
            } else {
                if (!mWrapper.isBatteryDev()) {
                    JALog.i("DEVICE_PREVIEW", "not battery Dev bindCruiseFunction");
                    getView().bindCruiseFunction();
                } else if (mDevice.getOptions().isSupportPtzCruise() != null && mDevice.getOptions().isSupportPtzCruise()) {
                    JALog.i("DEVICE_PREVIEW", "battery Dev bindCruiseFunction");
                    getView().bindCruiseFunction();
                }
            }

            // This runs last so the gateway battery customization overrides any PTZ or cruise
            // bound above for multi-channel wrappers.
            if (isGatewayBatteryCustomAndMultiChannel()) {
                getView().unbindPTZFunction();
                getView().unbindCruiseFunction();
                getView().unBindPTZAdjust();
            }
        }
    }

    /**
     * Video-call devices always get the video-call control; otherwise two-way talk support picks
     * between the communication and the call control.
     */
    public void updateTalkMode() {
        if (mWrapper.isVideoCallDev()) {
            getView().bindVideoCallFunction();
        } else {
            if (isSupportTwoWayTalk()) {
                JALog.i("DEVICE_PREVIEW", "SupportTwoWayTalk ");
                getView().bindCommunicationFunction();
            } else {
                getView().bindCallFunction();
            }
        }
    }

    /**
     * 绑定移动侦测、跟踪、PTZ调整等更多设置按钮
     */
    public void updateMoreSetting() {
        // Binds motion alarm, tracking, PTZ adjust, close-up, sound-light alarm and active-defence
        // controls from option values, reading a cached option JSON when one exists.
        JALog.i("DEVICE_PREVIEW", "updateMoreSetting");
        Options options = mDevice.getOptions();

        JSONObject previousObj = null;
        synchronized (this) {
            // The lock guards the swap of the options' getting object: the cached JSON for this
            // connect key replaces it so every getter below reads cached values, and the previous
            // object is restored at the end of the method.
            JSONObject obj = DevChnSettingOptionsHelper.getInstance().getCache(mWrapper.getDevice().getConnectKey());
            if (obj != null) {
                previousObj = ((CommonOption) options).getGettingOptionObj();
                JALog.i("DEVICE_PREVIEW", "setGettingOptionObj" + obj.toString());
                ((CommonOption) options).setGettingOptionObj(obj);
            }
        }

        // Owners and shares with permission 8 get the alarm and tracking controls.
        if (!mWrapper.isFromShare() || (mWrapper.getShare().isAllow(8))) {
            if (mWrapper.getChannelCount() == 1) {
                JALog.i("DEVICE_PREVIEW", "updateMoreSetting channel count is 1");
                // Alarm state falls back from the V2 alarm flag to the motion flag, and an enabled
                // alarm is then shown as the push flag with null read as false. Example: V2 null,
                // motion true, push null gives false; motion false stays false; both null binds
                // nothing.
                Boolean open = options.getAlarmEnableV2();

                if (open == null) {
                    open = options.isMotionEnabled(false);
                }

                //根据推送改为移动消息
                if (open != null && open) {
                    open = Opt.ofNullable(options.isPushEnabled(false)).orElse(false);
                }

                if (open != null) {
                    JALog.i("DEVICE_PREVIEW", "bindMotionAlarm");
                    getView().bindMotionAlarm(open);
                }

            }

            // Lens-linkage devices show tracking from the linkage flag; others use motion
            // tracking, and battery devices additionally need isSupportPtzMt to be true.
            if (mWrapper.isLensSupportLinkageDevice()) {
                Boolean open = options.isLinkageEnable(true);
                if (open != null) {
                    JALog.i("DEVICE_PREVIEW", "bindTrack" + open);
                    getView().bindTrack(open);
                }
            } else {
                Boolean open = options.isMotionTrackEnabled(true);
                if (open != null) {//电池设备根据电池配置项显示sm
                    if (!mWrapper.isBatteryDev()) {
                        JALog.i("DEVICE_PREVIEW", "not BatteryDev bindTrack");
                        getView().bindTrack(open);
                    } else {
                        //查看配置项是否支持sm
                        if (options.isSupportPtzMt() != null && options.isSupportPtzMt()) {
                            JALog.i("DEVICE_PREVIEW", "BatteryDev bindTrack");
                            getView().bindTrack(open);
                        }
                    }
                }
            }
        }

        String model = mWrapper.getModel();
        // A model counts as panoramic when it starts with one of the listed prefixes; a null model
        // is never panoramic. PTZ adjust needs a non-panoramic model, a non-panorama device,
        // explicit PTZ support and a non-LV device.
        boolean panoramic = !(mWrapper.getModel() == null || (!model.startsWith("PO") && !model.startsWith("P1") && !model.startsWith("P2") && !model.startsWith("P3") && !model.startsWith("P4") && !model.startsWith("P6")));
        Boolean ptzSupprot = options.supportPTZ();
        if (!panoramic && !mWrapper.isPanoramaDev() && ptzSupprot != null && ptzSupprot && !mWrapper.isLvDevice()) {
            JALog.i("DEVICE_PREVIEW", "bindPTZAdjust");
            getView().bindPTZAdjust();
        }

        // The close-up control's initial state comes from the per-uid habit cache, not from the
        // device.
        if (isCloseupDevice()) {
            boolean highQualityEnabled = HabitCache.isCloseupViewEnable(mWrapper.getUID());
            JALog.i("DEVICE_PREVIEW", "bindCloseupView");
            getView().bindCloseupView(highQualityEnabled);
        }

        bindSoundLightAlarm();

        // Active defence is bound only when all three V2 values are present, and shown as on if
        // any of sound, white alarm light or red-blue light is enabled.
        if (mWrapper.isAlarmLightDevice()) {
            Boolean playSound = mDevice.getOptions().isMotionRingV2Enabled(false);
            Boolean light = mDevice.getOptions().isWhiteAlarmLightV2Enable(false);
            Boolean redBlueLightEnable = mDevice.getOptions().isAlarmRedBlueLightEnable(false);
            if (playSound != null && light != null && redBlueLightEnable != null) {
                boolean open = playSound || light || redBlueLightEnable;

                JALog.i("DEVICE_PREVIEW", "bindActiveDefenceFunction" + open);
                getView().bindActiveDefenceFunction(open);
                getView().bindRedBlueLightFunction();
            }
        }

        // Restoring the previous getting object keeps later reads of live options unaffected by
        // the cached copy used above.
        if (previousObj != null) {
            ((CommonOption) options).setGettingOptionObj(previousObj);
        }
    }

    private void bindSoundLightAlarm() {
        // Only for single-channel, non-group devices when the ODM style flag read here is true; a
        // null motion-ring value binds nothing.
        Boolean motionRing = JAODMManager.mJAODMManager.getJaMe().isLieJuStyle();
        if (motionRing != null && motionRing && mWrapper.getChannelCount() == 1 && !mWrapper.isGroup()) {
            Boolean open = mDevice.getOptions().isMotionRingEnabled(false);
            if (open != null) {

                JALog.i("DEVICE_PREVIEW", "bindSoundLightAlarm" + open);
                getView().bindMotionRingCustom(open);
            }
        }
    }

    /**
     * 初始化对应的时区信息以及字面格式
     *
     * @param device
     */
    private void initTimezone(MonitorDevice device) {
        // Pushes timezone plus DST and the OSD date format to each channel, for single-channel
        // devices and gateways not used as NVRs; a null display timezone aborts before anything is
        // sent.
        JALog.i("DEVICE_PREVIEW", "initTimezone");

        if (device == null) {
            return;
        }

        if (device.getChannelCount() == 1 || (mWrapper.isGateway() && !ListConstants.ODM_GW_USE_AS_NVR)) {
            mDevice.getOptions().getTimezone(false);
            Integer timezone = mWrapper.getDisplay().getTimezone();

            if (timezone == null) {
                return;
            }

            // The DST offset is added to the stored zone before it is sent.
            timezone += mWrapper.getDisplay().getDST();
            int osdFormat = getOSDFormat();
            // Timezone is written per channel only for single-channel devices or versions below
            // 3000000, while the OSD format is always written. Example: a four-channel gateway at
            // version 3000000 or later gets only the OSD format on channels 0 to 3.
            for (int i = 0; i < device.getChannelCount(); i++) {
                //多通道设备版本低于3000000时才设置时区
                if (device.getChannelCount() == 1 || !mWrapper.isGreaterOrEqualVersion("3000000")) {
                    device.setTimezone(timezone, i);
                }

                device.setOSDFormat(osdFormat, i);
            }
        }
    }

    /**
     * Channel 0's light mode decides the light control for single-channel devices; a mode of 0
     * binds nothing.
     */
    private void initSingleDeviceLightFunction(){
        int lightMode = mWrapper.getLightHelper().getLightMode(0);
        if (mWrapper.getChannelCount() == 1 && lightMode != 0) {
            getView().bindLightFunction();
        }

        // With gate control enabled, a known switch status binds the button in its current state
        // and records the alarm as enabled in the habit cache; an unknown status binds the button
        // as off, enabled as the habit cache says.
        if(JAODMManager.mJAODMManager.getJaMe().isSupportGateControl()){
            String status = mDevice.getOptions().getSwitchButtonStatus(true);
            if(status != null){
                getView().bindSwitchButtonFunction("ON".equals(status),true);
                HabitCache.setEnableSwitchGateAlarm(mWrapper.getUID(), true);
            }else {
                boolean isEnable = HabitCache.enableSwitchGateAlarm(mWrapper.getUID());
                getView().bindSwitchButtonFunction(false,isEnable );
            }
        }
    }

    /**
     * Sends the switch state, targeted at the current channel on multi-channel devices. Turning on
     * also sends the duration from getProgressDuration(0) in seconds and schedules
     * SWITCH_BUTTON_IS_OFF after that many milliseconds times 1000, so a 30 s duration flips the
     * button off locally after 30000 ms; turning off cancels that message.
     */
    @Override
    public void updateSwitchClick(boolean isOn){
        SetOptionSession session = mDevice.getOptions().newSetSession()
                .usePassword()
                .closeAfterFinish()
                .enableCombine(true)
                .setSwitchButtonStatus(isOn ? "ON" : "OFF");
        if (mWrapper.getChannelCount() > 1) {
            session.enableChannelSetting(getCurrentChannel());
        }
        if(isOn){
            int save = mDevice.getOptions().getProgressDuration(0);
            session.setSwitchButtonDuration(save);
            mHandler.sendEmptyMessageDelayed(SWITCH_BUTTON_IS_OFF,save * 1000);
        }else {
            mHandler.removeMessages(SWITCH_BUTTON_IS_OFF);
        }
        session.commit();
    }

    /**
     * Only updates the view: the button is shown off and enabled without sending anything to the
     * device.
     */
    public void turnOffSwitchButton(){
        getView().bindSwitchButtonFunction(false,true);
    }

    /**
     * 初始PTZ功能
     */
    private void initPTZFunction() {
        // Applies the device-wide PTZ flag; when it is null nothing changes, including the cache
        // and the bridge notification.
        JALog.i("DEVICE_PREVIEW", "initPTZFunction");
        Boolean support = mDevice.getOptions().supportPTZ();
        if (support != null) {
            if (support) {
                JALog.i("DEVICE_PREVIEW", "support ptz");
                // Battery devices with the focus-zoom panel showing have it hidden before PTZ is
                // bound.
                if (mWrapper.isBatteryDev() && mPTZ != null && mPTZ.isFocusZoomShow()) {
                    JALog.i("DEVICE_PREVIEW", "ptzFocusZoomShow");
                    mPTZ.ptzFocusZoomShow(false);
                }
                if (isCanShowPTZWithODMConfig()) {
                    JALog.i("DEVICE_PREVIEW", "bindPTZFunction");
                    getView().bindPTZFunction(true, true, null != mPTZ && mPTZ.isFocusZoomShow());
                }

                if (!mWrapper.isBatteryDev()) {
                    JALog.i("DEVICE_PREVIEW", "bindCruiseFunction");
                    getView().bindCruiseFunction();

                } else if (mDevice.getOptions().isSupportPtzCruise() != null && mDevice.getOptions().isSupportPtzCruise()) {
                    JALog.i("DEVICE_PREVIEW", "bindCruiseFunction");
                    getView().bindCruiseFunction();
                }

            } else {
                JALog.i("DEVICE_PREVIEW", "unbindPTZFunction");
                getView().unbindPTZFunction();

                // When PTZ is off, cruise is removed only for non-group, non-NVR, non-panorama
                // devices, under the battery rule.
                if (!mWrapper.isGroup() && !mWrapper.isNVR() && !mWrapper.isPanoramaDev()) {
                    if (!mWrapper.isBatteryDev()) {
                        JALog.i("DEVICE_PREVIEW", "not battery unbindCruiseFunction");
                        getView().unbindCruiseFunction();

                    } else if (mDevice.getOptions().isSupportPtzCruise() != null && mDevice.getOptions().isSupportPtzCruise()) {
                        JALog.i("DEVICE_PREVIEW", "battery device unbindCruiseFunction");
                        getView().unbindCruiseFunction();

                    }
                }
            }
            // The resolved flag is cached for later bindings and then announced on ContactBridge
            // under PTZ_SUPPORT_CHANGE_TAG.
            mWrapper.getDisplay().getCache().setSupportPTZ(support);
            ContactBridge.send(this, null);
        }
    }

    private boolean isCanShowPTZWithODMConfig() {
        // PTZ may be shown unless the ODM hides the cloud desk for shared devices and this shared
        // device lacks permission 8; all three must hold to hide it.
        return ! (JAODMManager.mJAODMManager.getJaPreviewPlayback().isShareDeviceHideCloudDesk() && mWrapper.isFromShare() && !mWrapper.getShare().isAllow(8));
    }

    /**
     * 配置电池信息，分屏模式也需要调用
     */
    private void configBatteryFunction() {
        // Battery UI applies to non-group single-channel devices, or to gateways and touch NVRs on
        // the single screen; a channel that is disabled or of unknown state shows "none".
        JALog.i("DEVICE_PREVIEW", "configBatteryFunction");
        if (!mWrapper.isGroup() && (mWrapper.getChannelCount() == 1 || (mIsOnSingleScreen && (mWrapper.isGateway() || mWrapper.isTouchNVR())))) {
            if (mWrapper.isTouchNVR()) {
                // Touch NVRs use the enabled flag while every other kind uses the channel status,
                // where null or 0 counts as off.
                Boolean ennable = mDevice.getOptions().isChannelEnabled(mChannel);
                if (ennable == null || !ennable) {
                    showBatteryInfo("none", 0, false);
                    JALog.i("DEVICE_PREVIEW", "is touch nvr showBatteryInfo none");
                    return;
                }
            } else {
                Integer enable = mDevice.getOptions().getChannelStatus(mChannel);
                if (enable == null || enable == 0) {
                    showBatteryInfo("none", 0, false);
                    JALog.i("DEVICE_PREVIEW", "showBatteryInfo none");
                    return;
                }
            }

            configBatteryInfo();
        }


    }

    /**
     * 显示电池信息
     */
    private void configBatteryInfo() {
        // Reads the selected channel's battery status, charge state and percentage and passes them
        // to showBatteryInfo.
        JALog.i("DEVICE_PREVIEW", "configBatteryInfo");
        Options options = mDevice.getOptions();
        String status = options.getChannelBatteryStatus(mChannel);

        boolean isExistChannelE = true;
        // On a touch NVR the channel must report a device type containing BATTERY_IPC, otherwise
        // it is treated as battery-less.
        if (mWrapper.isTouchNVR()) {
            String devType = options.getChannelDevType(mChannel);
            isExistChannelE = !TextUtils.isEmpty(devType) && devType.contains("BATTERY_IPC");
        }

        // The status is compared with "none" case-insensitively; a null status counts the same.
        if (!isExistChannelE || status == null || "none".equals(status.toLowerCase())) {
            JALog.i("DEVICE_PREVIEW", "showBatteryInfo none");
            showBatteryInfo("none", 0, false);
            return;
        }

        Boolean charging = options.isChannelOnCharging(mChannel);
        Integer percent = options.getChannelBattery(mChannel);
        // Without a percentage nothing is sent, leaving whatever the view showed before; the
        // battery log entry is written only for battery devices.
        if (percent != null) {
            JALog.i("DEVICE_PREVIEW", "showBatteryInfo" + percent);
            showBatteryInfo(status, percent, charging != null && charging);
            if (mWrapper.isBatteryDev()) {
                getView().getLogger().battery(percent);
            }
        }
    }

    /**
     * Groups, demos, gateways and touch NVRs never show battery info, and neither does a device
     * whose capability list contains 19.
     */
    private void showBatteryInfo(String status, int percent, boolean isCharging){
        if(mWrapper.isGroup() || mWrapper.isDemo() || mWrapper.isGateway() || mWrapper.isTouchNVR()){
            return;
        }

        List<Integer> capabilities = mWrapper.getInfo().getCapabilities();
        if(capabilities == null || !capabilities.contains(19)){
            getView().showBatteryInfo(status, percent, isCharging);
        }
    }

    /**
     * 配置LTE的状态
     */
    private void configLTEStatus() {
        // Remaining LTE traffic is shown only when the plan reports a total above zero.
        LTEAPI lte = mWrapper.getLTE();
        if (lte.isSupport()) {
            float allTraffic = lte.getAllFlow();
            if (allTraffic > 0) {
                float leftTraffic = mWrapper.getLTE().getLeftFlow();
                JALog.i("DEVICE_PREVIEW", "showLTEInfo" + leftTraffic);
                getView().showLTEInfo(leftTraffic);
            }
        }
    }

    /**
     * 获取配置项
     */
    private void getDeviceOptionIfCan() {
        // Chooses whether to fetch options now: NVRs at 0208090c or later always fetch and return;
        // other non-demo devices fetch when single-channel or not an NVR. Groups never fetch here.
        JALog.i("DEVICE_PREVIEW", "getDeviceOptionIfCan");
        if (!mWrapper.isGroup()) {
            JALog.i("DEVICE_PREVIEW", "getDeviceOptionIfCan is not group");
            if (mWrapper.isNVR() && mWrapper.isGreaterOrEqualVersion("0208090c")) {
                JALog.i("DEVICE_PREVIEW", "is NVR and is isGreaterOrEqualVersion");
                checkConnectAndGetOption();
                return;
            }

            if (!(mWrapper.isDemo()) && (mWrapper.getChannelCount() == 1 || !mWrapper.isNVR())) {
                checkConnectAndGetOption();
            }

            if (mWrapper.isTouchNVR() && !ListConstants.ODM_NVR_USE_AS_GW) {
                JALog.i("DEVICE_PREVIEW", "七寸屏，未定制为Gateway样式");
            }
        }
    }

    /**
     * Fetches at once if channel 0 is connected; otherwise registers a watcher that fetches on the
     * main thread when channel 0 reports status 6. The watcher stays registered until a session
     * listener removes it.
     */
    private void checkConnectAndGetOption() {
        if (mDevice.isConnected(0)) {
            performGetDeviceOption();
        } else {
            mDeviceEventCallback = new DeviceEventCallback() {
                @Override
                public int onRegisterParamGet() {
                    return 1;
                }

                @Override
                public void onConnectChanged(MonitorDevice camera, int connectStatus, int channel) {
                    if (channel != 0) {
                        return;
                    }

                    if (connectStatus == 6) {
                        // The wrapper's connect description is moved from the "connecting" string
                        // to the "online" one only if it still shows the former.
                        if (SrcStringManager.SRC_myDevice_connection == mWrapper.getConnectDescription()) {
                            mWrapper.setConnectDescription(SrcStringManager.SRC_myDevice_online);
                        }
                        if (mHandler != null) {
                            mHandler.post(new Runnable() {
                                @Override
                                public void run() {
                                    if (getView() == null) {
                                        return;
                                    }
                                    performGetDeviceOption();
                                }
                            });
                        }
                    }
                }
            };
            mDevice.registerEventCallback(mDeviceEventCallback);
        }
    }

    /**
     * Digital zoom is supported if the device-level flag is set or the selected channel's V2 flag
     * is explicitly true; a missing device or options object means no support.
     */
    private boolean isSupportDigitalZoom(MonitorDevice device) {
        if (device == null || device.getOptions() == null) {
            return false;
        }
        Options opt = device.getOptions();
        return opt.isSupportDigitalZoom() || (opt.isSupportDigitalZoomV2(mChannel) != null && opt.isSupportDigitalZoomV2(mChannel));
    }

    /**
     * Requests ODM PTZ, channel manager and lens data for multi-channel kinds; it is skipped when
     * a version is already cached and the 1.2.1 per-page path does not apply.
     */
    private void performGetNvrPtzOption() {
        if (mWrapper.getDisplay().getCache().alreadyObtainOptionSessionVersion() && !isCacheAfter121()) {
            return;
        }

        boolean getnvr = (mWrapper.isNVR() || mWrapper.isGateway() || mWrapper.isTouchNVR());

        if (!getnvr) {
            return;
        }

        // A channel of -1 is clamped to 0, so the request is valid before any channel is selected.
        int targetChannel = Math.max(mChannel, 0);
        mDevice.getOptions()
                .newGetSession()
                .appendV2ProductOdmPtz(true)
                .appendChannelManager(targetChannel)
                .appendV2LensCtrl(true)
                .addListener((camera, messageID, errorID, resultCode) -> {

                    if (messageID != 0) {
                        return;
                    }


                    Options options = camera.getOptions(targetChannel);

                    // The zoom bar is refreshed only when the reply carries a maximum
                    // magnification for the target channel.
                    if (isSupportDigitalZoom(camera) && options.getMagnificationMax(false) != null) {
                        if (mHandler != null) {
                            mHandler.post(() -> {
                                if (getView() == null) {
                                    return;
                                }
                                updateDigitalZoom();
                            });
                        }
                    }

                    // Runs on the session's thread after every successful reply; it fetches the
                    // current page's channel data only while no version is cached.
                    tryPerformAfter121GetDeviceOption();

                }).commit();

    }

    /**
     * Uses the page state stored by pageChange, so before any pageChange it works with all four
     * values at 0.
     */
    private void tryPerformAfter121GetDeviceOption() {
        if (!mWrapper.getDisplay().getCache().alreadyObtainOptionSessionVersion()) {
            performAfter121GetDeviceOption(pageCountOne, currentPage, screenModeOne, screenIndexOne);
        }

    }

    /**
     * Single devices get a large combined get session; multi-channel kinds below 1.2.1 only ask
     * for the channel capability set to learn the version.
     */
    private void performGetDeviceOption() {
        JALog.i("DEVICE_PREVIEW", "performGetDeviceOption");

        boolean getnvr = (mWrapper.isNVR() && mWrapper.isGreaterOrEqualVersion("0208090c")) || mWrapper.isGateway() || mWrapper.isTouchNVR();

        if (getnvr) {
            // At 1.2.1 or later nothing is requested here because pageChange drives per-page
            // requests.
            if (!isCacheAfter121()) {
                mDevice.getOptions().newGetSession()
                        .usePassword()
                        .closeAfterFinish()
                        .appendChnCapabilitySet()
                        .addListener(new OptionSessionCallback() {
                            @Override
                            public void onSessionListener(final MonitorDevice camera, int messageID, int errorID, int resultCode) {
                                if (mDeviceEventCallback != null) {
                                    mDevice.unregisterEventCallback(mDeviceEventCallback);
                                    mDeviceEventCallback = null;
                                }

                                if (messageID != 0 || mHandler == null) {
                                    return;
                                }

                                mHandler.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        saveVersionCache(camera.getOptions().getVersion());
                                    }
                                });
                            }
                        }).commit();
            }
            return;
        }

        // When the display cache forbids another fetch, the UI is rebuilt from current options and
        // the force-format tip is shown if the TF card needs it.
        if (!mWrapper.getDisplay().getCache().canGetDeviceOption()) {
            JALog.i("DEVICE_PREVIEW", "not can get DevOption and updateTotalUI");
            updateTotalUI(mDevice, false);
            if ("force_format".equals(mDevice.getOptions().getTFCardStatus())) {
                JALog.i("DEVICE_PREVIEW", "showTFCardForceFormatTips true false false");
                getView().showTFCardForceFormatTips(true, false, false);
            }
            return;
        }

        String key = mWrapper.getDevice().getConnectKey();
        // A database cache for this connect key lets the UI fill from cache before the session
        // replies.
        if (DevSettingOptionsHelper.getInstance().hasDbCache(key)) {
            //如果存在缓存
            JALog.i("DEVICE_PREVIEW", "updateTotalUI true");
            updateTotalUI(mDevice, true);
        }
        GetOptionSession session = mDevice.getOptions().newGetSession()
                .usePassword()
                .closeAfterFinish()
                .appendDeviceInfo()
                .appendModeSetting()
                .appendSystemOperation(false)
                .appendTFCardManager(false)
                .appendCapabilitySet();

        if (ListConstants.ODM_GW_USE_AS_NVR && mWrapper.isGateway() && !mWrapper.isPreConnect() && !mWrapper.getDevice().getOptions().isGot()) {
            session.appendCapabilitySet();
        }

        session.appendChannelInfo()
                .appendPtzManager(false)
                .appendLedPwm()
                .appendChannelStatus();

        // Version check by String.compareTo, so it compares character by character: "2.1.0" passes
        // and "1.9.9" does not. V2 alarm, status, system and ODM PTZ items are added only for
        // single-channel devices.
        boolean isSupportV2Option = !TextUtils.isEmpty(mOptionSessionCacheVersion) && "2.0.0".compareTo(mOptionSessionCacheVersion) <= 0;
        if (isSupportV2Option && mWrapper.getChannelCount() == 1) {
            session.appendV2Alarm();
            session.appendV2Status();
            session.appendV2System()
                    .appendV2ProductOdmPtz(false);

            // Gate-control GPIO items are requested only when the ODM enables gate control.
            if (JAODMManager.mJAODMManager.getJaMe().isSupportGateControl()) {
                session.appendV2GPIOOUTCTRL()
                        .appendV2GPIO()
                        .appendV2GPIOOUT();
            }
        }

        if (mWrapper.isLensSupportLinkageDevice()) {
            session.appendV2LensLinkage();
            session.appendV2LensCtrl(false);
        }

        Options previewoptions = mDevice.getOptions();
        // Lens control is requested for single-channel devices that already report v1 digital
        // zoom, so the zoom range arrives with this reply.
        if (previewoptions.isSupportDigitalZoom() && mWrapper.getChannelCount() == 1) {
            session.appendV2LensCtrl(false);
        }

        //设备未连接状态下，移动侦测开关不显示
        if (!mWrapper.isPreConnect()) {
            session.appendAlarmSetting();
        }

        if (mWrapper.getChannelCount() == 1) {
            session.appendOSDTextSetting();
        }

        // Binocular and triple-camera devices need extra V2 items read later by the binocular and
        // virtual-splicing code.
        if (mWrapper.isBinocularDevice()) {
            session.appendV2Status();
            session.appendV2System();
            session.appendV2Record();
            session.appendV2SmartDetect();
        }

        // 三摄设备获取虚拟拼接信息
        if (mWrapper.isTripleCameraDevice()) {
            session.appendV2VirtualSplicing();
        }

        // On success the device info is saved and a LiveData flag posted; the rest runs on the
        // main thread, where the reply's option JSON is cached, the UI is rebuilt from live values
        // and time is synced.
        session.addListener(new OptionSessionCallback() {
            @Override
            public void onSessionListener(final MonitorDevice camera, int messageID, int errorID, int resultCode) {
                if (mDeviceEventCallback != null) {
                    mDevice.unregisterEventCallback(mDeviceEventCallback);
                    mDeviceEventCallback = null;
                }

                if (messageID != 0) {
                    return;
                }
                mWrapper.saveDeviceInfo(OpenAPIManager.getInstance().isLocalMode());
                // LiveData postValue may be called from this background thread; observers are
                // notified on the main thread.
                LiveDataBus.getInstance().with("surface_help_has_got_capability", Boolean.class).postValue(true);
                if (mHandler == null) {
                    return;
                }
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // Splicing info and the version are saved before the view check, so they
                        // are stored even if the view is gone.
                        if (mWrapper.isTripleCameraDevice()) {
                            // 保存三摄虚拟拼接信息
                            saveTripleCameraVirtualSplicing(camera);
                        }

                        saveVersionCache(camera.getOptions().getVersion());

                        if (getView() == null) {
                            return;
                        }

                        //每个用户只记录一个设备
                        if (mWrapper.getChannelCount() == 1) {
                            // The key joins uid and user name so the button-status log is uploaded
                            // once per user and device.
                            String key = mWrapper.getUID() + "_" + UserCache.getInstance().getUserName();
                            if (HabitCache.shouldUpLoadBtnStatusLogger(key)) {
                                DeviceListDetectorLogger logger = new DeviceListDetectorLogger();
                                logger.deviceId(mWrapper.getUID());
                                if (mWrapper.getSmartDetectionAlarmSwitchEnable()) {
                                    logger.btnStatus("开");
                                } else {
                                    logger.btnStatus("关");
                                }

                                logger.upload();
                                HabitCache.setUpLoadBtnStatusLogger(key);
                            }
                        }

                        // The whole getting JSON of this reply is saved under the connect key;
                        // updateMoreSetting reads it back on later visits.
                        JSONObject obj = ((CommonOption) mDevice.getOptions()).getGettingOptionObj();
                        DevChnSettingOptionsHelper.getInstance().saveCache(mDevice.getConnectKey(), obj);
                        updateTotalUI(camera, false);

                        syncTime(camera);

                        // resetGetDeviceOption(true) records the fetch in the display cache, which
                        // canGetDeviceOption consults on the next call.
                        mWrapper.getDisplay().getCache().resetGetDeviceOption(true);

                        String status = camera.getOptions().getTFCardStatus();
                        getView().getLogger().setTfCardStatus(status);
                        if ("force_format".equals(status)) {
                            JALog.i("DEVICE_PREVIEW", "setTfCardStatus force_format");
                            getView().showTFCardForceFormatTips(true, false, false);
                        }
                        saveVersionCache(camera.getOptions().getVersion());
                    }
                });
            }
        }).commit();

    }

    /**
     * 保存三摄虚拟拼接信息
     *
     * @param camera
     */
    private void saveTripleCameraVirtualSplicing(MonitorDevice camera) {

        // Parses the device's virtual-splicing JSON list and stores the entry whose splicing
        // channel is 1, refreshing the view only when its serialized form differs from the cached
        // one; with several such entries each is stored in turn, so the last one remains.
        String value = camera.getOptions().getVirtualSplicing();
        if (value != null) {
            List<VirtualSplicingInfo> infoList = JAGson.getInstance().fromJson(value, new TypeToken<List<VirtualSplicingInfo>>() {
            }.getType());
            if (infoList != null && infoList.size() > 0) {
                for (VirtualSplicingInfo info : infoList) {
                    if (info.getSplicingChannel() == 1) {
                        String item = JAGson.getInstance().toJson(info);
                        if (!TextUtils.isEmpty(item)) {
                            if (!TextUtils.equals(item, mWrapper.getDisplay().getCache().getOptionSessionVirtualSplicing())) {
                                mWrapper.getDisplay().getCache().setOptionSessionVirtualSplicing(item);
                                if (getView() != null) {
                                    getView().updateVisualSplicingDisplay();
                                }
                            }
                        }

                    }

                }
            }
        }
    }

    /**
     * Rebuilds the whole preview UI from current options; fromCache true means values may be
     * cached, so steps that must see fresh device values are skipped.
     */
    private void updateTotalUI(MonitorDevice camera, boolean fromCache) {
        if (camera != null && !TextUtils.isEmpty(camera.getConnectKey())) {
            String serialId = camera.getSerialId();
            JALog.i("DEVICE_PREVIEW", "updateTotalUI, the serial Id is :" + serialId);
        }

        // updateTimezone stores the device's zone in the display cache before initTimezone pushes
        // zone and OSD format back to the device.
        updateTimezone(camera);
        initTimezone(camera);

        initSingleDeviceLightFunction();

        updateTotalUiWithChannel();

        handleLowpowerBatteryLayout(!mIsOnSingleScreen);

        // Cruise, OSD, bound-state, network-type and alarm-light steps run only for fresh replies.
        if (!fromCache) {
            JALog.i("DEVICE_PREVIEW", "is not from cache");
            //fromcache情况下会重复赋值 导致updateCruiseStatus不执行
            updateCruiseMode();
            SettingUtil.handleOsd(mWrapper, camera);
            checkV2RemoteInfo(camera);
            handleNetworkType();
        }

        updateTalkMode();
        updateMoreSetting();
        updateWitheLight();
        updateDigitalZoom();

        getView().configSignalShow(true);
        if (mWrapper.isLensSupportLinkageDevice()){
            JALog.i("DEVICE_PREVIEW", "updateLensLinkage");
            updateLensLinkage();
        }

        if (mWrapper.isAlarmLightDevice() && !fromCache) {
            JALog.i("DEVICE_PREVIEW", "updateAlarmLightView");
            updateAlarmLightView();
        }
    }

    /**
     * Shows the active-defence tips if the device-level sound or red-blue light is on, using the
     * sound duration when both are.
     */
    private void updateAlarmLightView() {
        boolean isPlaySound = mDevice.getOptions().isAlarmSoundOn(false);
        boolean isOpen = mDevice.getOptions().isAlarmRedBlueLightOn(false);
        if (isPlaySound || isOpen) {
            int selectTime;
            if (isPlaySound) {
                selectTime = mDevice.getOptions().getAlarmSoundSec();
            } else {
                selectTime = mDevice.getOptions().getAlarmRedBlueLightSec();
            }

            JALog.i("DEVICE_PREVIEW", "showActiveDefenceAlarmTips");
            getView().showActiveDefenceAlarmTips(isPlaySound, isOpen, selectTime);
        }
    }

    /**
     * The linkage coordinates bind only when both are present and the view still exists.
     */
    private void updateLensLinkage(){
        Double coordinateX = mDevice.getOptions().getLinkageCurCoordinatesX(true);
        Double coordinateY = mDevice.getOptions().getLinkageCurCoordinatesY(true);
        if(getView() != null && coordinateX != null && coordinateY != null){
            JALog.i("DEVICE_PREVIEW", "bindLensLinkageView" + coordinateX + "," + coordinateY);
            getView().bindLensLinkageView(coordinateX, coordinateY);
        }

    }

    /**
     * Binds the digital-zoom bar for the selected channel; it returns while no channel is
     * selected.
     */
    private void updateDigitalZoom() {
        JALog.i("DEVICE_PREVIEW", "updateDigitalZoom");

        if (mChannel == -1) {
            return;
        }

        // For groups, getRealWrapper gives the member device and indexOf maps the group channel to
        // the camera index within that member; for plain devices the index is the channel itself.
        DeviceWrapper deviceWrapper = getRealWrapper(mChannel);
        int channel = deviceWrapper.getDevice().indexOf(mDevice.getCamera(mChannel));

        MonitorCamera camera = deviceWrapper.getDevice().getCamera(channel);
        if (camera == null) {
            return;
        }

        Options options = camera.getOptions();
        if (options == null) {
            JALog.e("DigitalZoom", "updateDigitalZoom error : get Options null !");
            return;
        }

        if (isSupportDigitalZoom(mDevice)) {//支持数字变倍的设备

            JALog.i("DEVICE_PREVIEW", "isSupportDigitalZoom");
            // Single non-group devices always show the bar; multi-channel and group views follow
            // the cached per-channel PTZ flag, and the ODM share rule can force it hidden.
            boolean ptzShouldShow = (mWrapper.isGroup() || mDevice.getChannelCount() > 1) ? mWrapper.getDisplay().getCache().getPtzShouldShow(mChannel) : true;
            boolean canShowPTZWithODMConfig = isCanShowPTZWithODMConfig();
            if (!canShowPTZWithODMConfig) {
                ptzShouldShow = canShowPTZWithODMConfig;
            }

            Integer maxMagRatio = options.getMagnificationMax(false);

            if (maxMagRatio == null) {
                JALog.i("DigitalZoom", "updateDigitalZoom error , getMagnificationMax null !");
                int digitalZoomShowMax = deviceWrapper.getDisplay().getCache().getDigitalZoomShowMax(channel);

                // A cached maximum under 10 is treated as absent, so the lens data is fetched once
                // through getDigitalZoomValue; otherwise the cached maximum and value (at least 1)
                // are bound.
                if (digitalZoomShowMax >= 10) {
                    float cacheZoomValue = deviceWrapper.getDisplay().getCache().getDigitalZoomShowValue(channel);
                    getView().bindDigitalZoom(getDataStyleByValue(digitalZoomShowMax), Math.max(cacheZoomValue, 1.f), ptzShouldShow);

                    PTZ curPTZ = camera.getPTZ();
                    if (curPTZ != null) {
                        curPTZ.updateZoomValue(cacheZoomValue);
                    }
                } else {
                    //未获取到maxMagRatio，并且也没有再缓存找到，获取一次Ptz值
                    getDigitalZoomValue(options);
                }

                return;
            }

            PTZ curPTZ = camera.getPTZ();
            if (curPTZ == null) {
                return;
            }

            // The PTZ zoom is set to 0, then whatever getZoomValue reports is bound and cached
            // with the maximum.
            curPTZ.updateZoomValue(0.0f);

            float zoomValue = curPTZ.getZoomValue();

            getView().bindDigitalZoom(getDataStyleByValue(maxMagRatio), zoomValue, ptzShouldShow);
            deviceWrapper.getDisplay().getCache().setDigitalZoomShowMax(maxMagRatio, channel);
            deviceWrapper.getDisplay().getCache().setDigitalZoomShowValue(zoomValue, channel);

            // Device-side magnification presets, when present and non-empty, are pushed into the
            // app's preset store by updatePresetMagnification.
            String magnificationPresetStr = options.getMagnificationPreset();

            if (magnificationPresetStr != null) {
                List<RemoteInfo.V2DigitalZoomPresetInfo> list = JAGson.getInstance().fromJson(magnificationPresetStr, new TypeToken<List<RemoteInfo.V2DigitalZoomPresetInfo>>() {
                }.getType());
                if (list != null && !list.isEmpty()) {

                    JALog.i("DEVICE_PREVIEW", "updatePresetMagnification");
                    updatePresetMagnification(list);
                }
            }

            // The zoom guidance appears once per install, for groups, owners and shares without
            // permission 8.
            if ((mWrapper.isGroup() || (mWrapper.isFromShare() && !mWrapper.getShare().isAllow(8)) || !mWrapper.isFromShare())
                    && HabitCache.getDigitalZoomFirstCome()) {
                HabitCache.setKeyDigitalZoomFirstCome(false);
                getView().showGuidanceIfIsFirstTimeComeHere();
            }

        } else {
            getView().unBindDigitalZoom();
        }
    }

    /**
     * Reconciles stored PTZ presets with the device's magnification presets, keyed by uid and
     * channel index joined with an underscore.
     */
    private void updatePresetMagnification(List<RemoteInfo.V2DigitalZoomPresetInfo> list) {

        DeviceWrapper deviceWrapper = getRealWrapper(mChannel);
        int channel = deviceWrapper.getDevice().indexOf(mDevice.getCamera(mChannel));

        String pwd = deviceWrapper.getUID() + "_" + channel;

        DataBus.requestForResult(26,
                new BusCallback() {
                    @Override
                    public void onDataAvailable(int errorCode, String ptzPreset, IOException exception) {
                        try {
                            JSONArray array = new JSONArray(ptzPreset);
                            if (array.length() == 0) {
                                return;
                            }

                            for (int i = 0; i < array.length(); i++) {
                                JSONObject currentObj = array.getJSONObject(i);

                                for (RemoteInfo.V2DigitalZoomPresetInfo presetInfo : list) {
                                    int getPresetPosition = currentObj.getInt("presetPosition");
                                    double getPresetMagnification = currentObj.getDouble("presetMagnification");
                                    String getPresetName = currentObj.getString("presetName");
                                    // A stored preset at position p matches the device preset with
                                    // index p + 1; when magnifications differ, the stored one is
                                    // rewritten. Example: device index 3 with 2.0 and stored
                                    // position 2 with 1.5 sends request 25 for position 2 with
                                    // 2.0.
                                    if (getPresetPosition == presetInfo.getIndex() - 1 && getPresetMagnification != presetInfo.getMagnification()) {
                                        DataBus.request(
                                                25,
                                                pwd,
                                                getPresetPosition,
                                                getPresetPosition,
                                                getPresetName,
                                                presetInfo.getMagnification());
                                    }
                                }

                            }
                        } catch (JSONException jsonException) {

                        }

                    }
                }, pwd);

    }

    /**
     * Fetches lens control data once with a 3000 ms timeout, in the NVR form for NVR, gateway and
     * touch NVR wrappers.
     */
    private void getDigitalZoomValue(Options opt) {

        if (tryGetDigitalZoomValueTime++ > 0) {
            return;
        }

        boolean getnvr = (getRealWrapper(mChannel).isNVR() || getRealWrapper(mChannel).isGateway() || getRealWrapper(mChannel).isTouchNVR());
        opt.newGetSession()
                .usePassword()
                .closeAfterFinish()
                .setTimeout(3 * 1000)
                .appendV2LensCtrl(getnvr)
                .addListener((camera, messageID, errorID, resultCode) -> {
                    Log.d("DigitalZoom", "get LensCtrl back!");
                    if (messageID == 0) {

                        Options options = camera.getOptions(mChannel);

                        // On success updateDigitalZoom runs again; it cannot loop back here
                        // because the counter is already above 0.
                        if (isSupportDigitalZoom(camera) && options.getMagnificationMax(false) != null) {
                            Log.w("DigitalZoom", "getDigitalZoomValue success !");
                            if (mHandler != null) {
                                mHandler.post(() -> {
                                    if (getView() == null) {
                                        return;
                                    }
                                    updateDigitalZoom();
                                });

                            }
                        }

                    }
                }).commit();
    }

    /**
     * 尝试利用chn获取更新UI
     * 单通道对于初始分屏模式设置chn为-1，需要等待chn确认后再更新UI
     */
    private void updateTotalUiWithChannel() {
        // With no channel selected it reschedules itself every 15 ms, removing any pending copy
        // first so only one message is queued, until selectChannel sets the channel or onDetach
        // clears the handler.
        if (mChannel == -1 && mHandler != null) {
            JALog.i("DEVICE_PREVIEW", "chanel is -1 send delay message");
            mHandler.removeMessages(HANDLE_UPDATE_UI);
            Message msg = mHandler.obtainMessage(HANDLE_UPDATE_UI);
            mHandler.sendMessageDelayed(msg, 15);
            return;
        }

        initPTZFunction();

        configBatteryFunction();
    }

    private int pageCountOne, currentPage, screenModeOne, screenIndexOne;

    /**
     * 按当前所在分屏页获取对应通道的v2能力集
     *
     * @param pageCount
     * @param currentPage
     * @param screenMode
     * @param screenIndex
     */
    private void performAfter121GetDeviceOption(int pageCount, int currentPage, int screenMode, int screenIndex) {
        // Requests V2 channel capabilities for the channel page under the screen index and, when
        // the layout crosses into it, for the next page.
        JALog.d("DEVICE_PREVIEW", "performAfter121GetDeviceOption: " + screenIndex + ", " + shouldGetChnCapabilitySetV2Rsp);
        boolean getnvr = mWrapper.isNVR() || (ListConstants.ODM_GW_CHANNEL_SUPPORT_LIGHT && mWrapper.isGateway()) || (ListConstants.ODM_TOUCH_NVR_CHANNEL_SUPPORT_LIGHT && mWrapper.isTouchNVR());
        if (!getnvr) {
            return;
        }
        // mode is the number of windows in the current split layout.
        int mode = DisplayConstants.SPLIT_MODE[screenMode];

        //获取当前支持设备通道数
        int channelCount = mWrapper.getChannelCount();

        // Page size is 9 for 9 channels, 10 for 10, 8 for other counts up to 32 and 9 above; the
        // page count is the rounded-up quotient. Example: 20 channels give 8 per page and pages
        // starting at 0, 8 and 16.
        int onepageCount = 10;
        switch (channelCount) {
            case 9:
                onepageCount = 9;
                break;
            case 10:
                onepageCount = 10;
                break;
            default: {
                if (channelCount <= 32) {
                    onepageCount = 8;
                } else {
                    onepageCount = 9;
                }
            }
            break;
        }

        int size = channelCount / onepageCount + ((channelCount % onepageCount == 0) ? 0 : 1);
        int[] pages = new int[size];
        pages[0] = 0;
        for (int i = 1; i < size; i++) {
            pages[i] = pages[i - 1] + onepageCount;
        }

        List<Integer> targetPageStartIndexList = new ArrayList<>();
        // Example: 16 channels, screen index 6, four windows: the current page starts at 0, and
        // since 6 + 4 > 8 and 0 is not the last page start, page 8 is added if its fisheye V2
        // value is still null.
        int current_page_start_value = pages[screenIndex / onepageCount];

        // The first call always requests the current page; later calls do so only when that page's
        // fisheye V2 value is missing.
        if (mDevice.getOptions().getChannelSpFisheyeV2(current_page_start_value) == null || shouldGetChnCapabilitySetV2Rsp) {
            targetPageStartIndexList.add(Integer.valueOf(current_page_start_value));
            shouldGetChnCapabilitySetV2Rsp = false;

        }

        if (current_page_start_value != pages[size - 1] && ((screenIndex + mode) > onepageCount)) {
            int next_page_start_value = current_page_start_value + onepageCount;
            if (mDevice.getOptions().getChannelSpFisheyeV2(next_page_start_value) == null) {
                targetPageStartIndexList.add(Integer.valueOf(next_page_start_value));
            }
        }


        int id_count;

        for (Integer startItem : targetPageStartIndexList) {
            // A start at or beyond the channel count ends the whole method, skipping any later
            // start.
            if (startItem.intValue() >= channelCount) {
                return;
            }

            // The last page is cut to the remaining channels, so with 20 channels the page at 16
            // requests ids 16 to 19.
            id_count = Math.min(onepageCount, channelCount - startItem);
            int[] ids = new int[id_count];

            for (int id_item = 0; id_item < ids.length; id_item++) {
                ids[id_item] = startItem + id_item;
            }

            if (ids.length != 0) {
                doGetChannelDeviceOption(ids);
            }

        }

    }

    /**
     * Sends the V2 capability request once any of the ids is connected; otherwise waits for a
     * connection through a single watcher.
     */
    private void doGetChannelDeviceOption(final int[] ids) {

        boolean isConnect = false;
        for (int id : ids) {
            isConnect = mDevice.isConnected(id);
            if (isConnect) {
                break;
            }

        }

        if (isConnect) {
            GetOptionSession getOptionSession = mDevice.getOptions().newGetSession()
                    .usePassword()
                    .closeAfterFinish()
                    .appendChnCapabilitySetV2Req(ids)
                    .addListener((camera, messageID, errorID, resultCode) -> {

                        // The reply ends any waiting watcher for channel data.
                        if (mChannelV2Callback != null) {
                            mDevice.unregisterEventCallback(mChannelV2Callback);
                            mChannelV2Callback = null;
                        }
                        if (messageID != 0) {
                            return;
                        }
                        Options options = camera.getOptions();
                        saveVersionCache(options.getVersion());

                        if (mHandler != null) {
                            mHandler.post(() -> {
                                if (getView() == null) {
                                    return;
                                }

                                // The same getting JSON is saved under every requested id, so each
                                // channel's cache holds the whole reply.
                                for (int id : ids) {
                                    JSONObject obj = ((CommonOption) mDevice.getOptions()).getGettingOptionObj();
                                    DevChnSettingOptionsHelper.getInstance().saveCache(mDevice.getConnectKey(), id, obj);
                                }

                                for (int id : ids) {
                                    if (mDevice.getOptions().isChannelBinocularDeviceV2(id)) {
                                        checkShowBinocularDeviceCallPermissionTips();
                                        break;
                                    }
                                }

                                handlePtzView();

                                // The cached PTZ-show flag follows the selected channel when it
                                // has PTZ and digital zoom, and is false for a channel disabled
                                // under the gateway battery customization.
                                if (options.isChannelSupportPtzV2(mChannel) && isSupportDigitalZoom(mDevice)) {
                                    boolean gatewayBatteryCustom = isGatewayBatteryCustomAndDisable();
                                    if (gatewayBatteryCustom) {
                                        mWrapper.getDisplay().getCache().setPtzShouldShow(false, mChannel);
                                    } else
                                        mWrapper.getDisplay().getCache().setPtzShouldShow(true, mChannel);
                                }
                                updateDigitalZoom();

                                handleBinocularDeviceView();

                            });
                        }

                    });

            getOptionSession.commit();

        } else {
            // Only one watcher is kept; later calls while it exists return without queuing their
            // ids.
            if (mChannelV2Callback != null) {
                return;
            }

            mChannelV2Callback = new DeviceEventCallback() {
                private volatile boolean mConnected;

                @Override
                public int onRegisterParamGet() {
                    return 1;

                }

                @Override
                public void onConnectChanged(MonitorDevice camera, int connectStatus, int channel) {
                    super.onConnectChanged(camera, connectStatus, channel);

                    // Any channel reporting status 6 schedules one retry 30 ms later; mConnected
                    // makes later reports of the same watcher ignored.
                    if (connectStatus == 6 && mHandler != null) {
                        //连接成功后稍作延迟再获取
                        mHandler.postDelayed(() -> {
                            if (mConnected) {
                                return;
                            }

                            mConnected = true;
                            doGetChannelDeviceOption(ids);
                        }, 30);
                    }
                }
            };

            mDevice.registerEventCallback(mChannelV2Callback);


        }

    }

    /**
     * 获取当前设备通道的灯光模式
     * @param channel
     */
    @Override
    public void getCurrentChannelIrCutMode(int channel) {
        // Refreshes IR-cut light mode and, for alarm-light devices, the alarm data of a channel on
        // multi-channel devices; single-channel devices return at once.
        if (mDevice.getChannelCount() == 1) {
            return;
        }

        if (JAODMManager.mJAODMManager.getJaPreviewPlayback().isForceLightCtrl()) {
            handleLightCtrlView(mChannel);
        }

        // The IR-cut modes are cleared before the request so the light control is not built from
        // the previous channel's values.
        mDevice.getOptions().clearIRCutModes();
        GetOptionSession session = mDevice.getOptions().newGetSession()
                .usePassword()
                .closeAfterFinish()
                .appendModeSettingWithIRCutMode()
                .appendChannelManager(channel)
                .addListener((camera, messageID, errorID, resultCode) -> {
                    if (getView() != null) {
                        if (mHandler != null) {
                            mHandler.post(() -> {
                                if (messageID == 0 && getView() != null) {
                                    // The reply's JSON is cached under this channel before the
                                    // light and active-defence views are rebuilt from it.
                                    JSONObject obj = ((CommonOption) mDevice.getOptions(channel)).getGettingOptionObj();
                                    DevChnSettingOptionsHelper.getInstance().saveCache(mDevice.getConnectKey(), channel, obj);

                                    handleLightCtrlView(mChannel);

                                    if (mWrapper.isAlarmLightDevice() && mDevice.getOptions().isChannelSupportAlarmLight(mChannel)) {
                                        handleActiveDefence();
                                    }

                                }
                            });
                        }
                    }
                });

        // Channels without alarm-light support lose the active-defence control immediately, before
        // the reply.
        if (mWrapper.isAlarmLightDevice()) {
            if (mDevice.getOptions().isChannelSupportAlarmLight(mChannel)) {
                session.appendV2Alarm();
            } else {
                getView().unbindActiveDefenceFunction();
            }
        }

        session.commit();


    }

    @Override
    public void toggleWhiteLight() {
        // Single-channel devices with light control invert the device's V2 light flag;
        // getLightEnableV2 is non-null here because supportWhiteLight checked it.
        boolean support = supportWhiteLight(mDevice.getOptions());
        if (support) {

            if (mHandler != null) {
                mHandler.removeMessages(WHITE_LIGHT_LOOP_CHECK);
            }
            boolean whiteLight = !mDevice.getOptions().getLightEnableV2();
            // On uses 600 as the time and off uses 0; a failed set re-binds the previous state,
            // and either way the periodic check restarts after 5 minutes.
            int time = whiteLight ? 600 : 0;
            mDevice.getOptions().newSetSession()
                    .usePassword()
                    .closeAfterFinish()
                    .skipMatchExistsGettingField()
                    .enableCombine(true)
                    .appendLightManCtrl(whiteLight, time)
                    .addListener((camera, messageID, errorID, resultCode) -> {
                        if (getView() != null) {
                            if (mHandler != null) {
                                mHandler.post(() -> {
                                    if (getView() == null) {
                                        return;
                                    }

                                    if (messageID == 0) {
                                        getView().bindWitheLight(whiteLight);
                                    } else {
                                        getView().bindWitheLight(!whiteLight);
                                    }

                                    mHandler.sendEmptyMessageDelayed(WHITE_LIGHT_LOOP_CHECK, WHITE_LIGHT_LOOP_DELAY);
                                });
                            }
                        }
                    }).commit();
        } else if (mWrapper.getChannelCount() > 1 && mWrapper.isAlarmLightDevice()) {
            // Multi-channel alarm-light devices toggle the local isWhiteLightOpen state for the
            // selected channel, with no periodic check.
            boolean whiteLight = !isWhiteLightOpen;
            int time = whiteLight ? 600 : 0;
            SetOptionSession session = mDevice.getOptions().newSetSession()
                    .usePassword()
                    .closeAfterFinish()
                    .skipMatchExistsGettingField()
                    .enableCombine(true)
                    .appendLightManCtrl(whiteLight, time)
                    .addListener((camera, messageID, errorID, resultCode) -> {
                        if (getView() != null) {
                            if (mHandler != null) {
                                mHandler.post(() -> {
                                    if (getView() == null) {
                                        return;
                                    }

                                    if (messageID == 0) {
                                        getView().bindWitheLight(whiteLight);
                                        isWhiteLightOpen = whiteLight;
                                    } else {
                                        getView().bindWitheLight(!whiteLight);
                                        isWhiteLightOpen = !whiteLight;
                                    }
                                });
                            }
                        }
                    });
            session.enableChannelSetting(mChannel);
            session.commit();
        }
    }

    /**
     * Records whether the screen may act on results, and starts or stops the white-light check to
     * match.
     */
    @Override
    public void setEnable(boolean enable, boolean needCheck) {
        this.mEnable = enable;
        if (supportWhiteLight(mDevice.getOptions())) {
            if (enable) {
                // needCheck refreshes from the device now; otherwise the check is only queued if
                // none is pending.
                if (needCheck) {
                    refreshWitheLight();
                } else {
                    if (mHandler != null && !mHandler.hasMessages(WHITE_LIGHT_LOOP_CHECK)) {
                        mHandler.sendEmptyMessageDelayed(WHITE_LIGHT_LOOP_CHECK, WHITE_LIGHT_LOOP_DELAY);
                    }
                }
            } else {
                if (mHandler != null) {
                    mHandler.removeMessages(WHITE_LIGHT_LOOP_CHECK);
                }
            }
        }

        // Disabling also drops any Wi-Fi setup in progress, which stops loopCheckWifiSetResult at
        // its next step.
        if (!enable) {
            mSettingWifi = false;
        } else if (needCheck) {
            Options options = mDevice.getOptions();
            if (options != null && getView() != null) {
                String status = options.getTFCardStatus();
                if ("force_format".equals(status)) {
                    getView().showTFCardForceFormatTips(true, false, false);
                }
            }

            // Multi-channel alarm-light devices reset their light state to off before the status
            // is read again.
            if (mWrapper.isAlarmLightDevice() && mChannel != -1) {
                if (mWrapper.getChannelCount() > 1) {
                    isWhiteLightOpen = false;
                    getView().bindWitheLight(isWhiteLightOpen);
                }

                checkAlarmLightStatus();
            }

            if (mWrapper.isAlarmLightDevice() && mChannel != -1) {
                checkAlarmLightStatus();
            }
        }
    }

    /**
     * Reads V2 status and updates the device-level alarm-light view on success.
     */
    private void checkAlarmLightStatus() {
        mDevice.getOptions().newGetSession()
                .usePassword()
                .closeAfterFinish()
                .appendV2Status().addListener(new OptionSessionCallback() {
            @Override
            public void onSessionListener(final MonitorDevice camera, int messageID, int errorID, int resultCode) {
                if (mDeviceEventCallback != null) {
                    mDevice.unregisterEventCallback(mDeviceEventCallback);
                    mDeviceEventCallback = null;
                }

                if (messageID != 0 || mHandler == null) {
                    return;
                }

                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (getView() == null) {
                            return;
                        }
                        updateAlarmLightView();
                    }
                });
            }
        }).commit();
    }

    @Override
    public void refreshWitheLight() {
        boolean support = supportWhiteLight(mDevice.getOptions());
        if (!support) {
            return;
        }

        if (mHandler != null) {
            mHandler.removeMessages(WHITE_LIGHT_LOOP_CHECK);
        }
        mDevice.getOptions().newGetSession()
                .usePassword()
                .closeAfterFinish()
                .addListener((camera, messageID, errorID, resultCode) -> {
                    if (getView() != null) {
                        if (mHandler != null) {
                            mHandler.post(() -> {
                                if (getView() == null) {
                                    return;
                                }

                                if (messageID == 0) {
                                    updateWitheLight();
                                }
                                mHandler.sendEmptyMessageDelayed(WHITE_LIGHT_LOOP_CHECK, WHITE_LIGHT_LOOP_DELAY);
                            });
                        }
                    }
                })
                .appendV2Status()
                .commit();
    }

    /**
     * Re-binds alarm and tracking for single-channel devices from live options, without the cached
     * JSON that updateMoreSetting swaps in; battery devices without lens linkage get no tracking
     * update.
     */
    @Override
    public void refreshDetectionAlarm() {
        if (mWrapper.getChannelCount() > 1) {
            return;
        }
        Options options = mDevice.getOptions();
        if (!mWrapper.isFromShare() || (mWrapper.getShare().isAllow(8))) {
            if (mWrapper.getChannelCount() == 1) {
                Boolean open = options.getAlarmEnableV2();

                if (open == null) {
                    open = options.isMotionEnabled(false);
                }

                //根据推送改为移动消息
                if (open != null && open) {
                    open = Opt.ofNullable(options.isPushEnabled(false)).orElse(false);
                }

                if (open != null) {
                    getView().bindMotionAlarm(open);
                }

            }

            if (mWrapper.isLensSupportLinkageDevice()) {
                Boolean open = options.isLinkageEnable(true);
                if (open != null) {
                    getView().bindTrack(open);
                }
            } else {
                Boolean open = options.isMotionTrackEnabled(true);
                if (open != null) {
                    if (!mWrapper.isBatteryDev()) {
                        getView().bindTrack(open);
                    }
                }
            }
        }
    }

    /**
     * The values are the stream indexes passed to changeStream: 1 for SD and 0 for UHD.
     */
    @Override
    public List<MultiItemData> getDefinitionWindowData() {
        List<MultiItemData> dataList = new ArrayList<>();

        MultiItemData smooth = new MultiItemData();
        smooth.setValue(1);
        smooth.setTitle(getContext().getString(SrcStringManager.SRC_SD));
        dataList.add(smooth);

        MultiItemData definition = new MultiItemData();
        definition.setValue(0);
        definition.setTitle(getContext().getString(SrcStringManager.SRC_Preview_UHD));
        dataList.add(definition);

        return dataList;
    }

    @Override
    public boolean isKeepHDStyle() {
        // Same rule as shouldSetLastDefinition, plus battery devices are excluded.
        return mWrapper.getChannelCount() <= 1
                && isSupportCloud()
                //套餐设备不保持最大分辨率，需要设置为标清
                && !mWrapper.getLTE().isSupport()
                && !mWrapper.isBatteryDev() && !mWrapper.isBinocularDevice()
                && mWrapper.getCloud().hasBought(mChannel);
    }

    @Override
    public boolean shouldSetLastDefinition() {
        // The last definition is restored only for single-channel, cloud-capable, owned, non-LTE,
        // non-binocular devices whose cloud plan is bought for the channel.
        return mWrapper.getChannelCount() <= 1
                && isSupportCloud()
                //套餐设备不保持最大分辨率，需要设置为标清
                && !mWrapper.getLTE().isSupport()
                //双录保持标清
                && !mWrapper.isBinocularDevice()
                && mWrapper.getCloud().hasBought(mChannel);
    }

    /**
     * 按配置项更新云台巡航模式
     */
    private void updateCruiseMode() {
        // Only single-channel devices sync cruise mode; a device mode other than "none" is adopted
        // locally when the local mode is empty or "none", and the device mode always updates
        // cruise status and the view.
        if (mWrapper.getChannelCount() == 1) {
            JALog.i("DEVICE_PREVIEW", "单品设备更新云台巡航模式");
            String mode = mDevice.getOptions(0).getPTZCruiseMode(false);
            if (!TextUtils.isEmpty(mode)) {
                JALog.i("DEVICE_PREVIEW", "updateCruiseStatus" + mode);
            }
            MonitorCamera camera = mDevice.getCamera(0);

            if (mode != null && camera != null && camera.getPTZ() != null) {
                if (!"none".equals(mode)) {
                    String localMode = camera.getPTZ().getPTZCruiseMode();
                    if (TextUtils.isEmpty(localMode) || "none".equals(localMode)) {
                        JALog.i("DEVICE_PREVIEW", "setPTZCruiseMode" + mode);
                        camera.getPTZ().setPTZCruiseMode(mode);
                    }
                }
                camera.getPTZ().updateCruiseStatus(mode);
                getView().updatePtzCruiseStatus(camera.getPTZ().isCruising());
            }
        }
    }


    private void updateTimezone(MonitorDevice device) {
        JALog.i("DEVICE_PREVIEW", "updateTimezone");
        // A timezone of 0 is treated as unset and not stored.
        if (device.getChannelCount() == 1 || mWrapper.isMultiOnSingle()) {
            Integer timezone = device.getOptions().getTimezone(false);
            if (timezone != null && timezone != 0) {
                JALog.i("DEVICE_PREVIEW", "updateTimezone" + timezone);
                mWrapper.getDisplay().getCache().setTimezone(timezone);
            }
        }
    }


    private int getOSDFormat() {
        // Maps the device's OSD date format to 1 for MMDDYYYY and 2 for DDMMYYYY; unfetched
        // options, an empty value and any other format give 0.
        int format = 0;
        Options options = mDevice.getOptions();

        if (!options.isGot()) {
            return format;
        }

        String osdFormat = options.getOSDFormat(false);
        if (TextUtils.isEmpty(osdFormat)) {
            return format;
        }

        if (osdFormat.equals("MMDDYYYY")) {
            format = 1;
        } else if (osdFormat.equals("DDMMYYYY")) {
            format = 2;
        }

        return format;
    }

    /**
     * 同步手机时间到设备，只执行一次
     *
     * @param camera
     */
    protected void syncTime(MonitorDevice camera) {
        // Sends the phone time as whole seconds since the epoch, once per presenter; a null camera
        // leaves the flag unset so a later call can still sync.
        if (camera == null || mSyncTime) {
            return;
        }

        mSyncTime = true;
        camera.getOptions().newSetSession()
                .synchronisedTime((int) (System.currentTimeMillis() / 1000))
                .closeAfterFinish()
                .usePassword()
                .commit();

    }

    @Override
    public void configPTZOrientation() {
        // Capabilities 1 and 2 restrict the PTZ pad as the inline comments say; 3 and any other
        // value keep the default pad.
        if (mWrapper.isSingleDev() || mWrapper.isBatteryDev() || mWrapper.isStandaloneDevMaybe()) {
            int ptzCapability = mWrapper.getDevice().getOptions().getPTZCapability();
            if (ptzCapability != 3) {
                if (ptzCapability == 2) {
                    //只有左右
                    getView().configHorizontalPTZ();

                } else if (ptzCapability == 1) {
                    //只有上下
                    getView().configVerticalPTZ();

                }
            }
        }
    }

    /**
     * 设备不能是组和分享设备，并且拥有云存储能力
     *
     * @return
     */
    @Override
    public boolean isSupportCloud() {
        // Cloud service needs a non-group device that supports cloud and is not shared.
        return !mWrapper.isGroup()
                && mWrapper.getCloud().isSupport()
                && !mWrapper.isFromShare();
    }

    @Override
    public boolean isShareDevice() {
        return getRealWrapper(mChannel).isFromShare();
    }

    @Override
    public boolean hasVideoCallPermission() {
        // Owners always have video-call permission; shares need permission 32.
        if (isShareDevice()) {
            return getRealWrapper(mChannel).getShare().isAllow(32);
        }
        return true;
    }

    @Override
    public boolean isMonopolyDevice() {
        return getRealWrapper(mChannel).isMonopolyDevice();
    }

    @Override
    public boolean isSupportAF() {
        // Autofocus is offered only for non-LV, non-battery, non-zoom, non-dual-camera,
        // non-close-up devices whose channel reports V2 autofocus or whose PTZ shows focus-zoom.
        return !mWrapper.isLvDevice()
                && !mWrapper.isBatteryDev()
                && !isSupportDigitalZoom(mDevice)
                && !mWrapper.isDualCameraDevice()
                && !mWrapper.isCloseupDevice() &&
                ((mDevice.getOptions().isChannelSupportAfV2(mChannel) != null && mDevice.getOptions().isChannelSupportAfV2(mChannel))
                        || (null != mPTZ && mPTZ.isFocusZoomShow()));
    }

    @Override
    public String getUID() {
        return getRealWrapper(mChannel).getUID();
    }

    private DeviceWrapper getRealWrapper(int channel) {
        // For a group the selected camera's parent device carries its DeviceWrapper as its extra;
        // for single wrappers this is the wrapper itself.
        if (mWrapper.isGroup()) {
            return ((DeviceWrapper) mDevice.getCamera(channel).getParentDevice().getExtra());
        }
        return mWrapper;
    }

    private boolean isCacheAfter121() {
        // True for multi-channel devices whose cached version is at least "1.2.1" in string order;
        // a null version gives false.
        return mWrapper.getChannelCount() > 1 && mOptionSessionCacheVersion != null && "1.2.1".compareTo(mOptionSessionCacheVersion) <= 0;
    }

    private void saveVersionCache(String version) {
        // Empty versions are ignored and the cache is written only when the value changes, so
        // repeated replies cause no writes.
        if (TextUtils.isEmpty(version)) {
            return;
        }

        if (!TextUtils.equals(version, mOptionSessionCacheVersion)) {
            mWrapper.getDisplay().getCache().setOptionSessionVersion(version);
            mOptionSessionCacheVersion = version;
        }

    }

    private void handleLightCtrlView(int channel) {
        JALog.i("DEVICE_PREVIEW", "handleLightCtrlView" + channel);
        // Light mode 0 removes the light control; any other mode binds it.
        int lightMode = mWrapper.getLightHelper().getLightMode(channel);
        if (lightMode != 0) {
            JALog.i("DEVICE_PREVIEW", "handleLightCtrlView bindLightFunction");
            getView().bindLightFunction();
        } else {
            JALog.i("DEVICE_PREVIEW", "handleLightCtrlView unbindLightFunction");
            getView().unbindLightFunction();
        }

    }

    private void handleActiveDefence() {

        Boolean motionRingOn = mDevice.getOptions().isMotionRingV2Enabled(false);
        Boolean whiteLightOn = mDevice.getOptions().isWhiteAlarmLightV2Enable(false);
        Boolean redBlueLightOn = mDevice.getOptions().isAlarmRedBlueLightEnable(false);
        // Null values count as off here, so one enabled value is enough, unlike updateMoreSetting,
        // which needs all three present.
        boolean open = Boolean.TRUE.equals(motionRingOn) || Boolean.TRUE.equals(whiteLightOn) || Boolean.TRUE.equals(redBlueLightOn);
        getView().bindActiveDefenceFunction(open);

    }

    private void handlePtzView() {
        // Binds PTZ, cruise and adjust for the selected channel from that channel's cached JSON,
        // swapped into the options under the lock and restored after.
        JALog.i("DEVICE_PREVIEW", "handlePtzView");
        Options options = mWrapper.getDevice().getOptions();
        JSONObject previousObj = null;
        synchronized (this) {
            JSONObject obj = DevChnSettingOptionsHelper.getInstance().getCache(mWrapper.getDevice().getConnectKey(), mChannel);
            if (obj != null) {
                previousObj = ((CommonOption) options).getGettingOptionObj();
                ((CommonOption) options).setGettingOptionObj(obj);
            }
        }

        boolean ptzShouldShow = options.isChannelSupportPtzV2(mChannel);

        if (isGatewayBatteryCustomAndDisable()) {
            ptzShouldShow = false;
        }

        // Battery devices keep or lose cruise only when isSupportPtzCruise is explicitly true.
        Boolean batteryPTZ = options.isSupportPtzCruise();

        if (ptzShouldShow) {
            if (isCanShowPTZWithODMConfig()) {
                JALog.i("DEVICE_PREVIEW", "bindPTZFunction true true");
                getView().bindPTZFunction(true, true, null != mPTZ && mPTZ.isFocusZoomShow());
            }
            if (isGatewayBatteryCustomAndChannelBattery()) {
                getView().unbindCruiseFunction();
                getView().unBindPTZAdjust();

            } else {

                if (!mWrapper.isBatteryDev()) {
                    JALog.i("DEVICE_PREVIEW", "not battery Dev bindCruiseFunction");
                    getView().bindCruiseFunction();
                } else if (batteryPTZ != null && batteryPTZ) {
                    JALog.i("DEVICE_PREVIEW", "battery Dev bindCruiseFunction");
                    getView().bindCruiseFunction();
                }

                getView().bindPTZAdjust();
            }
        } else {
            JALog.i("DEVICE_PREVIEW", "not support ptz and unbindPTZFunction");
            getView().unbindPTZFunction();

            if (!mWrapper.isBatteryDev()) {
                getView().unbindCruiseFunction();
            } else if (batteryPTZ != null && batteryPTZ) {
                getView().unbindCruiseFunction();
            }

            getView().unBindPTZAdjust();
        }
        // The channel's resolved PTZ flag is cached for later bindings.
        mWrapper.getDisplay().getCache().setSupportPTZ(ptzShouldShow);
        if (previousObj != null) {
            ((CommonOption) options).setGettingOptionObj(previousObj);
        }

    }

    /**
     * 处理双录设备
     */
    private void handleBinocularDeviceView() {
        Options options = mDevice.getOptions();

        // The binocular view follows the selected channel's V2 binocular flag.
        if (options.isChannelBinocularDeviceV2(mChannel)) {
            getView().bindBinocularDeviceView();
        } else {
            getView().unBindBinocularDeviceView();
        }

    }

    /**
     * 白光灯预览界面更新
     */
    private void updateWitheLight() {
        // Binds the white light from the selected channel's cached JSON and queues the next check
        // in 5 minutes; a null light flag binds nothing and queues nothing.
        JALog.i("DEVICE_PREVIEW", "updateWitheLight");
        if (getView() == null) {
            return;
        }
        Options options = mWrapper.getDevice().getOptions();

        JSONObject previousObj = null;
        synchronized (this) {
            JSONObject obj = DevChnSettingOptionsHelper.getInstance().getCache(mWrapper.getDevice().getConnectKey(), mChannel);
            if (obj != null) {
                previousObj = ((CommonOption) options).getGettingOptionObj();
                ((CommonOption) options).setGettingOptionObj(obj);
            }
        }

        boolean support = supportWhiteLight(options);
        if (support) {
            Boolean enable = options.getLightEnableV2();
            if (enable != null) {
                JALog.i("DEVICE_PREVIEW", "bindWitheLight:" + enable);
                getView().bindWitheLight(enable);

                JALog.i("DEVICE_PREVIEW", "开启白光灯监测");
                mHandler.sendEmptyMessageDelayed(WHITE_LIGHT_LOOP_CHECK, WHITE_LIGHT_LOOP_DELAY);
            }
        }

        if (previousObj != null) {
            ((CommonOption) options).setGettingOptionObj(previousObj);
        }

    }

    /**
     * Reads V2 status with a 5000 ms timeout; on success updateWitheLight re-binds and queues the
     * next check, while on failure nothing reschedules it until setEnable or refreshWitheLight
     * start it again.
     */
    private void checkWhiteLightStatus() {
        JALog.i("DEVICE_PREVIEW", "checkWhiteLightStatus");
        boolean support = supportWhiteLight(mDevice.getOptions());
        if (support) {
            JALog.i("DEVICE_PREVIEW", "supportWhiteLight is true");
            if (mHandler != null) {
                mHandler.removeMessages(WHITE_LIGHT_LOOP_CHECK);
            }
            mDevice.getOptions().newGetSession()
                    .usePassword()
                    .closeAfterFinish()
                    .addListener((camera, messageID, errorID, resultCode) -> {
                        if (getView() == null) {
                            return;
                        }
                        if (mHandler != null) {
                            mHandler.post(() -> {
                                if (getView() == null) {
                                    return;
                                }
                                if (messageID == 0) {
                                    JALog.i("DEVICE_PREVIEW", "updateWitheLight");
                                    updateWitheLight();
                                }
                            });
                        }
                    })
                    .setTimeout(5000)
                    .appendV2Status()
                    .commit();
        }
    }

    private boolean supportWhiteLight(Options options) {
        // White light is handled here only for single-channel devices whose V2 light flag is
        // present and whose light control is 1.
        return mWrapper != null && mWrapper.getChannelCount() == 1 && options.getLightEnableV2() != null && options.getLightControl() != null && options.getLightControl() == 1;
    }

    @Override
    public void setZoomValue(float value) {
        // The selected channel is mapped into the member device for groups, and the value goes to
        // that camera's PTZ and the display cache.
        DeviceWrapper deviceWrapper = getRealWrapper(mChannel);
        MonitorCamera camera = mDevice.getCamera(mChannel);
        int channel = deviceWrapper.getDevice().indexOf(camera);
        PTZ ptz = deviceWrapper.getDevice().getCamera(channel).getPTZ();
        if (ptz != null) {
            // The second argument tells the PTZ whether the mapped channel uses V2 digital zoom; a
            // null flag counts as false.
            ptz.setZoomValue(value, deviceWrapper.getDevice().getOptions().isSupportDigitalZoomV2(channel) != null && deviceWrapper.getDevice().getOptions().isSupportDigitalZoomV2(channel));
            deviceWrapper.getDisplay().getCache().setDigitalZoomShowValue(value, channel);
        }
    }

    @Override
    public float getZoomValue() {
        DeviceWrapper deviceWrapper = getRealWrapper(mChannel);
        MonitorCamera camera = mDevice.getCamera(mChannel);
        int channel = deviceWrapper.getDevice().indexOf(camera);
        // Returns 0 when the mapped camera has no PTZ.
        PTZ ptz = deviceWrapper.getDevice().getCamera(channel).getPTZ();
        if (ptz != null) {
            return ptz.getZoomValue();
        }

        return 0;
    }

    /**
     * Only single-channel, non-group devices in Auto network mode can receive Wi-Fi; SSID and
     * password are Base64-encoded, and the return value is whether commit gave error code 0.
     */
    @Override
    public boolean setWifiWhitApHost(final APHotShotInfo info) {
        boolean success = false;
        if (mWrapper.getChannelCount() == 1 && !mWrapper.isGroup() && NETWORK_MODE_AUTO.equals(mDevice.getOptions().getNetworkModeV2(false))) {
            int errorCode = mDevice.getOptions().newSetSession()
                    .usePassword()
                    .closeAfterFinish()
                    .addListener((camera, messageID, errorID, resultCode) -> {
                        if (getView() == null) {
                            return;
                        }

                        if (messageID == 0) {
                            // On success the device is disconnected to let it switch networks;
                            // temporary devices make the view exit, others start polling for the
                            // result.
                            if (mSettingWifi) {
                                mWrapper.getDevice().disconnect();
                                if (mWrapper.isTemporaryDev()) {
                                    mSettingWifi = false;
                                    if (mHandler != null) {
                                        mHandler.post(() -> {
                                            if (getView() == null) {
                                                return;
                                            }
                                            getView().requestExitWhenSetWifi();
                                        });
                                    }
                                } else {
                                    loopCheckWifiSetResult(0);
                                }
                            }
                        } else {
                            mSettingWifi = false;
                            if (mHandler != null) {
                                mHandler.post(() -> {
                                    if (getView() == null) {
                                        return;
                                    }
                                    getView().wifiSetResult(false);
                                });
                            }
                        }
                    })
                    .modifyWifi(EncryptionUtil.encodeBase64(info.getSsid()), EncryptionUtil.encodeBase64(info.getPwd()), "")
                    .commit();
            success = errorCode == 0;

            if (success) {
                // mSettingWifi is set only when the commit returned 0; the listener above and the
                // polling loop both stop once it is false.
                mSettingWifi = true;
            }
        }

        return success;
    }

    @Override
    public void cancelSetWifi() {
        // Clearing the flag makes loopCheckWifiSetResult and any pending reply stop without
        // reporting.
        mSettingWifi = false;
    }

    @Override
    public Intent getWifiSetIntent() {
        Intent intent = new Intent(getContext(), X35DeviceWifiInfoActivity.class);
        intent.putExtra("uid_key", mWrapper.getUID());
        intent.putExtra("channel", mChannel);
        return intent;
    }

    /**
     * Notifies playback start, then shows the nearby APs kept while paused if the device still has
     * no SSID; a device that already has an SSID drops the list.
     */
    @Override
    public void realPlaying(int channel) {
        LiveDataBus.getInstance().with("surface_help_real_playing", Boolean.class).postValue(true);
        if (mAPList == null || mAPList.isEmpty() || mHandler == null) {
            return;
        }
        String sid = mDevice.getOptions().getWirelessSSID();
        if (!TextUtils.isEmpty(sid)) {
            mAPList.clear();
            mAPList = null;
            return;
        }
        mHandler.post(() -> {
            if (getView() == null) {
                return;
            }
            List<APHotShotInfo> list = new ArrayList<>(mAPList);
            getView().showNearAps(list);

            mAPList.clear();
            mAPList = null;
            // The temp key is cleared once the list is shown, so handleNetworkType stops prompting
            // for this uid.
            new SettingSharePreferencesManager(getContext(), "setting").clearTempKey("AUTO_MODE_WIFI#" + mWrapper.getUID());
        });
    }

    @Override
    public void onPause() {
        mEnable = false;
    }

    @Override
    public void onResume() {

        mEnable = true;

        // Resuming resets multi-channel alarm-light state to off and reads the channel status
        // again.
        if (mWrapper.isAlarmLightDevice() && mWrapper.getChannelCount() > 1 && mChannel != -1) {
            isWhiteLightOpen = false;
            getView().bindWitheLight(isWhiteLightOpen);
            checkChannelAlarmLightStatus();
        }

    }

    /**
     * Returns a bundle for the caller to route, or null when cloud is unsupported or the view
     * handled the action itself.
     */
    @Override
    public Bundle handleCloudService() {
        if (!isSupportCloud()) {
            return null;
        }

        Bundle data = new Bundle();
        data.putString("uid_key", mWrapper.getUID());
        LTEAPI lte = mWrapper.getLTE();
        // Non-LTE devices, and LTE devices while the IOT4G flag is not 1, go to route 24 with the
        // first bought cloud channel.
        if (!lte.isSupport()) {
            data.putInt("from", 24);
            data.putString("uid_key", mWrapper.getUID());
            data.putInt("channel", mWrapper.getCloud().findFirstBoughtChannel());
        } else {
            if (HabitCache.getIOT4G() == 1) {
                String url = lte.getRechargeUrl();
                // When the device may buy cloud, the recharge URL is dropped, which sends it down
                // the route-22 branch.
                if (LteDevCloudHelper.getInstance().isAllowBuyCloud(mWrapper) && !TextUtils.isEmpty(url)) {
                    url = null;
                }
                String officialAccountUrl = lte.getOfficialAccountRechargeUrl();
                // Priority: mini program, then route 22 when an official-account URL exists or no
                // URL remains, else the browser. Example: no mini program, empty official-account
                // URL and a remaining URL open the browser and return null.
                if (lte.getRechargeMiniProgram() != null) {
                    getView().openMiniProgram(lte, data);
                    return null;
                } else if (!TextUtils.isEmpty(officialAccountUrl) || TextUtils.isEmpty(url)) {
                    data.putInt("from", 22);
                    if (!TextUtils.isEmpty(officialAccountUrl)) {
                        data.putString("recharge_url", officialAccountUrl);
                    }
                } else {
                    Uri uri = Uri.parse(url);
                    getView().startBrowserWithIntent(uri, lte.useEmbeddedBrowser2Recharge());
                    return null;
                }
            } else {
                data.putInt("from", 24);
                data.putString("uid_key", mWrapper.getUID());
                data.putInt("channel", mWrapper.getCloud().findFirstBoughtChannel());
            }
        }
        return data;
    }

    @Override
    public void handleCloudServiceClick() {
        // A bought plan opens cloud service for the channel; otherwise the cloud store opens.
        if (mWrapper.getCloud().hasBought(mChannel)) {
            //已经购买
            RouterUtil.build("/ModuleMain/CloudServiceActivityV2").withString("uid_key", mWrapper.getUID()).withInt("channel", mChannel).navigation();
        } else {
            //打开供应商列表
            gotoCloudStore();
        }
    }

    @Override
    public void handleBuyCloudTipsClick() {
        checkCanBuy(true);
    }

    /**
     * Checks the wrong-password state before and after the server call, since it can change while
     * waiting.
     */
    private void checkCanBuy(final boolean gotoFromMsg) {
        if (SrcStringManager.SRC_devicelist_wrong_user_name_password == mWrapper.getConnectDescription()) {
            getView().showToast(SrcStringManager.SRC_devicelist_device_password_error);
            return;
        }
        getView().showLoadingDialog();
        mWrapper.getCloud().checkWhetherCanBuyOrNot(new JAResultListener<Integer, Object>() {

            @Override
            public void onResultBack(final Integer b, final Object o, IOException e) {
                if (mHandler == null) {
                    return;
                }
                mHandler.post(() -> {
                    getView().hideLoadingDialog();
                    if (SrcStringManager.SRC_devicelist_wrong_user_name_password == mWrapper.getConnectDescription()) {
                        getView().showToast(SrcStringManager.SRC_devicelist_device_password_error);
                        return;
                    }
                    // Result 1 with true goes on to connect and then the store, or shows the
                    // migration dialog; true is read from the second value by casting it to
                    // Boolean. Result 1 with false means the cloud is bound to another account,
                    // and any other result means a network problem.
                    if (1 == b) {
                        if ((Boolean) o) {
                            if (gotoFromMsg) {
                                checkConnect(true);
                            } else {
                                getView().showMigrationDialog();
                            }
                        } else {
                            //被其他人绑定，
                            getView().showToast(SrcStringManager.SRC_devicelist_cloud_other_bound);
                        }
                    } else {
                        //提示检查网络
                        getView().showToast(SrcStringManager.SRC_cloud_network_anomalies);
                    }
                });
            }
        });
    }

    @Override
    public void checkConnect(final boolean gotoFromMsg) {
        // A connected channel goes straight to the store or migration page; otherwise a one-off
        // watcher waits for the outcome.
        if (mDevice.isConnected(mChannel)) {
            if (gotoFromMsg) {
                gotoCloudStore();
            } else {
                gotoCloudMigrate();
            }
        } else {
            //设备尚未连接
            getView().showLoadingDialog();
            DeviceEventCallback deviceEventCallback = new DeviceEventCallback() {
                @Override
                public int onRegisterParamGet() {
                    return 1;
                }

                @Override
                public void onConnectChanged(MonitorDevice camera, int status, int channel) {
                    super.onConnectChanged(camera, status, channel);
                    // After detach the watcher removes itself instead of touching the view.
                    if (mHandler == null) {
                        mDevice.unregisterEventCallback(this);
                        return;
                    }
                    // Statuses 2, 3, 9, 11 and 12 end with an offline toast, status 6 continues to
                    // the target page, and other statuses keep the watcher waiting.
                    switch (status) {
                        case 2:
                        case 3:
                        case 9:
                        case 11:
                        case 12:
                            getView().hideLoadingDialog();
                            if (gotoFromMsg) {
                                getView().showToast(SrcStringManager.SRC_cloud_offline_device_not_buy);
                            } else {
                                getView().showToast(SrcStringManager.SRC_Playback_migrate_device_offline);
                            }
                            mDevice.unregisterEventCallback(this);
                            break;
                        case 6:
                            getView().hideLoadingDialog();
                            mDevice.unregisterEventCallback(this);
                            if (gotoFromMsg) {
                                gotoCloudStore();
                            } else {
                                gotoCloudMigrate();
                            }
                            break;
                    }
                }
            };
            mDevice.registerEventCallback(deviceEventCallback);
            //再次尝试连接
            if (!mDevice.isConnecting(mChannel)) {
                mDevice.connect(mChannel);
            }
        }
    }

    private void gotoCloudMigrate() {
        // The refer value marks the device preview page as the source of migration.
        RouterUtil.build("/ModulePerson/CloudRebindActivityV2").withString("uid_key", mWrapper.getUID()).withString(ReferConstant.REFER_FROM, "设备预览页").navigation();
    }

    /**
     * 开启云存储供应商列表
     */
    private void gotoCloudStore() {
        // Opens the cloud store with from 14 and the always-high-quality refer tag.
        RouterUtil.build("/ModuleMain/CloudStoreActivity03")
                .withInt("from", 14)
                .withString("uid_key", mWrapper.getUID())
                .withInt("channel", mChannel)
                .withString(ReferConstant.REFER_FROM, ReferConstant.CloudStoreV03.REFER_LIVE_PREVIEW_ALWAY_HIGH_QUALITY.referTag)
                .navigation();
    }

    /**
     * 设备上线后的Wifi设置结果回调
     *
     * @param count
     */
    private void loopCheckWifiSetResult(final int count) {
        //重试6次后，返回提示Wifi设置失败
        if (mWrapper.getChannelCount() != 1 || mWrapper.isGroup()) {
            // Polling applies only to single-channel, non-group devices.
            return;
        }
        // Each step waits 10000 ms, fails at once if the phone is offline, then reads wireless
        // station and V2 status with auto-connect so the reconnecting device is reached.
        if (mHandler != null) {
            mHandler.postDelayed(() -> {
                if (!mSettingWifi || getView() == null) {
                    return;
                }
                if (!NetworkUtil.isNetworkConnected(getContext())) {
                    mSettingWifi = false;
                    getView().wifiSetResult(false);
                    return;
                }
                mDevice.getOptions().newGetSession()
                        .usePassword()
                        .closeAfterFinish()
                        .addListener((camera, messageID, errorID, resultCode) -> {
                            boolean success = false;
                            if (!mSettingWifi) {
                                return;
                            }
                            if (messageID == 0) {
                                String curNetwork = mDevice.getOptions().getCurNetworkV2();
                                String ssid = mDevice.getOptions().getWirelessSSID();
                                //SSID不为空，且curNetworkMode需为WiFi
                                if (!TextUtils.isEmpty(ssid) && NETWORK_MODE_WIFI.equals(curNetwork)) {
                                    success = true;
                                }
                                if (success) {
                                    mSettingWifi = false;
                                    if (mHandler != null) {
                                        mHandler.post(() -> {
                                            if (getView() == null) {
                                                return;
                                            }
                                            getView().wifiSetResult(true);
                                        });
                                    }
                                    return;
                                }
                            } else {
                                // A failed read counts as failure only when the phone itself is
                                // offline; otherwise the next poll is tried.
                                if (getView() != null && !NetworkUtil.isNetworkConnected(getContext())) {
                                    mSettingWifi = false;
                                    if (mHandler != null) {
                                        mHandler.post(() -> {
                                            if (getView() == null) {
                                                return;
                                            }
                                            getView().wifiSetResult(false);
                                        });
                                    }
                                }
                            }
                            // Re-checked because the branches above may have cleared the flag;
                            // count 6 is the last poll before failure is reported.
                            if (mSettingWifi) {
                                if (count < AUTO_MODE_WIFI_SET_TIMES) {
                                    loopCheckWifiSetResult(count + 1);
                                } else {
                                    mSettingWifi = false;
                                    if (mHandler != null) {
                                        mHandler.post(() -> {
                                            if (getView() == null) {
                                                return;
                                            }
                                            getView().wifiSetResult(false);
                                        });
                                    }
                                }
                            }
                        })
                        .appendWirelessStationWithoutAps()
                        .appendV2Status()
                        .autoConnect(true)
                        .commit();
            }, AUTO_MODE_WIFI_SET_LOOP);
        }
    }

    /**
     * 自动网络模式下设备未连接WiFi时，提示用户设置WiFi
     */
    private void handleNetworkType() {
        // Prompts for Wi-Fi only when the AUTO_MODE_WIFI temp key for this uid exists; devices
        // without multi-network support, or with an empty mode, just clear the key.
        JALog.i("DEVICE_PREVIEW", "handleNetworkType");
        if (mWrapper.getChannelCount() != 1 || mWrapper.isGroup() || getView() == null) {
            JALog.i("DEVICE_PREVIEW", "not handleNetworkType");
            return;
        }
        SettingSharePreferencesManager mSpm = new SettingSharePreferencesManager(getContext(), "setting");
        boolean isSetAuto = mSpm.containTempKey("AUTO_MODE_WIFI#" + mWrapper.getUID());
        if (!isSetAuto) {
            return;
        }
        Boolean supportNet = mDevice.getOptions().supportMultiNet();
        if (supportNet != null && supportNet) {
            //双网设备
            String curNetworkMode = mDevice.getOptions().getNetworkModeV2(false);
            if (TextUtils.isEmpty(curNetworkMode)) {
                mSpm.clearTempKey("AUTO_MODE_WIFI#" + mWrapper.getUID());
                return;
            }
            // In Auto mode a first read without APs checks the SSID; only when it is empty is the
            // full station list with APs fetched and shown.
            if (NETWORK_MODE_AUTO.equals(curNetworkMode)) {
                mDevice.getOptions().newGetSession()
                        .usePassword()
                        .closeAfterFinish()
                        .addListener((camera, messageID, errorID, resultCode) -> {
                            if (getView() == null) {
                                return;
                            }
                            //当前未连接WiFi时，获取附近的WiFi列表
                            if (messageID == 0 && TextUtils.isEmpty(mDevice.getOptions().getWirelessSSID())) {
                                camera.getOptions().newGetSession()
                                        .usePassword()
                                        .closeAfterFinish()
                                        .addListener((camera1, messageID1, errorID1, resultCode1) -> {
                                            if (getView() == null) {
                                                return;
                                            }
                                            if (messageID1 == 0) {
                                                remindShouldSetWifi();
                                            }
                                        })
                                        .appendWirelessStation()
                                        .commit();
                            }
                        })
                        .appendWirelessStationWithoutAps()
                        .commit();
            }
        } else {
            mSpm.clearTempKey("AUTO_MODE_WIFI#" + mWrapper.getUID());
        }
    }

    /**
     * Converts the device's AP list into APHotShotInfo entries, decoding Base64 SSIDs, skipping
     * empty ones and marking encrypted ones as WPA.
     */
    private void remindShouldSetWifi() {
        String wirelessAPs = mDevice.getOptions().getWirelessAPs();
        if (wirelessAPs != null) {
            List<RemoteInfo.APsClass> apsClass = JAGson.getInstance().fromJson(wirelessAPs, new TypeToken<List<RemoteInfo.APsClass>>() {
            }.getType());
            if (apsClass != null && !apsClass.isEmpty()) {
                List<APHotShotInfo> list = new ArrayList<>();
                for (RemoteInfo.APsClass temp : apsClass) {
                    String ssid = temp.getSsid();
                    if (TextUtils.isEmpty(ssid)) {
                        continue;
                    }

                    APHotShotInfo info = new APHotShotInfo();
                    info.setSsid(EncryptionUtil.decodeBase64(ssid));
                    info.setEncryptFlag(temp.isEncrypt());

                    if (info.isEncryptFlag()) {
                        info.setEncrypt("WPA");
                    }
                    info.setRssi(temp.getRssi());
                    list.add(info);
                }

                // If the screen is enabled when the list is ready, it is shown and the temp key
                // cleared; if enabled changes to false before the post runs, or was already false,
                // the list waits in mAPList for realPlaying.
                if (mEnable) {
                    if (mHandler != null) {
                        mHandler.post(() -> {
                            if (getView() == null) {
                                return;
                            }
                            if (mEnable) {
                                getView().showNearAps(list);
                                new SettingSharePreferencesManager(getContext(), "setting").clearTempKey("AUTO_MODE_WIFI#" + mWrapper.getUID());
                            } else {
                                this.mAPList = list;
                            }
                        });
                    }
                } else {
                    this.mAPList = list;
                }
            }
        }

    }


    /**
     * 检查v2协议的绑定状态，未绑定时设置为已绑定
     *
     * @param camera
     */
    private void checkV2RemoteInfo(final MonitorDevice camera) {
        // For single-channel devices at version 2.0.0 or later, makes sure the system-bound flag
        // is true, fetching V2 system first when the flag is unknown.
        JALog.i("DEVICE_PREVIEW", "checkV2RemoteInfo");
        boolean canGetV2System = false;
        if (mWrapper.getChannelCount() != 1) {
            return;
        }

        String version = camera.getOptions().getVersion();
        if (!TextUtils.isEmpty(version) && "2.0.0".compareTo(version) <= 0) {
            canGetV2System = true;
        }

        if (!canGetV2System) {
            return;
        }

        Boolean open = camera.getOptions().getSystemBound(false);
        if (open == null) {
            camera.getOptions().newGetSession().usePassword()
                    .closeAfterFinish()
                    .addListener((camera1, messageID, errorID, resultCode) -> {
                        if (messageID != 0) {
                            return;
                        }

                        setBound2TrueIfNeed(camera1);
                    })
                    .appendV2System()
                    .commit();
        } else {
            setBound2TrueIfNeed(camera);
        }
    }

    private void setBound2TrueIfNeed(MonitorDevice camera) {
        // Only an explicit false triggers the set; null leaves it alone.
        Boolean open = camera.getOptions().getSystemBound(false);
        if (open == null) {
            return;
        }

        if (!open) {
            camera.getOptions().newSetSession()
                    .usePassword()
                    .closeAfterFinish()
                    .systemBound(true)
                    .enableCombine(true)
                    .commit();
        }
    }

    /**
     * Runs once per presenter: an SDK ad is used when available, otherwise a server ad list is
     * fetched unless the user closed this ad earlier on the same GMT day.
     */
    @Override
    public void loadFloatAd() {
        if (mIsGotFloat) {
            return;
        }
        mIsGotFloat = true;

        IAD ad = ADService.obtain(getContext(), ADTYPE.PRE_INTERACT);
        if (ad != null) {
            ad.setAdListener(new SimpleAdListener() {

                @Override
                public void onAdReady() {
                    ad.show();
                }

                @Override
                public void onAttachView(Object... objects) {
                    // The SDK passes the ad view as the first attached object; null is ignored.
                    if (getView() != null && objects[0] != null) {
                        getView().showFloatAd((View) objects[0], null);
                    }
                }

                @Override
                public void onAdClick(String url) {
                    if (TextUtils.isEmpty(url)) {
                        return;
                    }
                    // SDK clicks go through handleSelfAd with position 9 and isExpose true, so no
                    // click log is written.
                    ADInfo.DataBean fs = new ADInfo.DataBean();
                    fs.setADSkipUrl(url);
                    handleSelfAd(fs, 9, true);

                }

                @Override
                public void onAdDismissed() {
                    getView().closeFloatAd();
                }

            });
            ad.load();
        } else {
            if (DateUtil.isTheSameDay(System.currentTimeMillis(), HabitCache.getFloatCloseTimeOf(PREVIEW_FLOAT_ICON), "GMT")) {
                return;
            }
            OpenAPIManager.getInstance().getUserController().getAdvertisementUrl(null, PREVIEW_FLOAT_ICON, LoginUserInfo.class, new JAResultListener<Integer, LoginUserInfo>() {
                @Override
                public void onResultBack(Integer status, final LoginUserInfo object, IOException exception) {
                    if (mHandler == null) {
                        return;
                    }
                    mHandler.post(() -> {
                        if (getView() == null) {
                            return;
                        }
                        if (status == 1 && object != null && object.getList() != null) {
                            int size = object.getList().size();
                            for (int i = 0; i < size; i++) {
                                LoginUserInfo.AdvUrlClass urlClass = object.getList().get(i);
                                // Entries are checked by adv type against the device: type 2 for
                                // LTE devices that have a capability list, type 1 for other
                                // cloud-capable devices.
                                if ((getRealWrapper(mChannel).getInfo().getCapabilities() != null) && getRealWrapper(mChannel).getLTE().isSupport()) {
                                    if (2 != urlClass.getAdv_type()) {
                                        continue;
                                    }
                                } else {
                                    if (!getRealWrapper(mChannel).getCloud().isSupport() || 1 != urlClass.getAdv_type()) {
                                        continue;
                                    }
                                }

                                //移除不需要的广告
                                object.getList().remove(i);
                                // After a removal i and size are decremented together, so the loop
                                // visits the element that moved into slot i and size tracks the
                                // list length.
                                --i;
                                --size;
                            }

                            // One entry is picked at random from the remaining size; it is shown
                            // as an 80 dp image with a 24 dp close icon aligned right.
                            if (size > 0) {
                                Random random = new Random();
                                LoginUserInfo.AdvUrlClass item = object.getList().get(random.nextInt(size));

                                if (!TextUtils.isEmpty(item.getImg_loadurl())) {
                                    ViewGroup.LayoutParams params = new ViewGroup.LayoutParams((int) DisplayUtil.dip2px(getContext(), 80), (int) DisplayUtil.dip2px(getContext(), 80));
                                    final ImageView imageView = new ImageView(getContext());
                                    imageView.setLayoutParams(params);

                                    final ImageView close = new ImageView(getContext());
                                    close.setPadding((int) DisplayUtil.dip2px(getContext(), 6), (int) DisplayUtil.dip2px(getContext(), 8), (int) DisplayUtil.dip2px(getContext(), 8), (int) DisplayUtil.dip2px(getContext(), 6));
                                    int s = (int) DisplayUtil.dip2px(getContext(), 24);
                                    FrameLayout.LayoutParams param = new FrameLayout.LayoutParams(s, s);
                                    param.gravity = Gravity.RIGHT;
                                    close.setLayoutParams(param);
                                    close.setImageResource(com.bravora.modulemain.R.mipmap.icon_main_bottom_float_close);

                                    // The image loads at its original size, and the view only
                                    // receives it once Glide reports it ready.
                                    Glide.with(getContext())
                                            .load(item.getImg_loadurl())
                                            .apply(new RequestOptions().override(Target.SIZE_ORIGINAL))
                                            .addListener(new RequestListener<Drawable>() {
                                                @Override
                                                public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                                                    return false;
                                                }

                                                @Override
                                                public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                                                    if (mHandler != null) {
                                                        mHandler.post(() -> {
                                                            if (getView() != null) {
                                                                getView().showFloatAd(imageView, close);
                                                            }
                                                        });
                                                    }
                                                    return false;
                                                }
                                            })
                                            .into(imageView);

                                    imageView.setOnClickListener(v -> {
                                        ADInfo.DataBean fs = new ADInfo.DataBean();
                                        fs.setAdvType(item.getAdv_type());
                                        fs.setADImageUrl(item.getImg_loadurl());
                                        fs.setADSkipUrl(item.getImg_skipurl());
                                        getView().clickFloatOrBannerAd(fs, 9, false);
                                    });

                                    close.setOnClickListener(v -> {
                                        // Closing records the time so loadFloatAd and this tag
                                        // skip ads for the rest of that GMT day.
                                        HabitCache.setFloatCloseTimeOf(PREVIEW_FLOAT_ICON);
                                        getView().closeFloatAd();
                                    });
                                }
                            }
                        }
                    });
                }
            });
        }
    }

    @Override
    public void loadBannerAd() {
        // A banner closed earlier on the same GMT day falls back to the float ad.
        if (DateUtil.isTheSameDay(System.currentTimeMillis(), HabitCache.getFloatCloseTimeOf(PREVIEW_FLOAT_BANNER), "GMT")) {
            loadFloatAd();
            return;
        }
        if (mIsGotBanner) {
            return;
        }
        // The banner is requested once per presenter; a failed or empty reply also falls back to
        // the float ad.
        mIsGotBanner = true;
        OpenAPIManager.getInstance().getUserController().getAdvertisementUrl(null, PREVIEW_FLOAT_BANNER, LoginUserInfo.class, new JAResultListener<Integer, LoginUserInfo>() {
            @Override
            public void onResultBack(Integer status, final LoginUserInfo object, IOException exception) {
                final ADInfo.DataBean fs = new ADInfo.DataBean();
                if (mHandler == null) {
                    return;
                }
                mHandler.post(() -> {
                    if (getView() == null) {
                        return;
                    }
                    if (status == 1 && object != null && object.getList() != null) {
                        for (int i = 0; i < object.getList().size(); i++) {
                            LoginUserInfo.AdvUrlClass urlClass = object.getList().get(i);
                            if ((getRealWrapper(mChannel).getInfo().getCapabilities() != null) && getRealWrapper(mChannel).getLTE().isSupport()) {
                                if (2 != urlClass.getAdv_type()) {
                                    continue;
                                }
                            } else {
                                if (!getRealWrapper(mChannel).getCloud().isSupport() || 1 != urlClass.getAdv_type()) {
                                    continue;
                                }
                            }
                            // The removal pairs with --i so the next element, shifted into slot i,
                            // is checked too.
                            object.getList().remove(i);
                            --i;
                        }
                        if (object.getList().size() > 0) {
                            LoginUserInfo.AdvUrlClass item = object.getList().get(new Random().nextInt(object.getList().size()));
                            if (!TextUtils.isEmpty(item.getImg_loadurl())) {
                                final ImageView imageView = new ImageView(getContext());
                                FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                                imageView.setLayoutParams(params);

                                final ImageView close = new ImageView(getContext());
                                close.setPadding((int) DisplayUtil.dip2px(getContext(), 6), (int) DisplayUtil.dip2px(getContext(), 8), (int) DisplayUtil.dip2px(getContext(), 8), (int) DisplayUtil.dip2px(getContext(), 6));

                                int s1 = (int) DisplayUtil.dip2px(getContext(), 24);
                                FrameLayout.LayoutParams param = new FrameLayout.LayoutParams(s1, s1);
                                param.gravity = Gravity.END | Gravity.CENTER_VERTICAL;
                                param.setMargins(0, 0, (int) DisplayUtil.dip2px(getContext(), 8), 0);
                                close.setLayoutParams(param);
                                close.setImageResource(com.bravora.modulemain.R.mipmap.icon_main_bottom_float_close);

                                Glide.with(ApplicationHelper.getInstance().getContext())
                                        .load(item.getImg_loadurl())
                                        .apply(new RequestOptions().override(Target.SIZE_ORIGINAL))
                                        .listener(new RequestListener<Drawable>() {
                                            @Override
                                            public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                                                return false;
                                            }

                                            @Override
                                            public boolean onResourceReady(final Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                                                if (mHandler != null) {
                                                    mHandler.post(() -> {
                                                        // The banner height keeps the image aspect ratio
                                                        // across the screen width less 12 dp each side.
                                                        // Example: 1080 px width, 12 dp = 36 px, image 750
                                                        // by 200: (1080 - 72) × 0.2667 gives 268 px.
                                                        float i = resource.getIntrinsicHeight() * 1F / resource.getIntrinsicWidth();
                                                        int width = DisplayUtil.getDisplayMetrics(getContext()).widthPixels;
                                                        int height = (int) ((width - DisplayUtil.dip2px(getContext(), 12) * 2F) * i);

                                                        FrameLayout.LayoutParams params1 = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height);
                                                        imageView.setLayoutParams(params1);
                                                        if (getView() != null) {
                                                            fs.setAdvType(item.getAdv_type());
                                                            fs.setADImageUrl(item.getImg_loadurl());
                                                            fs.setADSkipUrl(item.getImg_skipurl());
                                                            // The exposure start time is stored here so
                                                            // handleSelfAd can log the display duration on
                                                            // click.
                                                            fs.setExDur(System.currentTimeMillis());
                                                            getView().showBannerAd(imageView, close, 10, fs);
                                                        }
                                                    });
                                                }
                                                return false;
                                            }
                                        })
                                        .into(imageView);

                                imageView.setOnClickListener(v -> {
                                    // The shared fs bean is filled only when the image is ready,
                                    // so a click before that sends empty ad data.
                                    getView().clickFloatOrBannerAd(fs, 10, false);
                                });

                                close.setOnClickListener(v -> {
                                    HabitCache.setFloatCloseTimeOf(PREVIEW_FLOAT_BANNER);
                                    getView().closeBannerAd();
                                });
                            }
                        } else {
                            loadFloatAd();
                        }
                    } else {
                        loadFloatAd();
                    }
                });
            }
        });
    }

    /**
     * Maps an ad's skip URL to a route bundle by substring, checked in this order: cloudstore
     * (from 12), iotstore (22), servicemap, suggestcenter (29), email (36); anything else opens
     * the browser and returns null. An empty skip URL returns null at once.
     */
    @Override
    public Bundle handleSelfAd(final ADInfo.DataBean fullScreenAdInfo, final int adPosition, boolean isExpose) {
        if (TextUtils.isEmpty(fullScreenAdInfo.getADSkipUrl())) {
            return null;
        }

        Bundle data = null;
        String skipUrl = fullScreenAdInfo.getADSkipUrl();
        if (skipUrl.contains("cloudstore")) {
            data = new Bundle();
            //打开云存储供应商列表
            data.putInt("from", 12);
        } else if (skipUrl.contains("iotstore")) {
            data = new Bundle();
            //打开物联网存储供应商列表
            data.putInt("from", 22);
        } else if (skipUrl.contains("servicemap")) {
            // The service map is offered only in CN, HK, TW and MO with the ODM style flag, as an
            // empty bundle; elsewhere a toast is shown and null returned.
            String country = getContext().getResources().getConfiguration().locale.getCountry();
            if (!(("CN".equals(country) || "HK".equals(country) || "TW".equals(country) || "MO".equals(country)) && ListConstants.ODM_STYLE)) {
                getView().showToast(SrcStringManager.SRC_Service_map_not_support_map_function);
            } else {
                data = new Bundle();
                //打开服务点界面
            }
        } else if (skipUrl.contains("suggestcenter")) {
            data = new Bundle();
            //打开建议与反馈界面
            data.putInt("from", 29);
        } else if (skipUrl.contains("email")) {
            data = new Bundle();
            //发送邮件
            data.putInt("from", 36);
        } else {
            Uri uri = Uri.parse(fullScreenAdInfo.getADSkipUrl());
            getView().startBrowserWithIntent(uri);
        }

        // Clicks, as opposed to exposures, are logged with the time since getExDur; an unset
        // exposure time gives a duration near the current epoch milliseconds.
        if (!isExpose) {
            ADLogCollector logger = new ADLogger(adPosition);
            logger.click();
            logger.adId(System.currentTimeMillis() + "");
            logger.mediaUrl(fullScreenAdInfo.getADImageUrl());
            logger.skipUrl(fullScreenAdInfo.getADSkipUrl());
            ((ADLogger) logger).ExDur((int) (System.currentTimeMillis() - fullScreenAdInfo.getExDur()));
            ((ADLogger) logger).show(false);
            logger.upload();
        }

        //来自预览页Banner时记录来源
        if (data != null && adPosition == 10) {
            data.putString(ReferConstant.REFER_FROM, ReferConstant.CloudStoreV03.REFER_PREVIEW_BANNER.referTag);
        }
        return data;
    }

    @Override
    public boolean isGroup() {
        return mWrapper.isGroup();
    }

    /**
     * Created lazily with the channel at first use; its result listener clears the tool on the
     * main thread, so the next call builds a new one.
     */
    private TFCardForceFormatTool forceFormatTool;

    @Override
    public boolean forceFormatTFCard() {
        if (forceFormatTool == null) {
            forceFormatTool = new TFCardForceFormatTool(mWrapper, mChannel);
            forceFormatTool.setOnCheckStatusResultListener((change_not_full_to_full, change_ok_to_password) -> {
                mHandler.post(() -> {
                    forceFormatTool.setOnCheckStatusResultListener(null);
                    forceFormatTool = null;
                    getView().showTFCardForceFormatTips(false, change_not_full_to_full, change_ok_to_password);
                });
            });
        }
        return forceFormatTool.forceFormatTFCard();
    }

    /**
     * Works out trial-package state for LTE devices and shows or hides the trial tips; groups and
     * non-LTE devices return without changes.
     */
    @Override
    public void checkIOTOnTrialInfo() {
        LTEAPI ltePart = mWrapper.getLTE();

        if (mWrapper.isGroup() || !ltePart.isSupport()) {
            return;
        }

        if (!shouldHandleDeviceOnTrialInfo()) {
            getView().hideIOTOnTrialTips(mWrapper, X35LiveConfigContact.ON_TRIAL_PACKAGE_TYPE_NUM, true);
            return;
        }

        IOTOnTrialTipsTool.OnTrialCacheBean bean = IOTOnTrialBeanHelper.getCacheBean(mWrapper);
        long endTime = bean.getStopTime();
        long startTime = bean.getStartTime();
        // IoT-card counters are used whenever the card has a total above 0; otherwise the package
        // counters are used.
        int canUseCnt = bean.getIotCardTotalTimes() > 0 ? bean.getIotCardCanUseCnt() : bean.getPackageCanUseCnt();
        long useOverTime = bean.getIotCardTotalTimes() > 0 ? bean.getIotCardEndTimes() : bean.getPackageEndTimes();
        int totalCnt = bean.getIotCardTotalTimes() > 0 ? bean.getIotCardTotalTimes() : bean.getPackageTotalTimes();

        // With no count and no time window, the over-time stays 0 and the 180 s test passes, so
        // the local trial caches are cleared and the package reset.
        if (shouldCleanOnTrialInfoAfterPlay(totalCnt, useOverTime, startTime, endTime)) {
            //播放结束180s 清除缓存的时间区域和次数信息
            IOTOnTrialTipsTool.getDefault().deleteLocalCache(mWrapper.getUID());
            if (!TextUtils.isEmpty(ltePart.getICCID())) {
                IOTOnTrialTipsTool.getDefault().deleteLocalCache(ltePart.getICCID());
            }
            //重置剩余可用套餐状态
            ltePart.resetCanUsePackAfterOnTrial(1);
            return;
        }

        boolean hasCanUseAfterOnTrial = ltePart.hasCanUsePackAfterOnTrial();

        // Count trials store whether uses remain and the count after this play; the seconds-left
        // tip appears only when no paid package follows and the per-play allowance is positive.
        if (totalCnt > 0) {
            isIOTOnTrialTime = canUseCnt > 0;
            currentIOTOnTrialCanUse = canUseCnt - 1;
            if (!hasCanUseAfterOnTrial && canUseCnt > 0 && getIOTOnTrialPlayOnce() > 0) {
                getView().showIOTOnTrialTips(mWrapper, X35LiveConfigContact.ON_TRIAL_PACKAGE_TYPE_NUM,
                        getContext().getString(SrcStringManager.SRC_preview_seconds_left_trial, "" + getIOTOnTrialPlayOnce()));
            }

            // The count is decremented once per counting flag, or every time when no uses remain.
            if (canUseCnt <= 0 || !IOTOnTrialTipsTool.getDefault().getTipsTimeCounting("preview_with_playback", false)) {
                //次数用完或剩余次数标识位未记录已经递减，进行一次递减
                IOTOnTrialTipsTool.getDefault().setTipsTimeCounting("preview_with_playback", true);
                ltePart.decrementPackCanUseCnt(ltePart.getPackageType() == -1);
            }
        } else if (!hasCanUseAfterOnTrial && endTime > 0 && startTime > 0) {
            // Day trials compare in seconds; the days-left tip appears only inside the window when
            // 3 or fewer days remain.
            long now = System.currentTimeMillis() / 1000;
            isIOTOnTrialDay = now < endTime;
            if (now < endTime && startTime < now) {
                int dayBetweenToDay = Math.abs(DateUtil.getDayBetweenToDay(endTime * 1000));
                if (dayBetweenToDay <= 3) {
                    //只显示剩余3天以内的提示
                    getView().showIOTOnTrialTips(mWrapper, X35LiveConfigContact.ON_TRIAL_PACKAGE_TYPE_DAY,
                            getContext().getString(SrcStringManager.SRC_preview_days_left, "" + dayBetweenToDay));
                }
            }
        }
    }

    /**
     * Returns -1 for non-LTE devices, otherwise the LTE part's per-play trial allowance.
     */
    private int getIOTOnTrialPlayOnce() {
        LTEAPI ltePart = mWrapper.getLTE();
        if (!ltePart.isSupport()) {
            return -1;
        }

        return ltePart.getIOTOnTrialPlayOnce();
    }

    /**
     * Reports whether a trial is active, reading the newest cache; a following paid package or a
     * non-4G device means no trial.
     */
    @Override
    public boolean isIOTOnTrialPackage(boolean needCheckByDay){
        LTEAPI ltePart = mWrapper.getLTE();

        if (!ltePart.isSupport()) {
            return false;
        }

        if (!shouldHandleDeviceOnTrialInfo()) {
            return false;
        }

        boolean hasCanUseAfterOnTrial = ltePart.hasCanUsePackAfterOnTrial();
        if (hasCanUseAfterOnTrial) {
            return false;
        }

        IOTOnTrialTipsTool.OnTrialCacheBean bean = IOTOnTrialBeanHelper.getCacheBean(mWrapper);
        long endTime = bean.getStopTime();
        long startTime = bean.getStartTime();
        int canUseCnt = bean.getIotCardTotalTimes() > 0 ? bean.getIotCardCanUseCnt() : bean.getPackageCanUseCnt();
        int totalCnt = bean.getIotCardTotalTimes() > 0 ? bean.getIotCardTotalTimes() : bean.getPackageTotalTimes();
        //只取最新缓存作为取样
        if (totalCnt > 0) {
            isIOTOnTrialTime = canUseCnt > 0;
            currentIOTOnTrialCanUse = canUseCnt;
        } else if (endTime > 0 && startTime > 0) {
            // Day trials compare in milliseconds here, so endTime is scaled by 1000; the flags
            // keep their previous values when neither branch runs.
            isIOTOnTrialDay = (System.currentTimeMillis() < (endTime * 1000));
        }

        if (needCheckByDay) {
            return isIOTOnTrialDay || isIOTOnTrialTime;
        }

        return isIOTOnTrialTime;
    }

    /**
     * Returns the cached remaining count for count trials; otherwise the last stored value, which
     * starts at -100.
     */
    @Override
    public int getIOTOnTrialCanUseTime() {
        if (mWrapper.getLTE().isSupport()) {
            IOTOnTrialTipsTool.OnTrialCacheBean bean = IOTOnTrialBeanHelper.getCacheBean(mWrapper);
            int canUseCnt = bean.getIotCardTotalTimes() > 0 ? bean.getIotCardCanUseCnt() : bean.getPackageCanUseCnt();
            int totalCnt = bean.getIotCardTotalTimes() > 0 ? bean.getIotCardTotalTimes() : bean.getPackageTotalTimes();
            if (totalCnt > 0) {
                currentIOTOnTrialCanUse = canUseCnt;
            }
        }

        return currentIOTOnTrialCanUse;
    }

    /**
     * 是否需要处理试用套餐时长和次数
     * @return
     */
    private boolean shouldHandleDeviceOnTrialInfo() {
        // Trials apply only when the ODM enables them and the device is currently in 4G mode.
        if (!JAODMManager.mJAODMManager.getJaMe().isEnableLTEOnTrialPackage()) {
            return false;
        }

        //仅仅4G设备可用
        if (!isDeviceWorkBy4GMode()) {
            return false;
        }

        return true;
    }

    /**
     * 当前是否是4G模式
     * @return
     */
    private boolean isDeviceWorkBy4GMode() {
        // With live options, multi-network devices count as 4G when the current network is "Gsm"
        // or, failing that, the configured mode is; the current network is cached for later.
        // Without options the cached style decides.
        Options options = mDevice.getOptions();
        boolean supportSwitch = options != null && options.supportMultiNet() != null
                && options.supportMultiNet() != null && options.supportMultiNet();

        boolean is4GMode = false;
        //配置项不可用时使用缓存的网络模式
        if (options == null || options.supportMultiNet() == null) {
            String oldStyle = mWrapper.getDisplay().getCache().getMultiNetStyle();
            is4GMode = !TextUtils.isEmpty(oldStyle)
                    && (NETWORK_MODE_GSM.equals(oldStyle));
            supportSwitch = !TextUtils.isEmpty(oldStyle);
        } else {
            is4GMode = options.supportMultiNet() != null
                    && options.supportMultiNet()
                    && NETWORK_MODE_GSM.equals(options.getCurNetworkV2());
            if (!TextUtils.isEmpty(options.getCurNetworkV2())) {
                mWrapper.getDisplay().getCache().setMultiNetStyle(options.getCurNetworkV2());
            }

            //当前网络不是4G时，再按设备设置的网络模式判断
            if (supportSwitch && !is4GMode) {
                is4GMode = NETWORK_MODE_GSM.equals(options.getNetworkModeV2(false));
            }
        }

        // Devices that cannot switch networks count as 4G; in every case live options also need a
        // non-empty LTE ICCID. Example: a multi-network device on "Wifi" with mode "Gsm" and an
        // ICCID counts as 4G.
        return (!supportSwitch || is4GMode) && (options == null || !TextUtils.isEmpty(options.getLTEICCID()));
    }

    /**
     * 播放界面关闭后，180s后清除本地维护的计时，保证次数和时间区域不会频繁从remote端拉取
     * @param totalCnt
     * @param useOverTime
     * @param startTime
     * @param endTime
     * @return
     */
    private boolean shouldCleanOnTrialInfoAfterPlay(int totalCnt, long useOverTime, long startTime, long endTime) {
        // Times are epoch seconds; the result is true once more than 180000 ms have passed since
        // the count's end time or the ended window, and false while the window is open or a count
        // has no end time yet.
        long tempUseOverTime = 0;

        if (totalCnt > 0) {
            if (useOverTime <= 0) {
                return false;
            }
            tempUseOverTime = useOverTime;

        } else if (startTime > 0 && endTime > 0) {
              long now = System.currentTimeMillis() / 1000;
              if (now < endTime) {
                  return false;
              }

              tempUseOverTime = endTime;
        }

        return System.currentTimeMillis() - (tempUseOverTime * 1000) > 3 * 60 * 1000;
    }

    @Override
    public Bundle handleIOTRecharge() {
        // Like handleCloudService, but the recharge URL is never dropped for cloud-buy devices,
        // and a non-LTE device gets a bundle holding only the uid.
        Bundle data = new Bundle();
        data.putString("uid_key", mWrapper.getUID());
        LTEAPI lte = mWrapper.getLTE();
        if (lte.isSupport()) {
            if (HabitCache.getIOT4G() == 1) {
                String url = lte.getRechargeUrl();
                String officialAccountUrl = lte.getOfficialAccountRechargeUrl();
                if (lte.getRechargeMiniProgram() != null) {
                    getView().openMiniProgram(lte, data);
                    return null;
                } else if (!TextUtils.isEmpty(officialAccountUrl) || TextUtils.isEmpty(url)) {
                    data.putInt("from", 22);
                    if (!TextUtils.isEmpty(officialAccountUrl)) {
                        data.putString("recharge_url", officialAccountUrl);
                    }
                } else {
                    Uri uri = Uri.parse(url);
                    getView().startBrowserWithIntent(uri, lte.useEmbeddedBrowser2Recharge());
                    return null;
                }
            } else {
                data.putInt("from", 24);
                data.putInt("channel", mWrapper.getCloud().findFirstBoughtChannel());
            }
        }
        return data;
    }

    @Override
    public boolean isPreSpeedLimited() {
        // False when the wrapper or its LTE part is null.
        return mWrapper != null && mWrapper.getLTE() != null && mWrapper.getLTE().isPreSpeedLimited();
    }

    @Override
    public void uploadPlotLog() {

        // Nothing is logged until a channel is selected.
        if (mChannel <= -1) {
            return;
        }

        DeviceWrapper deviceWrapper = getRealWrapper(mChannel);

        PreviewPlotLogger.get().DeviceID(deviceWrapper.getUID());
        PreviewPlotLogger.get().Model(deviceWrapper.getModel());
        PreviewPlotLogger.get().ChannelCnt(deviceWrapper.getChannelCount());
        PreviewPlotLogger.get().DeviceType(deviceWrapper.getDeviceTypeName());

        ThirdDeviceInfo thirdDeviceInfo = null;

        if (null != deviceWrapper.getInfo()) {
            thirdDeviceInfo = deviceWrapper.getInfo().getThirdDeviceInfo();
        }

        PreviewPlotLogger.get().Ability(deviceWrapper.getInfo().getCapabilities(), thirdDeviceInfo != null
                && "2".equals(thirdDeviceInfo.getThirdChannel()));

        // Net type is 0 for multi-channel devices, 2 for single LTE devices and 1 for other single
        // devices.
        if (deviceWrapper.getChannelCount() > 1) {
            //多通道
            PreviewPlotLogger.get().DeviceNetType(0);
        } else {
            //单通道
            PreviewPlotLogger.get().DeviceNetType(deviceWrapper.getLTE().isSupport() ? 2 : 1);
        }


        // Signal data is attached only for single-channel non-group devices, then the counters and
        // signal pool are reset for the next play.
        if (!mWrapper.isGroup() && mWrapper.getChannelCount() == 1) {
            PreviewPlotLogger.get().canUpLoadSignalAbout(true);
            PreviewPlotLogger.get().Clickbtn(DevPowerSignalInfoPool.getPreviewClickWeakHelpCnt());

            int signalType = DevPowerSignalInfoPool.getsPlaySignalType();
            if (signalType != 0) {
                PreviewPlotLogger.get().AcceSigType(signalType == 1, DevPowerSignalInfoPool.getsPlaySignalValue());
            }

            PreviewPlotLogger.get().signalmsg(DevPowerSignalInfoPool.getsPlaySignalMsg());

        }

        DevPowerSignalInfoPool.addPreviewClickWeakHelpCnt(true);
        DevPowerSignalInfoPool.cleanPlaySignalData();

        PreviewPlotLogger.get().upload();


    }

    @Override
    public boolean isCloseupDevice() {
        return mWrapper.isCloseupDevice();
    }


    @Override
    public boolean isVideoCallDev() {
        return mWrapper.isVideoCallDev();
    }

    @Override
    public int getBinocularDoorbellStatus() {
        Options options = mDevice.getOptions();
        // A null status is reported as -1.
        Integer status = options.getChannelStatusStatus(mChannel);
        return status == null ? -1 : status;
    }

    @Override
    public void shouldShowCloudExpireContentTxt() {
        int targetChannel = mChannel == -1 ? 0 : mChannel;
        CloudAPI cloudAPI = mWrapper.getCloud();
        int expireDays = cloudAPI.getExpireDay(targetChannel);
        // The text shows 1 to 7 days after the end. Zero or less hides it. Channel 0 is used
        // when none is selected.
        getView().showOrHideCloudExpireText(expireDays > 0 ? expireDays <= 7 : false);
    }

    @Override
    public void cancelForceFormatTFCard(){
        if (forceFormatTool != null){
            forceFormatTool.setOnCheckStatusResultListener(null);
            forceFormatTool.forceStop();
            forceFormatTool = null;
        }
    }

    @Override
    public boolean shouldShowUseTraffic2MinToast() {
        // Shown only for LTE devices in 4G mode while the static flag is still true.
        boolean show = mWrapper != null && mWrapper.getLTE().isSupport()
                && DisplayConstants.TAG_USE_TRAFFIC_2_MIN_SHOW && isDeviceWorkBy4GMode();

        if (show) {
            //本次运行中只提示一次
            DisplayConstants.TAG_USE_TRAFFIC_2_MIN_SHOW = false;
        }

        return show;
    }

    @Override
    public boolean isAlarmLightDevice() {
        // Groups are never treated as alarm-light devices.
        if (mWrapper != null && !mWrapper.isGroup()) {
            return mWrapper.isAlarmLightDevice();
        }

        return false;
    }

    /**
     * Local white-light state for multi-channel alarm-light devices, where supportWhiteLight does
     * not apply; it is reset to false on channel select, resume and setEnable, then set from the
     * device by checkChannelAlarmLightStatus.
     */
    boolean isWhiteLightOpen;

    @Override
    public void goCallSetting() {
        // Opens binocular settings straight on the call page, with from 7.
        Bundle bundle = new Bundle();
        bundle.putString("uid_key", mWrapper.getUID());
        bundle.putInt("from", 7);
        bundle.putBoolean("page_to_call_setting", true);
        Intent intent = new Intent(getContext(), X35DevSettingBinocularActivity.class);
        intent.putExtras(bundle);
        getContext().startActivity(intent);
    }

    /**
     * 网关电池定制下，当前通道是否不可用
     */
    private boolean isGatewayBatteryCustomAndDisable() {
        // Under the gateway battery customization, gateways read the channel status (null or 0 is
        // off) and other devices the enabled flag (null is off).
        boolean gatewayBatteryCustom = JAODMManager.mJAODMManager.getJaMe().isGatewayBatteryCustom();
        boolean channelEnable;
        if (mWrapper.isGateway()) {
            Integer status = mWrapper.getDevice().getOptions().getChannelStatus(mChannel);
            channelEnable = status != null && status != 0;
        } else {
            Boolean enable = mWrapper.getDevice().getOptions().isChannelEnabled(mChannel);
            channelEnable = enable != null && enable;
        }
        return gatewayBatteryCustom && !channelEnable;
    }

    /**
     * 网关电池定制下，当前通道是否为电池设备
     */
    private boolean isGatewayBatteryCustomAndChannelBattery() {
        // True when the customization is on and the selected channel's device type contains
        // BATTERY_IPC.
        boolean gatewayBatteryCustom = JAODMManager.mJAODMManager.getJaMe().isGatewayBatteryCustom();
        String devType = mDevice.getOptions().getChannelDevType(mChannel);
        boolean isBattery = !TextUtils.isEmpty(devType) && devType.contains("BATTERY_IPC");
        return gatewayBatteryCustom && isBattery;
    }

    private boolean isGatewayBatteryCustomAndMultiChannel() {
        // True when the customization is on and the wrapper has more than one channel.
        return JAODMManager.mJAODMManager.getJaMe().isGatewayBatteryCustom() && mWrapper.getChannelCount() > 1;
    }

    @Override
    public void goVideoCall() {
        // Video calls always start on channel 0 of the same device, as an active call.
        Bundle bundle = new Bundle();
        bundle.putString("uid_key", mWrapper.getUID());
        bundle.putInt("channel", 0);
        bundle.putInt("from", 46);
        bundle.putBoolean("is_same_device", true);
        bundle.putBoolean("is_open", true);
        bundle.putBoolean("active_call",true);
        RouterUtil.build("/ModuleMain/TempActivity")
                .with(bundle)
                .navigation(getContext());
    }
    private int getDataStyleByValue(int value) {
        // Maps the maximum magnification to a bar style: above 25 gives 4, 19 to 25 gives 3, 11 to
        // 18 gives 2, and 10 or less gives 1; for example 20 gives 3.
        if (value > 25) {
            return 4;
        } else if (value > 18) {
            return 3;
        } else if (value > 10) {
            return 2;
        } else {
            return 1;
        }
    }

    @Override
    public String bridgeTag() {
        return PTZ_SUPPORT_CHANGE_TAG;
    }

    /**
     * This presenter returns no data to bridge requests.
     */
    @Override
    public Object onContactAvailable(Bundle extra) {
        return null;
    }

}
