/*
 * Drives the advanced device settings list: the view model publishes LiveData events, and the
 * activity reacts by launching screens, adding footer buttons and opening confirmation dialogs.
 * User input flows back the other way. Item clicks, switch toggles and dialog confirmations call
 * view model methods such as itemCheck, rebootCamera, deleteAndResetDev and
 * synchronizationLocalTimeToDev. Long operations show a loading indicator before the call and rely
 * on a later action event or result event to dismiss it. Each dialog is created lazily on first
 * use, kept in a field for reuse, and dismissed and cleared in onDestroy.
 */
package com.bravora.modulemain.x350.view;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.databinding.DataBindingUtil;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.dalvafen.http.api.OpenAPIManager;
import com.bravora.commonutils.dialog.CommonCheckDialog;
import com.bravora.commonutils.dialog.CommonTipDialog;
import com.bravora.commonutils.mvvmbase.ViewAction;
import com.bravora.commonutils.utils.DisplayUtil;
import com.bravora.commonutils.weight.JAToast;
import com.bravora.modulemain.R;
import com.bravora.modulemain.databinding.X35MainItemDeviceRebootFootBinding;
import com.bravora.modulemain.databinding.X35MainItemDeviceResetFootBinding;
import com.bravora.modulemain.pojo.X35SettingItem;
import com.bravora.modulemain.x350.model.X35DevAdvSettingVM;
import com.bravora.modulemain.x350.view.dialog.X35DevSettingBaseBottomDialog;
import com.bravora.modulemain.x350.view.dialog.X35DevSettingDetectSignalDialog;
import com.bravora.modulemain.x350.view.dialog.X35DevSettingModifyPwdDialog;
import com.bravora.modulesrc.SrcStringManager;

/**
 * @ Description: 高级设置页面Activity
 */
public class X35DevSettingAdvSettingActivity extends X35DevSettingCommonListActivity<X35DevAdvSettingVM> {

    /**
     * Dialog fields stay null until first use; the show methods build each dialog once, and later
     * calls only show it again.
     */
    private CommonTipDialog mRebootDialog;
    private CommonTipDialog mVideoServiceDialog;

    private CommonCheckDialog mResetDialog;
    private CommonCheckDialog mDeleteDialogV2;
    private X35DevSettingBaseBottomDialog mTimeSyncDialog;
    private CommonTipDialog mTimeSyncDoneDialog;

    /**
     * Created on the first signal detection event; its dismiss listener asks the view model to
     * recheck the signal.
     */
    private X35DevSettingDetectSignalDialog mDetectSignalDialog;

    /**
     * Both launchers are registered as field initializers, so registration happens before the
     * activity starts, as the activity result API requires. Each result goes straight to the
     * matching view model handler.
     */
    private final ActivityResultLauncher<Intent> mVoicePrompt = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> viewModel.onVoicePromptChange(result));
    private final ActivityResultLauncher<Intent> mTimeZone = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> viewModel.onTimeZoneChange(result));

    @Override
    protected String getTitleBarName() {
        return getString(SrcStringManager.SRC_devicesetting_advanced_settings);
    }

    @Override
    protected void initData(X35DevAdvSettingVM model) {
        // Each observer turns a view model event into UI. Plain intents start screens directly,
        // while voice prompt and time zone intents go through the launchers so their results come
        // back to the view model.
        viewModel.getVoicePrompt().observe(this, mVoicePrompt::launch);
        viewModel.getDayLightTime().observe(this, this::startActivity);
        viewModel.getAlexaShow().observe(this, this::startActivity);

        // The reboot footer is added only when the event carries true; a false value leaves the
        // list without it.
        viewModel.getRebootCamera().observe(this, option -> {
            if (option) {
                X35MainItemDeviceRebootFootBinding bind = DataBindingUtil.inflate(getLayoutInflater(), R.layout.x35_main_item_device_reboot_foot, binding.rvContent, false);
                bind.setButtonText(getString(SrcStringManager.SRC_devicesetting_restart_camera));
                bind.rebootTv.setOnClickListener(view -> showRebootCameraPrompt());
                mAdapter.addFooterView(bind.getRoot());
            }
        });
        viewModel.getResetCamera().observe(this, option -> {
            if (option) {
                X35MainItemDeviceResetFootBinding bind = DataBindingUtil.inflate(getLayoutInflater(), R.layout.x35_main_item_device_reset_foot, binding.rvContent, false);
                // Shared devices get a delete-only footer, while other devices get
                // delete-and-reset; both paths end in deleteAndResetDev.
                if (viewModel.isShareDev()) {
                    bind.setButtonText(getString(SrcStringManager.SRC_deviceSetting_delete_camera));
                    bind.resetTv.setOnClickListener(view -> handleDeleteDevice());
                } else {
                    bind.setButtonText(getString(SrcStringManager.SRC_devicesetting_delete_reset_camera));
                    bind.resetTv.setOnClickListener(view -> handleRebuildDevice());
                }
                mAdapter.addFooterView(bind.getRoot());
            }
        });
        // After the next screen starts, a local broadcast tells in-process receivers registered
        // for DEVICE_REMOVED that this device is gone.
        viewModel.getResetResult().observe(this, nextActivity -> {
            startActivity(nextActivity);
            //发送设备已删除的广播
            Intent i = new Intent("DEVICE_REMOVED");
            LocalBroadcastManager.getInstance(getApplication()).sendBroadcast(i);
        });
        viewModel.getTimeZone().observe(this, mTimeZone::launch);
        viewModel.getPwdSetting().observe(this, args -> {
            X35DevSettingModifyPwdDialog dialog = new X35DevSettingModifyPwdDialog();
            dialog.setArguments(args);
            dialog.show(getSupportFragmentManager(), "X35DevSettingModifyPwdDialog");
        });
        // Action codes route as follows: 17 opens the time sync prompt, and 18 carries a Boolean
        // sync result. 19 and 20 show and hide loading. 21 carries an Integer that goes to the
        // same toast overload used for the sync failure message.
        viewModel.getAction().observe(this, action -> {
            if (action.getAction() == 17) {
                //展示对时弹窗
                handleTimeSync();
            } else if (action.getAction() == 18) {
                dismissLoading();
                // The cast and unboxing assume code 18 always carries a non-null Boolean.
                if ((Boolean) ((ViewAction) action).getData()) {
                    //对时成功
                    showTimeSyncSuccess();
                }else {
                    //对时失败
                    JAToast.show(this, SrcStringManager.SRC_deviceSetting_setupFail);
                }
            } else if (action.getAction() == 19) {
                showLoading();
            } else if (action.getAction() == 20) {
                dismissLoading();
            } else if (action.getAction() == 21) {
                dismissLoading();
                JAToast.show(this, ((Integer) ((ViewAction) action).getData()).intValue());
            }
        });

        viewModel.getConnectWifi().observe(this, this::startActivity);
        // The dialog is built once and reused, and its arguments are refreshed on every event,
        // even while it is already showing.
        viewModel.getSignalDetect().observe(this, args -> {
            if (mDetectSignalDialog == null) {
                mDetectSignalDialog = new X35DevSettingDetectSignalDialog(this);
                mDetectSignalDialog.setOnDismissListener(dialog -> {
                    // A dismissal while the activity is finishing, such as the one onDestroy
                    // performs after finish, does not trigger a signal recheck.
                    if (isFinishing()) {
                        //activity正在结束
                        return;
                    }
                    viewModel.onSignalMaybeChange();
                });
            }
            if (!mDetectSignalDialog.isShowing()) {
                mDetectSignalDialog.show();
            }
            mDetectSignalDialog.setArguments(args);
        });

        mAdapter.setOnItemClickListener((adapter, view, position) -> viewModel.itemClick(adapter.getItem(position)));
        // Turning the video service switch on is passed through at once. Turning it off sets the
        // item back to checked and opens a confirmation, so the off state reaches the view model
        // only on confirm. Every other switch passes its new state directly.
        mAdapter.setSwitchButtonListener((switchButton, position, isOn) -> {
            X35SettingItem item = mAdapter.getItem(position);
            if (("adv_setting_video_service").equals(item.getItemTag())) {
                if (isOn) {
                    viewModel.itemCheck(position, item, true);
                } else {
                    item.setChecked(true);
                    showCloseVideoServiceDialog(position, item);
                }
            } else {
                viewModel.itemCheck(position, item, isOn);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, including the return from screens started here such as the Alexa
        // one, so the Alexa state is read again each time.
        viewModel.updateAlexaState();
    }

    @Override
    protected void onDestroy() {
        // Any dialog still showing is dismissed and every field is cleared, so no dialog stays
        // attached to the destroyed activity.
        super.onDestroy();
        if (mRebootDialog != null) {
            if (mRebootDialog.isShowing()) {
                mRebootDialog.dismiss();
            }
            mRebootDialog = null;
        }
        if (mTimeSyncDoneDialog != null) {
            if (mTimeSyncDoneDialog.isShowing()) {
                mTimeSyncDoneDialog.dismiss();
            }
            mTimeSyncDoneDialog = null;
        }
        if (mTimeSyncDialog != null) {
            if (mTimeSyncDialog.isShowing()) {
                mTimeSyncDialog.dismiss();
            }
            mTimeSyncDialog = null;
        }
        if (mDetectSignalDialog != null) {
            if (mDetectSignalDialog.isShowing()) {
                mDetectSignalDialog.dismiss();
            }
            mDetectSignalDialog = null;
        }
        if (mResetDialog != null) {
            if (mResetDialog.isShowing()) {
                mResetDialog.dismiss();
            }
            mResetDialog = null;
        }
        if (mVideoServiceDialog != null) {
            if (mVideoServiceDialog.isShowing()) {
                mVideoServiceDialog.dismiss();
            }
            mVideoServiceDialog = null;
        }
        if (mDeleteDialogV2 != null) {
            if (mDeleteDialogV2.isShowing()) {
                mDeleteDialogV2.dismiss();
            }
            mDeleteDialogV2 = null;
        }
    }

    /**
     * Builds the reboot confirmation on the first call. Confirming shows loading and asks the view
     * model to reboot, while cancel and dismiss do nothing.
     */
    private void showRebootCameraPrompt() {
        if (mRebootDialog == null) {
            mRebootDialog = new CommonTipDialog(this);
            // The dialog is shown before its text and margins are set; the isShowing check below
            // then skips a second show on this first call.
            mRebootDialog.show();
            mRebootDialog.mContentTv.setText(SrcStringManager.SRC_devicesetting_restart_camera_prompt);
            mRebootDialog.setContentMargins(-1f,
                    41f,
                    -1f,
                    49f);
            mRebootDialog.setClickListener(new CommonTipDialog.ClickListener() {
                @Override
                public void confirm(View view) {
                    showLoading();
                    viewModel.rebootCamera();
                }

                @Override
                public void cancel(View view) {

                }

                @Override
                public void dismiss(boolean wrongData) {

                }
            });
        }

        if (!mRebootDialog.isShowing()) {
            mRebootDialog.show();
        }
    }

    /**
     * Builds a bottom sheet whose body is a plain TextView. The left button only closes it. The
     * right button closes it, shows loading and starts the sync, whose outcome returns as action
     * 18.
     */
    private void handleTimeSync() {
        if (mTimeSyncDialog == null) {
            TextView contentTv = new TextView(this);
            contentTv.setText(SrcStringManager.SRC_deviceSetting_camera_time_adjusted_match_phone);
            contentTv.setTextSize(12);
            contentTv.setTextColor(getResources().getColor(R.color.src_text_c40));
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // The params object is attached before its margins are filled in; the view holds that
            // same object, so the later margin writes still take effect.
            contentTv.setLayoutParams(params);
            // Margins are given in dp and converted to pixels: 24 above and 32 on each side.
            params.topMargin = (int) DisplayUtil.dip2px(this, 24);
            params.leftMargin = params.rightMargin = (int) DisplayUtil.dip2px(this, 32);
            mTimeSyncDialog = new X35DevSettingBaseBottomDialog(this, contentTv);
            mTimeSyncDialog.show();
            mTimeSyncDialog.getTitleView().setText(SrcStringManager.SRC_synchronous_time);
            mTimeSyncDialog.getLeftButton().setOnClickListener(view -> mTimeSyncDialog.dismiss());
            mTimeSyncDialog.getRightButton().setOnClickListener(view -> {
                mTimeSyncDialog.dismiss();
                showLoading();
                viewModel.synchronizationLocalTimeToDev();
            });
        }

        if (!mTimeSyncDialog.isShowing()) {
            mTimeSyncDialog.show();
        }
    }

    /**
     * Success notice with only a confirm button; a failed sync uses a toast instead.
     */
    private void showTimeSyncSuccess() {
        if (mTimeSyncDoneDialog == null) {
            mTimeSyncDoneDialog = new CommonTipDialog(this);
            mTimeSyncDoneDialog.show();
            mTimeSyncDoneDialog.hideCancelBtn();
            mTimeSyncDoneDialog.mContentTv.setText(SrcStringManager.SRC_synchronous_time_success);
        }

        if (!mTimeSyncDoneDialog.isShowing()) {
            mTimeSyncDoneDialog.show();
        }
    }

    /**
     * Delete-and-reset confirmation for devices that are not shared. The check row offers to also
     * clear alarm messages, and its state at confirm time is passed to deleteAndResetDev.
     */
    private void handleRebuildDevice() {
        if (mResetDialog == null) {
            mResetDialog = new CommonCheckDialog(this);
            mResetDialog.show();
            //设置勾选图标显隐
            if (viewModel.supportClearAlarmHistory()) {
                mResetDialog.setChecked(false,
                        R.mipmap.vr_icon_cloose,
                        R.mipmap.vr_icon_not_choose);
            } else {
                mResetDialog.switchCheckLayout(false, false);
            }
            //清空报警提示语颜色
            mResetDialog.setCheckTextColor(R.color.src_c1, R.color.src_text_c2);
            //更改提示语
            mResetDialog.mCheckTv.setText(SrcStringManager.SRC_devicesetting_delete_reset_camera_clear_alarm_message);
            mResetDialog.mContentTv.setText(SrcStringManager.SRC_devicesetting_delete_reset_camera_prompt);
            mResetDialog.mConfirmBtn.setText(SrcStringManager.SRC_delete);
            //更改确认按钮颜色
            mResetDialog.mConfirmBtn.setTextColor(getResources().getColor(R.color.src_text_c9));
            //设置内容区域Margin
            mResetDialog.setContentMargins(-1f,
                    -1f,
                    -1f,
                    25f);
            //本地模式隐藏 报警记录提示
            if (OpenAPIManager.getInstance().isLocalMode()) {
                // In local mode the check row is hidden, even when alarm history clearing is
                // supported.
                mResetDialog.mCheckLl.setVisibility(View.GONE);
            }
            mResetDialog.setClickListener(new CommonTipDialog.ClickListener() {
                @Override
                public void confirm(View view) {
                    showLoading();
                    // The checkbox is read when confirm fires, not when the dialog was built.
                    viewModel.deleteAndResetDev(mResetDialog.getChecked());
                }

                @Override
                public void cancel(View view) {

                }

                @Override
                public void dismiss(boolean wrongData) {

                }
            });
        }
        if (!mResetDialog.isShowing()) {
            mResetDialog.show();
        }
    }

    /**
     * Delete confirmation for shared devices. Its check layout is switched off, and confirm always
     * passes false, so no alarm history clearing is requested.
     */
    private void handleDeleteDevice() {
        if (mDeleteDialogV2 == null) {
            mDeleteDialogV2 = new CommonCheckDialog(this);
            mDeleteDialogV2.show();
            mDeleteDialogV2.mCancelBtn.setTextColor(getResources().getColor(R.color.src_text_c17));
            mDeleteDialogV2.mCancelBtn.setText(SrcStringManager.SRC_cancel);
            mDeleteDialogV2.mConfirmBtn.setTextColor(getResources().getColor(R.color.src_c85));
            mDeleteDialogV2.mConfirmBtn.setText(SrcStringManager.SRC_delete);
            mDeleteDialogV2.mContentTv.setTextColor(getResources().getColor(R.color.src_black));
            mDeleteDialogV2.mContentTv.setTextSize(15F);
            mDeleteDialogV2.setCheckMargins(15F, 15F, 26F, -2, -1, 17);
            mDeleteDialogV2.mCheckTv.getLayoutParams().width = ViewGroup.LayoutParams.WRAP_CONTENT;
            mDeleteDialogV2.mCheckTv.setText(SrcStringManager.SRC_devicelist_delete_reset);
            mDeleteDialogV2.mCheckTv.setTextColor(getResources().getColor(R.color.src_c83));
            mDeleteDialogV2.setCheckImageSize(15F, 15F);
            mDeleteDialogV2.setChecked(false, R.mipmap.icon_profile_elect, R.mipmap.icon_uncheck);
            mDeleteDialogV2.setContentMargins(15F, 30F, 15F, 30F);
            mDeleteDialogV2.switchCheckLayout(false, false);
            mDeleteDialogV2.mContentTv.setText(SrcStringManager.SRC_devSetting_delete_ask);
        }

        // Unlike the other dialogs here, this listener is attached again on every call rather than
        // only at creation.
        mDeleteDialogV2.setClickListener(new CommonTipDialog.ClickListener() {
            @Override
            public void confirm(View view) {
                showLoading();
                viewModel.deleteAndResetDev(false);
            }

            @Override
            public void cancel(View view) {

            }

            @Override
            public void dismiss(boolean wrongData) {

            }
        });

        if (!mDeleteDialogV2.isShowing()) {
            mDeleteDialogV2.show();
        }
    }

    /**
     * Shown when the video service switch is turned off. Only confirming sends the off state to
     * the view model; cancel leaves the item checked, as the switch listener set it.
     */
    private void showCloseVideoServiceDialog(final int position, final X35SettingItem item) {
        if (mVideoServiceDialog == null) {
            mVideoServiceDialog = new CommonTipDialog(this);
            mVideoServiceDialog.show();
            mVideoServiceDialog.setClickListener(new CommonTipDialog.ClickListener() {
                @Override
                public void confirm(View view) {
                    viewModel.itemCheck(position, item, false);
                }

                @Override
                public void cancel(View view) {

                }

                @Override
                public void dismiss(boolean wrongData) {

                }
            });
            mVideoServiceDialog.mContentTv.setText(SrcStringManager.SRC_devicesetting_video_service_prompt);
        }
        if (!mVideoServiceDialog.isShowing()) {
            mVideoServiceDialog.show();
        }
    }
}
