/*
 * Error screen shown when 4G setup fails: it reads the DeviceSetupInfo it was given, shows a
 * two-line explanation, and passes that info on to either the help page or the Wi-Fi QR pairing
 * route. It uses DeviceTaskActivity only for its binding and title-bar setup; it starts no task or
 * timer.
 */
package com.dalvafen.device.activity.common;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.bravora.commonutils.router.RouterPath;
import android.content.Intent;
import android.view.View;

import com.dalvafen.device.activity.AddDeviceHelpActivity;
import com.dalvafen.device.activity.base.DeviceTaskActivity;
import com.dalvafen.device.databinding.DeviceActivityAdd4gDeviceFailedBinding;
import com.dalvafen.device.pojo.DeviceSetupInfo;
import com.bravora.commonutils.databinding.CommonIncludeTitleActivityBinding;
import com.bravora.commonutils.router.RouterUtil;
import com.bravora.modulesrc.SrcStringManager;

/**
 * 4G配网失败的时候的提示页面
 */
@Route(path = RouterPath.ModuleDevice.Add4GDeviceFailedActivity)
public class Add4GDeviceFailedActivity extends DeviceTaskActivity<DeviceActivityAdd4gDeviceFailedBinding> {

    /**
     * 传递的配网信息数据
     **/
    public final static String BUNDLE_DEVICE_SETUP_INFO = "bundle_device_setup_info";

    @Override
    protected DeviceActivityAdd4gDeviceFailedBinding bindView() {
        return DeviceActivityAdd4gDeviceFailedBinding.inflate(getLayoutInflater());
    }

    @Override
    protected void init() {
        super.init();
        mCommonIncludeBinding = CommonIncludeTitleActivityBinding.bind(mBinding.getRoot());
        // The setup info is looked up under "INTENT_SETUP_INFO" first and then under
        // BUNDLE_DEVICE_SETUP_INFO, so callers may use either key; the intent must carry extras.
        mSetupInfo = (DeviceSetupInfo) getIntent().getExtras().getSerializable("INTENT_SETUP_INFO");
        if (mSetupInfo == null) {
            mSetupInfo = (DeviceSetupInfo) getIntent().getExtras().getSerializable(BUNDLE_DEVICE_SETUP_INFO);
        }
        // The two localized strings are joined with a newline into a single text.
        mBinding.descriptionTv.setText(String.format("%1$s\n%2$s",
                getSourceString(SrcStringManager.SRC_add_4G_network_abnormality_describe),
                getSourceString(SrcStringManager.SRC_add_Click_Help_solve_problem)));
        bindBack();
        mCommonIncludeBinding.commonTitleTv.setText(SrcStringManager.SRC_addDevice_add_failure);
        mBinding.helpTv.setOnClickListener(this::clickHelp);
        mBinding.tryWifiTv.setOnClickListener(this::clickTryWifi);
    }

    /**
     * 点击后打开帮助页面
     */
    public void clickHelp(View view) {
        Intent intent = new Intent(this, AddDeviceHelpActivity.class);
        // The same setup info is passed on so the help page works with this device's data; it uses
        // the INTENT_SETUP_INFO key.
        intent.putExtra("INTENT_SETUP_INFO", mSetupInfo);
        startActivity(intent);
    }

    /**
     * 点击后进入Wifi配网流程
     */
    public void clickTryWifi(View view) {
        // The Wi-Fi pairing route receives the setup info under BUNDLE_DEVICE_SETUP_INFO, the
        // second key that init also accepts.
        RouterUtil.build("/ModuleDevice/SelectWifiForQrPairActivity")
                .withSerializable(BUNDLE_DEVICE_SETUP_INFO, mSetupInfo).navigation(this);
    }

}
