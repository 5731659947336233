/*
 * Drives which function buttons the live-view toolbar shows (playback, alarm, talk or call, PTZ
 * and cruise, light, definition, split, panorama, battery, LTE) for one device or group found by
 * uid. setArguments must run before init and every other method, since mWrapper and mDevice are
 * set there and later code dereferences them. configFunction binds first guesses and then starts
 * an asynchronous option fetch; if the device isn't connected yet, a connect callback waits for
 * it. The option session listener then reapplies timezone, light, PTZ, battery, cruise and talk
 * settings through the main-thread handler. Channel switches go through selectChannel, and the
 * broadcast receiver, device callbacks and bridge registration are released in onDetach.
 */
package com.bravora.modulemain.mvpdisplay.presenter;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.ArrayMap;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.dalvafen.bussiness.bus.ContactBridge;
import com.dalvafen.bussiness.device.base.MonitorCamera;
import com.dalvafen.bussiness.device.base.MonitorDevice;
import com.dalvafen.bussiness.device.dispatcher.DeviceEventCallback;
import com.dalvafen.bussiness.device.option.GetOptionSession;
import com.dalvafen.bussiness.device.option.OptionSessionCallback;
import com.dalvafen.bussiness.device.option.Options;
import com.dalvafen.bussiness.device.option.SetOptionSession;
import com.dalvafen.bussiness.player.RenderPipe;
import com.dalvafen.device.pojo.DeviceDetailInfo;
import com.dalvafen.http.api.OpenAPIManager;
import com.dalvafen.modulelist.absInterface.LTEAPI;
import com.dalvafen.modulelist.manager.DeviceListManager;
import com.dalvafen.modulelist.manager.GroupListManager;
import com.dalvafen.modulelist.pojo.wrapper.DeviceWrapper;
import com.bravora.commonutils.mvpbase.BasePresenter;
import com.bravora.commonutils.odm.JAODMManager;
import com.bravora.commonutils.odm.ListConstants;
import com.bravora.commonutils.utils.JAGson;
import com.bravora.commonutils.weight.JAToast;
import com.bravora.modulemain.helper.display.DisplayConstants;
import com.bravora.modulemain.mvpdisplay.contact.LiveConfigContact;
import com.bravora.modulemain.utils.DisplayODMUtil;
import com.bravora.modulesrc.SrcStringManager;

import java.util.List;
import java.util.Map;

/**
 * <p>Describe:配置类</p>
 */
public class LiveConfigPresenter extends BasePresenter<LiveConfigContact.IView> implements LiveConfigContact.Presenter, ContactBridge.Bridge {

    /**
     * 特殊双光灯判断，通过ir/smart判断
     */
    private static final String DOUBLE_LIGHT_IR = "ir";
    /**
     * Together with DOUBLE_LIGHT_IR and DOUBLE_LIGHT_LIGHT, these are the IR-cut modes that, with
     * a light-control capability present and other than 2, make initLightFunction treat the device
     * as a double light.
     */
    private static final String DOUBLE_LIGHT_SMART = "smart";
    private static final String DOUBLE_LIGHT_LIGHT = "light";

    /**
     * bridgeTag returns this value, and initPTZFunction calls ContactBridge.send with this
     * presenter after caching whether PTZ is supported.
     */
    public static final String PTZ_SUPPORT_CHANGE_TAG = "ptz_support_change";

    /**
     * 设备实体
     */
    private DeviceWrapper mWrapper;

    /**
     * 当前播放通道
     */
    private int mChannel = -1;

    /**
     * 配置单路设备状态标志位
     */
    private boolean mIsOnSingleScreen = true;

    /**
     * 配置是否是双光灯
     */
    private boolean mIsDoubleLight = false;

    /**
     * 主线程Handler
     */
    private Handler mHandler;

    /**
     * Set on the first syncTime call and never cleared, so the device clock is pushed at most once
     * per presenter instance.
     */
    private boolean mSyncTime;

    /**
     * 用于判断是否显示虹声报警按钮
     */
    private boolean mAlarmSwitch;

    /**
     * Device behind mWrapper, taken in setArguments; option reads, sessions and callback
     * registration all go through it, so it stays null when no wrapper was found.
     */
    private MonitorDevice mDevice;

    /**
     * Looks the uid up first among single devices and, if that misses, among groups; when both
     * miss, mWrapper and mDevice stay null and init returns without doing anything.
     */
    @Override
    public void setArguments(Bundle bundle) {
        String uid = bundle.getString("uid_key");
        mWrapper = DeviceListManager.getDefault().findDevice(uid);
        if (mWrapper == null) {
            mWrapper = GroupListManager.getDefault().findGroup(uid);
        }

        if (null != mWrapper) {
            mDevice = mWrapper.getDevice();
        }
    }

    /**
     * Needs setArguments first. Playback is bound unless the device is a demo or a share that
     * fails isAllow(2); the alarm button is bound for non-Lv, non-demo devices; then the handler,
     * the option broadcast and the bridge registration that onDetach releases are set up.
     */
    @Override
    protected void init() {
        if (mWrapper == null) {
            return;
        }

        DisplayODMUtil.initialize(getContext());

        // Device callbacks post their view work through this handler, and their null checks on it
        // stop new posts once onDetach has cleared it.
        mHandler = new Handler(Looper.getMainLooper());

        // 时光轴功能
        if (!mWrapper.isDemo() && (!mWrapper.isFromShare() || mWrapper.getShare().isAllow(2))) {
            getView().bindPlaybackFunction();
        }

        // Kept as a field because every channel switch in configFunctionWhenChannelChanged rebinds
        // the alarm button only when this is true, so it listens on the new channel.
        mAlarmSwitch = !mWrapper.isLvDevice() && !mWrapper.isDemo();
        /*配置虹声按钮*/
        if (mAlarmSwitch) {
            getView().bindAlarmFunction();
        }


        // OptionBroadcast acts only on intents whose uid matches this device.
        IntentFilter filter = new IntentFilter("DEVICE_OPTION_CHANGED");
        mBroadcast = new OptionBroadcast();
        LocalBroadcastManager.getInstance(getContext()).registerReceiver(mBroadcast, filter);

        ContactBridge.register(this);

    }

    /**
     * Picks the stream index for the current channel: groups, Lv, TouchNVR, gateways and
     * non-battery devices use the default clarity, with SD giving 1 and anything else 0; battery
     * devices reuse the definition cached for mChannel.
     */
    private void initDefaultVideoClarity() {
        /* 高清流的标识 默认sd为true */
        boolean showHdIcon = DisplayODMUtil.getVideoClarity(mWrapper).toUpperCase().equals("SD");

        /* 非低功耗设备直接取默认设置的分辨率 */
        if (mWrapper.isGroup() || mWrapper.isLvDevice() || mWrapper.isTouchNVR() || mWrapper.isGateway() || !mWrapper.isBatteryDev()) {
            getView().changeStream(showHdIcon ? 1 : 0);
            return;
        }
        int lastDefinitionStatus = mWrapper.getDisplay().getCache().getLastDefinition(mChannel);
        getView().changeStream(lastDefinitionStatus);
    }

    /**
     * Undoes init and the option setup: unregisters the broadcast and both device callbacks, drops
     * pending handler work, closes any motion-ring set session and leaves the bridge.
     */
    @Override
    public void onDetach() {
        if (mBroadcast != null) {
            LocalBroadcastManager.getInstance(getContext()).unregisterReceiver(mBroadcast);
            mBroadcast = null;
        }
        if (null != mDeviceEventCallback) {
            mDevice.unregisterEventCallback(mDeviceEventCallback);
        }
        if (null != mOOBCallback) {
            mDevice.unregisterEventCallback(mOOBCallback);
            mOOBCallback = null;
        }
        super.onDetach();
        if (null != mHandler) {
            // Passing null removes every pending runnable and message, so results queued by option
            // callbacks don't reach a detached view; nulling the handler makes later callbacks
            // skip posting.
            mHandler.removeCallbacksAndMessages(null);
            mHandler = null;
        }

        if (null != mSetSession) {
            mSetSession.close();
        }
        ContactBridge.unregister(this);
    }

    /**
     * mChannel is stored first because configFunctionWhenChannelChanged and the option lookups it
     * makes read mChannel, not only the argument.
     */
    @Override
    public void selectChannel(int channel) {
        mChannel = channel;

        configFunctionWhenChannelChanged(channel);
    }

    /**
     * Modes 0 and 2 count as single screen and refresh the battery icon for the current channel;
     * mode 1 forces the icon to none; any other mode is marked multi-screen without touching the
     * icon.
     */
    @Override
    public void changeScreenVisibility(int displayMode) {
        switch (displayMode) {
            case 0:
            case 2:
                mIsOnSingleScreen = true;
                configBatteryFunction();
                break;
            case 1:
                mIsOnSingleScreen = false;
                showBatteryInfo("none", 0, false);
                break;
            default:
                mIsOnSingleScreen = false;
                break;
        }
    }

    /**
     * 单路和多路都不需要显示低电量提示
     */
    protected void handleLowpowerBatteryLayout(boolean isMultiScreen) {
        if (mWrapper.isGroup() || mWrapper.isDemo()) {
            return;
        }
        mDevice.getOptions();
        getView().hidePowerLowError();
    }

    /**
     * 配置整体的功能
     */
    @Override
    public void configFunction() {
        //默认占位的图标按钮
        initSecondFunctionArea();

        // Runs after the placeholder, talk and PTZ buttons are bound; getDeviceOptionIfCan then
        // starts the option fetch whose callbacks refine those same buttons.
        configLTEStatus();

        getDeviceOptionIfCan();
    }

    /**
     * 配置分屏种类
     */
    @Override
    public void configSplitOption() {
        // Walks SPLIT_MODE from the largest entry down and drops a mode only when it exceeds the
        // channel count and the next smaller mode already covers all channels. For entries 1, 4,
        // 9, 16 and 6 channels: 16 is dropped (9 >= 6), 9 is kept (4 < 6), 4 and 1 are kept. Keys
        // are indexes, values the window counts.
        Map<Integer, Integer> map = new ArrayMap<>();
        for (int i = DisplayConstants.SPLIT_MODE.length - 1; i >= 0; i--) {
            if (DisplayConstants.SPLIT_MODE[i] > mWrapper.getChannelCount() && i - 1 >= 0 && DisplayConstants.SPLIT_MODE[i - 1] >= mWrapper.getChannelCount()) {
                continue;
            }
            map.put(i, DisplayConstants.SPLIT_MODE[i]);
        }
        getView().updateSplitDialog(map);
    }

    @Override
    public void saveSplitOption(int splitMode) {
        // configRenderStatus reads this cached mode back for multi-channel devices.
        mWrapper.getDisplay().getCache().cacheSplitMode(splitMode);
    }

    /**
     * 配置播放通道
     */
    @Override
    public void configPlayChannel() {
        getView().initPlayChannel(mChannel);
    }


    /**
     * Multi-channel devices (demo or real, but not multi-on-single) restore the cached split mode,
     * falling back to 1 when none is cached (negative); single-channel and multi-on-single devices
     * use 0. Scrolling is turned on when requested, then off again for a single-channel demo; the
     * mode reaches the view only when enableClick is set.
     */
    @Override
    public void configRenderStatus(RenderPipe pipe, boolean enableClick, boolean enableScroll) {
        if (enableScroll) {
            pipe.enableScroll(true);
        }
        int lastSplitMode = 0;
        if (mWrapper.isDemo()) {
            if (mWrapper.getChannelCount() > 1) {
                //多通道
                lastSplitMode = mWrapper.getDisplay().getCache().getCacheSplitMode();
                if (lastSplitMode < 0) {
                    lastSplitMode = 1;
                }
            } else {
                //单通道，需要判断默认分屏类型，防止错误分屏
                if (enableScroll) {
                    pipe.enableScroll(false);
                }
                lastSplitMode = 0;
            }
        } else {
            if (mWrapper.isMultiOnSingle()) {
                if (enableScroll) {
                    pipe.enableScroll(true);
                }
                lastSplitMode = 0;
            } else if (mWrapper.getChannelCount() > 1) {
                //多通道
                lastSplitMode = mWrapper.getDisplay().getCache().getCacheSplitMode();
                if (lastSplitMode < 0) {
                    lastSplitMode = 1;
                }
            } else {
                //单通道
                lastSplitMode = 0;
            }
        }

        // 启用双击
        pipe.enableDoubleClick(true);
        if (enableClick) {
            getView().setDisplaySplitMode(lastSplitMode);
        }
    }

    /**
     * NVRs at or above the given version and TouchNVRs report support outright; other devices
     * depend on mIsDoubleLight, which the light setup paths update as options or channels change.
     */
    @Override
    public boolean supportDoubleLight() {
        if (mWrapper.isNVR() && mWrapper.isGreaterOrEqualVersion("0208090c") || mWrapper.isTouchNVR()) {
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

    @Override
    public boolean isSupportTwoWayTalk() {
        // Groups, demo devices and multi-channel devices never offer two-way talk; otherwise the
        // answer comes from the current device options, which is why updateTalkMode runs again
        // after the option session finishes.
        if (mWrapper.isGroup() || mWrapper.isDemo() || mWrapper.getChannelCount() > 1) {
            return false;
        }

        Options options = mDevice.getOptions();

        return options.supportTwoWayTalk();
    }

    @Override
    public void pageChange(int position) {
        // Re-evaluates the low-power layout with the current single/multi-screen state after a
        // page switch.
        boolean isMultiSplite = !mIsOnSingleScreen;
        handleLowpowerBatteryLayout(isMultiSplite);
    }

    @Override
    public boolean isMultiChannelDevice() {
        // Multi-on-single devices have several channels but are shown as one, so they don't count
        // as multi-channel here.
        return mWrapper.getChannelCount() > 1 && !mWrapper.isMultiOnSingle();
    }

    @Override
    public boolean canSwitchDefinition() {
        // Checks mWrapper for null before use; Lv devices cannot switch definition.
        return null != mWrapper && !mWrapper.isLvDevice();
    }

    /*设备中获取的OSD日期格式*/
    private int getOSDFormat() {
        // Maps the device's OSD date format to the code later passed to setOSDFormat: MMDDYYYY
        // gives 1, DDMMYYYY gives 2, and any other format, an empty one or options not yet fetched
        // give 0.
        int showStatus = 0;

        Options options = mDevice.getOptions();
        if (!options.isGot()) {
            return showStatus;
        }

        String format = options.getOSDFormat(false);
        if (TextUtils.isEmpty(format)) {
            return showStatus;
        } else {
            if (format.equals("MMDDYYYY")) {
                showStatus = 1;
            } else if (format.equals("DDMMYYYY")) {
                showStatus = 2;
            }
        }
        return showStatus;
    }

    /**
     * Rebinds the toolbar for a channel through four cases: multi-on-single devices, where the
     * channel's scene picks panorama or normal buttons; panorama devices, or non-group
     * single-channel devices with a positive scene; plain single-channel devices; and the rest
     * (NVRs, multi-channel devices, groups). Every case ends with configBatteryFunction, so the
     * battery icon follows the channel.
     */
    private void configFunctionWhenChannelChanged(int channel) {

        int scene = mWrapper.getDisplay().getCache().getScene(channel);

        // Demo devices without a cached panorama scene keep their current bindings; nothing below
        // runs for them, battery refresh included.
        if (mWrapper.isDemo() && scene <= 0) {
            return;
        }

        /*对不同的设备的单通道否要先获取下全景属性*/
        if (mWrapper.isMultiOnSingle()) {
            // On a multi-on-single device each channel can be a normal camera (scene <= 0) or
            // panorama, so definition, panorama, PTZ and cruise are all rebound on every switch.
            getView().bindChangeChannelFunction();
            if (scene <= 0) {
                //普通设备
                getView().unbindPanoramaFunction();
                if (mWrapper.isGateway()) {
                    //网关可云台
                    getView().bindPTZFunction(false);
                    if (!mWrapper.isBatteryDev()) {
                        getView().bindCruiseFunction();
                    }
                } else {
                    if (!mWrapper.isBatteryDev()) {
                        getView().unbindCruiseFunction();
                    }
                }

                getView().bindDefinitionFunction();

                if (mAlarmSwitch) {
                    getView().unbindAlarmFunction();//切换通道 需要重新绑定虹声功能以便更新监听channel
                    getView().bindAlarmFunction();
                }
            } else {
                //全景设备
                getView().unbindDefinitionFunction();
                getView().bindPanoramaFunction();
                if (mWrapper.isGateway() && !ListConstants.ODM_GW_USE_AS_NVR) {
                    //网关云台不可见
                    getView().unbindPTZFunction();
                } else {
                    if (!mWrapper.isBatteryDev()) {
                        getView().bindCruiseFunction();
                    }
                }
                /*当前通道是F5模式时 需要隐藏安装模式的选项*/
                String model = mDevice.getOptions().getChannelModel(mChannel);
                if (!TextUtils.isEmpty(model) && "F5".equals(model)) {
                    getView().unbindInstallModeFunction();
                }

                // Panorama channels are put on stream 0.
                getView().changeStream(0);
                if (mAlarmSwitch) {
                    getView().unbindAlarmFunction();//切换通道 需要重新绑定虹声功能以便更新监听channel
                    getView().bindAlarmFunction();
                }
            }

            // When gateway channels support light, both the light button and mIsDoubleLight follow
            // the selected channel's light-control capability.
            if (ListConstants.ODM_GW_CHANNEL_SUPPORT_LIGHT) {
                //网关（多通道）设备灯光控制  通道切换时需要判断当前灯光状态
                if (mDevice.getOptions().isSupportLightControl(mChannel)) {
                    mIsDoubleLight = true;
                    getView().bindLightFunction();
                } else {
                    mIsDoubleLight = false;
                    getView().unbindLightFunction();
                }
            }

        } else if (mWrapper.isPanoramaDev(mChannel) || !mWrapper.isGroup() && scene > 0 && mWrapper.getChannelCount() == 1) {
            //全景设备
            getView().bindPanoramaFunction();
            if (!mWrapper.isBatteryDev()) {
                getView().bindCruiseFunction();
            }

            // The model comes from the wrapper when set; otherwise it is parsed from the JSON
            // device detail, and either source naming F5 hides install mode.
            if (!mWrapper.isDemo() && !mWrapper.isGroup()) {
                String mode = mWrapper.getModel();
                if (!TextUtils.isEmpty(mode)) {
                    /*对于F5模式的摄像头需要隐藏安装设备的功能*/
                    if ("F5".equals(mode)) {
                        getView().unbindInstallModeFunction();
                    }
                } else {
                    String detail = mWrapper.getInfo().getDetail();
                    if (!TextUtils.isEmpty(detail)) {
                        /*判断设备详情获取model 设备类型*/
                        DeviceDetailInfo info = JAGson.getInstance().fromJson(detail, DeviceDetailInfo.class);
                        if (null != info && null != info.getDeviceInfo() && "F5".equals(info.getDeviceInfo().getMode())) {
                            getView().unbindInstallModeFunction();
                        }
                    }
                }
            }

            // Panorama devices use stream 0 instead of the clarity default that plain
            // single-channel devices take.
            getView().changeStream(0);
            if (mAlarmSwitch) {
                getView().unbindAlarmFunction();//切换通道 需要重新绑定虹声功能以便更新监听channel
                getView().bindAlarmFunction();
            }
        } else if (mWrapper.getChannelCount() <= 1 && !mWrapper.isGroup()) {  //判断是单通道设备
            // Plain single-channel device: definition, alarm and sound-light alarm are bound; Lv
            // devices use stream 0, and non-demo, non-panorama ones take their stream from
            // initDefaultVideoClarity.
            getView().bindDefinitionFunction();

            // 虹声功能的绑定
            if (mAlarmSwitch) {
                getView().unbindAlarmFunction();//切换通道 需要重新绑定虹声功能以便更新监听channel
                getView().bindAlarmFunction();
            }

            bindSoundLightAlarm();

            if (mWrapper.isLvDevice()) {
                getView().changeStream(0);
            } else {
                if (!mWrapper.isDemo() && mWrapper.getChannelCount() == 1 && !mWrapper.isGroup() && !mWrapper.isPanoramaDev()) {
                    initDefaultVideoClarity();
                }
            }
        } else {
            //此处表明:设备是NVR,多通道设备，或者是设备组
            getView().bindSplitFunction();
            // Remaining devices get split and definition buttons; light and PTZ depend on the NVR
            // version, TouchNVR and gateway flags below.
            getView().bindDefinitionFunction();
            // 虹声功能的绑定
            if (mAlarmSwitch) {
                getView().unbindAlarmFunction();//切换通道 需要重新绑定虹声功能以便更新监听channel
                getView().bindAlarmFunction();
            }

            /*需要检查指定的单通道是否支持灯功能*/
            if (mWrapper.isNVR() && mWrapper.isGreaterOrEqualVersion("0208090c") ||
                    ListConstants.ODM_TOUCH_NVR_CHANNEL_SUPPORT_LIGHT && mWrapper.isTouchNVR() ||
                    ListConstants.ODM_GW_CHANNEL_SUPPORT_LIGHT && mWrapper.isGateway()) {
                // A gateway channel with light control counts as double light; NVR and TouchNVR
                // channels show the light button without the flag, and supportDoubleLight answers
                // for them through its own NVR/TouchNVR check.
                if (mDevice.getOptions().isSupportLightControl(mChannel)) {
                    //表明当前通道支持灯控
                    mIsDoubleLight = mWrapper.isGateway() ? true : false;
                    getView().bindLightFunction();
                } else {
                    mIsDoubleLight = false;
                    getView().unbindLightFunction();
                }
            }

            /*接入触屏TouchNVR时绑定云台功能*/
            if (mWrapper.isTouchNVR()) {
                getView().bindPTZFunction(false);    //touch NVR 支持云台

                if (!mWrapper.isBatteryDev()) {
                    getView().bindCruiseFunction();
                }
            }
        }
        // Reached by every case that passes the demo check, so each channel switch also refreshes
        // battery status for the new channel.
        configBatteryFunction();
    }

    /**
     * Fills the secondary area: a placeholder first, then talk or call for real devices (another
     * placeholder for demos), then PTZ and cruise when the device may support PTZ. PTZ is removed
     * for demo and Lv devices, for pre-connected standalone devices whose fetched options report
     * no PTZ, and for single-channel IP/DDNS devices without a serial id; otherwise cruise is
     * added for non-battery devices.
     */
    private void initSecondFunctionArea() {
        getView().bindEmptyFunctionInMinor();

        if (mWrapper.isDemo()) {
            getView().bindEmptyFunctionInMinor();
        } else {
            updateTalkMode();
        }

        //单设备或组或NVR或支持云台或网关
        if (mWrapper.isStandaloneDevMaybe() || mWrapper.isGroup() || mWrapper.isNVR() || mWrapper.getDisplay().getCache().isSupportPTZ() || mWrapper.isGateway()) {
            // The flag passed is true only for a non-group device with exactly one channel.
            getView().bindPTZFunction(!mWrapper.isGroup() && mWrapper.getChannelCount() == 1);
            //支持云台

            boolean bindPTZFunction = !mWrapper.isDemo();
            Options options;
            if (mWrapper.isStandaloneDevMaybe() && mWrapper.isPreConnect() && (options = mDevice.getOptions()).isGot()) {
                //单设备预连接，选项已获取成功，可以检测是否支持云台，不支持则移除云台控件
                Boolean locate = options.supportPTZ();
                // A null answer leaves PTZ in place; only an explicit false removes it.
                if (null != locate && !locate) {
                    getView().unbindPTZFunction();
                    bindPTZFunction = false;
                }
            }
            if (mWrapper.isLvDevice() || mWrapper.isIPDDNSDev() &&
                    mWrapper.getChannelCount() == 1 && TextUtils.isEmpty(mWrapper.getInfo().getSerial_id()) || !bindPTZFunction) {
                getView().unbindPTZFunction();
            } else if (!mWrapper.isBatteryDev()) {
                getView().bindCruiseFunction();
            }

        } else {
            //页面默认
            getView().bindEmptyFunctionInMinor();
        }
    }

    /**
     * 更新对话或者对讲按钮
     */
    public void updateTalkMode() {
        // Called at setup, after option retrieval and on broadcast type 6, so the button follows
        // the current talk capability.
        if (isSupportTwoWayTalk()) {
            getView().bindCommunicationFunction();
        } else {
            getView().bindCallFunction();
        }
    }

    /**
     * Pushes timezone and OSD format to every channel, but only for single-channel devices and
     * gateways not used as NVR. The offset is the display timezone plus DST, e.g. 8 with DST 1
     * gives 9 in the stored units. Multi-channel gateways at or above the given version get only
     * the OSD format; a null timezone skips both.
     */
    private void initTimezone(MonitorDevice device) {
        if (device == null) {
            return;
        }
        if (device.getChannelCount() == 1 || mWrapper.isGateway() && !ListConstants.ODM_GW_USE_AS_NVR) {
            Options options = mDevice.getOptions();
            options.getTimezone(false);
            Integer timezone = mWrapper.getDisplay().getTimezone();
            if (timezone != null) {
                //时区需要加上夏令时时差
                int result = timezone + mWrapper.getDisplay().getDST();
                int osdFormat = getOSDFormat();

                for (int i = 0; i < device.getChannelCount(); i++) {
                    if (device.getChannelCount() == 1 || !mWrapper.isGreaterOrEqualVersion("3000000")) {
                        device.setTimezone(result, i);
                    }
                    device.setOSDFormat(osdFormat, i);

                }
            }
        }
    }

    /**
     * Gateways and TouchNVRs with per-channel light support follow the channel's light-control
     * flag and stop. Otherwise a double light needs a light-control value present and not 2 plus
     * an IR-cut mode of ir, smart or light, and is bound unless IR control is reported false.
     * Failing that, a plain fill light is bound when an LED product is named and the LED count is
     * unknown or at least 0, or no product is named but the count is positive.
     */
    private void initLightFunction(MonitorDevice device) {

        if (ListConstants.ODM_GW_CHANNEL_SUPPORT_LIGHT && mWrapper.isGateway() || ListConstants.ODM_TOUCH_NVR_CHANNEL_SUPPORT_LIGHT && mWrapper.isTouchNVR()) {
            if (device.getOptions().isSupportLightControl(mChannel)) {
                mIsDoubleLight = true;
                getView().bindLightFunction();
            } else {
                mIsDoubleLight = false;
                getView().unbindLightFunction();
            }
            return;
        }

        //设备是否支持补光灯
        String ir = device.getOptions().getIRCutMode(false); //false尽量获取网络数据

        //是否控制灯光
        Integer caplights = device.getOptions().getLightControl();
        //灯光产品
        String ledproduct = device.getOptions().getLedProduct();
        //灯光数目
        Integer ledChannelCount = device.getOptions().getLedChannelCount();

        //IR
        Boolean localir = device.getOptions().supportIrControl();
        // Example: light control 1 with mode smart and IR control null binds a double light; light
        // control 2 skips this branch and falls to the LED check.
        if (caplights != null && caplights != 2 &&
                (ir != null && (ir.equals(DOUBLE_LIGHT_IR) || ir
                        .equals(DOUBLE_LIGHT_SMART) || ir.equals(DOUBLE_LIGHT_LIGHT)))) {
            //双光灯控制的两个要素缺一不可
            if (localir == null || localir) {
                mIsDoubleLight = true;
                getView().bindLightFunction();
            }
        } else if (ledproduct != null && (ledChannelCount == null || ledChannelCount > -1)
                || ledproduct == null && ledChannelCount != null && ledChannelCount > 0) {
            //可以开启补光灯开关
            mIsDoubleLight = false;
            getView().bindLightFunction();
        }
    }

    /**
     * Acts only once the options report PTZ as true or false; null leaves bindings and cache
     * untouched. It binds or unbinds PTZ (and cruise for non-battery devices), caches the answer
     * that initSecondFunctionArea reads on the next configFunction, and notifies the bridge.
     */
    private void initPTZFunction() {
        //判断设备是否支持云台方向控制
        Boolean locate = mDevice.getOptions().supportPTZ();
        if (null == locate) {
            return;
        }
        if (locate) {
            //支持云台
            getView().bindPTZFunction(!mWrapper.isGroup() && mWrapper.getChannelCount() == 1);
            if (!mWrapper.isBatteryDev()) {
                getView().bindCruiseFunction();
            }
        } else {
            getView().unbindPTZFunction();
            // Cruise is removed only for non-battery devices that are not groups, NVRs or
            // panorama; those keep it even without PTZ.
            if (!mWrapper.isGroup() && !mWrapper.isNVR() && !mWrapper.isPanoramaDev() && !mWrapper.isBatteryDev()) {
                //云台不可用 巡航也不可用
                getView().unbindCruiseFunction();
            }
        }
        mWrapper.getDisplay().getCache().setSupportPTZ(locate);
        ContactBridge.send(LiveConfigPresenter.this, null);
    }

    /**
     * 电池及通道状态实时获取id指定通道情况
     */
    private void configBatteryFunction() {
        // Groups never show battery. Multi-channel devices continue only in single-screen mode
        // when they are a gateway or TouchNVR; e.g. a 4-channel NVR returns here, while a
        // 4-channel gateway on single screen goes on.
        if (mWrapper.isGroup()) {
            return;
        }
        if (mWrapper.getChannelCount() != 1 && !(mIsOnSingleScreen && (mWrapper.isGateway() || mWrapper.isTouchNVR()))) {
            //表明非网关设备且非单路或者多路多屏，直接返回
            return;
        }

        // The channel must be enabled (TouchNVR) or report a non-zero status (others); otherwise
        // the icon is set to none and no level is read.
        if (mWrapper.isTouchNVR()) {
            //如果是touchNVR，先检查通道状态
            Boolean channelEnable = mDevice.getOptions().isChannelEnabled(mChannel);
            if (null == channelEnable || !channelEnable) {
                showBatteryInfo("none", 0, false);
                return;
            }
        } else {
            Integer status = mDevice.getOptions().getChannelStatus(mChannel);
            if (null == status || status == 0) {
                //如果没有状态或者显示0,表明没有接入通道
                showBatteryInfo("none", 0, false);
                return;
            }
        }
        configBatteryInfo();
    }

    private void configBatteryInfo() {
        // TouchNVR channels must report a device type containing BATTERY_IPC; other devices pass
        // this check. A missing or none status hides the icon; otherwise the level and the
        // charging flag, null counting as not charging, are shown.
        String batteryChannelStatus = mDevice.getOptions().getChannelBatteryStatus(mChannel);
        boolean isGood = !mWrapper.isTouchNVR() || !TextUtils.isEmpty(mDevice.getOptions().getChannelDevType(mChannel)) && mDevice.getOptions().getChannelDevType(mChannel).contains("BATTERY_IPC");
        if (!isGood || batteryChannelStatus == null || "none".equals(batteryChannelStatus.toLowerCase())) {  /*异常状态不需要显示*/
            showBatteryInfo("none", 0, false);
        } else {
            Options option = mDevice.getOptions();
            boolean onChanneling = false;
            Boolean flags = option.isChannelOnCharging(mChannel);
            if (flags != null) {
                onChanneling = flags;
            }
            Integer vol = option.getChannelBattery(mChannel);
            // Without a level, nothing is shown and the earlier display stays.
            if (vol != null) {
                showBatteryInfo(batteryChannelStatus, vol, onChanneling);

                if (mWrapper.isBatteryDev()) {
                    // Only battery devices log the level.
                    getView().getLogger().battery(vol);
                }
            }
        }
    }

    /**
     * 根据当前的设备接入状态显示电池状态图标
     *
     * @param batteryStatus high、mid、low、empty、none
     */
    private void showBatteryInfo(String batteryStatus, int vol, boolean onCharging) {
        // Groups, demo devices, gateways, TouchNVRs and devices whose capability list contains 19
        // never reach the view here, so any status, none included, is dropped for them.
        if (mWrapper.isGroup() || mWrapper.isDemo() || mWrapper.isGateway() || mWrapper.isTouchNVR()) {
            return;
        }
        List<Integer> devCapabilities = mWrapper.getInfo().getCapabilities();
        if (null != devCapabilities && devCapabilities.contains(19)) {
            return;
        }

        getView().showBatteryInfo(batteryStatus, vol, onCharging);
    }

    /**
     * 配置LTE 设备状态
     */
    private void configLTEStatus() {
        // Remaining flow is shown only for LTE-capable devices with a positive total allowance; a
        // zero total shows nothing.
        LTEAPI lte = mWrapper.getLTE();
        if (lte.isSupport() && lte.getAllFlow() > 0) {
            float leftFlow = mWrapper.getLTE().getLeftFlow();
            getView().showLTEInfo(leftFlow);
        }
    }

    private OptionBroadcast mBroadcast;

    private SetOptionSession mSetSession;

    /**
     * 获取设备的option
     */
    private void getDeviceOptionIfCan() {
        // NVRs at or above the version threshold fetch options and stop without an OOB callback.
        // Non-demo devices that are single-channel or not NVRs fetch too; demo devices and older
        // multi-channel NVRs skip the fetch. Unless the device is a TouchNVR without the
        // NVR-as-gateway flag, an OOB callback is then registered whose results are handled on the
        // main thread.
        if (mWrapper.isGroup()) {
            // 对于多设备来说option及option的执行在每个子设备上执行，而非设备组。
            return;
        }
        if (mWrapper.isNVR() && mWrapper.isGreaterOrEqualVersion("0208090c")) {
            checkConnectAndGetOption();
            return;
        } else if (!mWrapper.isDemo() && (mWrapper.getChannelCount() == 1 || !mWrapper.isNVR())) {
            checkConnectAndGetOption();
        }

        /*接入触屏TouchNVR时的特殊处理*/
        if (mWrapper.isTouchNVR() && !ListConstants.ODM_NVR_USE_AS_GW) {
            return;
        }
        // OOB Callback
        mOOBCallback = new DeviceEventCallback() {
            // Type 3 is ignored; 0 and 1 are swapped before forwarding, the second argument
            // becomes the scene, and num 0 marks a reported mode rather than a sensor reading.
            @Override
            public void onOOBParamAvailable(int type, int canDisarm) {
                if (type != 3) {
                    // E.g. 0 becomes 1, 1 becomes 0, 2 stays 2.
                    type = type == 0 ? 1 : type == 1 ? 0 : type;
                    onOOBParamAvailable(type, canDisarm, 0L);
                }
            }

            @Override
            public void onGSensorParamAvailable(long num, double x, double y, double z) {
                if (z < 40 && z > -40) {
                    onOOBParamAvailable(0, 360, System.currentTimeMillis());
                } else {
                    onOOBParamAvailable(1, 180, System.currentTimeMillis());
                }

                /*隐藏安装模式功能*/
                if (mHandler != null) {
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            getView().unbindInstallModeFunction();
                        }
                    });
                }

            }

            // Runs on the main thread: logs the swapped-back install value, ignores standalone
            // devices that already have a serial id, and updates the cached scene only when the
            // type differs from the cached install mode. For num 0 it also returns when an install
            // mode is already cached or the scene equals the cached one.
            private void onOOBParamAvailable(final int type, final int scene, final long num) {
                if (mHandler != null) {
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (getView() == null) return;
                            // E.g. type 1 logs 0; any value other than 0 or 1 is logged unchanged.
                            int install = type == 0 ? 1 : type == 1 ? 0 : type;
                            getView().getLogger().oob(install);
                            if (mWrapper.getSerialID() != null && mWrapper.isStandaloneDevMaybe()) {
                                // 对于连接成功前零配的准特定设备oob事件忽略
                                return;
                            }
                            int oldType = mWrapper.getDisplay().getCache().getInstallMode(mChannel);
                            /* 实体安装模式,type不一致  绑定或移除安装模式功能 */
                            if (num == 0) {
                                int parameter = mWrapper.getDisplay().getCache().getScene(mChannel);
                                /*兼容多次获取设备模式不触发模式更改监听*/
                                if (oldType != -1 || scene == parameter) {
                                    return;
                                }
                            }
                            if (type == oldType) {
                                return;
                            }
                            // The scene is stored before rebinding because
                            // configFunctionWhenChannelChanged reads it to choose panorama or
                            // normal buttons.
                            mWrapper.getDisplay().getCache().setScene(scene, mChannel);

                            if (mWrapper.isMultiOnSingle()) {
                                configFunctionWhenChannelChanged(mChannel);
                                // Multi-on-single devices are rebound for the new scene and set to
                                // aspect 1.3333334, that is 4:3.
                                getView().setDisplayAspect(1.3333334F);
                            }
                            // Multi-channel IP/DDNS devices stop before the view hears of the new
                            // install mode.
                            if (mWrapper.isIPDDNSDev() && mWrapper.getChannelCount() > 1) {
                                return;
                            }
                            getView().installModeChange(type);
                        }
                    });
                }
            }

            @Override
            public int onRegisterParamGet() {
                return 2;
            }
        };
        mDevice.registerEventCallback(mOOBCallback);
    }

    /**
     * Connect-wait callback from checkConnectAndGetOption; the option session listeners unregister
     * and null it once a session answers.
     */
    private DeviceEventCallback mDeviceEventCallback;

    /**
     * OOB and G-sensor callback registered by getDeviceOptionIfCan and removed in onDetach.
     */
    private DeviceEventCallback mOOBCallback;

    /**
     * Fetches options at once when channel 0 is connected; otherwise registers a callback that,
     * when channel 0 changes to status 6, posts performGetDeviceOption to the main thread.
     */
    private void checkConnectAndGetOption() {
        if (mDevice.isConnected(0)) {
            performGetDeviceOption();
        } else {
            mDeviceEventCallback = new DeviceEventCallback() {
                @Override
                public void onConnectChanged(MonitorDevice device, int status, int channel) {
                    if (channel == 0 && status == 6) {
                        if (mHandler != null) {
                            mHandler.post(new Runnable() {
                                @Override
                                public void run() {
                                    performGetDeviceOption();
                                }
                            });
                        }
                    }
                }

                @Override
                public int onRegisterParamGet() {
                    return 1;
                }
            };
            mDevice.registerEventCallback(mDeviceEventCallback);
        }
    }

    /**
     * Three paths: NVRs at or above the version threshold request only channel capabilities and
     * bind the light button if the current channel supports light; when the cache says options
     * should not be fetched, cached options are applied directly; otherwise a full get session
     * runs and its success listener applies them and calls resetGetDeviceOption(true).
     */
    private void performGetDeviceOption() {
        /*获取能力集*/
        if (mWrapper.isNVR() && mWrapper.isGreaterOrEqualVersion("0208090c")) {
            /*提前获取下能力集*/
            mDevice.getOptions()
                    .newGetSession()
                    .usePassword()
                    .closeAfterFinish()
                    .appendChnCapabilitySet()
                    .addListener(new OptionSessionCallback() {
                        @Override
                        public void onSessionListener(final MonitorDevice device, final int messageID,
                                                      int requestID, int sequenceID) {
                            // Any answer ends the connect wait, so that callback is removed first;
                            // only messageID 0 goes on to the view.
                            if (mDeviceEventCallback != null) {
                                mDevice.unregisterEventCallback(mDeviceEventCallback);
                                mDeviceEventCallback = null;
                            }
                            if (messageID == 0 && mHandler != null) {
                                mHandler.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (device.getOptions().isSupportLightControl(mChannel)) {
                                            //表明当前通道支持灯控
                                            getView().bindLightFunction();
                                        }
                                    }
                                });
                            }
                        }
                    })
                    .commit();
            return;
        }

        // This cached path mirrors the success listener below but skips syncTime, the TF-card log
        // and the sound-light alarm.
        if (!mWrapper.getDisplay().getCache().canGetDeviceOption()) {
            updateTimezone(mDevice);
            initTimezone(mDevice);
            initLightFunction(mDevice);
            initPTZFunction();
            configBatteryFunction();

            handleLowpowerBatteryLayout(!mIsOnSingleScreen);
            //一些后置的配置信息

            updateCruiseMode();

            //更新通话状态
            updateTalkMode();
            getView().configSignalShow(true);
            return;
        }
        // option 更新
        GetOptionSession session = mDevice.getOptions().newGetSession();
        //仅单设备
        if (mDevice.getChannelCount() == 1) {
            // Alarm settings are requested only for single-channel devices.
            session.appendAlarmSetting();
        }
        session.usePassword()
                .closeAfterFinish()
                .appendDeviceInfo()
                .appendModeSetting()
                .appendSystemOperation(false)
                .appendTFCardManager(false)
                .appendCapabilitySet()
                .addListener(new OptionSessionCallback() {
                    @Override
                    public void onSessionListener(final MonitorDevice device, final int messageID,
                                                  int requestID, int sequenceID) {
                        if (mDeviceEventCallback != null) {
                            mDevice.unregisterEventCallback(mDeviceEventCallback);
                            mDeviceEventCallback = null;
                        }
                        if (messageID == 0) {
                            // Device info is saved on the callback thread before view work is
                            // posted.
                            mWrapper.saveDeviceInfo(OpenAPIManager.getInstance().isLocalMode());
                            // Read once into a local so the null check and the post use the same
                            // handler even if onDetach clears the field meanwhile.
                            final Handler handler = mHandler;
                            if (handler != null) {
                                handler.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (getView() == null) {
                                            return;
                                        }
                                        updateTimezone(device);
                                        initTimezone(device);
                                        initLightFunction(device);
                                        initPTZFunction();
                                        configBatteryFunction();

                                        handleLowpowerBatteryLayout(!mIsOnSingleScreen);

                                        syncTime(device);
                                        mWrapper.getDisplay().getCache().resetGetDeviceOption(true);

                                        getView().getLogger()
                                                .setTfCardStatus(device.getOptions().getTFCardStatus());
                                        //一些后置的配置信息
                                        updateCruiseMode();

                                        //更新通话状态
                                        updateTalkMode();

                                        bindSoundLightAlarm();

                                        getView().configSignalShow(true);
                                    }
                                });
                            }
                        }
                    }
                });
        /*获取灯光能力集*/
        if (ListConstants.ODM_GW_CHANNEL_SUPPORT_LIGHT && mWrapper.isGateway() || ListConstants.ODM_TOUCH_NVR_CHANNEL_SUPPORT_LIGHT && mWrapper.isTouchNVR()) {
            // Gateways and TouchNVRs with per-channel light support also request channel
            // capabilities, which initLightFunction then checks per channel.
            session.appendChnCapabilitySet();
        }

        // 网关作为nvr使用且未获取过选项时，需要紧接着获取能力集
        if (ListConstants.ODM_GW_USE_AS_NVR && mWrapper.isGateway() && !mWrapper.isPreConnect() && !mWrapper.getDevice().getOptions().isGot()) {
            session.appendCapabilitySet();
        }

        session.appendChannelInfo()
                .appendPtzManager(false)
                .appendLedPwm()
                .appendChannelStatus();
        // Commit comes after all appends so the conditional requests are included in the one
        // session.
        session.commit();
    }

    /**
     * 更新巡航状态
     */
    private void updateCruiseMode() {
        // Single-channel only: copies the cruise mode from channel 0's options onto the camera's
        // PTZ and shows cruise active for any mode other than none; a null mode or a missing
        // camera or PTZ leaves the view unchanged.
        if (mWrapper.getChannelCount() == 1) {
            String cmd = mDevice.getOptions(0)
                    .getPTZCruiseMode(false);

            MonitorCamera camera = mDevice.getCamera(0);
            if (cmd != null && camera != null && camera.getPTZ() != null) {
                // 根据巡航的返回状态
                camera.getPTZ().setPTZCruiseMode(cmd);
                boolean hasCruise = !"none".equals(cmd);
                getView().updatePtzCruiseStatus(hasCruise);
            }
        }
    }

    private void updateTimezone(MonitorDevice device) {
        // NVR不需要设置时区
        if (device.getChannelCount() == 1 || mWrapper.isMultiOnSingle()) {
            Options options = device.getOptions();
            Integer curtime = options.getTimezone(false);
            if (curtime != null && curtime != 0) {
                mWrapper.getDisplay().getCache().setTimezone(curtime);
            }
        }
    }

    protected void syncTime(MonitorDevice device) {
        if (device == null) {
            return;
        }
        // The time is sent as whole seconds since the epoch, e.g. 12,345 ms becomes 12.
        if (!mSyncTime) {
            mSyncTime = true;
            long time = System.currentTimeMillis();
            device.getOptions()
                    .newSetSession()
                    .synchronisedTime((int) (time / 1000))
                    .closeAfterFinish()
                    .usePassword()
                    .commit();
        }
    }

    private void bindSoundLightAlarm() {
        // 判断有没有红蓝灯警报
        Boolean isOn = JAODMManager.mJAODMManager.getJaMe().isLieJuStyle();
        // Bound only when the ODM isLieJuStyle flag is true and the device is a single-channel
        // non-group; a null motion-ring state leaves the button unbound.
        if (isOn != null && isOn && !(mWrapper.getChannelCount() != 1 || mWrapper.isGroup())) {
            Boolean motionRingEnabled = mDevice.getOptions().isMotionRingEnabled(false);
            if (motionRingEnabled != null) {
                getView().bindSoundLightAlarmFunction(motionRingEnabled);
            }
        }
    }

    /**
     * Acts only on broadcasts for this device: type 5 reapplies timezone and OSD format, 6
     * refreshes talk mode, 10 rebinds the sound-light alarm with the current motion-ring state;
     * other types, and a missing type that defaults to 1, do nothing.
     */
    private class OptionBroadcast extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if ("DEVICE_OPTION_CHANGED".equals(intent.getAction())) {
                String uid = intent.getStringExtra("uid_key");
                int type = intent.getIntExtra("OPTION_TYPE", 1);
                if (!TextUtils.isEmpty(uid) && mWrapper != null && uid.equals(mWrapper.getUID())) {
                    switch (type) {
                        case 5:
                            // 更新时区
                            initTimezone(mDevice);
                            break;
                        case 6:
                            updateTalkMode();
                            break;
                        case 10:
                            Boolean isKeepAlive = mDevice.getOptions().isMotionRingEnabled(false);
                            if (isKeepAlive != null) {
                                getView().bindSoundLightAlarmFunction(isKeepAlive);
                            }
                            break;
                    }
                }
            }
        }
    }

    /*处理重置云台问题功能*/
    @Override
    public void configPTZOrientation() {
        // Only single, battery or standalone devices are adjusted; capability 2 gets horizontal
        // PTZ, 1 vertical, and 3 or any other value leaves the controls as they are.
        if (!(mWrapper.isSingleDev() || mWrapper.isBatteryDev() || mWrapper.isStandaloneDevMaybe())) {
            return;
        }
        int ptzCapability = mWrapper.getDevice().getOptions().getPTZCapability();
        if (ptzCapability == 3) {
            return;
        } else if (ptzCapability == 2) {
            getView().configHorizontalPTZ();
        } else if (ptzCapability == 1) {
            getView().configVerticalPTZ();
        }
    }

    @Override
    public void enableMotionRing(final boolean isEnable) {
        // The session is kept so onDetach can close it. The loading dialog opens only when commit
        // returns 0; the listener hides it and posts result handling: 0 rebinds the alarm button
        // with the new state, 1 shows a setup failure, 3 and 4 a timeout, 2 a user name or
        // password error, others nothing.
        mSetSession = mDevice.getOptions().newSetSession()
                .closeAfterFinish()
                .usePassword()
                .setTimeout(20000)
                .enableCombine(true)
                .enableMotionRing(isEnable, false)
                .addListener((commandID, resultCode, errorCode, sequence) -> {
                    // View and handler are read once; if either is already gone, as after
                    // onDetach, the result is not shown.
                    LiveConfigContact.IView view = getView();
                    final Handler handler = mHandler;
                    if (handler == null || view == null) {
                        return;
                    }
                    view.hideLoadingDialog();
                    handler.post(() -> {
                        switch (resultCode) {
                            case 0:
                                view.bindSoundLightAlarmFunction(isEnable);
                                break;
                            case 1:
                                JAToast.show(getContext(), SrcStringManager.SRC_deviceSetting_setupFail);
                                break;
                            case 3:
                            case 4:
                                JAToast.show(getContext(), SrcStringManager.SRC_deviceSetting_setupTimeout);
                                break;
                            case 2:
                                JAToast.show(getContext(), SrcStringManager.SRC_devicelist_wrong_user_name_password);
                                break;
                        }
                    });
                });

        if (mSetSession.commit() == 0) {
            getView().showLoadingDialog();
        }
    }

    @Override
    public String bridgeTag() {
        // Identifies this presenter on ContactBridge under the PTZ-support tag used by
        // initPTZFunction's send.
        return PTZ_SUPPORT_CHANGE_TAG;
    }

    @Override
    public Object onContactAvailable(Bundle bundle) {
        return null;
    }
}
