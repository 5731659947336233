/*
 * Shows the Alexa authorization settings list with a footer holding two guide texts. Toggling the
 * switch asks the view model whether a save is needed, and if so a loading indicator appears.
 */
package com.bravora.modulemain.x350.view;

import androidx.databinding.DataBindingUtil;

import com.bravora.modulemain.R;
import com.bravora.modulemain.databinding.X35MainItemDevSettingAlexaFootBinding;
import com.bravora.modulemain.x350.model.X35DevSettingAlexaVM;
import com.bravora.modulesrc.SrcStringManager;

/**
 * @ Description: Alexa授权页面Activity
 */
public class X35DevSettingAlexaActivity extends X35DevSettingCommonListActivity<X35DevSettingAlexaVM> {

    @Override
    protected String getTitleBarName() {
        return getString(SrcStringManager.SRC_devicesetting_Alexa_service_authorization);
    }

    @Override
    protected void initData(X35DevSettingAlexaVM model) {
        X35MainItemDevSettingAlexaFootBinding bind = DataBindingUtil.inflate(getLayoutInflater(),
                R.layout.x35_main_item_dev_setting_alexa_foot, binding.rvContent, false);
        bind.setDescription1(getString(SrcStringManager.SRC_devicesetting_Alexa_operation_guide_1));
        bind.setDescription2(getString(SrcStringManager.SRC_devicesetting_Alexa_operation_guide_2));
        mAdapter.addFooterView(bind.getRoot());

        // Loading is shown only when onAlexaToggleChange returns true, so toggles that need no
        // save leave the screen untouched.
        mAdapter.setSwitchButtonListener((switchButton, position, isOn) -> {
            //点击switchButton
            if (viewModel.onAlexaToggleChange(isOn)) {
                //如果需要保存数据，显示loading
                showLoading();
            }
        });
        // Any emission ends loading, whatever value it carries.
        viewModel.getSaveData().observe(this, value -> dismissLoading());
    }
}
