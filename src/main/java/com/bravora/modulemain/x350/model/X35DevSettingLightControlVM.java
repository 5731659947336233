/*
 * Drives the alarm light settings screen for one of two lights, chosen by the extra_msg Intent
 * extra: the red/blue light for its own tag, the white light for any other value. The screen shows
 * an on/off checkbox and, when the light is on and a duration is known, a duration row. That row
 * is kept in durationItem so it can be added and removed as the switch changes. Switch changes and
 * duration picks are written through SetOptionSession, scoped to the current channel on
 * multi-channel devices, and local state is rolled back when a write fails. The duration picker's
 * model is built once and delivered through _lightAlarmData.
 */
package com.bravora.modulemain.x350.model;

import android.app.Application;
import android.content.Intent;

import com.dalvafen.bussiness.device.option.SetOptionSession;
import com.bravora.commonutils.mvvmbase.LiveDataBus;
import com.bravora.commonutils.mvvmbase.SingleLiveEvent;
import com.bravora.commonutils.mvvmbase.ViewAction;
import com.bravora.modulemain.pojo.DevSettingAction;
import com.bravora.modulemain.pojo.X35SettingItem;
import com.bravora.modulesrc.SrcStringManager;

import java.util.ArrayList;
import java.util.List;

/*
 * 告警灯光控制
 *
 * 【包括：白光告警、红蓝灯告警】
 */
public class X35DevSettingLightControlVM extends X35BaseSettingCommonListVM {

    private static final String TAG = "X35LightControl";

    /**
     * Posted once from initData with the title string for the chosen light.
     */
    public static final int ACTION_UPDATE_TITLE = 1;

    // 告警时长区间 10s / 30s / 60s / 120s
    private static final int[] LIGHT_ALARM_DURATION = new int[] {10, 30, 60, 120};

    // 设置项类型
    private String type;

    // 当前告警时长
    private int mCheckedLightAlarmDuration;
    // 灯光告警时长底部弹窗数据
    private X35BottomCheckDialogModel mLightAlarmData = null;
    /**
     * Emits the cached dialog model when the picker should open, and null after a successful pick.
     */
    private final SingleLiveEvent<X35BottomCheckDialogModel> _lightAlarmData = new SingleLiveEvent<>();
    // 告警时长
    private X35SettingItem durationItem;

    public X35DevSettingLightControlVM(Application application) {
        super(application);
    }

    @Override
    public void initData(final Intent intent) {
        super.initData(intent);
        // type also selects which setters handleLightAlarmChecked uses. The extra is required,
        // because switching on a null String throws NullPointerException.
        type = intent.getStringExtra("extra_msg");
        switch (type) {
            case "detection_setting_item_det_alarm_red_blue_light_on_off": {
                addRedBlueLightItem();
                getAction().postValue(new ViewAction(ACTION_UPDATE_TITLE, getString(SrcStringManager.SRC_deviceSetting_Red_blue_alert)));
                break;
            }
            default: {
                addWhiteLightItem();
                getAction().postValue(new ViewAction(ACTION_UPDATE_TITLE, getString(SrcStringManager.SRC_Devicesetting_white_light_alert)));
                break;
            }
        }
        postItems();
    }

    // 白光告警
    private void addWhiteLightItem() {
        String nextDurationType = null;

        // When the option gives no enable flag, no rows are added and the duration is not read.
        Boolean isWhiteAlarmLightEnabled = mDeviceOption.isWhiteAlarmLightV2Enable(false);
        if (isWhiteAlarmLightEnabled != null) {
            Integer whiteAlarmLightV2Duration = mDeviceOption.getWhiteAlarmLightV2Duration(false);
            if (whiteAlarmLightV2Duration != null) {
                // A reported duration of 5 is shown and preselected as 10, the smallest entry in
                // LIGHT_ALARM_DURATION: 5 gives "10s" and picker index 0. Other values pass
                // through unchanged.
                if (whiteAlarmLightV2Duration == 5) {
                    whiteAlarmLightV2Duration = 10;
                }
                nextDurationType = getLightAlarmShowText(whiteAlarmLightV2Duration);
                mCheckedLightAlarmDuration = whiteAlarmLightV2Duration;
            }
        }
        if (nextDurationType != null) {
            // durationItem is created even while the light is off so that enableLightAlarm can
            // insert it later; it joins the list now only when the light is on.
            durationItem = new X35SettingItem(X35SettingItem.TYPE_COMMON_ITEM, getString(SrcStringManager.SRC_deviceSetting_Alarm_duration), "")
                    .withItemTag("detection_setting_item_det_alarm_light_duration")
                    .withRightText(nextDurationType);
        }
        if (isWhiteAlarmLightEnabled != null) {
            addCheckboxItem(getString(SrcStringManager.SRC_Devicesetting_white_light_alert))
                    .withChecked(isWhiteAlarmLightEnabled)
                    .withItemTag("detection_setting_item_det_alarm_light_on_off");
            if (isWhiteAlarmLightEnabled && null != durationItem) {
                addItem(durationItem);
            }
        }
    }

    // 红蓝灯告警
    private void addRedBlueLightItem() {
        String nextDurationType = null;

        // Same layout as the white light, except the reported duration is used as-is, so a value
        // not in LIGHT_ALARM_DURATION leaves nothing preselected in the picker.
        Boolean enableAlarmRedBlueLight = mDeviceOption.isAlarmRedBlueLightEnable(false);
        if (enableAlarmRedBlueLight != null) {
            Integer redBlueLightAlarmDuration = mDeviceOption.getRedBlueLightAlarmDuration(false);
            if (redBlueLightAlarmDuration != null) {
                nextDurationType = getLightAlarmShowText(redBlueLightAlarmDuration);
                mCheckedLightAlarmDuration = redBlueLightAlarmDuration;
            }
        }
        if (nextDurationType != null) {
            durationItem = new X35SettingItem(X35SettingItem.TYPE_COMMON_ITEM, getString(SrcStringManager.SRC_deviceSetting_Alarm_duration), "")
                    .withItemTag("detection_setting_item_det_alarm_red_blue_light_duration")
                    .withRightText(nextDurationType);
        }
        if (enableAlarmRedBlueLight != null) {
            addCheckboxItem(getString(SrcStringManager.SRC_deviceSetting_Red_blue_alert))
                    .withChecked(enableAlarmRedBlueLight)
                    .withItemTag("detection_setting_item_det_alarm_red_blue_light_on_off");
            if (enableAlarmRedBlueLight && null != durationItem) {
                addItem(durationItem);
            }
        }
    }

    private String getLightAlarmShowText(int duration) {
        String nextDurationType;
        // Zero or negative durations show the localized close text, and positive ones show
        // seconds, e.g. 30 gives "30s".
        if (duration <= 0) {
            nextDurationType = getString(SrcStringManager.SRC_play_close);
        } else {
            nextDurationType = duration + "s";
        }
        return nextDurationType;
    }

    public void onItemCheckedChanged(int position, boolean checked) {
        // The tag of the row at this position picks which light to toggle; other tags fall through
        // with no write.
        String itemTag = getSettingItemsData().get(position).getItemTag();
        switch (itemTag) {
            case "detection_setting_item_det_alarm_red_blue_light_on_off": {
                enableRedBlueLightAlarm(checked);
                break;
            }
            case "detection_setting_item_det_alarm_light_on_off": {
                enableLightAlarm(checked);
                break;
            }
        }
    }

    // 白光告警开关
    private void enableLightAlarm(boolean checked) {
        SetOptionSession session = mDeviceOption.newSetSession();
        // On devices with more than one channel, the write is scoped to mCurrentChannel.
        if (mDeviceWrapper.getChannelCount() > 1) {
            session.enableChannelSetting(mCurrentChannel);
        }
        // Loading is shown only when commit returns 0, and the listener always dismisses it. On
        // failure the checkbox is flipped back and an error is shown. On success the change is
        // broadcast on LiveDataBus under the checkbox tag with the device UID, and the duration
        // row is added or removed to match.
        if (session.usePassword()
                .closeAfterFinish()
                .enableCombine(true)
                .enableWhiteAlarmLightV2(checked)
                .addListener((device, code, set, finish) -> {
                    dismissLoading();
                    if (code != 0) {
                        getItemByTag("detection_setting_item_det_alarm_light_on_off").setChecked(!checked);
                        showErrorMsg(getString(SrcStringManager.SRC_devicesetting_setup_fail));
                    } else {
                        LiveDataBus.getInstance().with("detection_setting_item_det_alarm_light_on_off", DevSettingAction.class).postValue(
                                new DevSettingAction(mDeviceWrapper.getUID(), checked)
                        );
                        if (durationItem != null) {
                            if (checked) {
                                // addItem appends, which puts the duration row right after the
                                // checkbox because the checkbox is the only other row on this
                                // screen.
                                addItem(durationItem);
                                postItems();
                            } else {
                                List<X35SettingItem> durationItems = new ArrayList<>();
                                durationItems.add(durationItem);
                                removeItems(durationItems);
                            }
                        }
                    }
                }).commit() == 0) {
            showLoading();
        }
    }

    // 红蓝灯告警开关
    private void enableRedBlueLightAlarm(boolean checked) {
        // Mirrors enableLightAlarm with the red/blue setters and tags, so the two must be changed
        // together.
        SetOptionSession session = mDeviceOption.newSetSession();
        if (mDeviceWrapper.getChannelCount() > 1) {
            session.enableChannelSetting(mCurrentChannel);
        }
        if (session.usePassword()
                .closeAfterFinish()
                .enableCombine(true)
                .enableRedBlueLightAlarm(checked)
                .addListener((device, code, set, finish) -> {
                    dismissLoading();
                    if (code != 0) {
                        getItemByTag("detection_setting_item_det_alarm_red_blue_light_on_off").setChecked(!checked);
                        showErrorMsg(getString(SrcStringManager.SRC_devicesetting_setup_fail));
                    } else {
                        LiveDataBus.getInstance().with("detection_setting_item_det_alarm_red_blue_light_on_off", DevSettingAction.class).postValue(
                                new DevSettingAction(mDeviceWrapper.getUID(), checked)
                        );
                        if (durationItem != null) {
                            if (checked) {
                                addItem(durationItem);
                                postItems();
                            } else {
                                List<X35SettingItem> durationItems = new ArrayList<>();
                                durationItems.add(durationItem);
                                removeItems(durationItems);
                            }
                        }
                    }
                }).commit() == 0) {
            showLoading();
        }
    }

    /*
     * 灯光告警时长
     */

    // 告警时长
    public void onClickLightAlarm() {
        if (null == mLightAlarmData) {
            // The dialog model is built once and reused, so handleLightAlarmChecked keeps its
            // check marks current instead of rebuilding it. Cancel is the only button shown.
            mLightAlarmData = new X35BottomCheckDialogModel(getString(SrcStringManager.SRC_deviceSetting_Alarm_duration));
            mLightAlarmData.leftBtnName.set(getString(SrcStringManager.SRC_cancel));
            mLightAlarmData.rightBtnGone.set(true);
            List<X35BottomCheckDialogModel.Item> durations = new ArrayList<>();
            // Each entry is formatted with the SRC_plural string. Index i in the list matches
            // LIGHT_ALARM_DURATION[i], which getLightPositionByDuration and
            // handleLightAlarmChecked rely on.
            String format = getString(SrcStringManager.SRC_plural);
            for (int i = 0; i < LIGHT_ALARM_DURATION.length; i++) {
                durations.add(new X35BottomCheckDialogModel.Item(
                        1,
                        String.format(format, LIGHT_ALARM_DURATION[i])));
            }
            mDeviceOption.getLightAlarmDuration(true);
            mLightAlarmData.listData.addAll(durations);
            // Only the current duration is marked. If it is not 10, 30, 60 or 120 (for example 0),
            // nothing starts checked.
            int checkPosition = getLightPositionByDuration(mCheckedLightAlarmDuration);
            if (-1 != checkPosition) {
                X35BottomCheckDialogModel.Item item = durations.get(checkPosition);
                item.isChecked.set(true);
                item.checkboxShow.set(true);
            }
        }
        _lightAlarmData.postValue(mLightAlarmData);
    }

    /**
     * Linear lookup from seconds to list index, e.g. 60 gives 2; -1 when the value is not offered.
     */
    private int getLightPositionByDuration(int duration) {
        for (int i = 0; i < LIGHT_ALARM_DURATION.length; i++) {
            if (LIGHT_ALARM_DURATION[i] == duration) {
                return i;
            }
        }
        return -1;
    }

    public void handleLightAlarmChecked(int position) {
        // 是否已经是选中的position，已经是的话就不再重新设置一次浪费设备性能
        int checkPosition = getLightPositionByDuration(mCheckedLightAlarmDuration);
        if (checkPosition == position) {
            return;
        }
        // The previously checked entry is captured before mCheckedLightAlarmDuration changes so
        // the listener can clear its mark. This lookup reads mLightAlarmData, which
        // onClickLightAlarm builds.
        X35BottomCheckDialogModel.Item lastCheckItem;
        if (-1 != checkPosition) {
            lastCheckItem = getLightAlarmItem(checkPosition);
        } else {
            lastCheckItem = null;
        }
        int lastDuration = mCheckedLightAlarmDuration;
        // 位置是否超出索引范围
        if (position < 0 || position >= LIGHT_ALARM_DURATION.length) {
            return;
        }
        // The new duration is set before the write and restored from lastDuration if commit fails
        // or the device returns a non-zero code.
        mCheckedLightAlarmDuration = LIGHT_ALARM_DURATION[position];
        SetOptionSession session = mDeviceOption.newSetSession().usePassword().closeAfterFinish()
                .enableCombine(true);
        if (mDeviceWrapper.getChannelCount() > 1) {
            session.enableChannelSetting(mCurrentChannel);
        }
        switch (type) {
            case "detection_setting_item_det_alarm_red_blue_light_on_off": {
                // The light is enabled only for a positive duration. Every entry in
                // LIGHT_ALARM_DURATION is positive, so any pick here enables it and sends the
                // picked seconds.
                session.enableRedBlueLightAlarm(mCheckedLightAlarmDuration > 0)
                        .setRedBlueLightDuration(mCheckedLightAlarmDuration > 0 ? mCheckedLightAlarmDuration : lastDuration)
                        .addListener((device, set, finish, code) -> {
                            dismissLoading();
                            if (code == 0) {
                                // On success the new entry is checked, the row text is updated,
                                // the old entry is unchecked, and null is posted on the dialog
                                // stream.
                                X35BottomCheckDialogModel.Item currentCheckItem = mLightAlarmData.listData
                                        .get(position);
                                currentCheckItem.isChecked.set(true);
                                currentCheckItem.checkboxShow.set(true);
                                getItemByTag("detection_setting_item_det_alarm_red_blue_light_duration")
                                        .setRightText(getLightAlarmShowText(mCheckedLightAlarmDuration));
                                if (null != lastCheckItem) {
                                    lastCheckItem.checkboxShow.set(false);
                                    lastCheckItem.isChecked.set(false);
                                }
                                _lightAlarmData.postValue(null);
                            } else {
                                mCheckedLightAlarmDuration = lastDuration;
                                showErrorMsg(getString(SrcStringManager.SRC_devicesetting_setup_fail));
                            }
                        });
                break;
            }
            case "detection_setting_item_det_alarm_light_on_off": {
                // Same flow as the red/blue case, using the white light setters and duration tag.
                session.enableWhiteAlarmLightV2(mCheckedLightAlarmDuration > 0)
                    .setWhiteAlarmLightV2Duration(mCheckedLightAlarmDuration >  0 ? mCheckedLightAlarmDuration : lastDuration)
                    .addListener((device, set, finish, code) -> {
                        dismissLoading();
                        if (code == 0) {
                            X35BottomCheckDialogModel.Item currentCheckItem = mLightAlarmData.listData
                                .get(position);
                            currentCheckItem.isChecked.set(true);
                            currentCheckItem.checkboxShow.set(true);
                            getItemByTag("detection_setting_item_det_alarm_light_duration")
                                .setRightText(getLightAlarmShowText(mCheckedLightAlarmDuration));
                            if (null != lastCheckItem) {
                                lastCheckItem.checkboxShow.set(false);
                                lastCheckItem.isChecked.set(false);
                            }
                            _lightAlarmData.postValue(null);
                        } else {
                            mCheckedLightAlarmDuration = lastDuration;
                            showErrorMsg(getString(SrcStringManager.SRC_devicesetting_setup_fail));
                        }
                    });
                break;
            }
        }
        // A non-zero commit result skips the loading indicator and restores the previous duration.
        if (session.commit() == 0) {
            showLoading();
        } else {
            mCheckedLightAlarmDuration = lastDuration;
        }
    }

    private X35BottomCheckDialogModel.Item getLightAlarmItem(int checkPosition) {
        // Bounds-checked lookup into the dialog list. Out-of-range positions give null, which the
        // listeners treat as no previous mark.
        if (checkPosition >= 0 && checkPosition < mLightAlarmData.listData.size()) {
            return mLightAlarmData.listData.get(checkPosition);
        }
        return null;
    }

    public SingleLiveEvent<X35BottomCheckDialogModel> getLightAlarmData() {
        return _lightAlarmData;
    }
}
