/*
 * Runs the landscape playback page for recorded events, built from a horizontal date strip, a
 * draggable time bar and a row of function buttons. mEventControlPresenter points at one of two
 * control presenters, common or cloud, and the choice comes from saved state, an "event" bridge
 * bundle or the play-mode tabs. Most cloud-versus-common decisions compare against
 * mCommonEventControlPresenter. Floating-view prompts and controls travel as ContactBridge bundles
 * addressed through mFloatViewBridge, and play requests come back through it. Time bar drags are
 * debounced through mHandler on the main looper, and search results flow into showSearchResult,
 * which chains pre-searches of the neighbouring days to draw record blocks.
 */
package com.bravora.modulemain.mvpdisplay.fragment;

import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.animation.ValueAnimator;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.Surface;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.core.text.TextUtilsCompat;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.app.jagles.util.Memory;
import com.google.android.material.tabs.TabLayout;
import com.dalvafen.bussiness.bus.ContactBridge;
import com.dalvafen.bussiness.device.event.EventProperty;
import com.dalvafen.bussiness.player.RenderPipe;
import com.dalvafen.modulelist.absInterface.LTEAPI;
import com.dalvafen.modulelist.pojo.list.ADInfo;
import com.dalvafen.modulelist.pojo.wrapper.DeviceWrapper;
import com.dalvafen.modulelist.util.IOTOnTrialTipsTool;
import com.dalvafen.modulelogin.util.WeChatMiniProgramUtil;
import com.bravora.commonutils.cache.HabitCache;
import com.bravora.commonutils.dialog.CommonTipDialog;
import com.bravora.commonutils.odm.JAODMManager;
import com.bravora.commonutils.permission.XXPermissionManagerUtil;
import com.bravora.commonutils.router.RouterUtil;
import com.bravora.commonutils.utils.DateUtil;
import com.bravora.commonutils.utils.PermissionUtil;
import com.bravora.commonutils.weight.JAToast2;
import com.bravora.commonutils.weight.calendarview.Calendar;
import com.bravora.commonutils.weight.calendarview.CalendarView;
import com.bravora.modulemain.R;
import com.bravora.modulemain.adapter.DisplayFunctionRecyclerAdapter;
import com.bravora.modulemain.adapter.X35PlayDateRecyclerAdapter;
import com.bravora.modulemain.databinding.MainFragmentEventCtrl4LandLayoutX35Binding;
import com.bravora.modulemain.dialog.X35CalendarDialog;
import com.bravora.modulemain.helper.display.DisplayFunctionViewHelper;
import com.bravora.modulemain.mvpdisplay.activity.CloudServiceActivityV2;
import com.bravora.modulemain.mvpdisplay.activity.OfficialAccountRechargeActivity;
import com.bravora.modulemain.mvpdisplay.contact.EventConfigContact;
import com.bravora.modulemain.mvpdisplay.contact.EventControlContact;
import com.bravora.modulemain.mvpdisplay.contact.X35LiveConfigContact;
import com.bravora.modulemain.mvpdisplay.presenter.CloudEventControlPresenter;
import com.bravora.modulemain.mvpdisplay.presenter.CommonEventControlPresenter;
import com.bravora.modulemain.mvpdisplay.presenter.X35EventConfigPresenter;
import com.bravora.modulemain.pojo.FunctionViewInfo;
import com.bravora.modulemain.widget.DateTimeBarViewScale;
import com.bravora.modulemain.x350.view.X35DevSetting4gCardManagerActivity;
import com.bravora.modulesrc.SrcStringManager;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

public class X35DualCameraDeviceEventControl4LandFragment extends X35DisplayFragment<MainFragmentEventCtrl4LandLayoutX35Binding> implements EventControlContact.IView, ContactBridge.Bridge, DisplayFunctionRecyclerAdapter.FunctionViewStateListener, EventConfigContact.IView, X35PlayDateRecyclerAdapter.OnItemClickListener, TabLayout.OnTabSelectedListener {

    /**
     * 86,400,000 ms. showSearchResult adds it to or subtracts it from a day start to get the next
     * and previous day starts for the pre-search chain.
     */
    private static final long DAY_TIME_IN_MILLIS = 24 * 60 * 60 * 1000;
    /**
     * Second to jump to once a search started by a scale-driven drag returns. showSearchResult
     * plays it once and resets it to 0. Several entry points also zero it, so that a later search
     * falls back to picking a default clip.
     */
    private int mDateChangePlayTimeInSec;

    /**
     * Formats as HH:mm:ss in GMT. start() already adds the default zone's raw offset to the clock,
     * so time bar values are local wall-clock millis, and formatting them in GMT avoids applying
     * the offset a second time.
     */
    protected SimpleDateFormat mTimeFormat;
    private X35PlayDateRecyclerAdapter mDateAdapter;
    private DisplayFunctionRecyclerAdapter mFunctionAdapter;

    /**
     * Buttons shown by mFunctionAdapter. contains/indexOf checks against this list decide whether
     * fast replay or full screen is currently offered, so binding and unbinding must go through
     * the view helper with this list.
     */
    private final List<FunctionViewInfo> mTopFunctionList = new ArrayList<>(8);
    /**
     * Set during onCreateView when the saved state says the page was visible.
     * onSelectScreenChanged consumes it once to restart playback.
     */
    private volatile boolean mRestore;
    private static final int REQUEST_CLOUD_STATUS = 2;

    /**
     * Both control presenters live for the whole fragment and receive arguments and channel
     * changes together. Only the one referenced by mEventControlPresenter drives playback.
     */
    private final EventConfigContact.Presenter mEventConfigPresenter = new X35EventConfigPresenter();
    private final EventControlContact.Presenter mCommonEventControlPresenter = new CommonEventControlPresenter();
    private final EventControlContact.Presenter mCloudEventControlPresenter = new CloudEventControlPresenter();
    /**
     * Null until saved state, an "event_type" bundle or selectPlayMode assigns it. Several
     * callbacks dereference it without a null check and so assume one of these has run.
     */
    private EventControlContact.Presenter mEventControlPresenter;
    private boolean isCloudEventSearch;
    /**
     * Set by start() and by a successful search, sent to the portrait page as "event_date_changed"
     * when rotating to portrait, and then cleared.
     */
    private boolean mHasDateChanged = false;
    /**
     * Created lazily by showUsingOtherCard and dismissed in onDestroyView if it is still showing.
     */
    private CommonTipDialog mOtherCardDialog;

    private int mLastCacheIndex = -1;

    /**
     * Assigned in onRenderInit. start(long, true) and reconnectedAutoPlay dereference it, so both
     * expect render init to have happened first.
     */
    private RenderPipe mRenderPipe;
    /**
     * Mirrors whether the floating view last received a non-null "record_total_time".
     * showRecordDuration pushes a new total only while this is true.
     */
    private boolean mIsRecordTotalTimeShow;
    private String mRecordTotalTime;
    /**
     * When true, enabling with asc also tells the floating view to show its channel switch.
     */
    private boolean mSupportChannelSwitch;

    /**
     * Bridge tagged "float". Its onContactAvailable handles play, replay, reconnect, error-click
     * and trial keys, and every bundle this fragment sends toward the floating view is passed to
     * ContactBridge with this bridge as the target.
     */
    private final ContactBridge.Bridge mFloatViewBridge = new ContactBridge.Bridge() {
        @Override
        public Object onContactAvailable(Bundle bundle) {
            // Handled before the visibility check so the flag stays in step even while this page
            // is hidden. A non-null string means the total is on screen.
            if (bundle.containsKey("record_total_time")) {
                mIsRecordTotalTimeShow = bundle.getString("record_total_time") != null;
            }
            // All remaining keys are dropped while this page is not the visible one, so a hidden
            // page never starts, pauses or navigates.
            if (!getUserVisibleHint()) {
                return null;
            }

            // Stays null unless a "play_action" key was handled, in which case true is returned to
            // the caller.
            Boolean result = null;
            // true plays from the time bar's current second and false pauses. Either way the trial
            // countdown tip follows the play state.
            if (bundle.containsKey("play_action")) {
                boolean play = bundle.getBoolean("play_action");
                if (play) {
                    mEventControlPresenter.startPlay(mBinding.playbackTimeLandDtv.getCurrentTimeInSecond());
                } else {
                    mEventControlPresenter.pausePlay();
                }
                controlIOT4GTrailTimeTips(play);
                result = true;
            }

            // Replay restarts the search from the current wall-clock time through start() and
            // clears any prompt.
            if (bundle.containsKey("bundle_replay_action") && bundle.getBoolean("bundle_replay_action")) {
                start();
                showPlayPromptOnFloat(null, 0, 0);
            }

            if (bundle.containsKey("float_display_visibility")) {
                togglePlayViewVisibility(bundle.getBoolean("float_display_visibility"));
            }

            // Clears the prompt, then reconnects and plays from the time bar position.
            if (bundle.containsKey("play_prompt_conn") && bundle.getBoolean("play_prompt_conn")) {
                showPlayPromptOnFloat(null, 0, 0);
                mEventControlPresenter.reconnectAndPlay(mBinding.playbackTimeLandDtv.getCurrentTimeInSecond());
            }

            // 悬浮窗上TF卡或云存储错误提示的点击处理
            if (bundle.containsKey("bundle_show_tfcard_or_cloud_error_click")) {
                // 1 opens card settings. 2, 3 and 4 first check isLTEDevDisableOtherCard and show
                // the other-card dialog when it holds; otherwise 2 migrates, 3 opens the store,
                // and 4 opens CloudServiceActivityV2 with the uid and channel from the presenter
                // bundle under request code 2. Any other value is ignored.
                int clickType = bundle.getInt("bundle_show_tfcard_or_cloud_error_click");
                switch (clickType) {
                    case 1:
                        mEventControlPresenter.gotoTfCardSetting();
                        break;
                    case 2:
                        if (mEventConfigPresenter.isLTEDevDisableOtherCard()) {
                            showUsingOtherCard();
                        } else {
                            mEventConfigPresenter.gotoCloudMigrateIfCan();
                        }
                        break;
                    case 3:
                        if (mEventConfigPresenter.isLTEDevDisableOtherCard()) {
                            showUsingOtherCard();
                        } else {
                            mEventConfigPresenter.gotoCloudStoreIfCan();
                        }
                        break;
                    case 4:
                        if (mEventConfigPresenter.isLTEDevDisableOtherCard()) {
                            showUsingOtherCard();
                        } else {
                            Bundle cloudServiceBundle = mEventConfigPresenter.getCloudServiceBundle();
                            Intent intent = new Intent(requireContext(), CloudServiceActivityV2.class);
                            intent.putExtra("uid_key", cloudServiceBundle.getString("uid_key"));
                            intent.putExtra("channel", cloudServiceBundle.getInt("channel"));
                            startActivityForResult(intent, REQUEST_CLOUD_STATUS);
                        }
                        break;
                }
            }

            // Clears the timed-out tag before playing, so that changeIOTOnTrialStatus and
            // onTimeBarMove no longer treat the trial as expired.
            if (bundle.containsKey("iot_on_trail_count_play") && bundle.getBoolean("iot_on_trail_count_play")) {
                showPlayPromptOnFloat(null, 0, 0);
                IOTOnTrialTipsTool.getDefault().setTipsTimeOutTag("preview_with_playback", false);
                mEventControlPresenter.startPlay(mBinding.playbackTimeLandDtv.getCurrentTimeInSecond());
            }

            // 试播计时结束，停止播放并提示
            if (bundle.containsKey("iot_on_trail_count_timeout") && mCommonEventControlPresenter.equals(mEventControlPresenter)) {
                // Only acted on while the common presenter is active. A count of 0 or less shows
                // the exhausted text; otherwise the message is the literal key prefix followed by
                // the formatted text, so a count of 2 gives "iot_on_trail_count_timeout" plus the
                // message built with "2".
                int canUseTime = mEventConfigPresenter.getIOTOnTrialCanUseTime();
                Bundle errorBundle = new Bundle();
                errorBundle.putBoolean("play_btn", false);
                if (canUseTime <= 0) {
                    errorBundle.putString("play_error", getSourceString(SrcStringManager.SRC_devicelist_number_trial_been_exhausted));
                } else {
                    errorBundle.putString("play_error", "iot_on_trail_count_timeout" + getString(SrcStringManager.SRC_preview_trial_playback_over, "" + canUseTime));
                }
                ContactBridge.send(mFloatViewBridge, errorBundle);
                // Marks the trial as timed out. Later time bar moves then pass true to stopPlay,
                // and the next date or calendar pick resets the trial flow.
                IOTOnTrialTipsTool.getDefault().setTipsTimeOutTag("preview_with_playback", true);
                if (mHandler != null) {
                    // Posted so the stop, disable and pause run on the main looper after this
                    // bridge call returns. All buttons are disabled first, then only the service
                    // switch is re-enabled.
                    mHandler.post(() -> {
                        if (mEventControlPresenter != null) {
                            mEventControlPresenter.stopRecord(false);
                        }
                        if (!mTopFunctionList.isEmpty()) {
                            mViewHelper.setEnableStatus(false);
                            mViewHelper.setEnableStatus(mViewHelper.getFunctionView(DisplayFunctionViewHelper.FUNCTION_SERVICE_SWITCH));
                        }
                        if (mEventControlPresenter != null) {
                            mEventControlPresenter.pausePlay();
                        }
                    });
                }
            }

            if (bundle.containsKey("iot_on_trail_recharge")) {
                goIOTStoreRecharge(bundle.getInt("iot_on_trail_recharge", 0));
            }
            return result;
        }

        @Override
        public String bridgeTag() {
            return "float";
        }
    };

    /**
     * Main-looper handler keyed by msg.what: 33 plays or re-searches after a drag stops (obj is
     * the Boolean fromScale), 44 clears the floating time label, 55 plays the next clip, and 77
     * re-checks trial info.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 33:
                    // Resets an expired trial first so the play below is not blocked by the old
                    // timeout.
                    changeIOTOnTrialStatus();
                    // 日期发生变化时重新搜索并播放
                    if ((Boolean) msg.obj) {
                        mDateChangePlayTimeInSec = mBinding.playbackTimeLandDtv.getCurrentTimeInSecond();
                        start(mBinding.playbackTimeLandDtv.getCurrentTimeInMillis(), false);
                        mEventControlPresenter.stopRecord(false);
                        break;
                    }
                    // The common presenter uses the one-argument startPlay, while the cloud
                    // presenter gets the two-argument form with true.
                    boolean playing = mEventControlPresenter.equals(mCommonEventControlPresenter)
                            ? mEventControlPresenter.startPlay(mBinding.playbackTimeLandDtv.getCurrentTimeInSecond())
                            : mEventControlPresenter.startPlay(mBinding.playbackTimeLandDtv.getCurrentTimeInSecond(), true);
                    // If playback started while fast replay is pressed and listed, the floating
                    // view is told fast mode is on again.
                    if (playing) {
                        FunctionViewInfo replayInfo = mViewHelper.getFunctionView(DisplayFunctionViewHelper.FUNCTION_FAST_REPLAY_LAND);
                        if (replayInfo.isPressed() && mTopFunctionList.contains(replayInfo)) {
                            sendReplayState(true);
                        }
                    }
                    break;
                case 44:
                    // A null label tells the floating view to hide the drag time text.
                    Bundle bundle = new Bundle();
                    bundle.putString("timebar_move_time", null);
                    ContactBridge.send(mFloatViewBridge, bundle);
                    break;
                case 55:
                    mEventControlPresenter.playNext();
                    break;
                case 77:
                    mEventConfigPresenter.checkIOTOnTrialInfo();
                    break;
            }
        }
    };

    @Override
    public void setArguments(Bundle args) {
        // Non-null arguments are forwarded to all three presenters so they read the same bundle as
        // the fragment.
        super.setArguments(args);
        if (args != null) {
            mCommonEventControlPresenter.setArguments(args);
            mCloudEventControlPresenter.setArguments(args);
            mEventConfigPresenter.setArguments(args);
        }
    }

    @Override
    protected MainFragmentEventCtrl4LandLayoutX35Binding bindView(LayoutInflater inflater, ViewGroup container, boolean attachToRoot) {
        // Inflates with the fragment's own inflater and never attaches; the passed inflater and
        // attachToRoot are not used.
        return MainFragmentEventCtrl4LandLayoutX35Binding.inflate(getLayoutInflater(), container, false);
    }

    @Override
    protected void addPresenters() {
        // Registers all three presenters with the base class's presenter list.
        addToPresenters(mCommonEventControlPresenter);
        addToPresenters(mCloudEventControlPresenter);
        addToPresenters(mEventConfigPresenter);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Restores the active presenter: type 1 selects common and any other value selects cloud.
        // Type 2 always offers fast replay, type 1 offers it only on battery devices, and other
        // values leave the button list untouched.
        if (savedInstanceState != null) {
            int type = savedInstanceState.getInt("event_type", 1);
            mEventControlPresenter = (1 == type) ? mCommonEventControlPresenter : mCloudEventControlPresenter;

            if (2 == type) {
                bindFastReplayFunction();
            } else if (1 == type) {
                // 低功耗设备支持倍播
                if (mEventConfigPresenter.isBatteryDevice()) {
                    bindFastReplayFunction();
                } else {
                    unbindFastReplayFunction();
                }
            }

            // Remembers that the page was visible so onSelectScreenChanged restarts playback once
            // after recreation.
            if (savedInstanceState.getBoolean("IS_VISIBLE", false)) {
                mRestore = true;
            }
        }
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Writes 2 only when the cloud presenter is active. A null presenter therefore saves as 1,
        // the common type.
        outState.putInt("event_type", mCloudEventControlPresenter.equals(mEventControlPresenter) ? 2 : 1);
        outState.putBoolean("IS_VISIBLE", getUserVisibleHint());
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void init() {
        // initData must run before initView, because initView attaches the adapters that initData
        // builds.
        initData();
        initView();

        // Created before any time label update, which formats with it.
        mTimeFormat = new SimpleDateFormat("HH:mm:ss", Locale.ENGLISH);
        mTimeFormat.setTimeZone(TimeZone.getTimeZone("GMT"));

        mEventConfigPresenter.configFunction();

        // Old index 0 (not -1) passes the guard in onSelectScreenChanged, so every presenter
        // selects the current channel during init.
        onSelectScreenChanged(false, 0, getChannel());
        setEnabled(true, false);

        mViewHelper.bindAdapter2View(mFunctionAdapter);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Only the visible page forwards resume, so a hidden instance does not start playback.
        if (getUserVisibleHint() && mEventControlPresenter != null) {
            mEventControlPresenter.onResume();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (getUserVisibleHint() && mEventControlPresenter != null) {
            // pausePlay returning true means something was playing. Recordings are stopped, and
            // the common path also shows the stopped state and mutes before the play button
            // returns.
            if (mEventControlPresenter.pausePlay()) {
                mEventControlPresenter.stopAllRecord();
                if (mEventControlPresenter.equals(mCommonEventControlPresenter)) {
                    showStopPlayState();
                    mEventControlPresenter.enableSound(false, true);
                }
                showPlayButton();
            }
            mEventControlPresenter.onPause();

            // Leaving fast replay on pause means the page resumes at normal speed with sound
            // restored by replayMode.
            FunctionViewInfo replayModeInfo = mViewHelper.getFunctionView(DisplayFunctionViewHelper.FUNCTION_FAST_REPLAY_LAND);
            if (replayModeInfo.isPressed() && mTopFunctionList.contains(replayModeInfo)) {
                mViewHelper.setPressStatus(replayModeInfo, false, false);
                replayMode(false);
            }
        }
    }

    @Override
    public void onDestroyView() {
        // Clears the trial tags so a new view does not inherit a timed-out or counting state.
        IOTOnTrialTipsTool.getDefault().setTipsTimeOutTag("preview_with_playback", false);
        IOTOnTrialTipsTool.getDefault().setTipsTimeCounting("preview_with_playback", false);
        ContactBridge.unregister(this);
        ContactBridge.unregister(mFloatViewBridge);
        // Emptied so a recreated view rebuilds the list in initData without duplicates.
        mTopFunctionList.clear();
        if (mOtherCardDialog != null && mOtherCardDialog.isShowing()) {
            mOtherCardDialog.dismiss();
        }
        super.onDestroyView();

    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // 1 is Configuration.ORIENTATION_PORTRAIT. When visible, the page hands its presenter type
        // (1 common, 2 cloud), current second, time bar progress and date-changed flag to the
        // portrait side through a sticky send.
        if (newConfig.orientation == 1) {
            if (getUserVisibleHint()) {
                Bundle bundle = new Bundle();
                bundle.putInt("event_type", mCommonEventControlPresenter.equals(mEventControlPresenter) ? 1 : 2);
                bundle.putInt("event_time", mBinding.playbackTimeLandDtv.getCurrentTimeInSecond());
                bundle.putFloat("event_scale", mBinding.playbackTimeLandDtv.getProgress());
                bundle.putBoolean("event_date_changed", mHasDateChanged);
                ContactBridge.sendByStick(this, bundle);

                // 摇头机巡航状态同步
                Bundle cruiseBundle = new Bundle();
                cruiseBundle.putBoolean("cruise_show2", true);
                // A pending cloud-upgrade prompt set by showCloudUpgradeTips is forwarded once
                // with the rotation and then cleared.
                if (showCloudUpgradeTip) {
                    showCloudUpgradeTip = false;
                    cruiseBundle.putBoolean("bundle_show_cloud_upgrade_prompt", true);
                }
                ContactBridge.sendByStick(mFloatViewBridge, cruiseBundle);

                // Clears the floating time label right away instead of waiting for a delayed 44.
                mHandler.sendEmptyMessage(44);
            }

            // Cleared whether or not the page was visible, so the next portrait hand-off reports
            // only later changes.
            mHasDateChanged = false;

            // Runs on every switch to portrait and needs mEventControlPresenter to be set.
            mEventControlPresenter.switchFullScreen();

            // 三摄设备，重置三摄窗口按钮状态
            if (mEventConfigPresenter.isTripleCameraDevice()) {
                mViewHelper.setPressStatus(171, false, false);
            }
        }

        // Visible pages forward every orientation, including landscape, to the presenter.
        if (getUserVisibleHint()) {
            mEventControlPresenter.screenOrientationChange(newConfig.orientation);
        }
    }


    private void initData() {
        // Both bridges are registered here and unregistered in onDestroyView.
        ContactBridge.register(this);
        ContactBridge.register(mFloatViewBridge);

        // 三摄设备显示三摄窗口按钮，否则显示分屏按钮
        if (mEventConfigPresenter.isTripleCameraDevice()) {
            mTopFunctionList.add(mViewHelper.getFunctionView(DisplayFunctionViewHelper.FUNCTION_TRIPLE_CAMERA_VISIBILITY_VIEW));
        } else {
            mTopFunctionList.add(mViewHelper.getFunctionView(DisplayFunctionViewHelper.FUNCTION_DISPLAY_SWITCH_LAND));
        }
        mTopFunctionList.add(mViewHelper.getFunctionView(DisplayFunctionViewHelper.FUNCTION_RECORD_LAND));
        mTopFunctionList.add(mViewHelper.getFunctionView(DisplayFunctionViewHelper.FUNCTION_SNAPSHOT_LAND));

        FunctionViewInfo infoSound = mViewHelper.getFunctionView(DisplayFunctionViewHelper.FUNCTION_SOUND_LAND);
        // The sound state is restored from the cloud presenter's saved switch whichever presenter
        // is active, and both sound-related buttons mirror it.
        if (mIDisplayView != null) {
            boolean isEnable = mCloudEventControlPresenter.isEnableEventSound();
            mIDisplayView.updateSoundStatus(isEnable);
            mViewHelper.setPressStatus(27, mIDisplayView.getSoundStatus(), false);
            mViewHelper.setPressStatus(28, mIDisplayView.getSoundStatus(), false);
        }

        mTopFunctionList.add(infoSound);
        mTopFunctionList.add(mViewHelper.getFunctionView(DisplayFunctionViewHelper.FUNCTION_PLAYBACK_DOWNLOAD));

        mFunctionAdapter = new DisplayFunctionRecyclerAdapter(getContext());
        // Uses the screen height as the layout extent, with view type 7 for this landscape row.
        mFunctionAdapter.setAutoLayout(0, getScreenSize().getHeight());
        mFunctionAdapter.setViewType(7);
        mFunctionAdapter.setFunctionViewStateListener(this);
        mFunctionAdapter.setData(mTopFunctionList);

        // Date clicks come back through onDateItemClicked.
        mDateAdapter = new X35PlayDateRecyclerAdapter(getContext());
        mDateAdapter.setOnItemClickListener(this);
    }

    private void initView() {
        mBinding.displayLiveLandTv.setText(SrcStringManager.SRC_playback_Live_view);

        // 底部功能按钮列表
        mBinding.displayFunctionEventControlLandRv.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, true));
        // Reverse-layout horizontal list for the function buttons.
        mBinding.displayFunctionEventControlLandRv.setAdapter(mFunctionAdapter);

        // 横屏的日期集合
        mBinding.playbackDateLandRv.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, true));
        // Also reverse layout, so the scroll to the last position below works against the reversed
        // order.
        mBinding.playbackDateLandRv.setAdapter(mDateAdapter);
        // 为获取正确的RecyclerView宽度，延迟处理
        mBinding.playbackDateLandRv.post(() -> {
            // The post may run after the view is gone, so the binding field is checked first.
            if (mBinding.playbackDateLandRv == null) {
                return;
            }
            // Land mode sizes items from the measured width, which is only known after layout,
            // hence the post.
            mDateAdapter.enableLandMode(mBinding.playbackDateLandRv.getWidth());
            mDateAdapter.appendData();
            mBinding.playbackDateLandRv.scrollToPosition(mDateAdapter.getItemCount() - 1);
        });

        // RTL布局时翻转返回按钮
        if (TextUtilsCompat.getLayoutDirectionFromLocale(Locale.getDefault()) == View.LAYOUT_DIRECTION_RTL) {
            mBinding.titleBackFl.setRotationY(180f);
        }

        // 退出横屏显示
        mBinding.titleBackFl.setOnClickListener(this::onBackClicked);

        // 切换到直播
        mBinding.displayLiveLandLl.setOnClickListener(this::onLiveClicked);

        // Down tells the floating view a time action is starting (false) and up or cancel ends it
        // (true). Returning false leaves the event to the time bar itself.
        mBinding.playbackTimeLandDtv.setOnTouchListener((v, event) -> {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    setFloatViewTimeAction(false);
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    setFloatViewTimeAction(true);
                    break;
            }
            return false;
        });
        mBinding.playbackTimeLandDtv.setOnTimeBarMoveListener(new DateTimeBarViewScale.OnTimeBarMoveListener() {
            @Override
            public void onTimeBarStart(int progress) {
                // A new drag cancels any pending post-drag play (33) and auto-next (55), so an
                // older release cannot start playback under the finger.
                if (mHandler != null) {
                    mHandler.removeMessages(33);
                    mHandler.removeMessages(55);
                }
            }

            @Override
            public void onTimeBarMove(int progress) {
                // Removing 44 keeps the label visible during the drag. updateTimeText schedules a
                // fresh 44, so the label clears one second after the last move.
                if (mHandler != null) {
                    mHandler.removeMessages(44);
                }

                // Shows the stopped state only when records exist and the play button is hidden,
                // that is, while playback was active.
                if (mEventControlPresenter.getRecords() != null && !mEventControlPresenter.getRecords().isEmpty() &&
                        !isPlayButtonShowing()) {
                    showStopPlayState();
                }

                // True only for the common presenter with an expired trial. It is passed to
                // stopPlay so the stop can take the timeout into account.
                boolean isOntrialTimeOut = mEventControlPresenter.equals(mCommonEventControlPresenter) &&
                        IOTOnTrialTipsTool.getDefault().getTipsTimeOutTag("preview_with_playback", false);

                if (mEventControlPresenter.stopPlay(isOntrialTimeOut)) {
                    showStopPlayState();
                    if (mEventControlPresenter.equals(mCommonEventControlPresenter)) {
                        mEventControlPresenter.enableSound(false, false);
                    }
                }

                // Clears any error and shows the dragged position, with progress in seconds turned
                // into millis.
                showPlayErrorOnFloat(null);
                updateTimeText(progress * 1000L);
            }

            @Override
            public void onTimeBarMoveStop(boolean fromScale) {
                // Play or re-search is deferred one second. A new drag inside that second removes
                // message 33 in onTimeBarStart, so only the last release acts.
                Message msg = new Message();
                msg.what = 33;
                msg.obj = fromScale;
                mHandler.sendMessageDelayed(msg, 1000L);
            }

            @Override
            public void onTimeBarScale(int progress, boolean fromUser) {

            }
        });
        // Partial scale points the arrows outward and slides them 100 px away from 0; otherwise
        // they slide from ±100 back to 0. Both fade from 1 to 0 over 1000 ms.
        mBinding.playbackTimeLandDtv.setOnScaleChangeListener(partial -> {
            mBinding.scaleImgLeftIv.setImageResource(partial ? R.mipmap.playback_timeline_arrow_left : R.mipmap.playback_timeline_arrow_right);
            mBinding.scaleImgRightIv.setImageResource(partial ? R.mipmap.playback_timeline_arrow_right : R.mipmap.playback_timeline_arrow_left);

            // 平移动画
            PropertyValuesHolder holderLeft = PropertyValuesHolder.ofFloat("translationX", partial ? 0 : -100, partial ? -100 : 0);
            PropertyValuesHolder holderRight = PropertyValuesHolder.ofFloat("translationX", partial ? 0 : 100, partial ? 100 : 0);
            // 渐变动画
            PropertyValuesHolder holderAlphaLeft = PropertyValuesHolder.ofFloat("alpha", 1F, 0F);
            PropertyValuesHolder holderAlphaRight = PropertyValuesHolder.ofFloat("alpha", 1f, 0F);
            // 组合动画
            ValueAnimator leftAnimator = ObjectAnimator.ofPropertyValuesHolder(mBinding.scaleImgLeftIv,
                    holderLeft, holderAlphaLeft);
            ValueAnimator rightAnimator = ObjectAnimator.ofPropertyValuesHolder(mBinding.scaleImgRightIv,
                    holderRight, holderAlphaRight);

            leftAnimator.setDuration(1000);
            leftAnimator.start();
            rightAnimator.setDuration(1000);
            rightAnimator.start();
        });
    }

    /**
     * Example: 3,723,000 ms formats as "01:02:03" in GMT. The label is sent now and message 44 is
     * queued to clear it one second later.
     */
    private void updateTimeText(long timeInMillis) {
        String text = mTimeFormat.format(timeInMillis);

        Bundle bundle = new Bundle();
        bundle.putString("timebar_move_time", text);
        ContactBridge.send(mFloatViewBridge, bundle);

        Message message = new Message();
        message.what = 44;
        mHandler.sendMessageDelayed(message, 1000);
    }

    @Override
    public Object onContactAvailable(Bundle bundle) {
        // Any value other than 1 means cloud. The presenter being replaced is disabled first, fast
        // replay is offered for cloud or battery devices only, and then the active presenter
        // switches.
        if (bundle.containsKey("event_type")) {
            boolean isCloud = bundle.getInt("event_type", 1) != 1;
            if (isCloud) {
                mCommonEventControlPresenter.setEnabled(false, true);
                bindFastReplayFunction();
            } else {
                mCloudEventControlPresenter.setEnabled(false, true);
                if (mEventConfigPresenter.isBatteryDevice()) {
                    bindFastReplayFunction();
                } else {
                    unbindFastReplayFunction();
                }
            }
            mEventControlPresenter = isCloud ? mCloudEventControlPresenter : mCommonEventControlPresenter;
        }
        if (bundle.containsKey("event_time")) {
            // -1 is the missing-value default, and any negative time is ignored. A valid second
            // moves the time bar and marks its date.
            int time = bundle.getInt("event_time", -1);
            if (time >= 0) {
                mBinding.playbackTimeLandDtv.setCurrentTime(time);
                mBinding.playbackTimeLandDtv.markCurrentDate();
            }
        }
        if (bundle.containsKey("event_scale")) {
            // Negative scales, including the -1 default, are ignored.
            float scale = bundle.getFloat("event_scale", -1);
            if (scale >= 0) {
                mBinding.playbackTimeLandDtv.setProgress(scale);
            }
        }

        if (bundle.containsKey("event_date_changed")) {
            boolean change = bundle.getBoolean("event_date_changed");
            if (change) {
                // Delayed 100 ms and checked against a live view and presenter. onSearchStart(0)
                // skips the stale-date check, existing records are redrawn without playing, and
                // otherwise a search runs on the existing session with play false.
                mHandler.postDelayed(() -> {
                    if (getView() != null && mEventControlPresenter != null) {
                        onSearchStart(0);
                        List<EventProperty> propertyList = mEventControlPresenter.getRecords();
                        if (propertyList != null && !propertyList.isEmpty()) {
                            showSearchResult(propertyList, false);
                        } else {
                            mEventControlPresenter.searchOnExistSession(false, mBinding.playbackTimeLandDtv.getCurrentTimeInMillis());
                        }
                    }
                }, 100L);
            }
        }

        if (bundle.containsKey("event_date_changed_with_play")) {
            boolean change = bundle.getBoolean("event_date_changed_with_play");
            // Same reload, but asks the presenter to play what it finds.
            if (change) {
                onSearchStart(0);
                mEventControlPresenter.searchOnExistSession(true, mBinding.playbackTimeLandDtv.getCurrentTimeInMillis());
            }
        }

        if (bundle.containsKey("event_event_stop")) {
            boolean stop = bundle.getBoolean("event_event_stop");
            // Cancels a pending post-drag play (33) and auto-next (55).
            if (stop && mHandler != null) {
                mHandler.removeMessages(33);
                mHandler.removeMessages(55);
            }
        }
        return null;
    }

    @Override
    public void setEnabled(boolean enabled, boolean asc) {
        super.setEnabled(enabled, asc);
        if (mEventControlPresenter != null) {
            mEventControlPresenter.setEnabled(enabled, asc);
        }

        if (enabled) {
            if (mBinding.displayFunctionEventControlLandRv.getVisibility() != View.VISIBLE) {
                togglePlayViewVisibility(true);
            }

            if (asc) {
                Bundle bundle = new Bundle();
                bundle.putBoolean("play_btn", true);
                if (mSupportChannelSwitch) {
                    bundle.putBoolean("play_channel_switch", true);
                }
                ContactBridge.send(mFloatViewBridge, bundle);
                if (isSurfaceCreated()) {
                    start();
                }
            }

            // 处于快放模式时关闭声音，否则按保存的声音状态设置
            FunctionViewInfo fastFunction = mViewHelper.getFunctionView(DisplayFunctionViewHelper.FUNCTION_FAST_REPLAY_LAND);
            // Fast replay forces sound off: with the sound button pressed, sound(!true) calls
            // sound(false). Otherwise, with asc, sound is restored from the saved cloud switch.
            if (mTopFunctionList.contains(fastFunction) && fastFunction.isPressed()) {
                FunctionViewInfo soundInfo = mViewHelper.getFunctionView(DisplayFunctionViewHelper.FUNCTION_SOUND_LAND);
                if (soundInfo.isPressed()) {
                    sound(!soundInfo.isPressed());
                }
            } else if (mIDisplayView != null && asc) {
                boolean isEnable = mCloudEventControlPresenter.isEnableEventSound();
                mIDisplayView.updateSoundStatus(isEnable);
                mViewHelper.setPressStatus(27, mIDisplayView.getSoundStatus(), false);
                mViewHelper.setPressStatus(28, mIDisplayView.getSoundStatus(), false);
            }
            // Cleared so a later search picks its default clip instead of a stale date-change
            // second.
            mDateChangePlayTimeInSec = 0;
        } else {
            // Disabling with asc clears the prompt, error, play button and channel switch on the
            // floating view and hides the local play button.
            if (asc) {
                Bundle bundle = new Bundle();
                bundle.putString("play_prompt", null);
                bundle.putString("play_error", null);
                bundle.putBoolean("play_btn", false);
                bundle.putBoolean("play_channel_switch", false);
                ContactBridge.send(mFloatViewBridge, bundle);
                hidePlayButton();
            }
        }
    }

    @Override
    public void start() {
        long timeInMillis = System.currentTimeMillis() + TimeZone.getDefault().getRawOffset();
        if (Thread.currentThread().getName().equals("main")) {
            start(timeInMillis, true);
        } else {
            getActivity().runOnUiThread(() -> start(timeInMillis, true));
        }
    }

    /**
     * Moves the time bar to the time, marks the date and resets the play UI. With updateSchedule
     * in display mode 0 it also resets split, scrolling and double-click. It then stops, searches
     * that day and reloads the calendar schedule only when updateSchedule is true.
     */
    public void start(long timeInMillis, boolean updateSchedule) {
        showPlayTime(timeInMillis);
        mBinding.playbackTimeLandDtv.markCurrentDate();
        showStopPlayState();
        hidePlayButton();
        if (updateSchedule) {
            if (mRenderPipe.getDisplayMode() == 0) {
                mRenderPipe.setSplit(0);
                mRenderPipe.enableScroll(false);
                mRenderPipe.enableDoubleClick(false);
            }
        }
        // Set before the search so a rotation hand-off reports a date change even if results have
        // not arrived yet.
        mHasDateChanged = true;

        mEventControlPresenter.stopPlay();
        mEventControlPresenter.searchSameDayRecord(timeInMillis);
        if (updateSchedule) {
            mEventControlPresenter.loadRecordSchedule();
        }
    }

    @Override
    public boolean back(boolean viaButton) {
        // 仅当前页面在可视范围内时退出横屏，否则执行上一级的退出
        if (getUserVisibleHint()) {
            mIDisplayView.requestOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            mIDisplayView.requestOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
            return false;
        }
        return super.back(viaButton);
    }

    @Override
    public boolean leave() {
        // A failed recording check returns false, and callers such as date clicks, going live and
        // downloads then abort.
        if (mEventControlPresenter != null && !mEventControlPresenter.checkRecording(getSourceString(SrcStringManager.SRC_preview_close_recording_operate))) {
            return false;
        }
        // Tells the floating view fast mode is off before leaving.
        sendReplayState(false);
        return super.leave();
    }

    @Override
    public void onRenderInit(RenderPipe pipe) {
        super.onRenderInit(pipe);
        // Stored for start() and reconnectedAutoPlay, which depend on this call having happened.
        mRenderPipe = pipe;

        // 渲染初始化后，重置全屏按钮状态
        if (mEventControlPresenter != null && mViewHelper != null) {
            FunctionViewInfo fullInfo = mViewHelper.getFunctionView(DisplayFunctionViewHelper.FUNCTION_FULL_SCREEN_LAND);
            if (mTopFunctionList.indexOf(fullInfo) >= 0) {
                mViewHelper.setPressStatus(fullInfo, mEventControlPresenter.isVideoFullScreen(), false);
            }
        }
    }

    @Override
    public void onSelectScreenChanged(boolean byUser, int oldScreenIndex, int newScreenIndex) {
        // -1 as the old index means there is no real previous screen, so nothing is reset or
        // reselected.
        if (oldScreenIndex == -1) {
            return;
        }
        // A user switch clears loading, the total time and prompts, and empties the calendar
        // schedule for the new channel.
        if (byUser) {
            dismissLoadingView();
            showRecordDuration(0);
            hideErrorPrompt();

            X35CalendarDialog dialog = (X35CalendarDialog) getCalendarDialog(true);
            if (dialog != null) {
                dialog.loadRecordSchedule(null);
            }
        }

        mCommonEventControlPresenter.selectChannel(newScreenIndex);
        mCloudEventControlPresenter.selectChannel(newScreenIndex);
        // The config presenter is told to refresh only for non-user changes where playback is
        // created and a presenter is active.
        mEventConfigPresenter.selectChannel(newScreenIndex, !byUser && mIDisplayView.isPlaybackCreated(false, false) && mEventControlPresenter != null);
        mBinding.playbackTimeLandDtv.abortScroll();

        // 恢复横屏状态时重新开始播放
        if (mRestore) {
            mRestore = false;
            mEventControlPresenter.screenOrientationChange(Configuration.ORIENTATION_LANDSCAPE);
            mHandler.post(() -> {
                if (mBinding.playbackTimeLandDtv != null) {
                    start(mBinding.playbackTimeLandDtv.getCurrentTimeInSecond() * 1000L, false);
                }
            });
        }

        mDateChangePlayTimeInSec = 0;
    }

    @Override
    public boolean onFunctionViewClicked(View v, FunctionViewInfo info, int position) {
        setFloatViewTimeAction(true);
        boolean intercepted = true;
        switch (info.getKey()) {
            case DisplayFunctionViewHelper.FUNCTION_PLAYBACK_DOWNLOAD:
                gotoDownload();
                break;
            case DisplayFunctionViewHelper.FUNCTION_SNAPSHOT_LAND:
                capture();
                break;
            case DisplayFunctionViewHelper.FUNCTION_RECORD_LAND:
                intercepted = false;
                record(!info.isPressed(), true);
                break;
            case DisplayFunctionViewHelper.FUNCTION_FAST_REPLAY_LAND:
                intercepted = false;
                // Unsupported devices get a three-second centered popup instead of a mode change.
                if (mEventControlPresenter.isSupportFastMode()) {
                    replayMode(!info.isPressed());
                } else {
                    showAsTopWindow(v, getSourceString(SrcStringManager.SRC_playback_device_not_support_speed_playback));
                }
                break;
            case DisplayFunctionViewHelper.FUNCTION_SOUND_LAND:
                intercepted = false;
                // Updates the display view's stored sound state and then applies the toggle; the
                // saved switch reads the button state after sound() has run.
                if (mIDisplayView != null) {
                    mIDisplayView.updateSoundStatus(!info.isPressed());
                }
                sound(!info.isPressed());
                mCloudEventControlPresenter.saveEnableEventSound(info.isPressed());//sp保存开关值
                break;
            case DisplayFunctionViewHelper.FUNCTION_STRETCHING_LAND:
                mEventControlPresenter.switchFullScreen();
                // Saves the inverted pre-click state as the user's landscape full-screen habit.
                HabitCache.setEnableLandFullScreen(!info.isPressed());
                break;
            case DisplayFunctionViewHelper.FUNCTION_DISPLAY_SWITCH_LAND:
                if (mIDisplayView != null) {
                    HabitCache.setEnableLandParallel(!info.isPressed());
                    // The display switch button is only listed for non-triple devices, which use
                    // the triple visibility key instead.
                    mIDisplayView.changeDisplayMode();//三摄不走这个方法
                }
                break;
            case DisplayFunctionViewHelper.FUNCTION_TRIPLE_CAMERA_VISIBILITY_VIEW:
                if (mIDisplayView != null) {
                    mIDisplayView.updateTripleCameraVisibility(info.isPressed());
                }
                break;
        }
        return intercepted;
    }

    @Override
    public void showLoading() {
        showLoadingView();
    }

    private void showLoadingView() {
        // The bar slides from just off the left edge to the screen height plus its own width.
        // getHeight is used as the horizontal extent of this landscape screen, and each pass takes
        // 2.5 s and repeats forever until dismissLoadingView clears it.
        int width = mBinding.playbackSearchLoadingV.getLayoutParams().width;
        TranslateAnimation animation = new TranslateAnimation(-width, getScreenSize().getHeight() + width, 0, 0);
        animation.setDuration(2500);
        animation.setRepeatMode(Animation.RESTART);
        animation.setRepeatCount(Animation.INFINITE);
        animation.start();

        mBinding.playbackSearchLoadingV.setVisibility(View.VISIBLE);
        mBinding.playbackSearchLoadingV.setAnimation(animation);
    }

    private void dismissLoadingView() {
        // Null-checked because search callbacks may arrive after the view binding is gone.
        if (mBinding.playbackSearchLoadingV != null) {
            mBinding.playbackSearchLoadingV.setVisibility(View.GONE);
            mBinding.playbackSearchLoadingV.clearAnimation();
        }
    }

    @Override
    public void restart() {
        start();
    }

    @Override
    public void showNoCloudAndBuy() {
        // A buy prompt with an "open now" button and no ad.
        showCloudBuyTipsOnFloat(getSourceString(SrcStringManager.SRC_playback_Open_cloud_benefits), getString(SrcStringManager.SRC_deviceSetting_Open_now), false);
    }

    @Override
    public void showCloudDisabledAndOpen() {

    }

    @Override
    public void showCloudDisabledWithShare() {
        // Uses a video-package icon with error type 0.
        showPlayPromptOnFloat(getSourceString(SrcStringManager.SRC_playback_share_device_video), R.mipmap.icon_video_package, 0);
    }

    @Override
    public void showCloudCanMigration() {
        showPlayErrorOnFloat(getSourceString(SrcStringManager.SRC_playback_have_cloud_can_migrate));
    }

    @Override
    public void showNormalCloudLayout() {
        showPlayErrorOnFloat(null);
        showPlayPromptOnFloat(null, 0, 0);
    }

    @Override
    public void showNoTFCard() {
        // Loading is dismissed before the error shows, since no search result will arrive to
        // dismiss it.
        dismissLoadingView();
        showPlayErrorOnFloat(getString(SrcStringManager.SRC_playback_No_TFcard_found));
    }

    @Override
    public void showTFCardError() {
        dismissLoadingView();
        showPlayErrorOnFloat(getString(SrcStringManager.SRC_alarm_tf_exception));
    }

    @Override
    public void showNoTFCardWithCloud() {
        showPlayPromptOnFloat(getSourceString(SrcStringManager.SRC_playback_no_video), 0, 0);
    }

    @Override
    public void showNoTFCardWithBuyCloud() {
        dismissLoadingView();
    }

    @Override
    public void showNormalTFCardLayout() {
        showPlayErrorOnFloat(null);
        showPlayPromptOnFloat(null, 0, 0);
    }

    @Override
    public void showNoRecord() {
        // When the recording check fails, recording is stopped without a toast.
        showToast(SrcStringManager.SRC_preview_playback_no_video);
        showStopPlayState();
        if (!mEventControlPresenter.checkRecording(null)) {
            mEventControlPresenter.stopRecord(false);
        }
    }

    @Override
    public void onSearchStart(int start) {
        // 如果当前不是最新的搜索请求，忽视改动
        if (start != 0 && start * 1000L != DateUtil.getTheDateStartTime(mBinding.playbackTimeLandDtv.getCurrentTimeInMillis())) {
            return;
        }
        // Clears the total time, record blocks and error prompt so old results do not show during
        // the new search.
        showLoading();
        showRecordDuration(0);

        mBinding.playbackTimeLandDtv.clearBlock();
        // 搜索之前，隐藏错误提示
        hideErrorPrompt();
    }

    @Override
    public void showSearchResult(boolean success, List<EventProperty> list, int start) {
        dismissLoadingView();

        // 依次预搜索前一天和后一天
        if (start != 0) {
            long realDate = DateUtil.getTheDateStartTime(mBinding.playbackTimeLandDtv.getCurrentTimeInMillis());
            long prevRealDate = realDate - DAY_TIME_IN_MILLIS;
            long nextRealDate = realDate + DAY_TIME_IN_MILLIS;
            long searchDate = DateUtil.getTheDateStartTime((long) start * 1000L);

            // 当前时间搜索完毕后，搜索昨天
            if (searchDate == realDate) {
                if (success && list != null && !list.isEmpty()) {
                    int totalDuration = getTotalDuration(list);
                    showRecordDuration(totalDuration);

                    mEventControlPresenter.preSearchSameDayRecord(prevRealDate);
                } else {
                    showEmpty();
                    return;
                }
            }
            // 昨天搜索完之后，搜索明天
            else if (searchDate == prevRealDate) {
                mBinding.playbackTimeLandDtv.setBlock(mEventControlPresenter.getRecords());
                mEventControlPresenter.preSearchSameDayRecord(nextRealDate);
                return;
            }
            // 明天搜索完之后，不再继续搜索
            else if (searchDate == nextRealDate) {
                mBinding.playbackTimeLandDtv.setBlock(mEventControlPresenter.getRecords());
                return;
            }
        }

        // A start of 0, or a date outside the three days, skips the chain and goes straight to
        // playback or the empty prompt.
        if (success && list != null && !list.isEmpty()) {
            mHasDateChanged = true;
            showSearchResult(list, true);
        } else {
            showEmpty();
        }
    }

    /**
     * Sums the clips' durations; showRecordDuration formats the total as seconds.
     */
    private int getTotalDuration(List<EventProperty> list) {
        int totalDuration = 0;
        for (EventProperty eventProperty : list) {
            totalDuration += eventProperty.getDuration();
        }
        return totalDuration;
    }

    private void showEmpty() {
        Bundle bundle = new Bundle();
        // Uses the "play_prompt" key, so it replaces any prompt on the floating view.
        bundle.putString("play_prompt", getSourceString(SrcStringManager.SRC_playback_no_video));
        ContactBridge.send(mFloatViewBridge, bundle);
    }

    private void showSearchResult(List<EventProperty> list, boolean asc) {
        // Empty lists are ignored.
        if (list == null || list.isEmpty()) {
            return;
        }
        dismissLoadingView();

        if (asc) {
            // While the user is still dragging, nothing is played or drawn, so a late result
            // cannot move the bar under the finger.
            if (mBinding.playbackTimeLandDtv.isMove()) {
                return;
            }

            // 重置时间后开始自动搜索，此时应该直接播放查询到的录像
            if (mDateChangePlayTimeInSec > 0) {
                mEventControlPresenter.startPlay(mDateChangePlayTimeInSec);
                mDateChangePlayTimeInSec = 0;

                mBinding.playbackTimeLandDtv.setBlock(mEventControlPresenter.getRecords());
                return;
            }

            int lastIndex = list.size() - 1;
            // If the first clip starts today the last index is used, otherwise the first. For a
            // 5-clip list on today that is index 4, and playback begins at that clip's final start
            // point.
            int index = mEventControlPresenter.isOnToday(list.get(0).getStartTime() * 1000L) ? lastIndex : 0;
            EventProperty property = list.get(index);

            int timePoint = property.getFinalStartTimePoint();
            showPlayTime((long) timePoint * 1000);
            mEventControlPresenter.startPlay(timePoint);
        }

        // Blocks are drawn from the presenter's full record set, not just this list.
        mBinding.playbackTimeLandDtv.setBlock(mEventControlPresenter.getRecords());
    }

    @Override
    public void showRecordSchedule(List<EventProperty> list, int start) {
        // Fills the calendar dialog, if one exists, with days that have records.
        X35CalendarDialog dialog = (X35CalendarDialog) getCalendarDialog(true);
        if (dialog != null) {
            dialog.loadRecordSchedule(list);
        }
    }

    @Override
    public void show4FirstFrame(int channel, int started) {
        // The first frame re-enables the buttons if they were disabled and clears prompts and the
        // play button.
        if (!mViewHelper.isSetEnable()) {
            showPlayErrorOnFloat(null);
            showPlayPromptOnFloat(null, 0, 0);
            mViewHelper.setEnableStatus(true);
            hidePlayButton();
        }

        FunctionViewInfo info = mViewHelper.getFunctionView(DisplayFunctionViewHelper.FUNCTION_SOUND_LAND);
        // Applies the sound button state to the new stream without toasting.
        mEventControlPresenter.enableSound(info.isPressed(), false);

        if (getUserVisibleHint()) {
            Bundle bundle = new Bundle();
            bundle.putBoolean("play_btn", true);
            bundle.putBoolean("play_state", true);
            ContactBridge.send(mFloatViewBridge, bundle);
        }

        // Common presenter only: any queued 77 is replaced, so exactly one trial check is pending.
        if (mHandler != null && mEventControlPresenter.equals(mCommonEventControlPresenter)) {
            mHandler.removeMessages(77);
            mHandler.sendEmptyMessage(77);
        }
    }

    @Override
    public void showPlayTime(long time) {
        // Millis are truncated to whole seconds for the time bar, so 1,999 ms becomes 1 s.
        int timeInSecond = (int) (time / 1000);
        mBinding.playbackTimeLandDtv.setCurrentTime(timeInSecond);

        mDateAdapter.notifyLastItem(time);
    }

    @Override
    public void showPlayCompleted(boolean isLast) {
        // The last clip shows the stopped state and play button and tells the floating view play
        // and fast mode are off. Other clips chain into autoPlayNext.
        if (isLast) {
            showStopPlayState();
            showPlayButton();
            showToast(SrcStringManager.SRC_cloud_video_play_over);
            if (!mEventControlPresenter.checkRecording(null)) {
                mEventControlPresenter.stopRecord(false);
            }

            Bundle bundle = new Bundle();
            bundle.putBoolean("play_btn", false);
            bundle.putBoolean("play_fast", false);
            ContactBridge.send(mFloatViewBridge, bundle);
        } else {
            // 自动播放下一段录像
            autoPlayNext();
        }
    }

    @Override
    public void showExpirePlayCompleted(boolean isExpire, boolean isBuy) {
        showStopPlayState();
        // The expired and about-to-expire cases use different texts, and isBuy decides whether the
        // ad is shown.
        showCloudBuyTipsOnFloat(isExpire ? getSourceString(SrcStringManager.SRC_playback_cloud_expired_lost_benefits) :
                        getSourceString(SrcStringManager.SRC_playback_cloud_expire_benefits),
                getString(SrcStringManager.SRC_cloud_immediately_renewal), isBuy);
        if (!mEventControlPresenter.checkRecording(null)) {
            mEventControlPresenter.stopRecord(false);
        }

        // Fast replay is turned off, so the page is not left in fast mode after an expiry stop.
        FunctionViewInfo info = mViewHelper.getFunctionView(DisplayFunctionViewHelper.FUNCTION_FAST_REPLAY_LAND);
        if (info.isPressed() && mTopFunctionList.contains(info)) {
            mViewHelper.setPressStatus(info, false, false);
            mViewHelper.setPressStatus(93, false, false);
            replayMode(false);
        }

        if (info.isPressed()) {
            mViewHelper.setPressStatus(info, false, false);
            mViewHelper.setPressStatus(93, false, false);
            replayMode(false);
        }
    }

    /**
     * Set by showCloudUpgradeTips and consumed when the page turns portrait.
     */
    private boolean showCloudUpgradeTip;

    @Override
    public void showCloudUpgradeTips() {
        showCloudUpgradeTip = true;

        // back(false) rotates a visible page to portrait, and onConfigurationChanged then delivers
        // the prompt.
        back(false);
    }

    @Override
    public void showPlayError(int error, int channel) {
        // Errors for another channel are ignored.
        if (mEventControlPresenter.getCurrentChannel() != channel) {
            return;
        }
        // -70, -100 and -140 show a toast and move to the next clip, returning before the loading
        // dismissal and record stop at the end.
        if (error == -70) {
            showToast(SrcStringManager.SRC_cloud_video_corrupt);
            autoPlayNext();
            return;
        }
        if (error == -100) {
            showToast(SrcStringManager.SRC_cloud_recording_expired);
            autoPlayNext();
            return;
        }
        if (error == -140) {
            showToast(SrcStringManager.SRC_playback_cloud_video_buffering_failed);
            autoPlayNext();
            return;
        }
        if (error == -60) {
            // Clears the old error before setting the new one.
            showPlayErrorOnFloat(null);
            showPlayErrorOnFloat(getSourceString(SrcStringManager.SRC_playback_camera_dormant));
        } else if (error != -90) {
            if (error == -150) {
                showPlayErrorOnFloat(getSourceString(SrcStringManager.SRC_devicelist_Device_offline_1));
                // A disconnect stops local recording only on the cloud path while the record
                // button is pressed.
                if (mCloudEventControlPresenter.equals(mEventControlPresenter) &&
                        mViewHelper.getFunctionView(DisplayFunctionViewHelper.FUNCTION_RECORD_LAND).isPressed()) {
                    record(false, false);
                }
            } else if (error == -220) {
                // 试用次数用完时直接提示次数已用完
                int failedCount = mEventConfigPresenter.getIOTOnTrialCanUseTime();
                // Same wording rule as the trial timeout in the float bridge: 0 or less gives the
                // exhausted text, otherwise the key prefix plus the count message.
                String hint = failedCount <= 0 ? getSourceString(SrcStringManager.SRC_devicelist_number_trial_been_exhausted)
                        : "iot_on_trail_count_timeout" + getString(SrcStringManager.SRC_preview_trial_playback_over, "" + failedCount);
                showPlayErrorOnFloat(hint);
            } else if (error != -40) {
                if (error == -30) {
                    showPlayErrorOnFloat(getSourceString(SrcStringManager.SRC_preview_fail_to_play_channel_full));
                } else if (error != -20) {
                    showPlayErrorOnFloat(getSourceString(SrcStringManager.SRC_Devicelist_Network_error));
                    if (mCloudEventControlPresenter.equals(mEventControlPresenter) &&
                            mViewHelper.getFunctionView(DisplayFunctionViewHelper.FUNCTION_RECORD_LAND).isPressed()) {
                        record(false, false);
                    }
                } else {
                    // Shared and monopoly devices both show the plain password error, and the rest
                    // ask for the correct password.
                    String text = mEventConfigPresenter.isShareDevice() ? getSourceString(SrcStringManager.SRC_device_password_error) :
                            mEventConfigPresenter.isMonopolyDevice() ? getSourceString(SrcStringManager.SRC_device_password_error)
                                    : getSourceString(SrcStringManager.SRC_preview_password_wrong_enter_correct);
                    showPlayErrorOnFloat(text);
                }
            } else {
                showPlayErrorOnFloat(getSourceString(SrcStringManager.SRC_preview_no_video_service_off));
            }
        }
        // Every non-early error path ends here, dismissing loading and stopping the common
        // presenter's recordings.
        dismissLoadingView();
        mCommonEventControlPresenter.stopAllRecord();
    }

    @Override
    public void hideErrorPrompt() {
        showPlayErrorOnFloat(null);
        showPlayPromptOnFloat(null, 0, 0);
    }

    @Override
    public void showBatteryReconnectTips() {
        showToast(getSourceString(SrcStringManager.SRC_preview_wake_camera_prompt), true);
    }

    /**
     * After sending the prompt, a natural-orientation display (rotation 0 or 180) whose activity
     * is not requesting portrait is asked to turn portrait.
     */
    private void showCloudBuyTipsOnFloat(String tips, String hint, boolean showAd) {
        Bundle bundle = new Bundle();
        bundle.putString("bundle_show_cloud_buy_prompt", tips);
        bundle.putString("bundle_show_cloud_buy_prompt_btn", hint);
        bundle.putBoolean("bundle_show_cloud_buy_prompt_ad", showAd);
        ContactBridge.send(mFloatViewBridge, bundle);
        if (getActivity() != null) {
            switch (getActivity().getWindowManager().getDefaultDisplay().getRotation()) {
                case Surface.ROTATION_0:
                case Surface.ROTATION_180:
                    if (getActivity().getRequestedOrientation() != ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
                        mIDisplayView.requestOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                    }
            }
        }
    }

    @Override
    public void handleHideLastPlayBack() {
        //当前正在播放的回放与选择的回放不是同一天时，隐藏上一次回放，展示直播封面
        Bundle bundle = new Bundle();
        // Tells the floating view to hide the previous playback frame.
        bundle.putBoolean("play_back_to_time_hide", true);
        ContactBridge.send(mFloatViewBridge, bundle);
    }

    public void sendReplayState(boolean isReplay) {
        Bundle bundle = new Bundle();
        bundle.putBoolean("play_fast", isReplay);
        ContactBridge.send(mFloatViewBridge, bundle);
    }

    @Override
    public void requestSDWritePermissions() {
        isCloudEventSearch = true;
        XXPermissionManagerUtil.checkStoragePermissionAndRequest(getActivity());
    }

    private void autoPlayNext() {
        // 当前不是活动窗口时，不要触发自动播放
        if (!getUserVisibleHint()) {
            return;
        }

        if (mEventControlPresenter.stopPlay()) {
            hidePlayButton();
        }

        // Replaces any queued 55. Cloud waits 500 ms and common plays the next clip immediately.
        mHandler.removeMessages(55);
        Message message = mHandler.obtainMessage();
        message.what = 55;
        mHandler.sendMessageDelayed(message, mCloudEventControlPresenter.equals(mEventControlPresenter) ? 500 : 0);
    }

    private void showStopPlayState() {
        // 停止播放状态下禁用对应功能按钮
        mViewHelper.setEnableStatus(false, 90);
    }

    public final void onBackClicked(View v) {
        back(true);
    }

    @Override
    public boolean onDateItemClicked(View v, X35PlayDateRecyclerAdapter.DateInfo data, int position) {
        // Cleared first so the new date plays its default clip.
        mDateChangePlayTimeInSec = 0;
        setFloatViewTimeAction(true);
        // A failed leave check keeps the current date and reports the click as not handled.
        if (!leave()) {
            return false;
        }

        // 无有效日期的条目弹出日历
        if (data.getStartTimeInMillis() <= 0) {
            showCalendarDialog();
        } else {
            changeIOTOnTrialStatus();
            start(data.getStartTimeInMillis(), false);
        }

        return true;
    }

    void onLiveClicked(View v) {
        // Refused while the leave check fails.
        if (!leave()) {
            return;
        }

        // 隐藏录像总时长
        if (mIsRecordTotalTimeShow) {
            notifyRecordTime(null);
            mIsRecordTotalTimeShow = false;
        }

        hideErrorPrompt();

        // Leaves fast replay before going live, then stops any drag and clears the time label.
        FunctionViewInfo info = mViewHelper.getFunctionView(DisplayFunctionViewHelper.FUNCTION_FAST_REPLAY_LAND);
        if (info.isPressed() && mTopFunctionList.contains(info)) {
            mViewHelper.setPressStatus(info, false, false);
            replayMode(false);
        }
        mBinding.playbackTimeLandDtv.abortScroll();

        Bundle bundle = new Bundle();
        bundle.putString("timebar_move_time", null);
        ContactBridge.send(mFloatViewBridge, bundle);

        // Drops every pending message and posted runnable on mHandler, including queued plays,
        // label clears and trial checks.
        mHandler.removeCallbacksAndMessages(null);
        mEventControlPresenter.enableSound(false, false, false, false);
        mIDisplayView.change2LandLive();

        mDateChangePlayTimeInSec = 0;

        // Shows the trial countdown tip again for live view.
        controlIOT4GTrailTimeTips(true);
    }

    @Override
    public void showCaptureResult(boolean asc, String file, boolean show) {
        super.showCaptureResult(asc, file, show);
        // A successful capture hides the controls and floating view, switched on the UI thread
        // because the callback may come from another thread.
        if (getActivity() != null && asc) {
            getActivity().runOnUiThread(() -> {
                togglePlayViewVisibility(false);
                setFloatViewVisible(false);
            });
        }
    }

    @Override
    public void showRecordStatus(int channel) {
        super.showRecordStatus(channel);
        mViewHelper.setPressStatus(78, true, false);
        mViewHelper.setPressStatus(31, true, false);
    }

    @Override
    public void hideRecordStatus() {
        super.hideRecordStatus();
        mViewHelper.setPressStatus(78, false, false);
        mViewHelper.setPressStatus(31, false, false);
    }

    @Override
    public void showRecordingResult(boolean asc, long timeInMillis) {
        // The hour part is added only when above 0, minutes when minutes or hours are above 0 (1 h
        // 0 min still shows 0 minutes), and seconds always.
        int timeInSecond = (int) (timeInMillis / 1000);
        int second = DateUtil.parseSecond(timeInSecond);
        int minute = DateUtil.parseMinute(timeInSecond);
        int hour = DateUtil.parseHour(timeInSecond);

        String time = getSourceString(SrcStringManager.SRC_preview_record_completed);
        if (hour > 0) {
            time += String.format(getSourceString(SrcStringManager.cloud_renewal_fee_hour), hour);
        }
        if (minute > 0 || hour > 0) {
            time += String.format(getSourceString(SrcStringManager.SRC_min), minute);
        }
        time += second + getSourceString(SrcStringManager.SRC_deviceSetting_videoBackup_startTimeSS);

        showToast(time);
    }

    @Override
    public void unbindDownloadVideoFunction() {
        mViewHelper.unbindView(87, mTopFunctionList);
    }

    @Override
    public void bindDownloadVideoFunction() {
        mViewHelper.bindView(87, mTopFunctionList, mFunctionAdapter);
    }

    @Override
    public void bindFastReplayFunction() {
        // Binds only if the button is not listed. If called from onCreateView before init has
        // built the adapter, binding is posted until the RecyclerView has run its queue.
        FunctionViewInfo replayButtonInfo = mViewHelper.getFunctionView(DisplayFunctionViewHelper.FUNCTION_FAST_REPLAY_LAND);
        // 列表中没有倍播按钮时才绑定
        if (mTopFunctionList.indexOf(replayButtonInfo) <= -1) {
            // Adapter尚未创建时，延迟到视图创建后再绑定
            if (mFunctionAdapter == null) {
                mBinding.displayFunctionEventControlLandRv.post(() -> {
                    // Fragment已分离时不再处理
                    if (isDetached()) {
                        return;
                    }

                    mViewHelper.bindView(94, mTopFunctionList, 3, false, mFunctionAdapter);
                });
            } else {
                // Inserted at position 3 of the list.
                mViewHelper.bindView(94, mTopFunctionList, 3, false, mFunctionAdapter);
            }
        }
    }

    @Override
    public void unbindFastReplayFunction() {
        FunctionViewInfo replayButtonInfo = mViewHelper.getFunctionView(DisplayFunctionViewHelper.FUNCTION_FAST_REPLAY_LAND);
        // Unbinds only when listed.
        if (mTopFunctionList.indexOf(replayButtonInfo) >= 0) {
            mViewHelper.unbindView(94, mTopFunctionList);
        }
    }

    //------------------------事件颜色设置-------------------------------------//

    @Override
    public void setEventBlockColor(int type, int color) {
        // Block colors are keyed by event type for the time bar.
        mBinding.playbackTimeLandDtv.putBlockColor(type, color);
    }

    //------------------------横屏日期切换控制-------------------------------------//
    @Override
    public void updatePlayModeSwitch(boolean show, int selectedType, int channelCount, String shardDeviceName) {
        // Also clears any pending date-change second.
        mIDisplayView.updatePlayModeSwitch(show, selectedType, channelCount, shardDeviceName);
        mDateChangePlayTimeInSec = 0;
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        ((TextView) tab.getCustomView()).setTextColor(Color.BLACK);

        // A hidden page only clears blocks, and the switch proper happens in selectPlayMode.
        if (!getUserVisibleHint()) {
            mBinding.playbackTimeLandDtv.clearBlock();
        }
        // 如果正在倍播，需要切换为普通播放模式
        FunctionViewInfo info = mViewHelper.getFunctionView(DisplayFunctionViewHelper.FUNCTION_FAST_REPLAY_LAND);
        // Fast replay is turned off before the mode changes.
        if (info.isPressed() && mTopFunctionList.contains(info)) {
            mViewHelper.setPressStatus(info, false, false);
            replayMode(false);
        }

        // The tab's tag must be an Integer, and 1 selects cloud.
        selectPlayMode(1 == ((int) tab.getTag()));
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
        TextView textView = (TextView) tab.getCustomView();
        if (textView != null) {
            // Unselected tabs fall back to the semi-transparent black text.
            textView.setTextColor(getResources().getColor(R.color.common_utils_black_50_transparent));
        }
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {

    }

    private void selectPlayMode(boolean isCloud) {
        // Reselecting the active mode just restarts when visible. A hidden page only swaps the
        // presenter.
        EventControlContact.Presenter playModePresenter = isCloud ? mCloudEventControlPresenter : mCommonEventControlPresenter;
        if (playModePresenter.equals(mEventControlPresenter)) {
            if (getUserVisibleHint()) {
                restart();
            }
            return;
        }
        if (!getUserVisibleHint()) {
            mEventControlPresenter = playModePresenter;
            return;
        }
        // When leave fails, or common mode is blocked for an LTE device using another card, the
        // tab is forced back to 1, cloud.
        if (!leave()) {
            mIDisplayView.updatePlayModeSwitch(1);
            return;
        }
        if (!isCloud && mEventConfigPresenter.isLTEDevDisableOtherCard()) {
            mIDisplayView.updatePlayModeSwitch(1);
            return;
        }
        // Clears loading, total, prompts and blocks, and reconfigures the download button for the
        // new mode.
        dismissLoadingView();
        showRecordDuration(0);
        hideErrorPrompt();
        mEventConfigPresenter.configDownloadFunction(isCloud);
        if (mBinding.playbackTimeLandDtv != null) {
            mBinding.playbackTimeLandDtv.clearBlock();
        }
        // Cloud always offers fast replay and mutes the current presenter. Common offers it only
        // on battery devices.
        if (isCloud) {
            showNormalCloudLayout();
            mViewHelper.setEnableStatus(mViewHelper.getFunctionView(DisplayFunctionViewHelper.FUNCTION_SERVICE_SWITCH), true);
            if (mEventControlPresenter != null) {
                mEventControlPresenter.enableSound(false, false, false, false);
            }
            // 云视频支持倍播
            bindFastReplayFunction();
        } else {
            showNormalTFCardLayout();
            // 低功耗设备支持倍播
            if (mEventConfigPresenter.isBatteryDevice()) {
                bindFastReplayFunction();
            } else {
                unbindFastReplayFunction();
            }
        }

        // Both presenters are muted so the new mode starts silent until the first frame applies
        // the button state.
        mCommonEventControlPresenter.enableSound(false, false);
        mCloudEventControlPresenter.enableSound(false, false);

        // The outgoing presenter is disabled. With none set, whichever presenter is not the target
        // is disabled instead.
        if (mEventControlPresenter != null) {
            mEventControlPresenter.setEnabled(false, true);
        } else if (playModePresenter.equals(mCommonEventControlPresenter)) {
            mCloudEventControlPresenter.setEnabled(false, true);
        } else {
            mCommonEventControlPresenter.setEnabled(false, true);
        }
        mEventControlPresenter = playModePresenter;

        // With the surface not created yet, enabling waits 300 ms. The posted action re-checks
        // visibility and attachment.
        long animationDelay = isSurfaceCreated() ? 0 : 300;  // Surface未创建时延迟启用
        mBinding.playbackDateLandRv.postDelayed(() -> {
            if (getUserVisibleHint() && !isDetached()) {
                setEnabled(true, true);
            }
        }, animationDelay);
    }

    private void sound(boolean enable) {
        // 点击音频按钮时，校验当前是否处于倍播状态
        if (enable) {
            FunctionViewInfo fast = mViewHelper.getFunctionView(DisplayFunctionViewHelper.FUNCTION_FAST_REPLAY_LAND);
            // 倍播中不允许开启声音
            if (fast != null && fast.isPressed()) {
                showToast(getSourceString(SrcStringManager.SRC_playback_fast_forward_does_not_open_sound));
                return;
            }
        }

        // Applies the sound and keeps both sound button variants in step.
        mEventControlPresenter.enableSound(enable, false, true);
        mViewHelper.setPressStatus(81, enable, false);
        mViewHelper.setPressStatus(28, enable, false);
    }

    private void capture() {
        // 判断当前是否具备SD卡读写权限，没有的话需要申请
        if (!PermissionUtil.isHasSDCardWritePermission(getContext())) {
            requestSDWritePermission();
            return;
        }
        // Needs 52,428,800 bytes (50 × 1024 × 1024) of free memory, or the capture fails with a
        // toast.
        if (!Memory.hasEnoughMemory(52428800)) {
            showToast(SrcStringManager.SRC_play_screenshot_fail);
            return;
        }

        mEventControlPresenter.capture();
    }

    private void record(boolean record, boolean showToast) {
        // 判断当前是否具备SD卡读写权限，没有的话需要申请
        if (!PermissionUtil.isHasSDCardWritePermission(getContext())) {
            requestSDWritePermission();
            return;
        }
        if (record) {
            mEventControlPresenter.startRecord();
        } else {
            mEventControlPresenter.stopRecord(showToast);
        }
    }

    private void replayMode(boolean isReplay) {
        // 启动快放播放，如果声音开启，强制关闭并提示
        if (isReplay) {
            FunctionViewInfo infoSound = mViewHelper.getFunctionView(DisplayFunctionViewHelper.FUNCTION_SOUND_LAND);
            if (infoSound.isPressed()) {
                sound(false);
                showToast(getSourceString(SrcStringManager.SRC_playback_fast_forward_does_not_open_sound));
            }
            mEventControlPresenter.changeReplayMode(1, mBinding.playbackTimeLandDtv.getCurrentTimeInSecond());
        } else {
            mEventControlPresenter.changeReplayMode(0, mBinding.playbackTimeLandDtv.getCurrentTimeInSecond());
        }

        // Keeps both fast-replay button variants and the floating view in step.
        mViewHelper.setPressStatus(94, isReplay, false);
        mViewHelper.setPressStatus(93, isReplay, false);

        sendReplayState(isReplay);

        // 退出快放时，按保存的声音状态恢复声音
        if (!isReplay && mIDisplayView != null && mIDisplayView.getSoundStatus()) {
            sound(true);
        }
    }

    private void togglePlayViewVisibility(boolean show) {
        int visible = show ? View.VISIBLE : View.GONE;
        mBinding.displayFunctionEventControlLandRv.setVisibility(visible);
        mBinding.playbackBottomLandLl.setVisibility(visible);

        // Hiding the controls also closes the display mode window.
        if (!show) {
            dismissDisplayModeWindow();
        }
    }

    /**
     * A null prompt clears the floating prompt. The prompt button flag is always true.
     */
    private void showPlayPromptOnFloat(String prompt, int imgId, int errorType) {
        Bundle bundle = new Bundle();
        bundle.putString("play_prompt", prompt);
        bundle.putInt("play_prompt_iv", imgId);
        bundle.putBoolean("play_prompt_btn", true);
        bundle.putInt("bundle_show_tfcard_or_cloud_error_type", errorType);
        ContactBridge.send(mFloatViewBridge, bundle);
    }


    private void showPlayErrorOnFloat(String text) {
        Bundle bundle = new Bundle();
        // A null text clears the error and sends no "play_need_connect" key.
        bundle.putString("play_error", text);
        // 网络异常时，悬浮窗需提示重连
        if (text != null) {
            // Only the common presenter with the network-error text asks the floating view to
            // offer a reconnect and stops playback.
            boolean isOffline = mEventControlPresenter.equals(mCommonEventControlPresenter) & text.equals(getSourceString(SrcStringManager.SRC_Devicelist_Network_error));
            bundle.putBoolean("play_need_connect", isOffline);
            if (isOffline && text.equals(getSourceString(SrcStringManager.SRC_Devicelist_Network_error))) {
                // 网络异常时停止播放
                mEventControlPresenter.stopPlay();
            }
        }
        ContactBridge.send(mFloatViewBridge, bundle);
    }

    private void setFloatViewVisible(boolean visible) {
        Bundle bundle = new Bundle();
        bundle.putBoolean("float_display_visibility", visible);
        ContactBridge.send(mFloatViewBridge, bundle);
    }

    private void setFloatViewTimeAction(boolean action) {
        Bundle bundle = new Bundle();
        bundle.putBoolean("float_display_action", action);
        ContactBridge.send(mFloatViewBridge, bundle);
    }

    private void showCalendarDialog() {
        // No dialog, no calendar. Otherwise the schedule reloads so the calendar can mark days
        // with records.
        Dialog dialog = getCalendarDialog(false);
        if (dialog == null) {
            return;
        }
        mEventControlPresenter.loadRecordSchedule();

        X35CalendarDialog calendarDialog = (X35CalendarDialog) dialog;
        calendarDialog.enableLandMode(true);
        calendarDialog.setOnCalendarSelectListener(new CalendarView.OnCalendarSelectListener() {
            @Override
            public void onCalendarSelect(Calendar calendar, boolean isClick) {
                // Only a user click picks a date; the dialog closes, the trial resets, the date is
                // searched and the controls return.
                if (isClick) {
                    calendarDialog.dismiss();
                    changeIOTOnTrialStatus();
                    start(calendar.getTimeInMillis(), false);
                    togglePlayViewVisibility(true);
                    setFloatViewTimeAction(true);
                }
            }

            @Override
            public void onCalendarOutOfRange(Calendar calendar) {

            }
        });
        // Opens on the time bar's current date.
        calendarDialog.setSelectedTime(mBinding.playbackTimeLandDtv.getCurrentTimeInSecond());
        calendarDialog.show();
    }

    private void showUsingOtherCard() {
        // Built once and shown before its buttons and text are set. Later calls only re-show it,
        // so the device name shown is the one from first creation.
        if (mOtherCardDialog == null) {
            mOtherCardDialog = new CommonTipDialog(getActivity());
            mOtherCardDialog.setFixWidth(true);
            mOtherCardDialog.show();
            mOtherCardDialog.hideCancelBtn();
            mOtherCardDialog.mConfirmBtn.setText(SrcStringManager.SRC_newbie_guide_text_1);
            mOtherCardDialog.mContentTv.setText(String.format(getSourceString(SrcStringManager.SRC_devicelist_third_party_4G_cards_prompt), mEventConfigPresenter.getDeviceName()));
        }
        if (!mOtherCardDialog.isShowing()) {
            mOtherCardDialog.show();
        }
    }

    private void showAsTopWindow(final View v, String message) {
        View toast = LayoutInflater.from(getActivity()).inflate(R.layout.toast_rectangle, null);
        TextView msg = toast.findViewById(R.id.toast_msg);
        msg.setText(message);
        // A focusable centered popup that the delayed runnable dismisses after three seconds if
        // still showing.
        final PopupWindow popupWindow = new PopupWindow(toast, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setOutsideTouchable(true);
        final int[] location = new int[2];
        v.getLocationOnScreen(location);
        popupWindow.showAtLocation(v, Gravity.CENTER, 0, 0);
        popupWindow.update();
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (popupWindow.isShowing()) {
                    popupWindow.dismiss();
                }
            }
        }, 3000);
    }


    private void gotoDownload() {
        // Aborts when leave fails or no record blocks exist for the day.
        if (!leave() || mBinding.playbackTimeLandDtv.isBlockEmpty()) {
            return;
        }

        boolean isCloud = mEventControlPresenter.equals(mCloudEventControlPresenter);
        // The presenter builds the download bundle from the mode and current time. Null means no
        // download.
        Bundle bundle = mEventConfigPresenter.configDownloadPage(isCloud, mBinding.playbackTimeLandDtv.getCurrentTimeInSecond() * 1000L);
        if (bundle == null) {
            return;
        }
        // Trial packages on the card path get a toast instead of a download.
        if (!isCloud && mEventConfigPresenter.isIOTOnTrialPackage(false)) {
            JAToast2.makeText(getContext(), getText(SrcStringManager.SRC_free_trial_4G_download_video)).show();
            return;
        }

        // Running playback is stopped before navigating. The common path also shows the stopped
        // state and mutes.
        if (mEventControlPresenter.stopPlay()) {
            mEventControlPresenter.stopAllRecord();
            if (!isCloud) {
                showStopPlayState();
                mEventControlPresenter.enableSound(false, true, false, false);
            }
            showPlayButton();
        }
        RouterUtil.build(isCloud ? "/ModuleMain/CloudVideoDownloadActivity" : "/ModuleMain/TFCardVideoDownloadActivity").with(bundle).navigation();
    }

    //------------------------视频总时长-------------------------------------//
    private void showRecordDuration(int duration) {
        // Examples with the localized prefix: 45 gives 45", 120 gives 2', 125 gives 2'5", and 0 or
        // less gives "0".
        StringBuilder builder = new StringBuilder(getSourceString(SrcStringManager.SRC_src_device_playback_Total_video));

        if (duration <= 0) {
            mRecordTotalTime = builder.append("0").toString();
        } else {
            int minute = duration / 60;
            int second = duration % 60;

            if (minute == 0) {
                mRecordTotalTime = String.format(builder.append("%1$d\"").toString(), second);
            } else if (second == 0) {
                mRecordTotalTime = String.format(builder.append("%1$d'").toString(), minute);
            } else {
                mRecordTotalTime = String.format(builder.append("%1$d'%2$d\"").toString(), minute, second);
            }
        }
        // Pushed only while the floating view shows the total.
        if (mIsRecordTotalTimeShow) {
            notifyRecordTime(mRecordTotalTime);
        }
    }

    private void notifyRecordTime(String time) {
        Bundle bundle = new Bundle();
        bundle.putString("record_total_time", time);
        // Sent sticky so the value stays available to the floating view.
        ContactBridge.sendByStick(mFloatViewBridge, bundle);
    }

    //------------------------------IOT设备试播逻辑----------------------------------------------//
    @Override
    public void showIOTOnTrialTips(DeviceWrapper wrapper, int tipsType, String tips) {
        // Only the count-type tips are forwarded, as tips type 2.
        if (tipsType == X35LiveConfigContact.ON_TRIAL_PACKAGE_TYPE_NUM) {
            // 试用次数提示
            Bundle bundle = new Bundle();
            bundle.putString("iot_on_trail_show_tips", tips);
            bundle.putBoolean("iot_on_trail_show_tips_config", true);
            bundle.putInt("iot_on_trail_show_tips_TYPE", 2);
            ContactBridge.send(mFloatViewBridge, bundle);
        }
    }

    @Override
    public void hideIOTOnTrialTips(DeviceWrapper wrapper, int tipsType, boolean success) {

    }

    private void controlIOT4GTrailTimeTips(boolean show) {
        Bundle bundle = new Bundle();
        // Shows or hides the trial countdown, always as tips type 2.
        bundle.putBoolean("iot_on_trail_count", show);
        bundle.putInt("iot_on_trail_show_tips_TYPE", 2);
        ContactBridge.send(mFloatViewBridge, bundle);
    }

    @Override
    public boolean isPlayback() {
        // Always true, marking this page as playback.
        return true;
    }

    private void changeIOTOnTrialStatus() {
        // 如果之前点击了直播，试播结束的，再次点击的回放，则要重置流程
        if (mEventControlPresenter.equals(mCommonEventControlPresenter)
                && IOTOnTrialTipsTool.getDefault().getTipsTimeOutTag("preview_with_playback", false)) {
            mEventControlPresenter.stopPlay(true);
            IOTOnTrialTipsTool.getDefault().setTipsTimeCounting("preview_with_playback", false);
            IOTOnTrialTipsTool.getDefault().setTipsTimeOutTag("preview_with_playback", false);

            //切换回放，试播计时重置
            Bundle bundle = new Bundle();
            bundle.putBoolean("iot_on_trail_reset", true);
            ContactBridge.send(mFloatViewBridge, bundle);
        }
    }

    private void goIOTStoreRecharge(int preview_recharge) {
        // A null bundle from the presenter means nothing to open.
        Bundle bundle = mEventConfigPresenter.handleIOTRecharge();
        if (bundle != null) {
            int mallType = bundle.getInt("from");
            // This style check comes first and always opens the card manager, regardless of mall
            // type.
            if (JAODMManager.mJAODMManager.getJaMe().isLieJuStyle()) {
                startActivity(new Intent(requireContext(), X35DevSetting4gCardManagerActivity.class).putExtras(bundle));
                return;
            }

            // 24 opens the store. 22 opens the store when a uid exists but the recharge URL is
            // empty, and the recharge page otherwise. Any other type opens the card manager.
            if (mallType == 24) {
                //进入官方商城
                RouterUtil.build("/ModuleMain/CloudStoreActivity03").with(bundle).navigation();
            } else if (mallType == 22) {
                String detailInfo = bundle.getString("uid_key");
                String rechargeUrl = bundle.getString("recharge_url");
                // 没有充值链接时进入商城
                if (detailInfo != null && TextUtils.isEmpty(rechargeUrl)) {
                    RouterUtil.build("/ModuleMain/CloudStoreActivity03").with(bundle).navigation();
                } else {
                    startActivity(new Intent(requireContext(), OfficialAccountRechargeActivity.class).putExtras(bundle));
                }
            } else {
                startActivity(new Intent(requireContext(), X35DevSetting4gCardManagerActivity.class).putExtras(bundle));
            }
        }
    }

    @Override
    public final void openMiniProgram(LTEAPI api, Bundle bundle) {
        // The callback is set before opening. On failure, an official-account URL opens the
        // recharge page, a plain recharge URL opens the store, and with neither nothing happens.
        WeChatMiniProgramUtil.getInstance().setCallback(new WeChatMiniProgramUtil.Callback() {
            @Override
            public void onFailed() {
                String rechargeUrl = api.getRechargeUrl();
                if (!TextUtils.isEmpty(api.getOfficialAccountRechargeUrl())) {
                    startActivity(new Intent(getContext(), OfficialAccountRechargeActivity.class).putExtras(bundle));
                } else if (!TextUtils.isEmpty(rechargeUrl)) {
                    RouterUtil.build("/ModuleMain/CloudStoreActivity03").with(bundle).navigation();
                }
            }
        });
        WeChatMiniProgramUtil.getInstance().openMini(getContext(), api.getRechargeMiniProgram().getConfig().getId(), api.getRechargeMiniProgram().getConfig().getPath());
    }

    @Override
    public void reconnectedAutoPlay() {
        // Shows loading for this channel, then plays from the time bar position.
        mRenderPipe.showLoading(getChannel());
        mEventControlPresenter.startPlay(mBinding.playbackTimeLandDtv.getCurrentTimeInSecond());
    }

    @Override
    public String bridgeTag() {
        // Tag for bundles addressed to this page, such as the "event_type" hand-off.
        return "event";
    }

    @Override
    public void onFunctionViewLayout(View v, FunctionViewInfo functionInfo, int position) {

    }

    @Override
    public void showTFBannerAd(View adView, View closeContainer) {

    }

    @Override
    public void showCloudBannerAd(View adView, View closeContainer) {

    }

    @Override
    public void clickBannerAd(ADInfo.DataBean adInfo, int type) {

    }

    @Override
    public void closeTFBannerAd() {

    }

    @Override
    public void showTFCardForceFormatTips(boolean show, boolean complete, boolean stop) {

    }

    @Override
    public void showUsingOtherCardError() {

    }

    @Override
    public void closeCloudBannerAd() {

    }

    @Override
    public boolean onFunctionViewTouch(View v, FunctionViewInfo functionInfo, int position, MotionEvent event) {
        return false;
    }

    @Override
    public void bindCruiseFunction() {

    }

    @Override
    public void unbindCruiseFunction() {

    }

    @Override
    public void unbindInstallModeFunction() {

    }

    @Override
    public void bindCloudServiceFunction() {

    }

    @Override
    public void unbindCloudServiceFunction() {

    }

    @Override
    public void bindAspectFunction() {

    }

    @Override
    public void bindPanoramaFunction() {

    }

    @Override
    public void unbindPanoramaFunction() {

    }

    @Override
    public void bindChangeChannelFunction() {

    }

    @Override
    public void startBrowserWithIntent(Uri uri) {

    }

    @Override
    public void onSeekSuccess(int position) {

    }

    @Override
    public void showBatteryInfo(String workMode, int batteryLevel, boolean isCharging) {

    }
}
