/*
 * Shows a single-button dialog that reports a received cloud-storage reward; back and outside
 * touches cannot close it, only the confirm button. setServiceLengthAndTimes fills in the days
 * granted and the claims left today, and it needs onCreate to have run because mBinding is
 * assigned there.
 */
package com.bravora.modulemain.dialog;

import android.content.Context;
import android.os.Bundle;

import com.bravora.commonutils.dialog.CommonDialog;
import com.bravora.modulemain.databinding.MainDialogReceiveAdCloudSuccessBinding;

public class ReceiveAdCloudSuccessDialog extends CommonDialog {

    private MainDialogReceiveAdCloudSuccessBinding mBinding;
    public ReceiveAdCloudSuccessDialog(Context context) {
        super(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = MainDialogReceiveAdCloudSuccessBinding.inflate(getLayoutInflater());
        setContentView(mBinding.getRoot());
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        mBinding.confirmBtn.setOnClickListener(view -> onReceiveBenefitsClick());
    }

    public void setServiceLengthAndTimes(int serviceLength, int times) {
        if (mBinding.descTv != null) {
            // %1d and %2d are minimum field widths, not argument indexes; values 30 and 3 print as
            // "30" and " 3".
            mBinding.descTv.setText(String.format("已获得%1d天云存服务\n今日还可领取%2d次", serviceLength, times));
        }
    }

    public void onReceiveBenefitsClick() {
        dismiss();
    }
}
