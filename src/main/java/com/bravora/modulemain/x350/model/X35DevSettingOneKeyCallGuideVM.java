/*
 * Setting-list view model for a one-key call guide that adds only a check for whether the device
 * counts as binocular.
 */
package com.bravora.modulemain.x350.model;

import android.app.Application;
import android.content.Intent;

public class X35DevSettingOneKeyCallGuideVM extends X35BaseSettingCommonListVM {
    public X35DevSettingOneKeyCallGuideVM(Application application) {
        super(application);
    }

    @Override
    public void initData(Intent intent) {
        super.initData(intent);
    }

    public boolean isBinocularDevice() {
        String type = mDeviceOption.getChannelDevType(mCurrentChannel);
        // True from the wrapper flag or when the upper-cased channel type contains the marker; a
        // null type relies on the flag alone.
        return mDeviceWrapper.isBinocularDevice()
                || (type != null && type.toUpperCase().contains("BAT_DB"));
    }
}
