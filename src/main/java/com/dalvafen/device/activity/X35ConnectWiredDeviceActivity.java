/*
 * Specializes the shared connect flow for a wired setup. Sending Wi-Fi info to the device gets its
 * own error, change and timeout handling, and every other task falls through to
 * X35BaseConnectDeviceActivity. When that step changes, the time is recorded and, on Android Q or
 * later with the ODM flag set, NetworkUtil.disconnectWifiQ is called before the base handler runs.
 */
package com.dalvafen.device.activity;

import android.os.Build;

import com.dalvafen.device.dev.DeviceSetupTag;
import com.bravora.commonutils.odm.ListConstants;
import com.bravora.commonutils.utils.NetworkUtil;

public class X35ConnectWiredDeviceActivity extends X35BaseConnectDeviceActivity {

    private static final String TAG = "MyTaskConnectWired";

    /**
     * Wall-clock time of the latest SEND_WIFI_INFO_TO_DEVICE change; 0 until then.
     */
    private long mSetWifiTime = 0;

    @Override
    public void onTaskError(DeviceSetupTag taskTag, Object param) {
        // A failed send goes straight to the failure screen, reported as not a timeout.
        if (taskTag == DeviceSetupTag.SEND_WIFI_INFO_TO_DEVICE) {
            goToFailedPage(taskTag, false);
        } else {
            super.onTaskError(taskTag, param);
        }
    }

    @Override
    public void onTaskChanged(DeviceSetupTag taskTag, Object taskParam, boolean isSuccess) {
        switch (taskTag) {
            case SEND_WIFI_INFO_TO_DEVICE:   // 退出热点模式
                mSetWifiTime = System.currentTimeMillis();
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && ListConstants.ODM_USE_OVER_ANDROID_Q_ADD_DEVICE_METHOD) {
                    NetworkUtil.disconnectWifiQ(this, null);
                }
                break;
            default:
                break;
        }
        super.onTaskChanged(taskTag, taskParam, isSuccess);
    }

    @Override
    public boolean onTaskTimeout(DeviceSetupTag taskTag, Object param, long loadingTime) {
        if (taskTag == DeviceSetupTag.SEND_WIFI_INFO_TO_DEVICE) {
            // The send is given 40000 ms. Before that, false keeps it running; after it, the
            // failure screen opens and true marks the timeout handled.
            if (loadingTime >= 40000) {
                goToFailedPage(taskTag, false);
                return true;
            } else {
                return false;
            }
        } else {
            return super.onTaskTimeout(taskTag, param, loadingTime);
        }
    }

    @Override
    protected int handleProgressChanged(int progress) {
        // Unlike the virtual screen, a reset starts at 0 and the bar is set directly along with
        // the number. Returns -1 except when the request would not advance: with the number at 40,
        // a request of 40 returns 40.
        int curProgress = mBinding.progressNttv.getNumber();
        if (progress == -1) {
            mBinding.progressNttv.setNumber(0);
            mBinding.progressCpv.setProgress(0);
        } else if (progress <= curProgress) {
            return curProgress;
        } else {
            mBinding.progressNttv.setNumberWithAnim(progress);
            mBinding.progressCpv.setProgress(progress);
        }
        return -1;
    }
}
