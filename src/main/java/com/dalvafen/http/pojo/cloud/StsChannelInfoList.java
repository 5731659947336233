package com.dalvafen.http.pojo.cloud;

import com.dalvafen.http.pojo.base.BaseInfo;

import java.util.List;

/**
 * STS credentials of the channels of a device.
 */
public class StsChannelInfoList extends BaseInfo {

    private List<StsChannelInfo> channel;

    public List<StsChannelInfo> getChannel() {
        return channel;
    }

    public void setChannel(List<StsChannelInfo> channel) {
        this.channel = channel;
    }
}
