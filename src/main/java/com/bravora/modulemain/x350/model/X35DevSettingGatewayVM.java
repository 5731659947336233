/*
 * Drives a gateway or base-station settings screen. It fetches the device's option data through
 * queued get sessions, builds the header and setting rows from that data, and sends user changes
 * back through set sessions or the cloud API. initData seeds the option object from a
 * per-connect-key cache when one exists, then calls getOption. getOption commits queued sessions
 * one at a time, and mGetOptionCallback calls it again after each reply that is not treated as an
 * error. When the queue is empty, handleRemoteInfo builds all items on its first run and
 * afterwards only refreshes the channel rows. Results reach the view through LiveData and
 * ObservableField fields, while item and header objects are changed in place by later replies.
 */
package com.bravora.modulemain.x350.model;

import android.app.Application;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.core.content.res.ResourcesCompat;
import androidx.databinding.ObservableField;
import androidx.lifecycle.MutableLiveData;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.google.gson.JsonObject;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.dalvafen.bussiness.device.base.MonitorDevice;
import com.dalvafen.bussiness.device.option.GetOptionSession;
import com.dalvafen.bussiness.device.option.OptionSessionCallback;
import com.dalvafen.bussiness.device.option.base.CommonOption;
import com.dalvafen.bussiness.helper.DevSettingOptionsHelper;
import com.dalvafen.device.dev.PasswordSetupType;
import com.dalvafen.device.pojo.DeviceSetupInfo;
import com.dalvafen.device.utils.LimitStringTool;
import com.dalvafen.device.utils.NickHandleTool;
import com.dalvafen.http.api.OpenAPIManager;
import com.dalvafen.http.http.response.JAResultListener;
import com.dalvafen.http.log.ans.EnterDeviceSettingLogger;
import com.dalvafen.http.pojo.base.BaseInfo;
import com.dalvafen.http.pojo.device.DeviceCheckFWInfo;
import com.dalvafen.http.pojo.device.DeviceFWInfo;
import com.dalvafen.modulelist.manager.DeviceListManager;
import com.dalvafen.modulelist.pojo.wrapper.DeviceWrapper;
import com.bravora.commonutils.log.JALog;
import com.bravora.commonutils.mvvmbase.Event;
import com.bravora.commonutils.mvvmbase.ViewAction;
import com.bravora.commonutils.odm.JAODMManager;
import com.bravora.commonutils.router.RouterUtil;
import com.bravora.commonutils.utils.ANSConstant;
import com.bravora.commonutils.utils.JAGson;
import com.bravora.commonutils.utils.JAJsonParser;
import com.bravora.commonutils.utils.Opt;
import com.bravora.modulemain.R;
import com.bravora.modulemain.helper.ModelUploadHelper;
import com.bravora.modulemain.helper.log.SettingLogCollector;
import com.bravora.modulemain.helper.log.SettingLogger;
import com.bravora.modulemain.pojo.X35SettingItem;
import com.bravora.modulemain.utils.SettingUtil;
import com.bravora.modulemain.x350.bean.X35DevSettingHeaderInfo;
import com.bravora.modulemain.x350.view.X35DevSettingGwChannelSettingActivity;
import com.bravora.modulesrc.SrcStringManager;

import java.io.IOException;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import org.json.JSONObject;

public class X35DevSettingGatewayVM extends X35BaseSettingCommonListVM {

    /**
     * Action code posted to the view through postAction once a rename has gone through, or when
     * the name did not change, so the rename dialog can close.
     */
    public static final int ACTION_DISMISS_RENAME_DIALOG = 81;
    /**
     * Action code whose ViewAction carries a message string; doDeviceRename uses it for validation
     * and request failures.
     */
    public static final int ACTION_MESSAGE_SHOW = 82;

    /**
     * Pending get sessions. getOption removes and commits the head, and every error branch of
     * mGetOptionCallback clears the list so no further session runs.
     */
    private final List<GetOptionSession> mGetOptionSessions = new ArrayList<>();

    //尚未成功返回的获取请求包数量，为0时表示全部获取成功
    private volatile AtomicInteger mPackageSuccessCount;

    /**
     * Header model, created once in initSettingItems and reused after that. Rename, firmware-check
     * and picture replies change this same instance after it has been posted through mHeadInfo.
     */
    private X35DevSettingHeaderInfo mHeaderInfo;

    /**
     * Alarm volume row. It stays null when the device reports no output volume, so both places
     * that update its text check it for null first.
     */
    private X35SettingItem mSoundVolumeItem;

    private final SettingLogCollector mSettingLogger;

    /**
     * Connected-channel rows. initSettingItems adds exactly one row per loop index, so a row's
     * position in this list is its channel number for onItemClick and refreshChannelInfo.
     */
    private final List<X35SettingItem> mChannelItems = new ArrayList<>();

    /**
     * Whether the view offers reboot: true only for devices that are not shared with this user and
     * that report reboot support.
     */
    private final MutableLiveData<Boolean> mRebootDev = new MutableLiveData<>();

    /**
     * Uid and current channel for the password screen, posted when the password row is tapped.
     */
    private final MutableLiveData<Bundle> mPwdSetting = new MutableLiveData<>();

    /**
     * Intent for the per-channel settings screen, posted only when an online channel row is
     * tapped.
     */
    private final MutableLiveData<Intent> mChannelItem = new MutableLiveData<>();

    private final MutableLiveData<X35DevSettingHeaderInfo> mHeadInfo = new MutableLiveData<>();

    /**
     * Wireless channel read from the option data when the signal path row is tapped.
     */
    private final MutableLiveData<Integer> mSignalChannel = new MutableLiveData<>();

    /**
     * Two-way bound rename text. cancelRename resets it from the header name, and doDeviceRename
     * overwrites it with a generated name when the typed one duplicates another device.
     */
    private final ObservableField<String> mEditDeviceName = new ObservableField<>();

    /**
     * Alarm volume read again from the option data on each tap of its row, not taken from the row
     * text.
     */
    private final MutableLiveData<Integer> mAlarmVolume = new MutableLiveData<>();

    /**
     * Skeleton placeholder toggle. It is wrapped in Event and hidden again at the start of
     * handleRemoteInfo and on every error reply.
     */
    private final MutableLiveData<Event<Boolean>> showSkeleton = new MutableLiveData<>();

    /**
     * Text the view copies on tap: the device ID label and UID, a newline, then the firmware
     * version label and version.
     */
    private String needCopyString;

    /**
     * Set on the first handleRemoteInfo run so the full item list is built only once. Later runs
     * only refresh the channel rows.
     */
    private volatile boolean mHasHandleRemoteInfo = false;

    //用于组装ANS日志
    private int connectStatusCache = 0;

    /**
     * The constructor only creates the setting logger. The device fields used below are filled
     * through initData.
     */
    public X35DevSettingGatewayVM(Application application) {
        super(application);
        mSettingLogger = new SettingLogger();
    }

    /**
     * Receives each get-session reply. Code 0 counts down the pending sessions. Any other code
     * dismisses loading and the skeleton, shows a message and empties the queue.
     */
    private final OptionSessionCallback mGetOptionCallback = new OptionSessionCallback() {
        @Override
        public void onSessionListener(MonitorDevice device, int errCode, int opId, int extErrCode) {

            // optionError decides whether the flow stops here with a failure log, or goes on to
            // getOption, which then draws whatever data was already fetched.
            boolean optionError = false;
            switch (errCode) {
                case 0:
                    // The count is null when initData skipped building the queue, so it is checked
                    // before decrementing.
                    if (null != mPackageSuccessCount) {
                        mPackageSuccessCount.decrementAndGet();
                    }
                    break;
                // Code 4 shows the setup-timeout string. It stops the flow only if hasGotOption
                // reports that no usable option data exists.
                case 4:
                    dismissLoading();
                    showHideSkeleton(false);
                    showErrorMsg(getString(SrcStringManager.SRC_deviceSetting_setupTimeout));
                    mGetOptionSessions.clear();
                    optionError = !hasGotOption();
                    break;
                // Code 2 shows the wrong-user-name-or-password string and always stops the flow,
                // so no items are built from this reply.
                case 2:
                    dismissLoading();
                    showHideSkeleton(false);
                    showErrorMsg(getString(SrcStringManager.SRC_devicelist_wrong_user_name_password));
                    mGetOptionSessions.clear();
                    optionError = true;
                    break;
                // Any other non-zero code shows the setup-fail string and, like code 4, carries on
                // when earlier data passes hasGotOption.
                default:
                    dismissLoading();
                    showHideSkeleton(false);
                    showErrorMsg(getString(SrcStringManager.SRC_deviceSetting_setupFail));
                    mGetOptionSessions.clear();
                    optionError = !hasGotOption();
                    break;
            }

            // On error the failure is logged with the error code, op id and last connect status,
            // and handleRemoteInfo is not reached.
            if (optionError){
                uploadANSLog(false,errCode,opId);
                return;
            }

            // After a failure the queue is empty and the count was not decremented, so getOption
            // takes its sync branch rather than the success branch that saves the cache.
            getOption();
        }

        @Override
        public void onConnectStatusChange(MonitorDevice device, int channel, int status) {
            JALog.d("DEVICE_SETTING","onConnectStatusChange: " + status);
            // Keeps only the latest status. uploadANSLog sends it along with the error and op
            // codes.
            connectStatusCache = status;
        }
    };

    /**
     * 执行初始化操作
     *
     * @param data 启动页面的Intent
     */
    @Override
    public void initData(Intent data) {
        super.initData(data);

        String connectKey = mDevice.getConnectKey();

        // The queue is built only while basic options for this connect key are not marked as
        // fetched. Otherwise mGetOptionSessions stays empty and mPackageSuccessCount stays null,
        // so getOption goes straight to the cache sync and handleRemoteInfo.
        if (!DevSettingOptionsHelper.getInstance().isInitBasic(connectKey)) {
            initGetOptionList();
            // With a stored cache the screen is drawn from it right away and the fetch started
            // below updates it later. Without a cache the skeleton shows until the fetch ends.
            boolean hasDbCache = DevSettingOptionsHelper.getInstance().hasDbCache(connectKey);
            if (hasDbCache) {
                // Locks this instance so the read and the possible seeding of the option object
                // happen as one step for any other code that locks it.
                synchronized (this) {
                    JSONObject tmp = ((CommonOption) mDeviceOption).getGettingOptionObj();
                    // The cache only fills the option object when it is still empty, so data
                    // already held is not replaced by older cached data.
                    if (tmp == null) {
                        JSONObject cacheObj = DevSettingOptionsHelper.getInstance().getCache(mDevice.getConnectKey());
                        ((CommonOption) mDeviceOption).setGettingOptionObj(cacheObj);
                    }

                    if (tmp != null) {
                        JALog.i("DEVICE_SETTING", "读取db " + tmp);
                    }
                    DevSettingOptionsHelper.getInstance().sync(connectKey, tmp);
                }
                // Draws the items from cached data before any session has been committed.
                handleRemoteInfo();
            } else {
                //无缓存时显示骨架屏
                showHideSkeleton(true);
            }
        }
        // Runs in every case. It commits the first queued session or, with an empty queue, goes
        // straight on to handleRemoteInfo.
        getOption();
    }

    /**
     * Runs one step of the fetch: it commits the next queued session or, once none are left,
     * stores or syncs the results and calls handleRemoteInfo. The callback calls it again after
     * each reply, so sessions run one after another.
     */
    private void getOption() {
        if (!mGetOptionSessions.isEmpty()) {
            // The head is removed before commit, so a repeated call cannot commit the same session
            // twice.
            GetOptionSession getOptionSession = mGetOptionSessions.remove(0);
            // 执行获取
            getOptionSession.addListener(mGetOptionCallback).commit();
        } else {
            // A count of exactly zero means every queued session answered with code 0. Only then
            // is the key marked as fetched, the option object saved as cache and a success log
            // sent. For example, with one session the count goes from 1 to 0 on its success reply.
            if (null != mPackageSuccessCount && mPackageSuccessCount.get() == 0) {
                // The key is read from the wrapper's device here, while the other branch reads it
                // from mDevice.
                String connectKey = mDeviceWrapper.getDevice().getConnectKey();
                DevSettingOptionsHelper.getInstance().setInitBasic(connectKey);
                JSONObject optionObj = ((CommonOption) mDeviceOption).getGettingOptionObj();
                DevSettingOptionsHelper.getInstance().saveCache(connectKey, optionObj);
                if (optionObj != null) {
                    JALog.i("DEVICE_SETTING", "读取db " + optionObj);
                }
                // A success log sends zero for both the error code and the op code.
                uploadANSLog(true,0,0);
            } else {
                // Covers a skipped queue or a failed fetch that still had usable data. Nothing is
                // saved, and an existing cache is only synced with the current option object.
                String connectKey = mDevice.getConnectKey();
                boolean hasDbCache = DevSettingOptionsHelper.getInstance().hasDbCache(connectKey);
                if (hasDbCache) {
                    JSONObject tmp = ((CommonOption) mDeviceOption).getGettingOptionObj();
                    DevSettingOptionsHelper.getInstance().sync(connectKey, tmp);
                    if (tmp != null) {
                        JALog.i("DEVICE_SETTING", "读取db " + tmp);
                    }
                }
            }
            // Both branches end here, so the screen is drawn whether the fetch completed, was
            // skipped, or partly failed with usable data.
            handleRemoteInfo();
        }
    }

    /**
     * Can run twice for one screen: once from initData on cached data and again at the end of
     * getOption. The flag separates the first full build from later channel refreshes.
     */
    private void handleRemoteInfo() {
        // Hides the skeleton and the loading indicator before any building starts, including on
        // the refresh path.
        showHideSkeleton(false);
        dismissLoading();

        // Saves device info, passing whether the API is in local mode.
        mDeviceWrapper.saveDeviceInfo((OpenAPIManager.getInstance().isLocalMode()));

        if (mHasHandleRemoteInfo) {
            //RemoteInfo已经处理过
            refreshChannelInfo();
        } else {
            // The flag is set before the build starts, so the next call takes the refresh branch.
            mHasHandleRemoteInfo = true;
            // The first run builds all rows, starts the firmware check, uploads the model and
            // starts a fresh read of the alarm volume.
            initSettingItems();
            checkFirmware();
            uploadModel();
            //刷新报警音量数值
            refreshBaseStationOutputVolume();
        }
    }

    /**
     * 提交获取设置请求
     */
    private void initGetOptionList() {

        // 获取设置参数
        GetOptionSession getOptionSession = mDeviceOption.newGetSession()
                .usePassword()//先判断密码
                .closeAfterFinish()//获取完成后自动断开连接
                .appendDeviceInfo()//添加获取设备信息(如：设备名称等)请求
                .appendModeSetting()//添加获取使用模式请求
                .setTimeout(20)
                .autoConnect(mFrom != 10)//如果没有连接时，自动进行连接
                .appendTFCardManager(true);

        // The LTE request is added only for devices that are not NVRs. Every other part is
        // appended for all devices.
        if (!mDeviceWrapper.isNVR()) {
            getOptionSession.appendLTE();
        }

        getOptionSession.appendAlexa();

        getOptionSession.appendWirelessStation();
        getOptionSession.appendChannelStatus();
        getOptionSession.appendCapabilitySet();
        getOptionSession
                .appendChannelInfo()
                .appendSystemOperation(false, true)
                .appendWirelessManager()
                .appendChannelManager()
                .appendOSSCloudSetting()
                .appendFeature()
                .appendPromptSounds();

        // Everything is appended to one combined session, so the queue holds a single entry.
        mGetOptionSessions.add(getOptionSession);
        // The pending count starts at the queue size, which is 1 here. getOption treats zero as
        // full success, and error replies never decrement it.
        mPackageSuccessCount = new AtomicInteger(mGetOptionSessions.size());
    }

    /**
     * Builds the header and every row in display order from the fetched option data, posts them,
     * then starts the picture request. It is called only from the first handleRemoteInfo run.
     */
    private void initSettingItems() {

        int headerDefaultDrawableRes;
        //初始化HeaderInfo
        if (mHeaderInfo == null) {
            // An existing header object is reused, so the instance already posted through
            // mHeadInfo stays the same.
            mHeaderInfo = new X35DevSettingHeaderInfo();
        }
        // Shared devices get a header that cannot be edited.
        mHeaderInfo.setCanEdit(!mDeviceWrapper.isFromShare());
        mHeaderInfo.setShowCheckBox(false);

        // Default image: the touch-NVR image first, then the NVR image, otherwise the 4G station
        // image.
        headerDefaultDrawableRes = R.mipmap.setting_4gstation_img_default;

        if (mDeviceWrapper.isTouchNVR()) {
            headerDefaultDrawableRes = R.mipmap.setting_monstation_img_default;
        } else if (mDeviceWrapper.isNVR()) {
            headerDefaultDrawableRes = R.mipmap.setting_nvr_img_default;
        }

        // The same drawable serves as both placeholder and error image.
        Drawable drawable = ResourcesCompat.getDrawable(getApplication().getResources(), headerDefaultDrawableRes, null);
        mHeaderInfo.setPlaceDrawable(drawable);
        mHeaderInfo.setErrorDrawable(drawable);

        mHeaderInfo.setDeviceName(mDeviceWrapper.getNickname());

        String deviceBaseInfoText;
        // capacityStr ends in a %1$s slot, filled by one of three texts chosen from the TF card
        // status.
        String capacityStr = getString(SrcStringManager.SRC_deviceSetting_capacity) + "%1$s";
        String tfCardStatus = mDeviceOption.getTFCardStatus();
        // Status "ok" shows the used label plus a percentage, "no_format" shows the card-exception
        // text, and any other status, null included, shows two dashes.
        if ("ok".equals(tfCardStatus)) {
            deviceBaseInfoText = String.format(capacityStr, getString(SrcStringManager.SRC_adddevice_used) + getAvailableSpacePercentageStr(mDeviceOption.getTFCardTotalSpace(), mDeviceOption.getTFCardLeaveSpace()));
        } else if ("no_format".equals(tfCardStatus)) {
            deviceBaseInfoText = String.format(capacityStr, getString(SrcStringManager.SRC_tfCard_exception));
        } else {
            deviceBaseInfoText = String.format(capacityStr, "--");
        }
        mHeaderInfo.setDeviceBaseInfoText(deviceBaseInfoText);

        // Channel -1 is passed here and below to read device-level values. A null version becomes
        // an empty string, so the labels and copy text never contain "null".
        String curVersion = mDeviceOption.getChannelFWVersion(-1);
        if (curVersion == null)
            curVersion = "";

        mHeaderInfo.setDeviceIDText(getString(SrcStringManager.SRC_text_ID_1) + mDeviceWrapper.getUID());
        mHeaderInfo.setDeviceVersionText(getString(SrcStringManager.SRC_deviceSetting_firmware) + curVersion);
        //先默认无更新，后更新
        mHeaderInfo.setHasNewVersion(false);
        // Firmware update is enabled only when OTA is reported as true. A null OTA counts as false
        // here.
        mHeaderInfo.setEnableDevFirmwareUpdate(mDeviceOption.getOTA() != null && mDeviceOption.getOTA());

        //设备状态
        mHeaderInfo.setShowStatus(true);
        mHeaderInfo.setShowDevModel(true);
        // The model text uses the device-level channel model, the same value uploadModel sends.
        mHeaderInfo.setDevModelText(getString(SrcStringManager.SRC_devicesetting_Model) + mDeviceOption.getChannelModel(-1));
        mHeaderInfo.setDeviceStatusTitle(getString(SrcStringManager.SRC_cloud_feedback_status));

        // Status reads online unless the device is a gateway that has wireless data and a wireless
        // state of "connected". In that case it switches to the Wi-Fi online text.
        Boolean wirelessEnable = mDeviceOption.getWirelessEnable();
        String baseOnlineStatus;
        String baseNetworkStatus = getString(SrcStringManager.SRC_myDevice_online);

        //依据网络状态来判断
        if (wirelessEnable != null && mDeviceWrapper.isGateway() && "connected".equals(mDeviceOption.getWirelessState())) {
            baseNetworkStatus = getString(SrcStringManager.SRC_deviceSetting_WiFi_online);
        }

        baseOnlineStatus = baseNetworkStatus;
        mHeaderInfo.setDeviceStatusText(baseOnlineStatus);

        //设备更新
        mHeadInfo.postValue(mHeaderInfo);

        //设备名称
        mEditDeviceName.set(mHeaderInfo.getDeviceName());

        //点击复制内容
        needCopyString = getString(SrcStringManager.SRC_device_id) + "：" + mDeviceWrapper.getUID() + "\n" +
                getString(SrcStringManager.SRC_devSetting_firmware_version) + "：" + curVersion;

        //初始化功能项
        Boolean gatewayMotionRingEnabled = mDeviceOption.isGatewayMotionRingEnabled(false);

        // Either value may be null. The alarm section header is added if at least one is present,
        // and each row only when its own value is present.
        Integer currentOutputVolume = mDeviceOption.getOutputVolume(false);

        //基站报警设置组
        if (!(gatewayMotionRingEnabled == null && currentOutputVolume == null)) {
            addSection(getString(SrcStringManager.SRC_preview_Siren));
        }

        if (gatewayMotionRingEnabled != null) {
            addCheckboxItem(getString(SrcStringManager.SRC_devicesetting_Base_station_alarm),
                    getString(SrcStringManager.SRC_devicesetting_Base_station_alarm_describe))
                    .withChecked(gatewayMotionRingEnabled)
                    .withItemTag("base_station_setting_motion_alarm");
        }

        // The volume row is kept in mSoundVolumeItem so later replies can update its right text.
        if (currentOutputVolume != null) {
            mSoundVolumeItem = addCommonItem(getString(SrcStringManager.SRC_Devicesetting_Alarm_volume_device),
                    null, currentOutputVolume + "")
                    .withItemTag("base_station_setting_alarm_volume");
        }

        // This section and its storage and time rows are always added. The card row between them
        // depends on the LTE check.
        addSection(getString(SrcStringManager.SRC_deviceSetting_Base_station_settings));

        //物联卡管理
        boolean isLTEVersion = Opt.ofNullable(mDeviceWrapper.getLTE())
                .map(lteApi -> {
                    // A card counts as present only for non-IPDDNS devices with a non-empty ICCID.
                    boolean isCardExist = !mDeviceWrapper.isIPDDNSDev() && !TextUtils.isEmpty(lteApi.getICCID());
                    //保存CardID
                    if (isCardExist) {
                        // When a card is present its data is saved, and a traffic check is started
                        // while the total flow still reads -1.
                        lteApi.trySaveData();

                        if (lteApi.getAllFlow() == -1)
                            lteApi.checkMobileTraffic(null, false);
                    }
                    // Without an LTE object, orElse yields false and no card row is added.
                    return isCardExist;
                }).orElse(false);

        if (isLTEVersion)
            addCommonItem(getString(SrcStringManager.SRC_devicesetting_4G_card_management)).withItemTag("base_station_setting_lte_manager");

        //储存空间
        addCommonItem(getString(SrcStringManager.SRC_deviceSetting_Storage_settings))
                .withItemTag("base_station_setting_storage");

        //时间设置
        addCommonItem(getString(SrcStringManager.SRC_devicesetting_time_set))
                .withItemTag("base_station_setting_time");

        //设备密码设置
        boolean showPwdItem = DeviceSetupInfo.passwordSetupType != PasswordSetupType.FORCE_RANDOM
                && !"1".equals(mDeviceInfo.getMonopoly());

        // The password row needs three things: a global setup type other than FORCE_RANDOM, a
        // monopoly flag other than "1", and a device that is neither shared nor reported by
        // isLvDevice.
        if (showPwdItem && !(mDeviceWrapper.isFromShare() || mDeviceWrapper.isLvDevice())) {
            addCommonItem(getString(SrcStringManager.SRC_setting_password_module),
                    getString(SrcStringManager.SRC_deviceSetting_Set_device_password_prevent_others))
                    .withItemTag("base_station_setting_password_setting");
        }

        Integer channel = mDeviceOption.getWirelessChannel(false);
        // A wireless channel of 0 is treated like a missing one.
        if (channel != null && channel == 0) channel = null;

        Boolean isAlexaEnable;
        // When isLieJuStyle is true the Alexa row is hidden by forcing null. Otherwise it shows
        // whenever the device reports a value.
        if (JAODMManager.mJAODMManager.getJaMe().isLieJuStyle()) {
            isAlexaEnable = null;
        } else {
            isAlexaEnable = mDeviceOption.getAlexa();
        }

        // true 表示显示Wi-Fi连接配置项
        boolean networkSetting = wirelessEnable != null || (channel != null && !mDeviceWrapper.isGateway());

        // The network section appears when either the Alexa row or the Wi-Fi row will. The Wi-Fi
        // row needs wireless data, or a non-zero channel on a device that is not a gateway.
        if (isAlexaEnable != null || networkSetting){
            addSection(getString(SrcStringManager.SRC_devicesetting_network_set));
        }

        if (networkSetting)
            addCommonItem(getString(SrcStringManager.SRC_deviceSetting_Configure_WiFi_connection))
                    .withItemTag("base_station_setting_wifi_connect");

        // Alexa设置
        if (isAlexaEnable != null) {
            addCommonItem(getString(SrcStringManager.SRC_devicesetting_Alexa_service_authorization), null, SettingUtil.getSwitchState(getApplication(), mDeviceOption.getAlexa().booleanValue()))
                    .withItemTag("base_station_setting_alexa_setting");
        }

        //关于本机
        if (mDeviceWrapper.nvrSupportSetting() || mDeviceWrapper.isGateway()) {
            // The about row shows for NVRs that support settings and for gateways.
            addSection(getString(SrcStringManager.SRC_person_about));
            addCommonItem(getString(SrcStringManager.SRC_deviceSetting_About_this_machine))
                    .withItemTag("setting_item_single_about_device");
        }

        //已连接设备
        if (mDeviceOption.isSupportChannelSetting() && mDeviceOption.getMaxChannel() != null) {
            // Rows are made only for indexes below both the option's maximum and the wrapper's
            // channel count. With a maximum of 8 and 4 channels, indexes 0 to 3 get rows.
            addSection(getString(SrcStringManager.SRC_deviceSetting_Connected_device));

            // Clearing the top bit of the ARGB value halves the alpha byte. An opaque color with
            // alpha 255 becomes alpha 127, which dims offline and exception rows.
            int color = getApplication().getResources().getColor(R.color.src_text_c40) & 0x7fffffff;
            //通道数需同时满足最大通道数与设备通道个数
            for (int i = 0; i < mDeviceOption.getMaxChannel() && i < mDeviceWrapper.getChannelCount(); i++) {
                boolean isOnline, isExceptionOff;
                // Gateways read a numeric status per channel: null or 0 is offline, 2 is online
                // but in an exception state, any other value is online. Other devices use an
                // enabled flag and never mark an exception.
                if (mDeviceWrapper.isGateway()) {
                    Integer childChannelEnable = mDeviceOption.getChannelStatus(i);
                    boolean childChannelOffline = (childChannelEnable == null || childChannelEnable == 0);
                    isOnline = !childChannelOffline;
                    //检测子设备是否异常
                    isExceptionOff = childChannelEnable != null && childChannelEnable == 2;
                } else {
                    Boolean isChannelEnableWithoutSubType = mDeviceOption.isChannelEnabled(i);
                    boolean channelDisable = isChannelEnableWithoutSubType == null || !isChannelEnableWithoutSubType;
                    isOnline = !channelDisable;
                    isExceptionOff = false;
                }

                // Starts empty, so a missing camera info leaves the title blank unless the IPDDNS
                // fallback below applies.
                String channelName = "";
                if (mDeviceWrapper.getCameraInfo(i) != null) {
                    channelName = mDeviceWrapper.getCameraInfo(i).getName();
                }

                // IPDDNS devices with no name get the camera text plus a 1-based number, so index
                // 0 shows as camera 1.
                if (TextUtils.isEmpty(channelName) && mDeviceWrapper.isIPDDNSDev()) {
                    channelName = getString(SrcStringManager.SRC_Camera) + (i + 1);
                }

                if (isOnline) {
                    //子设备异常时显示离线
                    if (isExceptionOff) {
                        // An exception row is online and tapable but shows the offline text and a
                        // dimmed title.
                        X35SettingItem x35SettingItem = addCommonItem(channelName, null, getString(SrcStringManager.SRC_myDevice_offline))
                                .withItemTag("base_station_setting_channel")
                                .withChecked(true);
                        x35SettingItem.setTitleColor(color);
                        mChannelItems.add(x35SettingItem);
                    } else {
                        // A normal online row has the channel tag and is checked, which
                        // onItemClick requires before it opens channel settings.
                        X35SettingItem mChannelSettingItem = addCommonItem(channelName)
                                .withItemTag("base_station_setting_channel")
                                .withChecked(true);
                        mChannelItems.add(mChannelSettingItem);
                    }
                } else {
                    // Offline rows get no tag and stay unchecked, so a tap falls through to the
                    // generic action. Each branch adds exactly one row, which keeps list position
                    // equal to the channel index.
                    X35SettingItem x35SettingItem = addCommonItem(channelName).withChecked(false);
                    x35SettingItem.setTitleColor(color);
                    mChannelItems.add(x35SettingItem);
                }
            }
        }

        //重启设备权限检测
        boolean isShowReboot = !mDeviceWrapper.isFromShare() && mDeviceOption.isSupportReboot();
        mRebootDev.postValue(isShowReboot);

        // Posts the built rows, then asks the cloud for the device picture. The reply updates the
        // header instance in place.
        postItems();
        loadDevicePicture();
    }

    /**
     * Four tags are handled inside the view model and return early. Any other tag, or a null tag,
     * goes to the view as ViewAction code 0 with the item.
     */
    public void onItemClick(X35SettingItem item) {
        if (item.getItemTag() != null) {
            switch (item.getItemTag()) {
                case "base_station_setting_signal_path":
                    // This tag is not among the rows initSettingItems adds.
                    mSignalChannel.postValue(mDeviceOption.getWirelessChannel(false));
                    return;
                case "base_station_setting_channel":
                    // The row's list position is the channel number passed on. Unchecked (offline)
                    // rows and rows not in the list do nothing. The from extra keeps 10 and maps
                    // every other source to 17.
                    int itemIndex = mChannelItems.indexOf(item);
                    if (itemIndex >= 0 && item.isChecked()) {
                        mChannelItem.postValue(new Intent(getApplication(), X35DevSettingGwChannelSettingActivity.class)
                                .putExtra("uid_key", mDeviceWrapper.getUID())
                                .putExtra("from", mFrom == 10 ? 10 : 17)
                                .putExtra("channel", itemIndex));
                    }
                    return;
                case "base_station_setting_alarm_volume":
                    //点击后再获取,以防使用旧数据
                    mAlarmVolume.postValue(mDeviceOption.getOutputVolume(false));
                    return;
                case "base_station_setting_password_setting":
                    Bundle bundle = new Bundle();
                    bundle.putString("uid_key", mDeviceWrapper.getUID());
                    // The password screen gets the uid and the current channel in a Bundle.
                    bundle.putInt("channel", mCurrentChannel);
                    mPwdSetting.postValue(bundle);
                    return;
            }
        }

        setAction(new ViewAction<>(0, item));
    }

    /**
     * Only the motion alarm checkbox sends a request. On a non-zero reply the row goes back to the
     * value it had before the tap, so it matches the device again.
     */
    public void onItemCheck(int position, X35SettingItem item, boolean isChecked) {
        if ("base_station_setting_motion_alarm".equals(item.getItemTag())) {
            showLoading();
            //动检联动
            mDeviceOption.newSetSession()
                    .usePassword()
                    .closeAfterFinish()
                    .enableCombine(true)
                    .addListener((device, errCode, opId, extErrCode) -> {
                        dismissLoading();

                        if (errCode != 0) {
                            item.setChecked(!isChecked);
                        }
                    })
                    .enableMotionRing(isChecked, true).commit();
        }
    }

    public MutableLiveData<Boolean> getRebootDev() {
        return mRebootDev;
    }

    public MutableLiveData<Bundle> getPwdSetting() {
        return mPwdSetting;
    }

    public MutableLiveData<Intent> getChannelItem() {
        return mChannelItem;
    }

    public MutableLiveData<X35DevSettingHeaderInfo> getHeadInfo() {
        return mHeadInfo;
    }

    public MutableLiveData<Integer> getSignalChannel() {
        return mSignalChannel;
    }

    public ObservableField<String> getEditDeviceName() {
        return mEditDeviceName;
    }

    public MutableLiveData<Integer> getAlarmVolume() {
        return mAlarmVolume;
    }

    public MutableLiveData<Event<Boolean>> getShowSkeleton() {
        return showSkeleton;
    }

    public String getNeedCopyString() {
        return needCopyString;
    }

    /**
     * Sends a reboot. Replies 0 and 4 both take the success path: a gateway's cached options are
     * cleared and the app goes to the main screen with from 2 and action 1.
     */
    public void rebootDev() {
        //提交设备操作
        int result = mDeviceOption.newSetSession()
                .closeAfterFinish()
                .usePassword()
                .reboot()
                .addListener((device, errCode, opId, extErrCode) -> {

                    //重启相当与设备不在线，可能导致一些操作失败，所以用成功或超时来代表重启流程的成功
                    if (errCode == 0 || errCode == 4) {
                        if (mDeviceWrapper.isGateway())
                            mDeviceOption.clearAllOptions();
                        RouterUtil.build("/ModuleMain/X35MainActivity").withInt("from", 2).withInt("action", 1).navigation();
                    } else {
                        // Only other codes reach this branch, so loading is closed here and stays
                        // open on the success path.
                        dismissLoading();
                        showErrorMsg(getString(SrcStringManager.SRC_devicesetting_setup_fail));
                    }
                }).commit();

        // The value returned by commit is checked too. Any non-zero result closes loading and
        // shows the failure text right away.
        if (result != 0) {
            dismissLoading();
            showErrorMsg(getString(SrcStringManager.SRC_devicesetting_setup_fail));
        }
    }

    /**
     * 刷新AlexaSetting状态
     */
    public void updateAlexaState() {
        // Does nothing before the items exist. After that, the Alexa row, if present, gets the
        // current switch text.
        if (getSettingItemsData().isEmpty())
            return;

        //修改AlexaSetting状态
        if (mDeviceOption.getAlexa() != null) {
            X35SettingItem itemByTag = getItemByTag("base_station_setting_alexa_setting");
            if (itemByTag != null) {
                itemByTag.setRightText(SettingUtil.getSwitchState(getApplication(), mDeviceOption.getAlexa()));
            }
        }
    }

    /**
     * 刷新通道基本信息
     */
    public void refreshChannelInfo() {
        // Updates existing channel rows in place by index, without adding or removing rows. The
        // status rules match initSettingItems.
        if (!mChannelItems.isEmpty()) {
            boolean isOnline, isExceptionOff;
            //更新通道名称与状态
            for (int i = 0; i < mChannelItems.size(); i++) {
                //获取通道名称
                if (mDeviceWrapper.getCameraInfo(i) == null) {
                    // Rows whose camera info is missing keep their old title, tag and state.
                    continue;
                }

                X35SettingItem item = mChannelItems.get(i);
                String channelName = mDeviceWrapper.getCameraInfo(i).getName();

                if (TextUtils.isEmpty(channelName) && mDeviceWrapper.isIPDDNSDev()) {
                    channelName = getString(SrcStringManager.SRC_Camera) + (i + 1);
                }
                // Unlike the first build, an empty name stays empty here unless the IPDDNS
                // fallback applies.
                item.withTitle(channelName);

                if (mDeviceWrapper.isGateway()) {
                    Integer childChannelEnable = mDeviceOption.getChannelStatus(i);
                    boolean childChannelOffline = (childChannelEnable == null || childChannelEnable == 0);
                    isOnline = !childChannelOffline;
                    isExceptionOff = childChannelEnable != null && childChannelEnable == 2;
                } else {
                    Boolean isChannelEnableWithoutSubType = mDeviceOption.isChannelEnabled(i);
                    boolean channelDisable = isChannelEnableWithoutSubType == null || !isChannelEnableWithoutSubType;
                    isOnline = !channelDisable;
                    isExceptionOff = false;
                }

                // Same halved-alpha color as in initSettingItems, used for offline and exception
                // rows.
                int color = getApplication().getResources().getColor(R.color.src_text_c40) & 0x7fffffff;

                if (isOnline) {
                    if (isExceptionOff) {
                        item.withItemTag("base_station_setting_channel")
                                .withChecked(true)
                                .withRightText(getString(SrcStringManager.SRC_myDevice_offline))
                                .setTitleColor(color);
                    } else {
                        // A normal online row gets its tag back, clears the right text and gets
                        // the full color, undoing the dimming from an earlier offline or exception
                        // state.
                        item.withItemTag("base_station_setting_channel")
                                .withChecked(true)
                                .withRightText("")
                                .setTitleColor(getApplication().getResources().getColor(R.color.src_text_c40));
                    }
                } else {
                    // Offline rows get an empty tag, so taps skip every case in onItemClick and go
                    // to the generic action.
                    item.withChecked(false)
                            .withRightText("")
                            .withItemTag("")
                            .setTitleColor(color);
                }
            }
        }
    }

    /**
     * 获取已使用的存储空间百分比
     *
     * @param totalSpace     sd卡可使用的总空间
     * @param availableSpace sd卡剩余空间
     * @return 获取已使用的存储空间百分比，总空间为0时返回空字符串
     */
    private String getAvailableSpacePercentageStr(String totalSpace, String availableSpace) {
        // Returns the used share of the card. With a total of 1000 and 250 free, 750 is used and
        // the result is "75.0%". A total of 0 returns an empty string. Both strings are parsed as
        // integers before that check.
        float totalS = Integer.parseInt(totalSpace);
        float useS = totalS - Integer.parseInt(availableSpace);
        if (totalS == 0) {
            return "";
        }
        return String.format("%.1f", useS * 100 / totalS) + "%";
    }

    /**
     * 将MB单位数据格式化成GB为单位的 String
     */
    private String strToGM(String value) {
        if (TextUtils.isEmpty(value))
            return "-";

        int totalMB = Integer.parseInt(value);
        DecimalFormat decimalFormat = new DecimalFormat("0.0");
        int totalGB = totalMB / 1024;
        if (totalGB >= 1) {
            return decimalFormat.format((float) totalMB / (long) 1024) + "GB";
        } else {
            return totalMB + "MB";
        }
    }


    /**
     * Only channels 1 to 14 are accepted, and others are ignored without feedback. After any
     * reply, success or not, the signal path row shows the channel read back from the option data.
     */
    public void changWirelessChannel(int selectedChannel) {
        if (selectedChannel >= 1 && selectedChannel <= 14) {
            showLoading();
            mDeviceOption.newSetSession()
                    .usePassword()
                    .closeAfterFinish()
                    .enableCombine(true)
                    .addListener((device, errCode, opId, extErrCode) -> {
                        dismissLoading();
                        getItemByTag("base_station_setting_signal_path").setRightText(mDeviceOption.getWirelessChannel(false).toString());
                    })
                    .setWirelessChannel(selectedChannel)
                    .commit();
        }
    }

    /**
     * Shared devices cannot be renamed. An empty name or one with emoji fails first, then a name
     * over 25 by LimitStringTool's count. Each failure posts a message with code 82 and stops.
     */
    public void doDeviceRename() {
        if (mDeviceWrapper.isFromShare())
            return;

        String currentInputName = mEditDeviceName.get();
        if (TextUtils.isEmpty(currentInputName) || NickHandleTool.isContainEmoji(currentInputName)) {
            getAction().postValue(new ViewAction<>(ACTION_MESSAGE_SHOW, getString(SrcStringManager.SRC_devicelist_name_cannot_be_empty)));
            return;
        } else if (LimitStringTool.isMoreThanLimitCount(currentInputName, 25)) {
            //昵称长度限制 25
            getAction().postValue(new ViewAction<>(ACTION_MESSAGE_SHOW, getString(SrcStringManager.SRC_devSetting_name_length_not_more_than_15)));
            return;
        }

        showLoading();

        //昵称与其他设备重复时生成新名字
        List<String> nicknameList = new ArrayList<>();
        // Collects the nicknames of every other listed device, skipping this one by UID, so
        // keeping its own name does not count as a duplicate.
        for (DeviceWrapper device : DeviceListManager.getDefault().getList()) {
            if (mDeviceWrapper.getUID().equals(device.getUID()))
                continue;

            nicknameList.add(device.getNickname());
        }

        // A duplicate is replaced by a generated name, which is also written back to the edit
        // field so the user sees it and it is the name sent.
        if (NickHandleTool.isNickExist(currentInputName, nicknameList)) {
            currentInputName = NickHandleTool.genNewNick(currentInputName, nicknameList);
            mEditDeviceName.set(currentInputName);
        }

        // If the final name equals the current nickname, no request is sent and the dialog just
        // closes.
        if (mDeviceWrapper.getNickname().equals(currentInputName)) {
            dismissLoading();
            postAction(() -> ACTION_DISMISS_RENAME_DIALOG);
            return;
        }

        OpenAPIManager.getInstance().getDeviceController().modifyDevice(mAccessToken,
                mDeviceInfo.getDevice_id(), null, null, null,
                currentInputName, mDeviceInfo.getDevicetype(), mDeviceWrapper.getChannelCount(),
                mDeviceInfo.getSerial_id(), mDeviceWrapper.isTemporaryDev(), BaseInfo.class,
                new JAResultListener<Integer, BaseInfo>() {
                    @Override
                    public void onResultBack(Integer requestCode, BaseInfo baseData, IOException e) {
                        // Request code 1 is success. The header name and the OSD update take the
                        // edit field's value, and a nick-changed local broadcast is sent. Any
                        // other code shows the setup-fail text. Loading is dismissed either way.
                        if (1 == requestCode) {
                            mHeaderInfo.setDeviceName(mEditDeviceName.get());
                            postAction(() -> ACTION_DISMISS_RENAME_DIALOG);
                            LocalBroadcastManager.getInstance(getApplication()).sendBroadcast(new Intent("device_nick_changed"));

                            SettingUtil.handleOsd(mDeviceWrapper.getUID(), mEditDeviceName.get());
                        } else {
                            getAction().postValue(new ViewAction<>(ACTION_MESSAGE_SHOW, getString(SrcStringManager.SRC_devicesetting_setup_fail)));
                        }

                        dismissLoading();
                    }
                });

    }

    /**
     * 取消改名
     */
    public void cancelRename() {
        // Restores the edit field from the header name, which changes only after a successful
        // rename.
        mEditDeviceName.set(mHeaderInfo.getDeviceName());
    }

    //修改报警音量
    public void changeAlarmVolume(int progress) {
        // No request is sent when the cached volume already equals progress. A null cached volume
        // always sends.
        Integer outputVolume = mDeviceOption.getOutputVolume(false);

        if (outputVolume != null && outputVolume == progress) {
            return;
        }

        showLoading();
        mDeviceOption.newSetSession()
                .usePassword()
                .closeAfterFinish()
                .addListener((device, errCode, opId, extErrCode) -> {
                    dismissLoading();
                    // Only a code 0 reply updates the row, using getOutputVolume(true), and only
                    // when both that value and the row exist.
                    if (errCode == 0) {
                        Integer afterSetVolume = mDeviceOption.getOutputVolume(true);
                        if (afterSetVolume != null) {
                            if (mSoundVolumeItem != null) {
                                mSoundVolumeItem.setRightText(afterSetVolume + "");
                            }
                        }
                    }
                })
                .setOutputVolume(progress).enableCombine(true).commit();
    }

    private void uploadModel() {
        // Sends the model under the device's Eseeid, only for non-IPDDNS devices and only when
        // both values are non-empty.
        if (mDeviceWrapper != null && mDeviceOption != null && !mDeviceWrapper.isIPDDNSDev()) {
            String eseeID = mDeviceWrapper.getInfo().getEseeid();
            String channelModel = mDeviceOption.getChannelModel(-1);

            if (!TextUtils.isEmpty(eseeID) && !TextUtils.isEmpty(channelModel) && !mDeviceWrapper.isIPDDNSDev()) {
                ModelUploadHelper.getInstance(getApplication()).uploadDeviceModel(eseeID, channelModel);
            }
        }
    }

    /**
     * True only when auth has not failed on the current channel, option data was fetched, and
     * channel setting is supported. The callback uses it to decide whether a timeout or generic
     * failure still lets the screen build.
     */
    public boolean hasGotOption() {
        return !mDevice.isAuthFailed(mCurrentChannel) && mDeviceOption.isGot() && mDeviceOption.isSupportChannelSetting();
    }

    /**
     * 检查固件版本
     */
    private void checkFirmware() {
        String magic = mDeviceOption.getChannelFWMagic(-1);
        String version = mDeviceOption.getChannelFWVersion(-1);
        String odmNum = mDeviceOption.getChannelODMNum(-1);
        String deviceSN = mDeviceOption.getDeviceId();

        // The check stops when no version is known or OTA is reported as false. A null OTA still
        // checks.
        if (version == null) {
            return;
        }

        if (isNonSupportOTA()) {
            return;
        }

        DeviceFWInfo fwInfo = new DeviceFWInfo();
        fwInfo.setFirmwareMagic(magic);
        fwInfo.setDeviceSn(deviceSN);
        fwInfo.setSwVersion(version);
        fwInfo.setOdmNum(odmNum);
        fwInfo.setRelease(1);

        // Sends one firmware entry with release set to 1. If any returned entry has newFirmware
        // equal to 1, the header's new-version flag is set and the loop stops.
        OpenAPIManager.getInstance().getDeviceController()
                .checkFWVersion(new DeviceFWInfo[]{fwInfo}, BaseInfo.class, new JAResultListener<Integer, BaseInfo>() {
                    @Override
                    public void onResultBack(Integer rt, BaseInfo baseData, IOException e) {
                        if (rt == 1 && baseData != null) {
                            try {
                                List<DeviceCheckFWInfo> firmWareInfoList = JAGson.getInstance()
                                        .fromJson(baseData.toString(),
                                                new TypeToken<List<DeviceCheckFWInfo>>() {
                                                }.getType());

                                if (firmWareInfoList == null || firmWareInfoList.isEmpty())
                                    return;

                                for (DeviceCheckFWInfo firmWareInfo : firmWareInfoList) {
                                    if (firmWareInfo.getNewFirmware() == 1) {
                                        mHeaderInfo.setHasNewVersion(true);
                                        break;
                                    }
                                }
                            } catch (JsonSyntaxException ex) {
                                ex.printStackTrace();
                            }
                        }
                    }
                });
    }

    /**
     * Disconnects on teardown unless the screen was opened with from 10 or the wrapper is
     * pre-connected. From 10 also turns off auto-connect in initGetOptionList.
     */
    @Override
    protected void onCleared() {
        if (mFrom != 10 && !mDeviceWrapper.isPreConnect())
            mDevice.disconnect();
        super.onCleared();
    }

    /**
     * Cloud only: in local mode, or with no token or no UID, nothing is requested.
     */
    private void loadDevicePicture() {
        if (!OpenAPIManager.getInstance().isLocalMode()) {
            if (mAccessToken == null)
                return;

            String deviceUid = mDeviceWrapper.getUID();

            if (TextUtils.isEmpty(deviceUid))
                return;

            OpenAPIManager.getInstance().getDeviceController().getIotPfDevProductInfo(mAccessToken, deviceUid, 6,
                    BaseInfo.class, new JAResultListener<Integer, BaseInfo>() {
                        @Override
                        public void onResultBack(Integer rt, BaseInfo result, IOException e) {

                            if (rt == 1 && result != null) {
                                JsonObject returnJson =
                                        JAJsonParser.getInstance().parse(result.toString()).getAsJsonObject();

                                // The reply must carry ack "200". A non-empty sideImgUrl in its
                                // data becomes the header image.
                                if (!"200".equals(returnJson.get("ack").getAsString()))
                                    return;

                                JsonObject dataJson = returnJson.getAsJsonObject("data");

                                String imgUrl = dataJson.get("sideImgUrl").getAsString();
                                if (!TextUtils.isEmpty(imgUrl)) {
                                    mHeaderInfo.setDeviceImgUrl(imgUrl);
                                }
                            }
                        }
                    });
        }
    }

    private void showHideSkeleton(boolean isShow) {
        showSkeleton.postValue(new Event<>(isShow));
    }

    /**
     * Uploads one enter-setting log. Its message is built from the error code, the op code and the
     * last connect status, and it also carries the device ID, channel count, model and type.
     * Nothing is sent without a wrapper.
     */
    private void uploadANSLog(boolean status, int errorCode, int opCode) {
        if (mDeviceWrapper == null)
            return;

        EnterDeviceSettingLogger logger = new EnterDeviceSettingLogger();
        //true=成功，false=失败
        logger.Status(status);
        logger.Msg(ANSConstant.getOptCode2Content(errorCode,opCode,connectStatusCache));
        logger.DeviceID(mDeviceWrapper.getUID());
        logger.ChannelCnt(mDeviceWrapper.getChannelCount());
        logger.Model(mDeviceWrapper.getModel());
        logger.DeviceType(mDeviceWrapper.getDeviceTypeName());
        logger.upload();
    }

    //存在通道列表时重新获取使用模式设置，刷新报警音量
    private void refreshBaseStationOutputVolume(){
        // Runs only when the option data holds a channel list with non-empty text. A new get
        // session fetches mode settings and, on code 0, writes the volume to its row when both
        // exist.
        if (mDeviceOption != null) {
            Object channelListObj = mDeviceOption.getChannelList(false);
            if (channelListObj != null && !TextUtils.isEmpty(channelListObj.toString())) {
                //重新获取最新的数据
                mDeviceOption.newGetSession()
                        .usePassword()
                        .closeAfterFinish()
                        .appendModeSetting()
                        .addListener((device1, optCode, opId, extOptCode) -> {
                            if(optCode == 0){
                                Integer realVolume = mDeviceOption.getOutputVolume(false);
                                if (mSoundVolumeItem != null  && realVolume != null) {
                                    mSoundVolumeItem.setRightText(realVolume + "");
                                }

                            }
                        }).commit();
            }
        }
    }

    /**
     * True only when OTA is reported and false. A null OTA gives false, so an unknown OTA does not
     * block the firmware check.
     */
    public boolean isNonSupportOTA(){
      return mDeviceOption.getOTA() != null && !mDeviceOption.getOTA();
    }

}
