/*
 * Base for tasks that send one request to the device over the shared Bluetooth manager and wait
 * for a JSON reply with a matching id. Subclasses send in onTaskStart and supply the id through
 * getRequestCode. The listener comes from getBlueReceiver in the constructor and is attached to
 * the manager in onTaskInit. Incoming chunks are decoded as text and joined until they parse as
 * BluetoothResponseInfo, then checked for id and result. On timeout the task reports a timeout
 * while Bluetooth is enabled and connected, and fails otherwise.
 */
package com.dalvafen.device.task.bluetooth;

import android.content.Context;

import com.google.gson.JsonSyntaxException;
import com.dalvafen.device.dev.DeviceSetupTag;
import com.dalvafen.device.pojo.BluetoothResponseInfo;
import com.dalvafen.device.receiver.bluetooth.JABluetoothManager;
import com.dalvafen.device.receiver.bluetooth.JABluetoothReceiverAbs;
import com.dalvafen.device.task.TaskStateHelper;
import com.dalvafen.device.task.base.BaseTask;
import com.bravora.commonutils.log.JALog;
import com.bravora.commonutils.utils.JAGson;

public abstract class TaskSendDataByBT extends BaseTask {

    private final static String TAG = "MyTaskSendWifiInfoByBT";

    protected JABluetoothManager mBluetoothManager;
    protected JABluetoothReceiverAbs mConnectResult;

    public TaskSendDataByBT(Context context, DeviceSetupTag taskTag, int timeout) {
        super(context, taskTag, timeout);
        // This runs in the constructor, so an override of getBlueReceiver runs before the
        // subclass's own fields are initialised.
        mConnectResult = getBlueReceiver();
    }

    protected JABluetoothReceiverAbs getBlueReceiver() {
        return new BluetoothConnectResult();
    }

    @Override
    protected boolean onTaskInit(Object... params) {
        boolean isOk = true;
        mBluetoothManager = JABluetoothManager.instance(mContext);
        // Replaces the manager's current listener with this task's one.
        mBluetoothManager.setOnBluetoothChangedListener(mConnectResult);
        return isOk;
    }

    @Override
    protected void onTaskStop() {
        if (null != mBluetoothManager) {
            // Detaches without checking, unlike release, which first checks that the listener is
            // still this task's.
            mBluetoothManager.setOnBluetoothChangedListener(null);
        }
    }

    @Override
    public void release() {
        super.release();
        // A finished task is not stopped, so its listener is detached here, unless another one
        // has replaced it since.
        if (null != mBluetoothManager && mBluetoothManager.getOnBluetoothChangedListener() == mConnectResult) {
            mBluetoothManager.setOnBluetoothChangedListener(null);
        }
    }

    @Override
    protected void onTaskTimeout() {
        super.onTaskTimeout();
        // Three outcomes: enabled and connected reports a timeout. Enabled but disconnected sets
        // INTERRUPT and fails with true. Disabled sets DISABLED and fails with null.
        if (mBluetoothManager.isEnabled()) {
            if (mBluetoothManager.isConnected()) {
                JALog.i(TAG, "handleStepTimeOut: --> 蓝牙未回复, 重发");
                requestTimeout(null, true);
            } else {
                JALog.i(TAG, "handleStepTimeOut: --> 接收超时，蓝牙已断开");
                updateState(TaskStateHelper.BLUETOOTH.INTERRUPT);
                requestError(true);
            }
        } else {
            JALog.i(TAG, "handleStepTimeOut: --> 接收超时，蓝牙已关闭");
            updateState(TaskStateHelper.BLUETOOTH.DISABLED);
            requestError(null);
        }
    }

    protected abstract int getRequestCode();

    private class BluetoothConnectResult extends JABluetoothReceiverAbs {

        /**
         * Holds an incomplete JSON prefix, and null means nothing is pending.
         */
        private String mRecvBuffer;
        /**
         * Holds the last appended chunk, so an identical chunk repeated right after it is dropped.
         */
        private String mTmpBuffer = "";

        @Override
        public void onDataReceived(byte[] data, int length) {
            if (!mIsRunning) {
                return;
            }
            // Decoded with the platform default charset, and only the first length bytes are used.
            String msg = new String(data, 0, length);
            JALog.i(TAG, "onDataReceived: dataStr = 【" + msg + "】, len = " + length);
            BluetoothResponseInfo responseInfo = handleBuffer(msg);
            if (null != responseInfo) {
                handleReceive(responseInfo);
            }
        }

        private BluetoothResponseInfo handleBuffer(String msg) {
            BluetoothResponseInfo responseInfo = null;
            // 开始一些缓存处理
            try {
                // Each chunk is first tried on its own, and a chunk that parses alone discards any
                // pending prefix.
                responseInfo = JAGson.getInstance().fromJson(msg, BluetoothResponseInfo.class);
                mRecvBuffer = null;
            } catch (JsonSyntaxException e) {
                e.printStackTrace();
                if (null == mRecvBuffer) {
                    JALog.i(TAG, "onDataReceived: 接收json数据不完整，缓存本次数据");
                    mRecvBuffer = msg;
                } else if (!mTmpBuffer.equals(msg)) {
                    mTmpBuffer = msg;
                    mRecvBuffer += msg;
                    JALog.i(TAG, "onDataReceived: 接收数据json不完整，存在缓存，拼接数据 = 【" + mRecvBuffer + "】");
                    try {
                        responseInfo = JAGson.getInstance().fromJson(mRecvBuffer, BluetoothResponseInfo.class);
                        mRecvBuffer = null;
                    } catch (JsonSyntaxException e1) {
                        e1.printStackTrace();
                    }
                }
            }
            // Null while nothing has parsed, and the caller then waits for more chunks.
            return responseInfo;
        }

        private void handleReceive(BluetoothResponseInfo responseInfo) {
            // Replies with another id are ignored and leave the task waiting.
            if (responseInfo.getId() != getRequestCode()) {
                // 不是目标数据，返回不做处理
                JALog.i(TAG, "onDataReceived: 收到回复，不是目标数据");
                return;
            }
            JALog.i(TAG, "onDataReceived: 蓝牙收到回复， res = " + responseInfo.getRes());
            // RECEIVE_ERROR is set first and replaced by RECEIVED only when res is 0. Any other
            // res fails the task.
            updateState(TaskStateHelper.BLUETOOTH.RECEIVE_ERROR);
            if (responseInfo.getRes() != 0) {
                requestError(null);
            } else {
                updateState(TaskStateHelper.BLUETOOTH.RECEIVED);
                requestComplete(responseInfo, true);
            }
        }
    }
}
