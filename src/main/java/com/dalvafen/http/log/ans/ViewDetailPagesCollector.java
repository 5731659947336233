/*
 * Contract for a detail-page view record: tab names, audio and article durations, article title
 * and URL, album title and id, and the current audio name.
 */
package com.dalvafen.http.log.ans;

public interface ViewDetailPagesCollector extends CommonANSCollector {

    // 首页一级tab名称
    void setFirstTabName(String firstTabName);

    // 二级tab名称
    void setSecondaryTabName(String secondaryTabName);

    // 音频播放时长
    void setAudioDuration(long audioDuration);

    // 文章停留时长
    void setArticleDuration(long articleDuration);

    // 文章标题
    void setArticleDetailTitle(String articleTitle);

    // 文章URL
    void setArticleDetailURL(String articleUrl);

    // 专辑 title
    void setAlbumTitle(String albumTitle);

    // 专辑 id
    void setAlbumID(int albumID);

    // 当前音频 名称
    void setAudioDetailTitle(String albumDetailTitle);

}
