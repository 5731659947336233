/*
 * Shows a one-button tip that a device's card status is abnormal, adding the first customer
 * telephone number from the device's LTE data when there is one. The constructor builds the
 * layout, fills in the number, makes the button only dismiss and then shows the dialog. Creating
 * an instance is therefore enough to display it.
 */
package com.bravora.modulemain.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.blankj.utilcode.util.ConvertUtils;
import com.dalvafen.modulelist.pojo.wrapper.DeviceWrapper;
import com.bravora.commonutils.R;
import com.bravora.commonutils.dialog.CommonTipDialog;
import com.bravora.modulesrc.SrcStringManager;

import java.util.List;

public class X35LteCardExceptionDialog extends CommonTipDialog {

    @Override
    protected int getLayoutId() {
        return R.layout.common_tip_dialog_layout;
    }

    public X35LteCardExceptionDialog(Context context, DeviceWrapper deviceWrapper) {
        super(context);
        initView();
        // With no number, the content line is hidden and only the title remains above the button.
        showPhoneNumber(!TextUtils.isEmpty(obtainPhoneNumber(deviceWrapper)), obtainPhoneNumber(deviceWrapper));
        mConfirmBtn.setOnClickListener(v -> dismiss());
        show();
    }

    private void showPhoneNumber(boolean isShow, String phoneNumber) {
        mContentTv.setVisibility(isShow ? View.VISIBLE : View.GONE);
        if (isShow) {
            // The text is the localized label, a colon and the number, for example label:12345,
            // with no space after the colon.
            String content = mContext.getString(SrcStringManager.SRC_service_map_contact_phone_number) + ":" + phoneNumber;
            mContentTv.setText(content);
            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) mContentTv.getLayoutParams();
            layoutParams.topMargin = 0;
            layoutParams.bottomMargin = 0;
            mContentTv.setLayoutParams(layoutParams);
        }
    }


    private void initView() {
        show();
        // Cancel is hidden and outside touches do not close the dialog, so the confirm button is
        // the only way to dismiss it from the dialog itself.
        hideCancelBtn();
        setCanceledOnTouchOutside(false);
        mConfirmBtn.setText(SrcStringManager.SRC_newbie_guide_text_1);

        mTitleTv.setVisibility(View.VISIBLE);
        mTitleTv.setText(SrcStringManager.SRC_devicelist_Card_status_abnormal_prompt);
        mTitleTv.setPaddingRelative(ConvertUtils.dp2px(31.36f), ConvertUtils.dp2px(33.11f), ConvertUtils.dp2px(31.36f), 0);

        View divider = findViewById(com.bravora.modulemain.R.id.divider_head);
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) divider.getLayoutParams();
        layoutParams.topMargin = ConvertUtils.dp2px(29.91f);
        divider.setLayoutParams(layoutParams);

    }

    /**
     * Returns the first listed number. It returns an empty string when the wrapper, its LTE data
     * or the number list is null, or when the list is empty.
     */
    private String obtainPhoneNumber(DeviceWrapper deviceWrapper) {
        if (deviceWrapper == null
                || deviceWrapper.getLTE() == null) {
            return "";
        }
        List<String> phoneNumbers = deviceWrapper.getLTE().getTelephoneCustomer();
        if (phoneNumbers == null) {
            return "";
        }
        if (phoneNumbers.size() > 0) {
            return phoneNumbers.get(0);
        }
        return "";
    }
}
