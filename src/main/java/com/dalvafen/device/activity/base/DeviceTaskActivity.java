/*
 * Base activity for the device setup screens. On creation it inflates the subclass's view binding,
 * reads the cached access token, resets the shared static fields on DeviceSetupInfo and listens
 * for local token-update broadcasts. Subclasses call initTask to create a DeviceTaskManager, then
 * drive it with doNextTask, which asks getTaskParam how to run each tag and moves on at once past
 * tasks that need no waiting. Manager callbacks are logged and forwarded to the overridable
 * onTaskTimeout, onTaskChanged and onTaskError, and an optional TimerHandler forwards timeouts and
 * value changes to handleTimeout and handleValueChanged. onDestroy stops the manager, the timer
 * and the receiver.
 */
package com.dalvafen.device.activity.base;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.viewbinding.ViewBinding;

import com.dalvafen.device.R;
import com.dalvafen.device.dev.DeviceSetupTag;
import com.dalvafen.device.dev.DeviceSetupType;
import com.dalvafen.device.handler.TimerHandler;
import com.dalvafen.device.listener.OnTaskChangedListener;
import com.dalvafen.device.pojo.DeviceSetupInfo;
import com.dalvafen.device.task.DeviceTaskManager;
import com.dalvafen.device.task.TaskErrorParam;
import com.dalvafen.device.task.TaskExecParam;
import com.dalvafen.http.api.OpenAPIManager;
import com.dalvafen.http.pojo.base.BaseInfo;
import com.dalvafen.http.utils.IOExceptionUtil;
import com.bravora.commonutils.cache.UserCache;
import com.bravora.commonutils.databinding.CommonIncludeTitleActivityBinding;
import com.bravora.commonutils.log.JALog;
import com.bravora.modulesrc.SrcStringManager;

import java.io.IOException;

/**
 * 设备配网基类，设置设备相关的任务操作都写在这里
 * @param <VB> ViewBinding
 */
public abstract class DeviceTaskActivity<VB extends ViewBinding> extends BaseActivity implements OnTaskChangedListener {

    /**
     * 配网任务管理类
     **/
    protected DeviceTaskManager mTaskManager;
    /**
     * 定时器管理类
     **/
    protected TimerHandler mTimerHandler;
    /**
     * 暂存token
     **/
    protected String mAccessToken;

    /**
     * 用于传递配网所需数据
     **/
    protected DeviceSetupInfo mSetupInfo;

    /**
     * ViewBinding
     **/
    protected VB mBinding;

    /**
     * Binding for the shared title bar; it stays null here and subclasses bind it in init against
     * their own root view.
     */
    protected CommonIncludeTitleActivityBinding mCommonIncludeBinding;

    /**
     * Logcat Tag
     **/
    private final static String TAG = "MyTaskActivity";

    /**
     * 接受token更新的广播
     **/
    private BroadcastReceiver mReceiver;

    /**
     * The binding must exist before setContentView, and initData runs before init, so a subclass's
     * init already sees mAccessToken, the DeviceSetupInfo statics and the registered receiver.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // bindView is abstract and must return a non-null binding, since its root becomes the
        // content view at once.
        mBinding = bindView();
        setContentView(mBinding.getRoot());
        bindBack();
        // 初始化数据相关
        initData();
        // 初始化 UI 相关
        init();
    }

    /**
     * 绑定View
     *
     * @return 返回ViewBinding
     */
    protected abstract VB bindView();

    /**
     * 初始化
     */
    protected void init() {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops and then clears the task manager and drops the reference, so a later doNextTask
        // returns false instead of reaching a finished manager.
        if (mTaskManager != null) {
            mTaskManager.stopTask();
            mTaskManager.clearTask();
            mTaskManager = null;
        }
        if (mTimerHandler != null) {
            mTimerHandler.stop();
            // Detaching the listener keeps the timer from calling back into this destroyed
            // activity.
            mTimerHandler.setOnTimerChangedListener(null);
        }
        if (null != mReceiver) {
            // Unregisters the receiver registered in initData; nulling it means a repeated call
            // skips the unregister.
            LocalBroadcastManager.getInstance(this).unregisterReceiver(mReceiver);
            mReceiver = null;
        }
    }

    /**
     * 任务完成处理
     */
    protected void onTaskFinish() {

    }

    /**
     * 初始化数据
     */
    private void initData() {
        // The token is read once here; after this it only changes through the broadcast handled
        // below.
        mAccessToken = UserCache.getInstance().getAccessToken();
        // These are static fields on DeviceSetupInfo, so each new setup screen resets them for the
        // whole process: local mode is copied from OpenAPIManager, the nickname flag is cleared
        // and the default nickname is set from the localized device string.
        DeviceSetupInfo.isLocalAPI = OpenAPIManager.getInstance().isLocalMode();
        DeviceSetupInfo.hasNickSet = false;
        DeviceSetupInfo.defaultNick = getSourceString(SrcStringManager.SRC_devicelist_device);
        mReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                String action = intent.getAction();
                // Only the token-update action is acted on, and an intent without the token extra
                // leaves the current token as it was.
                if ("action_update_token".equals(action)) {
                    String extra = intent.getStringExtra("key_extra_token");
                    if (extra != null) {
                        mAccessToken = extra;
                    }
                }
            }
        };
        IntentFilter filter = new IntentFilter("action_update_token");
        // Registered with LocalBroadcastManager, so it only receives broadcasts sent through that
        // same in-process manager; onDestroy unregisters it.
        LocalBroadcastManager.getInstance(this).registerReceiver(mReceiver, filter);
    }

    /**
     * 初始化配网任务
     *
     * @param type 设备配网类型
     */
    protected final void initTask(DeviceSetupType type) {
        // The manager and its callback are created only once; later calls only change the setup
        // type, so initTask can be called again to switch the type while keeping the same manager.
        if (mTaskManager == null) {
            mTaskManager = new DeviceTaskManager(this);
            // The listener logs each event and forwards it to this activity's overridable methods,
            // so subclasses override onTaskTimeout, onTaskChanged and onTaskError instead of
            // setting their own callback.
            mTaskManager.setCallback(new OnTaskChangedListener() {
                @Override
                public boolean onTaskTimeout(DeviceSetupTag taskTag,
                                             Object object, long costTime) {
                    JALog.i(TAG, "onTaskTimeout() called with: " + "taskTag = [" + taskTag + "], object = [" + object + "], costTime = [" + costTime + "]");
                    // The boolean returned by the activity's handler is passed back to the manager
                    // unchanged.
                    return DeviceTaskActivity.this.onTaskTimeout(taskTag, object,
                            costTime);
                }

                @Override
                public void onTaskChanged(DeviceSetupTag taskTag, Object object, boolean finish) {
                    JALog.i(TAG, "onTaskChanged() called with: " + "taskTag = [" + taskTag + "], object = [" + object + "], finish = [" + finish + "]");
                    DeviceTaskActivity.this.onTaskChanged(taskTag, object, finish);
                }

                @Override
                public void onTaskError(DeviceSetupTag taskTag,
                                        Object object) {
                    JALog.i(TAG, "onTaskError() called with: " + "taskTag = [" + taskTag + "], object = [" + object + "]");
                    DeviceTaskActivity.this.onTaskError(taskTag, object);
                }
            });
        }
        // A null type keeps whatever type the manager already has.
        if (type != null) {
            mTaskManager.setType(type);
        }

    }

    /**
     * 运行下一个任务
     *
     * @return 是否运行成功
     */
    protected boolean doNextTask() {
        // Returns false when initTask was never called or after onDestroy has cleared the manager.
        if (mTaskManager == null) {
            return false;
        }
        boolean doTask = true;
        DeviceSetupTag nextSetupTag = mTaskManager.nextTask();
        // A null tag from nextTask means no task is left, so onTaskFinish is called and the method
        // still returns true.
        if (nextSetupTag == null) {
            JALog.i(TAG, "doNextTask: \u6240\u6709\u4efb\u52a1\u6267\u884c\u5b8c\u6bd5");
            onTaskFinish();
        } else {
            int flag = doTask(nextSetupTag);
            // Flag 1 (skipped, or started without waiting) recurses straight into the next task,
            // so a run of such tasks starts in one call; 0 waits for a callback to call doNextTask
            // again; -1 returns false. Only this level's flag decides the return value.
            switch (flag) {
                case 1:
                    doNextTask();
                    break;
                case -1:
                    doTask = false;
                    break;
                default:
                    break;
            }
        }
        return doTask;
    }

    /**
     * 运行指定任务
     *
     * @param nextSetupTag 配网状态
     * @return 运行结果 1表示继续下一个任务 -1表示运行失败 0表示等待当前任务
     */
    protected final int doTask(DeviceSetupTag nextSetupTag) {
        // A fresh TaskExecParam is filled by the subclass's getTaskParam; its skip, bbreak, sync,
        // delayTime and objects fields decide which branch runs.
        TaskExecParam param = new TaskExecParam();
        getTaskParam(nextSetupTag, param);
        int result = 0;
        // skip takes priority: the manager skips the tag and 1 is returned. If bbreak is set
        // instead, nothing runs and 0 is returned, so the flow pauses.
        if (param.skip) {
            mTaskManager.skipTask();
            result = 1;
        } else if (!param.bbreak) {
            // Example: a tag with sync=true that the manager accepts gives 0, so doNextTask waits;
            // the same tag with sync=false gives 1 and the next task starts at once; if the
            // manager returns false, the result is -1.
            boolean doTask = mTaskManager.doTask(nextSetupTag, param.delayTime, param.objects);
            if (!doTask) {
                result = -1;
            } else if (param.sync) {
                result = 0;
            } else {
                result = 1;
            }
        }
        return result;
    }

    /**
     * 获取配网任务的参数信息
     *
     * @param nextSetupTag  当前配网状态
     * @param taskExecParam 任务参数信息，主要是参数的拼装
     */
    protected void getTaskParam(DeviceSetupTag nextSetupTag, TaskExecParam taskExecParam) {

    }


    /**
     * 初始化定时器管理类
     *
     * @return 定时器管理类
     */
    protected TimerHandler initTimerHandler() {
        // A timeout of 0 creates or returns the handler without setting a timeout.
        return initTimerHandler(0);
    }

    /**
     * 初始化定时器管理类
     *
     * @param timeout 超时时间
     * @return 定时器管理类
     */
    protected TimerHandler initTimerHandler(int timeout) {
        // As in initTask, the handler and its listener are created once and reused; only a
        // positive timeout updates it, so 0 or a negative value keeps the previous timeout.
        if (mTimerHandler == null) {
            mTimerHandler = new TimerHandler();
            mTimerHandler.setOnTimerChangedListener(new TimerHandler.OnTimerChangedListener() {
                @Override
                public boolean onTimeout(TimerHandler timerHandler) {
                    Log.d(TAG, "onTimeout() called with: handler = [" + timerHandler + "]");
                    // Returns the subclass's answer on whether it handled the timeout; the base
                    // handleTimeout answers false.
                    return DeviceTaskActivity.this.handleTimeout(timerHandler);
                }

                @Override
                public int onValueChanged(TimerHandler timerHandler, int value) {
                    JALog.i(TAG, "onValueChanged() called with: " + "value = [" + value + "]");
                    // The int from handleValueChanged goes back to TimerHandler; the base version
                    // returns 0.
                    return DeviceTaskActivity.this.handleValueChanged(timerHandler, value);
                }
            });
        }
        if (timeout > 0) {
            mTimerHandler.setTimeout(timeout);
        }
        return mTimerHandler;
    }

    /**
     * 启动定时器
     */
    protected void startTimer() {
        startTimer(0);
    }

    /**
     * 启动定时器
     *
     * @param value 回调定时器 value 值
     */
    protected void startTimer(int value) {
        // Each timer helper does nothing until initTimerHandler has created the handler.
        if (mTimerHandler != null) {
            mTimerHandler.start(value);
        }
    }

    /**
     * 暂停定时器
     */
    protected void pauseTimer() {
        if (mTimerHandler != null) {
            mTimerHandler.pause();
        }
    }

    /**
     * 停止定时器
     */
    protected void stopTimer() {
        if (mTimerHandler != null) {
            mTimerHandler.stop();
        }
    }

    /**
     * 向定时器发送一个回调
     *
     * @param runnable    可执行的任务
     * @param delayMilli 延时时间
     */
    protected void postTimerRunnable(Runnable runnable, long delayMilli) {
        if (mTimerHandler != null) {
            // A delay of zero posts at once, a positive delay posts later, and a negative delay is
            // ignored.
            if (delayMilli == 0) {
                mTimerHandler.post(runnable);
            } else if (delayMilli > 0) {
                mTimerHandler.postDelayed(runnable, delayMilli);
            }
        }
    }

    /**
     * 更新定时器变量值
     *
     * @param newValue 定时器变量值
     */
    protected void updateTimerValue(int newValue) {
        if (mTimerHandler != null) {
            mTimerHandler.setValue(newValue);
        }
    }

    /**
     * 处理定时器超时事件
     *
     * @param handler TimerHandler
     * @return 是否拦截处理
     */
    protected boolean handleTimeout(TimerHandler handler) {
        return false;
    }

    /**
     * 处理定时器值变化事件
     *
     * @param handler TimerHandler
     * @param newVal  new value
     * @return 处理结果
     */
    protected int handleValueChanged(TimerHandler handler, int newVal) {
        return 0;
    }

    /**
     * The base implementations only log; they are reached through the callback installed in
     * initTask and are meant to be overridden. This false is passed back to the manager.
     */
    @Override
    public boolean onTaskTimeout(DeviceSetupTag taskTag, Object object, long costTime) {
        JALog.i(TAG, "onTaskTimeout2() called with: " + "taskTag = [" + taskTag + "], object = [" + object + "], costTime = [" + costTime + "]");
        return false;
    }

    @Override
    public void onTaskChanged(DeviceSetupTag taskTag, Object object, boolean finish) {
        JALog.i(TAG, "onTaskChanged2() called with: " + "taskTag = [" + taskTag + "], object = [" + object + "], finish = [" + finish + "]");
    }

    @Override
    public void onTaskError(DeviceSetupTag taskTag, Object object) {
        JALog.i(TAG, "onTaskError2() called with: " + "taskTag = [" + taskTag + "], object = [" + object + "]");
    }

    /**
     * 处理网络请求返回的异常信息
     *
     * @param object 错误信息
     * @return 是否拦截处理
     */
    protected final boolean handleError(Object object) {
        // The error object is first reduced to a code and an optional BaseInfo by
        // genTaskErrorCode, then handled by the int/BaseInfo overload; both steps can be
        // overridden.
        TaskErrorParam errorParam = new TaskErrorParam();
        genTaskErrorCode(object, errorParam);
        return handleError(errorParam.getCode(), errorParam.getBaseInfo());
    }

    /**
     * 统一错误码
     *
     * @param object 错误信息
     * @param param  错误的时候，可能返回两个类型，int 和
     *               {@link BaseInfo}，如果需要统一处理错误码，
     *               那么需要重写当前方法
     */
    protected void genTaskErrorCode(Object object, TaskErrorParam param) {
        // A null or other-typed object leaves the param at its defaults. A BaseInfo supplies both
        // its error code and itself, while a boxed Integer supplies only the code.
        if (object != null) {
            if (object instanceof BaseInfo) {
                BaseInfo errorInfo = (BaseInfo) object;
                param.setCode(errorInfo.getError());
                param.setBaseInfo(errorInfo);
            } else if (object instanceof Integer) {
                param.setCode((Integer) object);
            }
        }
    }

    /**
     * 根据错误码处理
     *
     * @param errCode              错误码:网络超时，或者统一处理错误的错误码
     * @param errorInfo            {@link BaseInfo}
     * @return 是否处理当前方法，这里默认处理错误类型的错误码并且直接返回 true
     */
    protected boolean handleError(int errCode, BaseInfo errorInfo) {
        // 3002 is consumed without any UI, and 3004 dismisses loading and shows the generic
        // unknown-error toast; any other code falls through to the server description check.
        switch (errCode) {
            case 3002:
                return true;
            case 3004:
                dismissLoading();
                showToast(SrcStringManager.SRC_an_unknown_error);
                return true;
        }
        // Example: code 0 with a BaseInfo whose error_description is non-empty dismisses loading,
        // toasts that text and returns true; with no description it returns false, so the caller
        // can handle the error.
        if (errorInfo != null && !TextUtils.isEmpty(errorInfo.getError_description())) {
            dismissLoading();
            showToast(errorInfo.getError_description());
            return true;
        }
        return false;
    }

    /**
     * 处理默认超时时间
     *
     * @param object 网络回调参数 {@link IOException}
     * @param msg    弹框信息
     */
    protected final void handleDefaultTimeout(Object object, String msg) {
        // code stays -1 unless the object is an IOException mapped by IOExceptionUtil. A
        // non-negative code is appended in parentheses, -2 appends an unknown-host note, and other
        // negative codes show msg unchanged; for example, msg "Timeout" with code 5 shows
        // "Timeout(5)".
        int code = -1;
        try {
            if (object != null && object instanceof IOException) {
                code = IOExceptionUtil.getPromptCode((IOException) object);
            }
            if (code >= 0) {
                msg = msg + "(" + code + ")";
            } else if (code == -2) {
                msg = msg + "(Unknow host)";
            }
            showToast(msg);
        } catch (Exception e) {
            // Exceptions from the mapping or the toast are only printed and never rethrown.
            e.printStackTrace();
        }
    }

    @Override
    protected int getStatusBarColor() {
        // Subclasses get the src_c4 colour unless they override this method.
        return getResources().getColor(R.color.src_c4);
    }
}
