/*
 * A non-cancelable confirmation dialog with two actions: the confirm button dismisses it and
 * notifies the registered listener, while the exit text only dismisses it.
 */
package com.bravora.modulemain.dialog;

import android.content.Context;
import android.os.Bundle;

import com.bravora.commonutils.dialog.CommonDialog;
import com.bravora.modulemain.databinding.MainDialogAbortVideoAdCloudBinding;

public class AbortVideoAdCloudDialog extends CommonDialog {

    private MainDialogAbortVideoAdCloudBinding mBinding;
    private AbortVideoAdCloudDialog.OnClickListener mListener;

    public interface OnClickListener {
        void onClick();
    }

    public AbortVideoAdCloudDialog(Context context) {
        super(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = MainDialogAbortVideoAdCloudBinding.inflate(getLayoutInflater());
        setContentView(mBinding.getRoot());
        // Back presses and outside touches cannot close it, so the user has to pick one of the two
        // actions.
        setCancelable(false);
        setCanceledOnTouchOutside(false);

        mBinding.confirmBtn.setOnClickListener(v -> onConfirmClick());
        mBinding.exitTv.setOnClickListener(v -> onNextTimeClick());
    }

    public void setListener(AbortVideoAdCloudDialog.OnClickListener listener) {
        this.mListener = listener;
    }

    /**
     * Dismisses before calling the listener, so the callback runs with the dialog already closing;
     * with no listener set, it only closes.
     */
    public void onConfirmClick() {
        dismiss();
        if (mListener != null) {
            mListener.onClick();
        }
    }

    public void onNextTimeClick() {
        dismiss();
    }
}
