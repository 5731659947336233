/*
 * Runs one BLE command per connection. startScan reports advertisements whose names pass the ID
 * filter. connect stores the order type and clears the receive buffer, and after service discovery
 * the caller sends the JSON order with sendOrder. Reply fragments from the controller are joined
 * until they parse as JSON, then dispatched by their Order field. Scanner and controller events
 * are posted to a main-thread Handler, and release drops the callback and any queued posts.
 */
package com.dalvafen.device.helper;

import android.annotation.SuppressLint;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothManager;
import android.bluetooth.le.BluetoothLeScanner;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanRecord;
import android.bluetooth.le.ScanResult;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.SparseArray;

import com.dalvafen.device.pojo.CodeExtra;
import com.dalvafen.device.receiver.bluetooth.OnBluetoothChangedListener;
import com.dalvafen.device.receiver.bluetooth.controller.BLEController;
import com.bravora.commonutils.log.JALog;

import org.json.JSONException;
import org.json.JSONObject;

import java.nio.charset.StandardCharsets;

/**
 * 通过蓝牙（BLE）直接操作设备：扫描指定 ID 的设备，连接后发送一条指令（配置 APN、重启、复位），
 * 再把设备的回复交给 {@link BleCallback}。
 * <p>
 * 指令与回复都是 JSON 文本：发送 {"Order": "APN"|"Reboot"|"Reset", "Data": APN 信息}，
 * 设备回复 {"Order": 同上, "Result": 0 成功/其它失败, "SubCode": 失败原因}。
 * 设备广播的厂商数据前两个字节为信号强度与电量。
 */
@SuppressLint("MissingPermission")
public class BleDeviceHelper {

    private static final String TAG = "BleDeviceHelper";

    /**
     * Selects the Order text in sendOrder; REBOOT is also the default branch.
     */
    public enum OrderType {
        REBOOT,
        RESET,
        APN
    }

    private final Context mContext;
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final BLEController mController;
    /**
     * Device ID that advertised names must yield; empty accepts any device that has a name.
     */
    private String mFilter;
    /**
     * Sent as Data for APN orders only; null is sent as an empty string.
     */
    private String mApnInfo;
    private OrderType mOrderType;
    private BleCallback mCallback;
    /**
     * Tracks only scans started here; onScanFailed clears it so the next startScan tries again.
     */
    private boolean mScanning;
    /**
     * Reply text collected across packets; emptied on connect and after each complete reply.
     */
    private final StringBuilder mRecvBuffer = new StringBuilder();

    private final ScanCallback mScanCallback = new ScanCallback() {
        @Override
        public void onScanResult(int callbackType, final ScanResult result) {
            if (!matchFilter(result)) {
                return;
            }
            // Copied to a local so a concurrent release, which nulls mCallback, cannot cause a
            // null call inside the posted task.
            final BleCallback callback = mCallback;
            if (callback == null) {
                return;
            }
            // Vendor bytes are parsed here, and the posted task delivers vendorData before
            // scanResult for the same advertisement.
            final int[] vendor = readVendorData(result.getScanRecord());
            mHandler.post(() -> {
                if (vendor != null) {
                    callback.vendorData(vendor[0], vendor[1]);
                }
                callback.scanResult(result);
            });
        }

        @Override
        public void onScanFailed(final int errorCode) {
            // Cleared so a later startScan starts a new scan instead of returning early.
            mScanning = false;
            final BleCallback callback = mCallback;
            if (callback != null) {
                mHandler.post(() -> callback.scanFailed(errorCode));
            }
        }
    };

    public BleDeviceHelper(Context context) {
        // The application context keeps the helper from holding on to an Activity passed in.
        mContext = context.getApplicationContext();
        mController = new BLEController(mContext);
        // Only connection, service discovery and data events are forwarded; scan, pairing and ACL
        // callbacks are ignored.
        mController.setOnBluetoothChangedListener(new OnBluetoothChangedListener() {
            @Override
            public void onScan(BluetoothDevice device) {
            }

            @Override
            public void onPairing(BluetoothDevice device) {
            }

            @Override
            public void onConnectChanged(final boolean isConnected, String address) {
                final BleCallback callback = mCallback;
                if (callback != null) {
                    mHandler.post(() -> {
                        if (isConnected) {
                            callback.connect();
                        } else {
                            callback.disConnect();
                        }
                    });
                }
            }

            @Override
            public void onServicesDiscovered() {
                final BleCallback callback = mCallback;
                if (callback != null) {
                    mHandler.post(callback::onServicesDiscovered);
                }
            }

            @Override
            public void onDataReceived(byte[] data, int len) {
                // Only the first len bytes of the packet are decoded, as UTF-8.
                handleData(new String(data, 0, len, StandardCharsets.UTF_8));
            }

            @Override
            public void onACLDisconnected() {
            }
        });
    }

    /**
     * 只报告广播名里的设备 ID 等于 eseeId 的设备
     */
    public void setFilter(String eseeId) {
        mFilter = eseeId;
    }

    public void genAPNOrder(String apnInfo) {
        mApnInfo = apnInfo;
    }

    public boolean isEnable() {
        BluetoothManager manager = (BluetoothManager) mContext.getSystemService(Context.BLUETOOTH_SERVICE);
        BluetoothAdapter adapter = manager != null ? manager.getAdapter() : null;
        return adapter != null && adapter.isEnabled();
    }

    /**
     * Null when Bluetooth is unavailable or off, which startScan reports as failure -1.
     */
    private BluetoothLeScanner getScanner() {
        BluetoothManager manager = (BluetoothManager) mContext.getSystemService(Context.BLUETOOTH_SERVICE);
        BluetoothAdapter adapter = manager != null ? manager.getAdapter() : null;
        return adapter != null && adapter.isEnabled() ? adapter.getBluetoothLeScanner() : null;
    }

    public boolean isScanning() {
        return mScanning;
    }

    /**
     * The callback is replaced even while a scan is running, so results go to the most recent
     * caller.
     */
    public void startScan(BleCallback callback) {
        mCallback = callback;
        if (mScanning) {
            return;
        }
        BluetoothLeScanner scanner = getScanner();
        if (scanner == null) {
            // This failure is delivered directly on the calling thread, not through the handler.
            if (callback != null) {
                callback.scanFailed(-1);
            }
            return;
        }
        scanner.startScan(mScanCallback);
        mScanning = true;
    }

    public void stopScan() {
        // With Bluetooth already off there is no scanner to stop, but the flag is still cleared.
        if (mScanning) {
            BluetoothLeScanner scanner = getScanner();
            if (scanner != null) {
                scanner.stopScan(mScanCallback);
            }
        }
        mScanning = false;
    }

    /**
     * 连接设备，服务发现后由调用方 sendOrder()
     */
    public void connect(String address, OrderType type) {
        // Empties the buffer so leftover text from an earlier connection cannot merge into the
        // next reply.
        mOrderType = type;
        mRecvBuffer.setLength(0);
        mController.connect(address);
    }

    /**
     * Returns false if connect was never called or JSON building fails; otherwise the controller's
     * write result. Example: APN with info "x" sends an object with Order "APN" and Data "x".
     */
    public boolean sendOrder() {
        if (mOrderType == null) {
            return false;
        }
        JSONObject order = new JSONObject();
        try {
            switch (mOrderType) {
                case APN:
                    order.put("Order", "APN");
                    order.put("Data", mApnInfo == null ? "" : mApnInfo);
                    break;
                case RESET:
                    order.put("Order", "Reset");
                    break;
                case REBOOT:
                default:
                    order.put("Order", "Reboot");
                    break;
            }
        } catch (JSONException e) {
            e.printStackTrace();
            return false;
        }
        JALog.i(TAG, "sendOrder: " + mOrderType);
        return mController.writeData(order.toString().getBytes(StandardCharsets.UTF_8));
    }

    public void disConnect() {
        mController.disconnect();
    }

    /**
     * Stops scanning and disconnects, then drops the callback and queued posts so no event reaches
     * a released caller.
     */
    public void release() {
        stopScan();
        mController.disconnect();
        mCallback = null;
        mHandler.removeCallbacksAndMessages(null);
    }

    private boolean matchFilter(ScanResult result) {
        if (result == null || result.getDevice() == null) {
            return false;
        }
        // Prefers the name in the advertisement record, falling back to the device's own name.
        String name = result.getScanRecord() != null ? result.getScanRecord().getDeviceName() : null;
        if (TextUtils.isEmpty(name)) {
            name = result.getDevice().getName();
        }
        if (TextUtils.isEmpty(name)) {
            return false;
        }
        if (TextUtils.isEmpty(mFilter)) {
            return true;
        }
        // The ID that CodeExtra derives from the name must equal the filter exactly.
        return mFilter.equals(new CodeExtra(name).getEseeId());
    }

    private static int[] readVendorData(ScanRecord record) {
        if (record == null) {
            return null;
        }
        SparseArray<byte[]> data = record.getManufacturerSpecificData();
        if (data == null || data.size() == 0) {
            return null;
        }
        // Only the first manufacturer entry is read; byte 0 is kept signed and byte 1 unsigned,
        // e.g. bytes 0xC4, 0xC8 give signal -60 and power 200.
        byte[] bytes = data.valueAt(0);
        if (bytes == null || bytes.length < 2) {
            return null;
        }
        return new int[]{bytes[0], bytes[1] & 0xFF};
    }

    /**
     * 设备回复可能分多包到达，凑成完整的 JSON 再处理
     */
    private void handleData(String text) {
        JSONObject reply;
        synchronized (mRecvBuffer) {
            mRecvBuffer.append(text);
            try {
                // An incomplete reply fails to parse and stays buffered; e.g. packets
                // {"Order":"APN", and "Result":0} parse only once the second arrives.
                reply = new JSONObject(mRecvBuffer.toString());
            } catch (JSONException e) {
                return;
            }
            // Emptied only after a whole object parses, inside the lock, so the next reply starts
            // clean.
            mRecvBuffer.setLength(0);
        }
        final String order = reply.optString("Order");
        // A missing Result counts as failure, and a missing SubCode is reported as -1.
        final boolean success = reply.optInt("Result", -1) == 0;
        final int subCode = reply.optInt("SubCode", -1);
        final BleCallback callback = mCallback;
        if (callback == null) {
            return;
        }
        mHandler.post(() -> {
            // Replies with any other Order value are dropped.
            if ("APN".equals(order)) {
                if (success) {
                    callback.onSuccessApn();
                } else {
                    callback.onFailApn(subCode);
                }
            } else if ("Reset".equals(order)) {
                if (success) {
                    callback.onSuccessReset();
                } else {
                    callback.onFailReset(subCode);
                }
            } else if ("Reboot".equals(order)) {
                if (success) {
                    callback.onSuccessReboot();
                } else {
                    callback.onFailReboot(subCode);
                }
            }
        });
    }

    /**
     * 回调都在主线程
     */
    public interface BleCallback {
        /**
         * All methods default to no-ops except scanFailed, which logs, so callers override only
         * what they need.
         */
        default void scanResult(ScanResult result) {
        }

        default void scanFailed(int errCode) {
            JALog.i(TAG, "scanFailed: " + errCode);
        }

        /**
         * Signal is signed and power ranges 0 to 255, both taken from readVendorData.
         */
        default void vendorData(Integer signal, Integer power) {
        }

        default void connect() {
        }

        default void disConnect() {
        }

        default void onServicesDiscovered() {
        }

        default void onSuccessApn() {
        }

        default void onFailApn(int errorCode) {
        }

        default void onSuccessReboot() {
        }

        default void onFailReboot(int subCode) {
        }

        default void onSuccessReset() {
        }

        default void onFailReset(int subCode) {
        }
    }
}
