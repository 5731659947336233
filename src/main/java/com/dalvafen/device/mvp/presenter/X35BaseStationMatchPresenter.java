/*
 * Adds a base-station device in two phases. addDevice first connects to the device directly
 * through a reusable TaskConnectDevice. When that task reports a change, doFirstTask runs the
 * ordered steps of a DeviceTaskManager. getTaskParam decides whether each step is skipped or what
 * arguments it gets. The onTaskChanged, onTaskError and onTaskTimeout callbacks update the shared
 * mSetupInfo and either advance the chain or report failure tips through addResult. After the last
 * step, the device list is refreshed and the new device is looked up by its id to report success.
 * setArgument must run before addDevice, since every step reads mSetupInfo.
 */
package com.dalvafen.device.mvp.presenter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.dalvafen.bussiness.utils.DeviceTool;
import com.dalvafen.device.dev.DeviceSetupTag;
import com.dalvafen.device.dev.DeviceSetupType;
import com.dalvafen.device.listener.OnTaskChangedListener;
import com.dalvafen.device.mvp.contact.X35BaseStationMatchContact;
import com.dalvafen.device.pojo.DeviceSetupInfo;
import com.dalvafen.device.pojo.DeviceTempListInfo;
import com.dalvafen.device.task.DeviceTaskManager;
import com.dalvafen.device.task.TaskErrorParam;
import com.dalvafen.device.task.TaskExecParam;
import com.dalvafen.device.task.base.BaseTask;
import com.dalvafen.device.task.dev.TaskConnectDevice;
import com.dalvafen.http.cache.AddBaseStationCache;
import com.dalvafen.http.pojo.base.BaseInfo;
import com.dalvafen.http.pojo.device.AddDeviceGuideInfo;
import com.dalvafen.http.pojo.device.DeviceListInfo;
import com.dalvafen.http.utils.IOExceptionUtil;
import com.dalvafen.modulelist.listener.OnListChangedListener;
import com.dalvafen.modulelist.manager.DeviceListManager;
import com.dalvafen.modulelist.pojo.wrapper.DeviceWrapper;
import com.bravora.commonutils.cache.UserCache;
import com.bravora.commonutils.log.JALog;
import com.bravora.commonutils.mvpbase.BasePresenter;
import com.bravora.modulesrc.SrcStringManager;

import java.io.IOException;
import java.util.ArrayList;

public class X35BaseStationMatchPresenter extends BasePresenter<X35BaseStationMatchContact.IView>
        implements X35BaseStationMatchContact.Presenter, OnTaskChangedListener {

    private static final String TAG = "X35BaseStationMatchPresenter";

    /**
     * Activity passed to addDevice; the task manager and connect task are built with it, and
     * onDetach nulls it so a late list-refresh callback reports nothing.
     */
    private Activity mTarget;
    /**
     * Created lazily by initTask and set to null by clearTask; every method that drives steps
     * checks it for null first, so the chain stops once it is cleared.
     */
    private DeviceTaskManager mTaskManager;
    /**
     * Direct-connection task created once by connectDev and reused on later attempts, such as a
     * retry with a password; onDetach releases it.
     */
    private BaseTask mConnectTask;

    /**
     * 添加设备的信息
     */
    private DeviceSetupInfo mSetupInfo;
    /**
     * 添加完成后，表示设备的wrapper对象
     */
    private DeviceWrapper mWrapper;

    @Override
    protected void init() {

    }

    /**
     * Releases the connect task and drops the activity before the base detach, then stops and
     * clears the step manager so no further steps run.
     */
    @Override
    public void onDetach() {
        if (mConnectTask != null) {
            mConnectTask.release();
            mConnectTask = null;
        }
        mTarget = null;
        super.onDetach();
        clearTask();
    }

    /**
     * Without a context nothing is read and mSetupInfo stays null, so addDevice will report
     * failure at once.
     */
    @Override
    public void setArgument(Intent intent) {
        if (getContext() == null) {
            return;
        }
        mSetupInfo = (DeviceSetupInfo) intent.getSerializableExtra("setup_info");
        if (mSetupInfo != null) {
            Context context = getContext();
            // Any nickname carried in the intent is replaced by the generic device string;
            // CHECK_NICK_EXIST may later replace it again through onTaskError.
            mSetupInfo.setDeviceNick(context.getString(SrcStringManager.SRC_devicelist_device));
        }
    }

    /*--------------------------------业务数据操作-----------------------------*/

    @Override
    public void addDevice(Activity target) {
        // Without setup info no task is built and the view gets a plain failure with no tips.
        if (mSetupInfo == null) {
            getView().addResult(false, null);
            return;
        }
        // The activity must be stored before initTask, because a new DeviceTaskManager is
        // constructed with mTarget.
        mTarget = target;
        initTask();
        connectDev();
    }

    /**
     * The uid is present only after onTaskFinish found the new device in the refreshed list;
     * before that, only the setup info is packed.
     */
    @Override
    public Bundle getExtraBundle() {
        Bundle bundle = new Bundle();
        if (mWrapper != null) {
            bundle.putString("uid_key", mWrapper.getUID());
        }
        if (mSetupInfo != null) {
            bundle.putSerializable("setup_info", mSetupInfo);
        }
        return bundle;
    }

    /**
     * Stores the entered password on the shared setup info and reruns the same connect task, which
     * is sent mSetupInfo on each exec.
     */
    @Override
    public void connectDevWithPwd(String password) {
        mSetupInfo.setDevicePassword(password);
        connectDev();
    }

    /**
     * Looks up the guide info of the base station currently being added in AddBaseStationCache and
     * returns its side image URL, or null when the guide or its product info is missing.
     */
    @Override
    public String getDevProductPngUrl() {
        String parentTarget = AddBaseStationCache.getInstance().getCurrentBaseStationAdd();
        AddDeviceGuideInfo guideInfo = AddBaseStationCache.getInstance().getBaseStationInfo(parentTarget);
        if (guideInfo != null && guideInfo.getProductInfo() != null) {
            return guideInfo.getProductInfo().getSideImgUrl();
        }
        return null;
    }

    /*------------------------------任务操作--------------------------------*/

    private void initTask() {
        // The manager is reused across attempts, so the callback is registered only once, when it
        // is created.
        if (mTaskManager == null) {
            mTaskManager = new DeviceTaskManager(mTarget);
            mTaskManager.setCallback(this);
        }
        // The type is set again on every attempt, including when the manager is reused.
        mTaskManager.setType(DeviceSetupType.ID);
    }

    /**
     * Stops the running step, clears the queue and drops the manager, so later doNextTask or
     * doFirstTask calls return at once.
     */
    private void clearTask() {
        if (mTaskManager != null) {
            mTaskManager.stopTask();
            mTaskManager.clearTask();
            mTaskManager = null;
        }
    }

    /**
     * 从第一步开始执行任务
     */
    private void doFirstTask() {
        // Reached from the connect task's callback and from the server-error code 3302 restart;
        // does nothing once clearTask has run.
        if (mTaskManager == null) {
            return;
        }
        // Unless isLocalAPI is set, the chain does not start while DeviceTool.isConnectOnIPC
        // reports true; the view gets the pairing-fail and network tips instead.
        if (!DeviceSetupInfo.isLocalAPI) {
            if (DeviceTool.isConnectOnIPC(getContext())) {
                Context context = getContext();
                if (getView() != null) {
                    ArrayList<String> tipList = new ArrayList<>();
                    tipList.add(context.getString(SrcStringManager.SRC_Addevice_basestation_pairing_fail));
                    tipList.add(context.getString(SrcStringManager.SRC_Addevice_check_phone_network));
                    getView().addResult(false, tipList);
                }
                return;
            }
        }

        // Rewinds the step queue so a restart, for example after code 3302, repeats every step;
        // steps whose work is done skip themselves in getTaskParam.
        mTaskManager.moveToFirst();
        doNextTask();
    }

    /**
     * 执行下一步任务
     *
     * @return 是否执行完最后一个任务，或者是阻塞了后面的任务
     */
    private boolean doNextTask() {
        // Returns true when the chain ended, is waiting for a callback, or continued; returns
        // false only when there is no manager or a step could not start. Callers here ignore the
        // value.
        if (mTaskManager == null) {
            return false;
        }
        // A null tag means the queue is exhausted, which is the only path to onTaskFinish.
        DeviceSetupTag taskTag = mTaskManager.nextTask();
        if (taskTag == null) {
            JALog.i(TAG, "doNextTask: 所有任务执行完毕");
            onTaskFinish();
            return true;
        }
        // State 1 recurses at once to the next step. For example, three skipped steps in a row
        // recurse three times before a step that waits (state 0) ends the recursion until its
        // callback calls doNextTask again.
        int state = doTask(taskTag);
        switch (state) {
            case 1:
                doNextTask();
                break;
            case 0:
                break;
            case -1:
            default:
                return false;
        }
        return true;
    }

    /**
     * 执行单个任务
     *
     * @param task
     * @return 任务执行结果
     * 1---跳过或无需等待
     * -1---失败
     * 0---等待任务回调
     */
    private int doTask(DeviceSetupTag task) {
        // Turns the flags set by getTaskParam into the state that doNextTask reads: 1 means go on
        // now, 0 means wait for a callback, -1 means the step could not start.
        TaskExecParam param = new TaskExecParam();
        getTaskParam(task, param);

        // A skipped step is still marked in the manager, so the queue moves past it before the
        // caller asks for the next tag.
        if (param.skip) {
            mTaskManager.skipTask();
            return 1;
        }
        // A break flag returns 0 without starting the step, so the chain stalls until some
        // callback calls doNextTask.
        if (param.bbreak) {
            return 0;
        }
        // A step that started and is synchronous waits for onTaskChanged (0); one that is not
        // synchronous lets the chain continue at once (1).
        if (mTaskManager.doTask(task, param.delayTime, param.objects)) {
            return param.sync ? 0 : 1;
        } else {
            return -1;
        }
    }


    /**
     * 任务完成
     */
    private void onTaskFinish() {
        // The manager is cleared before the refresh, so callbacks that arrive late cannot restart
        // the chain.
        clearTask();
        DeviceListManager.getDefault().refresh(DeviceListManager.ID, new OnListChangedListener() {
            @Override
            public void onRefreshCompleted(int pageIndex, boolean fullData) {
                // mTarget is copied to a local, and onDetach nulls the field, so a refresh that
                // completes after detach reports nothing.
                Activity target = mTarget;
                if (target != null && getView() != null) {
                    // The device is matched by the setup info's EseeId; if it is not in the
                    // refreshed list, mWrapper stays null and no result is sent to the view.
                    mWrapper = DeviceListManager.getDefault().findDevice(mSetupInfo.getEseeId());
                    if (mWrapper != null) {
                        // The success result is posted to the activity's UI thread, whichever
                        // thread delivers the refresh callback, and the view is checked again at
                        // that point.
                        target.runOnUiThread(() -> {
                            if (getView() != null) {
                                getView().addResult(true, null);
                            }
                        });
                    }
                }
            }

            @Override
            public void onCommandResult(int result) {

            }

            @Override
            public void onDeviceAdded(DeviceWrapper device) {

            }

            @Override
            public void onDeviceInfoChanged(DeviceWrapper device) {

            }

            @Override
            public void onDeviceRemoved(DeviceWrapper device) {

            }

            @Override
            public void onCameraCountChanged(DeviceWrapper device, int position, int count) {

            }
        });
    }

    /**
     * 获取任务执行参数
     *
     * @param task
     * @param param
     */
    private void getTaskParam(DeviceSetupTag task, TaskExecParam param) {
        // Fills param in place for one step: either skip is set, or objects gets the arguments the
        // manager passes to that step. Tags not listed reach the default case and get neither.
        switch (task) {
            // Skipped under isLocalAPI; otherwise it gets the access token and setup info. An
            // error in this step still advances the chain, through onTaskError.
            case GET_APP_ADD_MODE:
                if (DeviceSetupInfo.isLocalAPI) {
                    param.skip = true;
                    return;
                }
                param.objects = new Object[2];
                param.objects[0] = UserCache.getInstance().getAccessToken();
                param.objects[1] = mSetupInfo;
                break;
            case REMOVE_SHARE_DEVICE:
                if (!TextUtils.isEmpty(mSetupInfo.getShareId())) {
                    param.objects = new Object[2];
                    param.objects[0] = UserCache.getInstance().getAccessToken();
                    param.objects[1] = mSetupInfo;
                } else {
                    JALog.i(TAG, "doTask: 不存在分享设备，跳过" + task);
                    param.skip = true;
                }
                break;
            // 将设备信息上报至服务器
            case ADD_TO_SERVER:
                // Runs only for a device without a server id whose type is not MONOPOLY.
                // MODIFY_ON_SERVER below runs only when the id is nonzero, so a MONOPOLY device
                // with id 0 skips both steps.
                if (mSetupInfo.getlDeviceId() == 0 &&
                        mSetupInfo.getType() != DeviceSetupType.MONOPOLY) {
                    param.objects = new Object[2];
                    param.objects[0] = UserCache.getInstance().getAccessToken();
                    param.objects[1] = mSetupInfo;
                } else {
                    JALog.i(TAG, "doTask: 设备已存在于服务器，跳过" + task);
                    param.skip = true;
                }
                break;
            // 强制更新设备信息
            case MODIFY_ON_SERVER:
                if (mSetupInfo.getlDeviceId() != 0) {
                    param.objects = new Object[2];
                    param.objects[0] = UserCache.getInstance().getAccessToken();
                    param.objects[1] = mSetupInfo;
                } else {
                    JALog.i(TAG, "doTask: 已经执行添加服务器，跳过" + task);
                    param.skip = true;
                }
                break;
            // 刷新设备列表，检查服务器是否存在
            case GET_DEVICE_LIST:
                // The cached list counts as fresh for 30000 ms. For example, a list stored 20000
                // ms ago is reused and the step is skipped, while one stored 31000 ms ago is
                // fetched again with only the access token.
                DeviceTempListInfo deviceList = mSetupInfo.getDeviceList();
                if (deviceList == null ||
                        (System.currentTimeMillis() - deviceList.getGotTime()) > 30000) {
                    param.objects = new Object[1];
                    param.objects[0] = UserCache.getInstance().getAccessToken();
                } else {
                    JALog.i(TAG, "doTask: 设备列表已获取，跳过" + task);
                    param.skip = true;
                }
                break;
            // 获取设备的私有属性信息
            case GET_PRIVATE_INFO:
                // Private info is fetched once; after onTaskChanged stores the returned setup
                // info, a restarted chain skips this step.
                if (mSetupInfo.getPrivateInfo() == null) {
                    param.objects = new Object[2];
                    param.objects[0] = UserCache.getInstance().getAccessToken();
                    param.objects[1] = mSetupInfo;
                } else {
                    param.skip = true;
                }
                break;
            // These connection, password and APN steps are always skipped in this flow; the device
            // connection is made separately by connectDev before the chain starts.
            case CONNECT_DEVICE_2:
            case CONNECT_DEVICE_2_OLD:
            case SET_PWD_TO_DEVICE:
            case CONFIG_APN_BY_BLE:
                param.skip = true;
                break;
            case DEVICE_CLOUD_PROMOTION:
                param.skip = true;
                break;
            case CHECK_ID_FORMAT:
                param.skip = true;
                break;
            case GET_DEVICE_INFO_V2:
                param.skip = true;
                break;

            case THIRD_DEVICE_PARAMS_V2:
                if (DeviceSetupInfo.isLocalAPI) {
                    param.skip = true;
                    return;
                }
                // Skipped under isLocalAPI, when the code's extra data exists and lacks the
                // third-party ability, or when third-party parameters were already obtained.
                // Otherwise the setup info is the only argument.
                if (mSetupInfo.getCodeExtra() != null && !mSetupInfo.getCodeExtra().hasAbilityThird()) {
                    param.skip = true;
                    JALog.i(TAG, "拓展二维码明确不支持三方平台，跳过 " + task);
                } else if (mSetupInfo.hasThirdDeviceInfo() && mSetupInfo.getThirdDeviceInfo().getThirdParam() != null) {
                    // 已经获取过三方参数
                    param.skip = true;
                    JALog.i(TAG, "已请求过三方参数，跳过 " + task + " --> " + mSetupInfo.getThirdDeviceInfo());
                } else {
                    param.objects = new Object[1];
                    param.objects[0] = mSetupInfo;
                }
                break;

            case LINKVISUAL_BIND:
                if (DeviceSetupInfo.isLocalAPI) {
                    param.skip = true;
                    return;
                }
                // Checks run in order and each applies only if no earlier one set skip. The step
                // runs only when third-party params exist, the code's extra data (if any) allows
                // LinkVisual, the channel is "2" and bind is not 1.
                boolean skip = false;
                if (!mSetupInfo.hasThirdDeviceInfo() || mSetupInfo.getThirdDeviceInfo().getThirdParam() == null) {
                    // 非三方设备，不需要三方设备信息
                    skip = true;
                    JALog.i(TAG, "非三方平台设备，跳过 " + task);
                }
                if (!skip && mSetupInfo.getCodeExtra() != null && !mSetupInfo.getCodeExtra().hasAbilityLinkvisual()) {
                    skip = true;
                    JALog.i(TAG, "已明确不支持LinkVisual，跳过 " + task);
                }
                // 三方通道 "2" 表示 LinkVisual
                if (!skip && mSetupInfo.hasThirdDeviceInfo() && !"2".equals(mSetupInfo.getThirdDeviceInfo().getThirdChannel())) {
                    skip = true;
                    JALog.i(TAG, "非LinkVisual设备[" + mSetupInfo.getThirdDeviceInfo().getThirdChannel() + "]，跳过 " + task);
                }
                if (!skip && mSetupInfo.hasThirdDeviceInfo() && mSetupInfo.getThirdDeviceInfo().getBind() == 1) {
                    skip = true;
                    JALog.i(TAG, "设备已绑定完成，跳过");
                }
                if (skip) {
                    param.skip = true;
                } else {
                    // When the bind runs, its arguments are the setup info and a true flag.
                    param.objects = new Object[2];
                    param.objects[0] = mSetupInfo;
                    param.objects[1] = true;
                }
                break;

            // Always runs with the setup info; a nickname sent back as an error string is stored
            // by onTaskError before the chain continues.
            case CHECK_NICK_EXIST:
                param.objects = new Object[1];
                param.objects[0] = mSetupInfo;
                break;

            default:
                break;
        }
    }

    @Override
    public void onTaskChanged(DeviceSetupTag task, Object param, boolean success) {
        // Stores each step's outcome in mSetupInfo before the chain advances, so later steps in
        // getTaskParam see the new state.
        switch (task) {
            case REMOVE_SHARE_DEVICE:
                // Clearing the share id makes this step skip itself on a restart; dropping the
                // cached list forces GET_DEVICE_LIST to fetch again.
                mSetupInfo.setShareId("");
                mSetupInfo.setDeviceList(null);
                break;
            case GET_DEVICE_LIST:
                // Stamping the fetch time is what lets a restarted chain within 30000 ms skip
                // GET_DEVICE_LIST.
                if (param != null) {
                    DeviceListInfo listInfo = (DeviceListInfo) param;
                    DeviceTempListInfo tempListInfo = mSetupInfo.getDeviceList();
                    if (tempListInfo == null) {
                        tempListInfo = new DeviceTempListInfo();
                    }
                    tempListInfo.setGotTime(System.currentTimeMillis());
                    tempListInfo.setCount(listInfo.getCount());
                    tempListInfo.setList(listInfo.getList());
                    mSetupInfo.setDeviceList(tempListInfo);
                }
                break;
            case GET_APP_ADD_MODE:
            case GET_PRIVATE_INFO:
            case THIRD_DEVICE_PARAMS_V2:
                // These steps return an updated setup info, which replaces the shared one; any
                // other payload leaves it unchanged.
                if (param instanceof DeviceSetupInfo) {
                    mSetupInfo = (DeviceSetupInfo) param;
                }
                break;
            case ADD_TO_SERVER:
                // Resetting the id to 0 means a restarted chain runs ADD_TO_SERVER again and skips
                // MODIFY_ON_SERVER.
                mSetupInfo.setlDeviceId(0L);
                break;
            case LINKVISUAL_BIND:
                // Integer codes -36, -34, -33, -38 and -39 show pairing-fail tips and return
                // without advancing the chain. Any other integer falls through to the success
                // check below.
                if (param instanceof Integer) {
                    int result = (int) param;
                    switch (result) {
                        case -36:
                        case -34:
                        case -33:
                            if (getView() != null && getContext() != null) {
                                ArrayList<String> tipList = new ArrayList<>();
                                tipList.add(getContext().getString(SrcStringManager.SRC_Addevice_basestation_pairing_fail));
                                tipList.add(getContext().getString(SrcStringManager.SRC_Addevice_check_phone_network));
                                getView().addResult(false, tipList);
                            }
                            return;
                        case -38:
                            if (getView() != null && getContext() != null) {
                                ArrayList<String> tipList = new ArrayList<>();
                                tipList.add(getContext().getString(SrcStringManager.SRC_Addevice_basestation_pairing_fail));
                                tipList.add(getContext().getString(SrcStringManager.SRC_adddevice_linkvisual_device));
                                getView().addResult(false, tipList);
                            }
                            return;
                        case -39:
                            if (getView() != null && getContext() != null) {
                                ArrayList<String> tipList = new ArrayList<>();
                                tipList.add(getContext().getString(SrcStringManager.SRC_Addevice_basestation_pairing_fail));
                                tipList.add(getContext().getString(SrcStringManager.SRC_adddevice_linkvisual_device_exclusively_occupied));
                                getView().addResult(false, tipList);
                            }
                            return;
                    }
                    break;
                }

                if (param instanceof DeviceSetupInfo) {
                    mSetupInfo = (DeviceSetupInfo) param;
                }
                break;
            default:
                break;
        }
        // The chain advances only on success; an unsuccessful change stops it without a tip.
        if (success) {
            doNextTask();
        }
    }

    @Override
    public void onTaskError(DeviceSetupTag task, Object error) {
        // Two steps keep going after an error: GET_APP_ADD_MODE, and CHECK_NICK_EXIST after taking
        // a returned nickname string. Every other step tries the server-error table first and
        // falls back to the generic pairing-fail and network tips.
        switch (task) {
            // 获取添加模式出错时继续下一步
            case GET_APP_ADD_MODE:
                doNextTask();
                break;
            case CHECK_NICK_EXIST:
                if (error instanceof String) {
                    mSetupInfo.setDeviceNick((String) error);
                }
                doNextTask();
                break;
            default:
                if (handleApiError(error)) {
                    return;
                }
                if (getView() != null && getContext() != null) {
                    Context context = getContext();
                    ArrayList<String> tipList = new ArrayList<>();
                    tipList.add(context.getString(SrcStringManager.SRC_Addevice_basestation_pairing_fail));
                    tipList.add(context.getString(SrcStringManager.SRC_Addevice_check_phone_network));
                    getView().addResult(false, tipList);
                }
                break;
        }
    }

    @Override
    public boolean onTaskTimeout(DeviceSetupTag task, Object param, long timeout) {
        // GET_APP_ADD_MODE returns false without tips. An ADD_TO_SERVER timeout first goes through
        // the server-error table, and falls to handleDefaultTimeout only when the code is
        // unhandled. Every other step goes straight to handleDefaultTimeout.
        switch (task) {
            case GET_APP_ADD_MODE:
                return false;
            case ADD_TO_SERVER:
                if (handleApiError(param)) {
                    return true;
                }
                break;
            default:
                break;
        }
        handleDefaultTimeout(param);
        return true;
    }

    /**
     * Normalizes the error payload into a code and optional BaseInfo, then returns whether
     * handleServerError dealt with that code.
     */
    private boolean handleApiError(Object param) {
        TaskErrorParam errorParam = new TaskErrorParam();
        genTaskErrorCode(param, errorParam);
        return handleServerError(errorParam.getCode(), errorParam.getBaseInfo());
    }

    /**
     * Maps the payload type to a code: a String becomes -16, an IOException whose text names
     * SQLiteConstraintException or UnknownHostException becomes -9999 or -9998, a BaseInfo gives
     * its error and itself, and an Integer is used as is. Null and other IOExceptions leave
     * errorParam untouched.
     */
    private void genTaskErrorCode(Object param, TaskErrorParam errorParam) {
        if (param == null) {
            return;
        }
        // 此处捕获 self - define 请求链接异常
        if (param instanceof String) {
            errorParam.setCode(-16);
            return;
        }
        // 此处捕获 db-exception
        if (param instanceof IOException) {
            String error = param.toString();
            if (error.contains("SQLiteConstraintException")) {
                errorParam.setCode(-9999);
                return;
            } else if (error.contains("UnknownHostException")) {
                errorParam.setCode(-9998);
                return;
            }
            return;
        }
        // CloudApiError
        if (param instanceof BaseInfo) {
            BaseInfo errorBase = (BaseInfo) param;
            errorParam.setCode(errorBase.getError());
            errorParam.setBaseInfo(errorBase);
            return;
        }
        if (param instanceof Integer) {
            errorParam.setCode((int) param);
            return;
        }
    }

    /**
     * 服务器 API 的默认错误码
     */
    private boolean handleServerError(int code, BaseInfo baseInfo) {
        // Returns true when the code was dealt with. Tips are sent only if some were collected, so
        // -16, 3002 and 3302 are handled without a failure message, and the same codes also
        // produce no tips when the context is gone.
        Context context = getContext();
        boolean handled = true;
        ArrayList<String> tipList = new ArrayList<>();
        switch (code) {
            // db-exception 错误码
            case -9999:
                if (context != null) {
                    tipList.add(context.getString(SrcStringManager.SRC_Addevice_basestation_pairing_fail));
                    tipList.add("db error");
                }
                break;
            // UnknownHostException 错误码
            case -9998:
                if (context != null) {
                    tipList.add(context.getString(SrcStringManager.SRC_Addevice_basestation_pairing_fail));
                    tipList.add(context.getString(SrcStringManager.SRC_Addevice_check_phone_network));
                }
                break;
            // self - define 请求链接异常错误码
            case -16:
                // Code -16 counts as handled and continues the chain instead of reporting failure.
                doNextTask();
                break;
            case 3004:
                if (context != null) {
                    tipList.add(context.getString(SrcStringManager.SRC_Addevice_basestation_pairing_fail));
                    tipList.add(context.getString(SrcStringManager.SRC_an_unknown_error));
                }
                break;
            case 3803:
                if (context != null) {
                    tipList.add(context.getString(SrcStringManager.SRC_Addevice_basestation_pairing_fail));
                    tipList.add(handleDeviceBoundPrompt());
                }
                break;
            case 3001:
            case 3303:
                if (context != null) {
                    tipList.add(context.getString(SrcStringManager.SRC_Addevice_basestation_pairing_fail));
                    tipList.add(context.getString(SrcStringManager.SRC_cloud_id_inexistence));
                }
                break;
            case 604:
                if (context != null) {
                    tipList.add(String.format(context.getString(SrcStringManager.SRC_Addevice_Server_connection_failed),
                            "604"));
                }
                break;
            case 3002:
                break;
            case 3302:
                // Code 3302 drops the cached device list and restarts the whole chain from its
                // first step; steps already done skip themselves in getTaskParam.
                mSetupInfo.setDeviceList(null);
                doFirstTask();
                break;
            default:
                if (baseInfo != null && !TextUtils.isEmpty(baseInfo.getError_description())) {
                    if (context != null) {
                        tipList.add(context.getString(SrcStringManager.SRC_Addevice_basestation_pairing_fail));
                        tipList.add(baseInfo.getError_description());
                    }
                } else {
                    // Unhandled only when the code has no case and the server gave no description;
                    // callers then show their own generic tips or the default timeout handling.
                    handled = false;
                }
                break;
        }
        if (handled) {
            if (!tipList.isEmpty() && getView() != null) {
                getView().addResult(false, tipList);
            }
        }
        return handled;
    }

    /**
     * Picks the already-bound text. With no serial id, a channel count above 1 selects the NVR
     * wording, so 4 channels gives it and 1 gives the plain one. Otherwise the serial prefixes
     * JAD, JAN, JAT, JAG and JAR select the NVR wording and any other serial gets the plain one.
     */
    private String handleDeviceBoundPrompt() {
        String serialId = mSetupInfo.getSerialId();
        if (serialId == null) {
            if (mSetupInfo.getChannelCount() > 1) {
                return getContext().getString(SrcStringManager.SRC_adddevice_Has_been_bound_nvr);
            } else {
                return getContext().getString(SrcStringManager.SRC_adddevice_Has_been_bound);
            }

        } else if (serialId.startsWith("JAD") || serialId.startsWith("JAN")
                || serialId.startsWith("JAT") || serialId.startsWith("JAG") || serialId.startsWith("JAR")) {
            return getContext().getString(SrcStringManager.SRC_adddevice_Has_been_bound_nvr);
        } else {
            return getContext().getString(SrcStringManager.SRC_adddevice_Has_been_bound);
        }
    }

    private void handleDefaultTimeout(Object param) {
        try {
            ArrayList<String> tipList = new ArrayList<>();
            // Stays -1 unless the payload is an IOException. A code of 0 or more is shown inside
            // the server-connection message, -2 gives the network tips, and any other value shows
            // nothing.
            int url = -1;
            if (param instanceof IOException) {
                IOException exception = (IOException) param;
                url = IOExceptionUtil.getPromptCode(exception);
            }
            Context context = getContext();
            if (context != null) {
                if (url >= 0) {
                    tipList.add(String.format(context.getString(SrcStringManager.SRC_Addevice_Server_connection_failed),
                            String.valueOf(url)));
                } else if (url == -2) {
                    tipList.add(context.getString(SrcStringManager.SRC_Addevice_basestation_pairing_fail));
                    tipList.add(context.getString(SrcStringManager.SRC_Addevice_check_phone_network));
                }
            }
            if (!tipList.isEmpty() && getView() != null) {
                getView().addResult(false, tipList);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds the connect task once with tag CONNECT_DEVICE_2 and 5000, allowing two auth failures,
     * and registers a callback that only reacts to the direct connection.
     */
    private void connectDev() {
        if (mConnectTask == null) {
            mConnectTask = new TaskConnectDevice(mTarget, DeviceSetupTag.CONNECT_DEVICE_2, 5000);
            ((TaskConnectDevice) mConnectTask).setAuthFailedCount(2);
            mConnectTask.setCallback(new OnTaskChangedListener() {
                @Override
                public boolean onTaskTimeout(DeviceSetupTag task, Object param, long timeout) {
                    // Timeouts under 15000 ms return false without tips; from 15000 ms on, the
                    // pair-timeout tips are shown and true is returned.
                    if (timeout >= 15000) {
                        if (getView() != null && getContext() != null) {
                            Context context = getContext();
                            ArrayList<String> tipList = new ArrayList<>();
                            tipList.add(context.getString(SrcStringManager.SRC_Addevice_pair_time_out));
                            tipList.add(context.getString(SrcStringManager.SRC_Addevice_check_phone_network));
                            getView().addResult(false, tipList);
                        }
                        return true;
                    }
                    return false;
                }

                @Override
                public void onTaskChanged(DeviceSetupTag task, Object param, boolean success) {
                    // Any change from the connection, successful or not, starts the step chain
                    // from the first step.
                    doFirstTask();
                }

                @Override
                public void onTaskError(DeviceSetupTag task, Object param) {
                    // param is cast to Integer. Codes -25 and -26 show the pairing-fail tips, -24
                    // is the password case, and any other code is ignored.
                    switch (((Integer) param)) {
                        // 设备密码错误
                        case -24:
                            if (getView() != null && getContext() != null) {
                                Context context = getContext();
                                // With no stored password the view is asked for one, which then
                                // leads back through connectDevWithPwd. A wrong stored password
                                // shows reset tips and is cleared, so the next -24 asks for input
                                // again.
                                if (TextUtils.isEmpty(mSetupInfo.getDevicePassword())) {
                                    getView().remindInputDevPwd();
                                } else {
                                    ArrayList<String> tipList = new ArrayList<>();
                                    tipList.add(context.getString(SrcStringManager.SRC_device_password_error));
                                    tipList.add(context.getString(SrcStringManager.SRC_Addevice_reset_basestation));
                                    tipList.add(context.getString(SrcStringManager.SRC_Addevice_reset_3s));
                                    getView().addResult(false, tipList);
                                    mSetupInfo.setDevicePassword("");
                                }
                            }
                            break;
                        case -26:
                        case -25:
                            if (getView() != null && getContext() != null) {
                                Context context = getContext();
                                ArrayList<String> tipList = new ArrayList<>();
                                tipList.add(context.getString(SrcStringManager.SRC_Addevice_basestation_pairing_fail));
                                tipList.add(context.getString(SrcStringManager.SRC_Addevice_check_phone_network));
                                getView().addResult(false, tipList);
                            }
                            break;
                        default:
                            break;
                    }
                }
            });
        }
        if (mConnectTask != null) {
            // A run still in progress is asked to stop before exec, so a retry, such as one with a
            // password, starts a new connection with the current setup info.
            if (mConnectTask.isRunning()) {
                mConnectTask.requestStop();
            }
            mConnectTask.exec(0, mSetupInfo, false, true);
        }
    }
}
