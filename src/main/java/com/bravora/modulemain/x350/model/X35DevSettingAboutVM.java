/*
 * Builds the about list of a device settings page: a device section with model, type, id, firmware
 * and battery, then an internet section with Wi-Fi name, signal, channel, IP and MAC. Values come
 * from the inherited mDeviceWrapper and mDeviceOption, and mShowDeviceChannelInfo chooses between
 * mCurrentChannel and -1 as the channel argument. If a single-channel device has no Wi-Fi name,
 * one wireless-station request is made; on success the list is cleared and rebuilt with requests
 * disabled. Clicking the signal path row posts the current wireless channel through
 * mSignalChannel, and changWirelessChannel sends a new channel and then refreshes that row's text.
 */
package com.bravora.modulemain.x350.model;

import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.lifecycle.MutableLiveData;

import com.bravora.commonutils.log.JALog;
import com.bravora.commonutils.mvvmbase.ViewAction;
import com.bravora.commonutils.utils.NetworkUtil;
import com.bravora.commonutils.utils.encryption.EncryptionUtil;
import com.bravora.modulemain.helper.DevPowerSignalInfoPool;
import com.bravora.modulemain.pojo.X35SettingItem;
import com.bravora.modulemain.utils.SettingUtil;

import java.util.regex.Pattern;

import static com.bravora.modulesrc.SrcStringManager.*;

public class X35DevSettingAboutVM extends X35BaseSettingCommonListVM {
    private static final String NONE = "none";
    private static final String NETWORK_MODE_GSM = "Gsm";

    /**
     * Action code posted so the view loads a QR code for a single-channel LTE device;
     * getQrcodeBundle supplies its arguments.
     */
    public static final int ACTION_SUPPORT_QR_CODE = 35;

    /**
     * Intent boolean extra; when true, model, type and firmware use mCurrentChannel instead of -1.
     */
    public static final String BUNDLE_SHOW_DEVICE_CHANNEL_INFO = "show_device_channel_info";

    private boolean mShowDeviceChannelInfo;

    private final MutableLiveData<Integer> mSignalChannel = new MutableLiveData<>();

    public X35DevSettingAboutVM(Application application) {
        super(application);
    }

    @Override
    public void initData(Intent intent) {
        super.initData(intent);
        if (intent != null) {
            mShowDeviceChannelInfo = intent.getBooleanExtra(BUNDLE_SHOW_DEVICE_CHANNEL_INFO, false);
        }
        // true permits one wireless-station request if the Wi-Fi name turns out empty.
        initSettingItems(true);
    }

    private void initSettingItems(boolean needLoadWirelessStation) {
        //设备信息
        boolean isBaseStation = !mShowDeviceChannelInfo && mDeviceWrapper.isGateway();
        addSection(getString(SRC_device_information));
        if (mDeviceWrapper.getChannelCount() == 1) {
            addCommonItem(getString(SRC_deviceSetting_Camera_model), null, mDeviceOption.getChannelModel(-1)).withShowNext(false);
            // The QR code is offered only for devices that are neither temporary nor IP/DDNS and
            // that support LTE.
            if (!mDeviceWrapper.isTemporaryDev() && !mDeviceWrapper.isIPDDNSDev() && mDeviceWrapper.getLTE().isSupport()) {
                //告知页面加载二维码
                postAction(() -> ACTION_SUPPORT_QR_CODE);
            }
        } else {
            if (isBaseStation) {
                addCommonItem(
                        getString(mShowDeviceChannelInfo ? SRC_deviceSetting_Camera_model : SRC_devicesetting_basestation_model),
                        null,
                        mDeviceOption.getChannelModel(mShowDeviceChannelInfo ? mCurrentChannel :-1)
                ).withShowNext(false);
                String devType = mDeviceOption.getChannelDevType(mShowDeviceChannelInfo ? mCurrentChannel :-1);
                if (!TextUtils.isEmpty(devType)) {
                    addCommonItem(getString(mShowDeviceChannelInfo ? SRC_deviceSetting_Camera_type : SRC_devicesetting_basestation_type), null, devType).withShowNext(false);
                }
            } else {
                addCommonItem(getString(SRC_deviceSetting_Camera_model), null, mDeviceOption.getChannelModel(mShowDeviceChannelInfo ? mCurrentChannel : -1)).withShowNext(false);
                String devType = mDeviceOption.getChannelDevType(mShowDeviceChannelInfo ? mCurrentChannel :-1);
                if (!TextUtils.isEmpty(devType)) {
                    addCommonItem(getString(SRC_deviceSetting_Camera_type), null, devType).withShowNext(false);
                }
            }
        }
        // The device id row is left out only when a multi-channel device is viewed per channel,
        // since isBaseStation already implies the flag is false.
        if (mDeviceWrapper.getChannelCount() == 1 || !mShowDeviceChannelInfo || isBaseStation) {
            addCommonItem(getString(SRC_device_id), null, mDeviceWrapper.getUID()).withShowNext(false);
        }
        if (mDeviceWrapper.getChannelCount() == 1) {
            addCommonItem(getString(SRC_devSetting_firmware_version), null, mDeviceOption.getChannelFWVersion(-1)).withShowNext(false);
        } else {
            addCommonItem(getString(SRC_devSetting_firmware_version), null, mDeviceOption.getChannelFWVersion(mShowDeviceChannelInfo ? mCurrentChannel : -1)).withShowNext(false);
        }

        if (mDeviceWrapper.isBatteryDev()) {
            String channelBatteryDesc = "";
            // While offline, the power cached in DevPowerSignalInfoPool is used if it lies in
            // 0..100; the int cast truncates, so 57.8 shows as "57%".
            if (mDeviceWrapper != null && SRC_myDevice_offline == mDeviceWrapper.getConnectDescription()) {

                float power = DevPowerSignalInfoPool.getDevicePower(mDeviceWrapper.getUID());
                if (power >= 0 && power <= 100){
                    channelBatteryDesc = (int) power + "%";
                }
            }

            // Otherwise falls back to the channel's reported battery; an empty status or "none" in
            // any letter case hides the value, as does a percent outside 0..100.
            if (TextUtils.isEmpty(channelBatteryDesc)) {
                String status = mDeviceOption.getChannelBatteryStatus(mCurrentChannel);
                if (status != null) {
                    status = status.toLowerCase();
                }

                if (!TextUtils.isEmpty(status) && !TextUtils.equals(status, NONE)) {
                    int percent = mDeviceOption.getChannelBattery(mCurrentChannel);
                    if (percent >= 0 && percent <= 100) {
                        channelBatteryDesc = percent + "%";
                    }
                }
            }

            // No battery row appears when neither source gives a usable value.
            if (!TextUtils.isEmpty(channelBatteryDesc)) {
                addCommonItem(getString(SRC_deviceSetting_battery_power), null, channelBatteryDesc).withShowNext(false);
            }
        }

        String wifiName = null, ip = null;
        // The same visibility rule as the device id row, so per-channel views of multi-channel
        // devices show no Wi-Fi name or IP.
        if (mDeviceWrapper.getChannelCount() == 1 || !mShowDeviceChannelInfo || isBaseStation) {
            wifiName = mDeviceOption.getWirelessSSID();
            // The SSID may arrive Base64-encoded and is decoded whenever it matches the pattern.
            if (isBase64(wifiName)) {
                wifiName = EncryptionUtil.decodeBase64(wifiName);
            }
            // On multi-network devices with a v2 network mode, the Wi-Fi name is kept only when
            // the wireless state is exactly "connected".
            if (mDeviceOption.supportMultiNet() != null && mDeviceOption.supportMultiNet()) {
                if (mDeviceOption.getNetworkModeV2(false) != null) {
                    if (!"connected".equals(mDeviceOption.getWirelessState())) {
                        wifiName = null;
                    }
                }
            }
            ip = mDeviceOption.getIpAddress();
        }
        boolean isUserLTESignal = false;
        // A non-empty ICCID makes the 4G signal the default choice.
        if (!TextUtils.isEmpty(mDeviceWrapper.getLTE().getICCID())) {
            isUserLTESignal = true;
        }
        Integer signalValue = null;
        // Signal is shown only for single-channel devices; a multi-network device uses the LTE
        // signal only while its current network is "Gsm", otherwise the channel signal.
        if (mDeviceWrapper.getChannelCount() == 1) {
            signalValue = mDeviceOption.getChannelSignal(mCurrentChannel);
            boolean isSupportMultiNet = mDeviceOption.supportMultiNet() != null && mDeviceOption.supportMultiNet();
            boolean is4GMode = isSupportMultiNet && NETWORK_MODE_GSM.equals(mDeviceOption.getCurNetworkV2());
            if (isSupportMultiNet && !is4GMode) {
                isUserLTESignal = false;
            }

            if (isUserLTESignal) {
                signalValue = mDeviceOption.getLTESignal();
                // While offline, a pooled signal of zero or more overrides the LTE value from the
                // device.
                if (mDeviceWrapper != null && SRC_myDevice_offline == mDeviceWrapper.getConnectDescription()) {
                    int currentSignal = DevPowerSignalInfoPool.getDeviceSignal(mDeviceWrapper.getUID());
                    if (currentSignal >= 0) {
                        signalValue = currentSignal;
                    }
                }
            }
        }
        String mac = mDeviceOption.getMacAddress();

        Integer channel = mDeviceOption.getWirelessChannel(false);
        // Channel 0 counts as no channel, so it neither opens the internet section nor adds the
        // channel row.
        if (channel != null && channel == 0) {
            channel = null;
        }

        // The section header is added only if at least one of the five rows below will appear.
        if (channel != null || !TextUtils.isEmpty(wifiName) || signalValue != null
                || !TextUtils.isEmpty(ip) || !TextUtils.isEmpty(mac)) {
            addSection(getString(SRC_deviceSetting_Internet_Information));
        }
        if (!TextUtils.isEmpty(wifiName)) {
            addCommonItem(getString(SRC_deviceSetting_Connected_WiFi), null, wifiName).withShowNext(false);
        } else if (needLoadWirelessStation && mDeviceWrapper.getChannelCount() == 1) {
            requestWirelessStation();
        }
        JALog.i("DEVICE_SETTING", "initSettingItems: about " + signalValue);
        if (signalValue != null) {
            // The label and the formatter follow the same LTE or Wi-Fi choice made above.
            addCommonItem(
                    isUserLTESignal ? getString(SRC_deviceSetting_4G_signal_strength) : getString(SRC_deviceSetting_WiFi_signal_strength),
                    null,
                    isUserLTESignal ? SettingUtil.get4GDeviceSignal(getApplication(), signalValue) : SettingUtil.getDeviceSignal(getApplication(), signalValue)
            ).withShowNext(false);
        }
        if (channel != null) {
            // The tag lets onItemClick and changWirelessChannel find this row again.
            addCommonItem(getString(SRC_gwdeviceSetting__signal_path), getString(SRC_deviceSetting_Modifying_channel_signal_performance), channel.toString()).withItemTag("base_station_setting_signal_path");
        }
        if (!TextUtils.isEmpty(ip)) {
            addCommonItem(getString(SRC_deviceSetting_IP_address), null, ip).withShowNext(false);
        }
        if (!TextUtils.isEmpty(mac)) {
            addCommonItem(getString(SRC_deviceSetting_MAC_address), null, mac).withShowNext(false).withLargeRightText(true);
        }

        postItems();
    }

    /**
     * Requires the whole string to be Base64 alphabet in groups of four with at most two trailing
     * "=", so any length that is not a multiple of four fails.
     */
    private static boolean isBase64(String str) {
        if (TextUtils.isEmpty(str)) {
            return false;
        }
        String base64Pattern = "^([A-Za-z0-9+/]{4})*([A-Za-z0-9+/]{4}|[A-Za-z0-9+/]{3}=|[A-Za-z0-9+/]{2}==)$";
        return Pattern.matches(base64Pattern, str);
    }

    private void requestWirelessStation() {
        // Besides repeating the caller's single-channel check, this skips devices that cannot set
        // Wi-Fi and phones without a network connection.
        if (mDeviceWrapper.getChannelCount() != 1) {
            return;
        }

        if (!mDeviceOption.isSupportSetWifi()) {
            return;
        }

        if (!NetworkUtil.isNetworkConnected(getApplication())) {
            return;
        }

        showLoading();

        // A password-authenticated get session that closes after finishing and asks only for the
        // wireless station without its access-point list.
        mDeviceOption.newGetSession().usePassword().closeAfterFinish()
                .appendWirelessStationWithoutAps()
                .addListener((device, type, result, value) -> {
                    dismissLoading();

                    // type 0 is treated as success: rows are dropped and rebuilt with the newly
                    // fetched values, without another request.
                    if (type == 0) {
                        removeAllItems();
                        initSettingItems(false);
                    }
                }).commit();
    }

    /**
     * Returns null when the wrapper is null or the device lacks LTE support; otherwise only the
     * device id is passed under "uid_key".
     */
    public Bundle getQrcodeBundle() {
        if (mDeviceWrapper != null && mDeviceWrapper.getLTE().isSupport()) {
            Bundle args = new Bundle();
            args.putString("uid_key", mDeviceWrapper.getUID());
            return args;
        } else {
            return null;
        }
    }

    public void onItemClick(X35SettingItem item) {
        if (item.getItemTag() != null) {
            switch (item.getItemTag()) {
                case "base_station_setting_signal_path":
                    // Posts the device's current wireless channel for the signal path row.
                    mSignalChannel.postValue(mDeviceOption.getWirelessChannel(false));
                    break;
                default:
                    break;
            }
        }
        // Every click, tagged or not, is also forwarded as a ViewAction with code 0 carrying the
        // item.
        setAction(new ViewAction<>(0, item));
    }

    /**
     * 修改无线信道
     * @param channel 目标信道
     */
    public void changWirelessChannel(int channel) {
        // Only channels 1 through 14 are sent; any other value is ignored with no feedback.
        if (channel < 1 || channel > 14) {
            return;
        }

        showLoading();
        mDeviceOption.newSetSession().usePassword().closeAfterFinish()
                .enableCombine(true)
                .addListener((device, type, result, value) -> {
                    dismissLoading();
                    // Runs whatever the result type and shows the channel read back from
                    // mDeviceOption on the tagged row.
                    getItemByTag("base_station_setting_signal_path").setRightText(mDeviceOption.getWirelessChannel(false).toString());
                }).setWirelessChannel(channel).commit();
    }

   public MutableLiveData<Integer> getSignalChannel() {
        return mSignalChannel;
    }
}
