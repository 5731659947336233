package com.dalvafen.modulelist.absInterface;

/**
 * What a device wrapper tells the display screens: whether live and playback are allowed, the
 * device's time zone and daylight saving, and its cached display options.
 */
public interface DisplayAPI {

    void reset();

    boolean isLiveEnabled();

    boolean isPlaybackEnabled();

    /**
     * @return the zone in hundredths of an hour (800 = UTC+8), or null when unknown
     */
    Integer getTimezone();

    int getTimezoneOffset();

    int getDST();

    DisplayOption getCache();

    int getDSTOffset();
}
