/*
 * Runs a chain of device-setup tasks through a DeviceTaskManager of type GEN_NICK, next to a
 * device list screen. addNext asks the manager for a task, builds that task's parameters from
 * mTmpInfo, and then either runs it or skips it when its data is already there. mCallback gets
 * each finished result, stores it in mTmpInfo and calls addNext again. Control therefore goes back
 * and forth between addNext and the callback until the manager has no task left. initData has to
 * fill mTmpInfo before initView starts the chain.
 */
package com.dalvafen.device.activity.smartlink;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.dalvafen.device.R;
import com.dalvafen.device.activity.base.BaseActivity;
import com.dalvafen.device.adapter.SmartLinkDeviceRecyclerAdapter;
import com.dalvafen.device.databinding.DeviceActivitySmartLinkDeviceLayoutBinding;
import com.dalvafen.device.dev.DeviceSetupTag;
import com.dalvafen.device.dev.DeviceSetupType;
import com.dalvafen.device.listener.OnTaskChangedListener;
import com.dalvafen.device.pojo.DeviceSetupInfo;
import com.dalvafen.device.pojo.DeviceTempListInfo;
import com.dalvafen.device.pojo.SmartLinkDeviceInfo;
import com.dalvafen.device.task.DeviceTaskManager;
import com.dalvafen.http.pojo.device.DeviceInfo;
import com.dalvafen.http.pojo.device.DeviceListInfo;
import com.bravora.commonutils.cache.UserCache;
import com.bravora.commonutils.databinding.CommonIncludeTitleActivityBinding;
import com.bravora.commonutils.decoration.CommonItemDecoration;
import com.bravora.modulesrc.SrcStringManager;

import java.util.ArrayList;
import java.util.List;

/**
 * 智能连接设备
 *
 */
@Deprecated
public class SmartLinkDeviceActivity extends BaseActivity {

    /**  view binding */
    private DeviceActivitySmartLinkDeviceLayoutBinding mBinding;

    /** recyclerView数据源 */
    private List<SmartLinkDeviceInfo> mData;

    /** recyclerView 适配器 */
    private SmartLinkDeviceRecyclerAdapter mAdapter;

    /**
     * Setup state shared by addNext and mCallback: addNext reads it to choose parameters and
     * skips, and the callback writes results into it, so it must be non-null whenever addNext
     * runs.
     */
    private DeviceSetupInfo mTmpInfo;
    private String mAccessToken;
    /**
     * While true, the next addNext starts from firstTask and then clears this flag; every later
     * call moves on with nextTask.
     */
    private boolean mResetNicknameTask = true;
    /**
     * Created lazily on the first addNext, with the callback and type set once at that point.
     */
    private DeviceTaskManager mTaskManager;
    /**
     * Only finished results move the chain forward; a call with isFinished false does nothing
     * here.
     */
    final OnTaskChangedListener mCallback = new OnTaskChangedListener() {
        @Override
        public void onTaskChanged(DeviceSetupTag taskTag, Object object, boolean isFinished) {
            if (isFinished) {
                switch (taskTag) {
                    case GET_DEVICE_LIST:
                        if (object != null) {
                            DeviceListInfo deviceListInfo = (DeviceListInfo) object;
                            // Merges the fetched list into the stored temp list, or into a new one
                            // if none exists yet, and stamps it with the time it was fetched.
                            DeviceTempListInfo listInfo = mTmpInfo.getDeviceList();
                            {//update
                                if (listInfo == null) {
                                    listInfo = new DeviceTempListInfo();
                                }
                                listInfo.setGotTime(System.currentTimeMillis());
                                listInfo.setCount(deviceListInfo.getCount());
                                listInfo.setList(deviceListInfo.getList());
                            }
                            mTmpInfo.setDeviceList(listInfo);
                        }
                        // Called even when the result is null, so a failed or empty list fetch
                        // does not stall the chain.
                        addNext();
                        break;
                    case GET_PRIVATE_INFO:
                        // addNext builds the next task's parameters from the current mTmpInfo;
                        // only after that is mTmpInfo replaced with the returned object.
                        addNext();
                        mTmpInfo = (DeviceSetupInfo) object;
                        break;
                    case CHECK_NICK_EXIST:
                        // Clearing this flag makes the next addNext continue with nextTask, so the
                        // chain does not restart after a nickname check.
                        mResetNicknameTask = false;
                        // The nickname appended is the one the check returned, or the current
                        // default nickname when the check returned nothing.
                        if (object != null) {
                            addInfoToList((String) object);
                        } else {
                            addInfoToList(mTmpInfo.getDeviceNick());
                        }
                        addNext();
                        break;
                    default:
                        break;
                }
            }
        }

        @Override
        public boolean onTaskTimeout(DeviceSetupTag taskTag, Object object, long timeLength) {
            return false;
        }

        @Override
        public void onTaskError(DeviceSetupTag taskTag, Object object) {
            // Only nickname-check errors advance the chain; an error from any other task leaves it
            // stopped, because nothing else here calls addNext again.
            if (taskTag != null && taskTag == DeviceSetupTag.CHECK_NICK_EXIST) {
                addNext();
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = DeviceActivitySmartLinkDeviceLayoutBinding.inflate(getLayoutInflater());
        setContentView(mBinding.getRoot());
        initData();
        initView();
    }

    /**
     * Must run before initView, whose addNext reads mTmpInfo.
     */
    private void initData() {
        mAccessToken = UserCache.getInstance().getAccessToken();
        resetDeviceInfo();
    }

    private void initView() {
        mCommonIncludeBinding = CommonIncludeTitleActivityBinding.bind(mBinding.getRoot());
        setBaseTitle(getSourceString(SrcStringManager.SRC_adddevice_smartlink));
        mCommonIncludeBinding.commonTitleRightFl.setVisibility(View.VISIBLE);
        mCommonIncludeBinding.commonTitleRightTv.setText(SrcStringManager.SRC_completion);
        mCommonIncludeBinding.commonTitleBackFl.setOnClickListener(view -> onClickBack());
        mCommonIncludeBinding.commonTitleRightFl.setOnClickListener(view -> onClickDone());

        // Five identical fixed entries fill the list.
        this.mData = new ArrayList<>();
        this.mData.add(new SmartLinkDeviceInfo("100336655", false));
        this.mData.add(new SmartLinkDeviceInfo("100336655", false));
        this.mData.add(new SmartLinkDeviceInfo("100336655", false));
        this.mData.add(new SmartLinkDeviceInfo("100336655", false));
        this.mData.add(new SmartLinkDeviceInfo("100336655", false));
        this.mBinding.deviceListRv.setLayoutManager(new LinearLayoutManager(this));
        mBinding.deviceListRv.addItemDecoration(new CommonItemDecoration(this, getResources().getColor(R.color.src_line_c9), getResources().getDimensionPixelOffset(R.dimen.common_utils_divider_height), getResources().getDimensionPixelOffset(R.dimen.common_utils_padding_left), 0));
        this.mAdapter = new SmartLinkDeviceRecyclerAdapter(this, this.mData);
        this.mBinding.deviceListRv.setAdapter(mAdapter);
        addNext();
    }

    void onClickBack() {
        finish();
    }

    void onClickDone() {
    }

    private void autoName() {
    }

    private void addDevice() {

    }

    /**
     * Example: the task is GET_DEVICE_LIST and mTmpInfo already holds a list, so skipOne is true;
     * skipTask moves the manager past it, and the recursive addNext fetches the following task
     * with nextTask.
     */
    private void addNext() {
        if (this.mTaskManager == null) {
            this.mTaskManager = new DeviceTaskManager(this);
            this.mTaskManager.setCallback(this.mCallback);
            this.mTaskManager.setType(DeviceSetupType.GEN_NICK);
        }
        boolean skipOne = false;
        DeviceSetupTag task;
        if (this.mResetNicknameTask) {
            task = this.mTaskManager.firstTask();
            this.mResetNicknameTask = false;
        } else {
            task = this.mTaskManager.nextTask();
        }
        // no task left
        if (task == null) {
            return;
        }
        // Stays null for tasks with no case below and is passed to doTask as it is.
        Object[] params = null;
        switch (task) {
            case GET_PRIVATE_INFO:
                if (this.mTmpInfo.getPrivateInfo() == null) {
                    params = new Object[]{mAccessToken, this.mTmpInfo, true};
                } else {
                    skipOne = true;
                }
                break;
            case GET_DEVICE_LIST:
                if (this.mTmpInfo.getDeviceList() == null) {
                    params = new Object[]{mAccessToken, null, true};
                } else {
                    skipOne = true;
                }
                break;
            case CHECK_NICK_EXIST:
                params = new Object[]{this.mTmpInfo};
                break;
            default:
                break;
        }
        if (skipOne) {
            skipTask();
            addNext();
        } else if (task != null) {
            this.mTaskManager.doTask(task, 0, params);
        }
    }

    /**
     * Returns false, and does nothing, when addNext has not yet created the manager.
     */
    public boolean skipTask() {
        if (this.mTaskManager != null) {
            this.mTaskManager.skipTask();
            return true;
        } else {
            return false;
        }
    }

    /**
     * 重置设备信息
     */
    private void resetDeviceInfo() {
        // Each reset clears the device list and private info, so on the next pass GET_PRIVATE_INFO
        // and GET_DEVICE_LIST fetch their data instead of being skipped.
        mTmpInfo = new DeviceSetupInfo();
        mTmpInfo.setEseeId("12345678");
        //默认清空已获取的list和private信息
        mTmpInfo.setDeviceList(null);
        mTmpInfo.setPrivateInfo(null);
        mTmpInfo.setDeviceNick(getSourceString(SrcStringManager.SRC_addDevice_nameExample_device));
    }

    /**
     * Ignores a null or empty nickname, and adds nothing until a device list exists; otherwise
     * appends a DeviceInfo carrying only the nickname, creating the inner list when it is null.
     */
    private void addInfoToList(String nick) {
        if (TextUtils.isEmpty(nick)) {
            return;
        }
        DeviceTempListInfo listInfo = mTmpInfo.getDeviceList();
        if (listInfo != null) {
            if (listInfo.getList() == null) {
                listInfo.setList(new ArrayList<>());
            }
            DeviceInfo info = new DeviceInfo();
            info.setNickname(nick);
            listInfo.getList().add(info);
            mTmpInfo.setDeviceList(listInfo);
        }
    }
}
