package com.dalvafen.modulelist.listener;

import com.dalvafen.modulelist.pojo.wrapper.DeviceWrapper;

/**
 * Callbacks of the list managers (devices, groups, demos): a device joined or left the list, its
 * info or camera count changed, a command (delete, set to top) finished with 0 or a negative error,
 * or a refresh finished.
 */
public interface OnListChangedListener {

    void onDeviceAdded(DeviceWrapper wrapper);

    void onDeviceInfoChanged(DeviceWrapper wrapper);

    void onDeviceRemoved(DeviceWrapper wrapper);

    void onCommandResult(int error);

    void onCameraCountChanged(DeviceWrapper targetWrapper, int oldCount, int newCount);

    void onRefreshCompleted(int error, boolean isCache);
}
