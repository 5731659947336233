/*
 * Broadcasts the Wi-Fi name and password with SmartLinkSender while a LAN scan collects devices
 * that answer with the same token, then adds the found devices to the server one at a time.
 * onCreate runs initData, which reads extras and registers a connectivity receiver, then initView,
 * then initTask. initTask starts the sender, a 500 ms tick chain that drives the progress bar, and
 * the scan task. The search ends when the user confirms, when the tick count reaches MAX_DELAY, or
 * when Wi-Fi drops. next() then either adds the collected devices or opens the failure screen, and
 * onTaskFinish moves the inherited task chain on to the next device.
 */
package com.dalvafen.device.activity.smartlink;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.bravora.commonutils.router.RouterPath;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.Base64;
import android.util.Log;
import android.view.View;

import com.app.jagles.smartlink.SmartLinkSender;
import com.dalvafen.bussiness.utils.DeviceTool;
import com.dalvafen.device.R;
import com.dalvafen.device.activity.base.Add2ServerActivity;
import com.dalvafen.device.databinding.DeviceActivitySmartLinkLayoutBinding;
import com.dalvafen.device.dev.DeviceSetupTag;
import com.dalvafen.device.dev.DeviceSetupType;
import com.dalvafen.device.listener.OnTaskChangedListener;
import com.dalvafen.device.pojo.DeviceSetupInfo;
import com.dalvafen.device.pojo.DeviceTempListInfo;
import com.dalvafen.device.pojo.MultiCastResponseInfo;
import com.dalvafen.device.task.TaskExecParam;
import com.dalvafen.device.task.base.BaseTask;
import com.dalvafen.device.task.wifi.TaskScanLanDevice;
import com.dalvafen.http.pojo.device.DeviceInfo;
import com.bravora.commonutils.databinding.CommonIncludeTitleActivityBinding;
import com.bravora.commonutils.router.RouterUtil;
import com.bravora.commonutils.utils.NetworkUtil;
import com.bravora.modulesrc.SrcStringManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@Route(path = RouterPath.ModuleDevice.SmartLinkActivity)
public class SmartLinkActivity extends Add2ServerActivity<DeviceActivitySmartLinkLayoutBinding> {
    private final String TAG = "SmartLinkActivity";
    /**
     * This is the tick limit. At 500 ms per tick, 600 ticks is about five minutes before the
     * search gives up.
     */
    private final int MAX_DELAY = 600;

    private SmartLinkSender mSmartLinkSender;

    private final static int MSG_WHAT_TICK = 10;
    private Handler mHandler;
    private int mTickCount;
    private DeviceTempListInfo mDeviceList;
    private String mWifiSsid;
    private String mWifiPassword;
    /**
     * These sender tuning values come from the intent extras and are applied on every send();
     * getInt yields 0 when an extra is absent.
     */
    private int sendSleep;
    private int packageSleep;
    private int packageCount;
    private int smallPackageCoun;

    /**
     * send() sets this to "1000", and onTaskChanged accepts only scan replies that carry the same
     * ulink token.
     */
    private String mCurrentToken;//smartlink协议Token
    private List<DeviceSetupInfo> mLinkDeviceData = new ArrayList<>();//当前搜索到的SmartLinkDevice
    /**
     * Keys are the esee IDs already collected, so a device that replies repeatedly is added only
     * once.
     */
    private Map<String, String> mFilterMap = new HashMap<>();
    private BaseTask mLanScanTask;
    /**
     * This flag makes next() act only once. onClickAdd also sets it, so a later tick or Wi-Fi drop
     * cannot route away from the add flow.
     */
    private boolean mNextStarted;

    @Override
    protected DeviceActivitySmartLinkLayoutBinding bindView() {
        return DeviceActivitySmartLinkLayoutBinding.inflate(getLayoutInflater());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The inherited overload gets the ID setup type. The no-argument initTask below is this
        // class's own method that starts sending and scanning.
        initTask(DeviceSetupType.ID);
        initData();
        initView();
        initTask();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The pending tick and the sender are stopped so that neither outlives the activity.
        if (mHandler != null) {
            mHandler.removeMessages(MSG_WHAT_TICK);
        }
        if (mSmartLinkSender != null) {
            mSmartLinkSender.stop();
        }
        unregisterReceiver(mNetworkReceiver);
    }

    void onClickBack() {
        finish();
    }

    void onClickAdd() {
        // Setting the flag first makes any later next() call, from a tick or the network receiver,
        // return without doing anything.
        mNextStarted = true;
        stopTick();
        if (mSmartLinkSender != null) {
            mSmartLinkSender.stop();
        }
        addDevice();
    }

    /**
     * 初始化数据
     */
    private void initData() {
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            // Without extras these fields stay null, and send() then encodes the SSID and password
            // as empty segments.
            mWifiSsid = (String) extras.get("wifi_ssid");
            mWifiPassword = (String) extras.get("wifi_password");
            sendSleep = extras.getInt("send_sleep");
            packageSleep = extras.getInt("package_sleep");
            packageCount = extras.getInt("package_count");
            smallPackageCoun = extras.getInt("small_package_count");
        }
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        // Registered here, before the sender starts; onDestroy is the matching unregistration.
        registerReceiver(mNetworkReceiver, intentFilter);
    }

    /**
     * 初始化视图
     */
    private void initView() {
        mCommonIncludeBinding = CommonIncludeTitleActivityBinding.bind(mBinding.getRoot());
        setBaseTitle(getSourceString(SrcStringManager.SRC_addDevice_smartlink_Distribution_network_device));
        mBinding.distributionNetworkingTv.setText(SrcStringManager.SRC_smartlink_device_distribution_networking);
        mBinding.distributionNetworkingTimeTv.setText(SrcStringManager.SRC_smartlink_device_distribution_networking_time);
        mCommonIncludeBinding.commonTitleRightTv.setText(SrcStringManager.SRC_confirm);

        mCommonIncludeBinding.commonTitleBackFl.setOnClickListener(v -> onClickBack());
        mCommonIncludeBinding.commonTitleRightFl.setOnClickListener(v -> onClickAdd());
        mBinding.justOneTimeBtn.setOnClickListener(v -> justOneTime());
    }

    /**
     * 初始化任务
     */
    private void initTask() {

        mSmartLinkSender = new SmartLinkSender();
        send();

        // This Handler has no Looper argument, so it uses the looper of the creating thread, the
        // main thread here. mTickCallback handles the ticks.
        mHandler = new Handler(mTickCallback);
        senTick();

        //自动搜索该设备
        mLanScanTask = new TaskScanLanDevice(this, DeviceSetupTag.SEARCH_DEVICE_2, 0);
        mLanScanTask.exec(1000L, null, true, false, false);
        mLanScanTask.setCallback(mOnTaskCallback);
    }

    void justOneTime() {
        // A fresh sender in just-one-time mode is sent again. stopTick removes the pending tick
        // and nothing here schedules a new one, so the progress bar and the MAX_DELAY check stop
        // advancing.
        if (mSmartLinkSender != null) {
            mSmartLinkSender.stop();
            mSmartLinkSender = new SmartLinkSender();
            mSmartLinkSender.setJustOneTime(true);
            stopTick();
            send();
        }
    }

    @Override
    protected void onDefaultNickSet(String eseeID, String nickname) {
        // Every collected entry with a matching ID gets the nickname; an empty ID changes nothing.
        if (!TextUtils.isEmpty(eseeID)) {
            for (int i = 0; i < mLinkDeviceData.size(); i++) {
                if (mLinkDeviceData.get(i).getEseeId().equals(eseeID)) {
                    mLinkDeviceData.get(i).setDeviceNick(nickname);
                }
            }
        }
    }


    final BroadcastReceiver mNetworkReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            Object[] currentConnectWifi = NetworkUtil.getCurrentConnectWifi(SmartLinkActivity.this);
            // Only the loss of Wi-Fi is handled. Sending and ticking stop, and next() chooses
            // between adding the found devices and the failure screen.
            if (currentConnectWifi == null) {
                if (mSmartLinkSender != null) {
                    mSmartLinkSender.stop();
                }
                stopTick();
                next();
            }
        }
    };

    //发送
    private void senTick() {
        // handleMessage schedules each following tick, so the chain runs until stopTick removes it
        // or MAX_DELAY is reached.
        mHandler.sendEmptyMessageDelayed(MSG_WHAT_TICK, 500);
    }

    //停止发送
    private void stopTick() {
        mHandler.removeMessages(MSG_WHAT_TICK);
    }

    /**
     * 添加指定的设备
     */
    private void next() {
        if (mNextStarted) {
            return;
        }
        mNextStarted = true;
        if (mLinkDeviceData.size() > 0) {
            addDevice();
        } else {
            //如果未搜索到设备
            Bundle bundle = new Bundle();
            bundle.putString("wifi_ssid", mWifiSsid);
            bundle.putString("wifi_password", mWifiPassword);
            RouterUtil.build("/ModuleDevice/SmartLinkConnectFailedActivity").with(bundle).navigation();
            // The activity is finished so that Back does not return to a search that has already
            // stopped.
            finish();
        }
    }

    /**
     * 发送 [编码后的WIFI名#&编码后的WIFI密码#&TOKEN]
     */
    private void send() {
        if (mSmartLinkSender != null) {
            mCurrentToken = "1000";
            mSmartLinkSender.setSendSleep(sendSleep);
            mSmartLinkSender.setPackSleep(packageSleep);
            mSmartLinkSender.setPackageCount(packageCount);
            mSmartLinkSender.setSmallPackageCount(smallPackageCoun);
            // For SSID "ab" and password "cd" the payload is "YWI=#&Y2Q=#&1000". A null SSID or
            // password gives an empty segment, for example "#&#&1000".
            String s = (mWifiSsid == null ? "" : Base64.encodeToString(mWifiSsid.getBytes(), Base64.NO_WRAP)) + "#&" + (mWifiPassword == null ? "" : Base64.encodeToString(mWifiPassword.getBytes(), Base64.NO_WRAP)) + "#&" + mCurrentToken;
            try {
                Log.d(TAG, "SmartLinkSender: send");
                mSmartLinkSender.send(s.getBytes());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }


    /**
     * 信息展示刷新
     */
    private void refreshView() {
        if (mLinkDeviceData.size() > 0) {
            mCommonIncludeBinding.commonTitleRightFl.setVisibility(View.VISIBLE);
            // The count is formatted into the prompt, and the span colours the first place where
            // the count's digits appear. With 12 devices, the span covers the two characters
            // starting at the first "12".
            String format = String.format(getSourceString(SrcStringManager.SRC_smartlink_device_number_prompt), mLinkDeviceData.size());
            SpannableStringBuilder builder = new SpannableStringBuilder(format);
            int index = format.indexOf("" + mLinkDeviceData.size());
            ForegroundColorSpan redSpan = new ForegroundColorSpan(this.getResources().getColor(R.color.src_blue));
            builder.setSpan(redSpan, index, index + ("" + mLinkDeviceData.size()).length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            mBinding.distributionNetworkingTimeTv.setText(builder);
        } else {
            mCommonIncludeBinding.commonTitleRightFl.setVisibility(View.GONE);
        }
    }

    /**
     * 添加设备
     */
    private void addDevice() {
        // With false, the current mSetupInfo is kept if it is already set; otherwise the head of
        // mLinkDeviceData becomes the device to add.
        addDevicesToServer(false);
    }

    /**
     * 将局域网内搜索到的设备全部添加到服务器中
     *
     * @param first 是否移除已添加的第一个
     * @return false-全部添加到服务器中
     */
    private boolean addDevicesToServer(boolean first) {
        DeviceSetupInfo setupInfo = null;

        // With first=true, the device just finished is dropped from mSetupInfo and from the list
        // head. Example with [A, B]: addDevice picks A; the first finish removes A and picks B;
        // the second removes B, finds the list empty, restores B into mSetupInfo and returns
        // false.
        if (first) {
            setupInfo = mSetupInfo;
            mSetupInfo = null;
            if (mLinkDeviceData.size() > 0) {
                mLinkDeviceData.remove(0);
            }
        }

        if (mSetupInfo == null) {
            if (mLinkDeviceData.size() > 0) {
                mSetupInfo = mLinkDeviceData.get(0);
                // Every device's setup is given the same shared list, which onTaskFinish appends
                // each added device to.
                mSetupInfo.setDeviceList(mDeviceList);
            } else {
                mSetupInfo = setupInfo;
                return false;
            }
        }

        doFirstTask();

        return true;
    }

    /**
     * 获取任务参数
     *
     * @param type   任务类型
     * @param execParam 任务参数
     */
    @Override
    protected void getTaskParam(DeviceSetupTag type, TaskExecParam execParam) {
        switch (type) {
            // 检查Server ID格式
            case CHECK_ID_FORMAT:
                // The ID format check receives the current device as its only parameter.
                execParam.objects = new Object[1];
                execParam.objects[0] = mSetupInfo;
                break;
            // Shares the ID steps; as in the ID flow, no APN is set over bluetooth here.
            case CONFIG_APN_BY_BLE:
                execParam.skip = true;
                break;
            default:
                super.getTaskParam(type, execParam);
                break;
        }
    }

    /**
     * 当任务出现错误时
     *
     * @param taskType 任务类型
     * @param extra    额外的错误信息
     */
    @Override
    public void onTaskError(DeviceSetupTag taskType, Object extra) {
        switch (taskType) {
            // 检查Server ID格式 错误处理
            case CHECK_ID_FORMAT:
                dismissLoading();
                // The cast needs an Integer here. handleError shows a toast only for codes 1 to 4.
                handleError((int) extra);
                break;

            default:
                super.onTaskError(taskType, extra);
                break;
        }
    }

    /**
     * 任务全部完成
     */
    @Override
    protected void onTaskFinish() {
        // 更新当前的设备列表
        if (mDeviceList == null) {
            // The list is taken from the current device's setup only when none is held yet. The
            // device just added is then appended with its ID and nickname.
            mDeviceList = mSetupInfo.getDeviceList();
        }
        if (mDeviceList != null) {
            List<DeviceInfo> deviceInfoList = mDeviceList.getList();
            if (deviceInfoList != null) {
                DeviceInfo deviceInfo = new DeviceInfo();
                deviceInfo.setEseeid(mSetupInfo.getEseeId());
                deviceInfo.setNickname(mSetupInfo.getDeviceNick());
                deviceInfoList.add(deviceInfo);
            }
        }
        // The base class finish runs only once no device remains to be added.
        if (!addDevicesToServer(true)) {
            super.onTaskFinish();
        }
    }

    private void handleError(int checkResult) {
        switch (checkResult) {
            case 1:          // ID为空
                showToast(SrcStringManager.SRC_cloud_ID_be_empty, 0);
                break;

            case 2:          // ID非法
                showToast(SrcStringManager.SRC_cloud_ID_illegal, 0);
                break;

            case 3:  // 密码长度错误
                showToast(SrcStringManager.SRC_password_tips_length, 0);
                break;

            case 4:    // 密码不能包含特殊字符
                showToast(SrcStringManager.SRC_password_cannot_special_characters, 0);
                break;

        }
    }

    /**
     * 当任务回调时
     */
    final OnTaskChangedListener mOnTaskCallback = new OnTaskChangedListener() {
        @Override
        public boolean onTaskTimeout(DeviceSetupTag taskTag, Object extra, long passTime) {
            Log.d("SmartLinkActivity", "smart link search time out");
            return false;
        }

        @Override
        public void onTaskChanged(DeviceSetupTag taskTag, Object extra, boolean finish) {
            if (extra instanceof MultiCastResponseInfo) {
                MultiCastResponseInfo info = (MultiCastResponseInfo) extra;
                // A reply is accepted only if it has a device ID, device info, and a ulink token
                // equal to mCurrentToken.
                if (!TextUtils.isEmpty(info.getDeviceID()) && info.getDevinfo() != null && !TextUtils.isEmpty(info.getDevinfo().getUlinkToken()) && mCurrentToken.equals(info.getDevinfo().getUlinkToken())) {
                    String eseeId = DeviceTool.getEseeIdFromSSID(info.getDeviceID());
                    // When no esee ID can be derived from the device ID, the UID is used both as
                    // the ID and as the device key.
                    if (TextUtils.isEmpty(eseeId)) {
                        info.setDevKey(info.getUID());
                        eseeId = info.getUID();
                    }
                    if (!mFilterMap.containsKey(eseeId)) {
                        DeviceSetupInfo deviceSetupInfo = new DeviceSetupInfo();
                        deviceSetupInfo.setEseeId(eseeId);
                        deviceSetupInfo.setChannelCount(1); //设置默认的通道数为1
                        deviceSetupInfo.setCorseeVersion(info.getVersion());
                        deviceSetupInfo.setDeviceId(info.getDeviceID());
                        if (!TextUtils.isEmpty(info.getDevinfo().getDeviceType())) {
                            deviceSetupInfo.setDeviceType(Integer.parseInt(info.getDevinfo().getDeviceType()));
                        }
                        mLinkDeviceData.add(deviceSetupInfo);
                        mFilterMap.put(eseeId, eseeId);
                        genDefaultNick(mLinkDeviceData.get(mLinkDeviceData.size() - 1));
                        refreshView();
                    }
                }
            }
        }

        @Override
        public void onTaskError(DeviceSetupTag taskTag, Object extra) {
            Log.d("SmartLinkActivity", "smart link search error");
        }
    };


    final Handler.Callback mTickCallback = new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            if (msg.what == MSG_WHAT_TICK) {
                mTickCount++;
                Log.d(TAG, "mTickCount:" + mTickCount);
                // Example: at tick 150, 150 / 600 × 100 gives a progress of 25.
                int progress = (int) ((mTickCount / (MAX_DELAY * 1.0f)) * 100);
                mBinding.progressCp.setProgress(progress);
                // At the limit the sender stops, next() runs and no further tick is scheduled.
                if (mTickCount >= MAX_DELAY && mSmartLinkSender != null) {
                    mSmartLinkSender.stop();
                    next();
                } else {
                    senTick();
                }
            }
            // Returning false also lets the Handler's own handleMessage run, which is the normal
            // Handler.Callback contract.
            return false;
        }
    };
}
