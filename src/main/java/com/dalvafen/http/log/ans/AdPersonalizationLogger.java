/*
 * Logs whether personalised ads are switched on, read from the global ad setting as 开 or 关 when
 * content is built. It always passes verification and targets ONLY_ANS instead of the base
 * default.
 */
package com.dalvafen.http.log.ans;

import com.bravora.commonutils.cache.GlobalCache;

public class AdPersonalizationLogger extends CommonANSLogger{

    @Override
    protected void beforeGenContent() {
        super.beforeGenContent();
        put("ADStatus", GlobalCache.getADSetting().getPersonAdSwitch() ? "开" : "关");
    }

    @Override
    protected boolean verifySelf() {
        return true;
    }

    @Override
    public String getSource() {
        return "ADPersonalization";
    }

    @Override
    public String getAcceptPlatform() {
        return "ONLY_ANS";
    }
}
