/*
 * Declares the contract for a cellular SIM data service. Shared int and String codes cover
 * recharge channels, package types, carrier channels, card states and request results. Queries
 * cover flow, time limits, use counts, card identity and recharge links, and the sync and refresh
 * calls report through CommandResultListener. Times are returned as long and flow amounts as
 * float, with no unit in the interface. Several constant groups reuse the same numbers, so a value
 * means something only within the group it came from.
 */
package com.dalvafen.modulelist.absInterface;

import com.dalvafen.bussiness.listener.CommandResultListener;
import com.dalvafen.http.pojo.device.PackageListInfo;
import com.dalvafen.http.pojo.device.SimCardInfo;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.List;

public interface LTEAPI {

    // 充值类型: 内置小程序
    public static final int RECHARGE_INSIDE_APP = 1;
    // 充值类型: 外置MINI
    public static final int RECHARGE_EXTERNAL_MINI = 1;
    // 充值类型: 外置H5
    public static final int RECHARGE_EXTERNAL_H5 = 2;
    // 使用外置浏览器进行充值
    public static final int USE_EXTERNAL_BROWSER_RECHARGE = 1;
    // 使用内置浏览器进行充值
    public static final int USE_EMBEDDED_BROWSER_RECHARGE = 2;

    // 套餐包状态：未使用
    public static final int LTE_PACK_LIST_UNUSED = 0;
    // 套餐包状态：正使用
    public static final int LTE_PACK_LIST_USING = 1;
    // 套餐包状态：已过期
    public static final int LTE_PACK_LIST_USED = 2;
    // 套餐包状态：因为流量包可用，因此这个包是未使用状态，但不能使用
    public static final int LTE_PACK_LIST_CAN_USE_NOT_FREE = -2;

    /* ~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~ 部分流量状态定义 start ~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~ */

    @Retention(RetentionPolicy.SOURCE)
    @interface LtePackType {
    }

    /**
     * Package types are plain ints. The LtePackType annotation above has SOURCE retention and
     * lists no values, so nothing checks the int passed to getPackList, and the annotation is
     * absent from class files.
     */
    public static final int PACKAGE_TYPE_UNKNOWN = -1;
    public static final int PACKAGE_TYPE_NORMAL = 1;
    public static final int PACKAGE_TYPE_FREE = 2;
    public static final int PACKAGE_TYPE_AUTO_RENEW = 3;


    /**
     * Carrier codes are 1 and 3 through 8, with OTHER at 100. Because 2 is unused, the set is not
     * contiguous and a range check would accept 2. The SP_CHANNEL codes below reuse 100 and 8, so
     * keep the two groups apart.
     */
    public static final int CHANNEL_TYPE_OTHER = 100;
    public static final int CHANNEL_TYPE_CUCC = 1;
    public static final int CHANNEL_TYPE_CTCC = 3;
    public static final int CHANNEL_TYPE_CMCC = 4;
    public static final int CHANNEL_TYPE_HK_HUTCHISON = 5;
    public static final int CHANNEL_TYPE_VIRTUAL = 6;
    public static final int CHANNEL_TYPE_HK_SMARTONE = 7;
    public static final int CHANNEL_TYPE_EMNIFY = 8;

    /**
     * Card states run from 0 to 8, with the exception state at 100 outside that run.
     */
    public static final int LTE_CARD_STATE_UNKNOWN = 0;
    // 正使用网络
    public static final int LTE_CARD_STATE_ACTIVATED = 1;
    // 可激活网络
    public static final int LTE_CARD_STATE_CAN_ACTIVATE = 2;
    // 已停机
    public static final int LTE_CARD_STATE_DEACTIVATE = 3;

    public static final int LTE_CARD_STATE_INVALID = 4;
    public static final int LTE_CARD_STATE_CAN_TESTING = 5;
    public static final int LTE_CARD_STATE_RESERVE = 6;
    public static final int LTE_CARD_STATE_REPLACED = 7;
    public static final int LTE_CARD_STATE_EXPERIENCE = 8;
    // sim 状态异常
    public static final int LTE_CARD_STATE_EXCEPTION = 100;


    // 运营商
    public static final int SP_CHANNEL_UNKNOWN = 100;
    // Juan 默认卡
    public static final int SP_CHANNEL_JUAN = 8;

    // 虚拟卡
    public static final String SIM_TYPE_VIRTUAL = "virtual";

    // 获取套餐列表，成功
    public static final int REQUEST_GET_PACK_LIST_SUCCESS = 0;
    // 获取套餐列表，失败
    public static final int REQUEST_GET_PACK_LIST_FAIL = -1;

    // 同步 usecase 失败
    public static final int REQUEST_SYNC_USE_CACHE_FAILED = 0;

    // 同步卡状态 usecase 有值
    // trail 没过期
    public static final int REQUEST_SYNC_USE_CACHE_SUCCESS_DAY_IN = 3;
    // trail 过期
    public static final int REQUEST_SYNC_USE_CACHE_SUCCESS_DAY_OUT = 2;
    /**
     * Every SUCCESS code in this group is positive, from 1 through 8, and the one failure code is
     * 0.
     */
    public static final int REQUEST_SYNC_USE_CACHE_SUCCESS_CNT_IN = 6;
    // trail 流量不可用
    public static final int REQUEST_SYNC_USE_CACHE_SUCCESS_CNT_OUT = 5;
    // 不知道那个是否是计时，那个是否是计次
    public static final int REQUEST_SYNC_USE_CACHE_SUCCESS_CNT_DISMISS = 4;
    // 不知道 trail 是否失效
    public static final int REQUEST_SYNC_USE_CACHE_SUCCESS_DAY_DISMISS = 1;

    // 同步卡状态 usecase 无值
    public static final int REQUEST_SYNC_USE_CACHE_SUCCESS_CARD_IN = 8;
    // usecase 中没有卡
    public static final int REQUEST_SYNC_USE_CACHE_SUCCESS_NO = 7;

    /**
     * Only SUCCESS is positive and COMPLETE is 0, so testing for a negative value separates -1, -2
     * and -3 from real results.
     */
    public static final int REQUEST_TRAFFIC_ERROR = -1;
    // 流量和计次都已用完
    public static final int REQUEST_TRAFFIC_COMPLETE = 0;
    // 流量或计次可用
    public static final int REQUEST_TRAFFIC_SUCCESS = 1;

    // 状态未知
    public static final int REQUEST_TRAFFIC_UNKNOWN = -2;

    public static final int REQUEST_TRAFFIC_UNSUPPORTED = -3;

    /**
     * No modifiers are written, yet interface fields are implicitly public static final, exactly
     * like the constants declared explicitly above.
     */
    int SIM_CARD_NETWORK_STATE_UNKNOWN = 0;
    int SIM_CARD_NETWORK_STATE_ONLINE = 1;
    int SIM_CARD_NETWORK_STATE_OFFLINE = 2;


    /* ~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~ 部分定义 end ~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~ */

    boolean isSupport();

    void trySaveData();


    boolean isLowFlow();

    boolean isUnlimited();

    boolean isNoFlow();

    boolean isExpired();

    boolean isLockCard();

    boolean isLimitByUsingOtherCard();

    /**
     * 是否不在套餐期限
     *
     * @return true: 是; false: 否
     */
    boolean isContractLimits();

    boolean isFactoryMode();

    /**
     * usecase 中的 packageStopTime
     */
    long getPackageUseOverTime();

    /**
     * sim 中的 useOverTime
     */
    long getCardUseOverTime();

    boolean isCardStateException();

    /**
     * 获取套餐总流量
     *
     * @return 套餐流量
     */
    float getPackageTotalFlow();

    boolean hasKnowPackageTotalFlow();

    /**
     * 获取剩余总流量
     *
     * @return 剩余总流量
     */
    float getAllFlow();

    /**
     * 获取使用了的流量
     */
    float getUsedFlow();

    /**
     * 获取未使用的流量
     */
    float getUnUsedFlow();

    /**
     * 流量使用进度条的进度
     */
    float getLeftFlowPercent();

    /**
     * 获取到的剩余流量
     */
    float getLeftFlow();

    boolean lifeTimePackage();

    boolean hasKnowPackageStopTime();

    /**
     * 获取套餐到期时间
     */
    long getPackageStopTime();

    /**
     * 获取流量包的开始时间
     */
    long getPackageStartTime();

    /**
     * 获取流量结束时间
     */
    long getFlowStopTime();

    long getFlowStartTime();

    int getPackageCanUseCnt();

    boolean hasCanUsePackAfterOnTrial();

    boolean isMaybeOnTrialOnCard();

    int getCardCanUseCnt();

    int getPackageTotalCnt();

    int getCardTotalCnt();

    String getPackageName();

    int getPackageType();

    String getOnTrailPackName();

    boolean isPreSpeedLimited();

    String getPackageOrderId();

    int getCardStatus();

    /**
     * Overloads the getICCID() declared further down: this one takes isForce, and the other takes
     * no argument.
     */
    String getICCID(boolean isForce);

    int getSpChannel();

    int getChannelType();

    String getChannelName();

    String getOperatorName();

    boolean isMaybeTrialStop();

    int getOnLineStatus();

    boolean isFlowPackageException();

    /**
     * Despite its is prefix, this returns an int, so callers compare the result instead of testing
     * it as a boolean.
     */
    int isAuthCard();

    /**
     * 获取流量包后并同步，强制同步时把 iccid 从硬件返回去
     *
     * @param isForce  是否同步返回的数据（是否把 UseCase 的数据覆盖到 Sim）
     * @param listener listener
     */
    void syncFreeUseInfo(boolean isForce, CommandResultListener listener);

    int getIOTOnTrialPlayOnce();

    void resetCanUsePackAfterOnTrial(int canUseCnt);

    void decrementPackCanUseCnt(boolean dispatchToH5);


    /**
     * 获取当前使用的套餐
     *
     * @param isFormSimCard 是否获取当前卡的流量包，如果为 true 会走耗时接口，缓存有，但是有延时
     * @return 当前使用的套餐
     */
    List<PackageListInfo.DataBean> getCurrentBoughtPackageList(boolean isFormSimCard);

    /**
     * Answers through listener rather than a return value, as do syncFreeUseInfo,
     * judgePackageListChange and checkMobileTraffic.
     */
    void refreshPackList(final CommandResultListener listener);

    String getICCID();

    String getIMEI();

    String getPhoneNumber();


    /* =============================== 充值跳转接口相关 start ================================ */

    String getRechargeUrl();

    /**
     * Returns a boolean, while USE_EXTERNAL_BROWSER_RECHARGE and USE_EMBEDDED_BROWSER_RECHARGE are
     * the ints 1 and 2; nothing here maps one to the other.
     */
    boolean useEmbeddedBrowser2Recharge();

    boolean canRecharge();

    SimCardInfo.TipsType getTipsType();

    /* =============================== 充值跳转接口相关 end ================================== */


    /* =============================== 跳转套餐包数据 start ================================== */

    /**
     * 获取套餐列表，如果存在，那么就从缓存拿，否则走耗时接口取数据
     *
     * @param packType 套餐类型
     * @return 当前类型的套餐包列表
     */
    List<PackageListInfo.DataBean> getPackList(@LtePackType int packType);

    /**
     * Returns a String; compare it with SIM_TYPE_VIRTUAL using equals, since == tests reference
     * identity.
     */
    String getSimType();

    /**
     * 获取允许拨打的客户电话
     *
     * @return 客服电话
     */
    List<String> getTelephoneCustomer();

    /* =============================== 跳转套餐包数据 end ==================================== */


    /* =============================== 判断套餐包是否过期 start ================================== */

    /**
     * 计次流量取消，只判断时间状态是否更新，判断是否为自动续费
     *
     * @param refreshPackList 判断数据是否在更新，如果在更新，直接取服务器数据判断
     * @param listener        自动续费回调
     */
    void judgePackageListChange(boolean refreshPackList, final CommandResultListener listener);

    /**
     * 检查当前购买的套餐是否有自动续费的
     *
     * @return 当前套餐是否为自动续费
     */
    boolean containAutomaticRenewOrder();

    /* =============================== 判断套餐包是否过期 end ==================================== */


    /* =============================== 获取微信小程序配置 start ================================== */

    /**
     * 获取小程序跳转数据
     *
     * @return 微信小程序跳转数据
     */
    SimCardInfo.MiniProgramConfig getRechargeMiniProgram();

    /**
     * 获取微信公众号充值 H5 页面
     *
     * @return 微信公众号充值页面
     */
    String getOfficialAccountRechargeUrl();

    /* =============================== 获取微信小程序配置 end ==================================== */

    int getSignal();

    /**
     * Returns a boxed Boolean, which may be null; unboxing it directly in a condition throws
     * NullPointerException when it is null.
     */
    Boolean isOpenLimitTraffic();

    void checkMobileTraffic(CommandResultListener listener, boolean isForce);
}
