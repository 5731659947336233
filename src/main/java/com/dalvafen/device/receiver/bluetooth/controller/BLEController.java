/*
 * BLE version of BaseBluetoothController. startScan reports every advertised device to the
 * listener, and connect opens a GATT link. Once the link is up, the callback discovers services,
 * caches the write characteristic and turns on notifications, so device bytes arrive through
 * onDataReceived. Writes work only after that discovery, which hasServiceFound reports. mConnected
 * and mWriteCharacteristic are changed both by caller methods and by the GATT callbacks.
 */
package com.dalvafen.device.receiver.bluetooth.controller;

import android.annotation.SuppressLint;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothProfile;
import android.bluetooth.le.BluetoothLeScanner;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanResult;
import android.content.Context;
import android.util.Log;

import java.util.UUID;

/**
 * BLE 传输：扫描、GATT 连接，数据写入设备的串口服务写特征，设备数据从通知特征收到。
 */
@SuppressLint("MissingPermission")
public class BLEController extends BaseBluetoothController {

    private static final String TAG = "BLEController-Bluetooth";

    /**
     * 设备的透传串口服务与其写、通知特征
     */
    public static final UUID UUID_SERVICE = UUID.fromString("0000ffe0-0000-1000-8000-00805f9b34fb");
    public static final UUID UUID_WRITE = UUID.fromString("0000ffe1-0000-1000-8000-00805f9b34fb");
    public static final UUID UUID_NOTIFY = UUID.fromString("0000ffe2-0000-1000-8000-00805f9b34fb");
    /**
     * The standard Client Characteristic Configuration descriptor. Writing
     * ENABLE_NOTIFICATION_VALUE to it asks the device to send notifications;
     * setCharacteristicNotification alone only enables delivery on the phone side.
     */
    private static final UUID UUID_CLIENT_CONFIG = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");

    /**
     * Set by connect and cleared by disconnect after close, so a non-null value means a GATT
     * client is currently open.
     */
    private BluetoothGatt mGatt;
    private BluetoothGattCharacteristic mWriteCharacteristic;
    private boolean mConnected;
    /**
     * Prevents registering the same ScanCallback twice. It is reset on scan failure so the next
     * startScan can retry.
     */
    private boolean mScanning;

    private final ScanCallback mScanCallback = new ScanCallback() {
        @Override
        public void onScanResult(int callbackType, ScanResult result) {
            // No filtering or de-duplication: repeated advertisements from one device call onScan
            // again each time.
            if (mOnBluetoothChangedListener != null && result != null) {
                mOnBluetoothChangedListener.onScan(result.getDevice());
            }
        }

        @Override
        public void onScanFailed(int errorCode) {
            Log.w(TAG, "scan failed: " + errorCode);
            // Clearing the flag lets a later startScan start a new scan instead of returning
            // early.
            mScanning = false;
        }
    };

    private final BluetoothGattCallback mGattCallback = new BluetoothGattCallback() {
        @Override
        public void onConnectionStateChange(BluetoothGatt gatt, int status, int newState) {
            // Every state other than STATE_CONNECTED, including connecting and disconnecting,
            // counts as not connected; status is not examined.
            mConnected = newState == BluetoothProfile.STATE_CONNECTED;
            if (mConnected) {
                // Discovery starts at once. The write characteristic only becomes available in
                // onServicesDiscovered, so writes fail until then.
                gatt.discoverServices();
            } else {
                // Without the characteristic, writeData returns false and hasServiceFound is false
                // until services are discovered again.
                mWriteCharacteristic = null;
            }
            if (mOnBluetoothChangedListener != null) {
                // Reports mAddress, the last address given to connect, rather than the address of
                // the gatt passed in.
                mOnBluetoothChangedListener.onConnectChanged(mConnected, mAddress);
            }
        }

        @Override
        public void onServicesDiscovered(BluetoothGatt gatt, int status) {
            // The status is not checked. If the serial service is missing, the method returns
            // before the listener is told, and hasServiceFound stays false.
            BluetoothGattService service = gatt.getService(UUID_SERVICE);
            if (service == null) {
                Log.w(TAG, "serial service not found");
                return;
            }
            // Null if the device lacks the write characteristic. The listener still gets
            // onServicesDiscovered, but hasServiceFound stays false.
            mWriteCharacteristic = service.getCharacteristic(UUID_WRITE);
            BluetoothGattCharacteristic notify = service.getCharacteristic(UUID_NOTIFY);
            if (notify != null) {
                gatt.setCharacteristicNotification(notify, true);
                BluetoothGattDescriptor descriptor = notify.getDescriptor(UUID_CLIENT_CONFIG);
                if (descriptor != null) {
                    descriptor.setValue(BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE);
                    // The result of writeDescriptor is not checked, so a rejected descriptor write
                    // leaves notifications off without any report.
                    gatt.writeDescriptor(descriptor);
                }
            }
            if (mOnBluetoothChangedListener != null) {
                mOnBluetoothChangedListener.onServicesDiscovered();
            }
        }

        @Override
        public void onCharacteristicChanged(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic) {
            // Each notification becomes one onDataReceived call carrying the whole value.
            byte[] value = characteristic.getValue();
            if (mOnBluetoothChangedListener != null && value != null) {
                mOnBluetoothChangedListener.onDataReceived(value, value.length);
            }
        }
    };

    public BLEController(Context context) {
        super(context);
    }

    @Override
    public boolean isInit() {
        // Only checks that an adapter exists; it does not check whether Bluetooth is switched on.
        return mBluetoothAdapter != null;
    }

    @Override
    public void startScan() {
        // The scanner is null when there is no adapter, and Android also returns null while
        // Bluetooth is off, so then nothing starts.
        BluetoothLeScanner scanner = mBluetoothAdapter != null ? mBluetoothAdapter.getBluetoothLeScanner() : null;
        // Does nothing while a scan is running, so repeated calls never register the callback
        // twice.
        if (scanner != null && !mScanning) {
            scanner.startScan(mScanCallback);
            mScanning = true;
        }
    }

    @Override
    public void stopScan() {
        BluetoothLeScanner scanner = mBluetoothAdapter != null ? mBluetoothAdapter.getBluetoothLeScanner() : null;
        if (scanner != null && mScanning) {
            scanner.stopScan(mScanCallback);
        }
        // The flag is cleared even when no scanner could be reached, so the controller then
        // considers itself idle.
        mScanning = false;
    }

    @Override
    public boolean isScanning() {
        return mScanning;
    }

    @Override
    public boolean connect(String address) {
        if (mBluetoothAdapter == null || address == null) {
            return false;
        }
        // Drops any earlier link first, so this controller holds at most one GATT client at a
        // time.
        disconnect();
        // Stored before the link exists, so onConnectionStateChange reports this address.
        mAddress = address;
        // Android's getRemoteDevice throws IllegalArgumentException for a malformed address rather
        // than returning null.
        BluetoothDevice device = mBluetoothAdapter.getRemoteDevice(address);
        if (device == null) {
            return false;
        }
        // autoConnect is false, so this is a direct attempt. A non-null result only means the
        // attempt began; success arrives later in onConnectionStateChange.
        mGatt = device.connectGatt(mContext, false, mGattCallback);
        return mGatt != null;
    }

    @Override
    public void disconnect() {
        if (mGatt != null) {
            mGatt.disconnect();
            // Closing releases the GATT client, so the next connect builds a new one.
            mGatt.close();
            mGatt = null;
        }
        mConnected = false;
        mWriteCharacteristic = null;
    }

    @Override
    public boolean writeData(byte[] data) {
        // A null array returns false without reaching the two-argument overload.
        return data != null && writeData(data, data.length);
    }

    @Override
    public boolean writeData(byte[] data, int length) {
        // Returns false until onServicesDiscovered has found the write characteristic.
        if (mGatt == null || mWriteCharacteristic == null || data == null) {
            return false;
        }
        byte[] value = data;
        // Only a shorter length copies a prefix. For example, 20 bytes with length 8 sends an
        // 8-byte array. A length of 20 or more sends the whole array, and a negative length throws
        // NegativeArraySizeException.
        if (length < data.length) {
            value = new byte[length];
            System.arraycopy(data, 0, value, 0, length);
        }
        mWriteCharacteristic.setValue(value);
        // True means Android queued the write, not that the device received it. A second write
        // issued before the first completes may be refused and return false.
        return mGatt.writeCharacteristic(mWriteCharacteristic);
    }

    @Override
    public boolean isBLE() {
        return true;
    }

    @Override
    public boolean isConnected() {
        // Becomes true only in onConnectionStateChange; a connect that returns true does not set
        // it.
        return mConnected;
    }

    @Override
    public boolean hasServiceFound() {
        // True once the write characteristic has been found; disconnect and link loss clear it.
        return mWriteCharacteristic != null;
    }
}
