/*
 * Holds an account's stored data: an ordering list, a list of IP devices and a list of at-home
 * states. The lists are set and returned as given, with no copying or validation.
 */
package com.dalvafen.http.pojo.user;

import com.dalvafen.http.pojo.base.BaseInfo;
import com.dalvafen.http.pojo.device.IPDeviceInfo;

import java.util.List;

/**
 * Account's private store: device order, IP devices, at-home states.
 */
public class PrivateStoreInfo extends BaseInfo {

    /**
     * Typed List<Object>, so element types are whatever the filler put in; readers must check each
     * element's type before casting.
     */
    private List<Object> order;
    /**
     * Elements are IPDeviceInfo; null until set.
     */
    private List<IPDeviceInfo> ipList;
    /**
     * One ConvenientStatusInfo per device, but duplicates of the same device_id are not rejected.
     */
    private List<ConvenientStatusInfo> convenient;

    public List<Object> getOrder() {
        return order;
    }

    public void setOrder(List<Object> order) {
        this.order = order;
    }

    public List<IPDeviceInfo> getIpList() {
        return ipList;
    }

    public void setIpList(List<IPDeviceInfo> ipList) {
        this.ipList = ipList;
    }

    public List<ConvenientStatusInfo> getConvenient() {
        return convenient;
    }

    public void setConvenient(List<ConvenientStatusInfo> convenient) {
        this.convenient = convenient;
    }
}
