/*
 * Deletes one temporary device by its id through the device controller of OpenAPIManager, as one
 * BaseTask step. Init takes the id, start sends the delete, and the reply completes the task.
 */
package com.dalvafen.device.task.db;

import android.content.Context;

import com.dalvafen.device.dev.DeviceSetupTag;
import com.dalvafen.device.task.base.BaseTask;
import com.dalvafen.http.api.OpenAPIManager;
import com.dalvafen.http.http.response.JAResultListener;
import com.dalvafen.http.pojo.base.BaseInfo;

import java.io.IOException;

/**
 * 功能描述：删除新建的临时设备
 */
public class TaskDeleteTempDevice extends BaseTask {

    private long mDeviceId;

    public TaskDeleteTempDevice(Context context, DeviceSetupTag taskTag, int timeout) {
        super(context, taskTag, timeout);
    }


    @Override
    protected boolean onTaskInit(Object... params) {
        try {
            // params[0] must be a boxed Long. A missing or other-typed param is swallowed by the
            // empty catch and leaves the id at 0, which the check below rejects.
            mDeviceId = (long) params[0];
        } catch (Exception e) {
        }

        return mDeviceId > 0;
    }

    @Override
    protected void onTaskStart() {
        deleteTempDevice();
    }

    @Override
    protected void onTaskStop() {

    }

    private void deleteTempDevice() {
        OpenAPIManager.getInstance().getDeviceController().deleteDevice(null, mDeviceId, true,
                BaseInfo.class, new JAResultListener<Integer, BaseInfo>() {
            @Override
            public void onResultBack(Integer s, BaseInfo deviceInfo, IOException e) {
                // Completes with a null result whatever the result code or exception, so a failed
                // delete still completes the task.
                requestComplete(null, true);
            }
        });
    }
}
