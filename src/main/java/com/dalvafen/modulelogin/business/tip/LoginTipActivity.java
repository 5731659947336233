/*
 * Shows a static login tip screen reached through the router; the back arrow and the acknowledge
 * button both just close it.
 */
package com.dalvafen.modulelogin.business.tip;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.bravora.commonutils.router.RouterPath;
import android.os.Bundle;

import androidx.core.text.TextUtilsCompat;
import androidx.core.view.ViewCompat;

import com.dalvafen.modulelogin.R;
import com.dalvafen.modulelogin.base.activity.BaseActivity;
import com.dalvafen.modulelogin.databinding.ActivityLoginTipBinding;

import java.util.Locale;

@Route(path = RouterPath.ModuleLogin.LoginTipActivity)
public class LoginTipActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityLoginTipBinding binding = ActivityLoginTipBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // Under a right-to-left locale the back arrow is turned 180 degrees so it points the other
        // way.
        if (TextUtilsCompat.getLayoutDirectionFromLocale(Locale.getDefault()) == ViewCompat.LAYOUT_DIRECTION_RTL) {
            binding.commonTitleBackIv.setRotation(180);
        }

        setStatusBar();

        // The navigation bar uses the same color resource src_c93 that getStatusBarColor returns,
        // so both bars match.
        getWindow().setNavigationBarColor(getResources().getColor(R.color.src_c93));
        binding.commonTitleBackIv.setOnClickListener(v -> finish());
        binding.knowItTv.setOnClickListener(v -> finish());
    }

    @Override
    protected int getStatusBarColor() {
        return getResources().getColor(R.color.src_c93);
    }
}
