/*
 * Carries one device's id and name together with a list of company entries from the support centre
 * data, filled through setters and read back through getters, so a list can show the device beside
 * its companies.
 */
package com.bradelor.moduleperson.pojo;

import com.dalvafen.http.pojo.helpcenter.SupportCenterInfo;
import java.util.List;

/**
 * A DeviceChild flattened with the company list of its group, one row of the support centre
 * list.
 */
public class DeviceChildWithCompanyInfo {

    /**
     * Only setCompanyId writes this field, and this class has no getter for it.
     */
    private int companyId;
    private String deviceId;
    private String deviceName;
    private List<SupportCenterInfo.DataBean.DeviceBelongListBean> companyList;

    public void setCompanyId(int companyId) {
        this.companyId = companyId;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    public List<SupportCenterInfo.DataBean.DeviceBelongListBean> getCompanyList() {
        return companyList;
    }

    public void setCompanyList(List<SupportCenterInfo.DataBean.DeviceBelongListBean> companyList) {
        // Keeps the caller's list reference, so later changes to that list show here.
        this.companyList = companyList;
    }
}
