/*
 * Setter contract for ad event logs: ad and strategy type, aggregation, group, request and
 * placement ids, platform, status, cache flag, eCPM, entry reason, a duration in milliseconds, and
 * a no-argument personalization setter.
 */
package com.dalvafen.http.log.ans;

import com.dalvafen.bussiness.log.IStsLogCollector;

public interface BaseADEventLogCollector extends IStsLogCollector {

    /** 设置广告类型 */
    void setADType(String adType);
    /** 设置策略类型：策略-->轮播*/
    void setStrategyType(String adType);
    /** 设置策略聚合Id*/
    void setAggregationId(String aggregationId);
    /** 广告填充时(展示或下次广告时)设置群组Id */
    void setGroupId(String groupId);
    /** 广告填充时(展示或下次广告时)请求Id */
    void setRequestId(String requestId);
    /** 广告填充时(展示或下次广告时)广告位Id */
    void setPlacementId(String placementId);
    /** 广告请求平台，比如广点通，穿山甲 */
    void setPlatform(String platform);
    /** 广告广告状态 */
    void setStatus(String status);
    /** 是否为缓存广告 */
    void setIsCache(boolean isCache);
    /** 广告广告ecpm */
    void setEcpm(double ecpm);
    /** 进入原因 */
    void setMsg(Object msg);
    /** 从打开设置页到进行隐私设置页面显示广告的耗时，单位ms */
    void setDuration(long when);
    /** 通用广告个性化设置 */
    void setAdPersonalization();
}
