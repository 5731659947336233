/*
 * Recording-schedule list screen: shows the schedules from the view model, opens the add/edit
 * screen for a tapped or new schedule, and reloads after that screen returns OK. When no schedules
 * are left, leaving by back button or title-bar arrow first asks for confirmation. An exit dialog
 * choice resets the default schedule before closing. finish() always returns RESULT_OK with the
 * view model's default-schedule flag to the caller.
 */
package com.bravora.modulemain.x350.view;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import com.bravora.commonutils.dialog.CommonTipDialog;
import com.bravora.modulemain.R;
import com.bravora.modulemain.databinding.X35MainActivityCommonListBinding;
import com.bravora.modulemain.databinding.X35MainActivityTimeRecordScheduleBinding;
import com.bravora.modulemain.pojo.X35SettingItem;
import com.bravora.modulemain.x350.model.X35DevSettingTimeRecordVM;
import com.bravora.modulesrc.SrcStringManager;

import java.util.Objects;

public class X35DevSettingTimeRecordScheduleActivity extends X35DevSettingCommonListActivity<X35DevSettingTimeRecordVM> {
    /**
     * Empty-state layout with the add button, placed over the list in contentFl. Its error view
     * follows the schedule count.
     */
    private X35MainActivityTimeRecordScheduleBinding mEmptyDataBinding;
    /**
     * Upper limit on schedules; the add button refuses to open the editor once the count reaches
     * it.
     */
    private static final int SCHEDULE_IPC_MAX_COUNT = 8;
    private CommonTipDialog mExitDialog;

    @Override
    protected String getTitleBarName() {
        return getString(SrcStringManager.SRC_video_schedule);
    }

    @Override
    protected void initData(X35DevSettingTimeRecordVM model) {
        initView();
        // 设置ItemClick事件
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            // Rows that do not map to a schedule give a negative index and are ignored. Otherwise
            // the schedule's index is passed so the editor opens it for editing.
            int index = viewModel.getScheduleIndex(mAdapter.getData().get(position));
            if (index >= 0) {
                X35DevSettingAddTRScheduleActivity.startMe(this, getIntent().getExtras(), index);
            }
        });
    }

    private void initView() {
        binding.rvContent.setPadding(0, dp(12), 0, dp(35));
        binding.titleBar.ivTitleBack.setOnClickListener(v -> {
            // Objects.equals treats a null count as not zero, so an unknown count closes the
            // screen without the dialog.
            if (Objects.equals(viewModel.getScheduleCnt().getValue(), 0)) {
                showExitDialog();
            } else {
                finish();
            }
        });
        mEmptyDataBinding = DataBindingUtil.inflate(LayoutInflater.from(this), R.layout.x35_main_activity_time_record_schedule, binding.contentFl, false);
        mEmptyDataBinding.setOnClickAdd(view -> {
            // A null count allows adding. The -1 index tells the editor to create a new schedule
            // rather than edit one.
            if (viewModel.getScheduleCnt().getValue() != null && viewModel.getScheduleCnt().getValue() >= SCHEDULE_IPC_MAX_COUNT) {
                showErrorMsg(getSourceString(SrcStringManager.SRC_devicesetting_record_schedule_up_8));
            } else {
                X35DevSettingAddTRScheduleActivity.startMe(this, getIntent().getExtras(), -1);
            }
        });
        binding.contentFl.addView(mEmptyDataBinding.getRoot());
    }

    /**
     * 绑定事件
     */
    @Override
    protected void bindViewModelEvent(X35DevSettingTimeRecordVM viewModel) {
        super.bindViewModelEvent(viewModel);
        viewModel.getScheduleCnt().observe(this, sc -> {
            // A count of zero or below switches the empty layout into its error state.
            mEmptyDataBinding.setShowErr(sc <= 0);
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result from a child screen triggers a reload; cancelled edits leave the list
        // as it is.
        if (resultCode == Activity.RESULT_OK) {
            viewModel.updateSchData();
        }
    }

    @Override
    public void onBackPressed() {
        if (Objects.equals(viewModel.getScheduleCnt().getValue(), 0)) {
            showExitDialog();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void finish() {
        // Runs on every exit path, including the exit dialog, so the caller always receives an OK
        // result with the current default-schedule flag.
        boolean defaultSch = viewModel.isDefaultSchedule().getValue();
        setResult(Activity.RESULT_OK, new Intent().putExtra("defaultSch", defaultSch));
        super.finish();
    }

    private void showExitDialog() {
        if (mExitDialog == null) {
            mExitDialog = new CommonTipDialog(this);
            // Shown once on creation before being configured. The isShowing check below keeps the
            // first call from showing it twice.
            mExitDialog.show();
            mExitDialog.mContentTv.setText(SrcStringManager.SRC_deviceSetting_schedule_not_allday_record);
            // Button roles are swapped: the cancel button carries the confirm label and leaves the
            // screen, while the confirm button carries "continue to set up" and stays.
            mExitDialog.mCancelBtn.setText(SrcStringManager.SRC_confirm);
            mExitDialog.mConfirmBtn.setText(SrcStringManager.SRC_devicesetting_Continue_to_set_up);
            mExitDialog.mConfirmBtn.setTextColor(getResources().getColor(R.color.src_c1));
            mExitDialog.setClickListener(new CommonTipDialog.ClickListener() {
                @Override
                public void confirm(View view) {
                    mExitDialog.dismiss();
                }

                @Override
                public void cancel(View view) {
                    // The default schedule is reset before finish(), so the result extra carries
                    // the reset value.
                    viewModel.resetDefaultSch();
                    finish();
                }

                @Override
                public void dismiss(boolean fromUser) {

                }
            });
        }
        if (!mExitDialog.isShowing()) {
            mExitDialog.show();
        }
    }
}
