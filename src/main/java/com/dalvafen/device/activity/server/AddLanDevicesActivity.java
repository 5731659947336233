/*
 * Adds a batch of devices found on the local network to the user's account, one at a time. The
 * list arrives through the intent and is shown in an editable RecyclerView. The completion button
 * copies the adapter's entries into mSetupList, makes the first one mSetupInfo and starts the base
 * class's task chain. When the chain reaches onIPCWifiConnected outside edit mode, the entry is
 * validated and sent to the cloud API, either as a change to a temporary device or as a new
 * device. Each success goes through onTaskFinish, which drops the head of mSetupList and restarts
 * the chain until the list is empty.
 */
package com.dalvafen.device.activity.server;

import android.content.Intent;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.dalvafen.bussiness.utils.DeviceTool;
import com.dalvafen.device.activity.base.Add2ServerActivity;
import com.dalvafen.device.activity.common.ChannelNumSelectActivity;
import com.dalvafen.device.activity.scan.CodeScanActivity;
import com.dalvafen.device.adapter.LanDevicesRecyclerAdapter;
import com.dalvafen.device.databinding.DeviceActivityAddLanV2Binding;
import com.dalvafen.device.decoration.LanDevicesDecoration;
import com.dalvafen.device.dev.DeviceSetupTag;
import com.dalvafen.device.dev.DeviceSetupType;
import com.dalvafen.device.pojo.DeviceAddItemInfo;
import com.dalvafen.device.pojo.DeviceSetupInfo;
import com.dalvafen.device.pojo.DeviceTempListInfo;
import com.dalvafen.device.pojo.LanDeviceSetupInfo;
import com.dalvafen.device.task.TaskExecParam;
import com.dalvafen.device.utils.LimitStringTool;
import com.dalvafen.device.utils.NickHandleTool;
import com.dalvafen.http.api.OpenAPIManager;
import com.dalvafen.http.http.response.JAResultListener;
import com.dalvafen.http.pojo.base.BaseInfo;
import com.dalvafen.http.pojo.device.DeviceInfo;
import com.dalvafen.modulelist.manager.DeviceListManager;
import com.dalvafen.modulelist.pojo.list.ApInfo;
import com.dalvafen.modulelist.pojo.wrapper.DeviceWrapper;
import com.bravora.commonutils.cache.UserCache;
import com.bravora.commonutils.databinding.CommonIncludeTitleActivityBinding;
import com.bravora.commonutils.router.RouterUtil;
import com.bravora.commonutils.utils.DisplayUtil;
import com.bravora.commonutils.utils.FileUtil;
import com.bravora.commonutils.utils.JAGson;
import com.bravora.commonutils.utils.NetworkUtil;
import com.bravora.commonutils.utils.PermissionUtil;
import com.bravora.commonutils.utils.RegularUtil;
import com.bravora.commonutils.utils.SmartScanUtil;
import com.bravora.commonutils.utils.encryption.EncryptionUtil;
import com.bravora.modulesrc.SrcStringManager;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Acts as the adapter's click listener, so the ID and channel rows can open screens whose results
 * come back through onActivityResult.
 */
public class AddLanDevicesActivity extends Add2ServerActivity<DeviceActivityAddLanV2Binding>
        implements LanDevicesRecyclerAdapter.OnLanItemClickListener {
    /**
     * The extra must hold a Serializable List of DeviceSetupInfo; it is read once, in initData.
     */
    public static final String INTENT_DEVICES_INFO = "intent_devices_info";

    /**
     * These request codes let onActivityResult tell a scan result from a channel choice; they only
     * need to be distinct.
     */
    private static final int    REQUEST_SCAN_CODE       = 346;
    private static final int    REQUEST_SELECT_CHANNEL  = 4523;

    private LanDevicesRecyclerAdapter   mAdapter;
    /**
     * Queue of entries still to be sent; while the batch runs, index 0 is the entry in progress,
     * and only handleDevicesToServer changes it.
     */
    private List<DeviceSetupInfo>mSetupList;

    /**
     * Null until the first finished device supplies one, then handed to each later entry so every
     * finished device is appended to the same list.
     */
    private DeviceTempListInfo  mDeviceList;

    @Override
    protected void init() {
        // The base init runs first, then the LAN task chain is set up, then data and views;
        // initView needs the adapter that initData creates.
        super.init();
        initTask(DeviceSetupType.LAN);
        initData();
        initView();
    }

    @Override
    protected DeviceActivityAddLanV2Binding bindView() {
        return DeviceActivityAddLanV2Binding.inflate(getLayoutInflater());
    }

    private void initData() {
        mSetupList = new ArrayList<>();
        // Unchecked cast; the intent must carry a non-empty list, because the loop and get(0)
        // below both depend on it.
        List<DeviceSetupInfo> devicesInfo = (List<DeviceSetupInfo>) getIntent().getSerializableExtra(INTENT_DEVICES_INFO);
        List<LanDeviceSetupInfo> setupInfos = new ArrayList<>();
        for (DeviceSetupInfo info : devicesInfo) {
            if (!mSingleChannelPanorama) {
                // 设备不支持单通道全景功能，设备类型强制转换成常规设备
                info.setDeviceType(0);
            }

            // Each entry is wrapped for the adapter; the adapter's entries, not devicesInfo, are
            // what handleDevicesToServer later copies.
            setupInfos.add(new LanDeviceSetupInfo(info));
        }

        mAdapter = new LanDevicesRecyclerAdapter(this);
        mAdapter.setOnLanItemClickListener(this);
        mAdapter.setData(setupInfos);
        mAdapter.setSingleChannelPanorama(mSingleChannelPanorama);

        // 生成默认昵称
        genDefaultNick(setupInfos.get(0));
    }

    private void initView() {
        // The shared title bar is bound from the same root view, and its right-hand text becomes
        // the completion button wired below.
        mCommonIncludeBinding = CommonIncludeTitleActivityBinding.bind(mBinding.getRoot());
        mCommonIncludeBinding.commonTitleTv.setText(SrcStringManager.SRC_addDevice);
        mCommonIncludeBinding.commonTitleRightFl.setVisibility(View.VISIBLE);
        mCommonIncludeBinding.commonTitleRightTv.setText(SrcStringManager.SRC_completion);

        mBinding.listRv.setLayoutManager(new LinearLayoutManager(this));
        mBinding.listRv.addItemDecoration(new LanDevicesDecoration(32));
        mBinding.listRv.setHasFixedSize(true);
        mBinding.listRv.setAdapter(mAdapter);

        mCommonIncludeBinding.commonTitleRightTv.setOnClickListener(v -> onCompleteClicked());
    }

    @Override
    public void onBackPressed() {
        // Back is ignored while mIsFinish is true; otherwise the normal back handling runs.
        if (!mIsFinish) {
            super.onBackPressed();
        }
    }

    @Override
    protected boolean onBackClicked() {
        return mIsFinish;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled results and results without an intent leave every row unchanged.
        if (resultCode == RESULT_OK && data != null) {
            if (requestCode == REQUEST_SELECT_CHANNEL) {
                final String channel = data.getStringExtra("intent_channel");
                // The channel update is posted to the list's message queue, so it runs after this
                // callback returns rather than inside it.
                mBinding.listRv.post(new Runnable() {
                    @Override
                    public void run() {
                        mAdapter.notifyChannelChanged(channel);
                    }
                });
            } else if (requestCode == REQUEST_SCAN_CODE) {
                // The scanned text becomes the row's ID unchecked; the format is left to the
                // CHECK_ID_FORMAT step, which receives the entry in progress.
                String id = data.getStringExtra("key_content_data");
                mAdapter.notifyIDChanged(id);
            }
        }
    }

    @Override
    protected void onDefaultNickSet(String eseeId, String defName) {
        // Both arguments are ignored: initData gave a default nickname only to the first row, so
        // only row 0 is refreshed.
        mAdapter.notifyDefaultNick(0);
    }

    @Override
    public void onImageClicked(DeviceAddItemInfo itemInfo) {
        // Only the ID row's image starts a scan, and nothing happens once mIsFinish is set.
        if (itemInfo.getTag().equals("item_dev_id") && !mIsFinish) {
            // If the helper reports input, the routed smart scan screen opens; without camera
            // permission only the request is made on this tap; otherwise the plain scanner opens.
            // Both scanners answer under REQUEST_SCAN_CODE.
            SmartScanUtil.routeHelper(this, isHasInput -> {
                if (isHasInput) {
                    RouterUtil.build("/ModuleDevice/SmartScanActivity")
                            .withBoolean("key_from_id", true)
                            .withBoolean("otherAddWay", false)
                            .addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
                            .navigation(this, REQUEST_SCAN_CODE);
                } else if (!PermissionUtil.isHasCameraPermission(this)) {
                    PermissionUtil.requestCameraPermission(this);
                } else {
                    Intent intent = new Intent(this, CodeScanActivity.class);
                    intent.putExtra("key_from_id", true);
                    intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    startActivityForResult(intent, REQUEST_SCAN_CODE);
                }
            });
        }
    }

    @Override
    public void onChannelClicked(String num) {
        // The current value goes out under the same extra key that onActivityResult reads the
        // chosen channel from.
        Intent intent = new Intent(this, ChannelNumSelectActivity.class);
        intent.putExtra("intent_channel", num);
        startActivityForResult(intent, REQUEST_SELECT_CHANNEL);
    }

    public void onCompleteClicked() {
        // The queue is filled from the adapter only when empty, so tapping again after a failure
        // resumes at the entry that was in progress instead of starting over.
        if (!mIsFinish && handleDevicesToServer(false)) {
            doFirstTask();
        }
    }

    @Override
    protected void onIPCWifiConnected() {
        // Edit mode keeps the base behaviour; otherwise the current entry is validated and sent
        // here.
        if (!mEditMode) {
            // Validation may write back a trimmed user name and a formatted nickname, so it must
            // run before the fields are read below; on failure loading has not been shown yet.
            int codeType = checkParamAvailable();
            if (codeType != 0) {
                handleInvalidParam(codeType);
                return;
            }

            String deviceNick = mSetupInfo.getDeviceNick();
            if (TextUtils.isEmpty(deviceNick)) {
                deviceNick = DeviceSetupInfo.defaultNick;
            }

            showLoading();

            DeviceWrapper dev = DeviceListManager.getDefault().findDevice(mSetupInfo.getEseeId());
            // A temporary entry for this ID is updated in place with its cloud device ID rather
            // than added again. As with adding, only code 1 finishes the task.
            if (dev != null && dev.isTemporaryDev()) {
                // The temporary entry's cloud device ID is copied into the setup info so that
                // modifyDevice targets that device.
                mSetupInfo.setlDeviceId(dev.getInfo().getDevice_id());

                OpenAPIManager.getInstance().getDeviceController().modifyDevice(mAccessToken,
                        mSetupInfo.getlDeviceId(), null,
                        mSetupInfo.getDeviceUser(), mSetupInfo.getDevicePassword(),
                        mSetupInfo.getDeviceNick(), mSetupInfo.getDeviceType(),
                        mSetupInfo.getChannelCount(), null, true,
                        BaseInfo.class,
                        new JAResultListener<Integer, BaseInfo>() {
                            @Override
                            public void onResultBack(Integer resultCode, BaseInfo baseInfo, IOException exception) {
                                if (resultCode == 1) {
                                    // cacheApInfo must run before onTaskFinish, which may move
                                    // mSetupInfo on to the next entry.
                                    cacheApInfo();
                                    onTaskFinish();
                                } else {
                                    dismissLoading();
                                    showToast(SrcStringManager.SRC_addDevice_add_failure,
                                            Gravity.CENTER);
                                }
                            }
                        });
            } else {
                OpenAPIManager.getInstance().getDeviceController().addDeviceWithType(
                        mAccessToken, mSetupInfo.getEseeId(), null,
                        mSetupInfo.getDeviceUser(), mSetupInfo.getDevicePassword(),
                        deviceNick, mSetupInfo.getDeviceType(),
                        mSetupInfo.getChannelCount(), mSetupInfo.getDetail(),
                        mSetupInfo.getSerialId(), 0, null,
                        true, UserCache.getInstance().getUserName(),
                        BaseInfo.class,
                        new JAResultListener<Integer, BaseInfo>() {
                            @Override
                            public void onResultBack(Integer resultCode,
                                                     BaseInfo deviceInfo,
                                                     IOException exception) {
                                // Only result code 1 counts as success. Any other code,
                                // including a failed request, keeps the user on this screen
                                // with a toast.
                                if (resultCode == 1) {
                                    cacheApInfo();
                                    onTaskFinish();
                                } else {
                                    dismissLoading();
                                    showToast(SrcStringManager.SRC_addDevice_add_failure,
                                            Gravity.CENTER);
                                }
                            }
                        });
            }
        } else {
            super.onIPCWifiConnected();
        }
    }

    /**
     * Keeps mSetupInfo on the head of mSetupList and returns whether there is an entry to send.
     * Example with rows A and B: the first call copies [A, B] and picks A; after A the list is [B]
     * and B is picked; after B the list is empty, mSetupInfo goes back to B and the result is
     * false.
     */
    protected boolean handleDevicesToServer(boolean deleteFirst) {
        DeviceSetupInfo removeCache = null;
        if (deleteFirst) {
            removeCache = this.mSetupInfo;
            this.mSetupInfo = null;
            if (this.mSetupList.size() > 0) {
                this.mSetupList.remove(0);
            }
        } else if (this.mSetupList.size() == 0) {
            this.mSetupList.addAll(mAdapter.getData());
        }

        if (mSetupInfo == null) {
            if (this.mSetupList.size() > 0) {
                this.mSetupInfo = mSetupList.get(0);
                // Each new current entry gets the shared mDeviceList, which stays null until
                // onTaskFinish first captures one.
                this.mSetupInfo.setDeviceList(mDeviceList);
            } else {
                // Restoring the removed entry keeps the last finished device available to
                // super.onTaskFinish and cacheApInfo.
                this.mSetupInfo = removeCache;
                return false;
            }
        }
        return true;
    }

    @Override
    protected void getTaskParam(DeviceSetupTag tag, TaskExecParam param) {
        switch (tag) {
            case CHECK_ID_FORMAT: {
                // The format check receives the entry in progress as its only argument.
                param.objects = new Object[]{mSetupInfo};
                }
                break;
            // Shares the ID steps; as in the ID flow, no APN is set over bluetooth here.
            case CONFIG_APN_BY_BLE:
                param.skip = true;
                break;
            default:
                super.getTaskParam(tag, param);
        }
    }

    @Override
    public void onTaskError(DeviceSetupTag tag, Object result) {
        switch (tag) {
            case CHECK_ID_FORMAT: {
                // For an ID format failure, loading is dismissed before the result is passed to
                // the handleError overload that takes an Object.
                dismissLoading();
                handleError(result);
                break;
            }
            default:
                super.onTaskError(tag, result);
        }
    }

    @Override
    protected void onTaskFinish() {
        // mDeviceList is captured from the first device to finish. Each finished device is appended
        // as a local DeviceInfo, with its ID and nickname.
        if (mDeviceList == null) {
            mDeviceList = mSetupInfo.getDeviceList();
        }
        if (mDeviceList != null) {
            List<DeviceInfo> cloudDeviceList = mDeviceList.getList();
            if (cloudDeviceList != null) {
                DeviceInfo cloudInfo = new DeviceInfo();
                cloudInfo.setEseeid(mSetupInfo.getEseeId());
                cloudInfo.setNickname(mSetupInfo.getDeviceNick());

                cloudDeviceList.add(cloudInfo);
            }
        }
        // Restarts the chain for the next queued entry, or hands over to the base completion when
        // the queue is empty.
        if (handleDevicesToServer(true)) {
            doFirstTask();
        } else {
            super.onTaskFinish();
            // In local-API mode with DeviceTool reporting an IPC connection, the last entry's AP
            // details are cached again after the base completion.
            if (DeviceSetupInfo.isLocalAPI && DeviceTool.isConnectOnIPC(this)) {
                cacheApInfo();
            }
        }
    }

    @Override
    protected boolean handleError(int code, BaseInfo error) {
        // Each known code dismisses loading and shows its toast, and -5 also calls
        // unbindThirdDeviceIfBound. Other codes go to the base handler, but true is returned in
        // every case.
        switch (code) {
            case -4: {
                //云视通编号为空
                dismissLoading();
                showToast(SrcStringManager.SRC_cloud_ID_be_empty, 0);
                break;
            }
            case -5: {
                //云视通编号有非法字符
                unbindThirdDeviceIfBound();
                dismissLoading();
                showToast(SrcStringManager.SRC_cloud_ID_illegal, 0);
                break;
            }
            case -21: {
                //密码包含不支持的字符
                dismissLoading();
                showToast(SrcStringManager.SRC_login_password_contains_unsupportrd_character, 0);
                break;
            }
            case -6: {
                //设备登录密码不能大于20位
                dismissLoading();
                showToast(SrcStringManager.SRC_password_tips_length, 0);
                break;
            }
            case -7: {
                //密码包含特殊字符
                dismissLoading();
                showToast(SrcStringManager.SRC_login_password_without_special_charcters, 0);
                break;
            }
            case -8:
            case -9: {
                //用户名不合法
                dismissLoading();
                showToast(SrcStringManager.SRC_addDevice_userName_error, 0);
                break;
            }
            default:
                super.handleError(code, error);
        }
        return true;
    }

    @Override
    protected boolean shouldCheckCloudPromotion() {
        // The check applies only when the union entrance flag is on and the API manager is not in
        // local mode.
        return DisplayUtil.USE_UNION_ENTRANCE && !OpenAPIManager.getInstance().isLocalMode();
    }

    /**
     * Writes only when the serial ID starts with JAB and the current Wi-Fi SSID starts with IPC-.
     * The ApInfo JSON, holding the ID, the SSID and an empty password, goes to a file under tmp/
     * named by EncryptionUtil.encode of AP plus the user name plus the ID, so the name depends on
     * user and device.
     */
    private void cacheApInfo() {
        String serialId = mSetupInfo.getSerialId();
        if (!TextUtils.isEmpty(serialId) && serialId.startsWith("JAB")) {
            Object[] curr = NetworkUtil.getCurrentConnectWifi(this);
            if (curr != null) {
                // Index 0 of the connection info is read as the SSID string.
                String currSsid = (String) curr[0];
                // 如果连接的网络是设备AP，则把设备信息缓存起来
                if (currSsid.startsWith("IPC-")) {
                    ApInfo apInfo = new ApInfo();
                    apInfo.setEseeid(mSetupInfo.getEseeId());
                    apInfo.setSsid(currSsid);
                    apInfo.setPwd("");

                    FileUtil.writeStringToFile(JAGson.getInstance().toJson(apInfo),
                            FileUtil.getCacheDir(
                                    "tmp/" + EncryptionUtil.encode(("AP" + UserCache.getInstance().getUserName()
                                            + apInfo.getEseeid()).getBytes())));
                }
            }
        }
    }

    /**
     * Returns 0 when the entry passes, otherwise the first failing code, checking the password,
     * then the user name, then the nickname; null fields are skipped. For example, a 21-character
     * password returns -6 before the user name is read, and a user name of only spaces trims to
     * empty and returns -8.
     */
    private int checkParamAvailable() {
        String pwd = mSetupInfo.getDevicePassword();
        if (pwd != null) {
            if (pwd.length() > 20) {
                return -6;
            } else if (RegularUtil.isContainUnsupportedSpecialChar(pwd)){
                return -7;
            } else if (!RegularUtil.isURLEncodeSupport(pwd) || !RegularUtil.isDevPwdMatchCorrect(pwd)) {
                return -21;
            }
        }

        String rawUser = mSetupInfo.getDeviceUser();
        if (rawUser != null) {
            String user = rawUser.trim();

            if (user.length() == 0 || user.length() > 20) {
                return -8;
            } else if (RegularUtil.isContainSpecialChar(user)) {
                return -9;
            }
            mSetupInfo.setDeviceUser(user);
        }

        String rawNick = mSetupInfo.getDeviceNick();
        if (rawNick != null) {
            String nick = rawNick;
            // The default nickname skips the emoji and format checks but still faces the length
            // limit below.
            if (!nick.equals(DeviceSetupInfo.defaultNick)) {
                if (NickHandleTool.isContainEmoji(nick)) {
                    return -14;
                }
                nick = NickHandleTool.formatNick(nick);
                // If formatting leaves nothing, the default nickname is stored instead of an empty
                // one.
                if (TextUtils.isEmpty(nick)) {
                    nick = DeviceSetupInfo.defaultNick;
                }
                mSetupInfo.setDeviceNick(nick);
            }
            if (LimitStringTool.isMoreThanLimitCount(nick, 25)) {
                return -15;
            }
        }

        return 0;
    }

    /**
     * Shows the message for a validation code; codes with no case, such as 0, show nothing.
     */
    private void handleInvalidParam(int codeType) {
        String tipContent = null;
        switch (codeType) {
            case -9:
            case -8:
                tipContent = getSourceString(SrcStringManager.SRC_addDevice_userName_error);
                break;
            case -7:
                tipContent = getSourceString(SrcStringManager.SRC_login_password_without_special_charcters);
                break;
            case -6:
                tipContent = getSourceString(SrcStringManager.SRC_password_tips_length);
                break;
            case -14:
                tipContent = getSourceString(SrcStringManager.SRC_addDevice_nickname_error);
                break;
            case -15:
                tipContent = getSourceString(SrcStringManager.SRC_devSetting_name_length_not_more_than_15);
                break;
            case -21:
                tipContent = getSourceString(SrcStringManager.SRC_login_password_contains_unsupportrd_character);
                break;
            default:
                break;

        }
        if (tipContent != null) {
            showToast(tipContent);
        }
    }
}
