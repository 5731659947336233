/*
 * Logs the DiscoverNewVersion event: click stores a non-empty action name under btn_status, empty
 * names are dropped, and verifySelf always passes.
 */
package com.dalvafen.http.log.ans;

import android.text.TextUtils;

public class DiscoverNewVersionLogger extends CommonANSLogger implements DiscoverNewVersionCollector {
    @Override
    public void click(String actionName) {
        if(!TextUtils.isEmpty(actionName)) {
            put("btn_status", actionName);
        }
    }

    @Override
    public String getSource() {
        return "DiscoverNewVersion";
    }

    @Override
    protected boolean verifySelf() {
        return true;
    }
}
