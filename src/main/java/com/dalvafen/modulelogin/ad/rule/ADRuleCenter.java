/*
 * Static checks that apply to every ad type. The global check requires ads to be enabled in
 * UserCache and a non-empty user name, uploading the reason for the first failure. The account
 * check always passes.
 */
package com.dalvafen.modulelogin.ad.rule;

import android.text.TextUtils;

import com.dalvafen.bussiness.ad.ADTYPE;
import com.dalvafen.http.log.ans.ADSkipLoadReasonLogger;
import com.bravora.commonutils.cache.UserCache;

import java.util.ArrayList;
import java.util.List;

public class ADRuleCenter {

    /**
     * check global logic in order to launch Ad
     */
    public static boolean allowWithGlobal(ADTYPE adType) {
        UserCache userCache = UserCache.getInstance();
        if (!userCache.isAdEnabled()) {
            uploadSkipAdReason(CommonADRule.LIMIT_AD_ENABLE, adType); // 关闭彩蛋
            return false;
        }
        // An empty or null user name counts as not logged in.
        if (TextUtils.isEmpty(userCache.getUserName())) {
            uploadSkipAdReason(CommonADRule.LIMIT_NO_LOGIN, adType);
            return false;
        }
        return true;
    }

    private static void uploadSkipAdReason(String reason, ADTYPE adType) {
        if (ADTYPE.SPLASH != adType) { // 只记录开屏广告
            return;
        }
        // Each upload builds a new logger whose message is a one-element list holding the reason
        // text.
        ADSkipLoadReasonLogger adSkipLoadReasonLogger = new ADSkipLoadReasonLogger();
        List<String> list = new ArrayList<>();
        list.add(reason);
        adSkipLoadReasonLogger.setMsg(list);
        adSkipLoadReasonLogger.upload();
    }

    /**
     * check account logic in order to launch Ad
     */
    public static boolean allowWithAccount() {
        return true;
    }
}
