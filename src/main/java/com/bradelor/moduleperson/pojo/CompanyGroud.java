/*
 * Holds one support-centre group as plain fields filled by setters: the company name and device
 * count, the DeviceBelongListBean entries and a list of DeviceChild entries.
 */
package com.bradelor.moduleperson.pojo;

import com.dalvafen.http.pojo.helpcenter.SupportCenterInfo;
import java.util.List;

/**
 * The devices that belong to one company in the support centre, with the company name shown for
 * the group.
 */
public class CompanyGroud {

    private String companyName;
    private int deviceNum;
    /**
     * The getters return the stored lists themselves, so a caller that changes one changes this
     * group; each is null until its setter runs.
     */
    private List<SupportCenterInfo.DataBean.DeviceBelongListBean> companyList;
    private List<DeviceChild> chlidList;

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public void setDeviceNum(int deviceNum) {
        this.deviceNum = deviceNum;
    }

    public List<SupportCenterInfo.DataBean.DeviceBelongListBean> getCompanyList() {
        return companyList;
    }

    public void setCompanyList(List<SupportCenterInfo.DataBean.DeviceBelongListBean> companyList) {
        this.companyList = companyList;
    }

    public List<DeviceChild> getChlidList() {
        return chlidList;
    }

    public void setChlidList(List<DeviceChild> chlidList) {
        this.chlidList = chlidList;
    }
}
