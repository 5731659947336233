/*
 * Supplies the ad settings an app reads: a master switch, app credentials, display formats, splash
 * source and sizes. It also gives per-placement values such as link, icon, ECPM, blacklist and
 * limits, each looked up by a placement string.
 */
package com.dalvafen.bussiness.ad;

import java.util.List;

/**
 * description: 广告配置
 */
public interface IADConfiguration {

    //广告总开关
    boolean isReady();
    //应用id
    String getAppId();
    // 应用key
    String getAppKey();
    //广告展示形式
    int getAdFormats();
    //开屏广告资源
    String getSplashSource();

    int getNativeSize();

    int getAlarmNativeSize();

    //获取某一广告位的链接
    String getPlacementUrl(String placement);

    String getPlacementIcon(String placement);

    String getPlacementViaName(String placement);
    //获取某一广告位的ECPM
    int getPlacementEcpm(String placement);
    //获取该广告位的黑列表
    List<String> getPlacementBlackList(String placement);

    int getPlacementLimitNum(String placement);

    int getPlacementNoDeviceGet(String placement);

    int getPlacementPayCloudGet(String placement);
}
