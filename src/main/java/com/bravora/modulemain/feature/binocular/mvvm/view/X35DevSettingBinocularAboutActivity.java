/*
 * About screen for the binocular device settings: it reuses the shared settings list activity with
 * its own view model type, supplies only the title, and adds no data setup of its own.
 */
package com.bravora.modulemain.feature.binocular.mvvm.view;

import com.bravora.modulemain.feature.binocular.mvvm.model.X35DevSettingBinocularAboutVM;
import com.bravora.modulemain.x350.view.X35DevSettingCommonListActivity;
import com.bravora.modulesrc.SrcStringManager;

public class X35DevSettingBinocularAboutActivity extends X35DevSettingCommonListActivity<X35DevSettingBinocularAboutVM> {

    @Override
    protected String getTitleBarName() {
        return getString(SrcStringManager.SRC_deviceSetting_About_this_machine);
    }

    @Override
    protected void initData(X35DevSettingBinocularAboutVM vm) {

    }
}
