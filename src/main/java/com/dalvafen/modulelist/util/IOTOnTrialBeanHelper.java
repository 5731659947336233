/*
 * Builds, reconciles and reports the trial-usage record of a device's package and of its IoT card,
 * each held in an IOTOnTrialTipsTool.OnTrialCacheBean. Package records go to the shared
 * IOTOnTrialTipsTool singleton keyed by the device UID, and card records keyed by the card's
 * ICCID. The write methods hand a bean to addCache, then call pushWithPack or pushWithCard and
 * saveLocalCache with only the key. The compare methods merge a given bean with the locally saved
 * one, keeping the larger use count, and store the result as JSON. getCacheBean builds a read-only
 * view from either live LTE values or the cached trial counters.
 */
package com.dalvafen.modulelist.util;

import android.text.TextUtils;

import com.dalvafen.http.pojo.device.PackageListInfo;
import com.dalvafen.modulelist.absInterface.LTEAPI;
import com.dalvafen.modulelist.pojo.wrapper.DeviceWrapper;
import com.bravora.commonutils.utils.JAGson;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class IOTOnTrialBeanHelper {

    /**
     * 获取当前套餐的信息
     */
    public static IOTOnTrialTipsTool.OnTrialCacheBean getCacheBean(DeviceWrapper deviceWrapper){
        // Package fields are filled first and card fields second, each from a source chosen by
        // package type. For any type other than 2 or -1, every field stays at the sentinel -1, and
        // the use times work out to -1 - (-1) = 0.
        IOTOnTrialTipsTool.OnTrialCacheBean bean = new IOTOnTrialTipsTool.OnTrialCacheBean();
        LTEAPI lteAPI = deviceWrapper.getLTE();

        long stopTime = -1;
        long startTime = -1;
        int canUseCnt = -1;
        long endTimes = -1;
        int totalCnt = -1;
        if (lteAPI.getPackageType() == 2) {
            //正式套餐
            stopTime = lteAPI.getPackageStopTime();
            startTime = lteAPI.getPackageStartTime();
            canUseCnt = lteAPI.getPackageCanUseCnt();
            endTimes = lteAPI.getPackageUseOverTime();
            totalCnt = lteAPI.getPackageTotalCnt();
        } else if (lteAPI.getPackageType() == -1) {
            //试用套餐
            String uid = deviceWrapper.getUID();
            stopTime = IOTOnTrialTipsTool.getDefault().getStopTime(uid);
            startTime = IOTOnTrialTipsTool.getDefault().getStartTime(uid);
            totalCnt = IOTOnTrialTipsTool.getDefault().getPackageTotalTimes(uid);
            canUseCnt = totalCnt - IOTOnTrialTipsTool.getDefault().getPackageUseTimes(uid);
            endTimes = IOTOnTrialTipsTool.getDefault().getPackageEndTimes(uid);
        }
        bean.setStartTime(startTime);
        bean.setStopTime(stopTime);
        bean.setPackageEndTimes(endTimes);
        bean.setPackageTotalTimes(totalCnt);
        bean.setPackageCanUseCnt(canUseCnt);
        bean.setPackageUseTimes(totalCnt - canUseCnt);

        // These are reset so the card section never inherits package values; otherwise a trial
        // device with a blank ICCID would copy its package counts into the card fields.
        canUseCnt = -1;
        endTimes = -1;
        totalCnt = -1;

        if (lteAPI.getPackageType() == 2) {
            //正式套餐,获取iot卡信息
            canUseCnt = lteAPI.getCardCanUseCnt();
            endTimes = lteAPI.getCardUseOverTime();
            totalCnt = lteAPI.getCardTotalCnt();
        } else if (lteAPI.getPackageType() == -1) {
            //试用套餐，获取iot卡信息
            String iot = lteAPI.getICCID();
            // With no ICCID the card fields keep -1 and card use times come out as 0.
            if (!TextUtils.isEmpty(iot)) {
                totalCnt = IOTOnTrialTipsTool.getDefault().getCardTotalTimes(iot);
                canUseCnt = totalCnt - IOTOnTrialTipsTool.getDefault().getCardUseTimes(iot);
                endTimes = IOTOnTrialTipsTool.getDefault().getCardEndTimes(iot);
            }
        }
        bean.setIotCardEndTimes(endTimes);
        bean.setIotCardTotalTimes(totalCnt);
        bean.setIotCardCanUseCnt(canUseCnt);
        bean.setIotCardUseTimes(totalCnt - canUseCnt);

        return bean;
    }


    /**
     * 从服务器获取到数据时，创建一个套餐的统计对象，并上报服务器
     *
     * @param deviceWrapper 设备信息
     * @param regainLastUseTimes 是否取出本地上次使用的总次数来设置一下
     * @param clearUseEndTime 是否清空使用到期时间
     */
    public static void createPackageOnTrialBeanAndPush(DeviceWrapper deviceWrapper,boolean regainLastUseTimes,boolean clearUseEndTime){
        // A null wrapper is ignored; getLTE() is then used without a null check.
        if (deviceWrapper == null) {
            return;
        }
        LTEAPI lteAPI = deviceWrapper.getLTE();
        // Only the package fields set below are filled in this new bean; card fields, and the end
        // time when clearUseEndTime is false, keep the bean's own defaults.
        IOTOnTrialTipsTool.OnTrialCacheBean bean = new IOTOnTrialTipsTool.OnTrialCacheBean();
        bean.setPackageTotalTimes(lteAPI.getPackageTotalCnt());
        if (regainLastUseTimes){
            // A negative cached count, such as -1, is clamped to 0 so the pushed use count is
            // never below zero.
            bean.setPackageUseTimes(Math.max(0,IOTOnTrialTipsTool.getDefault().getPackageUseTimes(deviceWrapper.getUID())));
        }else {
            bean.setPackageUseTimes(0);
        }
        bean.setStartTime(lteAPI.getPackageStartTime());
        bean.setStopTime(lteAPI.getPackageStopTime());
        bean.setPackageOrderId(lteAPI.getPackageOrderId());
        if (clearUseEndTime){
            bean.setPackageEndTimes(0);
        }
        // The bean is handed over only here; the push and save that follow receive just the UID.
        IOTOnTrialTipsTool.getDefault().addCache(deviceWrapper.getUID(),bean);
        IOTOnTrialTipsTool.getDefault().pushWithPack(deviceWrapper.getUID());
        IOTOnTrialTipsTool.getDefault().saveLocalCache(deviceWrapper.getUID());
    }

    /**
     * 比较套餐统计对象，保持本地和服务器结果的一致性
     *
     * @return true如果本地对象才是对的
     */
    public static boolean comparePackageOnTrialDataDiff(DeviceWrapper deviceWrapper,IOTOnTrialTipsTool.OnTrialCacheBean toCompareBean,boolean needHandleByLocal){
        if (deviceWrapper == null) {
            return false;
        }
        LTEAPI lteAPI = deviceWrapper.getLTE();
        boolean needPush = false;
        boolean needUseLocalData = false;
        // Only for package type 2 is the compared total replaced by the live LTE total. Any
        // difference forces a push.
        if (lteAPI.getPackageType() == 2 && lteAPI.getPackageTotalCnt() != toCompareBean.getPackageTotalTimes()){
            needPush = true;
            toCompareBean.setPackageTotalTimes(lteAPI.getPackageTotalCnt());
        }
        IOTOnTrialTipsTool.OnTrialCacheBean localBean = IOTOnTrialTipsTool.getDefault().loadLocalCache(deviceWrapper.getUID());
        // Local data wins only when its use count is strictly greater, e.g. local 5 against server
        // 3 keeps 5. Equal counts keep the server's value and the method returns false.
        if (needHandleByLocal && localBean != null && localBean.getPackageUseTimes() > toCompareBean.getPackageUseTimes()){
            needUseLocalData = true;
            toCompareBean.setPackageUseTimes(localBean.getPackageUseTimes());
            // The local end time is copied only when one exists and the merged count has reached
            // the total, e.g. 5 used of 5.
            if (localBean.getPackageEndTimes() > 0 && toCompareBean.getPackageUseTimes() >= toCompareBean.getPackageTotalTimes()){
                //说明到期了
                toCompareBean.setPackageEndTimes(localBean.getPackageEndTimes());
            }
            needPush = true;
        }
        if (needPush){
            IOTOnTrialTipsTool.getDefault().pushWithPack(deviceWrapper.getUID());
        }
        // The merged bean is saved as JSON on every call that gets this far, even when nothing
        // changed.
        IOTOnTrialTipsTool.getDefault().saveLocalCache(deviceWrapper.getUID(), JAGson.getInstance().toJson(toCompareBean,IOTOnTrialTipsTool.OnTrialCacheBean.class));
        return needUseLocalData;
    }

    /**
     * 检查套餐是否到期了，如果到期了还上报
     * @return true代表上传了数据
     */
    public static boolean checkPackageOnTrialExpiredAndSync(DeviceWrapper deviceWrapper,IOTOnTrialTipsTool.OnTrialCacheBean toCompareBean){
        if (deviceWrapper == null || toCompareBean == null){
            return false;
        }
        // stopTime is multiplied by 1000 before comparing with currentTimeMillis, so it is in
        // seconds; e.g. a stopTime of 100 is compared as 100000 ms. Before that moment nothing is
        // marked.
        if (System.currentTimeMillis() < 1000 * toCompareBean.getStopTime()){
            return false;
        }
        // Only a record with a positive total and no end time yet can be marked as expired.
        if (toCompareBean.getPackageTotalTimes() > 0 && toCompareBean.getPackageEndTimes() <= 0){
            LTEAPI lteAPI = deviceWrapper.getLTE();
            if (lteAPI.isMaybeTrialStop()){
                //可能已到期但还未标记,标记后上传服务器
                toCompareBean.setPackageUseTimes(toCompareBean.getPackageTotalTimes() + 1);
                toCompareBean.setPackageEndTimes(System.currentTimeMillis());
                IOTOnTrialTipsTool.getDefault().addCache(deviceWrapper.getUID(),toCompareBean);
                IOTOnTrialTipsTool.getDefault().pushWithPack(deviceWrapper.getUID());
                IOTOnTrialTipsTool.getDefault().saveLocalCache(deviceWrapper.getUID());
                return true;
            }
        }
        return false;
    }

    /**
     * 上报a's卡试用的使用信息，把当前本地保存的使用次数和套餐总数上报
     *
     * @param deviceWrapper 设备信息
     * @param regainLastUseTimes 是否取出本地上次使用的总次数来设置一下
     */
    public static void createCardOnTrialBeanAndPush(DeviceWrapper deviceWrapper, boolean regainLastUseTimes){
        if (deviceWrapper == null) {
            return;
        }
        LTEAPI lteAPI = deviceWrapper.getLTE();
        // Card records are keyed by ICCID; without one, the method returns before building or
        // pushing anything.
        String iotCradId = lteAPI.getICCID();
        if (TextUtils.isEmpty(iotCradId)){
            return;
        }
        IOTOnTrialTipsTool.OnTrialCacheBean bean = new IOTOnTrialTipsTool.OnTrialCacheBean();
        bean.setIotCardTotalTimes(lteAPI.getCardTotalCnt());
        // As with the package, a negative cached card count is clamped to 0.
        if (regainLastUseTimes){
            bean.setIotCardUseTimes(Math.max(0,IOTOnTrialTipsTool.getDefault().getCardUseTimes(iotCradId)));
        }else {
            bean.setIotCardUseTimes(0);
        }
        IOTOnTrialTipsTool.getDefault().addCache(iotCradId, bean);
        IOTOnTrialTipsTool.getDefault().pushWithCard(iotCradId);
        IOTOnTrialTipsTool.getDefault().saveLocalCache(iotCradId);
    }

    /**
     * iot卡换卡，上报
     */
    public static void changeCardOnTrialBeanAndPush(DeviceWrapper deviceWrapper,IOTOnTrialTipsTool.OnTrialCacheBean toCompareBean,boolean clearUseEndTime){
        if (deviceWrapper == null) {
            return;
        }
        LTEAPI lteAPI = deviceWrapper.getLTE();
        String iotCradId = lteAPI.getICCID();
        if (TextUtils.isEmpty(iotCradId)){
            return;
        }
        // The total is overwritten from the LTE card data before the end-time decision, so the
        // comparisons below use the new card's total.
        toCompareBean.setIotCardTotalTimes(lteAPI.getCardTotalCnt());
        if (clearUseEndTime){
            toCompareBean.setIotCardEndTimes(0);
        }else if (toCompareBean.getIotCardTotalTimes() <= toCompareBean.getIotCardUseTimes() && toCompareBean.getIotCardEndTimes() <= 0){
            toCompareBean.setIotCardEndTimes(System.currentTimeMillis() / 1000);
        }else if (toCompareBean.getIotCardTotalTimes() > toCompareBean.getIotCardUseTimes() && toCompareBean.getIotCardEndTimes() > 0){
            toCompareBean.setIotCardEndTimes(0);
        }
        IOTOnTrialTipsTool.getDefault().addCache(iotCradId, toCompareBean);
        IOTOnTrialTipsTool.getDefault().pushWithCard(iotCradId);
        IOTOnTrialTipsTool.getDefault().saveLocalCache(iotCradId);
    }

    public static boolean compareCardOnTrialDataDiff(DeviceWrapper deviceWrapper,IOTOnTrialTipsTool.OnTrialCacheBean toCompareBean,boolean needHandleByLocal){
        if (deviceWrapper == null) {
            return false;
        }
        LTEAPI lteAPI = deviceWrapper.getLTE();
        String iotCradId = lteAPI.getICCID();
        if (TextUtils.isEmpty(iotCradId)){
            return false;
        }
        boolean needPush = false;
        // needUseLocalData stays true only when the local count was taken; the else branch resets
        // it. A blank ICCID returns false before this point.
        boolean needUseLocalData = true;
        IOTOnTrialTipsTool.OnTrialCacheBean localBean = IOTOnTrialTipsTool.getDefault().loadLocalCache(iotCradId);
        if (needHandleByLocal && localBean != null && localBean.getIotCardUseTimes() > toCompareBean.getIotCardUseTimes()){
            toCompareBean.setIotCardUseTimes(localBean.getIotCardUseTimes());
            // An end time is carried over only when the local one is set and the merged card count
            // has reached the total.
            if (localBean.getIotCardEndTimes() > 0 && toCompareBean.getIotCardUseTimes() >= toCompareBean.getIotCardTotalTimes()){
                //说明到期了  不要管服务器的了
                toCompareBean.setIotCardEndTimes(localBean.getIotCardEndTimes());
            }
            needPush = true;
        }else {
            needUseLocalData = false;
        }
        if (needPush){
            IOTOnTrialTipsTool.getDefault().pushWithCard(iotCradId);
        }
        // As in the package compare, the merged bean is always stored as JSON under the ICCID.
        IOTOnTrialTipsTool.getDefault().saveLocalCache(iotCradId, JAGson.getInstance().toJson(toCompareBean,IOTOnTrialTipsTool.OnTrialCacheBean.class));
        return needUseLocalData;
    }


    /**
     * a's卡试用到期自动上报，已经废弃
     */
    @Deprecated
    public static boolean checkCardOnTrialExpiredAndSync(DeviceWrapper deviceWrapper,IOTOnTrialTipsTool.OnTrialCacheBean toCompareBean){
        if (deviceWrapper == null || toCompareBean == null){
            return false;
        }
        LTEAPI lteAPI = deviceWrapper.getLTE();
        String iccid = lteAPI.getICCID();
        if (TextUtils.isEmpty(iccid)){
            return false;
        }
        // Nothing is checked further unless the LTE side reports that the trial may have stopped.
        if (!lteAPI.isMaybeTrialStop()){
            return false;
        }
        // Only a card record with a positive total and no end time stamped yet is examined.
        if (toCompareBean.getIotCardTotalTimes() > 0 && toCompareBean.getIotCardEndTimes() <= 0){
            long stopTime = 0;
            List<PackageListInfo.DataBean> applyTrialList = new ArrayList<>();
            List<PackageListInfo.DataBean> boughtList = lteAPI.getCurrentBoughtPackageList(true);
            if (boughtList != null) {
                Iterator<PackageListInfo.DataBean> iterator = boughtList.iterator();
                while (iterator.hasNext()) {
                    PackageListInfo.DataBean applyList = iterator.next();
                    // Only bought entries with package type 2 and status 2 are collected; their
                    // largest stop time is also tracked.
                    if (applyList.getPackageType() == 2 && applyList.getStatus() == 2) {
                        applyTrialList.add(applyList);
                        if (applyList.getStopTime() > stopTime) {
                            stopTime = applyList.getStopTime();
                        }
                    }
                }
            }
            // Two or more matching entries trigger the marking, and only while the use count is
            // still below the total. The count is then set to total + 1 and the end time to now in
            // seconds.
            if (applyTrialList.size() >= 2) {
                //使用到期了,上传
                if (toCompareBean.getIotCardTotalTimes() > toCompareBean.getIotCardUseTimes()){
                    toCompareBean.setIotCardUseTimes(toCompareBean.getIotCardTotalTimes() + 1);
                    toCompareBean.setIotCardEndTimes(System.currentTimeMillis() / 1000);
                    // As in the other write paths, the bean is cached under the ICCID before the
                    // push and the save that take only the key.
                    IOTOnTrialTipsTool.getDefault().addCache(iccid,toCompareBean);
                    IOTOnTrialTipsTool.getDefault().pushWithCard(iccid);
                    IOTOnTrialTipsTool.getDefault().saveLocalCache(iccid);
                    return true;
                }
            }
        }
        return false;
    }
}
