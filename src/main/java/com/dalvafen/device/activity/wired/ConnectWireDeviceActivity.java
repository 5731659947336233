/*
 * Runs a phone-side device-add flow as a chain of setup tasks behind a progress screen, then opens
 * a success or failure page. The base activity executes each step; this class answers its
 * callbacks: getTaskParam fills in a step's arguments, delay, sync flag or skip flag, and
 * onTaskChanged, onTaskError and onTaskTimeout decide whether to advance, retry, reconnect or
 * fail. A timer handler moves the progress bar, and reaching 100 ends the flow. mSetupInfo is the
 * shared state: most task results replace it, and it is passed to the next step and to the result
 * page. Each outcome also uploads a step log on a background thread.
 */
package com.dalvafen.device.activity.wired;

import android.content.Intent;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.WindowManager;

import com.app.jagles.connect.JAConnectorV2;
import com.dalvafen.device.R;
import com.dalvafen.device.activity.base.DeviceTaskActivity;
import com.dalvafen.device.activity.common.AddDeviceFailedActivity;
import com.dalvafen.device.activity.server.AddDeviceSuccessActivity;
import com.dalvafen.device.databinding.DeviceActivityConnectDeviceBinding;
import com.dalvafen.device.dev.DeviceSetupTag;
import com.dalvafen.device.dev.DeviceSetupType;
import com.dalvafen.device.dev.PasswordSetupType;
import com.dalvafen.device.dialog.AlertDialog;
import com.dalvafen.device.handler.TimerHandler;
import com.dalvafen.device.log.collector.AddDeviceLog;
import com.dalvafen.device.log.collector.AddDeviceLogCollector;
import com.dalvafen.device.pojo.DeviceSetupInfo;
import com.dalvafen.device.pojo.DeviceTempListInfo;
import com.dalvafen.device.pojo.PreConnectHelper;
import com.dalvafen.device.pojo.VConInfo;
import com.dalvafen.device.task.DeviceTaskManager;
import com.dalvafen.device.task.TaskExecParam;
import com.dalvafen.device.task.TaskStateHelper;
import com.dalvafen.http.pojo.device.DeviceListInfo;
import com.dalvafen.modulelist.manager.AddDeviceLogManage;
import com.bravora.commonutils.databinding.CommonIncludeTitleActivityBinding;
import com.bravora.commonutils.log.JALog;
import com.bravora.commonutils.thread.ThreadUtils;
import com.bravora.commonutils.utils.NetworkUtil;
import com.bravora.modulesrc.SrcStringManager;

import org.json.JSONObject;

/**
 * The TimerHandler callbacks, the four task callbacks and doNextTask all run against the same
 * mTaskManager and mSetupInfo, so a step's result is seen by every later step.
 */
public class ConnectWireDeviceActivity extends DeviceTaskActivity<DeviceActivityConnectDeviceBinding> {
    private static final String TAG = "MyTaskConnectDevice";

    /**
     * Request code for the failure page, which can be opened from several places; onActivityResult
     * only reacts to this code.
     */
    private static final int REQUEST_SETUP_FAILED = 128;

    /**
     * 关键步骤已成功，配置超时时视为成功
     */
    private boolean mLookAsSucceed;

    /**
     * Holds the last non-null result from the setup-info, timezone or detail steps. When progress
     * reaches 100 it must be set and report the SSID captured at start; otherwise the failure page
     * opens. It is reset to null on success.
     */
    protected DeviceSetupInfo newSetupInfo;

    /**
     * Add-mode type copied from a restored log collector and written into the uploaded log; it
     * stays -1 when no collector could be restored.
     */
    protected int addType = -1;

    /**
     * Order matters: initData must load mSetupInfo before initTask, initHandler and initView read
     * its type, and initHandler schedules the first task 1500 ms later.
     */
    @Override
    protected void init() {

        initData();

        initTask(mSetupInfo.getType());

        initHandler();

        initView();

        initAddType();
    }

    /**
     * AddDeviceLogCollector.restore() may return null, in which case addType keeps its default.
     */
    private void initAddType() {
        final AddDeviceLogCollector instance = AddDeviceLogCollector.restore();
        if (instance != null) {
            addType = instance.getType();
        }
    }

    @Override
    protected DeviceActivityConnectDeviceBinding bindView() {
        return DeviceActivityConnectDeviceBinding.inflate(getLayoutInflater());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * System back does not leave the flow directly; the user has to confirm in the exit dialog.
     */
    @Override
    public void onBackPressed() {
        showExitDialog();
    }

    /**
     * Returns true after showing the dialog, the same as the system back handling above.
     */
    @Override
    protected boolean onBackClicked() {
        showExitDialog();
        return true;
    }

    /**
     * Reads the setup info passed under "INTENT_SETUP_INFO", keeps the screen on while setup runs,
     * and saves the starting SSID that is compared with the device's report at the end.
     */
    private void initData() {
        mSetupInfo = (DeviceSetupInfo) getIntent().getSerializableExtra("INTENT_SETUP_INFO");
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        oldWifi = mSetupInfo.getUserWifi().getSSID();
        oldPwd = mSetupInfo.getUserWifi().getPassword();
    }

    /**
     * Binds the shared title bar, sets the three prompts, and turns the third prompt into an
     * underlined, dimmed link that opens the exit dialog.
     */
    private void initView() {
        mCommonIncludeBinding = CommonIncludeTitleActivityBinding.bind(mBinding.getRoot());

        mCommonIncludeBinding.commonTitleTv.setText(SrcStringManager.SRC_addDevice);

        mBinding.prompt1Tv.setText(SrcStringManager.SRC_addDevice_connection_holdOn);
        mBinding.prompt2Tv.setText(SrcStringManager.SRC_addDevice_guideReset_configuration);
        mBinding.prompt3Tv.setText(SrcStringManager.SRC_addDevice_settingFail_prompt);
        mBinding.prompt3Tv.setOnClickListener(view -> ConnectWireDeviceActivity.this.onPromptClicked());

        // Gateway and TABLENVR setups get no "setting failed" prompt, which matches the shorter,
        // timeout-as-success handling they get in initHandler.
        if (mSetupInfo.getType() == DeviceSetupType.GATEWAY || mSetupInfo.getType() == DeviceSetupType.TABLENVR) {
            mBinding.prompt3Tv.setVisibility(View.GONE);
        }

        //下划线
        ClickableSpan clickableSpan = new ClickableSpan() {
            // Draws the span's text underlined in the 50% transparent black, so the whole prompt
            // looks like a link.
            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setUnderlineText(true);
                ds.setColor(ConnectWireDeviceActivity.this.getResources().getColor(R.color.common_utils_black_50_transparent));
            }

            // Left empty because clicks are handled by the listener set on prompt3Tv.
            @Override
            public void onClick(View widget) {

            }
        };
        clickableSpan.updateDrawState(new TextPaint());
        CharSequence text = mBinding.prompt3Tv.getText();
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(text);
        // The span covers the whole prompt, from index 0 to its length, so any part of the text is
        // styled the same.
        spannableStringBuilder.setSpan(clickableSpan, 0, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        mBinding.prompt3Tv.setText(spannableStringBuilder);
    }

    /**
     * The starting SSID, compared at 100% progress with the SSID in newSetupInfo; equal strings
     * are required for success.
     */
    private String oldWifi = "";
    private String oldPwd = "";
    /**
     * The timer handler comes from the base activity, and its timeout and tick callbacks are
     * handleTimeout and handleValueChanged below.
     */
    private void initHandler() {
        TimerHandler handler = super.initTimerHandler();

        // For gateways and TABLENVR the flag is set before any task runs, so an overall timeout
        // will not open the failure page.
        if (mSetupInfo.getType() == DeviceSetupType.GATEWAY || mSetupInfo.getType() == DeviceSetupType.TABLENVR) {
            /* 网关、录像机：配置超时视为成功 */
            mLookAsSucceed = true;
            // A smaller base time root than the 2000 or 5000 set later for other types, as
            // handleValueChanged skips those changes for gateway and TABLENVR.
            handler.setBaseTimeRoot(500);
        }

        /* 延时预设定的时间再执行流程 */
        postTimerRunnable(new Runnable() {
            @Override
            public void run() {
                // The timer starts together with the first task, so progress counts from the
                // moment the flow begins.
                startTimer();
                doNextTask();
            }
        }, 1500);
    }

    /**
     * Bound to the third prompt in initView; it leads to the same confirmation as the back keys.
     */
    public void onPromptClicked() {
        showExitDialog();
    }

    /**
     * Only a RESULT_OK return from the failure page restarts setup; any other result code leaves
     * the screen as it is.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        JALog.i(TAG, "onActivityResult() called with: requestCode = [" + requestCode + "], resultCode = [" + resultCode + "]");
        if (requestCode == REQUEST_SETUP_FAILED) {

            if (resultCode == RESULT_OK) {
                // -1 is the value that handleValueChanged takes as "reset the bar to 0 without
                // animation", so a retry starts from an empty bar.
                updateTimerValue(-1);

                handleRetry();
            }
        }
    }

    /**
     * Gets the error code for the given step and timeout flag, and builds a text dump of the
     * state, step costs and pre-connect helper. The dump is stored on mSetupInfo and logged, so
     * the result page gets both.
     */
    private void genSetupInformation(DeviceSetupTag taskTag, boolean timeout) {
        //生成配置过程信息
        mSetupInfo.setCode(mTaskManager.getStateCode(taskTag, timeout));
        StringBuilder sb = new StringBuilder();
        sb.append("genSetupInformation: \n");
        sb.append("setupCode = " + mSetupInfo.getCode()).append("\n");
        sb.append("-----------------------\n");
        sb.append(mTaskManager.getStateString(taskTag, timeout));
        sb.append("-----------------------\n");
        sb.append(mTaskManager.getCostTimeStr());
        sb.append("-----------------------\n");
        sb.append(mSetupInfo.getConnectHelper().toString());
        mSetupInfo.setTestStr(sb.toString());
        JALog.i(TAG, sb.toString());
    }

    /**
     * 跳转到失败页
     */
    private void goToFailedPage(DeviceSetupTag taskTag, boolean timeout) {
        // The timer stops first, so no further ticks or timeouts fire while the failure page is
        // shown.
        stopTimer();
        genSetupInformation(taskTag, timeout);
        Intent failIntent = new Intent(this, AddDeviceFailedActivity.class);
        failIntent.putExtra("INTENT_SETUP_INFO", mSetupInfo);
        // Opened for a result, so a retry from that page comes back through onActivityResult while
        // this activity is still alive.
        startActivityForResult(failIntent, REQUEST_SETUP_FAILED);

        // 0 is the failure value written into the log's result field and step entries; the success
        // path passes 1.
        handleUploadLog(0);
    }


    /**
     * Moves log collection and upload to a cached worker thread. Nothing happens when mSetupInfo
     * is null.
     */
    private void handleUploadLog(final int tmpResult) {
        if (mSetupInfo != null) {
            ThreadUtils.runOnCacheThread(new Runnable() {
                @Override
                public void run() {
                    recordLogAndUpload(tmpResult);
                }
            });
        }
    }


    /**
     * Builds the upload from step costs kept by the task manager. A step entry is added only when
     * its cost is above 0; the P2P entry is added whenever a connect helper exists.
     */
    private void recordLogAndUpload(int tmpResult) {
        if (mSetupInfo != null) {
            try {
                String id = mSetupInfo.getEseeId();
                String tutkId = mSetupInfo.getTutkId();
                String coresVersion = mSetupInfo.getCorseeVersion();
                String fwVersion = "";
                VConInfo vConInfo = mSetupInfo.getVconInfo();
                if (vConInfo != null) {
                    VConInfo.IPCamClass ipCam = vConInfo.getIPCam();
                    if (ipCam != null) {
                        //fwVersion
                        VConInfo.DeviceInfoClass infoClass = ipCam.getDeviceInfo();
                        if (infoClass != null) {
                            fwVersion = infoClass.getFWVersion();
                        }
                    }
                }


                // Costs are read from the task manager per step tag; a step that never ran is
                // expected to report 0 and so adds no entry.
                long time1 = mTaskManager.getTaskCostTime(DeviceSetupTag.CONNECT_DEVICE_AP);
                long time2 = mTaskManager.getTaskCostTime(DeviceSetupTag.SHOW_PASSWORD_INPUT);
                long time3 = mTaskManager.getTaskCostTime(DeviceSetupTag.SET_TIMEZONE_FOR_DEVICE);

                // Becomes the "WIFI" entry, whose result is the overall outcome passed in, 0 or 1.
                long apTime = mTaskManager.getTaskCostTime(DeviceSetupTag.SEND_WIFI_INFO_TO_DEVICE);

                boolean vConGot;
                // The connect code is derived from the final setup code, so genSetupInformation
                // must have run before this point.
                Enum connectCode = DeviceTaskManager.convertErrorInfo(mSetupInfo.getCode()).getConnectCode();

                /* 上报信息 */
                AddDeviceLogCollector logInstance = AddDeviceLogCollector.restore();
                // Without a saved collector a fresh AddDeviceLog is used, so an upload still
                // happens.
                if (logInstance == null) {
                    logInstance = new AddDeviceLog();
                }

                logInstance.type(addType);
                logInstance.deviceId(id);
                logInstance.result(tmpResult);

                // Each entry has the keys I (step name), D (cost) and R (result) and is added
                // through AddDeviceLogManage.
                if (apTime > 0) {
                    JSONObject jo5 = new JSONObject();
                    jo5.put("I", "WIFI");
                    jo5.put("D", apTime);
                    jo5.put("R", tmpResult);
                    AddDeviceLogManage.getInstance().setApStepJsonArray(jo5);
                }

                if (time3 > 0) {
                    // The timezone entry counts as successful only when the connect code's text
                    // equals VCON.GOT's text, whatever the overall outcome.
                    vConGot = TaskStateHelper.VCON.GOT.toString().equals(connectCode.toString());
                    JSONObject jo4 = new JSONObject();
                    jo4.put("I", "Timezone");
                    jo4.put("D", time3);
                    jo4.put("R", vConGot ? 1 : 0);
                    AddDeviceLogManage.getInstance().setApStepJsonArray(jo4);
                }

                // The P2P entry's result is 1 only when the helper reports a pre-connection; its
                // duration is the CONNECT_DEVICE_2 cost, which may be 0.
                PreConnectHelper helper = mSetupInfo.getConnectHelper();
                if (helper != null) {
                    long time0 = mTaskManager.getTaskCostTime(DeviceSetupTag.CONNECT_DEVICE_2);
                    boolean preConnected = helper.isPreConnected();
                    JSONObject jo = new JSONObject();
                    jo.put("I", "P2P");
                    jo.put("D", time0);
                    jo.put("R", preConnected ? 1 : 0);
                    AddDeviceLogManage.getInstance().setApStepJsonArray(jo);
                }
                // Sends the log with the type, device id and result set above.
                logInstance.upload();
            } catch (Exception e) {
            }
        }
    }


    /**
     * Called when the overall setup timer runs out. It returns true only when the timeout is
     * treated as a failure.
     */
    @Override
    protected boolean handleTimeout(TimerHandler handler) {
        // Without a task manager nothing can be stopped or reported, and the method returns true.
        if (mTaskManager == null) {
            return true;
        }
        // The running task is stopped in both cases, so no later task callback advances the flow.
        mTaskManager.stopTask();
        // A key step has already succeeded, or the device is a gateway or TABLENVR, so the timeout
        // is only logged and no page is opened here.
        if (mLookAsSucceed) {
            JALog.i(TAG, "run: 配置超时，关键步骤已成功，默认为成功");
        } else {
            // The failure page opens one second later and gets the step that was running when time
            // ran out, with timeout set to true.
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    JALog.i(TAG, "run: 配置超时，失败");
                    goToFailedPage(mTaskManager.getTaskTag(), true);
                }
            }, 1000L);
        }
        // Returns true when the failure page was scheduled above, and false when the timeout was
        // treated as a success.
        return !mLookAsSucceed;
    }

    /**
     * Handles each timer tick. It keeps the bar from moving backward, slows the timer for late
     * setup-info steps, and ends the flow at 100.
     */
    @Override
    protected int handleValueChanged(TimerHandler handler, int baseValue) {
        if (mTaskManager == null) {
            return 0;
        }

        // -1 resets the bar to 0. A value at or below the current progress changes nothing and
        // returns the current progress; for example, current 40 and tick 35 returns 40 and skips
        // the rest. A higher value is animated to.
        if (mBinding.progressCp != null) {
            int lastProgress = mBinding.progressCp.getProgress();
            if (baseValue == -1) {
                mBinding.progressCp.setProgressNoAnim(0);
            } else if (baseValue <= lastProgress) {
                // Returning early also skips the 100% check, so the end of the flow only runs when
                // 100 is above the current progress.
                return lastProgress;
            } else {
                mBinding.progressCp.setProgress(baseValue);
            }
        }
        DeviceSetupTag taskTag = mTaskManager.getTaskTag();
        // Only during the setup-info step, and not for gateway or TABLENVR, the timer slows as it
        // nears the end, so the bar does not reach 100 before the step replies.
        if (taskTag == DeviceSetupTag.GET_DEVICE_SETUP_INFO && !(mSetupInfo.getType() == DeviceSetupType.GATEWAY || mSetupInfo.getType() == DeviceSetupType.TABLENVR)) {
            /* 进度较高时调整计时参数 */
            if (baseValue > 85) {
                // Above 85 the base time root goes to 5000 and a random time root of 300 is added;
                // between 71 and 85 only the base time root goes to 2000.
                handler.setBaseTimeRoot(5000);
                handler.setRandomTimeRoot(300);
            } else if (baseValue > 70) {
                handler.setBaseTimeRoot(2000);
            }
        }
        // Reaching 100 stops the running task and records the final state as a non-timeout. The
        // page is chosen 1500 ms later.
        if (baseValue == 100) {
            JALog.i(TAG, "onValueChanged: 配置设备成功");
            mTaskManager.stopTask();
            genSetupInformation(taskTag, false);
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (newSetupInfo == null
                            || !oldWifi.equals(newSetupInfo.getUserWifi().getSSID())) {
                        // With no setup-info result, or a device SSID that differs from the
                        // starting one (for example "Home" at start but another network reported),
                        // the run counts as failed and logs 0.
                        Intent failIntent = new Intent(ConnectWireDeviceActivity.this, AddDeviceFailedActivity.class);
                        failIntent.putExtra("INTENT_SETUP_INFO", mSetupInfo);
                        startActivityForResult(failIntent, REQUEST_SETUP_FAILED);
                        handleUploadLog(0);
                    } else {
                        // Cleared so that a later 100 tick cannot reuse this result.
                        newSetupInfo = null;
                        Intent successIntent = new Intent(ConnectWireDeviceActivity.this, AddDeviceSuccessActivity.class);
                        successIntent.putExtra("INTENT_SETUP_INFO", mSetupInfo);
                        startActivity(successIntent);
                        handleUploadLog(1);
                    }
                    // Runs after either page, so this activity does not stay below the success
                    // page or the failure page.
                    finish();
                }
            }, 1500);
        }
        return 0;
    }

    /**
     * Runs when the failure page returns RESULT_OK. It clears the saved log collector, so addType
     * is not restored again.
     */
    private void handleRetry() {
        DeviceSetupTag taskTag;
        //重试流程
        AddDeviceLogCollector.clean();
        // The retry repeats the step the manager was on when setup failed; with no current step it
        // does nothing.
        taskTag = mTaskManager.getTaskTag();
        if (taskTag == null) {
            return;
        }
        JALog.i(TAG, "handleRetry: 准备重试 taskTag = " + taskTag);
        final DeviceSetupTag tempTag = taskTag;
        // After a 2 s delay the timer restarts at 1, since onActivityResult has just reset the
        // bar, and the same step is executed again.
        postTimerRunnable(new Runnable() {
            @Override
            public void run() {
                startTimer(1);
                doTask(tempTag);
            }
        }, 2000);
    }

    /**
     * Decides what to do after a step times out. In the branches that return false, the setup-info
     * branch logs a retry. The branches that break schedule a reconnect or the next step, and then
     * return true.
     */
    @Override
    public boolean onTaskTimeout(final DeviceSetupTag taskTag, Object result, long cost) {
        switch (taskTag) {
            // There is no break here, so a timezone timeout also goes through the setup-info
            // handling below: the same wait limit and reconnect.
            case SET_TIMEZONE_FOR_DEVICE: {
                if (result != null) {
                    mSetupInfo = (DeviceSetupInfo) result;
                }
            }
            case GET_DEVICE_SETUP_INFO: {
                if (result != null) {
                    mSetupInfo = (DeviceSetupInfo) result;
                }
                // The wait limit is twice the manager's timeout. For example, a 10000 ms timeout
                // with 15000 ms spent returns false, while 25000 ms spent starts a reconnect. A
                // limit of 0 always reconnects.
                long timeoutTime = mTaskManager.getTimeoutDuration() * 2;
                if (timeoutTime != 0 && cost < timeoutTime) {
                    JALog.i(TAG, "handleTimeout: P2P通道" + taskTag + "超时，重试");
                    return false;
                }
                // Runs on the timer handler. CONNECT_DEVICE_2 is tried first, and CONNECT_DEVICE_1
                // only if that returns -1; if both return -1 the failure page opens under
                // CONNECT_DEVICE_1.
                postTimerRunnable(new Runnable() {
                    @Override
                    public void run() {
                        JALog.i(TAG, "handleTimeout: P2P通道" + taskTag + "超时，重新连接");
                        //重新连接，均失败则跳转失败页
                        if (doTask(DeviceSetupTag.CONNECT_DEVICE_2) == -1
                                && doTask(DeviceSetupTag.CONNECT_DEVICE_1) == -1) {
                            goToFailedPage(DeviceSetupTag.CONNECT_DEVICE_1, false);
                        }
                    }
                }, 0);
                break;
            }
            // Keeps any partial result and returns false, so the step's timeout never moves the
            // flow on.
            case CONNECT_DEVICE_2: {
                if (result != null) {
                    mSetupInfo = (DeviceSetupInfo) result;
                }
                return false;
            }
            // The last pre-connect attempt over the device hotspot is not retried; the flow moves
            // to the next step even without a connection.
            case CONNECT_DEVICE_1: {
                if (result != null) {
                    mSetupInfo = (DeviceSetupInfo) result;
                }
                /* 热点下与设备预连接失败，可能阻塞，不再重试，直接继续 */
                JALog.i(TAG, "handleTimeout: 热点下预连接失败，可能阻塞，直接执行下一个任务");
                postTimerRunnable(new Runnable() {
                    @Override
                    public void run() {
                        doNextTask();
                    }
                }, 0);
                break;
            }
            // When the device does not confirm that it received the WiFi details, setup goes on as
            // if it did.
            case SEND_WIFI_INFO_TO_DEVICE: {
                JALog.i(TAG, "handleTimeout: 配网接收不到回复，直接执行下一个任务");
                postTimerRunnable(new Runnable() {
                    @Override
                    public void run() {
                        doNextTask();
                    }
                }, 0);
                break;
            }
            // Before 15000 ms spent, false is returned. After that, the phone tries to join the
            // device hotspot directly, and the failure page opens only if that step returns -1.
            case SEARCH_DEVICE_1: {
                if (cost < 15000) {
                    return false;
                }
                /* 搜索不到设备，主动连接 */
                postTimerRunnable(new Runnable() {
                    @Override
                    public void run() {
                        if (doTask(DeviceSetupTag.CONNECT_DEVICE_AP) == -1) {
                            goToFailedPage(DeviceSetupTag.CONNECT_DEVICE_AP, false);
                        }
                    }
                }, 0);
                break;
            }
            // Not finding the device a second time is not fatal; any partial result is kept and
            // the next step runs.
            case SEARCH_DEVICE_2: {
                JALog.i(TAG, "handleTimeout: 搜索不到设备，直接执行下一个任务");
                if (result != null) {
                    mSetupInfo = (DeviceSetupInfo) result;
                }
                postTimerRunnable(new Runnable() {
                    @Override
                    public void run() {
                        doNextTask();
                    }
                }, 0);
                break;
            }
            // The device list step gets 24000 ms before the flow moves on without it.
            case GET_DEVICE_LIST: {
                if (cost < 24000) {
                    return false;
                }
                postTimerRunnable(new Runnable() {
                    @Override
                    public void run() {
                        doNextTask();
                    }
                }, 0);
                break;
            }
            // The same 24000 ms limit as the device list, but after it nothing is scheduled here
            // and true is returned.
            case GET_TUTK_BOND: {
                if (cost < 24000) {
                    return false;
                }
                break;
            }
            // For these steps a timeout always returns false, so this class schedules nothing.
            case GET_APP_ADD_MODE:
            case CONNECT_DEVICE_AP:
            case WAIT_FOR_CONNECT_WIFI_AUTO:
            case CONNECT_USER_WIFI:
            case SEARCH_DEVICE_ON_SERVER: {
                return false;
            }
        }
        // Steps not listed, and the branches that break, return true.
        return true;
    }

    /**
     * Handles the error codes a step reports. Some codes show a toast, some open the failure page,
     * some start a fallback step, and the rest move to the next step.
     */
    @Override
    public void onTaskError(DeviceSetupTag taskTag, Object errorCode) {
        switch (taskTag) {
            // A String error carries the nickname to use instead; it is stored and the flow goes
            // on. Other values do nothing.
            case CHECK_NICK_EXIST: {
                if (errorCode != null && errorCode instanceof String) {
                    mSetupInfo.setDeviceNick((String) errorCode);
                    doNextTask();
                }
                break;
            }
            // The codes are cast to int and matched to password-rule toasts; any other code shows
            // nothing, and the step waits for new input.
            case SHOW_PASSWORD_INPUT: {
                int error = (int) errorCode;
                switch (error) {
                    case -6:
                        showToast(SrcStringManager.SRC_password_tips_length);
                        break;
                    case -7:
                        showToast(SrcStringManager.SRC_login_password_without_special_charcters);
                        break;
                    case -21:
                        showToast(SrcStringManager.SRC_login_password_contains_unsupportrd_character);
                        break;
                    case -23:
                        showToast(SrcStringManager.SRC_adddevice_device_password_cannot_be_empty);
                        break;
                }
                break;
            }
            // Errors from these steps always end setup on the failure page for that step.
            case SEARCH_DEVICE_1:
            case SEARCH_DEVICE_ON_SERVER:
            case GET_DEVICE_SETUP_INFO:
            case SET_TIMEZONE_FOR_DEVICE: {
                goToFailedPage(taskTag, false);
                break;
            }
            // A null code is ignored. -24 and -25 (logged as "no network connection") open the
            // failure page, -26 tries the wait-for-auto-WiFi step, and other codes do nothing.
            case CONNECT_DEVICE_2: {
                if (errorCode == null) {
                    return;
                }
                switch ((int) errorCode) {
                    case -24:
                        goToFailedPage(taskTag, false);
                        break;
                    case -25:
                        JALog.i(TAG, "run: 配置失败，无网络连接");
                        goToFailedPage(taskTag, false);
                        break;
                    // Falls into default, which only breaks, so the fallback is the only effect of
                    // -26. If that step returns -1, the failure page opens under CONNECT_DEVICE_2.
                    case -26:
                        postTimerRunnable(new Runnable() {
                            @Override
                            public void run() {
                                if (doTask(DeviceSetupTag.WAIT_FOR_CONNECT_WIFI_AUTO) == -1) {
                                    goToFailedPage(taskTag, false);
                                }
                            }
                        }, 0);
                    default:
                        break;
                }
                break;
            }
            // Any non-null error from waiting for the phone to rejoin WiFi moves the flow on; a
            // null error is ignored.
            case WAIT_FOR_CONNECT_WIFI_AUTO: {
                if (errorCode != null) {
                    doNextTask();
                }
                break;
            }
            // Errors from these steps are not fatal; the flow always goes on.
            case CONNECT_USER_WIFI:
            case GET_APP_ADD_MODE:
            case SEARCH_DEVICE_2: {
                doNextTask();
                break;
            }
            // -22 from joining the device hotspot is fatal; any other non-null code moves the flow
            // on, and null does nothing.
            case CONNECT_DEVICE_AP: {
                if (errorCode != null) {
                    int error = (int) errorCode;
                    if (error == -22) {
                        goToFailedPage(taskTag, false);
                    } else {
                        doNextTask();
                    }
                }
                break;
            }
        }

    }

    /**
     * 执行完成当前流程，进入下一个流程
     */
    @Override
    protected boolean doNextTask() {
        // Without a task manager nothing runs and false is returned.
        if (mTaskManager != null) {
            // The bar first moves to the manager's progress for the step now done; smaller values
            // are ignored by handleValueChanged.
            updateTimerValue(mTaskManager.getProgress());
            // A false result from the base means no further step could start, so the failure page
            // opens for the current step.
            boolean result = super.doNextTask();
            if (!result) {
                //调用返回失败，直接跳转失败页面
                goToFailedPage(mTaskManager.getTaskTag(), false);
            }
            return result;
        }
        return false;
    }


    /**
     * Receives step progress and results. Most branches keep a non-null result as the new
     * mSetupInfo, and the method then advances only when finish is true.
     */
    @Override
    public void onTaskChanged(DeviceSetupTag taskTag, Object object, boolean finish) {
        if (taskTag == null) {
            return;
        }
        switch (taskTag) {
            // A null object is ignored. A finished input restarts the timer and keeps the result;
            // otherwise the object is an error code for the password toasts.
            case SHOW_PASSWORD_INPUT: {
                if (null == object) {
                    break;
                }
                if (finish) {
                    startTimer();
                    mSetupInfo = (DeviceSetupInfo) object;
                } else {
                    // The object is passed on as an error code, and onTaskError casts it to int
                    // for this step.
                    onTaskError(taskTag, object);
                }
                break;
            }
            // Once the WiFi details are sent, the app no longer forces traffic through the device
            // hotspot, so later steps use the normal network.
            case SEND_WIFI_INFO_TO_DEVICE: {
                // 取消wifi强制绑定
                NetworkUtil.cancelForceWifiConnection(this);
                break;
            }
            // The search may return a setup with a different device type, so the manager's type is
            // updated to match before the next steps run.
            case SEARCH_DEVICE_1: {
                if (object != null) {
                    mSetupInfo = (DeviceSetupInfo) object;
                }
                mTaskManager.setType(mSetupInfo.getType());
                break;
            }
            case SEARCH_DEVICE_ON_SERVER: {
                if (object != null) {
                    mSetupInfo = (DeviceSetupInfo) object;
                }
                // From here on an overall timeout counts as success, and the fixed 4000 ms delay
                // in getTaskParam is no longer added.
                mLookAsSucceed = true;
                break;
            }
            // Either of these steps succeeding marks the key part of setup as done, with the same
            // effect on timeouts.
            case CONNECT_DEVICE_2:
            case SEARCH_DEVICE_2: {
                mLookAsSucceed = true;
                break;

            }
            // Returns before the finish check, so this step never advances the flow from here; it
            // runs without sync (see getTaskParam).
            case GET_TUTK_BOND: {
                //直接返回，不处理后续
                return;
            }
            // An existing temporary list is updated, or a new one is made. Its time, count and
            // entries come from the server result, and the getTaskParam branch that checks
            // getDeviceList then skips the fetch.
            case GET_DEVICE_LIST: {
                DeviceListInfo deviceListInfo = (DeviceListInfo) object;
                if (deviceListInfo != null) {
                    DeviceTempListInfo tempListInfo = mSetupInfo.getDeviceList() == null ? new DeviceTempListInfo() : mSetupInfo.getDeviceList();
                    tempListInfo.setGotTime(System.currentTimeMillis());
                    tempListInfo.setCount(deviceListInfo.getCount());
                    tempListInfo.setList(deviceListInfo.getList());
                    mSetupInfo.setDeviceList(tempListInfo);

                }
                break;
            }
            // Only replaces the setup info; like the other branches that break, it advances when
            // finish is true.
            case GET_APP_ADD_MODE:
                if (object != null) {
                    mSetupInfo = (DeviceSetupInfo) object;
                }
                break;
            // newSetupInfo persists across these three steps, so one earlier non-null result is
            // enough for a later empty one to pass.
            case GET_DEVICE_SETUP_INFO:
            case SET_TIMEZONE_FOR_DEVICE:
            case GENERATE_DEVICE_DETAIL_INFO: {
                if (object != null) {
                    mSetupInfo = (DeviceSetupInfo) object;
                    newSetupInfo = mSetupInfo;
                }
                // If none of these steps has produced a result yet, setup fails at once. The
                // failure page opens without a result code, so there is no retry, and this
                // activity closes.
                if (newSetupInfo == null) {
                    JALog.i(TAG, "onValueChanged: 配置设备失败");
                    mTaskManager.stopTask();
                    genSetupInformation(taskTag, false);
                    Intent failIntent = new Intent(ConnectWireDeviceActivity.this, AddDeviceFailedActivity.class);
                    failIntent.putExtra("INTENT_SETUP_INFO", mSetupInfo);
                    startActivity(failIntent);
                    handleUploadLog(0);
                    finish();
                    return;
                }

                break;
            }
        }
        // Every finished task except GET_TUTK_BOND, or a setup-info step left without a result,
        // advances the flow.
        if (finish) {
            // Advances after branches that break, including error-only cases when finish is also
            // true.
            doNextTask();
        }
    }

    /**
     * Branches on the ordinal position of DeviceSetupTag, not on its names, so reordering or
     * adding tags changes which branch each step takes. Steps with no branch keep the defaults.
     */
    @Override
    protected void getTaskParam(DeviceSetupTag taskTag, TaskExecParam param) {
        // TaskExecParam参数说明：
        // boolean sync; 任务是否同步，默认同步
        // boolean skip; 任务是否跳过，默认不跳过
        // long delayTime; 任务延迟时长，单位：ms
        // Object[] objects; 任务执行体参数

        // 按 DeviceSetupTag 的序号分支
        switch (taskTag.ordinal()) {
            // The fetch is skipped when a device list is already stored; otherwise it gets the
            // access token.
            case 26: {
                if (mSetupInfo.getDeviceList() != null) {
                    JALog.i(TAG, "设备列表已获取，跳过" + taskTag);
                    param.skip = true;
                } else {
                    param.objects = new Object[1];
                    param.objects[0] = mAccessToken;
                }
                break;
            }
            // The four arguments are the setup info and the flags true, false, false, and the step
            // starts after a 1 s delay.
            case 5: {
                param.objects = new Object[4];
                param.objects[0] = mSetupInfo;
                param.objects[1] = true;
                param.objects[2] = false;
                param.objects[3] = false;
                param.delayTime = 1 * 1000;
                break;
            }
            // Runs without sync, so the flow does not wait for it. It is skipped when a TUTK id is
            // already known; otherwise it starts after a 2 s delay.
            case 30: {
                param.sync = false;
                if (mSetupInfo.getTutkId() == null) {
                    JALog.i(TAG, "异步执行" + taskTag);
                    param.objects = new Object[1];
                    param.objects[0] = mSetupInfo;
                    param.delayTime = 2000;
                } else {
                    param.skip = true;
                }
                break;
            }
            case 3: {
                param.objects = new Object[2];
                param.objects[0] = mSetupInfo;
                param.objects[1] = false;
                break;
            }
            // Passes only the setup info; what happens when the wait fails is decided in
            // onTaskError and onTaskTimeout.
            case 9: {
                JALog.i(TAG, "等待自动连接Wifi...");
                param.objects = new Object[1];
                param.objects[0] = mSetupInfo;
                break;
            }
            // Reads the phone's current WiFi. A network whose SSID starts with "IPC" is treated as
            // the device hotspot and the app connects again; any other network skips the step; no
            // WiFi at all makes the app connect.
            case 12: {
                Object[] wifi = NetworkUtil.getCurrentConnectWifi(this);
                if (wifi != null) {
                    String userWifi = (String) wifi[0];
                    if ((userWifi.startsWith("IPC"))) {
                        JALog.i(TAG, "doTask: 重复连接设备热点，APP主动连接");
                    } else {
                        JALog.i(TAG, "doTask: 连接在\"" + userWifi + "\"上，跳过" + taskTag);
                        param.skip = true;
                        break;
                    }
                } else {
                    JALog.i(TAG, "长时间无连接wifi，APP主动连接");
                }
                param.objects = new Object[1];
                param.objects[0] = mSetupInfo;
                break;
            }
            // Gets the access token and the setup info, in that order.
            case 14: {
                param.objects = new Object[2];
                param.objects[0] = mAccessToken;
                param.objects[1] = mSetupInfo;
                break;
            }
            case 17:
                // In local-API mode this step is skipped; otherwise it gets the token and the
                // setup info.
                if (DeviceSetupInfo.isLocalAPI) {
                    param.skip = true;
                    break;
                }
                param.objects = new Object[2];
                param.objects[0] = mAccessToken;
                param.objects[1] = mSetupInfo;
                break;
            // The 4000 ms delay is added only while no key step has succeeded; gateways, TABLENVR
            // and flows already marked as succeeded run without it.
            case 18: {
                param.objects = new Object[1];
                param.objects[0] = mSetupInfo;
                if (!mLookAsSucceed) {
                    param.delayTime = 4000;
                }
                break;
            }
            // Gets the setup info and the flag true.
            case 6: {
                param.objects = new Object[2];
                param.objects[0] = mSetupInfo;
                param.objects[1] = true;
                break;
            }
            // The disconnect happens before the arguments are built, so the new connection starts
            // after the pre-connection is closed.
            case 7: {
                if (mSetupInfo.getConnectHelper().isPreConnected()) {
                    //如果预连接过，需要断开设备的连接后再连，防止出现addr in use的问题
                    JAConnectorV2.getInstance().disconnect(mSetupInfo.getConnectId(), 0, null);
                }
                param.objects = new Object[2];
                param.objects[0] = mAccessToken;
                param.objects[1] = mSetupInfo;
                break;
            }
            // The step runs, after a 2 s delay, only when the current network counts as the same
            // LAN as the user's saved SSID; a different network or no WiFi skips it.
            case 13: {
                Object[] wifi = NetworkUtil.getCurrentConnectWifi(this);
                if (wifi != null) {
                    String userWifi = (String) wifi[0];
                    if (NetworkUtil.isLookAsLanNetwork(mSetupInfo.getUserWifi().getSSID(), userWifi)) {
                        param.objects = new Object[4];
                        param.objects[0] = mSetupInfo;
                        param.objects[1] = true;
                        param.objects[2] = false;
                        param.objects[3] = false;
                        param.delayTime = 2000;
                    } else {
                        JALog.i(TAG, "doTask: 连接在\"" + userWifi + "\"上，跳过" + taskTag);
                        param.skip = true;
                    }
                } else {
                    JALog.i(TAG, "无wifi连接，跳过" + taskTag);
                    param.skip = true;
                }
                break;
            }
            // Skipped once remote config info is present. Otherwise a 1 s delay is set, and with
            // no break the step continues into the checks of the next branch, which may still skip
            // it.
            case 20: {
                if (mSetupInfo.getVconInfo() != null) {
                    JALog.i(TAG, "已获取远程配置信息，跳过" + taskTag);
                    param.skip = true;
                    break;
                }
                param.delayTime = 1 * 1000;
            }
            // Skipped when a detail string is already set, or when the hotspot pre-connection
            // never worked. In both cases the setup info is still passed.
            case 22:
            case 24: {
                param.objects = new Object[1];
                param.objects[0] = mSetupInfo;
                if (!TextUtils.isEmpty(mSetupInfo.getDetail())) {
                    JALog.i(TAG, "已配置时区，跳过" + taskTag);
                    param.skip = true;
                } else if (!mSetupInfo.getConnectHelper().isPreConnected()) {
                    JALog.i(TAG, "热点下预连接未成功，跳过" + taskTag);
                    param.skip = true;
                }
                break;
            }
            // Runs only when the password type requires user input, the device is not MONOPOLY,
            // and no password has been obtained yet; each of the three checks skips on its own.
            case 21: {
                if (DeviceSetupInfo.passwordSetupType != PasswordSetupType.USER_INPUT &&
                        DeviceSetupInfo.passwordSetupType != PasswordSetupType.FORCE_USER_INPUT) {
                    JALog.i(TAG, "psw type: " + DeviceSetupInfo.passwordSetupType + "，跳过" + taskTag);
                    param.skip = true;
                    break;
                }
                if (mSetupInfo.getType() == DeviceSetupType.MONOPOLY) {
                    JALog.i(TAG, "MONOPOLY，跳过" + taskTag);
                    param.skip = true;
                    break;
                }
                if (mSetupInfo.getPasswordNeedToSet() != null) {
                    JALog.i(TAG, "已获取密码，跳过" + taskTag);
                    param.skip = true;
                    break;
                }
                param.objects = new Object[2];
                param.objects[0] = mSetupInfo;
                // The second argument is true only for the forced user-input type.
                param.objects[1] = DeviceSetupInfo.passwordSetupType == PasswordSetupType.FORCE_USER_INPUT;
                // The timer pauses while the user types, so that time does not count toward the
                // overall timeout; the matching onTaskChanged branch restarts it.
                pauseTimer();
                break;
            }
            case 27: {
                param.objects = new Object[1];
                param.objects[0] = mSetupInfo;
                break;
            }
            case 11:
            case 43:
            case 41:
            case 25: {
                // These tasks are always skipped (25: as in the ID flow, no APN is set over
                // bluetooth).
                param.skip = true;
                break;
            }
            default:
                break;
        }
    }

    /**
     * Cancel only closes the dialog; confirm leaves the whole add-device flow through
     * backToFirstActivity.
     */
    private void showExitDialog() {
        AlertDialog dialog = new AlertDialog(this);
        dialog.show();
        dialog.setTitle(SrcStringManager.SRC_addDevice_unfinished);
        dialog.setNegativeButton(SrcStringManager.SRC_cancel, getResources().getColor(R.color.src_c1), null);
        dialog.setPositiveButton(SrcStringManager.SRC_confirm, getResources().getColor(R.color.common_utils_black_20_transparent), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // false is passed through unchanged to backToFirstActivity.
                backToFirstActivity(false);
            }
        });
    }

}
