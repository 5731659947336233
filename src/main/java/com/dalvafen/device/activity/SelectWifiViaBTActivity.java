/*
 * Variant of the Wi-Fi picker that asks the device over Bluetooth for the networks it sees. A
 * connect task runs first, and on success a second task fetches the nearby access point list. That
 * list's Base64-encoded SSIDs are decoded, device SSIDs are filtered out, and the rest are shown
 * as plain strings. Tapping an entry fills the SSID field instead of finishing. A fetch runs at
 * most once every two minutes and is skipped once the field has text.
 */
package com.dalvafen.device.activity;

import android.text.TextUtils;
import android.view.View;

import com.google.gson.internal.LinkedTreeMap;
import com.dalvafen.bussiness.utils.DeviceTool;
import com.dalvafen.device.dev.DeviceSetupTag;
import com.dalvafen.device.pojo.BluetoothResponseInfo;
import com.dalvafen.device.task.base.BaseTask;
import com.dalvafen.device.task.bluetooth.TaskConnectBluetooth;
import com.dalvafen.device.task.bluetooth.TaskGetNearAPByBT;
import com.bravora.commonutils.utils.encryption.EncryptionUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 通过蓝牙获取附近wifi的选择页面
 */
public class SelectWifiViaBTActivity extends SelectWifiActivity {
    private BaseTask mConnectBluetoothTask;
    private BaseTask mGetAPTask;

    /**
     * Time of the last successful list fetch; it starts at 0, so the first doTask always passes
     * the interval check.
     */
    private long mLastExecTime;

    @Override
    protected void init() {
        super.init();

        initTimerHandler();

        initData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Assumes initData ran in init; both tasks are dereferenced without null checks.
        mConnectBluetoothTask.requestStop();
        mConnectBluetoothTask.release();
        mGetAPTask.release();
    }

    private void initData() {
        mConnectBluetoothTask = new TaskConnectBluetooth(this, DeviceSetupTag.CONNECT_BLUETOOTH, 1000 * 10);
        mConnectBluetoothTask.setCallback(this);

        mGetAPTask = new TaskGetNearAPByBT(this, DeviceSetupTag.GET_NEAR_AP_BY_BT, 1000 * 0);
        mGetAPTask.setCallback(this);
    }

    @Override
    protected void doTask() {
        super.doTask();
        // 间隔时间
        if (!mConnectBluetoothTask.isRunning() && System.currentTimeMillis() - mLastExecTime > 120000) {
            postTimerRunnable(new Runnable() {
                @Override
                public void run() {
                    // Skips the Bluetooth round trip when the SSID field already has text.
                    if (TextUtils.isEmpty(mBinding.ssidEdt.getText())) {
                        showLoading();
                        mConnectBluetoothTask.exec(0, mSetupInfo);
                    }
                }
            }, 100);
        }
    }

    @Override
    protected void stopTask() {
        super.stopTask();
        mGetAPTask.requestStop();
    }

    @Override
    protected void onLoadingDismiss() {
        super.onLoadingDismiss();
        mConnectBluetoothTask.requestStop();
        mGetAPTask.requestStop();
    }

    private void updateWifiList(BluetoothResponseInfo info) {
        // Gson deserialises each network entry as a LinkedTreeMap, so the SSID is read by key.
        List<LinkedTreeMap> wifiList = (List<LinkedTreeMap>) info.getParams();
        if (null != wifiList) {
            List<String> wifiSources = new ArrayList<>();
            for (LinkedTreeMap map : wifiList) {
                String ssid = (String) map.get("ssid");
                try {
                    // Malformed Base64 throws IllegalArgumentException; that one entry is skipped
                    // and the rest still load.
                    String APSSID = EncryptionUtil.decodeBase64(ssid);
                    if (!DeviceTool.isEseeDevice(APSSID)) {
                        wifiSources.add(APSSID);
                    }
                } catch (IllegalArgumentException e) {
                    e.printStackTrace();
                }
            }
            // Replaces the adapter data with the new list each time; nothing is merged with
            // earlier results.
            mAdapter.setData(wifiSources);
        }
    }

    @Override
    public void OnWifiItemClick(View view, Object obj) {
        mBinding.ssidEdt.setText((String) obj);
    }

    @Override
    public boolean onTaskTimeout(DeviceSetupTag tag, Object response, long last) {
        // Both Bluetooth tags return false; all other tags defer to the parent.
        boolean ret = false;
        switch (tag) {
            case CONNECT_BLUETOOTH:
            case GET_NEAR_AP_BY_BT: {
                ret = false;
            }
            break;
            default:
                ret = super.onTaskTimeout(tag, response, last);
                break;
        }
        return ret;
    }

    @Override
    public void onTaskChanged(DeviceSetupTag tag, Object response, boolean finished) {
        switch (tag) {
            case CONNECT_BLUETOOTH: {
                if (finished) {
                    // 连接成功，获取附近的wifi
                    mGetAPTask.exec(0, (Object[]) null);
                }
            }
            break;
            case GET_NEAR_AP_BY_BT: {
                dismissLoading();
                // The interval is stamped only on a successful fetch, so a failed fetch lets the
                // next resume try again.
                mLastExecTime = System.currentTimeMillis();
                updateWifiList((BluetoothResponseInfo) response);
            }
            break;
            default: {
                super.onTaskChanged(tag, response, finished);
                break;
            }
        }
    }

    @Override
    public void onTaskError(DeviceSetupTag tag, Object response) {
        switch (tag) {
            case CONNECT_BLUETOOTH: {
                // 连接设备失败，重新连接
                mConnectBluetoothTask.exec(5 * 1000, mSetupInfo);
            }
            break;
            case GET_NEAR_AP_BY_BT: {
                // 获取附近wifi信息失败
                dismissLoading();
            }
            break;
            default: {
                super.onTaskError(tag, response);
                break;
            }
        }
    }
}
