/*
 * Builds a "Tipoff" log record for a reported video: tab names, clicked text and position, title,
 * URL and the report text. Each setter puts its value under a fixed key only when the string is
 * non-null and non-empty, so an unset or blank field is left out of the record instead of being
 * sent empty.
 */
package com.dalvafen.http.log.ans;

import android.text.TextUtils;

public class TipoffLogger extends CommonANSLogger implements TipoffCollector {

    @Override
    public void setFirstTabName(String firstTabName) {
        // 首页一级tab名称
        if (!TextUtils.isEmpty(firstTabName)) {
            // Key casing differs between fields ("Firsttabname" here, "secondarytabname" below)
            // and must stay exactly as written.
            put("Firsttabname", firstTabName);
        }
    }

    @Override
    public void setSecondaryTabName(String secondaryTabName) {
        // 二级tab名称
        if (!TextUtils.isEmpty(secondaryTabName)) {
            put("secondarytabname", secondaryTabName);
        }
    }

    @Override
    public void setClick(String clickName) {
        // 点击的文字
        if (!TextUtils.isEmpty(clickName)) {
            put("Click", clickName);
        }
    }

    @Override
    public void setPosition(String position) {
        // 点击了第几个
        if (!TextUtils.isEmpty(position)) {
            put("Position", position);
        }
    }

    @Override
    public void setTitle(String title) {
        // 视频的标题
        if (!TextUtils.isEmpty(title)) {
            put("Title", title);
        }
    }

    @Override
    public void setUrl(String url) {
        // 视频的地址
        if (!TextUtils.isEmpty(url)) {
            put("Url", url);
        }
    }

    @Override
    public void setMsgContent(String tipoffContent) {
        // 举报的内容
        if (!TextUtils.isEmpty(tipoffContent)) {
            put("MsgContent", tipoffContent);
        }
    }

    @Override
    public String getSource() {
        return "Tipoff";
    }

    @Override
    protected boolean verifySelf() {
        // No field is required, so a record with nothing set still passes this check.
        return true;
    }

}
