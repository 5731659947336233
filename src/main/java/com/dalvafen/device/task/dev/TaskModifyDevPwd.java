/*
 * Changes a device's password over its option session during setup. onTaskStart creates a
 * temporary device from the setup info using the current password, then commits a set session that
 * writes the password from getPasswordNeedToSet. The session result decides the outcome: 0 stores
 * the new password on the setup info and completes, 4 reports a timeout, and anything else, or a
 * non-zero value from commit, reports an error with a matching state. onTaskStop clears mIsRunning
 * so a late result is ignored.
 */
package com.dalvafen.device.task.dev;

import android.content.Context;
import android.text.TextUtils;

import com.dalvafen.device.dev.DeviceSetupTag;
import com.dalvafen.device.pojo.DeviceSetupInfo;
import com.dalvafen.device.task.TaskStateHelper;
import com.dalvafen.device.task.base.BaseTask;
import com.dalvafen.http.database.request.DeviceDBDataServer;
import com.dalvafen.http.pojo.device.DeviceInfo;
import com.dalvafen.modulelist.manager.DeviceListManager;
import com.dalvafen.modulelist.pojo.wrapper.DeviceWrapper;
import com.bravora.commonutils.log.JALog;

public class TaskModifyDevPwd extends BaseTask {

    private static final String TAG = "MyTaskModifyDevPwd";

    private DeviceSetupInfo mSetupInfo;
    /**
     * Timeout handed to the set session, separate from the timeout given to the constructor; an
     * optional second init parameter replaces it.
     */
    private int mTimeout = 20000;
    private DeviceWrapper mWrapper;

    public TaskModifyDevPwd(Context context, DeviceSetupTag tag, int timeout) {
        super(context, tag, timeout);
    }

    @Override
    protected boolean onTaskInit(Object... params) {
        if (params.length > 0) {
            mSetupInfo = (DeviceSetupInfo) params[0];
            if (params.length > 1) {
                mTimeout = (int) params[1];
            }
        }

        // The task refuses to start unless a new password to set is present.
        return mSetupInfo != null && !TextUtils.isEmpty(mSetupInfo.getPasswordNeedToSet());
    }

    @Override
    protected void onTaskStart() {
        createDeviceWrapper();
        modifyDevPwd();
    }

    private void modifyDevPwd() {
        // A null wrapper means the temporary device could not be created, so the task fails before
        // any session is opened.
        if (mWrapper == null) {
            updateState(TaskStateHelper.CONNECT.FAILED);
            requestError(mSetupInfo);
            return;
        }

        updateState(TaskStateHelper.COMMON.DEFAULT);
        String password = mSetupInfo.getPasswordNeedToSet();
        // The new password itself is kept out of the log.
        JALog.i(TAG, "set real p");
        int ret = mWrapper.getDevice().getOptions(0)
                .newSetSession().modifyPassword(mSetupInfo.getDeviceUser(), password)
                .closeAfterFinish().setTimeout(mTimeout).usePassword()
                .addListener((device, result, requestCount, sessionId) -> {
                    JALog.i(TAG, "modifyPwd: " + result + "\t" + requestCount + "\t" + sessionId + "\t" + mIsRunning);
                    if (!mIsRunning) {
                        return;
                    }

                    if (result == 0) {
                        updateState(TaskStateHelper.CONNECT.CONNECTED);
                        // The setup info switches to the new password only after the device
                        // confirms with result 0, so later steps authenticate with the password
                        // the device now holds.
                        mSetupInfo.setDevicePassword(mSetupInfo.getPasswordNeedToSet());
                        requestComplete(mSetupInfo, true);
                    } else if (result == 4) {
                        updateState(TaskStateHelper.CONNECT.TIMEOUT);
                        requestTimeout(mSetupInfo, false);
                    } else {
                        // Result 2 is reported as AUTH_FAILED and every other non-zero, non-4
                        // result as a general FAILED, but both end through requestError.
                        if (result == 2) {
                            updateState(TaskStateHelper.CONNECT.AUTH_FAILED);
                        } else {
                            updateState(TaskStateHelper.CONNECT.FAILED);
                        }
                        requestError(mSetupInfo);
                    }
                }).commit();
        // A non-zero value from commit means the session was not started, so the task ends as an
        // error right away instead of waiting for the listener.
        if (ret != 0) {
            updateState(TaskStateHelper.CONNECT.CLOSED);
            requestError(mSetupInfo);
        }
    }

    @Override
    protected void onTaskStop() {
        mIsRunning = false;
    }

    private void createDeviceWrapper() {
        // The wrapper is created once per task instance and reused on later starts.
        if (mWrapper == null) {
            mWrapper = DeviceListManager.getDefault().createTemporaryDevice(genDeviceInfo());
        }
    }

    private DeviceInfo genDeviceInfo() {
        DeviceInfo deviceInfo = new DeviceInfo();
        deviceInfo.setEseeid(mSetupInfo.getEseeId());
        deviceInfo.setTutkid(mSetupInfo.getTutkId());
        deviceInfo.setSystem(!TextUtils.isEmpty(mSetupInfo.getTutkId())? "TUTK": "");
        deviceInfo.setDevice_user(mSetupInfo.getDeviceUser());
        // The current password, not the one to set, is used here, since it is what the device
        // accepts until the change succeeds.
        deviceInfo.setDevice_password(mSetupInfo.getDevicePassword());
        deviceInfo.setVerify(DeviceDBDataServer.genDeviceVerify(System.currentTimeMillis(),
                deviceInfo.getDevice_user(), mSetupInfo.getDevicePassword()));
        deviceInfo.setChannel_count(mSetupInfo.getChannelCount());
        deviceInfo.setThirdDeviceInfo(mSetupInfo.getThirdDeviceInfo());
        return deviceInfo;
    }
}
