/*
 * Plain record of one alarm message: device id, channel, a date string, two timestamps, a type, a
 * flag, a read counter and a nullable Long _id. Equality is value based and leaves out _id and
 * lastReadCount. The same alarm loaded twice with different row ids or read counts therefore
 * compares equal. hashCode uses only fields that equals also compares, so equal objects always
 * hash alike.
 */
package com.dalvafen.http.pojo.device.database;

import java.util.Objects;

public class AlarmMessageInfo {
    /**
     * A boxed Long, so it can be null, unlike the primitive fields, which default to 0 or false.
     */
    private Long _id;
    private String eseeid;
    private int channel;
    private String dateStr;
    private long time;
    private long devTime;
    private String type;
    private boolean flag;
    private int lastReadCount;

    /**
     * The arguments follow field order, and several neighbouring ones share a type (time and
     * devTime are both long), so swapping them still compiles.
     */
    public AlarmMessageInfo(Long _id, String eseeid, int channel, String dateStr, long time, long devTime, String type, boolean flag, int lastReadCount) {
        this._id = _id;
        this.eseeid = eseeid;
        this.channel = channel;
        this.dateStr = dateStr;
        this.time = time;
        this.devTime = devTime;
        this.type = type;
        this.flag = flag;
        this.lastReadCount = lastReadCount;
    }

    public AlarmMessageInfo() {
    }

    public Long get_id() {
        return _id;
    }

    public void set_id(Long _id) {
        this._id = _id;
    }

    public String getEseeid() {
        return eseeid;
    }

    public void setEseeid(String eseeid) {
        this.eseeid = eseeid;
    }

    public int getChannel() {
        return channel;
    }

    public void setChannel(int channel) {
        this.channel = channel;
    }

    public String getDateStr() {
        return dateStr;
    }

    public void setDateStr(String dateStr) {
        this.dateStr = dateStr;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public long getDevTime() {
        return devTime;
    }

    public void setDevTime(long devTime) {
        this.devTime = devTime;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public boolean isFlag() {
        return flag;
    }

    /**
     * Returns the same field as isFlag, so either accessor name works.
     */
    public boolean getFlag() {
        return flag;
    }

    public void setFlag(boolean flag) {
        this.flag = flag;
    }

    public int getLastReadCount() {
        return lastReadCount;
    }

    public void setLastReadCount(int lastReadCount) {
        this.lastReadCount = lastReadCount;
    }


    @Override
    public String toString() {
        return "AlarmMessageInfo{" +
                "_id=" + _id +
                ", eseeid='" + eseeid + '\'' +
                ", channel=" + channel +
                ", dateStr='" + dateStr + '\'' +
                ", time=" + time +
                ", devTime=" + devTime +
                ", type='" + type + '\'' +
                ", flag=" + flag +
                ", lastReadCount=" + lastReadCount +
                '}';
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        if (obj == null || getClass() != obj.getClass()) return false;
        AlarmMessageInfo that = (AlarmMessageInfo) obj;

        if (channel != that.channel) return false;

        if (time != that.time) return false;
        if (devTime != that.devTime) return false;
        if (flag != that.flag) return false;
        return Objects.equals(eseeid, that.eseeid) && Objects.equals(dateStr, that.dateStr) && Objects.equals(type, that.type);
    }

    @Override
    public int hashCode() {
        return Objects.hash(eseeid, channel, dateStr, time, devTime, type);
    }
}
