/*
 * Adds a device by IP or DDNS with the V3 layout on top of AddIPDeviceActivity. The title and
 * confirm button are relabelled and the confirm click runs the parent's completion. When the add
 * task finishes, the device's ID field is replaced with its IP address and
 * ConfirmScanDeviceV4Activity opens with an "IP: <address>" line. Error -13 shows an
 * already-exists toast; every other error goes to the parent.
 */
package com.dalvafen.device.activity.server;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.bravora.commonutils.router.RouterPath;
import android.content.Intent;
import android.view.View;

import com.dalvafen.device.activity.common.ConfirmScanDeviceV4Activity;
import com.dalvafen.device.databinding.DeviceActivityAddIpV3Binding;
import com.dalvafen.device.pojo.IPSetupInfo;
import com.dalvafen.http.pojo.base.BaseInfo;
import com.bravora.commonutils.databinding.CommonIncludeTitleActivityBinding;
import com.bravora.modulesrc.SrcStringManager;

@Route(path = RouterPath.ModuleDevice.AddIPDeviceV3Activity)
public class AddIPDeviceV3Activity extends AddIPDeviceActivity<DeviceActivityAddIpV3Binding> {

    private static final String TAG = "AddIPDeviceV3Activity";

    public static final String BUNDLE_FROM_IP_DDNS = "bundle_from_ip_ddns";


    @Override
    protected void init() {
        super.init();
        initView();
    }

    @Override
    protected DeviceActivityAddIpV3Binding bindView() {
        return DeviceActivityAddIpV3Binding.inflate(getLayoutInflater());
    }

    private void initView() {
        // Binds the shared title include from this layout's root before the title views are used.
        mCommonIncludeBinding = CommonIncludeTitleActivityBinding.bind(mBinding.getRoot());
        mCommonIncludeBinding.commonTitleTv.setText(SrcStringManager.SRC_addDevice_process_IP_DDNS_add);
        mCommonIncludeBinding.commonTitleRightFl.setVisibility(View.GONE);
        mNotFoundTv.setVisibility(View.GONE);
        mBinding.completeBtn.setText(SrcStringManager.SRC_confirm);
        mBinding.completeBtn.setOnClickListener(this::clickComplete);
    }

    public void clickComplete(View v) {
        onCompleteClicked();
    }

    @Override
    protected boolean getODMColor() {
        return false;
    }

    /**
     * mIsFinish is true only while this method runs, since this page stays open under the confirm
     * page.
     */
    @Override
    protected void onTaskFinish() {
        mIsFinish = true;
        dismissLoading();
        if (mSetupInfo != null) {
            handleUploadLog(1);
            // mSetupInfo must be an IPSetupInfo or the cast throws. Its ID is overwritten with the
            // IP address, so both the hint and the passed info carry the address.
            IPSetupInfo ipSetupInfo = (IPSetupInfo) mSetupInfo;
            mSetupInfo.setPrivateInfo(null);
            mSetupInfo.setEseeId(ipSetupInfo.getIpAddr());
            String resultHint = String.format("IP: %1$s \n%2$s",
                    mSetupInfo.getEseeId(), getString(SrcStringManager.SRC_adddevice_add_succed));
            Intent intent = new Intent(this, ConfirmScanDeviceV4Activity.class);
            intent.putExtra("bundle_show_result_content", resultHint);
            intent.putExtra("bundle_device_setup_info", mSetupInfo);
            startActivity(intent);
        }
        mIsFinish = false;
    }

    /**
     * Error -13 shows the already-exists toast with gravity 0 and is reported as handled; other
     * codes fall to the parent.
     */
    @Override
    protected boolean handleError(int errorNo, BaseInfo baseInfo) {
        switch (errorNo) {
            case -13:
                showToast(SrcStringManager.SRC_addDevice_already_exists, 0);
                return true;
            default:
                break;
        }
        return super.handleError(errorNo, baseInfo);
    }

}
