/*
 * Process-wide singleton that scans for devices that can be set up over Bluetooth. startScan
 * stores one callback and begins a BLE scan. Each result is filtered with
 * DeviceTool.isExtraEseeId, parsed with CodeExtra, de-duplicated by name in mReported, and posted
 * to the main thread as a ScanInfo. Only the latest callback given to startScan receives results.
 * stopScan ends the scan, and release also drops the callback, the reported names and any pending
 * posts.
 */
package com.dalvafen.device.receiver.bluetooth.controller;

import android.annotation.SuppressLint;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothManager;
import android.bluetooth.le.BluetoothLeScanner;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanResult;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.dalvafen.bussiness.utils.DeviceTool;
import com.dalvafen.device.pojo.CodeExtra;

import java.util.HashSet;
import java.util.Set;

/**
 * 扫描附近可蓝牙配网的设备：广播名为带扩展信息的设备 ID（见 {@link CodeExtra}）的才报告，
 * 同一设备只报告一次，结果在主线程回调。
 */
@SuppressLint("MissingPermission")
public class BLEScanController {

    /**
     * volatile so the double-checked locking in getInstance never hands out a partly built
     * instance.
     */
    private static volatile BLEScanController sInstance;

    private final Context mContext;
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    /**
     * Guarded by its own lock in handleResult. It is cleared when a new scan starts, so each new
     * scan reports the same devices again.
     */
    private final Set<String> mReported = new HashSet<>();
    private OnScanCallback mCallback;
    /**
     * Reset on scan failure so the next startScan begins a new scan.
     */
    private boolean mScanning;

    private final ScanCallback mScanCallback = new ScanCallback() {
        @Override
        public void onScanResult(int callbackType, ScanResult result) {
            handleResult(result);
        }

        @Override
        public void onScanFailed(final int errorCode) {
            mScanning = false;
            // Copied to a local so the posted lambda keeps the callback seen at failure time, even
            // if release later nulls mCallback.
            final OnScanCallback callback = mCallback;
            if (callback != null) {
                mHandler.post(() -> callback.scanFailed(errorCode));
            }
        }
    };

    private BLEScanController(Context context) {
        // Keeps the application context so the singleton holds no Activity. Contexts passed to
        // later getInstance calls are ignored.
        mContext = context.getApplicationContext();
    }

    public static BLEScanController getInstance(Context context) {
        if (sInstance == null) {
            synchronized (BLEScanController.class) {
                if (sInstance == null) {
                    sInstance = new BLEScanController(context);
                }
            }
        }
        return sInstance;
    }

    /**
     * Looked up on every call rather than cached. It returns null when there is no adapter or
     * Bluetooth is off.
     */
    private BluetoothLeScanner getScanner() {
        BluetoothManager manager = (BluetoothManager) mContext.getSystemService(Context.BLUETOOTH_SERVICE);
        BluetoothAdapter adapter = manager != null ? manager.getAdapter() : null;
        return adapter != null && adapter.isEnabled() ? adapter.getBluetoothLeScanner() : null;
    }

    public boolean isScanning() {
        return mScanning;
    }

    public void startScan(OnScanCallback callback) {
        // The callback is replaced even while a scan runs, so results from the ongoing scan go to
        // the new callback.
        mCallback = callback;
        if (mScanning) {
            return;
        }
        BluetoothLeScanner scanner = getScanner();
        if (scanner == null) {
            if (callback != null) {
                // -1 means no scanner was available. This failure is delivered directly on the
                // calling thread, while scan errors are posted to the main thread.
                callback.scanFailed(-1);
            }
            return;
        }
        // Cleared only when a scan actually starts, so names already reported in an earlier scan
        // can be reported again.
        mReported.clear();
        scanner.startScan(mScanCallback);
        mScanning = true;
    }

    public void stopScan() {
        if (mScanning) {
            // If Bluetooth was turned off meanwhile, no scanner is found and stopScan is skipped,
            // but the flag is still cleared.
            BluetoothLeScanner scanner = getScanner();
            if (scanner != null) {
                scanner.stopScan(mScanCallback);
            }
        }
        mScanning = false;
    }

    public void release() {
        stopScan();
        mCallback = null;
        mReported.clear();
        // Removes results and failures already queued, so nothing reaches the old callback after
        // release.
        mHandler.removeCallbacksAndMessages(null);
    }

    private void handleResult(ScanResult result) {
        if (result == null || result.getDevice() == null) {
            return;
        }
        // Prefers the name in the advertisement and falls back to the device's cached name when
        // that is empty.
        String name = result.getScanRecord() != null ? result.getScanRecord().getDeviceName() : null;
        if (TextUtils.isEmpty(name)) {
            name = result.getDevice().getName();
        }
        // Names that are not in the extended ID format are dropped before any parsing or
        // de-duplication.
        if (!DeviceTool.isExtraEseeId(name)) {
            return;
        }
        // Parsed before the duplicate check, so a CodeExtra is built for repeat advertisements
        // too.
        CodeExtra extra = new CodeExtra(name);
        synchronized (mReported) {
            // add returns false for a name already present, so each name is posted once per scan.
            // The key is the full name, so a device that changes its advertised name is reported
            // again.
            if (!mReported.add(name)) {
                return;
            }
        }
        // RSSI comes from the first report only; later signal changes are not reported because the
        // name is already in mReported.
        final ScanInfo info = new ScanInfo(result.getDevice(), name, extra.getEseeId(), extra.getDeviceType(), result.getRssi());
        final OnScanCallback callback = mCallback;
        if (callback != null) {
            mHandler.post(() -> callback.scanResult(info));
        }
    }

    /**
     * 扫到的一台设备
     */
    public static class ScanInfo {
        /**
         * Every field is final and set once in the constructor, so a ScanInfo cannot change after
         * it is posted.
         */
        private final BluetoothDevice device;
        private final String deviceName;
        private final String deviceId;
        private final int deviceType;
        private final int rssi;

        public ScanInfo(BluetoothDevice device, String deviceName, String deviceId, int deviceType, int rssi) {
            this.device = device;
            this.deviceName = deviceName;
            this.deviceId = deviceId;
            this.deviceType = deviceType;
            this.rssi = rssi;
        }

        public BluetoothDevice getDevice() {
            return device;
        }

        public String getDeviceName() {
            return deviceName;
        }

        public String getDeviceId() {
            return deviceId;
        }

        public int getDeviceType() {
            return deviceType;
        }

        public int getRssi() {
            return rssi;
        }
    }

    public interface OnScanCallback {
        void scanResult(ScanInfo scanInfo);

        /**
         * errCode is -1 when no scanner was available; otherwise it is the code from
         * ScanCallback.onScanFailed.
         */
        void scanFailed(int errCode);
    }
}
