/*
 * Plays back recorded video for one device channel, from either the local card or cloud storage,
 * and drives the timeline, date list, function buttons and floating overlay around that playback.
 * Two event-control presenters share one interface, and mEventControlPresenter points at whichever
 * source is active; selectPlayMode, onContactAvailable and onCreateView swap it. A playback run
 * goes start(long, boolean) → presenter search → showSearchResult callback → startPlay, and the
 * view callbacks that follow update the timeline and overlay. The overlay is reached only through
 * ContactBridge bundles on mFloatViewBridge, and key names pair each request with its handler. A
 * main-looper Handler holds the delayed work under integer message codes, which onTimeBarStart,
 * channel changes and onDestroyView cancel.
 */
package com.bravora.modulemain.mvpdisplay.fragment;

import static android.app.Activity.RESULT_OK;
import static android.content.pm.ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
import static android.content.pm.ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE;
import static android.content.pm.ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED;

import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.animation.ValueAnimator;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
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
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.core.text.TextUtilsCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;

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
import com.bravora.commonutils.dialog.CommonCheckDialog;
import com.bravora.commonutils.dialog.CommonTipDialog;
import com.bravora.commonutils.dialog.ProgressBarDialog;
import com.bravora.commonutils.odm.JAODMManager;
import com.bravora.commonutils.odm.ReferConstant;
import com.bravora.commonutils.router.RouterUtil;
import com.bravora.commonutils.utils.DateUtil;
import com.bravora.commonutils.utils.DisplayUtil;
import com.bravora.commonutils.utils.IntentUtils;
import com.bravora.commonutils.utils.LanguageUtil;
import com.bravora.commonutils.utils.PermissionUtil;
import com.bravora.commonutils.weight.JAToast2;
import com.bravora.commonutils.weight.X35LoadingDialog;
import com.bravora.commonutils.weight.calendarview.Calendar;
import com.bravora.modulemain.R;
import com.bravora.modulemain.adapter.DisplayFunctionRecyclerAdapter;
import com.bravora.modulemain.adapter.X35PlayDateRecyclerAdapter;
import com.bravora.modulemain.databinding.MainFragmentEventCtrlLayoutX35Binding;
import com.bravora.modulemain.dialog.BuyCloudTipsPopupWindow;
import com.bravora.modulemain.dialog.CloudEquityTipsDialog;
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
import com.bravora.modulemain.x350.view.X35DevSettingGwTimeSettingActivity;
import com.bravora.modulesrc.SrcStringManager;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

/**
 * 事件控制
 */
public class X35EventControlFragment extends X35DisplayFragment<MainFragmentEventCtrlLayoutX35Binding> implements EventConfigContact.IView, EventControlContact.IView, ContactBridge.Bridge, DisplayFunctionRecyclerAdapter.FunctionViewStateListener, RadioGroup.OnCheckedChangeListener, X35PlayDateRecyclerAdapter.OnItemClickListener {

    // 事件配置
    private EventConfigContact.Presenter mEventConfigPresenter = new X35EventConfigPresenter();
    // 事件控制
    private EventControlContact.Presenter mEventControlPresenter;
    // 普通事件控制
    private final EventControlContact.Presenter mCommonEventControlPresenter = new CommonEventControlPresenter();
    // 云存事件控制
    private final EventControlContact.Presenter mCloudEventControlPresenter = new CloudEventControlPresenter();

    // 操作功能
    protected final List<FunctionViewInfo> mUsualFunctionList = new ArrayList<>();
    /**
     * initAdapter assigns both names to the same adapter instance, so updates through either one
     * reach the single horizontal function row.
     */
    private DisplayFunctionRecyclerAdapter mUsualFunctionAdapter, mFunctionAdapter;
    // 日期列表
    private X35PlayDateRecyclerAdapter mDateAdapter;
    // 缓存播放时间
    private int mPlayTimeInSec;

    // 日历选择的播放时间
    private int mPlayTimeSelectInSec;
    // 日期已选择，开始播放
    private int mDateChangePlayTimeInSec;
    /**
     * Starts true and is set true again by every start(long, boolean) and by each successful
     * same-day search. onConfigurationChanged clears it after the landscape handoff, and reads it
     * together with mSearchAndPlay to choose which date flag to send.
     */
    private boolean mHasDateChanged = true;
    // 搜索后已开始播放
    private boolean mSearchAndPlay;
    // 时间轴播放时间
    protected SimpleDateFormat mTimeFormat;

    // 是否支持通道切换
    private boolean mSupportChannelSwitch = false;

    /**
     * The same request code is used by both places that open CloudServiceActivityV2.
     * onActivityResult acts on it only together with RESULT_OK.
     */
    private static final int REQUEST_CLOUD_STATUS = 2;
    // TF卡格式化进度
    private static final int TF_INIT_PROGRESS = 4660;

    /**
     * Set in onRenderInit. start(long, true) reads its display mode and reconnectedAutoPlay shows
     * loading on it, so both need the render pipe to be initialised first.
     */
    private RenderPipe mRenderPipe;

    // 是否从保存状态重建
    private boolean mReCreate;

    // 来源
    private int mFromType;
    /**
     * Read from "message_display_tag", defaulting to -1. showNoTFCardWithBuyCloud schedules the
     * delayed buy-cloud tip only when this is 1 and mFromType is 7.
     */
    private int mFromTag;

    /**
     * Built on first use by showEnableMotionDialog and reused afterwards; onDestroyView dismisses
     * it and sets it to null.
     */
    private CommonTipDialog mEnableMotionDialog;
    /**
     * Created lazily by showBuyCloudTips. dismissBuyCloudTips sets it back to null, so the next
     * tip builds a fresh popup anchored to the all-recordings text.
     */
    private BuyCloudTipsPopupWindow mBuyCloudTipsPopupWindow;

    /**
     * mOperationCloudService turns true only when the cloud service page returns RESULT_OK.
     * mIsCloud copies the mode last applied by selectPlayMode while visible; trial checks, traffic
     * toasts and signal tips run only while it is false.
     */
    private boolean mOperationCloudService, mIsCloud;

    /**
     * Built once on first need and reused; onDestroyView dismisses it and drops the reference.
     */
    private CommonCheckDialog mNvrTimeSyncTipsDialog;

    /**
     * Lazily created by showUsingOtherCard, with the device name already formatted into its text.
     * It is dismissed, but not cleared, in onDestroyView.
     */
    private CommonTipDialog mOtherCardDialog;

    /**
     * Start of the current tap window for the hidden gesture in onPlayBackContentClicked; 0 after
     * the gesture fires, so the next tap opens a new window.
     */
    private long mStartClickTime;
    /**
     * Number of taps counted inside the current window; five or more reveals the total recording
     * time.
     */
    private int mClickCount;

    /**
     * Total-duration text built by showRecordDuration; stays null until the first search result or
     * channel reset computes it.
     */
    private String mRecordTotalTime;
    /**
     * Whether the overlay is showing the total time. The float bridge sets it from the
     * "record_total_time" key, so a null string there means hidden.
     */
    private boolean mIsRecordTotalTimeShow;
    /**
     * Message-replay mode, taken from the "msg_reply" argument. Most user navigation (timeline,
     * date, calendar, live, mode switch) turns it off, which stops end-of-clip handling in
     * showPlayTime.
     */
    private boolean mShowMsgReplay;
    /**
     * Start second of the message clip, copied from mPlayTimeInSec when the first same-day search
     * starts playing it. The float replay action restarts from here.
     */
    private int mMsgPlayTimeStartInSec;
    /**
     * End second of the message clip, from the matching event or else the last record.
     * showPlayTime stops playback when the timeline reaches exactly this second.
     */
    private int mMSgPlayTimeEndInSec;
    /**
     * Progress value handed to the progress dialog each tick and replaced by what it returns.
     * Ticking continues every 1000 ms until the value is 0, and showTFCardForceFormatTips resets
     * it to 0.
     */
    private float mTFCardFormatTime = 0;
    private CommonTipDialog mTFCardFormatTipsDialog;
    private X35LoadingDialog mTFCardFormatLoadingDialog;
    private ProgressBarDialog mTFCardFormatProgressDialog;
    private CloudEquityTipsDialog mPlaybackFastBuyCloudTipsDialog;

    /**
     * 通知浮窗列表状态
     */
    private final ContactBridge.Bridge mFloatViewBridge = new ContactBridge.Bridge() {
        // Handles every bundle that reaches the "float" bridge: overlay buttons ask for play,
        // pause, replay, message clip navigation, cruise, reconnect, storage actions, jump-back
        // time, trial counting and recharge. Each key is checked on its own, so one bundle may
        // trigger several actions in the order written. The return value is TRUE only when a play
        // or pause was requested, and null otherwise.
        @Override
        public Object onContactAvailable(Bundle bundle) {
            // Handled before the visibility check so the shown or hidden flag stays correct even
            // while another page is in front. A null value means the overlay hid the total time.
            if (bundle.containsKey("record_total_time")) {
                String time = bundle.getString("record_total_time");
                mIsRecordTotalTimeShow = time != null;
            }

            // Every key below acts only when this is the page the user sees; a hidden fragment
            // ignores overlay requests and returns null.
            if (!getUserVisibleHint()) {
                return null;
            }

            // Stays null unless "play_action" is present, so the sender can tell a handled play or
            // pause from a bundle without one.
            Boolean showSuccess = null;
            if (bundle.containsKey("play_action")) {
                boolean play = bundle.getBoolean("play_action");
                if (play) {
                    // Resumes from the second the timeline currently shows, not from where
                    // playback paused, so a drag made while paused is respected.
                    mEventControlPresenter.startPlay(mBinding.playbackTimeDtv.getCurrentTimeInSecond());
                } else {
                    mEventControlPresenter.pausePlay();
                }
                showSuccess = true;
                // The trial time counter on the overlay is started or stopped to match the play or
                // pause request.
                controlIOT4GTrailTimeTips(play);
            }

            // Replay runs the full search-and-play flow again from mPlayTimeInSec, or from local
            // now when that is 0, and then clears any overlay prompt.
            if (bundle.containsKey("bundle_replay_action") && bundle.getBoolean("bundle_replay_action")) {
                start();
                showPlayPromptOnFloat(null);
            }

            if (bundle.containsKey("bundle_play_msg_replay") && bundle.getBoolean("bundle_play_msg_replay")) {
                // Plays the message clip again from its recorded start. The second argument true
                // is the same flag that the message-next branch passes for the card presenter.
                mEventControlPresenter.startPlay(mMsgPlayTimeStartInSec, true);
                showPlayPromptOnFloat(null);
            }

            if (bundle.containsKey("bundle_play_msg_next") && bundle.getBoolean("bundle_play_msg_next")) {
                mShowMsgReplay = false;
                // The cloud presenter moves to its next event. The card presenter instead seeks to
                // the end second of the clip, which is where the following recording continues.
                if (mEventControlPresenter.equals(mCloudEventControlPresenter)) {
                    mEventControlPresenter.playNext();
                } else {
                    mEventControlPresenter.startPlay(mMSgPlayTimeEndInSec, true);
                }
                showPlayPromptOnFloat(null);
            }

            if (bundle.containsKey("cruise_opt")) {
                if (bundle.getBoolean("cruise_opt")) {
                    // The toast appears only when startCruise reports that cruising actually
                    // began.
                    if (mEventControlPresenter.startCruise()) {
                        showToast(SrcStringManager.SRC_preview_turn_on_auto_cruise);
                    }
                } else {
                    mEventControlPresenter.stopCruise();
                }
            }

            if (bundle.containsKey("play_prompt_conn") && bundle.getBoolean("play_prompt_conn")) {
                showPlayPromptOnFloat(null);
                // The prompt is cleared before reconnecting so the overlay does not keep showing
                // the network error while the new connection is made.
                mEventControlPresenter.reconnectAndPlay(mBinding.playbackTimeDtv.getCurrentTimeInSecond());
            }

            if (bundle.containsKey("bundle_show_tfcard_or_cloud_error_click")) {
                // Click types 1 to 5 come from the overlay's storage error prompt: 1 opens card
                // settings, 2 to 4 open cloud pages, 5 shows the other-card dialog. Any other
                // value does nothing.
                int clickType = bundle.getInt("bundle_show_tfcard_or_cloud_error_click");
                switch (clickType) {
                    case 1:
                        mEventControlPresenter.gotoTfCardSetting();
                        break;
                    case 2:
                    case 3:
                    case 4:
                        // Types 2, 3 and 4 all check this first. An LTE device that disables other
                        // cards shows the other-card dialog and opens none of the cloud pages.
                        if (mEventConfigPresenter.isLTEDevDisableOtherCard()) {
                            showUsingOtherCard();
                            break;
                        }
                        switch (clickType) {
                            case 2:
                                mEventConfigPresenter.gotoCloudMigrateIfCan();
                                break;
                            case 3:
                                mEventConfigPresenter.gotoCloudStoreIfCan();
                                break;
                            case 4:
                                // Uid and channel are copied from the config presenter's bundle.
                                // The page's result comes back through onActivityResult under
                                // REQUEST_CLOUD_STATUS.
                                Bundle serviceBundle = mEventConfigPresenter.getCloudServiceBundle();
                                Intent intent = new Intent(requireContext(), CloudServiceActivityV2.class);
                                intent.putExtra("uid_key", serviceBundle.getString("uid_key"));
                                intent.putExtra("channel", serviceBundle.getInt("channel"));
                                startActivityForResult(intent, REQUEST_CLOUD_STATUS);
                                break;
                        }

                        break;
                    case 5:
                        showUsingOtherCard();
                        break;
                }
            }

            if (bundle.containsKey("play_back_to_time")) {
                int backToDayTime = bundle.getInt("play_back_to_time");
                // Both are null-checked because this bundle can arrive around view teardown. The
                // timeline is moved first, then playback is stopped and restarted at the jump-back
                // second.
                if (mBinding.playbackTimeDtv != null && mEventControlPresenter != null) {
                    mBinding.playbackTimeDtv.setCurrentTime(backToDayTime);
                    mEventControlPresenter.stopPlay();
                    mEventControlPresenter.startPlay(backToDayTime);
                }
            }

            if (bundle.containsKey("iot_on_trail_count_play") && bundle.getBoolean("iot_on_trail_count_play")) {
                showPlayPromptOnFloat(null);
                // Clearing the timeout tag lets card playback run again under the trial before
                // play restarts at the timeline second.
                IOTOnTrialTipsTool.getDefault().setTipsTimeOutTag("preview_with_playback", false);
                mEventControlPresenter.startPlay(mBinding.playbackTimeDtv.getCurrentTimeInSecond());
            }

            if (bundle.containsKey("iot_on_trail_count_timeout")) {
                // A trial timeout matters only for card playback; in cloud mode the bundle is
                // ignored.
                if (!mIsCloud) {
                    int iotCanUseTime = mEventConfigPresenter.getIOTOnTrialCanUseTime();
                    Bundle bundle1 = new Bundle();
                    bundle1.putBoolean("play_btn", false);
                    // With 0 or fewer uses left, the exhausted text is sent. Otherwise the literal
                    // "iot_on_trail_count_timeout" is prepended to the trial-over text with the
                    // count formatted in; for 3 uses left it carries "3".
                    if (iotCanUseTime <= 0) {
                        bundle1.putString("play_error", getSourceString(SrcStringManager.SRC_devicelist_number_trial_been_exhausted));
                    } else {
                        bundle1.putString("play_error", "iot_on_trail_count_timeout" + getString(SrcStringManager.SRC_preview_trial_playback_over, iotCanUseTime + ""));
                    }
                    ContactBridge.send(mFloatViewBridge, bundle1);
                    IOTOnTrialTipsTool.getDefault().setTipsTimeOutTag("preview_with_playback", true);
                    // Posted to the main handler so recording stops, functions disable and
                    // playback pauses after this bundle has been processed. The handler is null
                    // after onDestroyView, and then the whole step is skipped.
                    if (mHandler != null) {
                        mHandler.post(() -> {
                            if (mEventControlPresenter != null) {
                                mEventControlPresenter.stopRecord(false);
                            }
                            if (!mUsualFunctionList.isEmpty()) {
                                // All function buttons are disabled first, and then only the
                                // service-switch button is re-enabled, so the user can still leave
                                // trial playback.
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
                // Defaults to 0 when the key is present without an int; the tag is passed on to
                // the recharge routing.
                int iot_tag = bundle.getInt("iot_on_trail_recharge", 0);
                goIOTStoreRecharge(iot_tag);
            }

            if (bundle.containsKey("play_error")) {
                // Only type 5 is acted on here, mirroring click type 5 above; other play_error
                // ints are ignored.
                int showType = bundle.getInt("play_error");
                if (showType == 5) {
                    showUsingOtherCard();
                }
            }
            return showSuccess;
        }

        @Override
        public String bridgeTag() {
            return "float";
        }
    };

    /**
     * Runs on the main looper, so every code here touches views safely from posted or delayed
     * messages. 33 settles a timeline drag, 44 clears the moving-time label, 55 plays the next
     * event, 66 shows the buy-cloud tip, 77 checks trial info, 88 shows the traffic toast,
     * TF_INIT_PROGRESS ticks the format progress, and 99 refreshes the signal.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            // Sent 1000 ms after a timeline drag stops, carrying whether the drag crossed into
            // another day. A new drag start removes it, so only a drag that rests for a full
            // second acts.
            if (msg.what == 33) {
                if (mShowMsgReplay) {
                    mShowMsgReplay = false;
                }
                changeIOTOnTrialStatus();
                // The payload is the Boolean that onTimeBarMoveStop put into obj.
                final boolean dateChanged = (boolean) msg.obj;
                // On a new day, the timeline second is saved as mDateChangePlayTimeInSec and the
                // day is searched again without schedule loading. showSearchResult then plays from
                // that second when no calendar time was chosen.
                if (dateChanged) {
                    mDateChangePlayTimeInSec = mBinding.playbackTimeDtv.getCurrentTimeInSecond();
                    start(mBinding.playbackTimeDtv.getCurrentTimeInMillis(), false);
                    mEventControlPresenter.stopRecord(false);
                } else {
                    mEventControlPresenter.stopPlay();
                    // On the same day the current stream is stopped and restarted at the timeline
                    // second. The card presenter uses the one-argument startPlay and the cloud
                    // presenter the two-argument one. Only a successful start refreshes the
                    // overlay's fast-play flag and clears its prompt.
                    if (mEventControlPresenter.equals(mCommonEventControlPresenter) ? mEventControlPresenter.startPlay(mBinding.playbackTimeDtv.getCurrentTimeInSecond()) : mEventControlPresenter.startPlay(mBinding.playbackTimeDtv.getCurrentTimeInSecond(), true)) {
                        FunctionViewInfo replayView = mViewHelper.getFunctionView(DisplayFunctionViewHelper.FUNCTION_FAST_REPLAY);
                        if (replayView.isPressed() && mUsualFunctionList.contains(replayView)) {
                            sendReplayState(true);
                        }
                        showPlayPromptOnFloat(null);
                    }
                }
            } else if (msg.what == 44) {
                // Clears the moving-time label 1000 ms after the last updateTimeText call; each
                // timeline move removes the pending 44 first, so the label stays during a drag.
                Bundle bundle = new Bundle();
                bundle.putString("timebar_move_time", null);
                ContactBridge.send(mFloatViewBridge, bundle);
            } else if (msg.what == 55) {
                mEventControlPresenter.playNext();
            } else if (msg.what == 66) {
                // Shows the buy-cloud tip only when the config presenter's daily check allows it;
                // this message is scheduled only by showNoTFCardWithBuyCloud.
                if (mEventConfigPresenter != null && mEventConfigPresenter.checkTodayShouldShowBuyCloudTips()) {
                    showBuyCloudTips();
                }
            } else if (msg.what == 77) {
                mEventConfigPresenter.checkIOTOnTrialInfo();
            } else if (msg.what == 88) {
                // Checked on each delivery. Once the toast is due, any other pending 88 is removed
                // so the overlay is told only once.
                if (mEventConfigPresenter.shouldShowUseTraffic2MinToast()) {
                    if (mHandler != null) {
                        mHandler.removeMessages(88);
                    }
                    Bundle bundle = new Bundle();
                    bundle.putBoolean("enable_4G_use_too_fast_tips", true);
                    ContactBridge.send(mFloatViewBridge, bundle);
                }
            } else if (msg.what == TF_INIT_PROGRESS) {
                if (mTFCardFormatProgressDialog != null) {
                    // The dialog returns the next progress value. While that value is non-zero the
                    // tick is scheduled again 1000 ms later; showTFCardForceFormatTips ends the
                    // loop by zeroing it and removing the message.
                    mTFCardFormatTime = mTFCardFormatProgressDialog.handleTFFormatProgress(mTFCardFormatTime);
                }
                if (mTFCardFormatTime != 0) {
                    mHandler.sendEmptyMessageDelayed(TF_INIT_PROGRESS, 1000);
                }
            } else if (msg.what == 99) {
                if (mIDisplayView != null) {
                    // Passes false here; onStop and the switch to cloud pass true instead.
                    mIDisplayView.refreshDeviceSignalStatus(false);
                }
            }
        }
    };

    private final BroadcastReceiver mDeviceNetWorkChangeReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // The receiver is registered in init only for the local "net_work_change" action, and
            // this check drops anything else, including a null intent.
            if (intent == null || !"net_work_change".equals(intent.getAction())) {
                return;
            }
            String netWorkState = intent.getStringExtra("current_net_work");
            // Any state other than "Gsm", including a missing extra, queues a trial-info check
            // through message 77.
            if (mHandler != null && !"Gsm".equals(netWorkState)) {
                // 非2G网络时检查IoT试用信息
                mHandler.sendEmptyMessage(77);
            }
        }
    };

    /**
     * 更换数据源，放在bindView前面
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Restores which source was active before recreation: saved 2 picks cloud, 1 picks card,
        // and anything else leaves the presenter null. mReCreate makes onViewCreated apply the
        // full mode switch once the views exist. Fast replay is bound here because binding changes
        // the function list before the views are built.
        if (savedInstanceState != null) {
            int eventType = savedInstanceState.getInt("event_type", -1);
            if (2 == eventType) {
                mEventControlPresenter = mCloudEventControlPresenter;
                mReCreate = true;
                bindFastReplayFunction();
            } else if (1 == eventType) {
                mEventControlPresenter = mCommonEventControlPresenter;
                mReCreate = true;
                //只有低功耗设备才显示 倍速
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
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The flag is cleared first so the mode is applied only once per recreation.
        // selectPlayMode re-runs the leave check, the UI reset and start for the restored source.
        if (mReCreate) {
            mReCreate = false;
            selectPlayMode(mCloudEventControlPresenter.equals(mEventControlPresenter));
        }
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // Stored as 2 for cloud and 1 otherwise, which is also 1 when no presenter is selected
        // yet; onCreateView reads the same values back.
        outState.putInt("event_type", mCloudEventControlPresenter.equals(mEventControlPresenter) ? 2 : 1);
    }

    @Override
    public void setArguments(Bundle args) {
        super.setArguments(args);
        if (args != null) {
            mFromType = args.getInt("from", 0);
            // Start second for playback, read as an int with default 0. A value of 0 makes start()
            // fall back to the local wall clock.
            mPlayTimeInSec = args.getInt("timestamp");
            mFromTag = args.getInt("message_display_tag", -1);
            mShowMsgReplay = args.getBoolean("msg_reply", false);

            // 首次创建，需配置参数
            if (mEventControlPresenter == null) {
                // Arguments reach all three presenters only before any presenter has been chosen,
                // so a later setArguments call after a mode switch does not reconfigure them.
                mEventConfigPresenter.setArguments(args);
                mCommonEventControlPresenter.setArguments(args);
                mCloudEventControlPresenter.setArguments(args);
            }
        }
    }

    @NonNull
    @Override
    protected MainFragmentEventCtrlLayoutX35Binding bindView(LayoutInflater inflater, ViewGroup container, boolean attachToRoot) {
        // The binding is inflated with the fragment's own inflater and is not attached to the
        // container.
        return MainFragmentEventCtrlLayoutX35Binding.inflate(getLayoutInflater(), container, false);
    }

    @Override
    protected void addPresenters() {
        // All three presenters are registered regardless of which source is active, so the
        // inactive one stays available for an instant switch.
        addToPresenters(mEventConfigPresenter);
        addToPresenters(mCommonEventControlPresenter);
        addToPresenters(mCloudEventControlPresenter);
    }

    @Override
    protected void init() {
        // initView runs first because it builds mUsualFunctionAdapter, which configFunction and
        // bindAdapter2View below rely on.
        initView();

        // Timeline seconds already include the local zone offset, so formatting in GMT prints
        // local clock time; 3661000 ms prints "01:01:01".
        mTimeFormat = new SimpleDateFormat("HH:mm:ss", Locale.ENGLISH);
        mTimeFormat.setTimeZone(TimeZone.getTimeZone("GMT"));

        mEventConfigPresenter.configFunction();

        // 渲染画面已创建时才选择通道
        if (isSurfaceCreated()) {
            // Channel selection runs here only when the render surface already exists.
            onSelectScreenChanged(false, 0, getChannel());
        }

        // Both bridges are registered here and unregistered in onDestroyView, so bundles reach
        // this fragment only while its view exists.
        ContactBridge.register(this);
        ContactBridge.register(mFloatViewBridge);

        // Shows the controls without enabling playback, so the enabled branch that would call
        // start() is skipped.
        setEnabled(true, false);
        mViewHelper.bindAdapter2View(mUsualFunctionAdapter);

        IntentFilter filter = new IntentFilter("net_work_change");
        // Pairs with the unregister call in onDestroyView.
        LocalBroadcastManager.getInstance(getContext().getApplicationContext()).registerReceiver(mDeviceNetWorkChangeReceiver, filter);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Lifecycle calls are forwarded to the active presenter only while this is the visible
        // page.
        if (getUserVisibleHint()) {
            if (mEventControlPresenter != null) {
                mEventControlPresenter.onResume();
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (getUserVisibleHint()) {
            if (mEventControlPresenter != null) {
                // pausePlay returns true only if something was actually paused. Only then are
                // recordings stopped and the play button shown. Card playback additionally shows
                // the stopped state and turns sound off.
                if (mEventControlPresenter.pausePlay()) {
                    mEventControlPresenter.stopAllRecord();
                    if (mEventControlPresenter.equals(mCommonEventControlPresenter)) {
                        showStopPlayState();
                        mEventControlPresenter.enableSound(false, true);
                    }
                    showPlayButton();
                }

                mEventControlPresenter.onPause();

                // Fast replay is switched off on pause and the presenter is told to return to
                // normal mode, so a resumed playback starts at normal speed.
                FunctionViewInfo replayView = mViewHelper.getFunctionView(DisplayFunctionViewHelper.FUNCTION_FAST_REPLAY);
                if (replayView.isPressed() && mUsualFunctionList.contains(replayView)) {
                    mViewHelper.setPressStatus(replayView, false, false);
                    mViewHelper.setPressStatus(94, false, false);
                    replayMode(false, true);
                }
                if (mShowMsgReplay) {
                    mShowMsgReplay = false;
                }
            }
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        dismissBuyCloudTips();

        // Pending traffic-toast and signal messages are dropped, and the signal view is refreshed
        // with true, the same as the switch to cloud mode.
        if (mHandler != null) {
            mHandler.removeMessages(88);
            mHandler.removeMessages(99);
        }
        if (mIDisplayView != null) {
            mIDisplayView.refreshDeviceSignalStatus(true);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }


    /**
     * 清除handler、弹框、控件
     */
    @Override
    public void onDestroyView() {
        // The receiver and trial tags are reset first, then both bridges are unregistered, before
        // the handler and dialogs are torn down.
        LocalBroadcastManager.getInstance(getContext()).unregisterReceiver(mDeviceNetWorkChangeReceiver);
        IOTOnTrialTipsTool.getDefault().setTipsTimeOutTag("preview_with_playback", false);
        IOTOnTrialTipsTool.getDefault().setTipsTimeCounting("preview_with_playback", false);
        ContactBridge.unregister(this);
        ContactBridge.unregister(mFloatViewBridge);
        if (mHandler != null) {
            // Every pending message and runnable is removed and the handler is set to null; the
            // code elsewhere checks mHandler for null before posting.
            mHandler.removeCallbacksAndMessages(null);
            mHandler = null;
        }
        if (getUserVisibleHint()) {
            // Only cloud playback is stopped here, and only when this fragment was the visible
            // page.
            if (mEventControlPresenter != null && mEventControlPresenter.equals(mCloudEventControlPresenter)) {
                mEventControlPresenter.stopPlay();
            }
        }
        if (mOtherCardDialog != null && mOtherCardDialog.isShowing()) {
            mOtherCardDialog.dismiss();
        }
        if (mNvrTimeSyncTipsDialog != null) {
            if (mNvrTimeSyncTipsDialog.isShowing()) {
                mNvrTimeSyncTipsDialog.dismiss();
            }
            mNvrTimeSyncTipsDialog = null;
        }
        if (mTFCardFormatTipsDialog != null) {
            if (mTFCardFormatTipsDialog.isShowing()) {
                mTFCardFormatTipsDialog.dismiss();
            }
            mTFCardFormatTipsDialog = null;
        }

        if (mTFCardFormatLoadingDialog != null) {
            if (mTFCardFormatLoadingDialog.isShowing()) {
                mTFCardFormatLoadingDialog.dismiss();
            }
            mTFCardFormatLoadingDialog = null;
        }

        if (mPlaybackFastBuyCloudTipsDialog != null) {
            if (mPlaybackFastBuyCloudTipsDialog.isShowing()) {
                mPlaybackFastBuyCloudTipsDialog.dismiss();
            }
            mPlaybackFastBuyCloudTipsDialog = null;
        }

        if (mEnableMotionDialog != null) {
            if (mEnableMotionDialog.isShowing()) {
                mEnableMotionDialog.dismiss();
            }
            mEnableMotionDialog = null;
        }
        // The buy-cloud popup is dismissed and cleared before super tears down the view it is
        // anchored to.
        dismissBuyCloudTips();
        super.onDestroyView();
    }

    /**
     * Builds the adapters, sets static texts, wires click and timeline listeners, and sets up the
     * scale-arrow animation.
     */
    private void initView() {
        initAdapter();

        mBinding.playbackEventType1Tv.setText(SrcStringManager.SRC_playback_Screen_movement);
        mBinding.playbackEventType2Tv.setText(SrcStringManager.SRC_alarm_someone_show);
        mBinding.displayLiveTv.setText(SrcStringManager.SRC_playback_Live_view);
        mBinding.playbackTotalTv.setVisibility(View.VISIBLE);
        mBinding.playbackTotalTv.setClickable(false);
        // The all-recordings entry starts disabled and dimmed; showSearchResult enables it once
        // blocks exist, and every reset dims it again.
        mBinding.playbackTotalTv.setAlpha(0.7f);
        mBinding.playbackTotalTv.setText(SrcStringManager.SRC_playback_View_all_playbacks);

        mBinding.displayFunctionControlRv.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        mBinding.displayFunctionControlRv.setAdapter(mUsualFunctionAdapter);

        // A reversed horizontal layout places position 0 at the far edge, and scrollToPosition(0)
        // below shows that end first.
        mBinding.playbackDateRv.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, true));
        mBinding.playbackDateRv.setAdapter(mDateAdapter);
        // Posted so the list has a measured width when enablePortraitSpecialMode reads it. The
        // binding check covers a view destroyed before the post runs.
        mBinding.playbackDateRv.post(() -> {
            if (mBinding.playbackDateRv == null) {
                return;
            }
            mDateAdapter.enablePortraitSpecialMode(mBinding.playbackDateRv.getWidth());
            mDateAdapter.appendData();
            mBinding.playbackDateRv.scrollToPosition(0);
        });

        mBinding.displayLiveLl.setOnClickListener(this::onLiveClicked);
        mBinding.playbackTotalTv.setOnClickListener(this::onAllRecClicked);
        mBinding.playbackContentFl.setOnClickListener(view -> onPlayBackContentClicked());
        mBinding.playbackExpireTipsLl.setOnClickListener(this::clickCloudExpire);
        mBinding.playbackCloudCloseTipsOpenTv.setOnClickListener(this::onCloudCloseGotoOpenClicked);

        // Under a right-to-left locale the live button uses the right-rounded background.
        if (TextUtilsCompat.getLayoutDirectionFromLocale(Locale.getDefault()) == View.LAYOUT_DIRECTION_RTL) {
            mBinding.displayLiveLl.setBackgroundResource(R.drawable.shape_corner_right);
        }

        // When the card presenter reports another card in use, the live button is dimmed and
        // disabled.
        if (mCommonEventControlPresenter.isUsingOtherCard()) {
            mBinding.displayLiveLl.setAlpha(0.5f);
            mBinding.displayLiveLl.setEnabled(false);
        }

        // 显示time
        mBinding.playbackTimeDtv.setOnTimeBarMoveListener(new DateTimeBarViewScale.OnTimeBarMoveListener() {
            @Override
            public void onTimeBarStart(int startTimeInSec) {
                removeDelayRunnable();
                if (mEventControlPresenter != null) {
                    final List<EventProperty> properties = mEventControlPresenter.getRecords();
                    if (properties != null && !properties.isEmpty()) {
                        if (!isPlayButtonShowing()) {
                            showStopPlayState();
                        }
                    }
                    if (mEventControlPresenter.equals(mCommonEventControlPresenter)) {
                        mEventControlPresenter.enableSound(false, false);
                    }
                }
            }

            @Override
            public void onTimeBarMove(int currentTimeInSec) {
                if (mHandler != null) {
                    mHandler.removeMessages(44);
                }
                if (mEventControlPresenter != null) {
                    if (mEventControlPresenter.equals(mCommonEventControlPresenter) && mEventControlPresenter.isThirdDevice("2")) {
                        mEventControlPresenter.stopPlay();
                        hideErrorPrompt();
                        showStopPlayState();
                        mViewHelper.updateAdapterData(mUsualFunctionAdapter, mUsualFunctionList, true);
                    } else {
                        // The trial timeout tag is read only for card playback; cloud playback
                        // always passes false.
                        final boolean iotLocalTimeOut = mEventControlPresenter.equals(mCommonEventControlPresenter) ? IOTOnTrialTipsTool.getDefault().getTipsTimeOutTag("preview_with_playback", false) : false;
                        if (mEventControlPresenter.stopPlay(iotLocalTimeOut)) {
                            showStopPlayState();
                            mViewHelper.updateAdapterData(mUsualFunctionAdapter, mUsualFunctionList, true);
                        }
                    }
                }
                // Timeline seconds are converted to milliseconds for the GMT time formatter.
                updateTimeText((long) currentTimeInSec * 1000);
            }

            @Override
            public void onTimeBarMoveStop(boolean dateChange) {
                // A pooled message with code 33 carries the date-changed Boolean; the handler acts
                // on it 1000 ms later unless a new drag removes it.
                Message msg = Message.obtain();
                msg.what = 33;
                msg.obj = Boolean.valueOf(dateChange);
                if (mHandler != null) {
                    mHandler.sendMessageDelayed(msg, 1000);
                }
            }

            @Override
            public void onTimeBarScale(int progress, boolean userTouch) {

            }
        });

        // 缩放
        mBinding.playbackTimeDtv.setOnScaleChangeListener(zoomIn -> {
            // The arrows swap direction with the zoom state. Each arrow then slides 100 px and
            // fades out over 1000 ms.
            mBinding.scaleImgLeftIv.setImageResource(zoomIn ? R.mipmap.playback_timeline_arrow_left : R.mipmap.playback_timeline_arrow_right);
            mBinding.scaleImgRightIv.setImageResource(zoomIn ? R.mipmap.playback_timeline_arrow_right : R.mipmap.playback_timeline_arrow_left);


            // Zooming in moves the left arrow from 0 to -100 and the right from 0 to 100; zooming
            // out runs from ±100 back to 0.
            PropertyValuesHolder pvhX3 = PropertyValuesHolder.ofFloat("translationX", zoomIn ? 0 : -100, zoomIn ? -100 : 0);
            PropertyValuesHolder pvhX4 = PropertyValuesHolder.ofFloat("translationX", zoomIn ? 0 : 100, zoomIn ? 100 : 0);

            PropertyValuesHolder pvhY = PropertyValuesHolder.ofFloat("alpha", 1f, 0f);
            PropertyValuesHolder pvhY2 = PropertyValuesHolder.ofFloat("alpha", 1f, 0f);
            ValueAnimator objectAnimator1 = ObjectAnimator.ofPropertyValuesHolder(
                    mBinding.scaleImgLeftIv, pvhX3, pvhY);
            ValueAnimator objectAnimator2 = ObjectAnimator.ofPropertyValuesHolder(
                    mBinding.scaleImgRightIv, pvhX4, pvhY2);
            //动画的持续时间，执行多久？
            objectAnimator1.setDuration(1000);
            objectAnimator1.start();
            //动画的持续时间，执行多久？
            objectAnimator2.setDuration(1000);
            objectAnimator2.start();
        });
        mBinding.playbackCloudRecordRb.setText(SrcStringManager.SRC_playback_storage_simplify);
        mBinding.playbackTfRecordRb.setText(SrcStringManager.SRC_playback_Card_storage_simplify);
        // Mode changes made by tapping or by setChecked both land in onCheckedChanged.
        mBinding.playbackRecordTypeRg.setOnCheckedChangeListener(this);

    }

    /**
     * Sends the formatted time to the overlay and schedules message 44 to clear it after 1000 ms.
     * Nothing is sent in landscape.
     */
    private void updateTimeText(long timeInMillis) {
        if (isLandscapeDisplay()) {
            // 横屏不用显示
            return;
        }
        String time = mTimeFormat.format(timeInMillis);
        Bundle bundle = new Bundle();
        bundle.putString("timebar_move_time", time);
        ContactBridge.send(mFloatViewBridge, bundle);

        Message msg = new Message();
        msg.what = 44;
        if (mHandler != null) {
            mHandler.sendMessageDelayed(msg, 1000);
        }
    }

    private void initAdapter() {
        // 固定宽度
        int spaceWidth = mIDisplayView.getScreenSize().getWidth();

        FunctionViewInfo downloadView = mViewHelper.getFunctionView(DisplayFunctionViewHelper.FUNCTION_PLAYBACK_DOWNLOAD);
        // Items are added in the order download, sound, snapshot, record and full screen, which
        // becomes their order in the function row. The absent check keeps a second init from
        // duplicating them.
        addUsualFunctionIfAbsent(downloadView);

        FunctionViewInfo voiceView = mViewHelper.getFunctionView(DisplayFunctionViewHelper.FUNCTION_SOUND);
        if (mIDisplayView != null) {
            // The sound state comes from the cloud presenter's saved preference, and keys 27 and
            // 28 are both given the display's resulting sound status.
            mIDisplayView.updateSoundStatus(mCloudEventControlPresenter.isEnableEventSound());
            mViewHelper.setPressStatus(27, mIDisplayView.getSoundStatus(), false);
            mViewHelper.setPressStatus(28, mIDisplayView.getSoundStatus(), false);
        }
        addUsualFunctionIfAbsent(voiceView);

        FunctionViewInfo screenshotView = mViewHelper.getFunctionView(DisplayFunctionViewHelper.FUNCTION_SNAPSHOT);
        addUsualFunctionIfAbsent(screenshotView);

        FunctionViewInfo videoView = mViewHelper.getFunctionView(DisplayFunctionViewHelper.FUNCTION_RECORD);
        addUsualFunctionIfAbsent(videoView);

        FunctionViewInfo scaleScreenView = mViewHelper.getFunctionView(DisplayFunctionViewHelper.FUNCTION_FULL_SCREEN);
        addUsualFunctionIfAbsent(scaleScreenView);

        mUsualFunctionAdapter = new DisplayFunctionRecyclerAdapter(getContext());
        mUsualFunctionAdapter.setViewType(5);
        mUsualFunctionAdapter.setSameMarginLayout(2, spaceWidth);
        mUsualFunctionAdapter.setFunctionViewStateListener(this);
        mUsualFunctionAdapter.setData(mUsualFunctionList);
        // Both names refer to the same instance after this line.
        mFunctionAdapter = mUsualFunctionAdapter;
        mDateAdapter = new X35PlayDateRecyclerAdapter(getContext());
        mDateAdapter.setOnItemClickListener(this);

    }

    /**
     * contains uses FunctionViewInfo.equals, so an equal item already in the list is not added
     * again.
     */
    private void addUsualFunctionIfAbsent(FunctionViewInfo info) {
        if (!mUsualFunctionList.contains(info)) {
            mUsualFunctionList.add(info);
        }
    }

    /**
     * On a switch to landscape while visible, sends the landscape side a sticky bundle with mode,
     * time, scale and date state, applies optional full screen, and clears the cruise and time
     * labels. Every orientation change, landscape or not, is then forwarded to the active
     * presenter.
     */
    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            if (getUserVisibleHint()) {
                if (mEventControlPresenter != null) {
                    Bundle bundle = new Bundle();
                    // Mode 1 is card and 2 is cloud, the same coding that onContactAvailable and
                    // onSaveInstanceState use.
                    bundle.putInt("event_type", mEventControlPresenter.equals(mCommonEventControlPresenter) ? 1 : 2);
                    bundle.putInt("event_time", mBinding.playbackTimeDtv.getCurrentTimeInSecond());
                    bundle.putFloat("event_scale", mBinding.playbackTimeDtv.getProgress());
                    // If the date changed and no search has started playback yet, the landscape
                    // side is asked to play after loading. Otherwise it only receives whether the
                    // date changed.
                    if (mHasDateChanged && !mSearchAndPlay) {
                        bundle.putBoolean("event_date_changed_with_play", true);
                    } else {
                        bundle.putBoolean("event_date_changed", mHasDateChanged);
                    }
                    ContactBridge.sendByStick(this, bundle);
                    // 横屏默认全屏
                    if (HabitCache.isEnableLandFullScreen()) {
                        mEventControlPresenter.switchFullScreen();
                        FunctionViewInfo fullScreenView = mViewHelper.getFunctionView(DisplayFunctionViewHelper.FUNCTION_STRETCHING_LAND);
                        if (fullScreenView != null) {
                            mViewHelper.setPressStatus(fullScreenView, true, false);
                        }
                    }
                    if (mEventControlPresenter.isChannelSplicing()) {
                        // Spliced channels lose aspect-ratio keeping in landscape.
                        mRenderPipe.enableKeepAspect(false, mEventControlPresenter.getCurrentChannel());
                    }
                }
                Bundle bundle = new Bundle();
                bundle.putBoolean("cruise_show2", false);
                ContactBridge.sendByStick(mFloatViewBridge, bundle);
                mHandler.sendEmptyMessage(44);
            }
            // Cleared on every change to landscape, visible or not, so the next handoff reports a
            // change only after a new start or search.
            mHasDateChanged = false;
        }
        if (getUserVisibleHint()) {
            if (mEventControlPresenter != null) {
                mEventControlPresenter.screenOrientationChange(newConfig.orientation);
            }
        }
    }


    /**
     * Receives bundles addressed to the "event" bridge. It restores the source, time, zoom and
     * date state, hides the cloud option, or replaces the timeline with the cloud ad. Each key is
     * handled independently and the method always returns null.
     */
    @Override
    public Object onContactAvailable(Bundle bundle) {
        if (bundle.containsKey("event_type")) {
            int eventType = bundle.getInt("event_type", 1);
            // Only 1 selects the card presenter; any other value, including a missing key, selects
            // cloud.
            mEventControlPresenter = eventType == 1 ? mCommonEventControlPresenter : mCloudEventControlPresenter;
            if (eventType == 1) {
                // The presenter is switched before the radio button is checked, so
                // onCheckedChanged sees the mode as current and returns without running
                // selectPlayMode again.
                if (!mBinding.playbackTfRecordRb.isChecked()) {
                    mBinding.playbackTfRecordRb.setChecked(true);
                }
                //只有低功耗设备才显示 倍速
                if (mEventConfigPresenter.isBatteryDevice()) {
                    bindFastReplayFunction();
                } else {
                    unbindFastReplayFunction();
                }
            } else {
                if (!mBinding.playbackCloudRecordRb.isChecked()) {
                    mBinding.playbackCloudRecordRb.setChecked(true);
                }
                bindFastReplayFunction();
            }
        }

        if (bundle.containsKey("event_time")) {
            int time = bundle.getInt("event_time", -1);
            // The default of -1 skips moving the timeline. The date list adapter is re-attached on
            // a posted runnable regardless of the time.
            if (time >= 0) {
                showPlayTime((long) time * 1000);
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
        if (bundle.containsKey("event_scale")) {
            float scale = bundle.getFloat("event_scale", -1);
            // A missing scale reads as -1 and leaves the zoom unchanged.
            if (scale >= 0) {
                mBinding.playbackTimeDtv.setProgress(scale);
            }
        }
        if (bundle.containsKey("event_date_changed")) {
            boolean dateChanged = bundle.getBoolean("event_date_changed");
            // Blocks are redrawn from the presenter's cached records instead of searching again;
            // with no records the loading sweep is hidden.
            if (dateChanged) {
                final List<EventProperty> properties = mEventControlPresenter.getRecords();
                showSearchResult(properties, false);
                if (properties == null || properties.isEmpty()) {
                    dismissLoadingView();
                }
            }
        }
        if (bundle.containsKey("event_type_hide_cloud")) {
            boolean hideCloud = bundle.getBoolean("event_type_hide_cloud", false);
            if (hideCloud) {
                mBinding.playbackCloudRecordRb.setVisibility(View.GONE);
            }
        }
        if (bundle.containsKey("event_not_buy_cloud")) {
            boolean disabledCloud = bundle.getBoolean("event_not_buy_cloud", false);
            // Without a cloud purchase the timeline row is hidden and the middle cloud ad is
            // loaded in its place.
            if (disabledCloud) {
                mBinding.playbackTimeViewLl.setVisibility(View.GONE);
                mEventConfigPresenter.loadCloudBannerMiddleAd();
            }
        }
        return null;
    }

    @Override
    public void setEnabled(boolean show, boolean enabled) {
        super.setEnabled(show, enabled);
        if (mEventControlPresenter != null) {
            mEventControlPresenter.setEnabled(show, enabled);
        }
        if (show) {
            if (enabled) {
                Bundle bundle = new Bundle();
                bundle.putBoolean("play_btn", true);
                // The channel-switch button appears only after bindChangeChannelFunction has set
                // the flag.
                if (mSupportChannelSwitch) {
                    bundle.putBoolean("play_channel_switch", true);
                }
                ContactBridge.send(mFloatViewBridge, bundle);
                // start() runs only when the render surface already exists; otherwise only the
                // play button state is sent.
                if (isSurfaceCreated()) {
                    start();
                }
            }
            int dateIndex = mDateAdapter.getSelectIndex();
            if (dateIndex >= 0) {
                LinearLayoutManager layoutManager = (LinearLayoutManager) mBinding.playbackDateRv.getLayoutManager();
                // Scrolls only when the selected date is not completely visible; a negative index
                // means nothing is selected.
                if (layoutManager.findFirstCompletelyVisibleItemPosition() > dateIndex || layoutManager.findLastCompletelyVisibleItemPosition() < dateIndex) {
                    mBinding.playbackDateRv.scrollToPosition(dateIndex);
                }
            }
            FunctionViewInfo replayView = mViewHelper.getFunctionView(DisplayFunctionViewHelper.FUNCTION_FAST_REPLAY);
            // With fast replay on and the speaker pressed, this resolves to sound(false), since
            // sound is not allowed during fast replay. Otherwise the saved cloud sound preference
            // is reapplied when enabled.
            if (mUsualFunctionList.contains(replayView) && replayView.isPressed()) {
                FunctionViewInfo speakerView = mViewHelper.getFunctionView(DisplayFunctionViewHelper.FUNCTION_SOUND);
                if (speakerView.isPressed()) {
                    sound(!speakerView.isPressed());
                }
            } else if (mIDisplayView != null && enabled) {
                mIDisplayView.updateSoundStatus(mCloudEventControlPresenter.isEnableEventSound());
                mViewHelper.setPressStatus(27, mIDisplayView.getSoundStatus(), false);
                mViewHelper.setPressStatus(28, mIDisplayView.getSoundStatus(), false);
            }
            mPlayTimeSelectInSec = 0;
            mDateChangePlayTimeInSec = 0;
        } else if (enabled) {
            Bundle bundle = new Bundle();
            bundle.putString("play_prompt", null);
            bundle.putString("play_error", null);
            bundle.putBoolean("play_btn", false);
            bundle.putBoolean("play_channel_switch", false);
            ContactBridge.send(mFloatViewBridge, bundle);
            hidePlayButton();
        }
    }

    @Override
    public void start() {
        // 启动显示当前时间
        int playTImeIsSec = mPlayTimeInSec;
        long currentTimeInMills;
        if (playTImeIsSec > 0) {
            currentTimeInMills = (long) playTImeIsSec * 1000;
        } else {
            // With no requested time, the timeline starts at the local wall clock. The current zone
            // offset, daylight saving included, is added so the GMT formatters print local time.
            // At UTC+8 that adds 28800000 ms.
            long now = System.currentTimeMillis();
            currentTimeInMills = now + TimeZone.getDefault().getOffset(now);
        }
        // start(long, boolean) touches views, so when called from a thread not named "main" it is
        // moved onto the UI thread through the activity.
        if (!Thread.currentThread().getName().equals("main")) {
            long finalCurrentTimeInMills = currentTimeInMills;
            getActivity().runOnUiThread(() -> start(finalCurrentTimeInMills, true));
        } else {
            start(currentTimeInMills, true);
        }
    }

    /**
     * 搜索指定日期的录像并播放
     *
     * @param millSecondTime   播放时间
     * @param needScheduleLoad 是否加载录像日程
     */
    public void start(long millSecondTime, boolean needScheduleLoad) {
        // Moves the timeline and date list to the target time first, then resets play controls. It
        // stops the current stream before searching that day; the search result arrives in
        // showSearchResult, which decides where playback starts.
        showPlayTime(millSecondTime);
        mBinding.playbackTimeDtv.markCurrentDate();
        // 修改播放暂停状态图标
        showStopPlayState();
        hidePlayButton();
        mViewHelper.updateAdapterData(mUsualFunctionAdapter, mUsualFunctionList, true);
        // The split, scroll and double-click setup runs only when schedules are reloaded and the
        // render pipe reports display mode 0.
        if (needScheduleLoad && mRenderPipe.getDisplayMode() == 0) {
            mRenderPipe.setSplit(0);
            mRenderPipe.enableScroll(true);
            mRenderPipe.enableDoubleClick(false);
        }
        // mSearchAndPlay stays false until showSearchResult starts playback from the search;
        // onConfigurationChanged reads it to tell the landscape side whether to play.
        mSearchAndPlay = false;

        mHasDateChanged = true;

        mEventControlPresenter.stopPlay();
        // The search takes the millisecond time. onSearchStart and showSearchResult compare the
        // day it reports with the timeline's current day.
        mEventControlPresenter.searchSameDayRecord(millSecondTime);
        if (needScheduleLoad) {
            mEventControlPresenter.loadRecordSchedule();
        }
    }

    @Override
    public boolean back(boolean cancel) {
        if (getUserVisibleHint()) {
            boolean live = !cancel && mFromType != 5 &&
                    mFromType != 6 &&
                    mFromType != 7 &&
                    mFromType != 21 &&
                    mViewHelper.getFunctionView(DisplayFunctionViewHelper.FUNCTION_REALTIME).isEnabled();
            if (mEventControlPresenter != null && !mEventControlPresenter.checkRecording(getSourceString(live ? SrcStringManager.SRC_preview_close_recording_operate : SrcStringManager.SRC_preview_video_stop))) {
                return false;
            }
            if (live) {
                onLiveClicked(mBinding.displayLiveLl);
                return false;
            }
        }
        return super.back(cancel);
    }

    @Override
    public boolean leave() {
        // Leaving is refused while the presenter's recording check fails; every caller uses that
        // result to abandon its navigation.
        if (mEventControlPresenter != null && !mEventControlPresenter.checkRecording(getSourceString(SrcStringManager.SRC_preview_close_recording_operate))) {
            return false;
        }
        return super.leave();
    }

    @Override
    public void exit(boolean click) {
        // A click exit stops all recordings first. The timeline second is then saved so a later
        // visit can offer jumping back to it.
        if (click) {
            mEventControlPresenter.stopAllRecord();
        }
        if (mEventControlPresenter != null && mBinding.playbackTimeDtv != null) {
            mEventControlPresenter.rememberLastBackToTime(mBinding.playbackTimeDtv.getCurrentTimeInSecond());
        }
    }

    @Override
    public void onRenderInit(RenderPipe pipe) {
        // The pipe is stored before super runs.
        mRenderPipe = pipe;
        super.onRenderInit(pipe);
    }

    @Override
    public void onSelectScreenChanged(boolean channelChanged, int oldChannel, int newChannel) {
        if (channelChanged) {
            removeDelayRunnable();
            hideErrorPrompt();
            dismissLoadingView();
            showRecordDuration(0);
            if (mBinding.playbackTimeDtv != null) {
                mBinding.playbackTimeDtv.clearBlock();
                mBinding.playbackTotalTv.setClickable(false);
                mBinding.playbackTotalTv.setAlpha(0.7f);
            }

            Dialog calendarDialog = getCalendarDialog(true);
            if (calendarDialog != null) {
                ((X35CalendarDialog) calendarDialog).loadRecordSchedule(null);//清除日历事件。
            }
            if (mShowMsgReplay) {
                // A running message replay ends on channel change only when its end second is
                // known.
                if (mMSgPlayTimeEndInSec != 0) {
                    mShowMsgReplay = false;
                }
            }
            if (mBinding.adCloudBannerMiddleContainerFl.getVisibility() == View.VISIBLE) {
                mBinding.playbackTimeViewLl.setVisibility(View.VISIBLE);
                mBinding.adCloudBannerMiddleContainerFl.setVisibility(View.GONE);
            }
            if (mBinding.playbackExpireTipsLl.getVisibility() == View.VISIBLE) {
                mBinding.playbackExpireTipsLl.setVisibility(View.GONE);
            }
            if (mBinding.playbackExpireTipsLl.getVisibility() == View.VISIBLE) {
                mBinding.playbackExpireTipsLl.setVisibility(View.GONE);
            }
        }
        mCommonEventControlPresenter.selectChannel(newChannel);
        mCloudEventControlPresenter.selectChannel(newChannel);
        // The config presenter is passed false after a channel change; otherwise it receives
        // whether playback was already created.
        mEventConfigPresenter.selectChannel(newChannel, channelChanged ? false : mIDisplayView.isPlaybackCreated(false, true));
        mBinding.playbackTimeDtv.abortScroll();
        mPlayTimeSelectInSec = 0;
        mDateChangePlayTimeInSec = 0;
    }

    /**
     * Cancels the settle, next-event and buy-tip messages. It then sends "event_event_stop" on the
     * "event" bridge with sendByStick.
     */
    private void removeDelayRunnable() {
        if (mHandler != null) {
            mHandler.removeMessages(33);
            mHandler.removeMessages(55);
            mHandler.removeMessages(66);
        }
        Bundle bundle = new Bundle();
        bundle.putBoolean("event_event_stop", true);
        ContactBridge.sendByStick(this, bundle);
    }

    @Override
    public void bindChangeChannelFunction() {
        mSupportChannelSwitch = true;
        if (getUserVisibleHint()) {
            Bundle bundle = new Bundle();
            bundle.putBoolean("play_channel_switch", true);
            ContactBridge.send(mFloatViewBridge, bundle);
        }
    }

    /**
     * Left empty, so calls from the display presenter have no effect here; the empty overrides
     * down to requestSDWritePermissions behave the same way.
     */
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
    public void bindCruiseFunction() {

    }

    @Override
    public void unbindCruiseFunction() {

    }

    @Override
    public void unbindCloudServiceFunction() {

    }

    @Override
    public void unbindInstallModeFunction() {

    }

    @Override
    public void bindCloudServiceFunction() {

    }

    @Override
    public void requestSDWritePermissions() {

    }

    /**
     * Identifies this fragment's bridge as "event", while the overlay bridge uses "float".
     */
    @Override
    public String bridgeTag() {
        return "event";
    }

    @Override
    public void unbindDownloadVideoFunction() {
        // Removes function key 87 from the usual list.
        mViewHelper.unbindView(87, mUsualFunctionList);
    }

    @Override
    public void bindDownloadVideoFunction() {
        // The download item goes in at position 1 when the fast-replay item is already in the
        // list, and at 0 otherwise.
        FunctionViewInfo preViewFunction2 = mViewHelper.getFunctionView(DisplayFunctionViewHelper.FUNCTION_FAST_REPLAY);
        boolean enable2 = mUsualFunctionList.indexOf(preViewFunction2) > -1;

        mViewHelper.bindView(87, mUsualFunctionList, enable2 ? 1 : 0, false, mUsualFunctionAdapter);
    }

    @Override
    public void bindFastReplayFunction() {
        FunctionViewInfo preViewFunction = mViewHelper.getFunctionView(DisplayFunctionViewHelper.FUNCTION_FAST_REPLAY);
        int index = mUsualFunctionList.indexOf(preViewFunction);
        if (index <= -1 && !JAODMManager.mJAODMManager.getJaMe().isASMTStyle()) {
            mViewHelper.bindView(93, mUsualFunctionList, 0, false, mUsualFunctionAdapter);
        }
    }

    @Override
    public void unbindFastReplayFunction() {
        FunctionViewInfo preViewFunction = mViewHelper.getFunctionView(DisplayFunctionViewHelper.FUNCTION_FAST_REPLAY);
        int index = mUsualFunctionList.indexOf(preViewFunction);
        if (index >= 0 && !JAODMManager.mJAODMManager.getJaMe().isASMTStyle()) {
            mViewHelper.unbindView(93, mUsualFunctionList);
        }
    }

    @Override
    public boolean isPlayback() {
        return true;
    }

    @Override
    public void setEventBlockColor(int eventType, int color) {
        // Colours the timeline blocks of one event type.
        mBinding.playbackTimeDtv.putBlockColor(eventType, color);

    }

    @Override
    public void showHumanoidTypeLabel() {
        //显示人形事件的文本标签
        mBinding.humanoidLayout.setVisibility(View.VISIBLE);
    }


    @Override
    public void onFunctionViewLayout(View rootView, FunctionViewInfo info, int position) {

    }

    @Override
    public boolean onFunctionViewTouch(View rootView, FunctionViewInfo info, int position, MotionEvent event) {
        return false;
    }

    /**
     * Sound, record and fast replay return false, while snapshot, full screen, download and any
     * other key return true. Fast replay without presenter support falls back to a popup when
     * cloud is bought, a purchase dialog when supported but not bought, or a toast.
     */
    @Override
    public boolean onFunctionViewClicked(View rootView, FunctionViewInfo info, int position) {
        // 更新UI
        switch (info.getKey()) {
            case DisplayFunctionViewHelper.FUNCTION_SOUND:
                if (mIDisplayView != null) {
                    // The display's sound status is updated to the new state before sound() runs.
                    mIDisplayView.updateSoundStatus(!info.isPressed());
                }

                sound(!info.isPressed());
                // The preference saved for cloud playback reads the item's pressed state after
                // sound() has run.
                mCloudEventControlPresenter.saveEnableEventSound(info.isPressed());
                return false;
            case DisplayFunctionViewHelper.FUNCTION_RECORD:
                record(!info.isPressed(), true);
                return false;
            case DisplayFunctionViewHelper.FUNCTION_SNAPSHOT:
                capture();
                break;
            case DisplayFunctionViewHelper.FUNCTION_FULL_SCREEN:
                // Landscape is requested and then released to unspecified right away.
                mIDisplayView.requestOrientation(SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
                mIDisplayView.requestOrientation(SCREEN_ORIENTATION_UNSPECIFIED);
                break;
            case DisplayFunctionViewHelper.FUNCTION_PLAYBACK_DOWNLOAD:
                gotoDownload();
                break;
            case DisplayFunctionViewHelper.FUNCTION_FAST_REPLAY:
                if (mEventControlPresenter.isSupportFastMode()) {
                    replayMode(!info.isPressed(), true);
                    if (mShowMsgReplay) {
                        mShowMsgReplay = false;
                    }
                } else {
                    if (mEventConfigPresenter.hasBought()) {
                        showAsTopWindow(rootView, getSourceString(SrcStringManager.SRC_playback_switch_cloud_using));
                    } else if (mEventConfigPresenter.isSupportAndWithoutCloud()) {
                        //添加加速播放快速购买X35
                        showPlaybackFastBuyCloudTipsDialog();
                    } else {
                        JAToast2.makeText(getContext(), getSourceString(SrcStringManager.SRC_playback_device_not_support_speed_playback), Toast.LENGTH_SHORT).show();
                    }
                }
                return false;

        }
        return true;
    }

    /**
     * Turning sound on is refused with a toast while fast replay is pressed; turning it off always
     * goes through. Keys 27 and 28 are kept in step with the result.
     */
    private void sound(boolean enable) {
        if (enable) {
            FunctionViewInfo replayView = mViewHelper.getFunctionView(DisplayFunctionViewHelper.FUNCTION_FAST_REPLAY);
            if (replayView != null) {
                if (replayView.isPressed()) {
                    showToast(getSourceString(SrcStringManager.SRC_playback_fast_forward_does_not_open_sound));
                    return;
                }
            }
        }
        mEventControlPresenter.enableSound(enable, false, true);
        mViewHelper.setPressStatus(27, enable, false);
        mViewHelper.setPressStatus(28, enable, false);
    }

    /**
     * Write permission is checked first and then free memory; either failure returns with no
     * capture attempted.
     */
    private void capture() {
        if (!PermissionUtil.isHasSDCardWritePermission(getContext())) {
            requestSDWritePermission();
            return;
        }

        if (!Memory.hasEnoughMemory(52428800)) {
            showToast(SrcStringManager.SRC_play_screenshot_fail);
            return;
        }
        mEventControlPresenter.capture();
    }

    /**
     * Without write permission the request is started and nothing is recorded; the toast flag only
     * matters when stopping.
     */
    private void record(boolean enable, boolean toast) {
        if (!PermissionUtil.isHasSDCardWritePermission(getContext())) {
            requestSDWritePermission();
            return;
        }
        if (enable) {
            mEventControlPresenter.startRecord();
        } else {
            mEventControlPresenter.stopRecord(toast);
        }
    }

    // 快进回放
    private void replayMode(boolean isFastReplay, boolean isChange) {
        if (isFastReplay) {
            FunctionViewInfo voiceView = mViewHelper.getFunctionView(DisplayFunctionViewHelper.FUNCTION_SOUND);
            if (voiceView.isPressed()) {
                sound(false);
                showToast(getSourceString(SrcStringManager.SRC_playback_fast_forward_does_not_open_sound));
            }
            mEventControlPresenter.changeReplayMode(1, mBinding.playbackTimeDtv.getCurrentTimeInSecond());
        } else {
            if (isChange) {
                mEventControlPresenter.changeReplayMode(0, mBinding.playbackTimeDtv.getCurrentTimeInSecond());
            }
        }

        mViewHelper.setPressStatus(93, isFastReplay, false);
        mViewHelper.setPressStatus(94, isFastReplay, false);
        sendReplayState(isFastReplay);
        // 取消快进后，按保存的声音状态恢复声音
        if (!isFastReplay && mIDisplayView != null && mIDisplayView.getSoundStatus()) {
            sound(true);
        }
    }

    @Override
    public void showRecordStatus(int state) {
        super.showRecordStatus(state);
        mViewHelper.setPressStatus(30, true, false);
        mViewHelper.setPressStatus(31, true, false);
    }

    @Override
    public void hideRecordStatus() {
        super.hideRecordStatus();
        // Keys 30 and 31 are released together when recording stops.
        mViewHelper.setPressStatus(30, false, false);
        mViewHelper.setPressStatus(31, false, false);
    }

    /**
     * Opens the download page only when leaving is allowed, the timeline has blocks and it is not
     * moving. A null page bundle aborts, and a card trial package gets a toast instead. Playback
     * is stopped before navigating, and the route depends on cloud or card mode.
     */
    private void gotoDownload() {
        if (leave() && !mBinding.playbackTimeDtv.isBlockEmpty() && !mBinding.playbackTimeDtv.isMove()) {
            final boolean online = mEventControlPresenter.equals(mCloudEventControlPresenter);
            Bundle bundle = mEventConfigPresenter.configDownloadPage(online, (long) (mBinding.playbackTimeDtv.getCurrentTimeInSecond()) * 1000L);
            if (bundle == null) {
                return;
            }
            if (!online && mEventConfigPresenter.isIOTOnTrialPackage(false)) {
                JAToast2.makeText(getContext(), getText(SrcStringManager.SRC_free_trial_4G_download_video)).show();
                return;
            }
            if (mEventControlPresenter.stopPlay()) {
                mEventControlPresenter.stopAllRecord();
                if (!online) {
                    showStopPlayState();
                    mEventControlPresenter.enableSound(false, true, false, false);
                }
                showPlayButton();
            }
            RouterUtil.build(online ? "/ModuleMain/CloudVideoDownloadActivity" : "/ModuleMain/TFCardVideoDownloadActivity").with(bundle).navigation();
        }
    }

    // 打开日历时间选择弹框
    private void showCalendarDialog() {
        // Opens the calendar after clearing earlier selections and requesting the schedule, which
        // arrives later in showRecordSchedule. Picking a date restarts search on that day. Picking
        // a time seeks in place when it is today and the seek works; otherwise the search
        // restarts.
        Dialog calendarDialog = getCalendarDialog(false);
        if (calendarDialog == null) {
            return;
        }
        mPlayTimeSelectInSec = 0;
        mDateChangePlayTimeInSec = 0;
        mEventControlPresenter.loadRecordSchedule();
        ((X35CalendarDialog) calendarDialog).enableLandMode(false);
        ((X35CalendarDialog) calendarDialog).setOnCalendarTimeSelectListener(new X35CalendarDialog.OnCalendarTimeSelectListener() {
            @Override
            public void onCalendarSelect(Calendar calendar) {
                start(calendar.getTimeInMillis(), false);
                if (mShowMsgReplay) {
                    mShowMsgReplay = false;
                }
            }

            @Override
            public void onCalendarSelectTime(long selectTime) {
                changeIOTOnTrialStatus();
                mPlayTimeSelectInSec = (int) (selectTime / 1000);
                long now = System.currentTimeMillis();
                // Today is computed as now plus the zone offset and compared in GMT, matching the
                // timeline's local-time-as-GMT convention.
                if (DateUtil.isTheSameDay(now + TimeZone.getDefault().getOffset(now), selectTime, "GMT") &&
                        mEventControlPresenter.seekToTime(mPlayTimeSelectInSec)) {
                    showPlayPromptOnFloat(null);
                } else {
                    start(selectTime, false);
                }
                if (mShowMsgReplay) {
                    mShowMsgReplay = false;
                }
            }

            @Override
            public void onDismiss() {

            }
        });
        ((X35CalendarDialog) calendarDialog).setSelectedTime(mBinding.playbackTimeDtv.getCurrentTimeInSecond());

        ((X35CalendarDialog) calendarDialog).show();
    }

    /**
     * Same as the two-argument form with no icon and no button.
     */
    public void showPlayPromptOnFloat(String prompt) {
        showPlayPromptOnFloat(prompt, 0);
    }


    /**
     * A null prompt clears the overlay text, and a non-null one also hides the play button. A
     * non-empty prompt while the device is in natural rotation asks for portrait unless portrait
     * is already requested.
     */
    private void showPlayPromptOnFloat(String prompt, @DrawableRes int iv, boolean showBtn) {
        Bundle bundle = new Bundle();
        bundle.putString("play_prompt", prompt);
        bundle.putInt("play_prompt_iv", iv);
        bundle.putBoolean("play_prompt_btn", showBtn);
        if (prompt != null) {
            bundle.putBoolean("play_btn", false);
        }
        ContactBridge.send(mFloatViewBridge, bundle);
        if (!TextUtils.isEmpty(prompt)) {
            if (getActivity() != null) {
                int rotation = getActivity().getWindowManager().getDefaultDisplay().getRotation();
                if (rotation == Surface.ROTATION_0 || rotation == Surface.ROTATION_180) {
                    if (getActivity().getRequestedOrientation() != SCREEN_ORIENTATION_PORTRAIT) {
                        mIDisplayView.requestOrientation(SCREEN_ORIENTATION_PORTRAIT);
                    }
                }
            }
        }
    }

    /**
     * Like the plain prompt, but it also sends the click type under
     * "bundle_show_tfcard_or_cloud_error_type"; the float bridge above acts on types 1 to 5 under
     * the matching "_click" key.
     */
    private void showPlayPromptOnFloatWithButton(String prompt, @DrawableRes int iv, int clickType) {
        Bundle bundle = new Bundle();
        bundle.putString("play_prompt", prompt);
        bundle.putInt("play_prompt_iv", iv);
        bundle.putInt("bundle_show_tfcard_or_cloud_error_type", clickType);
        if (prompt != null) {
            bundle.putBoolean("play_btn", false);
        }
        ContactBridge.send(mFloatViewBridge, bundle);
        if (!TextUtils.isEmpty(prompt)) {
            if (getActivity() != null) {
                int rotation = getActivity().getWindowManager().getDefaultDisplay().getRotation();
                if (rotation == Surface.ROTATION_0 || rotation == Surface.ROTATION_180) {
                    if (getActivity().getRequestedOrientation() != SCREEN_ORIENTATION_PORTRAIT) {
                        mIDisplayView.requestOrientation(SCREEN_ORIENTATION_PORTRAIT);
                    }
                }
            }
        }
    }

    /**
     * Prompt with icon and no button.
     */
    private void showPlayPromptOnFloat(String prompt, @DrawableRes int iv) {
        showPlayPromptOnFloat(prompt, iv, false);
    }

    /**
     * A null error clears it. Only card playback with the network-error text sets
     * "play_need_connect" and stops the stream, which lets the overlay reconnect through
     * "play_prompt_conn". Non-empty errors ask for portrait in natural rotation.
     */
    private void showPlayErrorOnFloat(String error) {
        Bundle bundle = new Bundle();
        bundle.putString("play_error", error);
        if (error != null) {
            bundle.putBoolean("play_btn", false);
            final boolean isCommon = mEventControlPresenter.equals(mCommonEventControlPresenter);
            final boolean showRef = isCommon & error.equals(getSourceString(SrcStringManager.SRC_Devicelist_Network_error));
            bundle.putBoolean("play_need_connect", showRef);
            if (showRef) {
                if (error.equals(getSourceString(SrcStringManager.SRC_Devicelist_Network_error))) {
                    mEventControlPresenter.stopPlay();
                }
            }
        }
        ContactBridge.send(mFloatViewBridge, bundle);
        if (!TextUtils.isEmpty(error)) {
            if (getActivity() != null) {
                int rotation = getActivity().getWindowManager().getDefaultDisplay().getRotation();
                if (rotation == Surface.ROTATION_0 || rotation == Surface.ROTATION_180) {
                    if (getActivity().getRequestedOrientation() != SCREEN_ORIENTATION_PORTRAIT) {
                        mIDisplayView.requestOrientation(SCREEN_ORIENTATION_PORTRAIT);
                    }
                }
            }
        }
    }

    /**
     * Unlike the prompt helpers, this requests portrait whenever the device is in natural
     * rotation, even when the text is empty.
     */
    private void showCloudBuyTipsOnFloat(String info, String btn, boolean complete) {
        Bundle bundle = new Bundle();
        bundle.putString("bundle_show_cloud_buy_prompt", info);
        bundle.putString("bundle_show_cloud_buy_prompt_btn", btn);
        bundle.putBoolean("bundle_show_cloud_buy_prompt_ad", complete);
        ContactBridge.send(mFloatViewBridge, bundle);
        if (getActivity() != null) {
            int rotation = getActivity().getWindowManager().getDefaultDisplay().getRotation();
            if (rotation == Surface.ROTATION_0 || rotation == Surface.ROTATION_180) {
                if (getActivity().getRequestedOrientation() != SCREEN_ORIENTATION_PORTRAIT) {
                    mIDisplayView.requestOrientation(SCREEN_ORIENTATION_PORTRAIT);
                }
            }
        }
    }

    /**
     * Shows the cloud upgrade prompt and requests portrait in natural rotation when portrait is
     * not already requested.
     */
    private void showCloudUpgradeTipsOnFloat() {
        Bundle bundle = new Bundle();
        bundle.putBoolean("bundle_show_cloud_upgrade_prompt", true);
        ContactBridge.send(mFloatViewBridge, bundle);
        if (getActivity() != null) {
            int rotation = getActivity().getWindowManager().getDefaultDisplay().getRotation();
            if (rotation == Surface.ROTATION_0 || rotation == Surface.ROTATION_180) {
                if (getActivity().getRequestedOrientation() != SCREEN_ORIENTATION_PORTRAIT) {
                    mIDisplayView.requestOrientation(SCREEN_ORIENTATION_PORTRAIT);
                }
            }
        }
    }

    /**
     * Forwards battery status, level and charging flag to the overlay unchanged.
     */
    private void showBatteryOnFloat(String status, int battery, boolean charging) {
        Bundle bundle = new Bundle();
        bundle.putString("bat_status", status);
        bundle.putInt("bat_val", battery);
        bundle.putBoolean("bat_charging", charging);
        ContactBridge.send(mFloatViewBridge, bundle);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 云存服务页返回成功
        if (requestCode == REQUEST_CLOUD_STATUS && resultCode == RESULT_OK) {
            mOperationCloudService = true;
        }
    }

    @Override
    public void showBatteryInfo(String status, int battery, boolean charging) {
        showBatteryOnFloat(status, battery, charging);
    }

    @Override
    public void showBatteryReconnectTips() {
        showToast(getSourceString(SrcStringManager.SRC_preview_wake_camera_prompt), true);
    }

    /**
     * Tapping the button of the mode already active is ignored, so programmatic setChecked after a
     * presenter swap does not switch twice.
     */
    @Override
    public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
        boolean cloud = checkedId == R.id.playback_cloud_record_rb;
        EventControlContact.Presenter presenter = cloud ? mCloudEventControlPresenter : mCommonEventControlPresenter;

        if (presenter.equals(mEventControlPresenter)) {
            // 已是当前模式，不作处理
            return;
        }
        selectPlayMode(cloud);
    }

    @Override
    public void updatePlayModeSwitch(boolean supportCloud, int type, int supportFlag, String localRecordTip) {
        final boolean isVisible = getUserVisibleHint();
        // Hidden pages drop stale blocks so old data does not flash when the page becomes visible.
        if (!isVisible && mBinding.playbackTimeDtv != null) {
            mBinding.playbackTimeDtv.clearBlock();
        }
        if (mBinding.playbackTfRecordRb != null) {
            mBinding.playbackTfRecordRb.setText(localRecordTip);
        }
        mBinding.playbackCloudRecordRb.setVisibility(supportCloud ? View.VISIBLE : View.GONE);
        if (!supportCloud) {
            mShouldCheckCloudMovement = false;
            type = 2;
        }
        int check = mBinding.playbackRecordTypeRg.getCheckedRadioButtonId();
        if (type == 2) {
            // The cloud movement tip check runs at most once, on the first card report from a
            // device with cloud support.
            if (mShouldCheckCloudMovement) {
                mEventConfigPresenter.checkShouldShowCloudMovementTips();
                mShouldCheckCloudMovement = false;
            }
            if (check != R.id.playback_tf_record_rb) {
                mBinding.playbackTfRecordRb.setChecked(true);
                return;
            }
            check = R.id.playback_tf_record_rb;

        } else {
            mShouldCheckCloudMovement = false;
            if (check != R.id.playback_cloud_record_rb) {
                mBinding.playbackCloudRecordRb.setChecked(true);
                return;
            }
            check = R.id.playback_cloud_record_rb;
        }
        if (isVisible) {
            restart();
        }
        onCheckedChanged(mBinding.playbackRecordTypeRg, check);
    }

    /**
     * One-shot flag: cleared by the first mode report, so later reports never trigger the tip
     * check.
     */
    private boolean mShouldCheckCloudMovement = true;
    // 播放模式切换
    private void selectPlayMode(boolean useCloud) {
        if (!leave()) {
            mBinding.playbackRecordTypeRg.check(useCloud ? R.id.playback_tf_record_rb : R.id.playback_cloud_record_rb);
            return;
        }

        final EventControlContact.Presenter presenter = useCloud ? mCloudEventControlPresenter : mCommonEventControlPresenter;

        final boolean isChange = getUserVisibleHint();
        if (!isChange) {
            mEventControlPresenter = presenter;
            return;
        }
        mIsCloud = useCloud;
        // Entering cloud mode cancels traffic and signal timers and refreshes the signal with
        // true, the same as onStop.
        if (useCloud) {
            if (mHandler != null) {
                mHandler.removeMessages(88);
                mHandler.removeMessages(99);
            }
            if (mIDisplayView != null) {
                mIDisplayView.refreshDeviceSignalStatus(true);
            }
        }
        if (mBinding.adCloudBannerMiddleContainerFl.getVisibility() == View.VISIBLE) {
            mBinding.playbackTimeViewLl.setVisibility(View.VISIBLE);
            mBinding.adCloudBannerMiddleContainerFl.setVisibility(View.GONE);
        }
        // Fast replay is always switched off before the switch; the new presenter's own mode is
        // restored further down.
        FunctionViewInfo replayView = mViewHelper.getFunctionView(DisplayFunctionViewHelper.FUNCTION_FAST_REPLAY);
        if (replayView.isPressed() && mUsualFunctionList.contains(replayView)) {
            mViewHelper.setPressStatus(replayView, false, false);
            mViewHelper.setPressStatus(94, false, false);
            replayMode(false, true);
        }
        Dialog calendarDialog = getCalendarDialog(true);
        if (calendarDialog != null) {
            ((X35CalendarDialog) calendarDialog).loadRecordSchedule(null);//清除日历事件。
        }
        showRecordDuration(0);
        dismissLoadingView();
        hideErrorPrompt();
        mEventConfigPresenter.configDownloadFunction(useCloud);

        if (mBinding.playbackTimeDtv != null) {
            mBinding.playbackTimeDtv.clearBlock();
            mBinding.playbackTotalTv.setClickable(false);
            mBinding.playbackTotalTv.setAlpha(0.7f);
        }
        if (useCloud) {
            dismissBuyCloudTips();
            if (mBinding.cloudMovementTipsIv.getVisibility() == View.VISIBLE) {
                mBinding.cloudMovementTipsIv.setVisibility(View.GONE);
            }
            showNormalCloudLayout();
            if (mEventControlPresenter != null) {
                mEventControlPresenter.enableSound(false, false, false, false);
            }
            // Banner ads are swapped only for devices that are not in a group.
            if (!mEventConfigPresenter.isGroup()) {
                closeTFBannerAd();
                mEventConfigPresenter.loadCloudBannerAd();
            }

            bindFastReplayFunction();
        } else {
            showNormalTFCardLayout();
            if (!mEventConfigPresenter.isGroup()) {
                closeCloudBannerAd();
                mEventConfigPresenter.loadTFBannerAd();
            }

            if (mBinding.playbackExpireTipsLl.getVisibility() == View.VISIBLE) {
                mBinding.playbackExpireTipsLl.setVisibility(View.GONE);
            }
            if (mBinding.playbackExpireTipsLl.getVisibility() == View.VISIBLE) {
                mBinding.playbackExpireTipsLl.setVisibility(View.GONE);
            }
            //只有低功耗设备才显示 倍速
            if (mEventConfigPresenter.isBatteryDevice()) {
                bindFastReplayFunction();
            } else {
                unbindFastReplayFunction();
            }
        }
        // Both presenters are muted so no audio carries over from the old source.
        mCommonEventControlPresenter.enableSound(false, false);
        mCloudEventControlPresenter.enableSound(false, false);

        // 释放当前播放对象
        if (mEventControlPresenter != null) {
            mEventControlPresenter.setEnabled(false, true);
            if (mShowMsgReplay) {
                mShowMsgReplay = false;
            }
        } else {
            // 释放另一个播放对象
            if (presenter.equals(mCommonEventControlPresenter)) {
                mCloudEventControlPresenter.setEnabled(false, true);
            } else {
                mCommonEventControlPresenter.setEnabled(false, true);
            }
        }
        mEventControlPresenter = presenter;
        // 选中快进
        final boolean replay = presenter.getCurrentReplayMode() == 1;
        replayMode(replay, useCloud || replay);
        // 执行播放流程
        setEnabled(true, true);
        mPlayTimeSelectInSec = 0;
        mDateChangePlayTimeInSec = 0;
    }

    @Override
    public void showCloudCanMigration() {
        handleNoCloud();
        showPlayErrorOnFloat(getSourceString(SrcStringManager.SRC_playback_have_cloud_can_migrate));
        mBinding.playbackTimeViewLl.setVisibility(View.GONE);
        mEventConfigPresenter.loadCloudBannerMiddleAd();
    }

    @Override
    public void showNoCloudAndBuy() {
        handleNoCloud();
        showCloudBuyTipsOnFloat(getSourceString(SrcStringManager.SRC_playback_Open_cloud_benefits), getString(SrcStringManager.SRC_deviceSetting_Open_now), false);
        mBinding.playbackTimeViewLl.setVisibility(View.GONE);
        mEventConfigPresenter.loadCloudBannerMiddleAd();
    }

    @Override
    public void showCloudDisabledWithShare() {
        showPlayPromptOnFloat(getSourceString(SrcStringManager.SRC_playback_share_device_video), R.mipmap.icon_video_package);
        handleNoCloud();
    }

    @Override
    public void showCloudDisabledAndOpen() {
        // Shows the expiry bar without changing its text.
        if (mBinding.playbackExpireTipsLl.getVisibility() == View.GONE) {
            mBinding.playbackExpireTipsLl.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void showCloudExpiring(String time) {
        // Text is set only when the bar goes from hidden to shown; an already visible bar keeps
        // its previous text.
        if (mBinding.playbackExpireTipsLl.getVisibility() == View.GONE) {
            mBinding.playbackExpireTipsLl.setVisibility(View.VISIBLE);
            mBinding.playbackExpireTipsTv.setText(time);
        }
    }

    @Override
    public void showNormalCloudLayout() {
        showPlayPromptOnFloat(null);
    }

    private void handleNoCloud() {
        // All no-cloud states force portrait so their prompts are visible.
        mIDisplayView.requestOrientation(SCREEN_ORIENTATION_PORTRAIT);
    }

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
        // Only pages opened from type 7 with tag 1 get the buy-cloud tip, 3000 ms later; a pending
        // 66 is replaced rather than doubled.
        if (mFromType == 7 && mFromTag == 1) {
            //购买云存，延时弹出提示
            if (mHandler != null) {
                mHandler.removeMessages(66);
                mHandler.sendEmptyMessageDelayed(66, 3000);
            }
        }
    }

    @Override
    public void showNormalTFCardLayout() {
        showPlayPromptOnFloat(null);
    }


    private void handleNoTFCard() {
        // Every card-problem state forces portrait, hides the play button and stops the loading
        // sweep before its message is shown.
        mIDisplayView.requestOrientation(SCREEN_ORIENTATION_PORTRAIT);
        hidePlayButton();
        dismissLoadingView();
    }

    @Override
    public void showUsingOtherCardError() {
        // Another card in use: the play button and loading sweep are hidden and the not-supported
        // error is shown.
        hidePlayButton();
        dismissLoadingView();
        showPlayErrorOnFloat(getSourceString(SrcStringManager.SRC_devicelist_not_supported));
    }

    @Override
    public void showNoRecord() {
        // 当前时间没有录像
        showPlayPromptOnFloat(getSourceString(SrcStringManager.SRC_playback_no_video_this_time));
        showStopPlayState();
        // Recording stops, without a toast, when checkRecording(null) returns false.
        if (!mEventControlPresenter.checkRecording(null)) {
            mEventControlPresenter.stopRecord(false);
        }
    }

    @Override
    public void onSeekSuccess(int currentTimeInSecond) {
        // Moves the timeline to the second the seek reached.
        mBinding.playbackTimeDtv.setCurrentTime(currentTimeInSecond);
    }

    @Override
    public void showLoading() {
        showLoadingView();
    }

    private void showLoadingView() {
        // The bar sweeps from its own width left of the edge to that width past the screen height,
        // every 2000 ms, forever; with width 100 and height 1920 it runs from -100 to 2020.
        int widthDiff = mBinding.playbackSearchLoadingV.getLayoutParams().width;
        TranslateAnimation transAnim = new TranslateAnimation(-widthDiff, getScreenSize().getHeight() + widthDiff, 0, 0);
        transAnim.setDuration(2000);
        transAnim.setRepeatMode(Animation.RESTART);
        transAnim.setRepeatCount(Animation.INFINITE);
        transAnim.start();
        mBinding.playbackSearchLoadingV.setVisibility(View.VISIBLE);
        mBinding.playbackSearchLoadingV.setAnimation(transAnim);
    }

    private void dismissLoadingView() {
        // Hides the sweep and clears its endless animation.
        mBinding.playbackSearchLoadingV.setVisibility(View.GONE);
        mBinding.playbackSearchLoadingV.clearAnimation();
    }

    @Override
    public void restart() {
        start();
    }

    @Override
    public void onSearchStart(int dateTimeInSec) {
        if ((long) dateTimeInSec * 1000 == DateUtil.getTheDateStartTime(mBinding.playbackTimeDtv.getCurrentTimeInMillis())) {
            showLoading();
            showRecordDuration(0);
            mBinding.playbackTimeDtv.clearBlock();
            mBinding.playbackTotalTv.setClickable(false);
            mBinding.playbackTotalTv.setAlpha(0.7f);
            hideErrorPrompt();
        }
    }

    @Override
    public void showSearchResult(boolean success, List<EventProperty> recordList, int dateTimeInSec) {
        if (!getUserVisibleHint()) {
            return;
        }
        dismissLoadingView();

        if (dateTimeInSec != 0) {
            // 当前显示日期
            long showDayMills = DateUtil.getTheDateStartTime(mBinding.playbackTimeDtv.getCurrentTimeInMillis());
            // 前一天
            long lastDayMills = showDayMills - 86400000;
            long nextDayMills = showDayMills + 86400000;
            // 返回的日期
            long selectDayMills = DateUtil.getTheDateStartTime((long) dateTimeInSec * 1000);
            // 选择的播放时间是同一天
            if (selectDayMills == showDayMills) {
                if (!success || recordList == null || recordList.isEmpty()) {
                    showEmpty();
                } else {
                    showRecordDuration(getTotalDuration(recordList));
                    mIDisplayView.requestOrientation(SCREEN_ORIENTATION_UNSPECIFIED);
                    mHasDateChanged = true;
                    showSearchResult(recordList, true);
                    // A requested time is consumed: it is played, then reset to 0 so later
                    // searches do not return to it.
                    if (mPlayTimeInSec > 0) {
                        // 有指定的播放时间
                        // 消息回放：记录起止时间
                        if (mShowMsgReplay) {
                            mMsgPlayTimeStartInSec = mPlayTimeInSec;
                            // The clip end comes from the event containing the start second; if
                            // none matches, the last record's end is used.
                            EventProperty property = mEventControlPresenter.findEvent(mPlayTimeInSec);
                            if (property == null) {
                                property = recordList.get(recordList.size() - 1);
                            }
                            if (property != null) {
                                mMSgPlayTimeEndInSec = property.getEndTime();
                            }
                        }

                        mEventControlPresenter.startPlay(mPlayTimeInSec);
                        mSearchAndPlay = true;
                        mPlayTimeInSec = 0;
                    } else {
                        long latestRecordStartTime = obtainSpecifiedPlaybackTime(mBinding.playbackTimeDtv.getCurrentTimeInMillis());
                        if (latestRecordStartTime > 0) {
                            // The second argument is true when the chosen time is not on the same
                            // GMT date as the current clock.
                            boolean replaceRecord = !DateUtil.isTheSameDay(System.currentTimeMillis(), latestRecordStartTime, "GMT");
                            mEventControlPresenter.startPlay((int) (latestRecordStartTime / 1000), replaceRecord);
                            mSearchAndPlay = true;
                        } else {
                            // While the timeline is moving, nothing is started; the settle message
                            // after the drag decides.
                            if (mBinding.playbackTimeDtv.isMove()) {
                                return;
                            }
                            if (mDateChangePlayTimeInSec > 0) {
                                mEventControlPresenter.startPlay(mDateChangePlayTimeInSec);
                                mDateChangePlayTimeInSec = 0;
                            } else {
                                // 当天默认播放最后一段，否则播放第一段
                                int lastIndex = recordList.size() - 1;
                                if (!mEventControlPresenter.isOnToday(recordList.get(0).getStartTime() * 1000L)) {
                                    lastIndex = 0;
                                }
                                EventProperty property = recordList.get(lastIndex);
                                final int playTimePoint = property.getFinalStartTimePoint();
                                showPlayTime(playTimePoint * 1000L);
                                mEventControlPresenter.startPlay(playTimePoint);
                                mSearchAndPlay = true;
                                // After default playback the previous day is searched in the
                                // background; its result then triggers the next-day search below.
                                mEventControlPresenter.preSearchSameDayRecord(lastDayMills);
                            }
                        }
                    }
                }
            } else if (selectDayMills == lastDayMills) {
                mBinding.playbackTimeDtv.setBlock(mEventControlPresenter.getRecords());
                mEventControlPresenter.preSearchSameDayRecord(nextDayMills);
            } else if (selectDayMills == nextDayMills) {
                mBinding.playbackTimeDtv.setBlock(mEventControlPresenter.getRecords());
            }
        }
    }

    /**
     * Sums each record's duration; showRecordDuration treats the total as seconds.
     */
    private int getTotalDuration(List<EventProperty> recordList) {
        int duration = 0;
        for (EventProperty data : recordList) {
            duration += data.getDuration();
        }
        return duration;
    }

    /**
     * Empty-day handling: portrait, the no-video prompt, key 90 disabled, the NVR time sync tip,
     * and the alarm-enable check in cloud mode.
     */
    private void showEmpty() {
        mIDisplayView.requestOrientation(SCREEN_ORIENTATION_PORTRAIT);
        Bundle bundle = new Bundle();
        bundle.putString("play_prompt", getSourceString(SrcStringManager.SRC_playback_no_video));
        bundle.putBoolean("play_btn", false);
        ContactBridge.send(mFloatViewBridge, bundle);
        if (mViewHelper.isSetEnable()) {
            mViewHelper.setEnableStatus(false, 90);
        }
        showNvrTimeSyncTipsDialog();
        if (mIsCloud) {
            mCloudEventControlPresenter.checkAlarmEnable();
        }
    }

    /**
     * Does nothing for an empty list. It draws blocks from the presenter's records, not from the
     * list argument. In cloud mode it also resolves mPlayTimeInSec to the start of its event; a
     * request at 1030 inside an event 1000–1060 becomes 1000, and an unmatched one takes the last
     * record's start.
     */
    private void showSearchResult(List<EventProperty> recordList, boolean forceShowPromptTip) {
        if (recordList == null || recordList.isEmpty()) {
            return;
        }
        dismissLoadingView();
        mBinding.playbackTotalTv.setClickable(true);
        mBinding.playbackTotalTv.setAlpha(1f);
        // 显示录像块
        mBinding.playbackTimeDtv.setBlock(mEventControlPresenter.getRecords());

        if (mEventControlPresenter.equals(mCloudEventControlPresenter)) {
            if (mPlayTimeInSec > 0) {
                // 有指定的播放时间
                EventProperty property = mEventControlPresenter.findEvent(mPlayTimeInSec);
                if (property == null) {
                    property = recordList.get(recordList.size() - 1);
                }
                if (property != null) {
                    mPlayTimeInSec = property.getStartTime();
                }
            }

            if (forceShowPromptTip) {
                hideErrorPrompt();
            }
        }
    }

    /**
     * Only in cloud mode. A showing dialog is dismissed before being reused. Confirm opens the
     * detection settings page for the given uid and channel.
     */
    @Override
    public void showEnableMotionDialog(String ese, int channel) {
        if (!mEventControlPresenter.equals(mCloudEventControlPresenter)) {
            return;
        }
        if (mEnableMotionDialog != null && mEnableMotionDialog.isShowing()) {
            mEnableMotionDialog.dismiss();
        }
        // Built once. Later calls reuse the dialog; the listener is set on every call.
        if (mEnableMotionDialog == null) {
            mEnableMotionDialog = new CommonTipDialog(requireContext());
            mEnableMotionDialog.show();
            mEnableMotionDialog.setCanceledOnTouchOutside(false);
            mEnableMotionDialog.mConfirmBtn.setText(getString(SrcStringManager.SRC_devicelist_go_to_open));
            mEnableMotionDialog.mCancelBtn.setText(getString(SrcStringManager.SRC_cancel));
            mEnableMotionDialog.mContentTv.setText(SrcStringManager.SRC_devicelist_cloud_device_detecte_prompt);
        }
        mEnableMotionDialog.setClickListener(new CommonTipDialog.ClickListener() {
                @Override
                public void confirm(View v) {
                    //开启移动侦测
                    RouterUtil.build("/ModuleMain/X35DevSettingDetectionAlarmActivity")
                            .withString("uid_key", ese)
                            .withInt("channel", channel)
                            .navigation(getContext());
                }

                @Override
                public void cancel(View v) {

                }

                @Override
                public void dismiss(boolean user) {

                }
            });
        mEnableMotionDialog.show();
    }

    @Override
    public void showRecordSchedule(List<EventProperty> schedules, int channel) {
        Dialog calendarDialog = getCalendarDialog(true);
        if (calendarDialog != null) {
            ((X35CalendarDialog) calendarDialog).loadRecordSchedule(schedules);
        }
    }

    @Override
    public void show4FirstFrame(int channel, int screenIndex) {
        if (!isResumed()) {
            if (mEventControlPresenter.pausePlay()) {
                showPlayButton();
            }
            return;
        } else {
            if (!mViewHelper.isSetEnable()) {
                showPlayErrorOnFloat(null);
                showPlayPromptOnFloat(null);
                mViewHelper.setEnableStatus(true);
                hidePlayButton();
            }
            FunctionViewInfo speakerView = mViewHelper.getFunctionView(DisplayFunctionViewHelper.FUNCTION_SOUND);
            mEventControlPresenter.enableSound(speakerView.isPressed(), false);
            if (mHandler != null) {
                if (!mIsCloud) {
                    mHandler.sendEmptyMessage(77);
                    mHandler.sendEmptyMessageDelayed(88, DisplayConstants.USE_TRAFFIC_2_MIN_SHOW_DURATION);
                }
            }
            if (getUserVisibleHint()) {
                Bundle bundle = new Bundle();
                bundle.putBoolean("play_btn", true);
                bundle.putBoolean("play_state", true);
                ContactBridge.send(mFloatViewBridge, bundle);
            }
            if (!mIsCloud) {
                checkShouldShowSignalWeakTips();
            }
        }

    }

    @Override
    public void showPlayTime(long timeInMillis) {
        int timeInSec = (int) (timeInMillis / 1000);
        if (mBinding.playbackTimeDtv != null) {
            mBinding.playbackTimeDtv.setCurrentTime(timeInSec);
        }
        int topIndex;
        if ((topIndex = mDateAdapter.notifyLastItem(timeInMillis)) >= 0) {
            LinearLayoutManager layoutManager = (LinearLayoutManager) mBinding.playbackDateRv.getLayoutManager();
            if (layoutManager != null && (layoutManager.findFirstCompletelyVisibleItemPosition() > topIndex || layoutManager.findLastCompletelyVisibleItemPosition() < topIndex)) {
                mBinding.playbackDateRv.scrollToPosition(topIndex);
            }
        }

        if (mEventControlPresenter.equals(mCommonEventControlPresenter) && mShowMsgReplay) {
            // The end test is an exact second match: with an end of 1060 it fires only when a time
            // of exactly 1060 s is shown.
            if (mMSgPlayTimeEndInSec == timeInSec) {
                // 到尾部
                mEventControlPresenter.stopPlay();
                Bundle bundle = new Bundle();
                bundle.putBoolean("bundle_show_relay_and_play_next_prompt", true);
                ContactBridge.send(mFloatViewBridge, bundle);
            }
        }
    }

    @Override
    public void showPlayCompleted(boolean limit) {
        if (limit) {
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

    @Override
    public void showExpirePlayCompleted(boolean expire, boolean success) {
        showStopPlayState();
        showCloudBuyTipsOnFloat(expire ? getSourceString(SrcStringManager.SRC_playback_cloud_expired_lost_benefits) : getSourceString(SrcStringManager.SRC_playback_cloud_expire_benefits), getString(SrcStringManager.SRC_cloud_immediately_renewal), success);
        if (!mEventControlPresenter.checkRecording(null)) {
            mEventControlPresenter.stopRecord(false);
        }

        //关闭快进回放
        FunctionViewInfo replayView = mViewHelper.getFunctionView(DisplayFunctionViewHelper.FUNCTION_FAST_REPLAY);
        if (replayView.isPressed() && mUsualFunctionList.contains(replayView)) {
            mViewHelper.setPressStatus(replayView, false, false);
            mViewHelper.setPressStatus(94, false, false);
            replayMode(false, true);
        }
    }

    @Override
    public void showCloudUpgradeTips() {
        showStopPlayState();
        showCloudUpgradeTipsOnFloat();

        if (!mEventControlPresenter.checkRecording(null)) {
            mEventControlPresenter.stopRecord(false);
        }

        //关闭快进回放
        FunctionViewInfo replayView = mViewHelper.getFunctionView(DisplayFunctionViewHelper.FUNCTION_FAST_REPLAY);
        if (replayView.isPressed() && mUsualFunctionList.contains(replayView)) {
            mViewHelper.setPressStatus(replayView, false, false);
            mViewHelper.setPressStatus(94, false, false);
            replayMode(false, true);
        }
    }

    @Override
    public void showPlayError(int errorType, int screenIndex) {
        if (mEventControlPresenter.getCurrentChannel() != screenIndex) {
            return;
        }
        mEventControlPresenter.recordPlotLog(errorType, false);
        if (errorType == -70) {
            showToast(SrcStringManager.SRC_cloud_video_corrupt);
            autoPlayNext();
            return;
        } else if (errorType == -100) {
            showToast(SrcStringManager.SRC_cloud_recording_expired);
            autoPlayNext();
            return;
        } else if (errorType == -140) {
            showToast(SrcStringManager.SRC_playback_cloud_video_buffering_failed);
            autoPlayNext();
            return;
        } else if (errorType == -60) {
            // The error is cleared and the play button hidden before the dormant text is sent, so
            // two bundles reach the overlay.
            showPlayErrorOnFloat(null);
            hidePlayButton();
            showPlayErrorOnFloat(getSourceString(SrcStringManager.SRC_playback_camera_dormant));
        } else if (errorType != -90) {
            String error;
            switch (errorType) {
                case -220:
                    int iotCanUseTime = mEventConfigPresenter.getIOTOnTrialCanUseTime();
                    if (iotCanUseTime <= 0) {
                        error = getSourceString(SrcStringManager.SRC_devicelist_number_trial_been_exhausted);
                    } else {
                        // The same trial-over text as the float bridge builds on timeout,
                        // including the literal prefix.
                        error = "iot_on_trail_count_timeout" + getString(SrcStringManager.SRC_preview_trial_playback_over, iotCanUseTime + "");
                    }
                    break;
                case -20:
                    error = mEventConfigPresenter.isShareDevice() || mEventConfigPresenter.isMonopolyDevice() ? getSourceString(SrcStringManager.SRC_device_password_error) : getSourceString(SrcStringManager.SRC_preview_password_wrong_enter_correct);
                    break;
                case -40:
                    error = getSourceString(SrcStringManager.SRC_preview_no_video_service_off);
                    break;
                case -30:
                    error = getSourceString(SrcStringManager.SRC_preview_fail_to_play_channel_full);
                    break;
                case -150:
                    error = getSourceString(SrcStringManager.SRC_devicelist_Device_offline_1);
                    // When the device is offline in cloud mode, a recording in progress is stopped
                    // without a toast.
                    if (mCloudEventControlPresenter.equals(mEventControlPresenter) && mViewHelper.getFunctionView(DisplayFunctionViewHelper.FUNCTION_RECORD).isPressed()) {
                        //录像  在设备离线之后需要停止。
                        record(false, false);
                    }
                    if (mShowMsgReplay) {
                        mShowMsgReplay = false;
                    }
                    break;
                default:
                    error = getSourceString(SrcStringManager.SRC_Devicelist_Network_error);
                    if (mCloudEventControlPresenter.equals(mEventControlPresenter) && mViewHelper.getFunctionView(DisplayFunctionViewHelper.FUNCTION_RECORD).isPressed()) {
                        //录像  在网络断开之后需要停止。
                        record(false, false);
                    }
                    if (mShowMsgReplay) {
                        mShowMsgReplay = false;
                    }
                    break;
            }
            showPlayErrorOnFloat(error);
        }
        dismissLoadingView();
        mViewHelper.setEnableStatus(false, 90);
        mCommonEventControlPresenter.stopAllRecord();
    }


    @Override
    public void hideErrorPrompt() {
        // Sends null for both error and prompt, clearing the overlay.
        showPlayErrorOnFloat(null);
        showPlayPromptOnFloat(null);
    }

    @Override
    public void handleHideLastPlayBack() {
        Bundle bundle = new Bundle();
        bundle.putBoolean("play_back_to_time_hide", true);
        ContactBridge.send(mFloatViewBridge, bundle);
    }


    /**
     * Only on the visible page. It stops the stream, hiding the play button if something stopped.
     * It then replaces any pending 55, delayed 200 ms for cloud and 0 for card.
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
        // 云存延时200ms播放下一段
        mHandler.sendMessageDelayed(message, mCloudEventControlPresenter.equals(mEventControlPresenter) ? 200 : 0);
    }

    @Override
    public boolean checkRecording() {
        if (mEventControlPresenter != null) {
            return mEventControlPresenter.checkRecording(getSourceString(SrcStringManager.SRC_preview_close_recording_operate));
        }
        return super.checkRecording();
    }

    /**
     * The stopped state is shown by disabling key 90.
     */
    private void showStopPlayState() {
        mViewHelper.setEnableStatus(false, 90);
    }

    @Override
    public boolean onDateItemClicked(View view, X35PlayDateRecyclerAdapter.DateInfo viewWrapper, int index) {
        removeDelayRunnable();
        mDateChangePlayTimeInSec = 0;
        if (mShowMsgReplay) {
            mShowMsgReplay = false;
        }
        // 自动将点击的日期列表移动到可显示的位置
        LinearLayoutManager layoutManager = (LinearLayoutManager) mBinding.playbackDateRv.getLayoutManager();
        if (layoutManager.findFirstCompletelyVisibleItemPosition() > index || layoutManager.findLastCompletelyVisibleItemPosition() < index) {
            mBinding.playbackDateRv.scrollToPosition(index);
        }
        if (!leave()) {
            return false;
        }
        if (viewWrapper.getStartTimeInMillis() <= 0L) {
            // 打开日历
            showCalendarDialog();
        } else {
            changeIOTOnTrialStatus();
            long playTimeInMilli = obtainSpecifiedPlaybackTime(viewWrapper.getStartTimeInMillis());
            if (playTimeInMilli > 0) {
                // 优先播放日历选中的时间点
                start(playTimeInMilli, false);
            } else {
                start(viewWrapper.getStartTimeInMillis(), false);
            }
        }
        return true;
    }

    /**
     * Switches to live view after the recording check and the other-card check. Before the switch
     * it turns off fast replay, clears overlay labels and timers, releases audio and resets
     * selection times.
     */
    void onLiveClicked(View view) {
        if (!leave()) {
            return;
        }
        if (mIsRecordTotalTimeShow) {
            notifyRecordTime(null);
            mIsRecordTotalTimeShow = false;
        }
        if (mEventConfigPresenter.isLTEDevDisableOtherCard()) {
            showUsingOtherCard();
            return;
        }
        removeDelayRunnable();
        hideErrorPrompt();
        dismissBuyCloudTips();
        FunctionViewInfo replayView = mViewHelper.getFunctionView(DisplayFunctionViewHelper.FUNCTION_FAST_REPLAY);
        if (replayView.isPressed() && mUsualFunctionList.contains(replayView)) {
            // 关闭回放
            mViewHelper.setPressStatus(replayView, false, false);
            mViewHelper.setPressStatus(94, false, false);
            replayMode(false, true);
        }
        // 停止时间轴滚动
        mBinding.playbackTimeDtv.abortScroll();

        // 清除通知浮窗
        Bundle bundle = new Bundle();
        bundle.putString("timebar_move_time", null);
        bundle.putBoolean("device_channel_signal", true);
        ContactBridge.send(mFloatViewBridge, bundle);

        // 释放音频
        mEventControlPresenter.enableSound(false, false, false, false);

        // 切换界面
        mIDisplayView.change2Live();
        mPlayTimeSelectInSec = 0;
        mDateChangePlayTimeInSec = 0;

        if (mShowMsgReplay) {
            mShowMsgReplay = false;
        }

        // The trial counter on the overlay is told true when going live.
        controlIOT4GTrailTimeTips(true);
        if (mHandler != null) {
            mHandler.removeMessages(88);
        }
    }

    void onAllRecClicked(View view) {
        gotoDownload();
    }

    /**
     * Five taps within 2400 ms reveal the total time. Taps at 0, 500, 1000, 1500 and 2000 ms reach
     * count 5. The start time then resets to 0, so the next tap opens a new window.
     */
    void onPlayBackContentClicked() {
        long nowCloseClickTime = System.currentTimeMillis();
        if ((nowCloseClickTime - mStartClickTime) > 2500 - 100) {
            // 从第1次动作开始，到当前时间点，动作过了2400ms，重置起始时间
            mStartClickTime = nowCloseClickTime;
            mClickCount = 1;
        } else {
            // 2400ms以内
            if (++mClickCount >= 5) {
                // 点击次数达到limit
                mStartClickTime = 0;
                if (mRecordTotalTime != null) {
                    if (!mIsRecordTotalTimeShow) {
                        notifyRecordTime(mRecordTotalTime);
                        mIsRecordTotalTimeShow = true;
                    }
                }
            }
        }
    }

    public void clickCloudExpire(View view) {
        // Opens the cloud store when the config presenter allows it.
        mEventConfigPresenter.gotoCloudStoreIfCan();
    }

    void onCloudCloseGotoOpenClicked(View view) {
        // Opens the cloud service page for a result and hides the expiry bar.
        Bundle serviceBundle = mEventConfigPresenter.getCloudServiceBundle();
        Intent intent = new Intent(requireContext(), CloudServiceActivityV2.class);
        intent.putExtra("uid_key", serviceBundle.getString("uid_key"));
        intent.putExtra("channel", serviceBundle.getInt("channel"));
        startActivityForResult(intent, REQUEST_CLOUD_STATUS);
        if (mBinding.playbackExpireTipsLl.getVisibility() == View.VISIBLE) {
            mBinding.playbackExpireTipsLl.setVisibility(View.GONE);
        }
    }

    @Override
    public final void openMiniProgram(LTEAPI lte, Bundle bundle) {
        WeChatMiniProgramUtil.getInstance().setCallback(new WeChatMiniProgramUtil.Callback() {
            @Override
            public void onFailed() {
                String h5Url = lte.getRechargeUrl();
                if (!TextUtils.isEmpty(lte.getOfficialAccountRechargeUrl())) {
                    Intent intent = new Intent(getContext(), OfficialAccountRechargeActivity.class).putExtras(bundle);
                    startActivity(intent);
                } else if (!TextUtils.isEmpty(h5Url)) {
                    RouterUtil.build("/ModuleMain/CloudStoreActivity03").with(bundle).navigation();
                }
            }
        });
        WeChatMiniProgramUtil.getInstance().openMini(getContext(), lte.getRechargeMiniProgram().getConfig().getId(), lte.getRechargeMiniProgram().getConfig().getPath());
    }

    /**
     * A null time hides the overlay label.
     */
    private void notifyRecordTime(String time) {
        Bundle bundle = new Bundle();
        bundle.putString("record_total_time", time);
        ContactBridge.sendByStick(mFloatViewBridge, bundle);
    }

    @Override
    public void showRecordingResult(boolean success, long durationInMills) {
        int second = (int) (durationInMills / 1000);
        int ss = DateUtil.parseSecond(second);
        int mm = DateUtil.parseMinute(second);
        int hh = DateUtil.parseHour(second);
        String textHint = getSourceString(SrcStringManager.SRC_preview_record_completed);

        if (hh > 0) {
            textHint += String.format(getSourceString(SrcStringManager.cloud_renewal_fee_hour), hh);
        }
        if (mm > 0 || hh > 0) {
            textHint += String.format(getSourceString(SrcStringManager.SRC_min), mm);
        }

        textHint += (ss + getSourceString(SrcStringManager.SRC_deviceSetting_videoBackup_startTimeSS));
        //录像完成：20分20秒
        showToast(textHint);
    }

    /**
     * Formats the total: 0 or less gives the prefix plus "0", 45 gives 45", 120 gives 2', and 125
     * gives 2'5". The overlay is updated only while it shows the total.
     */
    private void showRecordDuration(int duration) {
        StringBuilder text = new StringBuilder(getSourceString(SrcStringManager.SRC_src_device_playback_Total_video));
        if (duration <= 0) {
            mRecordTotalTime = text.append("0").toString();
        } else {
            int minute = duration / 60;
            int second = duration % 60;
            if (minute == 0) {
                mRecordTotalTime = String.format(text.append("%1$d\"").toString(), second);
            } else {
                if (second == 0) {
                    mRecordTotalTime = String.format(text.append("%1$d'").toString(), minute);
                } else {
                    mRecordTotalTime = String.format(text.append("%1$d'%2$d\"").toString(), minute, second);
                }
            }
        }
        if (mIsRecordTotalTimeShow) {
            notifyRecordTime(mRecordTotalTime);
        }
    }

    /**
     * Only in cloud mode for an NVR device. It is built once: confirm opens the time settings for
     * this device, and a dismissal with the box ticked saves the choice not to alert again.
     */
    private void showNvrTimeSyncTipsDialog() {
        if (mEventControlPresenter.equals(mCloudEventControlPresenter) && mCommonEventControlPresenter.isNvrDevice()) {
            if (mNvrTimeSyncTipsDialog == null) {
                mNvrTimeSyncTipsDialog = new CommonCheckDialog(requireContext());
                mNvrTimeSyncTipsDialog.show();
                mNvrTimeSyncTipsDialog.setCanceledOnTouchOutside(false);
                mNvrTimeSyncTipsDialog.setChecked(false, R.mipmap.vr_icon_cloose, R.mipmap.vr_icon_not_choose);
                mNvrTimeSyncTipsDialog.setCheckTextColor(R.color.src_c1, R.color.src_text_c2);
                mNvrTimeSyncTipsDialog.mCheckTv.setText(SrcStringManager.SRC_do_not_tip_always);
                mNvrTimeSyncTipsDialog.mCheckTv.setTextSize(10.48f);
                mNvrTimeSyncTipsDialog.mTitleTv.setVisibility(View.VISIBLE);
                mNvrTimeSyncTipsDialog.mTitleTv.setText(SrcStringManager.SRC_cloud_tips_cozy);
                mNvrTimeSyncTipsDialog.mTitleTv.setTextSize(12.58f);
                mNvrTimeSyncTipsDialog.setTitleTopMargin(29.34f);
                mNvrTimeSyncTipsDialog.mContentTv.setGravity(Gravity.START);
                mNvrTimeSyncTipsDialog.mContentTv.setText(SrcStringManager.SRC_preview_cloud_record_time_sync);
                mNvrTimeSyncTipsDialog.mContentTv.setTextSize(12.58f);
                mNvrTimeSyncTipsDialog.setContentMargins(25.15f, 12.25f, 20.96f, 13.62f);
                mNvrTimeSyncTipsDialog.mConfirmBtn.setText(SrcStringManager.SRC_devicelist_to_set);
                mNvrTimeSyncTipsDialog.mConfirmBtn.setTextSize(14.67f);
                mNvrTimeSyncTipsDialog.mCancelBtn.setText(SrcStringManager.SRC_newbie_guide_text_1);
                mNvrTimeSyncTipsDialog.mCancelBtn.setTextSize(14.67f);
                mNvrTimeSyncTipsDialog.setCheckMargins(25.15f, -1f, 28.3f);
                mNvrTimeSyncTipsDialog.setClickListener(new CommonTipDialog.ClickListener() {
                    @Override
                    public void confirm(View v) {
                        // 跳转设备时间设置
                        Intent intent = new Intent(getContext(), X35DevSettingGwTimeSettingActivity.class);
                        intent.putExtra("uid_key", mEventConfigPresenter.getDeviceEseeId());
                        startActivity(intent);
                    }

                    @Override
                    public void dismiss(boolean user) {
                        // 勾选了不再提示
                        if (mNvrTimeSyncTipsDialog.getChecked()) {
                            mEventConfigPresenter.setAlertNvrTimeSync(false);
                        }
                    }

                    @Override
                    public void cancel(View v) {

                    }
                });
            }
            if (!mNvrTimeSyncTipsDialog.isShowing()) {
                mNvrTimeSyncTipsDialog.show();
            }
        }
    }

    private void showUsingOtherCard() {
        // Built once with the device name formatted into its text; later calls only re-show it.
        if (mOtherCardDialog == null) {
            mOtherCardDialog = new CommonTipDialog(getActivity());
            mOtherCardDialog.show();
            mOtherCardDialog.hideCancelBtn();
            mOtherCardDialog.mConfirmBtn.setText(SrcStringManager.SRC_newbie_guide_text_1);
            mOtherCardDialog.mContentTv.setText(String.format(getSourceString(SrcStringManager.SRC_devicelist_third_party_4G_cards_prompt), mEventConfigPresenter.getDeviceName()));
        }
        if (!mOtherCardDialog.isShowing()) {
            mOtherCardDialog.show();
        }
    }

    // 在控件上方显示提示，3秒后消失
    private void showAsTopWindow(final View anchor, String text) {
        // measure(0, 0) measures with no size limit. x centres the popup on the anchor: anchor at
        // 100, width 80, popup 200 gives 100 + 40 - 100 = 40. y is the anchor top minus the popup
        // height minus 20. The popup closes after 3000 ms if still showing.
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.toast_rectangle, null);
        ((TextView) view.findViewById(R.id.toast_msg)).setText(text);
        // -1 and -2 are MATCH_PARENT and WRAP_CONTENT; the window is focusable and closes on
        // outside touch.
        PopupWindow window = new PopupWindow(view, -1, -2, true);
        window.setOutsideTouchable(true);
        view.measure(0, 0);
        int measuredHeight = view.getMeasuredHeight();
        int measuredWidth = view.getMeasuredWidth();
        int[] location = new int[2];
        anchor.getLocationOnScreen(location);
        window.showAtLocation(anchor, Gravity.NO_GRAVITY, location[0] + anchor.getWidth() / 2 - measuredWidth / 2, location[1] - measuredHeight - 20);
        window.update();
        mHandler.postDelayed(() -> {
            if (window.isShowing()) {
                window.dismiss();
            }
        }, 3000);
    }

    /**
     * Combines the target's GMT date with the calendar-picked time of day. With target day D at
     * 00:00:00 and a pick of 14:30:00 it returns D 14:30:00, and an exact match returns the target
     * unchanged. With no pick it returns 0. A parse failure falls back to mPlayTimeInSec.
     */
    private long obtainSpecifiedPlaybackTime(long targetStartTime) {
        long finalPlayBackTime = 0;
        if (mPlayTimeSelectInSec > 0) {
            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
            dateFormat.setTimeZone(TimeZone.getTimeZone("GMT"));
            final String selectTimestamp = dateFormat.format(mPlayTimeSelectInSec * 1000L);
            dateFormat.setTimeZone(TimeZone.getTimeZone("GMT"));
            final String recordTimestamp = dateFormat.format(targetStartTime);

            if (selectTimestamp.equals(recordTimestamp)) {
                return targetStartTime;
            }
            // 更新target：取录像的日期和选择的时间
            try {
                String[] recordDate = recordTimestamp.split(" ");
                String[] selectDate = selectTimestamp.split(" ");
                final String gotDateTime = recordDate[0] + " " + selectDate[1];

                dateFormat.setTimeZone(TimeZone.getTimeZone("GMT"));
                final Date gotDate = dateFormat.parse(gotDateTime);
                if (gotDate != null) {
                    return gotDate.getTime();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            finalPlayBackTime = mPlayTimeInSec;
        }
        return finalPlayBackTime;
    }

    /**
     * Built and shown on first use, anchored to the all-recordings text. Its click opens the cloud
     * store with the card presenter's bundle; later calls only re-show it.
     */
    private void showBuyCloudTips() {
        if (mBuyCloudTipsPopupWindow == null) {
            mBuyCloudTipsPopupWindow = new BuyCloudTipsPopupWindow(getActivity(), mBinding.playbackTotalTv);
            mBuyCloudTipsPopupWindow.setLayoutClickListener(view -> {
                RouterUtil.build("/ModuleMain/CloudStoreActivity03").with(mCommonEventControlPresenter.getCloudStoreBundle()).navigation();
            });
            mBuyCloudTipsPopupWindow.show();
        } else if (!mBuyCloudTipsPopupWindow.isShowing()) {
            mBuyCloudTipsPopupWindow.show();
        }
    }

    /**
     * The click listener is cleared before dismissing, and the popup is dropped so the next tip
     * builds a new one.
     */
    private void dismissBuyCloudTips() {
        if (mBuyCloudTipsPopupWindow != null) {
            mBuyCloudTipsPopupWindow.setLayoutClickListener(null);
            mBuyCloudTipsPopupWindow.dismissImmediately();
            mBuyCloudTipsPopupWindow = null;
        }
    }

    @Override
    public void showCloudBannerMiddleAd(ImageView imageView) {
        if (getActivity().isFinishing()) {
            return;
        }
        if (mBinding.adCloudBannerMiddleContainerFl.getChildCount() == 0) {
            if (imageView == null) {
                int resId = LanguageUtil.isZh(getContext()) ? R.mipmap.playback_banner_activity_cn : R.mipmap.playback_banner_activity_en;
                imageView = new ImageView(getContext());
                FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(-1, -2);
                params.height = 288 * DisplayUtil.getDisplayMetrics(getContext()).widthPixels / 1404;
                imageView.setLayoutParams(params);
                imageView.setImageResource(resId);
                imageView.setOnClickListener(v -> {
                    // 跳转
                    ADInfo.DataBean ad = new ADInfo.DataBean();
                    ad.setADSkipUrl("cloudstore");
                    clickBannerAd(ad, 14);
                });
            }
            mBinding.adCloudBannerMiddleContainerFl.addView(imageView);
        }
        mBinding.adCloudBannerMiddleContainerFl.setVisibility(View.VISIBLE);
    }

    @Override
    public void showCloudMovementTips() {
        if (getActivity().isFinishing()) {
            return;
        }
        if (mIsCloud) {
            return;
        }
        if (mBinding.cloudMovementTipsIv.getVisibility() == View.GONE) {
            mBinding.cloudMovementTipsIv.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void showCloudBannerAd(View img, View switchIv) {
        if (getActivity().isFinishing()) {
            return;
        }

        if (img != null) {
            mBinding.adCloudBannerContainerFl.addView(img);
            if (switchIv != null) {
                mBinding.adCloudBannerContainerFl.addView(switchIv);
            }
        }

        if (!mIsCloud) {
            return;
        }

        if (mBinding.adCloudBannerContainerFl.getChildCount() == 0) {
            return;
        }
        closeTFBannerAd();
        mBinding.adCloudBannerContainerFl.setVisibility(View.VISIBLE);
    }

    @Override
    public void closeCloudBannerAd() {
        if (getActivity().isFinishing()) {
            return;
        }
        mBinding.adCloudBannerContainerFl.setVisibility(View.GONE);
    }

    @Override
    public void showTFBannerAd(View img, View switchIv) {
        if (getActivity().isFinishing()) {
            return;
        }
        if (img != null) {
            mBinding.adTfBannerContainerFl.addView(img);
            if (switchIv != null) {
                mBinding.adTfBannerContainerFl.addView(switchIv);
            }
        }

        if (mIsCloud) {
            return;
        }
        if (mBinding.adTfBannerContainerFl.getChildCount() == 0) {
            return;
        }
        closeCloudBannerAd();
        mBinding.adTfBannerContainerFl.setVisibility(View.VISIBLE);
    }

    @Override
    public void closeTFBannerAd() {
        if (getActivity().isFinishing()) {
            return;
        }
        mBinding.adTfBannerContainerFl.setVisibility(View.GONE);
    }

    @Override
    public void clickBannerAd(ADInfo.DataBean ad, int bannerPosition) {
        Bundle bundle = mEventConfigPresenter.handleSelfAd(ad, bannerPosition);
        if (bundle != null) {
            RouterUtil.build("/ModuleMain/CloudStoreActivity03").with(bundle).navigation();
        }
    }

    @Override
    public void startBrowserWithIntent(Uri uri) {
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        IntentUtils.startActivity(getContext(), intent);
    }

    @Override
    public void showTFCardForceFormatTips(boolean showTip, boolean success, boolean resultFail) {
        mTFCardFormatTime = 0;
        if (mHandler != null) {
            mHandler.removeMessages(TF_INIT_PROGRESS);
        }
        if (mTFCardFormatProgressDialog != null && mTFCardFormatProgressDialog.isShowing()) {
            mTFCardFormatProgressDialog.dismiss();
        }
        if (resultFail) {
            showTFCardFormatTips(true);
        } else {
            if (showTip) {
                showTFCardFormatTips(false);
            } else {
                if (success) {
                    JAToast2.makeText(getContext(), getString(SrcStringManager.SRC_deviceSetting_Initialization_succeeded)).show();
                } else {
                    showTFCardFormatTips(true);
                }
            }
        }
    }

    private void showTFCardFormatTips(boolean fail) {
        // The loading dialog is closed and the tip dialog is built once with shared styling. Each
        // call rewrites its text and listener: failure leaves a single button, and the prompt
        // offers cancel and format.
        if (mTFCardFormatLoadingDialog != null && mTFCardFormatLoadingDialog.isShowing()) {
            mTFCardFormatLoadingDialog.dismiss();
        }
        if (mTFCardFormatTipsDialog == null) {
            mTFCardFormatTipsDialog = new CommonTipDialog(getContext());
            mTFCardFormatTipsDialog.setCancelable(false);
            mTFCardFormatTipsDialog.setCanceledOnTouchOutside(false);
            mTFCardFormatTipsDialog.show();

            mTFCardFormatTipsDialog.mTitleTv.setText(SrcStringManager.SRC_deviceSetting_Storage_Tips);
            mTFCardFormatTipsDialog.mTitleTv.setTextSize(14);
            mTFCardFormatTipsDialog.mConfirmBtn.setTextSize(14);
            mTFCardFormatTipsDialog.mConfirmBtn.setTextColor(getResources().getColor(R.color.src_c1));
        }

        if (fail) {
            mTFCardFormatTipsDialog.mContentTv.setText(getString(SrcStringManager.SRC_deviceSetting_Initialization_failed) + "\n" + getString(SrcStringManager.SRC_deviceSetting_open_storage_repair));
            mTFCardFormatTipsDialog.mContentTv.setTextSize(14);
            mTFCardFormatTipsDialog.hideCancelBtn();
            mTFCardFormatTipsDialog.mConfirmBtn.setText(SrcStringManager.SRC_newbie_guide_text_1);
            mTFCardFormatTipsDialog.setClickListener(new CommonTipDialog.ClickListener() {
                @Override
                public void confirm(View v) {

                }

                @Override
                public void cancel(View v) {

                }

                @Override
                public void dismiss(boolean user) {

                }
            });

        } else {
            mTFCardFormatTipsDialog.mContentTv.setVisibility(View.VISIBLE);
            mTFCardFormatTipsDialog.setTitleTopMargin(28);
            mTFCardFormatTipsDialog.mContentTv.setText(SrcStringManager.SRC_deviceSetting_memory_card);
            mTFCardFormatTipsDialog.mContentTv.setTextSize(14);
            mTFCardFormatTipsDialog.mCancelBtn.setVisibility(View.VISIBLE);
            mTFCardFormatTipsDialog.mCancelBtn.setText(SrcStringManager.SRC_cancel);
            mTFCardFormatTipsDialog.mCancelBtn.setTextSize(14);
            mTFCardFormatTipsDialog.mCancelBtn.setTextColor(getResources().getColor(R.color.src_c83));
            mTFCardFormatTipsDialog.mConfirmBtn.setText(SrcStringManager.SRC_add_Initialization);

            mTFCardFormatTipsDialog.setClickListener(new CommonTipDialog.ClickListener() {
                @Override
                public void confirm(View v) {
                    // Progress appears only when the presenter accepts the format request.
                    if (mEventControlPresenter.forceFormatTFCard()) {
                        showTFCardFormatProgressDialog();
                    }
                }

                @Override
                public void cancel(View v) {

                }

                @Override
                public void dismiss(boolean user) {

                }
            });
        }

        if (!mTFCardFormatTipsDialog.isShowing()) {
            mTFCardFormatTipsDialog.show();
        }
    }

    private void showTFCardFormatProgressDialog() {
        // Ticking starts whenever the dialog is shown. Dismissing it cancels the format.
        if (mTFCardFormatProgressDialog == null) {
            mTFCardFormatProgressDialog = new ProgressBarDialog(getContext());
            mTFCardFormatProgressDialog.show();
            mTFCardFormatProgressDialog.initTFInitView();
            mTFCardFormatProgressDialog.setOnDismissListener(dialog -> mEventControlPresenter.cancelForceFormatTFCard());
            // The first tick is sent immediately, and later ticks come from the handler's 1000 ms
            // loop.
            mHandler.sendEmptyMessage(TF_INIT_PROGRESS);
        }
        if (!mTFCardFormatProgressDialog.isShowing()) {
            mTFCardFormatProgressDialog.show();
            // A re-shown dialog drops any stale tick before starting a fresh loop.
            mHandler.removeMessages(TF_INIT_PROGRESS);
            mHandler.sendEmptyMessage(TF_INIT_PROGRESS);
        }
    }

    /**
     * Built once, with a click that opens the cloud store under the fast-play refer tag, and
     * re-shown on later calls.
     */
    private void showPlaybackFastBuyCloudTipsDialog() {
        if (mPlaybackFastBuyCloudTipsDialog == null) {
            mPlaybackFastBuyCloudTipsDialog = new CloudEquityTipsDialog(getContext());
            mPlaybackFastBuyCloudTipsDialog.setCanceledOnTouchOutside(false);
            mPlaybackFastBuyCloudTipsDialog.setFixWidth(true);
            mPlaybackFastBuyCloudTipsDialog.show();
            mPlaybackFastBuyCloudTipsDialog.setClickListener(v -> {
                mEventConfigPresenter.gotoCloudStoreIfCan(ReferConstant.CloudStoreV03.REFER_CLOUD_PLAYBACK_FAST_PLAY.referTag);
            });
        }
        if (!mPlaybackFastBuyCloudTipsDialog.isShowing()) {
            mPlaybackFastBuyCloudTipsDialog.show();
        }
    }

    /**
     * Checking the card button runs onCheckedChanged, which switches to card mode unless it is
     * already active.
     */
    public void forcePlayLocal() {
        mBinding.playbackTfRecordRb.setChecked(true);
    }

    @Override
    public void showIOTOnTrialTips(DeviceWrapper wrapper, int eventType, String info) {
        if (eventType == X35LiveConfigContact.ON_TRIAL_PACKAGE_TYPE_NUM) {
            Bundle bundle = new Bundle();
            bundle.putString("iot_on_trail_show_tips", info);
            bundle.putBoolean("iot_on_trail_show_tips_config", false);
            bundle.putInt("iot_on_trail_show_tips_TYPE", 2);
            ContactBridge.send(mFloatViewBridge, bundle);
            updateDeviceItemAfterExit();
        }
    }

    @Override
    public void hideIOTOnTrialTips(DeviceWrapper wrapper, int eventType, boolean reset) {
        if (eventType == X35LiveConfigContact.ON_TRIAL_PACKAGE_TYPE_NUM) {
            Bundle bundle = new Bundle();
            bundle.putBoolean("iot_on_trail_dismiss_tips", true);
            if (reset) {
                bundle.putBoolean("iot_on_trail_reset", true);
                IOTOnTrialTipsTool.getDefault().setTipsTimeOutTag("preview_with_playback", false);
            }
            ContactBridge.send(mFloatViewBridge, bundle);
        }
    }

    /**
     * Starts or stops the overlay's trial counter, type 2.
     */
    private void controlIOT4GTrailTimeTips(boolean play) {
        Bundle bundle = new Bundle();
        bundle.putBoolean("iot_on_trail_count", play);
        bundle.putInt("iot_on_trail_show_tips_TYPE", 2);
        ContactBridge.send(mFloatViewBridge, bundle);
    }

    /**
     * In card mode after a trial timeout, it stops the stream with true, clears counting and
     * timeout tags, and resets the overlay. It runs before a new time or date is played.
     */
    private void changeIOTOnTrialStatus() {
        if (mEventControlPresenter.equals(mCommonEventControlPresenter) && IOTOnTrialTipsTool.getDefault().getTipsTimeOutTag("preview_with_playback", false)) {
            mEventControlPresenter.stopPlay(true);
            IOTOnTrialTipsTool.getDefault().setTipsTimeCounting("preview_with_playback", false);
            IOTOnTrialTipsTool.getDefault().setTipsTimeOutTag("preview_with_playback", false);

            Bundle bundle = new Bundle();
            bundle.putBoolean("iot_on_trail_reset", true);
            ContactBridge.send(mFloatViewBridge, bundle);
        }
    }

    /**
     * Tells the overlay whether fast playback is on.
     */
    public void sendReplayState(boolean replay) {
        Bundle bundle = new Bundle();
        bundle.putBoolean("play_fast", replay);
        ContactBridge.send(mFloatViewBridge, bundle);
    }

    /**
     * A null bundle does nothing. LieJu style always opens the card manager. Otherwise "from" 24
     * opens the cloud store. "from" 22 opens the store when there is a uid and no recharge URL,
     * and the official-account page otherwise. Any other value opens the card manager.
     */
    private void goIOTStoreRecharge(int fromTag) {
        Bundle bundle = mEventConfigPresenter.handleIOTRecharge();
        if (bundle != null) {
            int type_from = bundle.getInt("from");
            if (JAODMManager.mJAODMManager.getJaMe().isLieJuStyle()) {
                Intent intent = new Intent(requireContext(), X35DevSetting4gCardManagerActivity.class).putExtras(bundle);
                startActivity(intent);
            } else if (type_from == 24) {
                RouterUtil.build("/ModuleMain/CloudStoreActivity03").with(bundle).navigation();
            } else if (type_from == 22) {
                String uid = bundle.getString("uid_key");
                String h5Url = bundle.getString("recharge_url");
                if (uid != null && TextUtils.isEmpty(h5Url)) {
                    RouterUtil.build("/ModuleMain/CloudStoreActivity03").with(bundle).navigation();
                } else {
                    Intent intent = new Intent(requireContext(), OfficialAccountRechargeActivity.class).putExtras(bundle);
                    startActivity(intent);
                }

            } else {
                Intent intent = new Intent(requireContext(), X35DevSetting4gCardManagerActivity.class).putExtras(bundle);
                startActivity(intent);
            }


        }
    }

    @Override
    public void reconnectedAutoPlay() {
        mRenderPipe.showLoading(getChannel());
        mEventControlPresenter.startPlay(mBinding.playbackTimeDtv.getCurrentTimeInSecond());
    }

    /**
     * Any pending 99 is replaced, so repeated first frames give one signal refresh 1000 ms after
     * the last.
     */
    private void checkShouldShowSignalWeakTips() {
        if (mHandler != null) {
            mHandler.removeMessages(99);
            mHandler.sendEmptyMessageDelayed(99, 1000);
        }
    }
}
