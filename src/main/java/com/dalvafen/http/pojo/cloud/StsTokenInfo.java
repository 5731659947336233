/*
 * Wraps a list of StsChannelInfoList entries, each of which holds the credentials of several
 * channels, so one channel's credentials sit two lists deep.
 */
package com.dalvafen.http.pojo.cloud;

import com.dalvafen.http.pojo.base.BaseInfo;

import java.util.List;

/**
 * STS credentials answer.
 */
public class StsTokenInfo extends BaseInfo {

    private List<StsChannelInfoList> list;

    public List<StsChannelInfoList> getList() {
        return list;
    }

    public void setList(List<StsChannelInfoList> list) {
        this.list = list;
    }
}
