/*
 * Times device connections and reports the outcome to registered listeners. markKeyBeginConnect
 * stamps a start time per device uid in a shared static map. markKeyConnectDone removes that stamp
 * and passes either the elapsed milliseconds or the failure message to every listener, so each
 * begin is paired with at most one report.
 */
package com.dalvafen.bussiness.log.support;

import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * @see ConnectLogHelper#markKeyBeginConnect(String, int, int) 标记连接开始
 * @see ConnectLogHelper#markKeyConnectDone(String, int, boolean, String) 通知连接结果
 */
public class ConnectLogHelper {
    /**
     * Start stamp per device uid; an entry lives from begin until the matching done on channel 0.
     */
    private final static ConcurrentHashMap<String /* devUid */, Long /* connectTime */> _connectTimeMap = new ConcurrentHashMap<>();

    private final static CopyOnWriteArrayList<OnConnectLogListener> _connectLogListener = new CopyOnWriteArrayList<>();

    /**
     * 标记连接开始
     *
     * @param devUid       设备标志
     * @param channelCount 设备的通道数量。用于判断是否为多通道设备
     * @param channel      连接的通道。用于判断是否为主通道
     */
    public static void markKeyBeginConnect(String devUid, int channelCount, int channel) {
        // Multi-channel devices are timed only from channel 0; a single-channel device records
        // whatever channel is passed.
        if (channelCount > 1 && channel != 0) return;
        // A repeated begin keeps the earlier stamp, so retries are timed from the first attempt.
        if (_connectTimeMap.containsKey(devUid)) return;

        _connectTimeMap.put(devUid, System.currentTimeMillis());
    }

    /**
     * 通告连接结果
     *
     * @param devUid  设备标志
     * @param channel 连接的通道。用于判断是否为主通道
     * @param result  连接结果
     * @param message 连接失败原因
     */
    public static void markKeyConnectDone(String devUid, int channel, boolean result, String message) {
        if (channel != 0) return;

        // remove makes reporting one-shot: a second done, or a done with no prior begin, notifies
        // nobody.
        Long remove = _connectTimeMap.remove(devUid);
        if (remove != null) {
            if (result) {
                // E.g. begin at 1000 ms and success at 3500 ms gives a cost of 2500 ms.
                long connectDoneTime = System.currentTimeMillis() - remove;
                for (OnConnectLogListener listener : _connectLogListener) {
                    listener.onConnectSuccess(devUid, channel, connectDoneTime);
                }
            } else {
                for (OnConnectLogListener listener : _connectLogListener) {
                    listener.onConnectFailed(devUid, channel, message);
                }
            }
        }
    }

    public static boolean registerConnectListener(OnConnectLogListener listener) {
        // CopyOnWriteArrayList.add does not check duplicates, so registering the same listener
        // twice notifies it twice.
        return _connectLogListener.add(listener);
    }

    public static boolean unregisterConnectListener(OnConnectLogListener listener) {
        return _connectLogListener.remove(listener);
    }

    public interface OnConnectLogListener {
        void onConnectSuccess(String devUid, int channel, long costTime);

        void onConnectFailed(String devUid, int channel, String message);
    }
}
