/*
 * Runs the PTZ settings screen: taps on list rows, the focus switch and its help button are routed
 * by item tag, mostly into the view model. The view model answers by publishing models on three
 * LiveData streams, and each stream shows or hides its bottom checkbox dialog here. Calibration
 * starts from the adjust dialog's confirm button: it shows the self-check dialog, calls
 * doSelfCheck and arms a timeout message on a main-thread handler. The device callback
 * onPTZSelfCheckBack cancels that timeout and closes the dialog with a success or failure toast.
 * onDestroy unregisters the callback and clears the handler.
 */
package com.bravora.modulemain.x350.view;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import com.dalvafen.bussiness.device.dispatcher.DeviceEventCallback;
import com.bravora.commonutils.dialog.CommonTipDialog;
import com.bravora.commonutils.dialog.X35BottomSheetDialog;
import com.bravora.commonutils.utils.NetworkUtil;
import com.bravora.commonutils.weight.JAIconToast;
import com.bravora.commonutils.weight.JAToast;
import com.bravora.modulemain.R;
import com.bravora.modulemain.databinding.X35MainDialogPtzAdjustBinding;
import com.bravora.modulemain.dialog.SelfCheckDialog;
import com.bravora.modulemain.dialog.X35PtzProHelpDialog;
import com.bravora.modulemain.pojo.X35SettingItem;
import com.bravora.modulemain.x350.model.X35BottomCheckDialogModel;
import com.bravora.modulemain.x350.model.X35DevSettingPtzVM;
import com.bravora.modulemain.x350.view.dialog.X35DevSettingBottomCheckboxDialog;
import com.bravora.modulesrc.SrcStringManager;

public class X35DevSettingPtzActivity extends X35DevSettingCommonListActivity<X35DevSettingPtzVM> {
    /**
     * Sixty seconds (60 000 ms). If no self-check result arrives within this time, the handler
     * closes the self-check dialog and shows the network alert.
     */
    private static final long PTZ_SELF_CHECK_TIMEOUT = 60 * 1000;
    /**
     * Message code for the self-check timeout. The same code is passed to removeMessages to cancel
     * or re-arm the timeout.
     */
    private static final int PTZ_SELF_CHECK = 2;
    /**
     * The dialog fields are built on their first show and then reused for later shows.
     */
    private X35DevSettingBottomCheckboxDialog mSpeedDialog;
    private X35DevSettingBottomCheckboxDialog mCruiseDialog;
    private X35DevSettingBottomCheckboxDialog mReverseDialog;
    private X35BottomSheetDialog mAdjustDialog;
    private X35MainDialogPtzAdjustBinding mAdjustDialogBinding;
    private CommonTipDialog mPresetCruiseDialog;

    @Override
    protected String getTitleBarName() {
        return getSourceString(SrcStringManager.SRC_preview_ptz_regulation);
    }

    /**
     * Shared by the adjust confirm button, the timeout message and the device callback; each of
     * them checks isShowing before closing it.
     */
    protected SelfCheckDialog selfCheckDialog;
    /**
     * Set to null in onDestroy, so the device callback checks it before posting work.
     */
    private Handler mHandler;

    @Override
    protected void initData(X35DevSettingPtzVM model) {

        selfCheckDialog = new SelfCheckDialog(this);
        // Bound to the main looper, so timeout handling and the posted result work can touch
        // dialogs and toasts.
        mHandler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                if (PTZ_SELF_CHECK == msg.what) {
                    // The dialog is closed only if it is still open, so a result that already
                    // closed it leads to no second toast.
                    if (selfCheckDialog != null && selfCheckDialog.isShowing()) {
                        selfCheckDialog.dismiss();
                        JAToast.show(getApplication(), SrcStringManager.SRC_myDevice_networkAlert);
                    }
                }
            }
        };
        // Registration happens here and is undone in onDestroy.
        model.registerEventCallback(mDeviceEventCallback);

        mAdapter.setOnItemClickListener((adapter, view, i) -> {
            X35SettingItem item = adapter.getItem(i);
            // Untagged rows are skipped, because a switch on a null String would throw.
            if (item.getItemTag() == null) {
                return;
            }
            switch (item.getItemTag()) {
                case "ptz_setting_item_ptz_speed":
                    viewModel.onClickSpeed();
                    break;
                case "ptz_setting_item_ptz_cruise_mode":
                    viewModel.onClickCruise();
                    break;
                case "ptz_setting_item_ptz_ctrl_reversal_on-off":
                    viewModel.onClickReverse();
                    break;
                // Calibration is handled in this activity instead of going through the view model.
                case "ptz_setting_item_ptz_adjusting":
                    showAdjustDialog();
                    break;
                default:
                    break;
            }
        });

        mAdapter.setSwitchButtonListener((view, position, isChecked) -> {
            X35SettingItem item = mAdapter.getItem(position);
            // equals is called on the literal, so a row with a null tag simply does not match.
            if ("ptz_setting_item_ptz_focus_on-off".equals(item.getItemTag())) {
                viewModel.onFocusCheckedChanged(isChecked);
            }
        });

        mAdapter.setHelpButtonClickListener((v, position) -> {
            X35SettingItem item = mAdapter.getItem(position);
            if ("ptz_setting_item_ptz_focus_on-off".equals(item.getItemTag())) {
                new X35PtzProHelpDialog(this).show();
            }
        });
    }

    private final DeviceEventCallback mDeviceEventCallback = new DeviceEventCallback() {
        @Override
        public int onRegisterParamGet() {
            return 9;
        }

        @Override
        public void onPTZSelfCheckBack(String connectKey, int result, int channel) {
            // The field is copied to a local first, so the null check and the post use one
            // reference even if onDestroy clears the field at the same time.
            Handler handler = mHandler;
            if (isFinishing() || handler == null) {
                return;
            }
            // The result is handled on the main thread, where the dialog and the handler field are
            // used.
            handler.post(() -> {
                // Checked again because the activity may have finished between posting and
                // running.
                if (isFinishing() || mHandler == null) {
                    return;
                }
                // A result has arrived, so the pending timeout is cancelled.
                mHandler.removeMessages(PTZ_SELF_CHECK);
                // If the dialog is already gone, for example because the timeout fired first, the
                // result is ignored.
                if (selfCheckDialog == null || !selfCheckDialog.isShowing()) {
                    return;
                }
                // A result of 0 closes the dialog after a 500 ms delay and shows the success icon
                // toast. Any other value closes it at once and shows the network alert.
                if (result == 0) {
                    // This delayed runnable is also removed by removeCallbacksAndMessages in
                    // onDestroy.
                    mHandler.postDelayed(() -> {
                        if (isFinishing()) {
                            return;
                        }
                        if (selfCheckDialog != null && selfCheckDialog.isShowing()) {
                            selfCheckDialog.dismiss();
                            JAIconToast.show(getApplication(), R.mipmap.yt_success_icon, SrcStringManager.SRC_devicesetting_camera_calibration);
                        }

                    }, 500);

                } else {
                    selfCheckDialog.dismiss();
                    JAToast.show(getApplication(), SrcStringManager.SRC_myDevice_networkAlert);
                }
            });
        }
    };

    @Override
    protected void bindViewModelEvent(X35DevSettingPtzVM viewModel) {
        super.bindViewModelEvent(viewModel);

        // 云台速度
        viewModel.getSpeedData().observe(this, model -> {
            if (model != null) {
                showSpeedDialog(model);
            } else {
                dismissSpeedDialog();
            }
        });
        // 巡航
        viewModel.getCruiseData().observe(this, model -> {
            if (model != null) {
                showCruiseDialog(model);
            } else {
                dismissCruiseDialog();
            }
        });
        // 翻转
        viewModel.getReverseData().observe(this, model -> {
            if (model != null) {
                showReverseDialog(model);
            } else {
                dismissReverseDialog();
            }
        });
    }

    private void showSpeedDialog(X35BottomCheckDialogModel data) {
        if (data == null) {
            return;
        }

        // The data and the row listener are set only when the dialog is first built. Each tapped
        // position is sent straight to the view model.
        if (mSpeedDialog == null) {
            mSpeedDialog = new X35DevSettingBottomCheckboxDialog(this);
            mSpeedDialog.setData(data);
            mSpeedDialog.getAdapter().setOnItemClickListener((adapter, view, position) -> {
                viewModel.onSpeedDialogChecked(position);
            });
        }
        // The left button only closes the dialog and does not tell the view model.
        mSpeedDialog.setOnLeftButtonOnClickListener(view -> {
            mSpeedDialog.dismiss();
        });
        mSpeedDialog.show();
    }

    private void dismissSpeedDialog() {
        if (mSpeedDialog != null && mSpeedDialog.isShowing()) {
            mSpeedDialog.dismiss();
        }
    }

    private void showCruiseDialog(X35BottomCheckDialogModel data) {
        if (data == null) {
            return;
        }

        if (mCruiseDialog == null) {
            mCruiseDialog = new X35DevSettingBottomCheckboxDialog(this);
            mCruiseDialog.setData(data);
            mCruiseDialog.getAdapter().setOnItemClickListener((adapter, view, position) -> {
                viewModel.onCruiseDialogChecked(position);
                // Position 1 sends the choice and opens the preset-cruise tip on top of the
                // still-open cruise dialog. Any other position sends the choice and closes the
                // cruise dialog.
                if (position == 1) {
                    showPresetCruiseDialog();
                }else{
                    mCruiseDialog.dismiss();
                }
            });
        }
        mCruiseDialog.setOnLeftButtonOnClickListener(view -> {
            mCruiseDialog.dismiss();
        });
        mCruiseDialog.show();
    }

    private void dismissCruiseDialog() {
        if (mCruiseDialog != null && mCruiseDialog.isShowing()) {
            mCruiseDialog.dismiss();
        }
    }

    private void showReverseDialog(X35BottomCheckDialogModel data) {
        if (data == null) {
            return;
        }

        if (mReverseDialog == null) {
            mReverseDialog = new X35DevSettingBottomCheckboxDialog(this);
            mReverseDialog.setData(data);
            mReverseDialog.getAdapter().setOnItemClickListener((adapter, view, position) -> {
                viewModel.onReverseDialogChecked(position);
            });

            // Unlike the speed and cruise dialogs, tapping a row here only records the choice. The
            // right button commits it through onReverseDialogConfirm before closing.
            mReverseDialog.setOnLeftButtonOnClickListener(view -> {
                mReverseDialog.dismiss();
            });
            mReverseDialog.setOnRightButtonClickListener(view -> {
                viewModel.onReverseDialogConfirm();
                mReverseDialog.dismiss();
            });
        }
        mReverseDialog.show();
    }

    private void dismissReverseDialog() {
        if (mReverseDialog != null && mReverseDialog.isShowing()) {
            mReverseDialog.dismiss();
        }
    }

    private void showAdjustDialog() {
        // The dialog is rebuilt when either the dialog or its binding is missing, so the listeners
        // below always refer to the current instances.
        if (mAdjustDialog == null || mAdjustDialogBinding == null) {
            mAdjustDialogBinding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.x35_main_dialog_ptz_adjust, null, false);
            mAdjustDialog = new X35BottomSheetDialog(this, mAdjustDialogBinding.getRoot());
            mAdjustDialogBinding.tvContent.setText(SrcStringManager.SRC_deviceSetting_Cameragimbal_calibration_seconds_nooperation_continue);
            mAdjustDialogBinding.tvCancel.setOnClickListener(view -> {
                mAdjustDialog.dismiss();
            });
            mAdjustDialogBinding.tvConfirm.setOnClickListener(view -> {
                mAdjustDialog.dismiss();
                // Without a network connection, no self-check is sent and no timeout is armed;
                // only the alert toast is shown.
                if (NetworkUtil.isNetworkConnected(this)) {
                    selfCheckDialog.show();
                    viewModel.doSelfCheck();
                    // 检查超时
                    if (mHandler != null) {
                        // Any earlier timeout is removed first, so repeated confirms leave a
                        // single pending timeout that counts from the latest request.
                        mHandler.removeMessages(PTZ_SELF_CHECK);
                        mHandler.sendEmptyMessageDelayed(PTZ_SELF_CHECK, PTZ_SELF_CHECK_TIMEOUT);
                    }
                } else {
                    JAToast.show(getApplication(), SrcStringManager.SRC_myDevice_networkAlert);
                }
            });
        }
        mAdjustDialog.show();
    }


    /**
     * 预置位巡航
     */
    private void showPresetCruiseDialog() {
        if (mPresetCruiseDialog == null) {
            mPresetCruiseDialog = new CommonTipDialog(this);
            // On first use the dialog is shown before it is configured. The isShowing check below
            // then skips a second show.
            mPresetCruiseDialog.show();
            mPresetCruiseDialog.hideCancelBtn();
            mPresetCruiseDialog.mContentTv.setText(SrcStringManager.SRC_devicesetting_preset_position_cruise_two_used_normally);
            mPresetCruiseDialog.mConfirmBtn.setText(SrcStringManager.SRC_newbie_guide_text_1);
            mPresetCruiseDialog.setClickListener(new CommonTipDialog.ClickListener() {
                @Override
                public void confirm(View view) {
                    mPresetCruiseDialog.dismiss();
                }

                @Override
                public void cancel(View view) {

                }

                @Override
                public void dismiss(boolean isBackKey) {
                    // Any dismissal of the tip, whether through confirm or the back key, also
                    // closes the cruise dialog underneath.
                    mCruiseDialog.dismiss();
                }
            });
        }
        if (!mPresetCruiseDialog.isShowing()) {
            mPresetCruiseDialog.show();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering stops device events from reaching this activity. Clearing the handler
        // drops a pending timeout and the delayed success runnable, and setting the field to null
        // makes later callbacks return early.
        viewModel.unRegisterEventCallback(mDeviceEventCallback);
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
            mHandler = null;
        }
    }
}
