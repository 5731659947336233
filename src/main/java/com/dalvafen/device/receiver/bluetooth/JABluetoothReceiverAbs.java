/*
 * Gives each listener callback shown an empty body, so subclasses override only the events they
 * need; BluetoothScanReceiver calls onScan, onPairing and onACLDisconnected on it.
 */
package com.dalvafen.device.receiver.bluetooth;

import android.bluetooth.BluetoothDevice;

/**
 * 功能: 蓝牙监听回调（ble/sppble/bl44d）
 */

public class JABluetoothReceiverAbs implements OnBluetoothChangedListener {

    @Override
    public void onScan(BluetoothDevice device) {

    }

    @Override
    public void onPairing(BluetoothDevice device) {

    }

    @Override
    public void onConnectChanged(boolean isConnected, String address) {

    }

    @Override
    public void onServicesDiscovered() {

    }

    @Override
    public void onDataReceived(byte[] data, int len) {

    }

    @Override
    public void onACLDisconnected() {

    }
}
