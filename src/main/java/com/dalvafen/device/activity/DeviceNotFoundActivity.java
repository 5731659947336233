/*
 * Shows a list of troubleshooting steps for a device that could not be found, and watches Wi-Fi
 * changes so that once the phone is on the camera's hotspot (as judged by
 * DeviceTool.isConnectOnIPC) it scans the LAN for devices. On the first resume it also requests
 * the account's device list; that list is later used to reject a scanned device whose eseeId is
 * already bound. The first single-channel device the scan reports becomes a DeviceSetupInfo passed
 * to PreViewDeviceVideoActivity. If the activity is paused at that moment, the launch is parked in
 * mDelayTask and run by the next onResume. Pausing stops the scan, and onDestroy releases the
 * tasks, the receiver and the handler.
 */
package com.dalvafen.device.activity;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.bravora.commonutils.router.RouterPath;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;
import android.os.Handler;
import android.provider.Settings;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ImageSpan;
import android.text.style.StyleSpan;
import android.text.style.UnderlineSpan;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.TextView;

import com.dalvafen.bussiness.utils.DeviceTool;
import com.dalvafen.device.R;
import com.dalvafen.device.activity.base.DeviceTaskActivity;
import com.dalvafen.device.activity.discover.AddCommonDeviceActivity;
import com.dalvafen.device.databinding.DeviceActivityDeviceNotFoundBinding;
import com.dalvafen.device.dev.DeviceSetupTag;
import com.dalvafen.device.pojo.DeviceSetupInfo;
import com.dalvafen.device.pojo.LanDeviceInfo;
import com.dalvafen.device.receiver.wifi.WifiConnectReceive;
import com.dalvafen.device.receiver.wifi.WifiEventReceiver;
import com.dalvafen.device.task.base.BaseTask;
import com.dalvafen.device.task.http.TaskRequestDeviceList;
import com.dalvafen.device.task.wifi.TaskScanLanDevice;
import com.dalvafen.device.utils.DeviceHelper;
import com.dalvafen.http.pojo.device.DeviceInfo;
import com.dalvafen.http.pojo.device.DeviceListInfo;
import com.bravora.commonutils.utils.DisplayUtil;
import com.bravora.commonutils.weight.CenterAlignImageSpan;
import com.bravora.modulesrc.SrcStringManager;

import java.util.List;
import java.util.Locale;

@Route(path = RouterPath.ModuleDevice.DeviceNotFoundActivity)
public class DeviceNotFoundActivity extends DeviceTaskActivity<DeviceActivityDeviceNotFoundBinding> {

    private static final String TAG = DeviceNotFoundActivity.class.getSimpleName();
    /**
     * How long onResume keeps the loading view up after a return without the camera's hotspot,
     * unless the receiver sets mConnectDeviceWifi meanwhile.
     */
    private static final int DELAY_TIME = 3 * 1000;
    /** （扫描局域网内的）设备搜索延时 -- 10S*/
    private static final int DELAY_TIME_SEARCH = 10 * 1000;

    private WifiEventReceiver mWifiEventReceiver;
    private WiFiStateReceiver mWiFiStateReceiver;
    private BaseTask mLanScanTask;
    private BaseTask mListTask;
    private Handler mHandler;
    /**
     * Launch parked by addCommonDevice while not resumed; onResume runs it once, clears it and
     * skips the rest of its work.
     */
    private DelayTask mDelayTask;
    private List<DeviceInfo> mDeviceInfos;
    private boolean mResumed;   // Activity是否处于Resume状态
    /**
     * True only until the first onResume, which is the one that starts the device-list request;
     * later resumes check the hotspot instead.
     */
    private boolean mFirst = true;
    /**
     * Set on success, error and timeout of the list task alike, so it means the request has ended,
     * not that a list arrived.
     */
    private boolean mGetDeviceList; // 是否已获取到了设备列表
    private boolean mScanTaskRunning;   // 扫描局域网内设备任务是否正在执行
    private long mCreateTime;   // Activity创建时间
    private boolean mConnectDeviceWifi;   // 当前是否已经连接上摄像机热点

    /**
     * String ids for the TextView rows of contentLl, in order; entries 3 and 5 are never read as
     * resources, since initView builds those rows from two strings joined around an icon.
     */
    private static final int[] CONTENTS = {
            SrcStringManager.SRC_adddevice_power_device,
            SrcStringManager.SRC_adddevice_check_device_reset,
            SrcStringManager.SRC_adddevice_check_WiFi_correct,
            3,//手机设置中打开无线网络
            SrcStringManager.SRC_addevice_select_IPC_wlan,
            5,//返回APP搜索
            SrcStringManager.SRC_adddevice_note_network
    };

    @Override
    protected void init() {
        // WiFiStateReceiver ignores connect events that arrive within 1000 ms of this time.
        mCreateTime = System.currentTimeMillis();
        super.init();
        initData();
        initView();
    }

    @Override
    protected void onResume() {
        super.onResume();
        mResumed = true;
        // A parked launch takes priority; the return skips the list request and hotspot check
        // because doTask finishes the activity.
        if (mDelayTask != null) {
            mDelayTask.doTask();
            mDelayTask = null;
            return;
        }
        if (mFirst) {
            mFirst = false;
            // The list is requested only once, on the first resume, and only if it has not ended
            // yet; a request still running is stopped and restarted with the access token.
            if (mListTask != null && !mGetDeviceList) {
                if (mListTask.isRunning()) {
                    mListTask.requestStop();
                }
                mListTask.exec(0, mAccessToken, null,  true);
            }
        } else if (DeviceTool.isConnectOnIPC(this)) {
            showLoading(false);
            startScanDevice();
        } else if (mHandler != null) {
            showLoading(false);
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (!mConnectDeviceWifi) {
                        dismissLoading();
                    }
                }
            }, DELAY_TIME);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        mResumed = false;
        // Cleared so a stale hotspot flag cannot keep the delayed dismiss in onResume from hiding
        // the loading view.
        mConnectDeviceWifi = false;
        dismissLoading();
        // The scan never runs while paused; results already posted are dropped because
        // mScanTaskRunning is now false.
        stopScanDevice();
    }

    @Override
    protected DeviceActivityDeviceNotFoundBinding bindView() {
        return DeviceActivityDeviceNotFoundBinding.inflate(getLayoutInflater());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mHandler != null) {
            // Drops the pending delayed dismiss and any posted scan results, so none of them run
            // after destruction.
            mHandler.removeCallbacksAndMessages(null);
            mHandler = null;
        }
        if (mLanScanTask != null) {
            mLanScanTask.release();
            mLanScanTask = null;
        }
        if (mWifiEventReceiver != null) {
            unregisterReceiver(mWifiEventReceiver);
            mWifiEventReceiver = null;
            // The state receiver is reached only through the event receiver, so both are cleared
            // together.
            mWiFiStateReceiver = null;
        }
        if (mListTask != null) {
            mListTask.release();
            mListTask = null;
        }
        if (mDeviceInfos != null) {
            mDeviceInfos.clear();
            mDeviceInfos = null;
        }
    }

    private void initView() {

        bindBack();
        setBaseTitle(getSourceString(SrcStringManager.SRC_devicelist_Offline_help_view));

        // Counts TextView children only, so other child views do not shift the mapping onto
        // CONTENTS; TextViews past CONTENTS.length keep their layout text.
        int index = -1;
        for (int i = 0; i < mBinding.contentLl.getChildCount(); i++) {
            View child = mBinding.contentLl.getChildAt(i);

            if (child instanceof TextView) {
                index++;
                if (CONTENTS.length > index) {

                    if (index == 3) {
                        // The "[icon]" marker is swapped for the Wi-Fi image by setTextAndPic once
                        // the row has a height.
                        String content = getSourceString(SrcStringManager.SRC_addevice_input_phone_set) +
                                "[icon]" + getSourceString(SrcStringManager.SRC_addevice_wireless_network);
                        setTextAndPic(((TextView)child), content);
                    } else if (index == 4) {
                        String returnWifiTips = getSourceString(CONTENTS[index]);
                        // The span covers the 8-character literal "11111111"; e.g. start 12 gives
                        // end 20, and both spans are set on that range.
                        int start = returnWifiTips.indexOf("11111111");
                        int end = start + 8;
                        if (start >= 0) {
                            SpannableString msp = new SpannableString(returnWifiTips);
                            StyleSpan boldSpan = new StyleSpan(Typeface.BOLD);
                            UnderlineSpan underlineSpan = new UnderlineSpan();
                            msp.setSpan(boldSpan, start, end, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                            msp.setSpan(underlineSpan, start, end, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                            ((TextView)child).setText(msp);
                        } else {
                            ((TextView)child).setText(returnWifiTips);
                        }
                    } else if (index == 5) {
                        String content = getSourceString(SrcStringManager.SRC_addevice_return_APP_4) +
                                "[icon]" + getSourceString(SrcStringManager.SRC_adddevice_return_APP_icon);
                        setTextAndPic(((TextView)child), content);
                    } else {
                        ((TextView)child).setText(CONTENTS[index]);
                    }
                }
            }
        }

        mBinding.jumpBtn.setText(SrcStringManager.SRC_adddevice_go_to_set);
        mBinding.retryBtn.setText(SrcStringManager.SRC_adddevice_has_been_set_retry);

        // Any language code containing "zh" picks the Chinese phone image; every other locale gets
        // the English one.
        if (Locale.getDefault().getLanguage().contains("zh")) {
            mBinding.phoneIv.setImageResource(R.mipmap.android_icon);
        } else {
            mBinding.phoneIv.setImageResource(R.mipmap.english_android_icon);
        }
        mBinding.warningTv.setText(SrcStringManager.SRC_adddevice_note_network);
        mBinding.jumpBtn.setOnClickListener(v -> {
            onJumpClicked();
        });
        mBinding.retryBtn.setOnClickListener(v -> {
            onRetryClicked();
        });
    }

    private void initData() {
        // The handler is bound to the looper of the thread running init; scan results are posted
        // through it.
        mHandler = new Handler();

        // 扫描同网络下的局域网设备
        mLanScanTask = new TaskScanLanDevice(this, DeviceSetupTag.SEARCH_DEVICE_2, DELAY_TIME_SEARCH);
        mLanScanTask.setCallback(this);

        mListTask = new TaskRequestDeviceList(this, DeviceSetupTag.GET_DEVICE_LIST, 0);
        mListTask.setCallback(this);

        // The guard keeps a single registration; unregistering happens only in onDestroy.
        if (mWiFiStateReceiver == null) {
            mWiFiStateReceiver = new WiFiStateReceiver(this);
            mWiFiStateReceiver.init();
            mWifiEventReceiver = new WifiEventReceiver();
            mWifiEventReceiver.setListener(mWiFiStateReceiver);
            IntentFilter filter = new IntentFilter();
            filter.addAction(WifiManager.NETWORK_STATE_CHANGED_ACTION);
            filter.addAction(WifiManager.SUPPLICANT_STATE_CHANGED_ACTION);
            registerReceiver(mWifiEventReceiver, filter);
        }
    }

    public void onJumpClicked() {
        // Clicks do nothing until the device-list request has ended in success, error or timeout.
        if (!mGetDeviceList) {
            return;
        }
        Intent intent = new Intent(Settings.ACTION_WIFI_SETTINGS);
        startActivity(intent);
    }

    public void onRetryClicked() {
        setResult(RESULT_OK);
        finish();
    }

    private void startScanDevice() {
        // Set even when the task is already running, so results keep being accepted after a
        // re-entry.
        mScanTaskRunning = true;
        // 启动局域网搜索
        if (mLanScanTask != null && !mLanScanTask.isRunning()) {
            Object[] pars = new Object[]{null, true, false, false, false};
            mLanScanTask.exec(0, pars);
        }
    }

    private void stopScanDevice() {
        mScanTaskRunning = false;
        if (mLanScanTask != null && mLanScanTask.isRunning()) {
            mLanScanTask.requestStop();
        }
    }

    @Override
    public void onTaskError(DeviceSetupTag tag, Object value) {
        super.onTaskError(tag, value);
        // A failed scan only hides the loading view; a failed list request still marks the list as
        // ended, with mDeviceInfos left null so the duplicate check is skipped.
        if (tag == DeviceSetupTag.SEARCH_DEVICE_2) {
            dismissLoading();
        } else if (tag == DeviceSetupTag.GET_DEVICE_LIST) {
            mGetDeviceList = true;
        }
    }

    @Override
    public boolean onTaskTimeout(DeviceSetupTag tag, Object data, long time) {
        if (tag == DeviceSetupTag.SEARCH_DEVICE_2) {
            // Only a reported time within 5 of DELAY_TIME_SEARCH (e.g. 9995 or more) hides the
            // loading view and returns true without calling super; earlier timeouts fall through
            // to super.
            if (time + 5 >= DELAY_TIME_SEARCH) {
                dismissLoading();
                return true;
            }
        } else if (tag == DeviceSetupTag.GET_DEVICE_LIST) {
            mGetDeviceList = true;
        }

        return super.onTaskTimeout(tag, data, time);
    }

    @Override
    public void onTaskChanged(DeviceSetupTag tag, final Object data, boolean lastChange) {
        super.onTaskChanged(tag, data, lastChange);
        if (tag == DeviceSetupTag.SEARCH_DEVICE_2) {
            // Results are ignored once the scan is stopped; each accepted result is handled on the
            // handler's thread.
            if (mHandler != null && mScanTaskRunning) {
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            LanDeviceInfo deviceInfo = AddCommonDeviceActivity.convertToLanDeviceInfo(data);
                            if (null == deviceInfo) {
                                return;
                            }
                            // The eseeId derived from the device ID replaces the scanned value
                            // only when it is non-empty.
                            String eseeId = DeviceTool.getEseeIdFromSSID(deviceInfo.getDeviceID());
                            if (!TextUtils.isEmpty(eseeId)) {
                                deviceInfo.setEseeId(eseeId);
                            }

                            // 单点
                            if (deviceInfo.getChannelCount() == 1 && mScanTaskRunning) {
                                stopScanDevice();
                                addCommonDevice(deviceInfo);
                            }
                        } catch (Exception e) {

                        }
                    }
                });
            }
        } else if (tag == DeviceSetupTag.GET_DEVICE_LIST) {

            mGetDeviceList = true;

            // A null list leaves mDeviceInfos unchanged, so the duplicate check in addCommonDevice
            // is skipped.
            DeviceListInfo listInfo = ((DeviceListInfo)data);
            if (listInfo != null) {
                mDeviceInfos = listInfo.getList();
            }
        }
    }

    /**
     * 添加普通设备
     *
     * @param deviceInfo 单设备信息
     */
    private void addCommonDevice(LanDeviceInfo deviceInfo) {

        // A device whose eseeId matches a bound one only shows a toast; the scan is already
        // stopped, so nothing more happens until a later resume restarts it.
        if (mGetDeviceList && mDeviceInfos != null) {
            for (DeviceInfo info : mDeviceInfos) {
                if (!TextUtils.isEmpty(info.getEseeid()) && info.getEseeid().equals(deviceInfo.getEseeId())) {
                    dismissLoading();
                    showToast(SrcStringManager.SRC_addDevice_already_exists);
                    return;
                }
            }
        }

        // mSetupInfo is the inherited field that the parked task reads when it runs, not when it
        // is created.
        mSetupInfo = new DeviceSetupInfo();
        mSetupInfo.setEseeId(deviceInfo.getEseeId());
        mSetupInfo.setChannelCount(deviceInfo.getChannelCount());
        mSetupInfo.setDeviceType(deviceInfo.getDeviceType());
        mSetupInfo.setDeviceId(deviceInfo.getDeviceID());
        //普通单设备设置类型为 0 ，扫描到的特点值再修改
        mSetupInfo.setDeviceType(0);
        if (!TextUtils.isEmpty(deviceInfo.getDeviceID()) && deviceInfo.getDeviceID().startsWith("F")) {
            mSetupInfo.setDeviceType(46);
        }
        DeviceHelper.handleMulticastData(deviceInfo, mSetupInfo);
        mSetupInfo.setDeviceUser("admin");
        mSetupInfo.setDevicePassword("");

        // Starting an activity is done only while resumed; otherwise the launch waits in
        // mDelayTask for onResume.
        if (mResumed) {
            Intent intent = new Intent(this, PreViewDeviceVideoActivity.class);
            intent.putExtra("bundle_device_setup_info", mSetupInfo);
            startActivity(intent);
            finish();
        } else {
            mDelayTask = new DelayTask() {
                @Override
                public void doTask() {
                    Intent intent = new Intent(DeviceNotFoundActivity.this, PreViewDeviceVideoActivity.class);
                    intent.putExtra("bundle_device_setup_info", mSetupInfo);
                    startActivity(intent);
                    finish();
                }
            };
        }
    }

    /**
     * Single-method callback holding the deferred preview launch.
     */
    public interface DelayTask {
        public void doTask();
    }

    private void setTextAndPic(final TextView textView, final String specialStr) {
        if (textView != null) {
            textView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    // Height is 0 before layout, so the work waits for the first layout with a
                    // positive height, and removing the listener makes it run once.
                    if (textView.getHeight() > 0) {
                        textView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                        int start = specialStr.indexOf("[icon]");
                        // 添加图片
                        Drawable drawable = getResources()
                                .getDrawable(R.mipmap.wangluo_wifi_icon);
                        // 以控件的高度，定图片的大小（这里可以根据具体情况计算对应比例）
                        drawable.setBounds(0, 0, textView.getHeight(), (int) (textView.getHeight() - DisplayUtil.dip2px(DeviceNotFoundActivity.this, 5.5f)));
                        // 用这个drawable对象代替字符串[icon]
                        ImageSpan imageSpan = new CenterAlignImageSpan(drawable, ImageSpan.ALIGN_BASELINE);
                        SpannableString ss = new SpannableString(specialStr);
                        // The span replaces exactly the six characters of "[icon]" with the image.
                        ss.setSpan(imageSpan, start, start + "[icon]".length(),
                                Spannable.SPAN_INCLUSIVE_INCLUSIVE);

                        textView.setText(ss);
                    }
                }
            });
        }
    }

    /**
     * Turns Wi-Fi connect events into a LAN scan when the phone has joined the camera's hotspot.
     */
    private class WiFiStateReceiver extends WifiConnectReceive {

        public WiFiStateReceiver(Context context) {
            super(context);
        }

        @Override
        public void onWifiConnected(Intent intent, NetworkInfo netInfo) {
            super.onWifiConnected(intent, netInfo);
            // Events within one second of creation are ignored.
            if ((System.currentTimeMillis() - mCreateTime) < 1000) {
                return;
            }

            // While paused the event is dropped; onResume checks the hotspot itself on return.
            if (!mResumed) {
                return;
            }

            if (DeviceTool.isConnectOnIPC(DeviceNotFoundActivity.this)) {
                // Setting this keeps the 3-second delayed dismiss in onResume from hiding the
                // loading view while the scan runs.
                mConnectDeviceWifi = true;
                showLoading(false);
                startScanDevice();
            }
        }
    }
}
