/*
 * Shows the screen reached when automatic hotspot pairing fails, letting the user continue through
 * the guided AP connection or leave setup. The title back button and the system back key both open
 * one reusable exit confirmation. Confirming logs how long the page was open and returns to the
 * main screen. The join button forwards the DeviceSetupInfo received in INTENT_SETUP_INFO
 * unchanged.
 */
package com.dalvafen.device.activity;

import android.os.Bundle;
import android.view.View;

import androidx.core.text.TextUtilsCompat;

import com.dalvafen.device.R;
import com.dalvafen.device.activity.base.BaseActivity;
import com.dalvafen.device.databinding.DeviceActivityX35AutoConnectApFailedBinding;
import com.dalvafen.device.pojo.DeviceSetupInfo;
import com.dalvafen.modulelist.helper.AddDeviceLogV3EventHelper;
import com.bravora.commonutils.dialog.CommonTipDialog;
import com.bravora.commonutils.router.RouterUtil;
import com.bravora.modulesrc.SrcStringManager;

import java.util.Locale;

/**
 * 功能：自动配网失败
 */
public class X35AutoConnectApFailedActivity extends BaseActivity {

    private DeviceActivityX35AutoConnectApFailedBinding mBinding;

    private DeviceSetupInfo mSetupInfo;

    /**
     * Created on the first exit request and reused afterwards.
     */
    private CommonTipDialog mExitDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = DeviceActivityX35AutoConnectApFailedBinding.inflate(getLayoutInflater());
        setContentView(mBinding.getRoot());
        initData();
        initView();
    }

    private void initData() {
        mSetupInfo = (DeviceSetupInfo) getIntent().getSerializableExtra("INTENT_SETUP_INFO");
    }

    private void initView() {
        setBaseTitle(getSourceString(SrcStringManager.SRC_add_add_Connect_device_hotspot));

        View viewTitleBack = findViewById(R.id.common_title_back_fl);
        if (viewTitleBack == null) {
            // If the layout has no title back view, the method stops here and the join button gets
            // no click listener.
            return;
        }
        viewTitleBack.setOnClickListener(view -> showExitTips());
        int direction = TextUtilsCompat.getLayoutDirectionFromLocale(Locale.getDefault());
        if (direction == View.LAYOUT_DIRECTION_RTL) {//从右到左的语言
            // Turns the back arrow around for right-to-left locales.
            viewTitleBack.setRotation(180f);
        }
        mBinding.joinTv.setOnClickListener(v -> onJoinClicked());
    }

    @Override
    public void onBackPressed() {
        // System back never leaves directly; it always asks for confirmation first.
        showExitTips();
    }

    private void showExitTips() {
        if (mExitDialog == null) {
            mExitDialog = new CommonTipDialog(this);
            // The dialog is shown before its content and listener are set. Because it is then
            // already showing, the isShowing check below skips a second show on first creation.
            mExitDialog.show();
            mExitDialog.setCancelable(false);
            mExitDialog.setCanceledOnTouchOutside(false);
            mExitDialog.mContentTv.setText(SrcStringManager.SRC_add_Network_configura_exit_process);
            mExitDialog.setClickListener(new CommonTipDialog.ClickListener() {
                @Override
                public void confirm(View view) {
                    // Stay time is whole seconds, from integer division of the milliseconds
                    // elapsed since mStartTime: 45,300 ms logs 45.
                    AddDeviceLogV3EventHelper.getInstance().setPageStayEvent(
                            "2016/1/2",
                            (System.currentTimeMillis() - mStartTime) / 1000);

                    backToMain(1, false, 0);
                }

                @Override
                public void cancel(View view) {
                }

                @Override
                public void dismiss(boolean clicked) {

                }
            });
            mExitDialog.setContentMargins(30, 25, 30, 25);
        }
        // Reopens the existing dialog on later requests once it has been dismissed.
        if (!mExitDialog.isShowing()) {
            mExitDialog.show();
        }
    }

    public void onJoinClicked() {
        AddDeviceLogV3EventHelper.getInstance()
                .setPageClickEvent("2016/1/1");
        RouterUtil.build("/ModuleDevice/X35ConnectDeviceAPGuidedActivity")
                .withSerializable("INTENT_SETUP_INFO", mSetupInfo)
                .navigation();
    }

    @Override
    protected int getStatusBarColor() {
        return getResources().getColor(R.color.src_c56);
    }
}
