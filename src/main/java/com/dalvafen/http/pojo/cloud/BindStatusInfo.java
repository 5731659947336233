/*
 * Serializable record of a binding: a state code, the device's eseeid and name, and the channel
 * number. It does not extend BaseInfo, so it has no error fields or raw text.
 */
package com.dalvafen.http.pojo.cloud;

import java.io.Serializable;

/**
 * Which device channel a cloud service is bound to.
 */
public class BindStatusInfo implements Serializable {

    /**
     * Plain int state, 0 when unset.
     */
    private int state;
    private String eseeid;
    private int channel;
    private String dev_name;

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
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

    public String getDev_name() {
        return dev_name;
    }

    public void setDev_name(String dev_name) {
        this.dev_name = dev_name;
    }
}
