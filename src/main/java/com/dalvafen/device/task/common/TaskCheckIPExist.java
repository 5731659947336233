/*
 * Checks whether an IP device with the same address and port is already in the private IP list.
 * The arguments are the setup info and an edit-mode flag. In edit mode, the entry for the device
 * being edited is skipped. The first match ends the task with error -13; otherwise the task
 * completes.
 */
package com.dalvafen.device.task.common;

import android.content.Context;

import com.dalvafen.device.dev.DeviceSetupTag;
import com.dalvafen.device.pojo.IPSetupInfo;
import com.dalvafen.device.task.base.BaseTask;
import com.dalvafen.http.pojo.device.IPDeviceInfo;

import java.util.List;

public class TaskCheckIPExist extends BaseTask {

    private IPSetupInfo mSetupInfo;
    private boolean mEditMode;

    public TaskCheckIPExist(Context context, DeviceSetupTag tag, int times) {
        super(context, tag, times);
    }

    @Override
    protected boolean onTaskInit(Object... args) {
        try {
            mSetupInfo = (IPSetupInfo) args[0];
            // If index 1 is missing or is not a Boolean, the exception is caught after the setup
            // info is set, so the task runs with edit mode off.
            mEditMode = (boolean) args[1];
        } catch (Exception e) {
            e.printStackTrace();
        }
        return mSetupInfo != null;
    }

    @Override
    protected void onTaskStart() {
        checkIPExist();
    }

    @Override
    protected void onTaskStop() {

    }

    private void checkIPExist() {
        List<IPDeviceInfo> ipDeviceInfoList = mSetupInfo.getPrivateInfo().getIpList();
        if (ipDeviceInfoList != null) {
            for (IPDeviceInfo ipDeviceInfo : ipDeviceInfoList) {
                //修改模式下，同一设备不认为是已存在
                if (!mEditMode || !mSetupInfo.getDeviceId().equals(ipDeviceInfo.getDevice_id())) {
                    // The address is compared with the list entry's eseeid field. Both the address
                    // and the port must match for the entry to count as a duplicate.
                    if (mSetupInfo.getIpAddr().equals(ipDeviceInfo.getEseeid())
                            && mSetupInfo.getPort().equals(ipDeviceInfo.getPort())) {
                        requestError(-13);
                        return;
                    }
                }
            }
        }
        // A null list counts as no duplicates and completes the task.
        requestComplete(null, true);
    }
}
