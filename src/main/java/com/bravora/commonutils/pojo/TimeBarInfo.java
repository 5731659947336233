package com.bravora.commonutils.pojo;

/**
 * A block on the time bar, from startTime to endTime in milliseconds.
 */
public class TimeBarInfo {

    private long startTime;
    private long endTime;

    public TimeBarInfo() {
    }

    public TimeBarInfo(long startTime, long endTime) {
        this.startTime = startTime;
        this.endTime = endTime;
    }

    public long getStartTime() {
        return startTime;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public long getEndTime() {
        return endTime;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }
}
