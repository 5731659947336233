/*
 * Supplies do-nothing defaults for Wi-Fi operations and for the event hooks that WifiEventReceiver
 * calls from system broadcasts, so a subclass overrides only what it needs.
 */
package com.dalvafen.device.receiver.wifi;

import android.content.Intent;
import android.net.NetworkInfo;

/**
 * Wi-Fi 操作与事件回调的基类。操作默认什么都不做，事件由 {@link WifiEventReceiver} 分发，
 * 子类只覆盖需要的方法。
 */
public abstract class JAWifiReceiverAbs {

    public void init() {
    }

    public boolean disconnect() {
        // The boolean defaults report failure (disconnect, enableWifi) or a disabled radio, so a
        // subclass that overrides nothing never claims success.
        return false;
    }

    public void reconnect() {
    }

    public boolean enableWifi() {
        return false;
    }

    public boolean isWifiEnabled() {
        return false;
    }

    /**
     * @return 0 已开始扫描，负数为错误码
     */
    public int startScan() {
        return 0;
    }

    /**
     * Like startScan, it returns 0, which startScan's contract reads as a scan that has started.
     */
    public int tryScan() {
        return 0;
    }

    public void release() {
    }

    /**
     * Wi-Fi 已连接
     */
    public void onWifiConnected(Intent intent, NetworkInfo networkInfo) {
    }

    /**
     * Wi-Fi 已断开
     */
    public void onWifiDisconnected(Intent intent, NetworkInfo networkInfo) {
    }

    /**
     * 扫描结果可用
     */
    public void onWifiScan(Intent intent) {
    }

    /**
     * Wi-Fi 密码错误
     */
    public void onErrorAuthenticating() {
    }
}
