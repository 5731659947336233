/*
 * Parsed answer wrapping a list of ChannelStatusInfo; list stays null until set.
 */
package com.dalvafen.http.pojo.cloud;

import com.dalvafen.http.pojo.base.BaseInfo;

import java.util.List;

/**
 * Cloud states of the channels.
 */
public class ChannelStatusInfoList extends BaseInfo {

    private List<ChannelStatusInfo> list;

    public List<ChannelStatusInfo> getList() {
        return list;
    }

    public void setList(List<ChannelStatusInfo> list) {
        this.list = list;
    }
}
