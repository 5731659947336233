package com.bravora.modulemain.pojo;

import android.content.Context;

import com.bravora.modulesrc.SrcStringManager;

/**
 * Working modes of a battery device, in the order of their codes 0 to 3, with the option name
 * the device uses for each and the strings that name and describe it.
 */
public enum WorkMode {
    BEST_POWER(0, "ultraLowPowerMode", SrcStringManager.SRC_devicesetting_Longest_battery_life, SrcStringManager.SRC_devicesetting_Longest_battery_life_Description),
    BEST_WORKING_VIDEO(1, "lowPowerMode", SrcStringManager.SRC_devicesetting_Best_video, SrcStringManager.SRC_devicesetting_Best_video_Description),
    ALWAYS_WORKING(2, "normalMode", SrcStringManager.SRC_devicesetting_Plug_in, SrcStringManager.SRC_devicesetting_Plug_in_Description),
    ADAPTIVE_MODE(3, "autoLongAliveMode", SrcStringManager.SRC_devicesetting_Adaptive_mode, SrcStringManager.SRC_devicesetting_Adaptive_mode_Description);

    private final int mode;
    private final String optionName;
    private final int nameRes;
    private final int descriptionRes;

    WorkMode(int mode, String optionName, int nameRes, int descriptionRes) {
        this.mode = mode;
        this.optionName = optionName;
        this.nameRes = nameRes;
        this.descriptionRes = descriptionRes;
    }

    public int getMode() {
        return mode;
    }

    public String getOptionName() {
        return optionName;
    }

    public String getName(Context context) {
        return context.getString(nameRes);
    }

    public String getDescription(Context context) {
        return context.getString(descriptionRes);
    }

    /**
     * The mode with this code, or null when no mode has it.
     */
    public static WorkMode modeOf(int mode) {
        for (WorkMode workMode : values()) {
            if (workMode.mode == mode) {
                return workMode;
            }
        }
        return null;
    }
}
