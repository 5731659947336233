/*
 * Drives the landscape playback screen for recorded events. It holds two playback presenters, a
 * common one and a cloud one, and sends playback calls to whichever one mEventControlPresenter
 * points at; that choice comes from saved state or from the "event_type" value the portrait side
 * sends over ContactBridge. Dragging the time bar or the thumbnail strip cancels and re-posts
 * delayed handler messages 22 and 33, so only the position where the user stops leads to a seek
 * (22 calls start, which searches that day) or to playback from the time bar's current second
 * (33). Search results come back through the IView callbacks, which paint the time bar blocks and,
 * in cloud mode only, fill a thumbnail strip whose scroll offset follows the playing second. State
 * goes to the portrait screen under the "event" bridge tag on rotation, while prompts, errors and
 * play/pause requests travel to and from a floating overlay through mFloatViewBridge under the
 * "float" tag.
 */
package com.bravora.modulemain.mvpdisplay.fragment;

import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.Rect;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.app.hubert.guide.NewbieGuide;
import com.app.hubert.guide.core.Controller;
import com.app.hubert.guide.listener.OnGuideChangedListener;
import com.app.hubert.guide.model.GuidePage;
import com.app.hubert.guide.model.HighLight;
import com.app.hubert.guide.model.HighlightOptions;
import com.app.jagles.util.Memory;
import com.dalvafen.bussiness.bus.ContactBridge;
import com.dalvafen.bussiness.device.event.EventProperty;
import com.dalvafen.bussiness.player.RenderPipe;
import com.bravora.commonutils.dialog.CommonTipDialog;
import com.bravora.commonutils.helper.SettingSharePreferencesManager;
import com.bravora.commonutils.permission.XXPermissionManagerUtil;
import com.bravora.commonutils.pojo.Size;
import com.bravora.commonutils.utils.DateUtil;
import com.bravora.commonutils.utils.DisplayUtil;
import com.bravora.commonutils.utils.PermissionUtil;
import com.bravora.commonutils.weight.TimeLineSeekBar;
import com.bravora.modulemain.R;
import com.bravora.modulemain.adapter.DisplayFunctionRecyclerAdapter;
import com.bravora.modulemain.adapter.RecordThumbnailAdapterV2;
import com.bravora.modulemain.databinding.MainFragmentEventCtrl4LandLayoutBinding;
import com.bravora.modulemain.dialog.TimeLineSeekPopupWindow;
import com.bravora.modulemain.helper.display.DisplayFunctionViewHelper;
import com.bravora.modulemain.mvpdisplay.contact.EventConfig4LandContact;
import com.bravora.modulemain.mvpdisplay.contact.EventControlContact;
import com.bravora.modulemain.mvpdisplay.presenter.CloudEventControlPresenter;
import com.bravora.modulemain.mvpdisplay.presenter.CommonEventControlPresenter;
import com.bravora.modulemain.mvpdisplay.presenter.EventConfig4LandPresenter;
import com.bravora.modulemain.pojo.FunctionViewInfo;
import com.bravora.modulemain.pojo.RecordItemInfoV2;
import com.bravora.modulemain.utils.DisplayODMUtil;
import com.bravora.modulemain.widget.DateTimeBarViewV3;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import static com.bravora.modulesrc.SrcStringManager.*;

/**
 * 功  能： 横屏回放
 */
public class EventControl4LandFragment extends DisplayFragment<MainFragmentEventCtrl4LandLayoutBinding> implements EventControlContact.IView, ContactBridge.Bridge, DisplayFunctionRecyclerAdapter.FunctionViewStateListener, EventConfig4LandContact.IView {

    /**
     * Active presenter, always one of the two instances below. It is chosen in onContactAvailable
     * from "event_type" or in onCreateView from the saved "PLAY_TYPE". Many callbacks dereference
     * it without a null check, so they rely on it being set before playback starts.
     */
    private EventControlContact.Presenter mEventControlPresenter;
    /**
     * Presenter for type 1 playback. Comparing the active presenter against this instance decides
     * whether sound is muted on pause, whether a generic play error still allows replay, and
     * whether the overlay is asked to offer a reconnect.
     */
    private final EventControlContact.Presenter mCommonEventControlPresenter = new CommonEventControlPresenter();
    /**
     * Presenter for type 2 playback. While it is active, search results also fill the thumbnail
     * strip, and the time bar and the strip are kept pointing at the same record.
     */
    private final EventControlContact.Presenter mCloudEventControlPresenter = new CloudEventControlPresenter();
    /**
     * Its configFunction call in init sets up the function buttons for this screen; it receives
     * the same arguments as the two playback presenters.
     */
    private final EventConfig4LandContact.Presenter mEventConfigPresenter = new EventConfig4LandPresenter();

    /**
     * Adapter for the first right-hand button column, backed by mRightFunctionList;
     * bindFullScreenFunction later binds group 100 into that same list through this adapter.
     */
    private DisplayFunctionRecyclerAdapter mLandFunctionAdapter;
    /**
     * Adapter for the second column. setEnabled binds group 43 into its list or unbinds it,
     * depending on the render pipe's display mode.
     */
    private DisplayFunctionRecyclerAdapter mLandFunctionAdapter2;
    /**
     * Starts as four references to one empty placeholder; the capacity of 4 matches what initData
     * adds.
     */
    private final List<FunctionViewInfo> mLandFunctions2 = new ArrayList<>(4);
    /**
     * Snapshot, record, sound and an empty slot, filled in that order by initData.
     */
    private final List<FunctionViewInfo> mRightFunctionList = new ArrayList<>(4);

    /**
     * Created lazily by initThumbnailAdapter on the first cloud search result and set back to null
     * in onDestroyView, which is why most readers check it for null first.
     */
    private RecordThumbnailAdapterV2 mThumbnailAdapter;
    /**
     * Horizontal manager created together with the thumbnail adapter; every
     * scrollToPositionWithOffset call that centres a thumbnail goes through it.
     */
    private LinearLayoutManager mThumbnailLayoutManager;
    /**
     * Kept in a field so autoPlayNext can replay a click on the next thumbnail and reuse the same
     * stop, scroll and delayed-play steps.
     */
    private RecordThumbnailAdapterV2.OnItemClickListener mOnItemClickListener;
    /**
     * Created on the first storage-permission denial and reused afterwards; onDestroyView
     * dismisses it and drops the reference.
     */
    private CommonTipDialog mSDWriteDialog;

    /**
     * Popup for the time bar zoom; built once on the first seek button click, then only shown or
     * dismissed.
     */
    private TimeLineSeekPopupWindow mTimeLineWindow;

    /**
     * Guide controller, non-null only while the full-screen guide exists. onRemoved,
     * onDestroyView, a play error and rotation to portrait all remove the guide.
     */
    private Controller mScreenGuide;
    /**
     * Set in onRenderInit. setEnabled(true, …) reads its display mode without a null check.
     */
    private RenderPipe mRenderPipe;
    /**
     * Set to true by requestSDWritePermissions; showSDWriteDialog uses it to choose the
     * playback-specific permission text over the generic one.
     */
    private boolean isCloudEventSearch;

    /**
     * Turns true after a seek through start or after a non-empty search result. It is handed to
     * the portrait side as "event_date_changed" on rotation and cleared right after.
     */
    private boolean mHasDateChanged = false;
    /**
     * Thumbnail index received from the portrait side while the strip was still empty;
     * showSearchResult applies it once and resets it to -1.
     */
    private int mLastCacheIndex = -1;
    /**
     * 恢复前台时的重新播放标识
     */
    private volatile boolean mRestore;

    /**
     * Passes the same bundle to all three presenters, so each one sees the fragment arguments; a
     * null bundle leaves them untouched.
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
     * Inflates without attaching to the container; the fragment base class decides when the root
     * view is added.
     */
    @Override
    protected MainFragmentEventCtrl4LandLayoutBinding bindView(LayoutInflater inflater, ViewGroup container, boolean attachToRoot) {
        return MainFragmentEventCtrl4LandLayoutBinding.inflate(getLayoutInflater(), container, false);
    }

    /**
     * Registers all three presenters with the base class, including whichever playback presenter
     * is inactive at the moment.
     */
    @Override
    protected void addPresenters() {
        addToPresenters(mCommonEventControlPresenter);
        addToPresenters(mCloudEventControlPresenter);
        addToPresenters(mEventConfigPresenter);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Restores the active presenter. "PLAY_TYPE" 1, or a missing key through the default of 1,
        // selects the common presenter and any other value the cloud one, matching the 1 or 2
        // written in onSaveInstanceState.
        if (savedInstanceState != null) {
            mEventControlPresenter = savedInstanceState.getInt("PLAY_TYPE", 1) == 1 ? mCommonEventControlPresenter : mCloudEventControlPresenter;
            // Only a page that was visible when saved gets mRestore, so onSelectScreenChanged
            // restarts playback once on that page alone.
            if (savedInstanceState.getBoolean("IS_VISIBLE", false)) {
                mRestore = true;
            }
        }
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        // The cloud presenter saves as 2; anything else, including a null active presenter, saves
        // as 1.
        if (mCloudEventControlPresenter.equals(mEventControlPresenter)) {
            outState.putInt("PLAY_TYPE", 2);
        } else {
            outState.putInt("PLAY_TYPE", 1);
        }
        // Visibility is saved so that after re-creation only the page the user was looking at
        // resumes playing.
        outState.putBoolean("IS_VISIBLE", getUserVisibleHint());
        super.onSaveInstanceState(outState);
    }

    /**
     * Order matters: initData builds the button lists and adapters, initView wires the time bar,
     * configFunction runs, and the current channel is pushed to both presenters. The bridges are
     * registered next, then controls are enabled, and the two adapters are bound to the view
     * helper last, after they exist.
     */
    @Override
    protected void init() {
        initData();
        initView();
        mEventConfigPresenter.configFunction();
        onSelectScreenChanged(false, 0, getChannel());
        ContactBridge.register(this);
        ContactBridge.register(mFloatViewBridge);
        // Enables controls as a non-manual change; this path reads mRenderPipe and the active
        // presenter.
        setEnabled(true, false);

        mViewHelper.bindAdapter2View(mLandFunctionAdapter);
        mViewHelper.bindAdapter2View(mLandFunctionAdapter2);
    }

    /**
     * Only the page the user sees resumes its presenter, and only once a presenter has been
     * chosen.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (getUserVisibleHint() && mEventControlPresenter != null) {
            mEventControlPresenter.onResume();
        }

    }

    /**
     * pausePlay returning true means playback was running. In that case recordings stop, the play
     * button is shown, and in common mode the controls grey out and sound is muted. The
     * presenter's onPause runs either way.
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
     * Unregisters both bridges first, so no bridge message reaches views that are being torn down.
     */
    @Override
    public void onDestroyView() {
        ContactBridge.unregister(this);
        ContactBridge.unregister(mFloatViewBridge);
        mRightFunctionList.clear();
        mLandFunctions2.clear();
        // Dropping the adapter and manager makes initThumbnailAdapter build a fresh pair for the
        // new view on the next cloud result.
        mThumbnailAdapter = null;
        mThumbnailLayoutManager = null;
        if (mScreenGuide != null) {
            mScreenGuide.remove();
            mScreenGuide = null;
        }
        if (mSDWriteDialog != null) {
            if (mSDWriteDialog.isShowing()) {
                mSDWriteDialog.dismiss();
            }
            mSDWriteDialog = null;
        }
        super.onDestroyView();
    }

    /**
     * Rotating to portrait hands this screen's state to the portrait side. Every orientation
     * change is passed to the visible page's presenter at the end.
     */
    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
            if (mTimeLineWindow != null && mTimeLineWindow.isShowing()) {
                mTimeLineWindow.dismiss();
            }
            // Sends the time bar's current second, its zoom progress and the date-changed flag.
            // When a thumbnail adapter exists, it also sends the selected index and whether any
            // items exist. onContactAvailable reads the same keys when state comes back.
            if (getUserVisibleHint()) {
                Bundle bundle = new Bundle();
                bundle.putInt("event_time", mBinding.playbackTimeLandDtv.getCurrentTimeInSecond());
                bundle.putInt("event_scale", mBinding.playbackTimeLandDtv.getProgress());
                bundle.putBoolean("event_date_changed", mHasDateChanged);
                if (mThumbnailAdapter != null) {
                    bundle.putInt("event_selected_index", mThumbnailAdapter.getSelectedItemIndex());
                    bundle.putBoolean("event_has_data", mThumbnailAdapter.getItemCount() > 0);
                }
                ContactBridge.send(this, bundle);
                // Unlike the other overlay messages in this class, this one goes through
                // sendByStick.
                Bundle stickBundle = new Bundle();
                stickBundle.putBoolean("cruise_show2", true);
                ContactBridge.sendByStick(mFloatViewBridge, stickBundle);
            }
            // Cleared after the handoff so a later rotation does not report an old change. The
            // guide is removed because its anchor sits in the landscape column.
            mHasDateChanged = false;
            if (mScreenGuide != null) {
                mScreenGuide.remove();
            }
            FunctionViewInfo fullScreen;
            // A pressed full-screen button is unpressed and switchFullScreen is called, so the
            // button and the presenter stay in step when the screen leaves landscape.
            if ((fullScreen = mViewHelper.getFunctionView(DisplayFunctionViewHelper.FUNCTION_FULL_SCREEN_LAND)) != null && fullScreen.isPressed()) {
                mViewHelper.setPressStatus(fullScreen, false, false);
                mEventControlPresenter.switchFullScreen();
            }
        }
        // mEventControlPresenter is dereferenced here without a null check for the visible page.
        if (getUserVisibleHint()) {
            mEventControlPresenter.screenOrientationChange(newConfig.orientation);
        }
    }

    /**
     * Builds the two four-slot button columns. The fourth slot of the first column is the child at
     * index 3 that showFullScreenGuide later highlights.
     */
    private void initData() {
        // 横屏右侧第一组
        mRightFunctionList.add(mViewHelper.getFunctionView(DisplayFunctionViewHelper.FUNCTION_SNAPSHOT_LAND));
        mRightFunctionList.add(mViewHelper.getFunctionView(DisplayFunctionViewHelper.FUNCTION_RECORD_LAND));
        mRightFunctionList.add(mViewHelper.getFunctionView(DisplayFunctionViewHelper.FUNCTION_SOUND_LAND));
        mRightFunctionList.add(mViewHelper.getFunctionView(DisplayFunctionViewHelper.FUNCTION_EMPTY_LAND));

        mLandFunctionAdapter = new DisplayFunctionRecyclerAdapter(getContext());
        // Both columns share the same layout settings and use this fragment as their state
        // listener, so onFunctionViewClicked handles taps from either column.
        mLandFunctionAdapter.setAutoLayout(0, getScreenSize().getHeight());
        mLandFunctionAdapter.setViewType(3);
        mLandFunctionAdapter.setFunctionViewStateListener(this);
        mLandFunctionAdapter.setData(mRightFunctionList);
        mBinding.displayFunctionEventControlLandRv.setLayoutManager(new LinearLayoutManager(getContext()));
        mBinding.displayFunctionEventControlLandRv.setAdapter(mLandFunctionAdapter);
        // 横屏第二组
        FunctionViewInfo placeholder = mViewHelper.getFunctionView(DisplayFunctionViewHelper.FUNCTION_EMPTY_LAND);
        mLandFunctions2.add(placeholder);
        mLandFunctions2.add(placeholder);
        mLandFunctions2.add(placeholder);
        mLandFunctions2.add(placeholder);

        mLandFunctionAdapter2 = new DisplayFunctionRecyclerAdapter(getContext());
        mLandFunctionAdapter2.setAutoLayout(0, getScreenSize().getHeight());
        mLandFunctionAdapter2.setViewType(3);
        mLandFunctionAdapter2.setFunctionViewStateListener(this);
        mLandFunctionAdapter2.setData(mLandFunctions2);
        mBinding.displayFunctionEventControl2LandRv.setLayoutManager(new LinearLayoutManager(getContext()));
        mBinding.displayFunctionEventControl2LandRv.setAdapter(mLandFunctionAdapter2);
    }

    /**
     * Fixes sizes in dp: a 61dp thumbnail strip, a 58dp time bar and a 36dp end margin on the seek
     * button. Each value goes through dip2px, so it scales with screen density.
     */
    private void initView() {
        ViewGroup.LayoutParams layoutParams = mBinding.playbackRecordThumbnailLandRv.getLayoutParams();
        layoutParams.height = (int) DisplayUtil.dip2px(getContext(), 61f);
        mBinding.playbackRecordThumbnailLandRv.setLayoutParams(layoutParams);
        ViewGroup.MarginLayoutParams layoutParams2 = (ViewGroup.MarginLayoutParams) mBinding.playbackTimeSeekLandIv.getLayoutParams();
        layoutParams2.setMarginEnd((int) DisplayUtil.dip2px(getContext(), 36f));
        mBinding.playbackTimeSeekLandIv.setLayoutParams(layoutParams2);

        ViewGroup.LayoutParams layoutParams1 = mBinding.playbackTimeLandDtv.getLayoutParams();
        layoutParams1.height = (int) DisplayUtil.dip2px(getContext(), 58f);
        mBinding.playbackTimeLandDtv.setLayoutParams(layoutParams1);

        // Block type 1 is painted with the timing-record colour and type 2 with the motion-record
        // colour, both supplied by DisplayODMUtil.
        mBinding.playbackTimeLandDtv.putBlockColor(1, DisplayODMUtil.getTimingRecordColor());
        mBinding.playbackTimeLandDtv.putBlockColor(2, DisplayODMUtil.getMotionRecordColor());
        mBinding.playbackTimeLandDtv.setTextColor(Color.WHITE);
        mBinding.playbackTimeLandDtv.setLineColor(Color.WHITE);
        mBinding.playbackTimeLandDtv.setBackgroundColor(getResources().getColor(R.color.common_utils_black_75_transparent));
        // Each time change queues message 22 with the new second, and the handler calls start one
        // second later. For example, 36000 leads to start(36,000,000 ms); onTimeBarMove clears
        // queued 22s while the bar is still moving.
        mBinding.playbackTimeLandDtv.setOnTimeChangedListener(arg1 -> {
            Message message = new Message();
            message.what = 22;
            message.arg1 = arg1;
            mHandler.sendMessageDelayed(message, 1000);

            // The bar reports seconds, so the value is scaled to milliseconds before the date
            // check.
            notifyWhenNotOnToday(arg1 * 1000L);
        });
        mBinding.playbackTimeSeekLandIv.setOnClickListener(this::onTimebarSeekerClicked);
        // Tells the overlay false on touch-down and true on release or cancel. Returning false
        // leaves the bar to handle the gesture itself.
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

        // Drag lifecycle of the time bar: a move cancels any pending seek or play, and the stop
        // schedules playback and re-syncs the thumbnail strip.
        mBinding.playbackTimeLandDtv.setOnTimeBarMoveListener(new DateTimeBarViewV3.OnTimeBarMoveListener() {
            @Override
            public void onTimeBarStart(int startTime) {

            }

            // Clears messages 22 and 33 so that intermediate positions never trigger a seek or
            // playback. Controls grey out only while records exist and the play button is hidden.
            // Sound is muted only when stopPlay succeeds in common mode.
            @Override
            public void onTimeBarMove(int moveTime) {
                if (mHandler != null) {
                    mHandler.removeMessages(22);
                    mHandler.removeMessages(33);
                }

                if (mEventControlPresenter.getRecords() != null && !mEventControlPresenter.getRecords().isEmpty() && !isPlayButtonShowing()) {
                    showStopPlayState();
                }

                if(mEventControlPresenter.stopPlay() && mEventControlPresenter.equals(mCommonEventControlPresenter)){
                    mEventControlPresenter.enableSound(false, false);
                }
            }

            // Playback from the final position starts one second after the drag ends via message
            // 33. getCloudThumbItemRealIndex returns -1 in common mode, so the thumbnail re-sync
            // only happens for cloud playback.
            @Override
            public void onTimeBarMoveStop() {
                Message message = new Message();
                message.what = 33;
                mHandler.sendMessageDelayed(message, 1000);
                if (mThumbnailAdapter != null && mThumbnailLayoutManager != null) {
                    int realIndex = getCloudThumbItemRealIndex(mBinding.playbackTimeLandDtv.getCurrentTimeInSecond());
                    if (realIndex >= 0) {
                        // The offset places the item's left edge near the screen's horizontal
                        // centre; for example, a 2400 px wide screen with a 10 px margin gives
                        // 1190.
                        int left = getScreenSize().getWidth() / 2 - mThumbnailAdapter.getItemMargin();
                        RecordItemInfoV2 infoItem = mThumbnailAdapter.setSelectedItemIndex(realIndex);
                        if (infoItem != null) {
                            mThumbnailLayoutManager.scrollToPositionWithOffset(realIndex, left);
                            showPlayTime(infoItem.getStartTime() * 1000L);
                        }
                    }
                }
            }

            @Override
            public void onTimeBarScale(int scale, boolean zoomIn) {

            }
        });
    }

    /**
     * Returns early if the adapter already exists, so repeated cloud results reuse one adapter and
     * do not stack extra scroll listeners.
     */
    private void initThumbnailAdapter() {
        if (mThumbnailAdapter != null) {
            return;
        }
        Size screenSize = getScreenSize();
        // Height-to-width ratio of the screen. Above 16:9 the items are enlarged by how far the
        // ratio exceeds it: 2400 by 1080 gives about 2.22 / 1.78 = 1.25, while an exact 16:9 gives
        // 1.0.
        float scale = screenSize.getHeight() * 1.0f / screenSize.getWidth();
        float itemScale = scale > 16f / 9 ? scale / (16f / 9) : 1.0f;

        mThumbnailAdapter = new RecordThumbnailAdapterV2(getContext(), false, itemScale);
        mOnItemClickListener = new RecordThumbnailAdapterV2.OnItemClickListener() {
            // A tap stops playback, hiding the play button if that succeeds, then selects and
            // centres the item and moves the time bar to its start. Message 33 starts playback 500
            // ms later; autoPlayNext reuses this exact path.
            @Override
            public void onItemClicked(RecordItemInfoV2 item, int position) {
                if (mEventControlPresenter.stopPlay()) {
                    hidePlayButton();
                }
                int left2 = getScreenSize().getHeight() / 2 - mThumbnailAdapter.getItemMargin();
                mThumbnailAdapter.setSelectedItemIndex(position);
                mThumbnailLayoutManager.scrollToPositionWithOffset(position, left2);

                showPlayTime(item.getStartTime() * 1000L);
                Message message = new Message();
                message.what = 33;
                mHandler.sendMessageDelayed(message, 500);
            }

            @Override
            public void onRefresh() {

            }
        };

        mThumbnailAdapter.setItemClickListener(mOnItemClickListener);

        mThumbnailLayoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
        mBinding.playbackRecordThumbnailLandRv.setLayoutManager(mThumbnailLayoutManager);
        mBinding.playbackRecordThumbnailLandRv.setAdapter(mThumbnailAdapter);
        // Tracks user drags on the strip, so only a drag that really moved the list snaps the
        // selection when scrolling stops.
        mBinding.playbackRecordThumbnailLandRv.addOnScrollListener(new RecyclerView.OnScrollListener() {
            // One Rect is reused for every hit test instead of allocating one per visible item.
            private Rect mRect = new Rect();
            private boolean mDragging;

            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                switch (newState) {
                    // When scrolling settles after a drag, the overlay is released and the item
                    // under the centre line becomes the selection. Every idle state then schedules
                    // playback in one second through message 33.
                    case RecyclerView.SCROLL_STATE_IDLE:
                        //state idle
                        if (mDragging) {
                            mDragging = false;
                            setFloatViewTimeAction(true);
                            computeThumbnailBarPosition();
                        }
                        Message message = new Message();
                        message.what = 33;
                        mHandler.sendMessageDelayed(message, 1000);
                        break;
                    // A drag stops playback and greys out the controls, and cancels any pending 33
                    // so playback cannot start mid-drag. The drag flag is only raised while the
                    // strip has items, so an empty strip never snaps.
                    case RecyclerView.SCROLL_STATE_DRAGGING:
                        //state dragging
                        if (mEventControlPresenter.stopPlay()) {
                            showStopPlayState();
                        }
                        if (!mDragging) {
                            if (mThumbnailAdapter != null && mThumbnailAdapter.getItemCount() > 0) {
                                mDragging = true;
                                setFloatViewTimeAction(false);
                            }
                        }
                        if (mHandler != null) {
                            mHandler.removeMessages(33);
                        }
                        break;
                    default:
                        //状态为settling以及default时，不处理
                        break;
                }
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }

            /**
             * 通过平移距离，计算当前滑动位置
             */
            private void computeThumbnailBarPosition() {
                // Scans the visible items for the first one whose on-screen rectangle, widened by
                // the item margin on both sides, contains the x position left. A type-1 item at
                // either end is replaced by its neighbour, so the selection never rests on those
                // end entries.
                if (mThumbnailLayoutManager == null || mThumbnailAdapter == null) {
                    return;
                }
                Size screenSize = getScreenSize();
                int first = mThumbnailLayoutManager.findFirstVisibleItemPosition();
                int last = mThumbnailLayoutManager.findLastVisibleItemPosition();

                int left = screenSize.getHeight() / 2 - mThumbnailAdapter.getItemMargin();

                for (int i = first; i <= last; i++) {
                    View view = mThumbnailLayoutManager.findViewByPosition(i);
                    if (view == null) {
                        continue;
                    }
                    RecordItemInfoV2 item = mThumbnailAdapter.getItem(i);
                    if (item == null) {
                        continue;
                    }
                    view.getGlobalVisibleRect(mRect);
                    int margin = mThumbnailAdapter.getItemMargin();
                    if (left >= mRect.left - margin && left <= mRect.right + margin) {
                        // A zero-width view is not laid out yet, so the scan stops without
                        // changing the selection.
                        if (view.getWidth() <= 0) {
                            return;
                        }
                        // For the last item, the index steps back by one and both item and index
                        // move to the previous entry before selecting and scrolling. The first
                        // item steps forward instead and is selected without a scroll.
                        if (i == mThumbnailAdapter.getItemCount() - 1 && item.getItemType() == 1) {
                            item = mThumbnailAdapter.getItem(--i);
                            mThumbnailAdapter.setSelectedItemIndex(i);
                            mThumbnailLayoutManager.scrollToPositionWithOffset(i, left);
                        } else if (i == 0 && i < last && item.getItemType() == 1) {
                            item = mThumbnailAdapter.getItem(++i);
                            mThumbnailAdapter.setSelectedItemIndex(i);
                        } else {
                            mThumbnailLayoutManager.scrollToPositionWithOffset(i, left);
                            mThumbnailAdapter.setSelectedItemIndex(i);
                        }
                        // Shows the chosen item's start second. In cloud mode this also runs
                        // updateThumbPosition, which fine-tunes the strip offset.
                        showPlayTime(item.getStartTime() * 1000L);
                        break;
                    }
                }
            }

            // Uses the same hit test as computeThumbnailBarPosition and the same end-item
            // redirection, but only changes the selected index; it neither scrolls nor moves the
            // time bar.
            private void computeSelectPosition() {
                if (mThumbnailLayoutManager == null || mThumbnailAdapter == null) {
                    return;
                }
                Size screenSize = getScreenSize();
                int first = mThumbnailLayoutManager.findFirstVisibleItemPosition();
                int last = mThumbnailLayoutManager.findLastVisibleItemPosition();

                int left = screenSize.getHeight() / 2 - mThumbnailAdapter.getItemMargin();

                for (int i = first; i <= last; i++) {
                    View view = mThumbnailLayoutManager.findViewByPosition(i);
                    if (view == null) {
                        continue;
                    }
                    RecordItemInfoV2 item = mThumbnailAdapter.getItem(i);
                    if (item == null) {
                        continue;
                    }
                    view.getGlobalVisibleRect(mRect);
                    int margin = mThumbnailAdapter.getItemMargin();
                    if (left >= mRect.left - margin && left <= mRect.right + margin) {
                        if (view.getWidth() <= 0) {
                            return;
                        }
                        if (i == mThumbnailAdapter.getItemCount() - 1 && item.getItemType() == 1) {
                            mThumbnailAdapter.setSelectedItemIndex(--i);
                        } else if (i == 0 && i < last && item.getItemType() == 1) {
                            mThumbnailAdapter.setSelectedItemIndex(++i);
                        } else {
                            mThumbnailAdapter.setSelectedItemIndex(i);
                        }
                        break;
                    }
                }
            }
        });
    }


    /**
     * Applies a bundle from the portrait side. Each key group is handled on its own and in this
     * order, so a presenter switch from "event_type" takes effect before the search keys below use
     * it.
     */
    @Override
    public Object onContactAvailable(Bundle data) {
        int currentTime;
        if (data.containsKey("event_type")) {
            int eventType = data.getInt("event_type", 1);
            mEventControlPresenter = eventType == 1 ? mCommonEventControlPresenter : mCloudEventControlPresenter;
        }
        // A missing or negative time skips the whole block, including the thumbnail index and the
        // has-data check.
        if (data.containsKey("event_time") && (currentTime = data.getInt("event_time", -1)) >= 0) {
            mBinding.playbackTimeLandDtv.setCurrentTime(currentTime);
            mBinding.playbackTimeLandDtv.markCurrentDate();
            int selectedIndex = data.getInt("event_selected_index", -1);
            // If the strip already has items, the index is applied and the strip scrolled to the
            // time; otherwise it is cached in mLastCacheIndex for showSearchResult to apply.
            if (selectedIndex > -1) {
                if (mThumbnailAdapter != null && mThumbnailAdapter.getItemCount() > 0) {
                    mThumbnailAdapter.setSelectedItemIndex(selectedIndex);
                    updateThumbPosition(currentTime, true);
                } else {
                    mLastCacheIndex = selectedIndex;
                }
            }
            // A missing "event_has_data" key also reads as false and clears the strip.
            if (!data.getBoolean("event_has_data")) {
                if (mThumbnailAdapter != null) {
                    mThumbnailAdapter.setData(null);
                }
            }
        }

        int scale;
        if (data.containsKey("event_scale") && (scale = data.getInt("event_scale", -1)) >= 0) {
            mBinding.playbackTimeLandDtv.setProgress(scale);
        }

        // On a date change, the time bar blocks and the strip are cleared. Records the presenter
        // already holds are redrawn without auto-play; with no records, a new search runs with
        // false.
        if (data.containsKey("event_date_changed") && data.getBoolean("event_date_changed")) {
            onSearchStart(0);
            List<EventProperty> records = mEventControlPresenter.getRecords();
            if (records == null || records.isEmpty()) {
                mEventControlPresenter.searchOnExistSession(false, 0);
            } else {
                showSearchResult(records, false);
            }
        }
        // Unlike the plain date change, this always searches again and passes true.
        if (data.containsKey("event_date_changed_with_play") && data.getBoolean("event_date_changed_with_play")) {
            onSearchStart(0);
            mEventControlPresenter.searchOnExistSession(true, 0);
        }
        // Cancels any pending seek (22) or delayed play (33) that was queued before the portrait
        // side stopped playback.
        if (data.containsKey("event_event_stop") && data.getBoolean("event_event_stop")) {
            if (mHandler != null) {
                mHandler.removeMessages(22);
                mHandler.removeMessages(33);
            }
        }
        return null;
    }

    /**
     * Enabling always forwards to the active presenter; only the disabling branch guards against a
     * null presenter.
     */
    @Override
    public void setEnabled(boolean enabled, boolean manual) {
        super.setEnabled(enabled, manual);
        // Display mode 0 unbinds group 43 from the second column; any other mode binds it into
        // mLandFunctions2 through mLandFunctionAdapter2.
        if (enabled) {
            // 根据当前的显示模式改变状态
            if (mRenderPipe.getDisplayMode() == 0) {
                mViewHelper.unbindView(43, mLandFunctions2);
            } else {
                mViewHelper.bindView(43, mLandFunctions2, 1, true, mLandFunctionAdapter2);
            }

            mEventControlPresenter.setEnabled(true, manual);
            // Brings the controls back if something hid them, for example a successful capture or
            // an overlay visibility message.
            if (mBinding.displayFunctionEventControlLandRv.getVisibility() != View.VISIBLE) {
                togglePlayViewVisibility(true);
            }
        } else if (mEventControlPresenter != null) {
            mEventControlPresenter.setEnabled(false, manual);
        }
    }

    /**
     * Runs on the main looper, so both message handlers may touch views. 22 carries a second in
     * arg1 and seeks; 33 starts playback at the time bar's current second.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(@NonNull Message msg) {
            if (msg.what == 22) {
                int timeInSecond = msg.arg1;
                // arg1 is in seconds, so 3600 becomes start(3,600,000).
                start(timeInSecond * 1000L);

                // A seek jumps to another point in the recording, so any running recording is
                // stopped without the flag used for a user stop.
                mEventControlPresenter.stopRecord(false);

            } else if (msg.what == 33) {
                // In cloud mode, the strip is realigned before playback starts, but only when the
                // selected thumbnail differs from the one for the current second. This avoids a
                // needless scroll.
                if (mEventControlPresenter.equals(mCloudEventControlPresenter)) {
                    int selectIndex = getCloudThumbItemRealIndex(mBinding.playbackTimeLandDtv.getCurrentTimeInSecond());
                    if (selectIndex >= 0 && mThumbnailAdapter.getSelectedItemIndex() != selectIndex) {
                        mThumbnailAdapter.setSelectedItemIndex(selectIndex);
                        int width = getScreenSize().getWidth() / 2 - mThumbnailAdapter.getItemMargin();
                        mThumbnailLayoutManager.scrollToPositionWithOffset(selectIndex, width);
                    }
                }
                mEventControlPresenter.startPlay(mBinding.playbackTimeLandDtv.getCurrentTimeInSecond());
            }
        }
    };

    /**
     * Moves the time bar and marks its date, greys out the controls, hides the play button, flags
     * the date as changed and stops playback. It then asks the presenter for that day's records,
     * whose result comes back through showSearchResult.
     */
    public void start(long timeInMillis) {
        showPlayTime(timeInMillis);
        mBinding.playbackTimeLandDtv.markCurrentDate();
        showStopPlayState();
        hidePlayButton();
        mHasDateChanged = true;
        mEventControlPresenter.stopPlay();
        mEventControlPresenter.searchSameDayRecord(timeInMillis);
    }

    /**
     * On the visible page, back rotates the activity to portrait and returns false instead of
     * closing; a hidden page defers to the base class.
     */
    @Override
    public boolean back(boolean isTouch) {
        if (getUserVisibleHint()) {
            getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            return false;
        }
        return super.back(isTouch);
    }

    /**
     * The pipe is stored before super runs. Afterwards, the full-screen button's press state is
     * synced with the presenter, but only when the button is in the right column.
     */
    @Override
    public void onRenderInit(RenderPipe pipe) {
        mRenderPipe = pipe;
        super.onRenderInit(pipe);
        if (mEventControlPresenter != null && mViewHelper != null) {
            FunctionViewInfo fullScreen = mViewHelper.getFunctionView(DisplayFunctionViewHelper.FUNCTION_FULL_SCREEN_LAND);
            if (mRightFunctionList.indexOf(fullScreen) >= 0) {
                mViewHelper.setPressStatus(fullScreen, mEventControlPresenter.isVideoFullScreen(), false);
            }
        }
    }

    /**
     * Both presenters get the channel, so switching between common and cloud keeps the same
     * channel. A pending restore is reported as landscape and posted to the handler, so start runs
     * after the current call finishes.
     */
    @Override
    public void onSelectScreenChanged(boolean fastSwitch, int oldChannel, int selected) {
        mCommonEventControlPresenter.selectChannel(selected);
        mCloudEventControlPresenter.selectChannel(selected);

        if (mRestore) {
            mRestore = false;
            mEventControlPresenter.screenOrientationChange(Configuration.ORIENTATION_LANDSCAPE);
            mHandler.post(() -> start(mBinding.playbackTimeLandDtv.getCurrentTimeInSecond() * 1000L));
        }
    }

    /**
     * Returns whether the click is consumed; only the record button reports false.
     */
    @Override
    public boolean onFunctionViewClicked(View v, FunctionViewInfo viewInfo, int position) {
        boolean consumed = true;
        switch (viewInfo.getKey()) {
            case DisplayFunctionViewHelper.FUNCTION_SNAPSHOT_LAND:
                capture();
                break;
            case DisplayFunctionViewHelper.FUNCTION_RECORD_LAND:
                // 与设置按钮状态相反
                record(!viewInfo.isPressed());
                // Recording starts when the button is not yet pressed and stops when it is.
                consumed = false;
                break;
            case DisplayFunctionViewHelper.FUNCTION_SOUND_LAND:
                // 音频按钮特殊逻辑
                mEventControlPresenter.enableSound(!viewInfo.isPressed(), false, true);
                // The new sound state is also mirrored on function views 81 and 27, using the same
                // inverted press state as the audio call.
                mViewHelper.setPressStatus(81, !viewInfo.isPressed(), false);
                mViewHelper.setPressStatus(27, !viewInfo.isPressed(), false);
                break;
            case DisplayFunctionViewHelper.FUNCTION_PANORAMA_MODE_LAND:
                // 弹出显示模式界面
                showDisplayModeWindow(v);
                break;
            case DisplayFunctionViewHelper.FUNCTION_FULL_SCREEN_LAND:
                // 全屏/竖屏切换
                mEventControlPresenter.switchFullScreen();
                break;
            default:
                break;
        }
        return consumed;
    }

    @Override
    public void showBatteryInfo(String batteryInfo, int batteryLevelRes, boolean lowPower) {

    }

    /**
     * Clears the thumbnail strip.
     */
    @Override
    public void showNormalCloudLayout() {
        if (mThumbnailAdapter != null) {
            mThumbnailAdapter.setData(null);
        }
    }

    /**
     * After the toast, a recording is stopped only when checkRecording(null) returns false.
     */
    @Override
    public void showNoRecord() {
        showToast(SRC_preview_playback_no_video);
        if (!mEventControlPresenter.checkRecording(null)) {
            mEventControlPresenter.stopRecord(false);
        }
    }

    @Override
    public void showLoading() {
    }

    /**
     * Clears the time bar blocks and the strip up front, so results from an earlier search do not
     * stay on screen while the new one runs.
     */
    @Override
    public void onSearchStart(int taskId) {
        showLoading();
        mBinding.playbackTimeLandDtv.clearBlock();
        if (mThumbnailAdapter != null) {
            mThumbnailAdapter.setData(null);
        }
    }

    @Override
    public void showRecordSchedule(List<EventProperty> bookedPeriod, int taskId) {

    }

    /**
     * A successful non-empty search marks the date as changed and auto-plays. Anything else clears
     * the blocks and sends the no-video prompt to the overlay.
     */
    @Override
    public void showSearchResult(boolean success, List<EventProperty> recordList, int taskId) {
        if (success && recordList != null && !recordList.isEmpty()) {
            mHasDateChanged = true;
            showSearchResult(recordList, true);
        } else {
            mBinding.playbackTimeLandDtv.clearBlock();
            Bundle bundle = new Bundle();
            bundle.putString("play_prompt", getSourceString(SRC_playback_no_video));
            ContactBridge.send(mFloatViewBridge, bundle);
        }
    }

    /**
     * With autoPlay, the last record is picked by default. In cloud mode, if the first record is
     * not on today, the first one is picked instead: five records today give index 4, while a past
     * cloud day gives index 0. Playback starts at that record's final start time point.
     */
    private void showSearchResult(List<EventProperty> recordList, boolean autoPlay) {
        if (recordList != null && !recordList.isEmpty()) {
            if (autoPlay) {
                int index = recordList.size() - 1;
                if (mCloudEventControlPresenter.equals(mEventControlPresenter) && !mEventControlPresenter.isOnToday(recordList.get(0).getStartTime() * 1000L)) {
                    index = 0;
                }
                EventProperty recordItemInfo = recordList.get(index);
                int startPlayTime = recordItemInfo.getFinalStartTimePoint();
                showPlayTime(startPlayTime * 1000L);
                mEventControlPresenter.startPlay(startPlayTime);
            }
            // Blocks are always drawn; only the cloud presenter also shows and fills the thumbnail
            // strip, while common mode hides it.
            mBinding.playbackTimeLandDtv.setBlock(recordList);
            if (mEventControlPresenter.equals(mCloudEventControlPresenter)) {
                mBinding.playbackRecordThumbnailLandRv.setVisibility(View.VISIBLE);
                initThumbnailAdapter();
                mThumbnailAdapter.setData(recordList, mEventControlPresenter.isOnToday(recordList.get(0).getStartTime() * 1000L));
                // An index cached from the portrait side wins once and is then reset; the strip is
                // scrolled to that item's start second.
                if (mLastCacheIndex > -1) {
                    mThumbnailAdapter.setSelectedItemIndex(mLastCacheIndex);
                    RecordItemInfoV2 info = mThumbnailAdapter.getCurrentSelectedItem();
                    if(info != null){
                        updateThumbPosition(info.getStartTime(), true);
                    }
                    mLastCacheIndex = -1;
                } else {
                    // Strip positions are offset by one from event indices
                    // (getCloudThumbItemRealIndex maps event i to position i + 1). So 1 is the
                    // first record and count - 2 the last; the strip is then scrolled to count -
                    // 2.
                    if (!mThumbnailAdapter.isShowRefresh()) {
                        mThumbnailAdapter.setSelectedItemIndex(1);
                    } else {
                        mThumbnailAdapter.setSelectedItemIndex(mThumbnailAdapter.getItemCount() - 2);
                    }
                    int width = getScreenSize().getHeight() / 2 - mThumbnailAdapter.getItemMargin();
                    mThumbnailLayoutManager.scrollToPositionWithOffset(mThumbnailAdapter.getItemCount() - 2, width);
                }
            } else {
                mBinding.playbackRecordThumbnailLandRv.setVisibility(View.GONE);
            }
        }
    }

    /**
     * On the first frame after controls were disabled, prompts are cleared and the controls
     * re-enabled, with both sound buttons kept disabled in replay mode 1. Audio then follows the
     * sound button's press state, and the visible page tells the overlay that playback is running.
     */
    @Override
    public void show4FirstFrame(int count, int showTime) {
        if (!mViewHelper.isSetEnable()) {
            // 清空异常提示信息
            showPlayErrorOnFloat(null);
            // 清空提示信息
            showPlayPromptOnFloat(null, 0);
            mViewHelper.setEnableStatus(true);
            if (mEventControlPresenter.getCurrentReplayMode() == 1) {
                mViewHelper.setEnableStatus(mViewHelper.getFunctionView(DisplayFunctionViewHelper.FUNCTION_PLAYBACK_SOUND), false);
                mViewHelper.setEnableStatus(mViewHelper.getFunctionView(DisplayFunctionViewHelper.FUNCTION_SOUND_LAND), false);
            }
            hidePlayButton();
        }
        FunctionViewInfo audioButton = mViewHelper.getFunctionView(DisplayFunctionViewHelper.FUNCTION_SOUND_LAND);
        mEventControlPresenter.enableSound(audioButton.isPressed(), false);
        if (getUserVisibleHint()) {
            Bundle bundle = new Bundle();
            bundle.putBoolean("play_btn", true);
            bundle.putBoolean("play_state", true);
            ContactBridge.send(mFloatViewBridge, bundle);
        }
    }

    /**
     * The time is truncated to whole seconds before it reaches the bar; for example, 5,999 ms
     * shows as 5 s. Cloud mode also slides the strip.
     */
    @Override
    public void showPlayTime(long timeInMillis) {
        int currentTimeInSecond = (int) (timeInMillis / 1000L);
        mBinding.playbackTimeLandDtv.setCurrentTime(currentTimeInSecond);
        if (mEventControlPresenter.equals(mCloudEventControlPresenter)) {
            updateThumbPosition(currentTimeInSecond, false);
        }
    }

    /**
     * When playback is finished, the stop state, play button and toast appear, recording stops if
     * checkRecording(null) is false, and the overlay gets play_btn false. When it is not finished,
     * the next thumbnail is tried.
     */
    @Override
    public void showPlayCompleted(boolean finished) {
        if (finished) {
            // 如果播放完成了，那么显示停止的按钮
            showStopPlayState();
            showPlayButton();
            // 没有录像了，停止录像
            showToast(SRC_cloud_video_play_over);
            if (!mEventControlPresenter.checkRecording(null)) {
                mEventControlPresenter.stopRecord(false);
            }
            Bundle bundle = new Bundle();
            bundle.putBoolean("play_btn", false);
            ContactBridge.send(mFloatViewBridge, bundle);
        } else {
            autoPlayNext();
        }
    }

    /**
     * Errors for another channel are ignored. Codes -70, -100 and -140 each show their own toast
     * and skip to the next thumbnail.
     */
    @Override
    public void showPlayError(int errorCode, int errorChn) {
        if (mEventControlPresenter.getCurrentChannel() != errorChn) {
            return;
        }
        if (errorCode == -70) {
            showToast(SRC_cloud_video_corrupt);
            autoPlayNext();
            return;
        }
        if (errorCode == -100) {
            showToast(SRC_cloud_recording_expired);
            autoPlayNext();
            return;
        }
        if (errorCode == -140) {
            showToast(SRC_playback_cloud_video_buffering_failed);
            autoPlayNext();
            return;
        }
        // -60 clears the error and battery prompts and shows the dormant prompt with its icon. -90
        // only shows the low-battery prompt. -40, -30 and -20 map to their own error texts, and
        // any other code uses the playback-fail text, which blocks replay in common mode.
        boolean canReplay = true;
        if (errorCode == -60) {
            showPlayErrorOnFloat(null);
            showPowerLowPromptOnFloat(null);
            showPlayPromptOnFloat(getSourceString(SRC_playback_camera_dormant), R.mipmap.icon_view_dormant);
        } else if (errorCode == -90) {
            showPowerLowPromptOnFloat(getSourceString(SRC_alarm_battery_low));
        } else {
            String errorText;
            if (errorCode == -40) {
                errorText = getSourceString(SRC_preview_no_video_service_off);
            } else if (errorCode == -30) {
                errorText = getSourceString(SRC_preview_fail_to_play_channel_full);
            } else if (errorCode == -20) {
                errorText = getSourceString(SRC_play_error_tips_2);
            } else {
                canReplay = !mEventControlPresenter.equals(mCommonEventControlPresenter);
                errorText = getSourceString(SRC_preview_no_video_playback_fail);
            }
            showPlayErrorOnFloat(errorText);
        }
        // Recordings are always stopped on the common presenter, whichever presenter is active.
        mCommonEventControlPresenter.stopAllRecord();
        // When replay is allowed, four function views are re-enabled so the user can start again.
        if (canReplay) {
            mViewHelper.setEnableStatus(mViewHelper.getFunctionView(DisplayFunctionViewHelper.FUNCTION_REALTIME));
            mViewHelper.setEnableStatus(mViewHelper.getFunctionView(DisplayFunctionViewHelper.FUNCTION_PLAYBACK));
            mViewHelper.setEnableStatus(mViewHelper.getFunctionView(DisplayFunctionViewHelper.FUNCTION_PLAYBACK_CHANNEL));
            mViewHelper.setEnableStatus(mViewHelper.getFunctionView(DisplayFunctionViewHelper.FUNCTION_ASPECT));
        }
        if (mScreenGuide != null) {
            mScreenGuide.remove();
            mScreenGuide = null;
        }
    }

    @Override
    public void hideErrorPrompt() {
        showPlayErrorOnFloat(null);
        showPlayPromptOnFloat(null, 0);
    }

    @Override
    public void showBatteryReconnectTips() {
        showToast(getSourceString(SRC_preview_wake_camera_prompt), true);
    }

    /**
     * Replay mode 1 is reported to the overlay as play_fast true; every other mode as false.
     */
    @Override
    public void sendReplayState(int replayMode) {
        Bundle bundle = new Bundle();
        bundle.putBoolean("play_fast", replayMode == 1);
        ContactBridge.send(mFloatViewBridge, bundle);
    }

    @Override
    public void handleHideLastPlayBack() {
        Bundle bundle = new Bundle();
        bundle.putBoolean("play_back_to_time_hide", true);
        ContactBridge.send(mFloatViewBridge, bundle);
    }

    /**
     * The flag makes a later denial dialog use the playback-specific text.
     */
    @Override
    public void requestSDWritePermissions() {
        isCloudEventSearch = true;
        XXPermissionManagerUtil.checkStoragePermissionAndRequest(getActivity());
    }

    /**
     * Tag under which the portrait side reaches onContactAvailable; the overlay bridge uses
     * "float".
     */
    @Override
    public String bridgeTag() {
        return "event";
    }

    @Override
    public void onFunctionViewLayout(View v, FunctionViewInfo viewInfo, int position) {
    }

    @Override
    public boolean onFunctionViewTouch(View v, FunctionViewInfo viewInfo, int position, MotionEvent event) {
        return false;
    }

    @Override
    public boolean isPlayback() {
        return true;
    }

    @Override
    public void restart() {

    }

    @Override
    public void onSeekSuccess(int startSecond) {

    }

    private void updateThumbPosition(int currentTimeInSecond, boolean force) {
        if (mThumbnailAdapter == null || mThumbnailLayoutManager == null || mThumbnailAdapter.getItemCount() <= 0) {
            return;
        }
        int width = mThumbnailAdapter.getDefaultItemWidth();
        if (width <= 0) {
            return;
        }
        if (mEventControlPresenter.equals(mCloudEventControlPresenter)) {
            RecordItemInfoV2 infoItem = mThumbnailAdapter.getCurrentSelectedItem();
            if (infoItem == null) {
                return;
            }
            int deltaTime = currentTimeInSecond - infoItem.getStartTime();
            if (deltaTime > 0 || (force && deltaTime >= 0)) {
                int itemMargin = mThumbnailAdapter.getItemMargin();
                int left = getScreenSize().getHeight() / 2;
                float itemPixels = (width + itemMargin * 2) / (infoItem.getDuration() * 1.0f);
                mThumbnailLayoutManager.scrollToPositionWithOffset(mThumbnailAdapter.getSelectedItemIndex(), (int) (left - deltaTime * itemPixels - itemPixels));
            }
        }
    }

    private void autoPlayNext() {
        if (mThumbnailAdapter != null && mThumbnailAdapter.getItemCount() > 0) {
            int currentIndex = mThumbnailAdapter.getSelectedItemIndex();
            if (currentIndex != mThumbnailAdapter.getItemCount() - 2) {
                RecordItemInfoV2 info = mThumbnailAdapter.getItem(++currentIndex);
                if (mOnItemClickListener != null && info != null) {
                    mOnItemClickListener.onItemClicked(info, currentIndex);
                }
            }
        }
    }

    /**
     * 显示停止播放的状态
     */
    private void showStopPlayState() {
        mViewHelper.setEnableStatus(false, 66, 72, 6, 90);
    }

    /**
     * 时间栏拖动按钮的点击事件
     *
     * @param v 基础点击事件参数
     */
    protected final void onTimebarSeekerClicked(View v) {
        showTimeLineSeekWindow(v, 3 - mBinding.playbackTimeLandDtv.getProgress());
    }

    /**
     * Only request 101 is handled, and a negative grant result means denied. On Android 13 and
     * newer, the first three results are checked, otherwise only the first; any denial opens the
     * settings dialog.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        if (grantResults != null && grantResults.length > 0) {
            if (requestCode == 101) {
                if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU){
                    if(grantResults[0] < 0 || grantResults[1] < 0 || grantResults[2] < 0){
                        showSDWriteDialog();
                    }
                } else if (grantResults[0] < 0) {
                    showSDWriteDialog();
                }
            }
        }
    }

    /**
     * A successful capture hides the controls and the overlay on the UI thread, since this
     * callback may arrive from another thread.
     */
    @Override
    public void showCaptureResult(boolean result, String bitmapPath, boolean autoShare) {
        super.showCaptureResult(result, bitmapPath, autoShare);
        if (getActivity() != null && result) {
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    togglePlayViewVisibility(false);
                    setFloatViewVisible(false);
                }
            });
        }
    }

    /**
     * Recording state is mirrored on function views 31 and 78; hideRecordStatus clears the same
     * two.
     */
    @Override
    public void showRecordStatus(int timeInSecond) {
        super.showRecordStatus(timeInSecond);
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
     * Converts milliseconds to whole seconds and splits them with DateUtil. The hour text appears
     * only when hours are above 0, and the minute text when minutes or hours are above 0, so a
     * zero minute part still shows after an hour. Seconds are always appended.
     */
    @Override
    public void showRecordingResult(boolean recordResult, long recordTime) {
        recordTime /= 1000;
        int second = DateUtil.parseSecond((int) recordTime);
        int minute = DateUtil.parseMinute((int) recordTime);
        int hour = DateUtil.parseHour((int) recordTime);

        String message = getSourceString(SRC_preview_record_completed);
        if (hour > 0) {
            message += String.format(getSourceString(cloud_renewal_fee_hour), hour);
        }
        if (minute > 0 || hour > 0) {
            message += String.format(getSourceString(SRC_min), minute);
        }
        message += (second + getSourceString(SRC_deviceSetting_videoBackup_startTimeSS));
        showToast(message);
    }

    @Override
    public void showNoTFCard() {

    }

    @Override
    public void showUsingOtherCardError() {

    }

    @Override
    public void showTFCardError() {

    }

    @Override
    public void showNormalTFCardLayout() {

    }

    @Override
    public void showNoTFCardWithCloud() {

    }

    @Override
    public void showCloudDisabledWithShare() {

    }

    @Override
    public void showNoCloudAndBuy() {

    }

    @Override
    public void showNoTFCardWithBuyCloud() {

    }

    @Override
    public void showCloudDisabledAndOpen() {

    }

    @Override
    public void showTFCardForceFormatTips(boolean needFormat, boolean formatResult, boolean changeTimeout) {

    }

    @Override
    public void showCloudCanMigration() {

    }

    /**
     * Without storage write permission, it only requests permission and returns, so the user must
     * tap again. Otherwise it checks 50 * 1024 * 1024 = 52,428,800 bytes with
     * Memory.hasEnoughMemory and shows a failure toast when that check fails.
     */
    private void capture() {
        if (!PermissionUtil.isHasSDCardWritePermission(getContext())) {
            PermissionUtil.requestSDCardWrite(getContext());
            return;
        }
        int maxBitmapSize = 50 * 1024 * 1024;
        if (!Memory.hasEnoughMemory(maxBitmapSize)) {
            showToast(SRC_play_screenshot_fail);
        } else {
            mEventControlPresenter.capture();
        }
    }

    private void record(boolean isRecord) {
        if (!PermissionUtil.isHasSDCardWritePermission(getContext())) {
            // 申请存储卡的读写权限
            PermissionUtil.requestSDCardWrite(getContext());
            return;
        }

        // A user stop passes true, unlike the stops triggered by seeks and errors.
        if (isRecord) {
            mEventControlPresenter.startRecord();
        } else {
            mEventControlPresenter.stopRecord(true);
        }
    }

    /**
     * 显示/关闭时间条收缩按钮弹窗
     *
     * @param view     基础参数
     * @param progress 进度
     */
    private void showTimeLineSeekWindow(View view, int progress) {
        // The window is created once and kept non-focusable. Its slider value p sets the bar's
        // progress to 3 - p, mirroring the 3 - progress used when opening it: bar progress 1 opens
        // at 2, and slider 2 sets the bar back to 1.
        if (mTimeLineWindow == null) {
            mTimeLineWindow = new TimeLineSeekPopupWindow(getContext());
            mTimeLineWindow.setFocusable(false);
            mTimeLineWindow.setSeekBarListener(new TimeLineSeekBar.SeekBarListener() {
                @Override
                public void onTimeLineSeekProgress(int progress) {
                    mBinding.playbackTimeLandDtv.setProgress(3 - progress);
                }
            });
        }
        mTimeLineWindow.show(view, progress);
    }

    /**
     * 播放布局显示/隐藏
     *
     * @param visible 显示/隐藏开关
     */
    private void togglePlayViewVisibility(boolean visible) {
        // Both button columns and the time bar frame switch together, and the strip follows only
        // in cloud mode. Hiding also dismisses the zoom popup and the display mode window.
        int visibility = visible ? View.VISIBLE : View.GONE;
        mBinding.displayFunctionEventControlLandRv.setVisibility(visibility);
        mBinding.displayFunctionEventControl2LandRv.setVisibility(visibility);
        mBinding.playbackTimeFl.setVisibility(visibility);
        if (mEventControlPresenter.equals(mCloudEventControlPresenter)) {
            mBinding.playbackRecordThumbnailLandRv.setVisibility(visibility);
        }
        if (!visible) {
            if (mTimeLineWindow != null && mTimeLineWindow.isShowing()) {
                mTimeLineWindow.dismiss();
            }
            dismissDisplayModeWindow();
        }
    }

    /**
     * 设定悬浮窗的提示信息
     *
     * @param prompt    提示文字
     * @param promptRes 图标资源
     */
    private void showPlayPromptOnFloat(String prompt, @DrawableRes int promptRes) {
        // A null prompt and 0 icon clear the overlay prompt; play_prompt_btn is sent as true every
        // time.
        Bundle bundle = new Bundle();
        bundle.putString("play_prompt", prompt);
        bundle.putInt("play_prompt_iv", promptRes);
        bundle.putBoolean("play_prompt_btn", true);
        ContactBridge.send(mFloatViewBridge, bundle);
    }

    /**
     * 设定悬浮窗低电量提示
     *
     * @param powerLowPrompt 低电量提示
     */
    private void showPowerLowPromptOnFloat(String powerLowPrompt) {
        // A null text clears the overlay's low-battery prompt.
        Bundle bundle = new Bundle();
        bundle.putString("bundle_show_battery_power_low_prompt", powerLowPrompt);
        ContactBridge.send(mFloatViewBridge, bundle);
    }

    /**
     * 设定悬浮窗播放失败的信息
     *
     * @param error 错误信息，Null为消除
     */
    private void showPlayErrorOnFloat(String error) {
        // play_need_connect is true only when the common presenter is active and the text equals
        // the playback-fail string, and in that case playback is also stopped. A null error sends
        // only the cleared text.
        Bundle bundle = new Bundle();
        bundle.putString("play_error", error);
        if (error != null) {
            boolean showConnect = mEventControlPresenter.equals(mCommonEventControlPresenter);
            boolean error_connect_device = error.equals(getSourceString(SRC_preview_no_video_playback_fail));
            showConnect &= error_connect_device;
            bundle.putBoolean("play_need_connect", showConnect);
            if (showConnect && error_connect_device) {
                mEventControlPresenter.stopPlay();
            }
        }
        ContactBridge.send(mFloatViewBridge, bundle);
    }

    /**
     * 显示/隐藏悬浮窗
     *
     * @param visible 显隐标识
     */
    private void setFloatViewVisible(boolean visible) {
        // Sends the visibility flag to the overlay.
        Bundle bundle = new Bundle();
        bundle.putBoolean("float_display_visibility", visible);
        ContactBridge.send(mFloatViewBridge, bundle);
    }

    /**
     * Callers send false when a touch, drag or guide starts and true when it ends.
     */
    private void setFloatViewTimeAction(boolean down) {
        Bundle bundle = new Bundle();
        bundle.putBoolean("float_display_action", down);
        ContactBridge.send(mFloatViewBridge, bundle);
    }

    /**
     * One dialog is reused. Its texts and listener are set again on every call, after show, and
     * confirm opens the app's permission page.
     */
    private void showSDWriteDialog() {
        if (mSDWriteDialog == null) {
            mSDWriteDialog = new CommonTipDialog(getContext());
        }
        if (!mSDWriteDialog.isShowing()) {
            mSDWriteDialog.show();
        }
        mSDWriteDialog.mContentTv.setText(isCloudEventSearch ? SRC_permissions_file_read_write_play : SRC_permissions_file_read_write);
        mSDWriteDialog.mCancelBtn.setText(SRC_cancel);
        mSDWriteDialog.mConfirmBtn.setText(SRC_devicelist_go_to_open);
        mSDWriteDialog.setClickListener(new CommonTipDialog.ClickListener() {
            @Override
            public void confirm(View v) {
                // 去授权
                PermissionUtil.gotoPermissionPage(getContext());
            }

            @Override
            public void cancel(View v) {

            }

            @Override
            public void dismiss(boolean fromOperate) {
            }
        });
    }

    /**
     * 绑定全屏按钮的显示布局
     */
    @Override
    public void bindFullScreenFunction() {
        // Binds group 100 into the right column, then shows the full-screen guide.
        mViewHelper.bindView(100, mRightFunctionList, 3, true, mLandFunctionAdapter);
        showFullScreenGuide();
    }

    /**
     * 显示全屏新手指引
     */
    private void showFullScreenGuide() {
        // Shows the guide only while the preference allows it; onRemoved turns the preference off,
        // so the guide appears once.
        SettingSharePreferencesManager manager = new SettingSharePreferencesManager(getContext(), "setting");
        if (!manager.shouldShowFullScreenGuide()) {
            return;
        }
        // Posted so the column has laid out its children. It gives up if the fragment is detached
        // or being removed, or the column is hidden.
        mBinding.displayFunctionEventControlLandRv.post(() -> {
            if (isDetached() || isRemoving()) {
                return;
            }
            if (mBinding.displayFunctionEventControlLandRv.getVisibility() != View.VISIBLE) {
                return;
            }
            View fullScreen = mBinding.displayFunctionEventControlLandRv.getChildAt(3);
            if (fullScreen != null) {
                // Tapping the circular highlight removes the guide.
                HighlightOptions options = new HighlightOptions.Builder().setOnClickListener(view -> mScreenGuide.remove()).build();
                mScreenGuide = NewbieGuide.with(this)
                        .addGuidePage(GuidePage.newInstance().setLayoutRes(R.layout.live_full_screen_new_guide_layout).setOnLayoutInflatedListener((rootView, controller) -> rootView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                            @Override
                            public void onGlobalLayout() {
                                // Waits for a real width, then removes the listener so positioning
                                // runs once. The tip sits 4dp below the highlight's top, and its
                                // end margin is display width - highlight x + 2dp. On a 2400 px
                                // display with x = 2200 and 2dp = 5 px, that margin is 205 px.
                                if (rootView.getWidth() <= 0) {
                                    return;
                                }
                                rootView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                                Point point = new Point();
                                getActivity().getWindowManager().getDefaultDisplay().getRealSize(point);
                                int width = point.x;
                                int d2 = (int) DisplayUtil.dip2px(getContext(), 2);
                                TextView tips = rootView.findViewById(R.id.guide_tv);
                                ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) tips.getLayoutParams();
                                if (layoutParams != null) {
                                    int[] loc = new int[2];
                                    fullScreen.getLocationInWindow(loc);
                                    layoutParams.topMargin = loc[1] + d2 * 2;
                                    layoutParams.setMarginEnd(width - loc[0] + d2);
                                    tips.setLayoutParams(layoutParams);
                                }
                                // The guide root is revealed only after the tip is positioned.
                                rootView.setVisibility(View.VISIBLE);
                            }
                        }))
                        .addHighLightWithOptions(fullScreen, HighLight.Shape.CIRCLE, 0, 0, options))
                        .alwaysShow(true)
                        .setOnGuideChangedListener(new OnGuideChangedListener() {
                            @Override
                            public void onShowed(Controller controller) {
                                // While the guide shows, the overlay receives false; on removal it
                                // receives true, the controller reference is dropped and the guide
                                // is marked as shown.
                                setFloatViewTimeAction(false);
                            }

                            @Override
                            public void onRemoved(Controller controller) {
                                setFloatViewTimeAction(true);
                                mScreenGuide = null;
                                manager.setShowFullScreenGuide(false);
                            }
                        })
                        .setLabel("NEW_FULL_SCREEN_GUIDE")
                        .build();
                mScreenGuide.show();
            }
        });
    }

    /**
     * 通过秒数获取云录像缩略图列表中对应的位置
     *
     * @param timeInSecond 秒数
     * @return 列表位置，无法获取时为-1
     */
    private int getCloudThumbItemRealIndex(int timeInSecond) {
        // Returns -1 in common mode or without an adapter. A matching event maps to its index + 1,
        // so event 0 is position 1. With no match, it returns the last record at count - 2, or -1
        // when the strip is empty.
        int realIndex = -1;
        if (mEventControlPresenter != null && !mEventControlPresenter.equals(mCommonEventControlPresenter) && mThumbnailAdapter != null) {
            EventProperty eventProperty = mEventControlPresenter.findEvent(timeInSecond);
            if (eventProperty == null) {
                int count = mThumbnailAdapter.getItemCount();
                if (count > 0) {
                    realIndex = count - 2;
                }
            } else {
                realIndex = eventProperty.getIndex() + 1;
            }
        }
        return realIndex;
    }

    /**
     * Builds zero-padded yyyyMMdd strings, today's from the default time zone and the target's in
     * GMT, and warns the overlay when they differ.
     */
    private void notifyWhenNotOnToday(long timeInMills) {
        Calendar calendar = Calendar.getInstance();
        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH) + 1;
        int day = calendar.get(Calendar.DAY_OF_MONTH);
        String today = "" + year + (month < 10 ? "0" + month : month) + (day < 10 ? "0" + day : day);
        calendar = Calendar.getInstance(java.util.TimeZone.getTimeZone("GMT"));
        calendar.setTimeInMillis(timeInMills);
        year = calendar.get(Calendar.YEAR);
        month = calendar.get(Calendar.MONTH) + 1;
        day = calendar.get(Calendar.DAY_OF_MONTH);
        String tarDay = "" + year + (month < 10 ? "0" + month : month) + (day < 10 ? "0" + day : day);
        if (today.compareTo(tarDay) != 0) {
            Bundle bundle = new Bundle();
            bundle.putBoolean("event_not_on_today", true);
            ContactBridge.send(mFloatViewBridge, bundle);
        }
    }

    /**
     * Handles messages from the overlay, but only on the page the user sees. It returns true when
     * a play_action was handled and null otherwise.
     */
    private final ContactBridge.Bridge mFloatViewBridge = new ContactBridge.Bridge() {
        @Override
        public Object onContactAvailable(Bundle data) {
            if (!getUserVisibleHint()) {
                return null;
            }
            Boolean ret = null;
            // true starts playback at the time bar's current second; false pauses.
            if (data.containsKey("play_action")) {
                if (data.getBoolean("play_action")) {
                    mEventControlPresenter.startPlay(mBinding.playbackTimeLandDtv.getCurrentTimeInSecond());
                } else {
                    mEventControlPresenter.pausePlay();
                }
                ret = true;
            }
            if (data.containsKey("float_display_visibility")) {
                final boolean visible = data.getBoolean("float_display_visibility");
                togglePlayViewVisibility(visible);
            }
            // Clears the prompt and reconnects, resuming at the time bar's current second.
            if (data.containsKey("play_prompt_conn") && data.getBoolean("play_prompt_conn")) {
                showPlayPromptOnFloat(null, 0);
                mEventControlPresenter.reconnectAndPlay(mBinding.playbackTimeLandDtv.getCurrentTimeInSecond());
            }
            // A value of 1 opens the TF card settings through the presenter.
            if (data.containsKey("bundle_show_tfcard_or_cloud_error_click") && data.getInt("bundle_show_tfcard_or_cloud_error_click") == 1) {
                mEventControlPresenter.gotoTfCardSetting();
            }
            return ret;
        }

        @Override
        public String bridgeTag() {
            return "float";
        }
    };
}
