/*
 * Loads and saves a weekly hour-by-hour schedule for one of three settings: channel timer
 * recording, the multi-channel PIR schedule, or the push message schedule. The setting is chosen
 * by isRecordSetting and the channel count. initData reads seven per-day integers from the device
 * options, expands them into a 168-entry boolean grid and posts it on schList. onClickConfirm
 * folds the grid back into seven integers, commits them in one set session, and posts them on
 * saveSchedule on success. setRecordSetting must be called before initData and onClickConfirm,
 * since both branch on it.
 */
package com.bravora.modulemain.x350.model;

import android.app.Application;
import android.content.Intent;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.dalvafen.bussiness.device.option.SetOptionSession;
import com.bravora.modulemain.helper.ScheduleHelper;
import com.bravora.modulesrc.SrcStringManager;

import java.util.ArrayList;
import java.util.List;

/**
 * <p>描述：</p>
 * 1、“设备信息-定时录像 - 编辑星期” 页面
 * 2、“设备信息-消息通知-定时接收-编辑星期” 页面
 * 公用页面
 */
public class X35DevSettingScheduleVM extends X35BaseSettingVM {


    /**
     * Defaults to false, which selects the PIR or push schedule.
     */
    private boolean isRecordSetting;

    public void setRecordSetting(boolean recordSetting) {
        isRecordSetting = recordSetting;
    }

    private MutableLiveData<List<Boolean>> schList = new MutableLiveData<>();
    private MutableLiveData<ArrayList<Integer>> saveSchedule = new MutableLiveData<>();

    public X35DevSettingScheduleVM(@NonNull Application application) {
        super(application);
    }


    @Override
    public void initData(Intent intent) {
        super.initData(intent);
        List<Integer> schedule = null;
        if (isRecordSetting) {  //定时录像
            schedule = mDeviceOption.getTimerSchedule(true, mCurrentChannel);
        } else {
            if (mDeviceWrapper.getChannelCount() > 1) {    //多通道设备 PIR
                schedule = mDeviceOption.getPIRSchedule(false);
            } else {    //普通设备消息接收
                schedule = mDeviceOption.getPushSchedule(false);
            }
        }

        // A null schedule posts nothing, so observers get no grid.
        if (schedule != null) {
            schList.postValue(toWeekData(schedule));
        }
    }


    /**
     * 设备组合模组 int 模式为 24小时制
     *
     * @param schList 录像星期 int 数据
     * @return 周计划的数据的对应列表
     */
    public List<Boolean> toWeekData(List<Integer> schList) {
        List<Boolean> result = new ArrayList<>();
        //初始化 7x24 个 false
        for (int i = 0; i < 7 * 24; i++) {
            result.add(false);
        }
        for (int index = 0; index < schList.size(); index++) {  //星期
            List<Boolean> dayLists = ScheduleHelper.intTo24HourData(schList.get(index)); //当天 24 小时
            for (int day_index = 0; day_index < dayLists.size(); day_index++) {  //小时
                // The grid is hour-major: entry = hour * 7 + day. For example, day 2 at hour 10
                // lands at 72, and hours missing from the data stay false.
                result.set(day_index * 7 + index, dayLists.get(day_index));
            }
        }

        return result;
    }

    /**
     * 周计划的数据的对应列表
     *
     * @param week 保存 进来的 周计划的数据
     * @return 设备组合模组 int 模式为 24小时制
     * @throws IndexOutOfBoundsException
     */
    private List<Integer> weekToIntValue(List<Boolean> week) {
        if (week.size() != 24 * 7) {  //保证进入的数据是 7x24 的，否则抛出异常
            throw new IndexOutOfBoundsException("size=" + week.size() + ", Size 必须为 7x24 ");
        }

        List<Integer> result = new ArrayList<>();  //返回 结果
        List<List<Boolean>> dayLists = new ArrayList<List<Boolean>>(7);

        //segment
        for (int index = 0; index < 7; index++) {
            dayLists.add(new ArrayList<>());
        }
        for (int index = 0; index < week.size(); index++) {
            // index % 7 recovers the day, and because indices rise, each day's list receives its
            // hours in order 0 to 23. For example, index 72 adds hour 10 to day 2.
            dayLists.get(index % 7).add(week.get(index));
        }

        for (int index = 0; index < dayLists.size(); index++) {
            List<Boolean> day = dayLists.get(index);   //日 24 个小时
            int daySchedule = ScheduleHelper.dayToIntValue(day);
            result.add(daySchedule);
        }
        return result;
    }

    public void onClickConfirm(List<Boolean> dialog2schList) {
        List<Integer> result = weekToIntValue(dialog2schList);
        // The cast works because weekToIntValue builds an ArrayList.
        ArrayList<Integer> scheduleList = (ArrayList<Integer>) result;
        SetOptionSession csc = mDeviceOption.newSetSession();
        String res = ScheduleHelper.toJson(scheduleList);
        if (isRecordSetting) { //定时录像
            // Recording and multi-channel PIR schedules are scoped to the current channel; the
            // push schedule is device-wide.
            csc.enableChannelSetting(mCurrentChannel);
            csc.setTimerSchedule(res, mCurrentChannel);
        } else {
            if (mDeviceWrapper.getChannelCount() > 1) { //多通道设备 PIR
                csc.enableChannelSetting(mCurrentChannel).setPIRSchedule(res);
            } else { //普通设备的消息接收
                csc.setPushSchedule(res);
            }
        }
        // Combines the options into one password-protected commit. The listener dismisses loading
        // and then posts the saved list on success or shows an error on failure.
        int code = csc.usePassword().enableCombine(true).addListener((device, errorCode, keyScene, keyErrorID) -> {
            dismissLoading();
            if (errorCode == 0) {
                saveSchedule.postValue(scheduleList);
            } else {
                showErrorMsg(getString(SrcStringManager.SRC_devicesetting_setup_fail));
            }
        }).commit();
        // Loading is shown only when the commit returns 0.
        if (code == 0) {
            showLoading();
        }
    }

    public MutableLiveData<ArrayList<Integer>> getSaveSchedule() {
        return saveSchedule;
    }

    public MutableLiveData<List<Boolean>> getSchList() {
        return schList;
    }
}
