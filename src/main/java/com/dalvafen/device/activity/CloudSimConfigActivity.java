/*
 * Asks whether the cloud card's SIM is pulled out or left in. Both buttons route to the same
 * CloudSimPowerOnActivity with the setup info and the scan-entry flag, so the choice itself is not
 * recorded or forwarded. The screen only acts as a step before power-on.
 */
package com.dalvafen.device.activity;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.bravora.commonutils.router.RouterPath;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.dalvafen.device.R;
import com.dalvafen.device.activity.base.BaseActivity;
import com.dalvafen.device.databinding.DeviceActivityCloudSimConfigBinding;
import com.dalvafen.device.pojo.DeviceSetupInfo;
import com.bravora.commonutils.router.RouterUtil;
import com.bravora.modulesrc.SrcStringManager;

/**
 * 云卡配置选择PowerOn启动还是插入SIM卡
 */
@Route(path = RouterPath.ModuleDevice.CloudSimConfigActivity)
public class CloudSimConfigActivity extends BaseActivity {

    private DeviceSetupInfo mSetupInfo;

    private DeviceActivityCloudSimConfigBinding mBinding;
    /**
     * Read from "bundle_from_scan_qr" and forwarded unchanged to the power-on screen.
     */
    private boolean mFormScanQr; //扫码入口

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = DeviceActivityCloudSimConfigBinding.inflate(getLayoutInflater());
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
        mFormScanQr = getIntent().getBooleanExtra("bundle_from_scan_qr", false);
    }

    private void initView() {
        bindBack();
        setBaseTitle(getSourceString(SrcStringManager.SRC_add_Cloud_card_configuration));
        // Both options share onDeviceSim, which ignores the tapped view, so they behave
        // identically.
        mBinding.devicePullOutSimTv.setOnClickListener(this::onDeviceSim); //拔出sim卡
        mBinding.deviceNoSimTv.setOnClickListener(this::onDeviceSim); //不取出sim卡
    }


    public void onDeviceSim(View view) {
        // FLAG_ACTIVITY_CLEAR_TOP reuses an existing power-on screen in the back stack and removes
        // the activities above it.
        RouterUtil.build("/ModuleDevice/CloudSimPowerOnActivity")
                .withSerializable("INTENT_SETUP_INFO", mSetupInfo)
                .withBoolean("bundle_from_scan_qr", mFormScanQr)
                .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                .navigation(this);
    }

    @Override
    protected int getStatusBarColor() {
        // Status bar color hook from BaseActivity, the same color resource the other setup screens
        // use.
        return getResources().getColor(R.color.src_c4);
    }
}
