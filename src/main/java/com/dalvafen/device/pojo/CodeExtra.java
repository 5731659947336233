/*
 * Parses a device code string into its id, ability bitmask, device type and BLE flag, and builds
 * such a code for a saved device. The constructor splits on underscores and consumes segments left
 * to right with a moving index, so each optional part is only looked for after the ones before it.
 * Every ability check goes through one bitmask test against the constants.
 */
package com.dalvafen.device.pojo;

import android.text.TextUtils;

import java.io.Serializable;

/**
 * 二维码（或蓝牙广播名）中设备 ID 后面携带的扩展信息。
 * <p>
 * 格式：{@code <EseeId>_<能力集(十六进制，可带 0x)>[_<设备类型(十进制)>][_B]}，
 * 例如 "123456789_0x2A_49"；以 "_B" 结尾的是蓝牙广播名。
 * 能力集各位见 ABILITY_* 常量；缺失或无法解析的部分为 0。
 */
public class CodeExtra implements Serializable {

    public static final int ABILITY_4G = 1;
    public static final int ABILITY_STA_WIFI = 1 << 1;
    public static final int ABILITY_SONIC_PAIRING = 1 << 2;
    public static final int ABILITY_QR_PAIRING = 1 << 3;
    public static final int ABILITY_FISHEYE = 1 << 4;
    public static final int ABILITY_LINKVISUAL = 1 << 5;
    public static final int ABILITY_NVR_MATCH = 1 << 6;
    public static final int ABILITY_LIMIT_MATCH = 1 << 7;
    public static final int ABILITY_BLE_MATCH = 1 << 8;
    public static final int ABILITY_MULTI_NET = 1 << 9;
    public static final int ABILITY_5G_WIFI_MATCH = 1 << 10;
    public static final int ABILITY_CLOUD_SIM_MATCH = 1 << 11;
    public static final int ABILITY_APN_QR_PAIR_MATCH = 1 << 12;
    public static final int ABILITY_BLUETOOTH_MATCH = 1 << 13;

    private static final String BLE_SUFFIX = "B";

    private String originVerifyStr;
    private String eseeId;
    private int abilitySet;
    private int deviceType;
    private boolean bleExtraCode;

    public CodeExtra(String code) {
        originVerifyStr = code;
        // Null or empty input leaves the id null, abilities and type 0 and the BLE flag false, but
        // keeps the original string.
        if (TextUtils.isEmpty(code)) {
            return;
        }
        // String.split drops trailing empty segments, so "123_" yields only the id; an empty
        // middle segment parses as 0.
        String[] parts = code.trim().split("_");
        eseeId = parts[0];
        int index = 1;
        if (parts.length > index) {
            abilitySet = parseHex(parts[index]);
            index++;
        }
        // The third segment is the device type unless it is the BLE marker; "123_1_B" gives
        // abilities 1, type 0 and the BLE flag set.
        if (parts.length > index && !BLE_SUFFIX.equals(parts[index])) {
            // A non-numeric type leaves deviceType 0 but still advances the index.
            try {
                deviceType = Integer.parseInt(parts[index]);
            } catch (NumberFormatException ignore) {
            }
            index++;
        }
        if (parts.length > index && BLE_SUFFIX.equals(parts[index])) {
            bleExtraCode = true;
        }
    }

    /**
     * 生成带扩展信息的设备码（设置页“保存设备二维码”用）。已添加的设备不带能力集（0）。
     *
     * @param eseeId     设备 ID
     * @param deviceType 设备类型
     * @param version    格式版本，目前只有 1
     */
    public static String genExtraCodeWithParams(String eseeId, int deviceType, int version) {
        if (TextUtils.isEmpty(eseeId)) {
            return eseeId;
        }
        // For a non-empty id the ability segment is 0; ("123", 7, 1) gives "123_0_7", which the
        // constructor reads back as type 7.
        return eseeId + "_0_" + deviceType;
    }

    private static int parseHex(String value) {
        String hex = value;
        // Example: "0x2A" becomes 42, binary 101010, which sets the STA Wi-Fi, QR pairing and
        // LinkVisual bits.
        if (hex.startsWith("0x") || hex.startsWith("0X")) {
            hex = hex.substring(2);
        }
        try {
            // Parsed as a long and then cast, so only the low 32 bits are kept; any unparsable
            // text gives 0.
            return (int) Long.parseLong(hex, 16);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private boolean has(int ability) {
        // Requires every bit of the mask to be set; for the single-bit constants this is an
        // ordinary bit test.
        return (abilitySet & ability) == ability;
    }

    public String getOriginVerifyStr() {
        return originVerifyStr;
    }

    public String getEseeId() {
        return eseeId;
    }

    public int getAbilitySet() {
        return abilitySet;
    }

    public int getDeviceType() {
        return deviceType;
    }

    public boolean isBleExtraCode() {
        return bleExtraCode;
    }

    public boolean hasAbility4G() {
        return has(ABILITY_4G);
    }

    public boolean hasAbilityStaWifi() {
        return has(ABILITY_STA_WIFI);
    }

    public boolean hasAbilitySonicePairing() {
        return has(ABILITY_SONIC_PAIRING);
    }

    public boolean hasAbilityQrPairing() {
        return has(ABILITY_QR_PAIRING);
    }

    public boolean hasAbilityFisheye() {
        return has(ABILITY_FISHEYE);
    }

    public boolean hasAbilityLinkvisual() {
        return has(ABILITY_LINKVISUAL);
    }

    /**
     * 三方平台即 LinkVisual
     */
    public boolean hasAbilityThird() {
        return hasAbilityLinkvisual();
    }

    public boolean hasAbilityNVRMatch() {
        return has(ABILITY_NVR_MATCH);
    }

    public boolean hasAbilityLimitMatch() {
        return has(ABILITY_LIMIT_MATCH);
    }

    public boolean hasAbilityBleMatch() {
        return has(ABILITY_BLE_MATCH);
    }

    public boolean hasAbilityMultiNet() {
        return has(ABILITY_MULTI_NET);
    }

    public boolean hasAbility5GWiFiMatch() {
        return has(ABILITY_5G_WIFI_MATCH);
    }

    public boolean hasAbilityCloudSimMatch() {
        return has(ABILITY_CLOUD_SIM_MATCH);
    }

    public boolean hasAbilityAPNQRPairMatch() {
        return has(ABILITY_APN_QR_PAIR_MATCH);
    }

    public boolean hasAbilityBlueToothMatch() {
        return has(ABILITY_BLUETOOTH_MATCH);
    }

    /**
     * 只能通过 4G 联网（没有 Wi-Fi 能力）
     */
    public boolean onlyHas4GAbility() {
        return hasAbility4G() && !hasAbilityStaWifi();
    }

    /**
     * APN 4G 模组：4G 且通过二维码配置 APN
     */
    public boolean apn4GAbility() {
        return hasAbility4G() && hasAbilityAPNQRPairMatch();
    }

    @Override
    public String toString() {
        return "CodeExtra{eseeId='" + eseeId + "', abilitySet=0x" + Integer.toHexString(abilitySet)
                + ", deviceType=" + deviceType + ", ble=" + bleExtraCode + "}";
    }
}
