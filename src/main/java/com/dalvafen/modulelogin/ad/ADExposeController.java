/*
 * Loads ad exposure settings from the cloud when the cached ones have expired, and turns the
 * response into per-platform ad settings. The request is asynchronous. Its callback first runs the
 * ratio helpers on the returned detail. It then registers each ad type's platform number with an
 * ADFactory.Config and fills that config with per-platform ids and limits. Finally it commits the
 * config and uploads one timing/status log. Along the way genConfig writes per-ad-type values
 * (intervals, blacklist switch, close strategies) straight into GlobalCache's ad settings. The
 * user-group overload stores one JSON per placement id, keeping the history price and range id
 * from the previous save.
 */
package com.dalvafen.modulelogin.ad;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.dalvafen.bussiness.ad.ADTYPE;
import com.dalvafen.http.api.OpenAPIManager;
import com.dalvafen.http.http.response.JAResultListener;
import com.dalvafen.http.log.ans.ADParameterLogger;
import com.dalvafen.http.pojo.user.AdShowDetail;
import com.dalvafen.http.pojo.user.ConfigDetail;
import com.dalvafen.http.pojo.user.DetailParameter;
import com.dalvafen.http.pojo.user.RatioAdInfo;
import com.dalvafen.http.pojo.user.UserGroupConfigDetail;
import com.dalvafen.http.utils.RatioHelper;
import com.dalvafen.modulelogin.ad.bean.NativeClosedPolyCacheBean;
import com.dalvafen.modulelogin.ad.factory.ADFactory;
import com.bravora.commonutils.cache.GlobalCache;
import com.bravora.commonutils.log.JALog;
import com.bravora.commonutils.utils.JAGson;

import java.io.IOException;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Constructing any subclass checks the cache, so creating an instance is what starts a refresh;
 * the fields read by getExposePlatform come from GlobalCache, not from this object.
 */
public class ADExposeController {

    /**
     * Key suffixes for the per-platform field map. Typed keys are built as the ad type's string
     * form followed by a suffix, so SPLASH + "_id" and NATIVE + "_id" stay distinct in one map.
     * APP_ID, APP_KEY and AD_FORMATS are used unprefixed, and INTERSTITIAL_PLOY has no leading
     * underscore, so its key joins directly onto the type string.
     */
    protected static final String INTERSTITIAL_PLOY = "interstitial_ploy";
    protected static final String APP_ID = "app_id";
    protected static final String APP_KEY = "app_key";
    protected static final String ID = "_id";
    protected static final String ICON = "_icon";
    protected static final String URL = "_url";
    protected static final String SIZE = "_size";
    protected static final String LIMIT_NUM = "_limit_num";
    protected static final String ECPM = "_ecpm";
    protected static final String NO_DEVICE_GET = "_no_device_get";
    protected static final String PAY_CLOUD_GET = "_pay_cloud_get";
    protected static final String BLACK_LIST = "_black_list";
    protected static final String AD_FORMATS = "ad_formats";
    protected static final String SOURCE = "_source";

    /**
     * The request runs in the background, so the constructor returns before any new settings are
     * stored; while the configuration is still effective, no request is made.
     */
    protected ADExposeController() {
        if (!GlobalCache.getADSetting().isConfigurationEffective()) { // 曝光参数过期，重新请求
            requestExposeParam();
        }
    }

    /**
     * 请求曝光参数
     */
    private void requestExposeParam() {

        // Taken before the call so the logged duration covers the whole network round trip up to
        // the callback.
        final long startDuration = System.currentTimeMillis();
        OpenAPIManager.getInstance().getCloudController().ratioControlAd("all", RatioAdInfo.class,
                new JAResultListener<Integer, RatioAdInfo>() {
                    @Override
                    public void onResultBack(Integer resultCode, RatioAdInfo adInfo, IOException e) {
                        if (adInfo != null) {
                            JALog.i("Ad_Common", adInfo.toString());
                        }
                        // 上报log
                        ADParameterLogger logger = new ADParameterLogger();

                        // Success needs all three: result code 1, a parsed body, and an ack of
                        // "200"; anything else goes to the failure branch and logs only status,
                        // message and duration.
                        if (resultCode == 1 && adInfo != null && "200".equals(adInfo.getAck())) {
                            logger.setStatus("成功");
                            logger.setDuration(System.currentTimeMillis() - startDuration);

                            AdShowDetail detail = adInfo.getData();
                            // Returning here also skips config.commit() and logger.upload(), so an
                            // empty data block leaves the factory and the log untouched.
                            if (detail == null) {
                                return;
                            }
                            // 广告调起比例
                            RatioHelper.ratioPick(detail);
                            // 根据比例修改ID
                            RatioHelper.replaceAdPositionDetail(detail);

                            ADFactory.Config config = ADFactory.edit();
                            // Maps each ad type to the platform number the server chose for it;
                            // these assignments only take effect at commit() together with the
                            // field values put below.
                            config.put(detail.getSplashAd(), ADTYPE.SPLASH)
                                    .put(detail.getDevNative(), ADTYPE.NATIVE)
                                    .put(detail.getDevInterstitial(), ADTYPE.INTERSTITIAL)
                                    .put(detail.getDevCloudReward(), ADTYPE.CLOUD_REWARD)
                                    .put(detail.getTopDevInteract(), ADTYPE.DEV_INTERACT)
                                    .put(detail.getAlarmNative(), ADTYPE.ALARM_NATIVE)
                                    .put(detail.getBottomPreInteract(), ADTYPE.PRE_INTERACT);

                            // Platform number to that platform's field map; ad types that share a
                            // platform share one map, filled by genConfig.
                            Map<Integer, Map<String, Object>> map = new HashMap<>();
                            ConfigDetail cd = detail.getConfig();
                            // Runs before the null check on cd; with a null cd, getPlacementId
                            // returns null and nothing is saved.
                            handlerUserGroupConfig(detail.getUserGroupConfig(), cd);

                            // Without a config block, every platform is still registered, but with
                            // all 41 fields null, and the log records aggregation id "0".
                            if (cd == null) {
                                logger.setAggregationId("0");
                                config.put(detail.getSplashAd(), null, null, null, null, null, null, null, null, null, null,
                                        null, null, null, null, null, null, null, null, null, null,
                                        null, null, null, null, null, null, null, null, null, null,
                                        null, null, null, null, null, null, null, null, null, null,
                                        null);
                                config.put(detail.getDevNative(), null, null, null, null, null, null, null, null, null, null,
                                        null, null, null, null, null, null, null, null, null, null,
                                        null, null, null, null, null, null, null, null, null, null,
                                        null, null, null, null, null, null, null, null, null, null,
                                        null);
                                config.put(detail.getDevInterstitial(), null, null, null, null, null, null, null, null, null, null,
                                        null, null, null, null, null, null, null, null, null, null,
                                        null, null, null, null, null, null, null, null, null, null,
                                        null, null, null, null, null, null, null, null, null, null,
                                        null);
                                config.put(detail.getDevCloudReward(), null, null, null, null, null, null, null, null, null, null,
                                        null, null, null, null, null, null, null, null, null, null,
                                        null, null, null, null, null, null, null, null, null, null,
                                        null, null, null, null, null, null, null, null, null, null,
                                        null);
                                config.put(detail.getTopDevInteract(), null, null, null, null, null, null, null, null, null, null,
                                        null, null, null, null, null, null, null, null, null, null,
                                        null, null, null, null, null, null, null, null, null, null,
                                        null, null, null, null, null, null, null, null, null, null,
                                        null);
                                config.put(detail.getBottomPreInteract(), null, null, null, null, null, null, null, null, null, null,
                                        null, null, null, null, null, null, null, null, null, null,
                                        null, null, null, null, null, null, null, null, null, null,
                                        null, null, null, null, null, null, null, null, null, null,
                                        null);
                                config.put(detail.getAlarmNative(), null, null, null, null, null, null, null, null, null, null,
                                        null, null, null, null, null, null, null, null, null, null,
                                        null, null, null, null, null, null, null, null, null, null,
                                        null, null, null, null, null, null, null, null, null, null,
                                        null);
                            } else {
                                // The log carries the splash platform number as its aggregation
                                // id.
                                logger.setAggregationId(String.valueOf(detail.getSplashAd()));

                                // Order matters for shared keys: app id and app key are
                                // unprefixed, so when two types use the same platform, the later
                                // call here overwrites a non-empty earlier value (for example an
                                // ALARM_NATIVE appid replaces the NATIVE one).
                                genConfig(ADTYPE.SPLASH, detail.getSplashAd(), cd.getSplashAd(), map);
                                genConfig(ADTYPE.NATIVE, detail.getDevNative(), cd.getDevNative(), map);
                                genConfig(ADTYPE.ALARM_NATIVE, detail.getAlarmNative(), cd.getAlarmNative(), map);
                                genConfig(ADTYPE.INTERSTITIAL, detail.getDevInterstitial(), cd.getDevInterstitial(), map);
                                genConfig(ADTYPE.CLOUD_REWARD, detail.getDevCloudReward(), cd.getDevCloudReward(), map);
                                genConfig(ADTYPE.DEV_INTERACT, detail.getTopDevInteract(), cd.getTopDevInteract(), map);
                                genConfig(ADTYPE.PRE_INTERACT, detail.getBottomPreInteract(), cd.getBottomPreInteract(), map);

                                // Each platform gets one put; any key genConfig did not set reads
                                // as null. A platform whose detail was null still has an empty map
                                // from genConfig and so is put with all-null fields.
                                for (int adFlag : map.keySet()) {
                                    Map<String, Object> adDetailMap = map.get(adFlag);
                                    // Argument order must match the parameter order of Config.put
                                    // exactly; all values are Strings, because genConfig stores
                                    // every field as text.
                                    config.put(adFlag,
                                            (String) adDetailMap.get(APP_ID),
                                            (String) adDetailMap.get(APP_KEY),
                                            (String) adDetailMap.get(ADTYPE.SPLASH + ID),
                                            (String) adDetailMap.get(ADTYPE.NATIVE + ID),
                                            (String) adDetailMap.get(ADTYPE.INTERSTITIAL + ID),
                                            (String) adDetailMap.get(ADTYPE.INTERSTITIAL + SOURCE),
                                            (String) adDetailMap.get(ADTYPE.CLOUD_REWARD + ID),
                                            (String) adDetailMap.get(ADTYPE.DEV_INTERACT + ICON),
                                            (String) adDetailMap.get(ADTYPE.DEV_INTERACT + URL),
                                            (String) adDetailMap.get(ADTYPE.PRE_INTERACT + ICON),
                                            (String) adDetailMap.get(ADTYPE.PRE_INTERACT + URL),
                                            (String) adDetailMap.get(ADTYPE.ALARM_NATIVE + ID),
                                            (String) adDetailMap.get(ADTYPE.NATIVE + SIZE),
                                            (String) adDetailMap.get(ADTYPE.ALARM_NATIVE + SIZE),
                                            (String) adDetailMap.get(AD_FORMATS),
                                            (String) adDetailMap.get(ADTYPE.SPLASH + LIMIT_NUM),
                                            (String) adDetailMap.get(ADTYPE.SPLASH + ECPM),
                                            (String) adDetailMap.get(ADTYPE.SPLASH + NO_DEVICE_GET),
                                            (String) adDetailMap.get(ADTYPE.SPLASH + PAY_CLOUD_GET),
                                            (String) adDetailMap.get(ADTYPE.SPLASH + BLACK_LIST),
                                            (String) adDetailMap.get(ADTYPE.NATIVE + LIMIT_NUM),
                                            (String) adDetailMap.get(ADTYPE.NATIVE + ECPM),
                                            (String) adDetailMap.get(ADTYPE.NATIVE + NO_DEVICE_GET),
                                            (String) adDetailMap.get(ADTYPE.NATIVE + PAY_CLOUD_GET),
                                            (String) adDetailMap.get(ADTYPE.NATIVE + BLACK_LIST),
                                            (String) adDetailMap.get(ADTYPE.INTERSTITIAL + LIMIT_NUM),
                                            (String) adDetailMap.get(ADTYPE.INTERSTITIAL + ECPM),
                                            (String) adDetailMap.get(ADTYPE.INTERSTITIAL + NO_DEVICE_GET),
                                            (String) adDetailMap.get(ADTYPE.INTERSTITIAL + PAY_CLOUD_GET),
                                            (String) adDetailMap.get(ADTYPE.INTERSTITIAL + BLACK_LIST),
                                            (String) adDetailMap.get(ADTYPE.INTERSTITIAL + INTERSTITIAL_PLOY),
                                            (String) adDetailMap.get(ADTYPE.DEV_INTERACT + LIMIT_NUM),
                                            (String) adDetailMap.get(ADTYPE.DEV_INTERACT + ECPM),
                                            (String) adDetailMap.get(ADTYPE.DEV_INTERACT + NO_DEVICE_GET),
                                            (String) adDetailMap.get(ADTYPE.DEV_INTERACT + PAY_CLOUD_GET),
                                            (String) adDetailMap.get(ADTYPE.DEV_INTERACT + BLACK_LIST),
                                            (String) adDetailMap.get(ADTYPE.PRE_INTERACT + LIMIT_NUM),
                                            (String) adDetailMap.get(ADTYPE.PRE_INTERACT + ECPM),
                                            (String) adDetailMap.get(ADTYPE.PRE_INTERACT + NO_DEVICE_GET),
                                            (String) adDetailMap.get(ADTYPE.PRE_INTERACT + PAY_CLOUD_GET),
                                            (String) adDetailMap.get(ADTYPE.PRE_INTERACT + BLACK_LIST)
                                    );
                                }
                            }
                            // Applies the platform assignments and field values together; reached
                            // only on the success path with non-null data.
                            config.commit(); // 结束提交

                        } else { // 请求失败
                            logger.setStatus("失败");
                            // A message list is attached only when an exception with non-empty
                            // text is present; a non-200 ack without an exception logs no message.
                            if (e != null && !TextUtils.isEmpty(e.getMessage())) {
                                logger.setMsg(Arrays.asList(e.getMessage()));
                            }
                            logger.setDuration(System.currentTimeMillis() - startDuration);
                        }
                        // 上报log
                        logger.upload();
                    }
                });
    }

    /**
     * Returns ad type name to placement id for splash, interstitial and native only, skipping
     * empty ids; null config gives null, and a config with no ids gives an empty map.
     */
    private Map<String, String> getPlacementId(ConfigDetail detail) {
        if (detail == null) {
            return null;
        }
        Map<String, String> placeIdMap = new HashMap<>();
        if (detail.getSplashAd() != null && !TextUtils.isEmpty(detail.getSplashAd().getSpid())) {
            placeIdMap.put(ADTYPE.SPLASH.getName(), detail.getSplashAd().getSpid());
        }
        if (detail.getDevInterstitial() != null && !TextUtils.isEmpty(detail.getDevInterstitial().getInid())) {
            placeIdMap.put(ADTYPE.INTERSTITIAL.getName(), detail.getDevInterstitial().getInid());
        }
        if (detail.getDevNative() != null && !TextUtils.isEmpty(detail.getDevNative().getNbid())) {
            placeIdMap.put(ADTYPE.NATIVE.getName(), detail.getDevNative().getNbid());
        }
        return placeIdMap;
    }

    /**
     * Sorts each group's range ascending in place, then saves cloneGroupDetail as JSON under
     * placementId. If the previously saved entry parses and has a history price, that price and
     * its range id replace the new ones before saving, so they survive a refresh.
     */
    private void handlerUserGroupConfig(List<UserGroupConfigDetail.DetailParameter> configList, String placementId, UserGroupConfigDetail cloneGroupDetail) {

        if (configList == null || cloneGroupDetail == null) {
            return;
        }
        // 对 UserGroupConfig 范围进行升序排序
        for (UserGroupConfigDetail.DetailParameter detailParam : configList) {
            Collections.sort(detailParam.getRange());
        }

        // 将上次的广告配置信息读取
        String lastConfigInfo = GlobalCache.getADSetting().getUserGroupConfig(placementId);
        // When the stored text parses to null, the carry-over below is skipped and the fresh
        // values are saved.
        UserGroupConfigDetail lastConfig = JAGson.getInstance().fromJson(lastConfigInfo, UserGroupConfigDetail.class);
        // 沿用上次保存的历史价格和范围ID
        if (lastConfig != null && lastConfig.getHistoryPrice() != null) {
            cloneGroupDetail.setHistoryPrice(lastConfig.getHistoryPrice());
            cloneGroupDetail.setRangeId(lastConfig.getRangeId());
        }
        // 保存广告信息
        GlobalCache.getADSetting().putUserGroupConfig(placementId, JAGson.getInstance().toJson(cloneGroupDetail));
    }

    /**
     * Deep-copies the whole group config through a JSON round trip, then clears the three per-type
     * lists and restores only the one matching adtype. Each saved entry therefore holds a single
     * type's list; for any other type all three are null.
     */
    private UserGroupConfigDetail cloneUserGroupConfig(UserGroupConfigDetail src, ADTYPE adtype) {
        if (src == null || adtype == null) {
            return null;
        }
        Gson gson = JAGson.getInstance();
        UserGroupConfigDetail target = gson.fromJson(gson.toJson(src), UserGroupConfigDetail.class);

        target.setDevNative(null);
        target.setDevInterstitial(null);
        target.setSplashAd(null);
        switch (adtype) {
            case SPLASH:
                target.setSplashAd(src.getSplashAd());
                break;
            case NATIVE:
                target.setDevNative(src.getDevNative());
                break;
            case INTERSTITIAL:
                target.setDevInterstitial(src.getDevInterstitial());
                break;
        }
        return target;
    }

    // 保存用户分组配置
    private void handlerUserGroupConfig(UserGroupConfigDetail userGroup, ConfigDetail configDetail) {
        if (userGroup == null) {
            return;
        }
        Map<String, String> placementIdMap = getPlacementId(configDetail);
        if (placementIdMap == null || placementIdMap.isEmpty()) {
            return;
        }
        for (String name : placementIdMap.keySet()) {
            // Names come from ADTYPE.getName(), so this lookup maps them back; an unknown name is
            // skipped.
            ADTYPE adtype = ADTYPE.get(name);
            if (adtype == null) {
                continue;
            }
            switch (adtype) {
                case SPLASH:
                    handlerUserGroupConfig(userGroup.getSplashAd(), placementIdMap.get(name), cloneUserGroupConfig(userGroup, adtype));
                    break;
                case NATIVE:
                    handlerUserGroupConfig(userGroup.getDevNative(), placementIdMap.get(name), cloneUserGroupConfig(userGroup, adtype));
                    break;
                case INTERSTITIAL:
                    handlerUserGroupConfig(userGroup.getDevInterstitial(), placementIdMap.get(name), cloneUserGroupConfig(userGroup, adtype));
                    break;
            }
        }
    }

    /**
     * 保存配置
     * @param adType 广告布局类型
     * @param exposePlatform 代表函数作用的广告平台类型
     * @param detail 广告配置
     * @param adExposeMap 广告曝光配置
     */
    private void genConfig(ADTYPE adType, int exposePlatform, DetailParameter detail, Map<Integer, Map<String, Object>> adExposeMap) {
        // The entry is created even when detail is null, so the caller's loop still registers that
        // platform, just with empty fields.
        if (!adExposeMap.containsKey(exposePlatform)) {
            adExposeMap.put(exposePlatform, new HashMap<String, Object>());
        }

        Map<String, Object> map = adExposeMap.get(exposePlatform);
        // Besides filling the map, everything in this block writes directly to GlobalCache ad
        // settings keyed by the type name, whether or not the config is later committed.
        if (detail != null) {

            // 广告调起间隔缓存
            int interval = detail.getTimeInterval() == null ? -1 : detail.getTimeInterval().intValue();
            GlobalCache.getADSetting().putShowLimitIntervalOf(adType.getName(), interval);

            // 无广告配置
            handlerNoAdConfig(adType, detail);

            // 设备黑名单开关
            GlobalCache.getADSetting().putDeviceBlackListSwitchOf(adType.getName(), detail.getDeviceBlackStatus());

            // APP and KEY
            String id = null;
            String icon = null;
            String url = null;
            // Empty ids are not written, so a value from an earlier ad type on the same platform
            // is kept.
            if (!TextUtils.isEmpty(detail.getAppid())) {
                map.put(APP_ID, detail.getAppid());
            }
            if (!TextUtils.isEmpty(detail.getAppkey())) {
                map.put(APP_KEY, detail.getAppkey());
            }
            // Only one of id or icon/url is set per type; types not listed here leave all three
            // null and add no id keys.
            switch (adType) {
                case SPLASH:
                    id = detail.getSpid();
                    break;
                case NATIVE:
                case ALARM_NATIVE:
                    id = detail.getNbid();
                    break;
                case INTERSTITIAL:
                    id = detail.getInid();
                    break;
                case CLOUD_REWARD:
                    id = detail.getReid();
                    break;
                case PRE_INTERACT:
                case DEV_INTERACT:
                    icon = detail.getIcon();
                    url = detail.getIconRedirectUri();
                    break;
            }
            if (!TextUtils.isEmpty(id)) {
                map.put(adType + ID, id);
            }
            if (!TextUtils.isEmpty(icon)) {
                map.put(adType + ICON, icon);
            }
            if (!TextUtils.isEmpty(url)) {
                map.put(adType + URL, url);
            }

            // 开屏广告类型
            if (ADTYPE.SPLASH == adType) {
                map.put(AD_FORMATS, String.valueOf(detail.getAdFormats()));
            }

            // 插屏广告样式
            if (ADTYPE.INTERSTITIAL.equals(adType)) {
                map.put(adType + INTERSTITIAL_PLOY, String.valueOf(detail.getInterstitialPloy()));
            }
            // 信息流广告类型
            if (ADTYPE.NATIVE.equals(adType)) {
                // Casting to Object makes both branches one type so String.valueOf(Object) is
                // used; a null bigSmallImg gives "2", otherwise its own text, such as "1".
                map.put(adType + SIZE, String.valueOf(detail.getBigSmallImg() == null ? "2" : (Object) detail.getBigSmallImg()));
            }
            if (ADTYPE.ALARM_NATIVE == adType) {
                // Same rule as native: a missing size setting defaults to "2".
                map.put(adType + SIZE, String.valueOf(detail.getBigSmallImg() != null ? (Object) detail.getBigSmallImg() : "2"));
            }

            // limit_num
            map.put(adType + LIMIT_NUM, String.valueOf(detail.getLimitNum() == null ? -1 : detail.getLimitNum().intValue()));
            // ecpm
            map.put(adType + ECPM, String.valueOf(detail.getEcpm() == null ? -1 : detail.getEcpm().intValue()));
            // no_device_get
            map.put(adType + NO_DEVICE_GET, String.valueOf(detail.getNoDeviceIsGetAd() == null ? 0 : detail.getNoDeviceIsGetAd().intValue()));
            // pay_cloud_get
            map.put(adType + PAY_CLOUD_GET, String.valueOf(detail.getPayCloudIsGetAd() == null ? 0 : detail.getPayCloudIsGetAd().intValue()));
            // black_list
            if (detail.getDeviceBlackList() != null) {
                // The blacklist is stored as JSON text so it fits the String-only field list.
                map.put(adType + BLACK_LIST, JAGson.getInstance().toJson(detail.getDeviceBlackList()));
            }
            if (detail.getCloseAdPloy() != null) {
                // The open interval is only stored when a close strategy is also present.
                GlobalCache.getADSetting().setCloseADPloy(adType.getName(), detail.getCloseAdPloy());
                if (detail.getOpenAdInterval() != null) {
                    GlobalCache.getADSetting().setOpenADInterval(adType.getName(), detail.getOpenAdInterval());
                }
            }

            // Read once and used to pick which strategy comparison may update the changed flag:
            // more than one close checks the more-times strategy, exactly one checks the open
            // policy.
            int closeTimes = GlobalCache.getADSetting().getUserCloseADTimes(adType.getName());

            if (detail.getCloseAdPloyForMoreTimes() != null) {
                String json = JAGson.getInstance().toJson(detail.getCloseAdPloyForMoreTimes());
                String last = GlobalCache.getADSetting().getCloseAdTimesStrategy(adType.getName());
                // Example: with closeTimes 2 and new JSON differing from the saved text, the flag
                // becomes true; with identical text it becomes false; with 0 or 1 closes the flag
                // is left alone but the new JSON is still saved.
                if (closeTimes > 1) {
                    updatePolyChanged(!json.equals(last));
                }
                GlobalCache.getADSetting().setCloseAdTimesStrategy(adType.getName(), json);
            }

            if (detail.getOpenPolicy() != null) {
                String json = JAGson.getInstance().toJson(detail.getOpenPolicy());
                String last = GlobalCache.getADSetting().getCloseAdTimesPolicyOpen(adType.getName());
                // Each genConfig call can rewrite the flag, so the last ad type whose check runs
                // decides its final value.
                if (closeTimes == 1) {
                    updatePolyChanged(!json.equals(last));
                }
                GlobalCache.getADSetting().setCloseAdTimesPolicyOpen(adType.getName(), json);
            }

        }
    }

    /**
     * Reads the NATIVE close-policy cache, creating a fresh bean when none parses, sets the
     * changed flag and writes it back. It always uses the NATIVE entry, whichever ad type
     * triggered it.
     */
    private void updatePolyChanged(boolean changed) {
        NativeClosedPolyCacheBean closedBean = JAGson.getInstance()
                .fromJson(GlobalCache.getADSetting().getCloseAdPloyCache(ADTYPE.NATIVE.getName()),
                        NativeClosedPolyCacheBean.class);
        if (closedBean == null) {
            closedBean = new NativeClosedPolyCacheBean();
        }
        closedBean.setPolyChanged(changed);
        GlobalCache.getADSetting().setCloseAdPloyCache(ADTYPE.NATIVE.getName(), JAGson.getInstance().toJson(closedBean));
    }

    private void handlerNoAdConfig(ADTYPE adtype, DetailParameter detail) {
        if (adtype == null || detail == null) {
            return;
        }
        // Serialized as-is, so a null no-ad config is stored as Gson's null text rather than being
        // skipped.
        GlobalCache.getADSetting().putNoAdConfig(adtype.getName(), JAGson.getInstance().toJson(detail.getNoAdConfig()));
    }

    /**
     * 获取广告平台信息
     */
    protected final int getExposePlatform(ADTYPE adtype) {
        // Returns whatever platform number is held in GlobalCache for this type.
        return GlobalCache.getADSetting().getExposePlatformOf(adtype.getName());
    }

}
