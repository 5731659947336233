/*
 * Shows a static page explaining how the network setup methods differ, with back navigation and a
 * button that simply closes it.
 */
package com.dalvafen.device.activity;

import android.os.Bundle;

import com.dalvafen.device.R;
import com.dalvafen.device.activity.base.BaseActivity;
import com.dalvafen.device.databinding.DeviceActivityX35AddNetworkModeDifferenceBinding;
import com.bravora.modulesrc.SrcStringManager;

/**
 * 配网方式区别说明界面
 */
public class X35AddNetworkModeDifferenceActivity extends BaseActivity {
    private DeviceActivityX35AddNetworkModeDifferenceBinding mBinding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mBinding = DeviceActivityX35AddNetworkModeDifferenceBinding.inflate(getLayoutInflater());
        setContentView(mBinding.getRoot());

        initView();
    }

    private void initView() {
        bindBack();
        setBaseTitle(getSourceString(SrcStringManager.SRC_add_differences_network_configuration));
        // Both this button and back only close the page, and nothing is returned to the caller.
        mBinding.knowItTv.setOnClickListener(view -> onKnowItClicked());
    }

    public void onKnowItClicked() {
        finish();
    }

    @Override
    protected int getStatusBarColor() {
        return getResources().getColor(R.color.src_c56);
    }
}
