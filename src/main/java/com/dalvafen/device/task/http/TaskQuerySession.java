/*
 * Asks the server which device is bound to a QR setup session and stores the returned eseeId in
 * the setup info. onTaskInit takes the access token, the DeviceSetupInfo and an optional delay.
 * onTaskStart sends a single query. The callback completes the task with the setup info on
 * success. Otherwise it updates the task state and calls requestTimeout with mDelayTime, or
 * requestError for error 3803. onTaskStop cancels the pending call and clears mIsRunning so late
 * answers are ignored.
 */
package com.dalvafen.device.task.http;

import android.content.Context;
import android.text.TextUtils;

import com.dalvafen.device.dev.DeviceSetupTag;
import com.dalvafen.device.pojo.DeviceSetupInfo;
import com.dalvafen.device.task.TaskStateHelper;
import com.dalvafen.device.task.base.BaseTask;
import com.dalvafen.http.api.OpenAPIManager;
import com.dalvafen.http.http.JAHttpManager;
import com.dalvafen.http.http.response.JAResultListener;
import com.dalvafen.http.pojo.device.DeviceQueryInfo;
import com.bravora.commonutils.log.JALog;

import java.io.IOException;

public class TaskQuerySession extends BaseTask {

    private static final String TAG = "TaskQuerySession";

    /**
     * Tag of the pending query, zero when no query is in flight.
     */
    private long mHttpTag;

    private String mAccessToken;
    private DeviceSetupInfo mSetupInfo;

    /**
     * Delay passed to every requestTimeout call: 5000 ms unless a third init argument replaces it.
     */
    private long mDelayTime = 5 * 1000L;

    public TaskQuerySession(Context context, DeviceSetupTag tag, int timeOut) {
        super(context, tag, timeOut);
    }

    @Override
    protected boolean onTaskInit(Object... objs) {
        // Ready unless mSetupInfo is missing; a null access token still counts as ready.
        boolean ready = true;
        if (objs != null) {
            try {
                mAccessToken = (String) objs[0];

                mSetupInfo = (DeviceSetupInfo) objs[1];
                if (objs.length > 2) {
                    // The cast unboxes a Long. An Integer argument throws ClassCastException,
                    // which is caught and logged, and the 5000 ms default stays.
                    mDelayTime = (long) objs[2];
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }

        if (mSetupInfo == null) {
            ready = false;
        }
        return ready;
    }

    @Override
    protected void onTaskStart() {
        queryQrDevice();
    }

    @Override
    protected void onTaskStop() {
        if (mHttpTag > 0) {
            JAHttpManager.getInstance().removeCall(mHttpTag);
            mHttpTag = 0;
        }
        // Clearing mIsRunning makes any callback that arrives after the stop return before
        // touching state.
        mIsRunning = false;
    }

    private void queryQrDevice() {
        // Resets the state to DEFAULT at the start of each query, so a stale FOUND or ERROR does
        // not linger.
        updateState(TaskStateHelper.COMMON.DEFAULT);
        // Without a QR session there is nothing to query, so the task fails at once with a null
        // error and sends no request.
        if (TextUtils.isEmpty(mSetupInfo.getQrSession())) {
            updateState(TaskStateHelper.COMMON.ERROR);
            requestError(null);
            return;
        }
        mHttpTag = OpenAPIManager.getInstance().getDeviceController().queryQrDevice(mSetupInfo.getQrSession(), mAccessToken,
                DeviceQueryInfo.class, new JAResultListener<Integer, DeviceQueryInfo>() {
                    @Override
                    public void onResultBack(Integer errCode, DeviceQueryInfo result, IOException exception) {
                        // The tag is cleared before the running check, so a later onTaskStop does
                        // not try to cancel a call that has already finished.
                        mHttpTag = 0;
                        if (!mIsRunning) {
                            return;
                        }
                        JALog.i(TAG, "queryQrDevice: integer = [" + errCode + "], deviceQueryInfo = [" + result + "]");
                        // A code of 1 with a body where isSuccess is false means the server
                        // answered but has no device yet; that case goes to requestTimeout without
                        // changing the state to ERROR.
                        if (errCode == 1 && result != null) {
                            JALog.i(TAG, "queryQrDevice: eseeId = [" + result.getEseeid() + "], success = [" + result.isSuccess() + "]");
                            if (result.isSuccess()) {
                                updateState(TaskStateHelper.SEARCH.FOUND);
                                mSetupInfo.setEseeId(result.getEseeid());
                                requestComplete(mSetupInfo, true);
                            } else {
                                requestTimeout(null, mDelayTime);
                            }
                        } else {
                            // Only code -2 combined with error 3803 ends in requestError. For
                            // example, code -2 with error 3803 gives requestError(3803), while
                            // code -2 with any other error falls through to the ERROR state and
                            // requestTimeout.
                            if (errCode == -2) {
                                if (result != null && result.getError() == 3803) {
                                    updateState(TaskStateHelper.COMMON.ERROR);
                                    requestError(result.getError());
                                    return;
                                }
                            }
                            updateState(TaskStateHelper.COMMON.ERROR);
                            if (exception != null) {
                                // The exception text is checked for UnknownHostException, which
                                // replaces the ERROR state just set with NO_NETWORK.
                                if (exception.toString().contains("UnknownHostException")) {
                                    updateState(TaskStateHelper.COMMON.NO_NETWORK);
                                }
                                requestTimeout(exception, mDelayTime);
                            } else {
                                requestTimeout(null, mDelayTime);
                            }
                        }
                    }
                });
    }
}
