/*
 * Builds and updates the night-vision settings list. initData reads the device light mode and
 * fills one shared item list: a group header, a preview-image row, then check rows chosen by mode.
 * Mode 4 gives five rows, 5 gives four, 1 or 2 give three and 3 gives two; any other mode gives
 * only the header and image. The selected row is the one whose title equals the display string of
 * the current IR-cut mode, and the image row copies that row's image and key. onItemClick and
 * changeSensLevel send set sessions to the device and publish the result through LiveData.
 * bindLightSensLevel and unBindLightSensLevel add or remove the light-sensitivity rows at the end
 * of the same list.
 */
package com.bravora.modulemain.x350.model;

import android.app.Application;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import androidx.lifecycle.MutableLiveData;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.dalvafen.bussiness.device.option.SetOptionSession;
import com.dalvafen.modulelist.helper.wrapper.X35LightHelper;
import com.bravora.commonutils.mvvmbase.Event;
import com.bravora.modulemain.R;
import com.bravora.modulemain.x350.bean.X35DevNightMode;

import java.util.ArrayList;
import java.util.List;

import static com.bravora.modulesrc.SrcStringManager.*;

/**
 * 夜视模式设置VM
 */
public class X35DevSettingNightModeVM extends X35BaseSettingVM {
    private static final String TAG = "X35DevSettingNightModeVM";
    /**
     * View-type codes stored in each X35DevNightMode item.
     */
    public static final int ITEM_TYPE_TITLE_IMG = 0;//标题（左侧图片）
    public static final int ITEM_TYPE_TITLE_LEFT = 1;
    public static final int ITEM_TYPE_TITLE_RIGHT = 2;
    public static final int ITEM_TYPE_TITLE_GROUP = 3;//标题（分组）
    public static final int ITEM_TYPE_TITLE_NORMAL = 4;//标题（单独一条常规）
    public static final int ITEM_TYPE_ONLY_IMAGE = 5;//大图
    public static final int ITEM_TYPE_TITLE_CHECK = 6;//标题（副标题、图片、选择框）

    /**
     * Operation index passed to showLoading; onLoadingOperation closes the dialog when it comes
     * back.
     */
    public static final int OPERATION_DIALOG_CANCEL = 1;
    private X35DevNightMode mLightSensLevelItem;
    private X35DevNightMode mLightTouchGroupItem;
    /**
     * Titles of the four night-vision modes that offer a sensitivity setting, filled in the
     * constructor and exposed through getHasLightSensLevelItems.
     */
    private List<String> mHasLightSensLevelItems;
    /**
     * Each post wraps the same _mSettingItems instance in a new Event, so positions received by
     * onItemClick index into this list.
     */
    private MutableLiveData<Event<List<X35DevNightMode>>> _items = new MutableLiveData<>();
    private MutableLiveData<Event<Integer>> _sensLevel = new MutableLiveData<>();
    private List<X35DevNightMode> _mSettingItems = new ArrayList<>();
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private int mLightMode;
    /**
     * Set to true only after a night mode is saved successfully; read through isModify.
     */
    private boolean isModify = false;

    /**
     * Preview row at index 1, created in initData; its image, key and hint follow the selected
     * mode.
     */
    private X35DevNightMode imgViewItem;
    private MutableLiveData<Event<Integer>> checkedPosition = new MutableLiveData<>();

    private boolean afterV2Nvr;

    public X35DevSettingNightModeVM(Application application) {
        super(application);
        mHasLightSensLevelItems = new ArrayList<>();
        //只有这四个才有灵敏度选项
        mHasLightSensLevelItems.add(getString(SRC_preview_smart_night_vision));
        mHasLightSensLevelItems.add(getString(SRC_deviceSetting_full_color_night_vision));
        mHasLightSensLevelItems.add(getString(SRC_deviceSetting_infrared_night_vision));
        mHasLightSensLevelItems.add(getString(SRC_dpreview_automatic_night_vision));
    }

    @Override
    public void initData(Intent intent) {
        super.initData(intent);
        String version = mDeviceOption.getVersion();
        // A plain string comparison: version "1.9.5" gives '2' > '1', so the result is positive
        // and the flag is true; "2.1.0" gives a negative result, so it is false.
        afterV2Nvr = mDeviceWrapper.isNVR() && !TextUtils.isEmpty(version)// NVR版本低于2.0.0
                && "2.0.0".compareTo(version) > 0;
        mIntent = intent;
        mLightMode = mDeviceWrapper.getLightHelper().getLightMode(mCurrentChannel);

        // Clearing first keeps a repeated initData from duplicating rows.
        _mSettingItems.clear();

        //夜视模式设置
        _mSettingItems.add(new X35DevNightMode(ITEM_TYPE_TITLE_GROUP, getString(SRC_deviceSetting_night_vision_settings), null));
        //图片（小图,名字）
        imgViewItem = new X35DevNightMode(ITEM_TYPE_ONLY_IMAGE, R.mipmap.setting_pic_smart, "smart");
        imgViewItem.setRecommendShow(true);
        _mSettingItems.add(imgViewItem);

        //状态信息（名字，描述，图片，key）
        if (mLightMode == 4) {
            X35DevNightMode item;
            item = new X35DevNightMode(ITEM_TYPE_TITLE_CHECK, getString(SRC_preview_smart_night_vision), getString(SRC_deviceSetting_smart_night_vision_describe),
                    R.mipmap.setting_pic_smart, "smart");
            item.setRecommendShow(true);
            _mSettingItems.add(item);
            _mSettingItems.add(new X35DevNightMode(ITEM_TYPE_TITLE_CHECK, getString(SRC_deviceSetting_full_color_night_vision), getString(SRC_deviceSetting_full_color_night_vision_describe),
                    R.mipmap.setting_pic_fullcolor, "light"));
            _mSettingItems.add(new X35DevNightMode(ITEM_TYPE_TITLE_CHECK, getString(SRC_deviceSetting_infrared_night_vision), getString(SRC_deviceSetting_infrared_night_vision_describe),
                    R.mipmap.setting_pic_auto_infrared, "ir"));
            _mSettingItems.add(new X35DevNightMode(ITEM_TYPE_TITLE_CHECK, getString(SRC_preview_infrared_always_on), getString(SRC_deviceSetting_Night_vision_always_on_describe),
                    R.mipmap.setting_pic_infrared, "night"));
            _mSettingItems.add(new X35DevNightMode(ITEM_TYPE_TITLE_CHECK, getString(SRC_preview_night_vision_off), getString(SRC_deviceSetting_night_vision_off_describe),
                    R.mipmap.setting_pic_off, "daylight", true));
        } else if (mLightMode == 3) {
            _mSettingItems.add(new X35DevNightMode(ITEM_TYPE_TITLE_CHECK, getString(SRC_deviceSetting_full_color_night_vision), getString(SRC_deviceSetting_full_color_night_vision_describe),
                    R.mipmap.setting_pic_fullcolor, "light"));
            _mSettingItems.add(new X35DevNightMode(ITEM_TYPE_TITLE_CHECK, getString(SRC_deviceSetting_infrared_night_vision), getString(SRC_deviceSetting_infrared_night_vision_describe),
                    R.mipmap.setting_pic_auto_infrared, "ir", true));
        } else if (mLightMode == 5) {
            _mSettingItems.add(new X35DevNightMode(ITEM_TYPE_TITLE_CHECK, getString(SRC_deviceSetting_full_color_night_vision), getString(SRC_deviceSetting_full_color_night_vision_describe),
                    R.mipmap.setting_pic_fullcolor, "light"));
            _mSettingItems.add(new X35DevNightMode(ITEM_TYPE_TITLE_CHECK, getString(SRC_deviceSetting_infrared_night_vision), getString(SRC_deviceSetting_infrared_night_vision_describe),
                    R.mipmap.setting_pic_auto_infrared, "ir"));
            _mSettingItems.add(new X35DevNightMode(ITEM_TYPE_TITLE_CHECK, getString(SRC_preview_Night_vision_always_on), getString(SRC_deviceSetting_Night_vision_always_on_describe),
                    R.mipmap.setting_pic_infrared, "night"));
            _mSettingItems.add(new X35DevNightMode(ITEM_TYPE_TITLE_CHECK, getString(SRC_preview_night_vision_off), getString(SRC_deviceSetting_night_vision_off_describe),
                    R.mipmap.setting_pic_off, "daylight", true));
        } else if (mLightMode == 1 || mLightMode == 2) {
            // Mode 1 and mode 2 share this title, but the key sent to the device is "auto" for
            // mode 1 and "ir" for mode 2.
            X35DevNightMode item1 = new X35DevNightMode(ITEM_TYPE_TITLE_CHECK, getString(SRC_dpreview_automatic_night_vision), getString(SRC_deviceSetting_automatic_night_vision_describe),
                    R.mipmap.setting_pic_auto, mLightMode == 1 ? "auto" : "ir");
            item1.setRecommendShow(true);
            _mSettingItems.add(item1);
            _mSettingItems.add(new X35DevNightMode(ITEM_TYPE_TITLE_CHECK, getString(SRC_preview_Night_vision_always_on), getString(SRC_deviceSetting_Night_vision_always_on_describe),
                    R.mipmap.setting_pic_infrared, "night"));
            _mSettingItems.add(new X35DevNightMode(ITEM_TYPE_TITLE_CHECK, getString(SRC_preview_night_vision_off), getString(SRC_deviceSetting_night_vision_off_describe),
                    R.mipmap.setting_pic_off, "daylight", true));
        }

        // The list is posted before the selection is resolved; the checked position follows in a
        // separate event.
        _items.postValue(new Event<>(_mSettingItems));
        // -1 when no row title matches the current mode string, for example for a light mode that
        // builds no check rows. In that case no position is posted and the image row keeps its
        // initial values.
        int nightModeCheckIndex = getNightModeCheckIndex();
        if (nightModeCheckIndex != -1) {

            imgViewItem.setImgId(_mSettingItems.get(nightModeCheckIndex).getImgId());
            imgViewItem.setKey(_mSettingItems.get(nightModeCheckIndex).getKey());
            checkedPosition.postValue(new Event<>(nightModeCheckIndex));

            // 智能夜视和全彩夜视单独提示
            if (afterV2Nvr) {
                if (getString(SRC_preview_smart_night_vision).equals(_mSettingItems.get(nightModeCheckIndex).getTitle()) ||
                        getString(SRC_deviceSetting_full_color_night_vision).equals(_mSettingItems.get(nightModeCheckIndex).getTitle())) {
                    imgViewItem.setAfterV2(getString(SRC_devicesetting_smart_color_night_hint));
                }
            }

        }
    }

    /**
     * Returns early when the device reports no sensitivity level. Otherwise it creates the group
     * and sensitivity rows once and appends each one only if absent, so repeated calls add no
     * duplicates. The list is posted only when the sensitivity row was newly appended.
     */
    public void bindLightSensLevel() {
        if (getLightSensLevel() == null) {
            return;
        }
        if (mLightTouchGroupItem == null) {
            mLightTouchGroupItem = new X35DevNightMode(ITEM_TYPE_TITLE_GROUP, getString(SRC_deviceSetting_light_sensing), null);
        }
        if (!_mSettingItems.contains(mLightTouchGroupItem)) {
            _mSettingItems.add(mLightTouchGroupItem);
        }


        if (mLightSensLevelItem == null) {
            mLightSensLevelItem = new X35DevNightMode(ITEM_TYPE_TITLE_NORMAL, getString(SRC_deviceSetting_Photosensitivity),
                    getString(SRC_deviceSetting_Photosensitivity_describe), "sensitivity");
        }
        if (!_mSettingItems.contains(mLightSensLevelItem)) {
            _mSettingItems.add(mLightSensLevelItem);
            _items.postValue(new Event<>(_mSettingItems));
        }


    }


    /**
     * Removes both rows if they exist; the list is posted only when the sensitivity row object
     * exists.
     */
    public void unBindLightSensLevel() {
        if (mLightTouchGroupItem != null) {
            _mSettingItems.remove(mLightTouchGroupItem);
        }
        if (mLightSensLevelItem != null) {
            _mSettingItems.remove(mLightSensLevelItem);
            _items.postValue(new Event<>(_mSettingItems));
        }
    }

    /**
     * @return 返回选中项的列表索引
     */
    private int getNightModeCheckIndex() {
        // Title matching needs the current IR-cut mode string; getNightModeStr recomputes it from
        // the device for each row.
        for (int i = 0; i < _mSettingItems.size(); i++) {
            if (TextUtils.equals(_mSettingItems.get(i).getTitle(), getNightModeStr())) {
                return i;
            }
        }
        return -1;
    }

    public String getNightModeStr() {
        // The mapping for the current channel and the device's IR-cut mode is looked up; without a
        // mapping, the method falls back to an empty string.
        X35LightHelper.LightModeMapping lightModeProperty = mDeviceWrapper.getLightHelper().getCurrentModeProperty(mCurrentChannel, mDeviceOption.getIRCutMode(false));
        if (lightModeProperty == null) {
            return "";
        }
        return lightModeProperty.getShowValue();
    }

    public List<String> getHasLightSensLevelItems() {
        return mHasLightSensLevelItems;
    }

    public MutableLiveData<Event<List<X35DevNightMode>>> getItems() {
        return _items;
    }

    public MutableLiveData<Event<Integer>> getCheckedPosition() {
        return checkedPosition;
    }

    public MutableLiveData<Event<Integer>> getSensLevel() {
        return _sensLevel;
    }

    /**
     * The key is read before the guard, so an out-of-range position throws even for the image row.
     * Clicking the image row sends nothing.
     */
    public void onItemClick(int position) {
        String key = _mSettingItems.get(position).getKey();

        if (_mSettingItems.get(position).equals(imgViewItem)) {
            return;
        }
        // 设置夜视模式
        SetOptionSession operation = mDevice.getOptions().newSetSession()
                .usePassword()
                .setIRCutMode(key)
                .enableCombine(true)
                .setTimeout(10 * 1000)
                .addListener((device, operationCode, responseCode, channel) -> {
                    // On success the checked position is posted first. The image-row update then
                    // runs through the main-looper handler and reposts the list.
                    if (operationCode == 0) {
                        checkedPosition.postValue(new Event<>(position));
                        mHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                if (position != -1) {
                                    imgViewItem.setImgId(_mSettingItems.get(position).getImgId());
                                    imgViewItem.setKey(_mSettingItems.get(position).getKey());

                                    // For the smart or full-colour mode on such an NVR, the hint
                                    // is set and a toast is shown; any other choice clears the
                                    // hint.
                                    if (afterV2Nvr && (getString(SRC_preview_smart_night_vision).equals(_mSettingItems.get(position).getTitle()) ||
                                            getString(SRC_deviceSetting_full_color_night_vision).equals(_mSettingItems.get(position).getTitle()))) {
                                        imgViewItem.setAfterV2(getString(SRC_devicesetting_smart_color_night_hint));
                                        showErrorMsg(getString(SRC_devicesetting_smart_color_night_toast));

                                    } else {
                                        imgViewItem.setAfterV2("");
                                    }
                                    _items.postValue(new Event<>(_mSettingItems));
                                }
                            }
                        });
                        // Other screens are notified by local broadcast, then the modified flag is
                        // set.
                        notifyIfLightModeChange();
                        isModify = true;
                    } else {
                        showErrorMsg(getString(SRC_devicesetting_setup_fail));
                    }
                    // Loading is dismissed for both outcomes.
                    dismissLoading();
                });
        // Only multi-channel devices get a channel target; single-channel sessions carry none.
        if (mDeviceWrapper.getChannelCount() > 1) {
            operation.enableChannelSetting(mCurrentChannel);
        }
        // The loading dialog, with its cancel button, appears only when commit returns 0.
        int result = operation.commit();
        if (result == 0) {
            showLoading(getString(SRC_devicesetting_Setting_up), getString(SRC_cancel), OPERATION_DIALOG_CANCEL);
        }
    }

    /**
     * Same session pattern as onItemClick. On success the requested level is posted as the new
     * value; it is not read back from the device.
     */
    public void changeSensLevel(Integer sensLevel) {
        SetOptionSession operation = mDevice.getOptions().newSetSession()
                .usePassword()
                .enableCombine(true)
                .setTimeout(10 * 1000)
                .lightSensLevel(sensLevel)
                .addListener((device, operationCode, responseCode, channel) -> {
                    if (operationCode == 0) {
                        _sensLevel.postValue(new Event<>(sensLevel));
                    } else {
                        showErrorMsg(getString(SRC_devicesetting_setup_fail));
                    }
                    dismissLoading();

                });
        if (mDeviceWrapper.getChannelCount() > 1) {
            operation.enableChannelSetting(mCurrentChannel);
        }
        int result = operation.commit();
        if (result == 0) {
            showLoading(getString(SRC_devicesetting_Setting_up), getString(SRC_cancel), OPERATION_DIALOG_CANCEL);
        }
    }

    public boolean isModify() {
        return isModify;
    }

    private void notifyIfLightModeChange() {
        // Receivers get option type 9 and the device UID in the extras, so they can tell which
        // device changed.
        Intent intent = new Intent("DEVICE_OPTION_CHANGED");
        intent.putExtra("OPTION_TYPE", 9);
        intent.putExtra("uid_key", mDeviceWrapper.getUID());
        LocalBroadcastManager.getInstance(getApplication()).sendBroadcast(intent);
    }


    @Override
    protected void onLoadingOperation(int index) {
        super.onLoadingOperation(index);
        switch (index) {
            case OPERATION_DIALOG_CANCEL:
                dismissLoading();
                break;
            default:
                break;
        }
    }

    /**
     * Read from the current channel's options; null means no sensitivity level, which makes
     * bindLightSensLevel do nothing.
     */
    public Integer getLightSensLevel() {
        return mDeviceWrapper.getDevice().getOptions(mCurrentChannel).getLightSensLevel();
    }


}
