/*
 * Callback contract for one playback session of card recordings. Callers report card and cloud
 * status, signal readings, button clicks, error texts, load status and timing points.
 */
package com.dalvafen.http.log.ans;

public interface CardPlotCollector {

    /**
     * 设备中是否正常录像
     */
    void TFStatus(boolean status);

    /**
     * 设备中是否开通云
     */
    void CloudStatus(boolean status);

    /**
     * 信号强度，可能传入为 null。
     */
    void AcceSigType(boolean is4G, Integer dbm);

    /**
     * 信号强度按钮 点击次数。
     */
    void Clickbtn(int count);

    /**
     * 是否上报信号相关的字段
     */
    void canUpLoadSignalAbout(boolean can);

    /**
     * 错误信息
     */
    void Msg(String msg);

    /**
     * 记录首帧画面出来的时长
     */
    void FirstPlotDur();

    /**
     * 信号相关的提示信息
     */
    void signalmsg(String msg);

    /**
     * 首帧加载状态
     */
    void LoadStatus(boolean status);

    /**
     * time line 加载完成时间
     */
    void TimeLineDur();

    /**
     * Mark the session start and the playback start, from which the timing calls are measured.
     */
    void recordStartTime();
    void recordStartPlayTime();

}
