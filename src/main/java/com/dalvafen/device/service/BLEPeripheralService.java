/*
 * Advertises a text as a rotating series of BLE service-data packets under one fixed UUID, because
 * a single advertisement carries only a small payload. The Builder collects the context, text and
 * interval, and the constructor splits the text into chunks up front. run() gets an advertiser and
 * starts the mNext loop on the main looper, which restarts advertising with the next chunk every
 * interval. stop() ends the loop and the advertisement. mRunning and mIndex are shared between
 * run, mNext and stop.
 */
package com.dalvafen.device.service;

import android.annotation.SuppressLint;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothManager;
import android.bluetooth.le.AdvertiseCallback;
import android.bluetooth.le.AdvertiseData;
import android.bluetooth.le.AdvertiseSettings;
import android.bluetooth.le.BluetoothLeAdvertiser;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.ParcelUuid;

import com.bravora.commonutils.log.JALog;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/**
 * 手机作为 BLE 外设广播配网码（与屏幕上的二维码内容相同），供支持蓝牙配对的设备读取。
 * <p>
 * 配网码按 CHUNK_SIZE 字节切片，每片作为服务数据广播：第 1 字节为片序号，第 2 字节为总片数，
 * 之后为内容；每隔 interval 毫秒换下一片，循环到 stop()。
 */
@SuppressLint("MissingPermission")
public class BLEPeripheralService {

    private static final String TAG = "BLEPeripheralService";

    public static final ParcelUuid SERVICE_UUID = ParcelUuid.fromString("0000fee7-0000-1000-8000-00805f9b34fb");
    /**
     * Payload bytes per chunk, not counting the two header bytes, so each advertisement carries at
     * most 16 + 2 = 18 bytes of service data.
     */
    private static final int CHUNK_SIZE = 16;

    private final Context mContext;
    private final List<byte[]> mChunks;
    private final int mInterval;
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private BluetoothLeAdvertiser mAdvertiser;
    private int mIndex;
    private boolean mRunning;

    /**
     * A failure is only logged. The loop keeps cycling and tries again with the next chunk on the
     * next tick.
     */
    private final AdvertiseCallback mAdvertiseCallback = new AdvertiseCallback() {
        @Override
        public void onStartFailure(int errorCode) {
            JALog.i(TAG, "advertise failed: " + errorCode);
        }
    };

    private final Runnable mNext = new Runnable() {
        @Override
        public void run() {
            if (!mRunning) {
                return;
            }
            advertise(mChunks.get(mIndex));
            // Wraps to 0 after the last chunk so the sequence repeats. mChunks is never empty
            // because split always returns at least one chunk.
            mIndex = (mIndex + 1) % mChunks.size();
            mHandler.postDelayed(this, mInterval);
        }
    };

    private BLEPeripheralService(Builder builder) {
        // The application context is held rather than the caller's, so an Activity passed to the
        // Builder is not retained.
        mContext = builder.context.getApplicationContext();
        // Intervals below 100 ms are raised to 100. The Builder default is 300.
        mInterval = Math.max(100, builder.interval);
        mChunks = split(builder.codeText == null ? "" : builder.codeText);
    }

    private static List<byte[]> split(String text) {
        byte[] bytes = text.getBytes(StandardCharsets.UTF_8);
        // Ceiling division with a minimum of one. For example, 40 bytes gives (40+15)/16 = 3
        // chunks of 16, 16 and 8 bytes, and an empty text still yields one header-only chunk [0,
        // 1].
        int total = Math.max(1, (bytes.length + CHUNK_SIZE - 1) / CHUNK_SIZE);
        List<byte[]> chunks = new ArrayList<>(total);
        for (int i = 0; i < total; i++) {
            int start = i * CHUNK_SIZE;
            int len = Math.min(CHUNK_SIZE, bytes.length - start);
            byte[] chunk = new byte[2 + Math.max(0, len)];
            // Both header values are cast to byte, so they stay distinct only for texts of up to
            // 255 chunks (4080 bytes).
            chunk[0] = (byte) i;
            chunk[1] = (byte) total;
            if (len > 0) {
                System.arraycopy(bytes, start, chunk, 2, len);
            }
            chunks.add(chunk);
        }
        return chunks;
    }

    /**
     * 开始循环广播
     */
    public void run() {
        BluetoothManager manager = (BluetoothManager) mContext.getSystemService(Context.BLUETOOTH_SERVICE);
        BluetoothAdapter adapter = manager != null ? manager.getAdapter() : null;
        // Advertising is attempted only when an adapter exists and Bluetooth is on. Otherwise
        // run() logs and returns with mRunning still false, and a later stop() only clears the
        // handler.
        mAdvertiser = adapter != null && adapter.isEnabled() ? adapter.getBluetoothLeAdvertiser() : null;
        if (mAdvertiser == null) {
            JALog.i(TAG, "run: no advertiser");
            return;
        }
        mRunning = true;
        mIndex = 0;
        // The first chunk goes out on the next main-loop turn, not inside run().
        mHandler.post(mNext);
    }

    private void advertise(byte[] chunk) {
        if (mAdvertiser == null) {
            return;
        }
        // The previous advertisement is stopped before each start because every chunk reuses the
        // same callback instance.
        mAdvertiser.stopAdvertising(mAdvertiseCallback);
        AdvertiseSettings settings = new AdvertiseSettings.Builder()
                .setAdvertiseMode(AdvertiseSettings.ADVERTISE_MODE_LOW_LATENCY)
                .setTxPowerLevel(AdvertiseSettings.ADVERTISE_TX_POWER_HIGH)
                .setConnectable(false)
                .build();
        AdvertiseData data = new AdvertiseData.Builder()
                .setIncludeDeviceName(false)
                .addServiceData(SERVICE_UUID, chunk)
                .build();
        mAdvertiser.startAdvertising(settings, data, mAdvertiseCallback);
    }

    public void stop() {
        mRunning = false;
        // Removes every pending post, so a queued mNext cannot advertise again after stop.
        mHandler.removeCallbacksAndMessages(null);
        if (mAdvertiser != null) {
            mAdvertiser.stopAdvertising(mAdvertiseCallback);
            // Nulled so that advertise does nothing until run() obtains a new advertiser.
            mAdvertiser = null;
        }
    }

    public static class Builder {
        private Context context;
        private String codeText;
        private int interval = 300;

        public Builder with(Context context) {
            this.context = context;
            return this;
        }

        public Builder configCodeText(String codeText) {
            this.codeText = codeText;
            return this;
        }

        public Builder interval(int interval) {
            this.interval = interval;
            return this;
        }

        public BLEPeripheralService build() {
            return new BLEPeripheralService(this);
        }
    }
}
