/*
 * Carries the pinned devices as a list of DeviceSettingTopInfo, each with one connectKey and one
 * priority; the list is null until set and is returned as stored, not copied.
 */
package com.dalvafen.http.pojo.device;

import com.dalvafen.http.pojo.base.BaseInfo;

import java.util.List;

/**
 * Devices pinned at the top.
 */
public class DeviceSettingTopListInfo extends BaseInfo {

    private List<DeviceSettingTopInfo> settingTopInfoList;

    public List<DeviceSettingTopInfo> getSettingTopInfoList() {
        return settingTopInfoList;
    }

    public void setSettingTopInfoList(List<DeviceSettingTopInfo> settingTopInfoList) {
        this.settingTopInfoList = settingTopInfoList;
    }
}
