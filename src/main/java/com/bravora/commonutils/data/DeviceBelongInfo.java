/*
 * Mutable holder for an id string, a long time value, an int count and a boolean flag, each read
 * and written through a plain getter and setter with no validation or side effects.
 */
package com.bravora.commonutils.data;

public class DeviceBelongInfo {

    private String eseeid;
    private long addTime;
    private int numberOfStart;

    private boolean isShow;

    public DeviceBelongInfo() {
    }

    /**
     * Only the id is set; addTime and numberOfStart stay 0 and isShow stays false, the same as
     * after the empty constructor.
     */
    public DeviceBelongInfo(String eseeid) {
        this.eseeid = eseeid;
    }

    public String getEseeid() {
        return eseeid;
    }

    public void setEseeid(String eseeid) {
        this.eseeid = eseeid;
    }

    public long getAddTime() {
        return addTime;
    }

    public void setAddTime(long addTime) {
        this.addTime = addTime;
    }

    public int getNumberOfStart() {
        return numberOfStart;
    }

    public void setNumberOfStart(int numberOfStart) {
        this.numberOfStart = numberOfStart;
    }

    public boolean isShow() {
        return isShow;
    }

    public void setShow(boolean show) {
        isShow = show;
    }
}
