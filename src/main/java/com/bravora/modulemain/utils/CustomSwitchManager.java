/*
 * Decides when to refresh the server-side app customization and ad-ratio settings, fetches them
 * asynchronously, and writes the results into HabitCache for the rest of the app to read.
 * controlCustom fetches again when the app version has changed or the last successful fetch is
 * more than an hour old. controlAdShow does the same for the ad ratio after ten minutes. Both
 * cached timestamps are written only inside the success callbacks, so a failed request leaves the
 * old time in place and the next call tries again. A single shared instance is reached through
 * getInstance.
 */
package com.bravora.modulemain.utils;

import android.content.Context;
import android.text.TextUtils;

import com.dalvafen.http.api.OpenAPIManager;
import com.dalvafen.http.api.VRCamOpenApi;
import com.dalvafen.http.http.response.JAResultListener;
import com.dalvafen.http.pojo.cloud.CustomInfo;
import com.dalvafen.http.pojo.user.AdShowDetail;
import com.dalvafen.http.pojo.user.RatioAdInfo;
import com.bravora.commonutils.cache.HabitCache;
import com.bravora.commonutils.utils.AppVersionUtil;
import com.bravora.commonutils.utils.JAGson;
import com.bravora.modulemain.event.CloudRefreshEvent;

import java.io.IOException;

public class CustomSwitchManager {

    public static final String TAG = "CustomSwitchManager";

    private CustomSwitchManager() {}

    /**
     * Holder class: instance is built when this nested class is first initialized, which happens
     * on the first access to SingletonManager.instance, and JVM class-initialization locking
     * prevents a second instance.
     */
    public static class SingletonManager {
        private static final CustomSwitchManager instance = new CustomSwitchManager();
    }

    public static CustomSwitchManager getInstance() {
        return SingletonManager.instance;
    }

    /**
     * location is passed through to the callback. A value of 1 also posts a CloudRefreshEvent, and
     * 0 also stores the pay method and applies the beta-host override. Example: with the last
     * fetch at t, a call at t + 59 minutes gives 3,540,000 ms, which is not over 3,600,000, so no
     * request is made; at t + 61 minutes it fetches again.
     */
    public void controlCustom(Context context, final int location) {
        long customTime = HabitCache.getCustomTime();
        String version = AppVersionUtil.getAppVersionName(context);
        // Runs before the time check so that a version change clears the stored community config
        // and forces a fetch even when the cached time is recent.
        if (!removeSnapshot(version)) {
            customTime = 0;  // 版本已变更，重新获取
        }
        // 0 means no successful fetch has been recorded yet, or the version has just changed.
        if (customTime == 0) {
            initCustom(location);
        } else {
            long timeDiff = System.currentTimeMillis() - customTime;
            if (timeDiff > 60 * 60 * 1000) {
                initCustom(location);
            }
        }
    }

    /**
     * 版本变更时删除旧版本保存的社区配置数据
     *
     * @param version 当前版本号
     * @return 是否可用
     */
    private boolean removeSnapshot(String version) {
        // version must be non-null because equals is called on it. Matching versions mean the
        // cached community config belongs to this build and is kept.
        if (version.equals(HabitCache.getCommunityConfigVersion())) {
            return true;
        }

        // On a mismatch the new version is recorded first, so the next call with the same version
        // returns true; the old community config is then blanked with an empty string.
        HabitCache.saveCommunityConfigVersion(version);
        HabitCache.saveCommunityConfigByJson("");

        return false;
    }


    private void initCustom(final int location) {
        // The request runs asynchronously. The callback applies results only when actionId is 1
        // and customInfo is non-null, and setCheckFWVersion after this call runs without waiting
        // for the result.
        OpenAPIManager.getInstance().getCloudController().customApp(VRCamOpenApi.REAL_APP_BUNDLE, CustomInfo.class, new JAResultListener<Integer, CustomInfo>() {

            @Override
            public void onResultBack(Integer actionId, CustomInfo customInfo, IOException e) {
                if (1 == actionId) {
                    if (customInfo != null) {
                        // The timestamp is written before the fields are applied, so
                        // controlCustom's one-hour window starts from this successful response.
                        HabitCache.setCustomTime(System.currentTimeMillis());
                        // Cloud storage is enabled when custom_display contains the substring
                        // "cloud" anywhere in it.
                        if (customInfo.getCustom_display().contains("cloud")) {
                            HabitCache.setEnableCloudStore(true);
                        } else {
                            HabitCache.setEnableCloudStore(false);
                        }
                        // The event carries the value just stored. The beta-host override below
                        // runs only for location 0, so it is never part of this notification.
                        if (location == 1) {
                            CloudRefreshEvent.getInstance().notifyCloudRefreshResult(HabitCache.enableCloudStore());
                        }
                        HabitCache.setIOT4G(customInfo.getIOT4G());

                        // Any positive sslSwitch turns the switch on; 0 or a negative value turns
                        // it off.
                        HabitCache.setKp2pSslSwitch(customInfo.getSslSwitch() > 0);

                        // An empty or missing realIp keeps the previously cached address.
                        if (!TextUtils.isEmpty(customInfo.getRealIp())) {
                            HabitCache.setIpaddr(customInfo.getRealIp());
                        }

                        if (location == 0) {

                            if (customInfo.getCloud_pay() != null) {
                                HabitCache.setPayWay(customInfo.getCloud_pay().toString());
                            }

                            // When the beta host is in use, cloud storage is forced on, overriding
                            // the custom_display result above.
                            if (VRCamOpenApi.USE_BETA_HOST) {
                                HabitCache.setEnableCloudStore(true);
                            }

                        }

                        if (customInfo.getAppCustomSwitch() != null) {
                            if (customInfo.getAppCustomSwitch().getHotStart() == 1) {
                                HabitCache.setSupportHotStart(true);
                            } else {
                                HabitCache.setSupportHotStart(false);
                            }

                            // Starts at 0 on every response so that bits from an earlier response
                            // do not survive. Example: hideDevEditPwd = 1 and
                            // inclusiveMultiChannelDevEditPwd = 1 give 0x4 | 0x1 = 0x5.
                            int multiChannelDevEditPwdFlag = 0;
                            if (customInfo.getAppCustomSwitch().getHideDevEditPwd() == 1) {
                                multiChannelDevEditPwdFlag = multiChannelDevEditPwdFlag | 0x4;
                            }

                            if (customInfo.getAppCustomSwitch().getHideInclusiveMultiChannelDevEditPwdInlet() == 1) {
                                multiChannelDevEditPwdFlag = multiChannelDevEditPwdFlag | 0x2;
                            }

                            if (customInfo.getAppCustomSwitch().getInclusiveMultiChannelDevEditPwd() == 1) {
                                multiChannelDevEditPwdFlag = multiChannelDevEditPwdFlag | 0x1;
                            }

                            HabitCache.setMultiChannelDevEditPwdFlag(multiChannelDevEditPwdFlag);

                            // For these nullable switches a missing value clears the cached entry
                            // instead of saving false, so the cache can tell absent from off. Any
                            // non-null value other than 1 saves false.
                            if (customInfo.getAppCustomSwitch().getHideBluetoothRestartForOwner() != null) {
                                HabitCache.saveHideBleRebootOwner(1 == customInfo.getAppCustomSwitch().getHideBluetoothRestartForOwner());
                            } else {
                                HabitCache.clearHideBleRebootOwner();
                            }

                            if (customInfo.getAppCustomSwitch().getHideBluetoothRestartForSharer() != null) {
                                HabitCache.saveHideBleRebootSharer(1 == customInfo.getAppCustomSwitch().getHideBluetoothRestartForSharer());
                            } else {
                                HabitCache.clearHideBleRebootSharer();
                            }

                            if (customInfo.getAppCustomSwitch().getModelSwitchConfigStatus() != null) {
                                HabitCache.saveModelSwitchConfigStatus(1 == customInfo.getAppCustomSwitch().getModelSwitchConfigStatus());
                            } else {
                                HabitCache.clearModelSwitchConfigStatus();
                            }

                            if (customInfo.getAppCustomSwitch().getOpenCloudTipForViewFullVidel() != null) {
                                HabitCache.saveOpenCloudTipForViewFullVidel(1 == customInfo.getAppCustomSwitch().getOpenCloudTipForViewFullVidel());
                            } else {
                                HabitCache.clearOpenCloudTipForViewFullVidel();
                            }

                            // Only the value 1 enables the signal check, the same rule hotStart
                            // follows above.
                            HabitCache.setSupportCheckSignal(customInfo.getAppCustomSwitch().getSignalTest() == 1);
                        }

                        HabitCache.setMaxPreviewDuration(customInfo.getMaxPreviewDuration());

                        // 缓存服务端下发的Model切换配置信息
                        if (null != customInfo.getModelPixelChangeConfig()) {
                            // The Model config is overwritten only when present. A missing value
                            // leaves the earlier cached JSON untouched, unlike the community
                            // config below.
                            HabitCache.setModelPixelChangeConfig(JAGson.getInstance().toJson(customInfo.getModelPixelChangeConfig()));
                        }

                        // 缓存服务端下发的社区配置信息
                        if (null != customInfo.getCommunityContentSwitchConfig()) {
                            // The community config is rewritten on every successful response. A
                            // null value stores an empty string, the same cleared value that
                            // removeSnapshot writes.
                            HabitCache.saveCommunityConfigByJson(JAGson.getInstance().toJson(customInfo.getCommunityContentSwitchConfig()));
                        } else {
                            HabitCache.saveCommunityConfigByJson("");
                        }

                        parseCloudExpirationReminder(customInfo);
                    }
                }
            }
        });
        // Set as soon as the request is issued, whatever the outcome of the fetch.
        HabitCache.setCheckFWVersion(true);
    }

    /**
     * 解析设备续费设置参数
     *
     * @param customInfo custom API返回的自定义设置数据来源
     */
    private void parseCloudExpirationReminder(CustomInfo customInfo) {
        // The A and B reminder strings each take the form "boundary-maxCount". Each is parsed in
        // its own try block, so a malformed A does not stop B from being stored.
        final CustomInfo.CloudExpirationReminder cloudExpirationRemiander = customInfo.getCloudExpirationReminder();
        if (cloudExpirationRemiander != null) {
            final String argumentStringA = cloudExpirationRemiander.getA();
            if (!TextUtils.isEmpty(argumentStringA)) {
                try {
                    // Example: "7-3" stores boundary 7 and max count 3. "7" splits into one part
                    // and stores nothing. "7-x" stores boundary 7, then parseInt throws on the
                    // count and the exception is dropped. Parts after the second are ignored, and
                    // negative values are skipped, so the earlier cached value remains.
                    String[] argumentArrayA = argumentStringA.split("-");
                    if (argumentArrayA.length >= 2) {
                        int boundaryA = Integer.parseInt(argumentArrayA[0]);
                        if (boundaryA >= 0) {
                            HabitCache.saveServicePromptShowBoundaryA(boundaryA);
                        }
                        int maxCountA = Integer.parseInt(argumentArrayA[1]);
                        if (maxCountA >= 0) {
                            HabitCache.saveServicePromptShowMaxCountA(maxCountA);
                        }
                    }
                } catch (Exception e) {
                }

            }

            final String argumentStringB = cloudExpirationRemiander.getB();
            if (!TextUtils.isEmpty(argumentStringB)) {
                try {
                    // Same parsing rules as for A, written to the B keys.
                    String[] argumentArrayB = argumentStringB.split("-");
                    if (argumentArrayB.length >= 2) {
                        int boundaryB = Integer.parseInt(argumentArrayB[0]);
                        if (boundaryB >= 0) {
                            HabitCache.saveServicePromptShowBoundaryB(boundaryB);
                        }
                        int maxCountB = Integer.parseInt(argumentArrayB[1]);
                        if (maxCountB >= 0) {
                            HabitCache.saveServicePromptShowMaxCountB(maxCountB);
                        }
                    }
                } catch (Exception e) {
                }
            }
        }
    }

    /**
     * Same pattern as controlCustom with a ten-minute window: 0 means no successful fetch yet, and
     * otherwise a request is made only when more than 600,000 ms have passed.
     */
    public void controlAdShow() {
        long ratioTime = HabitCache.getRatioTime();
        if (ratioTime == 0) {
            requestRatio();
        } else {
            long timeDiff = System.currentTimeMillis() - ratioTime;
            if (timeDiff > 10 * 60 * 1000) {
                requestRatio();
            }
        }
    }

    private void requestRatio() {
        // Requests the ad ratio for "all". The result is cached only when actionId is 1, ack is
        // "200" and data is non-null.
        OpenAPIManager.getInstance().getCloudController().ratioControlAd("all", RatioAdInfo.class, new JAResultListener<Integer, RatioAdInfo>() {
            @Override
            public void onResultBack(Integer actionId, RatioAdInfo ratioAdInfo, IOException e) {
                if (actionId == 1) {
                    String ack = ratioAdInfo.getAck();
                    if (ack.equals("200")) {
                        AdShowDetail ratioControl = ratioAdInfo.getData();
                        if (ratioControl != null) {
                            // The time is written only on success, so after a failed or empty
                            // response the next controlAdShow call requests again.
                            HabitCache.setRatioTime(System.currentTimeMillis());

                            // The AdShowDetail is stored as a JSON string in the advert cache, so
                            // readers have to parse it back.
                            String ratioDetail = JAGson.getInstance().toJson(ratioControl);

                            HabitCache.setAdvertCache(ratioDetail);
                        }
                    }
                }
            }
        });
    }

}
