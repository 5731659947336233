/*
 * Pairs a device's eseeid string with a checked flag, and can be serialized so it can be passed
 * along with that selection state.
 */
package com.dalvafen.device.pojo;

import java.io.Serializable;

public class SmartLinkDeviceInfo implements Serializable {
    private String eseeid;
    private boolean isCheck;

    public SmartLinkDeviceInfo(String eseeid, boolean isCheck) {
        this.eseeid = eseeid;
        this.isCheck = isCheck;
    }

    public String getEseeid() {
        return eseeid;
    }

    public void setEseeid(String eseeid) {
        this.eseeid = eseeid;
    }

    public boolean isCheck() {
        return isCheck;
    }

    public void setCheck(boolean check) {
        isCheck = check;
    }
}
