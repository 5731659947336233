/*
 * Builds the list of night-vision modes for a doorbell's settings screen, marks the mode the
 * device reports now, and sends a new mode to the device when a row is tapped. initData fills
 * _mSettingItems and must run before onItemClick, which indexes that list. The list goes out
 * through _items and the checked row through checkedPosition. The header row imgViewItem is shared
 * state: it copies the picture and key of the checked mode, both at start and after each
 * successful set.
 */
package com.bravora.modulemain.feature.binocular.mvvm.model;

import android.app.Application;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.dalvafen.bussiness.device.option.SetOptionSession;
import com.bravora.commonutils.mvvmbase.Event;
import com.bravora.commonutils.odm.JAODMManager;
import com.bravora.modulemain.R;
import com.bravora.modulemain.x350.bean.X35DevNightMode;
import com.bravora.modulemain.x350.model.X35BaseSettingVM;
import com.bravora.modulesrc.SrcStringManager;

import java.util.ArrayList;
import java.util.List;

public class X35DevSettingDoorbellNightModeVm extends X35BaseSettingVM {

    /**
     * Every post wraps the same _mSettingItems instance, so later edits to its rows are visible to
     * anyone already holding the list.
     */
    private MutableLiveData<Event<List<X35DevNightMode>>> _items = new MutableLiveData<>();
    private List<X35DevNightMode> _mSettingItems = new ArrayList<>();
    /**
     * Header row at index 1. Its picture and key mirror the checked mode row, and onItemClick
     * ignores taps on it by comparing rows with this object.
     */
    private X35DevNightMode imgViewItem;
    /**
     * Turns true after the first successful set and is never reset here.
     */
    private boolean isModify;
    /**
     * After a successful set, header updates are posted through this handler so that they run on
     * the main thread.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    /**
     * 当前选中的item
     */
    private MutableLiveData<Event<Integer>> checkedPosition = new MutableLiveData<>();

    public static final int ITEM_TYPE_TITLE_IMG = 0;
    public static final int ITEM_TYPE_TITLE_LEFT = 1;
    /**
     * Passed to showLoading as the dialog's cancel action and matched again in onLoadingOperation.
     */
    public static final int OPERATION_DIALOG_CANCEL = 1;

    public X35DevSettingDoorbellNightModeVm(@NonNull Application application) {
        super(application);
    }

    @Override
    public void initData(Intent intent) {
        super.initData(intent);
        // Clearing first keeps a repeated initData call from adding the rows twice.
        _mSettingItems.clear();
        // Index 0 is the title row and index 1 is the header row, so mode rows start at index 2.
        _mSettingItems.add(new X35DevNightMode(3, getApplication().getString(SrcStringManager.SRC_deviceSetting_night_vision_settings), null));
        imgViewItem = new X35DevNightMode(5, R.mipmap.setting_pic_smart, "smart");
        _mSettingItems.add(imgViewItem);
        imgViewItem.setRecommendShow(true);

        // WTW style offers four modes (ir, light, night, daylight); the other style offers three
        // (auto, night, daylight) and marks auto as recommended.
        if (JAODMManager.mJAODMManager.getJaMe().isWTWStyle()) {
            _mSettingItems.add(new X35DevNightMode(6, getString(SrcStringManager.SRC_deviceSetting_infrared_night_vision),
                    getString(SrcStringManager.SRC_deviceSetting_infrared_night_vision_describe), R.mipmap.setting_pic_auto_infrared, "ir"));
            _mSettingItems.add(new X35DevNightMode(6, getString(SrcStringManager.SRC_deviceSetting_full_color_night_vision),
                    getString(SrcStringManager.SRC_deviceSetting_full_color_night_vision_describe), R.mipmap.setting_pic_fullcolor, "light"));
            _mSettingItems.add(new X35DevNightMode(6, getString(SrcStringManager.SRC_preview_infrared_always_on),
                    getString(SrcStringManager.SRC_deviceSetting_Night_vision_always_on_describe), R.mipmap.setting_pic_infrared, "night"));
            _mSettingItems.add(new X35DevNightMode(6, getString(SrcStringManager.SRC_preview_night_vision_off),
                    getString(SrcStringManager.SRC_deviceSetting_night_vision_off_describe), R.mipmap.setting_pic_off, "daylight", true));
        } else {

            X35DevNightMode item_auto = new X35DevNightMode(6, getApplication().getString(SrcStringManager.SRC_dpreview_automatic_night_vision),
                    getApplication().getString(SrcStringManager.SRC_deviceSetting_automatic_night_vision_describe), R.mipmap.setting_pic_auto, "auto");
            item_auto.setRecommendShow(true);
            _mSettingItems.add(item_auto);
            _mSettingItems.add(new X35DevNightMode(6, getApplication().getString(SrcStringManager.SRC_preview_Night_vision_always_on),
                    getApplication().getString(SrcStringManager.SRC_deviceSetting_Night_vision_always_on_describe), R.mipmap.setting_pic_infrared, "night"));
            _mSettingItems.add(new X35DevNightMode(6, getApplication().getString(SrcStringManager.SRC_preview_night_vision_off),
                    getApplication().getString(SrcStringManager.SRC_deviceSetting_night_vision_off_describe), R.mipmap.setting_pic_off, "daylight", true));
        }


        // The list is posted before the header is updated, but it is the same instance, so the
        // header changes below still reach observers.
        _items.postValue(new Event<>(_mSettingItems));
        // Rows are matched by title text, not by key. For example, a non-WTW device that reports
        // "ir" maps to the infrared title, which no non-WTW row carries, so the result is -1.
        int nightModeCheckIndex = getNightModeCheckIndex();
        // -1 means no title matched, for example when the device reports a mode other than auto,
        // ir, light, night or daylight. The header then keeps the smart picture and nothing is checked.
        if (nightModeCheckIndex != -1) {
            imgViewItem.setImgId(_mSettingItems.get(nightModeCheckIndex).getImgId());
            imgViewItem.setKey(_mSettingItems.get(nightModeCheckIndex).getKey());
            checkedPosition.postValue(new Event<>(nightModeCheckIndex));
        }

    }

    /**
     * 获取当前的设备的夜间模式
     *
     * @return 夜间模式列表中的位置
     */
    private int getNightModeCheckIndex() {
        // Returns the first row whose title matches, or -1 when none does.
        int selectedIndex = -1;
        for (int index = 0; index < _mSettingItems.size(); index++) {
            // getNightModeStr reads the device option again on every pass of the loop.
            if (TextUtils.equals(_mSettingItems.get(index).getTitle(), getNightModeStr())) {
                selectedIndex = index;
                break;
            }
        }
        return selectedIndex;
    }

    /**
     * 获取夜间模式字符串
     *
     * @return 模式名
     */
    public String getNightModeStr() {
        String light_mode = mDeviceOption.getLightCtlMode(true);
        if ("auto".equals(light_mode)) {
            return getString(SrcStringManager.SRC_dpreview_automatic_night_vision);
        } else if ("ir".equals(light_mode)) {
            return getString(SrcStringManager.SRC_deviceSetting_infrared_night_vision);
        } else if ("light".equals(light_mode)) {
            return getString(SrcStringManager.SRC_deviceSetting_full_color_night_vision);
        } else if ("night".equals(light_mode)) {
            // "night" maps to a different string in each style so that it equals the title of the
            // "night" row that initData built for that style.
            if (JAODMManager.mJAODMManager.getJaMe().isWTWStyle()) {
                return getString(SrcStringManager.SRC_preview_infrared_always_on);
            }
            return getString(SrcStringManager.SRC_preview_Night_vision_always_on);
        } else if ("daylight".equals(light_mode)) {
            return getString(SrcStringManager.SRC_preview_night_vision_off);
        } else {
            // Modes other than auto, ir, light, night and daylight, including null, fall through to here.
            return "";
        }
    }


    public MutableLiveData<Event<List<X35DevNightMode>>> getItems() {
        return _items;
    }

    public MutableLiveData<Event<Integer>> getCheckedPosition() {
        return checkedPosition;
    }


    /**
     * position is an index into _mSettingItems as posted through getItems.
     */
    public void onItemClick(final int position) {
        final String str = _mSettingItems.get(position).getKey();
        //如果当前点击的条目，是顶部显示的条目，则无任何操作
        if (_mSettingItems.get(position).equals(imgViewItem)) {
            return;
        }
        // The set uses the device password, combines commands, and waits up to 10000 ms for a
        // reply.
        SetOptionSession session = mDevice.getOptions().newSetSession().usePassword();
        session.setLightCtlMode(str);
        // On errorType 0 the checked row is posted, isModify is set, and the header takes the
        // tapped row's picture and key. Any other code shows a failure message. The loading dialog
        // is dismissed in both cases.
        session.enableCombine(true).setTimeout(10000).addListener((device, errorType, cmd, value) -> {
            if (errorType == 0) {
                checkedPosition.postValue(new Event<>(position));
                isModify = true;
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (position != -1) {
                            imgViewItem.setImgId(_mSettingItems.get(position).getImgId());
                            imgViewItem.setKey(_mSettingItems.get(position).getKey());
                            _items.postValue(new Event<>(_mSettingItems));
                        }
                    }
                });
            } else {
                showErrorMsg(getString(SrcStringManager.SRC_devicesetting_setup_fail));
            }
            dismissLoading();
        });
        session.enableChannelSetting(mCurrentChannel);
        // The loading dialog appears only when commit returns 0. Any other result shows nothing
        // and leaves the selection unchanged.
        int result = session.commit();
        if (result == 0) {
            showLoading(getString(SrcStringManager.SRC_devicesetting_Setting_up), getString(SrcStringManager.SRC_cancel), OPERATION_DIALOG_CANCEL);
        }
    }

    public boolean isModify() {
        return isModify;
    }

    @Override
    protected void onLoadingOperation(int operation) {
        super.onLoadingOperation(operation);
        switch (operation) {
            // Cancel only closes the dialog. Nothing here stops the pending session, so its
            // listener can still post a result later.
            case OPERATION_DIALOG_CANCEL:
                dismissLoading();
                break;
        }
    }
}
