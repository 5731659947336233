/*
 * Brings up a device connection through a MonitorDevice and turns its connection-status events
 * into task results. onTaskStart checks the phone's network, creates or reuses a temporary device
 * built from the setup info, registers one event callback and requests a connection on channel 0.
 * Status events are posted to the main thread and handled in handleStatus, which completes the
 * run, retries after an authentication failure, or fails it. The device and its callback are kept
 * across rounds and runs until release or a refresh, and stopping the task leaves the connection
 * open.
 */
package com.dalvafen.device.task.dev;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.dalvafen.bussiness.device.base.MonitorDevice;
import com.dalvafen.bussiness.device.dispatcher.DeviceEventCallback;
import com.dalvafen.bussiness.utils.DeviceTool;
import com.dalvafen.device.dev.DeviceSetupTag;
import com.dalvafen.device.pojo.DeviceSetupInfo;
import com.dalvafen.device.task.TaskStateHelper;
import com.dalvafen.device.task.base.BaseTask;
import com.dalvafen.http.database.request.DeviceDBDataServer;
import com.dalvafen.http.pojo.device.DeviceInfo;
import com.dalvafen.modulelist.manager.DeviceListManager;
import com.dalvafen.modulelist.pojo.wrapper.DeviceWrapper;
import com.bravora.commonutils.log.JALog;
import com.bravora.commonutils.utils.NetworkUtil;

/**
 * 连接设备（预连接），CONNECT_DEVICE_1 为连接设备热点下的局域网直连，CONNECT_DEVICE_2 为 P2P 预连接。
 * <p>
 * 参数：[0] DeviceSetupInfo，[1] 是否局域网直连，[2] 是否重新创建临时设备，
 * [3] 密码错误时重试的次数，[4] 连接前是否先断开已有连接。
 * <p>
 * 结果：连接成功 requestComplete(setupInfo, true)；密码错误（重试用完）-24；手机无网络 -25；
 * 在设备热点上局域网连接失败 -26；超时交给回调决定是否重连。
 */
public class TaskConnectDevice extends BaseTask {

    private static final String TAG = "MyTaskConnectDevice";

    /**
     * Only these four status values are named, and handleStatus treats every other value as a
     * failure.
     */
    private static final int STATUS_CONNECTING = 0;
    private static final int STATUS_CONNECTED = 6;
    private static final int STATUS_DISCONNECTED = 9;
    private static final int STATUS_AUTH_FAILED = 10;

    private DeviceSetupInfo mSetupInfo;
    private boolean mLanDirect;
    private boolean mRefreshDevice;
    private boolean mDisconnectFirst;
    private int mAuthFailedCount;
    /**
     * Retries left in this run. Each onTaskInit resets it from mAuthFailedCount but restarts do
     * not, so a count of 2 allows three failed attempts before -24.
     */
    private int mAuthFailedLeft;

    private MonitorDevice mDevice;
    private DeviceEventCallback mEventCallback;
    private final Handler mHandler = new Handler(Looper.getMainLooper());

    public TaskConnectDevice(Context context, DeviceSetupTag tag, int timeout) {
        super(context, tag, timeout);
    }

    /**
     * 密码错误时再试几次才报 -24
     */
    public void setAuthFailedCount(int count) {
        // Negative counts become 0. Argument [3] of exec overrides this value; when that argument
        // is absent, the value set here carries over to later runs.
        mAuthFailedCount = Math.max(0, count);
    }

    @Override
    protected boolean onTaskInit(Object... objects) {
        // Fields are reset before parsing, so missing arguments keep their defaults. A failed cast
        // stops parsing at that index, and the arguments after it are ignored.
        mSetupInfo = null;
        mLanDirect = false;
        mRefreshDevice = false;
        mDisconnectFirst = false;
        try {
            mSetupInfo = (DeviceSetupInfo) objects[0];
            if (objects.length > 1) {
                mLanDirect = (boolean) objects[1];
            }
            if (objects.length > 2) {
                mRefreshDevice = (boolean) objects[2];
            }
            if (objects.length > 3) {
                mAuthFailedCount = Math.max(0, (int) objects[3]);
            }
            if (objects.length > 4) {
                mDisconnectFirst = (boolean) objects[4];
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        mAuthFailedLeft = mAuthFailedCount;
        // Only a setup info with a non-empty connect ID is required; every other argument is
        // optional.
        return mSetupInfo != null && !TextUtils.isEmpty(mSetupInfo.getConnectId());
    }

    @Override
    protected void onTaskStart() {
        updateState(TaskStateHelper.CONNECT.NO_RESPONSE);
        // Without a network the run fails at once with -25, and no retry is attempted.
        if (!NetworkUtil.isNetworkConnected(mContext)) {
            updateState(TaskStateHelper.COMMON.NO_NETWORK);
            requestError(-25);
            return;
        }
        // The temporary device is rebuilt on the first start. When a refresh was requested, it is
        // rebuilt on every start, including each restart after an authentication failure.
        if (mDevice == null || mRefreshDevice) {
            detachDevice();
            DeviceWrapper wrapper = DeviceListManager.getDefault().createTemporaryDevice(genDeviceInfo(), mRefreshDevice);
            if (wrapper == null || wrapper.getDevice() == null) {
                updateState(TaskStateHelper.CONNECT.FAILED);
                // A failure to create the device is reported with the same -25 code as a missing
                // network.
                requestError(-25);
                return;
            }
            mDevice = wrapper.getDevice();
        }
        if (mEventCallback == null) {
            mEventCallback = new DeviceEventCallback() {
                @Override
                public void onConnectChanged(MonitorDevice device, final int status, int channel) {
                    // Only channel-0 events matter, matching the channel-0 connect and disconnect
                    // calls in this class.
                    if (channel != 0) {
                        return;
                    }
                    // Posted to the main looper so that handleStatus runs on the same thread as
                    // the task's own scheduling.
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            handleStatus(status);
                        }
                    });
                }

                @Override
                public int onRegisterParamGet() {
                    return 1;
                }
            };
            mDevice.registerEventCallback(mEventCallback);
        }
        // An open connection completes the run immediately unless disconnect-first was requested.
        if (mDevice.isConnected(0) && !mDisconnectFirst) {
            handleStatus(STATUS_CONNECTED);
            return;
        }
        if (mDisconnectFirst) {
            mDevice.disconnect(0);
        }
        // CONNECTING is recorded here because handleStatus skips recording that status.
        mSetupInfo.getConnectHelper().addConnectStatus(STATUS_CONNECTING);
        JALog.i(TAG, "connect " + mSetupInfo.getConnectId() + " lan: " + mLanDirect + " tag: " + getTag());
        mDevice.connect(0);
    }

    private DeviceInfo genDeviceInfo() {
        DeviceInfo deviceInfo = new DeviceInfo();
        deviceInfo.setEseeid(mSetupInfo.getConnectId());
        deviceInfo.setTutkid(mSetupInfo.getTutkId());
        deviceInfo.setSystem(!TextUtils.isEmpty(mSetupInfo.getTutkId()) ? "TUTK" : "");
        deviceInfo.setDevice_user(mSetupInfo.getDeviceUser());
        deviceInfo.setDevice_password(mSetupInfo.getDevicePassword());
        deviceInfo.setVerify(DeviceDBDataServer.genDeviceVerify(System.currentTimeMillis(),
                deviceInfo.getDevice_user(), mSetupInfo.getDevicePassword()));
        // A channel count of zero or less falls back to 1.
        deviceInfo.setChannel_count(mSetupInfo.getChannelCount() > 0 ? mSetupInfo.getChannelCount() : 1);
        deviceInfo.setThirdDeviceInfo(mSetupInfo.getThirdDeviceInfo());
        return deviceInfo;
    }

    private void handleStatus(int status) {
        // Events queued before a stop, finish or release are dropped here.
        if (!mIsRunning || mSetupInfo == null) {
            return;
        }
        JALog.i(TAG, "handleStatus: " + status);
        if (status != STATUS_CONNECTING) {
            mSetupInfo.getConnectHelper().addConnectStatus(status);
        }
        switch (status) {
            case STATUS_CONNECTING:
                break;
            case STATUS_CONNECTED:
                updateState(TaskStateHelper.CONNECT.CONNECTED);
                mSetupInfo.getConnectHelper().setPreConnected(true);
                requestComplete(mSetupInfo, true);
                break;
            case STATUS_AUTH_FAILED:
                updateState(TaskStateHelper.CONNECT.AUTH_FAILED);
                // Post-decrement compares the value before decrementing. With 1 left, the first
                // failure restarts and the next one reports -24.
                if (mAuthFailedLeft-- > 0) {
                    mDevice.disconnect(0);
                    // The restart after 1 s re-arms the timeout and calls onTaskStart again, which
                    // reconnects.
                    requestRestart(1000);
                } else {
                    requestError(-24);
                }
                break;
            case STATUS_DISCONNECTED:
                // A disconnect is only recorded in the state. The run continues until a later
                // status arrives or the timeout fires.
                updateState(TaskStateHelper.CONNECT.CLOSED);
                break;
            default:
                updateState(TaskStateHelper.CONNECT.FAILED);
                if (!NetworkUtil.isNetworkConnected(mContext)) {
                    requestError(-25);
                } else if (mLanDirect && getTag() == DeviceSetupTag.CONNECT_DEVICE_2
                        && DeviceTool.isConnectOnIPC(mContext)) {
                    requestError(-26);
                }
                // Otherwise the connector keeps trying until the timeout.
                break;
        }
    }

    @Override
    protected void onTaskStop() {
        // The connection is kept: the following steps talk to the device through it.
    }

    @Override
    protected void onTaskTimeout() {
        super.onTaskTimeout();
        updateState(TaskStateHelper.CONNECT.TIMEOUT);
        // Retries are allowed, so a listener that returns false restarts the connection at once
        // with the same arguments.
        requestTimeout(mSetupInfo, true);
    }

    private void detachDevice() {
        if (mDevice != null && mEventCallback != null) {
            mDevice.unregisterEventCallback(mEventCallback);
        }
        // Both are cleared so that the next onTaskStart registers a new callback on the new
        // device.
        mEventCallback = null;
        mDevice = null;
    }

    @Override
    public void release() {
        super.release();
        // Also drops status events that are queued but not yet handled.
        mHandler.removeCallbacksAndMessages(null);
        detachDevice();
    }
}
