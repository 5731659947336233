/*
 * Turns the common add-device screen into gateway discovery. It replaces the inherited execTask
 * and stopTask so that only a LAN multicast search runs. Replies whose reported device type equals
 * the gateway type name become list rows; all others are dropped. A tap builds a GATEWAY setup and
 * opens ConnectDeviceActivity directly, without a Wi-Fi selection step.
 */
package com.dalvafen.device.activity.discover;

import android.content.Intent;
import android.view.View;

import androidx.viewbinding.ViewBinding;

import com.dalvafen.device.activity.connect.ConnectDeviceActivity;
import com.dalvafen.device.dev.DeviceSetupTag;
import com.dalvafen.device.dev.DeviceSetupType;
import com.dalvafen.device.dev.DeviceType;
import com.dalvafen.device.log.collector.AddDeviceLog;
import com.dalvafen.device.log.collector.AddDeviceLogCollector;
import com.dalvafen.device.pojo.DeviceSetupInfo;
import com.dalvafen.device.pojo.LanDeviceInfo;
import com.dalvafen.device.pojo.MultiCastResponseInfo;
import com.dalvafen.device.task.base.BaseTask;
import com.dalvafen.device.task.wifi.TaskScanLanDevice;
import com.dalvafen.device.utils.DeviceHelper;

public class AddGatewayDeviceActivity<VB extends ViewBinding>
    extends AddCommonDeviceActivity<VB> {

    private BaseTask mLanScanTask;

    @Override
    protected void init() {
        super.init();

        initData();
    }

    @Override
    protected void recordAddType() {
        AddDeviceLogCollector logCollector = AddDeviceLogCollector.restore();
        (logCollector == null ? new AddDeviceLog() : logCollector).type(3);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // The base class's onDestroy runs first, then this class's own LAN task is released.
        mLanScanTask.release();
    }

    @Override
    protected void execTask() {
        boolean needToScanNVR = needToScanNVR();
        // needToScanNVR() fills both of the last two flags, which are both false in the base V2
        // screen. Subclasses can turn them on together.
        mLanScanTask.exec(1000L, null, true, needToScanNVR, needToScanNVR);
    }

    @Override
    protected void stopTask() {
        // No super call, so only this LAN task is stopped here.
        mLanScanTask.requestStop();
    }

    protected boolean needToScanNVR() {
        return false;
    }

    private void initData() {
        mLanScanTask = new TaskScanLanDevice(this, DeviceSetupTag.SEARCH_DEVICE_2, 0);
        mLanScanTask.setCallback(this);
    }

    private void goToConnectPage(DeviceSetupInfo setupInfo) {
        Intent intent = new Intent(this, ConnectDeviceActivity.class);
        intent.putExtra("INTENT_SETUP_INFO", setupInfo);
        startActivity(intent);
    }

    @Override
    public void onDeviceItemClicked(View view, String eseeId, Object object, boolean enable) {
        DeviceSetupInfo setupInfo = new DeviceSetupInfo();
        setupInfo.setEseeId(eseeId);
        setupInfo.setDeviceType(0);
        // The type 0 and channel count 4 are set before DeviceHelper.handleMulticastData runs,
        // while GATEWAY is set after it and so is the final type.
        setupInfo.setChannelCount(4);

        MultiCastResponseInfo multicastInfo = (MultiCastResponseInfo) object;
        setupInfo.setDeviceId(multicastInfo.getDeviceID());
        setupInfo.setSerialId("JA" + multicastInfo.getDeviceID());
        DeviceHelper.handleMulticastData(multicastInfo, setupInfo);
        setupInfo.setType(DeviceSetupType.GATEWAY);

        goToConnectPage(setupInfo);
    }

    @Override
    public void onTaskChanged(DeviceSetupTag tag, Object obj, boolean lastOne) {
        // A reply without devinfo throws inside the try and is only printed, so it never becomes a
        // row. Other tags are passed to the base class.
        if (tag == DeviceSetupTag.SEARCH_DEVICE_2) {
            MultiCastResponseInfo info = (MultiCastResponseInfo) obj;
            try {
                if (!info.getDevinfo().getDeviceType().equals(DeviceType.GATEWAY.getName())) {
                    return;
                }

                LanDeviceInfo deviceInfo = convertToLanDeviceInfo(obj);
                mAdapter.addData(deviceInfo);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            super.onTaskChanged(tag, obj, lastOne);
        }
    }

    @Override
    public void onTaskError(DeviceSetupTag tag, Object obj) {
        // Only a LAN search error reacts, by showing the Wi-Fi dialog; errors for any other tag
        // are ignored and not passed on.
        switch (tag) {
            case SEARCH_DEVICE_2:
                showNoWifiDialog();
                break;
        }
    }

}
