/*
 * Confirms through the server that a device being set up by QR session has been bound to the
 * account. It first queries the QR session for the device's eseeId, then fetches the account's
 * device list and looks for that id. Each request keeps its cancel handle in mHttpTag so
 * onTaskStop can cancel it, and each callback clears the handle and drops its result once
 * mIsRunning is false. A match copies credentials, nickname and device id into the shared
 * DeviceSetupInfo and completes the task, while a miss or a transient failure calls requestTimeout
 * with mDelayTime.
 */
package com.dalvafen.device.task.http;

import android.content.Context;
import android.text.TextUtils;

import com.dalvafen.device.dev.DeviceSetupTag;
import com.dalvafen.device.log.collector.AddDeviceLog;
import com.dalvafen.device.log.collector.AddDeviceLogCollector;
import com.dalvafen.device.pojo.DeviceSetupInfo;
import com.dalvafen.device.pojo.DeviceTempListInfo;
import com.dalvafen.device.task.TaskStateHelper;
import com.dalvafen.device.task.base.BaseTask;
import com.dalvafen.http.api.OpenAPIManager;
import com.dalvafen.http.http.JAHttpManager;
import com.dalvafen.http.http.response.JAResultListener;
import com.dalvafen.http.pojo.device.DeviceInfo;
import com.dalvafen.http.pojo.device.DeviceListInfo;
import com.dalvafen.http.pojo.device.DeviceQueryInfo;
import com.bravora.commonutils.log.JALog;

import java.io.IOException;
import java.util.List;

public class TaskSearchDeviceByServer extends BaseTask {

    private static final String TAG = "MyTaskSearchDeviceByServe";

    private DeviceSetupInfo mSetupInfo;
    private String mAccessToken;
    /**
     * Handle returned by the pending HTTP call; 0 means no call is pending.
     */
    private long mHttpTag;
    /**
     * Delay in milliseconds handed to every requestTimeout call; 5000 unless init supplies a third
     * parameter.
     */
    private long mDelayTime = 5000;

    public TaskSearchDeviceByServer(Context context, DeviceSetupTag taskTag, int timeoutTime) {
        super(context, taskTag, timeoutTime);
    }

    @Override
    protected boolean onTaskInit(Object... params) {
        // Expected order is [0] access token, [1] DeviceSetupInfo, optional [2] delay. The (long)
        // cast unboxes a Long, so {token, info, 3000L} sets 3000, while an Integer throws
        // ClassCastException, which is caught and printed, and the default is kept.
        if (null != params) {
            try {
                mAccessToken = (String) params[0];
                mSetupInfo = (DeviceSetupInfo) params[1];
                if (params.length > 2) {
                    mDelayTime = (long) params[2];
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return true;
    }

    @Override
    protected void onTaskStart() {
        queryQrDevice();
    }

    @Override
    protected void onTaskStop() {
        // Cancels only when a call is outstanding, then resets the handle so a second stop does
        // nothing.
        if (0 < mHttpTag) {
            JAHttpManager.getInstance().removeCall(mHttpTag);
            mHttpTag = 0;
        }
        // With the flag cleared, any callback that still arrives returns before touching state.
        mIsRunning = false;
    }

    private void queryQrDevice() {
        // Without a QR session there is nothing to query, so the task fails at once with no
        // detail.
        if (TextUtils.isEmpty(mSetupInfo.getQrSession())) {
            requestError(null);
            return;
        }

        mHttpTag = OpenAPIManager.getInstance().getDeviceController()
                .queryQrDevice(mSetupInfo.getQrSession(), mAccessToken, DeviceQueryInfo.class, new JAResultListener<Integer, DeviceQueryInfo>() {
                    @Override
                    public void onResultBack(Integer resultCode,
                                             DeviceQueryInfo deviceInfo,
                                             IOException e) {
                        mHttpTag = 0;

                        if (!mIsRunning) {
                            return;
                        }

                        JALog.i(TAG, "queryQrDevice: integer = [" + resultCode + "], deviceQueryInfo = [" + deviceInfo + "]");
                        // Result 1 with a body: a true success flag records the eseeId and moves
                        // on to the list lookup. A false flag calls requestTimeout with the delay
                        // instead.
                        if (resultCode == 1 && deviceInfo != null) {
                            JALog.i(TAG, "queryQrDevice: eseeId = [" + deviceInfo.getEseeid() + "], success = [" + deviceInfo.isSuccess() + "]");
                            if (deviceInfo.isSuccess()) {
                                mSetupInfo.setEseeId(deviceInfo.getEseeid());
                                getDeviceList();
                            } else {
                                requestTimeout(null, mDelayTime);
                            }
                        } else if (resultCode == -2 && deviceInfo != null && deviceInfo.getError() == 3803) {
                            AddDeviceLogCollector collector = AddDeviceLogCollector.restore();
                            (null == collector ? new AddDeviceLog() : collector).msg(deviceInfo.getError_description());
                            requestError(deviceInfo.getError());

                        } else {
                            // Any other outcome marks FAILED. An UnknownHostException in the
                            // exception text is then followed by a NO_NETWORK update before the
                            // timeout request.
                            updateState(TaskStateHelper.SEARCH.FAILED);
                            if (e != null) {
                                if (e.toString().contains("UnknownHostException")) {
                                    updateState(TaskStateHelper.COMMON.NO_NETWORK);
                                }

                                requestTimeout(e, mDelayTime);
                            } else {
                                requestTimeout(null, mDelayTime);
                            }
                        }
                    }
                });
    }

    private void getDeviceList() {
        // NONE_LIST is set only from DEFAULT, so an earlier FAILED or NO_NETWORK state is left as
        // it was.
        if (getState() == TaskStateHelper.COMMON.DEFAULT) {
            updateState(TaskStateHelper.SEARCH.NONE_LIST);
        }
        JALog.i(TAG, "getDeviceList() 获取设备列表中...");
        mHttpTag = OpenAPIManager.getInstance().getDeviceController().getDeviceListV3(mAccessToken, null, 1, true, false, DeviceListInfo.class, new
                JAResultListener<Integer, DeviceListInfo>() {
                    @Override
                    public void onResultBack(Integer resultCode, DeviceListInfo info, IOException e) {
                        JALog.i(TAG, "onResultBack() called with: integer = [" + resultCode + "], deviceListInfo = [" + info + "]");
                        mHttpTag = 0;
                        if (!mIsRunning) {
                            return;
                        }
                        // Result 1 resets the state and searches the list. -1 is treated as
                        // transient and goes to requestTimeout. Anything else is a hard ERROR.
                        if (resultCode == 1) {
                            updateState(TaskStateHelper.COMMON.DEFAULT);
                            searchOnServer(info);
                        } else if (resultCode == -1) {
                            updateState(TaskStateHelper.SEARCH.FAILED);
                            if (e != null) {
                                if (e.toString().contains("UnknownHostException")) {
                                    updateState(TaskStateHelper.COMMON.NO_NETWORK);
                                }
                                requestTimeout(e, mDelayTime);
                            } else {
                                requestTimeout(info, mDelayTime);
                            }
                        } else {
                            updateState(TaskStateHelper.SEARCH.ERROR);
                            requestError(info);
                        }
                    }
                });
    }


    /**
     * The fetched list is cached with its fetch time in the setup info whether or not the device
     * is in it, reusing the existing DeviceTempListInfo when one is present.
     */
    private void searchOnServer(DeviceListInfo info) {
        DeviceTempListInfo deviceTempListInfo = mSetupInfo.getDeviceList();
        if (null == deviceTempListInfo) {
            deviceTempListInfo = new DeviceTempListInfo();
        }
        DeviceInfo existDevice = isEseeIdExist(info.getList(), mSetupInfo.getEseeId());
        long time = System.currentTimeMillis();
        deviceTempListInfo.setGotTime(time);
        deviceTempListInfo.setCount(info.getCount());
        deviceTempListInfo.setList(info.getList());
        mSetupInfo.setDeviceList(deviceTempListInfo);

        if (existDevice != null) {
            JALog.i(TAG, "monopoly = " + existDevice.getMonopoly() + ", password = " + (TextUtils.isEmpty(existDevice.getDevice_password()) ? "" : "***") + ", nick_name = " + existDevice.getNickname());
            // Empty password, nickname or user values leave what the setup info already holds; the
            // device id is always copied.
            if (!TextUtils.isEmpty(existDevice.getDevice_password())) {
                mSetupInfo.setDevicePassword(existDevice.getDevice_password());
            }
            if (!TextUtils.isEmpty(existDevice.getNickname())) {
                mSetupInfo.setDeviceNick(existDevice.getNickname());
            }
            if (!TextUtils.isEmpty(existDevice.getDevice_user())) {
                mSetupInfo.setDeviceUser(existDevice.getDevice_user());
            }
            mSetupInfo.setlDeviceId(existDevice.getDevice_id());

            updateState(TaskStateHelper.SEARCH.FOUND);
            requestComplete(mSetupInfo, true);
        } else {
            // The device is not yet on the account, so NOT_FOUND is reported through
            // requestTimeout with the delay.
            updateState(TaskStateHelper.SEARCH.NOT_FOUND);
            requestTimeout(info, mDelayTime);
        }
    }

    /**
     * Linear scan that returns the first entry whose eseeid equals the given id; a null list or no
     * match gives null.
     */
    private DeviceInfo isEseeIdExist(List<DeviceInfo> list, String eseeId) {
        if (null != list) {
            for (DeviceInfo l : list) {
                if (l.getEseeid().equals(eseeId)) {
                    return l;
                }
            }
        }
        return null;
    }
}
