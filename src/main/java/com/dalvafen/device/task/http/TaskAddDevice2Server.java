/*
 * Registers the device described by a DeviceSetupInfo with the server through the OpenAPI device
 * controller, authenticated by an access token. onTaskInit expects the token and the setup info as
 * the first two params. onTaskStart sends the request and keeps its HTTP tag so that onTaskStop
 * can cancel the pending call. The result listener maps the server answer to requestComplete with
 * the new device id, to requestError, or to requestTimeout.
 */
package com.dalvafen.device.task.http;

import android.content.Context;

import com.dalvafen.device.dev.DeviceSetupTag;
import com.dalvafen.device.log.collector.AddDeviceLog;
import com.dalvafen.device.log.collector.AddDeviceLogCollector;
import com.dalvafen.device.pojo.DeviceSetupInfo;
import com.dalvafen.device.task.base.BaseTask;
import com.dalvafen.http.api.OpenAPIManager;
import com.dalvafen.http.http.JAHttpManager;
import com.dalvafen.http.http.response.JAResultListener;
import com.dalvafen.http.pojo.device.AddDeviceInfo;
import com.bravora.commonutils.log.JALog;

import java.io.IOException;

/**
 * 类描述：添加设备到服务器的异步任务MyTaskAddDevice2Server
 */

public class TaskAddDevice2Server extends BaseTask {

    private static final String TAG = "MyTaskAddDevice2Server";

    /**
     * @功能描述 AccessToken
     */
    private String mAccessToken;
    /**
     * @功能描述 当前绑定设备的信息
     */
    private DeviceSetupInfo mSetupInfo;

    /**
     * Tag of the pending HTTP call, where 0 means none. It is reset when the answer arrives or
     * when the call is removed.
     */
    private long mHttpTag;

    public TaskAddDevice2Server(Context ctx, DeviceSetupTag tag, int taskTimeoutTime) {
        super(ctx, tag, taskTimeoutTime);
    }

    @Override
    protected boolean onTaskInit(Object... params) {
        try {
            // Null params make init fail. An array with only one element throws an index error
            // that is caught, so init fails too.
            if (params != null) {
                mAccessToken = (String) params[0];
                mSetupInfo = (DeviceSetupInfo) params[1];
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return mSetupInfo != null;
    }

    @Override
    protected void onTaskStart() {
        addDevice2Server();
    }

    @Override
    protected void onTaskStop() {
        if (mHttpTag > 0) {
            JAHttpManager.getInstance().removeCall(mHttpTag);
            mHttpTag = 0;
        }
    }

    @Override
    protected void onTaskTimeout() {
        super.onTaskTimeout();
    }

    private void addDevice2Server() {
        String showId = mSetupInfo.getEseeId();
        String vendorType = mSetupInfo.getTutkId();
        int type = mSetupInfo.getDeviceType();
        int channelCount = mSetupInfo.getChannelCount();
        // Device type and channel count are sent as 0 unless the local API is in use or the TUTK
        // id equals the esee id.
        if (!DeviceSetupInfo.isLocalAPI && (vendorType == null || !vendorType.equals(showId))) {
            type = 0;
            channelCount = 0;
        }
        String password = mSetupInfo.getDevicePassword();
        // Share mode is requested only when the setup info asks for it and the add mode is not 3.
        boolean shareMode = mSetupInfo.shouldAddWithShareMode() && mSetupInfo.getAddMode() != 3;
        String serialId = mSetupInfo.getSerialId();
        JALog.i(TAG, "添加设备至服务器：" + mSetupInfo.getEseeId() + " / " + mSetupInfo.getType() + " / " + shareMode);
        mHttpTag = OpenAPIManager.getInstance().getDeviceController().addDevice(mAccessToken, mSetupInfo.getEseeId(),
                mSetupInfo.getTutkId(), mSetupInfo.getDeviceUser(), password, mSetupInfo.getDeviceNick(),
                type, channelCount, mSetupInfo.getDetail(), serialId , shareMode, AddDeviceInfo.class,
                new JAResultListener<Integer, AddDeviceInfo>() {
                    @Override
                    public void onResultBack(Integer errorCode, AddDeviceInfo result, IOException e) {
                        // The tag is cleared first so a later stop does not try to remove a call
                        // that has already finished.
                        mHttpTag = 0;
                        if (!mIsRunning) {
                            return;
                        }
                        // errorCode 1 means a server reply. With the local API it completes with a
                        // null id. Ack "200" with data completes with the device id, ack "521"
                        // maps to error -5, and any other ack passes the whole result to
                        // requestError.
                        if (errorCode == 1) {
                            if (DeviceSetupInfo.isLocalAPI) {
                                JALog.i(TAG, "添加设备成功[体验模式]");
                                requestComplete(null, true);
                            } else if ("200".equals(result.getAck()) && result.getData() != null) {
                                JALog.i(TAG, "添加设备成功：" + result.getData().getDeviceId() + " / " + result.getData().getAddMode());
                                requestComplete(result.getData().getDeviceId(), true);
                            } else if ("521".equals(result.getAck())) {
                                requestError(-5);
                            } else {
                                JALog.i(TAG, "添加设备失败：" + result.getAck() + " --> " + result.getMsg());
                                requestError(result);
                            }
                        } else if (errorCode != -1) {
                            requestError(result);
                            if(result != null){
                                AddDeviceLogCollector addDeviceLog = AddDeviceLogCollector.restore();
                                if (null == addDeviceLog) addDeviceLog = new AddDeviceLog();
                                String errorDesStr = result.getError_description();

                                addDeviceLog.msg(errorDesStr);
                            }
                        } else {
                            // Code -1 is reported through requestTimeout with false, passing the
                            // IOException when there is one and the result otherwise.
                            if (e != null) {
                                requestTimeout(e, false);
                            } else {
                                requestTimeout(result, false);
                            }
                        }
                    }
                });
    }
}
