package com.bravora.modulemain.x350.model;

import android.app.Application;
import android.content.Intent;

import androidx.lifecycle.MutableLiveData;

import com.bravora.commonutils.mvvmbase.ViewAction;
import com.bravora.commonutils.utils.RegularUtil;
import com.bravora.commonutils.utils.encryption.EncryptionUtil;
import com.bravora.modulemain.pojo.X35SettingItem;
import com.bravora.modulesrc.SrcStringManager;

/**
 * Builds the Wi-Fi settings list for a device and writes changes back to it. The list is
 * positional: a switch section, then the Wi-Fi checkbox when the device reports a Wi-Fi state,
 * then possibly a signal channel row, then a network section with the SSID row while Wi-Fi is on.
 * Toggling the checkbox sends enableWifi, and on success the rows after the checkbox are rebuilt
 * or trimmed. Picking a channel sends setWirelessChannel and refreshes that row. mSignalChannel
 * hands the current channel to the view, and ACTION_SHOW_MESSAGE carries a string id to display.
 */
public class X35DevSettingGwWifiSettingVM extends X35BaseSettingCommonListVM {
    private final MutableLiveData<Integer> mSignalChannel = new MutableLiveData<>();

    public static final int ACTION_SHOW_MESSAGE = 65;

    public X35DevSettingGwWifiSettingVM(Application application) {
        super(application);
    }

    @Override
    public void initData(Intent intent) {
        super.initData(intent);
        initSettingItems();
    }

    private void initSettingItems() {
        addSection(getString(SrcStringManager.SRC_devicesetting_Configuration_switch));
        // A null Wi-Fi state adds neither the checkbox nor the network section, but
        // performCommunicationChannel still runs and may add the channel row.
        Boolean wifiEnable = mDeviceOption.getWirelessEnable();
        if (null != wifiEnable) {
            addCheckboxItem(getString(SrcStringManager.SRC_devicesetting_Configure_WiFi))
                    .withSubtitle(getString(SrcStringManager.SRC_deviceSetting_Configure_WiFi_describe))
                    .withChecked(mDeviceOption.getWirelessEnable())
                    .withItemTag("base_station_setting_wifi_switch");
        }
        performCommunicationChannel(wifiEnable);
        if (null != wifiEnable) {
            performWirelessMessage(mDeviceOption.getWirelessEnable());
        }
        postItems();
    }

    /**
     * 无线信息
     *
     * @param isCheck 设备是否开启WiFi
     */
    private void performWirelessMessage(boolean isCheck) {
        // When on, this appends a section and the SSID row and posts the list itself. When off, it
        // removes everything from index 2 on, keeping the switch section and checkbox added first
        // by initSettingItems. That removal also drops the channel row, which sits after the
        // checkbox.
        if (isCheck) {
            // WiFi开启
            addSection(getString(SrcStringManager.SRC_adddevice_choose_wifi));
            String wiFiSSID = mDeviceOption.getWirelessSSID();
            // The SSID may arrive Base64-encoded and is decoded for display. A gateway whose
            // wireless state is not "connected" shows an empty SSID instead.
            if (RegularUtil.isBase64(wiFiSSID)) {
                wiFiSSID = EncryptionUtil.decodeBase64(wiFiSSID);
            }
            if (mDeviceWrapper.isGateway() && !"connected".equals(mDeviceOption.getWirelessState())) {
                wiFiSSID = "";
            }
            addCommonItem(getString(SrcStringManager.SRC_connetion_WIFI))
                    .withRightText(wiFiSSID)
                    .withItemTag("base_station_setting_wifi_connect");
            postItems();
        } else {
            // WiFi关闭

            // 因为是有序的，所以这里可以直接这样处理
            removeItems(2, getSettingItemsData().size() - 2);
        }
    }

    /**
     * Refreshes only the text of the existing SSID row, with the same decoding and gateway rule as
     * performWirelessMessage. It does nothing when the list is empty, Wi-Fi is off or unknown, or
     * the SSID row is absent, and it does not repost the list.
     */
    public void updateConnectStatus() {
        if (!getSettingItemsData().isEmpty() && mDeviceOption.getWirelessEnable() != null) {
            boolean isCheck = mDeviceOption.getWirelessEnable();
            if (isCheck) {
                X35SettingItem settingItem = getItemByTag("base_station_setting_wifi_connect");
                if (null == settingItem) {
                    return;
                }
                String wiFiSSID = mDeviceOption.getWirelessSSID();
                if (RegularUtil.isBase64(wiFiSSID)) {
                    wiFiSSID = EncryptionUtil.decodeBase64(wiFiSSID);
                }
                if (mDeviceWrapper.isGateway() && !"connected".equals(mDeviceOption.getWirelessState())) {
                    wiFiSSID = "";
                }
                settingItem.setRightText(wiFiSSID);
            }
        }
    }

    /**
     * 基站没有通行通道
     *
     * @param isCheck 设备是否开启WiFi
     */
    private void performCommunicationChannel(Boolean isCheck) {
        // 当前是基站
        if (mDeviceWrapper.isGateway()) {
            return;
        }
        // The channel row is added only for a non-gateway device with a known channel and no
        // nvrSupportSetting, and only when Wi-Fi is not explicitly off; a null isCheck counts as
        // not off.
        boolean hasChild = mDeviceWrapper.nvrSupportSetting();
        Integer currentChannel = mDeviceOption.getWirelessChannel(false);
        // 未拿到设备的通信通道信息
        if (null == currentChannel) {
            return;
        }
        if (hasChild) {
            return;
        }
        // WiFi关闭时不显示
        if (null != isCheck && !isCheck) {
            return;
        }
        // The row is appended, not inserted. Callers must run this before performWirelessMessage
        // so the row stays above the network section.
        addCommonItem(getString(SrcStringManager.SRC_gwdeviceSetting__signal_path),
                getString(SrcStringManager.SRC_deviceSetting_Modifying_channel_signal_performance),
                currentChannel.toString())
                .withItemTag("base_station_setting_signal_path");
    }

    public void itemCheck(int position, X35SettingItem item, boolean isCheck) {
        if ("base_station_setting_wifi_switch".equals(item.getItemTag())) {
            showLoading();
            // The view has already flipped the checkbox. On failure the listener flips it back,
            // and it shows a message only when enabling failed.
            mDeviceOption.newSetSession().usePassword().closeAfterFinish()
                    .enableWifi(isCheck, "")
                    .addListener((device, code, set, finish) -> {
                        dismissLoading();
                        if (code == 0) {
                            // Order matters. The channel row must be appended before the network
                            // section. When disabling, the channel call returns early and the trim
                            // removes the old rows.
                            performCommunicationChannel(isCheck);
                            performWirelessMessage(isCheck);
                        } else {
                            if (isCheck) {
                                getAction().postValue(new ViewAction(ACTION_SHOW_MESSAGE,
                                        SrcStringManager.SRC_devicesetting_base_station_open_fail));
                            }
                            // 把开关状态改回去
                            item.setChecked(!isCheck);
                        }
                    })
                    .skipMatchExistsGettingField()
                    .enableCombine(true)
                    .commit();
        }
    }

    public void onItemClick(X35SettingItem item) {
        if (null != item.getItemTag()) {
            String itemTag = item.getItemTag();
            switch (itemTag) {
                case "base_station_setting_signal_path":
                    // The view receives the cached channel through getSignalChannel.
                    mSignalChannel.postValue(mDeviceOption.getWirelessChannel(false));
                    break;
            }
        }
        // Every click, tagged or not, is also forwarded as a ViewAction with code 0 carrying the
        // item.
        setAction(new ViewAction(0, item));
    }

    public void changWirelessChannel(int channel) {
        // Channels outside 1–14 are dropped without contacting the device or showing loading.
        if (channel < 1 || channel > 14) {
            return;
        }
        showLoading();
        mDeviceOption.newSetSession().usePassword().closeAfterFinish()
                .enableCombine(true)
                .addListener((device, code, set, finish) -> {
                    // The row is refreshed whatever the result code, and its text comes from the
                    // device option rather than from the requested channel.
                    dismissLoading();
                    getItemByTag("base_station_setting_signal_path")
                            .setRightText(mDeviceOption.getWirelessChannel(false).toString());
                })
                .setWirelessChannel(channel)
                .commit();
    }

    public MutableLiveData<Integer> getSignalChannel() {
        return mSignalChannel;
    }
}
