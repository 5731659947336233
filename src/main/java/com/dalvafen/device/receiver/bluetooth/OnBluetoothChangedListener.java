/*
 * Callbacks a Bluetooth controller uses to report scan hits, pairing, connection changes, service
 * discovery, incoming bytes and link loss.
 */
package com.dalvafen.device.receiver.bluetooth;

import android.bluetooth.BluetoothDevice;

/**
 * 蓝牙状态回调（扫描、配对、连接、服务发现、收到数据、链路断开）
 */
public interface OnBluetoothChangedListener {

    void onScan(BluetoothDevice device);

    void onPairing(BluetoothDevice device);

    void onConnectChanged(boolean isConnected, String address);

    void onServicesDiscovered();

    /**
     * len is the count of valid bytes; BLEController passes the full array length.
     */
    void onDataReceived(byte[] data, int len);

    void onACLDisconnected();
}
