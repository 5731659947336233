/*
 * Logs the Free4GTraffic_card event. It passes verifySelf only when a package type was set, and
 * writes that type as TrialPackageType. click puts a fixed label for button type 1 or 2 and
 * ignores other types. The Setting, Susp and V2 loggers reuse this class and change click and the
 * source.
 */
package com.dalvafen.http.log.ans;

import android.text.TextUtils;

public class Free4GTrafficCardLogger extends CommonANSLogger implements TrialPackageLogCollector, ClickLogCollector {

    private String packageType;

    @Override
    protected boolean verifySelf() {
        return !TextUtils.isEmpty(packageType);
    }

    @Override
    public void PackageType(String info) {
        this.packageType = info;
    }

    @Override
    protected void beforeGenContent() {
        super.beforeGenContent();
        if (!TextUtils.isEmpty(packageType)) {
            put("TrialPackageType", packageType);
        }
    }

    @Override
    public void click(int btnType) {
        switch (btnType) {
            case 1:
                put("Click", "充值");
                break;
            case 2:
                put("Click", "流量卡片");
                break;
            default:
        }
    }

    @Override
    public String getSource() {
        return "Free4GTraffic_card";
    }
}
