/*
 * Fetches the account's private store info, attaches it to the setup info, then completes the task
 * with that setup info. On a successful reply, missing parts are filled with empty objects so
 * later readers get a non-null info and IP list. The stored tag lets onTaskStop cancel a request
 * still pending.
 */
package com.dalvafen.device.task.http;

import android.content.Context;

import com.dalvafen.device.dev.DeviceSetupTag;
import com.dalvafen.device.pojo.DeviceSetupInfo;
import com.dalvafen.device.task.base.BaseTask;
import com.dalvafen.http.api.OpenAPIManager;
import com.dalvafen.http.http.JAHttpManager;
import com.dalvafen.http.http.response.JAResultListener;
import com.dalvafen.http.pojo.user.PrivateStoreInfo;

import java.io.IOException;
import java.util.ArrayList;

public class TaskGetPrivateInfo extends BaseTask {

    private final static String TAG = "MyTaskGetPrivateInfo";

    private long mHttpTag;
    private String mAccessToken;
    private DeviceSetupInfo mSetupInfo;
    /**
     * Passed straight to getPrivateStore. It stays false when init gets no third argument.
     */
    private boolean mForceLocal;

    public TaskGetPrivateInfo(Context context, DeviceSetupTag setupTag, int timeout) {
        super(context, setupTag, timeout);
    }

    /**
     * Init passes only when objects[1] is a setup info. A null array, or one shorter than two,
     * leaves it null, and the index error is caught.
     */
    @Override
    protected boolean onTaskInit(Object... objects) {
        try {
            if (objects != null) {
                // Argument order is token, setup info and, when given, the force-local flag. A bad
                // flag cast still leaves the setup info set, so init passes.
                mAccessToken = (String) objects[0];
                mSetupInfo = (DeviceSetupInfo) objects[1];
                if (objects.length > 2) {
                    mForceLocal = (Boolean) objects[2];
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return mSetupInfo != null;
    }

    @Override
    protected void onTaskStart() {
        getPrivateInfo();
    }

    @Override
    protected void onTaskStop() {
        if (mHttpTag != 0) {
            JAHttpManager.getInstance().removeCall(mHttpTag);
            mHttpTag = 0L;
        }
    }

    private void getPrivateInfo() {
        mHttpTag = OpenAPIManager.getInstance().getDeviceController().getPrivateStore(
                mAccessToken, mForceLocal, PrivateStoreInfo.class,
                new JAResultListener<Integer, PrivateStoreInfo>() {
                    @Override
                    public void onResultBack(Integer resultCode, PrivateStoreInfo privateStoreInfo, IOException e) {
                        // Clearing the tag first keeps onTaskStop from cancelling an answered
                        // call, and results after the task stopped are dropped.
                        mHttpTag = 0L;
                        if (!mIsRunning) return;

                        if (resultCode == 1 || resultCode == 2) {
                            // Example: a success with a null body becomes a new PrivateStoreInfo
                            // with an empty ArrayList. A body that only lacks its list gets just
                            // the empty list.
                            if (privateStoreInfo == null || privateStoreInfo.getIpList() == null) {
                                if (privateStoreInfo == null) {
                                    privateStoreInfo = new PrivateStoreInfo();
                                }
                                if (privateStoreInfo.getIpList() == null) {
                                    privateStoreInfo.setIpList(new ArrayList<>());
                                }
                            }
                            mSetupInfo.setPrivateInfo(privateStoreInfo);
                            requestComplete(mSetupInfo, true);
                        } else if (resultCode == -1) {
                            if (e != null) {
                                requestTimeout(e, false);
                            } else {
                                requestTimeout(privateStoreInfo, false);
                            }
                        } else {
                            requestError(privateStoreInfo);
                        }
                    }
                }
        );
    }
}
