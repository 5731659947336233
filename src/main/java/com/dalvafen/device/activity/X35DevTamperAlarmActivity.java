/*
 * Asks the user whether to turn on the tamper alarm for a device being set up over a local
 * connection. Either button starts one TaskConnectDevice with a 20000 ms timeout. When the task
 * reports a change, a temporary device is built from the setup info, and a set-options session is
 * committed to it. Every outcome ends in backToMain: a failure string on timeout, task error,
 * missing device or rejected commit, and 0 with a true final flag when the device reports success.
 */
package com.dalvafen.device.activity;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.bravora.commonutils.router.RouterPath;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.dalvafen.bussiness.device.option.SetOptionSession;
import com.dalvafen.device.R;
import com.dalvafen.device.activity.base.BaseActivity;
import com.dalvafen.device.databinding.DeviceActivityX35TamperAlarmBinding;
import com.dalvafen.device.dev.DeviceSetupTag;
import com.dalvafen.device.listener.OnTaskChangedListener;
import com.dalvafen.device.pojo.DeviceSetupInfo;
import com.dalvafen.device.task.base.BaseTask;
import com.dalvafen.device.task.dev.TaskConnectDevice;
import com.dalvafen.http.database.request.DeviceDBDataServer;
import com.dalvafen.http.pojo.device.DeviceInfo;
import com.dalvafen.modulelist.manager.DeviceListManager;
import com.dalvafen.modulelist.pojo.wrapper.DeviceWrapper;
import com.bravora.modulesrc.SrcStringManager;

/**
 * 防拆报警    本地连接设备设置防拆报警
 */
@Route(path = RouterPath.ModuleDevice.X35DevTamperAlarmActivity)
public class X35DevTamperAlarmActivity extends BaseActivity {

    private static final String TAG = "X35DevTamperAlarmActivity";
    private DeviceActivityX35TamperAlarmBinding mBinding;

    /**
     * Setup data passed in under INTENT_SETUP_INFO. genDeviceWrapper and the connect task both
     * read it.
     */
    private DeviceSetupInfo mSetupInfo;
    /**
     * Temporary device built once from mSetupInfo. It is null until the connect task reports a
     * change.
     */
    private DeviceWrapper mWrapper;

    /**
     * Connect task created on the first button click and kept for later clicks. onDestroy releases
     * it.
     */
    private BaseTask mConnectTask;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = DeviceActivityX35TamperAlarmBinding.inflate(getLayoutInflater());
        setContentView(mBinding.getRoot());
        initData();
        initView();
        initEvent();
    }

    private void initData() {
        // finish() only schedules the close, so onCreate still runs initView and initEvent when
        // the setup info is missing.
        mSetupInfo = (DeviceSetupInfo) getIntent().getSerializableExtra("INTENT_SETUP_INFO");

        if (mSetupInfo == null) {
            finish();
        }
    }

    private void initView() {
        setODMColor(null);

        mBinding.consumerTv.setText(SrcStringManager.SRC_message_demoli_alarm);
        mBinding.contentTv.setText(SrcStringManager.SRC_add_turnon_burglar_alarm);
        mBinding.openTv.setText(SrcStringManager.SRC_open);
        mBinding.ignoreTv.setText(SrcStringManager.SRC_add_Dont_turn_on);

        mBinding.openTv.setOnClickListener(this::onClickOpen);
        // Both buttons share one handler. The clicked view's id tells open_tv (turn the alarm on)
        // apart from ignore_tv.
        mBinding.ignoreTv.setOnClickListener(this::onClickOpen);
    }

    private void initEvent() {
        if (mSetupInfo == null) {

        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        if (mConnectTask != null) {
            mConnectTask.release();
            mConnectTask = null;
        }
    }

    /**
     * Back press does nothing here, so the screen is left only through backToMain after one of the
     * two buttons.
     */
    @Override
    public void onBackPressed() {

    }

    protected void onClickOpen(View v) {
        if (mConnectTask == null) {
            // 20000 is the task timeout in milliseconds. When it runs out, onTaskTimeout leaves
            // with the failure string.
            mConnectTask = new TaskConnectDevice(this, DeviceSetupTag.CONNECT_DEVICE_2, 20000);
            mConnectTask.setCallback(new OnTaskChangedListener() {
                @Override
                public boolean onTaskTimeout(DeviceSetupTag tag, Object obj, long costTime) {
                    dismissLoading();
                    backToMain(1, true, SrcStringManager.SRC_devicelist_anomaly_alarm_failed, false);
                    return true;
                }

                @Override
                public void onTaskChanged(DeviceSetupTag tag, Object obj, boolean finish) {
                    // A wrapper left from an earlier change is reused, because genDeviceWrapper
                    // returns early once mWrapper is set.
                    genDeviceWrapper();
                    if (mWrapper == null) {
                        dismissLoading();
                        backToMain(1, true, SrcStringManager.SRC_devicelist_anomaly_alarm_failed, false);
                    } else {
                        // A false result means there was no wrapper or commit did not return 0. A
                        // true result keeps the loading shown until the session listener answers.
                        if (!sendProtocol2Dev(R.id.open_tv == v.getId())) {
                            dismissLoading();
                            backToMain(1, true, SrcStringManager.SRC_devicelist_anomaly_alarm_failed, false);
                        } else {
                            showLoading();
                        }
                    }
                }

                @Override
                public void onTaskError(DeviceSetupTag tag, Object obj) {
                    dismissLoading();
                    backToMain(1, true, SrcStringManager.SRC_devicelist_anomaly_alarm_failed, false);
                }
            });
        }
        // A task already running is not started again, but loading is still shown below.
        if (!mConnectTask.isRunning()) {
            mConnectTask.exec(0, mSetupInfo, false, true);
        }

        showLoading();

    }

    @Override
    protected int getStatusBarColor() {
        return getResources().getColor(R.color.src_c56);
    }

    /**
     * Builds the temporary device at most once, and not at all without setup info.
     */
    private void genDeviceWrapper() {
        if (mSetupInfo == null || mWrapper != null) {
            return;
        }
        DeviceInfo device = new DeviceInfo();
        device.setEseeid(mSetupInfo.getEseeId());
        device.setTutkid(mSetupInfo.getTutkId());
        // The system field is "TUTK" only when a TUTK id is present. Otherwise it is empty.
        device.setSystem(!TextUtils.isEmpty(mSetupInfo.getTutkId()) ? "TUTK" : "");
        device.setDevice_user(mSetupInfo.getDeviceUser());
        device.setDevice_password(mSetupInfo.getDevicePassword());
        // The verify value is derived from the current time in milliseconds, the user and the
        // password, so it differs on each build.
        device.setVerify(
                DeviceDBDataServer.genDeviceVerify(
                        System.currentTimeMillis(),
                        device.getDevice_user(),
                        mSetupInfo.getDevicePassword()));
        device.setChannel_count(mSetupInfo.getChannelCount());
        device.setThirdDeviceInfo(mSetupInfo.getThirdDeviceInfo());
        mWrapper = DeviceListManager.getDefault().createTemporaryDevice(device);
    }

    /**
     * Returns true only when the session was built and commit returned 0. The final result comes
     * later through the listener.
     */
    private boolean sendProtocol2Dev(boolean open) {
        if (mWrapper == null) {
            return false;
        }

        // Each session uses the device password, closes after finishing and sets the detect work
        // mode, whichever button was pressed.
        SetOptionSession session = mWrapper.getDevice().getOptions()
                .newSetSession()
                .usePassword()
                .closeAfterFinish()
                .setDetectWorkMode("realtime", 20, 0, true, 10, "normal")
                .addListener((device, result, type, value) -> runOnUiThread(() -> {
                    // The listener posts to the UI thread and stops if the activity is already
                    // closing.
                    if (isFinishing()) {
                        return;
                    }
                    dismissLoading();
                    int toastInfoId = 0;
                    if (result != 0) {
                        toastInfoId = SrcStringManager.SRC_devicelist_anomaly_alarm_failed;
                    }
                    // The final flag is true only when toastInfoId stays 0, meaning the device
                    // reported result 0. Any other result passes the failure string and false.
                    backToMain(1, true, toastInfoId, toastInfoId <= 0);
                }));

        // The tamper alarm on channel 0 is switched on only for the open button. The ignore path
        // commits just the work-mode setting.
        if (open) {
            session.enableTamperAlarm(true)
                    .enableChannelSetting(0).skipMatchExistsGettingField();
        }

        return session.commit() == 0;
    }
}
