/*
 * Static instruction page for adding a device suite. onCreate fills the title, step, type and
 * connection texts from string resources, loads three icons with Glide and wires the start button.
 * Pressing start opens AddIntegrationDeviceActivity and closes this page. It extends BaseActivity
 * directly, so no setup task, timer or token listener is involved.
 */
package com.dalvafen.device.activity.common;

import android.content.Intent;
import android.os.Bundle;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.dalvafen.device.R;
import com.dalvafen.device.activity.base.BaseActivity;
import com.dalvafen.device.activity.discover.AddIntegrationDeviceActivity;
import com.dalvafen.device.databinding.DeviceActivityAddDeviceExplainBinding;
import com.bravora.commonutils.databinding.CommonIncludeTitleActivityBinding;
import com.bravora.modulesrc.SrcStringManager;

/**
 * 添加设备说明页面
 */
public class AddDeviceExplainActivity extends BaseActivity {

    /**
     * Binding for this page's own layout; the title bar uses the inherited mCommonIncludeBinding,
     * bound to the same root.
     */
    private DeviceActivityAddDeviceExplainBinding mBinding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = DeviceActivityAddDeviceExplainBinding.inflate(getLayoutInflater());
        setContentView(mBinding.getRoot());
        bindBack();
        // Bound after setContentView on this layout's root, which must contain the shared title
        // bar views.
        mCommonIncludeBinding = CommonIncludeTitleActivityBinding.bind(mBinding.getRoot());
        mCommonIncludeBinding.commonTitleTv.setText(SrcStringManager.SRC_adddevice_suit_add_explain);
        mBinding.addSuitStep1.setText(SrcStringManager.SRC_adddevice_turn_on_power);
        mBinding.addSuitStep2.setText(SrcStringManager.SRC_adddevice_suit_connect_the_device_to_network);
        mBinding.addSuitStep3.setText(SrcStringManager.SRC_adddevice_suit_step_3);
        mBinding.addSuitType1.setText(SrcStringManager.SRC_adddevice_suit_type_1);
        mBinding.addSuitType2.setText(SrcStringManager.SRC_adddevice_suit_type_2);
        mBinding.addSuitType1Detail.setText(SrcStringManager.SRC_adddevice_suit_type_1_detail);
        mBinding.addSuitType2Detail.setText(SrcStringManager.SRC_adddevice_suit_type_2_detail);
        mBinding.addSuitConnectWIFI.setText(SrcStringManager.SRC_connetion_WIFI);
        mBinding.addSuitConnectNetwork.setText(SrcStringManager.SRC_adddevice_suit_connecet_network);
        // DiskCacheStrategy.DATA caches the original, untransformed image data on disk; all three
        // icons use the same options.
        Glide.with(this).load(R.mipmap.power_supply_icon).apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.DATA)).into(mBinding.addSuitImg1);
        Glide.with(this).load(R.mipmap.wireless_internet_icon).apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.DATA)).into(mBinding.addSuitImg2);
        Glide.with(this).load(R.mipmap.wire_connection_icon).apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.DATA)).into(mBinding.addSuitImg3);
        mBinding.startAddBtn.setText(SrcStringManager.SRC_adddevice_suit_start_add);
        mBinding.startAddBtn.setOnClickListener(v -> onStartAdd());
    }

    /**
     * 开始添加设备，进入到对应的配网流程
     */
    public void onStartAdd() {
        startActivity(new Intent(this, AddIntegrationDeviceActivity.class));
        // finish() removes this page from the back stack, so pressing back on the integration page
        // does not return here.
        finish();
    }
}
