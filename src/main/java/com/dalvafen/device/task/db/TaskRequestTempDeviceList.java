/*
 * Fetches the account's temporary devices through the device controller and completes the task
 * with the first one found. Init stores the access token and account user, start issues the
 * request, and the callback picks the result.
 */
package com.dalvafen.device.task.db;

import android.content.Context;

import com.dalvafen.device.dev.DeviceSetupTag;
import com.dalvafen.device.task.base.BaseTask;
import com.dalvafen.http.api.OpenAPIManager;
import com.dalvafen.http.http.response.JAResultListener;
import com.dalvafen.http.pojo.device.DeviceInfo;
import com.dalvafen.http.pojo.device.DeviceListInfo;

import java.io.IOException;

/**
 * 功能描述：获取临时设备列表
 */
public class TaskRequestTempDeviceList extends BaseTask {

    private String mAccessToken;
    private String mAccountUser;

    public TaskRequestTempDeviceList(Context context, DeviceSetupTag taskTag, int timeout) {
        super(context, taskTag, timeout);
    }

    @Override
    protected boolean onTaskInit(Object... params) {
        try {
            // A missing or non-String param drops into the empty catch and leaves that field null.
            // Init passes when either field is set, so a token with no user still starts the
            // request.
            mAccessToken = (String) params[0];
            mAccountUser = (String) params[1];
        } catch (Exception e) {
        }

        return mAccessToken != null || mAccountUser != null;
    }

    @Override
    protected void onTaskStart() {
        getTempDeviceList();
    }

    @Override
    protected void onTaskStop() {

    }

    private void getTempDeviceList() {
        // Both values are passed as they are, so one of them may be null.
        OpenAPIManager.getInstance().getDeviceController().getTempDeviceList(mAccessToken, mAccountUser,
                DeviceListInfo.class, new JAResultListener<Integer, DeviceListInfo>() {
                    @Override
                    public void onResultBack(Integer s, DeviceListInfo deviceInfo, IOException e) {
                        // Result code 1 means success, and the task completes with only the first
                        // device of the list. Every other code, or an empty list, ends in an error with no result.
                        if (s == 1 && !deviceInfo.getList().isEmpty()) {
                            DeviceInfo device = deviceInfo.getList().get(0);
                            // The DeviceInfo itself is the task's result object.
                            requestComplete(device, true);
                        } else {
                            requestError(null);
                        }
                    }
                });
    }


}
