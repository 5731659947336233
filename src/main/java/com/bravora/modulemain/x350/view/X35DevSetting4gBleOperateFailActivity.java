/*
 * Shows the failure screen for a BLE reboot or reset order after the view model is set up from the
 * launching intent. The order type picks every heading and help text, and both buttons only close
 * the screen.
 */
package com.bravora.modulemain.x350.view;

import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import com.dalvafen.device.helper.BleDeviceHelper;
import com.bravora.commonutils.mvvmbase.BaseMVVMActivity;
import com.bravora.modulemain.R;
import com.bravora.modulemain.databinding.X35MainActivityDevSetting4gBleOperateFailBinding;
import com.bravora.modulemain.x350.model.X35DevSetting4gBleOperateFailVM;
import com.bravora.modulesrc.SrcStringManager;

public class X35DevSetting4gBleOperateFailActivity extends BaseMVVMActivity<X35DevSetting4gBleOperateFailVM, X35MainActivityDevSetting4gBleOperateFailBinding> {
    @Override
    protected int getLayoutId() {
        return R.layout.x35_main_activity_dev_setting_4g_ble_operate_fail;
    }

    @Override
    protected X35DevSetting4gBleOperateFailVM bindViewModel() {
        if (null != viewModel) {
            return viewModel;
        }
        // Reuses an existing view model, else gets one scoped to this activity from
        // ViewModelProvider.
        return new ViewModelProvider(this).get(X35DevSetting4gBleOperateFailVM.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initData must run before initView, because initView branches on the type the view model
        // holds.
        viewModel.initData(getIntent());
        initView();
    }

    private void initView() {
        // REBOOT gets the restart texts; every other order type falls through to the reset texts.
        if (BleDeviceHelper.OrderType.REBOOT == viewModel.getType()) {
            binding.consumerTv.setText(getSourceString(SrcStringManager.SRC_devicesetting_reboot_device));
            binding.failTypeTv.setText(getSourceString(SrcStringManager.SRC_deviceSetting_restart_failed));
            binding.stepTypeTv.setText(getSourceString(SrcStringManager.SRC_deviceSetting_restart_failed_help));
            binding.listTitleTv.setText(getSourceString(SrcStringManager.SRC_deviceSetting_restart_press_button));
            binding.listContentTv.setText(getSourceString(SrcStringManager.SRC_deviceSetting_restart_press_button_1));
        } else {
            binding.consumerTv.setText(getSourceString(SrcStringManager.Src_add_reset_the_device));
            binding.failTypeTv.setText(getSourceString(SrcStringManager.SRC_deviceSetting_reset_failed));
            binding.stepTypeTv.setText(getSourceString(SrcStringManager.SRC_deviceSetting_reset_failed_help));
            binding.listTitleTv.setText(getSourceString(SrcStringManager.SRC_deviceSetting_reset_pressing_key));
            binding.listContentTv.setText(getSourceString(SrcStringManager.SRC_deviceSetting_reset_pressing_key_1));
        }
        // Both buttons only finish. The discover screen already finished itself before opening
        // this one, so closing returns to the screen beneath it.
        binding.cancelTv.setOnClickListener(view -> finish());
        binding.confirmBtn.setOnClickListener(view -> finish());
    }
}
