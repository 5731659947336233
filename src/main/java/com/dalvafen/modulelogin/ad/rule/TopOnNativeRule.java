/*
 * Decides whether a native (信息流) ad request should be skipped, using the placement's cloud-storage
 * and device-list switches plus rules tied to how often and when the user closed earlier native
 * ads. The close rules read counts, timestamps and JSON policy lists from the shared ad settings
 * cache: more than one close uses a per-count policy table, while a single close uses policy 3 (a
 * cooldown in seconds) or policy 4 (a weighted random pick of a day count). A randomly picked
 * policy is written back to the same cache, so later calls reuse it until its day window passes
 * instead of drawing again. Every skip decided by the close rules is reported through a skip-load
 * logger.
 */
package com.dalvafen.modulelogin.ad.rule;

import android.text.TextUtils;

import com.google.gson.reflect.TypeToken;
import com.dalvafen.bussiness.ad.ADTYPE;
import com.dalvafen.http.log.ans.ADNativeSkipLoadLogger;
import com.dalvafen.http.pojo.user.CloseAdPloyForMoreTimes;
import com.dalvafen.http.pojo.user.OpenPolicy;
import com.dalvafen.http.utils.BigDecimalUtil;
import com.dalvafen.modulelogin.ad.bean.NativeClosedPolyCacheBean;
import com.dalvafen.modulelogin.ad.placement.BaseAD;
import com.bravora.commonutils.cache.GlobalCache;
import com.bravora.commonutils.cache.HabitCache;
import com.bravora.commonutils.utils.JAGson;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class TopOnNativeRule extends CommonNativeRule {

    private final String TAG = getClass().getSimpleName();

    /**
     * 多次关闭策略
     */
    private static final String LIMIT_AFTER_USER_CLOSED_NATIVE_MUL_PLOY = "多次关闭策略";

    /**
     * 关闭策略4按策略不请求
     */
    private static final String LIMIT_AFTER_USER_CLOSED_NATIVE_PLOY_4 = "关闭策略4按策略不请求";

    /**
     * 关闭策略3一定时间后打开再请求广告
     */
    private static final String LIMIT_AFTER_USER_CLOSED_NATIVE_PLOY_3 = "关闭策略3一定时间后打开再请求广告";

    /**
     * Ad type label sent with each skip log.
     */
    private static final String LOGGER_TAG_NATIVE_AD = "信息流";

    public TopOnNativeRule(BaseAD ad) {
        super(ad);
    }

    /**
     * 功能描述：是否云存受限
     */
    @Override
    protected boolean isLimitedByCloud() {
        // A placement value of 0 makes the result follow the cached cloud storage flag; any other
        // value never limits.
        if (mAd.getPlacementPayCloudGet() == 0) {
            return HabitCache.getAvailableCloudStorage();
        }
        return false;
    }

    /**
     * 功能描述：是否被设备列表限制
     *
     * @return true: 设备列表无设备，false: 设备列表有设备
     */
    @Override
    protected boolean isLimitedByDevice() {
        // With a placement value of 0, an empty or null cached device list blocks the request; any
        // other value never limits.
        if (mAd.getPlacementNoDeviceGet() == 0) {
            return TextUtils.isEmpty(HabitCache.getDeviceListCache());
        }
        return false;
    }

    /**
     * 功能描述：是否根据用户关闭广告后的策略判断不请求
     */
    @Override
    protected boolean isLimitedBySubADRule() {
        // The subclass rule for native ads is the after-close check below.
        return isLimitedAfterClose();
    }

    /**
     * 功能描述：判定用户关闭信息流广告后的请求策略
     *
     * @return true: 用户关闭广告后，在策略内的时长内不请求广告
     */
    private boolean isLimitedAfterClose() {
        // All four values are keyed by the native ad type name in the shared ad settings.
        GlobalCache.ADSetting adSetting = GlobalCache.getADSetting();
        long userCloseADTime = adSetting.getUserCloseADTime(ADTYPE.NATIVE.getName());
        int closeADPloy = adSetting.getCloseADPloy(ADTYPE.NATIVE.getName());
        int openADInterval = adSetting.getOpenADInterval(ADTYPE.NATIVE.getName());

        //多次关闭策略
        int userCloseADTimes = adSetting.getUserCloseADTimes(ADTYPE.NATIVE.getName());

        // The multi-close table takes over once the user has closed more than once, whatever
        // closeADPloy says.
        if(userCloseADTimes > 1){
            return checkMulStrategy(userCloseADTimes,userCloseADTime);
        }

        /****多次关闭策略end****/

        if (closeADPloy == 2) {
            // Policy 2 never limits.
            return false;
        }

        else if (closeADPloy == 3) {
            // 策略3：关闭后一定时间内不请求广告
            if (userCloseADTime <= 0 || openADInterval <= 0) {
                // Without a recorded close time or a positive interval there is nothing to count
                // down from, so the request goes ahead.
                return false;
            }
            // The interval is in seconds: with openADInterval 600 and a close 5 minutes ago,
            // 300000 ms is below 600000 ms, so the request is blocked and logged.
            boolean isOved = ((System.currentTimeMillis() - userCloseADTime) >= openADInterval * 1000L);
            boolean needInterrupt = !isOved;
            if (needInterrupt){
                uploadSkipNativeAdReason(LIMIT_AFTER_USER_CLOSED_NATIVE_PLOY_3,userCloseADTimes,openADInterval);
            }
            return needInterrupt;
        }

        // 策略4：按策略不请求
        else if (closeADPloy == 4) {
            return checkPolicyOpen(userCloseADTimes, userCloseADTime);
        }

        // Any other policy value does not limit.
        return false;
    }

    /**
     * 按策略不请求
     */
    private boolean checkPolicyOpen(int times, long closeNativeADTime) {
        // Only a single close is handled; other counts return false. A cached pick still inside
        // its day window wins over a fresh random draw, and an expired one allows the request
        // without drawing again.
        boolean limited = false;
        //只有一次关闭
        if (times == 1) {
            GlobalCache.ADSetting adSetting = GlobalCache.getADSetting();
            String jsonString = adSetting.getCloseAdTimesPolicyOpen(ADTYPE.NATIVE.getName());
            List<OpenPolicy> list = JAGson.getInstance().fromJson(jsonString, new TypeToken<List<OpenPolicy>>() {
            }.getType());
            if (list != null) {
                //处理策略未更改的情况
                int ployChangeRes = handlerPloyNoChanged(closeNativeADTime);
                if (ployChangeRes < 0) {
                    // 无缓存的策略，按概率重新命中
                    limited = hitRatioPolicyOpen(list, ADTYPE.NATIVE.getName());
                } else if (ployChangeRes == 1) {
                    limited = true;
                } else if (ployChangeRes == 2) {
                    limited = false;
                }
            }
        }
        return limited;
    }

    /**
     * Stores the picked day count and rate in the close-policy cache with the changed flag
     * cleared, so handlerPloyNoChanged reuses it on later calls, then logs the skip. A day count
     * of 0 or less is not cached and returns false, leaving any earlier cache untouched.
     */
    private boolean handlerPloyChanged(int ployDay, int ployRate) {
        GlobalCache.ADSetting adSetting = GlobalCache.getADSetting();
        String jsonCache =adSetting.getCloseAdPloyCache(ADTYPE.NATIVE.getName());
        NativeClosedPolyCacheBean cacheBean = JAGson.getInstance().fromJson(jsonCache,NativeClosedPolyCacheBean.class);
        if (ployDay > 0) {
            if (cacheBean == null) {
                cacheBean = new NativeClosedPolyCacheBean();
            }
            cacheBean.setDays(ployDay);
            cacheBean.setPolyChanged(false);
            cacheBean.setRate(ployRate);

            adSetting.setCloseAdPloyCache(ADTYPE.NATIVE.getName(),JAGson.getInstance().toJson(cacheBean));
            uploadSkipNativeAdReason(adSetting.getUserCloseADTimes(ADTYPE.NATIVE.getName()),cacheBean.getDays(),cacheBean.getRate());
            return true;
        } else {
            return false;
        }
    }

    /**
     * 缓存的策略是否仍在生效
     *
     * @return -1: 无缓存策略或时间非法 1: 处于缓存策略的不请求时间内 2: 缓存策略已过期
     */
    private int handlerPloyNoChanged(long closeNativeADTime) {
        GlobalCache.ADSetting adSetting = GlobalCache.getADSetting();
        String jsonCache = adSetting.getCloseAdPloyCache(ADTYPE.NATIVE.getName());
        NativeClosedPolyCacheBean cacheBean = JAGson.getInstance().fromJson(jsonCache, NativeClosedPolyCacheBean.class);
        // A cache flagged as changed is ignored, which sends the caller to a fresh draw.
        if (cacheBean != null && !cacheBean.isPolyChanged()) {
            // 配置没有变化
            int days = cacheBean.getDays();
            // 上次关闭的时间大于0且当前配置天数大于0天
            if (closeNativeADTime > 0 && days > 0) {
                long currentTime = System.currentTimeMillis();
                // With days 2 the window is 2 × 86400000 = 172800000 ms after the last close;
                // inside it the cached pick keeps blocking.
                if ((currentTime - closeNativeADTime) < days * 1000L * 60 * 60 * 24) {
                    uploadSkipNativeAdReason(adSetting.getUserCloseADTimes(ADTYPE.NATIVE.getName()),cacheBean.getDays(),cacheBean.getRate());
                    return 1;
                } else {
                    return 2;
                }
            } else {
                //时间非法，走默认策略
                return -1;
            }
        } else {
            //无配置变更记录，或者已经关闭更改，走默认策略
            return -1;
        }
    }

    /**
     * 多次关闭策略
     */
    private boolean checkMulStrategy(int times, long closeNativeADTime) {
        // Uses the first entry whose close count equals the current count; no match, an empty
        // policy group or an unparsable table allows the request. As in checkPolicyOpen, the
        // cached pick is checked before any draw.
        GlobalCache.ADSetting adSetting = GlobalCache.getADSetting();
        String jsonString = adSetting.getCloseAdTimesStrategy(ADTYPE.NATIVE.getName());

        List<CloseAdPloyForMoreTimes> adPloyForMoreTimesList = JAGson.getInstance().fromJson(jsonString, new TypeToken<List<CloseAdPloyForMoreTimes>>() {
        }.getType());
        boolean limited = false;
        if (adPloyForMoreTimesList != null) {
            for (CloseAdPloyForMoreTimes times1 : adPloyForMoreTimesList) {
                if (times1 != null && times1.getCloseTime() != null && times1.getCloseTime().equals(times)) {
                    //按当前关闭次数对应的策略组处理
                    List<CloseAdPloyForMoreTimes.Ploy> ployList = times1.getPloy();

                    if (ployList != null && !ployList.isEmpty()) {
                        //处理策略未更改的情况
                        int ployChangeRes = handlerPloyNoChanged(closeNativeADTime);

                        if (ployChangeRes < 0) {
                            limited = hitRatio(ployList, ADTYPE.NATIVE.getName());
                        } else if (ployChangeRes == 1) {
                            limited = true;
                        } else if (ployChangeRes == 2) {
                            limited = false;
                        }
                        return limited;
                    }
                    // A matching entry with no policy group stops the search and allows the
                    // request.
                    return false;
                }
            }
        }
        return false;
    }

    /**
     * 命中概率
     */
    private boolean hitRatioPolicyOpen(List<OpenPolicy> openPolicies, String type) {
        if (openPolicies == null || openPolicies.isEmpty()) {
            return false;
        }
        // Converts each non-null open policy to the multi-close Ploy type so both paths share
        // hitRatio; entries with null fields are filtered there.
        List<CloseAdPloyForMoreTimes.Ploy> poly = new ArrayList<>();
        for (OpenPolicy policy : openPolicies) {
            if (policy == null) {
                continue;
            }

            CloseAdPloyForMoreTimes.Ploy ploy = new CloseAdPloyForMoreTimes.Ploy();
            ploy.setRate(policy.getRate());
            ploy.setDay(policy.getDay());
            poly.add(ploy);
        }

        return hitRatio(poly, type);
    }

    /**
     * 命中概率
     *
     * @return 是否命中了某个不请求的策略组
     */
    private boolean hitRatio(List<CloseAdPloyForMoreTimes.Ploy> poly, String type) {
        // hitRes keeps the day count of the group the random number lands in; a missing random
        // algorithm leaves it 0, so the method returns false.
        int hitRes = 0;
        try {
            //命中随机数范围
            int total = 10000;
            SecureRandom random = SecureRandom.getInstance("SHA1PRNG");
            // randomNum is uniform in 0..9999.
            int randomNum = random.nextInt(total);

            //各请求组的频率总和
            double fullDivides = 0;
            //有效请求组的数量
            int validCount = 0;
            for (CloseAdPloyForMoreTimes.Ploy ploy : poly) {
                if (ploy == null || ploy.getRate() == null || ploy.getDay() == null) {
                    continue;
                }

                // Rates are summed only over entries with both rate and day set; the second loop
                // applies the same filter so its index matches validCount.
                fullDivides = BigDecimalUtil.add(fullDivides, ploy.getRate());
                validCount++;
            }

            //随机分组起址
            int randomGroupStart = 0;

            //随机分组终止
            int randomGroupEnd = 0;
            //有效请求组的序号
            int i = 0;
            //计算命中哪一组
            for (CloseAdPloyForMoreTimes.Ploy ploy : poly) {
                if (ploy == null || ploy.getRate() == null || ploy.getDay() == null) {
                    continue;
                }

                int day = ploy.getDay();
                int rate = ploy.getRate();

                //命中组占总分类的比重
                double groupWeight = BigDecimalUtil.div(rate, fullDivides, 4);

                //命中组占命中范围的比重
                double groupHitWeight = BigDecimalUtil.mul(groupWeight, total);
                //一次迭代之后的起址
                if (i > 0) {
                    // Groups are laid end to end: each starts right after the previous end, so
                    // ranges never overlap and at most one group matches.
                    randomGroupStart = randomGroupEnd + 1;
                }

                //最后一组的终点为命中范围的末尾
                if (i == validCount - 1) {
                    // The last valid group is stretched to 9999 so truncating earlier spans leaves
                    // no slot uncovered. Example: rates 30 and 70 give 0..2999 and 3000..9999, and
                    // randomNum 4500 hits the second group.
                    randomGroupEnd = total - 1;
                } else {
                    randomGroupEnd = (int) groupHitWeight + randomGroupStart - 1;
                }

                postHitGroupLog(type, rate, day, randomNum, groupHitWeight, randomGroupStart, randomGroupEnd);

                if (randomNum >= randomGroupStart && randomNum <= randomGroupEnd) {
                    //命中了,写入策略缓存
                    handlerPloyChanged(day, rate);
                    // A matched group with day 0 leaves hitRes 0, is not cached and makes the
                    // method return false.
                    hitRes = day;
                }
                i++;
            }

            postLog(type, "命中结果:" + hitRes);
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }

        return hitRes > 0;
    }

    /**
     * Logs a skip from a cached or freshly drawn day policy; the label follows the cached close
     * count, and the day count is sent as NotRequestCnt with two decimals.
     */
    private void uploadSkipNativeAdReason(int closeCount, int dayOrAttentCnt, int rate) {
        ADNativeSkipLoadLogger addSkipEntranceLog = new ADNativeSkipLoadLogger();
        List<String> msg = new ArrayList<>();
        int times = GlobalCache.getADSetting().getUserCloseADTimes(ADTYPE.NATIVE.getName());
        if (times > 1) {
            msg.add(LIMIT_AFTER_USER_CLOSED_NATIVE_MUL_PLOY);
        } else {
            msg.add(LIMIT_AFTER_USER_CLOSED_NATIVE_PLOY_4);
        }
        addSkipEntranceLog.setMsg(msg);
        addSkipEntranceLog.CloseCnt(closeCount);
        BigDecimal decimal = new BigDecimal(dayOrAttentCnt);
        addSkipEntranceLog.NotRequestCnt(decimal.setScale(2, RoundingMode.HALF_UP).floatValue());
        addSkipEntranceLog.Rate(rate);
        addSkipEntranceLog.setADType(LOGGER_TAG_NATIVE_AD);
        addSkipEntranceLog.upload();
    }

    /**
     * Logs a policy 3 skip with the cooldown converted from seconds to days: 3600 s gives 3600000
     * / 86400000 ≈ 0.0417, sent as 0.04.
     */
    private void uploadSkipNativeAdReason(String reason, int closeCount, int dayOrAttentCnt) {
        ADNativeSkipLoadLogger addSkipEntranceLog = new ADNativeSkipLoadLogger();
        List<String> msg = new ArrayList<>();

        msg.add(reason);
        addSkipEntranceLog.setMsg(msg);
        addSkipEntranceLog.CloseCnt(closeCount);
        int scale = 1000 * 60 * 60 * 24;
        BigDecimal decimal = new BigDecimal(dayOrAttentCnt * 1000f / (float) scale);
        addSkipEntranceLog.NotRequestCnt(decimal.setScale(2, RoundingMode.HALF_UP).floatValue());
        addSkipEntranceLog.setADType(LOGGER_TAG_NATIVE_AD);
        addSkipEntranceLog.upload();
    }

    private void postHitGroupLog(String type, int ratio, int day, int randomNum, double groupWeight, int gPStart, int gpEnd) {
    }

    private void postLog(String type, String other) {
    }
}
