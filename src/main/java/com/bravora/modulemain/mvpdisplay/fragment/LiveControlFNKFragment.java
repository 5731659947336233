package com.bravora.modulemain.mvpdisplay.fragment;

import android.content.DialogInterface;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.NinePatchDrawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.Surface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.res.ResourcesCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.app.jagles.util.Memory;
import com.dalvafen.bussiness.bus.ContactBridge;
import com.dalvafen.bussiness.player.RenderPipe;
import com.dalvafen.modulelist.pojo.wrapper.DeviceWrapper;
import com.bravora.commonutils.dialog.AlertDialog;
import com.bravora.commonutils.dialog.CommonDialog;
import com.bravora.commonutils.dialog.CommonTipDialog;
import com.bravora.commonutils.permission.XXPermissionManagerUtil;
import com.bravora.commonutils.utils.ActivityUtils;
import com.bravora.commonutils.utils.DateUtil;
import com.bravora.commonutils.utils.DisplayUtil;
import com.bravora.commonutils.utils.PermissionUtil;
import com.bravora.commonutils.weight.JAToast;
import com.bravora.modulemain.R;
import com.bravora.modulemain.adapter.DisplayFunctionRecyclerAdapter;
import com.bravora.modulemain.databinding.MainFragmentFnkLiveCtrlLayoutBinding;
import com.bravora.modulemain.dialog.MultiItemWrapperWindow;
import com.bravora.modulemain.dialog.TalkPopupWindow;
import com.bravora.modulemain.helper.display.DisplayFunctionViewHelper;
import com.bravora.modulemain.listenner.OnMultiItemClickListener;
import com.bravora.modulemain.mvpdisplay.contact.LiveConfigContact;
import com.bravora.modulemain.mvpdisplay.contact.LiveControlContact;
import com.bravora.modulemain.mvpdisplay.contact.PTZControlContact;
import com.bravora.modulemain.mvpdisplay.presenter.LiveConfigPresenter;
import com.bravora.modulemain.mvpdisplay.presenter.LiveControlPresenter;
import com.bravora.modulemain.mvpdisplay.presenter.PTZControlPresenter;
import com.bravora.modulemain.pojo.FunctionViewInfo;
import com.bravora.modulemain.pojo.MultiItemData;
import com.bravora.modulemain.widget.JARemoteSensorV2;
import com.bravora.modulesrc.SrcStringManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

/**
 * Live-view fragment that is at once the presenters' view, the "Live" bridge endpoint, the PTZ
 * joystick listener and the listener for every key adapter, so key events, presenter results and
 * bridge messages all end up in this one instance.
 */
public class LiveControlFNKFragment extends DisplayFragment<MainFragmentFnkLiveCtrlLayoutBinding> implements LiveConfigContact.IView,
        LiveControlContact.IView, ContactBridge.Bridge, JARemoteSensorV2.RemoteSensorActionListener,
        DisplayFunctionRecyclerAdapter.FunctionViewStateListener, AlertDialog.OnChannelAlertDialogClickListener {
    /**
     * Split-screen picker, built on first use in showSplitWindow and filled later by
     * updateSplitDialog.
     */
    private MultiItemWrapperWindow mSplitWindow;
    /**
     * Last split mode passed through setDisplaySplitMode. setEnabled re-applies it when the view
     * is really enabled again, and onScreenVisibilityChanged resets it to 0 for mode 2.
     */
    private int mPreviousSplitMode;
    /**
     * Push-to-talk popup, created on the first ACTION_DOWN on the talk key and reused after that;
     * onPause and showPlayError dismiss it if it is still showing.
     */
    private TalkPopupWindow mTalkDialog;

    /**
     * The two presenters are created with the fragment so setArguments can hand them the bundle
     * before any view exists.
     */
    private final LiveConfigContact.Presenter mLiveConfigPresenter = new LiveConfigPresenter();
    private final LiveControlContact.Presenter mLiveControlPresenter = new LiveControlPresenter();

    /**
     * Usual and minor keys start empty and are filled only by the presenter's bind* callbacks;
     * both lists are handed to their adapters in initAdapter.
     */
    protected final List<FunctionViewInfo> mUsualFunctionList = new ArrayList<>();
    protected final List<FunctionViewInfo> mMinorFunctionList = new ArrayList<>();
    private final List<FunctionViewInfo> mMainFunctionList = new ArrayList<>();
    private final List<FunctionViewInfo> mTalkFunctionList = new ArrayList<>();
    /**
     * True when the view is rebuilt from saved state; init uses it to drop the light and PTZ child
     * fragments left behind and then sets it back to false.
     */
    private boolean mRestore;
    /**
     * Guards onSelectScreenChanged so its start() call happens only on the first channel selection
     * in this instance.
     */
    private boolean mIsStarted = false;
    private DisplayFunctionRecyclerAdapter mUsualFunctionAdapter;
    protected DisplayFunctionRecyclerAdapter mMinorFunctionAdapter;
    private DisplayFunctionRecyclerAdapter mMainFunctionAdapter;
    private DisplayFunctionRecyclerAdapter mTalkAdapter;
    private Fragment mLightFragment;
    /**
     * Call state: -1 idle, 0 dialing (set in call), 1 one-way talk connected, 2 two-way talk
     * connected. It is also sent to other views through the "Live" bridge.
     */
    private int mCallStatus = -1;
    private Fragment mPresetFragment;
    private final List<Integer> showPowerLowDialogChannelList = new ArrayList<>();
    /**
     * Zero-based channels that reported error -30 on a multi-channel device; it is kept sorted and
     * cleared in onDestroyView.
     */
    private final ArrayList<Integer> mMultiChannelOpenFailedList = new ArrayList<>();
    /**
     * Whether cruise keys are offered; it is saved under "SUPPORT_CRUISE" so a rebuilt view can
     * re-announce cruise in setEnabled.
     */
    private boolean mSupportCruise;
    /**
     * Receives light-panel state under the "Light" tag and is also the channel used to send that
     * state in notifyLightStatusChange.
     */
    private final ContactBridge.Bridge mLightBridge = new ContactBridge.Bridge() {
        @Override
        public String bridgeTag() {
            return "Light";
        }

        @Override
        public Object onContactAvailable(@NonNull Bundle data) {
            // A missing key counts as closed, so an empty bundle closes an open panel.
            boolean lightOpen = data.getBoolean("light_panel_open", false);
            // Toggles the panel only when the requested state differs from what is shown now,
            // which avoids re-running showLightPanel (and its fragment setup) for a state already
            // shown.
            if (lightOpen != (mBinding.displayFunctionLightFl.getVisibility() == View.VISIBLE)) {
                showLightPanel(lightOpen);
            }

            return null;
        }
    };
    /**
     * Registered only for its "PTZ" tag; it ignores what it receives.
     */
    private final ContactBridge.Bridge mPTZBridge = new ContactBridge.Bridge() {
        @Override
        public String bridgeTag() {
            return "PTZ";
        }

        @Override
        public Object onContactAvailable(@NonNull Bundle data) {
            return null;
        }
    };
    /**
     * Null until bindPTZFunction runs with arguments present, so every PTZ path checks it or runs
     * only after PTZ is bound.
     */
    private PTZControlContact.Presenter mPTZControlPresenter;
    /**
     * Used to send "bundle_enable_state" from notifyPtzEnableStatusChange; incoming data is
     * ignored.
     */
    private final ContactBridge.Bridge mPtzChangeBridge = new ContactBridge.Bridge() {
        @Override
        public String bridgeTag() {
            return "PTZ_CHANGE";
        }

        @Override
        public Object onContactAvailable(@NonNull Bundle data) {
            return null;
        }
    };

    /**
     * Two-way channel with the floating overlay: prompts, battery, LTE and cruise messages are
     * sent on it, and cruise, reconnect and play commands arrive on it.
     */
    private final ContactBridge.Bridge mFloatBridge = new ContactBridge.Bridge() {
        @Override
        public String bridgeTag() {
            return "float";
        }

        @Override
        public Object onContactAvailable(@NonNull Bundle data) {
            // Commands are dropped while this page is not the one shown to the user, so a hidden
            // page never starts cruise or playback.
            if (!getUserVisibleHint()) {
                return null;
            }

            // Cruise start is logged and toasted only when startCruise returns true; stopping is
            // always logged and always asks the presenter to stop.
            if (data.containsKey("cruise_opt")) {
                boolean run = data.getBoolean("cruise_opt");
                if (run) {
                    if (mLiveControlPresenter.startCruise()) {
                        mIDisplayView.getLogger().criuseOn(1);
                        showToast(SrcStringManager.SRC_preview_turn_on_auto_cruise);
                    }
                } else {
                    mIDisplayView.getLogger().criuseOn(0);
                    mLiveControlPresenter.stopCruise();
                }
            }

            // A reconnect request replays the current channel only when the render surface exists,
            // yet it always clears the play prompt and its icon.
            if (data.containsKey("play_prompt_conn")) {
                boolean reconn = data.getBoolean("play_prompt_conn");
                if (reconn) {
                    // Same sequence as init: re-select the current channel, configure it, show the
                    // loading state, then reconnect and play.
                    if (isSurfaceCreated()) {
                        onSelectScreenChanged(false, 0, getChannel());
                        mLiveConfigPresenter.configPlayChannel();
                        mRenderPipe.showLoading(getChannel());
                        mLiveControlPresenter.reconnectAndPlay();
                    }
                    showPlayPromptOnFloat(null, 0);
                }
            }

            // Only a true value starts playback; false is accepted and does nothing.
            if (data.containsKey("play_action")) {
                boolean start = data.getBoolean("play_action");
                if (start) {
                    mLiveControlPresenter.startPlay();
                }
            }

            return null;
        }
    };
    /**
     * Stream-quality picker, built once in showDefinitionWindow; it is dismissed on a turn to
     * landscape and released in onDestroyView.
     */
    private MultiItemWrapperWindow mDefinitionWindow;
    /**
     * Set in onRenderInit; split mode, display mode, install mode and texture cleanup are all read
     * from it.
     */
    private RenderPipe mRenderPipe;
    private boolean mFocus = true;
    /**
     * Permission dialog shown by onRequestPermissionsResult; it is built once and reshown on later
     * denials.
     */
    private AlertDialog mRecordDialog;
    /**
     * True while the alarm countdown runs. Clicking the alarm key, a call, leaving or destroying
     * the view cancels it through cancelAlarmStateShow.
     */
    private boolean mIsAlarm = false;
    /**
     * Views of the alarm key's row, looked up and cached in alarmCountdown and set to null in
     * onDestroyView because they belong to the destroyed RecyclerView.
     */
    private ImageView mIvAlarmIcon;
    private TextView mTvAlarm;
    /**
     * One 15-second timer, built on first use and restarted on each new alarm.
     */
    private CountDownTimer mAlarmCountdownTimer;
    private CommonTipDialog mAlarmTipsDialog;


    /**
     * Hands a non-null argument bundle to both presenters as well as storing it, so they know the
     * device and channel before init runs.
     */
    @Override
    public void setArguments(Bundle bundle) {
        super.setArguments(bundle);

        if (bundle != null) {
            mLiveConfigPresenter.setArguments(bundle);
            mLiveControlPresenter.setArguments(bundle);
        }
    }

    /**
     * Inflates the layout with the fragment's own inflater and never attaches it here; the
     * inflater and attach flag passed in are not used.
     */
    @Override
    protected MainFragmentFnkLiveCtrlLayoutBinding bindView(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return MainFragmentFnkLiveCtrlLayoutBinding.inflate(getLayoutInflater(), parent, false);
    }

    /**
     * Registers both presenters with the base class. The PTZ presenter is not in this list, since
     * it is built later in bindPTZFunction.
     */
    @Override
    protected void addPresenters() {
        addToPresenters(mLiveConfigPresenter);
        addToPresenters(mLiveControlPresenter);
    }

    /**
     * Before delegating, notes that this is a restore and reads back the saved cruise flag, so
     * init and setEnabled see them.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            mRestore = true;
            mSupportCruise = savedInstanceState.getBoolean("SUPPORT_CRUISE", false);
        }
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    /**
     * Saves only the cruise flag; every other piece of panel state is rebuilt by the presenters
     * after a restore.
     */
    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        outState.putBoolean("SUPPORT_CRUISE", mSupportCruise);

        super.onSaveInstanceState(outState);
    }

    /**
     * Sets up the view in order: the adapters are built first because the bind* callbacks pass
     * them to mViewHelper, then the function keys are configured, then playback is prepared when
     * the surface already exists.
     */
    @Override
    protected void init() {
        initView();

        mLiveConfigPresenter.configFunction();
        // With an existing surface, channel selection runs before configPlayChannel and start().
        // onSelectScreenChanged may already have called start() once, so start() can run twice
        // here.
        if (isSurfaceCreated()) {
            onSelectScreenChanged(false, 0, getChannel());
            mLiveConfigPresenter.configPlayChannel();
            start();
        }

        // Binds all four adapters to the helper so later press and enable updates reach whichever
        // row holds a key.
        mViewHelper.bindAdapter2View(mUsualFunctionAdapter);
        mViewHelper.bindAdapter2View(mMinorFunctionAdapter);
        mViewHelper.bindAdapter2View(mMainFunctionAdapter);
        mViewHelper.bindAdapter2View(mTalkAdapter);

        // This fragment and its four bridges are registered here and unregistered in
        // onDestroyView; messages sent before init are not delivered to this instance.
        ContactBridge.register(this);
        ContactBridge.register(mLightBridge);
        ContactBridge.register(mPTZBridge);
        ContactBridge.register(mFloatBridge);
        ContactBridge.register(mPtzChangeBridge);

        // After a restore the old light and PTZ panels are removed, because mLightFragment and
        // mPresetFragment start as null and showLightPanel or showPresetPanel will add fresh ones
        // when needed.
        if (mRestore) {
            Fragment fragment = getChildFragmentManager().findFragmentByTag(LightControlFragment.class.getSimpleName());
            if (fragment != null) {
                ActivityUtils.removeFragment(getChildFragmentManager(), fragment);
            }

            fragment = getChildFragmentManager().findFragmentByTag(PTZControlFragment.class.getSimpleName());
            if (fragment != null) {
                ActivityUtils.removeFragment(getChildFragmentManager(), fragment);
            }
            mRestore = false;
        }
    }

    /**
     * Restarts playback only for the visible page with a live surface, and clears the error and
     * play prompts only when startPlay returns true.
     */
    @Override
    public void onResume() {
        mFocus = true;

        super.onResume();
        if (getUserVisibleHint()) {
            mLiveControlPresenter.onResume();

            if (isSurfaceCreated()) {
                if (mLiveControlPresenter.startPlay()) {
                    showErrorPromptOnFloat(null);
                    showPlayPromptOnFloat(null, 0);
                }
            }
        }
    }

    /**
     * On becoming visible, re-applies the PTZ gesture setting read from the presenter; nothing
     * happens before PTZ is bound.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser && mPTZControlPresenter != null) {
            updatePtzGesture(mPTZControlPresenter.isPtzGestureEnable(true));
        }
    }

    /**
     * The visible page stops everything tied to the foreground before super.onPause: playback
     * (except an HLS live stream), all recordings and sound. The stop-state key disabling is also
     * applied.
     */
    @Override
    public void onPause() {
        mFocus = false;

        if (getUserVisibleHint()) {
            mLiveControlPresenter.onPause();

            // An HLS live stream is left playing; other streams are stopped.
            if (!mLiveControlPresenter.isPlayHlsLiveStream()) {
                mLiveControlPresenter.stopPlay();
            }
            mLiveControlPresenter.stopAllRecord();
            showStopPlayState();

            mLiveControlPresenter.enableSound(false, true);

            // If the user is still holding the talk key, a synthetic ACTION_UP is fed through
            // onFunctionViewTouch. That dismisses the popup and calls releaseTalk exactly as a
            // finger lift would, and the talk key's pressed state is reset first.
            if (mTalkDialog != null && mTalkDialog.isShowing()) {
                FunctionViewInfo talkViewInfo = mViewHelper.getFunctionView(R.id.display_function_key_talk);
                mViewHelper.setPressStatus(talkViewInfo, false, false);
                long currentUpTimeMillis = SystemClock.uptimeMillis();
                // A null parent is enough here because the talk branch of onFunctionViewTouch
                // never reads it.
                onFunctionViewTouch(null, talkViewInfo, 0,
                        MotionEvent.obtain(currentUpTimeMillis, currentUpTimeMillis + 100, MotionEvent.ACTION_UP, 0, 0, 0));
            }
        }

        super.onPause();
    }

    /**
     * Tears down in order: hang up any call that is not idle, cancel a running alarm while the
     * cached alarm views are still set, drop those views, stop playback and close the definition
     * window. Only after super runs are the bridges unregistered and the per-view lists cleared.
     */
    @Override
    public void onDestroyView() {
        if (mCallStatus != -1) {
            mLiveControlPresenter.hangup();
        }

        if (mIsAlarm) {
            mLiveControlPresenter.cancelAlarm();
            cancelAlarmStateShow();
        }
        mIvAlarmIcon = null;
        mTvAlarm = null;

        mLiveControlPresenter.stopPlay();

        if (mDefinitionWindow != null) {
            if (mDefinitionWindow.isShowing()) {
                mDefinitionWindow.dismiss();
            }
            mDefinitionWindow = null;
        }

        super.onDestroyView();
        ContactBridge.unregister(this);
        ContactBridge.unregister(mLightBridge);
        ContactBridge.unregister(mPTZBridge);
        ContactBridge.unregister(mFloatBridge);
        ContactBridge.unregister(mPtzChangeBridge);

        showPowerLowDialogChannelList.clear();
        mMultiChannelOpenFailedList.clear();
    }

    /**
     * Each of the four rows uses a horizontal, non-reversed LinearLayoutManager; initAdapter must
     * run first so the adapters set here are not null.
     */
    private void initView() {
        initAdapter();

        mBinding.displayFunctionControlRv.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        mBinding.displayFunctionControlRv.setAdapter(mUsualFunctionAdapter);

        mBinding.displayFunctionControl2Rv.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        mBinding.displayFunctionControl2Rv.setAdapter(mMinorFunctionAdapter);

        mBinding.displayFunctionControl3Rv.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        mBinding.displayFunctionControl3Rv.setAdapter(mMainFunctionAdapter);

        mBinding.displayFunctionTalkRv.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        mBinding.displayFunctionTalkRv.setAdapter(mTalkAdapter);
    }

    /**
     * Builds the four adapters over the shared lists, sized from the display's screen width. The
     * main and talk rows get fixed keys here; the usual and minor lists are filled later by bind*
     * callbacks.
     */
    private void initAdapter() {
        int width = mIDisplayView.getScreenSize().getWidth();

        // The lists are cleared first so a second initAdapter call does not add duplicate keys.
        mMainFunctionList.clear();
        mTalkFunctionList.clear();
        mMainFunctionList.add(mViewHelper.getFunctionView(R.id.display_function_key_picture));
        mMainFunctionList.add(mViewHelper.getFunctionView(R.id.display_function_key_sound));
        mMainFunctionList.add(mViewHelper.getFunctionView(R.id.display_function_key_record));

        // Default talk row: hang-up (record_small_size), push-to-talk, then an empty slot.
        // bindCommunicationFunction replaces this layout.
        mTalkFunctionList.add(mViewHelper.getFunctionView(R.id.display_function_key_record_small_size));
        mTalkFunctionList.add(mViewHelper.getFunctionView(R.id.display_function_key_talk));
        mTalkFunctionList.add(mViewHelper.getFunctionView(R.id.display_function_key_empty));

        mUsualFunctionAdapter = new DisplayFunctionRecyclerAdapter(getContext());
        // Only the usual row gets view type 1; the other three keep the adapter's default.
        mUsualFunctionAdapter.setViewType(1);
        mUsualFunctionAdapter.setAutoLayout(1, width);
        mUsualFunctionAdapter.setFunctionViewStateListener(this);
        mUsualFunctionAdapter.setData(mUsualFunctionList);

        mMinorFunctionAdapter = new DisplayFunctionRecyclerAdapter(getContext());
        mMinorFunctionAdapter.setAutoLayout(1, width);
        mMinorFunctionAdapter.setFunctionViewStateListener(this);
        mMinorFunctionAdapter.setData(mMinorFunctionList);

        mMainFunctionAdapter = new DisplayFunctionRecyclerAdapter(getContext());
        mMainFunctionAdapter.setAutoLayout(1, width);
        mMainFunctionAdapter.setFunctionViewStateListener(this);
        mMainFunctionAdapter.setData(mMainFunctionList);

        mTalkAdapter = new DisplayFunctionRecyclerAdapter(getContext());
        mTalkAdapter.setAutoLayout(1, width);
        mTalkAdapter.setFunctionViewStateListener(this);
        mTalkAdapter.setData(mTalkFunctionList);
    }

    /**
     * A turn to landscape closes the definition picker and re-sends call and light state so the
     * landscape controls can mirror them. The split picker is closed on every orientation change.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            if (mDefinitionWindow != null) {
                if (mDefinitionWindow.isShowing()) {
                    mDefinitionWindow.dismiss();
                }
            }

            notifyCallStatusChange();
            notifyLightStatusChange();
        }


        if (mSplitWindow != null) {
            if (mSplitWindow.isShowing()) {
                mSplitWindow.dismiss();
            }
        }


        // The presenter hears of the new orientation only while this page is visible.
        if (getUserVisibleHint()) {
            mLiveControlPresenter.screenOrientationChange(newConfig.orientation);
        }
    }

    /**
     * On a real enable the render state is re-applied, the remembered split mode is restored and
     * the stop-state keys are disabled until playback starts. Cruise is re-announced on any enable
     * when supported; the presenter always gets the flags.
     */
    @Override
    public void setEnabled(boolean enabled, boolean isRealEnable) {
        super.setEnabled(enabled, isRealEnable);

        if (enabled) {
            if (isRealEnable) {
                mLiveConfigPresenter.configRenderStatus(mRenderPipe, false, true);

                setDisplaySplitMode(mPreviousSplitMode);
                showStopPlayState();
            }

            if (mSupportCruise) {
                bindCruiseFunction();
            }
        }

        mLiveControlPresenter.setEnabled(enabled, isRealEnable);
    }

    /**
     * Configures rendering for this fragment (visible or not), disables the keys that need a
     * playing stream, and enables the control presenter.
     */
    @Override
    public void start() {
        mLiveConfigPresenter.configRenderStatus(mRenderPipe, true, getUserVisibleHint());
        showStopPlayState();
        mLiveControlPresenter.setEnabled(true, true);
    }

    /**
     * Disables multi-channel, lens and aspect keys; they are enabled again in
     * onSelectScreenChanged, handleBatteryLowPower or show4FirstFrame.
     */
    private void showStopPlayState() {
        mViewHelper.setEnableStatus(false, R.id.display_function_key_multi_channel,
                R.id.display_function_key_lens,
                R.id.display_function_key_change_aspect);
    }

    /**
     * A hidden page defers straight to super. A system back first closes an open light or preset
     * panel and returns false without calling super. Any other back returns false while
     * checkRecording refuses to let the page go.
     */
    @Override
    public boolean back(boolean triggerByUser) {
        if (!getUserVisibleHint()) {
            return super.back(triggerByUser);
        }

        // Only non-user backs close the panels here; a user-triggered back skips straight to the
        // recording check.
        if (!triggerByUser) {
            if (mLightFragment != null && mLightFragment.getUserVisibleHint()) {
                mBinding.displayFunctionLightFl.setVisibility(View.GONE);
                mBinding.displayFunctionControlLl.setVisibility(View.VISIBLE);
                mLightFragment.setUserVisibleHint(false);
                return false;
            }

            if (mPresetFragment != null && mPresetFragment.getUserVisibleHint()) {
                mBinding.displayFunctionPresetFl.setVisibility(View.GONE);
                mBinding.displayFunctionControlLl.setVisibility(View.VISIBLE);
                mPresetFragment.setUserVisibleHint(false);
                return false;
            }
        }

        // checkRecording gets the stop-recording text; a false result keeps the user on the page.
        if (!mLiveControlPresenter.checkRecording(getSourceString(SrcStringManager.SRC_preview_video_stop))) {
            return false;
        }

        return super.back(triggerByUser);
    }

    /**
     * Returns checkRecording's answer; a call is hung up only when leaving is allowed, but the
     * alarm is cancelled and its display reset either way.
     */
    @Override
    public boolean leave() {
        boolean leave = mLiveControlPresenter.checkRecording(getSourceString(SrcStringManager.SRC_play_screenRecording));
        if (leave) {
            if (mCallStatus != -1) {
                mLiveControlPresenter.hangup();
            }
        }
        mLiveControlPresenter.cancelAlarm();
        cancelAlarmStateShow();
        return leave;
    }

    /**
     * On the visible page a user exit stops every recording, while any other exit asks for a
     * thumbnail with channel argument -1.
     */
    @Override
    public void exit(boolean byUser) {
        if (getUserVisibleHint()) {
            if (byUser) {
                mLiveControlPresenter.stopAllRecord();
            } else {
                mLiveControlPresenter.captureThumb(-1);
            }
        }
    }

    /**
     * Keeps the pipe before super.onRenderInit so anything the base class triggers from it can
     * already use mRenderPipe.
     */
    @Override
    public void onRenderInit(RenderPipe renderPipe) {
        mRenderPipe = renderPipe;
        super.onRenderInit(renderPipe);
    }

    /**
     * Maps swipe gestures to PTZ moves on the visible page when gesture control is enabled: 1
     * left, 2 right, 3 up, 4 down, and any other value stops motion. For example, position 3 calls
     * moveUp.
     */
    @Override
    public void onScroll(int position) {
        if (!getUserVisibleHint() || mPTZControlPresenter == null) {
            return;
        }

        if (!mPTZControlPresenter.isPtzGestureEnable(false)) {
            return;
        }

        // Logging is guarded on both the display view and its logger, so a missing logger only
        // skips the log entry.
        if (mIDisplayView != null && mIDisplayView.getLogger() != null) {
            mIDisplayView.getLogger().gestureOn(1);
        }

        switch (position) {
            case 1:
                mPTZControlPresenter.moveLeft();
                break;
            case 2:
                mPTZControlPresenter.moveRight();
                break;
            case 3:
                mPTZControlPresenter.moveUp();
                break;
            case 4:
                mPTZControlPresenter.moveDown();
                break;
            default:
                mPTZControlPresenter.stop();
        }
    }

    /**
     * Split-mode bookkeeping and the config presenter update run only for the visible page. The
     * control presenter always gets the stick, show and hide channel sets so it can start or stop
     * streams.
     */
    @Override
    public void onScreenVisibilityChanged(int mode, int[] stickChannels, int[] showChannels, int[] hideChannels) {
        if (getUserVisibleHint()) {
            if (mode == 2) {
                mPreviousSplitMode = 0;
            }
            mLiveConfigPresenter.changeScreenVisibility(mode);
        }

        mLiveControlPresenter.changeScreenVisibility(stickChannels, showChannels, hideChannels);
    }

    /**
     * Keeps all presenters on the same channel and relabels the lens key with the one-based
     * number: newChannel 2 shows the channel text followed by "3". It also closes the light panel,
     * since that panel was opened for the old channel.
     */
    @Override
    public void onSelectScreenChanged(boolean triggerByUser, int oldChannel, int newChannel) {
        mLiveControlPresenter.selectChannel(newChannel);
        mLiveConfigPresenter.selectChannel(newChannel);

        if (mPTZControlPresenter != null) {
            mPTZControlPresenter.selectChannel(newChannel);
        }
        mViewHelper.setContent(R.id.display_function_key_lens, false, getSourceString(SrcStringManager.SRC_channel) + (newChannel + 1));
        mViewHelper.setEnableStatus(mViewHelper.getFunctionView(R.id.display_function_key_multi_channel));
        mViewHelper.setEnableStatus(mViewHelper.getFunctionView(R.id.display_function_key_lens));
        showLightPanel(false);

        // The first selection in this instance also starts the fragment; later selections only
        // switch channels.
        if (!mIsStarted) {
            mIsStarted = true;
            start();
        }
    }

    /**
     * Plays the start channel by passing it as the only channel to show, with no stick or hide
     * sets.
     */
    @Override
    public void initPlayChannel(int channel) {
        mLiveControlPresenter.changeScreenVisibility(null, new int[]{channel}, null);
    }

    /**
     * A split request is ignored while the render pipe's display mode is above 0, and an ignored
     * request is not remembered as the previous mode.
     */
    @Override
    public void setDisplaySplitMode(int mode) {
        if (mRenderPipe.getDisplayMode() > 0) {
            return;
        }

        mPreviousSplitMode = mode;
        mIDisplayView.setDisplaySplitMode(mode);
    }

    /**
     * The definition key is shown pressed only for stream type 0, and it is updated even when the
     * presenter reports that the change failed.
     */
    @Override
    public boolean changeStream(int type) {
        boolean result = mLiveControlPresenter.changeStream(type);

        mViewHelper.setPressStatus(R.id.display_function_key_definition, type == 0, true);

        return result;
    }

    /**
     * Tells the overlay to show cruise controls and sets the flag that is saved across restores
     * and re-checked in setEnabled.
     */
    @Override
    public void bindCruiseFunction() {
        Bundle data = new Bundle();
        data.putBoolean("cruise_show", true);
        ContactBridge.send(mFloatBridge, data);

        mSupportCruise = true;
    }

    @Override
    public void unbindCruiseFunction() {
        Bundle data = new Bundle();
        data.putBoolean("cruise_show", false);
        ContactBridge.send(mFloatBridge, data);

        mSupportCruise = false;
    }

    /**
     * Adds the multi-channel key directly, with no duplicate check and no adapter notify.
     */
    @Override
    public void bindPlaybackFunction() {
        mUsualFunctionList.add(mViewHelper.getFunctionView(R.id.display_function_key_multi_channel));
    }

    @Override
    public void bindAlarmFunction() {
        mUsualFunctionList.add(mViewHelper.getFunctionView(R.id.display_function_key_alarm));
    }

    @Override
    public void bindSoundLightAlarmFunction(boolean support) {
    }

    /**
     * Stops a running alarm before removing its key, so the countdown never runs against a removed
     * key.
     */
    @Override
    public void unbindAlarmFunction() {
        if (mIsAlarm) {
            mLiveControlPresenter.cancelAlarm();
            cancelAlarmStateShow();
        }
        mViewHelper.unbindView(R.id.display_function_key_alarm, mUsualFunctionList);
    }

    /**
     * This and the aspect, definition and panorama binders add a key through mViewHelper only when
     * it is not already in the usual list, so repeat callbacks add no duplicates.
     */
    @Override
    public void bindSplitFunction() {
        FunctionViewInfo mFunctionViewInfo = mViewHelper.getFunctionView(R.id.display_function_key_split);
        if (!mUsualFunctionList.contains(mFunctionViewInfo)) {
            mViewHelper.bindView(R.id.display_function_key_split, mUsualFunctionList, mUsualFunctionAdapter);
        }
    }

    @Override
    public void bindAspectFunction() {
        FunctionViewInfo mFunctionViewInfo = mViewHelper.getFunctionView(R.id.display_function_key_change_aspect);
        if (!mUsualFunctionList.contains(mFunctionViewInfo)) {
            mViewHelper.bindView(R.id.display_function_key_change_aspect, mUsualFunctionList, mUsualFunctionAdapter);
        }
    }

    @Override
    public void bindDefinitionFunction() {
        FunctionViewInfo mFunctionViewInfo = mViewHelper.getFunctionView(R.id.display_function_key_definition);
        if (!mUsualFunctionList.contains(mFunctionViewInfo)) {
            mViewHelper.bindView(R.id.display_function_key_definition, mUsualFunctionList, mUsualFunctionAdapter);
        }
    }

    /**
     * Removes both the aspect and the definition keys, so bindAspectFunction must be called again
     * to show aspect on its own.
     */
    @Override
    public void unbindDefinitionFunction() {
        mViewHelper.unbindView(R.id.display_function_key_change_aspect, mUsualFunctionList);
        mViewHelper.unbindView(R.id.display_function_key_definition, mUsualFunctionList);
    }

    /**
     * The label starts as the channel text plus "1" (channel index 0); onSelectScreenChanged
     * refreshes it on each selection.
     */
    @Override
    public void bindChangeChannelFunction() {
        FunctionViewInfo mFunctionViewInfo = mViewHelper.getFunctionView(R.id.display_function_key_lens);
        if (!mUsualFunctionList.contains(mFunctionViewInfo)) {
            mFunctionViewInfo.setContentStr(getSourceString(SrcStringManager.SRC_channel) + 1);
            mUsualFunctionList.add(mFunctionViewInfo);
        }
    }

    /**
     * Both panorama keys are added together, guarded only by the first key's presence.
     */
    @Override
    public void bindPanoramaFunction() {
        FunctionViewInfo mFunctionViewInfo = mViewHelper.getFunctionView(R.id.display_function_key_panorama);
        if (!mUsualFunctionList.contains(mFunctionViewInfo)) {
            mViewHelper.bindView(R.id.display_function_key_panorama, mUsualFunctionList, mUsualFunctionAdapter);
            mViewHelper.bindView(R.id.display_function_key_panorama_eg, mUsualFunctionList, mUsualFunctionAdapter);
        }
    }

    /**
     * Removes both panorama keys and clears the render texture only while the live page is the one
     * shown.
     */
    @Override
    public void unbindPanoramaFunction() {
        mViewHelper.unbindView(R.id.display_function_key_panorama, mUsualFunctionList);
        mViewHelper.unbindView(R.id.display_function_key_panorama_eg, mUsualFunctionList);
        if (mIDisplayView.isOnLivePlayPage()) {
            mRenderPipe.cleanTexture();
        }
    }

    /**
     * Removes only the install-mode key and leaves the panorama_eg mode key in place.
     */
    @Override
    public void unbindInstallModeFunction() {
        mViewHelper.unbindView(R.id.display_function_key_panorama, mUsualFunctionList);
    }

    /**
     * Inserts the light key at index 0 of the minor list; the call is skipped while the fragment
     * has no activity.
     */
    @Override
    public void bindLightFunction() {
        if (getActivity() == null) {
            return;
        }
        FunctionViewInfo mFunctionViewInfo = mViewHelper.getFunctionView(R.id.display_function_key_light);
        if (!mMinorFunctionList.contains(mFunctionViewInfo)) {
            mViewHelper.bindView(R.id.display_function_key_light, mMinorFunctionList, 0, true, mMinorFunctionAdapter);
        }
    }

    /**
     * Adds an empty placeholder with no duplicate check, so each call grows the minor row by one
     * slot.
     */
    @Override
    public void bindEmptyFunctionInMinor() {
        mMinorFunctionList.add(mViewHelper.getFunctionView(R.id.display_function_key_empty));
    }

    /**
     * 对讲功能
     */
    @Override
    public void bindCallFunction() {
        // If the call key is already in the minor row its text and icon are changed in place;
        // otherwise the key is set up and appended.
        FunctionViewInfo mFunctionViewInfo = mViewHelper.getFunctionView(R.id.display_function_key_call);
        if (mMinorFunctionList.contains(mFunctionViewInfo)) {
            mViewHelper.setContent(R.id.display_function_key_call, false, SrcStringManager.SRC_preview_intercom);
            mViewHelper.setImageResId(R.id.display_function_key_call, false, R.mipmap.talkback_icon);
        } else {
            mFunctionViewInfo.setContentResId(SrcStringManager.SRC_preview_intercom);
            mFunctionViewInfo.setImageResId(R.mipmap.talkback_icon);
            mMinorFunctionList.add(mFunctionViewInfo);
        }
        // The talk row is rebuilt as hang-up, push-to-talk, empty, which undoes a layout left by
        // bindCommunicationFunction.
        mTalkFunctionList.clear();
        mTalkFunctionList.add(mViewHelper.getFunctionView(R.id.display_function_key_record_small_size));
        mTalkFunctionList.add(mViewHelper.getFunctionView(R.id.display_function_key_talk));
        mTalkFunctionList.add(mViewHelper.getFunctionView(R.id.display_function_key_empty));
        mMinorFunctionAdapter.notifyDataSetChanged();

        // The landscape call key exists only on some layouts, so its icon is set only when the
        // helper knows it.
        if (mViewHelper.getFunctionView(R.id.display_function_key_call_hor) != null) { //横屏
            mViewHelper.setImageResId(R.id.display_function_key_call_hor, false, R.mipmap.hp_talkback_normal_icon);
        }
    }

    /**
     * Same in-place or append logic as bindCallFunction, but with the call text and battery-call
     * icon.
     */
    @Override
    public void bindCommunicationFunction() {
        FunctionViewInfo mFunctionViewInfo = mViewHelper.getFunctionView(R.id.display_function_key_call);
        if (mMinorFunctionList.contains(mFunctionViewInfo)) {
            mViewHelper.setContent(R.id.display_function_key_call, false, SrcStringManager.SRC_preview_call);
            mViewHelper.setImageResId(R.id.display_function_key_call, false, R.mipmap.icon_preview_battery_call_normal);
        } else {
            mFunctionViewInfo.setContentStr(getSourceString(SrcStringManager.SRC_preview_call));
            mFunctionViewInfo.setImageResId(R.mipmap.icon_preview_battery_call_normal);
            mMinorFunctionList.add(mFunctionViewInfo);
        }
        // This talk row has no push-to-talk key: hang-up sits in the middle of three slots,
        // between two empty ones.
        mTalkFunctionList.clear();
        mTalkFunctionList.add(mViewHelper.getFunctionView(R.id.display_function_key_empty));
        mTalkFunctionList.add(mViewHelper.getFunctionView(R.id.display_function_key_record_small_size));
        mTalkFunctionList.add(mViewHelper.getFunctionView(R.id.display_function_key_empty));

        if (mViewHelper.getFunctionView(R.id.display_function_key_call_hor) != null) { //横屏
            mViewHelper.setImageResId(R.id.display_function_key_call_hor, false, R.mipmap.icon_preview_hp_battery_call_normal);
        }
    }

    /**
     * Adds the PTZ key, making room in a full minor row by dropping its last entry first. For
     * example, a row of three entries loses its third before PTZ is added, so it stays at three.
     */
    @Override
    public void bindPTZFunction(boolean isNvrPlaying) {
        FunctionViewInfo mFunctionViewInfo = mViewHelper.getFunctionView(R.id.display_function_key_ptz);
        if (!mMinorFunctionList.contains(mFunctionViewInfo)) {
            if (mMinorFunctionList.size() >= 3) {
                mMinorFunctionList.remove(mMinorFunctionList.size() - 1);
            }
            mMinorFunctionList.add(mFunctionViewInfo);
        }

        // The PTZ presenter is created once, on the first bind with arguments, and pointed at the
        // current channel.
        if (mPTZControlPresenter == null && getArguments() != null) {
            mPTZControlPresenter = new PTZControlPresenter();
            mPTZControlPresenter.setArguments(getArguments());
            mPTZControlPresenter.selectChannel(getChannel());
        }

        // The joystick is shown and wired to this fragment; configPTZOrientation later calls
        // configHorizontalPTZ or configVerticalPTZ to limit its axes.
        mBinding.displayFunctionSensorFl.setVisibility(View.VISIBLE);
        mBinding.displayPtzControlSensorV.setListener(this);
        mBinding.displayPtzControlSensorV.setBackground(R.mipmap.yuntai_bottom_show_icon);
        mLiveConfigPresenter.configPTZOrientation();
    }

    /**
     * Replaces the PTZ key with an empty key at the same index so the other minor keys keep their
     * positions, then hides the joystick.
     */
    @Override
    public void unbindPTZFunction() {
        if (getActivity() == null) {
            return;
        }
        int index = mMinorFunctionList.indexOf(mViewHelper.getFunctionView(R.id.display_function_key_ptz));
        if (index >= 0) {
            mViewHelper.bindView(R.id.display_function_key_empty, mMinorFunctionList, index, true, true, mMinorFunctionAdapter);
        }

        mBinding.displayFunctionSensorFl.setVisibility(View.GONE);
    }

    /**
     * Push-to-talk on the talk key: DOWN shows the popup and starts one-way talk, UP hides it and
     * releases talk. Other actions do nothing. Every event on the talk key returns true, and other
     * keys return false so click handling goes ahead.
     */
    @Override
    public boolean onFunctionViewTouch(View parent, FunctionViewInfo info, int position, MotionEvent event) {
        int key = info.getKey();
        if (key == R.id.display_function_key_talk) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    // The popup is built lazily and reused for every later press.
                    if (mTalkDialog == null) {
                        mTalkDialog = new TalkPopupWindow(getContext());
                    }
                    mTalkDialog.show();
                    mLiveControlPresenter.talk(false);
                    break;
                case MotionEvent.ACTION_UP:
                    mTalkDialog.dismiss();
                    mLiveControlPresenter.releaseTalk();
                    break;
                default:
            }
            return true;
        }

        return false;
    }

    /**
     * Sends each key click to its action. Record, definition, panorama and alarm fall through to
     * return false after acting; the other handled keys and unknown keys return true.
     */
    @Override
    public boolean onFunctionViewClicked(View parent, FunctionViewInfo info, int position) {
        int key = info.getKey();
        switch (key) {
            case R.id.display_function_key_picture:
                capture();
                return true;
            case R.id.display_function_key_sound:
                // Sound toggles from the key's current pressed state, and the small portrait and
                // landscape sound keys are set to the same new state.
                boolean pressed = info.isPressed();
                mLiveControlPresenter.enableSound(!pressed, false);
                mViewHelper.setPressStatus(R.id.display_function_key_small_sound, !pressed, false); //更新视图
                mViewHelper.setPressStatus(R.id.display_function_key_small_sound_hor, !pressed, false);
                return true;
            case R.id.display_function_key_record:
                record(!info.isPressed());

                break;
            case R.id.display_function_key_record_small_size:
                // The hang-up key acts only on the visible page.
                if (!getUserVisibleHint()) {
                    return false;
                }
                mLiveControlPresenter.hangup();
                return true;
            case R.id.display_function_key_lens:
                // Switching channel or going to playback first runs leave(); when recording blocks
                // leaving, the click is consumed and nothing else happens.
                if (!leave()) {
                    return true;
                }
                showChannelDialog(parent);
                return true;
            case R.id.display_function_key_multi_channel:
                if (!leave()) {
                    return true;
                }

                // Before going to playback, a call that is not idle is hung up and its key reset.
                // Then prompts are cleared, the PTZ menu is closed and sound is muted, so none of
                // them carry into playback.
                if (mCallStatus != -1) {
                    mLiveControlPresenter.hangup();
                    mViewHelper.setPressStatus(R.id.display_function_key_record_small_size, false, false);
                    mMinorFunctionAdapter.notifyDataSetChanged();
                }

                hidePowerLowError();
                showPlayPromptOnFloat(null, 0);
                showErrorPromptOnFloat(null);
                hidePtzMorePopupWindow();

                mLiveControlPresenter.enableSound(false, false);
                mIDisplayView.change2Playback();

                return true;
            case R.id.display_function_key_change_aspect:
                showAspectDialog();
                return true;
            case R.id.display_function_key_ptz:
                showPresetPanel();
                return true;
            case R.id.display_function_key_call:
                call(info);
                return true;
            case R.id.display_function_key_split:
                showSplitWindow(parent);
                return true;
            case R.id.display_function_key_definition:
                // The quality picker opens only when the config presenter allows switching.
                if (mLiveConfigPresenter.canSwitchDefinition()) {
                    showDefinitionWindow(parent);
                }
                break;
            case R.id.display_function_key_panorama_eg:
                showDisplayModeWindow(parent);
                return true;
            case R.id.display_function_key_panorama:
                // Toggles the install mode: wall mode switches to 0, any other mode to 1.
                setInstallMode(mRenderPipe.isWallMode() ? 0 : 1, true);
                break;
            case R.id.display_function_key_alarm:
                // The alarm key toggles: a running countdown is cancelled, otherwise a new alarm
                // is requested.
                if (mIsAlarm) {
                    mLiveControlPresenter.cancelAlarm();
                    cancelAlarmStateShow();
                } else {
                    sendAlarm();
                }
                break;
            case R.id.display_function_key_light:
                showLightPanel(true);
                return true;
            default:
                return true;
        }

        return false;
    }

    /**
     * Closes the PTZ more-layout and unpresses its key. ptzMoreLayoutIsShowing here always returns
     * false, so this does nothing unless a subclass overrides it.
     */
    private void hidePtzMorePopupWindow() {
        if (ptzMoreLayoutIsShowing()) {
            showHidePtzMoreLayout(false);
            mViewHelper.setPressStatus(R.id.item_ptz_more, false, false);
        }
    }

    /**
     * Applies one enable state to every key, then gives pressed record keys their own status pass
     * so an active recording key is handled apart from the rest.
     */
    @Override
    public void showPanelState(boolean enabled) {
        mViewHelper.setEnableStatus(enabled);

        FunctionViewInfo clickRecord = mViewHelper.getFunctionView(R.id.display_function_key_record);
        if (clickRecord != null && clickRecord.isPressed()) {
            mViewHelper.setEnableStatus(clickRecord);
        }
        FunctionViewInfo clickRecordHor = mViewHelper.getFunctionView(R.id.display_function_key_small_click_record_hor);
        if (clickRecordHor != null && clickRecordHor.isPressed()) {
            mViewHelper.setEnableStatus(clickRecordHor);
        }
    }

    @Override
    public void showStreamState(int streamType) {
        mViewHelper.setPressStatus(R.id.display_function_key_definition, streamType == 0, true);
    }

    /**
     * Turns a play error code into an overlay prompt, then disables keys, stops recordings and
     * ends any call. Code -30 on a multi-channel device is the one exception: it only shows a
     * toast and returns.
     */
    @Override
    public void showPlayError(int errorCode,int channel) {
        boolean disablePTZControl = true;
        String errorMessage;

        switch (errorCode) {
            // -90 uses the low-battery prompt instead of the error prompt.
            case -90:
                showPowerLowPromptOnFloat(getSourceString(SrcStringManager.SRC_alarm_battery_low));
                break;
            case -40:
                errorMessage = getSourceString(SrcStringManager.SRC_preview_no_video_service_off);
                showErrorPromptOnFloat(errorMessage);
                break;
            case -130:
                errorMessage = getSourceString(SrcStringManager.SRC_devicesetting_4G_traffic);
                showErrorPromptOnFloat(errorMessage);
                break;
            case -30:
                // Collects failed channels into one toast. For example, failures on channels 2
                // then 0 sort to [0, 2] and show the channel text, "1, 3", then the tip text.
                // Returning here skips the key, recording and call handling below.
                if (mLiveConfigPresenter.isMultiChannelDevice()) {
                    if (!mMultiChannelOpenFailedList.contains(channel)) {
                        mMultiChannelOpenFailedList.add(channel);
                    }
                    Collections.sort(mMultiChannelOpenFailedList, new Comparator<Integer>() {
                        @Override
                        public int compare(Integer o1, Integer o2) {
                            return o1.compareTo(o2);
                        }
                    });
                    StringBuilder sb = new StringBuilder();
                    for (int i = 0; i < mMultiChannelOpenFailedList.size(); i++) {
                        sb.append(mMultiChannelOpenFailedList.get(i) + 1);
                        if (i != mMultiChannelOpenFailedList.size() - 1) {
                            sb.append(", ");
                        }
                    }

                    String organizeStr = getSourceString(SrcStringManager.SRC_channel) +
                            sb.toString() + getSourceString(SrcStringManager.SRC_device_view_tip);
                    showToast(organizeStr);
                    return;
                } else {
                    errorMessage = getSourceString(SrcStringManager.SRC_preview_fail_to_play_channel_full);
                    showErrorPromptOnFloat(errorMessage);
                }
                break;
            case -20:
                errorMessage = getSourceString(SrcStringManager.SRC_play_error_tips_2);
                showErrorPromptOnFloat(errorMessage);
                break;
            // The default case is the only one that clears disablePTZControl, and its text is the
            // one showErrorPromptOnFloat treats as needing a reconnect. Its place before case -60
            // does not change how the switch matches.
            default:
                errorMessage = getSourceString(SrcStringManager.SRC_preview_no_video_playback_fail);
                showErrorPromptOnFloat(errorMessage);

                disablePTZControl = false;
                break;
            // -60 clears the battery and error prompts and shows the dormant prompt with its icon
            // instead.
            case -60:
                hidePowerLowError();
                showErrorPromptOnFloat(null);
                showPlayPromptOnFloat(getSourceString(SrcStringManager.SRC_playback_camera_dormant),R.mipmap.icon_view_dormant);
                break;
        }

        //更新PTZ状态
        mViewHelper.setEnableStatus(false);
        // Tells PTZ listeners the panel's enable state right after every key has been disabled.
        notifyPtzEnableStatusChange();

        // For every error except the default one, the realtime, multi-channel, lens and aspect
        // keys get their own status pass after the blanket disable.
        if (disablePTZControl) {
            mViewHelper.setEnableStatus(mViewHelper.getFunctionView(DisplayFunctionViewHelper.FUNCTION_REALTIME));
            mViewHelper.setEnableStatus(mViewHelper.getFunctionView(R.id.display_function_key_multi_channel));
            mViewHelper.setEnableStatus(mViewHelper.getFunctionView(R.id.display_function_key_lens));
            mViewHelper.setEnableStatus(mViewHelper.getFunctionView(R.id.display_function_key_change_aspect));
        }
        mLiveControlPresenter.stopAllRecord();

        // An active call cannot continue without video, so it is hung up and the talk popup is
        // closed.
        if (mCallStatus != -1) {
            mLiveControlPresenter.hangup();

            if (mTalkDialog != null && mTalkDialog.isShowing()) {
                mTalkDialog.dismiss();
            }
        }
    }

    /**
     * Low battery still lets the user switch channel or go to playback, so those two keys get
     * their own status pass.
     */
    @Override
    public void handleBatteryLowPower() {
        mViewHelper.setEnableStatus(mViewHelper.getFunctionView(R.id.display_function_key_multi_channel));
        mViewHelper.setEnableStatus(mViewHelper.getFunctionView(R.id.display_function_key_lens));
    }

    @Override
    public void hlsLiveStreamStartPlay() {
        hidePlayButton();
    }

    /**
     * An HLS stream stopping shows the play button and disables the keys that need a playing
     * stream.
     */
    @Override
    public void hlsLiveStreamStopPlay() {
        showPlayButton();
        showStopPlayState();
    }

    @Override
    public void hidePowerLowError() {
        showPowerLowPromptOnFloat(null);
    }


    /**
     * Puts an empty key into slot 0, where bindLightFunction inserted the light key, but only when
     * the light key is in the minor list.
     */
    @Override
    public void unbindLightFunction() {
        FunctionViewInfo mFunctionViewInfo = mViewHelper.getFunctionView(R.id.display_function_key_light);
        if (mMinorFunctionList.contains(mFunctionViewInfo)) {
            mViewHelper.bindView(R.id.display_function_key_empty, mMinorFunctionList, 0, true, true, mMinorFunctionAdapter);
        }
    }

    /**
     * Passes the cruise running state to the overlay through sendByStick on the float bridge.
     */
    @Override
    public void updatePtzCruiseStatus(boolean running) {
        Bundle data = new Bundle();
        data.putBoolean("cruise_status_change", running);
        ContactBridge.sendByStick(mFloatBridge, data);
    }

    @Override
    public void configHorizontalPTZ() {
        mBinding.displayPtzControlSensorV.useAsLeftAndRight();
    }

    @Override
    public void configVerticalPTZ() {
        mBinding.displayPtzControlSensorV.useAsUpAndDown();
    }

    /**
     * Kept empty here; it is still called from setUserVisibleHint, so a subclass can react by
     * overriding it.
     */
    @Override
    public void updatePtzGesture(boolean enable) {
    }

    @Override
    public void showBatteryReconnectTips() {
        showToast(getSourceString(SrcStringManager.SRC_preview_wake_camera_prompt), true);
    }

    /**
     * On the first frame, while the panel is disabled, this clears prompts, resets to page 0 and
     * enables all keys except the two small alarm keys. Sound is then always synced with the sound
     * key's pressed state.
     */
    @Override
    public void show4FirstFrame(int errorCode, int pickInBGL) {
        if (!mViewHelper.isSetEnable()) {
            showErrorPromptOnFloat(null);
            showPlayPromptOnFloat(null, 0);

            mLiveConfigPresenter.pageChange(0);
            mViewHelper.setEnableStatus(true);
            mViewHelper.setEnableStatus(mViewHelper.getFunctionView(R.id.display_function_key_small_alarm_hor),false);
            mViewHelper.setEnableStatus(mViewHelper.getFunctionView(R.id.display_function_key_small_alarm),false);
        }

        FunctionViewInfo soundFunction = mViewHelper.getFunctionView(R.id.display_function_key_sound);
        mLiveControlPresenter.enableSound(soundFunction.isPressed(), false);
    }

    /**
     * Handles the outcome of call(); it is ignored unless the fragment is resumed. Success swaps
     * in the talk row and sets status 2 (two-way) or 1 (one-way). Failure unlocks orientation and
     * sets status -1. Either way the status is broadcast and the call key, disabled in call(),
     * gets a status pass.
     */
    @Override
    public void showCallResult(boolean res, boolean speakerResult) {
        if (!isResumed()) {
            return;
        }

        if (res) {
            handleCallResult(speakerResult);
            mViewHelper.setPressStatus(R.id.display_function_key_record_small_size, false, false);
            // Two-way talk starts sending audio at once; one-way leaves that to the push-to-talk
            // key.
            if (mLiveConfigPresenter.isSupportTwoWayTalk()) {
                mLiveControlPresenter.talk(true);
                mCallStatus = 2;
                JAToast.show(getContext(), SrcStringManager.SRC_preview_call_success);
            } else {
                mCallStatus = 1;
                JAToast.show(getContext(), SrcStringManager.SRC_preview_speak_prompt);
            }

        } else {
            getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
            if (mLiveConfigPresenter.isSupportTwoWayTalk()) {
                showToast(SrcStringManager.SRC_preview_call_fail);
            } else {
                JAToast.show(getContext(), SrcStringManager.SRC_preview_intercom_fail);
                notifyCallingStatusChange(false);
            }
            mCallStatus = -1;
        }

        notifyCallStatusChange();
        mViewHelper.setEnableStatus(mViewHelper.getFunctionView(R.id.display_function_key_call));
    }

    /**
     * Releases two-way talk only if it had connected (status 2), then resets status to -1. For
     * one-way devices it also releases the orientation lock taken in call(), and it always
     * restores the minor row.
     */
    @Override
    public void showHangupResult(boolean speakerResult) {
        if (mLiveConfigPresenter.isSupportTwoWayTalk() && mCallStatus == 2) {
            mLiveControlPresenter.releaseTalk();
            showToast(SrcStringManager.SRC_preview_call_ended);
        }

        mCallStatus = -1;
        if (!mLiveConfigPresenter.isSupportTwoWayTalk() && getActivity() != null) {
            getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
        }
        handleHangupResult(speakerResult);
        notifyCallStatusChange();
    }

    /**
     * Swaps the minor row for the talk row. When the speaker was turned on it marks all three
     * sound keys pressed and enables sound. A running alarm is cancelled because a call and an
     * alarm do not run together here.
     */
    private void handleCallResult(boolean speakerResult) {
        mBinding.displayFunctionControl2Fl.setVisibility(View.GONE);
        mBinding.displayFunctionTalkFl.setVisibility(View.VISIBLE);

        if (speakerResult) {
            mViewHelper.setPressStatus(R.id.display_function_key_sound, true, false);
            mViewHelper.setPressStatus(R.id.display_function_key_small_sound, true, false);
            mViewHelper.setPressStatus(R.id.display_function_key_small_sound_hor, true, false);
            mLiveControlPresenter.enableSound(true, false);
        }

        if (mIsAlarm) {
            mLiveControlPresenter.cancelAlarm();
            cancelAlarmStateShow();
        }
    }

    /**
     * 挂断对讲
     *
     * @param speakerResult 是否同时关闭声音
     */
    public void handleHangupResult(boolean speakerResult) {
        mBinding.displayFunctionControl2Fl.setVisibility(View.VISIBLE);
        mBinding.displayFunctionTalkFl.setVisibility(View.GONE);

        if (speakerResult) {
            mViewHelper.setPressStatus(R.id.display_function_key_sound, false, false);
            mViewHelper.setPressStatus(R.id.display_function_key_small_sound, false, false);
            mViewHelper.setPressStatus(R.id.display_function_key_small_sound_hor, false, false);
            mLiveControlPresenter.enableSound(false, false);
        }
    }

    /**
     * Builds "record completed" plus hours, minutes and seconds from the duration in ms. The
     * minute part is shown whenever hours are shown, even at zero. For example, hours 1, minutes
     * 0, seconds 5 gives the hour text, the minute text with 0, then "5" and the seconds suffix;
     * under a minute only the seconds appear.
     */
    @Override
    public void showRecordingResult(boolean res, long duration) {
        int second = (int) (duration / 1000);
        int s = DateUtil.parseSecond(second);
        int m = DateUtil.parseMinute(second);
        int h = DateUtil.parseHour(second);
        String text = getSourceString(SrcStringManager.SRC_preview_record_completed);
        if (h > 0) {
            text = text + String.format(getSourceString(SrcStringManager.cloud_renewal_fee_hour), h);
        }
        if (m > 0 || h > 0) {
            text = text + String.format(getSourceString(SrcStringManager.SRC_min), m);
        }
        text = text + s + getSourceString(SrcStringManager.SRC_deviceSetting_videoBackup_startTimeSS);
        showToast(text);
    }

    /**
     * Marks both record keys pressed before the base class shows its own recording indicator.
     */
    @Override
    public void showRecordStatus(int recScene) {
        mViewHelper.setPressStatus(R.id.display_function_key_record, true, false);
        mViewHelper.setPressStatus(R.id.display_function_key_small_click_record_hor, true, false);
        super.showRecordStatus(recScene);
    }

    /**
     * Unpresses both record keys. While the panel is disabled they are also disabled, because
     * showPanelState may have enabled them only because they were pressed.
     */
    @Override
    public void hideRecordStatus() {
        mViewHelper.setPressStatus(R.id.display_function_key_record, false, false);
        mViewHelper.setPressStatus(R.id.display_function_key_small_click_record_hor, false, false);
        super.hideRecordStatus();

        if (!mViewHelper.isSetEnable()) {
            FunctionViewInfo mainRecord = mViewHelper.getFunctionView(R.id.display_function_key_record);
            FunctionViewInfo secondRecord = mViewHelper.getFunctionView(R.id.display_function_key_small_click_record_hor);
            mViewHelper.setEnableStatus(mainRecord, false);
            mViewHelper.setEnableStatus(secondRecord, false);
        }
    }

    @Override
    public void configSignalShow(boolean isShow) {
    }

    /**
     * 是否显示灯光控制面板
     *
     * @param show 是否显示
     */
    private void showLightPanel(boolean show) {
        if (show) {
            if (mLightFragment == null) {
                initLightFragment();
            } else {
                Bundle data = mLightFragment.getArguments();
                if (data == null) {
                    data = new Bundle();
                }
                data.putInt("channel", mLiveConfigPresenter.getCurrentChannel());
                mLightFragment.setArguments(data);
                mLightFragment.setUserVisibleHint(true);
            }
        } else if (mLightFragment != null) {
            mLightFragment.setUserVisibleHint(false);
        }
        mBinding.displayFunctionLightFl.setVisibility(show ? View.VISIBLE : View.GONE);
        mBinding.displayFunctionControlLl.setVisibility(show ? View.GONE : View.VISIBLE);
    }

    /**
     * Builds the light panel from the fragment's own argument bundle, adding the double-light flag
     * and current channel before handing that same bundle to the child, then adds the child into
     * the light frame.
     */
    private void initLightFragment() {
        Bundle data = getArguments();
        data.putBoolean("double_light", mLiveConfigPresenter.supportDoubleLight());
        data.putInt("channel", mLiveConfigPresenter.getCurrentChannel());
        LightControlFragment fragment = new LightControlFragment();
        fragment.setArguments(data);
        fragment.setIDisplayView(mIDisplayView);
        // Dismissing the panel from inside puts the layout back just like a system back does.
        fragment.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                mBinding.displayFunctionLightFl.setVisibility(View.GONE);
                mBinding.displayFunctionControlLl.setVisibility(View.VISIBLE);

                mLightFragment.setUserVisibleHint(false);
            }
        });
        ActivityUtils.addFragmentToActivityWithTag(getChildFragmentManager(),
                fragment, R.id.display_function_light_fl);
        mLightFragment = fragment;
    }

    /**
     * The preset panel is created once with the PTZ presenter as it is at that moment; later opens
     * only make it visible again.
     */
    private void showPresetPanel() {
        if (mPresetFragment == null) {
            initPresetFragment();
        } else {
            mPresetFragment.setUserVisibleHint(true);
        }
        mBinding.displayFunctionPresetFl.setVisibility(View.VISIBLE);
        mBinding.displayFunctionControlLl.setVisibility(View.GONE);
    }

    private void initPresetFragment() {
        PTZPresetFNKFragment fragment = new PTZPresetFNKFragment();
        fragment.setIDisplayView(mIDisplayView);
        fragment.setPTZPresenter(mPTZControlPresenter);
        fragment.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                mBinding.displayFunctionPresetFl.setVisibility(View.GONE);
                mBinding.displayFunctionControlLl.setVisibility(View.VISIBLE);
                mPresetFragment.setUserVisibleHint(false);
            }
        });
        ActivityUtils.addFragmentToActivityWithTag(getChildFragmentManager(), fragment, R.id.display_function_preset_fl);
        mPresetFragment = fragment;
    }

    /**
     * 呼叫
     *
     * @param info 点击的FunctionViewInfo
     */
    private void call(final FunctionViewInfo info) {
        if (!PermissionUtil.isHasRecordPermission(getContext())) {
            if (mIsAlarm) {
                mLiveControlPresenter.cancelAlarm();
                cancelAlarmStateShow();
            }
            XXPermissionManagerUtil.checkRecordAudioPermissionAndRequest(getActivity());
            return;
        }

        // One-way talk locks the activity to its current rotation, so a rotation during
        // push-to-talk cannot recreate the view. showCallResult unlocks it on failure,
        // showHangupResult after the hang-up.
        if (!mLiveConfigPresenter.isSupportTwoWayTalk()) {
            int rotation = getActivity().getWindowManager().getDefaultDisplay().getRotation();
            // Rotation 90 maps to landscape, 270 to reverse landscape, 180 to reverse portrait and
            // anything else to portrait, so the current screen position stays fixed.
            switch (rotation) {
                case Surface.ROTATION_90:
                    getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                    break;
                case Surface.ROTATION_270:
                    getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE);
                    break;
                case Surface.ROTATION_180:
                    getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_REVERSE_PORTRAIT);
                    break;
                default:
                    getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            }
        }

        // The call key is disabled until showCallResult arrives, which blocks a second dial while
        // one is pending.
        info.setEnabled(false);
        mViewHelper.notifyRelativeAdapter(info);
        mLiveControlPresenter.call();
        mCallStatus = 0;

        notifyCallStatusChange();

        // One-way devices also send calling_status true to bridge listeners; showCallResult sends
        // false on failure.
        if (!mLiveConfigPresenter.isSupportTwoWayTalk()) {
            JAToast.show(getContext(), SrcStringManager.SRC_preview_intercom_initiat);
            notifyCallingStatusChange(true);
        } else {
            showToast(SrcStringManager.SRC_preview_Initiating_call);
        }
    }

    /**
     * 抓拍
     */
    private void capture() {
        if (!PermissionUtil.isHasSDCardWritePermission(getContext())) {
            requestSDWritePermission();
        } else {
            if (!Memory.hasEnoughMemory(50 * 1024 * 1024)) {
                showToast(SrcStringManager.SRC_play_screenshot_fail);
                return;
            }

            mLiveControlPresenter.capture();
        }
    }

    /**
     * 录像
     */
    private void record(boolean isStart) {
        if (!PermissionUtil.isHasSDCardWritePermission(getContext())) {
            requestSDWritePermission();
        } else {
            if (isStart) {
                mLiveControlPresenter.startRecord();
            } else {
                mLiveControlPresenter.stopRecord(mViewHelper.isSetEnable());
            }
        }
    }

    @Override
    public void showBatteryInfo(String source, int level, boolean isCharging) {
        showBatteryOnFloat(source, level, isCharging);
    }

    @Override
    public void showLTEInfo(float flow) {
        showLTEOnFloat(flow);
    }

    /**
     * Fills the split picker: each map key becomes an item value and its mapped value becomes the
     * title, in the map's iteration order reversed. Nothing happens before the picker exists or
     * when the map is null.
     */
    @Override
    public void updateSplitDialog(Map<Integer, Integer> splitModes) {
        if (mSplitWindow == null) return;
        if (splitModes != null) {
            List<MultiItemData> splits = new ArrayList<>();
            for (Integer integer : splitModes.keySet()) {
                int value = integer;
                MultiItemData item = new MultiItemData();
                item.setValue(value);
                item.setTitle(splitModes.get(value) + "");
                splits.add(item);
            }
            Collections.reverse(splits);
            mSplitWindow.setData(splits);
            mSplitWindow.setLandMode(true, splits.size());
        }
    }

    @Override
    public void installModeChange(int mode) {
        setInstallMode(mode, true);
    }

    /**
     * Builds the picker once and asks the presenter for split options after the window exists, so
     * updateSplitDialog can fill it. Each show selects the render pipe's current split mode and
     * opens 10dp above the anchor.
     */
    private void showSplitWindow(View anchor) {
        if (mSplitWindow == null) {
            mSplitWindow = new MultiItemWrapperWindow(getContext(), 89);
            mSplitWindow.setWrapTextType();
            // 注册分屏选择逻辑
            mSplitWindow.setMultiItemClickListener(new OnMultiItemClickListener() {
                @Override
                public boolean onMultiItemClicked(int type, MultiItemData item, int position) {
                    // Returns false after applying the mode; setDisplaySplitMode ignores it while
                    // a display mode above 0 is active.
                    setDisplaySplitMode(item.getValue());
                    return false;
                }
            });
            mSplitWindow.setSelectedTextColor(getResources().getColor(R.color.src_c1));
            mSplitWindow.setUnselectedTextColor(getResources().getColor(R.color.src_white));
            mSplitWindow.setBackground(new ColorDrawable(0));
            mSplitWindow.setSelectedBackgroundColor(0);
            mSplitWindow.setViewBackground(R.mipmap.icon_window_select);
            mLiveConfigPresenter.configSplitOption();
        }
        mSplitWindow.setPositionViaValue(mRenderPipe.getSplitMode());
        mSplitWindow.show(anchor, 0, -(int) (DisplayUtil.dip2px(getContext(), 10)));
    }

    /**
     * Syncs call state from "call_status" messages on the "Live" bridge and ignores repeats of the
     * current status. Status 0 disables the call key, 1 or 2 enable it and show the talk row, and
     * any other value enables it and restores the minor row only if a call had connected.
     */
    @Override
    public Object onContactAvailable(Bundle data) {
        if (data == null) {
            return null;
        }

        if (data.containsKey("call_status")) {
            int status = data.getInt("call_status");
            if (mCallStatus != status) {
                switch (status) {
                    case 0:
                        mViewHelper.setEnableStatus(mViewHelper.getFunctionView(R.id.display_function_key_call), false);
                        break;
                    case 1:
                    case 2:
                        mViewHelper.setEnableStatus(mViewHelper.getFunctionView(R.id.display_function_key_call));
                        handleCallResult(false);
                        break;
                    default:
                        mViewHelper.setEnableStatus(mViewHelper.getFunctionView(R.id.display_function_key_call));
                        if (mCallStatus == 1 || mCallStatus == 2) {
                            handleHangupResult(false);
                        }
                }

                mCallStatus = status;
            }
        }

        return null;
    }

    /**
     * Broadcasts mCallStatus through sendByStick on this fragment's own "Live" bridge;
     * onContactAvailable reads the same key.
     */
    private void notifyCallStatusChange() {
        Bundle data = new Bundle();
        data.putInt("call_status", mCallStatus);
        ContactBridge.sendByStick(this, data);
    }

    private void notifyCallingStatusChange(boolean isCalling) {
        Bundle data = new Bundle();
        data.putBoolean("calling_status", isCalling);
        ContactBridge.send(this, data);
    }

    /**
     * The light state comes from the frame's visibility, not from the fragment, so it matches what
     * is on screen.
     */
    private void notifyLightStatusChange() {
        Bundle data = new Bundle();
        data.putBoolean("light_panel_open", mBinding.displayFunctionLightFl.getVisibility() == View.VISIBLE);
        ContactBridge.sendByStick(mLightBridge, data);
    }

    private void notifyPtzEnableStatusChange() {
        Bundle data = new Bundle();
        data.putBoolean("bundle_enable_state", mViewHelper.isSetEnable());
        ContactBridge.send(mPtzChangeBridge, data);
    }

    /**
     * Sends a play prompt and icon id to the overlay (null and 0 clear it). A non-empty prompt
     * while the display is at rotation 0 or 180 also requests portrait if it is not already
     * requested; rotations 90 and 270 are left alone.
     */
    private void showPlayPromptOnFloat(String promptStr, int imgId) {
        Bundle data = new Bundle();
        data.putString("play_prompt", promptStr);
        data.putInt("play_prompt_iv", imgId);
        data.putBoolean("play_prompt_btn", true);
        ContactBridge.send(mFloatBridge, data);

        if (!TextUtils.isEmpty(promptStr) && getActivity() != null) {
            switch (getActivity().getWindowManager().getDefaultDisplay().getRotation()) {
                case Surface.ROTATION_0:
                case Surface.ROTATION_180:
                    final int orientation = getActivity().getRequestedOrientation();
                    if (orientation != ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
                        getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                    }
                    break;
            }
        }
    }

    /**
     * Same orientation handling as showPlayPromptOnFloat, for the battery-low prompt; null clears
     * it.
     */
    private void showPowerLowPromptOnFloat(String promptStr) {
        Bundle data = new Bundle();
        data.putString("bundle_show_battery_power_low_prompt", promptStr);
        ContactBridge.send(mFloatBridge, data);


        if (!TextUtils.isEmpty(promptStr) && getActivity() != null) {
            switch (getActivity().getWindowManager().getDefaultDisplay().getRotation()) {
                case Surface.ROTATION_0:
                case Surface.ROTATION_180:
                    final int orientation = getActivity().getRequestedOrientation();
                    if (orientation != ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
                        getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                    }
                    break;
            }
        }
    }

    /**
     * touch nvr 低电量提示显示到浮动层
     *
     * @param channel 通道
     */
    private void showTouchNvrPowerLowPromptOnFloat(int channel) {
        Bundle data = new Bundle();
        data.putString("bundle_touch_nvr_battery_power_low_prompt", "");
        data.putInt("touch_nvr_channel", channel);
        ContactBridge.send(mFloatBridge, data);
    }

    /**
     * 播放错误信息显示到浮动层
     */
    private void showErrorPromptOnFloat(String errStr) {
        Bundle data = new Bundle();
        data.putString("play_error", errStr);

        if (errStr != null && mLiveConfigPresenter.isSingleChannel()) {
            boolean needConnect = errStr.equals(getSourceString(SrcStringManager.SRC_preview_no_video_playback_fail));
            data.putBoolean("play_need_connect", needConnect);
            if (needConnect) {
                mLiveControlPresenter.stopPlay();
            }
        }

        // The bundle goes to the overlay after the reconnect flag is decided, then portrait is
        // requested for non-empty errors shown at rotation 0 or 180.
        ContactBridge.send(mFloatBridge, data);
        if (!TextUtils.isEmpty(errStr) && getActivity() != null) {
            switch (getActivity().getWindowManager().getDefaultDisplay().getRotation()) {
                case Surface.ROTATION_0:
                case Surface.ROTATION_180:
                    final int orientation = getActivity().getRequestedOrientation();
                    if (orientation != ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
                        getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                    }
                    break;
            }
        }
    }

    /**
     * 显示电池信息到浮动层
     */
    private void showBatteryOnFloat(String source, int percent, boolean isCharge) {
        Bundle data = new Bundle();
        data.putString("bat_status", source);
        data.putInt("bat_val", percent);
        data.putBoolean("bat_charging", isCharge);
        ContactBridge.send(mFloatBridge, data);
    }

    /**
     * 显示LTE信息到浮动层
     */
    private void showLTEOnFloat(float value) {
        Bundle data = new Bundle();
        data.putFloat("lte_flow", value);
        ContactBridge.send(mFloatBridge, data);
    }

    @Override
    public void onChannelAlertDialogClick(View view, int which) {
        switch (view.getId()) {
            case R.id.dialog_confirm_btn:
                break;
            default:
        }
    }

    @Override
    public void showLowPowerBatteryDialog(String deviceName, int channelCount) {

    }

    /**
     * For request code 104, a first result below zero (PackageManager.PERMISSION_DENIED is -1)
     * opens the dialog that explains the permission.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        if (grantResults != null && grantResults.length > 0) {
            if (requestCode == 104) {
                if (grantResults[0] < 0) {
                    showRecordDialog();
                }
            }
        }
    }

    /**
     * The dialog is shown before its text and colors are set and is built only once; the positive
     * button opens the system permission page. Later calls just show it again if it is hidden.
     */
    private void showRecordDialog() {
        if (mRecordDialog == null) {
            mRecordDialog = new AlertDialog(getContext());
            mRecordDialog.show();
            mRecordDialog.titleTv.setVisibility(View.VISIBLE);
            mRecordDialog.titleTv.setText(getSourceString(SrcStringManager.SRC_preview_APP_record_permiddion));
            mRecordDialog.contentTv.setText(getSourceString(SrcStringManager.SRC_preview_allow_audio_permission));
            mRecordDialog.contentTv.setTextColor(getResources().getColor(com.dalvafen.device.R.color.common_utils_black_40_transparent));
            mRecordDialog.contentTv.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.src_font_13));
            mRecordDialog.confirmBtn.setText(getSourceString(SrcStringManager.SRC_confirm));
            mRecordDialog.confirmBtn.setTextColor(getResources().getColor(R.color.src_c1));
            mRecordDialog.cancelBtn.setText(getSourceString(SrcStringManager.SRC_cancel));
            mRecordDialog.cancelBtn.setTextColor(getResources().getColor(com.dalvafen.device.R.color.common_utils_black_20_transparent));
            mRecordDialog.setOnAlertDialogClickListener(new AlertDialog.OnAlertDialogClickListener() {
                @Override
                public void onAlertDialogClick(View view) {
                    switch (view.getId()) {
                        case CommonDialog.POSITIVE_ID:
                            PermissionUtil.gotoPermissionPage(getContext());
                            break;
                    }
                }
            });
        }
        if (!mRecordDialog.isShowing()) {
            mRecordDialog.show();
        }
    }

    @Override
    public void onPageChanged(int totalScreenCount, int screenVisibleCount,
                              int pageNum, int totalPage) {
        super.onPageChanged(totalScreenCount, screenVisibleCount, pageNum, totalPage);
        if (getUserVisibleHint()) {
            showPlayPromptOnFloat(null, 0);
            showErrorPromptOnFloat(null);

            mLiveConfigPresenter.pageChange(pageNum);
        }
    }

    /**
     * Builds the quality picker once, with a nine-patch background decoded from resources and two
     * items: SD with value 1 and UHD with value 0. Each show selects the current stream type and
     * opens half the anchor's height above it; an 80px anchor gives -40.
     */
    private void showDefinitionWindow(View anchor) {
        int selectIndex;
        if (mDefinitionWindow == null) {
            mDefinitionWindow = new MultiItemWrapperWindow(getContext(), 112);
            mDefinitionWindow.setTextType();
            mDefinitionWindow.showSelectLine(true);
            mDefinitionWindow.setSelectedTextColor(getResources().getColor(R.color.src_c1));
            mDefinitionWindow.setUnselectedTextColor(getResources().getColor(R.color.src_white));
            mDefinitionWindow.setSelectedBackgroundColor(getResources().getColor(R.color.src_trans));
            mDefinitionWindow.setMinWidth((int) (DisplayUtil.dip2px(getContext(), 40)));
            mDefinitionWindow.addHeight((int) (DisplayUtil.dip2px(getContext(), 11)));

            Bitmap bitmap = BitmapFactory.decodeResource(getResources(), com.bravora.modulesrc.R.mipmap.icon_window_select);
            byte[] chunk = bitmap.getNinePatchChunk();
            NinePatchDrawable patch = new NinePatchDrawable(getResources(), bitmap, chunk, new Rect(), null);
            mDefinitionWindow.setBackground(patch);

            List<MultiItemData> items = new ArrayList<>();
            MultiItemData item;

            item = new MultiItemData();
            item.setValue(1);
            item.setTitle(getSourceString(SrcStringManager.SRC_SD));
            items.add(item);

            item = new MultiItemData();
            item.setValue(0);
            item.setTitle(getSourceString(SrcStringManager.SRC_Preview_UHD));
            items.add(item);

            mDefinitionWindow.setData(items);

            mDefinitionWindow.setMultiItemClickListener(new OnMultiItemClickListener() {
                @Override
                public boolean onMultiItemClicked(int type, MultiItemData item, int position) {
                    // dif is taken before changeStream so the log records only real switches; the
                    // toast depends only on whether the change succeeded.
                    boolean dif = mLiveControlPresenter.getStreamType() != item.getValue();
                    boolean result = mLiveControlPresenter.changeStream(item.getValue());

                    mViewHelper.setPressStatus(R.id.display_function_key_definition, item.getValue() == 0, true);

                    if (result) {
                        showToast(item.getValue() == 0 ? SrcStringManager.SRC_play_changeUHD_alert
                                : SrcStringManager.SRC_preview_sd_mode_switch_success);
                    }

                    if (dif) {
                        getLogger().switchStream();
                    }
                    return false;
                }
            });
        }

        selectIndex = mLiveControlPresenter.getStreamType();
        mDefinitionWindow.setPositionViaValue(selectIndex);

        mDefinitionWindow.show(anchor, 0, -(anchor.getHeight() / 2));
    }

    @Override
    public void onFunctionViewLayout(View view, FunctionViewInfo info, int position) {

    }

    /**
     * Joystick actions: 0 up, 1 down, 2 left, 3 right, 15 stop; other values do nothing. Every
     * action except 15 is logged. The joystick is wired only in bindPTZFunction, after the PTZ
     * presenter exists.
     */
    @Override
    public void onActionChange(int action) {
        if (action != 15) {
            mIDisplayView.getLogger().ptzControl();
        }
        switch (action) {
            case 15:
                mPTZControlPresenter.stop();
                break;
            case 0:
                mPTZControlPresenter.moveUp();
                break;
            case 1:
                mPTZControlPresenter.moveDown();
                break;
            case 2:
                mPTZControlPresenter.moveLeft();
                break;
            case 3:
                mPTZControlPresenter.moveRight();
                break;
            default:

        }
    }

    @Override
    public void showCountdown(){
        alarmCountdown();
    }

    /**
     * Resets the alarm icon and text color and stops the countdown. It does nothing unless the
     * fragment is added, not detached and an alarm is active; it does not cancel the alarm on the
     * device.
     */
    @Override
    public void cancelAlarmStateShow() {
        if (isAdded() && !isDetached()) {
            if (!mIsAlarm){
                return;
            }
            if (mAlarmCountdownTimer != null) {
                mAlarmCountdownTimer.cancel();
            }
            if (mIvAlarmIcon != null) {
                mIvAlarmIcon.setImageResource(R.mipmap.alarm_icon);
            }
            if (mTvAlarm != null) {
                mTvAlarm.setTextColor(ResourcesCompat.getColor(requireContext().getResources(), R.color.src_text_c2, null));
            }
            mIsAlarm = false;
        }
    }

    /**
     * An alarm is requested only when no call is in progress (status -1).
     */
    private void sendAlarm() {
        if (mCallStatus == -1) {
            mLiveControlPresenter.alarm();
        }
    }

    /**
     * Finds and caches the alarm key's icon and text from the usual row child at the key's index
     * in mUsualFunctionList, then runs a 15 s countdown with 1 s ticks. It returns without
     * starting the countdown when the alarm key is not in the row.
     */
    private void alarmCountdown() {
        if (mIvAlarmIcon == null || mTvAlarm == null) {
            int index =mUsualFunctionList.indexOf(mViewHelper.getFunctionView(R.id.display_function_key_alarm));
            if (index == -1){
                return;
            }
            View itemView = mBinding.displayFunctionControlRv.getChildAt(index);
            mIvAlarmIcon = itemView.findViewById(R.id.item_func_iv);
            mTvAlarm = itemView.findViewById(R.id.item_func_tv);
        }
        int color = ResourcesCompat.getColor(requireContext().getResources(), R.color.src_c1, null);
        mIsAlarm = true;
        // The timer is built once, so its tick color is the one read on the first alarm; later
        // alarms only restart it.
        if (mAlarmCountdownTimer == null) {
            mAlarmCountdownTimer = new CountDownTimer(15000, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    // Each tick draws the whole seconds left by integer division (9,400 ms left
                    // shows "9") on a bitmap sized to the icon's width.
                    if (isAdded() && !isDetached()) {
                        mIvAlarmIcon.setImageBitmap(getAlarmCountdownIcon(mIvAlarmIcon.getWidth(), String.valueOf(millisUntilFinished / 1000)));
                        mTvAlarm.setTextColor(color);
                    }
                }

                @Override
                public void onFinish() {
                    // When the countdown ends on its own, the icon and color are restored and the
                    // alarm is cancelled on the device, which matches the user cancelling.
                    if (isAdded() && !isDetached()) {
                        mIvAlarmIcon.setImageResource(R.mipmap.alarm_icon);
                        mTvAlarm.setTextColor(ResourcesCompat.getColor(requireContext().getResources(), R.color.src_text_c2, null));
                        mLiveControlPresenter.cancelAlarm();
                        mIsAlarm = false;
                    }
                }
            };
        }
        mAlarmCountdownTimer.start();
    }

    /**
     * Draws a stroked circle with the countdown text centered in it. For a 60px icon the radius is
     * 30, the circle is inset by 1dp so the 1dp stroke stays inside, and text x is 30 minus half
     * its width. offY moves the baseline so the midpoint of the font's top and bottom sits on the
     * center line.
     */
    private Bitmap getAlarmCountdownIcon(int iconSize, String countdown) {
        int canvasRadius = iconSize / 2;
        Bitmap bitmap = Bitmap.createBitmap(iconSize, iconSize, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        paint.setColor(ResourcesCompat.getColor(requireContext().getResources(), R.color.src_c1, null));
        paint.setStrokeWidth(DisplayUtil.dip2px(requireContext(), 1f));
        paint.setStyle(Paint.Style.STROKE);
        canvas.drawCircle(canvasRadius, canvasRadius, canvasRadius - DisplayUtil.dip2px(requireContext(), 1f), paint);
        paint.setStyle(Paint.Style.FILL);
        paint.setTextSize(DisplayUtil.sp2px(requireContext(), 12f));
        int startX = (int) paint.measureText(countdown);
        Paint.FontMetrics fontMetrics = paint.getFontMetrics();
        float offY = ((fontMetrics.bottom - fontMetrics.top) / 2 - fontMetrics.bottom) + canvasRadius;
        canvas.drawText(countdown, canvasRadius - (startX / 2), offY, paint);
        return bitmap;
    }

    /**
     * Confirming turns off future tips and sends the alarm; cancelling only turns off the tips.
     * The text shows "15", the same 15 s as the countdown timer, and the dialog is built once,
     * then reshown.
     */
    @Override
    public void showAlarmDialog() {
        if (mAlarmTipsDialog == null) {
            mAlarmTipsDialog = new CommonTipDialog(requireContext());
            mAlarmTipsDialog.show();
            mAlarmTipsDialog.setCancelable(false);
            mAlarmTipsDialog.mTitleTv.setText(SrcStringManager.SRC_cloud_tips_cozy);
            mAlarmTipsDialog.mTitleTv.setVisibility(View.VISIBLE);
            mAlarmTipsDialog.setTitleTopMargin(19);
            String alarmTip = String.format(getSourceString(SrcStringManager.SRC_Preview_open_alarm), "15");
            mAlarmTipsDialog.mContentTv.setText(alarmTip);
            mAlarmTipsDialog.mConfirmBtn.setText(getSourceString(SrcStringManager.SRC_confirm));
            mAlarmTipsDialog.mCancelBtn.setText(getSourceString(SrcStringManager.SRC_cancel));
            mAlarmTipsDialog.setContentMargins(17, 14, 17, 14);
            mAlarmTipsDialog.setClickListener(new CommonTipDialog.ClickListener() {

                @Override
                public void dismiss(boolean cancel) {

                }

                @Override
                public void confirm(View view) {
                    mLiveControlPresenter.disablePreviewAlarmTips();
                    sendAlarm();
                }

                @Override
                public void cancel(View view) {
                    mLiveControlPresenter.disablePreviewAlarmTips();
                }
            });
        } else {
            mAlarmTipsDialog.show();
        }
    }

    @Override
    public String bridgeTag() {
        return "Live";
    }

    /**
     * Always returns false here, so hidePtzMorePopupWindow does nothing unless a subclass changes
     * this.
     */
    @Override
    public boolean ptzMoreLayoutIsShowing() {
        return false;
    }

    @Override
    public void remindDevPwdEmpty(DeviceWrapper wrapper, boolean isNvr) {
    }

    @Override
    public void showAllPTZLayout() {
    }

    @Override
    public void showHalfPTZLayout() {
    }

    @Override
    public void showHidePtzMoreLayout(boolean show) {
    }
}
