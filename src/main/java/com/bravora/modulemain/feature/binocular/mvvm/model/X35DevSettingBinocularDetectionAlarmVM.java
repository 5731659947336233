/*
 * Backs a device settings screen for detection alarms: a human motion switch, a detection period
 * (all day or a custom hour range) with an optional time slot row, and, on single-channel devices,
 * a choice among detection modes. initData reads the current values from mDeviceOption and builds
 * the rows, so it must run before any click handler, because it creates mSchTypeHelper and
 * mWorkModeTypeList. Each user change commits a SetOptionSession to the device, shows loading when
 * commit returns 0, and in the session listener either updates the rows or restores the earlier
 * state. Schedule state is shared by mScheduleType, mSchTypeHelper and the lazily built dialog
 * model mSchDialogData. SchTypeHelper converts between hour pairs, display text and the schedule
 * JSON sent to the device, while the LiveData fields carry dialog show and dismiss events to the
 * view.
 */
package com.bravora.modulemain.feature.binocular.mvvm.model;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.StringRes;
import androidx.lifecycle.MutableLiveData;

import com.google.common.reflect.TypeToken;
import com.dalvafen.bussiness.device.option.SetOptionSession;
import com.bravora.commonutils.cache.HabitCache;
import com.bravora.commonutils.mvvmbase.Event;
import com.bravora.commonutils.mvvmbase.LiveDataBus;
import com.bravora.commonutils.mvvmbase.SingleLiveEvent;
import com.bravora.commonutils.pojo.RemoteInfo;
import com.bravora.commonutils.utils.JAGson;
import com.bravora.modulemain.R;
import com.bravora.modulemain.pojo.DevSettingAction;
import com.bravora.modulemain.pojo.X35SettingItem;
import com.bravora.modulemain.x350.model.X35BaseSettingCommonListVM;
import com.bravora.modulemain.x350.model.X35BottomCheckDialogModel;
import com.bravora.modulesrc.SrcStringManager;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
 * Row helpers such as addCheckboxItem, getItemByTag, removeItems and postItems, and fields such as
 * mDeviceOption, mDeviceWrapper and mCurrentChannel, are not declared here and come from the
 * inherited base class.
 */
public class X35DevSettingBinocularDetectionAlarmVM extends X35BaseSettingCommonListVM{

    /**
     * Tag of the human motion switch row; it is also the channel key that
     * enableHumanMotionDetectionUI posts to on LiveDataBus.
     */
    private static final String ITEM_HUMAN_MOTION = "detection_setting_item_det_alarm_humanoid_motion";


    /**
     * Tags of the detection mode rows; checkItem, isTagItemSelect_doorbell and the mode branch of
     * initData look rows up by them.
     */
    private static final String ITEM_STANDARD_MODE = "detection_setting_item_det_alarm_standard_mode";
    private static final String ITEM_REAL_TIME_MODE = "detection_setting_item_det_alarm_real_time_mode";
    private static final String ITEM_CUSTOM_MODE = "detection_setting_item_det_alarm_custom_mode";

    /**
     * Tags of the detection period row and of the time slot row that is shown only for a custom
     * schedule.
     */
    private static final String ITEM_TIME_RANGE_NORMAL = "detection_setting_item_det_alarm_time_range_normal";
    private static final String ITEM_TIME_RANGE_NORMAL_TIME_SLOT = "detection_setting_item_det_alarm_time_range_normal_time_slot";
    /**
     * Operation code handed to showLoading for the cancel button, both for schedule and work mode
     * changes; onLoadingOperation reacts to it.
     */
    public static final int CODE_CANCEL_SETTING_TIME_RANGE = 0x03E9;

    /**
     * Built on the first opening of the period dialog and then reused, so its check marks carry
     * the state left by onChoseSch; null until then, and onClickSchDialogItem dereferences it.
     */
    private X35BottomCheckDialogModel mSchDialogData;

    /**
     * Constant names double as item keys in the period dialog and are parsed back with valueOf in
     * onChoseSch, so renaming a constant changes those keys.
     */
    private enum ScheduleType {
        ALL_DAY, CUSTOM
    }

    /**
     * Fired without a value when the user unchecks the human motion switch; in that case
     * onItemCheckedChanged sends nothing to the device.
     */
    private SingleLiveEvent<Void> _showHumanMotionCloseTips = new SingleLiveEvent<>();
    private SingleLiveEvent<Integer> mDetectionBackgroundResource = new SingleLiveEvent<>();
    private final MutableLiveData<Event<X35BottomCheckDialogModel>> showTimeRangeDialog = new MutableLiveData<>();
    private final MutableLiveData<Event<Boolean>> dismissTimeRangeDialog = new MutableLiveData<>();
    /**
     * Carries a start hour and an exclusive end hour for the time picker, where an end of 0 means
     * midnight.
     */
    private final MutableLiveData<Event<Integer[]>> showTimePickDialog = new MutableLiveData<>();
    private final MutableLiveData<Event<Boolean>> dismissTimePickDialog = new MutableLiveData<>();

    /**
     * Schedule type last read from or confirmed by the device; changed only in
     * handlerRangeSchedule and after a successful commit in onChoseSch.
     */
    private ScheduleType mScheduleType;
    /**
     * Order matters: index 0 is standard, 1 is realtime and 2 is custom, matching the checks in
     * initData, onClickDetMode and changeWorkMode.
     */
    private List<String> mWorkModeTypeList;
    /**
     * Holds the applied schedule hours and strings; replaced in handlerRangeSchedule and updated
     * in place only after the device accepts a change.
     */
    private SchTypeHelper mSchTypeHelper;

    /**
     * Holds only the time slot row, at index 0, so the row can be removed and later re-inserted
     * while its object and text survive.
     */
    private List<X35SettingItem> mTimeSlotItemList = new ArrayList<>();
    private Handler mHandler;

    public X35DevSettingBinocularDetectionAlarmVM(@NonNull Application application) {
        super(application);
        // The no-argument Handler binds to the Looper of the thread that constructs this view
        // model; the delayed alpha updates run there.
        mHandler = new Handler();

    }

    @Override
    public void initData(Intent intent) {
        // Runs first because the code below reads mDeviceOption and mDeviceWrapper, which this
        // class never assigns.
        super.initData(intent);

        mWorkModeTypeList = new ArrayList<>();
        mWorkModeTypeList.add("standard");
        mWorkModeTypeList.add("realtime");
        mWorkModeTypeList.add("custom");

        addSection(getString(SrcStringManager.preview_Detect_alarm));
        String humanDetectionText = getString(SrcStringManager.SRC_deviceSetting_Human_motion_detection);

        // The option is a nullable Boolean; a null value counts as off, and the null test avoids
        // an unboxing exception.
        boolean isHumanEnable = mDeviceOption.isSmartDetectEnable() != null && mDeviceOption.isSmartDetectEnable();
        addCheckboxItem(
                humanDetectionText,
                getString(SrcStringManager.SRC_deviceSetting_turnon_record_someone)
                )
                .withChecked(isHumanEnable)
                .withItemTag(ITEM_HUMAN_MOTION);

        // 检测时段： 通过获取摄像机设置来显示
        handlerRangeSchedule(mDeviceOption.getDetectSch(true));

        // Relies on handlerRangeSchedule having just set mSchTypeHelper, whose title reads either
        // all day or timed detection.
        addCommonItem(getString(SrcStringManager.SRC_devicesetting_Detection_period_2))
                .withRightText(mSchTypeHelper.title())
                .withItemTag(ITEM_TIME_RANGE_NORMAL);
        // The slot row is always created and kept in mTimeSlotItemList, even for an all-day
        // schedule, so onChoseSch can re-insert it later.
        mTimeSlotItemList.add(addCommonItem(getString(SrcStringManager.SRC_deviceSetting_Timing_time_period))
                .withRightText(mSchTypeHelper.simpleDes())
                .withItemTag(ITEM_TIME_RANGE_NORMAL_TIME_SLOT));
        // Decides by comparing the displayed title with the all-day string; both come from the
        // same type here. For all day, start 0 and end 23 would read as 00:00 ~ next day 00:00, so
        // the row is hidden.
        if(mSchTypeHelper.title().equals(getString(SrcStringManager.SRC_devicesetting_All_day_detection)))
            removeItems(mTimeSlotItemList);

        // 检测模式： 通过获取设备的工作模式来显示
        if(mDeviceWrapper.getChannelCount() == 1){
            // The mode section is added only when the device reports exactly one channel.
            addSection(getString(SrcStringManager.SRC_deviceSetting_Detection_mode));

            String detectWorkModeType = mDeviceOption.getDetectWorkModeType(true);

            addSimpleCommonItem(
                    getString(SrcStringManager.SRC_deviceSetting_Standard_mode),
                    getString(SrcStringManager.SRC_deviceSetting_recommend),
                    getString(SrcStringManager.SRC_deviceSetting_someone_doorbell_Liveview),
                    0)
                    .withShowNext(false)
                    .withItemTag(ITEM_STANDARD_MODE);
            addSimpleCommonItem(
                    getString(SrcStringManager.SRC_deviceSetting_Live_view_mode),
                    "",
                    getString(SrcStringManager.SRC_deviceSetting_any_time_doorbell_Liveview),
                    0)
                    .withShowNext(false)
                    .withItemTag(ITEM_REAL_TIME_MODE);
            addSimpleCommonItem(
                    getString(SrcStringManager.SRC_deviceSetting_Custom_Mode),
                    "",
                    getString(SrcStringManager.SRC_devicesetting_Customize_time_interval_working_mode),
                    0)
                    .withItemTag(ITEM_CUSTOM_MODE);

            // A missing or empty work mode falls back to standard; a value outside the three known
            // types leaves no mode row selected.
            if (detectWorkModeType == null || detectWorkModeType.equals("") || detectWorkModeType.equals(mWorkModeTypeList.get(0))){
                checkItem(ITEM_STANDARD_MODE);
            }else if (detectWorkModeType.equals(mWorkModeTypeList.get(1))){
                checkItem(ITEM_REAL_TIME_MODE);
            }else if (detectWorkModeType.equals(mWorkModeTypeList.get(2))){
                checkItem(ITEM_CUSTOM_MODE);
            }
        }

        // Called after every row exists so the delayed alpha pass reaches them all.
        enableHumanMotionDetectionUI(isHumanEnable);

        postItems();
    }




    public boolean isHumanDetectEnable() {
        X35SettingItem humanMotionItem = getItemByTag(ITEM_HUMAN_MOTION);

        // Reflects the checkbox shown on screen, not a fresh device value, and yields false when
        // the row is absent.
        return humanMotionItem != null && humanMotionItem.isChecked();
    }

    public boolean isHumanDetectMainSwitchItem(X35SettingItem item) {
        // Matches by tag only; item must not be null.
        return ITEM_HUMAN_MOTION.equals(item.getItemTag());
    }

    public void onItemCheckedChanged(int position, boolean checked) {
        // The position indexes the current row list; only the human motion row reacts, and other
        // tags fall through.
        X35SettingItem item = getSettingItemsData().get(position);
        switch (item.getItemTag()) {
            case ITEM_HUMAN_MOTION:
                // Turning off only raises the tip event and leaves the device unchanged, while
                // turning on is sent at once.
                if (!checked) {
                    _showHumanMotionCloseTips.call();
                } else {
                    enableHumanMotionDetection(true);
                }
                break;
            default:
                break;
        }
    }

    /**
     * 打开/关闭人体检测
     *
     * @param enable
     *            是否启用
     * */
    public void enableHumanMotionDetection(boolean enable) {
        // The session is scoped to the current channel before the chained options are added;
        // commit returns a status code.
        SetOptionSession session = mDeviceOption.newSetSession();
        session.enableChannelSetting(mCurrentChannel);
        int ret = session.usePassword().closeAfterFinish()
                .enableSmartDetection(enable)
                .enableCombine(true)

                .addListener((device, resultCode, extra1, extra2) -> {
                    // On success the greyed state of the other rows follows the new value.
                    if (resultCode == 0) {
                        enableHumanMotionDetectionUI(enable);
                    } else {
                        // On failure the checkbox goes back to its earlier value (the opposite of
                        // enable) and the rows are restyled to match before the error is shown.
                        X35SettingItem detHumanItem = getItemByTag(ITEM_HUMAN_MOTION);
                        detHumanItem.setChecked(!enable);
                        enableHumanMotionDetectionUI(!enable);

                        showErrorMsg(getString(SrcStringManager.SRC_devicesetting_setup_fail));
                    }
                    dismissLoading();
                })
                .commit();
        // Loading is shown only when commit returned 0; the listener closes it.
        if (ret == 0) {
            showLoading();
        }
    }

    /**
     * 恢复人体侦测开关的勾选状态
     *
     * */
    public void resetHumanMotionDetectionCheck() {
        // Only rechecks the row; it sends nothing and does not restyle the other rows. Assumes the
        // row exists.
        X35SettingItem detHumanItem = getItemByTag(ITEM_HUMAN_MOTION);
        detHumanItem.setChecked(true);
    }

    /**
     * 人体侦测 各UI显示状态
     *
     * @param enable
     *            是否启用
     * */
    private void enableHumanMotionDetectionUI(boolean enable) {
        // Broadcasts the device UID and the new state on the bus channel named by the row tag, for
        // observers outside this view model.
        LiveDataBus.getInstance().with(ITEM_HUMAN_MOTION, DevSettingAction.class)
                .postValue(new DevSettingAction(mDeviceWrapper.getUID(), enable));
        // Rows other than the switch are drawn at half opacity while detection is off.
        final float alpha = enable ? 1.0f:0.5f;
        // The loop runs 50 ms later on mHandler's looper and reads getSettingItemsData at that
        // time.
        mHandler.postDelayed(() -> {
            for (X35SettingItem item : getSettingItemsData()) {
                // The main switch keeps full opacity and stays checkable so detection can be
                // turned back on.
                if (isHumanDetectMainSwitchItem(item)) {
                    continue;
                }
                item.setAlpha(alpha);
                // 2: checkbox item
                if (2 == item.getItemType()) {
                    // Only checkbox rows lose their checkability; other rows are just faded.
                    item.setCheckable(enable);
                }
            }
        }, 50L);
    }

    public boolean isBatteryDev() {
        return mDeviceWrapper.isBatteryDev();
    }

    public @StringRes int getLimitHandlerTip() {
        return SrcStringManager.SRC_deviceSetting_turn_on_human_movement;
    }

    /**
     * Turns the device schedule JSON into mScheduleType and mSchTypeHelper. Starts from all day
     * and keeps that default on empty text, an empty or null list, or a first slot with a missing
     * begin or end time.
     */
    private void handlerRangeSchedule(String result) {

        // 默认是全天检测
        mScheduleType = ScheduleType.ALL_DAY;
        mSchTypeHelper = new SchTypeHelper(getApplication(), mScheduleType);

        if (TextUtils.isEmpty(result)) {
            return;
        }

        // The anonymous TypeToken subclass keeps the generic list type so the JSON parser can
        // build V2AlarmSchClass elements.
        Type type = new TypeToken<List<RemoteInfo.V2AlarmSchClass>>() {
        }.getType();

        List<RemoteInfo.V2AlarmSchClass> schList = JAGson.getInstance().fromJson(result, type);
        if (schList == null || schList.isEmpty()) {
            // 无数据，使用默认值
            return;
        }

        // Only the first slot decides whether the schedule is all day.
        RemoteInfo.V2AlarmSchClass primary = schList.get(0);
        String startStr = primary.getBeginTime();
        String endStr = primary.getEndTime();
        if (TextUtils.isEmpty(startStr) || TextUtils.isEmpty(endStr)) {
            return;
        }

        int[] start = timeSplit(startStr);
        int[] end = timeSplit(endStr);

        // Only hours are compared: 00:00:00 to 23:59:59 gives ALL_DAY, while 08:00:00 to 19:59:59
        // gives CUSTOM with start 8.
        if (start[0] == 0 && end[0] == 23) {
            mScheduleType = ScheduleType.ALL_DAY;
        } else {
            mScheduleType = ScheduleType.CUSTOM;
        }

        mSchTypeHelper = new SchTypeHelper(getApplication(), mScheduleType);

        if (mScheduleType == ScheduleType.CUSTOM) {

            // A second slot is how getSchSettingJson writes a range that crosses midnight; when
            // both its times are present its end hour replaces the first one. Example: slots
            // 22:00:00–23:59:59 and 00:00:00–05:59:59 give start 22, end 5.
            if (schList.size() > 1) {
                primary = schList.get(1);
                startStr = primary.getBeginTime();
                endStr = primary.getEndTime();
                if (!TextUtils.isEmpty(startStr) && !TextUtils.isEmpty(endStr)) {
                    end = timeSplit(endStr);
                }
            }

            // custom only stores values when the helper type is CUSTOM, which the new helper built
            // just above ensures.
            mSchTypeHelper.custom(start[0], end[0], startStr, endStr);
        }
    }

    /**
     * Splits H:m:s text into up to three ints, so 08:30:00 gives {8, 30, 0} and 7:05 gives {7, 5,
     * 0}. Empty text or text without a colon gives zeros, more than three parts overflows the
     * array, and non-numeric parts throw NumberFormatException.
     */
    private int[] timeSplit(String timeStr) {
        if (TextUtils.isEmpty(timeStr) || !timeStr.contains(":")) {
            return new int[]{0, 0, 0};
        }

        String[] startAsStrs = timeStr.split(":");
        int[] startAsInt = new int[3];
        for (int i = 0 ; i < startAsStrs.length; i++) {
            startAsInt[i] = Integer.parseInt(startAsStrs[i]);
        }
        return startAsInt;
    }

    public void onClickTimeRange() {
        handleShowTimeRangeDialog();
    }

    private void handleShowTimeRangeDialog(){
        // Built once, so the first opening marks the row for mScheduleType; later openings show
        // the marks that onChoseSch left.
        if(mSchDialogData == null) {
            mSchDialogData = new X35BottomCheckDialogModel(getString(SrcStringManager.SRC_devicesetting_Detection_period_2));
            mSchDialogData.leftBtnName.set(getString(SrcStringManager.SRC_cancel));

            // Copies the helper's two rows, all day and custom, keyed by enum name.
            List<X35BottomCheckDialogModel.Item> showList = new ArrayList<>(mSchTypeHelper.getShowList());
            for(X35BottomCheckDialogModel.Item item : showList){
                if(TextUtils.equals(item.key.get(), mScheduleType.name())){
                    item.isChecked.set(true);
                    item.checkboxShow.set(true);
                    item.titleColor.set(getApplication().getResources().getColor(R.color.src_c1));
                    break;
                }
            }

            mSchDialogData.listData.addAll(showList);
        }

        // setValue must run on the main thread; a new Event wraps the same model on every opening.
        showTimeRangeDialog.setValue(new Event<>(mSchDialogData));
    }

    public void onClickSchDialogItem(int position) {
        // Requires the dialog model to exist, that is, the dialog must have been opened.
        X35BottomCheckDialogModel.Item clickItem  = mSchDialogData.listData.get(position);

        // Tapping the type already applied does nothing, so editing the custom hours goes through
        // onClickTimeSlotDialog instead.
        if (TextUtils.equals(mScheduleType.name(), clickItem.key.get())) {
            // do nothing
            return;
        }

        if (TextUtils.equals(ScheduleType.CUSTOM.name(), clickItem.key.get())) {
            // Choosing custom opens the picker prefilled with 8 to 20 and sends nothing yet; the
            // change is committed when onTimeConfirm returns the hours.
            showTimePickDialog.setValue(new Event<>(new Integer[]{8, 20}));
        } else {
            // Any other key, in practice all day, is committed at once.
            onChoseSch(clickItem.key.get());
        }
    }

    public void onChoseSch(String key) {
        // The -1 hours are never stored for all day, because custom ignores them unless the type
        // is CUSTOM.
        onChoseSch(key, -1, -1);
    }

    public void onChoseSch(String key, int start, int end) {
        // The key must be an exact constant name, or valueOf throws IllegalArgumentException.
        ScheduleType selectType = ScheduleType.valueOf(key);


        // A separate helper holds the requested schedule so mSchTypeHelper stays unchanged until
        // the device accepts it.
        SchTypeHelper selectSchType = new SchTypeHelper(getApplication(), selectType);
        if (selectType == ScheduleType.CUSTOM) {
            // The picker end is exclusive and converted to the last included hour: 20 becomes 19
            // (stored as 19:59:59) and 0 becomes 23. With changeType false a 0 to 23 pick stays
            // CUSTOM for the request.
            selectSchType.custom(start, end == 0 ? 23 : end - 1, false);
        }

        /******* 更新dialog中的选择, 请求option **********/
        X35BottomCheckDialogModel.Item oldItem = null, newItem = null;
        // Dialog marks move before the result arrives; the old and new rows are remembered so a
        // failure can restore them.
        if (mSchDialogData != null) {
            for (X35BottomCheckDialogModel.Item item : mSchDialogData.listData) {
                if (item.isChecked.get()) {
                    item.isChecked.set(false);
                    item.checkboxShow.set(false);
                    item.titleColor.set(getApplication().getResources().getColor(R.color.src_text_c40));
                    oldItem = item;
                }

                if (TextUtils.equals(item.key.get(), key)) {
                    item.isChecked.set(true);
                    item.checkboxShow.set(true);
                    item.titleColor.set(getApplication().getResources().getColor(R.color.src_c1));
                    newItem = item;
                }
            }
        }
        // Final copies let the listener lambda capture the rows.
        final X35BottomCheckDialogModel.Item previousItem = oldItem, chosenItem = newItem;

        SetOptionSession session = mDeviceOption.newSetSession();
        session.enableChannelSetting(mCurrentChannel);
        int ret = session.setDetectSch(selectSchType.getSchSettingJson())
                .usePassword().closeAfterFinish().enableCombine(true)
                .addListener((device, resultCode, extra1, extra2) -> {
                    dismissLoading();
                    if (resultCode == 0) {
                        // Only on success is the shared helper changed; updateType(CUSTOM) keeps
                        // the old hours until custom overwrites them.
                        mSchTypeHelper.updateType(selectType);

                        if (selectType == ScheduleType.CUSTOM) {
                            // With changeType true a 0 to 23 range collapses to ALL_DAY, so
                            // mScheduleType below becomes ALL_DAY and the slot row is removed.
                            mSchTypeHelper.custom(start, end == 0 ? 23 : end - 1, true);
                            dismissTimePickDialog.postValue(new Event<>(false));

                            // Index 0 is the slot row; its text is refreshed even while it is
                            // detached.
                            mTimeSlotItemList.get(0).setRightText(mSchTypeHelper.simpleDes());
                            // A negative position means the row is not in the list, so it goes
                            // back right after the period row.
                            if(getItemPosition(getItemByTag(ITEM_TIME_RANGE_NORMAL_TIME_SLOT)) < 0){
                                // 自定义时段布局
                                addItems(getItemPosition(getItemByTag(ITEM_TIME_RANGE_NORMAL)) + 1, mTimeSlotItemList);
                            }
                        }

                        // Read back from the helper so a collapse to ALL_DAY is seen.
                        mScheduleType = mSchTypeHelper.getType();
                        // postValue is used here, which, unlike setValue, may be called off the
                        // main thread.
                        dismissTimeRangeDialog.postValue(new Event<>(true));

                        // Any type other than CUSTOM hides the slot row.
                        if (mScheduleType != ScheduleType.CUSTOM) {
                            removeItems(mTimeSlotItemList);
                        }

                        X35SettingItem normalTimeRange = getItemByTag(ITEM_TIME_RANGE_NORMAL);
                        normalTimeRange.setRightText(mSchTypeHelper.title());
                    } else {
                        // On failure only the dialog marks are restored; mScheduleType, the helper
                        // and the rows were never changed.
                        if (chosenItem != null) {
                            chosenItem.isChecked.set(false);
                            chosenItem.checkboxShow.set(false);
                            chosenItem.titleColor.set(getApplication().getResources().getColor(R.color.src_text_c40));
                        }
                        if (previousItem != null) {
                            previousItem.isChecked.set(true);
                            previousItem.checkboxShow.set(true);
                            previousItem.titleColor.set(getApplication().getResources().getColor(R.color.src_c1));
                        }
                        showErrorMsg(getString(SrcStringManager.SRC_devicesetting_setup_fail));
                    }
                })
                .commit();
        // Loading offers a cancel button that reports CODE_CANCEL_SETTING_TIME_RANGE back to
        // onLoadingOperation.
        if (ret == 0) {
            showLoading(getString(SrcStringManager.SRC_devicesetting_Setting_up), getString(SrcStringManager.SRC_cancel), CODE_CANCEL_SETTING_TIME_RANGE);
        }
    }

    public void onTimeConfirm(int start, int end) {
        // start and end come from the picker, with end as an exclusive hour.
        onChoseSch(ScheduleType.CUSTOM.name(), start, end);

    }

    public void onClickTimeSlotDialog() {
        int start = 0, end = 0;
        // Outside a custom schedule both hours stay 0.
        if(mScheduleType == ScheduleType.CUSTOM){
            start = mSchTypeHelper.start();
            end = mSchTypeHelper.end();
        }
        // Turns the inclusive end back into the picker's exclusive form: end 19 gives 20 and end
        // 23 gives 0. For all day this sends {0, 1}, since end 0 becomes 1.
        showTimePickDialog.setValue(new Event<>(new Integer[]{start, end == 23 ? 0 : end + 1}));
    }

    public SingleLiveEvent<Void> getShowHumanMotionCloseTips() {
        return _showHumanMotionCloseTips;
    }

    public SingleLiveEvent<Integer> getDetectionBackgroundResource() {
        return mDetectionBackgroundResource;
    }

    public MutableLiveData<Event<X35BottomCheckDialogModel>> getShowTimeRangeDialog() {
        return showTimeRangeDialog;
    }

    public MutableLiveData<Event<Boolean>> getDismissTimeRangeDialog() {
        return dismissTimeRangeDialog;
    }

    public MutableLiveData<Event<Integer[]>> getShowTimePickDialog() {
        return showTimePickDialog;
    }

    public MutableLiveData<Event<Boolean>> getDismissTimePickDialog() {
        return dismissTimePickDialog;
    }

    @Override
    protected void onLoadingOperation(int operationCode) {
        // The base class handles the code first; this class only closes the loading view for the
        // cancel code.
        super.onLoadingOperation(operationCode);
        if (operationCode == CODE_CANCEL_SETTING_TIME_RANGE) {
            dismissLoading();
        }
    }

    public void onClickDetMode(String tag){
        X35SettingItem item = getItemByTag(tag);
        // Matches by displayed title rather than tag; the custom mode title matches neither
        // branch, so it changes nothing. Assumes a row with the tag exists.
        if(item.getTitle().toString().equals(getString(SrcStringManager.SRC_deviceSetting_Standard_mode)))
            changeWorkMode(mWorkModeTypeList.get(0), 20, 0, false,  10, "normal");
        else if(item.getTitle().toString().equals(getString(SrcStringManager.SRC_deviceSetting_Live_view_mode)))
            changeWorkMode(mWorkModeTypeList.get(1), 20, 0, true,  10, "normal");
    }

    public boolean isViewRemoteRealtime(){
        return mDeviceOption.getRealtimeView(true);
    }

    /**
     * Uses mDevice.getOptions() rather than mDeviceOption, and scopes the session to the channel
     * only after the listener is added, just before commit.
     */
    private void changeWorkMode(String type, int duration, int delayTime,
                                boolean remoteDisplay,
                                int preRecordTime,
                                String alarmSensitiveLevel) {

        SetOptionSession session = mDevice.getOptions().newSetSession();
        session.usePassword().skipMatchExistsGettingField().
                setDetectWorkMode(type, duration, delayTime, remoteDisplay, preRecordTime, alarmSensitiveLevel)
                .enableCombine(true)
                .setTimeout(10000)
                .addListener((device, resultCode, extra1, extra2) -> {
                    if (resultCode == 0) {
                        // On success the selection marker moves; choosing realtime also shows a
                        // tip and stores the current time under the device UID in HabitCache.
                        if (type.equals(mWorkModeTypeList.get(0)))
                            checkItem(ITEM_STANDARD_MODE);
                        else if (type.equals(mWorkModeTypeList.get(1))){
                            checkItem(ITEM_REAL_TIME_MODE);
                            showTipsMsg(getString(SrcStringManager.SRC_deviceSetting_settings_effective_next));

                            HabitCache.saveDoorBellTurnOnRealTimeTime(mDeviceWrapper.getUID(), System.currentTimeMillis());
                        }
                    } else {
                        // On failure the previous mode stays selected.
                        showErrorMsg(getString(SrcStringManager.SRC_devicesetting_setup_fail));
                    }

                    dismissLoading();
                });

        session.enableChannelSetting(mCurrentChannel);
        // Loading uses the same cancel code as schedule changes, so onLoadingOperation treats both
        // alike.
        int ret = session.commit();
        if(ret == 0){
            showLoading(getString(SrcStringManager.SRC_devicesetting_Setting_up), getString(SrcStringManager.SRC_cancel), CODE_CANCEL_SETTING_TIME_RANGE);
        }
    }

    public void checkItem(String tag){
        X35SettingItem it = getItemByTag(tag);

        // A row that already has a border icon is already selected, so nothing changes.
        if(it.getBorderIcon() > 0)
            return;

        List<X35SettingItem> itemList = getSettingItemsData();

        // Type 7 marks mode rows; each selected one loses its border and gets a fixed title color,
        // so at most one stays selected.
        for (int i = 0; i < itemList.size(); i++) {
            X35SettingItem item = itemList.get(i);
            // 7: mode select item
            if (7 == item.getItemType()) {
                if (item.getBorderIcon() > 0) {
                    item.setBorderIcon(0);
                    item.setTitleColor(0xff2a363e);
                }
            }
        }
        // The chosen row gets the selection border and highlight color; assumes the tag names an
        // existing row.
        it.setBorderIcon(R.drawable.x35setting_modelist_select);
        it.setTitleColor(getApplication().getResources().getColor(R.color.src_text_c68));

    }

    public boolean isTagItemSelect_doorbell(String tag){
        for (X35SettingItem item : getSettingItemsData()) {
            // Needs every selected type 7 row to have a non-null tag, since equals is called on
            // it.
            if (7 == item.getItemType()) {
                if (item.getBorderIcon() > 0 && item.getItemTag().equals(tag))
                    return true;
            }
        }
        return false;
    }

    /**
     * Holds one schedule: its type, inclusive start and end hours, and H:m:s strings. ALL_DAY
     * fixes them at 0, 23, 00:00:00 and 23:59:59, while CUSTOM values come only from custom.
     */
    private static class SchTypeHelper {
        private ScheduleType type;
        private Context context;

        /**
         * end is the last included hour; for a new CUSTOM helper all four fields keep Java
         * defaults until custom runs.
         */
        private int start, end;
        private String startStr, endStr;

        public SchTypeHelper(Context context) {
            this(context, ScheduleType.ALL_DAY);
        }

        public SchTypeHelper(Context context, ScheduleType type) {
            this.context = context;
            // updateType fills the all-day values; for CUSTOM it leaves the fields untouched.
            updateType(type);
        }

        int start() {
            return start;
        }

        int end() {
            return end;
        }

        String startStr() {
            return startStr;
        }

        String endStr() {
            return endStr;
        }

        public ScheduleType getType() {
            return type;
        }

        /**
         * Switching to CUSTOM keeps the prior hours and strings, which callers then overwrite
         * through custom.
         */
        public void updateType(ScheduleType type) {
            this.type = type;
            switch (type) {
                case ALL_DAY:
                    start = 0;
                    end = 23;
                    startStr = "00:00:00";
                    endStr = "23:59:59";
                    break;
                default:
                    break;
            }
        }

        String title() {
            return _title(this.type);
        }

        String des() {
            return _des(this.type);
        }

        /**
         * 抛开标题的描述
         *
         * */
        String simpleDes() {
            // A -1 hour marks a custom range never set.
            if (this.start == -1 || this.end == -1) {
                throw new RuntimeException("自定义时段，请先调用#custom() 再调用#des()");
            }

            // Display uses the exclusive end hour.
            int endPlus = endClock(end);

            String time;
            // start not below endPlus means the range crosses midnight, so the end gets the
            // next-day prefix: start 22 and end 5 give 22:00 ~ next day 06:00, start 8 and end 19
            // give 08:00 ~ 20:00.
            if (start >= endPlus) {
                time = (start > 9 ? start : "0" + start) + ":00 ~ " + context.getString(SrcStringManager.SRC_devicesetting_Next_day)
                        + (endPlus > 9 ? endPlus : "0" + endPlus) + ":00";
            } else {

                time = (start > 9 ? start : "0" + start) + ":00 ~ "+ (endPlus > 9 ? endPlus : "0" + endPlus) + ":00";
            }

            return time;
        }

        private String _title(ScheduleType type) {
            String title;
            switch (type) {
                case ALL_DAY:
                    title = context.getString(SrcStringManager.SRC_devicesetting_All_day_detection);
                    break;
                case CUSTOM:
                    title = context.getString(SrcStringManager.SRC_deviceSetting_Timing_detection);
                    break;
                default:
                    title = "";
            }
            return title;
        }

        /**
         * Pads by text length: 8 gives 8:00, length 4, which becomes 08:00.
         */
        private String _des(ScheduleType type) {
            String des;
            switch (type) {
                case ALL_DAY:
                    des = context.getString(SrcStringManager.SRC_deviceSetting_Push_all_day_time);
                    break;
                case CUSTOM:
                    if (start == -1 || end == -1) {
                        throw new RuntimeException("自定义时段，请先调用#custom() 再调用#des()");
                    }

                    int endPlus = endClock(end);

                    if (start >= endPlus) {
                        try {
                            String startTemp, endTemp;
                            startTemp = (start + ":00").length() <= 4 ? 0 + (start + ":00") : (start + ":00");
                            endTemp = (endPlus + ":00").length() <= 4 ? 0 + (endPlus + ":00") : (endPlus + ":00");
                            // If formatting throws, the raw resource text is used instead.
                            des = String.format(context.getString(SrcStringManager.SRC_deviceSetting_Push_night_time_android),
                                    startTemp,
                                    endTemp );
                        }catch (Exception e){
                            des = context.getString(SrcStringManager.SRC_deviceSetting_Push_night_time_android);
                        }

                    } else {
                        try {
                            String startTemp, endTemp;
                            startTemp = (start + ":00").length() <= 4 ? 0 + (start + ":00") : (start + ":00");
                            endTemp = (endPlus + ":00").length() <= 4 ? 0 + (endPlus + ":00") : (endPlus + ":00");
                            des = String.format(context.getString(SrcStringManager.SRC_deviceSetting_Push_during_day_time_android),
                                    startTemp,
                                    endTemp);
                        }catch (Exception e){
                            des = context.getString(SrcStringManager.SRC_deviceSetting_Push_during_day_time_android);
                        }
                    }
                    break;
                default:
                    des = "";
            }

            return des;
        }

        /**
         * 自定义日程时段
         *
         * @param start
         *            开始时间 24小时制
         * @param end
         *            结束时间 24小时制
         * @param changeType
         *            是否尝试改变type,为true时，开始时间是00，结束时间是23(但分秒不同也不能认为是全天)，则认为是全天
         * */
        void custom(int start, int end, boolean changeType) {
            if (this.type != ScheduleType.CUSTOM) {
                return;
            }

            this.start = start;
            this.end = end;
            this.startStr = ((start > 9) ? "" : "0") + start + ":00:00";
            this.endStr = (end > 9) ? end + ":59:59" : "0" + end + ":59:59";
            if (changeType) {
                if (start == 0 && end == 23) {
                    updateType(ScheduleType.ALL_DAY);
                }
            }
        }

        /**
         * Keeps the given strings, adding a leading zero to ones shorter than six characters, so
         * 9:30 becomes 09:30; null stays null.
         */
        void custom (int start, int end, String startStr, String endStr) {
            if (this.type != ScheduleType.CUSTOM) {
                return;
            }

            this.start = start;
            this.end = end;
            this.startStr = (startStr != null && startStr.length() < 6) ? "0" + startStr : startStr;
            this.endStr = (endStr != null && endStr.length() < 6) ? "0" + endStr : endStr;
        }

        /**
         * Two rows keyed by enum names; the custom row also shows edit text in a fixed color.
         */
        List<X35BottomCheckDialogModel.Item> getShowList() {
            List<X35BottomCheckDialogModel.Item> list = new ArrayList<>();
            list.add(new X35BottomCheckDialogModel.Item(1, _title(ScheduleType.ALL_DAY), "", ScheduleType.ALL_DAY.name()));

            X35BottomCheckDialogModel.Item custom = new X35BottomCheckDialogModel.Item(1, _title(ScheduleType.CUSTOM), "", ScheduleType.CUSTOM.name());
            custom.rightTextColor.set(0xff4d94ff);
            custom.rightText.set(context.getString(SrcStringManager.SRC_edit));
            list.add(custom);

            return list;
        }

        /**
         * Always builds four slots for every weekday, 0 to 6, of which only the first one or two
         * are filled. Custom 8 to 19 gives one slot, 08:00:00 to 19:59:59; custom 22 to 5 gives
         * 22:00:00 to 23:59:59 plus 00:00:00 to 05:59:59.
         */
        String getSchSettingJson() {
            String json = null;
            if (this.type == ScheduleType.CUSTOM) {
                int endPlus = endClock(end);
                // End 23 wraps endPlus to 0, so the start == 0 and end == 23 tests keep a single
                // slot: start 5 and end 23 give 05:00:00 to 23:59:59.
                if (start < endPlus || start == 0 || end == 23) {
                    // 未跨天，使用单个时段
                    json = "[{\"Weekday\":\"0,1,2,3,4,5,6\",\"BeginTime\":\""
                            + startStr + "\",\"EndTime\":\""
                            + endStr + "\"},{\"Weekday\":\"\",\"BeginTime\":\"\",\"EndTime\":\"\"},{\"Weekday\":\"\",\"BeginTime\":\"\",\"EndTime\":\"\"},{\"Weekday\":\"\",\"BeginTime\":\"\",\"EndTime\":\"\"}]";
                } else {
                    json = "[{\"Weekday\":\"0,1,2,3,4,5,6\",\"BeginTime\":\""
                            + startStr
                            + "\",\"EndTime\":\"23:59:59\"},{\"Weekday\":\"0,1,2,3,4,5,6\",\"BeginTime\":\"00:00:00\",\"EndTime\":\""
                            + endStr
                            + "\"},{\"Weekday\":\"\",\"BeginTime\":\"\",\"EndTime\":\"\"},{\"Weekday\":\"\",\"BeginTime\":\"\",\"EndTime\":\"\"}]";
                }
            } else {
                // All day uses the fixed strings set by updateType.
                json = "[{\"Weekday\":\"0,1,2,3,4,5,6\",\"BeginTime\":\""
                        + startStr
                        + "\",\"EndTime\":\""
                        + endStr
                        + "\"},{\"Weekday\":\"\",\"BeginTime\":\"\",\"EndTime\":\"\"},{\"Weekday\":\"\",\"BeginTime\":\"\",\"EndTime\":\"\"},{\"Weekday\":\"\",\"BeginTime\":\"\",\"EndTime\":\"\"}]";
            }

            return json;
        }

        /**
         * Converts the last included hour into the following whole hour, wrapping 23 to 0.
         */
        private int endClock (int end) {
            // 结束小时的下一个整点
            return end == 23 ? 0 : end + 1;
        }
    }
}
