/*
 * Screen for overseas account login that hosts AccountLoginFragment in a container, seeded with
 * the user_name extra from the intent. Leaving it by the back arrow or the system back action goes
 * through onBackPressed, which routes to MainLoginActivity with a from_oversea flag before
 * finishing.
 */
package com.dalvafen.modulelogin.business.login.overseas;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.bravora.commonutils.router.RouterPath;
import android.content.Intent;
import android.os.Bundle;

import com.dalvafen.modulelogin.R;
import com.dalvafen.modulelogin.base.activity.BaseActivity;
import com.dalvafen.modulelogin.business.login.account.AccountLoginFragment;
import com.dalvafen.modulelogin.databinding.ActivityOverseaAccountLoginBinding;
import com.bravora.commonutils.router.RouterUtil;

@Route(path = RouterPath.ModuleLogin.OverseaAccountLoginActivity)
public class OverseaAccountLoginActivity extends BaseActivity {

    private ActivityOverseaAccountLoginBinding mBinding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = ActivityOverseaAccountLoginBinding.inflate(getLayoutInflater());
        setContentView(mBinding.getRoot());
        setStatusBar();
        mBinding.commonTitleBackIv.setOnClickListener(v -> {
            onBackPressed();
        });
        String accountName = getIntent().getStringExtra("user_name");
        // The fragment is added only on first creation; after recreation the fragment manager
        // restores it, and adding it again would stack a duplicate.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().add(R.id.fl_oversea_account_login, AccountLoginFragment.newInstance(false, false, accountName)).commit();
        }
    }

    @Override
    public void onBackPressed() {
        // CLEAR_TOP with SINGLE_TOP reuses an existing MainLoginActivity and closes the activities
        // above it, delivering the flag to that instance instead of creating a new one.
        RouterUtil.build("/ModuleLogin/MainLoginActivity")
                .withBoolean("from_oversea",true)
                .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP)
                .navigation(this);
        super.onBackPressed();
    }

    @Override
    protected int getStatusBarColor() {
        return getResources().getColor(R.color.src_c93);
    }
}
