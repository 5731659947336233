/*
 * Shows a bottom-sheet help panel that explains zoom and focus, with a confirm button that closes
 * it.
 */
package com.bravora.modulemain.dialog;

import android.content.Context;
import android.view.View;

import com.bravora.commonutils.dialog.X35BottomSheetDialog;
import com.bravora.modulemain.databinding.PtzProHelpPopBinding;
import com.bravora.modulesrc.SrcStringManager;

public class X35PtzProHelpDialog extends X35BottomSheetDialog {

    private PtzProHelpPopBinding mBinding;

    public X35PtzProHelpDialog(Context context) {
        super(context);
        init();
    }

    @Override
    protected View createDialogView(Context context) {
        mBinding = PtzProHelpPopBinding.inflate(getLayoutInflater());
        mRootView = mBinding.getRoot();
        return mRootView;
    }

    private void init() {
        // View binding makes a field nullable when that view is missing from some configurations
        // of the layout, so the text is set only when the view exists.
        if (mBinding.ptzProHelpDec != null){
            mBinding.ptzProHelpDec.setText(SrcStringManager.SRC_deviceSetting_Zoom_and_focus_illustrate);
        }

        mBinding.ptzProHelpConfirm.setOnClickListener(v -> onConfirmClicked());
    }

    public final void onConfirmClicked() {
        dismiss();
    }
}
