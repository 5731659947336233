/*
 * Setter contract for the device-settings entry event: status, messages and signal details.
 */
package com.dalvafen.http.log.ans;

public interface DeviceSettingCollector {
    void Status(boolean isSuc);

    void Msg(String msg);

    void AcceSigType(boolean isFourG, Integer value);

    void signalmsg(String msg);
}
