/*
 * Shows a non-cancelable firmware-update progress dialog whose icon spins while visible and whose
 * text shows a seconds count. The rotation animator is built in onCreate, started in show and
 * cancelled in dismiss, while setProgress updates the count.
 */
package com.bravora.modulemain.dialog;

import android.animation.Animator;
import android.content.Context;
import android.os.Bundle;

import com.bravora.commonutils.dialog.CommonDialog;
import com.bravora.commonutils.utils.AnimatorUtil;
import com.bravora.modulemain.databinding.MainDialogFwUpgradeProcessLayoutBinding;
import com.bravora.modulesrc.SrcStringManager;

public class FWUpgradeProgressDialog extends CommonDialog {

    private MainDialogFwUpgradeProcessLayoutBinding mBinding;

    private Animator mRotateAnimator;

    public FWUpgradeProgressDialog(Context context) {
        super(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = MainDialogFwUpgradeProcessLayoutBinding.inflate(getLayoutInflater());
        setContentView(mBinding.getRoot());
        // Neither back key nor outside touch closes it, so only a dismiss call from code ends the
        // dialog.
        setCanceledOnTouchOutside(false);
        setCancelable(false);

        mBinding.updateFwTv.setText(SrcStringManager.SRC_devicelist_firmware_update_send_agreement);
        // Built once in onCreate. show() relies on it existing.
        mRotateAnimator = AnimatorUtil.getRotateTransactionAni(0f, 360f, 1200, mBinding.updateFwIv);
    }

    @Override
    public void show() {
        super.show();
        mRotateAnimator.start();
    }

    /**
     * Stops the spin after the window closes; the null check covers dismiss before onCreate has
     * built the animator.
     */
    @Override
    public void dismiss() {
        super.dismiss();
        if (mRotateAnimator != null) {
            mRotateAnimator.cancel();
        }
    }

    /**
     * Writes the count as "(12s)" for 12; mBinding is only set in onCreate, so call this after the
     * dialog is created.
     */
    public void setProgress(int second) {
        String content = "(" + second + "s)";
        mBinding.updateFwProcessTv.setText(content);
    }
}
