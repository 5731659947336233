/*
 * Lists the kinds of device or add path the app distinguishes. A few constants carry a name string
 * returned by getName.
 */
package com.dalvafen.device.dev;

import java.io.Serializable;

public enum DeviceType implements Serializable {
    WIRELESS,
    BLUETOOTH,
    NVR("NVR"),
    GATEWAY("GATEWAY"),
    /**
     * The stored name is "TABLET_NVR", which differs from the constant name TABLENVR.
     */
    TABLENVR("TABLET_NVR"),
    WIRELINE,
    WIRELESS_V2,
    ID,
    LAN,
    MULTIPLE,
    MULTIPLE_HUAYI,
    MULTIPLE_INTEGRATION,
    CONTENT_TIP,
    SHARE_DEVICE,
    SCAN_DEVICE,
    LINKVISUAL_SCAN;

    private String name;

    DeviceType() {

    }

    DeviceType(String name) {
        this.name = name;
    }

    public String getName() {
        // Returns null for constants without a name, such as WIRELESS. There is no fallback to the
        // constant name.
        return name;
    }

}
