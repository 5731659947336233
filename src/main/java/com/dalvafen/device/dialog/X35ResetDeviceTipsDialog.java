/*
 * Shows a modal warning before a device reset and lets the user cancel or confirm. onCreate
 * inflates the layout, blocks back-press and outside-touch dismissal, then sets the texts and
 * button handlers. Cancel only closes the dialog, while confirm notifies the optional listener and
 * then closes it.
 */
package com.dalvafen.device.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.dalvafen.device.databinding.X35DeviceDialogDeviceResetTipsLayoutBinding;
import com.bravora.commonutils.dialog.CommonDialog;
import com.bravora.modulesrc.SrcStringManager;

public class X35ResetDeviceTipsDialog extends CommonDialog {

    private X35DeviceDialogDeviceResetTipsLayoutBinding mBinding;
    private OnResetClickListener mListener;

    public X35ResetDeviceTipsDialog(Context context) {
        super(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = X35DeviceDialogDeviceResetTipsLayoutBinding.inflate(getLayoutInflater());
        setContentView(mBinding.getRoot());
        // With both flags false, the two buttons are the only way the user can close the dialog.
        setCanceledOnTouchOutside(false);
        setCancelable(false);
        initView();
    }

    /**
     * Must run after the binding is inflated in onCreate, since every line here reads mBinding.
     */
    private void initView() {
        mBinding.x35DeviceDialogDeviceResetTipsBtnConfirm.setText(SrcStringManager.SRC_add_device_reset);
        mBinding.x35DeviceDialogDeviceResetTipsTv.setText(SrcStringManager.SRC_add_reset_device_describe);
        mBinding.x35DeviceDialogDeviceResetTipsBtnCancel.setOnClickListener(this::onCancelClick);
        mBinding.x35DeviceDialogDeviceResetTipsBtnConfirm.setOnClickListener(this::onConfirmClick);
    }

    public void onCancelClick(View view) {
        // Dismisses only while shown, so a second call has no effect.
        if (isShowing()) {
            dismiss();
        }
    }

    public void onConfirmClick(View view) {
        // The listener runs before dismiss, and without a listener confirm still closes the
        // dialog.
        if (mListener != null) {
            mListener.OnResetSuccessClick();
        }
        dismiss();
    }

    public void setListener(OnResetClickListener listener) {
        mListener = listener;
    }


    public interface OnResetClickListener {
        void OnResetSuccessClick();
    }
}
