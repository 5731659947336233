/*
 * Base for interactive ad placements, with type DEV_INTERACT, position 8 and a CommonInteractRule
 * gate. allowLoad and allowShow consult the rule first and report a refusal to the listener as a
 * failure. The perform* helpers are called by subclasses as an ad moves through loading, ready,
 * shown, click, failure and dismiss. Each helper notifies the listener when asked, records the
 * event on mADLogCollector, uploads it and builds a fresh collector. Two timestamps chain the
 * steps: performPreLoad stamps the request and performLoaded uploads the load duration.
 * performLoaded also stamps the result, which performShown uses to upload the time from load to
 * show.
 */
package com.dalvafen.modulelogin.ad.placement.interact;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.dalvafen.bussiness.ad.ADTYPE;
import com.dalvafen.bussiness.ad.IAD;
import com.dalvafen.bussiness.ad.IADPlatform;
import com.dalvafen.http.log.collector.ADLogger;
import com.dalvafen.http.log.collector.ADTimeLogger;
import com.dalvafen.modulelogin.ad.placement.BaseAD;
import com.dalvafen.modulelogin.ad.rule.CommonADRule;
import com.dalvafen.modulelogin.ad.rule.CommonInteractRule;

/**
 * <p/> 统计时返回类型需要变更交互广告
 * <p/> 上报统计id改成自定义的
 */
public class BaseInteractAD extends BaseAD implements IAD {

    private static final String TAG = "BaseInteractAD";

    /**
     * Zero means no measured request is pending, so performLoaded then uploads no duration.
     */
    private long mRequestTime;
    private long mResultTime;
    /**
     * Attached to every log and timing upload; renewed by performPreLoad.
     */
    private String mRequestId;

    public BaseInteractAD(Context context, IADPlatform platform) {
        super(context, platform);
        // Set before createLogger, which reads it, replacing the collector BaseAD built without an
        // id.
        mRequestId = requestId();

        createLogger();

        mRule = new CommonInteractRule(this);
    }

    @Override
    protected int getAdTypeLog() {
        return IADPlatform.AdType.INTERACT.getAdType();
    }

    @Override
    public ADTYPE getAdType() {
        return ADTYPE.DEV_INTERACT;
    }

    @Override
    protected int getPosition() {
        return 8;
    }

    @Override
    public boolean allowLoad() {
        // A rule refusal is reported to the listener before returning; otherwise the inherited
        // check decides.
        if (!mRule.allow()) {
            if (mListener != null) {
                mListener.onAdFailed(false, "不允许加载");
            }

            return false;
        }

        return super.allowLoad();
    }

    @Override
    public boolean allowShow() {
        // Same pattern as allowLoad, but gated by the rule's show check.
        if (!mRule.allowShow()) {
            if (mListener != null) {
                mListener.onAdFailed(false, "不允许展示");
            }

            return false;
        }

        return super.allowShow();
    }

    /**
     * Same fields as the BaseAD constructor sets, plus the current request id.
     */
    private void createLogger() {
        mADLogCollector = new ADLogger(getPosition());
        mADLogCollector.adId(mRequestId);
        mADLogCollector.adType(getAdTypeLog());
        mADLogCollector.type(mPlatform.getLogTye());
        mADLogCollector.Area(0);
    }

    private void uploadAdTimeLogger(long time, int type) {
        ADTimeLogger timeLogger = new ADTimeLogger();
        timeLogger.adType(getAdTypeLog());
        timeLogger.type(mPlatform.getLogTye());
        timeLogger.adId(mRequestId);
        // Milliseconds, narrowed to int.
        timeLogger.adDuration((int) time);
        timeLogger.durationType(type);
        timeLogger.upload();
    }

    /**
     * Must run before performLoaded for a load duration to be uploaded; it also starts a new
     * request id and collector.
     */
    protected void performPreLoad() {
        mRequestTime = System.currentTimeMillis();
        mRequestId = requestId();
        createLogger();
        CommonADRule.performASplashShown(getAdType());
    }

    protected void performLoaded(boolean report) {
        mResultTime = System.currentTimeMillis();

        if (report && mListener != null) {
            mListener.onAdReady();
        }

        // With a request at 1000 ms and a result at 1350 ms, this uploads 350 with type 1.
        if (mRequestTime > 0) {
            uploadAdTimeLogger(System.currentTimeMillis() - mRequestTime, 1);
        }

        // Cleared so a later performLoaded without a new performPreLoad uploads no duration.
        mRequestTime = 0l;

        mADLogCollector.load(false);
        mADLogCollector.upload();
        createLogger();
    }

    protected void performLoading(String content, String route) {
        if (mListener != null) {
            mListener.onAdLoading(content, route);
        }
    }

    protected void performAttachView(View view, ViewGroup.LayoutParams params) {
        if (mListener != null) {
            mListener.onAttachView(view, params);
        }
    }

    protected void performShown(boolean report) {
        if (report && mListener != null) {
            mListener.onAdShow(false);
        }

        // Measures the time from ready to shown and uploads it as type 2, then clears it.
        if (mResultTime > 0) {
            uploadAdTimeLogger(System.currentTimeMillis() - mResultTime, 2);
        }

        mResultTime = 0l;

        mADLogCollector.show(false);
        mADLogCollector.upload();
        createLogger();
    }

    protected void performClick(boolean report, String url) {
        if (report && mListener != null) {
            mListener.onAdClick(url);
        }

        // A click is logged as a show plus a click, together with the target URL.
        mADLogCollector.show(false);
        mADLogCollector.click();
        mADLogCollector.skipUrl(url);
        mADLogCollector.upload();
        createLogger();
    }

    protected void performFailed(boolean report, String info) {
        if (report && mListener != null) {
            mListener.onAdFailed(false, info);
        }

        // A null info is logged as an empty string.
        String msg = TextUtils.isEmpty(info) ? "" : info;
        mADLogCollector.error(false, msg);
        mADLogCollector.upload();
        createLogger();
    }

    /**
     * Only notifies the listener and clears both timers; nothing is logged or uploaded.
     */
    protected void performDismiss(boolean report) {
        if (report && mListener != null) {
            mListener.onAdDismissed();
        }
        mResultTime = 0;
        mRequestTime = 0;
    }

    /**
     * Lifecycle and load/show hooks are no-ops here; subclasses override load and show.
     */
    @Override
    public void destroy() {

    }

    @Override
    public void load() {

    }

    @Override
    public void onDestroy() {

    }

    @Override
    public void onPause() {

    }

    @Override
    public void onResume() {

    }

    @Override
    public void onStop() {

    }

    @Override
    public void show() {

    }
}
