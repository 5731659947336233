/*
 * Builds the push-notification settings list for one device and carries each change the user makes
 * back to it. initData reads the V1 and V2 push flags to decide which rows exist: a main switch,
 * an optional human/face-only switch, a help link, and for single-channel V2 devices a delivery
 * period and an interval row. Toggles and dialog picks run through SetOptionSession commits or the
 * wrapper's mapping calls. Their listeners roll the visible state back on failure. Dialogs and
 * help navigation reach the view through LiveData events. mScheduleType and mSchTypeHelper hold
 * the device's current period, so initData must run before the period handlers, and onCleared
 * nulls them to stop late listeners.
 */
package com.bravora.modulemain.x350.model;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Handler;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.bradelor.moduleperson.activity.help.HelpAndFeedBackActivity;
import com.bradelor.moduleperson.activity.help.JivoChatActivity;
import com.bradelor.moduleperson.activity.supportcenter.SupportCenterActivity;
import com.google.gson.reflect.TypeToken;
import com.dalvafen.bussiness.device.option.SetOptionSession;
import com.dalvafen.bussiness.push.PushHttpCallback;
import com.bravora.commonutils.mvvmbase.Event;
import com.bravora.commonutils.odm.JAODMManager;
import com.bravora.commonutils.odm.round2.JAMe;
import com.bravora.commonutils.pojo.RemoteInfo;
import com.bravora.commonutils.utils.JAGson;
import com.bravora.modulemain.pojo.X35SettingItem;
import com.bravora.modulesrc.SrcStringManager;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class X35DevSettingPushVM extends X35BaseSettingCommonListVM {

    /**
     * Effective period type, set by handlerRangeSchedule and refreshed after each successful
     * schedule commit; onClickSchDialogItem compares against its name() to skip no-op picks.
     */
    private ScheduleType mScheduleType;
    /**
     * Hour range and HH:mm:ss strings for the period the device currently holds; it changes only
     * after a successful commit, while onChoseSch builds its request from a separate helper.
     */
    private SchTypeHelper mSchTypeHelper;
    /**
     * Main push switch row; setListEnableStatus uses its position as the boundary, and only rows
     * after it are dimmed or enabled.
     */
    private X35SettingItem mAlarmMainItem;

    /**
     * Interval choices in seconds, shown as 2, 10 and 30 minutes; an interval dialog position
     * indexes this array directly, so its order must match createIntervalShowList.
     */
    private final int[] intervals = new int[]{120,600,1800};

    /**
     * Tag given to the loading view's cancel button; onLoadingOperation reacts to it by dismissing
     * the loading view.
     */
    public final static int CODE_CANCEL_SETTING_TIME_RANGE = 1001;

    /**
     * Created with no explicit looper, so it runs posted work on the looper of the thread that
     * constructs the view model; the mapping callbacks and the delayed list refresh go through it.
     */
    private Handler mHandler = new Handler();

    /**
     * Each dialog has a show/dismiss pair wrapped in Event so a re-subscribing observer does not
     * reopen or close a dialog twice; the show events carry the cached dialog model or the
     * picker's start/end hours.
     */
    private final MutableLiveData<Event<X35BottomCheckDialogModel>> showTimeRangeDialog = new MutableLiveData<>();
    private final MutableLiveData<Event<Boolean>> dismissTimeRangeDialog = new MutableLiveData<>();
    private final MutableLiveData<Event<Integer[]>> showTimePickDialog = new MutableLiveData<>();
    private final MutableLiveData<Event<Boolean>> dismissTimePickDialog = new MutableLiveData<>();

    private final MutableLiveData<Event<X35BottomCheckDialogModel>> showTimeIntervalDialog = new MutableLiveData<>();
    private final MutableLiveData<Event<Boolean>> dismissTimeIntervalDialog = new MutableLiveData<>();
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

    public MutableLiveData<Event<X35BottomCheckDialogModel>> getShowTimeIntervalDialog() {
        return showTimeIntervalDialog;
    }

    public MutableLiveData<Event<Boolean>> getDismissTimeIntervalDialog() {
        return dismissTimeIntervalDialog;
    }

    /**
     * Fired with true only after the main switch has been turned on successfully, on either the
     * mapping path or the session path.
     */
    private final MutableLiveData<Event<Boolean>> pushPermissionCheckLiveData = new MutableLiveData<>();

    public MutableLiveData<Event<Boolean>> getPushPermissionCheckLiveData() {
        return pushPermissionCheckLiveData;
    }

    /**
     * Carries the main switch row position when the user unchecks it, so the off action waits;
     * dispatchCheckedChangeEvent applies it and resetPushCheck re-checks the row without
     * contacting the device.
     */
    private final MutableLiveData<Event<Integer>> pushCloseTipsLiveData = new MutableLiveData<>();

    public MutableLiveData<Event<Integer>> getPushCloseTipsLiveData() {
        return pushCloseTipsLiveData;
    }

    /**
     * Holds the intent from getHelpPageIntent when the help link is tapped; it is not wrapped in
     * Event, so LiveData hands the last intent to any new observer as well.
     */
    private final MutableLiveData<Intent> pushHelp = new MutableLiveData<>();

    public MutableLiveData<Intent> getPushHelp() {
        return pushHelp;
    }

    public X35DevSettingPushVM(@NonNull Application application) {
        super(application);
    }

    /**
     * Push state comes from two flags: with neither, no rows are added; a multi-channel device
     * needs V1; a single-channel device prefers V2 when present. For example, one channel with V1
     * false and V2 true shows on, while four channels with the same flags show off.
     */
    @Override
    public void initData(Intent intent) {
        super.initData(intent);
        int channelCount = mDevice.getChannelCount();

        Boolean pushEnableV1 = mDeviceOption.isPushEnabled(true);
        Boolean pushEnableV2 = mDeviceOption.getAlarmPushEnableV2();

        // The early returns leave the list empty and skip handlerRangeSchedule, so mAlarmMainItem
        // and mSchTypeHelper stay null for such devices.
        if (pushEnableV1 == null && pushEnableV2 == null) {
            //返回值都为空， 设备无推送功能
            return;
        } else {
            //多通道设备只使用V1开关，V1为空则不展示
            if (channelCount > 1 && pushEnableV1 == null) {
                return;
            }
        }

        //单通道设备优先使用V2开关状态
        boolean alarmPushEnable = channelCount <= 1 && pushEnableV2 != null ? pushEnableV2 : pushEnableV1;

        //设备开关状态与推送映射状态可能不同步，所以需要对其进行检查
        boolean checkAlarmPushEnable = alarmPushEnable;

        // On a single-channel device the switch shows on only when push is enabled and the device
        // is also mapped; for example, enabled true with isMapped false shows the switch off.
        if(channelCount == 1){
            if(mDeviceWrapper.isMapped()==null){
                // When mapping is still unknown, the row is added with the unmapped value and
                // corrected later on mHandler after checkMappingStatus reports; a failed check
                // leaves the row as first drawn.
                mDeviceWrapper.checkMappingStatus(isSuccess -> mHandler.post(() -> {
                    if(isSuccess){
                        Boolean isMapping = mDeviceWrapper.isMapped();
                        getItemByTag("push_setting_item_push_on_off").withChecked(alarmPushEnable&&isMapping!=null&&isMapping);
                    }
                }));
            } else {
                Boolean isMapped = mDeviceWrapper.isMapped();
                checkAlarmPushEnable = alarmPushEnable && isMapped != null && isMapped;
            }
        }
        addSection(getString(SrcStringManager.SRC_deviceSetting_Push_alarm_message));
        // The tag string set here is how every handler finds this row again, through getItemByTag
        // and the switch statements.
        mAlarmMainItem = addCheckboxItem(getString(SrcStringManager.SRC_deviceSetting_APP_push_alert_message))
                .withChecked(checkAlarmPushEnable)
                .withItemTag("push_setting_item_push_on_off");

        // The link row text is the failure message followed by the help text; only the help part
        // becomes clickable inside buildPushHelpLinkText.
        String string = getString(SrcStringManager.SRC_Devicesetting_fail_receive_message);
        String string1 = getString(SrcStringManager.SRC_message_View_Help);

        // Period, interval and human-frame rows exist only for single-channel devices with a V2
        // push flag; every other device gets just the help link.
        if (channelCount == 1 && pushEnableV2 != null) {
            // V2推送相关配置
            Integer alarmPushInterval = mDeviceOption.getAlarmPushIntervalV2();
            // Called even when the schedule is null, so mSchTypeHelper is always set here;
            // simpleDes on the period row and the period dialog depend on it.
            handlerRangeSchedule(mDeviceOption.getAlarmPushScheduleV2());
            Boolean humanEnable = humanFrameEnable();
            Boolean humanDetectEnable = mDeviceOption.isHumanDetectionEnabled(false);

            boolean showTimeRangeItem = false;

            // 只有支持智能帧才展示智能帧相关配置内容
            if ((null != humanEnable) && (null != humanDetectEnable) && humanDetectEnable) {
                addCheckboxItem(getString(SrcStringManager.SRC_deviceSetting_Notify_someone_appears_me))
                        .withChecked(humanEnable)
                        .withItemTag("push_setting_item_push_only_frames_on_off");
            }

            addLinkText(string + string1)
                    .withSpannableString(buildPushHelpLinkText(string + string1, string1))
                    .withClickable(false);

            // A non-null schedule string is enough for the period row, even an empty one, which
            // handlerRangeSchedule reads as all day.
            if (null != mDeviceOption.getAlarmPushScheduleV2()) {
                showTimeRangeItem = true;
            }

            if (showTimeRangeItem) {
                addSection(getString(SrcStringManager.SRC_deviceSetting_Message_window));
                addCommonItem(getString(SrcStringManager.SRC_deviceSetting_Message_push_period))
                        .withRightText(mSchTypeHelper.simpleDes())
                        .withItemTag("push_setting_item_push_time_range");
            }

            // The interval row shares the message-window section with the period row, so the
            // header is added here only when the period row did not add it.
            if (null != alarmPushInterval) {
                if (false == showTimeRangeItem) {
                    addSection(getString(SrcStringManager.SRC_deviceSetting_Message_window));
                }
                addCommonItem(getString(SrcStringManager.SRC_deviceSetting_Message_interval),
                        getString(SrcStringManager.SRC_deviceSetting_Message_interval_describe),
                        getIntervalShowText(alarmPushInterval))
                        .withItemTag("push_setting_item_push_time_interval");
            }
        } else {
            addLinkText(string + string1)
                    .withSpannableString(buildPushHelpLinkText(string + string1, string1))
                    .withClickable(false);
        }
        // With false, the call changes nothing while the main switch is checked, so only an off
        // switch greys the rows below it.
        setListEnableStatus(false);
        postItems();
    }

    /**
     * The first occurrence of content in str gets an underlined, colored, clickable span; if
     * content is missing, the whole string gets it. For example, "Not receiving? View help" with
     * content "View help" spans only the last nine characters.
     */
    private SpannableString buildPushHelpLinkText(String str, String content) {
        SpannableString ss = new SpannableString(str);
        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View view) {
                // Click handlers run on the main thread, so setValue is used instead of postValue.
                pushHelp.setValue(getHelpPageIntent());
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                ds.setUnderlineText(true);
                // Clearing the shadow layer keeps the default link style from drawing a shadow
                // under the help text.
                ds.clearShadowLayer();
            }
        };
        if (str.contains(content)) {
            int start = str.indexOf(content);
            int end = start + content.length();
            // SPAN_INCLUSIVE_EXCLUSIVE lets text inserted at the span start join it, while text
            // inserted at the end stays outside.
            ss.setSpan(clickableSpan, start, end, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            //设置文字颜色
            ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(Color.parseColor("#4D94FF"));
            ss.setSpan(foregroundColorSpan, start, end, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        } else {
            ss.setSpan(clickableSpan, 0, str.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            //设置文字颜色
            ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(Color.parseColor("#4D94FF"));
            ss.setSpan(foregroundColorSpan, 0, str.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        }
        return ss;
    }

    /**
     * Turning the main switch on is applied at once; turning it off only raises
     * pushCloseTipsLiveData so the view can confirm first. Rows with an empty tag and unknown tags
     * are ignored.
     */
    public void onCheckedChanged(int position, boolean checked) {
        X35SettingItem settingItem = getSettingItemsData().get(position);
        String itemTag = settingItem.getItemTag();
        if (TextUtils.isEmpty(itemTag)) return;
        switch (itemTag) {
            case "push_setting_item_push_on_off":
                // 推送开关
                if (checked) {
                    // 开启推送直接设置
                    dispatchCheckedChangeEvent(position, checked);
                } else {
                    // 关闭推送弹出提示弹框
                    pushCloseTipsLiveData.setValue(new Event<>(position));
                }
                break;
            case "push_setting_item_push_only_frames_on_off":
                // 智能帧推送
                dispatchCheckedChangeEvent(position, checked);
                break;
        }
    }

    /**
     * Sends a switch change to the device. The row's checked state is already the new value here,
     * and each handler flips it back if the commit fails.
     */
    public void dispatchCheckedChangeEvent(int position, boolean checked) {
        X35SettingItem settingItem = getSettingItemsData().get(position);
        String itemTag = settingItem.getItemTag();
        if (TextUtils.isEmpty(itemTag)) return;
        switch (itemTag) {
            case "push_setting_item_push_on_off":
                // 推送开关
                handlerMainSwitchChanged(settingItem, position, checked);
                break;
            case "push_setting_item_push_only_frames_on_off":
                // 智能帧推送
                handlerFrameHumanDetect(settingItem, position, checked);
                break;
        }
    }

    /**
     * canClickable blocks taps on rows dimmed by setListEnableStatus, so the period dialog opens
     * only while push is on.
     */
    public void onClickTimeRange() {
        if (canClickable(getItemByTag("push_setting_item_push_time_range"))) {
            handleShowTimeRangeDialog();
        }
    }

    public void onClickPushInterval() {
        if (canClickable(getItemByTag("push_setting_item_push_time_interval"))) {
            handleShowIntervalDialog();
        }
    }

    public void onClickSchDialogItem(int position) {
        // Picking the already-selected period does nothing. Custom opens the hour picker prefilled
        // 0 to 23 instead of committing, and any other key commits straight away.
        X35BottomCheckDialogModel.Item item = mSchDialogData.listData.get(position);

        //选中的没有改变
        if (TextUtils.equals(mScheduleType.name(), item.key.get())) {
            return;
        }

        if (TextUtils.equals(ScheduleType.CUSTOM.name(), item.key.get())) {
            //弹出选择框
            showTimePickDialog.setValue(new Event<>(new Integer[]{0,23}));
            return;
        }

        String key = item.key.get();
        onChoseSch(key);
    }

    /**
     * Presets need no hours; the -1 values are never used because the CUSTOM branch in the
     * three-argument overload is skipped.
     */
    public void onChoseSch(String key) {
        onChoseSch(key,-1,-1);
    }

    /**
     * start and end come from the picker, with end as an exclusive boundary hour. For example,
     * start 22 and end 6 become custom(22, 5), startStr "22:00:00" and endStr "05:59:59".
     * getSchSettingJson then splits this into 22:00:00–23:59:59 and 00:00:00–05:59:59 because it
     * crosses midnight.
     */
    public void onChoseSch(String key, int start, int end) {
        // Keys come from ScheduleType names set in getShowList; valueOf throws
        // IllegalArgumentException for any other string.
        ScheduleType type = ScheduleType.valueOf(key);
        SchTypeHelper helper = new SchTypeHelper(getApplication(), type);
        // An end boundary of 0 means midnight, so the last included hour becomes 23; otherwise it
        // is end minus one.
        if (type == ScheduleType.CUSTOM) {
            // 自定义需要构建开始结束时间
            helper.custom(start, end == 0 ? 23 : end - 1, false);
        }
        //记录取消选中和新选中的Item，设置失败时恢复
        X35BottomCheckDialogModel.Item checkedItem = null;
        X35BottomCheckDialogModel.Item unCheckItem = null;
        // The dialog is updated before the device answers: the old check is cleared and the new
        // one set, and both items are kept so a failure can restore them.
        for (X35BottomCheckDialogModel.Item itemData : mSchDialogData.listData) {
            if (itemData.isChecked.get()) {
                itemData.isChecked.set(false);
                unCheckItem = itemData;
                itemData.checkboxShow.set(false);
            }
            if (TextUtils.equals(itemData.key.get(), key)) {
                itemData.isChecked.set(true);
                checkedItem = itemData;
                itemData.checkboxShow.set(true);
            }
        }
        SetOptionSession session = mDeviceOption.newSetSession();
        // Multi-channel devices scope the schedule write to mCurrentChannel; single-channel
        // devices write device-wide.
        if(mDeviceWrapper.getChannelCount() != 1){
            session.enableChannelSetting(mCurrentChannel);
        }
        X35BottomCheckDialogModel.Item finalCheckedItem = checkedItem;
        X35BottomCheckDialogModel.Item finalUnCheckItem = unCheckItem;
        // A commit result of 0 means the request went out, and only then is the cancelable loading
        // view shown; the listener dismisses it whatever the outcome.
        int commitCode = session.setAlarmPushScheduleV2(helper.getSchSettingJson())
                .usePassword()
                .closeAfterFinish()
                .enableCombine(true)
                .addListener((device, success, result, category) -> {
                    dismissLoading();
                    // onCleared nulls mSchTypeHelper, so a reply that arrives after the view model
                    // is cleared changes nothing.
                    if (null == mSchTypeHelper) return;
                    if (success == 0) {
                        mSchTypeHelper.updateType(type);
                        // With reset true, a custom range equal to a preset becomes that preset.
                        // For example, picker 8 to 20 gives custom(8, 19) and then DAYTIME, and
                        // the picker dialog is closed.
                        if (type == ScheduleType.CUSTOM) {
                            // 自定义Schedule
                            mSchTypeHelper.custom(start, end == 0 ? 23 : end - 1, true);
                            // 关闭自定义时间选择框
                            dismissTimePickDialog.postValue(new Event<>(false));
                            if (null != finalCheckedItem) {
                                // A type that changed inside custom() means the chosen hours
                                // matched a preset, so the custom row goes back to "not set" and
                                // the check moves to the matching preset item.
                                if (type != mSchTypeHelper.getType()) {
                                    finalCheckedItem.rightTextShow.set(false);
                                    finalCheckedItem.subtitleText.set(getString(SrcStringManager.SRC_deviceSetting_Not_set));
                                    // 自定义时段与预设时段相同，改为选中对应的预设项
                                    for (X35BottomCheckDialogModel.Item dataTmp : mSchDialogData.listData) {
                                        if (dataTmp.isChecked.get()) {
                                            dataTmp.isChecked.set(false);
                                            dataTmp.checkboxShow.set(false);
                                        }
                                        if (ScheduleType.valueOf(dataTmp.key.get()) == mSchTypeHelper.getType()) {
                                            dataTmp.isChecked.set(true);
                                            dataTmp.checkboxShow.set(true);
                                        }
                                    }
                                } else {
                                    finalCheckedItem.rightTextShow.set(true);
                                    finalCheckedItem.subtitleText.set(mSchTypeHelper.des());
                                }
                            }
                        }
                        // Syncing mScheduleType from the helper makes later no-op checks compare
                        // against the effective type, not CUSTOM, when a preset was matched.
                        mScheduleType = mSchTypeHelper.getType();
                        dismissTimeRangeDialog.postValue(new Event<>(true));
                        if ((null != finalUnCheckItem)) {
                            // When the period leaves CUSTOM, the custom row's subtitle and edit
                            // text are reset; afterwards the main list row shows the new short
                            // range.
                            if ((mScheduleType != ScheduleType.CUSTOM) && (TextUtils.equals(ScheduleType.CUSTOM.name(), finalUnCheckItem.key.get()))) {
                                finalUnCheckItem.subtitleText.set(getString(SrcStringManager.SRC_deviceSetting_Not_set));
                                finalUnCheckItem.rightTextShow.set(false);
                            }
                        }
                        //刷新item
                        getItemByTag("push_setting_item_push_time_range").setRightText(mSchTypeHelper.simpleDes());
                    } else {
                        // On failure the earlier selection is re-checked; the second guard skips
                        // unchecking when the pick and the old selection are the same item.
                        if (null != finalUnCheckItem) {
                            finalUnCheckItem.isChecked.set(true);
                            finalUnCheckItem.checkboxShow.set(true);
                        }
                        if (null != finalCheckedItem && finalCheckedItem != finalUnCheckItem) {
                            finalCheckedItem.isChecked.set(false);
                            finalCheckedItem.checkboxShow.set(false);
                        }

                        showErrorMsg(getString(SrcStringManager.SRC_devicesetting_setup_fail));
                    }
                }).commit();
        if(commitCode == 0){
            showLoading(getString(SrcStringManager.SRC_devicesetting_Setting_up),getString(SrcStringManager.SRC_cancel),CODE_CANCEL_SETTING_TIME_RANGE);
        }
    }

    public void onClickIntervalItem(int position) {
        // Position indexes both intervals and the dialog items, for example position 1 selects 600
        // seconds.
        int checkedInterval = intervals[position];
        SetOptionSession session = mDeviceOption.newSetSession();
        if(mDeviceWrapper.getChannelCount() != 1){
            session.enableChannelSetting(mCurrentChannel);
        }
        //取消之前选中的Item
        X35BottomCheckDialogModel.Item unChecked = null;
        // Selection changes before the reply, and the previous item is kept for rollback. If the
        // same item is picked again, the rollback below unchecks it and then re-checks it, leaving
        // it checked.
        for(X35BottomCheckDialogModel.Item item:mIntervalDialogData.listData){
            if(item.isChecked.get()){
                item.checkboxShow.set(false);
                item.isChecked.set(false);
                unChecked = item;
            }
        }
        X35BottomCheckDialogModel.Item checked = mIntervalDialogData.listData.get(position);
        checked.isChecked.set(true);
        checked.checkboxShow.set(true);
        X35BottomCheckDialogModel.Item finalUnChecked = unChecked;
        int errorCode = session.setAlarmAlarmPushIntervalV2(checkedInterval)
                .usePassword()
                .closeAfterFinish()
                .enableCombine(true)
                .addListener((device, success, result, category) -> {
                    dismissLoading();
                    if (success == 0) {
                        //关闭弹窗
                        dismissTimeIntervalDialog.postValue(new Event<>(true));
                        // The main row text is rebuilt from the committed seconds, for example 600
                        // shows as 10 minutes.
                        getItemByTag("push_setting_item_push_time_interval").setRightText(getIntervalShowText(checkedInterval));
                    } else {
                        checked.checkboxShow.set(false);
                        checked.isChecked.set(false);
                        if(null != finalUnChecked) {
                            finalUnChecked.isChecked.set(true);
                            finalUnChecked.checkboxShow.set(true);
                        }
                        showErrorMsg(getString(SrcStringManager.SRC_devicesetting_setup_fail));
                    }
                }).commit();
        if(errorCode == 0){
            showLoading();
        }
    }

    public void resetPushCheck() {
        // Re-checks the main switch row locally only; nothing is sent to the device.
        getItemByTag("push_setting_item_push_on_off").setChecked(true);
    }

    /**
     * Three paths. Multi-channel writes the motion-push flag for the current channel. A
     * single-channel device whose V2 flag is already TRUE only maps or unmaps push. Any other
     * single-channel case writes the V2 flag first and then maps or unmaps if the mapping state
     * still differs.
     */
    private void handlerMainSwitchChanged(X35SettingItem settingItem, int position, boolean checked) {
        // Shared by every mapping and unmapping call; it is posted to mHandler so the list and
        // LiveData updates run on the handler's thread, and on failure it reverts the switch.
        PushHttpCallback callback = finalSuccess -> mHandler.post(() -> {
            dismissLoading();
            if (finalSuccess) {
                // 推送开关设置成功，刷新其他开关禁用状态
                setListEnableStatus(true);
                if (checked) {
                    pushPermissionCheckLiveData.postValue(new Event<>(checked));
                }
            } else {
                dismissLoading();
                showErrorMsg(getString(SrcStringManager.SRC_devicesetting_setup_fail));
                settingItem.setChecked(!checked);
            }
        });
        SetOptionSession session = mDeviceOption.newSetSession();
        if(mDeviceWrapper.getChannelCount() != 1){
            session.enableChannelSetting(mCurrentChannel);
            session.enableMotionPush(checked);
        } else{
            if (Boolean.TRUE.equals(mDeviceOption.getAlarmPushEnableV2())) {
                //v2
                showLoading();
                if (checked) {
                    mDeviceWrapper.mapping(callback);
                } else {
                    mDeviceWrapper.unMapping(callback);
                }
                // Returning here skips the session commit entirely; the device flag is left
                // unchanged on this path.
                return;
            }  else {
                session.enableAlarmPushV2(checked);
            }
        }
        int result = session.usePassword()
                .closeAfterFinish()
                .enableCombine(true)
                .addListener((device, success, finalResult, category) -> {
                    if (success == 0) {
                        //多通道的回调
                        if(mDeviceWrapper.getChannelCount()!=1){
                            dismissLoading();
                            setListEnableStatus(true);
                            if (checked) {
                                pushPermissionCheckLiveData.postValue(new Event<>(checked));
                            }
                        } else {
                            // The loading view stays up when mapping still has to change. For
                            // example, with checked true and isMapped false, mapping(callback)
                            // runs and the callback dismisses loading later.
                            Boolean isMapping = mDeviceWrapper.isMapped();
                            if(isMapping!=null&& checked==isMapping){
                                dismissLoading();
                                setListEnableStatus(true);
                                if (checked) {
                                    pushPermissionCheckLiveData.postValue(new Event<>(checked));
                                }
                            } else {
                                if (checked) {
                                    mDeviceWrapper.mapping(callback);
                                } else {
                                    mDeviceWrapper.unMapping(callback);
                                }
                            }
                        }
                    } else {
                        // A failed write reverts the row to its previous state and never reaches
                        // the mapping step.
                        dismissLoading();
                        showErrorMsg(getString(SrcStringManager.SRC_devicesetting_setup_fail));
                        settingItem.setChecked(!checked);
                    }
                })
                .commit();

        // A commit result other than 0 shows no loading view.
        if (result ==  0) {
            showLoading();
        }
    }

    /**
     * Writes the push event list from getHumanFrameSettingOpt. Success needs no further update
     * because the row already shows the new state, and failure reverts it.
     */
    private void handlerFrameHumanDetect(X35SettingItem settingItem, int position, boolean checked) {
        SetOptionSession session = mDeviceOption.newSetSession();
        if(mDeviceWrapper.getChannelCount() != 1){
            session.enableChannelSetting(mCurrentChannel);
        }
        int result = session.setAlarmPushEventV2(getHumanFrameSettingOpt(checked))
                .usePassword()
                .closeAfterFinish()
                .enableCombine(true)
                .addListener((device, success, finalResult, category) -> {
                    dismissLoading();
                    if (success != 0) {
                        showErrorMsg(getString(SrcStringManager.SRC_devicesetting_setup_fail));
                        settingItem.setChecked(!checked);
                    }
                })
                .commit();

        if (result ==  0) {
            showLoading();
        }
    }

    /**
     * Builds one item per entry in intervals, in the same order, and checks the one equal to
     * checkedTime. A device value outside the array, or 0 for null, leaves every item unchecked.
     */
    List<X35BottomCheckDialogModel.Item> createIntervalShowList(int checkedTime) {
        List<X35BottomCheckDialogModel.Item> list = new ArrayList<>();
        for (int interval : intervals) {
            X35BottomCheckDialogModel.Item info = new X35BottomCheckDialogModel.Item(1,getIntervalShowText(interval));

            if (checkedTime == interval) {
                info.isChecked.set(true);
                info.checkboxShow.set(true);
            }
            list.add(info);
        }
        return list;
    }

    /**
     * Converts seconds to whole minutes, truncating so 100 seconds shows as 1 minute. From 60
     * minutes up it shows hours with at most one decimal: 5400 seconds gives 90 minutes, 900/60 =
     * 15, so "1.5"; 3600 gives "1".
     */
    private String getIntervalShowText(Integer interval){
        if(interval==null){
            interval=0;
        }
        interval/=60;//秒转为分钟
        if(interval>=60){
            //大于60，则用小时展示
            String value = ""+(interval*10/60)/10;
            int sub = (interval*10/60)%10;
            if(sub!=0){
                value+="."+sub;
            }
            // The hour value may contain a decimal point, so it replaces the %1$d placeholder as
            // text rather than going through a %d format.
            return getString(SrcStringManager.cloud_renewal_fee_hour).replace("%1$d",value);
        }
        //按分钟展示
        return getString(SrcStringManager.SRC_min, interval);
    }


    /**
     * The device sends a JSON list of segments; only hour fields are compared, and any missing
     * piece leaves ALL_DAY. For example, 08:00:00–19:59:59 gives DAYTIME, and 09:00:00–17:59:59
     * gives CUSTOM with hours 9 and 17.
     */
    private void handlerRangeSchedule(String timeRangeV2) {
        mScheduleType = ScheduleType.ALL_DAY;
        mSchTypeHelper = new SchTypeHelper(getApplication(), mScheduleType);
        if (TextUtils.isEmpty(timeRangeV2)) return;

        Type type = new TypeToken<List<RemoteInfo.V2AlarmSchClass>>() {
        }.getType();

        List<RemoteInfo.V2AlarmSchClass> schList = JAGson.getInstance().fromJson(timeRangeV2, type);

        if (schList == null || schList.isEmpty()) return;

        // The first segment decides the preset; minutes and seconds are ignored, so
        // 00:30:00–23:00:00 also reads as ALL_DAY.
        RemoteInfo.V2AlarmSchClass schedule = schList.get(0);

        String beginTime = schedule.getBeginTime();
        String endTime = schedule.getEndTime();

        if (TextUtils.isEmpty(beginTime) || TextUtils.isEmpty(endTime)) return;

        int[] bTimes = timeSplit(beginTime);
        int[] eTimes = timeSplit(endTime);

        if (bTimes[0] == 0 && eTimes[0] == 23) {
            mScheduleType = ScheduleType.ALL_DAY;
        } else if (bTimes[0] == 8 && eTimes[0] == 19) {
            mScheduleType = ScheduleType.DAYTIME;
        } else if (bTimes[0] == 20 && eTimes[0] == 7) {
            mScheduleType = ScheduleType.NIGHT;
        } else {
            mScheduleType = ScheduleType.CUSTOM;
        }
        mSchTypeHelper = new SchTypeHelper(getApplication(), mScheduleType);

        // A night period stored as two segments looks custom at first: 20:00:00–23:59:59 fails
        // every preset test. The second segment ending at 07 then turns it into NIGHT.
        if (mScheduleType == ScheduleType.CUSTOM) {
            // 判断夜间数据是否一致
            if (schList.size() > 1) {
                // Only the second segment's end hour is re-read; the begin hour still comes from
                // the first segment, so the pair spans 20 to 07 across midnight.
                RemoteInfo.V2AlarmSchClass info = schList.get(1);
                beginTime = info.getBeginTime();
                endTime = info.getEndTime();
                if (!TextUtils.isEmpty(beginTime) && !TextUtils.isEmpty(endTime)) {
                    eTimes = timeSplit(endTime);
                    if (bTimes[0] == 20 && eTimes[0] == 7) {
                        mScheduleType = ScheduleType.NIGHT;
                        mSchTypeHelper.updateType(mScheduleType);
                        return;
                    }
                }
            }
            // For a split custom range, the start hour comes from the first segment and the end
            // hour from the last end read. For example, 22:00 and 05:59 segments give hours 22 and
            // 5.
            mSchTypeHelper.custom(bTimes[0], eTimes[0], beginTime, endTime);
        }
    }

    /**
     * Splits "HH:mm:ss" into numbers, for example "07:59:59" gives {7, 59, 59} and "8:30" gives
     * {8, 30, 0}. A string without a colon gives zeros, and parts must be numeric with no more
     * than three of them.
     */
    private int[] timeSplit(String time) {
        if (TextUtils.isEmpty(time) || !time.contains(":")) {
            return new int[]{0, 0, 0};
        }

        String[] times = time.split(":");
        int[] rs = new int[3];
        for (int i = 0; i < times.length; i++) {
            rs[i] = Integer.parseInt(times[i]);
        }
        return rs;
    }

    /**
     * Built once and reused for every opening, so the check marks changed by onChoseSch stay
     * between dialogs until onCleared drops the model.
     */
    private X35BottomCheckDialogModel mSchDialogData;

    private void handleShowTimeRangeDialog() {
        if (mSchDialogData == null) {
            mSchDialogData = new X35BottomCheckDialogModel(getString(SrcStringManager.SRC_deviceSetting_Select_message_push_period));
            mSchDialogData.leftBtnName.set(getString(SrcStringManager.SRC_cancel));

            // The current type's item is checked before the items are added to the dialog; the
            // custom item's edit text is shown only when custom is active.
            List<X35BottomCheckDialogModel.Item> showList = mSchTypeHelper.getShowList();
            for (X35BottomCheckDialogModel.Item item : new ArrayList<>(showList)) {
                if (TextUtils.equals(item.key.get(), mScheduleType.name())) {
                    item.isChecked.set(true);
                    item.checkboxShow.set(true);
                    if (mScheduleType == ScheduleType.CUSTOM) {
                        item.rightTextShow.set(true);
                    }
                    break;
                }
            }
            mSchDialogData.listData.addAll(showList);
        }

        showTimeRangeDialog.setValue(new Event<>(mSchDialogData));
    }

    /**
     * Created on first use from the device's interval at that moment; later changes update the
     * same model's checks instead of rebuilding it.
     */
    private X35BottomCheckDialogModel mIntervalDialogData;
    public void handleShowIntervalDialog(){
        if(mIntervalDialogData == null){
            mIntervalDialogData = new X35BottomCheckDialogModel(getString(SrcStringManager.SRC_deviceSetting_Set_message_interval));
            Integer alarmPushInterval = mDeviceOption.getAlarmPushIntervalV2();
            mIntervalDialogData.listData.addAll(new ArrayList<>(createIntervalShowList(alarmPushInterval==null?0:alarmPushInterval)));
            mIntervalDialogData.leftBtnName.set(getString(SrcStringManager.SRC_cancel));
        }
        showTimeIntervalDialog.setValue(new Event<>(mIntervalDialogData));
    }

    /**
     * Rows count as usable only at full alpha; setListEnableStatus sets rows after the main switch
     * to 0.5 while push is off.
     */
    private boolean canClickable(X35SettingItem item) {
        return item.getAlpha() == 1f;
    }

    /**
     * Picker confirmation always commits a custom period, even when the hours match a preset;
     * custom() with reset then converts it after success.
     */
    public void onTimeConfirm(int start, int end) {
        String type = ScheduleType.CUSTOM.name();
        onChoseSch(type,start,end);
    }

    /**
     * Only the custom row's child action opens the picker, prefilled with the current range as an
     * exclusive end boundary. For example, custom 9 to 17 opens as {9, 18}. When the active type
     * is not custom, start and end stay 0, giving {0, 1}.
     */
    public void onClickSchDialogItemChild(int position){
        X35BottomCheckDialogModel.Item item = mSchDialogData.listData.get(position);
        if(!TextUtils.equals(item.key.get(),ScheduleType.CUSTOM.name())){
            return;
        }

        int start = 0,end = 0;
        if (mScheduleType == ScheduleType.CUSTOM) {
            start = mSchTypeHelper.start();
            end = mSchTypeHelper.end();
        }
        showTimePickDialog.setValue(new Event<>(new Integer[]{start, end == 23 ? 0 : end + 1}));
    }

    /**
     * name() of each constant is the dialog item key, and valueOf turns keys back into types, so
     * renaming a constant changes the keys.
     */
    private enum ScheduleType {
        ALL_DAY,//全天
        DAYTIME,//白天
        NIGHT,//夜晚
        CUSTOM//自定义
    }

    /**
     * Returns null when the event list is empty or names neither HumanDetect nor FaceDetect. It
     * returns true for exactly one of them alone or exactly both together, and false otherwise.
     * For example, ["FaceDetect"] gives true and ["HumanDetect","Motion"] gives false.
     */
    private Boolean humanFrameEnable() {
        List<String> pushEvents = mDeviceOption.getAlarmPushEventV2();
        if (pushEvents == null || pushEvents.isEmpty()) return null;

        if (!pushEvents.contains("HumanDetect") && !pushEvents.contains("FaceDetect")) {
            return null;
        }

        int size = pushEvents.size();
        if (size == 1) {
            return pushEvents.contains("HumanDetect") || pushEvents.contains("FaceDetect");
        }

        return size == 2 && pushEvents.contains("HumanDetect") && pushEvents.contains("FaceDetect");
    }

    /**
     * Turning on keeps only HumanDetect and FaceDetect from the supported events; turning off
     * sends every supported event. For example, supported ["Motion","HumanDetect"] gives
     * ["HumanDetect"] when on and both when off, and an empty supported list gives an empty array.
     */
    private String[] getHumanFrameSettingOpt(boolean open) {
        List<String> optEvents = mDeviceOption.getAlarmPushEventOptV2();

        if (optEvents == null || optEvents.isEmpty()) return new String[]{};

        List<String> list = new ArrayList<>();

        if (open) {
            if (optEvents.contains("HumanDetect")) {
                list.add("HumanDetect");
            }
            if (optEvents.contains("FaceDetect")) {
                list.add("FaceDetect");
            }
            return list.toArray(new String[]{});
        } else {
            return optEvents.toArray(new String[list.size()]);
        }
    }

    /**
     * start and end are inclusive hours (0–23), and end may be below start for ranges past
     * midnight. startStr and endStr are the exact times written to the device. Presets fix all
     * four fields, while CUSTOM takes them from custom().
     */
    private static class SchTypeHelper {
        private Context context;
        private int start;
        private int end;
        private String startStr;
        private String endStr;
        private ScheduleType type;

        public SchTypeHelper(Context context) {
            this(context, ScheduleType.ALL_DAY);
        }

        /**
         * updateType fills the hour fields for presets; a CUSTOM helper keeps Java's default zeros
         * until custom() is called.
         */
        public SchTypeHelper(Context context, ScheduleType type) {
            this.context = context;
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
         * Switching to CUSTOM leaves the hour fields as they were, so callers follow it with
         * custom(); the preset values here are the ones handlerRangeSchedule and custom() match
         * against.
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
                case DAYTIME:
                    start = 8;
                    end = 19;
                    startStr = "08:00:00";
                    endStr = "19:59:59";
                    break;
                case NIGHT:
                    start = 20;
                    end = 7;
                    startStr = "20:00:00";
                    endStr = "07:59:59";
                    break;
                case CUSTOM:
                    break;
            }

        }

        String title() {
            return _title(type);
        }

        String des() {
            return _des(type);
        }

        /**
         * Shows start and the exclusive end boundary as whole hours, with the next-day label when
         * the range reaches midnight or past it. DAYTIME 8..19 gives "08:00 ~ 20:00", NIGHT 20..7
         * gives "20:00 ~ " plus the label and "08:00", and ALL_DAY 0..23 has boundary 0, so it
         * also shows the label.
         */
        String simpleDes() {
            if (start == -1 || end == -1) {
                throw new RuntimeException("自定义时段，请先调用#custom() 再调用#des()");
            }

            int endClock = endClock(end);

            if (start >= endClock) {
                return (start > 9 ? start : "0" + start) + ":00 ~ " + context.getString(SrcStringManager.SRC_devicesetting_Next_day) + (endClock > 9 ? endClock : "0" + endClock) + ":00";
            } else {
                return (start > 9 ? start : "0" + start) + ":00 ~ " + (endClock > 9 ? endClock : "0" + endClock) + ":00";
            }
        }


        private String _title(ScheduleType type) {
            String des = "";
            switch (type) {
                case ALL_DAY:
                    des = context.getString(SrcStringManager.SRC_deviceSetting_Push_all_day);
                    break;
                case DAYTIME:
                    des = context.getString(SrcStringManager.SRC_deviceSetting_Push_during_day);
                    break;
                case NIGHT:
                    des = context.getString(SrcStringManager.SRC_deviceSetting_Push_night);
                    break;
                case CUSTOM:
                    des = context.getString(SrcStringManager.SRC_devicesetting_Custom_time_period);
                    break;
            }
            return des;
        }

        /**
         * Presets use fixed strings. CUSTOM pads start and the end boundary to "HH:00" and picks
         * the night or day template by whether the range passes midnight. For example, 9..17
         * formats "09:00" and "18:00" into the day template.
         */
        private String _des(ScheduleType type) {
            String des = "";
            switch (type) {
                case ALL_DAY:
                    des = context.getString(SrcStringManager.SRC_deviceSetting_Push_all_day_time);
                    break;
                case DAYTIME:
                    des = context.getString(SrcStringManager.SRC_deviceSetting_Push_during_day_time);
                    break;
                case NIGHT:
                    des = context.getString(SrcStringManager.SRC_deviceSetting_Push_night_time);
                    break;
                case CUSTOM:
                    if (start == -1 || end == -1) {
                        throw new RuntimeException("自定义时段，请先调用#custom() 再调用#des()");
                    }

                    int endClock = endClock(end);

                    if (start >= endClock) {
                        try {
                            String tempStart = start + ":00";
                            tempStart = tempStart.length() <= 4 ? "0" + tempStart : tempStart;
                            String tempEnd = endClock + ":00";
                            tempEnd = tempEnd.length() <= 4 ? "0" + tempEnd : tempEnd;
                            // If formatting fails, the raw template is shown rather than throwing.
                            des = String.format(context.getString(SrcStringManager.SRC_deviceSetting_Push_night_time_android), tempStart, tempEnd);
                        } catch (Exception e) {
                            des = context.getString(SrcStringManager.SRC_deviceSetting_Push_night_time_android);
                        }
                    } else {
                        try {
                            String tempStart = start + ":00";
                            tempStart = tempStart.length() <= 4 ? "0" + tempStart : tempStart;
                            String tempEnd = endClock + ":00";
                            tempEnd = tempEnd.length() <= 4 ? "0" + tempEnd : tempEnd;
                            des = String.format(context.getString(SrcStringManager.SRC_deviceSetting_Push_during_day_time_android), tempStart, tempEnd);
                        } catch (Exception e) {
                            des = context.getString(SrcStringManager.SRC_deviceSetting_Push_during_day_time_android);
                        }
                    }
                    break;
            }
            return des;
        }

        /**
         * Ignored unless the type is CUSTOM. The strings are built from the hours, e.g. 9 and 17
         * give "09:00:00" and "17:59:59". With reset, a range equal to a preset becomes that
         * preset: 0..23 becomes ALL_DAY and 20..7 becomes NIGHT.
         */
        void custom(int start, int end, boolean reset) {
            if (type != ScheduleType.CUSTOM) {
                return;
            }

            this.start = start;
            this.end = end;

            startStr = (start > 9 ? start : "0" + start) + ":00:00";
            endStr = (end > 9 ? end : "0" + end) + ":59:59";

            if (reset) {
                if (start == 0 && end == 23) {
                    updateType(ScheduleType.ALL_DAY);
                } else if (start == 8 && end == 19) {
                    updateType(ScheduleType.DAYTIME);
                } else if (start == 20 && end == 7) {
                    updateType(ScheduleType.NIGHT);
                }
            }
        }

        /**
         * Keeps the device's own time strings instead of building them; a string shorter than six
         * characters gets a leading zero, for example "8:00" becomes "08:00".
         */
        void custom(int start, int end, String startStr, String endStr) {
            if (type != ScheduleType.CUSTOM) {
                return;
            }

            this.start = start;
            this.end = end;

            startStr = (startStr != null && startStr.length() < 6) ? ("0" + startStr) : startStr;
            endStr = (endStr != null && endStr.length() < 6) ? ("0" + endStr) : endStr;
            this.startStr = startStr;
            this.endStr = endStr;
        }

        /**
         * Always four items in fixed order: all day, daytime, night, custom. The custom subtitle
         * shows des() only while custom is active, so des() never runs for an unset custom range.
         */
        List<X35BottomCheckDialogModel.Item> getShowList() {
            List<X35BottomCheckDialogModel.Item> list = new ArrayList<>();
            list.add(new X35BottomCheckDialogModel.Item(1, _title(ScheduleType.ALL_DAY), _des(ScheduleType.ALL_DAY),ScheduleType.ALL_DAY.name()));
            list.add(new X35BottomCheckDialogModel.Item(1, _title(ScheduleType.DAYTIME), _des(ScheduleType.DAYTIME),ScheduleType.DAYTIME.name()));
            list.add(new X35BottomCheckDialogModel.Item(1, _title(ScheduleType.NIGHT), _des(ScheduleType.NIGHT),ScheduleType.NIGHT.name()));
            X35BottomCheckDialogModel.Item item = new X35BottomCheckDialogModel.Item(1, _title(ScheduleType.CUSTOM), type == ScheduleType.CUSTOM ? des() : context.getString(SrcStringManager.SRC_deviceSetting_Not_set),ScheduleType.CUSTOM.name());
            item.rightTextColor.set(0xff4d94ff);
            item.rightText.set(context.getString(SrcStringManager.SRC_edit));
            list.add(item);
            return list;
        }

        /**
         * 跨天的时段（NIGHT或跨天的CUSTOM）拆分为两段，构建格式如下，否则只需要填写第一个
         * * [{"Weekday":"0,1,2,3,4,5,6","BeginTime":"20:00:00","EndTime":"23:59:59"},
         *  {"Weekday":"0,1,2,3,4,5,6","BeginTime":"00:00:00","EndTime":"07:59:59"},
         *  {"Weekday":"","BeginTime":"","EndTime":""},
         *  {"Weekday":"","BeginTime":"","EndTime":""}]
         * * 其他情况也构建4个，且第一个填入配置，其他三个仍为空
         */

        String getSchSettingJson() {
            StringBuilder builder = new StringBuilder();
            // Only NIGHT and CUSTOM can cross midnight, so presets without wraparound go straight
            // to the single-segment form.
            if (type == ScheduleType.CUSTOM || type == ScheduleType.NIGHT) {
                int endClock = endClock(end);

                // A range crosses midnight when start is not before the end boundary: NIGHT 20..7
                // has boundary 8, so it splits. 0..23 also has boundary 0, but the start/end
                // guards keep a full day in one segment.
                if (start >= endClock && start != 0 && end != 23) {
                    builder.append("[{\"Weekday\":\"0,1,2,3,4,5,6\",")
                            .append("\"BeginTime\":\"").append(startStr).append("\",")
                            .append("\"EndTime\":\"").append("23:59:59").append("\"},")
                            .append("{\"Weekday\":\"0,1,2,3,4,5,6\",")
                            .append("\"BeginTime\":\"").append("00:00:00").append("\",")
                            .append("\"EndTime\":\"").append(endStr).append("\"},")
                            .append("{\"Weekday\":\"").append("\",")
                            .append("\"BeginTime\":\"").append("\",")
                            .append("\"EndTime\":\"").append("\"},")
                            .append("{\"Weekday\":\"").append("\",")
                            .append("\"BeginTime\":\"").append("\",")
                            .append("\"EndTime\":\"").append("\"}]");
                    return builder.toString();
                }
            }

            // One filled segment plus three empty ones keeps the list at four entries, for example
            // CUSTOM 9..17 sends 09:00:00–17:59:59.
            builder.append("[{\"Weekday\":\"0,1,2,3,4,5,6\",")
                    .append("\"BeginTime\":\"").append(startStr).append("\",")
                    .append("\"EndTime\":\"").append(endStr).append("\"},")
                    .append("{\"Weekday\":\"").append("\",")
                    .append("\"BeginTime\":\"").append("\",")
                    .append("\"EndTime\":\"").append("\"},")
                    .append("{\"Weekday\":\"").append("\",")
                    .append("\"BeginTime\":\"").append("\",")
                    .append("\"EndTime\":\"").append("\"},")
                    .append("{\"Weekday\":\"").append("\",")
                    .append("\"BeginTime\":\"").append("\",")
                    .append("\"EndTime\":\"").append("\"}]");
            return builder.toString();
        }

        /**
         * Turns the inclusive last hour into the exclusive boundary hour, wrapping 23 to 0 for
         * midnight.
         */
        private int endClock(int end) {
            return (end == 23) ? 0 : end + 1;
        }
    }

    /**
     * The cancel button of the schedule loading view only dismisses the view; the session listener
     * stays attached and still runs if the device replies.
     */
    @Override
    protected void onLoadingOperation(int tag) {
        super.onLoadingOperation(tag);
        if (tag == CODE_CANCEL_SETTING_TIME_RANGE) {
            dismissLoading();
        }
    }

    /**
     * Returns false when the main row was never added, as when initData returned early for a
     * device without push flags.
     */
    public boolean isPushEnable() {
        X35SettingItem item = getItemByTag("push_setting_item_push_on_off");
        if (item != null) {
            return item.isChecked();
        }
        return false;
    }

    /**
     * Destination order: a chat page when the ODM style is enabled and has a URL,
     * getSalesmartlyURL first and getJivoChatURL as fallback. Next the online service page when
     * the device supports the service SDK, and otherwise help and feedback opened on its
     * alarm-message section.
     */
    private Intent getHelpPageIntent() {
        JAMe.ARCCTVStyle arcctvStyle = JAODMManager.mJAODMManager.getJaMe().getARCCTVStyle();
        if (arcctvStyle != null && arcctvStyle.isEnable()) {
            String url = arcctvStyle.getSalesmartlyURL();
            if (TextUtils.isEmpty(url)) {
                url = arcctvStyle.getJivoChatURL();
            }
            if (!TextUtils.isEmpty(url)) {
                Intent intent = new Intent(getApplication(), JivoChatActivity.class);
                intent.putExtra("jivo_web_url", url);
                return intent;
            }
        }

        if (mDeviceWrapper.isSupportServiceSdk()) {
            return SupportCenterActivity.intentOnlineService(getApplication(), mDeviceWrapper.getInfo().getEseeid(), "手机收不到报警消息推送？", true,true);
        } else {
            Intent intent =  new Intent(getApplication(), HelpAndFeedBackActivity.class);
            intent.putExtra("newhelpandfeedback", false);
            intent.putExtra("alarm_message", true);
            return intent;
        }
    }

    /**
     * Nulling mSchTypeHelper makes a schedule listener that replies late return early; the dialog
     * models are rebuilt if the view model is used again.
     */
    @Override
    protected void onCleared() {
        super.onCleared();

        mSchTypeHelper = null;
        mScheduleType = null;
        mSchDialogData = null;
        mIntervalDialogData = null;
    }

    /**
     * With false, it acts only when the main switch is off, for the first greying in initData.
     * With true, it applies the switch's current state either way. Rows after the switch get alpha
     * 1 or 0.5, and are also made checkable or not when the switch has item type 2.
     */
    private void setListEnableStatus(boolean isSetStatus) {
        //设置所有推送相关设置列表enable状态
        boolean pushOnOffChecked = mAlarmMainItem.isChecked();

        if (!isSetStatus && pushOnOffChecked) return;

        // If the main row is no longer in the list, nothing is changed.
        int pushOnOffPosition = getItemPosition(mAlarmMainItem);

        if (pushOnOffPosition == -1) return;

        // The switch state is read before the 50 ms delay, so the posted update uses the value at
        // call time even if the row changes meanwhile.
        mHandler.postDelayed(() -> {
            List<X35SettingItem> data = getSettingItemsData();
            for (int i = 0; i < data.size(); i++) {
                // Rows above and including the switch keep their state, so the section header and
                // the switch itself are never dimmed.
                if (i > pushOnOffPosition) {
                    X35SettingItem item = data.get(i);
                    item.setAlpha(pushOnOffChecked ? 1f : 0.5f);
                    //主开关为勾选类型时，同时设置可勾选状态
                    if (2 == mAlarmMainItem.getItemType()) {
                        item.setCheckable(pushOnOffChecked);
                    }
                }
            }
        },50);
    }
}
