/*
 * Shows a free cloud trial offer with a device name, a day count, confirm and close controls and a
 * do-not-show-again toggle. The toggle's state is the selected flag of notTipIv, and both confirm
 * and close pass that flag to the listener. Neither click dismisses the dialog here, so closing is
 * up to the listener.
 */
package com.bravora.modulemain.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.bravora.commonutils.dialog.CommonDialog;
import com.bravora.commonutils.utils.LanguageUtil;
import com.bravora.modulemain.databinding.MainDialogFactoryPromotionCloudBinding;
import com.bravora.modulesrc.SrcStringManager;

public class FactoryPromotionCloudDialog extends CommonDialog {

    private MainDialogFactoryPromotionCloudBinding mBinding;

    protected OnClickListener mListener;

    public FactoryPromotionCloudDialog(Context context) {
        super(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = MainDialogFactoryPromotionCloudBinding.inflate(getLayoutInflater());
        setContentView(mBinding.getRoot());

        // Chinese locales show the title image and hide the text title; all others do the reverse.
        if (LanguageUtil.isZh(getContext())) {
            mBinding.titleIv.setVisibility(View.VISIBLE);
            mBinding.titleTv.setVisibility(View.GONE);
        } else {
            mBinding.titleIv.setVisibility(View.GONE);
            mBinding.titleTv.setVisibility(View.VISIBLE);
        }

        mBinding.confirmTv.setOnClickListener(view -> onConfirmClick());
        mBinding.closeIv.setOnClickListener(view -> onCloseClick());
        mBinding.notTipLl.setOnClickListener(view -> onNotTipClick());
    }

    /**
     * Formats the name into the localized description; mBinding is assigned in onCreate, so call
     * this afterwards.
     */
    public void setDeviceName(String name) {
        if (mBinding.descriptionTv != null) {
            mBinding.descriptionTv.setText(String.format(getContext().getResources().getString(SrcStringManager.SRC_devicelist_device_tried_free), name));
        }
    }

    /**
     * Shows the count as plain digits, e.g. 7 becomes "7".
     */
    public void setCloudDays(int days) {
        if (mBinding.cloudDaysTv != null) {
            mBinding.cloudDaysTv.setText(String.valueOf(days));
        }
    }

    public void setOnListener(OnClickListener listener) {
        mListener = listener;
    }

    public void onConfirmClick() {
        if (mListener != null) {
            mListener.onConfirm(mBinding.notTipIv.isSelected());
        }
    }

    public void onCloseClick() {
        if (mListener != null) {
            mListener.onDismiss(mBinding.notTipIv.isSelected());
        }
    }

    /**
     * Flips the selected flag, so each tap on the row toggles the choice that confirm and close
     * report.
     */
    public void onNotTipClick() {
        mBinding.notTipIv.setSelected(!mBinding.notTipIv.isSelected());
    }

    public interface OnClickListener {
        void onConfirm(boolean notTip);

        void onDismiss(boolean notTip);
    }
}
