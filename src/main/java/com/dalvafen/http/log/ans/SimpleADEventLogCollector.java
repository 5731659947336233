/*
 * Stores the ad-event fields passed in through the BaseADEventLogCollector setters. When content
 * is generated, it writes each field that was set under its capitalised key and leaves unset ones
 * out. Subclasses supply only getSource. The log passes verifySelf only when an ad type or a
 * placement id was given.
 */
package com.dalvafen.http.log.ans;

import com.dalvafen.http.log.CommonStsLog;

/**
 * Base of the simple AD event logs: keeps the fields set through BaseADEventLogCollector and puts
 * the ones that were set into the log. Subclasses give only the source.
 */
public abstract class SimpleADEventLogCollector extends CommonStsLog implements BaseADEventLogCollector {

    private String mADType;
    private String mStrategyType;
    private String mAggregationId;
    private String mGroupId;
    private String mRequestId;
    private String mPlacementId;
    private String mPlatform;
    private String mStatus;
    /**
     * Boxed wrappers let null mark a value that was never set, so putIfSet can skip it; a plain
     * boolean or double would be written as false or 0 even when unset.
     */
    private Boolean mIsCache;
    private Double mEcpm;
    private Object mMsg;
    private Long mDuration;
    /**
     * Only ever changes from false to true, so once setAdPersonalization is called it cannot be
     * cleared on this instance.
     */
    private boolean mAdPersonalization;

    @Override
    public void setADType(String adType) {
        mADType = adType;
    }

    @Override
    public void setStrategyType(String strategyType) {
        mStrategyType = strategyType;
    }

    @Override
    public void setAggregationId(String aggregationId) {
        mAggregationId = aggregationId;
    }

    @Override
    public void setGroupId(String groupId) {
        mGroupId = groupId;
    }

    @Override
    public void setRequestId(String requestId) {
        mRequestId = requestId;
    }

    @Override
    public void setPlacementId(String placementId) {
        mPlacementId = placementId;
    }

    @Override
    public void setPlatform(String platform) {
        mPlatform = platform;
    }

    @Override
    public void setStatus(String status) {
        mStatus = status;
    }

    @Override
    public void setIsCache(boolean isCache) {
        mIsCache = isCache;
    }

    @Override
    public void setEcpm(double ecpm) {
        mEcpm = ecpm;
    }

    @Override
    public void setMsg(Object msg) {
        mMsg = msg;
    }

    @Override
    public void setDuration(long when) {
        mDuration = when;
    }

    @Override
    public void setAdPersonalization() {
        mAdPersonalization = true;
    }

    @Override
    protected void beforeGenContent() {
        putIfSet("ADType", mADType);
        putIfSet("StrategyType", mStrategyType);
        putIfSet("AggregationId", mAggregationId);
        putIfSet("GroupId", mGroupId);
        putIfSet("RequestId", mRequestId);
        putIfSet("PlacementId", mPlacementId);
        putIfSet("Platform", mPlatform);
        putIfSet("Status", mStatus);
        putIfSet("IsCache", mIsCache);
        putIfSet("Ecpm", mEcpm);
        // Msg may be any object, so it is turned into text first; the null check stops
        // String.valueOf from writing the word null for an unset message.
        putIfSet("Msg", mMsg == null ? null : String.valueOf(mMsg));
        putIfSet("Duration", mDuration);
        if (mAdPersonalization) {
            put("AdPersonalization", true);
        }
    }

    private void putIfSet(String key, Object value) {
        if (value != null) {
            put(key, value);
        }
    }

    @Override
    protected boolean verifySelf() {
        // Example: a log given only a platform and a status fails this check; adding either ADType
        // or PlacementId makes it pass.
        return mADType != null || mPlacementId != null;
    }
}
