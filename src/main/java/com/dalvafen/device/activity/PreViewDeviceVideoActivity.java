/*
 * Previews live video from a temporary device built from the DeviceSetupInfo passed in the intent,
 * then lets the user choose local or remote adding once the connection works. onCreate runs
 * initData first, which reads the setup info, creates the temporary device, registers the event
 * callback, the main-thread Handler and the Wi-Fi receiver. It then runs initView, which builds
 * the UI and the live player. Connection starts only when the render surface is first created.
 * Every device event is posted to the Handler and drives the UI: one silent retry for some
 * failures, a password dialog and then an error dialog, or enabling both add buttons. The flags
 * mStoped, mSurfaceCreated, mPwdErr and mDisconnectByHand are shared between lifecycle methods and
 * those events, so the order of onStop, onResume and the callbacks matters.
 */
package com.dalvafen.device.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.ArrayMap;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.app.jagles.player.JALivePlayer;
import com.dalvafen.bussiness.device.base.MonitorDevice;
import com.dalvafen.bussiness.device.dispatcher.DeviceEventCallback;
import com.dalvafen.bussiness.player.RenderPipe;
import com.dalvafen.bussiness.player.listener.SurfaceCallback;
import com.dalvafen.bussiness.utils.DeviceTool;
import com.dalvafen.device.R;
import com.dalvafen.device.activity.base.BaseActivity;
import com.dalvafen.device.activity.common.ConfirmScanDeviceV4Activity;
import com.dalvafen.device.activity.server.AddLocalIPDeviceActivity;
import com.dalvafen.device.databinding.DeviceActivityPreviewDeviceVideoBinding;
import com.dalvafen.device.dialog.DevicePwdDialog;
import com.dalvafen.device.log.collector.AddDeviceLog;
import com.dalvafen.device.log.collector.AddDeviceLogCollector;
import com.dalvafen.device.pojo.DeviceSetupInfo;
import com.dalvafen.device.receiver.wifi.WifiConnectReceive;
import com.dalvafen.device.receiver.wifi.WifiEventReceiver;
import com.dalvafen.http.api.OpenAPIManager;
import com.dalvafen.http.http.response.JAResultListener;
import com.dalvafen.http.pojo.device.CameraInfo;
import com.dalvafen.http.pojo.device.DeviceInfo;
import com.dalvafen.http.pojo.device.DeviceListInfo;
import com.dalvafen.http.pojo.device.IPDeviceInfo;
import com.dalvafen.modulelist.manager.AddDeviceLogManage;
import com.dalvafen.modulelist.manager.DeviceListManager;
import com.dalvafen.modulelist.pojo.wrapper.DeviceWrapper;
import com.bravora.commonutils.cache.UserCache;
import com.bravora.commonutils.dialog.CommonTipDialog;
import com.bravora.commonutils.router.RouterUtil;
import com.bravora.commonutils.utils.GPSUtil;
import com.bravora.commonutils.utils.LocaleUtil;
import com.bravora.commonutils.utils.NetworkUtil;
import com.bravora.commonutils.utils.PermissionUtil;
import com.bravora.modulesrc.SrcStringManager;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Implements the password dialog's listener, so confirming in the dialog calls OnClickConfirm with
 * the typed password.
 */
public class PreViewDeviceVideoActivity extends BaseActivity implements DevicePwdDialog.OnClickBtnListener {

    /**
     * The same key is used to read the incoming setup info and to pass it on to the reset and
     * confirm screens.
     */
    public static final String BUNDLE_DEVICE_SETUP_INFO = "bundle_device_setup_info";

    private static final String TAG = "PreViewDeviceVideoActivity";

    /**
     * Request codes that onActivityResult uses to tell the reset screen's result from the local IP
     * screen's result.
     */
    private static final int REQUEST_RESET_CODE = 345;
    private static final int REQUEST_ADD_LOCAL_IP = 346;

    /**
     * Taken from the intent in initData. Its password and device type are changed during the flow,
     * and it is set to null in onDestroy, so late callbacks check it for null.
     */
    private DeviceSetupInfo mSetupInfo;

    private DevicePwdDialog mPwdDialog;
    private CommonTipDialog mTipDialog;
    private DeviceActivityPreviewDeviceVideoBinding mBinding;

    private WiFiStateReceiver mWiFiStateReceiver;
    private WifiEventReceiver mWifiEventReceiver;

    private Handler mHandler;

    /**
     * Navigation saved while the activity is not focused. The next onResume runs it once and then
     * clears it.
     */
    private DelayTask mDelayTask;

    /**
     * True between onResume and onPause. turnToResetDevice uses it to choose between navigating
     * now and deferring through mDelayTask.
     */
    private boolean mFocused;
    /**
     * Set in onStop so device events are dropped while stopped. onResume clears it only if the
     * surface was already created.
     */
    private boolean mStoped;
    /**
     * Makes the surface-created handling run only once, even if the surface callback fires again.
     */
    private boolean mSurfaceCreated;

    /**
     * Set when surface creation finds the device already connected and disconnects it. The next
     * status 9 event then reconnects. It is volatile because it is written and read from different
     * callbacks.
     */
    private volatile boolean mDisconnectByHand;

    /**
     * Counts password failures as a two-step switch: the first failure shows the password dialog,
     * a second one shows the error dialog. The forgot-password button and a successful reset
     * result clear it.
     */
    private boolean mPwdErr;

    /**
     * Page stay time, measured from onResume to onPause and reported in seconds.
     */
    private long mStartTime;
    private long mEndTime;

    private DeviceEventCallback mEventCallback;

    private JALivePlayer mJaLivePlayer;

    private RenderPipe mRenderPipe;

    /**
     * Remembers that the remote button asked for location permission, so a grant in
     * onRequestPermissionsResult continues to the Wi-Fi setup screen.
     */
    private boolean mIsRequestingLocation;

    private CommonTipDialog mGpsDialog;

    private DeviceWrapper mDeviceWrapper;
    private MonitorDevice mDevice;
    /**
     * Stays -1 until getTempDeviceList answers. It then becomes 0, or 1 if any temporary device on
     * the server matches the IP.
     */
    private int mSameTempIPDeviceCount = -1;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // initData may call finish() when the setup info is missing; the isFinishing check then
        // skips building the views.
        super.onCreate(savedInstanceState);
        mBinding = DeviceActivityPreviewDeviceVideoBinding.inflate(getLayoutInflater());
        setContentView(mBinding.getRoot());
        initData();
        if (isFinishing()) {
            return;
        }
        initView();
    }

    private void initView() {
        bindBack();
        setBaseTitle(getSourceString(SrcStringManager.SRC_addDevice));
        // In this style the local-use description texts and the local button are hidden.
        boolean fnkStyle = mODMManager.getJaMe().isFNKStyle();
        if (!TextUtils.isEmpty(mSetupInfo.getDeviceId())) {
            mBinding.deviceWifiTv.setVisibility(View.VISIBLE);
            Object[] wifiInfo = NetworkUtil.getCurrentConnectWifi(this);
            // If the current SSID cannot be read, the label shows "IPC" followed by the device id;
            // otherwise it shows the real SSID.
            if (wifiInfo == null || wifiInfo[0] == null) {
                mBinding.deviceWifiTv.setText(String.format(getSourceString(SrcStringManager.SRC_adddevice_phone_connect_device_wifi) + "IPC%1$s", mSetupInfo.getDeviceId()));
            } else {
                mBinding.deviceWifiTv.setText(String.format(getSourceString(SrcStringManager.SRC_adddevice_phone_connect_device_wifi) + "%1$s", (String) wifiInfo[0]));
            }
        }
        // The four strings are applied in order to the TextView children of descriptionLl;
        // non-TextView children are skipped and TextViews past the fourth keep their text. With
        // fnkStyle, the third and fourth (index 2 and 3, the local-use texts) are hidden.
        int[] contents = {SrcStringManager.SRC_adddevice_remote_use, SrcStringManager.SRC_adddevice_deecription_remote_use, SrcStringManager.SRC_adddevice_local_use, SrcStringManager.SRC_adddevice_deecription_local_use};
        int index = -1;
        for (int i = 0; i < mBinding.descriptionLl.getChildCount(); i++) {
            View view = mBinding.descriptionLl.getChildAt(i);
            if (view instanceof TextView) {
                index++;
                if (contents.length > index) {
                    ((TextView) view).setText(contents[index]);
                    if (fnkStyle && index >= 2) {
                        view.setVisibility(View.GONE);
                    }
                }
            }
        }

        mBinding.addTypeLocalTv.setText(SrcStringManager.SRC_adddevice_local_use_alone);
        mBinding.addTypeLocalTv.getPaint().setUnderlineText(true);
        mBinding.addTypeLocalTv.getPaint().setAntiAlias(true);

        mBinding.addTypeRemoteTv.setText(SrcStringManager.SRC_adddevice_remote_use_alone);
        mBinding.addTypeLocalTv.setOnClickListener(this::onAddTypeClicked);
        mBinding.addTypeRemoteTv.setOnClickListener(this::onAddTypeClicked);

        // The remote button starts disabled and half transparent; a status 6 event enables it.
        mBinding.addTypeRemoteTv.setEnabled(false);
        mBinding.addTypeRemoteTv.setAlpha(0.5f);

        // The player is keyed by the video view's hashCode and started at once, but no connection
        // is made until the surface callback below runs.
        mJaLivePlayer = (JALivePlayer) mDevice.createLivePlayer(mBinding.videoGvd.hashCode());
        mRenderPipe = mJaLivePlayer.bindSurfaceView(mBinding.videoGvd);
        mJaLivePlayer.start();
        mRenderPipe.enableScroll(false);
        mRenderPipe.setSurfaceCallback(new SurfaceCallback() {

            @Override
            public void onSurfaceCreated(int width, int height) {
                if (mSurfaceCreated) {
                    return;
                }
                mSurfaceCreated = true;
                // UI changes are posted to the main Handler; mHandler is null only after
                // onDestroy.
                if (mHandler != null) {
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            mBinding.defaultBg.setVisibility(View.VISIBLE);
                            String tip = getSourceString(SrcStringManager.SRC_addDevice_connecting_wifi);
                            mBinding.connectTipTv.setText(tip);
                            mBinding.connectTipTv.setVisibility(View.VISIBLE);
                        }
                    });
                }
                // Consumes every touch so the preview cannot be dragged or zoomed.
                mBinding.videoGvd.setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        return true;
                    }
                });
                mRenderPipe.enableKeepAspect(true, 0);
                mRenderPipe.disableOSDTexture();
                mRenderPipe.showLoading(0);
                // An existing connection is dropped first and mDisconnectByHand makes the
                // resulting status 9 event reconnect; otherwise it connects directly.
                if (mDevice.isConnected(0)) {
                    mDevice.disconnect(0);
                    mDisconnectByHand = true;
                } else {
                    connectDevice();
                }
            }
        });


        // Fills the step labels of the progress view from four string ids.
        int navC = 0;
        int[] navNames = new int[]{SrcStringManager.SRC_adddevice_scan_code_nav, SrcStringManager.SRC_adddevice_even_hotspot_nav, SrcStringManager.SRC_adddevice_select_add_nav, SrcStringManager.SRC_completion};
        String[] navs = new String[navNames.length];
        while (navC < navs.length) {
            navs[navC] = getSourceString(navNames[navC]);
            navC++;
        }
        mBinding.processPv.setTexts(navs);

        // INVISIBLE rather than GONE, so the local button still takes its space in the layout.
        if (fnkStyle) {
            mBinding.addTypeLocalTv.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * 设置渲染参数,确认显示模式
     */
    private void setRenderParam() {
        // Chooses the display mode. It defaults to 0. Device type 46 with an id starting with "F"
        // uses mode 1, while type 46 with any other id keeps mode 0 and rewrites the setup info's
        // type to 0. Example: type 46 with id "F12" gives mode 1; type 46 with id "A12" gives mode
        // 0 and type 0, which later reaches jumpToLocalIPActivity. It runs on every status 6
        // event.
        int mode = 0;
        if (mSetupInfo.getDeviceType() == 46) {
            if (!TextUtils.isEmpty(mSetupInfo.getDeviceId()) && mSetupInfo.getDeviceId().startsWith("F")) {
                mode = 1;
            } else {
                mSetupInfo.setDeviceType(0);
            }
        }
        mRenderPipe.setDisplayMode(mode);
        if (0 != mode) {//非普通模式
            mRenderPipe.disableOSDTexture();
        }
    }

    private void initData() {
        if (getIntent() != null) {
            mSetupInfo = (DeviceSetupInfo) getIntent().getSerializableExtra(BUNDLE_DEVICE_SETUP_INFO);
        }
        // Without setup info or a connect id there is nothing to connect to, so the activity
        // closes.
        if (null == mSetupInfo || TextUtils.isEmpty(mSetupInfo.getConnectId())) {
            finish();
            return;
        }
        DeviceInfo tempDeviceInfo = genDeviceInfo();
        // If no temporary device can be created, the method returns before registering callbacks,
        // the Handler or the receiver.
        mDeviceWrapper = DeviceListManager.getDefault().createTemporaryDevice(tempDeviceInfo);
        if (mDeviceWrapper == null) return;
        mDevice = mDeviceWrapper.getDevice();
        mEventCallback = new DeviceEventCallback() {

            // Counts quick retries. Statuses 3, 2 and 11 get one automatic reconnect before their
            // tip is shown. The count returns to 0 only on statuses 10, 6 and 15.
            private int mConnectCount;

            @Override
            public int onRegisterParamGet() {
                return 3;
            }

            @Override
            public void onConnectChanged(final MonitorDevice device, final int status, final int deviceChannel) {
                super.onConnectChanged(device, status, deviceChannel);
                // Events after onStop are ignored; onResume reconnects or restarts the player
                // instead.
                if (mStoped) {
                    return;
                }
                // Both are null after onDestroy, so events arriving late do nothing.
                if (null == mSetupInfo || null == mHandler) {
                    return;
                }
                // The Handler was created on the main thread in initData, so this runnable can
                // touch views.
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // 这几种失败状态先重连一次
                        if ((status == 3 || status == 2 || status == 11) && mConnectCount++ < 1) {
                            // Example: the first status 3 finds mConnectCount at 0, so it
                            // increments to 1 and reconnects; a second status 3 fails the test and
                            // falls through to show the failure tip.
                            connectDevice();
                            return;
                        }
                        showConnectTip(status);
                        switch (status) {
                            // Clears the stored password and disables remote adding. On the first
                            // time it asks for the password; on a repeat it stops the loading
                            // animation and shows the reset dialog.
                            case 10:
                                mConnectCount = 0;
                                mBinding.addTypeRemoteTv.setEnabled(false);
                                mBinding.addTypeRemoteTv.setAlpha(0.5f);
                                mSetupInfo.setDevicePassword("");

                                if (!mPwdErr) {
                                    mPwdErr = true;
                                    showPwdDialog();
                                } else {
                                    mRenderPipe.dismissLoading(deviceChannel);
                                    showErrorTipDialog();
                                }
                                break;
                            // Applies the display mode, requests the stream through playVideo and
                            // enables both add buttons.
                            case 6:
                                mConnectCount = 0;
                                setRenderParam();

                                mRenderPipe.showLoading(0);
                                playVideo();

                                mBinding.addTypeLocalTv.setEnabled(true);
                                mBinding.addTypeLocalTv.setAlpha(1f);

                                mBinding.addTypeRemoteTv.setEnabled(true);
                                mBinding.addTypeRemoteTv.setAlpha(1f);
                                break;
                            // Hides the placeholder background and the loading animation, and
                            // reapplies the aspect setting on the event's channel.
                            case 15:
                                mConnectCount = 0;
                                mBinding.defaultBg.setVisibility(View.GONE);

                                mRenderPipe.dismissLoading(deviceChannel);
                                mRenderPipe.enableKeepAspect(true, deviceChannel);
                                break;
                            case 9:
                                // Only a disconnect made on purpose in the surface callback
                                // triggers a reconnect; other status 9 events are ignored.
                                if (mDisconnectByHand) {
                                    mDisconnectByHand = false;
                                    connectDevice();
                                }
                                break;
                        }
                    }
                });
            }
        };
        mDevice.registerEventCallback(mEventCallback);

        // Created after the callback is registered, so events that arrive before this line fail
        // the null check and are dropped.
        mHandler = new Handler();

        // Registers the Wi-Fi broadcast receiver once and forwards its events to
        // WiFiStateReceiver; onDestroy unregisters it.
        if (mWiFiStateReceiver == null) {
            mWiFiStateReceiver = new WiFiStateReceiver(this);
            mWiFiStateReceiver.init();

            mWifiEventReceiver = new WifiEventReceiver();
            mWifiEventReceiver.setListener(mWiFiStateReceiver);
            IntentFilter wifiFilter = new IntentFilter();
            wifiFilter.addAction(WifiManager.NETWORK_STATE_CHANGED_ACTION);
            wifiFilter.addAction(WifiManager.SUPPLICANT_STATE_CHANGED_ACTION);
            registerReceiver(mWifiEventReceiver, wifiFilter);
        }
        // Plays the voice prompt only for Chinese or English locales; any other language gets no
        // sound.
        String language = LocaleUtil.getInstance().getLocale().getLanguage();
        if (language.contains("zh")) {
            playSound(R.raw.select_remote_or_local_add_way);
        } else if (language.contains("en")) {
            playSound(R.raw.en_select_remote_or_local_add_way);
        }
    }

    /**
     * Turns on stream state for channel 0 and sets stream mode 0 for channel 0, sent together in
     * one property commit.
     */
    private void playVideo() {
        if (mJaLivePlayer != null) {
            Map<Integer, Boolean> streamStateValue = new ArrayMap<>();
            streamStateValue.put(0, true);
            Map<String, Integer> sreamModeValue = new ArrayMap<>();
            sreamModeValue.put("PROP_CHANNEL", 0);
            sreamModeValue.put("PROP_STREAM_MODE", 0);
            mJaLivePlayer.getProperty().put("PROP_STREAM_STATE", streamStateValue).put("PROP_STREAM_MODE", sreamModeValue).commit();
        }
    }

    /**
     * 生成设备信息
     */
    private DeviceInfo genDeviceInfo() {
        DeviceInfo temp = new DeviceInfo();
        String[] ipInfo = NetworkUtil.getCurrentWifiConnectedInfo(this);
        if (ipInfo != null) {
            temp.setEseeid(ipInfo[0]);
            temp.setPort("10000");
        } else {
            temp.setEseeid(mSetupInfo.getEseeId());
        }
        temp.setTutkid(mSetupInfo.getTutkId());
        temp.setSystem(null);
        temp.setDevice_user(mSetupInfo.getDeviceUser());
        temp.setDevice_password(mSetupInfo.getDevicePassword());
        temp.setVerify("");
        List<CameraInfo> cameraInfos = new ArrayList<>();
        for (int i = 0; i < mSetupInfo.getChannelCount(); i++) {
            CameraInfo camera = new CameraInfo();
            camera.setChannel(i);
            // A non-empty port makes each camera copy the device's address and port; otherwise the
            // camera uses the setup eseeId.
            if (!TextUtils.isEmpty(temp.getPort())) {
                camera.setEseeid(temp.getEseeid());
                camera.setPort(temp.getPort());
            } else {
                camera.setEseeid(mSetupInfo.getEseeId());
            }
            camera.setTutkid(mSetupInfo.getTutkId());
            camera.setVerify("");
            cameraInfos.add(camera);
        }
        temp.setCameralist(cameraInfos);
        temp.setChannel_count(mSetupInfo.getChannelCount());
        return temp;
    }

    @Override
    protected boolean onBackClicked() {
        // Finishes after a 180 ms delay and always returns true to consume the back action. Once
        // onDestroy has nulled mHandler, nothing is scheduled.
        if (mHandler != null) {
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    PreViewDeviceVideoActivity.this.finish();
                }
            }, 180);
        }
        return true;
    }

    @Override
    public void onBackPressed() {
        // Sends the system back key through the same delayed finish.
        onBackClicked();
    }

    @Override
    protected void onResume() {
        super.onResume();
        mStartTime = System.currentTimeMillis();
        mFocused = true;

        // A pending deferred navigation runs in place of the reconnect logic below and is then
        // discarded.
        if (mDelayTask != null) {
            mDelayTask.doTask();
            mDelayTask = null;
        } else {
            // Runs only when coming back after onStop with a surface already created. If the phone
            // is no longer on the device's Wi-Fi, the label is hidden and both buttons are
            // disabled. An open password dialog stops here so the user's input drives the
            // reconnect. Otherwise the player restarts if still connected, or a new connection is
            // made.
            if (mStoped && mSurfaceCreated) {
                mStoped = false;
                boolean isConnect = DeviceTool.isConnectOnIPC(this);
                if (!isConnect) {
                    mBinding.deviceWifiTv.setVisibility(View.GONE);

                    mBinding.addTypeLocalTv.setEnabled(false);
                    mBinding.addTypeLocalTv.setAlpha(0.5f);

                    mBinding.addTypeRemoteTv.setEnabled(false);
                    mBinding.addTypeRemoteTv.setAlpha(0.5f);
                }
                if (mPwdDialog != null && mPwdDialog.isShowing()) {
                    return;
                }
                if (mDevice.isConnected(0)) {
                    mRenderPipe.showLoading(0);
                    if (mJaLivePlayer != null) {
                        mJaLivePlayer.start();
                    }
                } else {
                    mBinding.addTypeLocalTv.setEnabled(false);
                    mBinding.addTypeLocalTv.setAlpha(0.5f);
                    connectDevice();
                }
            }
        }
    }

    @Override
    protected void onPause() {
        mFocused = false;

        // Releases any forced Wi-Fi network binding when the page leaves the foreground.
        if (NetworkUtil.hasForceWifiConnection()) {
            NetworkUtil.cancelForceWifiConnection(this);
        }
        super.onPause();

        mEndTime = System.currentTimeMillis();
        // Reports the stay time in whole seconds through integer division: for example, 12,500 ms
        // becomes 12.
        AddDeviceLogManage.getInstance().setPageTime("3040", (mEndTime - mStartTime) / 1000);
    }

    @Override
    protected void onStop() {
        // Set before the player stops, so connection events during and after the stop are ignored.
        mStoped = true;

        if (mJaLivePlayer != null) {
            mJaLivePlayer.stop();
        }
        super.onStop();

    }

    @Override
    protected void onDestroy() {
        // Tear-down order: release the player, disconnect channel 0, unregister the callback,
        // cancel all Handler work, dismiss the dialogs and unregister the receiver. The fields are
        // then nulled so any callback that still runs hits the null checks.
        super.onDestroy();
        if (null != mJaLivePlayer) {
            mJaLivePlayer.release(true);
        }
        if (mDevice != null) {
            if (mDevice.isConnected(0)) {
                mDevice.disconnect(0);
            }
            mDevice.unregisterEventCallback(mEventCallback);
        }
        if (mHandler != null) {
            // A null token removes every pending runnable, including the delayed finish and any
            // posted event handling.
            mHandler.removeCallbacksAndMessages(null);
            mHandler = null;
        }
        if (mPwdDialog != null) {
            if (mPwdDialog.isShowing()) {
                mPwdDialog.dismiss();
            }
            mPwdDialog = null;
        }
        if (mTipDialog != null) {
            if (mTipDialog.isShowing()) {
                mTipDialog.dismiss();
            }
            mTipDialog = null;
        }
        mSetupInfo = null;
        if (mWifiEventReceiver != null) {
            unregisterReceiver(mWifiEventReceiver);
            mWifiEventReceiver = null;
            mWiFiStateReceiver = null;
        }

        if (mGpsDialog != null) {
            if (mGpsDialog.isShowing()) {
                mGpsDialog.dismiss();
            }
            mGpsDialog = null;
        }
        mEventCallback = null;
        mDeviceWrapper = null;
        mDevice = null;
    }

    /**
     * 添加类型点击事件
     */
    public void onAddTypeClicked(View view) {
        if (null == mSetupInfo) {
            return;
        }
        int id = view.getId();
        if (id == R.id.add_type_local_tv) {//本地使用
            AddDeviceLogCollector collector = AddDeviceLogCollector.restore();
            // Reuses a saved log collector if restore returns one; otherwise a new one is created.
            if (collector == null) {
                collector = new AddDeviceLog();
            }
            collector.type(9);
            Intent localIntent = new Intent(this, ConfirmScanDeviceV4Activity.class);
            localIntent.putExtra("bundle_device_setup_info", mSetupInfo);
            localIntent.putExtra("bundle_id_device_mode", true);
            localIntent.putExtra("bundle_add_device_local", true);
            startActivity(localIntent);
        } else if (id == R.id.add_type_remote_tv) {//远程使用
            // With GPS off, the dialog's confirm button opens the system location settings.
            if (!GPSUtil.isEnabled(this)) {
                showNoGpsPermissionDialog(true);
                return;
            }
            // Requests permission and stops here; onRequestPermissionsResult continues the remote
            // flow if permission is granted.
            if (!PermissionUtil.isHasLocationPermission(this)) {
                mIsRequestingLocation = true;
                PermissionUtil.requestLocationPermission(this);
                return;
            }
            AddDeviceLogCollector collector = AddDeviceLogCollector.restore();
            if (collector == null) {
                collector = new AddDeviceLog();
            }
            collector.type(8);
            Intent intent = new Intent(this, ConnectWifiActivityV4.class);
            intent.putExtra("INTENT_SETUP_INFO", mSetupInfo);
            startActivity(intent);
        }
    }

    /**
     * Fetches the current user's temporary device list from the server and checks whether any
     * entry's eseeid contains the given IP. With no match, including a null response or list, it
     * goes to the local IP screen; with a match it opens the confirm screen in local mode.
     */
    private void getTempDeviceList(String ip) {
        String token = UserCache.getInstance().getAccessToken();
        String username = UserCache.getInstance().getUserName();
        OpenAPIManager.getInstance().getDeviceController().getTempDeviceList(token, username, DeviceListInfo.class, new JAResultListener<Integer, DeviceListInfo>() {
            @Override
            public void onResultBack(Integer errCode, DeviceListInfo data, IOException error) {
                mSameTempIPDeviceCount = 0;
                if (data != null) {
                    List<DeviceInfo> temps = data.getList();
                    if (temps != null) {
                        for (DeviceInfo temp : temps) {
                            // This is a substring match, not an equality check.
                            if (temp.getEseeid().contains(ip)) {
                                mSameTempIPDeviceCount = 1;
                                break;
                            }
                        }
                    }
                }
                // Navigation is posted to the main Handler before it starts any activity.
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (mSameTempIPDeviceCount == 0) {
                            jumpToLocalIPActivity(ip);
                        } else {
                            Intent intent = new Intent(PreViewDeviceVideoActivity.this, ConfirmScanDeviceV4Activity.class);
                            intent.putExtra(BUNDLE_DEVICE_SETUP_INFO, mSetupInfo);
                            intent.putExtra("bundle_id_device_mode", true);
                            intent.putExtra("bundle_add_device_local", true);
                            startActivity(intent);
                        }
                    }
                });
            }
        });
    }

    /**
     * Describes the device as one channel at the given id and port "10000", with type and
     * credentials taken from the setup info. An OK result comes back as REQUEST_ADD_LOCAL_IP.
     */
    private void jumpToLocalIPActivity(String eseeID) {
        IPDeviceInfo ipDeviceInfo = new IPDeviceInfo();
        ipDeviceInfo.setEseeid(eseeID);
        ipDeviceInfo.setPort("10000");
        ipDeviceInfo.setChannel_count(1);
        ipDeviceInfo.setDevicetype(mSetupInfo.getDeviceType());
        ipDeviceInfo.setUser(mSetupInfo.getDeviceUser());
        ipDeviceInfo.setPwd(mSetupInfo.getDevicePassword());
        Intent intent = new Intent(this, AddLocalIPDeviceActivity.class);
        intent.putExtra("intent_setup_info", ipDeviceInfo);
        startActivityForResult(intent, REQUEST_ADD_LOCAL_IP);
    }

    /**
     * 建立连接
     */
    private void connectDevice() {
        // Does nothing once onDestroy has cleared mDevice. Otherwise it connects channel 0, and
        // the outcome arrives through the event callback.
        if (mDevice == null) {
            return;
        }
        MonitorDevice device = mDevice;
        device.connect(0);
    }

    /**
     * 显示密码输入框
     */
    private void showPwdDialog() {
        if (null == mPwdDialog) {
            mPwdDialog = new DevicePwdDialog(this);
            mPwdDialog.show();
            mPwdDialog.mTitleTv.setText(SrcStringManager.SRC_adddevice_has_set_password);
            mPwdDialog.mCancelBtn.setText(SrcStringManager.SRC_forgot_password);
            mPwdDialog.mCancelBtn.setVisibility(View.VISIBLE);
            mPwdDialog.mCommitBtn.setBackground(getResources().getDrawable(R.drawable.device_selector_button_right_round_bg));
            mPwdDialog.setOnClickBtnListener(this);

            mPwdDialog.mCancelBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    turnToResetDevice();
                    // Clearing the flag means the next password failure shows the password dialog
                    // again instead of the error dialog.
                    mPwdErr = false;
                    mPwdDialog.dismiss();
                }
            });
        }
        if (!mPwdDialog.isShowing()) {
            mPwdDialog.show();
        }
    }

    /**
     * Navigates to the reset screen now if the activity is focused. Otherwise it stores a
     * DelayTask for the next onResume, replacing any task already stored.
     */
    private void turnToResetDevice() {
        if (mSetupInfo == null) {
            return;
        }
        if (mFocused) {
            RouterUtil.build("/ModuleDevice/ResetDeviceActivity").withSerializable(BUNDLE_DEVICE_SETUP_INFO, mSetupInfo).navigation(this, REQUEST_RESET_CODE);
        } else {
            mDelayTask = new DelayTask() {
                @Override
                public void doTask() {
                    RouterUtil.build("/ModuleDevice/ResetDeviceActivity").withSerializable(BUNDLE_DEVICE_SETUP_INFO, mSetupInfo).navigation(PreViewDeviceVideoActivity.this, REQUEST_RESET_CODE);
                }
            };
        }
    }

    @Override
    public void OnClickConfirm(String user, String pwd) {
        if (null != mSetupInfo) {
            mSetupInfo.setDevicePassword(pwd);
            DeviceListManager.getDefault().updateDeviceWrapper(mDeviceWrapper, genDeviceInfo(), null);
            mDevice = mDeviceWrapper.getDevice();
            connectDevice();
        }
    }

    /**
     * 提示错误框
     */
    private void showErrorTipDialog() {
        // Created once and not cancellable by back or outside touch. Confirm goes to the reset
        // flow; cancel returns to the first activity.
        if (null == mTipDialog) {
            mTipDialog = new CommonTipDialog(this);
            mTipDialog.show();
            mTipDialog.setCancelable(false);
            mTipDialog.setCanceledOnTouchOutside(false);
            mTipDialog.mContentTv.setText(SrcStringManager.SRC_adddevice_password_reset);
            mTipDialog.mConfirmBtn.setText(SrcStringManager.SRC_addevice_to_reset);
            mTipDialog.mCancelBtn.setText(SrcStringManager.SRC_cloud_error_tips_drop);
            mTipDialog.setContentMargins(51, 55, 51, 38);
            mTipDialog.setClickListener(new CommonTipDialog.ClickListener() {
                @Override
                public void confirm(View view) {
                    turnToResetDevice();
                }

                @Override
                public void cancel(View view) {
                    backToFirstActivity(true);
                }

                @Override
                public void dismiss(boolean isClickBtn) {

                }
            });
        }
        if (!mTipDialog.isShowing()) {
            mTipDialog.show();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK results are handled. A successful reset clears mPwdErr, and an OK result
        // from the local IP screen shows the "already exists" toast.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        if (requestCode == REQUEST_RESET_CODE) {
            mPwdErr = false;
        } else if (requestCode == REQUEST_ADD_LOCAL_IP) {
            showToast(SrcStringManager.SRC_addDevice_already_exists);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Acts only on request code 102 with a non-empty result. A denial opens the dialog that
        // leads to the app's permission page; a grant continues to Wi-Fi setup only if the remote
        // button started the request.
        if (requestCode == 102 && grantResults.length > 0) {
            if (grantResults[0] == PackageManager.PERMISSION_DENIED) {
                showNoGpsPermissionDialog(false);
            } else if (mIsRequestingLocation) {
                mIsRequestingLocation = false;
                Intent intent = new Intent(this, ConnectWifiActivityV4.class);
                intent.putExtra("INTENT_SETUP_INFO", mSetupInfo);
                startActivity(intent);
            }
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    /**
     * Maps a connection status to a tip string. Statuses without a mapping, such as 9 or 15, leave
     * the string empty, which hides the tip view.
     */
    private void showConnectTip(int connectState) {
        String tip = "";
        switch (connectState) {
            case 0:
                tip = getSourceString(SrcStringManager.SRC_addDevice_connecting_wifi);
                break;
            case 2:
            case 3:
                tip = getSourceString(SrcStringManager.SRC_addDevice_fail);
                break;
            case 4:
                tip = getSourceString(SrcStringManager.SRC_logging_in);
                break;
            case 6:
                tip = getSourceString(SrcStringManager.SRC_loading);
                break;
            case 8:
                tip = getSourceString(SrcStringManager.SRC_play_error_tips_3);
                break;
            case 10:
                tip = getSourceString(SrcStringManager.SRC_play_error_tips_2);
                break;
            case 11:
                tip = getSourceString(SrcStringManager.SRC_play_error_tips_4);
                break;
            default:
                break;
        }
        if (!TextUtils.isEmpty(tip)) {
            mBinding.connectTipTv.setText(tip);
            if (mBinding.connectTipTv.getVisibility() == View.GONE) {
                mBinding.connectTipTv.setVisibility(View.VISIBLE);
            }
        } else {
            mBinding.connectTipTv.setVisibility(View.GONE);
        }
    }


    /**
     * 没有GPS权限
     */
    private void showNoGpsPermissionDialog(boolean isNotOpenGps) {
        // The dialog is created once, but its text and listener are replaced on every call, so
        // confirm follows the latest isNotOpenGps: true opens location settings, false opens the
        // app's permission page.
        if (mGpsDialog == null) {
            mGpsDialog = new CommonTipDialog(this);
            mGpsDialog.show();
            mGpsDialog.mCancelBtn.setText(SrcStringManager.SRC_cancel);
            mGpsDialog.mConfirmBtn.setText(SrcStringManager.SRC_confirm);
        }
        if (isNotOpenGps) {
            mGpsDialog.mContentTv.setText(SrcStringManager.SRC_access_GPS);
        } else {
            mGpsDialog.mContentTv.setText(SrcStringManager.SRC_access_GPS_need);
        }
        mGpsDialog.setClickListener(new CommonTipDialog.ClickListener() {
            @Override
            public void confirm(View view) {
                if (isNotOpenGps) {
                    Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                    startActivity(intent);
                } else {
                    PermissionUtil.gotoPermissionPage(PreViewDeviceVideoActivity.this);
                }
            }

            @Override
            public void cancel(View view) {
                // do nothing
            }

            @Override
            public void dismiss(boolean isClickBtn) {
                // do nothing
            }
        });
        if (!mGpsDialog.isShowing()) {
            mGpsDialog.show();
        }
    }

    @Override
    protected int getStatusBarColor() {
        return getResources().getColor(R.color.src_c4);
    }

    /**
     * When Wi-Fi drops, closes the password and error dialogs, hides the Wi-Fi label and disables
     * both add buttons; they become usable again only after a later status 6 event.
     */
    private class WiFiStateReceiver extends WifiConnectReceive {
        public WiFiStateReceiver(Context context) {
            super(context);
        }

        @Override
        public void onWifiDisconnected(Intent intent, NetworkInfo info) {
            super.onWifiDisconnected(intent, info);
            //wifi断开
            if (mPwdDialog != null && mPwdDialog.isShowing()) {
                mPwdDialog.dismiss();
            }
            if (mTipDialog != null && mTipDialog.isShowing()) {
                mTipDialog.dismiss();
            }
            mBinding.deviceWifiTv.setVisibility(View.GONE);

            mBinding.addTypeLocalTv.setEnabled(false);
            mBinding.addTypeLocalTv.setAlpha(0.5f);

            mBinding.addTypeRemoteTv.setEnabled(false);
            mBinding.addTypeRemoteTv.setAlpha(0.5f);
        }
    }

    /**
     * 延迟任务
     */
    public interface DelayTask {
        void doTask();
    }
}
