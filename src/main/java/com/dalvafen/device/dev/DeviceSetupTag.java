/*
 * Names the steps of the device add and setup flow, such as scanning, hotspot or Bluetooth
 * connection, network provisioning, server registration and group handling. A constant may carry a
 * readable label, and toString returns that label when present so logs and progress output show it
 * instead of the constant name.
 */
package com.dalvafen.device.dev;

import android.text.TextUtils;

public enum DeviceSetupTag {
    SCAN_AP_DEVICE,
    SCAN_BT_DEVICE,
    GET_NEAR_AP_BY_BT,
    CONNECT_DEVICE_AP( "连接热点"),
    CONNECT_BLUETOOTH("连接蓝牙"),
    SEARCH_DEVICE_1("热点获取设备信息"),
    CONNECT_DEVICE_1("局域网直连"),
    SEND_WIFI_INFO_TO_DEVICE("配网"),
    SEND_WIFI_INFO_TO_DEVICE_BY_BT("蓝牙配网"),
    WAIT_FOR_CONNECT_WIFI_AUTO( "等待自动连接WiFi"),
    CONNECT_WIFI_Q("连接WiFi for Android Q"),
    SHOW_CONNECT_WIFI("请求连接WiFi for Android Q"),
    CONNECT_USER_WIFI("连接WiFi"),
    SEARCH_DEVICE_2("组播搜索设备"),
    SEARCH_DEVICE_ON_SERVER("服务器轮询设备"),
    SWITCH_2_LINKVISUAL("切换设备至LinkVisual"),
    QUERY_ID_BY_SESSION("通过session查询eseeid"),
    GET_APP_ADD_MODE( "获取App的添加模式"),
    CONNECT_DEVICE_2("预连接"),
    CONNECT_DEVICE_2_OLD( "旧密码预连接"),
    GET_DEVICE_SETUP_INFO("获取远程配置"),
    SHOW_PASSWORD_INPUT("输入密码"),
    SET_TIMEZONE_FOR_DEVICE("设置时区"),
    SET_PWD_TO_DEVICE( "设置设备密码"),
    GENERATE_DEVICE_DETAIL_INFO("生成detail"),
    CONFIG_APN_BY_BLE("蓝牙配置APN"),

    GET_DEVICE_LIST("获取设备列表"),
    CHECK_NICK_EXIST,
    GET_DEVICE_INFO,
    GET_DEVICE_INFO_V2("获取设备信息（带三元组）"),
    GET_TUTK_BOND("获取TUTK绑定"),
    REMOVE_SHARE_DEVICE,
    ADD_TO_SERVER,
    MODIFY_ON_SERVER,

    GET_TEMP_DEVICE_LIST,
    DELETE_TEMP_DEVICE,

    CHECK_ID_FORMAT,
    CHECK_IP_FORMAT,
    CHECK_IP_EXIST,

    GET_PRIVATE_INFO,
    SET_PRIVATE_INFO,

    LINKVISUAL_BIND("LinkVisual设备绑定"),

    DEVICE_CLOUD_PROMOTION,

    THIRD_DEVICE_PARAMS_V2("获取三方平台参数V2"),
    GENERATE_PAIR_QRCODE("生成扫码配二维码"),

    CHECK_GP_FORMAT,
    GET_GROUP_LIST,
    CHECK_GP_NAME_EXIST,
    ADD_GP_TO_SERVER,
    MODIFY_GP_ON_SERVER,

    SET_WIFI_TO_DEVICE,

    SEND_SESSION_TO_DEVICE_BY_OPT("通过P2P发送SESSION数据给设备");

    /**
     * Stays null for constants declared without a label.
     */
    private String name;

    /**
     * Used by constants with no label, leaving name null.
     */
    DeviceSetupTag() {
    }

    DeviceSetupTag(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        // An empty label counts as missing too. For example, SCAN_AP_DEVICE has no label, so its
        // toString returns "SCAN_AP_DEVICE", while CONNECT_BLUETOOTH returns its label string.
        if (TextUtils.isEmpty(name)) {
            return super.toString();
        }
        return name;
    }

}
