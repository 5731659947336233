/*
 * Contract for a second-level tab record: tab names, stay time and source, article read and show
 * counts with the titles and URLs of shown articles as lists, and video click, like, comment and
 * report counts plus a collect count.
 */
package com.dalvafen.http.log.ans;

import java.util.List;

public interface ViewSecondLevelTabCollector extends CommonANSCollector {

    // 首页一级tab名称
    void setFirstTabName(String firstTabName);

    // 二级tab名称
    void setSecondaryTabName(String secondaryTabName);

    // 点击阅读量
    void setArticleReadCnt(long articleReadCnt);

    // 展示文章的标题
    void setArticleTitle(List<String> articleTitle);

    // 展示文章的URL
    void setArticleUrl(List<String> articleUrl);

    // 展示文章的数量
    void setArticleShowCnt(long articleShowCnt);

    // 停留时长
    void setTime(long time);

    // 视频点击量
    void setVideoClickCnt(long videoClickCnt);

    // 视频点赞量
    void setVideoLikeCnt(long videoLikeCnt);

    // 视频评论量
    void setVideoCommentCnt(long videoCommentCnt);

    // 视频举报量
    void setVideoTipoffCnt(long videoTipoffCnt);

    // 来源
    void setSource(String source);

    // 收藏量
    void setCollectCnt(long collectCnt);

}
