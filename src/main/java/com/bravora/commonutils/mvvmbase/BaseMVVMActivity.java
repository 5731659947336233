/*
 * Gives MVVM screens a base activity that sets a data-binding layout, obtains a ViewModel from the
 * subclass and routes its LiveData events to the base activity's display methods. Loading values
 * show or dismiss the loading dialog, message channels go to the show-message methods, and dialog
 * values go to showTipsDialog. When the X35 style flag is on, the navigation bar is also made
 * transparent and drawn behind the layout. Loading dialog operations are passed back to the
 * ViewModel.
 */
package com.bravora.commonutils.mvvmbase;

import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.bravora.commonutils.base.X35CommonActivity;
import com.bravora.commonutils.log.JALog;
import com.bravora.commonutils.odm.ListConstants;

public abstract class BaseMVVMActivity<VM extends BaseAndroidViewModel,
        DB extends ViewDataBinding> extends X35CommonActivity {

    protected VM viewModel;

    protected DB binding;

    protected abstract int getLayoutId();

    protected abstract VM bindViewModel();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // A layout id of 0 means no content is set here, and binding stays null.
        if (getLayoutId() != 0) {
            binding = DataBindingUtil.setContentView(this, getLayoutId());
        }

        viewModel = bindViewModel();

        // With a null ViewModel, no events are observed.
        if (viewModel != null) {
            bindViewModelEvent(viewModel);
        }

        if (ListConstants.X35_STYLE_ENABLED) {
            // New flags are ORed into the current visibility so earlier flags are kept.
            int uiOption = getWindow().getDecorView().getSystemUiVisibility();
            uiOption = uiOption | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION;
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            // setNavigationBarContrastEnforced exists only from API 29 (Q), and the light
            // navigation bar flag only from API 26 (O).
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                getWindow().setNavigationBarContrastEnforced(false);
            }
            getWindow().setNavigationBarColor(Color.TRANSPARENT);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                uiOption = uiOption | View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR;
            }
            getWindow().getDecorView().setSystemUiVisibility(uiOption);
        }

        JALog.i("PAGE", getClass().getSimpleName() + "-onCreate");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        JALog.i("PAGE", getClass().getSimpleName() + "-onDestroy");
    }

    protected void bindViewModelEvent(VM viewModel) {
        // Observers are bound to this activity's lifecycle, so events are delivered only while it
        // is active. isShow picks between showing and dismissing.
        viewModel.getLoading().observe(this, loading -> {
            if (loading.isShow()) {
                showLoading(loading.getMsg(), loading.isDim(), loading.isCancelable(),
                        loading.getOperation(), loading.getOperationCode());
            } else {
                dismissLoading();
            }
        });

        viewModel.getErrorMsg().observe(this, this::showErrorMsg);
        viewModel.getSuccessMsg().observe(this, this::showSuccessMsg);
        viewModel.getTipsMsg().observe(this, this::showTipsMsg);
        // The action channel is not observed here.
        viewModel.getDialogMsg().observe(this, this::showTipsDialog);
    }

    protected void showTipsDialog(DialogMessage dialogMessage) {
        super.showTipsDialog(dialogMessage.getCode(), dialogMessage.getTitle(), dialogMessage.getMsg(),
                dialogMessage.getCancel(), dialogMessage.isCancelable());
    }

    @Override
    protected void onBaseLoadingDialogOperation(int operationCode) {
        super.onBaseLoadingDialogOperation(operationCode);
        if (viewModel != null) {
            // Base handling runs first, then the ViewModel's hook gets the same code.
            viewModel.onLoadingOperation(operationCode);
        }
    }
}
