/*
 * Renders a common-questions screen whose sentences each end in a tappable link that opens a setup
 * screen. initData reads the setup info, a QR code and an "extra" flag that switches the screen
 * into APN-only mode. initView decides which links to show from those values, the device's APN QR
 * ability and whether LanguageTool reports China. configApnOrSim splits a localized sentence into
 * a coloured lead-in and an underlined clickable tail. The click handler routes by mode and by
 * which string it was built for.
 */
package com.dalvafen.device.activity;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.bravora.commonutils.router.RouterPath;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.StringRes;

import com.dalvafen.device.R;
import com.dalvafen.device.activity.base.BaseActivity;
import com.dalvafen.device.databinding.DeviceActivityCloudSimQuestionBinding;
import com.dalvafen.device.pojo.DeviceSetupInfo;
import com.dalvafen.device.utils.LanguageTool;
import com.bravora.commonutils.router.RouterUtil;
import com.bravora.commonutils.utils.DisplayUtil;
import com.bravora.modulesrc.SrcStringManager;

/**
 * 常见问题Activity
 */
@Route(path = RouterPath.ModuleDevice.CloudSimQuestionActivity)
public class CloudSimQuestionActivity extends BaseActivity {

    private DeviceSetupInfo mSetupInfo;
    private DeviceActivityCloudSimQuestionBinding mBinding;
    private String mQrCode;

    /**
     * Read from the "extra" boolean; when true, every link leads to X35ConfigAPNActivity and the
     * virtual-card link is not set up.
     */
    private boolean isX35ConfigAPN = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = DeviceActivityCloudSimQuestionBinding.inflate(getLayoutInflater());
        setContentView(mBinding.getRoot());

        initData();
        initView();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    private void initData() {
        mSetupInfo = (DeviceSetupInfo) getIntent().getSerializableExtra("INTENT_SETUP_INFO");
        mQrCode = getIntent().getStringExtra(CloudSimPairQRCodeActivity.BUNDLE_DEVICE_PAIR_QR_CODE);
        isX35ConfigAPN = getIntent().getBooleanExtra("extra",false);
    }

    private void initView() {
        bindBack();
        setBaseTitle(getSourceString(SrcStringManager.SRC_person_feedback_common_question));
        //动作点击
        if (mSetupInfo == null) {
            // Without setup info no link can route anywhere useful, so the action area and both
            // links are hidden.
            mBinding.actionTips.setVisibility(View.GONE);
            mBinding.configApnTv.setVisibility(View.GONE);
            mBinding.configSimTv.setVisibility(View.GONE);
        } else {
            // Outside APN-only mode the APN link is always set up. In that mode it appears only
            // for devices with APN QR ability outside China; otherwise the tips area is hidden.
            if(!isX35ConfigAPN || (mSetupInfo.getCodeExtra() != null && mSetupInfo.getCodeExtra().hasAbilityAPNQRPairMatch() && !LanguageTool.isChina())){
                configApnOrSim(SrcStringManager.SRC_add_SIM_configured_with_APN_click, mBinding.configApnTv);
            }else {
                mBinding.actionTips.setVisibility(View.GONE);
            }
            // The virtual-card link is set up only outside APN-only mode.
            if(!isX35ConfigAPN){
                configApnOrSim(SrcStringManager.SRC_add_enable_device_built_cloud_virtual_click,mBinding.configSimTv);
            }

        }
    }

    private void configApnOrSim(@StringRes int strId, TextView textView) {
        //以","截取字符串作为可点击字符
        int configAPnIndex = getString(strId).indexOf(",");
        if (configAPnIndex == -1) {
            configAPnIndex = getString(strId).indexOf("，");
        }

        if (configAPnIndex == -1) {
            //多语言时，英文字符串是 click here，没有“，”
            String strHere = getString(SrcStringManager.SRC_click_here);
            // Strings without a comma fall back to the last occurrence of the "click here" text;
            // if that is missing too the index stays −1.
            configAPnIndex = getString(strId).lastIndexOf(strHere);
        } else {
            configAPnIndex += 1;
        }
        int totalLength = getString(strId).length();

        SpannableStringBuilder totalSSB = new SpannableStringBuilder();
        totalSSB.append(getString(strId));
        AbsoluteSizeSpan sizeSpan = new AbsoluteSizeSpan(DisplayUtil.sp2px(this, 14.0f));
        // The whole sentence is sized at 14sp whether or not a link is found.
        totalSSB.setSpan(sizeSpan, 0, totalLength, Spanned.SPAN_INCLUSIVE_INCLUSIVE);

        // With an index of −1 no colour or click spans are added, so the sentence shows as plain,
        // unclickable text.
        if (configAPnIndex >= 0) {
            ForegroundColorSpan configAPnSpan = new ForegroundColorSpan(getResources().getColor(R.color.src_text_c17));
            // Colours the lead-in, for example "SIM has APN," in the example above.
            totalSSB.setSpan(configAPnSpan, 0, configAPnIndex, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        }


        ClickableSpan apnClickSpan = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                // In APN-only mode every link opens X35ConfigAPNActivity, whichever string it was
                // built from.
                if(isX35ConfigAPN){
                    RouterUtil.build("/ModuleDevice/X35ConfigAPNActivity")
                            .withSerializable("INTENT_SETUP_INFO", mSetupInfo)
                            .navigation(CloudSimQuestionActivity.this);
                }else {
                    // The resource id the span was built with picks the target screen; both
                    // targets receive bundle_from_scan_qr set to true.
                    if (strId == SrcStringManager.SRC_add_SIM_configured_with_APN_click) {
                        //点击"配置APN"
                        RouterUtil.build("/ModuleDevice/CloudSimCardApnActivity")
                                .withSerializable("INTENT_SETUP_INFO", mSetupInfo)
                                .withBoolean("bundle_from_scan_qr",true)
                                .navigation(CloudSimQuestionActivity.this);
                    }else if(strId == SrcStringManager.SRC_add_enable_device_built_cloud_virtual_click){
                        //点击"开启设备内置云虚拟卡"
                        RouterUtil.build("/ModuleDevice/CloudSimConfigActivity")
                                .withSerializable("INTENT_SETUP_INFO", mSetupInfo)
                                .withBoolean("bundle_from_scan_qr", true)
                                .navigation(CloudSimQuestionActivity.this);
                    }
                }

            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                // Forces an underline and drops any shadow so the link looks the same on every
                // text view.
                ds.setUnderlineText(true);
                ds.clearShadowLayer();
            }
        };
        if (configAPnIndex >= 0) {
            //点击区域
            totalSSB.setSpan(apnClickSpan, configAPnIndex, totalLength, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            //按钮字颜色
            ForegroundColorSpan apnColorSpan = new ForegroundColorSpan(getResources().getColor(R.color.src_text_c68));
            totalSSB.setSpan(apnColorSpan, configAPnIndex, totalLength, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        }
        textView.setText(totalSSB);
        // A transparent highlight hides the press flash on the link.
        textView.setHighlightColor(getResources().getColor(R.color.src_trans));
        // LinkMovementMethod is what delivers taps to the ClickableSpan; without it the link would
        // not respond.
        textView.setMovementMethod(LinkMovementMethod.getInstance());
    }

    @Override
    protected int getStatusBarColor() {
        return getResources().getColor(R.color.src_c4);
    }
}
