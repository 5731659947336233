/*
 * Seventeen setup modes; COMMON is ordinal 0 and MONOPOLY_SESSION_P2P is 16, so reordering shifts
 * every later ordinal.
 */
package com.dalvafen.device.dev;

/**
 * 设备配网（添加）方式，每种方式对应 TaskCollections 中的一组步骤。
 * 序号参与错误码编码，新值只能加在末尾。
 */
public enum DeviceSetupType {
    COMMON,
    MONOPOLY,
    BLUETOOTH,
    TABLENVR,
    GATEWAY,
    GEN_NICK,
    SERVER,
    LAN,
    ID,
    IP,
    SHAKE,
    GROUP,
    WIRED,
    QR,
    SYNC_TEMP,
    CLOUD_CARD,
    MONOPOLY_SESSION_P2P
}
