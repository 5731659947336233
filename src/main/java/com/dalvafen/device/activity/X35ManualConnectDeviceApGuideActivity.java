/*
 * Explains how to join the device's access point manually and offers join and cancel actions. It
 * is registered with ARouter under its module path. Join forwards the incoming setup info to the
 * AP-guided connect screen and keeps this screen on the back stack. Cancel and system Back both
 * open the same exit-confirmation dialog.
 */
package com.dalvafen.device.activity;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.bravora.commonutils.router.RouterPath;
import android.os.Bundle;
import android.view.View;

import com.dalvafen.device.R;
import com.dalvafen.device.activity.base.BaseActivity;
import com.dalvafen.device.databinding.DeviceActivityX35ManualConnectDeviceApGuideBinding;
import com.dalvafen.device.pojo.DeviceSetupInfo;
import com.bravora.commonutils.dialog.CommonTipDialog;
import com.bravora.commonutils.router.RouterUtil;
import com.bravora.modulesrc.SrcStringManager;

@Route(path = RouterPath.ModuleDevice.X35ManualConnectDeviceApGuideActivity)
public class X35ManualConnectDeviceApGuideActivity extends BaseActivity {

    private DeviceActivityX35ManualConnectDeviceApGuideBinding mBinding;
    /**
     * Setup state passed on unchanged to the next screen. It may be null if the caller did not
     * supply it.
     */
    private DeviceSetupInfo mSetupInfo;
    private CommonTipDialog mExitDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = DeviceActivityX35ManualConnectDeviceApGuideBinding.inflate(getLayoutInflater());
        setContentView(mBinding.getRoot());
        initData();
    }

    /**
     * Reads the setup info and wires the buttons. Both must be ready before any click can reach
     * the handlers.
     */
    private void initData() {
        setODMColor(null);
        mSetupInfo = (DeviceSetupInfo) getIntent().getSerializableExtra("INTENT_SETUP_INFO");
        mBinding.joinTv.setOnClickListener(this::onClickJoin);
        mBinding.cancelTv.setOnClickListener(this::onClickCancel);
    }

    protected void onClickJoin(View view) {
        RouterUtil.build("/ModuleDevice/X35ConnectDeviceAPGuidedActivity")
                .withSerializable("INTENT_SETUP_INFO", mSetupInfo).navigation();
    }

    protected void onClickCancel(View view) {
        onBackPressed();
    }

    /**
     * Back always routes through the confirmation dialog instead of closing the screen.
     */
    @Override
    public void onBackPressed() {
        showExitTips();
    }

    /**
     * Builds the dialog once, non-cancelable, so the user must choose a button. Only confirm
     * leaves the flow, through backToMain. Cancel and dismiss keep the user here, and the
     * isShowing check avoids showing it twice.
     */
    private void showExitTips() {
        if (mExitDialog == null) {
            mExitDialog = new CommonTipDialog(this);
            mExitDialog.show();
            mExitDialog.setCancelable(false);
            mExitDialog.setCanceledOnTouchOutside(false);
            mExitDialog.mContentTv.setText(SrcStringManager.SRC_add_Network_configura_exit_process);
            mExitDialog.setClickListener(new CommonTipDialog.ClickListener() {
                @Override
                public void confirm(View v) {
                    backToMain(1, false, 0);
                }

                @Override
                public void cancel(View v) {
                }

                @Override
                public void dismiss(boolean isConformBy) {
                }
            });
            mExitDialog.setContentMargins(30f, 25f, 30f, 25f);
        }
        if (!mExitDialog.isShowing()) {
            mExitDialog.show();
        }
    }

    @Override
    protected int getStatusBarColor() {
        return getResources().getColor(R.color.src_c56);
    }
}
