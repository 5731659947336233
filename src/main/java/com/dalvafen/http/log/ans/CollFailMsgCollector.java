/*
 * Contract for a network-provisioning failure log: failure codes 0 to 7, device type and ability
 * codes, server capability list, and a pre-upload check.
 */
package com.dalvafen.http.log.ans;

import com.dalvafen.bussiness.log.IStsLogCollector;

import java.util.List;

public interface CollFailMsgCollector extends IStsLogCollector {

    /** 0-无异常，1-密码错误，2-ESSID不存在，3-DHCP失败，4-外网不通，5-绑定失败，6-WiFi连接失败，7-蓝牙配网信息接收超时 */
    void addFailCode(int code);

    /** 设备类型 */
    void setDeviceType(int code);

    /** 设备端能力集合 */
    void setDeviceAbility(int code);

    void setAbilityServer(List<Integer> capabilities);

    boolean shouldUpload();
}
