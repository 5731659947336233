/*
 * Daylight-time settings list built on the common list screen. Every exit route (back icon,
 * confirm, system back) goes through saveWhenFinish. That method either finishes at once or shows
 * loading and finishes when the view model reports the save.
 */
package com.bravora.modulemain.x350.view;

import com.bravora.modulemain.pojo.X35SettingItem;
import com.bravora.modulemain.x350.model.X35DevSettingDayLightTimeVM;
import com.bravora.modulesrc.SrcStringManager;

public class X35DevSettingDayLightTimeActivity extends X35DevSettingCommonListActivity<X35DevSettingDayLightTimeVM> {
    @Override
    protected String getTitleBarName() {
        return getString(SrcStringManager.SRC_devSetting_daylightTime);
    }

    @Override
    protected void initData(X35DevSettingDayLightTimeVM viewModel) {

        binding.setTitleRightText(getString(SrcStringManager.SRC_confirm));
        binding.titleBar.tvTitleRight.setOnClickListener(v -> {
            saveWhenFinish();
        });
        // Replaces the plain finish listener set by the base class, so leaving the screen can save
        // first.
        binding.titleBar.ivTitleBack.setOnClickListener(v -> {
            saveWhenFinish();
        });

        // Any emission of the save result ends the wait that saveWhenFinish started.
        viewModel.getSaveData().observe(this, data -> {
            dismissLoading();
            finish();
        });

        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            viewModel.itemClick(position, adapter.getItem(position));
        });

        mAdapter.setSwitchButtonListener((switchButton, position, isChecked) -> {
            viewModel.itemCheck(position, mAdapter.getItem(position));
        });
    }

    /**
     * super is not called, so system back never closes the screen without going through the save
     * check.
     */
    @Override
    public void onBackPressed() {
        saveWhenFinish();
    }

    private void saveWhenFinish(){
        // true means a save has started: the screen stays open until getSaveData emits. false
        // means nothing needs saving.
        if(viewModel.checkModifyAndSave()){
            showLoading();
        }else {
            finish();
        }
    }
}
