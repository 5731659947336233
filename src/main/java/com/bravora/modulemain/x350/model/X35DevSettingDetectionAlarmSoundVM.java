/*
 * Builds the alarm sound settings list: a sound switch, and only when the device reports them,
 * rows for volume, alarm duration and the current tone. Those extra rows live in selectRingItems
 * and are shown only while the switch is on, being added or removed as one block when it toggles.
 * Each change (switch, volume, preview, duration) goes through a set session committed to the
 * device; loading shows when commit returns 0 and the listener hides it. V2 fields are used
 * whenever the device reports them, with the older fields as fallback. The preview state is shared
 * with volume saving, so saving during a preview also stops it.
 */
package com.bravora.modulemain.x350.model;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import androidx.activity.result.ActivityResult;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.MutableLiveData;

import com.google.gson.reflect.TypeToken;
import com.dalvafen.bussiness.bus.BusCallback;
import com.dalvafen.bussiness.bus.DataBus;
import com.dalvafen.bussiness.device.option.SetOptionSession;
import com.dalvafen.http.pojo.device.database.LocalToneInfo;
import com.bravora.commonutils.mvvmbase.LiveDataBus;
import com.bravora.commonutils.mvvmbase.SingleLiveEvent;
import com.bravora.commonutils.utils.JAGson;
import com.bravora.commonutils.utils.LanguageUtil;
import com.bravora.commonutils.utils.Opt;
import com.bravora.modulemain.pojo.DevSettingAction;
import com.bravora.modulemain.pojo.X35SettingItem;
import com.bravora.modulesrc.SrcStringManager;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class X35DevSettingDetectionAlarmSoundVM extends X35BaseSettingCommonListVM {

    /**
     * Rows shown under the switch; built in initData and inserted or removed together by
     * onAlarmRingCheckedChanged.
     */
    private List<X35SettingItem> selectRingItems = new ArrayList<>();
    private X35SettingItem mSoundVolumeItem;
    private X35SettingItem mSelectedToneItem;
    /**
     * Null when the device reports no alarm volume; then no volume row exists and saveVolume does
     * not refresh it.
     */
    private Integer mAlarmVolume;

    /**
     * True while a preview plays, updated only after the device confirms.
     */
    private MutableLiveData<Boolean> _audition = new MutableLiveData<>(false);
    private static final Integer AUDITION_DURATION_SECOND = 5;

    /**
     * Only stored and returned for callers; nothing here reads it.
     */
    private int mInitAlarmVolume;

    public X35DevSettingDetectionAlarmSoundVM(@NonNull Application application) {
        super(application);
    }

    @Override
    public void initData(@NonNull Intent intent) {
        super.initData(intent);
        // Cleared so a repeated initData does not add the rows twice.
        selectRingItems.clear();
        Boolean soundEnableV2 = mDeviceOption.isMotionRingV2Enabled(false);
        Boolean soundEnable = mDeviceOption.isMotionRingEnabled(false);
        // The V2 flag wins when reported; otherwise the older flag is used, and a null older flag
        // counts as off.
        addCheckboxItem(getString(SrcStringManager.SRC_devicesetting_Alarm_sound_switch))
                .withChecked(soundEnableV2 == null ? (soundEnable != null && soundEnable) : soundEnableV2)
                .withItemTag("item_det_alarm_sound_setting_sound_select_on_off");
        mAlarmVolume = mDevice.getOptions().getAlarmVolume(false);
        if (mAlarmVolume != null) {
            mSoundVolumeItem = new X35SettingItem(X35SettingItem.TYPE_COMMON_ITEM, getString(SrcStringManager.SRC_devicesetting_device_alarm_volume), null, mAlarmVolume + "")
                    .withItemTag("item_det_alarm_sound_setting_sound_select_alarm_volume");
            selectRingItems.add(mSoundVolumeItem);
        }
        // The duration row exists only on devices that report the V2 sound switch.
        if (soundEnableV2 != null) {
            Integer duration = mDeviceOption.getAlarmSoundDurationV2(false);
            if (duration != null) {
                // 5 秒按 10 秒显示
                if (duration == 5) {
                    duration = 10;
                }
                // If no duration is reported this stays 0 and no option is pre-checked later.
                mCheckedAlarmSoundDuration = duration;
                X35SettingItem itemSoundDuration = new X35SettingItem(X35SettingItem.TYPE_COMMON_ITEM,
                        getString(SrcStringManager.SRC_deviceSetting_Alarm_duration))
                        .withRightText(duration + "s")
                        .withItemTag("item_det_alarm_sound_setting_sound_duration");
                selectRingItems.add(itemSoundDuration);
            }
        }
        // The tone section appears whenever the custom tone flag is reported, true or false.
        if (mDeviceOption.isMotionRingCustom(true) != null) {
            selectRingItems.add(new X35SettingItem(X35SettingItem.TYPE_SECTION_TITLE,
                    getString(SrcStringManager.SRC_devicesetting_Current_tone_sound_content)));
            mSelectedToneItem = new X35SettingItem(X35SettingItem.TYPE_COMMON_ITEM, getString(SrcStringManager.SRC_devicesetting_select_a_tone))
                    .withItemTag("item_det_alarm_sound_setting_sound_select");
            selectRingItems.add(mSelectedToneItem);
            setSelectedTone(mSelectedToneItem);
        }
        // Same on/off rule as the switch above: the rows start hidden when the sound is off.
        if ((soundEnableV2 != null && soundEnableV2)
                || (soundEnableV2 == null && soundEnable != null && soundEnable)) {
            for (X35SettingItem item : selectRingItems) {
                addItem(item);
            }
        }
        postItems();
    }

    /**
     * startIndex is the position just after the switch row, where the extra rows sit. On success,
     * the size checks make sure the block is inserted only when the list ends at the switch and
     * removed only when it is longer, so repeats do nothing; both bus keys then receive the UID
     * and new state. On failure the switch row is set back.
     */
    public void onAlarmRingCheckedChanged(boolean check) {
        X35SettingItem soundSelectOnOffItem = getItemByTag("item_det_alarm_sound_setting_sound_select_on_off");
        int startIndex = getItemPosition(soundSelectOnOffItem) + 1;
        final SetOptionSession session = mDeviceOption.newSetSession();
        if (mDeviceWrapper.getChannelCount() > 1) {
            session.enableChannelSetting(mCurrentChannel);
        }

        session.usePassword().closeAfterFinish()
                .enableCombine(true)
                .addListener(((device, msgId, param1, param2) -> {
                    if (msgId == 0) {
                        if (soundSelectOnOffItem != null) {
                            // 手动更新开关展示
                            soundSelectOnOffItem.setChecked(check);
                        }
                        if (check) {
                            if (getSettingItemsData().size() == startIndex) {
                                addItems(startIndex, selectRingItems);
                            }
                        } else {
                            if (getSettingItemsData().size() > startIndex) {
                                removeItems(startIndex, selectRingItems);
                            }
                        }
                        LiveDataBus.getInstance()
                                .with("detection_setting_item_det_alarm_sound", DevSettingAction.class)
                                .postValue(new DevSettingAction(mDeviceWrapper.getUID(), check));
                        LiveDataBus.getInstance()
                                .with("item_det_alarm_sound_setting_sound_select_on_off", DevSettingAction.class)
                                .postValue(new DevSettingAction(mDeviceWrapper.getUID(), check));
                    } else {
                        showErrorMsg(getString(SrcStringManager.SRC_devicesetting_setup_fail));
                        if (soundSelectOnOffItem != null) {
                            // 手动更新开关展示
                            soundSelectOnOffItem.withChecked(!check);
                        }
                    }
                    dismissLoading();
                }));
        // Writes the same field initData read: V2 when the device reports it, otherwise the older
        // flag.
        if (mDeviceOption.isMotionRingV2Enabled(false) != null) {
            session.enableMotionRingV2(check);
        } else {
            session.enableMotionRing(check, false);
        }
        int ret = session.commit();
        if (ret == 0) {
            showLoading();
        }
    }

    public void saveVolume(int volume) {
        // Captured before the session so the listener knows whether this save also ended a
        // preview.
        final boolean stopAudition = _audition.getValue();
        final SetOptionSession session = mDeviceOption.newSetSession();
        if (mDeviceWrapper.getChannelCount() > 1) {
            session.enableChannelSetting(mCurrentChannel);
        }
        SetOptionSession setOptionSession = session.usePassword().closeAfterFinish()
                .setAlarmVolume(volume)
                .enableCombine(true)
                .addListener(((device, msgId, param1, param2) -> {
                    if (msgId == 0) {
                        if (mAlarmVolume != null) {
                            // Re-reads the volume from the device after a confirmed save so the
                            // row shows the stored value.
                            mAlarmVolume = mDevice.getOptions().getAlarmVolume(true);
                            if (mSoundVolumeItem != null) {
                                mSoundVolumeItem.setRightText(mAlarmVolume + "");
                            }
                        }
                        if (stopAudition) {
                            _audition.postValue(false);
                        }
                    } else {
                        showErrorMsg(getString(SrcStringManager.SRC_devicesetting_setup_fail));
                    }
                    dismissLoading();
                }));
        if (stopAudition) {
            // Stops the preview in the same session as the volume change.
            setOptionSession.setSoundManCtrl(false, null);
        }
        int ret = setOptionSession.commit();

        if (ret == 0) {
            showLoading();
        }
    }

    public MutableLiveData<Boolean> getAudition() {
        return _audition;
    }

    /**
     * true asks the device to play the alarm sound for AUDITION_DURATION_SECOND (5) seconds, false
     * stops it with no duration; the audition LiveData changes only when the device confirms.
     */
    public void audition(boolean show) {
        final SetOptionSession session = mDeviceOption.newSetSession();
        if (mDeviceWrapper.getChannelCount() > 1) {
            session.enableChannelSetting(mCurrentChannel);
        }
        int ret = session.usePassword().closeAfterFinish()
                .setSoundManCtrl(show, show ? AUDITION_DURATION_SECOND : null)
                .enableCombine(true)
                .skipMatchExistsGettingField()
                .addListener(((device, msgId, param1, param2) -> {
                    dismissLoading();
                    if (msgId == 0) {
                        _audition.postValue(show);
                    }
                })).commit();
        if (ret == 0) {
            showLoading();
        }
    }

    public Integer getVolume() {
        return mAlarmVolume;
    }

    public int getInitAlarmVolume() {
        return mInitAlarmVolume;
    }

    public void setInitAlarmVolume(int initAlarmVolume) {
        mInitAlarmVolume = initAlarmVolume;
    }

    /**
     * Shows the default tone text when the custom flag is null or false; otherwise the name is
     * looked up asynchronously.
     */
    private void setSelectedTone(X35SettingItem toneItem) {
        Boolean enableCustomTone = mDeviceOption.isMotionRingCustom(true);
        if (enableCustomTone == null || !enableCustomTone) {
            toneItem.setRightText(getString(SrcStringManager.SRC_deviceSetting_tone_Settings_default));
        } else {
            getCustomAudioName(toneItem);
        }
    }

    private void getCustomAudioName(X35SettingItem toneItem) {
        // On a callback of type 1 the data is parsed as a JSON list of tones; the first entry for
        // the current channel sets the row text, in Chinese or English by app language, and other
        // types leave the row untouched.
        DataBus.requestForResult(38, new BusCallback() {
            @Override
            public void onDataAvailable(int type, String data, IOException e) {
                if (type == 1) {
                    List<LocalToneInfo> deviceToneInfo = JAGson.getInstance().fromJson(data, new TypeToken<List<LocalToneInfo>>() {
                    }.getType());
                    for (LocalToneInfo info : deviceToneInfo) {
                        if (mCurrentChannel == info.getChannelIndex()) {
                            if (LanguageUtil.isZh(getApplication())) {
                                toneItem.setRightText(info.getToneNameCN() + "");
                            } else {
                                toneItem.setRightText(info.getToneNameEN() + "");
                            }
                            return;
                        }
                    }
                }
            }
        }, mDeviceWrapper.getUID());
    }

    /**
     * The tone picker returns its name in the "tone_name" extra; any result other than RESULT_OK,
     * or a missing intent or extra, leaves the row as it was.
     */
    public void onSelectedToneResult(ActivityResult result) {
        if (result.getResultCode() == Activity.RESULT_OK) {
            Opt.ofNullable(result.getData())
                    .map(data -> data.getStringExtra("tone_name"))
                    .ifPresent(name -> mSelectedToneItem.setRightText(name));
        }
    }

    public boolean isSupportSoundEnableV2() {
        return mDeviceOption.isSupportSoundEnableV2(false);
    }

    /**
     * Duration choices in seconds; dialog positions map one-to-one onto this array.
     */
    private static final int[] ALARM_SOUND_DURATION = new int[]{10, 30, 60, 120};
    /**
     * Built lazily on the first click and reused, so the checked mark carries over between
     * openings.
     */
    private X35BottomCheckDialogModel mAlarmDurationData = null;
    private final SingleLiveEvent<X35BottomCheckDialogModel> _durationLiveData = new SingleLiveEvent<>();
    private int mCheckedAlarmSoundDuration;
    /**
     * Despite its name this is the duration dialog event, which handleDuration also posts null to
     * after a save.
     */
    public SingleLiveEvent<X35BottomCheckDialogModel> getLightAlarmData() {
        return _durationLiveData;
    }
    public void onClickDurationItem() {
        if (mAlarmDurationData == null) {
            mAlarmDurationData = new X35BottomCheckDialogModel(getString(SrcStringManager.SRC_deviceSetting_Alarm_duration));
            mAlarmDurationData.leftBtnName.set(getString(SrcStringManager.SRC_cancel));
            mAlarmDurationData.rightBtnGone.set(true);
            List<X35BottomCheckDialogModel.Item> list = new ArrayList<>();
            String plural = getString((SrcStringManager.SRC_plural));
            // Each label fills the plural format string with the seconds value, e.g. 30 for the
            // second option.
            for (int i = 0; i < ALARM_SOUND_DURATION.length; i++) {
                list.add(new X35BottomCheckDialogModel.Item(
                        1,
                        String.format(plural, ALARM_SOUND_DURATION[i])));
            }
            mDeviceOption.getLightAlarmDuration(true);
            mAlarmDurationData.listData.addAll(list);
            // Pre-checks the current duration; a value not in the list (such as 0) leaves every
            // option unchecked.
            int position = getLightPositionByDuration(mCheckedAlarmSoundDuration);
            if (position != -1) {
                X35BottomCheckDialogModel.Item item = list.get(position);
                item.isChecked.set(true);
                item.checkboxShow.set(true);
            }
        }
        _durationLiveData.postValue(mAlarmDurationData);
    }

    /**
     * Returns the index of the duration in ALARM_SOUND_DURATION, or -1 when absent.
     */
    private int getLightPositionByDuration(int duration) {
        for (int i = 0; i < ALARM_SOUND_DURATION.length; i++) {
            if (ALARM_SOUND_DURATION[i] == duration) return i;
        }
        return -1;
    }

    /**
     * Picking the current option does nothing. The field is updated before commit and restored on
     * failure. Example: current 30 (index 1), user picks index 3, so 120 is sent; on success
     * option 3 is checked, the row shows "120s", option 1 is unchecked and null is posted on the
     * dialog event.
     */
    public void handleDuration(int position) {
        int currentPosition = getLightPositionByDuration(mCheckedAlarmSoundDuration);
        if (currentPosition == position) return;
        X35BottomCheckDialogModel.Item currOpt = currentPosition == -1 ? null : getAlarmDurationItem(currentPosition);
        int oldAlarmDuration = mCheckedAlarmSoundDuration;
        if (position >= 0 && position < ALARM_SOUND_DURATION.length) {
            mCheckedAlarmSoundDuration = ALARM_SOUND_DURATION[position];
            SetOptionSession session = mDeviceOption.newSetSession()
                    .usePassword()
                    .closeAfterFinish()
                    .enableCombine(true)
                    .setAlarmDuration(mCheckedAlarmSoundDuration > 0 ? mCheckedAlarmSoundDuration : oldAlarmDuration)
                    .addListener(((device, msgId, param1, param2) -> {
                        dismissLoading();
                        if (msgId == 0) {
                            X35BottomCheckDialogModel.Item checkedItem =
                                    mAlarmDurationData.listData.get(position);
                            checkedItem.isChecked.set(true);
                            checkedItem.checkboxShow.set(true);
                            getItemByTag("item_det_alarm_sound_setting_sound_duration")
                                    .setRightText(getAlarmDurationShowText(mCheckedAlarmSoundDuration));
                            if (currOpt != null) {
                                currOpt.checkboxShow.set(false);
                                currOpt.isChecked.set(false);
                            }
                            _durationLiveData.postValue(null);
                        } else {
                            mCheckedAlarmSoundDuration = oldAlarmDuration;
                            showErrorMsg(getString(SrcStringManager.SRC_devicesetting_setup_fail));
                        }
                    }));
            // Channel setting is added after the listener but still before commit, so it applies
            // to this write.
            if (mDeviceWrapper.getChannelCount() > 1) {
                session.enableChannelSetting(mCurrentChannel);
            }
            if (session.commit() == 0) {
                showLoading();
            }
        }
    }

    /**
     * Zero or less shows the close text instead of seconds.
     */
    private String getAlarmDurationShowText(int duration) {
        if (duration <= 0) {
            return getString(SrcStringManager.SRC_play_close);
        } else {
            return duration + "s";
        }
    }

    /**
     * Returns null for a position outside the dialog list, such as -1 when no option was checked.
     */
    @Nullable
    private X35BottomCheckDialogModel.Item getAlarmDurationItem(int position) {
        if (position >= 0 && position < mAlarmDurationData.listData.size()) {
            return mAlarmDurationData.listData.get(position);
        }
        return null;
    }
}
