/*
 * Backs the advanced device settings screen: it builds a sectioned list of setting items from the
 * device's cached options, turns item clicks and checkbox toggles into LiveData events or device
 * commands, and refreshes individual items when a sub-screen returns. initData must run first,
 * because initSettingItems reads the inherited mDeviceWrapper, mDeviceOption and mCurrentChannel
 * and tags every item that later callbacks look up with getItemByTag. Clicks post an Intent or
 * Bundle to a dedicated LiveData for the view to act on. Writes go through
 * mDeviceOption.newSetSession() chains whose listeners report back through getAction()
 * ViewActions. Reset runs as a chain: deleteAndResetDev, then optional alarm cleanup, then
 * resetDev, then deleteDevice, with the final outcome arriving in the mListHelper callback.
 */
package com.bravora.modulemain.x350.model;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.activity.result.ActivityResult;
import androidx.lifecycle.MutableLiveData;

import com.dalvafen.device.dev.PasswordSetupType;
import com.dalvafen.device.pojo.DeviceSetupInfo;
import com.dalvafen.http.api.OpenAPIManager;
import com.dalvafen.http.http.response.JAResultListener;
import com.dalvafen.http.pojo.base.BaseInfo;
import com.bravora.commonutils.cache.UserCache;
import com.bravora.commonutils.helper.ApplicationHelper;
import com.bravora.commonutils.log.JALog;
import com.bravora.commonutils.mvvmbase.ViewAction;
import com.bravora.commonutils.odm.JAODMManager;
import com.bravora.commonutils.router.RouterUtil;
import com.bravora.commonutils.utils.NetworkUtil;
import com.bravora.modulemain.activity.setting.X35DeviceWifiInfoActivity;
import com.bravora.modulemain.helper.DevPowerSignalInfoPool;
import com.bravora.modulemain.helper.DeviceListHelper;
import com.bravora.modulemain.pojo.X35SettingItem;
import com.bravora.modulemain.utils.SettingUtil;
import com.bravora.modulemain.x350.view.X35DevSettingAlexaActivity;
import com.bravora.modulemain.x350.view.X35DevSettingDayLightTimeActivity;
import com.bravora.modulemain.x350.view.X35DevSettingTimeZoneActivity;
import com.bravora.modulemain.x350.view.X35DevSettingVoicePromptActivity;
import com.bravora.modulesrc.SrcStringManager;

import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

public class X35DevAdvSettingVM extends X35BaseSettingCommonListVM {
    /**
     * description:时间同步
     * */
    public static final int ACTION_TIME_SYNCHRONIZATION = 17;

    /***
     * description:时间同步结果
     * */
    public static final int ACTION_TIME_SYNCHRONIZATION_RESULT = 18;

    /***
     * description:状态指示灯
     * */
    public static final int ACTION_LED_INDICATOR = 19;

    /***
     * description:状态指示灯结果
     * */
    public static final int ACTION_LED_INDICATOR_RESULT = 20;

    /***
     * description:操作信息
     * */
    public static final int ACTION_OPERATION_MESSAGE = 21;

    /**
     * Compared with getCurNetworkV2() to tell whether a multi-network device is currently on the
     * cellular link.
     */
    private static final String NETWORK_MODE_GSM = "Gsm";

    /**
     * Each Intent-valued LiveData carries a ready-made launch Intent with the "uid_key" and
     * "channel" extras, which the observing view uses to open that sub-screen.
     */
    private final MutableLiveData<Intent> mVoicePrompt = new MutableLiveData<>();
    private final MutableLiveData<Intent> mAlexaShow = new MutableLiveData<>();

    private final MutableLiveData<Intent> mDayLightTime = new MutableLiveData<>();

    /**
     * Posted once in initSettingItems, and only for single-channel devices, so the view can decide
     * whether to offer reboot and factory reset.
     */
    private final MutableLiveData<Boolean> mRebootCamera = new MutableLiveData<>();
    private final MutableLiveData<Intent> mTimeZone = new MutableLiveData<>();

    private final MutableLiveData<Bundle> mPwdSetting = new MutableLiveData<>();

    private final MutableLiveData<Intent> mConnectWifi = new MutableLiveData<>();

    private final MutableLiveData<Bundle> mSignalDetect = new MutableLiveData<>();

    private final MutableLiveData<Boolean> mResetCamera = new MutableLiveData<>();

    /**
     * Receives an Intent aimed at the main activity, with from=2 and action=2, only after
     * mListHelper reports a successful deletion.
     */
    private final MutableLiveData<Intent> mResetResult = new MutableLiveData<>();


    /**
     * Set to true only when the alarm-history cleanup call answers with ack 200, and set to false
     * when cleanup was not requested; the cleanup-requested branch never sets it to false, so a
     * failed cleanup leaves the earlier value in place. Read through isClearMsg.
     */
    private boolean mClearMsg;

    private X35BottomCheckDialogModel mNetworkType;

    /**
     * Initialised with its result callback in deleteAndResetDev; deleteDevice depends on that init
     * having happened first.
     */
    private final DeviceListHelper mListHelper = new DeviceListHelper();


    public X35DevAdvSettingVM(Application application) {
        super(application);
    }


    @Override
    public void initData(Intent data) {
        super.initData(data);
        // Runs after super.initData because every item condition below reads the device state the
        // base class holds.
        initSettingItems();
    }

    private void initSettingItems() {
        // A null here means "not shown". For multi-channel devices these three stay null, so
        // neither their items nor the device-setting section header get added.
        Boolean isPrompt = null;
        Boolean isLED = null;
        String talkModeValue = null;

        int channelCount = mDeviceWrapper.getChannelCount();
        if (channelCount == 1) {
            isLED = mDeviceOption.isLEDEnabled(false);
            // In FNK style the prompt flag is never read, so the voice prompt row is hidden.
            if (!JAODMManager.mJAODMManager.getJaMe().isFNKStyle()) {
                isPrompt = mDeviceOption.isPromptEnabled(false);
            }
            talkModeValue = mDeviceOption.getTalkMode(false);
        }

        Boolean isLiveFeatureSupported = mDeviceOption.isLiveFeatureEnabled(false);
        Boolean isPlaybackFeatureSupported = mDeviceOption.isPlaybackFeatureEnabled(false);

        // The header is added only when at least one of the flags it tests is present, so an empty
        // section never appears. Note that talkModeValue can bring up the header even though no
        // talk-mode item is built below.
        if (isLED != null || isPrompt != null || !TextUtils.isEmpty(talkModeValue)
                || (isLiveFeatureSupported != null && isPlaybackFeatureSupported != null)) {
            addSection(getString(SrcStringManager.SRC_device_setting));
        }

        //状态指示灯
        if (isLED != null) {
            addCheckboxItem(getString(SrcStringManager.SRC_deviceSetting_Status_Indicator))
                    .withChecked(true)
                    .withChecked(isLED)
                    .withItemTag("adv_setting_status_indicator");
        }

        //设备语音提示
        if (isPrompt != null) {
            String voicePrompt = getString(SrcStringManager.SRC_play_close);
            // When prompts are on, the right text shows the stored language; otherwise it shows
            // the "close" label. SettingUtil.getLanguageValue maps whichever value is chosen to
            // display text.
            if (isPrompt) {
                String language = mDeviceOption.getPromptLanguage(false);
                voicePrompt = language;
            }
            addCommonItem(getString(SrcStringManager.SRC_deviceSetting_Device_voice_prompt), null,
                    SettingUtil.getLanguageValue(getApplication(), voicePrompt))
                    .withItemTag("adv_setting_device_voice_prompt");
        }


        // One switch stands for both features: it shows as checked if either feature is on, and
        // itemCheck writes the same state to both.
        if (isLiveFeatureSupported != null && isPlaybackFeatureSupported != null) {
            //视频业务开关
            addCheckboxItem(getString(SrcStringManager.SRC_devicesetting_video_service))
                    .withChecked(isLiveFeatureSupported || isPlaybackFeatureSupported)
                    .withItemTag("adv_setting_video_service");
        }


        //配置WiFi
        boolean isShowWifi = false;
        if (mDeviceWrapper.getChannelCount() == 1) {
            isShowWifi = mDeviceOption.isSupportSetWifi();
        }
        //信号强度显示相关逻辑
        Integer signal = mDeviceOption.getChannelSignal(mCurrentChannel);
        // Worked cases. ICCID present, supportMultiNet true, current network "Wifi":
        // isSupport4GInfo is false, so the 4G row is hidden and the channel signal is used. Same
        // device on "Gsm": the 4G row is shown. supportMultiNet null: config is false, so the
        // ICCID alone decides. Multi-channel: the 4G row is always hidden.
        boolean isGsmInfoAlwayShow = false;
        if (!TextUtils.isEmpty(mDeviceWrapper.getLTE().getICCID())) {
            isGsmInfoAlwayShow = true;
        }
        if (mDeviceWrapper.getChannelCount() == 1) {
            // Unboxes a possibly-null Boolean, with null treated as no multi-network support.
            boolean config = mDeviceOption.supportMultiNet() != null ? mDeviceOption.supportMultiNet() : false;
            boolean isGsmConnect = NETWORK_MODE_GSM.equals(mDeviceOption.getCurNetworkV2());
            //是否显示4G信号
            boolean isSupport4GInfo = config && isGsmConnect;
            //支持多网络,当前网络不是4G，不显示4G信号
            if (config && !isSupport4GInfo) {
                isGsmInfoAlwayShow = false;
            }
        } else {
            isGsmInfoAlwayShow = false;
        }

        if (isGsmInfoAlwayShow) {
            // The LTE value replaces the channel signal. For an offline device, the value cached
            // on the phone is used instead, provided it is 0 or more; a negative cached value
            // keeps getLTESignal's result.
            signal = mDeviceOption.getLTESignal();
            if (mDeviceWrapper != null) {
                if (SrcStringManager.SRC_myDevice_offline == mDeviceWrapper.getConnectDescription()) {
                    //设备不在线时，尝试获取手机留存的4G信号值
                    int lastTimeSignal = DevPowerSignalInfoPool.getDeviceSignal(mDeviceWrapper.getUID());
                    if (lastTimeSignal >= 0) {
                        signal = lastTimeSignal;
                    }
                }
            }

        }

        if (isShowWifi || signal != null) {
            addSection(getString(SrcStringManager.SRC_deviceSetting_network_status));
        }
        //信号强度
        JALog.i("DEVICE_SETTING", "initSettingItems: adv " + signal);
        // Three variants of the row. The 4G row is display-only, with no arrow and no tag. With
        // wireless check support, the row is tagged so itemClick can open signal detection.
        // Otherwise it is a plain display row.
        if (signal != null) {
            if (isGsmInfoAlwayShow) {
                addCommonItem(getString(SrcStringManager.SRC_deviceSetting_4G_signal_strength), null,
                        SettingUtil.get4GDeviceSignal(getApplication(), signal))
                        .withShowNext(false);
            } else if (mDeviceOption.isSupportWirelessCheck()) {
                //支持信号检测，显示对应item
                addCommonItem(getString(SrcStringManager.SRC_devicesetting_signal_strength), null,
                        SettingUtil.getDeviceSignal(getApplication(), signal))
                        .withItemTag("adv_setting_signal_strength");
            } else {
                addCommonItem(getString(SrcStringManager.SRC_devicesetting_signal_strength), null,
                        SettingUtil.getDeviceSignal(getApplication(), signal))
                        .withShowNext(false);
            }
        }

        if (isShowWifi) {
            //连接新WiFi
            addCommonItem(getString(SrcStringManager.SRC_deviceSetting_Connect_new_WIFI))
                    .withItemTag("adv_setting_connect_new_wifi");
        }

        // The time, security and reboot/reset options below are built only for single-channel
        // devices.
        if (mDeviceWrapper.getChannelCount() == 1) {
            addSection(getString(SrcStringManager.SRC_devicesetting_time_set));
            // The click only posts ACTION_TIME_SYNCHRONIZATION; the actual write happens in
            // synchronizationLocalTimeToDev.
            addCommonItem(getString(SrcStringManager.SRC_synchronous_time),
                    getString(SrcStringManager.SRC_devicesetting_Sync_device_time_phone))
                    .withItemTag("adv_setting_time_synchronization");

            //时区设置
            Integer timeZone = mDeviceOption.getTimezone(false);
            if (timeZone != null) {
                addCommonItem(getString(SrcStringManager.SRC_deviceSetting_Time_zone_setting), null,
                        handleTimeStr(timeZone))
                        .withItemTag("adv_setting_timezone_setting");
            }
            if (!JAODMManager.mJAODMManager.getJaMe().isFNKStyle()) {
                if (!TextUtils.isEmpty(mDeviceOption.getDaylightSavingCountry(false))) {
                    addCommonItem(getString(SrcStringManager.SRC_devSetting_daylightTime), null)
                            .withItemTag("adv_setting_summer_time");
                }
            }


            // The password item is hidden when the setup type forces random passwords, when
            // monopoly is "1", for shared devices and for Lv devices.
            boolean isShowPwd = DeviceSetupInfo.passwordSetupType != PasswordSetupType.FORCE_RANDOM
                    && !"1".equals(mDeviceInfo.getMonopoly());
            isShowPwd = isShowPwd && !mDeviceWrapper.isFromShare() && !mDeviceWrapper.isLvDevice();
            //Alexa授权
            boolean isShowAlexa = !JAODMManager.mJAODMManager.getJaMe().isLieJuStyle()
                    && mDeviceOption.getAlexa() != null;

            // Alexa is shown unless LieJu style is active or the device reports no Alexa state.
            // The security header appears only if it will hold at least one item.
            if (isShowPwd || isShowAlexa) {
                // 安全设置
                addSection(getString(SrcStringManager.SRC_deviceSetting_Security_Settings));
                if (isShowPwd) {
                    //重新设置访问密码
                    addCommonItem(getString(SrcStringManager.SRC_setting_password_module),
                            getString(SrcStringManager.SRC_deviceSetting_Set_device_password_prevent_others))
                            .withItemTag("adv_setting_password_setting");

                }

                if (isShowAlexa) {
                    //Alxea状态
                    addCommonItem(getString(SrcStringManager.SRC_devicesetting_Alexa_service_authorization),
                            null,
                            SettingUtil.getSwitchState(getApplication(), mDeviceOption.getAlexa()))
                            .withItemTag("adv_setting_alexa_setting");
                }
            }

            // Reboot is withheld from shared devices even when the device supports it.
            mRebootCamera.postValue(!mDeviceWrapper.isFromShare()
                    && mDeviceOption.isSupportReboot());
            mResetCamera.postValue(mDeviceOption.isSupportResetDefault());  //配置恢复出厂
        }

        // Hands the finished list to the base class; the item objects built here are the same ones
        // later mutated through getItemByTag.
        postItems();
    }


    /**
     * Dispatches on the item tag. Untagged rows, such as the display-only signal rows, return
     * here, and unknown tags fall through to default with no effect.
     */
    public void itemClick(X35SettingItem item) {
        if (item.getItemTag() == null) {
            return;
        }
        switch (item.getItemTag()) {
            case "adv_setting_time_synchronization":
                getAction().postValue(() -> ACTION_TIME_SYNCHRONIZATION);
                break;
            case "adv_setting_alexa_setting":
                mAlexaShow.postValue(new Intent(getApplication(),X35DevSettingAlexaActivity.class)
                        .putExtra("uid_key",mDeviceWrapper.getUID())
                        .putExtra("channel",mCurrentChannel));
                break;
            case "adv_setting_timezone_setting":
                mTimeZone.postValue(new Intent(getApplication(),X35DevSettingTimeZoneActivity.class)
                        .putExtra("uid_key",mDeviceWrapper.getUID())
                        .putExtra("channel",mCurrentChannel));
                break;
            case "adv_setting_connect_new_wifi":
                mConnectWifi.postValue(new Intent(getApplication(),X35DeviceWifiInfoActivity.class)
                        .putExtra("uid_key",mDeviceWrapper.getUID())
                        .putExtra("channel",mCurrentChannel));
                break;
            case "adv_setting_signal_strength":
                // Signal detection and password setting post a Bundle instead of an Intent, so the
                // observer chooses the screen to open from just the uid and channel.
                Bundle signalConfig = new Bundle();
                signalConfig.putString("uid_key",mDeviceWrapper.getUID());
                signalConfig.putInt("channel", mCurrentChannel);
                mSignalDetect.postValue(signalConfig);
                break;
            case "adv_setting_password_setting":
                Bundle bundle = new Bundle();
                bundle.putString("uid_key",mDeviceWrapper.getUID());
                bundle.putInt("channel", mCurrentChannel);
                mPwdSetting.postValue(bundle);
                break;
            case "adv_setting_summer_time":
                mDayLightTime.postValue(new Intent(getApplication(),X35DevSettingDayLightTimeActivity.class)
                        .putExtra("uid_key",mDeviceWrapper.getUID())
                        .putExtra("channel",mCurrentChannel));
                break;
            case "adv_setting_device_voice_prompt":
                mVoicePrompt.postValue(new Intent(getApplication(),X35DevSettingVoicePromptActivity.class)
                        .putExtra("uid_key",mDeviceWrapper.getUID())
                        .putExtra("channel",mCurrentChannel));
                break;
            default:
                break;
        }
    }

    /**
     * Only the two checkbox tags are handled. Any other tag is ignored and the checked state stays
     * unchanged.
     */
    public void itemCheck(int position, X35SettingItem item, boolean newState) {
        if ("adv_setting_status_indicator".equals(item.getItemTag())) {
            //设置page
            getAction().postValue(() -> ACTION_LED_INDICATOR);
            mDeviceOption.newSetSession()
                    .usePassword()
                    .closeAfterFinish()
                    .enableCombine(true)
                    .addListener((device, action, activity, errorCode) -> {
                        if (errorCode == 0) {
                            item.setChecked(newState);
                        }
                        getAction().postValue(new ViewAction<>(ACTION_LED_INDICATOR_RESULT,action == 0));
                    })
                    .enableLED(newState)
                    .commit();
        } else if ("adv_setting_video_service".equals(item.getItemTag())) {
            // The loading indicator is dismissed in the listener whatever the outcome. The item
            // keeps its old checked state unless errorCode is 0.
            showLoading();

            mDeviceOption.newSetSession()
                    .usePassword()
                    .closeAfterFinish()
                    .enableCombine(true)
                    .addListener((device, action, activity, errorCode) -> {
                        if (errorCode == 0) {
                            item.setChecked(newState);
                        }
                        dismissLoading();
                    })
                    .enablePlaybackFeature(newState)
                    .enableLiveFeature(newState)
                    .commit();
        }
    }


    public MutableLiveData<Intent> getVoicePrompt() {
        return mVoicePrompt;
    }

    public MutableLiveData<Intent> getAlexaShow() {
        return mAlexaShow;
    }

    public MutableLiveData<Boolean> getRebootCamera() {
        return mRebootCamera;
    }

    public MutableLiveData<Intent> getDayLightTime() {
        return mDayLightTime;
    }

    public MutableLiveData<Intent> getTimeZone() {
        return mTimeZone;
    }

    public MutableLiveData<Bundle> getPwdSetting() {
        return mPwdSetting;
    }

    public MutableLiveData<Intent> getConnectWifi() {
        return mConnectWifi;
    }

    public MutableLiveData<Bundle> getSignalDetect() {
        return mSignalDetect;
    }

    public MutableLiveData<Boolean> getResetCamera() {
        return mResetCamera;
    }

    public MutableLiveData<Intent> getResetResult() {
        return mResetResult;
    }

    public boolean isClearMsg() {
        return mClearMsg;
    }

    /**
     * 语言提示选择的回调
     */
    public void onVoicePromptChange(ActivityResult activityResult) {
        // Refreshes only on RESULT_OK. It re-reads the cached prompt state and language using the
        // same rule initSettingItems applies to build the row.
        if (Activity.RESULT_OK == activityResult.getResultCode()) {
            String promptLanguage = getString(SrcStringManager.SRC_play_close);
            Boolean isPrompt = mDeviceOption.isPromptEnabled(false);
            if (isPrompt != null && isPrompt) {
                String language = mDeviceOption.getPromptLanguage(false);
                promptLanguage = language;
            }

            getItemByTag("adv_setting_device_voice_prompt")
                    .setRightText(SettingUtil.getLanguageValue(getApplication(), promptLanguage));

        }
    }

    /**
     * 格式化时区时间
     *
     * @param time 时间数字
     */
    private String handleTimeStr(int time) {
        // Expects the hour digits followed by exactly two minute digits: 800 gives "GMT +8:00",
        // -530 gives "GMT -5:30", and 0 short-circuits to "GMT +0:00". With only two digits the
        // hour is empty (30 gives "GMT +:30"), and a single digit such as 5 makes substring throw
        // StringIndexOutOfBoundsException.
        String timeStr = "GMT +0:00";
        if (time == 0) {
            return timeStr;
        }
        String strTime = String.valueOf(time);
        String hourStr = strTime.substring(0, strTime.length() - 2);
        String minuteStr = strTime.substring(strTime.length() - 2);

        timeStr = hourStr + ":" + minuteStr;
        // Negative values already carry their "-" sign in hourStr, so only positive values get an
        // explicit "+".
        if (time > 0) {
            timeStr = "GMT +" + timeStr;
        } else {
            timeStr = "GMT " + timeStr;
        }
        return timeStr;
    }

    /**
     * 重启设备
     */
    public void rebootCamera() {
        // commit() returns a status. A non-zero value means the session did not start, so the
        // failure is shown right away, without waiting for the listener.
        int result = mDeviceOption
                .newSetSession()
                .closeAfterFinish()
                .usePassword()
                .reboot()
                .addListener((device, action, activity, errorCode) -> {
                    // An action of 0 or 4 counts as success and routes to the main screen with
                    // from=2 and action=1. Any other action dismisses loading and shows the
                    // setup-failure message.
                    if (action == 0 || action == 4) {
                        //跳转首页
                        RouterUtil.build("/ModuleMain/X35MainActivity")
                                .withInt("from", 2)
                                .withInt("action", 1)
                                .navigation();
                    } else {
                        dismissLoading();
                        showErrorMsg(getString(SrcStringManager.SRC_devicesetting_setup_fail));
                    }
                })
                .commit();
        if (result != 0) {
            dismissLoading();
            showErrorMsg(getString(SrcStringManager.SRC_devicesetting_setup_fail));
        }
    }

    /**
     * 时区选择的回调
     */
    public void onTimeZoneChange(ActivityResult activityResult) {
        if (Activity.RESULT_OK == activityResult.getResultCode()) {
            // Unboxes the cached timezone straight into handleTimeStr, so a null value here throws
            // NullPointerException.
            Integer timezoneValue = mDeviceOption.getTimezone(false);            // 保存成功才设置时区对应的 Item 的值
            getItemByTag("adv_setting_timezone_setting")
                    .setRightText(handleTimeStr(timezoneValue));
        }
    }

    /**
     * 同步手机时间到设备
     */
    public void synchronizationLocalTimeToDev() {
        // Sends the phone clock as whole seconds since the epoch, cast to int. The result
        // ViewAction carries action == 0 as its success flag.
        mDeviceOption.newSetSession()
                .usePassword()
                .closeAfterFinish()
                .synchronisedTime((int) (System.currentTimeMillis() / 1000))
                .addListener((device, action, activity, errorCode) -> {
                    ViewAction viewAction = new ViewAction(ACTION_TIME_SYNCHRONIZATION_RESULT, action == 0);
                    getAction().postValue(viewAction);
                })
                .commit();
    }


    /**
     * Updates only the clickable wireless-check signal row. It neither touches the 4G row nor adds
     * a row that initSettingItems did not create.
     */
    public void onSignalMaybeChange() {
        Integer signal = mDeviceOption.getChannelSignal(mCurrentChannel);
        if (signal != null && mDeviceOption.isSupportWirelessCheck()) {
            X35SettingItem signalItem = getItemByTag("adv_setting_signal_strength");
            if (signalItem != null) {
                signalItem.setRightText(
                        SettingUtil.getDeviceSignal(getApplication(), signal));
            }
        }
    }

    /*
     * 删除并重置设备
     * */

    public void deleteAndResetDev(boolean clearMsg) {
        // The callback is registered before either branch, so deletion results from both the
        // shared path and the reset path arrive here. A result of 1 opens the main activity by
        // class name with from=2 and action=2. Any other result posts a failure message, which for
        // shared devices reports only the deletion failure.
        mListHelper.init(ApplicationHelper.getInstance().getCurrentActivity(), null, command -> {
            if (command.result == 1) {
                Intent intent = new Intent();
                intent.setClassName(getApplication(), "com.bravora.modulemain.mvpdisplay.activity.X35MainActivity");
                intent.putExtra("from", 2);
                intent.putExtra("action", 2);
                mResetResult.postValue(intent);
            } else {
                getAction().postValue(new ViewAction(ACTION_OPERATION_MESSAGE, isShareDev() ? SrcStringManager.SRC_devSetting_delete_toFail
                        : SrcStringManager.SRC_devicesetting_reset_success_delete_fail));
            }
        }, true);

        // Shared devices skip the factory reset and alarm cleanup entirely and are only removed
        // from the account, which needs a network connection.
        if (isShareDev()) {
            //分享设备必须有网络
            if (!NetworkUtil.isNetworkConnected(getApplication())) {
                getAction().postValue(new ViewAction(ACTION_OPERATION_MESSAGE, SrcStringManager.SRC_Update_check_network));
                return;
            }
            //如果是分享设备
            deleteDevice();
        } else {
            if (clearMsg) {
                //需要清除报警记录
                OpenAPIManager.getInstance().getDeviceController()
                        .cleanHistoryWarningMsg(UserCache.getInstance().getAccessToken(), mDeviceWrapper.getUID(),
                                BaseInfo.class, new JAResultListener<Integer, BaseInfo>() {
                                    @Override
                                    public void onResultBack(Integer resultCode, BaseInfo baseInfo, IOException e) {
                                        if (resultCode == 1 && baseInfo != null) {
                                            try {
                                                // The response is parsed from BaseInfo.toString() as
                                                // JSON. A parse failure is swallowed and leaves
                                                // mClearMsg unchanged.
                                                if (new JSONObject(baseInfo.toString()).getInt("ack") == 200) {
                                                    mClearMsg = true;
                                                }
                                            } catch (JSONException e1) {
                                            }
                                        }

                                        // The reset proceeds whether or not the alarm cleanup
                                        // succeeded.
                                        resetDev();
                                    }
                                });
            } else {
                mClearMsg = false;
                resetDev();
            }
        }
    }

    /**
     * 恢复出厂设置
     */
    private void resetDev() {
        // Checks the network before sending the reset, and reports the same message as a failed
        // reset.
        if (!NetworkUtil.isNetworkConnected(getApplication())) {
            getAction().postValue(new ViewAction(ACTION_OPERATION_MESSAGE, SrcStringManager.SRC_devicesetting_delete_fail_checck_camera));
            return;
        }


        mDeviceOption.newSetSession()
                .closeAfterFinish()
                .usePassword()
                .resetDefault()
                .addListener((action, activity, event, errorCode) -> {
                    // The device is deleted only after the reset reports errorCode 0, so a device
                    // that fails to reset stays in the list.
                    if (errorCode == 0) {
                        deleteDevice();
                    } else {
                        getAction().postValue(new ViewAction(ACTION_OPERATION_MESSAGE, SrcStringManager.SRC_devicesetting_delete_fail_checck_camera));
                    }
                })
                .commit();
    }

    /**
     * The outcome is not returned here; it arrives in the callback registered with
     * mListHelper.init in deleteAndResetDev.
     */
    private void deleteDevice() {
        mListHelper.deleteDevice(mDeviceWrapper);
    }

    public void updateAlexaState() {
        // An empty list means initSettingItems has not produced any rows yet. The Alexa item can
        // also be missing, in LieJu style or on multi-channel devices, hence the null check below.
        if (getSettingItemsData().isEmpty()) {
            return;
        }
        if (mDeviceOption.getAlexa() != null) {
            X35SettingItem item = getItemByTag("adv_setting_alexa_setting");
            if (item != null) {
                item.setRightText(SettingUtil.getSwitchState(getApplication(), mDeviceOption.getAlexa()));
            }
        }
    }

    /**
     * True only for the user's own, non-IPDDNS devices that support factory reset. Each null check
     * guards the member dereferenced after it.
     */
    public boolean supportClearAlarmHistory() {
        return mDeviceOption != null
                && mDeviceOption.isSupportResetDefault() && mDeviceWrapper != null
                && !mDeviceWrapper.isFromShare() && !mDeviceWrapper.isIPDDNSDev();
    }

    /**
     * A missing wrapper counts as not shared, which sends deleteAndResetDev down the reset path.
     */
    public boolean isShareDev() {
        return mDeviceWrapper != null && mDeviceWrapper.isFromShare();
    }
}
