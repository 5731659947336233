/*
 * Builds and drives the detection and alarm settings list for one camera device, or for one
 * channel when the device has more than one. initData reads the current device options, fills the
 * list with switches, value rows, a seek bar and section headers, and then greys out or unlocks
 * rows to match the main detection switch. Each user change opens a SetOptionSession with the new
 * value and commits it. The session's listener dismisses the loading state and, on failure, flips
 * the row back and shows an error. The time-range dialog model, the chosen range type and the
 * deterrence sub-items are kept as fields so that later dialog clicks and results can update them
 * in place. LiveData fields and LiveDataBus channels carry one-off events and state changes out to
 * the screen and to other listeners.
 */
package com.bravora.modulemain.x350.model;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.text.style.ImageSpan;
import android.view.View;
import android.widget.SeekBar;

import androidx.activity.result.ActivityResult;
import androidx.lifecycle.MutableLiveData;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.dalvafen.bussiness.device.option.Options;
import com.dalvafen.bussiness.device.option.SetOptionSession;
import com.bravora.commonutils.mvvmbase.LiveDataBus;
import com.bravora.commonutils.mvvmbase.SingleLiveEvent;
import com.bravora.commonutils.odm.JAODMManager;
import com.bravora.commonutils.utils.BitmapUtil;
import com.bravora.commonutils.utils.JAGson;
import com.bravora.commonutils.utils.Opt;
import com.bravora.modulemain.R;
import com.bravora.modulemain.helper.ScheduleHelper;
import com.bravora.modulemain.pojo.DevSettingAction;
import com.bravora.modulemain.pojo.X35SettingItem;
import com.bravora.modulemain.utils.SettingUtil;
import com.bravora.modulesrc.SrcStringManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * Every row is tied to its handler by an item tag string, so a tag used when a row is added must
 * match the tag in the switch and getItemByTag calls below.
 */
public class X35DevSettingDetectionAlarmVM extends X35BaseSettingCommonListVM {

    /**
     * Codes for the detection period kinds. Preset schedules are classified into one of these by
     * getTimeShcType, and TIME_RANGE_SETTING_CUSTOM covers any schedule that matches no preset.
     */
    public static final int TIME_RANGE_SETTING_ALL_DAY = 0x11;
    public static final int TIME_RANGE_SETTING_ONLY_DAY = 0x22;
    public static final int TIME_RANGE_SETTING_ONLY_NIGHT = 0x33;
    public static final int TIME_RANGE_SETTING_CUSTOM = 0x99;
    /**
     * The order here must match the order of rows built in showTimeRangeDialog, because a dialog
     * position is turned into a type by TYPE_ARRAY[position] and a type back into a position by
     * getTimeRangeIndex.
     */
    private static final int[] TYPE_ARRAY = {
            TIME_RANGE_SETTING_ALL_DAY,
            TIME_RANGE_SETTING_ONLY_DAY,
            TIME_RANGE_SETTING_ONLY_NIGHT,
            TIME_RANGE_SETTING_CUSTOM
    };
    /**
     * Five-step scale that the device may report. initData folds its two ends into the three-step
     * scale below, and stringLevelToLevel uses this array only to locate a name.
     */
    private static final String[] LEVEL_LIST = {"lowest", "low", "normal", "high", "highest"};
    /**
     * Three-step scale shown to the user, where the UI level index 0..2 is the position in this
     * array.
     */
    private static final String[] LEVEL_LIST_NEW = {"low", "normal", "high"};
    /**
     * Operation code passed to showLoading for a level change, so the cancel button comes back
     * through onLoadingOperation with this value.
     */
    public final static int OPERATION_DETECT_LEVEL_CANCEL = 1;

    // 探测等级
    private MutableLiveData<Integer> _detectLevel = new MutableLiveData<>();

    // 时间段
    private MutableLiveData<X35BottomCheckDialogModel> _timeRangeData = new SingleLiveEvent<>();
    /**
     * One of the TIME_RANGE_SETTING_* codes for the schedule last confirmed by the device or by
     * the custom page. onTimeRangeDialogChecked changes it only after a successful commit.
     */
    private int mCheckTimeRangeType;
    /**
     * Schedule read from the device at init: the PIR schedule on multi-channel devices, the push
     * schedule otherwise. It stays null when the device reports none, and then no period row is
     * added.
     */
    private List<Integer> mOriginalSch;
    /**
     * Working copy of the schedule. It is replaced by a preset before the commit that tries to
     * store it.
     */
    private List<Integer> mTimeRangeSch;
    /**
     * Allowed light alarm durations. A duration is found by its position, so 20 maps to 3 and a
     * value not listed maps to -1.
     */
    private static final int[] LIGHT_ALARM_DURATION = new int[]{0, 5, 10, 20, 30};
    // 灯光警报时长
    private SingleLiveEvent<X35BottomCheckDialogModel> _lightAlarmData = new SingleLiveEvent<>();
    /**
     * Set from the device only when the light alarm is enabled and a duration is reported.
     * Otherwise it keeps its default of 0.
     */
    private int mCheckedLightAlarmDuration;
    // 解释信息
    private SingleLiveEvent<Void> _showTimeRangedExplain = new SingleLiveEvent<>();
    // 提示信息，关闭检测
    private SingleLiveEvent<Void> _showDetectionCloseTips = new SingleLiveEvent<>();

    /**
     * Carries an Intent for the custom schedule page, built from the extras this screen was
     * started with.
     */
    private MutableLiveData<Intent> goCustomTimeRanged = new MutableLiveData<>();
    // 时间段列表
    private X35BottomCheckDialogModel mTimeRangeData = null;
    // 灯光警报列表
    private X35BottomCheckDialogModel mLightAlarmData = null;

    /**
     * Holds the four deterrence sub-rows (siren, white light, red-blue light, duration) so they
     * can be removed from and added back to the list as a group when the deterrence switch
     * changes.
     */
    private final List<X35SettingItem> mActiveDefenseItems = new ArrayList<>();//主动防御分组
    /**
     * Created on the thread that builds this object and used to delay the row state pass in
     * enableDetectionUI.
     */
    private Handler mHandler = new Handler();

    public X35DevSettingDetectionAlarmVM(Application application) {
        super(application);
    }

    /**
     * Must run before any handler below, since it reads mDeviceOption and mDeviceWrapper from the
     * base class and builds every row the handlers look up by tag.
     */
    @Override
    public void initData(Intent intent) {
        super.initData(intent);
        // 检查必要参数
        boolean isShowDetetionItem = isShowDetectItem();
        // 设备层报警开关，默认false
        boolean isSupportMotion = mDeviceOption.getAlarmEnableV2() != null ?
                (boolean) Opt.ofNullable(mDeviceOption.getAlarmEnableV2()).orElse(false) :
                (boolean) Opt.ofNullable(mDeviceOption.isMotionEnabled(false)).orElse(false);
        // The main switch state starts from the device-level alarm flag: getAlarmEnableV2 when the
        // device reports it, else isMotionEnabled, with null read as false.
        boolean isOptionSupport = isSupportMotion;
        // 设备层开启时，再以推送开关为准
        if (isSupportMotion) {
            // When the device-level alarm is on, the push flag decides the switch. When it is off,
            // the switch shows off whatever push says.
            isOptionSupport = (boolean) Opt.ofNullable(mDeviceOption.isPushEnabled(false)).orElse(false);
        }
        // On multi-channel devices the PIR flag overrides both flags above. If the device gives no
        // PIR value, the main switch row is not shown at all.
        if (mDeviceWrapper.getChannelCount() > 1) {
            Boolean isSupportPIR = mDeviceOption.isPIREnabled(false);
            if (isSupportPIR != null) {
                isOptionSupport = isSupportPIR;
            } else {
                isShowDetetionItem = false;
            }
        }

        // Level normalisation: "lowest" becomes "low" and "highest" becomes "high", and other
        // names pass through. For example, a device reporting "highest" is shown as "high".
        String level = mDeviceOption.getMotionLevel(false);
        if (LEVEL_LIST[0].equals(level)) {
            level = LEVEL_LIST_NEW[0];
        } else if (LEVEL_LIST[LEVEL_LIST.length - 1].equals(level)) {
            level = LEVEL_LIST_NEW[LEVEL_LIST_NEW.length - 1];
        }
        // An empty or null level gives an empty label, and then neither the LiveData value nor the
        // sensitivity row is set.
        String levelStr = TextUtils.isEmpty(level) ? "" : SettingUtil.getMotionSensitivity(getApplication(), level);
        // 等级
        if (!TextUtils.isEmpty(levelStr)) {
            // stringLevelToLevel turns the folded name into a 0..2 index. For example, "normal"
            // sits at index 2 in LEVEL_LIST and becomes 1.
            _detectLevel.setValue(stringLevelToLevel(level));
        }
        // 报警时间段
        if (mDeviceWrapper.getChannelCount() > 1) {
            // The schedule source follows the same channel rule as the main switch: PIR for
            // multi-channel, push otherwise.
            mOriginalSch = mDeviceOption.getPIRSchedule(false);
        } else {
            mOriginalSch = mDeviceOption.getPushSchedule(false);
        }
        if (mOriginalSch != null) {
            // Copied so later preset changes replace mTimeRangeSch and do not touch mOriginalSch.
            mTimeRangeSch = new ArrayList<>(mOriginalSch);
            // Classifies the device schedule once. For example, an all-day schedule gives
            // TIME_RANGE_SETTING_ALL_DAY, and anything matching no preset gives
            // TIME_RANGE_SETTING_CUSTOM.
            mCheckTimeRangeType = getTimeShcType(mOriginalSch);
        }

        // 报警音
        Boolean isMotionRingEnabled = mDeviceOption.isMotionRingEnabled(false);
        Boolean isMotionRingV2Enabled = mDeviceOption.isMotionRingV2Enabled(false);

        // A channel index is passed only on multi-channel devices, and -1 is passed otherwise.
        // Light rows are offered only when the reported control value is exactly 1.
        Integer channelLightControl = mDeviceOption.getChannelLightControlV2(mDeviceWrapper.getChannelCount() > 1 ? mCurrentChannel : -1);
        boolean isSupportLight = channelLightControl != null && channelLightControl == 1;
        // 联动补光灯
        Boolean lightAlarmEnable = mDeviceOption.isLightAlarmEnable(false);
        Boolean lightAlarmControlV2Enable = mDeviceOption.isWhiteAlarmLightV2Enable(false);
        // 触发报警
        Boolean alarmRedBlueLightV2Enable = mDeviceOption.isAlarmRedBlueLightEnable(false);

        // 移动跟随
        Boolean isMotionTrackEnabled = mDeviceOption.isMotionTrackEnabled(false);
        // 人形探测
        Boolean isHumanoidDetectionEnable = JAODMManager.mJAODMManager.getJaMe().isFNKStyle() ? null :  mDeviceOption.isHumanDetectionEnabled(false);
        // 帧图人形开关状态
        Boolean isFrameHumanoidEnable = JAODMManager.mJAODMManager.getJaMe().isFNKStyle() ? null :  mDeviceOption.isDrawHumanRegionEnabled(true);

        // 是否支持检测区域设置
        boolean isSupportDetectArea = !JAODMManager.mJAODMManager.getJaMe().isFNKStyle() && !JAODMManager.mJAODMManager.getJaMe().isYuanFang()
                && (mDeviceWrapper.isBatteryDev() || mDeviceOption.getMotionType(false) != null);

        // 灯光警报时长
        if (lightAlarmEnable != null) {
            // When a duration is reported with the light alarm enabled, that duration is
            // remembered in mCheckedLightAlarmDuration. When the light alarm is off or no duration
            // is reported, the field keeps 0.
            Integer alarmDuration = mDeviceOption.getLightAlarmDuration(false);
            if (lightAlarmEnable && alarmDuration != null) {
                getLightAlarmShowText(alarmDuration);
                mCheckedLightAlarmDuration = alarmDuration;
            } else {
                getLightAlarmShowText(0);
            }
        }

        // region 智能事件报警
        addSection(getString(SrcStringManager.SRC_deviceSetting_Smart_detection_alarm));
        // 智能事件报警
        if (isShowDetetionItem) {
            // The checked state is the derived isOptionSupport value, not the raw push flag.
            addCheckboxItem(getString(SrcStringManager.SRC_deviceSetting_Smart_detection_alarm))
                    .withChecked(isOptionSupport)
                    .withItemTag("detection_setting_item_det_alarm_on_off");
        }

        // 触发灵敏度
        if (!TextUtils.isEmpty(level)) {
            // Shows the translated label of the folded level as the row's right text.
            // onDetectLevelChanged later updates this row by its position.
            addCommonItem(getString(SrcStringManager.SRC_alarmMessage_msgType_sensitivity),
                    getString(SrcStringManager.SRC_deviceSetting_detection_alarm_frequent_sensitivity),
                    levelStr)
                    .withItemTag("detection_setting_item_det_alarm_level");
        }

        // 人形探测
        if (isHumanoidDetectionEnable != null) {
            // A null value from the options means the feature is absent, so the row is skipped.
            // Under the FNK style both human-related rows are always skipped, since the value is
            // forced to null there.
            addCheckboxItem(getString(SrcStringManager.SRC_devicesetting_Humanoid_detection1))
                    .withChecked(isHumanoidDetectionEnable)
                    .withItemTag("detection_setting_item_det_alarm_humanoid_on_off");
        }

        // 帧图中显示人形
        if (isFrameHumanoidEnable != null) {
            addCheckboxItem(getString(SrcStringManager.SRC_deviceSetting_picture_frames_human), getString(SrcStringManager.SRC_deviceSetting_opening_human_figure_moving_framed))
                    .withChecked(isFrameHumanoidEnable)
                    .withItemTag("frames_setting_item_human_detect_border");
        }

        // 移动跟随
        if (isMotionTrackEnabled != null && (!mDeviceWrapper.isBatteryDev() || (mDeviceOption.isSupportPtzMt() != null && mDeviceOption.isSupportPtzMt()))) {
            // On battery devices tracking is offered only when the device reports PTZ motion-track
            // support as true. Mains-powered devices need only a non-null tracking flag.
            addCheckboxItem(getString(SrcStringManager.SRC_deviceSetting_Mobile_tracking),
                    getString(SrcStringManager.SRC_devicesetting_human_figure_prompt))
                    .withChecked(isMotionTrackEnabled)
                    .withItemTag("detection_setting_item_det_alarm_follow_on_off");
        }

        // 时间段
        if (mOriginalSch != null && !mOriginalSch.isEmpty()) {
            // The period row has no title here. bindTimeRangeItemTitle gives it a spannable title
            // with its own click targets, and the right text is the name of the current type.
            bindTimeRangeItemTitle(addCommonItem(null, null, getListShowSchName(mCheckTimeRangeType))
                    .withItemTag("detection_setting_item_det_alarm_time_range"));
        }
        // endregion

        // region 检测区域
        if (isSupportDetectArea) {
            // The area section is hidden under the FNK and YuanFang styles. Otherwise it needs a
            // battery device or a reported motion type.
            addSection(getString(SrcStringManager.SRC_devicesetting_Detection_area_settings));
            // 防区设置
            addCommonItem(getString(SrcStringManager.SRC_devicesetting_Screen_detection_area_setting),
                    getString(SrcStringManager.SRC_devicesetting_Customize_detection_reduce_information))
                    .withItemTag("detection_setting_item_det_alarm_area");
        }
        // endregion
        // region 威慑设置（画面联动）
        if (mDeviceWrapper.getChannelCount() == 1 && mDeviceWrapper.isAlarmLightDevice() ||
               (mDeviceWrapper.getChannelCount() > 1 && mDeviceOption.isChannelSupportAlarmLight(mCurrentChannel))) {
            // Alarm-light devices get the grouped deterrence section. For a single channel this is
            // decided by the device wrapper, and for multi-channel by per-channel support.
            addSection(getString(SrcStringManager.SRC_deviceSetting_deterrence_setting));
            // The master deterrence switch is on when any of the siren, white light or red-blue
            // light flags is on. These Booleans are unboxed here, so this branch relies on the
            // device reporting all three.
            boolean activeDefenseChecked = isMotionRingV2Enabled || lightAlarmControlV2Enable || alarmRedBlueLightV2Enable;
            //主动防御
            addCheckboxItem(getString(SrcStringManager.SRC_deviceSetting_deterrence))
                    .withChecked(activeDefenseChecked)
                    .withItemTag("detection_setting_item_det_alarm_sound_active_defense");

            // Each sub-row is both added to the list and kept in mActiveDefenseItems, so the same
            // objects can be shown again later.
            mActiveDefenseItems.add(addCheckboxItem(getString(SrcStringManager.SRC_deviceSetting_Siren), getString(SrcStringManager.SRC_devicesetting_Alarm_sound_setting_describe))
                    .withChecked(isMotionRingV2Enabled)
                    .withItemTag("detection_setting_item_det_alarm_sound"));
            // 警戒白光灯
            mActiveDefenseItems.add(addCheckboxItem(getString(SrcStringManager.SRC_Devicesetting_white_light_alert), getString(SrcStringManager.SRC_devicesetting_white_light_alert_describe))
                    .withChecked(lightAlarmControlV2Enable)
                    .withItemTag("detection_setting_item_det_alarm_light_on_off"));
            // 红蓝警戒灯
            mActiveDefenseItems.add(addCheckboxItem(getString(SrcStringManager.SRC_deviceSetting_Red_blue_alert), getString(SrcStringManager.SRC_deviceSetting_Red_blue_alert))
                    .withChecked(alarmRedBlueLightV2Enable)
                    .withItemTag("detection_setting_item_det_alarm_red_blue_light_on_off"));
            //联动时长
            mActiveDefenseItems.add(addSeekBar(getString(SrcStringManager.SRC_deviceSetting_Alarm_duration), mDeviceOption.getAlarmSoundDurationV2(true))
                    .withItemTag("detection_setting_item_det_alarm_duration"));
            // The sub-rows are built even when deterrence is off, and then removed at once. This
            // keeps them available for enableActiveDefence to add back.
            if (!activeDefenseChecked) {
                removeItems(mActiveDefenseItems);
            }
        } else {
            // Devices without an alarm light get a plain device-side section. Its header appears
            // only if at least one of the sound or light flags is reported.
            if (isMotionRingV2Enabled != null || isMotionRingEnabled != null || lightAlarmEnable != null || lightAlarmControlV2Enable != null
                    || alarmRedBlueLightV2Enable != null) {
                addSection(getString(SrcStringManager.SRC_devicesetting_Device_side_alarm_settings));
            }
        // 报警音

        if (isMotionRingV2Enabled != null || isMotionRingEnabled != null) {
            // The V2 ring flag takes priority over the older ring flag. The row shows an on/off
            // text rather than a switch.
            boolean isPlay = isMotionRingV2Enabled != null ? isMotionRingV2Enabled : isMotionRingEnabled;
            String alarmState = getString(isPlay ? SrcStringManager.SRC_play_open : SrcStringManager.SRC_play_close);
            addCommonItem(getString(SrcStringManager.SRC_devicesetting_Alarm_sound_setting),
                    getString(SrcStringManager.SRC_devicesetting_Alarm_sound_setting_describe)
                    , alarmState)
                    .withItemTag("detection_setting_item_det_alarm_sound");
        }

        // On a white-light device the V2 flag gives a text row and the older flag gives a switch.
        // Both use the same tag, so onItemCheckedChanged handles either.
        if (isSupportLight) {
            if (lightAlarmControlV2Enable != null) {
                addCommonItem(getString(SrcStringManager.SRC_Devicesetting_white_light_alert), getString(SrcStringManager.SRC_Devicesetting_light_to_warn))
                        .withRightText(getString(lightAlarmControlV2Enable ? SrcStringManager.SRC_play_open : SrcStringManager.SRC_play_close))
                        .withItemTag("detection_setting_item_det_alarm_light_on_off");
            } else if (lightAlarmEnable != null) {
                addCheckboxItem(getString(SrcStringManager.SRC_Devicesetting_white_light_alert), getString(SrcStringManager.SRC_Devicesetting_light_to_warn))
                        .withChecked(lightAlarmEnable)
                        .withItemTag("detection_setting_item_det_alarm_light_on_off");
            }
        }
        // 红蓝警戒灯
        if (alarmRedBlueLightV2Enable != null) {
            // The red-blue row in this branch is also a text row whose right text is refreshed by
            // changeLightState.
            addCommonItem(getString(SrcStringManager.SRC_deviceSetting_Red_blue_alert), getString(SrcStringManager.SRC_deviceSetting_Red_blue_alert_describe))
                    .withRightText(getString(alarmRedBlueLightV2Enable ? SrcStringManager.SRC_play_open : SrcStringManager.SRC_play_close))
                    .withItemTag("detection_setting_item_det_alarm_red_blue_light_on_off");
        }
        }
        // endregion



        enableDetectionUI(isOptionSupport);
        // enableDetectionUI is called just before this line, but it defers its own row pass by 50
        // ms through mHandler. That pass therefore runs after the rows are posted.
        postItems();
        // Runs last and commits only under the YuanFang style, so it is silent elsewhere.
        resetMotionType();
    }

    /**
     * 绑定时间段标题
     *
     * @param timeRangeItem
     */
    private void bindTimeRangeItemTitle(X35SettingItem timeRangeItem) {
        // Decides whether the title gets an explanation icon. Multi-channel devices check the push
        // flag, and single-channel devices check the V2 alarm-push flag.
        boolean isSupportPush;

        if (mDeviceWrapper.getChannelCount() > 1) {
            isSupportPush = mDeviceOption.isPushEnabled(false) != null;
        } else {
            isSupportPush = mDeviceOption.getAlarmPushEnableV2() != null;
        }
        // The placeholder " # " reserves one character for the icon, with a space on each side.
        String addStr = isSupportPush ? " # " : "";
        SpannableString spanStr = new SpannableString(getString(SrcStringManager.SRC_devicesetting_Intelligent_detection_period) + addStr);
        // For example, a title of 6 characters with the placeholder gives length 9, imgStart 7
        // (the '#') and imgEnd 8. Without the placeholder both become length-1, so the two text
        // spans below split the title at its last character.
        int imgStart = spanStr.length() - (isSupportPush ? 2 : 1);
        int imgEnd = spanStr.length() - 1;
        if (isSupportPush) {
            // Tapping the icon opens the explanation only while detection is on. Otherwise it
            // shows the turn-on-detection message.
            ClickableSpan imgSpan = new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    if (isDetectEnable()) {
                        // 弹出解释弹框
                        _showTimeRangedExplain.call();
                    } else {
                        showErrorMsg(getString(SrcStringManager.SRC_devicesetting_turn_Smart_Detection_Alarm_operations));
                    }
                }
            };
            // The drawable is scaled to 13 dp square. The source bitmap is recycled after scaling
            // and only the scaled copy is kept in the span.
            Bitmap resourceBitmap = BitmapFactory.decodeResource(getApplication().getResources(), R.drawable.x35_setting_ic_explanation);
            int dp13 = dp(13);
            Bitmap proBitmap = BitmapUtil.zoomImg(resourceBitmap, dp13, dp13);
            if (!resourceBitmap.isRecycled()) {
                resourceBitmap.recycle();
            }
            // The image span and the click span cover exactly the '#' character, so the icon
            // replaces it.
            spanStr.setSpan(new ImageSpan(getApplication(), proBitmap, ImageSpan.ALIGN_BASELINE), imgStart, imgEnd, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            spanStr.setSpan(imgSpan, imgStart, imgEnd, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        }
        // Both text parts around the icon get their own click span, so a tap on the title text
        // opens the period dialog.
        spanStr.setSpan(buildItemNewClickableSpan(), 0, imgStart, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        spanStr.setSpan(buildItemNewClickableSpan(), imgEnd, spanStr.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        timeRangeItem.setTitle(spanStr);
    }

    /**
     * A new span is returned on each call, because one span object can mark only one range in a
     * Spannable.
     */
    private ClickableSpan buildItemNewClickableSpan() {
        return new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                if (isDetectEnable()) {
                    showTimeRangeDialog();
                } else {
                    showErrorMsg(getString(SrcStringManager.SRC_devicesetting_turn_Smart_Detection_Alarm_operations));
                }
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                // Overrides the default link look: a fixed dark text colour and no underline, so
                // the title reads as plain text.
                ds.setColor(0xFF2A363E);
                ds.setUnderlineText(false);
            }
        };
    }

    /**
     * 是否显示报警项
     *
     * @return
     */
    private boolean isShowDetectItem() {
        // Multi-channel devices show the main switch unless they are touch NVRs, and only when a
        // PIR flag is reported. Single-channel devices show it when the channel count is 1.
        if (mDeviceWrapper.getChannelCount() > 1) {
            return !mDeviceWrapper.isTouchNVR() && mDeviceOption.isPIREnabled(false) != null;
        } else {
            return mDeviceWrapper.getChannelCount() == 1;
        }
    }

    /**
     * 判断智能检测是否开启
     */

    public boolean isDetectEnable() {
        // When the main switch row is not shown, detection counts as enabled. Otherwise the result
        // is that row's checked state.
        return !isShowDetectItem() || getItemByTag("detection_setting_item_det_alarm_on_off").isChecked();
    }

    public boolean isDetectMainSwitchItem(X35SettingItem item) {
        // Rows accepted by this test or the next are skipped by the alpha and checkable pass in
        // enableDetectionUI.
        return "detection_setting_item_det_alarm_on_off".equals(item.getItemTag());
    }

    public boolean isAlarmLightSwitchItem(X35SettingItem templateItem) {
        String itemTag = templateItem.getItemTag();
        // Any of the four deterrence tags. This includes the siren and white light tags, which are
        // also used for the plain rows in the non-alarm-light branch.
        return "detection_setting_item_det_alarm_sound_active_defense".equals(itemTag) ||
                "detection_setting_item_det_alarm_sound".equals(itemTag) ||
                "detection_setting_item_det_alarm_light_on_off".equals(itemTag) ||
                "detection_setting_item_det_alarm_red_blue_light_on_off".equals(itemTag);
    }

    /**
     * The three flags are read from the device at the time of the click. The deterrence guards
     * below compare against them, not against the other rows' checked state.
     */
    public void onItemCheckedChanged(int position, boolean isChecked) {
        Options options = mDeviceOption;
        Boolean isMotionRingV2Enabled = options.isMotionRingV2Enabled(false);
        Boolean isRedBlueLightControlV2Support = options.isAlarmRedBlueLightEnable(false);
        Boolean isLightControlV2Support = options.isWhiteAlarmLightV2Enable(false);
        // The tag comes from the row at the given position, so the position must index the current
        // list as posted.
        String checkItemTag = getSettingItemsData().get(position).getItemTag();
        switch (checkItemTag) {
            case "detection_setting_item_det_alarm_on_off":
                // Turning detection off only raises the close-tips event here. The commit happens
                // when the screen later calls enableDetection(false). Turning it on commits at
                // once.
                if (!isChecked) {
                    _showDetectionCloseTips.call();
                } else {
                    enableDetection(true);
                }
                break;
            case "detection_setting_item_det_alarm_humanoid_on_off":
                //人形探测
                enableHumanoidDetection(position, isChecked);
                break;
            case "frames_setting_item_human_detect_border":
                //人形帧图开关状态
                enableFrameHumanDetect(isChecked);
                break;
            case "detection_setting_item_det_alarm_follow_on_off":
                //移动跟随
                enableMoveFollow(isChecked);
                break;
            case "detection_setting_item_det_alarm_light_on_off":
                //灯光报警
                if (mDeviceWrapper.isAlarmLightDevice()) {
                    //1、各按钮全部关闭时，再次开启弹出提示
                    if(!isChecked && !isMotionRingV2Enabled && !isRedBlueLightControlV2Support){
                        // Turning off the white light is refused when the device reports siren and
                        // red-blue both off. The row is re-checked, a tip is shown, and nothing is
                        // sent.
                        getItemByTag("detection_setting_item_det_alarm_light_on_off").setChecked(true);
                        showTipsMsg(getString(SrcStringManager.SRC_deviceSetting_turnon_deterrence_one));
                        return;
                    }
                    // Alarm-light devices use the V2 white light option, and other devices use the
                    // older light alarm option behind the same tag.
                    enableWhiteLightAlarm(isChecked);
                } else {
                    enableLightAlarm(isChecked);
                }
                break;
            case "detection_setting_item_det_alarm_sound_active_defense":
                //主动防御
                enableActiveDefence(isChecked);
                break;
            case "detection_setting_item_det_alarm_sound":
                //报警音
                //1、各按钮全部关闭时，再次开启弹出提示
                if(!isChecked && !isLightControlV2Support && !isRedBlueLightControlV2Support){
                    // Same rule for the siren: it cannot be the last deterrence output to be
                    // turned off.
                    getItemByTag("detection_setting_item_det_alarm_sound").setChecked(true);
                    showTipsMsg(getString(SrcStringManager.SRC_deviceSetting_turnon_deterrence_one));
                    return;
                }
                enableAlarmRing(isChecked);
                break;
            case "detection_setting_item_det_alarm_red_blue_light_on_off":
                //红蓝灯报警
                //1、各按钮全部关闭时，再次开启弹出提示
                if(!isChecked && !isMotionRingV2Enabled && !isLightControlV2Support){
                    // Same rule for the red-blue light.
                    getItemByTag("detection_setting_item_det_alarm_red_blue_light_on_off").setChecked(true);
                    showTipsMsg(getString(SrcStringManager.SRC_deviceSetting_turnon_deterrence_one));
                    return;
                }
                enableRedBlueLightAlarm(isChecked);
                break;
        }
    }

    /**
     * Sends the seek bar value as the alarm light duration when the user lets go. An error is
     * shown when the listener reports a nonzero sid, and loading is shown only when commit returns
     * 0.
     */
    public void onStopTrackingTouch(SeekBar seekBar) {
        SetOptionSession session = mDeviceOption.newSetSession()
                .usePassword()
                .closeAfterFinish()
                .enableCombine(true)
                .setAlarmLightDuration(seekBar.getProgress())
                .addListener((device, result, option, sid) -> {
                    dismissLoading();
                    if (sid != 0) {
                        showErrorMsg(getString(SrcStringManager.SRC_devicesetting_setup_fail));
                    }
                });
        if(mDeviceWrapper.getChannelCount() > 1){
            // The channel is set after the listener is added but before commit, which is all the
            // session needs for a per-channel write.
            session.enableChannelSetting(mCurrentChannel);
        }
        int code = session.commit();
        if (code == 0) {
            showLoading();
        }
    }

    /**
     * Re-checks the main switch row only in the UI and sends nothing to the device.
     */
    public void resetDetectionCheck() {
        getItemByTag("detection_setting_item_det_alarm_on_off").setChecked(true);
    }

    /**
     * 智能事件报警
     *
     * @param isEnable
     */
    public void enableDetection(boolean isEnable) {
        // Multi-channel devices toggle only PIR on the channel. Single-channel devices toggle
        // motion push.
        SetOptionSession setSession = mDeviceOption.newSetSession();
        if (mDeviceWrapper.getChannelCount() > 1) {
            setSession.enableChannelSetting(mCurrentChannel)
                    .enablePIR(isEnable);
        } else {
            if (isEnable) {
                // Turning detection on also switches on motion detection and the V2 alarm when the
                // device reports either as false. A null flag is left unchanged.
                Boolean isMotionEnable = mDeviceOption.isMotionEnabled(false);
                if (isMotionEnable != null && !isMotionEnable) {
                    setSession.enableMotionDetection(true);
                }
                Boolean alarmEnableSupport = mDeviceOption.getAlarmEnableV2();
                if (alarmEnableSupport != null && !alarmEnableSupport) {
                    setSession.enableAlarmV2(true);
                }
                setSession.enableMotionPush(true);
            } else {
                // Turning detection off changes only push and leaves the motion and alarm flags as
                // they are.
                setSession.enableMotionPush(false);
            }
        }
        int result = setSession.usePassword().closeAfterFinish().enableCombine(true)
                .addListener((device, result1, option, sid) -> {
                    if (result1 == 0) {
                        enableDetectionUI(isEnable);
                    } else {
                        // On failure both the switch and the dependent row states are rolled back
                        // to the previous value.
                        getItemByTag("detection_setting_item_det_alarm_on_off").setChecked(!isEnable);
                        enableDetectionUI(!isEnable);
                        showErrorMsg(getString(SrcStringManager.SRC_devicesetting_setup_fail));
                    }
                    dismissLoading();
                }).commit();
        // A nonzero commit code means the request was not sent, so no loading is shown and the
        // listener is not expected to run.
        if (result == 0) {
            showLoading();
        }
    }

    /**
     * 人形探测开关
     */
    private void enableHumanoidDetection(int position, boolean isEnable) {
        // Same pattern as the other switch handlers: scope to the channel when there is more than
        // one, commit, and on failure show an error and uncheck the row back.
        SetOptionSession setSession = mDeviceOption.newSetSession();
        if(mDeviceWrapper.getChannelCount() > 1){
            setSession.enableChannelSetting(mCurrentChannel);
        }
        int result = setSession.usePassword().closeAfterFinish()
                .enableHumanDetection(isEnable)
                .enableCombine(true)
                .addListener((device, result1, option, sid) -> {
                    dismissLoading();
                    if (result1 != 0) {
                        showErrorMsg(getString(SrcStringManager.SRC_devicesetting_setup_fail));
                        getItemByTag("detection_setting_item_det_alarm_humanoid_on_off").setChecked(!isEnable);
                    }
                })
                .commit();
        if (result == 0) {
            showLoading();
        }
    }
    /**
     * 人形探测帧图开关
     */
    public void enableFrameHumanDetect(boolean isEnable) {
        // Reads options from mDevice rather than mDeviceOption. It sets a 10 second timeout and
        // does not call closeAfterFinish.
        Options option = mDevice.getOptions();
        SetOptionSession setSession = option.newSetSession();
        if (mDeviceWrapper.getChannelCount() > 1) {
            setSession.enableChannelSetting(mCurrentChannel);
        }
        int result = setSession
                .usePassword().enableHumanDrawRegion(isEnable)
                .enableCombine(true)
                .addListener((device, result1, options, sid) -> {
                    dismissLoading();
                    if (result1 != 0) {
                        showErrorMsg(getString(SrcStringManager.SRC_devicesetting_setup_fail));
                        getItemByTag("frames_setting_item_human_detect_border").setChecked(!isEnable);
                    }
                }).setTimeout(10 * 1000)
                .commit();
        if (result == 0) {
            showLoading();
        }
    }

    /**
     * 移动跟随开关
     */
    private void enableMoveFollow(boolean isChecked) {
        // On success the new tracking state is also posted on LiveDataBus under the row's tag,
        // with the device UID, so other listeners can follow it.
        SetOptionSession setSession = mDeviceOption.newSetSession();
        if (mDeviceWrapper.getChannelCount() > 1) {
            setSession.enableChannelSetting(mCurrentChannel);
        }
        int result = setSession.usePassword().closeAfterFinish()
                .enableMotionTrack(isChecked).enableCombine(true)
                .addListener((device, result1, option, sid) -> {
                    dismissLoading();
                    if (result1 != 0) {
                        showErrorMsg(getString(SrcStringManager.SRC_devicesetting_setup_fail));
                        getItemByTag("detection_setting_item_det_alarm_follow_on_off").setChecked(!isChecked);
                    } else {
                        LiveDataBus.getInstance()
                                .with("detection_setting_item_det_alarm_follow_on_off", DevSettingAction.class)
                                .postValue(new DevSettingAction(mDeviceWrapper.getUID(), isChecked));
                    }
                }).commit();
        if (result == 0) {
            showLoading();
        }
    }

    /**
     * 灯光报警
     *
     * @param isChecked
     */
    private void enableLightAlarm(boolean isChecked) {
        // Older light alarm option, used for devices that are not alarm-light devices.
        SetOptionSession setSession = mDeviceOption.newSetSession();
        if (mDeviceWrapper.getChannelCount() > 1) {
            setSession.enableChannelSetting(mCurrentChannel);
        }
        int result = setSession
                .usePassword().closeAfterFinish().enableCombine(true)
                .enableLightAlarm(isChecked)
                .addListener((device, result1, option, sid) -> {
                    dismissLoading();
                    if (result1 != 0) {
                        getItemByTag("detection_setting_item_det_alarm_light_on_off").setChecked(!isChecked);
                        showErrorMsg(getString(SrcStringManager.SRC_devicesetting_setup_fail));
                    }
                })
                .commit();
        if (result == 0) {
            showLoading();
        }
    }

    /**
     * 红蓝灯警报
     *
     * @param isChecked
     */
    private void enableRedBlueLightAlarm(boolean isChecked) {
        // Red-blue light on its own. The last-output rule is checked by the caller before this
        // runs.
        SetOptionSession setSession = mDeviceOption.newSetSession();
        if (mDeviceWrapper.getChannelCount() > 1) {
            setSession.enableChannelSetting(mCurrentChannel);
        }
        int result = setSession
                .usePassword().closeAfterFinish().enableCombine(true)
                .enableRedBlueLightAlarm(isChecked)
                .addListener((device, result1, options, sid) -> {
                    dismissLoading();
                    if (result1 != 0) {
                        getItemByTag("detection_setting_item_det_alarm_red_blue_light_on_off").setChecked(!isChecked);
                        showErrorMsg(getString(SrcStringManager.SRC_devicesetting_setup_fail));
                    }
                })
                .commit();
        if (result == 0) {
            showLoading();
        }
    }

    /**
     * 报警音
     *
     * @param isChecked
     */
    public void enableAlarmRing(boolean isChecked) {
        // Public so the screen can call it directly as well as through onItemCheckedChanged. Uses
        // the V2 ring option.
        SetOptionSession setSession = mDeviceOption.newSetSession();
        if (mDeviceWrapper.getChannelCount() > 1) {
            setSession.enableChannelSetting(mCurrentChannel);
        }
        int result = setSession
                .usePassword().closeAfterFinish()
                .enableCombine(true)
                .enableMotionRingV2(isChecked).addListener((device, result1, option, sid) -> {
                    dismissLoading();
                    if (result1 != 0) {
                        getItemByTag("detection_setting_item_det_alarm_sound").setChecked(!isChecked);
                        showErrorMsg(getString(SrcStringManager.SRC_devicesetting_setup_fail));
                    }
                })
                .commit();
        if (result == 0) {
            showLoading();
        }
    }

    /**
     * 设备层白光灯警报
     *
     * @param isChecked
     */
    private void enableWhiteLightAlarm(boolean isChecked) {
        // V2 white light option for alarm-light devices. Failure reverts the same tag as
        // enableLightAlarm.
        SetOptionSession setSession = mDeviceOption.newSetSession();
        if (mDeviceWrapper.getChannelCount() > 1) {
            setSession.enableChannelSetting(mCurrentChannel);
        }
        int result = setSession
                .usePassword().closeAfterFinish().enableCombine(true)
                .enableWhiteAlarmLightV2(isChecked)
                .addListener((device, result1, option, sid) -> {
                    dismissLoading();
                    if (result1 != 0) {
                        getItemByTag("detection_setting_item_det_alarm_light_on_off").setChecked(!isChecked);
                        showErrorMsg(getString(SrcStringManager.SRC_devicesetting_setup_fail));
                    }
                })
                .commit();
        if (result == 0) {
            showLoading();
        }
    }

    /**
     * 主动防御
     */
    private void enableActiveDefence(boolean isEnable) {
        // The listener is attached before the option values below are added. All of them go out in
        // the single commit at the end.
        SetOptionSession session = mDeviceOption.newSetSession();
        if (mDeviceWrapper.getChannelCount() > 1) {
            session.enableChannelSetting(mCurrentChannel);
        }
        session.usePassword().closeAfterFinish()
                .enableCombine(true)
                .addListener((device, result1, option, sid) -> {
                    dismissLoading();
                    if (result1 == 0) {
                        if (isEnable) {
                            // On success when enabling, the sub-rows are appended at the end of
                            // the list. Their checks are set to match what was sent: siren and
                            // red-blue on, white light off, duration 30.
                            addItems(getSettingItemsData().size(), mActiveDefenseItems);
                            getItemByTag("detection_setting_item_det_alarm_sound").setChecked(true);
                            getItemByTag("detection_setting_item_det_alarm_red_blue_light_on_off").setChecked(true);
                            getItemByTag("detection_setting_item_det_alarm_light_on_off").setChecked(false);
                            getItemByTag("detection_setting_item_det_alarm_duration").setSeekBarProgress(30);
                            postItems();
                        } else {
                            // Disabling removes the sub-rows from the list but keeps them in
                            // mActiveDefenseItems for the next enable.
                            removeItems(mActiveDefenseItems);
                        }
                        // The new master state is posted on LiveDataBus only after the device
                        // accepts it.
                        LiveDataBus.getInstance()
                                .with("detection_setting_item_det_alarm_sound_active_defense", DevSettingAction.class)
                                .postValue(new DevSettingAction(mDeviceWrapper.getUID(), isEnable));
                    } else {
                        getItemByTag("detection_setting_item_det_alarm_sound_active_defense").setChecked(!isEnable);
                        showErrorMsg(getString(SrcStringManager.SRC_devicesetting_setup_fail));
                    }
                });
        //走主动防御，勾选或者取消勾选的时候会默认自动调整对应的选项
        if (isEnable) {
            // Enabling turns on the siren and red-blue light and sets the duration to 30, but
            // sends no white light value. Disabling turns off all three outputs.
            session.enableMotionRingV2(true);
            session.enableRedBlueLightAlarm(true);
            session.setAlarmLightDuration(30);
        } else {
            session.enableMotionRingV2(false);
            session.enableRedBlueLightAlarm(false);
            session.enableWhiteAlarmLightV2(false);
        }
        int code = session.commit();
        if (code == 0) {
            showLoading();
        }
    }

    /**
     * Follows the same send, revert-on-failure pattern for baby cry detection, keyed by its own
     * tag.
     */
    private void enableBabyCryAlarm(boolean isChecked) {
        SetOptionSession setSession = mDeviceOption.newSetSession();
        if (mDeviceWrapper.getChannelCount() > 1) {
            setSession.enableChannelSetting(mCurrentChannel);
        }
        int result = setSession
                .usePassword().closeAfterFinish()
                .enableCombine(true)
                .enableBabyCryDetection(isChecked).addListener((device, result1, option, sid) -> {
                    dismissLoading();
                    if (result1 != 0) {
                        getItemByTag("detection_setting_item_det_alarm_baby_crying_on_off").setChecked(!isChecked);
                        showErrorMsg(getString(SrcStringManager.SRC_devicesetting_setup_fail));
                    }
                })
                .commit();
        if (result == 0) {
            showLoading();
        }
    }

    /**
     * 开关检测后的ui显示
     *
     * @param isEnable
     */
    private void enableDetectionUI(boolean isEnable) {

        // Published before any row change, with the device UID and the new state.
        LiveDataBus.getInstance()
                .with("detection_setting_item_det_alarm_on_off", DevSettingAction.class)
                .postValue(new DevSettingAction(mDeviceWrapper.getUID(), isEnable));
        // 单通道设备广播选项变更
        if (mDeviceWrapper.getChannelCount() == 1) {
            // Single-channel devices also send a local broadcast with option type 11 and the UID,
            // for receivers of device option changes.
            Intent intent = new Intent("DEVICE_OPTION_CHANGED");
            intent.putExtra("OPTION_TYPE", 11);
            intent.putExtra("uid_key", mDeviceWrapper.getUID());
            LocalBroadcastManager.getInstance(getApplication()).sendBroadcast(intent);
        }

        // Rows fade to half opacity only when detection is off and the main switch is shown. In
        // every other case they are fully opaque.
        float alpha = (!isEnable && isShowDetectItem()) ? .5f : 1f;
        String version = mDeviceOption.getVersion();

        // Same device-level alarm test as in initData: getAlarmEnableV2 when reported, else
        // isMotionEnabled, with null read as false.
        boolean isSupportMotionControl = mDeviceOption.getAlarmEnableV2() != null ?
                (boolean) Opt.ofNullable(mDeviceOption.getAlarmEnableV2()).orElse(false) :
                (boolean) Opt.ofNullable(mDeviceOption.isMotionEnabled(false)).orElse(false);
        // The pass runs 50 ms later on mHandler's thread and reads the row list at that moment. It
        // updates each row that is neither the main switch nor a deterrence switch.
        mHandler.postDelayed(() -> {
            for (X35SettingItem item : getSettingItemsData()) {
                if (!isDetectMainSwitchItem(item) && !isAlarmLightSwitchItem(item)) {
                    if (mDeviceWrapper.getChannelCount() > 1) {
                        item.setAlpha(alpha);
                        // 2：开关类型
                        if (2 == item.getItemType()) {
                            // Item type 2 is a switch row. On multi-channel devices switches are
                            // locked only when detection is off and the main switch is shown.
                            item.setCheckable(isEnable || !isShowDetectItem());
                        }
                    } else {
                        if (isSupportMotionControl) {
                            //设备层报警已开启
                            if (isEnable) {
                                // Single-channel with the device alarm on and detection on: rows
                                // are fully opaque and switches unlocked.
                                item.setAlpha(alpha);
                                if (2 == item.getItemType()) {
                                    item.setCheckable(true);
                                }
                            } else {
                                // Detection off with the device alarm on: a version string between
                                // "2.0.0" (inclusive) and "2.0.9" (exclusive) in string order,
                                // such as "2.0.5", dims all rows and locks switches.
                                if (!TextUtils.isEmpty(version) && "2.0.0".compareTo(version) <= 0 && "2.0.9".compareTo(version) > 0) {
                                    //该版本区间的设备，开关项不可操作
                                    item.setAlpha(alpha);
                                    if (2 == item.getItemType()) {
                                        item.setCheckable(false);
                                    }
                                } else {
                                    //仅时间段项变灰
                                    if ("detection_setting_item_det_alarm_time_range" == item.getItemTag()) {
                                        // For any other version only the period row is dimmed, and
                                        // switches keep their current checkable state.
                                        item.setAlpha(alpha);
                                    }
                                }
                            }
                        } else {
                            //设备层报警未开启
                            item.setAlpha(alpha);
                            // Device alarm off: every other row takes the alpha, and switches
                            // follow the new detection state.
                            if (2 == item.getItemType()) {
                                item.setCheckable(isEnable);
                            }
                        }
                    }
                }
            }
        }, 50);
    }

    /**
     * `checked` is a 0..2 index into LEVEL_LIST_NEW. When it equals the current value, only the
     * LiveData and the row text are refreshed and nothing is sent.
     */
    public void onDetectLevelChanged(int position, int checked) {
        int result;
        if (checked == _detectLevel.getValue()) {
            _detectLevel.postValue(checked);
            getItemByPosition(position).setRightText(intLevelToShow(checked));
        } else {
            SetOptionSession setSession = mDeviceOption.newSetSession();
            // For example, index 2 becomes "high". The same name is used for the motion level and,
            // on single-channel devices, for the human and face levels when the device reports
            // them.
            String level = intLevelToString(checked);
            if (mDeviceWrapper.getChannelCount() > 1) {
                setSession.enableChannelSetting(mCurrentChannel);
            } else {
                // 设置人形探测等级
                if (!TextUtils.isEmpty(mDeviceOption.getHumanDetectionLevel(false))) {
                    // Human and face levels follow the motion level only when the device already
                    // reports a non-empty value for them.
                    setSession.setHumanoidLevel(level);
                }
                // 设置人脸探测等级
                if (!TextUtils.isEmpty(mDeviceOption.getFaceDetectionLevel(false))) {
                    setSession.setFaceLevel(level);
                }
            }
            result = setSession
                    .usePassword().closeAfterFinish()
                    .setMotionLevel(level).enableCombine(true)
                    .addListener((device, result1, option, sid) -> {
                        if (result1 == 0) {
                            _detectLevel.postValue(checked);
                            getItemByPosition(position).setRightText(intLevelToShow(checked));
                        } else {
                            // Re-posting the old value lets the dialog observer reset its
                            // selection after a failure.
                            _detectLevel.postValue(_detectLevel.getValue());
                            showErrorMsg(getString(SrcStringManager.SRC_devicesetting_setup_fail));
                        }
                        dismissLoading();
                    }).commit();
            if (result == 0) {
                // Loading uses a cancel button tied to OPERATION_DETECT_LEVEL_CANCEL. Cancelling
                // restores the old level in the UI but does not stop the request already sent.
                showLoading(getString(SrcStringManager.SRC_devicesetting_Setting_up),
                        getString(SrcStringManager.SRC_cancel), OPERATION_DETECT_LEVEL_CANCEL);
            }
        }
    }

    /**
     * Opens the dialog with no detection check, unlike a tap on the row title.
     */
    public void onClickItemTimeRange() {
        showTimeRangeDialog();
    }

    /**
     * 显示报警时间段选择弹框
     */
    private void showTimeRangeDialog() {
        // The dialog model is built once and reused. Later selections change its items in place,
        // and they are not rebuilt.
        if (mTimeRangeData == null) {
            mTimeRangeData = new X35BottomCheckDialogModel(getString(SrcStringManager.SRC_deviceSetting_Choose_smart_detection_period));
            mTimeRangeData.rightBtnGone.set(true);

            List<X35BottomCheckDialogModel.Item> dialogList = new ArrayList<>();

            // The first constructor argument is the item type. Type 1 marks the three preset rows
            // and type 2 marks the custom row.
            X35BottomCheckDialogModel.Item item0 = new X35BottomCheckDialogModel.Item(1,
                    getString(SrcStringManager.SRC_devicesetting_All_day_detection),
                    getString(SrcStringManager.SRC_devicesetting_All_day_detection_time));
            // 全天侦测
            dialogList.add(item0);

            String subText1 = getString(SrcStringManager.SRC_devicesetting_Detect_only_during_day_time);
            X35BottomCheckDialogModel.Item item1 = new X35BottomCheckDialogModel.Item(1,
                    getString(SrcStringManager.SRC_devicesetting_Detect_only_during_day),
                    subText1);
            // 仅白天时间侦测
            dialogList.add(item1);

            String subText3 = getString(SrcStringManager.SRC_devicesetting_Night_detection_only_time);
            X35BottomCheckDialogModel.Item item2 = new X35BottomCheckDialogModel.Item(1,
                    getString(SrcStringManager.SRC_devicesetting_Night_detection_only),
                    subText3);
            // 仅夜间时间侦测
            dialogList.add(item2);

            // 自定义时间侦测，点击进入自定义页面
            X35BottomCheckDialogModel.Item item3 = new X35BottomCheckDialogModel.Item(
                    2, getString(SrcStringManager.SRC_devicesetting_Custom_time_period),
                    getString(SrcStringManager.SRC_deviceSetting_Not_set));
            // Rows are added in TYPE_ARRAY order, so a dialog position and a type index match.
            dialogList.add(item3);
            mTimeRangeData.listData.addAll(dialogList);

            // 默认选中当前已选
            X35BottomCheckDialogModel.Item lastItem = dialogList.get(getTimeRangeIndex(mCheckTimeRangeType));
            // The current row is always highlighted, but its check mark is shown only for a
            // preset. For custom, the "Not set" subtitle is cleared instead.
            lastItem.titleColor.set(0xFF4D94FF);
            if(lastItem.getItemType() == 1){
                lastItem.checkboxShow.set(true);
                lastItem.isChecked.set(true);
            }
            if (mCheckTimeRangeType == TIME_RANGE_SETTING_CUSTOM) {
                lastItem.subtitleText.set(null);
            }
        }
        // Posting the same model again re-shows the dialog. Posting null closes it (see
        // dismissTimeRangeDialog).
        _timeRangeData.postValue(mTimeRangeData);
    }

    /**
     * Relies on showTimeRangeDialog having built mTimeRangeData. `position` indexes both the
     * dialog list and TYPE_ARRAY.
     */
    public void onTimeRangeDialogChecked(int position) {
        X35BottomCheckDialogModel.Item item = mTimeRangeData.listData.get(position);
        // Type 1 rows send a preset schedule. The type 2 row instead posts an Intent for the
        // custom page with a copy of this screen's start extras.
        if(item.getItemType() == 1){
            X35BottomCheckDialogModel.Item lastItem = getTimeRangeItem(mCheckTimeRangeType);
            // Picking the row that is already current sends nothing.
            if (lastItem != item) {
                // 选中别的项，进行发送命令
                int tmpCheckTimeRangeType = TYPE_ARRAY[position];
                // Only the three preset types reach this switch, since a custom row has type 2.
                switch (tmpCheckTimeRangeType) {
                    case TIME_RANGE_SETTING_ALL_DAY:
                        mTimeRangeSch = ScheduleHelper.getWeekAllDayValue();
                        break;
                    case TIME_RANGE_SETTING_ONLY_DAY:
                        mTimeRangeSch = ScheduleHelper.getWeekDayOnlyValue();
                        break;
                    case TIME_RANGE_SETTING_ONLY_NIGHT:
                        mTimeRangeSch = ScheduleHelper.getWeekNightOnlyValue();
                        break;
                }
                SetOptionSession setSession = mDeviceOption.newSetSession();
                if (mDeviceWrapper.getChannelCount() > 1) {
                    // The schedule goes to PIR on multi-channel devices and to push otherwise, as
                    // JSON from ScheduleHelper.
                    setSession.enableChannelSetting(mCurrentChannel).setPIRSchedule(ScheduleHelper.toJson(mTimeRangeSch));
                } else {
                    setSession.setPushSchedule(ScheduleHelper.toJson(mTimeRangeSch));
                }

                int result = setSession
                        .usePassword().closeAfterFinish().enableCombine(true)
                        .addListener((device1, result1, options, sid) -> {
                            dismissLoading();
                            if (result1 == 0) {
                                dismissTimeRangeDialog();
                                // The type and the check marks change only on success, so a failed
                                // write leaves the dialog as it was while mTimeRangeSch already
                                // holds the preset.
                                mCheckTimeRangeType = tmpCheckTimeRangeType;
                                if (lastItem != null) {
                                    lastItem.checkboxShow.set(false);
                                    lastItem.isChecked.set(false);
                                    lastItem.titleColor.set(0xFF2A363E);
                                }
                                item.checkboxShow.set(true);
                                item.isChecked.set(true);
                                item.titleColor.set(0xFF4D94FF);
                                getItemByTag("detection_setting_item_det_alarm_time_range")
                                        .setRightText(getListShowSchName(mCheckTimeRangeType));
                            } else {
                                showErrorMsg(getString(SrcStringManager.SRC_devicesetting_setup_fail));
                            }
                        }).commit();
                if (result == 0) {
                    showLoading(null, true);
                }
            }
        }else{
            //前往自定义
            goCustomTimeRanged.postValue(new Intent().putExtras(mIntent.getExtras()));
        }
    }

    /**
     * Returns the current row only when it is a preset. For custom it returns null, so callers
     * skip clearing a check mark it never had.
     */
    private X35BottomCheckDialogModel.Item getTimeRangeLastCheckItem() {
        X35BottomCheckDialogModel.Item item = mTimeRangeData.listData.get(getTimeRangeIndex(mCheckTimeRangeType));
        if(item.getItemType() == 1){
            return item;
        }else{
            return null;
        }
    }

    /**
     * Looks up the dialog row for a type through its TYPE_ARRAY index.
     */
    private X35BottomCheckDialogModel.Item getTimeRangeItem(int type) {
        return mTimeRangeData.listData.get(getTimeRangeIndex(type));
    }

    /**
     * Observers treat a null model as the signal to close the dialog.
     */
    private void dismissTimeRangeDialog() {
        _timeRangeData.postValue(null);
    }

    /**
     * Valid for 0..2. For example, 0 gives "low".
     */
    private String intLevelToString(int level) {
        return LEVEL_LIST_NEW[level];
    }

    /**
     * Finds the name in the five-step list and shifts it down by one. "low" at index 1 gives 0,
     * and "high" at index 3 gives 2. "lowest", an unknown name or an empty name gives -1.
     */
    private int stringLevelToLevel(String level) {
        if (TextUtils.isEmpty(level)) {
            return -1;
        } else {
            int index = Arrays.asList(LEVEL_LIST).indexOf(level);
            return index <= 0 ? -1 : index - 1;
        }
    }

    /**
     * Out-of-range values, including -1 from stringLevelToLevel, give an empty label.
     */
    public String intLevelToShow(int level) {
        if (level <= 2 && level >= 0) {
            return SettingUtil.getMotionSensitivity(getApplication(), LEVEL_LIST_NEW[level]);
        } else {
            return "";
        }
    }

    /**
     * Presets are tested in order all day, day only, night only. Any schedule matching none of
     * them is custom.
     */
    private int getTimeShcType(List<Integer> sch) {
        return ScheduleHelper.isWeekAllDay(sch) ? TIME_RANGE_SETTING_ALL_DAY :
                ScheduleHelper.isWeekDayOnly(sch) ? TIME_RANGE_SETTING_ONLY_DAY :
                        ScheduleHelper.isWeekNightOnly(sch) ? TIME_RANGE_SETTING_ONLY_NIGHT : TIME_RANGE_SETTING_CUSTOM;
    }

    /**
     * Linear search over TYPE_ARRAY. For example, TIME_RANGE_SETTING_ONLY_NIGHT gives 2 and an
     * unknown code gives -1.
     */
    private int getTimeRangeIndex(int type) {
        for (int i = 0; i < TYPE_ARRAY.length; i++) {
            if (TYPE_ARRAY[i] == type) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Any code that is not one of the three presets, custom included, is shown with the custom
     * label.
     */
    private String getListShowSchName(int type) {
        switch (type) {
            case TIME_RANGE_SETTING_ONLY_DAY:
                return getString(SrcStringManager.SRC_Devicesetting_Day_only);
            case TIME_RANGE_SETTING_ONLY_NIGHT:
                return getString(SrcStringManager.SRC_Devicesetting_Night_only);
            case TIME_RANGE_SETTING_ALL_DAY:
                return getString(SrcStringManager.SRC_Devicesetting_All_day);
            case TIME_RANGE_SETTING_CUSTOM:
            default:
                return getString(SrcStringManager.SRC_deviceSetting_tone_Settings_Custom);
        }
    }

    public boolean isBatteryDev() {
        return mDeviceWrapper.isBatteryDev();
    }

    /**
     * A duration of 0 or less shows the closed text. Any other value is formatted into the plural
     * string, for example 10 fills it with 10.
     */
    private String getLightAlarmShowText(int duration) {
        if (duration <= 0) {
            return getString(SrcStringManager.SRC_play_close);
        } else {
            return String.format(getString(SrcStringManager.SRC_plural), duration);
        }
    }

    /**
     * Bounds-checked access to the light alarm dialog rows that returns null for a position
     * outside the list.
     */
    private X35BottomCheckDialogModel.Item getLightAlarmItem(int position) {
        if (position < 0 || position >= mLightAlarmData.listData.size()) {
            return null;
        } else {
            return mLightAlarmData.listData.get(position);
        }
    }

    /**
     * Has no body, so a light alarm row click does nothing here.
     */
    public void onClickLightAlarm() {
    }

    /**
     * Has no body, so a light alarm selection does nothing here.
     */
    public void onLightAlarmChecked(int checkedPosition) {
    }

    /**
     * Linear search over LIGHT_ALARM_DURATION. For example, 5 gives 1.
     */
    private int getLightPositionByDuration(int duration) {
        for (int i = 0; i < LIGHT_ALARM_DURATION.length; i++) {
            if (LIGHT_ALARM_DURATION[i] == duration) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Observed by the level dialog. It holds the 0..2 index, or stays unset when the device
     * reported no level.
     */
    public MutableLiveData<Integer> getDetectLevel() {
        return _detectLevel;
    }

    /**
     * Carries the dialog model to show, or null to close it.
     */
    public MutableLiveData<X35BottomCheckDialogModel> getTimeRangData() {
        return _timeRangeData;
    }

    public MutableLiveData<Intent> getGoCustomTimeRanged() {
        return goCustomTimeRanged;
    }

    public SingleLiveEvent<X35BottomCheckDialogModel> getLightAlarmData() {
        return _lightAlarmData;
    }

    public SingleLiveEvent<Void> getShowTimeRangedExplain() {
        return _showTimeRangedExplain;
    }

    public SingleLiveEvent<Void> getShowDetectionCloseTips() {
        return _showDetectionCloseTips;
    }

    /**
     * Handles the custom page's result. Only RESULT_OK is handled, and the new schedule is read
     * from the "data" extra.
     */
    public void onCustomTimeRangeActivityResult(ActivityResult it) {
        if(it.getResultCode() == Activity.RESULT_OK){
            Intent data = it.getData();
            ArrayList<Integer> devSettingSetCustomTimeScheduleAcitivityResult = data.getIntegerArrayListExtra("data");
            // 更新当前选中项，如果是自定义时间段需要显示设置相关内容
            Opt.ofNullable(getTimeRangeLastCheckItem()).ifPresent(lastItem -> {
                // Clears the check mark on the old preset row. When the old type was custom this
                // step is skipped.
                lastItem.checkboxShow.set(false);
                lastItem.isChecked.set(false);
                lastItem.titleColor.set(0xFF2A363E);
            });
            // 根据选中结果更新选中项
            mCheckTimeRangeType = getTimeShcType(devSettingSetCustomTimeScheduleAcitivityResult);
            // The returned schedule is classified again, so a custom page result that equals a
            // preset selects that preset's row.
            X35BottomCheckDialogModel.Item item = getTimeRangeItem(mCheckTimeRangeType);
            item.titleColor.set(0xFF4D94FF);

            if (mCheckTimeRangeType == TIME_RANGE_SETTING_CUSTOM) {
                // A truly custom schedule highlights the custom row without a check mark and
                // clears its subtitle.
                item.subtitleText.set(null);
                getItemByTag("detection_setting_item_det_alarm_time_range")
                        .setRightText(getString(SrcStringManager.SRC_deviceSetting_tone_Settings_Custom));
            } else {
                // A preset result checks the preset row and resets the custom row to its default
                // colour and "Not set" subtitle.
                item.checkboxShow.set(true);
                item.isChecked.set(true);
                X35BottomCheckDialogModel.Item customItem = getTimeRangeItem(TIME_RANGE_SETTING_CUSTOM);
                customItem.titleColor.set(0xFF2A363E);
                customItem.subtitleText.set(getString(SrcStringManager.SRC_deviceSetting_Not_set));
                getItemByTag("detection_setting_item_det_alarm_time_range")
                        .setRightText(getListShowSchName(mCheckTimeRangeType));
            }
        }
    }

    /**
     * Ignores actions for other devices by comparing the action's id with this device's UID. The
     * action data is cast to boolean and shown as on/off text on the siren row.
     */
    public void changeSoundState(DevSettingAction action) {
        if(!TextUtils.equals(action.getEseeId(), mDeviceWrapper.getUID())){
            return;
        }
        boolean isOpen = (boolean) action.getData();
        X35SettingItem item = getItemByTag("detection_setting_item_det_alarm_sound");
        if (item != null) {
            item.setRightText(getString(isOpen ? SrcStringManager.SRC_play_open : SrcStringManager.SRC_play_close));
        }
    }

    /**
     * Same as changeSoundState for any row tag passed in, such as the white or red-blue light row.
     */
    public void changeLightState(String tag, DevSettingAction action) {
        if(!TextUtils.equals(action.getEseeId(), mDeviceWrapper.getUID())){
            return;
        }
        boolean isOpen = (boolean) action.getData();
        X35SettingItem item = getItemByTag(tag);
        if (item != null) {
            item.setRightText(getString(isOpen ? SrcStringManager.SRC_play_open : SrcStringManager.SRC_play_close));
        }
    }

    /**
     * True when the device reports any value for the V2 white light flag, on or off.
     */
    public boolean isSupportV2WhiteLight() {
        return mDeviceOption.isWhiteAlarmLightV2Enable(false) != null;
    }


    public boolean isAlarmLightDevice() {
        return mDeviceWrapper.isAlarmLightDevice();
    }

    /**
     * Only the level-change cancel is handled here. It re-posts the current level so the dialog
     * drops the unconfirmed pick, then closes the loading state.
     */
    @Override
    protected void onLoadingOperation(int operation) {
        super.onLoadingOperation(operation);
        if (operation == OPERATION_DETECT_LEVEL_CANCEL) {
            _detectLevel.postValue(_detectLevel.getValue());
            dismissLoading();
        }
    }

    /**
     * Under the YuanFang style this resets motion detection to cover the whole frame: full grid,
     * no lines, motion type "region".
     */
    private void resetMotionType() {
        // 仅元方：将移动侦测重置为全区域
        if (!JAODMManager.mJAODMManager.getJaMe().isYuanFang()) {
            // Other styles return before any session is created.
            return;
        }
        SetOptionSession session = mDeviceOption.newSetSession();
        if (mDeviceWrapper.getChannelCount() > 1) {
            session.enableChannelSetting(mCurrentChannel);
        }
        boolean isNeedReset = false;
        // areaSize[0] is the number of grid rows and areaSize[1] the number of columns. Each row
        // is one long whose low bits are the columns, with the first column in the highest bit.
        Integer[] areaSize = mDeviceOption.getMotionAreaRect();
        List<Long> valueList = mDeviceOption.getMotionAreaGrid(false);
        if (!isAllArea(areaSize, valueList)) {
            List<Long> newValueList = new ArrayList<>();
            // Builds a full grid. For example, 4 columns give 8 + 4 + 2 + 1 = 15 for every row.
            for (int i = 0; i < areaSize[0]; i++) {
                long lineValue = 0;
                for (int j = 0; j < areaSize[1]; j++) {
                    long shift = areaSize[1] - 1 - j;
                    long itemValue = 1;
                    itemValue <<= shift;
                    lineValue += itemValue;
                }
                newValueList.add(lineValue);
            }
            session.setMotionAreaGrid(JAGson.getInstance().toJson(newValueList));
            isNeedReset = true;
        }
        String markValue = mDeviceOption.getMotionAreaLine(false);
        // Lines are cleared only when the device reports a non-empty value other than "[]".
        if (!TextUtils.isEmpty(markValue) && !TextUtils.equals("[]", markValue)) {
            session.setMotionAreaLine(JAGson.getInstance().toJson(Collections.emptyList()));
            isNeedReset = true;
        }
        // Any motion type other than "region", including none, is overwritten.
        if (!TextUtils.equals("region", mDeviceOption.getMotionType(false))) {
            session.setMotionType("region");
            isNeedReset = true;
        }
        // Commits only when at least one of the three parts differs, and no listener is attached
        // to this session.
        if (isNeedReset) {
            session.usePassword().closeAfterFinish().enableCombine(true).commit();
        }
    }

    private boolean isAllArea(Integer[] areaSize, List<Long> valueList) {
        // An empty grid counts as not full, so it is rewritten.
        if (valueList.isEmpty()) {
            return false;
        }
        // Every row must have every column bit set. For example, with 4 columns the row value 13
        // (binary 1101) fails on the third column.
        for (int i = 0; i < areaSize[0]; i++) {
            long lineValue = valueList.get(i);
            for (int j = 0; j < areaSize[1]; j++) {
                long shift = areaSize[1] - 1 - j;
                if (((lineValue >> shift) & 1) != 1) {
                    return false;
                }
            }
        }
        return true;
    }
}
