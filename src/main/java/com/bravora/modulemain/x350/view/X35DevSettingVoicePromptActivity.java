/*
 * Edits the device voice prompt settings. Every way of leaving, whether the title confirm text,
 * the back arrow or the system back button, goes through saveWhenFinish. That method asks the view
 * model whether changes need saving; if a save starts, a loading indicator stays up until
 * getSaveData reports. The screen then closes, setting RESULT_OK only when the save succeeded.
 */
package com.bravora.modulemain.x350.view;

import com.bravora.modulemain.databinding.X35MainActivityCommonListBinding;
import com.bravora.modulemain.x350.model.X35DevVoicePromptVM;
import com.bravora.modulesrc.SrcStringManager;

/**
 * 设备提示音
 */
public class X35DevSettingVoicePromptActivity extends X35DevSettingCommonListActivity<X35DevVoicePromptVM> {

    @Override
    protected String getTitleBarName() {
        return getString(SrcStringManager.SRC_deviceSetting_Device_voice_prompt);
    }

    @Override
    protected void initData(X35DevVoicePromptVM vm) {
        binding.setTitleRightText(getString(SrcStringManager.SRC_confirm));

        binding.titleBar.tvTitleRight.setOnClickListener(v -> {
            saveWhenFinish();
        });

        binding.titleBar.ivTitleBack.setOnClickListener(v -> {
            saveWhenFinish();
        });

        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            viewModel.itemClick(position, adapter.getItem(position));
        });

        viewModel.getSaveData().observe(this, sendState -> {
            dismissLoading();
            if (sendState) {
                setResult(RESULT_OK);
            }
            finish();
        });
    }

    private void saveWhenFinish() {
        // True means a save was started, so finishing waits for the getSaveData observer.
        if (viewModel.checkModifyAndSave()) {
            showLoading();
        } else {
            finish();
        }
    }

    @Override
    public void onBackPressed() {
        saveWhenFinish();
    }
}
