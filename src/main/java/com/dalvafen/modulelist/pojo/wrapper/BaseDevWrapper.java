/*
 * Wraps a MonitorDevice as a device-list row and registers itself as the device's extra, so code
 * that holds only the device can reach its wrapper. Subclasses supply the channel count and
 * override the info getters, which return null here.
 */
package com.dalvafen.modulelist.pojo.wrapper;

import com.dalvafen.bussiness.device.base.MonitorDevice;
import com.dalvafen.http.pojo.device.CameraInfo;
import com.dalvafen.http.pojo.device.DemosInfo;
import com.dalvafen.http.pojo.device.DeviceGroupInfo;
import com.dalvafen.http.pojo.device.DeviceInfo;
import com.dalvafen.modulelist.pojo.list.ListItemInfo;

public abstract class BaseDevWrapper extends ListItemInfo {
    public abstract int getChannelCount();

    protected final MonitorDevice mDevice;

    private int mIndex;

    /**
     * setExtra runs before the field is stored, so a null device throws before any state is set.
     */
    public BaseDevWrapper(MonitorDevice device) {
        device.setExtra(this);
        mDevice = device;
    }

    public final MonitorDevice getDevice() {
        return mDevice;
    }

    /**
     * If the camera, its property or its extra is null, the NullPointerException is caught and
     * null is returned.
     */
    public CameraInfo getCameraInfo(int index) {
        try {
            return (CameraInfo) mDevice.getCamera(index).getProperty().getExtra();
        } catch (NullPointerException e) {
            return null;
        }
    }

    public DeviceInfo getInfo() {
        return null;
    }

    public DemosInfo getDemoInfo(int index) {
        return null;
    }

    public DeviceGroupInfo getGroupInfo() {
        return null;
    }

    public final int getIndex() {
        return mIndex;
    }

    public final void setIndex(int index) {
        mIndex = index;
    }

    public Boolean isPreConnect() {
        return null;
    }

}
