/*
 * Guides the user to join a device's Wi-Fi hotspot from system settings and, once the phone is on
 * that hotspot, identifies the device and moves on to the next pairing screen. Wi-Fi changes come
 * from a broadcast receiver (connect handling below API 21) and a ConnectivityManager callback
 * (API 21+). Both end in receiveWifiConnected, which runs doWiFiChangeCheck at once or parks it in
 * mDelayTask until onResume if the screen is not focused. With setup info in the intent, a
 * SEARCH_DEVICE_1 scan fills in the device; without it, a SEARCH_DEVICE_2 LAN scan plus the
 * account device list build it in addCommonDevice. The result goes to the QR-pair Wi-Fi selection
 * route or to AddQrPairDeviceSuccessActivity, which mPreview lets open at most once.
 */
package com.dalvafen.device.activity.common;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.bravora.commonutils.router.RouterPath;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.BitmapFactory;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;
import android.net.NetworkRequest;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.CountDownTimer;
import android.os.Handler;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import androidx.core.app.NotificationCompat;

import com.dalvafen.bussiness.utils.DeviceTool;
import com.dalvafen.device.R;
import com.dalvafen.device.activity.SearchGuidedActivity;
import com.dalvafen.device.activity.base.DeviceTaskActivity;
import com.dalvafen.device.activity.discover.AddCommonDeviceActivity;
import com.dalvafen.device.activity.server.AddQrPairDeviceSuccessActivity;
import com.dalvafen.device.databinding.DeviceHotSpotBinding;
import com.dalvafen.device.dev.DeviceSetupTag;
import com.dalvafen.device.pojo.DeviceSetupInfo;
import com.dalvafen.device.pojo.LanDeviceInfo;
import com.dalvafen.device.task.base.BaseTask;
import com.dalvafen.device.task.http.TaskGetAddMode;
import com.dalvafen.device.task.http.TaskRequestDeviceList;
import com.dalvafen.device.task.wifi.TaskScanLanDevice;
import com.dalvafen.device.utils.DeviceHelper;
import com.dalvafen.http.api.OpenAPIManager;
import com.dalvafen.http.pojo.device.DeviceInfo;
import com.dalvafen.http.pojo.device.DeviceListInfo;
import com.bravora.commonutils.cache.UserCache;
import com.bravora.commonutils.dialog.CommonTipDialog;
import com.bravora.commonutils.router.RouterUtil;
import com.bravora.modulesrc.SrcStringManager;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Registered under an ARouter path so other modules can open it by path, passing the LOCAL and
 * BUNDLE_DEVICE_SETUP_INFO extras read in initData.
 */
@Route(path = RouterPath.ModuleDevice.DeviceHotSpotsActivity)
public class DeviceHotSpotsActivity extends DeviceTaskActivity<DeviceHotSpotBinding> {
    private static final String TAG = "DeviceHotSpotsActivity";
    /**
     * Extra key for a serialized DeviceSetupInfo. When it is absent, the screen runs the
     * unknown-ID flow. The same literal key is used when starting AddQrPairDeviceSuccessActivity.
     */
    public static final String BUNDLE_DEVICE_SETUP_INFO = "bundle_device_setup_info";
    /**
     * Boolean extra that defaults to true when missing. When false, a found device always goes to
     * the Wi-Fi selection route and never to the local QR screen.
     */
    public static final String LOCAL = "local_conn";
    /**
     * Delay in onResume between seeing the device hotspot and running doWiFiChangeCheck.
     */
    private static final int DELAY_TIME = 1500;
    /**
     * 10000 ms serves three roles: the SEARCH_DEVICE_2 scan timeout, the WaitTimer length (ticking
     * every 5000 ms), and the threshold checked in onTaskTimeout.
     */
    private static final int DELAY_TIME_SEARCH = 10000;

    private TextView mTvDescHot;
    /**
     * Scan for an already known device (SEARCH_DEVICE_1). It is created lazily in
     * getDeviceInfoByDeviceWifi.
     */
    private BaseTask mScanLanTask;
    /**
     * Scan used only in the unknown-ID flow (SEARCH_DEVICE_2). It is created in initData and
     * started by startScanDevice.
     */
    private BaseTask mLanScanTask;
    private BaseTask mListTask;
    private BaseTask mGetAppModeTask;
    /**
     * True while the unknown-ID flow wants scan results. Results that arrive while it is false are
     * ignored in onTaskChanged.
     */
    private boolean mScanTaskRunning;
    /**
     * Account device list used for the duplicate check. It stays null until the request ends, and
     * becomes empty on error or timeout so addCommonDevice can still proceed.
     */
    private List<DeviceInfo> mDeviceInfos;
    /**
     * Set only when the intent carries no setup info. Every SEARCH_DEVICE_2 and GET_DEVICE_LIST
     * handler returns early without it.
     */
    private boolean mUnknownID;
    private CommonTipDialog mNoConnectDialog;
    private WifiManager mWifiManager;
    private boolean isLocal;

    /**
     * Set by every NETWORK_STATE_CHANGED broadcast after the first second. It is cleared by
     * doWiFiChangeCheck, onLoadingDismiss and WaitTimer, and read by onResume to decide whether to
     * wait for a connection.
     */
    private AtomicBoolean mWifiConnectChange;
    private WiFiStateBroadcastReceiver mReceiver;
    private Handler mHandler;
    //页面创建时间，创建后1秒内的网络变化不进行处理
    private long mCreateTime;
    /**
     * Bounds how long onResume shows loading while waiting for the connection callback.
     */
    private WaitTimer mWaitTimer;
    /**
     * True only while that wait is pending, so that WaitTimer.onFinish acts only if
     * doWiFiChangeCheck has not already run.
     */
    private boolean mWaitCheckWiFi;

    /**
     * Work deferred while the screen is unfocused. onResume runs it once and clears it, and each
     * new deferral replaces the previous one.
     */
    private SearchGuidedActivity.DelayTask mDelayTask;
    /**
     * Mirrors onResume and onPause. It decides whether Wi-Fi reactions and navigation run now or
     * are deferred.
     */
    private boolean mFocused;

    /**
     * Set once gotoQrPairSetting has navigated or queued navigation. It then blocks further calls
     * and further Wi-Fi reactions.
     */
    private AtomicBoolean mPreview;
    // 是否为定制化样式
    private boolean mUseODMStyle;

    // API 21以上使用的WIFI网络回调
    private ConnectivityManager mConnectivityManager;
    private ConnectivityManager.NetworkCallback mNetworkCallback;

    /**
     * Created on the first notification with a random base, then incremented for each new
     * notification.
     */
    private AtomicInteger mNotifyId;
    /**
     * Id of the notification currently shown, or 0 after it has been cancelled.
     */
    private int mLastNotifyId;

    @Override
    protected void init() {
        super.init();
        initData();
        initView();
    }

    private void initView() {
        bindBack();
        setBaseTitle(getSourceString(SrcStringManager.SRC_addevice_connect_hotspot));
        mBinding.tvDesc.setText(SrcStringManager.SRC_addevice_connect_success_return_app);
        mBinding.connectTv.setText(SrcStringManager.SRC_addevice_connect_hotspot);
        mTvDescHot = findViewById(R.id.tv_desc_hot);
        multiTv(mTvDescHot);

        mBinding.connectTv.setOnClickListener(view -> onClickConnect());
    }

    /**
     * Colours the placeholder SSID and password inside the localized prompt with src_c1 spans. If
     * the translation lacks either placeholder, the plain prompt is shown instead.
     */
    private void multiTv(TextView textView) {
        String txHotDesc = getSourceString(SrcStringManager.SRC_addevice_connect_hotspot_prompt);
        SpannableStringBuilder ssb = new SpannableStringBuilder(txHotDesc);
        //超链接部分
        String deviceSSID = "IPC-XXXXXXXX";
        String devicePsw = "11111111";
        int index = txHotDesc.indexOf(deviceSSID);
        int indexPsw = txHotDesc.indexOf(devicePsw);
        // indexOf returns -1 when a placeholder is absent, and a span cannot be placed there.
        if (index == -1 || indexPsw == -1) {
            textView.setText(txHotDesc);
            return;
        }

        ClickableSpan clickCheckUpgrade = new ClickableSpan() {
            @Override
            public void updateDrawState(TextPaint ds) {
                // super is not called, so the default link underline is not applied; only the
                // colour changes.
                ds.setColor(getResources().getColor(R.color.src_c1));
            }

            @Override
            public void onClick(View widget) {

            }
        };


        ClickableSpan clickHaveUpgrade = new ClickableSpan() {
            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setColor(getResources().getColor(R.color.src_c1));
            }

            @Override
            public void onClick(View widget) {

            }
        };

        //开始设置
        ssb.setSpan(clickCheckUpgrade, index, index + deviceSSID.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        ssb.setSpan(clickHaveUpgrade, indexPsw, indexPsw + devicePsw.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        textView.setText(ssb);
        // A transparent highlight hides the press highlight. LinkMovementMethod is what lets the
        // spans receive touches at all.
        textView.setHighlightColor(getResources().getColor(R.color.src_trans));
        textView.setMovementMethod(LinkMovementMethod.getInstance());
    }

    /**
     * Reads the intent and, for unknown IDs, prepares the LAN scan and starts the device list
     * request. It then registers both Wi-Fi listeners and may request the add mode.
     */
    private void initData() {
        mWifiConnectChange = new AtomicBoolean();
        mPreview = new AtomicBoolean(false);
        mHandler = new Handler();
        // Defaults to true, which is the local flow.
        isLocal = getIntent().getBooleanExtra(LOCAL, true);
        mSetupInfo = (DeviceSetupInfo) getIntent().getSerializableExtra(BUNDLE_DEVICE_SETUP_INFO);
        // With no setup info the device must be discovered on the hotspot. The account list is
        // fetched now so it is ready for the duplicate check in addCommonDevice.
        if (mSetupInfo == null) {
            //未知ID添加
            mUnknownID = true;
            mLanScanTask = new TaskScanLanDevice(this, DeviceSetupTag.SEARCH_DEVICE_2, DELAY_TIME_SEARCH);
            mLanScanTask.setCallback(this);
            getDeviceList();
        }
        // Creation time. The network callback, the receiver and receiveWifiConnected all drop
        // events that arrive within 1000 ms of it.
        mCreateTime = System.currentTimeMillis();
        // Only onFinish matters, because onTick is empty; it fires 10000 ms after start.
        mWaitTimer = new WaitTimer(DELAY_TIME_SEARCH, DELAY_TIME_SEARCH / 2);
        if (null == mReceiver) {
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction(WifiManager.NETWORK_STATE_CHANGED_ACTION);
            intentFilter.addAction(WifiManager.WIFI_STATE_CHANGED_ACTION); //监听wifi是开关变化的状态
            mReceiver = new WiFiStateBroadcastReceiver();
            registerReceiver(mReceiver, intentFilter);
        }

        // API 21以上的设备注册WIFI网络回调
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            mConnectivityManager = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
            if (null != mConnectivityManager) {
                NetworkRequest request = new NetworkRequest.Builder()
                        .addTransportType(NetworkCapabilities.TRANSPORT_WIFI).build();
                mNetworkCallback = new ConnectivityManager.NetworkCallback() {
                    // String form of the last handled Network. A repeated callback for the same
                    // network is ignored, so only a change of network triggers a check.
                    private String mLastNetId;

                    @Override
                    public void onAvailable(Network network) {
                        super.onAvailable(network);
                        String id = network.toString();

                        if (System.currentTimeMillis() - mCreateTime < 1000) {
                            //不处理页面创建1秒内的回调
                            return;
                        }
                        if (id.equals(mLastNetId)) {
                            //如果wifi的id和上一次不相同，才进行处理，避免频繁操作
                            return;
                        }
                        mLastNetId = id;
                        // Network callbacks do not run on the main thread, so the view work in
                        // receiveWifiConnected is posted to mHandler, whose looper is the one that
                        // ran initData. A null handler means the activity was destroyed.
                        if (null != mHandler) {
                            mHandler.post(new Runnable() {
                                @Override
                                public void run() {
                                    receiveWifiConnected();
                                }
                            });
                        }
                    }
                };
                // Unregistered in onDestroy together with mConnectivityManager.
                mConnectivityManager.registerNetworkCallback(request, mNetworkCallback);
            }

            // Assigned only on API 21+. On older devices mWifiManager stays null, so onResume
            // treats Wi-Fi as enabled.
            mWifiManager = (WifiManager) getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        }

        //本地模式或已连接设备热点时不获取添加模式
        if (!OpenAPIManager.getInstance().isLocalMode()
                && !DeviceTool.isConnectOnIPC(DeviceHotSpotsActivity.this)) {
            // No handler in this class has a GET_APP_ADD_MODE branch, so its result is seen only
            // by the super implementations.
            mGetAppModeTask = new TaskGetAddMode(this, DeviceSetupTag.GET_APP_ADD_MODE, 0);
            String token = UserCache.getInstance().getAccessToken();
            DeviceSetupInfo setupInfo = new DeviceSetupInfo();
            // Sends the access token with a fresh, empty DeviceSetupInfo.
            mGetAppModeTask.exec(0, token, setupInfo);
        }

        // The custom style turns on the hotspot-connected notification in receiveWifiConnected and
        // its cancellation in doWiFiChangeCheck and onDestroy.
        mUseODMStyle = mODMManager.getJaMe().isFNKStyle();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // With focus cleared, later Wi-Fi events are stored in mDelayTask instead of running. The
        // unknown-ID scan stops and restarts only through doWiFiChangeCheck.
        mFocused = false;

        dismissLoading();

        stopScanDevice();
    }

    @Override
    protected void onResume() {
        super.onResume();
        mFocused = true;
        // A deferred connect reaction or navigation takes priority, and the hotspot check below is
        // skipped for this resume.
        if (null != mDelayTask) {
            mDelayTask.doTask(DeviceHotSpotsActivity.this);
            mDelayTask = null;
            return;
        }
        // Already on the device hotspot: loading is shown and the check runs after DELAY_TIME.
        if (DeviceTool.isConnectOnIPC(DeviceHotSpotsActivity.this)) {
            dismissNoConnectDeviceTip();
            showLoading(false);
            if (null != mHandler) {
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        doWiFiChangeCheck();
                    }
                }, DELAY_TIME);
            }
        } else if (mWifiConnectChange.get()) {
            if (null == mWifiManager || mWifiManager.isWifiEnabled()) {
                dismissNoConnectDeviceTip();
                showLoading(false);
                mWaitCheckWiFi = true;
                if (null != mWaitTimer) {
                    mWaitTimer.start();
                }
            }
        }
    }

    @Override
    protected DeviceHotSpotBinding bindView() {
        return DeviceHotSpotBinding.inflate(getLayoutInflater());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        if (null != mHandler) {
            // Dropping queued runnables keeps delayed checks from running after destroy. Setting
            // the handler to null makes later callbacks skip their posts.
            mHandler.removeCallbacksAndMessages(null);
            mHandler = null;
        }

        if (null != mScanLanTask) {
            mScanLanTask.release();
            mScanLanTask = null;
        }

        if (null != mLanScanTask) {
            mLanScanTask.release();
            mLanScanTask = null;
        }

        if (null != mListTask) {
            mListTask.release();
            mListTask = null;
        }

        if (null != mGetAppModeTask) {
            // A running add-mode request is asked to stop before its task is released.
            if (mGetAppModeTask.isRunning()) {
                mGetAppModeTask.requestStop();
            }
            mGetAppModeTask.release();
            mGetAppModeTask = null;
        }

        if (null != mDeviceInfos) {
            mDeviceInfos.clear();
            mDeviceInfos = null;
        }

        mWifiManager = null;
        dismissNoConnectDeviceTip();
        mNoConnectDialog = null;

        if (null != mReceiver) {
            // Pairs with the registration in initData, which happens only when mReceiver was null.
            unregisterReceiver(mReceiver);
            mReceiver = null;
        }

        if (null != mConnectivityManager) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                mConnectivityManager.unregisterNetworkCallback(mNetworkCallback);
                mNetworkCallback = null;
                mConnectivityManager = null;
            }
        }

        if (null != mWaitTimer) {
            mWaitTimer.cancel();
            mWaitTimer = null;
        }

        // The notification exists only in the custom style.
        if (mUseODMStyle) {
            cancelNotification();
        }
    }

    public void onClickConnect() {
        // Opens the system Wi-Fi settings through the action string. Returning from there triggers
        // the onResume checks.
        startActivity(new Intent("android.settings.WIFI_SETTINGS"));
    }

    @Override
    public void onTaskChanged(DeviceSetupTag taskTag, final Object object, boolean start) {
        super.onTaskChanged(taskTag, object, start);
        if (taskTag == DeviceSetupTag.SEARCH_DEVICE_1) {
            // A null result keeps the setup info already held.
            if (null != object) {
                mSetupInfo = (DeviceSetupInfo) object;
            }
            dismissLoading();
            String serialId = mSetupInfo.getSerialId();
            // Example: serial "JAB123" gives true, while "JA12" or an empty serial gives false.
            boolean regularID = !TextUtils.isEmpty(serialId) && serialId.startsWith("JAB");
            boolean qrPair = null != mSetupInfo.getCodeExtra() &&
                    mSetupInfo.getCodeExtra().hasAbilityQrPairing();
            // The non-short-circuit | still yields true if any flag is set. For example, when
            // isLocal is false, the device always goes to the Wi-Fi selection route and this
            // screen finishes; otherwise it goes to the local QR screen.
            if (regularID | qrPair | !isLocal) {
                RouterUtil.build("/ModuleDevice/SelectWifiForQrPairActivity")
                        .withSerializable(BUNDLE_DEVICE_SETUP_INFO, mSetupInfo)
                        .navigation(this);
                finish();
            } else {
                gotoQrPairSetting();
            }
        } else if (taskTag == DeviceSetupTag.SEARCH_DEVICE_2) {
            // Results are ignored outside the unknown-ID flow, after destroy, or once scanning has
            // been stopped.
            if (!mUnknownID) {
                return;
            }
            if (null == mHandler) {
                return;
            }
            if (!mScanTaskRunning) {
                return;
            }

            // Result handling is posted to mHandler, which runs on the same looper as
            // stopScanDevice and the navigation in addCommonDevice.
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    LanDeviceInfo deviceInfo;

                    try {
                        deviceInfo = AddCommonDeviceActivity.convertToLanDeviceInfo(object);
                        if (deviceInfo == null) {
                            return;
                        }

                        // An ID derived from the reported device ID replaces the eseeId whenever
                        // it is non-empty.
                        String eseeId = DeviceTool.getEseeIdFromSSID(deviceInfo.getDeviceID());
                        if (!TextUtils.isEmpty(eseeId)) {
                            deviceInfo.setEseeId(eseeId);
                        }
                        // Only a single-channel device is accepted. The flag is checked again
                        // because an earlier posted result may already have stopped the scan, so
                        // at most one device is added.
                        if (deviceInfo.getChannelCount() == 1 && mScanTaskRunning) {
                            stopScanDevice();
                            addCommonDevice(deviceInfo);
                        }
                    } catch (Exception e) {
                    }
                }
            });
        } else if (taskTag == DeviceSetupTag.GET_DEVICE_LIST) {
            if (!mUnknownID) {
                return;
            }

            DeviceListInfo listInfo = (DeviceListInfo) object;
            if (null != listInfo) {
                // A null list becomes empty so that the request counts as done and is not repeated
                // by getDeviceList.
                mDeviceInfos = listInfo.getList();
                if (null == mDeviceInfos) {
                    mDeviceInfos = new ArrayList<>();
                }
            }
        }
    }

    @Override
    public void onTaskError(DeviceSetupTag taskTag, Object object) {
        super.onTaskError(taskTag, object);
        if (taskTag == DeviceSetupTag.SEARCH_DEVICE_1) {
            dismissLoading();
        } else if (taskTag == DeviceSetupTag.SEARCH_DEVICE_2) {
            if (!mUnknownID) {
                return;
            }

            dismissLoading();
            // Clearing the flag makes late results get ignored; a later doWiFiChangeCheck can
            // start the scan again.
            mScanTaskRunning = false;
        } else if (taskTag == DeviceSetupTag.GET_DEVICE_LIST) {
            if (!mUnknownID) {
                return;
            }

            // An empty list lets adding continue without a duplicate check and stops getDeviceList
            // from requesting again.
            mDeviceInfos = new ArrayList<>();
        }
    }

    @Override
    public boolean onTaskTimeout(DeviceSetupTag taskTag, Object object, long costTime) {
        if (taskTag == DeviceSetupTag.SEARCH_DEVICE_1) {
            // Allows twice the scan task's own timeout. With the 5000 ms set in
            // getDeviceInfoByDeviceWifi, that is 10000 ms.
            if (costTime >= mScanLanTask.getTimeoutDuration() * 2L) {
                dismissLoading();
                return true;
            }
        } else if (taskTag == DeviceSetupTag.SEARCH_DEVICE_2) {
            // The 5 ms margin counts, for example, a cost of 9995 ms as reaching
            // DELAY_TIME_SEARCH.
            if (mUnknownID && costTime + 5 >= DELAY_TIME_SEARCH) {
                dismissLoading();
                mScanTaskRunning = false;
                return true;
            }
        } else if (taskTag == DeviceSetupTag.GET_DEVICE_LIST) {
            if (mUnknownID) {
                mDeviceInfos = new ArrayList<>();
            }
        }

        return super.onTaskTimeout(taskTag, object, costTime);
    }

    /**
     * Known-device path: the scan runs with the setup info from the intent, and SEARCH_DEVICE_1 in
     * onTaskChanged routes the result.
     */
    private void getDeviceInfoByDeviceWifi() {
        if (null != mNoConnectDialog && mNoConnectDialog.isShowing()) {
            mNoConnectDialog.dismiss();
        }

        if (null == mScanLanTask) {
            mScanLanTask = new TaskScanLanDevice(this, DeviceSetupTag.SEARCH_DEVICE_1, 5000);
            mScanLanTask.setCallback(this);
        } else if (mScanLanTask.isRunning()) {
            mScanLanTask.requestStop();
            mScanLanTask.exec(1000, mSetupInfo, true, false, false, false);
            return;
        }
        mScanLanTask.exec(0, mSetupInfo, true, false, false, false);
    }

    /**
     * Turns a scanned LAN device into setup info unless its eseeId is already on the account, then
     * routes it the same way as SEARCH_DEVICE_1.
     */
    private void addCommonDevice(LanDeviceInfo deviceInfo) {
        if (null != mDeviceInfos) {
            for (DeviceInfo info : mDeviceInfos) {
                // Account entries without an eseeid cannot match and are skipped.
                if (TextUtils.isEmpty(info.getEseeid())) {
                    continue;
                }
                if (info.getEseeid().equals(deviceInfo.getEseeId())) {
                    dismissLoading();
                    showToast(SrcStringManager.SRC_addDevice_already_exists);
                    return;
                }
            }
        }

        mSetupInfo = new DeviceSetupInfo();
        mSetupInfo.setEseeId(deviceInfo.getEseeId());
        mSetupInfo.setChannelCount(deviceInfo.getChannelCount());
        mSetupInfo.setDeviceType(deviceInfo.getDeviceType());
        mSetupInfo.setDeviceId(deviceInfo.getDeviceID());


        // Example: device ID "F1234" gives serial "JAF1234" and, through the rule below, type 46
        // before handleMulticastData runs.
        mSetupInfo.setSerialId("JA" + deviceInfo.getDeviceID());
        // The type copied a few lines above is reset here, so only the F-prefix rule and
        // handleMulticastData set the final type.
        mSetupInfo.setDeviceType(0);
        // 设备编号以F开头时使用46机型
        if (!TextUtils.isEmpty(deviceInfo.getDeviceID()) && deviceInfo.getDeviceID().startsWith("F")) {
            mSetupInfo.setDeviceType(46);
        }
        DeviceHelper.handleMulticastData(deviceInfo, mSetupInfo);

        //局域网组播添加设备默认用户名和密码
        mSetupInfo.setDeviceUser("admin");
        mSetupInfo.setDevicePassword("");
        String serialId = mSetupInfo.getSerialId();
        //本地局域网且序列号非JAB开头时显示二维码
        if (isLocal && (TextUtils.isEmpty(serialId) || !serialId.startsWith("JAB"))) {
            gotoQrPairSetting();
            return;
        }
        RouterUtil.build("/ModuleDevice/SelectWifiForQrPairActivity")
                .withSerializable(BUNDLE_DEVICE_SETUP_INFO, mSetupInfo)
                .navigation(this);
        finish();
    }

    /**
     * The flag is set even if the task is missing or already running, so results from a scan
     * already in flight are accepted.
     */
    private void startScanDevice() {
        if (!mUnknownID) {
            return;
        }

        if (mScanTaskRunning) {
            return;
        }

        mScanTaskRunning = true;
        if (mLanScanTask != null && !mLanScanTask.isRunning()) {
            mLanScanTask.exec(0, null, true, false, false, false);
        }
    }

    /**
     * Outside the unknown-ID flow this does nothing, which is why onPause can call it
     * unconditionally.
     */
    private void stopScanDevice() {
        if (!mUnknownID) {
            return;
        }

        mScanTaskRunning = false;

        if (mLanScanTask != null && mLanScanTask.isRunning()) {
            mLanScanTask.requestStop();
        }
    }

    /**
     * The dialog is built and styled once on first use; later calls only show it again if it is
     * hidden.
     */
    private void showNoConnectDeviceTip() {
        if (null == mNoConnectDialog) {
            mNoConnectDialog = new CommonTipDialog(this);
            mNoConnectDialog.show();

            mNoConnectDialog.mTitleTv.setVisibility(View.VISIBLE);
            mNoConnectDialog.mTitleTv.setText(SrcStringManager.SRC_cloud_tips_cozy);
            mNoConnectDialog.mTitleTv.setTextSize(16);
            mNoConnectDialog.mTitleTv.setTextColor(getResources().getColor(R.color.src_text_c2));
            mNoConnectDialog.setTitleTopMargin(14);
            mNoConnectDialog.mContentTv.setText(SrcStringManager.SRC_addevice_disconnect_hotspot);
            mNoConnectDialog.setContentMargins(35, 21, 35, 23);
            mNoConnectDialog.hideCancelBtn();
            mNoConnectDialog.mConfirmBtn.setText(SrcStringManager.SRC_newbie_guide_text_1);
        }

        if (!mNoConnectDialog.isShowing()) {
            mNoConnectDialog.show();
        }
    }

    private void dismissNoConnectDeviceTip() {
        if (null != mNoConnectDialog && mNoConnectDialog.isShowing()) {
            mNoConnectDialog.dismiss();
        }
    }

    /**
     * Requests only while mDeviceInfos is null, so a loaded or emptied list is never fetched
     * again. The token used is the inherited mAccessToken.
     */
    private void getDeviceList() {
        if (null == mListTask) {
            mListTask = new TaskRequestDeviceList(this, DeviceSetupTag.GET_DEVICE_LIST, 0);
            mListTask.setCallback(this);
        }
        if (null != mListTask && null == mDeviceInfos) {
            if (mListTask.isRunning()) {
                mListTask.requestStop();
            }
            mListTask.exec(0, mAccessToken, null, true);
        }

    }

    /**
     * The central decision after a Wi-Fi change. It ends any pending wait and clears the change
     * flag. On the device hotspot it starts the scan that fits the flow; otherwise it hides
     * loading and shows the disconnect tip.
     */
    private void doWiFiChangeCheck() {
        if (mWaitCheckWiFi) {
            mWaitCheckWiFi = false;
            if (null != mWaitTimer) {
                mWaitTimer.cancel();
            }
        }

        if (mWifiConnectChange.get()) {
            mWifiConnectChange.set(false);
        }

        if (DeviceTool.isConnectOnIPC(DeviceHotSpotsActivity.this)) {
            if (mUseODMStyle) {
                // Once the device hotspot is confirmed here, the notification posted by
                // receiveWifiConnected is removed.
                cancelNotification();
            }
            if (mUnknownID) {
                startScanDevice();
            } else {
                getDeviceInfoByDeviceWifi();
            }
        } else {
            dismissLoading();
            showNoConnectDeviceTip();
        }
    }

    /**
     * Reached from the network callback on API 21+ and from the receiver below API 21.
     */
    private void receiveWifiConnected() {
        if (System.currentTimeMillis() - mCreateTime < 1000) {
            //不处理页面创建1秒内的回调
            return;
        }

        // After QR navigation has started or been queued, further connects are ignored.
        if (mPreview.get()) {
            return;
        }

        // In the custom style a notification is shown while on the device hotspot and removed
        // otherwise.
        if (mUseODMStyle) {
            if (DeviceTool.isConnectOnIPC(this)) {
                createNotification();
            } else {
                cancelNotification();
            }
        }

        if (mFocused) {
            dismissNoConnectDeviceTip();
            showLoading(false);
            doWiFiChangeCheck();
        } else {
            // An unfocused screen defers the check to onResume; only the most recent deferral is
            // kept.
            mDelayTask = new SearchGuidedActivity.DelayTask() {
                @Override
                public void doTask(Context context) {
                    dismissNoConnectDeviceTip();
                    showLoading(false);
                    doWiFiChangeCheck();
                }
            };
        }
    }

    @Override
    protected void onLoadingDismiss() {
        super.onLoadingDismiss();
        // Clearing the flag whenever loading closes keeps onResume from waiting again for a change
        // that was already handled.
        mWifiConnectChange.set(false);
    }

    /**
     * One-shot navigation to the QR pairing screen, guarded by mPreview. The flag is set before a
     * deferral too, so a second call cannot queue another.
     */
    private void gotoQrPairSetting() {
        if (null == mSetupInfo) {
            return;
        }

        if (mPreview.get()) {
            return;
        }
        mPreview.set(true);

        // Private info is cleared before the setup info is passed on.
        mSetupInfo.setPrivateInfo(null);
        if (mFocused) {
            Intent intent = new Intent(DeviceHotSpotsActivity.this, AddQrPairDeviceSuccessActivity.class);
            intent.putExtra("bundle_device_setup_info", mSetupInfo);
            intent.putExtra("bundle_local_mode", true);
            // CLEAR_TOP removes activities above an existing instance of the target, and this
            // screen then finishes.
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
            finish();
        } else {
            mDelayTask = new SearchGuidedActivity.DelayTask() {
                @Override
                public void doTask(Context context) {
                    Intent intent = new Intent(DeviceHotSpotsActivity.this, AddQrPairDeviceSuccessActivity.class);
                    intent.putExtra("bundle_device_setup_info", mSetupInfo);
                    intent.putExtra("bundle_local_mode", true);
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent);
                    finish();
                }
            };
        }
    }

    public interface DelayTask {
        void doTask(Context context);
    }

    /**
     * A countdown whose only effect is in onFinish. doWiFiChangeCheck cancels it when the check
     * runs first.
     */
    private class WaitTimer extends CountDownTimer {

        public WaitTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {

        }

        @Override
        public void onFinish() {
            // Acts only if the wait that onResume started is still pending.
            if (mWaitCheckWiFi) {
                dismissLoading();
                if (mWifiConnectChange.get()) {
                    mWifiConnectChange.set(false);
                }
            }
        }
    }

    private class WiFiStateBroadcastReceiver extends BroadcastReceiver {
        /**
         * Last connected state seen below API 21. The first broadcast only records it, and later
         * broadcasts react only when it changes.
         */
        private AtomicBoolean mState;

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();

            if (WifiManager.NETWORK_STATE_CHANGED_ACTION.equals(action)) {
                if (System.currentTimeMillis() - mCreateTime < 1000) {
                    //不处理页面创建1秒内的回调
                    return;
                }

                // Set on every API level, because onResume relies on it even where the callback
                // handles connects.
                mWifiConnectChange.set(true);
                // API 21以上的处理参照网络回调
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
                    // 获取到实际的状态NetworkInfo对象
                    NetworkInfo info = intent.getParcelableExtra(WifiManager.EXTRA_NETWORK_INFO);
                    if (null != info) {
                        // 判断网络是否已经连接
                        boolean connected = info.isConnected();
                        if (null == mState) {
                            mState = new AtomicBoolean(connected);
                            // Only a switch to connected triggers the reaction; a disconnect just
                            // updates mState.
                            if (connected) {
                                receiveWifiConnected();
                            }
                        } else if (mState.get() != connected) {
                            mState.set(connected);
                            if (connected) {
                                receiveWifiConnected();
                            }
                        }
                    }
                }
            } else if (WifiManager.WIFI_STATE_CHANGED_ACTION.equals(action)) {
                int wifiState = intent.getIntExtra(WifiManager.EXTRA_WIFI_STATE, WifiManager.WIFI_STATE_UNKNOWN);
                if (wifiState == WifiManager.WIFI_STATE_DISABLED) {
                    if (isFinishing()) {
                    }
                }
            }
        }
    }

    /**
     * Replaces any earlier notification with one whose tap or full-screen intent reopens this
     * screen with the same extras.
     */
    private void createNotification() {
        checkOrCreateODMNotificationChannel("dev_wifi");

        cancelNotification();

        Intent intent = new Intent(this, DeviceHotSpotsActivity.class);
        intent.putExtra(DeviceHotSpotsActivity.LOCAL, isLocal);
        intent.putExtra(DeviceHotSpotsActivity.BUNDLE_DEVICE_SETUP_INFO, mSetupInfo);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        PendingIntent pendingIntent;
        // From API 31 a PendingIntent must declare its mutability, so FLAG_IMMUTABLE is added
        // there.
        if (android.os.Build.VERSION.SDK_INT >= 31) {
            pendingIntent = PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        } else {
            pendingIntent = PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        }
        NotificationCompat.Builder builder = new NotificationCompat.Builder(this, "dev_wifi");
        builder.setContentTitle("【" + getSourceString(SrcStringManager.SRC_adddevice_Successfully_connected_hotspot) + "】")
                .setContentText(getSourceString(SrcStringManager.SRC_adddevice_Successfully_connected_automatic_networking))
                .setWhen(System.currentTimeMillis())
                .setShowWhen(true)
                .setSmallIcon(R.mipmap.logo_round)
                .setLargeIcon(BitmapFactory.decodeResource(getResources(), R.mipmap.logo))
                .setAutoCancel(true)
                .setPriority(NotificationCompat.PRIORITY_HIGH)
                .setContentIntent(pendingIntent)
                .setDefaults(Notification.DEFAULT_ALL)
                .setFullScreenIntent(pendingIntent, true);
        Notification notification = builder.build();
        NotificationManager manager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        if (null == mNotifyId) {
            // The base id falls in 1 to 65535. Later notifications add one each time, for example
            // 42 and then 43.
            int id = new Random(System.currentTimeMillis()).nextInt(0xFFFF) + 1;
            mNotifyId = new AtomicInteger(id);
        } else {
            mNotifyId.incrementAndGet();
        }
        // Recorded so that cancelNotification can tell whether this id is still the current one.
        mLastNotifyId = mNotifyId.get();

        manager.notify(mLastNotifyId, notification);
    }

    /**
     * Notification channels exist only from API 26. The channel is created once under the given id
     * and reused afterwards.
     */
    private void checkOrCreateODMNotificationChannel(String id) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            return;
        }

        NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        NotificationChannel channel = notificationManager.getNotificationChannel(id);
        if (null == channel) {
            channel = new NotificationChannel(id,
                    getResources().getString(
                            SrcStringManager.SRC_adddevice_even_hotspot_nav),
                    NotificationManager.IMPORTANCE_HIGH);
            // Vibration patterns alternate off and on times, starting with off: 10 ms of wait,
            // then 50 ms of vibration.
            channel.setVibrationPattern(new long[]{10, 50});
            channel.canBypassDnd();
            channel.setBypassDnd(true);
            channel.setLockscreenVisibility(Notification.VISIBILITY_SECRET);
            notificationManager.createNotificationChannel(channel);
        }
    }

    /**
     * Cancels only the current notification. It does nothing before the first notification or
     * after a cancel, since mLastNotifyId becomes 0 and no longer matches mNotifyId.
     */
    private void cancelNotification() {
        if (null == mNotifyId) {
            return;
        }
        if (mNotifyId.get() != mLastNotifyId) {
            return;
        }
        NotificationManager manager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        manager.cancel(mLastNotifyId);
        mLastNotifyId = 0;
    }
}
