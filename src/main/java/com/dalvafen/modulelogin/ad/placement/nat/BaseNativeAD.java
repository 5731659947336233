/*
 * Base class for native placements that maps lifecycle events to listener callbacks and analytics
 * uploads, the same way as the interstitial base. Subclasses call performPreLoad, performLoaded,
 * performShown, performClick, performFailed and performDismiss. performAttachView hands a rendered
 * view to the listener. It uses the collector BaseAD provides, tags it with the request id, and
 * swaps in a fresh one after each upload. It differs from the interstitial base in several ways:
 * it uploads every click, it clears the timings at show time, and on failure it also sends
 * onAdShow.
 */
package com.dalvafen.modulelogin.ad.placement.nat;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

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
import com.dalvafen.modulelogin.ad.rule.CommonNativeRule;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseNativeAD extends BaseAD implements IAD {

    private static final String TAG = "BaseNativeAD";

    /**
     * Protected, static and non-final, so one value is shared by every native placement. It labels
     * the load, fill, show and click records.
     */
    protected static String PLACEMENT_NAME = "信息流";

    private String mRequestId;
    protected ADClickLogger mADClickLogger;
    protected ADFillLogger mADFillLogger;
    protected ADShowLogger mADShowLogger;

    /**
     * 展示时长统计
     */
    private long mRequestTime;
    private long mResultTime;


    /**
     * Only the accessors below touch it; a caller marks a preload with it.
     */
    private boolean isAdLoaded; //用来标记广告进行了加载 for 广告预加载

    public BaseNativeAD(Context context, IADPlatform platform) {
        super(context, platform);
        mRequestId = requestId();

        // Uses the collector already made by BaseAD, because this class's createLogger has not run
        // yet.
        mADLogCollector.adId(mRequestId);
        mRule = new CommonNativeRule(this);
    }

    @Override
    protected int getAdTypeLog() {
        return IADPlatform.AdType.NATIVE.getAdType();
    }

    @Override
    protected int getPosition() {
        return 2;
    }

    @Override
    public ADTYPE getAdType() {
        return ADTYPE.NATIVE;
    }

    @Override
    public final boolean allowLoad() {
        //判断广告规则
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
        //判断广告规则
        boolean allow = mRule.allowShow();
        if (!allow) {
            if (mListener != null) {
                mListener.onAdFailed(false, "不允许展示");
            }
            return false;
        }
        return super.allowShow();
    }

    public boolean isAdLoaded() {
        return isAdLoaded;
    }

    public void setAdLoaded(boolean adLoaded) {
        isAdLoaded = adLoaded;
    }

    private void createLogger() {
        mADLogCollector = new ADLogger(getPosition());
        mADLogCollector.adId(mRequestId);
        mADLogCollector.adType(getAdTypeLog());
        mADLogCollector.type(mPlatform.getLogTye());
        mADLogCollector.Area(0);
    }

    private void uploadAdTimeLogger(long time, int timeType) {
        ADTimeLogger adTimeLogger = new ADTimeLogger();
        adTimeLogger.adType(getAdTypeLog());
        adTimeLogger.type(mPlatform.getLogTye());
        adTimeLogger.adId(mRequestId);
        adTimeLogger.adDuration((int) time);
        adTimeLogger.durationType(timeType);
        adTimeLogger.upload();
    }

    protected void performPreLoad() {
        mRequestTime = System.currentTimeMillis();
        mRequestId = requestId();
        // Keeps the current collector and gives it the new id rather than replacing it.
        mADLogCollector.adId(mRequestId);
        // Reports the load to CommonNativeRule, keyed by ad type.
        CommonNativeRule.performASplashLoaded(getAdType());

        setExposeCache(false);

        ADLoadLogger loadLogger = new ADLoadLogger();
        loadLogger.setADType(PLACEMENT_NAME);
        loadLogger.setPlacementId(getPlacementId());
        loadLogger.setRequestId(mRequestId);
        loadLogger.setAggregationId(String.valueOf(mPlatform.getLogTye()));
        loadLogger.upload();

        // The success fill record in performLoaded needs this logger.
        mADFillLogger = new ADFillLogger();
    }

    /**
     * 加载广告成功
     *
     * @param performCallback
     */
    protected void performLoaded(boolean performCallback) {
        mResultTime = System.currentTimeMillis();
        if (performCallback && mListener != null) {
            mListener.onAdReady();
        }
        // 上传 从请求到加载完成的时间
        if (mRequestTime > 0) {
            // Here the request-to-fill duration is uploaded before the fill record, with type 1.
            uploadAdTimeLogger(System.currentTimeMillis() - mRequestTime, 1);
        }
        if (mADFillLogger != null) {
            mADFillLogger.setStatus("成功");
            mADFillLogger.setADType(PLACEMENT_NAME);
            mADFillLogger.setPlacementId(getPlacementId());
            mADFillLogger.setRequestId(mRequestId);
            mADFillLogger.setDuration(System.currentTimeMillis() - mRequestTime);
            mADFillLogger.setAggregationId(String.valueOf(mPlatform.getLogTye()));
            mADFillLogger.upload();
        }

        mADShowLogger = new ADShowLogger();

        // Marks the aggregate record as loaded, uploads it, then starts a fresh one.
        mADLogCollector.load(false);
        mADLogCollector.upload();

        //上传阶段结束，重启新的上传
        createLogger();
    }

    /**
     * 附加广告View
     *
     * @param view
     * @param lp
     */
    protected void performAttachView(View view, ViewGroup.LayoutParams lp) {
        if (mListener != null) {
            // Only forwards the view; nothing is logged.
            mListener.onAttachView(view, lp);
        }
    }

    /**
     * 广告展示
     *
     * @param performCallback
     */
    protected void performShown(boolean performCallback) {
        if (performCallback && mListener != null) {
            mListener.onAdShow(false);
        }

        if (mResultTime > 0) {
            // 上报，从加载完成到展示的时间
            uploadAdTimeLogger(System.currentTimeMillis() - mResultTime, 2);
        }
        if (mADShowLogger != null) {
            mADShowLogger.setADType(PLACEMENT_NAME);
            mADShowLogger.setPlacementId(getPlacementId());
            mADShowLogger.setRequestId(mRequestId);
            mADShowLogger.setIsCache(isExposeCache());
            if (mRequestTime == 0) {
                mADShowLogger.setDuration(0);
            } else {
                mADShowLogger.setDuration(System.currentTimeMillis() - mRequestTime);
            }
            mADShowLogger.setAggregationId(String.valueOf(mPlatform.getLogTye()));
            mADShowLogger.upload();
        }
        mADClickLogger = new ADClickLogger();

        // Clearing both times here means a second show of the same load sends no fill-to-show time
        // and a show duration of 0.
        mResultTime = 0;
        mRequestTime = 0;

        mADLogCollector.show(false);
        mADLogCollector.upload();

        //上传阶段结束，重启新的上传
        createLogger();
        CommonNativeRule.performASplashShown(getAdType());
        setExposeCache(true);
    }

    protected void performClick(boolean performCallback, String sourceName) {
        if (performCallback && mListener != null) {
            mListener.onAdClick(sourceName);
        }

        // There is no once-per-impression guard, so every click uploads an aggregate record and a
        // click record.
        mADLogCollector.show(false);
        mADLogCollector.click();
        mADLogCollector.upload();

        //上传阶段结束，重启新的上传
        createLogger();


        if (mADClickLogger != null) {
            mADClickLogger.setADType(PLACEMENT_NAME);
            mADClickLogger.setPlacementId(getPlacementId());
            mADClickLogger.setRequestId(mRequestId);
            mADClickLogger.setAggregationId(String.valueOf(mPlatform.getLogTye()));
            mADClickLogger.upload();
        }
    }

    protected void performFailed(boolean performCallback, String errMsg) {
        //失败时同样回调onAdShow
        if (performCallback && mListener != null) {
            // The listener gets onAdShow before onAdFailed on every failure.
            mListener.onAdShow(false);
        }
        if (performCallback && mListener != null) {
            mListener.onAdFailed(false, errMsg);
        }
        // A null or empty message becomes "" before it reaches the logs.
        if (TextUtils.isEmpty(errMsg)) {
            errMsg = "";
        }


        // The aggregate error record is uploaded and replaced before the fill failure record is
        // built.
        mADLogCollector.error(false, errMsg);
        mADLogCollector.upload();

        //上传阶段结束，重启新的上传
        createLogger();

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
        adFillLogger.upload();

        // Only the request time is cleared; mResultTime keeps its value.
        mRequestTime = 0;
    }

    protected void performDismiss(boolean performCallback) {
        if (performCallback && mListener != null) {
            mListener.onAdDismissed();
        }
    }

    /**
     * Returns the current request id, which each performPreLoad replaces.
     */
    public String getRequestId() {
        return mRequestId;
    }
}
