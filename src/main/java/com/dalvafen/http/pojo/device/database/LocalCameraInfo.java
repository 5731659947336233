/*
 * Holds one stored camera channel row: _id is its own key, device_id points at its owning device
 * record, and camera_id, channel, name and remark describe it. LocalGroupInfo.getCameralist
 * returns rows of this type for a group.
 */
package com.dalvafen.http.pojo.device.database;

/**
 * Stored channel (camera) of a device in devices.db; device_id links it to its LocalDeviceInfo.
 */
public class LocalCameraInfo {

    /**
     * Boxed Long, so it can be null for a row not yet stored.
     */
    private Long _id;
    /**
     * A primitive long, so an unlinked row reads as 0 rather than null.
     */
    private long device_id;
    private int camera_id;
    private int channel;
    private String name;
    private String remark;

    /**
     * Fills every column at once; the no-arg constructor below leaves all fields at their
     * defaults.
     */
    public LocalCameraInfo(Long _id, long device_id, int camera_id, int channel, String name, String remark) {
        this._id = _id;
        this.device_id = device_id;
        this.camera_id = camera_id;
        this.channel = channel;
        this.name = name;
        this.remark = remark;
    }

    public LocalCameraInfo() {
    }

    public Long get_id() {
        return _id;
    }

    public void set_id(Long _id) {
        this._id = _id;
    }

    public long getDevice_id() {
        return device_id;
    }

    public void setDevice_id(long device_id) {
        this.device_id = device_id;
    }

    public int getCamera_id() {
        return camera_id;
    }

    public void setCamera_id(int camera_id) {
        this.camera_id = camera_id;
    }

    public int getChannel() {
        return channel;
    }

    public void setChannel(int channel) {
        this.channel = channel;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }
}
