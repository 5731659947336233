/*
 * Runs the picture and sound settings screen for a device, built on a shared settings list whose
 * items are told apart by string tag. Tapping an item either starts another screen, opens a
 * seek-bar dialog, or asks the view model to publish dialog data. initData observes that data and
 * shows bottom checkbox dialogs, which are created on first use and then reused. Item picks in
 * those dialogs go back to the view model by position, and its dismiss events close them. The
 * night mode screen is started for a result, and the night mode text is refreshed when it returns
 * RESULT_OK.
 */
package com.bravora.modulemain.x350.view;

import android.content.Intent;
import android.view.View;
import android.widget.SeekBar;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.databinding.DataBindingUtil;

import com.bravora.commonutils.adapter.quick.BaseQuickAdapter;
import com.bravora.commonutils.adapter.quick.OnItemClickListener;
import com.bravora.commonutils.dialog.CommonTipDialog;
import com.bravora.commonutils.dialog.X35BottomSheetDialog;
import com.bravora.commonutils.utils.Opt;
import com.bravora.commonutils.weight.SwitchButton;
import com.bravora.modulemain.R;
import com.bravora.modulemain.databinding.X35MainDialogFramesBrightnessBinding;
import com.bravora.modulemain.databinding.X35MainDialogFramesVolumeBinding;
import com.bravora.modulemain.pojo.X35SettingItem;
import com.bravora.modulemain.x350.model.X35BottomCheckDialogModel;
import com.bravora.modulemain.x350.model.X3DevSettingFramesVM;
import com.bravora.modulemain.x350.view.dialog.CloseupViewDialog;
import com.bravora.modulemain.x350.view.dialog.X35DevSettingBottomCheckboxDialog;
import com.bravora.modulesrc.SrcStringManager;

/**
 * Each dialog field stays null until its show method first runs, and the same instance is reused
 * after that.
 */
public class X35DevSettingFramesActivity extends X35DevSettingCommonListActivity<X3DevSettingFramesVM> {

    private X35MainDialogFramesVolumeBinding mDeviceVolumeDialogBinding;
    /**
     * Its data is set only once, at creation, so data in later show events does not reach the
     * dialog that already exists; the same holds for the other checkbox dialogs.
     */
    private X35DevSettingBottomCheckboxDialog mPowerFrequencyDialog;
    private X35BottomSheetDialog mDeviceVolumeDialog;
    private X35DevSettingBottomCheckboxDialog mTimeIntervalDialog;
    private X35DevSettingBottomCheckboxDialog mDmtTypeDialog;
    private X35DevSettingBottomCheckboxDialog mBackgroundImageDialog;
    private X35DevSettingBottomCheckboxDialog mSelectBlackLightModeDialog;
    private X35BottomSheetDialog mDeviceBrightnessDialog;
    private X35MainDialogFramesBrightnessBinding mDialogBrightnessBinding;
    /**
     * Registered in initData because registerForActivityResult must be called before the activity
     * reaches STARTED; registering it inside the click handler would throw.
     */
    private ActivityResultLauncher<Intent> mLauncher;

    @Override
    protected String getTitleBarName() {
        return getString(SrcStringManager.SRC_deviceSetting_Picture_sound_settings);
    }

    @Override
    protected void initData(X3DevSettingFramesVM model) {
        // Only RESULT_OK refreshes the night mode row, so backing out of the night mode screen in
        // any other way leaves the text as it was.
        mLauncher = registerForActivityResult(
                new ActivityResultContracts.StartActivityForResult(),
                result -> {
                    if (result.getResultCode() == RESULT_OK) {
                        model.updateNightModeRightText();
                    }
                }
        );
        // This observer has no event wrapper, no null filter and no isShowing guard, so every
        // emission calls show with the new data.
        viewModel._blackLightModeDataLD.observe(this, blackLightModeData -> showSelectBlackLightModeDialog(blackLightModeData));
        // One event closes both the black light mode dialog and the brightness dialog it may have
        // opened, because both belong to the same flow.
        viewModel._dismissBlackLightDialogLD.observe(this, unUsed -> {
            if (mSelectBlackLightModeDialog != null) {
                mSelectBlackLightModeDialog.dismiss();
            }
            if (mDeviceBrightnessDialog != null) {
                mDeviceBrightnessDialog.dismiss();
            }
        });
        // Only non-null content from getContentInfNotHandled opens the dialog; a null result is
        // dropped by Opt.ofNullable.
        viewModel.getShowPowerFrequencyDialog().observe(this, event -> Opt.ofNullable(event.getContentInfNotHandled())
                .ifPresent((dialogModel) -> showPowerFrequencyDialog(dialogModel)));
        viewModel.getDismissPowerFrequencyDialog().observe(this, event -> {
            // Does nothing when the content is null or when the dialog was never created.
            if (event.getContentInfNotHandled() == null || mPowerFrequencyDialog == null) return;
            mPowerFrequencyDialog.dismiss();
        });
        viewModel.getShowTimeIntervalDialog().observe(this, event -> Opt.ofNullable(event.getContentInfNotHandled())
                .ifPresent((dialogModel) -> showTimeIntervalDialog(dialogModel)));
        viewModel.getDismissTimeIntervalDialog().observe(this, event -> {
            if (event.getContentInfNotHandled() == null || mTimeIntervalDialog == null) return;
            mTimeIntervalDialog.dismiss();
        });
        viewModel.getShowDmtTypeDialog().observe(this, event -> Opt.ofNullable(event.getContentInfNotHandled())
                .ifPresent((dialogModel) -> showDmtTypeDialog(dialogModel)));
        viewModel.getDismissDmtTypeDialog().observe(this, event -> {
            if (event.getContentInfNotHandled() == null || mDmtTypeDialog == null) return;
            mDmtTypeDialog.dismiss();
        });

        viewModel.getShowBGImageDialog().observe(this, event -> Opt.ofNullable(event.getContentInfNotHandled())
                .ifPresent((dialogModel) -> showBackgroundImageDialog(dialogModel)));
        viewModel.getDismissBGImageDialog().observe(this, event -> {
            if (event.getContentInfNotHandled() == null || mBackgroundImageDialog == null) return;
            mBackgroundImageDialog.dismiss();
        });

        // Routes clicks by the item's tag string; items without a tag and tags not listed here are
        // ignored.
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            X35SettingItem item = mAdapter.getItem(position);
            String tag = item.getItemTag();
            if (tag == null) return;
            switch (tag) {
                case "frames_setting_item_privacy_area":
                    Intent privateAreaIntent = new Intent(this, X35DevSettingPrivacyAreaActivity.class);
                    // Copies this screen's extras so the privacy area screen gets the same
                    // arguments.
                    privateAreaIntent.putExtras(getIntent().getExtras());
                    startActivity(privateAreaIntent);
                    break;
                case "frames_setting_item_screen_dmt_type":
                    viewModel.handleShowDmtTypeDialog();
                    break;
                case "frames_setting_item_screen_bg_image":
                    viewModel.handleShowBGImageDialog();
                    break;
                case "frames_setting_item_night_vision_mode":
                    Intent intent = new Intent(this, X35DevSettingNightModeActivity.class);
                    intent.putExtras(getIntent().getExtras());
                    // Uses the launcher rather than startActivity so that the result callback
                    // registered above can refresh the night mode row.
                    mLauncher.launch(intent);
                    break;
                case "frames_setting_item_dev_call_volume":
                    showDeviceVolumeDialog();
                    break;
                case "frames_setting_item_black_light_mode":
                    viewModel.setBlackLightModeData();
                    break;
                // This tag is also handled in the switch listener below, so a click and a toggle
                // on this item take separate view model paths.
                case "frames_setting_item_power_frequency":
                    viewModel.handleShowPowerFrequencyDialog();
                    break;
                case "frames_setting_item_screen_interval":
                    viewModel.handleShowIntervalDialog();
                    break;
            }
        });
        // Switch changes are routed by tag as well; any tag not tested here is ignored.
        mAdapter.setSwitchButtonListener((SwitchButton button, int position, boolean isChecked) -> {
            X35SettingItem item = mAdapter.getItem(position);
            if ("frames_setting_item_frame_reversal".equals(item.getItemTag())) {
                viewModel.onFrameReversalChanged(isChecked);
            } else if ("frames_setting_item_closeup_view".equals(item.getItemTag())) {
                if (isChecked) {
                    viewModel.setCloseupViewEnable(true);
                } else {
                    // Turning the close-up view off is not applied at once: the change waits for
                    // the user's answer in a confirm dialog, while turning it on goes straight to
                    // the view model.
                    showCloseupViewDialog();
                }
            } else if ("frames_setting_item_power_frequency".equals(item.getItemTag())) {
                viewModel.onFramePowerFrequencyChanged(isChecked);
            }
        });
    }

    /**
     * A new dialog is built on each call, unlike the reused dialogs below. Confirm applies the
     * disable, cancel hands control to resetCloseupView, and dismiss does nothing.
     */
    private void showCloseupViewDialog() {
        CommonTipDialog dialog = new CloseupViewDialog(this);
        dialog.setClickListener(new CommonTipDialog.ClickListener() {
            @Override
            public void confirm(View v) {
                viewModel.setCloseupViewEnable(false);
            }

            @Override
            public void cancel(View v) {
                viewModel.resetCloseupView();
            }

            @Override
            public void dismiss(boolean isAutoDismiss) {

            }
        });
        dialog.show();
    }

    /**
     * Adds nothing to the parent's binding, since every observer is registered in initData.
     */
    @Override
    protected void bindViewModelEvent(X3DevSettingFramesVM viewModel) {
        super.bindViewModelEvent(viewModel);
    }

    private void showDeviceVolumeDialog() {
        if (mDeviceVolumeDialog == null) {
            // The layout is inflated only once. The dialog, the buttons and the progress callback
            // are then wired to that same binding for every later opening.
            mDeviceVolumeDialogBinding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.x35_main_dialog_frames_volume, null, false);

            mDeviceVolumeDialog = new X35BottomSheetDialog(this, mDeviceVolumeDialogBinding.getRoot());

            mDeviceVolumeDialogBinding.tvCancel.setOnClickListener(v -> mDeviceVolumeDialog.dismiss());
            mDeviceVolumeDialogBinding.tvConfirm.setOnClickListener(v -> {
                // Dismissing first is fine because the binding keeps its seek bar, so the progress
                // read for saving is still the value the user chose.
                mDeviceVolumeDialog.dismiss();

                viewModel.saveVolume(mDeviceVolumeDialogBinding.seekBar.getProgress());
            });
            // Keeps the label in step with the bar as it moves; the progress argument and
            // seekBar.getProgress() give the same number.
            mDeviceVolumeDialogBinding.setOnProgressChanged((SeekBar seekBar, int progress, boolean fromUser) -> mDeviceVolumeDialogBinding.setProgressStr(String.valueOf(seekBar.getProgress())));
        }

        // Progress is reset from the view model on each opening. For example, if the volume is 40
        // and the user drags to 70 and then cancels, saveVolume is never called, so the next
        // opening shows 40 again.
        mDeviceVolumeDialog.show();
        mDeviceVolumeDialogBinding.setProgress(viewModel.getVolume());
        mDeviceVolumeDialogBinding.setProgressStr(String.valueOf(viewModel.getVolume()));
    }

    /**
     * Unlike the other checkbox dialogs, this one has no isShowing check before show.
     */
    private void showSelectBlackLightModeDialog(X35BottomCheckDialogModel data) {
        if (mSelectBlackLightModeDialog == null) {
            mSelectBlackLightModeDialog = new X35DevSettingBottomCheckboxDialog(this);
            mSelectBlackLightModeDialog.setData(data);
            mSelectBlackLightModeDialog.getAdapter().setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                    // The view model is told about the check before the brightness dialog opens,
                    // so getBrightness is read after the selection has been handled.
                    viewModel.onSelectBlackModeDialogCheck(position);
                    // The position is zero-based, so 1 means the second option.
                    if (position == 1) {
                        // 选中第二项时弹出当前亮度设置弹窗
                        showDeviceBrightnessDialog(viewModel.getBrightness());
                    }
                }
            });
            mSelectBlackLightModeDialog.setOnLeftButtonOnClickListener(v -> mSelectBlackLightModeDialog.dismiss());
        }
        mSelectBlackLightModeDialog.show();
    }

    /**
     * Gets its starting value from the caller instead of reading the view model, and it reuses one
     * binding in the same way as the volume dialog.
     */
    private void showDeviceBrightnessDialog(int currentBrightness) {
        if (mDeviceBrightnessDialog == null) {
            mDialogBrightnessBinding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.x35_main_dialog_frames_brightness, null, false);
            mDeviceBrightnessDialog = new X35BottomSheetDialog(this, mDialogBrightnessBinding.getRoot());
            mDialogBrightnessBinding.tvCancel.setOnClickListener(v -> mDeviceBrightnessDialog.dismiss());
            mDialogBrightnessBinding.tvConfirm.setOnClickListener(v -> {
                mDeviceBrightnessDialog.dismiss();
                // Reads the bar after dismissing, so the confirmed value is whatever position the
                // user left it at.
                viewModel.updateBrightness(mDialogBrightnessBinding.seekBar.getProgress());
            });
            mDialogBrightnessBinding.setOnProgressChanged((SeekBar seekBar, int progress, boolean fromUser) -> mDialogBrightnessBinding.setProgressStr(String.valueOf(seekBar.getProgress())));
        }

        mDeviceBrightnessDialog.show();
        // Set after show on every opening, so the dialog starts at currentBrightness and not at
        // the value last dragged to.
        mDialogBrightnessBinding.setProgress(currentBrightness);
        mDialogBrightnessBinding.setProgressStr(String.valueOf(currentBrightness));
    }

    private void showPowerFrequencyDialog(X35BottomCheckDialogModel data) {
        // Returns early if the dialog is already on screen, so a repeated show event does not open
        // it a second time.
        if (mPowerFrequencyDialog != null && mPowerFrequencyDialog.isShowing()) {
            return;
        }
        if (mPowerFrequencyDialog == null) {
            mPowerFrequencyDialog = new X35DevSettingBottomCheckboxDialog(this);
            mPowerFrequencyDialog.setData(data);
            // Only the power frequency dialog hides its subtitle; the other checkbox dialogs keep
            // theirs.
            mPowerFrequencyDialog.hideSubTitle();
            mPowerFrequencyDialog.setOnLeftButtonOnClickListener(v -> mPowerFrequencyDialog.dismiss());
            mPowerFrequencyDialog.getAdapter().setOnItemClickListener((adapter, view, position) -> {
                // Only the clicked position is sent; the view model decides the value and then
                // emits the dismiss event observed in initData.
                viewModel.onClickPowerFrequencyItem(position);
            });
        }
        mPowerFrequencyDialog.show();
    }

    private void showTimeIntervalDialog(X35BottomCheckDialogModel data) {
        if (mTimeIntervalDialog != null && mTimeIntervalDialog.isShowing()) {
            return;
        }
        if (mTimeIntervalDialog == null) {
            mTimeIntervalDialog = new X35DevSettingBottomCheckboxDialog(this);
            mTimeIntervalDialog.setData(data);
            mTimeIntervalDialog.setOnLeftButtonOnClickListener(v -> mTimeIntervalDialog.dismiss());
            // The interval picked in the list is sent on by position; closing the dialog is left
            // to the dismiss event.
            mTimeIntervalDialog.getAdapter().setOnItemClickListener((adapter, view, position) -> viewModel.onClickIntervalItem(position));
        }
        mTimeIntervalDialog.show();
    }

    private void showDmtTypeDialog(X35BottomCheckDialogModel data) {
        if (mDmtTypeDialog != null && mDmtTypeDialog.isShowing()) {
            return;
        }
        if (mDmtTypeDialog == null) {
            mDmtTypeDialog = new X35DevSettingBottomCheckboxDialog(this);
            mDmtTypeDialog.setData(data);
            mDmtTypeDialog.setOnLeftButtonOnClickListener(v -> mDmtTypeDialog.dismiss());
            // As with the interval dialog, the position goes to the view model and closing waits
            // for its dismiss event.
            mDmtTypeDialog.getAdapter().setOnItemClickListener((adapter, view, position) -> viewModel.onClickScreenDmtTypeItem(position));
        }
        mDmtTypeDialog.show();
    }

    private void showBackgroundImageDialog(X35BottomCheckDialogModel data) {
        if (mBackgroundImageDialog != null && mBackgroundImageDialog.isShowing()) {
            return;
        }
        if (mBackgroundImageDialog == null) {
            mBackgroundImageDialog = new X35DevSettingBottomCheckboxDialog(this);
            mBackgroundImageDialog.setData(data);
            mBackgroundImageDialog.setOnLeftButtonOnClickListener(v -> mBackgroundImageDialog.dismiss());
            // Background image picks follow the same pattern: a position is sent out, and the
            // dismiss event closes the dialog.
            mBackgroundImageDialog.getAdapter().setOnItemClickListener((adapter, view, position) -> viewModel.onClickBGImageItem(position));
        }
        mBackgroundImageDialog.show();
    }
}
