/*
 * Bottom sheet offering video call, voice call or cancel, and passing the choice to the
 * OnClickListener set through setOnItemClickListener.
 */
package com.bravora.modulemain.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;

import com.bravora.commonutils.dialog.X35BottomSheetDialog;
import com.bravora.modulemain.databinding.DialogSelectCallModeBinding;

public class SelectCallModeDialog extends X35BottomSheetDialog {

    private DialogSelectCallModeBinding mBinding;

    private OnClickListener mListener;

    public SelectCallModeDialog(@NonNull Context context) {
        super(context);
    }

    @Override
    protected View createDialogView(Context context) {
        mBinding = DialogSelectCallModeBinding.inflate(LayoutInflater.from(context));
        initView();
        return mBinding.getRoot();
    }

    private void initView() {
        // With no listener set, the call buttons do nothing and the sheet stays open; with one,
        // the callback runs before dismiss.
        mBinding.videoCallTv.setOnClickListener(v -> {
            if (mListener != null) {
                mListener.onVideoCallClick();
                dismiss();
            }
        });
        mBinding.voiceCallTv.setOnClickListener(v -> {
            if (mListener != null) {
                mListener.onVoiceCallClick();
                dismiss();
            }
        });
        mBinding.cancelTv.setOnClickListener(v -> dismiss());
    }

    public void setOnItemClickListener(OnClickListener listener) {
        mListener = listener;
    }

    public interface OnClickListener {

        void onVideoCallClick();

        void onVoiceCallClick();
    }
}
