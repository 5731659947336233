/*
 * Keeps a process-wide static cache of the user's contracts and answers lookups against it.
 * getAllUserContract fills the cache from a server request made with the broad pay-type and
 * order-type values, then notifies the caller. The finder methods only read that cache, and only
 * contracts in status CONTRACT_STATUS_SUCCESS qualify. They return null, never an empty list, when
 * the key is empty, the cache is missing or empty, or nothing matches. Call getAllUserContract, or
 * check hasCache, before relying on the finders; removeContractItem edits the cached list in
 * place.
 */
package com.bravora.modulemain.helper;

import android.text.TextUtils;

import com.dalvafen.http.api.OpenAPIManager;
import com.dalvafen.http.http.response.JAResultListener;
import com.bravora.modulemain.pojo.GetUserContactResp;
import com.bravora.modulemain.pojo.GetUserContractInfo;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * 帮助处理相关合约业务
 *
 */
public class UserContractHelper {

    /**
     * 所有订单列表缓存
     */
    private static List<GetUserContractInfo.UserContractItem> sContractItemList = null;

    public static final int PLAY_TYPE_WECHAT = 1;
    public static final int PLAY_TYPE_ALIPAY = 2;
    public static final int PLAY_TYPE_APPLE_PAY = 10;

    /**
     * Used only as the pay-type argument of the request in getAllUserContract; filtering by pay
     * type is done locally, for example in findAppleCloudContractByEseeId.
     */
    private static final int PAY_TYPE_ALL = -1;

    /**
     * 合约状态：成功状态
     */
    public static final int CONTRACT_STATUS_SUCCESS = 1;
    /**
     * 合约状态：失效状态
     */
    public static final int CONTRACT_STATUS_FAILED = 2;

    /**
     * 订单类型：云合约
     */
    public static final int ORDER_TYPE_CLOUD = 1;
    /**
     * 订单类型：LKV云合约
     */
    public static final int ORDER_TYPE_LKV_CLOUD = 2;
    /**
     * 订单类型：4G流量
     */
    public static final int ORDER_TYPE_4G = 3;
    private static final int ORDER_TYPE_ALL = -1;

    /**
     * 是否拥有合约数据缓存
     *
     * @return true：拥有缓存；false：无缓存
     */
    public static boolean hasCache() {
        // The cache can still be null after a successful request if the response data carries a
        // null list.
        return sContractItemList != null;
    }

    /**
     * 请求服务器，获取所有合约
     *
     * @param listener 结果监听
     */
    public static void getAllUserContract(JAResultListener<Integer, GetUserContactResp> listener) {
        JAResultListener<Integer, GetUserContactResp> resultListener = new JAResultListener<Integer, GetUserContactResp>() {
            @Override
            public void onResultBack(Integer integer, GetUserContactResp getUserContactResp, IOException e) {
                // The cache is replaced only when the result code is 1 and both the response and
                // its data are present; any other outcome leaves the previous cache untouched.
                if (integer == 1) {
                    if (getUserContactResp != null) {
                        if (getUserContactResp.getData() != null) {
                            sContractItemList = getUserContactResp.getData().getList();
                        }
                    }
                }
                // The caller is notified on every outcome, after the cache update, so finders
                // called from this callback already see the new data.
                if (listener != null) {
                    listener.onResultBack(integer, getUserContactResp, e);
                }
            }
        };
        OpenAPIManager.getInstance().getCloudController().getUserContract(PAY_TYPE_ALL, ORDER_TYPE_ALL, GetUserContactResp.class, resultListener);
    }

    /**
     * 删除订单数据缓存
     *
     * @param contractItem 被删除订单数据
     */
    public static void removeContractItem(GetUserContractInfo.UserContractItem contractItem) {
        if (sContractItemList != null && contractItem != null) {
            // Removal matches by the item's equals; the finders hand out the cached instances
            // themselves, so an item they returned can be removed this way.
            sContractItemList.remove(contractItem);
        }
    }


    /**
     * 通过Iccid找合约
     *
     * @param iccid 输入Iccid
     * @return 返回对应合约，可能为null
     */
    public static GetUserContractInfo.UserContractItem findUserContractByIccid(String iccid) {
        GetUserContractInfo.UserContractItem contractItem = null;
        // Returns the first qualifying contract in list order; any later duplicates for the same
        // ICCID are ignored.
        if (!TextUtils.isEmpty(iccid) && sContractItemList != null && !sContractItemList.isEmpty()) {
            for (GetUserContractInfo.UserContractItem item : sContractItemList) {
                if (iccid.equals(item.getIccid()) && item.getContractStatus() == CONTRACT_STATUS_SUCCESS) {
                    contractItem = item;
                    break;
                }
            }
        }
        return contractItem;
    }

    /**
     * 通过EseeId和通道找合约
     *
     * @param eseeId  输入Eseeid
     * @param channel 输入channel
     * @return 返回对应合约，可能为null
     */
    public static GetUserContractInfo.UserContractItem findUserContractByEseeId(String eseeId, int channel) {
        GetUserContractInfo.UserContractItem contractItem = null;
        if (!TextUtils.isEmpty(eseeId) && sContractItemList != null && !sContractItemList.isEmpty()) {
            for (GetUserContractInfo.UserContractItem item : sContractItemList) {

                // The channel test is a substring check on the item's channel string: channel 1
                // matches "1", "0,1", and also "12" or "10".
                if (!TextUtils.isEmpty(item.getEseeId()) && !TextUtils.isEmpty(item.getChannel())
                        && eseeId.equals(item.getEseeId()) && item.getChannel().contains("" + channel)
                        && item.getContractStatus() == CONTRACT_STATUS_SUCCESS) {
                    contractItem = item;
                    break;
                }
            }
        }
        return contractItem;
    }

    /**
     * 通过EseeId和通道找云存储合约
     *
     * @param eseeId  输入Eseeid
     * @param channel 输入channel
     * @return 返回对应合约列表，可能为null
     */
    public static List<GetUserContractInfo.UserContractItem> findCloudContractByEseeId(String eseeId, int channel) {
        List<GetUserContractInfo.UserContractItem> contractItem = null;
        if (!TextUtils.isEmpty(eseeId) && sContractItemList != null && !sContractItemList.isEmpty()) {
            List<GetUserContractInfo.UserContractItem> subList = new ArrayList<>();
            for (GetUserContractInfo.UserContractItem item : sContractItemList) {

                // Same substring channel match as findUserContractByEseeId, but collects every
                // match and keeps only order types ORDER_TYPE_CLOUD or ORDER_TYPE_LKV_CLOUD, so
                // ORDER_TYPE_4G contracts are excluded.
                if (!TextUtils.isEmpty(item.getEseeId()) && !TextUtils.isEmpty(item.getChannel())
                        && eseeId.equals(item.getEseeId()) && item.getChannel() != null && item.getChannel().contains("" + channel)
                        && item.getContractStatus() == CONTRACT_STATUS_SUCCESS && (item.getOrderType() == ORDER_TYPE_CLOUD || item.getOrderType() == ORDER_TYPE_LKV_CLOUD)) {
                    subList.add(item);
                }
            }

            // The matches go into a new list, so editing the returned list does not change the
            // cache.
            if (!subList.isEmpty()) {
                contractItem = subList;
            }
        }
        return contractItem;
    }

    /**
     * 通过EseeId找Apple Pay云存储合约
     *
     * @param eseeId  输入Eseeid
     * @return 返回对应合约列表，可能为null
     */
    public static List<GetUserContractInfo.UserContractItem> findAppleCloudContractByEseeId(String eseeId) {
        List<GetUserContractInfo.UserContractItem> contractItem = null;
        if (!TextUtils.isEmpty(eseeId) && sContractItemList != null && !sContractItemList.isEmpty()) {
            List<GetUserContractInfo.UserContractItem> subList = new ArrayList<>();
            for (GetUserContractInfo.UserContractItem item : sContractItemList) {

                // The channel is only required to be non-empty, not matched; the pay type must be
                // PLAY_TYPE_APPLE_PAY (10).
                if (!TextUtils.isEmpty(item.getEseeId()) && !TextUtils.isEmpty(item.getChannel())
                        && eseeId.equals(item.getEseeId())
                        && item.getPayType() == PLAY_TYPE_APPLE_PAY
                        && item.getContractStatus() == CONTRACT_STATUS_SUCCESS && (item.getOrderType() == ORDER_TYPE_CLOUD || item.getOrderType() == ORDER_TYPE_LKV_CLOUD)) {
                    subList.add(item);
                }
            }

            if (!subList.isEmpty()) {
                contractItem = subList;
            }
        }
        return contractItem;
    }
}
