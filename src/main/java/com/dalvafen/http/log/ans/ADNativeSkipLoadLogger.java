/*
 * Stores each skip-load counter under a key of the same name. Rate is stored as text with a
 * percent sign, e.g. 85 becomes "85%".
 */
package com.dalvafen.http.log.ans;

public class ADNativeSkipLoadLogger extends ADSkipLoadReasonLogger implements ADNativeSkipLoadLogCollector {

    @Override
    public void CloseCnt(int cnt) {
        // 中性设置渲染类型连续未填充次数
        put("CloseCnt", cnt);
    }

    @Override
    public void NotRequestCnt(float cnt) {
        // 中性设置渲染类型策略填充率--未发起请求占比
        put("NotRequestCnt", cnt);
    }

    @Override
    public void Rate(int cnt) {
        // 中性设置渲染类型策略填充率--填充率
        put("Rate", cnt + "%");
    }
}
