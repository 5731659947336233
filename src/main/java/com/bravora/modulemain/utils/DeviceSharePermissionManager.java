package com.bravora.modulemain.utils;

/**
 * Holds share permissions as a bit set of SHARE_* values. Actions can be combined, for example
 * SHARE_PREVIEW | SHARE_PLAYBACK = 0x3.
 */
public class DeviceSharePermissionManager {

    /** 显示预览 */
    public static final int SHARE_PREVIEW = 0x0001;
    /** 显示回放 */
    public static final int SHARE_PLAYBACK = 0x0002;
    /** 显示下载 */
    public static final int SHARE_DOWNLOAD = 0x0004;
    /** 显示设置 */
    public static final int SHARE_SETTING = 0x0008;
    /** 显示告警 */
    public static final int SHARE_ALARM = 0x0010;
    /** 显示警铃 */
    public static final int SHARE_BELL_ALARM = 0x0020;

    private int flag;

    public int getPermission() {
        return flag;
    }
    public void setPermission(int flag) {
        this.flag = flag;
    }

    /**
     * 使能某功能
     *
     * @param action 功能项
     */
    public void enable(int action) {
        this.flag |= action;
    }

    /**
     * 屏蔽某功能
     *
     * @param action 功能项
     */
    public void disable(int action) {
        this.flag &= (~action);
    }

    /**
     * 是否允许使用某功能
     *
     * @param action 功能项
     * @return true/false
     */
    public boolean isAllow(int action) {
        // For a combined action, true only when all its bits are set.
        return ((flag & action) == action);
    }

    /**
     * 是否不允许使用某功能
     *
     * @param action 功能项
     * @return true/false
     */
    public boolean isNotAllow(int action) {
        // True only when none of the bits are set, so a partly granted combination is neither
        // allowed nor not allowed.
        return ((action & flag) == 0);
    }

    /**
     * 是否只有某功能权限
     *
     * @param action 功能项
     * @return true/false
     */
    public boolean isOnlyAllow(int action) {
        // Exact match, so any extra granted bit makes this false.
        return flag == action;
    }

}
