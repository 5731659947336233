/*
 * Builds the settings list for one channel of a device from a single option query, sends row taps
 * and checkbox changes to editors, other screens or set-session calls, and handles channel rename,
 * channel delete, firmware upgrade and a wireless signal test. getOptionData asks the device for
 * its options and reports to mGettingCallback. handleListData then rebuilds the section lists from
 * mDeviceOption. Pickers and checkboxes change the rows and record new values on mSetSession,
 * which setDeviceData points at this channel. A changed name is sent to the server before the base
 * save runs, and most actions wait until mIsOptionGot is true.
 */
package com.bravora.modulemain.activity.setting;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.bravora.commonutils.router.RouterPath;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.Toast;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.dalvafen.bussiness.device.base.MonitorDevice;
import com.dalvafen.bussiness.device.option.GetOptionSession;
import com.dalvafen.bussiness.device.option.OptionSessionCallback;
import com.dalvafen.device.utils.LimitStringTool;
import com.dalvafen.http.api.OpenAPIManager;
import com.dalvafen.http.http.response.JAResultListener;
import com.dalvafen.http.pojo.base.BaseInfo;
import com.dalvafen.http.pojo.device.DeviceCheckFWInfo;
import com.dalvafen.http.pojo.device.DeviceFWInfo;
import com.bravora.commonutils.cache.UserCache;
import com.bravora.commonutils.dialog.AlertDialog;
import com.bravora.commonutils.dialog.AlertToast;
import com.bravora.commonutils.dialog.ListDialogFragment;
import com.bravora.commonutils.odm.JAODMManager;
import com.bravora.commonutils.router.RouterUtil;
import com.bravora.commonutils.utils.JAGson;
import com.bravora.commonutils.weight.JAToast;
import com.bravora.modulemain.R;
import com.bravora.modulemain.adapter.SettingItemRecyclerAdapter;
import com.bravora.modulemain.dialog.DeviceSignalSettingDialog;
import com.bravora.modulemain.pojo.SettingItemInfo;
import com.bravora.modulemain.utils.SettingUtil;
import com.bravora.modulesrc.SrcStringManager;

import java.io.IOException;
import java.text.DecimalFormat;
import java.util.List;

/**
 * Channel settings screen built on DeviceSettingActivity. It is also the signal dialog's button
 * listener, so onClickBtn receives both the start-test tap and the dialog's other button.
 */
@Route(path = RouterPath.ModuleMain.GatewayChannelSettingActivityV2)
public class GatewayChannelSettingActivityV2 extends DeviceSettingActivity implements DeviceSignalSettingDialog.DialogBtnListener {

    public static final String BUNDLE_DEVICE_CHANNEL = "device_channel";
    public static final String KEY_ACTION_DELETE_CHANNEL = "key_delete_channel";
    public static final String ACTION_DELETE_CHANNEL = "delete_channel";
    /**
     * Work mode keys as getWorkMode reports them and setWorkMode takes them. displayWorkModeItem
     * maps each key to a label, and onActivityResult maps WorkModeActivity's integer codes back to
     * these keys.
     */
    public static final String NORMAL_WORK_MODE = "normalMode";
    public static final String LOW_POWER_WORK_MODE = "lowPowerMode";
    public static final String ULTRA_LOW_POWER_WORK_MODE = "ultraLowPowerMode";
    public static final String BUNDLE_REMOTE_INFO = "remote_info";
    /**
     * Record mode values written by the record checkbox: checked sends "motion" and unchecked
     * sends "none". NONE is also compared with the record mode and with the lower-cased battery
     * status.
     */
    public static final String MOTION = "motion";
    public static final String NONE = "none";
    /**
     * Marker looked for in the channel device type. The signal row needs "BATTERY_" after
     * upper-casing, while displayWorkModeItem checks for "BATTERY" with case kept.
     */
    public static final String BATTERY = "BATTERY";

    /**
     * Session of the latest signal test. It is replaced each time a test starts and closed when
     * the signal dialog's other button is pressed.
     */
    private GetOptionSession mTestSession = null;
    private DeviceSignalSettingDialog mSignalDialog;
    /**
     * One list picker shared by the motion sensitivity editor and the picture mode editor. Each
     * editor clears it and installs its own items and click listener before showing it.
     */
    private ListDialogFragment mListDialog;
    private static final String TAG = GatewayChannelSettingActivityV2.class.getSimpleName();
    /**
     * Pattern "0.0" for the bandwidth figure in the signal test result. It is created in initView
     * and cleared in onDestroy.
     */
    private DecimalFormat mDecimalFormat;

    private static final int SETTING_SETUP_DELETE = 5;
    private static final int SETTING_SETUP_SIGNAL = 6;
    // 删除通道UI
    private AlertDialog mDeleteDialog;
    /**
     * Created on first use by showUpgradeDialog and reused after that. Its texts and listener are
     * set again on every show.
     */
    private AlertDialog mUpgradeDialog;
    private boolean mDevCoverSetting = false;
    private SettingItemInfo mDeleteChannelInfo;
    private SettingItemInfo mIRCutFilterItemInfo;
    private SettingItemInfo mMotionSensitivityInfo;
    /**
     * Firmware upgrade row. A red icon marks a channel reported as not on the latest version, and
     * that decides whether a tap offers the upgrade at once or checks online first.
     */
    private SettingItemInfo mUpgradeItemInfo;
    /**
     * Work mode row, added only for battery channels that report a work mode. Its text joins the
     * battery level and the mode label, and handleWorkMode parses that text back into a mode.
     */
    private SettingItemInfo mWorkModeInfo;

    private SettingItemInfo mChannelNameInfo;
    /**
     * Set once a smart detection row is added, and while it is true the push and sensitivity rows
     * are left out. handleListData never sets it back to false.
     */
    private boolean mIsAddPirItem = false;
    /**
     * True when the device reports a push flag at all, whatever its value. The push checkbox
     * itself shows the reported value.
     */
    private boolean mPushEnable = false;

    /**
     * Set while a rename request is in flight so repeated save taps are ignored. Responses 1, -2
     * and -1 clear it.
     */
    private boolean mChangingName;

    private boolean mPirSchedulesEmpty;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // ADJUST_PAN pans the window when the soft keyboard opens, so a focused field such as the
        // channel name editor stays in view and the layout is not resized.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
    }

    @Override
    protected void onDestroy() {
        // Called before super.onDestroy(). It pairs with the disableMatchExistsGettingObj() call
        // made when the options were requested.
        mDeviceOption.restoreExistsGettingObj();
        super.onDestroy();
        // A dialog still showing when its activity is destroyed would leak its window, so each one
        // is dismissed first and the reference is then dropped.
        if(mDeleteDialog != null){
            if(mDeleteDialog.isShowing()){
                mDeleteDialog.dismiss();
            }
            mDeleteDialog = null;
        }
        if(mUpgradeDialog != null){
            if(mUpgradeDialog.isShowing()){
                mUpgradeDialog.dismiss();
            }
            mUpgradeDialog = null;
        }
        mSignalDialog = null;
        mListDialog = null;

        mDeleteChannelInfo = null;
        mChannelNameInfo = null;

        mUpgradeItemInfo = null;
        mMotionSensitivityInfo = null;
        mWorkModeInfo = null;
        mIRCutFilterItemInfo = null;
        mDecimalFormat = null;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only successful results are handled, so a cancelled work mode screen leaves the row
        // unchanged.
        if (resultCode != RESULT_OK) return;

        // handleWorkMode starts WorkModeActivity with this request code. A missing extra
        // defaults to 2 (normal mode). A value outside 0 to 2 leaves modeKey null, so nothing is
        // sent and the label stays as it was.
        if (requestCode == REQUEST_CODE_WORK_MODE) {
            if (data != null && mWorkModeInfo != null) {
                int selectMode = data.getIntExtra("work_mode", WorkModeActivity.NORMAL_WORK_MODE);
                int sourceId = -1;
                String modeKey = null;
                switch (selectMode) {
                    case WorkModeActivity.ULTRA_LOW_BATTERY_WORK_MODE:
                        sourceId = SrcStringManager.SRC_devicesetting_Longest_battery_life;
                        modeKey = ULTRA_LOW_POWER_WORK_MODE;
                        break;
                    case WorkModeActivity.LOW_BATTERY_WORK_MODE:
                        sourceId = SrcStringManager.SRC_devicesetting_Best_video;
                        modeKey = LOW_POWER_WORK_MODE;
                        break;
                    case WorkModeActivity.NORMAL_WORK_MODE:
                        sourceId = SrcStringManager.SRC_devicesetting_Plug_in;
                        modeKey = NORMAL_WORK_MODE;
                        break;
                }
                if (modeKey != null) {
                    // Rebuilds the row text in the same "battery - mode" form that
                    // displayWorkModeItem uses. For example, a battery of 85 and mode label L give
                    // "85% - L".
                    String workModel = getJoinDisplayPower(getDisplayPower(), sourceId);
                    mSetSession.setWorkMode(modeKey);
                    mWorkModeInfo.setContent(workModel);
                }
                // The row is looked up in the adapter data by identity each time because a rebuild
                // can move it. An index of -1, meaning the row is not in the adapter, is skipped.
                int updateIndex = mAdapter.getData().indexOf(mWorkModeInfo);
                if (updateIndex > 0) {
                    mAdapter.notifyItemChanged(updateIndex);
                }
            }
        }

    }

    @Override
    protected void initView() {
        super.initView();
        // The title is the channel's camera name. A successful rename updates that cached name in
        // place.
        setBaseTitle(mDeviceWrapper.getCameraInfo(mCurrentChannel).getName());
        // Both objects are created here because checkSignal and handleDeleteChannel use them
        // without creating them.
        mDecimalFormat = new DecimalFormat("0.0");
        mDeleteDialog = new AlertDialog(this);
    }

    @Override
    protected void getOptionData() {
        // No query starts once the activity is finishing.
        if (isFinishing()) {
            return;
        }

        // One get session asks for device info, several settings and this channel's manager, info,
        // status, wireless check, features, work mode and cover setting. It closes after finishing
        // and reports to mGettingCallback.
        GetOptionSession session = mDeviceOption.disableMatchExistsGettingObj().newGetSession().closeAfterFinish()
                .usePassword().appendDeviceInfo().appendModeSetting().appendAlarmSetting().appendRecordManager()
                .appendChannelManager(mCurrentChannel).appendChannelInfo().appendChannelStatus()
                .appendWirelessCheck().appendFeature().appendWorkMode().appendCoverSetting().addListener(mGettingCallback);
        //网关设备数据设置及获取
        if(mDeviceWrapper.isGateway()) {
            // Gateways also request TF card manager and record data. Either way commit() is the
            // last call, so every append has to come before it.
            session.appendTFCardManager(false)
                    .appendRecord()
                    .commit();
        } else {
            session.commit();
        }
    }

    @Override
    protected void handleListData() {
        // Runs after the options arrive and rebuilds every section from mDeviceOption. Each list
        // is cleared first, so repeated calls never duplicate rows, and only the device info,
        // basic and advanced sections get their title row back.
        super.handleListData();
        SettingItemInfo motionLevelItemInfo;
        String content;
        mDeviceInfoData.clear();
        mDeviceInfoData.add(mDeviceInfoTitle);

        mBasicSettingData.clear();
        mBasicSettingData.add(mBasicSettingTitle);

        // The time and password sections stay empty on this screen.
        mTimeSettingData.clear();

        mAdvancedSettingData.clear();
        mAdvancedSettingData.add(mAdvancedSettingTitle);

        mPasswordSettingData.clear();


        // 上限30个英数字符（等于15个汉字）
        mChannelNameInfo = SettingItemRecyclerAdapter.addItem(1, getSourceString(SrcStringManager.SRC_device_nick_designation), mDeviceWrapper.getCameraInfo(mCurrentChannel).getName());
        mChannelNameInfo.setEnablePadding(true);
        mChannelNameInfo.setContentMaxLength(30);
        mDeviceInfoData.add(mChannelNameInfo);

        // The model and firmware rows are read-only: setNextIcon(false) hides their arrow.
        SettingItemInfo channelModel = SettingItemRecyclerAdapter.addItem(2,
                getSourceString(SrcStringManager.SRC_devicesetting_device_model), mDeviceOption.getChannelModel(mCurrentChannel));
        channelModel.setEnablePadding(true);
        channelModel.setNextIcon(false);
        mDeviceInfoData.add(channelModel);


        SettingItemInfo fwVersion = SettingItemRecyclerAdapter.addItem(2,
                getSourceString(SrcStringManager.SRC_devSetting_firmware_version), mDeviceOption.getChannelFWVersion(mCurrentChannel));
        fwVersion.setEnablePadding(true);
        fwVersion.setNextIcon(false);
        mDeviceInfoData.add(fwVersion);

        displayWorkModeItem();

        // The signal row needs a device type containing "BATTERY_" after upper-casing and a
        // battery status other than "none" in any case. For example, type "ipc_battery_x" with
        // status "Charging" qualifies, but status "NONE" does not.
        String devType = mDeviceOption.getChannelDevType(mCurrentChannel);
        if (devType != null && devType.toUpperCase().contains(BATTERY + "_")) {
            String batteryStatus = mDeviceOption.getChannelBatteryStatus(mCurrentChannel);
            if (batteryStatus != null && !batteryStatus.toLowerCase().equals(NONE)) {
                SettingItemInfo signalItemInfo = SettingItemRecyclerAdapter.addItem(2,
                        getSourceString(SrcStringManager.SRC_signal), "" + SettingUtil.getDeviceSignal(this, mDeviceOption.getChannelSignal(mCurrentChannel).intValue()));
                signalItemInfo.setEnablePadding(true);
                signalItemInfo.setNextIcon(false);
                mBasicSettingData.add(signalItemInfo);
            }
        }

        // The cloud storage row is hidden for shared devices and for devices without cloud
        // support. Its text says whether a plan is bought for this channel.
        if (!mDeviceWrapper.isFromShare() && mDeviceWrapper.getCloud().isSupport()) {
            // 云服务
            boolean hasBought = mDeviceWrapper.getCloud().hasBought(mCurrentChannel);
            content = getSourceString(hasBought ?
                    SrcStringManager.SRC_devicesetting_4G_card_package_using : SrcStringManager.SRC_CLOUD_NO_PURCHASE);
            SettingItemInfo cloudServiceInfo = SettingItemRecyclerAdapter.addItem(2,
                    getSourceString(SrcStringManager.SRC_cloud_storage), content);
            cloudServiceInfo.setEnablePadding(true);
            mBasicSettingData.add(cloudServiceInfo);
        }


        if(mDeviceOption.isSupportWirelessCheck()) {
            // 信号诊断
            SettingItemInfo signalTestInfo = SettingItemRecyclerAdapter.addItem(2, getSourceString(SrcStringManager.SRC_devicesetting_Device_signal_detection), "");
            mBasicSettingData.add(signalTestInfo);
        }

        // The push row's position is taken now, but the row is inserted near the end and only if
        // no smart detection row is added. A value of -1 means the device gave no push flag.
        int pushItemIndex = -1;
        Boolean pushEnable = mDeviceOption.isPushEnabled(false);
        if (pushEnable != null) {
            pushItemIndex = mBasicSettingData.size();
            mPushEnable = true;

        }

        // 设备音量
        if (mDeviceOption.getInputVolume(false) != null || mDeviceOption.getOutputVolume(false) != null) {
            // Shown when either the input volume or the output volume is reported.
            SettingItemInfo audioVolume = SettingItemRecyclerAdapter.addItem(2, getSourceString(SrcStringManager.SRC_devicesetting_device_volume), "", getSourceString(SrcStringManager.SRC_devicesetting_device_volume_prompt));
            audioVolume.setEnablePadding(true);
            mBasicSettingData.add(audioVolume);
        }

        // The sensitivity row's slot is the current size, plus one when a push row will be
        // inserted ahead of it. Example: the title, signal and cloud rows give size 3, so push
        // takes index 3. The volume row then makes size 4, so sensitivity gets 5. Inserting push
        // at 3 moves volume to 4, and sensitivity lands at 5, right after volume.
        int motionLevelIndex = -1;
        String motionLevel = mDeviceOption.getMotionLevel(false);
        if (motionLevel != null) {
            motionLevelIndex = mBasicSettingData.size();
            if (pushItemIndex != -1) {
                motionLevelIndex += 1;
            }
        }

        // 录像
        String record = mDeviceOption.getRecordMode(false);
        // An empty or null record mode hides the row. The checkbox is ticked for any mode other
        // than "none".
        if (!TextUtils.isEmpty(record)) {
            motionLevelItemInfo = SettingItemRecyclerAdapter.addItem(3, getSourceString(SrcStringManager.SRC_record), "");
            motionLevelItemInfo.setEnablePadding(true);
            motionLevelItemInfo.setCheckBoxEnable(true);
            motionLevelItemInfo.setCheckBoxEnable(!NONE.equals(record));
            mBasicSettingData.add(motionLevelItemInfo);
        }

        // 报警声
        Boolean ringEnable = mDeviceOption.isMotionRingEnabled(false);
        // A null ring flag means the device does not report it, so no row is added.
        if (ringEnable != null) {
            motionLevelItemInfo = SettingItemRecyclerAdapter.addItem(3, getSourceString(SrcStringManager.SRC_devSetting_motion_tips), "");
            motionLevelItemInfo.setCheckBoxEnable(ringEnable);
            motionLevelItemInfo.setEnablePadding(true);
            mBasicSettingData.add(motionLevelItemInfo);
        }

        // A null answer hides the upgrade row. A false answer adds the red icon that handleUpgrade
        // checks.
        Boolean versionLatest = mDeviceOption.isChannelVersionLastest(mCurrentChannel);
        if (versionLatest != null) {
            mUpgradeItemInfo = SettingItemRecyclerAdapter.addItem(2, getSourceString(SrcStringManager.SRC_devSettings_deviceUpdate), "");
            if (!versionLatest) {
                mUpgradeItemInfo.setRedIcon(true);
            }
            mBasicSettingData.add(mUpgradeItemInfo);
        }

        // 网关设备数据设置及获取
        if(mDeviceWrapper.isGateway()) {
            Boolean motionRecord = mDeviceOption.isMotionRecordEnabled(true);
            Boolean scheduleRecord = mDeviceOption.isTimeRecordEnabled(false);
            if( motionRecord != null || scheduleRecord != null) {
                // The record type entry appears when motion record or schedule record is reported.
                // Tapping it opens the record type screen.
                SettingItemInfo recordInfo = SettingItemRecyclerAdapter.addItem(2, getSourceString(SrcStringManager.SRC_device_record), "", getSourceString(SrcStringManager.SRC_devicesetting_set_video_type_switch));

                mBasicSettingData.add(recordInfo);

            }
        }


        // The smart detection row needs a PIR push time or a touch NVR, and also a non-empty
        // schedule list or a delay time. For example, a touch NVR with an empty schedule list and
        // no delay gets no row.
        List<Integer> pirSchedules = mDeviceOption.getPIRSchedule(false);
        Integer pirDelayTime = mDeviceOption.getPIRDelayTime(false);
        Integer pirPushTime = mDeviceOption.getPIRPushTime(false);
        if (pirPushTime != null || mDeviceWrapper.isTouchNVR()) {
            if ((pirSchedules != null && !pirSchedules.isEmpty()) || pirDelayTime != null) {
                SettingItemInfo pirInforamtion = SettingItemRecyclerAdapter.addItem(2, getSourceString(SrcStringManager.SRC_devicesetting_Intelligent_detection), "");
                mBasicSettingData.add(pirInforamtion);

                mIsAddPirItem = true;
            }
        }


        // 设备自带推送和移动侦测灵敏度
        if (!mIsAddPirItem) {
            // pushItemIndex is set only in a pass where the push flag was non-null, so this check
            // ties the insertion to the slot taken in this pass.
            if (mPushEnable && pushItemIndex != -1) {
                motionLevelItemInfo = SettingItemRecyclerAdapter.addItem(3, getSourceString(SrcStringManager.SRC_push), "");
                motionLevelItemInfo.setEnablePadding(true);
                // isPushEnabled(false) was non-null when pushItemIndex was set, so unboxing it
                // into the checkbox relies on that.
                motionLevelItemInfo.setCheckBoxEnable(mDeviceOption.isPushEnabled(false));
                // Inserted before the sensitivity row, so motionLevelIndex, which already counted
                // this row, still points to the right place.
                mBasicSettingData.add(pushItemIndex, motionLevelItemInfo);
            }

            if (motionLevelIndex != -1) {
                mMotionSensitivityInfo = SettingItemRecyclerAdapter.addItem(2, getSourceString(SrcStringManager.SRC_devicesetting_Intelligent_detection_sensitivity), SettingUtil.getMotionSensitivity(this, mDeviceOption.getMotionLevel(false)));
                mMotionSensitivityInfo.setEnablePadding(true);
                mBasicSettingData.add(motionLevelIndex, mMotionSensitivityInfo);
            }
        }

        String cutMode = mDeviceOption.getIRCutMode(false);
        if (cutMode != null) {
            // Picture mode row. When the device lists "auto" as its only mode the arrow is hidden,
            // and handleMode then ignores taps.
            mIRCutFilterItemInfo = SettingItemRecyclerAdapter.addItem(2, getSourceString(SrcStringManager.SRC_mode), SettingUtil.getIRCutFilterValue(this, cutMode), getSourceString(SrcStringManager.SRC_set_video_color));
            mIRCutFilterItemInfo.setEnablePadding(true);

            List<String> modes = mDeviceOption.getIRCutModes();
            if (modes != null && modes.size() == 1 && "auto".equals(modes.get(0))) {
                mIRCutFilterItemInfo.setNextIcon(false);
            }
            mBasicSettingData.add(mIRCutFilterItemInfo);
        }

        if (mDeviceOption.getAlexa() != null) {
            // Alexa
            motionLevelItemInfo = SettingItemRecyclerAdapter.addItem(3, getSourceString(SrcStringManager.SRC_devicesetting_aleax), "", getSourceString(SrcStringManager.SRC_devicesetting_turn_on_aleax));
            motionLevelItemInfo.setEnablePadding(true);
            // The flag was non-null at the check above and is unboxed straight into the checkbox.
            motionLevelItemInfo.setCheckBoxEnable(mDeviceOption.getAlexa());
            mBasicSettingData.add(motionLevelItemInfo);
        }

        Boolean liveEnable = mDeviceOption.isLiveFeatureEnabled(false);
        Boolean playbackEnable = mDeviceOption.isPlaybackFeatureEnabled(false);
        // The video service row needs both the live flag and the playback flag. It is ticked when
        // either is on, so live false with playback true gives a ticked box.
        if (liveEnable != null && playbackEnable != null) {
            // 视频服务
            mVideoService = SettingItemRecyclerAdapter.addItem(3, getSourceString(SrcStringManager.SRC_devicesetting_video_service), "");
            mVideoService.setEnablePadding(true);
            mVideoService.setCheckBoxEnable(liveEnable || playbackEnable);
            mBasicSettingData.add(mVideoService);
        }

        // With cover setting support, the privacy row goes into the advanced section unless
        // isFNKStyle() is true, and the section is expanded. Without support, the advanced section
        // is emptied, title included.
        if (mDeviceOption.isSupportCoverSetting()) {
            SettingItemInfo coverSettingInfo = SettingItemRecyclerAdapter.addItem(2, getSourceString(SrcStringManager.SRC_devicesetting_privacy_set), "");
            if(!JAODMManager.mJAODMManager.getJaMe().isFNKStyle()) {
                mAdvancedSettingData.add(coverSettingInfo);
            }
            mDevCoverSetting = true;
            mAdvancedSettingTitle.setExpand(true);
        } else {
            mAdvancedSettingData.clear();
        }

    }


    @Override
    protected void updateRecyclerView() {
        // Turns the bottom reset button into a red delete button the first time. Later refreshes
        // find it already visible and leave it alone.
        if (mBinding.resetDeviceTv.getVisibility() != View.VISIBLE) {
            mBinding.resetDeviceTv.setVisibility(View.VISIBLE);
            mBinding.resetDeviceTv.setText(SrcStringManager.SRC_delete);
            mBinding.resetDeviceTv.setTextColor(getResources().getColor(R.color.src_c11));
        }
    }

    @Override
    void onClickSave(View view) {
        if (view != null) {
            // Nothing happens without a name row or while a rename is pending, so a double tap
            // sends only one request.
            if (mChannelNameInfo == null || mChangingName) {
                return;
            }

            // Spaces at either end are trimmed before both the checks and the comparison with the
            // cached name.
            String name = mChannelNameInfo.getEditContent().trim();
            if (TextUtils.isEmpty(name)) {
                AlertToast.makeText(this, getSourceString(SrcStringManager.SRC_channel_name_be_empty), Toast.LENGTH_SHORT).show();
                return;
            }
            // The limit of 30 is counted by LimitStringTool and matches the editor's maximum
            // length set in handleListData.
            if (LimitStringTool.isMoreThanLimitCount(name, 30)) {
                AlertToast.makeText(this, getSourceString(SrcStringManager.SRC_devSetting_name_length_not_more_than_15), Toast.LENGTH_SHORT).show();
                return;
            }

            // The loading dialog and the save step are set before the rename branch. They stay in
            // effect until the rename answers and the base save runs.
            mSettingLoadingDialog.show();
            mSettingSetup = SETTING_SETUP_SAVE;

            // A changed name goes to the server first, and the base save waits for its answer. An
            // unchanged name is saved at once.
            if (!name.equals(mDeviceWrapper.getCameraInfo(mCurrentChannel).getName())) {
                resetChannelName(name);
                return;
            }
        }

        super.onClickSave(view);
    }

    @Override
    protected void setDeviceData() {
        // Nothing is written before the options have been read. The set session is then pointed at
        // this channel before the base class continues.
        if (!mIsOptionGot) {
            return;
        }

        mSetSession.enableChannelSetting(mCurrentChannel);

        super.setDeviceData();
    }

    @Override
    public void onItemClick(View view, SettingItemInfo settingItemInfo, int position) {
        // Rows are told apart by comparing their title with localized strings. Two rows with the
        // same title would reach the same handler, and a title changed in handleListData must also
        // change here. The base handler runs first.
        super.onItemClick(view, settingItemInfo, position);
        String itemTitle = settingItemInfo.getTitle().toString();
        if (itemTitle.equals(getSourceString(SrcStringManager.SRC_devicesetting_Device_signal_detection))) {
            showSignalDetectionDialog();
        } else if (itemTitle.equals(getSourceString(SrcStringManager.SRC_devicesetting_device_volume))) {
            handleDeviceVolume();
        } else if (itemTitle.equals(getSourceString(SrcStringManager.SRC_devSettings_deviceUpdate))) {
            handleUpgrade();
        } else if (itemTitle.equals(getSourceString(SrcStringManager.SRC_devicesetting_Intelligent_detection_sensitivity))) {
            handleMotionSensitivity();
        } else if (itemTitle.equals(getSourceString(SrcStringManager.SRC_mode))) {
            handleMode();
        } else if (itemTitle.equals(getSourceString(SrcStringManager.SRC_devicesetting_operate_mode))) {
            handleWorkMode();
        } else if (itemTitle.equals(getSourceString(SrcStringManager.SRC_devicesetting_Intelligent_detection))) {
            handleAlarmSetting();
        } else if (itemTitle.equals(getSourceString(SrcStringManager.SRC_devicesetting_privacy_set))) {
            handlePrivacySetting();
        } else if (itemTitle.equals(getSourceString(SrcStringManager.SRC_cloud_storage))) {
            handleCloudStorage();
        } else if (itemTitle.equals(getSourceString(SrcStringManager.SRC_device_record))) {
            handleRecordType();
        }
    }

    @Override
    public void onCheckBoxChange(View view, SettingItemInfo settingItemInfo, int position) {
        // The checkbox state is read after the base handler has run. The record row writes
        // "motion" or "none", the push row also goes to the settings logger, and the ring switch
        // also passes whether the device is a gateway.
        super.onCheckBoxChange(view, settingItemInfo, position);
        String itemTitle = settingItemInfo.getTitle().toString();
        boolean checkBoxEnable = settingItemInfo.isCheckBoxEnable();
        if (itemTitle.equals(getSourceString(SrcStringManager.SRC_record))) {
            mSetSession.setRecordMode(checkBoxEnable ? MOTION : NONE);
        } else if (itemTitle.equals(getSourceString(SrcStringManager.SRC_push))) {
            mSetSession.enableMotionPush(checkBoxEnable);
            mSettingLogger.enableMotionPush(checkBoxEnable);
        } else if (itemTitle.equals(getSourceString(SrcStringManager.SRC_devSetting_motion_tips))) {
            // 是否为网关
            mSetSession.enableMotionRing(checkBoxEnable, mDeviceWrapper.isGateway());
        }
    }


    @Override
    public void onClickBtn(View view) {
        // The bottom button starts a test: the dialog switches to its in-progress text and a get
        // session with a 30000 ms timeout tests this channel's wireless link. Any other button
        // closes the latest test session if there is one.
        if (view.getId() == R.id.dialog_bottom_tv) {
            mSignalDialog.titleTv.setText("");
            mSignalDialog.dialogMiddleTv.setVisibility(View.VISIBLE);
            mSignalDialog.dialogTitleLine.setVisibility(View.INVISIBLE);
            mSignalDialog.dialogContentLl.setVisibility(View.INVISIBLE);
            mSignalDialog.dialogMiddleTv.setText(getSourceString(SrcStringManager.SRC_devicesetting_Device_signal_Being_tested));
            mSignalDialog.dialogBottomBtn.setText(getSourceString(SrcStringManager.SRC_devicesetting_Device_signal_checking));
            mTestSession = mDeviceOption.newGetSession().closeAfterFinish().usePassword().setTimeout(30000).testChannelManager(mCurrentChannel)
                    .appendWirelessCheck().addListener(new OptionSessionCallback() {
                        @Override
                        public void onSessionListener(MonitorDevice device, int session, int type, int result) {
                            // Results that arrive after the activity began finishing are dropped.
                            // Otherwise checkSignal handles them on mHandler.
                            if (isFinishing()) {
                                return;
                            }
                            checkSignal(session);
                        }
                    });
            mTestSession.commit();
        } else {
            if (mTestSession != null) {
                mTestSession.close();
            }
        }
    }

    @Override
    protected void handleReset() {
        // Resetting a channel here means deleting it.
        handleDeleteChannel();
    }


    private void handleCloudStorage() {
        // During a time sync, cloud storage cannot be opened and a time synchronization
        // toast is shown instead.
        if (mSettingSetup == SETTING_SETUP_TIMESYNC) {
            JAToast.show(this, getSourceString(SrcStringManager.SRC_devicesetting_time_synchronization));
            return;
        }

        // A bought plan opens the cloud service screen. Otherwise the purchase check decides
        // whether the store opens.
        if (mDeviceWrapper.getCloud().hasBought(mCurrentChannel)) {
            gotoCloudService();
        } else {
            gotoCloudStoreIfCan();
        }
    }

    /**
     * Shows loading, asks the cloud helper whether this device can buy a plan, and posts the
     * answer to mHandler before touching views. Code 1 with true opens the store, code 1 with
     * false shows the bound-elsewhere toast, and any other code shows a network toast.
     */
    public void gotoCloudStoreIfCan() {
        mLoadingDialog.show();
        mDeviceWrapper.getCloud().checkWhetherCanBuyOrNot(new JAResultListener<Integer, Object>() {
            @Override
            public void onResultBack(final Integer code, final Object result, IOException e) {
                if (mHandler == null || isFinishing()) {
                    return;
                }
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (isFinishing()) {
                            return;
                        }
                        mLoadingDialog.dismiss();
                        if (code == 1) {
                            // result is cast to Boolean only when code is 1.
                            if ((Boolean) result) {
                                gotoCloudStore();
                            } else {
                                JAToast.show(GatewayChannelSettingActivityV2.this, SrcStringManager.SRC_devicelist_cloud_other_bound);
                            }
                        } else {
                            JAToast.show(GatewayChannelSettingActivityV2.this, SrcStringManager.SRC_cloud_network_anomalies);
                        }
                    }
                });
            }
        });
    }

    private void gotoCloudStore() {
        RouterUtil.build("/ModuleMain/CloudStoreActivity03")
                .withInt("from", 14)
                .withString("uid_key", mDeviceWrapper.getUID())
                .withInt("channel", mCurrentChannel)
                .navigation(this);
    }

    private void gotoCloudService() {
        RouterUtil.build("/ModuleMain/CloudServiceActivityV2")
                .withString("uid_key", mDeviceWrapper.getUID())
                .withInt("channel", mCurrentChannel)
                .navigation(this);
    }


    private void handleRecordType() {
        // Passes getUID() as uid_key. The volume, smart detection and privacy screens pass
        // getInfo().getEseeid() instead.
        RouterUtil.build("/ModuleMain/RecordTypeActivity")
                .withString("uid_key", mDeviceWrapper.getUID())
                .withInt("channel", mCurrentChannel)
                .navigation(this);
    }


    private void handleDeleteChannel() {
        // Deletion needs the options to be read first. The dialog is filled after show(), and its
        // text numbers channels from 1, so channel 0 reads as 1.
        if (!mIsOptionGot) {
            return;
        }
        // 弹出提示框
        mDeleteDialog.show();
        mDeleteDialog.contentTv.setText(getSourceString(SrcStringManager.SRC_devSetting_delete_channelDevcive) + (mCurrentChannel + 1));
        mDeleteDialog.cancelBtn.setText(getSourceString(SrcStringManager.SRC_cancel));
        mDeleteDialog.confirmBtn.setText(getSourceString(SrcStringManager.SRC_delete));
        mDeleteDialog.confirmBtn.setTextColor(getResources().getColor(R.color.src_c11));
        mDeleteDialog.confirmBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 删除通道
                mDeleteDialog.dismiss();
                mSettingLoadingDialog.show();
                deleteChannel();
            }
        });

    }

    private void deleteChannel() {
        // Remove-channel set session that closes after finishing. Both outcomes switch to
        // runOnUiThread before touching views.
        mDeviceOption.newSetSession().closeAfterFinish().usePassword().removeChannel(mCurrentChannel).addListener(new OptionSessionCallback() {
            @Override
            public void onSessionListener(MonitorDevice device, int session, int type, int result) {
                if (isFinishing()) {
                    return;
                }
                // Session 0 broadcasts OPTION_TYPE 7 with the device UID, returns the channel
                // index with RESULT_OK and finishes. Any other result shows the failure.
                if (session == 0) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            mSettingLoadingDialog.dismiss();
                            AlertToast.makeText(GatewayChannelSettingActivityV2.this, getSourceString(SrcStringManager.SRC_devSetting_delete_channelDevice_success), Toast.LENGTH_SHORT).show();

                            Intent intent = new Intent("DEVICE_OPTION_CHANGED");
                            intent.putExtra("OPTION_TYPE", 7);
                            intent.putExtra("uid_key", mDeviceWrapper.getUID());
                            LocalBroadcastManager.getInstance(GatewayChannelSettingActivityV2.this).sendBroadcast(intent);

                            Intent intent1 = new Intent();
                            intent1.putExtra("channel", mCurrentChannel);
                            setResult(RESULT_OK, intent1);
                            finish();
                        }
                    });
                } else {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            mSettingLoadingDialog.dismiss();
                            JAToast.show(GatewayChannelSettingActivityV2.this, getSourceString(SrcStringManager.SRC_deviceSetting_setupFail));
                        }
                    });
                }
            }
        }).commit();
    }

    private void handleDeviceVolume() {
        // The volume screen gets only the device eseeid, not the channel.
        RouterUtil.build("/ModuleMain/AudioVolumeActivity")
                .withString("uid_key", mDeviceWrapper.getInfo().getEseeid())
                .navigation(this);
    }

    private void handleUpgrade() {
        // A red icon means the device already reported the channel as not on the latest version,
        // so the upgrade dialog opens directly. Otherwise the firmware is checked online first.
        if (mUpgradeItemInfo.isRedIcon()) {
            showUpgradeDialog();
        } else {
            checkFirmwareUpdate();
        }
    }

    private void showUpgradeDialog() {
        if (mUpgradeDialog == null) {
            mUpgradeDialog = new AlertDialog(this);
        }

        mUpgradeDialog.show();
        mUpgradeDialog.contentTv.setText(getSourceString(SrcStringManager.SRC_devSetting_deviceUpdate_tips_1));
        mUpgradeDialog.cancelBtn.setText(getSourceString(SrcStringManager.SRC_me_temporary));
        mUpgradeDialog.confirmBtn.setText(getSourceString(SrcStringManager.SRC_confirm));
        mUpgradeDialog.confirmBtn.setTextColor(getResources().getColor(R.color.src_c1));
        mUpgradeDialog.setOnAlertDialogClickListener(new AlertDialog.OnAlertDialogClickListener() {
            @Override
            public void onAlertDialogClick(View v) {
                // Only the confirm button acts, and the cancel button's id falls through.
                if (v.getId() == R.id.dialog_confirm_btn) {
                    // 执行升级
                    Toast.makeText(GatewayChannelSettingActivityV2.this, SrcStringManager.SRC_devSetting_deviceUpdate_tips_2, Toast.LENGTH_LONG).show();
                    mSettingLoadingDialog.show();
                    mSettingLogger.upgradeFirmware();
                    // Upgrade set session for this channel. On session 0 the log is recorded and
                    // the app routes to the main screen with FLAG_ACTIVITY_CLEAR_TOP and from set
                    // to 2, leaving the loading dialog up. Any other session dismisses the dialog
                    // and shows a failure toast.
                    mDeviceOption.newSetSession().closeAfterFinish().usePassword().enableChannelSetting(mCurrentChannel).upgradeFirmware(mCurrentChannel).addListener(new OptionSessionCallback() {
                        @Override
                        public void onSessionListener(MonitorDevice device, int session, int type, int result) {
                            if (isFinishing()) {
                                return;
                            }
                            if (session == 0) {
                                recordLogAndUpload();
                                mHandler.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        RouterUtil.build("/ModuleMain/X35MainActivity")
                                                .withInt("from", 2)
                                                .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                                                .navigation(getBaseContext());
                                    }
                                });
                            } else {
                                mHandler.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        mSettingLoadingDialog.dismiss();
                                        JAToast.show(GatewayChannelSettingActivityV2.this, getSourceString(SrcStringManager.SRC_deviceSetting_setupFail));
                                    }
                                });
                            }
                        }
                    }).commit();
                }
            }
        });
    }

    private void checkFirmwareUpdate() {
        // Needs the options to be read. An empty firmware version shows the latest-version toast
        // without sending a request. Otherwise one DeviceFWInfo with release set to 1 is sent.
        if (!mIsOptionGot) {
            return;
        }
        String fwMagic = mDeviceOption.getChannelFWMagic(mCurrentChannel);
        String fwVersion = mDeviceOption.getChannelFWVersion(mCurrentChannel);
        String odmNum = mDeviceOption.getChannelODMNum(mCurrentChannel);
        String eseeid = mDeviceOption.getChannelSerialNum(mCurrentChannel);

        if (TextUtils.isEmpty(fwVersion)) {
            Toast.makeText(this, getSourceString(SrcStringManager.SRC_me_version_latest), Toast.LENGTH_SHORT).show();
            return;
        }

        DeviceFWInfo fwInfo = new DeviceFWInfo();
        fwInfo.setFirmwareMagic(fwMagic);
        fwInfo.setDeviceSn(eseeid);
        fwInfo.setSwVersion(fwVersion);
        fwInfo.setOdmNum(odmNum);
        fwInfo.setRelease(1);
        OpenAPIManager.getInstance().getDeviceController().checkFWVersion(
                new DeviceFWInfo[]{fwInfo}, BaseInfo.class,
                new JAResultListener<Integer, BaseInfo>() {
                    @Override
                    public void onResultBack(Integer code, BaseInfo result, IOException e) {
                        if (isFinishing()) {
                            return;
                        }
                        // 判断是否有新固件有的话提示升级，没有的话也提示，执行升级
                        boolean isHasNewVersion = false;
                        boolean isCheckOk = false;
                        // Only code 1 with a body is parsed, as a JSON list of DeviceCheckFWInfo
                        // built from result.toString(). isCheckOk is set only after parsing
                        // succeeds, so a JsonSyntaxException counts as a failed check.
                        if (code == 1 && result != null) {
                            try {
                                List<DeviceCheckFWInfo> lDevFwInfo = JAGson.getInstance().fromJson(result.toString(), new TypeToken<List<DeviceCheckFWInfo>>() {
                                }.getType());
                                isCheckOk = true;
                                if (lDevFwInfo != null && !lDevFwInfo.isEmpty()) {
                                    // Any entry with newFirmware equal to 1 means an update is
                                    // available. For example, entries with values 0 then 1 stop
                                    // the loop at the second one.
                                    for (DeviceCheckFWInfo info : lDevFwInfo) {
                                        if (info.getNewFirmware() == 1) {
                                            isHasNewVersion = true;
                                            break;
                                        }
                                    }
                                }
                            } catch (JsonSyntaxException e1) {
                                e1.printStackTrace();
                            }
                        }

                        // The flags are copied into finals for the Runnable. A found update opens
                        // the upgrade dialog, a failed check shows a network toast, and a
                        // successful check with no update shows the latest-version toast.
                        final boolean finalIsHasNewVersion = isHasNewVersion;
                        final boolean finalIsCheckOk = isCheckOk;
                        mHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                if (finalIsHasNewVersion) {
                                    showUpgradeDialog();
                                } else if (!finalIsCheckOk) {
                                    Toast.makeText(GatewayChannelSettingActivityV2.this, getSourceString(SrcStringManager.SRC_network_anomalies), Toast.LENGTH_SHORT).show();
                                } else {
                                    Toast.makeText(GatewayChannelSettingActivityV2.this, getSourceString(SrcStringManager.SRC_me_version_latest), Toast.LENGTH_SHORT).show();
                                }
                            }
                        });
                    }
                });
    }


    private void handleMotionSensitivity() {
        if (!mIsOptionGot) {
            return;
        }

        if (mListDialog == null) {
            mListDialog = new ListDialogFragment();
        }
        mListDialog.clearAdapter();
        // Five fixed keys, from highest to lowest, are offered whatever the device reports.
        // SettingUtil labels them, and the current level is preselected.
        String[] motionValues = new String[]{"highest", "high", "normal", "low", "lowest"};
        for (String item : motionValues) {
            mListDialog.addContentItem(SettingUtil.getMotionSensitivity(this, item), item);
        }

        mListDialog.setSelectItem(mDeviceOption.getMotionLevel(true));
        mListDialog.setOnItemClickListener(new ListDialogFragment.OnItemDialogFragmentListener() {
            @Override
            public void onItemDialogFragment(View view, ListDialogFragment.ItemInfo itemInfo, int position) {
                // A pick updates the row text, records the level on mSetSession and in the logger,
                // and refreshes the row found by identity in the adapter.
                String itemKey = itemInfo.getItemKey();
                mMotionSensitivityInfo.setContent(SettingUtil.getMotionSensitivity(GatewayChannelSettingActivityV2.this, itemKey));

                mSetSession.setMotionLevel(itemKey);

                mSettingLogger.setMotionSensitivity(itemKey);

                mAdapter.notifyItemChanged(mAdapter.getData().indexOf(mMotionSensitivityInfo));
            }
        });

        mListDialog.show(getSupportFragmentManager(), TAG);
    }

    private void handleMode() {
        if (!mIsOptionGot) {
            return;
        }

        // A hidden arrow means the device lists only auto mode, so there is nothing to choose.
        if (!mIRCutFilterItemInfo.isNextIcon()) {
            return;
        }

        if (mListDialog == null) {
            mListDialog = new ListDialogFragment();
        }
        mListDialog.clearAdapter();

        String cutMode = mDeviceOption.getIRCutMode(true);

        // The current mode picks which options are offered. ir, light or smart offer ir and light,
        // plus smart when supported, and any other value offers auto, daylight and night.
        if (cutMode.equals("ir") || cutMode.equals("light") || cutMode.equals("smart")) {
            mListDialog.addContentItem(SettingUtil.getIRCutFilterValue(this, "ir"), "ir");
            mListDialog.addContentItem(SettingUtil.getIRCutFilterValue(this, "light"), "light");
            if (supportSmart()) {
                mListDialog.addContentItem(SettingUtil.getIRCutFilterValue(this, "smart"), "smart");
            }
        } else {
            mListDialog.addContentItem(SettingUtil.getIRCutFilterValue(this, "auto"), "auto");
            mListDialog.addContentItem(SettingUtil.getIRCutFilterValue(this, "daylight"), "daylight");
            mListDialog.addContentItem(SettingUtil.getIRCutFilterValue(this, "night"), "night");
        }
        mListDialog.setSelectItem(cutMode);
        mListDialog.setOnItemClickListener(new ListDialogFragment.OnItemDialogFragmentListener() {
            @Override
            public void onItemDialogFragment(View view, ListDialogFragment.ItemInfo itemInfo, int position) {
                String itemKey = itemInfo.getItemKey();
                mIRCutFilterItemInfo.setContent(SettingUtil.getIRCutFilterValue(GatewayChannelSettingActivityV2.this, itemKey));
                mSetSession.setIRCutMode(itemKey);

                mAdapter.notifyItemChanged(mAdapter.getData().indexOf(mIRCutFilterItemInfo));
            }
        });

        mListDialog.show(getSupportFragmentManager(), TAG);
    }

    private void handleWorkMode() {
        // The row text is parsed back into a mode: the part after " - ", or the whole text when
        // there is no separator, is compared with the localized labels. For example, "85% - " plus
        // the longest battery label gives ULTRA_LOW_BATTERY_WORK_MODE, while "85%" alone falls
        // back to NORMAL_WORK_MODE.
        String originMode = mWorkModeInfo.getContent().toString();
        int index = originMode.indexOf(" - ");
        String workMode = index == -1 ? originMode : originMode.substring(index + 3);
        int originWorkMode = getWorkMode(workMode);
        Bundle bundle = new Bundle();
        bundle.putInt("work_mode", originWorkMode);
        bundle.putString("uid_key", mDeviceWrapper.getInfo().getEseeid());
        // Started for a result, so onActivityResult receives the chosen mode under
        // REQUEST_CODE_WORK_MODE.
        RouterUtil.build("/ModuleMain/WorkModeActivity")
                .with(bundle)
                .navigation(this, REQUEST_CODE_WORK_MODE);
    }

    private int getWorkMode(String workModeType) {
        // Any text that is neither the longest battery life label nor the best video label, empty
        // text included, maps to normal mode. The starting value 0 is always overwritten.
        int type = 0;
        if (getSourceString(SrcStringManager.SRC_devicesetting_Longest_battery_life).equals(workModeType)) {
            type = WorkModeActivity.ULTRA_LOW_BATTERY_WORK_MODE;
        } else if (getSourceString(SrcStringManager.SRC_devicesetting_Best_video).equals(workModeType)) {
            type = WorkModeActivity.LOW_BATTERY_WORK_MODE;
        } else {
            type = WorkModeActivity.NORMAL_WORK_MODE;
        }
        return type;
    }

    private void handleAlarmSetting() {
        // Started with navigation() and no request code, so no result is handled here for this
        // screen.
        RouterUtil.build("/ModuleMain/PIRScheduleActivity")
                .withString("uid_key", mDeviceWrapper.getInfo().getEseeid())
                .withInt("channel", mCurrentChannel)
                .navigation();
    }

    private void handlePrivacySetting() {
        RouterUtil.build("/ModuleMain/PrivacyMaskActivity")
                .withString("uid_key", mDeviceWrapper.getInfo().getEseeid())
                .withInt("channel", mCurrentChannel)
                .navigation();
    }

    @Override
    protected boolean isOnChannelSetting() {
        return true;
    }

    // 重命名设备通道名称
    private void resetChannelName(final String newName){
        mChangingName = true;
        // The rename goes through OpenAPIManager's device controller with the access token, the
        // camera id cast to int, and the existing remark kept unchanged.
        OpenAPIManager.getInstance().getDeviceController().modifyCamera(
                UserCache.getInstance().getAccessToken(),
                (int) mDeviceWrapper.getCameraInfo(mCurrentChannel).getCamera_id(),
                newName, mDeviceWrapper.getCameraInfo(mCurrentChannel).getRemark(),
                BaseInfo.class,new JAResultListener<Integer, BaseInfo>() {
                    @Override
                    public void onResultBack(Integer integer, BaseInfo baseInfo, IOException e) {
                        // Code 1 updates the cached name, broadcasts DEVICE_OPTION_CHANGED with
                        // OPTION_TYPE 5 and the channel, then resumes the save through
                        // onClickSave(null) while loading stays up. Code -2 shows a save failure
                        // and code -1 a network toast, and both dismiss loading.
                        if(integer == 1){
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    mChangingName = false;
                                    mDeviceWrapper.getCameraInfo(mCurrentChannel).setName(newName);
                                    Intent intent = new Intent("DEVICE_OPTION_CHANGED");
                                    intent.putExtra("OPTION_TYPE", 5);
                                    intent.putExtra("uid_key",mDeviceWrapper.getUID());
                                    intent.putExtra("channel",mCurrentChannel);
                                    LocalBroadcastManager.getInstance(GatewayChannelSettingActivityV2.this).sendBroadcast(intent);
                                    onClickSave(null);
                                }
                            });
                        }else if(integer == -2){
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    mSettingLoadingDialog.dismiss();
                                    mChangingName = false;
                                    AlertToast.makeText(GatewayChannelSettingActivityV2.this,getSourceString(SrcStringManager.SRC_setting_save_failed),Toast.LENGTH_SHORT).show();
                                }
                            });
                        }else if(integer == -1){
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    mSettingLoadingDialog.dismiss();
                                    mChangingName = false;
                                    AlertToast.makeText(GatewayChannelSettingActivityV2.this,getSourceString(SrcStringManager.SRC_network_anomalies),Toast.LENGTH_SHORT).show();
                                }
                            });
                        }
                    }
                });
    }

    //----------------start 设备信号诊断----------------//
    // 设备信号诊断
    private void showSignalDetectionDialog() {
        // Created once with this activity as its button listener, then shown again on later taps.
        if (mSignalDialog == null) {
            mSignalDialog = new DeviceSignalSettingDialog();
            mSignalDialog.setOnClickBtnListener(this);
        }
        mSignalDialog.show(getSupportFragmentManager(), "");
    }

    /**
     * Runs on mHandler. Session 4 shows the failed result and a retry button. Every other session
     * code reads the wireless signal and throughput from mDeviceOption, and if either is null the
     * dialog closes with a failure toast.
     */
    private void checkSignal(final int session) {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                // 4: 检测超时
                if (session == 4) {
                    if (mSignalDialog != null) {
                        mSignalDialog.titleTv.setText(getSourceString(SrcStringManager.SRC_devicesetting_Device_signal_Test_results));
                        mSignalDialog.dialogBottomBtn.setText(getSourceString(SrcStringManager.SRC_devicesetting_Device_signal_test_again));

                        mSignalDialog.dialogTitleLine.setVisibility(View.INVISIBLE);
                        mSignalDialog.dialogContentLl.setVisibility(View.INVISIBLE);

                        mSignalDialog.dialogTitleLine.setVisibility(View.VISIBLE);
                        mSignalDialog.dialogMiddleTv.setVisibility(View.VISIBLE);
                        mSignalDialog.dialogMiddleTv.setText(SrcStringManager.SRC_devicesetting_Device_signal_Test_results_failed);
                    }
                    return;
                }

                Integer powerLevel = mDeviceOption.getWirelessSignal();
                Integer networkBand = mDeviceOption.getWirelessThroughput();

                if (powerLevel == null || networkBand == null) {
                    mSignalDialog.dismiss();
                    JAToast.show(GatewayChannelSettingActivityV2.this, getSourceString(SrcStringManager.SRC_deviceSetting_setupFail));
                    return;
                }

                mSignalDialog.titleTv.setText(getSourceString(SrcStringManager.SRC_devicesetting_Device_signal_Test_results));
                mSignalDialog.dialogMiddleTv.setVisibility(View.INVISIBLE);
                mSignalDialog.dialogBottomBtn.setText(getSourceString(SrcStringManager.SRC_devicesetting_Device_signal_test_again));

                mSignalDialog.dialogTitleLine.setVisibility(View.VISIBLE);
                mSignalDialog.dialogContentLl.setVisibility(View.VISIBLE);

                mSignalDialog.dialogFirstTv.setText(getSourceString(SrcStringManager.SRC_devicesetting_Device_signal_level) + "\t\t" + SettingUtil.getDeviceSignal(GatewayChannelSettingActivityV2.this, powerLevel));
                // Throughput is shown as its absolute value divided by 1024 with one decimal, so
                // 153600 gives 150.0KB/s. A level under 30 adds the advice line, and a level of 30
                // or more clears it.
                mSignalDialog.dialogSecondTv.setText(getSourceString(SrcStringManager.SRC_devicesetting_Device_signal_Network_bandwidth) + "\t\t" + mDecimalFormat.format(Math.abs(networkBand) / 1024f) + "KB/s");
                if (powerLevel < 30) {
                    mSignalDialog.dialogThirdTv.setText(getSourceString(SrcStringManager.SRC_devicesetting_Device_signal_Change));
                } else {
                    mSignalDialog.dialogThirdTv.setText("");
                }
            }
        });
    }
    //----------------end 设备信号诊断----------------//

    private boolean supportSmart() {
        // Smart mode is assumed when there is no option object or the device gives no mode list.
        // Otherwise smart must be in the list, so a list of ir and light hides it.
        if (mDeviceOption != null) {
            List<String> list = mDeviceOption.getIRCutModes();
            if (list == null || list.isEmpty()) {
                return true;
            } else {
                return list.contains("smart");
            }

        }
        return true;
    }

    private String getDisplayPower() {
        // Returns a percentage only for a non-empty status other than "none" in any case, together
        // with a battery value from 0 to 100, so 85 gives "85%". Anything else, including 101 or
        // -1, gives an empty string.
        String status = mDeviceOption.getChannelBatteryStatus(mCurrentChannel);
        if (status != null) {
            status = status.toLowerCase();
        }
        String batteryStr = "";
        if (!TextUtils.isEmpty(status) && !TextUtils.equals(status, NONE)) {
            Integer battery = mDeviceOption.getChannelBattery(mCurrentChannel);
            if (battery != null && battery >= 0 && battery <= 100) {
                batteryStr = String.format("%s%%", battery);
            }
        }
        return batteryStr;
    }

    private String getJoinDisplayPower(String battery, int workModelStringResId) {
        // A resource id of -1 means no mode label, which is how onActivityResult leaves it when no
        // case matched.
        return getJoinDisplayPower(battery, workModelStringResId == -1 ? "" : getSourceString(workModelStringResId));
    }

    /**
     * Nulls become empty strings. The separator " - " appears only when both parts are present, so
     * "85%" and label L give "85% - L", while an empty battery part with L gives just L,
     * untrimmed.
     */
    private String getJoinDisplayPower(String battery, String workModel) {
        if (battery == null) {
            battery = "";
        }
        if (workModel == null) {
            workModel = "";
        }
        if (battery.isEmpty() || workModel.isEmpty()) {
            return battery + workModel;
        } else {
            return battery + " - " + workModel.trim();
        }
    }

    private void displayWorkModeItem() {
        // Adds the work mode row only when a work mode is reported and the device type contains
        // "BATTERY" as written. An unknown mode key still adds the row, showing only the battery
        // part.
        String channelWorkModel = mDeviceOption.getWorkMode(false);
        //存在工作模式字段
        if (!TextUtils.isEmpty(channelWorkModel)) {
            String devType = mDeviceOption.getChannelDevType(mCurrentChannel);
            if (!TextUtils.isEmpty(devType) && devType.contains("BATTERY")) {
                String workModelDis;
                switch (channelWorkModel) {
                    case NORMAL_WORK_MODE:
                        workModelDis = getSourceString(SrcStringManager.SRC_devicesetting_Plug_in);
                        break;
                    case ULTRA_LOW_POWER_WORK_MODE:
                        workModelDis = getSourceString(SrcStringManager.SRC_devicesetting_Longest_battery_life);
                        break;
                    case LOW_POWER_WORK_MODE:
                        workModelDis = getSourceString(SrcStringManager.SRC_devicesetting_Best_video);
                        break;
                    default:
                        workModelDis = "";
                }


                mWorkModeInfo = SettingItemRecyclerAdapter.addItem(2, getSourceString(SrcStringManager.SRC_devicesetting_operate_mode),
                        getJoinDisplayPower(getDisplayPower(), workModelDis));

                mBasicSettingData.add(mWorkModeInfo);
            }
        }
    }
}
