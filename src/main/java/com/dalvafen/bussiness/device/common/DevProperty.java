package com.dalvafen.bussiness.device.common;

import java.util.HashMap;
import java.util.Map;

/**
 * What a MonitorDevice knows about the device it stands for: its login and the object it was
 * built from (the server's device record), plus properties of third-party services ("iotId").
 */
public class DevProperty {

    public String user;
    public String password;
    public String verify;
    /** The port of an IP/DDNS device; -1 for a device without one. */
    public int port = -1;

    private Object mExtra;
    private final Map<String, Object> mThirdProperty = new HashMap<>();

    public Object getExtra() {
        return mExtra;
    }

    public void setExtra(Object extra) {
        this.mExtra = extra;
    }

    public int getPort() {
        return port;
    }

    /**
     * The device's own id; the base has none.
     */
    public String getUID() {
        return null;
    }

    /**
     * A live map: callers read and write it directly.
     */
    public Map<String, Object> getThirdProperty() {
        return mThirdProperty;
    }
}
