/*
 * Handles the picture-and-sound settings list of a binocular device. Row taps open volume sliders
 * for the doorbell and the indoor station, ask the view model for ring-type choices, or launch the
 * night-mode screen for a result. Ring-type checkbox dialogs are shown or dismissed by view-model
 * LiveData, depending on whether the emitted model is null. Both volume sheets reuse the
 * delayed-recording layout with its help text and left label hidden, and they map a 10..100 volume
 * onto a 0..90 slider. Dialogs are built once and reused on every later open.
 */
package com.bravora.modulemain.feature.binocular.mvvm.view;

import android.content.Intent;
import android.view.View;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.databinding.DataBindingUtil;

import com.bravora.commonutils.dialog.X35BottomSheetDialog;
import com.bravora.modulemain.R;
import com.bravora.modulemain.databinding.X35MainDialogDelayRecordBinding;
import com.bravora.modulemain.feature.binocular.mvvm.model.X35DevSettingBinocularPictureSoundVm;
import com.bravora.modulemain.pojo.X35SettingItem;
import com.bravora.modulemain.x350.model.X35BottomCheckDialogModel;
import com.bravora.modulemain.x350.view.X35DevSettingCommonListActivity;
import com.bravora.modulemain.x350.view.X35DevSettingDoorbellNightModeActivity;
import com.bravora.modulemain.x350.view.dialog.X35DevSettingBottomCheckboxDialog;
import com.bravora.modulesrc.SrcStringManager;

public class X35DevSettingBinocularPictureSoundActivity extends X35DevSettingCommonListActivity<X35DevSettingBinocularPictureSoundVm> {

    public static final String TAG = "X35DevSettingPictureSoundActivity";

    /**
     * 室内机铃声类型弹框
     */
    private X35DevSettingBottomCheckboxDialog mIndoorRingTypeDialog;

    /**
     * 室内机声音设置弹框
     */
    private X35BottomSheetDialog mIndoorRingsSoundDialog;

    /**
     * 门铃铃声类型弹框
     */
    private X35DevSettingBottomCheckboxDialog mDoorbellRingTypeDialog;

    /**
     * 门铃声音设置弹框
     */
    private X35BottomSheetDialog mDoorbellRingsSoundDialog;

    /**
     * Kept so the confirm listener can read the slider and each open can reset it.
     */
    private X35MainDialogDelayRecordBinding mDoorbellRingsSoundBidding;


    /**
     * The slider cannot start above zero, so the volume is offset: progress = volume - 10 and max
     * = 90.
     */
    private static final int SEEK_BAR_MIN_VAL = 10;
    private static final int SEEK_BAR_MAX_VAL = 100;

    private X35MainDialogDelayRecordBinding mIndoorRingsSoundBidding;

    private ActivityResultLauncher<Intent> mLauncher;

    @Override
    protected String getTitleBarName() {
        return getString(SrcStringManager.SRC_deviceSetting_Picture_sound);
    }

    @Override
    protected void initData(X35DevSettingBinocularPictureSoundVm model) {
        // This is registered in initData because registerForActivityResult must be called before
        // the activity reaches STARTED. Only RESULT_OK refreshes the night-mode row text.
        mLauncher = registerForActivityResult(
                new ActivityResultContracts.StartActivityForResult(),
                result -> {
                    if (result.getResultCode() == RESULT_OK) {
                        model.updateNightModeRightText();
                    }
                });
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            X35SettingItem item = adapter.getItem(position);
            // item type 1 is not clickable
            if (item.getItemType() == X35SettingItem.TYPE_SECTION_TITLE) {
                return;
            }
            switch (item.getItemTag()) {
                case "item_picture_sound_rings_sound":
                    showDoorbellRingsSoundDialog();
                    break;
                case "item_picture_sound_night_mode":
                    Intent intent = new Intent(X35DevSettingBinocularPictureSoundActivity.this, X35DevSettingDoorbellNightModeActivity.class);
                    // The same extras this screen received are forwarded, so the night-mode screen
                    // works on the same device arguments.
                    intent.putExtras(X35DevSettingBinocularPictureSoundActivity.this.getIntent().getExtras());
                    // 监听返回的结果
                    mLauncher.launch(intent);
                    break;
                case "item_picture_sound_rings":
                    model.onClickDoorbellRingType();
                    break;
                // String switches are case-sensitive, so this upper-case tag must match the item's
                // tag exactly.
                case "ITEM_PICTURE_SOUND_INDOOR_RINGS":
                    model.onClickIndoorRingType();
                    break;
                case "item_picture_sound_indoor_rings_sound":
                    showIndoorRingsSoundDialog();
                    break;
            }
        });
    }

    /**
     * 绑定ViewModel事件
     *
     * @param vm 子界面ViewModel
     */
    @Override
    public void bindViewModelEvent(X35DevSettingBinocularPictureSoundVm vm) {
        super.bindViewModelEvent(vm);
        //室内机铃声类型弹框
        viewModel.getIndoorRingTypeData().observe(this, model -> {
            if (model != null) {
                showIndoorRingTypeDialog(model);
            } else {
                dismissIndoorRingTypeDialog();
            }
        });
        //门铃铃声类型弹框
        viewModel.getDoorbellRingTypeData().observe(this, model -> {
            if (model != null) {
                showDoorbellRingTypeDialog(model);
            } else {
                dismissDoorbellRingTypeDialog();
            }
        });
    }

    /**
     * The dialog is built with the first model and forwards checked positions to the view model.
     * Later models only reopen it. The left-button listener is reassigned on every show.
     */
    private void showIndoorRingTypeDialog(X35BottomCheckDialogModel indoorRingType) {
        if (indoorRingType == null) {
            return;
        }
        if (mIndoorRingTypeDialog == null) {
            mIndoorRingTypeDialog = new X35DevSettingBottomCheckboxDialog(this);
            mIndoorRingTypeDialog.setData(indoorRingType);
            mIndoorRingTypeDialog.getAdapter().setOnItemClickListener((adapter, view1, position) -> {
                viewModel.onIndoorRingTypeDialogChecked(position);
            });
        }
        mIndoorRingTypeDialog.setOnLeftButtonOnClickListener(v -> mIndoorRingTypeDialog.dismiss());
        mIndoorRingTypeDialog.show();
    }

    private void dismissIndoorRingTypeDialog() {
        if (mIndoorRingTypeDialog != null && mIndoorRingTypeDialog.isShowing()) {
            mIndoorRingTypeDialog.dismiss();
        }
    }

    private void showDoorbellRingTypeDialog(X35BottomCheckDialogModel indoorRingType) {
        if (indoorRingType == null) {
            return;
        }
        if (mDoorbellRingTypeDialog == null) {
            mDoorbellRingTypeDialog = new X35DevSettingBottomCheckboxDialog(this);
            mDoorbellRingTypeDialog.setData(indoorRingType);
            mDoorbellRingTypeDialog.getAdapter().setOnItemClickListener((adapter, view1, position) -> {
                viewModel.onDoorbellRingTypeDialogChecked(position);
            });
        }
        mDoorbellRingTypeDialog.setOnLeftButtonOnClickListener(v -> mDoorbellRingTypeDialog.dismiss());
        mDoorbellRingTypeDialog.show();
    }

    private void dismissDoorbellRingTypeDialog() {
        if (mDoorbellRingTypeDialog != null && mDoorbellRingTypeDialog.isShowing()) {
            mDoorbellRingTypeDialog.dismiss();
        }
    }

    /**
     * Confirm dismisses the sheet and saves progress + 10, so progress 45 saves 55. While
     * dragging, the right label shows the same offset value.
     */
    private void showDoorbellRingsSoundDialog() {
        if (mDoorbellRingsSoundDialog == null) {
            mDoorbellRingsSoundBidding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.x35_main_dialog_delay_record, null, false);
            mDoorbellRingsSoundDialog = new X35BottomSheetDialog(this, mDoorbellRingsSoundBidding.getRoot());
            mDoorbellRingsSoundBidding.tvCancel.setOnClickListener(view -> mDoorbellRingsSoundDialog.dismiss());
            mDoorbellRingsSoundBidding.tvConfirm.setOnClickListener(view -> {
                mDoorbellRingsSoundDialog.dismiss();
                viewModel.saveDoorbellVolume(mDoorbellRingsSoundBidding.seekBar.getProgress() + SEEK_BAR_MIN_VAL);
            });
            mDoorbellRingsSoundBidding.seekBar.setMax(SEEK_BAR_MAX_VAL - SEEK_BAR_MIN_VAL);
            mDoorbellRingsSoundBidding.setOnProgressChanged((seekBar, progress, fromUser) -> {
                String progressStr = String.valueOf((seekBar.getProgress() + SEEK_BAR_MIN_VAL));
                mDoorbellRingsSoundBidding.tvSeekbarRight.setText(progressStr);
            });
            // These visibility changes turn the delay layout into a volume sheet: the help block
            // and left text are hidden and the left icon is shown.
            mDoorbellRingsSoundBidding.llDelayHelp.setVisibility(View.GONE);
            mDoorbellRingsSoundBidding.tvSeekbarLeft.setVisibility(View.GONE);
            mDoorbellRingsSoundBidding.ivSeekbarLeft.setVisibility(View.VISIBLE);
            mDoorbellRingsSoundBidding.titleTv.setText(SrcStringManager.SRC_deviceSetting_Doorbell_volume);
        }
        mDoorbellRingsSoundDialog.show();
        // Every open resets the slider from the current volume, so 60 becomes progress 50 while
        // the label shows 60.
        mDoorbellRingsSoundBidding.setProgress(viewModel.getVolume() - SEEK_BAR_MIN_VAL);
        mDoorbellRingsSoundBidding.tvSeekbarRight.setText(String.valueOf(viewModel.getVolume()));
    }

    /**
     * Uses the same offset slider as the doorbell sheet, but saves through saveIndoorVolume and
     * adds a visible audition button that calls the view model.
     */
    private void showIndoorRingsSoundDialog() {
        if (mIndoorRingsSoundDialog == null) {
            mIndoorRingsSoundBidding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.x35_main_dialog_delay_record, null, false);
            mIndoorRingsSoundDialog = new X35BottomSheetDialog(this, mIndoorRingsSoundBidding.getRoot());
            mIndoorRingsSoundBidding.tvCancel.setOnClickListener(view -> mIndoorRingsSoundDialog.dismiss());

            mIndoorRingsSoundBidding.tvConfirm.setOnClickListener(view -> {
                mIndoorRingsSoundDialog.dismiss();
                viewModel.saveIndoorVolume(mIndoorRingsSoundBidding.seekBar.getProgress() + SEEK_BAR_MIN_VAL);
            });
            mIndoorRingsSoundBidding.seekBar.setMax(SEEK_BAR_MAX_VAL - SEEK_BAR_MIN_VAL);
            mIndoorRingsSoundBidding.setOnProgressChanged((seekBar, progress, fromUser) -> {
                String progressStr = String.valueOf((seekBar.getProgress() + SEEK_BAR_MIN_VAL));
                mIndoorRingsSoundBidding.tvSeekbarRight.setText(progressStr);
            });
            mIndoorRingsSoundBidding.tvAudition.setOnClickListener(view -> viewModel.onItemClickAudition());
            mIndoorRingsSoundBidding.llDelayHelp.setVisibility(View.GONE);
            mIndoorRingsSoundBidding.tvSeekbarLeft.setVisibility(View.GONE);
            mIndoorRingsSoundBidding.ivSeekbarLeft.setVisibility(View.VISIBLE);
            mIndoorRingsSoundBidding.tvAudition.setVisibility(View.VISIBLE);
            mIndoorRingsSoundBidding.titleTv.setText(getString(SrcStringManager.SRC_deviceSetting_Indoor_station_volume));
        }
        mIndoorRingsSoundDialog.show();
        // The slider is resynced from the indoor volume on every open, so an earlier unconfirmed
        // drag is dropped.
        mIndoorRingsSoundBidding.setProgress(viewModel.getIndoorVolume() - SEEK_BAR_MIN_VAL);
        mIndoorRingsSoundBidding.tvSeekbarRight.setText(String.valueOf(viewModel.getIndoorVolume()));
    }
}
