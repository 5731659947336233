/*
 * Three add-device page versions, Origin, LevelV2 and Integration, with is/isNot identity
 * comparisons.
 */
package com.dalvafen.device.dev;

/**
 * 添加设备界面的版本，按 ODM 配置的序号取值。
 */
public enum UIUpgrade {
    Origin,
    LevelV2,
    Integration;

    public boolean is(UIUpgrade level) {
        return this == level;
    }

    public boolean isNot(UIUpgrade level) {
        return this != level;
    }
}
