/*
 * Explains why a 4G device failed to come online, choosing its text by the "reason" int extra: no
 * SIM, no network, platform failure or the general default. Up to two tip blocks are filled, and
 * the third is hidden in every listed case. A contact link is shown only after HelpCenterUtils
 * reports support for the device's esee id. Tapping the link opens the support center chat for
 * that id.
 */
package com.dalvafen.device.activity;

import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.UnderlineSpan;
import android.view.View;

import com.dalvafen.device.R;
import com.dalvafen.device.activity.base.BaseActivity;
import com.dalvafen.device.databinding.ActivityX35Device4gFailedReasonBinding;
import com.dalvafen.device.pojo.DeviceSetupInfo;
import com.dalvafen.modulelist.util.HelpCenterUtils;
import com.bravora.commonutils.router.RouterUtil;
import com.bravora.modulesrc.SrcStringManager;

public class X35Device4GFailedReasonActivity extends BaseActivity {

    //通用
    private static final int STYLE_DEFAULT = 0;
    //未检测到SIM卡
    private static final int STYLE_SIM = 1;
    //无可用网络
    private static final int STYLE_NET = 2;
    //平台
    private static final int STYLE_PLATFORM = 3;

    /**
     * View binding for the screen, set in onCreate before initView reads it.
     */
    private ActivityX35Device4gFailedReasonBinding mBinding;
    /**
     * Read without a null check in initView and onClickContact, so the INTENT_SETUP_INFO extra
     * must be present.
     */
    private DeviceSetupInfo mSetupInfo;
    /**
     * Reason code from the intent, matched against the STYLE_ constants. A missing extra gives
     * STYLE_DEFAULT.
     */
    private int style;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = ActivityX35Device4gFailedReasonBinding.inflate(getLayoutInflater());
        setContentView(mBinding.getRoot());
        initData();
        initView();
    }

    private void initData() {
        // An unlisted value matches no case in initView, so the layout keeps its initial text
        // under the offline help title.
        style = getIntent().getIntExtra("reason", STYLE_DEFAULT);
        mSetupInfo = (DeviceSetupInfo) getIntent().getSerializableExtra("INTENT_SETUP_INFO");
    }

    private void initView() {
        bindBack();
        // This title is set first and then replaced by the matching case below.
        setBaseTitle(getSourceString(SrcStringManager.SRC_devicelist_Offline_help_view));
        mBinding.contactUsTv.setOnClickListener(this::onClickContact);
        // The support lookup runs only when an esee id exists. The contact view stays as the
        // layout declares until the lookup reports support.
        if (!TextUtils.isEmpty(mSetupInfo.getEseeId())) {
            HelpCenterUtils.getInstance().getAndCheckSupportSdk(getApplicationContext(), mSetupInfo.getEseeId(),
                    (hasSupport) -> {
                        // Returns early if the activity closes before the lookup answers.
                        if (isFinishing()) {
                            return;
                        }
                        if (hasSupport) {
                            // The view change is posted to the UI thread, and isFinishing is
                            // checked again because the activity can close before the runnable
                            // runs.
                            runOnUiThread(() -> {
                                if (isFinishing()) {
                                    return;
                                }
                                SpannableString spannableString = new SpannableString(getString(SrcStringManager.SRC_devicelist_Contact_Customer_Service));
                                // The underline covers the whole string, from 0 to its length. For
                                // a 24-character text, that is 0 to 24.
                                spannableString.setSpan(new UnderlineSpan(), 0, spannableString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                                mBinding.contactUsTv.setText(spannableString);
                                mBinding.contactUsTv.setVisibility(View.VISIBLE);
                            });
                        }
                    });
        }
        // Each case sets the title and fills block 1, then fills or hides block 2. STYLE_SIM and
        // STYLE_DEFAULT are the only ones that use block 2.
        switch (style) {
            case STYLE_SIM:
                setBaseTitle(getString(SrcStringManager.SRC_add_SIM_not_checked));
                mBinding.failedReason4gDecLayout1.setVisibility(View.VISIBLE);
                mBinding.failedReason4gTitle1.setText(SrcStringManager.SRC_add_SIM_insertion_status);
                mBinding.failedReason4gContent1.setText(SrcStringManager.SRC_add_SIM_insertion_status_describe);
                mBinding.failedReason4gContent1.setVisibility(View.VISIBLE);
                mBinding.failedReason4gDecLayout2.setVisibility(View.VISIBLE);
                mBinding.failedReason4gTitle2.setText(SrcStringManager.SRC_add_Check_validity_SIM);
                mBinding.failedReason4gContent2.setText(SrcStringManager.SRC_add_Check_validity_SIM_describe);
                mBinding.failedReason4gContent2.setVisibility(View.VISIBLE);
                mBinding.failedReason4gDecLayout3.setVisibility(View.GONE);
                mBinding.failedReason4gContent3.setVisibility(View.GONE);
                break;
            case STYLE_NET:
                setBaseTitle(getString(SrcStringManager.SRC_add_No_available_network));
                mBinding.failedReason4gDecLayout1.setVisibility(View.VISIBLE);
                mBinding.failedReason4gTitle1.setText(SrcStringManager.SRC_add_Check_SIM_signal);
                mBinding.failedReason4gContent1.setText(SrcStringManager.SRC_add_Check_SIM_signal_describe);
                mBinding.failedReason4gContent1.setVisibility(View.VISIBLE);
                mBinding.failedReason4gDecLayout2.setVisibility(View.GONE);
                mBinding.failedReason4gContent2.setVisibility(View.GONE);
                mBinding.failedReason4gDecLayout3.setVisibility(View.GONE);
                mBinding.failedReason4gContent3.setVisibility(View.GONE);
                break;
            case STYLE_PLATFORM:
                setBaseTitle(getString(SrcStringManager.SRC_add_Platform_online_failed));
                mBinding.failedReason4gDecLayout1.setVisibility(View.VISIBLE);
                mBinding.failedReason4gTitle1.setText(SrcStringManager.SRC_add_Contact_merchant);
                mBinding.failedReason4gContent1.setText(SrcStringManager.SRC_add_Contact_merchant_describe);
                mBinding.failedReason4gContent1.setVisibility(View.VISIBLE);
                mBinding.failedReason4gDecLayout2.setVisibility(View.GONE);
                mBinding.failedReason4gContent2.setVisibility(View.GONE);
                mBinding.failedReason4gDecLayout3.setVisibility(View.GONE);
                mBinding.failedReason4gContent3.setVisibility(View.GONE);
                break;
            case STYLE_DEFAULT:
                setBaseTitle(getString(SrcStringManager.SRC_devicelist_Offline_help_view));
                mBinding.failedReason4gDecLayout1.setVisibility(View.VISIBLE);
                mBinding.failedReason4gTitle1.setText(SrcStringManager.SRC_adddevice_check_device);
                mBinding.failedReason4gContent1.setText(SrcStringManager.SRC_add_check_device_power_supply);
                mBinding.failedReason4gContent1.setVisibility(View.VISIBLE);
                mBinding.failedReason4gDecLayout2.setVisibility(View.VISIBLE);
                mBinding.failedReason4gTitle2.setText(SrcStringManager.SRC_add_Network_cable_network);
                mBinding.failedReason4gContent2.setText(SrcStringManager.SRC_add_Network_cable_network_describe);
                mBinding.failedReason4gContent2.setVisibility(View.VISIBLE);
                mBinding.failedReason4gDecLayout3.setVisibility(View.GONE);
                mBinding.failedReason4gContent3.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * Does nothing without an esee id, matching the case where the lookup in initView never ran.
     */
    protected void onClickContact(View view) {
        String eseeId = mSetupInfo.getEseeId();
        if (!TextUtils.isEmpty(eseeId)) {
            Bundle extraBundle = new Bundle();
            // The esee id travels both as a top-level extra and inside extra_bundle. The route
            // asks for the chat page with online service switched on.
            extraBundle.putString("esee_id", eseeId);
            RouterUtil.build("/ModulePerson/SupportCenterActivity")
                    .withString("go_uri", "HelpCenter_Chat")
                    .withString("esee_id", eseeId)
                    .withBoolean("is_on_line_service", true)
                    .withBundle("extra_bundle", extraBundle)
                    .navigation();
        }
    }

    /**
     * Status bar colour taken from src_c56.
     */
    @Override
    protected int getStatusBarColor() {
        return getResources().getColor(R.color.src_c56);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
