/*
 * Holds a group's id, name, remark, camera count and camera list. It is built either empty or from
 * a stored LocalGroupInfo, which copies only the id, name and remark, so camera_count and
 * cameralist stay at 0 and null until set.
 */
package com.dalvafen.http.pojo.device;

import com.dalvafen.http.pojo.base.BaseInfo;
import com.dalvafen.http.pojo.device.database.LocalGroupInfo;

import java.util.List;

/**
 * One channel group with its cameras.
 */
public class DeviceGroupInfo extends BaseInfo {

    private long group_id;
    private String name;
    private String remark;
    /**
     * Not derived from cameralist, and setCameralist leaves it unchanged, so a caller that sets
     * one must set the other to keep them in step.
     */
    private int camera_count;
    private List<CameraInfo> cameralist;

    /**
     * Declared because the LocalGroupInfo constructor removes Java's implicit default one; code
     * that creates an empty instance needs it.
     */
    public DeviceGroupInfo() {
    }

    /**
     * Copies id, name and remark of a stored group; the cameras are filled in by the caller.
     */
    public DeviceGroupInfo(LocalGroupInfo group) {
        // group must not be null, or this line throws NullPointerException.
        this.group_id = group.getGroup_id();
        this.name = group.getName();
        this.remark = group.getRemark();
    }

    public long getGroup_id() {
        return group_id;
    }

    public void setGroup_id(long group_id) {
        this.group_id = group_id;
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

    public int getCamera_count() {
        return camera_count;
    }

    public void setCamera_count(int camera_count) {
        this.camera_count = camera_count;
    }

    public List<CameraInfo> getCameralist() {
        return cameralist;
    }

    public void setCameralist(List<CameraInfo> cameralist) {
        this.cameralist = cameralist;
    }
}
