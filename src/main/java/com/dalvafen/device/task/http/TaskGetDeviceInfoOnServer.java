/*
 * Fetches the record the server holds for the device's EseeId and copies its serial number,
 * channel count, device id and device type into DeviceSetupInfo. getDeviceInfo can forward the raw
 * reply to a caller-supplied listener. onTaskStart passes null, though, so the task itself maps a
 * reply of 1 with a body to requestComplete, -1 to requestTimeout and anything else to
 * requestError. The pending call's tag is kept so that onTaskStop can cancel it.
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
import com.dalvafen.http.pojo.device.DeviceStaticInfo;

import java.io.IOException;

public class TaskGetDeviceInfoOnServer extends BaseTask {

    private long mHttpTag;
    private DeviceSetupInfo mSetupInfo;

    public TaskGetDeviceInfoOnServer(Context context, DeviceSetupTag taskTag, int timeoutDuration) {
        super(context, taskTag, timeoutDuration);
    }

    @Override
    protected boolean onTaskInit(Object... args) {
        // An empty array or a wrongly typed first argument throws and is caught here. In every
        // case init fails when no record was set.
        try {
            if (null != args) {
                mSetupInfo = (DeviceSetupInfo) args[0];
            }
        } catch(Exception e) {
            e.printStackTrace();
        }
        return null != mSetupInfo;
    }

    @Override
    protected void onTaskStart() {
        getDeviceInfo(null);
    }

    @Override
    protected void onTaskStop() {
        if (mHttpTag > 0) {
            JAHttpManager.getInstance().removeCall(mHttpTag);
            mHttpTag = 0;
        }
    }

    private void getDeviceInfo(final JAResultListener<Integer, DeviceStaticInfo> listener) {
        mHttpTag = OpenAPIManager.getInstance().getDeviceController().getDeviceInfo(mSetupInfo.getEseeId(), DeviceStaticInfo.class, new JAResultListener<Integer, DeviceStaticInfo>() {
            @Override
            public void onResultBack(Integer integer, DeviceStaticInfo deviceInfo, IOException e) {
                // The tag is cleared because the call has answered, and replies arriving after the
                // task stopped are dropped.
                mHttpTag = 0L;
                if (!mIsRunning) {
                    return;
                }

                if (null != listener) {
                    listener.onResultBack(integer, deviceInfo, e);
                } else {
                    // 成功
                    if (1 == integer && null != deviceInfo) {
                        // isLocalAPI is a static flag on DeviceSetupInfo. In this branch fields
                        // change only when the serial number is non-empty, and the device type
                        // comes from the server.
                        if (DeviceSetupInfo.isLocalAPI) {
                            String sn = deviceInfo.getSn();
                            if (!TextUtils.isEmpty(sn)) {
                                mSetupInfo.setSerialId(sn);
                                mSetupInfo.setChannelCount(deviceInfo.getChannel_count());
                                mSetupInfo.setDeviceType(deviceInfo.getDevicetype());
                                // A "JA" prefix is stripped to form the device id, so "JA12345"
                                // gives "12345". Other serials leave the device id unchanged.
                                if (sn.startsWith("JA")) {
                                    mSetupInfo.setDeviceId(sn.substring(2));
                                }
                                mSetupInfo.setSerialId(sn);

                                // Example: with channel count 1 and device id "F123", the device
                                // type is overridden with 46.
                                if (deviceInfo.getChannel_count() == 1 &&
                                        !TextUtils.isEmpty(mSetupInfo.getDeviceId()) &&
                                        mSetupInfo.getDeviceId().startsWith("F")) {
                                    // 以F开头的单通道设备强制指定设备类型
                                    mSetupInfo.setDeviceType(46);
                                }
                            }
                        } else {
                            // Outside the local API the device type is reset to 0 and the serial
                            // is used without an empty check.
                            String sn = deviceInfo.getSn();
                            mSetupInfo.setChannelCount(deviceInfo.getChannel_count());
                            mSetupInfo.setDeviceType(0);
                            if (sn.startsWith("JA")) {
                                mSetupInfo.setDeviceId(sn.substring(2));
                            }
                            mSetupInfo.setSerialId(sn);

                            if (deviceInfo.getChannel_count() == 1 &&
                                    !TextUtils.isEmpty(mSetupInfo.getDeviceId()) &&
                                    mSetupInfo.getDeviceId().startsWith("F")) {
                                // 以F开头的单通道设备强制指定设备类型
                                mSetupInfo.setDeviceType(46);
                            }
                        }

                        requestComplete(mSetupInfo, true);
                    }
                    // 超时
                    else if (-1 == integer) {
                        if (e != null) {
                            requestTimeout(e,true);
                        } else {
                            requestTimeout(deviceInfo, true);
                        }
                    }
                    // 失败
                    else {
                        // Also reached when the result is 1 but the body is null, in which case
                        // null is passed.
                        requestError(deviceInfo);
                    }
                }
            }
        });
    }
}
