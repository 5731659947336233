/*
 * Shows one Alexa voice-control switch, seeded from the device value with null taken as off, and a
 * guide section. onAlexaToggleChange sends the new state only when it differs from the device
 * value and posts whether the device accepted it to mSaveData.
 */
package com.bravora.modulemain.x350.model;

import android.app.Application;
import android.content.Intent;

import androidx.lifecycle.MutableLiveData;

import com.bravora.modulesrc.SrcStringManager;

public class X35DevSettingAlexaVM extends X35BaseSettingCommonListVM {

    private final MutableLiveData<Boolean> mSaveData = new MutableLiveData<>();

    public X35DevSettingAlexaVM(Application application) {
        super(application);
    }

    @Override
    public void initData(Intent intent) {
        super.initData(intent);
        initSettingItems();
    }

    private void initSettingItems() {
        Boolean value = mDeviceOption.getAlexa();
        if (null == value) {
            value = false;
        }
        // ALEXA语音控制
        addCheckboxItem(getString(SrcStringManager.SRC_devicesetting_aleax), getString(SrcStringManager.SRC_devicesetting_turn_on_aleax))
                .withChecked(value)
                .withItemTag("adv_setting_alexa_setting");
        addSection(getString(SrcStringManager.SRC_devicesetting_Alexa_operation_guide));
        postItems();
    }

    public MutableLiveData<Boolean> getSaveData() {
        return mSaveData;
    }

    /**
     * Returns true when a set session was sent, so the caller should wait for mSaveData; a null
     * device value counts as off.
     */
    public boolean onAlexaToggleChange(boolean alexaToggle) {
        Boolean current = mDeviceOption.getAlexa();
        if ((null != current && current) != alexaToggle) {
            mDeviceOption.newSetSession()
                    .usePassword().enableCombine(true)
                    .closeAfterFinish()
                    .enableAlexa(alexaToggle)
                    .addListener((device, errCode, value, msg) -> mSaveData.postValue(0 == errCode))
                    .commit();
            return true;
        }
        return false;
    }
}
