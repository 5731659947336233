/*
 * Fetches the Wi-Fi list a device sees through an option session on a temporary device built from
 * `DeviceSetupInfo`. `onTaskStart` first builds that device and takes the `Options` of channel 0.
 * It then commits one password-authenticated get session for the wireless station list and the
 * capability set. The session callback maps result code 2 to an auth-failure state plus an error
 * carrying the setup info. Result code 0 leads to `parseWifiList`, which decodes and filters the
 * SSIDs and completes the task. Stopping the task is reported through `requestTimeout`, just as a
 * timeout is.
 */
package com.dalvafen.device.task.wifi;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.reflect.TypeToken;
import com.dalvafen.bussiness.device.base.MonitorDevice;
import com.dalvafen.bussiness.device.option.OptionSessionCallback;
import com.dalvafen.bussiness.device.option.Options;
import com.dalvafen.bussiness.utils.DeviceTool;
import com.dalvafen.device.dev.DeviceSetupTag;
import com.dalvafen.device.pojo.APHotShotInfo;
import com.dalvafen.device.pojo.DeviceSetupInfo;
import com.dalvafen.device.pojo.VConInfo;
import com.dalvafen.device.task.TaskStateHelper;
import com.dalvafen.device.task.base.BaseTask;
import com.dalvafen.http.database.request.DeviceDBDataServer;
import com.dalvafen.http.pojo.device.DeviceInfo;
import com.dalvafen.modulelist.manager.DeviceListManager;
import com.dalvafen.modulelist.pojo.wrapper.DeviceWrapper;
import com.bravora.commonutils.log.JALog;
import com.bravora.commonutils.utils.JAGson;
import com.bravora.commonutils.utils.encryption.EncryptionUtil;

import java.util.ArrayList;
import java.util.List;

public class TaskGetWifiFromDeviceViaVcon extends BaseTask {

    private static final String TAG = "MyTaskGetWifiList";

    private DeviceSetupInfo mSetupInfo;
    private Options mOptions;

    public TaskGetWifiFromDeviceViaVcon(Context context, DeviceSetupTag tag, int timeout) {
        super(context, tag, timeout);
    }

    @Override
    public void release() {
        super.release();

    }

    @Override
    protected boolean onTaskInit(Object... objects) {
        try {
            mSetupInfo = (DeviceSetupInfo) objects[0];
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Cast and index errors are swallowed, so init succeeds only when a `DeviceSetupInfo` was
        // stored, possibly one kept from an earlier run.
        return mSetupInfo != null;
    }

    @Override
    protected void onTaskStart() {
        // The order matters: `getWifiList` does nothing while `mOptions` is null. If no temporary
        // device can be created, no session starts and the task ends only by stop or timeout.
        genDeviceWrapper();
        getWifiList();
    }

    @Override
    protected void onTaskStop() {
        // Stop and timeout both report through `requestTimeout` with a null payload and differ
        // only in the second argument.
        requestTimeout(null, false);
    }

    @Override
    protected void onTaskTimeout() {
        super.onTaskTimeout();
        requestTimeout(null, true);
    }

    private void getWifiList() {
        if (mOptions != null) {
            mOptions.newGetSession()
                    .usePassword()
                    .closeAfterFinish()
                    .appendWirelessStation() // 获取wifi列表
                    .appendCapabilitySet() // 获取能力集
                    .setTimeout(20000)
                    .addListener(new OptionSessionCallback() {
                        @Override
                        public void onSessionListener(MonitorDevice device, int resultCode, int errorCode, int requestCode) {
                            // Callbacks that arrive after the task has ended are dropped.
                            if (!mIsRunning) {
                                return;
                            }
                            // Result codes other than 0 and 2 only reset the state. The task then
                            // neither completes nor fails and waits for its timeout.
                            if (resultCode == 2) {
                                updateState(TaskStateHelper.VCON.AUTH_FAILED);
                                requestError(mSetupInfo);
                            } else {
                                updateState(TaskStateHelper.COMMON.DEFAULT);
                                if (resultCode == 0) {
                                    parseWifiList();
                                }
                            }
                        }
                    })
                    .commit();
        }
    }

    private void parseWifiList() {
        List<APHotShotInfo> aplist = null;
        // If set-Wi-Fi is unsupported, or the AP string or parsed list is empty, `aplist` stays
        // null and the task completes with null. If every parsed AP is a device hotspot, the early
        // return skips completion. For example, two APs that both match `isEseeDevice` leave
        // nothing to report.
        if (mOptions.isSupportSetWifi()) {
            JALog.i(TAG, "parseWifiList: --> 获取设备配置信息成功");
            updateState(TaskStateHelper.VCON.GOT);
            String originAPList = mOptions.getWirelessAPs();
            if (!TextUtils.isEmpty(originAPList)) {
                List<VConInfo.APsClass> list = JAGson.getInstance().fromJson(originAPList,
                        new TypeToken<List<VConInfo.APsClass>>(){}.getType());
                if (list != null && !list.isEmpty()) {
                    aplist = new ArrayList<>();
                    for (VConInfo.APsClass apsClass : list) {
                        String ssid = EncryptionUtil.decodeBase64(apsClass.getSsid());
                        JALog.i(TAG, "parseWifiList: ssid = " + ssid);
                        if (DeviceTool.isEseeDevice(ssid)) {
                            continue;
                        }
                        APHotShotInfo curAP = new APHotShotInfo();
                        curAP.setEncryptFlag(apsClass.isEncrypt());
                        curAP.setRssi(apsClass.getRssi());
                        curAP.setSsid(ssid);
                        aplist.add(curAP);
                    }
                    if (aplist.isEmpty()) {
                        return;
                    }
                }
            }
        }
        requestComplete(aplist, true);
    }

    private void genDeviceWrapper() {
        if (mOptions == null) {
            DeviceInfo info = new DeviceInfo();
            info.setEseeid(this.mSetupInfo.getEseeId());
            info.setTutkid(this.mSetupInfo.getTutkId());
            // The system is "TUTK" only when a TUTK ID is present; otherwise it is the empty
            // string.
            info.setSystem(TextUtils.isEmpty(this.mSetupInfo.getTutkId())?"":"TUTK");
            info.setDevice_user(this.mSetupInfo.getDeviceUser());
            info.setDevice_password(this.mSetupInfo.getDevicePassword());
            // The verify value is derived from the current time, the user and the setup password.
            info.setVerify(DeviceDBDataServer.genDeviceVerify(System.currentTimeMillis(), info.getDevice_user(), this.mSetupInfo.getDevicePassword()));
            info.setChannel_count(this.mSetupInfo.getChannelCount());
            info.setThirdDeviceInfo(this.mSetupInfo.getThirdDeviceInfo());
            DeviceWrapper setupDeviceWrapper = DeviceListManager.getDefault().createTemporaryDevice(info);
            if (setupDeviceWrapper != null) {
                // `mOptions` is kept afterwards, so later starts of this instance reuse the same
                // channel-0 options and skip rebuilding.
                mOptions = setupDeviceWrapper.getDevice().getOptions(0);
            }
        }
    }
}
