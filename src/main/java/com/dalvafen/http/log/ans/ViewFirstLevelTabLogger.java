/*
 * Builds a "ViewFirstLevelTab" record of a home tab visit: tab name, time spent, entrance name and
 * source, each put only when set. verifySelf rejects the record when the stored Time is too large.
 */
package com.dalvafen.http.log.ans;

import android.text.TextUtils;

public class ViewFirstLevelTabLogger extends CommonANSLogger implements ViewFirstLevelTabCollector {
    @Override
    protected boolean verifySelf() {
        Object o = get("Time");
        // 60*60*24 is 86400, so Time 3600 passes and 90000 fails; with no Time stored the check
        // passes.
        return !(o instanceof Long) || ((long) o) < 60 * 60 * 24;
    }

    @Override
    public void setFirstTabName(String firstTabName) {
        // 首页一级tab名称
        if (!TextUtils.isEmpty(firstTabName)) {
            put("Firsttabname", firstTabName);
        }
    }

    @Override
    public void setTime(long time) {
        // 首页停留时长
        if (time >= 0) {
            put("Time", time);
        }
    }

    @Override
    public void setEntranceName(String entranceName) {
        // 入口名称
        if (!TextUtils.isEmpty(entranceName)) {
            put("Entrancename", entranceName);
        }
    }

    @Override
    public void setSource(String source) {
        // 来源
        if (!TextUtils.isEmpty(source)) {
            put("Source", source);
        }
    }

    @Override
    public String getSource() {
        return "ViewFirstLevelTab";
    }
}
