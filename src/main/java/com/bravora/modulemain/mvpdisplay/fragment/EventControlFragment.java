/*
 * Drives the event playback screen of a device player: recorded events from a storage card or from
 * the cloud appear on a time bar, on a cloud thumbnail strip and in rows of function buttons, and
 * user actions are passed to the active playback presenter. The fragment holds three presenters:
 * one config presenter and one control presenter per source. The source radio group picks which
 * control presenter is active, and every playback call goes through that one. Results come back
 * through the view callbacks, while overlay state is exchanged as string-keyed ContactBridge
 * bundles. A main-thread Handler delays restarts after gestures, and all times are local
 * wall-clock seconds read through GMT formatters.
 */
package com.bravora.modulemain.mvpdisplay.fragment;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.NinePatchDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.Surface;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.text.TextUtilsCompat;
import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.app.jagles.util.Memory;
import com.dalvafen.bussiness.bus.ContactBridge;
import com.dalvafen.bussiness.device.event.EventProperty;
import com.dalvafen.bussiness.player.RenderPipe;
import com.dalvafen.modulelist.manager.DeviceListManager;
import com.dalvafen.modulelist.pojo.list.ADInfo;
import com.dalvafen.modulelist.pojo.wrapper.DeviceWrapper;
import com.bravora.commonutils.dialog.CommonCheckDialog;
import com.bravora.commonutils.dialog.CommonTipDialog;
import com.bravora.commonutils.odm.ListConstants;
import com.bravora.commonutils.permission.XXPermissionManagerUtil;
import com.bravora.commonutils.pojo.Size;
import com.bravora.commonutils.router.RouterUtil;
import com.bravora.commonutils.utils.DateUtil;
import com.bravora.commonutils.utils.DisplayUtil;
import com.bravora.commonutils.utils.PermissionUtil;
import com.bravora.commonutils.weight.TimeLineSeekBar;
import com.bravora.commonutils.weight.calendarview.Calendar;
import com.bravora.commonutils.weight.calendarview.CalendarView;
import com.bravora.modulemain.R;
import com.bravora.modulemain.adapter.DisplayFunctionRecyclerAdapter;
import com.bravora.modulemain.adapter.RecordThumbnailAdapterV2;
import com.bravora.modulemain.databinding.MainFragmentEventCtrlLayoutBinding;
import com.bravora.modulemain.dialog.DatePickerDialog;
import com.bravora.modulemain.dialog.JATimePickerDialog;
import com.bravora.modulemain.dialog.MultiItemWrapperWindow;
import com.bravora.modulemain.dialog.PlayBackHelpPopupWindow;
import com.bravora.modulemain.dialog.TimeLineSeekPopupWindow;
import com.bravora.modulemain.helper.display.DisplayFunctionViewHelper;
import com.bravora.modulemain.listenner.OnMultiItemClickListener;
import com.bravora.modulemain.mvpdisplay.activity.CloudServiceActivityV2;
import com.bravora.modulemain.mvpdisplay.contact.EventConfigContact;
import com.bravora.modulemain.mvpdisplay.contact.EventControlContact;
import com.bravora.modulemain.mvpdisplay.presenter.CloudEventControlPresenter;
import com.bravora.modulemain.mvpdisplay.presenter.CommonEventControlPresenter;
import com.bravora.modulemain.mvpdisplay.presenter.EventConfigPresenter;
import com.bravora.modulemain.pojo.FunctionViewInfo;
import com.bravora.modulemain.pojo.MultiItemData;
import com.bravora.modulemain.pojo.RecordItemInfoV2;
import com.bravora.modulemain.widget.DateTimeBarViewV3;
import com.bravora.modulesrc.SrcStringManager;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Implements both presenter view contracts, the bridge callback for its own "event" tag, and the
 * listeners of the function rows and the source radio group, so all of these callbacks arrive on
 * this single object.
 */
public class EventControlFragment extends DisplayFragment<MainFragmentEventCtrlLayoutBinding> implements
        EventConfigContact.IView, EventControlContact.IView, ContactBridge.Bridge, DisplayFunctionRecyclerAdapter.FunctionViewStateListener, RadioGroup.OnCheckedChangeListener {
    /**
     * Seconds in one day, 86400. The previous-day and next-day buttons shift the bar time by
     * exactly this amount, so 1,700,000,000 becomes 1,700,086,400 on next day with the same time
     * of day.
     */
    private static final int DAY_TIME_IN_SECOND = 3600 * 24;
    /**
     * Request code for the cloud service screen; onActivityResult acts only on an OK result under
     * this code.
     */
    private static final int REQUEST_CLOUD_STATUS = 2;
    /**
     * Both formatters work in GMT because times handled here are already shifted by the local raw
     * offset in start(), so GMT formatting prints the local wall-clock date and time.
     */
    protected SimpleDateFormat mDateFormatOSD, mTimeFormat;
    private PlayBackHelpPopupWindow helpPopupWindow;
    /**
     * Set when the presenter asks for storage permission; it chooses the wording of the
     * permission-denied dialog in showSDWriteDialog.
     */
    private boolean isCloudEventSearch;
    private CommonTipDialog mCloudOpenTip;
    private DisplayFunctionRecyclerAdapter mCloudUsualFunctionAdapter;
    /**
     * Adapter currently attached to the top function row; onCheckedChanged switches it between the
     * storage row and the cloud row.
     */
    private DisplayFunctionRecyclerAdapter mFunctionAdapter;
    private CommonCheckDialog mNvrTimeSyncTipsDialog;
    private CommonTipDialog mOtherCardDialog;
    /**
     * Turns true once the cloud service screen returns OK, and from then on showCloudOpenTip
     * returns without showing its tip.
     */
    private boolean mOperationCloudService;
    private CommonTipDialog mSDWriteDialog;
    private MultiItemWrapperWindow mReplayModeWindow;
    private JATimePickerDialog mTimePickerDialog;
    /**
     * Entry source read from the arguments; back() handles the values 5, 6, 7 and 21 differently
     * from all others.
     */
    private int mFromType;

    /**
     * Reads the entry source and an optional start time in seconds. A positive timestamp makes the
     * first search start playback at that time instead of at an event position. The bundle is
     * forwarded to all three presenters only while no control presenter is active yet, so later
     * calls update just the two fields.
     */
    @Override
    public void setArguments(Bundle bundle) {
        super.setArguments(bundle);
        if (bundle != null) {
            mFromType = bundle.getInt("from", 0);
            mPlayTimeInSec = bundle.getInt("timestamp", 0);
            if (mEventControlPresenter == null) {
                mEventConfigPresenter.setArguments(bundle);
                mCommonEventControlPresenter.setArguments(bundle);
                mCloudEventControlPresenter.setArguments(bundle);
            }
        }
    }

    @Override
    protected MainFragmentEventCtrlLayoutBinding bindView(LayoutInflater inflater, ViewGroup container, boolean attachToRoot) {
        // Inflates with the fragment's own inflater and never attaches to the container; the
        // inflater and attachToRoot passed in are not used.
        return MainFragmentEventCtrlLayoutBinding.inflate(getLayoutInflater(), container, false);
    }

    /**
     * Hands all three presenters to the base class, including the control presenter that is not
     * active, so both sources stay registered even though only one plays at a time.
     */
    @Override
    protected void addPresenters() {
        addToPresenters(mEventConfigPresenter);
        addToPresenters(mCommonEventControlPresenter);
        addToPresenters(mCloudEventControlPresenter);
    }

    /**
     * Order matters: initData registers the bridges and initView creates the adapters before
     * configFunction and bindAdapter2View run. If the render surface already exists, the channel
     * reset runs at once for the current channel and clears earlier per-channel state.
     */
    @Override
    protected void init() {
        initData();
        initView();
        mEventConfigPresenter.configFunction();
        if (isSurfaceCreated()) {
            onSelectScreenChanged(false, 0, getChannel());
        }
        mViewHelper.bindAdapter2View(mUsualFunctionAdapter);
        mViewHelper.bindAdapter2View(mCloudUsualFunctionAdapter);
        mViewHelper.bindAdapter2View(mPlaybackFunctionAdapter);
    }

    /**
     * Only the visible fragment forwards resume to its presenter. Nothing is forwarded before a
     * source has been chosen, because the active presenter stays null until onCheckedChanged sets
     * it.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (getUserVisibleHint() && mEventControlPresenter != null) {
            mEventControlPresenter.onResume();
        }
    }

    /**
     * When pausePlay reports that playback was running, recordings are stopped and the play button
     * is shown. For the storage presenter the stop state is also applied and sound is disabled.
     * The presenter's own onPause runs whether or not playback was running.
     */
    @Override
    public void onPause() {
        super.onPause();
        if (getUserVisibleHint() && mEventControlPresenter != null) {
            if (mEventControlPresenter.pausePlay()) {
                mEventControlPresenter.stopAllRecord();
                if (mEventControlPresenter.equals(mCommonEventControlPresenter)) {
                    showStopPlayState();
                    mEventControlPresenter.enableSound(false, true);
                }
                showPlayButton();
            }
            mEventControlPresenter.onPause();
        }
    }

    /**
     * Teardown order: both bridges are unregistered first so that no bundle arrives midway, the
     * handler is emptied and nulled, cloud playback is stopped, and every dialog and popup is
     * dismissed and dropped before the base class destroys the view.
     */
    @Override
    public void onDestroyView() {
        ContactBridge.unregister(this);
        ContactBridge.unregister(mFloatViewBridge);

        // Nulling the handler lets onDateChanged see that the view is gone and skip posting a
        // delayed search.
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
            mHandler = null;
        }

        // An explicit stopPlay happens here only when the fragment is visible and the cloud source
        // is active.
        if (getUserVisibleHint() && mEventControlPresenter != null && mEventControlPresenter.equals(mCloudEventControlPresenter)) {
            mEventControlPresenter.stopPlay();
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
        if (mSDWriteDialog != null) {
            if (mSDWriteDialog.isShowing()) {
                mSDWriteDialog.dismiss();
            }
            mSDWriteDialog = null;
        }
        if (helpPopupWindow != null) {
            if (helpPopupWindow.isShowing()) {
                helpPopupWindow.dismiss();
            }
            helpPopupWindow = null;
        }
        if (mTimeLineWindow != null) {
            if (mTimeLineWindow.isShowing()) {
                mTimeLineWindow.dismiss();
            }
            mTimeLineWindow = null;
        }
        if (mReplayModeWindow != null) {
            if (mReplayModeWindow.isShowing()) {
                mReplayModeWindow.dismiss();
            }
            mReplayModeWindow = null;
        }
        if (mTimePickerDialog != null) {
            if (mTimePickerDialog.isShowing()) {
                mTimePickerDialog.dismiss();
            }
            mTimePickerDialog = null;
        }
        super.onDestroyView();
    }

    /**
     * The config presenter serves device and cloud service settings. The two control presenters
     * each drive playback for one source: the cloud radio button selects the cloud presenter and
     * the card button selects the other one. selectChannel goes to all three so they stay on one
     * channel.
     */
    private EventConfigContact.Presenter mEventConfigPresenter = new EventConfigPresenter();
    private final EventControlContact.Presenter mCommonEventControlPresenter = new CommonEventControlPresenter();
    private final EventControlContact.Presenter mCloudEventControlPresenter = new CloudEventControlPresenter();
    /**
     * Function lists behind the button rows: one top-row list per source, changed by the bind and
     * unbind methods, plus the bottom playback list of capture, record, sound and download.
     */
    protected final List<FunctionViewInfo> mUsualFunctionList = new ArrayList<>();
    protected final List<FunctionViewInfo> mCloudUsualFunctionList = new ArrayList<>();
    private final List<FunctionViewInfo> mPlaybackFunctionList = new ArrayList<>();

    /**
     * Active control presenter, always one of the two above once set; null until onCheckedChanged
     * first picks a source. Code compares it with equals to tell the sources apart.
     */
    private EventControlContact.Presenter mEventControlPresenter;
    private RenderPipe mRenderPipe;
    /**
     * The thumbnail adapter, its listener and the layout manager below are created together by
     * initThumbnailAdapter on the first cloud search result, so they stay null while only the
     * storage source has been used.
     */
    private RecordThumbnailAdapterV2 mThumbnailAdapter;
    private RecordThumbnailAdapterV2.OnItemClickListener mOnItemClickListener;
    private DisplayFunctionRecyclerAdapter mUsualFunctionAdapter;
    private DisplayFunctionRecyclerAdapter mPlaybackFunctionAdapter;
    private LinearLayoutManager mThumbnailLayoutManager;
    /**
     * Set whenever a new search starts or results arrive, and cleared after a rotation to
     * landscape; it tells the landscape side whether it must reload the day.
     */
    private boolean mHasDateChanged = true;
    /**
     * True once a search result has started playback on its own; start() clears it for the next
     * search.
     */
    private boolean mSearchAndPlay;
    private DatePickerDialog mDatePickerDialog;
    private TimeLineSeekPopupWindow mTimeLineWindow;
    /**
     * Requested start time in seconds from the arguments; the first search with results plays from
     * it and then resets it to 0, so later searches start from event positions.
     */
    private int mPlayTimeInSec;

    /**
     * Receives bundles for the "float" tag coming from the overlay on the video. Only the visible
     * fragment reacts, and the return value is true only when a play_action key was handled,
     * otherwise null. Several keys can be handled from one bundle, in the order below.
     */
    private final ContactBridge.Bridge mFloatViewBridge = new ContactBridge.Bridge() {
        @Override
        public Object onContactAvailable(Bundle bundle) {
            Boolean ret = null;
            if (!getUserVisibleHint()) {
                return ret;
            }
            // Play resumes at the time under the bar cursor, not at a position kept by the
            // presenter.
            if (bundle.containsKey("play_action")) {
                boolean isPlay = bundle.getBoolean("play_action");
                if (isPlay) {
                    mEventControlPresenter.startPlay(mBinding.playbackTimeDtv.getCurrentTimeInSecond());
                } else {
                    mEventControlPresenter.pausePlay();
                }
                ret = true;
            }
            // Turning cruise on toasts only when startCruise reports success; turning it off just
            // calls stopCruise.
            if (bundle.containsKey("cruise_opt")) {
                boolean isOpen = bundle.getBoolean("cruise_opt");
                if (isOpen) {
                    if (mEventControlPresenter.startCruise()) {
                        showToast(SrcStringManager.SRC_preview_turn_on_auto_cruise);
                    }
                } else {
                    mEventControlPresenter.stopCruise();
                }
            }
            // A reconnect request clears the overlay prompt first, then reconnects and plays from
            // the bar time.
            if (bundle.containsKey("play_prompt_conn")) {
                boolean reconnect = bundle.getBoolean("play_prompt_conn");
                if (reconnect) {
                    showPlayPromptOnFloat(null);
                    mEventControlPresenter.reconnectAndPlay(mBinding.playbackTimeDtv.getCurrentTimeInSecond());
                }
            }

            // Click types mirror the storeType sent by showPlayPromptOnFloatWithButton: 1 from
            // showTFCardError, 2 from showCloudCanMigration and 3 from showNoCloudAndBuy; 4 opens
            // the cloud service screen directly. Types 2 to 4 show the other-card dialog instead
            // when the config presenter reports that restriction.
            if (bundle.containsKey("bundle_show_tfcard_or_cloud_error_click")) {
                int type = bundle.getInt("bundle_show_tfcard_or_cloud_error_click");
                switch (type) {
                    case 1:
                        mEventControlPresenter.gotoTfCardSetting();
                        break;
                    case 2:
                        if (mEventConfigPresenter.isLTEDevDisableOtherCard()){
                            showUsingOtherCard();
                        } else {
                            mEventConfigPresenter.gotoCloudMigrateIfCan();
                        }
                        break;
                    case 3:
                        if (mEventConfigPresenter.isLTEDevDisableOtherCard()){
                            showUsingOtherCard();
                        } else {
                            mEventConfigPresenter.gotoCloudStoreIfCan();
                        }
                        break;
                    case 4:
                        if (mEventConfigPresenter.isLTEDevDisableOtherCard()){
                            showUsingOtherCard();
                        } else {
                            Bundle cloudServiceBundle = mEventConfigPresenter.getCloudServiceBundle();
                            // Only the uid and channel are copied into the intent, unlike the
                            // service switch button, which passes the whole bundle.
                            Intent intent = new Intent(requireContext(), CloudServiceActivityV2.class);
                            intent.putExtra("uid_key", cloudServiceBundle.getString("uid_key"));
                            intent.putExtra("channel", cloudServiceBundle.getInt("channel"));
                            startActivityForResult(intent, REQUEST_CLOUD_STATUS);
                        }
                        break;
                }
            }
            // Jump request from the overlay: moves the bar and date text, resyncs the cloud
            // thumbnail, then restarts playback at that time with stop followed by start. It
            // returns early if the bar or the presenter is missing.
            if (bundle.containsKey("play_back_to_time")) {
                int time = bundle.getInt("play_back_to_time");
                if (mBinding.playbackTimeDtv == null || mEventControlPresenter == null) {
                    return ret;
                }
                mBinding.playbackTimeDtv.setCurrentTime(time);
                updateDateText(time * 1000L);
                if (mEventControlPresenter.equals(mCloudEventControlPresenter)) {
                    moveThumb();
                }
                mEventControlPresenter.stopPlay();
                mEventControlPresenter.startPlay(time);
            }
            return ret;
        }

        @Override
        public String bridgeTag() {
            return "float";
        }
    };

    /**
     * Main-looper handler for delayed playback restarts. Message 22 carries a time in seconds and
     * reruns the day search there without reloading the schedule. Message 33 resyncs the cloud
     * thumbnail with the bar cursor and starts playback at the bar time. removeDelayRunnable
     * cancels both, so a new gesture replaces a pending restart.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 22) {
                int time = msg.arg1;
                start(time * 1000L, false);
                // The record button passes true to stopRecord; this delayed search passes false.
                mEventControlPresenter.stopRecord(false);
            } else if (msg.what == 33) {
                if (mEventControlPresenter.equals(mCloudEventControlPresenter)) {
                    int index = getCloudThumbItemRealIndex(mBinding.playbackTimeDtv.getCurrentTimeInSecond());
                    // Reselects and centres only when the cursor maps to a different item, so a
                    // matching selection does not scroll.
                    if (index >= 0 && mThumbnailAdapter.getSelectedItemIndex() != index) {
                        mThumbnailAdapter.setSelectedItemIndex(index);
                        // Puts the item's left edge at half the screen width minus the item
                        // margin, the centring formula used across this class; a width of 1080 and
                        // a margin of 8 give 532.
                        final int marginLeft = getScreenSize().getWidth() / 2 - mThumbnailAdapter.getItemMargin();
                        mThumbnailLayoutManager.scrollToPositionWithOffset(index, marginLeft);
                    }
                }
                mEventControlPresenter.startPlay(mBinding.playbackTimeDtv.getCurrentTimeInSecond());
            }
        }
    };

    /**
     * Formats MM-dd and HH:mm:ss in GMT with English digits, then registers this fragment under
     * "event" and the overlay bridge under "float"; onDestroyView unregisters both.
     */
    private void initData() {
        mDateFormatOSD = new SimpleDateFormat("MM-dd", Locale.ENGLISH);
        mTimeFormat = new SimpleDateFormat("HH:mm:ss", Locale.ENGLISH);
        mDateFormatOSD.setTimeZone(TimeZone.getTimeZone("GMT"));
        mTimeFormat.setTimeZone(TimeZone.getTimeZone("GMT"));
        ContactBridge.register(this);
        ContactBridge.register(mFloatViewBridge);
    }

    private void initView() {
        initAdapter();
        // 上一天
        mBinding.playbackPreviousIv.setOnClickListener(this::onPreviousDayClicked);
        // 下一天
        mBinding.playbackNextIv.setOnClickListener(this::onNextDayClicked);
        // 选择日期
        mBinding.playbackDateIv.setOnClickListener(this::onDateClicked);
        mBinding.playbackDateTv.setOnClickListener(this::onDateClicked);
        // 时间刻度
        mBinding.playbackTimeSeekIv.setOnClickListener(this::onTimebarSeekerClicked);
        // 选择时间
        mBinding.playbackTimeTv.setOnClickListener(this::onTimeClicked);
        //帮助说明
        mBinding.playBackHelpIv.setOnClickListener(view -> onPlayBackHelpClick());
        // The top row starts with the storage row; onCheckedChanged swaps in the cloud adapter
        // when that source is chosen.
        mBinding.displayFunctionControlRv.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false));
        mBinding.displayFunctionControlRv.setAdapter(mUsualFunctionAdapter);
        mBinding.playbackBottomRv.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false));
        mBinding.playbackBottomRv.setAdapter(mPlaybackFunctionAdapter);

        // In right-to-left locales the two arrow images are swapped, while the click handlers stay
        // on the same views.
        if(TextUtilsCompat.getLayoutDirectionFromLocale(Locale.getDefault()) == ViewCompat.LAYOUT_DIRECTION_RTL){
            mBinding.playbackPreviousIv.setImageResource(R.mipmap.turn_right_icon);
            mBinding.playbackNextIv.setImageResource(R.mipmap.turn_left_icon);
        }else {
            mBinding.playbackPreviousIv.setImageResource(R.mipmap.turn_left_icon);
            mBinding.playbackNextIv.setImageResource(R.mipmap.turn_right_icon);
        }
        mBinding.playbackDateIv.setImageResource(R.mipmap.calendar_icon);
        // The drop-down marker is 10 dp square and shifted 2 dp down; updateDateText reserves the
        // same 10 dp when sizing the time text.
        Drawable drawable = requireContext().getDrawable(R.mipmap.icon_preview_down_pre);
        final int size = (int) DisplayUtil.dip2px(requireContext(), 10);
        final int top = (int) DisplayUtil.dip2px(requireContext(), 2.0f);
        drawable.setBounds(0, top, size, top + size);
        mBinding.playbackTimeTv.setCompoundDrawablesRelative(null, null, drawable, null);
        // 录像进度条
        mBinding.playbackTimeDtv.setOnTimeChangedListener(new DateTimeBarViewV3.OnTimeChangedListener() {
            @Override
            public void onDateChanged(int time) {
                if (mHandler == null) {
                    return;
                }
                Message msg = new Message();
                msg.what = 22;
                msg.arg1 = time;
                mHandler.sendMessageDelayed(msg, 1000);
                notifyWhenNotOnToday(time * 1000L);
            }
        });
        // While the bar is dragged, pending restarts are cancelled, playback is stopped with the
        // row redrawn, storage sound is turned off, and only the date text follows the cursor;
        // playback restarts from onTimeBarMoveStop.
        mBinding.playbackTimeDtv.setOnTimeBarMoveListener(new DateTimeBarViewV3.OnTimeBarMoveListener() {
            @Override
            public void onTimeBarMove(int time) {
                removeDelayRunnable();
                List<EventProperty> records = mEventControlPresenter.getRecords();
                if (records != null && !records.isEmpty()) {
                    if (!isPlayButtonShowing()) {
                        showStopPlayState();
                    }
                }
                // For the storage presenter with isThirdDevice("2"), playback is stopped
                // unconditionally and the prompt cleared. Otherwise the stop state is shown only
                // when stopPlay reports that it stopped something.
                if (mEventControlPresenter.equals(mCommonEventControlPresenter) && mEventControlPresenter.isThirdDevice("2")) {
                    mEventControlPresenter.stopPlay();
                    hideErrorPrompt();
                    showStopPlayState();
                    mViewHelper.updateAdapterData(mUsualFunctionAdapter, mUsualFunctionList, true);
                } else {
                    if (mEventControlPresenter.stopPlay()) {
                        showStopPlayState();
                        mViewHelper.updateAdapterData(mUsualFunctionAdapter, mEventControlPresenter.equals(mCommonEventControlPresenter) ? mUsualFunctionList : mCloudUsualFunctionList, true);
                    }
                }
                if (mEventControlPresenter.equals(mCommonEventControlPresenter)) {
                    mEventControlPresenter.enableSound(false, false);
                }
                updateDateText(time * 1000L);

            }

            // Releasing the bar posts message 33 to play one second later at the cursor. For the
            // cloud source, the thumbnail covering the cursor is selected and centred, and
            // showPlayTime moves the bar to that item's start, so the delayed start plays from the
            // beginning of that item.
            @Override
            public void onTimeBarMoveStop() {
                Message msg = new Message();
                msg.what = 33;
                mHandler.sendMessageDelayed(msg, 1000L);
                if (mThumbnailAdapter == null || mThumbnailLayoutManager == null) {
                    return;
                }
                int index = getCloudThumbItemRealIndex(mBinding.playbackTimeDtv.getCurrentTimeInSecond());
                if (index >= 0) {
                    final int marginLeft = getScreenSize().getWidth() / 2 - mThumbnailAdapter.getItemMargin();
                    RecordItemInfoV2 record = mThumbnailAdapter.setSelectedItemIndex(index);
                    if (record != null) {
                        mThumbnailLayoutManager.scrollToPositionWithOffset(index, marginLeft);
                        showPlayTime(record.getStartTime() * 1000L);
                    }
                }
            }

            @Override
            public void onTimeBarScale(int scale, boolean auto) {

            }

            @Override
            public void onTimeBarStart(int time) {
            }
        });

        // Default card image and radio labels. In right-to-left locales the two radio backgrounds
        // are swapped, so each background keeps its screen side.
        mBinding.playbackDescriptionIv.setImageResource(R.mipmap.icon_tf_not_found);
        mBinding.playbackCloudRecordRb.setText(SrcStringManager.SRC_devicelist_cloud_video);
        mBinding.playbackTfRecordRb.setText(SrcStringManager.SRC_playback_tf_card_record);
        if (TextUtilsCompat.getLayoutDirectionFromLocale(Locale.getDefault()) == ViewCompat.LAYOUT_DIRECTION_RTL) {
            Drawable leftBackground = mBinding.playbackCloudRecordRb.getBackground();
            mBinding.playbackCloudRecordRb.setBackground(mBinding.playbackTfRecordRb.getBackground());
            mBinding.playbackTfRecordRb.setBackground(leftBackground);
        }
        mBinding.playbackRecordTypeRg.setOnCheckedChangeListener(this);
    }

    /**
     * Builds the three function lists and their adapters. Both top rows start with only the
     * realtime button, and further buttons arrive through the bind methods. Every adapter gets
     * this fragment as its state listener, so touches and clicks from all rows land in
     * onFunctionViewTouch and onFunctionViewClicked. The display view's screen width is passed to
     * setAutoLayout.
     */
    private void initAdapter() {
        final int width = mIDisplayView.getScreenSize().getWidth();
        mUsualFunctionList.add(mViewHelper.getFunctionView(DisplayFunctionViewHelper.FUNCTION_REALTIME));
        mCloudUsualFunctionList.add(mViewHelper.getFunctionView(DisplayFunctionViewHelper.FUNCTION_REALTIME));
        mPlaybackFunctionList.add(mViewHelper.getFunctionView(DisplayFunctionViewHelper.FUNCTION_PLAYBACK_CAPTURE));
        mPlaybackFunctionList.add(mViewHelper.getFunctionView(DisplayFunctionViewHelper.FUNCTION_PLAYBACK_RECORD));
        mPlaybackFunctionList.add(mViewHelper.getFunctionView(DisplayFunctionViewHelper.FUNCTION_PLAYBACK_SOUND));
        mPlaybackFunctionList.add(mViewHelper.getFunctionView(DisplayFunctionViewHelper.FUNCTION_PLAYBACK_DOWNLOAD));
        // In ODM style, bottom-row items that do not listen for touch get a different pressed text
        // colour.
        if (ListConstants.ODM_STYLE) {
            for (FunctionViewInfo functionViewInfo :
                    mPlaybackFunctionList) {
                if (!functionViewInfo.isListenTouch()){
                    functionViewInfo.setPressedContentColorResId(R.color.src_text_c21);
                }
            }
        }
        mUsualFunctionAdapter = new DisplayFunctionRecyclerAdapter(getContext());
        mUsualFunctionAdapter.setViewType(1);
        mUsualFunctionAdapter.setAutoLayout(1, width);
        mUsualFunctionAdapter.setFunctionViewStateListener(this);
        mUsualFunctionAdapter.setData(mUsualFunctionList);

        mCloudUsualFunctionAdapter = new DisplayFunctionRecyclerAdapter(getContext());
        mCloudUsualFunctionAdapter.setViewType(1);
        mCloudUsualFunctionAdapter.setAutoLayout(1, width);
        mCloudUsualFunctionAdapter.setFunctionViewStateListener(this);
        mCloudUsualFunctionAdapter.setData(mCloudUsualFunctionList);

        mPlaybackFunctionAdapter = new DisplayFunctionRecyclerAdapter(getContext());
        mPlaybackFunctionAdapter.setAutoLayout(1, width);
        mPlaybackFunctionAdapter.setViewType(4);
        mPlaybackFunctionAdapter.setFunctionViewStateListener(this);
        mPlaybackFunctionAdapter.setData(mPlaybackFunctionList);
    }

    /**
     * Creates the cloud thumbnail strip once; later calls return at once. On screens taller than
     * 16:9, the strip container height grows by the excess ratio: 1080×2400 gives about 2.222,
     * divided by 1.778 that is 1.25, so the height grows by a quarter and the adapter receives the
     * same factor.
     */
    private void initThumbnailAdapter() {
        if (mThumbnailAdapter != null) {
            return;
        }

        Size screenSize = getScreenSize();
        final float ratio = screenSize.getHeight() * 1.0f / screenSize.getWidth();
        float magic = 1.0f;
        if (ratio > 16 * 1.0f / 9) {
            magic = ratio / (16 * 1.0f / 9);
        }
        if (magic > 1) {
            ViewGroup.LayoutParams param = mBinding.playbackVideoThumbnailFl.getLayoutParams();
            if (param != null) {
                param.height = (int) (param.height * magic);
                mBinding.playbackVideoThumbnailFl.setLayoutParams(param);
            }
        }

        mThumbnailAdapter = new RecordThumbnailAdapterV2(getContext(), true, magic);
        mOnItemClickListener = new RecordThumbnailAdapterV2.OnItemClickListener() {
            @Override
            public void onItemClicked(RecordItemInfoV2 item, int position) {

                // Clicks are ignored while the fragment is not the visible one.
                if (!getUserVisibleHint()) {
                    return;
                }

                // The play button is hidden only when stopPlay reports a stop. Playback restarts
                // through message 33 half a second later, after showPlayTime has moved the bar to
                // the item's start.
                if (mEventControlPresenter.stopPlay()) {
                    hidePlayButton();
                }

                final int marginLeft = getScreenSize().getWidth() / 2 - mThumbnailAdapter.getItemMargin();
                showPlayPromptOnFloat(null);
                mThumbnailAdapter.setSelectedItemIndex(position);
                mThumbnailLayoutManager.scrollToPositionWithOffset(position, marginLeft);
                showPlayTime(item.getStartTime() * 1000L);

                Message msg = new Message();
                msg.what = 33;
                mHandler.sendMessageDelayed(msg, 500);
            }

            // Refresh item: stops playback and, when visible, reruns the day search at the bar
            // time without reloading the schedule.
            @Override
            public void onRefresh() {
                mEventControlPresenter.stopPlay();
                if (getUserVisibleHint()) {
                    start(mBinding.playbackTimeDtv.getCurrentTimeInSecond() * 1000L, false);
                }
            }

        };
        mThumbnailAdapter.setItemClickListener(mOnItemClickListener);
        mThumbnailLayoutManager = new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false);
        mBinding.playbackRecordThumbnailRv.setLayoutManager(mThumbnailLayoutManager);
        mBinding.playbackRecordThumbnailRv.setAdapter(mThumbnailAdapter);
        // Tracks user drags on the strip: a drag stops playback and cancels pending starts. When
        // scrolling rests after a drag, the item under the centre line is selected and snapped,
        // and message 33 plays from it one second later.
        mBinding.playbackRecordThumbnailRv.addOnScrollListener(new RecyclerView.OnScrollListener() {
            private boolean mDragging;
            private Rect mRect = new Rect();

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }

            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // These list-view constants share their values with RecyclerView's idle (0),
                // dragging (1) and settling (2) states, so touch scroll here is a user drag and
                // fling is settling.
                switch (newState) {
                    case AbsListView.OnScrollListener.SCROLL_STATE_IDLE:
                        if (mDragging) {
                            mDragging = false;
                            computeThumbnailBarPosition();
                        }

                        // Posted on every return to idle, not only after a drag.
                        Message msg = new Message();
                        msg.what = 33;
                        mHandler.sendMessageDelayed(msg, 1000);
                        break;
                    case AbsListView.OnScrollListener.SCROLL_STATE_FLING:
                        break;
                    case AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL:
                        if (mEventControlPresenter.stopPlay()) {
                            showStopPlayState();
                            mViewHelper.updateAdapterData(mUsualFunctionAdapter, mCloudUsualFunctionList, true);
                        }
                        // A drag is marked only when the strip has items, so an empty strip never
                        // triggers the snap.
                        if (!mDragging && mThumbnailAdapter != null && mThumbnailAdapter.getItemCount() > 0) {
                            mDragging = true;
                        }
                        if (mHandler != null) {
                            mHandler.removeMessages(33);
                        }
                        break;
                }
            }

            private void computeSelectPosition() {
                if (mThumbnailLayoutManager == null || mThumbnailAdapter == null) {
                    return;
                }
                int first = mThumbnailLayoutManager.findFirstVisibleItemPosition();
                int last = mThumbnailLayoutManager.findLastVisibleItemPosition();
                final int centerX = getScreenSize().getWidth() / 2 - mThumbnailAdapter.getItemMargin();
                for (int i = first; i <= last; i++) {
                    View v = mThumbnailLayoutManager.findViewByPosition(i);
                    if (v == null) {
                        continue;
                    }
                    RecordItemInfoV2 item = mThumbnailAdapter.getItem(i);
                    if (item == null) {
                        continue;
                    }
                    v.getGlobalVisibleRect(mRect);
                    int delta = mThumbnailAdapter.getItemMargin();
                    if (centerX >= mRect.left - delta && centerX <= mRect.right + delta) {
                        if (v.getWidth() <= 0) {
                            break;
                        }
                        if (i == mThumbnailAdapter.getItemCount() - 1 && item.getItemType() == 1) {
                            mThumbnailAdapter.setSelectedItemIndex(i - 1);
                        } else if (i == 0 && i < last && item.getItemType() == 1) {
                            mThumbnailAdapter.setSelectedItemIndex(i + 1);
                        } else {
                            mThumbnailAdapter.setSelectedItemIndex(i);
                        }
                        break;
                    }
                }
            }

            // Finds the visible item whose screen bounds, widened by the item margin on both
            // sides, contain the centre line at half the screen width minus the margin. A type-1
            // item at either end is not selected: the last one gives way to its left neighbour,
            // and the first one, when more items are visible, to its right neighbour. The chosen
            // start time is then shown, which also moves the bar.
            private void computeThumbnailBarPosition() {
                if (mThumbnailLayoutManager == null || mThumbnailAdapter == null) {
                    return;
                }
                int first = mThumbnailLayoutManager.findFirstVisibleItemPosition();
                int last = mThumbnailLayoutManager.findLastVisibleItemPosition();
                final int centerX = getScreenSize().getWidth() / 2 - mThumbnailAdapter.getItemMargin();
                for (int i = first; i <= last; i++) {
                    View v = mThumbnailLayoutManager.findViewByPosition(i);
                    if (v == null) {
                        continue;
                    }
                    RecordItemInfoV2 item = mThumbnailAdapter.getItem(i);
                    if (item == null) {
                        continue;
                    }
                    v.getGlobalVisibleRect(mRect);
                    int delta = mThumbnailAdapter.getItemMargin();
                    if (centerX >= mRect.left - delta && centerX <= mRect.right + delta) {
                        // A zero-width view is not laid out yet, so the search stops without
                        // selecting anything.
                        if (v.getWidth() <= 0) {
                            break;
                        }
                        // The end fallback scrolls the left neighbour to the centre offset; the
                        // start fallback selects the right neighbour without scrolling.
                        if (i == mThumbnailAdapter.getItemCount() - 1 && item.getItemType() == 1) {
                            item=mThumbnailAdapter.getItem(i-1);
                            mThumbnailAdapter.setSelectedItemIndex(i - 1);
                            mThumbnailLayoutManager.scrollToPositionWithOffset(i - 1, centerX);
                        } else if (i == 0 && i < last && item.getItemType() == 1) {
                            item=mThumbnailAdapter.getItem(i+1);
                            mThumbnailAdapter.setSelectedItemIndex(i + 1);
                        } else {
                            mThumbnailLayoutManager.scrollToPositionWithOffset(i, centerX);
                            mThumbnailAdapter.setSelectedItemIndex(i);
                        }
                        showPlayTime(item.getStartTime() * 1000L);
                        break;
                    }
                }
            }
        });
    }


    /**
     * On rotation to landscape, the portrait popups close and, if visible, the playback state is
     * posted with ContactBridge.sendByStick under this fragment's tag; onContactAvailable reads
     * the same keys back. The date-changed flag is then cleared so the next rotation reports only
     * a new search. Every orientation change is forwarded to the active presenter when visible.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            if (getUserVisibleHint()) {
                if (mDatePickerDialog != null && mDatePickerDialog.isShowing()) {
                    mDatePickerDialog.dismiss();
                }
                if (helpPopupWindow != null && helpPopupWindow.isShowing()) {
                    helpPopupWindow.dismiss();
                }
                if (mTimeLineWindow != null && mTimeLineWindow.isShowing()) {
                    mTimeLineWindow.dismiss();
                }
                if (mTimePickerDialog != null && mTimePickerDialog.isShowing()) {
                    mTimePickerDialog.dismiss();
                }
                Bundle bundle = new Bundle();
                // Source code 1 means the storage presenter is active, 2 the cloud presenter.
                bundle.putInt("event_type", mEventControlPresenter.equals(mCommonEventControlPresenter) ? 1 : 2);
                bundle.putInt("event_time", mBinding.playbackTimeDtv.getCurrentTimeInSecond());
                bundle.putInt("event_scale", mBinding.playbackTimeDtv.getProgress());
                // A date change with no auto-played search result yet asks the other side to
                // search and play; otherwise it only learns whether the date changed.
                if (mHasDateChanged && !mSearchAndPlay) {
                    bundle.putBoolean("event_date_changed_with_play", true);
                } else {
                    bundle.putBoolean("event_date_changed", mHasDateChanged);
                }
                if (mThumbnailAdapter != null) {
                    bundle.putInt("event_selected_index", mThumbnailAdapter.getSelectedItemIndex());
                    bundle.putBoolean("event_has_data", mThumbnailAdapter.getItemCount() > 0);
                }
                ContactBridge.sendByStick(this, bundle);
                Bundle cruiseBundle = new Bundle();
                cruiseBundle.putBoolean("cruise_show2", false);
                ContactBridge.sendByStick(mFloatViewBridge, cruiseBundle);
            }
            mHasDateChanged = false;
            if (mReplayModeWindow != null && mReplayModeWindow.isShowing()) {
                mReplayModeWindow.dismiss();
            }
        }
        if (getUserVisibleHint()) {
            mEventControlPresenter.screenOrientationChange(newConfig.orientation);
        }
    }

    /**
     * Restores state posted under the "event" tag, with the same keys onConfigurationChanged
     * writes. A time of 0 or more moves the bar and date text; a selected index reselects and
     * snaps the thumbnail to that time; missing data empties the strip. A non-negative scale
     * restores the bar zoom, and a true event_date_changed redraws the current records, dismissing
     * the loader when there are none. Always returns null.
     */
    @Override
    public Object onContactAvailable(Bundle bundle) {
        if (bundle.containsKey("event_time")) {
            // The default of -1 marks a missing time; only values of 0 and above are applied.
            int time = bundle.getInt("event_time", -1);
            if (time >= 0) {
                showPlayTime(time * 1000L);
                mBinding.playbackTimeDtv.markCurrentDate();
                int index = bundle.getInt("event_selected_index", -1);
                if (index > -1 && mThumbnailAdapter != null) {
                    mThumbnailAdapter.setSelectedItemIndex(index);
                    updateThumbPosition(time, true);
                }
                if (!bundle.getBoolean("event_has_data")) {
                    if (mThumbnailAdapter != null) {
                        mThumbnailAdapter.setData(null);
                    }
                }
            }
        }
        if (bundle.containsKey("event_scale")) {
            int scale = bundle.getInt("event_scale", -1);
            if (scale >= 0) {
                mBinding.playbackTimeDtv.setProgress(scale);
            }
        }
        if (bundle.containsKey("event_date_changed") && bundle.getBoolean("event_date_changed")) {
            List<EventProperty> events = mEventControlPresenter.getRecords();
            showSearchResult(events);
            if (events == null || events.isEmpty()) {
                dismissLoadingView();
            }
        }
        return null;
    }

    /**
     * The active presenter is told first. Enabling for display shows the overlay play button and,
     * once the surface exists, starts a new search; enabling always unbinds cruise. Disabling for
     * display clears the overlay prompt, error and play button; disabling always closes the time
     * scale popup.
     */
    @Override
    public void setEnabled(boolean enabled, boolean forDisplay) {
        super.setEnabled(enabled, forDisplay);
        if (mEventControlPresenter != null) {
            mEventControlPresenter.setEnabled(enabled, forDisplay);
        }
        if (enabled) {
            if (forDisplay) {
                Bundle bundle = new Bundle();
                bundle.putBoolean("play_btn", true);
                ContactBridge.send(mFloatViewBridge, bundle);
                if (isSurfaceCreated()) {
                    start();
                }
            }
            unbindCruiseFunction();
        } else {
            if (forDisplay) {
                Bundle bundle = new Bundle();
                bundle.putString("play_prompt", null);
                bundle.putString("play_error", null);
                bundle.putBoolean("play_btn", false);
                ContactBridge.send(mFloatViewBridge, bundle);
                hidePlayButton();
            }
            if (mTimeLineWindow != null && mTimeLineWindow.isShowing()) {
                mTimeLineWindow.dismiss();
            }
        }
    }

    /**
     * Starts from the requested time when one came in the arguments, else from now shifted by the
     * default zone's raw offset, so GMT formatting shows local time: 12:00 UTC in a zone at +8
     * hours gives a value formatted as 20:00. Off the main thread, detected by the thread name,
     * the call is posted to the UI thread.
     */
    @Override
    public void start() {
        final long time = mPlayTimeInSec > 0
                ? mPlayTimeInSec * 1000L : System.currentTimeMillis() + TimeZone.getDefault().getRawOffset();
        if (Thread.currentThread().getName().equals("main")) {
            start(time, true);
        } else {
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    start(time, true);
                }
            });
        }
    }

    /**
     * Resets the view to the given time in milliseconds, stops playback and asks the active
     * presenter to search that day; the results come back through showSearchResult. With
     * loadRecordSchedule true, the renderer gets single split, scroll on and double-click off when
     * its display mode is 0, and the date picker schedule is reloaded.
     */
    public void start(long time, boolean loadRecordSchedule) {
        showPlayTime(time);
        mBinding.playbackTimeDtv.markCurrentDate();
        showStopPlayState();
        hidePlayButton();
        mViewHelper.updateAdapterData(mUsualFunctionAdapter, mEventControlPresenter.equals(mCommonEventControlPresenter) ? mUsualFunctionList : mCloudUsualFunctionList, true);
        if (loadRecordSchedule && mRenderPipe.getDisplayMode() == 0) {
            mRenderPipe.setSplit(0);
            mRenderPipe.enableScroll(true);
            mRenderPipe.enableDoubleClick(false);
        }
        // A new search is pending: the landscape side must reload, and no result has auto-played
        // yet.
        mHasDateChanged = true;
        mEventControlPresenter.stopPlay();
        mEventControlPresenter.searchSameDayRecord(time);
        mSearchAndPlay = false;
        if (loadRecordSchedule) {
            mEventControlPresenter.loadRecordSchedule();
        }
    }

    /**
     * Returns false when the press is handled here. A showing help popup is closed first. For the
     * visible fragment, a non-virtual back from entry sources other than 5, 6, 7 and 21 returns to
     * live view when the realtime button is enabled. Before that, checkRecording gets a message
     * matching that outcome and can block the back. Otherwise the base class decides.
     */
    @Override
    public boolean back(boolean fromVirtual) {
        if (helpPopupWindow != null && helpPopupWindow.isShowing()) {
            helpPopupWindow.dismiss();
            helpPopupWindow = null;
            return false;
        }
        if(getUserVisibleHint()){
            boolean needDismiss = false;
            if (!fromVirtual && mFromType != 5 && mFromType != 6 && mFromType != 7 && mFromType != 21) {
                if (mViewHelper.getFunctionView(DisplayFunctionViewHelper.FUNCTION_REALTIME).isEnabled()) {
                    needDismiss = true;
                }
            }
            if (mEventControlPresenter != null && !mEventControlPresenter.checkRecording(getSourceString(needDismiss ? SrcStringManager.SRC_play_screenRecording : SrcStringManager.SRC_preview_video_stop))) {
                return false;
            }

            if (needDismiss) {
                configSignalShow();
                mIDisplayView.change2Live();
                return false;
            }
        }
        return super.back(fromVirtual);
    }

    /**
     * Gate before any action that leaves the current playback: checkRecording may refuse, and then
     * false is returned so the caller aborts. On success the overlay is told that replay mode 0
     * applies, so play_fast becomes false.
     */
    @Override
    public boolean leave() {
        if (mEventControlPresenter != null && !mEventControlPresenter.checkRecording(getSourceString(SrcStringManager.SRC_play_screenRecording))) {
            return false;
        }

        sendReplayState(0);
        return super.leave();
    }

    /**
     * A forced exit stops all recordings; in every case the bar time is stored through
     * rememberLastBackToTime when both the presenter and the bar exist.
     */
    @Override
    public void exit(boolean forceExit) {
        if (forceExit && mEventControlPresenter != null) {
            mEventControlPresenter.stopAllRecord();
        }

        if (mEventControlPresenter != null && mBinding.playbackTimeDtv != null) {
            mEventControlPresenter.rememberLastBackToTime(mBinding.playbackTimeDtv.getCurrentTimeInSecond());
        }
    }

    @Override
    public void onRenderInit(RenderPipe renderPipe) {
        // Kept for the split, scroll, wall mode and texture calls elsewhere in this class; it is
        // stored before the base class runs.
        mRenderPipe = renderPipe;
        super.onRenderInit(renderPipe);
    }

    /**
     * Clears all per-channel state: bar blocks, thumbnails, pending restarts, prompts, loader,
     * total duration and the date picker schedule. Then it points all three presenters at the new
     * channel. The channel button text is 1-based, so position 0 shows the channel string followed
     * by 1.
     */
    @Override
    public void onSelectScreenChanged(boolean isUser, int oldPosition, int newPosition) {
        if (mBinding.playbackTimeDtv != null) {
            mBinding.playbackTimeDtv.clearBlock();
        }
        if (mThumbnailAdapter != null) {
            mThumbnailAdapter.setData(null);
        }
        removeDelayRunnable();
        hideErrorPrompt();
        showPowerLowPromptOnFloat(null);
        dismissLoadingView();
        showRecordDuration(0);
        if (mDatePickerDialog != null) {
            mDatePickerDialog.loadRecordSchedule(null);
        }
        mCommonEventControlPresenter.selectChannel(newPosition);
        mCloudEventControlPresenter.selectChannel(newPosition);
        mEventConfigPresenter.selectChannel(newPosition);
        mViewHelper.setContent(72, false, getSourceString(SrcStringManager.SRC_channel) + (newPosition + 1));
        mViewHelper.setEnableStatus(mViewHelper.getFunctionView(DisplayFunctionViewHelper.FUNCTION_REALTIME));
        mViewHelper.setEnableStatus(mViewHelper.getFunctionView(DisplayFunctionViewHelper.FUNCTION_PLAYBACK_CHANNEL));
        mViewHelper.setEnableStatus(mViewHelper.getFunctionView(DisplayFunctionViewHelper.FUNCTION_SERVICE_SWITCH));
    }

    /**
     * Cancels both pending restart messages and posts event_event_stop through sendByStick under
     * this fragment's own tag, even after the handler is gone.
     */
    private void removeDelayRunnable() {
        if (mHandler != null) {
            mHandler.removeMessages(22);
            mHandler.removeMessages(33);
        }
        Bundle bundle = new Bundle();
        bundle.putBoolean("event_event_stop", true);
        ContactBridge.sendByStick(this, bundle);
    }

    /**
     * The cruise control is shown on the overlay only for the visible fragment, while
     * unbindCruiseFunction always sends.
     */
    @Override
    public void bindCruiseFunction() {
        if (!getUserVisibleHint()) {
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putBoolean("cruise_show", true);
        ContactBridge.send(mFloatViewBridge, bundle);
    }

    @Override
    public void unbindCruiseFunction() {
        Bundle bundle = new Bundle();
        bundle.putBoolean("cruise_show", false);
        ContactBridge.send(mFloatViewBridge, bundle);
    }

    /**
     * Only the storage list is checked, so both top rows gain the aspect button together, once.
     */
    @Override
    public void bindAspectFunction() {
        FunctionViewInfo viewInfo = mViewHelper.getFunctionView(DisplayFunctionViewHelper.FUNCTION_ASPECT);
        if (!mUsualFunctionList.contains(viewInfo)) {
            mUsualFunctionList.add(mViewHelper.getFunctionView(DisplayFunctionViewHelper.FUNCTION_ASPECT));
            mCloudUsualFunctionList.add(mViewHelper.getFunctionView(DisplayFunctionViewHelper.FUNCTION_ASPECT));
        }
    }

    /**
     * Binds keys 39 and 42 into both rows while the install-mode button is absent from the storage
     * row. In the cloud row they go at the service switch's index and the one after it when that
     * button is present; otherwise they are appended.
     */
    @Override
    public void bindPanoramaFunction() {
        FunctionViewInfo viewInfo = mViewHelper.getFunctionView(DisplayFunctionViewHelper.FUNCTION_INSTALL_MODE);
        if (!mUsualFunctionList.contains(viewInfo)) {
            mViewHelper.bindView(39, mUsualFunctionList, mUsualFunctionAdapter);
            mViewHelper.bindView(42, mUsualFunctionList, mUsualFunctionAdapter);
            int index = mCloudUsualFunctionList.indexOf(mViewHelper.getFunctionView(DisplayFunctionViewHelper.FUNCTION_SERVICE_SWITCH));
            if (index != -1) {
                mViewHelper.bindView(39, mCloudUsualFunctionList, index, false, mCloudUsualFunctionAdapter);
                mViewHelper.bindView(42, mCloudUsualFunctionList, index + 1, false, mCloudUsualFunctionAdapter);
            } else {
                mViewHelper.bindView(39, mCloudUsualFunctionList, mCloudUsualFunctionAdapter);
                mViewHelper.bindView(42, mCloudUsualFunctionList, mCloudUsualFunctionAdapter);
            }
        }
    }

    @Override
    public void unbindPanoramaFunction() {
        mViewHelper.unbindView(39, mUsualFunctionList);
        mViewHelper.unbindView(42, mUsualFunctionList);
        mViewHelper.unbindView(39, mCloudUsualFunctionList);
        mViewHelper.unbindView(42, mCloudUsualFunctionList);
        // Texture cleanup runs only when the display view is not on the live play page.
        if (!mIDisplayView.isOnLivePlayPage())
            mRenderPipe.cleanTexture();
    }

    @Override
    public void unbindInstallModeFunction() {
        mViewHelper.unbindView(39, mUsualFunctionList);
        mViewHelper.unbindView(39, mCloudUsualFunctionList);
    }

    /**
     * Adds key 72 to both rows once, checked against the storage list only.
     */
    @Override
    public void bindChangeChannelFunction() {
        FunctionViewInfo viewInfo = mViewHelper.getFunctionView(DisplayFunctionViewHelper.FUNCTION_PLAYBACK_CHANNEL);
        if (!mUsualFunctionList.contains(viewInfo)) {
            mViewHelper.bindView(72, mUsualFunctionList, mUsualFunctionAdapter);
            mViewHelper.bindView(72, mCloudUsualFunctionList, mCloudUsualFunctionAdapter);
        }
    }

    /**
     * Adds keys 90 and 93 to the cloud row only, guarded by whether the service switch is already
     * in that list.
     */
    @Override
    public void bindCloudServiceFunction() {
        FunctionViewInfo viewInfo = mViewHelper.getFunctionView(DisplayFunctionViewHelper.FUNCTION_SERVICE_SWITCH);
        if (!mCloudUsualFunctionList.contains(viewInfo)) {
            mViewHelper.bindView(90, mCloudUsualFunctionList, -1, false, mCloudUsualFunctionAdapter);
            mViewHelper.bindView(93, mCloudUsualFunctionList, -1, false, mCloudUsualFunctionAdapter);
        }
    }

    @Override
    public void unbindCloudServiceFunction() {
        mViewHelper.unbindView(90, mCloudUsualFunctionList);
        mViewHelper.unbindView(93, mCloudUsualFunctionList);
    }

    /**
     * Download key 87 lives only in the bottom playback row; configDownloadFunction on the config
     * presenter is called from onCheckedChanged on every source switch.
     */
    @Override
    public void unbindDownloadVideoFunction() {
        mViewHelper.unbindView(87, mPlaybackFunctionList);
    }

    @Override
    public void bindDownloadVideoFunction() {
        mViewHelper.bindView(87, mPlaybackFunctionList, mPlaybackFunctionAdapter);
    }

    /**
     * Fast replay key 106 belongs only to the storage row; bind and unbind both check presence
     * first, so repeated calls do nothing.
     */
    @Override
    public void bindFastReplayFunction() {
        FunctionViewInfo fastReplayFunctionInfo = mViewHelper.getFunctionView(DisplayFunctionViewHelper.FUNCTION_TF_FAST_REPLAY);
        if (mUsualFunctionList.indexOf(fastReplayFunctionInfo) > -1) {
            return;
        }
        mViewHelper.bindView(106, mUsualFunctionList, mUsualFunctionAdapter);
    }

    @Override
    public void unbindFastReplayFunction() {
        FunctionViewInfo fastReplayFunctionInfo = mViewHelper.getFunctionView(DisplayFunctionViewHelper.FUNCTION_TF_FAST_REPLAY);
        if (mUsualFunctionList.indexOf(fastReplayFunctionInfo) < 0) {
            return;
        }
        mViewHelper.unbindView(106, mUsualFunctionList);
    }

    @Override
    public void setEventBlockColor(int eventType, int color) {
        mBinding.playbackTimeDtv.putBlockColor(eventType, color);
    }

    /**
     * Press feedback for the playback sound button: on down, the icon reflects the current pressed
     * state and the label takes the pressed colour, a different one in ODM style; on up, cancel or
     * outside, the current icon and the normal colour return. Child 0 of the item must be the icon
     * and child 1 the label. Always returns false, so the click still reaches
     * onFunctionViewClicked.
     */
    @Override
    public boolean onFunctionViewTouch(View itemView, FunctionViewInfo info, int position, MotionEvent event) {
        boolean consume = false;
        switch (info.getKey()) {
            case DisplayFunctionViewHelper.FUNCTION_PLAYBACK_SOUND:
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        int resId = info.isPressed() ? R.mipmap.on_voice_click_icon : R.mipmap.close_voice_click_icon;
                        ViewGroup pressedItem = (ViewGroup) itemView;
                        ImageView iv = (ImageView) pressedItem.getChildAt(0);
                        iv.setImageResource(resId);
                        int c = R.color.src_text_c15;
                        if (ListConstants.ODM_STYLE)
                            c = R.color.src_text_c21;
                        ((TextView) pressedItem.getChildAt(1)).setTextColor(getResources().getColor(c));
                        break;
                    case MotionEvent.ACTION_UP:
                    case MotionEvent.ACTION_CANCEL:
                    case MotionEvent.ACTION_OUTSIDE:
                        ViewGroup releasedItem = (ViewGroup) itemView;
                        ImageView vv = (ImageView) releasedItem.getChildAt(0);
                        vv.setImageResource(info.getCurrentImageResId());
                        ((TextView) releasedItem.getChildAt(1)).setTextColor(getResources().getColor(R.color.src_text_c19));
                        break;
                }
                break;
            default:
                break;
        }
        return consume;
    }

    @Override
    public void onFunctionViewLayout(View itemView, FunctionViewInfo info, int position) {

    }

    /**
     * Dispatches function clicks by key. Channel, realtime, download and service switch first pass
     * through leave(), and some are also blocked by the other-card dialog. Install mode and record
     * return false; every other path, including blocked ones, returns true.
     */
    @Override
    public boolean onFunctionViewClicked(View itemView, FunctionViewInfo info, int position) {
        switch (info.getKey()) {
            case DisplayFunctionViewHelper.FUNCTION_PLAYBACK_CHANNEL:
                if (!leave()) {
                    return true;
                }
                showChannelDialog(itemView);
                break;
            case DisplayFunctionViewHelper.FUNCTION_ASPECT:
                showAspectDialog();
                break;
            case DisplayFunctionViewHelper.FUNCTION_INSTALL_MODE:
                // Wall mode active gives 0, otherwise 1.
                setInstallMode(!mRenderPipe.isWallMode() ? 1 : 0, true);
                return false;
            // Going live clears the overlay signal state, pending restarts and prompts, hides the
            // last-playback marker and turns sound off before switching to the live page.
            case DisplayFunctionViewHelper.FUNCTION_REALTIME:
                if (!leave()) {
                    return true;
                }
                if (mEventConfigPresenter.isLTEDevDisableOtherCard()){
                    showUsingOtherCard();
                    return true;
                }
                configSignalShow();
                removeDelayRunnable();
                hideErrorPrompt();
                showPowerLowPromptOnFloat(null);
                handleHideLastPlayBack();
                mEventControlPresenter.enableSound(false, false, false, false);
                mIDisplayView.change2Live();
                break;
            case DisplayFunctionViewHelper.FUNCTION_PANORAMA_MODE:
                showDisplayModeWindow(itemView);
                break;
            case DisplayFunctionViewHelper.FUNCTION_PLAYBACK_CAPTURE:
                capture();
                break;
            case DisplayFunctionViewHelper.FUNCTION_PLAYBACK_RECORD:
                // The pressed state mirrors recording, so an unpressed button starts recording and
                // a pressed one stops it.
                record(!info.isPressed());
                return false;
            // Sound takes the inverse of the pressed state, and keys 27 and 28 both receive that
            // new state.
            case DisplayFunctionViewHelper.FUNCTION_PLAYBACK_SOUND: {
                boolean enable = !info.isPressed();
                mEventControlPresenter.enableSound(enable, false, true);
                mViewHelper.setPressStatus(27, enable, false);
                mViewHelper.setPressStatus(28, enable, false);
            }
            break;
            // The config presenter builds the download page arguments from the source and the bar
            // time in milliseconds; a null result means nothing happens. Before navigation,
            // running playback is stopped and recordings ended, as in onPause, and the route is
            // chosen by source.
            case DisplayFunctionViewHelper.FUNCTION_PLAYBACK_DOWNLOAD: {
                if (!leave()) {
                    return true;
                }
                boolean isCloud = mEventControlPresenter.equals(mCloudEventControlPresenter);
                Bundle bundle = mEventConfigPresenter.configDownloadPage(isCloud, mBinding.playbackTimeDtv.getCurrentTimeInSecond() * 1000L);
                if (bundle != null) {
                    if (mEventControlPresenter.stopPlay()) {
                        mEventControlPresenter.stopAllRecord();
                        if (!isCloud) {
                            showStopPlayState();
                            mEventControlPresenter.enableSound(false, true, false, false);
                        }
                        showPlayButton();
                    }
                    RouterUtil.build(isCloud ? "/ModuleMain/CloudVideoDownloadActivity" : "/ModuleMain/TFCardVideoDownloadActivity")
                            .with(bundle).navigation(requireContext());
                }
            }
            break;
            case DisplayFunctionViewHelper.FUNCTION_SERVICE_SWITCH: {
                if (!leave()) {
                    return true;
                }
                if (mEventConfigPresenter.isLTEDevDisableOtherCard()){
                    showUsingOtherCard();
                    return true;
                }
                Bundle bundle = mEventConfigPresenter.getCloudServiceBundle();
                String uid = bundle.getString("uid_key");
                int channelId = bundle.getInt("channel");
                // A bought service opens the cloud service screen with the whole bundle and waits
                // for its result; otherwise the not-bought page opens.
                boolean isBought = DeviceListManager.getDefault().findDevice(uid).getCloud().hasBought(channelId);
                if (isBought) {
                    Intent intent = new Intent(requireContext(), CloudServiceActivityV2.class);
                    intent.putExtras(bundle);
                    startActivityForResult(intent, REQUEST_CLOUD_STATUS);
                } else {
                    RouterUtil.navigation("/ModulePerson/CloudServiceNotBuyActivity", bundle);
                }
            }
            break;
            case DisplayFunctionViewHelper.FUNCTION_FAST_REPLAY:
                showReplayModeWindow(itemView);
                break;
            case DisplayFunctionViewHelper.FUNCTION_TF_FAST_REPLAY:
                // The multi-speed hint appears only for the storage source, above the time layout.
                if (mEventControlPresenter.equals(mCommonEventControlPresenter)) {
                    showAsTopWindow(mBinding.playbackTimeLayoutFl, getSourceString(SrcStringManager.SRC_Playback_Multi_speed_playback_hint));
                }
                break;
        }
        return true;
    }

    /**
     * Switches the active source and returns at once when the choice matches the current
     * presenter. If leave() refuses, or the card is chosen under the other-card restriction,
     * another radio button is checked; that re-enters this method, and it returns at once when
     * that button matches the current presenter. Otherwise prompts, loader and duration reset, the
     * matching row and layout are installed, sound goes off on both presenters, and a visible
     * fragment enables the new presenter through setEnabled, which starts a search.
     */
    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        EventControlContact.Presenter nextPresenter = checkedId == R.id.playback_cloud_record_rb
                ? mCloudEventControlPresenter : mCommonEventControlPresenter;
        if (nextPresenter.equals(mEventControlPresenter)) {
            return;
        }
        if (!leave()) {
            mBinding.playbackRecordTypeRg.check(checkedId == R.id.playback_cloud_record_rb
                    ? R.id.playback_tf_record_rb : R.id.playback_cloud_record_rb);
            return;
        }
        if (mEventConfigPresenter.isLTEDevDisableOtherCard() && checkedId== R.id.playback_tf_record_rb){
            mBinding.playbackRecordTypeRg.check(R.id.playback_cloud_record_rb);
            showUsingOtherCard();
            return;
        }
        if (mDatePickerDialog != null) {
            mDatePickerDialog.loadRecordSchedule(null);
        }
        showRecordDuration(0);
        dismissLoadingView();
        hideErrorPrompt();
        showPowerLowPromptOnFloat(null);
        handleHideLastPlayBack();

        // Cloud source: shows the thumbnail strip, and the service switch button is enabled
        // directly.
        if (checkedId == R.id.playback_cloud_record_rb) {
            mFunctionAdapter = mCloudUsualFunctionAdapter;
            mBinding.playbackRecordThumbnailRv.setVisibility(View.VISIBLE);
            mEventConfigPresenter.configDownloadFunction(true);
            mBinding.playbackTimeDtv.clearBlock();
            showNormalCloudLayout();
            mViewHelper.setEnableStatus(mViewHelper.getFunctionView(DisplayFunctionViewHelper.FUNCTION_SERVICE_SWITCH), true);
            if (mEventControlPresenter != null) {
                mEventControlPresenter.enableSound(false, false, false, false);
            }
        } else {
            // The card source hides the strip with INVISIBLE, so it keeps its space in the layout.
            mFunctionAdapter = mUsualFunctionAdapter;
            mBinding.playbackRecordThumbnailRv.setVisibility(View.INVISIBLE);
            mEventConfigPresenter.configDownloadFunction(false);
            mBinding.playbackTimeDtv.clearBlock();
            showNormalTFCardLayout();
        }
        mCommonEventControlPresenter.enableSound(false, false);
        mCloudEventControlPresenter.enableSound(false, false);
        mBinding.displayFunctionControlRv.setAdapter(mFunctionAdapter);
        mFunctionAdapter.notifyDataSetChanged();
        if (getUserVisibleHint()) {
            if (null != mEventControlPresenter) {
                mEventControlPresenter.setEnabled(false, true);
            } else if (mCloudEventControlPresenter.equals(mCommonEventControlPresenter)) {
                mCloudEventControlPresenter.setEnabled(false, true);
            } else {
                mCommonEventControlPresenter.setEnabled(false, true);
            }
            mEventControlPresenter = nextPresenter;
            setEnabled(true, true);
        } else {
            // A hidden fragment only records the choice; the search starts when it is enabled
            // later.
            mEventControlPresenter = nextPresenter;
        }
    }

    /**
     * Applies the source the presenter decided: playMode 2 selects the card, any other value the
     * cloud. If the radio is not yet on that button, checking it fires onCheckedChanged and this
     * method returns. If it already is, a visible fragment restarts the search, and the direct
     * onCheckedChanged call installs the source the first time, when no presenter is active; later
     * it returns at its first check.
     */
    @Override
    public void updatePlayModeSwitch(boolean showSwitch, int playMode, int channel, String localRecTitle) {
        if (mBinding.playbackTfRecordRb != null) {
            mBinding.playbackTfRecordRb.setText(localRecTitle);
        }
        mBinding.playbackRecordTypeRg.setVisibility(showSwitch ? View.VISIBLE : View.GONE);
        int checkedId = mBinding.playbackRecordTypeRg.getCheckedRadioButtonId();
        int id;
        if (playMode == 2) {
            if (checkedId != R.id.playback_tf_record_rb) {
                mBinding.playbackTfRecordRb.setChecked(true);
                return;
            }
            id = R.id.playback_tf_record_rb;
        } else {
            if (checkedId != R.id.playback_cloud_record_rb) {
                mBinding.playbackCloudRecordRb.setChecked(true);
                return;
            }
            id = R.id.playback_cloud_record_rb;
        }
        if (checkedId == id && getUserVisibleHint()) {
            restart();
        }
        onCheckedChanged(mBinding.playbackRecordTypeRg, id);
    }

    /**
     * storeType 2 comes back as the click type in the overlay bridge and leads to cloud migration.
     */
    @Override
    public void showCloudCanMigration() {
        showPlayPromptOnFloatWithButton(getSourceString(SrcStringManager.SRC_playback_have_cloud_can_migrate), R.mipmap.icon_playback_cloud, 2);
        handleNoCloud();
    }

    /**
     * storeType 3 comes back as the click type in the overlay bridge and leads to the cloud store.
     */
    @Override
    public void showNoCloudAndBuy() {
        showPlayPromptOnFloatWithButton(getSourceString(SrcStringManager.SRC_playback_cloud_video_purchase), R.mipmap.icon_playback_cloud, 3);
        handleNoCloud();
    }

    /**
     * Sends device_channel_signal true to the overlay; both paths to live view call this first.
     */
    public void configSignalShow() {
        Bundle bundle = new Bundle();
        bundle.putBoolean("device_channel_signal", true);
        ContactBridge.send(mFloatViewBridge, bundle);
    }

    @Override
    public void showCloudDisabledWithShare() {
        showPlayPromptOnFloat(getSourceString(SrcStringManager.SRC_playback_share_device_video),
                R.mipmap.icon_video_package);
        handleNoCloud();
    }

    @Override
    public void showCloudDisabledAndOpen() {
        showCloudOpenTip();
    }


    @Override
    public void showUsingOtherCardError() {

    }

    /**
     * Resets the cloud layout: hides the tip block and buy button, drops the button's listener,
     * empties the thumbnails and clears the overlay prompt.
     */
    @Override
    public void showNormalCloudLayout() {
        mBinding.playbackTipLl.setVisibility(View.GONE);
        mBinding.playbackTimezoneRl.setVisibility(View.VISIBLE);
        mBinding.playbackDescriptionIv.setVisibility(View.GONE);
        mBinding.playbackBuyTv.setVisibility(View.GONE);
        mBinding.playbackBuyTv.setOnClickListener(null);
        if (mThumbnailAdapter != null) {
            mThumbnailAdapter.setData(null);
        }
        showPlayPromptOnFloat(null);
    }

    /**
     * Without cloud videos the screen is locked to portrait, and setEnableStatus is applied to the
     * realtime, channel and service switch buttons.
     */
    private void handleNoCloud() {
        // 无云存储时竖屏
        getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        mViewHelper.setEnableStatus(mViewHelper.getFunctionView(DisplayFunctionViewHelper.FUNCTION_REALTIME));
        mViewHelper.setEnableStatus(mViewHelper.getFunctionView(DisplayFunctionViewHelper.FUNCTION_PLAYBACK_CHANNEL));
        mViewHelper.setEnableStatus(mViewHelper.getFunctionView(DisplayFunctionViewHelper.FUNCTION_SERVICE_SWITCH));
    }

    @Override
    public void showNoTFCard() {
        handleNoTFCard();
        showPlayPromptOnFloat(getSourceString(SrcStringManager.SRC_playback_no_tf_card_prompt), R.mipmap.icon_alert_tf_none);
    }

    @Override
    public void showTFCardError() {
        // Type 1 routes an overlay tap to the card settings through gotoTfCardSetting.
        handleNoTFCard();
        showPlayPromptOnFloatWithButton(getSourceString(SrcStringManager.SRC_playback_TF_card_repair),
                R.mipmap.icon_alert_tf_exception, 1);
    }

    @Override
    public void showNoTFCardWithCloud() {
        // The go-to-view button checks the cloud radio, which switches the source through
        // onCheckedChanged.
        handleNoTFCard();
        mBinding.playbackDescriptionTv.setText(SrcStringManager.SRC_preview_no_TF_view_cloud_video);
        mBinding.playbackBuyTv.setVisibility(View.VISIBLE);
        mBinding.playbackBuyTv.setText(SrcStringManager.SRC_preview_go_to_view);
        mBinding.playbackBuyTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mBinding.playbackCloudRecordRb.setChecked(true);
            }
        });
        showPlayPromptOnFloat(getSourceString(SrcStringManager.SRC_playback_no_video));
    }

    @Override
    public void showNoTFCardWithBuyCloud() {
        // The buy button asks the config presenter to open the cloud store when it can.
        handleNoTFCard();
        mBinding.playbackDescriptionTv.setText(SrcStringManager.SRC_playback_not_found_TFcard);
        mBinding.playbackBuyTv.setVisibility(View.VISIBLE);
        mBinding.playbackBuyTv.setText(SrcStringManager.SRC_playback_go_buy_cloud);
        mBinding.playbackBuyTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mEventConfigPresenter.gotoCloudStoreIfCan();
            }
        });
        showPlayPromptOnFloat(getSourceString(SrcStringManager.SRC_playback_no_video));
    }

    @Override
    public void showNormalTFCardLayout() {
        mBinding.playbackTipLl.setVisibility(View.GONE);
        mBinding.playbackTimezoneRl.setVisibility(View.VISIBLE);
        mBinding.playbackDescriptionIv.setVisibility(View.GONE);
        mBinding.playbackBuyTv.setVisibility(View.GONE);
        mBinding.playbackBuyTv.setOnClickListener(null);
        showPlayPromptOnFloat(null);
    }

    /**
     * Shared setup for the card-missing and card-error cases: portrait lock, buy button hidden,
     * stop state, play button hidden, loader dismissed.
     */
    private void handleNoTFCard() {
        // 无存储卡时竖屏
        getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        mBinding.playbackBuyTv.setVisibility(View.GONE);
        mBinding.playbackBuyTv.setOnClickListener(null);
        showStopPlayState();
        hidePlayButton();
        dismissLoadingView();
    }

    @Override
    public void showNoRecord() {
        showPlayPromptOnFloat(getSourceString(SrcStringManager.SRC_playback_no_video_this_time));
        showStopPlayState();
        // When checkRecording(null) returns false, recording is stopped with false, the same
        // check-then-stop as in showPlayCompleted.
        if (!mEventControlPresenter.checkRecording(null)) {
            mEventControlPresenter.stopRecord(false);
        }
    }

    /**
     * Moves the bar and date text to the seek result; for the cloud source moveThumb selects and
     * centres the matching thumbnail.
     */
    @Override
    public void onSeekSuccess(int time) {
        mBinding.playbackTimeDtv.setCurrentTime(time);
        updateDateText(time * 1000L);
        if (mEventControlPresenter.equals(mCloudEventControlPresenter)) {
            moveThumb();
        }
    }

    @Override
    public void showLoading() {
        showLoadingView();
    }

    /**
     * Spins the loading icon about its centre from 0 to 359 degrees every 1.5 s, without end,
     * until dismissLoadingView clears it; each call builds a new animation.
     */
    private void showLoadingView() {
        RotateAnimation mRotateAnimation = new RotateAnimation(0, 359,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        mRotateAnimation.setDuration(1500);
        mRotateAnimation.setRepeatMode(Animation.RESTART);
        mRotateAnimation.setRepeatCount(Animation.INFINITE);
        mBinding.playbackLoadingLl.setVisibility(View.VISIBLE);
        mBinding.playbackLoadingIv.setAnimation(mRotateAnimation);
        mBinding.playbackLoadingTv.setText(SrcStringManager.SRC_loading);

        mRotateAnimation.start();
    }

    private void dismissLoadingView() {
        mBinding.playbackLoadingLl.setVisibility(View.GONE);
        mBinding.playbackLoadingIv.clearAnimation();
    }

    @Override
    public void restart() {
        start();
    }

    /**
     * A search is starting: loader on, duration reset to 0, bar blocks cleared and prompts hidden.
     */
    @Override
    public void onSearchStart(int presenter) {
        showLoading();
        showRecordDuration(0);
        mBinding.playbackTimeDtv.clearBlock();
        hideErrorPrompt();
    }

    /**
     * Ignored while hidden. With no events, it clears the bar, locks portrait, shows the no-video
     * prompt without a play button, disables all functions except realtime, channel and service
     * switch, and may show the time sync tip. With events, it shows the total duration, unlocks
     * orientation, draws blocks and thumbnails, then starts playback.
     */
    @Override
    public void showSearchResult(boolean hasRecord, List<EventProperty> events, int presenter) {
        if (!getUserVisibleHint()) {
            return;
        }
        dismissLoadingView();
        if (!hasRecord || events == null || events.isEmpty()) {
            mBinding.playbackTimeDtv.clearBlock();
            //没数据竖屏
            getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

            Bundle bundle = new Bundle();
            bundle.putString("play_prompt", getSourceString(SrcStringManager.SRC_playback_no_video));
            bundle.putBoolean("play_btn", false);
            ContactBridge.send(mFloatViewBridge, bundle);
            if (mViewHelper.isSetEnable()) {
                mViewHelper.setEnableStatus(false);
            }
            mViewHelper.setEnableStatus(mViewHelper.getFunctionView(DisplayFunctionViewHelper.FUNCTION_REALTIME));
            mViewHelper.setEnableStatus(mViewHelper.getFunctionView(DisplayFunctionViewHelper.FUNCTION_PLAYBACK_CHANNEL));
            mViewHelper.setEnableStatus(mViewHelper.getFunctionView(DisplayFunctionViewHelper.FUNCTION_SERVICE_SWITCH));
            showNvrTimeSyncTipsDialog();
        } else {
            showRecordDuration(getTotalDuration(events));

            //有录像时不限制方向
            getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);

            mHasDateChanged = true;
            showSearchResult(events);

            // The requested time is played once and cleared, so later searches pick from event
            // positions.
            if (mPlayTimeInSec > 0) {
                mEventControlPresenter.startPlay(mPlayTimeInSec);
                mPlayTimeInSec = 0;
            } else {
                // Starts at the last event, or the first when a strip exists without its refresh
                // item; with five events that is index 4 or 0.
                int startPosition = events.size() - 1;
                if (mThumbnailAdapter != null && !mThumbnailAdapter.isShowRefresh()) {
                    startPosition = 0;
                }
                final int time = events.get(startPosition).getFinalStartTimePoint();
                showPlayTime(time * 1000L);
                mEventControlPresenter.startPlay(time);
                mSearchAndPlay = true;
            }
        }
    }

    /**
     * Sums event durations in seconds; an empty list gives 0, which showRecordDuration prints as
     * 0.
     */
    private int getTotalDuration(List<EventProperty> events) {
        int i = 0;
        for (EventProperty event : events) {
            i += event.getDuration();
        }
        return i;
    }

    /**
     * Draws the events on the bar and, for the cloud source, fills the strip and picks the start
     * item. With a requested time, the matching event, or else the last one, decides the item, and
     * the requested time moves to that event's start. Five events, a match at index 2 and seven
     * adapter items give diff 2 and position 7 - 2 - 2 = 3, which is index + 1 as elsewhere in
     * this class.
     */
    private void showSearchResult(List<EventProperty> records) {
        if (records == null || records.isEmpty()) {
            return;
        }
        dismissLoadingView();
        mBinding.playbackTimeDtv.setBlock(records);
        if (mEventControlPresenter.equals(mCloudEventControlPresenter)) {
            initThumbnailAdapter();
            int rawIndex;
            int diff = 0;
            mThumbnailAdapter.setData(records, mEventControlPresenter.isOnToday(records.get(0).getStartTime() * 1000L));
            if (mPlayTimeInSec > 0) {
                EventProperty record = mEventControlPresenter.findEvent(mPlayTimeInSec);
                if (record == null) {
                    record = records.get(records.size() - 1);
                }
                if (record != null) {
                    mPlayTimeInSec = record.getStartTime();
                    diff = records.size() - 1 - record.getIndex();
                }
                rawIndex = mThumbnailAdapter.getItemCount() - 2 - diff;
            } else {
                // Without a requested time, the position before the last item when the refresh
                // item shows, else position 1.
                rawIndex = mThumbnailAdapter.isShowRefresh() ? mThumbnailAdapter.getItemCount() - 2 : 1;
            }
            final int marginLeft = getScreenSize().getWidth() / 2 - mThumbnailAdapter.getItemMargin();
            mThumbnailAdapter.setSelectedItemIndex(rawIndex);
            mThumbnailLayoutManager.scrollToPositionWithOffset(rawIndex, marginLeft);
            hideErrorPrompt();
        }
    }

    /**
     * Forwards the schedule to the date picker only if it was created; otherwise it is dropped.
     */
    @Override
    public void showRecordSchedule(List<EventProperty> records, int presenter) {
        if (mDatePickerDialog != null) {
            mDatePickerDialog.loadRecordSchedule(records);
        }
    }

    /**
     * First frame arrived. The first time after a disable, prompts clear, all functions enable and
     * the play button hides; in replay mode 1 both sound buttons stay disabled, matching the fast
     * choice in showReplayModeWindow. Sound is then reapplied from the sound button's pressed
     * state, and a visible fragment tells the overlay that playback runs.
     */
    @Override
    public void show4FirstFrame(int presenter, int sound) {
        if (!mViewHelper.isSetEnable()) {
            showErrorPromptOnFloat(null);
            showPlayPromptOnFloat(null);

            mViewHelper.setEnableStatus(true);
            if (mEventControlPresenter.getCurrentReplayMode() == 1) {
                mViewHelper.setEnableStatus(mViewHelper.getFunctionView(DisplayFunctionViewHelper.FUNCTION_PLAYBACK_SOUND), false);
                mViewHelper.setEnableStatus(mViewHelper.getFunctionView(DisplayFunctionViewHelper.FUNCTION_SOUND_LAND), false);
            }
            hidePlayButton();
        }

        FunctionViewInfo function = mViewHelper.getFunctionView(DisplayFunctionViewHelper.FUNCTION_PLAYBACK_SOUND);
        mEventControlPresenter.enableSound(function.isPressed(), false);

        if (getUserVisibleHint()) {
            Bundle bundle = new Bundle();
            bundle.putBoolean("play_btn", true);
            bundle.putBoolean("play_state", true);
            ContactBridge.send(mFloatViewBridge, bundle);
        }
    }

    /**
     * Takes milliseconds and truncates them to seconds for the bar, so 1,700,000,123,456 ms
     * becomes 1,700,000,123 s, while the date text gets the full value. For the cloud source the
     * strip follows without snapping.
     */
    @Override
    public void showPlayTime(long playTime) {
        int time = (int) (playTime / 1000);
        if (mBinding.playbackTimeDtv == null) {
            return;
        }
        mBinding.playbackTimeDtv.setCurrentTime(time);
        updateDateText(playTime);
        if (mEventControlPresenter != null && mEventControlPresenter.equals(mCloudEventControlPresenter)) {
            updateThumbPosition(time, false);
        }
    }

    /**
     * A forced end stops playback, shows the play button and a toast, stops recording if
     * checkRecording(null) returns false, closes the speed window and hides the overlay play
     * button; otherwise the next thumbnail plays.
     */
    @Override
    public void showPlayCompleted(boolean force) {
        if (force) {
            showStopPlayState();
            showPlayButton();
            showToast(SrcStringManager.SRC_cloud_video_play_over);
            if (!mEventControlPresenter.checkRecording(null)) {
                mEventControlPresenter.stopRecord(false);
            }
            if (mReplayModeWindow != null && mReplayModeWindow.isShowing()) {
                mReplayModeWindow.dismiss();
            }
            Bundle bundle = new Bundle();
            bundle.putBoolean("play_btn", false);
            ContactBridge.send(mFloatViewBridge, bundle);
        } else {
            autoPlayNext();
        }
    }

    /**
     * Errors for another channel are ignored. Codes -70, -100 and -140 each toast and move to the
     * next thumbnail without touching buttons. -60 shows a dormant prompt with a button and -90 a
     * low-battery prompt; other codes show an error text chosen by -40, -30, -20 or a general
     * failure. These paths then dismiss the loader, disable all functions, stop storage recordings
     * and re-enable realtime, playback, channel and aspect.
     */
    @Override
    public void showPlayError(int code, int channel) {
        if (mEventControlPresenter.getCurrentChannel() != channel) {
            return;
        }

        boolean showDisplayFunction = true;
        if (code == -70) {
            showToast(SrcStringManager.SRC_cloud_video_corrupt);
            autoPlayNext();
            return;
        } else if (code == -100) {
            showToast(SrcStringManager.SRC_cloud_recording_expired);
            autoPlayNext();
            return;
        } else if (code == -140) {
            showToast(SrcStringManager.SRC_playback_cloud_video_buffering_failed);
            autoPlayNext();
            return;
        } else if (code == -60) {
            showErrorPromptOnFloat(null);
            showPowerLowPromptOnFloat(null);
            hidePlayButton();
            showPlayPromptOnFloat(getSourceString(SrcStringManager.SRC_playback_camera_dormant), R.mipmap.icon_view_dormant, true);
        } else if (code == -90) {
            showPowerLowPromptOnFloat(getSourceString(SrcStringManager.SRC_alarm_battery_low));
        } else {
            String msg;
            if (code == -40) {
                msg = getSourceString(SrcStringManager.SRC_preview_no_video_service_off);
            } else if (code == -30) {
                msg = getSourceString(SrcStringManager.SRC_preview_fail_to_play_channel_full);
            } else if (code == -20) {
                msg = getSourceString(SrcStringManager.SRC_play_error_tips_2);
            } else {
                msg = getSourceString(SrcStringManager.SRC_preview_no_video_playback_fail);
                // A general failure on the storage source keeps every button disabled, and
                // showErrorPromptOnFloat offers reconnect there.
                showDisplayFunction = !mEventControlPresenter.equals(mCommonEventControlPresenter);
            }
            showErrorPromptOnFloat(msg);
        }
        dismissLoadingView();
        mViewHelper.setEnableStatus(false);
        mCommonEventControlPresenter.stopAllRecord();

        if (showDisplayFunction) {
            mViewHelper.setEnableStatus(mViewHelper.getFunctionView(DisplayFunctionViewHelper.FUNCTION_REALTIME));
            mViewHelper.setEnableStatus(mViewHelper.getFunctionView(DisplayFunctionViewHelper.FUNCTION_PLAYBACK));
            mViewHelper.setEnableStatus(mViewHelper.getFunctionView(DisplayFunctionViewHelper.FUNCTION_PLAYBACK_CHANNEL));
            mViewHelper.setEnableStatus(mViewHelper.getFunctionView(DisplayFunctionViewHelper.FUNCTION_ASPECT));
        }
    }

    @Override
    public void hideErrorPrompt() {
        showErrorPromptOnFloat(null);
        showPlayPromptOnFloat(null);
    }

    /**
     * Sends play_back_to_time_hide to the overlay; called when leaving for live view and when
     * switching source.
     */
    @Override
    public void handleHideLastPlayBack() {
        Bundle bundle = new Bundle();
        bundle.putBoolean("play_back_to_time_hide", true);
        ContactBridge.send(mFloatViewBridge, bundle);
    }

    @Override
    public void requestSDWritePermissions() {
        // Flags the request as coming from the presenter, so a denial shows the playback wording.
        isCloudEventSearch = true;
        XXPermissionManagerUtil.checkStoragePermissionAndRequest(getActivity());
    }


    /**
     * Plays the next thumbnail by reusing the click listener, so it stops, selects, centres and
     * starts half a second later like a tap. It stops at position count - 2, the last event item:
     * with 7 items, selection 5 does nothing.
     */
    private void autoPlayNext() {
        if (mThumbnailAdapter != null && mThumbnailAdapter.getItemCount() > 0) {
            int index = mThumbnailAdapter.getSelectedItemIndex();
            if (index != mThumbnailAdapter.getItemCount() - 2) {
                RecordItemInfoV2 item = mThumbnailAdapter.getItem(index + 1);
                if (mOnItemClickListener != null && item != null) {
                    mOnItemClickListener.onItemClicked(item, index + 1);
                }
            }
        }
    }

    /**
     * Disables the buttons with keys 66, 72, 6 and 90 while nothing plays.
     */
    private void showStopPlayState() {
        mViewHelper.setEnableStatus(false, 66, 72, 6, 90);
    }

    /**
     * Scrolls the selected cloud thumbnail so that the play time's point sits near the screen
     * centre. Pixels per second are item width plus both margins, divided by item duration: width
     * 100, margin 5 and duration 60 give 110 / 60 ≈ 1.83. At 30 s into the item on a 1080-pixel
     * screen, the left-edge offset is 540 - 55 - 1.83 ≈ 483. At the item's start it moves only
     * with autoSnap; before the start it never moves.
     */
    private void updateThumbPosition(int time, boolean autoSnap) {
        if (mThumbnailAdapter == null || mThumbnailLayoutManager == null || mThumbnailAdapter.getItemCount() <= 0) {
            return;
        }
        int defaultWidth = mThumbnailAdapter.getDefaultItemWidth();
        if (defaultWidth <= 0 || !mEventControlPresenter.equals(mCloudEventControlPresenter)) {
            return;
        }

        RecordItemInfoV2 item = mThumbnailAdapter.getCurrentSelectedItem();
        if (item == null) {
            return;
        }

        final int index = time - item.getStartTime();
        if (index > 0 || (autoSnap && index >= 0)) {
            final int marginLeft = getScreenSize().getWidth() / 2;
            float factor = defaultWidth + mThumbnailAdapter.getItemMargin() * 2;
            factor = factor / (item.getDuration() * 1.0f);
            final int offset = (int) (marginLeft - index * factor - factor);
            mThumbnailLayoutManager.scrollToPositionWithOffset(mThumbnailAdapter.getSelectedItemIndex(), offset);
        }
    }


    /**
     * 一键跳转上一天
     */
    void onPreviousDayClicked(View v) {
        // Blocked when leave() refuses; otherwise it searches the same time of day one day
        // earlier.
        if (!leave()) {
            return;
        }
        playTimeOffset(-DAY_TIME_IN_SECOND);
    }

    /**
     * 一键跳转下一天
     */
    void onNextDayClicked(View v) {
        if (!leave()) {
            return;
        }
        playTimeOffset(DAY_TIME_IN_SECOND);
    }

    /**
     * 帮助说明
     */
    void onPlayBackHelpClick() {
        popWindowShow();
    }


    /**
     * Blocked when leave() refuses, like the day buttons, before the picker opens.
     */
    void onDateClicked(View v) {
        if (!leave()) {
            return;
        }
        showDatePickerDialog();
    }

    /**
     * 原始时间刻度定位
     */
    protected final void onTimebarSeekerClicked(View v) {
        // The scale popup and the bar count zoom in opposite directions: bar progress p shows as 3
        // - p, and popup value v is written back as 3 - v, so bar value 1 appears as 2.
        showTimeLineSeekWindow(v, 3 - mBinding.playbackTimeDtv.getProgress());
    }

    /**
     * 选择时间
     */
    void onTimeClicked(View v) {
        showTimePickerDialog();
    }

    /**
     * Builds the completion toast from a duration in milliseconds, truncated to seconds. Hours
     * appear only when nonzero; minutes appear when nonzero or when hours are shown, so hours are
     * never followed directly by seconds; seconds always appear.
     */
    @Override
    public void showRecordingResult(boolean success, long duration) {
        StringBuilder tip = new StringBuilder();
        int time = (int) (duration / 1000);
        int second = DateUtil.parseSecond(time);
        int minute = DateUtil.parseMinute(time);
        int hour = DateUtil.parseHour(time);
        tip.append(getSourceString(SrcStringManager.SRC_preview_record_completed));
        if (hour > 0) {
            tip.append(String.format(getSourceString(SrcStringManager.cloud_renewal_fee_hour), hour));
        }
        if (minute > 0 || hour > 0) {
            tip.append(String.format(getSourceString(SrcStringManager.SRC_min), minute));
        }
        tip.append(second).append(getSourceString(SrcStringManager.SRC_deviceSetting_videoBackup_startTimeSS));
        showToast(tip.toString());
    }

    /**
     * Needs storage write permission, else a request is started and nothing more happens. It also
     * needs Memory.hasEnoughMemory to pass for 52428800, which is 50 × 1024 × 1024; otherwise a
     * failure toast shows.
     */
    private void capture() {
        if (!PermissionUtil.isHasSDCardWritePermission(getContext())) {
            PermissionUtil.requestSDCardWrite(getContext());
            return;
        }
        if (!Memory.hasEnoughMemory(52428800)) {
            showToast(SrcStringManager.SRC_play_screenshot_fail);
            return;
        }
        mEventControlPresenter.capture();
    }


    /**
     * Without write permission only a request is started, whether recording was being started or
     * stopped.
     */
    private void record(boolean record) {
        if (!PermissionUtil.isHasSDCardWritePermission(getContext())) {
            PermissionUtil.requestSDCardWrite(getContext());
            return;
        }
        if (record) {
            mEventControlPresenter.startRecord();
        } else {
            mEventControlPresenter.stopRecord(true);
        }
    }

    /**
     * Shifts the bar time by whole seconds and searches there, keeping the time of day:
     * 1,700,000,000 plus 86400 gives 1,700,086,400, or 1,700,086,400,000 ms. The overlay is told
     * when the result is not today.
     */
    private void playTimeOffset(int timeOffsetInSecond) {
        final int originTime = mBinding.playbackTimeDtv.getCurrentTimeInSecond();
        final long timeMs = (originTime + timeOffsetInSecond) * 1000L;
        start(timeMs, false);
        notifyWhenNotOnToday(timeMs);
    }

    /**
     * Skipped in landscape. The date and the time go into separate views, and each view's minimum
     * width only ever grows to fit its text, so the layout never shrinks back as digits change.
     * The time view reserves 10 dp more for the drop-down marker set in initView. Measuring errors
     * are ignored.
     */
    private void updateDateText(long time) {
        if (isLandscapeDisplay()) {
            return;
        }
        String part1 = mDateFormatOSD.format(time) + " ";
        String part2 = mTimeFormat.format(time);
        mBinding.playbackDateTv.setText(part1);
        mBinding.playbackTimeTv.setText(part2);
        try {
            int a = (int) (mBinding.playbackDateTv.getPaint().measureText(part1) + 0.5f);
            if (mBinding.playbackDateTv.getMinWidth() < a) {
                mBinding.playbackDateTv.setMinWidth(a);
            }
            a = (int) DisplayUtil.dip2px(requireContext(), 10);
            int b = (int) (mBinding.playbackTimeTv.getPaint().measureText(part2) + 0.5f);
            if (mBinding.playbackTimeTv.getMinWidth() < b + a) {
                mBinding.playbackTimeTv.setMinWidth(b + a);
            }
        } catch (Exception e) {
        }
    }

    /**
     * Recording marks keys 31 and 78 as pressed; hideRecordStatus clears both.
     */
    @Override
    public void showRecordStatus(int duration) {
        super.showRecordStatus(duration);
        mViewHelper.setPressStatus(31, true, false);
        mViewHelper.setPressStatus(78, true, false);
    }

    @Override
    public void hideRecordStatus() {
        super.hideRecordStatus();
        mViewHelper.setPressStatus(31, false, false);
        mViewHelper.setPressStatus(78, false, false);
    }

    /**
     * Appends the total to a prefix: 0 or less prints 0, and otherwise minutes use ' and seconds
     * use ". For example, 45 gives 45", 120 gives 2' and 125 gives 2'5".
     */
    private final void showRecordDuration(int duration) {
        StringBuilder sb = new StringBuilder(getSourceString(SrcStringManager.SRC_src_device_playback_Total_video));
        if (duration <= 0) {
            mBinding.playbackRecordDurationTv.setText(sb.append("0").toString());
        } else {
            int min = duration / 60;
            int sec = duration % 60;
            if (min == 0) {
                mBinding.playbackRecordDurationTv.setText(String.format(sb.append("%1$d\"").toString(), sec));
            } else if (sec == 0) {
                mBinding.playbackRecordDurationTv.setText(String.format(sb.append("%1$d\'").toString(), min));
            } else {
                mBinding.playbackRecordDurationTv.setText(String.format(sb.append("%1$d\'%2$d\"").toString(), min, sec));
            }
        }
    }

    /**
     * Created once, without focus; the popup's changes are written back to the bar in inverted
     * form.
     */
    private void showTimeLineSeekWindow(View anchor, int progress) {
        if (mTimeLineWindow == null) {
            mTimeLineWindow = new TimeLineSeekPopupWindow(getContext());
            mTimeLineWindow.setFocusable(false);
            mTimeLineWindow.setSeekBarListener(new TimeLineSeekBar.SeekBarListener() {
                @Override
                public void onTimeLineSeekProgress(int progress) {
                    mBinding.playbackTimeDtv.setProgress(3 - progress);
                }
            });
        }
        mTimeLineWindow.show(anchor, progress);
    }

    /**
     * Created once; the schedule is loaded at creation and returns through showRecordSchedule.
     * Each show passes the bar time in seconds. A clicked day closes the dialog and searches at
     * the picked calendar time in milliseconds, with an overlay notice when it is not today.
     */
    private void showDatePickerDialog() {
        if (mDatePickerDialog == null) {
            mDatePickerDialog = new DatePickerDialog();
            mDatePickerDialog.setOnCalendarSelectListener(new CalendarView.OnCalendarSelectListener() {
                @Override
                public void onCalendarOutOfRange(Calendar calendar) {

                }

                @Override
                public void onCalendarSelect(Calendar calendar, boolean isClick) {

                    if (isClick) {
                        mDatePickerDialog.dismiss();

                        start(calendar.getTimeInMillis(), false);
                        notifyWhenNotOnToday(calendar.getTimeInMillis());
                    }
                }
            });
            mEventControlPresenter.loadRecordSchedule();
        }
        Bundle bundle = new Bundle();
        bundle.putInt("key_time_selected", mBinding.playbackTimeDtv.getCurrentTimeInSecond());
        mDatePickerDialog.setArguments(bundle);
        mDatePickerDialog.show(getChildFragmentManager(), "ZDatePickerDialog");
    }

    /**
     * On first use the dialog is created and shown, then its buttons are wired; later calls just
     * show it. The bar time is set after showing in both cases. Confirm seeks the active presenter
     * to the picked time and clears the prompt when the seek is accepted.
     */
    private void showTimePickerDialog() {
        if (mTimePickerDialog == null) {
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH);
            format.setTimeZone(TimeZone.getTimeZone("GMT"));
            mTimePickerDialog = new JATimePickerDialog(requireContext());
            mTimePickerDialog.show();
            mTimePickerDialog.getBtnCancel().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mTimePickerDialog.dismiss();
                }
            });
            mTimePickerDialog.getBtnConfirm().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mTimePickerDialog.dismiss();
                    if (mEventControlPresenter.seekToTime(mTimePickerDialog.getTime())) {
                        showPlayPromptOnFloat(null);
                    }
                }
            });
        } else {
            mTimePickerDialog.show();
        }
        mTimePickerDialog.setTime(mBinding.playbackTimeDtv.getCurrentTimeInSecond());
    }

    /**
     * Prompt without an icon: drawable 0 and no button.
     */
    public void showPlayPromptOnFloat(String info) {
        showPlayPromptOnFloat(info, 0);
    }

    /**
     * Sends the prompt text, icon and button flag to the overlay; a non-null text also hides the
     * play button, and null clears the prompt. A non-empty prompt while the display rotation is 0
     * or 180 forces portrait unless portrait is already requested.
     */
    private void showPlayPromptOnFloat(String info, int drawableResource, boolean OpenCloud) {
        Bundle bundle = new Bundle();
        bundle.putString("play_prompt", info);
        bundle.putInt("play_prompt_iv", drawableResource);
        bundle.putBoolean("play_prompt_btn", OpenCloud);
        if (info != null) {
            bundle.putBoolean("play_btn", false);
        }
        ContactBridge.send(mFloatViewBridge, bundle);
        if (!TextUtils.isEmpty(info) && getActivity() != null) {
            int orientation = getActivity().getWindowManager().getDefaultDisplay().getRotation();
            if ((orientation == Surface.ROTATION_0 || orientation == Surface.ROTATION_180) &&
                    getActivity().getRequestedOrientation() != ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
                getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            }
        }
    }

    /**
     * Same rules as the prompt above, but the button carries storeType, which the overlay sends
     * back as the click type handled in mFloatViewBridge.
     */
    private void showPlayPromptOnFloatWithButton(String info, int drawable, int storeType) {
        Bundle bundle = new Bundle();
        bundle.putString("play_prompt", info);
        bundle.putInt("play_prompt_iv", drawable);
        bundle.putInt("bundle_show_tfcard_or_cloud_error_type", storeType);
        if (info != null) {
            bundle.putBoolean("play_btn", false);
        }
        ContactBridge.send(mFloatViewBridge, bundle);
        if (!TextUtils.isEmpty(info) && getActivity() != null) {
            int orientation = getActivity().getWindowManager().getDefaultDisplay().getRotation();
            if ((orientation == Surface.ROTATION_0 || orientation == Surface.ROTATION_180) &&
                    getActivity().getRequestedOrientation() != ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
                getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            }
        }
    }

    private void showPlayPromptOnFloat(String info, int drawable) {
        showPlayPromptOnFloat(info, drawable, false);
    }

    /**
     * Battery prompt under the same rules: a non-null text hides the play button, and a non-empty
     * one forces portrait on an upright display.
     */
    private void showPowerLowPromptOnFloat(String info) {
        Bundle bundle = new Bundle();
        bundle.putString("bundle_show_battery_power_low_prompt", info);
        if (info != null) {
            bundle.putBoolean("play_btn", false);
        }
        ContactBridge.send(mFloatViewBridge, bundle);
        if (!TextUtils.isEmpty(info) && getActivity() != null) {
            int orientation = getActivity().getWindowManager().getDefaultDisplay().getRotation();
            if ((orientation == Surface.ROTATION_0 || orientation == Surface.ROTATION_180) &&
                    getActivity().getRequestedOrientation() != ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
                getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            }
        }
    }

    /**
     * Sends an error text, and null clears it. Reconnect is offered only for the storage source
     * with the general playback failure text, and then playback is stopped; the single & evaluates
     * both sides. A non-empty error forces portrait on an upright display as in the prompt
     * helpers.
     */
    private void showErrorPromptOnFloat(String info) {
        Bundle bundle = new Bundle();
        bundle.putString("play_error", info);
        if (info != null) {
            bundle.putBoolean("play_btn", false);
            boolean needConn = mEventControlPresenter.equals(mCommonEventControlPresenter) &
                    info.equals(getSourceString(SrcStringManager.SRC_preview_no_video_playback_fail));
            bundle.putBoolean("play_need_connect", needConn);
            if (needConn) {
                if (info.equals(getSourceString(SrcStringManager.SRC_preview_no_video_playback_fail))) {
                    mEventControlPresenter.stopPlay();
                }
            }
        }
        ContactBridge.send(mFloatViewBridge, bundle);
        if (!TextUtils.isEmpty(info) && getActivity() != null) {
            int orientation = getActivity().getWindowManager().getDefaultDisplay().getRotation();
            if ((orientation == Surface.ROTATION_0 || orientation == Surface.ROTATION_180) &&
                    getActivity().getRequestedOrientation() != ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
                getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            }
        }

    }

    /**
     * Passes battery text, level and charging flag straight to the overlay.
     */
    private void showBatteryOnFloat(String info, int power, boolean charging) {
        Bundle bundle = new Bundle();
        bundle.putString("bat_status", info);
        bundle.putInt("bat_val", power);
        bundle.putBoolean("bat_charging", charging);
        ContactBridge.send(mFloatViewBridge, bundle);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result from the cloud service screen sets the flag that stops the cloud-open
        // tip.
        if (requestCode == REQUEST_CLOUD_STATUS && resultCode == Activity.RESULT_OK) {
            mOperationCloudService = true;
        }
    }

    /**
     * A square aspect of 1.0 keeps the date and time bar 3 dp above the bottom and, when
     * lessThan16To9 holds, makes the bar 60 dp tall; other aspects use 13 dp. Nothing changes
     * without layout params or context.
     */
    @Override
    public void updateAspect(float aspect) {
        super.updateAspect(aspect);
        ViewGroup.MarginLayoutParams bottomViewParams = (ViewGroup.MarginLayoutParams) mBinding.playbackDateTimeHsv.getLayoutParams();
        if (bottomViewParams != null && getContext() != null) {
            if (aspect == 1.0f) {
                bottomViewParams.bottomMargin = (int) DisplayUtil.dip2px(getContext(), 3);
                if (lessThan16To9()) {
                    ViewGroup.LayoutParams bParam = mBinding.playbackTimeDtv.getLayoutParams();
                    if (bParam != null) {
                        bParam.height = (int) DisplayUtil.dip2px(getContext(), 60);
                        mBinding.playbackTimeDtv.setLayoutParams(bParam);
                    }
                }
            } else {
                bottomViewParams.bottomMargin = (int) DisplayUtil.dip2px(getContext(), 13);
            }
            mBinding.playbackDateTimeHsv.setLayoutParams(bottomViewParams);
        }
    }

    @Override
    public void showBatteryInfo(String info, int power, boolean charging) {
        showBatteryOnFloat(info, power, charging);
    }

    @Override
    public void showBatteryReconnectTips() {
        showToast(getSourceString(SrcStringManager.SRC_preview_wake_camera_prompt), true);
    }

    /**
     * Mode 1 sends play_fast true; every other mode sends false.
     */
    @Override
    public void sendReplayState(int replayMode) {
        Bundle bundle = new Bundle();
        bundle.putBoolean("play_fast", replayMode == 1);
        ContactBridge.send(mFloatViewBridge, bundle);
    }

    /**
     * Builds the speed window once with two entries, value 0 for normal and value 1 for fast
     * forward. Picking fast turns off pressed sound with a toast and disables both sound buttons;
     * picking normal re-enables them when functions are enabled. Either way the overlay gets
     * play_fast, and the presenter changes mode at the bar time.
     */
    private void showReplayModeWindow(View itemView) {
        if (getContext() == null) {
            return;
        }
        if (mReplayModeWindow == null) {
            mReplayModeWindow = new MultiItemWrapperWindow(getContext(), 116);
            mReplayModeWindow.setTextType();
            mReplayModeWindow.showSelectLine(true);
            mReplayModeWindow.setSelectedTextColor(getResources().getColor(R.color.src_c1));
            mReplayModeWindow.setUnselectedTextColor(getResources().getColor(R.color.src_white));
            mReplayModeWindow.setSelectedBackgroundColor(getResources().getColor(R.color.src_trans));
            mReplayModeWindow.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
            int padding = (int) DisplayUtil.dip2px(getContext(), 6);
            mReplayModeWindow.setPadding(padding, 0, padding, 0);
            mReplayModeWindow.addHeight((int) DisplayUtil.dip2px(getContext(), 11));
            // The background is a nine-patch built from the bitmap's own chunk, so it stretches
            // like a regular nine-patch resource.
            Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.icon_window_select);
            byte[] chunk = bitmap.getNinePatchChunk();
            NinePatchDrawable drawable = new NinePatchDrawable(getResources(), bitmap, chunk, new Rect(), null);
            mReplayModeWindow.setBackground(drawable);
            List<MultiItemData> datas = new ArrayList<>();
            MultiItemData data = new MultiItemData();
            data.setValue(0);
            data.setTitle(getSourceString(SrcStringManager.SRC_tfCard_normal));
            datas.add(data);
            data = new MultiItemData();
            data.setValue(1);
            data.setTitle(getSourceString(SrcStringManager.SRC_playback_fast_forward));
            datas.add(data);
            mReplayModeWindow.setData(datas);

            mReplayModeWindow.setMultiItemClickListener(new OnMultiItemClickListener() {
                @Override
                public boolean onMultiItemClicked(int type, MultiItemData itemData, int position) {
                    Bundle bundle = new Bundle();
                    boolean fastReplay = false;
                    if (itemData.getValue() == 1) {
                        fastReplay = true;
                        if (mViewHelper.getFunctionView(DisplayFunctionViewHelper.FUNCTION_PLAYBACK_SOUND).isPressed()) {
                            mEventControlPresenter.enableSound(false, false, true);
                            mViewHelper.setPressStatus(81, false, false);
                            mViewHelper.setPressStatus(28, false, false);
                            showToast(getSourceString(SrcStringManager.SRC_playback_fast_forward_does_not_open_sound));
                        }
                        mViewHelper.setEnableStatus(mViewHelper.getFunctionView(DisplayFunctionViewHelper.FUNCTION_PLAYBACK_SOUND), false);
                        mViewHelper.setEnableStatus(mViewHelper.getFunctionView(DisplayFunctionViewHelper.FUNCTION_SOUND_LAND), false);
                        mViewHelper.setContent(93, false, getSourceString(SrcStringManager.SRC_playback_fast_forward));
                    } else {
                        if (mViewHelper.isSetEnable()) {
                            mViewHelper.setEnableStatus(mViewHelper.getFunctionView(DisplayFunctionViewHelper.FUNCTION_PLAYBACK_SOUND), true);
                            mViewHelper.setEnableStatus(mViewHelper.getFunctionView(DisplayFunctionViewHelper.FUNCTION_SOUND_LAND), true);
                        }
                        mViewHelper.setContent(93, false, getSourceString(SrcStringManager.SRC_playback_times_the_speed));
                    }
                    bundle.putBoolean("play_fast", fastReplay);
                    ContactBridge.send(mFloatViewBridge, bundle);
                    mEventControlPresenter.changeReplayMode(itemData.getValue(), mBinding.playbackTimeDtv.getCurrentTimeInSecond());
                    return false;
                }
            });
        }
        // The highlight follows the presenter's current mode on every show.
        mReplayModeWindow.setPositionViaValue(mEventControlPresenter.getCurrentReplayMode());
        // Shown at the anchor, lifted by half the anchor's height.
        mReplayModeWindow.show(itemView, 0, -(itemView.getHeight() / 2));
    }

    @Override
    public boolean isPlayback() {
        return true;
    }

    /**
     * Reused across shows until back() or onDestroyView drops it.
     */
    private void popWindowShow() {
        if (helpPopupWindow == null) {
            helpPopupWindow = new PlayBackHelpPopupWindow(getActivity());
        }
        helpPopupWindow.show(getView());
    }

    /**
     * Selects and centres the thumbnail for the bar time. A found event maps to position index +
     * 1, so index 3 selects 4; no event maps to count - 2, the last event item. An empty strip
     * leaves the selection unchanged.
     */
    private void moveThumb() {
        if (mThumbnailLayoutManager == null || mThumbnailAdapter == null) {
            return;
        }
        int index;
        final int marginLeft = getScreenSize().getWidth() / 2 - mThumbnailAdapter.getItemMargin();
        EventProperty record = mEventControlPresenter.findEvent(mBinding.playbackTimeDtv.getCurrentTimeInSecond());
        if (record == null) {
            index = mThumbnailAdapter.getItemCount();
            if (index <= 0) {
                return;
            }
            index -= 2;
        } else {
            index = record.getIndex() + 1;
        }
        mThumbnailAdapter.setSelectedItemIndex(index);
        mThumbnailLayoutManager.scrollToPositionWithOffset(index, marginLeft);
    }

    /**
     * Shown only for the cloud source on an NVR device while the alert flag is on. It is built
     * once, cannot be cancelled and has no cancel button; on dismissal with the box checked, the
     * alert is turned off for good.
     */
    private void showNvrTimeSyncTipsDialog() {
        if (mEventControlPresenter.equals(mCloudEventControlPresenter) && mCommonEventControlPresenter.isNvrDevice()) {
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
                    public void confirm(View v) {

                    }

                    @Override
                    public void cancel(View v) {

                    }

                    @Override
                    public void dismiss(boolean byManual) {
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
     * Skipped when the alert is off or the cloud service screen has already returned OK. The
     * dialog is built once, but its listener is set on every call. Confirm opens the cloud service
     * screen with uid and channel, and the dismiss callback turns the alert off.
     */
    private void showCloudOpenTip() {
        if (!mEventConfigPresenter.isAlertCloudClose()) {
            return;
        }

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
            public void confirm(View v) {
                Bundle bundle = mEventConfigPresenter.getCloudServiceBundle();
                Intent intent = new Intent(requireContext(), CloudServiceActivityV2.class);
                intent.putExtra("uid_key", bundle.getString("uid_key"));
                intent.putExtra("channel", bundle.getInt("channel"));
                startActivityForResult(intent, REQUEST_CLOUD_STATUS);
            }

            @Override
            public void cancel(View v) {

            }

            @Override
            public void dismiss(boolean fromUser) {
                mEventConfigPresenter.setAlertCloudClose(false);
            }
        });
        if (!mCloudOpenTip.isShowing()) {
            mCloudOpenTip.show();
        }
    }

    /**
     * Built once, so the device name in its text is fixed at the first show; later calls only
     * reshow it.
     */
    private void showUsingOtherCard(){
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
     * Maps a time to a strip position the same way as moveThumb: event index + 1, or count - 2
     * when no event matches. It returns -1 for the storage source, without a strip, or for an
     * empty strip.
     */
    private int getCloudThumbItemRealIndex(int time) {
        int get = -1;
        if (mEventControlPresenter == null || mEventControlPresenter.equals(mCommonEventControlPresenter) || mThumbnailAdapter == null) {
            return get;
        }
        EventProperty eventInfo = mEventControlPresenter.findEvent(time);
        if (eventInfo == null) {
            int count = mThumbnailAdapter.getItemCount();
            if (count <= 0) {
                return get;
            }
            get = count - 2;
        } else {
            get = eventInfo.getIndex() + 1;
        }
        return get;
    }

    /**
     * Shows a short toast-style popup centred above the anchor: x is the anchor's centre minus
     * half the measured width, and y is 20 px above the anchor's top minus the popup height. An
     * anchor at x 100 with width 400 and a popup width of 200 gives x 200. It closes itself after
     * 3 s through mHandler.
     */
    private void showAsTopWindow(final View anchorView, String content) {
        View showView = LayoutInflater.from(getActivity()).inflate(R.layout.toast_rectangle, null);
        TextView message = showView.findViewById(R.id.toast_msg);
        message.setText(content);

        final PopupWindow popupWindow = new PopupWindow(showView,
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, true);

        popupWindow.setOutsideTouchable(true);

        showView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        final int popHeight = showView.getMeasuredHeight();
        final int popWidth = showView.getMeasuredWidth();

        int[] location = new int[2];
        anchorView.getLocationOnScreen(location);
        popupWindow.showAtLocation(anchorView, 0, location[0] + anchorView.getWidth() / 2 - popWidth / 2, location[1] - popHeight - 20);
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

    @Override
    public void clickBannerAd(ADInfo.DataBean dataBean, int type) {

    }

    @Override
    public void startBrowserWithIntent(Uri uri) {

    }

    @Override
    public void closeCloudBannerAd() {

    }

    @Override
    public void closeTFBannerAd() {

    }

    @Override
    public void showCloudBannerAd(View imageView, View closeView) {

    }

    @Override
    public void showTFBannerAd(View bannerView, View closeView) {

    }

    @Override
    public void showTFCardForceFormatTips(boolean isSucceed, boolean isOver, boolean isFailed) {

    }

    @Override
    public void hideIOTOnTrialTips(DeviceWrapper wrapper, int type, boolean withReset) {

    }

    @Override
    public void showIOTOnTrialTips(DeviceWrapper wrapper, int type, String info) {

    }

    /**
     * Handles request code 101 only and ignores empty results. From API 33 the first three results
     * are checked, before that only the first; any negative value, a denial, opens the explanation
     * dialog.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        if(grantResults == null || grantResults.length <= 0){
            return;
        }
        if(requestCode == 101){
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU){
                if(grantResults[0] < 0 || grantResults[1] < 0 || grantResults[2] < 0){
                    showSDWriteDialog();
                }
            }else {
                if(grantResults[0] < 0){
                    showSDWriteDialog();
                }
            }
        }
    }

    /**
     * Created once, but its text and listener are set on every call; confirm opens the app's
     * permission page.
     */
    private void showSDWriteDialog() {
        if(mSDWriteDialog == null){
            mSDWriteDialog = new CommonTipDialog(getContext());
        }
        if (!mSDWriteDialog.isShowing()) {
            mSDWriteDialog.show();
        }
        mSDWriteDialog.mContentTv.setText(isCloudEventSearch?SrcStringManager.SRC_permissions_file_read_write_play
                : SrcStringManager.SRC_permissions_file_read_write);
        mSDWriteDialog.mCancelBtn.setText(SrcStringManager.SRC_cancel);
        mSDWriteDialog.mConfirmBtn.setText(SrcStringManager.SRC_devicelist_go_to_open);
        mSDWriteDialog.setClickListener(new CommonTipDialog.ClickListener() {
            @Override
            public void confirm(View v) {
                PermissionUtil.gotoPermissionPage(getContext());
            }

            @Override
            public void cancel(View v) {

            }

            @Override
            public void dismiss(boolean fromUser) {

            }
        });
    }



    /**
     * Compares today's date in the device zone with the selected time read in GMT, which matches
     * the shifted times used here. Both are yyyyMMdd strings with zero padding, so month 3 and day
     * 5 become 03 and 05. Only a different day notifies the overlay; today sends nothing.
     */
    private void notifyWhenNotOnToday(long selectedTime) {
        java.util.Calendar calendar = java.util.Calendar.getInstance();
        int todayYear = calendar.get(java.util.Calendar.YEAR);
        int todayMonth = calendar.get(java.util.Calendar.MONTH) + 1;
        int todayDay = calendar.get(java.util.Calendar.DAY_OF_MONTH);
        String today = todayYear + "" + (todayMonth < 10 ? "0" + todayMonth : todayMonth) + "" + (todayDay < 10 ? "0" + +todayDay : todayDay);
        calendar = java.util.Calendar.getInstance(TimeZone.getTimeZone("GMT"));
        calendar.setTimeInMillis(selectedTime);
        int selectedYear = calendar.get(java.util.Calendar.YEAR);
        int selectedMon = calendar.get(java.util.Calendar.MONTH) + 1;
        int selectedDay = calendar.get(java.util.Calendar.DAY_OF_MONTH);
        String selectedDate = selectedYear + "" + (selectedMon < 10 ? "0" + selectedMon : selectedMon) + "" + (selectedDay < 10 ? "0" + +selectedDay : selectedDay);
        if (today.compareTo(selectedDate) != 0) {
            Bundle bundle = new Bundle();
            bundle.putBoolean("event_not_on_today", true);// 不是当天
            ContactBridge.send(mFloatViewBridge, bundle);
        }
    }

    /**
     * True only when the full display is exactly 16:9 or 1.6 by float equality and the app area is
     * proportionally shorter: a 1080×1920 display with a 1080×1794 app area gives 1.661 < 1.778.
     * Without an activity it returns false.
     */
    private boolean lessThan16To9() {
        if (getActivity() != null) {
            Display display = getActivity().getWindowManager().getDefaultDisplay();
            DisplayMetrics metrics = new DisplayMetrics();
            display.getRealMetrics(metrics);
            float ratio = metrics.heightPixels * 1.0f / metrics.widthPixels;
            if (ratio == 16f / 9 || ratio == 1.6f) {
                display.getMetrics(metrics);
                return metrics.heightPixels * 1.0f / metrics.widthPixels < ratio;
            }
        }
        return false;
    }

    /**
     * Tag under which ContactBridge routes bundles to this fragment's onContactAvailable; the
     * overlay bridge answers to "float".
     */
    @Override
    public String bridgeTag() {
        return "event";
    }

}
