/*
 * Holds a bitmask of panorama display modes and tests it. Each mode constant is a separate bit, so
 * several modes combine with OR.
 */
package com.bravora.modulemain.utils;

/**
 * 设备显示模式管理
 *
 */
public class DeviceDisplayModeManager {

    /** 默认模式 */
    public static final int DISPLAY_MODE_DEFAULT = 0;

    /** 半球 */
    public static final int DISPLAY_MODE_HEMISPHERE = 1;

    /** 筒型 */
    public static final int DISPLAY_MODE_CYLINDER = 2;

    /** 上下模式 */
    public static final int DISPLAY_MODE_UPDOWN = 4;

    /** 四画面模式 */
    public static final int DISPLAY_MODE_FOUR = 8;

    /** 展开模式 */
    public static final int DISPLAY_MODE_SCRN_EXPAND = 16;

    private int flag;

    public int getFlag() {
        return flag;
    }
    public void setFlag(int flag) {
        this.flag = flag;
    }

    /**
     * 是否有此展示模式
     *
     * @param displayMode 展示模式
     * @return true/false
     */
    public boolean isHasDisplayMode(int displayMode) {
        // True only when every bit of displayMode is set in flag, so a combined mask of 12 needs
        // both 8 and 4 to be present. Passing 0 returns true.
        return ((flag & displayMode) == displayMode);
    }

}
