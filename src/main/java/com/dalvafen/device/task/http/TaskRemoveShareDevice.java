/*
 * Removes a shared device from the server through the share controller's delete call, using the
 * access token and the share id from the setup info. onTaskInit needs a non-empty token and a
 * setup info object. onTaskStart sends one request and keeps its tag in mHttpTag so onTaskStop can
 * cancel it. The callback maps code 1 to completion with a null result, code -1 to requestTimeout,
 * and any other code to requestError.
 */
package com.dalvafen.device.task.http;

import android.content.Context;
import android.text.TextUtils;

import com.dalvafen.device.dev.DeviceSetupTag;
import com.dalvafen.device.pojo.DeviceSetupInfo;
import com.dalvafen.device.task.base.BaseTask;
import com.dalvafen.http.api.OpenAPIManager;
import com.dalvafen.http.http.JAHttpManager;
import com.dalvafen.http.http.response.JAResultListener;
import com.dalvafen.http.pojo.base.BaseInfo;

import java.io.IOException;

public class TaskRemoveShareDevice extends BaseTask {

    private String mAccessToken;

    private DeviceSetupInfo mSetupInfo;

    /**
     * Tag of the pending delete call; zero means none.
     */
    private long mHttpTag;

    public TaskRemoveShareDevice(Context context, DeviceSetupTag tag, int timeOut) {
        super(context, tag, timeOut);
    }

    @Override
    protected boolean onTaskInit(Object... objs) {
        boolean ready = true;
        if (objs != null) {
            try {
                //Access Token
                mAccessToken = (String) objs[0];
                //相关设备信息
                mSetupInfo = (DeviceSetupInfo) objs[1];
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }

        // The task refuses to start without both a token and a setup info, since the request needs
        // the token and the share id.
        if (TextUtils.isEmpty(mAccessToken) || mSetupInfo == null) {
            ready = false;
        }
        return ready;
    }

    @Override
    protected void onTaskStart() {
        removeDevice();
    }

    @Override
    protected void onTaskStop() {
        // Clears the tag after cancelling, so a repeated stop sends no second cancel.
        if (mHttpTag != 0) {
            JAHttpManager.getInstance().removeCall(mHttpTag);
            mHttpTag = 0;
        }
    }

    private void removeDevice() {
        // The literal 2 is passed to deleteDevice unchanged.
        mHttpTag = OpenAPIManager.getInstance().getShareController().deleteDevice(mAccessToken, mSetupInfo.getShareId(),
                2, BaseInfo.class, new JAResultListener<Integer, BaseInfo>() {
                    @Override
                    public void onResultBack(Integer errCode, BaseInfo result, IOException exception) {
                        // Cleared first so onTaskStop never cancels a call that has already
                        // answered.
                        mHttpTag = 0;
                        if (!mIsRunning) {
                            return;
                        }

                        if (errCode == 1) {
                            requestComplete(null, true);
                        } else if (errCode == -1) {
                            if (exception != null) {
                                // Unlike the other tasks here, the timeout is requested with the
                                // flag true rather than an explicit delay.
                                requestTimeout(exception, true);
                            } else {
                                requestTimeout(result, true);
                            }
                        } else {
                            requestError(result);
                        }
                    }
                });
    }

}
