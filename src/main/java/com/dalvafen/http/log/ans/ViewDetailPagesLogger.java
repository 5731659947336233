/*
 * Builds a "ViewDetailPages" record for an article or audio detail page. Every setter is a guard
 * plus a put, so values that carry no information are left out: empty strings, durations of zero
 * or less, and an album id of 0. No field is required, so verifySelf accepts any combination of
 * fields.
 */
package com.dalvafen.http.log.ans;

import android.text.TextUtils;

public class ViewDetailPagesLogger extends CommonANSLogger implements ViewDetailPagesCollector {

    @Override
    public void setAudioDuration(long audioDuration) {
        // 音频播放时长
        if (audioDuration > 0) {
            put("AudioDuration", audioDuration);
        }
    }

    @Override
    public void setArticleDuration(long articleDuration) {
        // 文章停留时长
        if (articleDuration > 0) {
            put("ArticleDuration", articleDuration);
        }
    }

    @Override
    public void setArticleDetailTitle(String articleTitle) {
        // 文章标题
        if (!TextUtils.isEmpty(articleTitle)) {
            put("ArticleDetailTitle", articleTitle);
        }
    }

    @Override
    public void setArticleDetailURL(String articleUrl) {
        // 文章URL
        if (!TextUtils.isEmpty(articleUrl)) {
            put("ArticleDetailURL", articleUrl);
        }
    }

    @Override
    public void setAlbumTitle(String albumTitle) {
        // 专辑 title
        if (!TextUtils.isEmpty(albumTitle)) {
            put("AlbumTitle", albumTitle);
        }
    }

    @Override
    public void setAlbumID(int albumID) {
        // 专辑 id
        if (albumID != 0) {
            // The id is sent as a string, e.g. 42 becomes "42"; negative ids pass the guard, only
            // 0 is skipped.
            put("AlbumID", "" + albumID);
        }
    }

    @Override
    public void setAudioDetailTitle(String albumDetailTitle) {
        // 当前音频 名称
        if (!TextUtils.isEmpty(albumDetailTitle)) {
            put("AudioDetailTitle", albumDetailTitle);
        }
    }

    @Override
    public void setFirstTabName(String firstTabName) {
        // 首页一级tab名称
        if (!TextUtils.isEmpty(firstTabName)) {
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
    public String getSource() {
        return "ViewDetailPages";
    }

    @Override
    protected boolean verifySelf() {
        return true;
    }
}
