/*
 * Sends the phone's UTC offset and the current time to a device, and when the password policy
 * calls for it a new device password, all in one set-option session. After onTaskInit stores the
 * DeviceSetupInfo, onTaskStart builds a temporary device and picks the password to set. It then
 * writes the offset into the setup info's time-sync record and commits the session. On success the
 * new password replaces the device password in mSetupInfo. Stop and timeout both report
 * requestTimeout, with false and true respectively.
 */
package com.dalvafen.device.task.dev;

import android.content.Context;
import android.text.TextUtils;

import com.dalvafen.bussiness.device.base.MonitorDevice;
import com.dalvafen.bussiness.device.option.OptionSessionCallback;
import com.dalvafen.bussiness.device.option.SetOptionSession;
import com.dalvafen.bussiness.utils.DeviceTool;
import com.dalvafen.device.dev.DeviceSetupTag;
import com.dalvafen.device.dev.DeviceSetupType;
import com.dalvafen.device.dev.PasswordSetupType;
import com.dalvafen.device.log.collector.AddDeviceLogCollector;
import com.dalvafen.device.log.collector.AddDeviceLogV3;
import com.dalvafen.device.pojo.DeviceSetupInfo;
import com.dalvafen.device.task.TaskStateHelper;
import com.dalvafen.device.task.base.BaseTask;
import com.dalvafen.http.database.request.DeviceDBDataServer;
import com.dalvafen.http.pojo.device.DeviceInfo;
import com.dalvafen.modulelist.manager.DeviceListManager;
import com.dalvafen.modulelist.pojo.wrapper.DeviceWrapper;
import com.bravora.commonutils.log.JALog;

import java.util.TimeZone;

/**
 * 类描述：设置设备时区的MyTaskSetTimezone
 */

public class TaskSetTimezone extends BaseTask {

    private static final String TAG = "MyTaskSetTimezone";
    private DeviceSetupInfo mSetupInfo;

    /**
     * Random 10-character password kept across runs of this task, so a retry reuses the same
     * value. It is cleared only after a successful session.
     */
    private String mRandomPwd;

    public TaskSetTimezone(Context ctx, DeviceSetupTag tag, int taskTimeoutTime) {
        super(ctx, tag, taskTimeoutTime);
    }

    @Override
    protected boolean onTaskInit(Object... params) {
        try {
            // An empty params array or a first element that is not a DeviceSetupInfo throws and is
            // caught, so init returns false.
            mSetupInfo = (DeviceSetupInfo) params[0];
        } catch (Exception e) {
            e.printStackTrace();
        }
        return mSetupInfo != null;
    }

    @Override
    protected void onTaskStart() {
        sendTimeZoneToDevice();
    }

    @Override
    protected void onTaskStop() {
        requestTimeout(mSetupInfo, false);
    }

    @Override
    protected void onTaskTimeout() {
        requestTimeout(mSetupInfo, true);
    }

    private void sendTimeZoneToDevice() {
        //组装DevInfo
        DeviceInfo deviceInfo = new DeviceInfo();
        deviceInfo.setEseeid(mSetupInfo.getEseeId());
        deviceInfo.setTutkid(mSetupInfo.getTutkId());
        deviceInfo.setSystem(!TextUtils.isEmpty(mSetupInfo.getTutkId()) ? "TUTK" : "");
        deviceInfo.setDevice_user(mSetupInfo.getDeviceUser());
        deviceInfo.setDevice_password(mSetupInfo.getDevicePassword());
        deviceInfo.setVerify(DeviceDBDataServer.genDeviceVerify(System.currentTimeMillis(), deviceInfo.getDevice_user(), mSetupInfo.getDevicePassword()));
        deviceInfo.setChannel_count(mSetupInfo.getChannelCount());
        deviceInfo.setThirdDeviceInfo(mSetupInfo.getThirdDeviceInfo());

        DeviceWrapper tempDevice = DeviceListManager.getDefault().createTemporaryDevice(deviceInfo);

        //构建设置时区Option的参数
        float timezone = TimeZone.getDefault().getRawOffset() / 3600 / 10 * 1.0f / 100;
        int offHour = (int) timezone;
        // The fraction becomes minutes and the value is packed as HHMM. 5.5 splits into 5 and 30,
        // giving 530; UTC+8 gives 800 and UTC-3:30 gives -330.
        int offMin = (int) ((timezone - offHour) * 60);
        int timezoneValue = offHour * 100 + offMin;//当前时区的时差
        // Seconds since the epoch, narrowed to int for synchronisedTime.
        int timeNeedSet = (int) (System.currentTimeMillis() / 1000);

        //同步更新设置信息中的时区
        if (mSetupInfo.getVconInfo() != null
                && mSetupInfo.getVconInfo().getIPCam() != null
                && mSetupInfo.getVconInfo().getIPCam().getSystemOperation() != null
                && mSetupInfo.getVconInfo().getIPCam().getSystemOperation().getTimeSync() != null) {
            mSetupInfo.getVconInfo().getIPCam().getSystemOperation().getTimeSync().setTimeZone(timezoneValue);
        }

        //修改密码设置密码策略 && 非独占模式
        int isNeedToSet = 0;
        String passwordNeedToSet = null;
        // Under FORCE_RANDOM outside MONOPOLY setups, a random password derived from the device id
        // is set. GATEWAY and TABLENVR types also receive it as the monopoly password through
        // isNeedToSet.
        if (DeviceSetupInfo.passwordSetupType == PasswordSetupType.FORCE_RANDOM
                && mSetupInfo.getType() != DeviceSetupType.MONOPOLY) {

            String generatePassWord = DeviceTool.getRandomPassword(mSetupInfo.getEseeId());
            mSetupInfo.setPasswordNeedToSet(generatePassWord);
            passwordNeedToSet = generatePassWord;

            if (mSetupInfo.getType() == DeviceSetupType.GATEWAY || mSetupInfo.getType() == DeviceSetupType.TABLENVR) {
                isNeedToSet = 1;
            } else {
                isNeedToSet = 0;
            }
        } else {
            //非强制随机密码策略时使用待设置的密码
            passwordNeedToSet = mSetupInfo.getPasswordNeedToSet();
            if (!mSetupInfo.shouldAddWithShareMode()) {
                //非分享模式时直接使用10位随机密码
                if (TextUtils.isEmpty(mRandomPwd)) {
                    mRandomPwd = DeviceTool.getRandomPassword(mSetupInfo.getEseeId(), 10, true);
                }
                passwordNeedToSet = mRandomPwd;
                mSetupInfo.setPasswordNeedToSet(passwordNeedToSet);
                JALog.i(TAG, "set real p");
            }
        }

        //对内部密码进行埋点
        AddDeviceLogCollector addDeviceLog = AddDeviceLogCollector.restore();
        if (null == addDeviceLog) addDeviceLog = new AddDeviceLogV3();
        addDeviceLog.Word(passwordNeedToSet);

        //发送设置操作时区
        SetOptionSession setOptionSession = tempDevice.getDevice().getOptions(0).newSetSession();

        //1. 修改密码
        if (!TextUtils.isEmpty(passwordNeedToSet)) {
            setOptionSession.modifyPassword(mSetupInfo.getDeviceUser(), passwordNeedToSet);
        }
        //独占密码修改
        if (1 == isNeedToSet && !TextUtils.isEmpty(passwordNeedToSet)) {
            setOptionSession.modifyMonopolyPassword(mSetupInfo.getDeviceUser(), passwordNeedToSet);
        }
        //2. 设置时区
        setOptionSession.setTimezone(timezoneValue).synchronisedTime(timeNeedSet);

        setOptionSession.usePassword().closeAfterFinish().addListener(new OptionSessionCallback() {
            @Override
            public void onSessionListener(MonitorDevice device, int errorType, int errorCode, int optionType) {
                // Callbacks that arrive after the task has stopped are ignored.
                if (!mIsRunning) {
                    return;
                }
                updateState(TaskStateHelper.COMMON.DEFAULT);
                // errorType 0 completes and 1 fails. Any other value only resets the state to
                // DEFAULT.
                switch (errorType) {
                    case 0:
                        // After success the password just set becomes the stored device password,
                        // and the temporary device is disconnected.
                        if (mSetupInfo.getPasswordNeedToSet() != null) {
                            mSetupInfo.setDevicePassword(mSetupInfo.getPasswordNeedToSet());
                            device.disconnect(0);
                        }
                        updateState(TaskStateHelper.VCON.GOT);
                        requestComplete(mSetupInfo, true);
                        mRandomPwd = null;
                        break;
                    case 1:
                        updateState(TaskStateHelper.VCON.FAILED);
                        requestError(mSetupInfo);
                        break;
                }
            }
        }).commit();
        JALog.i(TAG, "sendTimeZoneToDevice: " + "--> 设置时区" + "timezone = " + timezoneValue);
        // NO_RESPONSE is set right after commit, and the listener replaces it once the device
        // answers.
        updateState(TaskStateHelper.VCON.NO_RESPONSE);
    }
}
