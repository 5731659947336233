/*
 * Adapts a demo device to DeviceWrapper. Per-channel data is the DemosInfo stored as each camera's
 * property extra. The UID and media key come from the first channel that has one, and panorama
 * support is read from the demo device type. Of the overridden queries only isDemo answers true;
 * the rest answer false, and the serial ID and DeviceInfo are null.
 */
package com.dalvafen.modulelist.pojo.wrapper;

import com.dalvafen.bussiness.device.base.MonitorDevice;
import com.dalvafen.bussiness.utils.DeviceTool;
import com.dalvafen.http.pojo.device.DemosInfo;
import com.dalvafen.http.pojo.device.DeviceInfo;

public class DemoWrapper extends DeviceWrapper {

    public DemoWrapper(MonitorDevice device) {
        super(device);
    }

    @Override
    public DemosInfo getDemoInfo(int channel) {
        return (DemosInfo) mDevice.getCamera(channel).getProperty().getExtra();
    }

    @Override
    public int getChannelCount() {
        return mDevice.getChannelCount();
    }

    @Override
    public String getUID() {
        // Returns the UID of the lowest channel that has DemosInfo. For example, with channels 0
        // and 1 where only channel 1 has data, it returns channel 1's UID; it returns null when
        // there are no channels or none has data.
        for (int i = 0; i < mDevice.getChannelCount(); i++) {
            DemosInfo demosInfo = getDemoInfo(i);
            if (demosInfo != null) {
                return demosInfo.getUID();
            }
        }
        return null;
    }

    @Override
    public String getMediaKey(int channel) {
        return getUID();
    }

    @Override
    public boolean isDemo() {
        return true;
    }

    @Override
    public boolean isPanoramaDev() {
        return isPanoramaDev(0);
    }

    @Override
    public boolean isPanoramaDev(int channel) {
        DemosInfo demosInfo = getDemoInfo(channel);
        return demosInfo != null && (
                DeviceTool.is180Dev(demosInfo.getDevicetype()) || DeviceTool.is360Dev(demosInfo.getDevicetype()));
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
    public boolean isBatteryDev() {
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
    public String getSerialID() {
        return null;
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
    public boolean isGroup() { return false; }

}
