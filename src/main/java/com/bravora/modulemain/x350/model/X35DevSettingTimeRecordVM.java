/*
 * Shows a device's timed recording schedules as rows and keeps the rows, a schedule count and a
 * default-schedule flag in step with the schedule JSON held by mDeviceOption. initData runs
 * updateSchData, which parses that JSON and rebuilds every row through updateUI. updateUI also
 * drops whole-week, whole-day entries and writes the shorter list back to the device. After a
 * change made elsewhere, onScheduleChanged re-reads the JSON and patches one row by comparing the
 * old count with the new list size. mRecordScheduleList is the shared state: getScheduleIndex maps
 * a clicked row back to its position in it, and resetDefaultSch replaces the device list with one
 * whole-week schedule.
 */
package com.bravora.modulemain.x350.model;

import android.app.Application;
import android.content.Intent;

import androidx.lifecycle.MutableLiveData;

import com.google.gson.reflect.TypeToken;
import com.bravora.commonutils.pojo.RemoteInfo;
import com.bravora.commonutils.utils.JAGson;
import com.bravora.modulemain.pojo.X35SettingItem;
import com.bravora.modulemain.utils.SettingUtil;

import java.util.ArrayList;
import java.util.List;

public class X35DevSettingTimeRecordVM extends X35BaseSettingCommonListVM {

    public static final String EXTRA_REFRESH_SCH = "extra_refresh_sch";

    // 定时录像计划时间表
    public List<RemoteInfo.RecordScheduleClass> mRecordScheduleList = null;

    /**
     * Number of schedules shown as rows, not counting whole-day entries that updateUI drops;
     * onScheduleChanged reads it as the count from before a change.
     */
    private MutableLiveData<Integer> _scheduleCnt = new MutableLiveData<>();

    /**
     * True when the device list is a single whole-week, whole-day schedule; starts false.
     */
    private MutableLiveData<Boolean> _defaultSchedule = new MutableLiveData<>(false);

    public X35DevSettingTimeRecordVM(Application application) {
        super(application);
    }

    @Override
    public void initData(Intent intent) {
        super.initData(intent);
        updateSchData();
    }

    @Override
    protected void onCleared() {
        mRecordScheduleList = null;
        super.onCleared();
    }

    public void updateSchData() {
        String data = mDeviceOption.getTimeRecordSchedule(false);
        try {
            // If parsing throws, mRecordScheduleList keeps its previous value and the rows are
            // rebuilt from that.
            mRecordScheduleList = JAGson.getInstance().fromJson(data, new TypeToken<List<RemoteInfo.RecordScheduleClass>>() {}.getType());
        } catch (Exception e) {
        }
        updateUI();
    }

    private void updateUI() {
        List<X35SettingItem> settingItems = getSettingItemsData();
        // Clears every row first, so each call rebuilds the list from scratch instead of
        // appending.
        settingItems.clear();
        if (mRecordScheduleList == null || mRecordScheduleList.isEmpty()) {
            _scheduleCnt.postValue(0);
        } else {
            List<RemoteInfo.RecordScheduleClass> modifyList = new ArrayList<>();
            int totalCnt = 0;
            for (int i = 0; i < mRecordScheduleList.size(); i++) {
                // 过滤全天录像
                RemoteInfo.RecordScheduleClass schedule = mRecordScheduleList.get(i);
                // A schedule counts as whole-day only with all seven weekdays, a start of exactly
                // 00:00:00 and an end beginning with 23:59. For example, days "0,1,2,3,4,5,6" from
                // 00:00:00 to 23:59:59 are skipped, while the same days ending at 23:58:00 are
                // shown. The null checks keep startsWith from running on a missing end time.
                boolean isFullTime = schedule.getBeginTime() != null && schedule.getEndTime() != null
                        && "0,1,2,3,4,5,6".equals(schedule.getWeekday())
                        && "00:00:00".equals(schedule.getBeginTime())
                        && schedule.getEndTime().startsWith("23:59");
                if (!isFullTime) {
                    totalCnt += 1;
                    String[] strings = schedule2Titles(schedule);
                    settingItems.add(new X35SettingItem(X35SettingItem.TYPE_COMMON_ITEM,
                            strings[0], strings[1]));
                    modifyList.add(schedule);
                }
            }

            // 如果Json中含有全天录像的计划则filter掉并提交修改
            if (totalCnt != mRecordScheduleList.size() && !modifyList.isEmpty()) {
                // Reached only when at least one entry was dropped and at least one remains: with
                // [whole-day, 08:00-12:00], totalCnt is 1 against a size of 2, so the one
                // remaining entry is written back. A list of only whole-day entries leaves
                // modifyList empty, so nothing is written and the list is kept for
                // checkDefaultSchedule.
                String data = JAGson.getInstance().toJson(modifyList);
                setRecordSchedule(data);

                // 清除再添加则可以保证mRecordScheduleList与json数据同步
                mRecordScheduleList.clear();
                mRecordScheduleList.addAll(modifyList);
            }
            // Counts only the rows actually added, so it matches the rows list.
            _scheduleCnt.postValue(totalCnt);
        }
        postItems();

        // Runs after any write-back has replaced mRecordScheduleList, so the flag reflects the
        // filtered list.
        checkDefaultSchedule();
    }

    public void resetDefaultSch() {
        // Sets the flag synchronously before the write, so observers see the default state without
        // waiting for the device. The write has no listener and reports nothing back.
        _defaultSchedule.setValue(true);
        setRecordSchedule("[{\"Weekday\":\"0,1,2,3,4,5,6\",\"ID\":0,"
                + "\"BeginTime\":\"00:00:00\",\"EndTime\":\"23:59:59\"}]");
    }

    private void setRecordSchedule(String sch) {
        // Every schedule write goes through this one combined session, which closes when done; no
        // result listener is attached, so callers get no success or failure.
        mDeviceOption.newSetSession()
                .enableCombine(true)
                .closeAfterFinish()
                .setRecordSchedule(sch)
                .commit();
    }

    /**
     * Assumes exactly one schedule was removed, added or edited since the rows were last built,
     * and that schIndex is the position of that schedule.
     */
    public void onScheduleChanged(int schIndex) {
        // Reads the list again without updateSchData, which would rebuild every row before the
        // one-by-one change below.
        try {
            mRecordScheduleList = JAGson.getInstance().fromJson(mDeviceOption.getTimeRecordSchedule(false), new TypeToken<List<RemoteInfo.RecordScheduleClass>>() {}.getType());
        } catch (Exception e) {
        }
        checkDefaultSchedule();
        // The count is not refreshed yet, so it still gives the count from before the change.
        int schCnt = _scheduleCnt.getValue();
        // A smaller list means a removal: with a count of 3 and a re-read list of 2 entries, the
        // row at schIndex is removed and the count becomes 2. A larger list means an addition, and
        // an equal size means an edit in place.
        if (schCnt > mRecordScheduleList.size()) {
            try {
                // If schIndex has no row, the exception is swallowed and neither the rows nor the
                // count change.
                removeItems(schIndex, 1);
                postItems();
                _scheduleCnt.setValue(mRecordScheduleList.size());
            } catch (IndexOutOfBoundsException e) {
            }

        } else {
            // Titles come from the entry now at schIndex, which for an addition is the new
            // schedule; the count then moves to the new size.
            String[] strings = schedule2Titles(mRecordScheduleList.get(schIndex));
            if (schCnt < mRecordScheduleList.size()) {
                addCommonItem(strings[0], strings[1]);
                _scheduleCnt.setValue(mRecordScheduleList.size());
            } else {
                if (schIndex >= mRecordScheduleList.size()) {
                    return;
                }
                // For an edit, the row at the same position is changed in place, and the count
                // stays as it is because the size did not change.
                X35SettingItem item = getItemByPosition(schIndex);
                item.setTitle(strings[0]);
                item.setSubTitle(strings[1]);
            }
            postItems();
        }
    }

    private String[] schedule2Titles(RemoteInfo.RecordScheduleClass scheduleClass) {
        String[] strings = new String[2];
        // The title takes the first five characters of each time, so "08:30:00" and "17:45:59"
        // give "08:30-17:45"; both times must be non-null and at least five characters long. The
        // subtitle is the weekday string turned into text by SettingUtil.
        strings[0] = scheduleClass.getBeginTime().substring(0, 5)
                + "-" + scheduleClass.getEndTime().substring(0, 5);
        strings[1] = SettingUtil.weekDayDataString2Desc(getApplication(),
                scheduleClass.getWeekday());
        return strings;
    }

    private void checkDefaultSchedule() {
        // A null list counts as size 0. Only a list of exactly one entry can be the default, so
        // two whole-day entries still post false.
        int size = mRecordScheduleList != null ? mRecordScheduleList.size() : 0;
        if (size == 1) {
            RemoteInfo.RecordScheduleClass schedule = mRecordScheduleList.get(0);
            // 判定是否是完整日期
            if ("0,1,2,3,4,5,6".equals(schedule.getWeekday()) && "00:00:00".equals(schedule.getBeginTime())
                    && schedule.getEndTime().startsWith("23:59")) {
                _defaultSchedule.postValue(true);
                return;
            }
        }
        _defaultSchedule.postValue(false);
    }

    /**
     * Finds the row's schedule by rebuilding each entry's title and subtitle and comparing the
     * text, returning the first match; two schedules with the same times and weekdays both resolve
     * to the lower index. Rows that are not common items, a null or empty list, or no match give
     * -1.
     */
    public int getScheduleIndex(X35SettingItem item) {
        if (item.getItemType() == X35SettingItem.TYPE_COMMON_ITEM) {
            if (mRecordScheduleList == null || mRecordScheduleList.isEmpty()) {
                return -1;
            }

            // 通过每项Title与SubTitle的值逐个比较
            for (int i = 0; i < mRecordScheduleList.size(); i ++) {
                String[] strings = schedule2Titles(mRecordScheduleList.get(i));
                if (strings[0].contentEquals(item.getTitle())
                        && strings[1].contentEquals(item.getSubTitle())) {
                    return i;
                }
            }
        }
        return -1;
    }

    public MutableLiveData<Integer> getScheduleCnt() {
        return _scheduleCnt;
    }

    public MutableLiveData<Boolean> isDefaultSchedule() {
        return _defaultSchedule;
    }
}
