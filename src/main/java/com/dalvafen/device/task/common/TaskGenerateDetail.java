/*
 * Builds a device-detail JSON string from the setup info's camera configuration, stores it back on
 * that setup info, and finishes the task. onTaskInit takes the setup info and an optional scene
 * number. onTaskStart then runs generateDeviceDetailInfo, which fills the device, time and
 * speciality sections. When no scene was given, it picks the scene and device type from the model
 * string. It serializes the result with JAGson and calls requestComplete; any exception during
 * generation is reported through requestError(null).
 */
package com.dalvafen.device.task.common;

import android.content.Context;

import com.dalvafen.device.dev.DeviceSetupTag;
import com.dalvafen.device.pojo.DeviceDetailInfo;
import com.dalvafen.device.pojo.DeviceSetupInfo;
import com.dalvafen.device.pojo.VConInfo;
import com.dalvafen.device.task.TaskStateHelper;
import com.dalvafen.device.task.base.BaseTask;
import com.bravora.commonutils.log.JALog;
import com.bravora.commonutils.utils.JAGson;

public class TaskGenerateDetail extends BaseTask {

    private static final String TAG = "MyTaskGenerateDetail";

    private DeviceSetupInfo mSetupInfo;
    private int mScene;

    public TaskGenerateDetail(Context context, DeviceSetupTag tag, int timeout) {
        super(context, tag, timeout);
    }

    @Override
    protected boolean onTaskInit(Object... vars) {
        try {
            // vars[0] must be a DeviceSetupInfo. An empty array or a wrong type is caught, which
            // leaves mSetupInfo unset so init returns false.
            mSetupInfo = (DeviceSetupInfo) vars[0];
            if (vars.length > 1){
                // The optional second argument is unboxed as an Integer. Without it, mScene stays
                // 0, which means the scene is inferred from the model below.
                mScene  = (int)vars[1];
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return mSetupInfo != null;
    }

    @Override
    protected void onTaskStart() {
        try {
            generateDeviceDetailInfo();
        } catch (Exception e) {
            // Catches any runtime failure in generation, such as a null nested config section, or
            // a "P" model whose second character is missing or not a digit.
            requestError(null);
        }
    }

    @Override
    protected void onTaskTimeout() {
        super.onTaskTimeout();
    }

    @Override
    protected void onTaskStop() {
    }

    /**
     * 生成设备的详细信息JSON字符串
     */
    private void generateDeviceDetailInfo() {
        VConInfo.IPCamClass defaultIPCamInfo = mSetupInfo.getVconInfo().getIPCam();
        // With no IPCam section the task still succeeds, but no detail string or device type is
        // set.
        if (null == defaultIPCamInfo) {
            requestComplete(mSetupInfo, true);
            return;
        }

        // -1 means the setup info's device type is left unchanged; only C, PO, P and F5 models
        // assign one.
        int deviceType = -1;

        // 设置DeviceInfoClass
        DeviceDetailInfo.DeviceInfoClass info = new DeviceDetailInfo.DeviceInfoClass();
        info.setModel(defaultIPCamInfo.getDeviceInfo().getModel());
        // The serial comes from the device access point's SSID, not from the camera config.
        info.setSerial(mSetupInfo.getDeviceAP().getSSID());

        // 设置场景，未指定时按型号推断
        if (mScene > 0) {
            info.setScene(mScene);
        } else {
            // Branch order matters: "IPCAM" is tested before the prefixes, and "PO" before "P", so
            // "PO…" models get scene 0 and type 0 instead of the panoramic branch.
            String model = info.getModel();
            if (model == null) {
                info.setScene(0);
            } else if (model.contains("IPCAM")) {
                info.setScene(0);
            } else if (model.startsWith("C")) {
                info.setScene(0);
                deviceType = 0;
            } else if (model.startsWith("PO")) {

                info.setScene(0);
                deviceType = 0;
            } else if (model.startsWith("P")) {
                if (model.contains("720")) {
                    info.setScene(720);
                } else if (Integer.parseInt(model.substring(1, 2)) % 2 == 0) {
                    info.setScene(360);
                } else {
                    info.setScene(180);
                }
                deviceType = 46;
            } else if (model.contains("F5")) {
                info.setScene(360);
                deviceType = 46;
            } else {
                info.setScene(0);
            }
        }

        // 设置时区信息
        DeviceDetailInfo.TimeInfoClass timeInfo = new DeviceDetailInfo.TimeInfoClass();
        timeInfo.setTimeZone(defaultIPCamInfo.getSystemOperation().getTimeSync().getTimeZone());
        timeInfo.setDaylightSavingTime(defaultIPCamInfo.getSystemOperation().getDaylightSavingTime());

        // 设置特殊功能参数
        DeviceDetailInfo.SpecialityClass speciality = new DeviceDetailInfo.SpecialityClass();

        VConInfo.LedPwm ledPwm = defaultIPCamInfo.getLedPwm();
        // An LedPwm with no channel info and a channel count of 0 is stored as null. Any other
        // value, including null, is passed through unchanged.
        speciality.setLedPwm(ledPwm != null && ledPwm.getChannelInfo() == null && ledPwm.getChannelCount() == 0 ? null : ledPwm);

        speciality.setBattery(100);
        speciality.setPtz(false);

        // 设置DeviceDetailInfo
        DeviceDetailInfo detailInfo = new DeviceDetailInfo();
        detailInfo.setDeviceInfo(info);
        detailInfo.setTimeInfo(timeInfo);
        detailInfo.setSpeciality(speciality);
        detailInfo.setVersion("1.0.0");

        String deviceDetail = JAGson.getInstance().toJson(detailInfo);
        JALog.i(TAG, "generateDeviceDetailInfo: deviceDetail = " + deviceDetail);

        // The state is reported before the setup info is updated and completion is requested.
        updateState(TaskStateHelper.VCON.GOT);
        if (deviceType >= 0) {
            mSetupInfo.setDeviceType(deviceType);
        }
        mSetupInfo.setDetail(deviceDetail);
        requestComplete(mSetupInfo, true);
    }

}
