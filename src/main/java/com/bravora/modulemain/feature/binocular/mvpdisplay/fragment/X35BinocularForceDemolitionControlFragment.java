/*
 * Runs a screen that raises a tamper (force demolition) alarm while it shows a camera preview. On
 * init it registers itself and an inner "float" bridge with ContactBridge, starts playback through
 * the presenter if the surface is ready, and either loops an alarm sound or vibrates, depending on
 * the ringer mode. The buttons either go back to live preview or ask the presenter to disable the
 * alarm; the reply arrives in onCloseResult, which silences the alerts and backs out. back() and
 * onDestroyView() share mShouldStopPlay, so playback is stopped at most once per init.
 */
package com.bravora.modulemain.feature.binocular.mvpdisplay.fragment;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dalvafen.bussiness.bus.ContactBridge;
import com.dalvafen.bussiness.player.RenderPipe;
import com.bravora.commonutils.utils.VibrateUtils;
import com.bravora.modulemain.R;
import com.bravora.modulemain.databinding.MainFragmentBinocularForceFemolitionCtrlLayoutX35Binding;
import com.bravora.modulemain.mvpdisplay.contact.OneKeyCallControlContact;
import com.bravora.modulemain.mvpdisplay.fragment.X35DisplayFragment;
import com.bravora.modulemain.mvpdisplay.presenter.OneKeyCallControlPresenter;
import com.bravora.modulesrc.SrcStringManager;

public class X35BinocularForceDemolitionControlFragment extends X35DisplayFragment<MainFragmentBinocularForceFemolitionCtrlLayoutX35Binding> implements OneKeyCallControlContact.IView, ContactBridge.Bridge {
    
    private static final String TAG = "X35BinocularForceDemolitionControlFragment";
    /**
     * Set by the first onSelectScreenChanged call so that only that call triggers start(); nothing
     * here resets it.
     */
    private boolean mIsStarted = false;
    /**
     * Stays null until onRenderInit runs; show4FirstFrame checks it before acting.
     */
    private RenderPipe mRenderPipe;

    /**
     * Set to true in init and cleared by whichever of back() or onDestroyView() calls stopPlay
     * first, so the other one skips it.
     */
    private boolean mShouldStopPlay = true;

    private final OneKeyCallControlContact.Presenter mControlPresenter = new OneKeyCallControlPresenter();

    /**
     * Only created when the ringer mode is normal, so it stays null in vibrate-only mode; each
     * stop path releases it and nulls it so later paths skip it.
     */
    private MediaPlayer mMediaPlayer;;

    @Override
    public void setArguments(Bundle args) {
        super.setArguments(args);
        // A null bundle is still passed to the base class but is not forwarded to the presenter.
        if (args != null) {
            mControlPresenter.setArguments(args);
        }
    }

    CountDownTimer mExitCountDownTimer;

    @Override
    protected MainFragmentBinocularForceFemolitionCtrlLayoutX35Binding bindView(LayoutInflater inflater, ViewGroup container, boolean attachToRoot) {
        return MainFragmentBinocularForceFemolitionCtrlLayoutX35Binding.inflate(getLayoutInflater(),container,false);
    }

    @Override
    protected void addPresenters() {
        // Hands the presenter to the base class's presenter list.
        addToPresenters(mControlPresenter);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        //退出界面时停止预览
        if (mShouldStopPlay) {
            mControlPresenter.stopPlay();
            mShouldStopPlay = false;
        }
        //取消所有消息
        mHandler.removeCallbacksAndMessages(null);
        mHandler = null;
        if (mExitCountDownTimer != null) {
            mExitCountDownTimer.cancel();
            mExitCountDownTimer = null;
        }
        //停止声音报警 停止振动
        if (mMediaPlayer != null) {
            mMediaPlayer.stop();
            mMediaPlayer.release();
            mMediaPlayer = null;
        }
        VibrateUtils.getInstance().cancelVibrate();
        super.onDestroyView();
        // Unregisters both bridges registered in init, so neither gets bridge traffic after the
        // view is gone.
        ContactBridge.unregister(this);
        ContactBridge.unregister(mFloatBridge);
    }

    private Handler mHandler;
    @Override
    protected void init() {
        initView();
        mShouldStopPlay = true;
        // Created fresh on each init because onDestroyView sets it to null.
        mHandler=new Handler(Looper.getMainLooper());
        // Registered before playback starts so that error prompts from showPlayError can reach the
        // float bridge.
        ContactBridge.register(this);
        ContactBridge.register(mFloatBridge);
        // If the surface is not ready yet, nothing is started here; playback then depends on a
        // later onSelectScreenChanged call.
        if (isSurfaceCreated()) {
            // On the first run this selects the channel and calls start() through the mIsStarted
            // guard, so start() below runs a second time.
            onSelectScreenChanged(false, 0, getChannel());
            // Makes screen index 0 visible and leaves the stick and hide lists null.
            mControlPresenter.changeScreenVisibility(null, new int[] {0}, null);
            start();
        }
        //非正常响铃模式时只振动，否则循环播放警告音
        boolean mute = false;
        if (getContext() != null) {
            AudioManager audioManager = (AudioManager) getContext().getSystemService(Context.AUDIO_SERVICE);
            if (audioManager != null) {
                // Any mode other than normal, such as silent or vibrate, counts as mute and gets
                // vibration instead of sound.
                mute = audioManager.getRingerMode() != AudioManager.RINGER_MODE_NORMAL;
            }
        }
        if (mute) {
            VibrateUtils.getInstance().mixVibrate();
        } else {
            mMediaPlayer = MediaPlayer.create(getContext(), R.raw.demolish_alarm);
            mMediaPlayer.setLooping(true);
            mMediaPlayer.start();
        }
    }

    void onGoPreviewClicked(View view) {
        // Play mode is restored before switching back to the live view.
        mControlPresenter.restorePlayMode();
        if (mMediaPlayer != null) {
            mMediaPlayer.stop();
            mMediaPlayer.release();
            mMediaPlayer = null;
        }
        //返回预览界面
        mIDisplayView.change2Live();
    }

    void onCloseClicked(View view) {
        // Without an activity, no disable request is sent.
        if (getActivity() == null) {
            return;
        }
        //关闭防拆报警
        mControlPresenter.disableTamperAlarm();
    }

    @Override
    public void onCloseResult() {
        // Alerts are silenced first, so they stop even when the activity is already gone.
        if (mMediaPlayer != null) {
            mMediaPlayer.stop();
            mMediaPlayer.release();
            mMediaPlayer = null;
        }
        //停止声音报警 停止振动
        VibrateUtils.getInstance().cancelVibrate();
        if (getActivity() == null) {
            return;
        }
        mControlPresenter.restorePlayMode();
        // Posted to the UI thread, and the activity is checked again because it may detach before
        // the runnable runs; onBackPressed leads to back(), which restores play mode and stops
        // playback.
        getActivity().runOnUiThread(() -> { if (getActivity() != null) { getActivity().onBackPressed(); } });
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onRenderInit(RenderPipe renderPipe) {
        mRenderPipe = renderPipe;
        super.onRenderInit(renderPipe);
    }

    @Override
    public void onScreenVisibilityChanged(int changeMode, int[] stickScreens, int[] showScreens, int[] hideScreens) {
        mControlPresenter.changeScreenVisibility(stickScreens, showScreens, hideScreens);
    }

    @Override
    public void onSelectScreenChanged(boolean fromUser, int oldIndex, int newIndex) {
        // The presenter switches to the new channel on every call; only the first call also starts
        // playback.
        mControlPresenter.selectChannel(newIndex);
        if (!mIsStarted) {
            mIsStarted = true;
            start();
        }
    }

    private void initView() {
        mBinding.goPreviewBtn.setOnClickListener(this::onGoPreviewClicked);
        mBinding.closeBtn.setOnClickListener(this::onCloseClicked);
    }

    @Override
    public void setEnabled(boolean enable, boolean isChangePlayStatus) {
        super.setEnabled(enable, isChangePlayStatus);
        mControlPresenter.setEnabled(enable, isChangePlayStatus);
    }

    @Override
    public void start() {
        // Enables the presenter with a play-status change, the same call setEnabled forwards.
        mControlPresenter.setEnabled(true, true);
    }

    @Override
    public void showCallResult(boolean success, boolean isOpen) {

    }

    @Override
    public void showHangupResult(boolean isOpen){

    }

    @Override
    public void showRecordingResult(boolean success, long recordTime){

    }

    @Override
    public void showPlayError(int error, int mode) {
        // Errors are dropped while the fragment is not visible to the user.
        if (!getUserVisibleHint()) {
            return ;
        }
        String errorStr;
        // Known codes map to specific prompts, for example -60 to the dormant-camera string. Any
        // other code, such as -1, falls to the network-failure string, which
        // showErrorPromptOnFloat treats as needing a reconnect.
        switch (error) {
            case -150:
                errorStr = getSourceString(SrcStringManager.SRC_devicelist_Device_offline_1);
                break;
            case -60:
                errorStr = getSourceString(SrcStringManager.SRC_playback_camera_dormant);
                break;
            case -40:
                errorStr = getSourceString(SrcStringManager.SRC_preview_video_turnedoff_turn_check);
                break;
            case -130:
                errorStr = getSourceString(SrcStringManager.SRC_devicesetting_4G_traffic);
                break;
            default:
                errorStr = getSourceString(SrcStringManager.SRC_Preview_fail_check_network);
                break;
        }
        if (errorStr != null) {
            showErrorPromptOnFloat(errorStr);
        }
    }

    @Override
    public boolean isForceDemolition() {
        // Always reports to the base class that this display is in force demolition mode.
        return true;
    }

    @Override
    public boolean isSetEnable() {
        return true;
    }

    @Override
    public void show4FirstFrame(int position, int mode) {
        // A first frame that arrives before onRenderInit has set the render pipe is ignored.
        if (mRenderPipe == null) {
            return;
        }
        mIDisplayView.checkShowZoomBar();
    }

    private void showErrorPromptOnFloat(String error) {
        // The prompt always goes out in a bundle keyed "play_error"; a null error is sent as a
        // null value.
        Bundle notifyBundle = new Bundle();
        notifyBundle.putString("play_error", error);
        if (error != null) {
            // Only the default network-failure string matches, which stops playback and sets
            // play_need_connect to true; the other prompts set it to false.
            boolean isNetWork = error.equals(getSourceString(SrcStringManager.SRC_Preview_fail_check_network));
            if (isNetWork) {
                mControlPresenter.stopPlay();
            }
            notifyBundle.putBoolean("play_need_connect", isNetWork);
        }
        // Sent to the inner float bridge, which is registered under the tag "float".
        ContactBridge.send(mFloatBridge, notifyBundle);
    }

    @Override
    public String bridgeTag() {
        // Tag under which ContactBridge files this fragment; incoming data to it is ignored.
        return "Live";
    }

    @Override
    public Object onContactAvailable(Bundle data) {
        return null;
    }

    @Override
    public boolean back(boolean checkPlaying) {
        //返回退出界面时一定要恢复播放模式
        mControlPresenter.restorePlayMode();
        // Playback is stopped here so onDestroyView does not stop it a second time.
        if (mShouldStopPlay) {
            mControlPresenter.stopPlay();
            mShouldStopPlay = false;
        }
        return super.back(checkPlaying);
    }

    /**
     * Handles the float bridge in both directions: showErrorPromptOnFloat sends prompts to it, and
     * incoming bundles ask the fragment to reconnect or start playback.
     */
    private final ContactBridge.Bridge mFloatBridge = new ContactBridge.Bridge() {
        @Override
        public String bridgeTag() {
            return "float";
        }

        @Override
        public Object onContactAvailable(Bundle data) {
            //界面不可见时不处理通信
            if (!getUserVisibleHint()) {
                return null;
            }
            // A true "play_prompt_conn" reselects the current channel, shows loading and
            // reconnects, but only if the surface exists; it then sends a null prompt in either
            // case.
            if (data.containsKey("play_prompt_conn") && data.getBoolean("play_prompt_conn")) {
                if (isSurfaceCreated()) {
                    onSelectScreenChanged(false, 0, getChannel());
                    mRenderPipe.showLoading(getChannel());
                    mControlPresenter.reconnectAndPlay();
                }
                showErrorPromptOnFloat(null);
            }
            // A true "play_action" starts playback and also silences the alarm sound and
            // vibration.
            if (data.containsKey("play_action") && data.getBoolean("play_action")) {
                mControlPresenter.startPlay();
                //停止声音报警 停止振动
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
