/*
 * Serves one step of cloud SIM setup in one of two modes, chosen by the bundle_from_scan_qr extra:
 * a "restart device" step for the scan-code flow, or a "power on" step with a help icon. initData
 * reads the intent and loads a language table from assets; enableCloudSimQrCode uses that table to
 * build virtual-card QR text for the help screen and as a fallback code. onNext requires the
 * confirmation box to be ticked and the device to be absent from the device list. It then routes
 * the scan flow to CloudSimPairQRCodeActivity and the power-on flow to
 * X35ConnectVirtualDeviceActivity, finishing this screen either way.
 */
package com.dalvafen.device.activity;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.bravora.commonutils.router.RouterPath;
import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.google.gson.reflect.TypeToken;
import com.dalvafen.device.R;
import com.dalvafen.device.activity.base.BaseActivity;
import com.dalvafen.device.databinding.DeviceActivityCloudSimPowerOnBinding;
import com.dalvafen.device.pojo.DeviceSetupInfo;
import com.dalvafen.device.pojo.LanguageComparison;
import com.dalvafen.device.utils.LanguageTool;
import com.dalvafen.device.utils.TimeZoneTool;
import com.dalvafen.modulelist.manager.DeviceListManager;
import com.bravora.commonutils.databinding.CommonIncludeTitleActivityBinding;
import com.bravora.commonutils.router.RouterUtil;
import com.bravora.commonutils.utils.AnimatorTool;
import com.bravora.commonutils.utils.DisplayUtil;
import com.bravora.commonutils.utils.FileUtil;
import com.bravora.commonutils.utils.JAGson;
import com.bravora.commonutils.weight.JAToast2;
import com.bravora.modulesrc.SrcStringManager;

import java.util.List;

/**
 * @Package: com.dalvafen.device.activity
 * @ClassName: CloudSimPowerOnActivity
 */
@Route(path = RouterPath.ModuleDevice.CloudSimPowerOnActivity)
public class CloudSimPowerOnActivity extends BaseActivity {

    public final static String TAG = "CloudSimPowerOnActivity";

    private DeviceSetupInfo mSetupInfo;
    private DeviceActivityCloudSimPowerOnBinding mBinding;

    private List<LanguageComparison> mLanguageList;

    private Animator mShakeAnimator;

    private String mQrCode;
    /**
     * True when launched from the scan-code flow; it picks the screen's texts and where onNext
     * goes.
     */
    private boolean mFormScanQr;

    /**
     * 是否选中，默认不选
     */
    private boolean mSelect;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = DeviceActivityCloudSimPowerOnBinding.inflate(getLayoutInflater());
        setContentView(mBinding.getRoot());

        initData();
        initView();
    }

    @Override
    protected int getStatusBarColor() {
        return getResources().getColor(R.color.src_c4);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        if (null != mShakeAnimator) {
            if (mShakeAnimator.isRunning()) {
                mShakeAnimator.cancel();
            }
            mShakeAnimator = null;
        }
    }


    private void initData() {
        mSetupInfo = (DeviceSetupInfo) getIntent().getSerializableExtra("INTENT_SETUP_INFO");
        mFormScanQr = getIntent().getBooleanExtra("bundle_from_scan_qr", false);
        mQrCode = getIntent().getStringExtra(CloudSimPairQRCodeActivity.BUNDLE_DEVICE_PAIR_QR_CODE);

        // When the asset is missing or empty, mLanguageList stays null and that null is what
        // enableCloudSimQrCode passes to LanguageTool.
        String languageJson = FileUtil.getAssetFileToString(CloudSimPowerOnActivity.this, "language_comparison_table.json");
        if (!TextUtils.isEmpty(languageJson)) {
            mLanguageList = JAGson.getInstance().fromJson(languageJson, new TypeToken<List<LanguageComparison>>() {
            }.getType());
        }
    }

    private void initView() {
        // Binds the shared title bar included in this layout; the title-bar views used below are
        // reached through it.
        mCommonIncludeBinding = CommonIncludeTitleActivityBinding.bind(mBinding.getRoot());
        bindBack();
        if (mFormScanQr) {
            //扫码配网
            setBaseTitle(getSourceString(SrcStringManager.SRC_devicesetting_reboot_device));
            // The scan flow hides the right-hand help slot.
            mCommonIncludeBinding.commonTitleRight2Fl.setVisibility(View.GONE);
            mBinding.firstTipTv.setText(getSourceString(SrcStringManager.SRC_add_Restart_device_follow_instructions_reset_button_light_flashes_stays_Next));
            mBinding.secondTipTv.setVisibility(View.GONE);
            mBinding.deviceIv.setImageResource(R.mipmap.add_virtualcard_img_reset);
        } else {
            //设备上电
            setBaseTitle(getSourceString(SrcStringManager.SRC_add_Device_power_on));

            // The help icon is sized to 20.5dp square by editing its existing layout params in
            // place.
            ViewGroup.LayoutParams layoutParams = mCommonIncludeBinding.commonTitleRightIv.getLayoutParams();
            layoutParams.width = (int) DisplayUtil.dip2px(this, 20.5f);
            layoutParams.height = (int) DisplayUtil.dip2px(this, 20.5f);
            mCommonIncludeBinding.commonTitleRightIv.setImageResource(R.mipmap.cloud_sim_ic_help);
            mCommonIncludeBinding.commonTitleRight2Fl.setVisibility(View.VISIBLE);
            mBinding.firstTipTv.setText(getSourceString(SrcStringManager.SRC_add_power_on_device_indicator_flashing_Next));
            mBinding.secondTipTv.setVisibility(View.VISIBLE);

            // isBatteryDev picks between the battery and the constant-power picture.
            mBinding.deviceIv.setImageResource(isBatteryDev() ? R.mipmap.cloud_sim_ic_battery : R.mipmap.cloud_sim_ic_constant_electric);
        }
        mCommonIncludeBinding.commonTitleRightIv.setOnClickListener(this::onHelp);
        mBinding.selectLl.setOnClickListener(this::onSelect);
        mBinding.nextTv.setOnClickListener(this::onNext);
    }

    public void onHelp(View view) {
        // Passes freshly built virtual-card QR text rather than mQrCode, so the help screen always
        // gets a code ending in "&C=1".
        RouterUtil.build("/ModuleDevice/CloudSimQuestionActivity")
                .withSerializable("INTENT_SETUP_INFO", mSetupInfo)
                .withString(CloudSimPairQRCodeActivity.BUNDLE_DEVICE_PAIR_QR_CODE, enableCloudSimQrCode())
                .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                .navigation(this);
    }

    public void onSelect(View view) {
        mSelect = !mSelect;
        mBinding.selectIv.setImageResource(mSelect ? R.mipmap.cloud_sim_ic_select_box_select : R.mipmap.cloud_sim_ic_select_box_default);
    }

    public void onNext(View view) {
        //  下一步之前判断是否勾选，如果没有勾选轻提示
        if (mSelect) {
            // A device already in the list by its id stops the flow with a toast, and this screen
            // stays open.
            if (null != DeviceListManager.getDefault().findDevice(mSetupInfo.getEseeId())) {
                //设备列表中已存在此设备
                JAToast2.makeText(this, getSourceString(SrcStringManager.SRC_add_device_been_add_delete_again)).show();
                return;
            }
            if (mFormScanQr) {
                //扫码配网
                if (TextUtils.isEmpty(mQrCode)) {
                    // Without a code from the intent, a virtual-card code is generated, so the
                    // pairing screen will treat it as not a physical card.
                    mQrCode = enableCloudSimQrCode();
                }
                RouterUtil.build("/ModuleDevice/CloudSimPairQRCodeActivity")
                        .withSerializable("INTENT_SETUP_INFO", mSetupInfo)
                        .withString(CloudSimPairQRCodeActivity.BUNDLE_DEVICE_PAIR_QR_CODE, mQrCode)
                        .navigation(this);
            } else {
                //设备上电
                Intent connectIntent = new Intent(this, X35ConnectVirtualDeviceActivity.class);
                connectIntent.putExtra("INTENT_SETUP_INFO", mSetupInfo);
                // Clearing the task makes the connect screen the only activity left.
                connectIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
                        | Intent.FLAG_ACTIVITY_NEW_TASK
                        | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(connectIntent);
            }

            // Runs after either branch, so this step leaves the back stack.
            finish();
        } else {
            shakeAnimator();
        }
    }

    private void shakeAnimator() {
        // Ignores taps while a shake is running. Unlike the pairing screen, only the box icon is
        // disabled and the row stays clickable.
        if (mShakeAnimator != null && mShakeAnimator.isRunning()) {
            return;
        }

        mShakeAnimator = AnimatorTool.shakeAnimator(mBinding.selectLl, new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                mBinding.selectIv.setImageResource(R.mipmap.cloud_sim_ic_select_box_alarm);
                mBinding.selectTv.setTextColor(getResources().getColor(R.color.src_text_c67));
                mBinding.selectIv.setEnabled(false);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                mBinding.selectIv.setImageResource(R.mipmap.cloud_sim_ic_select_box_default);
                mBinding.selectTv.setTextColor(getResources().getColor(R.color.src_text_c1));
                mBinding.selectIv.setEnabled(true);
            }
        });
    }

    private String enableCloudSimQrCode() {
        // Fields are appended in a fixed order with A left empty, giving for example
        // "V=3&A=&M=4&T=<zone>&L=<lang>&C=1".
        StringBuffer qrCodeSB = new StringBuffer();
        qrCodeSB.append("V=3"); //版本
        qrCodeSB.append("&A=");
        qrCodeSB.append("&M=4");
        qrCodeSB.append("&T=").append(TimeZoneTool.getTimezoneStr()); // 时区
        qrCodeSB.append("&L=").append(LanguageTool.getLanguageCountry(mLanguageList)); // 语言

        //虚拟卡
        qrCodeSB.append("&C=1");
        return qrCodeSB.toString();
    }

    private boolean isBatteryDev() {
        // False whenever the setup info or its code extra is missing. Only device type 57 counts
        // as battery-powered.
        return mSetupInfo != null && mSetupInfo.getCodeExtra() != null && mSetupInfo.getCodeExtra().getDeviceType() == 57;
    }

}
