/*
 * Shows the device's message-notification switch list and turns two view-model events into
 * confirmation dialogs. Each switch toggle goes to the view model by position. When the
 * force-demolition or someone-rings data emits, the matching dialog is built once, given a fresh
 * click listener and shown if hidden. In both dialogs confirm tells the view model to turn the
 * related push off, and cancel asks it to reset the related check.
 */
package com.bravora.modulemain.feature.binocular.mvvm.view;

import android.view.View;

import com.bravora.commonutils.dialog.CommonTipDialog;
import com.bravora.modulemain.R;
import com.bravora.modulemain.feature.binocular.mvvm.model.X35DevSettingBinocularPushMessageVm;
import com.bravora.modulemain.x350.view.X35DevSettingCommonListActivity;
import com.bravora.modulesrc.SrcStringManager;

/**
 * 双目消息推送设置
 * @see com.bravora.modulemain.feature.binocular.mvvm.model.X35DevSettingBinocularPushMessageVm
 */
public class X35DevSettingBinocularPushMessageActivity extends X35DevSettingCommonListActivity<X35DevSettingBinocularPushMessageVm> {

    /**
     * Both dialogs are created on first use and then reused; they are dismissed when the activity is destroyed.
     */
    CommonTipDialog mForceDismantleDialog;
    CommonTipDialog mSomeoneRingsDialog;

    @Override
    protected void onDestroy() {
        // Dialogs still showing are dismissed before the activity is torn down, since a dialog
        // left on a destroyed activity leaks its window.
        if (mForceDismantleDialog != null && mForceDismantleDialog.isShowing()) {
            mForceDismantleDialog.dismiss();
        }
        if (mSomeoneRingsDialog != null && mSomeoneRingsDialog.isShowing()) {
            mSomeoneRingsDialog.dismiss();
        }
        super.onDestroy();
    }

    @Override
    protected String getTitleBarName() {
        return getString(SrcStringManager.SRC_deviceSetting_Message_notification);
    }

    @Override
    protected void initData(X35DevSettingBinocularPushMessageVm viewModel) {
        // The callback's view argument is dropped; only the item position and its new checked
        // state reach onItemCheckboxChanged.
        mAdapter.setSwitchButtonListener((view, position, isChecked) -> viewModel.onItemCheckboxChanged(position, isChecked));
    }

    @Override
    public void bindViewModelEvent(X35DevSettingBinocularPushMessageVm viewModel) {
        super.bindViewModelEvent(viewModel);
        // The emitted value is ignored: any emission just opens the dialog, and observing with
        // this activity as owner stops delivery once it is destroyed.
        viewModel.getForceDemolition().observe(this, it -> showForceDismantleWarningDialog());
        viewModel.getSomeoneRings().observe(this, it -> showSomeoneRingsDialog());
    }

    /** 显示有人按门铃确认对话框 **/
    private void showSomeoneRingsDialog() {
        if (mSomeoneRingsDialog == null) {
            // The dialog is shown before its title, button and content views are touched; a Dialog
            // runs its onCreate on the first show(), so keep that order when adding setup here.
            mSomeoneRingsDialog = new CommonTipDialog(this);
            mSomeoneRingsDialog.show();
            // Back presses and outside touches do not close the dialog, which leaves its two
            // buttons as the user's way out.
            mSomeoneRingsDialog.setCancelable(false);
            mSomeoneRingsDialog.setCanceledOnTouchOutside(false);

            mSomeoneRingsDialog.mTitleTv.setVisibility(View.VISIBLE);
            mSomeoneRingsDialog.mTitleTv.setText(getString(SrcStringManager.SRC_message_Someone_rings_doorbell));
            mSomeoneRingsDialog.mCancelBtn.setText(getSourceString(SrcStringManager.SRC_cancel));
            mSomeoneRingsDialog.mConfirmBtn.setText(getSourceString(SrcStringManager.SRC_person_feedback_shut_down));
            mSomeoneRingsDialog.mContentTv.setText(SrcStringManager.SRC_deviceSetting_No_video_push);
            mSomeoneRingsDialog.mConfirmBtn.setTextColor(getApplication().getResources().getColor(R.color.src_c29));
            mSomeoneRingsDialog.setTitleTopMargin(29.3f);
            mSomeoneRingsDialog.setContentMargins(-1, 12.6f, -1, 28.3f);
        }

        // Reassigned on every call, not only at creation; confirm switches the doorbell call push
        // off and cancel has the view model reset its doorbell-call check.
        mSomeoneRingsDialog.setClickListener(new CommonTipDialog.ClickListener() {
            @Override
            public void confirm(View v) {
                viewModel.enableDoorbellCallPush(false);
            }

            @Override
            public void cancel(View v) {
                viewModel.resetDoorbellCallCheck();
            }

            @Override
            public void dismiss(boolean isConfirm) {
            }
        });

        // On the first call the setup block has already shown the dialog, so this only reopens a
        // dialog reused from an earlier event.
        if (!mSomeoneRingsDialog.isShowing()) {
            mSomeoneRingsDialog.show();
        }
    }

    /**
     * 显示强拆检测确认对话框
     */
    private void showForceDismantleWarningDialog() {
        if (mForceDismantleDialog == null) {
            mForceDismantleDialog = new CommonTipDialog(this);
            mForceDismantleDialog.show();
            mForceDismantleDialog.setCancelable(false);
            mForceDismantleDialog.setCanceledOnTouchOutside(false);

            mForceDismantleDialog.mTitleTv.setText(getString(SrcStringManager.SRC_deviceSetting_Human_Notification));
            mForceDismantleDialog.mTitleTv.setVisibility(View.VISIBLE);
            mForceDismantleDialog.mCancelBtn.setText(getSourceString(SrcStringManager.SRC_cancel));
            mForceDismantleDialog.mConfirmBtn.setText(getSourceString(SrcStringManager.SRC_person_feedback_shut_down));
            mForceDismantleDialog.mContentTv.setText(SrcStringManager.SRC_deviceSetting_No_message_push);
            mForceDismantleDialog.mConfirmBtn.setTextColor(getApplication().getResources().getColor(R.color.src_c29));
            mForceDismantleDialog.setTitleTopMargin(29.3f);
            mForceDismantleDialog.setContentMargins(-1, 12.6f, -1, 28.3f);
        }

        // Same flow as the doorbell dialog, but confirm turns off motion-detection push and cancel
        // resets the motion-detection check.
        mForceDismantleDialog.setClickListener(new CommonTipDialog.ClickListener() {
            @Override
            public void confirm(View v) {
                viewModel.enableMotionDetectionPush(false);
            }

            @Override
            public void cancel(View v) {
                viewModel.resetMotionDetectionCheck();
            }

            @Override
            public void dismiss(boolean isConfirm) {
            }
        });

        if (!mForceDismantleDialog.isShowing()) {
            mForceDismantleDialog.show();
        }
    }
}
