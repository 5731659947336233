/*
 * Reuses the shared tip dialog to tell the user the app is in local mode and to offer a login.
 * onCreate fills the inherited text view and buttons, then installs a listener whose confirm path
 * switches the local API off, closes every activity and opens the login screen through the router;
 * the cancel and dismiss callbacks are empty.
 */
package com.bravora.modulemain.dialog;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.dalvafen.device.R;
import com.dalvafen.http.api.OpenAPIManager;
import com.bravora.commonutils.dialog.CommonTipDialog;
import com.bravora.commonutils.helper.ApplicationHelper;
import com.bravora.commonutils.router.RouterUtil;
import com.bravora.modulesrc.SrcStringManager;

public class LoginAlertDialog extends CommonTipDialog {

    /**
     * Kept for the colour lookup and as the context the router navigates from after all activities
     * are finished.
     */
    private final Context mContext;

    public LoginAlertDialog(Context context) {
        super(context);
        mContext = context;
    }

    public LoginAlertDialog(Context context, int themeResId) {
        super(context, themeResId);
        mContext = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContentTv.setText(SrcStringManager.SRC_local_mode_tips);
        mConfirmBtn.setText(SrcStringManager.SRC_login);
        mConfirmBtn.setTextColor(this.mContext.getResources().getColor(R.color.src_c1));
        mCancelBtn.setText(SrcStringManager.SRC_cancel);
        setClickListener(new ClickListener() {
            @Override
            public void confirm(View view) {
                OpenAPIManager.getInstance().enableLocalAPI(false);

                // Leave local mode: close every open activity and go to the login page.
                ApplicationHelper.getInstance().finishAllActivity();
                // CLEAR_TOP with SINGLE_TOP reuses a login activity already at the top of its task
                // instead of stacking a second instance.
                RouterUtil.build("/ModuleLogin/MainLoginActivity")
                        .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP |
                                Intent.FLAG_ACTIVITY_SINGLE_TOP)
                        .navigation(mContext);
            }

            @Override
            public void cancel(View view) {

            }

            @Override
            public void dismiss(boolean isTimeout) {

            }
        });
    }
}
