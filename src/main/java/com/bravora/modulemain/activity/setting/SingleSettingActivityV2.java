/*
 * Builds the settings list for a single-camera device on top of the base device settings screen
 * and handles clicks on its rows. Device options are fetched by two chained get sessions,
 * handleRemoteInfo then handleRemoteInfoThird, and only the second one's success sets mIsOptionGot
 * and calls updateUI(true). handleListData rebuilds the basic, time, advanced and storage item
 * lists from those options and keeps references to rows that change later. onItemClick matches the
 * clicked row's title and picks one of three paths: open a routed screen with a request code, show
 * the shared picker dialog that writes into mSetSession, or run a set session directly.
 * onActivityResult refreshes the matching row when a routed screen returns. A firmware check
 * through OpenAPIManager either marks the update row or shows the upgrade dialogs.
 */
package com.bravora.modulemain.activity.setting;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.bravora.commonutils.router.RouterPath;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.dalvafen.bussiness.device.base.MonitorDevice;
import com.dalvafen.bussiness.device.option.GetOptionSession;
import com.dalvafen.bussiness.device.option.OptionSessionCallback;
import com.dalvafen.http.api.OpenAPIManager;
import com.dalvafen.http.http.response.JAResultListener;
import com.dalvafen.http.manager.ThumbManager;
import com.dalvafen.http.pojo.base.BaseInfo;
import com.dalvafen.http.pojo.device.DeviceCheckFWInfo;
import com.dalvafen.http.pojo.device.DeviceFWInfo;
import com.dalvafen.http.pojo.device.ThumbInfo;
import com.bravora.commonutils.dialog.AlertDialog;
import com.bravora.commonutils.dialog.ListDialogFragment;
import com.bravora.commonutils.odm.JAODMManager;
import com.bravora.commonutils.router.RouterUtil;
import com.bravora.commonutils.utils.JAGson;
import com.bravora.commonutils.weight.JAToast;
import com.bravora.modulemain.R;
import com.bravora.modulemain.adapter.SettingItemRecyclerAdapter;
import com.bravora.modulemain.pojo.SettingItemInfo;
import com.bravora.modulemain.utils.SettingUtil;
import com.bravora.modulesrc.SrcStringManager;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Purpose: 单摄像头设备设置界面
 * details: 继承基类设置界面，复写ListData方法和事件类
 */

@Route(path = RouterPath.ModuleMain.SingleSettingActivityV2)
public class SingleSettingActivityV2 extends DeviceSettingActivity {

    /**
     * Used as the log tag in checkFirmwareVersion and as the fragment tag every time
     * mDialogFragment is shown.
     */
    private static final String TAG = "SingleSettingActivityV2";

    /**
     * One picker dialog serves the date format, home mode, power line frequency and usage scenario
     * choices. Each handler clears its items and replaces its click listener before showing it, so
     * no choice from a previous picker carries over.
     */
    private ListDialogFragment mDialogFragment;
    /**
     * Title row and rows of the storage section. They are created in initView, refilled in
     * handleListData, and put into mTypeData only when the device is not shared and supports cloud
     * storage.
     */
    protected SettingItemInfo mStorageManagerTitle;
    protected List<SettingItemInfo> mStorageManagerData;
    /**
     * Child rows shown under the record-setting switch: motion detection at index 0 and time
     * recording at index 1. processVideoSettingSubItemStatus and handleVideoSetting(boolean)
     * depend on that order.
     */
    private List<SettingItemInfo> mVideoSettingList;
    private SettingItemInfo mNetworkModeItemInfo;
    /**
     * Row references are kept so that dialog picks and returned results can change a row's content
     * and notify the adapter at mAdapter.getData().indexOf(row). A row that was never added to the
     * adapter gives index -1 there.
     */
    private SettingItemInfo mFirmwareInfo,mVideoRateItemInfo, mVideoManagerItemInfo;
    private SettingItemInfo mHomeModeInfo, motionManager, mTimeRecordManagerItemInfo, mVideoSettingItemInfo, mPromptInfo;
    private SettingItemInfo ptzResetLocation;//PTZ转向复位复位定义
    private SettingItemInfo mDateFormatInfo;
    private SettingItemInfo mWorkModeInfo;
    private boolean mSetVolume = false;
    /**
     * WorkModeActivity int code of the current work mode, with -1 meaning not derived yet.
     * getWorkMode fills it from mCurrentWorkModeSrc, and a result from the work mode screen
     * overwrites it.
     */
    private int mCurrentWorkMode = -1;
    /**
     * Work mode string as read from the device in handleListData, one of the *_WORK_MODE string
     * constants below when recognised.
     */
    private String mCurrentWorkModeSrc;
    private SettingItemInfo mUsageScenarioInfo;

    /**
     * Work mode strings exchanged with mDeviceOption.getWorkMode and mSetSession.setWorkMode.
     * getWorkMode maps them to WorkModeActivity int codes, and onActivityResult maps those codes
     * back.
     */
    public static final String NORMAL_WORK_MODE = "normalMode";// 插电模式
    public static final String ULTRA_LOW_POWER_WORK_MODE = "ultraLowPowerMode";// 超低功耗模式
    public static final String LOW_POWER_WORK_MODE = "lowPowerMode";// 低功耗模式
    public static final String AUTO_LONG_ALIVE_WORK_MODE = "autoLongAliveMode";// 自适应模式

    /**
     * Usage scenario keys. handleListData labels any non-empty value other than INDOOR as outdoor.
     */
    public static final String INDOOR = "indoor";// 室内
    public static final String OUTDOOR = "outdoor";// 室外

    @Override
    protected void initView() {
        super.initView();
        // These objects must exist before handleListData runs, because it clears
        // mStorageManagerData and re-adds mStorageManagerTitle on every rebuild.
        mDialogFragment = new ListDialogFragment();
        mStorageManagerData = new ArrayList<>();
        mStorageManagerTitle = new SettingItemInfo();
        mStorageManagerTitle.setTitle(getSourceString(SrcStringManager.SRC_devSettings_deviceStorage));
        mStorageManagerTitle.setItemType(8);
    }

    @Override
    protected void onDestroy() {
        // Lists are cleared and the upgrade dialogs dismissed before super.onDestroy, so no dialog
        // stays attached to the closing window.
        mVideoSettingItemInfo = null;
        if (mVideoSettingList != null) {
            mVideoSettingList.clear();
            mVideoSettingList = null;
        }
        if (mStorageManagerData != null) {
            mStorageManagerData.clear();
            mStorageManagerData = null;
        }
        if (mUpgradeDialog != null) {
            mUpgradeDialog.dismiss();
        }
        if (mUpgradeingTipsDialog != null) {
            mUpgradeingTipsDialog.dismiss();
        }
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request codes match the navigation calls; 14 is the motion screen. The work mode and
        // network mode results are handled whatever the result code is.
        if (requestCode == 14 && resultCode == RESULT_OK) {
            // The row is null when handleListData has not built the list yet, and then there is
            // nothing to refresh.
            if (motionManager == null) {
                return;
            }
            // The motion state is re-read after the motion screen returns, and the row shows it as
            // a switch-state string.
            Boolean enable = mDeviceOption.isMotionEnabled(true);
            motionManager.setContent(SettingUtil.getSwitchState(this, enable));
            mAdapter.notifyItemChanged(mAdapter.getData().indexOf(motionManager));
        } else if (requestCode == REQUEST_CODE_PROMPT_TONE && resultCode == RESULT_OK) {
            if (mPromptInfo == null) {
                return;
            }
            Boolean enable = mDeviceOption.isPromptEnabled(true);
            mPromptInfo.setContent(SettingUtil.getSwitchState(this, enable));
            mAdapter.notifyItemChanged(mAdapter.getData().indexOf(mPromptInfo));
        } else if (requestCode == REQUEST_PTZ_CRUISE && resultCode == RESULT_OK) {
            if (ptzCruisingItemInfo == null) {
                return;
            }
            // Cruising counts as on unless the cruise mode of the current channel's PTZ is the
            // string "none".
            boolean cruiseEnable = !mDevice.getCamera(mCurrentChannel).
                    getPTZ().getPTZCruiseMode().equals("none");
            ptzCruisingItemInfo.setContent(SettingUtil.getSwitchState(this, cruiseEnable));
            mAdapter.notifyItemChanged(mAdapter.getData().indexOf(ptzCruisingItemInfo));
        } else if (requestCode == REQUEST_CODE_TIME_RECODE && resultCode == RESULT_OK) {
            if (mTimeRecordManagerItemInfo == null) {
                return;
            }
            Boolean enable = mDeviceOption.isTimeRecordEnabled(true);
            mTimeRecordManagerItemInfo.setContent(SettingUtil.getSwitchState(this, enable));
            mAdapter.notifyItemChanged(mAdapter.getData().indexOf(mTimeRecordManagerItemInfo));
        } else if (requestCode == REQUEST_CODE_TIME_VOLUME && resultCode == RESULT_OK) {
            // Only sets the flag; no row is refreshed for the volume screen.
            mSetVolume = true;
        } else if (requestCode == REQUEST_CODE_WORK_MODE) {
            if (data == null || mWorkModeInfo == null) {
                return;
            }
            // If the extra is missing, the code falls back to NORMAL_WORK_MODE.
            int workMode = data.getIntExtra("work_mode", WorkModeActivity.NORMAL_WORK_MODE);
            int srcId = -1;
            String mode = null;
            // Cached before the switch, so the next handleWorkMode passes this code to the work
            // mode screen even when it is not one of the four handled cases.
            mCurrentWorkMode = workMode;
            switch (workMode) {
                // Auto mode gets the adaptive label only when the device lists normal mode as
                // supported; otherwise it is labelled plug-in. In both cases
                // AUTO_LONG_ALIVE_WORK_MODE is written.
                case WorkModeActivity.AUTO_LONG_ALIVE_BATTERY_WORK_MODE:
                    if (isSupportWorkMode(NORMAL_WORK_MODE)) {
                        srcId = SrcStringManager.SRC_devicesetting_Adaptive_mode;
                    } else {
                        srcId = SrcStringManager.SRC_devicesetting_Plug_in;
                    }
                    mode = AUTO_LONG_ALIVE_WORK_MODE;
                    break;

                case WorkModeActivity.NORMAL_WORK_MODE:
                    srcId = SrcStringManager.SRC_devicesetting_Plug_in;
                    mode = NORMAL_WORK_MODE;
                    break;

                case WorkModeActivity.LOW_BATTERY_WORK_MODE:
                    srcId = SrcStringManager.SRC_devicesetting_Best_video;
                    mode = LOW_POWER_WORK_MODE;
                    break;

                case WorkModeActivity.ULTRA_LOW_BATTERY_WORK_MODE:
                    srcId = SrcStringManager.SRC_devicesetting_Longest_battery_life;
                    mode = ULTRA_LOW_POWER_WORK_MODE;
                    break;
            }
            // An unrecognised code leaves mode null, so nothing is written to mSetSession and the
            // row text stays unchanged.
            if (mode != null) {
                String power = getDisplayPower();
                // Example: battery 80% with the plug-in label gives "80% - <plug-in label>". A
                // battery status of "none" gives only the label.
                String joinDisplayPower = getJoinDisplayPower(power, srcId);
                mSetSession.setWorkMode(mode);
                mWorkModeInfo.setContent(joinDisplayPower);
            }
            int indexOf = mAdapter.getData().indexOf(mWorkModeInfo);
            // The check index > 0 skips both a missing row (-1) and a row at index 0.
            if (indexOf > 0) {
                mAdapter.notifyItemChanged(indexOf);
            }
        } else if (requestCode == REQUEST_NETWORK_MODE && mNetworkModeItemInfo != null) {
            // The value read with true is preferred, and the value read with false is the fallback
            // when the first is null.
            String networkMode = mDeviceOption.getNetworkModeV2(true);
            if (networkMode == null) {
                networkMode = mDeviceOption.getNetworkModeV2(false);
            }
            mNetworkModeItemInfo.setContent(SettingUtil.getNetworkType(this, networkMode));
            mAdapter.notifyItemChanged(mAdapter.getData().indexOf(mNetworkModeItemInfo));
        }
    }

    /**
     * 重写远程数据处理，对接单摄像头Session增加项
     */
    @Override
    protected void handleRemoteInfo() {
        // Once options are fetched, a repeat call does nothing, so the two sessions are not
        // re-run.
        if (!mIsOptionGot) {
            // First fetch: device info, mode, alarm, fisheye, record manager, video manager and
            // cover settings. Its success only chains into handleRemoteInfoThird; it does not
            // update the UI.
            mDeviceOption.newGetSession().closeAfterFinish().usePassword().
                    appendDeviceInfo().appendModeSetting().appendAlarmSetting().appendFisheyeSetting().appendRecordManager().appendVideoManager().appendCoverSetting().
                    addListener(new OptionSessionCallback() {
                        @Override
                        public void onSessionListener(MonitorDevice device, int resultCode, int resultValue, int errorCode) {
                            // Late callbacks that arrive after the options have been fetched are
                            // dropped.
                            if (mIsOptionGot) {
                                return;
                            }
                            if (resultCode == 0) {
                                handleRemoteInfoThird();
                            } else {
                                handleSessionErrorResult(resultCode, resultValue);
                            }
                        }
                    }).commit();
        }
    }

    /**
     * 重写远程数据处理，对接单摄像头Session增加项
     */
    protected void handleRemoteInfoThird() {
        if (!mIsOptionGot) {
            // Second fetch. The session is built before commit so that optional sections can be
            // appended below. Only its success marks the options as fetched and triggers
            // updateUI(true).
            GetOptionSession session = mDeviceOption.newGetSession().closeAfterFinish().usePassword().appendDeviceInfo()
                    .appendModeSetting().appendAlarmSetting().appendPromptSounds().appendOSSCloudSetting().appendFeature().appendFrequencyMode()
                    .addListener(new OptionSessionCallback() {
                        @Override
                        public void onSessionListener(MonitorDevice device, int resultCode, int resultValue, int errorCode) {
                            if (mIsOptionGot) {
                                return;
                            }
                            if (resultCode == 0) {
                                mIsOptionGot = true;
                                updateUI(true);
                            } else {
                                handleSessionErrorResult(resultCode, resultValue);
                            }
                        }
                    });

            // 是否支持新协议
            boolean isSupportNewCommand = false;
            String version = mDeviceOption.getVersion();
            // Plain String.compareTo, so the check is a character-by-character comparison against
            // "2.0.0". For example "2.3.1" passes and "1.9.9" does not.
            if (null != version && !TextUtils.isEmpty(version) && "2.0.0".compareTo(version) <= 0) {
                isSupportNewCommand = true;
            }

            if (isSupportNewCommand) {
                // The V2 sections are requested only for the new protocol. The wireless-station
                // section is added only when supportMultiNet returns TRUE, because a null result
                // fails the check.
                session.appendV2Alarm().appendV2Status().appendV2System().appendV2Record();
                Boolean isSupport = mDeviceOption.supportMultiNet();
                if (null != isSupport && isSupport) {
                    session.appendWirelessStationWithoutAps();
                }
            }
            // Commit comes after all optional appends; sections appended later would not be part
            // of this request.
            session.commit();
        }
    }


    /**
     * 重写列表数据处理方法
     */
    @Override
    protected void handleListData() {
        // The base class fills the section lists first; this override then trims and extends them.
        super.handleListData();

        // Removes every basic item except the first. It walks backward so each removal does not
        // shift indices still to be visited. Example: with 5 items it removes indices 4, 3, 2 and
        // 1, leaving index 0.
        for(int i = mBasicSettingData.size() - 1; i >= 1; i --) {
            mBasicSettingData.remove(i);
        }

        SettingItemInfo sl2 = null;

        /**
         * 网络种类
         */
        String networkMode = mDeviceOption.getNetworkModeV2(false);

        // The network mode row is added only when the device reports a non-empty mode. Its click
        // opens NetworkModeActivity.
        if (!TextUtils.isEmpty(networkMode)) {
            mNetworkModeItemInfo = SettingItemRecyclerAdapter.addItem(2,
                    getSourceString(SrcStringManager.SRC_devSetting_equipment_model), SettingUtil.getNetworkType(this, networkMode));
            mNetworkModeItemInfo.setEnablePadding(true);
            mBasicSettingData.add(mNetworkModeItemInfo);
        }
        // A 4G card row appears only when an ICCID is present. Traffic data is saved, and a
        // traffic query starts when the total flow is -1.
        if(!TextUtils.isEmpty(mDeviceWrapper.getLTE().getICCID())){
            sl2 = SettingItemRecyclerAdapter.addItem(2,
                    getSourceString(SrcStringManager.SRC_devicesetting_4G_card_management), "");
            sl2.setEnablePadding(true);
            mBasicSettingData.add(sl2);
            mDeviceWrapper.getLTE().trySaveData();
            if(mDeviceWrapper.getLTE().getAllFlow() == -1){
                mDeviceWrapper.getLTE().checkMobileTraffic(null,false);
            }
        }

        /**
         * 设备WIFI
         */
        if(mDeviceOption.isSupportSetWifi()){
            sl2 = SettingItemRecyclerAdapter.addItem(2,
                    getSourceString(SrcStringManager.SRC_deviceSetting_Equipment_WIFI), "",getSourceString(SrcStringManager.SRC_deviceSetting_Change_WIFI));
            sl2.setEnablePadding(true);
            mBasicSettingData.add(sl2);
        }

        /**
         * 设备音频
         */
        SettingItemInfo deviceVoice = SettingItemRecyclerAdapter.addItem(3, getSourceString(SrcStringManager.SRC_deviceSettings_voice), "");
        deviceVoice.setEnablePadding(true);
        // The checkbox state comes from isAudioEnabled(false), which is unboxed here.
        deviceVoice.setCheckBoxEnable(mDeviceOption.isAudioEnabled(false));

        mBasicSettingData.add(deviceVoice);

        Boolean led = mDeviceOption.isLEDEnabled(false);
        // The LED row is shown only when the device reports an LED state at all.
        if (led != null) {
            sl2 = SettingItemRecyclerAdapter.addItem(3, getSourceString(SrcStringManager.SRC_devicesetting_device_indicator), "");
            sl2.setEnablePadding(true);
            sl2.setCheckBoxEnable(mDeviceOption.isLEDEnabled(false));

            mBasicSettingData.add(sl2);
        }

        /**
         * 状态提示音量控制
         */
        Boolean prompt = mDeviceOption.isPromptEnabled(false);

        // The prompt row reference is kept so onActivityResult can refresh it after the prompt
        // screen returns.
        if (prompt != null) {
            sl2 = SettingItemRecyclerAdapter.addItem(2, getSourceString(SrcStringManager.SRC_prompt_sounds),
                    SettingUtil.getSwitchState(this, prompt), getSourceString(SrcStringManager.SRC_prompt_sounds_content)
            );
            sl2.setEnablePadding(true);
            mPromptInfo = sl2;
            mBasicSettingData.add(mPromptInfo);
        }

        /**
         * 设备音量控制
         */
        if (mDeviceOption.getInputVolume(false) != null || mDeviceOption.getOutputVolume(false) != null) {
            sl2 = SettingItemRecyclerAdapter.addItem(2, getSourceString(SrcStringManager.SRC_devicesetting_device_volume),
                    "", getSourceString(SrcStringManager.SRC_devicesetting_device_volume_prompt));
            sl2.setEnablePadding(true);
            mBasicSettingData.add(sl2);
        }


        // 家居模式
        if (JAODMManager.mJAODMManager.getJaGeneral().isSupportHomeSet()) {
            String mode = mDeviceOption.getConvenientSetting();
            if (mode != null) {
                mHomeModeInfo =  SettingItemRecyclerAdapter.addItem(2, getSourceString(SrcStringManager.SRC_deviceSetting_mode_select), SettingUtil.getHomeMode(this, mode));
                mHomeModeInfo.setEnablePadding(true);
                mBasicSettingData.add(mHomeModeInfo);
            }
        }

        // 智能侦测
        /* ※※※※※※※ 移动侦测 begin ※※※※※※※ */
        motionManager = SettingItemRecyclerAdapter.addItem(2, getSourceString(SrcStringManager.SRC_devicesetting_Intelligent_detection),
                 SettingUtil.getSwitchState(this, mDeviceOption.isMotionEnabled(true)), "");
        motionManager.setEnablePadding(true);
        /* ※※※※※※※ 移动侦测 end ※※※※※※※ */
        Boolean timeRecord =  mDeviceOption.isTimeRecordEnabled(false);
        /* ※※※※※※※ 定时录像 begin ※※※※※※※ */
        if(null != timeRecord){
            mTimeRecordManagerItemInfo = SettingItemRecyclerAdapter.addItem(2, getSourceString(SrcStringManager.SRC_devicesetting_Time_recording_management),
                    SettingUtil.getSwitchState(this, timeRecord), getSourceString(SrcStringManager.SRC_devicesetting_Set_recording_schedule));
            mTimeRecordManagerItemInfo.setEnablePadding(true);
        }
        /* ※※※※※※※ 定时录像 end ※※※※※※※ */

        if (mTimeRecordManagerItemInfo == null) {
            mBasicSettingData.add(motionManager);
        } else {
            if (!mVideoSettingEnable){
                mBasicSettingData.add(motionManager);
                mBasicSettingData.add(mTimeRecordManagerItemInfo);
            } else {
                // The switch shows on when either motion detection or time recording is on.
                boolean isOpen = mDeviceOption.isMotionEnabled(false) || mDeviceOption.isTimeRecordEnabled(false);
                mVideoSettingItemInfo = SettingItemRecyclerAdapter.addItem(3, getSourceString(SrcStringManager.SRC_devicesetting_record_setting), "");
                mVideoSettingItemInfo.setEnablePadding(true);
                mVideoSettingItemInfo.setCheckBoxEnable(isOpen);
                mBasicSettingData.add(mVideoSettingItemInfo);
                // The child list is reused across rebuilds and cleared, so repeated handleListData
                // calls do not duplicate children.
                if (mVideoSettingList == null) {
                    mVideoSettingList = new ArrayList<>();
                } else {
                    mVideoSettingList.clear();
                }
                // Children get item type 9 and show their own checkbox state instead of a
                // switch-state text.
                motionManager.setItemType(9);
                motionManager.setCheckBoxEnable(mDeviceOption.isMotionEnabled(false));
                mTimeRecordManagerItemInfo.setItemType(9);
                mTimeRecordManagerItemInfo.setCheckBoxEnable(mDeviceOption.isTimeRecordEnabled(false));
                mVideoSettingList.add(motionManager);
                // Text and description are blanked for the time-record child, so it shows only its
                // title and checkbox.
                mTimeRecordManagerItemInfo.setContent("");
                mTimeRecordManagerItemInfo.setDescription("");
                mVideoSettingList.add(mTimeRecordManagerItemInfo);

                // Children are added now only when the switch is on. Later toggles insert or
                // remove them through handleVideoSetting(boolean).
                if (isOpen) {
                    mBasicSettingData.addAll(mVideoSettingList);
                }
            }
        }

        /**
         * 工作模式
         */
        mCurrentWorkModeSrc = mDeviceOption.getWorkMode(false);
        // A null or empty mode adds no work mode row, which also keeps handleWorkMode and
        // getWorkMode from running without a mode string.
        if (!TextUtils.isEmpty(mCurrentWorkModeSrc)) {
            String currentWorkMode = "";
            // An unrecognised mode string leaves the label empty, so the row shows only the
            // battery text if any.
            switch (mCurrentWorkModeSrc) {
                case ULTRA_LOW_POWER_WORK_MODE://超低功耗模式
                    currentWorkMode = getSourceString(SrcStringManager.SRC_devicesetting_Longest_battery_life);
                    break;
                case LOW_POWER_WORK_MODE://省电模式
                    currentWorkMode = getSourceString(SrcStringManager.SRC_devicesetting_Best_video);
                    break;
                case NORMAL_WORK_MODE://插电模式
                    currentWorkMode = getSourceString(SrcStringManager.SRC_devicesetting_Plug_in);
                    break;
                case AUTO_LONG_ALIVE_WORK_MODE://动静款自适应模式
                    if (isSupportWorkMode(NORMAL_WORK_MODE)) {
                        currentWorkMode = getSourceString(SrcStringManager.SRC_devicesetting_Adaptive_mode);
                    } else {
                        currentWorkMode = getSourceString(SrcStringManager.SRC_devicesetting_Plug_in);
                    }
                    break;
            }


            mWorkModeInfo = SettingItemRecyclerAdapter.addItem(2, getSourceString(SrcStringManager.SRC_devicesetting_operate_mode), getJoinDisplayPower(getDisplayPower(), currentWorkMode));
            mBasicSettingData.add(mWorkModeInfo);
        }

        /**
         * 使用场景
         */
        String scenario = mDeviceOption.getUsageScenario(false);
        // Any non-empty scenario other than INDOOR is labelled outdoor.
        if (!TextUtils.isEmpty(scenario)) {
            String currentScenario = "";
            if (INDOOR.equals(scenario)) {
                currentScenario = getSourceString(SrcStringManager.SRC_devicesetting_indoor);
            } else {
                currentScenario = getSourceString(SrcStringManager.SRC_devicesetting_outdoor);
            }

            mUsageScenarioInfo = SettingItemRecyclerAdapter.addItem(2, getSourceString(SrcStringManager.SRC_devicesetting_usage_scenarios), currentScenario);
            mBasicSettingData.add(mUsageScenarioInfo);
        }

        /**
         * 固件版本
         */
        mFirmwareInfo = SettingItemRecyclerAdapter.addItem(2, getSourceString(SrcStringManager.SRC_devSettings_deviceUpdate), "");
        mFirmwareInfo.setEnablePadding(true);
        mBasicSettingData.add(mFirmwareInfo);

        /**
         * Alexa音箱播报
         */
        if (mDeviceOption.getAlexa() != null) {
            SettingItemInfo alexa = SettingItemRecyclerAdapter.addItem(3, getSourceString(SrcStringManager.SRC_devicesetting_aleax), "", getSourceString(SrcStringManager.SRC_devicesetting_turn_on_aleax));
            alexa.setEnablePadding(true);
            alexa.setCheckBoxEnable(mDeviceOption.getAlexa());
            mBasicSettingData.add(alexa);
        }

        /**
         * 设备空间
         */
        if (!mDeviceWrapper.isFromShare() && mDeviceWrapper.getCloud().isSupport()) {
            mStorageManagerData.clear();

            mStorageManagerData.add(mStorageManagerTitle);
            mTypeData.add(2, mStorageManagerData);
            // A channel index of 0 or more means a package was bought, so the cloud row shows the
            // in-use text.
            boolean buy = mDeviceWrapper.getCloud().findFirstBoughtChannel() >= 0;
            sl2 = SettingItemRecyclerAdapter.addItem(2, getSourceString(SrcStringManager.SRC_cloud_storage),
                    getSourceString(buy ? SrcStringManager.SRC_devicesetting_4G_card_package_using : SrcStringManager.SRC_CLOUD_NO_PURCHASE));
            sl2.setEnablePadding(true);
            mStorageManagerData.add(sl2);

            sl2 = SettingItemRecyclerAdapter.addItem(2,  getSourceString(SrcStringManager.SRC_devicesetting_TF_card_storage), "");
            sl2.setEnablePadding(true);
            mStorageManagerData.add(sl2);
        } else {
            // Otherwise one row with the storage title goes into the basic section; onItemClick
            // sends this row to the TF card screen.
            sl2 = SettingItemRecyclerAdapter.addItem(2, getSourceString(SrcStringManager.SRC_devSettings_deviceStorage), "");
            mBasicSettingData.add(sl2);
        }

        // 视频服务
        Boolean live = mDeviceOption.isLiveFeatureEnabled(false);
        Boolean playback = mDeviceOption.isPlaybackFeatureEnabled(false);
        // Both features must be reported. The switch shows on if either live or playback is on.
        if(live != null && playback != null){
            mVideoService = SettingItemRecyclerAdapter.addItem(3, getSourceString(SrcStringManager.SRC_devicesetting_video_service), "");
            mVideoService.setEnablePadding(true);
            mVideoService.setCheckBoxEnable(live || playback);
            mBasicSettingData.add(mVideoService);
        }

        // 设备时间设置
        String dateFormat = mDeviceOption.getOSDFormat(false);
        // The date format row goes into the time section, and its reference is kept for
        // handleDateFormat to update.
        if (dateFormat != null) {
            mDateFormatInfo = SettingItemRecyclerAdapter.addItem(2, getSourceString(SrcStringManager.SRC_deviceSetting_dateFormatter), SettingUtil.getOSDDateFormat(this, dateFormat), "");
            mDateFormatInfo.setEnablePadding(true);
            mTimeSettingData.add(mDateFormatInfo);
        }

        if (mDeviceOption.isVideoFlipEnabled(false) != null || mDeviceOption.isVideoMirrorEnabled(false) != null) {
            sl2 = SettingItemRecyclerAdapter.addItem(2, getSourceString(SrcStringManager.SRC_devicesetting_screen_inversion), "");
            mAdvancedSettingData.add(sl2);
        }

        Boolean supportPTZ = mDeviceOption.supportPTZ();
        if (supportPTZ != null && supportPTZ) {
            sl2 = SettingItemRecyclerAdapter.addItem(2, getSourceString(SrcStringManager.SRC_devicesetting_PTZ_direction_flip), "");
            mAdvancedSettingData.add(sl2);
        }

        // The row is created whenever any image option exists, but it is listed only when the ODM
        // style is not FNK.
        if (mDeviceOption.getImageDefinition(false) != null || mDeviceOption.getIRCutMode(false) != null || mDeviceOption.getImageStyle(false) != null) {
            mVideoManagerItemInfo = SettingItemRecyclerAdapter.addItem(2, getSourceString(SrcStringManager.SRC_devicesetting_Video_image_settings),
                    "", getSourceString(SrcStringManager.SRC_devicesetting_set_csc));
            mVideoManagerItemInfo.setEnablePadding(true);
            if (!JAODMManager.mJAODMManager.getJaMe().isFNKStyle()) {
                mAdvancedSettingData.add(mVideoManagerItemInfo);
            }
        }

        Integer powerLineFrequency = mDeviceOption.getPowerLineFrequency(false);
        // Shown only for a positive frequency. Example: 50 gives the text "50HZ".
        if (powerLineFrequency != null && powerLineFrequency > 0) {
            mVideoRateItemInfo =  SettingItemRecyclerAdapter.addItem(2, getSourceString(SrcStringManager.SRC_devSetting_acquisition), powerLineFrequency + "HZ");
            mAdvancedSettingData.add(mVideoRateItemInfo);
        }

        String fixMode = mDeviceOption.getFixMode(false);
        // The correction row is added first and removed later if the channel 0 thumbnail is
        // missing or has zero width or height. Removal runs on the UI thread and updates both the
        // section list and the adapter data.
        if(fixMode != null && AdjustCoordinateActivity.checkMode(fixMode)){
            SettingItemInfo adjust = SettingItemRecyclerAdapter.addItem(2, getSourceString(SrcStringManager.SRC_devicesetting_Video_center_correction), "");
            mAdvancedSettingData.add(adjust);
            ThumbManager.getInstance().getThumb(mDevice.getConnectKey(), 0, new ThumbManager.OnThumbCallback() {
                @Override
                public void onThumb(ThumbInfo info) {
                    if(info == null || info.getSourceWidth() == 0 || info.getSourceHeight() == 0){
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                mAdvancedSettingData.remove(adjust);
                                mAdapter.getData().remove(adjust);
                                mAdapter.notifyDataSetChanged();
                            }
                        });
                    }
                }
            });
        }

        // The privacy row is listed only when the ODM style is not FNK, the same rule as the image
        // settings row.
        if (mDeviceOption.isSupportCoverSetting()) {
            sl2 = SettingItemRecyclerAdapter.addItem(2, getSourceString(SrcStringManager.SRC_devicesetting_privacy_set), "");
            if (!JAODMManager.mJAODMManager.getJaMe().isFNKStyle()) {
                mAdvancedSettingData.add(sl2);
            }
        }
        mPasswordSettingTitle.setTitle(getSourceString(SrcStringManager.SRC_setting_password_module));
        // Silent check: it only marks the update row and needs mIsOptionGot, so it does nothing on
        // a rebuild that happens before the options are fetched.
        checkFirmwareVersion(true);
    }

    /**
     * 自定义事件处理：先交由父类处理
     * @param itemView 当前点击的view
     * @param info 点击条目信息
     * @param position 点击item的位置
     */
    @Override
    public void onItemClick(View itemView, SettingItemInfo info, int position) {
        // The base class handles the click first. Dispatch here compares the title with localized
        // strings, so the first matching branch wins for any row with that title.
        super.onItemClick(itemView, info, position);
        if (info.getTitle().equals(getSourceString(SrcStringManager.SRC_deviceSetting_dateFormatter))) {
            handleDateFormat();
        } else if (info.getTitle().equals(getSourceString(SrcStringManager.SRC_prompt_sounds))) {
            handlePrompt();
        } else if (info.getTitle().equals(getSourceString(SrcStringManager.SRC_devicesetting_device_volume))) {
            handleDeviceVolume();
        } else if (info.getTitle().equals(getSourceString(SrcStringManager.SRC_deviceSetting_mode_select))) {
            handleHomeMode();
        } else if (info.getTitle().equals(getSourceString(SrcStringManager.SRC_devicesetting_Intelligent_detection))) {
            handleMotionDetection(info, position);
        } else if (info.getTitle().equals(getSourceString(SrcStringManager.SRC_devicesetting_Time_recording_management))) {
            handleTimeRecord(info, position);
        } else if (info.getTitle().equals(getSourceString(SrcStringManager.SRC_devSettings_deviceStorage)) && (mDeviceWrapper.isFromShare() || !mDeviceWrapper.getCloud().isSupport())) {
            handleTFCardStorage();
        } else if (info.getTitle().equals(getSourceString(SrcStringManager.SRC_cloud_storage))) {
            handleCloudStorage();
        } else if (info.getTitle().equals(getSourceString(SrcStringManager.SRC_devicesetting_TF_card_storage))) {
            handleTFCardStorage();
        } else if (info.getTitle().equals(getSourceString(SrcStringManager.SRC_devicesetting_screen_inversion))) {
            handleScreenInversion();
        } else if (info.getTitle().equals(getSourceString(SrcStringManager.SRC_devicesetting_PTZ_direction_flip))) {
            handlePTZInversion();
        } else if (info.getTitle().equals(getSourceString(SrcStringManager.SRC_devSetting_acquisition))) {
            handleVideoRate();
        } else if (info.getTitle().equals(getSourceString(SrcStringManager.SRC_devicesetting_Video_center_correction))) {
            handleVideoCenterCorrection();
        } else if (info.getTitle().equals(getSourceString(SrcStringManager.SRC_devicesetting_privacy_set))) {
            handlePrivacySetting();
        } else if (info.getTitle().equals(getSourceString(SrcStringManager.SRC_devicesetting_Video_image_settings))) {
            handleVideoSetting();
        } else if (info.getTitle().equals(getSourceString(SrcStringManager.SRC_deviceSetting_Equipment_WIFI))) {
            handleEquipmentWifi();
        } else if (info.getTitle().equals(getSourceString(SrcStringManager.SRC_devSettings_deviceUpdate))) {
            handleUpgrade();
        } else if (info.getTitle().equals(getSourceString(SrcStringManager.SRC_devicesetting_4G_card_management))) {
            handleLTEManager();
        } else if (info.getTitle().equals(getSourceString(SrcStringManager.SRC_devicesetting_operate_mode))) {
            handleWorkMode();
        } else if (info.getTitle().equals(getSourceString(SrcStringManager.SRC_preview_ptz_adjustment))) {
            handlePTZResetLocation();
        } else if (info.getTitle().equals(getSourceString(SrcStringManager.SRC_devicesetting_timing_cruise))) {
            handlePTZCruising();
        } else if (info.getTitle().equals(getSourceString(SrcStringManager.SRC_devicesetting_usage_scenarios))) {
            handleUsageScenario();
        } else if (info.getTitle().equals(getSourceString(SrcStringManager.SRC_devSetting_equipment_model))) {
            // The result comes back through REQUEST_NETWORK_MODE, which onActivityResult handles
            // whatever the result code is.
            RouterUtil.build("/ModuleMain/NetworkModeActivity")
                    .withString("uid_key", mDeviceWrapper.getInfo().getEseeid())
                    .navigation(this, REQUEST_NETWORK_MODE);
        }
    }

    /**
     * 默认选中事件
     * @param view item对应的View
     * @param info 条目
     * @param position 记录位子
     */
    @Override
    public void onCheckBoxChange(View view, SettingItemInfo info, int position) {
        // The base class updates the checkbox state first; only the record-setting switch needs
        // extra work here.
        super.onCheckBoxChange(view, info, position);
        boolean enable = info.isCheckBoxEnable();
        if (info.getTitle().equals(getSourceString(SrcStringManager.SRC_devicesetting_record_setting))) {
            handleVideoSetting(enable);
        }
    }

    /**
     * Shows or hides the record-setting children in both mBasicSettingData and the adapter data.
     * Both anchor indices are taken before any change. The switch row exists only when
     * handleListData also created mVideoSettingList, so the list is set when this is called for
     * that row.
     */
    private void handleVideoSetting(boolean enable) {
        int basicTypeDataIndex = -1;
        if (mBasicSettingData != null && !mBasicSettingData.isEmpty()) {
            basicTypeDataIndex = mBasicSettingData.indexOf(mVideoSettingItemInfo);
        }
        int dataIndex = mAdapter.getData().indexOf(mVideoSettingItemInfo);
        if (!enable) {
            // Each removal notifies position dataIndex + 1, because removing the first child moves
            // the next one up into that slot. Example: switch at 4, children at 5 and 6: removing
            // motion notifies 5, and time recording, now at 5, also notifies 5.
            for (int i = 1; i < mVideoSettingList.size() + 1; i++) {
                SettingItemInfo info = mVideoSettingList.get(i - 1);
                // mBasicSettingData = null 时就不删除，保证索引获取正常
                if (basicTypeDataIndex > -1 && mBasicSettingData != null) {
                    mBasicSettingData.remove(info);
                }

                if (dataIndex > -1 && mAdapter.getData().remove(info)) {
                    mAdapter.notifyItemRemoved(dataIndex + 1);
                }
            }
        } else {
            // Child i goes to anchor + i + 1, for example anchor 4 gives 5 and 6. contains checks
            // stop duplicates when the switch is turned on twice.
            for (int i = 0; i < mVideoSettingList.size(); i++) {
                SettingItemInfo info = mVideoSettingList.get(i);
                if (basicTypeDataIndex > -1 && mBasicSettingData != null && !mBasicSettingData.contains(info)) {
                    mBasicSettingData.add(basicTypeDataIndex + i + 1, info);
                }
                if (dataIndex > -1 && !mAdapter.getData().contains(info)) {
                    mAdapter.getData().add(dataIndex + i + 1, info);
                    mAdapter.notifyItemInserted(dataIndex + i + 1);
                }
            }
        }
    }

    /**
     * Describe: 时间格式设置
     */
    private void handleDateFormat() {
        // The keys are the raw format strings, and the current value, read with true, is
        // preselected. A pick only queues the format in mSetSession, logs it and updates the row.
        mDialogFragment.clearAdapter();
        mDialogFragment.addContentItem(SettingUtil.getOSDDateFormat(this, "YYYYMMDD"), "YYYYMMDD");
        mDialogFragment.addContentItem(SettingUtil.getOSDDateFormat(this, "MMDDYYYY"), "MMDDYYYY");
        mDialogFragment.addContentItem(SettingUtil.getOSDDateFormat(this, "DDMMYYYY"), "DDMMYYYY");
        mDialogFragment.setSelectItem(mDeviceOption.getOSDFormat(true));

        mDialogFragment.setOnItemClickListener(new ListDialogFragment.OnItemDialogFragmentListener() {
            @Override
            public void onItemDialogFragment(View view, ListDialogFragment.ItemInfo info, int position) {
                String osdFormat = info.getItemKey();
                mSetSession.setOSDFormat(osdFormat);

                mSettingLogger.setDateFormat(osdFormat);
                mDateFormatInfo.setContent(SettingUtil.getOSDDateFormat(SingleSettingActivityV2.this, osdFormat));
                mAdapter.notifyItemChanged(mAdapter.getData().indexOf(mDateFormatInfo));
            }
        });
        mDialogFragment.show(getSupportFragmentManager(), TAG);
    }

    /**
     * 状态提示音
     */
    private void handlePrompt() {
        Bundle bundle = new Bundle();
        bundle.putInt("act_type", DeviceSettingManagerActivity.TYPE_ACT_PROMPT_TONE);
        bundle.putString("uid_key", mDeviceWrapper.getInfo().getEseeid());
        RouterUtil.build("/ModuleMain/DeviceSettingManagerActivity").with(bundle).
                navigation(this, REQUEST_CODE_PROMPT_TONE);
    }

    private void handleDeviceVolume() {
        RouterUtil.build("/ModuleMain/AudioVolumeActivity")
                .withString("uid_key", mDeviceWrapper.getInfo().getEseeid())
                .navigation(this, REQUEST_CODE_TIME_VOLUME);
    }

    /**
     * 处理家居模式
     */
    private void handleHomeMode() {
        // Unlike the other pickers, a home mode pick is sent to the device at once through its own
        // set session instead of mSetSession.
        mDialogFragment.clearAdapter();
        mDialogFragment.addContentItem(SettingUtil.getHomeMode(this, "inside"), "inside");
        mDialogFragment.addContentItem(SettingUtil.getHomeMode(this, "outside"), "outside");
        mDialogFragment.setSelectItem(mDeviceOption.getConvenientSetting());

        mDialogFragment.setOnItemClickListener(new ListDialogFragment.OnItemDialogFragmentListener() {
            @Override
            public void onItemDialogFragment(View view, ListDialogFragment.ItemInfo info, int position) {
                // Changes are refused during a time sync. Setting SETTING_SETUP_HOMEMODE before the
                // request marks a home-mode change in progress.
                if (mSettingSetup == SETTING_SETUP_TIMESYNC) {
                    JAToast.show(SingleSettingActivityV2.this, getSourceString(SrcStringManager.SRC_devicesetting_time_synchronization));
                    return;
                }
                String mode = info.getItemKey();
                mHomeModeInfo.setContent(SettingUtil.getHomeMode(SingleSettingActivityV2.this, mode));
                mAdapter.notifyItemChanged(mAdapter.getData().indexOf(mHomeModeInfo));

                // The earlier setup state is kept so a failed request can restore it.
                final int previousSetup = mSettingSetup;
                mSettingSetup = SETTING_SETUP_HOMEMODE;
                mSettingLoadingDialog.show();

                mDeviceOption.newSetSession().closeAfterFinish().usePassword().
                        setConvenientSetting(mode).
                        addListener(new OptionSessionCallback() {
                            @Override
                            public void onSessionListener(MonitorDevice device, int resultCode, int resultValue, int errorCode) {
                                if (resultCode == 0) {
                                    mSettingLogger.setConvenientSetting(mode);
                                    // On success the screen closes; the finish runs on the
                                    // handler's thread.
                                    mHandler.post(new Runnable() {
                                        @Override
                                        public void run() {
                                            finish();
                                        }
                                    });
                                } else {
                                    mHandler.post(new Runnable() {
                                        @Override
                                        public void run() {
                                            mSettingSetup = previousSetup;
                                            mSettingLoadingDialog.dismiss();
                                            // On failure the row is reset to the device's stored
                                            // convenient setting, undoing the optimistic text set
                                            // before the request.
                                            mHomeModeInfo.setContent(SettingUtil.getHomeMode(SingleSettingActivityV2.this, mDeviceOption.getConvenientSetting()));
                                            mAdapter.notifyItemChanged(mAdapter.getData().indexOf(mHomeModeInfo));
                                        }
                                    });
                                }
                            }
                        }).commit();
            }
        });

        mDialogFragment.show(getSupportFragmentManager(), TAG);
    }

    /**
     * 处理移动侦测
     * @param info
     * @param position
     */
    private void handleMotionDetection(SettingItemInfo info, int position) {
        // When the rows are grouped, choosing motion makes it the only recording mode. Motion is
        // enabled, time recording is disabled both in mSetSession and on the row just below, this
        // row is checked, and processVideoSettingSubItemStatus(true) syncs the child list.
        if(mVideoSettingEnable) {
            if (!mDeviceOption.isMotionEnabled(true)) {
                mSetSession.enableMotionDetection(true);
            }

            if (mDeviceOption.isTimeRecordEnabled(true)) {
                mSetSession.enableTimeRecord(false);
                // The row at position + 1 is assumed to be the time-record child; the title check
                // guards against any other row being there.
                SettingItemInfo subAuthInfo = mAdapter.getData().get(position + 1);
                if (subAuthInfo.getTitle().equals(getSourceString(SrcStringManager.SRC_devicesetting_Time_recording_management))) {
                    subAuthInfo.setCheckBoxEnable(false);
                    mAdapter.notifyItemChanged(position + 1);
                }
            }

            if (!info.isCheckBoxEnable()) {
                info.setCheckBoxEnable(true);
                mAdapter.notifyItemChanged(position);
            }

            processVideoSettingSubItemStatus(true);
        }
        // The motion screen is opened in every case with request code 14, whose OK result
        // refreshes the motion row.
        RouterUtil.build("/ModuleMain/DeviceMotionSettingManagerActivity")
                .withString("uid_key", mDeviceWrapper.getInfo().getEseeid())
                .navigation(this, 14);
    }

    /**
     * 处理定时录像
     * @param info
     * @param position
     */
    private void handleTimeRecord(SettingItemInfo info, int position) {
        // Mirror of handleMotionDetection: time recording is enabled and motion detection is
        // cleared on the row just above.
        if(mVideoSettingEnable) {
            if (!mDeviceOption.isTimeRecordEnabled(true)) {
                mSetSession.enableTimeRecord(true);
            }

            if (mDeviceOption.isMotionEnabled(true)) {
                mSetSession.enableMotionDetection(false);
                SettingItemInfo subAuthInfo = mAdapter.getData().get(position - 1);
                if (subAuthInfo.getTitle().equals(getSourceString(SrcStringManager.SRC_devicesetting_Intelligent_detection))) {
                    subAuthInfo.setCheckBoxEnable(false);
                    mAdapter.notifyItemChanged(position - 1);
                }
            }

            if (!info.isCheckBoxEnable()) {
                info.setCheckBoxEnable(true);
                mAdapter.notifyItemChanged(position);
            }

            processVideoSettingSubItemStatus(false);
        }

        RouterUtil.build("/ModuleMain/DeviceSettingManagerActivity")
                .withString("uid_key", mDeviceWrapper.getInfo().getEseeid())
                .withInt("act_type", DeviceSettingManagerActivity.TYPE_ACT_TIME_RECORD)
                .navigation(this, REQUEST_CODE_TIME_RECODE);
    }

    private void handleUpgrade() {
        // Upgrade checks are refused while a time sync is in progress.
        if (mSettingSetup == SETTING_SETUP_TIMESYNC) {
            JAToast.show(this, getSourceString(SrcStringManager.SRC_devicesetting_time_synchronization));
            return;
        }

        mLoadingDialog.show();
        // isHasNewUpgrade is set by the silent check. Otherwise a manual check runs, and it ends
        // in a dialog or toast that dismisses the loading dialog.
        if (isHasNewUpgrade) {// 有新版本，弹出升级提示
            showUpgradeDialog(true);
        } else {// 没有新版本
            checkFirmwareVersion(false);
        }
    }

    private void handleCloudStorage() {
        if(mSettingSetup == SETTING_SETUP_TIMESYNC){
            JAToast.show(this, getSourceString(SrcStringManager.SRC_devicesetting_time_synchronization));
            return;
        }
        // A bought channel opens the service page; otherwise the code first asks whether a
        // purchase is allowed.
        if(mDeviceWrapper.getCloud().findFirstBoughtChannel() >= 0){
            gotoCloudService();
        }else{
            gotoCloudStoreIfCan();
        }
    }

    /**
     * 检查是否可购买，可购买则进入云存储商城
     */
    public void gotoCloudStoreIfCan(){
        mLoadingDialog.show();
        // errCode 1 means the query succeeded, and result is then cast to boolean. Any other code
        // shows the network anomaly toast. isFinishing is checked before posting and again inside
        // the runnable.
        mDeviceWrapper.getCloud().checkWhetherCanBuyOrNot(new JAResultListener<Integer, Object>() {
            @Override
            public void onResultBack(final Integer errCode, final Object result, IOException e) {
                if(mHandler == null || isFinishing()){
                    return;
                }
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if(isFinishing()){
                            return;
                        }
                        mLoadingDialog.dismiss();
                        if (errCode == 1) {
                            boolean can = (boolean) result;
                            if(can){
                                gotoCloudStore();
                            } else {
                                JAToast.show(SingleSettingActivityV2.this,SrcStringManager.SRC_devicelist_cloud_other_bound);
                            }
                        } else {
                            JAToast.show(SingleSettingActivityV2.this,SrcStringManager.SRC_cloud_network_anomalies);
                        }
                    }
                });
            }
        });
    }
    /**
     * 进入云存储商城
     */
    private void gotoCloudStore(){
        // The store opens for channel 0 with from = 14.
        RouterUtil.build("/ModuleMain/CloudStoreActivity03")
                .withInt("from", 14)
                .withString("uid_key", mDeviceWrapper.getUID())
                .withInt("channel",0)
                .navigation();
    }
    /**
     * 进入云存储服务
     */
    private void gotoCloudService(){
        RouterUtil.build("/ModuleMain/CloudServiceActivityV2")
                .withString("uid_key", mDeviceWrapper.getUID())
                .withInt("channel",0)
                .navigation();
    }

    private void handleTFCardStorage() {
        if (mSettingSetup == SETTING_SETUP_TIMESYNC) {
            JAToast.show(this, getSourceString(SrcStringManager.SRC_devicesetting_time_synchronization));
            return;
        }

        RouterUtil.build("/ModuleMain/TFCardSettingActivity")
                .withString("uid_key", mDeviceWrapper.getInfo().getEseeid())
                .navigation(this, REQUEST_CODE_TFCARD_FORMAT);
    }

    private void handleScreenInversion() {
        RouterUtil.build("/ModuleMain/DeviceSettingManagerActivity")
                .withString("uid_key", mDeviceWrapper.getInfo().getEseeid())
                .withInt("act_type", DeviceSettingManagerActivity.TYPE_ACT_VIDEO_REVERSE)
                .navigation();
    }

    private void handlePTZInversion() {
        RouterUtil.build("/ModuleMain/DeviceSettingManagerActivity")
                .withString("uid_key", mDeviceWrapper.getInfo().getEseeid())
                .withInt("act_type", DeviceSettingManagerActivity.TYPE_ACT_PTZ_REVERSE)
                .navigation();
    }

    private void handlePTZResetLocation() {
        // The self-check dialog is shown if one exists, and a PTZ self-check starts on the current
        // channel.
        if(selfCheckDialog != null){
            selfCheckDialog.show();
        }
        mDevice.getCamera(mCurrentChannel).getPTZ().selfCheck();
    }

    private void handlePTZCruising() {
        Bundle bundle = new Bundle();
        bundle.putInt("act_type", DeviceSettingManagerActivity.TYPE_PTZ_CRUISE);
        bundle.putString("uid_key", mDeviceWrapper.getInfo().getEseeid());

        RouterUtil.build("/ModuleMain/DeviceSettingManagerActivity")
                .with(bundle)
                .navigation(this, REQUEST_PTZ_CRUISE);
    }


    private void handleVideoRate() {
        mDialogFragment.clearAdapter();
        mDialogFragment.addContentItem("50HZ", "50");
        mDialogFragment.addContentItem("60HZ", "60");
        // The preselect key is built by string concatenation, so a 50 reading becomes "50" and
        // matches the item key; a null reading becomes "null".
        mDialogFragment.setSelectItem(mDeviceOption.getPowerLineFrequency(true) + "");

        mDialogFragment.setOnItemClickListener(new ListDialogFragment.OnItemDialogFragmentListener() {
            @Override
            public void onItemDialogFragment(View view, ListDialogFragment.ItemInfo info, int position) {
                String rate = info.getItemKey();
                // The key is "50" or "60", so Integer.valueOf parses it.
                mSetSession.setPowerLineFrequency(Integer.valueOf(rate));
                mVideoRateItemInfo.setContent(rate + "HZ");
                mAdapter.notifyItemChanged(mAdapter.getData().indexOf(mVideoRateItemInfo));
                mSettingLogger.imageAcquisition(rate + "HZ");
            }
        });
        mDialogFragment.show(getSupportFragmentManager(), TAG);
    }

    private void handleVideoCenterCorrection() {
        RouterUtil.build("/ModuleMain/AdjustCoordinateActivity")
                .withString("uid_key", mDeviceWrapper.getInfo().getEseeid())
                .navigation();
    }

    private void handlePrivacySetting() {
        RouterUtil.build("/ModuleMain/PrivacyMaskActivity")
                .withString("uid_key", mDeviceWrapper.getInfo().getEseeid())
                .navigation();
    }

    private void handleVideoSetting() {
        RouterUtil.build("/ModuleMain/DeviceSettingManagerActivity")
                .withString("uid_key", mDeviceWrapper.getInfo().getEseeid())
                .withInt("act_type", DeviceSettingManagerActivity.TYPE_ACT_VIDEO_MANAGER)
                .navigation();
    }

    private void handleEquipmentWifi() {
        RouterUtil.build("/ModuleMain/DeviceWifiInfoActivityV2")
                .withString("uid_key", mDeviceWrapper.getInfo().getEseeid())
                .navigation();
    }

    private AlertDialog mUpgradeDialog;
    private AlertDialog mUpgradeingTipsDialog;
    /**
     * 查询固件是否有新版本并提示升级
     */
    private void checkFirmwareVersion(boolean isFistCheck) {
        // No check runs before the options are fetched, since version data comes from them.
        if (!mIsOptionGot) {
            return;
        }

        // Channel -1 is passed to all three firmware getters.
        String fwMagic = mDeviceOption.getChannelFWMagic(-1);
        String version = mDeviceOption.getChannelFWVersion(-1);
        String odmCode = mDeviceOption.getChannelODMNum(-1);
        String deviceSN = mDeviceOption.getDeviceId();

        if (version != null) {
            Log.i(TAG, "checkDeviceUpdate: ------->version=" + version + ", fwMagic=" + fwMagic);
            checkFirmware(version, odmCode, deviceSN, fwMagic, isFistCheck);
        } else if (!isFistCheck) {
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    showUpgradeDialog(false);
                }
            });
        }
    }

    /**
     * Describe: 4g网络管理
     */
    private void handleLTEManager() {
        Bundle bundle = new Bundle();
        bundle.putString("uid_key",mDeviceWrapper.getUID());
        // The 4G screen is opened with from = 2 and the device UID.
        bundle.putInt("from", 2);
        RouterUtil.navigation("/ModuleMain/LTEManagerActivity", bundle);
    }

    private void handleWorkMode() {
        Object content = mWorkModeInfo.getContent();
        String power = content.toString();
        String prefix = " - ";
        int index = power.indexOf(prefix);
        if (index != -1) {
            power.substring(index + prefix.length());
        }

        // The current int code from getWorkMode is passed in, and the choice returns under
        // REQUEST_CODE_WORK_MODE.
        Bundle bundle = new Bundle();
        bundle.putInt("work_mode", getWorkMode());
        bundle.putString("uid_key", mDeviceWrapper.getInfo().getEseeid());

        RouterUtil.build("/ModuleMain/WorkModeActivity")
                .with(bundle)
                .navigation(this, REQUEST_CODE_WORK_MODE);
    }

    /**
     * 获取电量显示字符串
     * @return
     */
    private String getDisplayPower() {
        // The status is lowercased so that any case of "none" means no battery. The percent is
        // shown only for a non-empty status other than "none" and a value from 0 to 100. Example:
        // status "Charging" with 85 gives "85%"; a value of 120 gives "".
        String chargeStatus = mDeviceOption.getChannelBatteryStatus(mCurrentChannel);
        if (null != chargeStatus) {
            chargeStatus = chargeStatus.toLowerCase();
        }
        String power = "";
        if (!TextUtils.isEmpty(chargeStatus) && !TextUtils.equals(chargeStatus, "none")) {
            Integer pow = mDeviceOption.getChannelBattery(mCurrentChannel);
            if (pow != null && pow >= 0 && pow <= 100) {
                power = pow + "%";
            }
        }

        return power;
    }

    private String getJoinDisplayPower(String power, int scrResId) {

        // srcId -1, meaning no mode was matched, gives an empty label.
        String workModel = scrResId == -1 ? "" : getSourceString(scrResId);

        return getJoinDisplayPower(power, workModel);
    }

    /**
     * Null parts are treated as empty. The separator and trim are used only when both parts are
     * present. Example: "85%" and "Plug-in " give "85% - Plug-in"; "" and "Plug-in" give
     * "Plug-in".
     */
    private String getJoinDisplayPower(String power, String workModel) {
        if (power == null) {
            power = "";
        }

        if (workModel == null) {
            workModel = "";
        }

        if (!power.isEmpty() && !workModel.isEmpty()) {
            return power + " - " + workModel.trim();
        } else {
            return power + workModel;
        }
    }

    /**
     * 获取工作模式的值
     * 0 最长续航 ultraLowPowerMode
     * 1 最好画质 lowPowerMode
     * 2 插电模式 normalMode
     * 3 自适应模式 autoLongAliveMode
     * @return
     */
    private int getWorkMode() {

        // The cached code wins, including one set by onActivityResult.
        if (mCurrentWorkMode != -1) {
            return mCurrentWorkMode;
        }
        int mode = WorkModeActivity.NORMAL_WORK_MODE;
        // An unrecognised string keeps NORMAL_WORK_MODE. The work mode row exists only when
        // mCurrentWorkModeSrc was non-empty in handleListData.
        switch (mCurrentWorkModeSrc) {
            case ULTRA_LOW_POWER_WORK_MODE:
                mode = WorkModeActivity.ULTRA_LOW_BATTERY_WORK_MODE;
                break;
            case LOW_POWER_WORK_MODE:
                mode = WorkModeActivity.LOW_BATTERY_WORK_MODE;
                break;
            case NORMAL_WORK_MODE:
                mode = WorkModeActivity.NORMAL_WORK_MODE;
                break;
            case AUTO_LONG_ALIVE_WORK_MODE:
                mode = WorkModeActivity.AUTO_LONG_ALIVE_BATTERY_WORK_MODE;
                break;
        }

        // The mapped code is cached so later calls skip the switch.
        mCurrentWorkMode = mode;
        return mode;
    }

    private void handleUsageScenario() {
        mDialogFragment.clearAdapter();
        mDialogFragment.addContentItem(INDOOR, getSourceString(SrcStringManager.SRC_devicesetting_indoor), getSourceString(SrcStringManager.SRC_devicesetting_indoor));
        mDialogFragment.addContentItem(OUTDOOR, getSourceString(SrcStringManager.SRC_devicesetting_outdoor), getSourceString(SrcStringManager.SRC_devicesetting_outdoor));
        mDialogFragment.setSelectItem(mDeviceOption.getUsageScenario(true));
        mDialogFragment.setOnItemClickListener(new ListDialogFragment.OnItemDialogFragmentListener() {
            @Override
            public void onItemDialogFragment(View view, ListDialogFragment.ItemInfo info, int position) {
                String scenario = info.getItemKey();
                // The pick is queued in mSetSession, and the row text is set only for the two
                // known keys.
                mSetSession.setUsageScenario(scenario);
                if (INDOOR.equals(scenario)) {
                    mUsageScenarioInfo.setContent(getSourceString(SrcStringManager.SRC_devicesetting_indoor));
                } else if (OUTDOOR.equals(scenario)) {
                    mUsageScenarioInfo.setContent(getSourceString(SrcStringManager.SRC_devicesetting_outdoor));
                }
                mAdapter.notifyItemChanged(mAdapter.getData().indexOf(mUsageScenarioInfo));
            }
        });
        mDialogFragment.show(getSupportFragmentManager(), TAG);
    }

    /**
     * 使用OpenAPI查询固件是否有升级
     * @param version 固件版本号
     * @param deviceSN
     */
    private void checkFirmware(String version, String odmNum, String deviceSN, String fwMagic, final boolean isFistCheck) {
        // A single firmware record is sent, with release set to 1.
        DeviceFWInfo info = new DeviceFWInfo();
        info.setFirmwareMagic(fwMagic);
        info.setDeviceSn(deviceSN);
        info.setSwVersion(version);
        info.setOdmNum(odmNum);
        info.setRelease(1);
        OpenAPIManager.getInstance().getDeviceController().checkFWVersion(new DeviceFWInfo[]{info}, BaseInfo.class,
                new JAResultListener<Integer, BaseInfo>() {
                    @Override
                    public void onResultBack(final Integer errorCode, final BaseInfo baseInfo, IOException e) {
                        if (isFinishing()) {
                            return;
                        }
                        boolean isCheckOk = false;
                        // errorCode 1 with a non-null body counts as a reply, and the body's
                        // toString is parsed.
                        if (errorCode == 1 && baseInfo != null) {
                            try {
                                // The response body is parsed as a list of DeviceCheckFWInfo. A
                                // JsonSyntaxException is only printed, and the code falls through
                                // to the failed-check path.
                                List<DeviceCheckFWInfo> list = (List<DeviceCheckFWInfo>) JAGson.getInstance().fromJson(baseInfo.toString(), new TypeToken<List<DeviceCheckFWInfo>>() {
                                }.getType());
                                // isCheckOk is set only after a successful parse, so a syntax
                                // error leads to the network error path of a manual check.
                                isCheckOk = true;
                                if (null != list && !list.isEmpty()) {
                                    for (DeviceCheckFWInfo model : list) {
                                        // The first entry with newFirmware == 1 decides the
                                        // outcome. A silent check sets the flag and the red icon;
                                        // a manual check shows the upgrade dialog. Both then
                                        // return early.
                                        if (model.getNewFirmware() == 1) {
                                            if(isFistCheck){
                                                runOnUiThread(new Runnable() {
                                                    @Override
                                                    public void run() {
                                                        isHasNewUpgrade = true;
                                                        mFirmwareInfo.setRedIcon(true);
                                                        mAdapter.notifyItemChanged(mAdapter.getData().indexOf(mFirmwareInfo));
                                                    }
                                                });
                                            }else{
                                                mHandler.post(new Runnable() {
                                                    @Override
                                                    public void run() {
                                                        showUpgradeDialog(true);
                                                    }
                                                });
                                            }
                                            return;
                                        }
                                    }
                                }
                            } catch (JsonSyntaxException e1) {
                                e1.printStackTrace();
                            }
                        }
                        // A silent check with no update, or with a failed query, shows nothing. A
                        // manual one shows the latest-version toast or the network error toast.
                        if (!isFistCheck) {
                            final boolean finalIsCheckOk = isCheckOk;
                            mHandler.post(new Runnable() {
                                @Override
                                public void run() {
                                    if (finalIsCheckOk) {
                                        showUpgradeDialog(false);
                                    } else {
                                        mLoadingDialog.dismiss();
                                        Toast.makeText(SingleSettingActivityV2.this, getSourceString(SrcStringManager.SRC_network_anomalies), Toast.LENGTH_SHORT).show();
                                    }
                                }
                            });
                        }

                    }
                });
    }

    /**
     * The loading dialog is dismissed first in every case. With no new version, only a toast is
     * shown.
     */
    private void showUpgradeDialog(boolean hasNewVersion) {
        mLoadingDialog.dismiss();
        if(!hasNewVersion) {
            Toast.makeText(SingleSettingActivityV2.this, getSourceString(SrcStringManager.SRC_me_version_latest), Toast.LENGTH_LONG).show();
            return;
        }
        // The dialog and its listener are built only once; later calls just show it again if it is
        // hidden.
        if (mUpgradeDialog == null) {
            mUpgradeDialog = new AlertDialog(this);
            mUpgradeDialog.show();
            mUpgradeDialog.contentTv.setText(getSourceString(SrcStringManager.SRC_devSetting_deviceUpdate_tips_1));
            mUpgradeDialog.cancelBtn.setText(getSourceString(SrcStringManager.SRC_me_temporary));
            mUpgradeDialog.confirmBtn.setText(getSourceString(SrcStringManager.SRC_confirm));
            mUpgradeDialog.confirmBtn.setTextColor(getResources().getColor(R.color.src_c1));
            mUpgradeDialog.setOnAlertDialogClickListener(new AlertDialog.OnAlertDialogClickListener() {
                @Override
                public void onAlertDialogClick(View v) {
                    // Confirm shows the upgrade tips dialog, a toast and a firmware upgrade
                    // session with timeout 20. The callback logs the upgrade and goes back to the
                    // main screen with CLEAR_TOP whatever the result code is.
                    if (v.getId() == R.id.dialog_confirm_btn) {
                        // 升级
                        if(mUpgradeingTipsDialog == null) {
                            mUpgradeingTipsDialog = new AlertDialog(SingleSettingActivityV2.this);
                        }
                        mUpgradeingTipsDialog.show();
                        mUpgradeingTipsDialog.contentTv.setText(SrcStringManager.SRC_devicesetting_firmware_upgrade_prompt);
                        mUpgradeingTipsDialog.confirmBtn.setText(SrcStringManager.SRC_confirm);
                        mUpgradeingTipsDialog.confirmBtn.setTextColor(getResources().getColor(R.color.src_c1));
                        mUpgradeingTipsDialog.cancelBtn.setVisibility(View.GONE);
                        mUpgradeingTipsDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                            @Override
                            public void onDismiss(DialogInterface dialogInterface) {
                                // While the device upgrades, a loading dialog is shown, and a
                                // dismiss of that dialog is scheduled 20000 ms (20 s) later.
                                if(!isDestroyed() && !isFinishing()) {
                                    mSettingLoadingDialog.show();
                                    mHandler.postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            mSettingLoadingDialog.dismiss();
                                        }
                                    }, 20000);
                                }
                            }
                        });
                        Toast.makeText(SingleSettingActivityV2.this, getSourceString(SrcStringManager.SRC_devSetting_deviceUpdate_tips_2), Toast.LENGTH_LONG).show();
                        mDeviceOption.newSetSession().closeAfterFinish().usePassword().upgradeFirmware().setTimeout(20).addListener(new OptionSessionCallback() {
                            @Override
                            public void onSessionListener(MonitorDevice device, int resultCode, int resultValue, int errorCode) {
                                // A callback arriving after the screen has closed is ignored.
                                if (isFinishing()) {
                                    return;
                                }
                                mSettingLogger.upgradeFirmware();
                                mHandler.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        RouterUtil.build("/ModuleMain/X35MainActivity")
                                                .withInt("from", 2)
                                                .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                                                .navigation(getBaseContext());
                                    }
                                });
                            }
                        }).commit();
                    }
                }
            });
        }
        if(!mUpgradeDialog.isShowing()) {
            mUpgradeDialog.show();
        }
    }

    /**
     * Describe: 视频设置项列表没有了，需要对子控件操作
     * @param tagMotion true = 移动侦测
     */
    private void processVideoSettingSubItemStatus(boolean tagMotion) {
        // Checks only the chosen child: index 0 is motion and index 1 is time recording, the order
        // used in handleListData. Example: tagMotion false gives tag 1, which unchecks motion and
        // checks time recording.
        if (mVideoSettingList != null && !mVideoSettingList.isEmpty()) {
            int tag = tagMotion ? 0 : 1;
            for (int i = 0; i < mVideoSettingList.size(); i++) {
                mVideoSettingList.get(i).setCheckBoxEnable(i == tag);
            }
        }
    }

    /**
     * 判断设备是否支持指定的工作模式
     * @param lowPower 工作模式
     * @return
     */
    private boolean isSupportWorkMode(String lowPower) {
        // On devices with more than one channel, ultra low power is reported as supported and auto
        // mode as unsupported without reading the list. Every other case uses the device's work
        // mode list, and an empty or missing list means false.
        if (!TextUtils.isEmpty(lowPower)) {
            if (ULTRA_LOW_POWER_WORK_MODE.equals(lowPower)) {
                //多通道大于1就拦截
                if (mDeviceWrapper.getChannelCount() > 1) {
                    return true;
                }
            } else if (AUTO_LONG_ALIVE_WORK_MODE.equals(lowPower)) {
                //多通道大于1就拦截
                if (mDeviceWrapper.getChannelCount() > 1) {
                    return false;
                }
            }
            if(mDeviceOption!=null&&mDeviceOption.getWorkModes()!=null
                    &&!mDeviceOption.getWorkModes().isEmpty()){
                return mDeviceOption.getWorkModes().contains(lowPower);
            } else {
                return false;
            }
        } else {
            return false;
        }
    }

}
