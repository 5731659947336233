package com.bravora.modulemain.helper.log;

import com.dalvafen.bussiness.log.IStsLogCollector;

/**
 * Setters and counters for one live or playback session log. Methods without arguments count one
 * event per call, and the others replace the stored value. Timed steps come in pairs, with the
 * start call first: connect/connectFinish, startLive/stopLive, startPlayback/stopPlayback, and the
 * start/stop calls for preview stream, playback stream and record search.
 */
public interface DisplayLogCollector extends IStsLogCollector {
    /**
     * 设置设备ID
     *
     * @param id ID
     */
    void id(String id);

    /**
     * 设置设备型号
     *
     * @param model 设备型号
     */
    void model(String model);

    /**
     * 设置设备网络类型
     *
     * @param deviceNetType 设备网络类型
     */
    void deviceNetType(int deviceNetType);

    /**
     * 设置设备类型
     *
     * @param deviceType 设备类型
     */
    void deviceType(int deviceType);

    /**
     * 记录对讲次数
     */
    void talk();

    /**
     * 记录截图次数
     */
    void capture();

    /**
     * 记录录屏次数
     */
    void record();

    /**
     * 记录补光灯控制次数
     */
    void lightCtrl();

    /**
     * 记录PTZ控制次数
     */
    void ptzControl();

    /**
     * 设置OOB
     *
     * @param oobMode OOB
     */
    void oob(int oobMode);

    /**
     * 设置分屏模式
     *
     * @param splitMode 分屏模式
     */
    void spilt(int splitMode);

    /**
     * 设置设备安装模式
     *
     * @param installMode 设备安装模式
     */
    void install(int installMode);

    /**
     * 设置声音状态
     *
     * @param soundState 声音状态
     */
    void soundOn(int soundState);

    /**
     * 设置布防状态
     *
     * @param isAlarm 是否布防状态
     */
    void IsAlarm(boolean isAlarm);

    /**
     * 开始连接
     */
    void connect();

    /**
     * 连接完成
     */
    void connectFinish();

    /**
     * 开始预览
     */
    void startLive();

    /**
     * 停止预览
     */
    void stopLive();

    /**
     * 开始回放
     */
    void startPlayback();

    /**
     * 停止回放
     */
    void stopPlayback();

    /**
     * 设置是否从分组列表进入
     *
     * @param fromGroup 是否从分组列表进入
     */
    void fromGroup(boolean fromGroup);

    /**
     * 更新电量
     *
     * @param battery 电量
     */
    void battery(int battery);

    /**
     * 记录设备进入休眠
     */
    void batterySleep();

    /**
     * 记录设备唤醒
     */
    void batteryWake();

    /**
     * 唤醒后有数据回来的时候记录
     */
    void batteryAWake();

    /**
     * 记录4g信号
     *
     * @param signal 4g信号
     */
    void lteSignal(int signal);

    /**
     * 设置视频解码方式
     * 通过mediacodec渲染true
     * 通过opengl渲染false
     *
     * @param hardware true/false
     */
    void setCodec(boolean hardware);

    /**
     * 设置tf卡状态
     *
     * @param status tf卡状态
     */
    void setTfCardStatus(String status);

    /**
     * 设置是否搜索到录像
     */
    void recordFound(boolean isSearch);

    /**
     * 开始搜索录像时间轴
     */
    void startSearchRecord();

    /**
     * 结束搜索录像时间轴
     * @param isSuccess 搜索是否成功
     */
    void stopSearchRecord(boolean isSuccess);

    /**
     * 开始请求播放首帧流
     */
    void startPreviewStream();

    /**
     * 结束请求播放首帧流
     * @param isSuccess 首帧播放是否成功
     */
    void stopPreviewStream(boolean isSuccess);

    /**
     * 开始请求录像首帧流
     */
    void startPlaybackStream();

    /**
     * 结束请求录像首帧流
     * @param isSuccess 首帧播放是否成功
     */
    void stopPlaybackStream(boolean isSuccess);

    /**
     * ptz巡航开关
     * 关0
     * 开1
     */
    void criuseOn(int criuseOn);

    /**
     * 自检
     */
    void selfCheck();

    /**
     * PTZ速率
     */
    void pTZRate(int PTZRate);


    /**
     * 预置点
     */
    void presetCnt(int presetCnt);


    /**
     * 预置点操作
     */
    void presetCtrlCnt();

    /**
     * 手势操作
     */
    void gestureOn(int gestureOn);

    /**
     * 画面放大次数
     */
    void zoomCnt();

    /***
     * 画面缩小次数
     * */
    void focusCnt();

    /**
     * 随心锁
     */
    void isLinkVisual(boolean isLkv);

    /***
     * 视频清晰度
     * @param stream 清晰度
     */
    void stream(int stream);

    /***
     * 切换清晰度
     * */
    void switchStream();

    /***
     * 入口点击次数
     * */
    void msgEntryCnt();

    /**
     * 相册入口统计
     * */
    void albumCnt();

    /***
     * 布防状态次数
     * */
    void alarmCnt();

    /**
     * 侦测状态
     */
    void detectStatus(int detectStatus);

    /**
     * 跟踪状态
     */
    void trackStatus(int trackStatus);

}
