/*
 * Linkage-correction page with its own title bar and confirm button. The view model receives the
 * launch intent, binds the layout and handles the confirm action. The page closes when a save
 * succeeds, and back presses close it after a short delay. Resume, pause and destroy are forwarded
 * to the view model, and the status bar is styled only where the device allows it.
 */
package com.bravora.modulemain.x350.view;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;

import androidx.lifecycle.ViewModelProvider;

import com.bravora.commonutils.mvvmbase.BaseMVVMActivity;
import com.bravora.commonutils.utils.StatusBarUtils;
import com.bravora.modulemain.R;
import com.bravora.modulemain.databinding.X35MainActivitySettingLinkageCheckBinding;
import com.bravora.modulemain.x350.model.X35DevSettingLinkageCheckVM;
import com.bravora.modulesrc.SrcStringManager;

public class X35DevSettingLinkageCheckActivity extends BaseMVVMActivity<X35DevSettingLinkageCheckVM, X35MainActivitySettingLinkageCheckBinding> {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding.setTitleBarName(getSourceString(SrcStringManager.SRC_deviceSetting_Linkage_correction));
        binding.titleBar.ivTitleBack.setOnClickListener(v -> onClickBack(v));
        binding.confirmBtn.setOnClickListener(v -> {
            viewModel.doConfirm();
        });

        // The intent is loaded before initView runs in initData, so the view model has its data
        // when it binds the layout.
        viewModel.initData(getIntent());

        initData(viewModel);

        // Devices without status-bar support skip the styling calls below.
        if (!StatusBarUtils.isStatusBarEnable(this)) {
            return;
        }
        // 状态栏可用时设置状态栏颜色，并且修改字体为深色
        StatusBarUtils.setRootViewFitsSystemWindows(this, true);
        StatusBarUtils.setTranslucentStatus(this);
        StatusBarUtils.setStatusBarColor(this, getResources().getColor(R.color.src_c56));
        StatusBarUtils.setStatusBarDarkTheme(this, true);

    }

    @Override
    protected void bindViewModelEvent(X35DevSettingLinkageCheckVM viewModel) {
        super.bindViewModelEvent(viewModel);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.x35_main_activity_setting_linkage_check;
    }

    @Override
    protected X35DevSettingLinkageCheckVM bindViewModel() {
        // Returns the existing instance if there is one; otherwise ViewModelProvider gives the
        // activity-scoped one.
        if (viewModel != null) {
            return viewModel;
        }
        return new ViewModelProvider(this).get(X35DevSettingLinkageCheckVM.class);
    }

    protected void initData(X35DevSettingLinkageCheckVM model) {
        model.initView(binding);

        // Only a true value closes the page; false keeps it open so the user can try again.
        viewModel.getSaveSuccess().observe(this, aBoolean -> {
            if (aBoolean) {
                finish();
            }
        });

    }

    @Override
    protected void onResume() {
        super.onResume();
        viewModel.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        viewModel.onPause();
    }

    @Override
    protected void onDestroy() {
        // The view model is told first, while the activity has not yet run its own teardown.
        viewModel.onDestroy();
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // The system back action follows the same delayed path as the title-bar back arrow.
        onClickBack(null);
    }

    void onClickBack(View view) {
        // 延迟 180 ms 关闭界面
        new Handler().postDelayed(() -> finish(), 180);
    }

}
