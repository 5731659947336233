/*
 * Lets the user edit the privacy areas of a device, with the view model holding the areas and the
 * activity handling navigation and confirmation dialogs. onCreate wires the title bar and add
 * button, passes the launch intent to the view model and then gives it the binding. Delete
 * requests come back through the getDeleteDialog LiveData and open a confirm dialog that calls
 * deleteRect. Back, whether from the button or the system, waits 180 ms and then either finishes
 * or asks whether to save when the view model reports restored state with changes.
 */
package com.bravora.modulemain.x350.view;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;

import androidx.lifecycle.ViewModelProvider;

import com.bravora.commonutils.dialog.CommonTipDialog;
import com.bravora.commonutils.mvvmbase.BaseMVVMActivity;
import com.bravora.commonutils.utils.StatusBarUtils;
import com.bravora.modulemain.R;
import com.bravora.modulemain.databinding.X35MainActivitySettingPrivacyAreaBinding;
import com.bravora.modulemain.x350.model.X35DevSettingPrivacyAreaVM;
import com.bravora.modulesrc.SrcStringManager;

public class X35DevSettingPrivacyAreaActivity extends BaseMVVMActivity<X35DevSettingPrivacyAreaVM,X35MainActivitySettingPrivacyAreaBinding> {

    /**
     * Both dialogs are created on first use and reused after that.
     */
    private CommonTipDialog mDeleteTipDialog;
    private CommonTipDialog mConfirmSaveTipDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding.setTitleBarName(getSourceString(SrcStringManager.SRC_deviceSetting_Privacy_area));
        binding.setRightTextName(getSourceString(SrcStringManager.SRC_confirm));
        binding.titleBar.ivTitleBack.setOnClickListener(v -> onClickBack(v));
        // The confirm text starts hidden, but its click listener is registered now so showing it
        // later needs no rewiring.
        binding.titleBar.tvTitleRight.setVisibility(View.GONE);
        binding.titleBar.tvTitleRight.setOnClickListener(v -> onClickSave(v));

        binding.privacyAddBtn.setOnClickListener(v -> viewModel.onClickAdd());

        // The view model reads the intent first and only then receives the binding in initData.
        viewModel.initData(getIntent());
        initData(viewModel);

        // Status bar styling is the last step, so this early return skips only that styling.
        if (!StatusBarUtils.isStatusBarEnable(this)) return;
        StatusBarUtils.setRootViewFitsSystemWindows(this,true);
        //设置状态栏全透明
        StatusBarUtils.setTranslucentStatus(this);
        StatusBarUtils.setStatusBarColor(this,getResources().getColor(R.color.src_c56));
        StatusBarUtils.setStatusBarDarkTheme(this,true);
    }

    @Override
    protected void bindViewModelEvent(X35DevSettingPrivacyAreaVM viewModel) {
        super.bindViewModelEvent(viewModel);
        // The emitted item carries the index of the area to delete, which becomes the target of
        // the dialog's confirm action.
        viewModel.getDeleteDialog().observe(this,data -> {
            showDeleteTipDialog(data.getPosition());
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.x35_main_activity_setting_privacy_area;
    }

    @Override
    protected X35DevSettingPrivacyAreaVM bindViewModel() {
        // Returns the existing instance if one is already bound; otherwise ViewModelProvider gives
        // the activity-scoped instance.
        if (viewModel != null) return viewModel;
        return new ViewModelProvider(this).get(X35DevSettingPrivacyAreaVM.class);
    }

    protected void initData(X35DevSettingPrivacyAreaVM viewModel) {
        viewModel.initView(binding);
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
        // The view model is torn down before the activity's own teardown runs.
        viewModel.onDestroy();

        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // The system back key follows the same delayed save-or-finish path as the title bar back
        // button, instead of finishing at once.
        onClickBack(null);
    }

    void onClickBack(View view){
        // The decision is deferred 180 ms on the main looper, then runs once.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // The save prompt appears only when there is restored data and it has changed; in
                // every other case the screen closes without saving.
                if (viewModel.hasRestore() && !viewModel.isNotChange()) {
                    showConfirmSaveTipDialog();
                } else {
                    finish();
                }
            }
        },180);

    }

    void onClickSave(View view){
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // Saves unconditionally, without the change check used on back.
                viewModel.saveData();
                finish();
            }
        },180);

    }

    private void showDeleteTipDialog(int position){
        // On first use the dialog is shown before its texts and colour are set; the isShowing
        // check below keeps it from being shown a second time.
        if (mDeleteTipDialog == null) {
            mDeleteTipDialog = new CommonTipDialog(this);
            mDeleteTipDialog.show();
            mDeleteTipDialog.mCancelBtn.setText(getSourceString(SrcStringManager.SRC_cancel));
            mDeleteTipDialog.mConfirmBtn.setText(getSourceString(SrcStringManager.SRC_delete));
            mDeleteTipDialog.mContentTv.setText(getSourceString(SrcStringManager.SRC_devicesetting_delete_area));
            mDeleteTipDialog.mConfirmBtn.setTextColor(getApplication().getResources().getColor(R.color.src_c29));
        }

        // The listener is replaced on every call so that confirm deletes the position from the
        // latest request, not from the one that first created the dialog.
        mDeleteTipDialog.setClickListener(new CommonTipDialog.ClickListener() {
            @Override
            public void confirm(View btn) {
                viewModel.deleteRect(position);
            }

            @Override
            public void cancel(View btn) {

            }

            @Override
            public void dismiss(boolean isCancel) {

            }
        });

        if (!mDeleteTipDialog.isShowing()) mDeleteTipDialog.show();
    }

    private void showConfirmSaveTipDialog(){
        if (mConfirmSaveTipDialog == null) {
            mConfirmSaveTipDialog = new CommonTipDialog(this);
            mConfirmSaveTipDialog.show();
            mConfirmSaveTipDialog.mCancelBtn.setText(getSourceString(SrcStringManager.SRC_cancel));
            mConfirmSaveTipDialog.mConfirmBtn.setText(getSourceString(SrcStringManager.SRC_me_photo_album_save));
            mConfirmSaveTipDialog.mContentTv.setText(getSourceString(SrcStringManager.SRC_saved_privacy_zone));
            mConfirmSaveTipDialog.mConfirmBtn.setTextColor(getApplication().getResources().getColor(R.color.src_c1));
        }

        // Confirm saves and then closes the screen; cancel closes without saving, so the edits are
        // discarded.
        mConfirmSaveTipDialog.setClickListener(new CommonTipDialog.ClickListener() {
            @Override
            public void confirm(View btn) {
                viewModel.saveData();
                finish();
            }

            @Override
            public void cancel(View btn) {
                finish();
            }

            @Override
            public void dismiss(boolean isCancel) {

            }
        });

        if (!mConfirmSaveTipDialog.isShowing()) mConfirmSaveTipDialog.show();
    }

}
