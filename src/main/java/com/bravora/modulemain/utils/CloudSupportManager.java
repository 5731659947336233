/*
 * Decides whether cloud-service entries appear, based on each device's cloud and LTE support and
 * LteDevCloudHelper's buy permission. purchasedCloud4GDev returns one of three codes for a single
 * device, and showWithPurchasedCloud4GDev reduces that to a boolean; the other two methods scan
 * DeviceListManager's device list.
 */
package com.bravora.modulemain.utils;

import com.dalvafen.modulelist.manager.DeviceListManager;
import com.dalvafen.modulelist.pojo.wrapper.DeviceWrapper;
import com.bravora.commonutils.odm.JAODMManager;
import com.bravora.modulemain.helper.LteDevCloudHelper;

import java.util.List;

/**
 * @name CloudSupportManager
 * @description 云服务是否展示的相关控制
 */
public class CloudSupportManager {

    public final static int SHOW_CLOUD_ENTRY = 0;
    public final static int HIDE_CLOUD = 1;
    public final static int HIDE_CLOUD_SPEED = 2;

    /**
     * @description 有购买过云服务但不允许购买云的4G设备，需要显示云服务入口
     * @param mWrapper 设备
     * @return 0 显示云服务入口， 1 不显示云（原来逻辑）, 2 显示云但不显示流量
     */
    public static Integer purchasedCloud4GDev(DeviceWrapper mWrapper) {
        //原来逻辑，不支持云
        if (mWrapper == null || !mWrapper.getCloud().isSupport()) {
            // A null device, or one without cloud support, is hidden outright.
            return HIDE_CLOUD;
        }
        //支持4G但不允许购买云的设备
        else if (mWrapper.getLTE() != null && mWrapper.getLTE().isSupport() && !LteDevCloudHelper.getInstance().isAllowBuyCloud(mWrapper)) {
            // For an LTE device that may not buy cloud, the entry shows when
            // findFirstBoughtChannel finds a bought channel (index ≥ 0). Otherwise battery devices
            // hide cloud and the rest get HIDE_CLOUD_SPEED.
            return (mWrapper.getCloud().findFirstBoughtChannel() >= 0 ? SHOW_CLOUD_ENTRY :
                    //电量设备不显示云
                    (mWrapper.isBatteryDev() ? HIDE_CLOUD : HIDE_CLOUD_SPEED));
        } else {
            return SHOW_CLOUD_ENTRY;
        }
    }

    /**
     * @description 判断是否显示云服务入口，true - 显示，false - 不显示
     */
    public static boolean showWithPurchasedCloud4GDev(DeviceWrapper mDeviceWrapper) {
        return purchasedCloud4GDev(mDeviceWrapper) == SHOW_CLOUD_ENTRY;
    }

    /**
     * 设备列表中是否存在非4G设备或允许购买云的4G设备。是，返回true，否，返回false
     */
    public static boolean showCloudOnly4GDev() {
        // Devices whose LTE info is null are skipped, so a list of only such devices gives false.
        for (DeviceWrapper wrapper : DeviceListManager.getDefault().getList()) {
            if (wrapper.getLTE() == null) {
                continue;
            }
            if (!wrapper.getLTE().isSupport() || LteDevCloudHelper.getInstance().isAllowBuyCloud(wrapper)) {
                return true;
            }
        }
        return false;
    }

    /**
     * 设备列表全部是4G设备，并且支持无流量4G设备购买云服务
     */
    public static boolean odmOnly4GSupportCloud() {
        List<DeviceWrapper> list =  DeviceListManager.getDefault().getList();
        int count = 0;
        for (DeviceWrapper wrapper : list) {
            if (wrapper.getLTE() == null) {
                continue;
            }
            if (wrapper.getLTE().isSupport()) {
                count ++;
            }
        }
        // Devices with null LTE info count toward the list size but not toward count, so they make
        // this false. An empty list gives 0 == 0 and returns the ODM flag.
        if (count == list.size()) {
            return JAODMManager.mJAODMManager.getJaMe().is4GDeviceCloudEnable();
        }
        return false;
    }
}
