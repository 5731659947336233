/*
 * Builds a "ViewSecondLevelTab" record of a secondary tab visit, combining article and video
 * statistics with tab names, stay time and source. Setters put a value only if it passes a guard,
 * and verifySelf applies the same Time bound as ViewFirstLevelTabLogger. The guards differ by
 * field: article counts and Time keep 0, while video and collect counts drop it, so a zero video
 * count is absent from the record rather than 0.
 */
package com.dalvafen.http.log.ans;

import android.text.TextUtils;

import java.util.List;

public class ViewSecondLevelTabLogger extends CommonANSLogger implements ViewSecondLevelTabCollector {
    @Override
    protected boolean verifySelf() {
        Object o = get("Time");
        // The limit is 86400: Time 86399 passes, 86400 fails, and a record without Time passes.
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
    public void setSecondaryTabName(String secondaryTabName) {
        // 二级tab名称
        if (!TextUtils.isEmpty(secondaryTabName)) {
            put("secondarytabname", secondaryTabName);
        }
    }

    @Override
    public void setArticleReadCnt(long articleReadCnt) {
        // 点击阅读量
        if (articleReadCnt >= 0) {
            put("ArticleReadcnt", articleReadCnt);
        }
    }

    @Override
    public void setArticleTitle(List<String> articleTitle) {
        // 展示文章的标题
        if (articleTitle != null && !articleTitle.isEmpty()) {
            put("ArticleTitle", articleTitle);
        }
    }

    @Override
    public void setArticleUrl(List<String> articleUrl) {
        // 展示文章的URL
        if (articleUrl != null && !articleUrl.isEmpty()) {
            put("ArticleURL", articleUrl);
        }
    }

    @Override
    public void setArticleShowCnt(long articleShowCnt) {
        // 展示文章的数量
        if (articleShowCnt >= 0) {
            put("ArticleShowcnt", articleShowCnt);
        }
    }

    @Override
    public void setTime(long time) {
        // 停留时长
        if (time >= 0) {
            put("Time", time);
        }
    }

    @Override
    public void setVideoClickCnt(long videoClickCnt) {
        // 视频点击量
        if (videoClickCnt > 0) {
            put("VideoClickCnt", videoClickCnt);
        }
    }

    @Override
    public void setVideoLikeCnt(long videoLikeCnt) {
        // 视频点赞量
        if (videoLikeCnt > 0) {
            put("VideoLikeCnt", videoLikeCnt);
        }
    }

    @Override
    public void setVideoCommentCnt(long videoCommentCnt) {
        // 视频评论量
        if (videoCommentCnt > 0) {
            put("VideoCommentCnt", videoCommentCnt);
        }
    }

    @Override
    public void setVideoTipoffCnt(long videoTipoffCnt) {
        // 视频举报量
        if (videoTipoffCnt > 0) {
            put("VideoTipoffCnt", videoTipoffCnt);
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
    public void setCollectCnt(long collectCnt) {
        // 收藏量
        if (collectCnt > 0) {
            put("CollectCnt", collectCnt);
        }
    }

    @Override
    public String getSource() {
        return "ViewSecondLevelTab";
    }
}
