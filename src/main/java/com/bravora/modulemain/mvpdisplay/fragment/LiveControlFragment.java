/*
 * Runs the control panel under a live video preview. It fills four horizontal button rows (usual,
 * minor, main and talk) from lists that the live-config presenter populates through the bind and
 * unbind callbacks. Taps and touches go to the live-control presenter. PTZ and light panels are
 * swapped in as child fragments. State is shared with other screens through ContactBridge bridges
 * tagged "Live", "Light", "PTZ", "PTZ_CHANGE" and "float": it sends bundles out and applies
 * incoming ones. init must run before the bridges are used, and onDestroyView hangs up, stops
 * playback and then unregisters every bridge that init registered.
 */
package com.bravora.modulemain.mvpdisplay.fragment;

import static com.bravora.modulesrc.SrcStringManager.*;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.NinePatchDrawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.Surface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.app.jagles.util.Memory;
import com.dalvafen.bussiness.bus.ContactBridge;
import com.dalvafen.bussiness.player.RenderPipe;
import com.dalvafen.modulelist.pojo.wrapper.DeviceWrapper;
import com.bravora.commonutils.dialog.AlertDialog;
import com.bravora.commonutils.dialog.CommonTipDialog;
import com.bravora.commonutils.permission.XXPermissionManagerUtil;
import com.bravora.commonutils.utils.ActivityUtils;
import com.bravora.commonutils.utils.DateUtil;
import com.bravora.commonutils.utils.DisplayUtil;
import com.bravora.commonutils.utils.PermissionUtil;
import com.bravora.commonutils.weight.JAToast;
import com.bravora.modulemain.R;
import com.bravora.modulemain.activity.setting.CruiseSettingActivity;
import com.bravora.modulemain.adapter.DisplayFunctionRecyclerAdapter;
import com.bravora.modulemain.databinding.MainFragmentLiveCtrlLayoutBinding;
import com.bravora.modulemain.dialog.MultiItemWrapperWindow;
import com.bravora.modulemain.dialog.PtzMorePopupWindow;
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

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

/**
 * Serves as the view for both presenters, so their callbacks (bind*, show*, hls*) land here. It is
 * also the "Live" bridge endpoint and the state listener for all four of its adapters.
 */
public class LiveControlFragment extends DisplayFragment<MainFragmentLiveCtrlLayoutBinding> implements LiveConfigContact.IView, LiveControlContact.IView, ContactBridge.Bridge,
        DisplayFunctionRecyclerAdapter.FunctionViewStateListener, AlertDialog.OnChannelAlertDialogClickListener {
    /**
     * Both presenters are created with the fragment rather than in init, so setArguments can
     * forward arguments to them before any view exists.
     */
    private final LiveConfigContact.Presenter mLiveConfigPresenter = new LiveConfigPresenter();
    private final LiveControlContact.Presenter mLiveControlPresenter = new LiveControlPresenter();

    /**
     * A new popup is built on every showHidePtzMoreLayout(true); the field keeps only the latest
     * one, for dismissal and gesture-icon updates.
     */
    private PtzMorePopupWindow mPtzMorePopupWindow;

    /**
     * The usual and minor adapters receive bind/unbind changes at runtime. The main adapter's list
     * is fixed in initAdapter, and the talk adapter's list is rebuilt by the call-mode binders.
     */
    private DisplayFunctionRecyclerAdapter mUsualFunctionAdapter;
    protected DisplayFunctionRecyclerAdapter mMinorFunctionAdapter;
    private DisplayFunctionRecyclerAdapter mMainFunctionAdapter;
    private DisplayFunctionRecyclerAdapter mTalkAdapter;
    /**
     * Each list is the same object handed to its adapter in initAdapter, so adding or removing
     * entries changes what the adapter holds. Some binders append directly and do not call the
     * adapter; others go through mViewHelper.bindView with the adapter.
     */
    protected final List<FunctionViewInfo> mUsualFunctionList = new ArrayList<>();
    protected final List<FunctionViewInfo> mMinorFunctionList = new ArrayList<>();
    private final List<FunctionViewInfo> mMainFunctionList = new ArrayList<>();
    private final List<FunctionViewInfo> mTalkFunctionList = new ArrayList<>();

    /**
     * Set in onCreateView when saved state exists. init reads it once to remove the light and PTZ
     * child fragments that the fragment manager recreated, then clears it.
     */
    private boolean mRestore;

    /**
     * Created lazily by showPTZPanel and reused afterwards. Its declared type is DisplayFragment,
     * so PTZ-specific calls cast it to PTZControlFragment.
     */
    private DisplayFragment mPTZFragment;
    private Fragment mLightFragment;
    /**
     * Created only in bindPTZFunction and only when arguments exist. While it is null,
     * showPTZPanel returns early and onScroll ignores gestures.
     */
    private PTZControlContact.Presenter mPTZControlPresenter;
    /**
     * Assigned in onRenderInit. setDisplaySplitMode, showSplitWindow, the install-mode click and
     * unbindPanoramaFunction dereference it.
     */
    private RenderPipe mRenderPipe;
    private TalkPopupWindow mTalkDialog;
    private MultiItemWrapperWindow mDefinitionWindow;
    private MultiItemWrapperWindow mSplitWindow;
    private CommonTipDialog mAlarmTipsDialog;
    private CommonTipDialog mSoundLightAlarmTipsDialog;

    /**
     * Guards start() so the first onSelectScreenChanged starts the panel and later selections do
     * not.
     */
    private boolean mIsStarted = false;
    /**
     * Call state: -1 means no call; 0 is set by call() while waiting for a result; 1 means
     * connected without two-way talk; 2 means connected with two-way talk. It can also be
     * overwritten by an incoming "call_status" bundle.
     */
    private int mCallStatus = -1;
    /**
     * Last split mode passed to setDisplaySplitMode. setEnabled(true, true) reapplies it, and
     * visibility mode 2 resets it to 0.
     */
    private int mPreviousSplitMode;
    /**
     * Saved and restored under "SUPPORT_CRUISE" so that setEnabled(true, …) can resend the cruise
     * button after recreation.
     */
    private boolean mSupportCruise;

    /**
     * The alarm icon view and the label below it are looked up once from the alarm button's row
     * item on the first countdown, then cached for later ticks and resets.
     */
    private ImageView mIvAlarmIcon;

    private TextView mTvAlarm;

    /**
     * Cleared in onDestroyView.
     */
    private final List<Integer> showPowerLowDialogChannelList = new ArrayList<>();

    /**
     * Holds zero-based channel indexes. It is filled by -30 play errors on multi-channel devices
     * and replaced by "channel_open_state_list" bundles. It is sent out with the PTZ state.
     */
    private final ArrayList<Integer> mMultiChannelOpenFailedList = new ArrayList<>(); //无法播放的通道列表

    /**
     * Applies an incoming "light_panel_open" flag only when it differs from the current visibility
     * of the light frame. A missing key reads as false and so closes an open panel.
     */
    private final ContactBridge.Bridge mLightBridge = new ContactBridge.Bridge() {
        @Override
        public Object onContactAvailable(Bundle event) {
            boolean stickLightPanelOpen = event.getBoolean("light_panel_open", false);
            if (stickLightPanelOpen != (mBinding.displayFunctionLightFl.getVisibility() == View.VISIBLE)) {
                showLightPanel(stickLightPanelOpen);
            }
            return null;
        }

        @Override
        public String bridgeTag() {
            return "Light";
        }
    };

    /**
     * The two keys are handled independently, so a bundle may carry either or both. Closing
     * performs the same steps as the PTZ fragment's dismiss listener, so both ways of closing
     * leave the control row visible and the more-popup hidden.
     */
    private final ContactBridge.Bridge mPTZBridge = new ContactBridge.Bridge() {
        @Override
        public Object onContactAvailable(Bundle event) {
            if (event == null) {
                return null;
            }
            if (event.containsKey("ptz_open")) {
                boolean ptzOpen = event.getBoolean("ptz_open", false);
                if (ptzOpen != (mBinding.displayFunctionPtzFl.getVisibility() == View.VISIBLE)) {
                    if (ptzOpen) {
                        showPTZPanel(true);
                    } else {
                        showHidePtzMoreLayout(false);
                        if (mPTZFragment != null) {
                            mPTZFragment.setUserVisibleHint(false);
                        }
                        mBinding.displayFunctionControlRv.setVisibility(View.VISIBLE);
                        mBinding.displayFunctionPtzFl.setVisibility(View.GONE);
                    }
                }
            }
            if (event.containsKey("channel_open_state_list")) {
                // The list is replaced wholesale: a null list empties the failed-channel record
                // instead of leaving old entries.
                ArrayList<Integer> list = event.getIntegerArrayList("channel_open_state_list");
                mMultiChannelOpenFailedList.clear();
                if (list != null) {
                    mMultiChannelOpenFailedList.addAll(list);
                }
            }
            return null;
        }

        @Override
        public String bridgeTag() {
            return "PTZ";
        }
    };

    /**
     * Used as a send target for "bundle_enable_state" by notifyPtzEnableStatusChange; incoming
     * bundles on this tag produce nothing here.
     */
    private final ContactBridge.Bridge mPtzChangeBridge = new ContactBridge.Bridge() {
        @Override
        public String bridgeTag() {
            return "PTZ_CHANGE";
        }

        @Override
        public Object onContactAvailable(Bundle bundle) {
            return null;
        }
    };

    /**
     * Drops every event while this fragment is not user-visible. Otherwise it checks cruise_opt,
     * play_prompt_conn, play_action and event_change_curtain in that order, and one bundle may
     * trigger several of them.
     */
    private final ContactBridge.Bridge mFloatBridge = new ContactBridge.Bridge() {
        @Override
        public Object onContactAvailable(Bundle event) {
            if (!getUserVisibleHint()) {
                return null;
            }
            if (event.containsKey("cruise_opt")) {
                if (event.getBoolean("cruise_opt")) {
                    // Logging and the toast happen only when the presenter reports that cruise
                    // started. The stop branch always logs 0 and stops, whatever the current
                    // cruise state.
                    if (mLiveControlPresenter.startCruise()) {
                        mIDisplayView.getLogger().criuseOn(1);
                        showToast(SRC_preview_turn_on_auto_cruise);
                    }
                } else {
                    mIDisplayView.getLogger().criuseOn(0);
                    mLiveControlPresenter.stopCruise();
                }
            }

            if (event.containsKey("play_prompt_conn") && event.getBoolean("play_prompt_conn")) {
                // The reconnect follows the same steps as init: select the current screen,
                // configure the play channel, show loading on the render pipe, then reconnect. The
                // prompt is cleared even when no surface exists yet.
                if (isSurfaceCreated()) {
                    onSelectScreenChanged(false, 0, getChannel());
                    mLiveConfigPresenter.configPlayChannel();
                    mRenderPipe.showLoading(getChannel());
                    mLiveControlPresenter.reconnectAndPlay();
                }
                showPlayPromptOnFloat(null, 0);
            }

            // Starts playback directly, without the surface check that the reconnect path uses.
            if (event.containsKey("play_action") && event.getBoolean("play_action")) {
                mLiveControlPresenter.startPlay();
            }

            // Curtain visibility follows the boolean; a missing value reads as false, which hides
            // it.
            if (event.containsKey("event_change_curtain")) {
                boolean isShow = event.getBoolean("event_change_curtain");
                if (mBinding.playLiveControlCurtain != null) {
                    mBinding.playLiveControlCurtain.setVisibility(isShow ? View.VISIBLE : View.GONE);
                }
            }

            return null;
        }

        @Override
        public String bridgeTag() {
            return "float";
        }
    };
    /**
     * True between onResume and onPause. The delayed automatic PTZ panel opening in
     * bindPTZFunction checks it both when scheduling and when it fires.
     */
    private boolean mFocus = true;
    /**
     * True from the start of an alarm countdown until onFinish or cancelAlarmStateShow. Many paths
     * (call, hangup, leave, unbind) check it before cancelling the alarm on the presenter.
     */
    private boolean mIsAlarm;
    private Handler mHandler;
    /**
     * Built once on the first countdown and restarted on later ones, so its callbacks keep the
     * views cached at that time.
     */
    private CountDownTimer mAlarmCountdownTimer;

    @Override
    public void setArguments(Bundle args) {
        super.setArguments(args);
        if (args != null) {
            mLiveConfigPresenter.setArguments(args);
            mLiveControlPresenter.setArguments(args);
        }
    }

    @Override
    protected MainFragmentLiveCtrlLayoutBinding bindView(LayoutInflater inflater, ViewGroup container, boolean attachToRoot) {
        // The view is inflated with the fragment's own inflater and is never attached to the
        // container.
        return MainFragmentLiveCtrlLayoutBinding.inflate(getLayoutInflater(), container, false);
    }

    @Override
    protected void addPresenters() {
        addToPresenters(mLiveConfigPresenter);
        addToPresenters(mLiveControlPresenter);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // A non-null bundle means the fragment is being recreated. Cruise support is read back
        // from the key written in onSaveInstanceState.
        if (savedInstanceState != null) {
            mRestore = true;
            mSupportCruise = savedInstanceState.getBoolean("SUPPORT_CRUISE", false);
        }
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        outState.putBoolean("SUPPORT_CRUISE", mSupportCruise);
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void init() {
        // Order matters: initView builds the lists and adapters before configFunction, whose bind*
        // callbacks write into them. The surface-dependent setup runs only when the render surface
        // already exists. The adapters are then registered with the view helper, and finally the
        // bridges.
        mHandler = new Handler(Looper.getMainLooper());
        initView();

        mLiveConfigPresenter.configFunction();
        if (isSurfaceCreated()) {
            onSelectScreenChanged(false, 0, getChannel());
            mLiveConfigPresenter.configPlayChannel();
            start();
        }

        mViewHelper.bindAdapter2View(mUsualFunctionAdapter);
        mViewHelper.bindAdapter2View(mMinorFunctionAdapter);
        mViewHelper.bindAdapter2View(mMainFunctionAdapter);
        mViewHelper.bindAdapter2View(mTalkAdapter);

        ContactBridge.register(this);
        ContactBridge.register(mLightBridge);
        ContactBridge.register(mPTZBridge);
        ContactBridge.register(mFloatBridge);
        ContactBridge.register(mPtzChangeBridge);

        // After recreation, the child manager holds fresh light and PTZ fragments by tag, but
        // mLightFragment and mPTZFragment are null in this instance. The old fragments are removed
        // so showLightPanel and showPTZPanel can add new ones wired to this instance.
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

    @Override
    public void onResume() {
        // mFocus is set before super.onResume. The presenter is resumed only when visible, and the
        // prompts are cleared only if a surface exists and startPlay returns true.
        mFocus = true;
        super.onResume();
        if (getUserVisibleHint()) {
            mLiveControlPresenter.onResume();
            if (isSurfaceCreated() && mLiveControlPresenter.startPlay()) {
                showErrorPromptOnFloat(null);
                showPlayPromptOnFloat(null, 0);
            }
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        if (isVisibleToUser && mPTZControlPresenter != null) {
            updatePtzGesture(mPTZControlPresenter.isPtzGestureEnable(true));
        }
    }

    @Override
    public void onPause() {
        // When visible, this pauses the presenter and stops playback unless an HLS live stream is
        // playing. It also stops all recording, shows the stopped state and mutes. If the
        // push-to-talk popup is up, the talk button is unpressed and released.
        mFocus = false;

        if (getUserVisibleHint()) {
            mLiveControlPresenter.onPause();
            if (!mLiveControlPresenter.isPlayHlsLiveStream()) {
                mLiveControlPresenter.stopPlay();
            }
            mLiveControlPresenter.stopAllRecord();
            showStopPlayState();
            mLiveControlPresenter.enableSound(false, true);

            if (mTalkDialog != null && mTalkDialog.isShowing()) {
                FunctionViewInfo viewInfo = mViewHelper.getFunctionView(DisplayFunctionViewHelper.FUNCTION_PRESS_2_TALK);
                mViewHelper.setPressStatus(viewInfo, false, false);
                long time = SystemClock.uptimeMillis();
                // A synthetic ACTION_UP goes through onFunctionViewTouch so the popup closes and
                // releaseTalk runs exactly as a real finger lift would. The down time is now and
                // the event time is 100 ms later.
                onFunctionViewTouch(null, viewInfo, 0,
                        MotionEvent.obtain(time, time + 100, MotionEvent.ACTION_UP, 0, 0, 0));
            }
        }
        super.onPause();
    }

    @Override
    public void onDestroyView() {
        // Teardown order: hang up any call, cancel a running alarm, stop playback, detach the PTZ
        // presenter and close the definition window. Then super runs and every bridge registered
        // in init is unregistered.
        if (mCallStatus != -1) {
            mLiveControlPresenter.hangup();
        }
        if (mIsAlarm) {
            mLiveControlPresenter.cancelAlarm();
            cancelAlarmStateShow();
        }
        mLiveControlPresenter.stopPlay();
        if (mPTZControlPresenter != null) {
            mPTZControlPresenter.onDetach();
        }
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

    private void initView() {
        // Adapters must exist before they are attached, so initAdapter runs first. Each row gets
        // its own horizontal, non-reversed LinearLayoutManager.
        initAdapter();

        mBinding.displayFunctionControlRv.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false));
        mBinding.displayFunctionControlRv.setAdapter(mUsualFunctionAdapter);
        mBinding.displayFunctionControl2Rv.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false));
        mBinding.displayFunctionControl2Rv.setAdapter(mMinorFunctionAdapter);
        mBinding.displayFunctionControl3Rv.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false));
        mBinding.displayFunctionControl3Rv.setAdapter(mMainFunctionAdapter);
        mBinding.displayFunctionTalkRv.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false));
        mBinding.displayFunctionTalkRv.setAdapter(mTalkAdapter);
    }

    private void initAdapter() {
        // The screen width from the display view is passed to every adapter as the second
        // setAutoLayout argument.
        int count = mIDisplayView.getScreenSize().getWidth();

        // The main row is fixed at three entries: snapshot, sound and record.
        mMainFunctionList.add(mViewHelper.getFunctionView(DisplayFunctionViewHelper.FUNCTION_SNAPSHOT));
        mMainFunctionList.add(mViewHelper.getFunctionView(DisplayFunctionViewHelper.FUNCTION_SOUND));
        mMainFunctionList.add(mViewHelper.getFunctionView(DisplayFunctionViewHelper.FUNCTION_RECORD));

        // Default talk row: hang-up, press-to-talk and an empty slot. bindCallFunction and
        // bindCommunicationFunction replace it.
        mTalkFunctionList.add(mViewHelper.getFunctionView(DisplayFunctionViewHelper.FUNCTION_HANGUP_CALL));
        mTalkFunctionList.add(mViewHelper.getFunctionView(DisplayFunctionViewHelper.FUNCTION_PRESS_2_TALK));
        mTalkFunctionList.add(mViewHelper.getFunctionView(DisplayFunctionViewHelper.FUNCTION_EMPTY));

        mUsualFunctionAdapter = new DisplayFunctionRecyclerAdapter(getContext());
        // Only the usual row gets view type 1; the other three keep the adapter's default.
        mUsualFunctionAdapter.setViewType(1);
        mUsualFunctionAdapter.setAutoLayout(1, count);
        mUsualFunctionAdapter.setFunctionViewStateListener(this);
        mUsualFunctionAdapter.setData(mUsualFunctionList);

        mMinorFunctionAdapter = new DisplayFunctionRecyclerAdapter(getContext());
        mMinorFunctionAdapter.setAutoLayout(1, count);
        mMinorFunctionAdapter.setFunctionViewStateListener(this);
        mMinorFunctionAdapter.setData(mMinorFunctionList);

        mMainFunctionAdapter = new DisplayFunctionRecyclerAdapter(getContext());
        mMainFunctionAdapter.setAutoLayout(1, count);
        mMainFunctionAdapter.setFunctionViewStateListener(this);
        mMainFunctionAdapter.setData(mMainFunctionList);

        mTalkAdapter = new DisplayFunctionRecyclerAdapter(getContext());
        mTalkAdapter.setAutoLayout(1, count);
        mTalkAdapter.setFunctionViewStateListener(this);
        mTalkAdapter.setData(mTalkFunctionList);
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            if (mDefinitionWindow != null && mDefinitionWindow.isShowing()) {
                mDefinitionWindow.dismiss();
            }

            notifyCallStatusChange();
            notifyLightStatusChange();
            notifyPTZStatusChange();
        }
        if (null != mSplitWindow && mSplitWindow.isShowing()) {
            mSplitWindow.dismiss();
        }

        if (getUserVisibleHint()) {
            mLiveControlPresenter.screenOrientationChange(newConfig.orientation);
        }
    }

    @Override
    public void setEnabled(boolean enable, boolean total) {
        super.setEnabled(enable, total);
        if (enable) {
            if (total) {
                mLiveConfigPresenter.configRenderStatus(mRenderPipe, false, true);
                setDisplaySplitMode(mPreviousSplitMode);
                showStopPlayState();
            }
            if (mSupportCruise) {
                bindCruiseFunction();
            }
        }
        mLiveControlPresenter.setEnabled(enable, total);
    }

    @Override
    public void start() {
        mLiveConfigPresenter.configRenderStatus(mRenderPipe, true, getUserVisibleHint());
        showStopPlayState();
        mLiveControlPresenter.setEnabled(true, true);
    }

    private void showStopPlayState() {
        // Shared by start, total re-enable, pause and the HLS stop callback. It passes false with
        // the keys 63, 72 and 6 to the view helper.
        mViewHelper.setEnableStatus(false, 63, 72, 6);
    }

    @Override
    public boolean back(boolean isPressed) {
        if (!getUserVisibleHint()) {
            return super.back(isPressed);
        }

        if (!isPressed) {
            if (mLightFragment != null && mLightFragment.getUserVisibleHint()) {
                mBinding.displayFunctionLightFl.setVisibility(View.GONE);
                mBinding.displayFunctionControlLl.setVisibility(View.VISIBLE);
                mLightFragment.setUserVisibleHint(false);
                return false;
            }

            if (mPTZFragment != null && !mPTZFragment.back(false)) {
                return false;
            }
        }

        if (!mLiveControlPresenter.checkRecording(getSourceString(SRC_preview_video_stop))) {
            return false;
        }

        return super.back(isPressed);
    }

    @Override
    public boolean leave() {
        boolean result = mLiveControlPresenter.checkRecording(getSourceString(SRC_play_screenRecording));
        if (result && mCallStatus != -1) {
            mLiveControlPresenter.hangup();
        }

        mLiveControlPresenter.cancelAlarm();
        cancelAlarmStateShow();
        return result;
    }

    @Override
    public void exit(boolean remote) {
        if (!getUserVisibleHint()) {
            return;
        }

        if (remote) {
            mLiveControlPresenter.stopAllRecord();
        } else {
            mLiveControlPresenter.captureThumb(-1);
        }
    }

    @Override
    public void onRenderInit(RenderPipe pipe) {
        // The pipe is stored before super runs, so mRenderPipe is already set for anything super
        // triggers.
        mRenderPipe = pipe;
        super.onRenderInit(pipe);
    }

    @Override
    public void onScroll(int direction) {
        if (!getUserVisibleHint()) {
            return;
        }
        if (mPTZControlPresenter != null && mPTZControlPresenter.isPtzGestureEnable(false)) {
            if (null != mIDisplayView && null != mIDisplayView.getLogger()) {
                mIDisplayView.getLogger().gestureOn(1);
            }
            switch (direction) {
                case 1: {
                    mPTZControlPresenter.moveLeft();
                }
                break;
                case 2: {
                    mPTZControlPresenter.moveRight();
                }
                break;
                case 3: {
                    mPTZControlPresenter.moveUp();
                }
                break;
                case 4: {
                    mPTZControlPresenter.moveDown();
                }
                break;
                default: {
                    mPTZControlPresenter.stop();
                }
                break;
            }
        }
    }

    @Override
    public void onScreenVisibilityChanged(int visibilityMode, int[] stickScreens, int[] updateScreens, int[] removeScreens) {
        // Visibility mode 2 resets the remembered split mode to 0. The config presenter hears
        // about the mode only while visible, but the control presenter always gets the screen
        // arrays.
        if (getUserVisibleHint()) {
            if (visibilityMode == 2) {
                mPreviousSplitMode = 0;
            }

            mLiveConfigPresenter.changeScreenVisibility(visibilityMode);
        }
        mLiveControlPresenter.changeScreenVisibility(stickScreens, updateScreens, removeScreens);
    }

    @Override
    public void onSelectScreenChanged(boolean byClicked, int previous, int current) {
        mLiveControlPresenter.selectChannel(current);
        mLiveConfigPresenter.selectChannel(current);

        if (mPTZControlPresenter != null) {
            mPTZControlPresenter.selectChannel(current);
        }
        mViewHelper.setContent(72, false, getSourceString(SRC_channel) + (current + 1));
        mViewHelper.setEnableStatus(mViewHelper.getFunctionView(DisplayFunctionViewHelper.FUNCTION_PLAYBACK));
        mViewHelper.setEnableStatus(mViewHelper.getFunctionView(DisplayFunctionViewHelper.FUNCTION_PLAYBACK_CHANNEL));

        if (mPTZFragment != null) {
            mPTZFragment.onSelectScreenChanged(byClicked, previous, current);
        }
        showLightPanel(false);

        if (!mIsStarted) {
            mIsStarted = true;

            start();
        }
    }

    @Override
    public void initPlayChannel(int channel) {
        mLiveControlPresenter.changeScreenVisibility(null, new int[]{channel}, null);
    }

    @Override
    public void setDisplaySplitMode(int mode) {
        if (mRenderPipe.getDisplayMode() > 0) {
            return;
        }
        mPreviousSplitMode = mode;
        mIDisplayView.setDisplaySplitMode(mode);
    }

    @Override
    public boolean changeStream(int type) {
        boolean result = mLiveControlPresenter.changeStream(type);
        mViewHelper.setPressStatus(9, type == 0, true);
        return result;
    }

    @Override
    public void bindCruiseFunction() {
        Bundle bundle = new Bundle();
        bundle.putBoolean("cruise_show", true);
        ContactBridge.send(mFloatBridge, bundle);

        mSupportCruise = true;
    }

    @Override
    public void unbindCruiseFunction() {
        Bundle bundle = new Bundle();
        bundle.putBoolean("cruise_show", false);
        ContactBridge.send(mFloatBridge, bundle);

        mSupportCruise = false;
    }

    @Override
    public void bindPlaybackFunction() {
        mUsualFunctionList.add(mViewHelper.getFunctionView(DisplayFunctionViewHelper.FUNCTION_PLAYBACK));
    }

    @Override
    public void bindAlarmFunction() {
        mUsualFunctionList.add(mViewHelper.getFunctionView(DisplayFunctionViewHelper.FUNCTION_ALARM));
    }


    @Override
    public void unbindAlarmFunction() {
        if (mIsAlarm) {
            mLiveControlPresenter.cancelAlarm();
            cancelAlarmStateShow();
        }
        mViewHelper.unbindView(103, mUsualFunctionList);
    }

    @Override
    public void bindSoundLightAlarmFunction(boolean isPressed) {
        FunctionViewInfo viewInfo = mViewHelper.getFunctionView(DisplayFunctionViewHelper.FUNCTION_SOUND_LIGHT_ALARM);
        if (mUsualFunctionList.contains(viewInfo)) {
            mViewHelper.setPressStatus(165, isPressed, false);
        } else {
            viewInfo.setPressed(isPressed);
            mViewHelper.bindView(165, mUsualFunctionList, mUsualFunctionAdapter);
        }
    }

    @Override
    public void bindSplitFunction() {
        FunctionViewInfo viewInfo = mViewHelper.getFunctionView(DisplayFunctionViewHelper.FUNCTION_SPLIT);
        if (!mUsualFunctionList.contains(viewInfo)) {
            mViewHelper.bindView(15, mUsualFunctionList, mUsualFunctionAdapter);
        }
    }

    @Override
    public void bindAspectFunction() {
        FunctionViewInfo viewInfo = mViewHelper.getFunctionView(DisplayFunctionViewHelper.FUNCTION_ASPECT);
        if (!mUsualFunctionList.contains(viewInfo)) {
            mViewHelper.bindView(6, mUsualFunctionList, mUsualFunctionAdapter);
        }
    }

    @Override
    public void bindDefinitionFunction() {
        FunctionViewInfo viewInfo = mViewHelper.getFunctionView(DisplayFunctionViewHelper.FUNCTION_DEFINITION);
        if (!mUsualFunctionList.contains(viewInfo)) {
            mViewHelper.bindView(9, mUsualFunctionList, mUsualFunctionAdapter);
        }
    }

    @Override
    public void unbindDefinitionFunction() {
        mViewHelper.unbindView(6, mUsualFunctionList);
        mViewHelper.unbindView(9, mUsualFunctionList);
    }

    @Override
    public void bindChangeChannelFunction() {
        FunctionViewInfo viewInfo = mViewHelper.getFunctionView(DisplayFunctionViewHelper.FUNCTION_PLAYBACK_CHANNEL);
        if (!mUsualFunctionList.contains(viewInfo)) {
            viewInfo.setContentStr(getSourceString(SRC_channel) + "1");
            mUsualFunctionList.add(viewInfo);
        }
    }

    @Override
    public void bindPanoramaFunction() {
        FunctionViewInfo viewInfo = mViewHelper.getFunctionView(DisplayFunctionViewHelper.FUNCTION_INSTALL_MODE);
        if (!mUsualFunctionList.contains(viewInfo)) {
            mViewHelper.bindView(39, mUsualFunctionList, mUsualFunctionAdapter);
            mViewHelper.bindView(42, mUsualFunctionList, mUsualFunctionAdapter);
        }
    }

    @Override
    public void unbindPanoramaFunction() {
        mViewHelper.unbindView(39, mUsualFunctionList);
        mViewHelper.unbindView(42, mUsualFunctionList);
        if (mIDisplayView.isOnLivePlayPage()) {
            mRenderPipe.cleanTexture();
        }
    }

    @Override
    public void unbindInstallModeFunction() {
        mViewHelper.unbindView(39, mUsualFunctionList);
    }

    @Override
    public void bindLightFunction() {
        FragmentActivity activity = getActivity();
        if (activity == null) {
            return;
        }

        FunctionViewInfo viewInfo = mViewHelper.getFunctionView(DisplayFunctionViewHelper.FUNCTION_LIGHT);
        if (!mMinorFunctionList.contains(viewInfo)) {
            mViewHelper.bindView(69, mMinorFunctionList, 0, true, mMinorFunctionAdapter);
        }
    }

    @Override
    public void bindEmptyFunctionInMinor() {
        mMinorFunctionList.add(mViewHelper.getFunctionView(DisplayFunctionViewHelper.FUNCTION_EMPTY));
    }

    @Override
    public void bindCallFunction() {
        FunctionViewInfo viewInfo = mViewHelper.getFunctionView(DisplayFunctionViewHelper.FUNCTION_CALL);
        if (mMinorFunctionList.contains(viewInfo)) {
            mViewHelper.setContent(18, false, SRC_preview_intercom);
            mViewHelper.setImageResId(18, false, R.mipmap.talkback_icon);
        } else {
            viewInfo.setContentResId(SRC_preview_intercom);
            viewInfo.setImageResId(R.mipmap.talkback_icon);
            mMinorFunctionList.add(viewInfo);
        }

        mTalkFunctionList.clear();
        mTalkFunctionList.add(mViewHelper.getFunctionView(DisplayFunctionViewHelper.FUNCTION_HANGUP_CALL));
        mTalkFunctionList.add(mViewHelper.getFunctionView(DisplayFunctionViewHelper.FUNCTION_PRESS_2_TALK));
        mTalkFunctionList.add(mViewHelper.getFunctionView(DisplayFunctionViewHelper.FUNCTION_EMPTY));

        mMinorFunctionAdapter.notifyDataSetChanged();
        viewInfo = mViewHelper.getFunctionView(DisplayFunctionViewHelper.FUNCTION_CALL_LAND);
        if (viewInfo != null) {
            mViewHelper.setImageResId(19, false, R.mipmap.hp_talkback_normal_icon);
        }
    }

    @Override
    public void bindCommunicationFunction() {
        FunctionViewInfo viewInfo = mViewHelper.getFunctionView(DisplayFunctionViewHelper.FUNCTION_CALL);
        if (mMinorFunctionList.contains(viewInfo)) {
            mViewHelper.setContent(18, false, SRC_preview_call);
            mViewHelper.setImageResId(18, false, R.mipmap.icon_preview_battery_call_normal);
        } else {
            viewInfo.setContentStr(getSourceString(SRC_preview_call));
            viewInfo.setImageResId(R.mipmap.icon_preview_battery_call_normal);
            mMinorFunctionList.add(viewInfo);
        }

        mTalkFunctionList.clear();
        mTalkFunctionList.add(mViewHelper.getFunctionView(DisplayFunctionViewHelper.FUNCTION_EMPTY));
        mTalkFunctionList.add(mViewHelper.getFunctionView(DisplayFunctionViewHelper.FUNCTION_HANGUP_CALL));
        mTalkFunctionList.add(mViewHelper.getFunctionView(DisplayFunctionViewHelper.FUNCTION_EMPTY));

        viewInfo = mViewHelper.getFunctionView(DisplayFunctionViewHelper.FUNCTION_CALL_LAND);
        if (viewInfo != null) {
            mViewHelper.setImageResId(19, false, R.mipmap.icon_preview_hp_battery_call_normal);
        }
    }

    @Override
    public void bindPTZFunction(boolean mainView) {
        FunctionViewInfo viewInfo = mViewHelper.getFunctionView(DisplayFunctionViewHelper.FUNCTION_PTZ);
        if (!mMinorFunctionList.contains(viewInfo)) {
            if (mMinorFunctionList.size() >= 3) {
                mMinorFunctionList.remove(mMinorFunctionList.size() - 1);
            }
            mMinorFunctionList.add(viewInfo);

            if (mFocus && mainView) {
                mBinding.displayFunctionControlRv.postDelayed(() -> {
                    if (mMinorFunctionList.contains(mViewHelper.getFunctionView(DisplayFunctionViewHelper.FUNCTION_PTZ)) && mFocus) {
                        showPTZPanel(false);
                    }
                }, 200);
            }
        }

        if (mPTZControlPresenter == null) {
            Bundle bundle = getArguments();
            if (bundle != null) {
                mPTZControlPresenter = new PTZControlPresenter();
                mPTZControlPresenter.setArguments(getArguments());
                mPTZControlPresenter.selectChannel(getChannel());
            }
        }
    }

    @Override
    public void unbindPTZFunction() {
        FragmentActivity activity = getActivity();
        if (activity == null) {
            return;
        }

        FunctionViewInfo viewInfo = mViewHelper.getFunctionView(DisplayFunctionViewHelper.FUNCTION_PTZ);
        int index = mMinorFunctionList.indexOf(viewInfo);
        if (index >= 0) {
            mViewHelper.bindView(0, mMinorFunctionList, index, true, true, mMinorFunctionAdapter);

            if (mPTZFragment != null) {
                mPTZFragment.setUserVisibleHint(false);
                mBinding.displayFunctionControlRv.setVisibility(View.VISIBLE);
                mBinding.displayFunctionPtzFl.setVisibility(View.GONE);
                showHidePtzMoreLayout(false);
            }
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onFunctionViewTouch(View view, FunctionViewInfo viewInfo, int position, MotionEvent event) {
        if (viewInfo.getKey() == DisplayFunctionViewHelper.FUNCTION_PRESS_2_TALK) {    // 对讲长按事件
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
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
            }
            return true;
        }
        return false;
    }

    @SuppressLint("NonConstantResourceId")
    @Override
    public boolean onFunctionViewClicked(View view, FunctionViewInfo viewInfo, int position) {
        switch (viewInfo.getKey()) {
            case DisplayFunctionViewHelper.FUNCTION_ASPECT: {
                showAspectDialog();
            }
            return true;
            case DisplayFunctionViewHelper.FUNCTION_DEFINITION: {
                if (mLiveConfigPresenter.canSwitchDefinition()) {
                    showDefinitionWindow(view);
                }
            }
            break;
            case DisplayFunctionViewHelper.FUNCTION_SPLIT: {
                showSplitWindow(view);
            }
            return true;
            case DisplayFunctionViewHelper.FUNCTION_CALL: {
                call(viewInfo);
            }
            return true;
            case DisplayFunctionViewHelper.FUNCTION_PTZ: {
                showPTZPanel(true);
            }
            return true;
            case DisplayFunctionViewHelper.FUNCTION_SNAPSHOT: {
                capture();
            }
            return true;
            case DisplayFunctionViewHelper.FUNCTION_SOUND: {
                // The toggle reads the current pressed state, so a pressed (sound on) button turns
                // sound off. Keys 28 and 81 are set to the same new state.
                mLiveControlPresenter.enableSound(!viewInfo.isPressed(), false, true);
                mViewHelper.setPressStatus(28, !viewInfo.isPressed(), false);
                mViewHelper.setPressStatus(81, !viewInfo.isPressed(), false);
            }
            return true;
            case DisplayFunctionViewHelper.FUNCTION_RECORD: {
                record(!viewInfo.isPressed());
            }
            break;
            case DisplayFunctionViewHelper.FUNCTION_HANGUP_CALL: {
                if (!getUserVisibleHint()) {
                    return false;
                }
                mLiveControlPresenter.hangup();
            }
            return true;
            case DisplayFunctionViewHelper.FUNCTION_INSTALL_MODE: {
                // Switches between the two modes: 0 when the pipe is in wall mode, 1 otherwise.
                setInstallMode(!mRenderPipe.isWallMode() ? 1 : 0, true);
            }
            break;
            case DisplayFunctionViewHelper.FUNCTION_PANORAMA_MODE: {
                showDisplayModeWindow(view);
            }
            return true;
            case DisplayFunctionViewHelper.FUNCTION_PLAYBACK: {
                // leave() fails only when the recording check refuses. The click is then consumed
                // without switching. Otherwise the call is hung up, the float prompts are cleared,
                // the PTZ popup is closed and sound is muted before changing to playback.
                if (!leave()) {
                    return true;
                }
                if (mCallStatus != -1) {
                    mLiveControlPresenter.hangup();
                    mViewHelper.setPressStatus(33, false, false);
                    mMinorFunctionAdapter.notifyDataSetChanged();
                }
                configSignalShow(false);
                hidePowerLowError();
                showPlayPromptOnFloat(null, 0);
                showErrorPromptOnFloat(null);

                hidePtzMorePopupWindow();
                mLiveControlPresenter.enableSound(false, false, false,false);
                mIDisplayView.change2Playback();
            }
            return true;
            case DisplayFunctionViewHelper.FUNCTION_LIGHT: {
                showLightPanel(true);
            }
            return true;
            case DisplayFunctionViewHelper.FUNCTION_PLAYBACK_CHANNEL: {
                // The same recording gate as playback applies before the channel picker opens.
                if (!leave()) {
                    return true;
                }
                showChannelDialog(view);
            }
            return true;
            // The same button cancels a running alarm or starts one. sendAlarm does nothing during
            // a call.
            case DisplayFunctionViewHelper.FUNCTION_ALARM: {
                if (mIsAlarm) {
                    mLiveControlPresenter.cancelAlarm();
                    cancelAlarmStateShow();
                } else {
                    sendAlarm();
                }
            }
            break;
            case DisplayFunctionViewHelper.FUNCTION_SOUND_LIGHT_ALARM: {
                showSoundLightAlarmDialog(!viewInfo.isPressed());
            }
            break;
            default:
                return true;
        }
        return false;
    }

    private void hidePtzMorePopupWindow() {
        // Besides closing the popup, this clears the press state of key 96.
        if (ptzMoreLayoutIsShowing()) {
            showHidePtzMoreLayout(false);
            mViewHelper.setPressStatus(96, false, false);
        }
    }

    @Override
    public void showPanelState(boolean enable) {
        mViewHelper.setEnableStatus(enable);
        FunctionViewInfo viewInfo = mViewHelper.getFunctionView(DisplayFunctionViewHelper.FUNCTION_RECORD);
        if (viewInfo != null && viewInfo.isPressed()) {
            // 同步显示状态
            mViewHelper.setEnableStatus(viewInfo);
        }
        viewInfo = mViewHelper.getFunctionView(DisplayFunctionViewHelper.FUNCTION_RECORD_LAND);
        if (viewInfo != null && viewInfo.isPressed()) {
            // 同步显示状态
            mViewHelper.setEnableStatus(viewInfo);
        }
    }

    @Override
    public void showStreamState(int type) {
        mViewHelper.setPressStatus(9, type == 0, true);
    }

    @Override
    public void showPlayError(int errorCode, int curChannel) {
        boolean disablePanel = true;
        String errorStr;
        if (errorCode == -60) {
            hidePowerLowError();
            showErrorPromptOnFloat(null);
            errorStr = getSourceString(SRC_playback_camera_dormant);
            showPlayPromptOnFloat(errorStr, R.mipmap.icon_view_dormant);
            disablePanel = true;
        } else if (errorCode == -90) {
            disablePanel = true;
            errorStr = getSourceString(SRC_alarm_battery_low);
            showPowerLowPromptOnFloat(errorStr);
        } else {
            switch (errorCode) {
                case -40: {
                    disablePanel = true;
                    errorStr = getSourceString(SRC_preview_no_video_service_off);
                }
                break;
                case -30: {
                    if (mLiveConfigPresenter.isMultiChannelDevice()) {
                        // The channel is added once. The list is sorted ascending and shown
                        // one-based, so failures on channels 2 and 0 produce "channel" + "1, 3" +
                        // the tip text.
                        if (!mMultiChannelOpenFailedList.contains(curChannel))
                            mMultiChannelOpenFailedList.add(curChannel);
                        Collections.sort(mMultiChannelOpenFailedList, new Comparator<Integer>() {
                            @Override
                            public int compare(Integer i1, Integer i2) {
                                return i1.compareTo(i2);
                            }
                        });

                        StringBuilder builder = new StringBuilder();
                        for (int i = 0; i < mMultiChannelOpenFailedList.size(); i++) {
                            builder.append(mMultiChannelOpenFailedList.get(i) + 1);
                            if (i != mMultiChannelOpenFailedList.size() - 1)
                                builder.append(", ");
                        }
                        errorStr = getSourceString(SRC_channel) + builder.toString() + getSourceString(SRC_device_view_tip);
                        showToast(errorStr);
                        return;
                    }
                    disablePanel = true;
                    errorStr = getSourceString(SRC_preview_fail_to_play_channel_full);
                }
                break;
                case -20: {
                    disablePanel = true;
                    errorStr = getSourceString(SRC_play_error_tips_2);
                }
                break;
                case -130: {
                    disablePanel = true;
                    errorStr = getSourceString(SRC_devicesetting_4G_traffic);
                }
                break;
                default: {
                    // Only unlisted codes leave disablePanel false, so the four playback-related
                    // buttons are not re-applied.
                    disablePanel = false;
                    errorStr = getSourceString(SRC_preview_no_video_playback_fail);
                }
                break;
            }

            showErrorPromptOnFloat(errorStr);
        }

        mViewHelper.setEnableStatus(false);
        notifyPtzEnableStatusChange();
        if (disablePanel) {
            mViewHelper.setEnableStatus(mViewHelper.getFunctionView(DisplayFunctionViewHelper.FUNCTION_REALTIME));
            mViewHelper.setEnableStatus(mViewHelper.getFunctionView(DisplayFunctionViewHelper.FUNCTION_PLAYBACK));

            mViewHelper.setEnableStatus(mViewHelper.getFunctionView(DisplayFunctionViewHelper.FUNCTION_PLAYBACK_CHANNEL));
            mViewHelper.setEnableStatus(mViewHelper.getFunctionView(DisplayFunctionViewHelper.FUNCTION_ASPECT));
        }
        mLiveControlPresenter.stopAllRecord();
        if (mCallStatus != -1) { // 挂断呼叫
            mLiveControlPresenter.hangup();
            if (mTalkDialog != null && mTalkDialog.isShowing()) {
                mTalkDialog.dismiss();
            }
        }
    }

    @Override
    public void handleBatteryLowPower() {
        mViewHelper.setEnableStatus(mViewHelper.getFunctionView(DisplayFunctionViewHelper.FUNCTION_PLAYBACK));
        mViewHelper.setEnableStatus(mViewHelper.getFunctionView(DisplayFunctionViewHelper.FUNCTION_PLAYBACK_CHANNEL));
    }

    @Override
    public void hlsLiveStreamStartPlay() {
        hidePlayButton();
    }

    @Override
    public void hlsLiveStreamStopPlay() {
        showPlayButton();
        showStopPlayState();
    }

    private void showPTZPanel(boolean click) {
        // Nothing happens without a PTZ presenter. The first call creates the fragment, hands it
        // the display view, helper, presenter and a dismiss listener that restores the control
        // row, and adds it to the PTZ frame. Later calls only update the click flag and visibility
        // hint. The frame is made visible either way.
        if (mPTZControlPresenter == null) {
            return;
        }

        if (mPTZFragment == null) {
            PTZControlFragment fragment = new PTZControlFragment();
            fragment.setIDisplayView(mIDisplayView);
            fragment.setViewHelper(mViewHelper);
            fragment.setPTZClick(click);
            fragment.setLiveView(this);
            fragment.setPTZPresenter(mPTZControlPresenter);
            fragment.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    mPTZFragment.setUserVisibleHint(false);
                    mBinding.displayFunctionControlRv.setVisibility(View.VISIBLE);
                    mBinding.displayFunctionPtzFl.setVisibility(View.GONE);
                    showHidePtzMoreLayout(false);
                }
            });
            ActivityUtils.addFragmentToActivityWithTag(getChildFragmentManager(), fragment, R.id.display_function_ptz_fl);
            mPTZFragment = fragment;
        } else {
            ((PTZControlFragment) mPTZFragment).setPTZClick(click);
            mPTZFragment.setUserVisibleHint(true);
        }

        mBinding.displayFunctionPtzFl.setVisibility(View.VISIBLE);
    }

    private void call(FunctionViewInfo viewInfo) {
        // Without microphone permission, any alarm is cancelled and permission is requested, and
        // no call is placed.
        if (!PermissionUtil.isHasRecordPermission(getContext())) { // 没有麦克风权限
            if (mIsAlarm) {
                mLiveControlPresenter.cancelAlarm();
                cancelAlarmStateShow();
            }
            XXPermissionManagerUtil.checkRecordAudioPermissionAndRequest(getActivity());
            return;
        }
        if (!mLiveConfigPresenter.isSupportTwoWayTalk()) {
            // One-way intercom pins the screen to its current rotation so it cannot rotate
            // mid-call. A failed call or the hang-up sets the orientation back to unspecified.
            switch (getActivity().getWindowManager().getDefaultDisplay().getRotation()) {
                case Surface.ROTATION_90:    // 横屏
                    getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                    break;
                case Surface.ROTATION_270:    // 横屏
                    getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE);
                    break;
                case Surface.ROTATION_180:
                    getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_REVERSE_PORTRAIT);
                    break;
                case Surface.ROTATION_0:
                    getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                    break;
            }
        }

        // The call button stays disabled until showCallResult or a "call_status" bundle re-enables
        // it. The status becomes 0 and is sent out. One-way intercom also sends "calling_status"
        // true.
        viewInfo.setEnabled(false);
        mViewHelper.notifyRelativeAdapter(viewInfo);
        mLiveControlPresenter.call();
        mCallStatus = 0;
        notifyCallStatusChange();
        if (!mLiveConfigPresenter.isSupportTwoWayTalk()) {
            JAToast.show(getContext(), SRC_preview_intercom_initiat);
            notifyCallingStatusChange(true);
        } else {
            showToast(SRC_preview_Initiating_call);
        }
    }

    private void capture() {
        // Requires write permission and 50 × 1024 × 1024 = 52,428,800 bytes of free memory. A
        // write-permission failure triggers a request; low memory shows a failure toast.
        if (!PermissionUtil.isHasSDCardWritePermission(getContext())) {
            requestSDWritePermission();
            return;
        }

        if (!Memory.hasEnoughMemory(50 * 1024 * 1024)) {
            showToast(SRC_play_screenshot_fail);
            return;
        }
        mLiveControlPresenter.capture();
    }

    private void record(boolean record) {
        // Both starting and stopping need write permission; without it a request is made and
        // nothing else happens. Stopping passes the helper's current enable flag to the presenter.
        if (!PermissionUtil.isHasSDCardWritePermission(getContext())) {
            requestSDWritePermission();
            return;
        }
        if (record) {
            mLiveControlPresenter.startRecord();
        } else {
            mLiveControlPresenter.stopRecord(mViewHelper.isSetEnable());
        }
    }

    @Override
    public void hidePowerLowError() {
        if (getUserVisibleHint()) {
            showPowerLowPromptOnFloat(null);
        }
    }

    @Override
    public void unbindLightFunction() {
        FunctionViewInfo viewInfo = mViewHelper.getFunctionView(DisplayFunctionViewHelper.FUNCTION_LIGHT);
        if (mMinorFunctionList.contains(viewInfo)) {
            mViewHelper.bindView(0, mMinorFunctionList, 0, true, true, mMinorFunctionAdapter);
        }
    }

    @Override
    public void updatePtzCruiseStatus(boolean isCruiseing) { // ptz 巡航状态变化
        Bundle bundle = new Bundle();
        bundle.putBoolean("cruise_status_change", isCruiseing);
        ContactBridge.sendByStick(mFloatBridge, bundle);
    }


    @Override
    public void configSignalShow(boolean show) {
        Bundle bundle = new Bundle();
        bundle.putBoolean("device_channel_signal", show);
        ContactBridge.send(mFloatBridge, bundle);
    }

    @Override
    public void showBatteryReconnectTips() {
        showToast(getSourceString(SRC_preview_wake_camera_prompt), true);
    }

    @Override
    public void show4FirstFrame(int errorCode, int mediaType) {
        if (!mViewHelper.isSetEnable()) {
            showErrorPromptOnFloat(null);
            showPlayPromptOnFloat(null, 0);
            mLiveConfigPresenter.pageChange(0);
            mViewHelper.setEnableStatus(true);
            mViewHelper.setEnableStatus(mViewHelper.getFunctionView(DisplayFunctionViewHelper.FUNCTION_PTZ_PRESET), false);
            mViewHelper.setEnableStatus(mViewHelper.getFunctionView(DisplayFunctionViewHelper.FUNCTION_PTZ_PRESET_LAND), false);
        }
        FunctionViewInfo viewInfo = mViewHelper.getFunctionView(DisplayFunctionViewHelper.FUNCTION_SOUND);
        mLiveControlPresenter.enableSound(viewInfo.isPressed(), false);
    }

    @Override
    public void showCallResult(boolean success, boolean listen) {
        if (!isResumed()) {
            return;
        }

        if (success) {
            handleCallResult(listen);

            mViewHelper.setPressStatus(33, false, false);
            if (mLiveConfigPresenter.isSupportTwoWayTalk()) {
                mLiveControlPresenter.talk(true);
                mCallStatus = 2;
                JAToast.show(getContext(), SRC_preview_call_success);
            } else {
                mCallStatus = 1;
                JAToast.show(getContext(), SRC_preview_speak_prompt);
            }
        } else {
            getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);

            if (mLiveConfigPresenter.isSupportTwoWayTalk()) {
                showToast(SRC_preview_call_fail);
            } else {
                JAToast.show(getContext(), SRC_preview_intercom_fail);
                notifyCallingStatusChange(false);
            }
            mCallStatus = -1;
        }

        notifyCallStatusChange();

        mViewHelper.setEnableStatus(mViewHelper.getFunctionView(DisplayFunctionViewHelper.FUNCTION_CALL));
    }

    @Override
    public void showHangupResult(boolean listen) {
        if (mLiveConfigPresenter.isSupportTwoWayTalk() && mCallStatus == 2) {
            mLiveControlPresenter.releaseTalk();
            showToast(SRC_preview_call_ended);
        }
        mCallStatus = -1;
        if (!mLiveConfigPresenter.isSupportTwoWayTalk() && getActivity() != null) {
            getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
        }

        handleHangupResult(listen);
        notifyCallStatusChange();
    }

    private void handleCallResult(boolean listen) {
        // Swaps the minor row for the talk row. With listen, keys 27, 28 and 81 are pressed and
        // sound is enabled. An active alarm is cancelled.
        mBinding.displayFunctionControl2Fl.setVisibility(View.GONE);
        mBinding.displayFunctionTalkFl.setVisibility(View.VISIBLE);

        if (listen) {
            mViewHelper.setPressStatus(27, true, false);
            mViewHelper.setPressStatus(28, true, false);
            mViewHelper.setPressStatus(81, true, false);
            mLiveControlPresenter.enableSound(true, false);
        }
        if (mIsAlarm) {
            mLiveControlPresenter.cancelAlarm();
            cancelAlarmStateShow();
        }
    }

    /**
     * Reverses handleCallResult: the minor row returns and, with listen, the three keys are
     * unpressed and sound is muted. It leaves any alarm state alone.
     */
    public void handleHangupResult(boolean listen) {
        mBinding.displayFunctionControl2Fl.setVisibility(View.VISIBLE);
        mBinding.displayFunctionTalkFl.setVisibility(View.GONE);
        if (listen) {
            mViewHelper.setPressStatus(27, false, false);
            mViewHelper.setPressStatus(28, false, false);
            mViewHelper.setPressStatus(81, false, false);
            mLiveControlPresenter.enableSound(false, false);
        }
    }

    @Override
    public void showRecordingResult(boolean success, long duration) {
        // Milliseconds are truncated to whole seconds, so 3,725,999 becomes 3725, and DateUtil
        // splits them. Hours appear only when above zero. Minutes appear when minutes or hours are
        // above zero, so an exact hour still shows its zero minutes. Seconds are always appended.
        int second = (int) (duration / 1000);
        int sec = DateUtil.parseSecond(second);
        int min = DateUtil.parseMinute(second);
        int hour = DateUtil.parseHour(second);
        String result = getSourceString(SRC_preview_record_completed);
        if (hour > 0) {
            result += String.format(getSourceString(cloud_renewal_fee_hour), hour);
        }
        if (min > 0 || hour > 0) {
            result += String.format(getSourceString(SRC_min), min);
        }
        result += sec + getSourceString(SRC_deviceSetting_videoBackup_startTimeSS);

        showToast(result);
    }

    @Override
    public void showHalfPTZLayout() {
        ViewGroup.LayoutParams layoutParams = mBinding.displayFunctionPtzFl.getLayoutParams();
        // Half of the space left under the control row, scaled by 0.9. For example, a 1000 px
        // container and a 200 px row give (800 / 2) × 0.9 = 360 px.
        layoutParams.height = (int) (((mBinding.displayLiveControlFl.getHeight() - mBinding.displayFunctionControlRv.getHeight()) / 2f) * .9f);
        mBinding.displayFunctionPtzFl.setLayoutParams(layoutParams);
    }

    @Override
    public void showAllPTZLayout() {
        ViewGroup.LayoutParams layoutParams = mBinding.displayFunctionPtzFl.getLayoutParams();
        // Full height restores MATCH_PARENT.
        layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
        mBinding.displayFunctionPtzFl.setLayoutParams(layoutParams);
    }

    @Override
    public void showRecordStatus(int second) {
        mViewHelper.setPressStatus(30, true, false);
        mViewHelper.setPressStatus(31, true, false);
        super.showRecordStatus(second);
    }

    @Override
    public void hideRecordStatus() {
        mViewHelper.setPressStatus(30, false, false);
        mViewHelper.setPressStatus(31, false, false);
        super.hideRecordStatus();

        if (!mViewHelper.isSetEnable()) {
            FunctionViewInfo functionViewInfo = mViewHelper.getFunctionView(DisplayFunctionViewHelper.FUNCTION_RECORD);
            FunctionViewInfo functionViewInfo2 = mViewHelper.getFunctionView(DisplayFunctionViewHelper.FUNCTION_RECORD_LAND);
            mViewHelper.setEnableStatus(functionViewInfo, false);
            mViewHelper.setEnableStatus(functionViewInfo2, false);
        }
    }

    private void showLightPanel(boolean stick) {
        // Opening creates the fragment on first use, or updates its "channel" argument to the
        // current channel and makes it visible. Closing only clears its visibility hint. In both
        // cases the light frame and the control layout swap visibility.
        if (stick) {
            if (mLightFragment == null) {
                initLightFragment();
            } else {
                Bundle bundle = mLightFragment.getArguments();
                if (bundle == null) {
                    bundle = new Bundle();
                }
                bundle.putInt("channel", mLiveConfigPresenter.getCurrentChannel());
                mLightFragment.setArguments(bundle);
                mLightFragment.setUserVisibleHint(true);
            }
        } else {
            if (mLightFragment != null) {
                mLightFragment.setUserVisibleHint(false);
            }
        }

        mBinding.displayFunctionLightFl.setVisibility(stick ? View.VISIBLE : View.GONE);
        mBinding.displayFunctionControlLl.setVisibility(stick ? View.GONE : View.VISIBLE);
    }

    private void initLightFragment() {
        // Writes into this fragment's own argument bundle and hands that same bundle to the light
        // fragment, so both see "double_light" and "channel".
        Bundle arguments = getArguments();
        arguments.putBoolean("double_light", mLiveConfigPresenter.supportDoubleLight());
        arguments.putInt("channel", mLiveConfigPresenter.getCurrentChannel());
        LightControlFragment fragment = new LightControlFragment();
        fragment.setArguments(arguments);
        fragment.setIDisplayView(mIDisplayView);
        fragment.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                mBinding.displayFunctionLightFl.setVisibility(View.GONE);
                mBinding.displayFunctionControlLl.setVisibility(View.VISIBLE);
                mLightFragment.setUserVisibleHint(false);
            }
        });
        ActivityUtils.addFragmentToActivityWithTag(getChildFragmentManager(), fragment, R.id.display_function_light_fl);
        mLightFragment = fragment;
    }

    private void showSplitWindow(View clickView) {
        // The window is built once. Its options arrive later through configSplitOption, which
        // calls updateSplitDialog. Picking an item applies the split mode and saves it. Each show
        // reselects the pipe's current split mode and opens 10 dp upward.
        if (mSplitWindow == null) {
            mSplitWindow = new MultiItemWrapperWindow(getContext(), 89);
            mSplitWindow.setWrapTextType();
            mSplitWindow.setMultiItemClickListener(new OnMultiItemClickListener() {
                @Override
                public boolean onMultiItemClicked(int position, MultiItemData data, int number) {
                    setDisplaySplitMode(data.getValue());
                    mLiveConfigPresenter.saveSplitOption(data.getValue());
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
        mSplitWindow.show(clickView, 0, -(int) DisplayUtil.dip2px(getContext(), 10));

    }

    @Override
    public void updateSplitDialog(Map<Integer, Integer> supportSplitOptions) {
        if (mSplitWindow == null) {
            return;
        }

        if (supportSplitOptions != null) {
            List<MultiItemData> data = new ArrayList<>();
            MultiItemData itemData;
            for (int value : supportSplitOptions.keySet()) {
                itemData = new MultiItemData();
                itemData.setValue(value);
                itemData.setTitle(supportSplitOptions.get(value) + "");
                data.add(itemData);
            }
            Collections.reverse(data);

            mSplitWindow.setData(data);
            mSplitWindow.setLandMode(true, data.size());
        }
    }

    @Override
    public void installModeChange(int mode) {
        setInstallMode(mode, true);
    }

    @Override
    public Object onContactAvailable(Bundle event) {
        if (event == null) {
            return null;
        }
        if (event.containsKey("call_status")) {
            int status = event.getInt("call_status");
            if (mCallStatus != status) {
                switch (status) {
                    case 0: {
                        mViewHelper.setEnableStatus(mViewHelper.getFunctionView(DisplayFunctionViewHelper.FUNCTION_CALL), false);
                    }
                    break;
                    case 1:
                    case 2: {
                        mViewHelper.setEnableStatus(mViewHelper.getFunctionView(DisplayFunctionViewHelper.FUNCTION_CALL));
                        handleCallResult(false);
                    }
                    break;
                    default: {
                        mViewHelper.setEnableStatus(mViewHelper.getFunctionView(DisplayFunctionViewHelper.FUNCTION_CALL));
                        if (mCallStatus == 1 || mCallStatus == 2) {
                            handleHangupResult(false);
                        }
                    }
                    break;
                }
                mCallStatus = status;
            }
        }
        return null;
    }

    /**
     * Sends the current call status by sendByStick on this fragment's own "Live" tag.
     */
    private void notifyCallStatusChange() {
        Bundle bundle = new Bundle();
        bundle.putInt("call_status", mCallStatus);
        ContactBridge.sendByStick(this, bundle);
    }

    private void notifyCallingStatusChange(boolean isCalling) {
        // Unlike the status update, this uses plain send; it is used only for one-way intercom
        // start and failure.
        Bundle bundle = new Bundle();
        bundle.putBoolean("calling_status", isCalling);
        ContactBridge.send(this, bundle);
    }

    private void notifyLightStatusChange() {
        // The light panel state is read from frame visibility, the same test mLightBridge applies
        // to incoming bundles.
        Bundle bundle = new Bundle();
        bundle.putBoolean("light_panel_open", mBinding.displayFunctionLightFl.getVisibility() == View.VISIBLE);
        ContactBridge.sendByStick(mLightBridge, bundle);
    }

    private void notifyPTZStatusChange() {
        // Sends the PTZ frame visibility together with the failed-channel list, the two keys
        // mPTZBridge reads.
        Bundle bundle = new Bundle();
        bundle.putBoolean("ptz_open", mBinding.displayFunctionPtzFl.getVisibility() == View.VISIBLE);
        bundle.putIntegerArrayList("channel_open_state_list", mMultiChannelOpenFailedList);
        ContactBridge.sendByStick(mPTZBridge, bundle);
    }

    private void notifyPtzEnableStatusChange() {
        // Reports the helper's current enable flag; showPlayError sends it right after disabling
        // every button.
        Bundle bundle = new Bundle();
        bundle.putBoolean("bundle_enable_state", mViewHelper.isSetEnable());
        ContactBridge.send(mPtzChangeBridge, bundle);
    }

    private void showPlayPromptOnFloat(String prompt, int iconRes) {
        // A null prompt clears it, and "play_prompt_btn" is always true. A non-empty prompt while
        // the device is at 0° or 180° rotation requests portrait unless portrait is already
        // requested.
        Bundle bundle = new Bundle();
        bundle.putString("play_prompt", prompt);
        bundle.putInt("play_prompt_iv", iconRes);
        bundle.putBoolean("play_prompt_btn", true);
        ContactBridge.send(mFloatBridge, bundle);

        if (!TextUtils.isEmpty(prompt) && getActivity() != null) {
            int rotation = getActivity().getWindowManager().getDefaultDisplay().getRotation();
            if (rotation == Surface.ROTATION_0 || rotation == Surface.ROTATION_180) {
                if (getActivity().getRequestedOrientation() != ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
                    getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                }
            }
        }
    }

    private void showPowerLowPromptOnFloat(String prompt) {
        // Same portrait rule as the play prompt; a null prompt clears the low-power message.
        Bundle bundle = new Bundle();
        bundle.putString("bundle_show_battery_power_low_prompt", prompt);
        ContactBridge.send(mFloatBridge, bundle);

        if (!TextUtils.isEmpty(prompt) && getActivity() != null) {
            int rotation = getActivity().getWindowManager().getDefaultDisplay().getRotation();
            if (rotation == Surface.ROTATION_0 || rotation == Surface.ROTATION_180) {
                if (getActivity().getRequestedOrientation() != ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
                    getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                }
            }
        }
    }


    private void showTouchNvrPowerLowPromptOnFloat(int channels) {
        // Sends an empty prompt string plus the channel value under its own keys.
        Bundle bundle = new Bundle();
        bundle.putString("bundle_touch_nvr_battery_power_low_prompt", "");
        bundle.putInt("touch_nvr_channel", channels);
        ContactBridge.send(mFloatBridge, bundle);
    }


    private void showErrorPromptOnFloat(String error) {
        // For single-channel devices, "play_need_connect" is true only when the error equals the
        // generic playback-failure text, and playback is then stopped. A null error clears it and
        // skips the flag. A non-empty error triggers the same portrait request as the other
        // prompts.
        Bundle bundle = new Bundle();
        bundle.putString("play_error", error);
        if (error != null && mLiveConfigPresenter.isSingleChannel()) {
            boolean connect = error.equals(getSourceString(SRC_preview_no_video_playback_fail));
            bundle.putBoolean("play_need_connect", connect);
            if (connect) {
                mLiveControlPresenter.stopPlay();
            }
        }
        ContactBridge.send(mFloatBridge, bundle);

        if (!TextUtils.isEmpty(error) && getActivity() != null) {
            int rotation = getActivity().getWindowManager().getDefaultDisplay().getRotation();
            if (rotation == Surface.ROTATION_0 || rotation == Surface.ROTATION_180) {
                if (getActivity().getRequestedOrientation() != ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
                    getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                }
            }
        }
    }

    private void showBatteryOnFloat(String type, int capacity, boolean charging) {
        // Forwards type, capacity and charging state to the float view under the "bat_" keys.
        Bundle bundle = new Bundle();
        bundle.putString("bat_status", type);
        bundle.putInt("bat_val", capacity);
        bundle.putBoolean("bat_charging", charging);
        ContactBridge.send(mFloatBridge, bundle);
    }

    private void showLTEOnFloat(float remains) {
        // Sends the remaining value as a float under "lte_flow".
        Bundle bundle = new Bundle();
        bundle.putFloat("lte_flow", remains);
        ContactBridge.send(mFloatBridge, bundle);
    }

    @Override
    public void showBatteryInfo(String type, int capacity, boolean charging) {
        showBatteryOnFloat(type, capacity, charging);
    }

    @Override
    public void showLTEInfo(float remains) {
        showLTEOnFloat(remains);
    }

    @SuppressLint("NonConstantResourceId")
    @Override
    public void onChannelAlertDialogClick(View view, int channel) {
        switch (view.getId()) {
            case R.id.dialog_confirm_btn:
                break;
            default:
                break;
        }
    }

    @Override
    public void onPageChanged(int pages, int curPage, int disMode, int changeMode) {
        super.onPageChanged(pages, curPage, disMode, changeMode);
        if (getUserVisibleHint()) {
            showPlayPromptOnFloat(null, 0);
            showErrorPromptOnFloat(null);
            mLiveConfigPresenter.pageChange(disMode);
        }
    }

    private void showDefinitionWindow(View clickView) {
        // Built once with two fixed items, SD as value 1 and UHD as value 0, on a nine-patch
        // background decoded from a resource. Each show selects the current stream type and opens
        // half the clicked view's height upward.
        if (mDefinitionWindow == null) {
            mDefinitionWindow = new MultiItemWrapperWindow(getContext(), 112);
            mDefinitionWindow.setTextType();
            mDefinitionWindow.showSelectLine(true);
            mDefinitionWindow.setSelectedTextColor(getResources().getColor(R.color.src_c1));
            mDefinitionWindow.setUnselectedTextColor(getResources().getColor(R.color.src_white));
            mDefinitionWindow.setSelectedBackgroundColor(getResources().getColor(R.color.src_trans));
            mDefinitionWindow.setMinWidth((int) DisplayUtil.dip2px(getContext(), 40));
            mDefinitionWindow.addHeight((int) DisplayUtil.dip2px(getContext(), 11));

            Bitmap bitmap = BitmapFactory.decodeResource(getResources(), com.bravora.modulesrc.R.mipmap.icon_window_select);
            byte[] chunk = bitmap.getNinePatchChunk();
            NinePatchDrawable drawable = new NinePatchDrawable(getResources(), bitmap, chunk, new Rect(), null);
            mDefinitionWindow.setBackground(drawable);

            List<MultiItemData> list = new ArrayList<>();
            MultiItemData itemData = new MultiItemData();
            itemData.setValue(1);
            itemData.setTitle(getSourceString(SRC_SD));
            list.add(itemData);

            itemData = new MultiItemData();
            itemData.setValue(0);
            itemData.setTitle(getSourceString(SRC_Preview_UHD));
            list.add(itemData);
            mDefinitionWindow.setData(list);

            mDefinitionWindow.setMultiItemClickListener(new OnMultiItemClickListener() {
                @Override
                public boolean onMultiItemClicked(int position, MultiItemData data, int number) {
                    // changed is computed before the switch, so the log entry reflects whether the
                    // user picked a different stream. The toast appears only if the presenter
                    // accepted the change.
                    boolean changed = mLiveControlPresenter.getStreamType() != data.getValue();
                    boolean result = mLiveControlPresenter.changeStream(data.getValue());
                    mViewHelper.setPressStatus(9, data.getValue() == 0, true);
                    if (result) {
                        showToast(data.getValue() == 0 ? SRC_play_changeUHD_alert : SRC_preview_sd_mode_switch_success);
                    }
                    if (changed) {
                        getLogger().switchStream();
                    }
                    return false;
                }
            });
        }

        mDefinitionWindow.setPositionViaValue(mLiveControlPresenter.getStreamType());
        mDefinitionWindow.show(clickView, 0, -(clickView.getHeight() / 2));
    }

    @Override
    public void showHidePtzMoreLayout(boolean show) {
        if (!show) {
            if (null != mPtzMorePopupWindow && mPtzMorePopupWindow.isShowing()) {
                mPtzMorePopupWindow.dismiss();
            }
            mBinding.displayView01.setVisibility(View.GONE);
        } else {
            PtzMorePopupWindow.Builder builder = new PtzMorePopupWindow.Builder(requireContext());
            Drawable background = requireContext().getResources().getDrawable(R.drawable.bg_tint_c6dp, null);
            background.setTint(getResources().getColor(R.color.src_c8));

            // 1: 巡航
            if (mPTZControlPresenter.isSupportCruise() && !mLiveControlPresenter.isBatteryDev()) {
                builder.addItem(1);
            }

            // 8: 手势，多头机器不支持
            if (!mPTZControlPresenter.isMultiChannelDevice()) {
                builder.addItem(8);
            }

            // 2: 自检
            if (mPTZControlPresenter.isSupportSelfCheck()) {
                builder.addItem(2);
            }

            // 4: 速度调节
            builder.addItem(4);
            builder.setBackground(background)
                    .setSize(DisplayUtil.getDisplayMetrics(requireContext()).widthPixels - (int) DisplayUtil.dip2px(requireContext(), 20f), ViewGroup.LayoutParams.WRAP_CONTENT)
                    .setPressColor(ContextCompat.getColor(getContext(), R.color.src_c1))
                    .addItemClickListener((popupWindow, item) -> {
                        switch (item) {
                            case 8:
                                handlePtzGestureEnable();
                                break;
                            case 2:
                                mIDisplayView.getLogger().selfCheck();
                                handlePTZResetLocation();
                                break;
                            case 1:
                                // Opening cruise settings goes through the same recording check as
                                // leaving the page.
                                if (!leave()) {
                                    return;
                                }

                                handlePTZCruising();
                                break;
                            case 4:
                                handlePTZSpeedSetting();
                                break;
                        }
                    });
            mPtzMorePopupWindow = builder.build();
            // Anchored under the minor row frame with a 10 dp offset on both axes.
            mBinding.displayView01.post(() -> mPtzMorePopupWindow.showAsDropDown(mBinding.displayFunctionControl2Fl, (int) DisplayUtil.dip2px(requireContext(), 10), (int) DisplayUtil.dip2px(requireContext(), 10), Gravity.BOTTOM));

            // If the media frame is taller than four times 60 sp, displayView01 is gone; otherwise
            // it stays INVISIBLE and keeps its space.
            if (mBinding.displayFunctionMediaFl.getHeight() > DisplayUtil.sp2px(getContext(), 60) * 4) {
                mBinding.displayView01.setVisibility(View.GONE);
            } else {
                mBinding.displayView01.setVisibility(View.INVISIBLE);
            }

            // Sets the gesture item's lock icon on the popup just built.
            updatePtzGesture(mPTZControlPresenter.isPtzGestureEnable(true));
        }
    }

    @Override
    public boolean ptzMoreLayoutIsShowing() {
        return null != mPtzMorePopupWindow && mPtzMorePopupWindow.isShowing();
    }

    @Override
    public void updatePtzGesture(boolean isGesture) {
        // Only acts while a popup exists. Item 8 is marked locked when gestures are disabled and
        // gets the matching lock or unlock icon.
        if (null != mPtzMorePopupWindow) {
            boolean isGestureLock = !isGesture;
            mPtzMorePopupWindow.setItemState(8, isGestureLock, isGestureLock ? R.mipmap.more_ic_lock : R.mipmap.more_ic_unlock);
        }
    }

    // 进入巡航列表
    private void handlePTZCruising() {
        // Opens cruise settings with the presenter's id under "uid_key".
        Intent intent = new Intent(getContext(), CruiseSettingActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("uid_key", mPTZControlPresenter.getEseeId());
        intent.putExtras(bundle);
        startActivity(intent);
    }

    //自检
    private void handlePTZResetLocation() {
        // Runs the presenter's self-check.
        mPTZControlPresenter.selfCheck();
    }

    // 速度调节
    private void handlePTZSpeedSetting() {
        // Opens the presenter's speed-level setting.
        mPTZControlPresenter.speedLevelSetting();
    }

    private void handlePtzGestureEnable() {
        // When gestures are on and the tips are not suppressed, the PTZ fragment's tips dialog is
        // shown and the log happens in its callback. Otherwise the presenter toggles gestures
        // directly and the new state is logged.
        if (!mPTZControlPresenter.isNeverTipsGesture() && mPTZControlPresenter.isPtzGestureEnable(false)) {
            ((PTZControlFragment) mPTZFragment).showPtzGestureTipsDialog(v -> {
                recordGestureOperation();
            });
        } else {
            mPTZControlPresenter.setPtzGestureEnable();
            recordGestureOperation();
        }
    }

    private void recordGestureOperation() {
        // Logs 1 or 0 for the gesture state read after any change.
        int flag = mPTZControlPresenter.isPtzGestureEnable(false) ? 1 : 0;
        mIDisplayView.getLogger().gestureOn(flag);
    }

    private void sendAlarm() {
        // An alarm is requested only when no call exists or is pending.
        if (mCallStatus == -1) {
            mLiveControlPresenter.alarm();
        }
    }

    private void alarmCountdown() {
        // getChildAt takes the index of a laid-out child, so the alarm's list position picks the
        // right row only while the row is shown from its first item. Returns when the alarm button
        // is not bound.
        if (null == mIvAlarmIcon || null == mTvAlarm) {
            int position = mUsualFunctionList.indexOf(mViewHelper.getFunctionView(DisplayFunctionViewHelper.FUNCTION_ALARM));
            if (position == -1) {
                return;
            }
            View itemView = mBinding.displayFunctionControlRv.getChildAt(position);
            mIvAlarmIcon = itemView.findViewById(R.id.item_func_iv);
            mTvAlarm = itemView.findViewById(R.id.item_func_tv);
        }
        int textColor = ResourcesCompat.getColor(requireContext().getResources(), R.color.src_c1, null);

        // 首先开始倒计时15秒，到0秒时切换图标至“报警”
        mIsAlarm = true;
        if (mAlarmCountdownTimer == null) {
            // Counts 15 s in 1 s ticks. Each tick draws the remaining whole seconds, so 9,980 ms
            // shows "9". On finish the icon and label colour are restored, the presenter alarm is
            // cancelled and the flag is cleared. Both callbacks skip work once the fragment is no
            // longer added.
            mAlarmCountdownTimer = new CountDownTimer(15 * 1000, 1000L) {
                @Override
                public void onTick(long millisUntilFinished) {
                    if (!LiveControlFragment.this.isAdded() || LiveControlFragment.this.isDetached()) {
                        return;
                    }
                    mIvAlarmIcon.setImageBitmap(getAlarmCountdownIcon(mIvAlarmIcon.getWidth(), String.valueOf(millisUntilFinished / 1000)));
                    mTvAlarm.setTextColor(textColor);
                }

                @Override
                public void onFinish() {
                    if (!LiveControlFragment.this.isAdded() || LiveControlFragment.this.isDetached()) {
                        return;
                    }
                    mIvAlarmIcon.setImageResource(R.mipmap.alarm_icon);
                    mTvAlarm.setTextColor(ResourcesCompat.getColor(requireContext().getResources(), R.color.src_text_c2, null));

                    mLiveControlPresenter.cancelAlarm();
                    mIsAlarm = false;
                }
            };
        }
        mAlarmCountdownTimer.start();
    }

    private Bitmap getAlarmCountdownIcon(int width, String countdown) {
        // The square bitmap matches the icon view's width, and radius is half of it, so width 96
        // gives 48. The circle is inset by 1 dp so its stroke stays inside the bitmap.
        float radius = width >> 1;
        Bitmap countdownBg = Bitmap.createBitmap(width, width, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(countdownBg);
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        paint.setColor(ResourcesCompat.getColor(requireContext().getResources(), R.color.src_c1, null));
        paint.setStrokeWidth(DisplayUtil.dip2px(requireContext(), 1));
        paint.setStyle(Paint.Style.STROKE);

        //绘制圆圈
        canvas.drawCircle(radius, radius, radius - DisplayUtil.dip2px(requireContext(), 1), paint);

        // 绘制文本
        paint.setStyle(Paint.Style.FILL);
        paint.setTextSize(DisplayUtil.sp2px(requireContext(), 12));

        // 获取字符串的长度
        int textWidth = (int) paint.measureText(countdown);

        // 计算文本基线，使其垂直居中
        Paint.FontMetrics fontMetrics = paint.getFontMetrics();
        // The baseline moves the text's vertical middle to the centre. For top −30 and bottom 8 it
        // is 48 + (38 / 2 − 8) = 59.
        float baseline = radius + ((fontMetrics.bottom - fontMetrics.top) / 2 - fontMetrics.bottom);

        // 计算字符串开始绘制的x坐标,这样文本就能居中显示了。
        int x = (int) (radius - textWidth / 2);

        canvas.drawText(countdown, x, baseline, paint);

        return countdownBg;
    }
    @Override
    public void showAlarmDialog() {
        if (mAlarmTipsDialog == null) {
            mAlarmTipsDialog = new CommonTipDialog(requireContext());
            mAlarmTipsDialog.show();
            mAlarmTipsDialog.setCancelable(false);
            mAlarmTipsDialog.mTitleTv.setText(SRC_cloud_tips_cozy);
            mAlarmTipsDialog.mTitleTv.setVisibility(View.VISIBLE);
            mAlarmTipsDialog.setTitleTopMargin(19.f);
            String tips = String.format(getSourceString(SRC_Preview_open_alarm), "15");
            mAlarmTipsDialog.mContentTv.setText(tips);
            mAlarmTipsDialog.mConfirmBtn.setText(getSourceString(SRC_confirm));
            mAlarmTipsDialog.mCancelBtn.setText(getSourceString(SRC_cancel));
            mAlarmTipsDialog.setContentMargins(17, 14, 17, 14);
            mAlarmTipsDialog.setClickListener(new CommonTipDialog.ClickListener() {
                @Override
                public void confirm(View view) {
                    mLiveControlPresenter.disablePreviewAlarmTips();
                    sendAlarm();
                }

                @Override
                public void cancel(View view) {
                    // 不再提示
                    mLiveControlPresenter.disablePreviewAlarmTips();
                }

                @Override
                public void dismiss(boolean cancel) {

                }
            });
        } else {
            mAlarmTipsDialog.show();
        }
    }

    /**
     * Built once, but the content text and listener are replaced on every call, so confirm always
     * applies the latest isRing to the motion ring setting.
     */
    private void showSoundLightAlarmDialog(boolean isRing) {
        if (mSoundLightAlarmTipsDialog == null) {
            mSoundLightAlarmTipsDialog = new CommonTipDialog(requireContext());
            mSoundLightAlarmTipsDialog.show();
            mSoundLightAlarmTipsDialog.setCancelable(false);
            mSoundLightAlarmTipsDialog.mTitleTv.setText(SRC_cloud_tips_cozy);
            mSoundLightAlarmTipsDialog.mTitleTv.setVisibility(View.VISIBLE);
            mSoundLightAlarmTipsDialog.setTitleTopMargin(15.f);
            mSoundLightAlarmTipsDialog.mContentTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
            mSoundLightAlarmTipsDialog.mConfirmBtn.setText(getSourceString(SRC_confirm));
            mSoundLightAlarmTipsDialog.mCancelBtn.setText(getSourceString(SRC_cancel));
            mSoundLightAlarmTipsDialog.setContentMargins(17, 14, 17, 18);
        }
        if (!mSoundLightAlarmTipsDialog.isShowing()) {
            mSoundLightAlarmTipsDialog.show();
        }
        mSoundLightAlarmTipsDialog.mContentTv.setText(getSourceString(isRing ? SRC_preview_turn_on_alarm_tone : SRC_preview_turn_off_alarm_tone));
        mSoundLightAlarmTipsDialog.setClickListener(new CommonTipDialog.ClickListener() {
            @Override
            public void confirm(View view) {
                mLiveConfigPresenter.enableMotionRing(isRing);
            }

            @Override
            public void cancel(View view) {
            }

            @Override
            public void dismiss(boolean cancel) {

            }
        });
    }

    @Override
    public void showCountdown() {
        alarmCountdown();
    }

    @Override
    public void cancelAlarmStateShow() {
        if (!isAdded() || isDetached()) {
            return;
        }
        if (mIsAlarm) {
            if (mAlarmCountdownTimer != null) {
                mAlarmCountdownTimer.cancel();
            }
            if (null != mIvAlarmIcon) {
                mIvAlarmIcon.setImageResource(R.mipmap.alarm_icon);
            }
            if (null != mTvAlarm) {
                mTvAlarm.setTextColor(ResourcesCompat.getColor(requireContext().getResources(), R.color.src_text_c2, null));
            }
            mIsAlarm = false;
        }
    }

    @Override
    public String bridgeTag() {
        return "Live";
    }

    @Override
    public void configHorizontalPTZ() {
    }

    @Override
    public void configVerticalPTZ() {
    }

    @Override
    public void onFunctionViewLayout(View view, FunctionViewInfo viewInfo, int position) {

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {

    }

    @Override
    public void remindDevPwdEmpty(DeviceWrapper device, boolean isRemind) {

    }

    @Override
    public void showLowPowerBatteryDialog(String message, int channel) {

    }
}
