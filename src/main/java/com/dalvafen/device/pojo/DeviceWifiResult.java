/*
 * Wraps a list of APHotShotInfo access-point entries behind a plain getter and setter.
 */
package com.dalvafen.device.pojo;

import java.util.List;

public class DeviceWifiResult {
    private List<APHotShotInfo> APs;

    public List<APHotShotInfo> getAPs() {
        return APs;
    }

    public void setAPs(List<APHotShotInfo> APs) {
        this.APs = APs;
    }
}
