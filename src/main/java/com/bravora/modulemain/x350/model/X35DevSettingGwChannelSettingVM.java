/*
 * Builds the settings page for one channel of a gateway or NVR and keeps it in step with the
 * device. initData stores the deep-link flags and the cached option version, then installs
 * mCallback and starts getOptions. getOptions batches many option blocks into one session.
 * Depending on the reported and cached versions, that session either hands its result to mCallback
 * or chains a V2 session that ends in mCallback. On usable data, mCallback runs initSettingItems,
 * which fills a header object and a sectioned list of tagged rows. Later calls such as clickItem,
 * doDeviceRename, cancelRename, checkFirmware and changeRecordMode rely on that header and those
 * tags, so initData must run first.
 */
package com.bravora.modulemain.x350.model;

import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;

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
import com.dalvafen.bussiness.bus.BusCallback;
import com.dalvafen.bussiness.bus.DataBus;
import com.dalvafen.bussiness.device.option.GetOptionSession;
import com.dalvafen.bussiness.device.option.OptionSessionCallback;
import com.dalvafen.bussiness.device.option.base.CommonOption;
import com.dalvafen.bussiness.helper.DevSettingOptionsHelper;
import com.dalvafen.device.utils.LimitStringTool;
import com.dalvafen.http.api.OpenAPIManager;
import com.dalvafen.http.http.response.JAResultListener;
import com.dalvafen.http.manager.ThumbManager;
import com.dalvafen.http.pojo.base.BaseInfo;
import com.dalvafen.http.pojo.device.DeviceCheckFWInfo;
import com.dalvafen.http.pojo.device.DeviceFWInfo;
import com.dalvafen.http.pojo.device.ThumbInfo;
import com.bravora.commonutils.helper.ApplicationHelper;
import com.bravora.commonutils.mvvmbase.Event;
import com.bravora.commonutils.mvvmbase.SingleLiveEvent;
import com.bravora.commonutils.mvvmbase.ViewAction;
import com.bravora.commonutils.odm.JAODMManager;
import com.bravora.commonutils.odm.round2.JAMe;
import com.bravora.commonutils.utils.BitmapUtil;
import com.bravora.commonutils.utils.DisplayUtil;
import com.bravora.commonutils.utils.JAGson;
import com.bravora.commonutils.utils.JAJsonParser;
import com.bravora.commonutils.utils.RomUtil;
import com.bravora.modulemain.R;
import com.bravora.modulemain.activity.share.DeviceShareActivity;
import com.bravora.modulemain.helper.DeviceListHelper;
import com.bravora.modulemain.listenner.ListViewListener;
import com.bravora.modulemain.pojo.DevSettingAction;
import com.bravora.modulemain.pojo.X35SettingItem;
import com.bravora.modulemain.utils.SettingUtil;
import com.bravora.modulemain.x350.bean.X35DevSettingHeaderInfo;
import com.bravora.modulemain.x350.bean.X35VideoRecordMode;
import com.bravora.modulesrc.SrcStringManager;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.json.JSONObject;

public class X35DevSettingGwChannelSettingVM extends X35BaseSettingCommonListVM {

    /**
     * Action codes posted to the view through the base class's action stream. This range stays
     * apart from code 0, which clickItem uses to forward ordinary row taps.
     */
    public static final int ACTION_SHOW_EMPTY_PWD = 97;
    public static final int ACTION_MESSAGE_SHOW = 98;
    public static final int ACTION_DISMISS_RENAME_DIALOG = 99;
    public static final int ACTION_DELETE_CHANNEL_SUCCESS = 100;
    public static final int ACTION_DELETE_CHANNEL_SUPPORT = 101;
    public static final int ACTION_PAGE_2_FRAME_SETTING = 102;
    public static final int ACTION_PAGE_2_PUSH_SETTING = 103;


    /**
     * Posted once per full build in initSettingItems. checkFirmware, loadDevicePicture and
     * doDeviceRename later change fields on the same posted object without posting it again.
     */
    private final MutableLiveData<X35DevSettingHeaderInfo> mHeaderInfoData = new SingleLiveEvent<>();
    private final MutableLiveData<Intent> mShareDevice = new MutableLiveData<>();
    private final MutableLiveData<String> mTitleName = new MutableLiveData<>();
    /**
     * Two-way rename text. initSettingItems and cancelRename reset it to the header name, and
     * doDeviceRename reads it.
     */
    private final ObservableField<String> mEditDeviceName = new ObservableField<>();
    private final MutableLiveData<Event<Boolean>> showSkeleton = new MutableLiveData<>();

    /**
     * Text offered for copying: an ID line plus a firmware line, or only the firmware line when no
     * serial number is known. It is null until initSettingItems has run.
     */
    private String needCopyString;

    private DeviceListHelper mListHelper;
    private ListViewListener mViewListener;
    /**
     * Kept so that doGetChannelDeviceOption can remove this row later, once the channel proves to
     * lack PTZ V2 support.
     */
    private X35SettingItem mPtzItem;
    private X35DevSettingHeaderInfo mHeaderInfo;
    /**
     * Seeded from the display cache and updated through saveVersionCache. Its string comparisons
     * against "1.2.1" and "2.0.0" decide which blocks are requested and whether the PTZ row is
     * shown.
     */
    private String mOptionSessionCacheVersion;
    /**
     * Final handler shared by getOptions and handleGetV2Option. It is assigned in initData before
     * getOptions is first called, so every session listener finds it set.
     */
    private OptionSessionCallback mCallback;
    /**
     * Set by refreshOptBackFromGWSetting and consumed once by initSettingItems. It lets a refresh
     * skip rebuilding when a header already exists.
     */
    private boolean maybeIgnoreRefreshItem = false;

    public X35DevSettingGwChannelSettingVM(Application application) {
        super(application);
    }

    /**
     * Deep-link flags from the launch intent. When one is set, initSettingItems posts a navigation
     * action instead of building the list.
     */
    private boolean mPage2FrameSetting;
    private boolean mPage2PushSetting;

    @Override
    public void initData(Intent intent) {
        super.initData(intent);
        mPage2FrameSetting = intent.getBooleanExtra("page_to_frame_setting", false);
        mPage2PushSetting = intent.getBooleanExtra("page_to_push_setting", false);
        // Depends on super.initData having set mDeviceWrapper. A null cache value leaves both
        // version gates in getOptions closed.
        mOptionSessionCacheVersion = mDeviceWrapper.getDisplay().getCache().getOptionSessionVersion();
        // Channels are zero-based internally, so channel 0 is titled with 1.
        mTitleName.postValue(getString(SrcStringManager.SRC_channel) + " " + (mCurrentChannel + 1));

        // Loading and skeleton are cleared on every result. Result 0 always builds the items.
        // Result 4 and unlisted codes show an error and build only when hasGotOption confirms
        // usable data. Result 2 only shows the credential error, leaving the page empty.
        mCallback = (device, result, responseCode, params) -> {
            dismissLoading();
            showHideSkeleton(false);
            if (0 == result) {
                initSettingItems();
            } else if (4 == result) {
                showErrorMsg(getString(SrcStringManager.SRC_deviceSetting_setupTimeout));
                if (hasGotOption()) {
                    initSettingItems();
                }
            } else if (2 == result) {
                showErrorMsg(getString(SrcStringManager.SRC_devicelist_wrong_user_name_password));
            } else {
                showErrorMsg(getString(SrcStringManager.SRC_deviceSetting_setupFail));
                if (hasGotOption()) {
                    initSettingItems();
                }
            }
        };

        // The skeleton stays visible until mCallback hides it, whichever session path finishes.
        showHideSkeleton(true);
        getOptions();
    }

    private void getOptions() {
        // One session requests all blocks the page needs. Auto-connect is off for mFrom 10 and 17,
        // the same values for which onCleared skips disconnecting.
        GetOptionSession getSession = mDeviceOption.disableMatchExistsGettingObj().newGetSession()
                .closeAfterFinish()
                .usePassword()
                .appendDeviceInfo()
                .appendModeSetting()
                .appendAlarmSetting()
                .appendRecordManager()
                .appendVideoManager()
                .appendChannelManager(mCurrentChannel)
                .appendChannelInfo()
                .appendChannelStatus()
                .appendWirelessCheck()
                .appendFeature()
                .appendWorkMode()
                .autoConnect(mFrom != 10
                        && mFrom != 17)
                .appendCoverSetting()
                .addListener((device, result, responseCode, params) -> {
                    // Uses lexicographic String.compareTo. For a null or older device version,
                    // such as "1.9.9", where "2.0.0".compareTo("1.9.9") is positive, the cached
                    // version decides. A cache of "2.0.0" or later still takes the V2 path;
                    // otherwise mCallback finishes with this result.
                    if (result == 0) {
                        if (device.getOptions().getVersion() == null || "2.0.0".compareTo(device.getOptions().getVersion()) > 0) {
                            String cacheVersion = mOptionSessionCacheVersion;
                            if (cacheVersion != null && "2.0.0".compareTo(cacheVersion) <= 0) {
                                handleGetV2Option();
                                return;
                            }

                            if (mCallback != null) {
                                mCallback.onSessionListener(device, result, responseCode, params);
                            }
                            return;
                        }
                        // The device reports 2.0.0 or later, so the V2 session runs. mCallback
                        // fires only after that second session finishes.
                        handleGetV2Option();
                    } else {
                        if (mCallback != null) {
                            mCallback.onSessionListener(device, result, responseCode, params);
                        }
                    }
                });

        // Gateways get the capability set here, and NVRs or touch NVRs get it further below.
        if (mDeviceWrapper.isGateway()) {
            getSession.appendCapabilitySet();
        }
        getSession.appendTFCardManager(false)
                .appendRecord();
        if (mDeviceWrapper.isNVR() || mDeviceWrapper.isTouchNVR()) {
            getSession.appendCapabilitySet();
        }
        // A cached version below 1.2.1, such as "1.1.0", fetches channel capabilities in this
        // batch. At 1.2.1 or later they come from doGetChannelDeviceOption after the build, and a
        // null cache takes neither path.
        if (mOptionSessionCacheVersion != null && "1.2.1".compareTo(mOptionSessionCacheVersion) > 0) {
            getSession.appendChnCapabilitySet();
        }
        // Only these three device kinds request PTZ manager data.
        if (mDeviceWrapper.isNVR() || mDeviceWrapper.isTouchNVR() || mDeviceWrapper.isGateway()) {
            getSession.appendPtzManager(true);
        }
        // Nothing is sent until commit; the calls above only configure the session.
        getSession.commit();
    }

    /**
     * Requests V2 channel capabilities for the given indices and records the reported version. It
     * then drops the PTZ row if the current channel lacks PTZ V2. Any failed result returns early
     * and leaves the list unchanged.
     */
    private void doGetChannelDeviceOption(int[] channels){
        mDevice.getOptions()
                .newGetSession()
                .usePassword()
                .closeAfterFinish()
                .appendChnCapabilitySetV2Req(channels)
                .addListener((device, result, responseCode, params) -> {
                    if (result != 0) {
                        return;
                    }
                    saveVersionCache(device.getOptions().getVersion());
                    if (mPtzItem != null && !mDeviceOption.isChannelSupportPtzV2(mCurrentChannel)) {
                        // removeItems takes a list, so the single row is wrapped in one.
                        List<X35SettingItem> items = new ArrayList<>();
                        items.add(mPtzItem);
                        removeItems(items);
                        // Cleared so that a later response cannot try to remove the row a second
                        // time.
                        mPtzItem = null;
                    }
                }).commit();
    }

    /**
     * Writes only on change. TextUtils.equals treats two nulls as equal, so null over a null cache
     * does nothing, while null over a stored value clears the cache.
     */
    private void saveVersionCache(String version) {
        if (TextUtils.equals(version, mOptionSessionCacheVersion)) {
            return;
        }
        mDeviceWrapper.getDisplay().getCache().setOptionSessionVersion(version);
        mOptionSessionCacheVersion = version;
    }

    /**
     * Runs from mCallback after options arrive. The frame-setting redirect returns before any
     * version is saved. The push-setting redirect returns after the capability request, but before
     * the header or rows are touched.
     */
    private void initSettingItems() {
        if (mPage2FrameSetting) {
            postAction(() -> ACTION_PAGE_2_FRAME_SETTING);
            return;
        }
        // Saved first so that the 1.2.1 gate below tests the version just reported, not the older
        // cached one.
        saveVersionCache(mDevice.getOptions().getVersion());
        if (!TextUtils.isEmpty(mOptionSessionCacheVersion)
                && "1.2.1".compareTo(mOptionSessionCacheVersion) <= 0) {
            // All channels are requested, not only the current one. For example, a channel count
            // of 4 produces the array {0, 1, 2, 3}.
            int chnCount = mDevice.getChannelCount();
            int[] chnArray = new int[chnCount];
            for (int i = 0; i < chnCount; i++) {
                chnArray[i] = i;
            }
            doGetChannelDeviceOption(chnArray);
        }

        // Push support means the option is present at all, whatever its value, so a disabled push
        // option still shows the row.
        boolean isPushEnable = mDeviceOption.isPushEnabled(false) != null;
        if (mPage2PushSetting) {
            getAction().postValue(new ViewAction<>(ACTION_PAGE_2_PUSH_SETTING, isPushEnable));
            return;
        }
        // Consumed once. If a header already exists, the refresh returns without rebuilding; if
        // not, the full build continues.
        if (maybeIgnoreRefreshItem) {
            maybeIgnoreRefreshItem = false;
            if (mHeaderInfo != null) {
                return;
            }
        }
        // 头部初始化
        mHeaderInfo = new X35DevSettingHeaderInfo();
        // Header name comes from the channel's camera info, which doDeviceRename also uses for the
        // server request.
        mHeaderInfo.setDeviceName(mDeviceWrapper.getCameraInfo(mCurrentChannel).getName());
        // 副账号不能编辑名称
        mHeaderInfo.setCanEdit(!mDeviceWrapper.isFromShare());
        // 设备型号
        String model = mDeviceOption.getChannelModel(mCurrentChannel);
        if (model == null) {
            model = "";
        }

        //设备信号强度 状态
        mHeaderInfo.setShowStatus(true);
        mHeaderInfo.setDeviceStatusTitle(getString(SrcStringManager.SRC_deviceSetting_Base_station));
        if (mDeviceWrapper.isGateway()) {
            //设备状态
            Integer status = mDeviceOption.getChannelStatus(mCurrentChannel);
            // Only status 2 shows as offline; null or any other value shows as connected.
            boolean isOffline = status != null && status == 2;
            mHeaderInfo.setDeviceStatusText(getString(isOffline ? SrcStringManager.SRC_myDevice_offline : SrcStringManager.SRC_device_connected));
        } else {
            mHeaderInfo.setDeviceStatusText(getString(SrcStringManager.SRC_device_connected));
        }
        // 设备信号强度或者型号
        String channelDevType = mDeviceOption.getChannelDevType(mCurrentChannel);
        // Matching upper-cases the type first, so "bat_db" also matches. Battery channels show
        // power and signal in place of the model line.
        if (channelDevType != null &&
                (channelDevType.toUpperCase().contains("BATTERY_") || channelDevType.toUpperCase().contains("BAT_DB"))) {
            // 设备电量、信号强度
            if (TextUtils.isEmpty(getDisplaySignal())) {
                // For example, battery 85 with no signal gives the battery label followed by
                // "85%". A missing or out-of-range level gives "-".
                String batteryStr = getString(SrcStringManager.SRC_Battery) + "%1$s";
                mHeaderInfo.setDeviceBaseInfoText(String.format(Locale.US, batteryStr, getDisplayPower()));
            } else {
                // The second placeholder takes the signal text, so a signal value produces both
                // readings on one line.
                String batteryStr = getString(SrcStringManager.SRC_Battery) + "%1$s " + getString(SrcStringManager.SRC_Signal_1) + "%2$s";
                mHeaderInfo.setDeviceBaseInfoText(String.format(Locale.US, batteryStr, getDisplayPower(), getDisplaySignal()));
            }
        } else {
            mHeaderInfo.setDeviceBaseInfoText(getString(SrcStringManager.SRC_devicesetting_Model) + model);
        }

        //复选框
        mHeaderInfo.setShowCheckBox(false);
        //设备版本
        String swVersion = mDeviceOption.getChannelFWVersion(mCurrentChannel);
        if (swVersion == null) {
            swVersion = "";
        }
        mHeaderInfo.setDeviceVersionText(getString(SrcStringManager.SRC_deviceSetting_firmware) + swVersion);
        mEditDeviceName.set(mHeaderInfo.getDeviceName());
        // 设备ID
        String seriesNumber;
        // An empty string stands for a missing serial. It hides the ID line and shortens the copy
        // text.
        if (mDeviceOption.getChannelSerialNum(mCurrentChannel) == null) {
            seriesNumber = "";
        } else {
            seriesNumber = mDeviceOption.getChannelSerialNum(mCurrentChannel);
        }
        if(!seriesNumber.isEmpty()) {
            mHeaderInfo.setDeviceIDText(getString(SrcStringManager.SRC_text_ID_1) + seriesNumber);
            // The copy text uses a full-width colon and puts the ID and firmware on separate
            // lines.
            needCopyString = getString(SrcStringManager.SRC_device_id) + "：" + seriesNumber
                    + "\n" + getString(SrcStringManager.SRC_devSetting_firmware_version) + "：" + swVersion;

        } else {
            needCopyString = getString(SrcStringManager.SRC_devSetting_firmware_version) + "：" + swVersion;
        }
        // 设备缩略图
        boolean useDefDrawable = false;
        // Thumbnails are keyed by numeric device id for IP/DDNS devices and by UID otherwise,
        // together with the channel.
        ThumbInfo thumb = ThumbManager.getInstance().getThumb(
                mDeviceWrapper.isIPDDNSDev() ? String.valueOf(mDeviceWrapper.getInfo().getDevice_id()) : mDeviceWrapper.getUID(), mCurrentChannel);
        if (thumb != null && thumb.getPath() != null) {
            // Each image step can return null, and a null at any step falls back to the bundled
            // default. useDefDrawable becomes true only when the thumbnail itself was applied.
            Bitmap bitmap = BitmapUtil.loadBitmap(thumb.getPath(), 2, 640);
            if (bitmap != null) {
                bitmap = BitmapUtil.crop4To3Bitmap(bitmap);
                if (bitmap != null) {
                    bitmap = BitmapUtil.roundBitmap(bitmap, DisplayUtil.dip2px(getApplication(), 1.2f));
                    Drawable drawable = new BitmapDrawable(null, bitmap);
                    mHeaderInfo.setPlaceDrawable(drawable);
                    mHeaderInfo.setErrorDrawable(drawable);
                    useDefDrawable = true;
                }
            }
        }
        if (!useDefDrawable) {
            Drawable drawable = ResourcesCompat.getDrawable(getApplication().getResources(), R.mipmap.setting_battery_img_default, null);
            mHeaderInfo.setPlaceDrawable(drawable);
            mHeaderInfo.setErrorDrawable(drawable);
        }
        // Posted before loadDevicePicture and checkFirmware, whose callbacks later change this
        // same object.
        mHeaderInfoData.postValue(mHeaderInfo);
        loadDevicePicture();
        // 智能检测警报与通知
        addSection(getString(SrcStringManager.SRC_deviceSetting_Smart_detection_alarms_notifications));
        //智能检测 移动侦测
        addCommonItem(getString(SrcStringManager.SRC_deviceSetting_Smart_detection_alarm)).withItemTag("base_station_smart_alarm");
        // 推送消息
        if (isPushEnable) {
            addCommonItem(getString(SrcStringManager.SRC_deviceSetting_Push_message_settings)).withItemTag("base_station_setting_push_message");
        }
        // 门铃呼叫提醒
        if (channelDevType != null && channelDevType.toUpperCase().contains("BAT_DB")) {
            if (isSupportOneKeyCallGuide()) {
                addCommonItem(getString(SrcStringManager.SRC_deviceSetting_doorbell_call_notification)).withItemTag("setting_item_single_one_key_call_guide");
            }
        }
        // 摄像设置
        addSection(getString(SrcStringManager.SRC_deviceSetting_Camera_settings));
        // 门铃设置
        if (channelDevType != null && channelDevType.toUpperCase().contains("BAT_DB")) {
            addCommonItem(getString(SrcStringManager.SRC_deviceSetting_Doorbell_settings)).withItemTag("setting_item_single_door_bell_setting");
        }
        // 录像设置
        String workModeDesc = X35VideoRecordMode.getCurrentWorkModeDesc(getApplication(), mDeviceWrapper);
        if (!TextUtils.isEmpty(workModeDesc)) {
            addCommonItem(getString(SrcStringManager.SRC_devicesetting_record_setting)).withRightText(workModeDesc).withItemTag("base_station_setting_record");
        }
        // && binds tighter than ||, so the last two terms form one condition. The human-region
        // option counts only when the ODM style is not FNK, and any single true condition shows
        // the picture row.
        boolean pictureSectionShow = mDeviceWrapper.getLightHelper().getLightMode(mCurrentChannel) != 0
                || mDeviceOption.isVideoFlipEnabled(false) != null
                || mDeviceOption.isVideoMirrorEnabled(false) != null
                || mDeviceOption.getOutputVolume(false) != null
                || mDeviceOption.isSupportCoverSetting()
                || !JAODMManager.mJAODMManager.getJaMe().isFNKStyle()
                && mDeviceOption.isDrawHumanRegionEnabled(false) != null;
        if (pictureSectionShow) {
            //画面声音设置
            addCommonItem(getString(SrcStringManager.SRC_deviceSetting_Picture_sound_settings)).withItemTag("base_station_setting_picture");
        }

        // 云台设置
        boolean canAddPtzItem = mOptionSessionCacheVersion == null
                || "1.2.1".compareTo(mOptionSessionCacheVersion) <= 0
                || mDeviceOption.isChannelSupportPtzV2(mCurrentChannel);
        boolean showPtz = canAddPtzItem;
        // Under the battery-custom ODM, a disabled channel hides PTZ. A battery channel repeats
        // the same test as canAddPtzItem, so it ends with the same outcome.
        if (isGatewayBatteryCustomAndDisable()) {
            showPtz = false;
        } else if (isGatewayBatteryCustomAndChannelBattery()) {
            showPtz = mOptionSessionCacheVersion == null
                    || "1.2.1".compareTo(mOptionSessionCacheVersion) <= 0
                    || mDeviceOption.isChannelSupportPtzV2(mCurrentChannel);
        }

        if (showPtz) {
            mPtzItem = addCommonItem(getString(SrcStringManager.SRC_preview_ptz_regulation))
                    .withItemTag("setting_item_single_ptz_setting");
        }

        // Storage is always listed. The cloud badge appears only for owned, non-group devices that
        // support cloud storage.
        X35SettingItem storageItem = addCommonItem(getString(SrcStringManager.SRC_deviceSetting_Storage_settings))
                .withItemTag("base_station_setting_storage");
        if (!mDeviceWrapper.isGroup() && mDeviceWrapper.getCloud().isSupport() && !mDeviceWrapper.isFromShare()) {
            storageItem.withRightIconId(R.mipmap.cloud_storage_label);
        }

        /* 高级设置 */
        if (mDeviceOption.getChannelSignal(mCurrentChannel) != null) {
            // 高级设置
            addSection(getString(SrcStringManager.SRC_devicesetting_advanced_settings));
            // The advanced section appears only when the channel reports a signal value.
            addCommonItem(getString(SrcStringManager.SRC_devicesetting_advanced_settings)).withItemTag("setting_item_single_adv_setting");
        }

        // 关于本机
        addSection(getString(SrcStringManager.SRC_person_about));
        addCommonItem(getString(SrcStringManager.SRC_deviceSetting_About_this_machine)).withItemTag("setting_item_single_about_device");

        // 分享设备：分享来的、临时和IPDDNS设备不显示
        if (!mDeviceWrapper.isFromShare() && !mDeviceWrapper.isTemporaryDev() && !mDeviceWrapper.isIPDDNSDev()) {
            addCommonItem(getString(SrcStringManager.SRC_deviceSetting_Sharing_equipment)).withItemTag("setting_item_single_share_device");
        }

        // 帮助&反馈
        if (!JAODMManager.mJAODMManager.getJaGeneral().getUserSettings().isHideOnlineKf()) {
            addCommonItem(getString(SrcStringManager.SRC_me_help)).withItemTag("setting_item_single_help");
        }

        // All rows are posted together after the last one is added.
        postItems();

        // Delete-channel support is posted on every full build, right after the rows.
        getAction().postValue(() -> ACTION_DELETE_CHANNEL_SUPPORT);
        // 申请最新的设备固件版本
        checkFirmware();
    }

    /**
     * True only when the battery-custom flag is on and the channel is not enabled. Gateways judge
     * by channel status, where null or 0 means disabled, so status 2 counts as enabled here even
     * though the header shows it as offline. Other devices use isChannelEnabled, where null means
     * disabled.
     */
    private boolean isGatewayBatteryCustomAndDisable() {
        boolean isGatewayBatteryCustomEnable = JAODMManager.mJAODMManager.getJaMe().isGatewayBatteryCustom();
        boolean isGateway = mDeviceWrapper.isGateway();
        boolean isChannelEnable;
        if (isGateway) {
            Integer channelStatus = mDeviceWrapper.getDevice().getOptions().getChannelStatus(mCurrentChannel);
            isChannelEnable = channelStatus != null && channelStatus != 0;
        } else {
            Boolean channelEnable = mDeviceWrapper.getDevice().getOptions().isChannelEnabled(mCurrentChannel);
            isChannelEnable = channelEnable != null && channelEnable;
        }
        return isGatewayBatteryCustomEnable && !isChannelEnable;
    }

    /**
     * Case-sensitive match on "BATTERY_IPC", unlike the upper-cased checks in initSettingItems.
     */
    private boolean isGatewayBatteryCustomAndChannelBattery() {
        boolean isGatewayBatteryCustomEnable = JAODMManager.mJAODMManager.getJaMe().isGatewayBatteryCustom();
        String channelDevType = mDevice.getOptions().getChannelDevType(mCurrentChannel);
        boolean isChannelBattery = !TextUtils.isEmpty(channelDevType) && channelDevType.contains("BATTERY_IPC");
        return isGatewayBatteryCustomEnable && isChannelBattery;
    }

    /**
     * Only the listed ROM families offer the doorbell call guide row; every other ROM returns
     * false.
     */
    private boolean isSupportOneKeyCallGuide() {
        RomUtil.ROM rom = RomUtil.getRomType();
        switch (rom) {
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

    public MutableLiveData<X35DevSettingHeaderInfo> getHeaderInfoData() {
        return mHeaderInfoData;
    }

    public MutableLiveData<Intent> getShareDevice() {
        return mShareDevice;
    }

    public MutableLiveData<String> getTitleName() {
        return mTitleName;
    }

    public ObservableField<String> getEditDeviceName() {
        return mEditDeviceName;
    }

    public MutableLiveData<Event<Boolean>> getShowSkeleton() {
        return showSkeleton;
    }

    /**
     * Null until initSettingItems has built the header.
     */
    public String getNeedCopyString() {
        return needCopyString;
    }

    /**
     * Returns the chat page when the ARCCTV style is enabled and has a URL, preferring the
     * Salesmartly URL and falling back to JivoChat. Otherwise it returns the service-SDK support
     * center when supported, or else the help-and-feedback page. An enabled style with both URLs
     * empty falls through to the later branches.
     */
    public Intent getHelpPageIntent() {
        JAMe.ARCCTVStyle arcctvStyle = JAODMManager.mJAODMManager.getJaMe().getARCCTVStyle();
        if (arcctvStyle != null && arcctvStyle.isEnable()) {
            String url = arcctvStyle.getSalesmartlyURL();
            if (TextUtils.isEmpty(url)) {
                url = arcctvStyle.getJivoChatURL();
            }
            if (!TextUtils.isEmpty(url)) {
                Intent intent = new Intent(getApplication(), JivoChatActivity.class);
                intent.putExtra("jivo_web_url", url);
                return intent;
            }
        }
        if (mDeviceWrapper.isSupportServiceSdk()) {
            String deviceCateDesc = null;
            // The connect description is used as a string resource id. A value of zero or less
            // leaves the hint null.
            if (mDeviceWrapper.getConnectDescription() > 0) {
                deviceCateDesc = getString(mDeviceWrapper.getConnectDescription());
            }
            String hint = null;
            if (deviceCateDesc != null) {
                // A fixed prefix is joined to the description to form the support-center hint.
                hint = "\u5f53\u524d\u8bbe\u5907" + deviceCateDesc;
            }
            return SupportCenterActivity.intentOnlineService(getApplication(),
                    mDeviceWrapper.getInfo().getEseeid(), hint, true);
        } else {
            Intent intent = new Intent(getApplication(), HelpAndFeedBackActivity.class);
            intent.putExtra("newhelpandfeedback", false);
            return intent;
        }
    }

    /**
     * Sharing needs a non-empty device password or an Lv device. Otherwise it posts the
     * empty-password action, whose flag is true for non-NVR devices. Every other row is forwarded
     * to the view as action 0 carrying the item.
     */
    public void clickItem(int pos, X35SettingItem item) {
        String itemTag = item.getItemTag();
        if ("setting_item_single_share_device".equals(itemTag)) {
            if (!TextUtils.isEmpty(mDeviceWrapper.getInfo().getDevice_password())
                    || mDeviceWrapper.isLvDevice()) {
                mShareDevice.postValue(new Intent(getApplication(), DeviceShareActivity.class)
                        .putExtra("uid_key",  mDeviceWrapper.getUID())
                        .putExtra("channel",  mCurrentChannel));
            } else {
                getAction().postValue(new ViewAction<>(ACTION_SHOW_EMPTY_PWD, !mDeviceWrapper.isNVR()));
            }
        } else {
            setAction(new ViewAction<>(0, item));
        }
    }

    /**
     * Examples: status "Charging" with battery 85 gives "85%". A status that is null, empty or
     * "none" in any case gives "-", and so does a level outside 0 to 100, such as 120.
     */
    private String getDisplayPower() {
        String chStatus = mDeviceOption.getChannelBatteryStatus(mCurrentChannel);
        if (chStatus != null) {
            chStatus = chStatus.toLowerCase();
        }
        String power = "-";
        if (!TextUtils.isEmpty(chStatus) && !TextUtils.equals(chStatus, "none")) {
            Integer battery = mDeviceOption.getChannelBattery(mCurrentChannel);
            if (battery != null && battery >= 0 && battery <= 100) {
                power = battery + "%";
            }
        }
        return power;
    }

    /**
     * 获取设备信号
     */
    private String getDisplaySignal() {
        //设备信号
        Integer signalIntLevel = mDeviceOption.getChannelSignal(mCurrentChannel);
        if (signalIntLevel == null) {
            return "";
        }
        // A missing signal returns "", which initSettingItems treats as no signal.
        return SettingUtil.getDeviceSignal(getApplication(), signalIntLevel);
    }

    /**
     * Re-entry guard: it stays set until the helper reports command type 17, so repeated taps are
     * ignored while a change is pending.
     */
    private boolean mModifyingPwd;

    public void modifyPwd(String curPwd) {
        if (mModifyingPwd) {
            return;
        }
        mModifyingPwd = true;
        showLoading();
        // Helper and listener are created once, lazily, and bound to the current activity. They
        // are destroyed in onCleared. The cast requires that activity to be an AppCompatActivity.
        if (mListHelper == null) {
            mListHelper = new DeviceListHelper();
            AppCompatActivity activity = (AppCompatActivity) ApplicationHelper.getInstance().getCurrentActivity();
            mViewListener = command -> {
                if (command.type == 17) {
                    mModifyingPwd = false;
                    dismissLoading();
                    LocalBroadcastManager.getInstance(getApplication()).sendBroadcast(new Intent("device_pwd_changed"));
                    // The password-change broadcast is sent for any result. Result 1 then opens
                    // sharing, and every other result shows the failure message.
                    if (command.result == 1) {
                        // 引导分享
                        mShareDevice.postValue(new Intent(getApplication(), DeviceShareActivity.class)
                                .putExtra("uid_key",  mDeviceWrapper.getUID())
                                .putExtra("channel",  mCurrentChannel));
                    } else {
                        getAction().postValue(new ViewAction<>(ACTION_MESSAGE_SHOW, getString(SrcStringManager.SRC_password_change_failure)));
                    }
                }
            };
            mListHelper.init(activity, activity.getSupportFragmentManager(), mViewListener, true);
        }
        mListHelper.modifyDevicePassword(mDeviceWrapper, curPwd, mViewListener);
    }

    /**
     * Used by mCallback after a failed or timed-out session. Items are built only if channel auth
     * has not failed, options were fetched, and channel info is non-empty.
     */
    public boolean hasGotOption() {
        return !mDevice.isAuthFailed(mCurrentChannel)
                && mDeviceOption.isGot()
                && !TextUtils.isEmpty(mDeviceOption.getChannelInfo(false));
    }

    /**
     * Shared devices return without doing anything. A blank or whitespace-only name, or one over
     * LimitStringTool's limit of 30, posts a message. A name equal to the nickname closes the
     * dialog without a request.
     */
    public void doDeviceRename() {
        if (mDeviceWrapper.isFromShare()) {
            return;
        }
        String temp = mEditDeviceName.get();
        if (temp == null || TextUtils.isEmpty(temp.trim())) {
            getAction().postValue(new ViewAction<>(ACTION_MESSAGE_SHOW, getString(SrcStringManager.SRC_channel_name_be_empty)));
            return;
        }

        if (LimitStringTool.isMoreThanLimitCount(temp, 30)) {
            getAction().postValue(new ViewAction<>(ACTION_MESSAGE_SHOW, getString(SrcStringManager.SRC_devSetting_name_length_not_more_than_15)));
            return;
        }

        showLoading();
        // Compared with the device nickname, not with the channel name shown in the header.
        if (mDeviceWrapper.getNickname().equals(temp)) {
            dismissLoading();
            postAction(() -> ACTION_DISMISS_RENAME_DIALOG);
        } else {
            OpenAPIManager.getInstance().getDeviceController().modifyCamera(mAccessToken,
                    (int) mDeviceWrapper.getCameraInfo(mCurrentChannel).getCamera_id(),
                    temp,
                    mDeviceWrapper.getCameraInfo(mCurrentChannel).getRemark(),
                    BaseInfo.class,
                    new JAResultListener<Integer, BaseInfo>() {
                        @Override
                        public void onResultBack(Integer integer, BaseInfo baseInfo, IOException e) {
                            // On success only the in-memory header name changes and a broadcast
                            // goes out; the header is not posted again. Loading is dismissed on
                            // both outcomes.
                            if (integer == 1) {
                                mHeaderInfo.setDeviceName(mEditDeviceName.get());
                                postAction(() -> ACTION_DISMISS_RENAME_DIALOG);
                                LocalBroadcastManager.getInstance(getApplication()).sendBroadcast(new Intent("device_nick_changed"));
                            } else {
                                getAction().postValue(new ViewAction<>(ACTION_MESSAGE_SHOW, getString(SrcStringManager.SRC_devicesetting_setup_fail)));
                            }
                            dismissLoading();
                        }
                    });
        }
    }

    /**
     * Requires initSettingItems to have built the header.
     */
    public void cancelRename() {
        mEditDeviceName.set(mHeaderInfo.getDeviceName());
    }

    public int getCurrentChannelIndex() {
        return mCurrentChannel;
    }

    /**
     * Removes the channel, and on success re-reads channel status and info, syncing them into the
     * DB cache when one exists. The success action is posted even when that re-read fails. A
     * DataBus request 39 is sent alongside with an empty callback. If removal fails, only the
     * loading indicator is dismissed.
     */
    public void delChannel() {
        showLoading();
        mDeviceOption.newSetSession()
                .closeAfterFinish()
                .usePassword()
                .removeChannel(mCurrentChannel)
                .addListener((device, result, responseCode, params) -> {
                    if (result == 0) {
                        mDeviceOption.restoreExistsGettingObj();
                        mDeviceOption.newGetSession()
                                .closeAfterFinish()
                                .usePassword()
                                .appendChannelStatus()
                                .appendChannelInfo()
                                .addListener((device1, result1, responseCode1, params1) -> {
                                    if (result1 == 0) {
                                        String defaultUid = mDevice.getConnectKey();
                                        // 需要更新最新的数据
                                        if (DevSettingOptionsHelper.getInstance().hasDbCache(defaultUid)) {
                                            // The cast requires the option object to be a
                                            // CommonOption; a null result skips the sync.
                                            JSONObject handledObj = ((CommonOption) mDeviceOption).getGettingOptionObj();
                                            if (handledObj != null) {
                                                DevSettingOptionsHelper.getInstance().sync(defaultUid, handledObj);
                                            }
                                        }
                                    }
                                    dismissLoading();
                                    getAction().postValue(() -> ACTION_DELETE_CHANNEL_SUCCESS);
                                }).commit();

                        DataBus.requestForResult(39, new BusCallback() {
                            @Override
                            public void onDataAvailable(int result, String data, IOException ioe) {
                            }
                        }, mDeviceWrapper.getUID(), mCurrentChannel);
                    } else {
                        dismissLoading();
                    }
                }).commit();
    }

    /**
     * Skipped only when OTA is explicitly unsupported. With all four identifiers present, it asks
     * the server and flags the header if any returned entry has newFirmware 1. Otherwise it falls
     * back to isChannelVersionLastest, where true sets the same flag. JSON parse errors are
     * printed and ignored.
     */
    private void checkFirmware() {
        if (isNonSupportOTA()) {
            return;
        }
        String fwTag = mDeviceOption.getChannelFWMagic(mCurrentChannel);
        String fwVersion = mDeviceOption.getChannelFWVersion(mCurrentChannel);
        String odmNum = mDeviceOption.getChannelODMNum(mCurrentChannel);
        String deviceSn = mDeviceOption.getChannelSerialNum(mCurrentChannel);
        if (fwTag != null && fwVersion != null && odmNum != null && deviceSn != null) {
            DeviceFWInfo info = new DeviceFWInfo();
            info.setFirmwareMagic(fwTag);
            info.setDeviceSn(deviceSn);
            info.setSwVersion(fwVersion);
            info.setOdmNum(odmNum);
            info.setRelease(1);
            OpenAPIManager.getInstance().getDeviceController().checkFWVersion(new DeviceFWInfo[]{info},
                    BaseInfo.class,
                    new JAResultListener<Integer, BaseInfo>() {
                        @Override
                        public void onResultBack(Integer integer, BaseInfo baseInfo, IOException e) {
                            if (integer == 1 && baseInfo != null) {
                                try {
                                    List<DeviceCheckFWInfo> verInfo = JAGson.getInstance().fromJson(baseInfo.toString(), new TypeToken<List<DeviceCheckFWInfo>>() {}.getType());
                                    if (verInfo != null && !verInfo.isEmpty()) {
                                        for (DeviceCheckFWInfo checkInfo : verInfo) {
                                            if (checkInfo.getNewFirmware() == 1) {
                                                mHeaderInfo.setHasNewVersion(true);
                                                break;
                                            }
                                        }
                                    }
                                } catch (JsonSyntaxException exception) {
                                    exception.printStackTrace();
                                }
                            }
                        }
                    });
        } else {
            Boolean checkRet = mDeviceOption.isChannelVersionLastest(mCurrentChannel);
            if (checkRet != null && checkRet) {
                mHeaderInfo.setHasNewVersion(true);
            }
        }
    }

    @Override
    protected void onCleared() {
        // Cleanup runs in a fixed order: restore the getting object, then disconnect, then destroy
        // the helper, then clean up the base class.
        mDeviceOption.restoreExistsGettingObj();
        // Disconnects only when this page opened the connection itself: mFrom is not 10 or 17 and
        // the device was not pre-connected.
        if (mFrom != 10 && mFrom != 17 && !mDeviceWrapper.isPreConnect()) {
            mDevice.disconnect();
        }
        if (mListHelper != null) {
            mListHelper.destroy(true);
            mListHelper = null;
        }
        super.onCleared();
    }

    /**
     * Skipped in local mode, without an access token, or without a channel serial. The reply must
     * carry ack "200" before data.sideImgUrl is applied to the header.
     */
    private void loadDevicePicture() {
        if (OpenAPIManager.getInstance().isLocalMode() || mAccessToken == null) {
            return;
        }

        String channelSerialNum = mDeviceOption.getChannelSerialNum(mCurrentChannel);
        if (TextUtils.isEmpty(channelSerialNum)) {
            return;
        }

        OpenAPIManager.getInstance().getDeviceController().getIotPfDevProductInfo(
                mAccessToken,
                channelSerialNum,
                6,
                BaseInfo.class,
                new JAResultListener<Integer, BaseInfo>() {
                    @Override
                    public void onResultBack(Integer integer, BaseInfo baseInfo, IOException e) {
                        if (integer.intValue() == 1 && baseInfo != null) {
                            JsonObject jsonObject = JAJsonParser.getInstance().parse(baseInfo.toString()).getAsJsonObject();
                            if (!"200".equals(jsonObject.get("ack").getAsString())) {
                                return;
                            }

                            String deviceImgUrl = jsonObject.getAsJsonObject("data").get("sideImgUrl").getAsString();
                            if (!TextUtils.isEmpty(deviceImgUrl)) {
                                mHeaderInfo.setDeviceImgUrl(deviceImgUrl);
                            }
                        }
                    }
                });

    }

    /**
     * Updates the record row only when the action matches this device's UID and channel. A missing
     * row or a null description is ignored.
     */
    public void changeRecordMode(DevSettingAction result) {
        X35SettingItem recordModeItem = getItemByTag("base_station_setting_record");
        if (TextUtils.equals(result.getEseeId(), mDeviceWrapper.getUID()) && mCurrentChannel == result.getChannel()) {
            String desc = (String) result.getData();
            if (recordModeItem != null && desc != null) {
                recordModeItem.setRightText(desc);
            }
        }
    }

    //是否显示骨架屏
    private void showHideSkeleton(boolean isShow) {
        showSkeleton.postValue(new Event<>(isShow));
    }

    /**
     * Reached when the device or cache version is 2.0.0 or later. It ends in mCallback, so the
     * items are built only after the V2 data arrives.
     */
    private void handleGetV2Option() {
        mDevice.getOptions().newGetSession()
                .usePassword()
                .closeAfterFinish()
                .appendV2Alarm()
                .appendChannelManager(mCurrentChannel)
                .addListener(mCallback)
                .commit();
    }

    /**
     * Re-runs the full fetch with the one-shot flag set, so an existing header is kept instead of
     * rebuilt.
     */
    public void refreshOptBackFromGWSetting() {
        maybeIgnoreRefreshItem = true;
        getOptions();
    }

    /**
     * A null OTA value counts as supported; only an explicit false disables firmware checks.
     */
    public boolean isNonSupportOTA(){
        Boolean nonSupportOTA = mDeviceOption.getOTA();
        return nonSupportOTA != null && !nonSupportOTA;
    }

    private static final String NONE = "none";
}
