/*
 * Shows a fixed help page when a camera could not be reached over Bluetooth. Two intent extras
 * pick the texts. A Type ordinal chooses the title and first section, and a
 * BleDeviceHelper.OrderType ordinal chooses the reboot or factory reset guide. No view model is
 * bound. The confirm button closes this page and, if it is still open, the discovery screen behind
 * it.
 */
package com.bravora.modulemain.x350.view;

import android.app.Activity;
import android.os.Bundle;

import androidx.core.text.TextUtilsCompat;
import androidx.core.view.ViewCompat;

import com.dalvafen.device.helper.BleDeviceHelper;
import com.bravora.commonutils.helper.ApplicationHelper;
import com.bravora.commonutils.mvvmbase.BaseAndroidViewModel;
import com.bravora.commonutils.mvvmbase.BaseMVVMActivity;
import com.bravora.modulemain.R;
import com.bravora.modulemain.databinding.X35MainActivityDevSettingBleGuideBinding;
import com.bravora.modulesrc.SrcStringManager;

import java.util.Locale;

public class X35DevSettingBleGuideActivity extends BaseMVVMActivity<BaseAndroidViewModel, X35MainActivityDevSettingBleGuideBinding> {
    /**
     * Intent extra key holding a Type ordinal; when absent, NOT_FOUND is used.
     */
    public static final String KEY_NOT_DISCOVER_DEV = "not_discover_dev";
    @Override
    protected int getLayoutId() {
        return R.layout.x35_main_activity_dev_setting_ble_guide;
    }

    @Override
    protected BaseAndroidViewModel bindViewModel() {
        // No view model is used, because the page only shows fixed texts.
        return null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
    }

    private void initView() {
        // Both extras are ordinals indexed into values(), so they must lie within range. For
        // example, 1 under KEY_NOT_DISCOVER_DEV selects NOT_NEARBY, and a missing order_type means
        // REBOOT.
        Type type = Type.values()[getIntent().getIntExtra(KEY_NOT_DISCOVER_DEV, Type.NOT_FOUND.ordinal())];
        BleDeviceHelper.OrderType orderType = BleDeviceHelper.OrderType.values()[getIntent().getIntExtra("order_type", BleDeviceHelper.OrderType.REBOOT.ordinal())];

        if (TextUtilsCompat.getLayoutDirectionFromLocale(Locale.getDefault()) == ViewCompat.LAYOUT_DIRECTION_RTL) {
            //RTL下返回按钮旋转180°
            binding.titleBar.ivTitleBack.setRotation(180f);
        }

        // Index 0 is the title, indexes 1 and 2 the first section's heading and body, and indexes
        // 3 and 4 the second section's heading and body.
        String[] texts = genCopyWrite(type, orderType);
        binding.setTitleBarName(texts[0]);
        binding.listTitleTv.setText(texts[1]);
        binding.listContentTv.setText(texts[2]);
        binding.listTitle1Tv.setText(texts[3]);
        binding.listContent1Tv.setText(texts[4]);
        binding.titleBar.ivTitleBack.setOnClickListener(view -> finish());
        binding.confirmTv.setOnClickListener(v -> {
            //退出搜索界面
            Activity activity = ApplicationHelper.getInstance().findActivity(X35DevSetting4gBleDiscoverActivity.class);
            // The discovery screen may already be closed, in which case the lookup returns null
            // and only this page finishes.
            if (activity != null) {
                activity.finish();
            }
            //退出当前界面
            finish();
        });
    }

    /**
     * 根据不同类型返回对应的文字描述
     */
    private String[] genCopyWrite(Type type, BleDeviceHelper.OrderType orderType) {
        // The two choices are independent: slots 0 to 2 follow type, and slots 3 and 4 follow
        // orderType. For example, NOT_NEARBY with any order other than REBOOT gives the not-nearby
        // title together with the reset key guide.
        String[] array = new String[5];
        if (Type.NOT_FOUND == type) {
            //未搜索到摄像机
            array[0] = getSourceString(SrcStringManager.SRC_deviceSetting_no_device_found);
            array[1] = getSourceString(SrcStringManager.SRC_deviceSetting_check_camera_power);
            array[2] = getSourceString(SrcStringManager.SRC_deviceSetting_check_camera_power_1);
        } else {
            //摄像机不在附近
            array[0] = getSourceString(SrcStringManager.SRC_deviceSetting_not_near_device);
            array[1] = getSourceString(SrcStringManager.SRC_deviceSetting_nearby_operation);
            array[2] = getSourceString(SrcStringManager.SRC_deviceSetting_nearby_operation_1);
        }

        if (BleDeviceHelper.OrderType.REBOOT == orderType) {
            //重启指南
            array[3] = getSourceString(SrcStringManager.SRC_deviceSetting_restart_press_button);
            array[4] = getSourceString(SrcStringManager.SRC_deviceSetting_restart_press_button_1);
        } else {
            //恢复出厂设置指南
            array[3] = getSourceString(SrcStringManager.SRC_deviceSetting_reset_pressing_key);
            array[4] = getSourceString(SrcStringManager.SRC_deviceSetting_reset_pressing_key_1);
        }

        return array;
    }

    /**
     * Passed between screens by ordinal, so reordering these constants changes what values already
     * sent by callers mean.
     */
    public enum Type {
        /**
         * 未搜索到摄像机
         */
        NOT_FOUND,
        /**
         * 摄像机不在附近
         */
        NOT_NEARBY
    }
}
