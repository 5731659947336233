/*
 * Light-control settings page. Row clicks, switch toggles and dialog choices are forwarded to the
 * view model, which sends back the dialog content and the page title. Section-title rows are not
 * clickable. Both alarm-light duration tags open the same duration dialog, and each pick there is
 * passed on by its position.
 */
package com.bravora.modulemain.x350.view;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.bravora.commonutils.router.RouterPath;
import android.text.TextUtils;

import com.bravora.commonutils.mvvmbase.ViewAction;
import com.bravora.modulemain.databinding.X35MainActivityCommonListBinding;
import com.bravora.modulemain.pojo.X35SettingItem;
import com.bravora.modulemain.x350.model.X35BottomCheckDialogModel;
import com.bravora.modulemain.x350.model.X35DevSettingLightControlVM;
import com.bravora.modulemain.x350.view.dialog.X35DevSettingBottomCheckboxDialog;

/**
 * 灯光控制页面
 */
@Route(path = RouterPath.ModuleMain.X35DevSettingLightControlActivity)
public class X35DevSettingLightControlActivity extends X35DevSettingCommonListActivity<X35DevSettingLightControlVM> {

    /**
     * Built from the first dialog model that arrives; later emissions only show it again and do
     * not call setData.
     */
    private X35DevSettingBottomCheckboxDialog mLightDialog;

    @Override
    protected void initData(X35DevSettingLightControlVM model) {

        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            X35SettingItem item = adapter.getItem(position);
            if (item.getItemType() == X35SettingItem.TYPE_SECTION_TITLE) {
                return;
            }

            switch (item.getItemTag()) {
                case "detection_setting_item_det_alarm_red_blue_light_duration":
                case "detection_setting_item_det_alarm_light_duration":
                    viewModel.onClickLightAlarm();
                    break;
            }
        });
        mAdapter.setSwitchButtonListener((switchButton, position, isChecked) -> {
            viewModel.onItemCheckedChanged(position, isChecked);
        });
        viewModel.getLightAlarmData().observe(this, this::showWhiteLightDurationDialog);

        viewModel.getAction().observe(this, action -> {
            // Action 1 carries the page title; an empty string leaves the current title unchanged.
            if (action.getAction() == 1) {
                String titleName = ((ViewAction<String>) action).getData();
                // 如果有标题，显示标题
                if (binding != null && !TextUtils.isEmpty(titleName)) {
                    binding.setTitleBarName(titleName);
                }
            }
        });

    }

    @Override
    protected String getTitleBarName() {
        // Empty at first, because the real title arrives later through action 1.
        return "";
    }

    // 显示白灯时长对话框
    private void showWhiteLightDurationDialog(X35BottomCheckDialogModel dialogModel) {

        if (mLightDialog == null) {
            mLightDialog = new X35DevSettingBottomCheckboxDialog(this);
            mLightDialog.setData(dialogModel);
            mLightDialog.setOnLeftButtonOnClickListener(v -> mLightDialog.dismiss());
            mLightDialog.getAdapter().setOnItemClickListener((adapter, view, position) -> {
                // Only the position is sent, so the view model must map it onto the options it
                // supplied.
                viewModel.handleLightAlarmChecked(position);
            });
        }
        if (!mLightDialog.isShowing()) {
            mLightDialog.show();
        }
    }
}
