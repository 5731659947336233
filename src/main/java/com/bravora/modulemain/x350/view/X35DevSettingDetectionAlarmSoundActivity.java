/*
 * Shows the alarm-sound settings list and sends its row taps to a volume dialog, a tone-picker
 * screen or the view model's duration handler. The tone picker's result goes back to the view
 * model, and a duration tap comes back through the view model's light-alarm data as a bottom
 * checkbox dialog. The audition flag runs a timer: true starts a 5-second countdown, and when it
 * ends the flag is posted back to false. The volume dialog saves the volume each time a drag ends
 * and records the volume it opened with, so Cancel can put that value back.
 */
package com.bravora.modulemain.x350.view;

import android.content.Intent;
import android.os.CountDownTimer;
import android.view.View;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.Observer;

import com.bravora.commonutils.dialog.X35BottomSheetDialog;
import com.bravora.commonutils.utils.DisplayUtil;
import com.bravora.modulemain.R;
import com.bravora.modulemain.databinding.X35MainDialogAlarmVolumeBinding;
import com.bravora.modulemain.pojo.X35SettingItem;
import com.bravora.modulemain.x350.model.X35BottomCheckDialogModel;
import com.bravora.modulemain.x350.model.X35DevSettingDetectionAlarmSoundVM;
import com.bravora.modulemain.x350.view.dialog.X35DevSettingBottomCheckboxDialog;
import com.bravora.modulesrc.SrcStringManager;

public class X35DevSettingDetectionAlarmSoundActivity extends X35DevSettingCommonListActivity<X35DevSettingDetectionAlarmSoundVM> {

    private X35BottomSheetDialog mAlarmVolumeDialog;

    private X35MainDialogAlarmVolumeBinding mAlarmVolumeDialogBinding;

    private X35DevSettingBottomCheckboxDialog mLightDialog;

    /**
     * Registered as a field so it exists before the activity starts, which the Activity Result API
     * requires; the raw result goes straight to the view model.
     */
    private ActivityResultLauncher<Intent> requestSelectTone = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> {
        viewModel.onSelectedToneResult(result);
    });

    /**
     * Limits a sound preview to 5000 ms (5 * 1000L) with a tick every 1000 ms; ticks are ignored
     * and only the finish matters.
     */
    private class AuditionCountDownTimer extends CountDownTimer {

        public AuditionCountDownTimer() {
            super(5 * 1000L, 1000);
        }

        @Override
        public void onTick(long millisUntilFinished) {

        }

        @Override
        public void onFinish() {
            // Setting the flag back to false sends the audition observer down its cancel branch
            // and lets the audition button start a new preview.
            viewModel.getAudition().postValue(false);
        }
    }
    /**
     * Created on the first true audition and reused for every preview after that.
     */
    private AuditionCountDownTimer mCountDownTimer;

    @Override
    protected String getTitleBarName() {
        return getString(SrcStringManager.SRC_devicesetting_Alarm_sound_setting);
    }

    @Override
    protected void initData(X35DevSettingDetectionAlarmSoundVM model) {
        // 12 dp becomes the list's top padding and 35 dp its bottom padding; left and right
        // padding stay 0.
        int horizontalMargin = (int) DisplayUtil.dip2px(this, 12);
        int bottomMargin = (int) DisplayUtil.dip2px(this, 35);
        binding.rvContent.setPadding(0, horizontalMargin, 0, bottomMargin);
        // Rows are matched by tag, so rows with no tag or an unknown tag do nothing.
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            X35SettingItem item = adapter.getItem(position);
            if(item != null && item.getItemTag() != null) {
                switch (item.getItemTag()) {
                    case "item_det_alarm_sound_setting_sound_select_alarm_volume":
                        showAlarmVolumeDialog();
                        break;
                    case "item_det_alarm_sound_setting_sound_select":
                        // Passes on every extra this screen was started with, plus a tone_index of
                        // 0.
                        Intent intent = new Intent(this, X35DevSettingDetectAlarmWarningToneSelectActivity.class)
                                .putExtras(getIntent().getExtras())
                                .putExtra("tone_index", 0);
                        requestSelectTone.launch(intent);
                        break;
                    // The duration dialog is not opened here; the view model answers by publishing
                    // light-alarm data, and that observer shows the dialog.
                    case "item_det_alarm_sound_setting_sound_duration":
                        viewModel.onClickDurationItem();
                        break;
                }
            }
        });
        // Only the switch at adapter position 0 is handled; switches at other positions are
        // ignored.
        mAdapter.setSwitchButtonListener((button, position, checked) -> {
            if(position == 0) {
                viewModel.onAlarmRingCheckedChanged(checked);
            }
        });

        // True starts the preview timer, creating it if needed, and false cancels it if it exists.
        viewModel.getAudition().observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean audition) {
                if(audition) {
                    if(mCountDownTimer == null) {
                        mCountDownTimer = new AuditionCountDownTimer();
                    }
                    mCountDownTimer.start();
                }else {
                    if(mCountDownTimer != null) {
                        mCountDownTimer.cancel();
                    }
                }
            }
        });
        // Every emission calls showDurationDialog, but the data is only applied when the dialog is
        // first built; after that the dialog is only shown again.
        viewModel.getLightAlarmData().observe(this, data -> {
           showDurationDialog(data);
        });
    }

    /**
     * 显示报警音量弹窗
     */
    private void showAlarmVolumeDialog() {
        // The dialog, its binding and all of its listeners are built once and reused on later
        // opens.
        if(mAlarmVolumeDialog == null) {
            mAlarmVolumeDialogBinding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.x35_main_dialog_alarm_volume, null, false);
            mAlarmVolumeDialog = new X35BottomSheetDialog(this, mAlarmVolumeDialogBinding.getRoot(), false);
            mAlarmVolumeDialogBinding.tvAudition.setOnClickListener(view -> {
                // A preview only starts when none is running, so extra taps don't restart it.
                if(!viewModel.getAudition().getValue()) {
                    viewModel.audition(true);
                }
            });
            mAlarmVolumeDialogBinding.tvCancel.setOnClickListener(view -> {
                if(viewModel.getAudition().getValue()) {
                    viewModel.audition(false);
                }
                // Each finished drag has already saved a volume, so Cancel saves the opening value
                // again. Example: the dialog opens at 60 and is dragged to 80, which saves 80;
                // Cancel then saves 60.
                if(mAlarmVolumeDialogBinding.seekBar.getProgress() != viewModel.getInitAlarmVolume()) {
                    viewModel.saveVolume(viewModel.getInitAlarmVolume());
                }
                mAlarmVolumeDialog.dismiss();
            });
            // Confirm keeps whatever the last drag saved and only stops a running preview.
            mAlarmVolumeDialogBinding.tvConfirm.setOnClickListener(view -> {
                if(viewModel.getAudition().getValue()) {
                    viewModel.audition(false);
                }
                mAlarmVolumeDialog.dismiss();
            });
            // The label follows the seek bar while it is dragged; the volume is saved only when
            // the drag ends, once per drag.
            mAlarmVolumeDialogBinding.setOnProgressChanged((seekBar, progress, fromUser) -> {
                mAlarmVolumeDialogBinding.setProgressStr(String.valueOf(seekBar.getProgress()));
            });
            mAlarmVolumeDialogBinding.setOnStopTrackingTouch(seekBar -> {
                viewModel.saveVolume(mAlarmVolumeDialogBinding.seekBar.getProgress());
            });
        }
        // With outside touches ignored, the dialog is meant to close through Cancel or Confirm, so
        // a running preview gets stopped.
        mAlarmVolumeDialog.setCanceledOnTouchOutside(false);
        mAlarmVolumeDialog.show();
        // These values are set after show() on every open, so a reused dialog shows the current
        // volume and whether the device supports audition.
        mAlarmVolumeDialogBinding.tvAudition.setVisibility(viewModel.isSupportSoundEnableV2() ? View.VISIBLE : View.GONE);
        mAlarmVolumeDialogBinding.setProgress(viewModel.getVolume());
        mAlarmVolumeDialogBinding.setProgressStr(String.valueOf(viewModel.getVolume()));
        // This is the baseline Cancel goes back to; it must be taken on every open, not only the
        // first.
        viewModel.setInitAlarmVolume(viewModel.getVolume());
    }

    /*
       报警时间选择弹窗
    */
    private void showDurationDialog(X35BottomCheckDialogModel data) {
        if(mLightDialog == null) {
            mLightDialog = new X35DevSettingBottomCheckboxDialog(this);
            mLightDialog.setData(data);
            mLightDialog.setOnLeftButtonOnClickListener((view) -> {
                mLightDialog.dismiss();
            });
            mLightDialog.getAdapter().setOnItemClickListener((adapter, view, position) -> {
                viewModel.handleDuration(position);
            });
        }

        if (!mLightDialog.isShowing()) {
            mLightDialog.show();
        }
    }
}
