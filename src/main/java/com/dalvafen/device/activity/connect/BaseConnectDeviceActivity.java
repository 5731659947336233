/*
 * Runs the device-setup screen as a chain of tasks held by the task manager. init reads the
 * DeviceSetupInfo from the intent, prepares the tasks and, 1.5 s later, starts the progress timer
 * and the first task. Before each task, getTaskParam fills in its arguments, delay or skip flag.
 * Afterwards the task manager reports back through onTaskChanged, onTaskError or onTaskTimeout.
 * These update the shared mSetupInfo, mLookAsSucceed and mIsThirdDevice, then continue with
 * doNextTask, rerun a task through doTask, or go to the failure path. The timer callbacks end the
 * flow at 100 % or on timeout, and each outcome uploads a step log on a background thread.
 */
package com.dalvafen.device.activity.connect;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;

import androidx.viewbinding.ViewBinding;

import com.app.jagles.connect.JAConnectorV2;
import com.dalvafen.bussiness.utils.DeviceTool;
import com.dalvafen.device.R;
import com.dalvafen.device.activity.X35DeviceAPNConfigFailedActivity;
import com.dalvafen.device.activity.base.DeviceTaskActivity;
import com.dalvafen.device.dev.DeviceSetupTag;
import com.dalvafen.device.dev.DeviceSetupType;
import com.dalvafen.device.dev.PasswordSetupType;
import com.dalvafen.device.dialog.InputAlertDialog;
import com.dalvafen.device.handler.TimerHandler;
import com.dalvafen.device.log.collector.AddDeviceLog;
import com.dalvafen.device.log.collector.AddDeviceLogCollector;
import com.dalvafen.device.pojo.DeviceSetupInfo;
import com.dalvafen.device.pojo.DeviceTempListInfo;
import com.dalvafen.device.pojo.PreConnectHelper;
import com.dalvafen.device.pojo.VConInfo;
import com.dalvafen.device.task.TaskExecParam;
import com.dalvafen.device.task.TaskStateHelper;
import com.dalvafen.http.pojo.device.DeviceListInfo;
import com.dalvafen.modulelist.manager.AddDeviceLogManage;
import com.bravora.commonutils.dialog.AlertDialog;
import com.bravora.commonutils.dialog.CommonDialog;
import com.bravora.commonutils.log.JALog;
import com.bravora.commonutils.odm.ListConstants;
import com.bravora.commonutils.thread.ThreadUtils;
import com.bravora.commonutils.utils.NetworkUtil;
import com.bravora.modulesrc.SrcStringManager;

import org.json.JSONObject;

/**
 * Subclasses supply the view binding and may override initView, handleProgressChanged and
 * handleTimeRoot. The class itself receives the password dialog's button clicks through
 * onDialogClicked.
 */
public abstract class BaseConnectDeviceActivity<VB extends ViewBinding> extends DeviceTaskActivity<VB> implements InputAlertDialog.OnDialogClickedListener {

    private static final String TAG = "MyTaskBaseConnect";
    /**
     * Copied in initAddType from a restored log collector and left at 0 when nothing is restored.
     * recordLogAndUpload writes it into every uploaded record.
     */
    protected int addType = 0;

    /**
     * 是否由于正常成功以外的原因出现的成功.
     * 即配网流程不走到最后，提前完成了
     */
    private boolean mLookAsSucceed;
    /**
     * Set true when task 43 reports a DeviceSetupInfo or when getTaskParam finds third-party
     * parameters already present. Set false on results -37 and -32. While it is true, tasks 13 and
     * 18 are skipped, and a P2P-channel timeout reruns the same task instead of reconnecting.
     */
    private boolean mIsThirdDevice;

    /**
     * onActivityResult compares against this code; an OK result for it resets the timer value and
     * retries the task that was current.
     */
    protected static final int REQUEST_SETUP_FAILED = 0x80;

    /**
     * 输入密码弹框
     */
    private InputAlertDialog mInputDialog;
    /**
     * Toggled on each call to showInputDevicePassword, so password prompts alternate with going
     * straight to failure. onActivityResult sets it back to true after a retry.
     */
    private boolean mAuthFailedTips = true;
    /**
     * Written by showInputDevicePassword so that onDialogClicked knows which task to rerun or to
     * report as failed.
     */
    private DeviceSetupTag mTaskTag; // 当前的任务

    /**
     * 不在绑定窗口期的弹框
     */
    private AlertDialog mNotInBindWindowDialog;

    @Override
    protected void init() {
        // initData must come first because initTask and initHandler both read mSetupInfo, which
        // only initData fills in.
        initData();
        initTask(mSetupInfo.getType());
        initHandler();
        initView();
        initAddType();
    }

    protected void initView(){

    }

    private void initAddType() {
        // A collector left from an earlier step of the add flow supplies the add type; without
        // one, addType keeps its default of 0.
        AddDeviceLogCollector logCollector = AddDeviceLogCollector.restore();
        if (logCollector != null) {
            addType = logCollector.getType();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        showExitDialog();
    }

    @Override
    protected boolean onBackClicked() {
        showExitDialog();
        return true;
    }

    private void initData() {
        // The starting intent must carry this extra, because init calls getType on the result
        // immediately afterwards.
        mSetupInfo = (DeviceSetupInfo) getIntent().getSerializableExtra("INTENT_SETUP_INFO");
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);        // 屏幕常亮
    }

    private void initHandler() {

        // The handler comes from the base class; only its time base is adjusted here, and
        // handleTimeRoot adjusts it further as progress moves.
        TimerHandler timerHandler = super.initTimerHandler();

        // && binds tighter than ||, so this reads (GATEWAY without Bluetooth match) or TABLENVR.
        // Both treat a later timeout as success and tick the progress timer on a 500 ms base. A
        // gateway found on the LAN has no code extras, so no Bluetooth match.
        if (mSetupInfo.getType() == DeviceSetupType.GATEWAY &&
                (mSetupInfo.getCodeExtra() == null || !mSetupInfo.getCodeExtra().hasAbilityBlueToothMatch()) || mSetupInfo.getType() == DeviceSetupType.TABLENVR) {
            // With this flag set, handleTimeout treats running out of time as success rather than
            // scheduling the failure page.
            mLookAsSucceed = true;
            timerHandler.setBaseTimeRoot(500);
        }

        // 启动进度框定时器
        postTimerRunnable(new Runnable() {
            @Override
            public void run() {
                startTimer();

                // 启动任务
                doNextTask();
            }
        }, 1500);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        JALog.i(TAG, "onActivityResult() called with: requestCode = [" + requestCode + "], resultCode = [" + resultCode + "]");
        // Only an OK result for REQUEST_SETUP_FAILED is handled. The timer value is set to -1
        // before handleRetry restarts the countdown and reruns the current task.
        if (requestCode == REQUEST_SETUP_FAILED && resultCode == Activity.RESULT_OK) {
            updateTimerValue(-1);

            handleRetry();
            mAuthFailedTips = true;
        }
    }

    /**
     * Stores the task manager's state code for the given task in mSetupInfo, together with a
     * multi-line text that joins the state, cost times and connect helper. Because the helper's
     * toString is called, getConnectHelper must be non-null whenever both guards pass.
     */
    private void genSetupInformation(DeviceSetupTag task, boolean timeout) {
        if (mSetupInfo != null && mTaskManager != null) {
            mSetupInfo.setCode(mTaskManager.getStateCode(task, timeout));
            String info = "genSetupInformation: \n"
                    + "setupCode = " + mSetupInfo.getCode() + "\n"
                    + "-----------------------\n"
                    + mTaskManager.getStateString(task, timeout)
                    + "-----------------------\n"
                    + mTaskManager.getCostTimeStr()
                    + "-----------------------\n"
                    + mSetupInfo.getConnectHelper().toString();
            mSetupInfo.setTestStr(info);
            JALog.i(TAG, info);
        }
    }

    /**
     * 配置失败处理
     *
     * @param taskTag   失败时，定位到的任务
     * @param isTimeout 是否为超时导致的失败
     */
    protected void goToFailedPage(DeviceSetupTag taskTag, boolean isTimeout) {
        // The timer is stopped before anything else. This base version then only records the state
        // and uploads a result-0 log; subclasses may override it to open a page.
        stopTimer();

        genSetupInformation(taskTag, isTimeout);
        handleUploadLog(0);
    }

    /**
     * Uploads a result-1 log. By the time handleValueChanged's delayed call reaches this method,
     * the task manager has already been stopped.
     */
    protected void goToSuccessPage() {
        handleUploadLog(1);        // 正常成功
    }

    protected void goToBleAPNConfigFailPage(DeviceSetupTag taskTag, boolean isTimeout, boolean isAPNError) {
        stopTimer();

        genSetupInformation(taskTag, isTimeout);
        // The APN failure page receives the setup info and the APN-error flag. A timeout of
        // CONFIG_APN_BY_BLE passes true for the flag, and error result -40 passes false.
        Intent intent = new Intent(this, X35DeviceAPNConfigFailedActivity.class);
        intent.putExtra("INTENT_SETUP_INFO", mSetupInfo)
                .putExtra("lte_apn_error", isAPNError);
        startActivity(intent);
    }

    /**
     * type is 1 for success and 0 for failure. The upload runs on a cache thread so that network
     * work stays off the UI thread.
     */
    private void handleUploadLog(int type) {
        if (mSetupInfo != null) {
            ThreadUtils.runOnCacheThread(new Runnable() {
                @Override
                public void run() {
                    recordLogAndUpload(type);
                }
            });
        }
    }

    /**
     * Builds a log record from mSetupInfo and the task manager's per-task cost times. Each step
     * whose cost is positive is appended as a JSON entry, and the record is then uploaded. Any
     * exception ends the method silently, so a missing field stops the upload without affecting
     * the activity.
     */
    protected void recordLogAndUpload(int resultType) {
        if (mSetupInfo == null) {
            return;
        }

        try {
            // 记录数据
            String eseeId = mSetupInfo.getEseeId();

            // 获取api版本号和固件版本号
            String tutkId = mSetupInfo.getTutkId();
            // tutkId, apiVersion and fwVersion are gathered but never written into the record
            // below. The firmware version is read only when each nested VConInfo level is present.
            String apiVersion = mSetupInfo.getCorseeVersion();
            String fwVersion = null;
            VConInfo vConInfo = mSetupInfo.getVconInfo();
            if (vConInfo != null) {
                VConInfo.IPCamClass ipCamClass = vConInfo.getIPCam();
                if (ipCamClass != null) {
                    VConInfo.DeviceInfoClass deviceInfoClass = ipCamClass.getDeviceInfo();
                    if (deviceInfoClass != null) {
                        fwVersion = deviceInfoClass.getFWVersion();
                    }
                }
            }

            // 查找连接热点时间
            long apLinkCostTime = mTaskManager.getTaskCostTime(DeviceSetupTag.CONNECT_DEVICE_AP);
            // 获取输入密码耗时
            long pwCostTime = mTaskManager.getTaskCostTime(DeviceSetupTag.SHOW_PASSWORD_INPUT);
            // 获取校准时间耗时
            long timezoneCostTime = mTaskManager.getTaskCostTime(DeviceSetupTag.SET_TIMEZONE_FOR_DEVICE);
            // 获取配网的耗时
            long apWifiCostTime = mTaskManager.getTaskCostTime(DeviceSetupTag.SEND_WIFI_INFO_TO_DEVICE);

            // 查找连接p2p时间
            PreConnectHelper helper = mSetupInfo.getConnectHelper();

            // The raw Enum is compared by its toString against TaskStateHelper.VCON.GOT. This lets
            // the state match no matter which enum class the task manager returns.
            Enum timezoneState = mTaskManager.getTaskState(DeviceSetupTag.SET_TIMEZONE_FOR_DEVICE);

            // A restored collector keeps whatever an earlier screen already put into it. Only when
            // none exists does a fresh AddDeviceLog start the record.
            AddDeviceLogCollector collector = AddDeviceLogCollector.restore();
            if (collector == null) {
                collector = new AddDeviceLog();
            }

            collector.type(addType);
            collector.deviceId(eseeId);
            collector.result(resultType);

            if (apWifiCostTime > 0) {
                JSONObject object = new JSONObject();
                object.put("I", "WIFI");                        // 步骤名称
                object.put("D", apWifiCostTime);                // 耗时
                object.put("R", resultType);                    // 结果
                AddDeviceLogManage.getInstance().setApStepJsonArray(object);
            }

            if (timezoneCostTime > 0) {
                // The timezone step has its own result: 1 only if the task state reads as GOT. For
                // example, a successful overall run whose timezone state differs still logs R 0
                // here.
                int result = TaskStateHelper.VCON.GOT.toString().equals(timezoneState.toString())
                        ? 1 : 0;
                JSONObject object = new JSONObject();
                object.put("I", "Timezone");                        // 步骤名称
                object.put("D", timezoneCostTime);                // 耗时
                object.put("R", result);                    // 结果
                AddDeviceLogManage.getInstance().setApStepJsonArray(object);
            }

            if (helper != null) {
                long p2pCostTime = mTaskManager.getTaskCostTime(DeviceSetupTag.CONNECT_DEVICE_2);

                // The P2P entry takes its result from whether pre-connection succeeded, not from
                // the overall result.
                int result = helper.isPreConnected() ? 1 : 0;

                if (p2pCostTime > 0) {
                    JSONObject object = new JSONObject();
                    object.put("I", "P2P");                     // 步骤名称
                    object.put("D", p2pCostTime);               // 耗时
                    object.put("R", result);                    // 结果
                    AddDeviceLogManage.getInstance().setApStepJsonArray(object);
                }
            }
            // Upload comes last, after all step entries have been appended to the manager's array.
            collector.upload();
        } catch (Exception e) {
            // 防止解析数据时出错
        }
    }

    /**
     * 进行相关的任务的处理。
     */
    @Override
    protected final int handleValueChanged(TimerHandler handler, int progress) {
        // Returns 0 on every path, except when a subclass's handleProgressChanged gives a
        // non-negative countdown, which is passed through unchanged.
        if (mTaskManager == null) {
            return 0;
        }

        // The default hook returns -1, so the built-in handling below runs unless a subclass takes
        // over.
        int countdown = handleProgressChanged(progress);
        if(countdown >= 0){
            return countdown;
        }

        DeviceSetupTag taskTag = mTaskManager.getTaskTag();

        // Timer speed is adjusted on every tick before the completion check, using the task that
        // is current at that moment.
        handleTimeRoot(taskTag, handler, progress);

        // 成功退出
        if (progress >= 100) {
            // At 100, the success call is deferred 1.5 s while the task manager is stopped and the
            // final state is recorded at once with timeout false. Values below 100 just return 0.
            JALog.i(TAG, "onValueChanged: 配置设备成功");

            // 延时1.5秒钟，等待展示100%
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    goToSuccessPage();
                }
            }, 1500);

            // Stopping here keeps any running task from reporting further changes during the 1.5 s
            // wait.
            mTaskManager.stopTask();
            genSetupInformation(taskTag, false);
            return 0;
        }
        return 0;
    }

    /**
     * Hook for subclasses. A non-negative return is used as the handler's result and skips the
     * time-root adjustment and the 100 % check.
     */
    protected int handleProgressChanged(int progress) {
        return -1;
    }

    protected void handleTimeRoot(DeviceSetupTag taskTag, TimerHandler handler, int progress) {
        // 延长局域网连接超时
        if (taskTag == DeviceSetupTag.CONNECT_DEVICE_2 && mSetupInfo.getType() != DeviceSetupType.GATEWAY &&
                mSetupInfo.getType() != DeviceSetupType.TABLENVR) {
            // Slows the timer only during CONNECT_DEVICE_2 for types other than gateway and
            // TABLENVR. At progress 80 the base becomes 2000; at 90 it becomes 5000 with a random
            // part of 300. At 70 or below nothing changes.
            if (progress > 85) {
                handler.setBaseTimeRoot(5000);
                handler.setRandomTimeRoot(300);
            } else if (progress > 70) {
                handler.setBaseTimeRoot(2000);
            }
        }
    }

    @Override
    protected boolean handleTimeout(TimerHandler handler) {
        // With no task manager, the timeout reports true and schedules nothing.
        if (mTaskManager == null) {
            return true;
        }

        // 停止任务
        mTaskManager.stopTask();

        // Returns !mLookAsSucceed. When the flag is set, the method only logs and returns false.
        // Otherwise it schedules the failure page 1 s later with the tag current at that moment
        // and returns true.
        if (mLookAsSucceed) {
            // 缺少一些，基本成功
            JALog.i(TAG, "run: 配置超时，关键步骤已成功，默认为成功");
        } else {
            // 延时1秒钟后跳转失败处理
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    JALog.i(TAG, "run: 配置超时，失败");
                    goToFailedPage(mTaskManager.getTaskTag(), true);
                }
            }, 1000);
        }

        return !mLookAsSucceed;
    }

    /**
     * 处理重试任务
     */
    protected void handleRetry() {
        // Clears the stored log collector first, so the retried run starts a fresh log.
        AddDeviceLogCollector.clean();

        // With no current tag there is nothing to retry, and the timer is left untouched.
        DeviceSetupTag taskTag = mTaskManager.getTaskTag();
        if (taskTag == null) {
            return;
        }

        // After a 2 s delay the same tag is rerun with doTask rather than advanced with
        // doNextTask, so the sequence resumes at the step that failed.
        JALog.i(TAG, "handleRetry: 准备重试 taskTag = " + taskTag);
        // 启动定时器
        postTimerRunnable(new Runnable() {
            @Override
            public void run() {
                // 重新开启倒计时
                startTimer(1);

                // 执行任务
                doTask(taskTag);
            }
        }, 2000);
    }

    @Override
    public boolean onTaskTimeout(DeviceSetupTag task, Object msg, long duration) {
        // The flag starts true and stays true for any tag that is not listed below. Branches set
        // it false when they only refresh mSetupInfo or leave the timed-out task alone. Branches
        // that schedule another step, a reconnect or a result page leave it true.
        boolean mChangeOnline = true;
        switch (task) {
            // A timeout of any tag in this group is left as the task manager reports it; nothing
            // is scheduled and false is returned.
            case CONNECT_DEVICE_AP:
            case CONNECT_USER_WIFI:
            case WAIT_FOR_CONNECT_WIFI_AUTO:
            case CONNECT_BLUETOOTH:
            case SET_PWD_TO_DEVICE:
            case SEARCH_DEVICE_ON_SERVER:
            case GET_APP_ADD_MODE:
            case SEND_WIFI_INFO_TO_DEVICE_BY_BT:
                // 无需处理，同失败一致
                mChangeOnline = false;
                break;
            // The delivered info replaces mSetupInfo, and the chain moves on through the timer
            // handler with zero delay instead of waiting on this task.
            case CONNECT_DEVICE_1:
                if (msg != null) {
                    mSetupInfo = (DeviceSetupInfo) msg;
                }
                JALog.i(TAG, "handleTimeout: 热点下预连接失败，可能阻塞，直接执行下一个任务");
                postTimerRunnable(new Runnable() {
                    @Override
                    public void run() {
                        // 执行下一个任务
                        doNextTask();
                    }
                }, 0);
                mChangeOnline = true;
                break;
            // On Android Q or later with the ODM flag set, only the info is refreshed. Otherwise
            // 36000 ms is the limit. For example, a duration of 20000 refreshes and returns false,
            // while 40000 either jumps the timer to 100 (assumed success) or goes to failure.
            case CONNECT_DEVICE_2:
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && ListConstants.ODM_USE_OVER_ANDROID_Q_ADD_DEVICE_METHOD) {
                    if (msg != null) {
                        mSetupInfo = (DeviceSetupInfo) msg;
                    }
                    mChangeOnline = false;
                    break;
                }
                if (duration >= 36000) {
                    if (mLookAsSucceed) {
                        // 缺少一些，基本成功
                        mTimerHandler.setValue(100);
                    } else {
                        goToFailedPage(task, false);
                    }
                } else {
                    // 获取最新的设备信息，主要是用于更新P2P信息
                    if (msg != null) {
                        mSetupInfo = (DeviceSetupInfo) msg;
                    }
                    mChangeOnline = false;
                }
                break;
            // Below 15000 ms nothing happens. From 15000 ms on, the flow falls back to
            // CONNECT_DEVICE_AP, and if doTask refuses it with -1, it fails with that tag.
            case SEARCH_DEVICE_1:
                if (duration >= 15000) {
                    postTimerRunnable(new Runnable() {
                        @Override
                        public void run() {
                            if (doTask(DeviceSetupTag.CONNECT_DEVICE_AP) == -1) {
                                goToFailedPage(DeviceSetupTag.CONNECT_DEVICE_AP, false);
                            }
                        }
                    }, 0);
                    mChangeOnline = true;
                } else {
                    mChangeOnline = false;
                }
                break;
            // A search timeout is not treated as failure: the delivered info is kept and the next
            // task runs.
            case SEARCH_DEVICE_2:
                // 搜索超时，直接执行下一个任务
                JALog.i(TAG, "handleTimeout: 搜索不到设备，直接执行下一个任务");
                if (msg != null) {
                    mSetupInfo = (DeviceSetupInfo) msg;
                }
                postTimerRunnable(new Runnable() {
                    @Override
                    public void run() {
                        doNextTask();
                    }
                }, 0);
                mChangeOnline = true;
                break;
            // A Wi-Fi send that gets no reply still moves on to the next task.
            case SEND_WIFI_INFO_TO_DEVICE:
                // 配网接收不到回复，直接执行下一个任务
                JALog.i(TAG, "handleTimeout: 配网接收不到回复，直接执行下一个任务");
                postTimerRunnable(new Runnable() {
                    @Override
                    public void run() {
                        doNextTask();
                    }
                }, 0);
                mChangeOnline = true;
                break;
            // A timeout here always opens the APN failure page with both isTimeout and isAPNError
            // true.
            case CONFIG_APN_BY_BLE:
                // APN 配置处理
                goToBleAPNConfigFailPage(task,true,true);
                break;
            case GET_DEVICE_SETUP_INFO:
            case SET_TIMEZONE_FOR_DEVICE:
                // P2P通道相关，超时未达两倍时重试，否则重新连接

                if (msg != null) {
                    mSetupInfo = (DeviceSetupInfo) msg;
                }

                // With a configured timeout of 10000, a duration of 15000 only logs and returns
                // false; a duration of 20000 reconnects. A timeout of 0 reconnects at once.
                // Third-party devices rerun the same task; all others try CONNECT_DEVICE_2, then
                // CONNECT_DEVICE_1, and fail only if both return -1.
                long timeout = mTaskManager.getTimeoutDuration();
                if (timeout == 0 || duration >= timeout * 2L) {
                    postTimerRunnable(new Runnable() {
                        @Override
                        public void run() {
                            JALog.i(TAG, "handleTimeout: P2P通道" + task + "超时，重新连接" +
                                    ", ThirdDevice: " + mIsThirdDevice);
                            if (mIsThirdDevice) {
                                if (doTask(task) == -1) {
                                    mTaskManager.clearTask();
                                    goToFailedPage(task, false);
                                }
                            } else if (doTask(DeviceSetupTag.CONNECT_DEVICE_2) == -1) {
                                if (doTask(DeviceSetupTag.CONNECT_DEVICE_1) == -1) {
                                    goToFailedPage(DeviceSetupTag.CONNECT_DEVICE_1, false);
                                }
                            }
                        }
                    }, 0);
                    mChangeOnline = true;
                } else {
                    JALog.i(TAG, "handleTimeout: P2P通道" + task + "超时，重试");
                    mChangeOnline = false;
                }
                break;
            // Under 24000 ms this returns false. At 24000 or more the flag stays true, but nothing
            // is scheduled.
            case GET_TUTK_BOND:
                if (duration < 24000) {
                    mChangeOnline = false;
                }
                break;
            // After 24000 ms the chain continues without the device list; earlier, false is
            // returned.
            case GET_DEVICE_LIST:
                if (duration < 24000) {
                    mChangeOnline = false;
                } else {
                    postTimerRunnable(new Runnable() {
                        @Override
                        public void run() {
                            doNextTask();
                        }
                    }, 0);
                }
                break;

        }

        return mChangeOnline;
    }

    /**
     * Cases switch on the tag's ordinal, so every number depends on the declaration order of
     * DeviceSetupTag and would shift if that enum were reordered.
     */
    @Override
    public void onTaskChanged(DeviceSetupTag task, Object msg, boolean isSync) {
        // 按任务序号分发处理
        switch (task.ordinal()) {
            // msg is cast to DeviceListInfo without a null check. The cached holder is created if
            // missing and stamped with the current time. getTaskParam case 26 later skips the task
            // because this cache exists.
            case 26:
                DeviceListInfo deviceListInfo = (DeviceListInfo) msg;
                DeviceTempListInfo tempListInfo = mSetupInfo.getDeviceList();
                if (tempListInfo == null) {
                    tempListInfo = new DeviceTempListInfo();
                }
                tempListInfo.setGotTime(System.currentTimeMillis());
                tempListInfo.setCount(deviceListInfo.getCount());
                tempListInfo.setList(deviceListInfo.getList());
                mSetupInfo.setDeviceList(tempListInfo);
                break;
            // The refreshed info may carry a different setup type, so the task manager is given
            // the type from the new mSetupInfo.
            case 5:
                if (msg != null) {
                    mSetupInfo = (DeviceSetupInfo) msg;
                }
                mTaskManager.setType(mSetupInfo.getType());
                break;
            // Returns before the isSync check, so this asynchronous task never calls doNextTask.
            // getTaskParam marks it sync false.
            case 30:
                // 异步执行的任务，此时不处理即可
                return;
            // getTaskParam case 15 clears mLookAsSucceed before the task runs, so only this report
            // sets it back to true.
            case 14:
            case 15:
                if (msg != null) {
                    mSetupInfo = (DeviceSetupInfo) msg;
                }
                mLookAsSucceed = true;
                break;
            case 17:
            case 20:
            case 22:
            case 24:
                if (msg != null) {
                    mSetupInfo = (DeviceSetupInfo) msg;
                }
                break;
            case 13:
            case 18:
                mLookAsSucceed = true;
                break;
            // A null msg just falls through to the isSync check. A synchronous report restarts the
            // timer paused by getTaskParam case 21 and stores the info. An asynchronous one is
            // passed to onTaskError with this tag.
            case 21:
                if (msg == null) {
                    break;
                }

                if (isSync) {
                    startTimer();
                    mSetupInfo = (DeviceSetupInfo) msg;
                } else {
                    onTaskError(task, msg);
                }
                break;
            // Restarts the timer that getTaskParam case 11 paused, but only under the ODM flag and
            // for synchronous reports.
            case 11:
                if (ListConstants.ODM_USE_OVER_ANDROID_Q_ADD_DEVICE_METHOD && isSync) {
                    startTimer();
                }
                break;
            // Integer results -39, -38 and -33 to -36 end the flow or show the bind-window dialog,
            // and return before doNextTask. Other integers continue normally. A DeviceSetupInfo
            // marks the connect helper as pre-connected and sets mLookAsSucceed.
            case 41:
                if (msg instanceof Integer) {
                    int switchResult = (Integer) msg;
                    switch (switchResult) {
                        case -39:
                            goToFailedPage(task, false);
                            showToast(getSourceString(SrcStringManager.SRC_adddevice_linkvisual_device_exclusively_occupied) + "(1000)");
                            return;
                        case -38:
                            showNotInBindWindowDialog(task, false);
                            return;
                        case -36:
                        case -35:
                        case -34:
                        case -33:
                            goToFailedPage(task, false);
                            return;
                        default:
                            break;
                    }
                } else if (msg instanceof DeviceSetupInfo) {
                    mSetupInfo = (DeviceSetupInfo) msg;
                    mSetupInfo.getConnectHelper().setPreConnected(true);
                    mLookAsSucceed = true;
                }
                break;
            // -37 clears mIsThirdDevice. -32 fails only if the code extra declares the third-party
            // ability; otherwise it clears the flag. A DeviceSetupInfo result marks the device as
            // third-party.
            case 43:
                if (msg instanceof Integer) {
                    int thirdResult = (Integer) msg;
                    if (thirdResult == -37) {
                        mIsThirdDevice = false;
                    } else if (thirdResult == -32) {
                        if (mSetupInfo.getCodeExtra() != null && mSetupInfo.getCodeExtra().hasAbilityThird()) {
                            goToFailedPage(task, false);
                            return;
                        }
                        mIsThirdDevice = false;
                    }
                } else if (msg instanceof DeviceSetupInfo) {
                    mSetupInfo = (DeviceSetupInfo) msg;
                    mIsThirdDevice = true;
                }
                break;
            default:
                break;
        }

        // 需要当前任务执行完毕才继续执行后续任务
        if (isSync) {
            doNextTask();
        }
    }

    @Override
    public void onTaskError(DeviceSetupTag task, Object msg) {
        switch (task) {
            case SEARCH_DEVICE_1:
            case SEARCH_DEVICE_ON_SERVER:
            case SET_TIMEZONE_FOR_DEVICE:
                goToFailedPage(task, false);
                break;
            // With a null msg the task is left waiting; any non-null msg continues the chain.
            case WAIT_FOR_CONNECT_WIFI_AUTO:
                if (msg != null) {
                    doNextTask();
                }
                break;
            // msg is read as an Integer. -22 fails, any other code continues, and a null msg does
            // nothing.
            case CONNECT_DEVICE_AP:
                if (msg != null) {
                    if (((Integer) msg).intValue() == -22) {
                        goToFailedPage(task, false);
                    } else {
                        doNextTask();
                    }
                }
                break;
            // Falls through into the doNextTask group. Storing an empty string, which is not null,
            // makes getTaskParam case 21 skip the password prompt on the way.
            case SET_PWD_TO_DEVICE:
                // 密码设置失败，清空待设置的密码后跳过
                mSetupInfo.setPasswordNeedToSet("");
            case CONNECT_USER_WIFI:
            case GET_APP_ADD_MODE:
            case SEARCH_DEVICE_2:
            case GENERATE_DEVICE_DETAIL_INFO:
                doNextTask();
                break;
            // -26 switches to waiting for automatic Wi-Fi and fails if that task is refused. -24
            // asks for the device password. -25 either jumps to 100 or fails. Other codes and null
            // do nothing.
            case CONNECT_DEVICE_2:
                if (msg == null) {
                    break;
                }

                int code = (Integer) msg;
                if (code == -26) {
                    // 局域网配网未成功，等待自动连接Wifi
                    postTimerRunnable(new Runnable() {
                        @Override
                        public void run() {
                            if (doTask(DeviceSetupTag.WAIT_FOR_CONNECT_WIFI_AUTO) == -1) {
                                goToFailedPage(task, false);
                            }
                        }
                    }, 0);
                } else if (code == -24) {
                    // 需要输入设备密码
                    showInputDevicePassword(task);
                } else if (code == -25) {
                    if (mLookAsSucceed) {
                        // 缺少一些，基本成功
                        mTimerHandler.setValue(100);
                    } else {
                        JALog.i(TAG, "run: 配置失败，无网络连接");
                        goToFailedPage(task, false);
                    }
                }
                break;
            // Only -30 continues the chain; other codes leave the flow where it is.
            case SEND_WIFI_INFO_TO_DEVICE:
                if (((Integer) msg).intValue() == -30) {
                    doNextTask();
                }
                break;
            case GET_DEVICE_SETUP_INFO:
                // 输入密码
                showInputDevicePassword(task);
                break;
            case SEND_WIFI_INFO_TO_DEVICE_BY_BT:
                goToFailedPage(task, false);
                break;
            // Only an Integer -40 opens the APN page with isAPNError false. Any other msg,
            // including null, reports an APN error.
            case CONFIG_APN_BY_BLE:
                // APN 配置处理
                if(msg instanceof Integer && -40 == ((Integer) msg)){
                    goToBleAPNConfigFailPage(task,false,false);
                    return;
                }
                goToBleAPNConfigFailPage(task,false,true);
                break;
            // -32 goes to the failure page marked as a timeout. -39 shows a toast and then fails.
            // -38 shows the bind-window dialog instead. Any other msg fails with timeout false.
            case SWITCH_2_LINKVISUAL:
                boolean ignore = false;
                if(msg instanceof Integer) {
                    int channelMapResult = (int) msg;
                    if(-32 == channelMapResult) {
                        ignore = true;
                    }else if (-39 == channelMapResult) {
                        showToast(getSourceString(SrcStringManager.SRC_adddevice_linkvisual_device_exclusively_occupied) + "(1000)");
                    } else if (-38 == channelMapResult) {
                        showNotInBindWindowDialog(task, false);
                        return;
                    }
                }
                // 如果说任务失败了, 就跳转到失败的界面
                // 如果是 -32 就当做超时处理
                goToFailedPage(task, ignore);
                break;
            // These codes only show a toast and neither continue nor fail; unlisted values do
            // nothing. msg must be a non-null Integer for the cast.
            case SHOW_PASSWORD_INPUT:
                int intValue = (int) msg;
                switch (intValue) {
                    case -7:
                        showToast(SrcStringManager.SRC_login_password_without_special_charcters);
                        break;
                    case -6:
                        showToast(SrcStringManager.SRC_password_tips_length);
                        break;
                    case -23:
                        showToast(SrcStringManager.SRC_adddevice_device_password_cannot_be_empty);
                        break;
                    case -21:
                        showToast(SrcStringManager.SRC_login_password_contains_unsupportrd_character);
                        break;
                }
                break;
            // A String msg becomes the device nickname before the chain continues; any other msg
            // leaves the task stopped.
            case CHECK_NICK_EXIST:
                if (msg != null && msg instanceof String) {
                    mSetupInfo.setDeviceNick((String) msg);
                    doNextTask();
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected boolean doNextTask() {
        updateTimerValue(mTaskManager.getProgress());
        boolean resultFlag = super.doNextTask();

        if (!resultFlag) {
            goToFailedPage(mTaskManager.getTaskTag(), false);
        }
        return resultFlag;
    }

    @Override
    protected void getTaskParam(DeviceSetupTag task, TaskExecParam param) {
        // 按任务序号组装参数
        switch (task.ordinal()) {
            // Runs only until onTaskChanged case 26 has cached a device list; the only argument is
            // the access token.
            case 26:
                if (mSetupInfo.getDeviceList() == null) {
                    param.objects = new Object[1];
                    param.objects[0] = mAccessToken;
                } else {
                    param.skip = true;
                    JALog.i(TAG, "设备列表已获取，跳过" + task);
                }
                break;
            // Passes the setup info plus three fixed booleans, true, false and false, and delays
            // the start by 1000 ms.
            case 5:
                param.objects = new Object[4];
                param.objects[0] = mSetupInfo;
                param.objects[1] = true;
                param.objects[2] = false;
                param.objects[3] = false;
                param.delayTime = 1000;
                break;
            // Runs asynchronously, only while no TUTK id is known, starting 2000 ms later; once
            // the id exists the task is skipped.
            case 30:
                // 异步执行
                param.sync = false;
                if (mSetupInfo.getTutkId() == null) {
                    param.objects = new Object[1];
                    param.objects[0] = mSetupInfo;
                    param.delayTime = 2000;
                    JALog.i(TAG, "异步执行" + task);
                } else {
                    param.skip = true;
                }
                break;
            case 9:
                JALog.i(TAG, "等待自动连接Wifi...");

                param.objects = new Object[1];
                param.objects[0] = mSetupInfo;
                break;
            case 3:
            case 6:
                param.objects = new Object[2];
                param.objects[0] = mSetupInfo;
                param.objects[1] = true;
                break;
            // If the phone is on the device's hotspot, the task runs anyway. If it is on some
            // other Wi-Fi network, the task is skipped. With no Wi-Fi at all, it runs so the app
            // connects itself.
            case 12:
                if (DeviceTool.isConnectOnIPC(this)) {
                    JALog.i(TAG, "doTask: 重复连接设备热点，APP主动连接");
                } else {
                    Object[] wifiInfo = NetworkUtil.getCurrentConnectWifi(this);
                    if (wifiInfo != null) {
                        JALog.i(TAG, "doTask: 连接在\"" + wifiInfo[0] + "\"上，跳过" + task);
                        param.skip = true;
                        break;
                    } else {
                        JALog.i(TAG, "长时间无连接wifi，APP主动连接");
                    }
                }

                // 拼装参数
                param.objects = new Object[1];
                param.objects[0] = mSetupInfo;
                break;
            case 14:
            case 8:
                param.objects = new Object[2];
                param.objects[0] = mAccessToken;
                param.objects[1] = mSetupInfo;
                break;
            // Skipped whenever the static isLocalAPI flag is set; otherwise it receives the access
            // token and setup info.
            case 17:
                if (DeviceSetupInfo.isLocalAPI) {
                    param.skip = true;
                    break;
                }
                param.objects = new Object[2];
                param.objects[0] = mAccessToken;
                param.objects[1] = mSetupInfo;
                break;
            // Third-party devices with parameters and share-mode adds keep their password.
            // Otherwise a password is generated from the device id through DeviceTool and stored
            // as the one to set.
            case 23:
                if (mSetupInfo.hasThirdDeviceInfo() && mSetupInfo.getThirdDeviceInfo().getThirdParam() != null) {
                    param.skip = true;
                    JALog.i(TAG, "第三方设备不设置密码");
                    break;
                }
                if (mSetupInfo.shouldAddWithShareMode()) {
                    param.skip = true;
                    JALog.i(TAG, "共享模式不修改设备密码");
                    break;
                }
                String randomPassword = DeviceTool.getRandomPassword(mSetupInfo.getEseeId(), 10, true);
                mSetupInfo.setPasswordNeedToSet(randomPassword);
                param.objects = new Object[1];
                param.objects[0] = mSetupInfo;
                break;
            // Skipped for third-party devices and for share-mode Bluetooth adds. The 4000 ms delay
            // applies only while nothing has been marked as assumed success.
            case 18:
                if (mIsThirdDevice) {
                    // 若为第三方设备，跳过
                    param.skip = true;
                } else if (DeviceSetupType.BLUETOOTH == mSetupInfo.getType() && mSetupInfo.shouldAddWithShareMode()) {
                    param.skip = true;
                } else {
                    // 拼装参数
                    param.objects = new Object[1];
                    param.objects[0] = mSetupInfo;
                    if (!mLookAsSucceed) {
                        param.delayTime = 4000; // 4s后开启密码设置线程
                    }
                }
                break;
            // An existing pre-connection is closed before the task runs, using the setup's connect
            // id.
            case 7:
                param.objects = new Object[2];
                param.objects[0] = mAccessToken;
                param.objects[1] = mSetupInfo;
                if (mSetupInfo.getConnectHelper().isPreConnected()) {
                    // 断开预连接
                    JAConnectorV2.getInstance().disconnect(mSetupInfo.getConnectId(), 0, null);
                }
                break;
            // Three independent checks can each set skip: a current Wi-Fi that does not count as
            // the user's LAN, no Wi-Fi at all, or a third-party device. Arguments are built only
            // if none of them applies.
            case 13: {
                Object[] wifiInfo = NetworkUtil.getCurrentConnectWifi(this);
                if (wifiInfo != null) {
                    String ssid = (String) wifiInfo[0];
                    if (!NetworkUtil.isLookAsLanNetwork(mSetupInfo.getUserWifi().getSSID(), ssid)) {
                        JALog.i(TAG, "doTask: 连接在\"" + ssid + "\"上，跳过" + task);
                        param.skip = true;
                    }
                } else {
                    JALog.i(TAG, "无wifi连接，跳过" + task);
                    param.skip = true;
                }

                if (mIsThirdDevice) {
                    // 若为第三方设备，跳过
                    param.skip = true;
                }

                // 拼装参数
                if (!param.skip) {
                    param.objects = new Object[4];
                    param.objects[0] = mSetupInfo;
                    param.objects[1] = true;
                    param.objects[2] = false;
                    param.objects[3] = false;
                    param.delayTime = 2000;
                }

                break;
            }
            // Skipped once remote config info exists or when pre-connection failed; otherwise it
            // runs after 1000 ms.
            case 20:
                if (mSetupInfo.getVconInfo() != null) {
                    JALog.i(TAG, "已获取远程配置信息，跳过" + task);
                    param.skip = true;
                } else if (!mSetupInfo.getConnectHelper().isPreConnected()) {
                    JALog.i(TAG, "热点下预连接未成功，跳过" + task);
                    param.skip = true;
                } else {
                    // 拼装参数
                    param.objects = new Object[1];
                    param.objects[0] = mSetupInfo;
                    param.delayTime = 1000;
                }
                break;
            // A non-empty detail string counts as already configured. Without pre-connection the
            // task is skipped as well.
            case 22:
            case 24:
                if (!TextUtils.isEmpty(mSetupInfo.getDetail())) {
                    param.skip = true;
                    JALog.i(TAG, "已配置时区，跳过" + task);
                } else if (!mSetupInfo.getConnectHelper().isPreConnected()) {
                    param.skip = true;
                    JALog.i(TAG, "热点下预连接未成功，跳过" + task);
                } else {
                    // 拼装参数
                    param.objects = new Object[1];
                    param.objects[0] = mSetupInfo;
                }
                break;
            case 4:
            case 27:
                param.objects = new Object[1];
                param.objects[0] = mSetupInfo;
                break;
            // Runs only when pre-connection has not succeeded and param.objects already holds at
            // least one element on entry; every other case is skipped.
            case 25:
                if (!mSetupInfo.getConnectHelper().isPreConnected() && param.objects != null
                        && param.objects.length >= 1) {
                    break;
                }
                JALog.d(TAG, "已连接或者不需要配置APN，跳过" + task);
                param.skip = true;
                break;
            // Clears mLookAsSucceed before the task runs; onTaskChanged case 15 sets it again.
            case 15:
                param.objects = new Object[1];
                param.objects[0] = mSetupInfo;
                mLookAsSucceed = false;
                break;
            // Asks for a password only in USER_INPUT or FORCE_USER_INPUT mode, for non-MONOPOLY
            // types, and when no password is pending or already set. The timer pauses until
            // onTaskChanged case 21 restarts it. The second argument tells whether input is
            // forced.
            case 21:
                if (DeviceSetupInfo.passwordSetupType != PasswordSetupType.USER_INPUT
                        && DeviceSetupInfo.passwordSetupType != PasswordSetupType.FORCE_USER_INPUT) {
                    JALog.i(TAG, "psw type: " + DeviceSetupInfo.passwordSetupType + "，跳过" + task);
                    param.skip = true;
                    break;
                }
                if (mSetupInfo.getType() == DeviceSetupType.MONOPOLY) {
                    JALog.i(TAG, "MONOPOLY，跳过" + task);
                    param.skip = true;
                    break;
                }
                if (mSetupInfo.getPasswordNeedToSet() != null) {
                    JALog.i(TAG, "已获取密码，跳过" + task);
                    param.skip = true;
                    break;
                }
                if (!TextUtils.isEmpty(mSetupInfo.getDevicePassword())) {
                    JALog.i(TAG, "已设置过密码，跳过" + task);
                    param.skip = true;
                    break;
                }
                // 拼装参数
                param.objects = new Object[2];
                param.objects[0] = mSetupInfo;
                param.objects[1] = DeviceSetupInfo.passwordSetupType == PasswordSetupType.FORCE_USER_INPUT;

                // 暂停计数器
                pauseTimer();
                break;
            // Under the ODM flag the task runs with the timer paused, and onTaskChanged case 11
            // resumes it; without the flag it is skipped.
            case 11:
                if (ListConstants.ODM_USE_OVER_ANDROID_Q_ADD_DEVICE_METHOD) {
                    // 暂停计数器
                    pauseTimer();
                } else {
                    param.skip = true;
                }
                break;
            // Runs only if third-party parameters exist, the code extra (when present) has the
            // matching ability, and the third-party channel equals "2". Failing any of these sets
            // jumpFlag and skips the task.
            case 41: {
                if (DeviceSetupInfo.isLocalAPI) {
                    param.skip = true;
                    break;
                }

                boolean jumpFlag = false;
                if(!mSetupInfo.hasThirdDeviceInfo() || mSetupInfo.getThirdDeviceInfo().getThirdParam() == null) {
                    jumpFlag = true;
                }

                if(!jumpFlag) {
                    if(mSetupInfo.getCodeExtra() != null) {
                        if(!mSetupInfo.getCodeExtra().hasAbilityLinkvisual()) {
                            jumpFlag = true;
                        }
                    }
                }
                if (!jumpFlag && mSetupInfo.hasThirdDeviceInfo()) {
                    if (!"2".equals(mSetupInfo.getThirdDeviceInfo().getThirdChannel())) {
                        jumpFlag = true;
                    }
                }
                if(jumpFlag) {
                    param.skip = true;
                    break;
                }
                param.objects = new Object[1];
                param.objects[0] = mSetupInfo;
                break;
            }
            // Skipped when the code extra rules out third-party support. Also skipped once
            // third-party parameters exist, in which case the device is marked as third-party
            // right here.
            case 43:
                if (DeviceSetupInfo.isLocalAPI) {
                    param.skip = true;
                    break;
                }
                if (mSetupInfo.getCodeExtra() != null && !mSetupInfo.getCodeExtra().hasAbilityThird()) {
                    param.skip = true;
                    JALog.i(TAG, "拓展二维码明确不支持三方平台，跳过");
                    break;
                }
                if (mSetupInfo.hasThirdDeviceInfo() && mSetupInfo.getThirdDeviceInfo().getThirdParam() != null) {
                    param.skip = true;
                    JALog.i(TAG, "已请求过三方参数，跳过 --> " + mSetupInfo.getThirdDeviceInfo());
                    mIsThirdDevice = true;
                    break;
                }
                param.objects = new Object[1];
                param.objects[0] = mSetupInfo;
                break;
            // Runs only while no device address is known.
            case 1:
                if (mSetupInfo.getDeviceAddress() == null) {
                    param.objects = new Object[1];
                    param.objects[0] = mSetupInfo;
                } else {
                    param.skip = true;
                }
                break;
            // This ordinal is always skipped.
            case 10:
                param.skip = true;
                break;
            default:
                super.getTaskParam(task, param);
                break;
        }
    }


    /**
     * 退出配网的提示框
     */
    protected void showExitDialog() {
        // The dialog is shown before its title and buttons are set. Cancel has no listener, and
        // confirm leaves the flow through backToFirstActivity(false).
        com.dalvafen.device.dialog.AlertDialog alertDialog = new com.dalvafen.device.dialog.AlertDialog(BaseConnectDeviceActivity.this);
        alertDialog.show();
        alertDialog.setTitle(SrcStringManager.SRC_addDevice_unfinished);
        alertDialog.setNegativeButton(SrcStringManager.SRC_cancel, getResources().getColor(R.color.src_c1), null);
        alertDialog.setPositiveButton(SrcStringManager.SRC_confirm, getResources().getColor(R.color.common_utils_black_20_transparent), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                backToFirstActivity(false);
            }
        });
    }

    /**
     * 设备密码错误或为空
     */
    private void showInputDevicePassword(DeviceSetupTag task) {
        mTaskTag = task;

        // Alternates on each call. The first password error shows the dialog and flips the flag to
        // false; the next one goes straight to failure and flips it back to true.
        if (mAuthFailedTips) {
            showInputDialog();
        } else {
            // 上次已弹框提示过，那么就直接去失败页面进行提示，不再弹框提示
            goToFailedPage(task, false);
        }

        mAuthFailedTips = !mAuthFailedTips;
    }

    /**
     * Pauses the timer so the countdown does not run while the user types. The dialog is built
     * once and reused on later prompts.
     */
    private void showInputDialog() {
        pauseTimer();

        if (mInputDialog == null) {
            mInputDialog = new InputAlertDialog(this);
            mInputDialog.setOnClickListener(this);
            mInputDialog.setCancelable(false);
            mInputDialog.setCanceledOnTouchOutside(false);
            mInputDialog.show();
            mInputDialog.setTitle(SrcStringManager.SRC_adddevice_Wireless_add_mode_wired_device_password);
            mInputDialog.setEditHint(SrcStringManager.SRC_enter_your_password);
            mInputDialog.setNegativeButton(SrcStringManager.SRC_cancel, getResources().getColor(R.color.common_utils_black_20_transparent));
            mInputDialog.setPositiveButton(SrcStringManager.SRC_confirm, getResources().getColor(R.color.src_c1));
            mInputDialog.setEditMaxLine(1);
        }

        if (!mInputDialog.isShowing()) {
            mInputDialog.show();
        }
    }

    /**
     * Restarts the timer before dismissing, so every dialog exit resumes the countdown.
     */
    private void dismissInputDialog() {
        startTimer();
        if (mInputDialog != null && mInputDialog.isShowing()) {
            mInputDialog.dismiss();
        }
    }

    /**
     * With a null mSetupInfo both buttons are ignored. Confirm stores the entered password, or an
     * empty string, and reruns the remembered task, failing if doTask returns -1. Cancel fails
     * with that task. The method always returns true.
     */
    @Override
    public boolean onDialogClicked(View v) {
        if (mSetupInfo != null) {
            if (v.getId() == CommonDialog.POSITIVE_ID) {
                if (TextUtils.isEmpty(mInputDialog.getEditText())) {
                    mSetupInfo.setDevicePassword("");
                } else {
                    mSetupInfo.setDevicePassword(mInputDialog.getEditText());
                }
                dismissInputDialog();
                if (doTask(mTaskTag) == -1) {
                    goToFailedPage(mTaskTag, false);
                }
            } else if (v.getId() == CommonDialog.NEGATIVE_ID) {
                dismissInputDialog();
                goToFailedPage(mTaskTag, false);
            }
        }
        return true;
    }

    /**
     * Built once with only the confirm button. Its click listener keeps the task and timeout from
     * the first call. The timer is stopped each time the dialog is requested.
     */
    private void showNotInBindWindowDialog(DeviceSetupTag task, boolean timeout) {
        if (mNotInBindWindowDialog == null) {
            mNotInBindWindowDialog = new AlertDialog(this);
            mNotInBindWindowDialog.show();
            mNotInBindWindowDialog.setCancelable(false);
            mNotInBindWindowDialog.setCanceledOnTouchOutside(false);
            mNotInBindWindowDialog.cancelBtn.setVisibility(View.GONE);
            mNotInBindWindowDialog.confirmBtn.setTextColor(getResources().getColor(R.color.src_c1));
            mNotInBindWindowDialog.contentTv.setText(SrcStringManager.SRC_adddevice_linkvisual_device);
            mNotInBindWindowDialog.confirmBtn.setText(SrcStringManager.SRC_newbie_guide_text_1);
            mNotInBindWindowDialog.confirmBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mNotInBindWindowDialog.dismiss();
                    gotoDeviceListPage(task, timeout);
                }
            });
        }
        if (!mNotInBindWindowDialog.isShowing()) {
            mNotInBindWindowDialog.show();
        }

        stopTimer();
    }

    /**
     * Records the state and uploads a result-0 log, then returns to the first activity with true.
     */
    private void gotoDeviceListPage(DeviceSetupTag task, boolean timeout) {
        genSetupInformation(task, timeout);
        handleUploadLog(0);
        backToFirstActivity(true);
    }

}
