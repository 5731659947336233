/*
 * Gathers one device's state for a device-list statistics log. Callers push values through the
 * collector setters, and beforeGenContent later writes them into the log content with put, leaving
 * out optional keys that still hold their defaults. startConnect and connectSuccess work as a pair
 * to time a connection and count attempts. The log reports its source as "DeviceList", verifySelf
 * never rejects it, and isUploaded always returns false.
 */
package com.bravora.modulemain.helper.log;

import com.dalvafen.http.log.CommonStsLog;

public class DeviceListLogger extends CommonStsLog implements DeviceListLogCollector {

    /**
     * 设备列表日志来源
     * */
    public static final String LOG_DEVICE_LIST = "DeviceList";

    /**
     * Values stored in mStatus and written under Status. Since mStatus starts at 0, a device whose
     * status is never set is reported as STATUS_OFFLINE.
     */
    public static final int STATUS_OFFLINE         = 0;
    public static final int STATUS_ONLINE          = 1;
    public static final int STATUS_PWD_ERROR       = 2;
    public static final int STATUS_DORMANCY       = 3;

    /**
     * 设备id
     * */
    public static final String LOG_KEY_DEVICE_ID = "DeviceID";

    /**
     * 设备数量
     * */
    public static final String LOG_KEY_DEVICE_COUNT = "DeviceCnt";

    /**
     * 设备通道数量
     * */
    public static final String LOG_KEY_DEVICE_CHANNEL_COUNT = "ChannelCnt";

    /**
     * 设备型号
     * */
    public static final String LOG_KEY_DEVICE_MODEL = "Model";

    /**
     * 连接耗时
     * */
    public static final String LOG_KEY_CONNECT_DURATION = "ConnectDur";

    /**
     * 连接次数
     * */
    public static final String LOG_KEY_CONNECT_CNT = "ConnectCnt";

    /**
     * 是否为联动视觉设备
     * */
    public static final String LOG_KEY_LKV = "Lkv";

    /**
     * 设备在线状态
     * */
    public static final String LOG_KEY_DEVICE_STATUS = "Status";

    /**
     * 设备Word
     * */
    public static final String LOG_KEY_DEVICE_WORD = "Word";

    /**
     * 设备id
     * */
    protected String mId;
    /**
     * 设备型号
     * */
    private String mModel;
    /**
     * 设备通道数量
     * */
    private int  mChannelCount;

    /**
     * 设备在线状态，参见STATUS_*
     * */
    protected int mStatus;

    /**
     * 是否联动视觉设备
     * */
    private boolean mIsLinkVisual;

    /**
     * 设备Word
     * */
    private String mWord;
    /**
     * 连接耗时
     * */
    private long mConnectDuration;
    /**
     * 连接次数
     * */
    private int mConnectCount;
    /**
     * 开始连接时间戳
     * */
    private long mStartConnectTime;
    /**
     * 总设备数量
     * */
    private int mDeviceCount;

    @Override
    public void deviceCnt(int count) {
        this.mDeviceCount = count;
    }

    @Override
    public void id(String id) {
        this.mId = id;
    }

    @Override
    public void model(String model) {
        this.mModel = model;
    }

    @Override
    public void channelCount(int count) {
        this.mChannelCount = count;
    }

    /**
     * Each call adds one attempt and restarts the timer, so ConnectCnt counts all attempts while
     * ConnectDur covers only the attempt since the latest call.
     */
    @Override
    public void startConnect() {
        mConnectCount += 1;
        mStartConnectTime = System.currentTimeMillis();
    }

    @Override
    public void connectSuccess() {
        // Duration is now minus the last startConnect time; e.g. a start at 10,000 ms and success
        // at 10,350 ms gives 350, written as ConnectDur.
        this.mConnectDuration = System.currentTimeMillis() - mStartConnectTime;
    }

    @Override
    public void isLinkVisual(boolean isLkv) {
        this.mIsLinkVisual = isLkv;
    }

    @Override
    public void status(int status) {
        this.mStatus = status;
    }

    @Override
    public void word(String w) {
        this.mWord = w;
    }

    @Override
    protected void beforeGenContent() {
        put(LOG_KEY_DEVICE_ID, mId);
        // mDeviceCount starts at 0, so DeviceCnt is written as 0 even when deviceCnt was never
        // called; only a negative count suppresses it.
        if (mDeviceCount >= 0) {
            put(LOG_KEY_DEVICE_COUNT, mDeviceCount);
        }
        if (mModel != null) {
            put(LOG_KEY_DEVICE_MODEL, mModel);
        }
        if (mChannelCount > 0) {
            put(LOG_KEY_DEVICE_CHANNEL_COUNT, mChannelCount);
        }
        // A zero duration, either never measured or finished within the same millisecond, is
        // omitted.
        if (mConnectDuration > 0) {
            put(LOG_KEY_CONNECT_DURATION, mConnectDuration);
        }
        if (mConnectCount > 0) {
            put(LOG_KEY_CONNECT_CNT, mConnectCount);
        }

        // The boolean is written as 1 or 0 so the key is always present.
        put(LOG_KEY_LKV, mIsLinkVisual? 1 : 0);
        put(LOG_KEY_DEVICE_STATUS, mStatus);
        if (mWord != null) {
            put(LOG_KEY_DEVICE_WORD, mWord);
        }
    }

    @Override
    protected boolean verifySelf() {
        return true;
    }

    @Override
    public String getSource() {
        return LOG_DEVICE_LIST;
    }

    @Override
    public boolean isUploaded() {
        return false;
    }

}
