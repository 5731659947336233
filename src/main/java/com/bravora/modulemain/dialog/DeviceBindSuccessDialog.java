/*
 * Shows a non-cancelable bind-success dialog whose description states a number of free
 * cloud-storage days; the confirm button and the close icon both just dismiss it.
 */
package com.bravora.modulemain.dialog;

import android.content.Context;
import android.os.Bundle;

import com.bravora.commonutils.dialog.CommonDialog;
import com.bravora.modulemain.databinding.MainDialogDeviceBindSuccessBinding;

public class DeviceBindSuccessDialog extends CommonDialog {
    private MainDialogDeviceBindSuccessBinding mBinding;

    public DeviceBindSuccessDialog(Context context) {
        super(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = MainDialogDeviceBindSuccessBinding.inflate(getLayoutInflater());
        setContentView(mBinding.getRoot());

        // Back presses and outside touches do not close it, so the two buttons are the way out for
        // the user.
        setCancelable(false);
        setCanceledOnTouchOutside(false);

        mBinding.confirmBtn.setOnClickListener(v -> onConfirmClick());
        mBinding.closeIv.setOnClickListener(v -> onNextTimeClick());
    }

    /**
     * mBinding is assigned in onCreate, so call this only after the dialog has been created. For
     * example, 7 puts 7 days into the formatted message.
     */
    public void setServiceLength(int serviceLength) {
        if (mBinding.descTv != null) {
            mBinding.descTv.setText(String.format("为您新添加的设备免费赠送%d天云存服务，\n服务可用于前一天录像回放观看", serviceLength));
        }
    }

    public void onConfirmClick() {
        dismiss();
    }

    public void onNextTimeClick() {
        dismiss();
    }

}
