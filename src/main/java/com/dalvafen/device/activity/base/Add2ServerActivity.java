/*
 * Abstract base for the device add and edit screens: it drives the inherited task manager through
 * a round of setup tasks that ends with registering or updating the device on the server.
 * getTaskParam supplies each task's arguments or marks it skipped or breaking. The manager's
 * results come back through onTaskChanged, onTaskError and onTaskTimeout, which fold data into the
 * shared mSetupInfo and usually call doNextTask to advance. Error objects become codes in
 * genTaskErrorCode, and handleError turns those codes into toasts, a continue or a full restart.
 * onTaskFinish broadcasts changes, uploads the add log, and then either opens the cloud promotion
 * screen or returns to the main screen, deferring navigation through mDelayTask while paused.
 */
package com.dalvafen.device.activity.base;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.viewbinding.ViewBinding;

import com.dalvafen.bussiness.utils.DeviceTool;
import com.dalvafen.device.R;
import com.dalvafen.device.dev.DeviceSetupTag;
import com.dalvafen.device.dev.DeviceSetupType;
import com.dalvafen.device.listener.OnTaskChangedListener;
import com.dalvafen.device.log.collector.AddDeviceLog;
import com.dalvafen.device.log.collector.AddDeviceLogCollector;
import com.dalvafen.device.pojo.DeviceSetupInfo;
import com.dalvafen.device.pojo.DeviceTempListInfo;
import com.dalvafen.device.pojo.VConInfo;
import com.dalvafen.device.task.DeviceTaskManager;
import com.dalvafen.device.task.TaskErrorParam;
import com.dalvafen.device.task.TaskExecParam;
import com.dalvafen.device.utils.DeviceHelper;
import com.dalvafen.http.api.OpenAPIManager;
import com.dalvafen.http.http.response.JAResultListener;
import com.dalvafen.http.pojo.base.BaseInfo;
import com.dalvafen.http.pojo.device.DeviceListInfo;
import com.dalvafen.http.pojo.device.DeviceThirdParamInfo;
import com.bravora.commonutils.cache.HabitCache;
import com.bravora.commonutils.dialog.AlertDialog;
import com.bravora.commonutils.helper.SettingSharePreferencesManager;
import com.bravora.commonutils.log.JALog;
import com.bravora.commonutils.odm.JAODMManager;
import com.bravora.commonutils.odm.round2.JAIndex;
import com.bravora.commonutils.router.RouterUtil;
import com.bravora.commonutils.utils.DisplayUtil;
import com.bravora.commonutils.utils.NetworkUtil;
import com.bravora.modulesrc.SrcStringManager;

import java.io.IOException;

/**
 * 设备添加界面基础类 添加到服务器
 */
public abstract class Add2ServerActivity<VB extends ViewBinding> extends DeviceTaskActivity<VB> {

    private static final String TAG = "MyTaskDeviceServer";

    // 更新设备列表
    public static final String ACTION_UPDATE_LIST = "action_update_list";

    public static final String ACTION_DEVICE_INFO_UPDATED = "action_device_info_updated";
    // 设备连接信息更新
    public static final String ACTION_UPDATE_DEVICE_CONNECT = "action_update_device_connect";
    /**
     * Extra key that carries mSetupInfo's connect id in the ACTION_UPDATE_DEVICE_CONNECT broadcast
     * sent from onTaskFinish when the setup info reports a change.
     */
    public static final String KEY_ACTION_UPDATE_DEVICE_CONNECT_KEY = "key_action_update_device_connect_key";
    public static final String KEY_ADD_DEVICE_INFO = "key_add_device_info";
    // 是否需要关注设备最新的列表信息
    public static final String KEY_ACTION_UPDATE_DEVICE_ENABLE_GET_LIST = "key_action_update_device_enable_get_list";

    /**
     * Key under which onTaskFinish passes mSetupInfo, as a Serializable, to the cloud promotion
     * screen.
     */
    public static final String INTENT_SETUP_INFO = "intent_setup_info";

    // 添加设备方式
    private int addType;

    /**
     * True when an existing device is being edited. It selects the save-failed and edit-success
     * texts, skips the password, connect, third-party and bind tasks unless mAddAndEditMode is
     * also set, and selects ftype 9 on the return to main.
     */
    protected boolean mEditMode;

    private com.dalvafen.device.dialog.AlertDialog mRepeatDialog;

    /**
     * Read by handleCover when the device is already listed and cover is not allowed. True stops
     * with an already-exists toast; false resumes the round as a cover after one second.
     */
    protected boolean mShowCover;
    /**
     * Whether an existing server entry may be overwritten. doFirstTask recomputes it from edit
     * mode or a MONOPOLY type on every start, and the delayed resume in handleCover or the repeat
     * dialog's positive button sets it to true.
     */
    private boolean mIsCover;

    private AlertDialog mNotInBindWindowDialog;

    /**
     * Posts the delayed cover resume. onDestroy nulls it, which is why handleCover checks it
     * before posting.
     */
    private Handler mHandler = new Handler();
    // 任务执行结束
    protected volatile boolean mIsFinish;

    /**
     * Stays true unless the JAIndex from mODMManager has a device section that disables
     * single-channel panorama; init applies the negated flag.
     */
    protected boolean mSingleChannelPanorama = true;

    /**
     * CONNECT_DEVICE_2 receives mConnectTimes as its fourth argument. onTaskTimeout only gives up
     * once timeSpend reaches mConnectTimes * mConnectTimeout, which is 2 × 10000 = 20000 ms;
     * earlier timeouts return false.
     */
    private int mConnectTimeout = 10 * 1000;
    private int mConnectTimes = 2;

    // 是否在编辑添加设备/直接编辑设备
    protected boolean mAddAndEditMode;
    // 设备是否能够购买云服务
    private boolean mCanBuyCloud;

    /**
     * True between onResume and onPause. onTaskFinish navigates at once only while this is true;
     * otherwise it stores the navigation in mDelayTask for onResume.
     */
    private boolean mFocused;

    @Override
    protected void init() {
        // The base init runs first. recordAddType then gives subclasses a chance to act before
        // initAddType restores the stored log collector and takes its type.
        super.init();
        initTimerHandler();

        recordAddType();
        initAddType();

        JAIndex jaIndex = mODMManager.getJaIndex();
        if (null != jaIndex && null != jaIndex.getMyDevice()) {
            mSingleChannelPanorama = !jaIndex.getMyDevice().isSingleChannelPanoramaDisable();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        mFocused = true;
        // Runs and clears navigation that onTaskFinish deferred while the screen was in the
        // background, so a round that finished out of sight still leaves the screen once the user
        // returns.
        if (null != mDelayTask) {
            mDelayTask.doTask();
            mDelayTask = null;
        }
    }

    @Override
    protected void onPause() {
        mFocused = false;
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (null != mHandler) {
            // Drops pending callbacks such as the delayed cover resume so they cannot run on a
            // destroyed activity. Nulling the handler also makes handleCover skip posting from
            // then on.
            mHandler.removeCallbacksAndMessages(null);
            mHandler = null;
        }
    }

    /**
     * Empty hook for subclasses, called in init just before the add type is restored.
     */
    protected void recordAddType() {

    }


    /**
     * addType stays 0 when no collector was stored. Because 0 is not one of 2, 4, 5 or 9,
     * handleUploadLog then never uploads.
     */
    private void initAddType() {
        AddDeviceLogCollector collector = AddDeviceLogCollector.restore();
        if (null != collector) {
            addType = collector.getType();
        }
    }

    /**
     * loading页面消失(被手动取消) 终止本次添加任务
     */
    @Override
    protected void onLoadingDismiss() {
        // Stops the manager only while it is still running and the round has not finished. Since
        // onTaskFinish sets mIsFinish before it dismisses the loading, that dismissal does not
        // stop anything.
        if (!mIsFinish && null != mTaskManager && mTaskManager.isRunning()) {
            Log.d(TAG, "onLoadingDismiss: process interupted by user!");
            mTaskManager.stopTask();
        }
    }

    /**
     * Setup info used only by the nickname round in genDefaultNick. Its list results are written
     * here, and a GET_PRIVATE_INFO result replaces it.
     */
    private DeviceSetupInfo mTmpInfo;

    /**
     * Navigation action stored while the screen is paused and run once by onResume.
     */
    public interface DelayTask {
        void doTask();
    }

    /**
     * Holds at most one pending action; each new assignment replaces the previous one.
     */
    private DelayTask mDelayTask;

    // 生成默认设备名
    protected final void genDefaultNick(final DeviceSetupInfo setupInfo) {
        // Runs a separate GEN_NICK round on its own manager and listener, independent of
        // mTaskManager. Results land in mTmpInfo, and a nickname that is found is reported through
        // onDefaultNickSet.
        mTmpInfo = setupInfo;
        final DeviceTaskManager manager = new DeviceTaskManager(this);
        manager.setType(DeviceSetupType.GEN_NICK);
        manager.setCallback(new OnTaskChangedListener() {
            @Override
            public boolean onTaskTimeout(DeviceSetupTag task, Object param, long timeSpend) {
                // 任务超时后继续执行下一个任务
                Add2ServerActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // A timeout does not end the nickname round: the next task is started on
                        // the UI thread and false is returned to the manager.
                        doNextTask(manager);
                    }
                });
                return false;
            }

            @Override
            public void onTaskChanged(DeviceSetupTag task, Object param, boolean finish) {
                switch (task) {
                    case GET_DEVICE_LIST:
                        if (null != param) {
                            DeviceListInfo listInfo = (DeviceListInfo) param;
                            // Reuses any existing temp list so that only the time, count and list
                            // are refreshed. The gotTime stamp is what the 30-second freshness
                            // check in getTaskParam compares against.
                            DeviceTempListInfo tempListInfo = mTmpInfo.getDeviceList();
                            if (null == tempListInfo) {
                                tempListInfo = new DeviceTempListInfo();
                            }
                            tempListInfo.setGotTime(System.currentTimeMillis());
                            tempListInfo.setCount(listInfo.getCount());
                            tempListInfo.setList(listInfo.getList());
                            mTmpInfo.setDeviceList(tempListInfo);
                        }
                        break;
                    case GET_PRIVATE_INFO:
                        mTmpInfo = (DeviceSetupInfo) param;
                        break;
                    default:
                        break;
                }
                if (finish) {
                    doNextTask(manager);
                }
            }

            @Override
            public void onTaskError(DeviceSetupTag task, Object param) {
                // CHECK_NICK_EXIST reports a usable nickname through the error callback as a
                // String. It is stored in static DeviceSetupInfo fields and handed to the subclass
                // hook. Any other error leaves the nickname round without a next task.
                if (task == DeviceSetupTag.CHECK_NICK_EXIST) {
                    if (null != param && param instanceof String) {
                        DeviceSetupInfo.hasNickSet = true;
                        DeviceSetupInfo.defaultNick = (String) param;

                        onDefaultNickSet(setupInfo.getEseeId(), DeviceSetupInfo.defaultNick);
                    }
                }
            }
        });

        doNextTask(manager);
    }

    /**
     * Empty hook for subclasses; receives the device id and the nickname chosen by the nickname
     * round.
     */
    protected void onDefaultNickSet(String eseeId, String defaultNick) {

    }

    private void doNextTask(DeviceTaskManager manager) {
        // A null tag means the nickname round is over, and the static hasNickSet flag is set even
        // if no nickname was found. When doTask returns false because a task was skipped, the next
        // tag is tried at once by recursion.
        DeviceSetupTag task = manager.nextTask();
        if (null == task) {
            DeviceSetupInfo.hasNickSet = true;
        } else {
            if (!doTask(manager, task)) {
                doNextTask(manager);
            }
        }
    }

    /**
     * Example: if mTmpInfo already has a device list, GET_DEVICE_LIST is marked with
     * manager.skipTask and false is returned, so doNextTask moves straight on. Tags not listed
     * here reach manager.doTask with a null param.
     */
    private boolean doTask(DeviceTaskManager manager, DeviceSetupTag task) {
        boolean needDo = true;
        Object[] param = null;
        switch (task) {
            case GET_DEVICE_LIST:
                // 获取设备列表
                if (mTmpInfo.getDeviceList() == null) {
                    param = new Object[]{mAccessToken, null, true};
                } else {
                    needDo = false;
                }
                break;
            case GET_PRIVATE_INFO:
                // 获取设备信息
                if (mTmpInfo.getPrivateInfo() == null) {
                    param = new Object[]{mAccessToken, mTmpInfo, true};
                } else {
                    needDo = false;
                }
                break;
            case CHECK_NICK_EXIST:
                // 检查默认名称是否已经使用
                param = new Object[]{mTmpInfo};
                break;
            default:
                break;
        }
        if (!needDo) {
            manager.skipTask();
        } else {
            manager.doTask(0L, param);
        }
        return needDo;
    }

    @Override
    public boolean onTaskTimeout(DeviceSetupTag task, Object param, long timeSpend) {
        switch (task) {
            case GET_DEVICE_INFO_V2:
            case GET_TUTK_BOND:
            case GET_APP_ADD_MODE:
                // GET_APP_ADD_MODE returns false without advancing the round here.
                if (task == DeviceSetupTag.GET_APP_ADD_MODE) {

                    return false;
                }
            case SET_PWD_TO_DEVICE:
                if (task == DeviceSetupTag.SET_PWD_TO_DEVICE) {
                    // Clears the pending password before moving on, the same handling that
                    // onTaskError applies to this task.
                    mSetupInfo.setPasswordNeedToSet("");
                    JALog.i(TAG, "修改设备密码超时：" + timeSpend);
                }
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        doNextTask();
                    }
                });
                break;
            case CONNECT_DEVICE_2:
                JALog.i(TAG, "预连接设备超时：" + timeSpend);
                // Example: timeSpend 12000 is below 20000, so false is returned and the connect
                // keeps trying; at 20000 or more the loading closes and the add fails with a
                // toast.
                if (timeSpend < mConnectTimes * mConnectTimeout) {
                    return false;
                }
                dismissLoading();
                showCustomToast(SrcStringManager.SRC_addDevice_add_failure);
                break;
            case ADD_TO_SERVER:
                // If the base handleError(param) takes the timeout, only the subclass hook runs
                // and the loading closes. Otherwise the case falls through into the default
                // timeout handling.
                if (handleError(param)) {
                    handleError();
                    dismissLoading();
                    break;
                }
                // 未处理的错误按默认超时处理
            default:
                dismissLoading();
                handleDefaultTimeout(param, getSourceString(SrcStringManager.SRC_addDevice_add_failure));
                handleError();
                break;
        }
        return true;
    }

    @Override
    public void onTaskChanged(DeviceSetupTag task, Object param, boolean finish) {
        switch (task) {
            case GET_DEVICE_LIST:
                if (null != param) {
                    DeviceListInfo listInfo = (DeviceListInfo) param;
                    DeviceTempListInfo tempListInfo = mSetupInfo.getDeviceList();
                    if (null == tempListInfo) {
                        tempListInfo = new DeviceTempListInfo();
                    }
                    tempListInfo.setGotTime(System.currentTimeMillis());
                    tempListInfo.setCount(listInfo.getCount());
                    tempListInfo.setList(listInfo.getList());
                    mSetupInfo.setDeviceList(tempListInfo);
                    // With a fresh list, handleCover may find the device already in the account.
                    // Returning here stops the round and leaves the next step to handleCover's
                    // delayed resume or its toast.
                    if(handleCover()) {
                        return;
                    }
                }
                break;
            case GET_PRIVATE_INFO:
                mSetupInfo = (DeviceSetupInfo) param;
                break;
            case GET_APP_ADD_MODE:
            case GET_TUTK_BOND:
            case GET_DEVICE_INFO_V2:
                if (param != null) {
                    mSetupInfo = (DeviceSetupInfo) param;
                }
                break;
            case CONNECT_DEVICE_2:
                JALog.i(TAG, "预连接设备成功");
                break;
            case ADD_TO_SERVER:
                // Resetting the id after a successful add makes a later MODIFY_ON_SERVER in the
                // same round skip. A nonzero id at that point can only come from handleCover
                // finding an existing entry.
                mSetupInfo.setlDeviceId(0);
                break;
            case REMOVE_SHARE_DEVICE:
                // Clearing the share id and the cached list after removing the shared entry makes
                // the next GET_DEVICE_LIST fetch again, because getTaskParam only reuses a list
                // that is not null.
                mSetupInfo.setShareId("");
                mSetupInfo.setDeviceList(null);
                break;
            case DEVICE_CLOUD_PROMOTION:
                if (param instanceof DeviceSetupInfo) {
                    mSetupInfo = (DeviceSetupInfo) param;
                    // mCanBuyCloud is true only when the promotion result carries a non-empty
                    // cloud URL. onTaskFinish uses it to choose between the promotion screen and
                    // the usual success path.
                    mCanBuyCloud = !TextUtils.isEmpty(mSetupInfo.getCloudUrl());
                } else {
                    mCanBuyCloud = false;
                }
                break;
            case LINKVISUAL_BIND:
                if (param instanceof Integer) {
                    // An Integer param is a result code. The listed codes close the loading and
                    // end the round with a dialog or a toast; any other code falls through to the
                    // finish check.
                    switch ((int) param) {
                        case -38: // 不在绑定时间范围
                            dismissLoading();
                            showNotInBindWindowDialog();
                            return;
                        case -36:
                        case -34:
                        case -33:
                            dismissLoading();
                            showCustomToast(SrcStringManager.SRC_addDevice_add_failure);
                            return;
                        case -39: // 设备被占用
                            dismissLoading();
                            showCustomToast(getSourceString(SrcStringManager.SRC_adddevice_linkvisual_device_exclusively_occupied) + "(1000)");
                            return;
                        default:
                            break;
                    }
                } else if (param instanceof DeviceSetupInfo) {
                    mSetupInfo = (DeviceSetupInfo) param;
                }
                break;
            case THIRD_DEVICE_PARAMS_V2:
                if (param instanceof Integer) {
                    int errorCode = (int) param;
                    // Codes -32 and -37 end the round only when the code extra says the device has
                    // third-party ability. Otherwise the code is ignored and the round goes on.
                    if (mSetupInfo.getCodeExtra() != null
                            && (errorCode == -32 || errorCode == -37)
                            && mSetupInfo.getCodeExtra().hasAbilityThird()) {
                        dismissLoading();
                        showCustomToast(SrcStringManager.SRC_addDevice_add_failure);
                        return;
                    }
                } else if (param instanceof DeviceSetupInfo) {
                    mSetupInfo = (DeviceSetupInfo) param;
                }
                break;
            default:
                break;
        }
        if (finish) {
            doNextTask();
        }
    }

    @Override
    public void onTaskError(DeviceSetupTag task, Object param) {
        // 任务执行失败
        switch (task) {
            case GET_APP_ADD_MODE:
            case GET_DEVICE_INFO_V2:
            case GET_TUTK_BOND:
                doNextTask();
                break;
            case SET_PWD_TO_DEVICE:
                mSetupInfo.setPasswordNeedToSet("");
                JALog.i(TAG, "修改设备密码出错：" + param);
                doNextTask();
                break;
            case CONNECT_DEVICE_2_OLD:
                // Drops the password that getTaskParam restored from the delete cache for this id,
                // then falls through to the common connect-error handling.
                HabitCache.removeDeleteDevicePasswordOf(mSetupInfo.getEseeId());
                // 继续按预连接出错处理
            case CONNECT_DEVICE_2:
                JALog.i(TAG, "预连接设备出错：" + param);
                // Only an Integer param closes the loading. -24 leads to the already-bound prompt
                // with 1001, and any other code shows the generic add failure.
                if (param instanceof Integer) {
                    dismissLoading();
                    int errorCode = (int) param;
                    if (errorCode != -24) {
                        showCustomToast(SrcStringManager.SRC_addDevice_add_failure);
                    } else {
                        handleDeviceBoundPrompt(1001);
                    }
                }
                break;
            case CHECK_NICK_EXIST:
                // A String param carries the nickname to use, as in the nickname round. It is set
                // on mSetupInfo and the round continues.
                if (param instanceof String) {
                    mSetupInfo.setDeviceNick((String) param);
                    doNextTask();
                } else {
                    handleError(param);
                }
                break;
            case ADD_TO_SERVER:
                // When the base handleError does not take the error, the subclass hook runs and a
                // save-failed or add-failed toast follows, depending on mEditMode.
                if (!handleError(param)) {
                    handleError();
                    showCustomToast(mEditMode ? SrcStringManager.SRC_setting_save_failed : SrcStringManager.SRC_addDevice_add_failure);
                }
                break;
            default:
                dismissLoading();
                if (!handleError(param)) {
                    handleError();
                    showCustomToast(mEditMode ? SrcStringManager.SRC_setting_save_failed : SrcStringManager.SRC_addDevice_add_failure);
                }
                break;
        }
    }

    /**
     * Empty hook that subclasses override; it runs after timeouts and errors that the base
     * handleError did not take.
     */
    protected void handleError() {

    }

    /**
     * 添加完成
     */
    @Override
    protected void onTaskFinish() {
        // Set first so that the dismissLoading below cannot trigger a stop in onLoadingDismiss.
        mIsFinish = true;
        dismissLoading();

        // The success toast is shown only when the promotion screen will not open.
        if (!(shouldCheckCloudPromotion() && mCanBuyCloud)) {
            showSuccessToast();
        }

        if (null != mSetupInfo) {
            // A changed setup info broadcasts its connect id, with the list refresh flag set to
            // false. The log is then recorded with result 1.
            if (mSetupInfo.isInfoChanged()) {
                Log.d(TAG, "onTaskFinish: changed connected id = " + mSetupInfo.getConnectId());
                Bundle bundle = new Bundle();
                bundle.putBoolean(KEY_ACTION_UPDATE_DEVICE_ENABLE_GET_LIST, false);
                bundle.putString(KEY_ACTION_UPDATE_DEVICE_CONNECT_KEY, mSetupInfo.getConnectId());
                Intent intent = new Intent(ACTION_UPDATE_DEVICE_CONNECT);
                intent.putExtras(bundle);
                LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
            }
            handleUploadLog(1);
        }
        saveAddDeviceInfo();

        if (shouldCheckCloudPromotion() && mCanBuyCloud) {
            LocalBroadcastManager.getInstance(this).sendBroadcast(new Intent(ACTION_UPDATE_LIST));
            // Clears the cached private info, device list and code extra before mSetupInfo is
            // serialized into the promotion screen's extras.
            mSetupInfo.setPrivateInfo(null);
            mSetupInfo.setDeviceList(null);
            mSetupInfo.setCodeExtra(null);
            if (mFocused) {
                RouterUtil.build("/ModuleDevice/CloudPromotionActivity")
                        .withSerializable(INTENT_SETUP_INFO, mSetupInfo)
                        .navigation(Add2ServerActivity.this);
            } else {
                mDelayTask = new DelayTask() {
                    @Override
                    public void doTask() {
                        RouterUtil.build("/ModuleDevice/CloudPromotionActivity")
                                .withSerializable(INTENT_SETUP_INFO, mSetupInfo)
                                .navigation(Add2ServerActivity.this);
                    }
                };
            }
        } else {
            // 延迟返回主界面，界面不在前台时待恢复后再执行
            postTimerRunnable(new Runnable() {
                @Override
                public void run() {
                    // Example: mEditMode true and mAddAndEditMode false give ftype 9; a plain add
                    // or an add-and-edit gives 1. This runs 500 ms after finish with the unified
                    // entrance and 1500 ms otherwise.
                    final int ftype = mEditMode && !mAddAndEditMode ? 9 : 1;
                    if (mFocused) {
                        backToMain(ftype, true, 0);
                    } else {
                        mDelayTask = new DelayTask() {
                            @Override
                            public void doTask() {
                                backToMain(ftype, true, 0);
                            }
                        };
                    }
                }
            }, DisplayUtil.USE_UNION_ENTRANCE ? 500 : 1500);
        }

    }

    protected int showContentTipId(){
        return 0;
    }

    /**
     * Default success toast; subclasses may override it. onTaskFinish calls it only when the
     * promotion screen is not opened.
     */
    protected void showSuccessToast(){
        showImageToast(R.mipmap.icon_add_succeed_white, mEditMode ? SrcStringManager.SRC_devSetting_edit_success : SrcStringManager.SRC_addDevice_success);
    }

    /**
     * Subclasses return true to run the DEVICE_CLOUD_PROMOTION task and allow the promotion
     * screen; false skips both.
     */
    protected boolean shouldCheckCloudPromotion() {
        return false;
    }

    /**
     * Uploads only for adds, never edits, whose addType is 4, 2, 5 or 9, and only when mSetupInfo
     * exists. result is 1 on success or the error code passed from handleError. Example: addType 3
     * records nothing.
     */
    protected void handleUploadLog(final int result) {
        boolean bSaveLog = false;
        if (!mEditMode) {
            if (addType == 4
                    || addType == 2
                    || addType == 5
                    || addType == 9) {
                bSaveLog = true;
            }
        }
        if (bSaveLog && mSetupInfo != null) {
            recordLogAndUpload(result, mSetupInfo, addType);
        }
    }

    /**
     * 填写AddDeviceLog内容，并上传
     */
    private void recordLogAndUpload(int tmpResult, DeviceSetupInfo deviceSetupInfo, int addType) {
        String deviceId = deviceSetupInfo.getEseeId();
        deviceSetupInfo.getTutkIdWritten();
        VConInfo tempVConInfo = deviceSetupInfo.getVconInfo();
        if (null != tempVConInfo) {
            VConInfo.IPCamClass tempIPCam = tempVConInfo.getIPCam();
            if (null != tempIPCam) {
                VConInfo.DeviceInfoClass tempDeviceInfo = tempIPCam.getDeviceInfo();
                if (null != tempDeviceInfo) {
                    tempDeviceInfo.getFWVersion();
                }
            }
        }

        // Reuses the stored collector when there is one, otherwise starts a new AddDeviceLog, then
        // fills in type, device id and result.
        AddDeviceLogCollector collector = AddDeviceLogCollector.restore();
        if (collector == null) {
            collector = new AddDeviceLog();
        }
        collector.type(addType);
        collector.deviceId(deviceId);
        collector.result(tmpResult);
        // Example: addType 9 with result 1 defers the upload; addType 9 with an error code, and
        // any other listed type, uploads at once.
        boolean deferUpload = addType == 9 && tmpResult == 1;
        if (deferUpload) {
            Log.i(TAG, "本地直连添加成功界面点击完成才上传");
        } else {
            collector.upload();
        }
    }

    /**
     * Called by doFirstTask in network mode when DeviceTool.isConnectOnIPC is true; the default
     * shows a network alert toast and the round does not start.
     */
    protected void onIPCWifiConnected() {
        showCustomToast(SrcStringManager.SRC_myDevice_networkAlert);
    }

    /**
     * 进行第一轮任务
     */
    protected final void doFirstTask() {
        // Starts or restarts the main round; handleError also calls it for 3302 after clearing the
        // device list. The guards run in this order: temporary-device edit, IPC connection in
        // network mode, then no network. Each one returns without starting the round.
        if (mEditMode && mSetupInfo.isTemp()) {
            onTempDeviceEdit();
            return;
        }
        if (!DeviceSetupInfo.isLocalAPI) {
            // 联网模式
            if (DeviceTool.isConnectOnIPC(this)) {
                onIPCWifiConnected();
                return;
            }
        }
        if (!NetworkUtil.isNetworkConnected(this)) {
            showCustomToast(SrcStringManager.SRC_addDevice_network_failure);
            return;
        }
        // Recomputed on every start, so a cover allowed in an earlier round is reset here.
        mIsCover = mEditMode || mSetupInfo.getType() == DeviceSetupType.MONOPOLY;
        // 显示loading
        showLoading(!DisplayUtil.USE_UNION_ENTRANCE);
        // The manager is rewound to its first task before doNextTask advances, so a restart
        // repeats the whole sequence.
        mTaskManager.moveToFirst();

        doNextTask();
    }

    protected void onTempDeviceEdit()  {

    }

    /**
     * 任务执行前需要获取的参数
     */
    @Override
    protected void getTaskParam(DeviceSetupTag task, TaskExecParam taskExecParam) {
        // Fills taskExecParam for each tag: objects holds the arguments, skip marks the task as
        // not needed, and bbreak, set only for GET_DEVICE_LIST when handleCover claims the device,
        // stops the round. Tags not listed leave it untouched.
        switch (task) {
            case GET_APP_ADD_MODE:
                if (DeviceSetupInfo.isLocalAPI) {
                    taskExecParam.skip = true;
                    break;
                }
                taskExecParam.objects = new Object[2];
                taskExecParam.objects[0] = mAccessToken;
                taskExecParam.objects[1] = mSetupInfo;
                break;
            case GET_DEVICE_LIST:
                DeviceTempListInfo listInfo = mSetupInfo.getDeviceList();
                if (listInfo != null) {
                    // 30s有效
                    if ((System.currentTimeMillis() - listInfo.getGotTime()) <= (30 * 1000)) {
                        if (handleCover()) {
                            taskExecParam.bbreak = true;
                            return;
                        }
                        JALog.i(TAG, "doTask: 设备列表已获取，跳过" + task);
                        taskExecParam.skip = true;
                        return;
                    }
                }
                taskExecParam.objects = new Object[1];
                taskExecParam.objects[0] = mAccessToken;
                break;
            case GET_PRIVATE_INFO:
                if (mSetupInfo.getPrivateInfo() == null) {
                    taskExecParam.objects = new Object[2];
                    taskExecParam.objects[0] = mAccessToken;
                    taskExecParam.objects[1] = mSetupInfo;
                } else {
                    taskExecParam.skip = true;
                }
                break;
            case SET_PWD_TO_DEVICE:
                // Runs only when adding, or when editing as part of an add, and only if the setup
                // info says the password should be reset.
                if (!mEditMode || mAddAndEditMode) {
                    if (!mSetupInfo.shouldResetPassword()) {
                        taskExecParam.skip = true;
                        break;
                    }
                    String newPwd = mSetupInfo.getPasswordNeedToSet();
                    if (TextUtils.isEmpty(newPwd)) {
                        // With no pending password, one is generated by
                        // DeviceTool.getRandomPassword and stored back, so the timeout and error
                        // callbacks can clear it.
                        newPwd = DeviceTool.getRandomPassword(mSetupInfo.getEseeId(), 10, true);
                    }
                    JALog.i(TAG, "修改设备密码：" + task);
                    mSetupInfo.setPasswordNeedToSet(newPwd);
                    taskExecParam.objects = new Object[1];
                    taskExecParam.objects[0] = mSetupInfo;
                } else {
                    taskExecParam.skip = true;
                }
                break;
            case CHECK_NICK_EXIST:
                taskExecParam.objects = new Object[1];
                taskExecParam.objects[0] = mSetupInfo;
                break;
            case GET_DEVICE_INFO_V2:
                // Runs in local mode for an id shorter than 20 characters with 4 channels and no
                // serial id, or whenever share mode is off for adding devices.
                if (DeviceSetupInfo.isLocalAPI && mSetupInfo.getEseeId().length() < 20 && mSetupInfo.getChannelCount() == 4 && mSetupInfo.getSerialId() == null) {
                    JALog.i(TAG, "doTask: 本地模式，需要获取设备信息" + task);
                    taskExecParam.objects = new Object[1];
                    taskExecParam.objects[0] = mSetupInfo;
                } else if (!HabitCache.useShareModeWhenAddDev()) {
                    JALog.i(TAG, "doTask: 抢占添加模式，需要获取设备信息" + task);
                    taskExecParam.objects = new Object[1];
                    taskExecParam.objects[0] = mSetupInfo;
                } else {
                    taskExecParam.skip = true;
                }
                break;
            case GET_TUTK_BOND:
                if (DeviceSetupInfo.isLocalAPI && mSetupInfo.getTutkId() == null && mSetupInfo.getEseeId().length() < 20) {
                    JALog.i(TAG, "doTask: 本地模式，获取tutk绑定信息" + task);
                    taskExecParam.objects = new Object[1];
                    taskExecParam.objects[0] = mSetupInfo;
                } else {
                    taskExecParam.skip = true;
                }
                break;
            case CONNECT_DEVICE_2:
            case CONNECT_DEVICE_2_OLD:
                // Checked in order: third-party parameters present, already pre-connected, then
                // local mode, a pure edit or a 4G add in share mode, and finally an id that is not
                // in the common format. Each of these skips the task.
                if (mSetupInfo.hasThirdDeviceInfo() && mSetupInfo.getThirdDeviceInfo().getThirdParam() != null) {
                    JALog.i(TAG, "第三方设备，跳过 " + task);
                    taskExecParam.skip = true;
                } else if (mSetupInfo.getConnectHelper().isPreConnected()) {
                    JALog.i(TAG, "设备已预连接成功，跳过 " + task);
                    taskExecParam.skip = true;
                } else if (DeviceSetupInfo.isLocalAPI || (mEditMode && !mAddAndEditMode)
                        || (JAODMManager.mJAODMManager.getJaAddDeviceKinds().isIs4GDeviceAdd() && HabitCache.useShareModeWhenAddDev())) {
                    JALog.i(TAG, "本地模式或编辑设备或共享模式，跳过  " + task);
                    taskExecParam.skip = true;
                } else {
                    if (!DeviceTool.isCommonEseeId(mSetupInfo.getEseeId())) {
                        JALog.i(TAG, "不是通用的ESEE_ID格式，可能是TUTK_ID，跳过  " + task);
                        taskExecParam.skip = true;
                        break;
                    }

                    // The OLD variant restores a password cached when this id was deleted;
                    // onTaskError removes that cache entry if the connect fails.
                    if (DeviceSetupTag.CONNECT_DEVICE_2_OLD == task) {
                        String devPsw = HabitCache.getDeleteDevicePasswordOf(mSetupInfo.getEseeId());
                        if (!TextUtils.isEmpty(devPsw)) {
                            mSetupInfo.setDevicePassword(devPsw);
                        }
                    }

                    taskExecParam.objects = new Object[4];
                    taskExecParam.objects[0] = mSetupInfo;
                    taskExecParam.objects[1] = true;
                    taskExecParam.objects[2] = true;
                    // The retry count given to the connect is the same mConnectTimes that
                    // onTaskTimeout multiplies by mConnectTimeout.
                    taskExecParam.objects[3] = mConnectTimes;

                }
                break;
            case ADD_TO_SERVER:
                // Adds only when no server id is known and the type is not MONOPOLY. handleCover
                // stores a positive id for a listed device, which makes this skip and lets
                // MODIFY_ON_SERVER run instead.
                if (mSetupInfo.getlDeviceId() == 0 && mSetupInfo.getType() != DeviceSetupType.MONOPOLY) {
                    taskExecParam.objects = new Object[2];
                    taskExecParam.objects[0] = mAccessToken;
                    taskExecParam.objects[1] = mSetupInfo;
                } else {
                    JALog.i(TAG, "doTask: 设备已存在于服务器，跳过" + task);
                    taskExecParam.skip = true;
                }
                break;
            case REMOVE_SHARE_DEVICE:
                if (!TextUtils.isEmpty(mSetupInfo.getShareId())) {
                    taskExecParam.objects = new Object[2];
                    taskExecParam.objects[0] = mAccessToken;
                    taskExecParam.objects[1] = mSetupInfo;
                } else {
                    JALog.i(TAG, "doTask: 不存在分享设备，跳过" + task);
                    taskExecParam.skip = true;
                }
                break;
            case MODIFY_ON_SERVER:
                // Counterpart of ADD_TO_SERVER: an id of 0 means nothing on the server needs
                // modifying, including right after a successful add resets it.
                if (mSetupInfo.getlDeviceId() == 0) {
                    JALog.i(TAG, "doTask: 已经执行添加服务器，跳过" + task);
                    taskExecParam.skip = true;
                } else {
                    taskExecParam.objects = new Object[2];
                    taskExecParam.objects[0] = mAccessToken;
                    taskExecParam.objects[1] = mSetupInfo;
                }
                break;
            case THIRD_DEVICE_PARAMS_V2:
                if (DeviceSetupInfo.isLocalAPI || mEditMode) {
                    // 编辑设备与本地模式不请求第三方设备参数
                    taskExecParam.skip = true;
                } else if (mSetupInfo.getCodeExtra() != null && !mSetupInfo.getCodeExtra().hasAbilityThird()) {
                    // 拓展二维码已经获取到信息，并且不支持第三方平台
                    taskExecParam.skip = true;
                    JALog.i(TAG, "拓展二维码明确不支持三方平台，跳过 " + task);
                } else if (mSetupInfo.hasThirdDeviceInfo() && mSetupInfo.getThirdDeviceInfo().getThirdParam() != null) {
                    // 已经成功请求第三方平台参数
                    taskExecParam.skip = true;
                    JALog.i(TAG, "已请求过三方参数，跳过 " + task + " --> " + mSetupInfo.getThirdDeviceInfo());
                } else {
                    taskExecParam.objects = new Object[1];
                    taskExecParam.objects[0] = mSetupInfo;
                }
                break;
            case DEVICE_CLOUD_PROMOTION:
                if (shouldCheckCloudPromotion()) {
                    taskExecParam.objects = new Object[1];
                    taskExecParam.objects[0] = mSetupInfo;
                } else {
                    taskExecParam.skip = true;
                }
                break;
            case LINKVISUAL_BIND:
                // Binds only outside local mode and editing, and only when all of these hold:
                // third-party parameters exist, the code extra does not deny the ability, the
                // third channel is "2", and bind is not already 1.
                if (!DeviceSetupInfo.isLocalAPI && !mEditMode) {
                    // LinkVisual平台绑定
                    boolean skipTask = false;
                    if (!mSetupInfo.hasThirdDeviceInfo() || mSetupInfo.getThirdDeviceInfo().getThirdParam() == null) {
                        skipTask = true;
                        JALog.i(TAG, "非三方平台设备，跳过 " + task);
                    }
                    if (!skipTask && mSetupInfo.getCodeExtra() != null && !mSetupInfo.getCodeExtra().hasAbilityLinkvisual()) {
                        // 已经明确不支持LinkVisual平台
                        skipTask = true;
                        JALog.i(TAG, "已明确不支持LinkVisual，跳过 " + task);
                    }
                    if (!skipTask && mSetupInfo.hasThirdDeviceInfo()
                            && !"2".equals(mSetupInfo.getThirdDeviceInfo().getThirdChannel())) {
                        // 明确为非LinkVisual平台
                        skipTask = true;
                        JALog.i(TAG, "非LinkVisual设备[" + mSetupInfo.getThirdDeviceInfo().getThirdChannel() + "]，跳过 " + task);
                    }
                    if (!skipTask && mSetupInfo.hasThirdDeviceInfo()
                            && mSetupInfo.getThirdDeviceInfo().getBind() == 1) {
                        // 设备已成功绑定
                        skipTask = true;
                        JALog.i(TAG, "设备已绑定完成，跳过");
                    }

                    if (skipTask) {
                        taskExecParam.skip = true;
                        return;
                    }
                    taskExecParam.objects = new Object[2];
                    taskExecParam.objects[0] = mSetupInfo;
                    taskExecParam.objects[1] = true;
                } else {
                    taskExecParam.skip = true;
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected void genTaskErrorCode(Object obj, TaskErrorParam param) {
        if (null != obj) {
            if (obj instanceof String) {
                param.setCode(-16);
            } else if (obj instanceof IOException){
                IOException e = (IOException) obj;
                String errInfo = e.toString();
                if(errInfo.contains("SQLiteConstraintException")){
                    param.setCode(-9999);
                } else if(errInfo.contains("UnknownHostException")){
                    param.setCode(-9998);
                }
            } else {
                super.genTaskErrorCode(obj, param);
            }
        }
    }

    @Override
    protected boolean handleError(int errorCode, BaseInfo baseInfo) {
        boolean handled = true;
        switch (errorCode) {
            case -9998:
                dismissLoading();
                showCustomToast(SrcStringManager.SRC_addDevice_network_failure);
                break;
            case -16:
                // 任务返回字符串时继续下一个任务
                doNextTask();
                break;
            case 604:
                dismissLoading();
                showCustomToast(SrcStringManager.SRC_addDevice_add_failure);
                break;
            case 3803:
                dismissLoading();
                handleDeviceBoundPrompt(1000);
                break;
            case 3001:
                // Codes 3001 and 3303 are handled the same way: the bind check runs first, then
                // the loading closes with a cloud-id toast.
                unbindThirdDeviceIfBound();
                dismissLoading();
                showCustomToast(SrcStringManager.SRC_cloud_id_inexistence);
                break;
            case 3303:
                unbindThirdDeviceIfBound();
                dismissLoading();
                showCustomToast(SrcStringManager.SRC_cloud_id_inexistence);
                break;
            case -9999:
                dismissLoading();
                showToast("db error");
                break;
            case 3302:
                // 清空设备列表后重新执行第一轮任务
                mSetupInfo.setDeviceList(null);
                doFirstTask();
                break;
            case -14:
                dismissLoading();
                showCustomToast(SrcStringManager.SRC_addDevice_nickname_error);
                break;
            case -15:
                dismissLoading();
                showCustomToast(SrcStringManager.SRC_devSetting_name_length_not_more_than_15);
                break;
            default:
                handled = super.handleError(errorCode, baseInfo);
                break;
        }
        handleUploadLog(errorCode);
        return handled;
    }

    /**
     * Chooses between the NVR wording and the plain already-bound wording, with errCode appended
     * in parentheses. Checked in order: code extra device types 50, 51, 55 and 56, then serial id
     * prefixes, then more than one channel. Example: no code extra, a null serial id and 4
     * channels give the NVR text.
     */
    protected void handleDeviceBoundPrompt(int errCode) {
        if (mSetupInfo.getCodeExtra() != null) {
            int deviceType = mSetupInfo.getCodeExtra().getDeviceType();
            if (deviceType == 50 || deviceType == 51 || deviceType == 55 || deviceType == 56) {
                showCustomToast(getSourceString(SrcStringManager.SRC_adddevice_Has_been_bound_nvr) + "(" + errCode + ")");
                return;
            }
        } else {
            String serialId = mSetupInfo.getSerialId();
            if (serialId != null) {
                if (serialId.startsWith("JAD") || serialId.startsWith("JAN") || serialId.startsWith("JAT")
                        || serialId.startsWith("JAG") || serialId.startsWith("JAR")) {
                    showCustomToast(getSourceString(SrcStringManager.SRC_adddevice_Has_been_bound_nvr) + "(" + errCode + ")");
                    return;
                }
            } else if (mSetupInfo.getChannelCount() > 1) {
                showCustomToast(getSourceString(SrcStringManager.SRC_adddevice_Has_been_bound_nvr) + "(" + errCode + ")");
                return;
            }
        }
        showCustomToast(getSourceString(SrcStringManager.SRC_adddevice_Has_been_bound) + "(" + errCode + ")");
    }

    /**
     * 设备列表中已包含该设备时处理覆盖
     */
    private boolean handleCover() {
        // A nonzero id means the scanned device is already in the account list. A negative id
        // marks a device shared to this account: -123 becomes shareId "123" and lDeviceId stays 0.
        // A positive id is stored in lDeviceId, which makes ADD_TO_SERVER skip and
        // MODIFY_ON_SERVER run. Returning true tells the caller to stop the current round:
        // onTaskChanged returns before doNextTask, and getTaskParam sets bbreak.
        long lDeviceId = DeviceHelper.getDeviceIDByEseeID(mSetupInfo.getDeviceList().getList(), mSetupInfo.getEseeId());
        if (lDeviceId > 0 || lDeviceId < 0) {
            // 负值为共享设备
            if (lDeviceId < 0) {
                mSetupInfo.setShareId(Math.abs(lDeviceId) + "");
            } else {
                mSetupInfo.setlDeviceId(lDeviceId);
            }
            // When cover is allowed, false is returned with the id or share id kept, so the round
            // continues and MODIFY_ON_SERVER or REMOVE_SHARE_DEVICE can run.
            if (!mIsCover) {
                if (mShowCover) {
                    dismissLoading();
                    showCustomToast(SrcStringManager.SRC_addDevice_already_exists);
                    // Zeroes the id that was just stored; a share id set from a negative match
                    // stays in place.
                    mSetupInfo.setlDeviceId(0);
                } else {
                    if (null != mHandler) {
                        // After one second the resume marks cover as allowed and advances the
                        // round, unless onDestroy has already cleared the handler's callbacks.
                        mHandler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                mIsCover = true;
                                doNextTask();
                            }
                        }, 1000);
                    }
                }
                return true;
            }
        }
        return false;
    }

    private void showRepeatDialog() {
        // The positive button allows cover, shows the loading again and advances; any other button
        // clears the stored id. The dialog is built once and then only reshown.
        View.OnClickListener list = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (v.getId() == com.dalvafen.device.dialog.AlertDialog.POSITIVE_ID) {
                    mIsCover = true;
                    showLoading();
                    doNextTask();
                } else {
                    mSetupInfo.setlDeviceId(0);
                }
            }
        };
        if (null == mRepeatDialog) {
            mRepeatDialog = new com.dalvafen.device.dialog.AlertDialog(this);
            mRepeatDialog.show();
            mRepeatDialog.setTitle(SrcStringManager.SRC_addDevice_existing_list);
            mRepeatDialog.setContent(SrcStringManager.SRC_addDevice_cover_tips);
            mRepeatDialog.setNegativeButton(SrcStringManager.SRC_cancel, getResources().getColor(R.color.common_utils_black_20_transparent),
                    list);
            mRepeatDialog.setPositiveButton(SrcStringManager.SRC_addDevice_cover, getResources().getColor(R.color.src_c1),
                    list);
        }
        if (!mRepeatDialog.isShowing()) {
            mRepeatDialog.show();
        }
    }

    /**
     * 显示未在绑定时间对话框
     */
    private void showNotInBindWindowDialog() {
        // Built once and reused. The confirm button only dismisses the dialog; the round ended
        // when onTaskChanged returned.
        if (null == mNotInBindWindowDialog) {
            mNotInBindWindowDialog = new AlertDialog(this);

            mNotInBindWindowDialog.show();
            // 只显示确定按钮
            mNotInBindWindowDialog.cancelBtn.setVisibility(View.GONE);
            mNotInBindWindowDialog.confirmBtn.setTextColor(getResources().getColor(R.color.src_c1));
            mNotInBindWindowDialog.contentTv.setText(SrcStringManager.SRC_adddevice_linkvisual_device);
            mNotInBindWindowDialog.confirmBtn.setText(SrcStringManager.SRC_newbie_guide_text_1);
            mNotInBindWindowDialog.confirmBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mNotInBindWindowDialog.dismiss();
                }
            });
        }

        if (!mNotInBindWindowDialog.isShowing()) {
            mNotInBindWindowDialog.show();
        }
    }

    protected final void unbindThirdDeviceIfBound() {
        if (null != mSetupInfo && mSetupInfo.hasThirdDeviceInfo()
                && "2".equals(mSetupInfo.getThirdDeviceInfo().getThirdChannel())) {
            if (TextUtils.isEmpty(mSetupInfo.getThirdDeviceInfo().getThirdDeviceId())) {
                return;
            }
            if (mSetupInfo.getThirdDeviceInfo().getBind() != 1) {
                return;
            }
        }
    }

    /**
     * 更新第三方绑定状态
     */
    private void updateThirdBindStatus(String eseeId) {
        // Sends a bind status update with false for the given id and ignores the reply; empty ids
        // are skipped.
        if (TextUtils.isEmpty(eseeId)) {
            return;
        }
        OpenAPIManager.getInstance().getDeviceController().updateThirdBindStatus(eseeId, false, DeviceThirdParamInfo.class, new JAResultListener<Integer, DeviceThirdParamInfo>() {
            @Override
            public void onResultBack(Integer code, DeviceThirdParamInfo result, IOException error) {
            }
        });
    }

    protected final void saveAddDeviceInfo() {
        if (mSetupInfo == null) {
            return;
        }
        // Writes a temp key "LAST_ID_ADD#" followed by the device id, with a null value, to the
        // "setting" preferences; nothing happens without setup info.
        SettingSharePreferencesManager sharePreferences = new SettingSharePreferencesManager(this, "setting");
        sharePreferences.addTempKey("LAST_ID_ADD#" + mSetupInfo.getEseeId(), null);
    }

    /**
     * The overloads resolve a string resource, default to a short duration, and end in showToast
     * with 0 as its middle argument.
     */
    protected void showCustomToast(int resId) {
        showCustomToast(getSourceString(resId));
    }

    protected void showCustomToast(String content) {
        showCustomToast(content, Toast.LENGTH_SHORT);
    }

    protected void showCustomToast(String content, int duration) {
        showToast(content, 0, duration);
    }
}
