/*
 * Runs a device setup flow as a sequence of steps whose order and progress values come from
 * TaskCollections for the current setup type. firstTask and nextTask move a step index and resolve
 * the tag for that step. They reuse a cached task or build one through the tag-to-task factory,
 * and doTask runs the current task while stopTask ends it and times the run. Cached tasks stay in
 * creation order, and that order drives the reports: the readable dump, the cost sums and the
 * compact state code that convertErrorInfo turns back into a TaskErrorInfo. setCallback must come
 * before tasks are built, because a task receives the callback only when it is created.
 */
package com.dalvafen.device.task;

import android.content.Context;

import com.dalvafen.device.dev.DeviceSetupTag;
import com.dalvafen.device.dev.DeviceSetupType;
import com.dalvafen.device.listener.OnTaskChangedListener;
import com.dalvafen.device.pojo.task.ExecuteInfo;
import com.dalvafen.device.pojo.task.TaskErrorInfo;
import com.dalvafen.device.task.base.BaseTask;
import com.dalvafen.device.task.bluetooth.TaskConfigAPNByBle;
import com.dalvafen.device.task.bluetooth.TaskConnectBluetooth;
import com.dalvafen.device.task.bluetooth.TaskScanBluetooth;
import com.dalvafen.device.task.bluetooth.TaskSendWifiInfoByBT;
import com.dalvafen.device.task.common.TaskCheckGroupNameExist;
import com.dalvafen.device.task.common.TaskCheckIDFormat;
import com.dalvafen.device.task.common.TaskCheckIPExist;
import com.dalvafen.device.task.common.TaskCheckIPFormat;
import com.dalvafen.device.task.common.TaskCheckNickExist;
import com.dalvafen.device.task.common.TaskGenerateDetail;
import com.dalvafen.device.task.common.TaskShowConnectWifi;
import com.dalvafen.device.task.common.TaskShowPasswordInput;
import com.dalvafen.device.task.db.TaskDeleteTempDevice;
import com.dalvafen.device.task.db.TaskRequestTempDeviceList;
import com.dalvafen.device.task.dev.TaskBindLinkVisual;
import com.dalvafen.device.task.dev.TaskConnectDevice;
import com.dalvafen.device.task.dev.TaskGeneratePairQrCode;
import com.dalvafen.device.task.dev.TaskGetDeviceInfo;
import com.dalvafen.device.task.dev.TaskModifyDevPwd;
import com.dalvafen.device.task.dev.TaskSendSessionByP2P;
import com.dalvafen.device.task.dev.TaskSetTimezone;
import com.dalvafen.device.task.http.TaskAddDevice2Server;
import com.dalvafen.device.task.http.TaskAddGroup2Server;
import com.dalvafen.device.task.http.TaskCanBuyCloud;
import com.dalvafen.device.task.http.TaskGetAddMode;
import com.dalvafen.device.task.http.TaskGetDeviceInfoOnServerV2;
import com.dalvafen.device.task.http.TaskGetGroupList;
import com.dalvafen.device.task.http.TaskGetPrivateInfo;
import com.dalvafen.device.task.http.TaskGetTutkBond;
import com.dalvafen.device.task.http.TaskModifyDeviceOnServer;
import com.dalvafen.device.task.http.TaskModifyGroupOnServer;
import com.dalvafen.device.task.http.TaskQuerySession;
import com.dalvafen.device.task.http.TaskRemoveShareDevice;
import com.dalvafen.device.task.http.TaskRequestDeviceList;
import com.dalvafen.device.task.http.TaskSetPrivateInfo;
import com.dalvafen.device.task.http.TaskSwitch2LinkVisual;
import com.dalvafen.device.task.wifi.TaskConnectWifi;
import com.dalvafen.device.task.wifi.TaskConnectWifiQ;
import com.dalvafen.device.task.wifi.TaskScanLanDevice;
import com.dalvafen.device.task.wifi.TaskSendWifiInfo;
import com.dalvafen.device.task.wifi.TaskSetWif2Device;
import com.dalvafen.device.task.wifi.TaskWait4ConnectAuto;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class DeviceTaskManager {

    private final static String TAG = "DeviceTaskManager";

    private Context mContext;
    /**
     * Selects the step table in TaskCollections and defaults to COMMON; changing it mid-flow makes
     * mStepIndex point into a different table while the cached tasks stay.
     */
    private DeviceSetupType mType;

    /**
     * Cache of built tasks in creation order, which is also the order getStateCode and the reports
     * walk.
     */
    private List<BaseTask> mTaskList;
    /**
     * Current task acted on by doTask, skipTask, stopTask and the getters; it is null before the
     * first step or when the factory has no task for a tag.
     */
    private BaseTask mTask;
    /**
     * Position in the step table; -1 means nothing has started, so nextTask lands on step 0.
     */
    private int mStepIndex;
    /**
     * Start of the open timing interval in epoch milliseconds; 0 means no interval is open. The
     * first doTask sets it and stopTask clears it.
     */
    private long mStartTime;
    /**
     * One entry for each stopTask that closed an interval; getCostTime sums them.
     */
    private List<Long> mCostTimeList;

    /**
     * Handed to a task only when generateTask builds it.
     */
    private OnTaskChangedListener mCallback;

    public DeviceTaskManager(Context context) {
        mContext = context;
        mType = DeviceSetupType.COMMON;
        mStepIndex = -1;
        mTaskList = new ArrayList<>();
        mStartTime = 0L;
        mCostTimeList = new ArrayList<>();
    }

    /**
     * 根据异常code转换异常对象
     *
     * @param code 异常code
     * @return 异常对象
     */
    public static TaskErrorInfo convertErrorInfo(String code) {
        // Decodes the layout written by getStateCode: two digits for the setup type ordinal, two
        // for the failing step ordinal, one timeout char where only "1" means true, then one state
        // char per step. For example "07121" gives type ordinal 7, fail step ordinal 12 and
        // timeout true. Any failure, such as a null or short code, a non-digit or an ordinal out
        // of range, is caught and printed. The result is then null if the failure happens before
        // info is built, or partly filled if it happens after.
        TaskErrorInfo info = null;
        try {
            int index = 0;
            int deviceTypeNum = Integer.parseInt(code.substring(index, index + 2));
            index += 2;
            int failStepNum = Integer.parseInt(code.substring(index, index + 2));
            index += 2;
            boolean isTimeout = code.substring(index, index + 1).equals("1");
            index++;
            DeviceSetupType type = DeviceSetupType.values()[deviceTypeNum];

            DeviceSetupTag failTag = DeviceSetupTag.values()[failStepNum];
            info = new TaskErrorInfo();
            info.setErrCode(failTag);
            info.setTimeout(isTimeout);
            // k is the step number and index is the char position; the loop runs until the code's
            // chars run out, so the code's length decides how many steps are decoded, and char k
            // is read against step k of the decoded type.
            for (int k = 0; index < code.length(); k++) {
                DeviceSetupTag tag = (DeviceSetupTag) TaskCollections.getStep(type, k, 0);
                TaskStateHelper.getState(tag, code.substring(index, index + 1), info);
                index++;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return info;
    }

    public DeviceSetupType getType() {
        return mType;
    }

    public void setType(DeviceSetupType type) {
        this.mType = type;
    }

    /**
     * 根据Tag生成对应的Task
     * 其实就是个工厂模式
     *
     * @param tag 任务tag
     * @return 对应的task对象
     */
    private BaseTask generateTask(DeviceSetupTag tag) {
        BaseTask task = null;
        // Default in milliseconds; a case that does not set its own value keeps this one, and
        // several tasks are built with 0 instead.
        int timeout = 10000;
        switch (tag) {
            case CONNECT_USER_WIFI:
            case CONNECT_DEVICE_AP:
                timeout = 18000;
                task = new TaskConnectWifi(mContext, tag, timeout);
                break;
            case SEARCH_DEVICE_1:
                timeout = 10000;
                task = new TaskScanLanDevice(mContext, tag, timeout);
                break;
            case SET_WIFI_TO_DEVICE:
                timeout = 6000;
                task = new TaskSetWif2Device(mContext, tag, timeout);
                break;
            case CONNECT_WIFI_Q:
                task = new TaskConnectWifiQ(mContext, tag, 0);
                break;
            case SEARCH_DEVICE_2:
                timeout = 20000;
                task = new TaskScanLanDevice(mContext, tag, timeout);
                break;
            case SEND_WIFI_INFO_TO_DEVICE:
                timeout = 10000;
                task = new TaskSendWifiInfo(mContext, tag, timeout);
                break;
            case SHOW_CONNECT_WIFI:
                task = new TaskShowConnectWifi(mContext, tag, 0);
                break;
            case WAIT_FOR_CONNECT_WIFI_AUTO:
                timeout = 16000;
                task = new TaskWait4ConnectAuto(mContext, tag, timeout);
                break;
            case CONNECT_DEVICE_1:
                timeout = 8000;
                task = new TaskConnectDevice(mContext, tag, timeout);
                break;
            case CONNECT_DEVICE_2:
            case CONNECT_DEVICE_2_OLD:
                timeout = 10000;
                task = new TaskConnectDevice(mContext, tag, timeout);
                break;
            case QUERY_ID_BY_SESSION:
                task = new TaskQuerySession(mContext, tag, 0);
                break;
            case GET_DEVICE_SETUP_INFO:
                timeout = 10000;
                task = new TaskGetDeviceInfo(mContext, tag, timeout);
                break;
            case CHECK_NICK_EXIST:
                task = new TaskCheckNickExist(mContext, tag, 0);
                break;
            case SHOW_PASSWORD_INPUT:
                task = new TaskShowPasswordInput(mContext, tag, 0);
                break;
            case GET_DEVICE_LIST:
            case SEARCH_DEVICE_ON_SERVER:
                task = new TaskRequestDeviceList(mContext, tag, 0);
                break;
            case REMOVE_SHARE_DEVICE:
                task = new TaskRemoveShareDevice(mContext, tag, 0);
                break;
            case ADD_TO_SERVER:
                task = new TaskAddDevice2Server(mContext, tag, 0);
                break;
            case MODIFY_ON_SERVER:
                task = new TaskModifyDeviceOnServer(mContext, tag, 0);
                break;
            case SET_TIMEZONE_FOR_DEVICE:
                timeout = 6000;
                task = new TaskSetTimezone(mContext, tag, timeout);
                break;
            case GENERATE_DEVICE_DETAIL_INFO:
                task = new TaskGenerateDetail(mContext, tag, 0);
                break;
            case CHECK_ID_FORMAT:
                task = new TaskCheckIDFormat(mContext, tag, 0);
                break;
            case GET_DEVICE_INFO_V2:
            case THIRD_DEVICE_PARAMS_V2:
                task = new TaskGetDeviceInfoOnServerV2(mContext, tag, 0);
                break;
            case GET_TUTK_BOND:
                task = new TaskGetTutkBond(mContext, tag, 0);
                break;
            case CHECK_IP_FORMAT:
                task = new TaskCheckIPFormat(mContext, tag, 0);
                break;
            case GET_PRIVATE_INFO:
                task = new TaskGetPrivateInfo(mContext, tag, 0);
                break;
            case CHECK_IP_EXIST:
                task = new TaskCheckIPExist(mContext, tag, 0);
                break;
            case SET_PRIVATE_INFO:
                task = new TaskSetPrivateInfo(mContext, tag, 0);
                break;
            case CHECK_GP_NAME_EXIST:
                task = new TaskCheckGroupNameExist(mContext, tag, 0);
                break;
            case GET_GROUP_LIST:
                task = new TaskGetGroupList(mContext, tag, 0);
                break;
            case ADD_GP_TO_SERVER:
                task = new TaskAddGroup2Server(mContext, tag, 0);
                break;
            case MODIFY_GP_ON_SERVER:
                task = new TaskModifyGroupOnServer(mContext, tag, 0);
                break;
            case GET_TEMP_DEVICE_LIST:
                task = new TaskRequestTempDeviceList(mContext, tag, 0);
                break;
            case DELETE_TEMP_DEVICE:
                task = new TaskDeleteTempDevice(mContext, tag, 0);
                break;
            case SCAN_BT_DEVICE:
                task = new TaskScanBluetooth(mContext, tag, 0);
                break;
            case CONNECT_BLUETOOTH:
                task = new TaskConnectBluetooth(mContext, tag, 10000);
                break;
            case SEND_WIFI_INFO_TO_DEVICE_BY_BT:
                // timeout still holds the 10000 default here because this case never sets it, so
                // the task gets 10000 + 5000 = 15000.
                task = new TaskSendWifiInfoByBT(mContext, tag, timeout + 5000);
                break;
            case DEVICE_CLOUD_PROMOTION:
                task = new TaskCanBuyCloud(mContext, tag, 0);
                break;
            case LINKVISUAL_BIND:
                task = new TaskBindLinkVisual(mContext, tag, 0);
                break;
            case GET_APP_ADD_MODE:
                task = new TaskGetAddMode(mContext, tag, 0);
                break;
            case SET_PWD_TO_DEVICE:
                task = new TaskModifyDevPwd(mContext, tag, 0);
                break;
            case SWITCH_2_LINKVISUAL:
                task = new TaskSwitch2LinkVisual(mContext, tag, 0);
                break;
            case GENERATE_PAIR_QRCODE:
                task = new TaskGeneratePairQrCode(mContext, tag, 0);
                break;
            case SEND_SESSION_TO_DEVICE_BY_OPT:
                task = new TaskSendSessionByP2P(mContext, tag, 0);
                break;
            case CONFIG_APN_BY_BLE:
                task = new TaskConfigAPNByBle(mContext, tag, 20000);
                break;
            // A tag without a case yields null; getTaskStepByIndex then leaves mTask null, and
            // doTask returns false.
            default:
                break;
        }

        // The callback is copied into the task only at creation, so a later setCallback does not
        // reach tasks already cached.
        if (null != task) {
            task.setCallback(mCallback);
        }

        return task;
    }

    /**
     * 获得可用的Task对象
     * CONNECT_DEVICE_1与CONNECT_DEVICE_2共用同一个Task，需要时把已有task的tag改为请求的tag
     *
     * @param taskTag 类型
     * @return 任务Task
     */
    private BaseTask getTask(DeviceSetupTag taskTag) {
        // Linear scan of the cached tasks; the first exact or shared match wins.
        for (BaseTask task : mTaskList) {
            if (task.getTag() == taskTag) {
                return task;
            } else {
                // The retag is permanent: later lookups, getStateCode and getTaskState see this
                // one task under the requested tag. CONNECT_DEVICE_2_OLD takes no part in the
                // sharing.
                if (task.getTag() == DeviceSetupTag.CONNECT_DEVICE_1 && taskTag == DeviceSetupTag.CONNECT_DEVICE_2) {
                    task.setTag(DeviceSetupTag.CONNECT_DEVICE_2);
                    return task;
                } else if (task.getTag() == DeviceSetupTag.CONNECT_DEVICE_2 && taskTag == DeviceSetupTag.CONNECT_DEVICE_1) {
                    task.setTag(DeviceSetupTag.CONNECT_DEVICE_1);
                    return task;
                }
            }
        }
        // null tells the caller to build a new task.
        return null;
    }

    /**
     * 根据索引位置决定要执行哪个任务
     *
     * @param index 索引
     * @return 任务类型
     */
    private DeviceSetupTag getTaskStepByIndex(int index) {
        DeviceSetupTag taskTag;
        // A step index inside the list reuses the task at that position when its tag matches the
        // step's tag. Positions match step indices only while every earlier step appended a new
        // task; a reused or null task leaves the list shorter, so other cases look up by tag.
        if (mTaskList.size() > index
                && mTaskList.get(index).getTag() == TaskCollections.getStep(mType, index, 0)) {
            mTask = mTaskList.get(index);
            taskTag = mTask.getTag();
        } else {
            // Past the end of the step table the tag is null and mTask is left unchanged, so a
            // null return marks the end of the steps while mTask still holds the previous task.
            taskTag = (DeviceSetupTag) TaskCollections.getStep(mType, index, 0);
            if (null != taskTag) {
                mTask = getTask(taskTag);
                if (null == mTask) {
                    // No cached or shared task exists for this tag, so one is built; a null from
                    // the factory is not cached.
                    mTask = generateTask(taskTag);
                    if (null != mTask) {
                        mTaskList.add(mTask);
                    }
                }
            }
        }
        return taskTag;
    }

    /**
     * 执行第一个task
     *
     * @return 任务类型
     */
    public DeviceSetupTag firstTask() {
        // Restarts at step 0 without clearing cached tasks, the open interval or recorded costs.
        mStepIndex = 0;
        return getTaskStepByIndex(mStepIndex);
    }

    public void moveToFirst() {
        // Only rewinds the index, so the next nextTask resolves step 0; mTask keeps its value
        // until then.
        mStepIndex = -1;
    }

    /**
     * 获得下一个任务
     *
     * @return 任务类型
     */
    public DeviceSetupTag nextTask() {
        // Moves one step forward; past the last step the returned tag is null.
        mStepIndex++;
        return getTaskStepByIndex(mStepIndex);
    }

    /**
     * 获取任务类型
     *
     * @return 任务类型
     */
    public DeviceSetupTag getTaskTag() {
        // For the shared connect task this is whichever of the two tags it was last given.
        if (null != mTask) {
            return mTask.getTag();
        }
        return null;
    }

    public boolean doTask(long delayTime, Object... object) {
        if (null != mTask) {
            // Only the first run after construction or after stopTask opens an interval, so a
            // single interval spans every step run until stopTask.
            if (mStartTime == 0L) {
                mStartTime = System.currentTimeMillis();
            }

            // The delay and arguments pass through unchanged; what they mean is up to the task.
            return mTask.exec(delayTime, object);
        }
        // false when there is no current task, for example when the factory had no task for the
        // step.
        return false;
    }

    private int getStepIndexByTag(DeviceSetupTag taskTag, int defIndex) {
        // Returns the first step index whose tag is taskTag, or defIndex when getStep returns null
        // first; the loop has no other exit, so the step table must end with a null entry.
        for (int k = 0; ; k++) {
            Object step = TaskCollections.getStep(mType, k, 0);
            if (null == step) {
                return defIndex;
            }
            if (step == taskTag) {
                return k;
            }
        }
    }

    public boolean doTask(DeviceSetupTag taskTag, long delayTime, Object... object) {
        // Falls back to searching cached tasks by tag; a match also moves mStepIndex to the step
        // index of that tag, so nextTask() continues from there.
        if (null != mTask && mTask.getTag() == taskTag) {
            return doTask(delayTime, object);
        } else {
            // Only tasks already cached are searched, and only by exact tag: nothing is built and
            // getTask's CONNECT_DEVICE_1/2 sharing is not applied, so an uncached tag returns
            // false.
            int size = mTaskList.size();
            for (int i = 0; i < size; i++) {
                BaseTask task = mTaskList.get(i);
                if (task.getTag() == taskTag) {
                    if (mStartTime == 0L) {
                        mStartTime = System.currentTimeMillis();
                    }

                    // If the tag is not in the current type's table, mStepIndex keeps its value.
                    mStepIndex = getStepIndexByTag(taskTag, mStepIndex);
                    mTask = task;
                    return mTask.exec(delayTime, object);
                }
            }
        }
        return false;
    }

    /**
     * 跳过任务，此方法提供直接绕过当前任务的功能
     */
    public boolean skipTask() {
        if (null != mTask) {
            // Defers to the task's own skip; true only means a current task existed.
            mTask.skip();
            return true;
        }
        return false;
    }

    /**
     * 终止任务，此方法请谨慎使用，一般是任务逻辑执行异常，程序不能继续执行了，让程序直接走完
     *
     * @return true:可以正常调用stop方法
     */
    public boolean stopTask() {
        if (null != mTask) {
            long time = System.currentTimeMillis();
            // A cost is recorded only while an interval is open, so a second stopTask with no
            // doTask in between adds nothing. Example: doTask at 1000 ms and stopTask at 4500 ms
            // add 3500 to mCostTimeList and reset mStartTime to 0.
            if (mStartTime != 0L) {
                long costTime = time - mStartTime;
                mStartTime = 0;
                mCostTimeList.add(costTime);
            }
            // The stop is requested of the current task only; other cached tasks are not touched.
            mTask.requestStop();
            return true;
        }
        return false;
    }

    public void clearTask() {
        // Releases every cached task and empties the cache; mTask, mStepIndex and mCostTimeList
        // keep their values.
        for (BaseTask task : mTaskList) {
            task.release();
        }
        mTaskList.clear();
    }

    public int getProgress() {
        if (null != mTask) {
            // Column 1 of the step table at the current index holds the progress value, read as an
            // Integer; the result is 0 when there is no current task or no value.
            Object progress = TaskCollections.getStep(mType, mStepIndex, 1);
            if (null != progress) {
                return ((Integer) progress).intValue();
            }
        }
        return 0;
    }

    /**
     * 获得任务超时时长
     *
     * @return 超时时长
     */
    public long getTimeoutDuration() {
        if (null != mTask) {
            return mTask.getTimeoutDuration();
        }
        // 0 when there is no current task.
        return (long) 0;
    }

    public boolean isRunning() {
        if (null != mTask) {
            // Reflects only the current task, not the other cached ones.
            return mTask.isRunning();
        }
        return false;
    }

    /**
     * 获得状态描述字符串
     *
     * @param failTag   失败tag
     * @param isTimeout true表示超时失败
     * @return 失败描述字符串
     */
    public String getStateString(DeviceSetupTag failTag, boolean isTimeout) {
        // Readable dump for logs: setup type, failing tag and timeout flag, then one line for each
        // execution record of every cached task in cache order, so a step run twice shows up
        // twice.
        String result = "devType: " + mType + "\n";
        result += "task: " + failTag + "\n";
        result += "timeout: " + isTimeout + "\n";
        for (BaseTask task : mTaskList) {
            for (ExecuteInfo info : task.getExecInfo()) {
                result += info.getTag() + ": " + info.getState() + "\n";
            }
        }
        return result;
    }

    public String getStateCode(DeviceSetupTag failTag, boolean isTimeout) {
        // Both leading fields are zero-padded to two digits, so ordinals must stay below 100 to
        // fit convertErrorInfo's fixed widths. Example: type ordinal 3, fail ordinal 7 and timeout
        // true give "03071" ahead of the per-step chars.
        DecimalFormat decimalFormat = new DecimalFormat("00");
        StringBuilder stringBuilder = new StringBuilder(decimalFormat.format(mType.ordinal()));
        stringBuilder.append(decimalFormat.format(failTag.ordinal()));
        stringBuilder.append(isTimeout ? 1 : 0);
        for (BaseTask task : mTaskList) {
            // One char per step, in list order (the steps' order): the state of its last
            // execution, so a step run more than once does not shift the later steps.
            stringBuilder.append(TaskStateHelper.getCode(task.getState()));
        }
        return stringBuilder.toString();
    }

    /**
     * 获取某任务的执行时间
     *
     * @param taskTag 任务tag
     * @return 执行耗时
     */
    public long getTaskCostTime(DeviceSetupTag taskTag) {
        long taskCostTime = 0L;
        for (BaseTask task : mTaskList) {
            // Only the first cached task with this tag counts, with its costs summed over all its
            // executions. Example: records with costs [1200] and [800, 300] give 2300. The result
            // is 0 when no task is cached for the tag.
            if (null != task && task.getTag().equals(taskTag)) {
                List<ExecuteInfo> execInfoList = task.getExecInfo();
                for (ExecuteInfo execInfo : execInfoList) {
                    if (null == execInfo) {
                        continue;
                    }
                    List<Long> costList = execInfo.getCostList();
                    if (null != costList && !costList.isEmpty()) {
                        int size = costList.size();
                        for (int i = 0; i < size; i++) {
                            taskCostTime += costList.get(i);
                        }
                    }
                }
                return taskCostTime;
            }
        }
        return taskCostTime;
    }

    /**
     * 获取任务的执行耗时描述，打log用的。
     *
     * @return 耗时描述字符串
     */
    public String getCostTimeStr() {
        // One line per execution record, listing its costs each followed by ", ", or "0" when the
        // record has no cost list.
        String result = "";
        for (BaseTask task : mTaskList) {
            for (ExecuteInfo info : task.getExecInfo()) {
                result += info.getTag() + ": ";
                List<Long> costList = info.getCostList();
                if (null == costList) {
                    result += "0";
                } else {
                    for (Long cost : costList) {
                        result += cost + ", ";
                    }
                }
                result += "\n";
            }
        }
        // This total comes from the stopTask intervals, not from the per-execution costs listed
        // above, so the two figures can differ.
        result += "Total: ";
        result += getCostTime();
        result += "\n";
        return result;
    }

    public long getCurrentCostTime() {
        // Sums every execution cost of every cached task, unlike getCostTime, which sums the
        // stopTask intervals.
        long costTime = 0L;
        if (null != mTaskList) {
            for (BaseTask task : mTaskList) {
                for (ExecuteInfo info : task.getExecInfo()) {
                    List<Long> costList = info.getCostList();
                    if (null != costList) {
                        for (Long cost : costList) {
                            costTime += cost;
                        }
                    }
                }
            }
        }
        return costTime;
    }

    public long getCostTime() {
        long costTime = 0L;
        // Covers every interval recorded by stopTask since construction; clearTask does not reset
        // them.
        for (Long cost : mCostTimeList) {
            costTime += cost;
        }
        return costTime;
    }

    public Enum getTaskState(DeviceSetupTag deviceTaskId) {
        for (BaseTask task : mTaskList) {
            // Looks for the first cached task with this exact tag and returns null when none has
            // been built; the shared connect task answers only to its current tag.
            if (task != null && task.getTag().equals(deviceTaskId)) {
                return task.getState();
            }
        }
        return null;
    }

    public void setCallback(OnTaskChangedListener callback) {
        // Affects only tasks built after this call.
        mCallback = callback;
    }

}
