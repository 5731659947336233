/*
 * Runs the screen for adding or editing a timed recording schedule on the shared settings list.
 * Taps on list rows go to the view model, which answers through LiveData streams that open a
 * single-choice day-cycle sheet, a multi-choice weekday sheet or a start/end time picker; each
 * dialog returns its result to the view model. The title-bar confirm button asks the view model to
 * save, and any schedule-index emission then closes the screen with RESULT_OK. In edit mode a
 * delete button is added at the bottom, guarded by a confirmation dialog.
 */
package com.bravora.modulemain.x350.view;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingUtil;

import com.bravora.commonutils.dialog.CommonTipDialog;
import com.bravora.commonutils.utils.DisplayUtil;
import com.bravora.modulemain.R;
import com.bravora.modulemain.databinding.X35MainActivityCommonListBinding;
import com.bravora.modulemain.databinding.X35MainItemDeviceResetFootBinding;
import com.bravora.modulemain.x350.model.X35BottomCheckDialogModel;
import com.bravora.modulemain.x350.model.X35DevSettingAddTimeRecordVM;
import com.bravora.modulemain.x350.view.dialog.X35DevSettingBottomCheckboxDialog;
import com.bravora.modulemain.x350.view.dialog.X35DevSettingSelectTimeDialog;
import com.bravora.modulesrc.SrcStringManager;

import java.util.List;

public class X35DevSettingAddTRScheduleActivity extends X35DevSettingCommonListActivity<X35DevSettingAddTimeRecordVM> {

    private X35DevSettingBottomCheckboxDialog mDayCircleModeDialog;
    private X35DevSettingBottomCheckboxDialog mWeekPickerDialog;
    private X35DevSettingSelectTimeDialog mTimePickerDialog;
    private CommonTipDialog mDeleteDialog;

    @Override
    protected String getTitleBarName() {
        return getString(SrcStringManager.SRC_devicesetting_Add_video_schedule);
    }

    @Override
    protected void initData(X35DevSettingAddTimeRecordVM model) {
        binding.setTitleRightText(getString(SrcStringManager.SRC_confirm));
        binding.titleBar.tvTitleRight.setTextColor(0xff4d94ff);
        binding.titleBar.tvTitleRight.setOnClickListener(v -> {
            viewModel.saveSchedule();
        });
        binding.rvContent.setPadding(0, dp(12), 0, dp(35));
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            viewModel.onItemClicked(position);
        });
    }

    @Override
    protected void bindViewModelEvent(X35DevSettingAddTimeRecordVM viewModel) {
        super.bindViewModelEvent(viewModel);
        viewModel.getDayCircleData().observe(this, this::showDayCircleModeDialog);
        viewModel.getWeekRangeData().observe(this, this::showWeekPicker);
        viewModel.getTimeRangeData().observe(this, this::showTimePicker);
        // The emitted index is ignored, so the caller receives only the result code and an empty
        // intent.
        viewModel.getScheduleIndex().observe(this, index -> {
            setResult(Activity.RESULT_OK, new Intent());
            finish();
        });
        viewModel.getEditMode().observe(this, isEdit -> {
            if (isEdit) {
                // Each true emission inflates and adds a footer; false adds nothing.
                X35MainItemDeviceResetFootBinding footBinding = DataBindingUtil.inflate(LayoutInflater.from(this), R.layout.x35_main_item_device_reset_foot, binding.contentFl,false);
                // 将删除按钮底部显示
                FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) ((View) footBinding.resetTv.getParent()).getLayoutParams();
                layoutParams.gravity = Gravity.BOTTOM;
                layoutParams.bottomMargin = (int) DisplayUtil.dip2px(this, 32);
                footBinding.resetTv.setLayoutParams(layoutParams);
                footBinding.setButtonText(getSourceString(SrcStringManager.SRC_delete));
                footBinding.resetTv.setOnClickListener(v -> {
                    showDeleteDialog();
                });
                binding.contentFl.addView(footBinding.getRoot());
            }
        });
    }

    private void showDayCircleModeDialog(X35BottomCheckDialogModel model) {
        // Data and listeners are set only when the dialog is first built, so a model passed in a
        // later call is not applied; the existing dialog is simply shown again.
        if (mDayCircleModeDialog == null) {
            mDayCircleModeDialog = new X35DevSettingBottomCheckboxDialog(this);
            mDayCircleModeDialog.setData(model);
            // Choosing a day mode applies it and closes at once, unlike the weekday sheet, which
            // toggles items and waits for its right button.
            mDayCircleModeDialog.getAdapter().setOnItemClickListener((adapter, view, position) -> {
                viewModel.onDayModeChecked(position);
                mDayCircleModeDialog.dismiss();
            });
            mDayCircleModeDialog.setOnLeftButtonOnClickListener(v -> {
                mDayCircleModeDialog.dismiss();
            });
        }
        mDayCircleModeDialog.show();
    }

    private void showWeekPicker(X35BottomCheckDialogModel model) {
        if (mWeekPickerDialog == null) {
            mWeekPickerDialog = new X35DevSettingBottomCheckboxDialog(this);
            mWeekPickerDialog.setData(model);
            mWeekPickerDialog.getAdapter().setOnItemClickListener((adapter, view, position) -> {
                // Each tap only toggles a weekday in the view model; nothing is committed until
                // onWeekConfirm runs from the right button.
                viewModel.onWeekChecked(position);
            });
            mWeekPickerDialog.setOnLeftButtonOnClickListener(v -> {
                mWeekPickerDialog.dismiss();
            });
            mWeekPickerDialog.setOnRightButtonClickListener(v -> {
                // Dismisses before confirming, so the sheet is closed while the view model
                // processes the chosen days.
                mWeekPickerDialog.dismiss();
                viewModel.onWeekConfirm();
            });
        }
        mWeekPickerDialog.show();
    }

    /**
     * The list must hold four entries in the order start hour, end hour, start minute, end minute;
     * that order differs from a start-then-end pairing, so callers have to match it.
     */
    private void showTimePicker(List<Integer> list) {
        if (mTimePickerDialog == null) {
            mTimePickerDialog = new X35DevSettingSelectTimeDialog(this);
            // Shown before its mode, title and buttons are configured, so the show check further
            // down skips a second show on first use.
            mTimePickerDialog.show();
            mTimePickerDialog.setHourMinuteMode();
            mTimePickerDialog.getTitleView().setText(SrcStringManager.SRC_devicesetting_Recording_time_period);
            mTimePickerDialog.getCancelView().setOnClickListener(v -> {
                mTimePickerDialog.dismiss();
            });
            mTimePickerDialog.getConfirmView().setOnClickListener(v -> {
                int startHour = mTimePickerDialog.getStartWheel().getCurrentItem();
                int endHour = mTimePickerDialog.getEndWheel().getCurrentItem();
                int startMinute = mTimePickerDialog.getStartMinuteWheel().getCurrentItem();
                int endMinute = mTimePickerDialog.getEndMinuteWheel().getCurrentItem();
                // 检验时间
                if (startHour > endHour || (startHour == endHour && startMinute > endMinute)) {
                    showErrorMsg(getString(SrcStringManager.SRC_devicesetting_end_time_later_start_time));
                } else {
                    viewModel.onTimeConfirm(startHour, endHour, startMinute, endMinute);
                    mTimePickerDialog.dismiss();
                }
            });
        }
        // Preloads the wheels with the view model's current range on every call, including when
        // the dialog is reused.
        int startHour = list.get(0);
        int endHour = list.get(1);
        int startMinute = list.get(2);
        int endMinute = list.get(3);
        mTimePickerDialog.getStartWheel().setCurrentItem(startHour);
        mTimePickerDialog.getEndWheel().setCurrentItem(endHour);
        mTimePickerDialog.getStartMinuteWheel().setCurrentItem(startMinute);
        mTimePickerDialog.getEndMinuteWheel().setCurrentItem(endMinute);
        if (!mTimePickerDialog.isShowing()) {
            mTimePickerDialog.show();
        }
    }

    private void showDeleteDialog() {
        if (mDeleteDialog == null) {
            mDeleteDialog = new CommonTipDialog(this);
            // As with the other dialogs, it is shown before its texts are set, and the check below
            // then leaves it showing.
            mDeleteDialog.show();
            mDeleteDialog.mContentTv.setText(SrcStringManager.SRC_devicesetting_Are_sure_delete_schedule);
            mDeleteDialog.mCancelBtn.setText(SrcStringManager.SRC_cancel);
            mDeleteDialog.mConfirmBtn.setText(SrcStringManager.SRC_confirm);
            mDeleteDialog.mConfirmBtn.setTextColor(getResources().getColor(R.color.src_c1));
            mDeleteDialog.setClickListener(new CommonTipDialog.ClickListener() {
                @Override
                public void confirm(View v) {
                    mDeleteDialog.dismiss();
                    // Dismisses first, then lets the view model perform the delete.
                    viewModel.onDeleteClicked();
                }

                @Override
                public void cancel(View v) {
                    mDeleteDialog.dismiss();
                }

                @Override
                public void dismiss(boolean forceDismiss) {
                }
            });
        }
        if (!mDeleteDialog.isShowing()) {
            mDeleteDialog.show();
        }
    }

    /**
     * Writes the schedule index into the caller's bundle under extra_schedule_index and starts
     * with request code 0, so the caller's onActivityResult sees RESULT_OK only after a save or
     * delete completes.
     */
    public static void startMe(Activity context, Bundle bundle, int deleteIndex) {
        Intent intent = new Intent(context, X35DevSettingAddTRScheduleActivity.class);
        bundle.putInt("extra_schedule_index", deleteIndex);
        intent.putExtras(bundle);
        context.startActivityForResult(intent, 0);
    }
}
