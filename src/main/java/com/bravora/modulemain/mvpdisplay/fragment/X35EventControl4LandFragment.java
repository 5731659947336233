/*
 * Drives landscape playback of recorded events on a scrollable time bar, with a date strip, a row
 * of function buttons and a floating overlay. Two playback presenters, the common one and the
 * cloud one, are kept side by side, and mEventControlPresenter points at whichever is active; a
 * third presenter decides which buttons and prompts apply to the device. The presenters report
 * back through the IView callbacks (search results, first frame, errors, completion). The fragment
 * forwards prompts to the overlay as Bundles through ContactBridge under the "float" tag, and
 * swaps mode, time, scale and date state with the portrait page under the "event" tag. A
 * main-looper handler debounces time-bar drags (messages 33 and 44), schedules the next record
 * (55) and rechecks trial info (77).
 */
package com.bravora.modulemain.mvpdisplay.fragment;

import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.animation.ValueAnimator;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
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
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.text.TextUtilsCompat;
import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.app.jagles.util.Memory;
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
import com.bravora.commonutils.odm.ReferConstant;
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
import com.bravora.modulemain.dialog.CloudEquityTipsDialog;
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

public class X35EventControl4LandFragment extends X35DisplayFragment<MainFragmentEventCtrl4LandLayoutX35Binding>
        implements EventControlContact.IView,
                    ContactBridge.Bridge,
                    DisplayFunctionRecyclerAdapter.FunctionViewStateListener,
                    EventConfigContact.IView, X35PlayDateRecyclerAdapter.OnItemClickListener {

    /**
     * One day in milliseconds (86,400,000). showSearchResult subtracts and adds it to the current
     * day's start to tell whether a search result belongs to the previous day, the current day or
     * the next day.
     */
    private static final long DAY_TIME_IN_MILLIS = 24 * 3600 * 1000L;

    /**
     * Request code passed to startActivityForResult when the overlay reports error-click type 4
     * and the cloud service page is opened.
     */
    private static final int REQUEST_CLOUD_STATUS = 2;

    /**
     * Buttons shown in the top function row; the adapter is given this same list, and the
     * bind/unbind helpers add or remove entries in it. Many checks use contains() on it to learn
     * whether fast replay is currently on screen. It is cleared in onDestroyView and refilled by
     * initData.
     */
    private final List<FunctionViewInfo> mTopFunctionList = new ArrayList<>(8);

    /**
     * Set by bindChangeChannelFunction. When true, a user-triggered setEnabled(true) also asks the
     * overlay to show the channel switch.
     */
    private boolean mSupportChannelSwitch;

    private final EventConfigContact.Presenter mEventConfigPresenter = new X35EventConfigPresenter();

    private final EventControlContact.Presenter mCommonEventControlPresenter = new CommonEventControlPresenter();
    private final EventControlContact.Presenter mCloudEventControlPresenter = new CloudEventControlPresenter();
    /**
     * Active playback presenter, always one of the two fields above. It stays null until
     * onCreateView restores it, onContactAvailable receives "event_type", or selectPlayMode picks
     * one. Many methods dereference it without a null check, so they rely on it being set first.
     */
    private EventControlContact.Presenter mEventControlPresenter;

    private DisplayFunctionRecyclerAdapter mFunctionAdapter;
    private X35PlayDateRecyclerAdapter mDateAdapter;
    /**
     * Set to true by start() and by a successful search, sent to the portrait page as
     * "event_date_changed" on rotation, and reset to false after each portrait change.
     */
    private boolean mHasDateChanged = false;
    private RenderPipe mRenderPipe;

    private CloudEquityTipsDialog mPlaybackFastBuyCloudTipsDialog;
    private int mLastCacheIndex = -1;
    /**
     * Created in init. Time-bar values already include the local raw offset (see start()), so
     * formatting them in GMT prints the wall-clock time without shifting it a second time.
     */
    protected SimpleDateFormat mTimeFormat;
    /**
     * Mirrors whether the overlay is showing a total record time, updated from the overlay's
     * "record_total_time" messages. showRecordDuration pushes new text only while it is true.
     */
    private boolean mIsRecordTotalTimeShow;
    private String mRecordTotalTime;
    private CommonTipDialog mOtherCardDialog;

    /**
     * The same arguments go to all three presenters so they work on the same device and channel; a
     * null Bundle is passed to the base class only.
     */
    @Override
    public void setArguments(@Nullable Bundle args) {
        super.setArguments(args);
        if (args != null) {
            mCommonEventControlPresenter.setArguments(args);
            mCloudEventControlPresenter.setArguments(args);
            mEventConfigPresenter.setArguments(args);
        }
    }

    /**
     * Inflates with the fragment's own layout inflater rather than the one passed in, and never
     * attaches to the container.
     */
    @Override
    protected MainFragmentEventCtrl4LandLayoutX35Binding bindView(LayoutInflater inflater, ViewGroup container, boolean attachToRoot) {
        return MainFragmentEventCtrl4LandLayoutX35Binding.inflate(getLayoutInflater(),container,false);
    }

    /**
     * Both playback presenters are registered even though only one is active at a time, and the
     * config presenter is registered as well.
     */
    @Override
    protected void addPresenters() {
        addToPresenters(mCommonEventControlPresenter);
        addToPresenters(mCloudEventControlPresenter);
        addToPresenters(mEventConfigPresenter);
    }

    /**
     * On recreation, restores the active presenter from the saved "event_type" (2 means cloud; 1
     * or a missing value means common). It then re-applies the fast replay button: cloud always
     * gets it, common gets it only on battery devices. When the page was visible, mRestore is set
     * so onSelectScreenChanged resumes playback once.
     */
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            int type = savedInstanceState.getInt("event_type", 1);
            mEventControlPresenter = type == 1 ? mCommonEventControlPresenter : mCloudEventControlPresenter;
            if (2 == type) {
                bindFastReplayFunction();
            } else if (1 == type){
                if (mEventConfigPresenter.isBatteryDevice()) {
                    bindFastReplayFunction();
                } else {
                    unbindFastReplayFunction();
                }
            }
            if (savedInstanceState.getBoolean("IS_VISIBLE",false)) {
                mRestore = true;
            }
        }
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    /**
     * Set only in onCreateView and consumed once in onSelectScreenChanged, which clears it before
     * restarting playback at the restored time.
     */
    private volatile boolean mRestore;

    /**
     * Stores 2 when the cloud presenter is active and 1 otherwise (including when none is set
     * yet), plus the current visibility, for onCreateView to read back.
     */
    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        outState.putInt("event_type", mCloudEventControlPresenter.equals(mEventControlPresenter) ? 2 : 1);
        outState.putBoolean("IS_VISIBLE",getUserVisibleHint());
        super.onSaveInstanceState(outState);
    }

    /**
     * Order matters here. initData builds the button list and adapter before initView attaches
     * them. The time format exists before any drag can call updateTimeText. onSelectScreenChanged
     * is called with old channel 0 (not -1) so it does not return early and selects the current
     * channel on every presenter. setEnabled(true, false) shows the play views without starting a
     * search.
     */
    @Override
    protected void init() {
        initData();
        initView();
        mTimeFormat = new SimpleDateFormat("HH:mm:ss", Locale.ENGLISH);
        mTimeFormat.setTimeZone(TimeZone.getTimeZone("GMT"));
        mEventConfigPresenter.configFunction();
        onSelectScreenChanged(false, 0, getChannel());
        setEnabled(true, false);
        mViewHelper.bindAdapter2View(mFunctionAdapter);
    }

    /**
     * Only the visible page forwards resume, so a hidden instance does not touch playback.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (getUserVisibleHint() && mEventControlPresenter != null) {
            mEventControlPresenter.onResume();
        }
    }

    /**
     * If pausePlay reports that it paused something, recordings are stopped. The common presenter
     * is also greyed out and muted, and the play button is shown. Fast replay, when shown and
     * pressed, is switched back to normal speed so playback resumes at 1x.
     */
    @Override
    public void onPause() {
        super.onPause();
        if (getUserVisibleHint() && mEventControlPresenter != null ) {
            if (mEventControlPresenter.pausePlay()) {
                mEventControlPresenter.stopAllRecord();
                if (mEventControlPresenter.equals(mCommonEventControlPresenter)) {
                    showStopPlayState();
                    mEventControlPresenter.enableSound(false, true);
                }
                showPlayButton();
            }
            mEventControlPresenter.onPause();
            FunctionViewInfo fastPlayBack = mViewHelper.getFunctionView(DisplayFunctionViewHelper.FUNCTION_FAST_REPLAY_LAND);
            if (fastPlayBack.isPressed() && mTopFunctionList.contains(fastPlayBack)) {
                mViewHelper.setPressStatus(93, false, false);
                mViewHelper.setPressStatus(fastPlayBack, false, false);
                replayMode(false);
            }
        }
    }

    /**
     * Clears the trial timeout and counting flags for "preview_with_playback", unregisters both
     * bridges registered in initData, and empties the button list so a recreated view rebuilds it
     * from scratch.
     */
    @Override
    public void onDestroyView() {
        IOTOnTrialTipsTool.getDefault().setTipsTimeOutTag("preview_with_playback", false);
        IOTOnTrialTipsTool.getDefault().setTipsTimeCounting("preview_with_playback", false);
        ContactBridge.unregister(this);
        ContactBridge.unregister(mFloatViewBridge);
        mTopFunctionList.clear();
        if (mOtherCardDialog != null && mOtherCardDialog.isShowing()) {
            mOtherCardDialog.dismiss();
        }
        super.onDestroyView();
    }

    /**
     * Rotating to portrait while visible hands the current state to the portrait page: mode (1
     * common, else 2), time in seconds, zoom, whether the date changed, and whether the time bar
     * is hidden because cloud is not bought. The overlay also gets a popup bundle, which carries
     * the cloud-upgrade prompt once if showCloudUpgradeTip was set. Message 44 clears the
     * overlay's time text.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
            if (getUserVisibleHint()) {
                Bundle bundle = new Bundle();
                bundle.putInt("event_type", mCommonEventControlPresenter.equals(mEventControlPresenter) ? 1 : 2);
                bundle.putInt("event_time", mBinding.playbackTimeLandDtv.getCurrentTimeInSecond());
                bundle.putFloat("event_scale", mBinding.playbackTimeLandDtv.getProgress());
                bundle.putBoolean("event_date_changed", mHasDateChanged);
                bundle.putBoolean("event_not_buy_cloud", mBinding.playbackTimeLandDtv.getVisibility() == View.GONE);
                ContactBridge.sendByStick(this, bundle);

                Bundle popup = new Bundle();
                popup.putBoolean("cruise_show2", true);
                if (showCloudUpgradeTip) {
                    showCloudUpgradeTip = false;
                    popup.putBoolean("bundle_show_cloud_upgrade_prompt", true);
                }
                ContactBridge.sendByStick(mFloatViewBridge, popup);

                mHandler.sendEmptyMessage(44);
            }
            // Reset on every portrait change, visible or not, so a later rotation only reports
            // date changes made after it.
            mHasDateChanged = false;
            // A pressed full-screen button is released and the presenter toggled back, so the
            // portrait page does not inherit landscape full screen.
            FunctionViewInfo fullFunctionView = mViewHelper.getFunctionView(DisplayFunctionViewHelper.FUNCTION_FULL_SCREEN_LAND);
            if (fullFunctionView != null && fullFunctionView.isPressed()) {
                mViewHelper.setPressStatus(fullFunctionView, false, false);
                mEventControlPresenter.switchFullScreen();
            }
        }

        // Only the visible page forwards the orientation, and this call expects
        // mEventControlPresenter to be set by then.
        if (getUserVisibleHint()) {
            mEventControlPresenter.screenOrientationChange(newConfig.orientation);
        }
    }

    /**
     * Registers this fragment under "event" and the overlay bridge under "float"; onDestroyView
     * unregisters both. Five default buttons are added in order: stretching, record, snapshot,
     * sound, download. Keys 27 and 28 take their press state from the sound preference saved by
     * the cloud presenter, routed through the display view. The fast replay and channel-switch
     * buttons are added later by the bind callbacks.
     */
    private void initData() {
        ContactBridge.register(this);
        ContactBridge.register(mFloatViewBridge);

        mTopFunctionList.add(mViewHelper.getFunctionView(DisplayFunctionViewHelper.FUNCTION_STRETCHING_LAND));
        mTopFunctionList.add(mViewHelper.getFunctionView(DisplayFunctionViewHelper.FUNCTION_RECORD_LAND));
        mTopFunctionList.add(mViewHelper.getFunctionView(DisplayFunctionViewHelper.FUNCTION_SNAPSHOT_LAND));
        FunctionViewInfo soundFunctionView = mViewHelper.getFunctionView(DisplayFunctionViewHelper.FUNCTION_SOUND_LAND);
        if (mIDisplayView != null) {
            mIDisplayView.updateSoundStatus(mCloudEventControlPresenter.isEnableEventSound());
            mViewHelper.setPressStatus(27, mIDisplayView.getSoundStatus(), false);
            mViewHelper.setPressStatus(28, mIDisplayView.getSoundStatus(), false);
        }
        mTopFunctionList.add(soundFunctionView);
        mTopFunctionList.add(mViewHelper.getFunctionView(DisplayFunctionViewHelper.FUNCTION_PLAYBACK_DOWNLOAD_LAND));

        mFunctionAdapter = new DisplayFunctionRecyclerAdapter(getContext());
        mFunctionAdapter.setAutoLayout(0, getScreenSize().getHeight());
        mFunctionAdapter.setViewType(7);
        mFunctionAdapter.setFunctionViewStateListener(this);
        mFunctionAdapter.setData(mTopFunctionList);

        mDateAdapter = new X35PlayDateRecyclerAdapter(getContext());
        mDateAdapter.setOnItemClickListener(this);
    }

    /**
     * Both lists are horizontal with reverseLayout set to true, so the first item is drawn at the
     * far end and the newest date sits at the scroll end.
     */
    private void initView() {
        mBinding.displayLiveLandTv.setText(SrcStringManager.SRC_playback_Live_view);

        mBinding.displayFunctionEventControlLandRv.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, true));
        mBinding.displayFunctionEventControlLandRv.setAdapter(mFunctionAdapter);
        mBinding.playbackDateLandRv.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, true));
        mBinding.playbackDateLandRv.setAdapter(mDateAdapter);
        // The date tiles are filled after layout because enableLandMode needs the list's measured
        // width. The list then scrolls to the last tile; the null check covers a binding cleared
        // before the post runs.
        mBinding.playbackDateLandRv.post(() -> {
            if (mBinding.playbackDateLandRv == null){
                return;
            }
            mDateAdapter.enableLandMode(mBinding.playbackDateLandRv.getWidth());
            mDateAdapter.appendData();
            mBinding.playbackDateLandRv.scrollToPosition(mDateAdapter.getItemCount() - 1);
        });

        if (TextUtilsCompat.getLayoutDirectionFromLocale(Locale.getDefault())
                == ViewCompat.LAYOUT_DIRECTION_RTL) {
            mBinding.titleBackFl.setRotationY(180);
        }

        mBinding.titleBackFl.setOnClickListener(this::onBackClicked);
        mBinding.displayLiveLandLl.setOnClickListener(this::onLiveClicked);
        // Returns false so the time bar still receives every event. Touch-down tells the overlay
        // to drop its time action; up or cancel restores it.
        mBinding.playbackTimeLandDtv.setOnTouchListener((v, event) -> {
            int action = event.getAction();
            switch (action) {
                case MotionEvent.ACTION_DOWN:
                    setFloatViewTimeAction(false);
                    break;
                case MotionEvent.ACTION_MOVE:
                    break;
                case MotionEvent.ACTION_CANCEL:
                case MotionEvent.ACTION_UP:
                    setFloatViewTimeAction(true);
                    break;
                default:
                    break;
            }
            return false;
        });
        mBinding.playbackTimeLandDtv.setOnTimeBarMoveListener(new DateTimeBarViewScale.OnTimeBarMoveListener() {

            // A new drag cancels the pending start from the previous drag (33) and any queued
            // next-record play (55), so only the final position starts playback.
            @Override
            public void onTimeBarStart(int timeInSecond) {
                if (mHandler != null) {
                    mHandler.removeMessages(33);
                    mHandler.removeMessages(55);
                }
            }

            // Every move step removes the pending clear of the time text (44) and stops playback.
            // pushMsg is true only for the common presenter after the trial time has run out.
            @Override
            public void onTimeBarMove(int timeInSecond) {
                if (mHandler != null) {
                    mHandler.removeMessages(44);
                }
                if (mEventControlPresenter.getRecords() != null && !mEventControlPresenter.getRecords().isEmpty()) {
                    if (!isPlayButtonShowing()) {
                        showStopPlayState();
                    }
                }
                boolean pushMsg = mEventControlPresenter.equals(mCommonEventControlPresenter)
                        && IOTOnTrialTipsTool.getDefault().getTipsTimeOutTag("preview_with_playback", false);
                if (mEventControlPresenter.stopPlay(pushMsg)) {
                    showStopPlayState();
                    if (mEventControlPresenter.equals(mCommonEventControlPresenter)) {
                        mEventControlPresenter.enableSound(false,false);
                    }
                }
                // Clears any overlay error and shows the time under the finger; updateTimeText
                // reschedules message 44, so the text disappears one second after the last move.
                showPlayErrorOnFloat(null);
                updateTimeText(timeInSecond * 1000L);
            }

            @Override
            public void onTimeBarScale(int scaleValue, boolean fromUser) {

            }

            // Playback starts one second after the drag ends, through message 33 carrying
            // dateChanged. A new drag within that second removes the message in onTimeBarStart.
            @Override
            public void onTimeBarMoveStop(boolean dateChanged) {
                Message msg=new Message();
                msg.what=33;
                msg.obj=dateChanged;
                mHandler.sendMessageDelayed(msg, 1000);
            }
        });

        // Swaps the arrow images and slides them apart while fading out over one second. When
        // zoomed in, they move from 0 to -100 and from 0 to +100 px; when zoomed out, from ±100
        // back to 0. Both end at alpha 0.
        mBinding.playbackTimeLandDtv.setOnScaleChangeListener(scaled -> {
            mBinding.scaleImgLeftIv.setImageResource(scaled ? R.mipmap.playback_timeline_arrow_left : R.mipmap.playback_timeline_arrow_right);
            mBinding.scaleImgRightIv.setImageResource(scaled ? R.mipmap.playback_timeline_arrow_right : R.mipmap.playback_timeline_arrow_left);

            PropertyValuesHolder leftXPvh = PropertyValuesHolder.ofFloat(View.TRANSLATION_X,scaled?0f:-100f, scaled?-100f:0f);
            PropertyValuesHolder rightXPvh = PropertyValuesHolder.ofFloat(View.TRANSLATION_X, scaled?0f:100f, scaled?100f:0f);
            PropertyValuesHolder leftAPvh = PropertyValuesHolder.ofFloat(View.ALPHA, 1.0f, 0f);
            PropertyValuesHolder rightAPvh = PropertyValuesHolder.ofFloat(View.ALPHA, 1.0f, 0f);
            ValueAnimator leftObjectAnimator = ObjectAnimator.ofPropertyValuesHolder(mBinding.scaleImgLeftIv, leftXPvh, leftAPvh);
            ValueAnimator rightObjectAnimator = ObjectAnimator.ofPropertyValuesHolder(mBinding.scaleImgRightIv, rightXPvh, rightAPvh);
            leftObjectAnimator.setDuration(1000);
            leftObjectAnimator.start();
            rightObjectAnimator.setDuration(1000);
            rightObjectAnimator.start();
        });
    }

    /**
     * Formats a time-bar value, for example 45,296,000 ms becomes "12:34:56". Each call queues
     * another message 44, and onTimeBarMove removes the earlier one first, so only the last one
     * clears the text.
     */
    private void updateTimeText(long millis) {
        String timeStr = mTimeFormat.format(millis);
        Bundle bundle = new Bundle();
        bundle.putString("timebar_move_time", timeStr);
        ContactBridge.send(mFloatViewBridge, bundle);

        // 开始消息延时任务
        Message msg = new Message();
        msg.what = 44;
        mHandler.sendMessageDelayed(msg, 1000);
    }
    /**
     * Handles state Bundles sent to the "event" tag, mainly from the portrait page after a
     * rotation. Each key is processed independently, so one Bundle can switch mode, set time and
     * zoom, and trigger a search. It always returns null.
     */
    @Override
    public Object onContactAvailable(Bundle args) {
        // Switching mode first disables the presenter being left, then sets the fast replay button
        // (always for cloud, only for battery devices in common mode), and only then swaps the
        // active presenter.
        if (args.containsKey("event_type")) {
            boolean isCloudMode = args.getInt("event_type", 1) != 1;
            if (isCloudMode) {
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
            mEventControlPresenter = isCloudMode ? mCloudEventControlPresenter : mCommonEventControlPresenter;
        }

        // Negative times and scales are treated as absent, matching the -1 defaults read here.
        if (args.containsKey("event_time")) {
            int eventTime = args.getInt("event_time", -1);
            if (eventTime >= 0) {
                mBinding.playbackTimeLandDtv.setCurrentTime(eventTime);
                mBinding.playbackTimeLandDtv.markCurrentDate();
            }
        }

        if (args.containsKey("event_scale")) {
            float eventScale = args.getFloat("event_scale", -1f);
            if (eventScale >= 0) {
                mBinding.playbackTimeLandDtv.setProgress(eventScale);
            }
        }

        // Runs 100 ms later, and only if the view and a presenter still exist. The records are
        // reused when the presenter already has them; otherwise the day is searched on the
        // existing session without playing. onSearchStart gets the same day start it compares
        // against, so its date check passes.
        if (args.containsKey("event_date_changed") && args.getBoolean("event_date_changed")) {
            mHandler.postDelayed(() -> {
                if (getView() == null || mEventControlPresenter == null) {
                    return;
                }
                onSearchStart((int) (DateUtil.getTheDateStartTime(mBinding.playbackTimeLandDtv.getCurrentTimeInMillis()) / 1000L));
                List<EventProperty> records = mEventControlPresenter.getRecords();
                if (records == null || records.isEmpty()) {
                    mEventControlPresenter.searchOnExistSession(false, mBinding.playbackTimeLandDtv.getCurrentTimeInMillis());
                } else {
                    showSearchResult(records, false);
                }
            }, 100);
        }

        // Unlike the key above, this searches at once and plays the result.
        if (args.containsKey("event_date_changed_with_play") && args.getBoolean("event_date_changed_with_play")) {
            onSearchStart((int) (DateUtil.getTheDateStartTime(mBinding.playbackTimeLandDtv.getCurrentTimeInMillis()) / 1000L));
            mEventControlPresenter.searchOnExistSession(true, mBinding.playbackTimeLandDtv.getCurrentTimeInMillis());
        }

        // Cancels a pending drag start (33) and a pending next-record play (55), the same pair
        // onTimeBarStart removes.
        if (args.containsKey("event_event_stop") && args.getBoolean("event_event_stop")) {
            if (mHandler != null) {
                mHandler.removeMessages(33);
                mHandler.removeMessages(55);
            }
        }

        return null;
    }

    /**
     * Forwards to the active presenter, if any. On enable, the play views are made visible; a
     * user-triggered enable also shows the overlay play button and channel switch, and starts a
     * fresh search once the surface exists. On a user-triggered disable, the overlay prompt,
     * error, play button and channel switch are cleared.
     */
    @Override
    public void setEnabled(boolean enabled, boolean affectByUser) {
        super.setEnabled(enabled, affectByUser);
        if (mEventControlPresenter != null) {
            mEventControlPresenter.setEnabled(enabled, affectByUser);
        }
        if (enabled) {
            if (mBinding.displayFunctionEventControlLandRv.getVisibility() != View.VISIBLE) {
                togglePlayViewVisibility(true);
            }
            if (affectByUser) {
                Bundle args = new Bundle();
                args.putBoolean("play_btn", true);
                if (mSupportChannelSwitch) {
                    args.putBoolean("play_channel_switch", true);
                }
                ContactBridge.send(mFloatViewBridge, args);
                if (isSurfaceCreated()) {
                    start();
                }
            }

            // With fast replay shown and pressed, a pressed sound button is turned off, because
            // sound(!pressed) here is sound(false). Otherwise a user-triggered enable re-syncs
            // keys 27 and 28 from the saved sound preference.
            FunctionViewInfo fastReplay = mViewHelper.getFunctionView(DisplayFunctionViewHelper.FUNCTION_FAST_REPLAY_LAND);
            if (mTopFunctionList.contains(fastReplay) && fastReplay.isPressed()) {
                FunctionViewInfo sound = mViewHelper.getFunctionView(DisplayFunctionViewHelper.FUNCTION_SOUND_LAND);
                if (sound.isPressed()) {
                    sound(!sound.isPressed());
                }
            } else if(mIDisplayView!=null && affectByUser){
                mIDisplayView.updateSoundStatus(mCloudEventControlPresenter.isEnableEventSound());
                mViewHelper.setPressStatus(27, mIDisplayView.getSoundStatus(),false);
                mViewHelper.setPressStatus(28, mIDisplayView.getSoundStatus(),false);
            }

            // Forgets any position remembered from a day-crossing drag, so the next search result
            // plays from the record chosen in showSearchResult.
            mDateChangePlayTimeInSec = 0;
        } else if (affectByUser) {
            Bundle args = new Bundle();
            args.putString("play_prompt", null);
            args.putString("play_error", null);
            args.putBoolean("play_btn", false);
            args.putBoolean("play_channel_switch", false);
            ContactBridge.send(mFloatViewBridge, args);
            hidePlayButton();
        }
    }

    /**
     * Uses "now" plus the zone's raw offset, which excludes daylight saving. For example, a zone
     * at UTC+8 adds 28,800,000 ms. The call is moved to the UI thread when it runs elsewhere,
     * detected by the thread name "main".
     */
    @Override
    public void start() {
        final long timestamp = System.currentTimeMillis() + TimeZone.getDefault().getRawOffset();
        if(Thread.currentThread().getName().equals("main")) {
            start(timestamp,true);
        }
        else {
            getActivity().runOnUiThread(() -> start(timestamp,true));
        }
    }

    /**
     * Moves the time bar and date strip to time, greys out the buttons and hides the play button.
     * It then stops current playback and searches the day containing time; the result arrives in
     * showSearchResult(boolean, List, int). Only when isSearchScheduler is true is the month
     * schedule loaded and, in display mode 0, the render pipe reset to split 0 with scrolling on
     * and double-click off. This path needs onRenderInit to have stored mRenderPipe.
     */
    public void start(long time,boolean isSearchScheduler) {
        showPlayTime(time);

        mBinding.playbackTimeLandDtv.markCurrentDate();
        showStopPlayState();
        hidePlayButton();

        if (isSearchScheduler && mRenderPipe.getDisplayMode() == 0) {
            mRenderPipe.setSplit(0);
            mRenderPipe.enableScroll(true);
            mRenderPipe.enableDoubleClick(false);
        }

        mHasDateChanged = true;

        mEventControlPresenter.stopPlay();
        mEventControlPresenter.searchSameDayRecord(time);
        if (isSearchScheduler) {
            mEventControlPresenter.loadRecordSchedule();
        }
    }

    /**
     * While visible, back forces portrait and then releases the lock to UNSPECIFIED, so the sensor
     * can rotate again. Returning false leaves the rest to the portrait page.
     */
    @Override
    public boolean back(boolean isClick) {
        if (getUserVisibleHint()) {
            mIDisplayView.requestOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            mIDisplayView.requestOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
            return false;
        }

        return super.back(isClick);
    }

    /**
     * Leaving is allowed when no presenter exists or checkRecording passes; the overlay's fast
     * replay state is reset first. Callers such as date clicks, live switching, download and mode
     * switching stop when this returns false.
     */
    @Override
    public boolean leave() {
        if (mEventControlPresenter == null
                || mEventControlPresenter.checkRecording(getSourceString(SrcStringManager.SRC_preview_close_recording_operate))) {
            sendReplayState(false);
            return super.leave();
        } else {
            return false;
        }
    }

    /**
     * Keeps the pipe for start() and reconnectedAutoPlay. The full-screen button is synced only
     * when it is in the top list.
     */
    @Override
    public void onRenderInit(RenderPipe renderPipe) {
        super.onRenderInit(renderPipe);

        mRenderPipe = renderPipe;

        if (mEventControlPresenter != null && mViewHelper != null) {
            FunctionViewInfo fullScreen = mViewHelper.getFunctionView(DisplayFunctionViewHelper.FUNCTION_FULL_SCREEN_LAND);
            if (mTopFunctionList.indexOf(fullScreen) >= 0) {
                mViewHelper.setPressStatus(fullScreen, mEventControlPresenter.isVideoFullScreen(), false);
            }
        }
    }

    /**
     * Old channel -1 means no real change and is ignored. A switch made from the UI resets
     * loading, duration and errors, and empties the calendar schedule. A time bar hidden by
     * showNoCloudAndBuy is shown again.
     */
    @Override
    public void onSelectScreenChanged(boolean fromUI, int oldChannel, int newChannel) {
        if (oldChannel == -1) {
            return;
        }

        if (fromUI) {
            dismissLoadingView();
            showRecordDuration(0);
            hideErrorPrompt();

            X35CalendarDialog dialog = (X35CalendarDialog) getCalendarDialog(true);
            if (dialog != null) {
                dialog.loadRecordSchedule(null);
            }
        }

        if (mBinding.playbackTimeLandDtv.getVisibility() == View.GONE) {
            mBinding.playbackTimeLandDtv.setVisibility(View.VISIBLE);
            mBinding.playbackDateLandRv.setVisibility(View.VISIBLE);
        }

        // Both playback presenters follow the channel so either can take over. The config
        // presenter's flag is true only for a non-UI change with playback created and a presenter
        // active.
        mCommonEventControlPresenter.selectChannel(newChannel);
        mCloudEventControlPresenter.selectChannel(newChannel);

        mEventConfigPresenter.selectChannel(newChannel, !fromUI && mIDisplayView.isPlaybackCreated(false, false) && mEventControlPresenter != null);
        mBinding.playbackTimeLandDtv.abortScroll();

        // Consumes the restore flag set in onCreateView. The restart is posted and runs without
        // reloading the schedule, at the time already on the time bar.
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

    /**
     * Sound, record and fast replay return false, and so does stretching while channels are
     * spliced; their press state is set elsewhere, through sound(), replayMode() or the
     * record-status callbacks. Snapshot, download, stretching and unknown keys return true. Every
     * click first restores the overlay's time action.
     */
    @Override
    public boolean onFunctionViewClicked(View view, FunctionViewInfo function, int channel) {
        setFloatViewTimeAction(true);
        switch (function.getKey()) {
            case DisplayFunctionViewHelper.FUNCTION_SNAPSHOT_LAND:
                capture();
                break;
            case DisplayFunctionViewHelper.FUNCTION_SOUND_LAND: // 功能键点击
                if (mIDisplayView != null) {
                    mIDisplayView.updateSoundStatus(!function.isPressed());
                }
                sound(!function.isPressed());
                mCloudEventControlPresenter.saveEnableEventSound(function.isPressed());
                return false;
            case DisplayFunctionViewHelper.FUNCTION_RECORD_LAND:
                record(!function.isPressed(), true);
                return false;
            case DisplayFunctionViewHelper.FUNCTION_PLAYBACK_DOWNLOAD_LAND:
                gotoDownload();
                break;
            // Choice in order: toggle speed if the presenter supports fast mode; otherwise show a
            // popup if cloud is already bought; otherwise offer the buy dialog if the device
            // supports it without cloud; otherwise show a toast.
            case DisplayFunctionViewHelper.FUNCTION_FAST_REPLAY_LAND: // 快慢录像
                if (mEventControlPresenter.isSupportFastMode()) {
                    replayMode(!function.isPressed());
                }  else if(mEventConfigPresenter.hasBought()) {
                    showAsTopWindow(view, getSourceString(SrcStringManager.SRC_playback_switch_cloud_using));
                } else if (mEventConfigPresenter.isSupportAndWithoutCloud()) {
                    showPlaybackFastBuyCloudTipsDialog();
                } else {
                    JAToast2.makeText(getContext(), getSourceString(SrcStringManager.SRC_playback_device_not_support_speed_playback), Toast.LENGTH_SHORT).show();
                }
                return false;
            case DisplayFunctionViewHelper.FUNCTION_STRETCHING_LAND: // 全屏
                if (mEventControlPresenter.isChannelSplicing()) {
                    return false;
                }
                mEventControlPresenter.switchFullScreen();
                // Stores the inverse of the current press state, that is, the state the toggle
                // just requested.
                HabitCache.setEnableLandFullScreen(!function.isPressed());
                break;
        }

        return true;
    }

    @Override
    public void showLoading() {
        showLoadingView();
    }

    /**
     * Sweeps the bar from one bar width off the left edge to one width past the screen height,
     * every 2.5 s, until dismissLoadingView clears it. For example, width 100 and height 1080 give
     * a run from -100 to 1180.
     */
    private void showLoadingView() {
        int width = mBinding.playbackSearchLoadingV.getLayoutParams().width;
        TranslateAnimation am = new TranslateAnimation(-width, getScreenSize().getHeight() + width, 0, 0);
        am.setDuration(2500);
        am.setRepeatMode(Animation.RESTART);
        am.setRepeatCount(Animation.INFINITE);
        am.start();
        mBinding.playbackSearchLoadingV.setVisibility(View.VISIBLE);
        mBinding.playbackSearchLoadingV.setAnimation(am);
    }

    private void dismissLoadingView() {
        if (mBinding.playbackSearchLoadingV != null) {
            mBinding.playbackSearchLoadingV.setVisibility(View.GONE);
            mBinding.playbackSearchLoadingV.clearAnimation();
        }
    }

    @Override
    public void restart() {
        start();
    }

    /**
     * The time bar becomes GONE (reported to portrait as "event_not_buy_cloud"), while the date
     * strip becomes INVISIBLE and keeps its space. onSelectScreenChanged shows both again.
     */
    @Override
    public void showNoCloudAndBuy() {
        showCloudBuyTipsOnFloat(
                getSourceString(SrcStringManager.SRC_playback_Open_cloud_benefits),
                getString(SrcStringManager.SRC_deviceSetting_Open_now), false);

        mBinding.playbackTimeLandDtv.setVisibility(View.GONE);
        mBinding.playbackDateLandRv.setVisibility(View.INVISIBLE);
    }

    @Override
    public void showCloudDisabledWithShare() {
        showPlayPromptOnFloat(getSourceString(SrcStringManager.SRC_playback_share_device_video),
                R.mipmap.icon_video_package, 0);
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

    /**
     * checkRecording(null) returning false is the same result that makes leave() refuse. In that
     * case the running recording is stopped with showResult false.
     */
    @Override
    public void showNoRecord() {
        showToast(SrcStringManager.SRC_preview_playback_no_video);
        showStopPlayState();
        if (!mEventControlPresenter.checkRecording(null)) {
            mEventControlPresenter.stopRecord(false);
        }
    }

    /**
     * Ignores searches whose day start differs from the time bar's current day, such as the
     * neighbouring-day pre-searches, so those neither show loading nor clear the blocks.
     */
    @Override
    public void onSearchStart(int time) {
        if (time * 1000L != DateUtil.getTheDateStartTime(mBinding.playbackTimeLandDtv.getCurrentTimeInMillis())) {
            return;
        }
        showLoading();
        showRecordDuration(0);
        mBinding.playbackTimeLandDtv.clearBlock();
        hideErrorPrompt();

    }

    /**
     * With a non-zero startTime, results are routed by day. With current day start D, a result for
     * D shows the total duration and pre-searches D-86,400,000. The result for that previous day
     * redraws the blocks and pre-searches D+86,400,000. The next-day result only redraws. Blocks
     * always come from the presenter's records, not from the results list.
     */
    @Override
    public void showSearchResult(boolean success, List<EventProperty> results, int startTime) {
        dismissLoadingView();

        if (startTime != 0) {
            long current = mBinding.playbackTimeLandDtv.getCurrentTimeInMillis();
            long date = DateUtil.getTheDateStartTime(current);
            long prevDate = date - DAY_TIME_IN_MILLIS;
            long nextDate = date + DAY_TIME_IN_MILLIS;
            long resultDate = DateUtil.getTheDateStartTime(startTime * 1000L);
            if (resultDate == date) { // 当前日期的搜索结果
                if (!success || results == null || results.isEmpty()) {
                    showEmpty();
                    return;
                }
                showRecordDuration(getTotalDuration(results));
                mEventControlPresenter.preSearchSameDayRecord(prevDate); // 预先搜索前一天
            } else if (resultDate == prevDate) { // 前一天的搜索结果，仍显示当前日期的录像
                mBinding.playbackTimeLandDtv.setBlock(mEventControlPresenter.getRecords());
                mEventControlPresenter.preSearchSameDayRecord(nextDate);
                return;
            } else if (resultDate == nextDate) { // 后一天的搜索结果，仍显示当前日期的录像
                mBinding.playbackTimeLandDtv.setBlock(mEventControlPresenter.getRecords());
                return;
            }
        }

        // Reached with startTime 0, with a current-day result, or with a result for a day that is
        // not adjacent; a non-empty success then plays.
        if (success && results != null && !results.isEmpty()) {
            mHasDateChanged = true;
            showSearchResult(results, true);
        } else {
            showEmpty();
        }
    }

    /**
     * Sums into an int; showRecordDuration reads the total as seconds.
     */
    private int getTotalDuration(List<EventProperty> results) {
        int total = 0;
        for (EventProperty event : results) {
            total += event.getDuration();
        }
        return total;
    }

    /**
     * Only sets the overlay's no-video prompt; callers handle loading and blocks.
     */
    private void showEmpty() {
        Bundle args = new Bundle();
        args.putString("play_prompt", getSourceString(SrcStringManager.SRC_playback_no_video));
        ContactBridge.send(mFloatViewBridge, args);
    }

    /**
     * Position in seconds remembered by message 33 when a drag crosses into another day, so the
     * new day's search plays there. It is reset to 0 by most paths that start or switch playback.
     */
    private int mDateChangePlayTimeInSec;

    /**
     * While the time bar is being dragged, this returns before playing or drawing blocks. A
     * remembered day-change position takes priority and is used once.
     */
    private void showSearchResult(List<EventProperty> results, boolean playIt) {
        if (results == null || results.isEmpty()) {
            return;
        }
        dismissLoadingView();
        if (playIt) {
            if (mBinding.playbackTimeLandDtv.isMove()) {
                return;
            }
            if (mDateChangePlayTimeInSec > 0) {
                mEventControlPresenter.startPlay(mDateChangePlayTimeInSec);
                mDateChangePlayTimeInSec = 0;
                mBinding.playbackTimeLandDtv.setBlock(mEventControlPresenter.getRecords());
                return;
            }

            // Picks the last record when the first record is on today, otherwise the first one.
            // For results [A, B, C] that gives C today and A for a past day. Playback starts at
            // that record's final start point.
            EventProperty eventProperty = results.get(results.size() - 1);
            boolean isOnToday = mEventControlPresenter
                    .isOnToday(results.get(0).getStartTime() * 1000L);
            if (!isOnToday) {
                eventProperty = results.get(0);
            }
            int firstFrame = eventProperty.getFinalStartTimePoint();
            showPlayTime(firstFrame * 1000L);
            mEventControlPresenter.startPlay(firstFrame);
        }

        mBinding.playbackTimeLandDtv.setBlock(mEventControlPresenter.getRecords());
    }

    /**
     * Fills the calendar, if the dialog exists, with the schedule requested by start() or
     * showCalendarDialog.
     */
    @Override
    public void showRecordSchedule(List<EventProperty> scheduleList, int totalCount) {
        X35CalendarDialog dialog = (X35CalendarDialog) getCalendarDialog(true);
        if (dialog != null) {
            dialog.loadRecordSchedule(scheduleList);
        }
    }

    /**
     * A first frame arriving while the fragment is not resumed pauses playback again and shows the
     * play button.
     */
    @Override
    public void show4FirstFrame(int channel, int status) {
        if (!this.isResumed()) {
            if (mEventControlPresenter.pausePlay()) {
                showPlayButton();
            }
            return;
        }

        // Restores overlay and button state once per playback; while enabled, this block is
        // skipped.
        if (!mViewHelper.isSetEnable()) {
            showPlayErrorOnFloat(null);
            showPlayPromptOnFloat(null, 0, 0);
            mViewHelper.setEnableStatus(true);
            hidePlayButton();
        }

        FunctionViewInfo sound = mViewHelper.getFunctionView(DisplayFunctionViewHelper.FUNCTION_SOUND_LAND);
        mEventControlPresenter.enableSound(sound.isPressed(), false);

        // Only the common presenter re-queues message 77; removing it first keeps a single pending
        // trial check.
        if (mHandler != null && mEventControlPresenter.equals(mCommonEventControlPresenter)) {
            mHandler.removeMessages(77);
            mHandler.sendEmptyMessage(77);
        }

        if (getUserVisibleHint()) {
            Bundle args = new Bundle();
            args.putBoolean("play_btn", true);
            args.putBoolean("play_state", true);
            ContactBridge.send(mFloatViewBridge, args);
        }
    }

    /**
     * Milliseconds are truncated to whole seconds for the time bar, for example 3,601,500 becomes
     * 3601.
     */
    @Override
    public void showPlayTime(long time) {
        int progress = (int) (time / 1000L);
        mBinding.playbackTimeLandDtv.setCurrentTime(progress);
        mDateAdapter.notifyLastItem(time);
    }

    /**
     * noData true ends playback: stop state, toast, any recording stopped, and the overlay's play
     * and fast flags cleared. Otherwise the next record is queued.
     */
    @Override
    public void showPlayCompleted(boolean noData) {
        if (noData) {
            showStopPlayState();
            showPlayButton();
            showToast(SrcStringManager.SRC_cloud_video_play_over);
            if (!mEventControlPresenter.checkRecording(null)) {
                mEventControlPresenter.stopRecord(false);
            }
            Bundle args = new Bundle();
            args.putBoolean("play_btn", false);
            args.putBoolean("play_fast", false);
            ContactBridge.send(mFloatViewBridge, args);
        } else {
            autoPlayNext();
        }
    }

    /**
     * Shows the renewal prompt, with the expired or near-expiry text, and stops any recording.
     * showCloudBuyTipsOnFloat may also request portrait.
     */
    @Override
    public void showExpirePlayCompleted(boolean isExpire, boolean isCloudBuying) {
        showStopPlayState();
        showCloudBuyTipsOnFloat(
                isExpire ? getSourceString(SrcStringManager.SRC_playback_cloud_expired_lost_benefits)
                        : getSourceString(SrcStringManager.SRC_playback_cloud_expire_benefits),
                getString(SrcStringManager.SRC_cloud_immediately_renewal), isCloudBuying);

        if (!mEventControlPresenter.checkRecording(null)) {
            mEventControlPresenter.stopRecord(false);
        }
        FunctionViewInfo fastPlayBack = mViewHelper.getFunctionView(DisplayFunctionViewHelper.FUNCTION_FAST_REPLAY_LAND);
        if (fastPlayBack.isPressed() && mTopFunctionList.contains(fastPlayBack)) {
            mViewHelper.setPressStatus(fastPlayBack, false, false);
            mViewHelper.setPressStatus(93, false, false);
            replayMode(false);
        }
        // This check does not require the button to be in mTopFunctionList, so a pressed state on
        // a fast replay button outside the list is also cleared.
        if (fastPlayBack.isPressed()) {
            mViewHelper.setPressStatus(fastPlayBack, false, false);
            mViewHelper.setPressStatus(93, false, false);
            replayMode(false);
        }
    }

    /**
     * One-shot flag set by showCloudUpgradeTips, which then calls back() to rotate.
     * onConfigurationChanged adds the upgrade prompt to the portrait popup Bundle and clears the
     * flag.
     */
    private boolean showCloudUpgradeTip;

    @Override
    public void showCloudUpgradeTips() {
        showCloudUpgradeTip = true;
        back(false);
    }


    /**
     * Errors for other channels are ignored. Codes -70, -100 and -140 only show a toast and queue
     * the next record. The other codes map to an overlay error, where -90 maps to none and the
     * default is the network text.
     */
    @Override
    public void showPlayError(int error_code, int channel) {
        if (mEventControlPresenter.getCurrentChannel() != channel) {
            return;
        }

        if (error_code == -70) {
            showToast(SrcStringManager.SRC_cloud_video_corrupt);
            autoPlayNext();
            return;
        } else if (error_code == -100) {
            showToast(SrcStringManager.SRC_cloud_recording_expired);
            autoPlayNext();
            return;
        } else if (error_code == -140) { // 录像缓冲失败
            showToast(SrcStringManager.SRC_playback_cloud_video_buffering_failed);
            autoPlayNext();
            return;
        }

        String errorMsg;
        switch (error_code) {
            case -90:
                errorMsg = null;
                break;
            case -20:
                if (mEventConfigPresenter.isShareDevice()) {
                    errorMsg = getSourceString(SrcStringManager.SRC_device_password_error);
                } else if (mEventConfigPresenter.isMonopolyDevice()){
                    errorMsg = getSourceString(SrcStringManager.SRC_device_password_error);
                } else {
                    errorMsg = getSourceString(SrcStringManager.SRC_preview_password_wrong_enter_correct);
                }
                break;
            case -30:
                errorMsg = getSourceString(SrcStringManager.SRC_preview_fail_to_play_channel_full);
                break;
            case -40:
                errorMsg = getSourceString(SrcStringManager.SRC_preview_no_video_service_off);
                break;
            case -60:
                showPlayErrorOnFloat(null);
                errorMsg = getSourceString(SrcStringManager.SRC_playback_camera_dormant);
                break;
            case -150:
                errorMsg = getSourceString(SrcStringManager.SRC_devicelist_Device_offline_1);
                if (mCloudEventControlPresenter.equals(mEventControlPresenter)) {
                    FunctionViewInfo downloadBtn = mViewHelper.getFunctionView(DisplayFunctionViewHelper.FUNCTION_RECORD);
                    if (downloadBtn.isPressed()) {
                        record(false, false);
                    }
                }
                break;
            // Uses the remaining trial count; zero or less gives the exhausted text. A positive
            // count gives the marker "iot_on_trail_count_timeout" followed by the formatted count,
            // the same text the overlay bridge builds for a trial timeout.
            case -220:
                int canUseTimes = mEventConfigPresenter.getIOTOnTrialCanUseTime();
                if(canUseTimes <= 0){
                    errorMsg = getSourceString(SrcStringManager.SRC_devicelist_number_trial_been_exhausted);
                }else {
                    errorMsg = "iot_on_trail_count_timeout"+getString(SrcStringManager.SRC_preview_trial_playback_over,""+canUseTimes);
                }
                break;
            default:
                errorMsg = getSourceString(SrcStringManager.SRC_Devicelist_Network_error);
                if (mCloudEventControlPresenter.equals(mEventControlPresenter)) {
                    FunctionViewInfo recordBtn = mViewHelper.getFunctionView(DisplayFunctionViewHelper.FUNCTION_RECORD_LAND);
                    if (recordBtn.isPressed()) {
                        record(false, false);
                    }
                }
                break;
        }

        if (errorMsg != null) {
            showPlayErrorOnFloat(errorMsg);
        }

        // Runs for every code that reaches the switch, and always stops recordings on the common
        // presenter, whichever presenter is active.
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
     * After sending the prompt, a display rotation of 0 or 180 is treated as portrait, and
     * portrait is requested when the activity does not already ask for it.
     */
    private void showCloudBuyTipsOnFloat(String title, String button, boolean ad) {
        Bundle args = new Bundle();
        args.putString("bundle_show_cloud_buy_prompt", title);
        args.putString("bundle_show_cloud_buy_prompt_btn", button);
        args.putBoolean("bundle_show_cloud_buy_prompt_ad", ad);
        ContactBridge.send(mFloatViewBridge, args);

        if (getActivity() != null) {
            int rotation = getActivity().getWindowManager().getDefaultDisplay().getRotation();
            boolean isPortrait = rotation == Surface.ROTATION_0 || rotation == Surface.ROTATION_180;
            if (isPortrait && getActivity().getRequestedOrientation() != Configuration.ORIENTATION_PORTRAIT) {
                mIDisplayView.requestOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            }
        }
    }

    /**
     * Tells the overlay whether fast replay is on; leave() and replayMode use it.
     */
    public void sendReplayState(boolean showTips) {
        Bundle args = new Bundle();
        args.putBoolean("play_fast", showTips);
        ContactBridge.send(mFloatViewBridge, args);
    }

    @Override
    public void handleHideLastPlayBack() {
        Bundle args = new Bundle();
        args.putBoolean("play_back_to_time_hide", true);
        ContactBridge.send(mFloatViewBridge, args);
    }

    /**
     * Only the visible page advances. Any pending message 55 is replaced; the cloud presenter
     * waits 200 ms and the common one waits none.
     */
    private void autoPlayNext() {
        if (!getUserVisibleHint()) {
            return;
        }

        if (mEventControlPresenter.stopPlay()) {
            hidePlayButton();
        }

        mHandler.removeMessages(55);
        Message msg = mHandler.obtainMessage();
        msg.what = 55;
        long delay = mCloudEventControlPresenter.equals(mEventControlPresenter) ? 200 : 0;
        mHandler.sendMessageDelayed(msg, delay);
    }

    /**
     * Disables the buttons through the view helper with 90 as given; show4FirstFrame re-enables
     * them when a frame arrives.
     */
    private void showStopPlayState() {
        mViewHelper.setEnableStatus(false, 90);
    }

    public final void onBackClicked(View view) {
        back(true);
    }

    /**
     * Clicking a date tile resets the remembered position and is refused while a recording blocks
     * leaving. A tile with a start of zero or less opens the calendar; any other tile clears an
     * expired trial state and searches that day without loading the schedule.
     */
    @Override
    public boolean onDateItemClicked(View view, X35PlayDateRecyclerAdapter.DateInfo item, int position) {
        mDateChangePlayTimeInSec = 0;
        setFloatViewTimeAction(true);
        if (!leave()) {
            return false;
        }
        if(item.getStartTimeInMillis() <= 0){
            showCalendarDialog();
        }else {
            changeIOTOnTrialStatus();
            start(item.getStartTimeInMillis(),false);
        }

        return true;
    }

    @Override
    public boolean onFunctionViewTouch(View v, FunctionViewInfo function, int channel, MotionEvent event) {
        return false;
    }

    @Override
    public void onFunctionViewLayout(View v, FunctionViewInfo function, int channel) {

    }

    /**
     * Switching to live happens only when leave() allows it. It hides the total time and errors,
     * turns fast replay off, clears the overlay time and mutes. removeCallbacksAndMessages(null)
     * drops every pending 33, 44, 55 and 77 and any posted runnable, so nothing from playback
     * fires after the switch. Trial tip counting is turned back on for live.
     */
    void onLiveClicked(View view) {

        if (!leave()) {
            return;
        }
        if (mIsRecordTotalTimeShow) {
            notifyRecordTime(null);
            mIsRecordTotalTimeShow = false;
        }
        hideErrorPrompt();

        FunctionViewInfo fastPlayBack = mViewHelper.getFunctionView(DisplayFunctionViewHelper.FUNCTION_FAST_REPLAY_LAND);
        if (fastPlayBack.isPressed() && mTopFunctionList.contains(fastPlayBack)) {
            mViewHelper.setPressStatus(93, false, false);
            mViewHelper.setPressStatus(fastPlayBack, false, false);
            replayMode(false);
        }

        mBinding.playbackTimeLandDtv.abortScroll();
        Bundle args = new Bundle();
        args.putString("timebar_move_time", null);
        ContactBridge.send(mFloatViewBridge, args);
        mHandler.removeCallbacksAndMessages(null);

        mEventControlPresenter.enableSound(false, false, false, false);
        mIDisplayView.change2LandLive();
        mDateChangePlayTimeInSec = 0;
        controlIOT4GTrailTimeTips(true);
    }

    /**
     * After a successful capture, the controls and overlay are hidden on the UI thread.
     */
    @Override
    public void showCaptureResult(boolean enable, String path, boolean allow) {
        super.showCaptureResult(enable, path, allow);
        if (getActivity() != null) {
            if (enable) {
                getActivity().runOnUiThread(() -> {
                    togglePlayViewVisibility(false);
                    setFloatViewVisible(false);
                });
            }
        }
    }

    /**
     * Keys 30 and 31 are shown pressed while recording; hideRecordStatus releases them.
     */
    @Override
    public void showRecordStatus(int style) {
        super.showRecordStatus(style);
        mViewHelper.setPressStatus(30, true, false);
        mViewHelper.setPressStatus(31, true, false);
    }

    @Override
    public void hideRecordStatus() {
        super.hideRecordStatus();
        mViewHelper.setPressStatus(30, false, false);
        mViewHelper.setPressStatus(31, false, false);
    }

    /**
     * Splits the duration, for example 3,725,000 ms into 3725 s. Hours are appended only when
     * above zero, minutes whenever minutes or hours are above zero (so 3605 s still shows a zero
     * minute), and seconds always.
     */
    @Override
    public void showRecordingResult(boolean enable, long time) {
        int timeInSecond = (int) (time / 1000);
        int second = DateUtil.parseSecond(timeInSecond);
        int minute = DateUtil.parseMinute(timeInSecond);
        int hour = DateUtil.parseHour(timeInSecond);
        String message = getSourceString(SrcStringManager.SRC_preview_record_completed);
        if (hour > 0) {
            message += String.format(getSourceString(SrcStringManager.cloud_renewal_fee_hour), hour);
        }
        if (minute > 0 || hour > 0) {
            message += String.format(getSourceString(SrcStringManager.SRC_min), minute);
        }
        message += second + getSourceString(SrcStringManager.SRC_deviceSetting_videoBackup_startTimeSS);
        showToast(message);
    }

    /**
     * Only the package-count trial type reaches the overlay; other types are ignored here.
     */
    @Override
    public void showIOTOnTrialTips(DeviceWrapper wrapper, int type, String info) {
        if(type == X35LiveConfigContact.ON_TRIAL_PACKAGE_TYPE_NUM) {
            Bundle bundle = new Bundle();
            bundle.putString("iot_on_trail_show_tips", info);
            bundle.putBoolean("iot_on_trail_show_tips_config", true);
            bundle.putInt("iot_on_trail_show_tips_TYPE", 2);
            ContactBridge.send(mFloatViewBridge, bundle);
        }
    }

    @Override
    public void hideIOTOnTrialTips(DeviceWrapper wrapper, int type, boolean withReset) {

    }

    /**
     * Remembers support for later user enables, and tells the overlay now when visible.
     */
    @Override
    public void bindChangeChannelFunction() {
        mSupportChannelSwitch = true;
        if (getUserVisibleHint()) {
            Bundle args = new Bundle();
            args.putBoolean("play_channel_switch", true);
            ContactBridge.send(mFloatViewBridge, args);
        }
    }

    @Override
    public void bindAspectFunction() {

    }

    @Override
    public void bindPanoramaFunction() {

    }

    @Override
    public void bindDownloadVideoFunction() {
        mViewHelper.bindView(88, mTopFunctionList, mFunctionAdapter);
    }

    @Override
    public void unbindDownloadVideoFunction() {
        mViewHelper.unbindView(88, mTopFunctionList);
    }

    @Override
    public void bindCruiseFunction() {

    }

    /**
     * Does nothing when the button is already listed or the style is ASMT. From onCreateView the
     * adapter may not exist yet, so the bind is posted to the list's queue and skipped if the
     * fragment has been detached by then. It binds key 94 with arguments 3 and false.
     */
    @Override
    public void bindFastReplayFunction() {
        FunctionViewInfo fastPlayBack = mViewHelper.getFunctionView(DisplayFunctionViewHelper.FUNCTION_FAST_REPLAY_LAND);
        int index = mTopFunctionList.indexOf(fastPlayBack);
        if( index > -1) {
            return;
        }
        if (JAODMManager.mJAODMManager.getJaMe().isASMTStyle()) {
            return;
        }
        if (mFunctionAdapter == null) {
            mBinding.displayFunctionEventControlLandRv.post(() -> {
                if(isDetached()) {
                    return;
                }
                mViewHelper.bindView(94, mTopFunctionList, 3, false, mFunctionAdapter);
            });
        } else {
            mViewHelper.bindView(94, mTopFunctionList, 3, false, mFunctionAdapter);
        }
    }

    /**
     * Mirrors the bind: nothing happens when the button is absent or the style is ASMT.
     */
    @Override
    public void unbindFastReplayFunction() {
        FunctionViewInfo fastPlayBack = mViewHelper.getFunctionView(DisplayFunctionViewHelper.FUNCTION_FAST_REPLAY_LAND);
        int index = mTopFunctionList.indexOf(fastPlayBack);
        if (index < 0) {
            return;
        }
        if (JAODMManager.mJAODMManager.getJaMe().isASMTStyle()) {
            return;
        }
        mViewHelper.unbindView(94, mTopFunctionList);
    }

    @Override
    public void bindCloudServiceFunction() {

    }

    @Override
    public void unbindCloudServiceFunction() {

    }

    @Override
    public void unbindCruiseFunction() {

    }

    @Override
    public void unbindInstallModeFunction() {

    }

    @Override
    public void unbindPanoramaFunction() {

    }

    @Override
    public void setEventBlockColor(int eventType, int colorId) {
        mBinding.playbackTimeLandDtv.putBlockColor(eventType, colorId);
    }

    /**
     * A non-zero cloud-entry result sends "event_type_hide_cloud" through this fragment's own
     * bridge. playMode 1 selects cloud and anything else selects common.
     */
    @Override
    public void updatePlayModeSwitch(boolean supportCloudService, int playMode, int cloudStatus, String tfStatus) {
        if (mEventConfigPresenter.supportCloudEntry() != 0) {
            Bundle args = new Bundle();
            args.putBoolean("event_type_hide_cloud", true);
            ContactBridge.sendByStick(this, args);
        }

        selectPlayMode(playMode == 1);

        mDateChangePlayTimeInSec = 0;
    }

    /**
     * Selecting the active presenter only restarts it when visible. A hidden page just swaps
     * presenters. A visible page reverts the switch via updatePlayModeSwitch(1) when leaving is
     * refused, or when common mode is blocked by the card check.
     */
    private void selectPlayMode(boolean cloud) {
        EventControlContact.Presenter present = cloud ? mCloudEventControlPresenter : mCommonEventControlPresenter;
        if (present.equals(mEventControlPresenter)) {
            if (getUserVisibleHint()) {
                restart();
            }
            return;
        } else {
            if (!getUserVisibleHint()) {
                mEventControlPresenter = present;
                return;
            } else {
                if (!leave()) {
                    mIDisplayView.updatePlayModeSwitch(1);
                    return;
                }

                if (!cloud && mEventConfigPresenter.isLTEDevDisableOtherCard()) {
                    mIDisplayView.updatePlayModeSwitch(1);
                    return;
                }

                // Before the swap, UI state, the download button, blocks, layouts, fast replay
                // binding and sound on both presenters are reset. The outgoing presenter is
                // disabled; if none was active, the presenter not chosen is disabled instead.
                dismissLoadingView();
                showRecordDuration(0);
                hideErrorPrompt();

                mEventConfigPresenter.configDownloadFunction(cloud);

                if (mBinding.playbackTimeLandDtv != null) {
                    mBinding.playbackTimeLandDtv.clearBlock();
                }

                if (cloud) {
                    showNormalCloudLayout();
                    mViewHelper.setEnableStatus(mViewHelper.getFunctionView(DisplayFunctionViewHelper.FUNCTION_SERVICE_SWITCH), true);
                    if (mEventControlPresenter != null) {
                        mEventControlPresenter.enableSound(false, false ,false, false);
                    }
                    bindFastReplayFunction();
                } else {
                    showNormalTFCardLayout();

                    if (mEventConfigPresenter.isBatteryDevice()) {
                        bindFastReplayFunction();
                    } else {
                        unbindFastReplayFunction();
                    }
                }

                mCommonEventControlPresenter.enableSound(false, false);
                mCloudEventControlPresenter.enableSound(false, false);

                if (mEventControlPresenter != null) {
                    mEventControlPresenter.setEnabled(false, true);
                } else if (present.equals(mCommonEventControlPresenter)) {
                    mCloudEventControlPresenter.setEnabled(false, true);
                } else {
                    mCommonEventControlPresenter.setEnabled(false , true);
                }

                mEventControlPresenter = present;
            }

            // Re-enables with user effect, which starts a search via setEnabled. It waits 300 ms
            // when the surface is not created yet, and the page must still be visible and
            // attached.
            long delay = isSurfaceCreated() ? 0 : 300;
            mBinding.playbackDateLandRv.postDelayed(() -> {
                if (getUserVisibleHint() && !isDetached()) {
                    setEnabled(true, true);
                }
            }, delay);
        }
    }

    /**
     * Turning sound on is refused with a toast while fast replay is pressed; turning it off always
     * goes through and updates keys 27 and 28.
     */
    private void sound(boolean sound) {
        // 点击快放，禁用声音选项
        if (sound) {
            FunctionViewInfo fastPlayBack = mViewHelper.getFunctionView(DisplayFunctionViewHelper.FUNCTION_FAST_REPLAY_LAND);
            if (fastPlayBack != null && fastPlayBack.isPressed()) {
                showToast(getSourceString(SrcStringManager.SRC_playback_fast_forward_does_not_open_sound));
                return;
            }
        }
        mEventControlPresenter.enableSound(sound, false, true);
        mViewHelper.setPressStatus(27, sound, false);
        mViewHelper.setPressStatus(28, sound, false);
    }

    /**
     * Needs write permission and at least 50 << 20 = 52,428,800 bytes reported by
     * Memory.hasEnoughMemory; otherwise a toast is shown instead of a capture.
     */
    private void capture() {
        if (!PermissionUtil.isHasSDCardWritePermission(getContext())) {
            requestSDWritePermission();
            return;
        }

        if (!Memory.hasEnoughMemory(50 << 20)) {
            showToast(SrcStringManager.SRC_play_screenshot_fail);
        } else {
            mEventControlPresenter.capture();
        }
    }

    /**
     * Without write permission, permission is requested and nothing is recorded; otherwise the
     * presenter starts or stops the recording.
     */
    private void record(boolean recordIt, boolean showResult) {
        if (!PermissionUtil.isHasSDCardWritePermission(getContext())) {
            requestSDWritePermission();
            return;
        }

        if (recordIt) {
            mEventControlPresenter.startRecord();
        } else {
            mEventControlPresenter.stopRecord(showResult);
        }
    }

    /**
     * Fast mode mutes first with a toast, then switches to mode 1 at the time-bar position; normal
     * mode uses 0. Keys 93 and 94 follow the mode and the overlay is told. Going back to normal
     * turns sound on again when the display view's saved status is on.
     */
    private void replayMode( boolean fast) {
        if (fast) {
            FunctionViewInfo sound = mViewHelper.getFunctionView(DisplayFunctionViewHelper.FUNCTION_SOUND_LAND);
            if (sound.isPressed()) {
                sound(false);
                showToast(getSourceString(SrcStringManager.SRC_playback_fast_forward_does_not_open_sound));
            }
            mEventControlPresenter.changeReplayMode(1, mBinding.playbackTimeLandDtv.getCurrentTimeInSecond());
        } else {
            mEventControlPresenter.changeReplayMode(0, mBinding.playbackTimeLandDtv.getCurrentTimeInSecond());
        }
        mViewHelper.setPressStatus(93, fast, false);
        mViewHelper.setPressStatus(94,  fast, false);
        sendReplayState(fast);

        if (!fast && mIDisplayView != null) {
            if (mIDisplayView.getSoundStatus()) {
                sound(true);
            }
        }
    }

    /**
     * Hiding the controls also closes the display-mode window.
     */
    private void togglePlayViewVisibility(boolean visible) {
        int visibility = visible ? View.VISIBLE : View.GONE;
        mBinding.displayFunctionEventControlLandRv.setVisibility(visibility);
        mBinding.playbackBottomLandLl.setVisibility(visibility);
        if (!visible) {
            dismissDisplayModeWindow();
        }
    }

    /**
     * A null text clears the prompt; the button flag is always true.
     */
    private void showPlayPromptOnFloat(String text, int icon, int type) {
        Bundle args = new Bundle();
        args.putString("play_prompt", text);
        args.putInt("play_prompt_iv", icon);
        args.putBoolean("play_prompt_btn", true);
        args.putInt("bundle_show_tfcard_or_cloud_error_type", type);
        ContactBridge.send(mFloatViewBridge, args);
    }

    /**
     * A null error clears it. The network-error text on the common presenter also sets
     * "play_need_connect" and stops playback; the overlay's later "play_prompt_conn" reply leads
     * to reconnectAndPlay.
     */
    private void showPlayErrorOnFloat(String error) {
        Bundle args = new Bundle();
        args.putString("play_error", error);
        if (error != null) {
            boolean shouldConnected = mEventControlPresenter.equals(mCommonEventControlPresenter) &
                    error.equals(getSourceString(SrcStringManager.SRC_Devicelist_Network_error));
            args.putBoolean("play_need_connect", shouldConnected);

            if (shouldConnected && error.equals(getSourceString(SrcStringManager.SRC_Devicelist_Network_error))) {
                mEventControlPresenter.stopPlay();
            }
        }
        ContactBridge.send(mFloatViewBridge, args);
    }

    private void setFloatViewVisible(boolean visible) {
        Bundle args = new Bundle();
        args.putBoolean("float_display_visibility", visible);
        ContactBridge.send(mFloatViewBridge, args);
    }

    private void setFloatViewTimeAction(boolean isAction) {
        Bundle args = new Bundle();
        args.putBoolean("float_display_action", isAction);
        ContactBridge.send(mFloatViewBridge, args);
    }

    @Override
    public String bridgeTag() {
        return "event";
    }

    /**
     * Receives overlay events under the "float" tag. "record_total_time" is tracked even while
     * hidden; every other key is handled only when visible. The result is true when "play_action"
     * was handled and null otherwise.
     */
    private final ContactBridge.Bridge mFloatViewBridge = new ContactBridge.Bridge() {
        @Override
        public String bridgeTag() {
            return "float";
        }

        @Override
        public Object onContactAvailable(Bundle bundle) {
            if (bundle.containsKey("record_total_time")) {
                String time = bundle.getString("record_total_time");
                mIsRecordTotalTimeShow = time != null;
            }

            if (!getUserVisibleHint()) {
                return null;
            }
            Object result = null;
            // Play resumes at the time-bar position, pause only pauses, and trial tip counting
            // follows the play state.
            if (bundle.containsKey("play_action")) {
                result = true;
                boolean play = bundle.getBoolean("play_action");

                if (play) {
                    mEventControlPresenter.startPlay(mBinding.playbackTimeLandDtv.getCurrentTimeInSecond());
                } else {
                    mEventControlPresenter.pausePlay();
                }
                controlIOT4GTrailTimeTips(play);
            }
            if (bundle.containsKey("bundle_replay_action")) {
                if (bundle.getBoolean("bundle_replay_action")) {
                    start();
                    showPlayPromptOnFloat(null, 0, 0);
                }
            }
            if (bundle.containsKey("float_display_visibility")) {
                boolean visibility = bundle.getBoolean("float_display_visibility");
                togglePlayViewVisibility(visibility);

            }
            if (bundle.containsKey("play_prompt_conn") && bundle.getBoolean("play_prompt_conn")) {
                showPlayPromptOnFloat( null, 0, 0);
                mEventControlPresenter.reconnectAndPlay(mBinding.playbackTimeLandDtv.getCurrentTimeInSecond());
            }
            // Types 2 to 4 show the third-party card dialog when the card check blocks them. Type
            // 4 opens the cloud service page with the uid and channel from the config presenter.
            if (bundle.containsKey("bundle_show_tfcard_or_cloud_error_click")) {
                int type = bundle.getInt("bundle_show_tfcard_or_cloud_error_click");
                switch (type) {
                    case 1: // TF卡设置
                        mEventControlPresenter.gotoTfCardSetting();
                        break;
                    case 2: // 云录像迁移
                        if (mEventConfigPresenter.isLTEDevDisableOtherCard()) {
                            showUsingOtherCard();
                        } else {
                            mEventConfigPresenter.gotoCloudMigrateIfCan();

                        }
                        break;
                    case 3: // 云存储购买
                        if (mEventConfigPresenter.isLTEDevDisableOtherCard()) {
                            showUsingOtherCard();
                        } else {
                            mEventConfigPresenter.gotoCloudStoreIfCan();
                        }
                        break;
                    case 4: // 云服务页面
                        if (mEventConfigPresenter.isLTEDevDisableOtherCard()) {
                            showUsingOtherCard();
                        } else {
                            Bundle serviceBundle = mEventConfigPresenter.getCloudServiceBundle();
                            Intent serviceIntent = new Intent(requireContext(), CloudServiceActivityV2.class);
                            serviceIntent.putExtra("uid_key", serviceBundle.getString("uid_key"));
                            serviceIntent.putExtra("channel", serviceBundle.getInt("channel"));
                            startActivityForResult(serviceIntent, REQUEST_CLOUD_STATUS);
                        }
                        break;
                    default:
                }
            }

            // Continuing after a trial prompt clears the timeout flag and plays from the time bar.
            if (bundle.containsKey("iot_on_trail_count_play")) {
                if (bundle.getBoolean("iot_on_trail_count_play")) {
                    showPlayPromptOnFloat(null, 0, 0);
                    IOTOnTrialTipsTool.getDefault().setTipsTimeOutTag("preview_with_playback", false);
                    mEventControlPresenter.startPlay(mBinding.playbackTimeLandDtv.getCurrentTimeInSecond());
                }
            }
            // Only the common presenter reacts. It shows the exhausted or count text, sets the
            // timeout flag (later read by onTimeBarMove and changeIOTOnTrialStatus), then in a
            // posted task stops recording, disables every button except the service switch, and
            // pauses.
            if (bundle.containsKey("iot_on_trail_count_timeout")) {
                if(mCommonEventControlPresenter.equals(mEventControlPresenter)) {
                    int canUseTimes = mEventConfigPresenter.getIOTOnTrialCanUseTime();
                    Bundle b = new Bundle();
                    b.putBoolean("play_btn", false);
                    if(canUseTimes <= 0){
                        b.putString("play_error", getSourceString(SrcStringManager.SRC_devicelist_number_trial_been_exhausted));
                    }else {
                        b.putString("play_error", "iot_on_trail_count_timeout"+getString(SrcStringManager.SRC_preview_trial_playback_over,""+canUseTimes));
                    }
                    ContactBridge.send(mFloatViewBridge, b);
                    IOTOnTrialTipsTool.getDefault().setTipsTimeOutTag("preview_with_playback", true);

                    if (mHandler != null) {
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
            }
            if (bundle.containsKey("iot_on_trail_recharge")) {
                int showTag =  bundle.getInt("iot_on_trail_recharge",0);
                goIOTStoreRecharge(showTag);
            }
            return result;
        }
    };

    /**
     * The dialog is built once, shown on creation, and its text is set after that first show.
     * Later calls only show it again when hidden; onDestroyView dismisses it.
     */
    private void showUsingOtherCard() {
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

    /**
     * Shows a centered popup that closes itself after 3 s if still showing; touching outside also
     * dismisses it.
     */
    private void showAsTopWindow(final View v, String msg) {
        View contentView = LayoutInflater.from(getActivity()).inflate(R.layout.toast_rectangle, null);
        TextView msgText = (TextView) contentView.findViewById(R.id.toast_msg);

        msgText.setText(msg);
        final PopupWindow popupWindow = new PopupWindow(contentView,
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setOutsideTouchable(true);
        int position[] = new int[2];
        v.getLocationOnScreen(position);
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

    /**
     * Runs on the main looper. Message 33 ends a drag, 44 clears the overlay time text, 55 plays
     * the next record, and 77 rechecks trial info. onLiveClicked drops all of them at once.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what){
                // A drag that crossed days remembers the position and searches the new day
                // (showSearchResult then plays there) and stops any recording. Otherwise playback
                // starts at the position, with the cloud presenter getting an extra true. A
                // successful start with fast replay shown and pressed re-sends the fast state to
                // the overlay.
                case 33:
                    changeIOTOnTrialStatus();
                    boolean dateChanged = (Boolean) msg.obj;
                    if (dateChanged) {
                        mDateChangePlayTimeInSec = mBinding.playbackTimeLandDtv.getCurrentTimeInSecond();
                        start(mBinding.playbackTimeLandDtv.getCurrentTimeInMillis(), false);
                        mEventControlPresenter.stopRecord(false);
                    } else {
                        boolean ret = true;
                        if (mEventControlPresenter.equals(mCommonEventControlPresenter)) {
                            ret = mEventControlPresenter.startPlay(mBinding.playbackTimeLandDtv.getCurrentTimeInSecond());
                        } else {
                            ret = mEventControlPresenter.startPlay(mBinding.playbackTimeLandDtv.getCurrentTimeInSecond(), true);
                        }
                        if (ret) {
                            // 开始播放成功，需要检测快慢放是否需要切换
                            FunctionViewInfo fastPlayBack = mViewHelper.getFunctionView(DisplayFunctionViewHelper.FUNCTION_FAST_REPLAY_LAND);
                            if (fastPlayBack.isPressed() && mTopFunctionList.contains(fastPlayBack)) {
                                // 切换快放
                                sendReplayState(true);
                            }
                        }
                    }
                    break;
                case 44:
                    Bundle args = new Bundle();
                    args.putString("timebar_move_time", null);
                    ContactBridge.send(mFloatViewBridge, args);
                    break;
                case 55:
                    mEventControlPresenter.playNext();
                    break;
                case 77:
                    mEventConfigPresenter.checkIOTOnTrialInfo();
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Requires that leaving is allowed and that the time bar has blocks; a null page Bundle or a
     * common-mode trial package also stops it. Playback and recordings are stopped before the
     * cloud or TF download page opens with the configured arguments.
     */
    private void gotoDownload() {
        if (!leave() || mBinding.playbackTimeLandDtv.isBlockEmpty()) {
            return;
        }
        boolean cloud = mEventControlPresenter.equals(mCloudEventControlPresenter);
        Bundle args = mEventConfigPresenter.configDownloadPage(cloud, mBinding.playbackTimeLandDtv.getCurrentTimeInSecond() * 1000L);
        if (args == null) {
            return;
        }

        if (!cloud && mEventConfigPresenter.isIOTOnTrialPackage(false)) {
            JAToast2.makeText(getContext(), getText(SrcStringManager.SRC_free_trial_4G_download_video)).show();
            return;
        }

        if (mEventControlPresenter.stopPlay()) {
            mEventControlPresenter.stopAllRecord();
            if (!cloud) {
                showStopPlayState();
                mEventControlPresenter.enableSound(false, true, false, false);
            }
            showPlayButton();
        }

        RouterUtil.build(cloud ? "/ModuleMain/CloudVideoDownloadActivity" : "/ModuleMain/TFCardVideoDownloadActivity")
                .with(args)
                .navigation();


    }

    /**
     * Always stores the text, but pushes it only while the overlay shows it. Examples: 0 gives the
     * prefix plus "0", 45 gives 45", 120 gives 2', and 125 gives 2'5".
     */
    private final void showRecordDuration(int time) {
        StringBuilder sb = new StringBuilder(getSourceString(SrcStringManager.SRC_src_device_playback_Total_video));
        if (time <= 0) {
            mRecordTotalTime = sb.append("0").toString();
        } else {
            int minute = time / 60;
            int second = time % 60;
            if (minute == 0) {
                sb.append("%1$d\"");
                mRecordTotalTime = String.format(sb.toString(), second);
            } else if (second == 0) {
                sb.append("%1$d'");
                mRecordTotalTime = String.format(sb.toString(), minute);
            } else {
                sb.append("%1$d'%2$d\"");
                mRecordTotalTime = String.format(sb.toString(), minute, second);
            }
        }

        if (mIsRecordTotalTimeShow) {
            notifyRecordTime(mRecordTotalTime);
        }
    }

    /**
     * A null time hides the overlay's total; onLiveClicked uses that.
     */
    private void notifyRecordTime(String time) {
        Bundle args = new Bundle();
        args.putString("record_total_time", time);
        ContactBridge.sendByStick(mFloatViewBridge, args);
    }

    /**
     * Built once with outside-touch cancel off. Its click opens the cloud store with the fast-play
     * refer tag, and later calls only show it again.
     */
    private void showPlaybackFastBuyCloudTipsDialog() {
        if (mPlaybackFastBuyCloudTipsDialog == null) {
            mPlaybackFastBuyCloudTipsDialog = new CloudEquityTipsDialog(getContext());
            mPlaybackFastBuyCloudTipsDialog.setCanceledOnTouchOutside(false);
            mPlaybackFastBuyCloudTipsDialog.setFixWidth(true);
            mPlaybackFastBuyCloudTipsDialog.show();
            mPlaybackFastBuyCloudTipsDialog.setClickListener(v -> mEventConfigPresenter.gotoCloudStoreIfCan(
                    ReferConstant.CloudStoreV03.REFER_CLOUD_PLAYBACK_FAST_PLAY.referTag));
        }
        if (!mPlaybackFastBuyCloudTipsDialog.isShowing()) {
            mPlaybackFastBuyCloudTipsDialog.show();
        }
    }

    @Override
    public void clickBannerAd(ADInfo.DataBean dataBean, int position) {

    }

    @Override
    public void showCloudBannerAd(View ad, View close) {

    }

    @Override
    public void closeCloudBannerAd() {

    }

    @Override
    public void showTFBannerAd(View ad, View close) {

    }

    @Override
    public void closeTFBannerAd() {

    }

    /**
     * Without a dialog nothing happens; otherwise the schedule load answers through
     * showRecordSchedule. Only a click selection dismisses the dialog, clears the trial timeout,
     * searches that day and restores the controls. The current time is preselected.
     */
    private void showCalendarDialog() {
        Dialog dialog = getCalendarDialog(false);
        if (dialog == null) {
            return;
        } else {
            mEventControlPresenter.loadRecordSchedule();
        }

        X35CalendarDialog calendarDialog = (X35CalendarDialog) dialog;
        calendarDialog.enableLandMode(true);
        calendarDialog.setOnCalendarSelectListener(new CalendarView.OnCalendarSelectListener() {
            @Override
            public void onCalendarSelect(Calendar calendar, boolean isClick) {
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

        calendarDialog.setSelectedTime(mBinding.playbackTimeLandDtv.getCurrentTimeInSecond());
        calendarDialog.show();
    }

    /**
     * Needs mRenderPipe from onRenderInit; it shows loading on the channel and plays from the
     * time-bar position.
     */
    @Override
    public void reconnectedAutoPlay() {
        mRenderPipe.showLoading(getChannel());
        mEventControlPresenter.startPlay(mBinding.playbackTimeLandDtv.getCurrentTimeInSecond());
    }

    @Override
    public void onSeekSuccess(int seekTime) {
    }

    @Override
    public void requestSDWritePermissions() {
    }

    @Override
    public void showTFCardForceFormatTips(boolean isSupportForceFormat, boolean isForceFormat, boolean isShowForceFormat) {
    }

    @Override
    public void showUsingOtherCardError() {
    }

    @Override
    public void startBrowserWithIntent(Uri uri) {
    }

    /**
     * The failure callback is registered before opening. On failure, the official-account page is
     * opened when its URL is non-empty, otherwise the store when a recharge URL exists, and
     * otherwise nothing.
     */
    @Override
    public final void openMiniProgram(LTEAPI lteaPi,Bundle bundle) {
        WeChatMiniProgramUtil.getInstance().setCallback(new WeChatMiniProgramUtil.Callback() {
            @Override
            public void onFailed() {
                String url = lteaPi.getRechargeUrl();
                if(!TextUtils.isEmpty(lteaPi.getOfficialAccountRechargeUrl())){
                    startActivity(new Intent(getContext(), OfficialAccountRechargeActivity.class).putExtras(bundle));
                }else if(!TextUtils.isEmpty(url)){
                    RouterUtil.build("/ModuleMain/CloudStoreActivity03").with(bundle).navigation();
                }
            }
        });
        WeChatMiniProgramUtil.getInstance().openMini(getContext(),lteaPi.getRechargeMiniProgram().getConfig().getId(),lteaPi.getRechargeMiniProgram().getConfig().getPath());
    }

    @Override
    public boolean isPlayback() {
        return true;
    }

    @Override
    public void showCloudDisabledAndOpen() {

    }

    @Override
    public void showBatteryInfo(String url, int batteryLevel, boolean batteryCharging) {
    }

    /**
     * Uses the active presenter's check with the close-recording message, and falls back to the
     * base class when none is set.
     */
    @Override
    public boolean checkRecording() {
        if (mEventControlPresenter != null) {
            return mEventControlPresenter.checkRecording(getSourceString(SrcStringManager.SRC_preview_close_recording_operate));
        }
        return super.checkRecording();
    }

    /**
     * Toggles the overlay's trial counter, using the same tip type 2 as showIOTOnTrialTips.
     */
    private void controlIOT4GTrailTimeTips(boolean tag) {
        Bundle bundle = new Bundle();
        bundle.putBoolean("iot_on_trail_count", tag);
        bundle.putInt("iot_on_trail_show_tips_TYPE",2);
        ContactBridge.send(mFloatViewBridge,bundle);
    }

    /**
     * Acts only for the common presenter after a trial timeout. It stops playback with the push
     * flag, clears both trial flags and resets the overlay. Date clicks, calendar picks and
     * message 33 call it before starting new playback.
     */
    private void changeIOTOnTrialStatus() {
        if(mEventControlPresenter.equals(mCommonEventControlPresenter)
                && IOTOnTrialTipsTool.getDefault().getTipsTimeOutTag("preview_with_playback",false)){
            mEventControlPresenter.stopPlay(true);
            IOTOnTrialTipsTool.getDefault().setTipsTimeCounting("preview_with_playback",false);
            IOTOnTrialTipsTool.getDefault().setTipsTimeOutTag("preview_with_playback",false);
            Bundle bundle = new Bundle();
            bundle.putBoolean("iot_on_trail_reset",true);
            ContactBridge.send(mFloatViewBridge,bundle);
        }
    }

    /**
     * A null Bundle does nothing. The LieJu style check comes first and opens the card manager.
     * "from" 24 opens the store. "from" 22 opens the store when a uid is present and the recharge
     * URL is empty, otherwise the official-account page. Any other value opens the card manager.
     */
    private void goIOTStoreRecharge(int showTag) {
        Bundle bundle = mEventConfigPresenter.handleIOTRecharge();
        if (bundle != null) {
            int fromValue =  bundle.getInt("from");
            if(JAODMManager.mJAODMManager.getJaMe().isLieJuStyle()) {
                startActivity(new Intent(requireContext(), X35DevSetting4gCardManagerActivity.class).putExtras(bundle));
            }else if (fromValue == 24) {
                RouterUtil.build("/ModuleMain/CloudStoreActivity03").with(bundle).navigation();
            } else if (fromValue == 22) {
                String qrUrl = bundle.getString("uid_key");
                String url = bundle.getString("recharge_url");

                if (qrUrl != null && TextUtils.isEmpty(url)) {
                    RouterUtil.build("/ModuleMain/CloudStoreActivity03").with(bundle).navigation();
                } else {
                    startActivity(new Intent(requireContext(), OfficialAccountRechargeActivity.class).putExtras(bundle));
                }
            } else {
                startActivity(new Intent(requireContext(), X35DevSetting4gCardManagerActivity.class).putExtras(bundle));
            }
        }
    }
}
