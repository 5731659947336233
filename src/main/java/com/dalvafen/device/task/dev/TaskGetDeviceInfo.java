/*
 * Reads a device's configuration over its option session during setup and stores the parsed result
 * on the DeviceSetupInfo given to onTaskInit. onTaskStart builds a temporary device from that
 * setup info, queues a get session for device info, mode, alarm, system, LED and optionally LTE
 * sections, and commits it. The session callback parses the IPCam, capability-set and LTE JSON
 * strings into a VConInfo. Success is reported through requestComplete once IPCam device info is
 * present, a password rejection through requestError, and a stop or timeout through
 * requestTimeout; callbacks after mIsRunning goes false are ignored.
 */
package com.dalvafen.device.task.dev;

import android.content.Context;
import android.text.TextUtils;

import com.dalvafen.bussiness.device.base.MonitorDevice;
import com.dalvafen.bussiness.device.option.GetOptionSession;
import com.dalvafen.bussiness.device.option.OptionSessionCallback;
import com.dalvafen.bussiness.device.option.Options;
import com.dalvafen.device.dev.DeviceSetupTag;
import com.dalvafen.device.log.collector.AddDeviceLog;
import com.dalvafen.device.log.collector.AddDeviceLogCollector;
import com.dalvafen.device.log.collector.AddDeviceLogV3;
import com.dalvafen.device.pojo.DeviceSetupInfo;
import com.dalvafen.device.pojo.VConInfo;
import com.dalvafen.device.task.TaskStateHelper;
import com.dalvafen.device.task.base.BaseTask;
import com.dalvafen.http.database.request.DeviceDBDataServer;
import com.dalvafen.http.pojo.device.DeviceInfo;
import com.dalvafen.modulelist.manager.DeviceListManager;
import com.bravora.commonutils.log.JALog;
import com.bravora.commonutils.utils.JAGson;

public class TaskGetDeviceInfo extends BaseTask {

    private static final String TAG = "MyTaskGetDeviceInfo";


    private DeviceSetupInfo mSetupInfo;
    /**
     * Whether the LTE and LTE-module sections are requested and parsed; it stays false unless a
     * second init parameter supplies true.
     */
    private boolean mWithLteInfo;

    public TaskGetDeviceInfo(Context context, DeviceSetupTag tag, int timeout) {
        super(context, tag, timeout);
    }

    @Override
    protected boolean onTaskInit(Object... params) {
        try {
            // Any cast or index failure here, such as an empty params array, is caught below, so
            // init returns false while mSetupInfo is still null. If params[1] fails its cast after
            // params[0] succeeded, init still returns true with mWithLteInfo left false.
            mSetupInfo = (DeviceSetupInfo) params[0];
            if (params.length > 1) {
                mWithLteInfo = (boolean) params[1];
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return mSetupInfo != null;
    }

    @Override
    protected void onTaskStart() {
        getDeviceInfo();
    }

    @Override
    protected void onTaskStop() {
        // A stop is reported through the same requestTimeout call as a real timeout, told apart
        // only by the false flag.
        requestTimeout(mSetupInfo, false);
    }

    @Override
    protected void onTaskTimeout() {
        super.onTaskTimeout();
        requestTimeout(mSetupInfo, true);
        // Reuses a restored log collector when one exists, otherwise logs the timeout into a fresh
        // AddDeviceLog.
        AddDeviceLogCollector collector = AddDeviceLogCollector.restore();
        if (collector == null) {
            collector = new AddDeviceLog();
        }
        collector.msg("GET_DEVICE_SETUP_INFO timeout.");
    }

    private void getDeviceInfo() {
        DeviceInfo deviceInfo = new DeviceInfo();
        deviceInfo.setEseeid(mSetupInfo.getEseeId());
        deviceInfo.setTutkid(mSetupInfo.getTutkId());
        // The system field is "TUTK" only when a TUTK id is present; an empty or null id leaves it
        // empty.
        deviceInfo.setSystem(!TextUtils.isEmpty(mSetupInfo.getTutkId())? "TUTK": "");
        deviceInfo.setDevice_user(mSetupInfo.getDeviceUser());
        deviceInfo.setDevice_password(mSetupInfo.getDevicePassword());
        // The verify value is derived from the current time plus the user and current password, so
        // it differs on each call.
        deviceInfo.setVerify(DeviceDBDataServer.genDeviceVerify(System.currentTimeMillis(),
                deviceInfo.getDevice_user(), mSetupInfo.getDevicePassword()));
        deviceInfo.setChannel_count(mSetupInfo.getChannelCount());
        deviceInfo.setThirdDeviceInfo(mSetupInfo.getThirdDeviceInfo());
        // The device is created only to carry this one session; it is built from the setup info
        // rather than taken from the saved device list.
        MonitorDevice monitorDevice = DeviceListManager.getDefault().createTemporaryDevice(deviceInfo).getDevice();
        // The listener is attached before the optional LTE sections are appended, and nothing is
        // sent until commit below.
        GetOptionSession optionSession = monitorDevice.getOptions(0)
                .newGetSession();
        optionSession.appendDeviceInfo()
                .appendModeSetting()
                .appendAlarmSetting()
                .appendSystemOperation(false)
                .appendLedPwm()
                .usePassword()
                .closeAfterFinish()
                .addListener(new OptionSessionCallback() {

            @Override
            public void onSessionListener(MonitorDevice monitorDevice, int responseId, int requestCount, int sessionId) {
                // Results that arrive after the task was stopped or timed out are dropped so they
                // cannot report a second outcome.
                if (!mIsRunning) {
                    return;
                }

                updateState(TaskStateHelper.COMMON.DEFAULT);
                // A responseId of 2 is treated as a rejected password and ends the task as an
                // error. Responses other than 0 and 2 change only the state to DEFAULT and end
                // nothing here.
                if (responseId == 2) {
                    updateState(TaskStateHelper.VCON.AUTH_FAILED);
                    requestError(mSetupInfo);
                    AddDeviceLogCollector collector = AddDeviceLogCollector.restore();
                    if (collector == null) {
                        collector = new AddDeviceLog();
                    }
                    collector.msg("GET_DEVICE_SETUP_INFO failed: password invalid.");
                } else if (responseId == 0) {
                    VConInfo vConInfo = new VConInfo();
                    Options options = monitorDevice.getOptions(0);
                    String ipcam = options.getIPCam();
                    JALog.i(TAG, "onReceive: --> 获取设备配置信息成功 ipcam: " + ipcam);
                    if (!TextUtils.isEmpty(ipcam)) {
                        // A null parse result is skipped, which leaves IPCam unset and so blocks
                        // completion at the check further down.
                        VConInfo.IPCamClass ipCamClass = JAGson.getInstance()
                                .fromJson(ipcam, VConInfo.IPCamClass.class);
                        if (ipCamClass != null) {
                            vConInfo.setIPCam(ipCamClass);
                            if (ipCamClass.getDeviceInfo() != null) {
                                AddDeviceLogCollector collector = AddDeviceLogCollector.restore();
                                if (collector == null) {
                                    // Firmware version and model are written to the collector only
                                    // when the IPCam JSON carried a DeviceInfo block.
                                    collector = new AddDeviceLogV3();
                                }
                                collector.FW(ipCamClass.getDeviceInfo().getFWVersion());
                                collector.model(ipCamClass.getDeviceInfo().getModel());
                            }
                        }
                    }

                    String capabilitySet = options.getCapabilitySet();
                    JALog.i(TAG, "onReceive: --> 获取设备配置信息成功 capability_set: " + capabilitySet);
                    // The capability set is optional: an empty or unparsable string just leaves it
                    // unset and does not stop completion.
                    if (!TextUtils.isEmpty(capabilitySet)) {
                        VConInfo.CapabilitySetClass capabilitySetClass = JAGson.getInstance()
                                .fromJson(capabilitySet, VConInfo.CapabilitySetClass.class);
                        if (capabilitySetClass != null) {
                            vConInfo.setCapabilitySet(capabilitySetClass);
                        }
                    }
                    // LTE data is stored on the IPCam object, so it is parsed only when LTE was
                    // requested and IPCam parsed successfully.
                    if (mWithLteInfo && vConInfo.getIPCam() != null) {
                        String lte = options.getLte();
                        JALog.i(TAG, "onReceive: --> 获取设备配置信息成功 lte: " + lte);
                        if (!TextUtils.isEmpty(lte)) {
                            VConInfo.LteClass lteClass = JAGson.getInstance()
                                    .fromJson(lte, VConInfo.LteClass.class);
                            if (lteClass != null) {
                                vConInfo.getIPCam().setLte(lteClass);
                            }
                        }

                        String lteModule = options.getLteModule();
                        JALog.i(TAG, "onReceive: --> 获取设备配置信息成功 lteModule: " + lteModule);
                        if (!TextUtils.isEmpty(lteModule)) {
                            VConInfo.LteModuleDetailClass lteModuleDetailClass = JAGson.getInstance()
                                    .fromJson(lteModule, VConInfo.LteModuleDetailClass.class);
                            if (lteModuleDetailClass != null) {
                                vConInfo.getIPCam().setLteModuleDetail(lteModuleDetailClass);
                            }
                        }
                    }

                    // Completion needs both IPCam and its DeviceInfo; for example, a response 0
                    // whose ipcam string is empty leaves this callback without calling
                    // requestComplete, and the task stays open until a stop or timeout.
                    if (vConInfo.getIPCam() != null && vConInfo.getIPCam().getDeviceInfo() != null) {
                        JALog.i(TAG, "onReceive: --> 获取设备配置信息成功");
                        mSetupInfo.setVconInfo(vConInfo);
                        updateState(TaskStateHelper.VCON.GOT);
                        requestComplete(mSetupInfo, true);
                    }
                }
            }
        });
        // The LTE and LTE-module sections are added only on request, after the listener but still
        // before the session is committed.
        if (mWithLteInfo) {
            optionSession.appendLTE().appendLteModule();
        }
        optionSession.commit();
        JALog.i(TAG, "addDeviceToServer: --> 开始获取设备配置信息");
        // The state reads NO_RESPONSE right after commit; the callback replaces it with DEFAULT on
        // any response.
        updateState(TaskStateHelper.VCON.NO_RESPONSE);
    }
}
