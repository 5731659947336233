/*
 * Shows an add-device failure page with one of two sets of help texts, chosen by a boolean intent
 * extra. The setup info from the intent is kept only so it can be passed back. The confirm button,
 * the title-bar back action and the system back key all go through onBackClicked, which returns to
 * X35ConfigAPNActivity with that info.
 */
package com.dalvafen.device.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.dalvafen.device.R;
import com.dalvafen.device.activity.base.BaseActivity;
import com.dalvafen.device.databinding.ActivityX35DeviceApnConfigFailedBinding;
import com.dalvafen.device.pojo.DeviceSetupInfo;
import com.bravora.modulesrc.SrcStringManager;

public class X35DeviceAPNConfigFailedActivity extends BaseActivity {
    private ActivityX35DeviceApnConfigFailedBinding mBinding;
    /**
     * Held only so it can be handed back to the APN configuration page.
     */
    private DeviceSetupInfo mSetupInfo;
    private boolean isApnError;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = ActivityX35DeviceApnConfigFailedBinding.inflate(getLayoutInflater());
        setContentView(mBinding.getRoot());
        mSetupInfo = (DeviceSetupInfo) getIntent().getSerializableExtra("INTENT_SETUP_INFO");
        // When the extra is missing the value defaults to true, so the APN-failure texts show
        // unless a caller passes false.
        isApnError = getIntent().getBooleanExtra("lte_apn_error", true);
        initView();
    }

    @Override
    protected int getStatusBarColor() {
        return getResources().getColor(R.color.src_c56);
    }

    private void initView() {

        // Only the subtitle and the first two tips differ between the branches; the third tip uses
        // the same string either way.
        if (isApnError) {
            mBinding.tipSubTitleTv.setText(getSourceString(SrcStringManager.SRC_add_device_failed_describe_4));
            mBinding.tip1Tv.setText(getSourceString(SrcStringManager.SRC_add_APN_setup_failed_help_2));
            mBinding.tip2Tv.setText(getSourceString(SrcStringManager.SRC_add_device_failed_describe_5));
            mBinding.tip3Tv.setText(getSourceString(SrcStringManager.SRC_devicelist_offline_help_wifi_5));
        } else {
            mBinding.tipSubTitleTv.setText(getSourceString(SrcStringManager.SRC_add_device_failed_describe_1));
            mBinding.tip1Tv.setText(getSourceString(SrcStringManager.SRC_add_device_failed_describe_2));
            mBinding.tip2Tv.setText(getSourceString(SrcStringManager.SRC_add_device_failed_describe_3));
            mBinding.tip3Tv.setText(getSourceString(SrcStringManager.SRC_devicelist_offline_help_wifi_5));
        }

        bindBack();
        setBaseTitle(getSourceString(SrcStringManager.SRC_add_device_failed));
        findViewById(R.id.know_it_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackClicked();
            }
        });
    }

    @Override
    protected boolean onBackClicked() {
        // CLEAR_TOP with SINGLE_TOP reuses an X35ConfigAPNActivity already in the back stack and
        // finishes this page and any page above it, instead of stacking a new copy. The setup info
        // is sent again so that page can continue.
        Intent intent = new Intent(this, X35ConfigAPNActivity.class).putExtra("INTENT_SETUP_INFO", mSetupInfo)
                .setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivity(intent);
        return true;
    }

    @Override
    public void onBackPressed() {
        // System back takes the same route instead of just finishing this page.
        onBackClicked();
    }
}
