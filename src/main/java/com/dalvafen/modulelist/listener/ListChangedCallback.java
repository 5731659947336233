/*
 * Every callback of OnListChangedListener has an empty body, so an instance ignores all list
 * events, and a subclass can override only the callbacks it needs.
 */
package com.dalvafen.modulelist.listener;

import com.dalvafen.modulelist.pojo.wrapper.DeviceWrapper;

public class ListChangedCallback implements OnListChangedListener{
    @Override
    public void onDeviceAdded(DeviceWrapper wrapper) {

    }

    @Override
    public void onDeviceInfoChanged(DeviceWrapper wrapper) {

    }

    @Override
    public void onDeviceRemoved(DeviceWrapper wrapper) {

    }

    @Override
    public void onCommandResult(int error) {

    }

    @Override
    public void onCameraCountChanged(DeviceWrapper targetWrapper, int oldCount, int newCount) {

    }

    @Override
    public void onRefreshCompleted(int error, boolean isCache) {

    }
}
