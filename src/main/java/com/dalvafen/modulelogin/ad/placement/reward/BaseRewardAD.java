/*
 * Tracks one rewarded video placement through request, fill, show, click, reward, failure and
 * dismissal, and uploads a log entry for each step. Subclasses call performPreLoad before a
 * request, then performLoaded or performFailed, then performShown, performClick, performReward and
 * performDismiss as events arrive. Each of these optionally forwards to mListener before logging.
 * mRequestTime and mResultTime time the request-to-fill and fill-to-show spans, and each is
 * cleared to 0 once it has been used. Every upload of mADLogCollector is followed by createLogger,
 * so the next event starts from a new collector that carries the current request id.
 */
package com.dalvafen.modulelogin.ad.placement.reward;

import android.content.Context;
import android.text.TextUtils;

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
import com.dalvafen.modulelogin.ad.rule.CommonRewardRule;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseRewardAD extends BaseAD implements IAD {

    /**
     * Sent as the ADType of every load, fill, show and click log.
     */
    private final static String PLACEMENT_NAME = "激励视频";
    private final static String TAG = "BaseRewardAD";

    /**
     * Regenerated in performPreLoad, so all logs for one request share an id.
     */
    private String mRequestId;
    /**
     * Start of the pending request in ms, or 0 when no request is outstanding.
     */
    private long mRequestTime;
    private long mResultTime;
    /**
     * Limits click logging to the first click of each showing, and is reset in performShown.
     */
    private boolean mSingleClickUploaded;
    /**
     * Starts true, is set false when a fill arrives and is set true again on dismiss; it is
     * reported as the cache flag on show and click logs.
     */
    private boolean mIsCache = true;

    protected ADFillLogger mADFillLogger;
    protected ADShowLogger mADShowLogger;
    protected ADClickLogger mADClickLogger;

    /**
     * Static, so the flag is shared by every reward placement, and isRewardShowing answers for any
     * of them.
     */
    private static boolean mIsShowing;

    public BaseRewardAD(Context context, IADPlatform adPlatform) {
        super(context, adPlatform);
        mRequestId = requestId();
        // createLogger reads mRequestId, so it must run after the id is set.
        createLogger();
        mRule = new CommonRewardRule(this);
    }

    @Override
    protected int getAdTypeLog() {
        return IADPlatform.AdType.REWARD.getAdType();
    }

    @Override
    public ADTYPE getAdType() {
        return ADTYPE.CLOUD_REWARD;
    }

    @Override
    public boolean isRewardShowing() {
        return mIsShowing;
    }

    @Override
    public void onDestroy() {

    }

    @Override
    public final boolean allowLoad() {
        // The rule is checked first; if it refuses, the listener gets onAdFailed and BaseAD's
        // check is never reached.
        if (!mRule.allow()) {
            if (mListener != null) {
                mListener.onAdFailed(false, "不允许加载");
            }
            return false;
        }
        return super.allowLoad();
    }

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

    /** 创建Logage信息 */
    private void createLogger() {
        // Replaces the collector with a new one stamped with the current request id and log types.
        mADLogCollector = new ADLogger(getPosition());
        mADLogCollector.adId(mRequestId);
        mADLogCollector.adType(getAdTypeLog());
        mADLogCollector.type(mPlatform.getLogTye());
        mADLogCollector.Area(0);
    }

    /** 打点计时器 */
    private void uploadAdTimeLogger(long duration, int durationType) {
        ADTimeLogger adTimeLogger = new ADTimeLogger();
        adTimeLogger.adType(getAdTypeLog());
        adTimeLogger.type(mPlatform.getLogTye());
        adTimeLogger.adId(mRequestId);
        adTimeLogger.adDuration((int) duration);
        // Callers pass 1 for request-to-fill (performLoaded) and 2 for fill-to-show
        // (performShown).
        adTimeLogger.durationType(durationType);
        adTimeLogger.upload();
    }


    /* Life cycle */
    protected void performPreLoad() {
        mRequestTime = System.currentTimeMillis();
        // A new id is taken before createLogger and the load log, so both use the same id.
        mRequestId = requestId();
        createLogger();

        // load logger
        ADLoadLogger loadLogger = new ADLoadLogger();
        loadLogger.setADType(PLACEMENT_NAME);
        loadLogger.setPlacementId(getPlacementId());
        loadLogger.setRequestId(mRequestId);
        loadLogger.setAggregationId(String.valueOf(mPlatform.getLogTye()));
        loadLogger.upload();

        // performLoaded fills and uploads this logger, so a preload must come before it.
        mADFillLogger = new ADFillLogger();
    }

    protected void performLoaded(boolean needCallback) {
        mIsCache = false;

        if (needCallback && mListener != null) {
            mListener.onAdReady();
        }

        // fill logger
        if (mRequestTime > 0) {
            uploadAdTimeLogger(System.currentTimeMillis() - mRequestTime, 1);
        }

        mADFillLogger.setStatus("成功");
        mADFillLogger.setADType(PLACEMENT_NAME);
        mADFillLogger.setPlacementId(getPlacementId());
        mADFillLogger.setRequestId(mRequestId);
        mADFillLogger.setDuration(System.currentTimeMillis() - mRequestTime);
        mADFillLogger.setAggregationId(String.valueOf(mPlatform.getLogTye()));

        mADFillLogger.upload();

        // Clearing the request time means a later performShown reports a duration of 0.
        mRequestTime = 0;
        mResultTime = System.currentTimeMillis();

        // ADS 统计
        mADLogCollector.load(false);
        mADLogCollector.Play(0);
        mADLogCollector.upload();
        createLogger();

        CommonADRule.performASplashLoaded(getAdType());
    }

    protected void performShown(boolean needCallback) {
        mIsShowing = true;
        mSingleClickUploaded = false;

        if (needCallback && mListener != null) {
            mListener.onAdShow(false);
        }

        // Example: a fill at 5000 and a show at 7500 upload 2500 with type 2.
        if (mResultTime > 0) {
            uploadAdTimeLogger(System.currentTimeMillis() - mResultTime, 2);
        }

        // show logger
        if (mADShowLogger != null) {
            mADShowLogger.setADType(PLACEMENT_NAME);
            mADShowLogger.setPlacementId(getPlacementId());
            mADShowLogger.setRequestId(mRequestId);
            mADShowLogger.setIsCache(mIsCache);

            // mRequestTime is 0 after a fill or a dismiss, so only a show that arrives with a
            // request still pending gets a real-time duration.
            if (mRequestTime == 0) {
                // 缓存
                mADShowLogger.setDuration(0);
            } else {
                // 实时
                mADShowLogger.setDuration(System.currentTimeMillis() - mRequestTime);
            }

            mADShowLogger.setAggregationId(String.valueOf(mPlatform.getLogTye()));
            mADShowLogger.upload();
            // Cleared after upload, so a repeated performShown logs nothing here until a new show
            // logger is assigned.
            mADShowLogger = null;
        }

        // create click logger
        mADClickLogger = new ADClickLogger();
        mResultTime = 0;

        // ADS 统计
        mADLogCollector.show(false);
        mADLogCollector.Play(1);
        mADLogCollector.upload();
        createLogger();
        // The fresh collector is pre-marked show(false) for the click, reward or dismiss events
        // that follow.
        mADLogCollector.show(false);

        CommonADRule.performASplashShown(getAdType());
    }

    protected void performClick(boolean needCallback, String clickUrl) {
        if (needCallback && mListener != null) {
            mListener.onAdClick(clickUrl);
        }

        // The listener has already been told of every click; only the log upload is limited to the
        // first click.
        if (mSingleClickUploaded) {
            return;
        }

        mSingleClickUploaded = true;

        // click logger
        if (mADClickLogger != null) {
            mADClickLogger.setADType(PLACEMENT_NAME);
            mADClickLogger.setPlacementId(getPlacementId());
            mADClickLogger.setRequestId(mRequestId);
            mADClickLogger.setIsCache(mIsCache);
            mADClickLogger.setAggregationId(String.valueOf(mPlatform.getLogTye()));
            mADClickLogger.upload();
        }

        // ADS 统计
        mADLogCollector.show(false);
        mADLogCollector.click();
        mADLogCollector.Play(1);
        mADLogCollector.upload();
        createLogger();
        mADLogCollector.show(false);
    }

    protected void performReward(boolean needCallback) {
        if (needCallback && mListener != null) {
            mListener.onAdReward();
        }

        // ADS 统计
        mADLogCollector.Play(2);
        mADLogCollector.show(false);
        mADLogCollector.upload();
        createLogger();
    }


    protected void performFailed(boolean needCallback, String errorMessage) {
        mIsShowing = false;

        if (needCallback && mListener != null) {
            mListener.onAdFailed(false, errorMessage);
        }

        // fill failed logger
        if (TextUtils.isEmpty(errorMessage)) {
            errorMessage = "";
        }

        ADFillLogger failedLogger = new ADFillLogger();
        failedLogger.setStatus("失败");
        List<String> msg = new ArrayList<>();
        msg.add(errorMessage);
        failedLogger.setMsg(msg);
        failedLogger.setADType(PLACEMENT_NAME);
        failedLogger.setPlacementId(getPlacementId());
        failedLogger.setRequestId(mRequestId);
        // Uses 0 when no request time is recorded.
        failedLogger.setDuration(mRequestTime > 0 ? System.currentTimeMillis() - mRequestTime : 0);
        failedLogger.setAggregationId(String.valueOf(mPlatform.getLogTye()));
        failedLogger.upload();

        // ADS 统计
        mADLogCollector.error(false, errorMessage);
        mADLogCollector.upload();
        createLogger();
    }

    protected void performDismiss(boolean needCallback, boolean isComplete) {
        mIsShowing = false;

        if (needCallback && mListener != null) {
            mListener.onAdDismissed();
        }

        // ADS 统计
        if (!isComplete) {
            mADLogCollector.Play(1);
            mADLogCollector.show(false);
            mADLogCollector.upload();
            createLogger();
        }

        // Resets the timers and the cache flag so the next showing starts from a clean state.
        mResultTime = 0;
        mRequestTime = 0;
        mIsCache = true;
    }

    @Override
    protected int getPosition() {
        return 6;
    }
}
