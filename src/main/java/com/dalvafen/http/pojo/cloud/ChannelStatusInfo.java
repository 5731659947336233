/*
 * Parsed cloud state of one channel; it is also the element type of ChannelStatusInfoList.
 */
package com.dalvafen.http.pojo.cloud;

import com.dalvafen.http.pojo.base.BaseInfo;

/**
 * Cloud state of a channel.
 */
public class ChannelStatusInfo extends BaseInfo {

    private int channel;
    private int status;
    /**
     * Boxed, unlike channel and status, so null can show that no type was given; unboxing it
     * without a check throws NullPointerException.
     */
    private Integer type;

    public int getChannel() {
        return channel;
    }

    public void setChannel(int channel) {
        this.channel = channel;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public Integer getType() {
        return type;
    }

    public void setType(Integer type) {
        this.type = type;
    }
}
