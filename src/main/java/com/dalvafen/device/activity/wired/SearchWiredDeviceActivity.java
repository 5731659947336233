/*
 * Searches for wired devices on top of the gateway add flow. It first loads the account's device
 * list and scans Wi-Fi access points, and calls the parent's execTask only after the list arrives.
 * Results tagged SEARCH_DEVICE_2 are added to the adapter as wired LAN devices and disabled when
 * their eseeId is already in the account list. AP scans fill mWifiList with a deduplicated 2.4 GHz
 * list and a 5 GHz list. Tapping one device opens Wi-Fi selection for it, while the title confirm
 * button sends every checked device to batch LAN add.
 */
package com.dalvafen.device.activity.wired;

import android.content.Intent;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiManager;
import android.text.TextUtils;
import android.view.View;

import com.bravora.commonutils.databinding.CommonIncludeTitleActivityBinding;
import com.dalvafen.bussiness.utils.DeviceTool;
import com.dalvafen.device.activity.SelectWifiSetActivity;
import com.dalvafen.device.activity.discover.AddGatewayDeviceActivity;
import com.dalvafen.device.activity.server.AddLanDevicesActivity;
import com.dalvafen.device.dev.DeviceSetupTag;
import com.dalvafen.device.dev.DeviceType;
import com.dalvafen.device.log.collector.AddDeviceLog;
import com.dalvafen.device.log.collector.AddDeviceLogCollector;
import com.dalvafen.device.pojo.DeviceSetupInfo;
import com.dalvafen.device.pojo.LanDeviceInfo;
import com.dalvafen.device.pojo.WifiListInfo;
import com.dalvafen.device.task.base.BaseTask;
import com.dalvafen.device.task.http.TaskRequestDeviceList;
import com.dalvafen.device.task.wifi.TaskScanAP;
import com.dalvafen.http.pojo.device.DeviceInfo;
import com.dalvafen.http.pojo.device.DeviceListInfo;
import com.bravora.modulesrc.SrcStringManager;

import java.util.ArrayList;
import java.util.List;

public class SearchWiredDeviceActivity extends AddGatewayDeviceActivity {

    private WifiManager mWifiManager;
    /**
     * Filled by updateWifiList across scans. Its user list must be non-empty before a device tap
     * opens Wi-Fi selection.
     */
    protected WifiListInfo mWifiList;
    /**
     * Set only when GET_DEVICE_LIST completes, and read by the SEARCH_DEVICE_2 branch to mark
     * devices already added.
     */
    private DeviceListInfo mDeviceList;

    @Override
    protected void init() {
        super.init();
        initData();
        initView();
    }

    @Override
    protected void recordAddType() {
        AddDeviceLogCollector collector = AddDeviceLogCollector.restore();
        if (null == collector) {
            collector = new AddDeviceLog();
        }
        collector.type(4);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        mListTask.release();
        mAPTask.release();
    }

    @Override
    protected void execTask() {
        // 查询列表
        mListTask.exec(0L, mAccessToken, null, true);
        // 查询热点
        mAPTask.exec(0L, !forceOpenWifi());
    }

    @Override
    protected void stopTask() {
        super.stopTask();
        mListTask.requestStop();
        mAPTask.requestStop();
    }

    private BaseTask mListTask, mAPTask;
    private void initData(){
        // Both tasks report back through onTaskChanged, under the tags GET_DEVICE_LIST and
        // SCAN_AP_DEVICE.
        mListTask = new TaskRequestDeviceList(this, DeviceSetupTag.GET_DEVICE_LIST, 0);
        mListTask.setCallback(this);

        mWifiManager = (WifiManager) getApplicationContext().getSystemService(WIFI_SERVICE);
        mWifiList = new WifiListInfo();

        mAPTask = new TaskScanAP(this, DeviceSetupTag.SCAN_AP_DEVICE, 7000);
        mAPTask.setCallback(this);

    }

    private void initView() {
        mCommonIncludeBinding = CommonIncludeTitleActivityBinding.bind(mBinding.getRoot());
        mCommonIncludeBinding.commonTitleRightTv.setText(getSourceString(SrcStringManager.SRC_confirm));
        mCommonIncludeBinding.commonTitleRightTv.setOnClickListener(v -> onNextClicked());
    }

    /**
     * Converts each checked LanDeviceInfo into a DeviceSetupInfo and skips any other item type.
     * The list goes to the batch LAN add screen; with nothing checked, the tap does nothing. This
     * screen is not finished either way.
     */
    public void onNextClicked() {
        List<Object> items = mAdapter.getCheckedItem();
        if (null != items && items.size() != 0) {
            List<DeviceSetupInfo> setupInfos = new ArrayList<>();
            for (Object item : items) {
                if (item instanceof LanDeviceInfo) {
                    LanDeviceInfo lanInfo = (LanDeviceInfo) item;
                    DeviceSetupInfo setupInfo = new DeviceSetupInfo();
                    setupInfo.setEseeId(lanInfo.getEseeId());
                    setupInfo.setChannelCount(lanInfo.getChannelCount());
                    setupInfo.setDeviceType(lanInfo.getDeviceType());
                    setupInfo.setDeviceId(lanInfo.getDeviceID());
                    setupInfo.setTutkIdWritten(lanInfo.getUID());
                    setupInfo.setCorseeVersion(lanInfo.getVersion());
                    setupInfos.add(setupInfo);
                }
            }
            Intent intent = new Intent(this, AddLanDevicesActivity.class);
            intent.putExtra("intent_devices_info", (ArrayList) setupInfos);
            startActivity(intent);
        }
    }

    @Override
    protected boolean needToScanNVR() {
        return true;
    }


    @Override
    public void onDeviceItemClicked(View view, String eseeId, Object extra, boolean enabled) {
        LanDeviceInfo lanDeviceInfo = (LanDeviceInfo) extra;
        DeviceSetupInfo setupInfo = new DeviceSetupInfo();
        setupInfo.setEseeId(eseeId);
        setupInfo.setChannelCount(lanDeviceInfo.getChannelCount());
        setupInfo.setDeviceType(lanDeviceInfo.getDeviceType());
        setupInfo.setDeviceId(lanDeviceInfo.getDeviceID());
        setupInfo.setTutkIdWritten(lanDeviceInfo.getUID());
        setupInfo.setCorseeVersion(lanDeviceInfo.getVersion());
        if (lanDeviceInfo.getModel() != null) {
            if (lanDeviceInfo.getModel().equals(DeviceType.TABLENVR.getName())) {
                setupInfo.setSerialId("JAT" + eseeId);
            } else if (lanDeviceInfo.getModel().equals(DeviceType.GATEWAY.getName())) {
                setupInfo.setSerialId("JA" + lanDeviceInfo.getDeviceID());
            } else if (lanDeviceInfo.getModel().equals(DeviceType.NVR.getName())) {
                setupInfo.setSerialId("JAN" + lanDeviceInfo.getEseeId());
            }
        }else if (lanDeviceInfo.getDeviceID() != null){
            setupInfo.setSerialId("JA" + lanDeviceInfo.getDeviceID());
        }
        // Wi-Fi selection opens only after a scan has found at least one 2.4 GHz network; until
        // then the tap has no effect.
        if (null != mWifiList && mWifiList.getUserWifiList().size() > 0) {
            Intent intent = new Intent(this, SelectWifiSetActivity.class);
            intent.putExtra("INTENT_SETUP_INFO", setupInfo);
            intent.putExtra("INTENT_WIFI_LIST", mWifiList);
            startActivity(intent);
        }
    }

    @Override
    public void onTaskChanged(DeviceSetupTag tag, Object data, boolean isCompleted) {
        switch (tag) {
            case GET_DEVICE_LIST: {
                if (isCompleted) {
                    mDeviceList = (DeviceListInfo) data;
                    // The parent's tasks start only once mDeviceList is stored, because the
                    // SEARCH_DEVICE_2 branch reads it.
                    super.execTask();
                }

            }
            break;

            case SEARCH_DEVICE_2: {
                LanDeviceInfo lanInfo = convertToLanDeviceInfo(data);
                if (lanInfo == null) {
                    return;
                }

                // A negative index means the adapter did not add the item, so it is neither marked
                // as wired nor checked against the account list.
                int index = mAdapter.addData(lanInfo);

                if (index < 0) {
                    return;
                }

                lanInfo.setWired(1);
                // 设置是否已经添加
                List<DeviceInfo> deviceInfos = mDeviceList.getList();
                if (deviceInfos != null) {
                    for (DeviceInfo info : deviceInfos) {
                        if (info.getEseeid().equals(lanInfo.getEseeId())) {
                            lanInfo.setEnabled(false);
                            mAdapter.notifyItemChanged(index);
                            break;
                        }
                    }
                }
            }
            break;

            case SCAN_AP_DEVICE: {
                updateWifiList(data);
            }
            break;

            default:
                super.onTaskChanged(tag, data, isCompleted);
                break;
        }
    }

    /**
     * Sorts one AP scan. Entries with an empty SSID are dropped, and hotspots recognised by
     * DeviceTool.isEseeDevice go to a local list. The rest split by frequency. The 5 GHz list is
     * cleared and rebuilt on each scan, while the 2.4 GHz user list grows across scans, with
     * duplicates removed by BSSID.
     */
    private void updateWifiList(Object response) {

        List<ScanResult> scanList = (List<ScanResult>) response;

        List<ScanResult> eseeWifiList = new ArrayList<>();
        List<ScanResult> userWifiList = mWifiList.getUserWifiList();
        List<ScanResult> fiveGWifiList = mWifiList.getFiveGWifiList();

        fiveGWifiList.clear();
        for (ScanResult info : scanList) {
            if (TextUtils.isEmpty(info.SSID)) {
                // 空名字不显示
                continue;
            }
            if (DeviceTool.isEseeDevice(info.SSID)) {
                // 设备热点
                eseeWifiList.add(info);
            } else {
                // Frequency is in MHz, so 2412 goes to the user list and 5180 to the 5 GHz list.
                if (info.frequency < 5000) {
                    boolean needAdd = true;
                    for (ScanResult result : userWifiList) {
                        if (result.BSSID.equals(info.BSSID)) {
                            // 重复
                            needAdd = false;
                            break;
                        }
                    }
                    if (needAdd) {
                        userWifiList.add(info);
                    }
                } else {
                    // 5G的wifi
                    fiveGWifiList.add(info);
                }
            }
        }
    }
}
