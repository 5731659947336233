/*
 * Connects to a classic Bluetooth device over an RFCOMM socket on a background worker thread,
 * which then polls the input stream and passes received bytes to the listener. connect() starts a
 * worker only when none runs. mIsRunning marks a live worker and mGeneration tags each one, so an
 * older loop exits without clearing the flag a newer worker set. The socket and streams are fields
 * shared by the caller's thread and the worker.
 */
package com.dalvafen.device.receiver.bluetooth.controller;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;
import android.content.Context;
import android.util.Log;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.UUID;

public class SPPController extends BaseBluetoothController {
    private static final String TAG = "SPPController-Bluetooth";
    private static final String UUID_SERIAL = "00001101-0000-1000-8000-00805F9B34FB";

    private BluetoothSocket mSocket;
    private volatile boolean mIsRunning;
    private volatile int mGeneration;
    private OutputStream mOutputStream;
    private InputStream mInputStream;

    public SPPController(Context context) {
        super(context);
    }

    /**
     * Called only by the worker when no socket exists yet; builds an unconnected socket for
     * mAddress.
     */
    private boolean init() {
        final BluetoothDevice device = mBluetoothAdapter.getRemoteDevice(mAddress);
        if (device == null) {
            Log.w(TAG, "Device not found. Unable to connect.");
            return false;
        }
        try {
            mSocket = device.createRfcommSocketToServiceRecord(UUID.fromString(UUID_SERIAL));
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
        return true;
    }


    @Override
    public boolean isInit() {
        return null != mSocket;
    }

    @Override
    public boolean isConnected() {
        return null != mSocket && mSocket.isConnected();
    }

    @Override
    public boolean isScanning() {
        return mBluetoothAdapter.isDiscovering();
    }

    @Override
    public void startScan() {
        if (!mBluetoothAdapter.isDiscovering()) {
            mBluetoothAdapter.startDiscovery();
        }
    }

    @Override
    public void stopScan() {
        if (mBluetoothAdapter.isDiscovering()) {
            mBluetoothAdapter.cancelDiscovery();
        }
    }

    @Override
    public boolean connect(String address) {
        // Always returns true at once; the outcome is reported through onConnectChanged from the
        // worker thread. A link up to another address is closed first, so a new worker connects to
        // this one; while a worker is still connecting, only the stored address changes.
        if (isConnected() && !isConnected(address)) {
            disconnect();
        }
        mAddress = address;
        if (!mIsRunning) {
            runConnectThread();
        }
        return true;
    }

    /**
     * Closing the socket makes the worker's pending connect or stream call throw, and clearing
     * mIsRunning ends its poll loop at the next check; with no socket, nothing is reset.
     */
    @Override
    public void disconnect() {
        if (null != mSocket) {
            try {
                mSocket.close();
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                mSocket = null;
                mAddress = null;
                mIsRunning = false;
            }
        }
    }

    @Override
    public boolean writeData(byte[] data) {
        return writeData(data, data.length);
    }

    /**
     * Returns false with no socket, before the worker has opened the output stream, or when the
     * write fails; a failure also drops the stream, so writes keep failing until a later
     * connection opens a new one.
     */
    @Override
    public boolean writeData(byte[] data, int length) {
        if (mSocket == null) {
            return false;
        }
        if (mOutputStream != null) {
            try {
                mOutputStream.write(data, 0, length);
                return true;
            } catch (IOException e) {
                e.printStackTrace();
                try {
                    mOutputStream.close();
                } catch (IOException e1) {
                    e1.printStackTrace();
                } finally {
                    mOutputStream = null;
                }
            }
        }
        return false;
    }

    @Override
    public boolean isBLE() {
        return false;
    }

    /**
     * The flag is set before the thread starts, so a second connect() in between starts no second
     * worker.
     */
    private void runConnectThread() {
        mIsRunning = true;
        final int generation = ++mGeneration;
        new Thread(new Runnable() {
            @Override
            public void run() {
                stopScan();
                // Reuses an existing socket; if creating one fails, the running flag is cleared
                // and failure is reported for the current address.
                if (!isInit() && !init()) {
                    mIsRunning = false;
                    if (mOnBluetoothChangedListener != null) {
                        mOnBluetoothChangedListener.onConnectChanged(false, mAddress);
                    }
                    return;
                }
                Log.d(TAG, "run: mSocket = " + mSocket);
                // A socket that is already connected is left to the worker that connected it; this
                // one returns without clearing mIsRunning.
                if (mSocket.isConnected()) {
                    Log.d(TAG, "run: already connect");
                    return;
                }
                try {
                    // Blocks until the link is made or fails; on failure the catch discards the
                    // socket, so the next connect() builds a fresh one.
                    mSocket.connect();
                    mOutputStream = mSocket.getOutputStream();
                    mInputStream = mSocket.getInputStream();
                    Log.d(TAG, "run: mIsConnected = true");
                    if (mOnBluetoothChangedListener != null) {
                        mOnBluetoothChangedListener.onConnectChanged(true, mAddress);
                    }
                    // poll the input stream until disconnect() stops the loop
                    while (mIsRunning && generation == mGeneration) {
                        // Checking available() first keeps read() from blocking, so a stop or a
                        // newer generation is noticed within about half a second.
                        if (mInputStream.available() > 0) {
                            // A new array for each read because the listener receives the array
                            // itself; only the first count bytes, at most 1024, are valid.
                            byte[] buffer = new byte[1024];
                            int count = mInputStream.read(buffer);
                            if (count > 0) {
                                Log.d(TAG, "run: rec count = " + count);
                                if (mOnBluetoothChangedListener != null) {
                                    mOnBluetoothChangedListener.onDataReceived(buffer, count);
                                }
                            }
                        }
                        try {
                            Thread.sleep(500);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                    }
                } catch (IOException e) {
                    Log.d(TAG, "run: e = " + e);
                    try {
                        if (mSocket != null) {
                            mSocket.close();
                        }
                    } catch (IOException e1) {
                        e1.printStackTrace();
                    } finally {
                        mSocket = null;
                        if (mOnBluetoothChangedListener != null) {
                            mOnBluetoothChangedListener.onConnectChanged(false, mAddress);
                        }
                    }
                }
                // A newer worker has already set mIsRunning, so only the newest worker may clear
                // it.
                if (generation == mGeneration) {
                    mIsRunning = false;
                }
            }
        }).start();
    }

}
