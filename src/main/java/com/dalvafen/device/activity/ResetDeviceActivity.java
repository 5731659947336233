/*
 * Shows reset help steps for device setup and, once the user confirms the reset, opens the guided
 * device search for a result. The page needs the DeviceSetupInfo from the launching intent and
 * finishes without it. A RESULT_OK from the search is passed on to this page's caller, and the
 * page then closes.
 */
package com.dalvafen.device.activity;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.bravora.commonutils.router.RouterPath;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.dalvafen.device.activity.base.BaseActivity;
import com.dalvafen.device.databinding.DeviceActivityResetDeviceBinding;
import com.dalvafen.device.pojo.DeviceSetupInfo;
import com.bravora.commonutils.router.RouterUtil;
import com.bravora.modulesrc.SrcStringManager;

@Route(path = RouterPath.ModuleDevice.ResetDeviceActivity)
public class ResetDeviceActivity extends BaseActivity {

    public static final String BUNDLE_DEVICE_SETUP_INFO = "bundle_device_setup_info";
    private static final String TAG = "ResetDeviceActivity";

    /**
     * String resource ids shown in order in the leading TextView children of the tip list.
     */
    private static final int[] TIP = {
            SrcStringManager.SRC_adddevice_step_1,
            SrcStringManager.SRC_adddevice_check_device_reset_fail,
    };

    /**
     * Request code that ties the search screen's result back to onActivityResult.
     */
    private static final int REQUEST_RESET_CODE = 327;

    private DeviceActivityResetDeviceBinding mBinding;
    private DeviceSetupInfo mSetupInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = DeviceActivityResetDeviceBinding.inflate(getLayoutInflater());
        setContentView(mBinding.getRoot());

        initData();
        initView();
    }

    private void initData() {
        mSetupInfo = (DeviceSetupInfo) getIntent().getSerializableExtra(BUNDLE_DEVICE_SETUP_INFO);
        // finish() only schedules closing; onCreate still goes on to initView after this return.
        if (mSetupInfo == null) {
            // 为空直接关闭页面
            this.finish();
            return;
        }
    }

    private void initView() {
        bindBack();
        setBaseTitle(getSourceString(SrcStringManager.SRC_adddevice_reset_help));

        // Child i of the container maps to TIP[i]. A child that is not a TextView still uses up
        // its index, and children past TIP's length keep their layout text.
        for (int index = 0; index < mBinding.tipContentLl.getChildCount(); index++) {
            View itemView = mBinding.tipContentLl.getChildAt(index);
            if (itemView instanceof TextView && TIP.length > index) {
                ((TextView) itemView).setText(TIP[index]);
            }
        }

        mBinding.resetPrepareTv.setText(SrcStringManager.SRC_adddevice_reseted_success);
        mBinding.resetPrepareTv.setOnClickListener(v -> onPrepareClicked());
    }

    public void onPrepareClicked() {
        // Auto preview is turned off for this search, and the request code lets its result come
        // back here.
        RouterUtil.build("/ModuleDevice/SearchGuidedActivity")
                .withSerializable("bundle_device_setup_info", mSetupInfo)
                .withBoolean("bundle_auto_preview", false)
                .navigation(this, REQUEST_RESET_CODE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful result from that search closes this page and relays RESULT_OK upward;
        // a cancelled search leaves the help page open.
        if (requestCode == REQUEST_RESET_CODE && resultCode == Activity.RESULT_OK) {
            setResult(Activity.RESULT_OK);
            finish();
        }
    }

}
