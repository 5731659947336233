package com.dalvafen.http.log.ans;

/**
 * Setter contract for community advertisement events, plus the report-type codes passed to
 * setADReportType.
 */
public interface CommunityADCollector {

    /**
     * CommunityAdLogger turns each of these four codes into its own source name; any other code
     * gives a null source.
     */
    int AD_REPORT_TYPE_LOAD = 1;
    int AD_REPORT_TYPE_CLICK = 2;
    int AD_REPORT_TYPE_SHOW = 3;
    int AD_REPORT_TYPE_CLOSE = 4;

    void setPlacementId(String adPositionName);

    void setADType(String adType);

    void setRequestId(String requestId);

    void setDuration(long duration);

    void setPlatform(String platform);

    void setAggregationId(String aggregationId);

    void setIsCache(boolean isCache);

    void setEcpm(double ecpm);

    void setGroupId(String groupId);

    void setMsg(Object msg);

    void setADReportType(int type);

    void setFirstTabName(String firstTabName);

    void setSecondaryTabName(String secondaryTabName);

    void setViewTime(long timeStamp);
}
