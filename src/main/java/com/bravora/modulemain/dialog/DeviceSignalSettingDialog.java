/*
 * Shows a bottom dialog for device signal testing, with its views exposed as public fields so the
 * caller can fill them after the view is created. The back frame dismisses the dialog and then
 * notifies the listener. The bottom button only notifies, leaving dismissal to the caller. Both
 * pass the clicked view, so the listener can tell them apart.
 */
package com.bravora.modulemain.dialog;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.bravora.modulemain.R;
import com.bravora.modulemain.databinding.MainDialogSignalSettingLayoutBinding;
import com.bravora.modulesrc.SrcStringManager;

public class DeviceSignalSettingDialog extends DialogFragment {
    private MainDialogSignalSettingLayoutBinding mBinding;
    /**
     * These public fields are null until onCreateView has run initView.
     */
    public LinearLayout dialogContentLl;
    public TextView titleTv;
    public View dialogTitleLine;
    public TextView dialogFirstTv;
    public TextView dialogSecondTv;
    public TextView dialogMiddleTv;
    public TextView dialogThirdTv;
    public TextView dialogBottomBtn;
    private DialogBtnListener mListener;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        getDialog().getWindow().getAttributes().windowAnimations = R.style.common_dialog_fragment_bottom_default;
        mBinding = MainDialogSignalSettingLayoutBinding.inflate(getLayoutInflater());
        LinearLayout root = mBinding.getRoot();
        // Must come after inflate, because it reads the views from mBinding.
        initView();
        return root;
    }

    @Override
    public void onStart() {
        super.onStart();
        Window window = getDialog().getWindow();
        WindowManager.LayoutParams wl = window.getAttributes();
        // Pinned to the bottom at full width, with a transparent window background so the layout's
        // own background shows.
        wl.gravity = Gravity.BOTTOM;
        wl.width = ViewGroup.LayoutParams.MATCH_PARENT;
        // 设置显示位置
        window.setAttributes(wl);
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    private void initView() {
        titleTv = mBinding.dialogTitleTv;
        dialogTitleLine = mBinding.dialogTitleLine;
        dialogContentLl = mBinding.dialogContentLl;
        dialogFirstTv = mBinding.dialogContentFirstTv;
        dialogSecondTv = mBinding.dialogContentSecondTv;
        dialogMiddleTv = mBinding.dialogMiddleTv;
        dialogBottomBtn = mBinding.dialogBottomTv;
        dialogThirdTv = mBinding.dialogContentThirdTv;

        // Only the middle and bottom texts are set here; the title and content texts are left to
        // the caller.
        dialogMiddleTv.setText(getString(SrcStringManager.SRC_devicesetting_Device_signal_click));
        dialogBottomBtn.setText(getString(SrcStringManager.SRC_devicesetting_Device_signal_Start_test));

        mBinding.dialogVoiceBackFl.setOnClickListener(this::onClickDialogCancelVoid);
        mBinding.dialogBottomTv.setOnClickListener(this::onClickBtn);
    }

    void onClickDialogCancelVoid(View view) {
        // Dismisses first and then reports the click, so the listener runs while the dialog is
        // already closing.
        dismiss();
        if (mListener != null) {
            mListener.onClickBtn(view);
        }
    }

    void onClickBtn(View view) {
        if (mListener != null) {
            mListener.onClickBtn(view);
        }
    }

    public void setOnClickBtnListener(DialogBtnListener listener) {
        mListener = listener;
    }

    /**
     * A single callback serves both clickable views; compare the passed view to tell which one was
     * clicked.
     */
    public interface DialogBtnListener {
        void onClickBtn(View view);
    }

}
