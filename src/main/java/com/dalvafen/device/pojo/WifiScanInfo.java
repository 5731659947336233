/*
 * Holds Android Wi-Fi scan results sorted into three lists: device hotspots, user networks and 5G
 * networks. It only stores what the caller sets. Unset lists stay null, and each setter keeps the
 * given list reference without copying it.
 */
package com.dalvafen.device.pojo;

import android.net.wifi.ScanResult;
import java.util.List;

/**
 * Wi-Fi 扫描结果分类：设备热点、用户 Wi-Fi 和 5G Wi-Fi
 */
public class WifiScanInfo {

    private List<ScanResult> apList;
    private List<ScanResult> userList;
    private List<ScanResult> fiveGList;

    public List<ScanResult> getApList() {
        return apList;
    }

    public void setApList(List<ScanResult> apList) {
        this.apList = apList;
    }

    public List<ScanResult> getUserList() {
        return userList;
    }

    public void setUserList(List<ScanResult> userList) {
        this.userList = userList;
    }

    public List<ScanResult> getFiveGList() {
        return fiveGList;
    }

    public void setFiveGList(List<ScanResult> fiveGList) {
        this.fiveGList = fiveGList;
    }
}
