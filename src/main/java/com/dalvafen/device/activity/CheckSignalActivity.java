/*
 * Shows a live preview from a device being set up and checks its signal again and again, painting
 * a 4G or Wi‑Fi strength icon and text and uploading a log of each result. init reads the setup
 * info from the intent, builds a temporary device from it, and binds a player to the GL surface.
 * onSurfaceCreated starts playback and the first option query. Each query result updates the UI,
 * uploads a log, then schedules the next query through mHandler 5 seconds later. acceSigType and
 * signalMsg are filled per result and read by uploadLogger, and onPause drops any pending query.
 */
package com.dalvafen.device.activity;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ImageSpan;
import android.util.ArrayMap;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;

import androidx.annotation.NonNull;

import com.dalvafen.bussiness.device.base.MonitorDevice;
import com.dalvafen.bussiness.device.option.Options;
import com.dalvafen.bussiness.player.DevicePlayer;
import com.dalvafen.bussiness.player.RenderPipe;
import com.dalvafen.bussiness.player.listener.OnPlayErrorListener;
import com.dalvafen.bussiness.player.listener.OnRenderedFirstFrameListener;
import com.dalvafen.bussiness.player.listener.SurfaceCallback;
import com.dalvafen.device.R;
import com.dalvafen.device.activity.base.Add2ServerActivity;
import com.dalvafen.device.databinding.ActivityCheckSignalBinding;
import com.dalvafen.device.pojo.DeviceSetupInfo;
import com.dalvafen.http.log.collector.CheckSignalExitLogger;
import com.dalvafen.http.log.collector.CheckSignalLogger;
import com.dalvafen.http.pojo.device.CameraInfo;
import com.dalvafen.http.pojo.device.DeviceInfo;
import com.dalvafen.modulelist.manager.DeviceListManager;
import com.dalvafen.modulelist.pojo.wrapper.DeviceWrapper;
import com.bravora.commonutils.utils.DisplayUtil;
import com.bravora.modulesrc.SrcStringManager;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 信号检测页面
 */
public class CheckSignalActivity extends Add2ServerActivity<ActivityCheckSignalBinding> implements SurfaceCallback,
        OnRenderedFirstFrameListener, OnPlayErrorListener {

    /**
     * Message code for the delayed re-check; handleMessage ignores the code, but removeMessages
     * needs it to cancel a pending check.
     */
    private static final int OPTION_WHAT = 0x10;

    /**
     * Temporary device built in initData from the setup info; nearly every method reads it.
     */
    private DeviceWrapper mWrapper;
    private DevicePlayer mLivePlayer;
    private RenderPipe mRenderPipe;
    /**
     * Set only in onSurfaceCreated; keeps onResume from starting playback before the render
     * surface exists.
     */
    private boolean mSurfaceCreated;
    /**
     * Loading spinner; updateSignal sets it to null on the first result, so onResume stops
     * restarting the spin after that.
     */
    private RotateAnimation mRotateAnimator;

    /**
     * 检测开始时间
     */
    private Long signalCheckTimeStart;

    /**
     * Strength labels for the current result, such as "弱" or "信号异常"; cleared when each result
     * arrives and sent with the log.
     */
    private List<String> acceSigType;
    /**
     * Failure reasons for the current result, cleared and uploaded together with acceSigType.
     */
    private List<String> signalMsg;


    /**
     * Runs on the main thread, so the check and its UI work never race; any message it receives
     * starts a new check.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            handlerGotOption();
        }
    };


    /**
     * The spinner restarts only while no result has come in yet, and playback only once the
     * surface exists.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (mRotateAnimator != null) {
            mBinding.signalIconIv.startAnimation(mRotateAnimator);
        }

        if (mSurfaceCreated && mLivePlayer != null) {
            startPlay();
        }
    }

    /**
     * Stopping the player and removing the pending re-check keeps queries from running while the
     * page is hidden.
     */
    @Override
    protected void onPause() {
        if (mLivePlayer != null) {
            mLivePlayer.stop();
        }

        if (null != mHandler) {
            mHandler.removeMessages(OPTION_WHAT);
        }

        super.onPause();
    }

    @Override
    protected void onDestroy() {

        if (mRotateAnimator != null) {
            mRotateAnimator.cancel();
            mRotateAnimator = null;
        }

        if (mLivePlayer != null) {
            mLivePlayer.release(true);
        }

        super.onDestroy();
    }

    @NonNull
    @Override
    protected ActivityCheckSignalBinding bindView() {
        return ActivityCheckSignalBinding.inflate(getLayoutInflater());
    }

    /**
     * initData must run before initView, because initView and initPlayer read mWrapper.
     */
    @Override
    protected void init() {
        super.init();

        setODMColor(null);
        initData();
        initView();
    }

    private void initData() {
        // mSetupInfo is declared in the base class; genDeviceInfo reads every device field from
        // it.
        mSetupInfo = (DeviceSetupInfo) getIntent().getSerializableExtra("intent_setup_info");

        acceSigType = new ArrayList<>();
        signalMsg = new ArrayList<>();

        if (mSetupInfo != null) {
            // With no setup info in the intent, mWrapper stays null.
            mWrapper = createTempDevice();
        }
    }

    private void initView() {
        // 取消点击
        mBinding.cancelTv.setOnClickListener(v -> onFinishClick(v));

        // 完成点击
        mBinding.completeTv.setOnClickListener(v -> onFinishClick(v));

        // 重试点击
        mBinding.retryTv.setOnClickListener(v -> onRetryClick(v));


        // 恢复信号，初始值，默认为默认状态
        mBinding.signalIconIv.setImageResource(R.mipmap.set_signal_loading);
        // Rotates about the icon's centre, one turn per second, with no end, until updateSignal
        // clears it.
        mRotateAnimator = new RotateAnimation(0f, 360f,
                Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);
        mRotateAnimator.setDuration(1000);
        mRotateAnimator.setRepeatCount(RotateAnimation.INFINITE);
        mRotateAnimator.setFillAfter(false);
        mBinding.signalIconIv.startAnimation(mRotateAnimator);
        mBinding.signalDescTv.setText(getSourceString(SrcStringManager.SRC_devicesetting_Device_signal_checking));

        // PIR说明文字末尾追加可点击的帮助图标
        Drawable drawable = getResources().getDrawable(R.mipmap.cloud_sim_ic_help, null);
        // Inset 4dp from the left, the icon is 15dp wide (19 minus 4) and 15dp tall.
        drawable.setBounds((int) DisplayUtil.dip2px(this, 4), 0,
                (int) DisplayUtil.dip2px(this, 19), (int) DisplayUtil.dip2px(this, 15));
        ImageSpan imageSpan = new ImageSpan(drawable);
        // The trailing space is the single character that the image span replaces, so both spans
        // cover only [length-1, length).
        String imageKey = getSourceString(SrcStringManager.SRC_add_Adjust_angle_red_monitoring_area_PIR) + " ";
        SpannableString spannableString = new SpannableString(imageKey);
        spannableString.setSpan(imageSpan, imageKey.length() - 1, imageKey.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        ClickableSpan clickableArray = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                startActivity(new Intent(CheckSignalActivity.this, PIRExplainGuideActivity.class));
            }
        };
        // The click span covers the same character, so only the help icon opens the PIR guide and
        // the text does not.
        spannableString.setSpan(clickableArray, imageKey.length() - 1, imageKey.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        mBinding.pirHelpTv.setText(spannableString);
        // The ClickableSpan gets taps only with LinkMovementMethod; the transparent highlight
        // keeps a tap from tinting the icon.
        mBinding.pirHelpTv.setMovementMethod(LinkMovementMethod.getInstance());
        mBinding.pirHelpTv.setHighlightColor(getResources().getColor(android.R.color.transparent));

        // The PIR image, line and help text appear only for battery devices.
        if (mWrapper.isBatteryDev()) {
            mBinding.pirIv.setVisibility(View.VISIBLE);
            mBinding.pirLineIv.setVisibility(View.VISIBLE);
            mBinding.pirHelpTv.setVisibility(View.VISIBLE);
        } else {
            mBinding.pirIv.setVisibility(View.GONE);
            mBinding.pirLineIv.setVisibility(View.GONE);
            mBinding.pirHelpTv.setVisibility(View.GONE);
        }

        // 画面初始化
        initPlayer();
    }

    /**
     * 完成点击
     *
     * @param view 组件
     */
    private void onFinishClick(View view) {
        // Both the cancel and complete buttons end here: onTaskFinish from the base class, then
        // the exit log.
        onTaskFinish();

        // 上传退出埋点
        uploadExitLogger();
    }

    /**
     * Called only from the query listener, after handlerGotOption has set the start time; duration
     * is end minus start, so start 1000 and end 3500 give 2500 ms. The net type is "4G" when LTE
     * is supported, else "Wi-Fi".
     */
    private void uploadLogger(String result) {
        CheckSignalLogger checkSignalLogger = new CheckSignalLogger();

        if (null != mWrapper) {
            checkSignalLogger.deviceId(mWrapper.getUID());
            checkSignalLogger.deviceType(mWrapper.getDeviceTypeName());
            checkSignalLogger.deviceNetType(mWrapper.getLTE().isSupport() ? "4G" : "Wi-Fi");
        }

        Long signalCheckTimeEnd = System.currentTimeMillis();
        checkSignalLogger.time(signalCheckTimeEnd - signalCheckTimeStart);
        checkSignalLogger.status(result);
        checkSignalLogger.acceSigType(acceSigType);
        checkSignalLogger.signalMsg(signalMsg);
        checkSignalLogger.upload();
    }

    /**
     * Sends the same device id, type and net type as uploadLogger, without timing or signal data.
     */
    private void uploadExitLogger() {
        CheckSignalExitLogger logger = new CheckSignalExitLogger();
        logger.deviceId(mWrapper.getUID());
        logger.deviceType(mWrapper.getDeviceTypeName());
        logger.deviceNetType(mWrapper.getLTE().isSupport() ? "4G" : "Wi-Fi");
        logger.upload();
    }


    /**
     * 尝试重新连接点击
     *
     * @param view 组件
     */
    private void onRetryClick(View view) {
        // Retry only restarts playback and connection; the signal check keeps to its own 5-second
        // timer.
        startPlay();
    }


    /**
     * Empty on purpose in effect: back is swallowed, so the page closes only through the cancel or
     * complete buttons.
     */
    @Override
    public void onBackPressed() {

    }

    /**
     * 播放画面
     */
    private void startPlay() {
        // Shows the loading text and hides retry at once; onRenderedFirstFrame or onPlayError
        // later replace this state.
        mBinding.loadingTv.setVisibility(View.VISIBLE);
        mBinding.retryLl.setVisibility(View.GONE);
        if (mLivePlayer != null) {
            // Dual-camera devices get crop mode 2 if the lens supports linkage, else 1;
            // single-camera devices keep the player's mode.
            if (mWrapper.isDualCameraDevice()) {
                if (mWrapper.isLensSupportLinkageDevice()) {
                    mLivePlayer.setCropMode(2);
                } else {
                    mLivePlayer.setCropMode(1);
                }
            }
            mLivePlayer.start();
            // Called after start, so a channel left disconnected gets connected.
            connectDeviceIfNeed();
        }
    }

    /**
     * 需要时连接设备
     */
    private void connectDeviceIfNeed() {
        MonitorDevice device = mWrapper.getDevice();
        if (null == device) {
            return;
        }

        // Only single-channel devices whose channel 0 is neither connected nor connecting get a
        // connect call; multi-channel devices are left alone.
        if (device.getChannelCount() == 1 && !device.isConnected(0) && !device.isConnecting(0)) {
            device.connect(0);
        }
    }


    /**
     * Registers nothing from this page; the manager turns the built DeviceInfo into the wrapper
     * used for preview and queries.
     */
    private DeviceWrapper createTempDevice() {
        DeviceInfo deviceInfo = genDeviceInfo();
        DeviceListManager manager = DeviceListManager.getDefault();
        return manager.createTemporaryDevice(deviceInfo);
    }

    /**
     * Copies identity, credentials, serial and channels from the setup info into a fresh
     * DeviceInfo, with empty verify fields and a null system.
     */
    private DeviceInfo genDeviceInfo() {
        DeviceInfo deviceInfo = new DeviceInfo();
        // Port is read on the new object; when it is empty the eseeid comes from the setup info.
        if (TextUtils.isEmpty(deviceInfo.getPort())) {
            deviceInfo.setEseeid(mSetupInfo.getEseeId());
        }
        if (mSetupInfo.getThirdDeviceInfo() != null) {
            deviceInfo.setThirdDeviceInfo(mSetupInfo.getThirdDeviceInfo());
        }
        deviceInfo.setTutkid(mSetupInfo.getTutkId());
        deviceInfo.setSystem(null);
        deviceInfo.setDevice_user(mSetupInfo.getDeviceUser());
        deviceInfo.setDevice_password(mSetupInfo.getDevicePassword());
        deviceInfo.setSerial_id(mSetupInfo.getSerialId());

        // Without capabilities in the setup info, they come from the device list item whose eseeid
        // matches; if several match, the last one wins.
        if (mSetupInfo.getCapabilities() != null) {
            deviceInfo.setCapabilities(mSetupInfo.getCapabilities());
        } else {
            List<DeviceInfo> list = mSetupInfo.getDeviceList().getList();
            if (list != null && !list.isEmpty()) {
                for (DeviceInfo deviceItem : list) {
                    if (!TextUtils.isEmpty(deviceItem.getEseeid()) && deviceItem.getEseeid().equals(deviceInfo.getEseeid())) {
                        deviceInfo.setCapabilities(deviceItem.getCapabilities());
                    }
                }
            }
        }
        deviceInfo.setVerify("");
        List<CameraInfo> cameralist = new ArrayList<>();
        // One CameraInfo per channel, numbered from 0, so a count of 2 gives channels 0 and 1 and
        // a count of 0 an empty list.
        for (int i = 0; i < mSetupInfo.getChannelCount(); i++) {
            CameraInfo camera = new CameraInfo();
            camera.setChannel(i);
            // With a port set, each camera copies port and eseeid from deviceInfo; otherwise it
            // takes the setup info's eseeid.
            if (!TextUtils.isEmpty(deviceInfo.getPort())) {
                camera.setPort(deviceInfo.getPort());
                camera.setEseeid(deviceInfo.getEseeid());
            } else {
                camera.setEseeid(mSetupInfo.getEseeId());
            }
            camera.setTutkid(mSetupInfo.getTutkId());
            camera.setVerify("");
            cameralist.add(camera);
        }
        deviceInfo.setCameralist(cameralist);
        deviceInfo.setChannel_count(mSetupInfo.getChannelCount());
        return deviceInfo;
    }


    /**
     * 实时画面初始化
     */
    private void initPlayer() {
        // The player is keyed by the surface view's hashCode.
        mLivePlayer = (DevicePlayer) mWrapper.getDevice().createLivePlayer(mBinding.glSurfaceView.hashCode());
        mRenderPipe = mLivePlayer.bindSurfaceView(mBinding.glSurfaceView);
        // Registering the surface callback is what later leads to onSurfaceCreated, the start of
        // playback and checking.
        mRenderPipe.disableOSDTexture();
        mRenderPipe.setSurfaceCallback(this);
        mLivePlayer.setOnRenderedFirstFrameListener(this);
        mLivePlayer.setOnPlayErrorListener(this);

        // Turns on the stream of channel 0 and sets its stream mode to 0; both properties go to
        // the player in one commit.
        Map<Integer, Boolean> subProperty = new ArrayMap<>();
        subProperty.put(0, true);
        Map<String, Integer> modeProperty = new ArrayMap<>();
        modeProperty.put("PROP_CHANNEL", 0);
        modeProperty.put("PROP_STREAM_MODE", 0);
        mLivePlayer.getProperty()
                .put("PROP_STREAM_STATE", subProperty)
                .put("PROP_STREAM_MODE", modeProperty)
                .commit();

        // Posted so the width is read after layout; height is 9/16 of it, so 1080 px wide gives
        // 607 (607.5 truncated).
        mBinding.displayCl.post(() -> {
            int width = mBinding.displayCl.getWidth();
            ViewGroup.LayoutParams surfaceParams = mBinding.displayCl.getLayoutParams();
            surfaceParams.width = width;
            surfaceParams.height = (int) (width * (9F / 16));
            mBinding.displayCl.setLayoutParams(surfaceParams);
        });

        // Returning false leaves touches unhandled by this listener.
        mBinding.glSurfaceView.setOnTouchListener((v, event) -> false);

        // 禁用
        mRenderPipe.enableDoubleClick(false);
        // Double-tap and scroll are turned off and split is set to 0, so the preview stays a fixed
        // single view.
        mBinding.glSurfaceView.setViewAspect(1.0F);
        mRenderPipe.enableScroll(false);
        mRenderPipe.setSplit(0);
    }


    /**
     * Each call stamps the start time and opens one get session that asks for channel status and
     * LTE data, with the password, a 15 s timeout and auto-connect, closing when done; the result
     * returns on a worker callback and is moved to the UI thread.
     */
    private void handlerGotOption() {
        if (mWrapper == null) {
            return;
        }

        // 记录检测开始时间
        signalCheckTimeStart = System.currentTimeMillis();

        MonitorDevice device = mWrapper.getDevice();
        device.getOptions().newGetSession()
                .usePassword()
                .closeAfterFinish()
                .appendChannelStatus()
                .appendLTE()
                .setTimeout(15000)
                .autoConnect(true)
                .addListener((sender, errorType, act, subAct) -> runOnUiThread(() -> {
                    // A result that arrives after the page starts finishing neither touches views
                    // nor schedules another check.
                    if (isFinishing()) {
                        return;
                    }
                    // Cleared first so the uploaded log holds only this result's labels and
                    // reasons.
                    signalMsg.clear();
                    acceSigType.clear();
                    // Error type 0 means the query succeeded; any other value is a failure.
                    boolean success = errorType == 0;
                    updateSignal(success);
                    // A failure counts as "设备离线" when the device exists and channel 0 is not
                    // connected, else as "连接失败".
                    MonitorDevice device1 = mWrapper.getDevice();
                    // 记录失败原因
                    if (!success && device1 != null && !device1.isConnected(0))  {
                        signalMsg.add("设备离线");
                    } else if (!success) {
                        signalMsg.add("连接失败");
                    }

                    // Every result is uploaded, success or failure.
                    uploadLogger(success ? "成功" : "失败");

                    // 5秒后再次检测
                    if (null != mHandler) {
                        // Removing first keeps at most one re-check pending; the next check starts
                        // 5 s after this result, so the period is query time plus 5 s.
                        mHandler.removeMessages(OPTION_WHAT);
                        mHandler.sendEmptyMessageDelayed(OPTION_WHAT, 5000);
                    }
                }))
                .commit();
    }

    /**
     * 信号检测时，显示不同的信号状态
     *
     * @param success 状态
     */
    private void updateSignal(boolean success) {
        // Dropping the animator and clearing the animation stops the spinner for good, since
        // onResume checks the field for null.
        if (mRotateAnimator != null) {
            mRotateAnimator = null;
        }

        mBinding.signalIconIv.clearAnimation();

        Options options = mWrapper.getDevice().getOptions();
        // 4G devices are judged by the LTE value, others by the signal of channel 0.
        if (mWrapper.getLTE().isSupport()) {

            // A failed query shows the no-signal icon and red text and returns without adding a
            // strength label.
            if (!success) {
                mBinding.signalIconIv.setImageResource(R.mipmap.set_signal_4g_low_1);
                mBinding.signalDescTv.setText(getSourceString(SrcStringManager.SRC_add_current_position_signal_no));
                mBinding.signalDescTv.setTextColor(Color.parseColor("#F56060"));
                return;
            }

            // 4–14 is weak, 15–24 medium, 25–31 strong, anything else no signal; the extra checks
            // below label 1–3 "无信号" and values under 1 or over 31 "信号异常". For example, 3 shows no
            // signal with "无信号", 0 shows it with "信号异常", and 20 shows medium.
            Integer lteSignal = options.getLTESignal();
            if (lteSignal != null) {
                if (lteSignal.intValue() >= 4 && lteSignal.intValue() < 15) {
                    // 4G信号弱
                    mBinding.signalIconIv.setImageResource(R.mipmap.set_signal_4g_low);
                    mBinding.signalDescTv.setText(getSourceString(SrcStringManager.SRC_add_current_location_signal_poor));
                    mBinding.signalDescTv.setTextColor(Color.parseColor("#F56060"));
                    acceSigType.add("弱");
                } else if (lteSignal.intValue() >= 15 && lteSignal.intValue() < 25) {
                    // 4G信号中
                    mBinding.signalIconIv.setImageResource(R.mipmap.set_signal_4g_mid);
                    mBinding.signalDescTv.setText(getSourceString(SrcStringManager.SRC_add_current_position_signal_normal));
                    mBinding.signalDescTv.setTextColor(Color.parseColor("#4D94FF"));
                    acceSigType.add("中");
                } else if (lteSignal.intValue() >= 25 && lteSignal.intValue() <= 31) {
                    // 4G信号良好
                    mBinding.signalIconIv.setImageResource(R.mipmap.set_signal_4g_high);
                    mBinding.signalDescTv.setText(getSourceString(SrcStringManager.SRC_add_current_locat_strong_signal_suitable));
                    mBinding.signalDescTv.setTextColor(Color.parseColor("#39CF7F"));
                    acceSigType.add("强");
                } else {
                    mBinding.signalIconIv.setImageResource(R.mipmap.set_signal_4g_low_1);
                    mBinding.signalDescTv.setText(getSourceString(SrcStringManager.SRC_add_current_position_signal_no));
                    mBinding.signalDescTv.setTextColor(Color.parseColor("#F56060"));
                }

                if (lteSignal.intValue() < 4 && lteSignal.intValue() > 0) {
                    acceSigType.add("无信号");
                }

                if (lteSignal.intValue() < 1 || lteSignal.intValue() > 31) {
                    acceSigType.add("信号异常");
                }
            } else {
                // A successful query with no LTE value shows no signal and records "返回的数据错误".
                mBinding.signalIconIv.setImageResource(R.mipmap.set_signal_4g_low_1);
                mBinding.signalDescTv.setText(getSourceString(SrcStringManager.SRC_add_current_position_signal_no));
                mBinding.signalDescTv.setTextColor(Color.parseColor("#F56060"));
                signalMsg.add("返回的数据错误");
            }
        } else {
            if (!success) {
                mBinding.signalIconIv.setImageResource(R.mipmap.set_signal_wifi_low_1);
                mBinding.signalDescTv.setText(getSourceString(SrcStringManager.SRC_add_current_position_signal_no));
                mBinding.signalDescTv.setTextColor(Color.parseColor("#F56060"));
                return;
            }

            // 1–30 is weak, 31–49 medium, 50 and up strong, and 0 or less no signal with "无信号"; so
            // 30 is weak and 31 medium.
            Integer channelSignal = options.getChannelSignal(0);
            if (channelSignal != null) {
                if (channelSignal.intValue() > 0 && channelSignal.intValue() <= 30) {
                    // WiFi信号差
                    mBinding.signalIconIv.setImageResource(R.mipmap.set_signal_wifi_low);
                    mBinding.signalDescTv.setText(getSourceString(SrcStringManager.SRC_add_current_location_signal_poor));
                    mBinding.signalDescTv.setTextColor(Color.parseColor("#F56060"));
                    acceSigType.add("弱");
                } else if (channelSignal.intValue() > 30 && channelSignal.intValue() < 50) {
                    // WiFi信号中
                    mBinding.signalIconIv.setImageResource(R.mipmap.set_signal_wifi_mid);
                    mBinding.signalDescTv.setText(getSourceString(SrcStringManager.SRC_add_current_position_signal_normal));
                    mBinding.signalDescTv.setTextColor(Color.parseColor("#4D94FF"));
                    acceSigType.add("中");
                } else if (channelSignal.intValue() >= 50) {
                    // WiFi信号强
                    mBinding.signalIconIv.setImageResource(R.mipmap.set_signal_wifi_high);
                    mBinding.signalDescTv.setText(getSourceString(SrcStringManager.SRC_add_current_locat_strong_signal_suitable));
                    mBinding.signalDescTv.setTextColor(Color.parseColor("#39CF7F"));
                    acceSigType.add("强");
                } else {
                    mBinding.signalIconIv.setImageResource(R.mipmap.set_signal_wifi_low_1);
                    mBinding.signalDescTv.setText(getSourceString(SrcStringManager.SRC_add_current_position_signal_no));
                    mBinding.signalDescTv.setTextColor(Color.parseColor("#F56060"));
                    acceSigType.add("无信号");
                }
            } else {
                // A missing channel value shows no signal and records the data-error reason, as in
                // the LTE branch.
                mBinding.signalIconIv.setImageResource(R.mipmap.set_signal_wifi_low_1);
                mBinding.signalDescTv.setText(getSourceString(SrcStringManager.SRC_add_current_position_signal_no));
                mBinding.signalDescTv.setTextColor(Color.parseColor("#F56060"));
                signalMsg.add("返回的数据错误");
            }
        }
    }

    /**
     * The surface is ready only here, so this is where the flag is set, playback starts and the
     * first signal check runs.
     */
    @Override
    public void onSurfaceCreated(int width, int height) {
        mSurfaceCreated = true;

        mRenderPipe.enableKeepAspect(true, 0);
        mRenderPipe.setBorderColor(0);

        startPlay();

        // 开始检测
        handlerGotOption();
    }

    /**
     * Error 6 only shows loading on that channel; any other error paints the failed-signal state
     * and shows retry, without clearing the lists or uploading a log.
     */
    @Override
    public void onPlayError(MonitorDevice sender, int errorType, int channelID) {
        // 6: 码流连接中
        if (errorType == 6) {
            mRenderPipe.showLoading(channelID);
        } else {
            updateSignal(false);

            mBinding.loadingTv.setVisibility(View.GONE);
            mBinding.retryLl.setVisibility(View.VISIBLE);
        }

    }

    /**
     * The first rendered frame hides both the loading text and the retry row shown by startPlay or
     * onPlayError.
     */
    @Override
    public void onRenderedFirstFrame(MonitorDevice sender, int channelID, int streamCodeID) {
        mBinding.loadingTv.setVisibility(View.GONE);
        mBinding.retryLl.setVisibility(View.GONE);
    }


}
