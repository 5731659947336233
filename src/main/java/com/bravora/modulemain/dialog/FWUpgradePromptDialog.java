/*
 * Shows a firmware-update notice naming a device, with one confirm text that closes the dialog.
 */
package com.bravora.modulemain.dialog;

import android.content.Context;
import android.os.Bundle;

import com.bravora.commonutils.dialog.CommonDialog;
import com.bravora.modulemain.databinding.MainDialogUpdateFwPromptLayoutBinding;
import com.bravora.modulesrc.SrcStringManager;

public class FWUpgradePromptDialog extends CommonDialog{

    private MainDialogUpdateFwPromptLayoutBinding mBinding;

    public FWUpgradePromptDialog(Context context) {
        super(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = MainDialogUpdateFwPromptLayoutBinding.inflate(getLayoutInflater());
        setContentView(mBinding.getRoot());

        mBinding.updateFwOkTv.setText(SrcStringManager.SRC_newbie_guide_text_1);
        mBinding.updateFwOkTv.setOnClickListener(view -> onConfirmClicked());
    }

    /**
     * Fills the name into the localized template with String.format; if formatting throws, the
     * template is shown unchanged. mBinding is set in onCreate, so call this after creation.
     */
    public void setDeviceName(String deviceNickName) {
        String text = getContext().getResources().getString(SrcStringManager.SRC_devicelist_firmware_update_wait);
        try {
            text = String.format(text, deviceNickName);
        } catch (Exception e) {

        }
        mBinding.updateFwTv.setText(text);
    }

    /**
     * Public so code can trigger it too; it only dismisses.
     */
    public void onConfirmClicked() {
        dismiss();
    }
}
