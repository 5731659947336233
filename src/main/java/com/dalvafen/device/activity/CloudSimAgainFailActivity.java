/*
 * Shows the page for a failed cloud-card network configuration and offers a shortcut into online
 * customer service. The toolbar back button and the system back key both call backToMain(1, false,
 * 0), so the user never lands on the previous setup step. The device id sent to the support chat
 * comes from the DeviceSetupInfo in the intent.
 */
package com.dalvafen.device.activity;

import android.os.Bundle;
import android.view.View;

import com.dalvafen.device.R;
import com.dalvafen.device.activity.base.BaseActivity;
import com.dalvafen.device.databinding.DeviceActivityCloudSimAgainFailBinding;
import com.dalvafen.device.pojo.DeviceSetupInfo;
import com.bravora.commonutils.router.RouterUtil;
import com.bravora.modulesrc.SrcStringManager;

/**
 * 云卡PowerOn配网失败
 */
public class CloudSimAgainFailActivity extends BaseActivity {

    private DeviceSetupInfo mSetupInfo;

    private DeviceActivityCloudSimAgainFailBinding mBinding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = DeviceActivityCloudSimAgainFailBinding.inflate(getLayoutInflater());
        setContentView(mBinding.getRoot());
        initData();
        initView();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected boolean onBackClicked() {
        // Returning true tells the base class the click is handled, so it does not run its own
        // back behaviour.
        backToMain(1, false, 0);
        return true;
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed is not called, so the default finish does not happen and only
        // backToMain runs.
        backToMain(1, false, 0);
    }

    private void initData() {
        // Read under the literal key "INTENT_SETUP_INFO", the key the other cloud-SIM setup
        // screens use when they pass it.
        mSetupInfo = (DeviceSetupInfo) getIntent().getSerializableExtra("INTENT_SETUP_INFO");
    }

    private void initView() {
        bindBack();
        setBaseTitle(getSourceString(SrcStringManager.SRC_add_Configuration_failed));
        mBinding.onlineServiceTv.setOnClickListener(this::onOnlineService); //在线客服

    }

    public void onOnlineService(View view) {
        final Bundle bundle = new Bundle();
        // When no setup info was passed, esee_id is sent as null instead of failing here.
        final String eseeId = mSetupInfo != null ? mSetupInfo.getEseeId() : null;
        // This bundle travels as extra_bundle. With is_send_message set, it carries a preset
        // message saying the device's network configuration failed.
        bundle.putString("extra_msg", "当前设备配置网络失败");

        bundle.putBoolean("is_send_message", true);
        // Opens the support center directly on the help-center chat in online-service mode for
        // this device.
        RouterUtil.build("/ModulePerson/SupportCenterActivity")
                .withString("go_uri", "HelpCenter_Chat")
                .withString("esee_id", eseeId)
                .withBoolean("is_on_line_service", true)
                .withBundle("extra_bundle", bundle)
                .navigation(this);

    }

    @Override
    protected int getStatusBarColor() {
        // Status bar color hook from BaseActivity, also used by the other setup screens.
        return getResources().getColor(R.color.src_c4);
    }
}
