/*
 * Carries one int channel number with a getter and setter; an unset channel reads as 0, Java's int
 * default.
 */
package com.dalvafen.http.pojo.cloud;

import com.dalvafen.http.pojo.base.BaseInfo;

/**
 * Channel of a cloud bind result.
 */
public class CloudResultInfo extends BaseInfo {

    private int channel;

    public int getChannel() {
        return channel;
    }

    public void setChannel(int channel) {
        this.channel = channel;
    }
}
