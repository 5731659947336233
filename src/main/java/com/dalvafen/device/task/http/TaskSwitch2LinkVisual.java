/*
 * Moves a device onto LinkVisual by running three child tasks in sequence: fetch third-party
 * parameters from the server, open a P2P connection, and bind the device. Setup info with device
 * type 57 or a serial starting with "JAB" skips all of this and completes at once. When the QR
 * extra already reports the LinkVisual ability, the task connects first. Otherwise it fetches
 * parameters once and then connects. After connecting, it sends an AppBundle through a temporary
 * device, then either binds straight away or fetches parameters in a loop before binding. The
 * child tasks are built once by initTask and reused. Each child callback drops results while this
 * task is not running.
 */
package com.dalvafen.device.task.http;

import android.content.Context;
import android.text.TextUtils;

import com.dalvafen.device.dev.DeviceSetupTag;
import com.dalvafen.device.listener.OnTaskChangedListener;
import com.dalvafen.device.pojo.DeviceSetupInfo;
import com.dalvafen.device.task.TaskStateHelper;
import com.dalvafen.device.task.base.BaseTask;
import com.dalvafen.device.task.dev.TaskBindLinkVisual;
import com.dalvafen.device.task.dev.TaskConnectDevice;
import com.dalvafen.http.api.VRCamOpenApi;
import com.dalvafen.http.database.request.DeviceDBDataServer;
import com.dalvafen.http.pojo.device.DeviceInfo;
import com.dalvafen.modulelist.manager.DeviceListManager;
import com.dalvafen.modulelist.pojo.wrapper.DeviceWrapper;
import com.bravora.commonutils.log.JALog;

/**
 * @Description: 将设备切换并绑定到LinkVisual；
 * @Attention: 注：
 * 1：未获取到LinkVisual参数时，先从服务器获取；
 * 2：电池机不支持切换LinkVisual，直接结束；
 */
public class TaskSwitch2LinkVisual extends BaseTask {

    private static final String TAG = "MyTaskSwitch2LinkVisual";

    /**
     * Passed as the third constructor argument of the server-parameter task.
     */
    private static final int THIRD_PARAMS_RETRY = 0;

    /**
     * Passed as the last argument of the bind task's exec, both with and without the start delay.
     */
    private static final int BIND_LINKVISUAL_RETRY = 10;

    private static final int CONNECT_DEVICE_RETRY = 5;

    /**
     * Applied only when binding follows a fresh AppBundle send (needDelay true); otherwise the
     * bind starts with 0 ms.
     */
    private static final int BIND_LINKVISUAL_DELAY = 2000; // 开始延时2000ms

    /**
     * 请求2.0获取LinkVisual参数循环间隔
     */
    private static final int THIRD_PARAMS_WITH_LOOP_DELAY = 1000;

    /**
     * 请求2.0获取LinkVisual参数循环尝试次数
     */
    private static final int THIRD_PARAMS_WITH_LOOP_RETRY = 10;

    private static final long TIME_INTERVAL_WHEN_FAILED = 5000;

    /**
     * Built lazily by initTask and reused on later starts; nulled by release so the next initTask
     * rebuilds it.
     */
    private BaseTask mThirdParamsTask;

    private BaseTask mConnectTask;

    private BaseTask mBindLvTask;

    /**
     * Set by onTaskInit and replaced by the bind task's returned info on success, so completion
     * reports the updated object.
     */
    private DeviceSetupInfo mSetupInfo;

    /**
     * False during the first, single fetch and true once P2P is connected; the parameter callback
     * uses it to choose between connecting and binding, and between completing and failing.
     */
    private volatile boolean mLoopGetThirdParams = false;

    /**
     * True when the last AppBundle send could not create a temporary device.
     */
    private volatile boolean mAppBundleFailed = false;

    public TaskSwitch2LinkVisual(Context context, DeviceSetupTag tag, int timeout) {
        super(context, tag, timeout);
    }

    /**
     * Expects a DeviceSetupInfo as the first argument. A wrong type or an empty array is caught
     * and leaves mSetupInfo unchanged, so init succeeds only with non-null info that has a
     * non-empty eseeId.
     */
    @Override
    protected boolean onTaskInit(Object... objects) {
        try {
            mSetupInfo = (DeviceSetupInfo) objects[0];
        } catch (Exception e) {
            e.printStackTrace();
        }

        return (mSetupInfo != null && !TextUtils.isEmpty(mSetupInfo.getEseeId()));
    }

    @Override
    protected void onTaskStart() {
        // A skipped device still completes successfully with its setup info, so the outer flow
        // goes on without a LinkVisual bind.
        if (!checkShouldSwitch()) {
            JALog.i(TAG, "Battery device not support switch to linkvisual.");
            updateState(TaskStateHelper.COMMON.SKIP);
            requestComplete(mSetupInfo, true);
            return;
        }
        updateState(TaskStateHelper.COMMON.DEFAULT);

        // Must run before either branch below, because getThirdParams and connect2DevByP2p do
        // nothing while their child task is null.
        initTask();

        // Reset so that a restarted task handles its first fetch result as a single fetch.
        mLoopGetThirdParams = false;
        if (null != mSetupInfo.getCodeExtra()) {//存在后缀信息
            if (mSetupInfo.getCodeExtra().hasAbilityLinkvisual()) {//后缀中包含了LinkVisual能力集，直接开始连接设备
                JALog.i(TAG, "Extend QR code contain [LinkVisual] ability, try to connect device by p2p.");
                connect2DevByP2p();
            } else {//否则尝试到服务端请求
                JALog.i(TAG, "Extend QR code not contain [LinkVisual] ability, try to get from server.");
                getThirdParams();
            }
        } else {//不存在后缀信息，直接请求服务器
            JALog.i(TAG, "Not extend QR code.");
            getThirdParams();
        }
    }

    /**
     * Only stops the children and keeps their callbacks; late results are then discarded by the
     * mIsRunning checks in each callback.
     */
    @Override
    protected void onTaskStop() {
        if (null != mThirdParamsTask) {
            mThirdParamsTask.requestStop();
        }

        if (null != mConnectTask) {
            mConnectTask.requestStop();
        }

        if (null != mBindLvTask) {
            mBindLvTask.requestStop();
        }
    }

    @Override
    public void release() {
        // Callbacks are detached before each child is released, so no late result can reach this
        // task; the fields are nulled so initTask creates fresh children.
        super.release();

        if (null != mThirdParamsTask) {
            mThirdParamsTask.setCallback(null);
            mThirdParamsTask.release();
            mThirdParamsTask = null;
        }

        if (null != mConnectTask) {
            mConnectTask.setCallback(null);
            mConnectTask.release();
            mConnectTask = null;
        }

        if (null != mBindLvTask) {
            mBindLvTask.setCallback(null);
            mBindLvTask.release();
            mBindLvTask = null;
        }
    }

    /**
     * 判断是否应该切换，设备类型为57或序列号以JAB开头的设备不切换；
     */
    private boolean checkShouldSwitch() {
        boolean shouldSwitch = true;
        if (mSetupInfo.getCodeExtra() != null && mSetupInfo.getCodeExtra().getDeviceType() == 57) {
            shouldSwitch = false;
        }

        if (shouldSwitch) {
            String serialId = mSetupInfo.getSerialId();
            if (!TextUtils.isEmpty(serialId) && serialId.startsWith("JAB")) {
                shouldSwitch = false;
            }
        }

        return shouldSwitch;
    }

    private void initTask() {
        if (null == mThirdParamsTask) {// 获取第三方平台参数任务
            mThirdParamsTask = new TaskGetDeviceInfoOnServerV2(
                    mContext, DeviceSetupTag.THIRD_DEVICE_PARAMS_V2, THIRD_PARAMS_RETRY);
            mThirdParamsTask.setCallback(new OnTaskChangedListener() {
                @Override
                public void onTaskChanged(DeviceSetupTag tag, Object data, boolean finish) {
                    // Results that arrive after this task stops are dropped, so they cannot start
                    // a connection or a bind.
                    if (!mIsRunning) {
                        return;
                    }

                    if (data instanceof DeviceSetupInfo) {
                        JALog.i(TAG, "Get linkvisual params from server success, loop [" +
                                mLoopGetThirdParams + "].");
                        updateState(TaskStateHelper.THIRD_DEVICE.REQUEST_THIRDPARAM_SUCCESS);

                        // In loop mode the P2P connection and AppBundle send already happened, so
                        // binding starts without the extra delay.
                        if (mLoopGetThirdParams) {
                            // 循环获取时，表示P2P连接已成功，这里可以开始绑定设备到LinkVisual
                            execBindDevice2LinkVisual(false);
                        } else {
                            // 单次获取时，需要进行连接设备后再绑定
                            connect2DevByP2p();
                        }
                    } else {
                        JALog.i(TAG, "LinkVisual params is NULL, loop [ " + mLoopGetThirdParams +"].");

                        updateState(TaskStateHelper.THIRD_DEVICE.REQUEST_THIRDPARAM_FAILED);

                        // A failure in loop mode fails the whole task. A failure of the single
                        // fetch only ends this step, reporting the setup info as complete.
                        if (mLoopGetThirdParams) {
                            // 循环获取失败，结束流程
                            requestError(-32);
                        } else {
                            // 单次获取失败，直接结束
                            JALog.i(TAG, "LinkVisual params is empty [" + data + "], abort.");
                            // An Integer -32 result is recorded as an empty-but-successful request
                            // before completing.
                            if ((data instanceof Integer)
                                    && -32 == (int) data) {
                                updateState(TaskStateHelper.THIRD_DEVICE.REQUEST_THIRDPARAM_SUCCESS_EMPTY);
                            }

                            requestComplete(mSetupInfo, true);
                        }
                    }
                }

                @Override
                public void onTaskError(DeviceSetupTag tag, Object errorData) {
                    //ignore
                }

                @Override
                public boolean onTaskTimeout(DeviceSetupTag tag, Object timeoutData, long costTime) {
                    return false;
                }
            });
        }

        if (null == mConnectTask) {
            // The 5000 passed here is the child's own timeout. The overall limit is the 25000 ms
            // cost check in onTaskTimeout below.
            mConnectTask = new TaskConnectDevice(mContext, DeviceSetupTag.CONNECT_DEVICE_2,
                    5000);
            mConnectTask.setCallback(new OnTaskChangedListener() {
                @Override
                public boolean onTaskTimeout(DeviceSetupTag tag, Object timeoutData, long costTime) {
                    // Example: a cost of 20000 ms returns false with nothing reported. At 25000 ms
                    // or more the callback records TIMEOUT, fails this task with -32 and returns
                    // true.
                    if (!mIsRunning) {
                        return true;
                    }

                    if (costTime >= 25000) {// 超时，抛异常
                        JALog.i(TAG, "Connect device timeout with cost " + costTime + " ms.");

                        updateState(TaskStateHelper.CONNECT.TIMEOUT);
                        requestError(-32);

                        return true;
                    }

                    return false;
                }

                @Override
                public void onTaskChanged(DeviceSetupTag tag, Object data, boolean finish) {
                    if (!mIsRunning) {
                        return;
                    }

                    // Every change notification from the connect task is handled here as a
                    // successful connection, whatever its data.
                    JALog.i(TAG, "Connect device success, prepare send [AppBound] to device");
                    updateState(TaskStateHelper.CONNECT.CONNECTED);

                    // 连接成功，向设备发送appBundle
                    sendAppBundle();
                    if (mAppBundleFailed) {
                        return;
                    }

                    // 连接成功后，看之前是否已经获取过参数，如果是，直接开始换平台，否则，先去获取参数
                    if (mSetupInfo.hasThirdDeviceInfo()
                            && "2".equals(mSetupInfo.getThirdDeviceInfo().getThirdChannel())) {
                        JALog.i(TAG, "Third params has got, exec bind task.");
                        execBindDevice2LinkVisual(true);
                    } else {
                        // 向设备发送完成后，打开循环以在 P2P 连接的情况下获取参数
                        mLoopGetThirdParams = true;
                        getThirdParams();
                    }
                }

                @Override
                public void onTaskError(DeviceSetupTag tag, Object errorData) {
                    if (!mIsRunning) {
                        return;
                    }

                    JALog.i(TAG, "Get an error code [" + errorData + "] when connect device.");
                    updateState(TaskStateHelper.CONNECT.FAILED);

                    // The connect task's error data is passed on unchanged as this task's error.
                    requestError(errorData);
                }
            });
        }

        if (null == mBindLvTask) {// 绑定设备到LinkVisual任务
            mBindLvTask = new TaskBindLinkVisual(
                    mContext, DeviceSetupTag.LINKVISUAL_BIND, 0);
            mBindLvTask.setCallback(new OnTaskChangedListener() {
                @Override
                public void onTaskChanged(DeviceSetupTag tag, Object data, boolean finish) {
                    if (!mIsRunning) {
                        return;
                    }

                    // 绑定成功后直接结束
                    if (data instanceof DeviceSetupInfo) {
                        JALog.i(TAG, "Bind device success.");
                        updateState(TaskStateHelper.LINKVISUAL.BIND_DEVICE_SUCCESS);

                        // The bound info replaces the current setup info so the completed result
                        // carries the bind outcome.
                        mSetupInfo = (DeviceSetupInfo) data;
                        requestComplete(mSetupInfo, true);
                    } else if (data instanceof Integer) {
                        JALog.i(TAG, "Bind device failed with " + data);
                        updateState(TaskStateHelper.LINKVISUAL.BIND_DEVICE_FAILED);
                        requestError(data);
                    }
                }

                @Override
                public void onTaskError(DeviceSetupTag tag, Object errorData) {
                    //ignore
                }

                @Override
                public boolean onTaskTimeout(DeviceSetupTag tag, Object timeoutData, long costTime) {
                    return false;
                }
            });
        }
    }

    private void getThirdParams() {
        if (null != mThirdParamsTask) {
            // A running fetch is stopped before re-exec, so only one parameter request is active
            // at a time.
            if (mThirdParamsTask.isRunning()) {
                mThirdParamsTask.requestStop();
            }

            JALog.i(TAG, "Start exec [THIRD_DEVICE_PARAMS] task with loop[" + mLoopGetThirdParams + "]...");
            // 循环时定时器延时1s
            if (mLoopGetThirdParams) {
                // Loop mode starts after 1000 ms with THIRD_PARAMS_WITH_LOOP_RETRY as the retry
                // count. Single mode starts at once with a count of 0. Both pass 5000L and 2.
                mThirdParamsTask.exec(1000L, mSetupInfo,
                        THIRD_PARAMS_WITH_LOOP_RETRY,
                        5000L,
                        2);
            } else {
                mThirdParamsTask.exec(0L, mSetupInfo, 0, 5000L, 2);
            }

            // The state is reported after exec, naming which of the two fetch modes was started.
            updateState(mLoopGetThirdParams ?
                    TaskStateHelper.THIRD_DEVICE.REQUEST_THIRDPARAM_WITH_LOOP :
                    TaskStateHelper.THIRD_DEVICE.REQUEST_THIRDPARAM);
        }
    }

    private void connect2DevByP2p() {
        if (null != mConnectTask) {
            // Stops any earlier connect attempt so that only one is active when exec restarts the
            // task.
            if (mConnectTask.isRunning()) {
                mConnectTask.requestStop();
            }

            JALog.i(TAG, "Start exec [CONNECT_DEVICE_2] task ...");
            mConnectTask.exec(0L, mSetupInfo, false);
            updateState(TaskStateHelper.CONNECT.P2P_CONNECTING);
        }
    }

    private void sendAppBundle() {
        // 向设备发送AppBundle
        DeviceInfo deviceInfo = new DeviceInfo();
        // The temporary device is built only from setup info. Its system is "TUTK" when a tutkId
        // is present and empty otherwise.
        deviceInfo.setEseeid(mSetupInfo.getEseeId());
        deviceInfo.setTutkid(mSetupInfo.getTutkId());
        deviceInfo.setSystem(!TextUtils.isEmpty(mSetupInfo.getTutkId()) ? "TUTK" : "");
        deviceInfo.setDevice_user(mSetupInfo.getDeviceUser());
        deviceInfo.setDevice_password(mSetupInfo.getDevicePassword());
        // The verify value is derived from the current time, the user just copied onto deviceInfo
        // and the setup password.
        deviceInfo.setVerify(DeviceDBDataServer.genDeviceVerify(System.currentTimeMillis(),
                deviceInfo.getDevice_user(), mSetupInfo.getDevicePassword()));
        deviceInfo.setChannel_count(mSetupInfo.getChannelCount());
        DeviceWrapper deviceWrapper = DeviceListManager.getDefault().createTemporaryDevice(deviceInfo);
        // Set before branching so that the connect callback can read the outcome right after this
        // call returns.
        mAppBundleFailed = (deviceWrapper == null);
        if (deviceWrapper != null) {//如果创建设备成功，则发送
            // The session uses the password, closes when finished, and commits modifyWifi with two
            // empty strings and REAL_APP_BUNDLE.
            deviceWrapper.getDevice().getOptions().newSetSession().
                    usePassword().
                    closeAfterFinish().
                    modifyWifi("", "", VRCamOpenApi.REAL_APP_BUNDLE).
                    commit();
            updateState(TaskStateHelper.CONNECT.P2P_SEND);
            JALog.i(TAG, "[AppBound] was sent, waiting device be online.");
        } else {//创建失败，直接停止任务
            JALog.i(TAG, "Create temporary device wrapper failed.");

            updateState(TaskStateHelper.COMMON.ERROR);

            // On failure the task ends with error -33 and no AppBundle is sent.
            requestError(-33);
        }
    }

    /**
     * 执行绑定设备到LinkVisual
     * @param needDelay true: 发送APPBound后绑定，需要延时绑定一次，否则为false；
     */
    private void execBindDevice2LinkVisual(boolean needDelay) {
        if (null != mBindLvTask) {
            // A running bind is stopped first, so a second call restarts binding instead of
            // running two at once.
            if (mBindLvTask.isRunning()) {
                mBindLvTask.requestStop();
            }

            JALog.i(TAG, "Start exec [LINKVISUAL_BIND] task ...");
            // Example: needDelay true starts the bind after 2000 ms, and false starts it at once;
            // both pass false and a retry count of 10.
            mBindLvTask.exec(needDelay ? BIND_LINKVISUAL_DELAY : 0,
                    mSetupInfo, false, BIND_LINKVISUAL_RETRY);
            updateState(TaskStateHelper.LINKVISUAL.BIND_DEVICE_DEFAULT);
        }
    }
}
