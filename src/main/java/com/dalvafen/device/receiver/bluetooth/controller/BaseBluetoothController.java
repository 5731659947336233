/*
 * Holds the Bluetooth manager, adapter, context, listener and current address shared by concrete
 * controllers, which supply scanning, connecting and writing. The base class adds the enabled
 * check, the request to turn Bluetooth on, and a per-address connection test built on the
 * subclass's isConnected() and mAddress.
 */
package com.dalvafen.device.receiver.bluetooth.controller;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothManager;
import android.content.Context;
import android.content.Intent;

import com.dalvafen.device.receiver.bluetooth.OnBluetoothChangedListener;

public abstract class BaseBluetoothController {

    /**
     * Request code passed to startActivityForResult, so the activity's onActivityResult can
     * recognise the user's answer to the enable prompt.
     */
    public static final int REQUEST_ENABLE_BT = 1234;

    protected BluetoothManager mBluetoothManager;
    protected BluetoothAdapter mBluetoothAdapter;
    protected Context mContext;
    protected OnBluetoothChangedListener mOnBluetoothChangedListener;
    protected String mAddress;
    /**
     * Runs from the constructor, after mContext is set; the null checks keep any manager or
     * adapter already assigned.
     */
    private void init() {
        if (mBluetoothManager == null) {
            mBluetoothManager = (BluetoothManager) mContext.getSystemService(Context.BLUETOOTH_SERVICE);
        }
        if (mBluetoothAdapter == null) {
            mBluetoothAdapter = mBluetoothManager.getAdapter();
        }
    }

    public BaseBluetoothController(Context context) {
        mContext = context;
        init();
    }

    public abstract boolean isInit();

    public abstract void startScan();

    public abstract void stopScan();

    public abstract boolean isScanning();

    public abstract boolean connect(String address);

    public abstract void disconnect();

    public abstract boolean writeData(byte[] data);

    public abstract boolean isBLE();

    public abstract boolean isConnected();

    public abstract boolean writeData(byte[] data, int length);

    public boolean hasServiceFound() {
        return false;
    }

    /**
     * Returns true when Bluetooth was off and the prompt was launched, false when it was already
     * on; the context must be an Activity or the cast throws.
     */
    public boolean openBluetooth(Context context) {
        boolean needOpen = !isEnabled();
        if (needOpen) {
            Intent enableBtIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
            ((Activity)context).startActivityForResult(enableBtIntent, REQUEST_ENABLE_BT);
        }
        return needOpen;
    }

    public boolean isEnabled() {
        return mBluetoothAdapter != null && mBluetoothAdapter.isEnabled();
    }

    /**
     * True only when a link is up and mAddress equals this address exactly; a null argument gives
     * false.
     */
    public boolean isConnected( String address) {
        return isConnected() && mAddress != null && mAddress.equals(address);
    }

    public OnBluetoothChangedListener getOnBluetoothChangedListener() {
        return mOnBluetoothChangedListener;
    }

    public void setOnBluetoothChangedListener(OnBluetoothChangedListener mOnBluetoothChangedListener) {
        this.mOnBluetoothChangedListener = mOnBluetoothChangedListener;
    }

}
