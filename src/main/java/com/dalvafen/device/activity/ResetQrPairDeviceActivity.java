/*
 * Shows one of two pre-pairing guides for QR-code setup, chosen by an intent flag: reset
 * instructions, or an initialization guide for checking the indicator, each with a device
 * illustration. initData reads the setup info and two flags, and performLayoutUi builds the title,
 * step texts, button label and image from them. onNewIntent can replace any of those values and
 * redraw. The main button leads to the guided search in reset mode and to QR device type selection
 * otherwise, and in reset mode going back returns to the first activity.
 */
package com.dalvafen.device.activity;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.bravora.commonutils.router.RouterPath;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.dalvafen.device.R;
import com.dalvafen.device.activity.base.BaseActivity;
import com.dalvafen.device.databinding.DeviceActivityResetQrPairDeviceBinding;
import com.dalvafen.device.pojo.DeviceSetupInfo;
import com.dalvafen.modulelist.manager.AddDeviceLogManage;
import com.bravora.commonutils.router.RouterUtil;
import com.bravora.modulesrc.SrcStringManager;

/**
 * 二维码重置设备
 */
@Route(path = RouterPath.ModuleDevice.ResetQrPairDeviceActivity)
public class ResetQrPairDeviceActivity extends BaseActivity {

    public static final String BUNDLE_DEVICE_SETUP_INFO = "bundle_device_setup_info";
    public static final String BUNDLE_RESET_DEVICE = "bundle_reset_device";
    public static final String BUNDLE_UNKNOWN_ID = "bundle_unknown_id";

    private static final String TAG = "ResetQrPairDeviceActivity";

    /**
     * Row 0 holds the reset-mode step texts and row 1 the initialization-mode texts;
     * performLayoutUi picks the row by mode and each entry by child position.
     */
    private static final int[][] IDS = {
            // reset mode
            {
                    SrcStringManager.SRC_adddevice_prompt_step_1,
                    SrcStringManager.SRC_adddevice_reset_help_2
            },
            // initialization mode
            {
                    SrcStringManager.SRC_adddevice_power_device_indicator_flashes,
                    SrcStringManager.SRC_adddevice_indicator_not_flashes_button
            },
    };

    private DeviceActivityResetQrPairDeviceBinding mBinding;
    private DeviceSetupInfo mSetupInfo;
    private boolean mResetMode; // 重置模式或初始化模式
    private boolean mUnknownID; // 未知型号

    /**
     * 页面入口时间戳
     */
    private long mStartTime;
    /**
     * 页面离开时间戳
     */
    private long mEndTime;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = DeviceActivityResetQrPairDeviceBinding.inflate(getLayoutInflater());
        setContentView(mBinding.getRoot());

        initData();
        initView();
    }

    @Override
    protected void onResume() {
        super.onResume();
        mStartTime = System.currentTimeMillis();
    }

    private void initView() {
        bindBack();
        performLayoutUi();
    }

    /**
     * This can run again through onNewIntent, so each run sets the visibility of both layouts and
     * the button listener rather than relying on earlier state.
     */
    private void performLayoutUi() {
        if (mResetMode) {
            setBaseTitle(getSourceString(SrcStringManager.SRC_adddevice_reset_help));

            // The first IDS[0].length children are cast to TextView and given step texts, and
            // every later child is hidden. With two entries and three children, child 2 is set
            // GONE, and nothing here makes it visible again.
            for (int index = 0; index < mBinding.resetLayout.getChildCount(); index++) {
                if (index < IDS[0].length) {
                    ((TextView) mBinding.resetLayout.getChildAt(index)).setText(IDS[0][index]);
                } else {
                    mBinding.resetLayout.getChildAt(index).setVisibility(View.GONE);
                }
            }
            mBinding.resetLayout.setVisibility(View.VISIBLE);
            mBinding.initializationLayout.setVisibility(View.GONE);
            mBinding.resetSuccessTv.setText(SrcStringManager.SRC_adddevice_reseted_success);
        } else {
            setBaseTitle(getSourceString(SrcStringManager.SRC_adddevice_check_device_status));
            // Same filling rule as reset mode, applied to the initialization layout with row 1.
            for (int index = 0; index < mBinding.initializationLayout.getChildCount(); index++) {
                if (index < IDS[1].length) {
                    ((TextView) mBinding.initializationLayout.getChildAt(index)).setText(IDS[1][index]);
                } else {
                    mBinding.initializationLayout.getChildAt(index).setVisibility(View.GONE);
                }
            }
            mBinding.resetLayout.setVisibility(View.GONE);
            mBinding.initializationLayout.setVisibility(View.VISIBLE);
            mBinding.resetSuccessTv.setText(SrcStringManager.SRC_adddevice_device_light_blinking);
        }
        mBinding.resetSuccessTv.setOnClickListener(v -> onResetClicked());

        int descriptionResId;

        // Falls back to the battery guide when the model is unknown or no setup info arrived.
        if (mUnknownID || mSetupInfo == null) {
            descriptionResId = R.mipmap.battery_add_img_guide;
        } else {
            // A device gets the battery guide if its code extra reports device type 57 or its
            // serial id starts with "JAB". For example, a null code extra with serial "JAB123"
            // still selects the battery guide, while type 12 with serial "X9" selects the single
            // guide.
            boolean is57Device = mSetupInfo.getCodeExtra() != null
                    && mSetupInfo.getCodeExtra().getDeviceType() == 57;
            String serialId = mSetupInfo.getSerialId();
            if (!is57Device && !TextUtils.isEmpty(serialId)
                    && serialId.startsWith("JAB")) {
                is57Device = true;
            }
            if (is57Device) {
                descriptionResId = R.mipmap.battery_add_img_guide;
            } else {
                descriptionResId = R.mipmap.single_add_img_guide;
            }
        }

        // The placeholder colour shows until Glide has loaded the chosen image.
        Glide.with(this).load(descriptionResId).apply(new RequestOptions()
                .placeholder(R.color.src_line_c9)
                .diskCacheStrategy(DiskCacheStrategy.DATA)).into(mBinding.descriptionIv);
    }

    private void initData() {
        mSetupInfo = (DeviceSetupInfo) getIntent().getSerializableExtra(BUNDLE_DEVICE_SETUP_INFO);
        // Both flags default to false when absent, so a bare launch shows the initialization guide
        // and treats the model as known.
        mResetMode = getIntent().getBooleanExtra(BUNDLE_RESET_DEVICE, false);
        mUnknownID = getIntent().getBooleanExtra(BUNDLE_UNKNOWN_ID, false);
    }

    /**
     * Only extras present on the new intent overwrite the current values, and the rest keep what
     * was set before; the page is then laid out again.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

        if (intent != null) {
            if (intent.hasExtra(BUNDLE_DEVICE_SETUP_INFO)) {
                mSetupInfo = (DeviceSetupInfo) intent.getSerializableExtra(BUNDLE_DEVICE_SETUP_INFO);
            }
            if (intent.hasExtra(BUNDLE_RESET_DEVICE)) {
                mResetMode = intent.getBooleanExtra(BUNDLE_RESET_DEVICE, false);
            }
            if (intent.hasExtra(BUNDLE_UNKNOWN_ID)) {
                mUnknownID = intent.getBooleanExtra(BUNDLE_UNKNOWN_ID, false);
            }

            performLayoutUi();
        }
    }

    public void onResetClicked() {
        if (mResetMode) {
            RouterUtil.build("/ModuleDevice/SearchGuidedActivity")
                    .withSerializable("bundle_device_setup_info", mSetupInfo)
                    .navigation(this);
        } else {
            RouterUtil.build("/ModuleDevice/AddQrPairDeviceTypeActivity")
                    .withSerializable("bundle_device_setup_info", mSetupInfo)
                    .navigation(this);
        }
    }

    @Override
    protected boolean onBackClicked() {
        if (mResetMode) {
            backToFirstActivity(true);
            return true;
        }
        return super.onBackClicked();
    }

    @Override
    public void onBackPressed() {
        // The base back handling runs first, and in reset mode backToFirstActivity(true) also runs
        // after it.
        super.onBackPressed();
        if (mResetMode) {
            backToFirstActivity(true);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        mEndTime = System.currentTimeMillis();

        // Truncated to whole seconds, so 1500 ms gives 1; the value is logged under the page key
        // "2020".
        long time = (mEndTime - mStartTime) / 1000;
        AddDeviceLogManage.getInstance().setPageTime("2020", time);

    }

    @Override
    protected int getStatusBarColor() {
        return getResources().getColor(R.color.src_c4);
    }
}
