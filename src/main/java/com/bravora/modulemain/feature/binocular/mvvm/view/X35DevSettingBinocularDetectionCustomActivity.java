/*
 * Presents the custom detection-mode settings of a binocular device as a list screen. Row taps are
 * routed by item tag to view-model actions or to two slider bottom sheets, one for delayed
 * recording and one for detection range. View-model LiveData shows and dismisses the recording
 * interval and duration checkbox dialogs. The title-bar confirm button asks the view model to
 * apply the custom mode, and a true result returns RESULT_OK and closes the screen. Each dialog is
 * built lazily on first use and kept in a field, so later opens reuse the same views and
 * listeners.
 */
package com.bravora.modulemain.feature.binocular.mvvm.view;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatDialog;
import androidx.databinding.DataBindingUtil;

import com.bravora.commonutils.dialog.X35BottomSheetDialog;
import com.bravora.commonutils.utils.Opt;
import com.bravora.modulemain.R;
import com.bravora.modulemain.databinding.X35MainActivityCommonListBinding;
import com.bravora.modulemain.databinding.X35MainDialogDelayRecordBinding;
import com.bravora.modulemain.databinding.X35MainDialogMoveDetectionLevelSettingBinding;
import com.bravora.modulemain.feature.binocular.mvvm.model.X35DevSettingBinocularDetectionCustomVM;
import com.bravora.modulemain.pojo.X35SettingItem;
import com.bravora.modulemain.x350.model.X35BottomCheckDialogModel;
import com.bravora.modulemain.x350.view.X35DevSettingCommonListActivity;
import com.bravora.modulemain.x350.view.dialog.X35DevSettingBottomCheckboxDialog;
import com.bravora.modulesrc.SrcStringManager;

public class X35DevSettingBinocularDetectionCustomActivity extends X35DevSettingCommonListActivity<X35DevSettingBinocularDetectionCustomVM> {
    /**
     * Each binding is kept alongside its dialog because the confirm listeners and the per-open
     * refresh both read and write the same inflated views.
     */
    private X35MainDialogDelayRecordBinding mDelayRecordingBinding;
    private X35MainDialogMoveDetectionLevelSettingBinding mRangeDataBinding;
    private X35BottomSheetDialog mDelayRecordDialog;
    private X35BottomSheetDialog mRangeDialog;
    /**
     * Built on the first non-null emission of the matching LiveData and reused afterwards.
     */
    X35DevSettingBottomCheckboxDialog mRecordingDurationDialog;
    X35DevSettingBottomCheckboxDialog mRecordingIntervalDialog;

    @Override
    protected String getTitleBarName() {
        return getString(SrcStringManager.SRC_deviceSetting_Custom_Mode);
    }

    @Override
    protected void initData(X35DevSettingBinocularDetectionCustomVM model) {
        // The title-bar right text becomes the confirm label; tapping it submits the whole custom
        // mode through the view model.
        binding.setTitleRightText(getString(SrcStringManager.SRC_confirm));

        binding.titleBar.tvTitleRight.setOnClickListener(v -> viewModel.changeCustomMode());
        // Rows are dispatched by their string tag, so a tag must match a case exactly; section
        // titles and unlisted tags do nothing.
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            X35SettingItem item = adapter.getItem(position);
            // item type 1 is not clickable
            if (item.getItemType() == X35SettingItem.TYPE_SECTION_TITLE) {
                return;
            }
            switch (item.getItemTag()) {
                case "detection_setting_item_det_alarm_custom_mode_recording_interval":
                    model.onRecordingIntervalClick();
                    break;
                case "detection_setting_item_det_alarm_custom_mode_recording_duration":
                    model.onRecordingDurationClick();
                    break;
                case "detection_setting_item_det_alarm_custom_mode_real_time_view_remotely":
                    viewModel.handlerViewRemoteRealtime();
                    break;
                case "detection_setting_item_det_alarm_custom_mode_someone_appears_view_remotely":
                    viewModel.handlerViewRemoteSomeone();
                    break;
                case "detection_setting_item_det_alarm_custom_mode_detection_range":
                    // The row position is passed so the view model can update that row's text, and
                    // the stored range is passed so the dialog opens at the current level.
                    showDetectionLevelSettingDialog(position, viewModel.getDetectRangeSelected());
                    break;
                case "detection_setting_item_det_alarm_custom_mode_delay_recording":
                    showDelayRecordingDialog(position);
                    break;
            }
        });
    }

    @Override
    public void bindViewModelEvent(X35DevSettingBinocularDetectionCustomVM viewModel) {
        super.bindViewModelEvent(viewModel);
        // These LiveData drive dialog visibility: a non-null model shows the dialog and null
        // dismisses it.
        viewModel.getRecordInterval().observe(this, this::handlerRecordingIntervalDialog);
        viewModel.getRecordDuration().observe(this, this::handlerRecordingDurationDialog);
        // Only a true result closes the screen; a false result leaves it open.
        viewModel.getResult().observe(this, result -> {
            if (result) {
                setResult(RESULT_OK);
                finish();
            }
        });
    }

    /**
     * A null model only dismisses an open dialog. The first non-null model builds the dialog with
     * that data and forwards item taps to onRecordingDurationSelected. The model is handed to the
     * dialog only when it is built; later emissions just reopen it.
     */
    private void handlerRecordingDurationDialog(X35BottomCheckDialogModel model) {
        if (model == null) {
            if (mRecordingDurationDialog != null && mRecordingDurationDialog.isShowing()) {
                mRecordingDurationDialog.dismiss();
            }
            return;
        }
        if (mRecordingDurationDialog == null) {
            mRecordingDurationDialog = new X35DevSettingBottomCheckboxDialog(this);
            mRecordingDurationDialog.setData(model);
            mRecordingDurationDialog.getAdapter().setOnItemClickListener((adapter, view, position) -> viewModel.onRecordingDurationSelected(position));
            mRecordingDurationDialog.setOnLeftButtonOnClickListener(v -> mRecordingDurationDialog.dismiss());
        }
        // The isShowing check keeps repeated emissions from calling show on a dialog that is
        // already open.
        if (!mRecordingDurationDialog.isShowing()) {
            mRecordingDurationDialog.show();
        }
    }

    /**
     * Works the same way as the duration handler, with item taps going to
     * onRecordingIntervalSelected.
     */
    private void handlerRecordingIntervalDialog(X35BottomCheckDialogModel model) {
        if (model == null) {
            if (mRecordingIntervalDialog != null && mRecordingIntervalDialog.isShowing()) {
                mRecordingIntervalDialog.dismiss();
            }
            return;
        }
        if (mRecordingIntervalDialog == null) {
            mRecordingIntervalDialog = new X35DevSettingBottomCheckboxDialog(this);
            mRecordingIntervalDialog.setData(model);
            mRecordingIntervalDialog.getAdapter().setOnItemClickListener((adapter, view, position) -> {
                viewModel.onRecordingIntervalSelected(position);
            });
            mRecordingIntervalDialog.setOnLeftButtonOnClickListener(v -> mRecordingIntervalDialog.dismiss());
        }
        if (!mRecordingIntervalDialog.isShowing()) {
            mRecordingIntervalDialog.show();
        }
    }

    /**
     * The slider runs 0..100 and is read as seconds by integer division by 10. For example,
     * progress 0-9 gives 0 s, 35 gives 3 s and 100 gives 10 s. Confirm dismisses the dialog first
     * and then saves the seconds with the row position.
     */
    private void showDelayRecordingDialog(int pos) {
        if (mDelayRecordDialog == null) {
            mDelayRecordingBinding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.x35_main_dialog_delay_record, null, false);
            mDelayRecordDialog = new X35BottomSheetDialog(this, mDelayRecordingBinding.getRoot());
            mDelayRecordingBinding.titleTv.setText(SrcStringManager.SRC_deviceSetting_Delayed_recording);
            mDelayRecordingBinding.tvCancel.setOnClickListener(view -> {
                mDelayRecordDialog.dismiss();
            });
            mDelayRecordingBinding.tvConfirm.setOnClickListener(view -> {
                mDelayRecordDialog.dismiss();
                viewModel.saveDelayedWakeUp(mDelayRecordingBinding.seekBar.getProgress() / 10, pos);
            });
            // A maximum of 100 gives ten slider steps per second, and the right label shows the
            // top value of 10 seconds.
            mDelayRecordingBinding.seekBar.setMax(100);
            mDelayRecordingBinding.tvSeekbarRight.setText("10");
            mDelayRecordingBinding.setOnProgressChanged((seekBar, progress, fromUser) -> {
                String progressStr = String.valueOf(seekBar.getProgress() / 10);
                mDelayRecordingBinding.setProgressStr(progressStr);
                // Zero seconds selects the stop-recording text; any other value fills the
                // longer-video text with the seconds plus an "s" suffix, for example "3s".
                if (seekBar.getProgress() / 10 <= 0) {
                    mDelayRecordingBinding.tvDelayHelp1.setText(getString(SrcStringManager.SRC_deviceSetting_Someone_stops_video));
                } else {
                    mDelayRecordingBinding.tvDelayHelp1.setText(getString(SrcStringManager.SRC_deviceSetting_Someone_door_more_vide, progressStr + "s"));
                }
                // The value label is moved on every change so it tracks the thumb.
                updateProgressStrStart(mDelayRecordingBinding);
            });
        }
        mDelayRecordDialog.show();
        // Every open resets the slider from the stored seconds times 10, so a stored value of 4
        // gives progress 40. Any unconfirmed drag from a previous open is discarded.
        mDelayRecordingBinding.setProgress(viewModel.getDelayedWakeUp() * 10);
        mDelayRecordingBinding.setProgressStr(String.valueOf(viewModel.getDelayedWakeUp()));
        if (viewModel.getDelayedWakeUp() <= 0) {
            mDelayRecordingBinding.tvDelayHelp1.setText(getString(SrcStringManager.SRC_deviceSetting_Someone_stops_video));
        } else {
            mDelayRecordingBinding.tvDelayHelp1.setText(getString(SrcStringManager.SRC_deviceSetting_Someone_door_more_vide, viewModel.getDelayedWakeUp() + ""));
        }
        // The call is posted so the thumb bounds are read after the shown dialog has been laid
        // out; before layout they are not yet valid.
        mDelayRecordingBinding.valueTv.post(() -> updateProgressStrStart(mDelayRecordingBinding));
    }

    /**
     * The label's start margin is the seek bar's left edge plus the thumb's left and width. For
     * example, 20 + 100 + 30 gives 150 px. The cast requires valueTv to sit in a LinearLayout.
     */
    private void updateProgressStrStart(X35MainDialogDelayRecordBinding bindingLocal) {
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) bindingLocal.valueTv.getLayoutParams();
        float thumbWidth = bindingLocal.seekBar.getThumb().getBounds().width();
        float thumbLeft = bindingLocal.seekBar.getThumb().getBounds().left;
        int startWidth = bindingLocal.seekBar.getLeft() + (int) thumbWidth + (int) thumbLeft;
        layoutParams.setMarginStart(startWidth);
        bindingLocal.valueTv.setLayoutParams(layoutParams);
    }

    /**
     * The range dialog uses slider levels 0..2 for short, medium and long distance. lastRange is
     * the stored level, and pos is the row to update.
     */
    private void showDetectionLevelSettingDialog(int pos, int lastRange) {
        if (mRangeDialog == null) {
            mRangeDataBinding = DataBindingUtil.inflate(LayoutInflater.from(this), R.layout.x35_main_dialog_move_detection_level_setting, null, false);
            mRangeDataBinding.titleTv.setText(getSourceString(SrcStringManager.SRC_deviceSetting_Detection_range));
            mRangeDataBinding.distanceLowTv.setText(getString(SrcStringManager.SRC_deviceSetting_Short_distance));
            mRangeDataBinding.distanceCenterTv.setText(getString(SrcStringManager.SRC_deviceSetting_Medium_distance));
            mRangeDataBinding.distanceHighTv.setText(getString(SrcStringManager.SRC_deviceSetting_Long_distance));
            mRangeDataBinding.setOnClickCancel(v -> Opt.ofNullable(mRangeDialog).ifPresent(AppCompatDialog::dismiss));
            // A level is committed only when the user lifts the thumb. The view model receives the
            // row, the level and its label, and an unexpected level sends an empty label.
            mRangeDataBinding.setOnStopTrackingTouch(seekBar -> {
                int progress = seekBar.getProgress();
                setLevelTips(progress);

                String content;
                switch (progress) {
                    case 0:
                        content = getString(SrcStringManager.SRC_deviceSetting_Short_distance);
                        break;
                    case 1:
                        content = getString(SrcStringManager.SRC_deviceSetting_Medium_distance);
                        break;
                    case 2:
                        content = getString(SrcStringManager.SRC_deviceSetting_Long_distance);
                        break;
                    default:
                        content = "";
                        break;
                }
                viewModel.onDetectRangeChanged(pos, progress, content);
            });

            mRangeDialog = new X35BottomSheetDialog(this, mRangeDataBinding.getRoot());
        }
        // A stored value outside 0..2, such as -1, hides the slider while keeping its space. The
        // tips below then fall back to the medium image and text.
        if (lastRange < 0 || lastRange > 2) {
            mRangeDataBinding.seekBar.setVisibility(View.INVISIBLE);
        } else {
            if (mRangeDataBinding.seekBar.getVisibility() != View.VISIBLE) {
                mRangeDataBinding.seekBar.setVisibility(View.VISIBLE);
            }
        }
        setLevelTips(lastRange);
        mRangeDialog.show();
        final ImageView imageView = mRangeDataBinding.imageView;
        // The height is 0 before the first layout, so the posted task sizes the image from its
        // measured width at a 646:374 ratio. For example, a width of 646 gives 374 and 323 gives
        // 187. Once laid out, the height is positive and this step is skipped.
        if (imageView.getHeight() <= 0) {
            imageView.post(() -> {
                ViewGroup.LayoutParams params = imageView.getLayoutParams();
                params.width = imageView.getMeasuredWidth();
                params.height = (int) (params.width * 374f / 646f);
                imageView.setLayoutParams(params);
            });
        }
    }

    /**
     * Stores the level in the binding and picks the matching image and the metre digit for the
     * description: 0 gives "1", 2 gives "3", and anything else gives "2". The null check covers
     * calls made before the range dialog has ever been built.
     */
    private void setLevelTips(int level) {
        if (mRangeDataBinding == null) {
            return;
        }
        mRangeDataBinding.setLevel(level);
        // out-of-range levels fall back to the medium range
        switch (level) {
            case 0:
                mRangeDataBinding.setImage(R.drawable.setting_detect_area_1m);
                mRangeDataBinding.setDesText(getString(SrcStringManager.SRC_deviceSetting_Human_trigger_record, "1"));
                break;
            case 2:
                mRangeDataBinding.setImage(R.drawable.setting_detect_area_3m);
                mRangeDataBinding.setDesText(getString(SrcStringManager.SRC_deviceSetting_Human_trigger_record, "3"));
                break;
            case 1:
            default:
                mRangeDataBinding.setImage(R.drawable.setting_detect_area_2m);
                mRangeDataBinding.setDesText(getString(SrcStringManager.SRC_deviceSetting_Human_trigger_record, "2"));
                break;
        }
    }
}
