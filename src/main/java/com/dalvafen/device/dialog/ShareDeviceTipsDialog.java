/*
 * Bottom sheet that shows two guide images, one for sharing a device and one for a QR code, plus a
 * cancel control that dismisses it. The images come from the cn or en resources depending on the
 * default locale's language. The constructor runs initView right after super, so it relies on
 * createDialogView having filled mBinding during superclass construction. setContentView accepts a
 * view only once.
 */
package com.dalvafen.device.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.dalvafen.device.R;
import com.dalvafen.device.databinding.DeviceDialogSharaDeviceTipsBinding;
import com.bravora.commonutils.dialog.X35BottomSheetDialog;

import java.util.Locale;

public class ShareDeviceTipsDialog extends X35BottomSheetDialog {

    /**
     * ContentView 是否已经设置的标志位
     */
    private boolean hasSetContentView;

    private DeviceDialogSharaDeviceTipsBinding mBinding;

    protected View mRootView;

    public ShareDeviceTipsDialog(Context context) {
        super(context);
        initView();
    }

    @Override
    public void setContentView(View contentView) {
        // Later calls are ignored, so mRootView and the sheet keep the first content view.
        if (hasSetContentView) {
            return;
        }

        hasSetContentView = true;

        mRootView = contentView;

        super.setContentView(contentView);
    }

    @Override
    protected View createDialogView(Context context) {
        mBinding = DeviceDialogSharaDeviceTipsBinding.inflate(LayoutInflater.from(context));
        mRootView = mBinding.getRoot();
        return mRootView;
    }

    private void initView() {
        mBinding.dialogShareTipsTitle.getPaint().setFakeBoldText(true);
        // Any language code containing "zh" selects the cn images; every other language gets the
        // en ones.
        boolean isChinese = Locale.getDefault().getLanguage().contains("zh");
        mBinding.dialogShareTipsImage1.setImageResource(isChinese ? R.mipmap.add_sharedevice_guide_cn : R.mipmap.add_sharedevice_guide_en);
        mBinding.dialogShareTipsImage2.setImageResource(isChinese ? R.mipmap.add_qrcode_guide_cn : R.mipmap.add_qrcode_guide_en);

        mBinding.dialogShareTipsCancel.setOnClickListener(this::onCancelClick);
    }

    public void onCancelClick(View view) {
        if (isShowing()) {
            dismiss();
        }
    }
}
