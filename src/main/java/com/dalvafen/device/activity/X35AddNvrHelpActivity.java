/*
 * Shows help for adding an NVR using the DeviceSetupInfo passed as INTENT_SETUP_INFO. With a
 * non-empty esee ID it builds an underlined, coloured customer-service link and asks
 * HelpCenterUtils whether that ID is supported; only a positive answer makes the link visible.
 * Tapping the link opens the support centre chat with that ID, and without an ID the link is
 * hidden.
 */
package com.dalvafen.device.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;

import com.dalvafen.device.R;
import com.dalvafen.device.activity.base.BaseActivity;
import com.dalvafen.device.databinding.X35DeviceActivityAddNvrHelpBinding;
import com.dalvafen.device.pojo.DeviceSetupInfo;
import com.dalvafen.modulelist.util.HelpCenterUtils;
import com.bravora.commonutils.router.RouterUtil;
import com.bravora.commonutils.utils.StatusBarUtils;
import com.bravora.modulesrc.SrcStringManager;

public class X35AddNvrHelpActivity extends BaseActivity {

    private X35DeviceActivityAddNvrHelpBinding mBinding;

    /**
     * Null when the intent has no INTENT_SETUP_INFO extra, in which case initView hides the
     * contact link.
     */
    private DeviceSetupInfo mSetupInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = X35DeviceActivityAddNvrHelpBinding.inflate(getLayoutInflater());
        setContentView(mBinding.getRoot());
        // initData must run first because initView reads mSetupInfo.
        initData();
        initView();
    }

    private void initData() {
        mSetupInfo = (DeviceSetupInfo) getIntent().getSerializableExtra("INTENT_SETUP_INFO");
    }

    private void initView() {
        bindBack();
        setBaseTitle(getSourceString(SrcStringManager.SRC_devicelist_Offline_help_view));

        // A null setup info and an empty ID both take the else branch, so the link is only built
        // and checked when there is an ID to send.
        if (mSetupInfo != null && !TextUtils.isEmpty(mSetupInfo.getEseeId())) {
            HelpCenterUtils.getInstance().getAndCheckSupportSdk(getApplicationContext(),
                    mSetupInfo.getEseeId(),
                    isSupport -> {
                        // The support check answers through a callback, so isFinishing is tested
                        // again inside the posted task. The activity may start finishing after the
                        // task is queued and before it runs on the UI thread.
                        if (isFinishing()) return;
                        runOnUiThread(() -> {
                            if (isFinishing()) return;
                            if (isSupport) {
                                mBinding.addNvrDeviceHelpContactTv.setVisibility(View.VISIBLE);
                            }
                        });
                    });
            final String contact = getSourceString(SrcStringManager.SRC_devicelist_Contact_Customer_Service);
            SpannableStringBuilder builder = new SpannableStringBuilder();
            builder.append(contact);
            // The span runs from 0 to the text length, so a 20-character label is clickable on all
            // 20 characters.
            builder.setSpan(new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    onClickContact();
                }

                @Override
                public void updateDrawState(TextPaint ds) {
                    super.updateDrawState(ds);
                    // Underlines the link and clears any shadow layer on the paint.
                    ds.setUnderlineText(true);
                    ds.clearShadowLayer();
                }
            }, 0, contact.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            builder.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.src_c1)),
                    0, contact.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            if (mBinding.addNvrDeviceHelpContactTv != null) {
                mBinding.addNvrDeviceHelpContactTv.setText(builder);
                mBinding.addNvrDeviceHelpContactTv.setHighlightColor(getResources().getColor(R.color.src_trans));
                // LinkMovementMethod is what delivers taps to the ClickableSpan; without it
                // onClickContact would never run.
                mBinding.addNvrDeviceHelpContactTv.setMovementMethod(LinkMovementMethod.getInstance());
            }
        } else {
            mBinding.addNvrDeviceHelpContactTv.setVisibility(View.GONE);
        }
    }

    protected void onClickContact() {
        // Only reached from the span, which initView builds only when mSetupInfo is non-null; the
        // ID is still checked before routing.
        String esee = mSetupInfo.getEseeId();
        if (!TextUtils.isEmpty(esee)) {
            Bundle bundle = new Bundle();
            bundle.putString("esee_id", esee);
            // The ID is sent both as a direct extra and inside extra_bundle. The target opens on
            // the HelpCenter_Chat page as online service.
            RouterUtil.build("/ModulePerson/SupportCenterActivity")
                    .withString("go_uri", "HelpCenter_Chat")
                    .withString("esee_id", esee)
                    .withBoolean("is_on_line_service", true)
                    .withBundle("extra_bundle", bundle)
                    .navigation();
        }
    }

    @Override
    public void setODMColor(View v) {
        super.setODMColor(v);
        // 设置背景色为#F0F0F5
        v.setBackgroundColor(Color.parseColor("#F0F0F5"));
        StatusBarUtils.setStatusBarColor(this, Color.parseColor("#F0F0F5"));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

    }
}
