/*
 * Middle step of the APN flow: shows a screen titled from SRC_adddevice_initial_device, and when
 * Next is tapped it passes the code string it received on to the QR code screen without reading or
 * changing it.
 */
package com.dalvafen.device.activity.apn;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.bravora.commonutils.router.RouterPath;
import android.os.Bundle;
import android.view.View;

import com.dalvafen.device.activity.base.BaseActivity;
import com.dalvafen.device.databinding.DeviceActivityCloudSimPowerOnOdmBinding;
import com.bravora.commonutils.router.RouterUtil;
import com.bravora.modulesrc.SrcStringManager;

@Route(path = RouterPath.ModuleDevice.CloudSimPowerOnODMActivity)
public class CloudSimPowerOnActivity extends BaseActivity {
    public static final String TAG = "CloudSimPowerOnActivity";
    private DeviceActivityCloudSimPowerOnOdmBinding mBinding;
    /**
     * Kept only to forward it; it is null if the extra was absent.
     */
    private String mQrCode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = DeviceActivityCloudSimPowerOnOdmBinding.inflate(getLayoutInflater());
        setContentView(mBinding.getRoot());
        initData();
        initView();
    }

    private void initData() {
        mQrCode = getIntent().getStringExtra(CloudSimPairQRCodeActivity.BUNDLE_DEVICE_PAIR_QR_CODE);
    }

    private void initView() {
        bindBack();
        setBaseTitle(getSourceString(SrcStringManager.SRC_adddevice_initial_device));

        mBinding.nextTv.setOnClickListener(this::onNext);
    }

    public void onNext(View v) {
        // The same extra key is used on both sides, so the QR screen receives the string exactly
        // as CloudSimCardApnActivity built it.
        RouterUtil.build("/ModuleDevice/CloudSimPairQRCodeODMActivity")
                .withString(CloudSimPairQRCodeActivity.BUNDLE_DEVICE_PAIR_QR_CODE, mQrCode)
                .navigation(CloudSimPowerOnActivity.this);
    }
}
