/*
 * Stores several lists as plain strings next to a tokenMD5 value and a nullable id: a device list,
 * a demo list, private store, a group list and a V3 device list. No parsing or checking happens
 * here; each string is kept and returned unchanged.
 */
package com.dalvafen.http.pojo.device.database;

public class LocalListInfo {
    private Long _id;

    //用户列表
    private String deviceList;
    //demo列表
    private String demoList;
    //私有设备
    private String privateStore;
    //分组
    private String groupList;

    /**
     * Stored and returned unchanged; nothing here computes or checks it.
     */
    private String tokenMD5;

    private String deviceListV3;

    /**
     * The argument order differs from field order, because tokenMD5 comes second, before
     * deviceList. All six are Strings, so a call written in field order compiles and fills the
     * wrong fields.
     */
    public LocalListInfo(Long _id, String tokenMD5, String deviceList, String demoList, String privateStore, String groupList, String deviceListV3) {
        this._id = _id;
        this.tokenMD5 = tokenMD5;
        this.deviceList = deviceList;
        this.demoList = demoList;
        this.privateStore = privateStore;
        this.groupList = groupList;
        this.deviceListV3 = deviceListV3;
    }

    public LocalListInfo() {
    }

    public String getTokenMD5() {
        return tokenMD5;
    }

    public void setTokenMD5(String tokenMD5) {
        this.tokenMD5 = tokenMD5;
    }

    public Long get_id() {
        return _id;
    }

    public void set_id(Long _id) {
        this._id = _id;
    }

    public String getDemoList() {
        return demoList;
    }

    public void setDemoList(String demoList) {
        this.demoList = demoList;
    }

    public String getDeviceList() {
        return deviceList;
    }

    public void setDeviceList(String deviceList) {
        this.deviceList = deviceList;
    }

    public String getPrivateStore() {
        return privateStore;
    }

    public void setPrivateStore(String privateStore) {
        this.privateStore = privateStore;
    }

    public String getGroupList() {
        return groupList;
    }

    public void setGroupList(String groupList) {
        this.groupList = groupList;
    }

    public String getDeviceListV3() {
        return deviceListV3;
    }

    public void setDeviceListV3(String deviceListV3) {
        this.deviceListV3 = deviceListV3;
    }
}
