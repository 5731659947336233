/*
 * Fetches nearby Wi-Fi networks from a device over Bluetooth and offers them in the parent Wi-Fi
 * setup screen's SSID picker. On resume and in execTask, a Bluetooth connect task starts if the
 * SSID field is empty, no connection is running and the last successful fetch is over two minutes
 * old. A finished connection starts the access-point task, whose response is decoded into
 * mWifiList. The expand arrow hands that list to SelectWifiV2Activity. Both tasks report back
 * through this activity's task callbacks.
 */
package com.dalvafen.device.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.google.gson.internal.LinkedTreeMap;
import com.dalvafen.bussiness.utils.DeviceTool;
import com.dalvafen.device.R;
import com.dalvafen.device.dev.DeviceSetupTag;
import com.dalvafen.device.pojo.BluetoothResponseInfo;
import com.dalvafen.device.task.base.BaseTask;
import com.dalvafen.device.task.bluetooth.TaskConnectBluetooth;
import com.dalvafen.device.task.bluetooth.TaskGetNearAPByBT;
import com.bravora.commonutils.dialog.AlertDialog;
import com.bravora.commonutils.dialog.CommonDialog;
import com.bravora.commonutils.utils.encryption.EncryptionUtil;
import com.bravora.modulesrc.SrcStringManager;

import java.util.ArrayList;
import java.util.List;

public class SelectWifiViaBTV3Activity extends ConnectWifiActivityV2 {

    private static final String TAG = "SelectWifiViaBTV3Activity";

    private BaseTask mConnectBluetoothTask;
    private BaseTask mGetAPTask;

    private List<String> mWifiList;
    private AlertDialog mAlertDialog;
    /**
     * Time of the last successful access-point fetch. It is zero until then, so the first
     * startConnectDevice call is never throttled.
     */
    private long mLastExecTime;

    @Override
    protected void init() {
        // Cleared before super.init() runs, so anything the parent reads during initialisation
        // already sees it false.
        mGetConnectAp = false;

        super.init();

        initData();
    }

    /**
     * Does nothing here: in this class mWifiList is filled only from the Bluetooth response in
     * updateWifiList.
     */
    @Override
    protected void initScanTask() {

    }

    @Override
    void onClickExpand() {
        Intent intent = new Intent(this, SelectWifiV2Activity.class);
        // mWifiList is still null if no fetch has succeeded yet.
        intent.putExtra("INTENT_WIFI_LIST_2", (ArrayList<String>) mWifiList);
        intent.putExtra("scan_enable", false);
        startActivityForResult(intent, 100);
    }

    @Override
    protected void onResume() {
        super.onResume();

        startConnectDevice();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        mConnectBluetoothTask.requestStop();
        mConnectBluetoothTask.release();
        mGetAPTask.release();
    }

    private void initData() {
        mConnectBluetoothTask = new TaskConnectBluetooth(this, DeviceSetupTag.CONNECT_BLUETOOTH,
                10000);
        mConnectBluetoothTask.setCallback(this);

        mGetAPTask = new TaskGetNearAPByBT(this, DeviceSetupTag.GET_NEAR_AP_BY_BT,
                0);
        mGetAPTask.setCallback(this);
    }

    private void startConnectDevice() {
        // Runs only when no connection is in progress and more than 120000 ms have passed since
        // the last fetch. For example, a fetch at time t followed by a resume at t + 90 s is
        // skipped, while a resume at t + 121 s reconnects.
        if (!mConnectBluetoothTask.isRunning() &&
                System.currentTimeMillis() - mLastExecTime > 120000L) {
            postTimerRunnable(new Runnable() {
                @Override
                public void run() {
                    // Checked when the runnable fires 100 ms later, so an SSID typed or chosen in
                    // the meantime prevents the Bluetooth connection.
                    if (TextUtils.isEmpty(mBinding.ssidEdt.getText())) {
                        showLoading(false);
                        mConnectBluetoothTask.exec(0L, mSetupInfo);
                    }
                }
            }, 100L);
        }
    }

    private void updateWifiList(BluetoothResponseInfo info) {
        // params arrives as Gson's generic maps, and each entry's ssid value is Base64-encoded. A
        // null list leaves mWifiList as it was but still stops the spinner below.
        List<LinkedTreeMap> list = (List<LinkedTreeMap>) info.getParams();
        if (list != null) {
            mWifiList = new ArrayList<>();
            for (LinkedTreeMap treeMap : list) {
                String encodeWifiName = (String) treeMap.get("ssid");

                // An ssid that fails to decode is skipped on its own, and the rest of the list is
                // still read.
                try {
                    String wifiName = EncryptionUtil.decodeBase64(encodeWifiName);
                    if (!DeviceTool.isEseeDevice(wifiName)) {
                        mWifiList.add(wifiName);
                    }
                } catch (IllegalArgumentException e) {
                    e.printStackTrace();
                }
            }
        }

        mSpinAnimator.end();
        mBinding.wifiScanExpandIv.setImageResource(R.mipmap.icon_arrow_down);
        mBinding.ssidEdt.setHint(SrcStringManager.SRC_adddevice_wifi_click_arrow);
    }

    private void showAlertDialog(int tipId, boolean singleBtn,
                                 AlertDialog.OnAlertDialogClickListener listener) {
        // One dialog is created lazily and reused. It is shown right after construction, before
        // its buttons are set, and later calls only swap the text, listener and cancel-button
        // visibility.
        if (mAlertDialog == null) {
            mAlertDialog = new AlertDialog(this);
            mAlertDialog.show();

            mAlertDialog.cancelBtn.setText(SrcStringManager.SRC_cancel);
            mAlertDialog.confirmBtn.setText(SrcStringManager.SRC_confirm);
        }

        mAlertDialog.contentTv.setText(tipId);
        mAlertDialog.setOnAlertDialogClickListener(listener);
        mAlertDialog.cancelBtn.setVisibility(singleBtn ? View.GONE : View.VISIBLE);

        if (!mAlertDialog.isShowing()) {
            mAlertDialog.show();
        }
    }

    @Override
    protected void execTask() {
        super.execTask();

        startConnectDevice();
    }

    @Override
    public boolean onTaskTimeout(DeviceSetupTag tag, Object params, long execTime) {
        // The Bluetooth tags return false and skip the parent's timeout handling. All other tags
        // defer to the parent.
        boolean handled = false;

        switch (tag) {
            case CONNECT_BLUETOOTH:
            case GET_NEAR_AP_BY_BT:
                break;
            default:
                handled = super.onTaskTimeout(tag, params, execTime);
                break;
        }

        return handled;
    }

    @Override
    public void onTaskChanged(DeviceSetupTag tag, Object result, boolean finish) {
        switch (tag) {
            case CONNECT_BLUETOOTH:
                if (finish) {
                    // Updates without finish are ignored, and only a completed connection starts
                    // the access-point fetch.
                    mGetAPTask.exec(0L, (Object[]) null);
                }
                break;
            case GET_NEAR_AP_BY_BT:
                dismissLoading();

                // Stamped before the list is parsed, which starts the two-minute throttle in
                // startConnectDevice.
                mLastExecTime = System.currentTimeMillis();
                updateWifiList((BluetoothResponseInfo) result);
                break;
            default:
                super.onTaskChanged(tag, result, finish);
                break;
        }
    }

    @Override
    public void onTaskError(DeviceSetupTag tag, Object errorCode) {
        switch (tag) {
            case CONNECT_BLUETOOTH:
                showAlertDialog(SrcStringManager.SRC_adddevice_Wireless_add_connect_failed, false,
                        new AlertDialog.OnAlertDialogClickListener() {
                            @Override
                            public void onAlertDialogClick(View v) {
                                if (v.getId() == CommonDialog.POSITIVE_ID) {
                                    showLoading(false);
                                    mConnectBluetoothTask.exec(5000L, mSetupInfo);
                                } else {
                                    finish();
                                }
                            }
                        });
                break;
            case GET_NEAR_AP_BY_BT:
                // A failed fetch only hides the loading view. mLastExecTime is not updated, so the
                // next resume or execTask tries again if the SSID field is still empty.
                dismissLoading();
                break;
            default:
                super.onTaskError(tag, errorCode);
                break;
        }
    }

}
