/*
 * A tip dialog for a sign-up that hits an already registered account, with a cancel button to
 * enter again and a confirm button to try logging in. isMobile selects the message: the
 * phone-specific try-again text when true, and the generic already-registered text otherwise. The
 * buttons and content view come from CommonTipDialog and are changed only after super.onCreate.
 */
package com.dalvafen.modulelogin.business.register;

import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;

import com.dalvafen.modulelogin.R;
import com.bravora.commonutils.dialog.CommonTipDialog;

public class AccountExistDialog extends CommonTipDialog {

    private final boolean isMobile;

    public AccountExistDialog(Context context, boolean isMobile) {
        super(context);
        this.isMobile = isMobile;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The cancel button is made visible here, so the dialog always offers both choices.
        mCancelBtn.setVisibility(View.VISIBLE);
        Resources resources = getContext().getResources();
        String content = resources.getString(R.string.login_account_been_registered);
        String tip = isMobile ? resources.getString(R.string.login_phone_been_unregistered_try) : content;
        mCancelBtn.setText(resources.getString(R.string.login_wrong_password_enter_again));
        mContentTv.setText(tip);
        // Content text is set to 12sp and both buttons to 14sp, and the confirm text uses the link
        // colour.
        mContentTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        mCancelBtn.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        mConfirmBtn.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        mConfirmBtn.setText(resources.getString(R.string.login_try_logging));
        mConfirmBtn.setTextColor(resources.getColor(R.color.src_c1));
    }

}
