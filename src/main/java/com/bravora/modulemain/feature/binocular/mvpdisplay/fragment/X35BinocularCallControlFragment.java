/*
 * Runs the incoming one-key call screen for a binocular device. When it opens it rings or
 * vibrates, and after 30 seconds it leaves on its own if no call was attempted. The user can
 * answer, hang up, switch to live preview or send a stored audio reply. Button clicks go to
 * OneKeyCallControlPresenter, which reports back through the IView callbacks (showCallResult,
 * showHangupResult, showPlayError, show4FirstFrame). mCallStatus is the shared state that decides
 * whether stopping, destroying or going back must hang up first. Messages to and from the floating
 * overlay travel over ContactBridge under the tags "Live" and "float".
 */
package com.bravora.modulemain.feature.binocular.mvpdisplay.fragment;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.AnimationUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dalvafen.bussiness.bus.ContactBridge;
import com.dalvafen.bussiness.player.RenderPipe;
import com.dalvafen.http.pojo.device.database.LocalAudioAnswerInfo;
import com.bravora.commonutils.permission.XXPermissionManagerUtil;
import com.bravora.commonutils.utils.VibrateUtils;
import com.bravora.modulemain.R;
import com.bravora.modulemain.databinding.MainFragmentBinocularCallCtrlLayoutX35Binding;
import com.bravora.modulemain.feature.binocular.dialog.BinocularMessageDialog;
import com.bravora.modulemain.mvpdisplay.contact.OneKeyCallControlContact;
import com.bravora.modulemain.mvpdisplay.fragment.X35DisplayFragment;
import com.bravora.modulemain.mvpdisplay.presenter.OneKeyCallControlPresenter;
import com.bravora.modulemain.utils.TalkingAnimationManager;
import com.bravora.modulesrc.SrcStringManager;

import java.util.List;

public class X35BinocularCallControlFragment extends X35DisplayFragment<MainFragmentBinocularCallCtrlLayoutX35Binding> implements OneKeyCallControlContact.IView, ContactBridge.Bridge {

    private final static String TAG = X35BinocularCallControlFragment.class.getSimpleName();

    /**
     * Looping three-frame ringing animation built in initView and stopped by handleCallResult once
     * the call connects.
     */
    private AnimationDrawable mAnimationDrawable;
    /**
     * Loaded on first use in setCallConnectAnimation and reused for every later connecting state.
     */
    private Animation mCallConnectAnimation;

    /**
     * Makes onSelectScreenChanged call start() only on its first invocation; later screen changes
     * just reselect the channel.
     */
    private boolean mIsStarted = false;
    /**
     * 播放通道是否建联成功
     */
    private boolean mIsConnected = false;
    /**
     * 是否请求通话
     */
    private boolean mIsRequestCall = false;
    /**
     * 动画层是否在显示通话动画
     */
    private boolean isShowTalkingAnimation = true;
    /**
     * -1:未通话, 0:通话建立中, 2:通话就绪中, 3:通话失败
     */
    private int mCallStatus = -1;
    /**
     * 是否需要主动停止播放
     */
    private boolean mShouldStopPlay = true;

    /**
     * Ringing timeout started in init and cancelled in onDestroyView so it cannot fire against a
     * destroyed view.
     */
    CountDownTimer mExitCountDownTimer;
    /**
     * 主线程 Handler
     */
    private Handler mHandler;

    /**
     * Created in init and registered with the presenter; its callbacks post onto mHandler to
     * animate talkWaveIv.
     */
    private TalkingAnimationManager mTalkingAnimationManager;

    /**
     * 铃声播放器
     */
    private MediaPlayer mMediaPlayer;

    /**
     * Created on the first message tap and reused afterwards; onDestroyView dismisses it and drops
     * the reference.
     */
    private BinocularMessageDialog mMessageDialog;

    /**
     * Built with the fragment rather than in init, so setArguments can forward the bundle before
     * the view exists.
     */
    private final OneKeyCallControlContact.Presenter mControlPresenter = new OneKeyCallControlPresenter();
    /**
     * Assigned in onRenderInit; show4FirstFrame ignores frames until it is set, and the float
     * bridge uses it to show loading.
     */
    private RenderPipe mRenderPipe;

    public X35BinocularCallControlFragment() {
    }

    @Override
    public void setArguments(@Nullable Bundle bundle) {
        super.setArguments(bundle);
        // A null bundle still reaches super but is never passed to the presenter.
        if (bundle != null) {
            mControlPresenter.setArguments(bundle);
        }
    }

    @Override
    protected MainFragmentBinocularCallCtrlLayoutX35Binding bindView(LayoutInflater inflater, ViewGroup container, boolean withKnife) {
        // Uses the fragment's own inflater instead of the parameter and never attaches to the
        // container; withKnife is ignored.
        return MainFragmentBinocularCallCtrlLayoutX35Binding.inflate(getLayoutInflater(), container, false);
    }

    @Override
    protected void addPresenters() {
        addToPresenters(mControlPresenter);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        // Any status other than -1 (connecting, connected or failed) means a call was attempted,
        // so it is hung up before teardown.
        if (mCallStatus != -1) {
            mControlPresenter.hangup();
        }
        // back() clears this flag after stopping playback, so stopPlay runs at most once when back
        // and onDestroyView both happen.
        if (mShouldStopPlay) {
            mControlPresenter.stopPlay();
            mShouldStopPlay = false;
        }

        // Drops pending animation posts; nulling the handler makes later TalkingAnimationManager
        // callbacks return early.
        mHandler.removeCallbacksAndMessages(null);
        mHandler = null;

        if (mExitCountDownTimer != null) {
            mExitCountDownTimer.cancel();
            mExitCountDownTimer = null;
        }

        if (mMediaPlayer != null) {
            mMediaPlayer.stop();
            mMediaPlayer.release();
            mMediaPlayer = null;
        }

        if (mMessageDialog != null) {
            if (mMessageDialog.isShowing()) {
                mMessageDialog.dismiss();
            }
            mMessageDialog = null;
        }
        VibrateUtils.getInstance().cancelVibrate();

        super.onDestroyView();

        // Both bridges are unregistered only after super.onDestroyView, mirroring their
        // registration in init.
        ContactBridge.unregister(this);
        ContactBridge.unregister(mFloatBridge);
    }

    @Override
    protected void init() {
        initView();

        // Must exist before the animation manager is created, because both of its callbacks check
        // it.
        mHandler = new Handler(Looper.getMainLooper());

        mTalkingAnimationManager = new TalkingAnimationManager() {

            @Override
            public String returnCallBackId() {
                return TAG;
            }

            @Override
            public void show(int talkingValue, float deviceVolumeValue, float localVolumeValue) {
                // The posts put animation work onto the main looper and skip it when the fragment
                // is torn down or hidden.
                if (mHandler == null) {
                    return;
                }
                if (!getUserVisibleHint()) {
                    return;
                }
                mHandler.post(() -> talkingAnimation(transformAnimation(localVolumeValue, deviceVolumeValue, talkingValue)));
            }

            @Override
            protected void animationEnd(Animation animation) {
                // Restarting the default animation each time one ends keeps the wave looping while
                // the call screen is visible.
                if (mHandler == null) {
                    return;
                }
                if (!getUserVisibleHint()) {
                    return;
                }
                mHandler.post(() -> {
                    talkingAnimation(startDefaultAnimation());
                });
            }
        };

        mControlPresenter.registerTalkingCallback(mTalkingAnimationManager, false);

        ContactBridge.register(this);
        ContactBridge.register(mFloatBridge);

        // If the surface already exists, the current channel is selected, screen 0 is shown and
        // playback enabled; otherwise a later onSelectScreenChanged starts it.
        if (isSurfaceCreated()) {
            onSelectScreenChanged(false, 0, getChannel());
            mControlPresenter.changeScreenVisibility(null, new int[]{0}, null);
            start();
        }

        // 30000 ms total with an unused 1000 ms tick. On finish it exits only if still visible,
        // attached and no call was attempted; for example, answering at 10 s sets status 0, so
        // nothing happens.
        mExitCountDownTimer = new CountDownTimer(30 * 1000, 1 * 1000) {

            @Override
            public void onTick(long l) {
            }

            @Override
            public void onFinish() {
                if (getUserVisibleHint() && !isDetached() &&
                        mCallStatus == -1) {
                    if (mMediaPlayer != null) {
                        mMediaPlayer.stop();
                        mMediaPlayer.release();
                        mMediaPlayer = null;
                    }

                    VibrateUtils.getInstance().cancelVibrate();

                    getActivity().onBackPressed();
                }
            }
        }.start();

        boolean isSilent = false;
        if (getContext() != null) {
            AudioManager audioManager = (AudioManager) getContext().getSystemService(Context.AUDIO_SERVICE);
            if (audioManager != null) {
                // Silent and vibrate ringer modes both count as silent and only vibrate; normal
                // mode plays the looping ringtone instead.
                isSilent = (audioManager.getRingerMode() != AudioManager.RINGER_MODE_NORMAL);
            }
        }

        if (isSilent) {
            VibrateUtils.getInstance().mixVibrate();
        } else {
            mMediaPlayer = MediaPlayer.create(getContext(), R.raw.one_key_call);
            mMediaPlayer.setLooping(true);
            mMediaPlayer.start();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onRenderInit(RenderPipe renderPipe) {
        // Stored before super so the pipe is available to anything super triggers.
        mRenderPipe = renderPipe;
        super.onRenderInit(renderPipe);
    }

    @Override
    public void onScreenVisibilityChanged(int mode, @Nullable int[] unplayScreenArr, @Nullable int[] showScreens, @Nullable int[] hideScreens) {
        mControlPresenter.changeScreenVisibility(unplayScreenArr, showScreens, hideScreens);
    }

    @Override
    public void onSelectScreenChanged(boolean screenChanged, int oldScreenIndex, int currentScreenIndex) {
        // Every selection change re-targets the presenter; start() runs only for the first one.
        mControlPresenter.selectChannel(currentScreenIndex);
        if (!mIsStarted) {
            mIsStarted = true;
            start();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // Leaving the foreground with a call attempted hangs up and finishes the activity, so the
        // call does not continue in the background.
        if (mCallStatus != -1){
            mControlPresenter.hangup();
            if (getActivity() != null){
                getActivity().finish();
            }
        }
    }

    @Override
    public void showRecordingResult(boolean b, long filesNum) {

    }

    private void initView() {
        // Three frames at 500 ms each give a 1.5 s repeating ringing cycle.
        mAnimationDrawable = new AnimationDrawable();
        mAnimationDrawable.setOneShot(false);
        mAnimationDrawable.addFrame(getResources().getDrawable(R.mipmap.calling_effect_1), 500);
        mAnimationDrawable.addFrame(getResources().getDrawable(R.mipmap.calling_effect_2), 500);
        mAnimationDrawable.addFrame(getResources().getDrawable(R.mipmap.calling_effect_3), 500);
        mBinding.callingIv.setBackground(mAnimationDrawable);
        mAnimationDrawable.start();

        // Wires five click targets; answerIv's action depends on its label text, see
        // onAnswerClicked.
        mBinding.hangupIv.setOnClickListener(this::onHandUpClicked);
        mBinding.talkIngIv.setOnClickListener(this::onTalkHandUpClicked);
        mBinding.answerIv.setOnClickListener(this::onAnswerClicked);
        mBinding.goPreviewTv.setOnClickListener(this::onGoPreviewClicked);
        mBinding.messageLl.setOnClickListener(this::onMessageClicked);

    }

    @Override
    public boolean isOneKeyCall() {
        return true;
    }

    @Override
    public void setEnabled(boolean hasRenderPipe, boolean displayState) {
        super.setEnabled(hasRenderPipe, displayState);

        mControlPresenter.setEnabled(hasRenderPipe, displayState);
    }

    @Override
    public boolean isSetEnable() {
        return true;
    }

    @Override
    public void start() {
        // Enables the presenter with both flags true, whatever the actual display state.
        mControlPresenter.setEnabled(true,true);
    }

    @Override
    public void showCallResult(boolean connectedDevice, boolean closeSoundDevice) {
        // Results that arrive while not resumed are dropped, leaving the UI in its connecting
        // state.
        if (!isResumed()) {
            return;
        }

        mIDisplayView.updateKeepCallSoundOpenStatus(connectedDevice);

        if (connectedDevice) {
            //通话成功时停止铃声
            if (mMediaPlayer != null) {
                mMediaPlayer.stop();
                mMediaPlayer.release();
                mMediaPlayer = null;
            }

            //停止震动
            VibrateUtils.getInstance().cancelVibrate();
            mBinding.answerIv.clearAnimation();
            // Sound is enabled in handleCallResult only when the device connected and asked for
            // its sound to be closed.
            handleCallResult( connectedDevice&&closeSoundDevice);
            // Status is set to 2 before onGoPreviewClicked, so hasSound becomes true and status 2
            // is forwarded to listeners.
            mCallStatus = 2;
            onGoPreviewClicked(null);
        } else {
            showErrorView();
            // showErrorView sets 3, but it is reset to -1 here so a failed call is not hung up on
            // stop or back.
            mCallStatus = -1;
        }
        mBinding.answerIv.setEnabled(true);
    }

    private void handleCallResult(boolean callResult) {

        // Switches from the ringing layout to the in-call layout: it hides the hangup and answer
        // rows, shows the talk controls and the preview link, and stops the ringing frames.
        mBinding.talkHandUpFl.setVisibility(View.VISIBLE);
        mBinding.hangupLl.setVisibility(View.GONE);
        mBinding.answerLl.setVisibility(View.GONE);
        mBinding.callingTv.setText(SrcStringManager.SRC_devicesetting_calling);
        mAnimationDrawable.stop();
        mBinding.callingIv.setVisibility(View.GONE);
        mBinding.goPreviewTv.setVisibility(View.VISIBLE);
        mBinding.talkWaveIv.setImageResource(R.drawable.shape_preview_calling_bg);

        // Sets isShowTalkingAnimation, which the volume-driven overload needs before it will
        // animate.
        talkingAnimation(true);
        if (callResult) {
            mControlPresenter.enableSound(true, false);
        }

    }

    /**
     * @param isShow true:显示说话动画, false:立即隐藏
     */
    private void talkingAnimation(boolean isShow) {
        if (mBinding.talkWaveIv == null) {
            return;
        }
        // Showing starts the default wave; hiding clears the running animation so animationEnd
        // stops restarting it.
        if (isShow) {
            mBinding.talkWaveIv.setVisibility(View.VISIBLE);
            mBinding.talkWaveIv.startAnimation(mTalkingAnimationManager.startDefaultAnimation());
            isShowTalkingAnimation = true;
        } else {
            mBinding.talkWaveIv.setVisibility(View.GONE);
            mBinding.talkWaveIv.clearAnimation();
            isShowTalkingAnimation = false;
        }
    }


    private void talkingAnimation(AnimationSet animationSet) {
        // Three gates (flag, view, visibility) make volume updates that arrive before connecting
        // or after hiding do nothing.
        if (!isShowTalkingAnimation) {
            return;
        }
        //说话动画
        if (mBinding.talkWaveIv == null) {
            return;
        }
        if (mBinding.talkWaveIv.getVisibility() != View.VISIBLE) {
            return;
        }
        mBinding.talkWaveIv.startAnimation(animationSet);
    }

    private void showErrorView() {
        // Relabels the buttons: hangup becomes a back action and answer becomes preview, which
        // onAnswerClicked detects by comparing the label text.
        mBinding.answerIv.clearAnimation();
        mCallStatus = 3;
        mBinding.callingTv.setText(SrcStringManager.SRC_call_voice_connec_failed);
        mBinding.hangupIv.setImageResource(R.mipmap.call_btn_back);
        mBinding.hangupTv.setText(SrcStringManager.SRC_cloud_error_tips_drop);
        mBinding.answerIv.setImageResource(R.mipmap.call_btn_answer);
        mBinding.answerTv.setText(SrcStringManager.SRC_preview_call);
    }

    @Override
    public void showHangupResult(boolean lastCallSuccess) {
        // Resets to idle and releases talk; sound is turned off only if the previous call had
        // succeeded.
        mIDisplayView.updateKeepCallSoundOpenStatus(false);
        mControlPresenter.releaseTalk();
        mCallStatus = -1;
        if (lastCallSuccess) {
            mControlPresenter.enableSound(false, false);
        }
    }

    @Override
    public void showPlayError(int errorCode, int channel) {
        // Each known code maps to its own prompt; any other code falls to the network-check
        // prompt, which showErrorPromptOnFloat treats as needing a reconnect.
        if (!getUserVisibleHint()) {
            return;
        }
        String promptContent = null;
        switch (errorCode) {
            case -60:
                //设备休眠
                promptContent = getSourceString(SrcStringManager.SRC_playback_camera_dormant);
                break;
            case -150:
                promptContent = getSourceString(SrcStringManager.SRC_devicelist_Device_offline_1);
                break;
            case -130:
                //4G流量用尽
                promptContent = getSourceString(SrcStringManager.SRC_devicesetting_4G_traffic);
                break;
            case -40:
                promptContent = getSourceString(SrcStringManager.SRC_preview_video_turnedoff_turn_check);
                break;
            default:
                promptContent = getSourceString(SrcStringManager.SRC_Preview_fail_check_network);
                break;
        }

        if (promptContent != null) {
            showErrorPromptOnFloat(promptContent);
        }
        showErrorView();
    }

    @Override
    public void show4FirstFrame(int channel, int width) {
        if (mRenderPipe == null) {
            return;
        }
        mIDisplayView.checkShowZoomBar();

        // The first frame marks the channel as connected; a tap on answer that came earlier, and
        // so set mIsRequestCall, is placed now exactly once.
        mIsConnected = true;
        if (mIsRequestCall) {
            mIsRequestCall = false;
            call();
        }
    }


    private void showErrorPromptOnFloat(String promptContent) {
        // Sends the prompt to the overlay. Only the network-check prompt stops playback and sets
        // play_need_connect true; a null prompt sends no play_need_connect key.
        Bundle bundle = new Bundle();
        bundle.putString("play_error", promptContent);
        if (promptContent != null) {
            boolean needConnect = promptContent.equals(getSourceString(SrcStringManager.SRC_Preview_fail_check_network));
            if (needConnect) {
                mControlPresenter.stopPlay();
            }
            bundle.putBoolean("play_need_connect", needConnect);
        }

        ContactBridge.send(mFloatBridge, bundle);
    }

    public final void onHandUpClicked(View view) {
        if (getActivity() == null) {
            return;
        }
        // Used while ringing or after a failure; it does not hang up itself, because back() does
        // that when the status is not -1.
        mControlPresenter.restorePlayMode();
        //点击了挂断, 停止播放
        if (mMediaPlayer != null) {
            mMediaPlayer.stop();
            mMediaPlayer.release();
            mMediaPlayer = null;
        }
        VibrateUtils.getInstance().cancelVibrate();
        getActivity().onBackPressed();
    }

    public final void onTalkHandUpClicked(View view) {
        if (getActivity() == null) {
            return;
        }
        // In-call hang-up: hangs up explicitly, then back() runs its own status check.
        mControlPresenter.restorePlayMode();
        mControlPresenter.hangup();
        getActivity().onBackPressed();
    }

    public final void onAnswerClicked(View view) {
        // After showErrorView the answer button reads as preview, so a tap silences the ring and
        // goes to live view instead of calling.
        if (getSourceString(SrcStringManager.SRC_preview_call).equals(mBinding.answerTv.getText().toString())) {
            //点击预览
            if (mMediaPlayer != null) {
                mMediaPlayer.stop();
                mMediaPlayer.release();
                mMediaPlayer = null;
            }

            VibrateUtils.getInstance().cancelVibrate();

            onGoPreviewClicked(null);

            return;
        }

        // Without the record-audio permission this tap ends here, before the connecting state is
        // shown.
        if (!XXPermissionManagerUtil.checkRecordAudioPermissionAndRequest(getActivity())) {
            return;
        }

        showCallConnecting();
        // Calls immediately if the first frame has already arrived; otherwise it defers to
        // show4FirstFrame through mIsRequestCall.
        if (mIsConnected) {
            call();
        } else {
            mIsRequestCall = true;
        }
    }

    public final void onGoPreviewClicked(View view) {
        mControlPresenter.restorePlayMode();
        // Live view gets sound only when the call reached status 2; otherwise it opens muted.
        boolean hasSound = mCallStatus == 2;
        mIDisplayView.updateSoundStatus(hasSound);
        mIDisplayView.change2Live();
        mIDisplayView.updateSurfaceHelpEnable();

        notifyCallStatusChange(hasSound);
    }

    public final void onMessageClicked(View view) {
        showMessageDialog();
    }

    private void notifyCallStatusChange(boolean isCallSuccessful) {
        Bundle bundle = new Bundle();
        // On success the bundle carries the numeric status; otherwise it carries
        // calling_fail_status. call_action is set to true in both cases.
        if (isCallSuccessful) {
            bundle.putInt("call_status", mCallStatus);
        } else {
            bundle.putBoolean("calling_fail_status", true);
        }

        bundle.putBoolean("call_action", true);
        ContactBridge.sendByStick(this, bundle);
    }

    private void call() {
        mControlPresenter.call( false);
        // Status becomes 0 as soon as the call is requested, so leaving before the result still
        // hangs up.
        mCallStatus = 0;
    }

    private void showCallConnecting() {
        mBinding.callingTv.setText(SrcStringManager.SRC_call_voice_connection_progress);
        mBinding.answerIv.setImageResource(R.mipmap.one_key_call_loading);
        setCallConnectAnimation();
        // Stays disabled until showCallResult re-enables it, which blocks repeat call requests
        // while one is pending.
        mBinding.answerIv.setEnabled(false);
    }

    private void setCallConnectAnimation() {
        if (mBinding.answerIv == null) {
            return;
        }
        // The animation is loaded only when an activity is present, and nothing is animated if
        // loading fails.
        if (mCallConnectAnimation == null && getActivity() != null) {
            mCallConnectAnimation = AnimationUtils.loadAnimation(getActivity(), R.anim.previre_talk_loading_anim);
        }
        if (mCallConnectAnimation == null) {
            return;
        }
        mBinding.answerIv.startAnimation(mCallConnectAnimation);
    }

    @Override
    public boolean back(boolean isFromUser) {
        // Hangs up any attempted call and stops playback once before the base class handles the
        // back action.
        mControlPresenter.restorePlayMode();
        if (mCallStatus != -1) {
            mControlPresenter.hangup();
        }

        if (mShouldStopPlay) {
            mControlPresenter.stopPlay();
            mShouldStopPlay = false;
        }
        return super.back(isFromUser);
    }


    private void showMessageDialog() {
        // The first creation shows the dialog right away, and the isShowing check below stops a
        // second show; later taps just reshow it if it was dismissed.
        if (mMessageDialog == null) {
            mMessageDialog = new BinocularMessageDialog(getContext(),
                    BinocularMessageDialog.STYLE_CALLING, new BinocularMessageDialog.OnMessageListener() {
                @Override
                public void onBinocularMessage(LocalAudioAnswerInfo audioAnswerInfo) {
                    // Choosing a reply closes the dialog and passes that reply to the presenter
                    // for playback.
                    mMessageDialog.dismiss();
                    mControlPresenter.binocularMessage(audioAnswerInfo);
                }

                @Override
                public void onAddAudio(List<LocalAudioAnswerInfo> audioInfoList) {
                }

            });
            mMessageDialog.show();
        }
        if (!mMessageDialog.isShowing()) {
            mMessageDialog.show();
        }

    }

    @Override
    public Object onContactAvailable(Bundle bundle) {
        // Bundles sent to the "Live" tag are ignored.
        return null;
    }

    @Override
    public String bridgeTag() {
        return "Live";
    }


    private final ContactBridge.Bridge mFloatBridge = new ContactBridge.Bridge() {
        @Override
        public String bridgeTag() {
            return "float";
        }

        @Override
        public Object onContactAvailable(Bundle bundle) {
            // Overlay requests are ignored while the fragment is not visible to the user.
            if (!getUserVisibleHint()) {
                return null;
            }

            // A reconnect request reselects the channel, shows loading and reconnects when the
            // surface exists; the prompt is cleared in every case.
            if (bundle.containsKey("play_prompt_conn") && bundle.getBoolean("play_prompt_conn")) {
                if (isSurfaceCreated()) {
                    onSelectScreenChanged(false, 0, getChannel());
                    mRenderPipe.showLoading(getChannel());
                    mControlPresenter.reconnectAndPlay();
                }
                showErrorPromptOnFloat(null);
            }

            // A play request starts playback, switches to live view and silences the ring and
            // vibration.
            if (bundle.containsKey("play_action") && bundle.getBoolean("play_action")) {
                mControlPresenter.startPlay();
                onGoPreviewClicked(null);

                if (mMediaPlayer != null) {
                    mMediaPlayer.stop();
                    mMediaPlayer.release();
                    mMediaPlayer = null;
                }

                VibrateUtils.getInstance().cancelVibrate();
            }

            return null;
        }
    };
}
