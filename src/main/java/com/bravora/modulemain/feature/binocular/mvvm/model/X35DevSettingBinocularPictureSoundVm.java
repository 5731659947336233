/*
 * Builds the picture-and-sound settings list for a binocular device and applies the changes made
 * in it. initData fills the label and sound lists and adds a night-vision row for every device;
 * single-channel devices also get doorbell and indoor-station ringtone and volume rows. Each row
 * is found again later by the tag set here. The ringtone pickers are dialog models built once,
 * re-ticked from the device's current ring type each time they open, and published through
 * LiveData. Picking a tone plays the matching bundled sound on one shared MediaPlayer and sends
 * the new type to the device. Every device write is a SetOptionSession commit whose listener
 * updates the row when the state is 0, or reverts it and shows an error.
 */
package com.bravora.modulemain.feature.binocular.mvvm.model;

import android.app.Application;
import android.content.Intent;
import android.media.MediaPlayer;

import androidx.lifecycle.MutableLiveData;

import com.dalvafen.bussiness.device.option.SetOptionSession;
import com.bravora.modulemain.R;
import com.bravora.modulemain.x350.model.X35BaseSettingCommonListVM;
import com.bravora.modulemain.x350.model.X35BottomCheckDialogModel;
import com.bravora.modulesrc.SrcStringManager;

import java.util.ArrayList;
import java.util.List;

public class X35DevSettingBinocularPictureSoundVm extends X35BaseSettingCommonListVM {

    /**
     * Passed to showLoading as the loading dialog's operation id, so pressing its cancel button
     * comes back through onLoadingOperation.
     */
    public static final int OPERATION_DIALOG_CANCEL = 1;
    /**
     * Observed by the view to show the indoor ringtone picker; the model itself is cached in
     * mIndoorRingTypeData after the first build.
     */
    private MutableLiveData<X35BottomCheckDialogModel> _IndoorRingTypeData = new MutableLiveData<>();
    private X35BottomCheckDialogModel mIndoorRingTypeData = null;
    /**
     * Shared by both pickers. Each new preview stops and releases the previous player before
     * creating another, and onCleared releases the last one.
     */
    private MediaPlayer mMediaPlayer;
    /**
     * Parallel to indoorRingTypeStrList: index i in both lists names and plays the same tone, and
     * a dialog position is used as an index into both.
     */
    private List<Integer> indoorRingVoiceList;

    private MutableLiveData<X35BottomCheckDialogModel> _DoorbellRingTypeData = new MutableLiveData<>();
    private X35BottomCheckDialogModel mDoorbellRingTypeData = null;

    private List<Integer> doorbellRingVoiceList;
    private List<String> doorbellRingTypeStrList;

    private List<String> indoorRingTypeStrList;

    public X35DevSettingBinocularPictureSoundVm(Application application) {
        super(application);
    }

    @Override
    public void initData(Intent intent) {
        super.initData(intent);
        indoorRingTypeStrList = new ArrayList<>();
        indoorRingTypeStrList.add(getString(SrcStringManager.SRC_deviceSetting_Someone_ring_doorbell));
        indoorRingTypeStrList.add(getString(SrcStringManager.SRC_deviceSetting_Ding_dong));
        indoorRingTypeStrList.add(getString(SrcStringManager.SRC_deviceSetting_Marimba));
        indoorRingTypeStrList.add(getString(SrcStringManager.SRC_deviceSetting_Wind_traveler));

        indoorRingVoiceList = new ArrayList<>();
        indoorRingVoiceList.add(R.raw.some_one_door_bell_call);
        indoorRingVoiceList.add(R.raw.dingdong);
        indoorRingVoiceList.add(R.raw.malimba);
        indoorRingVoiceList.add(R.raw.winds_traveler);

        doorbellRingTypeStrList = new ArrayList<>();
        // Each label is the ringtone string plus a digit one above its index, so index 0 shows
        // "…1". This matches the 1-based doorbell ring type that getDoorbellRingTypeStrList reads.
        doorbellRingTypeStrList.add(getString(SrcStringManager.SRC_deviceSetting_Ringtone) + "1");
        doorbellRingTypeStrList.add(getString(SrcStringManager.SRC_deviceSetting_Ringtone) + "2");
        doorbellRingTypeStrList.add(getString(SrcStringManager.SRC_deviceSetting_Ringtone) + "3");

        doorbellRingVoiceList = new ArrayList<>();
        doorbellRingVoiceList.add(R.raw.doorbell1);
        doorbellRingVoiceList.add(R.raw.doorbell2);
        doorbellRingVoiceList.add(R.raw.doorbell3);

        addSection(getString(SrcStringManager.SRC_deviceSetting_Night_vision));
        addCommonItem(getString(SrcStringManager.SRC_preview_Night_vision_mode), "", getNightModeStr()).withItemTag("item_picture_sound_night_mode");

        // The doorbell and indoor-station sections and their tagged rows are only added for
        // devices reporting exactly one channel.
        if (mDeviceWrapper.getChannelCount() == 1) {
            addSection(getString(SrcStringManager.SRC_deviceSetting_Doorbell_sound));

            addCommonItem(getString(SrcStringManager.SRC_deviceSetting_Doorbell_ringtone),
                    "", getDoorbellRingTypeStrList()).withItemTag("item_picture_sound_rings");

            Integer doorbellVolume = mDeviceOption.getDoorbellVolume(false);
            // A missing volume is shown as "0".
            addCommonItem(getString(SrcStringManager.SRC_deviceSetting_Doorbell_volume), "", String.valueOf(doorbellVolume == null ? 0 : doorbellVolume))
                    .withItemTag("item_picture_sound_rings_sound");

            addSection(getString(SrcStringManager.SRC_deviceSetting_Indoor_station_sound));

            addCommonItem(getString(SrcStringManager.SRC_deviceSetting_Indoor_station_ringtone),
                    "", getIndoorRingTypeStrList()).withItemTag("ITEM_PICTURE_SOUND_INDOOR_RINGS");

            Integer indoorVolume = mDeviceOption.getIndoorVolume(false);
            addCommonItem(getString(SrcStringManager.SRC_deviceSetting_Indoor_station_volume), "", String.valueOf(indoorVolume == null ? 0 : indoorVolume))
                    .withItemTag("item_picture_sound_indoor_rings_sound");
        }

        // Publishes the rows only after all of them have been added.
        postItems();
    }

    /**
     * Maps the light control mode "auto" to automatic, "night" to always on and "daylight" to off.
     * Any other value, including null, gives an empty string.
     */
    public String getNightModeStr() {
        String result = "";
        String lightCtlMode = mDeviceOption.getLightCtlMode(true);
        if ("auto".equals(lightCtlMode)) {
            result = getString(SrcStringManager.SRC_dpreview_automatic_night_vision);
        } else if ("night".equals(lightCtlMode)) {
            result = getString(SrcStringManager.SRC_preview_Night_vision_always_on);
        } else if ("daylight".equals(lightCtlMode)) {
            result = getString(SrcStringManager.SRC_preview_night_vision_off);
        }
        return result;
    }

    /**
     * Sends the doorbell volume using the password, combining and a timeout of 10000. On state 0
     * the volume row shows the new value, e.g. 60 becomes "60"; any other state shows the
     * setup-failed message. Either way the loading dialog is dismissed.
     */
    public void saveDoorbellVolume(int volume) {
        SetOptionSession session = mDevice.getOptions().newSetSession()
                .usePassword()
                .setDoorbellVolume(volume)
                .enableCombine(true)
                .setTimeout(10000);
        int errorCode = session.addListener((device, state, param1, param2) -> {
            if (state == 0) {
                getItemByTag("item_picture_sound_rings_sound").setRightText(String.valueOf(volume));
            } else {
                showErrorMsg(getString(SrcStringManager.SRC_devicesetting_setup_fail));
            }
            dismissLoading();
        }).commit();
        // The loading dialog is shown only when commit returns 0.
        if (errorCode == 0) {
            showLoading(getString(SrcStringManager.SRC_devicesetting_Setting_up), getString(SrcStringManager.SRC_cancel), OPERATION_DIALOG_CANCEL);
        }
    }

    /**
     * Current doorbell volume from the device options, with null read as 0.
     */
    public int getVolume() {
        Integer doorbellVolume = mDeviceOption.getDoorbellVolume(true);
        return doorbellVolume == null ? 0 : doorbellVolume;
    }

    /**
     * Same flow as saveDoorbellVolume, but for the indoor volume and its row.
     */
    public void saveIndoorVolume(int volume) {
        SetOptionSession session = mDevice.getOptions().newSetSession()
                .usePassword()
                .setIndoorVolume(volume)
                .enableCombine(true)
                .setTimeout(10000);
        int errorCode = session.addListener((device, state, param1, param2) -> {
            if (state == 0) {
                getItemByTag("item_picture_sound_indoor_rings_sound").setRightText(String.valueOf(volume));
            } else {
                showErrorMsg(getString(SrcStringManager.SRC_devicesetting_setup_fail));
            }
            dismissLoading();
        }).commit();
        if (errorCode == 0) {
            showLoading(getString(SrcStringManager.SRC_devicesetting_Setting_up), getString(SrcStringManager.SRC_cancel), OPERATION_DIALOG_CANCEL);
        }
    }

    public int getIndoorVolume() {
        Integer indoorVolume = mDeviceOption.getIndoorVolume(true);
        return indoorVolume == null ? 0 : indoorVolume;
    }

    /**
     * Asks the device to play the indoor ring at the volume from getIndoorVolume. The listener
     * dismisses the loading dialog for any state and reports no error.
     */
    public void onItemClickAudition() {
        SetOptionSession session = mDeviceOption.newSetSession()
                .usePassword()
                .closeAfterFinish()
                .setIndoorRingVolumeAudition(getIndoorVolume())
                .enableCombine(true)
                .skipMatchExistsGettingField();
        session.addListener((device, state, param1, param2) -> {
            dismissLoading();
        });
        // The listener is attached before commit so that the result of this commit reaches it.
        int errorCode = session.commit();
        if (errorCode == 0) {
            showLoading();
        }
    }

    /**
     * Re-reads the night mode so the row reflects a change made outside this list.
     */
    public void updateNightModeRightText(){
        getItemByTag("item_picture_sound_night_mode").setRightText(getNightModeStr());
    }

    /**
     * A ticked item shows its checkbox with the title colour 0xFF4D94FF. An unticked item hides
     * the checkbox and uses 0xFF2A363E.
     */
    private void setItemCheck(X35BottomCheckDialogModel.Item item, boolean isCheck) {
        if (isCheck) {
            item.checkboxShow.set(true);
            item.isChecked.set(true);
            item.titleColor.set(0xFF4D94FF);
        } else {
            item.checkboxShow.set(false);
            item.isChecked.set(false);
            item.titleColor.set(0xFF2A363E);
        }

    }

    public void onClickDoorbellRingType() {
        setDoorbellRingTypeDialogData();
    }

    //设置响铃类型弹窗内容
    private void setDoorbellRingTypeDialogData() {
        // The items are built only on the first open; later opens reuse them and only recompute
        // which one is ticked.
        if (mDoorbellRingTypeData == null) {
            mDoorbellRingTypeData = new X35BottomCheckDialogModel(getString(SrcStringManager.SRC_deviceSetting_Doorbell_ringtone));
            mDoorbellRingTypeData.rightBtnGone.set(true);
            List<X35BottomCheckDialogModel.Item> list = new ArrayList<>();
            for (int i = 0; i < doorbellRingTypeStrList.size(); i++) {
                // The key is the 1-based ring type sent to the device, e.g. the third row has key
                // "3".
                X35BottomCheckDialogModel.Item item = new X35BottomCheckDialogModel.Item(1, doorbellRingTypeStrList.get(i), "", "" + (i + 1));
                item.nextIconShow.set(false);
                item.titleRightIcon.set(true);
                list.add(item);
            }
            mDoorbellRingTypeData.listData.addAll(list);
        }
        // An index of -1 leaves every row unticked.
        int checkIndex = getDoorbellRingTypeCheckIndex();
        for (int i = 0; i < mDoorbellRingTypeData.listData.size(); i++) {
            setItemCheck(mDoorbellRingTypeData.listData.get(i), i == checkIndex ? true : false);
        }
        _DoorbellRingTypeData.postValue(mDoorbellRingTypeData);
    }

    /**
     * Matches by label: ring type 2 gives label "…2", which is found at index 1.
     */
    private int getDoorbellRingTypeCheckIndex() {
        int checkIndex = -1;
        for (int i = 0; i < doorbellRingTypeStrList.size(); i++) {
            if (doorbellRingTypeStrList.get(i).equals(getDoorbellRingTypeStrList())) {
                checkIndex = i;
                break;
            }
        }
        return checkIndex;
    }

    /**
     * 获取响铃类型字符串
     */
    public String getDoorbellRingTypeStrList() {
        Integer doorbellRingType = mDeviceOption.getDoorbellRingType(true);
        if (doorbellRingType == null) {
            // A null ring type is treated as type 1, so the first label is returned.
            doorbellRingType = 1;
        }
        return doorbellRingTypeStrList.get(doorbellRingType - 1);
    }


    /**
     * oldItem is the row for the type currently stored on the device. Tapping that same row does
     * nothing. Otherwise the tick moves at once, the tone is previewed and the type is sent; on a
     * non-zero state the ticks are moved back and an error is shown.
     */
    public void onDoorbellRingTypeDialogChecked(int position) {
        X35BottomCheckDialogModel.Item item = mDoorbellRingTypeData.listData.get(position);
        X35BottomCheckDialogModel.Item oldItem = mDoorbellRingTypeData.listData.get(getDoorbellRingTypeCheckIndex());

        if (oldItem != item) {
            if (oldItem != null) setItemCheck(oldItem, false);
            setItemCheck(item, true);
            //播放对应的铃声
            if (mMediaPlayer != null) {
                if (mMediaPlayer.isPlaying()) {
                    mMediaPlayer.stop();
                }
                mMediaPlayer.release();
            }
            // The sound is picked by dialog position, so doorbellRingVoiceList must stay in the
            // same order as the dialog rows.
            mMediaPlayer = MediaPlayer.create(getApplication(), doorbellRingVoiceList.get(position));
            mMediaPlayer.start();

            SetOptionSession session = mDevice.getOptions().newSetSession()
                    .usePassword()
                    .setDoorbellRingType(Integer.parseInt(item.key.get()))
                    .enableCombine(true)
                    .setTimeout(10000);
            int errorCode = session.addListener((device, state, param1, param2) -> {
                if (state == 0) {
                    // The row text is re-read from the device options rather than taken from the
                    // tapped item.
                    getItemByTag("item_picture_sound_rings").setRightText(getDoorbellRingTypeStrList());
                } else {
                    if (oldItem != null) setItemCheck(oldItem, true);
                    setItemCheck(item, false);
                    showErrorMsg(getString(SrcStringManager.SRC_devicesetting_setup_fail));
                }
                dismissLoading();
            }).commit();
            if (errorCode == 0) {
                showLoading(getString(SrcStringManager.SRC_devicesetting_Setting_up), getString(SrcStringManager.SRC_cancel), OPERATION_DIALOG_CANCEL);
            }
        }
    }


    public MutableLiveData<X35BottomCheckDialogModel> getDoorbellRingTypeData() {
        return _DoorbellRingTypeData;
    }


    public void onClickIndoorRingType() {
        setIndoorRingTypeDialogData();
    }

    //设置响铃类型弹窗内容
    private void setIndoorRingTypeDialogData() {
        if (mIndoorRingTypeData == null) {
            mIndoorRingTypeData = new X35BottomCheckDialogModel(getString(SrcStringManager.SRC_deviceSetting_Indoor_station_ringtone));
            mIndoorRingTypeData.rightBtnGone.set(true);
            List<X35BottomCheckDialogModel.Item> list = new ArrayList<>();
            for (int i = 0; i < indoorRingTypeStrList.size(); i++) {
                // Indoor keys are 0-based, unlike the doorbell keys: the first row has key "0".
                // The device's indoor ring type is used the same way.
                X35BottomCheckDialogModel.Item item = new X35BottomCheckDialogModel.Item(1, indoorRingTypeStrList.get(i), "", "" + (i));
                item.nextIconShow.set(false);
                item.titleRightIcon.set(true);
                list.add(item);
            }
            mIndoorRingTypeData.listData.addAll(list);
        }
        int checkIndex = getIndoorRingTypeCheckIndex();
        for (int i = 0; i < mIndoorRingTypeData.listData.size(); i++) {
            setItemCheck(mIndoorRingTypeData.listData.get(i), i == checkIndex ? true : false);
        }
        _IndoorRingTypeData.postValue(mIndoorRingTypeData);
    }

    /**
     * Returns the first row whose label equals the current label, or -1 when none does.
     */
    private int getIndoorRingTypeCheckIndex() {
        for (int i = 0; i < indoorRingTypeStrList.size(); i++) {
            if (indoorRingTypeStrList.get(i).equals(getIndoorRingTypeStrList())) {
                return i;
            }
        }
        return -1;
    }

    /**
     * 获取响铃类型字符串
     */
    public String getIndoorRingTypeStrList() {
        int indoorRingType = mDeviceOption.getIndoorRingType(true);
        // The indoor type is used directly as an index, e.g. type 2 gives the third label.
        return indoorRingTypeStrList.get(indoorRingType);
    }


    public void onIndoorRingTypeDialogChecked(int position) {
        X35BottomCheckDialogModel.Item item = mIndoorRingTypeData.listData.get(position);
        X35BottomCheckDialogModel.Item oldItem = mIndoorRingTypeData.listData.get(getIndoorRingTypeCheckIndex());

        if (oldItem != item) {
            if (oldItem != null) setItemCheck(oldItem, false);
            setItemCheck(item, true);
            //播放对应的铃声
            if (mMediaPlayer != null) {
                if (mMediaPlayer.isPlaying()) {
                    mMediaPlayer.stop();
                }
                mMediaPlayer.release();
            }
            // The preview comes from indoorRingVoiceList at the tapped position, so that list must
            // match the row order.
            mMediaPlayer = MediaPlayer.create(getApplication(), indoorRingVoiceList.get(position));
            mMediaPlayer.start();
            SetOptionSession session = mDevice.getOptions().newSetSession()
                    .usePassword()
                    .setIndoorRingType(Integer.parseInt(item.key.get()))
                    .enableCombine(true)
                    .setTimeout(10000);
            int errorCode = session.addListener((device, state, param1, param2) -> {
                if (state == 0) {
                    getItemByTag("ITEM_PICTURE_SOUND_INDOOR_RINGS").setRightText(getIndoorRingTypeStrList());
                } else {
                    if (oldItem != null) setItemCheck(oldItem, true);
                    setItemCheck(item, false);
                    showErrorMsg(getString(SrcStringManager.SRC_devicesetting_setup_fail));
                }
                dismissLoading();
            }).commit();
            if (errorCode == 0) {
                showLoading(getString(SrcStringManager.SRC_devicesetting_Setting_up), getString(SrcStringManager.SRC_cancel), OPERATION_DIALOG_CANCEL);
            }
        }
    }


    public MutableLiveData<X35BottomCheckDialogModel> getIndoorRingTypeData() {
        return _IndoorRingTypeData;
    }


    /**
     * Cancelling only dismisses the dialog; the session already committed can still call its
     * listener later.
     */
    @Override
    protected void onLoadingOperation(int id) {
        super.onLoadingOperation(id);
        if (id == OPERATION_DIALOG_CANCEL) {
            dismissLoading();
        }
    }

    @Override
    protected void onCleared() {
        if (mMediaPlayer != null) {
            mMediaPlayer.stop();
            mMediaPlayer.release();
            mMediaPlayer = null;
        }
        super.onCleared();
    }
}
