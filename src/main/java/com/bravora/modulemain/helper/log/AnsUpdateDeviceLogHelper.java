/*
 * Keeps one shared record of the last status stored for each device ID. shouldUploadLog answers
 * true for an unseen ID or a changed status, and changeStatus stores the collector's current
 * status. Callers therefore check first and record afterward, so the same status is reported once.
 */
package com.bravora.modulemain.helper.log;

import android.text.TextUtils;

import java.util.HashMap;

public class AnsUpdateDeviceLogHelper {

    private static volatile AnsUpdateDeviceLogHelper sAdapter;

    private HashMap<String, Integer> statusSegment;

    private AnsUpdateDeviceLogHelper() {
        init();
    }

    public static AnsUpdateDeviceLogHelper getDefault() {
        // Double-checked locking; the volatile field makes the fully built instance visible to
        // other threads.
        if (sAdapter == null) {
            synchronized (AnsUpdateDeviceLogHelper.class) {
                if (sAdapter == null) {
                    sAdapter = new AnsUpdateDeviceLogHelper();
                }
            }
        }
        return sAdapter;
    }

    private void init() {
        statusSegment = new HashMap<>();
    }

    public boolean shouldUploadLog(DeviceListLoggerV2 collector) {
        if (collector == null) {
            return false;
        }

        String deviceID = collector.getID();
        if (TextUtils.isEmpty(deviceID)) {
            return false;
        }

        // For example, if 1 is stored, a collector status of 1 gives false and a status of 2 gives
        // true.
        Integer status = statusSegment.get(deviceID);
        if (status == null) {
            return true;
        }

        return status.intValue() != collector.getStatus();
    }
    
    public void changeStatus(DeviceListLoggerV2 collector){
        if (collector == null) {
            return;
        }

        String deviceID = collector.getID();
        if (TextUtils.isEmpty(deviceID)) {
            return;
        }

        statusSegment.put(deviceID, collector.getStatus());
    }
}
