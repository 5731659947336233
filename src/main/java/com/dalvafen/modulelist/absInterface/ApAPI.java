package com.dalvafen.modulelist.absInterface;

/**
 * The hotspot (AP) a device was set up with, kept per user and device.
 */
public interface ApAPI {

    boolean isEnable();

    String getSsid();

    String getPwd();

    void clear();

    void refresh();
}
