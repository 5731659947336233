/*
 * Turns Bluetooth system broadcasts into calls on a JABluetoothReceiverAbs listener: found devices
 * go to onScan, pairing requests go to onPairing, and ACL disconnections go to onACLDisconnected.
 */
package com.dalvafen.device.receiver.bluetooth;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class BluetoothScanReceiver extends BroadcastReceiver {

    private static final String TAG = "BluetoothScanReceiver";

    private JABluetoothReceiverAbs mListener;

    public void setListener(JABluetoothReceiverAbs listener) {
        mListener = listener;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Broadcasts that arrive before setListener, or after it is given null, are dropped.
        if (null == mListener) {
            return;
        }
        String action = intent.getAction();
        //发现设备
        if (action.equals(BluetoothDevice.ACTION_FOUND)) {
            // The device comes from the intent's EXTRA_DEVICE extra and is passed on as received.
            BluetoothDevice device = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
            mListener.onScan(device);
            //配对中
        } else if (action.equals(BluetoothDevice.ACTION_PAIRING_REQUEST)) {
            BluetoothDevice device = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
            mListener.onPairing(device);
            //扫描结束
        } else if (action.equals(BluetoothAdapter.ACTION_DISCOVERY_FINISHED)) {
            //连接断开
        } else if (action.equals(BluetoothDevice.ACTION_ACL_DISCONNECTED)) {
            // No device is passed with this event, so the listener cannot tell which link dropped.
            mListener.onACLDisconnected();
        }
    }
}
