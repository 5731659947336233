/*
 * Looks up the tutk id bound to the device's EseeId on the server, stores it on the setup info and
 * completes with that setup info. Progress is reported through updateState. Each reply first
 * resets the state to DEFAULT, then sets states for its outcome: got or none on success, failed
 * (and no network when the host lookup fails) on -1, error otherwise. onTaskStop cancels a request
 * still pending by its tag.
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
import com.dalvafen.http.pojo.device.DeviceInfo;

import java.io.IOException;

public class TaskGetTutkBond extends BaseTask {

    private DeviceSetupInfo mSetupInfo;
    private long mHttpTag;

    public TaskGetTutkBond(Context context, DeviceSetupTag setupTag, int timeout) {
        super(context, setupTag, timeout);
    }

    /**
     * Init passes only with a setup info in objects[0]. A null array, an empty one or a wrong type
     * leaves it null, and any exception is caught.
     */
    @Override
    protected boolean onTaskInit(Object... objects) {
        try {
            if (objects != null) {
                mSetupInfo = (DeviceSetupInfo) objects[0];
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return mSetupInfo != null;
    }

    @Override
    protected void onTaskStart() {
        getTutkBond();
    }

    @Override
    protected void onTaskStop() {
        if (mHttpTag > 0L) {
            JAHttpManager.getInstance().removeCall(mHttpTag);
            mHttpTag = 0L;
        }
    }

    private void getTutkBond() {
        mHttpTag = OpenAPIManager.getInstance().getDeviceController().getSingleTutkBond(
                mSetupInfo.getEseeId(), DeviceInfo.class,
                new JAResultListener<Integer, DeviceInfo>() {
                    @Override
                    public void onResultBack(Integer resultCode, DeviceInfo deviceInfo, IOException e) {
                        mHttpTag = 0;
                        if (!mIsRunning) return;

                        updateState(TaskStateHelper.COMMON.DEFAULT);
                        if (resultCode == 1 && deviceInfo != null) {
                            // An empty or null tutk id still completes as success; only the
                            // reported state differs, and the id is stored as received.
                            updateState(TextUtils.isEmpty(deviceInfo.getTutkid()) ?
                                    TaskStateHelper.SEVER.REQUEST_OK_BUT_NONE :
                                    TaskStateHelper.SEVER.REQUEST_OK_BUT_GOT);
                            mSetupInfo.setTutkIdBond(deviceInfo.getTutkid());
                            requestComplete(mSetupInfo, true);
                        } else if (resultCode == -1) {
                            updateState(TaskStateHelper.SEVER.REQUEST_FAILED);
                            if (e != null) {
                                // Matches on the exception's string form, which begins with its
                                // class name. NO_NETWORK is set after REQUEST_FAILED, and the
                                // timeout handler still runs with 4000 ms.
                                if (e.toString().contains("UnknownHostException")) {
                                    updateState(TaskStateHelper.COMMON.NO_NETWORK);
                                }
                                requestTimeout(e, 4000L);
                            } else {
                                requestTimeout(deviceInfo, 4000L);
                            }
                        } else {
                            // Any other code reports REQUEST_ERROR and passes the body, possibly
                            // null, to requestError.
                            updateState(TaskStateHelper.SEVER.REQUEST_ERROR);
                            requestError(deviceInfo);
                        }
                    }
                }
        );
    }
}
