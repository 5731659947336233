/*
 * Drives the player surface for one device, group or demo entry: it looks up the wrapper from the
 * arguments, then sets the title, settings entry, aspect ratio, panorama scene, install mode and
 * display mode on the view and on the RenderPipe. Per-channel choices are read from and written
 * back to the wrapper's display cache, so later calls see what earlier ones chose. The expected
 * order is setArguments, then init, then configBeforeSurfaceCreate, then configAfterSurfaceCreate.
 * Later, selectChannel, the option dialogs and updateDisplayAspect run on user or decoder events.
 * A self-reposting runnable reports stream speed every three seconds until onDetach. A cloud
 * promotion image is fetched once per language and cached in static fields.
 */
package com.bravora.modulemain.mvpdisplay.presenter;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.ArrayMap;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.dalvafen.bussiness.device.base.MonitorCamera;
import com.dalvafen.bussiness.device.base.MonitorDevice;
import com.dalvafen.bussiness.player.PlayProperty;
import com.dalvafen.bussiness.player.Player;
import com.dalvafen.bussiness.player.RenderPipe;
import com.dalvafen.bussiness.utils.DeviceTool;
import com.dalvafen.http.api.OpenAPIManager;
import com.dalvafen.http.http.response.JAResultListener;
import com.dalvafen.http.manager.ThumbManager;
import com.dalvafen.http.pojo.device.FishParam;
import com.dalvafen.http.pojo.device.ThumbInfo;
import com.dalvafen.http.pojo.user.LoginUserInfo;
import com.dalvafen.http.utils.LanguageUtil;
import com.dalvafen.modulelist.absInterface.DisplayOption;
import com.dalvafen.modulelist.manager.DeviceListManager;
import com.dalvafen.modulelist.manager.GroupListManager;
import com.dalvafen.modulelist.pojo.wrapper.DeviceWrapper;
import com.bravora.commonutils.helper.SettingSharePreferencesManager;
import com.bravora.commonutils.mvpbase.BasePresenter;
import com.bravora.commonutils.odm.JAODMManager;
import com.bravora.commonutils.odm.ListConstants;
import com.bravora.modulemain.helper.log.DisplayLogCollector;
import com.bravora.modulemain.mvpdisplay.contact.SurfaceConfigContact;
import com.bravora.modulemain.pojo.DisplayItemInfo;
import com.bravora.modulemain.pojo.MultiItemData;
import com.bravora.modulemain.utils.DisplayODMUtil;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

/**
 * 设备列表项，播放surface配置接口
 */

public class SurfaceConfigPresenter extends BasePresenter<SurfaceConfigContact.IView> implements SurfaceConfigContact.Presenter {

    /**
     * Bound to the main looper, so mFPSRunnable always runs on the UI thread and can touch the
     * view directly.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper());

    /**
     * Stays null when setArguments finds neither a device nor a group for the key; init then
     * returns early, and the other methods assume it is set.
     */
    private DeviceWrapper mWrapper;
    /**
     * Set only when the wrapper is found; the speed runnable and the channel scene lookup in
     * configDevAspectMode read it.
     */
    private MonitorDevice mDevice;
    /**
     * 当前播放通道
     */
    private int mChannel;
    /**
     * Defaults to 4 when the "from" argument is absent, and the promotion dialog is shown only for
     * that value.
     */
    private int mFromType;

    /**
     * Created in init and set back to null on unregister, so onDetach unregisters it at most once.
     */
    private BroadcastReceiver mBroadcastReceiver;

    /**
     * Null until configAfterSurfaceCreate runs, so configDevAspectMode and configPanoramaStatus
     * skip their render calls when they run before the surface exists.
     */
    private RenderPipe mRenderPipe;

    /**
     * Built on first use and reused by every later configDisplayOption call on this presenter; the
     * 180 list below works the same way.
     */
    private List<MultiItemData> mPopDisplayMode360List;
    private List<MultiItemData> mPopDisplayMode180List;
    private SettingSharePreferencesManager mSetting;
    /**
     * Static, so each cached promotion URL and the language it was fetched for are shared by every
     * presenter in the process.
     */
    private static String sCloudAdImage;
    private static String sIotAdImage;
    private static String sLastLanguageCode;

    @Override
    public void setArguments(Bundle args) {
        // A device is looked up by this key first, and only when that fails is the same key tried
        // as a group.
        String uidKey = args.getString("uid_key");
        mChannel = args.getInt("channel");
        mFromType = args.getInt("from", 4);

        mWrapper = DeviceListManager.getDefault().findDevice(uidKey);
        if (mWrapper == null) {
            mWrapper = GroupListManager.getDefault().findGroup(uidKey);
        }

        if (mWrapper != null) {
            mDevice = mWrapper.getDevice();
        }
    }

    @Override
    protected void init() {
        // Without a wrapper nothing is set up: no logger fields, no speed polling and no receiver,
        // and onDetach then finds mBroadcastReceiver null.
        if (mWrapper == null) {
            return;
        }

        DisplayLogCollector logger = getView().getLogger();
        logger.id(mWrapper.getUID());
        logger.fromGroup(mWrapper.isGroup());
        logger.model(mWrapper.getModel());
        logger.isLinkVisual(mWrapper.isLvDevice());

        // 进入设备（群组）时，默认重置所有通道巡航状态
        resetAllChannelCruise();
        // Clears the per-visit cache flags on every entry, so values left from an earlier visit
        // are not reused.
        mWrapper.getDisplay().getCache().resetGetDeviceOption(false);
        mWrapper.getDisplay().getCache().setDormancy(false);

        configTitle();

        // Starts the first speed sample three seconds after entry; each run then schedules the
        // next one.
        mHandler.postDelayed(mFPSRunnable, 3000);

        // Must be created before showAdPromotionDialog and addCloudAdNoTips, which both read the
        // no-tips list through it.
        mSetting = new SettingSharePreferencesManager(getContext().getApplicationContext(), "setting");

        mWrapper.getDevice().setPlayMode(mSetting.getDisplayMode());

        mBroadcastReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                String action = intent.getAction();
                // Reacts only when option type 5 arrives for this same uid and the channel now
                // shown, and only in portrait. A missing channel extra reads as -1 and is
                // rejected, and then only the title and settings entry are refreshed.
                if ("DEVICE_OPTION_CHANGED".equals(action)) {
                    int optionType = intent.getIntExtra("OPTION_TYPE", 0);
                    if (optionType == 5) {
                        String uid = intent.getStringExtra("uid_key");
                        if (!TextUtils.isEmpty(uid) && uid.equals(mWrapper.getUID())) {
                            int channel = intent.getIntExtra("channel", -1);
                            int orientation = context.getResources().getConfiguration().orientation;

                            if (channel >= 0 && channel == mChannel && orientation == Configuration.ORIENTATION_PORTRAIT) {
                                configTitle();
                            }
                        }
                    }
                }
            }
        };

        IntentFilter filter = new IntentFilter("DEVICE_OPTION_CHANGED");
        LocalBroadcastManager.getInstance(getContext()).registerReceiver(mBroadcastReceiver, filter);

        showAdPromotionDialog();
    }

    @Override
    public void onDetach() {
        // The pending sample is removed before the base detach, so a sample that reposts itself
        // cannot run against a detached view.
        mHandler.removeCallbacks(mFPSRunnable);

        if (mBroadcastReceiver != null) {
            LocalBroadcastManager.getInstance(getContext()).unregisterReceiver(mBroadcastReceiver);
            mBroadcastReceiver = null;
        }

        super.onDetach();
    }

    @Override
    public void selectChannel(int channel) {
        // Picking the channel already shown does nothing. Only multi-channel single-link wrappers
        // refresh the title, the aspect and the panorama state here; other wrappers only record
        // the new channel.
        if (mChannel != channel) {
            mChannel = channel;
            // 多通道单连设备需要配置当前通道名称
            if (mWrapper.isMultiOnSingle()) {
                getView().showTitle(mWrapper.getCameraInfo(mChannel).getName());
                configDevAspectMode();
                configPanoramaStatus();
            }
        }
    }

    @Override
    public int getChannel() {
        return mChannel;
    }

    @Override
    public void configTitle() {
        SurfaceConfigContact.IView uiHandler = getView();
        // Returns quietly when no view is attached, because the broadcast receiver can call this
        // late.
        if (uiHandler == null) {
            return;
        }

        String title;
        // Title source by precedence: group name, then demo description for the channel, then
        // camera name for a multi-channel single link (device nickname when the channel is
        // negative), otherwise the device nickname.
        if (mWrapper.isGroup()) {
            title = mWrapper.getGroupInfo().getName();
        } else if (mWrapper.isDemo()) {
            title = mWrapper.getDemoInfo(mChannel).getDesc();
        } else if (mWrapper.isMultiOnSingle()) {
            if (mChannel < 0) {
                title = mWrapper.getInfo().getNickname();
            } else {
                title = mWrapper.getCameraInfo(mChannel).getName();
            }
        } else {
            title = mWrapper.getInfo().getNickname();
        }

        uiHandler.showTitle(title);

        // The settings entry is hidden for groups, demos, NVRs and shares lacking permission 8,
        // then for multi-channel wrappers that are neither touch NVRs nor gateways, then when the
        // LTE card check limits it. It is shown only when none of these apply.
        if (mWrapper.isGroup()
                || mWrapper.isDemo()
                || mWrapper.isNVR()
                || (mWrapper.isFromShare() && !mWrapper.getShare().isAllow(8))) {
            uiHandler.showSettingEntry(false);
        } else if (((mWrapper.getChannelCount() > 1) && !mWrapper.isTouchNVR() && !mWrapper.isGateway())) {
            uiHandler.showSettingEntry(false);
        } else {
            if (mWrapper.getLTE().isLimitByUsingOtherCard()) {
                uiHandler.showSettingEntry(false);
            } else {
                uiHandler.showSettingEntry(true);
            }
        }
    }

    @Override
    public void configSettingPath() {
        // Every path receives the device id under "uid_key" and the value 10 under "from"; only
        // the gateway path also carries the current channel.
        Bundle bundle = new Bundle();
        bundle.putString("uid_key", mWrapper.getInfo().getEseeid());
        bundle.putInt("from", 10);

        String path;
        if (mWrapper.isGateway()) {
            bundle.putInt("channel", mChannel);
            path = "/ModuleMain/GatewayChannelSettingActivityV2";
        } else if (mWrapper.isTouchNVR()) {
            path = "/ModuleMain/GatewaySettingActivityV2";
        } else if (mWrapper.isIPDDNSDev() && mWrapper.getPort() == 80) {
            getView().showNotSupportDialog();
            // 80端口的IPDDNS设备不支持设置
            path = null;
        } else {
            path = "/ModuleMain/SingleSettingActivityV2";
        }

        if (path != null) {
            getView().goSettings(path, bundle);
        }
    }

    @Override
    public int getParam4PanoramaDoubleTap() {
        // Returns the cached panorama scene of the current channel (720, 360 or 180 for panorama
        // channels, zero or negative otherwise), which the view uses to choose its double-tap
        // behaviour.
        DisplayOption cache =mWrapper.getDisplay().getCache();
        return cache.getScene(mChannel);
    }

    @Override
    public void configBeforeSurfaceCreate() {
        // 初始化ODM配置
        DisplayODMUtil.initialize(getContext());

        // 初始化默认画面比例
        initDefaultDisplayAspect();
    }

    @Override
    public void configAfterSurfaceCreate(RenderPipe renderPipe) {
        // Stored before the calls below, because configDevAspectMode and configPanoramaStatus use
        // it, and they run again later from selectChannel.
        mRenderPipe = renderPipe;
        // 配置当前宫格数
        renderPipe.setScreenCount(mWrapper.getChannelCount());

        // 配置边框颜色
        renderPipe.setBorderColor(mWrapper.getChannelCount() == 1 ? 0 : DisplayODMUtil.getVideoBorderColor());

        // 配置设备类型和画面比例
        configDevAspectMode();

        // 配置安装方式和显示模式
        configPanoramaStatus();

        // 单通道普通设备保持原始比例
        configVideoShouldKeepAspect();

        // 单通道全景设备清除一次鱼眼参数标记
        if (mWrapper.getChannelCount() == 1 && mWrapper.getDisplay().getCache().getScene(mChannel) > 0) {
            // Only a single-channel device whose cached scene is positive clears the fisheye
            // parameter flag here; multi-channel single links clear it in configDevAspectMode when
            // a scene is first found.
            renderPipe.cleanFishEyeParamFlagOnce();
        }

        // 非全景且非多通道单连设备关闭OSD
        if (!mWrapper.isPanoramaDev() && !mWrapper.isMultiOnSingle()) {
            renderPipe.disableOSDTexture();
        }
    }

    @Override
    public void configAspectOption(boolean requestODMCustom) {
        // Stays null unless ODM items are requested and returned; the view then gets no custom
        // names and only the selected mode.
        Map<String, Integer> customAspectMap = null;
        // 如果需要ODM定制展示，制作ODM定制的列表用于描述
        if (requestODMCustom) {
            List<String> laterItems = DisplayODMUtil.getODMDisplayAspectOptions(mWrapper);
            if (laterItems != null) {
                // Maps each ODM label to the aspect mode its string converts to, so the dialog can
                // report the mode behind the label the user taps.
                customAspectMap = new ArrayMap<>(laterItems.size());
                int convertMode;
                for (String item : laterItems) {
                    convertMode = DisplayODMUtil.convertAspectStringToAspectMode(item);
                    customAspectMap.put(item, convertMode);
                }
            }
        }
        // A stored mode of 0 is shown with mode 3 selected, so the stored value itself is not
        // changed here.
        int screenMode = mWrapper.getDisplay().getCache().getAspectMode();
        // 未设置过比例时默认选中自定义比例
        if (screenMode == 0) {
            screenMode = 3;
        }

        getView().updateAspectDialog(customAspectMap, screenMode);
    }

    @Override
    public void configChannelOption() {
        // 只需要将设备的通道数传递给UI端即可
        getView().updateChannelDialog(mWrapper.getChannelCount());
    }

    @Override
    public void configDisplayOption(boolean is180PanoramaDev) {
        // The chosen list is copied into a new list, so the view can change what it gets without
        // touching the cached items.
        int currMode = mWrapper.getDisplay().getCache().getDisplayMode(mChannel);
        List<MultiItemData> dataList = new ArrayList<>();
        int i = 0;
        // The 360 list is used for any device not marked as 180, and for a 180 device whose cached
        // scene is 720; only other 180 devices get the wall list.
        if (!is180PanoramaDev || mWrapper.getDisplay().getCache().getScene(mChannel) == 720) {
            if (mPopDisplayMode360List == null) {
                DisplayODMUtil.initPanorama();
                List<DisplayItemInfo> modeItemInfos = DisplayODMUtil.getPortDisplayModeItemsCeil();
                mPopDisplayMode360List = new ArrayList<>(modeItemInfos.size());
                MultiItemData itemData;
                for (DisplayItemInfo modeItemInfo : modeItemInfos) {
                    itemData = new MultiItemData();
                    itemData.setValue(modeItemInfo.getModeParameter());
                    itemData.setSelectedImgResId(modeItemInfo.getIconPress());
                    itemData.setUnselectedImgResId(modeItemInfo.getIconNormal());
                    itemData.setDisplayImgResId(modeItemInfo.getIconDisplay());
                    itemData.setDisplayLandImgResId(modeItemInfo.getIconDisplayLand());
                    mPopDisplayMode360List.add(itemData);
                }
            }
            dataList.addAll(mPopDisplayMode360List);
        } else {
            if (mPopDisplayMode180List == null) {
                DisplayODMUtil.initPanorama();
                List<DisplayItemInfo> modeItemInfos = DisplayODMUtil.getDisplayModeItemsOfWall();
                mPopDisplayMode180List = new ArrayList<>(modeItemInfos.size());
                MultiItemData itemData;
                for (DisplayItemInfo modeItemInfo : modeItemInfos) {
                    itemData = new MultiItemData();
                    itemData.setValue(modeItemInfo.getModeParameter());
                    itemData.setSelectedImgResId(modeItemInfo.getIconPress());
                    itemData.setUnselectedImgResId(modeItemInfo.getIconNormal());
                    itemData.setDisplayImgResId(modeItemInfo.getIconDisplay());
                    itemData.setDisplayLandImgResId(modeItemInfo.getIconDisplayLand());
                    mPopDisplayMode180List.add(itemData);
                }
            }
            dataList.addAll(mPopDisplayMode180List);
        }

        // Selection picks the index whose value equals the cached mode. When none matches, it
        // falls back to the index of value 1, and if that is absent too it uses 0. For example, a
        // cached mode of 7 missing from values [1, 2, 4] selects index 0.
        int selected = -1;
        for (i = 0; i < dataList.size(); i++) {
            if (dataList.get(i).getValue() == currMode) {
                selected = i;
                break;
            }
        }

        if (selected == -1) {
            selected = 0;
            for (i = 0; i < dataList.size(); i++) {
                //如果没有设置过，默认选择柱面模式
                if (dataList.get(i).getValue() == 0x01) {
                    selected = i;
                    break;
                }
            }
        }

        getView().updateDisplayModeDialog(dataList, selected);
    }

    @Override
    public void configDisplayMode(int mode) {
        // Only the cache for the current channel is updated; the view is not told, so callers
        // apply the mode on screen themselves.
        mWrapper.getDisplay().getCache().setDisplayMode(mode, mChannel);
    }

    @Override
    public void configInstallMode(int mode) {
        mWrapper.getDisplay().getCache().setInstallMode(mode, mChannel);
    }

    @Override
    public void configDisplayAspect(int mode, float... aspect) {
        // Mode 0 gives 1:1, mode 1 gives 4:3, mode 2 gives 16:9, and mode 3 takes the first extra
        // argument. Mode 3 without an argument, a non-positive custom value or an unknown mode
        // leaves the ratio at 0, so neither the cache nor the view changes.
        float radio = 0;
        switch (mode) {
            case 0:
                radio = 1;
                break;
            case 1:
                radio = 1.3333334F;
                break;
            case 2:
                radio = 1.7777778F;
                break;
            case 3:
                // 自定义比例
                if (aspect.length > 0) {
                    radio = aspect[0];
                }
                break;
            default:
                break;
        }

        // The cache keeps the requested value even when the view is absent or is given a different
        // value, as with the group case below.
        if (radio > 0) {
            mWrapper.getDisplay().getCache().setAspect(mode, radio);
            if (getView() != null) {
                // Only the ratio sent to the view changes; a group's cache still holds 1 for mode
                // 3.
                if (mode == 3 && radio == 1 && mWrapper.isGroup()) {
                    // 群组自定义比例为1时按4:3显示
                    radio = 1.3333334F;
                }
                getView().setDisplayAspect(radio);
            }
        }
    }

    @Override
    public void updateDisplayAspect(int channel, float defaultAspect) {
        // 如果ODM配置列表项包含自定义比例，才可以使用从视频解码信息获取的宽高比
        if (!DisplayODMUtil.isODMSupportDisplayAspectSetup(mWrapper)) {
            return;
        }
        int aspectMode = mWrapper.getDisplay().getCache().getAspectMode();
        float aspectRadio = mWrapper.getDisplay().getCache().getAspectValue();
        // Truncates the decoder ratio to two decimals before comparing it, for example 1.7777778
        // becomes 177.77778, then 177, then 1.77.
        float reserveDefaultRadio = (int) (defaultAspect * 100) / 100F;

        // Single-channel and multi-channel single-link devices follow the decoder ratio unless the
        // channel is a panorama scene, which is forced to mode 0 (1:1).
        if (!mWrapper.isGroup() && (mWrapper.getChannelCount() == 1 || mWrapper.isMultiOnSingle())) {
            if (mWrapper.getDisplay().getCache().getScene(channel) <= 0) {
                if (aspectMode != 3) {
                    configDisplayAspect(3, defaultAspect);
                } else {
                    if (aspectRadio != reserveDefaultRadio) {
                        configDisplayAspect(3, defaultAspect);
                    }
                }
            } else {
                if (aspectMode != 0) {
                    configDisplayAspect(0);
                }
            }
        } else {
            if (mWrapper.getChannelCount() == 1) {
                if (aspectMode != 3) {
                    configDisplayAspect(3, defaultAspect);
                } else {
                    if (aspectRadio != reserveDefaultRadio) {
                        configDisplayAspect(3, defaultAspect);
                    }
                }
            } else {
                if (aspectMode != 2) {
                    configDisplayAspect(2, defaultAspect);
                }
            }
        }
    }

    /**
     * True only for a multi-channel single link whose current channel is a panorama camera.
     */
    @Override
    public boolean shouldUpdatePanoramaCruise() {
        return mWrapper.isMultiOnSingle() && mWrapper.isPanoramaDev(mChannel);
    }

    @Override
    public void addCloudAdNoTips(String deviceId) {
        // Appends the id and removes duplicates through a HashSet before saving, so an id already
        // in the list is stored once, though the saved order is not kept.
        List<String> deviceList = mSetting.getPreViewCloudNoTipsList();
        deviceList.add(deviceId);
        mSetting.setPreviewCloudNoTips(new ArrayList<String>(new HashSet<String>(deviceList)));
    }

    @Override
    public boolean isShowOSD() {
        // && binds tighter than ||, so any panorama device shows OSD; a gateway shows it only when
        // it is not used as an NVR and its current scene is positive.
        return mWrapper.isPanoramaDev() || mWrapper.isGateway() && !ListConstants.ODM_GW_USE_AS_NVR
                && mWrapper.getDisplay().getCache().getScene(mChannel) > 0;
    }

    private void initDefaultDisplayAspect() {
        // 默认画面比例
        String defaultAspect = DisplayODMUtil.getODMDefaultDisplayAspect(mWrapper);
        // Only converted modes 1 to 3 are accepted as ODM defaults; 0 or any other value falls
        // through to mode 2 (16:9).
        int defaultAspectMode = DisplayODMUtil.convertAspectStringToAspectMode(defaultAspect);
        if (defaultAspectMode > 0 && defaultAspectMode <= 3) {
            int currentAspectMode = mWrapper.getDisplay().getCache().getAspectMode();
            float currentAspectValue = mWrapper.getDisplay().getCache().getAspectValue();
            // 如果默认比例一致，就不赋值写回默认比例
            if (defaultAspectMode == currentAspectMode) {
                configDisplayAspect(currentAspectMode, currentAspectValue);
            } else {
                // 判断当前比例是否在ODM中显示，显示就不赋值默认比例，不显示就reset到默认比例
                if (DisplayODMUtil.isODMSupportAspectMode(mWrapper, currentAspectMode)) {
                    configDisplayAspect(currentAspectMode, currentAspectValue);
                } else {
                    configDisplayAspect(defaultAspectMode);
                }
            }
        } else {
            // 兜底
            configDisplayAspect(2);
        }
    }

    /**
     * 设置设备类型等
     */
    private void configDevAspectMode() {
        // A scene below zero means it has not been worked out yet. Any positive value found here
        // is written back, so the lookup runs only once per channel.
        DisplayOption cache = mWrapper.getDisplay().getCache();
        int type = cache.getScene(mChannel);

        int aspectMode = -1;
        // Demo and multi-channel single-link wrappers take the scene from the channel's model,
        // then from a serial starting with "F" (treated as 180), and aim for 16:9 unless the scene
        // is a panorama.
        if (mWrapper.isDemo() || mWrapper.isMultiOnSingle()) {
            // 默认单屏模式，多通道Demo使用分屏模式
            getView().markSingleScreen(true);
            if (mWrapper.isDemo() && mWrapper.getChannelCount() > 1) {
                getView().markSingleScreen(false);
            }
            // 固定使用16:9比例
            aspectMode = 2;
            if (type < 0) {
                type = getScene(mDevice.getOptions().getChannelModel(mChannel));
                if (type < 0) {
                    String serial = mDevice.getOptions().getChannelSerialNum(mChannel);
                    if (serial != null && serial.startsWith("F")) {
                        type = 180;
                    }
                }

                if (type > 0) {
                    cache.setScene(type, mChannel);

                    // A new panorama scene on a multi-channel single link needs the fisheye
                    // parameters read again, which is possible only once the surface exists.
                    if (mRenderPipe != null && mWrapper.isMultiOnSingle()) {
                        mRenderPipe.cleanFishEyeParamFlagOnce();
                    }
                }
            }
        } else {
            // Other wrappers guess the scene from the device model only when they have one
            // channel.
            if (mWrapper.getChannelCount() == 1 && type < 0) {
                type = getScene(mWrapper.getModel());
                if (type > 0) {
                    cache.setScene(type, mChannel);
                }
            }
        }

        // A panorama scene forces 1:1 for non-group devices that are not IPDDNS, and for
        // single-channel IPDDNS devices; otherwise the fixed 16:9, then the cached mode with its
        // value, then 16:9 as a fallback are tried in that order.
        if (!mWrapper.isGroup() && type > 0 && !mWrapper.isIPDDNSDev()) {
            configDisplayAspect(0);
        } else if (mWrapper.isIPDDNSDev() && type > 0 && mWrapper.getChannelCount() == 1) {
            configDisplayAspect(0);
        } else if (aspectMode > 0) {
            configDisplayAspect(aspectMode);
        } else {
            aspectMode = cache.getAspectMode();
            float lastValue = cache.getAspectValue();
            if (aspectMode > 0) {
                configDisplayAspect(aspectMode, lastValue);
            } else {
                configDisplayAspect(2);
            }
        }
    }

    /**
     * 配置显示模式等
     */
    private void configPanoramaStatus() {
        // Groups and the excluded device kinds keep whatever display and install modes are already
        // cached, and the view is not updated for them.
        if (mWrapper.isGroup()) {
            return;
        }

        // 多通道IPDDNS设备和作为NVR使用的网关不配置全景状态
        if ((mWrapper.isIPDDNSDev() && mWrapper.getChannelCount() > 1)
                || (mWrapper.isGateway() && ListConstants.ODM_GW_USE_AS_NVR)) {
            return;
        }

        DisplayOption cache = mWrapper.getDisplay().getCache();
        int modeValue = cache.getDisplayMode(mChannel);
        int installMode = cache.getInstallMode(mChannel);
        int type = cache.getScene(mChannel);

        // 全景设备未设置显示模式时默认使用模式1
        if (modeValue < 0 && type > 0) {
            modeValue = 1;
            cache.setDisplayMode(modeValue, mChannel);
        }

        if (installMode < 0) {
            if (type == 180) {
                installMode = 1;
                cache.setInstallMode(installMode, mChannel);
            } else if (type == 360) {
                installMode = 0;
                cache.setInstallMode(installMode, mChannel);
            }
        }

        // Channels of a multi-channel single link switch the OSD texture on or off as the selected
        // channel's scene changes.
        if (mWrapper.isMultiOnSingle() && mRenderPipe != null) {
            if (type <= 0) {
                mRenderPipe.disableOSDTexture();
            } else {
                mRenderPipe.enableOSDTexture();
            }
        }

        if (installMode >= 0) {
            // The second argument is true only when no display mode is known, which after the
            // defaulting above happens only for non-panorama scenes.
            getView().setInstallMode(installMode, modeValue < 0);
        }

        if (modeValue >= 0) {
            getView().setDisplayMode(modeValue);
        }
    }

    /**
     * Groups and plain multi-channel devices are excluded from the network path; each of their
     * channels instead shows only a cached thumbnail in its own grid cell.
     */
    private void loadPreviewThumb(final RenderPipe renderPipe) {
        // 单通道设备，或者多通道单连设备，展示预览图
        if (!mWrapper.isGroup() && (mWrapper.isDemo() || mWrapper.getChannelCount() == 1 || mWrapper.isMultiOnSingle())) {
            final String mediaKey = mWrapper.getMediaKey(mChannel);
            ThumbManager.getInstance().getThumb(mediaKey, mChannel, new ThumbManager.OnThumbCallback() {
                @Override
                public void onThumb(ThumbInfo info) {
                    // A null callback result falls back to the cached thumbnail, which is drawn
                    // without fisheye parameters in a single cell for the current channel.
                    if (info == null) {
                        // 使用缓存中的预览图
                        info = ThumbManager.getInstance().getThumb(mediaKey, mChannel);
                        if (info != null) {
                            renderPipe.loadImageTexture(info.getPath(), 1, mChannel);
                        }
                    } else {
                        calcThumbParamAndLoad(renderPipe, info);
                    }
                }
            });
        } else {
            for (int i = 0; i < mWrapper.getChannelCount(); i++) {
                final String mediaKey = mWrapper.getMediaKey(i);
                MonitorCamera cameraInfo = mDevice.getCamera(i);
                ThumbInfo info = ThumbManager.getInstance().getThumb(mediaKey, cameraInfo.getChannel());
                if (info != null) {
                    renderPipe.loadImageTexture(info.getPath(), mWrapper.getChannelCount(), i);
                }
            }
        }

    }

    /**
     * Missing display sizes are copied from the source sizes, and nothing is drawn unless both end
     * up positive.
     */
    private void calcThumbParamAndLoad(RenderPipe renderPipe, ThumbInfo info) {
        if (info.getWidth() == 0 && info.getSourceWidth() > 0) {
            info.setWidth(info.getSourceWidth());
        }

        if (info.getHeight() == 0 && info.getSourceHeight() > 0) {
            info.setHeight(info.getSourceHeight());
        }

        if (info.getWidth() > 0 && info.getHeight() > 0) {
            List<FishParam> fishParams = info.getFishParams();
            if (fishParams == null) {
                fishParams = new ArrayList<>();
            }

            // 没有鱼眼参数时按源尺寸生成默认参数
            if (fishParams.size() == 0 && info.getSourceHeight() > 0 && info.getSourceWidth() > 0) {
                FishParam param = new FishParam();
                param.setAngleData(null);
                param.setAngleX(0);
                param.setAngleX(0);
                param.setAngleZ(0);
                param.setIndex(0);
                param.setCenterX(info.getSourceWidth() / (float) 2);
                param.setCenterY(info.getSourceHeight() / (float) 2);
                param.setRadius(Math.min(info.getSourceWidth(), info.getSourceHeight()) / (float) 2);
                fishParams.add(param);
            }

            if (!fishParams.isEmpty()) {
                // Exactly two parameter sets mark a dual-lens image; each set is passed to the
                // pipe along with the length of its angle data, which is 0 when the data is null.
                boolean dual = fishParams.size() == 2;
                for (FishParam param : fishParams) {
                    int length = 0;
                    if (param.getAngleData() != null) {
                        length = param.getAngleData().length;
                    }
                    // 鱼眼矫正参数
                    renderPipe.setFishEyeParams(info.getWidth(),
                            info.getHeight(),
                            param.getCenterX(),
                            param.getCenterY(),
                            param.getRadius(),
                            param.getAngleX(),
                            param.getAngleY(),
                            param.getAngleZ(),
                            param.getIndex(),
                            param.getAngleData(),
                            length,
                            dual);
                }
            }

            // The image is always loaded as a single full-screen cell at index 0, whatever channel
            // it came from.
            renderPipe.loadImageTexture(info.getPath(), 1, 0);
        }
    }

    /**
     * A null model gives -1, which means the model is unknown. Otherwise a prefix of "PO" gives 0,
     * "P" with "720" gives 720, and "P" followed by an odd digit gives 180 or an even digit gives
     * 360. A model containing "F5" gives 360. For example "P3..." gives 180 and "P2..." gives 360.
     * The second character is parsed as a digit, so parseInt throws if it is not one.
     */
    private int getScene(String model) {
        int type = -1;
        if (model != null) {
            type = 0;
            if (!model.startsWith("PO")) {
                if (model.startsWith("P")) {
                    if (model.contains("720")) {
                        type = 720;
                    } else {
                        int seq = Integer.parseInt(model.substring(1, 2));
                        if (seq % 2 != 0) {
                            type = 180;
                        } else {
                            type = 360;
                        }
                    }
                } else if (model.contains("F5")) {
                    type = 360;
                }
            }
        }

        // When the model gives no positive scene, a demo's device type or the wrapper's panorama
        // flag decides it; a panorama device that the model cannot identify is treated as 180.
        if (type > 0) {
            return type;
        }

        if (mWrapper.isDemo()) {
            int devType = mWrapper.getDemoInfo(mChannel).getDevicetype();
            if (DeviceTool.is360Dev(devType)) {
                type = 360;
            } else if (DeviceTool.is180Dev(devType)) {
                type = 180;
            }
        } else if (mWrapper.isPanoramaDev()) {
            type = 180;
        }

        return type;
    }

    private void resetAllChannelCruise() {
        // Only NVRs, touch NVRs and groups reset cruise, on every channel; cameras with no PTZ
        // object are skipped.
        if (mWrapper.isNVR() || mWrapper.isTouchNVR() || mWrapper.isGroup()) {
            for (int i = 0; i < mWrapper.getChannelCount(); i++) {
                MonitorCamera camera = mWrapper.getDevice().getCamera(i);
                if (camera != null && camera.getPTZ() != null) {
                    camera.getPTZ().resetCruise();
                }
            }
        }
    }

    private void configVideoShouldKeepAspect() {
        if (mWrapper != null) {
            // 单通道非全景设备保持原始比例
            DisplayOption cache = mWrapper.getDisplay().getCache();
            // Channel 0 is used here, which is the only channel when the count is 1. Only a
            // non-panorama scene asks the view to keep the source aspect.
            if (mWrapper.getChannelCount() == 1 && cache.getScene(0) <= 0) {
                getView().keepOriginAspect(true, 0);
            }
        }
    }

    private void showAdPromotionDialog() {
        // Each check below returns early, so the promotion runs only for entry value 4, with the
        // promotion switch on, for an own device that is not a gateway, touch NVR, group, demo or
        // share.
        if (mFromType != 4 || mWrapper == null) {
            return;
        }

        if (!JAODMManager.mJAODMManager.getJaPreviewPlayback().isCloudPromotion()) {
            return;
        }

        if (mWrapper.isGateway() || mWrapper.isTouchNVR()
                || mWrapper.isGroup() || mWrapper.isDemo()
                ||  mWrapper.isFromShare()) {
            return;
        }

        final String pos;
        // An empty ICCID selects the cloud slot and any ICCID selects the IoT slot; each slot has
        // its own cached URL.
        if (TextUtils.isEmpty(mWrapper.getLTE().getICCID())) {
            pos = "previewAd";
        } else {
            pos = "previewIotAd";
        }

        // 不支持云存储或已开通云存储时不提示
        if ("previewAd".equals(pos)
                && (!mWrapper.getCloud().isSupport() || mWrapper.getCameraInfo(mChannel).getCloud_id() > 0)) {
            return;
        }

        // 已设置不再提示的设备不提示
        if (mSetting.getPreViewCloudNoTipsList().contains(mWrapper.getUID())) {
            return;
        }

        String currentUseLanguageCode = LanguageUtil.getCurrentLanguage();
        // A cached URL is reused only when the language matches the one recorded with it;
        // otherwise a new request is made.
        if ("previewAd".equals(pos) && !TextUtils.isEmpty(sCloudAdImage)
                && TextUtils.equals(currentUseLanguageCode, sLastLanguageCode)) {
            loadAdBackgroundImage(pos, sCloudAdImage);
        } else if ("previewIotAd".equals(pos) && !TextUtils.isEmpty(sIotAdImage)
                && TextUtils.equals(currentUseLanguageCode, sLastLanguageCode)) {
            loadAdBackgroundImage(pos, sIotAdImage);
        } else {
            // The language is recorded before the request. A failed request therefore still marks
            // that language as fetched, but with no URL cached the next entry requests again. One
            // code covers both cached slots, so a language change clears both of them.
            if (!TextUtils.equals(currentUseLanguageCode, sLastLanguageCode)) {
                sCloudAdImage = null;
                sIotAdImage = null;
            }
            sLastLanguageCode = currentUseLanguageCode;
            // The context is checked after the language is recorded, so a missing context still
            // marks this language as fetched, and no URL is cached.
            if (mContextRef.get() == null) {
                return;
            }

            String language = null;
            // The result is used only for code 1 with a non-empty list; the first entry's image
            // URL is cached in the slot for its pos and then loaded.
            OpenAPIManager.getInstance().getUserController().getAdvertisementUrl(language, pos, LoginUserInfo.class, new JAResultListener<Integer, LoginUserInfo>() {
                @Override
                public void onResultBack(Integer integer, LoginUserInfo loginUserInfo, IOException e) {
                    if (integer == 1) {
                        if (loginUserInfo != null) {
                            List<LoginUserInfo.AdvUrlClass> list = loginUserInfo.getList();
                            if (list != null && !list.isEmpty()) {
                                LoginUserInfo.AdvUrlClass advUrlClass = list.get(0);
                                String img_loadurl = advUrlClass.getImg_loadurl();
                                if (!TextUtils.isEmpty(img_loadurl)) {
                                    switch (pos) {
                                        case "previewAd":
                                            sCloudAdImage = img_loadurl;
                                            break;
                                        case "previewIotAd":
                                            sIotAdImage = img_loadurl;
                                            break;
                                    }
                                    loadAdBackgroundImage(pos, img_loadurl);
                                }
                            }
                        }
                    }
                }
            });
        }
    }

    private void loadAdBackgroundImage(final String pos, final String url) {
        if (TextUtils.isEmpty(url)) {
            return;
        }

        final Context c = mContextRef.get();
        if (c == null) {
            return;
        }

        // Posting to the main looper lets this run from the network callback whatever thread
        // delivers it, since Glide targets are set up on the main thread.
        Handler handler = new Handler(Looper.getMainLooper());
        handler.post(() -> {
            Glide.with(c).load(url).into(new SimpleTarget<Drawable>() {
                @Override
                public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                    // The view is checked again when the image arrives, because the presenter may
                    // have been detached during the download.
                    if (getView() != null) {
                        getView().showCloudPromotion(pos, resource);
                    }
                }
            });
        });

    }

    private final Runnable mFPSRunnable = new Runnable() {
        // Stays true until the first sample with a positive speed, so slow samples while the
        // stream is still starting are not counted.
        private boolean isFirst = true;
        // Counts samples below the limit; a fast sample does not reset it, only reaching the
        // threshold does.
        private int weekSpeedCount;

        private void calcWeekNetwork(Player player, int speed) {
            // 仅限单机设备
            if (!mWrapper.isStandaloneDevMaybe()) {
                return;
            }

            // 首次速度大于0之前不做判断
            if (isFirst) {
                if (speed > 0) {
                    isFirst = false;
                }
                return;
            }

            // PlayProperty 如果为空 则不处理
            PlayProperty property = player.getProperty();
            if (property == null){
                return;
            }

            // 连续多次低于限速时读取播放状态并重新计数
            if (speed < calcLimitSpeed(player) && ++weekSpeedCount > 3) {
                boolean playing;
                switch (player.getType()) {
                    case 0:
                        playing = (boolean) property.get("PROP_STREAM_STATE");
                        break;
                    case 1:
                        playing = (boolean) property.get("PROP_PLAYBACK_STATE");
                        break;
                }
                weekSpeedCount = 0;
            }
        }

        // Type 1 players use a limit of 10; type 0 players use 10 on stream type 0 and 2 on any
        // other stream type. Every other type gets 0, so none of its samples count as slow.
        private int calcLimitSpeed(Player player) {
            int limitSpeed = 0;
            switch (player.getType()) {
                case 1:
                    limitSpeed = 10;
                    break;
                case 0:
                    int streamType = (int) player.getProperty().get("PROP_STREAM_TYPE", 0);
                    limitSpeed = streamType == 0 ? 10 : 2;
                    break;
            }

            return limitSpeed;
        }

        @Override
        public void run() {
            // The next run is scheduled first, so sampling continues even if this run throws
            // partway; only removeCallbacks in onDetach stops it.
            mHandler.postDelayed(mFPSRunnable, 3000);
            // Only the players attached to this view's GL surface are sampled, matched by the
            // surface's hash code.
            for (Player player : mDevice.getAttachPlayers(getView().getGLSurfaceView().hashCode())) {
                if (player != null && !player.isStopped()) {
                    Object playing = player.getProperty().get("PROP_PLAYBACK_STATE");
                    // A player whose playback state is explicitly false is skipped; a missing
                    // state still counts as active.
                    if (playing != null && !((boolean) playing)) {
                        continue;
                    }
                    // The speed is shown in whole units after integer division by 1024, so 20480
                    // shows as "20" and values below 1024 show as "0".
                    int value = player.getAllStreamSpeed();
                    getView().showStreamSpeed(String.valueOf(value / 1024));
                    calcWeekNetwork(player, value / 1024);
                    if (mWrapper.getChannelCount() == 1 && 3 != player.getType()) {
                        player.getType();
                    }
                }
            }
        }
    };
}
