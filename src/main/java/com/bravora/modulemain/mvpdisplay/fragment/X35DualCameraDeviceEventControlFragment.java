/*
 * Runs the record-playback screen of a device, switching between cloud and non-cloud records by
 * pointing mEventControlPresenter at one of two control presenters that both get the same
 * arguments and channel. Timeline drags, date items, calendar picks and mode changes end in
 * start(), which stops play and asks the active presenter to search one day. showSearchResult then
 * draws the record blocks, picks a second and calls startPlay. Prompts, buttons and trial state
 * travel to and from the overlay as Bundles through ContactBridge. A main-looper Handler delays
 * and chains steps, and onDestroyView clears and nulls it.
 */
package com.bravora.modulemain.mvpdisplay.fragment;

import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.animation.ValueAnimator;
import android.app.Activity;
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
import android.util.Log;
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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.text.TextUtilsCompat;
import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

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
import com.bravora.commonutils.dialog.CommonCheckDialog;
import com.bravora.commonutils.dialog.CommonTipDialog;
import com.bravora.commonutils.dialog.ProgressBarDialog;
import com.bravora.commonutils.log.JALog;
import com.bravora.commonutils.odm.JAODMManager;
import com.bravora.commonutils.router.RouterUtil;
import com.bravora.commonutils.utils.DateUtil;
import com.bravora.commonutils.utils.PermissionUtil;
import com.bravora.commonutils.weight.JAToast2;
import com.bravora.commonutils.weight.X35LoadingDialog;
import com.bravora.commonutils.weight.calendarview.Calendar;
import com.bravora.modulemain.R;
import com.bravora.modulemain.adapter.DisplayFunctionRecyclerAdapter;
import com.bravora.modulemain.adapter.X35PlayDateRecyclerAdapter;
import com.bravora.modulemain.databinding.MainFragmentLenslinkageEventCtrlLayoutX35Binding;
import com.bravora.modulemain.dialog.X35CalendarDialog;
import com.bravora.modulemain.helper.display.DisplayConstants;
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
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Acts as the view for the event-config presenter and for whichever event-control presenter is
 * active. It also listens to the function strip, the mode tabs and the date strip, and its own
 * bridge answers to the tag "event".
 */
public class X35DualCameraDeviceEventControlFragment extends X35DisplayFragment<MainFragmentLenslinkageEventCtrlLayoutX35Binding>
        implements EventConfigContact.IView,
        EventControlContact.IView,
        ContactBridge.Bridge,
        DisplayFunctionRecyclerAdapter.FunctionViewStateListener,
        TabLayout.OnTabSelectedListener,
        X35PlayDateRecyclerAdapter.OnItemClickListener {

    /**
     * Request code for CloudServiceActivityV2; onActivityResult sets mOperationCloudService only
     * when this code comes back with RESULT_OK.
     */
    private final static int REQUEST_CLOUD_STATUS = 2;

    /**
     * Read from the "from" argument with default 0; back() treats the values 5, 6, 7 and 21 like a
     * forced back and does not return to the live view.
     */
    private int mFromType;

    /**
     * Start second from the "timestamp" argument. While it is above zero, start() searches that
     * day instead of today, and showSearchResult plays from it once and then sets it to 0. In
     * cloud mode the list version of showSearchResult may first move it to the start of the event
     * that findEvent returns.
     */
    private int mPlayTimeInSec;

    /**
     * 日历中选择的回放时间
     */
    private int mPlayTimeSelectInSec;

    private int mFromTag;

    /**
     * 时间轴拖动切换日期后保留的回放时间
     */
    private int mDateChangePlayTimeInSec;

    /**
     * Built on first use by showCloudOpenTip and reused. onDestroyView dismisses it and drops the
     * reference, so a new view builds a fresh dialog.
     */
    private CommonTipDialog mCloudOpenTip;

    /**
     * Built once by showUsingOtherCard with the device name formatted into its text at that
     * moment, then only re-shown.
     */
    private CommonTipDialog mOtherCardDialog;

    /**
     * Built lazily by showNvrTimeSyncTipsDialog; onDestroyView dismisses and clears it.
     */
    private CommonCheckDialog mNvrTimeSyncTipsDialog;

    /**
     * 24 × 3600 × 1000 = 86,400,000 ms, small enough for the int product before it widens to long.
     * showSearchResult adds it to or subtracts it from a day start to get the next and previous
     * day.
     */
    private static final long DAY_TIME_IN_MILLIS = 24 * 3600 * 1000;

    /**
     * Answers the device-level questions: battery, binocular, share, monopoly and trial checks,
     * cloud service bundles and download page setup. It is given the same arguments and channel as
     * both control presenters.
     */
    private EventConfigContact.Presenter mEventConfigPresenter = new X35EventConfigPresenter();

    /**
     * Set only in onTabSelected, from a tab tag of 1. While false, first-frame handling starts the
     * trial check, the traffic toast timer and the signal check, and trial time-outs from the
     * overlay are acted on.
     */
    private boolean mIsCloud;

    /**
     * The presenter all playback calls go to: either mCommonEventControlPresenter or
     * mCloudEventControlPresenter, told apart with equals. It stays null until onCreateView
     * restores it, the "event" bridge receives event_type, or selectPlayMode picks one, so early
     * callbacks test it for null.
     */
    private EventControlContact.Presenter mEventControlPresenter;

    /**
     * Presenter used when the non-cloud tab is active. Its isUsingOtherCard, isNvrDevice and
     * stopAllRecord calls are also made while cloud mode is active.
     */
    private final EventControlContact.Presenter mCommonEventControlPresenter = new CommonEventControlPresenter();

    /**
     * Presenter used for the cloud tab; it also keeps the event-sound preference that initAdapter
     * and setEnabled read back.
     */
    private final EventControlContact.Presenter mCloudEventControlPresenter = new CloudEventControlPresenter();

    /**
     * Formats the timeline second shown on the overlay while dragging. Timeline values already
     * include the raw zone offset (see start()), so formatting in GMT prints wall-clock time. For
     * example, at an offset of +8 h, 00:00 UTC becomes 28,800,000 ms and prints 08:00:00.
     */
    protected SimpleDateFormat mTimeFormat;

    /**
     * Adapter for the horizontal function strip. initAdapter builds it before initView attaches
     * it, and mFunctionAdapter shares it.
     */
    private DisplayFunctionRecyclerAdapter mUsualFunctionAdapter;

    /**
     * Strip entries in the order download, sound, capture, record, full screen. bindView and
     * unbindView insert or remove the fast-replay and download entries, and contains() on this
     * list is how the code tells whether fast replay is on screen.
     */
    protected final List<FunctionViewInfo> mUsualFunctionList = new ArrayList<>();

    /**
     * Once true, it stays true for the fragment's life and showCloudOpenTip returns early.
     */
    private boolean mOperationCloudService;

    /**
     * Set in onCreateView when a saved presenter choice was restored. onViewCreated consumes it
     * once, when the view exists for selectPlayMode.
     */
    private boolean mReCreate;

    /**
     * Text built by showRecordDuration. It is sent to the overlay only after the five-tap gesture
     * has revealed it, or while it is already showing.
     */
    private String mRecordTotalTime;

    /**
     * Whether the overlay shows the total-time text. onLiveClicked hides the text and resets this
     * flag, and the float bridge updates it from any record_total_time bundle.
     */
    private boolean mIsRecordTotalTimeShow;

    /**
     * Set in onRenderInit. start, onConfigurationChanged and reconnectedAutoPlay call it without a
     * null check, so those paths need the render pipe to have been initialised.
     */
    private RenderPipe mRenderPipe;

    /**
     * Date strip adapter. Its selected index drives scrolling in setEnabled, and its
     * notifyLastItem tells showPlayTime which item to bring into view.
     */
    private X35PlayDateRecyclerAdapter mDateAdapter;

    /**
     * Time of the first tap in the current five-tap window; 0 makes the next tap open a new
     * window.
     */
    private long mStartClickTime;

    /**
     * Taps counted inside the 2.4 s window of onPlayBackContentClicked.
     */
    private int mClickCount;

    /**
     * Set true by start() and by a result for the current day. onConfigurationChanged reports it
     * to the landscape side, then clears it on every change to landscape.
     */
    private boolean mHasDateChanged = true;

    /**
     * 搜索结果返回后是否已开始播放
     */
    private boolean mSearchAndPlay;

    /**
     * 消息列表回放对应的时间
     */
    private int mMsgPlayTimeStartInSec;

    /**
     * 消息列表回放对应到的结束时间
     */
    private int mMSgPlayTimeEndInSec;

    /**
     * From the "msg_reply" argument. While it is true in non-cloud mode, showPlayTime stops play
     * at mMSgPlayTimeEndInSec and the overlay offers replay or next. showPlayCompleted also shows
     * that prompt instead of auto-playing. Most navigation steps clear it.
     */
    private boolean mShowMsgReplay;

    /**
     * When true, setEnabled(true, true) also sends play_channel_switch to the overlay; the
     * full-disable path sends it as false.
     */
    private boolean mSupportChannelSwitch = false;

    private boolean shouldCheckDeviceSignal = true;

    private X35LoadingDialog mTFCardFormatLoadingDialog;

    /**
     * Created on the first accepted force-format request. Its dismiss listener cancels the format,
     * and each TF_INIT_PROGRESS tick reads its progress.
     */
    private ProgressBarDialog mTFCardFormatProgressDialog;

    /**
     * One tips dialog reused for both the initialise question and the failure notice;
     * showTFCardFormatTips rewrites its text, buttons and listener each time.
     */
    private CommonTipDialog mTFCardFormatTipsDialog;

    /**
     * Handler what-code for the once-a-second format progress poll. It only has to differ from the
     * other codes this handler uses (33, 44, 55, 77, 88, 99).
     */
    private static final int TF_INIT_PROGRESS = 4660;

    /**
     * Progress value handed to handleTFFormatProgress and replaced by its return value on each
     * tick. The poll continues while it is non-zero, and showTFCardForceFormatTips resets it to 0
     * to end polling.
     */
    private float mTFCardFormatTime = 0;

    /**
     * Refers to the same adapter as mUsualFunctionAdapter after initAdapter.
     */
    private DisplayFunctionRecyclerAdapter mFunctionAdapter;

    /**
     * Bridge registered under the tag "float". It handles Bundles from the playback overlay, and
     * it is also the handle that every overlay-bound Bundle in this class is sent through. Each
     * key is checked on its own, so one Bundle may trigger several actions in the order written.
     */
    private final ContactBridge.Bridge mFloatViewBridge = new ContactBridge.Bridge() {
        @Override
        public Object onContactAvailable(Bundle payload) {
            // Checked before the visibility test so the shown flag follows the overlay even while
            // this page is hidden; a null text means the label was hidden.
            if (payload.containsKey("record_total_time")) {
                String totalRecordTime = payload.getString("record_total_time");
                mIsRecordTotalTimeShow = totalRecordTime != null;
            }

            // While the page is not visible to the user, every action below is skipped and the
            // call returns null.
            if (!getUserVisibleHint()) {
                return null;
            }

            //根据浮层返回来的状态控制当前播放
            Boolean result = null;
            // Only play_action sets a non-null result (true). Resume uses the timeline's current
            // second rather than a stored position, so a drag made while paused takes effect.
            if (payload.containsKey("play_action")) {
                boolean play = payload.getBoolean("play_action");
                if (play) {
                    mEventControlPresenter.startPlay(mBinding.playbackTimeDtv.getCurrentTimeInSecond());
                } else {
                    mEventControlPresenter.pausePlay();
                }
                //控制4G设备试用计时显示
                controlIOT4GTrailTimeTips(play);
                result = true;
            }
            // Re-runs start(), which searches the launch timestamp or today again; the prompt is
            // then cleared.
            if (payload.containsKey("bundle_replay_action")) {
                boolean replay = payload.getBoolean("bundle_replay_action");
                if (replay) {
                    start();
                    showPlayPromptOnFloat(null);
                }
            }
            // Replays the message event from its recorded start second, with the second startPlay
            // flag set.
            if (payload.containsKey("bundle_play_msg_replay")) {
                boolean play = payload.getBoolean("bundle_play_msg_replay");
                if (play) {
                    mEventControlPresenter.startPlay(mMsgPlayTimeStartInSec, true);
                    showPlayPromptOnFloat(null);
                }
            }
            // mShowMsgReplay is cleared first because in non-cloud mode play restarts at
            // mMSgPlayTimeEndInSec. With the flag still set, showPlayTime would stop play again as
            // soon as it reported that same second. Cloud mode lets the presenter pick the next
            // record.
            if (payload.containsKey("bundle_play_msg_next")) {
                boolean isNext = payload.getBoolean("bundle_play_msg_next");
                if (isNext) {
                    mShowMsgReplay = false;
                    if (mEventControlPresenter.equals(mCloudEventControlPresenter)) {
                        mEventControlPresenter.playNext();
                    } else {
                        mEventControlPresenter.startPlay(mMSgPlayTimeEndInSec, true);
                    }
                    showPlayPromptOnFloat(null);
                }
            }
            // A toast appears only when startCruise reports success; stopping gives no feedback.
            if (payload.containsKey("cruise_opt")) {
                if (payload.getBoolean("cruise_opt")) {
                    if (mEventControlPresenter.startCruise()) {
                        showToast(SrcStringManager.SRC_preview_turn_on_auto_cruise);
                    }
                } else {
                    mEventControlPresenter.stopCruise();
                }
            }
            // The prompt is cleared before reconnecting, so the overlay does not keep the old
            // message during the new attempt.
            if (payload.containsKey("play_prompt_conn")) {
                if (payload.getBoolean("play_prompt_conn")) {
                    showPlayPromptOnFloat(null);
                    mEventControlPresenter.reconnectAndPlay(mBinding.playbackTimeDtv.getCurrentTimeInSecond());
                }
            }
            // Codes 2, 3 and 4 first check isLTEDevDisableOtherCard and show the other-card dialog
            // instead when it is true. Code 1 opens the card settings, 5 shows the dialog
            // directly, and other codes do nothing.
            if (payload.containsKey("bundle_show_tfcard_or_cloud_error_click")) {
                switch (payload.getInt("bundle_show_tfcard_or_cloud_error_click")) {
                    case 1:
                        mEventControlPresenter.gotoTfCardSetting();
                        break;
                    case 2:
                        if(mEventConfigPresenter.isLTEDevDisableOtherCard()){
                            showUsingOtherCard();
                            break;
                        }
                        mEventConfigPresenter.gotoCloudMigrateIfCan();
                        break;
                    case 3:
                        if(mEventConfigPresenter.isLTEDevDisableOtherCard()){
                            showUsingOtherCard();
                            break;
                        }
                        mEventConfigPresenter.gotoCloudStoreIfCan();
                        break;
                    case 4:
                        //如果是4G设备,且设备使用的是三方卡,直接提示
                        if (mEventConfigPresenter.isLTEDevDisableOtherCard()) {
                            showUsingOtherCard();
                            break;
                        }
                        // Code 4 opens the cloud service page for a result, so a RESULT_OK return
                        // marks the service as opened and silences showCloudOpenTip.
                        Bundle cloudServiceBundle = mEventConfigPresenter.getCloudServiceBundle();
                        Intent intent = new Intent(requireContext(), CloudServiceActivityV2.class);
                        intent.putExtra("uid_key", cloudServiceBundle.getString("uid_key"));
                        intent.putExtra("channel", cloudServiceBundle.getInt("channel"));
                        startActivityForResult(intent, REQUEST_CLOUD_STATUS);
                        break;
                    case 5:
                        showUsingOtherCard();
                        break;
                }
            }
            // Jumps the timeline to the given second and restarts play there, stopping the current
            // stream first. Nothing happens until both the timeline view and a presenter exist.
            if (payload.containsKey("play_back_to_time")) {
                int pendingPlayTime = payload.getInt("play_back_to_time");
                if (mBinding.playbackTimeDtv != null
                        && mEventControlPresenter != null) {
                    mBinding.playbackTimeDtv.setCurrentTime(pendingPlayTime);
                    mEventControlPresenter.stopPlay();
                    mEventControlPresenter.startPlay(pendingPlayTime);
                }
            }
            // Clears the trial time-out tag before resuming, so changeIOTOnTrialStatus and the
            // drag handler no longer treat playback as timed out.
            if (payload.containsKey("iot_on_trail_count_play")) {
                boolean judgeIsBuy = payload.getBoolean("iot_on_trail_count_play");
                if (judgeIsBuy) {
                    showPlayPromptOnFloat(null);
                    IOTOnTrialTipsTool.getDefault().setTipsTimeOutTag("preview_with_playback", false);
                    mEventControlPresenter.startPlay(mBinding.playbackTimeDtv.getCurrentTimeInSecond());
                }
            }
            // Ignored in cloud mode. With no trial time left the overlay gets the exhausted text;
            // otherwise the key string itself is put in front of the remaining-time text, the same
            // form showPlayError builds for error -220.
            if (payload.containsKey("iot_on_trail_count_timeout") && !mIsCloud) {
                int iotOnTrialCanUseTime = mEventConfigPresenter.getIOTOnTrialCanUseTime();
                Bundle playErrorBundle = new Bundle();
                playErrorBundle.putBoolean("play_btn", false);
                if (iotOnTrialCanUseTime <= 0) {
                    playErrorBundle.putString("play_error", getSourceString(SrcStringManager.SRC_devicelist_number_trial_been_exhausted));
                } else {
                    String tag = "iot_on_trail_count_timeout";
                    playErrorBundle.putString("play_error", tag + getString(SrcStringManager.SRC_preview_trial_playback_over, iotOnTrialCanUseTime + ""));
                }
                ContactBridge.send(mFloatViewBridge, playErrorBundle);
                IOTOnTrialTipsTool.getDefault().setTipsTimeOutTag("preview_with_playback", true);
                // The stop-record, disable and pause steps are posted to the main handler so they
                // run after this bridge call returns. Once onDestroyView has nulled the handler,
                // they are skipped.
                if (mHandler != null) {
                    mHandler.post(() -> {
                        if (mEventControlPresenter != null) {
                            mEventControlPresenter.stopRecord(false);
                        }
                        if (!mUsualFunctionList.isEmpty()) {
                            // Function views are disabled, then the service-switch entry is passed
                            // to setEnableStatus on its own. This runs only when the strip has
                            // entries.
                            mViewHelper.setEnableStatus(false);
                            mViewHelper.setEnableStatus(mViewHelper.getFunctionView(DisplayFunctionViewHelper.FUNCTION_SERVICE_SWITCH));
                        }
                        if (mEventControlPresenter != null) {
                            mEventControlPresenter.pausePlay();
                        }
                    });
                }
            }
            // Hands off to goIOTStoreRecharge; the from value defaults to 0 when absent.
            if (payload.containsKey("iot_on_trail_recharge")) {
                int from = payload.getInt("iot_on_trail_recharge", 0);
                goIOTStoreRecharge(from);
            }
            // Only error code 5 is acted on, by showing the other-card dialog.
            if (payload.containsKey("play_error")) {
                switch (payload.getInt("play_error")) {
                    case 5:
                        showUsingOtherCard();
                        break;
                }
            }
            return result;
        }

        @Override
        public String bridgeTag() {
            return "float";
        }
    };

    private Handler mHandler = new Handler(Looper.getMainLooper()) {
        // Main-looper handler that sequences delayed work by what-code: 33 restarts play after a
        // timeline drag, 44 clears the drag time label and 55 plays the next record. 77 checks
        // trial info, 88 shows the traffic toast, 99 refreshes signal status and TF_INIT_PROGRESS
        // polls format progress.
        @Override
        public void handleMessage(Message msg) {
            // Sent one second after a drag ends (onTimeBarMoveStop). onTimeBarStart removes it, so
            // a new drag within that second replaces the pending restart.
            if (msg.what == 33) {
                if (mShowMsgReplay) {
                    mShowMsgReplay = false;
                }
                changeIOTOnTrialStatus();
                // obj is the Boolean boxed by onTimeBarMoveStop; a message without it would fail
                // at this unboxing cast.
                boolean isDateChange = (boolean) msg.obj;
                if (isDateChange) {
                    // The dragged second is kept so that when the new day's search returns,
                    // showSearchResult resumes at it instead of picking a record. start() with
                    // mark false skips the schedule reload.
                    mDateChangePlayTimeInSec = mBinding.playbackTimeDtv.getCurrentTimeInSecond();
                    start(mBinding.playbackTimeDtv.getCurrentTimeInMillis(), false);
                    mEventControlPresenter.stopRecord(false);
                } else {
                    // Same-day drags restart the stream at the dropped second without a new
                    // search. The common presenter gets the one-argument startPlay and the cloud
                    // presenter the variant with the extra true flag.
                    mEventControlPresenter.stopPlay();
                    boolean success;
                    if (mEventControlPresenter.equals(mCommonEventControlPresenter)) {
                        success = mEventControlPresenter.startPlay(mBinding.playbackTimeDtv.getCurrentTimeInSecond());
                    } else {
                        success = mEventControlPresenter.startPlay(mBinding.playbackTimeDtv.getCurrentTimeInSecond(), true);
                    }
                    if (success) {
                        // If fast replay is active and on screen, the overlay is told again after
                        // the restart so its fast-play state matches.
                        FunctionViewInfo fastViewInfo = mViewHelper.getFunctionView(DisplayFunctionViewHelper.FUNCTION_FAST_REPLAY);
                        if (fastViewInfo.isPressed() && mUsualFunctionList.contains(fastViewInfo)) {
                            sendReplayState(true);
                        }
                        showPlayPromptOnFloat(null);
                    }
                }
            } else if (msg.what == 44) {
                Bundle bundle = new Bundle();
                bundle.putString("timebar_move_time", null);
                ContactBridge.send(mFloatViewBridge, bundle);
            } else if (msg.what == 55) {
                mEventControlPresenter.playNext();
            } else if (msg.what == 77) {
                mEventConfigPresenter.checkIOTOnTrialInfo();
            } else if (msg.what == 88) {
                boolean showUseTraffic2MinToast = mEventConfigPresenter.shouldShowUseTraffic2MinToast();
                if (showUseTraffic2MinToast) {
                    if (mHandler != null) {
                        mHandler.removeMessages(88);
                    }
                    Bundle bundle = new Bundle();
                    bundle.putBoolean("enable_4G_use_too_fast_tips", true);
                    ContactBridge.send(mFloatViewBridge, bundle);
                }
            } else if (msg.what == TF_INIT_PROGRESS) {
                if (mTFCardFormatProgressDialog != null) {
                    mTFCardFormatTime = mTFCardFormatProgressDialog.handleTFFormatProgress(mTFCardFormatTime);
                }
                if (mTFCardFormatTime != 0) {
                    mHandler.sendEmptyMessageDelayed(TF_INIT_PROGRESS, 1000);
                }
            } else if (msg.what == 99) {
                if (mIDisplayView != null) {
                    mIDisplayView.refreshDeviceSignalStatus(false);
                }
            }
        }
    };

    /**
     * Restores which presenter was active from the event_type that onSaveInstanceState wrote (2
     * cloud, 1 common) before the layout is inflated. It sets the fast-replay entry to match:
     * cloud gets it, and non-cloud gets it only for battery devices.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            int type = savedInstanceState.getInt("event_type", -1);
            if (2 == type) {
                mEventControlPresenter = mCloudEventControlPresenter;
                mReCreate = true;
                bindFastReplayFunction();
            } else if (1 == type) {
                mEventControlPresenter = mCommonEventControlPresenter;
                mReCreate = true;
                if (mEventConfigPresenter.isBatteryDevice()) {
                    bindFastReplayFunction();
                } else {
                    unbindFastReplayFunction();
                }
            }
        }
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Since onCreateView already set the presenter, selectPlayMode sees the requested mode as
        // current. If leave() allows and the page is visible, it only restarts the search.
        if (mReCreate) {
            mReCreate = false;
            selectPlayMode(mCloudEventControlPresenter.equals(mEventControlPresenter));
        }
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // 2 marks cloud and 1 common, the values onCreateView reads back.
        outState.putInt("event_type", mCloudEventControlPresenter.equals(mEventControlPresenter) ? 2 : 1);
    }

    /**
     * Copies the launch fields on every call, but hands args to the three presenters only while no
     * control presenter has been chosen. Later argument updates therefore do not reconfigure them.
     */
    @Override
    public void setArguments(@Nullable Bundle args) {
        super.setArguments(args);
        if (args != null) {
            mFromType = args.getInt("from", 0);
            mPlayTimeInSec = args.getInt("timestamp", 0);
            mFromTag = args.getInt("message_display_tag", -1);
            mShowMsgReplay = args.getBoolean("msg_reply", false);
            if (mEventControlPresenter == null) {
                // 初始化事件配置
                mEventConfigPresenter.setArguments(args);
                mCommonEventControlPresenter.setArguments(args);
                mCloudEventControlPresenter.setArguments(args);
            }
        }
    }

    /**
     * Inflates from the fragment's own inflater and never attaches to root, whatever the
     * parameters say.
     */
    @Override
    protected MainFragmentLenslinkageEventCtrlLayoutX35Binding bindView(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return MainFragmentLenslinkageEventCtrlLayoutX35Binding.inflate(getLayoutInflater(), root, false);
    }

    /**
     * Registers all three presenters, so the inactive control presenter is also attached for the
     * whole view life.
     */
    @Override
    protected void addPresenters() {
        addToPresenters(mEventConfigPresenter);
        addToPresenters(mCommonEventControlPresenter);
        addToPresenters(mCloudEventControlPresenter);
    }

    /**
     * initView runs first because it builds the adapter that bindAdapter2View uses at the end. If
     * the surface already exists, the current channel is applied as a non-manual change, so
     * nothing is cleared. setEnabled(true, false) scrolls the date strip and may turn sound off
     * under fast replay, without starting play.
     */
    @Override
    protected void init() {
        initView();
        mTimeFormat = new SimpleDateFormat("HH:mm:ss", Locale.ENGLISH);
        mTimeFormat.setTimeZone(TimeZone.getTimeZone("GMT"));
        mEventConfigPresenter.configFunction();
        if (isSurfaceCreated()) {
            onSelectScreenChanged(false, 0, getChannel());
        }
        ContactBridge.register(this);
        ContactBridge.register(mFloatViewBridge);
        setEnabled(true, false);
        mViewHelper.bindAdapter2View(mUsualFunctionAdapter);
    }

    /**
     * Only the page visible to the user resumes its presenter.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (getUserVisibleHint()) {
            if (mEventControlPresenter != null) {
                mEventControlPresenter.onResume();
            }
        }
    }

    /**
     * When pausePlay reports that it paused, recordings stop and the play button is shown; in
     * non-cloud mode the stop state is drawn and sound is muted too. Fast replay is then switched
     * off, the presenter goes back to normal speed, and message replay ends.
     */
    @Override
    public void onPause() {
        super.onPause();
        if (getUserVisibleHint()) {
            if (mEventControlPresenter != null) {
                if (mEventControlPresenter.pausePlay()) {
                    mEventControlPresenter.stopAllRecord();
                    if (mEventControlPresenter.equals(mCommonEventControlPresenter)) {
                        showStopPlayState();
                        mEventControlPresenter.enableSound(false, true);
                    }
                    showPlayButton();
                }
                mEventControlPresenter.onPause();
                FunctionViewInfo fastViewInfo = mViewHelper.getFunctionView(DisplayFunctionViewHelper.FUNCTION_FAST_REPLAY);
                if (fastViewInfo.isPressed() && mUsualFunctionList.contains(fastViewInfo)) {
                    mViewHelper.setPressStatus(fastViewInfo, false, false);
                    replayMode(false, true);
                }
                if (mShowMsgReplay) {
                    mShowMsgReplay = false;
                }
            }
        }
    }

    /**
     * Drops the pending traffic toast and signal check, then refreshes the signal indicator with
     * true, the same value used when switching to cloud mode.
     */
    @Override
    public void onStop() {
        super.onStop();
        if (mHandler != null) {
            mHandler.removeMessages(88);
            mHandler.removeMessages(99);
        }

        if (mIDisplayView != null) {
            mIDisplayView.refreshDeviceSignalStatus(true);
        }
    }

    /**
     * Clears the trial tags, unregisters both bridges and removes every queued message before
     * dropping the handler, so delayed steps cannot reach this view afterwards. Paths that test
     * mHandler for null then skip their work. Only cloud playback is stopped here, and only on the
     * visible page.
     */
    @Override
    public void onDestroyView() {
        IOTOnTrialTipsTool.getDefault().setTipsTimeOutTag("preview_with_playback", false);
        IOTOnTrialTipsTool.getDefault().setTipsTimeCounting("preview_with_playback", false);
        ContactBridge.unregister(this);
        ContactBridge.unregister(mFloatViewBridge);
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
            mHandler = null;
        }

        if (getUserVisibleHint()) {
            if (mEventControlPresenter != null && mEventControlPresenter.equals(mCloudEventControlPresenter)) {
                mEventControlPresenter.stopPlay();
            }
        }

        if (mOtherCardDialog != null && mOtherCardDialog.isShowing()) {
            mOtherCardDialog.dismiss();
        }

        if (mCloudOpenTip != null) {
            if (mCloudOpenTip.isShowing()) {
                mCloudOpenTip.dismiss();
            }
            mCloudOpenTip = null;
        }

        if (mNvrTimeSyncTipsDialog != null) {
            if (mNvrTimeSyncTipsDialog.isShowing()) {
                mNvrTimeSyncTipsDialog.dismiss();
            }
            mNvrTimeSyncTipsDialog = null;
        }

        if (mTFCardFormatLoadingDialog != null) {
            if (mTFCardFormatLoadingDialog.isShowing()) {
                mTFCardFormatLoadingDialog.dismiss();
            }
            mTFCardFormatLoadingDialog = null;
        }
        if (mTFCardFormatTipsDialog != null) {
            if (mTFCardFormatTipsDialog.isShowing()) {
                mTFCardFormatTipsDialog.dismiss();
            }
            mTFCardFormatTipsDialog = null;
        }
        if (mTFCardFormatProgressDialog != null) {
            if (mTFCardFormatProgressDialog.isShowing()) {
                mTFCardFormatProgressDialog.dismiss();
            }
            mTFCardFormatProgressDialog = null;
        }
        super.onDestroyView();
    }

    /**
     * initAdapter must run before the RecyclerViews get their adapters. The date strip uses a
     * reversed horizontal layout, so scrolling to position 0 shows the first adapter item at the
     * right end in left-to-right locales.
     */
    private void initView() {
        initAdapter();

        mBinding.playbackEventType1Tv.setText(SrcStringManager.SRC_playback_Screen_movement);
        mBinding.playbackEventType2Tv.setText(SrcStringManager.SRC_alarm_someone_show);

        mBinding.displayLiveTv.setText(SrcStringManager.SRC_playback_Live_view);
        // The all-records button stays dimmed and unclickable until the list version of
        // showSearchResult draws blocks for a day.
        mBinding.playbackTotalTv.setClickable(false);
        mBinding.playbackTotalTv.setAlpha(0.7f);
        mBinding.playbackTotalTv.setText(SrcStringManager.SRC_playback_View_all_playbacks);

        mBinding.displayFunctionControlRv.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false));
        mBinding.displayFunctionControlRv.setAdapter(mUsualFunctionAdapter);

        mBinding.playbackDateRv.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, true));
        mBinding.playbackDateRv.setAdapter(mDateAdapter);
        mBinding.playbackDateRv.scrollToPosition(0);

        mBinding.playbackCalendarIv.setOnClickListener(this::onDateClicked);
        mBinding.displayLiveLl.setOnClickListener(this::onLiveClicked);
        mBinding.playbackTotalTv.setOnClickListener(this::onAllRecClicked);
        mBinding.playbackContentFl.setOnClickListener(view -> onPlayBackContentClicked());
        // In right-to-left locales the live button takes the right-corner background.
        if (TextUtilsCompat.getLayoutDirectionFromLocale(Locale.getDefault()) == ViewCompat.LAYOUT_DIRECTION_RTL) {
            mBinding.displayLiveLl.setBackgroundResource(R.drawable.shape_corner_right);
        }

        // With another card in use, the live button is dimmed and disabled for the life of the
        // view.
        if (mCommonEventControlPresenter.isUsingOtherCard()) {
            mBinding.displayLiveLl.setAlpha(0.5f);
            mBinding.displayLiveLl.setEnabled(false);
        }

        mBinding.playbackTimeDtv.setOnTimeBarMoveListener(new DateTimeBarViewScale.OnTimeBarMoveListener() {
            // Cancels any pending restart or next-play and tells the event bridge that play
            // stopped. If the day has records and the play button is hidden, the strip shows the
            // stopped state, and non-cloud sound is muted while dragging.
            @Override
            public void onTimeBarStart(int currentTimeInSecond){
                removeDelayRunnable();
                if (mEventControlPresenter != null) {
                    List<EventProperty> eventList = mEventControlPresenter.getRecords();
                    if (null != eventList && !eventList.isEmpty()) {
                        if (!isPlayButtonShowing()) {
                            showStopPlayState();
                        }
                    }
                    if (mEventControlPresenter.equals(mCommonEventControlPresenter)) {
                        mEventControlPresenter.enableSound(false, false);
                    }
                }
            }

            // Every move tick stops play. For the common presenter on a third device of type "2"
            // the stop is unconditional. Otherwise stopPlay receives the trial time-out flag, and
            // the UI is reset only when it reports a stop. The label then shows the new second
            // times 1000L, in milliseconds.
            @Override
            public void onTimeBarMove(int currentTimeInSecond) {
                if (mHandler != null) {
                    mHandler.removeMessages(44);
                }
                if (mEventControlPresenter != null) {
                    if ((mEventControlPresenter.equals(mCommonEventControlPresenter)) && mEventControlPresenter.isThirdDevice("2")) {
                        mEventControlPresenter.stopPlay();
                        hideErrorPrompt();
                        showStopPlayState();
                        mViewHelper.updateAdapterData(mUsualFunctionAdapter, mUsualFunctionList, true);
                    } else {
                        boolean isOnTrialDevice = mEventControlPresenter.equals(mCommonEventControlPresenter) && (IOTOnTrialTipsTool.getDefault().getTipsTimeOutTag("preview_with_playback", false));
                        if (mEventControlPresenter.stopPlay(isOnTrialDevice)) {
                            showStopPlayState();
                            mViewHelper.updateAdapterData(mUsualFunctionAdapter, mUsualFunctionList, true);
                        }
                    }
                }
                updateTimeText(currentTimeInSecond * 1000L);
            }

            // Play resumes through handler code 33 one second after release, carrying whether the
            // drag crossed into another day.
            @Override
            public void onTimeBarMoveStop(boolean isChangeDate) {
                Message message = Message.obtain();
                message.what = 33;
                message.obj = isChangeDate;
                mHandler.sendMessageDelayed(message, 1000);
            }

            @Override
            public void onTimeBarScale(int scaleLevel, boolean initial) {
            }
        });

        // Runs on each zoom change, and the arrow images are swapped to match the scale state. The
        // left arrow slides between 0 and -100 px and the right one between 0 and +100 px: outward
        // when scaled, inward when not. Both fade from opaque to invisible over one second.
        mBinding.playbackTimeDtv.setOnScaleChangeListener(isScaled -> {
            PropertyValuesHolder enPropertyValuesHolder, cnPropertyValuesHolder,
                    enHolder,
                    cnHolder;

            mBinding.scaleImgLeftIv.setImageResource(isScaled ? R.mipmap.playback_timeline_arrow_left
                    : R.mipmap.playback_timeline_arrow_right);
            mBinding.scaleImgRightIv.setImageResource(isScaled ? R.mipmap.playback_timeline_arrow_right
                    : R.mipmap.playback_timeline_arrow_left);

            enPropertyValuesHolder = PropertyValuesHolder.ofFloat("translationX",
                    isScaled ? 0F
                            : -100F,
                    isScaled ? -100F
                            : 0F
            );
            cnPropertyValuesHolder = PropertyValuesHolder.ofFloat("translationX",
                    isScaled ? 0F
                            : 100F,
                    isScaled ? 100F
                            : 0F
            );

            enHolder = PropertyValuesHolder.ofFloat("alpha",
                    1.0F,
                    0
            );
            cnHolder = PropertyValuesHolder.ofFloat("alpha",
                    1.0F,
                    0
            );

            ValueAnimator textAnimator = ObjectAnimator.ofPropertyValuesHolder(mBinding.scaleImgLeftIv
                    , enPropertyValuesHolder, enHolder);
            ValueAnimator scaleAnimator = ObjectAnimator.ofPropertyValuesHolder(mBinding.scaleImgRightIv
                    , cnPropertyValuesHolder, cnHolder);

            textAnimator.setDuration(1000);
            textAnimator.start();
            scaleAnimator.setDuration(1000);
            scaleAnimator.start();

        });
    }

    /**
     * Skipped in landscape. The label is formatted in GMT from timeline milliseconds, so
     * 45,296,000 ms prints 12:34:56, and a code-44 clear is queued for one second later.
     */
    private void updateTimeText(long currentTimeInMillis) {
        if (isLandscapeDisplay()) {
            return;
        }
        String timeText = mTimeFormat.format(currentTimeInMillis);
        Bundle bundle = new Bundle();
        bundle.putString("timebar_move_time", timeText);
        ContactBridge.send(mFloatViewBridge, bundle);
        Message message = new Message();
        message.what = 44;
        mHandler.sendMessageDelayed(message, 1000);
    }

    /**
     * Reads the screen width for even spacing before building the strip. Sound starts from the
     * cloud presenter's saved preference, written into the display view and into press-status ids
     * 81 and 28, the same ids sound() updates. The date adapter's items come from appendData.
     */
    private void initAdapter() {
        int screenWidth = mIDisplayView.getScreenSize().getWidth();
        mUsualFunctionList.add(mViewHelper.getFunctionView(DisplayFunctionViewHelper.FUNCTION_PLAYBACK_DOWNLOAD));
        FunctionViewInfo soundController = mViewHelper.getFunctionView(DisplayFunctionViewHelper.FUNCTION_PLAYBACK_SOUND);
        if (mIDisplayView != null) {
            mIDisplayView.updateSoundStatus(mCloudEventControlPresenter.isEnableEventSound());
            mViewHelper.setPressStatus(81, mIDisplayView.getSoundStatus(), false);
            mViewHelper.setPressStatus(28, mIDisplayView.getSoundStatus(), false);
        }
        mUsualFunctionList.add(soundController);
        mUsualFunctionList.add(mViewHelper.getFunctionView(DisplayFunctionViewHelper.FUNCTION_PLAYBACK_CAPTURE));
        mUsualFunctionList.add(mViewHelper.getFunctionView(DisplayFunctionViewHelper.FUNCTION_PLAYBACK_RECORD));
        mUsualFunctionList.add(mViewHelper.getFunctionView(DisplayFunctionViewHelper.FUNCTION_PLAYBACK_FULL_SCREEN));
        mUsualFunctionAdapter = new DisplayFunctionRecyclerAdapter(getContext());
        mUsualFunctionAdapter.setViewType(5);
        mUsualFunctionAdapter.setSameMarginLayout(2, screenWidth);
        mUsualFunctionAdapter.setFunctionViewStateListener(this);
        mUsualFunctionAdapter.setData(mUsualFunctionList);
        mFunctionAdapter = mUsualFunctionAdapter;

        mDateAdapter = new X35PlayDateRecyclerAdapter(getContext());
        mDateAdapter.setOnItemClickListener(this);
        mDateAdapter.appendData();
    }

    /**
     * Going landscape while visible, it sends the current mode (1 common, 2 cloud), timeline
     * second, zoom progress and a date flag with sendByStick under this fragment's bridge. These
     * are the same keys onContactAvailable reads back. mHasDateChanged is cleared on every switch
     * to landscape, visible or not.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            if (getUserVisibleHint()) {
                if (mEventControlPresenter != null) {
                    Bundle eventBundle = new Bundle();
                    eventBundle.putInt("event_type", mEventControlPresenter.equals(mCommonEventControlPresenter) ? 1 : 2);
                    eventBundle.putInt("event_time", mBinding.playbackTimeDtv.getCurrentTimeInSecond());
                    eventBundle.putFloat("event_scale", mBinding.playbackTimeDtv.getProgress());
                    // A day change whose search has not yet started play is flagged as
                    // event_date_changed_with_play; otherwise event_date_changed carries the flag.
                    // Right after start(), mHasDateChanged is true and mSearchAndPlay false, so
                    // the first key is sent.
                    if (mHasDateChanged && !mSearchAndPlay) {
                        eventBundle.putBoolean("event_date_changed_with_play", true);
                    } else {
                        eventBundle.putBoolean("event_date_changed", mHasDateChanged);
                    }
                    ContactBridge.sendByStick(this, eventBundle);

                    if (HabitCache.isEnableLandParallel()) {
                        FunctionViewInfo info = mViewHelper.getFunctionView(DisplayFunctionViewHelper.FUNCTION_DISPLAY_SWITCH_LAND);
                        if (info != null) {
                            mViewHelper.setPressStatus(info, true, false);
                        }
                    }
                    if (mRenderPipe.isKeepAspect(getChannel())) {
                        mRenderPipe.switchFullScreenEnableKeepAspect(false);
                    }
                }

                Bundle bundle = new Bundle();
                bundle.putBoolean("cruise_show2", false);
                ContactBridge.sendByStick(mFloatViewBridge, bundle);

                // Clears the portrait drag label at once instead of waiting for its timer.
                mHandler.sendEmptyMessage(44);
            }
            mHasDateChanged = false;
        }

        // The active presenter is told about both orientations.
        if (getUserVisibleHint()) {
            if (mEventControlPresenter != null) {
                mEventControlPresenter.screenOrientationChange(newConfig.orientation);
            }
        }
    }

    /**
     * Receives Bundles for the "event" tag with the keys onConfigurationChanged sends. event_type
     * 1 selects the common presenter and any other value the cloud one, and the fast-replay entry
     * is adjusted as in onCreateView.
     */
    @Override
    public Object onContactAvailable(Bundle payload) {
        if (payload.containsKey("event_type")) {
            int type = payload.getInt("event_type", 0x01);
            mEventControlPresenter = type == 0x01 ? mCommonEventControlPresenter : mCloudEventControlPresenter;
            if (type == 0x01) {
                if (mEventConfigPresenter.isBatteryDevice()) {
                    bindFastReplayFunction();
                } else {
                    unbindFastReplayFunction();
                }
            } else {
                bindFastReplayFunction();
            }
        }

        if (payload.containsKey("event_time")) {
            int currentTimeInSec = payload.getInt("event_time", -1);
            // Negative seconds (the -1 default) leave the timeline alone. Either way, the date
            // strip adapter is set again after layout, so its items are redrawn.
            if (currentTimeInSec >= 0) {
                showPlayTime(currentTimeInSec * 1000L);
                mBinding.playbackTimeDtv.markCurrentDate();
            }

            if (mBinding.playbackDateRv != null && mDateAdapter != null) {
                mBinding.playbackDateRv.post(() -> {
                    if (mBinding.playbackDateRv != null && mDateAdapter != null) {
                        mBinding.playbackDateRv.setAdapter(mDateAdapter);
                    }
                });
            }

        }

        if (payload.containsKey("event_scale")) {
            float progress = payload.getFloat("event_scale", -1);
            if (progress >= 0) {
                mBinding.playbackTimeDtv.setProgress(progress);
            }
        }

        // Redraws blocks from the presenter's records without choosing a play position, and hides
        // the loading bar when the day has none.
        if (payload.containsKey("event_date_changed") && payload.getBoolean("event_date_changed")) {
            List<EventProperty> results = mEventControlPresenter.getRecords();
            showSearchResult(results, false);
            if (results == null || results.isEmpty()) {
                dismissLoadingView();
            }
        }
        return null;
    }

    /**
     * Both the base class and the active presenter get the flags. A full enable shows the overlay
     * play button and calls start() if the surface exists. Any enable scrolls the selected date
     * into view and settles sound. The calendar and drag times are cleared after start() has
     * queued its search, so that search's result no longer uses them. A full disable clears
     * overlay prompts and hides the play button.
     */
    @Override
    public void setEnabled(boolean enabled, boolean total) {
        super.setEnabled(enabled, total);
        if (mEventControlPresenter != null) {
            mEventControlPresenter.setEnabled(enabled, total);
        }
        if (enabled) {
            if (total) {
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

            int checkedDate = mDateAdapter.getSelectIndex();
            if (checkedDate >= 0) {
                LinearLayoutManager layoutManager = (LinearLayoutManager) mBinding.playbackDateRv.getLayoutManager();
                if (layoutManager.findFirstCompletelyVisibleItemPosition() > checkedDate
                        || layoutManager.findLastCompletelyVisibleItemPosition() < checkedDate) {
                    mBinding.playbackDateRv.scrollToPosition(checkedDate);
                }
            }
            // 快放开启时不能开启声音
            FunctionViewInfo fastViewInfo = mViewHelper.getFunctionView(DisplayFunctionViewHelper.FUNCTION_FAST_REPLAY);
            // While fast replay is on, pressed sound is turned off, since sound(false) is allowed
            // during fast play. Otherwise a full enable reloads the saved sound preference.
            if (mUsualFunctionList.contains(fastViewInfo) && fastViewInfo.isPressed()) {
                FunctionViewInfo viewInfo = mViewHelper.getFunctionView(DisplayFunctionViewHelper.FUNCTION_PLAYBACK_SOUND);
                if (viewInfo.isPressed()) {
                    sound(!viewInfo.isPressed());
                }
            } else if (mIDisplayView != null) {
                if (total) {
                    mIDisplayView.updateSoundStatus(mCloudEventControlPresenter.isEnableEventSound());
                    mViewHelper.setPressStatus(81, mIDisplayView.getSoundStatus(), false);
                    mViewHelper.setPressStatus(28, mIDisplayView.getSoundStatus(), false);
                }
            }
            mPlayTimeSelectInSec = 0;
            mDateChangePlayTimeInSec = 0;
        } else if (total) {
            Bundle bundle = new Bundle();
            bundle.putString("play_prompt", null);
            bundle.putString("play_error", null);
            bundle.putBoolean("play_btn", false);
            bundle.putBoolean("play_channel_switch", false);
            ContactBridge.send(mFloatViewBridge, bundle);
            hidePlayButton();
        }
    }

    /**
     * Uses the launch timestamp when set, else now plus the raw zone offset. At +8 h that is UTC
     * millis + 28,800,000, and getRawOffset leaves out daylight saving. Calls off the thread named
     * "main" are posted to the UI thread.
     */
    @Override
    public void start() {
        long pendingPlayTime;
        if (mPlayTimeInSec > 0) {
            pendingPlayTime = mPlayTimeInSec * 1000L;
        } else {
            long currentTime = System.currentTimeMillis();
            pendingPlayTime = currentTime + TimeZone.getDefault().getRawOffset();
        }

        if (Thread.currentThread().getName().equals("main")) {
            start(pendingPlayTime, true);
        } else {
            getActivity().runOnUiThread(() -> start(pendingPlayTime, true));
        }
    }

    /**
     * Resets the page for one day: time and date mark, stopped state, hidden play button,
     * refreshed strip. With mark set and display mode 0, the render pipe goes to split 0 with
     * scroll and double-click off. Play is stopped before searching so the old stream does not run
     * while results load, and mark also reloads the calendar schedule.
     */
    public void start(long currentTimeMills, boolean mark) {
        showPlayTime(currentTimeMills);
        mBinding.playbackTimeDtv.markCurrentDate();
        showStopPlayState();
        hidePlayButton();
        mViewHelper.updateAdapterData(mUsualFunctionAdapter, mUsualFunctionList, true);
        if (mark && mRenderPipe.getDisplayMode() == 0) {
            mRenderPipe.setSplit(0);
            mRenderPipe.enableScroll(false);
            mRenderPipe.enableDoubleClick(false);
        }
        mSearchAndPlay = false;
        mHasDateChanged = true;
        mEventControlPresenter.stopPlay();
        mEventControlPresenter.searchSameDayRecord(currentTimeMills);
        if (mark) {
            mEventControlPresenter.loadRecordSchedule();
        }
    }

    /**
     * When visible, it decides whether back should return to live view: never when forced or for
     * from-types 5, 6, 7 and 21, otherwise when the realtime entry is enabled. If the presenter's
     * recording check refuses, or the page goes live, it returns false without calling super.
     */
    @Override
    public boolean back(boolean force) {
        if (getUserVisibleHint()) {
            boolean settingsEnable;
            if (force || mFromType == 5 || mFromType == 6 || mFromType == 7 || mFromType == 21) {
                settingsEnable = false;
            } else {
                FunctionViewInfo setting = mViewHelper.getFunctionView(DisplayFunctionViewHelper.FUNCTION_REALTIME);
                settingsEnable = setting.isEnabled();
            }

            if (mEventControlPresenter != null
                    && !mEventControlPresenter.checkRecording(
                    getSourceString(settingsEnable ? SrcStringManager.SRC_preview_close_recording_operate
                            : SrcStringManager.SRC_preview_video_stop))) {
                return false;
            }
            if (settingsEnable) {
                onLiveClicked(mBinding.displayLiveLl);
                return false;
            }
        }
        return super.back(force);
    }

    /**
     * Gate for mode, date, live and download navigation. It returns false when the active
     * presenter's recording check refuses, before the base class is asked.
     */
    @Override
    public boolean leave() {
        if (mEventControlPresenter != null && !mEventControlPresenter.checkRecording(getSourceString(SrcStringManager.SRC_preview_close_recording_operate))) {
            return false;
        }
        return super.leave();
    }

    /**
     * A forced exit stops recordings, and every exit hands the timeline second to the presenter
     * through rememberLastBackToTime.
     */
    @Override
    public void exit(boolean force) {
        if (force && mEventControlPresenter != null) {
            mEventControlPresenter.stopAllRecord();
        }
        if (mEventControlPresenter != null
                && mBinding.playbackTimeDtv != null) {
            mEventControlPresenter.rememberLastBackToTime(mBinding.playbackTimeDtv.getCurrentTimeInSecond());
        }
    }

    /**
     * Keeps the pipe for the display mode, split, aspect and loading calls made by start,
     * onConfigurationChanged and reconnectedAutoPlay.
     */
    @Override
    public void onRenderInit(RenderPipe renderPipe) {
        mRenderPipe = renderPipe;
        super.onRenderInit(renderPipe);
    }

    /**
     * A manual switch wipes the old channel's prompts, duration, blocks and calendar marks, and
     * ends message replay only when an end second had been found. Both control presenters take the
     * new channel, so a later mode switch keeps it. The config presenter's flag is true only for
     * non-manual changes after playback was created.
     */
    @Override
    public void onSelectScreenChanged(boolean manually, int oldIndex, int newIndex) {
        if (manually) {
            removeDelayRunnable();
            hideErrorPrompt();
            dismissLoadingView();
            showRecordDuration(0);
            if (mBinding.playbackTimeDtv != null) {
                mBinding.playbackTimeDtv.clearBlock();
                mBinding.playbackTotalTv.setClickable(false);
                mBinding.playbackTotalTv.setAlpha(0.7f);
            }
            X35CalendarDialog calendarDialog = (X35CalendarDialog) getCalendarDialog(true);
            if (calendarDialog != null) {
                calendarDialog.loadRecordSchedule(null);
            }

            if (mShowMsgReplay && mMSgPlayTimeEndInSec != 0) {
                mShowMsgReplay = false;
            }
        }

        mCommonEventControlPresenter.selectChannel(newIndex);
        mCloudEventControlPresenter.selectChannel(newIndex);
        mEventConfigPresenter.selectChannel(newIndex, !manually && mIDisplayView.isPlaybackCreated(false, true));
        mBinding.playbackTimeDtv.abortScroll();
        mPlayTimeSelectInSec = 0;
        mDateChangePlayTimeInSec = 0;
    }

    /**
     * Cancels the delayed restart (33) and next-play (55), and posts event_event_stop with
     * sendByStick under this fragment's bridge.
     */
    private void removeDelayRunnable() {
        if (mHandler != null) {
            mHandler.removeMessages(33);
            mHandler.removeMessages(55);
        }
        Bundle bundle = new Bundle();
        bundle.putBoolean("event_event_stop", true);
        ContactBridge.sendByStick(this, bundle);
    }

    /**
     * Removes the download entry from the strip list.
     */
    @Override
    public void unbindDownloadVideoFunction() {
        mViewHelper.unbindView(87, mUsualFunctionList);
    }

    /**
     * The download entry goes after the fast-replay entry (index 1) when that entry is present,
     * else first.
     */
    @Override
    public void bindDownloadVideoFunction() {
        FunctionViewInfo replayInfo = mViewHelper.getFunctionView(DisplayFunctionViewHelper.FUNCTION_FAST_REPLAY);
        boolean showFast = mUsualFunctionList.indexOf(replayInfo) > -1;
        mViewHelper.bindView(87, mUsualFunctionList, showFast ? 1 : 0, false, mUsualFunctionAdapter);
    }

    /**
     * Inserts fast replay at the front only when it is not already in the list, so repeated calls
     * do nothing.
     */
    @Override
    public void bindFastReplayFunction() {
        FunctionViewInfo replayInfo = mViewHelper.getFunctionView(DisplayFunctionViewHelper.FUNCTION_FAST_REPLAY);
        int replayIndex = mUsualFunctionList.indexOf(replayInfo);
        if (replayIndex <= -1) {
            mViewHelper.bindView(93, mUsualFunctionList, 0, false, mUsualFunctionAdapter);
        }
    }

    /**
     * Removes the fast-replay entry only when it is present.
     */
    @Override
    public void unbindFastReplayFunction() {
        FunctionViewInfo replayInfo = mViewHelper.getFunctionView(DisplayFunctionViewHelper.FUNCTION_FAST_REPLAY);
        int replayIndex = mUsualFunctionList.indexOf(replayInfo);
        if (replayIndex >= 0) {
            mViewHelper.unbindView(93, mUsualFunctionList);
        }
    }

    /**
     * Sets the colour the timeline uses to paint blocks of the given event type.
     */
    @Override
    public void setEventBlockColor(int eventType, int color) {
        mBinding.playbackTimeDtv.putBlockColor(eventType, color);
    }

    @Override
    public void showHumanoidTypeLabel() {
        mBinding.humanoidLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Sound, record and fast replay return false after acting; capture, full screen, download and
     * unknown keys return true. Sound stores the new state in the display view first, and
     * replayMode reads that stored state to restore sound after fast play.
     */
    @Override
    public boolean onFunctionViewClicked(View v, FunctionViewInfo info, int position) {
        switch (info.getKey()) {
            case DisplayFunctionViewHelper.FUNCTION_PLAYBACK_SOUND:
                if (mIDisplayView != null) {
                    mIDisplayView.updateSoundStatus(!info.isPressed());
                }
                sound(!info.isPressed());
                mCloudEventControlPresenter.saveEnableEventSound(info.isPressed());
                return false;
            case DisplayFunctionViewHelper.FUNCTION_PLAYBACK_RECORD:
                record(!info.isPressed(), true);
                return false;
            case DisplayFunctionViewHelper.FUNCTION_PLAYBACK_CAPTURE:
                capture();
                break;
            case DisplayFunctionViewHelper.FUNCTION_PLAYBACK_FULL_SCREEN:
                // Landscape is requested from the sensor, and the request is then released with
                // UNSPECIFIED.
                mIDisplayView.requestOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
                mIDisplayView.requestOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
                break;
            case DisplayFunctionViewHelper.FUNCTION_PLAYBACK_DOWNLOAD:
                gotoDownload();
                break;
            case DisplayFunctionViewHelper.FUNCTION_FAST_REPLAY:
                // Devices without fast mode get a popup above the button instead; message replay
                // ends once fast mode is toggled.
                if (mEventControlPresenter.isSupportFastMode()) {
                    replayMode(!info.isPressed(), true);
                    if (mShowMsgReplay) {
                        mShowMsgReplay = false;
                    }
                } else {
                    showAsTopWindow(v, getSourceString(SrcStringManager.SRC_playback_device_not_support_speed_playback));
                }
                return false;
        }
        return true;
    }

    /**
     * Tab text turns white on binocular devices and black otherwise. Fast replay is switched off
     * first. Then mIsCloud is read from the tab tag (an Integer, where 1 means cloud) before
     * selectPlayMode, which depends on it.
     */
    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        TextView textView = (TextView) tab.getCustomView();
        if (textView != null) {
            int color = mEventConfigPresenter.isBinocularDevice() ? Color.WHITE : Color.BLACK;
            textView.setTextColor(color);
        }
        if (!getUserVisibleHint()) {
            mBinding.playbackTimeDtv.clearBlock();
        }

        FunctionViewInfo fastViewInfo = mViewHelper.getFunctionView(DisplayFunctionViewHelper.FUNCTION_FAST_REPLAY);
        if (fastViewInfo.isPressed() && mUsualFunctionList.contains(fastViewInfo)) {
            mViewHelper.setPressStatus(fastViewInfo, false, false);
            replayMode(false, true);
        }
        mIsCloud = (1 == (Integer) tab.getTag());
        selectPlayMode(mIsCloud);
    }

    /**
     * Unselected tabs get the 50% transparent white or black that matches onTabSelected.
     */
    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
        TextView textView = (TextView) tab.getCustomView();
        if (textView != null) {
            int selected = mEventConfigPresenter.isBinocularDevice() ? R.color.common_utils_white_50_transparent :
                    R.color.common_utils_black_50_transparent;
            textView.setTextColor(getResources().getColor(selected));
        }
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {
    }

    /**
     * Forwards to the display view and drops the calendar and drag times.
     */
    @Override
    public void updatePlayModeSwitch(boolean usingCloud, int enableTab, int maxEventCount, String recordTip) {
        mIDisplayView.updatePlayModeSwitch(usingCloud, enableTab, maxEventCount, recordTip);
        mPlayTimeSelectInSec = 0;
        mDateChangePlayTimeInSec = 0;
    }

    /**
     * If leave() refuses, the switch is put back (1 for cloud, 2 for common, the reverse of
     * event_type) and nothing else changes. Re-selecting the active mode only restarts, and only
     * when visible; a hidden page just swaps presenters. A real switch clears signal timers when
     * mIsCloud is set, then the calendar, duration, loading, prompts and blocks, and sets the
     * download and fast-replay entries for the mode.
     */
    private void selectPlayMode(boolean isCloud) {
        if (!leave()) {
            int position = mCloudEventControlPresenter.equals(mEventControlPresenter) ? 1 : 2;
            mIDisplayView.updatePlayModeSwitch(position);
            return;
        }

        EventControlContact.Presenter currentPresenter = isCloud ? mCloudEventControlPresenter : mCommonEventControlPresenter;
        if (currentPresenter.equals(mEventControlPresenter)) {
            if (getUserVisibleHint()) {
                restart();
            }
            return;
        } else if (!getUserVisibleHint()) {
            mEventControlPresenter = currentPresenter;
            return;
        }

        if (mIsCloud) {
            if (mHandler != null) {
                mHandler.removeMessages(88);
                mHandler.removeMessages(99);
            }

            if (mIDisplayView != null) {
                mIDisplayView.refreshDeviceSignalStatus(true);
            }
        }

        X35CalendarDialog calendarDialog = (X35CalendarDialog) getCalendarDialog(true);
        if (calendarDialog != null) {
            calendarDialog.loadRecordSchedule(null);
        }

        showRecordDuration(0);
        dismissLoadingView();
        hideErrorPrompt();
        mEventConfigPresenter.configDownloadFunction(isCloud);
        if (mBinding.playbackTimeDtv != null) {
            mBinding.playbackTimeDtv.clearBlock();
            mBinding.playbackTotalTv.setClickable(false);
            mBinding.playbackTotalTv.setAlpha(0.7f);
        }
        if (isCloud) {
            showNormalCloudLayout();
            if (mEventControlPresenter != null) {
                mEventControlPresenter.enableSound(false, false, false, false);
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
        // Both presenters are muted and the outgoing one disabled. When none was active, the
        // presenter not being selected is disabled instead.
        mCommonEventControlPresenter.enableSound(false, false);
        mCloudEventControlPresenter.enableSound(false, false);
        if (mEventControlPresenter != null) {
            mEventControlPresenter.setEnabled(false, true);
            if (mShowMsgReplay) {
                mShowMsgReplay = false;
            }
        } else if (currentPresenter.equals(mCommonEventControlPresenter)) {
            mCloudEventControlPresenter.setEnabled(false, true);
        } else {
            mCommonEventControlPresenter.setEnabled(false, true);
        }
        mEventControlPresenter = currentPresenter;
        // Replay mode follows the new presenter, where current mode 0x01 means fast. For a
        // non-cloud presenter in mode 0 this is replayMode(false, false), which updates press
        // states and the overlay without calling changeReplayMode. setEnabled(true, true) then
        // starts the new mode's search when the surface exists.
        boolean fast = currentPresenter.getCurrentReplayMode() == 0x01;
        replayMode(fast, isCloud || fast ? true : false);
        setEnabled(true, true);
    }

    /**
     * The no-cloud paths force portrait through handleNoCloud around their overlay text.
     */
    @Override
    public void showCloudCanMigration() {
        handleNoCloud();
        showPlayErrorOnFloat(getSourceString(SrcStringManager.SRC_playback_have_cloud_can_migrate));
    }

    @Override
    public void showNoCloudAndBuy() {
        handleNoCloud();
        showCloudBuyTipsOnFloat(getSourceString(SrcStringManager.SRC_playback_Open_cloud_benefits), getString(SrcStringManager.SRC_deviceSetting_Open_now), false);
    }

    /**
     * Shows a share notice with a package icon, then forces portrait.
     */
    @Override
    public void showCloudDisabledWithShare() {
        showPlayPromptOnFloat(getSourceString(SrcStringManager.SRC_playback_share_device_video), R.mipmap.icon_video_package);
        handleNoCloud();
    }

    /**
     * Only a dialog, which stops appearing once the alert flag is off or the service was opened.
     */
    @Override
    public void showCloudDisabledAndOpen() {
        showCloudOpenTip();
    }

    /**
     * Hides the play button and loading bar, then shows the not-supported error.
     */
    @Override
    public void showUsingOtherCardError() {
        hidePlayButton();
        dismissLoadingView();
        showPlayErrorOnFloat(getSourceString(SrcStringManager.SRC_devicelist_not_supported));
    }

    @Override
    public void showNormalCloudLayout() {
        showPlayPromptOnFloat(null);
    }

    private void handleNoCloud() {
        mIDisplayView.requestOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }

    /**
     * Each no-card state forces portrait and hides the play button and loading bar; with cloud
     * available, a softer prompt replaces the error.
     */
    @Override
    public void showNoTFCard() {
        handleNoTFCard();
        showPlayErrorOnFloat(getString(SrcStringManager.SRC_playback_No_TFcard_found));
    }

    @Override
    public void showTFCardError() {
        handleNoTFCard();
        showPlayErrorOnFloat(getString(SrcStringManager.SRC_alarm_tf_exception));
    }

    @Override
    public void showNoTFCardWithCloud() {
        handleNoTFCard();
        showPlayPromptOnFloat(getSourceString(SrcStringManager.SRC_playback_no_video));
    }

    @Override
    public void showNoTFCardWithBuyCloud() {
        handleNoTFCard();
        showPlayErrorOnFloat(getString(SrcStringManager.SRC_playback_No_TFcard_found));
    }

    @Override
    public void showNormalTFCardLayout() {
        showPlayPromptOnFloat(null);
    }

    private void handleNoTFCard() {
        mIDisplayView.requestOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        hidePlayButton();
        dismissLoadingView();
    }

    /**
     * Shows the no-video prompt and stopped state. When checkRecording(null) returns false, the
     * recording is stopped with autoSave false.
     */
    @Override
    public void showNoRecord() {
        showPlayPromptOnFloat(getSourceString(SrcStringManager.SRC_playback_no_video_this_time));
        showStopPlayState();
        if (!mEventControlPresenter.checkRecording(null)) {
            mEventControlPresenter.stopRecord(false);
        }
    }

    /**
     * Moves the timeline marker to the second the seek landed on.
     */
    @Override
    public void onSeekSuccess(int from) {
        mBinding.playbackTimeDtv.setCurrentTime(from);
    }

    @Override
    public void showLoading() {
        showLoadingView();
    }

    /**
     * Slides the loading bar horizontally from its own width off the left edge to
     * getScreenSize().getHeight() plus that width, every 2 s, until dismissLoadingView clears it.
     * For a 100 px bar and a value of 2000 px, that is -100 to 2100.
     */
    private void showLoadingView() {
        int width = mBinding.playbackSearchLoadingV.getLayoutParams().width;
        TranslateAnimation translateAnimation = new TranslateAnimation(
                -width,
                getScreenSize().getHeight() + width,
                0,
                0
        );
        translateAnimation.setDuration(2000);
        translateAnimation.setRepeatMode(Animation.RESTART);
        translateAnimation.setRepeatCount(Animation.INFINITE);
        translateAnimation.start();
        mBinding.playbackSearchLoadingV.setVisibility(View.VISIBLE);
        mBinding.playbackSearchLoadingV.setAnimation(translateAnimation);
    }

    private void dismissLoadingView() {
        mBinding.playbackSearchLoadingV.setVisibility(View.GONE);
        mBinding.playbackSearchLoadingV.clearAnimation();
    }

    /**
     * Restarting is a fresh start(), from the launch timestamp or now.
     */
    @Override
    public void restart() {

        start();
    }

    /**
     * searchDay is in seconds, and its millis must equal the start of the timeline's day.
     * Pre-searches for the day before or after therefore neither show loading nor clear the
     * blocks.
     */
    @Override
    public void onSearchStart(int searchDay) {
        if (searchDay * 1000L != DateUtil.getTheDateStartTime(mBinding.playbackTimeDtv.getCurrentTimeInMillis())) {
            return;
        }

        showLoading();
        showRecordDuration(0);
        mBinding.playbackTimeDtv.clearBlock();
        mBinding.playbackTotalTv.setClickable(false);
        mBinding.playbackTotalTv.setAlpha(0.7f);
        hideErrorPrompt();
    }

    /**
     * Ignored when hidden or when currentDay is 0. Results are matched by day start to the
     * timeline's day D, D-1 or D+1. D draws blocks and picks play, D-1 draws blocks and asks for
     * D+1, and D+1 only draws blocks, so the neighbours load one after the other.
     */
    @Override
    public void showSearchResult(boolean available, List<EventProperty> results, int currentDay) {
        if (!getUserVisibleHint()) {
            return;
        }
        dismissLoadingView();
        if (currentDay != 0) {
            long theDateStartTime = DateUtil.getTheDateStartTime(mBinding.playbackTimeDtv.getCurrentTimeInMillis());
            long theInitDateStartTime = DateUtil.getTheDateStartTime(currentDay * 1000L);
            long yesterdayDateStartTime = theDateStartTime - DAY_TIME_IN_MILLIS;
            long tomorrowDateStartTime = theDateStartTime + DAY_TIME_IN_MILLIS;
            if (theInitDateStartTime == theDateStartTime) {
                // Play-position priority: launch timestamp, then the calendar time applied to this
                // day, then the kept drag time, then a record from the list. The launch case
                // returns early, so it skips the D-1 pre-search.
                if (available && results != null && !results.isEmpty()) {
                    showRecordDuration(getTotalDuration(results));
                    mIDisplayView.requestOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
                    mHasDateChanged = true;
                    showSearchResult(results, true);
                    if (mPlayTimeInSec > 0) {
                        if (mShowMsgReplay) {
                            // For message replay the start is the launch second, and the end is
                            // the end of the event findEvent returns for it, or of the last result
                            // when none is found. showPlayTime stops at that end.
                            mMsgPlayTimeStartInSec = mPlayTimeInSec;
                            EventProperty event = mEventControlPresenter.findEvent(mPlayTimeInSec);
                            if (event == null) {
                                event = results.get(results.size() - 1);
                            }
                            if (event != null) {
                                mMSgPlayTimeEndInSec = event.getEndTime();
                            }

                        }
                        mEventControlPresenter.startPlay(mPlayTimeInSec);
                        mSearchAndPlay = true;
                        mPlayTimeInSec = 0;
                        return;
                    }

                    // The date mark is set only when the chosen time is not on the same GMT day as
                    // now plus the raw offset.
                    long pendingPlayTime = obtainSpecifiedPlaybackTime(mBinding.playbackTimeDtv.getCurrentTimeInMillis());
                    if (pendingPlayTime > 0) {
                        boolean shouldMarkDate = !DateUtil.isTheSameDay(System.currentTimeMillis() + TimeZone.getDefault().getRawOffset(), pendingPlayTime, "GMT");
                        mEventControlPresenter.startPlay((int) (pendingPlayTime / 1000L), shouldMarkDate);
                        mSearchAndPlay = true;
                    } else {
                        // While the timeline is being dragged no play starts; the drag's own
                        // code-33 restart follows on release.
                        if (mBinding.playbackTimeDtv.isMove()) {
                            return;
                        }
                        if (mDateChangePlayTimeInSec > 0) {
                            mEventControlPresenter.startPlay(mDateChangePlayTimeInSec);
                            mDateChangePlayTimeInSec = 0;
                        } else {
                            // The default is the last result; when the first result is not on
                            // today, the first one is used. Play starts at that record's
                            // getFinalStartTimePoint, and D-1 is pre-searched only on this path.
                            int index = results.size() - 1;
                            if (!mEventControlPresenter.isOnToday(results.get(0).getStartTime() * 1000L)) {
                                index = 0;
                            }
                            int playTimeToStart = results.get(index).getFinalStartTimePoint();
                            showPlayTime(playTimeToStart * 1000L);
                            mEventControlPresenter.startPlay(playTimeToStart);
                            mSearchAndPlay = true;
                            mEventControlPresenter.preSearchSameDayRecord(yesterdayDateStartTime);
                        }
                    }
                } else {
                    showEmpty();
                }
            } else if (theInitDateStartTime == yesterdayDateStartTime) {
                // Uses the presenter's records rather than the list passed in.
                mBinding.playbackTimeDtv.setBlock(mEventControlPresenter.getRecords());
                mEventControlPresenter.preSearchSameDayRecord(tomorrowDateStartTime);
            } else if (theInitDateStartTime == tomorrowDateStartTime) {
                mBinding.playbackTimeDtv.setBlock(mEventControlPresenter.getRecords());
            }
        }
    }

    /**
     * Sums record durations in seconds; 30 and 45 give 75, which showRecordDuration prints as
     * 1'15".
     */
    private int getTotalDuration(List<EventProperty> results) {
        int duration = 0;
        for (EventProperty result : results) {
            duration += result.getDuration();
        }
        return duration;
    }

    /**
     * Unlike showPlayPromptOnFloat, it hides the play button and sends the prompt without the
     * rotation check, having already asked for portrait. It then disables the strip and may show
     * the NVR time tip.
     */
    private void showEmpty() {
        mIDisplayView.requestOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        // 此页面特殊的showPlayPromptOnFloat
        Bundle bundle = new Bundle();
        bundle.putString("play_prompt", getSourceString(SrcStringManager.SRC_playback_no_video));
        bundle.putBoolean("play_btn", false);
        ContactBridge.send(mFloatViewBridge, bundle);
        if (mViewHelper.isSetEnable()) {
            mViewHelper.setEnableStatus(false, 90);
        }
        showNvrTimeSyncTipsDialog();

    }

    /**
     * Does nothing for an empty list. Otherwise it enables the all-records button and draws blocks
     * from the presenter's records. In cloud mode a launch second moves to the start of the event
     * findEvent returns, or of the last result. If findEvent returns an event starting at 990 for
     * 1000, the later startPlay in the other showSearchResult begins at 990.
     */
    private void showSearchResult(List<EventProperty> results, boolean initPlayPosition) {
        if (results == null || results.isEmpty()) {
            return;
        }

        dismissLoadingView();
        mBinding.playbackTotalTv.setClickable(true);
        mBinding.playbackTotalTv.setAlpha(1f);
        mBinding.playbackTimeDtv.setBlock(mEventControlPresenter.getRecords());
        if (mEventControlPresenter.equals(mCloudEventControlPresenter)) {
            if (mPlayTimeInSec > 0) {
                EventProperty event = mEventControlPresenter.findEvent(mPlayTimeInSec);
                if (event == null) {
                    event = results.get(results.size() - 1);
                }
                if (event != null) {
                    mPlayTimeInSec = event.getStartTime();
                }
            }
            if (initPlayPosition) {
                hideErrorPrompt();
            }
        }
    }

    /**
     * Feeds the calendar the record marks that loadRecordSchedule asked for.
     */
    @Override
    public void showRecordSchedule(List<EventProperty> results, int currentDay) {
        X35CalendarDialog calendarDialog = (X35CalendarDialog) getCalendarDialog(true);
        if (calendarDialog != null) {
            calendarDialog.loadRecordSchedule(results);
        }
    }

    /**
     * A first frame that arrives while the fragment is not resumed pauses play and shows the play
     * button instead. Otherwise a disabled strip is re-enabled with prompts cleared, the
     * presenter's sound is set from the sound button, and the overlay gets the play state. In
     * non-cloud mode the trial check runs now, the traffic toast is scheduled and the signal check
     * is queued.
     */
    @Override
    public void show4FirstFrame(int code, int openResult) {
        if (!isResumed()) {
            if (mEventControlPresenter.pausePlay()) {
                showPlayButton();
            }
            return;
        }

        if (!mViewHelper.isSetEnable()) {
            showPlayErrorOnFloat(null);
            showPlayPromptOnFloat(null);
            mViewHelper.setEnableStatus(true);
            hidePlayButton();
        }
        // 保证连接成功后同步界面和Presenter中的声音状态
        FunctionViewInfo soundViewInfo = mViewHelper.getFunctionView(DisplayFunctionViewHelper.FUNCTION_PLAYBACK_SOUND);
        mEventControlPresenter.enableSound(soundViewInfo.isPressed(), false);

        if (getUserVisibleHint()) {
            Bundle bundle = new Bundle();
            bundle.putBoolean("play_btn", true);
            bundle.putBoolean("play_state", true);
            ContactBridge.send(mFloatViewBridge, bundle);
        }

        if (mHandler != null && !mIsCloud) {
            mHandler.sendEmptyMessage(77);
            mHandler.sendEmptyMessageDelayed(88, DisplayConstants.USE_TRAFFIC_2_MIN_SHOW_DURATION);
        }

        if (!mIsCloud) {
            checkShouldShowSignalWeakTips();
        }
    }

    /**
     * Converts to seconds for the timeline, then scrolls the date strip when notifyLastItem
     * returns a date index that is not fully visible. In non-cloud message replay, play stops when
     * the reported second equals the end second exactly; with end 1020, a report of 1,020,000 ms
     * stops it.
     */
    @Override
    public void showPlayTime(long currentTime) {
        int newCurrentTime = (int) (currentTime / 1000L);
        if (mBinding.playbackTimeDtv != null) {
            mBinding.playbackTimeDtv.setCurrentTime(newCurrentTime);
        }
        int checkDate = mDateAdapter.notifyLastItem(currentTime);
        if (checkDate >= 0) {
            LinearLayoutManager layoutManager = (LinearLayoutManager) mBinding.playbackDateRv.getLayoutManager();
            if (layoutManager != null
                    && (layoutManager.findFirstCompletelyVisibleItemPosition() > checkDate
                    || layoutManager.findLastCompletelyVisibleItemPosition() < checkDate)) {
                mBinding.playbackDateRv.scrollToPosition(checkDate);
            }
        }
        if (mEventControlPresenter.equals(mCommonEventControlPresenter) && mShowMsgReplay) {
            if (mMSgPlayTimeEndInSec == newCurrentTime) {
                mEventControlPresenter.stopPlay();
                Bundle bundle = new Bundle();
                bundle.putBoolean("bundle_show_relay_and_play_next_prompt", true);
                ContactBridge.send(mFloatViewBridge, bundle);
            }
        }
    }

    /**
     * needToStopDisplay ends play with a toast and the play button and resets the overlay's fast
     * state. Otherwise message replay offers replay or next, and plain playback moves on through
     * autoPlayNext.
     */
    @Override
    public void showPlayCompleted(boolean needToStopDisplay) {
        if (needToStopDisplay) {
            showStopPlayState();
            showPlayButton();
            showToast(SrcStringManager.SRC_cloud_video_play_over);
            if (!mEventControlPresenter.checkRecording(null)) {
                mEventControlPresenter.stopRecord(false);
            }
            Bundle bundle = new Bundle();
            bundle.putBoolean("play_btn", true);
            bundle.putBoolean("play_fast", false);
            ContactBridge.send(mFloatViewBridge, bundle);
        } else {
            if (mShowMsgReplay) {
                Bundle bundle = new Bundle();
                bundle.putBoolean("bundle_show_relay_and_play_next_prompt", true);
                ContactBridge.send(mFloatViewBridge, bundle);
            } else {
                autoPlayNext();
            }
        }
    }

    /**
     * The renewal text depends on isExpire, and isUpgrade becomes the ad flag of the buy prompt.
     * Recording is stopped as in showNoRecord, and fast replay is turned off in the strip and in
     * the presenter.
     */
    @Override
    public void showExpirePlayCompleted(boolean isExpire, boolean isUpgrade) {
        showStopPlayState();
        showCloudBuyTipsOnFloat(isExpire ? getSourceString(SrcStringManager.SRC_playback_cloud_expired_lost_benefits)
                : getSourceString(SrcStringManager.SRC_playback_cloud_expire_benefits), getString(SrcStringManager.SRC_cloud_immediately_renewal), isUpgrade);
        if (!mEventControlPresenter.checkRecording(null)) {
            mEventControlPresenter.stopRecord(false);
        }
        FunctionViewInfo fastViewInfo = mViewHelper.getFunctionView(DisplayFunctionViewHelper.FUNCTION_FAST_REPLAY);
        if (fastViewInfo.isPressed() && mUsualFunctionList.contains(fastViewInfo)) {
            mViewHelper.setPressStatus(fastViewInfo, false, false);
            mViewHelper.setPressStatus(94, false, false);
            replayMode(false, true);
        }
    }

    /**
     * Same clean-up as showExpirePlayCompleted, with the upgrade prompt instead of the buy prompt.
     */
    @Override
    public void showCloudUpgradeTips() {
        showStopPlayState();
        showCloudUpgradeTipsOnFloat();
        if (!mEventControlPresenter.checkRecording(null)) {
            mEventControlPresenter.stopRecord(false);
        }
        FunctionViewInfo fastViewInfo = mViewHelper.getFunctionView(DisplayFunctionViewHelper.FUNCTION_FAST_REPLAY);
        if (fastViewInfo.isPressed() && mUsualFunctionList.contains(fastViewInfo)) {
            mViewHelper.setPressStatus(fastViewInfo, false, false);
            mViewHelper.setPressStatus(94, false, false);
            replayMode(false, true);
        }
    }

    /**
     * Errors for another channel are dropped. -70, -100 and -140 only show a toast and skip to the
     * next record, returning before the common tail. Other codes map to overlay text (-90 shows
     * none) and then share the tail: hide loading, disable the strip and stop the common
     * presenter's recordings. -150 and unknown codes also stop a pressed cloud recording and end
     * message replay.
     */
    @Override
    public void showPlayError(int error, int channel) {
        if (mEventControlPresenter.getCurrentChannel() != channel) {
            return;
        }

        // 记录日志
        mEventControlPresenter.recordPlotLog(error, false);

        String errorString = null;
        switch (error) {
            case -70:
                showToast(SrcStringManager.SRC_cloud_video_corrupt);
                autoPlayNext();
                return;
            case -100:
                showToast(SrcStringManager.SRC_cloud_recording_expired);
                autoPlayNext();
                return;
            case -140:
                showToast(SrcStringManager.SRC_playback_cloud_video_buffering_failed);
                autoPlayNext();
                return;
            case -60:
                // The existing error and the play button are cleared before the dormant text is
                // set.
                showPlayErrorOnFloat(null);
                hidePlayButton();
                errorString = getSourceString(SrcStringManager.SRC_playback_camera_dormant);
                break;
            case -90:
                // 不显示错误提示
                break;
            case -150:
                errorString = getSourceString(SrcStringManager.SRC_devicelist_Device_offline_1);
                if (mCloudEventControlPresenter.equals(mEventControlPresenter)) {
                    FunctionViewInfo recordViewInfo = mViewHelper.getFunctionView(DisplayFunctionViewHelper.FUNCTION_PLAYBACK_RECORD);
                    if (recordViewInfo.isPressed()) {
                        record(false, false);
                    }
                }
                if (mShowMsgReplay) {
                    mShowMsgReplay = false;
                }
                break;
            case -20:
                // 当前共享设备，密码错误 修改为 设备密码错误
                if (mEventConfigPresenter.isShareDevice()) {
                    errorString = getSourceString(SrcStringManager.SRC_device_password_error);
                } else if (mEventConfigPresenter.isMonopolyDevice()) {
                    // 当前是独占设备
                    errorString = getSourceString(SrcStringManager.SRC_device_password_error);
                } else {
                    // 传统密码错误的提示
                    errorString = getSourceString(SrcStringManager.SRC_preview_password_wrong_enter_correct);
                }
                break;
            case -30:
                errorString = getSourceString(SrcStringManager.SRC_preview_fail_to_play_channel_full);
                break;
            case -220:
                // Same text form the float bridge builds on a trial time-out: the exhausted text
                // at 0 or less, else the key string followed by the remaining-time text.
                int totalTime = mEventConfigPresenter.getIOTOnTrialCanUseTime();
                if (totalTime <= 0) {
                    errorString = getSourceString(SrcStringManager.SRC_devicelist_number_trial_been_exhausted);
                } else {
                    String tag = "iot_on_trail_count_timeout";
                    errorString = tag + getString(SrcStringManager.SRC_preview_trial_playback_over, totalTime + "");
                }
                break;
            case -40:
                errorString = getSourceString(SrcStringManager.SRC_preview_no_video_service_off);
                break;
            // 未知错误则展示异常
            default:
                errorString = getSourceString(SrcStringManager.SRC_Devicelist_Network_error);
                if (mCloudEventControlPresenter.equals(mEventControlPresenter)) {
                    FunctionViewInfo recordViewInfo = mViewHelper.getFunctionView(DisplayFunctionViewHelper.FUNCTION_PLAYBACK_RECORD);
                    if (recordViewInfo.isPressed()) {
                        record(false, false);
                    }
                }
                if (mShowMsgReplay) {
                    mShowMsgReplay = false;
                }
                break;
        }
        if (error != -90) {
            showPlayErrorOnFloat(errorString);
        }
        dismissLoadingView();
        mViewHelper.setEnableStatus(false, 90);
        mCommonEventControlPresenter.stopAllRecord();
    }

    @Override
    public void hideErrorPrompt() {
        showPlayErrorOnFloat(null);
        showPlayPromptOnFloat(null);
    }

    @Override
    public void handleHideLastPlayBack() {
        Bundle hideBackToTime = new Bundle();
        hideBackToTime.putBoolean("play_back_to_time_hide", true);
        ContactBridge.send(mFloatViewBridge, hideBackToTime);
    }

    /**
     * Runs only on the visible page. It stops play and hides the button if play stopped, then
     * replaces any pending next-play message. The cloud presenter waits 500 ms and the other 0 ms,
     * still posted through the handler.
     */
    private void autoPlayNext() {
        if (!getUserVisibleHint()) {
            return;
        }

        if (mEventControlPresenter.stopPlay()) {
            hidePlayButton();
        }
        mHandler.removeMessages(55);
        Message message = mHandler.obtainMessage();
        message.what = 55;
        mHandler.sendMessageDelayed(message, mCloudEventControlPresenter.equals(mEventControlPresenter) ? 500 : 0);
    }

    /**
     * The stopped state is drawn with the same setEnableStatus call used after errors and empty
     * days.
     */
    private void showStopPlayState() {
        mViewHelper.setEnableStatus(false, 90);
    }

    /**
     * Opens the calendar only when leave() allows.
     */
    void onDateClicked(View view) {
        if (leave()) {
            showCalendarDialog();
        }
    }

    /**
     * Cancels pending restarts, clears the drag time and message replay, and brings the item into
     * view even when leave() then refuses. An item without a start time opens the calendar.
     * Otherwise a timed-out trial is reset and the day is searched with start(..., false), at the
     * calendar's time of day when one was picked. Returns false only when leave() refuses.
     */
    @Override
    public boolean onDateItemClicked(View v, X35PlayDateRecyclerAdapter.DateInfo data, int position) {
        removeDelayRunnable();
        mDateChangePlayTimeInSec = 0;
        if (mShowMsgReplay) {
            mShowMsgReplay = false;
        }
        LinearLayoutManager layoutManager = (LinearLayoutManager) mBinding.playbackDateRv.getLayoutManager();
        if (layoutManager.findFirstCompletelyVisibleItemPosition() > position
                || layoutManager.findLastCompletelyVisibleItemPosition() < position) {
            mBinding.playbackDateRv.scrollToPosition(position);
        }

        if (!leave()) {
            return false;
        }

        if (data.getStartTimeInMillis() <= 0) {
            showCalendarDialog();
        } else {
            if (mEventControlPresenter == null) {
                JALog.e("DEVICE_PREVIEW", "DualCameraEvent: EventControl is NULL!");
                return true;
            }
            changeIOTOnTrialStatus();
            long pendingPlayTime = obtainSpecifiedPlaybackTime(data.getStartTimeInMillis());
            if (pendingPlayTime > 0) {
                start(pendingPlayTime, false);
            } else {
                start(data.getStartTimeInMillis(), false);
            }
        }

        return true;
    }

    /**
     * Needs leave() and no surface animation in progress. Hides the total-time label, stops on
     * other-card devices, cancels pending restarts, turns off fast replay and stops the timeline.
     * It then clears the overlay drag label, sends device_channel_signal, mutes playback, switches
     * to live and resets playback-only state and trial tips.
     */
    void onLiveClicked(View view) {
        if (!leave()) {
            return;
        }

        if (inSurfaceChangeAnimation()) {
            return;
        }

        if (mIsRecordTotalTimeShow) {
            notifyRecordTime(null);
            mIsRecordTotalTimeShow = false;
        }

        // 如果是4G设备,且设备使用的是三方卡,直接提示
        if (mEventConfigPresenter.isLTEDevDisableOtherCard()) {
            showUsingOtherCard();
            return;
        }


        removeDelayRunnable();
        hideErrorPrompt();
        FunctionViewInfo fastViewInfo = mViewHelper.getFunctionView(DisplayFunctionViewHelper.FUNCTION_FAST_REPLAY);
        if (fastViewInfo.isPressed() && mUsualFunctionList.contains(fastViewInfo)) {
            mViewHelper.setPressStatus(fastViewInfo, false, false);
            replayMode(false, true);
        }

        mBinding.playbackTimeDtv.abortScroll();
        Bundle bundle = new Bundle();
        bundle.putString("timebar_move_time", null);
        bundle.putBoolean("device_channel_signal", true);
        ContactBridge.send(mFloatViewBridge, bundle);
        mEventControlPresenter.enableSound(false, false, false, false);
        mIDisplayView.change2Live();
        mPlayTimeSelectInSec = 0;
        mDateChangePlayTimeInSec = 0;
        if (mShowMsgReplay) {
            mShowMsgReplay = false;
        }
        controlIOT4GTrailTimeTips(true);
        changeIOT4GTrailTipsLocation();
        if (mHandler != null) {
            mHandler.removeMessages(88);
        }

    }

    void onAllRecClicked(View view) {
        gotoDownload();
    }

    /**
     * Five taps, each within 2.4 s of the first, reveal the total-time label. Taps at 0, 500, 900,
     * 1500 and 2000 ms give a count of 5, while a tap at 2500 ms after a first at 0 starts a new
     * count of 1. Resetting mStartClickTime to 0 makes the next tap open a new window.
     */
    void onPlayBackContentClicked() {
        long currentTime = System.currentTimeMillis();
        if (currentTime - mStartClickTime > 2400L) {
            mStartClickTime = currentTime;
            mClickCount = 1;
        } else {
            mClickCount++;
            if (mClickCount >= 5) {
                mStartClickTime = 0;
                if (mRecordTotalTime != null && !mIsRecordTotalTimeShow) {
                    notifyRecordTime(mRecordTotalTime);
                    mIsRecordTotalTimeShow = true;
                }
            }
        }
    }

    /**
     * Sent with sendByStick; null hides the label, and the float bridge reads the same key to
     * update mIsRecordTotalTimeShow.
     */
    private void notifyRecordTime(String text) {
        Bundle bundle = new Bundle();
        bundle.putString("record_total_time", text);
        ContactBridge.sendByStick(mFloatViewBridge, bundle);

    }

    /**
     * Builds the completion toast from recordTime in ms, cut to whole seconds. Hours appear when
     * positive, and minutes appear when minute or hour is positive, so a zero minute still shows
     * after an hour. Seconds always appear.
     */
    @Override
    public void showRecordingResult(boolean isSuccess, long recordTime) {
        int duration = (int) (recordTime / 1000);
        int second = DateUtil.parseSecond(duration);
        int minute = DateUtil.parseMinute(duration);
        int hour = DateUtil.parseHour(duration);
        String format = getSourceString(SrcStringManager.SRC_preview_record_completed);
        if (hour > 0) {
            format = format + String.format(getSourceString(SrcStringManager.cloud_renewal_fee_hour), hour);
        }

        if (minute > 0 || hour > 0) {
            format = format + String.format(getSourceString(SrcStringManager.SRC_min), minute);
        }

        format = format + second + getSourceString(SrcStringManager.SRC_deviceSetting_videoBackup_startTimeSS);
        showToast(format);
    }

    /**
     * Turning sound on during fast replay is refused with a toast. Otherwise the presenter and
     * press-status ids 81 and 28 are updated. The display view's stored preference is left as is,
     * which replayMode depends on.
     */
    private void sound(boolean sound) {
        if (sound) {
            FunctionViewInfo fastViewInfo = mViewHelper.getFunctionView(DisplayFunctionViewHelper.FUNCTION_FAST_REPLAY);
            if (fastViewInfo != null && fastViewInfo.isPressed()) {
                showToast(getSourceString(SrcStringManager.SRC_playback_fast_forward_does_not_open_sound));
                return;
            }
        }

        mEventControlPresenter.enableSound(sound, false, true);
        mViewHelper.setPressStatus(81, sound, false);
        mViewHelper.setPressStatus(28, sound, false);
    }

    /**
     * The display type comes from the hosting display view.
     */
    @Override
    public int getDisplayType() {
        return mIDisplayView.getDisplayType();
    }

    @Override
    public boolean inSurfaceChangeAnimation() {
        return mIDisplayView.inSurfaceChangeAnimation();
    }

    @Override
    public void requestSDWritePermissions() {

    }

    /**
     * Asks for write permission first. A capture also needs free memory above 52428800, which is
     * 50 × 1024 × 1024.
     */
    private void capture() {
        if (!PermissionUtil.isHasSDCardWritePermission(getContext())) {
            requestSDWritePermission();
        } else {
            if (!Memory.hasEnoughMemory(52428800)) {
                showToast(SrcStringManager.SRC_play_screenshot_fail);
            } else {
                mEventControlPresenter.capture();
            }
        }
    }

    /**
     * Starts or stops recording after the same write-permission check; autoSave is passed on to
     * stopRecord.
     */
    private void record(boolean start, boolean autoSave) {
        if (!PermissionUtil.isHasSDCardWritePermission(getContext())) {
            requestSDWritePermission();
        } else {
            if (start) {
                mEventControlPresenter.startRecord();
            } else {
                mEventControlPresenter.stopRecord(autoSave);
            }
        }
    }

    /**
     * Fast mode mutes pressed sound with a toast and switches the presenter to mode 0x01 at the
     * current second. Leaving fast mode switches to 0x00 only when useable is true; otherwise only
     * the press states and overlay change. Sound comes back when the display view's preference is
     * on, since sound(false) did not change it.
     */
    private void replayMode(boolean fast, boolean useable) {
        if (fast) {
            FunctionViewInfo viewInfo = mViewHelper.getFunctionView(DisplayFunctionViewHelper.FUNCTION_PLAYBACK_SOUND);
            if (viewInfo.isPressed()) {
                sound(false);
                showToast(getSourceString(SrcStringManager.SRC_playback_fast_forward_does_not_open_sound));
            }

            mEventControlPresenter.changeReplayMode(0x01, mBinding.playbackTimeDtv.getCurrentTimeInSecond());
        } else if (useable) {
            mEventControlPresenter.changeReplayMode(0x00, mBinding.playbackTimeDtv.getCurrentTimeInSecond());
        }
        mViewHelper.setPressStatus(93, fast, false);
        mViewHelper.setPressStatus(94, fast, false);
        sendReplayState(fast);
        if (!fast && mIDisplayView != null
                && mIDisplayView.getSoundStatus()) {
            sound(true);
        }
    }

    /**
     * Adds press-status ids 78 and 31 to the base record indicator; hideRecordStatus clears the
     * same ids.
     */
    @Override
    public void showRecordStatus(int status) {
        super.showRecordStatus(status);
        mViewHelper.setPressStatus(78, true, false);
        mViewHelper.setPressStatus(31, true, false);
    }

    @Override
    public void hideRecordStatus() {
        super.hideRecordStatus();
        mViewHelper.setPressStatus(78, false, false);
        mViewHelper.setPressStatus(31, false, false);
    }

    /**
     * Formats seconds as minutes (') and seconds ("): 0 gives the label plus 0, 45 gives 45", 120
     * gives 2', and 135 gives 2'15". The text is stored for the five-tap gesture and sent now only
     * if it is already shown.
     */
    private void showRecordDuration(int totalTime) {
        StringBuilder value = new StringBuilder(getSourceString(SrcStringManager.SRC_src_device_playback_Total_video));
        if (totalTime <= 0) {
            mRecordTotalTime = value.append("0").toString();
        } else {
            int minute = totalTime / 60;
            int second = totalTime % 60;
            if (minute == 0) {
                mRecordTotalTime = String.format(value.append("%1$d\"").toString(), second);
            } else if (second == 0) {
                mRecordTotalTime = String.format(value.append("%1$d'").toString(), minute);
            } else {
                mRecordTotalTime = String.format(value.append("%1$d'%2$d\"").toString(), minute, second);
            }
        }
        if (mIsRecordTotalTimeShow) {
            notifyRecordTime(mRecordTotalTime);
        }
    }

    /**
     * Returns quietly when no calendar dialog exists. Otherwise it clears the calendar and drag
     * times and asks for the schedule, which arrives through showRecordSchedule. A picked date
     * searches that day. A picked time is kept for obtainSpecifiedPlaybackTime, and on the current
     * GMT day a seek is tried before falling back to a new search.
     */
    private void showCalendarDialog() {
        Dialog calendarDialog = getCalendarDialog(false);
        if (calendarDialog == null) {
            return;
        }

        mPlayTimeSelectInSec = 0;
        mDateChangePlayTimeInSec = 0;
        mEventControlPresenter.loadRecordSchedule();
        X35CalendarDialog dialog = (X35CalendarDialog) calendarDialog;
        dialog.enableLandMode(false);
        dialog.setOnCalendarTimeSelectListener(new X35CalendarDialog.OnCalendarTimeSelectListener() {
            @Override
            public void onCalendarSelect(Calendar calendar) {
                start(calendar.getTimeInMillis(), false);
                if (mShowMsgReplay) {
                    mShowMsgReplay = false;
                }
            }

            @Override
            public void onDismiss() {

            }

            @Override
            public void onCalendarSelectTime(long timeInMillis) {
                changeIOTOnTrialStatus();
                int timeInSecond = (int) (timeInMillis / 1000);
                mPlayTimeSelectInSec = timeInSecond;

                if (DateUtil.isTheSameDay(System.currentTimeMillis(), timeInMillis, "GMT")) {
                    if (mEventControlPresenter.seekToTime(timeInSecond)) {
                        showPlayPromptOnFloat(null);
                    } else {
                        start(timeInMillis, false);
                    }
                } else {
                    start(timeInMillis, false);
                }
                if (mShowMsgReplay) {
                    mShowMsgReplay = false;
                }
            }
        });
        // The dialog opens on the timeline's current second.
        dialog.setSelectedTime(mBinding.playbackTimeDtv.getCurrentTimeInSecond());
        dialog.show();
    }

    /**
     * The prompt, button-prompt and error helpers share one rule: a non-null text hides the play
     * button. A non-empty text also requests portrait when the display rotation is 0 or 180 and
     * the activity has not already requested portrait.
     */
    public void showPlayPromptOnFloat(String message) {
        showPlayPromptOnFloat(message, 0);
    }

    /**
     * isShowHx is sent as play_prompt_btn along with the text and icon.
     */
    private void showPlayPromptOnFloat(String message, int icon, boolean isShowHx) {

        Bundle bundle = new Bundle();
        bundle.putString("play_prompt", message);
        bundle.putInt("play_prompt_iv", icon);
        bundle.putBoolean("play_prompt_btn", isShowHx);
        if (message != null) {
            bundle.putBoolean("play_btn", false);
        }
        ContactBridge.send(mFloatViewBridge, bundle);

        if (!TextUtils.isEmpty(message)) {
            if (getActivity() == null) {
                return;
            }
            int rotation = getActivity().getWindowManager().getDefaultDisplay().getRotation();
            if ((rotation == Surface.ROTATION_0 || rotation == Surface.ROTATION_180)
                    && getActivity().getRequestedOrientation() != ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
                mIDisplayView.requestOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            }
        }
    }

    /**
     * Like showPlayPromptOnFloat, but sends an error type under
     * bundle_show_tfcard_or_cloud_error_type instead of the button flag.
     */
    private void showPlayPromptOnFloatWithButton(String message, int icon, int type) {

        Bundle bundle = new Bundle();
        bundle.putString("play_prompt", message);
        bundle.putInt("play_prompt_iv", icon);
        bundle.putInt("bundle_show_tfcard_or_cloud_error_type", type);
        if (message != null) {
            bundle.putBoolean("play_btn", false);
        }
        ContactBridge.send(mFloatViewBridge, bundle);

        if (!TextUtils.isEmpty(message)) {
            if (getActivity() == null) {
                return;
            }
            int rotation = getActivity().getWindowManager().getDefaultDisplay().getRotation();
            if ((rotation == Surface.ROTATION_0 || rotation == Surface.ROTATION_180)
                    && getActivity().getRequestedOrientation() != ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
                mIDisplayView.requestOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            }
        }
    }

    private void showPlayPromptOnFloat(String message, int icon) {
        showPlayPromptOnFloat(message, icon, false);
    }

    /**
     * A null error clears the overlay error. play_need_connect is true only in non-cloud mode when
     * the text equals the network-error string, and play is then stopped too; the match compares
     * localized text.
     */
    private void showPlayErrorOnFloat(String error) {
        Bundle bundle = new Bundle();
        bundle.putString("play_error", error);
        if (error != null) {
            bundle.putBoolean("play_btn", false);
            boolean result = mEventControlPresenter.equals(mCommonEventControlPresenter);
            result &= error.equals(getSourceString(SrcStringManager.SRC_Devicelist_Network_error));
            bundle.putBoolean("play_need_connect", result);
            if (result && error.equals(getSourceString(SrcStringManager.SRC_Devicelist_Network_error))) {
                mEventControlPresenter.stopPlay();
            }
        }
        ContactBridge.send(mFloatViewBridge, bundle);

        if (!TextUtils.isEmpty(error)) {
            if (getActivity() == null) {
                return;
            }
            int rotation = getActivity().getWindowManager().getDefaultDisplay().getRotation();
            if ((rotation == Surface.ROTATION_0 || rotation == Surface.ROTATION_180)
                    && getActivity().getRequestedOrientation() != ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
                mIDisplayView.requestOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            }
        }
    }

    /**
     * Unlike the prompt helpers, this asks for portrait whatever the message is, under the same
     * rotation check.
     */
    private void showCloudBuyTipsOnFloat(String message, String icon, boolean showAd) {
        Bundle bundle = new Bundle();
        bundle.putString("bundle_show_cloud_buy_prompt", message);
        bundle.putString("bundle_show_cloud_buy_prompt_btn", icon);
        bundle.putBoolean("bundle_show_cloud_buy_prompt_ad", showAd);
        ContactBridge.send(mFloatViewBridge, bundle);

        if (getActivity() == null) {
            return;
        }
        int rotation = getActivity().getWindowManager().getDefaultDisplay().getRotation();
        if ((rotation == Surface.ROTATION_0 || rotation == Surface.ROTATION_180)
                && getActivity().getRequestedOrientation() != ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
            mIDisplayView.requestOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
    }

    private void showCloudUpgradeTipsOnFloat() {
        Bundle bundle = new Bundle();
        bundle.putBoolean("bundle_show_cloud_upgrade_prompt", true);
        ContactBridge.send(mFloatViewBridge, bundle);

        if (getActivity() == null) {
            return;
        }
        int rotation = getActivity().getWindowManager().getDefaultDisplay().getRotation();
        if ((rotation == Surface.ROTATION_0 || rotation == Surface.ROTATION_180)
                && getActivity().getRequestedOrientation() != ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
            mIDisplayView.requestOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
    }

    /**
     * Only the cloud-service request code with RESULT_OK counts as an opened service.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CLOUD_STATUS && resultCode == Activity.RESULT_OK) {
            // 回传成功，说明用户有开通服务，标识变量
            mOperationCloudService = true;
        }
    }

    @Override
    public void showBatteryInfo(String battery, int voltage, boolean outDoor) {
        showBatteryOnFloat(battery, voltage, outDoor);
    }

    @Override
    public void showBatteryReconnectTips() {
        showToast(getSourceString(SrcStringManager.SRC_preview_wake_camera_prompt), true);
    }

    /**
     * Tells the overlay whether fast play is on.
     */
    public void sendReplayState(boolean play) {
        Bundle bundle = new Bundle();
        bundle.putBoolean("play_fast", play);
        ContactBridge.send(mFloatViewBridge, bundle);
    }

    /**
     * Shown only in cloud mode, for NVR devices, while the alert flag is on. The dialog is built
     * once and cannot be cancelled by back or outside taps. If it is dismissed with the box
     * checked, the alert flag is turned off so it does not show again.
     */
    private void showNvrTimeSyncTipsDialog() {
        // 仅云回放中判断是否为NVR设备
        if (mEventControlPresenter.equals(mCloudEventControlPresenter)) {
            if (!mCommonEventControlPresenter.isNvrDevice()) {
                return;
            }

            if (!mEventConfigPresenter.isAlertNvrTimeSync()) {
                return;
            }

            if (mNvrTimeSyncTipsDialog == null) {
                mNvrTimeSyncTipsDialog = new CommonCheckDialog(requireContext());
                mNvrTimeSyncTipsDialog.show();
                mNvrTimeSyncTipsDialog.setCancelable(false);
                mNvrTimeSyncTipsDialog.setCanceledOnTouchOutside(false);
                mNvrTimeSyncTipsDialog.setChecked(false, R.mipmap.vr_icon_cloose, R.mipmap.vr_icon_not_choose);
                mNvrTimeSyncTipsDialog.setCheckTextColor(R.color.src_c1, R.color.src_text_c2);
                mNvrTimeSyncTipsDialog.mCheckTv.setText(SrcStringManager.SRC_do_not_tip_always);
                mNvrTimeSyncTipsDialog.mTitleTv.setVisibility(View.VISIBLE);
                mNvrTimeSyncTipsDialog.mTitleTv.setText(SrcStringManager.SRC_cloud_tips_cozy);
                mNvrTimeSyncTipsDialog.setTitleTopMargin(8);
                mNvrTimeSyncTipsDialog.mContentTv.setGravity(Gravity.START);
                mNvrTimeSyncTipsDialog.mContentTv.setText(SrcStringManager.SRC_playback_NVR_Time_synchronization);
                mNvrTimeSyncTipsDialog.setContentMargins(12, 16, 12, 20);
                mNvrTimeSyncTipsDialog.mConfirmBtn.setText(SrcStringManager.SRC_newbie_guide_text_1);
                mNvrTimeSyncTipsDialog.hideCancelBtn();
                mNvrTimeSyncTipsDialog.setCheckMargins(-1, -1, 9);
                mNvrTimeSyncTipsDialog.setClickListener(new CommonTipDialog.ClickListener() {
                    @Override
                    public void cancel(View view) {

                    }

                    @Override
                    public void confirm(View view) {

                    }

                    @Override
                    public void dismiss(boolean isCancel) {
                        if (mNvrTimeSyncTipsDialog.getChecked()) {
                            mEventConfigPresenter.setAlertNvrTimeSync(false);
                        }
                    }
                });
            }

            if (!mNvrTimeSyncTipsDialog.isShowing()) {
                mNvrTimeSyncTipsDialog.show();
            }
        }
    }

    /**
     * The listener is set on every call, not only on creation. Any dismissal turns the alert flag
     * off, so the tip appears once, and confirm opens the cloud service page for a result.
     */
    private void showCloudOpenTip() {
        if (!mEventConfigPresenter.isAlertCloudClose()) {
            return;
        }

        // 用户已开通云服务时不再提示
        if (mOperationCloudService) {
            return;
        }

        if (mCloudOpenTip == null) {
            mCloudOpenTip = new CommonTipDialog(getActivity());
            mCloudOpenTip.show();
            mCloudOpenTip.setCancelable(false);
            mCloudOpenTip.setCanceledOnTouchOutside(false);
            mCloudOpenTip.mTitleTv.setVisibility(View.VISIBLE);
            mCloudOpenTip.mTitleTv.setText(SrcStringManager.SRC_cloud_tips_cozy);
            mCloudOpenTip.setTitleTopMargin(7);
            mCloudOpenTip.mContentTv.setText(SrcStringManager.SRC_playback_cloud_service_no_enable);
            mCloudOpenTip.setContentMargins(17, 30, 17, 45);
            mCloudOpenTip.mConfirmBtn.setText(SrcStringManager.SRC_service_map_Immediately_open);
            mCloudOpenTip.mCancelBtn.setText(SrcStringManager.SRC_cancel);
        }
        mCloudOpenTip.setClickListener(new CommonTipDialog.ClickListener() {
            @Override
            public void cancel(View view) {

            }

            @Override
            public void confirm(View view) {
                Bundle cloudServiceBundle = mEventConfigPresenter.getCloudServiceBundle();
                Intent intent = new Intent(requireContext(), CloudServiceActivityV2.class);
                intent.putExtra("uid_key", cloudServiceBundle.getString("uid_key"));
                intent.putExtra("channel", cloudServiceBundle.getInt("channel"));
                startActivityForResult(intent, REQUEST_CLOUD_STATUS);
            }

            @Override
            public void dismiss(boolean isCancel) {
                mEventConfigPresenter.setAlertCloudClose(false);
            }
        });

        if (!mCloudOpenTip.isShowing()) {
            mCloudOpenTip.show();
        }
    }

    /**
     * The text is formatted with the device name only when the dialog is first built.
     */
    private void showUsingOtherCard() {
        if (mOtherCardDialog == null) {
            mOtherCardDialog = new CommonTipDialog(getActivity());
            mOtherCardDialog.show();
            mOtherCardDialog.hideCancelBtn();
            mOtherCardDialog.mConfirmBtn.setText(SrcStringManager.SRC_newbie_guide_text_1);
            mOtherCardDialog.mContentTv.setText(String.format(getSourceString(SrcStringManager.SRC_devicelist_third_party_4G_cards_prompt),
                    mEventConfigPresenter.getDeviceName()));
        }
        if (!mOtherCardDialog.isShowing()) {
            mOtherCardDialog.show();
        }
    }

    /**
     * Measuring with 0, 0 (unspecified) gives the popup's natural size, and the popup is centred
     * over the anchor, 20 px above it. With the anchor at x 300 and width 100 and a popup width of
     * 200, x = 300 + 50 - 100 = 250. A handler post closes it after 3 s if it is still showing.
     */
    private void showAsTopWindow(final View anchor, String text) {
        View contentView = LayoutInflater.from(getActivity()).inflate(R.layout.toast_rectangle, null);
        ((TextView) contentView.findViewById(R.id.toast_msg)).setText(text);
        PopupWindow popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setOutsideTouchable(true);
        contentView.measure(0, 0);
        int popupHeight = contentView.getMeasuredHeight();
        int popupWidth = contentView.getMeasuredWidth();
        int[] location = new int[2];
        anchor.getLocationOnScreen(location);
        // 显示在锚点控件上方居中
        popupWindow.showAtLocation(anchor, Gravity.NO_GRAVITY, location[0] + anchor.getWidth() / 2 - popupWidth / 2,
                location[1] - popupHeight - 20);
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
     * Needs leave(), a non-empty timeline and no drag in progress. The config presenter builds the
     * page bundle from the mode and current time: null aborts, and non-cloud trial packages get a
     * toast instead. Play is stopped with its UI reset before the cloud or card download route
     * opens.
     */
    private void gotoDownload() {
        if (leave() && !mBinding.playbackTimeDtv.isBlockEmpty() && !mBinding.playbackTimeDtv.isMove()) {
            boolean isCloud = mEventControlPresenter.equals(mCloudEventControlPresenter);
            Bundle bundle = mEventConfigPresenter.configDownloadPage(isCloud,
                    mBinding.playbackTimeDtv.getCurrentTimeInSecond() * 1000L);
            if (bundle == null) {
                return;
            }
            if (!isCloud && mEventConfigPresenter.isIOTOnTrialPackage(false)) {
                JAToast2.makeText(getContext(), getText(SrcStringManager.SRC_free_trial_4G_download_video)).show();
                return;
            }
            if (mEventControlPresenter.stopPlay()) {
                mEventControlPresenter.stopAllRecord();
                if (!isCloud) {
                    showStopPlayState();
                    mEventControlPresenter.enableSound(false, true, false, false);
                }
                showPlayButton();
            }
            RouterUtil.build(isCloud ? "/ModuleMain/CloudVideoDownloadActivity"
                    : "/ModuleMain/TFCardVideoDownloadActivity").with(bundle).navigation();
        }
    }

    /**
     * 将日历中选择的时刻套用到指定日期上
     */
    private long obtainSpecifiedPlaybackTime(long playDateMillis) {
        // Returns 0 when no calendar time was picked. Both values are printed in GMT; if they
        // match, the date is returned unchanged. Otherwise the date part of playDate and the time
        // part of the pick are joined and parsed back in GMT, so YYYY-MM-DD 00:00:00 and a pick at
        // 14:30:00 give YYYY-MM-DD 14:30:00. After a parse failure mPlayTimeInSec is returned.
        if (mPlayTimeSelectInSec > 0) {
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
            format.setTimeZone(TimeZone.getTimeZone("GMT"));
            String selectTime = format.format(mPlayTimeSelectInSec * 1000L);
            format.setTimeZone(TimeZone.getTimeZone("GMT"));
            String playDate = format.format(playDateMillis);
            if (selectTime.equals(playDate)) {
                return playDateMillis;
            }
            try {
                String pendingTime = playDate.split(" ")[0] + " " + selectTime.split(" ")[1];
                format.setTimeZone(TimeZone.getTimeZone("GMT"));
                Date date = format.parse(pendingTime);
                if (date != null) {
                    return date.getTime();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return mPlayTimeInSec;
        }
        return 0;
    }

    /**
     * This playback page leaves the aspect, install-mode, panorama, channel, cruise, banner and
     * browser hooks of its view contracts empty.
     */
    @Override
    public void bindAspectFunction() {

    }

    @Override
    public void unbindInstallModeFunction() {

    }

    @Override
    public void bindPanoramaFunction() {

    }

    @Override
    public void unbindPanoramaFunction() {

    }

    /**
     * Reports this page as playback to the shared display code.
     */
    @Override
    public boolean isPlayback() {
        return true;
    }

    @Override
    public void bindChangeChannelFunction() {

    }

    @Override
    public void bindCruiseFunction() {

    }

    @Override
    public void unbindCruiseFunction() {

    }

    @Override
    public void showCloudBannerAd(View brand, View close) {

    }

    @Override
    public void clickBannerAd(ADInfo.DataBean bannerAD, int clickPosition) {

    }

    @Override
    public void closeCloudBannerAd() {

    }

    @Override
    public void showTFBannerAd(View brand, View close) {

    }

    @Override
    public void closeTFBannerAd() {

    }

    @Override
    public void onFunctionViewLayout(View v, FunctionViewInfo info, int position) {

    }

    @Override
    public boolean onFunctionViewTouch(View v, FunctionViewInfo info, int position, MotionEvent event) {
        return false;
    }

    @Override
    public void startBrowserWithIntent(Uri browserUri) {

    }

    /**
     * Tag of this fragment's own bridge; the overlay bridge uses "float".
     */
    @Override
    public String bridgeTag() {
        return "event";
    }

    @Override
    public void unbindCloudServiceFunction() {
        // 不需要执行任何操作
    }

    /**
     * 绑定云服务功能入口
     */
    @Override
    public void bindCloudServiceFunction() {
        // 不需要执行任何操作
    }

    /**
     * Every call first stops the progress poll and dismisses the progress dialog. A time-out or a
     * failed result shows the error tips, toFormat asks the user to initialise, and success shows
     * a toast.
     */
    @Override
    public void showTFCardForceFormatTips(boolean toFormat, boolean formatResult, boolean timeOut) {
        Log.d("LENSLINKAGE", "showTFCardForceFormatTips: " + toFormat + ", " + formatResult + ", " + timeOut);
        mTFCardFormatTime = 0;
        if (mHandler != null) {
            mHandler.removeMessages(TF_INIT_PROGRESS);
        }
        if (mTFCardFormatProgressDialog != null && mTFCardFormatProgressDialog.isShowing()) {
            mTFCardFormatProgressDialog.dismiss();
        }
        if (timeOut) {
            showTFCardFormatTips(true);
        } else {
            if (toFormat) {
                showTFCardFormatTips(false);
            } else {
                if (formatResult) {
                    JAToast2.makeText(getContext(), getString(SrcStringManager.SRC_deviceSetting_Initialization_succeeded)).show();
                } else {
                    showTFCardFormatTips(true);
                }
            }
        }
    }

    /**
     * Dismisses any loading dialog, builds the tips dialog once, then rewrites text, buttons and
     * listener for the case. The error case offers one button. The question case offers cancel and
     * initialise, and the progress dialog opens only when forceFormatTFCard returns true.
     */
    private void showTFCardFormatTips(boolean isError) {
        if (mTFCardFormatLoadingDialog != null && mTFCardFormatLoadingDialog.isShowing()) {
            mTFCardFormatLoadingDialog.dismiss();
        }

        if (mTFCardFormatTipsDialog == null) {
            mTFCardFormatTipsDialog = new CommonTipDialog(getContext());
            mTFCardFormatTipsDialog.setCanceledOnTouchOutside(false);
            mTFCardFormatTipsDialog.setCancelable(false);
            mTFCardFormatTipsDialog.show();
            mTFCardFormatTipsDialog.mTitleTv.setText(SrcStringManager.SRC_deviceSetting_Storage_Tips);
            mTFCardFormatTipsDialog.mTitleTv.setTextSize(14);
            mTFCardFormatTipsDialog.mTitleTv.setVisibility(View.VISIBLE);
            mTFCardFormatTipsDialog.setTitleTopMargin(28);
            mTFCardFormatTipsDialog.mConfirmBtn.setTextSize(14);
            mTFCardFormatTipsDialog.mConfirmBtn.setTextColor(getResources().getColor(R.color.src_c1));
            mTFCardFormatTipsDialog.setContentMargins(0, 12, 0, 28);
        }

        if (isError) {
            mTFCardFormatTipsDialog.mContentTv.setText(getString(SrcStringManager.SRC_deviceSetting_Initialization_failed) + "\n" +
                    getString(SrcStringManager.SRC_deviceSetting_open_storage_repair));
            mTFCardFormatTipsDialog.mContentTv.setTextSize(14);
            mTFCardFormatTipsDialog.hideCancelBtn();
            mTFCardFormatTipsDialog.mConfirmBtn.setText(SrcStringManager.SRC_newbie_guide_text_1);
            mTFCardFormatTipsDialog.setClickListener(new CommonTipDialog.ClickListener() {
                @Override
                public void cancel(View view) {

                }

                @Override
                public void confirm(View view) {

                }

                @Override
                public void dismiss(boolean isCancel) {

                }
            });
        } else {
            mTFCardFormatTipsDialog.mContentTv.setText(SrcStringManager.SRC_deviceSetting_memory_card);
            mTFCardFormatTipsDialog.mContentTv.setTextSize(14);
            mTFCardFormatTipsDialog.showCancelBtn();
            mTFCardFormatTipsDialog.mCancelBtn.setText(SrcStringManager.SRC_cancel);
            mTFCardFormatTipsDialog.mCancelBtn.setTextSize(14);
            mTFCardFormatTipsDialog.mCancelBtn.setTextColor(getResources().getColor(R.color.src_c83));
            mTFCardFormatTipsDialog.mConfirmBtn.setText(SrcStringManager.SRC_add_Initialization);
            mTFCardFormatTipsDialog.setClickListener(new CommonTipDialog.ClickListener() {
                @Override
                public void cancel(View view) {

                }

                @Override
                public void confirm(View view) {
                    boolean formatTFCard = mEventControlPresenter.forceFormatTFCard();
                    if (formatTFCard) {
                        showTFCardFormatProgressDialog();
                    }
                }

                @Override
                public void dismiss(boolean isCancel) {

                }
            });
        }

        if (!mTFCardFormatTipsDialog.isShowing()) {
            mTFCardFormatTipsDialog.show();
        }
    }

    /**
     * On a re-show the poll message is removed before it is sent again, so only one once-a-second
     * chain runs.
     */
    private void showTFCardFormatProgressDialog() {
        if (mTFCardFormatProgressDialog == null) {
            mTFCardFormatProgressDialog = new ProgressBarDialog(getContext());
            mTFCardFormatProgressDialog.show();
            mTFCardFormatProgressDialog.initTFInitView();
            // Closing the progress dialog cancels the format. Polling starts whenever the dialog
            // is shown.
            mTFCardFormatProgressDialog.setOnDismissListener(dialog -> mEventControlPresenter.cancelForceFormatTFCard());
            mHandler.sendEmptyMessage(TF_INIT_PROGRESS);
        }
        if (!mTFCardFormatProgressDialog.isShowing()) {
            mTFCardFormatProgressDialog.show();
            mHandler.removeMessages(TF_INIT_PROGRESS);
            mHandler.sendEmptyMessage(TF_INIT_PROGRESS);
        }
    }

    /**
     * Uses the active presenter with the close-recording message, and falls back to the base check
     * when no presenter is chosen.
     */
    @Override
    public boolean checkRecording() {
        if (mEventControlPresenter != null) {
            return mEventControlPresenter.checkRecording(getSourceString(SrcStringManager.SRC_preview_close_recording_operate));
        }
        return super.checkRecording();
    }

    /**
     * Only the on-trial package type shows overlay tips, as tips type 2; the device item is then
     * refreshed through updateDeviceItemAfterExit.
     */
    @Override
    public void showIOTOnTrialTips(DeviceWrapper deviceWrapper, int iotPackageType, String timeHintTips) {
        if (iotPackageType == X35LiveConfigContact.ON_TRIAL_PACKAGE_TYPE_NUM) {
            Bundle bundle = new Bundle();
            bundle.putString("iot_on_trail_show_tips", timeHintTips);
            bundle.putBoolean("iot_on_trail_show_tips_config", false);
            bundle.putInt("iot_on_trail_show_tips_TYPE", 2);
            ContactBridge.send(mFloatViewBridge, bundle);
            updateDeviceItemAfterExit();
        }
    }

    @Override
    public void hideIOTOnTrialTips(DeviceWrapper deviceWrapper, int iotPackageType, boolean hasStartTrail) {

    }

    /**
     * Starts or stops the overlay's trial countdown for tips type 2; changeIOT4GTrailTipsLocation
     * uses type 1.
     */
    private void controlIOT4GTrailTimeTips(boolean isPlay) {
        Bundle bundle = new Bundle();
        bundle.putBoolean("iot_on_trail_count", isPlay);
        bundle.putInt("iot_on_trail_show_tips_TYPE", 2);
        ContactBridge.send(mFloatViewBridge, bundle);
    }

    private void changeIOT4GTrailTipsLocation() {
        Bundle bundle = new Bundle();
        bundle.putInt("iot_on_trail_show_tips_TYPE", 1);
        bundle.putBoolean("iot_on_trail_tips_location_change", true);
        ContactBridge.send(mFloatViewBridge, bundle);
    }

    /**
     * Acts only in non-cloud mode after a trial time-out. It stops play with the flag set, clears
     * the counting and time-out tags and tells the overlay to reset, so a new drag, date or
     * calendar pick starts from a reset trial state.
     */
    private void changeIOTOnTrialStatus() {
        if (mEventControlPresenter.equals(mCommonEventControlPresenter) && (IOTOnTrialTipsTool.getDefault().getTipsTimeOutTag("preview_with_playback", false))) {
            mEventControlPresenter.stopPlay(true);
            IOTOnTrialTipsTool.getDefault().setTipsTimeCounting("preview_with_playback", false);
            IOTOnTrialTipsTool.getDefault().setTipsTimeOutTag("preview_with_playback", false);
            Bundle bundle = new Bundle();
            bundle.putBoolean("iot_on_trail_reset", true);
            ContactBridge.send(mFloatViewBridge, bundle);
        }
    }

    /**
     * Routes by the bundle from handleIOTRecharge, and does nothing when it is null. The
     * isLieJuStyle check comes first. Then from 24 opens the store route; from 22 opens it when a
     * uid exists and no recharge_url is set, and the official-account page otherwise. Any other
     * value opens the card manager.
     */
    private void goIOTStoreRecharge(int from) {
        Bundle cloudStoreBundle = mEventConfigPresenter.handleIOTRecharge();
        if (cloudStoreBundle != null) {
            int payFrom = cloudStoreBundle.getInt("from");
            if (JAODMManager.mJAODMManager.getJaMe().isLieJuStyle()) {
                startActivity(new Intent(requireContext(), X35DevSetting4gCardManagerActivity.class).putExtras(cloudStoreBundle));
            } else if (payFrom == 24) {
                RouterUtil.build("/ModuleMain/CloudStoreActivity03").with(cloudStoreBundle).navigation();
            } else if (payFrom == 22) {
                if (cloudStoreBundle.getString("uid_key") != null
                        && TextUtils.isEmpty(cloudStoreBundle.getString("recharge_url"))) {
                    RouterUtil.build("/ModuleMain/CloudStoreActivity03").with(cloudStoreBundle).navigation();
                } else {
                    startActivity(new Intent(requireContext(), OfficialAccountRechargeActivity.class).putExtras(cloudStoreBundle));
                }
            } else {
                startActivity(new Intent(requireContext(), X35DevSetting4gCardManagerActivity.class).putExtras(cloudStoreBundle));
            }
        }
    }

    /**
     * Shows the render loading state for the channel, then plays from the timeline's current
     * second.
     */
    @Override
    public void reconnectedAutoPlay() {
        mRenderPipe.showLoading(getChannel());
        mEventControlPresenter.startPlay(mBinding.playbackTimeDtv.getCurrentTimeInSecond());
    }

    /**
     * The failure callback is set before openMini is called. If the mini program cannot open, an
     * official-account URL opens that page, else a recharge URL opens the store route, else
     * nothing happens.
     */
    @Override
    public final void openMiniProgram(LTEAPI api, Bundle cloudStoreBundle) {
        WeChatMiniProgramUtil.getInstance().setCallback(new WeChatMiniProgramUtil.Callback() {
            @Override
            public void onFailed() {
                String rechargeUrl = api.getRechargeUrl();
                if (!TextUtils.isEmpty(api.getOfficialAccountRechargeUrl())) {
                    startActivity(new Intent(getContext(), OfficialAccountRechargeActivity.class).putExtras(cloudStoreBundle));
                } else if (!TextUtils.isEmpty(rechargeUrl)) {
                    RouterUtil.build("/ModuleMain/CloudStoreActivity03").with(cloudStoreBundle).navigation();
                }
            }
        });
        WeChatMiniProgramUtil.getInstance().openMini(getContext(), api.getRechargeMiniProgram().getConfig().getId(),
                api.getRechargeMiniProgram().getConfig().getPath());
    }

    /**
     * Re-queues the signal refresh one second ahead, so first frames in quick succession lead to a
     * single refresh.
     */
    private void checkShouldShowSignalWeakTips() {
        if (mHandler != null) {
            mHandler.removeMessages(99);
            mHandler.sendEmptyMessageDelayed(99, 1000);
        }
    }

    private void showBatteryOnFloat(String battery, int voltage, boolean outDoor) {
    }
}
