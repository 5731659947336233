/*
 * Connects to the device address held in the setup info through the shared JABluetoothManager, and
 * completes once the link is confirmed. init runs from onTaskInit and creates the handler and
 * listener once, then registers the listener on the manager. onTaskStart completes at once if that
 * address is already connected, and otherwise starts a connection. The listener then takes a BLE
 * path or a classic path, and both end in a runnable that checks the link 500 ms later and
 * completes only if it is still up. release disconnects, detaches the listener and clears pending
 * delayed runs.
 */
package com.dalvafen.device.task.bluetooth;

import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.os.Handler;
import android.util.Log;

import com.dalvafen.device.dev.DeviceSetupTag;
import com.dalvafen.device.pojo.DeviceSetupInfo;
import com.dalvafen.device.receiver.bluetooth.JABluetoothManager;
import com.dalvafen.device.receiver.bluetooth.JABluetoothReceiverAbs;
import com.dalvafen.device.task.TaskStateHelper;
import com.dalvafen.device.task.base.BaseTask;
import com.bravora.commonutils.log.JALog;

public class TaskConnectBluetooth extends BaseTask {

    private final static String TAG = "MyTaskConnectBluetooth";

    private JABluetoothManager mBluetoothManager;
    private BluetoothConnectResult mConnectResult;

    private DeviceSetupInfo mSetupInfo;

    private Handler mHandler;

    public TaskConnectBluetooth(Context context, DeviceSetupTag taskTag, int timeout) {
        super(context, taskTag, timeout);
    }

    private void init() {
        // The guard is on the manager, so repeated init calls keep the same handler and listener.
        if (null == mBluetoothManager) {
            // new Handler() binds to the calling thread's Looper, so init must run on a thread
            // that has one.
            mHandler = new Handler();
            mConnectResult = new BluetoothConnectResult();
            mBluetoothManager = JABluetoothManager.getInstance();
            mBluetoothManager.setOnBluetoothChangedListener(mConnectResult);
        }
    }

    @Override
    public void release() {
        super.release();
        if (null != mBluetoothManager) {
            // Drops the link, then stops listener callbacks.
            mBluetoothManager.disconnect();
            mBluetoothManager.setOnBluetoothChangedListener(null);
        }

        if (null != mHandler) {
            // Removes any pending confirmation run so it cannot fire after release.
            mHandler.removeCallbacksAndMessages(null);
            mHandler = null;
        }
    }

    @Override
    protected boolean onTaskInit(Object... params) {
        init();

        boolean isOk = true;
        try {
            // A missing or mistyped first param is caught and logged, and init fails when
            // mSetupInfo is null.
            mSetupInfo = (DeviceSetupInfo) params[0];
        } catch (Exception e) {
            e.printStackTrace();
        }

        isOk = null != mSetupInfo;

        return isOk;
    }

    @Override
    protected void onTaskStart() {
        // 如果当前蓝牙已经连接，则直接返回完成
        if (mBluetoothManager.isConnected(mSetupInfo.getDeviceAddress())) {
            JALog.i(TAG, "onTaskStart: Bluetooth connected, requestComplete");
            // Completes with no result, the same as the confirmed path in the delayed runnable.
            requestComplete(null, true);
        } else {
            updateState(TaskStateHelper.COMMON.DEFAULT);
            // The outcome arrives through the BluetoothConnectResult callbacks, not through this
            // call.
            mBluetoothManager.connect(mSetupInfo.getDeviceAddress());
        }
    }

    @Override
    protected void onTaskTimeout() {
        super.onTaskTimeout();
        // Reports a timeout with no result after the base class handling.
        requestTimeout(null, true);
    }

    @Override
    protected void onTaskStop() {

    }

    /**
     * Listens for the manager's events. Each callback that acts first checks mIsRunning, so events
     * after the task stops running are ignored.
     */
    private class BluetoothConnectResult extends JABluetoothReceiverAbs {

        @Override
        public void onConnectChanged(boolean connected, String macAddress) {
            JALog.i(TAG, "onConnectChanged() called with: isConnected = [" + connected
                    + "], address = [" + macAddress + "], mIsRunning = " + mIsRunning);
            if (!mIsRunning) {
                return;
            }
            if (connected) {
                // On BLE only the state is updated and confirmation waits for
                // onServicesDiscovered, while the classic path schedules the check now. A
                // disconnect event (connected false) does nothing here.
                if (mBluetoothManager.isBLE()) {
                    JALog.i(TAG, "run: BLE连接成功，等待搜索服务");
                    updateState(TaskStateHelper.BLUETOOTH.SERVICES_NOT_FOUND);
                } else {
                    JALog.i(TAG, "run: SPP连接成功，等待确认状态");
                    updateState(TaskStateHelper.BLUETOOTH.CONNECTED);
                    mHandler.postDelayed(mDelayRunnable, 500);
                }
            }
        }

        @Override
        public void onPairing(BluetoothDevice device) {

        }

        @Override
        public void onServicesDiscovered() {
            Log.d(TAG, "onServicesDiscovered: ");
            if (!mIsRunning) {
                return;
            }
            // If the link dropped before discovery, the state becomes INTERRUPT and nothing is
            // scheduled, so the task waits for another event or its timeout.
            if (mBluetoothManager.isConnected()) {
                JALog.i(TAG, "run: BLE搜索服务成功，等待确认状态");
                updateState(TaskStateHelper.BLUETOOTH.SERVICES_FOUND);
                mHandler.postDelayed(mDelayRunnable, 500);
            } else {
                JALog.i(TAG, "run: BLE搜索服务成功，但连接断开，重连");
                updateState(TaskStateHelper.BLUETOOTH.INTERRUPT);
            }
        }

        @Override
        public void onACLDisconnected() {
            Log.d(TAG, "onACLDisconnected: ");
            if (mIsRunning) {
                // An ACL disconnect while running fails the task with no error detail.
                requestError(null);
            }
        }

        /**
         * Both paths share this runnable. The 500 ms delay lets a link that drops right after
         * connecting be caught before completing, and then INTERRUPT is set without completing or
         * failing.
         */
        private Runnable mDelayRunnable = new Runnable() {
            @Override
            public void run() {
                if (!mIsRunning) {
                    return;
                }
                if (mBluetoothManager.isConnected()) {
                    JALog.i(TAG, "run: 确认连接成功");
                    requestComplete(null, true);
                } else {
                    JALog.i(TAG, "run: 连接后断开，准备重连");
                    updateState(TaskStateHelper.BLUETOOTH.INTERRUPT);
                }
            }
        };
    }
}
