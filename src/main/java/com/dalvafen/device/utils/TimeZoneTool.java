package com.dalvafen.device.utils;

import java.util.TimeZone;

/**
 * 手机当前时区，用于发给设备（二维码配网、APN 配置、P2P 会话）。
 */
public class TimeZoneTool {

    /**
     * 当前时区相对 UTC 的偏移，写成 小时*100+分钟，与设备 "TimeZone" 的取值相同，
     * 例如东八区 "800"，UTC-05:30 "-530"。
     */
    public static String getTimezoneStr() {
        int offsetMinutes = TimeZone.getDefault().getRawOffset() / 60000;
        int hours = offsetMinutes / 60;
        int minutes = Math.abs(offsetMinutes % 60);
        int value = Math.abs(hours) * 100 + minutes;
        return (offsetMinutes < 0 ? "-" : "") + value;
    }
}
