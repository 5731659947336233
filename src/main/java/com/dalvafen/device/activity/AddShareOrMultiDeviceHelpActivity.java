/*
 * Help page with two paragraphs, each of which can hold an inline link: one opens a reset-tips
 * dialog and the other a share-tips dialog. initView builds the linked texts and initData reads
 * the setup info from the intent. The order is harmless because the setup info is only read when
 * the reset dialog's listener fires. That listener clears the stored password and hands the setup
 * info on to X35ConfirmScanDeviceActivity. Both dialogs are created on first tap and dismissed in
 * onDestroy.
 */
package com.dalvafen.device.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;

import androidx.annotation.NonNull;

import com.dalvafen.device.R;
import com.dalvafen.device.activity.base.BaseActivity;
import com.dalvafen.device.activity.common.X35ConfirmScanDeviceActivity;
import com.dalvafen.device.databinding.DeviceActivityAddShareOrMultiDeviceHelpBinding;
import com.dalvafen.device.dialog.ShareDeviceTipsDialog;
import com.dalvafen.device.dialog.X35ResetDeviceTipsDialog;
import com.dalvafen.device.pojo.DeviceSetupInfo;
import com.bravora.commonutils.utils.StatusBarUtils;
import com.bravora.modulesrc.SrcStringManager;

public class AddShareOrMultiDeviceHelpActivity extends BaseActivity {

    private DeviceActivityAddShareOrMultiDeviceHelpBinding mBinding;
    private ShareDeviceTipsDialog mTipsDialog;
    private X35ResetDeviceTipsDialog mResetTipsDialog;
    private DeviceSetupInfo mSetupInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = DeviceActivityAddShareOrMultiDeviceHelpBinding.inflate(getLayoutInflater());
        setContentView(mBinding.getRoot());
        initView();
        initData();
    }

    private void initData() {
        if (null != getIntent()) {
            mSetupInfo = (DeviceSetupInfo) getIntent().getSerializableExtra("INTENT_SETUP_INFO");
        }
    }

    private void initView() {
        bindBack();
        setBaseTitle(getSourceString(SrcStringManager.SRC_devicelist_Offline_help_view));

        mBinding.shareOrMultiDeviceHelpKnow.setOnClickListener(this::onClickKnow);

        // If the localized paragraph contains the link phrase, its first occurrence is wrapped in
        // a clickable, coloured span; otherwise the plain text is shown.
        String text2 = getSourceString(SrcStringManager.SRC_add_help_IPC_1);
        String resetStr = getSourceString(SrcStringManager.Src_add_reset_the_device);
        if (text2.contains(resetStr)) {
            SpannableStringBuilder ssb = new SpannableStringBuilder();
            ssb.append(text2);

            ClickableSpan clickSpan = new ClickableSpan() {
                @Override
                public void onClick(@NonNull View widget) {
                    showResetTips();
                }

                @Override
                public void updateDrawState(@NonNull TextPaint ds) {
                    super.updateDrawState(ds);
                    ds.setUnderlineText(true);
                    ds.clearShadowLayer();
                }
            };

            // Example: with text2 "Please reset the device" and resetStr "reset the device", start
            // is 7 and end is 23.
            int start = text2.indexOf(resetStr);
            int end = start + resetStr.length();
            ssb.setSpan(clickSpan, start, end, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            ssb.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.src_c1)), start, end, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

            if (mBinding.shareOrMultiDeviceHelpText2 != null) {
                mBinding.shareOrMultiDeviceHelpText2.setText(ssb);
                // A transparent highlight hides the tap highlight colour. LinkMovementMethod is
                // needed so the ClickableSpan receives taps.
                mBinding.shareOrMultiDeviceHelpText2.setHighlightColor(getResources().getColor(R.color.src_trans));
                mBinding.shareOrMultiDeviceHelpText2.setMovementMethod(LinkMovementMethod.getInstance());
            }
        } else {
            mBinding.shareOrMultiDeviceHelpText2.setText(text2);
        }

        // Same pattern as above, for the share phrase in the second paragraph.
        String text3 = getSourceString(SrcStringManager.SRC_add_help_IPC_2);
        String shareStr = getSourceString(SrcStringManager.Src_add_share_the_device);
        if (text3.contains(shareStr)) {
            SpannableStringBuilder ssb = new SpannableStringBuilder();
            ssb.append(text3);

            ClickableSpan clickSpan = new ClickableSpan() {
                @Override
                public void onClick(@NonNull View widget) {
                    showShareTips();
                }

                @Override
                public void updateDrawState(@NonNull TextPaint ds) {
                    super.updateDrawState(ds);
                    ds.setUnderlineText(true);
                    ds.clearShadowLayer();
                }
            };

            int start = text3.indexOf(shareStr);
            int end = start + shareStr.length();
            ssb.setSpan(clickSpan, start, end, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            ssb.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.src_c1)), start, end, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

            if (mBinding.shareOrMultiDeviceHelpText3 != null) {
                mBinding.shareOrMultiDeviceHelpText3.setText(ssb);
                mBinding.shareOrMultiDeviceHelpText3.setHighlightColor(getResources().getColor(R.color.src_trans));
                mBinding.shareOrMultiDeviceHelpText3.setMovementMethod(LinkMovementMethod.getInstance());
            }
        } else {
            mBinding.shareOrMultiDeviceHelpText3.setText(text3);
        }

    }

    private void showResetTips() {
        // Created once; its listener is attached only at creation.
        if (mResetTipsDialog == null) {
            mResetTipsDialog = new X35ResetDeviceTipsDialog(this);
            mResetTipsDialog.setListener(this::resetAndTurn);
        }
        if (mResetTipsDialog != null && !mResetTipsDialog.isShowing()) {
            mResetTipsDialog.show();
        }
    }

    /**
     * Runs only when setup info arrived in the intent. The password is set to an empty string
     * before forwarding. The page closes only if the target activity resolves; otherwise it stays
     * open.
     */
    private void resetAndTurn() {
        if (null != mSetupInfo) {
            mSetupInfo.setDevicePassword("");
            Intent intent = new Intent(this, X35ConfirmScanDeviceActivity.class);
            intent.putExtra("bundle_device_setup_info", mSetupInfo);
            if (intent.resolveActivity(getPackageManager()) != null) {
                startActivity(intent);
                finish();
            }
        }
    }

    /**
     * Created on first tap; later taps reuse it and skip show() while it is already visible.
     */
    private void showShareTips() {
        if (mTipsDialog == null) {
            mTipsDialog = new ShareDeviceTipsDialog(this);
        }
        if (mTipsDialog != null && !mTipsDialog.isShowing()) {
            mTipsDialog.show();
        }
    }

    public void onClickKnow(View v) {
        finish();
    }

    @Override
    public void setODMColor(View statusBarV) {
        super.setODMColor(statusBarV);
        // Status bar and its placeholder view are both painted the same fixed colour after the
        // base colouring.
        statusBarV.setBackgroundColor(Color.parseColor("#F0F0F5"));
        StatusBarUtils.setStatusBarColor(this, Color.parseColor("#F0F0F5"));
    }

    @Override
    protected void onDestroy() {
        // Open dialogs are dismissed before super.onDestroy so their windows do not outlive the
        // activity.
        if (mTipsDialog != null && mTipsDialog.isShowing()) {
            mTipsDialog.dismiss();
        }
        if (mResetTipsDialog != null && mResetTipsDialog.isShowing()) {
            mResetTipsDialog.dismiss();
        }
        super.onDestroy();
    }
}
