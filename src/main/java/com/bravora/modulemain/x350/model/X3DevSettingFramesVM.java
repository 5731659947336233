/*
 * Builds the picture, sound and advanced settings list for one device channel and turns the user's
 * choices into device commands. initData reads the device options and adds tagged list items,
 * section headers and checkbox rows, then publishes them with postItems. Bottom-sheet dialog
 * models are built lazily on first show and cached in fields, and the matching click handlers read
 * and change those same cached models. So a handleShow method (or setBlackLightModeData) must run
 * before its click handler. Each change goes through a set session whose listener dismisses the
 * loading state, then either updates the row text and closes the dialog or restores the old
 * selection and shows an error.
 */
package com.bravora.modulemain.x350.model;

import android.app.Application;
import android.content.Intent;

import androidx.lifecycle.MutableLiveData;

import com.dalvafen.bussiness.device.option.SetOptionSession;
import com.dalvafen.modulelist.helper.wrapper.X35LightHelper;
import com.bravora.commonutils.cache.HabitCache;
import com.bravora.commonutils.mvvmbase.Event;
import com.bravora.commonutils.odm.JAODMManager;
import com.bravora.modulemain.R;
import com.bravora.modulemain.pojo.X35SettingItem;
import com.bravora.modulesrc.SrcStringManager;

import java.util.ArrayList;
import java.util.List;

public class X3DevSettingFramesVM extends X35BaseSettingCommonListVM {
    /**
     * Operation id given to the loading dialog that saveVolume opens with a cancel button;
     * onLoadingOperation dismisses loading when it receives this id.
     */
    public static final int OPERATION_DIALOG_CANCEL = 1;

    /**
     * Anti-flicker values in dialog order, so a dialog position is also an index here: position 0
     * is 0 (shown as "close"), 1 is 50 and 2 is 60.
     */
    private final int[] powerFrequencyIntervals = {0, 50, 60};
    /**
     * Screen-off choices in dialog order, in seconds judging by getIntervalShowText (60 maps to
     * the one-minute text); 0 is last and shows as "Never", so position 4 means never.
     */
    private final int[] intervals = {30, 60, 180, 300, 0};

    /**
     * Light mode of the current channel as read in initData; 0 means no night-vision row is added,
     * and mNightModeSettingItemInfo then stays null.
     */
    private int mLightMode;
    private X35SettingItem mNightModeSettingItemInfo;
    private X35SettingItem mBlackLightModeSettingItemInfo;
    /**
     * Black-light dialog model, built once by setBlackLightModeData; list position 0 is auto and
     * position 1 is manual.
     */
    private X35BottomCheckDialogModel mBlackLightModeData;

    /**
     * Receives the black-light dialog model each time setBlackLightModeData runs, including the
     * cached instance on later calls.
     */
    public final MutableLiveData<X35BottomCheckDialogModel> _blackLightModeDataLD = new MutableLiveData<>();

    private X35SettingItem mDeviceVolumeSettingItemInfo;

    /**
     * Cached anti-flicker dialog model; null until handleShowPowerFrequencyDialog first runs, and
     * onClickPowerFrequencyItem reads it without a null check.
     */
    private X35BottomCheckDialogModel mPowerFrequencyDialogData;
    private final MutableLiveData<Event<X35BottomCheckDialogModel>> showPowerFrequencyDialog = new MutableLiveData<>();

    private X35BottomCheckDialogModel mIntervalDialogData;
    private final MutableLiveData<Event<X35BottomCheckDialogModel>> showTimeIntervalDialog = new MutableLiveData<>();
    private X35BottomCheckDialogModel mDmtTypeDialogData;
    private final MutableLiveData<Event<X35BottomCheckDialogModel>> showDmtTypeDialog = new MutableLiveData<>();
    private X35BottomCheckDialogModel mBGImageDialogData;
    private final MutableLiveData<Event<X35BottomCheckDialogModel>> backgroundImageDialog = new MutableLiveData<>();

    /**
     * Posted with null as a plain signal to close the black-light dialog, after a successful
     * switch to auto or a brightness change.
     */
    public final MutableLiveData<Void> _dismissBlackLightDialogLD = new MutableLiveData<>();
    private final MutableLiveData<Event<Boolean>> dismissPowerFrequencyDialog = new MutableLiveData<>();
    private final MutableLiveData<Event<Boolean>> dismissTimeIntervalDialog = new MutableLiveData<>();
    private final MutableLiveData<Event<Boolean>> dismissDmtTypeDialog = new MutableLiveData<>();
    private final MutableLiveData<Event<Boolean>> dismissBGImageDialog = new MutableLiveData<>();

    /**
     * Values sent with setPwmMode and compared with getPwmMode; any mode other than "manual" is
     * treated as auto.
     */
    public static final String PWM_MODE_AUTO = "auto";
    public static final String PWM_MODE_MANUAL = "manual";

    public X3DevSettingFramesVM(Application application) {
        super(application);
    }


    @Override
    public void initData(Intent intent) {
        super.initData(intent);

        // Requests the light-control fields with a password-authenticated get session before the
        // list is built.
        mDeviceOption.newGetSession()
                .usePassword()
                .appendV2LightCtl()
                .commit();

        mLightMode = mDeviceWrapper.getLightHelper().getLightMode(mCurrentChannel);


        // The picture-and-sound header depends only on light mode, flip, mirror and volume, so
        // this condition is checked separately from the rows that follow.
        if (mLightMode != 0 || mDeviceOption.isVideoFlipEnabled(false) != null || mDeviceOption.isVideoMirrorEnabled(false) != null
                || mDeviceOption.getOutputVolume(false) != null) {
            addSection(getString(SrcStringManager.SRC_deviceSetting_Picture_sound_settings));
        }


        //模块一： 图像和声音的相关设置
        if (mLightMode != 0) {
            //1. 夜视模式
            mNightModeSettingItemInfo = addCommonItem(getString(SrcStringManager.SRC_preview_Night_vision_mode),
                    null,getNightModeStr())
                    .withItemTag("frames_setting_item_night_vision_mode");
        }

        //2. 黑光灯
        if (mDeviceOption.getSupportBlackLight()!=null && mDeviceOption.getSupportBlackLight()) {
            // Kept in a field so the PWM mode listener can refresh its right text;
            // getSupportBlackLight is checked for null first because it is a Boolean.
            mBlackLightModeSettingItemInfo = addCommonItem(
                    getString(SrcStringManager.SRC_devicesetting_Black_light),
                    getString(SrcStringManager.SRC_devicesetting_dark_environment_picture),
                    getBlackLightModeStr()
            ).withItemTag("frames_setting_item_black_light_mode");
        }

        //3. 双目模式
        if (mDeviceWrapper.isCloseupDevice()) {
            // The dual-screen state is stored per device UID in HabitCache, not on the device, so
            // it is read from the cache here.
            boolean enable = HabitCache.isCloseupViewEnable(mDeviceWrapper.getUID());
            addCheckboxItem(getString(R.string.deviceSetting_dual_screen_mode))
                    .withChecked(enable)
                    .withItemTag("frames_setting_item_closeup_view");
        }
        //4. 帧翻转
        if (mDeviceOption.isVideoFlipEnabled(false) != null || mDeviceOption.isVideoMirrorEnabled(false) != null) {
            // Shown when either flip or mirror is reported, and checked only when both read true,
            // because onFrameReversalChanged always sets the two together.
            addCheckboxItem(getString(SrcStringManager.SRC_deviceSetting_Image_rotation),
                    getString(SrcStringManager.SRC_deviceSetting_Invert_image_describe))
                    .withItemTag("frames_setting_item_frame_reversal")
                    .setChecked(mDeviceOption.isVideoFlipEnabled(true) && mDeviceOption.isVideoMirrorEnabled(true));
        }

        //5. 设备通话音量
        Integer volume = mDeviceOption.getOutputVolume(false);
        // Volume is null when the device does not report it; then no row is added and
        // mDeviceVolumeSettingItemInfo stays null.
        if (volume != null) {
            mDeviceVolumeSettingItemInfo = addCommonItem(getString(SrcStringManager.SRC_deviceSetting_Device_call_volume),
                    null,
                    String.valueOf(volume))
                    .withItemTag("frames_setting_item_dev_call_volume");
        }

        //7. 防频闪
        Integer powerFrequency = mDeviceOption.getPowerFrequency();
        if (powerFrequency != null) {
            // The ODM flag picks the widget: a single 50 Hz checkbox (checked only when the value
            // is 50) handled by onFramePowerFrequencyChanged, or a text row whose dialog offers 0,
            // 50 and 60.
            if (JAODMManager.mJAODMManager.getJaMe().isPowerFrequencyEnable()) {
                addCheckboxItem("50 HZ", getString(R.string.devicesetting_anti_flicker_describe_odm))
                        .withItemTag("frames_setting_item_power_frequency")
                        .setChecked(powerFrequency == 50);
            } else {
                addCommonItem(getString(SrcStringManager.SRC_devicesetting_anti_flicker),
                        getString(SrcStringManager.SRC_devicesetting_anti_flicker_describe),
                        getPowerFrequencyShowText(powerFrequency))
                        .withItemTag("frames_setting_item_power_frequency");
            }
        }

        //8. 设备屏熄灭时间
        Integer screenInterval = mDeviceOption.getScreenInterval();
        // The right text comes from getIntervalShowText; for example 180 shows the three-minute
        // text and 0 shows "Never".
        if (screenInterval != null) {
            addCommonItem(getString(R.string.devicesetting_Screen_time),
                    null,
                    getIntervalShowText(screenInterval))
                    .withItemTag("frames_setting_item_screen_interval");
        }

        // 不支持F&K外观的设备才可使用起居隐私功能
        String channelDevType = mDeviceOption.getChannelDevType(mCurrentChannel);
        // Case-insensitive substring test; for example a type of "x_bat_db_1" upper-cases to
        // contain "BAT_DB" and marks a battery device.
        boolean isBatDevice = channelDevType != null && channelDevType.toUpperCase().contains("BAT_DB");
        // The advanced section is shown only if all four conditions hold: not F&K style, cover
        // setting supported, not a dual-camera device and not a battery device.
        boolean isAdvanceVisible = !JAODMManager.mJAODMManager.getJaMe().isFNKStyle()
                && mDeviceOption.isSupportCoverSetting()
                && !mDeviceWrapper.isDualCameraDevice()
                && !isBatDevice;
        //模块二：高级设置
        if (isAdvanceVisible){
            addSection(getString(SrcStringManager.SRC_devicesetting_advanced_settings));
        }

        //1. 隐私区域
        if (isAdvanceVisible) {
            addCommonItem(getString(SrcStringManager.SRC_deviceSetting_Privacy_area), getString(SrcStringManager.SRC_deviceSetting_color_blocks_protect_privacy))
                    .withItemTag("frames_setting_item_privacy_area");
        }

        // Publishes the items added above; the rows exist only after this call, and the tags set
        // here are what getItemByTag finds later.
        postItems();
    }



    /**
     * Looks up the display mapping for the channel's IR-cut mode; returns an empty string when
     * there is no mapping.
     */
    public String getNightModeStr(){
        X35LightHelper.LightModeMapping modeMapping = mDeviceWrapper.getLightHelper().getCurrentModeProperty(mCurrentChannel,mDeviceOption.getIRCutMode(false));
        return modeMapping == null? "" :modeMapping.getShowValue();
    }

    /**
     * Requires the night-vision row, which initData creates only when mLightMode is not 0.
     */
    public void updateNightModeRightText() {
        mNightModeSettingItemInfo.setRightText(getNightModeStr());
    }

    /**
     * Constant-first equals, so a null PWM mode falls through to the auto text instead of
     * throwing.
     */
    public String getBlackLightModeStr() {
        return PWM_MODE_MANUAL.equals(mDeviceOption.getPwmMode()) ? getString(SrcStringManager.SRC_devicesetting_manual_mode) : getString(SrcStringManager.SRC_Devicesetting_Auto);
    }

    /**
     * Builds the two-item black-light dialog once and reposts the same cached model on later
     * calls.
     */
    public void setBlackLightModeData() {
        if (mBlackLightModeData == null) {
            mBlackLightModeData = new X35BottomCheckDialogModel(
                    getString(SrcStringManager.SRC_devicesetting_Black_light));
            mBlackLightModeData.leftBtnName.set(getString(SrcStringManager.SRC_cancel));
            // Only the cancel button is shown; picking a mode applies it right away through
            // onSelectBlackModeDialogCheck.
            mBlackLightModeData.rightBtnGone.set(true);
            List<X35BottomCheckDialogModel.Item> list = new ArrayList<>();
            list.add(new X35BottomCheckDialogModel.Item(
                    1,
                    getString(SrcStringManager.SRC_Devicesetting_Auto),
                    getString(SrcStringManager.SRC_devicesetting_device_automatically_adjust_light),PWM_MODE_AUTO));
            // The manual item has type 2, so onSelectBlackModeDialogCheck never gives it a
            // checkbox; it shows the brightness percentage as right text instead, for example
            // "70%".
            X35BottomCheckDialogModel.Item item = new X35BottomCheckDialogModel.Item(
                    2,
                    getString(SrcStringManager.SRC_devicesetting_manual_mode),
                    getString(SrcStringManager.SRC_devicesetting_manual_mode_picture),PWM_MODE_MANUAL);
            item.rightTextShow.set(true);
            item.rightText.set(mDeviceOption.getPwmBrightness() +"%");
            list.add(item);
            mBlackLightModeData.listData.addAll(list);

            // Picks the starting selection by comparing display text, so index 0 means auto. Going
            // through onSelectBlackModeDialogCheck also sends that mode to the device the first
            // time the dialog opens.
            if (getBlackLightModeStr().equals(getString(SrcStringManager.SRC_Devicesetting_Auto))) {
                onSelectBlackModeDialogCheck(0);
            }else {
                onSelectBlackModeDialogCheck(1);
            }
        }

        _blackLightModeDataLD.postValue(mBlackLightModeData);
    }

    /**
     * Marks item index as selected and sends the matching PWM mode: index 0 sends auto and any
     * other index sends manual. Returns early while the dialog model has not been built.
     */
    public void onSelectBlackModeDialogCheck(int index){
        if (mBlackLightModeData == null){
            return;
        }
        for (int i = 0 ; i < mBlackLightModeData.listData.size();i++){
            X35BottomCheckDialogModel.Item item = mBlackLightModeData.listData.get(i);
            // Only the selected row gets the first colour; every other row gets the second.
            item.titleColor.set(index == i ? 0xFF4D94FF : 0xFF2A363E);
            // A checkbox is shown only for a selected item of type 1, which is the auto item;
            // selecting manual shows no checkbox anywhere.
            if (i==index && item.getItemType() == 1){
                item.isChecked.set(true);
                item.checkboxShow.set(true);
            }else {
                item.isChecked.set(false);
                item.checkboxShow.set(false);
            }
        }
        // The brightness text on the manual item is shown only while manual is selected.
        mBlackLightModeData.listData.get(1).rightTextShow.set(index == 1);
        SetOptionSession session = mDeviceOption.newSetSession();
        // Channel targeting is added only for devices with more than one channel.
        if (mDeviceWrapper.getChannelCount() > 1) {
            session.enableChannelSetting(mCurrentChannel);
        }
        int operation = session.usePassword()
                .enableCombine(true)
                .setPwmMode(index ==0 ? PWM_MODE_AUTO : PWM_MODE_MANUAL)
                .addListener((device1, code, what, extra) -> {
                    dismissLoading();
                    if (code != 0) {
                        showErrorMsg(getString(SrcStringManager.SRC_devicesetting_setup_fail));
                    } else {
                        // Only auto closes the dialog on success; after manual it stays open. The
                        // row text is then re-read from the device option rather than taken from
                        // index.
                        if (index == 0){
                            _dismissBlackLightDialogLD.postValue(null);
                        }
                        mBlackLightModeSettingItemInfo.setRightText(getBlackLightModeStr());
                    }
                })
                .setTimeout(10 * 1000)
                .commit();
        // Loading is shown only when commit returns 0; the listener dismisses it when the device
        // answers.
        if (operation == 0) {
            showLoading();
        }
    }

    public MutableLiveData<Event<X35BottomCheckDialogModel>> getShowTimeIntervalDialog() {
        return showTimeIntervalDialog;
    }

    public MutableLiveData<Event<Boolean>> getDismissTimeIntervalDialog() {
        return dismissTimeIntervalDialog;
    }

    public MutableLiveData<Event<X35BottomCheckDialogModel>> getShowDmtTypeDialog() {
        return showDmtTypeDialog;
    }

    public MutableLiveData<Event<Boolean>> getDismissDmtTypeDialog() {
        return dismissDmtTypeDialog;
    }

    public MutableLiveData<Event<X35BottomCheckDialogModel>> getShowBGImageDialog() {
        return backgroundImageDialog;
    }

    public MutableLiveData<Event<Boolean>> getDismissBGImageDialog() {
        return dismissBGImageDialog;
    }

    /**
     * Reads the PWM brightness currently held by the device option, without contacting the device.
     */
    public int getBrightness() {
        return mDeviceOption.getPwmBrightness();
    }

    /**
     * Sends a new black-light brightness; on success the manual item's text becomes the new
     * percentage (progress 40 gives "40%") and the dialog is closed.
     */
    public void updateBrightness(int progress) {
        SetOptionSession session = mDeviceOption.newSetSession();
        if (mDeviceWrapper.getChannelCount() > 1) {
            session.enableChannelSetting(mCurrentChannel);
        }

        int operation = session.usePassword()
                .setPwmBrightness(progress)
                .enableCombine(true)
                .setTimeout(10 * 1000)
                .addListener((device1, code, what, extra) -> {
                    if (code == 0) {
                        // The dialog model may not exist yet; in that case a successful change
                        // updates nothing in the UI.
                        if (mBlackLightModeData != null){
                            mBlackLightModeData.listData.get(1).rightText.set(progress + "%");
                            _dismissBlackLightDialogLD.postValue(null);
                        }
                    } else {
                        showErrorMsg(getString(SrcStringManager.SRC_devicesetting_setup_fail));
                    }
                    // Runs on both outcomes, after the UI has been updated.
                    dismissLoading();
                })
                .commit();
        if (operation == 0) {
            showLoading();
        }
    }


    public MutableLiveData<Event<X35BottomCheckDialogModel>> getShowPowerFrequencyDialog() {
        return showPowerFrequencyDialog;
    }

    public MutableLiveData<Event<Boolean>> getDismissPowerFrequencyDialog() {
        return dismissPowerFrequencyDialog;
    }

    /**
     * Unboxes the cached output volume; callers use it only when initData found a volume and added
     * the volume row.
     */
    public int getVolume() {
        return mDeviceOption.getOutputVolume(false);
    }

    /**
     * Sets flip and mirror to the same value in one combined session. On failure only the checkbox
     * is reverted, to !enable, because the checkbox already shows the new state.
     */
    public void onFrameReversalChanged(boolean enable) {
        SetOptionSession session = mDeviceOption.newSetSession();
        if (mDeviceWrapper.getChannelCount() > 1) {
            session.enableChannelSetting(mCurrentChannel);
        }
        int operation = session.usePassword()
                .enableVideoFlip(enable)
                .enableVideoMirror(enable)
                .enableCombine(true)
                .addListener((device1, code, i1, i2) -> {
                    dismissLoading();
                    if (code != 0) {
                        showErrorMsg(getString(SrcStringManager.SRC_devicesetting_setup_fail));
                        // 设置失败恢复原值
                        getItemByTag("frames_setting_item_frame_reversal").setChecked(!enable);
                    }
                })
                .setTimeout(10 * 1000)
                .commit();
        if (operation == 0) {
            showLoading();
        }
    }

    /**
     * Stores the dual-screen choice locally for this device UID; no device command is sent.
     */
    public void setCloseupViewEnable(boolean enable) {
        String uID = mDeviceWrapper.getUID();
        HabitCache.setCloseupViewEnable(uID, enable);
    }

    /**
     * Sets the dual-screen checkbox in the list back to checked without writing HabitCache.
     */
    public void resetCloseupView() {
        getItemByTag("frames_setting_item_closeup_view").setChecked(true);
    }

    /**
     * Sends the call volume; on success the volume row shows the new number. Unlike the other
     * setters, the loading dialog has a cancel button tagged with OPERATION_DIALOG_CANCEL.
     */
    public void saveVolume(int volume) {
        SetOptionSession session = mDeviceOption.newSetSession();
        if (mDeviceWrapper.getChannelCount() > 1) {
            session.enableChannelSetting(mCurrentChannel);
        }
        int operation = session.usePassword()
                .setOutputVolume(volume)
                .enableCombine(true)
                .setTimeout(10 * 1000)
                .addListener((device, code, extra1, extra2) -> {
                    if (code == 0){
                        mDeviceVolumeSettingItemInfo.setRightText(String.valueOf(volume));
                    } else {
                        showErrorMsg(getString(SrcStringManager.SRC_devicesetting_setup_fail));
                    }
                    dismissLoading();
                })
                .commit();
        // Cancelling through that button only dismisses the loading, in onLoadingOperation; the
        // listener here still runs if the device answers.
        if (operation == 0) {
            showLoading(getString(SrcStringManager.SRC_devicesetting_Setting_up),
                    getString(SrcStringManager.SRC_cancel),
                    OPERATION_DIALOG_CANCEL);
        }
    }

    /**
     * Handles the single ODM checkbox: checked sends 50 and unchecked sends 0. On failure the
     * checkbox is set back to !checked.
     */
    public void onFramePowerFrequencyChanged(boolean checked) {
        int f = checked ? 50 : 0;
        // Built from mDevice.getOptions() with no channel targeting, unlike the dialog path in
        // onClickPowerFrequencyItem.
        int operation = mDevice.getOptions().newSetSession().usePassword()
                .setPowerFrequency(f).enableCombine(true).addListener((device1, code, i1, i2) -> {
                    dismissLoading();
                    if (code != 0) {
                        showErrorMsg(getString(SrcStringManager.SRC_devicesetting_setup_fail));
                        // 设置失败恢复原值
                        getItemByTag("frames_setting_item_power_frequency").setChecked(!checked);
                    }
                })
                .setTimeout(10 * 1000).commit();
        if (operation == 0) {
            showLoading();
        }
    }

    /**
     * Builds the anti-flicker dialog on first use from the cached power frequency, using 0 when it
     * is null, then shows it. setValue needs the main thread, while the listeners use postValue.
     */
    public void handleShowPowerFrequencyDialog() {
        if (mPowerFrequencyDialogData == null) {
            mPowerFrequencyDialogData = new X35BottomCheckDialogModel(getString(SrcStringManager.SRC_devicesetting_anti_flicker));
            Integer powerFrequency = mDeviceOption.getPowerFrequency();
            List<X35BottomCheckDialogModel.Item> list = createPowerFrequencyShowList(powerFrequency == null ? 0 : powerFrequency);
            mPowerFrequencyDialogData.listData.addAll(new ArrayList<>(list));
            mPowerFrequencyDialogData.leftBtnName.set(getString(SrcStringManager.SRC_cancel));
        }
        showPowerFrequencyDialog.setValue(new Event<>(mPowerFrequencyDialogData));
    }

    /**
     * Creates one item per powerFrequencyIntervals entry in array order and checks the one equal
     * to checkedValue; a value outside 0, 50 and 60 leaves no item checked.
     */
    List<X35BottomCheckDialogModel.Item> createPowerFrequencyShowList(int checkedValue) {
        List<X35BottomCheckDialogModel.Item> list = new ArrayList<>();
        for (int i : powerFrequencyIntervals) {
            X35BottomCheckDialogModel.Item item = new X35BottomCheckDialogModel.Item(
                    1,
                    getPowerFrequencyShowText(i));
            item.subTitleHide.set(true);
            if (checkedValue == i) {
                item.titleColor.set(0xFF4D94FF);
                item.isChecked.set(true);
                item.checkboxShow.set(true);
            }
            list.add(item);
        }
        return list;
    }

    /**
     * Callers pass non-null values; 0 shows the "close" text and any other value shows the number
     * with " Hz", for example 60 gives "60  Hz".
     */
    private String getPowerFrequencyShowText(Integer value) {
        if (value == 0) {
            return getString(SrcStringManager.SRC_play_close);
        }
        return value + "  Hz";
    }

    /**
     * Selects the item optimistically before the request and undoes it if the device rejects it.
     * Needs the dialog model from handleShowPowerFrequencyDialog, and index must be 0 to 2.
     */
    public void onClickPowerFrequencyItem(int index) {
        int value = powerFrequencyIntervals[index];
        SetOptionSession setSession = mDeviceOption.newSetSession();
        // For the usual positive channel counts this matches the "> 1" checks elsewhere: only
        // multi-channel devices target a channel.
        if (mDeviceWrapper.getChannelCount() != 1) {
            setSession.enableChannelSetting(mCurrentChannel);
        }
        X35BottomCheckDialogModel.Item lastCheckedItem = null;
        // Clears every checked item and remembers the last one, so a failure can restore the
        // previous selection.
        for (X35BottomCheckDialogModel.Item item : mPowerFrequencyDialogData.listData) {
            if (!item.isChecked.get()) {
                continue;
            }
            item.titleColor.set(0xFF2A363E);
            item.checkboxShow.set(false);
            item.isChecked.set(false);
            lastCheckedItem = item;
        }
        X35BottomCheckDialogModel.Item checkedItem = mPowerFrequencyDialogData.listData.get(index);
        checkedItem.titleColor.set(0xFF4D94FF);
        checkedItem.isChecked.set(true);
        checkedItem.checkboxShow.set(true);
        // Copied into an effectively final local so the listener lambda can capture it.
        X35BottomCheckDialogModel.Item finalLastCheckedItem = lastCheckedItem;
        int operation = setSession.setPowerFrequency(value).usePassword()
                .closeAfterFinish()
                .enableCombine(true)
                .addListener((device, code, i1, i2) -> {
                    // On failure the old item is checked again and the new one unchecked. On
                    // success the dialog closes and the row text shows the new value, for example
                    // index 2 gives 60 and "60  Hz".
                    dismissLoading();
                    if (code != 0) {
                        if (finalLastCheckedItem != null) {
                            finalLastCheckedItem.titleColor.set(0xFF4D94FF);
                            finalLastCheckedItem.isChecked.set(true);
                            finalLastCheckedItem.checkboxShow.set(true);
                        }
                        checkedItem.titleColor.set(0xFF2A363E);
                        checkedItem.checkboxShow.set(false);
                        checkedItem.isChecked.set(false);
                        showErrorMsg(getString(SrcStringManager.SRC_devicesetting_setup_fail));
                    } else {
                        dismissPowerFrequencyDialog.postValue(new Event<>(true));
                        getItemByTag("frames_setting_item_power_frequency").setRightText(getPowerFrequencyShowText(value));
                    }
                })
                .commit();
        if (operation == 0) {
            showLoading();
        }
    }

    /**
     * Same lazy-build-then-show pattern as the anti-flicker dialog, with a subtitle. A null
     * interval defaults to 0, which checks the "Never" item at position 4.
     */
    public void handleShowIntervalDialog() {
        if (mIntervalDialogData == null) {
            mIntervalDialogData = new X35BottomCheckDialogModel(getString(R.string.devicesetting_Screen_time),getString(R.string.devicesetting_button_screen_will_light_up));
            Integer screenInterval = mDeviceOption.getScreenInterval();
            List<X35BottomCheckDialogModel.Item> list = createIntervalShowList(screenInterval == null ? 0 : screenInterval);
            mIntervalDialogData.listData.addAll(new ArrayList<>(list));
            mIntervalDialogData.leftBtnName.set(getString(SrcStringManager.SRC_cancel));
        }
        showTimeIntervalDialog.setValue(new Event<>(mIntervalDialogData));
    }

    /**
     * Items follow the order of intervals; unlike the anti-flicker list, the title colour is not
     * changed for the checked item.
     */
    private List<X35BottomCheckDialogModel.Item> createIntervalShowList(int checkedSec) {
        List<X35BottomCheckDialogModel.Item> list = new ArrayList<>();
        for (int i : intervals) {
            X35BottomCheckDialogModel.Item item = new X35BottomCheckDialogModel.Item(
                    1,
                    getIntervalShowText(i));
            if (checkedSec == i) {
                item.isChecked.set(true);
                item.checkboxShow.set(true);
            }
            list.add(item);
        }
        return list;
    }

    /**
     * Known values map to fixed strings. Any other value under 60 gets the seconds suffix, for
     * example 45; larger values become whole minutes by integer division, so 150 shows 2 minutes.
     */
    private String getIntervalShowText(Integer sec) {
        switch (sec) {
            case 0:
                return getString(R.string.devicesetting_Never);
            case 30:
                return getString(R.string.devicesetting_30_seconds);
            case 60:
                return getString(R.string.devicesetting_1_minute);
            case 180:
                return getString(R.string.devicesetting_3_minutes);
            case 300:
                return getString(R.string.devicesetting_5_minutes);
            default:
                if (sec < 60) {
                    return sec + getString(SrcStringManager.SRC_deviceSetting_videoBackup_startTimeSS);
                }
                int min = sec / 60;
                return getString(SrcStringManager.SRC_min,min);
        }
    }

    /**
     * Builds the two-item time-format dialog once; a null format type defaults to 0, which checks
     * the first item.
     */
    public void handleShowDmtTypeDialog() {
        if (mDmtTypeDialogData == null) {
            mDmtTypeDialogData = new X35BottomCheckDialogModel("时间制式","");
            Integer screenDateFmtType = mDeviceOption.getScreenDateFmtType(false);
            List<X35BottomCheckDialogModel.Item> list = createScreenDmtTypeShowList(screenDateFmtType == null ? 0 : screenDateFmtType);
            mDmtTypeDialogData.listData.addAll(new ArrayList<>(list));
            mDmtTypeDialogData.leftBtnName.set(getString(SrcStringManager.SRC_cancel));
        }
        showDmtTypeDialog.setValue(new Event<>(mDmtTypeDialogData));
    }

    private List<X35BottomCheckDialogModel.Item> createScreenDmtTypeShowList(int checkedIndex) {
        List<X35BottomCheckDialogModel.Item> list = new ArrayList<>();
        for (int i = 0; i < 2; i++) {
            X35BottomCheckDialogModel.Item item = new X35BottomCheckDialogModel.Item(
                    1,
                    getScreenDmtTypeText(i));
            if (checkedIndex == i) {
                item.isChecked.set(true);
                item.checkboxShow.set(true);
            }
            list.add(item);
        }
        return list;
    }

    /**
     * Type 1 gets the 24-hour label and every other value the 12-hour label, so list position 0 is
     * 12-hour and 1 is 24-hour.
     */
    private String getScreenDmtTypeText(Integer type) {
        return type == 1 ? "24小时制" : "12小时制";
    }

    /**
     * Maps the dialog position through intervals before sending, for example index 2 sends 180.
     * Success updates the screen-time row, failure restores the previous check, and the dialog
     * model from handleShowIntervalDialog must exist.
     */
    public void onClickIntervalItem(int index) {
        int value = intervals[index];
        SetOptionSession setSession = mDeviceOption.newSetSession();
        if (mDeviceWrapper.getChannelCount() != 1) {
            setSession.enableChannelSetting(mCurrentChannel);
        }
        X35BottomCheckDialogModel.Item lastCheckedItem = null;
        for (X35BottomCheckDialogModel.Item item : mIntervalDialogData.listData) {
            if (!item.isChecked.get()) {
                continue;
            }
            item.checkboxShow.set(false);
            item.isChecked.set(false);
            lastCheckedItem = item;
        }
        X35BottomCheckDialogModel.Item checkedItem = mIntervalDialogData.listData.get(index);
        checkedItem.isChecked.set(true);
        checkedItem.checkboxShow.set(true);
        X35BottomCheckDialogModel.Item finalLastCheckedItem = lastCheckedItem;
        int operation = setSession.setScreenInterval(value).usePassword()
                .closeAfterFinish()
                .enableCombine(true)
                .skipMatchExistsGettingField().addListener((device, code, i1, i2) -> {
                    dismissLoading();
                    if (code != 0) {
                        if (finalLastCheckedItem != null) {
                            finalLastCheckedItem.isChecked.set(true);
                            finalLastCheckedItem.checkboxShow.set(true);
                        }
                        checkedItem.checkboxShow.set(false);
                        checkedItem.isChecked.set(false);
                        showErrorMsg(getString(SrcStringManager.SRC_devicesetting_setup_fail));
                    } else {
                        dismissTimeIntervalDialog.postValue(new Event<>(true));
                        getItemByTag("frames_setting_item_screen_interval").setRightText(getIntervalShowText(value));
                    }
                })
                .commit();
        if (operation == 0) {
            showLoading();
        }
    }

    /**
     * Sends the list position itself as the date format, so 0 sends the 12-hour choice and 1 the
     * 24-hour one. Success updates the row tagged frames_setting_item_screen_dmt_type.
     */
    public void onClickScreenDmtTypeItem(int index) {
        SetOptionSession setSession = mDeviceOption.newSetSession();
        if (mDeviceWrapper.getChannelCount() != 1) {
            setSession.enableChannelSetting(mCurrentChannel);
        }
        X35BottomCheckDialogModel.Item lastCheckedItem = null;
        for (X35BottomCheckDialogModel.Item item : mDmtTypeDialogData.listData) {
            if (!item.isChecked.get()) {
                continue;
            }
            item.checkboxShow.set(false);
            item.isChecked.set(false);
            lastCheckedItem = item;
        }
        X35BottomCheckDialogModel.Item checkedItem = mDmtTypeDialogData.listData.get(index);
        checkedItem.isChecked.set(true);
        checkedItem.checkboxShow.set(true);
        X35BottomCheckDialogModel.Item finalLastCheckedItem = lastCheckedItem;
        int operation = setSession.setScreenDateFmt(index).usePassword()
                .closeAfterFinish()
                .enableCombine(true)
                .skipMatchExistsGettingField().addListener((device, code, i1, i2) -> {
                    dismissLoading();
                    if (code != 0) {
                        if (finalLastCheckedItem != null) {
                            finalLastCheckedItem.isChecked.set(true);
                            finalLastCheckedItem.checkboxShow.set(true);
                        }
                        checkedItem.checkboxShow.set(false);
                        checkedItem.isChecked.set(false);
                        showErrorMsg(getString(SrcStringManager.SRC_devicesetting_setup_fail));
                    } else {
                        dismissDmtTypeDialog.postValue(new Event<>(true));
                        getItemByTag("frames_setting_item_screen_dmt_type").setRightText(getScreenDmtTypeText(index));
                    }
                })
                .commit();
        if (operation == 0) {
            showLoading();
        }
    }

    /**
     * Builds the standby-image dialog once; a null image index defaults to 0, the default entry.
     */
    public void handleShowBGImageDialog() {
        if (mBGImageDialogData == null) {
            mBGImageDialogData = new X35BottomCheckDialogModel("待机图片","");
            Integer screenIndex = mDeviceOption.getScreenBGImageIndex(false);
            List<X35BottomCheckDialogModel.Item> list = createBGImageShowList(screenIndex == null ? 0 : screenIndex);
            mBGImageDialogData.listData.addAll(new ArrayList<>(list));
            mBGImageDialogData.leftBtnName.set(getString(SrcStringManager.SRC_cancel));
        }
        backgroundImageDialog.setValue(new Event<>(mBGImageDialogData));
    }

    /**
     * Seven entries with indexes 0 to 6; the index sent by onClickBGImageItem is the list
     * position.
     */
    private List<X35BottomCheckDialogModel.Item> createBGImageShowList(int checkedIndex) {
        List<X35BottomCheckDialogModel.Item> list = new ArrayList<>();
        // 默认的和6张背景图
        for (int i = 0; i <= 6; i++) {
            X35BottomCheckDialogModel.Item item = new X35BottomCheckDialogModel.Item(
                    1,
                    getScreenBGImageText(i));
            if (checkedIndex == i) {
                item.isChecked.set(true);
                item.checkboxShow.set(true);
            }
            list.add(item);
        }
        return list;
    }

    /**
     * A negative index gives an empty string and 0 gives the default label; any other index is
     * shown as index + 1, so index 2 reads "第3张".
     */
    private String getScreenBGImageText(int index) {
        if (index < 0) {
            return "";
        }
        if (index == 0) {
            return "默认";
        }
        return "第" + (index + 1) + "张";
    }

    /**
     * Sends the list position as the standby-image index, then follows the same optimistic check,
     * rollback and row update as the other dialog handlers.
     */
    public void onClickBGImageItem(int index) {
        SetOptionSession setSession = mDeviceOption.newSetSession();
        if (mDeviceWrapper.getChannelCount() != 1) {
            setSession.enableChannelSetting(mCurrentChannel);
        }
        X35BottomCheckDialogModel.Item lastCheckedItem = null;
        for (X35BottomCheckDialogModel.Item item : mBGImageDialogData.listData) {
            if (!item.isChecked.get()) {
                continue;
            }
            item.checkboxShow.set(false);
            item.isChecked.set(false);
            lastCheckedItem = item;
        }
        X35BottomCheckDialogModel.Item checkedItem = mBGImageDialogData.listData.get(index);
        checkedItem.isChecked.set(true);
        checkedItem.checkboxShow.set(true);
        X35BottomCheckDialogModel.Item finalLastCheckedItem = lastCheckedItem;
        int operation = setSession.setScreenBGImageIndex(index).usePassword()
                .closeAfterFinish()
                .enableCombine(true)
                .skipMatchExistsGettingField().addListener((device, code, i1, i2) -> {
                    dismissLoading();
                    if (code != 0) {
                        if (finalLastCheckedItem != null) {
                            finalLastCheckedItem.isChecked.set(true);
                            finalLastCheckedItem.checkboxShow.set(true);
                        }
                        checkedItem.checkboxShow.set(false);
                        checkedItem.isChecked.set(false);
                        showErrorMsg(getString(SrcStringManager.SRC_devicesetting_setup_fail));
                    } else {
                        dismissBGImageDialog.postValue(new Event<>(true));
                        getItemByTag("frames_setting_item_screen_bg_image").setRightText(getScreenBGImageText(index));
                    }
                })
                .commit();
        if (operation == 0) {
            showLoading();
        }
    }

    @Override
    protected void onLoadingOperation(int id) {
        super.onLoadingOperation(id);

        switch (id) {
            case OPERATION_DIALOG_CANCEL: {
                dismissLoading();
                break;
            }
            default: {
                break;
            }
        }
    }
}
