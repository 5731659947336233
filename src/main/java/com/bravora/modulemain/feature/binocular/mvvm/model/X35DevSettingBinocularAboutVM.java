/*
 * Builds a read-only "about device" list for the current device and channel. An indoor-station
 * section appears only for single-channel devices and is queried with channel -1. A doorbell
 * section follows for mCurrentChannel, then an internet section. Battery, signal and IP rows
 * appear only when the device reports usable values. Every row has withShowNext(false), so nothing
 * leads to another screen.
 */
package com.bravora.modulemain.feature.binocular.mvvm.model;

import android.app.Application;
import android.content.Intent;
import android.text.TextUtils;

import androidx.lifecycle.MutableLiveData;

import com.bravora.modulemain.utils.SettingUtil;
import com.bravora.modulemain.x350.model.X35BaseSettingCommonListVM;
import com.bravora.modulesrc.SrcStringManager;

/**
 * @filename:X35DevSettingBinocularAboutVM
 * @introduction: 双目关于设备界面VM
 */
public class X35DevSettingBinocularAboutVM extends X35BaseSettingCommonListVM {

    /**
     * 是否支持二维码
     */
    public static final int ACTION_SUPPORT_QR_CODE = 35;
    public static final String BUNDLE_SHOW_DEVICE_CHANNEL_INFO = "show_device_channel_info";

    private final MutableLiveData<Integer> mSignalChannel = new MutableLiveData<>();
    private static final String NONE = "none";

    public X35DevSettingBinocularAboutVM(Application application) {
        super(application);
    }


    @Override
    public void initData(Intent intent) {
        super.initData(intent);
        initSettingItems(true);
    }

    private void initSettingItems(boolean support) {
        // Indoor-station details exist only when the device has one channel, and they are read
        // with channel -1 instead of mCurrentChannel.
        if (mDeviceWrapper.getChannelCount() == 1) {
            addSection(getString(SrcStringManager.SRC_deviceSetting_indoor_informa));
            addCommonItem(getString(SrcStringManager.SRC_deviceSetting_Indoor_station_model), null, mDeviceOption.getChannelModel(-1)).withShowNext(false);
            addCommonItem(getString(SrcStringManager.SRC_deviceSetting_Indoor_station_ID), null, mDeviceWrapper.getUID()).withShowNext(false);
            addCommonItem(getApplication().getString(SrcStringManager.SRC_devSetting_firmware_version), null, mDeviceOption.getChannelFWVersion(-1)).withShowNext(false);
        }

        addSection(getString(SrcStringManager.SRC_deviceSetting_doorbell_informa));
        addCommonItem(getString(SrcStringManager.SRC_deviceSetting_Doorbell_model), null, mDeviceOption.getChannelModel(mCurrentChannel)).withShowNext(false);
        addCommonItem(getString(SrcStringManager.SRC_deviceSetting_Doorbell_ID), null, mDeviceOption.getChannelSerialNum(mCurrentChannel)).withShowNext(false);
        addCommonItem(getApplication().getString(SrcStringManager.SRC_devSetting_firmware_version), null, mDeviceOption.getChannelFWVersion(mCurrentChannel)).withShowNext(false);
        String batteryStatus = mDeviceOption.getChannelBatteryStatus(mCurrentChannel);
        // Lowercasing lets any casing of "none" match NONE, and a null status stays null and fails
        // the isEmpty test.
        if (batteryStatus != null) batteryStatus = batteryStatus.toLowerCase();
        String batteryInfo = "";
        if (!TextUtils.isEmpty(batteryStatus) && !TextUtils.equals(batteryStatus, NONE)) {
            Integer batteryQuantity = mDeviceOption.getChannelBattery(mCurrentChannel);
            // Only 0 to 100 is accepted: 85 becomes "85%", while -1, 120 or null leave batteryInfo
            // empty, so the battery row is skipped.
            if (batteryQuantity != null && batteryQuantity >= 0 && batteryQuantity <= 100) {
                batteryInfo = batteryQuantity + "%";
            }
        }
        if (!TextUtils.isEmpty(batteryInfo)) {
            addCommonItem(getString(SrcStringManager.SRC_deviceSetting_battery_power), null, batteryInfo).withShowNext(false);
        }
        String ipAddress = mDeviceOption.getIpAddress();
        Integer signal = mDeviceOption.getChannelSignal(mCurrentChannel);
        // This section header is added even when both of its rows are left out.
        addSection(getString(SrcStringManager.SRC_deviceSetting_Internet_Information));
        if (signal != null) {
            // SettingUtil turns the raw signal value into display text.
            addCommonItem(getString(SrcStringManager.SRC_deviceSetting_WiFi_signal_strength), null, SettingUtil.getDeviceSignal(getApplication(), signal)).withShowNext(false);
        }
        if (!TextUtils.isEmpty(ipAddress)) {
            addCommonItem(getString(SrcStringManager.SRC_deviceSetting_IP_address),null, ipAddress).withShowNext(false);
        }
        // Publishes the assembled rows to the view.
        postItems();
    }
}
