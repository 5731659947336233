package com.dalvafen.bussiness.device.common;

/**
 * What a MonitorCamera knows about itself: its channel on the device and the object it was built
 * from (the server's camera record).
 */
public class CamProperty {

    public int channel;

    private Object mExtra;

    public Object getExtra() {
        return mExtra;
    }

    public void setExtra(Object extra) {
        this.mExtra = extra;
    }
}
