/*
 * Wired-connection variant of the device setup flow. The set-Wi-Fi step receives only the setup
 * info, and an error or a cost time of 40000 or more in that step opens the failure page. A
 * SEARCH_DEVICE_2 search whose parameters are built within 5000 ms of that step changing is
 * delayed by 5000 ms.
 */
package com.dalvafen.device.activity.connect;

import com.dalvafen.device.dev.DeviceSetupTag;
import com.dalvafen.device.task.TaskExecParam;

public class ConnectWiredDeviceV2Activity extends ConnectDeviceV2Activity {
    private static final String TAG = "MyTaskConnectWired";

    /**
     * Time the set-Wi-Fi step last reported a change. It is 0 until then, so earlier searches are
     * not delayed.
     */
    private long mSetWifiTime = 0;

    @Override
    protected void getTaskParam(DeviceSetupTag setupTag, TaskExecParam taskExecParam) {
        switch (setupTag) {
            case SET_WIFI_TO_DEVICE:
                taskExecParam.objects = new Object[1];
                taskExecParam.objects[0] = mSetupInfo;
                break;
            default:
                super.getTaskParam(setupTag, taskExecParam);
                // 设置WiFi后5秒内延迟搜索
                if (setupTag == DeviceSetupTag.SEARCH_DEVICE_2
                        && (System.currentTimeMillis() - mSetWifiTime) < 5000) {
                    // For example, Wi-Fi set at t=10,000 ms and search parameters built at 12,000
                    // ms: 2,000 is less than 5,000, so the search waits 5,000 ms.
                    taskExecParam.delayTime = 5000L;
                }
                break;
        }
    }

    @Override
    public void onTaskError(DeviceSetupTag tag, Object result) {
        if (tag == DeviceSetupTag.SET_WIFI_TO_DEVICE) {
            // Set-Wi-Fi errors go straight to the failure page, bypassing the base handling.
            goToFailedPage(tag, false);
        } else {
            super.onTaskError(tag, result);
        }
    }

    @Override
    public void onTaskChanged(DeviceSetupTag setupTag, Object rspKit, boolean finish) {
        switch (setupTag) {
            case SET_WIFI_TO_DEVICE:
                mSetWifiTime = System.currentTimeMillis();
                break;
            default:
                break;
        }
        super.onTaskChanged(setupTag, rspKit, finish);
    }

    @Override
    public boolean onTaskTimeout(DeviceSetupTag taskTag, Object params, long costTime) {
        if (taskTag == DeviceSetupTag.SET_WIFI_TO_DEVICE) {
            // Earlier timeouts return false and let the step keep running.
            if (costTime >= 40000L) {
                goToFailedPage(taskTag, false);
                return true;
            }
            return false;
        }
        return super.onTaskTimeout(taskTag, params, costTime);
    }
}
