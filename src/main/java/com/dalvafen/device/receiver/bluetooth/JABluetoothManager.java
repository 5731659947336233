/*
 * Wraps one Bluetooth controller, BLE or SPP, behind a shared instance and forwards scan, connect,
 * send and listener calls to it. init must run first, since every forwarding method uses the
 * controller without a null check. release disconnects and drops the controller, after which init
 * is needed again.
 */
package com.dalvafen.device.receiver.bluetooth;

import android.content.Context;

import com.dalvafen.device.receiver.bluetooth.controller.BLEController;
import com.dalvafen.device.receiver.bluetooth.controller.BaseBluetoothController;
import com.dalvafen.device.receiver.bluetooth.controller.SPPController;

import java.io.UnsupportedEncodingException;

/**
 * 功能: 蓝牙管理
 */
public class JABluetoothManager {
    private static final String TAG = "JABluetoothManager";
    /**
     * Shared instance set by instance(Context); getInstance returns null until then.
     */
    private static JABluetoothManager mJABluetoothManager;

    private Context mContext;

    private BaseBluetoothController mBluetooth;

    public JABluetoothManager(Context context) {
        mContext = context;
    }

    public static JABluetoothManager instance(Context context) {
        // The context is used only on the first call; later calls return the existing manager and
        // ignore their argument.
        if (null == mJABluetoothManager) {
            mJABluetoothManager = new JABluetoothManager(context);
        }
        return mJABluetoothManager;
    }

    public static JABluetoothManager getInstance() {
        return mJABluetoothManager;
    }

    /**
     * 初始化
     */
    public void init(boolean isBLE) {
        // An existing controller is kept while it reports isInit, even when isBLE asks for the
        // other type.
        if (null == mBluetooth || !mBluetooth.isInit()) {
            mBluetooth = isBLE ? new BLEController(mContext) : new SPPController(mContext);
        }
    }

    /**
     * 释放资源
     */
    public void release() {
        if (null != mBluetooth) {
            mBluetooth.disconnect();
        }
        mBluetooth = null;
    }

    /**
     * 是否为低功耗蓝牙
     */
    public boolean isBLE() {
        return mBluetooth.isBLE();
    }

    /**
     * 是否可用
     */
    public boolean isEnabled() {
        return mBluetooth.isEnabled();
    }

    /**
     * 是否已连接
     */
    public boolean isConnected() {
        return mBluetooth.isConnected();
    }

    /**
     * 判断当前蓝牙是否为需要连接的蓝牙
     */
    public boolean isConnected(String address) {
        return mBluetooth.isConnected(address);
    }

    /**
     * 服务是否可用
     */
    public boolean hasServicesFound() {
        return mBluetooth.hasServiceFound();
    }

    /**
     * 开始扫描
     */
    public boolean startScan(Context context) {
        boolean hasBluetooth = mBluetooth.openBluetooth(context);
        // Scanning starts only when openBluetooth returns false, and the result tells whether
        // startScan was issued.
        if (!hasBluetooth) {
            mBluetooth.startScan();
            return true;
        }
        return false;
    }

    /**
     * 停止扫描
     */
    public void stopScan() {
        mBluetooth.stopScan();
    }

    /**
     * 开始连接
     */
    public boolean connect(String address) {
        return mBluetooth.connect(address);
    }

    /**
     * 断开连接
     */
    public void disconnect() {
        mBluetooth.disconnect();
    }

    /**
     * 发送数据 for String
     */
    public boolean sendData(String data) {
        // Text becomes one CRLF-terminated line: "A", a tab, "B" and a newline become "AB\r\n",
        // four bytes in UTF-8.
        data = data.replace("\t", "").replace("\n", "") + "\r\n";
        byte[] buf = null;
        try {
            buf = data.getBytes("utf-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        // buf stays null only if encoding threw, and the send then reports false.
        if (null != buf) {
            return mBluetooth.writeData(buf);
        } else {
            return false;
        }
    }

    public boolean sendData(byte[] data) {
        // A null array passes length 0 and then returns false in the overload below.
        return sendData(data, null != data ? data.length : 0);
    }

    /**
     * 发送数据 for byte[]
     */
    public boolean sendData(byte[] data, int dataSize) {
        if (null != data) {
            return mBluetooth.writeData(data, dataSize);
        } else {
            return false;
        }
    }

    public OnBluetoothChangedListener getOnBluetoothChangedListener() {
        return mBluetooth.getOnBluetoothChangedListener();
    }

    public void setOnBluetoothChangedListener(OnBluetoothChangedListener listener) {
        mBluetooth.setOnBluetoothChangedListener(listener);
    }
}
