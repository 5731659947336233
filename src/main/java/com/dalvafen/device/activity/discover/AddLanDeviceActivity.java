/*
 * A device-adding screen that first fetches the account's cloud device list and only then starts
 * the parent's search, so each found LAN device can be checked against the cloud list. Found
 * devices go into the adapter and are disabled when their eseeId is already in the cloud list. A
 * single tap builds one DeviceSetupInfo and opens either the connect screen or the batch-add
 * screen, while the next button sends every checked LAN device to the batch-add screen.
 */
package com.dalvafen.device.activity.discover;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import androidx.viewbinding.ViewBinding;

import com.dalvafen.device.activity.connect.ConnectDeviceActivity;
import com.dalvafen.device.activity.server.AddLanDevicesActivity;
import com.dalvafen.device.dev.DeviceSetupTag;
import com.dalvafen.device.dev.DeviceSetupType;
import com.dalvafen.device.dev.DeviceType;
import com.dalvafen.device.dev.PasswordSetupType;
import com.dalvafen.device.log.collector.AddDeviceLog;
import com.dalvafen.device.log.collector.AddDeviceLogCollector;
import com.dalvafen.device.pojo.DeviceSetupInfo;
import com.dalvafen.device.pojo.LanDeviceInfo;
import com.dalvafen.device.task.base.BaseTask;
import com.dalvafen.device.task.http.TaskRequestDeviceList;
import com.dalvafen.http.pojo.device.DeviceInfo;
import com.dalvafen.http.pojo.device.DeviceListInfo;

import java.util.ArrayList;
import java.util.List;

public class AddLanDeviceActivity<VB extends ViewBinding> extends AddGatewayDeviceActivity<VB> {

    private BaseTask mListTask;
    private DeviceListInfo mDeviceList;

    @Override
    protected void init() {
        super.init();
        initData();
        initView();
    }

    @Override
    protected void recordAddType() {
        // When no collector can be restored, type 4 is set on a fresh AddDeviceLog instead.
        AddDeviceLogCollector collector = AddDeviceLogCollector.restore();
        (collector == null ? new AddDeviceLog() : collector).type(4);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The list task created in initData is released here along with the parent's resources.
        mListTask.release();
    }

    @Override
    protected void execTask() {
        // Only the cloud list request starts here; the parent's execTask runs later from
        // onTaskChanged, once this request reports it has stopped.
        mListTask.exec(0L, mAccessToken, null, true);
    }

    @Override
    protected void stopTask() {
        super.stopTask();
        // Both the parent's tasks and the cloud list request are stopped, since either may still
        // be running.
        mListTask.requestStop();
    }

    @Override
    protected boolean needToScanNVR() {
        return true;
    }

    private void initData() {
        // The GET_DEVICE_LIST tag is how onTaskChanged tells this request's results apart from the
        // parent's, and setCallback routes them there.
        mListTask = new TaskRequestDeviceList(this, DeviceSetupTag.GET_DEVICE_LIST, 0);
        mListTask.setCallback(this);
    }

    private void initView() {
    }

    public void onNextClicked() {
        List<Object> checkedItem = mAdapter.getCheckedItem();
        // With nothing checked, no screen is opened.
        if (checkedItem == null || checkedItem.size() == 0) {
            return;
        }
        List<DeviceSetupInfo> deviceList = new ArrayList<DeviceSetupInfo>();
        for (Object item : checkedItem) {
            // Checked items that are not LanDeviceInfo are skipped, so the list can be shorter
            // than the selection.
            if (item instanceof LanDeviceInfo) {
                LanDeviceInfo lanDeviceInfo = (LanDeviceInfo) item;
                DeviceSetupInfo setupInfo = new DeviceSetupInfo();
                setupInfo.setEseeId(lanDeviceInfo.getEseeId());
                setupInfo.setChannelCount(lanDeviceInfo.getChannelCount());
                setupInfo.setDeviceType(lanDeviceInfo.getDeviceType());
                setupInfo.setDeviceId(lanDeviceInfo.getDeviceID());
                setupInfo.setTutkIdWritten(lanDeviceInfo.getUID());
                setupInfo.setCorseeVersion(lanDeviceInfo.getVersion());
                deviceList.add(setupInfo);
            }
        }
        Intent intent = new Intent(this, AddLanDevicesActivity.class);
        // The list is built as an ArrayList, so the cast holds and picks the ArrayList overload of
        // putExtra.
        intent.putExtra("intent_devices_info", (ArrayList<DeviceSetupInfo>) deviceList);
        startActivity(intent);
    }

    @Override
    public void onDeviceItemClicked(View view, String eseeId, Object obj, boolean enable) {
        LanDeviceInfo lanDeviceInfo = (LanDeviceInfo) obj;
        DeviceSetupInfo setupInfo = new DeviceSetupInfo();
        setupInfo.setEseeId(eseeId);
        setupInfo.setChannelCount(lanDeviceInfo.getChannelCount());
        setupInfo.setDeviceType(lanDeviceInfo.getDeviceType());
        setupInfo.setDeviceId(lanDeviceInfo.getDeviceID());
        setupInfo.setTutkIdWritten(lanDeviceInfo.getUID());
        setupInfo.setCorseeVersion(lanDeviceInfo.getVersion());
        // The serial id prefix depends on the model; with eseeId "123", a table NVR gets "JAT123"
        // and an NVR gets "JAN" plus the device's own eseeId. A model matching none of the three
        // leaves the serial id unset.
        if (lanDeviceInfo.getModel() != null) {
            if (lanDeviceInfo.getModel().equals(DeviceType.TABLENVR.getName())) {
                setupInfo.setSerialId("JAT" + eseeId);
            } else if (lanDeviceInfo.getModel().equals(DeviceType.GATEWAY.getName())) {
                String deviceID = lanDeviceInfo.getDeviceID();
                if (!TextUtils.isEmpty(deviceID)) {
                    // With eseeId "123", a gateway whose device ID is "X123Y" gets "JAX123Y",
                    // otherwise "JAG123"; an empty device ID leaves the serial id unset.
                    if (deviceID.contains(eseeId)) {
                        setupInfo.setSerialId("JA" + lanDeviceInfo.getDeviceID());
                    } else {
                        setupInfo.setSerialId("JAG" + eseeId);
                    }
                }
            } else if (lanDeviceInfo.getModel().equals(DeviceType.NVR.getName())) {
                setupInfo.setSerialId("JAN" + lanDeviceInfo.getEseeId());
            }
        } else if (lanDeviceInfo.getDeviceID() != null) {
            setupInfo.setSerialId("JA" + lanDeviceInfo.getDeviceID());
        }
        // FORCE_RANDOM sends the device straight to the connect screen as a gateway setup; any
        // other password mode uses the batch-add screen with a one-item list.
        if (DeviceSetupInfo.passwordSetupType == PasswordSetupType.FORCE_RANDOM) {
            setupInfo.setType(DeviceSetupType.GATEWAY);
            Intent intent = new Intent(this, ConnectDeviceActivity.class);
            intent.putExtra("INTENT_SETUP_INFO", setupInfo);
            startActivity(intent);
        } else {
            List<DeviceSetupInfo> deviceList = new ArrayList<DeviceSetupInfo>();
            deviceList.add(setupInfo);
            Intent intent = new Intent(this, AddLanDevicesActivity.class);
            intent.putExtra("intent_devices_info", (ArrayList<DeviceSetupInfo>) deviceList);
            startActivity(intent);
        }
    }


    @Override
    public void onTaskChanged(DeviceSetupTag type, Object deviceInfo, boolean isStopped) {
        switch (type) {
            case GET_DEVICE_LIST:
                if (isStopped) {
                    // The stored cloud list is read by every later SEARCH_DEVICE_2 event, so it
                    // must be set before the parent's task starts.
                    mDeviceList = (DeviceListInfo) deviceInfo;
                    //已经编辑列表,还需搜索LAN设备，然后比较二者，已存在的设置为已添加
                    super.execTask();
                }
                break;
            case SEARCH_DEVICE_2:
                LanDeviceInfo lanDevice = convertToLanDeviceInfo(deviceInfo);

                if (lanDevice == null) {
                    return;
                }
                int position = mAdapter.addData(lanDevice);

                // A negative position from addData ends handling, so that device is not compared
                // with the cloud list.
                if (position < 0) {
                    return; //非法position
                }
                List<DeviceInfo> lstLanDevices = mDeviceList.getList();
                if (lstLanDevices == null) {
                    return; //云端设备列表为空
                }
                //判断此设备是否已添加
                for (DeviceInfo devFromCloud : lstLanDevices) {
                    // Matching is by eseeId only; the first match disables the item and redraws
                    // its row.
                    if (devFromCloud.getEseeid().equals(lanDevice.getEseeId())) {
                        lanDevice.setEnabled(false);
                        mAdapter.notifyItemChanged(position);
                        break;
                    }
                }
                break;
            default:
                super.onTaskChanged(type, deviceInfo, isStopped);
                break;
        }
    }

}
