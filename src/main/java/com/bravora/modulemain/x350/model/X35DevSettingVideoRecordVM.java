/*
 * Backs a device's video-recording settings screen: initData reads the options the device reports
 * and builds the list of setting rows, and the public handlers turn taps, dialog choices and
 * activity results into option writes. A reported work mode yields work-mode rows; otherwise
 * time/motion flags yield an always/event mode row plus timed-recording rows for one channel or a
 * schedule row for several. Most writes open a SetOptionSession, scope it to mCurrentChannel on
 * multi-channel devices, attach a listener that dismisses loading and updates rows only on result
 * 0, then commit. LiveData fields carry dialog models and launch requests to the view.
 */
package com.bravora.modulemain.x350.model;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Handler;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.View;

import androidx.activity.result.ActivityResult;
import androidx.databinding.Observable;
import androidx.lifecycle.MutableLiveData;

import com.google.gson.reflect.TypeToken;
import com.dalvafen.bussiness.device.option.Options;
import com.dalvafen.bussiness.device.option.SetOptionSession;
import com.dalvafen.modulelist.pojo.wrapper.DeviceWrapper;
import com.bravora.commonutils.mvvmbase.LiveDataBus;
import com.bravora.commonutils.mvvmbase.SingleLiveEvent;
import com.bravora.commonutils.pojo.RemoteInfo;
import com.bravora.commonutils.utils.JAGson;
import com.bravora.commonutils.utils.NetworkUtil;
import com.bravora.commonutils.utils.Opt;
import com.bravora.modulemain.BR;
import com.bravora.modulemain.helper.ScheduleHelper;
import com.bravora.modulemain.pojo.DevSettingAction;
import com.bravora.modulemain.pojo.WorkMode;
import com.bravora.modulemain.pojo.X35SettingItem;
import com.bravora.modulemain.utils.SettingUtil;
import com.bravora.modulemain.x350.bean.X35VideoRecordMode;
import com.bravora.modulemain.x350.bean.X35VideoRecordModeItem;
import com.bravora.modulesrc.SrcStringManager;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * mDeviceOption, mDeviceWrapper, mCurrentChannel, mIntent and the list helpers such as addSection,
 * postItems and getItemByTag are not declared here, so they come from the superclass; every row
 * this class shows lives in the inherited getSettingItemsData list.
 */
public class X35DevSettingVideoRecordVM extends X35BaseSettingCommonListVM {

    /**
     * Raw record stream keys: they are the item keys in getRecordStreamData, the only values
     * switchRecordStreamType accepts, and are compared with the raw getRecordStreamV2(true) value.
     */
    public final static String RECORD_STREAM_MAIN = "main";
    public final static String RECORD_STREAM_SUB = "sub";

    /**
     * Usage scenario values: the non-human filter checkbox is checked exactly when the device
     * reports MODE_OUTDOOR, and enableSwitch writes outdoor for checked and indoor for unchecked.
     */
    public static final String MODE_INDOOR = "indoor";
    public static final String MODE_OUTDOOR = "outdoor";

    /**
     * Record-mode keys for devices without a work mode; onRecordModeDialogConfirm enables time
     * recording only when the confirmed key equals the "mode_always" literal.
     */
    public static final String COM_RECORD_MODE_ALWAYS = "mode_always";
    public static final String COM_RECORD_MODE_EVENT = "mode_event";

    /**
     * Schedule type codes produced by getTimeShcType and stored in
     * mCheckChannelRecordScheduleType; getListShowSchName and TYPE_ARRAY translate them into row
     * text and dialog positions.
     */
    public static final int TIME_RANGE_SETTING_ALL_DAY = 17;// 全天录制
    public static final int TIME_RANGE_SETTING_ONLY_DAY = 34;// 白天录制
    public static final int TIME_RANGE_SETTING_ONLY_NIGHT = 51;// 夜间录制
    public static final int TIME_RANGE_SETTING_CUSTOM = 153;// 自定义录制

    /**
     * Sleep (cool) durations in seconds, indexed 0 to 4; durationIndex2Show shows the same values,
     * so index 2 is 60 seconds and shown as 1 minute.
     */
    private final static int[] COOL_DURATION_LIST = {10, 30, 60, 300, 600};
    /**
     * Positions here must match the item order built in showChannelRecordScheduleDialog (all day,
     * day, night, custom), because onChannelRecordScheduleDialogChecked reads
     * TYPE_ARRAY[checkedIndex] and getChannelRecordScheduleIndex maps a code back to a list index.
     */
    private final static int TYPE_ARRAY[] = {TIME_RANGE_SETTING_ALL_DAY, TIME_RANGE_SETTING_ONLY_DAY, TIME_RANGE_SETTING_ONLY_NIGHT, TIME_RANGE_SETTING_CUSTOM};

    /**
     * Record-mode row; its right text doubles as a signal, since both property callbacks react
     * when it changes.
     */
    private X35SettingItem mRecordModeItem;
    /**
     * Timed-recording checkbox and its schedule row, built only on the single-channel path without
     * a work mode.
     */
    private X35SettingItem mTimingRecordCheckItem;
    private X35SettingItem mScheduleItem;
    /**
     * Record stream dialog model, built lazily once by getRecordStreamData.
     */
    private X35BottomCheckDialogModel mRecordStreamVm;

    // 通道录制计划
    private X35SettingItem mChannelRecordScheduleItem;
    // 通道录制计划 item 复选框展示逻辑
    private int mCheckChannelRecordScheduleType;
    // 通道录制计划notify数据
    private List<Integer> mChannelRecordScheduleSch;
    // 当前通道原始sch
    private List<Integer> mOriginalSch;

    /**
     * Pending selection in the record-mode dialog; onRecordModeDialogChecked moves it on every
     * tap, while mLastCheckedRecordItem only moves after the device confirms, so cancelChangeMode
     * can restore the confirmed one.
     */
    private X35BottomCheckDialogModel.Item mCheckedRecordItem;
    private X35BottomCheckDialogModel.Item mLastCheckedRecordItem;
    private X35VideoRecordMode mX35VideoRecordModeHelper;
    /**
     * Uptime of the last accepted timed-recording toggle, used for the 500 ms debounce; it starts
     * at 0 so the first toggle always passes.
     */
    private long mTimeRecordItemCheckChangeTimeMillis;
    /**
     * Set true when the device reports any schedule string, cleared after the schedule is cleared
     * or edited; its value is what _requestSetSchedule hands to the view.
     */
    private boolean mSchInValid;
    /**
     * Built once in initData when a cool duration is known, then inserted or removed as the mode
     * changes, so the same instance is always checked with contains.
     */
    private X35SettingItem mSleepDurationItem;
    // 通道计划dialog vm
    private X35BottomCheckDialogModel mChannelRecordScheduleData = null;
    /**
     * Posting the model opens the channel schedule dialog and posting null dismisses it.
     */
    private MutableLiveData<X35BottomCheckDialogModel> _ChannelRecordScheduleData = new SingleLiveEvent<>();
    // 去自定义
    private MutableLiveData<Intent> goCustomChannelRecordScheduled = new MutableLiveData<>();
    // record mode data
    private MutableLiveData<X35BottomCheckDialogModel> _recordModeData = new MutableLiveData<>();
    /**
     * Left null when the device reports no cool duration, so getCoolRecordDuration returns null in
     * that case.
     */
    private MutableLiveData<Integer> _coolRecordDuration = null;
    private MutableLiveData<Void> _showClearScheduleDialog = new SingleLiveEvent<>();
    private MutableLiveData<Boolean> _requestSetSchedule = new MutableLiveData<>();
    private X35BottomCheckDialogModel mRecordModeData = null;
    /**
     * A no-argument Handler binds to the looper of the thread that builds this view model; it is
     * used only for the 50 ms delayed uncheck in onAddScheduleResult.
     */
    private Handler mHandler = new Handler();

    public X35DevSettingVideoRecordVM(Application application) {
        super(application);
    }

    @Override
    public void initData(Intent intentData) {
        super.initData(intentData);

        // The section header is added first and removed at the end when no record-related row was
        // added, leaving no empty header.
        X35SettingItem videoRecordSection = addSection(getString(SrcStringManager.SRC_deviceSetting_Card_recording_settings));

        // A non-empty work mode selects the work-mode branch; otherwise the separate time and
        // motion recording flags decide what is shown.
        String workMode = mDeviceOption.getWorkMode(false);
        boolean isContainRecordModule = false;
        if (!TextUtils.isEmpty(workMode)) {
            isContainRecordModule = true;
            // Must run before workMode2Show below, since that method looks titles up in the
            // mRecordModeData this call builds.
            configWorkMore(workMode);

            (mRecordModeItem = addCommonItem(getString(SrcStringManager.SRC_deviceSetting_Video_mode), null, getString(SrcStringManager.SRC_devicesetting_Longest_battery_life)))
                    .withItemTag("record_setting_item_record_mode")
                    .setRightText(workMode2Show(workMode));

            // Only single-channel devices show or hide the sleep duration row as the mode changes;
            // the callback fires when a confirmed mode change calls setRightText on the row.
            if (mDeviceWrapper.getChannelCount() == 1) {
                mRecordModeItem.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
                    @Override
                    public void onPropertyChanged(Observable sender, int propertyId) {
                        // Only right text changes matter; on best power the sleep row is inserted
                        // under the mode row, for any other mode it is removed.
                        if (propertyId != BR.rightText) {
                            return;
                        }
                        Opt.ofNullable(mCheckedRecordItem)
                                .map(item -> item.key.get())
                                .map(key -> TextUtils.equals(key, WorkMode.BEST_POWER.getOptionName()))
                                .ifPresent(isBestPower -> {
                                    if (isBestPower) {
                                        addSleepDurationItem();
                                    } else {
                                        removeSleepDurationItem();
                                    }
                                });
                    }
                });
            }

            // The clarity row appears only when the device reports a stream type; the right text
            // is the display name, not the raw key.
            String recordStreamType = getRecordStreamType();
            if (!TextUtils.isEmpty(recordStreamType)) {
                addCommonItem(getString(SrcStringManager.SRC_deviceSetting_Video_clarity))
                        .withShowNext(true)
                        .withRightText(recordStreamType)
                        .withItemTag("record_setting_item_record_stream");
            }

            // The reported seconds are snapped to an index: 45 fails the 10 and 30 checks, passes
            // 60, gives index 2 and shows as 1 minute.
            Integer coolRecordDuration = mDeviceOption.getCoolRecordDuration(false);
            if (coolRecordDuration != null) {
                int indexFromDuration = duration2DurationIndex(coolRecordDuration);
                _coolRecordDuration = new MutableLiveData<>();
                _coolRecordDuration.setValue(indexFromDuration);
                // The row is built whenever a duration is known but added only in best-power mode;
                // addSleepDurationItem and removeSleepDurationItem handle later switches.
                mSleepDurationItem = new X35SettingItem(X35SettingItem.TYPE_COMMON_ITEM, getString(SrcStringManager.SRC_deviceSetting_Video_sleep_duration), getString(SrcStringManager.SRC_deviceSetting_Video_sleep_duration_describe))
                        .withItemTag("record_setting_item_record_cool_off_time")
                        .withRightText(durationIndex2Show(indexFromDuration));
                if (TextUtils.equals(workMode, WorkMode.BEST_POWER.getOptionName())) {
                    getSettingItemsData().add(mSleepDurationItem);
                }
            }

            String usageScenario = mDeviceOption.getUsageScenario(false);
            if (!TextUtils.isEmpty(usageScenario)) {
                addCheckboxItem(getString(SrcStringManager.SRC_deviceSetting_Non_human_filter), getString(SrcStringManager.SRC_deviceSetting_Non_human_filter_describe))
                        .withItemTag("record_setting_item_usage_scenarios")
                        .withChecked(MODE_OUTDOOR.equals(usageScenario));
            }
        } else {
            // Either flag may be null when the device does not report it; the mode row appears if
            // any flag or a stream type is reported.
            Boolean timeRecord = mDeviceOption.isTimeRecordEnabled(false);
            Boolean motionRecord = mDeviceOption.isMotionRecordEnabled(false);
            String recordStreamType = getRecordStreamType();
            if (timeRecord != null || motionRecord != null || !TextUtils.isEmpty(recordStreamType)) {
                isContainRecordModule = true;
                // 录制模式
                mRecordModeItem = addCommonItem(getString(SrcStringManager.SRC_deviceSetting_Video_mode)).
                        withShowNext(timeRecord != null && motionRecord != null).
                        withItemTag("record_setting_item_record_mode");
                // When both flags are true, time recording wins and the row reads as the always
                // mode; with neither true the right text stays unset.
                if (Objects.equals(timeRecord, true)) {
                    mRecordModeItem.withRightText(getString(SrcStringManager.SRC_devicesetting_Plug_in));
                } else if (Objects.equals(motionRecord, true)) {
                    mRecordModeItem.withRightText(getString(SrcStringManager.SRC_devicesetting_Event_recording));
                }
                // 录制码流
                if (!TextUtils.isEmpty(recordStreamType)) {
                    addCommonItem(getString(SrcStringManager.SRC_deviceSetting_Video_clarity))
                            .withShowNext(true)
                            .withRightText(recordStreamType)
                            .withItemTag("record_setting_item_record_stream");
                }
            }

            if (timeRecord != null && motionRecord != null) {
                // For example timeRecord true and motionRecord false preselects
                // COM_RECORD_MODE_ALWAYS in the dialog.
                configCommonRecordMode(timeRecord ? COM_RECORD_MODE_ALWAYS : COM_RECORD_MODE_EVENT);
            }
        }
        // The audio checkbox is added on both branches whenever the device reports the flag.
        Boolean isAudioEnable = mDeviceOption.isAudioEnabled(false);
        if (isAudioEnable != null) {
            addCheckboxItem(getString(SrcStringManager.SRC_deviceSetting_Record_sound_switch), getString(SrcStringManager.SRC_Devicesetting_closed_sound_viewing_live_record))
                    .withItemTag("record_setting_item_audio_enabled")
                    .withChecked(isAudioEnable);
        }

        // Timed recording applies only without a work mode: single-channel devices use the JSON
        // schedule list, multi-channel devices use the per-channel integer timer schedule.
        if (TextUtils.isEmpty(workMode)) {
            if (mDeviceWrapper.getChannelCount() == 1) {
                loadTimingRecordSection();
            } else {
                handleChannelTimedRecordingItems();
            }
        }

        if (!isContainRecordModule) {
            getSettingItemsData().remove(videoRecordSection);
        }

        // Publishes the assembled list once all rows are in place.
        postItems();
    }

    /**
     * Inserts the sleep row directly below the mode row, for example at position 3 when the mode
     * row is at 2; the contains check keeps it from being added twice.
     */
    private void addSleepDurationItem() {
        if (mSleepDurationItem == null) {
            return;
        }
        if (getSettingItemsData().contains(mSleepDurationItem)) {
            return;
        }
        int indexOf = getItemPosition(mRecordModeItem);
        int insertPos = indexOf + 1;
        getSettingItemsData().add(insertPos, mSleepDurationItem);
        postItems();
    }

    private void removeSleepDurationItem() {
        if (mSleepDurationItem == null) {
            return;
        }
        if (getSettingItemsData().contains(mSleepDurationItem)) {
            getSettingItemsData().remove(mSleepDurationItem);
            postItems();
        }
    }

    /**
     * Same placement rule as the sleep row: directly below the mode row, never twice.
     */
    private void addChannelRecordScheduleItem() {
        if (mChannelRecordScheduleItem == null) {
            return;
        }
        if (getSettingItemsData().contains(mChannelRecordScheduleItem)) {
            return;
        }
        int indexOf = getItemPosition(mRecordModeItem);
        int insertPos = indexOf + 1;
        getSettingItemsData().add(insertPos, mChannelRecordScheduleItem);
        postItems();
    }

    private void removeChannelRecordScheduleItem() {
        if (mChannelRecordScheduleItem == null) {
            return;
        }
        if (getSettingItemsData().contains(mChannelRecordScheduleItem)) {
            getSettingItemsData().remove(mChannelRecordScheduleItem);
            postItems();
        }
    }

    /**
     * True only when the schedule row exists and is currently in the list.
     */
    private boolean hasScheduleItem() {
        return mScheduleItem != null && getSettingItemsData().contains(mScheduleItem);
    }

    /**
     * The section is added hidden; handleTimedRecordingItems makes it visible and inserts the
     * checkbox and schedule rows after it.
     */
    private void loadTimingRecordSection() {
        X35SettingItem timingRecordSection = addSection(getString(SrcStringManager.SRC_devicesetting_timed_recording)).withVisibility(View.GONE);
        handleTimedRecordingItems(timingRecordSection, true);
    }

    private void handleChannelTimedRecordingItems() {
        // mOriginalSch keeps the schedule as read, while mChannelRecordScheduleSch is a separate
        // copy that later preset choices replace.
        mOriginalSch = mDeviceOption.getTimerSchedule(true, mCurrentChannel);
        if (mOriginalSch != null) {
            mChannelRecordScheduleSch = new ArrayList<>(mOriginalSch);
            mCheckChannelRecordScheduleType = getTimeShcType(mOriginalSch);
        }

        // With no schedule data there is no schedule row and no mode callback, so the later
        // channel schedule handlers have nothing to act on.
        if (mOriginalSch == null || mOriginalSch.isEmpty()) {
            return;
        }

        mChannelRecordScheduleItem = new X35SettingItem(X35SettingItem.TYPE_COMMON_ITEM, getString(SrcStringManager.SRC_video_schedule), null, getListShowSchName(mCheckChannelRecordScheduleType))
                .withItemTag("record_setting_item_timing_record_schedule_channel");
        // The schedule row starts visible only while time recording (the always mode) is enabled.
        if (Objects.equals(mDeviceOption.isTimeRecordEnabled(false), true)) {
            addChannelRecordScheduleItem();
        }
        // The always item's title is the Plug_in string, so after a confirmed change the right
        // text equals it exactly when the always mode was chosen; the schedule row follows that.
        mRecordModeItem.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                if (propertyId != BR.rightText) {
                    return;
                }
                Opt.ofNullable(mRecordModeItem)
                        .map(X35SettingItem::getRightText)
                        .map(rightText -> TextUtils.equals(rightText, getString(SrcStringManager.SRC_devicesetting_Plug_in)))
                        .ifPresent(isAlways -> {
                            if (isAlways) {
                                addChannelRecordScheduleItem();
                            } else {
                                removeChannelRecordScheduleItem();
                            }
                        });

            }
        });
    }

    private void handleTimedRecordingItems(X35SettingItem timingRecordSection, boolean isOpen) {
        // A section missing from the list means there is nowhere to insert rows, so nothing
        // changes.
        int indexOf = getSettingItemsData().indexOf(timingRecordSection);
        if (indexOf == -1) {
            return;
        }
        if (isOpen) {
            timingRecordSection.setVisibility(View.VISIBLE);
            List<RemoteInfo.RecordScheduleClass> scheduleList = getRecordSchedule();
            boolean isTimingRecord = false;
            // An empty list leaves isTimingRecord false, which means the checkbox starts checked
            // and the schedule row is shown.
            if (!scheduleList.isEmpty()) {
                int designatedCount = 0;
                for (RemoteInfo.RecordScheduleClass scheduleClass : scheduleList) {
                    // An entry counts as all-day only if it covers all seven weekdays from
                    // 00:00:00 to any 23:59 end; the end check uses startsWith so 23:59:00 and
                    // 23:59:59 both match.
                    if ("0,1,2,3,4,5,6".equals(scheduleClass.getWeekday()) && "00:00:00".equals(scheduleClass.getBeginTime()) && scheduleClass.getEndTime().startsWith("23:59")) {
                        designatedCount++;
                    }
                }
                // True only when every entry is all-day, e.g. two all-day entries give
                // designatedCount 2 equal to size 2.
                isTimingRecord = designatedCount == scheduleList.size();
                // Several identical all-day entries are written back as just the first one; this
                // session has no listener, so its result does not affect the rows.
                if (isTimingRecord && designatedCount > 1) { // 多条全天计划只保留一条
                    List<RemoteInfo.RecordScheduleClass> correctList = new ArrayList<>();
                    correctList.add(scheduleList.get(0));
                    SetOptionSession session = mDeviceOption.newSetSession();
                    if (mDeviceWrapper.getChannelCount() > 1) {
                        session.enableChannelSetting(mCurrentChannel);
                    }
                    session.enableCombine(true).
                            closeAfterFinish().
                            setRecordSchedule(JAGson.getInstance().toJson(correctList)).
                            commit();
                }
            }
            // The checkbox is the inverse of all-day: a real time-limited schedule shows it
            // checked, a full-week all-day schedule shows it unchecked.
            mTimingRecordCheckItem = new X35SettingItem(X35SettingItem.TYPE_CHECKBOX, getString(SrcStringManager.SRC_devicesetting_timed_recording)).
                    withChecked(!isTimingRecord).
                    withItemTag("record_setting_item_timing_record");
            mScheduleItem = new X35SettingItem(X35SettingItem.TYPE_COMMON_ITEM, getString(SrcStringManager.SRC_video_schedule), getString(SrcStringManager.SRC_devicesetting_Recording_schedule_describe)).
                    withItemTag("record_setting_item_timing_record_schedule");

            // The checkbox goes right after the section, and the schedule row right after that
            // only when a time-limited schedule exists.
            getSettingItemsData().add(indexOf + 1, mTimingRecordCheckItem);
            if (!isTimingRecord) {
                getSettingItemsData().add(indexOf + 2, mScheduleItem);
            }
            postItems();
        } else {
            // Closing removes the one item at the section's position.
            removeItems(indexOf, 1);
        }
    }

    private List<RemoteInfo.RecordScheduleClass> getRecordSchedule() {
        String remoteData = mDeviceOption.getTimeRecordSchedule(false);
        // mSchInValid is set for any non-null string, even one that then fails to parse.
        if (remoteData != null) {
            mSchInValid = true;
        }
        List<RemoteInfo.RecordScheduleClass> scheduleList = null;
        try {
            scheduleList = JAGson.getInstance().fromJson(remoteData, new TypeToken<List<RemoteInfo.RecordScheduleClass>>() {
            }.getType());
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Null input or a parse failure both end as an empty list, so callers never get null.
        if (scheduleList == null) {
            scheduleList = new ArrayList<>();
        }
        return scheduleList;
    }

    /**
     * Position indexes the current settings list, so it must match the list the view is showing.
     */
    public void onItemCheckedChanged(int position, boolean isChecked) {
        X35SettingItem item = getSettingItemsData().get(position);
        if ("record_setting_item_timing_record".equals(item.getItemTag())) {
            // 500ms 内的重复切换忽略
            if (SystemClock.uptimeMillis() - mTimeRecordItemCheckChangeTimeMillis < 500) {
                return;
            }
            mTimeRecordItemCheckChangeTimeMillis = SystemClock.uptimeMillis();

            // Checking asks the view to open schedule setup; unchecking first asks for
            // confirmation, and the result comes back through onClickClearSchedule or
            // onClickCancelClearSchedule.
            if (isChecked) {
                _requestSetSchedule.postValue(mSchInValid);
            } else {
                _showClearScheduleDialog.setValue(null);
            }
        } else {
            // All other checkboxes are written straight to the device by tag.
            enableSwitch(item.getItemTag(), isChecked);
        }
    }

    public void onTimeScheduleSetting() {
        _requestSetSchedule.postValue(mSchInValid);
    }

    /**
     * Items come from X35VideoRecordMode; the one whose key matches the reported work mode becomes
     * both pending and confirmed selection. If none matches, mCheckedRecordItem stays null and
     * onRecordModeDialogConfirm returns without writing.
     */
    private void configWorkMore(String workModeId) {
        mX35VideoRecordModeHelper = new X35VideoRecordMode(mDeviceWrapper);
        mX35VideoRecordModeHelper.configWorkMore(getApplication());
        mRecordModeData = new X35BottomCheckDialogModel(getString(SrcStringManager.SRC_Devicesetting_Select_recording_mode));
        mRecordModeData.listData.addAll(mX35VideoRecordModeHelper.getRecordModeItems());
        // rightBtnGone false keeps the dialog's right button, so a choice takes effect only
        // through onRecordModeDialogConfirm.
        mRecordModeData.rightBtnGone.set(false);
        for (X35BottomCheckDialogModel.Item item : mRecordModeData.listData) {
            if (workModeId.equals(item.key.get())) {
                mCheckedRecordItem = item;
                mLastCheckedRecordItem = item;
                item.checkboxShow.set(true);
                item.isChecked.set(true);
                item.titleColor.set(0xFF4D94FF);
                break;
            }
        }
        _recordModeData.postValue(mRecordModeData);
    }

    /**
     * Builds the two-item dialog for devices without a work mode, event first and always second,
     * keyed by the COM_RECORD_MODE constants and preselecting the item matching sch.
     */
    private void configCommonRecordMode(String sch) {
        mRecordModeData = new X35BottomCheckDialogModel(getString(SrcStringManager.SRC_Devicesetting_Select_recording_mode));
        List<X35BottomCheckDialogModel.Item> recordModeList = new ArrayList<>();
        X35BottomCheckDialogModel.Item recordModeEvent = new X35BottomCheckDialogModel.Item(
                1,
                getString(SrcStringManager.SRC_devicesetting_Event_recording),
                getString(SrcStringManager.SRC_devicesetting_record_when_screen_changes_saving_storage_space),
                COM_RECORD_MODE_EVENT);
        recordModeList.add(recordModeEvent);
        X35BottomCheckDialogModel.Item recordModeAlways = new X35BottomCheckDialogModel.Item(
                1,
                getString(SrcStringManager.SRC_devicesetting_Plug_in),
                getString(SrcStringManager.SRC_devicesetting_24_hours_keeps_recording_storage_space),
                COM_RECORD_MODE_ALWAYS);
        recordModeList.add(recordModeAlways);
        for (X35BottomCheckDialogModel.Item item : recordModeList) {
            if (TextUtils.equals(item.key.get(), sch)) {
                mCheckedRecordItem = item;
                mLastCheckedRecordItem = item;
                item.checkboxShow.set(true);
                item.isChecked.set(true);
                break;
            }
        }
        mRecordModeData.listData.addAll(recordModeList);
        mRecordModeData.rightBtnGone.set(false);
        _recordModeData.postValue(mRecordModeData);
    }

    /**
     * Only marks the tapped item in the dialog and records it as pending; nothing reaches the
     * device until onRecordModeDialogConfirm. The match is by key, so each item sharing the tapped
     * key is marked.
     */
    public void onRecordModeDialogChecked(int checkedIndex) {
        String checkedKey = mRecordModeData.listData.get(checkedIndex).key.get();
        for (X35BottomCheckDialogModel.Item item : mRecordModeData.listData) {
            boolean checked = TextUtils.equals(checkedKey, item.key.get());
            item.checkboxShow.set(checked);
            item.isChecked.set(checked);
            item.titleColor.set(checked ? 0xFF4D94FF : 0xFF2A363E);
            if (checked) {
                mCheckedRecordItem = item;
            }
        }
    }

    public void onRecordModeDialogConfirm() {
        // The pending item is captured now, so the listener records the item that was actually
        // sent even if the selection changes while the write is in flight.
        X35BottomCheckDialogModel.Item checkedRecordItem = mCheckedRecordItem;
        if (checkedRecordItem == null) {
            return;
        }
        String checkedKey = checkedRecordItem.key.get();
        SetOptionSession session = mDeviceOption.newSetSession();
        int channelCount = mDeviceWrapper.getChannelCount();
        // Without a work mode, time recording is on only for the always key, and motion recording
        // is switched on for either choice.
        if (TextUtils.isEmpty(mDeviceOption.getWorkMode(false))) {
            session.enableTimeRecord("mode_always".equals(checkedKey)).enableMotionRecord(true);
        } else {
            session.setWorkMode(checkedKey);
            // Best power also sends the item's duration when it is above 0; the cast relies on
            // work-mode items being X35VideoRecordModeItem instances from the helper.
            if (TextUtils.equals(WorkMode.BEST_POWER.getOptionName(), checkedKey)) {
                X35VideoRecordModeItem checkedItem = (X35VideoRecordModeItem) checkedRecordItem;
                int currentDuration = checkedItem.currentDuration.get();
                if (currentDuration > 0) {
                    // Multi-channel devices take the duration as the PIR media push time,
                    // single-channel devices as the motion record duration.
                    if (channelCount > 1) {
                        session.setPIRMediaPushTime(currentDuration);
                    } else {
                        session.setMotionRecordDuration(currentDuration);
                    }
                }
            }
        }
        if (channelCount > 1) {
            session.enableChannelSetting(mCurrentChannel);
        }
        session.enableCombine(true).
                addListener((device, result, arg1, arg2) -> {
                    dismissLoading();
                    // A failed write restores the dialog to the last confirmed item; a success
                    // makes the sent item the confirmed one.
                    if (result != 0) {
                        showErrorMsg(getString(SrcStringManager.SRC_devicesetting_setup_fail));
                        cancelChangeMode();
                        return;
                    }
                    mLastCheckedRecordItem = checkedRecordItem;
                    String mode = workMode2Show(checkedKey);
                    // Setting the right text triggers the property callbacks that add or remove
                    // the sleep row and the channel schedule row, then the new mode text is
                    // broadcast on the record mode bus key with the device UID and channel.
                    mRecordModeItem.setRightText(mode);
                    // 通知录像模式改变
                    LiveDataBus.getInstance().with("record_setting_item_record_mode", DevSettingAction.class)
                            .postValue(new DevSettingAction(mDeviceWrapper.getUID(), mCurrentChannel, mode));
                });
        // Loading is shown only when commit returns 0; the listener dismisses it.
        if (session.commit() == 0) {
            showLoading();
        }
    }

    /**
     * Resets the pending choice to the confirmed one and redraws each item by identity, so exactly
     * the confirmed item shows as checked.
     */
    public void cancelChangeMode() {
        mCheckedRecordItem = mLastCheckedRecordItem;
        for (X35BottomCheckDialogModel.Item item : mRecordModeData.listData) {
            boolean checked = item == mLastCheckedRecordItem;
            item.isChecked.set(checked);
            item.checkboxShow.set(checked);
            item.titleColor.set(checked ? 0xFF4D94FF : 0xFF2A363E);
        }
    }

    /**
     * Maps a mode key to its dialog title, or the empty string when no item has that key; it works
     * on either branch because both build mRecordModeData.
     */
    private String workMode2Show(String workMode) {
        for (X35BottomCheckDialogModel.Item item : mRecordModeData.listData) {
            if (TextUtils.equals(workMode, item.key.get())) {
                return item.titleName.get();
            }
        }
        return "";
    }

    /**
     * Position is the sleep row's list position and durationIndex a picker index 0 to 4, converted
     * to seconds before sending.
     */
    public void onCoolLevelChanged(int position, int durationIndex) {
        SetOptionSession session = mDeviceOption.newSetSession();
        session.setCoolRecordDuration(durationIndex2Duration(durationIndex)).
                enableCombine(true).
                addListener((device, result, arg1, arg2) -> {
                    dismissLoading();
                    if (result != 0) {
                        // On failure the current value is posted again so observers redraw the
                        // previous choice; on success the row text and the LiveData move to the
                        // new index.
                        _coolRecordDuration.postValue(_coolRecordDuration.getValue());
                        return;
                    }
                    X35SettingItem item = getItemByPosition(position);
                    item.setRightText(durationIndex2Show(durationIndex));
                    _coolRecordDuration.postValue(durationIndex);
                });
        if (session.commit() == 0) {
            showLoading();
        }
    }

    /**
     * Returns the first index whose duration is at least the input, e.g. 5 gives 0 and 30 gives 1;
     * anything above 600, such as 700, falls through to index 4.
     */
    private int duration2DurationIndex(int duration) {
        for (int i = 0; i < COOL_DURATION_LIST.length; i++) {
            if (duration <= COOL_DURATION_LIST[i]) {
                return i;
            }
        }
        return COOL_DURATION_LIST.length - 1;
    }

    /**
     * The index must be 0 to 4, as produced by duration2DurationIndex or the picker.
     */
    private int durationIndex2Duration(int index) {
        return COOL_DURATION_LIST[index];
    }

    /**
     * Text for each index matches COOL_DURATION_LIST; index 0 and any unlisted index fall through
     * to the 10 seconds text.
     */
    public String durationIndex2Show(int index) {
        switch (index) {
            case 1:
                return getString(SrcStringManager.SRC_plural, 30);
            case 2:
                return getString(SrcStringManager.SRC_min, 1);
            case 3:
                return getString(SrcStringManager.SRC_min, 5);
            case 4:
                return getString(SrcStringManager.SRC_min, 10);
        }
        return getString(SrcStringManager.SRC_plural, 10);
    }

    private void enableSwitch(String tag, boolean enable) {
        SetOptionSession session = mDeviceOption.newSetSession();
        switch (tag) {
            // The timed-recording tag returns before commit because onItemCheckedChanged routes
            // that checkbox through the schedule dialogs instead.
            case "record_setting_item_timing_record":
                return;
            case "record_setting_item_usage_scenarios":
                session.setUsageScenario(enable ? MODE_OUTDOOR : MODE_INDOOR);
                break;
            case "record_setting_item_audio_enabled":
                session.enableAudio(enable);
                break;
        }
        if (mDeviceWrapper.getChannelCount() > 1) {
            session.enableChannelSetting(mCurrentChannel);
        }
        session.enableCombine(true).
                addListener((device, result, arg1, arg2) -> {
                    dismissLoading();
                    if (result != 0) {
                        showErrorMsg(getString(SrcStringManager.SRC_devicesetting_setup_fail));
                    }
                });
        if (session.commit() == 0) {
            showLoading();
        }
    }

    /**
     * Clearing needs a network connection; without one the error is shown and the checkbox is
     * re-checked, since the user's uncheck was not applied.
     */
    public void onClickClearSchedule() {
        if (!NetworkUtil.isNetworkConnected(getApplication())) {
            showErrorMsg(getString(SrcStringManager.SRC_devicesetting_setup_fail));
            onClickCancelClearSchedule();
            return;
        }
        // Cleared before the write; on failure getRecordSchedule runs again, which sets it back to
        // true if the device still reports a schedule string.
        mSchInValid = false;
        SetOptionSession session = mDeviceOption.newSetSession();
        if (mDeviceWrapper.getChannelCount() > 1) {
            session.enableChannelSetting(mCurrentChannel);
        }
        session.
                enableCombine(true).
                closeAfterFinish().
                setRecordSchedule("[{\"Weekday\":\"0,1,2,3,4,5,6\",\"ID\":0,\"BeginTime\":\"00:00:00\",\"EndTime\":\"23:59:59\"}]").
                addListener((device, result, arg1, arg2) -> {
                    dismissLoading();
                    if (result != 0) {
                        showErrorMsg(getString(SrcStringManager.SRC_devicesetting_setup_fail));
                        onClickCancelClearSchedule();
                        getRecordSchedule();
                        return;
                    }
                    // On success the schedule row is removed and the checkbox unchecked, matching
                    // how initData would show an all-day schedule.
                    getSettingItemsData().remove(mScheduleItem);
                    postItems();
                    mTimingRecordCheckItem.setChecked(false);
                });
        if (session.commit() == 0) {
            showLoading();
        }
    }

    /**
     * Re-checks the timed-recording checkbox when the clear is cancelled or fails.
     */
    public void onClickCancelClearSchedule() {
        mTimingRecordCheckItem.setChecked(true);
    }

    public MutableLiveData<X35BottomCheckDialogModel> getRecordMode() {
        return _recordModeData;
    }

    public MutableLiveData<Integer> getCoolRecordDuration() {
        return _coolRecordDuration;
    }

    public MutableLiveData<Void> getShowClearScheduleDialog() {
        return _showClearScheduleDialog;
    }

    public MutableLiveData<Boolean> getRequestSetSchedule() {
        return _requestSetSchedule;
    }

    /**
     * Result of the schedule editor: a missing Intent or missing defaultSch extra counts as true,
     * meaning the default all-day schedule is in place.
     */
    public void onAddScheduleResult(ActivityResult result) {
        mSchInValid = false;
        boolean defaultSch = Opt.ofNullable(result.getData()).
                map(intent -> intent.getBooleanExtra("defaultSch", true)).
                orElse(true);
        final boolean hasScheduleItem = hasScheduleItem();
        if (defaultSch) {
            // The default schedule unchecks the checkbox 50 ms later through mHandler and drops
            // the schedule row if it is present.
            mHandler.postDelayed(() -> mTimingRecordCheckItem.setChecked(false), 50);
            if (hasScheduleItem) {
                getSettingItemsData().remove(mScheduleItem);
                postItems();
            }
        } else {
            // A real schedule keeps the checkbox checked and appends the schedule row at the end
            // of the list when it is absent.
            mTimingRecordCheckItem.setChecked(true);
            if (!hasScheduleItem) {
                getItemByTag("record_setting_item_timing_record").setChecked(true);
                getSettingItemsData().add(mScheduleItem);
                postItems();
            }
        }
    }

    /**
     * Returns the display name from SettingUtil, not the raw key, or the empty string when there
     * is no option object or no stream.
     */
    public String getRecordStreamType() {
        if (mDeviceOption != null) {
            String recordStreamType = mDeviceOption.getRecordStreamV2(true);
            if (!TextUtils.isEmpty(recordStreamType)) {
                return SettingUtil.getRecordStreamV2(getApplication(), recordStreamType);
            }
        }
        return "";
    }

    /**
     * Built once and then reused; sub comes before main, and the item keys are the raw stream
     * constants that switchRecordStreamType accepts.
     */
    public X35BottomCheckDialogModel getRecordStreamData() {
        if (mRecordStreamVm == null) {
            mRecordStreamVm = new X35BottomCheckDialogModel(getString(SrcStringManager.SRC_deviceSetting_Video_clarity));
            mRecordStreamVm.rightBtnGone.set(true);

            X35BottomCheckDialogModel.Item quality1 = new X35BottomCheckDialogModel.Item(
                    1,
                    SettingUtil.getRecordStreamV2(getApplication(), RECORD_STREAM_SUB), "", RECORD_STREAM_SUB);
            mRecordStreamVm.listData.add(quality1);

            X35BottomCheckDialogModel.Item quality2 = new X35BottomCheckDialogModel.Item(
                    1,
                    SettingUtil.getRecordStreamV2(getApplication(), RECORD_STREAM_MAIN), "", RECORD_STREAM_MAIN);
            mRecordStreamVm.listData.add(quality2);
        }
        return mRecordStreamVm;
    }

    // 选择清晰度
    public void switchRecordStreamType(String key) {
        if (!RECORD_STREAM_MAIN.equals(key) && !RECORD_STREAM_SUB.equals(key)) {
            return;
        }
        String oriType = mDeviceOption.getRecordStreamV2(true);
        if (TextUtils.isEmpty(oriType)) {
            return;
        }
        if (key.equals(oriType)) {
            return;
        }
        SetOptionSession session = mDeviceOption.newSetSession();
        // The builder calls only configure the session, so enableChannelSetting below still
        // applies even though it comes after the listener.
        session.usePassword().closeAfterFinish().switchRecordStream(key).
                enableCombine(true).
                addListener((device, result, arg1, arg2) -> {
                    dismissLoading();
                    if (result != 0) {
                        showErrorMsg(getString(SrcStringManager.SRC_devicesetting_setup_fail));
                    } else {
                        // On success the clarity row's text is re-read from the device option
                        // rather than derived from the key.
                        X35SettingItem audioEnableItem = getItemByTag("record_setting_item_record_stream");
                        if (audioEnableItem != null) {
                            String recordStreamType = getRecordStreamType();
                            if (!TextUtils.isEmpty(recordStreamType)) {
                                audioEnableItem.setRightText(recordStreamType);
                            }
                        }
                    }
                });
        if (mDeviceWrapper.getChannelCount() > 1) {
            session.enableChannelSetting(mCurrentChannel);
        }
        if (session.commit() == 0) {
            showLoading();
        }
    }

    /**
     * Non-battery devices always get this screen; a battery device needs at least one of a work
     * mode, a cool duration or a usage scenario.
     */
    public static boolean isSupport(DeviceWrapper deviceWrapper) {
        if (deviceWrapper.isBatteryDev()) {
            Options options = deviceWrapper.getDevice().getOptions();
            String workMode = options.getWorkMode(false);
            Integer coolRecordDuration = options.getCoolRecordDuration(false);
            String usageScenario = options.getUsageScenario(false);
            return !(TextUtils.isEmpty(workMode) && coolRecordDuration == null && TextUtils.isEmpty(usageScenario));
        }
        return true;
    }

    /**
     * Checks run all day, then day only, then night only; a schedule matching none of the
     * ScheduleHelper presets counts as custom.
     */
    private int getTimeShcType(List<Integer> sch) {
        if (ScheduleHelper.isWeekAllDay(sch)) {
            return TIME_RANGE_SETTING_ALL_DAY;
        } else if (ScheduleHelper.isWeekDayOnly(sch)) {
            return TIME_RANGE_SETTING_ONLY_DAY;
        } else if (ScheduleHelper.isWeekNightOnly(sch)) {
            return TIME_RANGE_SETTING_ONLY_NIGHT;
        } else {
            return TIME_RANGE_SETTING_CUSTOM;
        }
    }

    /**
     * Returns -1 for a code not in TYPE_ARRAY.
     */
    private int getChannelRecordScheduleIndex(int type) {
        for (int i = 0; i < TYPE_ARRAY.length; i++) {
            if (TYPE_ARRAY[i] == type) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Any unknown code is shown as custom, the same as TIME_RANGE_SETTING_CUSTOM.
     */
    private String getListShowSchName(int type) {
        String name;
        switch (type) {
            case TIME_RANGE_SETTING_ALL_DAY:
                name = getString(SrcStringManager.SRC_Devicesetting_All_day);
                break;
            case TIME_RANGE_SETTING_ONLY_DAY:
                name = getString(SrcStringManager.SRC_Devicesetting_Day_only);
                break;
            case TIME_RANGE_SETTING_ONLY_NIGHT:
                name = getString(SrcStringManager.SRC_Devicesetting_Night_only);
                break;
            case TIME_RANGE_SETTING_CUSTOM:
            default:
                name = getString(SrcStringManager.SRC_deviceSetting_tone_Settings_Custom);
        }
        return name;
    }

    public void onClickItemChannelRecordSchedule() {
        showChannelRecordScheduleDialog();
    }

    /**
     * The model is built once and reposted on later calls, so its check state is kept in place by
     * the handlers below rather than rebuilt.
     */
    private void showChannelRecordScheduleDialog() {
        if (mChannelRecordScheduleData == null) {
            mChannelRecordScheduleData = new X35BottomCheckDialogModel(getString(SrcStringManager.SRC_deviceSetting_Select_record_time));
            mChannelRecordScheduleData.rightBtnGone.set(true);
            List<X35BottomCheckDialogModel.Item> scheduleList = new ArrayList<>();
            X35BottomCheckDialogModel.Item allDay = new X35BottomCheckDialogModel.Item(
                    1,
                    getString(SrcStringManager.SRC_deviceSetting_All_day_record),
                    getString(SrcStringManager.SRC_deviceSetting_All_day_record_24));
            scheduleList.add(allDay);
            X35BottomCheckDialogModel.Item daily = new X35BottomCheckDialogModel.Item(
                    1,
                    getString(SrcStringManager.SRC_deviceSetting_Daytime_record),
                    getString(SrcStringManager.SRC_deviceSetting_record_time, "08:00", "20:00"));
            scheduleList.add(daily);
            X35BottomCheckDialogModel.Item nightly = new X35BottomCheckDialogModel.Item(
                    1,
                    getString(SrcStringManager.SRC_deviceSetting_Nighttime_record),
                    getString(SrcStringManager.SRC_deviceSetting_record_next_day, "20:00", "08:00"));
            scheduleList.add(nightly);
            // Item type 1 marks the three presets that can show a checkbox; type 2 marks the
            // custom entry, which opens the custom editor instead.
            X35BottomCheckDialogModel.Item custom = new X35BottomCheckDialogModel.Item(
                    2,
                    getString(SrcStringManager.SRC_deviceSetting_custom_record),
                    getString(SrcStringManager.SRC_deviceSetting_Not_set));
            scheduleList.add(custom);
            mChannelRecordScheduleData.listData.addAll(scheduleList);

            // The initial highlight comes from mCheckChannelRecordScheduleType; only presets get a
            // checkbox, and a current custom schedule loses its subtitle.
            X35BottomCheckDialogModel.Item checkedItem = scheduleList.get(getChannelRecordScheduleIndex(mCheckChannelRecordScheduleType));
            checkedItem.titleColor.set(0xFF4D94FF);
            if (checkedItem.getItemType() == 1) {
                checkedItem.checkboxShow.set(true);
                checkedItem.isChecked.set(true);
            }
            if (mCheckChannelRecordScheduleType == TIME_RANGE_SETTING_CUSTOM) {
                checkedItem.subtitleText.set(null);
            }
        }
        _ChannelRecordScheduleData.postValue(mChannelRecordScheduleData);
    }

    /**
     * A preset is written at once; the custom entry posts an Intent so the view can open the
     * editor, whose result returns in onCustomChannelRecordScheduleActivityResult.
     */
    public void onChannelRecordScheduleDialogChecked(int checkedIndex) {
        X35BottomCheckDialogModel.Item checkedItem = mChannelRecordScheduleData.listData.get(checkedIndex);
        if (checkedItem.getItemType() == 1) {
            X35BottomCheckDialogModel.Item lastCheckItem = getChannelRecordScheduleItem(mCheckChannelRecordScheduleType);
            // Picking the current preset again sends nothing.
            if (lastCheckItem != checkedItem) {
                // The list index maps to a code through TYPE_ARRAY, e.g. index 1 gives
                // TIME_RANGE_SETTING_ONLY_DAY and the day-only values.
                int type = TYPE_ARRAY[checkedIndex];
                switch (type) {
                    case TIME_RANGE_SETTING_ALL_DAY:
                        mChannelRecordScheduleSch = ScheduleHelper.getWeekAllDayValue();
                        break;
                    case TIME_RANGE_SETTING_ONLY_DAY:
                        mChannelRecordScheduleSch = ScheduleHelper.getWeekDayOnlyValue();
                        break;
                    case TIME_RANGE_SETTING_ONLY_NIGHT:
                        mChannelRecordScheduleSch = ScheduleHelper.getWeekNightOnlyValue();
                        break;
                }
                SetOptionSession session = mDeviceOption.newSetSession();
                session.enableChannelSetting(mCurrentChannel);
                session.setTimerSchedule(ScheduleHelper.toJson(mChannelRecordScheduleSch), mCurrentChannel);
                if (session.usePassword().closeAfterFinish().enableCombine(true)
                        .addListener((device, result, arg1, arg2) -> {
                            dismissLoading();
                            // On failure the dialog stays open and its check state is untouched;
                            // only success closes it, moves the check and updates the row text.
                            if (result != 0) {
                                showErrorMsg(getString(SrcStringManager.SRC_devicesetting_setup_fail));
                                return;
                            }
                            dismissChannelRecordScheduleDialog();
                            mCheckChannelRecordScheduleType = type;
                            // 复选框展示逻辑
                            if (lastCheckItem != null) {
                                lastCheckItem.checkboxShow.set(false);
                                lastCheckItem.isChecked.set(false);
                                lastCheckItem.titleColor.set(0xFF2A363E);
                            }
                            checkedItem.checkboxShow.set(true);
                            checkedItem.isChecked.set(true);
                            checkedItem.titleColor.set(0xFF4D94FF);

                            X35SettingItem channelRecordScheduleItem = getItemByTag("record_setting_item_timing_record_schedule_channel");
                            channelRecordScheduleItem.setRightText(getListShowSchName(mCheckChannelRecordScheduleType));
                        }).commit() == 0) {
                    showLoading(null, true);
                }
            }
        } else {
            goCustomChannelRecordScheduled.postValue(new Intent().putExtras(mIntent.getExtras()));
        }
    }

    /**
     * Returns null when the current type is custom, since that item never carries a checkbox to
     * clear.
     */
    private X35BottomCheckDialogModel.Item getChannelRecordScheduleLastCheckItem() {
        X35BottomCheckDialogModel.Item checkedItem = mChannelRecordScheduleData.listData.get(getChannelRecordScheduleIndex(mCheckChannelRecordScheduleType));
        return checkedItem.getItemType() == 1 ? checkedItem : null;
    }

    /**
     * Both lookups depend on showChannelRecordScheduleDialog having built
     * mChannelRecordScheduleData.
     */
    private X35BottomCheckDialogModel.Item getChannelRecordScheduleItem(int type) {
        return mChannelRecordScheduleData.listData.get(getChannelRecordScheduleIndex(type));
    }

    private void dismissChannelRecordScheduleDialog() {
        _ChannelRecordScheduleData.postValue(null);
    }

    public MutableLiveData<X35BottomCheckDialogModel> getTimeRangData() {
        return _ChannelRecordScheduleData;
    }

    public MutableLiveData<Intent> getGoCustomChannelRecordScheduled() {
        return goCustomChannelRecordScheduled;
    }

    /**
     * Sends nothing to the device: it only classifies the returned list and redraws the dialog and
     * row, using the model built by showChannelRecordScheduleDialog.
     */
    public void onCustomChannelRecordScheduleActivityResult(ActivityResult activityResult) {
        if (activityResult.getResultCode() == Activity.RESULT_OK) {
            Intent data = activityResult.getData();
            ArrayList<Integer> integers = data.getIntegerArrayListExtra("data");

            // 取消上个check
            Opt.ofNullable(getChannelRecordScheduleLastCheckItem())
                    .ifPresent(item -> {
                        item.checkboxShow.set(false);
                        item.isChecked.set(false);
                        item.titleColor.set(0xFF2A363E);
                    });

            // 更新当前checkIndex
            mCheckChannelRecordScheduleType = getTimeShcType(integers);
            X35BottomCheckDialogModel.Item checkItem = getChannelRecordScheduleItem(mCheckChannelRecordScheduleType);
            checkItem.titleColor.set(0xFF4D94FF);

            // A custom result highlights the custom item without a subtitle; a result that matches
            // a preset checks that preset and resets the custom item to its not-set subtitle.
            if (mCheckChannelRecordScheduleType == TIME_RANGE_SETTING_CUSTOM) {
                checkItem.subtitleText.set(null);
                X35SettingItem channelRecordScheduleItem = getItemByTag("record_setting_item_timing_record_schedule_channel");
                channelRecordScheduleItem.setRightText(getString(SrcStringManager.SRC_deviceSetting_tone_Settings_Custom));
            } else {
                checkItem.checkboxShow.set(true);
                checkItem.isChecked.set(true);
                // 非自定义,去更新自定义item
                checkItem = getChannelRecordScheduleItem(TIME_RANGE_SETTING_CUSTOM);
                checkItem.titleColor.set(0xFF2A363E);
                checkItem.subtitleText.set(getString(SrcStringManager.SRC_deviceSetting_Not_set));

                X35SettingItem channelRecordScheduleItem = getItemByTag("record_setting_item_timing_record_schedule_channel");
                channelRecordScheduleItem.setRightText(getListShowSchName(mCheckChannelRecordScheduleType));
            }
        }
    }
}
