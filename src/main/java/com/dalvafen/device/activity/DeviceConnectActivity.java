/*
 * Shows LAN-connection prompts with a search button that opens the LAN device discovery screen.
 */
package com.dalvafen.device.activity;

import android.content.Intent;

import com.dalvafen.device.activity.base.DeviceTaskActivity;
import com.dalvafen.device.activity.discover.AddLanDeviceActivityV2;
import com.dalvafen.device.databinding.DeviceActivityConnectBinding;
import com.bravora.commonutils.databinding.CommonIncludeTitleActivityBinding;
import com.bravora.modulesrc.SrcStringManager;

public class DeviceConnectActivity extends DeviceTaskActivity<DeviceActivityConnectBinding> {

    private static final String BUNDLE_DEVICE_SETUP_INFO = "bundle_device_setup_info";

    @Override
    protected DeviceActivityConnectBinding bindView() {
        return DeviceActivityConnectBinding.inflate(getLayoutInflater());
    }

    @Override
    protected void init() {
        super.init();
        bindBack();
        // The shared title include is bound from this layout's root before setBaseTitle below sets
        // its text.
        mCommonIncludeBinding = CommonIncludeTitleActivityBinding.bind(mBinding.getRoot());
        setBaseTitle(getSourceString(SrcStringManager.SRC_adddevice_connect_device));
        mBinding.tvPrompt1.setText(SrcStringManager.SRC_adddevice_connect_Lan);
        mBinding.tvPrompt2.setText(SrcStringManager.SRC_adddevice_click_start_searching_device);
        mBinding.searchTv.setText(SrcStringManager.SRC_adddevice_search_device);
        mBinding.searchTv.setOnClickListener(view -> onClickSearch());
    }

    /**
     * Starts discovery; this screen stays on the back stack beneath it.
     */
    public void onClickSearch() {
        Intent intent = new Intent(this, AddLanDeviceActivityV2.class);
        startActivity(intent);
    }

}
