package com.bravora.modulemain.helper.log;

import com.dalvafen.bussiness.log.IStsLogCollector;

/**
 * Counters and facts for one message center session; counter methods add one per call, the others
 * store a value.
 */
public interface AlertMessageLogCollector extends IStsLogCollector {
    //点击清除未读数按钮次数
    void ClearUnreadCnt();

    //筛选点击次数
    void FilterCnt();

    //筛选时间次数
    void DateFilterCnt();

    //筛选告警类型次数
    void TypeFilterCnt();

    //筛选设备次数(php)
    void ChannelFilterCnt();

    //筛选设备次数（设备列表）
    void DeviceFilterCnt();

    //设备ID
    void DeviceID(String deviceID);

    //设备型号
    void DeviceModule(String model);

    //通道数
    void ChannelCnt(int channelCnt);

    //设备数
    void DevicesCnt(int count);

    //弹窗有多少个通道有消息
    void MsgDevicesCnt(int cnt);

    //消息总条数
    void MsgCnt(int amount);

    /**
     * AlertMessageLogger keeps the last value; a count of zero is still reported.
     */
    void ImgMsgCnt(int cnt);

    //截图次数
    void ScreenShotNum();

    //录屏次数
    void RecordNum();

    //保存次数
    void SaveNum();

    //回放次数
    void PlaybackNum();
    
    //下载次数
    void DownloadNum();

    /**
     * 加载时长ms
     * 页面加载进入页面的是 Loaded、LoadDuration
     */
    void LoadDuration();

    /**
     * AlertMessageLogger keeps only the first call, as milliseconds since startLoad.
     */
    void CloudLD();

    void TFLD();
    
    /**
     * Sets the start time that LoadDuration, CloudLD and TFLD measure from, so call it before
     * them.
     */
    void startLoad();

    //云存储续费banner点击次数
    void CloudBannerNum();
    
    //停留时长（秒）
    void Stay();
    
    //设置按钮次数
    void SettingNum();
    
    //页id
    void Page(int pageID);

    //是否订阅云存储
    void CloudStatus(boolean isSubscribed);

    //是否有TF卡
    void TFStatus(boolean hasTFCard);
    
    //更多消息次数
    void MoreMsgCnt();
    
    //载入成功与否
    void Loaded(boolean loaded);

    void AlarmClick();
}
