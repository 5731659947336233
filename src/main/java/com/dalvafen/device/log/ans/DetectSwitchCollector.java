package com.dalvafen.device.log.ans;

import com.dalvafen.bussiness.log.IStsLogCollector;

import java.util.List;

public interface DetectSwitchCollector extends IStsLogCollector {

    /**
     * 设备启用哪些功能
     *
     * @param set 能力集
     */
    void setDeviceAbility(int set);

    /**
     * 推送权限的开启状态
     * @param pushPermissionOpen true开启，false未开启
     */
    void setStatus(boolean pushPermissionOpen);

    /**
     * 设置设备具备的能力级
     * @param capabilities
     */
    void setAbilityServer(List<Integer> capabilities);

    /**
     * 设备型号
     * @param model
     */
    void setModel(String model);

    /**
     * 设备ID
     * @param id
     */
    void setDeviceID(String id);

    /**
     * 设备类型
     * @param type 设备类型码
     */
    void setDeviceType(int type);

    /**
     * 是否启用侦测
     * @param open
     */
    void enableDetect(boolean open);

    /**
     * 是否启用推送
     * @param open
     */
    void enablePush(boolean open);
}
