/*
 * Turns four system broadcasts into calls on a single listener. Scan results go straight through.
 * The Wi-Fi network-state and connectivity broadcasts both go through dispatchState. Supplicant
 * changes are passed on only when they carry an authentication error. The listener is read once
 * per broadcast, so it can be swapped or cleared between broadcasts, and with none set every
 * broadcast is dropped.
 */
package com.dalvafen.device.receiver.wifi;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;

/**
 * 把系统的 Wi-Fi 广播（扫描结果、网络状态、认证错误）转给 {@link JAWifiReceiverAbs}。
 */
public class WifiEventReceiver extends BroadcastReceiver {

    private JAWifiReceiverAbs mListener;

    public void setListener(JAWifiReceiverAbs listener) {
        mListener = listener;
    }

    public JAWifiReceiverAbs getListener() {
        return mListener;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Copied into a local so that a setListener call during dispatch cannot change which
        // listener this broadcast reaches.
        JAWifiReceiverAbs listener = mListener;
        if (listener == null || intent == null || intent.getAction() == null) {
            return;
        }
        String action = intent.getAction();
        if (WifiManager.SCAN_RESULTS_AVAILABLE_ACTION.equals(action)) {
            listener.onWifiScan(intent);
        } else if (WifiManager.NETWORK_STATE_CHANGED_ACTION.equals(action)) {
            NetworkInfo info = intent.getParcelableExtra(WifiManager.EXTRA_NETWORK_INFO);
            dispatchState(listener, intent, info);
        } else if (ConnectivityManager.CONNECTIVITY_ACTION.equals(action)) {
            ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
            // A null active network is reported as a disconnect, while a non-Wi-Fi active network
            // such as mobile data is ignored.
            if (info == null || info.getType() == ConnectivityManager.TYPE_WIFI) {
                dispatchState(listener, intent, info);
            }
        } else if (WifiManager.SUPPLICANT_STATE_CHANGED_ACTION.equals(action)) {
            // -1 is the fallback when the extra is absent, so such broadcasts do not match the
            // authentication error.
            int error = intent.getIntExtra(WifiManager.EXTRA_SUPPLICANT_ERROR, -1);
            if (error == WifiManager.ERROR_AUTHENTICATING) {
                listener.onErrorAuthenticating();
            }
        }
    }

    private void dispatchState(JAWifiReceiverAbs listener, Intent intent, NetworkInfo info) {
        // Only DISCONNECTED and CONNECTED reach the listener, and intermediate states such as
        // CONNECTING are dropped. A null info is reported as a disconnect with a null argument.
        if (info == null || info.getState() == NetworkInfo.State.DISCONNECTED) {
            listener.onWifiDisconnected(intent, info);
        } else if (info.getState() == NetworkInfo.State.CONNECTED) {
            listener.onWifiConnected(intent, info);
        }
    }
}
