/*
 * Puts the JAWifiReceiverAbs operations over the system WifiManager, taken from the application
 * context. Most methods forward to it. startScan adds checks before scanning: it turns Wi-Fi on,
 * checks location permission and checks location services. tryScan only checks permission before
 * scanning.
 */
package com.dalvafen.device.receiver.wifi;

import android.content.Context;
import android.net.wifi.WifiManager;
import android.os.Build;

import com.bravora.commonutils.utils.GPSUtil;
import com.bravora.commonutils.utils.PermissionUtil;

public class WifiConnectReceive extends JAWifiReceiverAbs {
    private WifiManager mWifiManager;

    protected Context mContext;

    public WifiConnectReceive (Context context) {
        mContext = context;
        mWifiManager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
    }

    @Override
    public void init() {

    }

    @Override
    public boolean disconnect() {
        return mWifiManager.disconnect();
    }

    @Override
    public void reconnect() {
        mWifiManager.reconnect();
    }

    @Override
    public boolean enableWifi() {
        return mWifiManager.setWifiEnabled(true);
    }

    @Override
    public boolean isWifiEnabled() {
        return mWifiManager.isWifiEnabled();
    }

    /**
     * 返回值:
     * 0 -> 成功
     * -1 -> wifi开启失败
     * -2 -> 没有定位权限
     * -3 -> 定位服务开启失败
     */
    @Override
    public int startScan() {
        // Enabling is tried only when Wi-Fi is off, and the code -1 is returned only if that
        // attempt reports failure.
        if (!mWifiManager.isWifiEnabled() && !mWifiManager.setWifiEnabled(true)) {
            return -1;
        }
        if (!PermissionUtil.isHasLocationPermission(mContext)) {
            // The permission request is fired without waiting for an answer, and -2 is returned at
            // once. A caller must call again after the user responds.
            PermissionUtil.requestLocationPermission(mContext);
            return -2;
        } else if (Build.VERSION.SDK_INT >= 23 && (!GPSUtil.isEnabled(mContext))) {
            return -3;
        }
        // The result of startScan is ignored, so 0 means the scan was requested, not that it ran.
        mWifiManager.startScan();
        return 0;
    }

    @Override
    public int tryScan() {
        if (!PermissionUtil.isHasLocationPermission(mContext)) {
            return -2;
        }
        mWifiManager.startScan();

        return 0;
    }

    @Override
    public void release() {

    }

    public WifiManager getWifiManager() {
        return mWifiManager;
    }
}
