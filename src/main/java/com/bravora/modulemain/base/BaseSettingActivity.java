/*
 * Base for device setting screens: onCreate builds a long-duration failure toast, reads the
 * "channel" and "uid_key" extras and resolves the device and its options from the device list.
 * When no device matches the key the activity finishes and the device fields stay null, so
 * subclass code after super.onCreate must allow for that. onStart mirrors the title back button in
 * right-to-left locales, and handleNetworkReceiver throttles connectivity checks and warns when
 * offline.
 */
package com.bravora.modulemain.base;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.core.text.TextUtilsCompat;

import com.dalvafen.bussiness.device.base.MonitorDevice;
import com.dalvafen.bussiness.device.option.Options;
import com.dalvafen.bussiness.device.option.SetOptionSession;
import com.dalvafen.modulelist.manager.DeviceListManager;
import com.dalvafen.modulelist.pojo.wrapper.DeviceWrapper;
import com.bravora.commonutils.dialog.AlertToast;
import com.bravora.commonutils.dialog.LoadingDialog;
import com.bravora.commonutils.utils.NetworkUtil;
import com.bravora.commonutils.weight.JAToast;
import com.bravora.modulemain.R;
import com.bravora.modulemain.helper.log.SettingLogCollector;
import com.bravora.modulesrc.SrcStringManager;

import java.util.Locale;

/**
 * 设置模块基类，用于处理设置项相关的业务逻辑
 */
public class BaseSettingActivity extends BaseActivity {

    protected DeviceWrapper mDeviceWrapper;
    protected MonitorDevice mDevice;
    protected Options mDeviceOption;
    protected SetOptionSession mSetSession;

    protected AlertToast mSettingFailTipToast;
    protected LoadingDialog mSettingLoadingDialog;
    protected SettingLogCollector mSettingLogger;

    private boolean isNetworkConnected = true;      // 标识是否联网
    private long mLastNetworkReceiveTime;                       // 上次接收网络变化广播的时间

    protected int mCurrentChannel = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mSettingFailTipToast = new AlertToast(this);
        mSettingFailTipToast.setImageResource(R.mipmap.equipment_tip_1);
        mSettingFailTipToast.setDuration(AlertToast.LENGTH_LONG);

        // A missing "channel" extra falls back to channel 0.
        mCurrentChannel = getIntent().getIntExtra("channel", 0);
        String deviceKey = getIntent().getStringExtra("uid_key");
        mDeviceWrapper = DeviceListManager.getDefault().findDevice(deviceKey);
        if (mDeviceWrapper == null) {
            finish();
            return;
        }
        mDevice = mDeviceWrapper.getDevice();
        mDeviceOption = mDevice.getOptions();
    }

    @Override
    protected void onStart() {
        super.onStart();

        if (TextUtilsCompat.getLayoutDirectionFromLocale(Locale.getDefault()) == View.LAYOUT_DIRECTION_RTL){
            View commonTitleBack = findViewById(R.id.common_title_back_fl);
            if (commonTitleBack != null){
                // Only an unrotated button is turned; one already at another rotation, such as 180
                // set by bindFinish, is left as it is.
                if (commonTitleBack.getRotation() == 0f){
                    commonTitleBack.setRotation(180f);
                }
            }
        }
    }

    protected final boolean hasOptionState(String optionValue) {
        return false;
    }

    protected void handleNetworkReceiver(Context context) {
        long currentReceiveTime = System.currentTimeMillis();
        // Calls within 4000 ms of the last handled one are dropped without moving the timestamp:
        // handled at 10000, dropped at 12500, handled again at 14000 since 4000 is not below 4000.
        // The stored time starts at 0, so the first call passes.
        if (currentReceiveTime - mLastNetworkReceiveTime < 4000) {
            return;
        }
        mLastNetworkReceiveTime = currentReceiveTime;
        isNetworkConnected = NetworkUtil.isNetworkConnected(context);
        if (!isNetworkConnected) {
            JAToast.show(context, getSourceString(SrcStringManager.SRC_myDevice_networkAlert));
        }
    }
}
