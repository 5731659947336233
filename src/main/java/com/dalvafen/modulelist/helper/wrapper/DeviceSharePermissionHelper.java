/*
 * Holds share permissions as a bit mask of the SHARE_ constants, changed with enable and disable.
 * A mask of 0 counts as full access for isAllow and isNotAllow, but not for isOnlyAllow.
 */
package com.dalvafen.modulelist.helper.wrapper;

/**
 * <DeviceSharePermissionHelper>
 *
 * @description : 设备分享权限配置
 */

public class DeviceSharePermissionHelper {

    private int flag;

    // 预览
    public static final int SHARE_PREVIEW = 1;
    // 回放
    public static final int SHARE_PLAYBACK = 2;
    // 下载
    public static final int SHARE_DOWNLOAD = 4;
    // 设置
    public static final int SHARE_SETTING = 8;
    // 接收消息推送
    public static final int SHARE_ALARM = 16;

    public int getPermission() {
        return this.flag;
    }

    public void setPermission(int flag) {
        this.flag = flag;
    }

    public void enable(int flag) {
        this.flag |= flag;
    }

    public void disable(int flag) {
        this.flag &= ~flag;
    }

    // 检测是否允许
    public boolean isAllow(int flag) {
        // 如果权限未定义，则默认授予所有权限
        if (this.flag == 0) {
            return true;
        }
        // Every requested bit must be present: with flag 3 (preview and playback), isAllow(3) is
        // true and isAllow(5) is false.
        return (this.flag & flag) == flag;
    }

    // 检测是否不允许
    public boolean isNotAllow(int flag) {
        // 如果权限未定义，则默认授予所有权限
        if (this.flag == 0) {
            return false;
        }
        // True only when none of the requested bits is set, so with flag 3, isNotAllow(5) is false
        // because preview is set.
        return (flag & this.flag) == 0;
    }

    // 检测是否仅允许
    public boolean isOnlyAllow(int flag) {
        return this.flag == flag;
    }
}
