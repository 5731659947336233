/*
 * Drives the recording settings screen. Taps on list rows are routed by item tag either to the
 * view model or to one of several bottom dialogs, and choices made in a dialog are reported back
 * to the view model. The view model in turn drives navigation through observed events: a schedule
 * request opens the time schedule screen, a channel model shows or hides the channel dialog, and a
 * prepared intent opens the custom schedule screen. Results from both launched screens are handed
 * back to the view model. Each dialog is built on first use, kept in a field and reused, so its
 * listeners are bound only once.
 */
package com.bravora.modulemain.x350.view;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AppCompatDialog;
import androidx.databinding.DataBindingUtil;

import com.bravora.commonutils.dialog.CommonTipDialog;
import com.bravora.commonutils.dialog.X35BottomSheetDialog;
import com.bravora.commonutils.utils.Opt;
import com.bravora.modulemain.R;
import com.bravora.modulemain.databinding.X35MainDialogCoolRecordSettingBinding;
import com.bravora.modulemain.pojo.X35SettingItem;
import com.bravora.modulemain.x350.model.X35BottomCheckDialogModel;
import com.bravora.modulemain.x350.model.X35DevSettingVideoRecordVM;
import com.bravora.modulemain.x350.view.dialog.X35DevSettingBottomCheckboxDialog;
import com.bravora.modulemain.x350.view.dialog.X35VideoRecordModeDialog;
import com.bravora.modulesrc.SrcStringManager;

/**
 * 录像设置
 */
public class X35DevSettingVideoRecordActivity extends X35DevSettingCommonListActivity<X35DevSettingVideoRecordVM> {

    //时间段录像通道选择弹框
    private X35DevSettingBottomCheckboxDialog mChannelRecordScheduleDialog;

    //录像模式选择弹框
    private X35VideoRecordModeDialog mRecordModeDialog;

    //清排程弹框
    private CommonTipDialog mClearScheduleDialog;

    /**
     * Created together with mCoolRecordDialog; the confirm listener reads the seek bar progress
     * from it.
     */
    private X35MainDialogCoolRecordSettingBinding mCoolRecordDataBinding;

    //cool record level设置弹框
    private X35BottomSheetDialog mCoolRecordDialog;

    //录像码流选择弹框
    private X35DevSettingBottomCheckboxDialog mRecordStreamDialog;

    /**
     * Returning from the time schedule screen first closes the clear schedule prompt if it is
     * still open, using dismiss so its cancel callback does not fire, then passes the result on.
     */
    private ActivityResultLauncher<Intent> requestSettingSchedule = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> {
        if (mClearScheduleDialog != null && mClearScheduleDialog.isShowing()) {
            mClearScheduleDialog.dismiss();
        }
        viewModel.onAddScheduleResult(result);
    });

    private ActivityResultLauncher<Intent> goCustomChannelRecordSchedule = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> {
        viewModel.onCustomChannelRecordScheduleActivityResult(result);
    });

    @Override
    protected String getTitleBarName() {
        return getString(SrcStringManager.SRC_devicesetting_record_setting);
    }

    @Override
    protected void initData(X35DevSettingVideoRecordVM model) {
        // Rows are matched by their tag string; a row with no tag, or a tag not listed here, does
        // nothing.
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            X35SettingItem item = adapter.getItem(position);

            if (item.getItemTag() == null) {
                return;
            }

            switch (item.getItemTag()) {
                case "record_setting_item_timing_record_schedule_channel":
                    viewModel.onClickItemChannelRecordSchedule();
                    break;
                case "record_setting_item_record_mode":
                    // The record mode dialog opens only when the row shows its next arrow.
                    if (item.isShowNext()) {
                        showRecordModeSettingDialog();
                    }
                    break;
                case "record_setting_item_timing_record_schedule":
                    viewModel.onTimeScheduleSetting();
                    break;
                case "record_setting_item_record_cool_off_time":
                    showCoolRecordSettingDialog(position);
                    break;
                case "record_setting_item_record_stream":
                    showRecordStreamDialog();
                    break;
                default:
                    break;
            }
        });
        // Switch rows report their position and new state straight to the view model.
        mAdapter.setSwitchButtonListener((button, switchPosition, switchStatus) -> {
            viewModel.onItemCheckedChanged(switchPosition, switchStatus);
        });
    }

    @Override
    protected void bindViewModelEvent(X35DevSettingVideoRecordVM vm) {
        super.bindViewModelEvent(vm);
        vm.getShowClearScheduleDialog().observe(this, unused -> showClearScheduleDialog());
        // The flag is inverted before it is sent: a value of false from the view model becomes
        // extra_refresh_sch = true. The new screen gets this screen's own extras plus that flag.
        vm.getRequestSetSchedule().observe(this, aBoolean -> {
            boolean needResetLocal = !aBoolean;
            Bundle bundle = getIntent().getExtras();
            bundle.putBoolean("extra_refresh_sch", needResetLocal);
            Intent intent = new Intent(X35DevSettingVideoRecordActivity.this, X35DevSettingTimeRecordScheduleActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP).putExtras(bundle);
            requestSettingSchedule.launch(intent);
        });
        // A non-null model shows the channel dialog and a null model closes it.
        vm.getTimeRangData().observe(this, model -> {
            if (model != null) {
                showChannelRecordScheduleDialog(model);
            } else {
                dismissChannelRecordScheduleDialog();
            }
        });
        // The view model fills the intent's extras, and this code only sets the target class and
        // the origin flag.
        vm.getGoCustomChannelRecordScheduled().observe(this, targetIntent -> {
            if (targetIntent != null) {
                targetIntent.setClass(X35DevSettingVideoRecordActivity.this, X35DevSettingExcelScheduleActivity.class);
                targetIntent.putExtra("isRecordSettingCome", true);
                goCustomChannelRecordSchedule.launch(targetIntent);
            }
        });
    }

    /**
     * 显示时间段 通道 录像计划设置框
     */
    private void showChannelRecordScheduleDialog(X35BottomCheckDialogModel data) {
        if (data == null) {
            return;
        }
        // setData runs only when the dialog is created, so a later non-null model just reopens the
        // existing dialog.
        if (mChannelRecordScheduleDialog == null) {
            mChannelRecordScheduleDialog = new X35DevSettingBottomCheckboxDialog(this);
            mChannelRecordScheduleDialog.setData(data);
            // Tapping a channel row reports its position, and the left button only closes the
            // dialog.
            mChannelRecordScheduleDialog.getAdapter().setOnItemClickListener((adapter, view, position) -> viewModel.onChannelRecordScheduleDialogChecked(position));
            mChannelRecordScheduleDialog.setOnLeftButtonOnClickListener(view -> mChannelRecordScheduleDialog.dismiss());
        }
        if (!mChannelRecordScheduleDialog.isShowing()) {
            mChannelRecordScheduleDialog.show();
        }
    }

    /**
     * 关闭时间段 通道 录像计划设置框
     */
    private void dismissChannelRecordScheduleDialog() {
        if (mChannelRecordScheduleDialog != null && mChannelRecordScheduleDialog.isShowing()) {
            mChannelRecordScheduleDialog.dismiss();
        }
    }

    /**
     * 显示 cool record lebel设置框
     *
     * @param coolRecordPosition 当前位置
     */
    private void showCoolRecordSettingDialog(int coolRecordPosition) {
        if (mCoolRecordDialog == null) {
            // Inflated without a parent, because the root view becomes the sheet's content further
            // down.
            mCoolRecordDataBinding = DataBindingUtil.inflate(LayoutInflater.from(this), R.layout.x35_main_dialog_cool_record_setting, null, false);
            // Five fixed options: 10 and 30 formatted with the plural string, then 1, 5 and 10
            // formatted with the minute string.
            mCoolRecordDataBinding.setOption1(getString(SrcStringManager.SRC_plural, 10));
            mCoolRecordDataBinding.setOption2(getString(SrcStringManager.SRC_plural, 30));
            mCoolRecordDataBinding.setOption3(getString(SrcStringManager.SRC_min, 1));
            mCoolRecordDataBinding.setOption4(getString(SrcStringManager.SRC_min, 5));
            mCoolRecordDataBinding.setOption5(getString(SrcStringManager.SRC_min, 10));

            mCoolRecordDataBinding.setOnClickCancel(v -> {
                Opt.ofNullable(mCoolRecordDialog).ifPresent(AppCompatDialog::dismiss);
            });

            // Confirm closes the sheet and then sends the seek bar progress as the level.
            // coolRecordPosition is the value captured when the sheet was first built.
            mCoolRecordDataBinding.setOnClickConfirm(v -> {
                Opt.ofNullable(mCoolRecordDialog).ifPresent(AppCompatDialog::dismiss);
                viewModel.onCoolLevelChanged(coolRecordPosition, mCoolRecordDataBinding.seekBar.getProgress());
            });

            mCoolRecordDialog = new X35BottomSheetDialog(this, mCoolRecordDataBinding.getRoot());
        }

        // The seek bar is reset to the view model's current duration on every open, so a drag that
        // was not confirmed is discarded.
        mCoolRecordDataBinding.seekBar.setProgress(viewModel.getCoolRecordDuration().getValue());

        mCoolRecordDialog.show();
    }

    /**
     * 显示录像模式选择框
     */
    private void showRecordModeSettingDialog() {
        // The mode data is read only on the first open. If it is still null, nothing is shown and
        // the next tap tries again.
        if (mRecordModeDialog == null) {
            X35BottomCheckDialogModel data = viewModel.getRecordMode().getValue();
            if (data == null) {
                return;
            }
            mRecordModeDialog = new X35VideoRecordModeDialog(this);
            mRecordModeDialog.setData(data);
            mRecordModeDialog.getAdapter().setOnItemClickListener((adapter, view, position) -> viewModel.onRecordModeDialogChecked(position));
            // The left button uses cancel so that the cancel listener runs and the view model
            // reverts the mode; back and outside taps take the same path. The right button uses
            // dismiss, which skips that listener, and then confirms.
            mRecordModeDialog.setOnLeftButtonOnClickListener(view -> mRecordModeDialog.cancel());
            mRecordModeDialog.setOnRightButtonClickListener(view -> {
                mRecordModeDialog.dismiss();
                viewModel.onRecordModeDialogConfirm();
            });
            mRecordModeDialog.setOnCancelListener(dialogInterface -> {
                viewModel.cancelChangeMode();
            });
        }

        if (mRecordModeDialog != null) {
            mRecordModeDialog.show();
        }
    }

    /**
     * 显示录像码流选择框
     */
    private void showRecordStreamDialog() {

        //如果当前无码流选项信息，则说明不支持此功能
        String curRecordStreamType = viewModel.getRecordStreamType();
        // An empty stream type means the device offers no stream choice, so no dialog is shown.
        if (TextUtils.isEmpty(curRecordStreamType)) {
            return;
        }

        if (mRecordStreamDialog == null) {
            mRecordStreamDialog = new X35DevSettingBottomCheckboxDialog(this);
            mRecordStreamDialog.setData(viewModel.getRecordStreamData());
            // A tap checks only the tapped item, closes the dialog, and then sends that item's key
            // if it is not null.
            mRecordStreamDialog.getAdapter().setOnItemClickListener((adapter, view, position) -> {
                //先设置各项选中状态，再关闭弹框
                for (int i = 0; i < mRecordStreamDialog.getAdapter().getData().size(); i++) {
                    setItemCheck(mRecordStreamDialog.getAdapter().getData().get(i), i == position);
                }

                mRecordStreamDialog.dismiss();

                // The value sent is the item's key, while the check state on opening is matched
                // against titleName.
                String recordStreamType = mRecordStreamDialog.getAdapter().getData().get(position).key.get();
                if (recordStreamType != null) {
                    viewModel.switchRecordStreamType(recordStreamType);
                }
            });
            mRecordStreamDialog.setOnLeftButtonOnClickListener(view -> mRecordStreamDialog.dismiss());
        }

        //根据当前的码流选项信息，设置弹框内部的选中状态
        for (X35BottomCheckDialogModel.Item item : mRecordStreamDialog.getAdapter().getData()) {
            // Check states are rebuilt on every open. For example, if the current type equals the
            // second item's title, only that item is checked and shown in blue.
            setItemCheck(item, curRecordStreamType.equals(item.titleName.get()));
        }

        if (!mRecordStreamDialog.isShowing()) {
            mRecordStreamDialog.show();
        }
    }


    /**
     * 设置弹框item的开关状态
     *
     * @param item
     * @param isChecked
     */
    private void setItemCheck(X35BottomCheckDialogModel.Item item, boolean isChecked) {
        // A checked item shows its checkbox and a blue title; an unchecked item hides the checkbox
        // and uses a dark title.
        if (isChecked) {
            item.checkboxShow.set(true);
            item.isChecked.set(true);
            item.titleColor.set(0xFF4D94FF);
        } else {
            item.checkboxShow.set(false);
            item.isChecked.set(false);
            item.titleColor.set(0xFF2A363E);
        }
    }


    /**
     * 显示清排程弹框
     */
    private void showClearScheduleDialog() {
        // The first call creates and shows the dialog, then sets its texts and listeners; later
        // calls only show it again.
        if (mClearScheduleDialog == null) {
            mClearScheduleDialog = new CommonTipDialog(this);
            mClearScheduleDialog.show();
            mClearScheduleDialog.mContentTv.setText(SrcStringManager.SRC_Devicesetting_Turn_off_timed_record_clear_schedule);
            mClearScheduleDialog.mCancelBtn.setText(SrcStringManager.SRC_cancel);
            mClearScheduleDialog.mCancelBtn.setTextColor(0xFF999999);

            mClearScheduleDialog.mConfirmBtn.setText(SrcStringManager.SRC_confirm);
            mClearScheduleDialog.mConfirmBtn.setTextColor(0xFF2680EB);

            mClearScheduleDialog.mConfirmBtn.setOnClickListener(view -> {
                mClearScheduleDialog.dismiss();
                viewModel.onClickClearSchedule();
            });

            // Cancel goes through cancel(), so the view model is told the clear was declined.
            // Confirm uses dismiss and asks the view model to clear instead.
            mClearScheduleDialog.mCancelBtn.setOnClickListener(view -> mClearScheduleDialog.cancel());
            mClearScheduleDialog.setOnCancelListener(dialogInterface -> viewModel.onClickCancelClearSchedule());
        } else {
            mClearScheduleDialog.show();
        }
    }
}
