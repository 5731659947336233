/*
 * Centred dialog telling the user the version is too low, with a single confirm text that
 * dismisses it. onCreate inflates the layout and sets the texts, and onStart resizes the window on
 * every start.
 */
package com.dalvafen.device.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;

import androidx.annotation.NonNull;

import com.dalvafen.device.databinding.DeviceDialogUpdateVersionBinding;
import com.bravora.commonutils.R;
import com.bravora.commonutils.utils.DisplayUtil;

import static com.bravora.modulesrc.SrcStringManager.SRC_addDevice_version_too_low;
import static com.bravora.modulesrc.SrcStringManager.SRC_adddevice_version_update;
import static com.bravora.modulesrc.SrcStringManager.SRC_newbie_guide_text_1;

public class UpdateVersionDialog extends Dialog {

    private DeviceDialogUpdateVersionBinding mBinding;

    public UpdateVersionDialog(@NonNull Context context) {
        super(context, R.style.common_utils_dialog);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = DeviceDialogUpdateVersionBinding.inflate(getLayoutInflater());
        setContentView(mBinding.getRoot());
        initView();
    }

    private void initView() {
        mBinding.titleTv.setText(SRC_addDevice_version_too_low);
        mBinding.contentTv.setText(SRC_adddevice_version_update);

        mBinding.confirmTv.setText(SRC_newbie_guide_text_1);

        mBinding.confirmTv.setOnClickListener(this::clickConfirm);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Width is 80% of the display width, truncated: a 1080 px display gives 864 px. Running in
        // onStart reapplies it each time the dialog starts.
        int w = DisplayUtil.getDisplayMetrics(getContext()).widthPixels;
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.gravity = Gravity.CENTER;
        params.width = (int) (w * 0.8);
        getWindow().setAttributes(params);
    }

    /**
     * Only dismisses. The cancelable flag is not changed, so Dialog's default still lets the back
     * key close it too.
     */
    void clickConfirm(View view) {
        dismiss();
    }
}
