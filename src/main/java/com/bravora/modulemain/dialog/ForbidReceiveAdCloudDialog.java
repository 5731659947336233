/*
 * Shows a notice that closes only through its confirm button, since back-key and outside-touch
 * cancel are both disabled.
 */
package com.bravora.modulemain.dialog;

import android.content.Context;
import android.os.Bundle;

import com.bravora.commonutils.dialog.CommonDialog;
import com.bravora.modulemain.databinding.MainDialogForbidReceiveAdCloudBinding;

public class ForbidReceiveAdCloudDialog extends CommonDialog {

    private MainDialogForbidReceiveAdCloudBinding mBinding;

    public ForbidReceiveAdCloudDialog(Context context) {
        super(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = MainDialogForbidReceiveAdCloudBinding.inflate(getLayoutInflater());
        setContentView(mBinding.getRoot());
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        mBinding.confirmBtn.setOnClickListener(view -> onConfirmClick());
    }

    /**
     * The only path that closes the dialog; it notifies nobody.
     */
    public void onConfirmClick() {
        dismiss();
    }
}
