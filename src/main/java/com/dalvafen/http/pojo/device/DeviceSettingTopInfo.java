/*
 * Pairs a device's connectKey with its settingTopPriority, the int that places it among devices
 * pinned at the top of the settings list.
 */
package com.dalvafen.http.pojo.device;

import com.dalvafen.http.pojo.base.BaseInfo;

/**
 * Device pinned at the top of the settings list.
 */
public class DeviceSettingTopInfo extends BaseInfo {

    private String connectKey;
    /**
     * Defaults to 0 when never set.
     */
    private int settingTopPriority;

    public String getConnectKey() {
        return connectKey;
    }

    public void setConnectKey(String connectKey) {
        this.connectKey = connectKey;
    }

    public int getSettingTopPriority() {
        return settingTopPriority;
    }

    public void setSettingTopPriority(int settingTopPriority) {
        this.settingTopPriority = settingTopPriority;
    }
}
