/*
 * Edits daylight saving time for a device: a switch, and below it a region header with eight
 * single-choice regions shown only while the switch is on. The list starts from the device's
 * stored switch state and region. itemCheck adds or removes the region rows as the switch changes,
 * and itemClick moves the single check. checkModifyAndSave compares the screen with the device
 * values and sends one set session only when something changed, reporting success through
 * mSaveData.
 */
package com.bravora.modulemain.x350.model;

import android.app.Application;
import android.content.Intent;

import androidx.lifecycle.MutableLiveData;

import com.dalvafen.bussiness.device.option.SetOptionSession;
import com.bravora.modulemain.pojo.X35SettingItem;
import com.bravora.modulemain.utils.SettingUtil;
import com.bravora.modulesrc.SrcStringManager;

import java.util.ArrayList;
import java.util.List;

public class X35DevSettingDayLightTimeVM extends X35BaseSettingCommonListVM {

    private final MutableLiveData<Boolean> mSaveData = new MutableLiveData<>();

    /**
     * Region header plus the eight region rows, added and removed together as one block.
     */
    private final List<X35SettingItem> mCountryItems = new ArrayList<>();
    /**
     * Position in the full list of the checked region; stays 0 when no region is checked.
     */
    private int mLastSelectIndex;

    public X35DevSettingDayLightTimeVM(Application application) {
        super(application);
    }

    @Override
    public void initData(Intent intent) {
        super.initData(intent);
        initSettingItems();
    }

    private void initSettingItems() {
        addSection(getString(SrcStringManager.SRC_devicesetting_Daylight_saving_time_switch));
        Boolean openEnable = mDeviceOption.isDaylightSavingTimeEnabled(false);
        String selectedItem = mDeviceOption.getDaylightSavingCountry(false);
        boolean germanyChecked = "Germany".equals(selectedItem);
        boolean netherlandsChecked = "Netherlands".equals(selectedItem);
        boolean polandChecked = "Poland".equals(selectedItem);
        boolean iranChecked = "Iran".equals(selectedItem);
        boolean israelChecked = "Israel".equals(selectedItem);
        boolean greenlandChecked = "Greenland".equals(selectedItem);
        boolean washingtonChecked = "Washington".equals(selectedItem);
        boolean canberraChecked = "Canberra".equals(selectedItem);
        addCheckboxItem(getString(SrcStringManager.SRC_devSetting_daylightTime)).withChecked(openEnable).withItemTag("adv_setting_summer_time");
        mCountryItems.add(addSection(getString(SrcStringManager.SRC_devicesetting_Select_region)));
        mCountryItems.add(addCheckItem(SettingUtil.getDaylightSavingTimeCountry(getApplication(), "Germany")).withChecked(germanyChecked).withItemTag("Germany"));
        mCountryItems.add(addCheckItem(SettingUtil.getDaylightSavingTimeCountry(getApplication(), "Netherlands")).withChecked(netherlandsChecked).withItemTag("Netherlands"));
        mCountryItems.add(addCheckItem(SettingUtil.getDaylightSavingTimeCountry(getApplication(), "Poland")).withChecked(polandChecked).withItemTag("Poland"));
        mCountryItems.add(addCheckItem(SettingUtil.getDaylightSavingTimeCountry(getApplication(), "Iran")).withChecked(iranChecked).withItemTag("Iran"));
        mCountryItems.add(addCheckItem(SettingUtil.getDaylightSavingTimeCountry(getApplication(), "Israel")).withChecked(israelChecked).withItemTag("Israel"));
        mCountryItems.add(addCheckItem(SettingUtil.getDaylightSavingTimeCountry(getApplication(), "Greenland")).withChecked(greenlandChecked).withItemTag("Greenland"));
        mCountryItems.add(addCheckItem(SettingUtil.getDaylightSavingTimeCountry(getApplication(), "Washington")).withChecked(washingtonChecked).withItemTag("Washington"));
        mCountryItems.add(addCheckItem(SettingUtil.getDaylightSavingTimeCountry(getApplication(), "Canberra")).withChecked(canberraChecked).withItemTag("Canberra"));

        // Scanned while the region rows are still in the list, so the index matches their
        // positions with the switch on.
        for (int i = 0; i < getSettingItemsData().size(); i++) {
            X35SettingItem item = getSettingItemsData().get(i);
            if (item.getItemType() == X35SettingItem.TYPE_CHECK && item.isChecked()) {
                mLastSelectIndex = i;
                break;
            }
        }
        // With the switch off the rows are built but removed, ready for itemCheck to add back.
        if (!openEnable) {
            removeItems(mCountryItems);
        }
        postItems();
    }

    public MutableLiveData<Boolean> getSaveData() {
        return mSaveData;
    }

    /**
     * Returns true when a save session was sent, so the caller can wait for mSaveData; false means
     * there was nothing to save.
     */
    public boolean checkModifyAndSave() {
        String selectedItem = null;
        Boolean openEnable = mDeviceOption.isDaylightSavingTimeEnabled(false);
        boolean checked = getItemByTag("adv_setting_summer_time").isChecked();
        boolean openEnableChanged = openEnable != checked;
        boolean selectedChanged = false;
        // With the switch off only a change of the switch counts, and no region is sent.
        boolean modified = openEnableChanged;
        if (checked) {
            for (X35SettingItem item : mCountryItems) {
                if (item.isChecked()) {
                    selectedItem = item.getItemTag();
                    break;
                }
            }
            // 开启时必须选中地区才会保存
            modified = false;
            // Example: switching on from off with no region picked sends nothing and returns
            // false; with Poland picked it sends the flag and the JSON SettingUtil builds for
            // Poland.
            if (null != selectedItem) {
                selectedChanged = !selectedItem.equals(mDeviceOption.getDaylightSavingCountry(false));
                modified = openEnableChanged || selectedChanged;
            }
        }
        if (modified) {
            SetOptionSession option = mDeviceOption.newSetSession().usePassword()
                    .closeAfterFinish()
                    .enableCombine(true)
                    .enableDaylightSavingTime(checked)
                    .addListener((device, errCode, value, msg) -> mSaveData.postValue(0 == errCode));
            // The region goes out only when the switch is on and a region is checked.
            if (null != selectedItem) {
                option.setDaylightSavingTime(SettingUtil.getDSTJson(selectedItem));
            }
            option.commit();
        }
        return modified;
    }

    /**
     * A type-2 item turning on appends the region block at the end of the list; turning off
     * removes it.
     */
    public void itemCheck(int position, X35SettingItem item) {
        if (2 == item.getItemType()) {
            if (item.isChecked()) {
                addItems(getSettingItemsData().size(), mCountryItems);
            } else {
                removeItems(mCountryItems);
            }
        }
    }

    /**
     * Single choice among type-4 rows: the row at mLastSelectIndex is unchecked, the tapped one
     * checked and the index moved to it. An out-of-range stored index makes the tap do nothing.
     */
    public void itemClick(int position, X35SettingItem item) {
        if (4 == item.getItemType()) {
            if (getSettingItemsData().isEmpty()) {
                return;
            }
            if (mLastSelectIndex >= 0 && mLastSelectIndex < getSettingItemsData().size()) {
                getItemByPosition(mLastSelectIndex).setChecked(false);
                item.setChecked(true);
                mLastSelectIndex = position;
            }
        }
    }
}
