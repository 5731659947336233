package com.dalvafen.http.api.base;

import android.content.Context;

import com.alibaba.sdk.android.oss.internal.OSSAsyncTask;
import com.alibaba.sdk.android.oss.model.GetObjectResult;
import com.alibaba.sdk.android.oss.model.ListObjectsResult;
import com.dalvafen.http.http.response.JAResultListener;
import com.dalvafen.http.pojo.base.BaseInfo;
import com.dalvafen.http.pojo.cloud.StsChannelInfo;
import com.dalvafen.http.pojo.cloud.TokenInfo;

import java.lang.reflect.Type;
import java.util.List;

/**
 * These are the cloud storage and payment calls. Methods returning long take a Type and a listener
 * typed to a BaseInfo subclass. Subclasses inherit BaseAPI.doCall and resultCallback. When those
 * are used, a null Type parses as BaseInfo and the listener receives BaseAPI's status codes: 1, 2,
 * -2 or -1.
 */
public abstract class BaseCloudController extends BaseAPI{

    /**
     * apiSignType is a String here and in the other methods that take it, not an int. The
     * bindLvDevice doc lists the accepted values.
     */
    public abstract <T extends BaseInfo> long deviceCanBuyOssCloud(String userId, String deviceId, String apiSignType, final Type type, final JAResultListener<Integer, T> listener);

    /**
     * 请求支付宝app支付 签名字符串(App支付)
     *
     * @param userId 用户ID
     * @param deviceId   购买的设备ID
     * @param type       当请求成功，解析JSON的类型
     * @param listener   请求结果的回调
     */
    public abstract <T extends BaseInfo> long getPaySignOrderAli(String userId, int serviceId, int typeCloudService, String deviceId, final Type type, final JAResultListener<Integer, T> listener);

    /**
     * <p>微信支付制作订单</P>
     *
     * @param type     当请求成功，解析JSON的类型
     * @param listener 请求结果的回调
     */
    public abstract <T extends BaseInfo> long getWeChatSignOrder(String userId, String deviceId, final Type type, final JAResultListener<Integer, T> listener);

    /**
     * <p>请求支付宝app支付 签名字符串</P>
     *
     * @param type     当请求成功，解析JSON的类型
     * @param listener 请求结果的回调
     */
    public abstract <T extends BaseInfo> long getAliSignOrder(String userId, String deviceId, final Type type, final JAResultListener<Integer, T> listener);

    /**
     * 检查是否有云存服务
     *
     * @param userId 用户ID
     * @param token  设备ID
     */
    public abstract <T extends BaseInfo> long getCloudStatus(String userId, String token, final Type type, final JAResultListener<Integer, T> listener);

    /**
     * This has the same shape as getCloudStatus, but it takes a deviceId where that method takes a
     * token.
     */
    public abstract <T extends BaseInfo> long getCloudList(String userId, String deviceId, final Type type, final JAResultListener<Integer, T> listener);

    /**
     * <p>获取免费云存体验服务</P>
     *
     * @param sourceId     用户ID
     * @param deviceId 序列号
     * @param type     当请求成功，解析JSON的类型
     * @param listener 请求结果的回调
     */
    public abstract <T extends BaseInfo> long getCloudTrialStatus(String sourceId, String deviceId, final Type type, final JAResultListener<Integer, T> listener);

    /**
     * This is keyed by sourceId. getFreeGoods below takes no identifying argument at all.
     */
    public abstract <T extends BaseInfo> long getFreeCloudGoods(String sourceId, final Type type, final JAResultListener<Integer, T> listener);

    public abstract <T extends BaseInfo> long getFreeGoods(final Type type, final JAResultListener<Integer, T> listener);

    /**
     * 获取全部可用套餐
     *
     * @param userId
     * @param type     当请求成功，解析JSON的类型
     * @param listener 请求结果的回调
     */
    public abstract <T extends BaseInfo> long getGoodsList(String userId,  final Type type, final JAResultListener<Integer, T> listener);

    /**
     * 获取具体套餐信息
     *
     * @param userId     用户ID
     * @param id       套餐ID
     * @param type     当请求成功，解析JSON的类型
     * @param listener 请求结果的回调
     */
    public abstract <T extends BaseInfo> long getGoodsInfo(String userId, int id, final Type type, final JAResultListener<Integer, T> listener);

    /**
     * <p>激活用户优惠活动</p>
     *
     * @param userId     用户ID
     * @param promoCode  活动码
     * @param type       当请求成功，解析JSON的类型
     * @param listener   请求结果的回调
     */
    public abstract <T extends BaseInfo> long addServiceByPromo(String userId, String token, int typeCloudService,String promoCode, String apiSignType, final Type type, final JAResultListener<Integer, T> listener);

    /**
     * 获取用户可用套餐列表
     *
     * @param userId 用户ID
     * @param deviceId 设备所属的用户Id(分享设备需要)
     * @param type     当请求成功，解析JSON的类型
     * @param listener 请求结果的回调
     */
    public abstract <T extends BaseInfo> long getUserContract(int userId, int deviceId, final Type type, final JAResultListener<Integer, T> listener);

    /**
     * <p>执行paypal订单</p>
     *
     * @param userId     用户ID
     * @param token      paypal返回的token
     * @param type       当请求成功，解析JSON的类型
     * @param listener   请求结果的回调
     */
    public abstract <T extends BaseInfo> long executePaypalOrder(String userId, String payerId, String token, final Type type, final JAResultListener<Integer, T> listener);

    /**
     * <p>关闭订单</p>
     *
     * @param userId      用户ID
     * @param orderId  订单ID
     * @param type        当请求成功，解析JSON的类型
     * @param listener   请求结果的回调
     */
    public abstract <T extends BaseInfo> long cancelOrder(String userId, String orderId, String payType, final Type type, final JAResultListener<Integer, T> listener);

    /**
     * <p>检查是否设置默认云存储</p>
     *
     * @param userId      用户ID
     * @param type        当请求成功，解析JSON的类型
     * @param listener   请求结果的回调
     */
    public abstract <T extends BaseInfo> long getOrderCountIsSet(String userId, final Type type, final JAResultListener<Integer, T> listener);

    /**
     * <p>获取venuspass套餐</p>
     *
     * @param paasSn     PaaSID
     * @param type       当请求成功，解析JSON的类型
     * @param listener   请求结果的回调
     */
    public abstract <T extends BaseInfo> long getOssCloudGoodsList(String paasSn, final Type type, final JAResultListener<Integer, T> listener);

    /**
     * <p>获取venuspass订单状态</p>
     *
     * @param outTradeNo 订单号
     * @param paasSn     PaaSID
     * @param type       当请求成功，解析JSON的类型
     * @param listener   请求结果的回调
     */
    public abstract <T extends BaseInfo> long getOrderInfo(String outTradeNo, String paasSn, int payType, final Type type, final JAResultListener<Integer, T> listener);

    /**
     * <p>对设备开启或者关闭云存</p>
     *
     * @param deviceId 设备ID
     * @param paasSn   PaaSID
     * @param order    是否开启
     * @param type     当请求成功，解析JSON的类型
     * @param listener 请求结果的回调
     */
    public abstract <T extends BaseInfo> long operate(String deviceId, String paasSn, String serviceRegisterId, boolean order, final Type type, final JAResultListener<Integer, T> listener);

    /*--云存预览接口-- */

    /**
     * <p>获取百川oss临时token</p>
     *
     * @param secretKeyId      密钥ID
     * @param secretKey        密钥
     * @param englishEnv       英文环境标识
     * @param deviceId         设备ID
     * @param type             当请求成功，解析JSON的类型
     * @param listener         请求结果的回调
     */
    public abstract <T extends BaseInfo> long getStsToken(String secretKeyId, String secretKey, String englishEnv, String deviceId, final Type type, final JAResultListener<Integer, T> listener);

    /**
     * <p>获取百川的token</p>
     *
     * @param deviceId           设备ID
     * @param uuid               阿里云ID
     * @param apiSignType        apikey的签名类型：
     *                           0：md5签名
     *                           1：sha256签名，默认1
     * @param listener           请求结果的回调
     * @param <T>                请求结果的数据泛型
     */
    public abstract <T extends BaseInfo> long bindLvDevice(String deviceId, String uuid, String apiSignType, final Type type, final JAResultListener<Integer, T> listener);

    /**
     * This is the counterpart of bindLvDevice, but no uuid is passed. Only the device id and the
     * signature type go with the request.
     */
    public abstract <T extends BaseInfo> long unBindLvDevice(String deviceId, String apiSignType, final Type type, final JAResultListener<Integer, T> listener);

    /**
     * <p>获取百川oss临时token （需要登录COMSTS拿key，然后走主账号）</p>
     *
     * @param deviceId    设备ID
     * @param alicloudUuid 登录的OSS的账号ID
     * @param type        当请求成功，解析JSON的类型
     * @param listener    请求结果的回调
     */
    public abstract <T extends BaseInfo> long cloudBind(String deviceId, String alicloudUuid,String apiSignType, final Type type, final JAResultListener<Integer, T> listener);

    /**
     * <p>获取预览视频信息</p>
     *
     * @param stsChannelInfo 百川临时token信息
     * @param alicloudRegion OSS的接入中心
     * @param paasSuffix     PaasSN
     * @param uuid           OSS的账号ID
     * @param deviceId       设备ID
     * @param listener       请求结果的回调
     */
    public abstract OSSAsyncTask getVideoInfo(final Context context, StsChannelInfo stsChannelInfo, String alicloudRegion, String paasSuffix, String uuid, String deviceId, final JAResultListener<Integer, ListObjectsResult> listener);

    /**
     * This is the TokenInfo overload of getVideoInfo; the other arguments match. The listener
     * receives the raw ListObjectsResult rather than a BaseInfo, so it is not covered by BaseAPI's
     * parsing or status codes. The returned OSSAsyncTask is the handle for cancelling or waiting
     * on the listing.
     */
    public abstract OSSAsyncTask getVideoInfo(final Context context, TokenInfo tokenInfo, String alicloudRegion, String paasSuffix, String uuid, String deviceId, final JAResultListener<Integer, ListObjectsResult> listener);

    /**
     * <p>列出文件结构</p>
     *
     * @param stsChannelInfo 百川临时token信息
     * @param paasSuffix     PaasSN
     * @param listener       请求结果的回调
     */
    public abstract OSSAsyncTask getCatalog(final Context context, StsChannelInfo stsChannelInfo, String paasSuffix, final JAResultListener<Integer, List<String>> listener);

    /**
     * This is the TokenInfo overload of getCatalog. The listener receives a List of String entries
     * instead of a BaseInfo, so BaseAPI's result parsing does not apply.
     */
    public abstract OSSAsyncTask getCatalog(final Context context, TokenInfo tokenInfo, String paasSuffix, final JAResultListener<Integer, List<String>> listener);

    /**
     * <p>获取预览视频缩略图Url</p>
     *
     * @param stsChannelInfo 百川临时token信息
     * @param key            文件相对路径
     */
    public abstract String getVideoSpanShot(final Context context, StsChannelInfo stsChannelInfo, String key);

    /**
     * This is the TokenInfo overload. The thumbnail URL comes back directly as a String, with no
     * listener or task, so there is nothing to cancel.
     */
    public abstract String getVideoSpanShot(final Context context, TokenInfo tokenInfo, String key);

    /**
     * <p>获取百川视频索引文件</p>
     *
     * @param stsChannelInfo 百川临时token信息
     * @param alicloudRegion OSS的接入中心
     * @param keySuffix      文件相对路径
     * @param listener       请求结果的回调
     */
    public abstract OSSAsyncTask getVideoIndex(final Context context, StsChannelInfo stsChannelInfo, String alicloudRegion, String keySuffix, final JAResultListener<Integer, GetObjectResult> listener);

    /**
     * Unlike the StsChannelInfo overload, this one also takes bucket and env as arguments. So
     * callers on the TokenInfo path must supply both themselves.
     */
    public abstract OSSAsyncTask getVideoIndex(final Context context, TokenInfo tokenInfo, String alicloudRegion, String keySuffix, String bucket, String env, final JAResultListener<Integer, GetObjectResult> listener);

    /**
     * 执行stripe支付
     *
     * @param orderNo  订单号
     * @param type2    当请求成功，解析JSON的类型
     * @param listener 请求结果的回调
     */
    public abstract <T extends BaseInfo> long executeStripePay(String userId,String orderNo, int type, int servicePriseType, final Type type2, final JAResultListener<Integer, T> listener);

    /**
     * 根据版本号和channel获取支付签名
     *
     * @param version  版本号
     * @param channel  渠道号
     * @param type     当请求成功，解析JSON的类型
     * @param listener 请求结果的回调
     */
    public abstract <T extends BaseInfo> long getPaySignOrder(String userId, int version, int channel, String deviceid, final Type type, final JAResultListener<Integer, T> listener);

    /**
     * 根据版本号和channel获取支付签名
     *
     * @param version  版本号
     * @param channel  渠道号
     * @param type     当请求成功，解析JSON的类型
     * @param listener 请求结果的回调
     */
    public abstract <T extends BaseInfo> long getPaySignOrder4G(String userId, int version, int channel, String deviceid, final Type type, final JAResultListener<Integer, T> listener);


    /**
     * 添加设备
     *
     * @param uuid     用户id
     * @param deviceId 设备id
     * @param version  版本
     * @param type     当请求成功，解析JSON的类型
     * @param listener 请求结果的回调
     */
    public abstract <T extends BaseInfo> long trialDevice(String uuid, String deviceId, String version, final Type type, final JAResultListener<Integer, T> listener);

    /**
     * 获取续费单
     *
     * @param uuid         用户id
     * @param deviceId     设备id
     * @param cloudService 云存类型
     * @param contractId   套餐id
     * @param versionType  版本
     * @param type         当请求成功，解析JSON的类型
     * @param listener     请求结果的回调
     */
    public abstract <T extends BaseInfo> long getRenewOrder(String uuid, String deviceId, int cloudService, int contractId, String versionType, String mobileOs, final Type type, final JAResultListener<Integer, T> listener);


    /**
     * <p>激活用户优惠活动</p>
     *
     * @param uuid       用户ID
     * @param activityNo 活动ID
     * @param status     状态，必须2（激活）
     * @param deviceId   设备序列号，可以为空
     * @param type       当请求成功，解析JSON的类型
     * @param listener   请求结果的回调
     */
    public abstract <T extends BaseInfo> long activityParticipate(String uuid, String activityNo, String status, String deviceId, int typePackage, final Type type, final JAResultListener<Integer, T> listener);

    /**
     * 首月特价展示弹窗
     */
    public abstract <T extends BaseInfo> long getZeroPay(String userId, String deviceId, String apiSignType, final Type type, final JAResultListener<Integer, T> listener);

    //是否提供试用服务
    public abstract <T extends BaseInfo> long getLvTrialStatus(String userId,String apiSignType,final Type type,final JAResultListener<Integer, T> listener);

    /**
     * 设置服务状态
     *
     * @param cloudStatus 云存开关状态，0=默认(不开启)，1=开启
     */
    public abstract <T extends BaseInfo> long setLvCloudStatus(String userId, int cloudStatus, final Type type, final JAResultListener<Integer, T> listener);

    /**
     * The LinkVisual and Lv methods from here on take a userId where the OSS goods and order
     * methods above take a paasSn.
     */
    public abstract <T extends BaseInfo> long getLinkVisualOssCloudGoodsList(String userId, final Type type, final JAResultListener<Integer, T> listener);

    public abstract <T extends BaseInfo> long getLvFreeGoods(String userId, final Type type, final JAResultListener<Integer, T> listener);

    /**
     * buyTypeId and showLog are passed as ints, not as booleans or enums.
     */
    public abstract <T extends BaseInfo> long applyStopContract(String userId, String serviceRegisterId, int buyTypeId, int showLog, final Type type, final JAResultListener<Integer, T> listener);

    public abstract <T extends BaseInfo> long getActiveDetail(String userId, int activityNo, String shareDeviceId, final Type type, final JAResultListener<Integer, T> listener);

    /**
     * payment, platformInfo and signature are plain Strings. cloudsStorageType is an int and is
     * separate from the Type used for parsing.
     */
    public abstract <T extends BaseInfo> long validateAliOrder(String serviceOrderId, String payment, String platformInfo, String signature, int cloudsStorageType, final Type type, final JAResultListener<Integer, T> listener);

    /**
     * This takes uuid, deviceId and userId together. unBindLvDevice takes only deviceId and
     * apiSignType, so the two are not interchangeable.
     */
    public abstract <T extends BaseInfo> long cloudUnBind(String uuid,String deviceId,String userId, String apiSignType, final  Type type, final JAResultListener<Integer, T> listener);

    public abstract <T extends BaseInfo> long getPaypalToken(String userId, String apiSignType, final Type type, final JAResultListener<Integer, T> listener);

    public abstract <T extends BaseInfo> long getStripeKey(String userId, String deviceId, final Type type, final JAResultListener<Integer, T> listener);

    public abstract <T extends BaseInfo> long getLinkVisualSignOrder(String userId,int payType,final  Type type, final JAResultListener<Integer, T> listener);

    public abstract <T extends BaseInfo> long getLinkVisualCloudServiceList(final Type type, final JAResultListener<Integer, T> listener);

    public abstract <T extends BaseInfo> long customApp(String userId, final Type type, final JAResultListener<Integer, T> listener);

    public abstract <T extends BaseInfo> long checkLvGoodsLimit(String userId,String uuId,String timezone,final Type type, final JAResultListener<Integer, T> listener);

    public abstract <T extends BaseInfo> long queryLinkVisualOrder(String orderNo, String userId, int payType, final Type type, final JAResultListener<Integer, T> listener);

    /**
     * This takes the same arguments as queryLinkVisualOrder. The caller supplies orderNo, so that
     * value must already exist before this call.
     */
    public abstract <T extends BaseInfo> long createLvFreeOrder(String orderNo, String userId, int payType, final Type type, final JAResultListener<Integer, T> listener);

    public abstract <T extends BaseInfo> long ratioControlAd(String userId, final Type type, final JAResultListener<Integer, T> listener);

    public abstract <T extends BaseInfo> long checkDeviceShowBuyEntry(String userId,String deviceId,final Type type, final JAResultListener<Integer, T> listener);

    public abstract <T extends BaseInfo> long getGoodsPrice(String userId,int goodsId,int deviceGroupID,final Type type, final JAResultListener<Integer, T> listener);

    /**
     * id and deviceGroupID are ints while key is a String. This pairs with getGoodsPrice, which
     * takes the same deviceGroupID.
     */
    public abstract <T extends BaseInfo> long createFreeCloudService(int id, String userId, String key, String apiSignType, int deviceGroupID, final Type type, final JAResultListener<Integer, T> listener);

    /**
     * orderId is a String here, while getOrderInfo identifies an order by outTradeNo together with
     * paasSn.
     */
    public abstract <T extends BaseInfo> long queryWeChatOrder(String userId, String orderId, final Type type, final JAResultListener<Integer, T> listener);
 }
