/*
 * Base for splash ads that tracks one request from preload through fill, show, click, failure or
 * dismissal. It reports each step to the listener and, unless this is a first install, to several
 * loggers. performPreLoad starts a request by creating a request id, a fresh ADLogger and the fill
 * logger. performLoaded creates the show logger, and performShown creates the click logger, so
 * these loggers are filled in that order. The mAlreadyResult flag and a delayed, token-checked
 * runnable make sure a failure is reported at most once. A pause/resume gate decides when the
 * splash may dismiss and move to the next page.
 */
package com.dalvafen.modulelogin.ad.placement.splash;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.ViewGroup;

import com.dalvafen.bussiness.ad.ADService;
import com.dalvafen.bussiness.ad.ADTYPE;
import com.dalvafen.bussiness.ad.IAD;
import com.dalvafen.bussiness.ad.IADPlatform;
import com.dalvafen.bussiness.ad.SimpleSplashAdListener;
import com.dalvafen.http.log.ans.ADClickLogger;
import com.dalvafen.http.log.ans.ADFillLogger;
import com.dalvafen.http.log.ans.ADLoadLogger;
import com.dalvafen.http.log.ans.ADShowLogger;
import com.dalvafen.http.log.ans.ADTimeoutLogger;
import com.dalvafen.http.log.collector.ADLogger;
import com.dalvafen.http.log.collector.ADTimeLogger;
import com.dalvafen.http.utils.PackageListHelper;
import com.dalvafen.modulelogin.ad.placement.BaseAD;
import com.dalvafen.modulelogin.ad.rule.CommonSplashRule;
import com.bravora.commonutils.cache.GlobalCache;
import com.bravora.commonutils.cache.HabitCache;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * 开屏广告规范
 * </p>
 * 调用实例化时，不会进行网络或耗时操作，但会创建唯一请求ID，请尽量减少实例化次数
 *
 */
public abstract class BaseSplashAD extends BaseAD {

    protected final static int DEFAULT_DURATION_OF_TIMEOUT = 5000;
    private static final String PLACEMENT_NAME = "开屏";
    // 冷启动与热启动的标识 true-更新到此值时为热启动
    public static final String BUNDLE_KEY_HOT_SPLASH = "hot_splash";
    private static final String TAG = "BaseSplashAD";
    /**
     * 广告请求时间
     */
    private long mRequestTime;
    private long mResultTime;
    private boolean mLoadedInterstitialAD;
    private boolean mLoadedNativeAD;
    private boolean mSingleClickUploaded;
    /**
     * 标识广告是否加载完成或加载失败
     */
    protected boolean mAlreadyResult = false;
    /**
     * 当前有效的超时检测标识，每次load时递增
     */
    private int mTimeoutToken;
    /**
     * 是否可以跳转下个页面 由于广告类型的不同，控制是否拦截onResume方法的调用
     */
    private boolean canJumpToNextStep = false;
    /**
     * Fixed at construction: on a first install no logs are uploaded and no native ad is
     * preloaded, though listener callbacks still fire.
     */
    private final boolean mCanUpload = !HabitCache.isFirstInstall();
    /**
     * Assigned before the constructor body runs, so createLogger in the constructor already tags
     * the collector with this id; performPreLoad replaces it for each new request.
     */
    private String mRequestId = requestId();
    protected boolean mHotStart;
    protected boolean mIsCache;

    public BaseSplashAD(Context context, IADPlatform platform) {
        super(context, platform);
        createLogger();
        // The rule decides allowLoad and allowShow and records loads and shows per ad type.
        mRule = new CommonSplashRule(this);
    }

    protected ViewGroup mContainerLayout;
    protected ADShowLogger mADShowLogger;
    protected ADClickLogger mADClickLogger;
    protected ADFillLogger mADFillLogger;

    @Override
    protected int getAdTypeLog() {
        return IADPlatform.AdType.SPLASH.getAdType();
    }

    @Override
    public ADTYPE getAdType() {
        return ADTYPE.SPLASH;
    }

    /**
     * The first resume only arms the gate. A later resume dismisses only if the gate is still
     * armed, either from that first resume with no pause in between or from a tryToGoNextStep call
     * made while paused.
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
        canJumpToNextStep = false;
    }

    /**
     * Two-step gate. Example: the ad opens a page, onPause clears the flag, and the ad's close
     * calls this method, which only sets the flag. The next onResume then finds it true and
     * dismisses. While the app is in the foreground after a resume, a call here dismisses at once.
     */
    protected final void tryToGoNextStep() {
        if (canJumpToNextStep) {
            performDismiss(true);
        } else {
            canJumpToNextStep = true;
        }
    }

    /**
     * 进行广告超时的处理，对超时广告做冗余处理的情况
     */
    protected final void performLoadTimeout() {
        // Shares mAlreadyResult with the timeout runnable, performShown and performFailed, so a
        // timeout after any of those reports nothing.
        if (!mAlreadyResult) {
            mAlreadyResult = true;
            if (mCanUpload) {
                mADLogCollector.error(false, "广告请求超时");
                mADLogCollector.upload();
                ADTimeoutLogger args = new ADTimeoutLogger();
                args.setStatus("失败");
                List<String> msgList = new ArrayList<>();
                msgList.add("广告请求超时");
                args.setMsg(msgList);
                args.setADType(PLACEMENT_NAME);
                args.setPlacementId(getPlacementId());
                args.setRequestId(mRequestId);
                // Measured from mRequestTime, which is set in performPreLoad and cleared to 0 by
                // performDismiss.
                args.setDuration(System.currentTimeMillis() - mRequestTime);
                args.setAggregationId(String.valueOf(mPlatform.getLogTye()));
                args.upload();
            }
            if (mListener != null) {
                mListener.onAdFailed(false, "广告请求超时");
            }
        }
    }

    private void preloadNativeAd() {
        if (mCanUpload) {
            // The flag is set before the obtain call, so each instance tries at most once, even
            // when the service returns null.
            if (mLoadedNativeAD) {
                return;
            }
            mLoadedNativeAD = true;
            IAD nativeAD = ADService.obtain(getContext(), ADTYPE.NATIVE);
            if (nativeAD != null) {
                nativeAD.load();
            }
        }
    }

    private void preloadInterstitialAd() {
        if (mCanUpload) {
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
    }

    /*-------------- 广告操作，这部分方法需要封装起来，尽量不要让第三方进行引用 ----------------*/

    @Override
    public final boolean allowLoad() {
        // The rule is checked before the base check and reports its refusal through onAdFailed;
        // the base check runs only if the rule allows.
        if (!mRule.allow()) {
            if (mListener != null) {
                mListener.onAdFailed(false, "不允许加载");
            }
            return false;
        }
        return super.allowLoad();
    }

    @Override
    public void load() {
        // Clears the result flag so that the newly scheduled timeout, a failure or a show can
        // report once again for this load.
        mAlreadyResult = false;
        // 添加监测 如果6秒内没有广告结果，直接回调失败
        delayAndCheckTimeout();
    }

    @Override
    public void show() {

    }

    @Override
    public final boolean allowShow() {
        // Same order as allowLoad: a rule refusal is reported to the listener before the base
        // check is consulted.
        if (!mRule.allowShow()) {
            if (mListener != null) {
                mListener.onAdFailed(false, "不允许展示");
            }
            return false;
        }
        return super.allowShow();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

    }

    @Override
    public void onDestroy() {

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return false;
    }

    /**
     * Each call increments the token, so only the most recently posted check can act. Example: two
     * loads post tokens 1 and 2; when the first check runs, 1 does not equal 2 and it does
     * nothing.
     */
    private void delayAndCheckTimeout() {
        TimeoutCheckingRunnable runnable = new TimeoutCheckingRunnable(this);
        runnable.token = ++mTimeoutToken;
        getHandler().postDelayed(runnable, 1000 * 6);
    }

    /**
     * Static and holding only a weak reference, so a pending delayed post does not keep the ad
     * alive; if the ad is collected the check does nothing.
     */
    private static class TimeoutCheckingRunnable implements Runnable {

        WeakReference<BaseSplashAD> splashAdRef;
        int token;

        private TimeoutCheckingRunnable(BaseSplashAD ad) {
            this.splashAdRef = new WeakReference<>(ad);
        }

        @Override
        public void run() {
            BaseSplashAD baseAD = splashAdRef.get();
            if (null != baseAD && baseAD.mTimeoutToken == token) {
                if (!baseAD.mAlreadyResult) {
                    baseAD.mAlreadyResult = true;

                    // The collector is uploaded and replaced only when getAdType reports
                    // INTERSTITIAL; otherwise only the listener hears about the timeout.
                    if (baseAD.getAdType() == ADTYPE.INTERSTITIAL) {
                        baseAD.mADLogCollector.error(false, "[ 广告超时 ]");
                        baseAD.mADLogCollector.upload();
                        baseAD.createLogger();
                    }

                    if (baseAD.mListener != null) {
                        baseAD.mListener.onAdFailed(false, "[ 广告超时 ]");
                    }
                }
            }
        }
    }

    @Override
    protected int getPosition() {
        return 0;
    }

    /**
     * A new collector is built after every upload so that each event goes out in its own record
     * with the current request id, ad type and platform log type.
     */
    private void createLogger() {
        mADLogCollector = new ADLogger(getPosition());
        mADLogCollector.adId(mRequestId);
        mADLogCollector.adType(getAdTypeLog());
        mADLogCollector.type(mPlatform.getLogTye());
        mADLogCollector.Area(0);
    }

    private void uploadAdTimeLogger(long duration, int durationType) {
        if (mCanUpload) {
            ADTimeLogger durationLogger = new ADTimeLogger();
            durationLogger.adType(getAdTypeLog());
            durationLogger.type(mPlatform.getLogTye());
            durationLogger.adId(mRequestId);
            durationLogger.adDuration((int) duration);
            durationLogger.durationType(durationType);
            durationLogger.upload();
        }
    }

    /**
     * Begins a new request: disables cache exposure, rotates the request id and records the
     * request time. The fill logger created here is what performLoaded later completes.
     */
    protected void performPreLoad() {
        if (mCanUpload) {
            //初始化不能展示缓存数据
            setExposeCache(false);
            // 2.更新标识信息
            mRequestId = requestId();
            // Rebuilt here so the start-load record carries the new request id; it is rebuilt
            // again after the upload for the next event.
            createLogger();
            mIsCache = false;
            mRequestTime = System.currentTimeMillis();
            // 3.开始加载
            mADLogCollector.startLoad(false);
            mADLogCollector.upload();
            createLogger();
            ADLoadLogger args = new ADLoadLogger();
            args.setADType(PLACEMENT_NAME);
            args.setPlacementId(getPlacementId());
            args.setRequestId(mRequestId);
            args.setAggregationId(String.valueOf(mPlatform.getLogTye()));
            long startAppTime = GlobalCache.getADSetting().getStartAppTime();
            // Load duration is measured from app start when a start time is stored, otherwise 0.
            if (startAppTime > 0) {
                args.setDuration((System.currentTimeMillis() - startAppTime));
            } else {
                args.setDuration(0);
            }
            args.upload();
            mADFillLogger = new ADFillLogger();

            CommonSplashRule.performASplashLoaded(getAdType());
        }
        // Called outside the upload check, but preloadNativeAd checks mCanUpload itself.
        preloadNativeAd();
    }

    /**
     * 广告已加载完成
     *
     * @param notify 是否需要通知
     * @param afterPushBack 是否在超时之后才填充
     */
    protected void performLoaded(boolean notify, boolean afterPushBack) {
        // A fill after the timeout still uploads logs, but is not announced to the listener
        // because a failure was already reported.
        if (notify && !afterPushBack) {
            if (mListener != null) {
                mListener.onAdReady();
            }
        }
        if (mCanUpload) {
            if (mADFillLogger != null) {
                if(afterPushBack) {
                    mADFillLogger.setStatus("失败");
                    List<String> msgList = new ArrayList<>();
                    msgList.add("广告超时后填充");
                    mADFillLogger.setMsg(msgList);
                }else{
                    mADFillLogger.setStatus("成功");
                }
                mADFillLogger.setADType(PLACEMENT_NAME);
                mADFillLogger.setPlacementId(getPlacementId());
                mADFillLogger.setRequestId(mRequestId);
                mADFillLogger.setDuration(System.currentTimeMillis() - mRequestTime);
                mADFillLogger.setAggregationId(String.valueOf(mPlatform.getLogTye()));
                mADFillLogger.upload();
            }
            // Created here so that performShown has a show logger for this fill.
            mADShowLogger = new ADShowLogger();
            if (afterPushBack) {
                mADLogCollector.error(false, "【 广告超时后填充 】");
            } else {
                // Only a timely fill records mResultTime. performShown uses it for the
                // fill-to-show time, type 2, while type 1 below is request-to-fill. Example:
                // request at 1000 ms, fill at 2500, show at 3000 gives type 1 = 1500 and type 2 =
                // 500.
                mResultTime = System.currentTimeMillis();
                mADLogCollector.load(false);
            }
            // mRequestTime is 0 before any preload and after a dismiss, so no request-to-fill time
            // is logged then.
            if (mRequestTime > 0) {
                uploadAdTimeLogger(System.currentTimeMillis() - mRequestTime, 1);
            }
            mADLogCollector.upload();
            createLogger();
        }
    }

    /**
     * 广告已展示
     *
     * @param notify 是否需要通知
     */
    protected void performShown(boolean notify) {
        // 标记下结果完成标识符 防止重复回调广告结果
        mAlreadyResult = true;
        // Re-arms click logging so that the first click on each show is uploaded.
        mSingleClickUploaded = false;
        if (notify) {
            if (mListener != null) {
                mListener.onAdShow(false);
            }
        }

        if (mCanUpload) {
            if (mADShowLogger != null) {
                mADShowLogger.setADType(PLACEMENT_NAME);
                mADShowLogger.setPlacementId(getPlacementId());
                mADShowLogger.setRequestId(mRequestId);
                // Read before setExposeCache(true) below. The first show after performPreLoad
                // therefore reports false, and any later show without a new preload reports true.
                mADShowLogger.setIsCache(isExposeCache());
                // After a dismiss mRequestTime is 0, so the duration is logged as 0 rather than as
                // the full clock time.
                if(mRequestTime == 0) {
                    mADShowLogger.setDuration(0);
                }else {
                    mADShowLogger.setDuration(System.currentTimeMillis() - mRequestTime);
                }
                mADShowLogger.setAggregationId(String.valueOf(mPlatform.getLogTye()));
                mADShowLogger.upload();
            }
            mADClickLogger = new ADClickLogger();
            if (mResultTime > 0) {
                uploadAdTimeLogger(System.currentTimeMillis() - mResultTime, 2);
            }
            // Cleared so that a repeated show does not log the fill-to-show time twice.
            mResultTime = 0;
            mADLogCollector.show(false);
            mADLogCollector.upload();
            createLogger();
        }

        // Runs whether or not uploads are enabled, so the rule's show record and the package
        // report happen on first install too.
        CommonSplashRule.performASplashShown(getAdType());
        setExposeCache(true);
        PackageListHelper.report();
    }

    /**
     * 广告已被点击
     *
     * @param notify 是否需要通知
     * @param source 点击的控件标识
     */
    protected void performClick(boolean notify, String source) {
        // The listener hears every click, while the upload below happens only for the first click
        // after each show.
        if (notify) {
            if (mListener != null) {
                mListener.onAdClick(source);
            }
        }

        if (mCanUpload) {
            if (mSingleClickUploaded) {
                return;
            } else {
                mSingleClickUploaded = true;
            }
            mADLogCollector.show(false);
            mADLogCollector.click();
            mADLogCollector.upload();
            createLogger();

            if (mADClickLogger != null) {
                mADClickLogger.setADType(PLACEMENT_NAME);
                mADClickLogger.setPlacementId(getPlacementId());
                mADClickLogger.setRequestId(mRequestId);
                mADClickLogger.setAggregationId(String.valueOf(mPlatform.getLogTye()));
                mADClickLogger.upload();
            }
        }
    }

    /**
     * 广告加载或者展示失败
     *
     * @param notify 是否需要回调
     */
    protected void performFailed(boolean notify, String msg) {
        // 防止重复回调
        if (mAlreadyResult) {
            return;
        }
        mAlreadyResult = true;

        if (notify) {
            if (mListener != null) {
                mListener.onAdFailed(false, msg);
            }
        }

        if (mCanUpload) {
            // Null or empty messages become an empty string so that the failure message list
            // always holds exactly one entry.
            if (TextUtils.isEmpty(msg)) {
                msg = "";
            }
            ADFillLogger args = new ADFillLogger();
            args.setStatus("失败");
            List<String> msgList = new ArrayList<>();
            msgList.add(msg);
            args.setMsg(msgList);
            args.setADType(PLACEMENT_NAME);
            args.setPlacementId(getPlacementId());
            args.setRequestId(mRequestId);
            args.setDuration(System.currentTimeMillis() - mRequestTime);
            args.setAggregationId(String.valueOf(mPlatform.getLogTye()));
            args.upload();
            mADLogCollector.error(false, msg);
            mADLogCollector.upload();
            createLogger();
        }
    }

    /**
     * 广告已关闭
     *
     * @param notify 是否需要通知
     */
    protected void performDismiss(boolean notify) {
        if (notify) {
            if (mListener != null) {
                mListener.onAdDismissed();
            }
        }
        if (mCanUpload) {
            mADLogCollector.upload();
        }
        // Clearing both times makes later show and time logs use their zero branches until the
        // next performPreLoad.
        mResultTime = 0;
        mRequestTime = 0;
        mIsCache = true;
    }

    protected void performAdFree() {
        // Only a SimpleSplashAdListener is told. Clearing the gate means the next tryToGoNextStep
        // only re-arms it instead of dismissing, so the splash waits for a later resume or call.
        if(mListener instanceof SimpleSplashAdListener) {
            ((SimpleSplashAdListener) mListener).onAdFreeClick();
            canJumpToNextStep = false;
        }
        if (mCanUpload) {
            mADLogCollector.upload();
        }
    }
}
