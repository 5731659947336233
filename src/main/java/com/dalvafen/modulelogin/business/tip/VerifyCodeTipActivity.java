/*
 * Shows a tip for users who received no verify code. The caller passes an action_type extra that
 * decides which buttons appear and where the action button leads. For bind-phone, the screen also
 * offers a bind-later action that opens the main screen. For every other type, only the back arrow
 * stays visible.
 */
package com.dalvafen.modulelogin.business.tip;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.bravora.commonutils.router.RouterPath;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.core.text.TextUtilsCompat;
import androidx.core.view.ViewCompat;

import com.dalvafen.modulelogin.base.LoginEnum.ActionType;
import com.dalvafen.modulelogin.R;
import com.dalvafen.modulelogin.base.activity.BaseActivity;
import com.dalvafen.modulelogin.business.util.LoginActivityUtils;
import com.dalvafen.modulelogin.databinding.ActivityVerifyCodeTipBinding;
import com.bravora.commonutils.helper.ApplicationHelper;
import com.bravora.commonutils.router.RouterUtil;

import java.util.Locale;

@Route(path = RouterPath.ModuleLogin.VerifyCodeTipActivity)
public class VerifyCodeTipActivity extends BaseActivity {

    /**
     * Action type read from the intent in onCreate; it is -1 when the extra is absent, which
     * matches no branch in onPswLoginClick.
     */
    private int mActionType = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityVerifyCodeTipBinding binding = ActivityVerifyCodeTipBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // The title is the string resource with a question mark appended.
        binding.verifyCodeTipTitle.setText(getString(R.string.login_No_verifica_received) + "?");

        mActionType = getIntent().getIntExtra("action_type", -1);
        // Only bind-phone shows the know-it and action buttons, and the action text is replaced
        // with the bind-later string.
        if (mActionType == ActionType.TYPE_BIND_PHONE) {
            binding.knowItTv.setVisibility(View.VISIBLE);
            binding.actionTv.setVisibility(View.VISIBLE);
            binding.actionTv.setText(R.string.login_bind_later);
        } else {
            binding.knowItTv.setVisibility(View.GONE);
            binding.actionTv.setVisibility(View.GONE);
        }
        if (TextUtilsCompat.getLayoutDirectionFromLocale(Locale.getDefault()) == ViewCompat.LAYOUT_DIRECTION_RTL) {
            binding.commonTitleBackIv.setRotation(180);
        }

        setStatusBar();

        getWindow().setNavigationBarColor(getResources().getColor(R.color.src_c93));
        binding.commonTitleBackIv.setOnClickListener(v -> finish());
        binding.knowItTv.setOnClickListener(v -> finish());
        binding.actionTv.setOnClickListener(this::onPswLoginClick);
    }

    @Override
    protected int getStatusBarColor() {
        return getResources().getColor(R.color.src_c93);
    }

    /**
     * Both branches call finishAllActivity before navigating, and any other action type makes the
     * click do nothing.
     */
    void onPswLoginClick(View view) {
        if (mActionType == ActionType.TYPE_BIND_PHONE) {
            ApplicationHelper.getInstance().finishAllActivity();
            LoginActivityUtils.goMainActivity(this);
        } else if (mActionType == ActionType.TYPE_VERIFY_LOGIN) {
            ApplicationHelper.getInstance().finishAllActivity();
            // Reopens the login screen with login_type 0; CLEAR_TOP together with SINGLE_TOP
            // reuses an existing instance on top of the task instead of stacking a new one.
            RouterUtil.build("/ModuleLogin/MainLoginActivity").addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP |
                            Intent.FLAG_ACTIVITY_SINGLE_TOP).withInt("login_type", 0).navigation(this);
        }
    }
}
