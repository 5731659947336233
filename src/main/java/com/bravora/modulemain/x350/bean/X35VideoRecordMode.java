package com.bravora.modulemain.x350.bean;

import android.app.Application;
import android.text.TextUtils;

import com.dalvafen.bussiness.device.option.Options;
import com.dalvafen.modulelist.pojo.wrapper.DeviceWrapper;
import com.bravora.modulemain.pojo.WorkMode;
import com.bravora.modulemain.x350.model.X35BottomCheckDialogModel;

import java.util.ArrayList;
import java.util.List;

/**
 * The recording (work) modes a battery or multi-channel device offers, as check items keyed by
 * the device's mode names, and the name of the mode it is in.
 */
public class X35VideoRecordMode {

    /**
     * Record lengths, in seconds, offered for the longest battery life mode.
     */
    private static final int[] RECORD_DURATIONS = {10, 20, 30, 60};

    private final DeviceWrapper mDeviceWrapper;
    private final List<X35BottomCheckDialogModel.Item> mRecordModeItems = new ArrayList<>();

    public X35VideoRecordMode(DeviceWrapper deviceWrapper) {
        mDeviceWrapper = deviceWrapper;
    }

    private static Options getOptions(DeviceWrapper wrapper) {
        if (wrapper == null || wrapper.getDevice() == null) {
            return null;
        }
        return wrapper.getDevice().getOptions();
    }

    /**
     * A multi-channel device always offers the longest battery life mode; otherwise a mode is
     * offered when the device lists it.
     */
    private boolean isSupport(WorkMode mode) {
        if (mDeviceWrapper == null) {
            return false;
        }
        if (mode == WorkMode.BEST_POWER && mDeviceWrapper.getChannelCount() > 1) {
            return true;
        }
        Options options = getOptions(mDeviceWrapper);
        List<String> workModes = options == null ? null : options.getWorkModes();
        return workModes != null && workModes.contains(mode.getOptionName());
    }

    public void configWorkMore(Application application) {
        mRecordModeItems.clear();
        for (WorkMode mode : WorkMode.values()) {
            if (!isSupport(mode)) {
                continue;
            }
            X35VideoRecordModeItem item = new X35VideoRecordModeItem(1, mode.getName(application),
                    mode.getDescription(application), mode.getOptionName());
            if (mode == WorkMode.BEST_POWER) {
                for (int duration : RECORD_DURATIONS) {
                    item.recordDuration.add(duration);
                }
            }
            mRecordModeItems.add(item);
        }
    }

    public List<X35BottomCheckDialogModel.Item> getRecordModeItems() {
        return mRecordModeItems;
    }

    /**
     * The name of the mode the device is in, or an empty text when it reports none.
     */
    public static String getCurrentWorkModeDesc(Application application, DeviceWrapper wrapper) {
        Options options = getOptions(wrapper);
        String workMode = options == null ? null : options.getWorkMode(false);
        if (TextUtils.isEmpty(workMode)) {
            return "";
        }
        for (WorkMode mode : WorkMode.values()) {
            if (TextUtils.equals(mode.getOptionName(), workMode)) {
                return mode.getName(application);
            }
        }
        return "";
    }
}
