/*
 * Base rule that decides whether an ad may load (allow) and show (allowShow). allow runs its limit
 * checks in a fixed order and stops at the first one that applies: cloud, device, enter-app count,
 * install age, same-day load interval and count, blacklist, new user, push device, Google UMP,
 * dealer. Subclasses switch limits on by overriding the hook methods, and they supply stored
 * counters and timestamps through the abstract accessors. The static helpers keep per-ad-type load
 * and show counts and times in GlobalCache's ad settings, keyed by the ad type's name.
 */
package com.dalvafen.modulelogin.ad.rule;

import com.dalvafen.bussiness.ad.ADTYPE;
import com.dalvafen.bussiness.ad.IADRule;
import com.dalvafen.http.log.ans.ADSkipLoadReasonLogger;
import com.dalvafen.modulelogin.ad.placement.BaseAD;
import com.bravora.commonutils.cache.GlobalCache;
import com.bravora.commonutils.utils.DateUtil;
import com.bravora.commonutils.utils.DeviceIdUtils;

import java.util.ArrayList;
import java.util.List;

public abstract class CommonADRule implements IADRule {

    // region [限制策略描述]
    protected BaseAD mAd;

    /**
     * Skip-reason texts sent as the logger message; the public ones are also used outside this
     * class, for example by ADRuleCenter for the login and ad-enable checks.
     */
    public static final String LIMIT_NO_LOGIN = "未登录状态";
    public static final String LIMIT_AD_ENABLE = "关闭彩蛋";
    private static final String LIMIT_NO_DEVICE = "无设备不展示";
    private static final String LIMIT_PAY_CLOUD = "云存付费用户不展示";
    public static final String LIMIT_ALARM_MESSAGE = "设备警报消息";
    public static final String LIMIT_CALL_MESSAGE = "呼入消息通知";
    public static final String LIMIT_SYSTEM_MESSAGE = "系统消息推送";

    private static final String LIMIT_REQUEST_TIME = "请求间隔限制内";
    private static final String LIMIT_REQUEST_TIMES = "当天达到展示次数限制";
    private static final String LIMIT_BLACK_LIST = "黑名单";
    public static final String LIMIT_NEW_USER = "新注册用户不请求广告";
    public static final String LIMIT_GOOGLE_UMP = "GDPR弹窗逻辑";
    public static final String LIMIT_DEVICE_TYPE = "推广设备不请求广告";
    public static final String LIMIT_DEALER = "经销商免广告";

    // endregion

    public CommonADRule(BaseAD ad) {
        mAd = ad;
    }

    /**
     * 加载单个广告配置项限制
     *
     * @return 是否因为配置而取消广告拉取
     */
    protected boolean isLimitedBySubADRule() {
        return false;
    }

    /**
     * 加载单个广告配置项限制
     *
     * @return 是否因为配置而取消广告拉取
     */
    protected boolean isLoadLimitByBlackList() {
        return false;
    }

    /**
     * @return 是否广告被限制拉取云存储用户
     */
    protected boolean isLimitedByCloud() {
        return false;
    }

    protected boolean isLimitedByDevice() {
        return false;
    }

    protected boolean isLimitedByNewUser() {
        return false;
    }

    protected boolean isLimitedByPushDevice() {
        return false;
    }

    protected boolean isLimitedByGoogleUMP() {
        return false;
    }

    protected boolean isLimitedByDealer() {
        return false;
    }

    /**
     * 默认返回1分钟
     *
     * @return 加载广告间隔频率, 毫秒数
     */
    protected long getLimitOfLoadIntervalInMillis() {
        // 1000 * 60 = 60000 ms. If the last backend time is 10:00:00.000 on the same GMT day, a
        // check at 10:00:45 is refused, and one at 10:01:00.001 passes the interval test.
        return 1000L * 60;
    }

    /**
     * 默认无限制
     *
     * @return 展示广告间隔频率, 毫秒数
     */
    protected long getLimitOfShowIntervalInMillis() {
        // 0 fails the > 0 guard in isShowingLimitedByInterval, so no show spacing applies.
        return 0L;
    }

    /**
     * 默认无限制
     *
     * @return 展示广告次数上限
     */
    protected int getLimitOfShowTimes() {
        // 0 fails the > 0 guard in isShowingLimitedByTimes, so only the config cap, if positive,
        // can limit showing.
        return 0;
    }

    protected int getLimitOfShowTimesFromConfig() {
        // Any value <= 0 disables the config show cap; subclasses return a positive number to
        // enable it.
        return -1;
    }

    /**
     * 默认无限制
     *
     * @return 拉取广告次数上限
     */
    protected int getLimitOfLoadTimes() {
        // 0 disables the fixed load cap, because isLoadLimitedByTimes only compares when the value
        // is > 0.
        return 0;
    }

    protected int getLimitOfLoadTimesFromConfig() {
        // Any value <= 0 disables the config load cap; CommonInterRule returns the placement's
        // limit number here.
        return -1;
    }

    /**
     * @return APP安装时长, 毫秒数
     */
    protected long getLimitOfInstallTimeInMillis() {
        // 0 disables the install-age check; a positive value blocks loading until that much time
        // has passed since installation.
        return 0L;
    }

    protected int getLimitOfEnterAppTimes() {
        // 0 or less disables the enter-app check entirely.
        return 0;
    }

    // region [实现接口]
    @Override
    public final boolean allow() {
        // The first limit that applies ends evaluation, so later checks and their skip reasons are
        // never reached. The enter-app and install-age checks upload no reason, and the
        // times/interval check uploads its own.
        if (isLimitedByCloud()) {
            uploadSkipAdReason(LIMIT_PAY_CLOUD);
            return false;
        }
        if (isLimitedByDevice()) {
            uploadSkipAdReason(LIMIT_NO_DEVICE);
            return false;
        }
        if (isLimitedByEnterAppTimes()) {
            return false;
        }
        // One timestamp is taken and shared by the install-age and frequency checks, so both judge
        // the same instant.
        long currentTime = System.currentTimeMillis();
        if (isLimitedByInstallTime(currentTime)) {
            return false;
        }
        if (isLoadLimitedByTimesAndInterval(currentTime)) {
            return false;
        }
        if (isLoadLimitByBlackList()) {
            uploadSkipAdReason(LIMIT_BLACK_LIST);
            return false;
        }
        if (isLimitedByNewUser()) {
            uploadSkipAdReason(LIMIT_NEW_USER);
            return false;
        }
        if (isLimitedByPushDevice()) {
            uploadSkipAdReason(LIMIT_DEVICE_TYPE);
            return false;
        }
        if (isLimitedByGoogleUMP()) {
            uploadSkipAdReason(LIMIT_GOOGLE_UMP);
            return false;
        }
        if (isLimitedByDealer()) {
            uploadSkipAdReason(LIMIT_DEALER);
            return false;
        }
        return true;
    }

    @Override
    public final boolean allowShow() {
        long currentTime = System.currentTimeMillis();
        // Showing is allowed unless the same-day show interval or show count limit applies; unlike
        // allow, no skip reason is uploaded here.
        return !isShowLimitedByTimesAndInterval(currentTime);
    }

    // endregion

    // region [限制策略细节]
    private boolean isLimitedByInstallTime(long currentTime) {
        long limitInstallTime = getLimitOfInstallTimeInMillis();
        // Example: with a limit of 3600000 and installation 1800000 ms ago, the elapsed time is
        // less than the limit, so loading is blocked.
        if (limitInstallTime > 0L && (currentTime - DeviceIdUtils.getAppInstallTime()) < limitInstallTime) {
            return true;
        }
        return false;
    }

    private boolean isLimitedByEnterAppTimes() {
        int limitEnterAppTime = getLimitOfEnterAppTimes();
        if (limitEnterAppTime <= 0) {
            return false;
        }
        // Example: with a limit of 3, ads stay blocked while the stored enter-app count is 3 or
        // fewer, and are allowed from the fourth entry.
        if (GlobalCache.getADSetting().getEnterAppTimes() <= limitEnterAppTime) {
            return true;
        }
        return false;
    }

    // 加载广告行为次数和间隔限制
    private boolean isLoadLimitedByTimesAndInterval(long time) {
        // The backend time comes from the subclass. A value of 0 means nothing was recorded yet,
        // so the load count is reset and loading is allowed.
        long timeOfBackend = getTimeOfBackend();
        if (timeOfBackend == 0) {
            resetTimesOfLoaded();
            return false;
        }
        // Counts are kept per GMT calendar day. A stored time from an earlier GMT day resets the
        // load count instead of limiting.
        if (DateUtil.isTheSameDay(timeOfBackend, time, "GMT")) {
            // The interval check runs before the count check, so at most one reason is uploaded
            // per refusal.
            if (isLoadLimitedByInterval(timeOfBackend, time)) {
                uploadSkipAdReason(LIMIT_REQUEST_TIME);
                return true;
            } else if (isLoadLimitedByTimes()) {
                uploadSkipAdReason(LIMIT_REQUEST_TIMES);
                return true;
            }
        } else {
            resetTimesOfLoaded();
        }
        return false;
    }

    private boolean isLoadLimitedByInterval(long backendTime, long time) {
        long intervalLimit = getLimitOfLoadIntervalInMillis();
        // A stored time later than now gives a negative difference, which does not limit.
        if (intervalLimit > 0 && ((time - backendTime) >= 0 && (time - backendTime) <= intervalLimit)) {
            return true;
        }

        return false;
    }

    private boolean isLoadLimitedByTimes() {
        // The config cap is checked before the fixed cap, and reaching either one blocks, so the
        // lower positive cap wins. Example: with config 5, fixed 4 and 4 loads today, the request
        // is blocked by the fixed cap.
        int timesLimitFromConfig = getLimitOfLoadTimesFromConfig();
        if (timesLimitFromConfig > 0 && getTimesOfLoaded() >= timesLimitFromConfig) {
            return true;
        }
        int timesLimit = getLimitOfLoadTimes();
        if (timesLimit > 0 && getTimesOfLoaded() >= timesLimit) {
            return true;
        }
        return false;
    }


    // 显示广告行为次数和间隔限制
    private boolean isShowLimitedByTimesAndInterval(long time) {
        // Mirrors the load check using the last show time: 0 resets the show count, and a
        // different GMT day also resets it.
        long timeOfBackend = getLastTimeOfShowing();
        if (timeOfBackend == 0) {
            // 初始化显示限制数据
            resetTimesOfShowing();
            return false;
        }
        if (DateUtil.isTheSameDay(timeOfBackend, time, "GMT")) {
            if (isShowingLimitedByInterval(timeOfBackend, time)) {
                return true;
            }
            if (isShowingLimitedByTimes()) {
                return true;
            }
        } else {
            resetTimesOfShowing();
        }
        return false;
    }

    private boolean isShowingLimitedByInterval(long backendTime, long time) {
        long intervalLimit = getLimitOfShowIntervalInMillis();
        // Same window test as for loading: the difference must lie between 0 and the limit,
        // inclusive.
        if (intervalLimit > 0 && ((time - backendTime) >= 0 && (time - backendTime) <= intervalLimit)) {
            return true;
        }

        return false;
    }

    private boolean isShowingLimitedByTimes() {
        int timesLimitFromConfig = getLimitOfShowTimesFromConfig();
        // Same two-cap order as for loading. Example: with config 3 and 3 shows today, showing is
        // blocked even if the fixed cap is 0.
        if (timesLimitFromConfig > 0 && getTimesOfShowing() >= timesLimitFromConfig) {
            return true;
        }
        int timesLimit = getLimitOfShowTimes();
        if (timesLimit > 0 && getTimesOfShowing() >= timesLimit) {
            return true;
        }
        return false;
    }

    /**
     * @return 上次展示或者加载广告的时间
     */
    protected abstract long getTimeOfBackend();

    /**
     * 重置广告加载次数
     */
    protected abstract void resetTimesOfLoaded();


    /**
     * @return 广告加载次数
     */
    protected abstract int getTimesOfLoaded();

    /**
     * @return 广告加载时间
     */
    protected abstract long getLastTimeOfLoaded();

    /**
     * 重置广告展示次数
     */
    protected abstract void resetTimesOfShowing();

    /**
     * @return 广告展示次数
     */
    protected abstract int getTimesOfShowing();

    /**
     * @return 广告展示时间
     */
    protected abstract long getLastTimeOfShowing();

// endregion

    // region [静态数据存储]

    /**
     * @return 广告加载次数
     */
    protected static int getTimesOfAdLoaded(ADTYPE adType) {
        // Reads the stored count for this ad type, keyed by the type's name.
        return GlobalCache.getADSetting().getLoadedTimesOf(adType.getName());
    }


    /**
     * 更新广告加载次数
     *
     * @param adType
     * @param times  传0将清空记录
     */
    protected static void updateTimesOfAdLoaded(ADTYPE adType, Integer times) {
        long time;
        // A null count records one more load: the time entry is written with null and the count
        // becomes the stored value + 1. A count of 0 sets the time to 0 and the count to 0. Any
        // other value only overwrites the count.
        if (null == times) { // 自动加1
            GlobalCache.getADSetting().putLoadedTimeOf(adType.getName(), null);
            // The count is read after the time write. With 2 loads stored, this writes 3.
            times = getTimesOfAdLoaded(adType) + 1;
        } else if (0 == times) {
            time = 0;
            GlobalCache.getADSetting().putLoadedTimeOf(adType.getName(), time);
        }

        GlobalCache.getADSetting().putLoadedTimesOf(adType.getName(), times);
    }

    /**
     * 广告展示次数
     *
     * @return 广告展示次数
     */
    protected static int getTimesOfAdShown(ADTYPE adType) {
        return GlobalCache.getADSetting().getShownTimesOf(adType.getName());
    }

    /**
     * 更新展示次数相关数据
     *
     * @param adType
     * @param times  值为0则全部重置
     */
    protected static void updateTimesOfAdShown(ADTYPE adType, Integer times) {
        long time;
        // Same three cases as updateTimesOfAdLoaded, applied to the show time and show count.
        // Example: with 5 shows stored, a null call writes 6.
        if (null == times) { // 自动加1
            GlobalCache.getADSetting().putShowTimeOf(adType.getName(), null);
            times = getTimesOfAdShown(adType) + 1;
        } else if (0 == times) {
            time = 0;
            GlobalCache.getADSetting().putShowTimeOf(adType.getName(), time);
        }

        GlobalCache.getADSetting().putShownTimesOf(adType.getName(), times);
    }

    /**
     * 用户行为-加载广告执行的数据任务
     *
     * @param adType ADTYPE
     */
    public static void performASplashLoaded(ADTYPE adType) {
        // Increments the load count of adType by one through the null path.
        updateTimesOfAdLoaded(adType, null);
    }

    /**
     * 用户行为-显示广告执行的数据任务
     *
     * @param adType ADTYPE
     */
    public static void performASplashShown(ADTYPE adType) {
        // Increments the show count of adType by one through the null path.
        updateTimesOfAdShown(adType, null);
    }
    // endregion

    private void uploadSkipAdReason(String reason) {
        if (ADTYPE.SPLASH != mAd.getAdType()) { // 只记录开屏广告
            return;
        }
        // Each call builds a fresh logger holding a one-element list with the reason text, then
        // uploads it.
        ADSkipLoadReasonLogger adSkipLoadReasonLogger = new ADSkipLoadReasonLogger();
        List<String> list = new ArrayList<>();
        list.add(reason);
        adSkipLoadReasonLogger.setMsg(list);
        adSkipLoadReasonLogger.upload();
    }

}
