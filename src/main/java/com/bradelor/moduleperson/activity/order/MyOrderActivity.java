/*
 * Shows an order menu with two cards that open the same cloud-store route and differ only in the
 * "from" int they pass (31 or 30). onCreate inflates the binding and styles the shared title bar
 * and the system bars with white backgrounds. It then calls initView, which appends ">" to both
 * entry labels and wires the card clicks.
 */
package com.bradelor.moduleperson.activity.order;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.blankj.utilcode.util.LogUtils;
import com.bradelor.moduleperson.base.BaseActivity;
import com.bradelor.moduleperson.databinding.PersonActivityMyorderBinding;
import com.dalvafen.device.R;
import com.bravora.commonutils.odm.ListConstants;
import com.bravora.commonutils.router.RouterUtil;
import com.bravora.commonutils.utils.StatusBarUtils;
import com.bravora.modulesrc.SrcStringManager;

public class MyOrderActivity extends BaseActivity {
    private PersonActivityMyorderBinding mBinding;

    public void onCloudStoreClick() {
        LogUtils.d("@onclick");
        RouterUtil.build("/ModuleMain/CloudStoreActivity03").withInt("from", 31).navigation(this);
    }

    public void onIot4GClick() {
        LogUtils.d("@onclick");
        RouterUtil.build("/ModuleMain/CloudStoreActivity03").withInt("from", 30).navigation(this);
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = PersonActivityMyorderBinding.inflate(getLayoutInflater());
        setContentView(mBinding.getRoot());
        doTitleBarAndStatusBar(true, SrcStringManager.SRC_person_my_order);
        initView();

    }

    private void initView() {
        // The ">" is added to whatever text the layout supplies, so each call to initView appends
        // another one.
        String cloudStoreStr = mBinding.cloudStoreEnterTv.getText().toString();
        mBinding.cloudStoreEnterTv.setText(cloudStoreStr + ">");
        String iot4GStr = mBinding.iot4GEnterTv.getText().toString();
        mBinding.iot4GEnterTv.setText(iot4GStr + ">");
        mBinding.cloudStoreCv.setOnClickListener(v -> onCloudStoreClick());
        mBinding.iot4GCv.setOnClickListener(v -> onIot4GClick());
    }


    /**
     * The title-bar views are looked up by id from a shared layout rather than through the
     * binding; title is a string resource id passed straight to setText.
     */
    private void doTitleBarAndStatusBar(boolean changeBack, int title) {

        showSystemStatus(changeBack);

        TextView tv = findViewById(R.id.common_title_tv);
        tv.setTextColor(getResources().getColor(R.color.src_text_c1));
        tv.setText(title);
        ImageView backIv = findViewById(R.id.common_title_back_iv);
        backIv.setImageTintList(ColorStateList.valueOf(Color.BLACK));
        View bgFl = findViewById(R.id.common_title_bg_fl);
        // The background view is optional, so it is only painted white when the layout has it.
        if (bgFl != null)
            bgFl.setBackgroundColor(Color.WHITE);
        backIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                finish();
            }
        });
    }

    private void showSystemStatus(boolean changeBack) {
        WindowManager.LayoutParams attrs = getWindow().getAttributes();
        // Clearing FLAG_FULLSCREEN lets the status bar show before it is styled below.
        attrs.flags &= (~WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().setAttributes(attrs);
        if (ListConstants.X35_STYLE_ENABLED) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            // From Android Q the system may draw a contrast scrim over a light navigation bar;
            // turning enforcement off keeps the bar plain white.
            if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                getWindow().setNavigationBarContrastEnforced(false);
            }
            getWindow().setNavigationBarColor(Color.WHITE);
            //设置浅色导航栏
            if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                // OR-ing the flag into the current visibility keeps the other flags and gives dark
                // navigation buttons on the white bar (API 26 and up).
                int flag = getWindow().getDecorView().getSystemUiVisibility();
                flag |= View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR;
                getWindow().getDecorView().setSystemUiVisibility(flag);
            }
        }
        // When StatusBarUtils reports that the status bar cannot be styled, only the
        // navigation-bar setup above applies.
        if (!StatusBarUtils.isStatusBarEnable(this)) {
            return;
        }
        StatusBarUtils.setRootViewFitsSystemWindows(this, true);
        StatusBarUtils.setTranslucentStatus(this);
        // onCreate always passes true, which gives a white status bar with dark icons; false would
        // give a black bar with light icons.
        StatusBarUtils.setStatusBarColor(this, changeBack ? Color.WHITE : Color.BLACK);
        StatusBarUtils.setStatusBarDarkTheme(this, changeBack);
    }

}
