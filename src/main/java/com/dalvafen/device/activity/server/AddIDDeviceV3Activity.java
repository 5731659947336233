/*
 * Adds a device by ID with the V3 layout on top of AddIDDeviceActivity. Code scanning is switched
 * off before the parent initialises, the title and buttons are relabelled, and the "other" action
 * opens the IP/DDNS add page. When the add task finishes, success is logged and
 * ConfirmScanDeviceV4Activity opens with an "ID: <id>" line plus the success text.
 */
package com.dalvafen.device.activity.server;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.bravora.commonutils.router.RouterPath;
import android.content.Intent;
import android.view.View;

import com.dalvafen.device.activity.common.ConfirmScanDeviceV4Activity;
import com.dalvafen.device.databinding.DeviceActivityAddIdV3Binding;
import com.bravora.commonutils.databinding.CommonIncludeTitleActivityBinding;
import com.bravora.commonutils.router.RouterUtil;
import com.bravora.modulesrc.SrcStringManager;

@Route(path = RouterPath.ModuleDevice.AddIDDeviceV3Activity)
public class AddIDDeviceV3Activity extends AddIDDeviceActivity<DeviceActivityAddIdV3Binding> {

    private static final String TAG = "AddIDDeviceV3Activity";

    @Override
    protected DeviceActivityAddIdV3Binding bindView() {
        return DeviceActivityAddIdV3Binding.inflate(getLayoutInflater());
    }

    @Override
    protected void init() {
        // Set before super.init() so the flag is already false while the parent initialises.
        isSupportCodeScan = false;
        super.init();
        initView();
    }

    private void initView() {
        // Binds the shared title include from this layout's root, so the title calls below act on
        // this screen's views.
        mCommonIncludeBinding = CommonIncludeTitleActivityBinding.bind(mBinding.getRoot());
        mDevItemRv = mBinding.devItemRv;
        setBaseTitle(getSourceString(SrcStringManager.SRC_addDevice_ID_addition));
        mBinding.otherTv.setText(SrcStringManager.SRC_addDevice_process_IP_DDNS_add);
        mNotFoundTv.setVisibility(View.GONE);
        mCommonIncludeBinding.commonTitleRightFl.setVisibility(View.GONE);
        mBinding.completeBtn.setText(SrcStringManager.SRC_confirm);
        mBinding.completeBtn.setOnClickListener(this::clickComplete);
    }

    public void clickComplete(View v) {
        onCompleteClicked();
    }

    @Override
    public void onOtherClicked() {
        // Ignored while the finish flag is set.
        if (!mIsFinish) {
            RouterUtil.navigation("/ModuleDevice/AddIPDeviceV3Activity");
        }
    }

    /**
     * mIsFinish is true only while this method runs and is reset at the end, because this page
     * stays open under the confirm page. For ID "A1" the hint reads "ID: A1 \n" plus the success
     * text.
     */
    @Override
    protected void onTaskFinish() {
        mIsFinish = true;
        dismissLoading();
        if (mSetupInfo != null) {
            handleUploadLog(1);
            mSetupInfo.setPrivateInfo(null);
            String resultHint = String.format("ID: %1$s \n%2$s",
                    mSetupInfo.getEseeId(), getString(SrcStringManager.SRC_adddevice_add_succed));
            Intent intent = new Intent(this, ConfirmScanDeviceV4Activity.class);
            intent.putExtra("bundle_show_result_content", resultHint);
            intent.putExtra("bundle_device_setup_info", mSetupInfo);
            startActivity(intent);
        }
        mIsFinish = false;
    }

    @Override
    protected boolean getODMColor() {
        return false;
    }
}
