/*
 * Shows a confirm-or-cancel prompt for deleting, with all texts taken from string resources when
 * the dialog is created. Cancel dismisses without telling anyone. Confirm only calls the listener
 * with -1 and leaves dismissal to the caller, so without a listener the confirm button does
 * nothing.
 */
package com.bravora.modulemain.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;

import com.bravora.commonutils.dialog.CommonDialog;
import com.bravora.modulemain.databinding.MainDialogDeleteLineTipLayoutBinding;
import com.bravora.modulesrc.SrcStringManager;

public class DeleteLineTipDialog extends CommonDialog {

    private MainDialogDeleteLineTipLayoutBinding mBinding;

    private OnItemClickListener mListener;

    public DeleteLineTipDialog(@NonNull Context context) {
        super(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = MainDialogDeleteLineTipLayoutBinding.inflate(getLayoutInflater());
        setContentView(mBinding.getRoot());
        initView();
    }

    private void initView() {
        mBinding.dialogCancelTv.setText(getContext().getResources().getString(SrcStringManager.SRC_cancel));
        mBinding.dialogConfirmTv.setText(getContext().getResources().getString(SrcStringManager.SRC_confirm));
        mBinding.tipContentTv.setText(getContext().getResources().getString(SrcStringManager.SRC_devicesetting_delete_warn_line_prompt));

        mBinding.dialogCancelTv.setOnClickListener(this::onCancel);
        mBinding.dialogConfirmTv.setOnClickListener(this::onConfirm);
    }

    /**
     * Closes without notifying the listener.
     */
    public void onCancel(View view) {
        dismiss();
    }

    /**
     * Does not dismiss; the dialog stays open unless the listener closes it, and the listener
     * always gets -1.
     */
    public void onConfirm(View view) {
        if (mListener != null) {
            mListener.onClick(-1);
        }
    }

    /**
     * Call before the user can tap confirm; a null listener makes confirm a no-op.
     */
    public void setListener(OnItemClickListener listener) {
        mListener = listener;
    }

    public interface OnItemClickListener{
        void onClick(int pos);
    }
}
