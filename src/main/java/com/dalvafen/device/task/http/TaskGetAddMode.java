/*
 * Asks the server whether the device in DeviceSetupInfo may be added and how, then copies the
 * reply's add mode, permission, bound user, user type and capabilities into that record.
 * onTaskStart sets the running flag and sends one request. onTaskStop clears the flag and cancels
 * the pending call through its tag. A reply of 1 completes the task even when the body's ack is
 * not "200", while other replies use up the retry count before an error is reported.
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
import com.dalvafen.http.pojo.device.BindModeInfo;
import com.bravora.commonutils.cache.HabitCache;
import com.bravora.commonutils.log.JALog;

import java.io.IOException;
import java.util.List;

public class TaskGetAddMode extends BaseTask {
    private static final String TAG = "TaskGetAddMode";
    private String mAccessToken;
    private DeviceSetupInfo mSetupInfo;
    /**
     * Remaining retries, decremented on each failed reply before it is tested.
     */
    private int mRetryCount = 1;
    /**
     * mHttpTag identifies the pending request and is 0 when none is pending. mDelayTime, 5000
     * unless overridden, is passed to requestTimeout.
     */
    private long mHttpTag, mDelayTime = 5000;

    public TaskGetAddMode(Context context, DeviceSetupTag taskTag, int timeoutDuration) {
        super(context, taskTag, timeoutDuration);
    }

    @Override
    protected boolean onTaskInit(Object... objects) {
        // Arguments are positional, and everything after the record is optional: token,
        // DeviceSetupInfo, retry count, delay. The casts unbox, so the count must be an Integer
        // and the delay a Long; an Integer delay throws ClassCastException.
        if (objects.length > 0) {
            mAccessToken = (String) objects[0];
        }
        if (objects.length > 1) {
            mSetupInfo = (DeviceSetupInfo) objects[1];
        }
        if (objects.length > 2) {
            mRetryCount = (int) objects[2];
        }
        if (objects.length > 3) {
            mDelayTime = (long) objects[3];
        }
        return mSetupInfo != null;
    }

    @Override
    protected void onTaskStart() {
        mIsRunning = true;
        checkDevAddMode();
    }

    @Override
    protected void onTaskStop() {
        mIsRunning = false;
        // Cancelling by tag keeps a stopped task from acting on a late reply. The callback also
        // checks mIsRunning.
        if (mHttpTag != 0L) {
            JAHttpManager.getInstance().removeCall(mHttpTag);
            mHttpTag = 0L;
        }
    }

    /**
     * 查询设备的添加模式
     */
    private void checkDevAddMode() {
        // 检测设备权限
        mHttpTag = OpenAPIManager.getInstance().getDeviceController().checkDeviceAllowBeAdded(mAccessToken, mSetupInfo.getEseeId(), null, BindModeInfo.class, new JAResultListener<Integer, BindModeInfo>() {
            @Override
            public void onResultBack(Integer integer, BindModeInfo bindModeInfo, IOException e) {
                // Cleared first so onTaskStop does not try to cancel a call that has already
                // answered.
                mHttpTag = 0L;
                if (!mIsRunning) {
                    return;
                }

                if (1 == integer) {
                    JALog.i(TAG, "checkCommonDeviceAllowBeAdded: [ack]" + bindModeInfo.getAck());
                    if ("200".equals(bindModeInfo.getAck()) && bindModeInfo.getData() != null) {
                        BindModeInfo.DataBean data = bindModeInfo.getData();
                        Integer appMode = data.getAppMode();
                        if (appMode != null) {
                            JALog.i(TAG, "checkCommonDeviceAllowBeAdded: [appMode]" + appMode);
                            // appMode 0 passes true to updateAddDevModeWithShare and 1 or 2 pass
                            // false. Any other value leaves HabitCache as it was.
                            switch (appMode) {
                                case 0:
                                    HabitCache.updateAddDevModeWithShare(true);
                                    break;
                                case 1:
                                case 2:
                                    HabitCache.updateAddDevModeWithShare(false);
                                    break;
                            }
                        }
                        Integer addMode = data.getAddMode();
                        // These fields are copied only when present, so absent ones keep whatever
                        // the record already held.
                        if (addMode != null) {
                            JALog.i(TAG, "checkCommonDeviceAllowBeAdded: [addMode]" + addMode);
                            mSetupInfo.setAddMode(addMode);
                        }
                        Integer allowed = data.getAllowed();
                        if (allowed != null) {
                            JALog.i(TAG, "checkCommonDeviceAllowBeAdded: [allowed]" + allowed);
                            mSetupInfo.setAllowed(allowed);
                        }

                        String usr = data.getUsr();
                        if (!TextUtils.isEmpty(usr)) {
                            mSetupInfo.setHasBindUser(usr);
                        }
                        // The user type is copied unconditionally, unlike the fields around it.
                        mSetupInfo.setBindUserType(data.getUsrType());
                        List<Integer> capabilities = data.getCapabilities();
                        if (capabilities != null) {
                            mSetupInfo.setCapabilities(capabilities);
                        }
                    }
                    requestComplete(mSetupInfo, true);
                } else {
                    // Example with the default count 1: the first failure makes it 0 and calls
                    // requestTimeout with mDelayTime, and a second failure makes it -1 and ends in
                    // requestError.
                    if (--mRetryCount >= 0) {
                        requestTimeout(null, mDelayTime);
                    } else {
                        requestError(null);
                    }
                }
            }
        });
    }
}
