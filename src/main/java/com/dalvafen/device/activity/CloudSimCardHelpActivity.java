/*
 * Help page for a physical-SIM camera that cannot reach the internet. It shows troubleshooting
 * text in which the "restart the device" phrase becomes a link, optional connection-status views,
 * and a button that leads to APN configuration. The boolean "extra" flag chooses between two route
 * pairs: the X35 APN and power-on screens, or the cloud-SIM APN and power-on screens. When
 * LanguageTool reports China, the APN button and its text are hidden. initData runs before intView
 * because intView reads mShowConnectStatus.
 */
package com.dalvafen.device.activity;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.bravora.commonutils.router.RouterPath;
import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;

import androidx.annotation.NonNull;

import com.dalvafen.device.R;
import com.dalvafen.device.activity.base.BaseActivity;
import com.dalvafen.device.databinding.ActivityRealSimCardHelpBinding;
import com.dalvafen.device.pojo.DeviceSetupInfo;
import com.dalvafen.device.utils.LanguageTool;
import com.bravora.commonutils.router.RouterUtil;
import com.bravora.modulesrc.SrcStringManager;

@Route(path = RouterPath.ModuleDevice.CloudSimCardHelpActivity)
public class CloudSimCardHelpActivity extends BaseActivity {

    /**
     * 是否显示状态相关的View
     */
    public static final String BUNDLE_SHOW_CONNECT_STATUS = "bundle_show_connect_status";

    private ActivityRealSimCardHelpBinding mBinding;

    private DeviceSetupInfo mSetupInfo;
    private boolean mIsPairQrCode; //标识是否是扫码入口
    private boolean mShowConnectStatus; //显示连接状态

    /**
     * Set from the intent's "extra" boolean; when true, both navigation methods use the X35
     * routes.
     */
    private boolean isX35ConfigAPN;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mBinding = ActivityRealSimCardHelpBinding.inflate(getLayoutInflater());
        setContentView(mBinding.getRoot());
        initData();
        intView();
    }

    private void intView() {
        bindBack();
        setBaseTitle(getSourceString(SrcStringManager.SRC_add_Physical_SIM));
        mBinding.realSimCardHelpTurnToApn.setOnClickListener((View v)->{
            turnToApn();
        });

        String text3 = getSourceString(SrcStringManager.SRC_add_4G_camera_cannot_connected_Internet_check_2);
        String restart = getSourceString( SrcStringManager.SRC_restart_the_device);
        // The link is added only when the localized sentence contains the localized restart
        // phrase; otherwise the sentence is shown as plain text.
        if (text3.contains(restart)) {
            SpannableStringBuilder spannableString = new SpannableStringBuilder();
            spannableString.append(text3);
            ClickableSpan clickable = new ClickableSpan() {
                @Override
                public void onClick(@NonNull View widget) {
                    // Tapping the linked phrase sends the user back to the power-on step.
                    rebootAndTurn();
                }

                @Override
                public void updateDrawState(@NonNull TextPaint ds) {
                    super.updateDrawState(ds);
                    ds.setUnderlineText(true);
                    // The link keeps its underline and drops any shadow that the default span
                    // drawing may apply.
                    ds.clearShadowLayer();
                }
            };
            // Only the first occurrence is linked. For example, "Please restart the device and
            // retry" with the phrase "restart the device" gives start 7 and end 25.
            int start = text3.indexOf(restart);
            int end = start + restart.length();
            spannableString.setSpan(clickable, start, end, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

            ForegroundColorSpan colorSpan = new ForegroundColorSpan(getResources().getColor(R.color.src_c1));
            spannableString.setSpan(colorSpan, start, end, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            mBinding.realSimCardHelpText3.setText(spannableString);
            // A transparent highlight avoids a colored flash on tap, and LinkMovementMethod is
            // required for the ClickableSpan to receive clicks at all.
            mBinding.realSimCardHelpText3.setHighlightColor(getResources().getColor(R.color.src_trans));
            mBinding.realSimCardHelpText3.setMovementMethod(LinkMovementMethod.getInstance());
        } else {
            mBinding.realSimCardHelpText3.setText(text3);
        }

        // The status icon and text are visible by default and are hidden unless the caller set
        // BUNDLE_SHOW_CONNECT_STATUS.
        if (!mShowConnectStatus) {
            mBinding.realSimCardHelpStatusInfo.setVisibility(View.GONE);
            mBinding.realSimCardHelpStatusIcon.setVisibility(View.GONE);
        }

        if (LanguageTool.isChina()) {
            mBinding.realSimCardHelpTurnToApn.setVisibility(View.GONE);
            mBinding.realSimCardHelpText6.setVisibility(View.GONE);
        }
    }

    private void initData(){
        mSetupInfo = (DeviceSetupInfo) getIntent().getSerializableExtra("INTENT_SETUP_INFO");
        mIsPairQrCode = getIntent().getBooleanExtra("bundle_from_scan_qr", false);
        mShowConnectStatus = getIntent().getBooleanExtra(BUNDLE_SHOW_CONNECT_STATUS, false);
        isX35ConfigAPN = getIntent().getBooleanExtra("extra", false);
    }

    public void turnToApn(){
        // The X35 branch passes only the setup info. The other branch also forwards the scan-entry
        // flag and adds the clear flags.
        if (isX35ConfigAPN) {
            RouterUtil.build("/ModuleDevice/X35ConfigAPNActivity")
                    .withSerializable("INTENT_SETUP_INFO", mSetupInfo)
                    .navigation(this);
        } else {
            RouterUtil.build("/ModuleDevice/CloudSimCardApnActivity")
                    .withSerializable("INTENT_SETUP_INFO", mSetupInfo)
                    .withBoolean("bundle_from_scan_qr", mIsPairQrCode)
                    .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK)
                    .navigation(this);
        }
    }

    private void rebootAndTurn() {
        // Started without a context argument. Unlike turnToApn, neither branch forwards the
        // scan-entry flag.
        if (isX35ConfigAPN) {
            RouterUtil.build("/ModuleDevice/X35DevPowerOnActivity")
                    .withSerializable("INTENT_SETUP_INFO", mSetupInfo)
                    .navigation();
        } else {
            RouterUtil.build("/ModuleDevice/CloudSimPowerOnActivity")
                    .withSerializable("INTENT_SETUP_INFO", mSetupInfo)
                    .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK)
                    .navigation();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected int getStatusBarColor() {
        return getResources().getColor(R.color.src_c4);
    }
}
