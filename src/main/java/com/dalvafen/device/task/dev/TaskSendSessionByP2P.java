/*
 * Pushes the QR-code session, the phone's time zone string and a language chosen from an asset
 * table to a device over P2P, as one step of device setup. onTaskInit must succeed first. It
 * stores the DeviceSetupInfo and an optional retry delay, and onTaskStart then calls sendSession.
 * sendSession builds a temporary device from the setup info and opens a set-option session on
 * channel 0. It reports the outcome through updateState plus requestComplete, requestError or
 * requestTimeout inherited from BaseTask, and stopping the task adds no cleanup of its own.
 */
package com.dalvafen.device.task.dev;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.reflect.TypeToken;
import com.dalvafen.bussiness.device.base.MonitorDevice;
import com.dalvafen.bussiness.device.option.SetOptionSession;
import com.dalvafen.device.dev.DeviceSetupTag;
import com.dalvafen.device.pojo.DeviceSetupInfo;
import com.dalvafen.device.pojo.LanguageComparison;
import com.dalvafen.device.task.TaskStateHelper;
import com.dalvafen.device.task.base.BaseTask;
import com.dalvafen.device.utils.LanguageTool;
import com.dalvafen.device.utils.TimeZoneTool;
import com.dalvafen.http.database.request.DeviceDBDataServer;
import com.dalvafen.http.pojo.device.DeviceInfo;
import com.dalvafen.modulelist.manager.DeviceListManager;
import com.dalvafen.modulelist.pojo.wrapper.DeviceWrapper;
import com.bravora.commonutils.utils.FileUtil;
import com.bravora.commonutils.utils.JAGson;

import java.util.List;

/**
 * 描    述：通过P2P的方式发送Session
 */
public class TaskSendSessionByP2P extends BaseTask {

    private static final String TAG = "TaskSendSessionByP2P";

    /**
     * Delay handed to requestTimeout when the device answers with errorCode 4. It stays 5000 ms
     * unless onTaskInit receives a second parameter.
     */
    private long mDelayTime = 5000L;

    private DeviceSetupInfo mSetupInfo;


    public TaskSendSessionByP2P(Context context, DeviceSetupTag taskTag, int taskTimeout) {
        super(context, taskTag, taskTimeout);
    }

    @Override
    protected boolean onTaskInit(Object... params) {
        try {
            if (params.length > 0) {
                mSetupInfo = (DeviceSetupInfo) params[0];
            }
            if (params.length > 1) {
                // The cast only unboxes a Long. Any other type throws and is caught below, which
                // keeps the 5000 ms default, and init still succeeds because mSetupInfo was
                // already set.
                mDelayTime = (long) params[1];
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Init fails when no params are given or when the first one is not a DeviceSetupInfo.
        return mSetupInfo != null;
    }

    @Override
    protected void onTaskStart() {
        sendSession();
    }

    @Override
    protected void onTaskStop() {

    }

    protected void sendSession() {
        //根据ID创建一个临时设备
        DeviceInfo deviceInfo = new DeviceInfo();
        deviceInfo.setEseeid(mSetupInfo.getEseeId());
        deviceInfo.setTutkid(mSetupInfo.getTutkId());
        // The system field is "TUTK" only when a TUTK id is present, and empty otherwise.
        deviceInfo.setSystem(!TextUtils.isEmpty(mSetupInfo.getTutkId()) ? "TUTK" : "");
        deviceInfo.setDevice_user(mSetupInfo.getDeviceUser());
        deviceInfo.setDevice_password(mSetupInfo.getDevicePassword());
        // DeviceDBDataServer derives the verify value from the current time in ms, the device user
        // and the password.
        deviceInfo.setVerify(DeviceDBDataServer.genDeviceVerify(System.currentTimeMillis(), deviceInfo.getDevice_user(), mSetupInfo.getDevicePassword()));
        deviceInfo.setChannel_count(mSetupInfo.getChannelCount());
        deviceInfo.setThirdDeviceInfo(mSetupInfo.getThirdDeviceInfo());
        DeviceWrapper tempDevice = DeviceListManager.getDefault().createTemporaryDevice(deviceInfo);
        // Without a temporary device there is nothing to send to, so the task fails with -33. The
        // same code is used for a missing QR session, a missing device object and an unusable
        // language table.
        if (tempDevice == null) {
            updateState(TaskStateHelper.COMMON.ERROR);//设置状态为异常
            requestError(-33);
            return;
        }
        if(TextUtils.isEmpty(mSetupInfo.getQrSession())){
            //二维码中的Session为空
            updateState(TaskStateHelper.COMMON.ERROR);//设置状态为异常
            requestError(-33);
            return;
        }

        //获取客户端的所有语言
        String languageTableStr = FileUtil.getAssetFileToString(mContext, "language_comparison_table.json");
        List<LanguageComparison> languageComparisonTable = null;
        if (!TextUtils.isEmpty(languageTableStr)) {
            languageComparisonTable = JAGson.getInstance().fromJson(languageTableStr,
                    new TypeToken<List<LanguageComparison>>() {
                    }.getType());
        }
        if (languageComparisonTable != null && !languageComparisonTable.isEmpty()) {
            MonitorDevice tempDeviceDetail = tempDevice.getDevice();
            if (tempDeviceDetail == null) {
                updateState(TaskStateHelper.COMMON.ERROR);
                requestError(-33);
                return;
            }
            // The set session on channel 0 carries the QR session, the time zone string and the
            // language that LanguageTool picks from the table.
            SetOptionSession session = tempDeviceDetail.getOptions(0).newSetSession();
            session.setDeviceAddSession(mSetupInfo.getQrSession()).setDeviceAddTimeZone(TimeZoneTool.getTimezoneStr()).setDeviceAddLanguage(LanguageTool.getLanguageCountry(languageComparisonTable));
            // commit returns non-zero when the request could not be issued, and that case is
            // handled right after the call. Otherwise the outcome arrives later through the
            // listener.
            int ret = session.usePassword().closeAfterFinish().addListener((device, requestType, errorType, errorCode) -> {
                updateState(TaskStateHelper.COMMON.DEFAULT);
                // The state is first reset to DEFAULT, then errorCode decides the outcome. 0
                // completes with the setup info. 2 reports an auth failure (3803) followed by a
                // generic failure. 4 asks for a retry after mDelayTime, and any other value fails.
                switch (errorCode) {
                    case 0:
                        updateState(TaskStateHelper.VCON.GOT);
                        requestComplete(mSetupInfo, true);
                        break;
                    case 2:
                        updateState(TaskStateHelper.VCON.AUTH_FAILED);
                        requestError(3803);
                        updateState(TaskStateHelper.VCON.FAILED);
                        requestError(mSetupInfo);
                        break;
                    case 4:
                        updateState(TaskStateHelper.VCON.FAILED);
                        requestTimeout(mSetupInfo, mDelayTime);
                        break;
                    default:
                        updateState(TaskStateHelper.VCON.FAILED);
                        requestError(mSetupInfo);
                        break;
                }
            }).commit();
            if (ret != 0) {
                updateState(TaskStateHelper.VCON.FAILED);
                requestError(mSetupInfo);
                return;
            }
            // NO_RESPONSE marks that the request is out and the task is waiting for the listener
            // to override it.
            updateState(TaskStateHelper.VCON.NO_RESPONSE);
        } else {
            updateState(TaskStateHelper.COMMON.ERROR);//设置状态为异常
            requestError(-33);
        }
    }
}
