/*
 * Contract that each ad network integration implements. It is initialized from the Application,
 * maps its own placement names to IDs, builds IAD instances per ADTYPE and reports per-placement
 * settings that mirror IADConfiguration. The nested AdType enum gives integer codes for ad
 * formats.
 */
package com.dalvafen.bussiness.ad;

import android.app.Application;
import android.content.Context;

import java.util.List;

/**
 * description: 广告接口，所有需要接入的广告都需要实现该接口
 * 1.切勿在IAD被GC的情况下仍旧执行其回调方法
 */
public interface IADPlatform {

    //平台开始的初始化，需要在Application中调用
    void init(Application application);

    void attachBase(Context context);

    //获取广告位的ID,这个placementName是广告商的广告位名，而不是spt服务器的
    String getPlacementByName(String placementName);

    //获取广告平台名称
    String getPlatformName();

    //是否支持广告预加载（负责在启动页一进来就调加载数据，之后再根据加载的状态决定如何显示广告）
    boolean supportPreload();

    IAD obtain(Context context, ADTYPE adtype, boolean requestAD);

    String getSplashSource();

    int getExposureType();

    //返回该广告类型
    int getAdFormats();

    int getNativeSize();

    int getLogTye();

    int getAlarmNativeSize();

    String getPlacementUrl(String adType);

    String getPlacementIcon(String adType);

    //返回该广告位的黑名单列表
    List<String> getPlacementBlackList(String adType);

    //返回该广告位的ECPM
    int getPlacementEcpm(String adType);

    int getPlacementLimitNum(String adType);

    int getPlacementNoDeviceGet(String adType);

    int getPlacementPayCloudGet(String adType);




    /**
     * Integer codes per format, with 5 unused, so REWARD is 4 and INTERACT is 6. getAdType returns
     * this code, not the ordinal, and INTERACT's ordinal is 5.
     */
    enum AdType {
        SPLASH(0),
        INTERSTITIAL(1),
        BANNER(2),
        NATIVE(3),
        REWARD(4),
        INTERACT(6);

        int adType;

        AdType(int adType){
            this.adType = adType;
        }

        public int getAdType(){
            return adType;
        }
    }
}
