/*
 * Presents a device group as a list row. Group data is the DeviceGroupInfo stored as the wrapped
 * device's property extra, and the channel count and UID come from it. Each channel's media key is
 * taken from the wrapper of that camera's parent device. Every overridden hardware and feature
 * query answers false, isGroup answers true, and getInfo and saveDeviceInfo return null.
 */
package com.dalvafen.modulelist.pojo.wrapper;

import com.dalvafen.bussiness.device.base.MonitorDevice;
import com.dalvafen.http.pojo.device.DeviceGroupInfo;
import com.dalvafen.http.pojo.device.DeviceInfo;

public class GroupWrapper extends DeviceWrapper {

    public GroupWrapper(MonitorDevice device) {
        super(device);
    }

    @Override
    public DeviceGroupInfo getGroupInfo() {
        // Casts without a check: a missing property throws NullPointerException and an extra of
        // another type throws ClassCastException. getChannelCount and getUID use the result
        // unguarded.
        return (DeviceGroupInfo) mDevice.getProperty().getExtra();
    }

    @Override
    public int getChannelCount() {
        return getGroupInfo().getCamera_count();
    }

    @Override
    public String getUID() {
        // Concatenating with an empty string turns the group id into text; for example, an id of
        // 42 gives "42".
        return getGroupInfo().getGroup_id() + "";
    }

    @Override
    public String getMediaKey(int channel) {
        // 子设备的媒体标识就是自己的
        return ((DeviceWrapper) mDevice.getCamera(channel).getParentDevice().getExtra()).getMediaKey(channel);
    }

    @Override
    public DeviceInfo getInfo() {
        return null;
    }

    @Override
    public boolean isStandaloneDevMaybe() {
        return false;
    }

    @Override
    public boolean isTouchNVR() {
        return false;
    }

    @Override
    public boolean isNVR() {
        return false;
    }

    @Override
    public boolean isSingleDev() {
        return false;
    }

    @Override
    public boolean isStandaloneDev() {
        return false;
    }

    @Override
    public boolean isLvDevice() {
        return false;
    }

    @Override
    public boolean isGateway() {
        return false;
    }

    @Override
    public boolean isTemporaryDev() {
        return false;
    }

    @Override
    public boolean isFromShare() {
        return false;
    }

    @Override
    public boolean isMultiOnSingle()  {
        return false;
    }

    @Override
    public boolean isTutkDev() {
        return false;
    }

    @Override
    public boolean isIPDDNSDev() {
        return false;
    }

    @Override
    public boolean isBinocularDevice() {
        return false;
    }

    @Override
    public boolean isCloseupDevice() {
        return false;
    }

    @Override
    public boolean isLensSupportLinkageDevice() {
        return false;
    }

    @Override
    public boolean isLensNotSupportLinkageDevice() {
        return false;
    }

    @Override
    public boolean isTripleCameraDevice() {
        return false;
    }

    @Override
    public boolean isDualCameraDevice() {
        return false;
    }

    @Override
    public boolean isPanoramaDev() {
        return false;
    }

    @Override
    public boolean isAlarmLightDevice() {
        return false;
    }

    @Override
    public String saveDeviceInfo(boolean saveLast) {
        return null;
    }

    @Override
    public boolean isBatteryDev() {
        return false;
    }

    @Override
    public boolean isGroup() {
        return true;
    }
}
