/*
 * Fetches the account's device group list with the stored access token and completes the task with
 * the returned DeviceGroupListInfo. onTaskInit records the token and a force-local flag,
 * onTaskStart sends the request, and onTaskStop cancels it while it is still pending.
 */
package com.dalvafen.device.task.http;

import android.content.Context;

import com.dalvafen.device.dev.DeviceSetupTag;
import com.dalvafen.device.task.base.BaseTask;
import com.dalvafen.http.api.OpenAPIManager;
import com.dalvafen.http.http.JAHttpManager;
import com.dalvafen.http.http.response.JAResultListener;
import com.dalvafen.http.pojo.device.DeviceGroupListInfo;

import java.io.IOException;

public class TaskGetGroupList extends BaseTask {

    private long mHttpTag;
    private String mAccessToken;
    private boolean mForceLocal;

    public TaskGetGroupList(Context context, DeviceSetupTag setupTag, int timeout) {
        super(context, setupTag, timeout);
    }

    /**
     * Init always passes. A null array leaves the token null. A missing or mistyped second
     * argument throws after the token is set and is caught, which leaves mForceLocal false.
     */
    @Override
    protected boolean onTaskInit(Object... objects) {
        try {
            if (objects != null) {
                mAccessToken = (String) objects[0];
                mForceLocal = (Boolean) objects[1];
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return true;
    }

    @Override
    protected void onTaskStart() {
        getGroupList();
    }

    @Override
    protected void onTaskStop() {
        if (mHttpTag > 0L) {
            JAHttpManager.getInstance().removeCall(mHttpTag);
            mHttpTag = 0L;
        }
    }

    private void getGroupList() {
        mHttpTag = OpenAPIManager.getInstance().getDeviceController().getGroupList(
                mAccessToken, false, false, DeviceGroupListInfo.class,
                new JAResultListener<Integer, DeviceGroupListInfo>() {
                    @Override
                    public void onResultBack(Integer resultCode, DeviceGroupListInfo deviceGroupListInfo, IOException e) {
                        // The tag is cleared first so onTaskStop won't cancel an answered call,
                        // and replies after the task stopped are ignored.
                        mHttpTag = 0L;
                        if (!mIsRunning) return;

                        // Codes 1 and 2 both count as success, and the list is passed on as
                        // returned, possibly null. Code -1 gives the exception or the body to the
                        // timeout handler with 4000 ms, and any other code goes to requestError.
                        if (resultCode == 1 || resultCode == 2) {
                            requestComplete(deviceGroupListInfo, true);
                        } else if (resultCode == -1) {
                            if (e != null) {
                                requestTimeout(e, 4000L);
                            } else {
                                requestTimeout(deviceGroupListInfo, 4000L);
                            }
                        } else {
                            requestError(deviceGroupListInfo);
                        }
                    }
                }
        );
    }
}
