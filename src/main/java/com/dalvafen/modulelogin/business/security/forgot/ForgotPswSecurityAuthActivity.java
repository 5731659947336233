/*
 * Configures the shared security-verification screen for the forgot-password flow. It supplies the
 * reset-password action type, the title, label and hint strings, and a ForgotPswViewModel for the
 * base class to drive. It pre-fills the account field from a "user_name" extra and records page
 * analytics on start and exit.
 */
package com.dalvafen.modulelogin.business.security.forgot;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.bravora.commonutils.router.RouterPath;
import android.text.TextUtils;

import androidx.lifecycle.ViewModelProvider;

import com.dalvafen.modulelogin.base.LoginEnum.ActionType;
import com.dalvafen.modulelogin.R;
import com.dalvafen.modulelogin.business.security.SecurityAuthActivity;
import com.bravora.commonutils.utils.ANSPageTitleTool;

@Route(path = RouterPath.ModuleLogin.ForgotPswSecurityAuthActivity)
public class ForgotPswSecurityAuthActivity extends SecurityAuthActivity<ForgotPswViewModel> {

    @Override
    protected void initData() {
        // The base setup runs first so the page registration below sees an initialized activity.
        super.initData();
        ANSPageTitleTool.getInstance().addPageByObjName(this);
    }

    @Override
    protected ForgotPswViewModel initViewModel() {
        // Scoped to this activity, so the same ViewModelProvider call returns one instance for the
        // activity's lifetime.
        return new ViewModelProvider(this).get(ForgotPswViewModel.class);
    }

    @Override
    protected int actionType() {
        // Tells the base class which flow this screen serves.
        return ActionType.TYPE_RESET_PASSWORD;
    }

    @Override
    protected int titleStringId() {
        return R.string.Addevice_forget_password;
    }

    @Override
    protected int editLabelStringId() {
        return R.string.account;
    }

    @Override
    protected int hintStringId() {
        return R.string.login_enter_phone_email;
    }

    @Override
    protected void initView() {
        // The base class must inflate and bind views first, because mBinding.loginEdt is used
        // right after.
        super.initView();
        // Pre-fills only a non-empty name; with no extra or an empty one, the field keeps whatever
        // the base setup left.
        if(getIntent() != null && ! TextUtils.isEmpty(getIntent().getStringExtra("user_name"))) {
            mBinding.loginEdt.setText(getIntent().getStringExtra("user_name"));
        }
    }

    @Override
    protected void onDestroy() {
        // The exit log is uploaded before super.onDestroy so it still runs while the activity is
        // intact.
        uploadAnsExitLog();
        super.onDestroy();
    }
}
