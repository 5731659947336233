/*
 * Adds three counters for a neutral-setting render type to the ad event collector: consecutive
 * unfilled count, not-requested share and fill rate.
 */
package com.dalvafen.http.log.ans;

public interface ADNativeSkipLoadLogCollector extends BaseADEventLogCollector {

    /** 中性设置渲染类型连续未填充次数 */
    void CloseCnt(int cnt);
    /** 中性设置渲染类型策略填充率--未发起请求占比 */
    void NotRequestCnt(float cnt);
    /** 中性设置渲染类型策略填充率--填充率 */
    void Rate(int cnt);

}
