/*
 * Sends the device details held in the setup info to the server's modify-device call using the
 * stored access token, and completes with no result on success. User name and password are sent as
 * null for monopoly setups. Code -1 goes to the base timeout handler. Other failures go to
 * requestError and, when the server sent a body, its error description is added to the add-device
 * log collector. onTaskStop cancels a pending request by its tag.
 */
package com.dalvafen.device.task.http;

import android.content.Context;

import com.dalvafen.device.dev.DeviceSetupTag;
import com.dalvafen.device.dev.DeviceSetupType;
import com.dalvafen.device.log.collector.AddDeviceLog;
import com.dalvafen.device.log.collector.AddDeviceLogCollector;
import com.dalvafen.device.pojo.DeviceSetupInfo;
import com.dalvafen.device.task.base.BaseTask;
import com.dalvafen.http.api.OpenAPIManager;
import com.dalvafen.http.http.JAHttpManager;
import com.dalvafen.http.http.response.JAResultListener;
import com.dalvafen.http.pojo.base.BaseInfo;

import java.io.IOException;

public class TaskModifyDeviceOnServer extends BaseTask {

    private static final String TAG = "MyTaskAddDevice2Server";

    private DeviceSetupInfo mSetupInfo;
    private long mHttpTag;
    private String mAccessToken;

    public TaskModifyDeviceOnServer(Context context, DeviceSetupTag setupTag, int timeout) {
        super(context, setupTag, timeout);
    }

    /**
     * Expects the token, then the setup info. Init passes only when the setup info cast succeeded;
     * a null or too-short array fails, with the exception caught.
     */
    @Override
    protected boolean onTaskInit(Object... objects) {
        try {
            if (objects != null) {
                mAccessToken = (String) objects[0];
                mSetupInfo = (DeviceSetupInfo) objects[1];
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return mSetupInfo != null;
    }

    @Override
    protected void onTaskStart() {
        modifyDevice2Server();
    }

    @Override
    protected void onTaskStop() {
        if (mHttpTag > 0L) {
            JAHttpManager.getInstance().removeCall(mHttpTag);
            mHttpTag = 0L;
        }
    }

    /**
     * Defers entirely to the base class; there is no extra cleanup here.
     */
    @Override
    protected void onTaskTimeout() {
        super.onTaskTimeout();
    }

    private void modifyDevice2Server() {
        String deviceUser = mSetupInfo.getDeviceUser();
        String devicePwd = mSetupInfo.getDevicePassword();
        // A MONOPOLY setup type, or a setup flagged as monopoly, sends null user and password
        // instead of the stored values.
        if (mSetupInfo.getType() == DeviceSetupType.MONOPOLY || mSetupInfo.isMonopoly()) {
            deviceUser = null;
            devicePwd = null;
        }
        // The third argument is always null and the final flag false. Device type, channel count
        // and serial are whatever earlier steps wrote into the setup info.
        mHttpTag = OpenAPIManager.getInstance().getDeviceController().modifyDevice(
                mAccessToken, mSetupInfo.getlDeviceId(), null, deviceUser, devicePwd,
                mSetupInfo.getDeviceNick(), mSetupInfo.getDeviceType(),
                mSetupInfo.getChannelCount(), mSetupInfo.getSerialId(),
                false, BaseInfo.class,
                new JAResultListener<Integer, BaseInfo>() {
                    @Override
                    public void onResultBack(Integer resultCode, BaseInfo baseInfo, IOException e) {
                        mHttpTag = 0;
                        if (!mIsRunning) return;

                        if (resultCode == 1) {
                            // Success completes with null, so callers get no data back, and the
                            // setup info is not changed by this task.
                            requestComplete(null, true);
                        } else if (resultCode == -1) {
                            if (e != null) {
                                requestTimeout(e, true);
                            } else {
                                requestTimeout(baseInfo, true);
                            }
                        } else {
                            // requestError runs before the log entry is written. A null body
                            // reaches requestError but adds nothing to the log.
                            requestError(baseInfo);
                            if (baseInfo != null) {
                                AddDeviceLogCollector logCollector = AddDeviceLogCollector.restore();
                                if (logCollector == null) {
                                    logCollector = new AddDeviceLog();
                                }
                                logCollector.msg(baseInfo.getError_description());
                            }
                        }
                    }
                }
        );
    }
}
