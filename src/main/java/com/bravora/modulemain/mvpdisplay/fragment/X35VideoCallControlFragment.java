/*
 * Runs the phone side of a video call with a device. It rings or vibrates until the user answers
 * or a 30-second timer backs out. Answering asks for a call, which is placed right away if the
 * device stream is already showing frames, or else when the first frame arrives. A successful
 * result binds CameraX so the presenter's analyzer receives the phone camera's frames, shown in a
 * draggable floating preview on the window's decor view. The shared field mCallStatus (-1 idle, 0
 * calling, 2 connected, 3 error) decides whether back(), onStop() and onDestroyView() must hang up
 * first. Pan-tilt moves come from the remote sensor, either directly or through delayed Handler
 * messages, and playback error prompts and retries are exchanged as Bundles through ContactBridge.
 */
package com.bravora.modulemain.mvpdisplay.fragment;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.camera.core.AspectRatio;
import androidx.camera.core.Camera;
import androidx.camera.core.CameraInfoUnavailableException;
import androidx.camera.core.CameraSelector;
import androidx.camera.core.ImageAnalysis;
import androidx.camera.core.Preview;
import androidx.camera.lifecycle.ProcessCameraProvider;
import androidx.camera.video.Quality;
import androidx.camera.video.QualitySelector;
import androidx.camera.view.PreviewView;
import androidx.core.content.ContextCompat;

import com.blankj.utilcode.util.BarUtils;
import com.google.common.util.concurrent.ListenableFuture;
import com.dalvafen.bussiness.bus.ContactBridge;
import com.dalvafen.bussiness.player.RenderPipe;
import com.dalvafen.modulelist.util.IOTOnTrialTipsTool;
import com.bravora.commonutils.helper.ApplicationHelper;
import com.bravora.commonutils.log.JALog;
import com.bravora.commonutils.permission.XXPermissionManagerUtil;
import com.bravora.commonutils.pojo.Size;
import com.bravora.commonutils.utils.ScreenUtils;
import com.bravora.commonutils.utils.VibrateUtils;
import com.bravora.commonutils.utils.ViewUtil;
import com.bravora.commonutils.weight.JAToast2;
import com.bravora.modulemain.R;
import com.bravora.modulemain.databinding.FloatCamreaViewBinding;
import com.bravora.modulemain.databinding.MainFragmentVideoCallCtrlLayoutX35Binding;
import com.bravora.modulemain.mvpdisplay.contact.OneKeyCallControlContact;
import com.bravora.modulemain.mvpdisplay.contact.PTZControlContact;
import com.bravora.modulemain.mvpdisplay.presenter.OneKeyCallControlPresenter;
import com.bravora.modulemain.mvpdisplay.presenter.PTZControlPresenter;
import com.bravora.modulemain.widget.X35JARemoteSensor;
import com.bravora.modulesrc.SrcStringManager;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 对讲控制界面
 */
public class X35VideoCallControlFragment extends X35DisplayFragment<MainFragmentVideoCallCtrlLayoutX35Binding> implements OneKeyCallControlContact.IView,
        ContactBridge.Bridge,X35JARemoteSensor.RemoteSensorActionListener {

    private static final String TAG = "X35VideoCallControlFragment";

    /**
     * Size of the floating camera preview in pixels, used both to lay it out and to snap it to the
     * screen edges.
     */
    private static final int FLOAT_VIDEO_WIDTH;      // 小窗width
    private static final int FLOAT_VIDEO_HEIGHT;     // 小窗height

    static {
        // Computed once when the class loads, so ApplicationHelper must already hold a context by
        // then; at a density of 3 this gives 375 by 510 pixels.
        FLOAT_VIDEO_WIDTH = ScreenUtils.dp2px(ApplicationHelper.getInstance().getContext(), 125);
        FLOAT_VIDEO_HEIGHT = ScreenUtils.dp2px(ApplicationHelper.getInstance().getContext(), 170);
    }

    /**
     * Message code for a queued continuous pan-tilt move; arg1 carries the direction.
     */
    private static final int MSG_OF_START_PTZ_MOVE = 4128;
    /**
     * Created only for calls the app did not start itself, and cancelled in onDestroyView.
     */
    private CountDownTimer mExitCountDownTimer;
    /**
     * Main-looper handler created in init and set to null in onDestroyView, so every use checks it
     * for null first.
     */
    private Handler mHandler;

    @Override
    protected MainFragmentVideoCallCtrlLayoutX35Binding bindView(LayoutInflater inflater, ViewGroup container, boolean attachToRoot) {
        // The inflater and attachToRoot arguments are not used; the fragment's own inflater is
        // used and the view is never attached here.
        return MainFragmentVideoCallCtrlLayoutX35Binding.inflate(getLayoutInflater(), container, false);
    }

    /**
     * Registered by checkHeadphonesConnected once a call connects, and unregistered in
     * destroyCameraCollect.
     */
    private BroadcastReceiver mHeadphonesReceiver;

    private MediaPlayer mMediaPlayer;                              //等待接听响铃的播放器，有最大时间限制
    /**
     * Created lazily by initFloatCameraPreView and added to the decor view; destroyCameraCollect
     * removes it and sets it back to null, so null means no floating preview exists.
     */
    private FloatCamreaViewBinding floatCamreaViewBinding;
    private FrameLayout.LayoutParams floatLayoutParams;

    /**
     * Set only in showCallResult; together with mIsActiveCall it lets device hang-ups be ignored
     * before the app's own call has connected.
     */
    private boolean mCallResult;                            // 对讲是否连接成功
    private boolean mIsStarted = false;                     // 是否已经开始显示
    private boolean mIsConnected = false;                   // 绘制引擎是否已经开始播放
    private boolean mIsRequestCall = false;                 // 绘制引擎准备好后是否需要连接对讲
    private boolean mIsHeadphonesConnected;                 // 耳机是否接入
    /**
     * Only -1, 0, 2 and 3 are assigned in this class; the value 1 is only tested, in the delayed
     * check in cancelVideoCall.
     */
    private int mCallStatus = -1;                           // video call status inited -1 trying 0 connected 2 disconnected 3  0是尝试连接，1是已收到接听消息，2是已经连接上，3是已经断开
    private boolean mIsFrontCamera = true;                  // 是否前置相机
    private boolean mIsCameraOpen = true;                   // 摄像头是否打开
    private boolean mIsSpeakerOpen = true;                  // 喇叭是否打开
    private boolean mIsMicOpen = true;                      // 麦克风是否打开
    /**
     * Set just before the device-initiated hang-up runs, so performCancelCall skips a second
     * hang-up toast for cancel types 0 and 3.
     */
    private boolean mDeviceHangUp;                          // 对端是否主动挂断
    /**
     * Set by error -240 and cleared on the next first frame; while set, the redial button restarts
     * the stream instead of calling on the old one.
     */
    private boolean mOpenStreamOver10Minutes;               // 开启码流是否是10分钟导致的
    /**
     * Guards stopPlay so that it runs once across back() and onDestroyView().
     */
    private boolean mShouldStopPlay = true;                 // 退出时是否需要停止播放

    /**
     * Null until the future in initCameraProvider completes, which is why bindCaptureUseCase
     * returns early on null.
     */
    private ProcessCameraProvider processCameraProvider = null;
    /**
     * Single-thread executor for the image analyzer, created on first bind and shut down in
     * onDestroy.
     */
    private ExecutorService executorService = null;
    /**
     * Entries are appended each time the provider listener runs and are never cleared;
     * getCameraSelector returns the first one that matches.
     */
    private List<CameraCapability> cameraCapabilities = new ArrayList<>();
    /**
     * Read from the "active_call" argument. When true, no exit timer is armed, initView answers at
     * once, and device hang-ups are ignored until the call connects.
     */
    private boolean mIsActiveCall;                         // 是否有设备app主动发起的通话



    /**
     * Forwards the arguments to the call presenter. That presenter is a field initializer, so it
     * already exists even when arguments arrive before the view does. A missing "active_call" key
     * reads as false.
     */
    @Override
    public void setArguments(@Nullable Bundle args) {
        super.setArguments(args);
        if (args != null){
            mControlPresenter.setArguments(args);
            mIsActiveCall = args.getBoolean("active_call");
        }
    }



    /**
     * Built when the fragment is constructed and handed to the base class through addPresenters.
     */
    private final OneKeyCallControlContact.Presenter mControlPresenter = new OneKeyCallControlPresenter();

    /**
     * Created in initView only when the device supports pan-tilt and arguments exist, and set to
     * null in onDestroyView; the Handler checks it for null before use.
     */
    private PTZControlContact.Presenter mPTZControlPresenter;      // PTZ控制

    /**
     * Captured in onRenderInit; show4FirstFrame ignores first frames until this is set.
     */
    private RenderPipe mRenderPipe;

    /**
     * Loaded once on first use and then reused for every connecting animation.
     */
    private Animation mCallConnectAnimation; // 连接对讲动画

    @Override
    protected void addPresenters() {
        // Only the call presenter is registered here; the pan-tilt presenter is detached by hand
        // in onDestroyView.
        addToPresenters(mControlPresenter);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        // Teardown order: hang up if a call state is still set, stop the stream once, drop queued
        // messages and the exit timer, silence ring and vibration, detach pan-tilt, and only after
        // super returns unregister both bridges.
        if (mCallStatus != -1) {
            mControlPresenter.hangup();         // 对讲未正常挂断（未断开）则执行挂断
        }
        if (mShouldStopPlay) {
            mControlPresenter.stopPlay();
            mShouldStopPlay = false;
        }

        if (mHandler != null) {
            // Clearing the queue before dropping the handler keeps a pending pan-tilt move from
            // running after the view is gone.
            mHandler.removeCallbacksAndMessages(null);
            mHandler = null;
        }
        if (mExitCountDownTimer != null) {
            mExitCountDownTimer.cancel();
            mExitCountDownTimer = null;
        }


        if (mMediaPlayer != null) {
            mMediaPlayer.stop();
            mMediaPlayer.release();
            mMediaPlayer = null;

        }

        VibrateUtils.getInstance().cancelVibrate();

        // 关闭遥控器
        if (mBinding.ptzIv.getVisibility() == View.VISIBLE) {
            // The sensor listener was attached only when pan-tilt is supported, which is also the
            // only case in which ptzIv was made visible.
            mBinding.ptzControlSensorV.setListener(null);
        }

        if (mPTZControlPresenter != null) {
            mPTZControlPresenter.onDetach();
            mPTZControlPresenter = null;
        }
        super.onDestroyView();
        ContactBridge.unregister(this);
        ContactBridge.unregister(mFloatBridge);
    }

    @Override
    protected void init() {
        // initView runs before the Handler exists. An app-started call therefore reaches
        // onRightIvClicked at this point, and requests placed before the first frame wait in
        // mIsRequestCall.
        initView();
        mIDisplayView.requestOrientation(Configuration.ORIENTATION_PORTRAIT);
        // Each message performs a single move command in the direction held in arg1; the messages
        // are queued by controlPTZWithStepStyle after a 250 ms hold or on a change of direction.
        mHandler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                if (msg.what == MSG_OF_START_PTZ_MOVE) {
                    // Null when the device has no pan-tilt support or after onDestroyView has
                    // detached it.
                    if (mPTZControlPresenter == null) {
                        return;
                    }

                    // 按方向持续转动：0上 1下 2左 3右
                    if (msg.arg1 == 2) {
                        mPTZControlPresenter.moveLeft();
                    } else if (msg.arg1 == 3) {
                        mPTZControlPresenter.moveRight();
                    } else if (msg.arg1 == 0) {
                        mPTZControlPresenter.moveUp();
                    } else if (msg.arg1 == 1) {
                        mPTZControlPresenter.moveDown();
                    }
                }
            }
        };
        // Registers this fragment under the tag "Live" and mFloatBridge under "float"; both are
        // removed at the end of onDestroyView.
        ContactBridge.register(this);
        ContactBridge.register(mFloatBridge);
        // If the render surface already exists, this selects the channel, forces the HD stream,
        // shows screen 0 and enables the presenter. Otherwise the same start happens later through
        // onSelectScreenChanged.
        if (isSurfaceCreated()) {
            onSelectScreenChanged(false, 0, getChannel());
            mControlPresenter.forceHDStream();
            mControlPresenter.changeScreenVisibility(null,new int[]{0},null);
            start();
        }

        if (!mIsActiveCall) {
            // The timer ticks every second but onTick does nothing, so only onFinish at 30 seconds
            // matters.
            mExitCountDownTimer = new CountDownTimer(30 * 1000, 1000) {

                @Override
                public void onTick(long millisUntilFinished) {

                }

                @Override
                public void onFinish() {
                    // Leaves only if the page is still visible and attached and no call attempt is
                    // under way. For example, once the user taps answer, call() sets the status to
                    // 0 and the timer then does nothing.
                    if (getUserVisibleHint() && !isDetached() && mCallStatus == -1) {
                        if (mMediaPlayer != null) {
                            mMediaPlayer.stop();
                            mMediaPlayer.release();
                            mMediaPlayer = null;
                        }
                        VibrateUtils.getInstance().cancelVibrate();
                        getActivity().onBackPressed();
                    }
                }
            };
            mExitCountDownTimer.start();
        }

        // 设备铃声、震动处理
        AudioManager audioManager = (AudioManager) (getContext() != null ? getContext().getSystemService(Context.AUDIO_SERVICE) : null);
        // In silent or vibrate mode only vibration starts. In normal mode, or when no AudioManager
        // is available, a looping ringtone plays until one of the stop paths releases it.
        boolean shouldRing = true;
        if (audioManager != null && audioManager.getRingerMode() != AudioManager.RINGER_MODE_NORMAL) {
            // 静音或震动模式，只打开震动
            VibrateUtils.getInstance().mixVibrate();
            shouldRing = false;
        }

        if (shouldRing) {
            mMediaPlayer = MediaPlayer.create(getContext(), R.raw.one_key_call);
            mMediaPlayer.setLooping(true);
            mMediaPlayer.start();
        }

        // Camera, camera switch and pan-tilt controls stay disabled until showCallResult reports
        // success.
        setVideoCallViewEnable(false);
    }

    @Override
    public void cancelVideoCall(String deviceId, int cancelType) {
        // Events are ignored when the fragment has no activity or the event belongs to another
        // device.
        super.cancelVideoCall(deviceId, cancelType);

        Activity activity = getActivity();
        if (null == activity) {
            return;
        }

        if (!mControlPresenter.isSameDevice(deviceId)) {
            return;
        }

        // app主动发起通话且连接失败时，不响应设备端的挂断
        if (3 == cancelType && mIsActiveCall && !mCallResult) {
            JALog.i(TAG,"app主动发起通话，连接失败，不响应设备端的挂断");
            return;
        }

        // For type 2 during a call attempt, the decision waits one second so that an answer result
        // arriving in that window (status 1 or 2) keeps the call. With status 0 or 3 after the
        // delay, the page closes as answered elsewhere.
        if (2 == cancelType && mCallStatus != -1) {
            if (mHandler != null){
                mHandler.postDelayed(()->{
                    if (mCallStatus == 2 || mCallStatus == 1){
                        JALog.i(TAG,"接听方，收到已接听的推送消息");
                    } else {
                        performCancelCall(cancelType);
                    }
                },1000);
            }

        } else {
            performCancelCall(cancelType);
        }

    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onRenderInit(RenderPipe renderPipe) {
        // Stored before super runs, so the pipe is already available to anything the base class
        // triggers.
        mRenderPipe = renderPipe;
        super.onRenderInit(renderPipe);

    }

    @Override
    public void onScreenVisibilityChanged(int changeMode, int[] stick, int[] show, int[] hide) {
        // HD is forced again on every visibility change, before the new visibility is passed on.
        mControlPresenter.forceHDStream();
        mControlPresenter.changeScreenVisibility(stick, show, hide);
    }

    @Override
    public void onSelectScreenChanged(boolean fromMultiWindow, int oldScreenIndex, int newScreenIndex) {
        mControlPresenter.selectChannel(newScreenIndex);
        // Selecting a channel always reaches the presenter, but start() runs only on the first
        // selection.
        if (!mIsStarted) {
            mIsStarted = true;
            start();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // Leaving the foreground with any call state other than -1, including the error state 3,
        // hangs up and finishes the whole activity.
        if (mCallStatus != -1){
            // 界面不可见时挂断并关闭页面
            mControlPresenter.hangup();
            if (getActivity() != null) {
                JALog.i("VideoCall", "界面不可见 finish");
                getActivity().finish();
            }
        }
    }

    private void initView() {
        // Each click handler decides what to do by reading its button's current label, so the
        // texts set elsewhere in this class act as the button state.
        mBinding.leftIv.setOnClickListener(this::onLeftIvClicked);
        mBinding.rightIv.setOnClickListener(this::onRightIvClicked);
        mBinding.handUpIv.setOnClickListener(this::onHandUpClicked);
        mBinding.changeCameraIv.setOnClickListener(this::onChangeCameraClicked);
        mBinding.onOffCameraIv.setOnClickListener(this::onOffCameraClicked);
        mBinding.ptzIv.setOnClickListener(this::onPtzClicked);
        mBinding.ptzCloseIv.setOnClickListener(this::onPtzCloseClicked);
        // app主动发起的通话，直接请求接通
        if (mIsActiveCall){
            // Takes the same path as tapping the right button with its starting label.
            // mIsActiveCall must already be set by setArguments for this to happen.
            onRightIvClicked(null);
        }
        // With pan-tilt support, the control is shown, the sensor starts reporting to
        // onActionChange, the content is moved down if needed, and a pan-tilt presenter is built
        // for the current channel.
        if (mControlPresenter.supportPtz()) {
            mBinding.ptzIv.setVisibility(View.VISIBLE);
            mBinding.ptzTv.setVisibility(View.VISIBLE);
            mBinding.ptzControlSensorV.setListener(this);
            fixContentLayoutMargin();
            if (mPTZControlPresenter == null && getArguments() != null) {
                mPTZControlPresenter = new PTZControlPresenter();
                mPTZControlPresenter.setArguments(getArguments());
                mPTZControlPresenter.selectChannel(getChannel());
            }
        }
    }

    @Override
    public void setEnabled(boolean enable, boolean fromUser) {
        super.setEnabled(enable, fromUser);
        // The base class is updated first, then the same flags go to the call presenter.
        mControlPresenter.setEnabled(enable, fromUser);
    }

    @Override
    public void start() {
        // Enables playback as if the user had turned it on.
        mControlPresenter.setEnabled(true, true);
    }

    @Override
    public void showCallResult(boolean isSuccess, boolean autoSound) {
        // Results that arrive while the fragment is not resumed or not visible are dropped, so
        // mCallStatus keeps its previous value.
        if (!isResumed() || !getUserVisibleHint()) {
            return;
        }
        mCallResult = isSuccess;
        mIDisplayView.updateKeepCallSoundOpenStatus(isSuccess);     // 标记是否收到过对讲结果
        // On success, ringing and vibration stop, the connecting animation clears, the call is set
        // up, talk is turned on, the status becomes 2 and the call-only controls are enabled.
        if (isSuccess) {
            if (null != mMediaPlayer) {             // 收到接听结果，取消超时提示等待响铃
                mMediaPlayer.stop();
                mMediaPlayer.release();
                mMediaPlayer = null;
            }

            VibrateUtils.getInstance().cancelVibrate();

            mBinding.rightIv.clearAnimation();   // 连接对讲动画清除
            handleCallResult(autoSound);            // 处理对讲结果
            mControlPresenter.talk(true);       // 开启对讲
            mCallStatus = 2;                   //连接成功
            setVideoCallViewEnable(true);

        } else {
            // showErrorView sets the status to 3, but the next lines overwrite it with -1, so
            // after a failure the exit timer and the hang-up guards see no call.
            showErrorView();
            JAToast2.makeText(getContext(), getSourceString(R.string.preview_call_connection_failed)).show();
            mCallStatus = -1;
        }
        // Re-enables the button that showCallConnecting disabled, whatever the result.
        mBinding.rightIv.setEnabled(true);
    }

    private void setVideoCallViewEnable(boolean enable) {
        // Applies one flag to the seven controls that only make sense during a connected call.
        ViewUtil.setViewEnable(mBinding.onOffCameraIv, enable);
        ViewUtil.setViewEnable(mBinding.onOffCameraTv, enable);
        ViewUtil.setViewEnable(mBinding.changeCameraTv, enable);
        ViewUtil.setViewEnable(mBinding.changeCameraIv, enable);
        ViewUtil.setViewEnable(mBinding.ptzIv, enable);
        ViewUtil.setViewEnable(mBinding.ptzTv, enable);
        ViewUtil.setViewEnable(mBinding.ptzControlSensorV, enable);
    }

    private void handleCallResult(boolean autoSound) {
        // Hang-up controls appear only once connected; showErrorView hides them again.
        mBinding.handUpIv.setVisibility(View.VISIBLE);              // 开始显示挂断按钮
        mBinding.handUpTv.setVisibility(View.VISIBLE);

        // 处理麦克风状态
        mBinding.rightTv.setText(mIsMicOpen ? R.string.preview_Microphone_on : R.string.preview_Microphone_off);
        mBinding.rightIv.setImageResource(mIsMicOpen ? R.mipmap.preview_ic_mic_on : R.mipmap.preview_ic_mic_off);

        // 麦克风关闭时停止录音
        if (!mIsMicOpen) {
            // The mute is posted for 500 ms so that it follows the talk(true) call showCallResult
            // issues right after this method returns. It is skipped if the mic was turned back on
            // or the page is hidden.
            mBinding.rightIv.postDelayed(() -> {
                if (!mIsMicOpen && getUserVisibleHint()) {
                    mControlPresenter.enableTalkRecording(false);
                }
            }, 500);
        }

        // 根据状态自动打开喇叭
        if (mIsSpeakerOpen && autoSound) {
            mControlPresenter.enableSound(true, false);
        }

        // 处理摄像头
        initCameraProvider();
        if (!mIsCameraOpen) {
            mIsCameraOpen = true;
            mBinding.onOffCameraTv.setText(R.string.preview_Camera_on);
            mBinding.onOffCameraIv.setImageResource(R.mipmap.preview_ic_cam_on);
        }
        // Registers a new headset receiver on every successful result; destroyCameraCollect
        // unregisters the current one.
        checkHeadphonesConnected();
    }

    private void checkHeadphonesConnected() {
        // Only the headset-plug action is handled in onReceive; volume-change broadcasts arrive
        // but change nothing.
        IntentFilter headphonesFilter = new IntentFilter(Intent.ACTION_HEADSET_PLUG); // 耳机插入
        headphonesFilter.addAction("android.media.VOLUME_CHANGED_ACTION"); // 音量改变
        mHeadphonesReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                if (Intent.ACTION_HEADSET_PLUG.equals(intent.getAction()) && intent.hasExtra("state")) {
                    // A "state" extra of 1 means a wired headset was plugged in; any other value
                    // counts as unplugged.
                    if (intent.getIntExtra("state", 0) == 1) {
                        mIsHeadphonesConnected = true;
                    } else {
                        mIsHeadphonesConnected = false;
                    }
                    changeLeftTvState();
                }
            }
        };
        getContext().registerReceiver(mHeadphonesReceiver, headphonesFilter);
        // The current state is read directly as well, so the label is correct even before any
        // broadcast arrives.
        mIsHeadphonesConnected = isWiredHeadsetOn();
        changeLeftTvState();
    }

    private void changeLeftTvState() {
        // Four label and icon combinations follow from headset presence and the speaker flag:
        // headset on or off, speaker on or off.
        if (mIsHeadphonesConnected) {
            // 耳机已接入
            if (mIsSpeakerOpen) {
                mBinding.leftTv.setText(R.string.preview_Headset_Answer);
            } else {
                mBinding.leftTv.setText(R.string.preview_haeadset_off);
            }
            mBinding.leftIv.setImageResource(mIsSpeakerOpen ? R.mipmap.preview_ic_headset : R.mipmap.preview_ic_headset_off);
        } else {
            // 扬声器接入
            if (mIsSpeakerOpen) {
                mBinding.leftTv.setText(R.string.preview_Speaker_on);
            } else {
                mBinding.leftTv.setText(R.string.preview_Speaker_off);
            }
            mBinding.leftIv.setImageResource(mIsSpeakerOpen ? R.mipmap.preview_ic_speaker_on : R.mipmap.preview_ic_speaker_off);
        }
    }

    /**
     * 判断是否接入耳机
     */
    private boolean isWiredHeadsetOn() {
        AudioManager audioManager = (AudioManager) (getContext().getSystemService(Context.AUDIO_SERVICE));
        // Without an AudioManager, no headset is assumed and the speaker labels are shown.
        if (audioManager == null) {
            return false;
        } else {
            return audioManager.isWiredHeadsetOn();
        }
    }

    /**
     * 初始化可以使用的摄像头
     */
    private void initCameraProvider() {
        //初始化可以使用的摄像头
        ListenableFuture<ProcessCameraProvider> future = ProcessCameraProvider.getInstance(requireContext());
        // The listener runs on the main executor. It first unbinds everything, then probes the
        // front and back cameras, then binds the real use cases.
        future.addListener(new Runnable() {
            @Override
            public void run() {
                try {
                    processCameraProvider = future.get();
                    processCameraProvider.unbindAll();

                    // Only these four qualities are kept from what each camera reports, in the
                    // camera's own order. For example, a camera reporting FHD then HD yields a
                    // list starting with FHD.
                    List<Quality> quickQualityList = new ArrayList<>();
                    quickQualityList.add(Quality.SD);
                    quickQualityList.add(Quality.HD);
                    quickQualityList.add(Quality.FHD);
                    quickQualityList.add(Quality.UHD);

                    CameraSelector[] cameraSelectorArray = {CameraSelector.DEFAULT_FRONT_CAMERA, CameraSelector.DEFAULT_BACK_CAMERA};
                    for (CameraSelector cameraSelector : cameraSelectorArray) {
                        try {
                            if (processCameraProvider.hasCamera(cameraSelector)) {
                                // Binding with no use cases only yields the Camera handle needed
                                // to query its info; bindCaptureUseCase unbinds this before its
                                // own binding.
                                Camera camera = processCameraProvider.bindToLifecycle(requireActivity(), cameraSelector);
                                List<Quality> supportedQualities = QualitySelector.getSupportedQualities(camera.getCameraInfo());
                                List<Quality> qualityList = new ArrayList<Quality>();

                                for (Quality quality : supportedQualities) {
                                    if (quickQualityList.contains(quality)) {
                                        qualityList.add(quality);
                                    }
                                }
                                cameraCapabilities.add(new CameraCapability(cameraSelector, qualityList));
                            }
                        } catch (CameraInfoUnavailableException e) {
                            // Checked exceptions from probing or from the future are rethrown
                            // unchecked on the main thread.
                            throw new RuntimeException(e);
                        }
                    }
                    bindCaptureUseCase();
                } catch (ExecutionException | InterruptedException e) {
                    throw new RuntimeException(e);
                }
            }
        }, ContextCompat.getMainExecutor(getContext()));
    }


    /**
     * 获取前置或后置摄像头的能力，没有摄像头时关闭页面并返回null
     */
    private CameraCapability getCameraSelector(boolean cameraFacing) {
        // With no usable camera, the activity finishes and null is returned, which
        // bindCaptureUseCase treats as a reason to stop.
        if (cameraCapabilities.size() == 0) {
            Log.i("VideoCall", "Error: This device does not have any camera, bailing out");
            requireActivity().finish();
            return null;
        }

        for (CameraCapability cameraCapability : cameraCapabilities) {
            // Matching uses reference equality against the CameraX DEFAULT constants, which works
            // because CameraCapability stores those same constant objects.
            if (cameraFacing && cameraCapability.cameraSelector == CameraSelector.DEFAULT_FRONT_CAMERA) {
                return cameraCapability;
            }
            if (!cameraFacing && cameraCapability.cameraSelector == CameraSelector.DEFAULT_BACK_CAMERA) {
                return cameraCapability;
            }
        }

        //默认使用第一个，做兜底
        return cameraCapabilities.get(0);
    }


    private void bindCaptureUseCase() {
        // Quietly does nothing until initCameraProvider has obtained the provider. Because of
        // this, a camera switch made before that point only changes the label.
        if (null == processCameraProvider) {
            return;
        }

        // Recreates the floating preview if destroyCameraCollect removed it, so re-enabling the
        // camera brings the window back.
        initFloatCameraPreView();

        CameraCapability cameraCapability = getCameraSelector(mIsFrontCamera);
        if (null == cameraCapability) {
            return;
        }
        CameraSelector cameraSelector = cameraCapability.cameraSelector;
        // The first filtered quality is used (SD when the camera reports none of them), but
        // getAspectRatio always returns 4:3 whatever it is given.
        Quality quality = cameraCapability.qualityList.isEmpty() ? Quality.SD : cameraCapability.qualityList.get(0);


        Preview previewUseCase = new Preview.Builder()
                .setTargetAspectRatio(getAspectRatio(quality))
                .build();
        // The preview renders into the floating window, filling and center-cropping it.
        previewUseCase.setSurfaceProvider(floatCamreaViewBinding.preview.getSurfaceProvider());

        floatCamreaViewBinding.preview.setScaleType(PreviewView.ScaleType.FILL_CENTER);
        // 图像分析用例，把手机摄像头画面交给对讲模块
        ImageAnalysis.Builder builder = new ImageAnalysis.Builder()
                .setOutputImageFormat(ImageAnalysis.OUTPUT_IMAGE_FORMAT_YUV_420_888) // 输出格式
                .setBackpressureStrategy(ImageAnalysis.STRATEGY_KEEP_ONLY_LATEST);
        // Rotation output is turned on only from API 23. setTargetRotation(0) means
        // Surface.ROTATION_0, so frames reach the analyzer upright for the natural orientation.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            builder.setOutputImageRotationEnabled(true).setTargetRotation(0);
        }
        ImageAnalysis imageAnalysis = builder.build();

        if (null == executorService) {
            executorService = Executors.newSingleThreadExecutor();
        }

        // Frames go to the presenter's analyzer on the background executor.
        // STRATEGY_KEEP_ONLY_LATEST drops frames while the analyzer is busy.
        imageAnalysis.setAnalyzer(executorService, mControlPresenter.getImageAnalyzer());
        // Unbinding first replaces the probing binding or the previous camera's binding. Binding
        // to the view's lifecycle owner stops the camera when the view is destroyed.
        processCameraProvider.unbindAll();
        processCameraProvider.bindToLifecycle(getViewLifecycleOwner(), cameraSelector, imageAnalysis, previewUseCase);
    }


    private void initFloatCameraPreView() {
        if (null == floatCamreaViewBinding) {
            floatCamreaViewBinding = FloatCamreaViewBinding.inflate(LayoutInflater.from(getContext()));

            // The window is added only when the decor view is a FrameLayout; otherwise the binding
            // exists but is never shown.
            if (getActivity().getWindow().getDecorView() instanceof FrameLayout) {
                // No gravity is set, so the view sits at the decor view's top-left and the setX
                // and translationX values below act as absolute screen positions.
                floatLayoutParams = new FrameLayout.LayoutParams(FLOAT_VIDEO_WIDTH, FLOAT_VIDEO_HEIGHT);
                ((FrameLayout) getActivity().getWindow().getDecorView()).addView(floatCamreaViewBinding.getRoot(), floatLayoutParams);

                //初始位置
                floatCamreaViewBinding.getRoot().setX(ScreenUtils.getScreenWidth(getContext()) - FLOAT_VIDEO_WIDTH);
                // Starts flush with the right edge, just below the status bar.
                floatCamreaViewBinding.getRoot().setY(BarUtils.getStatusBarHeight());

                // COMPATIBLE mode makes PreviewView render through a TextureView, which moves
                // cleanly with its parent window.
                floatCamreaViewBinding.preview.setImplementationMode(PreviewView.ImplementationMode.COMPATIBLE);
            }

            floatCamreaViewBinding.getRoot().setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    // The window is dragged by its own handler instead of passing touches through.
                    return onFloatTouchEvent(event);
                }
            });
        }
    }


    private int lastTouchX;
    private int lastTouchY;

    /**
     * Drags the floating preview by the change in raw screen coordinates between events, then
     * snaps it to an edge on release. It always returns true, so it keeps receiving the MOVE and
     * UP events of the gesture.
     */
    public boolean onFloatTouchEvent(MotionEvent event) {
        //Returns the action of event
        final int action = event.getAction() & MotionEvent.ACTION_MASK;
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                //Down pointer
                lastTouchX = (int) event.getRawX();
                lastTouchY = (int) event.getRawY();
                break;

            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // 松手后贴边
                if ((int) floatCamreaViewBinding.getRoot().getX() + floatCamreaViewBinding.getRoot().getWidth() / 2 > ScreenUtils.getScreenWidth(getContext()) / 2) {// 大于屏幕一半
                    // Snaps to the side that holds the window's center. On a 1080 px screen with a
                    // 375 px window at x 500, the center 687 is past 540, so it animates to 705;
                    // at x 100 it goes to 0.
                    floatCamreaViewBinding.getRoot().animate().translationX(ScreenUtils.getScreenWidth(getContext()) - FLOAT_VIDEO_WIDTH).setDuration(100).start();
                } else {//小于屏幕一半
                    floatCamreaViewBinding.getRoot().animate().translationX(0).setDuration(100).start();
                }
                // Vertically it is only pulled back when it sits above the top or below the bottom
                // edge; anywhere in between it stays put.
                if (floatCamreaViewBinding.getRoot().getY() < 0) {// 超出屏幕上方
                    floatCamreaViewBinding.getRoot().animate().translationY(0).setDuration(100).start();
                } else {
                    if (floatCamreaViewBinding.getRoot().getY() + FLOAT_VIDEO_HEIGHT > ScreenUtils.getScreenHeight(getContext())) {// 超出屏幕下方
                        floatCamreaViewBinding.getRoot().animate().translationY(ScreenUtils.getScreenHeight(getContext()) - FLOAT_VIDEO_HEIGHT).setDuration(100).start();
                    }
                }

                break;

            // Sliding
            case MotionEvent.ACTION_MOVE: {
                // Deltas are taken from the previous event, not the gesture start, so the window
                // follows the finger without jumping.
                int dx = (int) event.getRawX() - lastTouchX;
                int dy = (int) event.getRawY() - lastTouchY;

                int x = (int) (floatCamreaViewBinding.getRoot().getX() + dx);
                int y = (int) (floatCamreaViewBinding.getRoot().getY() + dy);

                floatCamreaViewBinding.getRoot().setX(x);
                floatCamreaViewBinding.getRoot().setY(y);

                lastTouchX = (int) event.getRawX();
                lastTouchY = (int) event.getRawY();
                break;
            }
        }
        return true;
    }

    private void showErrorView() {
        // Sets the error state and relabels both buttons. The left label becomes the drop text, so
        // onLeftIvClicked then closes the page; the right label becomes the video-call text, so
        // onRightIvClicked then redials.
        mBinding.rightIv.clearAnimation();
        mBinding.rightIv.setEnabled(true);

        mCallStatus = 3;
        mBinding.leftIv.setImageResource(R.mipmap.call_btn_back);
        mBinding.leftTv.setText(SrcStringManager.SRC_cloud_error_tips_drop);
        mBinding.rightIv.setImageResource(R.mipmap.preview_ic_vide_calling);
        mBinding.rightTv.setText(R.string.preview_Video_telephone);
        mBinding.handUpIv.setVisibility(View.INVISIBLE);     // 隐藏挂断按钮
        mBinding.handUpTv.setVisibility(View.INVISIBLE);

        setVideoCallViewEnable(false);

        //关闭PTZ面板
        onPtzCloseClicked(mBinding.ptzCloseIv);

        //异常发生后需要关闭摄像头 销毁资源
        destroyCameraCollect();
    }

    /**
     * 对讲断连处理
     */
    @Override
    public void showHangupResult(boolean autoSound) {
        // Releases talk, clears the call-result flag shown by the display view and returns to
        // idle; with automatic sound the speaker is closed too.
        mControlPresenter.releaseTalk();
        mIDisplayView.updateKeepCallSoundOpenStatus(false);
        mCallStatus = -1;
        if (autoSound) {
            mControlPresenter.enableSound(false, false);
        }
    }

    /**
     * 播放失败
     */
    @Override
    public void showPlayError(int errorCode, int channel) {
        // Hidden pages ignore play errors entirely.
        if (!getUserVisibleHint()) {
            return;
        }
        JALog.i("VideoCall", "show play error errorCode is " + errorCode);

        String errorMessage = null;
        switch (errorCode) {
            case -60:   // 设备休眠
                errorMessage = getSourceString(SrcStringManager.SRC_playback_camera_dormant);
                break;
            case -150:  // 设备不在线
                errorMessage = getSourceString(SrcStringManager.SRC_devicelist_Device_offline_1);
                break;
            case -130:  // 没有流量
                JALog.i("VideoCall", "No Flow");
                errorMessage = getSourceString(SrcStringManager.SRC_devicesetting_4G_traffic);
                break;
            case -240:  // 10分钟导致切断码流

                JALog.i("VideoCall", "is over 10 minutes");

                errorMessage = getSourceString(SrcStringManager.SRC_preview_video_played_onwatched_affect_informa_security);
                mOpenStreamOver10Minutes = true;

                break;
            // For unlisted codes, a device that is still connected gets a toast only and no
            // floating prompt; a disconnected device gets the network-error prompt.
            default:
                if (mControlPresenter.isDeviceConnected()) {
                    JAToast2.makeText(getContext(), getSourceString(R.string.preview_call_connection_failed)).show();
                } else {
                    errorMessage = getSourceString(SrcStringManager.SRC_Devicelist_Network_error);
                }
                break;
        }

        // The prompt is sent only when a message was chosen. After that, any call state is hung up
        // and the error view is shown, so every visible play error leaves the page in the error
        // state.
        if (errorMessage != null ) {
            showErrorPromptOnFloat(errorMessage);
        }

        if (mCallStatus != -1){
            JALog.i("VideoCall", "hangup");
            mControlPresenter.hangup();
        }

        showErrorView();
    }

    @Override
    public void show4FirstFrame(int channel, int screenIndex) {
        JALog.i("VideoCall", "show4FirstFrame");
        // Frames arriving before onRenderInit are ignored and do not mark the stream as connected.
        if (mRenderPipe == null) {
            return;
        }

        mOpenStreamOver10Minutes = false;
        mIDisplayView.checkShowZoomBar();                                         // 检查绘制引擎状态
        mIsConnected = true;
        JALog.i("VideoCall","request call: " + mIsRequestCall);
        // A call deferred by answer or redial is placed now. The flag is not cleared here; only
        // the redial branch of onRightIvClicked sets it back to false.
        if (mIsRequestCall) {                                                     // 是否请求对讲
            call();
        }
    }

    private void showErrorPromptOnFloat(String errorMessage) {
        Bundle bundle = new Bundle();
        bundle.putString("play_error", errorMessage);
        // With null the bundle carries only a null "play_error". The network-error case is
        // recognised by comparing with the localized string, and then playback stops so that the
        // reply can reconnect.
        if (errorMessage != null) {
            boolean needRetry = errorMessage.equals(getSourceString(SrcStringManager.SRC_Devicelist_Network_error));
            if (needRetry){
                // 停止播放，清除已冻结的画面
                mControlPresenter.stopPlay();
                mIsConnected = false;
            }
            bundle.putBoolean("play_need_connect", needRetry);
        }
        ContactBridge.send(mFloatBridge,bundle);
    }


    /**
     * Handles replies sent back to the "float" tag. The keys are checked in this order: reconnect,
     * play action, the 10-minute limit, then replay.
     */
    private final ContactBridge.Bridge mFloatBridge = new ContactBridge.Bridge() {
        @Override
        public String bridgeTag() {
            return "float";
        }

        @Override
        public Object onContactAvailable(Bundle replyArgs) {
            if (!getUserVisibleHint()){
                return null;
            }
            // A reconnect request restarts playback and shows loading only if the surface exists,
            // and it always clears the prompt.
            if (replyArgs.containsKey("play_prompt_conn") && replyArgs.getBoolean("play_prompt_conn")) {
                if (isSurfaceCreated()) {
                    onSelectScreenChanged(false, 0, getChannel());
                    mRenderPipe.showLoading(getChannel());
                    mControlPresenter.reconnectAndPlay();
                }
                showErrorPromptOnFloat(null);
            }

            if (replyArgs.containsKey("play_action")) {
                // A true play action starts the stream and arranges a call for its first frame.
                if (replyArgs.getBoolean("play_action")) {
                    mControlPresenter.startPlay();
                    mIsRequestCall = true;
                }
            } else if (replyArgs.containsKey("preview_video_played_onwatched_affect_informa_security")) {
                // 观看超过10分钟，按播放错误处理
                JALog.i("VideoCall", "onContactAvailable showPlayError -240");
                // Takes the same path as a -240 play error, which sets mOpenStreamOver10Minutes
                // for the next redial.
                showPlayError(-240,0);
            }else if (replyArgs.containsKey("bundle_replay_action")){
                //点击重新播放时通知播放器重新播放
                JALog.i("VideoCall", "click retry play");
                boolean replayAction = replyArgs.getBoolean("bundle_replay_action");
                boolean trialCountPlay = replyArgs.getBoolean("iot_on_trail_count_play");
                // Either flag restarts the stream, clears the prompt and arranges a call for the
                // first frame; the trial tip's time-out mark for preview is reset first.
                if (replayAction || trialCountPlay){
                    //重置试用提示的超时标记
                    IOTOnTrialTipsTool.getDefault().setTipsTimeOutTag("preview_with_playback",false);

                    mControlPresenter.stopPlay();
                    mControlPresenter.startPlay();
                    showErrorPromptOnFloat(null);
                    mIsRequestCall = true;
                }
            }

            return null;
        }
    };

    /**
     * The left button closes the page when its label is the hang-up or drop text. Any other label
     * makes it toggle the speaker.
     */
    public final void onLeftIvClicked(View view) {
        if (getActivity() == null) {
            return;
        }

        // 判断当前的 TextView 处理
        if (getSourceString(SrcStringManager.SRC_preview_speak_hang_up).equals(mBinding.leftTv.getText().toString())
                || getSourceString(SrcStringManager.SRC_cloud_error_tips_drop).equals(mBinding.leftTv.getText().toString())) {
            // Only a call the app did not start, still showing the hang-up label, notifies the
            // device with ringOff.
            if (!mIsActiveCall && getSourceString(SrcStringManager.SRC_preview_speak_hang_up).equals(mBinding.leftTv.getText().toString())) {
                mControlPresenter.ringOff();
            }
            if (null != mMediaPlayer) { // 关闭等待响铃
                mMediaPlayer.stop();
                mMediaPlayer.release();
                mMediaPlayer = null;
            }

            VibrateUtils.getInstance().cancelVibrate(); // 关闭震动
            getActivity().onBackPressed();  // 关闭当前页面
        } else {
            // The speaker toggle only switches player audio and refreshes the label; the call
            // itself is not affected.
            mIsSpeakerOpen = !mIsSpeakerOpen;
            if (mIsSpeakerOpen) {
                JALog.i("VideoCall", "open Speak");
                mControlPresenter.enablePlayerAudio(true);
            } else {
                JALog.i("VideoCall", "close Speak");
                mControlPresenter.enablePlayerAudio(false);
            }

            // 更新按钮状态
            changeLeftTvState();
        }
    }


    public final void onHandUpClicked(View view) {
        if (getActivity() == null) {
            return;
        }
        // Hangs up, removes the camera window, headset receiver and camera binding, then closes
        // the page. onDeviceHangUp and onDevMsgClick take this same path.
        mControlPresenter.hangup();
        destroyCameraCollect();
        getActivity().onBackPressed();
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // The analyzer executor outlives the view and is shut down only when the fragment itself
        // is destroyed.
        if (null != executorService) {
            if (!executorService.isShutdown()) {
                executorService.shutdown();
            }
            executorService = null;
        }
    }

    /**
     * Shared teardown for the error view, hang-up and back: removes the floating window, unbinds
     * every camera use case and unregisters the headset receiver.
     */
    private void destroyCameraCollect() {
        if (null != floatCamreaViewBinding) {
            ((FrameLayout) getActivity().getWindow().getDecorView()).removeView(floatCamreaViewBinding.getRoot());
            floatCamreaViewBinding = null;
        }

        unBindCaptureUseCase();

        if (mHeadphonesReceiver != null) {
            getContext().unregisterReceiver(mHeadphonesReceiver);
            mHeadphonesReceiver = null;
        }
    }

    @Override
    public void showRecordingResult(boolean isSuccess, long bytes) {
    }


    /**
     * 右侧按钮：接听、重新发起视频通话或开关麦克风
     */
    public final void onRightIvClicked(View view) {
        // The branch is chosen by the label. "Answer" places or defers the first call, the
        // video-call text redials after an error, and any other label toggles the microphone.
        if (getSourceString(R.string.call_answer).equals(mBinding.rightTv.getText().toString())) {
            // Without camera and record permission the request is made and the tap does nothing;
            // the user must tap again after granting.
            if (!XXPermissionManagerUtil.checkCameraAndRecordPermissionAndRequest(getActivity(), null)) {
                return;
            }
            showCallConnecting();       // 显示连接对讲
            // Calls now if the stream already shows frames; otherwise show4FirstFrame places the
            // call when they arrive.
            if (mIsConnected) {         // 是否已经连接
                call();
            } else {
                mIsRequestCall = true;
            }
        } else if (getContext().getString(R.string.preview_Video_telephone).equals(mBinding.rightTv.getText().toString())) {
            //重新播放请求播放成功后对讲
            showCallConnecting();
            showErrorPromptOnFloat(null);
            if (mControlPresenter.isDeviceConnected()) {
                // Once the 10-minute limit has cut the stream, it is restarted and the call waits
                // for its first frame.
                if (mOpenStreamOver10Minutes) { // 经过10分钟切断
                    mControlPresenter.stopPlay();
                    mControlPresenter.startPlay();
                    mIsRequestCall = true;
                } else {
                    if (mIsConnected) {         // 是否已经连接
                        call();
                        mIsRequestCall = false;
                    } else {
                        mControlPresenter.startPlay();
                        mIsRequestCall = true;
                    }
                }
            } else {
                // 没有连接，则需要进行连接
                mControlPresenter.startPlay();
                mIsRequestCall = true;
            }
        } else {
            // Toggles recording only; handleCallResult applies the same flag when a call connects.
            mIsMicOpen = !mIsMicOpen;
            if (mIsMicOpen) {
                mControlPresenter.enableTalkRecording(true);
            } else {
                mControlPresenter.enableTalkRecording(false);
            }
            mBinding.rightTv.setText(getContext().getString(mIsMicOpen ? R.string.preview_Microphone_on : R.string.preview_Microphone_off));
            mBinding.rightIv.setImageResource(mIsMicOpen ? R.mipmap.preview_ic_mic_on : R.mipmap.preview_ic_mic_off);
        }
    }


    public final void onChangeCameraClicked(View view) {
        // The flag flips first so bindCaptureUseCase picks the other camera; getCameraSelector
        // falls back to the first camera when the requested one is missing.
        mIsFrontCamera = !mIsFrontCamera;
        bindCaptureUseCase();
        mBinding.changeCameraTv.setText(getContext().getString(mIsFrontCamera ? R.string.preview_Front_Camera : R.string.preview_Rear_camera));
    }

    public final void onOffCameraClicked(View view) {
        // Switching is disabled while the camera is off, since there is nothing to switch.
        mIsCameraOpen = !mIsCameraOpen;
        if (mIsCameraOpen) {
            enableCameraCollect();
            ViewUtil.setViewEnable(mBinding.changeCameraIv, true);
            ViewUtil.setViewEnable(mBinding.changeCameraTv, true);
        } else {
            disableCameraCollect();
            ViewUtil.setViewEnable(mBinding.changeCameraIv, false);
            ViewUtil.setViewEnable(mBinding.changeCameraTv, false);
        }
        mBinding.onOffCameraTv.setText(getContext().getString(mIsCameraOpen ? R.string.preview_Camera_on : R.string.preview_Camera_off));
        mBinding.onOffCameraIv.setImageResource(mIsCameraOpen ? R.mipmap.preview_ic_cam_on : R.mipmap.preview_ic_cam_off);
    }


    public final void onPtzClicked(View view) {
        // Shows the pan-tilt panel; the close button and showErrorView hide it again.
        mBinding.ptzSl.setVisibility(View.VISIBLE);
    }

    public final void onPtzCloseClicked(View view) {
        mBinding.ptzSl.setVisibility(View.GONE);
    }

    private void disableCameraCollect() {
        //关闭摄像头
        unBindCaptureUseCase();
        if (null != floatCamreaViewBinding) {
            floatCamreaViewBinding.preview.setVisibility(View.GONE);
            floatCamreaViewBinding.disableCameraView.setVisibility(View.VISIBLE);
        }

        mControlPresenter.usingMobileCamera(false);
    }

    private void enableCameraCollect() {
        //开启摄像头
        bindCaptureUseCase();
        if (null != floatCamreaViewBinding) {
            floatCamreaViewBinding.preview.setVisibility(View.VISIBLE);
            floatCamreaViewBinding.disableCameraView.setVisibility(View.GONE);
        }

        mControlPresenter.usingMobileCamera(true);
    }


    private void unBindCaptureUseCase() {
        if (processCameraProvider != null) {
            processCameraProvider.unbindAll();
        }
    }

    // 准备对讲
    private void call() {
        // Status 0 marks the attempt until showCallResult sets 2 on success or -1 on failure.
        mControlPresenter.call(true);
        mCallStatus = 0;    // 正在判断 判断完成后根据情况设置回调成功/超时/失败
    }

    private void showCallConnecting() {
        mBinding.rightIv.setImageResource(R.mipmap.one_key_call_loading);
        setCallConnectAnimation();
        // Disabled to block repeat taps while connecting; showCallResult and showErrorView enable
        // it again.
        mBinding.rightIv.setEnabled(false);
    }

    private void setCallConnectAnimation() {
        // Skips the animation when the binding has no view or the animation cannot be loaded
        // because the activity is gone.
        if (mBinding.rightIv == null) {
            return;
        }
        if (mCallConnectAnimation == null && getActivity() != null) {
            mCallConnectAnimation = AnimationUtils.loadAnimation(getActivity(), R.anim.previre_talk_loading_anim);  // 连接对讲动画
        }
        if (mCallConnectAnimation == null) {
            return;
        }
        mBinding.rightIv.startAnimation(mCallConnectAnimation);
    }

    /**
     * 返回处理
     */
    @Override
    public boolean back(boolean isBackPressed) {
        // Back during any call state hangs up and frees the camera first; the stream stops at most
        // once, then the base class decides.
        if (mCallStatus != -1){
            mControlPresenter.hangup(); //通话状态下返回需要挂断对讲
            destroyCameraCollect();
        }
        if (mShouldStopPlay) {
            mControlPresenter.stopPlay();
            mShouldStopPlay = false;
        }
        return super.back(isBackPressed);
    }

    @Override
    public void onActionChange(int ptzAction) {
        // Devices with step control get tap-or-hold handling; others move while pressed and stop
        // on release. The result decides whether the phone vibrates.
        boolean shouldVibrate = mControlPresenter.isSupportPTZStepCtrl() ? controlPTZWithStepStyle(ptzAction) : controlPTZWithNormalStyle(ptzAction);

        if (shouldVibrate) {
            VibrateUtils.getInstance().mixVibrate();
        } else {
            VibrateUtils.getInstance().cancelVibrate();
        }
    }

    /**
     * 设备端主动挂断
     */
    @Override
    public void onDeviceHangUp() {
        if (!getUserVisibleHint()) {
            return;
        }
        // A call the app started is not closed by the device until it has connected.
        if (mIsActiveCall && !mCallResult){
            JALog.i(TAG,"app主动发起通话且未在通话中，不响应设备端的挂断");
            return;
        }
        // Posting to the view's queue runs the hang-up on the main thread and checks visibility
        // again at that point. The toast goes to the current activity, because this page closes
        // first.
        mBinding.handUpIv.post(() -> {
            if (!getUserVisibleHint()) {
                return;
            }
            mDeviceHangUp = true;
            onHandUpClicked(mBinding.handUpIv);

            Activity activity = ApplicationHelper.getInstance().getCurrentActiveActivity();
            if (null == activity) return;
            JAToast2.makeText(activity, getSourceString(R.string.preview_Hang_up)).show();
        });
    }

    /**
     * 通话中点击告警推送消息，挂断通话
     */
    @Override
    public void onDevMsgClick() {
        if (!getUserVisibleHint()) {
            return;
        }
        // Tapping an alarm message during the call ends it through the normal hang-up path.
        JALog.i(TAG,"通话中点击了30秒内的警报推送消息");
        onHandUpClicked(mBinding.handUpIv);
    }

    private void fixContentLayoutMargin() {

        // Posted so that contentFl has been measured; if it has no height yet, nothing changes.
        mBinding.getRoot().post(() -> {

            if (getActivity() == null) {
                return;
            }

            if (getActivity().getWindowManager() == null) {
                return;
            }

            int mHeight = mBinding.contentFl.getHeight();
            if (mHeight <= 0) {
                return;
            }
            DisplayMetrics displayMetrics = new DisplayMetrics();
            getActivity().getWindowManager().getDefaultDisplay().getRealMetrics(displayMetrics);
            Size screenSize = new Size(1080, 1920);
            screenSize.setWidth(displayMetrics.widthPixels);
            screenSize.setHeight(displayMetrics.heightPixels);

            int margin = ScreenUtils.dp2px(getActivity(), 15);

            // 按16:9计算画面高度
            int calHeight = (int) (screenSize.getWidth() / (16f / 9f));
            if (calHeight > mHeight / 2) {
                ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) mBinding.contentFl.getLayoutParams();
                marginLayoutParams.topMargin = marginLayoutParams.topMargin + (calHeight - (mHeight / 2) - margin);
                mBinding.contentFl.setLayoutParams(marginLayoutParams);
            }
        });

    }

    /**
     * NORMAL 模式控制云台：0上 1下 2左 3右 15停止
     */
    private boolean controlPTZWithNormalStyle(int ptzAction) {
        // Directions 0 to 3 move while held and 15 stops; any other value sends nothing but still
        // reports that the phone should vibrate.
        boolean shouldVibrate = true;
        switch (ptzAction) {
            case 1:
                mPTZControlPresenter.moveDown();
                break;
            case 0:
                mPTZControlPresenter.moveUp();
                break;
            case 2:
                mPTZControlPresenter.moveLeft();
                break;
            case 3:
                mPTZControlPresenter.moveRight();
                break;
            case 15:
                mPTZControlPresenter.stop();
                shouldVibrate = false;
                break;
        }
        return shouldVibrate;
    }

    /**
     * Time of the current press in milliseconds; 0 means no press is being timed.
     */
    private long ptzStart = 0;
    /**
     * Direction of the current press, or -1 when none is held.
     */
    private int lastPtzAction = -1;

    /**
     * TAPPING 模式控制云台：250ms内松开按步进转动，否则延时后持续转动
     */
    private boolean controlPTZWithStepStyle(int newAction) {
        long now = System.currentTimeMillis();
        if (newAction == 15) {
            // A release within 250 ms, while the delayed move is still queued, cancels that move
            // and makes a single step instead. A release after a longer hold stops the continuous
            // move.
            if (now - ptzStart <= 250 && mHandler != null && mHandler.hasMessages(MSG_OF_START_PTZ_MOVE)) {

                if (mHandler != null) {
                    mHandler.removeMessages(MSG_OF_START_PTZ_MOVE);
                }
                switch (lastPtzAction) {
                    case 1:
                        mPTZControlPresenter.moveDownByStep();
                        break;
                    case 0:
                        mPTZControlPresenter.moveUpByStep();
                        break;
                    case 2:
                        mPTZControlPresenter.moveLeftByStep();
                        break;
                    case 3:
                        mPTZControlPresenter.moveRightByStep();
                        break;
                }
            } else {
                if (ptzStart != 0) {
                    if (mHandler != null) {
                        mHandler.removeMessages(MSG_OF_START_PTZ_MOVE);
                    }
                    mPTZControlPresenter.stop();
                }
            }

            lastPtzAction = -1;
            return false;
        } else {
            // A new press within 250 ms of the last press start is swallowed: the timer resets and
            // nothing moves or vibrates.
            if (now - ptzStart <= 250) {
                ptzStart = 0;
                return false;
            } else {
                int delayToShake = 0;
                // Switching direction mid-hold stops the old move and starts the new one at once.
                // A fresh press waits 250 ms, so a quick tap can still become a step.
                if (lastPtzAction != -1 && lastPtzAction != newAction) {
                    // 方向改变，先停止上一次转动
                    mPTZControlPresenter.stop();
                } else {
                    delayToShake = 250;
                }
                lastPtzAction = newAction;
                ptzStart = now;

                if (newAction == 0
                        || newAction == 1
                        || newAction == 2
                        || newAction == 3) {
                    //发送转动命令
                    if (mHandler != null) {
                        Message message = mHandler.obtainMessage();
                        message.what = MSG_OF_START_PTZ_MOVE;
                        message.arg1 = newAction;
                        if (delayToShake > 0) {
                            // Press left at 1000 ms and the move is queued for 1250. Releasing at
                            // 1100 cancels it and steps left; holding past 1250 lets it run until
                            // the release stops it.
                            mHandler.sendMessageDelayed(message, delayToShake);
                        } else {
                            mHandler.sendMessage(message);
                        }
                    }
                }
                return true;
            }
        }
    }

    @NonNull
    @Override
    public String bridgeTag() {
        // Tag under which this fragment itself is registered with ContactBridge in init.
        return "Live";
    }


    /**
     * 执行挂断
     */
    private void performCancelCall(int cancelType){

        if (mMediaPlayer != null) {
            mMediaPlayer.stop();
            mMediaPlayer.release();
            mMediaPlayer = null;
        }
        VibrateUtils.getInstance().cancelVibrate();

        // Closes the page before the toast, so the toast goes to whichever activity is current
        // afterwards.
        getActivity().onBackPressed();


        Activity activity = ApplicationHelper.getInstance().getCurrentActiveActivity();
        if (null == activity) return;

        // Types 0 and 3 show the general hang-up text unless the device already hung up, type 1
        // shows the other side hung up, type 2 shows answered; any other type shows no toast.
        if (0 == cancelType || 3 == cancelType) {
            //设备端已挂断时不重复提示
            if (!mDeviceHangUp) {
                JAToast2.makeText(activity, getSourceString(R.string.preview_Hang_up)).show();
            }
        } else if (1 == cancelType) {  //对方挂断
            JAToast2.makeText(activity, getSourceString(R.string.preview_hung_up)).show();
        } else if (2 == cancelType) {   //已接听
            JAToast2.makeText(activity, getSourceString(R.string.preview_Call_answered)).show();
        }
    }


    @Override
    public boolean isVideoCall() {
        return true;
    }

    @Override
    public boolean isSetEnable() {
        return true;
    }

    /**
     * 是否是门铃对讲
     */
    @Override
    public boolean isOneKeyCall() {
        return true;
    }


    @Override
    public Object onContactAvailable(Bundle bundle) {
        return null;
    }


    /**
     * Pairs one of the CameraX DEFAULT selector constants with the qualities kept from that
     * camera's report; the stored constant is what getCameraSelector matches by reference.
     */
    class CameraCapability {
        public CameraSelector cameraSelector;
        public List<Quality> qualityList;

        public CameraCapability(CameraSelector selector, List<Quality> qList) {
            cameraSelector = selector;
            qualityList = qList;
        }
    }

    public int getAspectRatio(Quality quality) {
        // 固定使用4:3
        return AspectRatio.RATIO_4_3;
    }


}
