/*
 * Lists one device's alarm messages for a chosen day and plays the picture and recording tied to
 * the selected message, with filters for date, device, message type and channel. A list request is
 * built from mStartTime, mEndTime, mPageTime, the selected type keys and the selected channels;
 * the presenter answers through showAlertMessageListResult, which fills the adapter, picks an item
 * and passes it to itemClick, which in turn calls loadPictureAndPlayVideo. Every filter handler
 * refuses to act while a recording runs and only sends a request for dates that requestTimeAllow
 * accepts. A main-thread Handler carries delayed UI work such as hiding the new-message banner,
 * offering buy-cloud tips and checking cloud-day tips. onDestroy takes down the receivers,
 * observer registration and pending handler messages that initBase set up.
 */
package com.bravora.modulemain.alertmessage;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.bravora.commonutils.router.RouterPath;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.app.jagles.util.Memory;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.dalvafen.device.dialog.X35DeviceNoFlowTipsDialog;
import com.dalvafen.http.log.ans.MessageCenterPlotLogger;
import com.dalvafen.http.log.ans.RenewalRemindFloatBarLogger;
import com.dalvafen.http.pojo.message.AlertMessageInfo;
import com.dalvafen.http.pojo.message.AlertMessageList;
import com.dalvafen.modulelist.manager.DeviceListManager;
import com.dalvafen.modulelist.pojo.wrapper.DeviceWrapper;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.simple.SimpleMultiListener;
import com.bravora.commonutils.base.RequestCallback;
import com.bravora.commonutils.cache.HabitCache;
import com.bravora.commonutils.odm.ReferConstant;
import com.bravora.commonutils.pojo.ThumbInfo;
import com.bravora.commonutils.utils.DateUtil;
import com.bravora.commonutils.utils.DisplayUtil;
import com.bravora.commonutils.utils.NetworkUtil;
import com.bravora.commonutils.utils.PermissionUtil;
import com.bravora.commonutils.utils.TimeoutManager;
import com.bravora.commonutils.weight.JAToast;
import com.bravora.modulemain.R;
import com.bravora.modulemain.adapter.X35MessageItemAdapter;
import com.bravora.modulemain.databinding.ActivityAlertMessageDisplayBinding;
import com.bravora.modulemain.decoration.AlertMessageStickHeaderDecoration;
import com.bravora.modulemain.dialog.AlertMessageFilterDialog;
import com.bravora.modulemain.dialog.AlertMessageFilterTimeDialog;
import com.bravora.modulemain.dialog.AlertMessageListLandPopupWindow;
import com.bravora.modulemain.dialog.BuyCloudTipsPopupWindow;
import com.bravora.modulemain.dialog.CloudDayTipsPopupWindow;
import com.bravora.modulemain.dialog.TimezoneTipPopupWindow;
import com.bravora.modulemain.pojo.FilterTypeInfo;
import com.bravora.modulesrc.SrcStringManager;

import java.io.File;
import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Observable;
import java.util.Observer;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

/**
 * Routed screen that observes the selected DeviceWrapper, so thumbnail changes reach update, and
 * listens to the message adapter, so taps on list rows reach itemClick and thumbClick.
 */
@Route(path = RouterPath.ModuleMain.AlertMessageDisplayActivity)
public class AlertMessageDisplayActivity extends BaseAlertMessageDisplayActivity<ActivityAlertMessageDisplayBinding> implements X35MessageItemAdapter.OnItemClickListener, Observer {

    /**
     * Message codes for mHandler. Only their distinctness matters: handleMessage switches on them
     * and removeMessages cancels pending work by code.
     */
    private static final int NEW_MESSAGE_DELAY_WHAT = 170;
    public static final int BUY_CLOUD_TIPS = 187;
    public static final int HIDE_NO_VIDEO_TIP = 204;
    public static final int CLOUD_DAY_TIPS = 221;
    //新消息提示显示后经过该时长自动隐藏
    private static final int NEW_MESSAGE_DELAY = 5 * 1000;
    /**
     * Delay in milliseconds (10,000) between a no-TF-card result and the buy-cloud tip check that
     * showNoTFCardWithBuyCloud schedules.
     */
    private static final int SHOW_OR_HIDE_CLOUD_BUY_TIPS_TIME = 10 * 1000;
    /**
     * Month-day display format; initView sets its zone to the incoming message's zone so the day
     * label matches the message time.
     */
    protected SimpleDateFormat mDateFormat;
    /**
     * Year-month-day format used to build dateStr and parse mSelectedDate. requestTimeAllow later
     * switches its zone to the phone's default zone, so calls made after that point format in
     * phone time.
     */
    protected SimpleDateFormat mDateFormat1;
    /**
     * Year-month-day key under which AlertMessageMemoryCacheTool is asked for a cached list when
     * the intent carries none.
     */
    private String dateStr;
    /**
     * Wall-clock millis when the current recording started. onRecordCheckedChanged compares
     * against it to enforce the one-second minimum recording length.
     */
    private long startTime;
    /**
     * Message handed in through the intent extra "extra". Once showAlertMessageListResult finds a
     * list item with the same handled time, it selects that item and clears this field, so later
     * reloads select the first item instead.
     */
    protected AlertMessageInfo mComingMessageInfo;
    /**
     * Midnight of the day whose messages are shown. resetTime derives the query window from it,
     * and the new-message banner only appears while it is today.
     */
    private Date mSelectedDate;
    /**
     * Query window in epoch seconds. A full day spans mStartTime to mStartTime + 86,399, and
     * isFilterMessage treats any other span as a filter.
     */
    private int mStartTime;
    /**
     * Upper bound in seconds for the next load-more page. It is set to the time of the last loaded
     * message after each successful page.
     */
    private int mPageTime;
    private int mEndTime;
    private Handler mHandler;
    private X35MessageItemAdapter mAdapter;
    /**
     * True when the launching intent's "from" extra equals 38. In that case configView swaps the
     * normal filter bar for the dedicated type selector.
     */
    private boolean mComeFromBinocularMessageCentre;
    private AlertMessageFilterDialog alertMessageFilterDialog;
    private AlertMessageFilterTimeDialog alertMessageFilterTimeDialog;
    private X35DeviceNoFlowTipsDialog deviceNoFlowTipsDialog;
    /**
     * Channels chosen in the channel filter. An empty list is shown as all channels, and the list
     * is only sent with requests for devices that have more than one channel.
     */
    private List<Integer> mSelectChannels = new ArrayList<>();
    private BroadcastReceiver mNewsReceiver;
    private LinearLayoutManager mLinearLayoutManager;
    /**
     * Selected message types. It starts as a single "all" entry, which getRequestTypeStringArray
     * turns into no type filter.
     */
    private List<FilterTypeInfo> mSelectTypeList;
    private AlertMessageListLandPopupWindow alertMessageListLandPopupWindow;
    private BuyCloudTipsPopupWindow mBuyCloudTipsPopupWindow;
    /**
     * Set when the user leaves for the cloud store from the cloud-day tip. The next CLOUD_DAY_TIPS
     * message passes it to the presenter and then clears it, so cloud info is refreshed only once
     * per visit.
     */
    private boolean shouldRefreshCloudInfo = false;
    private CloudDayTipsPopupWindow mCloudDayTipsPopupWindow;
    /**
     * Listens for local "net_work_change" broadcasts. On any network other than "Gsm" it re-checks
     * trial info. On "Gsm" it clears hasSendOnTrialDecrement so the next first video frame sends
     * the trial check again.
     */
    private final BroadcastReceiver mDeviceNetWorkChangeReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent != null && "net_work_change".equals(intent.getAction())) {
                if (!"Gsm".equals(intent.getStringExtra("current_net_work"))) {
                    mConfigPresenter.checkIOTOnTrialInfo();
                } else {
                    hasSendOnTrialDecrement = false;
                }
            }
        }
    };
    /**
     * Which filter led to the last list request: 0 for date, 1 for type, 2 for channel, -1 for
     * none. handleNoAlertMsgUI reads it to choose the empty-list text and then resets it to -1.
     */
    private int filterType = -1;

    @Override
    protected ActivityAlertMessageDisplayBinding bindView() {
        return ActivityAlertMessageDisplayBinding.inflate(getLayoutInflater());
    }

    @Override
    protected void afterPresenterInited() {
        // Without a selected device there is nothing to list, so no cached or fresh data is
        // loaded.
        super.afterPresenterInited();
        if (mConfigPresenter.getSelectDevice() == null) {
            return;
        }
        // A list handed in by the caller takes priority. After it, the memory cache for dateStr is
        // tried, and a network request is sent only when neither has a list.
        AlertMessageList alertMessageList = (AlertMessageList) getIntent().getSerializableExtra("AlertMessageList");
        if (alertMessageList == null) {
            alertMessageList = AlertMessageMemoryCacheTool.getInstance().getCacheByDate(dateStr);
        }
        // Native ad entries are stripped from the list before it is shown. This runs even when the
        // list is null.
        mAdapter.clearAlarmNativeAd(alertMessageList);
        if (alertMessageList == null || alertMessageList.getList() == null) {
            requestAlertMessageList(false);
        } else {
            AlertMessageList finalAlertMessageList = alertMessageList;
            // Cached data is delivered one second later, through the same path as a fresh
            // non-paged success, so list selection and playback start exactly as they would after
            // a request.
            mHandler.postDelayed(() -> showAlertMessageListResult(true, false, finalAlertMessageList), 1000);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Playback controls that were shown before pausing get their auto-hide countdown
        // restarted.
        if (mLoadVideoSuccess) {
            cancelAlphaAnimator();
            TimeoutManager.getInstance().doTask(mDisappearTag);
        }
        if (mIsVideoPlaying && !mIsPause) {
            // Resumes playback from the segment start plus the progress already played. For
            // example, mPlayTimeInSec 100 and mPlayProgress 12 restart at second 112.
            mEventControlPresenter.startPlay(mPlayTimeInSec + mPlayProgress);
        }
        mIsFinished = false;
        checkShowTimezoneDiffTip();
        // Cloud-day tips are a portrait-only popup, so the check is skipped while the video fills
        // a landscape screen.
        if (!isLandscapeDisplay()) {
            checkDeviceNeedHandleCloudDay();
        }
    }

    private void checkShowTimezoneDiffTip() {
        // A device timezone of -1 means unknown, so the tip stays hidden.
        int timezone = mConfigPresenter.getTimezone();
        if (timezone != -1) {
            // getRawOffset excludes daylight saving, so the comparison is made against the phone's
            // standard offset.
            int phoneTimeZone = TimeZone.getDefault().getRawOffset();
            // The device zone is read as hours times 100 plus minutes, so 800 gives
            // 8 * 3,600,000 = 28,800,000 ms, and 530 gives 5 h 30 min.
            int deviceTimeZone = timezone / 100 * 60 * 60 * 1000 + timezone % 100 * 60 * 1000;
            // The tip shows whenever the two offsets differ at all. For example, a phone at +8:00
            // and a device value of 530 differ by 9,000,000 ms, so the tip is visible.
            mBinding.msgTimezoneDiffTip.setVisibility(phoneTimeZone - deviceTimeZone == 0 ? View.GONE : View.VISIBLE);
        } else {
            mBinding.msgTimezoneDiffTip.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Stops the controls' auto-hide countdown so it cannot fire while the screen is in the
        // background.
        if (mLoadVideoSuccess) {
            cancelAlphaAnimator();
            TimeoutManager.getInstance().cancelTask(mDisappearTag);
        }
        if (mIsVideoPlaying) {
            if (!mIsPause) {
                mEventControlPresenter.stopPlay(true);
            }
            // A false result from checkRecording(null) is the same result that blocks filter
            // changes elsewhere. Here it leads to stopping the recording, and multi-channel
            // devices get their view scrolling turned off again.
            if (!mEventControlPresenter.checkRecording(null)) {
                mEventControlPresenter.stopRecord(false);
                if (mConfigPresenter.getSelectDevice().getChannelCount() > 1) {
                    mRenderPipe.enableScroll(false);
                }
            }
            // Audio is muted for the background period. mIsSoundOn itself is not changed, so
            // onFirstFrame can restore the user's sound choice later.
            if (mIsSoundOn) {
                mEventControlPresenter.enableSound(false, true);
            }
        }
    }

    @Override
    protected void onDestroy() {
        // Unregistered from the application-level manager because initBase registered it there
        // rather than on the activity.
        LocalBroadcastManager.getInstance(getApplication()).unregisterReceiver(mDeviceNetWorkChangeReceiver);
        if (alertMessageFilterDialog != null && alertMessageFilterDialog.isShowing()) {
            alertMessageFilterDialog.dismiss();
        }
        if (alertMessageFilterTimeDialog != null && alertMessageFilterTimeDialog.isShowing()) {
            alertMessageFilterTimeDialog.dismiss();
        }
        if (deviceNoFlowTipsDialog != null && deviceNoFlowTipsDialog.isShowing()) {
            deviceNoFlowTipsDialog.dismiss();
        }
        // Popups are detached and dismissed immediately so none outlives the activity window.
        dismissBuyCloudTips();

        if (mCloudDayTipsPopupWindow != null) {
            mCloudDayTipsPopupWindow.setLayoutClickListener(null);
            mCloudDayTipsPopupWindow.dismissImmediately();
            mCloudDayTipsPopupWindow = null;
        }
        // Undoes the registration made in initBase or updateDevice so the device no longer calls
        // update on a destroyed screen.
        DeviceWrapper wrapper = mConfigPresenter.getSelectDevice();
        if (wrapper != null) {
            wrapper.removeObserver(this);
        }
        mEventControlPresenter.stopPlay(true);
        TimeoutManager.getInstance().removeTask(mDisappearTag);
        if (mNewsReceiver != null) {
            LocalBroadcastManager.getInstance(this).unregisterReceiver(mNewsReceiver);
            mNewsReceiver = null;
        }
        // Pending messages are dropped and the field is set to null. Receiver and callback code
        // check mHandler for null before posting, so nothing is queued after teardown.
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
            mHandler = null;
        }
        // The stay-time event is recorded before the upload, so it is part of the final batch.
        mAlertMessageLogger.Stay();
        mAlertMessageLogger.upload();
        super.onDestroy();
    }

    @Override
    protected void initBase(Intent parameters) {
        super.initBase(parameters);
        // Only the exact value 38 sets the flag; a missing extra reads as 0 and leaves it false.
        mComeFromBinocularMessageCentre = parameters.getIntExtra("from", 0) == 38;
        mComingMessageInfo = (AlertMessageInfo) parameters.getSerializableExtra("extra");
        DeviceWrapper wrapper = mConfigPresenter.getSelectDevice();
        if (wrapper != null) {
            // Subscribes to the current device's changes. updateDevice moves this registration
            // when the device changes.
            wrapper.addObserver(this);
        }
        mAlertMessageLogger.Page(5003);

        if (mNewsReceiver == null) {
            mNewsReceiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    String action = intent.getAction();
                    // A push for this device only raises the banner when the list shows today and
                    // the banner is not already visible. The banner hides itself after
                    // NEW_MESSAGE_DELAY via the handler.
                    if ("notification_arrived".equals(action)) {
                        if (mConfigPresenter.getSelectDevice() == null) {
                            return;
                        }
                        String notificationDeviceUid = intent.getStringExtra("uid_key");
                        String selectDeviceUid = mConfigPresenter.getSelectDevice().getUID();
                        if (selectDeviceUid.equals(notificationDeviceUid) && mBinding.newsTv.getVisibility() != View.VISIBLE) {
                            // Counts days between the selected date and today; 0 means the list is
                            // showing today, where a new push would belong.
                            int between = DateUtil.getDateBetweenToDay(mSelectedDate);
                            if (between == 0) {
                                mBinding.newsTv.setVisibility(View.VISIBLE);
                                if (mHandler != null) {
                                    mHandler.sendEmptyMessageDelayed(NEW_MESSAGE_DELAY_WHAT, NEW_MESSAGE_DELAY);
                                }
                            }
                        }
                    }
                }
            };
            IntentFilter intentFilter = new IntentFilter("notification_arrived");
            LocalBroadcastManager.getInstance(this).registerReceiver(mNewsReceiver, intentFilter);
        }
        // Created on the thread that runs initBase and used for all delayed UI work; onDestroy
        // clears it and sets it to null.
        mHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                switch (msg.what) {
                    case NEW_MESSAGE_DELAY_WHAT:
                        if (View.GONE != mBinding.newsTv.getVisibility()) {
                            mBinding.newsTv.setVisibility(View.GONE);
                        }
                        break;
                    case BUY_CLOUD_TIPS:
                        // The presenter decides whether today's buy-cloud tip is still due for
                        // this screen's tag before the popup is shown.
                        if (mConfigPresenter.checkTodayShouldShowBuyCloudTips(getDisplayViewTag())) {
                            showBuyCloudTips();
                        }
                        break;
                    case HIDE_NO_VIDEO_TIP:
                        mBinding.displayLoadingTv.setVisibility(View.GONE);
                        break;
                    case CLOUD_DAY_TIPS:
                        // The flag is consumed here, so a store visit from the cloud-day tip
                        // causes one refresh of cloud info.
                        mConfigPresenter.checkShouldShowCloudDayTips(shouldRefreshCloudInfo);
                        shouldRefreshCloudInfo = false;
                    default:
                        break;
                }
            }
        };
        // Default type filter is a single "all" entry. The list request sends no type keys for it.
        mSelectTypeList = new ArrayList<>();
        FilterTypeInfo allFilterTypeInfo = new FilterTypeInfo(1, "all", getString(SrcStringManager.SRC_AlarmMessage_all_type));
        mSelectTypeList.add(allFilterTypeInfo);
        IntentFilter netWorkIntentFilter = new IntentFilter("net_work_change");
        LocalBroadcastManager.getInstance(getApplication()).registerReceiver(mDeviceNetWorkChangeReceiver, netWorkIntentFilter);
    }

    private void updateDevice(DeviceWrapper wrapper) {
        if (mHandler != null) {
            // Pending tips belong to the previous device, so they are cancelled before the switch.
            mHandler.removeMessages(BUY_CLOUD_TIPS);
            mHandler.removeMessages(HIDE_NO_VIDEO_TIP);
        }
        dismissBuyCloudTips();
        DeviceWrapper selectDevice = mConfigPresenter.getSelectDevice();
        if (selectDevice != null) {
            // Moves the observer from the old device to the new one, so update only ever hears
            // from the device on screen.
            selectDevice.removeObserver(this);
        }
        wrapper.addObserver(this);
        Bundle bundle = new Bundle();
        // The presenters are re-pointed to the new device by its id, starting at channel 0.
        bundle.putString("uid_key", wrapper.getInfo().getEseeid());
        bundle.putInt("channel", 0);
        // Battery busy handling is switched off while the presenters are re-armed and switched
        // back on afterwards.
        mConfigPresenter.handleBatteryBusyStatus(false);

        mConfigPresenter.setArguments(bundle);
        int channel = -1;
        // The channel of the message that was playing is passed on so the presenter knows the
        // previous channel. It is -1 when nothing was selected.
        if (mMessageInfo != null) {
            channel = mMessageInfo.getChannel();
        }
        mConfigPresenter.onDeviceChange(channel);
        mCloudEventControlPresenter.setArguments(bundle);
        mCommonEventControlPresenter.setArguments(bundle);
        mConfigPresenter.handleBatteryBusyStatus(true);
        // The adapter depends on the device's camera layout, so it is rebuilt before configView
        // redraws the display areas.
        initAdapter();
        configView();
        mStretchingIv.setVisibility(mConfigPresenter.getSelectDevice().isDualCameraDevice() ? View.GONE : View.VISIBLE);
    }

    @Override
    protected void initAnimation() {
        super.initAnimation();
        // Hiding animator for the play bar and both menu layouts. The TimeoutManager task below
        // starts it on the UI thread once HIDE_FUNCTION_TIME has passed.
        mPlayDisappearAnimation = getHideAnimator(mBinding.alertMessagePlayLl, mBinding.alertMessageFunctionMenuLl, mBinding.alertMessageFunctionMenuLlLand);
        mDisappearTag = TimeoutManager.getInstance().addTask(HIDE_FUNCTION_TIME, (tag) -> runOnUiThread(() -> mPlayDisappearAnimation.start()));
    }

    private void requestAlertMessageList(boolean isLoadMore) {
        // A fresh request pages from the end of the window, while load-more continues from
        // mPageTime, the time of the last loaded message. Channel filtering is only sent for
        // devices with more than one channel.
        mConfigPresenter.requestAlertMessageList(isLoadMore, null, mStartTime, mEndTime, isLoadMore ? mPageTime : mEndTime, getRequestTypeStringArray(), mConfigPresenter.getSelectDevice().getInfo().getChannel_count() > 1 ? mSelectChannels : null);
    }

    @Nullable
    private String[] getRequestTypeStringArray() {
        // Returns null, meaning no type filter, for an empty list or a list holding only the "all"
        // entry.
        if (mSelectTypeList == null || mSelectTypeList.size() == 0) {
            return null;
        }
        if (mSelectTypeList.size() == 1 && "all".equals(mSelectTypeList.get(0).getKey())) {
            return null;
        }
        List<String> strings = new ArrayList<>();
        for (int i = 0; i < mSelectTypeList.size(); i++) {
            String key = mSelectTypeList.get(i).getKey();
            strings.add(key);
            // Some selected keys pull in related keys. For example, [hd, one_key_call] on a device
            // without video call becomes [hd, fd, one_key_call, call_no_answer].
            if ("hd".equals(key)) {
                strings.add("fd");
            } else if ("one_key_call".equals(key)) {
                if (mConfigPresenter.getSelectDevice().isVideoCallDev()) {
                    // On video-call devices the just-added one_key_call is replaced by the five
                    // video_call keys, so the server is never asked for the plain call type.
                    strings.remove("one_key_call");
                    strings.add("video_call");
                    strings.add("video_call_no_answer");
                    strings.add("video_call_cancel");
                    strings.add("video_call_hang_up");
                    strings.add("video_call_refuse");
                } else {
                    strings.add("call_no_answer");
                }
            } else if ("doorbell_call".equals(key)) {
                strings.add("doorbell_no_answer");
            }
        }
        return strings.toArray(new String[]{});
    }

    @Override
    protected void initView() {
        super.initView();
        // Without a selected device the list UI is left unset; afterPresenterInited returns early
        // for the same reason.
        if (mConfigPresenter.getSelectDevice() == null) {
            return;
        }
        initAdapter();
        AlertMessageStickHeaderDecoration stickHeaderDecoration = new AlertMessageStickHeaderDecoration(this);
        mBinding.msgRecyclerview.addItemDecoration(stickHeaderDecoration);
        // The sticky header's measured text width fixes the width of the date label above the
        // list, so both line up.
        int width = stickHeaderDecoration.calculateTextRect(this);
        mBinding.msgDateTv.setWidth(width);
        stickHeaderDecoration.setOnDateChangeListener((header, count) -> {
            // Skips redundant setText calls while scrolling when the header date and count have
            // not changed.
            if (header.equals(mBinding.msgDateTv.getText().toString()) && count.equals(mBinding.msgNumTv.getText().toString())) {
                return;
            }
            mBinding.msgDateTv.setText(header);
            mBinding.msgNumTv.setText(count);
        });
        mBinding.alertMessageSaveIv.setOnClickListener(v -> onClickedSavePhoto());
        mBinding.displayPlaybackTv.setOnClickListener(v -> onClickedPlayback());
        mBinding.alertMessageCompleteVideoTv.setOnClickListener(v -> onCompleteVideoClicked());
        mBinding.alertMessageListLandIv.setOnClickListener(v -> onMessageListLandClicked());
        mBinding.alertMessageRecordCb.setOnCheckedChangeListener(this::onRecordCheckedChanged);
        mBinding.alertMessageRecordLandCb.setOnCheckedChangeListener(this::onRecordCheckedChanged);
        mBinding.alertMessageScreenShotIv.setOnClickListener(v -> onClickCapture());
        mBinding.alertMessageScreenShotLandIv.setOnClickListener(v -> onClickCapture());
        mBinding.alertMessageVoiceIv.setOnClickListener(v -> {
            onSoundClicked();
        });
        mBinding.alertMessageVoiceLandIv.setOnClickListener(v -> {
            onSoundClicked();
        });
        mBinding.gotoBuyTv.setOnClickListener(this::clickGotoBuy);
        mBinding.displayGotoBuyTv.setOnClickListener(this::clickGotoBuyV2);
        mBinding.alertMessageDayLl.setOnClickListener(this::onClickAlertMessageTimeFilter);
        mBinding.alertMessageDeviceLl.setOnClickListener(this::onClickAlertMessageFilter);
        mBinding.alertMessageSelectChannelLl.setOnClickListener(this::onClickAlertMessageFilter);
        mBinding.alertMessageSelectTypeBinocularLl.setOnClickListener(this::onClickAlertMessageFilter);
        mBinding.alertMessageTypeLl.setOnClickListener(this::onClickAlertMessageFilter);
        mBinding.newsTv.setOnClickListener(this::clickNews);
        mBinding.displayAreaDownFl.setOnClickListener(v -> onDisplayAreaFloatClicked());

        mLinearLayoutManager = new LinearLayoutManager(this);
        mBinding.msgRecyclerview.setLayoutManager(mLinearLayoutManager);
        // An incoming message sets the day label in that message's timezone. Otherwise today's
        // month-day is shown.
        if (mComingMessageInfo != null) {
            mDateFormat.setTimeZone(mComingMessageInfo.getHandledTime().getFormatTimezone());
            mBinding.alertMessageDayTv.setText(mDateFormat.format(mComingMessageInfo.getHandledTime().time()));
        } else {
            mBinding.alertMessageDayTv.setText(DateUtil.getDateStrMonthDay(new Date()));
        }
        mBinding.alertMessageTypeTv.setText(SrcStringManager.SRC_AlarmMessage_all_type);
        mBinding.alertMessageSelectChannelTv.setText(SrcStringManager.SRC_message_All_channels);
        mBinding.alertMessageSelectChannelLl.setVisibility(mConfigPresenter.getSelectDevice().getInfo().getChannel_count() > 1 ? View.VISIBLE : View.GONE);
        mBinding.alertMessageDeviceLl.setVisibility(DeviceListManager.getDefault().getListSize() > 1 ? View.VISIBLE : View.GONE);
        // With only one device the device filter is hidden, so the day filter is centred and its
        // left margin removed.
        if (mBinding.alertMessageDeviceLl.getVisibility() == View.GONE) {
            mBinding.alertMessageDayLl.setGravity(Gravity.CENTER);
            LinearLayout.LayoutParams linearLayoutParams = (LinearLayout.LayoutParams) mBinding.alertMessageDayLl.getLayoutParams();
            linearLayoutParams.leftMargin = 0;
            mBinding.alertMessageDayLl.setLayoutParams(linearLayoutParams);
        }
        // Relies on initData having already set mSelectedDate and mDateFormat.
        int between = DateUtil.getDateBetweenToDay(mSelectedDate);
        if (between == 0) {
            mBinding.msgDateTv.setText(getString(SrcStringManager.SRC_MJRefreshHeaderDateTodayText));
        } else {
            mBinding.msgDateTv.setText(mDateFormat.format(mComingMessageInfo.getHandledTime().time()));
        }
        configView();
        // Types pre-selected by the caller replace the default "all" selection. A null extra keeps
        // the default and shows the all-types label.
        List<FilterTypeInfo> filterTypeInfos = (List<FilterTypeInfo>) getIntent().getSerializableExtra("FilterTypeInfo");
        if (filterTypeInfos != null) {
            mSelectTypeList = filterTypeInfos;
        }
        updateFilterView(filterTypeInfos);
        Drawable newsBg = mBinding.newsTv.getBackground();
        if (newsBg != null) {
            // Halves the banner background's opacity; 255 * 0.5 rounds to 128.
            newsBg.setAlpha(Math.round(255 * 0.5f));
            mBinding.newsTv.setBackground(newsBg);
        }
        mBinding.msgSwipeRefresh.setOnMultiListener(new SimpleMultiListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                super.onRefresh(refreshLayout);
                mBinding.msgSwipeRefresh.resetNoMoreData();
                mBinding.newsTv.setVisibility(View.GONE);
                // Pull-to-refresh goes back to the full selected day unless a filter is active.
                // This also undoes the earlier-day switching that load-more may have done.
                if (!isFilterMessage()) {
                    resetTime();
                }
                // Days older than requestTimeAllow accepts are never requested; the spinner is
                // simply closed.
                if (requestTimeAllow(mStartTime)) {
                    requestAlertMessageList(false);
                } else {
                    mBinding.msgSwipeRefresh.finishRefresh();
                }
            }

            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                super.onLoadMore(refreshLayout);
                if (requestTimeAllow(mStartTime)) {
                    requestAlertMessageList(true);
                } else {
                    mBinding.msgSwipeRefresh.finishLoadMore();
                }
            }
        });
        mBinding.listHolderLayout.setVisibility(View.VISIBLE);
        mBinding.msgTimezoneDiffTip.setOnClickListener(v -> showTimezoneDiffTip(v));
    }

    private void showTimezoneDiffTip(View v) {
        new TimezoneTipPopupWindow(this).showAsDropDown(v);
    }

    private void initAdapter() {
        // The adapter's layout flags come from the selected device: multi-channel, dual, triple
        // and lens-linkage cameras.
        mAdapter = new X35MessageItemAdapter(mConfigPresenter.getSelectDevice().getChannelCount() > 1,
                mConfigPresenter.getSelectDevice().isDualCameraDevice(),
                mConfigPresenter.getSelectDevice().isTripleCameraDevice(),
                mConfigPresenter.getSelectDevice().isLensSupportLinkageDevice(),
                true);
        mBinding.msgRecyclerview.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(this);
    }

    private void configView() {
        // Triple-camera devices show the first extra float area and its divider; other devices
        // hide both.
        if (mConfigPresenter.getSelectDevice().isTripleCameraDevice()) {
            mDisplayViewFloat1Layout.setVisibility(View.VISIBLE);
            mDiverView1.setVisibility(View.VISIBLE);
        } else {
            mDisplayViewFloat1Layout.setVisibility(View.GONE);
            mDiverView1.setVisibility(View.GONE);
        }
        if (mConfigPresenter.getSelectDevice().isDualCameraDevice()) {
            // Dual-camera devices show the floating second view, except triple-camera devices,
            // whose float stays hidden until onFirstFrame shows it.
            if (!mConfigPresenter.getSelectDevice().isTripleCameraDevice()) {
                mDisplayAreaFlFloat.setVisibility(View.VISIBLE);
            }
            // Lens-linkage devices start with the float area as the large view; other dual devices
            // start with the main display large.
            if (mConfigPresenter.getSelectDevice().isLensSupportLinkageDevice()) {
                changePipViewLayoutParams(mDisplayAreaFlFloat, mDisplayFl, false);
            } else {
                changePipViewLayoutParams(mDisplayFl, mDisplayAreaFlFloat, false);
            }
            //双目设备隐藏回放入口
            if (mConfigPresenter.getSelectDevice().isBinocularDevice()) {
                mBinding.displayPlaybackTv.setVisibility(View.GONE);
                // Opening from the binocular message centre swaps the normal filter bar for the
                // binocular type selector and hides channel selection.
                if (mComeFromBinocularMessageCentre) {
                    mBinding.messageFilterLl.setVisibility(View.GONE);
                    mBinding.alertMessageSelectTypeBinocularLl.setVisibility(View.VISIBLE);
                    mBinding.alertMessageSelectTypeBinocularTv.setText(SrcStringManager.SRC_AlarmMessage_all_type);
                    mBinding.alertMessageSelectChannelLl.setVisibility(View.GONE);
                }
            }
        } else {
            mDisplayAreaFlFloat.setVisibility(View.GONE);
            mBinding.displayPlaybackTv.setVisibility(View.VISIBLE);
            // Single-camera devices get their main display made large if it is not already.
            if (!isGLSurfaceViewBigScreen()) {
                changePipViewLayoutParams(mDisplayFl, mDisplayAreaFlFloat, false);
            }
            if (mComeFromBinocularMessageCentre) {
                mBinding.messageFilterLl.setVisibility(View.VISIBLE);
                mBinding.alertMessageSelectTypeBinocularLl.setVisibility(View.GONE);
            }
            mBinding.alertMessageSelectChannelTv.setText(SrcStringManager.SRC_message_All_channels);
            mBinding.alertMessageSelectChannelLl.setVisibility(mConfigPresenter.getSelectDevice().getInfo().getChannel_count() > 1 ? View.VISIBLE : View.GONE);
        }
        // While the device uses another card or its LTE card is in an error state, the playback
        // entry is greyed to half opacity and disabled.
        if (mConfigPresenter.isUsingOtherCard() || mConfigPresenter.isLteCardStateException()) {
            mBinding.displayPlaybackTv.setEnabled(false);
            mBinding.displayPlaybackTv.setAlpha(0.5f);
        }
    }

    @Override
    protected void initData() {
        super.initData();
        mDateFormat = new SimpleDateFormat("MM-dd", Locale.US);
        mDateFormat1 = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
        if (mComingMessageInfo != null) {
            // The day string is built in the incoming message's timezone, so a message near
            // midnight stays on its own date.
            mDateFormat1.setTimeZone(mComingMessageInfo.getHandledTime().getFormatTimezone());
            dateStr = mDateFormat1.format(mComingMessageInfo.getHandledTime().time());
        } else {
            dateStr = DateUtil.getDateStrYearMonthDay(new Date());
        }
        // Parsing back with the same format gives midnight of dateStr in that zone, which
        // resetTime uses as the window start.
        mSelectedDate = mDateFormat1.parse(dateStr, new ParsePosition(0));
        resetTime();
    }

    private void resetTime() {
        // Window covers the whole selected day. For example, a start of 1,000,000 seconds gives an
        // end of 1,086,399, and paging starts from that end.
        mStartTime = (int) (mSelectedDate.getTime() / 1000);
        mEndTime = mStartTime + 24 * 60 * 60 - 1;
        mPageTime = mEndTime;
        int between = DateUtil.getDateBetweenToDay(mSelectedDate);
        if (between == 0) {
            mBinding.msgDateTv.setText(getString(SrcStringManager.SRC_MJRefreshHeaderDateTodayText));
        } else {
            mBinding.msgDateTv.setText(mDateFormat.format(mSelectedDate.getTime()));
        }
    }

    @Override
    protected void changeLandView() {
        // Spliced multi-channel video stops keeping its aspect ratio so it can fill the landscape
        // screen.
        if (mEventControlPresenter.isChannelSplicing()) {
            mRenderPipe.enableKeepAspect(false, mEventControlPresenter.getCurrentChannel());
        }
        mDisplayScreenshotSnv.setVisibility(View.GONE);
        if (mConfigPresenter.getSelectDevice().isDualCameraDevice()) {
            mDisplayScreenshotSnvDualCamera.setVisibility(View.GONE);
            changeOrientationPipViewLayoutParams();
        } else {
            // Single-camera video fills the whole screen in landscape, with margins removed and
            // height set to match the parent.
            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) mDisplayFl.getLayoutParams();
            layoutParams.setMargins(0, 0, 0, 0);
            layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
            mDisplayFl.setLayoutParams(layoutParams);
        }
        mTitleFl.setVisibility(View.GONE);
        mBinding.messageListLl.setVisibility(View.GONE);
        mFullScreenIv.setVisibility(View.GONE);
        mSoundIv.setVisibility(View.GONE);
        mDownloadIv.setVisibility(View.GONE);
        mBinding.alertMessageFunctionMenuLl.setVisibility(View.GONE);
        mBinding.alertMessageListLandIv.setVisibility(View.VISIBLE);
        mBinding.alertMessageFunctionMenuLlLand.setVisibility(View.VISIBLE);
        if (mAdapter != null) {
            mAdapter.setDark(true);
        }
        LinearLayout.LayoutParams pauseLayoutParams = (LinearLayout.LayoutParams) mPauseIv.getLayoutParams();
        // Landscape controls sit further in, with a 30 dp start margin on the pause button.
        pauseLayoutParams.setMarginStart((int) DisplayUtil.dip2px(this, 30F));
        mPauseIv.setLayoutParams(pauseLayoutParams);

        if (trialTipsTarget != null) {
            trialTipsTarget.showTop((int) DisplayUtil.dip2px(this, 50F));
        }

        // The cloud-day popup is hidden but kept, so changePortView can show it again.
        changeCloudDayTipsVisibility(false);
    }

    @Override
    protected void changePortView() {
        // The landscape message list popup has no place in portrait, so it is closed first.
        if (alertMessageListLandPopupWindow != null && alertMessageListLandPopupWindow.isShowing()) {
            alertMessageListLandPopupWindow.dismiss();
        }
        mDisplayScreenshotSnv.setVisibility(View.GONE);
        if (mConfigPresenter.getSelectDevice().isDualCameraDevice()) {
            mDisplayScreenshotSnvDualCamera.setVisibility(View.GONE);
            changeOrientationPipViewLayoutParams();
        } else {
            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) mDisplayFl.getLayoutParams();
            // Restores the portrait height. A measured height of 0 falls back to the default
            // dimension resource.
            layoutParams.height = mDisplayAreaHeight == 0 ? getResources().getDimensionPixelSize(R.dimen.main_display_area_default_height) : mDisplayAreaHeight;
            mDisplayFl.setLayoutParams(layoutParams);
        }
        mTitleFl.setVisibility(View.VISIBLE);
        mBinding.messageListLl.setVisibility(View.VISIBLE);
        mFullScreenIv.setVisibility(View.VISIBLE);
        mSoundIv.setVisibility(View.VISIBLE);
        // The portrait function menu only returns when video is playing; otherwise it stays
        // hidden.
        if (mIsVideoPlaying) {
            mBinding.alertMessageFunctionMenuLl.setVisibility(View.VISIBLE);
        }
        mBinding.alertMessageFunctionMenuLlLand.setVisibility(View.GONE);
        mBinding.alertMessageListLandIv.setVisibility(View.GONE);
        if (mAdapter != null) {
            mAdapter.setDark(false);
        }
        LinearLayout.LayoutParams pauseLayoutParams = (LinearLayout.LayoutParams) mPauseIv.getLayoutParams();
        pauseLayoutParams.setMarginStart((int) DisplayUtil.dip2px(this, 5F));
        pauseLayoutParams.setMarginEnd(0);
        mPauseIv.setLayoutParams(pauseLayoutParams);
        if (trialTipsTarget != null) {
            // The portrait offset for trial tips is computed once and cached: title height plus
            // display height minus progress bar height minus 34 dp.
            if (trialTimeTipsOffset == 0) {
                trialTimeTipsOffset = mTitleFl.getHeight() + mDisplay.getHeight() - mProgressSb.getHeight() - (int) DisplayUtil.dip2px(this, 34F);
            }
            trialTipsTarget.showTop(trialTimeTipsOffset);
        }

        changeCloudDayTipsVisibility(true);

    }

    @Override
    void onClickedReload() {
        // When the empty-list view is visible, reload means fetching the list again rather than
        // retrying the video.
        if (mBinding.noAlertMessageLl.getVisibility() == View.VISIBLE) {
            hideDisplayReloadTipsView();
            requestAlertMessageList(false);
        } else {
            super.onClickedReload();
        }
    }

    void onClickedSavePhoto() {
        if (!PermissionUtil.isHasSDCardWritePermission(this)) {
            PermissionUtil.requestSDCardWrite(this);
            return;
        }
        savePhoto();
    }

    void onClickedPlayback() {
        goPlayback();
        mAlertMessageLogger.PlaybackNum();
    }

    void onCompleteVideoClicked() {
        // With no segment time yet, the alarm's own time in seconds is used. For example, 90,500
        // ms becomes 90.
        if (mPlayTimeInSec == 0) {
            mPlayTimeInSec = (int) (mAlarmTimeInMillis / 1000);
        }
        mEventControlPresenter.stopPlay(true);
        beforeGotoOtherPage("PlayBack");
        // Playback stops first, and pending tips are cleared through beforeGotoOtherPage. The flag
        // tells the next page whether the cloud presenter was the active source.
        mConfigPresenter.gotoCompleteVideo(mPlayTimeInSec, mEventControlPresenter.equals(mCloudEventControlPresenter), getDisplayViewTag());
    }

    @Override
    protected void updatePlayStatus(int status) {
        // Any status other than playing counts as paused, which also disables capture, record and
        // sound.
        mIsPause = status != AlertMessageInfo.PLAY_STATUS_PLAYING;
        mPauseIv.setImageResource(mIsPause ? R.mipmap.video_ic_pause_1 : R.mipmap.video_ic_playing);
        enableFunction(!mIsPause);
        // Once exit has begun, the message's status is left alone so the list keeps its last
        // state.
        if (mMessageInfo != null && !hasBeginExit) {
            mMessageInfo.setPlayStatus(status);
        }
        // The "playStatus" payload lets the adapter rebind only the status of the selected row.
        mAdapter.notifyItemChanged(mAdapter.getSelectedIndex(), "playStatus");
    }

    private void enableFunction(boolean enable) {
        mBinding.alertMessageScreenShotIv.setEnabled(enable);
        // Disabled controls are dimmed to 30 % opacity in both orientations.
        mBinding.alertMessageScreenShotIv.setAlpha(enable ? 1f : 0.3f);
        mBinding.alertMessageScreenShotLandIv.setEnabled(enable);
        mBinding.alertMessageScreenShotLandIv.setAlpha(enable ? 1f : 0.3f);
        mBinding.alertMessageRecordCb.setEnabled(enable);
        mBinding.alertMessageRecordCb.setAlpha(enable ? 1f : 0.3f);
        mBinding.alertMessageRecordLandCb.setEnabled(enable);
        mBinding.alertMessageRecordLandCb.setAlpha(enable ? 1f : 0.3f);
        mSoundIv.setEnabled(enable);
        mSoundIv.setAlpha(enable ? 1f : 0.3f);
        mSoundLandIv.setEnabled(enable);
        mSoundLandIv.setAlpha(enable ? 1f : 0.3f);
        mStretchingIv.setEnabled(enable);
        mStretchingIv.setAlpha(enable ? 1f : 0.3f);
    }

    void onMessageListLandClicked() {
        // While a tips view covers the video, the landscape list stays closed.
        if (mTipsLl.getVisibility() == View.VISIBLE) {
            return;
        }
        if (alertMessageListLandPopupWindow == null) {
            alertMessageListLandPopupWindow = new AlertMessageListLandPopupWindow(this);
            alertMessageListLandPopupWindow.setOnAlertMessageFilterListener(new AlertMessageListLandPopupWindow.OnAlertMessageFilterListener() {
                @Override
                public void onTimeSelect(int startTime, int endTime) {
                    handleTimeSelect(startTime, endTime);
                }

                @Override
                public void onTypeSelectItemClick(List<FilterTypeInfo> alertMessageTypeList) {
                    handleTypeSelect(alertMessageTypeList);
                }
            });
        }
        if (!alertMessageListLandPopupWindow.isShowing()) {
            // The popup is refreshed with the current adapter, date, types and device each time it
            // opens, so it never shows stale filter state.
            alertMessageListLandPopupWindow.setAdapter(mAdapter);
            alertMessageListLandPopupWindow.setDate(mSelectedDate);
            alertMessageListLandPopupWindow.setTypeList(mSelectTypeList);
            alertMessageListLandPopupWindow.setDeviceWrapper(mConfigPresenter.getSelectDevice());
            // Limits how many days the popup lets the user pick; the value passed is 2.
            alertMessageListLandPopupWindow.setMaxDaySelect(2);
            alertMessageListLandPopupWindow.setEventControlPresenter(mEventControlPresenter);
            alertMessageListLandPopupWindow.showComeFromBinocularMessageCentreView(mComeFromBinocularMessageCentre);
            alertMessageListLandPopupWindow.show(mDisplay);
        }
    }

    void onRecordCheckedChanged(View view, boolean isChecked) {
        if (!PermissionUtil.isHasSDCardWritePermission(this)) {
            PermissionUtil.requestSDCardWrite(this);
            // Without storage permission both checkboxes are reset, so neither shows a recording
            // that never started.
            mBinding.alertMessageRecordCb.setChecked(false);
            mBinding.alertMessageRecordLandCb.setChecked(false);
            return;
        }
        // Portrait and landscape checkboxes mirror each other: whichever box was not toggled takes
        // the new state.
        if (isLandscapeDisplay()) {
            mBinding.alertMessageRecordCb.setChecked(isChecked);
        } else {
            mBinding.alertMessageRecordLandCb.setChecked(isChecked);
        }
        if (isChecked) {
            if (mEventControlPresenter.isRecording(mMessageInfo.getChannel())) {
                return;
            }
            // Recording needs a playing, unpaused video. Otherwise both boxes are unchecked again
            // and a wait tip is shown.
            if (!mIsVideoPlaying || mIsPause) {
                showToast(SrcStringManager.SRC_preview_wait_tips);
                mBinding.alertMessageRecordCb.setChecked(false);
                mBinding.alertMessageRecordLandCb.setChecked(false);
                return;
            }
            mEventControlPresenter.startRecord();
            startTime = System.currentTimeMillis();
            mAlertMessageLogger.RecordNum();
        } else {
            if (!mEventControlPresenter.isRecording(mMessageInfo.getChannel())) {
                return;
            }
            // A stop within 1,000 ms of the start is refused and both boxes are re-checked. For
            // example, stopping after 600 ms keeps the recording running.
            if (System.currentTimeMillis() - startTime < 1 * 1000) {
                JAToast.show(this, SrcStringManager.SRC_deviceSetting_time_too_short_prompt);
                mBinding.alertMessageRecordCb.setChecked(true);
                mBinding.alertMessageRecordLandCb.setChecked(true);
                return;
            }
            mEventControlPresenter.stopRecord(true);
            // Multi-channel devices get view scrolling turned off after recording stops, the same
            // as in onPause.
            if (mConfigPresenter.getSelectDevice().getChannelCount() > 1) {
                mRenderPipe.enableScroll(false);
            }
        }
    }

    void onClickCapture() {
        if (!mIsVideoPlaying || mIsPause) {
            showToast(SrcStringManager.SRC_preview_wait_tips);
            return;
        }
        if (!PermissionUtil.isHasSDCardWritePermission(this)) {
            PermissionUtil.requestSDCardWrite(this);
            return;
        }
        // Capture requires at least 52,428,800 bytes (50 MiB) of free memory, checked before the
        // presenter is asked.
        if (!Memory.hasEnoughMemory(50 * 1024 * 1024)) {
            showToast(SrcStringManager.SRC_play_screenshot_fail);
            return;
        }
        mEventControlPresenter.capture();
        mAlertMessageLogger.ScreenShotNum();
    }

    void onSoundClicked() {
        mIsSoundOn = !mIsSoundOn;
        // Both sound icons change together, so the portrait and landscape menus agree.
        mEventControlPresenter.enableSound(mIsSoundOn, false, true);
        mSoundIv.setImageResource(mIsSoundOn ? R.mipmap.video_ic_sound : R.mipmap.video_ic_mute);
        mSoundLandIv.setImageResource(mIsSoundOn ? R.mipmap.video_ic_sound : R.mipmap.video_ic_mute);
    }

    public void clickGotoBuy(View view){
        goCloudStoreWithTag(ReferConstant.CloudStoreV03.REFER_MESSAGE_BUY_CLOUD_TO_CHECK_SEVEN_DAY.referTag);
    }

    public void clickGotoBuyV2(View view){
        goCloudStoreWithTag(ReferConstant.CloudStoreV03.REFER_MESSAGE_PLAYBACK_BUY_CLOUD_SEE_COMPLETE.referTag);
    }

    @Override
    protected void beforeGotoOtherPage(String tag) {
        // Leaving the page cancels the pending buy-cloud tip and the no-video tip hide.
        if (mHandler != null) {
            mHandler.removeMessages(BUY_CLOUD_TIPS);
            mHandler.removeMessages(HIDE_NO_VIDEO_TIP);
        }
        // Except when going to settings, the selected message drops back to normal status so the
        // list does not show it as playing.
        if (!"Setting".equals(tag)) {
            if (mMessageInfo != null) {
                mMessageInfo.setPlayStatus(AlertMessageInfo.PLAY_STATUS_NORMAL);
            }
        }
        // The playback-log count is reported with whether the target is playback, then reset so it
        // is not counted twice.
        mConfigPresenter.uploadANSPlayBackLog(tag.equals("PlayBack"), playCompleteCnt);
        playCompleteCnt = 0;
        // The plot log is sent at most once per screen: on exit here, or on the first frame in
        // onFirstFrame.
        if (!hasUpLoadPlotLog && "Exit".equals(tag)) {
            hasUpLoadPlotLog = true;
            mConfigPresenter.uploadANSPlayPlotLog();
        }
    }

    @Override
    public void showPlayError(int errorNo, int channel) {
        super.showPlayError(errorNo, channel);

        // Without a network while the card presenter is active, the video area falls back to the
        // empty-list view and the play bar is hidden.
        if (!NetworkUtil.isNetworkConnected(this)
                && mEventControlPresenter.equals(mCommonEventControlPresenter)) {
            handleNoAlertMsgUI();
            mBinding.alertMessagePlayLl.setVisibility(View.GONE);
        }
        // The error number is logged as text with both success flags false.
        recordLogInfoAndUpload(false, false, "" + errorNo);
    }

    @Override
    protected void onFirstFrame(int channel, int width) {
        if (!mIsVideoPlaying) {
            mIsVideoPlaying = true;
        }
        mEventControlPresenter.enableSound(mIsSoundOn, false);
        // Records which source produced the first frame: cloud when the cloud presenter is active,
        // otherwise TF card.
        if (mEventControlPresenter.equals(mCloudEventControlPresenter)) {
            mAlertMessageLogger.CloudLD();
            MessageCenterPlotLogger.get().CloudLD();
            MessageCenterPlotLogger.get().cloudLoadStatus(true);
        } else {
            mAlertMessageLogger.TFLD();
            MessageCenterPlotLogger.get().TFLD();
            MessageCenterPlotLogger.get().cardLoadStatus(true);
        }

        if (!hasUpLoadPlotLog) {
            mConfigPresenter.uploadANSPlayPlotLog();
            hasUpLoadPlotLog = true;
        }
        mLoadVideoSuccess = true;
        hideLoadPictureView();
        mBinding.displayLoadingTv.setVisibility(View.GONE);
        // The thumbnail overlay is hidden before the status changes to playing, so
        // togglePlayInfoView is not blocked by it.
        updatePlayStatus(AlertMessageInfo.PLAY_STATUS_PLAYING);
        runOnUiThread(() -> togglePlayInfoView(true));
        // The trial info check runs when there is no trial tip, when it has timed out, or when it
        // has not yet been sent; the flag then stays set until it is cleared again.
        if (trialTipsTarget == null || trialTipsTarget.hasTimeOut() || !hasSendOnTrialDecrement) {
            hasSendOnTrialDecrement = true;
            mConfigPresenter.checkIOTOnTrialInfo();
        }
        // Triple-camera devices get their float area back, which itemClick hid while loading.
        if (mConfigPresenter.getSelectDevice().isTripleCameraDevice()) {
            mDisplayAreaFlFloat.setVisibility(View.VISIBLE);
        }

    }

    @Override
    protected void togglePlayInfoView(boolean... play) {
        // Grouped as (portrait and not loaded) or picture overlay visible. Either case leaves the
        // menus untouched.
        if (!isLandscapeDisplay() && !mLoadVideoSuccess
                || mBinding.alertMessageFunctionMenuLoadPictureFl.getVisibility() == View.VISIBLE) {
            return;
        }
        int visibility = -1;
        // With an argument the menus are forced visible or gone. With none they toggle; for
        // example, a visible portrait menu becomes GONE.
        if (play.length > 0) {
            visibility = play[0] ? View.VISIBLE : View.GONE;
        }
        if (isLandscapeDisplay()) {
            if (visibility < 0) {
                visibility = mBinding.alertMessageFunctionMenuLlLand.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE;
            }
            mBinding.alertMessageFunctionMenuLlLand.setVisibility(visibility);
        } else {
            if (visibility < 0) {
                visibility = mBinding.alertMessageFunctionMenuLl.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE;
            }
            mBinding.alertMessageFunctionMenuLl.setVisibility(visibility);
        }

        mBinding.alertMessagePlayLl.setVisibility(visibility);
        // Shown controls restart the auto-hide countdown. Hidden controls during playback leave a
        // thin progress bar in their place.
        if (visibility == View.VISIBLE) {
            mProgressSbHide.setVisibility(View.GONE);
            cancelAlphaAnimator();
            TimeoutManager.getInstance().doTask(mDisappearTag);
        } else if (mIsVideoPlaying) {
            mProgressSbHide.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void showTitle(String title) {
        super.showTitle(title);
        mBinding.alertMessageDeviceTv.setText(title);
    }

    @Override
    public void showAlertMessageListResult(boolean succeed, boolean more, AlertMessageList alertMessageList) {
        runOnUiThread(() -> {
            // Results can arrive after the screen started closing or before the adapter exists;
            // these are dropped.
            if (isFinishing() || mAdapter == null || hasBeginExit) {
                return;
            }
            if (mBinding.listHolderLayout.getVisibility() != View.GONE) {
                mBinding.listHolderLayout.setVisibility(View.GONE);
            }
            // Both spinners are closed whichever kind of request this was.
            mBinding.msgSwipeRefresh.finishRefresh();
            mBinding.msgSwipeRefresh.finishLoadMore();
            if (succeed) {
                List<AlertMessageInfo> alertMessageInfos = alertMessageList.getList();
                if (more) {
                    mAdapter.addMessageItems(alertMessageInfos);
                } else {
                    // A fresh list replaces the adapter data and is read back from the adapter,
                    // which may have reshaped it, before selection.
                    mAdapter.setMessageItems(alertMessageInfos);
                    alertMessageInfos = mAdapter.getDataList();
                    mMessageInfo = alertMessageInfos.get(0);
                    int index = 0;
                    if (mComingMessageInfo != null) {
                        for (int i = 0; i < alertMessageInfos.size(); i++) {
                            AlertMessageInfo info = alertMessageInfos.get(i);
                            // The incoming message is matched by handled time. On a match it is
                            // selected and cleared, so the next fresh list selects the first item.
                            if (mComingMessageInfo.getHandledTime().time() == info.getHandledTime().time()) {
                                mMessageInfo = mComingMessageInfo;
                                index = i;
                                mComingMessageInfo = null;
                                break;
                            }
                        }
                    }
                    mAdapter.setSelectedIndex(index);

                    itemClick(alertMessageList.getList().get(index), index);
                    // A non-first selection scrolls with a 50 dp offset so the sticky date header
                    // does not cover it.
                    int offset = index == 0 ? 0 : (int) DisplayUtil.dip2px(this, 50);
                    mLinearLayoutManager.scrollToPositionWithOffset(index, offset);
                    if (mBinding.msgRecyclerview.getVisibility() != View.VISIBLE) {
                        mBinding.noAlertMessageLl.setVisibility(View.GONE);
                        mBinding.msgRecyclerview.setVisibility(View.VISIBLE);
                    }
                    mAlertMessageLogger.MsgCnt(alertMessageList.getCount());
                    if (alertMessageListLandPopupWindow != null && alertMessageListLandPopupWindow.isShowing()) {
                        alertMessageListLandPopupWindow.showListViewOrEmpty(true);
                    }
                    String format = "(" + getString(SrcStringManager.SRC_messages_Total) + ")";
                    // Shown total is the count minus merged entries. For example, 12 messages with
                    // 3 merged shows 9.
                    mBinding.msgNumTv.setText(String.format(format, "" + (alertMessageList.getCount() - alertMessageList.getMergeCount())));
                }
                // The next page continues from the time of the last loaded message.
                mPageTime = (int) (alertMessageInfos.get(alertMessageInfos.size() - 1).getTime());
                mConfigPresenter.analyseMsgInfo(alertMessageInfos);
            } else {
                if (more) {
                    List<AlertMessageInfo> alertMessageInfos = mAdapter.getDataList();
                    if (alertMessageInfos == null || alertMessageInfos.isEmpty()) {
                        mBinding.msgSwipeRefresh.finishLoadMore(0, true, false);
                    } else {
                        // While filtered, load-more never steps into earlier days; the list is
                        // marked as fully loaded.
                        if (isFilterMessage()) {
                            mBinding.msgSwipeRefresh.finishLoadMore(0, true, true);
                            return;
                        }
                        AlertMessageInfo info = alertMessageInfos.get(mAdapter.getItemCount() - 1);
                        long time = info.getHandledTime().time();
                        Date date = new Date(time);
                        int currentDateStartTime = getCurrentDateStartTime();
                        // Day starts for today, yesterday and the day before, in seconds of local
                        // midnight, each 86,400 apart.
                        int fourDayStartTime = currentDateStartTime - (int) TimeUnit.DAYS.toSeconds(1);
                        int threeDayStartTime = fourDayStartTime - (int) TimeUnit.DAYS.toSeconds(1);
                        int[] times = {currentDateStartTime, fourDayStartTime, threeDayStartTime};
                        // If the last item is from today (i = 0) or yesterday (i = 1) and the
                        // window still starts on that day or an earlier listed day, the window
                        // moves one day back. Viewing today and running out, for example, gives
                        // mStartTime = yesterday's start, and mPageTime and mEndTime = today's
                        // start minus 1.
                        for (int i = 0; i < 2; i++) {
                            int index = DateUtil.getDateBetweenToDay(date);
                            if (index == i) {
                                //今天、昨天、前天
                                for (int j = i + 1; j < times.length; j++) {
                                    if (mStartTime == times[j - 1]) {
                                        //切换到前一天获取
                                        mStartTime = times[j];
                                        mPageTime = times[j - 1] - 1;
                                        mEndTime = mPageTime;
                                        // The new window still spans 86,399 seconds, so
                                        // isFilterMessage keeps treating it as unfiltered.
                                        requestAlertMessageList(true);
                                        return;
                                    }
                                }
                            }
                        }
                        // No earlier day is left to try, so load-more is closed with no more data.
                        mBinding.msgSwipeRefresh.finishLoadMore(0, true, true);
                    }
                } else {
                    // A failed fresh request shows the empty-list view, whose text depends on
                    // filterType.
                    handleNoAlertMsgUI();
                    if (alertMessageListLandPopupWindow != null && alertMessageListLandPopupWindow.isShowing()) {
                        alertMessageListLandPopupWindow.showListViewOrEmpty(false);
                    }
                }
            }
        });

    }

    private boolean isFilterMessage() {
        String alertMessageChannelTv = mBinding.alertMessageTypeTv.getText().toString();
        String alertMessageTypeTv = getString(SrcStringManager.SRC_AlarmMessage_all_type);
        String alertMessageShowChannelTv = mBinding.alertMessageSelectChannelTv.getText().toString();
        // True if the type label is not all types, the window is not exactly one full day, or the
        // channel label is not all channels. The labels are compared as the text currently shown.
        return !(alertMessageChannelTv.equals(alertMessageTypeTv)
                && mEndTime - mStartTime == 24 * 60 * 60 - 1
                && alertMessageShowChannelTv.equals(getString(SrcStringManager.SRC_message_All_channels)));
    }

    public int getCurrentDateStartTime() {
        // Local midnight today in epoch seconds, built from the default Calendar in the phone's
        // zone.
        Calendar temp = Calendar.getInstance();
        Date today = new Date();
        temp.setTime(today);
        temp.set(Calendar.HOUR_OF_DAY, 0);
        temp.set(Calendar.MINUTE, 0);
        temp.set(Calendar.SECOND, 0);
        temp.set(Calendar.MILLISECOND, 0);
        return (int) (temp.getTime().getTime() / 1000);
    }

    @Override
    public void itemClick(AlertMessageInfo msgInfo, int position) {
        mBinding.displayLoadingTv.setVisibility(View.GONE);
        // Tapping the row that is already playing or paused toggles pause instead of restarting.
        if (msgInfo.getPlayStatus() == AlertMessageInfo.PLAY_STATUS_PLAYING || msgInfo.getPlayStatus() == AlertMessageInfo.PLAY_STATUS_PAUSE) {
            onClickedPause();
            return;
        }
        if (msgInfo.getPlayStatus() == AlertMessageInfo.PLAY_STATUS_REPLY) {
            onReplayClicked();
            return;
        }
        // The previous selection is reset before switching, so only one row shows a play status.
        if (mMessageInfo != null) {
            mMessageInfo.setPlayStatus(AlertMessageInfo.PLAY_STATUS_NORMAL);
        }
        mPauseIv.setImageResource(R.mipmap.video_ic_playing);
        mLoadVideoSuccess = false;
        // A recording in progress is stopped before the source changes.
        if (mIsVideoPlaying) {
            checkStopRecord(true);
        }
        mEventControlPresenter.stopPlay(true);
        // Marks the message as read and moves the selection before any early return, so tip-only
        // message types are selected too.
        mConfigPresenter.readMessage(msgInfo);
        mAdapter.setSelectedIndex(position);
        mAlertMessageLogger.AlarmClick();
        String type = msgInfo.getType();
        // Card-error and low-battery messages have no video; a tips view is shown, logged, and
        // playback is skipped.
        if ("tf_error".equals(type)) {
            showTipsView(getString(SrcStringManager.SRC_alarm_tf_exception), getString(SrcStringManager.SRC_playback_Immediate_repair));
            recordLogInfoAndUpload(false, false, "TF卡异常");
            return;
        }
        if ("tf_not_exist".equals(type)) {
            showTipsView(getString(SrcStringManager.SRC_playback_No_TFcard_found));
            recordLogInfoAndUpload(false, false, "未找到TF卡");
            return;
        }
        if ("bc_lowpower2".equals(type)) {
            AlertMessageInfo.extraParam extraParam = msgInfo.getExtraParam();
            // A low-battery message with no extra parameters formats the tip with an empty value.
            String bckey = extraParam != null ? extraParam.getBckey() : "";
            showTipsView(getString(SrcStringManager.SRC_message_Battery_lower_charge, bckey), "");
            resetPlayProgress();
            recordLogInfoAndUpload(false, false, "低电量");
            return;
        }

        if ("one_key_call".equals(type)) {
            recordLogInfoAndUpload(false, false, "一键呼叫");
        } else if ("call_no_answer".equals(type)) {
            recordLogInfoAndUpload(false, false, "一键呼入（未接听）");
        }

        // A device flagged with a wrong user name or password gets a password tip instead of
        // playback; onPwdModifySuccess replays the selection later.
        if (SrcStringManager.SRC_devicelist_wrong_user_name_password == mConfigPresenter.getSelectDevice().getConnectDescription()) {
            showTipsView(getString(SrcStringManager.SRC_device_password_error));
            return;
        }
        // The previous channel must be read before mMessageInfo is replaced, because loadPicture
        // needs it as the last channel.
        int preChannel = mMessageInfo == null ? -1 : mMessageInfo.getChannel();
        int chooseChannel = msgInfo.getChannel();
        mMessageInfo = msgInfo;
        // Triple-camera float is hidden until the first frame arrives. The main view is made large
        // if it is not already.
        if (mConfigPresenter.getSelectDevice().isTripleCameraDevice()) {
            mDisplayAreaFlFloat.setVisibility(View.GONE);
            if (!isGLSurfaceViewBigScreen()) {
                changePipViewLayoutParams(mDisplayFl, mDisplayAreaFlFloat, false);
            }
        }
        loadPictureAndPlayVideo(preChannel, chooseChannel);
        runOnUiThread(() -> {
            // A timed-out trial tip is reset to a fresh allowance for the newly chosen message,
            // and the check flag is cleared so onFirstFrame sends it again.
            if (trialTipsTarget != null && trialTipsTarget.hasTimeOut()) {
                hasSendOnTrialDecrement = false;
                trialTipsTarget.resetCountWithMax(mConfigPresenter.getIOTOnTrialPlayOnce());
                mOnTrialTimeOutTipsLayout.setVisibility(View.GONE);
            }
        });
    }

    @Override
    public void thumbClick(AlertMessageInfo alertMessageInfo, int position) {

    }

    @Override
    protected boolean needStopPlay() {
        // A speed-limited 4G device on the card presenter stops playback. The dialog is created
        // and shown only on the first hit; later hits just return true.
        if (mCommonEventControlPresenter.is4GSpeedLimited() && mCommonEventControlPresenter.equals(mEventControlPresenter)) {
            if (deviceNoFlowTipsDialog != null) {
                return true;
            }
            hideLoading();
            deviceNoFlowTipsDialog = new X35DeviceNoFlowTipsDialog(this, mEventControlPresenter.getDeviceWrapper());
            if (!deviceNoFlowTipsDialog.isShowing()) {
                deviceNoFlowTipsDialog.show();
            }
            return true;
        }
        // Using another card, or an LTE card error, also stops playback, with no dialog.
        if (mCommonEventControlPresenter.isUsingOtherCard() || mConfigPresenter.isLteCardStateException()) {
            hideLoading();
            return true;
        }
        return false;
    }

    @Override
    public void showUsingOtherCardError() {

    }

    public void showLoadPictureView() {
        // The thumbnail overlay replaces the play bar and both menus while a picture is loading.
        mBinding.alertMessagePlayLl.setVisibility(View.GONE);
        mBinding.alertMessageFunctionMenuLl.setVisibility(View.GONE);
        mBinding.alertMessageFunctionMenuLlLand.setVisibility(View.GONE);
        mBinding.alertMessageFunctionMenuLoadPictureFl.setVisibility(View.VISIBLE);
    }

    public void hideLoadPictureView() {
        mBinding.alertMessageFunctionMenuLoadPictureFl.setVisibility(View.GONE);
        hideLoading();
    }

    private void loadPictureAndPlayVideo(int lastChannel, int choosePictureChannel) {
        // The config, cloud and card presenters all move to the message's channel, so whichever
        // one plays stays on it.
        mConfigPresenter.selectChannel(choosePictureChannel);
        mCloudEventControlPresenter.selectChannel(choosePictureChannel);
        mCommonEventControlPresenter.selectChannel(choosePictureChannel);
        String ossImageUrl = mMessageInfo.getOssImageUrl();
        // The old thumbnail is cleared; showLoadFailTips checks it to decide whether the landscape
        // menu stays visible.
        mThumbInfo = null;
        // With no image URL a tip is shown and the video is still played.
        if (TextUtils.isEmpty(ossImageUrl)) {
            showTipsView(getString(SrcStringManager.SRC_message_Failed_get_alarm_picture), getString(SrcStringManager.SRC_message_View_playback_video));
            playVideo(mMessageInfo);
            return;
        }
        getImage(ossImageUrl, new RequestCallback<ThumbInfo>() {
            @Override
            public void result(boolean succeed, ThumbInfo thumbInfo) {
                runOnUiThread(() -> {
                    if (isFinishing()) {
                        return;
                    }
                    // Success needs a non-empty file path. Either way the video plays afterwards,
                    // so a missing picture never blocks playback.
                    if (succeed && !TextUtils.isEmpty(thumbInfo.getFilePath())) {
                        mThumbInfo = thumbInfo;
                        mConfigPresenter.loadPicture(thumbInfo.getFilePath(), lastChannel);
                        showLoadPictureView();
                    } else {
                        showTipsView(getString(SrcStringManager.SRC_message_Failed_get_alarm_picture), getString(SrcStringManager.SRC_message_View_playback_video));
                    }
                    playVideo(mMessageInfo);
                });
            }
        });
    }

    private void getImage(String ossImageUrl, RequestCallback<ThumbInfo> callback) {
        if (TextUtils.isEmpty(ossImageUrl)) {
            if (callback != null) {
                callback.result(false, null);
            }
            return;
        }
        // Glide downloads the URL as a file without a view target. Both listener methods return
        // false so Glide continues its normal handling after the callback.
        Glide.with(this).asFile().load(ossImageUrl).addListener(new RequestListener<File>() {
            @Override
            public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<File> target, boolean fromCache) {
                if (callback != null) {
                    callback.result(false, null);
                }
                return false;
            }

            @Override
            public boolean onResourceReady(File resource, Object model, Target<File> target, DataSource dataSource, boolean fromCache) {
                if (callback != null) {
                    ThumbInfo thumbInfo = new ThumbInfo();
                    // The MIME type is always recorded as JPEG, whatever the downloaded file
                    // holds.
                    thumbInfo.setMimeType("image/jpeg");
                    thumbInfo.setFilePath(resource.getAbsolutePath());
                    callback.result(true, thumbInfo);
                }
                return false;
            }
        }).submit();
    }

    @Override
    protected void showTipsView(final String tipsStr, final String... btnStr) {
        runOnUiThread(() -> {
            mTipsTv.setText(tipsStr);
            // Binocular devices get no playback button on the tip that offers playback video.
            if (btnStr.length > 0 && btnStr[0].equals(getString(SrcStringManager.SRC_message_View_playback_video))
                    && mConfigPresenter.getSelectDevice().isBinocularDevice()) {
                mTipsBtn.setVisibility(View.GONE);
            }
            // An empty first label hides the button. No label shows the default help text, and any
            // other label gets ">" appended and is underlined.
            if (btnStr.length > 0 && btnStr[0].equals("")) {
                mTipsBtn.setVisibility(View.GONE);
            } else {
                mTipsBtn.setText(btnStr.length == 0 ? getString(SrcStringManager.SRC_devicelist_Offline_help_view) : btnStr[0] + ">");
            }
            mTipsBtn.setPaintFlags(mTipsBtn.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
            mTipsLl.setVisibility(View.VISIBLE);
            hidePlayButton();
        });
        // Runs at once on the calling thread, before the posted tip update, so the loading overlay
        // goes away immediately.
        hideLoadPictureView();
    }

    @Override
    protected void showLoadFailTips() {
        super.showLoadFailTips();
        // In landscape with a thumbnail loaded, the menu stays visible and its auto-hide countdown
        // is stopped.
        if (mThumbInfo != null && isLandscapeDisplay()) {
            mBinding.alertMessageFunctionMenuLlLand.setVisibility(View.VISIBLE);
            mProgressSbHide.setVisibility(View.GONE);
            cancelAlphaAnimator();
            TimeoutManager.getInstance().cancelTask(mDisappearTag);
        }
    }

    void onClickAlertMessageTimeFilter(View view) {
        handleClickTimeFilter(view);
        mAlertMessageLogger.DateFilterCnt();
    }

    void onClickAlertMessageFilter(View view) {
        handleClickFilter(view);
    }

    public void clickNews(View view) {
        // The banner hides and the list refreshes as if pulled down, which goes through onRefresh.
        view.setVisibility(View.GONE);
        mBinding.msgSwipeRefresh.autoRefresh();
    }

    private void handleClickTimeFilter(View view) {
        if (alertMessageFilterTimeDialog == null) {
            // Created once with the date selected at that time. Later taps reuse it, only re-set
            // the device and date marks, and toggle it open or closed.
            alertMessageFilterTimeDialog = new AlertMessageFilterTimeDialog(this, mSelectedDate);
            alertMessageFilterTimeDialog.setOnAlertMessageTimeSelectListener((startTime, endTime) -> {
                // A running recording blocks changing the date here, and again inside
                // handleTimeSelect.
                if (!mEventControlPresenter.checkRecording(null)) {
                    showToast(getString(SrcStringManager.SRC_preview_close_recording_operate));
                    return;
                }
                handleTimeSelect(startTime, endTime);
            });
        }
        if (alertMessageFilterTimeDialog.isShowing()) {
            alertMessageFilterTimeDialog.dismiss();
        } else {
            alertMessageFilterTimeDialog.show();
            alertMessageFilterTimeDialog.setDeviceWrapper(mConfigPresenter.getSelectDevice());
            alertMessageFilterTimeDialog.checkDateDotMark();
        }
    }

    private void handleClickFilter(View view) {
        if (alertMessageFilterDialog == null) {
            // One dialog serves three modes. initData gets 1 with the type list for the type
            // views, 2 for the device view and 3 with the channel info for the channel view.
            alertMessageFilterDialog = new AlertMessageFilterDialog(this);
            alertMessageFilterDialog.setOnAlertMessageItemClickListener(new AlertMessageFilterDialog.OnAlertMessageListener() {

                @Override
                public void onTypeSelectItemClick(List<FilterTypeInfo> alertMessageTypeList) {
                    handleTypeSelect(alertMessageTypeList);
                    if (mBinding.newsTv.getVisibility() != View.GONE) {
                        mBinding.newsTv.setVisibility(View.GONE);
                    }
                }

                @Override
                public void onDeviceItemClick(DeviceWrapper deviceWrapper) {
                    handleDeviceSelect(deviceWrapper);

                    // The type label is rebuilt for the new device's supported types;
                    // mSelectTypeList itself is left unchanged here.
                    updateSelectTypeView(deviceWrapper);
                    if (mBinding.newsTv.getVisibility() != View.GONE) {
                        mBinding.newsTv.setVisibility(View.GONE);
                    }
                }

                @Override
                public void onChannelSelectItemClick(List<Integer> channel) {
                    handleChannelSelect(channel);
                    if (mBinding.newsTv.getVisibility() != View.GONE) {
                        mBinding.newsTv.setVisibility(View.GONE);
                    }
                }
            });
        }
        if (alertMessageFilterDialog.isShowing()) {
            alertMessageFilterDialog.dismiss();
        } else {
            alertMessageFilterDialog.show();
            if (view.getId() == R.id.alert_message_type_ll || view.getId() == R.id.alert_message_select_type_binocular_ll) {
                alertMessageFilterDialog.initData(1, mSelectTypeList, mConfigPresenter.getSelectDevice());
                mAlertMessageLogger.TypeFilterCnt();
            } else if (view.getId() == R.id.alert_message_device_ll) {
                alertMessageFilterDialog.initData(2, mConfigPresenter.getSelectDevice());
                mAlertMessageLogger.DeviceFilterCnt();
            } else if (view.getId() == R.id.alert_message_select_channel_ll) {
                AlertMessageFilterDialog.ChannelInfo channelInfo = new AlertMessageFilterDialog.ChannelInfo();
                channelInfo.setChannels(mSelectChannels);
                channelInfo.setChannelCount(mConfigPresenter.getSelectDevice().getChannelCount());
                alertMessageFilterDialog.initData(3, channelInfo);
                mAlertMessageLogger.ChannelFilterCnt();
            }
        }
    }

    private void updateSelectTypeView(DeviceWrapper deviceWrapper) {
        if (deviceWrapper == null) {
            return;
        }
        // Keeps only types that the new device offers and that are currently selected. The label
        // is then updated to match.
        List<FilterTypeInfo> filterTypeInfos = AlertMessageFilterDialog.getFilterTypeList(deviceWrapper);
        List<FilterTypeInfo> select = new ArrayList<>();
        for (FilterTypeInfo filterType : filterTypeInfos) {
            if (AlertMessageFilterDialog.isSelect(mSelectTypeList, filterType)) {
                select.add(filterType);
            }
        }
        updateFilterView(select);
    }

    private void handleTimeSelect(int startTime, int endTime) {
        mBinding.displayLoadingTv.setVisibility(View.GONE);
        if (!mEventControlPresenter.checkRecording(null)) {
            showToast(getString(SrcStringManager.SRC_preview_close_recording_operate));
            return;
        }
        // Multiplying by 1000L keeps the millisecond value from overflowing an int.
        mSelectedDate = new Date(startTime * 1000L);
        mBinding.alertMessageDayTv.setText(DateUtil.longToMdDate(startTime));
        int between = DateUtil.getDateBetweenToDay(mSelectedDate);
        if (between == 0) {
            mBinding.msgDateTv.setText(getString(SrcStringManager.SRC_MJRefreshHeaderDateTodayText));
        } else {
            mBinding.msgDateTv.setText(DateUtil.longToMdDate(startTime));
        }
        mStartTime = startTime;
        mEndTime = endTime;
        if (requestTimeAllow(startTime)) {
            // Marks the date filter so an empty answer says there are no messages that day.
            filterType = 0;
            requestAlertMessageList(false);
        } else {
            handleNoAllowRequestTimeUI();
        }
        mBinding.msgSwipeRefresh.resetNoMoreData();
    }

    private void handleDeviceSelect(DeviceWrapper deviceWrapper) {
        if (!mEventControlPresenter.checkRecording(null)) {
            showToast(getString(SrcStringManager.SRC_preview_close_recording_operate));
            return;
        }
        // A null device, or the device already shown, leaves everything as is.
        if (deviceWrapper != null) {
            String deviceWrapperUid = deviceWrapper.getUID();
            String selectDeviceUid = mConfigPresenter.getSelectDevice().getUID();
            if (deviceWrapperUid.equals(selectDeviceUid)) {
                return;
            }
        } else {
            return;
        }
        if (mConfigPresenter.isNoSharePermissionDev(deviceWrapper)) {
            showToast(SrcStringManager.SRC_devicelist_no_permissions_view_message);
            return;
        }
        //需要暂停视频
        if (!mIsPause) {
            mEventControlPresenter.stopPlay();
            mIsPause = true;
            mEventControlPresenter.enableSound(false, true);
        }
        // Channel selection does not carry over between devices.
        mSelectChannels.clear();
        updateDevice(deviceWrapper);
        mBinding.alertMessageSelectChannelTv.setText(SrcStringManager.SRC_message_All_channels);
        mBinding.alertMessageSelectChannelLl.setVisibility(mConfigPresenter.getSelectDevice().getInfo().getChannel_count() > 1 ? View.VISIBLE : View.GONE);
        // Type selection falls back to all types when it does not fit the new device; see
        // shouldResetTypeList.
        if (shouldResetTypeList(deviceWrapper)) {
            mSelectTypeList.clear();
            FilterTypeInfo allFilterTypeInfo = new FilterTypeInfo(1, "all", getString(SrcStringManager.SRC_AlarmMessage_all_type));
            mSelectTypeList.add(allFilterTypeInfo);
            mBinding.alertMessageTypeTv.setText(SrcStringManager.SRC_AlarmMessage_all_type);
        }
        if (requestTimeAllow(mStartTime)) {
            requestAlertMessageList(false);
        } else {
            handleNoAllowRequestTimeUI();
        }
        mBinding.msgSwipeRefresh.resetNoMoreData();
        // The trial tip belongs to the old device, so it is reset, dismissed and dropped; a new
        // one appears only when needed.
        if (trialTipsTarget != null) {
            trialTipsTarget.pauseCount();
            trialTipsTarget.resetCountWithMax(mConfigPresenter.getIOTOnTrialPlayOnce());
            trialTipsTarget.dismissImmediately();
            trialTipsTarget = null;
        }
        mOnTrialTimeOutTipsLayout.setVisibility(View.GONE);
        mBinding.msgNumTv.setText("");
        // The timezone tip is hidden and then re-checked against the new device's zone.
        mBinding.msgTimezoneDiffTip.setVisibility(View.GONE);
        checkShowTimezoneDiffTip();

        dismissCloudDayTips();
        checkDeviceNeedHandleCloudDay();
    }

    private boolean shouldResetTypeList(DeviceWrapper deviceWrapper) {
        boolean should = false;
        // Only the first selected key decides. For example, "hd" selected when switching to a
        // binocular device resets the list, while "someone_pass" on a non-binocular device resets
        // it too.
        if (mSelectTypeList.size() > 0) {
            String typeKey = mSelectTypeList.get(0).getKey();
            // one_key_call only survives on devices that support one-key or video calls.
            if ("one_key_call".equals(typeKey) && !deviceWrapper.isOneKeyCallDev() && !deviceWrapper.isVideoCallDev()) {
                should = true;
            } else if (deviceWrapper.isBinocularDevice()) {
                if (!"doorbell_call".equals(typeKey) && !"doorbell_no_answer".equals(typeKey)
                        && !"forced_demolition".equals(typeKey)
                        && !"someone_pass".equals(typeKey) && !"someone_stays".equals(typeKey)) {
                    should = true;
                }
            } else {
                if ("doorbell_call".equals(typeKey) || "doorbell_no_answer".equals(typeKey)
                        || "forced_demolition".equals(typeKey)
                        || "someone_pass".equals(typeKey) || "someone_stays".equals(typeKey)) {
                    should = true;
                }
            }
        }
        return should;
    }

    private void handleChannelSelect(List<Integer> channel) {
        if (!mEventControlPresenter.checkRecording(null)) {
            showToast(getString(SrcStringManager.SRC_preview_close_recording_operate));
            return;
        }
        // The list passed by the dialog becomes the selection as is.
        mSelectChannels = channel;
        mConfigPresenter.selectChannelList(channel);
        // An empty selection or all channels shows the all-channels label; otherwise the count is
        // shown, for example 2 of 4.
        if (mSelectChannels.size() == 0 || mConfigPresenter.getSelectDevice().getChannelCount() == mSelectChannels.size()) {
            mBinding.alertMessageSelectChannelTv.setText(SrcStringManager.SRC_message_All_channels);
        } else {
            String format = getString(SrcStringManager.SRC_message_Selected_channels);
            mBinding.alertMessageSelectChannelTv.setText(String.format(format, "" + mSelectChannels.size()));
        }
        if (requestTimeAllow(mStartTime)) {
            filterType = 2;
            requestAlertMessageList(false);
        } else {
            handleNoAllowRequestTimeUI();
        }
        mBinding.msgSwipeRefresh.resetNoMoreData();
        dismissCloudDayTips();
        checkDeviceNeedHandleCloudDay();
    }

    private void handleTypeSelect(List<FilterTypeInfo> alertMessageTypeList) {
        if (!mEventControlPresenter.checkRecording(null)) {
            showToast(getString(SrcStringManager.SRC_preview_close_recording_operate));
            return;
        }
        // A null list keeps the current selection, although updateFilterView then shows the
        // all-types label.
        if (alertMessageTypeList != null) {
            mSelectTypeList = alertMessageTypeList;
        }
        updateFilterView(alertMessageTypeList);
        if (requestTimeAllow(mStartTime)) {
            // Marks the type filter so an empty answer says there are no messages of that type.
            filterType = 1;
            requestAlertMessageList(false);
        } else {
            handleNoAllowRequestTimeUI();
        }
        mBinding.msgSwipeRefresh.resetNoMoreData();
    }

    private void updateFilterView(List<FilterTypeInfo> alertMessageTypeList) {
        if (alertMessageTypeList == null) {
            mBinding.alertMessageTypeTv.setText(SrcStringManager.SRC_AlarmMessage_all_type);
            mBinding.alertMessageSelectTypeBinocularTv.setText(SrcStringManager.SRC_AlarmMessage_all_type);
        } else if (alertMessageTypeList.size() == 1) {
            if ("all".equals(alertMessageTypeList.get(0).getKey())) {
                mBinding.alertMessageTypeTv.setText(SrcStringManager.SRC_AlarmMessage_all_type);
                mBinding.alertMessageSelectTypeBinocularTv.setText(SrcStringManager.SRC_AlarmMessage_all_type);
            } else {
                mBinding.alertMessageTypeTv.setText(alertMessageTypeList.get(0).getDesc());
                mBinding.alertMessageSelectTypeBinocularTv.setText(alertMessageTypeList.get(0).getDesc());
            }
        } else {
            String format = getString(SrcStringManager.SRC_message_Selected_types);
            // Several types show a count in the format string, for example 3 for three selected
            // types.
            mBinding.alertMessageTypeTv.setText(String.format(format, "" + alertMessageTypeList.size()));
            mBinding.alertMessageSelectTypeBinocularTv.setText(String.format(format, "" + alertMessageTypeList.size()));
        }
    }

    private boolean requestTimeAllow(int time) {
        boolean isAllow = true;
        if (mDateFormat1 != null) {
            // Both today and the requested time are truncated to midnight in the phone's zone
            // before comparing.
            mDateFormat1.setTimeZone(TimeZone.getDefault());
            Date todayDate = mDateFormat1.parse(mDateFormat1.format(new Date()), new ParsePosition(0));
            Date date = mDateFormat1.parse(mDateFormat1.format(time * 1000L), new ParsePosition(0));
            if (todayDate != null && date != null) {
                long today = (int) (todayDate.getTime() / 1000);
                long selectDay = (int) (date.getTime() / 1000);
                // Allowed when the day is less than 259,200 seconds before today, which covers
                // today, yesterday and the day before. For example, 172,800 passes, while 259,200
                // fails.
                isAllow = today - selectDay < 3 * 24 * 60 * 60;
            }
        }
        return isAllow;
    }

    private void handleNoAllowRequestTimeUI() {
        if (mIsVideoPlaying) {
            mEventControlPresenter.stopPlay(true);
            mIsVideoPlaying = false;
        }
        mLoadVideoSuccess = false;
        mBinding.alertMessagePlayLl.setVisibility(View.GONE);
        mBinding.alertMessageFunctionMenuLl.setVisibility(View.GONE);
        mProgressSbHide.setVisibility(View.GONE);
        // The list is cleared, and the empty view says earlier messages are not available,
        // distinct from no messages.
        mAdapter.setMessageItems(null);
        resetPlayProgress();
        hidePlayButton();
        hideDisplayReloadTipsView();
        mBinding.noAlertMessageLl.setVisibility(View.VISIBLE);
        mBinding.msgRecyclerview.setVisibility(View.GONE);
        showTipsView(getString(SrcStringManager.SRC_message_No_alarm_message_1), "");
        mBinding.noAlertMessageIv.setImageResource(R.mipmap.playlist_img_alarm);
        mBinding.gotoBuyTv.setVisibility(View.GONE);
        mBinding.msgNumTv.setText("");
        String noAlertMsgTv = getString(SrcStringManager.SRC_message_earlier_message_not);
        mBinding.noAlertMessageTv.setText(noAlertMsgTv);
    }

    private void handleNoAlertMsgUI() {
        // Playback stops and flags reset before the empty view is shown, so no stale frame or
        // controls remain.
        if (mIsVideoPlaying) {
            mEventControlPresenter.stopPlay(true);
            mIsVideoPlaying = false;
        }
        mLoadVideoSuccess = false;
        mBinding.msgNumTv.setText("");
        resetPlayProgress();
        hidePlayButton();
        hideTipsView();
        hideDisplayReloadTipsView();
        runOnUiThread(() -> {
            mBinding.noAlertMessageLl.setVisibility(View.VISIBLE);
            mBinding.gotoBuyTv.setVisibility(View.GONE);
            mBinding.msgRecyclerview.setVisibility(View.GONE);
            // Offline shows the network image and a reload button. Online chooses the text from
            // filterType and then resets it, so the filter-specific text appears only once.
            if (!NetworkUtil.isNetworkConnected(this)) {
                mBinding.noAlertMessageIv.setImageResource(R.mipmap.playlist_img_network);
                mBinding.noAlertMessageTv.setText(SrcStringManager.SRC_message_No_network);
                showDisplayReloadTipsView();
            } else {
                if (filterType == 0) {
                    filterType = -1;
                    mBinding.noAlertMessageTv.setText(SrcStringManager.SRC_alarmMessage_no_message_that_day);
                } else if (filterType == 1) {
                    mBinding.noAlertMessageTv.setText(SrcStringManager.SRC_message_no_message_type);
                    filterType = -1;
                } else if (filterType == 2) {
                    mBinding.noAlertMessageTv.setText(SrcStringManager.SRC_alarmMessage_ch_no_message);
                    filterType = -1;
                } else {
                    mBinding.noAlertMessageTv.setText(SrcStringManager.SRC_message_No_alarm_message);
                }
                showTipsView(getString(SrcStringManager.SRC_message_No_alarm_message_1));
                mBinding.noAlertMessageIv.setImageResource(R.mipmap.playlist_img_alarm);
            }
        });
    }

    @Override
    public void showPlayCompleted(boolean unExpectRet) {
        super.showPlayCompleted(unExpectRet);
        // Only the menu of the current orientation is hidden when playback completes.
        if (isLandscapeDisplay()) {
            mBinding.alertMessageFunctionMenuLlLand.setVisibility(View.GONE);
        } else {
            mBinding.alertMessageFunctionMenuLl.setVisibility(View.GONE);
        }
        mBinding.alertMessagePlayLl.setVisibility(View.GONE);
    }

    @Override
    public void showPlayCompletedTipsView(boolean showBuyCloudTips) {
        // Nothing is shown when playback completed without progress.
        if (mPlayProgress != 0) {
            mPlayEndLL.setVisibility(View.VISIBLE);
            mReplayTv.setVisibility(View.VISIBLE);
            if (showBuyCloudTips) {
                mAlertMessageBuyCloudTipsLl.setVisibility(View.VISIBLE);
                mBinding.alertMessageCompleteVideoTv.setVisibility(View.GONE);
            } else {
                // Non-binocular devices with the cloud tip habit off always show the
                // complete-video link. With the habit on, a clip shorter than the source's maximum
                // hides the link; for example, 45 s of a 60 s card maximum hides it.
                boolean showCompleteVideoTips = true;
                if (!mConfigPresenter.getSelectDevice().isBinocularDevice()) {
                    if (HabitCache.isOpenCloudTipForViewFullVidel()) {
                        int maxPlayDurationInSec;
                        if (mEventControlPresenter.equals(mCommonEventControlPresenter)) {
                            maxPlayDurationInSec = mConfigPresenter.getTFCardRecordMaxDuration();
                        } else {
                            maxPlayDurationInSec = mConfigPresenter.getCloudRecordMaxDuration();
                        }
                        if (mPlayDurationInSec < maxPlayDurationInSec) {
                            showCompleteVideoTips = false;
                        } else {
                            // At full length the link is shown only on a paid service or a
                            // multi-channel device.
                            if (!mConfigPresenter.isPayService() && mConfigPresenter.getSelectDevice().getChannelCount() <= 1) {
                                showCompleteVideoTips = false;
                            } else {
                                showCompleteVideoTips = true;
                            }
                        }
                    }
                } else {
                    showCompleteVideoTips = false;
                }
                mBinding.alertMessageCompleteVideoTv.setVisibility(showCompleteVideoTips ? View.VISIBLE : View.GONE);
                mAlertMessageBuyCloudTipsLl.setVisibility(View.GONE);
                // A bar short of the end is set to the full duration, so the finished clip reads
                // complete.
                if (mProgressSb.getProgress() < mPlayDurationInSec) {
                    mProgressTv.setText(mill2Str(mPlayDurationInSec));
                    mProgressSb.setProgress(mPlayDurationInSec);
                    mProgressSbHide.setProgress(mPlayDurationInSec);
                }
            }
        }
    }

    @Override
    protected void onClickedPause() {
        super.onClickedPause();
        // The complete-video link is only for finished clips, so it is hidden on pause.
        if (mIsPause) {
            mBinding.alertMessageCompleteVideoTv.setVisibility(View.GONE);
        }
    }

    @Override
    public void showLoading() {
        super.showLoading();
        mBinding.alertMessagePlayLl.setVisibility(View.GONE);
        mBinding.displayLoadingTv.setVisibility(View.GONE);
    }

    @Override
    public void showNoTFCardWithBuyCloud() {
        super.showNoTFCardWithBuyCloud();
        // Shows the no-video notice for 2 seconds, and schedules the buy-cloud tip check after 10
        // seconds.
        mBinding.displayLoadingTv.setVisibility(View.VISIBLE);
        if (mHandler != null) {
            mHandler.removeMessages(HIDE_NO_VIDEO_TIP);
            mHandler.sendEmptyMessageDelayed(BUY_CLOUD_TIPS, SHOW_OR_HIDE_CLOUD_BUY_TIPS_TIME);
            mHandler.sendEmptyMessageDelayed(HIDE_NO_VIDEO_TIP, 2000);
        }
    }

    private void showBuyCloudTips() {
        // The popup is created once per showing cycle and anchored to the list;
        // dismissBuyCloudTips sets it to null so the next call builds a new one.
        if (mBuyCloudTipsPopupWindow == null) {
            mBuyCloudTipsPopupWindow = new BuyCloudTipsPopupWindow(this, mBinding.msgRecyclerview);
            mBuyCloudTipsPopupWindow.setLayoutClickListener(v -> {
                goCloudStoreWithTag(ReferConstant.CloudStoreV03.REFER_ALARM_MESSAGE_PLAYBACK.referTag);
                mAlertMessageLogger.CloudBannerNum();
            });
            mBuyCloudTipsPopupWindow.show();
        } else {
            if (!mBuyCloudTipsPopupWindow.isShowing()) {
                mBuyCloudTipsPopupWindow.show();
            }
        }
    }

    private void dismissBuyCloudTips() {
        if (mBuyCloudTipsPopupWindow != null) {
            mBuyCloudTipsPopupWindow.setLayoutClickListener(null);
            mBuyCloudTipsPopupWindow.dismissImmediately();
            mBuyCloudTipsPopupWindow = null;
        }
    }

    @Override
    protected void onPwdModifySuccess() {
        // Replays the selected message after a password change, through the normal itemClick path.
        itemClick(mAdapter.getDataList().get(mAdapter.getSelectedIndex()), mAdapter.getSelectedIndex());
    }

    @Override
    public void update(Observable o, Object arg) {
        if (mAdapter != null && arg instanceof DeviceWrapper) {
            DeviceWrapper targetDevice = (DeviceWrapper) arg;
            DeviceWrapper mDevice = mConfigPresenter.getSelectDevice();
            // Notifications from the shown device refresh thumbnails. Any other device still
            // sending is unsubscribed, which clears stale registrations.
            if (targetDevice.getUID().equals(mDevice.getUID())) {
                mAdapter.refreshItemThumb();
            } else {
                targetDevice.removeObserver(this);
            }
        }
    }

    public String getCurrentDeviceUid() {
        // Returns null when there is no presenter or no selected device.
        return mConfigPresenter != null && mConfigPresenter.getSelectDevice() != null ? mConfigPresenter.getSelectDevice().getUID() : null;
    }

    @Override
    public void onDisplayAreaClicked() {
        // Only dual-camera devices with the float area currently large swap back to a large main
        // view.
        if (!mConfigPresenter.getSelectDevice().isDualCameraDevice()) {
            return;
        }
        if (isGLSurfaceViewBigScreen()) {
            return;
        }

        changePipViewLayoutParams(mDisplayFl, mDisplayAreaFlFloat, false);
    }

    @Override
    public void onDisplayAreaFloatClicked() {
        // With the main view large, tapping the float makes the float large; otherwise the tap
        // toggles the controls.
        if (isGLSurfaceViewBigScreen()) {
            changePipViewLayoutParams(mDisplayAreaFlFloat, mDisplayFl, false);
        } else {
            togglePlayInfoView();
        }
    }

    @Override
    public void hideIOTOnTrialTips(DeviceWrapper deviceWrapper, int requestCode, boolean result) {
        if (isFinishing()) {
            return;
        }
        if (mHandler != null) {
            // Posted to the main thread, since the presenter may call from another thread.
            mHandler.post(() -> {
                if (trialTipsTarget != null && trialTipsTarget.isShow()) {
                    trialTipsTarget.dismissImmediately();
                    trialTipsTarget.resetCountWithMax(mConfigPresenter.getIOTOnTrialPlayOnce());
                    mOnTrialTimeOutTipsLayout.setVisibility(View.GONE);
                }
            });
        }
    }

    @Override
    public void reconnectedAutoPlay() {
        // A visible reload view means the last attempt failed, so the same reload path as the
        // button is used.
        if (mDisplayReLoadLl.getVisibility() == View.VISIBLE) {
            onClickedReload();
        } else {
            super.reconnectedAutoPlay();
            if (mMessageInfo != null) {
                mMessageInfo.setPlayStatus(AlertMessageInfo.PLAY_STATUS_NORMAL);
                mAdapter.notifyItemChanged(mAdapter.getSelectedIndex(), "playStatus");
            }
        }
    }

    @Override
    public void showCloudLeftDayTips(String deviceID, int channel, int cloudLeftDays, boolean hasPurchaseFreeAlbum) {
        // Shown only for 1 to 7 days left. For example, 0 or 8 days dismisses any open tip.
        boolean shouldShow = cloudLeftDays <= 7 && cloudLeftDays > 0;
        if (!shouldShow || isFinishing()) {
            dismissCloudDayTips();
            return;
        }
        // The log is uploaded before the old tip is replaced, once per qualifying call.
        uploadCloudDayTipsLog(deviceID, cloudLeftDays, channel);
        dismissCloudDayTips();
        showCloudDayPopupWindow(cloudLeftDays, hasPurchaseFreeAlbum, channel);
    }

    private void showCloudDayPopupWindow(int cloudLeftDays, boolean hasPurchaseFreeAlbum, int channel) {
        runOnUiThread(() -> {
            if (isFinishing()) {
                return;
            }
            // The popup is created once per showing cycle; closing it records the close for the
            // channel, while the action opens the store and sets shouldRefreshCloudInfo.
            if (mCloudDayTipsPopupWindow == null) {
                mCloudDayTipsPopupWindow = new CloudDayTipsPopupWindow(this, mBinding.msgRecyclerview);
                mCloudDayTipsPopupWindow.setLayoutClickListener(new CloudDayTipsPopupWindow.OnLayoutClickListener() {
                    @Override
                    public void onRootClick(View v) {

                    }

                    @Override
                    public void onActionClick(View v) {
                        dismissCloudDayTips();
                        goCloudStoreWithTag(ReferConstant.CloudStoreV03.REFER_ALARM_MESSAGE_PLAYBACK_CLOUD_DAY.referTag);
                        shouldRefreshCloudInfo = true;
                    }

                    @Override
                    public void onCloseClick(View v) {
                        dismissCloudDayTips();
                        //记录为关闭状态
                        mConfigPresenter.markCloudDayTipsClose(channel);
                    }
                });
            }
            // Any exception while showing the popup is caught and dropped.
            try {
                mCloudDayTipsPopupWindow.show(cloudLeftDays, hasPurchaseFreeAlbum);
            } catch (Exception e) {
            }
        });
    }

    private void dismissCloudDayTips() {
        // Checked both before posting and inside the runnable, because the activity can start
        // finishing in between.
        if (isFinishing()) {
            return;
        }
        runOnUiThread(() -> {
            if (isFinishing()) {
                return;
            }
            if (mCloudDayTipsPopupWindow != null) {
                mCloudDayTipsPopupWindow.setLayoutClickListener(null);
                mCloudDayTipsPopupWindow.dismissImmediately();
                mCloudDayTipsPopupWindow = null;
            }
        });
    }

    public void changeCloudDayTipsVisibility(boolean show) {
        if (isFinishing()) {
            return;
        }
        runOnUiThread(() -> {
            if (isFinishing()) {
                return;
            }
            if (mCloudDayTipsPopupWindow != null) {
                mCloudDayTipsPopupWindow.changeVisibility(show);
            }
        });
    }

    private void checkDeviceNeedHandleCloudDay() {
        boolean hasDevice = mConfigPresenter.getSelectDevice() != null;
        if (hasDevice) {
            // Removes any pending check first, so rapid calls lead to a single check one second
            // after the last one.
            if (mHandler != null) {
                mHandler.removeMessages(CLOUD_DAY_TIPS);
                mHandler.sendEmptyMessageDelayed(CLOUD_DAY_TIPS, 1000);
            }
        }
    }

    private void uploadCloudDayTipsLog(String deviceID, int cloudLeftDays, int channel) {
        // A new logger per event carries the days left, device id and channel.
        RenewalRemindFloatBarLogger logger = new RenewalRemindFloatBarLogger();
        logger.cloudDay(cloudLeftDays);
        logger.DeviceID(deviceID);
        logger.channelIndex(channel);
        logger.upload();
    }

    @Override
    protected int getDisplayViewTag() {
        // Tag identifying this screen, passed to the buy-cloud check and to the complete-video
        // page.
        return 2;
    }
}
