/*
 * Declares a cloud service contract for a device. It has synchronous per-channel queries on
 * purchase state, days and end times, and asynchronous loading, price, promotion and operation
 * calls that answer through JAResultListener, some of which also take an OptionSessionCallback.
 * The activity and promotion methods after the abstract ones have default bodies that return
 * false, null or 0 or do nothing. An implementation therefore compiles without them, and callers
 * get those inert values unless it overrides them.
 */
package com.dalvafen.modulelist.absInterface;

import com.dalvafen.bussiness.device.option.OptionSessionCallback;
import com.dalvafen.http.http.response.JAResultListener;
import com.dalvafen.http.pojo.base.BaseInfo;
import com.dalvafen.http.pojo.cloud.ActivityDetailInfo;
import com.dalvafen.http.pojo.cloud.ActivityParticipateInfo;
import com.dalvafen.http.pojo.cloud.CloudServiceInfo;
import com.dalvafen.http.pojo.cloud.CloudServiceInfoList;
import com.dalvafen.http.pojo.cloud.GoodsInfo;
import com.dalvafen.http.pojo.cloud.LocalCloudServiceInfo;
import com.dalvafen.http.pojo.cloud.LvCloudServiceInfo;
import com.dalvafen.http.pojo.cloud.LvCloudServiceInfoList;

import java.util.List;

import org.json.JSONArray;

public interface CloudAPI {

    boolean isSupportCard();
    boolean isSupportSuit();
    boolean isSupport();
    boolean isServicesLoaded();
    int getShowEndTime(int channel);
    int getCloudDay(int channel);
    int getExpireDay(int channel);
    boolean hasBound(int channel);
    boolean hasBought(int channel);
    boolean isFreeService(int channel);
    LocalCloudServiceInfo getUsingPackageInfo(int channel);
    boolean isServicesLoading();
    List<CloudServiceInfo> getIdleServices();
    List<LvCloudServiceInfo> getLvIdleServices();
    void checkWhetherCanBuyOrNot(final JAResultListener<Integer, Object> listener);
    void checkWhetherCanMigrateCloudOrNot(final JAResultListener<Integer, Object> listener);
    void checkWhetherCanBuyPromotionOrNot(final JAResultListener<Integer, Object> listener);
    void loadServices(final JAResultListener<Integer, CloudServiceInfoList> listener);
    void loadLvServices(final JAResultListener<Integer, LvCloudServiceInfoList> listener);
    int findFirstBoughtChannel();
    List<CloudServiceInfo> getChannelServices(int channel);
    void queryCloudInfo(int channel, JAResultListener<Integer, LocalCloudServiceInfo> listener);
    /**
     * This overload takes no channel or mealId and returns a boolean; the void overload below adds
     * both, with mealId boxed as Integer so it may be null.
     */
    boolean operate(boolean operate, boolean autoRenew, final JAResultListener<Integer, BaseInfo> resultListener, OptionSessionCallback callback);
    void operate(boolean operate, int channel, boolean autoRenew, Integer mealId, final JAResultListener<Integer, BaseInfo> listener, OptionSessionCallback callback);
    void syncServerCloudStatus2Device(OptionSessionCallback callback);
    JSONArray getBoughtChannel(boolean isMobile);
    int getEndTime(int channel);
    void getCloudServicePrice(final JAResultListener<Integer, GoodsInfo> listener);
    void createPromotionService(final GoodsInfo serviceInfo, JAResultListener<Integer, BaseInfo> listener);

    /**
     * The default returns false without calling listener, so a caller waiting on listener gets no
     * answer unless an implementation overrides this.
     */
    default boolean advertCloud(JAResultListener<Integer, Object> listener) {
        return false;
    }

    default ActivityDetailInfo getActivityDetailInfo() {
        return null;
    }

    /**
     * The default body is empty and never invokes listener; createPromotionAdService below behaves
     * the same way.
     */
    default void queryActiveDetail(JAResultListener<Integer, ActivityDetailInfo> listener) {

    }

    // card_ad

    default String activityPageInfoText() {
        return null;
    }

    /**
     * These text getters default to null, so callers must handle a null string when an
     * implementation does not override them.
     */
    default String activityPageTitleText() {
        return null;
    }

    default String activityIndexTitleText() {
        return null;
    }

    default void createPromotionAdService(final JAResultListener<Integer, ActivityParticipateInfo> listener) {
    }

    default String activityPageButtonText(int channel) {
        return null;
    }

    /**
     * The allow checks default to false and activityAllowTimes defaults to 0, so without an
     * override every channel reads as not allowed.
     */
    default boolean activeFreeAllow(int channel) {
        return false;
    }

    default boolean activeAllAllow(int channel) {
        return false;
    }

    default boolean activeReceiveTimesAllow(int channel) {
        return false;
    }

    default boolean activeDaysAllow(int channel) {
        return false;
    }

    default int activityAllowTimes() {
        return 0;
    }

    default boolean isContract(int channel) {
        return false;
    }

}
