/*
 * Failure screen shown when adding a device fails, offering exit, another setup method or help.
 * The DeviceSetupInfo from the INTENT_SETUP_INFO extra is forwarded as is to X35ConfigWifiActivity
 * and to the help page. Cancel and the back key both lead to the same exit confirmation instead of
 * leaving directly. Confirming logs the page stay time and calls backToMain(1, false, 0).
 */
package com.dalvafen.device.activity;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.bravora.commonutils.router.RouterPath;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.dalvafen.device.R;
import com.dalvafen.device.activity.base.BaseActivity;
import com.dalvafen.device.databinding.X35DeviceActivityAddMultiNetFailedBinding;
import com.dalvafen.device.pojo.DeviceSetupInfo;
import com.dalvafen.modulelist.helper.AddDeviceLogV3EventHelper;
import com.bravora.commonutils.dialog.CommonTipDialog;
import com.bravora.modulesrc.SrcStringManager;

/**
 * 添加设备失败界面
 */
@Route(path = RouterPath.ModuleDevice.X35AddMultiNetFailedActivity)
public class X35AddMultiNetFailedActivity extends BaseActivity {
    private X35DeviceActivityAddMultiNetFailedBinding mBinding;
    private DeviceSetupInfo mSetupInfo;

    private CommonTipDialog mExitDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = X35DeviceActivityAddMultiNetFailedBinding.inflate(getLayoutInflater());
        setContentView(mBinding.getRoot());
        initData();
        initView();
    }

    private void initData() {
        // Null if the launching intent carried no setup info; it is then passed on as null.
        mSetupInfo = (DeviceSetupInfo) getIntent().getSerializableExtra("INTENT_SETUP_INFO");
    }

    private void initView() {
        setODMColor(null);

        mBinding.cancelTv.setOnClickListener(this::onClickCancel);
        mBinding.wifiWayTv.setOnClickListener(this::onClickOtherWay);
        mBinding.helpTv.setOnClickListener(this::clickHelp);
    }

    /**
     * 取消事件
     */
    protected void onClickCancel(View view) {
        // Goes through onBackPressed, which is overridden to show the exit confirmation.
        onBackPressed();
    }

    /**
     * 展示弹框
     */
    private void showExitTips() {
        // Created once and reused. Back and outside touches cannot dismiss it, and its cancel and
        // dismiss callbacks do nothing.
        if (mExitDialog == null) {
            mExitDialog = new CommonTipDialog(this);
            mExitDialog.show();

            mExitDialog.setCancelable(false);
            mExitDialog.setCanceledOnTouchOutside(false);

            mExitDialog.mContentTv.setText(SrcStringManager.SRC_add_Network_configura_exit_process);

            mExitDialog.setClickListener(new CommonTipDialog.ClickListener() {
                @Override
                public void confirm(View view) {
                    // Stay time is whole seconds since mStartTime by integer division; for
                    // example, 95400 ms logs 95.
                    AddDeviceLogV3EventHelper.getInstance().setPageStayEvent("2018/1/1", (System.currentTimeMillis() - mStartTime) / 1000L);
                    backToMain(1, false, 0);
                }

                @Override
                public void cancel(View view) {
                }

                @Override
                public void dismiss(boolean buttonClick) {
                }
            });

            mExitDialog.setContentMargins(30, 25, 30, 25);
        }

        if (!mExitDialog.isShowing()) {
            mExitDialog.show();
        }
    }

    /**
     * 使用其他方法事件
     */
    protected void onClickOtherWay(View view) {
        AddDeviceLogV3EventHelper.getInstance().setPageClickEvent("2018/1/2");
        // Logs the click, then the stay time. This screen is not finished, so pressing back on the
        // Wi-Fi setup page returns here.
        AddDeviceLogV3EventHelper.getInstance().setPageStayEvent("2018/1/1", (System.currentTimeMillis() - mStartTime) / 1000L);
        // 跳转进入配置wifi页面
        Intent otherWayIntent = new Intent(X35AddMultiNetFailedActivity.this, X35ConfigWifiActivity.class);
        otherWayIntent.putExtra("INTENT_SETUP_INFO", mSetupInfo);
        // Started only if some activity resolves the intent.
        if (otherWayIntent.resolveActivity(getPackageManager()) != null) {
            startActivity(otherWayIntent);
        }
    }

    /**
     * 点击查看帮助
     */
    public void clickHelp(View view) {
        // 跳转进入使用帮助H5界面
        Intent helpIntent = new Intent(this, X35DevAddHelpH5Activity.class);
        helpIntent.putExtra("dev_add_help_entrance_type", X35DevAddHelpH5Activity.DEV_ADD_HELP_TYPE_PASSWORD_NETWORK_ANOMALY);
        helpIntent.putExtra("bundle_virtual_card", true);
        helpIntent.putExtra("INTENT_SETUP_INFO", mSetupInfo);
        if (helpIntent.resolveActivity(getPackageManager()) != null) {
            startActivity(helpIntent);
        }
    }

    @Override
    public void onBackPressed() {
        showExitTips();
    }

    @Override
    protected int getStatusBarColor() {
        return getResources().getColor(R.color.src_c56);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismisses a still-visible dialog so its window does not outlive the activity, then drops
        // the reference.
        if (mExitDialog != null) {
            if (mExitDialog.isShowing()) {
                mExitDialog.dismiss();
            }
            mExitDialog = null;
        }
    }
}
