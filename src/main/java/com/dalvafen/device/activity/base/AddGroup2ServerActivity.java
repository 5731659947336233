/*
 * Drives a chain of server tasks that either creates a device group or edits an existing one. It
 * reads mSetupInfo and mEditMode but never assigns them, so subclasses must set them. doFirstTask
 * shows a cancelable loading dialog, rewinds mTaskManager and starts the chain; getTaskParam then
 * fills in or skips each step, and onTaskChanged moves to the next step whenever one succeeds.
 * Errors and timeouts close the dialog and turn codes into toasts. onTaskFinish sets mIsFinish,
 * shows a success toast and, after 1.5 seconds, broadcasts ACTION_UPDATE_GROUP_LIST if the setup
 * changed before returning to the main screen.
 */
package com.dalvafen.device.activity.base;

import android.content.Intent;
import android.util.Log;
import android.view.Gravity;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.viewbinding.ViewBinding;

import com.dalvafen.bussiness.utils.DeviceTool;
import com.dalvafen.device.R;
import com.dalvafen.device.dev.DeviceSetupTag;
import com.dalvafen.device.pojo.DeviceSetupInfo;
import com.dalvafen.device.pojo.GroupSetupInfo;
import com.dalvafen.device.pojo.task.GroupTempListInfo;
import com.dalvafen.device.task.TaskErrorParam;
import com.dalvafen.device.task.TaskExecParam;
import com.dalvafen.http.api.OpenAPIManager;
import com.dalvafen.http.pojo.base.BaseInfo;
import com.dalvafen.http.pojo.device.DeviceGroupListInfo;
import com.bravora.commonutils.log.JALog;
import com.bravora.commonutils.utils.NetworkUtil;
import com.bravora.modulesrc.SrcStringManager;

public abstract class AddGroup2ServerActivity<VB extends ViewBinding> extends DeviceTaskActivity<VB> {

    private static final String TAG = "MyTaskAddGroup2Server";

    public static final String INTENT_GROUP_SETUP_INFO = "intent_group_setup_info";
    public static final String ACTION_UPDATE_GROUP_LIST = "action_update_group_list";

    /**
     * True makes the chain run MODIFY_GP_ON_SERVER and skip ADD_GP_TO_SERVER; it also picks the
     * edit wording for timeout, error and success messages.
     */
    protected boolean mEditMode;
    protected GroupSetupInfo mSetupInfo;

    /**
     * Set only in onTaskFinish. Once true, back presses are ignored and dismissing the loading
     * dialog no longer stops the task manager.
     */
    protected boolean mIsFinish;

    @Override
    protected void init() {
        super.init();

        // Copies the current local or cloud mode into GroupSetupInfo's static state before any
        // task parameters are built.
        GroupSetupInfo.setLocalAPI(OpenAPIManager.getInstance().isLocalMode());
    }

    @Override
    public void onBackPressed() {
        // Hardware back does nothing during the 1.5 second delay between a successful save and the
        // navigation to the main screen.
        if (!mIsFinish) {
            super.onBackPressed();
        }
    }

    @Override
    protected boolean onBackClicked() {
        // Returning true tells BaseActivity's title back handler not to finish, so the title back
        // button is blocked in the same window.
        return mIsFinish;
    }

    @Override
    protected void onLoadingDismiss() {
        // The loading dialog from doFirstTask is cancelable, so a user who dismisses it stops the
        // running task. onTaskFinish sets mIsFinish before it dismisses the dialog, so that
        // dismissal stops nothing.
        if (!mIsFinish && mTaskManager.isRunning()) {
            Log.d(TAG, "onLoadingDismiss: process interupted by user!");
            mTaskManager.stopTask();
        }
    }

    protected final void doFirstTask() {
        // The check runs only in cloud mode. If the phone is on a Wi-Fi whose SSID starts with
        // "IPC" and DeviceTool finds an id in it, the chain never starts and only the toast
        // appears.
        if (!DeviceSetupInfo.isLocalAPI) {
            Object[] result = NetworkUtil.getCurrentConnectWifi(this);
            if (result != null && ((String) result[0]).startsWith("IPC")) {
                if (DeviceTool.getEseeIdFromSSID((String) result[0]) != null) {
                    // 连上了设备AP热点，需要切回正常网络
                    showToast(SrcStringManager.SRC_myDevice_networkAlert);

                    return;
                }
            }
        }

        showLoading();
        // Rewinding first means a retry after an error starts again from the first step, not from
        // the step that failed.
        mTaskManager.moveToFirst();
        doNextTask();
    }

    @Override
    protected void getTaskParam(DeviceSetupTag tag, TaskExecParam param) {
        switch (tag) {
            case GET_GROUP_LIST:
                // A null group name skips both the list fetch and the name check.
                if (mSetupInfo.getGroupName() != null) {
                    GroupTempListInfo orginListInfo = mSetupInfo.getGroupListInfo();
                    // A list fetched less than 30 seconds ago is reused. For example, a list
                    // fetched 20000 ms ago is skipped (20000 <= 30000), while one fetched 31000 ms
                    // ago is fetched again.
                    if (orginListInfo != null && System.currentTimeMillis() - orginListInfo.getGotTime() <= 30 * 1000) {
                        JALog.i(TAG, "doTask: 摄像头列表已获取，跳过" + tag);
                        param.skip = true;
                    } else {
                        param.objects = new Object[1];
                        param.objects[0] = mAccessToken;
                    }
                } else {
                    JALog.i(TAG, "doTask: 编辑分组摄像头列表，跳过" + tag);
                    param.skip = true;
                }
                break;
            case CHECK_GP_NAME_EXIST:
                if (mSetupInfo.getGroupName() != null) {
                    param.objects = new Object[1];
                    param.objects[0] = mSetupInfo;
                } else {
                    JALog.i(TAG, "doTask: 编辑分组摄像头列表，跳过" + tag);
                    param.skip = true;
                }
                break;
            case ADD_GP_TO_SERVER:
                if (mEditMode) {
                    JALog.i(TAG, "doTask: 编辑分组名称，跳过" + tag);
                    param.skip = true;
                } else {
                    // Add and modify take the same two parameters, in this order: the access
                    // token, then the setup info.
                    param.objects = new Object[2];
                    param.objects[0] = mAccessToken;
                    param.objects[1] = mSetupInfo;
                }
                break;
            case MODIFY_GP_ON_SERVER:
                if (mEditMode) {
                    param.objects = new Object[2];
                    param.objects[0] = mAccessToken;
                    param.objects[1] = mSetupInfo;
                } else {
                    JALog.i(TAG, "doTask: 添加分组，跳过" + tag);
                    param.skip = true;
                }
                break;
            default:
                break;
        }
    }

    @Override
    public boolean onTaskTimeout(DeviceSetupTag tag, Object arg, long costTime) {
        switch (tag) {
            default:
                break;
        }
        dismissLoading();
        // In edit mode the fallback message is the network-anomaly string; when adding it is the
        // add-failure string.
        handleDefaultTimeout(arg,
                mEditMode ? getSourceString(SrcStringManager.SRC_network_anomalies) :
                        getSourceString(SrcStringManager.SRC_addDevice_add_failure));

        return true;
    }

    @Override
    public void onTaskChanged(DeviceSetupTag tag, Object result, boolean success) {
        super.onTaskChanged(tag, result, success);

        switch (tag) {
            case GET_GROUP_LIST:
                // A null result leaves any cached list untouched. Otherwise the existing
                // GroupTempListInfo is reused and overwritten, and its got time restarts the
                // 30-second reuse window.
                if (result != null) {
                    DeviceGroupListInfo info = (DeviceGroupListInfo) result;

                    GroupTempListInfo listInfo = mSetupInfo.getGroupListInfo();
                    if (listInfo == null) {
                        listInfo = new GroupTempListInfo();
                    }
                    listInfo.setGotTime(System.currentTimeMillis());
                    listInfo.setCount(info.getCount());
                    listInfo.setList(info.getList());

                    mSetupInfo.setGroupListInfo(listInfo);
                }

                break;
            default:
                break;
        }

        // A failed step does not advance the chain.
        if (success) {
            doNextTask();
        }
    }

    @Override
    public void onTaskError(DeviceSetupTag tag, Object error) {
        super.onTaskError(tag, error);

        // The dialog is closed before any error toast is shown.
        dismissLoading();

        switch (tag) {
            case CHECK_GP_NAME_EXIST:
                // The return value is ignored here, so a name-check code that handleError does not
                // recognise gets no generic toast.
                handleError(error);
                break;
            default:
                if (!handleError(error)) {
                    // The generic save-failed or add-failed toast appears only when no specific
                    // handler took the code.
                    showToast(mEditMode ? SrcStringManager.SRC_setting_save_failed : SrcStringManager.SRC_addDevice_add_failure, Gravity.CENTER);
                }
                break;
        }
    }

    @Override
    protected void onTaskFinish() {
        mIsFinish = true;

        dismissLoading();

        showImageToast(R.mipmap.icon_add_succeed_white, mEditMode ? SrcStringManager.SRC_device_grouping_edit_success : SrcStringManager.SRC_device_grouping_add_success);

        // The delay leaves the success toast on screen. The group-list broadcast is sent only when
        // mSetupInfo reports a change, and backToFirstActivity(true) then navigates to the main
        // screen.
        postTimerRunnable(new Runnable() {
            @Override
            public void run() {
                if (mSetupInfo.isChanged()) {
                    LocalBroadcastManager.getInstance(AddGroup2ServerActivity.this).sendBroadcast(new Intent(ACTION_UPDATE_GROUP_LIST));
                }

                backToFirstActivity(true);
            }
        }, 1500);
    }

    @Override
    protected void genTaskErrorCode(Object error, TaskErrorParam param) {
        // A null error leaves param as it was.
        if (error != null) {
            // String errors become code -20, which handleError treats as handled without a toast.
            if (error instanceof String) {
                // 对String类型的error进行数值转化
                param.setCode(-20);
            } else {
                super.genTaskErrorCode(error, param);
            }
        }
    }

    @Override
    protected boolean handleError(int errorCode, BaseInfo result) {
        // Returns true when a toast was shown here or the code is -20. Any other code is passed to
        // the superclass, and a false result from it goes back to onTaskError, which then shows
        // the generic toast.
        switch (errorCode) {
            case -19:   // 名称包含特殊字符
                showToast(SrcStringManager.SRC_addDevice_nickname_error);
                break;
            case -18:   // 名称过长
                showToast(SrcStringManager.SRC_devSetting_name_length_not_more_than_15);
                break;
            case -17:   // 分组不为空
                showToast(SrcStringManager.SRC_device_group_unempty);
                break;
            case 3310:  // 分组不存在
                showToast(SrcStringManager.SRC_device_group_unexist);
                break;
            case 3311:  // 分组名称重复
                showToast(SrcStringManager.SRC_device_group_name_already_exist);
                break;
            case 3308:  // 设备被删除了
                showToast(SrcStringManager.SRC_cloud_device_delete);
                break;
            case -20:
                // String类型的error，不提示
                break;
            default:
                if (!super.handleError(errorCode, result)) {
                    return false;
                }
                break;
        }

        return true;
    }

}
