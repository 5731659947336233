/*
 * Shows a full-screen doorbell live view for one device channel and lets the user toggle sound,
 * start or end two-way talk, and hang up. The activity is the view side of LiveControlPresenter:
 * init reads the device uid and channel from the intent, closes the screen when DeviceListManager
 * finds no such device, and hands both values to the presenter. Playback first begins when the
 * render pipe reports its surface, in onSurfaceCreated, and is then restarted in onResume and
 * stopped in onPause. Talk is a two-step exchange: onClickTalkFl asks the presenter to call, and
 * showCallResult receives the outcome and sets isOnTalking. Many of the interface callbacks have
 * empty bodies.
 */
package com.bravora.modulemain.mvpdisplay.activity;

import android.graphics.Insets;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowInsets;
import android.view.WindowManager;

import com.app.jagles.video.GLRenderHelper;
import com.dalvafen.bussiness.player.RenderPipe;
import com.dalvafen.bussiness.player.listener.SurfaceCallback;
import com.dalvafen.modulelist.manager.DeviceListManager;
import com.dalvafen.modulelist.pojo.wrapper.DeviceWrapper;
import com.bravora.commonutils.dialog.AlertToast;
import com.bravora.commonutils.mvpbase.BaseMVPActivity;
import com.bravora.commonutils.pojo.Size;
import com.bravora.commonutils.utils.PermissionUtil;
import com.bravora.commonutils.weight.GLSurfaceViewOrg;
import com.bravora.modulemain.R;
import com.bravora.modulemain.databinding.MainMvpdisplayActivityDoorbellDisplayBinding;
import com.bravora.modulemain.helper.log.DisplayLogCollector;
import com.bravora.modulemain.helper.log.DisplayLogger;
import com.bravora.modulemain.mvpdisplay.contact.LiveControlContact;
import com.bravora.modulemain.mvpdisplay.presenter.LiveControlPresenter;
import com.bravora.modulesrc.SrcStringManager;

public class DoorbellDisplayActivity extends BaseMVPActivity<MainMvpdisplayActivityDoorbellDisplayBinding> implements LiveControlContact.IView {
    private static final String TAG = DoorbellDisplayActivity.class.getSimpleName();

    /**
     * Single presenter that drives playback, sound and talk; it receives the uid and channel as a
     * Bundle in initData.
     */
    private final LiveControlPresenter mLiveControlPresenter = new LiveControlPresenter();
    private DisplayLogCollector mLogger;

    /**
     * Holds the first render pipe handed to onRenderInit; later pipes are ignored while this is
     * non-null.
     */
    private RenderPipe mRenderPipe;

    /**
     * Set true only by the surface callback and never reset here; onResume uses it to skip
     * startPlay before the surface exists.
     */
    private boolean mIsSurfaceCreated = false;

    private int mCurrentChannel;

    /**
     * Desired sound state, starting on; applied when the surface appears and flipped by the voice
     * button.
     */
    private boolean isOpenSound = true;

    private AlertToast mStateToast;

    /**
     * Becomes true only through a successful showCallResult; onDestroy reads it to decide whether
     * talk must be released and hung up.
     */
    private boolean isOnTalking; // 标记对讲状态

    /**
     * Guards showStateTipDialog so repeated play errors show one tip and schedule one finish.
     */
    private boolean isTipShowing = false;


    @Override
    protected MainMvpdisplayActivityDoorbellDisplayBinding bindView() {
        return MainMvpdisplayActivityDoorbellDisplayBinding.inflate(getLayoutInflater());
    }

    @Override
    protected void addPresenters() {
        addToPresenters(mLiveControlPresenter);
    }

    @Override
    protected void init() {
        // A missing or unknown uid ends the activity before any view or presenter setup, so
        // initData and initView never run in that case.
        String uid = getIntent().getStringExtra("uid_key");
        mCurrentChannel = getIntent().getIntExtra("channel", 0);

        DeviceWrapper wrapper = DeviceListManager.getDefault().findDevice(uid);
        if (wrapper == null) {
            finish();
            return;
        }

        initData();
        initView();
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Before the render surface exists this skips startPlay; playback then begins from
        // onSurfaceCreated instead.
        if (isSurfaceCreated()) {
            mLiveControlPresenter.startPlay();
        }
    }

    @Override
    protected void onPause() {
        // Stopping playback here pairs with the startPlay call in onResume.
        mLiveControlPresenter.stopPlay();
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        View decorView = getWindow().getDecorView();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Removes the insets listener installed by changeLand, so the decor view no longer
            // holds this activity's callback.
            decorView.setOnApplyWindowInsetsListener(null);
        }
        if (null != mLogger) {
            // The collected display log is sent once, at teardown.
            mLogger.upload();
        }
        // 停止说话
        if (isOnTalking) {
            // An active talk session is released and hung up before the activity goes away; when
            // no call ever succeeded nothing is sent.
            mLiveControlPresenter.releaseTalk();
            mLiveControlPresenter.hangup();
        }
        super.onDestroy();
    }

    private void initData() {
        // The logger is created here, tagged with the device uid below, and handed out through
        // getLogger.
        mLogger = new DisplayLogger(this);
        String uid = getIntent().getStringExtra("uid_key");
        mCurrentChannel = getIntent().getIntExtra("channel", 0);

        Bundle bundle = new Bundle();
        bundle.putString("uid_key", uid);
        bundle.putInt("channel", mCurrentChannel);
        // The presenter gets the uid and channel under the same keys the intent used.
        mLiveControlPresenter.setArguments(bundle);

        mLogger.id(uid);
        mLogger.spilt(0);
        mLogger.install(0);
    }

    private void initView() {
        changeLand();
        mBinding.commonDisplayBellTop.displayDoorBellTalkingTv.setText(getSourceString(SrcStringManager.SRC_preview_doorbell_intercoming));
        mBinding.commonDisplayBellBottom.displayDoorBellHangUpIv.setImageResource(R.mipmap.icon_doorbell_hold);
        // Swaps the hang-up icon to its pressed image on down and back on up; returning false
        // leaves the event unconsumed, so the click listener on the same view still runs
        // onClickHangUpFl.
        mBinding.commonDisplayBellBottom.displayDoorBellHangUpIv.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    mBinding.commonDisplayBellBottom.displayDoorBellHangUpIv.setImageResource(R.mipmap.icon_doorbell_hold_pre);
                } else if (event.getAction() == MotionEvent.ACTION_UP) {
                    mBinding.commonDisplayBellBottom.displayDoorBellHangUpIv.setImageResource(R.mipmap.icon_doorbell_hold);
                }
                return false;
            }
        });
        mBinding.commonDisplayBellTop.displayDoorBellTalkingIv.setImageResource(R.mipmap.icon_doorbell_voice_speak);
        mBinding.commonDisplayBellBottom.displayDoorBellVoiceIv.setImageResource(com.bravora.modulesrc.R.mipmap.icon_doorbell_voice_open);

        mBinding.commonDisplayBellBottom.displayDoorBellLl.setBackgroundColor(getResources().getColor(R.color.src_trans));
        mBinding.commonDisplayBellBottom.displayDoorBellLl.setVisibility(View.VISIBLE);

        // Each bottom control routes to one handler below.
        mBinding.commonDisplayBellBottom.displayDoorBellVoiceFl.setOnClickListener(this::onClickVoiceFl);
        mBinding.commonDisplayBellBottom.displayDoorBellHangUpIv.setOnClickListener(this::onClickHangUpFl);
        mBinding.commonDisplayBellBottom.displayDoorBellTalkFl.setOnClickListener(this::onClickTalkFl);
    }

    protected void changeLand() {
        WindowManager.LayoutParams params = getWindow().getAttributes();
        // Fullscreen and no-limits flags let the video draw under the status and navigation bars.
        params.flags = params.flags | WindowManager.LayoutParams.FLAG_FULLSCREEN;
        getWindow().setAttributes(params);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        final View view = getWindow().getDecorView();

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            view.setOnApplyWindowInsetsListener(new View.OnApplyWindowInsetsListener() {
                public WindowInsets onApplyWindowInsets(View v, WindowInsets insets) {
                    // When any system window inset is non-zero the insets are rewritten: from
                    // Android Q all four become zero, and before Q the left, right and bottom
                    // insets are kept while the top is set to zero. Example: left 0, top 60, right
                    // 0, bottom 120 becomes 0, 0, 0, 120 before Q and 0, 0, 0, 0 from Q.
                    int left = insets.getSystemWindowInsetTop();
                    int top = insets.getSystemWindowInsetBottom();
                    int right = insets.getSystemWindowInsetLeft();
                    int bottom = insets.getSystemWindowInsetRight();
                    if (left > 0 || right > 0 || top > 0 || bottom > 0) {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                            insets = new WindowInsets.Builder(insets).setSystemWindowInsets(Insets.of(0, 0, 0, 0)).build();
                        } else {
                            insets = insets.replaceSystemWindowInsets(right, 0, bottom, top);
                        }
                    }
                    return insets;
                }
            });
        }
        // Hides the navigation bar at once; the listener below re-applies an immersive set of
        // flags each time system UI visibility changes, so the bars are hidden again after they
        // appear.
        view.setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
        view.setOnSystemUiVisibilityChangeListener(
                new View.OnSystemUiVisibilityChangeListener() {
                    public void onSystemUiVisibilityChange(int visibility) {
                        view.setSystemUiVisibility(
                                View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                                        | View.SYSTEM_UI_FLAG_FULLSCREEN
                                        | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                                        | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                                        | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                                        | View.SYSTEM_UI_FLAG_IMMERSIVE);
                    }
                });
    }

    void onClickVoiceFl(View view) {
        // The flag is flipped first, and the same new value drives both the presenter and the
        // icon, so they stay in step.
        isOpenSound = !isOpenSound;
        // 开启关闭声音
        mLiveControlPresenter.enableSound(isOpenSound, false, true);
        mBinding.commonDisplayBellBottom.displayDoorBellVoiceIv.setImageResource(isOpenSound ? R.mipmap.icon_doorbell_voice_open : R.mipmap.icon_doorbell_voice_off);
    }

    void onClickHangUpFl(View view) {
        // Finishing leads to onPause stopping playback and onDestroy ending any talk session.
        finish();
    }

    void onClickTalkFl(final View view) {
        // Without record permission the click only requests it; the user must tap again after
        // granting.
        if (!PermissionUtil.isHasRecordPermission(this)) {
            PermissionUtil.requestRecordPermission(this);
            return;
        }
        // When already talking, the session ends right away on this side, without waiting for a
        // presenter result.
        if (isOnTalking) {
            isOnTalking = false;
            mLiveControlPresenter.releaseTalk();
            mLiveControlPresenter.hangup();
            handleTalkUI(isOnTalking);
        } else {
            // The button stays disabled with a connecting icon until showCallResult re-enables it,
            // so a second call cannot start while one is pending.
            view.setEnabled(false);
            mBinding.commonDisplayBellBottom.displayDoorBellTalkIv.setImageResource(R.mipmap.icon_doorbell_voice_speak_connect);
            mLiveControlPresenter.call();
        }
    }

    public String getSourceString(int ResId) {
        return this.getResources().getString(ResId);
    }

    @Override
    public void showCallResult(boolean newState, boolean showPrompt) {
        // 对讲结果
        if (isFinishing()) {
            return;
        }
        mBinding.commonDisplayBellBottom.displayDoorBellTalkFl.setEnabled(true);
        // Only a successful result starts sending audio and turns sound on; a failure just resets
        // the flag and shows the failure toast.
        if (newState) {
            isOnTalking = true;
            showToast(getSourceString(SrcStringManager.SRC_preview_doorbell_intercom_success));
            // 开始说话
            mLiveControlPresenter.talk(false);
            // 打开声音
            mLiveControlPresenter.enableSound(true, false);

        } else {
            isOnTalking = false;
            showToast(getSourceString(SrcStringManager.SRC_preview_intercom_fail));
        }
        handleTalkUI(isOnTalking);
    }

    /**
     * Sets the talk icon and the top talking banner together, so both follow the flag passed in.
     */
    private void handleTalkUI(boolean isTalking) {
        if (isTalking) {
            mBinding.commonDisplayBellBottom.displayDoorBellTalkIv.setImageResource(R.mipmap.icon_doorbell_voice_speaking);
            mBinding.commonDisplayBellTop.displayDoorBellTalkingFl.setVisibility(View.VISIBLE);
        } else {
            mBinding.commonDisplayBellBottom.displayDoorBellTalkIv.setImageResource(R.mipmap.icon_doorbell_voice_speak);
            mBinding.commonDisplayBellTop.displayDoorBellTalkingFl.setVisibility(View.GONE);
        }
    }

    @Override
    public void showPlayError(final int error, int channel) {
        // 播放视频失败
        final String tip;

        // Maps the presenter's error code to a tip string: -30, -20, -40 and -150 each pick their
        // own resource, and any other value, for example -1, falls to the generic playback-failure
        // text.
        switch (error) {
            case -30:
                tip = getSourceString(SrcStringManager.SRC_preview_fail_to_play_channel_full);
                break;
            case -20:
                tip = getSourceString(SrcStringManager.SRC_play_error_tips_2);
                break;
            case -40:
                tip = getSourceString(SrcStringManager.SRC_preview_no_video_service_off);
                break;
            case -150:
                tip = getSourceString(SrcStringManager.SRC_devicelist_Device_offline_1);
                break;
            default:
                tip = getSourceString(SrcStringManager.SRC_preview_no_video_playback_fail);
                break;
        }

        // Posting through runOnUiThread lets this callback be called from any thread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                showStateTipDialog(tip);
            }
        });
    }

    private void showStateTipDialog(String tip) {
        // The toast is built only once, with the first tip's text and image; later calls reuse it
        // as built.
        if (null == mStateToast) {
            mStateToast = new AlertToast(this);
            mStateToast.setImageText(tip);
            mStateToast.setImageResource(R.mipmap.equipment_tip_3);
        }
        // Once a tip is shown the flag stays set, so further errors neither show again nor
        // schedule another finish.
        if (isTipShowing) {
            return;
        }
        isTipShowing = true;
        mStateToast.show();

        // The activity closes 300 ms after the tip appears; the no-argument Handler binds to the
        // current thread's looper, which is the UI thread here because this runs from
        // runOnUiThread.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                finish();
            }
        }, 300);
    }

    @Override
    public void dismissChannelDialog() {

    }

    @Override
    public void onGLRenderHelperInit(GLRenderHelper glRenderHelper) {

    }

    @Override
    public void show4FirstFrame(int screen, int resolution) {

    }

    @Override
    public void setDisplayAspect(float aspect) {

    }

    @Override
    public void showPanelState(boolean forcePanelListener) {

    }

    @Override
    public void showChannelDialog(View anchor) {

    }

    @Override
    public void showAspectDialog() {

    }

    @Override
    public void showAllPTZLayout() {

    }

    @Override
    public void showHalfPTZLayout() {

    }

    @Override
    public void showHangupResult(boolean newState) {

    }

    @Override
    public void showRecordingResult(boolean newState, long recId) {

    }

    @Override
    public void showCaptureResult(boolean result, String filePath, boolean showPrompt) {

    }

    @Override
    public void showThumbCaptureResult() {

    }

    @Override
    public void showAlarmDialog() {

    }

    @Override
    public boolean ptzMoreLayoutIsShowing() {
        // This screen never shows a PTZ more-layout, so the presenter always gets false.
        return false;
    }

    @Override
    public void showHidePtzMoreLayout(boolean forceHiden) {

    }

    @Override
    public void updatePtzGesture(boolean isFishEye) {

    }

    @Override
    public boolean isLandscapeDisplay() {
        return false;
    }

    @Override
    public void showStreamState(int streamState) {

    }

    @Override
    public boolean isSurfaceCreated() {
        // Reflects only the surface callback registered in onRenderInit.
        return mIsSurfaceCreated;
    }

    @Override
    public int getChannel() {
        // Channel taken from the intent in init, defaulting to 0.
        return mCurrentChannel;
    }

    @Override
    public void onRenderInit(RenderPipe renderPipe) {
        // Only the first pipe gets a surface callback; a later call with another pipe is ignored.
        if (mRenderPipe == null) {
            mRenderPipe = renderPipe;
            renderPipe.setSurfaceCallback(new SurfaceCallback() {
                @Override
                public void onSurfaceCreated(int width, int height) {
                    // Setting the flag first lets later onResume calls start playback directly.
                    mIsSurfaceCreated = true;

                    // 关闭OSD
                    mRenderPipe.disableOSDTexture();
                    // 选择通道
                    mLiveControlPresenter.selectChannel(mCurrentChannel);
                    // The presenter and the render pipe are pointed at the same channel before
                    // that channel is made visible and the presenter enabled.
                    mRenderPipe.selectScreen(mCurrentChannel);
                    // 展示通道
                    mLiveControlPresenter.changeScreenVisibility(null, new int[]{mCurrentChannel}, null);
                    // 开始播放
                    mLiveControlPresenter.setEnabled(true, true);
                    // 打开或关闭声音
                    mLiveControlPresenter.enableSound(isOpenSound, false);
                }
            });
        }
    }

    @Override
    public void hlsLiveStreamStartPlay() {

    }

    @Override
    public void hlsLiveStreamStopPlay() {

    }

    @Override
    public void showRecordStatus(int status) {

    }

    @Override
    public void hideRecordStatus() {

    }

    @Override
    public GLSurfaceViewOrg getGLSurfaceView() {
        // The presenter renders into the binding's displayView.
        return mBinding.displayView;
    }

    @Override
    public void showBatteryReconnectTips() {

    }

    @Override
    public void handleBatteryLowPower() {

    }

    @Override
    public void hidePlayButton() {

    }

    @Override
    public void showPlayButton() {

    }

    @Override
    public boolean isPlayButtonShowing() {
        return false;
    }

    @Override
    public Size getScreenSize() {
        // Returns null, so callers get no screen size from this view.
        return null;
    }

    @Override
    public DisplayLogCollector getLogger() {
        // Null until initData runs.
        return mLogger;
    }

    @Override
    public void remindDevPwdEmpty(DeviceWrapper deviceWrapper, boolean isPass) {

    }
}
