/*
 * Holds one record of five fields, set all together by the five-argument constructor or one at a
 * time after the empty constructor; the getters and setters pass values through unchanged and do
 * no checking.
 */
package com.dalvafen.http.pojo.device.database;

public class SettingTopInfo {
    private Long _id;
    /**
     * Exposed as getIsLocal and setIsLocal rather than isLocal; defaults to false.
     */
    private boolean isLocal;
    private String userName;
    private String connectKey;
    private int settingTopPriority;

    public int getSettingTopPriority() {
        return settingTopPriority;
    }

    public void setSettingTopPriority(int settingTopPriority) {
        this.settingTopPriority = settingTopPriority;
    }

    public String getConnectKey() {
        return connectKey;
    }

    public void setConnectKey(String connectKey) {
        this.connectKey = connectKey;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public boolean getIsLocal() {
        return this.isLocal;
    }

    public void setIsLocal(boolean isLocal) {
        this.isLocal = isLocal;
    }

    public Long get_id() {
        return this._id;
    }

    public void set_id(Long id) {
        this._id = id;
    }

    /**
     * Takes its arguments in field order; _id may be null since it is a boxed Long.
     */
    public SettingTopInfo(Long _id, boolean isLocal, String userName, String connectKey,
            int settingTopPriority) {
        this._id = _id;
        this.isLocal = isLocal;
        this.userName = userName;
        this.connectKey = connectKey;
        this.settingTopPriority = settingTopPriority;
    }

    /**
     * Leaves _id and the strings null, isLocal false and the priority zero.
     */
    public SettingTopInfo() {
    }

}
