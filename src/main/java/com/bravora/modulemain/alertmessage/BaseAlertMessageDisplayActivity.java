/*
 * Plays the recorded clip behind one alert message for a device, while subclasses supply the
 * orientation layouts, tip views, first-frame handling and play-status display. `init` measures
 * the screen, binds views and hands the intent to three presenters. `afterPresenterInited` then
 * picks the cloud or card event presenter as `mEventControlPresenter`. `playVideo` searches cloud
 * records of the alarm day and can fall back to the card through `showNoRecord`.
 * `showSearchResult` derives a start second and duration and starts playback, and `showPlayTime`
 * ticks progress until completion, a preview cap or a trial countdown stops it. Download,
 * snapshot, password re-entry, picture-in-picture layout and recharge navigation hang off the same
 * shared state.
 */
package com.bravora.modulemain.alertmessage;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Insets;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowInsets;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.viewbinding.ViewBinding;

import com.app.jagles.video.GLRenderHelper;
import com.app.jagles.view.GLTextureView;
import com.app.jagles.view.ILoadingMask;
import com.app.jagles.view.JAGLSurfaceView;
import com.google.android.material.card.MaterialCardView;
import com.dalvafen.bussiness.device.base.MonitorDevice;
import com.dalvafen.bussiness.device.dispatcher.DeviceEventCallback;
import com.dalvafen.bussiness.device.event.EventProperty;
import com.dalvafen.bussiness.player.RenderPipe;
import com.dalvafen.bussiness.player.listener.OnRenderChangedListener;
import com.dalvafen.http.log.ans.MessageCenterPlotLogger;
import com.dalvafen.http.pojo.message.AlertMessageInfo;
import com.dalvafen.modulelist.absInterface.LTEAPI;
import com.dalvafen.modulelist.listener.ListChangedCallback;
import com.dalvafen.modulelist.manager.DeviceListManager;
import com.dalvafen.modulelist.pojo.wrapper.DeviceWrapper;
import com.dalvafen.modulelogin.util.WeChatMiniProgramUtil;
import com.bravora.commonutils.cache.HabitCache;
import com.bravora.commonutils.dialog.CommonTipDialog;
import com.bravora.commonutils.dialog.X35CommonInputDialog;
import com.bravora.commonutils.mvpbase.BaseMVPActivity;
import com.bravora.commonutils.odm.JAODMManager;
import com.bravora.commonutils.pojo.Size;
import com.bravora.commonutils.pojo.ThumbInfo;
import com.bravora.commonutils.router.RouterUtil;
import com.bravora.commonutils.utils.DateUtil;
import com.bravora.commonutils.utils.DisplayUtil;
import com.bravora.commonutils.utils.FileUtil;
import com.bravora.commonutils.utils.Interval;
import com.bravora.commonutils.utils.StatusBarCompatUtil;
import com.bravora.commonutils.utils.StatusBarUtils;
import com.bravora.commonutils.utils.TimeoutManager;
import com.bravora.commonutils.weight.GLSurfaceViewOrg;
import com.bravora.commonutils.weight.JAToast2;
import com.bravora.commonutils.weight.ScreenshotNotifyView;
import com.bravora.modulemain.R;
import com.bravora.modulemain.dialog.IOT4GTrailTimeTipsPopupWindow;
import com.bravora.modulemain.dialog.X35PlayErrorDialog;
import com.bravora.modulemain.helper.DeviceListHelper;
import com.bravora.modulemain.helper.log.AlertMessageLogCollector;
import com.bravora.modulemain.helper.log.AlertMessageLogger;
import com.bravora.modulemain.helper.log.DisplayLogCollector;
import com.bravora.modulemain.helper.log.DisplayLogger;
import com.bravora.modulemain.mvpdisplay.activity.OfficialAccountRechargeActivity;
import com.bravora.modulemain.mvpdisplay.contact.AlertMessageDisplayConfigContact;
import com.bravora.modulemain.mvpdisplay.contact.EventControlContact;
import com.bravora.modulemain.mvpdisplay.presenter.AlertMessageDisplayConfigPresenter;
import com.bravora.modulemain.mvpdisplay.presenter.CloudEventControlPresenter;
import com.bravora.modulemain.mvpdisplay.presenter.CommonEventControlPresenter;
import com.bravora.modulemain.pojo.SectionBean;
import com.bravora.modulemain.widget.CircleProgressBar;
import com.bravora.modulemain.widget.LensLinkageScreenshotNotifyView;
import com.bravora.modulemain.widget.OrderFrameLayout;
import com.bravora.modulemain.widget.SubsectionSeekBar;
import com.bravora.modulemain.x350.view.X35DevSetting4gCardManagerActivity;
import com.bravora.modulesrc.SrcStringManager;

import java.io.File;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Implements both presenter view contracts, so the config presenter and whichever event presenter
 * is active report search, playback, download, battery and trial events back through these
 * methods; abstract members leave layout and status rendering to the subclass.
 */
public abstract class BaseAlertMessageDisplayActivity<VB extends ViewBinding>
        extends BaseMVPActivity<VB>
        implements EventControlContact.IView, AlertMessageDisplayConfigContact.IView {

    /**
     * Tags passed to `beforeGotoOtherPage`, which is empty here, so a subclass can react before
     * the page is left for settings, card settings, exit or playback.
     */
    protected static final String PAGE_TAG_SETTING = "Setting";
    protected static final String PAGE_TAG_TF_CARD_SETTING = "TfCardSetting";
    protected static final String PAGE_TAG_EXIT = "Exit";
    protected static final String PAGE_TAG_PLAY_BACK = "PlayBack";

    /**
     * Preview limit in seconds: when the buy-cloud prompt applies, `showPlayTime` ends playback
     * once `mPlayProgress` reaches this, and `showSearchResult` splits the progress bar at it.
     */
    public static final int PLAY_TIME_NOT_BUY_CLOUD = 10;
    /**
     * Milliseconds after the message's handled time; past this, `showLoadFailTips` stops saying
     * the video is still recording or uploading and reports that there is no alarm video.
     */
    public static final int PUSH_TIME_60_SECOND = 60 * 1000;
    public static final int HIDE_FUNCTION_TIME = 5000;

    // ======================= 控件 ======================= 
    @Nullable TextView mTitleTv;
    @Nullable ImageView mTitleSettingsIv;
    @Nullable ImageView mTitleBackIv;
    @Nullable ImageView mTitleBackLandIv;
    OrderFrameLayout mRootFl;

    FrameLayout mDisplayFl;              //播放区
    JAGLSurfaceView mDisplay;           //播放区
    GLTextureView mDisplayViewFloat;//小窗Display
    GLTextureView mDisplayViewFloat1;//小窗Display1
    FrameLayout mDisplayViewFloat1Layout;//小窗Display1
    LinearLayout mDisplayFloatRecordStatusLl; //录像状态OSD外层
    TextView mDisplayFloatRecordStatusTv; //录像状态OSD
    View mDisplayFloatRecordStatusV; //录像状态
    ScreenshotNotifyView mDisplayScreenshotSnv; //快照预览
    LensLinkageScreenshotNotifyView mDisplayScreenshotSnvDualCamera; //双目快照预览
    FrameLayout mDisplayAreaFlFloat;//小窗区域
    ImageView mDisplayLoadingIv;        //播放加载动画
    LinearLayout mDisplayLoadingLl;     //播放加载动画外层
    LinearLayout mDisplayReLoadLl;      //播放区重新加载外层
    TextView mReloadBtn;                //播放区重新加载
    View mDiverView1;

    LinearLayout mLoadingLL;
    TextView mLoadingTv;
    LinearLayout mPlayEndLL;               //播放完成取消使用外层
    TextView mReplayTv;                //播放完成取消使用
    LinearLayout mAlertMessageBuyCloudTipsLl;
    LinearLayout mTipsLl;           //提示区外层
    TextView mTipsTv;               //提示内容
    TextView mTipsBtn;              //跳转按钮
    LinearLayout mOnTrialTimeOutTipsLayout;
    TextView mOnTrialTimeOutTipsTitle;
    TextView mOnTrialTimeOutTipsBtn;

    FrameLayout mDownloadFl;                //下载区域
    CircleProgressBar mDownloadProgressCpb; //下载进度条
    FrameLayout mDownloadFlLand;                //下载区域横屏
    CircleProgressBar mDownloadProgressCpbLand; //下载进度条横屏

    MaterialCardView mContainerMcv; //小窗选中蒙层
    ImageView mSoundIv;             //声音按钮
    ImageView mSoundLandIv;         //声音横屏
    TextView mProgressTv;           //进度指示
    SubsectionSeekBar mProgressSb;     //进度条
    SeekBar mProgressSbHide;     //进度条
    CheckBox mRecordCb;             //录像按钮
    CheckBox mRecordLandCb;             //录像横屏
    TextView mDurationTv;           //视频时长
    ImageView mFullScreenIv;        //全屏
    ImageView mDownloadIv;          //下载
    ImageView mDownLoadLandIv;          //下载横屏

    //上下切换
    MaterialCardView mFloatMcv; //小窗选中蒙层
    FrameLayout mTitleFl;             //title栏
    ImageView mStretchingIv;        //缩放按钮
    ImageView mPauseIv;        //暂停或播放
    TextView mReloadTipsTv;        //重新加载文字提示
    ImageView mCloudQuestionIv;        //购买云服务提示

    // ======================= 成员变量 =======================
    protected boolean hasBeginExit;

    protected AlertMessageInfo mMessageInfo;

    /**
     * `mDisappearTag` is the `TimeoutManager` task id run when progress is 0 and cancelled on
     * reconnect. `mPlayDurationInSec` is the clip length picked from the search results, where 0
     * means nothing playable. `mPlayTimeInSec` is the start second handed to `startPlay`.
     */
    protected int mDisappearTag, mPlayDurationInSec, mPlayTimeInSec;
    /**
     * Portrait height of the play area set by `updateDisplayRelativeLayout`; while it is still 0,
     * `setDisplayAspect` forces a layout pass.
     */
    protected int mDisplayAreaHeight = 0;
    /**
     * Set after the first plot-log upload, so `recordLogInfoAndUpload` uploads at most once per
     * `init`; `showCloudAboveDayCycle` also stops adding messages once it is set.
     */
    protected boolean hasUpLoadPlotLog;
    /**
     * Always stored in portrait form: the width is the shorter screen side, because `init` swaps
     * the real metrics when started in landscape.
     */
    protected Size mScreenSize;
    /**
     * Cover image of the message; while it is non-null, loading and reload tips are drawn over the
     * cover instead of the full tip area, and several no-video tips are skipped.
     */
    protected ThumbInfo mThumbInfo;
    protected DecimalFormat mFormat;
    protected SimpleDateFormat mRecordOSDFormat;
    /**
     * Alarm time in milliseconds with the raw offset of the message's time zone added, set at the
     * start of `playVideo`; the search and duration calculation use it divided by 1000.
     */
    protected long mAlarmTimeInMillis;
    /**
     * Incremented on every `showPlayCompleted` call.
     */
    protected int playCompleteCnt;

    /**
     * Becomes true when the render pipe reports its surface, and is exposed through
     * `isSurfaceCreated`.
     */
    private boolean mIsSurfaceCreated = false;
    protected boolean mIsSoundOn = true;
    protected boolean mIsPause = false;
    protected boolean mIsFinished = false;
    protected boolean mIsFullScreen = false;
    /**
     * True from `onDownloadStart` until `showDownloadResult`; while set, a second download is
     * refused and back or exit asks to cancel instead of leaving.
     */
    private boolean mIsDownloading = false;
    /**
     * Cleared on completion, missing records and card errors; pause and stretching require it to
     * be true.
     */
    protected boolean mIsVideoPlaying = false;
    protected boolean mLoadVideoSuccess = false;
    /**
     * Seconds played in the current clip: `showPlayTime` displays it and then adds one, and
     * `reconnectedAutoPlay` adds it to the start second.
     */
    protected int mPlayProgress = 0;

    private CommonTipDialog cancelDialog;
    private X35CommonInputDialog mInputPasswordDialog;

    // ======================= 工具类 =======================
    protected final AlertMessageDisplayConfigContact.Presenter mConfigPresenter
            = new AlertMessageDisplayConfigPresenter();
    protected final EventControlContact.Presenter mCommonEventControlPresenter
            = new CommonEventControlPresenter();
    protected final EventControlContact.Presenter mCloudEventControlPresenter
            = new CloudEventControlPresenter();
    private final DeviceListHelper mListHelper = new DeviceListHelper();
    /**
     * Points at either the cloud or the card presenter and at nothing else. `playVideo` resets it
     * to the cloud one, `trySearchTFCardRecord` and `handleNoTFCardOrTFCardError` switch it, and
     * the duration calculation compares it with `equals` to pick the record cap.
     */
    protected EventControlContact.Presenter mEventControlPresenter;
    protected ValueAnimator mPlayDisappearAnimation;
    protected Animation mLoadingAnimation;
    private ObjectAnimator mRecordingAnimator;
    // ==================== 日志收集 ====================
    protected AlertMessageLogCollector mAlertMessageLogger;
    private DisplayLogCollector mLogger;
    // 渲染管道
    protected RenderPipe mRenderPipe;
    private GLRenderHelper mGLRenderHelper;
    private GLRenderHelper mGLRenderHelper1;
    // ======================= 控件变量 =======================

    protected boolean hasSendOnTrialDecrement = false;
    protected IOT4GTrailTimeTipsPopupWindow trialTipsTarget;
    /**
     * Vertical offset of the trial popup in pixels, computed on the first `showIOTOnTrialTips`
     * call and then reused.
     */
    protected int trialTimeTipsOffset = 0;

    @Override
    protected void addPresenters() {
        // All three presenters are registered; `mEventControlPresenter` only ever references one
        // of the two event presenters, so it needs no registration of its own.
        addToPresenters(mConfigPresenter);
        addToPresenters(mCloudEventControlPresenter);
        addToPresenters(mCommonEventControlPresenter);
    }

    @Override
    protected void init() {
        // Real metrics include the system bars. For example, a landscape start reporting 2340×1080
        // stores width 1080 and height 2340, so the 16:9 height calculation gives the same result
        // in either orientation.
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getRealMetrics(dm);
        mScreenSize = new Size(1080, 1920);
        if (isLandscapeDisplay()) {
            mScreenSize.setWidth(dm.heightPixels);
            mScreenSize.setHeight(dm.widthPixels);
        } else {
            mScreenSize.setWidth(dm.widthPixels);
            mScreenSize.setHeight(dm.heightPixels);
        }
        // Views are bound before `initBase` and before any presenter callback can touch them.
        initViewFirst();
        // Clears the plot logger and re-arms the upload flag, so this message produces its own
        // log.
        MessageCenterPlotLogger.clean();
        hasUpLoadPlotLog = false;
        initBase(getIntent());
    }

    private void initViewFirst() {
        mDisplay = (JAGLSurfaceView) findViewById(R.id.alert_message_ja_display);
        mDisplayFl = (FrameLayout) findViewById(R.id.display_area_up_fl);
        mSoundIv = (ImageView) findViewById(R.id.alert_message_voice_iv);
        mSoundLandIv = (ImageView) findViewById(R.id.alert_message_voice_land_iv);
        mFullScreenIv = (ImageView) findViewById(R.id.alert_message_full_screen_iv);
        mDownloadIv = (ImageView) findViewById(R.id.alert_message_download_iv);
        mDurationTv = (TextView) findViewById(R.id.alert_message_duration_tv);
        mProgressTv = (TextView) findViewById(R.id.alert_message_display_progress_tv);
        mProgressSb = (SubsectionSeekBar) findViewById(R.id.alert_message_progress_sb);
        mProgressSbHide = (SeekBar) findViewById(R.id.alert_message_progress_sb_hide);
        mDisplayFloatRecordStatusV = findViewById(R.id.alert_message_record_status_v);
        mDisplayFloatRecordStatusTv = (TextView) findViewById(R.id.alert_message_record_status_tv);
        mDisplayFloatRecordStatusLl = (LinearLayout) findViewById(R.id.alert_message_record_status_ll);
        mPlayEndLL = (LinearLayout) findViewById(R.id.alert_message_play_end_ll);
        mReplayTv = (TextView) findViewById(R.id.alert_message_replay_tv);
        mAlertMessageBuyCloudTipsLl = (LinearLayout) findViewById(R.id.alert_message_buy_cloud_tips_ll);
        mRecordCb = (CheckBox) findViewById(R.id.alert_message_record_cb);
        mRecordLandCb = (CheckBox) findViewById(R.id.alert_message_record_land_cb);
        mLoadingLL = (LinearLayout) findViewById(R.id.loading_ll);
        mLoadingTv = (TextView) findViewById(R.id.loading_tv);
        mDisplayLoadingLl = (LinearLayout) findViewById(R.id.display_loading_ll);
        mDisplayLoadingIv = (ImageView) findViewById(R.id.display_loading_iv);
        mStretchingIv = (ImageView) findViewById(R.id.alert_message_stretching_iv);
        mPauseIv = (ImageView) findViewById(R.id.alert_message_pause_iv);
        mTitleFl = (FrameLayout) findViewById(R.id.title_bg_fl);
        mTitleTv = (TextView) findViewById(R.id.title_tv);
        mTitleSettingsIv = (ImageView) findViewById(R.id.title_setting_iv);
        mDisplayScreenshotSnv = (ScreenshotNotifyView) findViewById(R.id.display_screenshot_snv);
        mTipsLl = (LinearLayout) findViewById(R.id.alert_message_tips_ll);
        mTipsTv = (TextView) findViewById(R.id.alert_message_tips_tv);
        mTipsBtn = (TextView) findViewById(R.id.alert_message_tips_btn);
        mDisplayReLoadLl = (LinearLayout) findViewById(R.id.display_reload_ll);
        mReloadTipsTv = (TextView) findViewById(R.id.reload_tips_tv);
        mDownloadFl = (FrameLayout) findViewById(R.id.download_fl);
        mDownloadProgressCpb = (CircleProgressBar) findViewById(R.id.download_progress_cpb);
        mDownloadFlLand = (FrameLayout) findViewById(R.id.download_fl_land);
        mDownloadProgressCpbLand = (CircleProgressBar) findViewById(R.id.download_progress_cpb_land);
        mDisplayAreaFlFloat = (FrameLayout) findViewById(R.id.display_area_down_fl);
        mDisplayViewFloat = (GLTextureView) findViewById(R.id.display_view_float);
        mDisplayViewFloat1 = (GLTextureView) findViewById(R.id.display_view_float1);
        mDisplayViewFloat1Layout = (FrameLayout) findViewById(R.id.display_view_float1_layout);
        mDiverView1 = findViewById(R.id.diver_view1);
        mRootFl = (OrderFrameLayout) findViewById(R.id.root_fl);
        mFloatMcv = (MaterialCardView) findViewById(R.id.float_mcv);
        mContainerMcv = (MaterialCardView) findViewById(R.id.container_mcv);
        mOnTrialTimeOutTipsLayout = findViewById(R.id.alert_message_trial_tips_ll);
        mOnTrialTimeOutTipsTitle = findViewById(R.id.alert_message_trial_tips_title);
        mOnTrialTimeOutTipsBtn = findViewById(R.id.alert_message_trial_tips_btn);
        mTitleBackIv = (ImageView) findViewById(R.id.title_back_iv);
        mTitleBackLandIv = (ImageView) findViewById(R.id.title_back_land_iv);
        mDownLoadLandIv = (ImageView) findViewById(R.id.alert_message_download_land_iv);
        mReloadBtn = (TextView) findViewById(R.id.reload_btn);
        mCloudQuestionIv = (ImageView) findViewById(R.id.alert_message_buy_cloud_question_iv);
        mDisplayScreenshotSnvDualCamera = (LensLinkageScreenshotNotifyView) findViewById(R.id.display_screenshot_snv_dual_camera);
        // Each click goes to an overridable handler. Both download buttons share one handler, and
        // both snapshot previews share another.
        mTipsBtn.setOnClickListener(view -> onClickedTipsBtn());
        mReloadBtn.setOnClickListener(view -> onClickedReload());
        mCloudQuestionIv.setOnClickListener(view -> onClickedBuyCloudQuestion());
        mPauseIv.setOnClickListener(view -> onClickedPause());
        mTitleBackIv.setOnClickListener(view -> onBackClicked(view));
        mTitleSettingsIv.setOnClickListener(view -> onSettingClicked());
        mStretchingIv.setOnClickListener(view -> onStretchingClicked());
        mReplayTv.setOnClickListener(view -> onReplayClicked());
        mDisplayScreenshotSnv.setOnClickListener(view -> onScreenshotClicked());
        mDisplayScreenshotSnvDualCamera.setOnClickListener(view -> onScreenshotClicked());
        mFullScreenIv.setOnClickListener(view -> onFullScreenClicked());
        // The landscape back arrow rotates to portrait instead of leaving the page.
        mTitleBackLandIv.setOnClickListener(view -> onFullScreenClicked());
        mDownloadIv.setOnClickListener(view -> onDownloadClicked());
        mDownLoadLandIv.setOnClickListener(view -> onDownloadClicked());
    }

    protected void initBase(Intent intent) {
        // The logger is created before the extras check, so it exists even when the intent carries
        // no extras.
        mAlertMessageLogger = new AlertMessageLogger();
        if (intent != null && intent.getExtras() != null) {
            String uid = intent.getExtras().getString("uid_key");
            // An unknown uid finishes the activity and returns before any presenter receives
            // arguments.
            if (DeviceListManager.getDefault().findDevice(uid) == null) {
                finish();
                return;
            }
            mConfigPresenter.setArguments(intent.getExtras());

            // A copy of the intent carries the subclass's display tag to both event presenters,
            // while the config presenter keeps the original extras.
            Intent cloudIntent = new Intent(intent);
            cloudIntent.putExtra("message_display_tag", getDisplayViewTag());

            mCloudEventControlPresenter.setArguments(cloudIntent.getExtras());
            mCommonEventControlPresenter.setArguments(cloudIntent.getExtras());
            // Marks the battery device busy; the normal exit path and the download-cancel
            // confirmation call this again with false.
            mConfigPresenter.handleBatteryBusyStatus(true);
            mAlertMessageLogger.DeviceID(mConfigPresenter.getSelectDevice().getInfo().getEseeid());
            mAlertMessageLogger.DeviceModule(mConfigPresenter.getSelectDevice().getModel());
            mAlertMessageLogger.ChannelCnt(mConfigPresenter.getSelectDevice().getChannelCount());
            mAlertMessageLogger.CloudStatus(mConfigPresenter.supportCloud());
        }
    }

    protected abstract int getDisplayViewTag();

    @Override
    protected void afterPresenterInited() {
        // The first choice follows the cached store preference and disables the other presenter;
        // `playVideo` later restarts with the cloud presenter regardless.
        if (HabitCache.enableCloudStore()) {
            //云存
            mCommonEventControlPresenter.setEnabled(false, false);
            mEventControlPresenter = mCloudEventControlPresenter;
        } else {
            //卡存
            mCloudEventControlPresenter.setEnabled(false, false);
            mEventControlPresenter = mCommonEventControlPresenter;
        }
        // Data comes before views, so the logger and the two-digit format exist before any view or
        // progress text uses them.
        initData();
        initView();
    }

    protected void initAnimation() {
        // Loads the loading spinner animation. It also builds a one-second alpha 0→1→0 blink for
        // the recording dot that repeats until `hideRecordStatus` cancels it.
        mLoadingAnimation = AnimationUtils.loadAnimation(this, R.anim.previre_talk_loading_anim);
        mRecordingAnimator = ObjectAnimator.ofFloat(mDisplayFloatRecordStatusV, "alpha", 0f, 1f, 0f);
        mRecordingAnimator.setDuration(1000);
        mRecordingAnimator.setRepeatMode(ValueAnimator.RESTART);
        mRecordingAnimator.setRepeatCount(ValueAnimator.INFINITE);
    }

    private void initStatusBar() {
        // Content is drawn under a transparent status bar, and the title is pushed down by the
        // status bar height so it stays visible.
        StatusBarUtils.setRootViewFitsSystemWindows(this, false);
        setTitleTopMargin(StatusBarCompatUtil.getStatusBarHeight(this));
        StatusBarCompatUtil.setStatusBarFullTransparent(this);
    }

    /**
     * 设置标题栏上部Margin
     * @param topMargin
     */
    private void setTitleTopMargin(int topMargin) {
        // Does nothing while the title bar has no layout params.
        ViewGroup.MarginLayoutParams titleLp = (ViewGroup.MarginLayoutParams) mTitleFl.getLayoutParams();
        if (titleLp != null) {
            titleLp.topMargin = topMargin;
            mTitleFl.setLayoutParams(titleLp);
        }
    }

    /**
     * 竖屏时播放区高度按16:9计算
     */
    protected void updateDisplayRelativeLayout() {
        ViewGroup.LayoutParams lp = mDisplayFl.getLayoutParams();
        if (isLandscapeDisplay()) {
            lp.height = ViewGroup.LayoutParams.MATCH_PARENT;
        } else {
            // Example: width 1080 gives 1080 / 1.777… = 607.5, truncated to 607 px; landscape
            // fills the parent instead, and portrait also resets the view aspect to 1.
            mDisplayAreaHeight = (int) (mScreenSize.getWidth() / (16f / 9));
            lp.height = mDisplayAreaHeight;
            mDisplay.setNewViewAspect(1F);
        }
        mDisplayFl.setLayoutParams(lp);
        mDisplayFl.requestLayout();
    }

    /**
     * 初始化界面
     */
    protected void initView() {
        // Returns before any setup when no device is selected, for example after `initBase`
        // finished the activity.
        if (mConfigPresenter.getSelectDevice() == null) {
            return;
        }
        initStatusBar();
        initAnimation();
        mLoadingLL.setBackgroundColor(getResources().getColor(R.color.src_black));
        // Both seek bars consume every touch, so progress is display-only and the user cannot
        // seek.
        mProgressSbHide.setOnTouchListener((v, event) -> true);
        mProgressSb.setOnTouchListener((v, event) -> true);
        // The stretching state is restored from the cache; dual-camera devices hide the button.
        mIsFullScreen = HabitCache.isEnableLandFullScreen();
        //拼接屏不允许full display
        mStretchingIv.setVisibility(mConfigPresenter.getSelectDevice().isDualCameraDevice()?View.GONE:View.VISIBLE);
        mStretchingIv.setImageResource(mIsFullScreen ? R.mipmap.horizontal_btn_adaptation : R.mipmap.horizontal_btn_stretching);
        // Loading requests from the render view reach `showLoading` on the UI thread unless the
        // activity is finishing. The hide and query callbacks do nothing, so hiding is left to
        // `hideLoading` callers.
        mDisplay.setILoadingMask(new ILoadingMask() {
            @Override
            public void showLoading(int id) {
                if (isFinishing()) {
                    return;
                }
                runOnUiThread(() -> BaseAlertMessageDisplayActivity.this.showLoading());
            }

            @Override
            public void hideLoading(int id) {
            }

            @Override
            public boolean isLoadingShow(int id) {
                return false;
            }

            @Override
            public void setPage(int i) {
            }

            @Override
            public void setSplit(int i, int i1) {
            }
        });
    }

    /**
     * 初始化数据
     */
    protected void initData() {
        mLogger = new DisplayLogger(this);
        // Two-digit pattern used by `mill2Str`, for example 5 becomes "05".
        mFormat = new DecimalFormat("00");
    }




    /**
     * 每个子页不同的方向变化处理
     */
    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // While stretching is on, the presenter's `switchFullScreen` is called on every
        // orientation change.
        if (mIsFullScreen) {
            mConfigPresenter.switchFullScreen();
        }
        if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
            changePort();
        } else if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            // For dual-camera devices, keep-aspect on the current channel is turned off before the
            // landscape layout is applied.
            if (mConfigPresenter.getSelectDevice().isDualCameraDevice()&&mRenderPipe.isKeepAspect(getChannel())) {
                mRenderPipe.switchFullScreenEnableKeepAspect(false);
            }
            changeLand();
        }
    }

    // ======================= 父类变化 =======================

    /**
     * 横屏
     */
    protected void changeLand() {
        // Fullscreen and layout-no-limits let the video extend under the system bars in landscape;
        // `changePort` clears both flags.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            WindowManager.LayoutParams params = getWindow().getAttributes();
            params.flags |= WindowManager.LayoutParams.FLAG_FULLSCREEN;
            getWindow().setAttributes(params);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        }
        final View decorView = getWindow().getDecorView();
        decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
        // The immersive flags are reapplied whenever system UI visibility changes, so bars the
        // user swipes in hide again.
        decorView.setOnSystemUiVisibilityChangeListener(visibility -> {
            decorView.setSystemUiVisibility(0
                    // 隐藏导航栏
                    | View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                    // 隐藏状态栏
                    | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_IMMERSIVE);
        });
        // When any system inset is non-zero, the insets are rewritten. On Q and later all four
        // become zero; on older releases the top inset is dropped and left, right and bottom are
        // kept, so the video is not pushed below the status bar area.
        decorView.setOnApplyWindowInsetsListener((v, insets) -> {
            int top = insets.getSystemWindowInsetTop();
            int bottom = insets.getSystemWindowInsetBottom();
            int left = insets.getSystemWindowInsetLeft();
            int right = insets.getSystemWindowInsetRight();
            if (top > 0 || left > 0 || right > 0 || bottom > 0) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    insets = new WindowInsets.Builder(insets)
                            .setSystemWindowInsets(Insets.of(0, 0, 0, 0))
                            .build();
                } else {
                    insets = insets.replaceSystemWindowInsets(left, 0, right, bottom);
                }
            }
            return insets;
        });

        // Removes the status bar view, makes it transparent and shows the landscape back arrow
        // before the subclass adjusts its own views.
        StatusBarCompatUtil.removeStatusBarView(this);
        StatusBarCompatUtil.setStatusBarColor(this, getResources().getColor(R.color.src_trans));
        mTitleBackLandIv.setVisibility(View.VISIBLE);
        changeLandView();
    }

    /**
     * 竖屏
     */
    protected void changePort() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            WindowManager.LayoutParams params = getWindow().getAttributes();
            params.flags &= ~WindowManager.LayoutParams.FLAG_FULLSCREEN;
            getWindow().setAttributes(params);
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        }
        final View decorView = getWindow().getDecorView();
        // Restores default system UI. The listener re-runs `initStatusBar` and shows the title on
        // every visibility change, which undoes what landscape hid.
        decorView.setSystemUiVisibility(View.VISIBLE);
        decorView.setOnSystemUiVisibilityChangeListener(visibility -> {
            decorView.setSystemUiVisibility(View.VISIBLE);
            initStatusBar();
            mTitleFl.setVisibility(View.VISIBLE);
        });
        // Drops the landscape insets rewrite, so portrait receives normal insets again.
        decorView.setOnApplyWindowInsetsListener(null);
        mTitleBackLandIv.setVisibility(View.GONE);
        changePortView();
    }

    protected abstract void changeLandView();

    protected abstract void changePortView();

    // ======================= 提示区 =======================

    /**
     * 无报警消息
     * 查看回放录像
     * 安全其他异常
     * 无TF卡
     */
    void onClickedTipsBtn() {
        // The action is chosen by comparing the shown tip or button text with localized strings,
        // so the texts passed to `showTipsView` decide which branch runs, and the first match
        // wins.
        if (mTipsTv.getText().equals(getString(SrcStringManager.SRC_message_No_alarm_message_1))) {
            mConfigPresenter.handleNoMessage();
        } else if (mTipsBtn.getText().equals(getString(SrcStringManager.SRC_message_View_playback_video) + ">")) {
            goPlayback();
        } else if (mTipsTv.getText().equals(getString(SrcStringManager.SRC_alarm_tf_exception))) {
            beforeGotoOtherPage(PAGE_TAG_TF_CARD_SETTING);
            mConfigPresenter.gotoTfCardSetting();
        } else if (mTipsTv.getText().equals(getString(SrcStringManager.SRC_playback_No_TFcard_found))) {
            //没有TF卡
            showPlayErrorDialog(mTipsTv.getText().toString(), getString(SrcStringManager.SRC_playback_check_following_questions),
                    getString(SrcStringManager.SRC_playback_check_following_questions_1),
                    getString(SrcStringManager.SRC_playback_check_following_questions_2),
                    getString(SrcStringManager.SRC_playback_check_following_questions_3));
        } else if (mTipsTv.getText().equals(getString(SrcStringManager.SRC_device_password_error))) {
            // On a password error, shared and monopoly devices get help dialogs with different
            // advice, and other devices get the password input dialog.
            if (mConfigPresenter.getSelectDevice().isFromShare()) {
                showPlayErrorDialog(getString(SrcStringManager.SRC_help), getString(SrcStringManager.SRC_adddevice_change_device_password_add));
            } else if (!mConfigPresenter.getSelectDevice().isMonopolyDevice()) {
                showInputPasswordDialog();
            } else {
                showPlayErrorDialog(getString(SrcStringManager.SRC_help), getString(SrcStringManager.SRC_adddevice_delete_reset_add));
            }
        } else if (mTipsTv.getText().equals(getString(SrcStringManager.SRC_message_Video_loading_failed))) {
            // The "loading failed" tip restarts the whole search from `playVideo`.
            playVideo(mMessageInfo);
        }
    }

    void onClickedReload() {
        hideDisplayReloadTipsView();
        mEventControlPresenter.setSearchCacheTime(0);
        playVideo(mMessageInfo);
    }

    void onClickedBuyCloudQuestion() {
        showPlayErrorDialog(getString(SrcStringManager.SRC_message_open_cloud), getString(SrcStringManager.SRC_message_open_cloud_describe_1), getString(SrcStringManager.SRC_message_open_cloud_describe_2));
    }

    // ======================= 播放控制 =======================
    protected void savePhoto() {
        // Nothing is saved without a cached thumbnail file. The name is the device id, an
        // underscore, the message time times 1000 and a suffix. For example, time 1000 of a GIF
        // becomes "…_1000000.gif"; any other MIME type gives ".jpeg".
        if (mThumbInfo == null || TextUtils.isEmpty(mThumbInfo.getFilePath())) {
            return;
        }
        String suffix = "image/gif".equals(mThumbInfo.getMimeType()) ? ".gif" : ".jpeg";
        String imagePath = FileUtil.getDownloadImage(mMessageInfo.getEseeid()
                + "_" + (mMessageInfo.getTime() * 1000L) + suffix);
        // An existing file is reported as saved without copying or counting. Otherwise the copy
        // runs with overwrite off, and the save is counted whatever its result.
        if (new File(imagePath).exists()) {
            showToast(SrcStringManager.SRC_save_success);
            return;
        }
        showToast(FileUtil.copyFile(mThumbInfo.getFilePath(), imagePath, false)
                ? SrcStringManager.SRC_save_success
                : SrcStringManager.SRC_setting_save_failed);
        mAlertMessageLogger.SaveNum();
    }

    /**
     * 查看更多
     */
    protected void goPlayback() {
        // Without a search result, the alarm second becomes the playback start. Setting
        // `mIsFinished` makes later `playVideo` calls return, and playback is stopped before
        // navigating.
        if (mPlayTimeInSec == 0) {
            mPlayTimeInSec = (int) (mAlarmTimeInMillis / 1000);
        }
        mIsFinished = true;
        mEventControlPresenter.stopPlay(true);
        beforeGotoOtherPage(PAGE_TAG_PLAY_BACK);
        mConfigPresenter.gotoCompleteVideo(mPlayTimeInSec, mEventControlPresenter.equals(mCloudEventControlPresenter), getDisplayViewTag());
    }

    void onDisplayPaused(boolean showTips) {
        // With `showTips`, a tap before playback starts only shows a wait toast; without it, the
        // toggle runs regardless.
        if (!mIsVideoPlaying && showTips) {
            showToast(SrcStringManager.SRC_preview_wait_tips);
            return;
        }
        if (!mIsPause) {
            // 暂停播放
            mEventControlPresenter.pausePlay();
            mIsPause = true;
            // Pausing reuses the end layer as a cover, with replay and buy-cloud tips hidden.
            mPlayEndLL.setVisibility(View.VISIBLE);
            mReplayTv.setVisibility(View.GONE);
            mAlertMessageBuyCloudTipsLl.setVisibility(View.GONE);
        } else {
            // 继续播放
            mEventControlPresenter.startPlay(mPlayTimeInSec);
            mIsPause = false;
            mPlayEndLL.setVisibility(View.GONE);
        }
        mPauseIv.setImageResource(mIsPause ? R.mipmap.video_ic_pause_1 : R.mipmap.video_ic_playing);
        updatePlayStatus(mIsPause ? AlertMessageInfo.PLAY_STATUS_PAUSE : AlertMessageInfo.PLAY_STATUS_PLAYING);
    }

    /**
     * 点击暂停
     */
    void onClickedPause() {
        onDisplayPaused(true);
    }

    // ======================= 播放区和播放信息区 =======================

    /**
     * 全拉伸
     * 拼接屏不允许全拉伸
     */
    void onStretchingClicked() {
        // Stretching works only while playing and not paused; a splicing channel ignores the tap
        // silently. Otherwise the state toggles, is persisted and updates the icon.
        if (!mIsVideoPlaying || mIsPause) {
            showToast(SrcStringManager.SRC_preview_wait_tips);
            return;
        }
        if (mEventControlPresenter.isChannelSplicing()) {
            return;
        }
        mConfigPresenter.switchFullScreen();
        mIsFullScreen = !mIsFullScreen;
        HabitCache.setEnableLandFullScreen(mIsFullScreen);
        mStretchingIv.setImageResource(mIsFullScreen ? R.mipmap.horizontal_btn_adaptation : R.mipmap.horizontal_btn_stretching);
    }

    /**
     * 重播
     */
    void onReplayClicked() {
        // Progress is reset before `startPlay`, so ticking starts from zero. If the trial
        // countdown ran out, it restarts at the per-play allowance and the timeout layer hides.
        resetPlayProgress();
        mEventControlPresenter.startPlay(mPlayTimeInSec);
        if (trialTipsTarget != null && trialTipsTarget.hasTimeOut()) {
            hasSendOnTrialDecrement = false;
            trialTipsTarget.resetCountWithMax(mConfigPresenter.getIOTOnTrialPlayOnce());
            mOnTrialTimeOutTipsLayout.setVisibility(View.GONE);
        }
    }

    /**
     * 截图后弹出截图结果（点击跳转Me->相册）
     */
    public void onScreenshotClicked() {
        // Blocked while recording. Otherwise both snapshot previews hide and the user is routed to
        // the resources page.
        if (mRecordCb.isChecked()) {
            showToast(getString(SrcStringManager.SRC_preview_close_recording_operate));
            return;
        }
        mDisplayScreenshotSnv.setVisibility(View.GONE);
        mDisplayScreenshotSnvDualCamera.setVisibility(View.GONE);
        RouterUtil.navigation("/ModulePerson/NativeResourcesActivity02");
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    /**
     * 重置播放进度
     */
    protected void resetPlayProgress() {
        // All three progress displays go to zero, and the thin bar stays hidden until
        // `getHideAnimator` shows it again after the controls fade.
        mPlayProgress = 0;
        mProgressTv.setText(mill2Str(mPlayProgress));
        mProgressSb.setProgress(mPlayProgress);
        mProgressSbHide.setProgress(mPlayProgress);
        mProgressSbHide.setVisibility(View.GONE);
    }

    // ======================= 录像区 =======================

    /**
     * 横竖屏切换
     */
    void onFullScreenClicked() {
        // The requested rotation reaches `onConfigurationChanged`, which applies the landscape or
        // portrait layout.
        if (isLandscapeDisplay()) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        } else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }
    }

    /**
     * 下载
     */
    void onDownloadClicked() {
        // Only one download runs at a time; progress arrives through `showDownloadProgress` and
        // the end through `showDownloadResult`.
        if (mIsDownloading) {
            JAToast2.makeText(this, getString(SrcStringManager.SRC_deviceSetting_videoBackup_loading), Toast.LENGTH_LONG).show();
            return;
        }
        mConfigPresenter.downloadRecord(mPlayTimeInSec);
        mAlertMessageLogger.DownloadNum();
    }

    public final void onBackClicked(View view) {
        exit();
    }

    @Override
    public void onBackPressed() {
        exit();
    }

    private void exit() {
        // Exit order: an active download asks to cancel, an active recording blocks with a toast,
        // and otherwise the page leaves. `hasBeginExit` is set before the hook runs, so a subclass
        // can see it.
        if (mIsDownloading) {
            cancelDownload();
        } else if (mRecordCb.isChecked()) {
            showToast(getString(SrcStringManager.SRC_preview_video_stop));
        } else {
            hasBeginExit = true;
            beforeGotoOtherPage(PAGE_TAG_EXIT);
            mConfigPresenter.handleBatteryBusyStatus(false);
            finish();
        }
    }

    /**
     * 设置
     */
    void onSettingClicked() {
        if (mRecordCb.isChecked()) {
            showToast(getString(SrcStringManager.SRC_preview_close_recording_operate));
            return;
        }
        goSetting(true);
        mAlertMessageLogger.SettingNum();
    }

    /**
     * `needPush` is forwarded as is; the open-alarm dialog passes false.
     */
    protected void goSetting(boolean needPush) {
        beforeGotoOtherPage(PAGE_TAG_SETTING);
        mConfigPresenter.goSetting(needPush);
    }

    @Override
    public void showLoading() {
        // With a cover, a spinner is shown over it; without one, the full loading layer is shown
        // with its text.
        if (mThumbInfo != null) {
            mDisplayLoadingLl.setVisibility(View.VISIBLE);
            mDisplayLoadingIv.startAnimation(mLoadingAnimation);
        } else {
            mLoadingLL.setVisibility(View.VISIBLE);
            mLoadingTv.setVisibility(View.VISIBLE);
            mLoadingTv.setText(getString(SrcStringManager.SRC_message_Loading_video));
        }
    }

    public void hideLoading() {
        // Hides whichever loading layer is visible and stops the spinner animation.
        if (mLoadingLL.getVisibility() == View.VISIBLE) {
            mLoadingLL.setVisibility(View.GONE);
        }
        if (mDisplayLoadingLl.getVisibility() == View.VISIBLE) {
            mDisplayLoadingLl.setVisibility(View.GONE);
            mDisplayLoadingIv.clearAnimation();
        }
    }

    protected void beforeGotoOtherPage(String pageTag) {
    }

    /**
     * These cloud states all go to `showNoRecord`, which first tries the card.
     */
    @Override
    public void showNoCloudAndBuy() {
        showNoRecord();
    }

    @Override
    public void showCloudDisabledWithShare() {
        showNoRecord();
    }

    @Override
    public void showCloudAboveDayCycle() {
        // Adds a message to the plot log only while nothing has been uploaded yet.
        if (!hasUpLoadPlotLog) {
            MessageCenterPlotLogger.get().Msg("已超出存储周期");
        }
    }

    @Override
    public void showCloudDisabledAndOpen() {

    }

    @Override
    public void showCloudLeftDayTips(String deviceID, int channel, int totalDay, boolean isFree) {

    }

    @Override
    public void showCloudCanMigration() {
        showNoRecord();
    }

    @Override
    public void showNoTFCard() {
        // TF status is logged as false for a missing card and true for a card error.
        handleNoTFCardOrTFCardError();
        mAlertMessageLogger.TFStatus(false);
    }

    @Override
    public void showTFCardError() {
        handleNoTFCardOrTFCardError();
        mAlertMessageLogger.TFStatus(true);
    }

    private void handleNoTFCardOrTFCardError() {
        // Without cloud support, the no-video tip appears only when there is no cover. With cloud
        // support, load-fail tips appear and the cloud presenter becomes active. Both paths record
        // and upload the plot log.
        hideLoading();
        mIsVideoPlaying = false;
        if (!mConfigPresenter.supportCloud()) {
            if (mThumbInfo == null) {
                showTipsView(getString(SrcStringManager.SRC_message_no_alarm_video)
                        , getString(SrcStringManager.SRC_message_View_playback_video));
            }
        } else {
            showLoadFailTips();
            mEventControlPresenter = mCloudEventControlPresenter;
        }
        String msg = "无录像";
        recordLogInfoAndUpload(false, false, msg);
    }

    @Override
    public void showNoTFCardWithCloud() {
        showNoRecord();
    }

    @Override
    public void showNoTFCardWithBuyCloud() {
        // Like the no-card path, but without switching presenters or showing load-fail tips; the
        // card is logged as absent.
        hideLoading();
        mIsVideoPlaying = false;
        if (mThumbInfo == null) {
            showTipsView(getString(SrcStringManager.SRC_message_no_alarm_video)
                    , getString(SrcStringManager.SRC_message_View_playback_video));
        }
        mAlertMessageLogger.TFStatus(false);
        recordLogInfoAndUpload(false, false, "无TF卡无云存");
    }

    @Override
    public void showUsingOtherCardError() {

    }

    @Override
    public void showNormalTFCardLayout() {
        mAlertMessageLogger.TFStatus(true);
    }

    @Override
    public void showNormalCloudLayout() {

    }

    // ======================= 提示区 =======================

    /**
     * 提示区显示：
     * 本地 已超出云存储周期或正在录像,请稍后播放（移动版点击重新加载）
     * 云存 上传中或上传失败
     *
     * 注意云存失败只可点击重新加载，加载不到按钮
     */
    @Override
    public void showNoRecord() {
        // Tips, loading and logging are handled here only when no card fallback was started; a
        // started fallback reports back through `showSearchResult`.
        if (!trySearchTFCardRecord()) {
            String msg;
            showLoadFailTips();
            hideLoading();
            mIsVideoPlaying = false;
            msg = "无录像";
            recordLogInfoAndUpload(false, false, msg);
        }
        if (needStopPlay()) {
            return;
        }
    }

    protected boolean needStopPlay() {
        return false;
    }

    /**
     * The first call uploads and later calls return at once, so the first reason recorded is the
     * one sent.
     */
    protected void recordLogInfoAndUpload(boolean tf, boolean cloud, String msg) {
        if (hasUpLoadPlotLog) {
            return;
        }
        MessageCenterPlotLogger.get().Msg(msg);
        MessageCenterPlotLogger.get().cardLoadStatus(tf);
        MessageCenterPlotLogger.get().cloudLoadStatus(cloud);
        mConfigPresenter.uploadANSPlayPlotLog();
        hasUpLoadPlotLog = true;
    }

    protected void showLoadFailTips() {
        // Example: handled 30 s ago gives 30000 < 60000, so a "still recording or uploading"
        // message with reload appears. After 90 s the no-video tip appears instead, only without a
        // cover; one-key-call and call-no-answer messages show call text with no button.
        boolean shouldPlaySearchTips = (System.currentTimeMillis() - (mMessageInfo.getHandledTime().time())) > PUSH_TIME_60_SECOND;
        if (shouldPlaySearchTips) {
            if (mThumbInfo == null) {
                if ("one_key_call".equals(mMessageInfo.getType())) {
                    showTipsView(getString(SrcStringManager.SRC_call_device_called), "");
                } else if ("call_no_answer".equals(mMessageInfo.getType())) {
                    showTipsView(getString(SrcStringManager.SRC_call_not_answered), "");
                } else {
                    showTipsView(getString(SrcStringManager.SRC_message_no_alarm_video)
                            , getString(SrcStringManager.SRC_message_View_playback_video));
                }
            }
        } else {
            //显示loadFail
            if (mConfigPresenter.supportCloud()) {
                if (mThumbInfo != null) {
                    showDisplayReloadTipsView(getString(SrcStringManager.SRC_Uploading_video_wait));
                } else {
                    showTipsView(getString(SrcStringManager.SRC_Uploading_video_wait)
                            , getString(SrcStringManager.SRC_me_cloudStore_reload));
                }
            } else {
                if (mThumbInfo != null) {
                    showDisplayReloadTipsView(getString(SrcStringManager.SRC_Recording_video_wait));
                } else {
                    showTipsView(getString(SrcStringManager.SRC_Recording_video_wait)
                            , getString(SrcStringManager.SRC_me_cloudStore_reload));
                }
            }
        }
    }


    /**
     * 云存未找到录像时，改为搜索TF卡录像
     *
     * @return 是否已开始搜索TF卡录像
     */
    protected boolean trySearchTFCardRecord() {
        // The card presenter is enabled first, so `isEnabled` reflects whether enabling worked.
        // Fallback happens only when no duration was found, the card presenter is enabled and
        // cloud was active. After switching, the active presenter is the card one, so a second
        // call returns false.
        mCommonEventControlPresenter.setEnabled(true, false);
        if (mPlayDurationInSec != 0 || !mCommonEventControlPresenter.isEnabled() || !mEventControlPresenter.equals(mCloudEventControlPresenter)) {
            return false;
        }
        mEventControlPresenter.setEnabled(false, false);
        mEventControlPresenter = mCommonEventControlPresenter;
        // Dormancy on the display cache is cleared before the card search starts.
        mConfigPresenter.getSelectDevice()
                .getDisplay()
                .getCache()
                .setDormancy(false);
        mEventControlPresenter
                .searchSameDayRecord(mAlarmTimeInMillis, true);
        return true;
    }

    @Override
    public void onSearchStart(int startCnt) {
        // Every search start shows loading.
        showLoading();
    }

    @Override
    public void hidePlayButton() {
        mPlayEndLL.setVisibility(View.GONE);
    }

    @Override
    public void showPlayButton() {

    }

    @Override
    public void showRecordSchedule(List<EventProperty> schedules, int schedulePos) {

    }

    @Override
    public void showSearchResult(boolean success, List<EventProperty> eventList, int searchCnt) {
        // A failed or empty search, or a result whose calculated duration is 0, goes to
        // `showNoRecord`, which may retry on the card.
        if (isFinishing()) {
            return;
        }
        if (!success || eventList == null || eventList.isEmpty()) {
            showNoRecord();
            return;
        }
        // The duration is set as a side effect; the return value is the start second.
        mPlayTimeInSec = calcPlayDurationAndPlayTime(eventList);
        if (mPlayDurationInSec == 0) {
            showNoRecord();
            return;
        }
        if (needStopPlay()) {
            return;
        }
        updateVideoDuration(mPlayDurationInSec);
        mProgressSb.setMax(mPlayDurationInSec);
        mProgressSbHide.setMax(mPlayDurationInSec);
        mDurationTv.setText(mill2Str(mPlayDurationInSec));
        sectionBeans.clear();
        // Example: duration 30 with the buy-cloud prompt gives sections [0, 9] and [9, 30] in two
        // colours; otherwise a single section covers 0 to the duration.
        if (HabitCache.isOpenCloudTipForViewFullVidel() && mConfigPresenter.shouldPromptBuyCloud() && mPlayDurationInSec > PLAY_TIME_NOT_BUY_CLOUD) {
            sectionBeans.add(new SectionBean(ContextCompat.getColor(this, R.color.common_utils_white_20_transparent), 0, PLAY_TIME_NOT_BUY_CLOUD - 1, false));
            sectionBeans.add(new SectionBean(ContextCompat.getColor(this, R.color.src_text_c63), PLAY_TIME_NOT_BUY_CLOUD - 1, mPlayDurationInSec, false));
        } else {
            sectionBeans.add(new SectionBean(ContextCompat.getColor(this, R.color.common_utils_white_20_transparent), 0, mPlayDurationInSec, false));
        }
        mProgressSb.setSectionBeans(sectionBeans);
        mEventControlPresenter.startPlay(mPlayTimeInSec);
    }

    /**
     * Reused and cleared on every search result before being handed to the segmented bar.
     */
    private final List<SectionBean> sectionBeans = new ArrayList<>();

    protected void updateVideoDuration(long duration) {

    }

    /**
     * 计算视频时长
     *
     * @param eventList
     * @return 播放时间
     */
    private int calcPlayDurationAndPlayTime(List<EventProperty> eventList) {
        // An event contains the alarm when start ≤ alarm second < end. For example, alarm 1000
        // lies in 990–1030, but alarm 1030 does not.
        int playTimeInSec = (int) (mAlarmTimeInMillis / 1000);
        mPlayDurationInSec = 0;
        EventProperty targetEvent = mEventControlPresenter.findEvent(playTimeInSec);
        boolean eventFound = targetEvent != null
                && targetEvent.getStartTime() <= playTimeInSec && playTimeInSec < targetEvent.getEndTime();

        return eventFound
                ? calcPlayDurationAndPlayTimeWhileFound(targetEvent, eventList, playTimeInSec)
                : calcPlayDurationAndPlayTimeWhileNotFound(targetEvent, eventList, playTimeInSec);
    }

    private int calcPlayDurationAndPlayTimeWhileFound(EventProperty targetEvent, List<EventProperty> eventList, int playTimeInSec) {
        // Starts with the time left from the alarm to the event end; for alarm 1000 in 990–1030
        // that is 30 s.
        mPlayDurationInSec = targetEvent.getEndTime() - playTimeInSec;

        //本地录像和云存最大时长不同
        int fullRecordMaxDuration = mEventControlPresenter.equals(mCommonEventControlPresenter)
                ? mConfigPresenter.getTFCardRecordMaxDuration()
                : mConfigPresenter.getCloudRecordMaxDuration();
        // Binocular devices have no cap.
        if (mConfigPresenter.getSelectDevice().isBinocularDevice()) {
            fullRecordMaxDuration = Integer.MAX_VALUE;
        }

        int consequentCnt = 1;
        EventProperty lastEvent = targetEvent;
        // Only card records are chained. List entries after `getIndex()` (used as a position in
        // `eventList`) are added while `Interval.isConsequent` reports them contiguous. On
        // reaching the cap, the duration becomes the card maximum and the alarm second is
        // returned.
        if (mEventControlPresenter.equals(mCommonEventControlPresenter)) {
            for (int i = targetEvent.getIndex() + 1; i < eventList.size(); i++) {
                EventProperty nextEvent = eventList.get(i);
                if (!Interval.isConsequent(lastEvent.getStartTime(), lastEvent.getEndTime()
                        , nextEvent.getStartTime(), nextEvent.getEndTime())) {
                    break;
                }
                consequentCnt++;
                mPlayDurationInSec += nextEvent.getDuration();
                if (mPlayDurationInSec >= fullRecordMaxDuration) {
                    mPlayDurationInSec = mConfigPresenter.getTFCardRecordMaxDuration();
                    return playTimeInSec;
                }
                lastEvent = nextEvent;
            }
        }
        // For a single event: if the remainder reaches the cap, play the cap from the alarm; if
        // the whole event fits, play it from its start; otherwise play the last cap seconds.
        // Example with cap 60: event 900–1030 and alarm 1000 give 60 s from 970. Chained results
        // keep the alarm second as start.
        if (consequentCnt == 1) {

            if (mPlayDurationInSec >= fullRecordMaxDuration) {
                mPlayDurationInSec = fullRecordMaxDuration;
            } else if (targetEvent.getDuration() <= fullRecordMaxDuration) {
                mPlayDurationInSec = targetEvent.getDuration();
                playTimeInSec = targetEvent.getStartTime();
            } else {
                mPlayDurationInSec = fullRecordMaxDuration;
                playTimeInSec = targetEvent.getEndTime() - fullRecordMaxDuration;
            }
        }
        return playTimeInSec;
    }

    private int calcPlayDurationAndPlayTimeWhileNotFound(EventProperty targetEvent, List<EventProperty> eventList, int playTimeInSec) {
        //本地录像和云存最大时长不同
        int fullRecordMaxDuration = mEventControlPresenter.equals(mCommonEventControlPresenter)
                ? mConfigPresenter.getTFCardRecordMaxDuration()
                : mConfigPresenter.getCloudRecordMaxDuration();
        if (mConfigPresenter.getSelectDevice().isBinocularDevice()) {
            fullRecordMaxDuration = Integer.MAX_VALUE;
        }

        // Starting at 0 means that with no target event, the first list entry is tested as the
        // preceding record.
        int previousIndex = 0;

        //根据开始时间(如果找到的录像开始时间和报警时间相差0-5秒，就播放该录像)
        if (targetEvent != null) {
            if (mEventControlPresenter.equals(mCloudEventControlPresenter)) {
                // The cloud presenter may substitute the found event, possibly with null.
                targetEvent = ((CloudEventControlPresenter) mEventControlPresenter).getModifyIndexEvent(targetEvent);
            }
            if (targetEvent != null) {
                // Example: alarm 1000 and an event starting at 1003 give |3| ≤ 5, so play from
                // 1003 for the shorter of its duration and the cap.
                if (Math.abs(targetEvent.getStartTime() - playTimeInSec) <= 5) {
                    //播放后一段录像
                    mPlayDurationInSec = Math.min(targetEvent.getDuration(), fullRecordMaxDuration);
                    playTimeInSec = targetEvent.getStartTime();
                }
                previousIndex = targetEvent.getIndex() - 1;
            }
        }

        //根据结束时间(如果前一个录像的结束时间和本次开始时间差0-5秒，就播放前一个录像)
        if (previousIndex >= 0 && eventList != null && previousIndex < eventList.size()) {
            EventProperty previousEvent = eventList.get(previousIndex);
            // Compared with `playTimeInSec`, which the previous step may already have moved to the
            // next event's start. Example: a record ending at 998 matches alarm 1000 and overrides
            // that choice. If neither check matches, the duration stays 0.
            if (Math.abs(previousEvent.getEndTime() - playTimeInSec) <= 5) {
                if (previousEvent.getDuration() <= fullRecordMaxDuration) {
                    mPlayDurationInSec = previousEvent.getDuration();
                    playTimeInSec = previousEvent.getStartTime();
                } else {
                    mPlayDurationInSec = fullRecordMaxDuration;
                    playTimeInSec = previousEvent.getEndTime() - fullRecordMaxDuration;
                }
            }
        }
        return playTimeInSec;
    }

    protected void playVideo(AlertMessageInfo messageInfo) {

        // Computed before the finishing check.
        mAlarmTimeInMillis = messageInfo.getHandledTime().time() + messageInfo.getHandledTime().getFormatTimezone().getRawOffset();
        boolean isFinishing = isFinishing();
        // After `goPlayback` sets `mIsFinished`, no new playback starts.
        if (isFinishing || mIsFinished) {
            return;
        }
        //重置开始记录时间
        MessageCenterPlotLogger.get().recordStartTime();
        //点击后重置
        resetPlayProgress();
        hideTipsView();
        hideDisplayReloadTipsView();
        hidePlayButton();
        // The duration is cleared so `trySearchTFCardRecord` can tell that nothing was found. Each
        // call restarts with the cloud presenter enabled; card fallback happens later in
        // `showNoRecord`.
        mPlayDurationInSec = 0;
        mCloudEventControlPresenter.setEnabled(true, true);
        mEventControlPresenter = mCloudEventControlPresenter;
        mEventControlPresenter.searchSameDayRecord(mAlarmTimeInMillis, true);
        mAlertMessageLogger.startLoad();
    }

    /**
     * 显示封面时的重新加载
     *
     * @param tip
     */
    protected void showDisplayReloadTipsView(final String... tip) {
        // Posted with `runOnUiThread`; when no tip is given, the previous text is kept.
        runOnUiThread(() -> {
            if (tip.length > 0) {
                mReloadTipsTv.setText(tip[0]);
            }
            mDisplayReLoadLl.setVisibility(View.VISIBLE);
        });
    }

    protected abstract void showTipsView(final String tips, final String... buttonTxt);

    protected void hideDisplayReloadTipsView() {
        mDisplayReLoadLl.setVisibility(View.GONE);
    }

    protected void hideTipsView() {
        mTipsLl.setVisibility(View.GONE);
    }

    @Override
    public void hideErrorPrompt() {

    }

    // ======================= 下载 =======================
    public void cancelDownload() {
        // Created once and reused. Confirm stops the download, releases the battery busy state and
        // finishes without calling the exit hook; cancel only dismisses.
        if (cancelDialog == null) {
            cancelDialog = new CommonTipDialog(BaseAlertMessageDisplayActivity.this);
            cancelDialog.setFixWidth(true);
            cancelDialog.setClickListener(new CommonTipDialog.ClickListener() {
                @Override
                public void confirm(View view) {
                    mConfigPresenter.stopDownloadRecord();
                    if (cancelDialog != null) {
                        cancelDialog.dismiss();
                    }
                    mConfigPresenter.handleBatteryBusyStatus(false);
                    BaseAlertMessageDisplayActivity.this.finish();
                }

                @Override
                public void cancel(View view) {
                    if (cancelDialog != null) {
                        cancelDialog.dismiss();
                    }
                }

                @Override
                public void dismiss(boolean isCancel) {

                }
            });
        }
        cancelDialog.show();
        // Content and button text are reapplied after every `show`.
        cancelDialog.mContentTv.setText(SrcStringManager.SRC_message_download_video_stop_exit_queue_sure);
        cancelDialog.mContentTv.setTextColor(getResources().getColor(R.color.src_text_c13));
        cancelDialog.mConfirmBtn.setText(getString(SrcStringManager.SRC_confirm));
        cancelDialog.mConfirmBtn.setTextColor(getResources().getColor(R.color.src_text_c18));
    }

    protected void showInputPasswordDialog() {
        // Created once and not cancelable; a reused dialog has its input cleared.
        if (mInputPasswordDialog == null) {
            mInputPasswordDialog = new X35CommonInputDialog(this);
            mInputPasswordDialog.show();
            mInputPasswordDialog.mTitleTv.setText(SrcStringManager.SRC_adddevice_Wireless_add_mode_wired_device_password);
            mInputPasswordDialog.setCanceledOnTouchOutside(false);
            mInputPasswordDialog.setCancelable(false);
            mInputPasswordDialog.setOnClickListener(new X35CommonInputDialog.OnClickListener() {
                @Override
                public void onComplete(String s) {
                    // Replies are ignored while finishing. A reply of type 17 closes the dialog,
                    // and the device list is refreshed only when its result is 1.
                    mListHelper.modifyServerPassword(BaseAlertMessageDisplayActivity.this.mConfigPresenter.getSelectDevice()
                            , s, 1, command -> {
                                if (BaseAlertMessageDisplayActivity.this.isFinishing()) {
                                    return;
                                }
                                if (command.type == 17) {
                                    mInputPasswordDialog.dismiss();
                                    if (command.result == 1) {
                                        // 密码修改成功后刷新列表
                                        refreshList();
                                    }
                                }
                            });
                }

                private void refreshList() {
                    DeviceListManager.getDefault().refresh(DeviceListManager.ID, new ListChangedCallback() {
                        @Override
                        public void onRefreshCompleted(int refreshType, boolean resultFromCache) {
                            // Only an ID refresh, the one requested above, registers the
                            // connect callback and reconnects on the message's channel.
                            if (refreshType == DeviceListManager.ID) {
                                // 密码修改成功后需要等待event 6的到来后连接设备
                                DeviceEventCallback eventCallback = new DeviceEventCallback() {
                                    @Override
                                    public void onConnectChanged(MonitorDevice device, int status, int channel) {
                                        super.onConnectChanged(device, status, channel);
                                        if (isFinishing())
                                            return;
                                        if (status == 6) {
                                            // `onPwdModifySuccess` runs on the UI thread.
                                            runOnUiThread(() -> onPwdModifySuccess());

                                        }
                                    }

                                    @Override
                                    public int onRegisterParamGet() {
                                        return 1;
                                    }
                                };
                                // The callback is registered before `connect`, so the status
                                // change caused by this connection on the message's channel is
                                // seen.
                                BaseAlertMessageDisplayActivity.this.mConfigPresenter.getSelectDevice().getDevice().registerEventCallback(eventCallback);
                                BaseAlertMessageDisplayActivity.this.mConfigPresenter.getSelectDevice().getDevice().connect(mMessageInfo.getChannel());
                            }
                        }
                    });
                }

                @Override
                public void onCancel() {
                    mInputPasswordDialog.dismiss();
                }
            });

        } else {
            mInputPasswordDialog.mInputEt.setText("");
        }
        if (!mInputPasswordDialog.isShowing()) {
            mInputPasswordDialog.show();
        }
    }

    protected abstract void onPwdModifySuccess();

    protected void showPlayErrorDialog(String title, String... items) {
        // A new dialog is built on each call, and the items are appended in the given order after
        // it is shown.
        X35PlayErrorDialog dialog = new X35PlayErrorDialog(BaseAlertMessageDisplayActivity.this);
        dialog.setFixWidth(true);
        dialog.show();
        dialog.setTitle(title);
        for (String item : items) {
            dialog.appendContent(item);
        }
    }

    @Override
    public void showNoMessageHelpTips(boolean alarmTypeClosed) {
        // A closed alarm type opens the enable-alarm dialog; otherwise a numbered help list is
        // shown.
        if (alarmTypeClosed) {
            showOpenAlarmDialog();
        } else {
            showPlayErrorDialog(getString(SrcStringManager.SRC_message_No_message_help),
                    getString(SrcStringManager.SRC_playback_check_following_questions),
                    "1." + getString(SrcStringManager.SRC_message_No_message_help_1),
                    "2." + getString(SrcStringManager.SRC_message_No_message_help_2),
                    "3." + getString(SrcStringManager.SRC_message_No_message_help_3));
        }
    }

    @Override
    public void showNoPlaybackPermission() {
        showToast(SrcStringManager.SRC_devicelist_no_permissions_view_playback);
    }

    private CommonTipDialog mOpenAlarmDialog;

    private void showOpenAlarmDialog() {
        // Created once and not cancelable; confirm opens settings with `needPush` false, and
        // cancel does nothing here.
        if (mOpenAlarmDialog == null) {
            mOpenAlarmDialog = new CommonTipDialog(this);
            mOpenAlarmDialog.setFixWidth(true);
            mOpenAlarmDialog.show();
            mOpenAlarmDialog.setCanceledOnTouchOutside(false);
            mOpenAlarmDialog.setCancelable(false);
            mOpenAlarmDialog.mContentTv.setText(SrcStringManager.SRC_message_device_turned_off_smart_alarm);
            mOpenAlarmDialog.mConfirmBtn.setText(SrcStringManager.SRC_service_map_Immediately_open);
            mOpenAlarmDialog.setClickListener(new CommonTipDialog.ClickListener() {
                @Override
                public void confirm(View view) {
                    goSetting(false);
                }

                @Override
                public void cancel(View view) {
                }

                @Override
                public void dismiss(boolean isCancel) {

                }
            });
        }
        if (!mOpenAlarmDialog.isShowing()) {
            mOpenAlarmDialog.show();
        }
    }

    // ======================= 播放窗口 =======================
    @Override
    public void show4FirstFrame(int usrIdx, int curPlayTime) {
        // The first frame goes to the subclass unless the activity is finishing.
        if (isFinishing()) {
            return;
        }
        onFirstFrame(usrIdx, curPlayTime);
    }

    protected abstract void onFirstFrame(int usrIdx, int curPlayTime);

    @Override
    public Size getScreenSize() {
        return null;
    }

    @Override
    public void onSeekSuccess(int posInSec) {

    }


    @Override
    public void showChannelDialog(View anchorView) {

    }

    @Override
    public void dismissChannelDialog() {
    }

    @Override
    public int getChannel() {
        return 0;
    }

    @Override
    public void showAspectDialog() {
    }

    @Override
    public void setDisplayAspect(float aspect) {
        if (mDisplay == null) {
            return;
        }
        // A relayout runs when `setViewAspect` reports a change, or on the first call while the
        // area height is still 0.
        if (mDisplay.setViewAspect(aspect) || mDisplayAreaHeight == 0) {
            mDisplay.requestLayout();
            updateDisplayRelativeLayout();
        }
    }

    @Override
    public void handleHideLastPlayBack() {

    }

    @Override
    public void onDownloadStart() {
        // Shows the download frame for the current orientation only; `showDownloadResult` hides
        // both frames.
        mIsDownloading = true;
        if (isLandscapeDisplay()) {
            mDownloadFlLand.setVisibility(View.VISIBLE);
        } else {
            mDownloadFl.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void showDownloadResult(final boolean downLoadSuccess) {
        // The flag is cleared first, so downloading is allowed again. The frames are hidden
        // through `runOnUiThread` behind a null guard.
        mIsDownloading = false;
        JAToast2.makeText(this, getString(downLoadSuccess
                ? SrcStringManager.SRC_playback_download_success
                : SrcStringManager.SRC_deviceSetting_Videobackup_download_failed), Toast.LENGTH_LONG).show();
        runOnUiThread(() -> {
            if (mDownloadFl == null || mDownloadFlLand == null) {
                return;
            }
            mDownloadFl.setVisibility(View.GONE);
            mDownloadFlLand.setVisibility(View.GONE);
        });
    }

    @Override
    public void showDownloadProgress(final int progress) {
        // Both rings show the same progress.
        runOnUiThread(() -> {
            mDownloadProgressCpb.setProgress(progress);
            mDownloadProgressCpbLand.setProgress(progress);
        });

    }

    @Override
    public void showBatteryInfo(String channelMode, int powerLevel, boolean chargeState) {

    }

    @Override
    public void showBatteryReconnectTips() {

    }

    /**
     * 显示播放完成界面，需要时显示购买云存提示
     *
     * @param isCompleteTips 是否显示购买云存提示
     */
    public void showPlayCompletedTipsView(boolean isCompleteTips) {
        // Nothing is shown if no tick has happened yet. Otherwise the buy-cloud tips appear, or
        // progress snaps to the full duration when it fell short; for example, stopping at 28 of
        // 30 shows 00:30.
        if (mPlayProgress != 0 && mPlayEndLL != null) {
            mPlayEndLL.setVisibility(View.VISIBLE);
            mReplayTv.setVisibility(View.VISIBLE);
            if (isCompleteTips) {
                mAlertMessageBuyCloudTipsLl.setVisibility(View.VISIBLE);
            } else {
                if (mProgressSb.getProgress() < mPlayDurationInSec) {
                    mProgressTv.setText(mill2Str(mPlayDurationInSec));
                    mProgressSb.setProgress(mPlayDurationInSec);
                    mProgressSbHide.setProgress(mPlayDurationInSec);
                }
            }
        }
    }

    @Override
    public boolean isPlayButtonShowing() {
        // Pause and completion both show this layer, so either one returns true.
        return mPlayEndLL.getVisibility() == View.VISIBLE;
    }

    // ======================= EventControlContact.IView =======================
    @Override
    public void showCaptureResult(final boolean success, final String savePath, boolean showPrompt) {
        if (isFinishing()) {
            return;
        }
        runOnUiThread(() -> {
            // The toast is optional. Dual-camera devices use the lens-linkage preview; otherwise
            // the single preview is hidden, given the path with a 16:9 ratio and shown again.
            if (showPrompt) {
                showToast(success
                        ? SrcStringManager.SRC_play_screenshot_success
                        : SrcStringManager.SRC_play_screenshot_fail);
            }
            if (success) {
                if (mConfigPresenter.getSelectDevice().isDualCameraDevice()) {
                    mDisplayScreenshotSnvDualCamera.setPath(savePath);
                    mDisplayScreenshotSnvDualCamera.setVisibility(View.VISIBLE);
                } else {
                    mDisplayScreenshotSnv.setVisibility(View.GONE);
                    mDisplayScreenshotSnv.setAlertMessagePage(true);
                    mDisplayScreenshotSnv.setPath(savePath, 16, 9, true);
                    mDisplayScreenshotSnv.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    @Override
    public void showThumbCaptureResult() {

    }

    @Override
    public void showRecordStatus(int duration) {
        // Created lazily. The int is formatted as milliseconds since the epoch in GMT, so 65000
        // shows as 00:01:05; the blinking dot then starts.
        if (mRecordOSDFormat == null) {
            mRecordOSDFormat = new SimpleDateFormat("HH:mm:ss", Locale.ENGLISH);
            mRecordOSDFormat.setTimeZone(TimeZone.getTimeZone("GMT"));
        }
        mDisplayFloatRecordStatusTv.setText(mRecordOSDFormat.format(duration));
        mDisplayFloatRecordStatusV.setVisibility(View.VISIBLE);
        mDisplayFloatRecordStatusLl.setVisibility(View.VISIBLE);
        mRecordingAnimator.start();
    }

    @Override
    public void hideRecordStatus() {
        // Both record checkboxes are unchecked as well, so the portrait and landscape buttons
        // match.
        if (mDisplayFloatRecordStatusLl != null) {
            mDisplayFloatRecordStatusLl.setVisibility(View.GONE);
            if(mRecordingAnimator.isRunning()){
                mRecordingAnimator.cancel();
            }
            mRecordCb.setChecked(false);
            mRecordLandCb.setChecked(false);
        }
    }

    @Override
    public void showPlayTime(long absTime) {
        if (isFinishing()) {
            return;
        }
        // Shows the value and then adds one, so the first call reads 00:00 and runs the disappear
        // task. Playback ends at the 10 s preview when the prompt applies, or when progress
        // reaches the duration; for duration 30 the call with progress 30 completes it. Otherwise
        // the trial countdown advances.
        mProgressSb.setProgress(mPlayProgress);
        mProgressSbHide.setProgress(mPlayProgress);
        mProgressTv.setText(mill2Str(mPlayProgress));
        if (mPlayProgress == 0) {
            TimeoutManager.getInstance().doTask(mDisappearTag);
        }
        //需要提示购买云存时只播放前10秒
        if ((HabitCache.isOpenCloudTipForViewFullVidel() && mConfigPresenter.shouldPromptBuyCloud() && mPlayProgress >= PLAY_TIME_NOT_BUY_CLOUD) || mPlayProgress >= mPlayDurationInSec) {
            showPlayCompleted(true);
        } else {
            updateOnTrialTips();
        }
        mPlayProgress++;
    }

    @Override
    public void showPlayCompleted(boolean showTips) {
        // Stops playback and sound, stops recording with a result toast, sets the replay status
        // and advances the trial countdown once more.
        playCompleteCnt++;
        mEventControlPresenter.stopPlay(true);
        mEventControlPresenter.enableSound(false, false);
        mIsVideoPlaying = false;
        showPlayCompletedTipsView(mPlayDurationInSec > PLAY_TIME_NOT_BUY_CLOUD && HabitCache.isOpenCloudTipForViewFullVidel() && mConfigPresenter.shouldPromptBuyCloud() && mPlayProgress >= PLAY_TIME_NOT_BUY_CLOUD);
        checkStopRecord(true);
        updatePlayStatus(AlertMessageInfo.PLAY_STATUS_REPLY);
        mProgressSbHide.setVisibility(View.GONE);
        updateOnTrialTips();
    }

    @Override
    public void showTFCardForceFormatTips(boolean shouldShow, boolean formatResult, boolean timeOut) {

    }

    @Override
    public void showPlayError(int errorCode, int channel) {
        // For codes -10, -150 and -140 without a cover, the no-video tip is shown; loading is
        // hidden for every code.
        if ((errorCode == -10 || errorCode == -150 || errorCode == -140) && mThumbInfo == null) {
            showTipsView(getString(SrcStringManager.SRC_message_no_alarm_video)
                    , getString(SrcStringManager.SRC_message_View_playback_video));
        }
        hideLoading();
    }

    @Override
    public void requestSDWritePermissions() {

    }

    @Override
    public void restart() {

    }

    @Override
    public void showRecordingResult(boolean success, long duration) {
        // The duration is divided by 1000 and split with `DateUtil`. Hours appear only when above
        // zero, minutes when minutes or hours are above zero, and seconds always. For example, 0
        // h, 2 min and 5 s give the completed text, the minutes text and "5" with the seconds
        // suffix.
        int duration_ms = (int) (duration / 1000);
        int sec = DateUtil.parseSecond(duration_ms);
        int min = DateUtil.parseMinute(duration_ms);
        int hour = DateUtil.parseHour(duration_ms);
        String s = getString(SrcStringManager.SRC_preview_record_completed);
        if (hour > 0) {
            s += String.format(getString(SrcStringManager.cloud_renewal_fee_hour), hour);
        }
        if (min > 0 || hour > 0) {
            s += String.format(getString(SrcStringManager.SRC_min), min);
        }
        s += sec + getString(SrcStringManager.SRC_deviceSetting_videoBackup_startTimeSS);

        showToast(s);
    }

    // ======================= 视频渲染 =======================
    @Override
    public boolean isLandscapeDisplay() {
        // Read from the current resource configuration, not from the requested orientation.
        return getResources().getConfiguration().orientation
                == Configuration.ORIENTATION_LANDSCAPE;
    }

    @Override
    public void onRenderInit(RenderPipe render) {
        // Only the first pipe is kept. Its surface callback marks the surface created and
        // configures the presenter, turns scaling off when the main view is the small window, and
        // enables the event presenter.
        if (mRenderPipe == null) {
            mRenderPipe = render;
            mRenderPipe.setSurfaceCallback((usrIdx, streamType) -> {
                mIsSurfaceCreated = true;
                mConfigPresenter.configAfterSurfaceCreate(mRenderPipe);
                if (!isGLSurfaceViewBigScreen()) {
                    mRenderPipe.enableScale(false);
                }
                mEventControlPresenter.setEnabled(true, true);
            });
            mRenderPipe.setOnRenderChangedListener(new OnRenderChangedListener() {
                @Override
                public void onPageChanged(int total, int current, int index, int usrIndex) {
                }

                @Override
                public void onSelectScreenChanged(boolean fromUser, int index, int usrIndex) {
                }

                @Override
                public void onSingleClicked(int total, int current, int index, int usrIndex) {
                    // A single tap on the main view informs the subclass and toggles the play
                    // info.
                    onDisplayAreaClicked();
                    togglePlayInfoView();
                }

                @Override
                public void onDoubleClicked(int total, int current, int index, int usrIndex) {

                }

                @Override
                public void onCustomScaleChange(float scale, boolean persist) {

                }

                @Override
                public void onCruiseStop() {

                }

                @Override
                public void onScroll(int direction) {

                }

                @Override
                public void onScaleZoomBack(float x, float y, float z) {

                }

                @Override
                public int getScene4PanoramaDoubleTap() {
                    return 0;
                }

                @Override
                public void onScreenVisibilityChanged(int changeType, int[] stickyScreens, int[] enabledScreens, int[] disabledScreens) {
                }

                @Override
                public void onFrameSizeChange(final int usrIndex) {
                }
            });
            // Runs after both listeners are attached.
            mConfigPresenter.configBeforeSurfaceCreate();
        }
    }

    protected abstract void onDisplayAreaClicked();

    public abstract void onDisplayAreaFloatClicked();

    /**
     * 点击显示区展示播放信息
     */
    protected abstract void togglePlayInfoView(boolean... forceShow);

    @Override
    public void onGLRenderHelperInit(GLRenderHelper render) {
        mGLRenderHelper = render;
        // The floating helpers lose scaling while the main view is big, so only the big window
        // zooms; `changeScaleEnabled` adjusts this on a swap.
        if (isGLSurfaceViewBigScreen()) {
            mGLRenderHelper.enableScale(false);
        }
        mGLRenderHelper.setOnRenderChangedListener(new OnRenderChangedListener() {
            @Override
            public void onPageChanged(int total, int current, int index, int usrIndex) {
            }

            @Override
            public void onSelectScreenChanged(boolean fromUser, int index, int usrIndex) {
            }

            @Override
            public void onSingleClicked(int total, int current, int index, int usrIndex) {
                onDisplayAreaFloatClicked();
            }

            @Override
            public void onDoubleClicked(int total, int current, int index, int usrIndex) {

            }

            @Override
            public void onCustomScaleChange(float scale, boolean persist) {

            }

            @Override
            public void onCruiseStop() {

            }

            @Override
            public void onScroll(int direction) {

            }

            @Override
            public void onScaleZoomBack(float x, float y, float z) {

            }

            @Override
            public int getScene4PanoramaDoubleTap() {
                return 0;
            }

            @Override
            public void onScreenVisibilityChanged(int changeType, int[] stickyScreens, int[] enabledScreens, int[] disabledScreens) {
            }

            @Override
            public void onFrameSizeChange(final int usrIndex) {
            }
        });
    }

    @Override
    public void onGLRenderHelperInit1(GLRenderHelper render) {
        mGLRenderHelper1 = render;
        if (isGLSurfaceViewBigScreen()) {
            mGLRenderHelper1.enableScale(false);
        }
        mGLRenderHelper1.setOnRenderChangedListener(new OnRenderChangedListener() {
            @Override
            public void onPageChanged(int total, int current, int index, int usrIndex) {
            }

            @Override
            public void onSelectScreenChanged(boolean fromUser, int index, int usrIndex) {
            }

            @Override
            public void onSingleClicked(int total, int current, int index, int usrIndex) {
                onDisplayAreaFloatClicked();
            }

            @Override
            public void onDoubleClicked(int total, int current, int index, int usrIndex) {

            }

            @Override
            public void onCustomScaleChange(float scale, boolean persist) {

            }

            @Override
            public void onCruiseStop() {

            }

            @Override
            public void onScroll(int direction) {

            }

            @Override
            public void onScaleZoomBack(float x, float y, float z) {

            }

            @Override
            public int getScene4PanoramaDoubleTap() {
                return 0;
            }

            @Override
            public void onScreenVisibilityChanged(int changeType, int[] stickyScreens, int[] enabledScreens, int[] disabledScreens) {
            }

            @Override
            public void onFrameSizeChange(final int usrIndex) {
            }
        });
    }

    @Override
    public GLSurfaceViewOrg getGLSurfaceView() {
        return mDisplay;
    }

    @Override
    public GLTextureView getGLTextureView() {
        // Returned only for dual-camera devices; all others get null.
        return mConfigPresenter.getSelectDevice().isDualCameraDevice() ? mDisplayViewFloat : null;
    }

    @Override
    public GLTextureView getGLTextureView1() {
        // Returned only for triple-camera devices.
        return mConfigPresenter.getSelectDevice().isTripleCameraDevice() ? mDisplayViewFloat1 : null;
    }

    public void changeScaleEnabled(boolean surfaceViewEnable, boolean textureViewEnable) {
        if (mRenderPipe != null) {
            mRenderPipe.enableScale(surfaceViewEnable);
        }
        if (mGLRenderHelper != null) {
            mGLRenderHelper.enableScale(textureViewEnable);
        }
        if (mGLRenderHelper1 != null) {
            mGLRenderHelper1.enableScale(textureViewEnable);
        }
    }

    @Override
    public boolean isSurfaceCreated() {
        return mIsSurfaceCreated;
    }

    @Override
    public DisplayLogCollector getLogger() {
        return mLogger;
    }

    @Override
    public void showTitle(String title) {
        if (mTitleTv != null) {
            mTitleTv.setText(title);
        }
    }

    @Override
    public void showSettingEntry(boolean show) {
        if (mTitleSettingsIv != null) {
            mTitleSettingsIv.setVisibility(show ? View.VISIBLE : View.GONE);
        }
    }


    public boolean isGLSurfaceViewBigScreen() {
        // Relies on the layout nesting: the main view is big when the width of its grandparent
        // `FrameLayout` is `MATCH_PARENT`.
        return ((FrameLayout) (getGLSurfaceView().getParent().getParent())).getLayoutParams().width == ViewGroup.LayoutParams.MATCH_PARENT;
    }

    public void changePipViewLayoutParams(FrameLayout bigLayout, FrameLayout smallLayout, boolean upDown) {
        // When `upDown` is false, as for binocular devices, drawing order, scaling and borders
        // follow which layout is big; otherwise only the sizes change.
        if (!upDown) {
            boolean isBigLayoutDisplay = false;
            if (bigLayout == mDisplayFl) {
                isBigLayoutDisplay = true;
            }
            mRootFl.setShouldChangeOrder(!isBigLayoutDisplay);
            changeScaleEnabled(isBigLayoutDisplay, !isBigLayoutDisplay);
            showBorder(!isBigLayoutDisplay, mContainerMcv);
            showBorder(isBigLayoutDisplay, mFloatMcv);
        }

        FrameLayout.LayoutParams mDisplayLp = (FrameLayout.LayoutParams) bigLayout.getLayoutParams();
        // Big layout: full width, a 20dp top margin in portrait, and either the area height or the
        // full parent height.
        mDisplayLp.setMargins(0, isLandscapeDisplay() ? 0 : (int) DisplayUtil.dip2px(BaseAlertMessageDisplayActivity.this, 20), 0, 0);
        mDisplayLp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        mDisplayLp.height = isLandscapeDisplay() ? ViewGroup.LayoutParams.MATCH_PARENT : mDisplayAreaHeight;
        bigLayout.setLayoutParams(mDisplayLp);

        FrameLayout.LayoutParams mDisplayViewFloatLp = (FrameLayout.LayoutParams) smallLayout.getLayoutParams();
        // Small layout: 102×57dp in portrait, 180×104dp in landscape, aligned to the end with a
        // 15dp right margin and a 15dp top margin in landscape.
        mDisplayViewFloatLp.width = (int) DisplayUtil.dip2px(BaseAlertMessageDisplayActivity.this, isLandscapeDisplay() ? 180 : 102);
        mDisplayViewFloatLp.height = (int) DisplayUtil.dip2px(BaseAlertMessageDisplayActivity.this, isLandscapeDisplay() ? 104 : 57);
        mDisplayViewFloatLp.gravity = Gravity.END;
        mDisplayViewFloatLp.topMargin = isLandscapeDisplay() ? (int) DisplayUtil.dip2px(BaseAlertMessageDisplayActivity.this, 15) : 0;
        mDisplayViewFloatLp.rightMargin = (int) DisplayUtil.dip2px(BaseAlertMessageDisplayActivity.this, 15);
        smallLayout.setLayoutParams(mDisplayViewFloatLp);
    }

    public void changeOrientationPipViewLayoutParams() {
        if (isGLSurfaceViewBigScreen()) {
            // Binocular devices pass `upDown` false.
            changePipViewLayoutParams(mDisplayFl, mDisplayAreaFlFloat, !mConfigPresenter.getSelectDevice().isBinocularDevice());
        } else {
            changePipViewLayoutParams(mDisplayAreaFlFloat, mDisplayFl, !mConfigPresenter.getSelectDevice().isBinocularDevice());
        }
    }

    public void showBorder(boolean enable, MaterialCardView container) {
        // A 1dp stroke with a 5dp corner radius marks a window; zero for both removes the mark.
        container.setStrokeWidth(enable ? (int) DisplayUtil.dip2px(this, 1) : 0);
        container.setRadius(enable ? (int) DisplayUtil.dip2px(this, 5) : 0);
    }

    @Override
    protected void onDestroy() {
        // The listeners call back into this activity, so they are cleared before
        // `super.onDestroy`.
        if (mRenderPipe != null) {
            mRenderPipe.setOnRenderChangedListener(null);
        }
        if (mGLRenderHelper != null) {
            mGLRenderHelper.setOnRenderChangedListener(null);
        }
        if (mGLRenderHelper1 != null) {
            mGLRenderHelper1.setOnRenderChangedListener(null);
        }
        super.onDestroy();
    }

    @Override
    public void showIOTOnTrialTips(DeviceWrapper device, int tipsType, String debugInfo) {
        // Created lazily and anchored to the display; tapping the popup opens recharge with tag 1.
        if (trialTipsTarget == null) {
            trialTipsTarget = new IOT4GTrailTimeTipsPopupWindow(this, mDisplay);
            trialTipsTarget.setLayoutClickListener(v -> goIOTStoreRecharge(1));
        }
        trialTipsTarget.setDeviceWrapper(device);
        if (trialTimeTipsOffset == 0) {
            //提示框位于播放区底部往上30dp
            trialTimeTipsOffset = mTitleFl.getHeight() + mDisplay.getHeight() - ((int) DisplayUtil.dip2px(this, 30));
        }
        // The countdown popup is shown only if not already visible; the countdown resumes on every
        // call, and a local broadcast carries the uid when a device is given.
        if (!trialTipsTarget.isShow()) {
            trialTipsTarget.showWithCount(trialTimeTipsOffset, mConfigPresenter.getIOTOnTrialPlayOnce());
            trialTipsTarget.updateInfo(debugInfo);
        }
        trialTipsTarget.resumeCount();
        if (trialTipsTarget != null) {
            Intent intent = new Intent("on_trial_times_change");
            if (device != null) {
                intent.putExtra("uid_key", device.getUID());
            }
            LocalBroadcastManager.getInstance(getApplicationContext())
                    .sendBroadcast(intent);
        }
    }


    /**
     * 倒计时播放计算
     */
    protected void updateOnTrialTips() {
        // Called on every play tick and on completion.
        if (trialTipsTarget != null) {
            if (trialTipsTarget.count()) { //count结束，调用此方法更新ui
                handleTrialTimeout();
            }
        }
    }

    protected void handleTrialTimeout() {
        // Stops recording without a toast and pauses. With no days left, the popup closes and the
        // button offers package purchase with tag -1.
        checkStopRecord(false);
        mEventControlPresenter.pausePlay();
        int availableDays = mConfigPresenter.getIOTOnTrialCanUseTime();
        if (availableDays <= 0) {
            if (trialTipsTarget != null && trialTipsTarget.isShow()) {
                trialTipsTarget.dismissImmediately();
            }
            //试用次数耗尽时提示购买套餐
            mOnTrialTimeOutTipsTitle.setText(SrcStringManager.SRC_devicelist_number_trial_been_exhausted);
            mOnTrialTimeOutTipsBtn.setText(SrcStringManager.SRC_preview_Purchase_Package);
            mOnTrialTimeOutTipsBtn.setOnClickListener(v -> goIOTStoreRecharge(-1));
        } else {
            mOnTrialTimeOutTipsTitle.setText(getString(SrcStringManager.SRC_preview_trial_playback_over, availableDays + ""));
            mOnTrialTimeOutTipsBtn.setText(SrcStringManager.SRC_palyback_keep_playing);
            // If the countdown timed out, the continue button replays from the start and resets
            // the counter; otherwise it resumes from the clip's start second.
            mOnTrialTimeOutTipsBtn.setOnClickListener(v -> {
                if (trialTipsTarget != null && trialTipsTarget.hasTimeOut()) {
                    onReplayClicked();
                    hasSendOnTrialDecrement = false;
                    trialTipsTarget.resetCountWithMax(mConfigPresenter.getIOTOnTrialPlayOnce());
                } else {
                    mEventControlPresenter.startPlay(mPlayTimeInSec);
                }
                mOnTrialTimeOutTipsLayout.setVisibility(View.GONE);
            });
        }

        // The empty listener consumes taps, so they do not reach the display below the layer.
        mOnTrialTimeOutTipsLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });
        mOnTrialTimeOutTipsLayout.setVisibility(View.VISIBLE);
        mPlayEndLL.setVisibility(View.GONE);

        // The replay status is set only when the countdown has actually timed out.
        if (trialTipsTarget != null && trialTipsTarget.hasTimeOut()) {
            updatePlayStatus(AlertMessageInfo.PLAY_STATUS_REPLY);
        }
    }

    protected void goCloudStoreWithTag(String page_tag) {
        mConfigPresenter.goCloudStore(page_tag);
    }

    protected void goIOTStoreRecharge(int tag) {
        // A null bundle does nothing. The style check comes first, then the "from" value: 24 opens
        // the store page. For 22, a uid with an empty recharge link opens the store page and
        // anything else opens the official-account page. Any other value opens the 4G card
        // manager.
        Bundle bundle = mConfigPresenter.handleIOTRecharge();
        if (bundle != null) {
            int mRechargeType = bundle.getInt("from");
            if (JAODMManager.mJAODMManager.getJaMe().isLieJuStyle()) {
                startActivity(new Intent(this, X35DevSetting4gCardManagerActivity.class).putExtras(bundle));
            } else {
                if (mRechargeType == 24) {
                    RouterUtil.build("/ModuleMain/CloudStoreActivity03").with(bundle).navigation(this);
                } else if (mRechargeType == 22) {
                    String uid = bundle.getString("uid_key");
                    String rechargeUrl = bundle.getString("recharge_url");
                    //充值链接为空时进入原生充值界面
                    if (uid != null && TextUtils.isEmpty(rechargeUrl)) {
                        RouterUtil.build("/ModuleMain/CloudStoreActivity03").with(bundle).navigation(this);
                    } else {
                        startActivity(new Intent(this, OfficialAccountRechargeActivity.class).putExtras(bundle));
                    }
                } else {
                    //原生4G
                    startActivity(new Intent(this, X35DevSetting4gCardManagerActivity.class).putExtras(bundle));
                }
            }
        }
    }


    @Override
    public void hideIOTOnTrialTips(DeviceWrapper device, int tipsType, boolean reset) {
        // The finishing check runs before posting; the popup is acted on only while it is showing.
        final boolean finishing = isFinishing();
        if (finishing) {
            return;
        }
        runOnUiThread(() -> {
            if (trialTipsTarget != null) {
                if (trialTipsTarget.isShow()) {
                    trialTipsTarget.dismissImmediately();
                    trialTipsTarget.resetCountWithMax(mConfigPresenter.getIOTOnTrialPlayOnce());
                    mOnTrialTimeOutTipsLayout.setVisibility(View.GONE);
                }
            }
        });
    }

    @Override
    public final void openMiniProgram(LTEAPI lteapi, Bundle data) {
        // The callback is set before opening. On failure it prefers the official-account page when
        // that link is set, then the store page when the recharge link is set, and otherwise does
        // nothing.
        WeChatMiniProgramUtil.getInstance().setCallback(new WeChatMiniProgramUtil.Callback() {
            @Override
            public void onFailed() {
                String url = lteapi.getRechargeUrl();
                if (!TextUtils.isEmpty(lteapi.getOfficialAccountRechargeUrl())) {
                    startActivity(new Intent(BaseAlertMessageDisplayActivity.this, OfficialAccountRechargeActivity.class).putExtras(data));
                } else if (!TextUtils.isEmpty(url)) {
                    RouterUtil.build("/ModuleMain/CloudStoreActivity03").with(data).navigation(BaseAlertMessageDisplayActivity.this);
                }
            }
        });
        WeChatMiniProgramUtil.getInstance().openMini(this, lteapi.getRechargeMiniProgram().getConfig().getId(), lteapi.getRechargeMiniProgram().getConfig().getPath());
    }
    

    protected abstract void updatePlayStatus(int playStatus);

    protected void checkStopRecord(boolean showResult) {
        // Recording is stopped when `checkRecording(null)` returns false; on multi-channel
        // devices, scrolling on the render pipe is also turned off.
        if (!mEventControlPresenter.checkRecording(null)) {
            mEventControlPresenter.stopRecord(showResult);
            if (mConfigPresenter.getSelectDevice().getChannelCount() > 1) {
                // 多通道时关闭画面滑动
                mRenderPipe.enableScroll(false);
            }
        }
    }

    @Override
    public void reconnectedAutoPlay() {
        // Resumes from the start second plus the played seconds, for example start 970 and
        // progress 12 give 982. The hide animation and disappear task are cancelled first.
        showLoading();
        mLoadVideoSuccess = false;
        mProgressSbHide.setVisibility(View.GONE);
        cancelAlphaAnimator();
        TimeoutManager.getInstance().cancelTask(mDisappearTag);
        mEventControlPresenter.startPlay(mPlayTimeInSec + mPlayProgress);
    }

    // ======================= 工具类 =======================

    protected String mill2Str(int sec) {
        // Turns seconds into mm:ss with minutes unbounded: 125 gives "02:05" and 3600 gives
        // "60:00". `initData` must have run first so the format exists.
        int minute = sec / 60;
        int second = sec % 60;
        return mFormat.format(minute) + ":" + mFormat.format(second);
    }

    protected void cancelAlphaAnimator() {
        if (mPlayDisappearAnimation != null && mPlayDisappearAnimation.isRunning()) {
            mPlayDisappearAnimation.cancel();
        }
    }

    protected ObjectAnimator getHideAnimator(final View... views) {
        // A 500 ms fade from 1 to 0, where the update listener applies each animated value to
        // every view.
        ObjectAnimator anim = ObjectAnimator.ofFloat(views, "alpha", 1f, 0f);
        anim.setDuration(500);
        anim.addUpdateListener(animation -> {
            for (View view : views) {
                view.setAlpha((float) animation.getAnimatedValue());
            }
        });
        anim.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // At the end the views become GONE and their alpha returns to 1, so the next show
                // is opaque; while playing, the thin progress bar replaces the hidden controls.
                super.onAnimationEnd(animation);
                for (View view : views) {
                    view.setVisibility(View.GONE);
                    view.setAlpha(1f);
                }
                if (mIsVideoPlaying && mProgressSbHide != null) {
                    mProgressSbHide.setVisibility(View.VISIBLE);
                }
            }
        });
        return anim;
    }


}
