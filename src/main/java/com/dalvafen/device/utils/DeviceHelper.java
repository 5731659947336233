/*
 * Finds a device's numeric id in a device list by its eseeid, and copies the fields of a multicast
 * discovery response into a DeviceSetupInfo. The two static methods share no state and do not call
 * each other.
 */
package com.dalvafen.device.utils;

import android.text.TextUtils;

import com.dalvafen.bussiness.utils.DeviceTool;
import com.dalvafen.device.pojo.DeviceSetupInfo;
import com.dalvafen.device.pojo.MultiCastResponseInfo;
import com.dalvafen.http.pojo.device.DeviceInfo;

import java.util.List;

public class DeviceHelper {
    /**
     * Returns an id for the first entry whose eseeid equals the argument. A share id that parses
     * to a nonzero number is negated, so "37" gives -37. Otherwise the device id is used. The
     * result is 0 when the list is null or nothing matches.
     */
    public static long getDeviceIDByEseeID(List<DeviceInfo> deviceList, String eseeid) {
        long deviceId = 0;
        if (deviceList != null) {
            for (DeviceInfo deviceInfo : deviceList) {
                if (deviceInfo.getEseeid().equals(eseeid)) {
                    try {
                        long shareId = Long.parseLong(deviceInfo.getShare_id());
                        if (shareId != 0) {
                            deviceId = -shareId;
                        } else {
                            deviceId = deviceInfo.getDevice_id();
                        }
                    } catch (Exception e) {
                        // A share id that cannot be parsed, including a null one, falls back to
                        // the plain device id.
                        e.printStackTrace();
                        deviceId = deviceInfo.getDevice_id();
                    }
                    break;
                }
            }
        }
        return deviceId;
    }

    public static void handleMulticastData(MultiCastResponseInfo iterInfo, DeviceSetupInfo setupInfo) {
        String uid = iterInfo.getUID();
        if (iterInfo.getDevinfo() != null) {
            iterInfo.getDevinfo().isMonopoly();
        }
        setupInfo.setCorseeVersion(iterInfo.getVersion());
        // This is true only when capabilities are present and report the flag.
        setupInfo.setLinkVisual(iterInfo.getCapabilities() != null && iterInfo.getCapabilities().isSpLinkvisual());
        // A non-empty UID turns on SSID encryption. A UID of at least 8 chars is recorded, and a
        // password is derived when a device key is also present.
        if (!TextUtils.isEmpty(uid)) {
            setupInfo.setSSIDNeedEncrypt(true);
            if (uid.length() >= 8) {
                setupInfo.setTutkIdWritten(uid);
            }
            if (!TextUtils.isEmpty(iterInfo.getDevKey())) {
                String password = DeviceTool.calcDevicePassword(iterInfo.getUID(), iterInfo.getDevKey());
                if (password != null) {
                    setupInfo.setDevicePassword(password);
                }
            }
        } else {
            // Without a UID, encryption depends on the version parsed as a float. "0.5" gives
            // true. An unparsable version stays 0 and gives false.
            float version = 0F;
            try {
                version = Float.valueOf(iterInfo.getVersion());
            } catch (Exception e) {
                //ignore
            }
            setupInfo.setSSIDNeedEncrypt(version >= 0.4f);
        }
    }
}
