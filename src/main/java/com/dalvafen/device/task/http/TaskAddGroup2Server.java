/*
 * Creates a device group on the server from a GroupSetupInfo, sending the access token and the
 * group's camera id JSON. onTaskInit needs the token and the group info as the first two params.
 * onTaskStart sends the request and stores the HTTP tag, which onTaskStop uses to cancel a call
 * that is still pending.
 */
package com.dalvafen.device.task.http;

import android.content.Context;

import com.dalvafen.device.dev.DeviceSetupTag;
import com.dalvafen.device.pojo.GroupSetupInfo;
import com.dalvafen.device.task.base.BaseTask;
import com.dalvafen.http.api.OpenAPIManager;
import com.dalvafen.http.http.JAHttpManager;
import com.dalvafen.http.http.response.JAResultListener;
import com.dalvafen.http.pojo.base.BaseInfo;

import java.io.IOException;

/**
 * 类描述：添加分组到服务器的异步任务MyTaskAddGroup2Server
 */

public class TaskAddGroup2Server extends BaseTask {

    private GroupSetupInfo mSetupInfo;
    private String mAccessToken;

    /**
     * Tag of the pending HTTP call, 0 when none.
     */
    private long mHttpTag;

    public TaskAddGroup2Server(Context ctx, DeviceSetupTag tag, int taskTimeoutTime) {
        super(ctx, tag, taskTimeoutTime);
    }

    @Override
    protected boolean onTaskInit(Object... params) {
        try {
            if (params != null) {
                mAccessToken = (String) params[0];
                mSetupInfo = (GroupSetupInfo) params[1];
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Init fails when params is null, and a missing or wrongly typed element throws and is
        // caught, leaving mSetupInfo null.
        return mSetupInfo != null;
    }

    @Override
    protected void onTaskStart() {
        addGroup2Server();
    }

    @Override
    protected void onTaskStop() {
        if (mHttpTag > 0) {
            JAHttpManager.getInstance().removeCall(mHttpTag);
            mHttpTag = 0;
        }
    }

    private void addGroup2Server() {
        // The group name fills both name arguments of addGroup.
        mHttpTag = OpenAPIManager.getInstance().getDeviceController().addGroup(
                mAccessToken,
                mSetupInfo.getGroupName(),
                mSetupInfo.getGroupName(),
                mSetupInfo.getCameraIdJson(),
                BaseInfo.class,
                new JAResultListener<Integer, BaseInfo>() {
                    @Override
                    public void onResultBack(Integer errorCode, BaseInfo result, IOException e) {
                        // Cleared before the running check so that onTaskStop never removes a call
                        // that has already answered.
                        mHttpTag = 0;
                        if (!mIsRunning) {
                            return;
                        }
                        // errorCode 1 completes with the server result. -1 becomes a timeout with
                        // a 4000 ms delay, carrying the exception when present and the result
                        // otherwise. Every other code is an error.
                        if (errorCode == 1) {
                            requestComplete(result, true);
                        } else if (errorCode == -1) {
                            if (e != null) {
                                requestTimeout(e, 4000L);
                            } else {
                                requestTimeout(result, 4000L);
                            }
                        } else {
                            requestError(result);
                        }
                    }
                }
        );
    }
}
