/*
 * Bottom-sheet dialog for editing a saved device's settings. bindDevInfo finds the device by uid,
 * copies its stored DeviceInfo into a DeviceSetupInfo (always an IPSetupInfo instance) and builds
 * tagged rows in the adapter. handleSave reads the rows back into that setup info and compares it
 * with the stored values. Unchanged input just closes the dialog. Changed input either goes
 * straight to modifyDevice for temp devices, or runs a DeviceTaskManager chain that doFirstTask,
 * doNextTask, doTask and getTaskParam drive, with the onTask* callbacks continuing or stopping it.
 * The constructor and bindDevInfo also write static DeviceSetupInfo fields, which other code
 * reading that class shares.
 */
package com.bravora.modulemain.dialog;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.dalvafen.bussiness.utils.DeviceTool;
import com.dalvafen.device.adapter.DeviceAddItemRecyclerAdapter;
import com.dalvafen.device.adapter.X35DeviceEditItemAdapter;
import com.dalvafen.device.dev.DeviceSetupTag;
import com.dalvafen.device.dev.DeviceSetupType;
import com.dalvafen.device.dev.PasswordSetupType;
import com.dalvafen.device.listener.OnTaskChangedListener;
import com.dalvafen.device.pojo.DeviceAddItemInfo;
import com.dalvafen.device.pojo.DeviceSetupInfo;
import com.dalvafen.device.pojo.DeviceTempListInfo;
import com.dalvafen.device.pojo.IPSetupInfo;
import com.dalvafen.device.task.DeviceTaskManager;
import com.dalvafen.device.task.TaskErrorParam;
import com.dalvafen.device.task.TaskExecParam;
import com.dalvafen.device.utils.LimitStringTool;
import com.dalvafen.device.utils.NickHandleTool;
import com.dalvafen.http.api.OpenAPIManager;
import com.dalvafen.http.http.response.JAResultListener;
import com.dalvafen.http.pojo.base.BaseInfo;
import com.dalvafen.http.pojo.device.DeviceInfo;
import com.dalvafen.http.pojo.device.DeviceListInfo;
import com.dalvafen.http.pojo.device.ThirdDeviceInfo;
import com.dalvafen.http.utils.IOExceptionUtil;
import com.dalvafen.modulelist.manager.DeviceListManager;
import com.dalvafen.modulelist.pojo.wrapper.DeviceWrapper;
import com.bravora.commonutils.cache.HabitCache;
import com.bravora.commonutils.cache.UserCache;
import com.bravora.commonutils.dialog.X35BottomSheetDialog;
import com.bravora.commonutils.log.JALog;
import com.bravora.commonutils.odm.JAODMManager;
import com.bravora.commonutils.router.RouterUtil;
import com.bravora.commonutils.utils.RegularUtil;
import com.bravora.commonutils.weight.JARecyclerView;
import com.bravora.commonutils.weight.JAToast;
import com.bravora.modulemain.R;
import com.bravora.modulesrc.SrcStringManager;

import java.io.IOException;

/**
 * <p>
 * 描述：编辑设备信息弹窗
 * </p>
 */
public class X35DeviceEditDialog extends X35BottomSheetDialog implements OnTaskChangedListener, DeviceAddItemRecyclerAdapter.OnDeviceAddItemChangedListener{
    /**
     * Log tag passed to JALog in the task chain.
     */
    public static final String TAG = "X35DeviceEditDialog";

    /**
     * A tap counts toward the streak only if it comes within 250 ms of the previous tap. Six taps
     * in a row reveal the hidden password row.
     */
    private static final long HIDDEN_ITEM_CLICK_INTERVAL = 250L;
    private static final long HIDDEN_ITEM_CLICK_MAX_COUNT = 6L;
    /**
     * SystemClock.elapsedRealtime() of the last counted tap. It starts at 0, so the first tap
     * always starts a new streak.
     */
    private long mHiddenClickTime;
    /**
     * Streak length. It stops growing at HIDDEN_ITEM_CLICK_MAX_COUNT, and only bindDevInfo resets
     * it to 0.
     */
    private long mHiddenClickCount;

    private final Context mContext;

    /**
     * Activity handed to DeviceTaskManager. It must be set before initTask runs, and it is
     * released in dismiss.
     */
    private Activity mTarget;
    private DeviceTaskManager mTaskManager;
    /**
     * Working copy of the device fields. onTaskChanged may replace it with the object a task
     * returns.
     */
    private DeviceSetupInfo mSetupInfo;

    /**
     * Kept as a field so the channel picker can remove and re-insert this same row instance.
     */
    private DeviceAddItemInfo mPanoramaItem;
    private DeviceAddItemRecyclerAdapter mAdapter;
    /**
     * Device found by uid in bindDevInfo. While it is null, updateList builds nothing and
     * handleSave only dismisses.
     */
    private DeviceWrapper mWrapper;

    private FrameLayout mRootFl;

    private JARecyclerView mListRv;

    /**
     * Created on the first channel-row click and reused for every later click.
     */
    private X35ChannelNumListDialog mNumListDialog;

    /**
     * Created in the constructor, so it posts to the looper of the thread that built the dialog.
     * dismiss clears its queue.
     */
    private final Handler mHandler;

    private ProgressBar mLoadingPb;

    /**
     * The configured password mode is used as an index into PasswordSetupType.values(), so it must
     * be a valid ordinal of that enum.
     */
    public X35DeviceEditDialog(Context context) {
        super(context);

        // 初始化数据
        int passwordSetupType = JAODMManager.mJAODMManager.getJaAddDeviceKinds().getPasswordConfigWay();
        // These fields are static. Setting them here changes them for every user of
        // DeviceSetupInfo, not only this dialog.
        DeviceSetupInfo.passwordSetupType = PasswordSetupType.values()[passwordSetupType];
        // 是否为本地模式
        DeviceSetupInfo.isLocalAPI = OpenAPIManager.getInstance().isLocalMode();

        mHandler = new Handler();
        mContext = context;
    }

    /**
     * initData must run before initView, because initView attaches mAdapter to the RecyclerView.
     */
    @Override
    protected View createDialogView(Context context) {
        View root = LayoutInflater.from(context).inflate(R.layout.dialog_fragment_x35_edit, null);

        // 初始化数据
        initData();
        // 初始化界面
        initView(root);

        // If bindDevInfo ran before the view existed, updateList skipped work because mAdapter was
        // null. The rows are built here instead.
        if (mAdapter.getItemCount() == 0 && mWrapper != null) {
            updateList();
        }
        return root;
    }

    /**
     * The soft keyboard is hidden and focus cleared while the window still has its focused view.
     * After super.dismiss the activity reference is dropped and any queued posted results are
     * discarded.
     */
    @Override
    public void dismiss() {
        hideInputMethod();
        // 在弹窗关闭时清除控件焦点
        if (getCurrentFocus() != null) {
            getCurrentFocus().clearFocus();
        }
        super.dismiss();

        mTarget = null;
        mHandler.removeCallbacksAndMessages(null);
    }

    /**
     * The adapter reports clicks, image clicks, check changes and text changes back to this dialog
     * through the listener interface.
     */
    private void initData() {
        mAdapter = new X35DeviceEditItemAdapter(getContext());
        mAdapter.setListener(this);
    }

    private void initView(View root) {
        mListRv = root.findViewById(R.id.list_rv);
        mListRv.setHasFixedSize(false);

        // Cancel closes the dialog without saving. Any running task keeps its manager until
        // clearTask or the next bind.
        root.findViewById(R.id.cancel_tv).setOnClickListener(v -> {
            hideInputMethod();
            dismiss();
        });
        root.findViewById(R.id.confirm_tv).setOnClickListener(v -> handleSave());

        // Example with taps at 0, 200, 400, 600, 800 and 1000 ms: the count goes 1 to 6 and the
        // sixth tap calls showHiddenItem. A gap over 250 ms resets the count to 1.
        View.OnClickListener listener = v -> {
            if (mHiddenClickCount >= HIDDEN_ITEM_CLICK_MAX_COUNT) {
                return;
            }

            if (SystemClock.elapsedRealtime() - mHiddenClickTime <= HIDDEN_ITEM_CLICK_INTERVAL) {
                mHiddenClickCount ++;
            } else {
                mHiddenClickCount = 1;
            }

            mHiddenClickTime = SystemClock.elapsedRealtime();

            // The check is for equality, so the action fires once. Later taps return at the top
            // because the count has reached the maximum.
            if (mHiddenClickCount == HIDDEN_ITEM_CLICK_MAX_COUNT) {
                showHiddenItem();
            }
        };
        mRootFl = root.findViewById(R.id.root_fl);
        mRootFl.setOnClickListener(listener);

        mLoadingPb = root.findViewById(R.id.loading_pb);
        // holder_v shares the listener with root_fl, so taps on either view add to the same
        // streak.
        root.findViewById(R.id.holder_v).setOnClickListener(listener);

        // Without a context the list gets no layout manager or adapter and stays empty.
        if (getContext() != null) {
            mListRv.setLayoutManager(new LinearLayoutManager(getContext()));
            mListRv.setAdapter(mAdapter);

            DividerItemDecoration divider = new DividerItemDecoration(getContext(), DividerItemDecoration.VERTICAL);
            // The divider falls back to the platform default drawable when the custom shape cannot
            // be loaded.
            Drawable dividerShape = ResourcesCompat.getDrawable(getContext().getResources(), R.drawable.dialog_edit_x35_divider_shape, null);
            if (dividerShape != null) {
                divider.setDrawable(dividerShape);
            }
            mListRv.addItemDecoration(divider);
        }
    }

    /**
     * args must not be null. It carries the uid under "uid_key". When no device is found for it,
     * the dialog dismisses itself and nothing is bound.
     */
    public void bindDevInfo(Activity activity, Bundle args) {
        String uid = args.getString("uid_key");
        if (uid != null) {
            mWrapper = DeviceListManager.getDefault().findDevice(uid);
        }
        if (mWrapper == null) {
            dismiss();
            return;
        }

        // mTarget is assigned before initTask because a new DeviceTaskManager is constructed with
        // it.
        mTarget = activity;
        // An IPSetupInfo is created even for ID devices, so the casts to IPSetupInfo in the IP
        // branches here and in handleSave always succeed.
        mSetupInfo = new IPSetupInfo();

        DeviceInfo info = mWrapper.getInfo();
        if (mWrapper.isIPDDNSDev()) {
            initTask(DeviceSetupType.IP);

            IPSetupInfo ipInfo = (IPSetupInfo) mSetupInfo;
            ipInfo.setDeviceId(String.valueOf(info.getDevice_id()));
            // Only the text before the first ':' is kept. For example "a:b" becomes "a", and an
            // eseeid without ':' stays whole. shouldUpdateInfo splits it the same way.
            ipInfo.setEseeId(info.getEseeid().split(":")[0]);

            ipInfo.setPort(info.getPort());
            ipInfo.setDeviceNick(info.getNickname());

            ipInfo.setDeviceUser(info.getDevice_user());
            ipInfo.setDevicePassword(info.getDevice_password());
            ipInfo.setChannelCount(info.getChannel_count());
            ipInfo.setDeviceType(info.getDevicetype());
        } else {
            initTask(DeviceSetupType.ID);

            // The ID branch stores the numeric id through setlDeviceId, while the IP branch stores
            // it as a String.
            mSetupInfo.setlDeviceId(info.getDevice_id());
            mSetupInfo.setEseeId(info.getEseeid());

            mSetupInfo.setDeviceNick(info.getNickname());
            mSetupInfo.setDeviceUser(info.getDevice_user());

            mSetupInfo.setDevicePassword(info.getDevice_password());
            mSetupInfo.setChannelCount(info.getChannel_count());
            mSetupInfo.setDeviceType(info.getDevicetype());

            mSetupInfo.setTemp(info.isTemp());
            if (mWrapper.isLvDevice()) {
                ThirdDeviceInfo thirdDeviceInfo = new ThirdDeviceInfo();
                // The "iotId" entry of the third-party property map is cast to String. The third
                // channel is fixed at "2".
                thirdDeviceInfo.setThirdDeviceId((String) mWrapper.getDevice().getProperty().getThirdProperty().get("iotId"));
                thirdDeviceInfo.setThirdChannel("2");
                mSetupInfo.setThirdDeviceInfo(thirdDeviceInfo);
            }

            // A monopoly value of "1" switches the type to MONOPOLY. This hides the password row
            // and makes getTaskParam skip ordinal 32.
            if (!TextUtils.isEmpty(info.getMonopoly()) && info.getMonopoly().equals("1")) {
                mSetupInfo.setType(DeviceSetupType.MONOPOLY);
            }
        }

        // Each bind starts a fresh hidden-tap streak.
        mHiddenClickCount = 0L;

        DeviceSetupInfo.hasNickSet = true;
        // The original nick becomes the name row's hint. checkParamAvailable uses it both as the
        // "unchanged" marker and as the fallback when formatting empties a nick.
        DeviceSetupInfo.defaultNick = mSetupInfo.getDeviceNick();

        updateList();
    }

    /**
     * The manager is created only when none exists. Later calls only change its type. Once
     * clearTask has nulled it, the next call creates a new one.
     */
    private void initTask(DeviceSetupType type) {
        if (mTaskManager == null) {
            mTaskManager = new DeviceTaskManager(mTarget);
            mTaskManager.setCallback(this);
        }
        mTaskManager.setType(type);
    }

    /**
     * The manager is stopped and emptied before it is dropped, so a finished or abandoned chain
     * does not go on calling back.
     */
    private void clearTask() {
        if (mTaskManager != null) {
            mTaskManager.stopTask();
            mTaskManager.clearTask();
            mTaskManager = null;
        }
    }

    /**
     * The rows are rebuilt from mSetupInfo in display order. Each row carries a tag string that
     * handleSave and the click handlers look up later, so a row that is never added shows up as
     * null in getData.
     */
    private void updateList() {
        if (mAdapter != null && mSetupInfo != null && mWrapper != null) {
            mAdapter.setData(null);

            if (mWrapper.isIPDDNSDev()) {
                // 主机地址
                DeviceAddItemInfo deviceIPInfo = new DeviceAddItemInfo("item_dev_ip", SrcStringManager.SRC_addDevice_process_IP_DDNS, mSetupInfo.getEseeId(), mSetupInfo.getEseeId(), true);
                mAdapter.addData(deviceIPInfo);

                // 设备名称
                DeviceAddItemInfo deviceNameInfo = new DeviceAddItemInfo("item_dev_name", SrcStringManager.SRC_device_nick_designation, mSetupInfo.getDeviceNick(), DeviceSetupInfo.defaultNick, true);
                // Names are limited to 25, the same limit checkParamAvailable applies.
                deviceNameInfo.setContentMaxLength(25);
                mAdapter.addData(deviceNameInfo);

                // 设备端口
                DeviceAddItemInfo devicePortInfo = new DeviceAddItemInfo("item_dev_port", SrcStringManager.SRC_addDevice_port_number, ((IPSetupInfo) mSetupInfo).getPort(), ((IPSetupInfo) mSetupInfo).getPort(), true);
                mAdapter.addData(devicePortInfo);

                // 设备用户
                DeviceAddItemInfo deviceUserInfo = new DeviceAddItemInfo("item_dev_user", SrcStringManager.SRC_addDevice_user_name, mSetupInfo.getDeviceUser(), SrcStringManager.SRC_addDecice_user_input, mWrapper.getInfo().isCanModifyName());
                mAdapter.addData(deviceUserInfo);

                // Element [0] means show the password row and [1] means allow editing. See
                // getDevPwdEditConfig.
                boolean[] pwdEditConfig = getDevPwdEditConfig();
                boolean pwdShow = pwdEditConfig[0];
                boolean pwdEdit = pwdEditConfig[1];

                // 设备密码
                if (pwdShow) {
                    DeviceAddItemInfo pwdInfo = new DeviceAddItemInfo("item_dev_psw", SrcStringManager.SRC_password, mSetupInfo.getDevicePassword(), SrcStringManager.SRC_editDevice_enter_password, pwdEdit, true, R.mipmap.setup_icon_hide, R.mipmap.setup_icon_show);
                    pwdInfo.setForceFocusable(pwdEdit);
                    if (!pwdEdit) {
                        // A read-only password row does not ask for focus, so the keyboard does
                        // not open on it.
                        pwdInfo.setRequestFocus(false);
                    }
                    pwdInfo.setEditAction(true);

                    mAdapter.addData(pwdInfo);
                }

                // 设备通道
                DeviceAddItemInfo deviceChannelInfo = new DeviceAddItemInfo("item_dev_channel", SrcStringManager.SRC_addDevice_choose_channel, mSetupInfo.getChannelCount() + "", true, R.mipmap.setup_list_arrow);
                mAdapter.addData(deviceChannelInfo);

                // 设备类型
                boolean isPanoramic = mSetupInfo.getDeviceType() > 0;
                mPanoramaItem = new DeviceAddItemInfo("item_dev_sw", SrcStringManager.SRC_addDevice_choose_panorama, isPanoramic, true);
                if (mSetupInfo.getChannelCount() == 1) {
                    mAdapter.addData(mPanoramaItem);
                }
            } else {
                // 设备名称
                DeviceAddItemInfo deviceNameInfo = new DeviceAddItemInfo("item_dev_name", SrcStringManager.SRC_device_nick_designation, mSetupInfo.getDeviceNick(), DeviceSetupInfo.defaultNick, true);
                deviceNameInfo.setContentMaxLength(25);
                mAdapter.addData(deviceNameInfo);

                // 设置密码
                boolean isConfigPwd = DeviceSetupInfo.passwordSetupType != PasswordSetupType.FORCE_RANDOM && mSetupInfo.getType() != DeviceSetupType.MONOPOLY;
                boolean isConfigThirdDevicePwd = true;
                // Lv 设备不显示密码项
                if (mWrapper != null && mWrapper.isLvDevice()) {
                    isConfigThirdDevicePwd = false;
                }
                if (isConfigPwd && isConfigThirdDevicePwd) {
                    boolean[] pwdEditConfig = getDevPwdEditConfig();
                    boolean pwdShow = pwdEditConfig[0];
                    boolean pwdEdit = pwdEditConfig[1];

                    if (pwdShow) {
                        DeviceAddItemInfo pwdInfo = new DeviceAddItemInfo("item_dev_psw", SrcStringManager.SRC_password, mSetupInfo.getDevicePassword(), SrcStringManager.SRC_editDevice_enter_password, pwdEdit, true, R.mipmap.setup_icon_hide, R.mipmap.setup_icon_show);
                        pwdInfo.setForceFocusable(pwdEdit);

                        // 密码输入框最后执行
                        pwdInfo.setActionDone(true);
                        if (!pwdEdit) {
                            pwdInfo.setRequestFocus(false);
                        }
                        pwdInfo.setEditAction(true);
                        mAdapter.addData(pwdInfo);
                    }
                }
                // Channel and panorama rows exist only in local mode. handleSave reads them only
                // under the same condition.
                if (DeviceSetupInfo.isLocalAPI) {
                    // 通道
                    DeviceAddItemInfo deviceChannelInfo = new DeviceAddItemInfo("item_dev_channel", SrcStringManager.SRC_addDevice_choose_channel, mSetupInfo.getChannelCount() + "", true, R.mipmap.setup_list_arrow);
                    mAdapter.addData(deviceChannelInfo);

                    // Unlike the IP branch, the initial check state also requires a single
                    // channel.
                    boolean isPanoramic = mSetupInfo.getDeviceType() > 0 && mSetupInfo.getChannelCount() == 1;
                    mPanoramaItem = new DeviceAddItemInfo("item_dev_sw", SrcStringManager.SRC_addDevice_choose_panorama, isPanoramic, true);
                    if (mSetupInfo.getChannelCount() == 1) {
                        mAdapter.addData(mPanoramaItem);
                    }
                }
            }

            // A full refresh, because setData(null) replaced the whole list above.
            mAdapter.notifyDataSetChanged();
        }
    }

    /**
     * For ADD_TO_SERVER, a recognised server error just hides the loading state. An unrecognised
     * one falls through to the generic timeout prompt. The method always returns true.
     */
    @Override
    public boolean onTaskTimeout(DeviceSetupTag taskTag, Object params, long elapsedTime) {
        switch (taskTag) {
            case ADD_TO_SERVER:
                if (handleApiError(params)) {
                    hideLoading();
                    break;
                }
            default:
                handleDefaultTimeout(params);
                break;
        }
        return true;
    }

    /**
     * This records a task's result into mSetupInfo. The chain moves on only when finish is true.
     * Otherwise the update is stored and the next callback is awaited.
     */
    @Override
    public void onTaskChanged(DeviceSetupTag taskTag, Object result, boolean finish) {
        switch (taskTag) {
            case CHECK_ID_FORMAT:
            case CHECK_IP_FORMAT:
            case GET_PRIVATE_INFO:
                // 返回内容直接取缓存对象
                if (null != result) {
                    // Format and private-info tasks hand back the setup object itself, and it
                    // replaces the working copy.
                    mSetupInfo = (DeviceSetupInfo) result;
                }
                break;
            case ADD_TO_SERVER:
                // Zeroing the id makes getTaskParam skip ordinal 33 and run ordinal 32 if it comes
                // again.
                mSetupInfo.setlDeviceId(0);
                break;
            case GET_DEVICE_LIST:
                // 获取列表成功
                if (null != result) {
                    DeviceListInfo deviceListInfo = (DeviceListInfo) result;

                    DeviceTempListInfo listInfo = mSetupInfo.getDeviceList();
                    if (null == listInfo) {
                        listInfo = new DeviceTempListInfo();
                    }
                    // The fetch time is stored so getTaskParam can reuse this list for 30 seconds.
                    listInfo.setGotTime(System.currentTimeMillis());
                    listInfo.setCount(deviceListInfo.getCount());
                    listInfo.setList(deviceListInfo.getList());

                    mSetupInfo.setDeviceList(listInfo);
                }
                break;
            case REMOVE_SHARE_DEVICE:
                // 设备移除初始化数据
                mSetupInfo.setShareId("");
                mSetupInfo.setDeviceList(null);
                break;
            default:
                break;
        }

        if (finish) {
            doNextTask();
        }
    }

    /**
     * Format and existence checks pass an Integer code to handleInvalidParam. A String from the
     * nick check is taken as the nick to use, and the chain continues. Any other failure goes
     * through server-error handling, with a generic save-failed toast if nothing matched.
     */
    @Override
    public void onTaskError(DeviceSetupTag taskTag, Object err) {
        switch (taskTag) {
            case CHECK_ID_FORMAT:
            case CHECK_IP_FORMAT:
            case CHECK_IP_EXIST:
                handleInvalidParam((Integer) err);
                break;
            case CHECK_NICK_EXIST:
                if (err instanceof String) {
                    mSetupInfo.setDeviceNick((String) err);
                    doNextTask();
                } else {
                    handleInvalidParam((Integer) err);
                }
                break;
            default:
                hideLoading();
                if (!handleApiError(err))
                showToast(SrcStringManager.SRC_setting_save_failed);
                break;
        }
    }

    /**
     * Only the channel row reacts. Picking a number updates the row, and adds or removes the
     * panorama row to match the count.
     */
    @Override
    public void onItemClicked(DeviceAddItemInfo item) {
        if ("item_dev_channel".equals(item.getTag())) {
            if (mNumListDialog == null) {
                mNumListDialog = new X35ChannelNumListDialog(mContext);
                mNumListDialog.setChannelItemListener(num -> {
                    mNumListDialog.dismiss();
                    // The picker must return a decimal string, because parseInt throws otherwise.
                    final int iNum = Integer.parseInt(num);

                    DeviceAddItemInfo user = mAdapter.getData("item_dev_user");
                    // Choosing one channel sets the user row to "admin" whenever that row exists
                    // and holds another value.
                    if (iNum == 1 && user != null && !user.getContent().equals("admin")) {
                        user.setContent("admin");
                        mAdapter.notifyItem("item_dev_user");
                    }
                    DeviceAddItemInfo channel = mAdapter.getData("item_dev_channel");
                    if (channel != null) {
                        channel.setContent(num);
                        mAdapter.notifyItem("item_dev_channel");
                    }

                    // The panorama row is unchecked before it moves, so a re-inserted row always
                    // starts off. A position of -1 is not notified.
                    mPanoramaItem.setChecked(false);
                    // 不是单通道的情况下要移除全景选项
                    if (iNum > 1) {
                        int position = mAdapter.removeData(mPanoramaItem);
                        if (position != -1) {
                            mAdapter.notifyItemRemoved(position);
                        }
                    } else {
                        // 单通道的情况下要添加全景选项
                        int position = mAdapter.addData(mPanoramaItem);
                        if (position != -1) {
                            mAdapter.notifyItemInserted(position);
                            mListRv.scrollToPosition(mAdapter.getItemCount() - 1);
                        }
                    }
                });
            }
            // The row's current text is passed in as the picker's selection each time it opens.
            mNumListDialog.setCurrentChannel(item.getContent());
            mNumListDialog.show();
        }
    }

    /**
     * Returns true only after toggling password visibility. The channel arrow opens the picker and
     * returns false, like all other tags.
     */
    @Override
    public boolean onImageClicked(DeviceAddItemInfo item) {
        switch (item.getTag()) {
            case "item_dev_channel":
                onItemClicked(item);
                break;
            case "item_dev_psw":
                item.setContentHided(!item.isContentHided());
                return true;
            default:
                break;
        }
        return false;
    }

    /**
     * Checking panorama forces the channel row to "1". Unchecking leaves the channel count as it
     * is.
     */
    @Override
    public void onCheckChanged(DeviceAddItemInfo item) {
        if ("item_dev_sw".equals(item.getTag())) {
            if (item.isChecked()) {
                DeviceAddItemInfo channel = mAdapter.getData("item_dev_channel");
                if (channel != null && !channel.getContent().equals("1")) {
                    channel.setContent("1");
                    mAdapter.notifyItem("item_dev_channel");
                }
            }
        }
    }

    /**
     * Typed text is not tracked here. handleSave reads each row's content at save time.
     */
    @Override
    public void onTextChanged(DeviceAddItemInfo item) {

    }

    /**
     * The soft keyboard is hidden through the window's focused view. Any exception is printed and
     * ignored, so dismiss still goes on.
     */
    private void hideInputMethod() {
        try {
            if (getContext() == null) {
                // context异常时退出操作
                return;
            }

            View focusView = getWindow().getCurrentFocus();

            if (focusView != null && focusView.getWindowToken() != null) {
                InputMethodManager inputMethodManager = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                if (inputMethodManager != null) {
                    inputMethodManager.hideSoftInputFromWindow(focusView.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 显示被隐藏控件
     */
    private void showHiddenItem() {
        // The read-only password row is added only when the normal rules hide it, namely
        // FORCE_RANDOM or MONOPOLY. In all other cases six taps change nothing.
        boolean isConfigPwd = DeviceSetupInfo.passwordSetupType != PasswordSetupType.FORCE_RANDOM && mSetupInfo.getType() != DeviceSetupType.MONOPOLY;

        if (!isConfigPwd) {
            DeviceAddItemInfo pwdInfo = new DeviceAddItemInfo("item_dev_psw", SrcStringManager.SRC_password, mSetupInfo.getDevicePassword(), SrcStringManager.SRC_editDevice_enter_password, false, true, R.mipmap.setup_icon_hide, R.mipmap.setup_icon_show);
            pwdInfo.setForceFocusable(false);
            pwdInfo.setRequestFocus(false);
            pwdInfo.setActionDone(true);
            pwdInfo.setEditAction(true);
            mAdapter.addData(pwdInfo);
            // The new row is notified and scrolled to at the last position, where addData is
            // expected to place it.
            mAdapter.notifyItemInserted(mAdapter.getItemCount() - 1);
            mListRv.scrollToPosition(mAdapter.getItemCount() - 1);
        }
    }

    /**
     * 检测当前设备参数是否可用
     *
     * @return 有错误返回具体错误码，否则为0（表示无错误）
     */
    private int checkParamAvailable() {
        // 检测密码
        String devicePwd = mSetupInfo.getDevicePassword();
        // The checks run in the order password, user, nick, and the first failure's code is
        // returned. For example, a 21-character password returns -6 before any character checks. A
        // null field skips its checks.
        if (null != devicePwd) {
            if (devicePwd.length() > 20) {
                return -6;
            }
            if (RegularUtil.isContainUnsupportedSpecialChar(devicePwd)) {
                return -7;
            }
            if (!RegularUtil.isURLEncodeSupport(devicePwd) || !RegularUtil.isDevPwdMatchCorrect(devicePwd)) {
                return -21;
            }
        }

        // 检测设备用户
        String deviceUser = mSetupInfo.getDeviceUser();
        if (null != deviceUser) {
            // The trimmed user name is checked and written back. For example "  admin " is saved
            // as "admin", while a blank name returns -8.
            String trimStr = deviceUser.trim();
            if (trimStr.length() == 0 || trimStr.length() > 20) {
                return -8;
            }
            if (RegularUtil.isContainSpecialChar(trimStr)) {
                return -9;
            }
            mSetupInfo.setDeviceUser(trimStr);
        }

        // 检测设备名称
        String deviceNick = mSetupInfo.getDeviceNick();
        if (null != deviceNick) {
            // An unchanged default nick is not formatted. A nick that formats to empty falls back
            // to the default. The 25-count limit applies in both cases.
            if (!deviceNick.equals(DeviceSetupInfo.defaultNick)) {
                if (NickHandleTool.isContainEmoji(deviceNick)) {
                    return -14;
                }
                deviceNick = NickHandleTool.formatNick(deviceNick);
                if (TextUtils.isEmpty(deviceNick)) {
                    deviceNick = DeviceSetupInfo.defaultNick;
                }
                mSetupInfo.setDeviceNick(deviceNick);
            }

            if (LimitStringTool.isMoreThanLimitCount(deviceNick, 25)) {
                return -15;
            }
        }

        return 0;
    }

    /**
     * 处理保存操作
     */
    private void handleSave() {
        // The rows are read back into mSetupInfo, then a change check decides whether anything
        // runs. The IP rows ip, name, port and user are always added by updateList, so their
        // getData calls are non-null here.
        if (null == mWrapper) {
            dismiss();
            return;
        }

        if (mWrapper.isIPDDNSDev()) {
            int deviceType;

            String host = mAdapter.getData("item_dev_ip").getContent();
            String port = mAdapter.getData("item_dev_port").getContent();
            // An emptied port or name falls back to the row hint, which holds the stored value.
            if (TextUtils.isEmpty(port)) {
                port = mAdapter.getData("item_dev_port").getContentHint();
            }
            String nick = mAdapter.getData("item_dev_name").getContent();
            if (TextUtils.isEmpty(nick)) {
                nick = mAdapter.getData("item_dev_name").getContentHint();
            }
            String user = mAdapter.getData("item_dev_user").getContent();
            // 密码项可能因配置未显示
            String pwd = mWrapper.getInfo().getDevice_password();
            DeviceAddItemInfo pwdItem = mAdapter.getData("item_dev_psw");
            if (null != pwdItem) {
                pwd = pwdItem.getContent();
            }
            int channel = mWrapper.getChannelCount();
            int type = mWrapper.getInfo().getDevicetype();

            DeviceAddItemInfo channelInfo = mAdapter.getData("item_dev_channel");
            if (null != channelInfo) {
                try {
                    // A non-numeric channel entry is logged, and the wrapper's channel count is
                    // kept.
                    channel = Integer.parseInt(channelInfo.getContent());
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
            }

            DeviceAddItemInfo panoramaInfo = mAdapter.getData("item_dev_sw");
            if (null != panoramaInfo) {
                // A panorama row sets the type to 46 when checked and 0 when not. Without the row
                // the stored type is kept.
                deviceType = panoramaInfo.isChecked() ? 46 : 0;
            } else {
                deviceType = type;
            }

            IPSetupInfo setupInfo = (IPSetupInfo) mSetupInfo;
            setupInfo.setIpAddr(host);
            setupInfo.setPort(port);
            setupInfo.setDeviceNick(nick);
            setupInfo.setDeviceUser(user);
            setupInfo.setDevicePassword(pwd);
            setupInfo.setChannelCount(channel);
            setupInfo.setDeviceType(deviceType);

            mSetupInfo.setInfoChanged(false);

            // infoChanged is set only when the user or password differs from the stored value. A
            // change to nick, port or channel leaves it false.
            if (!user.equals(mWrapper.getInfo().getDevice_user()) || !pwd.equals(mWrapper.getInfo().getDevice_password())) {
                setupInfo.setInfoChanged(true);
            }
        } else {
            int deviceType;

            String nick = mAdapter.getData("item_dev_name").getContent();
            if (TextUtils.isEmpty(nick)) {
                // ID devices do not fall back to a hint for the name. An empty name stops the save
                // with a toast.
                showToast(getContext().getString(SrcStringManager.SRC_devicelist_name_cannot_be_empty));
                return;
            }
            String pwd = mWrapper.getInfo().getDevice_password();

            DeviceAddItemInfo pwdItem = mAdapter.getData("item_dev_psw");
            if (null != pwdItem) {
                pwd = pwdItem.getContent();
            }

            int channel = mWrapper.getInfo().getChannel_count();
            int type = mWrapper.getInfo().getDevicetype();

            if (DeviceSetupInfo.isLocalAPI) {
                DeviceAddItemInfo channelInfo = mAdapter.getData("item_dev_channel");
                if (null != channelInfo) {
                    try {
                        channel = Integer.parseInt(channelInfo.getContent());
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                    }
                }

                DeviceAddItemInfo panoramaInfo = mAdapter.getData("item_dev_sw");
                if (null != panoramaInfo) {
                    deviceType = panoramaInfo.isChecked() ? 46 : 0;
                } else {
                    // In local mode a missing panorama row, as with more than one channel, resets
                    // the type to 0 instead of keeping the stored type.
                    deviceType = 0;
                }
            } else {
                deviceType = type;
            }

            mSetupInfo.setInfoChanged(false);

            if (!pwd.equals(mWrapper.getInfo().getDevice_password())) {
                mSetupInfo.setInfoChanged(true);
            }
            mSetupInfo.setTutkIdWritten(null);
            mSetupInfo.setDeviceNick(nick);
            mSetupInfo.setDevicePassword(pwd);
            mSetupInfo.setChannelCount(channel);
            mSetupInfo.setDeviceType(deviceType);

            // Only temp devices are validated here. A non-zero code shows its prompt and aborts
            // the save.
            if (mSetupInfo.isTemp()) {
                int code = checkParamAvailable();
                if (code != 0) {
                    handleInvalidParam(code);
                    return;
                }
            }
        }

        // Unchanged fields close the dialog and discard the task manager without any network call.
        if (shouldUpdateInfo()) {
            doFirstTask();
        } else {
            clearTask();
            dismiss();
        }
    }

    /**
     * 判断设备信息是否修改
     */
    private boolean shouldUpdateInfo() {
        // The setup info is compared with the stored DeviceInfo field by field. Any one
        // difference, for example only the nick going from "Cam" to "Door", returns true. The IP
        // branch compares only the part of the stored eseeid before ':'.
        if (mWrapper == null) {
            return false;
        }
        DeviceInfo info = mWrapper.getInfo();
        boolean update = false;
        if (mWrapper.isIPDDNSDev()) {
            IPSetupInfo ipInfo = (IPSetupInfo) mSetupInfo;
            update = !info.getEseeid().split(":")[0].equals(ipInfo.getIpAddr()) ||
                    !info.getPort().equals(ipInfo.getPort()) ||
                    !info.getNickname().equals(ipInfo.getDeviceNick()) ||
                    !info.getDevice_user().equals(ipInfo.getDeviceUser()) ||
                    !info.getDevice_password().equals(ipInfo.getDevicePassword()) ||
                    info.getChannel_count() != ipInfo.getChannelCount() ||
                    info.getDevicetype() != ipInfo.getDeviceType();
        } else {
            update = !info.getEseeid().equals(mSetupInfo.getEseeId()) ||
                    !info.getNickname().equals(mSetupInfo.getDeviceNick()) ||
                    !info.getDevice_user().equals(mSetupInfo.getDeviceUser()) ||
                    !info.getDevice_password().equals(mSetupInfo.getDevicePassword()) ||
                    info.getChannel_count() != mSetupInfo.getChannelCount() ||
                    info.getDevicetype() != mSetupInfo.getDeviceType();
        }
        return update;
    }

    /**
     * 当不符合条件时提示
     *
     * @param errCode 错误码
     */
    private void handleInvalidParam(int errCode) {
        // Maps a check code to a message resource. Codes with no mapping, like 0, only end the
        // loading state. For example -8 and -9 both show the user-name error.
        int string = 0;

        switch (errCode) {
            case -14:
                string = SrcStringManager.SRC_devicelist_name_cannot_be_empty;
                break;
            case -5:
                string = SrcStringManager.SRC_cloud_ID_illegal;
                break;
            case -4:
                string = SrcStringManager.SRC_cloud_ID_be_empty;
                break;
            case -10:
            case -11:
                string = SrcStringManager.SRC_addDevice_IP_formatFail;
                break;
            case -13:
                string = SrcStringManager.SRC_addDevice_IP_existed;
                break;
            case -6:
                string = SrcStringManager.SRC_password_tips_length;
                break;
            case -7:
                string = SrcStringManager.SRC_login_password_without_special_charcters;
                break;
            case -8:
            case -9:
                string = SrcStringManager.SRC_addDevice_userName_error;
                break;
            case -21:
                string = SrcStringManager.SRC_login_password_contains_unsupportrd_character;
                break;
            case -12:
                string = SrcStringManager.SRC_port_number_error;
                break;
            case -15:
                string = SrcStringManager.SRC_devSetting_name_length_not_more_than_15;
                break;
            default:
                break;
        }

        // 无具体错误码跳过提示
        hideLoading();
        if (string != 0) {
            showToast(string);
        }
    }

    /**
     * Requires a manager, which only bindDevInfo creates. Temp devices bypass the chain. Outside
     * local mode, a connection to a device hotspot stops the save with a network alert before
     * loading starts.
     */
    private void doFirstTask() {
        if (null == mTaskManager) {
            return;
        }
        hideInputMethod();

        // 如果为临时设备，即直接跳过任务执行
        if (mSetupInfo.isTemp()) {
            onTempDeviceEdit();
            return;
        }

        if (!DeviceSetupInfo.isLocalAPI && DeviceTool.isConnectOnIPC(getContext())) {
            showToast(SrcStringManager.SRC_myDevice_networkAlert);
            return;
        }

        showLoading();
        // The chain is rewound, so a restart such as the 3302 handling runs every step again.
        mTaskManager.moveToFirst();
        doNextTask();
    }

    /**
     * Returns true when the chain ended or is waiting for a callback, and false on a run failure
     * or when there is no manager. Result 1 recurses to the next step and then falls into return
     * true. The recursion depth equals the number of consecutive steps that finish at once.
     */
    private boolean doNextTask() {
        if (null != mTaskManager) {
            DeviceSetupTag taskTag = mTaskManager.nextTask();
            if (null == taskTag) {
                JALog.i(TAG, "doNextTask: 所有任务执行完毕");
                onTaskFinish();
            } else {
                switch (doTask(taskTag)) {
                    case 1:
                        doNextTask();
                    case 0:
                        return true;
                    case -1:
                    default:
                        return false;
                }
            }
            return true;
        }

        return false;
    }

    /**
     * @return -1=>任务执行出错, 0=>任务执行成功且需等待, 1=>任务执行完毕
     */
    private int doTask(DeviceSetupTag taskTag) {
        // Result 1 means the step was skipped or started without waiting. Result 0 means the step
        // is async and the chain waits for onTaskChanged with finish=true. Result -1 means
        // DeviceTaskManager refused to run it.
        TaskExecParam taskExecParam = new TaskExecParam();
        getTaskParam(taskTag, taskExecParam);
        boolean skip = taskExecParam.skip;
        if (skip) {
            mTaskManager.skipTask();
            return 1;
        }

        // When bbreak is set the step is not run, and 0 is returned so the chain pauses.
        if (!taskExecParam.bbreak) {
            if (!mTaskManager.doTask(taskTag, taskExecParam.delayTime, taskExecParam.objects)) {
                return -1;
            }
            if (!taskExecParam.sync) {
                return 1;
            }
        }

        return 0;
    }

    /**
     * Runs on success of either path. The manager is cleared and the dialog closed, then the main
     * route opens with from=9 and result=true on a cleared top.
     */
    private void onTaskFinish() {
        clearTask();
        hideLoading();

        dismiss();
        RouterUtil.build("/ModuleMain/X35MainActivity")
                .withInt("from", 9)
                .withBoolean("result", true)
                .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                .navigation(getContext());
    }

    /**
     * The step is chosen by the DeviceSetupTag ordinal, so reordering that enum changes which
     * branch each tag gets. The objects array is passed to DeviceTaskManager.doTask, and any
     * ordinal not listed here is skipped.
     */
    private void getTaskParam(DeviceSetupTag taskTag, TaskExecParam taskExecParam) {
        // 按 DeviceSetupTag 序号分派任务参数
        switch (taskTag.ordinal()) {
            case 32:
                // Runs only for devices with id 0 that are not MONOPOLY. bindDevInfo sets the
                // stored id, and onTaskChanged zeroes it after ADD_TO_SERVER.
                if (mSetupInfo.getlDeviceId() == 0 && mSetupInfo.getType() != DeviceSetupType.MONOPOLY) {
                    taskExecParam.objects = new Object[2];
                    taskExecParam.objects[0] = UserCache.getInstance().getAccessToken();
                    taskExecParam.objects[1] = mSetupInfo;
                } else {
                    JALog.i(TAG, "doTask: 设备已存在于服务器，跳过" + taskTag);
                    taskExecParam.skip = true;
                }
                break;
            case 27:
            case 36:
                taskExecParam.objects = new Object[1];
                taskExecParam.objects[0] = mSetupInfo;
                break;
            case 37:
            case 38:
                taskExecParam.objects = new Object[2];
                taskExecParam.objects[0] = mSetupInfo;
                // Both ordinals receive the setup info plus a fixed true flag.
                taskExecParam.objects[1] = true;
                break;
            case 39:
                // Skipped once private info has been cached on the setup object.
                if (mSetupInfo.getPrivateInfo() == null) {
                    taskExecParam.objects = new Object[2];
                    taskExecParam.objects[0] = UserCache.getInstance().getAccessToken();
                    taskExecParam.objects[1] = mSetupInfo;
                } else {
                    taskExecParam.skip = true;
                }
                break;
            case 26:
                DeviceTempListInfo listInfo = mSetupInfo.getDeviceList();
                // The list is cached for 30 seconds. For example, a list fetched 10 s ago is
                // skipped and one fetched 45 s ago is fetched again.
                if (listInfo == null ||
                        (System.currentTimeMillis() - listInfo.getGotTime() > 30 * 1000)) {
                    taskExecParam.objects = new Object[1];
                    taskExecParam.objects[0] = UserCache.getInstance().getAccessToken();
                } else {
                    JALog.i(TAG, "doTask: 设备列表已获取，跳过" + taskTag);
                    taskExecParam.skip = true;
                }
                break;
            case 31:
                // Runs only when a share id is present. REMOVE_SHARE_DEVICE clears it afterward.
                if (!TextUtils.isEmpty(mSetupInfo.getShareId())) {
                    taskExecParam.objects = new Object[2];
                    taskExecParam.objects[0] = UserCache.getInstance().getAccessToken();
                    taskExecParam.objects[1] = mSetupInfo;
                } else {
                    JALog.i(TAG, "doTask: 不存在分享设备，跳过" + taskTag);
                    taskExecParam.skip = true;
                }
                break;
            case 40:
                taskExecParam.objects = new Object[3];
                taskExecParam.objects[0] = UserCache.getInstance().getAccessToken();
                taskExecParam.objects[1] = mSetupInfo;
                taskExecParam.objects[2] = true;
                break;
            case 17:
            case 18:
            case 23:
            case 29:
            case 41:
            case 42:
            case 43:
                // 不需要处理的操作，直接跳过
                taskExecParam.skip = true;
                break;
            case 33:
                // This is the reverse of ordinal 32. It runs only while the device id is non-zero.
                if (mSetupInfo.getlDeviceId() == 0) {
                    JALog.i(TAG, "doTask: 已经执行添加服务器，跳过" + taskTag);
                    taskExecParam.skip = true;
                } else {
                    taskExecParam.objects = new Object[2];
                    taskExecParam.objects[0] = UserCache.getInstance().getAccessToken();
                    taskExecParam.objects[1] = mSetupInfo;
                }
                break;
            default:
                taskExecParam.skip = true;
                break;
        }
    }

    /**
     * Temp devices are saved in one modifyDevice call with the validated setup fields. The
     * callback either ends like the task chain or reports the error.
     */
    private void onTempDeviceEdit() {
        showLoading();
        OpenAPIManager.getInstance().getDeviceController().modifyDevice(
                UserCache.getInstance().getAccessToken(),
                mSetupInfo.getlDeviceId(),
                null,
                mSetupInfo.getDeviceUser(),
                mSetupInfo.getDevicePassword(),
                mSetupInfo.getDeviceNick(),
                mSetupInfo.getDeviceType(),
                mSetupInfo.getChannelCount(),
                null,
                true,
                BaseInfo.class,
                new JAResultListener<Integer, BaseInfo>() {
                    @Override
                    public void onResultBack(Integer integer, BaseInfo baseInfo, IOException e) {
                        if (mHandler != null) {
                            // Any status but 1 (a failed save, a network exception or a server
                            // error) is reported and keeps the dialog open. The result is posted
                            // through mHandler so it runs on the thread that created the dialog.
                            if (integer == null || integer != 1) {
                                // The exception takes priority over the body as the error object,
                                // so a network failure is reported even if a body arrived.
                                final Object err = e != null ? e : baseInfo;
                                mHandler.post(() -> {
                                    hideLoading();
                                    if (!handleApiError(err)) {
                                        showToast(SrcStringManager.SRC_setting_save_failed);
                                    }
                                });
                                return;
                            }
                            // Success ends the same way as the task chain, by dismissing and
                            // navigating.
                            mHandler.post(() -> onTaskFinish());
                        }
                    }
                }
        );
    }

    /**
     * While work is pending, back-press and outside taps cannot close the dialog. hideLoading
     * restores both.
     */
    private void showLoading() {
        if (mLoadingPb != null) {
            mLoadingPb.setVisibility(View.VISIBLE);
        }
        setCancelable(false);
        setCanceledOnTouchOutside(false);
    }

    private void hideLoading() {
        if (mLoadingPb != null) {
            mLoadingPb.setVisibility(View.GONE);
        }
        setCancelable(true);
        setCanceledOnTouchOutside(true);
    }

    /**
     * The prompt code of an IOException is appended, for example "(5)". A code of -2 appends the
     * unknown-host text. Other negative codes show the plain message. Any exception while building
     * it is printed and ignored.
     */
    private void handleDefaultTimeout(Object err) {
        try {
            String errorMsg = getContext().getString(SrcStringManager.SRC_setting_save_failed);
            int code = -1;
            if (null != err) {
                if (err instanceof IOException) {
                    code = IOExceptionUtil.getPromptCode((IOException) err);
                }
            }
            if (code >= 0) {
                errorMsg += "(" + code + ")";
            } else if (code == -2) {
                errorMsg += "(Unknow host)";
            }
            hideLoading();
            showToast(errorMsg);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The error object is reduced to one code and handled. The result tells callers whether a
     * prompt or action already happened.
     */
    private boolean handleApiError(Object obj) {
        TaskErrorParam data = new TaskErrorParam();
        genTaskErrorCode(obj, data);
        return handleServerError(data.getCode(), data.getBaseInfo());
    }

    /**
     * String errors map to -16, which handleServerError turns into continuing the chain.
     * IOExceptions are matched by the text of toString, and any others leave the code unset here.
     */
    private void genTaskErrorCode(Object obj, TaskErrorParam data) {
        if (null != obj) {
            if (obj instanceof String) {
                data.setCode(-16);
            } else if (obj instanceof IOException) {
                String error = obj.toString();
                if (error.contains("SQLiteConstraintException")) {
                    // 数据库异常
                    data.setCode(-9999);
                } else if (error.contains("UnknownHostException")) {
                    //  找不到服务器
                    data.setCode(-9998);
                }
            } else if (obj instanceof BaseInfo) {
                // 服务器返回错误信息
                BaseInfo info = (BaseInfo) obj;
                data.setCode(info.getError());
                data.setBaseInfo(info);
            } else if (obj instanceof Integer) {
                data.setCode((Integer) obj);
            }
        }
    }

    /**
     * @return 返回是否处理
     */
    private boolean handleServerError(int errCode, BaseInfo info) {
        // Codes -16 and 3302 continue or restart the chain, and 3002 is taken as handled with no
        // prompt. Unknown codes show the server's description when there is one. Otherwise false
        // is returned so callers show their own message.
        switch (errCode) {
            case -9999:
                showToast("db error");
                break;
            case -9998:
                showToast(SrcStringManager.SRC_addDevice_network_failure);
                break;
            case -16:
                doNextTask();
                break;
            case 604:
                showToast(SrcStringManager.SRC_addDevice_add_failure);
                break;
            case 3004:
                showToast(SrcStringManager.SRC_an_unknown_error);
                break;
            case 3803:
                handleDeviceBoundPrompt(1000);
                break;
            case 3001:
            case 3303:
                showToast(SrcStringManager.SRC_cloud_id_inexistence);
                break;
            case 3002:
                break;
            case 3302:
                mSetupInfo.setDeviceList(null);
                // The cached list is cleared before the restart, so ordinal 26 fetches again.
                doFirstTask();
                break;
            default:
                if (info != null && !TextUtils.isEmpty(info.getError_description())) {
                    showToast(info.getError_description());
                    return true;
                }
                return false;
        }
        return true;
    }

    /**
     * Chooses between the two "already bound" messages and appends the code, for example "(1000)".
     * The code-extra device type is checked first, then the serial prefix, then a channel count
     * above 1.
     */
    private void handleDeviceBoundPrompt(int errCode) {
        if (mSetupInfo.getCodeExtra() != null) {
            switch (mSetupInfo.getCodeExtra().getDeviceType()) {
                case 50:
                case 51:
                case 55:
                case 56:
                    showToast(getContext().getString(SrcStringManager.SRC_adddevice_Has_been_bound_nvr) + "(" + errCode + ")");
                    break;
                default:
                    showToast(getContext().getString(SrcStringManager.SRC_adddevice_Has_been_bound) + "(" + errCode + ")");
                    break;
            }
        } else {
            String serialID = mSetupInfo.getSerialId();
            if (null != serialID) {
                if (serialID.startsWith("JAD") ||
                        serialID.startsWith("JAN") ||
                        serialID.startsWith("JAT") ||
                        serialID.startsWith("JAG") ||
                        serialID.startsWith("JAR")) {
                    showToast(getContext().getString(SrcStringManager.SRC_adddevice_Has_been_bound_nvr) + "(" + errCode + ")");
                } else {
                    showToast(getContext().getString(SrcStringManager.SRC_adddevice_Has_been_bound) + "(" + errCode + ")");
                }
            } else {
                if (mSetupInfo.getChannelCount() > 1) {
                    showToast(getContext().getString(SrcStringManager.SRC_adddevice_Has_been_bound_nvr) + "(" + errCode + ")");
                } else {
                    showToast(getContext().getString(SrcStringManager.SRC_adddevice_Has_been_bound) + "(" + errCode + ")");
                }
            }
        }

    }

    /**
     * The resource id is resolved through the dialog context and shown centred as a short toast.
     */
    private void showToast(int res) {
        showToast(getContext().getString(res));
    }

    private void showToast(String err) {
        JAToast.show(getContext(), err, Gravity.CENTER, Toast.LENGTH_SHORT);
    }

    /**
     * 获取设备密码编辑配置
     * @return data[0] = boolean true =>支持显示
     *         data[1] = boolean true =>支持修改
     */
    private boolean[] getDevPwdEditConfig() {
        // 默认可显示可修改
        boolean[] data = new boolean[2];
        // Every device starts with the row shown and editable, and only multi-channel devices
        // consult the flag. Examples with bit 4 set: flag 5 keeps it shown and editable, flag 4
        // shows it read-only, and flag 6 hides it. Without bit 4 nothing changes.
        data[0] = data[1] = true;

        if (mWrapper != null && mWrapper.getChannelCount() > 1) {
            // 多通道设备按配置位判断
            int flag = HabitCache.getMultiChannelDevEditPwdFlag();
            if ((flag & 4) == 4) {
                if ((flag & 2) == 2) {
                    data[0] = false;
                }
                if (data[0] && (flag & 1) != 1) {
                    data[1] = false;
                }
            }
        }
        return data;
    }
}
