/*
 * Base class for interstitial placements. It turns each ad lifecycle event into an optional
 * listener callback plus a set of analytics uploads. Subclasses call performPreLoad when a request
 * starts, then performLoaded, performShown, performClick, performFailed and performDismiss as the
 * ad network reports events. mRequestId ties every record of one request together, while
 * mRequestTime and mResultTime give the request-to-fill and fill-to-show durations. After each
 * upload phase, mADLogCollector is replaced by createLogger so the next phase starts a fresh
 * aggregate record. allowLoad and allowShow first ask CommonInterRule and only then defer to
 * BaseAD.
 */
package com.dalvafen.modulelogin.ad.placement.interstitial;

import android.content.Context;
import android.text.TextUtils;

import com.dalvafen.bussiness.ad.ADService;
import com.dalvafen.bussiness.ad.ADTYPE;
import com.dalvafen.bussiness.ad.IAD;
import com.dalvafen.bussiness.ad.IADPlatform;
import com.dalvafen.http.log.ans.ADClickLogger;
import com.dalvafen.http.log.ans.ADFillLogger;
import com.dalvafen.http.log.ans.ADLoadLogger;
import com.dalvafen.http.log.ans.ADShowLogger;
import com.dalvafen.http.log.collector.ADLogger;
import com.dalvafen.http.log.collector.ADTimeLogger;
import com.dalvafen.modulelogin.ad.placement.BaseAD;
import com.dalvafen.modulelogin.ad.rule.CommonADRule;
import com.dalvafen.modulelogin.ad.rule.CommonInterRule;
import com.bravora.commonutils.cache.GlobalCache;

import java.util.ArrayList;
import java.util.List;

/**
 * 插屏基类
 */
public abstract class BaseInterAD extends BaseAD implements IAD {

    private static final String TAG = "BaseInterAD";
    /**
     * Static, so it is shared by every interstitial instance. performShown sets it, performFailed
     * and performDismiss clear it, and isInterShowing reads it.
     */
    private static boolean mIsShowing = false;   //是否展示中
    private final static String PLACEMENT_NAME = "插屏";

    /**
     * Read once, when the class is initialised, from the GlobalCache ad settings. It is attached
     * to the load, fill, show and click records.
     */
    private final static String STRATEGY_TYPE = GlobalCache.getADSetting().getInterAdStrategyStr();

    /**
     * 标记唯一的请求
     */
    private String mRequestId;
    /**
     * 展示时长统计
     */
    private long mRequestTime;
    /**
     * Moment the fill arrived, the start point for the fill-to-show duration; 0 means none is
     * pending.
     */
    private long mResultTime;

    /**
     * 记录是否预加载信息流广告
     */
    private boolean mLoadedNativeAD;

    /**
     * Lets only the first click of each impression be uploaded; performShown resets it.
     */
    private boolean mSingleClickUploaded; //用来控制，是否已经上传了点击数据

    /**
     * 填充上报
     */
    protected ADFillLogger mADFillLogger;
    /**
     * Created in performLoaded, so a show record is uploaded only when a fill preceded the show.
     */
    protected ADShowLogger mADShowLogger;
    /**
     * Created in performShown, so clicks before any show send no click record.
     */
    protected ADClickLogger mADClickLogger;


    /**
     * mRequestId must be set before createLogger, which copies it into the new collector. The rule
     * is replaced after super so that allowLoad and allowShow use CommonInterRule.
     */
    public BaseInterAD(Context context, IADPlatform platform) {
        super(context, platform);
        mRequestId = requestId();
        createLogger();
        mRule = new CommonInterRule(this);
    }

    @Override
    protected int getAdTypeLog() {
        return IADPlatform.AdType.INTERSTITIAL.getAdType();
    }

    @Override
    protected int getPosition() {
        // Position code handed to every ADLogger built by createLogger.
        return 4;
    }

    @Override
    public ADTYPE getAdType() {
        return ADTYPE.INTERSTITIAL;
    }

    @Override
    public boolean allowLoad() {
        // On refusal the listener gets onAdFailed and BaseAD's own check is skipped.
        boolean allow = mRule.allow();
        if (!allow) {
            if (mListener != null) {
                mListener.onAdFailed(false, "不允许加载");
            }
            return false;
        }
        return super.allowLoad();
    }

    @Override
    public boolean allowShow() {
        // Same pattern as allowLoad, using the rule's show check.
        boolean allow = mRule.allowShow();
        if (!allow) {
            if (mListener != null) {
                mListener.onAdFailed(false, "不允许展示");
            }
            return false;
        }
        return super.allowShow();
    }

    /**
     * 预加载一次信息流广告
     */
    private void preloadNativeAd() {
        // The flag is set before obtaining the native ad, so only one attempt is made per
        // instance, even when obtain returns null.
        if (mLoadedNativeAD) {
            return;
        }
        mLoadedNativeAD = true;
        IAD nativeAd = ADService.obtain(getContext(), ADTYPE.NATIVE);
        if (nativeAd != null) {
            nativeAd.load();
        }
    }

    private void createLogger() {
        // Every collector carries the current request id, ad type, platform log type and area 0.
        mADLogCollector = new ADLogger(getPosition());
        mADLogCollector.adId(mRequestId);
        mADLogCollector.adType(getAdTypeLog());
        mADLogCollector.type(mPlatform.getLogTye());
        mADLogCollector.Area(0);
    }

    /**
     * The duration is narrowed to int milliseconds. Callers pass timeType 1 for request-to-fill
     * and 2 for fill-to-show.
     */
    private void uploadAdTimeLogger(long time, int timeType) {
        ADTimeLogger adTimeLogger = new ADTimeLogger();
        adTimeLogger.adType(getAdTypeLog());
        adTimeLogger.type(mPlatform.getLogTye());
        adTimeLogger.adId(mRequestId);
        adTimeLogger.adDuration((int) time);
        adTimeLogger.durationType(timeType);
        adTimeLogger.upload();
    }

    /**
     * 插屏广告状态变化，需要主动补发的
     */
    protected void performPreLoad() {
        // Starts a new request with a timestamp, a fresh id and a fresh collector, so every later
        // record shares that id.
        mRequestTime = System.currentTimeMillis();
        mRequestId = requestId();
        createLogger();
        CommonADRule.performASplashLoaded(getAdType());

        // Marks the coming impression as not cached; performShown sets it true, so a repeat show
        // without a new preload reports a cached impression.
        setExposeCache(false);

        ADLoadLogger loadLogger = new ADLoadLogger();
        loadLogger.setADType(PLACEMENT_NAME);
        loadLogger.setPlacementId(getPlacementId());
        loadLogger.setRequestId(mRequestId);
        loadLogger.setAggregationId(String.valueOf(mPlatform.getLogTye()));
        loadLogger.setStrategyType(STRATEGY_TYPE);
        loadLogger.upload();

        // The success fill record in performLoaded needs this logger.
        mADFillLogger = new ADFillLogger();
    }

    /**
     * @param performCallback 是否需要回调广告状态给对应使用者
     */
    protected void performLoaded(boolean performCallback) {
        mResultTime = System.currentTimeMillis();
        if (performCallback && mListener != null) {
            mListener.onAdReady();
        }
        if (mADFillLogger != null) {
            mADFillLogger.setStatus("成功");
            mADFillLogger.setADType(PLACEMENT_NAME);
            mADFillLogger.setPlacementId(getPlacementId());
            mADFillLogger.setRequestId(mRequestId);
            mADFillLogger.setDuration(System.currentTimeMillis() - mRequestTime);
            mADFillLogger.setAggregationId(String.valueOf(mPlatform.getLogTye()));
            mADFillLogger.setStrategyType(STRATEGY_TYPE);
            mADFillLogger.upload();
        }
        mADShowLogger = new ADShowLogger();
        //显示时间
        mResultTime = System.currentTimeMillis();
        // Marks the aggregate record as loaded before it is uploaded below.
        mADLogCollector.load(false);

        // 上传 从请求到加载完成的时间
        if (mRequestTime > 0) {
            // Example: requested at 10,000 ms and filled at 11,500 ms uploads 1500 with type 1. It
            // is skipped when no preload ran or performDismiss zeroed the time.
            uploadAdTimeLogger(System.currentTimeMillis() - mRequestTime, 1);
        }


        // The load phase ends here; the replacement collector below starts the show phase.
        mADLogCollector.upload();

        //上传阶段结束，重启新的上传
        createLogger();
    }

    protected void performShown(boolean performCallback) {
        // Resetting the flag lets the first click of this impression upload.
        mIsShowing = true;
        mSingleClickUploaded = false;

        if (performCallback && mListener != null) {
            mListener.onAdShow(false);
        }
        if (mADShowLogger != null) {
            mADShowLogger.setADType(PLACEMENT_NAME);
            mADShowLogger.setPlacementId(getPlacementId());
            mADShowLogger.setRequestId(mRequestId);
            mADShowLogger.setIsCache(isExposeCache());
            mADShowLogger.setStrategyType(STRATEGY_TYPE);
            // With no request time the show duration is 0; otherwise, for example, requested at
            // 10,000 ms and shown at 13,500 ms gives 3500.
            if (mRequestTime == 0) {
                mADShowLogger.setDuration(0);
            } else {
                mADShowLogger.setDuration(System.currentTimeMillis() - mRequestTime);
            }
            mADShowLogger.setAggregationId(String.valueOf(mPlatform.getLogTye()));
            mADShowLogger.upload();
        }

        mADClickLogger = new ADClickLogger();

        // Example: filled at 20,000 ms and shown at 20,800 ms uploads 800 with type 2.
        if (mResultTime > 0) {
            // 上报，从加载完成到展示的时间
            uploadAdTimeLogger(System.currentTimeMillis() - mResultTime, 2);
        }
        mADLogCollector.show(false);
        mADLogCollector.upload();

        //上传阶段结束，重启新的上传
        createLogger();
        // The new collector is pre-marked as shown, so a later click record carries the show flag.
        mADLogCollector.show(false);

        // Reports the show to CommonADRule, then flags later impressions as coming from cache.
        CommonADRule.performASplashShown(getAdType());
        setExposeCache(true);
    }

    protected void performClick(boolean performCallback, String sourceName) {
        if (performCallback && mListener != null) {
            mListener.onAdClick(sourceName);
        }

        // The listener is told about every click, but the logs upload only once per impression.
        if (!mSingleClickUploaded) {
            mSingleClickUploaded = true;

            mADLogCollector.show(false);
            mADLogCollector.click();

            mADLogCollector.upload();

            //上传阶段结束，重启新的上传
            createLogger();
            // As after a show, the next collector starts pre-marked as shown.
            mADLogCollector.show(false);

            if (mADClickLogger != null) {
                mADClickLogger.setADType(PLACEMENT_NAME);
                mADClickLogger.setPlacementId(getPlacementId());
                mADClickLogger.setRequestId(mRequestId);
                mADClickLogger.setAggregationId(String.valueOf(mPlatform.getLogTye()));
                mADClickLogger.setStrategyType(STRATEGY_TYPE);
                mADClickLogger.upload();
            }
        }
    }

    protected void performFailed(boolean performCallback, String errMsg) {
        mIsShowing = false;

        if (performCallback && mListener != null) {
            mListener.onAdFailed(false, errMsg);
        }
        // A null or empty message becomes "", so the message list holds a non-null entry.
        if (TextUtils.isEmpty(errMsg)) {
            errMsg = "";
        }
        // A separate fill record is built for failures; its duration is 0 when no request time is
        // set.
        ADFillLogger adFillLogger = new ADFillLogger();
        adFillLogger.setStatus("失败");
        List<String> errorMessage = new ArrayList<>();
        errorMessage.add(errMsg);
        adFillLogger.setMsg(errorMessage);
        adFillLogger.setADType(PLACEMENT_NAME);
        adFillLogger.setPlacementId(getPlacementId());
        adFillLogger.setRequestId(mRequestId);
        adFillLogger.setDuration(mRequestTime > 0 ? System.currentTimeMillis() - mRequestTime : 0);
        adFillLogger.setAggregationId(String.valueOf(mPlatform.getLogTye()));
        adFillLogger.setStrategyType(STRATEGY_TYPE);
        adFillLogger.upload();


        // The next performPreLoad replaces this collector.
        mADLogCollector.error(false, errMsg);
        mADLogCollector.upload();
    }

    protected void performDismiss(boolean performCallback) {
        mIsShowing = false;
        if (performCallback && mListener != null) {
            mListener.onAdDismissed();
        }
        // Zeroing both times ends the request, so duration uploads are skipped until the next
        // preload.
        mResultTime = 0;
        mRequestTime = 0;
    }

    @Override
    public boolean isInterShowing() {
        // Since the flag is static, this reports a showing interstitial from any instance.
        return mIsShowing;
    }
}
