/*
 * Base class for splash-screen ads: it gates loading and showing through a CommonSplashRule, shows
 * a full-screen loading overlay until the ad is ready, and enforces a 6-second load timeout.
 * Subclasses drive the lifecycle by calling load(), then uploadStartRequestLog() and
 * performPreLoad() when the request starts, then uploadAdFillLog() or uploadAdLoadFailLog(), and
 * finally the perform* methods as the ad is shown, clicked or dismissed. Each event is reported
 * through up to two channels: the four SimpleADEventLogCollector loggers built in onCreate and the
 * mADLogCollector record. The mADLogCollector record is replaced by a fresh ADLogger after each
 * upload. No logs are uploaded and no other ads are preloaded when HabitCache reports a first
 * install.
 */
package com.dalvafen.modulelogin.ad.placement.splash;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.dalvafen.bussiness.ad.ADService;
import com.dalvafen.bussiness.ad.ADTYPE;
import com.dalvafen.bussiness.ad.IAD;
import com.dalvafen.bussiness.ad.IADPlatform;
import com.dalvafen.bussiness.ad.SimpleSplashAdListener;
import com.dalvafen.http.log.ans.ADClickLogger;
import com.dalvafen.http.log.ans.ADFillLogger;
import com.dalvafen.http.log.ans.ADLoadLogger;
import com.dalvafen.http.log.ans.ADShowLogger;
import com.dalvafen.http.log.ans.SimpleADEventLogCollector;
import com.dalvafen.http.log.collector.ADLogger;
import com.dalvafen.http.utils.PackageListHelper;
import com.dalvafen.modulelogin.R;
import com.dalvafen.modulelogin.ad.placement.BaseAD;
import com.dalvafen.modulelogin.ad.rule.CommonSplashRule;
import com.bravora.commonutils.cache.GlobalCache;
import com.bravora.commonutils.cache.HabitCache;
import com.bravora.commonutils.log.JALog;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

public abstract class CommonBaseSplashAd extends BaseAD {

    public static final String BUNDLE_KEY_HOT_SPLASH = "hot_splash";
    /**
     * Delay in milliseconds passed to Handler.postDelayed; an ad that is not ready by then is
     * failed and destroyed.
     */
    public static final int MAX_LOAD_DURATION = 6000;
    /**
     * Returned by getPosition(), which also tags every ADLogger that createLogger() builds.
     */
    public static final int AD_POSITION_SPLASH = 0;
    private static final String TAG = "CommonBaseSplashAd";

    // 是否能进入下一步
    private boolean canJumpToNextStep = false;
    private static final String PLACEMENT_NAME = "开屏";
    /**
     * Set by uploadStartRequestLog() and copied into each new ADLogger, so every record of one
     * request shares the same id.
     */
    private String mRequestId;


    /**
     * @return 广告的展示位置
     */
    @Override
    protected int getPosition() {
        return AD_POSITION_SPLASH;
    }

    private long mResultTime;
    protected boolean mIsCache;
    /**
     * Ensures only the first click after a load or show is uploaded; load(), uploadAdShowLog() and
     * performShown() reset it.
     */
    private boolean mSingleClickUploaded;
    // 广告是不是已经开始加载了
    protected boolean isLoading = false;
    /**
     * Read from the saved Bundle in onCreate; when false (a cold start), performPreLoad preloads a
     * native ad and performShown calls PackageListHelper.report().
     */
    protected boolean mHotStart;
    protected View mHotStartRootView;
    protected ViewGroup mHotStartContainerLayout;

    // 非首次安装时才上报日志和预加载广告
    private final boolean mCanUpload;

    public CommonBaseSplashAd(Context context, IADPlatform platform) {
        this(context, platform, false, true);
    }

    public CommonBaseSplashAd(Context context, IADPlatform platform, boolean isUploadAliYunLog, boolean isUploadJGLog) {
        super(context, platform);
        mRule = new CommonSplashRule(this);
        // Fixed at construction, so a first-install session never uploads logs or preloads ads for
        // the life of this object.
        mCanUpload = !HabitCache.isFirstInstall();
        this.isUploadJGLog = isUploadJGLog;
        this.isUploadAliYunLog = isUploadAliYunLog;

    }

    private boolean isUploadAliYunLog = false;

    private boolean isUploadJGLog = true;

    protected TimeoutCheckingRunnable timeoutCheckingRunnable;

    protected ADLoadLogger mAdLoadLogger;
    protected ADFillLogger mADFillLogger;
    protected ADClickLogger mADClickLogger;
    protected ADShowLogger mADShowLogger;
    /**
     * Set to true by performShown() and cleared by destroy(); initHotContainerView refuses to add
     * the overlay while it is true.
     */
    protected AtomicBoolean mSplashAdIsLoadingOrShowing = new AtomicBoolean(false);

    public boolean isSplashAdIsShowing() {
        return mSplashAdIsLoadingOrShowing.get();
    }

    @Override
    public void onCreate(Context context, Bundle savedInstanceState) {
        // The bundle flag falls back to false, and the overlay is added only when the ad is not
        // already ready, so a ready ad is never covered by the loading screen.
        JALog.i("Ad_Common", "onCreate the ad is " + isAdReady());
        super.onCreate(context, savedInstanceState);
        if (savedInstanceState != null) {
            mHotStart = savedInstanceState.getBoolean(BUNDLE_KEY_HOT_SPLASH, false);
        } else {
            mHotStart = false;
        }
        // 广告未就绪时先显示加载中的容器
        if (!isAdReady()) {
            initHotContainerView(context);
        }
        initJGLog();
    }

    /**
     * Builds the four loggers and stamps each with the same placement, request and aggregation
     * ids. The loggers must exist before any upload method runs, because those methods dereference
     * them without a null check.
     */
    private void initJGLog() {
        mAdLoadLogger = new ADLoadLogger();
        initJGLogCommonParams(mAdLoadLogger);
        mADFillLogger = new ADFillLogger();
        initJGLogCommonParams(mADFillLogger);
        mADClickLogger = new ADClickLogger();
        initJGLogCommonParams(mADClickLogger);
        mADShowLogger = new ADShowLogger();
        initJGLogCommonParams(mADShowLogger);
    }

    /**
     * Returns early if the overlay already exists, so repeated calls do not stack views. The
     * context must be an Activity, because the overlay is added with addContentView as a full-size
     * layer over the current content. The loading text is shown in Chinese when the locale
     * language contains "zh", otherwise in English. The ad-free view is hidden and the container's
     * click listener is cleared while loading.
     */
    protected void initHotContainerView(Context context) {
        JALog.i("Ad_Common", "initHotContainerView");
        if (mHotStartRootView != null) {
            return;
        }
        if (mSplashAdIsLoadingOrShowing.get()) return;
        mHotStartRootView = LayoutInflater.from(context).inflate(getHotContainerLayoutId(), null);
        mHotStartRootView.setBackgroundResource(getBackGroundId());
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        ((Activity) getContext()).addContentView(mHotStartRootView, lp);
        mHotStartContainerLayout = mHotStartRootView.findViewById(R.id.ad_container);
        View loadingLl = mHotStartRootView
                .findViewById(R.id.splash_loading_ll);
        TextView loadingTv = mHotStartRootView
                .findViewById(R.id.splash_loading_tv);
        if (loadingLl != null) {
            loadingLl.setVisibility(View.VISIBLE);
        }
        if (loadingTv != null) {
            boolean isChineseLang = getContext().getResources().getConfiguration().locale.getLanguage().contains("zh");
            loadingTv.setText(isChineseLang ? "正在加载，请耐心等待" : "Loading, please be patient and wait");
        }
        View freeTv = mHotStartRootView.findViewById(R.id.ad_free_tv);
        if (freeTv != null) {
            freeTv.setVisibility(View.GONE);
        }
        if (mHotStartContainerLayout != null) {
            mHotStartContainerLayout.setOnClickListener(null);
        }
    }

    protected int getHotContainerLayoutId() {
        return R.layout.activity_topon;
    }

    protected int getBackGroundId() {
        return R.drawable.splash_windows_background;
    }

    @Override
    public void destroy() {
        // Clearing the showing flag first lets a later initHotContainerView add the overlay again.
        // The listener is dropped so that no further callbacks reach the caller.
        JALog.i("Ad_Common", "CommonBaseSplashAd destory");
        setAdIsLoading(false);
        removeHotStartRootView();
        mListener = null;
    }

    /**
     * Hides the overlay, detaches it from its parent when it has one, and forgets it. Any
     * exception raised during removal is logged rather than thrown.
     */
    private void removeHotStartRootView() {
        try {
            if (mHotStartRootView != null) {
                mHotStartRootView.setVisibility(View.GONE);
                ViewGroup viewGroup = (ViewGroup) mHotStartRootView.getParent();
                if (viewGroup != null) {
                    viewGroup.removeView(mHotStartRootView);
                }
            }
            mHotStartRootView = null;
        } catch (Exception e) {
            JALog.e("Ad_Common", e);
        }
    }

    @Override
    public boolean isLoading() {
        return super.isLoading();
    }

    @Override
    protected int getAdTypeLog() {
        return IADPlatform.AdType.SPLASH.getAdType();
    }

    /**
     * @return 广告类型：开屏/插屏/激励视频
     */
    @Override
    public ADTYPE getAdType() {
        return ADTYPE.SPLASH;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
    }

    @Override
    public void onDestroy() {
        mListener = null;
    }

    /**
     * The first onResume only arms the flag. A later onResume with no onStop in between, such as
     * returning from a dialog or a click-through that paused without stopping, dismisses the
     * splash. After onStop, the next resume just re-arms the flag.
     */
    @Override
    public void onResume() {
        if (canJumpToNextStep) {
            tryToGoNextStep();
        }
        canJumpToNextStep = true;
    }

    @Override
    public void onPause() {
    }

    @Override
    public void onStop() {
        canJumpToNextStep = false;
    }

    /**
     * Moving on is implemented as a dismissal with callback, so the listener's onAdDismissed is
     * what actually advances the caller.
     */
    protected final void tryToGoNextStep() {
        JALog.i("Ad_Common", "try to go next step");
        performDismiss(true);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions,
                                           int[] grantResults) {
    }

    private boolean mLoadedNativeAD;

    /**
     * Runs at most once per instance, and only when uploads are allowed. The flag is set before
     * obtaining the ad, so a null result from ADService is not retried.
     */
    private void preloadNativeAd() {

        if (!mCanUpload) {
            return;
        }
        if (mLoadedNativeAD) {
            return;
        }
        mLoadedNativeAD = true;
        IAD nativeAd = ADService.obtain(getContext(), ADTYPE.NATIVE);
        if (nativeAd != null) {
            nativeAd.load();
        }
    }

    private boolean mLoadedInterstitialAD;

    protected long getRequestTime() {
        return mRequestTime;
    }

    /**
     * Also runs at most once per instance. When ADService has no interstitial to give, it falls
     * back to preloading a native ad instead.
     */
    private void preloadInterstitialAd() {
        if (!mCanUpload) {
            return;
        }

        if (mLoadedInterstitialAD) {
            return;
        }
        mLoadedInterstitialAD = true;
        IAD interstitialAD = ADService.obtain(getContext(), ADTYPE.INTERSTITIAL);
        if (interstitialAD != null) {
            interstitialAD.onCreate(getContext(), null);
            interstitialAD.load();
        } else {
            preloadNativeAd();
        }
    }

    /**
     * Final, so the rule check cannot be skipped by a subclass. A rule denial reports onAdFailed
     * and returns false without consulting the superclass.
     */
    @Override
    public final boolean allowLoad() {
        if (!mRule.allow()) {
            JALog.d("Ad_Common", "【 开屏不允许加载 】");
            if (mListener != null) {
                mListener.onAdFailed(false, "不允许加载");
            }
            return false;
        }
        return super.allowLoad();
    }

    @Override
    public void load() {
        mSingleClickUploaded = false;
        delayAndCheckTimeout();
    }

    /**
     * Mirrors allowLoad for showing: the rule is checked first and the listener is told of the
     * refusal.
     */
    @Override
    public final boolean allowShow() {
        if (!mRule.allowShow()) {
            if (mListener != null) {
                mListener.onAdFailed(false, "不允许展示");
            }
            return false;
        }
        return super.allowShow();
    }

    /**
     * Any pending timeout is removed before a new one is posted, so calling load() twice restarts
     * the 6-second window rather than firing twice.
     */
    private void delayAndCheckTimeout() {
        if (timeoutCheckingRunnable != null) {
            getHandler().removeCallbacks(timeoutCheckingRunnable);
        }
        timeoutCheckingRunnable = new TimeoutCheckingRunnable(this);
        JALog.i("Ad_Common", "delayAndCheckTimeout");
        getHandler().postDelayed(timeoutCheckingRunnable, MAX_LOAD_DURATION);
    }

    /**
     * Called from performLoaded and performShown so that a successful ad is not later failed and
     * destroyed by the timeout.
     */
    protected void cancelDelayCheckTimeout() {
        getHandler().removeCallbacks(timeoutCheckingRunnable);
        timeoutCheckingRunnable = null;
    }


    /**
     * Uploads a timeout error only through the collector channel, then starts a fresh record for
     * later events.
     */
    public void uploadAdTimeOutLog() {
        JALog.i("Ad_Common", "runabele uploadAdTimeOutLog");
        if (!mCanUpload) {
            return;
        }
        if (isUploadAliYunLog) {
            mADLogCollector.error(false, "[ 广告超时 ]");
            mADLogCollector.upload();
            createLogger();
        }
    }

    /**
     * Builds a new record for the current request id, ad type and platform, with area 0. It
     * replaces the old record after each upload, so events are not merged into an already-sent
     * record.
     */
    private void createLogger() {
        mADLogCollector = new ADLogger(getPosition());
        mADLogCollector.adId(mRequestId);
        mADLogCollector.adType(getAdTypeLog());
        mADLogCollector.type(mPlatform.getLogTye());
        mADLogCollector.Area(0);
    }

    private long mRequestTime;

    /**
     * 开始请求广告时调用，记录请求时间并上报请求日志
     */
    protected void uploadStartRequestLog() {
        // Records the request start time, against which the fill, fail and show durations are
        // measured. It also assigns a new request id and clears isLoading, so performPreLoad must
        // run afterwards to arm the fill and fail logs.
        JALog.i("Ad_Common", "uploadStartRequestLog");
        mRequestTime = System.currentTimeMillis();

        mRequestId = requestId();
        isLoading = false;
        if (!mCanUpload) {
            return;
        }

        //广告加载
        if (isUploadJGLog) {
            // Load duration is measured from app start. For example, a start time of 10000 and a
            // current time of 12500 gives 2500. A start time that is zero or negative gives 0.
            long startTime = GlobalCache.getADSetting().getStartAppTime();
            if (startTime > 0) {
                mAdLoadLogger.setDuration(System.currentTimeMillis() - startTime);
            } else {
                mAdLoadLogger.setDuration(0);
            }
            mAdLoadLogger.upload();
        }

        if (isUploadAliYunLog) {
            // The record is recreated before startLoad so it carries the request id assigned just
            // above.
            createLogger();
            mADLogCollector.startLoad(false);
            mADLogCollector.upload();
            createLogger();
        }

    }

    /**
     * 广告加载，填充
     */
    protected void performPreLoad() {
        // Arms isLoading for the following fill or fail log and marks the ad as not cached.
        // Exposure and the rule's load count are updated only when uploads are allowed.
        mIsCache = false;
        isLoading = true;
        if (mCanUpload) {
            setExposeCache(false);
            //广告加载的时候进行记录
            CommonSplashRule.performASplashLoaded(getAdType());
        }
        if (!mHotStart) {
            preloadNativeAd();
        }
    }

    /**
     * 广告加载成功，根据回调状态决定是否回调
     *
     * @param isCallback 回调状态
     * @param isTimeout 是否超时，如果是超时进入的，直接不走回调
     */
    protected void performLoaded(boolean isCallback, boolean isTimeout) {
        // The timeout is always cancelled. A fill that arrives after a timeout does not call
        // onAdReady, because the listener was already told the load failed.
        cancelDelayCheckTimeout();
        if (isCallback && !isTimeout) {
            if (mListener != null) {
                mListener.onAdReady();
            }
        }
    }

    /**
     * @param isTimeout 是否超时后填充
     */
    protected void uploadAdFillLog(boolean isTimeout) {
        // Does nothing unless performPreLoad armed isLoading. It then clears the flag, so a
        // duplicate fill callback is ignored. A fill after a timeout is reported as a failure with
        // its elapsed time since the request.
        JALog.i("Ad_Common", "uploadAdFillLog");

        if (!mCanUpload) {
            return;
        }
        if (!isLoading) {
            JALog.i("Ad_Common", "is not loading, not upload the ad fill log");
            return;
        }

        isLoading = false;
        if (isUploadJGLog) {
            if (isTimeout) {
                List<String> errMsg = new ArrayList<>();
                errMsg.add("广告超时后填充");
                mADFillLogger.setStatus("失败");
                mADFillLogger.setMsg(errMsg);
                mADFillLogger.setDuration(System.currentTimeMillis() - mRequestTime);

            } else {
                mADFillLogger.setStatus("成功");
                mADFillLogger.setDuration(System.currentTimeMillis() - mRequestTime);
            }
            mADFillLogger.upload();
        }

        if (isUploadAliYunLog) {
            if (isTimeout) {
                // 超时后填充
                mADLogCollector.error(false, "【 广告超时后填充 】");
            } else {
                mADLogCollector.load(false);
            }
            mADLogCollector.upload();
            createLogger();
        }
    }

    /**
     * Receives whatever mRequestId holds at the time the logger is built.
     */
    private void initJGLogCommonParams(SimpleADEventLogCollector jgadCommonLogger) {
        jgadCommonLogger.setADType(PLACEMENT_NAME);
        jgadCommonLogger.setPlacementId(getPlacementId());
        jgadCommonLogger.setRequestId(mRequestId);
        jgadCommonLogger.setAggregationId(String.valueOf(mPlatform.getLogTye()));
    }

    /**
     * 向后台上报失败原因，但是对本地不回调
     * 如果不在加载中则不上报
     */
    protected void uploadAdLoadFailLog(String adFailReason) {
        if (!mCanUpload) {
            return;
        }

        if (!isLoading) {
            JALog.i("Ad_Common", "is destroy not upload log");
            return;
        }
        isLoading = false;
        if (isUploadJGLog) {
            mADFillLogger.setStatus("失败");
            List<String> failReason = new ArrayList<>();
            failReason.add(adFailReason);
            mADFillLogger.setMsg(failReason);
            mADFillLogger.setDuration(System.currentTimeMillis() - mRequestTime);
            mADFillLogger.upload();

        }

        if (isUploadAliYunLog) {
            mADLogCollector.error(false, adFailReason);
            mADLogCollector.upload();
            createLogger();
        }
    }


    /**
     * Show duration is the time from request start to display. For example, a request at 1000 and
     * a show at 4200 gives 3200.
     */
    protected void uploadAdShowLog() {
        mSingleClickUploaded = false;
        if (!mCanUpload) {
            return;
        }
        if (isUploadJGLog) {
            mADShowLogger.setDuration(System.currentTimeMillis() - mRequestTime);
            mADShowLogger.upload();
        }
        if (isUploadAliYunLog) {
            mADLogCollector.show(false);
            mADLogCollector.upload();
            createLogger();
        }
    }

    /**
     * Propagates the cache flag to the fill, show and click loggers. The null checks let this run
     * before onCreate has built them.
     */
    protected void setIsCache(boolean isCache) {
        mIsCache = isCache;
        if (mADFillLogger != null) {
            mADFillLogger.setIsCache(isCache);
        }
        if (mADShowLogger != null) {
            mADShowLogger.setIsCache(isCache);
        }
        if (mADClickLogger != null) {
            mADClickLogger.setIsCache(isCache);
        }
    }

    /**
     * Repeated clicks on one display upload only once. The collector channel writes the show and
     * the click into the same record before sending it.
     */
    protected void uploadAdClickLog() {
        if (!mCanUpload) {
            return;
        }
        //重复点击的时候不上报
        if (!mSingleClickUploaded) {
            mSingleClickUploaded = true;
            if (isUploadJGLog) {
                mADClickLogger.upload();
            }

            if (isUploadAliYunLog) {
                mADLogCollector.show(false);
                mADLogCollector.click();
                mADLogCollector.upload();
                createLogger();
            }
        }
    }

    /**
     * Marks the ad as showing, cancels the timeout and updates the rule's show count and exposure
     * cache. This happens even when no callback is requested.
     */
    protected void performShown(boolean isCallback) {
        cancelDelayCheckTimeout();
        mSingleClickUploaded = false;
        setAdIsLoading(true);
        if (isCallback && mListener != null) {
            mListener.onAdShow(false);
        }
        CommonSplashRule.performASplashShown(getAdType());
        setExposeCache(true);
        if (!mHotStart) {
            PackageListHelper.report();
        }
    }

    protected void performClick(boolean isCallback, String adId) {
        if (isCallback && mListener != null) {
            mListener.onAdClick(adId);
        }
    }

    protected void performFailed(boolean isCallback, String adFailReason) {
        if (isCallback && mListener != null) {
            mListener.onAdFailed(false, adFailReason);
        }
    }

    /**
     * 广告结束时调用（该调用代表广告全局结束）
     */
    protected void performDismiss(boolean isCallback) {
        JALog.i("Ad_Common", "perform dismiss");
        if (isCallback && mListener != null) {
            mListener.onAdDismissed();
        }
        if (mCanUpload) {
            mADLogCollector.upload();
        }
        mResultTime = 0;
        mIsCache = true;
    }

    /**
     * 免广告按钮被点击
     */
    protected void performAdFree() {
        // Clearing canJumpToNextStep stops the next onResume from dismissing the splash after an
        // ad-free click, though only for listeners of the SimpleSplashAdListener type.
        if (mListener instanceof SimpleSplashAdListener) {
            ((SimpleSplashAdListener) mListener).onAdFreeClick();
            canJumpToNextStep = false;
        }
        if (mCanUpload) {
            mADLogCollector.upload();
        }

    }

    protected void setAdIsLoading(boolean isLoading) {
        JALog.i("Ad_Common", "setAdIsLoading is " + isLoading);
        mSplashAdIsLoadingOrShowing.set(isLoading);
    }

    /**
     * Copies platform, ecpm and group id onto the show, fill and click loggers; the load logger is
     * left unchanged.
     */
    protected void setJCollectExtraParams(String platformId, double ecpm, String groupId) {
        initJGLogExtraParams(mADShowLogger, platformId, ecpm, groupId);
        initJGLogExtraParams(mADFillLogger, platformId, ecpm, groupId);
        initJGLogExtraParams(mADClickLogger, platformId, ecpm, groupId);
    }

    protected void initJGLogExtraParams(SimpleADEventLogCollector jgadCommonLogger, String platformId, double ecpm, String groupId) {
        if (jgadCommonLogger != null) {
            jgadCommonLogger.setPlatform(String.valueOf(platformId));
            jgadCommonLogger.setEcpm(ecpm);
            jgadCommonLogger.setGroupId(groupId);
        }
    }

    /**
     * @return 是否需要上报adFill事件
     */
    protected boolean canUploadADFilLog() {
        // Returns true only when no listener is attached.
        return mListener == null;
    }

    /**
     * Holds the ad through a WeakReference, so a pending delayed post does not keep a discarded ad
     * alive. When the timeout fires on an ad that is not yet ready, the listener is failed and the
     * ad is destroyed. The timeout log is uploaded only when getAdType() reports INTERSTITIAL.
     */
    private static class TimeoutCheckingRunnable implements Runnable {

        WeakReference<CommonBaseSplashAd> splashAdRef;

        private TimeoutCheckingRunnable(CommonBaseSplashAd splashAD) {
            this.splashAdRef = new WeakReference<>(splashAD);
        }

        @Override
        public void run() {
            JALog.i("Ad_Common", "TimeoutCheckingRunnable the ad load time out");
            CommonBaseSplashAd splashAd = splashAdRef.get();
            if (splashAd != null && !splashAd.isAdReady()) {
                if (splashAd.getAdType() == ADTYPE.INTERSTITIAL) {
                    splashAd.uploadAdTimeOutLog();
                }
                if (splashAd.mListener != null) {
                    splashAd.mListener.onAdFailed(false, "[ 广告超时 ]");
                }
                splashAd.destroy();
            }
        }
    }

}
