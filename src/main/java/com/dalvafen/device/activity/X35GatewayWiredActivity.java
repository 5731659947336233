/*
 * Shows the wired-gateway setup step: the device ID, a "light not steady" link that opens a tips
 * dialog, and next/cancel buttons. onCreate reads the setup info first, so initView can show the
 * ID. On next, the setup info is switched to a non-Bluetooth P2P type and passed to the special
 * mono-device connect screen. Cancel and Back share one exit-confirmation dialog. Both dialogs are
 * created lazily, reused, and dismissed in onDestroy.
 */
package com.dalvafen.device.activity;

import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;

import androidx.annotation.NonNull;

import com.dalvafen.device.R;
import com.dalvafen.device.activity.base.BaseActivity;
import com.dalvafen.device.databinding.ActivityX35GatewayWiredBinding;
import com.dalvafen.device.dev.DeviceSetupType;
import com.dalvafen.device.dialog.X35GatewayLightTipsDialog;
import com.dalvafen.device.pojo.DeviceSetupInfo;
import com.bravora.commonutils.dialog.CommonTipDialog;
import com.bravora.commonutils.router.RouterUtil;
import com.bravora.modulesrc.SrcStringManager;

public class X35GatewayWiredActivity extends BaseActivity {

    private ActivityX35GatewayWiredBinding mBinding;
    /**
     * Setup state read from "INTENT_SETUP_INFO". Next changes it and forwards the same instance to
     * the next screen.
     */
    private DeviceSetupInfo mSetupInfo;
    private X35GatewayLightTipsDialog mLightTipsDialog;
    private CommonTipDialog mExitDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = ActivityX35GatewayWiredBinding.inflate(getLayoutInflater());
        setContentView(mBinding.getRoot());
        initData();
        initView();
    }

    private void initData() {
        mSetupInfo = (DeviceSetupInfo) getIntent().getSerializableExtra("INTENT_SETUP_INFO");
    }

    private void initView() {
        setODMColor(null);
        // With an ID such as "123" the label reads "ID: 123". An empty ID clears the label, and
        // with no setup info the text is left as the layout sets it.
        if (mSetupInfo != null) {
            if (!TextUtils.isEmpty(mSetupInfo.getEseeId())) {
                mBinding.x35GatewayWiredDeviceIdTv.setText(String.format("ID: %1$s", mSetupInfo.getEseeId()));
            } else {
                mBinding.x35GatewayWiredDeviceIdTv.setText("");
            }
        }
        mBinding.nextTv.setOnClickListener(this::clickNext);
        mBinding.cancelTv.setOnClickListener(this::onClickCancel);
        String text = getSourceString(SrcStringManager.SRC_addDevice_indicator_light_not_steady);
        SpannableStringBuilder ssb = new SpannableStringBuilder();
        ssb.append(text);
        // The whole string acts as one link: the tap opens the tips dialog, and the text is drawn
        // underlined and without a shadow.
        ClickableSpan cs = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                showLightTipsDialog();
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                ds.setUnderlineText(true);
                ds.clearShadowLayer();
            }
        };
        ssb.setSpan(cs, 0, text.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        ssb.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.src_c1)), 0, text.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        mBinding.x35GatewayWiredLightTipsTv.setText(ssb);
        // A transparent highlight stops the tapped link from keeping a colored background.
        mBinding.x35GatewayWiredLightTipsTv.setHighlightColor(getResources().getColor(R.color.src_trans));
        // LinkMovementMethod is needed for ClickableSpan to receive taps at all.
        mBinding.x35GatewayWiredLightTipsTv.setMovementMethod(LinkMovementMethod.getInstance());
    }

    /**
     * Reuses one dialog instance and skips show when it is already visible, so repeated taps do
     * not stack dialogs.
     */
    private void showLightTipsDialog() {
        if (mLightTipsDialog == null) {
            mLightTipsDialog = new X35GatewayLightTipsDialog(this);
        }
        if (!mLightTipsDialog.isShowing()) {
            mLightTipsDialog.show();
        }
    }

    /**
     * Marks the setup as not using Bluetooth pairing and sets its type to MONOPOLY_SESSION_P2P
     * before moving on. If there is no setup info, it still navigates, with a null extra. This
     * screen stays on the back stack.
     */
    protected void clickNext(View view) {
        if (mSetupInfo != null) {
            mSetupInfo.setUseBluePair(false);
            mSetupInfo.setType(DeviceSetupType.MONOPOLY_SESSION_P2P);
        }
        RouterUtil.build("/ModuleDevice/X35ConnectSpecialMonoDevActivity")
                .withSerializable("INTENT_SETUP_INFO", mSetupInfo).navigation();
    }

    protected void onClickCancel(View view) {
        onBackPressed();
    }

    /**
     * Back never leaves directly: it asks for confirmation first, and only confirm calls
     * backToMain. Cancel and dismiss do nothing, so closing the dialog keeps the user here.
     */
    @Override
    public void onBackPressed() {
        if (mExitDialog == null) {
            mExitDialog = new CommonTipDialog(this);
            // The first creation shows the dialog before its text and listener are set. The
            // isShowing check below then stops a second show.
            mExitDialog.show();
            mExitDialog.setCancelable(false);
            mExitDialog.setCanceledOnTouchOutside(false);
            mExitDialog.mContentTv.setText(SrcStringManager.SRC_add_Network_configura_exit_process);
            mExitDialog.setClickListener(new CommonTipDialog.ClickListener() {
                @Override
                public void confirm(View v) {
                    backToMain(1, false, 0);
                }

                @Override
                public void cancel(View v) {
                }

                @Override
                public void dismiss(boolean isConformBy) {
                }
            });
            mExitDialog.setContentMargins(30f, 25f, 30f, 25f);
        }
        if (!mExitDialog.isShowing()) {
            mExitDialog.show();
        }
    }

    @Override
    protected void onDestroy() {
        // Showing dialogs are dismissed and dropped so that none outlives the activity's window.
        super.onDestroy();
        if (mLightTipsDialog != null) {
            if (mLightTipsDialog.isShowing()) {
                mLightTipsDialog.dismiss();
            }
            mLightTipsDialog = null;
        }
        if (mExitDialog != null) {
            if (mExitDialog.isShowing()) {
                mExitDialog.dismiss();
            }
            mExitDialog = null;
        }
    }

    @Override
    protected int getStatusBarColor() {
        return getResources().getColor(R.color.src_c56);
    }
}
