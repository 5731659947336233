/*
 * Shows help for a firmware update that did not complete: three titled sections, each body built
 * by joining resource strings with newlines, plus a button that leaves the update. initView first
 * styles the window and title bar through doTitleBarAndStatusBar, which in turn calls
 * showSystemStatus, and then fills the texts. The title's back icon just finishes this screen,
 * while the exit button routes to the main activity instead.
 */
package com.bravora.modulemain.activity.setting;

import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.dalvafen.device.R;
import com.bravora.commonutils.odm.ListConstants;
import com.bravora.commonutils.router.RouterUtil;
import com.bravora.commonutils.utils.StatusBarUtils;
import com.bravora.modulemain.databinding.ActivityFirmWareUpdateExceptionTipBinding;
import com.bravora.modulesrc.SrcStringManager;

public class FirmWareUpdateExceptionTipActivity extends AppCompatActivity {

    private ActivityFirmWareUpdateExceptionTipBinding mBinding;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = ActivityFirmWareUpdateExceptionTipBinding.inflate(getLayoutInflater());
        setContentView(mBinding.getRoot());
        initView();
    }

    public void initView() {
        // Passing true gives an src_c4 status bar with the dark status-bar theme; see
        // showSystemStatus.
        doTitleBarAndStatusBar(true, SrcStringManager.SRC_deviceSetting_firmware_update_excep);
        // These calls pass resource ids, so the TextView loads the localized strings itself.
        mBinding.tip1TitleTv.setText(SrcStringManager.SRC_devicesetting_Why_not_completed);
        mBinding.tip2TitleTv.setText(SrcStringManager.SRC_deviceSetting_firmware_excepn_help_1);
        mBinding.tip3TitleTv.setText(SrcStringManager.SRC_deviceSetting_firmware_excepn_help_4);

        // Positional placeholders put each string on its own line, so three help strings become a
        // three-line body; the second and third bodies share the same first line.
        String tip1Content = String.format("%1$s\n%2$s\n%3$s",
                getString(SrcStringManager.SRC_devicesetting_firmware_file_is_larger),
                getString(SrcStringManager.SRC_devicesetting_camera_is_slow),
                getString(SrcStringManager.SRC_devicesetting_camera_needs_to_perform));

        String tip2Content = String.format("%1$s\n%2$s",
                getString(SrcStringManager.SRC_deviceSetting_firmware_excepn_help_2),
                getString(SrcStringManager.SRC_deviceSetting_firmware_excepn_help_3));

        String tip3Content = String.format("%1$s\n%2$s\n%3$s",
                getString(SrcStringManager.SRC_deviceSetting_firmware_excepn_help_2),
                getString(SrcStringManager.SRC_deviceSetting_firmware_excepn_help_5),
                getString(SrcStringManager.SRC_deviceSetting_firmware_excepn_help_6));

        mBinding.tip1ContentTv.setText(tip1Content);
        mBinding.tip2ContentTv.setText(tip2Content);
        mBinding.tip3ContentTv.setText(tip3Content);

        mBinding.exitUpdateBt.setText(SrcStringManager.SRC_deviceSetting_Exit_update);
        mBinding.exitUpdateBt.setOnClickListener(v->exitUpdate());
    }

    private void doTitleBarAndStatusBar(boolean light, int titleResId) {

        // The light flag is passed on as the opaque flag.
        this.showSystemStatus(light);

        TextView tvTitle = findViewById(R.id.common_title_tv);
        tvTitle.setTextColor(getResources().getColor(R.color.src_text_c1));
        tvTitle.setText(titleResId);

        ImageView ivBack = findViewById(R.id.common_title_back_iv);
        // The back icon is tinted black to stand out on the src_c4 title background set just
        // below.
        ivBack.setImageTintList(ColorStateList.valueOf(Color.BLACK));
        View titleBgFl = findViewById(R.id.common_title_bg_fl);
        // The background view may be absent from the layout, so it is only colored when found.
        if (titleBgFl != null) {
            titleBgFl.setBackgroundColor(getResources().getColor(com.bravora.modulemain.R.color.src_c4));
        }

        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FirmWareUpdateExceptionTipActivity.this.finish();
            }
        });
    }

    public void exitUpdate(){
        // Routes to the main activity with from = 2; FLAG_ACTIVITY_CLEAR_TOP brings an existing
        // instance of it forward and removes activities stacked above it. The application context
        // is used for the navigation.
        RouterUtil.build("/ModuleMain/X35MainActivity")
                .withInt("from",2)
                .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                .navigation(this.getApplication());
    }


    private void showSystemStatus(boolean opaque) {
        // 通过修改系统的设置变更状态栏
        WindowManager.LayoutParams params = getWindow().getAttributes();
        // Clearing FLAG_FULLSCREEN makes the status bar visible again before it is styled.
        params.flags &= ~(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().setAttributes(params);

        // 适配X35样式
        if (ListConstants.X35_STYLE_ENABLED) {
            // For the X35 style the window draws its own bar backgrounds so the navigation bar can
            // take src_c4. Contrast enforcement is turned off on Android 10 and later so the
            // system adds no scrim. On Android 8 and later the light-navigation-bar flag switches
            // the bar to dark buttons.
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                getWindow().setNavigationBarContrastEnforced(false);
            }
            getWindow().setNavigationBarColor(getResources().getColor(com.bravora.modulemain.R.color.src_c4));
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                int uiOptions = getWindow().getDecorView().getSystemUiVisibility();
                uiOptions |= View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR;
                getWindow().getDecorView().setSystemUiVisibility(uiOptions);
            }
        }

        // When StatusBarUtils reports the status bar cannot be styled, the navigation-bar work
        // above still stands but the status bar is left as it is.
        if (!StatusBarUtils.isStatusBarEnable(this)) {
            return;
        }

        StatusBarUtils.setRootViewFitsSystemWindows(this, true);
        StatusBarUtils.setTranslucentStatus(this);
        // When opaque is true the color is src_c4 with the dark theme on; when false it is black
        // with the dark theme off.
        StatusBarUtils.setStatusBarColor(this,
                opaque ? getResources().getColor(com.bravora.modulemain.R.color.src_c4) : Color.BLACK);
        StatusBarUtils.setStatusBarDarkTheme(this, opaque);
    }
}
