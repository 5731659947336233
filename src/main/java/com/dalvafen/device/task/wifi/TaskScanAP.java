/*
 * Runs a Wi-Fi scan and reports its results. One inner `WifiScanResult` listens to a receiver
 * registered for scan-results broadcasts. The init arguments choose "try" scanning and a scan-once
 * flag that is passed on with the results. `onTaskStart` triggers the scan and turns a nonzero
 * return into an error. Each broadcast then either completes the task with a non-empty list or
 * applies the empty-list error rules. Release detaches and unregisters the receiver.
 */
package com.dalvafen.device.task.wifi;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.util.Log;

import com.dalvafen.device.dev.DeviceSetupTag;
import com.dalvafen.device.receiver.wifi.WifiConnectReceive;
import com.dalvafen.device.receiver.wifi.WifiEventReceiver;
import com.dalvafen.device.task.base.BaseTask;
import com.bravora.commonutils.utils.GPSUtil;
import com.bravora.commonutils.utils.NetworkUtil;

import java.util.List;

public class TaskScanAP extends BaseTask {

    private static final String TAG = "MyTaskScanAP";

    private WifiScanResult mScanResult;
    private WifiEventReceiver mReceiver;

    public TaskScanAP(Context context, DeviceSetupTag tag, int timeout) {
        super(context, tag, timeout);

    }

    /**
     * The listener is created only once per instance and the scan-result broadcast registration
     * once until release, so init can run on every task start.
     */
    private void init() {
        if (mScanResult == null) {
            mScanResult = new WifiScanResult(mContext);
        }
        if (mReceiver == null) {
            mReceiver = new WifiEventReceiver();
            mReceiver.setListener(mScanResult);

            IntentFilter filter = new IntentFilter(WifiManager.SCAN_RESULTS_AVAILABLE_ACTION);
            mContext.registerReceiver(mReceiver, filter);
        }
    }

    @Override
    public void release() {
        super.release();
        // The listener is detached before unregistering. `mScanResult` is kept, so a later `init`
        // re-registers a new receiver around the same listener.
        if (mReceiver != null) {
            mReceiver.setListener(null);
            mContext.unregisterReceiver(mReceiver);
            mReceiver = null;
        }
    }

    @Override
    protected boolean onTaskInit(Object... objects) {
        init();

        // Both flags default to false when missing. With one argument, only `currTry` is set.
        boolean currTry = false;
        boolean currScanOnce = false;
        try {
            currTry = (boolean) objects[0];
            currScanOnce = (boolean) objects[1];
        } catch (Exception e) {
            e.printStackTrace();
        }
        mScanResult.init(currTry, currScanOnce);
        // Init never fails; bad arguments just leave the defaults.
        return true;
    }

    @Override
    protected void onTaskStart() {
        int result = mScanResult.startScan();
        // Any nonzero code from starting the scan is passed on unchanged as the error.
        if (result != 0) {
            requestError(result);
        }
    }

    @Override
    protected void onTaskStop() {

    }

    @Override
    protected void onTaskTimeout() {
        requestTimeout(null, true);
    }

    private class WifiScanResult extends WifiConnectReceive {

        private boolean mTry;
        private boolean mScanOnce;
        private int mEmptyListCount;

        public WifiScanResult(Context context) {
            super(context);
        }

        public void init(boolean currTry, boolean currScanOnce) {
            this.mTry = currTry;
            this.mScanOnce = currScanOnce;
            // The empty-result counter restarts on every run.
            this.mEmptyListCount = 0;
        }

        @Override
        public int startScan() {
            return mTry ? tryScan() : super.startScan();
        }

        @Override
        public void onWifiScan(Intent intent) {
            WifiManager wm = (WifiManager) mContext.getApplicationContext()
                    .getSystemService(Context.WIFI_SERVICE);
            List<ScanResult> results = null;
            try {
                // If reading results throws `SecurityException`, the task fails with -2 at once.
                results = wm.getScanResults();
            } catch (SecurityException se) {
                TaskScanAP.this.requestError(-2);
                return;
            }
            // Broadcasts are ignored when the task is not running or the list is null. Outside try
            // mode, they are also ignored when Wi-Fi is off.
            if (!TaskScanAP.this.mIsRunning || results == null || !mTry && !isWifiEnabled()) {
                return;
            }
            Log.d(TAG, "onWifiScan: " + results.size());
            // An empty list gives code -2, or -3 on Android 6.0 and later when GPS is off. While
            // not on Wi-Fi, the error is raised only on the second empty broadcast of a run: the
            // first one raises the count to 1 and is ignored.
            if (results.size() == 0) {
                int errorCode = -2;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    if (!GPSUtil.isEnabled(mContext)) {
                        errorCode = -3;
                    }
                }
                if (NetworkUtil.getCurrentConnectWifi(mContext) != null) { // 已连接 WiFi 时直接返回错误码
                    TaskScanAP.this.requestError(errorCode);
                } else {
                    mEmptyListCount++;
                    if (mEmptyListCount >= 2) {
                        TaskScanAP.this.requestError(errorCode);
                    }
                }
            } else {
                // A non-empty list completes the task and hands the scan-once flag to
                // `requestComplete`.
                TaskScanAP.this.requestComplete(results, mScanOnce);
            }
        }
    }
}
