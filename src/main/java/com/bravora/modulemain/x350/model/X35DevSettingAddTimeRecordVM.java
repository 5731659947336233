/*
 * Edits one timed recording schedule of a device: an existing entry chosen by the index in the
 * intent, or a new one when that index is -1. initData turns the schedule into a seven-day boolean
 * array, a day mode and a four-element time list. The dialog handlers change those three pieces of
 * state until the user saves. Saving or deleting re-reads the whole schedule list from the device
 * option, rebuilds it with the change, serializes it to JSON and sends it in one set session.
 * Dialog contents and results reach the view through LiveData getters.
 */
package com.bravora.modulemain.x350.model;

import android.app.Application;
import android.content.Intent;

import androidx.lifecycle.MutableLiveData;

import com.google.gson.reflect.TypeToken;
import com.bravora.commonutils.pojo.RemoteInfo;
import com.bravora.commonutils.pojo.RemoteInfo.RecordScheduleClass;
import com.bravora.commonutils.utils.JAGson;
import com.bravora.commonutils.utils.NetworkUtil;
import com.bravora.modulemain.pojo.X35SettingItem;
import com.bravora.modulemain.utils.SettingUtil;
import com.bravora.modulesrc.SrcStringManager;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

public class X35DevSettingAddTimeRecordVM extends X35BaseSettingCommonListVM {

    /**
     * Intent key for the edited schedule's position in the device list; absent or negative means a
     * new schedule.
     */
    public static final String EXTRA_SCHEDULE_INDEX = "extra_schedule_index";

    private RecordScheduleClass mSchedule;

    /**
     * One flag per weekday, Sunday at 0 to Saturday at 6, written into the weekday string on save.
     */
    private boolean[] mDayCheckedArray;

    private X35SettingItem mWeekItem;
    private X35SettingItem mTimeItem;

    private int mScheduleIndex;

    private X35BottomCheckDialogModel mDayCircleData = null;
    private MutableLiveData<X35BottomCheckDialogModel> _dayCircleData = new MutableLiveData<>();
    private X35BottomCheckDialogModel mWeekRangeData = null;
    private MutableLiveData<X35BottomCheckDialogModel> _weekRangeData = new MutableLiveData<>();
    /**
     * Times in the order begin hour, end hour, begin minute, end minute; stays null for a new
     * schedule until onTimeConfirm, which is how saveSchedule tells that no time was set.
     */
    private List<Integer> mTimeRangeData;
    private MutableLiveData<List<Integer>> _timeRangeData = new MutableLiveData<>();
    private MutableLiveData<Integer> _scheduleIndex = new MutableLiveData<>();
    private MutableLiveData<Boolean> _isEditMode = new MutableLiveData<>();

    /**
     * Day mode from SettingUtil; the dialog keys are 0 every day, 1 working days, 2 weekend and 3
     * custom.
     */
    private int mCheckedMode;

    public X35DevSettingAddTimeRecordVM(Application application) {
        super(application);
    }

    /**
     * If the index is past the device's list, getSchedule yields null and no items are added.
     */
    @Override
    public void initData(Intent intent) {
        super.initData(intent);
        mScheduleIndex = intent.getIntExtra(EXTRA_SCHEDULE_INDEX, -1);
        mSchedule = getSchedule(mScheduleIndex);
        if (null == mSchedule) {
            return;
        }
        // weekDayDataString2Desc returns the description, fills mDayCheckedArray and reports the
        // mode through this one-element array.
        int[] modePointer = new int[1];
        mDayCheckedArray = new boolean[7];
        String weekRangeString = SettingUtil.weekDayDataString2Desc(getApplication(),
                mSchedule.getWeekday(), mDayCheckedArray, modePointer);
        mCheckedMode = modePointer[0];
        String timeRangeString;
        // A new schedule leaves mTimeRangeData null, so saving is refused until a time is picked.
        if (mScheduleIndex < 0) {
            timeRangeString = getString(SrcStringManager.SRC_deviceSetting_Not_set);
        } else {
            // Times are "HH:MM:SS"; "08:30:00" keeps "08:30", giving hour 8 and minute 30 below.
            String beginTime = mSchedule.getBeginTime().substring(0, 5);
            String endTime = mSchedule.getEndTime().substring(0, 5);
            timeRangeString = beginTime + " - " + endTime;
            String beginHour = beginTime.substring(0, 2);
            String endHour = endTime.substring(0, 2);
            String beginMinute = beginTime.substring(3, 5);
            String endMinute = endTime.substring(3, 5);
            mTimeRangeData = new ArrayList<>();
            mTimeRangeData.add(Integer.parseInt(beginHour));
            mTimeRangeData.add(Integer.parseInt(endHour));
            mTimeRangeData.add(Integer.parseInt(beginMinute));
            mTimeRangeData.add(Integer.parseInt(endMinute));
            _isEditMode.postValue(true);
        }
        // onItemClicked sends index 0 to the day dialogs and any other index to the time picker.
        mWeekItem = addCommonItem(getString(SrcStringManager.SRC_devicesetting_Time_period), weekRangeString);
        mTimeItem = addCommonItem(getString(SrcStringManager.SRC_devicesetting_Recording_time_period), timeRangeString);
        postItems();
    }

    /**
     * 保存当前编辑的录像时间段到设备
     */
    public void saveSchedule() {
        if (null == mTimeRangeData) {
            showTipsMsg(getString(SrcStringManager.SRC_devicesetting_set_time_period));
            return;
        }
        int beginHour = mTimeRangeData.get(0);
        int endHour = mTimeRangeData.get(1);
        int beginMin = mTimeRangeData.get(2);
        int endMin = mTimeRangeData.get(3);

        StringBuilder weekBuilder = new StringBuilder("");
        // A range from 00:00 to 23:59 on mode 0 (every day) is refused. Both hours and minutes
        // are compared, so a partial day is accepted.
        if (0 == beginHour && 0 == beginMin && 23 == endHour && 59 == endMin && 0 == mCheckedMode) {
            showTipsMsg(getString(SrcStringManager.SRC_deviceSetting_7x24_schedule_not));
            return;
        }
        //从0到6，依次是星期日到星期六
        for (int i = 0; i < mDayCheckedArray.length; i++) {
            // Checked days join in ascending order, so Monday to Friday gives "1,2,3,4,5".
            if (mDayCheckedArray[i]) {
                if (weekBuilder.length() > 0) {
                    weekBuilder.append(',');
                }
                weekBuilder.append(i);
            }
        }
        // Seconds are fixed so the end minute is fully covered: 8, 17, 30, 45 become "08:30:00"
        // and "17:45:59".
        mSchedule.setBeginTime(String.format(Locale.US, "%02d:%02d:00", beginHour, beginMin));
        mSchedule.setEndTime(String.format(Locale.US,"%02d:%02d:59", endHour, endMin));
        mSchedule.setWeekday(weekBuilder.toString());
        addSchedule();
    }

    /**
     * In custom mode (3) the weekday list opens directly, otherwise the mode list.
     */
    public void onItemClicked(int index) {
        if (0 == index) {
            if (3 == mCheckedMode) {
                showWeekRangeData();
            } else {
                showDayCircleData();
            }
        } else {
            showTimeRangeData();
        }
    }

    public void onDeleteClicked() {
        removeSchedule();
    }


    /**
     * Items keyed "0" to "2" are checkable type-1 rows; the custom row keyed "3" is type 2 and is
     * never marked checked, since it opens the weekday list instead.
     */
    private void showDayCircleData() {
        if (null == mDayCircleData) {
            List<X35BottomCheckDialogModel.Item> dayCircleList = new ArrayList<>();
            X35BottomCheckDialogModel.Item item;
            // 每天
            item = new X35BottomCheckDialogModel.Item(1, getString(SrcStringManager.SRC_deviceSetting_every_day),
                    null, "0");
            item.checkboxShow.set(true);
            dayCircleList.add(item);
            // 工作日
            item = new X35BottomCheckDialogModel.Item(1, getString(SrcStringManager.SRC_deviceSetting_Working_day),
                    getString(SrcStringManager.SRC_deviceSetting_Monday_Friday), "1");
            item.checkboxShow.set(true);
            dayCircleList.add(item);
            // 周末
            item = new X35BottomCheckDialogModel.Item(1, getString(SrcStringManager.SRC_deviceSetting_weekend),
                    getString(SrcStringManager.SRC_deviceSetting_Saturday_Sunday), "2");
            item.checkboxShow.set(true);
            dayCircleList.add(item);
            // 自定义
            item = new X35BottomCheckDialogModel.Item(2, getString(SrcStringManager.SRC_deviceSetting_tone_Settings_Custom),
                    null, "3");
            item.titleColor.set(0xFF2A363E);
            dayCircleList.add(item);
            mDayCircleData = new X35BottomCheckDialogModel(getString(SrcStringManager.SRC_devicesetting_Time_period));
            mDayCircleData.listData.addAll(dayCircleList);
        }
        // Re-syncs checks and colours to mCheckedMode on each opening, since the cached items keep
        // the last tap while the custom list may have changed the mode.
        for (X35BottomCheckDialogModel.Item item : mDayCircleData.listData) {
            int key = Integer.parseInt(item.key.get());
            if (item.getItemType() == 1) {
                item.isChecked.set(mCheckedMode == key);
                item.titleColor.set(mCheckedMode == key ? 0xFF4D94FF : 0xFF2A363E);
            }
        }
        _dayCircleData.postValue(mDayCircleData);
    }

    /**
     * Rebuilds the rows from mDayCheckedArray each time, dropping unconfirmed taps from an earlier
     * opening.
     */
    private void showWeekRangeData() {
        if (null == mWeekRangeData) {
            mWeekRangeData = new X35BottomCheckDialogModel(getString(SrcStringManager.SRC_devicesetting_Time_period));
            mWeekRangeData.rightBtnGone.set(false);
        }
        List<X35BottomCheckDialogModel.Item> itemList = new ArrayList<>();
        X35BottomCheckDialogModel.Item item;
        for (int i = 0; i < SettingUtil.WEEK_LIST.length; i++) {
            //从周一到周天的映射关系为 1，2，3，4，5，6，0
            int weekIndex = (i + 1) % SettingUtil.WEEK_LIST.length;
            // The key holds weekIndex so onWeekConfirm can write straight back into
            // mDayCheckedArray.
            item = new X35BottomCheckDialogModel.Item(1, getString(SettingUtil.WEEK_LIST[weekIndex]),
                    null, weekIndex + "");
            item.checkboxShow.set(true);
            item.isChecked.set(mDayCheckedArray[weekIndex]);
            item.titleColor.set(mDayCheckedArray[weekIndex] ? 0xFF4D94FF : 0xFF2A363E);
            itemList.add(item);
        }
        mWeekRangeData.listData.clear();
        mWeekRangeData.listData.addAll(itemList);
        _weekRangeData.postValue(mWeekRangeData);
    }

    /**
     * Before a time is confirmed the picker is seeded from mSchedule without storing it; a new
     * schedule gives [0, 23, 0, 59]. mTimeRangeData stays null, so saving still waits for
     * onTimeConfirm.
     */
    private void showTimeRangeData() {
        if (null == mTimeRangeData) {
            String beginTime = mSchedule.getBeginTime().substring(0, 2);
            String endTime = mSchedule.getEndTime().substring(0, 2);
            String beginMinute = mSchedule.getBeginTime().substring(3, 5);
            String endMinute = mSchedule.getEndTime().substring(3, 5);
            List<Integer> list = new ArrayList<>();
            list.add(Integer.parseInt(beginTime));
            list.add(Integer.parseInt(endTime));
            list.add(Integer.parseInt(beginMinute));
            list.add(Integer.parseInt(endMinute));
            _timeRangeData.postValue(list);
        } else {
            _timeRangeData.postValue(mTimeRangeData);
        }
    }

    /**
     * A non-custom tap leaves only that type-1 row checked, sets the weekday array for the mode
     * and recomputes mode and subtitle; custom leaves checks and array alone and opens the weekday
     * list.
     */
    public void onDayModeChecked(int itemPosition) {
        int key = Integer.parseInt(mDayCircleData.listData.get(itemPosition).key.get());
        if (3 != key) {
            for (int i = 0; i < mDayCircleData.listData.size(); i++) {
                X35BottomCheckDialogModel.Item item = mDayCircleData.listData.get(i);
                if (item.getItemType() == 1) {
                    item.isChecked.set(i == itemPosition);
                    item.titleColor.set(i == itemPosition ? 0xFF4D94FF : 0xFF2A363E);
                }
            }
        }
        switch (key) {
            case 1:
                for (int i = 0; i < 7; i++) {
                    mDayCheckedArray[i] = !(i == 0 || i == 6);
                }
                checkStatus2View();
                break;
            case 2:
                for (int i = 0; i < 7; i++) {
                    mDayCheckedArray[i] = 0 == i || 6 == i;
                }
                checkStatus2View();
                break;
            case 3:
                showWeekRangeData();
                break;
            case 0:
                for (int i = 0; i < 7; i++) {
                    mDayCheckedArray[i] = true;
                }
                checkStatus2View();
                break;
        }
    }

    /**
     * Changes the dialog row only; mDayCheckedArray changes on confirm.
     */
    public void onWeekChecked(int itemPosition) {
        X35BottomCheckDialogModel.Item item = mWeekRangeData.listData.get(itemPosition);
        boolean checked = item.isChecked.get();
        if (checked) {
            int checkCount = 0;
            for (X35BottomCheckDialogModel.Item compareItem : mWeekRangeData.listData) {
                if (compareItem.isChecked.get()) {
                    checkCount++;
                }
            }
            // Unchecking the last checked day is ignored, so at least one day stays selected.
            if (1 == checkCount) {
                return;
            }
        }
        item.isChecked.set(!checked);
        item.titleColor.set(checked ? 0xFF2A363E : 0xFF4D94FF);
    }

    /**
     * 当用户点击确定选择自定义选项时
     */
    public void onWeekConfirm() {
        for (X35BottomCheckDialogModel.Item item : mWeekRangeData.listData) {
            int checkIndex = Integer.parseInt(item.key.get());
            mDayCheckedArray[checkIndex] = item.isChecked.get();
        }
        checkStatus2View();
    }

    public void onTimeConfirm(int beginHour, int endHour, int beginMin, int endMin) {
        // Updated in place once created, so a list already posted by showTimeRangeData sees the
        // new values.
        if (null == mTimeRangeData) {
            mTimeRangeData = new ArrayList<>();
            mTimeRangeData.add(beginHour);
            mTimeRangeData.add(endHour);
            mTimeRangeData.add(beginMin);
            mTimeRangeData.add(endMin);
        } else {
            mTimeRangeData.set(0, beginHour);
            mTimeRangeData.set(1, endHour);
            mTimeRangeData.set(2, beginMin);
            mTimeRangeData.set(3, endMin);
        }
        // Shows for example "08:30 - 17:45" for 8, 17, 30, 45.
        StringBuilder stringBuilder = new StringBuilder("")
                .append(String.format("%02d", beginHour))
                .append(String.format(":%02d - ", beginMin))
                .append(String.format("%02d", endHour))
                .append(String.format(":%02d", endMin));
        mTimeItem.setSubTitle(stringBuilder);
    }

    /**
     * Recomputes mCheckedMode and the week subtitle after mDayCheckedArray changes, passing no
     * weekday string.
     */
    private void checkStatus2View() {
        int[] modePointer = new int[1];
        String weekRangeString = SettingUtil.weekDayDataString2Desc(getApplication(), null, mDayCheckedArray, modePointer);
        mCheckedMode = modePointer[0];
        mWeekItem.setSubTitle(weekRangeString);
    }

    /**
     * isDelete only picks the failure message; without a network nothing is sent.
     */
    private void saveSchedule(String schedule, boolean isDelete) {
        if (!NetworkUtil.isNetworkConnected(getApplication())) {
            showTipsMsg(getString(isDelete ? SrcStringManager.SRC_devSetting_delete_toFail : SrcStringManager.SRC_setting_save_failed));
            return;
        }
        int ret = mDeviceOption.newSetSession()
                .enableCombine(true).closeAfterFinish()
                .setRecordSchedule(schedule)
                .addListener((device, errCode, value, msg) -> {
                    dismissLoading();
                    if (0 == errCode) {
                        // Re-reads the schedule list, result unused here, then posts the index so
                        // the view can react.
                        getRecordSch();
                        _scheduleIndex.postValue(mScheduleIndex);
                    } else {
                        showTipsMsg(getString(isDelete ? SrcStringManager.SRC_devSetting_delete_toFail : SrcStringManager.SRC_setting_save_failed));
                    }
                })
                .commit();
        // Loading shows only when commit returns 0; the listener dismisses it.
        if (0 == ret) {
            showLoading();
        }
    }

    /**
     * Copies every device entry, replacing the one at mScheduleIndex with the edited copy; a null
     * list sends nothing.
     */
    private void addSchedule() {
        List<RecordScheduleClass> schedules = getRecordSch();
        if (null == schedules) {
            return;
        }
        List<RecordScheduleClass> sendSchedules = new ArrayList<>();
        for (int i = 0; i < schedules.size(); i++) {
            RecordScheduleClass schedule = i == mScheduleIndex ? mSchedule : getSchedule(i);
            sendSchedules.add(schedule);
        }
        // A new schedule is appended after dropping any whole-week 00:00 to 23:59 entry, so it
        // replaces an always-on schedule.
        if (-1 == mScheduleIndex) {
            if (!sendSchedules.isEmpty()) {
                Iterator<RecordScheduleClass> iterator = sendSchedules.iterator();
                while (iterator.hasNext()) {
                    RecordScheduleClass s = iterator.next();
                    if (null != s.getBeginTime() && null != s.getEndTime() && "0,1,2,3,4,5,6".equals(s.getWeekday()) && "00:00:00".equals(s.getBeginTime()) && s.getEndTime().startsWith("23:59")) {
                        iterator.remove();
                    }
                }
            }
            sendSchedules.add(mSchedule);
        }
        String data = JAGson.getInstance().toJson(sendSchedules);
        saveSchedule(data, false);
    }


    /**
     * The int argument makes remove drop by position, not by object.
     */
    private void removeSchedule() {
        List<RecordScheduleClass> schedules = getRecordSch();
        if (null == schedules || mScheduleIndex < 0) {
            return;
        }
        List<RecordScheduleClass> sendSchedules = new ArrayList<>();
        for (int i = 0; i < schedules.size(); i++) {
            RecordScheduleClass schedule = getSchedule(i);
            sendSchedules.add(schedule);
        }
        sendSchedules.remove(mScheduleIndex);
        String data = JAGson.getInstance().toJson(sendSchedules);
        saveSchedule(data, true);
    }

    /**
     * A negative index yields a whole-week 00:00:00 to 23:59:59 schedule with no ID; otherwise a
     * copy of the device entry with its ID, or null past the list's end.
     */
    private RecordScheduleClass getSchedule(int index) {
        if (index < 0) {
            RecordScheduleClass schedule = new RecordScheduleClass();
            schedule.setWeekday("0,1,2,3,4,5,6");
            schedule.setBeginTime("00:00:00");
            schedule.setEndTime("23:59:59");
            return schedule;
        }
        List<RecordScheduleClass> schedules = getRecordSch();
        if (null == schedules || schedules.size() <= index) {
            return null;
        }
        RecordScheduleClass schedule = schedules.get(index);
        RecordScheduleClass r = new RecordScheduleClass();
        r.setWeekday(schedule.getWeekday());
        r.setBeginTime(schedule.getBeginTime());
        r.setEndTime(schedule.getEndTime());
        r.setID(schedule.getID());
        return r;
    }

    /**
     * A parse exception yields an empty list, so callers see null only if the parser returns it.
     */
    private List<RemoteInfo.RecordScheduleClass> getRecordSch() {
        List<RemoteInfo.RecordScheduleClass> schedules;
        String res = mDeviceOption.getTimeRecordSchedule(false);
        try {
            schedules = JAGson.getInstance().fromJson(res, new TypeToken<List<RemoteInfo.RecordScheduleClass>>() {
            }.getType());
        } catch (Exception e) {
            e.printStackTrace();
            schedules = new ArrayList<>();
        }
        return schedules;
    }

    public MutableLiveData<Boolean> getEditMode() {
        return _isEditMode;
    }

    public MutableLiveData<X35BottomCheckDialogModel> getDayCircleData() {
        return _dayCircleData;
    }

    public MutableLiveData<X35BottomCheckDialogModel> getWeekRangeData() {
        return _weekRangeData;
    }

    public MutableLiveData<List<Integer>> getTimeRangeData() {
        return _timeRangeData;
    }

    public MutableLiveData<Integer> getScheduleIndex() {
        return _scheduleIndex;
    }
}
