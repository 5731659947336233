/*
 * Binds a device to a third-party service and records the binding on the server, as one retrying
 * BaseTask step. Init takes the DeviceSetupInfo, a from-ID flag and an optional retry limit, and
 * start sends the ESee id, product key and device name to ThirdServiceManager. A successful bind
 * returns the third id in its msg. That id is uploaded, then the bind status is updated, and only
 * then does the task complete with the setup info carrying the id. Each failure ends with a
 * negative result code, and bind failures first restart the task after a delay until the retry
 * limit is used up.
 */
package com.dalvafen.device.task.dev;

import android.content.Context;
import android.text.TextUtils;

import com.dalvafen.bussiness.thirdService.ThirdServiceManager;
import com.dalvafen.bussiness.thirdService.listener.BindDeviceCallback;
import com.dalvafen.device.dev.DeviceSetupTag;
import com.dalvafen.device.log.collector.AddDeviceLog;
import com.dalvafen.device.log.collector.AddDeviceLogCollector;
import com.dalvafen.device.pojo.DeviceSetupInfo;
import com.dalvafen.device.task.TaskStateHelper;
import com.dalvafen.device.task.base.BaseTask;
import com.dalvafen.http.api.OpenAPIManager;
import com.dalvafen.http.http.response.JAResultListener;
import com.dalvafen.http.pojo.device.DeviceThirdParamInfo;
import com.dalvafen.http.pojo.device.ThirdDeviceInfo;
import com.dalvafen.http.pojo.device.ThirdParamLinkVisual;
import com.bravora.commonutils.log.JALog;

import java.io.IOException;

/**
 * 功能描述：解析ESee，三方绑定设备，返回ThirdDeviceId，上传到服务器
 */
public class TaskBindLinkVisual extends BaseTask {

    private static final String TAG = "MyTaskBindLinkVisual";
    /**
     * Default bind retry limit. With RETRY_DELAY at 5000 ms, 20 retries add up to 100 s of delay
     * alone.
     */
    private static final int RETRY_MAX_COUNT = 20;
    private static final long RETRY_DELAY = 5000;
    private static final int RETRY_MAX_COUNT_FOR_ID = 3;

    /**
     * One counter for both kinds of bind failure, onFailure and onResponseFail. It is reset to 0
     * in init.
     */
    private int mBindRetryCount;
    private DeviceSetupInfo mSetupInfo;
    private volatile int mMaxRetryCount; // 最大重试次数
    private boolean mFromId; // 是否来自ID添加

    public TaskBindLinkVisual(Context context, DeviceSetupTag taskTag, int timeout) {
        super(context, taskTag, timeout);
    }

    @Override
    protected boolean onTaskInit(Object... params) {
        if (params.length >= 1) {
            mSetupInfo = (DeviceSetupInfo) params[0];
        }
        if (params.length >= 2) {
            mFromId = (boolean) params[1];
        }
        // A value of zero or more overrides the limit. A negative value, or no third param, falls
        // back to the default chosen by mFromId, so a from-ID add with -1 gets 3 retries. A limit
        // of 0 completes on the first failure.
        if (params.length >= 3) {
            int maxCount = (int) params[2];
            if (maxCount >= 0) {
                mMaxRetryCount = maxCount;
            } else {  // 默认最大重试次数
                mMaxRetryCount = mFromId ? RETRY_MAX_COUNT_FOR_ID : RETRY_MAX_COUNT;
            }
        } else {
            mMaxRetryCount = mFromId ? RETRY_MAX_COUNT_FOR_ID : RETRY_MAX_COUNT;
        }
        ThirdDeviceInfo thirdDeviceInfo = mSetupInfo != null ? mSetupInfo.getThirdDeviceInfo() : null;
        ThirdParamLinkVisual thirdParam = null;
        if (thirdDeviceInfo != null) {
            thirdParam = thirdDeviceInfo.getThirdParam();
        }
        mBindRetryCount = 0;

        // Init fails unless the setup info has a non-empty ESee id and a LinkVisual third param.
        // onTaskStart depends on this and dereferences both without checks.
        return mSetupInfo != null && !TextUtils.isEmpty(mSetupInfo.getEseeId()) && thirdParam != null;
    }

    @Override
    protected void onTaskStart() {
        JALog.i(TAG, "bindDevice max retry count: " + mMaxRetryCount);
        ThirdParamLinkVisual thirdParam = mSetupInfo.getThirdDeviceInfo().getThirdParam();
        bindDevice(mSetupInfo.getEseeId(), thirdParam.getProductKey(), thirdParam.getDeviceName());
    }

    @Override
    protected void onTaskStop() {
        // Clearing this makes every callback below return at once, so replies that arrive after
        // stop change no state and complete nothing.
        mIsRunning = false;
    }

    private void bindDevice(final String eseeId, String productKey, String deviceName) {
        ThirdServiceManager.getInstance().bindDevice(eseeId, productKey, deviceName, new BindDeviceCallback() {

            @Override
            public void onFailure() {
                JALog.i(TAG, "bindDevice: request failure!");
                if (!mIsRunning) {
                    return;
                }
                updateState(TaskStateHelper.LINKVISUAL.BIND_DEVICE_FAILED);
                // The increment comes first. With a limit of 3, failures 1 to 3 each restart after
                // RETRY_DELAY, and the 4th completes with -33.
                if (++mBindRetryCount <= mMaxRetryCount) {
                    JALog.i(TAG, "bindDevice: bind retry [" + mBindRetryCount + "]");
                    requestRestart(RETRY_DELAY);
                } else {
                    requestComplete(-33, true);
                }
            }

            @Override
            public void onResponseSuccess(int code, String msg) {
                JALog.i(TAG, "bindDevice: success! code: " + code + ", data: " + msg);
                if (!mIsRunning) {
                    return;
                }
                updateState(TaskStateHelper.LINKVISUAL.BIND_DEVICE_SUCCESS);
                // On success, msg holds the third-party device id, which is passed on to the
                // server upload.
                uploadDeviceThirdId(eseeId, msg);
            }

            @Override
            public void onResponseFail(int code, String msg) {
                JALog.i(TAG, "bindDevice: response failure! code: " + code + ", msg: " + msg);
                if (!mIsRunning) {
                    return;
                }
                // The failure message is added to the restored add-device log collector, or to a
                // new AddDeviceLog when none is restored.
                AddDeviceLogCollector logCollector = AddDeviceLogCollector.restore();
                AddDeviceLogCollector deviceLog = logCollector == null ? new AddDeviceLog() : logCollector;
                deviceLog.msg(msg);

                updateState(TaskStateHelper.LINKVISUAL.BIND_DEVICE_FAILED);
                // These two response codes end the task at once without using a retry, as -39 and
                // -38. All other codes go through the shared retry count and end with -34.
                if (code == 2064) {  // 不再重试，直接结束
                    requestComplete(-39, true);
                    return;
                } else if (code == 6618) { // 不再重试，直接结束
                    requestComplete(-38, true);
                    return;
                }
                if (++mBindRetryCount <= mMaxRetryCount) {
                    JALog.i(TAG, "bindDevice: bind retry2 [" + mBindRetryCount + "]");
                    requestRestart(RETRY_DELAY);
                } else {
                    requestComplete(-34, true);
                }
            }
        });
    }


    /**
     * Last step of the chain, reached only after the third-id upload is acknowledged. It marks the
     * ESee device as bound on the server.
     */
    private void updateBindStatus(String eseeId, final String thirdId) {
        OpenAPIManager.getInstance().getDeviceController().updateThirdBindStatus(eseeId, true,
                DeviceThirdParamInfo.class, new JAResultListener<Integer, DeviceThirdParamInfo>() {
                    @Override
                    public void onResultBack(Integer resultCode, final DeviceThirdParamInfo info, IOException e) {
                        JALog.i(TAG, "updateDeviceThirdBindStatus[" + resultCode + "] -- " + info);
                        if (!mIsRunning) {
                            return;
                        }
                        // Success needs result code 1, a non-null info and an ack of "200".
                        // Anything else falls through to -36 with no retry.
                        if (resultCode == 1 && info != null) {
                            if ("200".equals(info.getAck())) {
                                JALog.i(TAG, "updateDeviceThirdBindStatus: success!");
                                updateState(TaskStateHelper.LINKVISUAL.UPDATE_STATUS_SUCCESS);

                                // The setup info is changed only here: the third id and bind flag
                                // 1 are stored, and the same object becomes the task result.
                                mSetupInfo.getThirdDeviceInfo().setThirdDeviceId(thirdId);
                                mSetupInfo.getThirdDeviceInfo().setBind(1);
                                requestComplete(mSetupInfo, true);
                                return;
                            } else {
                                JALog.i(TAG, "updateDeviceThirdBindStatus: failure!("+info.getMsg()+")");
                            }
                        }
                        updateState(TaskStateHelper.LINKVISUAL.UPDATE_STATUS_FAILED);
                        requestComplete(-36, true);
                    }
                });
    }

    /**
     * Stores the third id against the ESee id on the server. An acknowledged upload moves on to
     * updateBindStatus, and any other reply ends with -35 and no retry.
     */
    private void uploadDeviceThirdId(final String eseeId, final String thirdId) {
        OpenAPIManager.getInstance().getDeviceController().uploadDeviceThirdId(eseeId, thirdId,
                DeviceThirdParamInfo.class, new JAResultListener<Integer, DeviceThirdParamInfo>() {
                    @Override
                    public void onResultBack(Integer resultCode, final DeviceThirdParamInfo info, IOException e) {
                        JALog.i(TAG, "uploadDeviceThirdId[" + resultCode + "] -- " + info + "\t" + e);
                        if (!mIsRunning) {
                            return;
                        }
                        if (resultCode == 1 && info != null) {
                            if ("200".equals(info.getAck())) {
                                JALog.i(TAG, "uploadDeviceThirdId: success!");
                                updateBindStatus(eseeId, thirdId);
                                return;
                            } else {
                                JALog.i(TAG, "uploadDeviceThirdId: failure!("+info.getMsg()+")");
                            }
                        }
                        updateState(TaskStateHelper.LINKVISUAL.UPLOAD_THIRD_ID_FAILED);
                        requestComplete(-35, true);
                    }
                });
    }

    /**
     * Answers true to the base task's cancelDelay hook.
     */
    @Override
    protected boolean cancelDelay() {
        return true;
    }

}
