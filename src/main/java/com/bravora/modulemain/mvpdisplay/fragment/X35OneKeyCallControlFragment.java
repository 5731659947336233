/*
 * Runs an incoming one-key-call screen layered over a live video display. On init it rings, with a
 * looping sound or with vibration when the ringer mode is not normal, and starts a 30-second
 * countdown that backs out if nobody answers. Answering checks record-audio permission and shows a
 * connecting spinner, then calls at once or waits for the first video frame before calling. The
 * presenter reports back through showCallResult, showHangupResult and showPlayError, which update
 * mCallStatus and the layout. Two ContactBridge endpoints, tagged "Live" and "float", exchange
 * Bundles with a floating error prompt and announce the call status when switching to preview.
 */
package com.bravora.modulemain.mvpdisplay.fragment;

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

import com.dalvafen.bussiness.bus.ContactBridge;
import com.dalvafen.bussiness.player.RenderPipe;
import com.bravora.commonutils.permission.XXPermissionManagerUtil;
import com.bravora.commonutils.utils.VibrateUtils;
import com.bravora.modulemain.R;
import com.bravora.modulemain.databinding.MainFragmentOneKeyCallCtrlLayoutX35Binding;
import com.bravora.modulemain.mvpdisplay.contact.OneKeyCallControlContact;
import com.bravora.modulemain.mvpdisplay.presenter.OneKeyCallControlPresenter;
import com.bravora.modulemain.utils.TalkingAnimationManager;
import com.bravora.modulesrc.SrcStringManager;

public class X35OneKeyCallControlFragment extends X35DisplayFragment<MainFragmentOneKeyCallCtrlLayoutX35Binding> implements OneKeyCallControlContact.IView, ContactBridge.Bridge {

    private static final String TAG = "X35OneKeyCallControlFragment";

    /**
     * Lets onSelectScreenChanged call start() only on its first invocation; later screen changes
     * only reselect the channel.
     */
    private boolean mIsStarted = false;
    /**
     * Set once the first video frame arrives; until then a press on answer is deferred through
     * mIsRequestCall instead of calling.
     */
    private boolean mIsConnected = false;
    /**
     * Remembers an answer press made before the first frame; show4FirstFrame clears it and places
     * the call.
     */
    private boolean mIsRequestCall = false;
    /**
     * Gates the volume-driven overload of talkingAnimation so animation callbacks arriving after
     * the wave was hidden do not restart it.
     */
    private boolean isShowTalkingAnimation = true;
    /**
     * Call state as set in this class: -1 no call, 0 call requested, 2 call succeeded, 3 error
     * view shown; teardown paths hang up whenever it is not -1, and the exit timer only backs out
     * at -1.
     */
    private int mCallStatus = -1;
    /**
     * Makes stopPlay run once even though both back() and onDestroyView try it.
     */
    private boolean mShouldStopPlay = true;
    private Animation mCallConnectAnimation;
    private final OneKeyCallControlContact.Presenter mControlPresenter = new OneKeyCallControlPresenter();
    /**
     * Main-looper handler for talking-animation callbacks; it is nulled in onDestroyView so
     * callbacks arriving afterwards are dropped by their null checks.
     */
    private Handler mHandler;
    private AnimationDrawable mAnimationDrawable;
    private RenderPipe mRenderPipe;
    private MediaPlayer mMediaPlayer;
    private TalkingAnimationManager mTalkingAnimationManager;


    @Override
    public void setArguments(Bundle args) {
        super.setArguments(args);
        // Presenter arguments are forwarded only when non-null.
        if (args != null) {
            mControlPresenter.setArguments(args);
        }
    }

    @Override
    protected MainFragmentOneKeyCallCtrlLayoutX35Binding bindView(LayoutInflater inflater, ViewGroup container, boolean attachToRoot) {
        // Inflates with the fragment's own inflater and never attaches to the container, whatever
        // attachToRoot says.
        return MainFragmentOneKeyCallCtrlLayoutX35Binding.inflate(getLayoutInflater(), container, false);
    }

    @Override
    protected void addPresenters() {
        addToPresenters(mControlPresenter);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        // A call still requested or active is hung up before the view goes away.
        if (mCallStatus != -1) {
            mControlPresenter.hangup();
        }
        if (mShouldStopPlay) {
            mControlPresenter.stopPlay();
            mShouldStopPlay = false;
        }
        // Queued animation runnables are dropped before the handler is nulled so none touches the
        // binding after super.onDestroyView.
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
        VibrateUtils.getInstance().cancelVibrate();
        super.onDestroyView();
        // Both bridges registered in init are unregistered here so neither receives Bundles after
        // teardown.
        ContactBridge.unregister(this);
        ContactBridge.unregister(mFloatBridge);
    }

    @Override
    protected void init() {
        // initView must run first because it needs mBinding and sets the click listeners before
        // any presenter callback can arrive.
        initView();
        mHandler = new Handler(Looper.getMainLooper());
        // show turns volume, angle and range into an AnimationSet via transformAnimation, and
        // animationEnd falls back to the default animation so the wave keeps cycling; both post to
        // the main thread and do nothing while the fragment is not user-visible.
        mTalkingAnimationManager = new TalkingAnimationManager() {
            @Override
            public String returnCallBackId() {
                return TAG;
            }

            @Override
            public void show(int talkVolume, float lastAngle, float lastRange) {
                if (mHandler != null) {
                    if (!getUserVisibleHint()) {
                        return;
                    }
                    mHandler.post(() -> talkingAnimation(transformAnimation(lastRange, lastAngle, talkVolume)));
                }
            }

            @Override
            protected void animationEnd(Animation animation) {
                if (mHandler != null) {
                    if (!getUserVisibleHint()) {
                        return;
                    }
                    mHandler.post(() -> talkingAnimation(startDefaultAnimation()));
                }
            }
        };
        mControlPresenter.registerTalkingCallback(mTalkingAnimationManager, false);
        ContactBridge.register(this);
        ContactBridge.register(mFloatBridge);
        // With the surface already present the current channel is selected right away; start() may
        // run twice here because onSelectScreenChanged also calls it the first time, and both
        // calls only enable the presenter.
        if (isSurfaceCreated()) {
            onSelectScreenChanged(false, 0, getChannel());
            mControlPresenter.changeScreenVisibility(null, new int[]{0}, null);
            start();
        }

        // 30 * 1000 = 30000 ms total with 1000 ms ticks that do nothing. onFinish backs out only
        // if still visible, attached and mCallStatus is -1, so an answered call (2), a pending
        // call (0) or a play error (3) keeps the screen open.
        mExitCountDownTimer = new CountDownTimer(30 * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {

            }

            @Override
            public void onFinish() {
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
        }.start();

        // Any ringer mode other than normal (silent or vibrate) gets vibration instead of the ring
        // sound, never both.
        boolean isVibrate = false;
        if (getContext() != null) {
            AudioManager audioManager = (AudioManager) getContext().getSystemService(Context.AUDIO_SERVICE);
            if (audioManager != null) {
                int ringerMode = audioManager.getRingerMode();
                if (ringerMode != AudioManager.RINGER_MODE_NORMAL) {
                    isVibrate = true;
                    VibrateUtils.getInstance().mixVibrate();
                }
            }
        }
        if (!isVibrate) {
            // The ring sound loops until the answer, hang-up, preview, timeout or teardown path
            // stops and releases it.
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
        // Kept for showLoading on reconnect and as the guard in show4FirstFrame.
        mRenderPipe = renderPipe;
        super.onRenderInit(renderPipe);
    }

    @Override
    public void onScreenVisibilityChanged(int modeSum, int[] currentHide, int[] conflicts, int[] recover) {
        mControlPresenter.changeScreenVisibility(currentHide, conflicts, recover);
    }

    @Override
    public void onSelectScreenChanged(boolean isMulti, int lastScreen, int currentScreen) {
        // The presenter follows every screen change, even after start() has run.
        mControlPresenter.selectChannel(currentScreen);
        if (!mIsStarted) {
            mIsStarted = true;
            start();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // Leaving the foreground with a call requested or active hangs up and finishes the whole
        // activity rather than leaving a call running in the background.
        if (mCallStatus != -1) {
            mControlPresenter.hangup();
            if (getActivity() != null) {
                getActivity().finish();
            }
        }
    }

    private void initView() {
        // Three frames at 500 ms each, looping, give a 1.5 s calling pulse until handleCallResult
        // stops it.
        mAnimationDrawable = new AnimationDrawable();
        mAnimationDrawable.setOneShot(false);
        mAnimationDrawable.addFrame(getResources().getDrawable(R.mipmap.calling_effect_1), 500);
        mAnimationDrawable.addFrame(getResources().getDrawable(R.mipmap.calling_effect_2), 500);
        mAnimationDrawable.addFrame(getResources().getDrawable(R.mipmap.calling_effect_3), 500);
        mBinding.callingIv.setBackground(mAnimationDrawable);
        mAnimationDrawable.start();

        mBinding.hangupIv.setOnClickListener(this::onHandUpClicked);
        mBinding.talkIngIv.setOnClickListener(this::onTalkHandUpClicked);
        mBinding.answerIv.setOnClickListener(this::onAnswerClicked);
        mBinding.goPreviewTv.setOnClickListener(this::onGoPreviewClicked);
    }

    @Override
    public void setEnabled(boolean enabled, boolean byUser) {
        super.setEnabled(enabled, byUser);
        // The enable state is mirrored to the presenter after the base class handles it.
        mControlPresenter.setEnabled(enabled, byUser);
    }

    @Override
    public boolean isSetEnable() {
        return true;
    }

    @Override
    public void start() {
        // Enabling the presenter as if by the user starts it; start() has no other effect.
        mControlPresenter.setEnabled(true, true);
    }

    @Override
    public void showCallResult(boolean success, boolean needBeginTalk) {
        // Results arriving while not resumed are ignored, so the answer button stays disabled from
        // showCallConnecting.
        if (!isResumed()) {
            return;
        }
        mIDisplayView.updateKeepCallSoundOpenStatus(success);
        if (success) {
            if (mMediaPlayer != null) {
                mMediaPlayer.stop();
                mMediaPlayer.release();
                mMediaPlayer = null;
            }
            VibrateUtils.getInstance().cancelVibrate();
            mBinding.answerIv.clearAnimation();
            handleCallResult(needBeginTalk);
            // The status must be 2 before onGoPreviewClicked reads it, so that preview turns sound
            // on and sends call_status 2.
            mCallStatus = 2;
            //点击接听或拒绝跳转到预览页面
            onGoPreviewClicked(null);
        } else {
            // showErrorView sets 3, but a failed call attempt then lands on -1, so the exit timer
            // can still close the screen.
            showErrorView();
            mCallStatus = -1;
        }
        // Re-enabled for both outcomes; showCallConnecting disabled it while the call was pending.
        mBinding.answerIv.setEnabled(true);
    }

    /**
     * Swaps the ringing layout for the talking one: hang-up and answer rows hide, the talk hang-up
     * frame and preview link show, the calling pulse stops and the wave animation starts.
     */
    private void handleCallResult(boolean needBeginTalk) {
        mBinding.talkHandUpFl.setVisibility(View.VISIBLE);
        mBinding.hangupLl.setVisibility(View.GONE);
        mBinding.answerLl.setVisibility(View.GONE);
        mBinding.callingTv.setText(SrcStringManager.SRC_devicesetting_calling);
        mAnimationDrawable.stop();
        mBinding.callingIv.setVisibility(View.GONE);
        mBinding.goPreviewTv.setVisibility(View.VISIBLE);
        mBinding.talkWaveIv.setImageResource(R.drawable.shape_preview_calling_bg);
        talkingAnimation(true);
        //呼叫成功开启说话
        if (needBeginTalk) {
            // Sound is enabled only when the presenter asks for it.
            mControlPresenter.enableSound(true, false);
        }
    }

    private void talkingAnimation(boolean isStart) {
        // Null check on the binding view guards calls that arrive when the view is absent.
        if (mBinding.talkWaveIv == null) {
            return;
        }
        if (isStart) {
            mBinding.talkWaveIv.setVisibility(View.VISIBLE);
            mBinding.talkWaveIv.startAnimation(mTalkingAnimationManager.startDefaultAnimation());
            isShowTalkingAnimation = true;
        } else {
            mBinding.talkWaveIv.setVisibility(View.GONE);
            mBinding.talkWaveIv.clearAnimation();
            isShowTalkingAnimation = false;
        }
    }

    /**
     * Used by volume callbacks; it only replaces the running animation while the wave is shown and
     * isShowTalkingAnimation is set, so it never makes a hidden wave visible.
     */
    private void talkingAnimation(AnimationSet animationSet) {
        if (isShowTalkingAnimation && mBinding.talkWaveIv != null && mBinding.talkWaveIv.getVisibility() == View.VISIBLE) {
            mBinding.talkWaveIv.startAnimation(animationSet);
        }

    }

    /**
     * Relabels the answer button with the preview-call text; onAnswerClicked compares against that
     * text, so after an error pressing answer goes to preview instead of calling again.
     */
    private void showErrorView() {
        mBinding.answerIv.clearAnimation();
        mCallStatus = 3;
        mBinding.callingTv.setText(SrcStringManager.SRC_call_voice_connec_failed);
        mBinding.hangupIv.setImageResource(R.mipmap.call_btn_back);
        mBinding.hangupTv.setText(SrcStringManager.SRC_cloud_error_tips_drop);
        mBinding.answerIv.setImageResource(R.mipmap.call_btn_answer);
        mBinding.answerTv.setText(SrcStringManager.SRC_preview_call);
    }

    @Override
    public void showHangupResult(boolean needStopTalk) {
        // The talk is released and the display told the call sound is off before the status
        // returns to -1.
        mControlPresenter.releaseTalk();
        mIDisplayView.updateKeepCallSoundOpenStatus(false);
        mCallStatus = -1;
        if (needStopTalk) {
            mControlPresenter.enableSound(false, false);
        }
    }

    @Override
    public void showRecordingResult(boolean start, long seconds) {
        //Not recording when call.
    }

    @Override
    public void showPlayError(int error, int type) {
        // Errors are ignored while the fragment is not user-visible, so neither the prompt nor the
        // error view appears then.
        if (!getUserVisibleHint()) {
            return;
        }
        String errorText;
        // Each listed code picks its own localized message; any other code falls back to the
        // network-check message, which is also what triggers the reconnect offer in
        // showErrorPromptOnFloat.
        switch (error) {
            case -150:
                errorText = getSourceString(SrcStringManager.SRC_devicelist_Device_offline_1);
                break;
            case -130:
                errorText = getSourceString(SrcStringManager.SRC_devicesetting_4G_traffic);
                break;
            case -60:
                errorText = getSourceString(SrcStringManager.SRC_playback_camera_dormant);
                break;
            case -40:
                errorText = getSourceString(SrcStringManager.SRC_preview_video_turnedoff_turn_check);
                break;
            default:
                errorText = getSourceString(SrcStringManager.SRC_Preview_fail_check_network);
                break;
        }
        if(errorText != null) {
            showErrorPromptOnFloat(errorText);
        }

        showErrorView();
    }

    @Override
    public void show4FirstFrame(int type, int playMode) {
        // Without a render pipe the frame is ignored, so a deferred answer stays pending.
        if (mRenderPipe == null) {
            return;
        }
        mIDisplayView.checkShowZoomBar();
        mIsConnected = true;
        if (mIsRequestCall) {
            mIsRequestCall = false;
            call();
        }
    }

    @Override
    public String bridgeTag() {
        // Tag for this fragment's own bridge, used when call status is sent from
        // notifyCallStatusChange.
        return "Live";
    }

    @Override
    public Object onContactAvailable(Bundle data) {
        return null;
    }

    /**
     * Sends the prompt text to the float bridge. Only the network-check message stops play and
     * sets play_need_connect true; with null text the bundle carries a null play_error and no
     * play_need_connect key.
     */
    private void showErrorPromptOnFloat(String text) {
        Bundle resultBundle = new Bundle();
        resultBundle.putString("play_error", text);
        if (text != null) {
            boolean needConnectChannel = text.equals(getSourceString(SrcStringManager.SRC_Preview_fail_check_network));
            if (needConnectChannel) {
                mControlPresenter.stopPlay();
            }
            resultBundle.putBoolean("play_need_connect", needConnectChannel);
        }
        ContactBridge.send(mFloatBridge, resultBundle);
    }

    /**
     * Handles Bundles from the floating prompt: play_prompt_conn true asks for reconnect,
     * play_action true starts play, goes to preview and stops ringing. Both are ignored while the
     * fragment is not user-visible.
     */
    private final ContactBridge.Bridge mFloatBridge = new ContactBridge.Bridge() {
        @Override
        public String bridgeTag() {
            return "float";
        }

        @Override
        public Object onContactAvailable(Bundle data) {
            if (!getUserVisibleHint()) {
                return null;
            }
            if (data.containsKey("play_prompt_conn")) {
                boolean needConnect = data.getBoolean("play_prompt_conn");
                if (needConnect) {
                    // Reconnecting needs the surface and mRenderPipe; the prompt is cleared with
                    // null text whether or not a reconnect was started.
                    if (isSurfaceCreated()) {
                        onSelectScreenChanged(false, 0, getChannel());
                        mRenderPipe.showLoading(getChannel());
                        mControlPresenter.reconnectAndPlay();
                    }
                    showErrorPromptOnFloat(null);
                }
            }
            if (data.containsKey("play_action")) {
                boolean needPlay = data.getBoolean("play_action");
                if (needPlay) {
                    mControlPresenter.startPlay();
                    onGoPreviewClicked(null);
                    if (mMediaPlayer != null) {
                        mMediaPlayer.stop();
                        mMediaPlayer.release();
                        mMediaPlayer = null;
                    }
                    VibrateUtils.getInstance().cancelVibrate();
                }
            }
            return null;
        }
    };

    /**
     * Declines while ringing: stops sound and vibration and backs out, and back() hangs up only if
     * a call was already requested.
     */
    public final void onHandUpClicked(View v) {
        if (getActivity() == null) {
            return;
        }
        if (mMediaPlayer != null) {
            mMediaPlayer.stop();
            mMediaPlayer.release();
            mMediaPlayer = null;
        }
        VibrateUtils.getInstance().cancelVibrate();
        getActivity().onBackPressed();
    }

    /**
     * Ends an active call: hangs up through the presenter, then backs out, where back() may hang
     * up again since mCallStatus is still not -1.
     */
    public final void onTalkHandUpClicked(View v) {
        if (getActivity() == null) {
            return;
        }
        mControlPresenter.hangup();
        getActivity().onBackPressed();
    }

    public final void onAnswerClicked(View v) {
        // The button label tells the two modes apart: after showErrorView it reads as preview-call
        // and leads to preview, otherwise it places a call.
        if (getSourceString(SrcStringManager.SRC_preview_call).equals(mBinding.answerTv.getText().toString())) {
            if (mMediaPlayer != null) {
                mMediaPlayer.stop();
                mMediaPlayer.release();
                mMediaPlayer = null;
            }
            VibrateUtils.getInstance().cancelVibrate();
            onGoPreviewClicked(null);
        } else {
            // Without record-audio permission the press only triggers the permission request; the
            // user must press again once granted.
            if (!XXPermissionManagerUtil.checkRecordAudioPermissionAndRequest(getActivity())) {
                return;
            }
            showCallConnecting();
            // Calls now if the first frame has arrived, otherwise the call is placed later by
            // show4FirstFrame.
            if (mIsConnected) {
                call();
            } else {
                mIsRequestCall = true;
            }
        }
    }

    /**
     * Switches the display to live preview with sound on only for a successful call (status 2),
     * then announces the outcome.
     */
    public final void onGoPreviewClicked(View v) {
        //预览
        boolean isCallSuccess = mCallStatus == 2;
        mIDisplayView.updateSoundStatus(isCallSuccess);
        mIDisplayView.change2Live();
        mIDisplayView.updateSurfaceHelpEnable();
        notifyCallStatusChange(isCallSuccess);
    }

    /**
     * A successful call sends its status under call_status, anything else sends
     * calling_fail_status true; call_action is always true.
     */
    private void notifyCallStatusChange(boolean isCallSuccess) {
        Bundle resultBundle = new Bundle();
        if (isCallSuccess) {
            resultBundle.putInt("call_status", mCallStatus);
        } else {
            resultBundle.putBoolean("calling_fail_status", true);
        }
        resultBundle.putBoolean("call_action", true);
        ContactBridge.sendByStick(this, resultBundle);
    }

    private void call() {
        mControlPresenter.call(false);
        // Status 0 after the request makes onStop, back() and onDestroyView hang up even before a
        // result arrives.
        mCallStatus = 0;
    }

    @Override
    public boolean isOneKeyCall() {
        return true;
    }

    private void showCallConnecting() {
        mBinding.callingTv.setText(SrcStringManager.SRC_call_voice_connection_progress);
        mBinding.answerIv.setImageResource(R.mipmap.one_key_call_loading);
        setCallConnectAnimation();
        mBinding.answerIv.setEnabled(false);
    }

    /**
     * The loading animation is loaded once and cached; without an activity it is skipped for this
     * press and tried again on the next.
     */
    private void setCallConnectAnimation() {
        if (mBinding.answerIv == null) {
            return;
        }
        if (mCallConnectAnimation == null) {
            if (getActivity() != null) {
                mCallConnectAnimation = AnimationUtils.loadAnimation(getActivity(), R.anim.previre_talk_loading_anim);
            }
        }
        if (mCallConnectAnimation == null) {
            return;
        }
        mBinding.answerIv.startAnimation(mCallConnectAnimation);
    }

    @Override
    public boolean back(boolean byUser) {
        // Hangs up and stops play before the base class handles back; the flag keeps onDestroyView
        // from stopping play again.
        if (mCallStatus != -1) {
            mControlPresenter.hangup();
        }
        if (mShouldStopPlay) {
            mControlPresenter.stopPlay();
            mShouldStopPlay = false;
        }
        return super.back(byUser);
    }

    /**
     * Created and started in init, cancelled and nulled in onDestroyView.
     */
    CountDownTimer mExitCountDownTimer;
}
