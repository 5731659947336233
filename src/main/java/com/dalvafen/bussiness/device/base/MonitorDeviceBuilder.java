/*
 * Collects the camera list and device property that MonitorDevice's builder constructor reads
 * straight from the public fields. Each method returns the builder for chaining, and cameras stays
 * null until an add call.
 */
package com.dalvafen.bussiness.device.base;

import com.dalvafen.bussiness.device.common.DevProperty;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class MonitorDeviceBuilder {

    public List<MonitorCamera> cameras;
    public DevProperty property;

    public MonitorDeviceBuilder setProperty(DevProperty property) {
        this.property = property;
        return this;
    }

    public MonitorDeviceBuilder add(MonitorCamera... camera) {
        if (this.cameras == null) {
            this.cameras = new ArrayList<>();
        }
        // A single camera is added directly; several are appended in argument order.
        if (camera.length > 1) {
            this.cameras.addAll(Arrays.asList(camera));
        } else {
            this.cameras.add(camera[0]);
        }
        return this;
    }

    public MonitorDeviceBuilder add(List<MonitorCamera> cameraList) {
        if (this.cameras == null) {
            this.cameras = new ArrayList<>();
        }
        this.cameras.addAll(cameraList);
        return this;
    }
}
