/*
 * Tracks the LTE SIM card state of one device for the UI: support, identifiers, data flow, package
 * lists, recharge options, other-card limits and free-trial usage. checkMobileTraffic fetches the
 * card data and stores it in mSimCardData and the flow fields, mirrors parts of it into a
 * per-class SharedPreferences file, then refreshes the package list and derives the expiry verdict
 * before it reports to the listener. refreshPackList sorts packages by status into mPackList,
 * which most package getters and trial checks read. Until these fetches succeed, most getters fall
 * back to cached preferences or fixed defaults. The trial sync methods read and rewrite records in
 * remote bucket storage through IOTOnTrialTipsTool and IOTOnTrialBeanHelper.
 */
package com.dalvafen.modulelist.helper.wrapper;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.SparseArray;

import com.google.gson.reflect.TypeToken;
import com.dalvafen.bussiness.device.option.Options;
import com.dalvafen.bussiness.listener.CommandResultListener;
import com.dalvafen.http.api.OpenAPIManager;
import com.dalvafen.http.bucket.BucketAdapter;
import com.dalvafen.http.bucket.BucketTool;
import com.dalvafen.http.bucket.ali.CardOnTrailBucketAdapter;
import com.dalvafen.http.http.response.JAResultListener;
import com.dalvafen.http.pojo.base.BaseInfo;
import com.dalvafen.http.pojo.device.PackageListInfo;
import com.dalvafen.http.pojo.device.SimCardInfo;
import com.dalvafen.http.pojo.helpcenter.AppServiceInfo;
import com.dalvafen.http.pojo.helpcenter.SupportCenterInfo;
import com.dalvafen.http.pojo.helpcenter.TelephoneCustomerInfo;
import com.dalvafen.modulelist.ModuleList;
import com.dalvafen.modulelist.absInterface.LTEAPI;
import com.dalvafen.modulelist.cache.helpcenter.HelpCenterInfoCache;
import com.dalvafen.modulelist.event.IccidRefreshEvent;
import com.dalvafen.modulelist.pojo.wrapper.DeviceWrapper;
import com.dalvafen.modulelist.util.HelpCenterUtils;
import com.dalvafen.modulelist.util.IOTOnTrialBeanHelper;
import com.dalvafen.modulelist.util.IOTOnTrialTipsTool;
import com.bravora.commonutils.cache.HabitCache;
import com.bravora.commonutils.cache.UserCache;
import com.bravora.commonutils.odm.JAODMManager;
import com.bravora.commonutils.utils.DateUtil;
import com.bravora.commonutils.utils.GsonTypeTokenListUtils;
import com.bravora.commonutils.utils.JAGson;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Only mIsSupport is volatile. The other fields are written inside network result callbacks and
 * read by the getters without any locking.
 */
public class LTEHelper implements LTEAPI {
    private static final String TAG = "LTEHelper";
    /**
     * Each preference key below is joined to the device's eseeId or UID before use, e.g.
     * SP_KEY_ICCID + eseeId, so one preferences file holds entries for every device.
     */
    private static final String SP_KEY_IMEI = "imei";
    private static final String SP_KEY_SIM_TYPE = "simType";
    private static final String SP_KEY_ICCID = "iccid";
    private static final String SP_KEY_PHONE = "phone";
    private static final String SP_KEY_CAN_RECHARGE = "can_recharge";
    private static final String SP_KEY_EMBEDDED_BROWSER = "embedded_browser";
    private static final String SP_KEY_TEL_CUSTOMER = "telephoneCustomer";
    private static final String SP_KEY_RECHARGE_URL = "recharge_url";
    private static final String SP_KEY_ALLOW = "allow";
    private static final String SP_KEY_PG_LIST_CHANGE = "packageListChangeAfterOnTrial";
    private static final String SP_KEY_ALL_PACKAGE_LIST = "allPackageList"; //这个是当前卡下所有购买的套餐

    /**
     * One 30-second window throttles two things: checkMobileTraffic measures it with wall-clock
     * time and refreshPackList measures it with SystemClock uptime.
     */
    private static final int MILLISECOND_INTERVAL_OF_GET_FLOW = 30 * 1000;

    private DeviceWrapper mWrapper;
    private SharedPreferences mSP;

    /**
     * Null until the first isSupport call. It is never reset afterwards, so the first answer holds
     * for this object's lifetime.
     */
    private volatile Boolean mIsSupport;
    /**
     * The raw tips value from the last successful traffic response. getTipsType maps it to the
     * enum.
     */
    private int mTipsType;
    private int mContractLimits;
    /**
     * Wall-clock milliseconds of the last successful traffic fetch. Zero means none has succeeded
     * yet, which isUsingOtherCard and judgePackageListChange check.
     */
    private long mGetTrafficTime;
    /**
     * The three flow values stay at -1 until a traffic fetch answers with ack "200".
     */
    private float mUsedFlow = -1;
    private float mAllFlow = -1;
    private float mUnUsedFlow = -1;
    /**
     * Stays at -1 until the first successful traffic fetch.
     */
    private int isAuthCard = -1;
    /**
     * Stored in seconds: isExpired multiplies it by 1000 before comparing it with
     * currentTimeMillis.
     */
    private long mFlowStopTime;
    private long mFlowStartTime;
    /**
     * Only the value 2 counts as speed limited; see isSpeedLimited.
     */
    private int mSpeedLimit;
    /**
     * Uptime milliseconds of the last successful package-list fetch. Zero means the list has never
     * loaded, which judgePackageListChange and isMaybeTrialStop test.
     */
    private long mGetPackListTime;
    /**
     * Null until a traffic response arrives with ack "200". Most getters return a fixed default
     * while it is null.
     */
    private SimCardInfo.DataBean mSimCardData;
    /**
     * Keyed 0, 1 and 2 by package status. Key -2 holds the status 0 and 1 packages whose package
     * type is not 2. It is created on the first successful refresh and cleared on each later one.
     */
    private SparseArray<List<PackageListInfo.DataBean>> mPackList;
    //这个是当前卡下所有购买的套餐
    private List<PackageListInfo.DataBean> mAllPackList;
    /**
     * The same beans as mAllPackList in reverse order. isMaybeTrialStop scans it, and
     * refreshPackList writes it to preferences.
     */
    private List<PackageListInfo.DataBean> mAllPackReverseList;
    /**
     * Tri-state: null means unknown. The constructor seeds it from preferences, and the server
     * answer in checkWhetherAllowToUseOtherCard overwrites it.
     */
    private Boolean mIsThisDeviceAllowToUseOtherCard; //此处控制是否允许使用其他实名的卡
    /**
     * Set only after the server has answered during this object's life. A value seeded from
     * preferences therefore still lets maybeLimitByUsingOtherCard trigger a query.
     */
    private boolean mHasCheckWhetherAllowToUseOtherCard;
    /**
     * Null unless the last service lookup found a matching platform entry.
     */
    private String mOfficialAccountRechargeUrl;
    /**
     * Null until the callback of isExpiredByPackageList stores a verdict. Once set, that verdict
     * overrides the stop-time check in isExpired().
     */
    private Boolean isExpired; //is expired is determined by the package list
    private boolean mKnowPackageTotalFlow; //用于标识套餐总流量是否已经知道
    private boolean mKnowPackageStopTime; //用于标识套餐结束时间是否已经知道
    /**
     * Set by decrementPackCanUseCnt and passed to the compare helpers. It is cleared once a
     * compare reports a difference.
     */
    private boolean onTrialInfoHasJudgeByLocal; //用于标识试用信息是否已经进行本地判断过

    //套餐列表中是否包含Life套餐，null表示尚未判断
    private Boolean packageListIncludeLifePackage = null;
    /**
     * Stays at -1 until a sync or a decrement changes it. getPackageCanUseCnt returns it only when
     * no local trial cache exists.
     */
    private int freePackageCanUseTime = -1; //当前剩余的免费流量次数
    /**
     * Decremented on each failed stop request and never reset. Starting from 1, this allows at
     * most one retry over this object's life.
     */
    private int stopIotCardPackageCnt = 1; //stop IOT card package retry count
    /**
     * Stays at -1 until syncFreeCardInfo computes it. getCardCanUseCnt returns it only when no
     * local card cache exists.
     */
    private int freeCardCanUseTime = -1; //card can use total time

    public LTEHelper(DeviceWrapper wrapper) {
        mWrapper = wrapper;
        // Every instance shares one preferences file, named after the class. That is why each key
        // carries a device id.
        mSP = ModuleList.getContext().getSharedPreferences(LTEHelper.class.getSimpleName(), Context.MODE_PRIVATE);
        String key = SP_KEY_ALLOW + wrapper.getUID();
        // The default of -1 stands for "never stored" and leaves mIsThisDeviceAllowToUseOtherCard
        // null. Any other stored value besides 1 and 0 also leaves it null.
        int allow = mSP.getInt(key, -1);
        if (1 == allow) {
            mIsThisDeviceAllowToUseOtherCard = true;
        } else if (0 == allow) {
            mIsThisDeviceAllowToUseOtherCard = false;
        }
    }

    @Override
    public boolean isSupport() {
        // The memoized result from the first call.
        if (mIsSupport != null) {
            return mIsSupport;
        }
        // Demo and group devices are never treated as LTE devices, whatever their capabilities or
        // ICCID.
        if (mWrapper.isDemo() || mWrapper.isGroup()) {
            mIsSupport = false;
            return mIsSupport;
        }

        boolean isLocal = OpenAPIManager.getInstance().isLocalMode();
        // In cloud mode for a non-temporary device, the capability list decides alone whether it
        // contains 13. When the list is null, the check falls through to the ICCID test below.
        if (!isLocal && !mWrapper.isTemporaryDev()) {
            List<Integer> capabilities = mWrapper.getInfo().getCapabilities();
            if (null != capabilities) {
                mIsSupport = capabilities.contains(13);
                return mIsSupport;
            }
        }

        // Fallback path for local mode, temporary devices or a missing capability list: the device
        // is supported when an ICCID is known. The ICCID comes from the live options or, failing
        // that, from the value cached under this eseeId.
        Options options = mWrapper.getDevice().getOptions();
        String iccid = options.getLTEICCID();
        if (TextUtils.isEmpty(iccid)) {
            String eseeId = mWrapper.getInfo().getEseeid();
            iccid = mSP.getString(SP_KEY_ICCID + eseeId, "");
        }
        mIsSupport = !TextUtils.isEmpty(iccid);
        return mIsSupport;
    }

    @Override
    public void trySaveData() {
        // Nothing is written for unsupported devices, so their earlier cached values stay as they
        // were.
        if (!isSupport()) {
            return;
        }

        String eseeId = mWrapper.getInfo().getEseeid();
        SharedPreferences.Editor editor = mSP.edit();
        Options options = mWrapper.getDevice().getOptions();
        String data = options.getLteModuleIMEI();
        // A null field removes the cached entry rather than keeping a stale one. An empty string
        // is still stored, and later reads such as getIMEI return it.
        if (null == data) {
            editor.remove(SP_KEY_IMEI + eseeId);
        } else {
            editor.putString(SP_KEY_IMEI + eseeId, data);
        }

        data = options.getLTESimType();
        if (null == data) {
            editor.remove(SP_KEY_SIM_TYPE + eseeId);
        } else {
            editor.putString(SP_KEY_SIM_TYPE + eseeId, data);
        }

        data = options.getLTEICCID();
        if (null == data) {
            editor.remove(SP_KEY_ICCID + eseeId);
        } else {
            editor.putString(SP_KEY_ICCID + eseeId, data);
        }

        data = options.getLTEPhone();
        if (null == data) {
            editor.remove(SP_KEY_PHONE + eseeId);
        } else {
            editor.putString(SP_KEY_PHONE + eseeId, data);
        }

        // All four changes are committed in one asynchronous apply.
        editor.apply();
    }

    @Override
    public SimCardInfo.TipsType getTipsType() {
        return SimCardInfo.TipsType.get(mTipsType);
    }

    @Override
    public boolean isContractLimits() {
        // Requires a positive total flow too. Before any fetch mAllFlow is -1, so this stays false
        // even if the flag were 1.
        return mContractLimits == 1 && getAllFlow() > 0;
    }

    @Override
    public float getUsedFlow() {
        return mUsedFlow;
    }

    @Override
    public float getUnUsedFlow() {
        return mUnUsedFlow;
    }

    @Override
    public float getAllFlow() {
        // In factory mode a non-positive total is shown as 5. For example, mAllFlow -1 with card
        // status 2 gives 5, while a real total of 300 passes through unchanged.
        if (isFactoryMode()) {
            return mAllFlow > 0 ? mAllFlow : 5;
        }else {
            return mAllFlow;
        }
    }

    @Override
    public int getSpChannel() {
        // 100 is returned when no card data has been fetched.
        return null != mSimCardData ? mSimCardData.getSpChannel() : 100;
    }

    @Override
    public float getLeftFlow() {
        float allFlow = getAllFlow();
        float unUsedFlow = getUnUsedFlow();

        //中国联通需要特殊处理: CUCC 为中国联通，剩余流量不足45时按0处理
        if ((getChannelType() == 1 || "CUCC".equals(getOperatorName())) && unUsedFlow < 45 && allFlow > 45) {
            unUsedFlow = 0;
        }
        // In factory mode any left value that is not positive, including the 0 forced above,
        // becomes 5. Otherwise the possibly adjusted unUsedFlow is returned.
        return isFactoryMode() && !(unUsedFlow > 0) ? 5 : unUsedFlow;
    }

    @Override
    public float getLeftFlowPercent() {
        float allFlow = getAllFlow();
        // A total of 0 or exactly 0.01f is returned as the percent itself, which avoids dividing
        // by zero. Otherwise the ratio is left over total, e.g. 250 of 1000 gives 0.25.
        return allFlow == 0 || allFlow == 0.01f ? allFlow : getLeftFlow() / getAllFlow();
    }

    @Override
    public boolean isLowFlow() {
        // Low flow is reported only for supported, limited, non-life packages on channel type 1 or
        // operator "CUCC" whose total exceeds 45. Since getLeftFlow turns any remainder under 45
        // into 0 under the same channel rule, this is true exactly when that zeroing happened.
        return !lifeTimePackage() && !isUnlimited() && (getChannelType() == 1 || "CUCC".equals(getOperatorName())) && isSupport()
                && getAllFlow() > 45 && getLeftFlow() < 45;
    }

    @Override
    public boolean isNoFlow() {
        // Devices with no known positive total, including the -1 default before any fetch, never
        // count as out of flow.
        float allFlow = getAllFlow();
        if (allFlow > 0) {
            int cardStatus = getCardStatus();
            // Card status 8 overrides every flow check below.
            if (8 == cardStatus) return false;

            float leftFlow = getLeftFlow();
            // The three branches are exclusive, but each forces the remainder to zero. They cover
            // the all-0.01 placeholder record, an open traffic limit, and speed limiting while
            // pre-connected.
            if (leftFlow == 0.01f && getUsedFlow() == 0.0f && getUnUsedFlow() == 0.0f && getAllFlow() == 0.01f) {
                leftFlow = 0.0f;
            }
            else if (isOpenLimitTraffic() != null && isOpenLimitTraffic()) {
                leftFlow = 0.0f;
            }
            else if (isPreSpeedLimited()) {
                leftFlow = 0.0f;
            }

            if (leftFlow <= 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean isLockCard() {
        // Uses the same zeroing rules as isNoFlow but without the card status 8 shortcut.
        float allFlow = getAllFlow();
        if (allFlow > 0) {
            float leftFlow = getLeftFlow();
            if (leftFlow == 0.01f && getUsedFlow() == 0.0f && getUnUsedFlow() == 0.0f && getAllFlow() == 0.01f) {
                leftFlow = 0.0f;
            }
            else if (isOpenLimitTraffic() != null && isOpenLimitTraffic()) {
                leftFlow = 0.0f;
            }
            else if (isPreSpeedLimited()) {
                leftFlow = 0.0f;
            }

            // Locked means real flow remains (more than 0.01) while the card status is 3.
            return leftFlow > 0.01f && (getCardStatus() == 3);
        }
        return false;
    }

    @Override
    public boolean isExpired() {
        // The package-list verdict takes precedence once checkMobileTraffic has stored one. Before
        // that, the card's stop time in seconds is compared with the current time.
        if (isExpired != null) {
            return isExpired;
        }
        return getAllFlow() > 0 && System.currentTimeMillis() > getFlowStopTime() * 1000;
    }

    /**
     * 返回设备的流量套餐是否存在异常（不限量套餐异常或Life套餐异常）
     */
    @Override
    public boolean isFlowPackageException() {
        // Any runtime exception from the checks below is swallowed and reported as no exception.
        try {
            return isUnlimitedException() || isLifeException();
        } catch (Exception e) {
        }
        return false;
    }

    private boolean isUnlimitedException() {
        // Only an out-of-flow card can have an unlimited-package fault.
        if (!isNoFlow()) {
            return false;
        }
        //to exclude whether unlimited package expired scenario
        boolean isExpired = this.isExpired != null ? this.isExpired : isExpired();
        // A genuinely expired package with a real stop time is ordinary expiry, not a fault.
        if (isExpired && getFlowStopTime() > 0) {
            return false;
        }
        //[1]Unlimited package accident caused by background failure
        if (isUnlimited()) {
            return true;
        }
        //[2]Based on card accident caused by package failure
        boolean flag = mSimCardData != null && getPackageType() == -1 && Float.compare(mSimCardData.getTotalFlow(), 0.01f) == 0 &&
                mSimCardData.getPackageStatus() == -1 && TextUtils.isEmpty(mSimCardData.getPackageId());
        if (!flag) {
            return false;
        }
        //Determine whether the last expired package is an unlimited package
        List<PackageListInfo.DataBean> list = getPackList(2);
        if (list == null || list.isEmpty()) {
            return false;
        }
        PackageListInfo.DataBean bean = list.get(list.size() - 1);
        return bean != null && bean.getIsUnlimited() == 1;
    }

    /**
     * Determine whether the life package of the card is abnormal
     *
     * @return true if exception else normal
     */
    private boolean isLifeException() {
        // Called for its side effect: it makes sure packageListIncludeLifePackage is computed
        // before lifeTimePackage reads it.
        findLifePackageAndMark();
        boolean isExpired = this.isExpired != null ? this.isExpired : isExpired();
        // Out of flow, or expired with a real stop time, counts as a fault only when a life
        // package applies.
        if ((isNoFlow() || (isExpired && getFlowStopTime() > 0)) && lifeTimePackage()) {
            return true;
        }
        boolean flag = mSimCardData != null && getPackageType() == -1 && Float.compare(mSimCardData.getTotalFlow(), 0.01f) == 0 &&
                mSimCardData.getPackageStatus() == -1 && TextUtils.isEmpty(mSimCardData.getPackageId());
        if (!flag) {
            return false;
        }
        return lifeTimePackage();
    }

    /**
     * Memoized. If called before any package list has loaded, it caches false. That value stays
     * until refreshPackList overwrites the field on its next success.
     */
    private boolean findLifePackageAndMark() {
        if (packageListIncludeLifePackage != null) {
            return packageListIncludeLifePackage;
        }
        boolean isExistLifePackage = false;
        List<PackageListInfo.DataBean> list = mAllPackList;
        if (list != null && !list.isEmpty()) {
            for (PackageListInfo.DataBean bean : list) {
                // Only statuses 0, 1 and 2 count. Beans with other statuses are ignored even when
                // they are marked as life packages.
                if (bean != null && (bean.getStatus() == 0 || bean.getStatus() == 1 || bean.getStatus() == 2) && bean.getLifeTimePackage() == 1) {
                    isExistLifePackage = true;
                    break;
                }
            }
        }
        return packageListIncludeLifePackage = isExistLifePackage;
    }

    private void isExpiredByPackageList(PackageExpired packageExpired) {
        // The callback ignores the refresh result code. After a failed or throttled refresh, it
        // works on the lists from the last success, or on empty lists if none has succeeded.
        refreshPackList((eseeId, result, extra) -> {
            List<PackageListInfo.DataBean> packList = getPackList(1);
            List<PackageListInfo.DataBean> outList = getPackList(2);
            // No package in use: with no expired ones either, it falls back to isExpired(), which
            // returns the previous verdict if one is stored. Otherwise the last expired package
            // decides.
            if (packList.isEmpty()) {
                if (outList.isEmpty()) {
                    //No deposit package (no package is used)
                    packageExpired.isExpired(isExpired());
                } else {
                    packageExpired.isExpired(calculatePackageBeanExpired(outList.get(outList.size() - 1)));
                }
            } else if (packList.size() > 1) {
                //There are more than one package in use (can't make judgment)
                packageExpired.isExpired(isExpired());
            } else {
                PackageListInfo.DataBean bean = packList.get(0);
                packageExpired.isExpired(calculatePackageBeanExpired(bean));
            }
        });
    }

    /**
     * Works in seconds. It returns false unless both start time and length are positive.
     */
    private boolean calculatePackageBeanExpired(PackageListInfo.DataBean bean) {
        // The end is the later of start plus length in days and the bean's stop time. Example:
        // start 1000, length 30 gives 1000 + 2592000 = 2593000; with stopTime 2000000 the end is
        // 2593000, and the bean is expired once now/1000 exceeds it.
        return bean != null && bean.getStartTime() > 0 && bean.getPackageLength() > 0
                && Math.max((bean.getStartTime() + (bean.getPackageLength() * 60 * 60 * 24L)), (bean.getStopTime())) < System.currentTimeMillis() / 1000;
    }

    @Override
    public boolean isPreSpeedLimited() {
        // Speed limiting counts here only while the device wrapper reports pre-connect.
        return isSpeedLimited() && mWrapper.isPreConnect();
    }

    private boolean isSpeedLimited() {
        return mSpeedLimit == 2;
    }

    @Override
    public long getFlowStopTime() {
        // Factory mode always reports a zero stop time.
        if (isFactoryMode()) {
            return 0;
        }
        return mFlowStopTime;
    }

    @Override
    public long getFlowStartTime() {
        return mFlowStartTime;
    }

    @Override
    public void checkMobileTraffic(CommandResultListener listener, boolean force) {
        String eseeId = mWrapper.getInfo().getEseeid();
        // Within 30 seconds of the last successful fetch, and unless forced, the listener gets
        // result 0 at once and no request is made.
        if (System.currentTimeMillis() - mGetTrafficTime <= MILLISECOND_INTERVAL_OF_GET_FLOW && !force) {
            if (listener != null) {
                listener.onCommandResult(eseeId, 0, 0);
            }
            return;
        }

        Options options = mWrapper.getDevice().getOptions();
        // Virtual SIMs are looked up by module IMEI, all others by ICCID.
        String iotCode = TextUtils.equals("virtual", options.getLTESimType()) ? options.getLteModuleIMEI() : options.getLTEICCID();
        String phoneNum = options.getLTEPhone();
        OpenAPIManager.getInstance().getIOTController().getMobileTraffic(iotCode, eseeId, phoneNum, SimCardInfo.class, new JAResultListener<Integer, SimCardInfo>() {
            @Override
            public void onResultBack(Integer type, SimCardInfo simCardInfo, IOException e) {
                // A transport failure or a null body is reported as -1 without touching any stored
                // state.
                if (type != 1 || simCardInfo == null) {
                    if (listener != null) {
                        listener.onCommandResult(eseeId, -1, 0);
                    }
                    return;
                }

                SimCardInfo.DataBean data = simCardInfo.getData();
                if ("200".equals(simCardInfo.getAck())) {
                    mSimCardData = data;
                    // A positive show stop time replaces the bean's stop time. The getters then
                    // read this mutated bean.
                    long showStopTime = mSimCardData.getShowStopTime();
                    if (showStopTime > 0) {
                        mSimCardData.setStopTime(showStopTime);
                    }
                    mTipsType = data.getTipsType();
                    mContractLimits = data.getContractLimits();
                    // Only successful fetches restart the throttle window, so a failed call can be
                    // retried at once.
                    mGetTrafficTime = System.currentTimeMillis();
                    mUsedFlow = data.getUsedFlow();
                    mAllFlow = data.getTotalFlow();
                    mUnUsedFlow = data.getNotUsedFlow();
                    isAuthCard = data.getIsAuthCard();
                    mFlowStopTime = data.getStopTime();
                    mFlowStartTime = data.getStartTime();
                    mSpeedLimit = data.getSpeedLimited();
                    mKnowPackageTotalFlow = data.getAllPackageFlowStatus() == 1;
                    mKnowPackageStopTime = data.getAllPackageTimeStatus() == 1;
                    // The old values are read before the editor writes, so the card-change test
                    // and the change event can compare old with new.
                    String oldICCID = mSP.getString(SP_KEY_ICCID + eseeId, null);
                    String oldPhone = mSP.getString(SP_KEY_PHONE + eseeId, null);
                    SharedPreferences.Editor editor = mSP.edit();
                    String iccid = data.getIccid();
                    // Both lookups run in the background alongside the rest of this callback.
                    // Their results land in preferences and in mOfficialAccountRechargeUrl later.
                    checkTelPhoneCustomer(iccid, data.getCustomerId());
                    checkOfficialAccountRechargeUrl(data.getCustomerId());

                    //判断卡是否更换
                    boolean cardNumberChanged = false;
                    // A new non-empty ICCID counts as a card change. The change clears the trial
                    // caches under the UID and under the old ICCID, and resets the "package after
                    // trial" flag to false. An empty ICCID from the server leaves the cached one
                    // untouched.
                    if (!TextUtils.isEmpty(iccid) && !iccid.equals(oldICCID)) {
                        cardNumberChanged = true;
                        editor.putString(SP_KEY_ICCID + eseeId, iccid);
                        //更换卡后,之前试用包时间的缓存失效，要删除缓存
                        IOTOnTrialTipsTool.getDefault().deleteLocalCache(mWrapper.getUID());
                        IOTOnTrialTipsTool.getDefault().deleteLocalCache(oldICCID);
                        resetCanUsePackAfterOnTrial(0);
                    }
                    // isUsingOtherCard reads the mSimCardData assigned just above, so it judges
                    // the fresh response.
                    if (isUsingOtherCard()) {
                        IOTOnTrialTipsTool.getDefault().deleteLocalCache(mWrapper.getUID());
                        IOTOnTrialTipsTool.getDefault().deleteLocalCache(oldICCID);
                    }

                    String phoneNum = data.getPhoneNum();
                    if (phoneNum != null && !phoneNum.equals(oldPhone)) {
                        editor.putString(SP_KEY_PHONE + eseeId, phoneNum);
                    }

                    // The recharge flag is always rewritten. The URL and browser entries change
                    // only when the response carries a recharge bean, and type 1 stores an empty
                    // URL.
                    editor.putBoolean(SP_KEY_CAN_RECHARGE + eseeId, data.getCanRecharge() == 1);
                    if (data.getReChargeBean() != null) {
                        if (data.getReChargeBean().getType() != 1) {
                            editor.putString(SP_KEY_RECHARGE_URL + eseeId, data.getReChargeBean().getGoTo());
                            editor.putBoolean(SP_KEY_EMBEDDED_BROWSER + eseeId, data.getReChargeBean().getBrowserType() == 2);
                        } else {
                            editor.putString(SP_KEY_RECHARGE_URL + eseeId, "");
                            editor.putBoolean(SP_KEY_EMBEDDED_BROWSER + eseeId, false);
                        }
                    }
                    editor.apply();

                    // The listener hears success only after the package list refresh has produced
                    // an expiry verdict and any allowance query has finished.
                    isExpiredByPackageList(isExpired -> {
                        LTEHelper.this.isExpired = isExpired;
                        triggerSimCardInfoComplete(eseeId, listener);
                    });

                    // The ICCID change event fires right away, usually before the listener above
                    // is called.
                    if (cardNumberChanged) {
                        IccidRefreshEvent.getInstance().notifyChange(eseeId, oldICCID, iccid);
                    }
                } else if ("506".equals(simCardInfo.getAck())) {
                    if (listener != null) {
                        listener.onCommandResult(eseeId, -2, 0);
                    }
                } else if ("505".equals(simCardInfo.getAck())) {
                    if (listener != null) {
                        listener.onCommandResult(eseeId, -3, 0);
                    }
                } else {
                    if (listener != null) {
                        listener.onCommandResult(eseeId, -1, 0);
                    }
                }
            }
        });
    }

    /**
     * Either way the listener receives 1. Asking the server first only updates the allowance
     * fields before that report.
     */
    private void triggerSimCardInfoComplete(String eseeId, CommandResultListener listener) {
        if (maybeLimitByUsingOtherCard()) {
            checkWhetherAllowToUseOtherCard(eseeId, listener);
        } else {
            if (listener != null) {
                listener.onCommandResult(eseeId, 1, 0);
            }
        }
    }

    /**
     * 在获取Sim卡信息成功后，才尝试查询该厂商的公众号充值页面
     *
     * @param customerId
     */
    private void checkOfficialAccountRechargeUrl(int customerId) {
        String token = UserCache.getInstance().getAccessToken();

        //不查询的情况：没有token、DDNS设备、临时设备、演示设备、customerId == -2（无效cid）
        if (TextUtils.isEmpty(token) || mWrapper == null || mWrapper.isIPDDNSDev() || mWrapper.isTemporaryDev() || mWrapper.isDemo()
                || ModuleList.getContext() == null || customerId == -2) {
            // Any skip condition clears a URL found earlier, so a stale URL never outlives a
            // failed precondition.
            mOfficialAccountRechargeUrl = null;
            return;
        }

        HelpCenterUtils.getInstance()
                .getAppServiceInfo(ModuleList.getContext(), mWrapper.getUID(), token, customerId, (serviceToken, loginTime, expires, dataList) -> {
                    mOfficialAccountRechargeUrl = null;
                    if (dataList == null || dataList.isEmpty()) {
                        return;
                    }
                    // The loop has no break, so when several entries have platform type 3 and
                    // source 5 with a config, the last one's URL wins.
                    for (AppServiceInfo.DataBean tempPlatformBean : dataList) {
                        if (tempPlatformBean.getPlatform_type() == 3 && tempPlatformBean.getPlatform_source() == 5 && tempPlatformBean.getPlatform_config() != null) {
                            mOfficialAccountRechargeUrl = tempPlatformBean.getPlatform_config().getReqUrl();
                        }
                    }
                }, (code, message) -> mOfficialAccountRechargeUrl = null);
    }

    /**
     * Requires an access token. Without one, the cached customer phone list stays as it was.
     */
    private void checkTelPhoneCustomer(String iccid, int customerId) {
        String token = UserCache.getInstance().getAccessToken();
        if (TextUtils.isEmpty(token)) {
            return;
        }
        OpenAPIManager.getInstance().getDeviceController().getDeviceBelongPhoneNumber(token, iccid, customerId,
                TelephoneCustomerInfo.class,
                new JAResultListener<Integer, TelephoneCustomerInfo>() {
                    @Override
                    public void onResultBack(Integer code, TelephoneCustomerInfo baseInfo, IOException e) {
                        // Failed or non-200 answers keep the earlier cached list.
                        if (baseInfo == null || !"200".equals(baseInfo.getAck())) {
                            return;
                        }

                        String key = SP_KEY_TEL_CUSTOMER + mWrapper.getUID();
                        SharedPreferences.Editor editor = mSP.edit();
                        String oldData = mSP.getString(key, null);
                        String customerTelPhone = JAGson.getInstance().toJson(baseInfo.getData());
                        // The serialized data is written only when it is non-empty and differs
                        // from the cached string, which avoids needless writes.
                        if (!TextUtils.isEmpty(customerTelPhone) && !customerTelPhone.equals(oldData)) {
                            editor.putString(key, customerTelPhone);
                            editor.apply();
                        }
                    }
                });
    }

    private void checkWhetherAllowToUseOtherCard(String eseeId, CommandResultListener listener) {
        OpenAPIManager.getInstance().getIOTController().getSelfcardAllow(eseeId, BaseInfo.class,
                new JAResultListener<Integer, BaseInfo>() {

                    @Override
                    public void onResultBack(Integer type, BaseInfo baseInfo, IOException e) {
                        if (type == 1 && baseInfo != null) {
                            try {
                                // The response object is parsed by converting it back to JSON text
                                // with toString. A parse error is swallowed, and the listener is
                                // still called.
                                JSONObject object = new JSONObject(baseInfo.toString());
                                if ("200".equals(object.getString("ack"))) {
                                    JSONObject dataObj = object.getJSONObject("data");
                                    int allow = dataObj.getInt(SP_KEY_ALLOW);
                                    // Any value other than 1 counts as not allowed. The raw value
                                    // is persisted so the constructor can restore it.
                                    mIsThisDeviceAllowToUseOtherCard = allow == 1;
                                    mHasCheckWhetherAllowToUseOtherCard = true;

                                    SharedPreferences.Editor editor = mSP.edit();
                                    editor.putInt(SP_KEY_ALLOW + eseeId, allow);
                                    editor.apply();
                                }
                            } catch (JSONException je) {
                            }
                            // Both branches report 1. Failure to learn the allowance is not passed
                            // on to the caller.
                            if (listener != null) {
                                listener.onCommandResult(eseeId, 1, 0);
                            }
                        } else {
                            if (listener != null) {
                                listener.onCommandResult(eseeId, 1, 0);
                            }
                        }
                    }
                });
    }

    @Override
    public String getIMEI() {
        if (isSupport()) {
            String eseeId = mWrapper.getInfo().getEseeid();
            return mSP.getString(SP_KEY_IMEI + eseeId, "");
        }
        return "";
    }

    /**
     * Get telephone customer of service list information
     *
     * @return telephone list of service
     */
    @Override
    public List<String> getTelephoneCustomer() {
        // Returns null, not an empty list, when unsupported or when nothing usable is cached.
        if (!isSupport()) {
            return null;
        }
        String customerTelPhone = mSP.getString(SP_KEY_TEL_CUSTOMER + mWrapper.getUID(), "");
        if (TextUtils.isEmpty(customerTelPhone)) {
            return null;
        }

        // The cast is unchecked. It relies on the helper type describing a list of TelPhone.
        List<TelephoneCustomerInfo.TelPhone> data = (List<TelephoneCustomerInfo.TelPhone>) JAGson.getInstance().fromJson(customerTelPhone
                , new GsonTypeTokenListUtils(TelephoneCustomerInfo.TelPhone.class));
        if (data == null || data.size() <= 0) {
            return null;
        }

        List<String> newList = new ArrayList<>();
        for (TelephoneCustomerInfo.TelPhone telPhone : data) {
            newList.add(telPhone.getTelphone());
        }
        return newList;
    }

    @Override
    public String getICCID() {
        return getICCID(false);
    }

    @Override
    public String getICCID(boolean force) {
        // Unless forced, a virtual SIM yields the IMEI, first from the live options and then from
        // the cache. Only when both are missing does it fall through to the ICCID.
        if (!isSupport()) {
            return "";
        }
        final String eseeId = mWrapper.getInfo().getEseeid();
        if (!force) {
            String type = getSimType();
            if (TextUtils.equals("virtual", type)) {
                String imei = mWrapper.getDevice().getOptions().getLteModuleIMEI();
                if (imei != null) {
                    return imei;
                }
                imei = mSP.getString(SP_KEY_IMEI + eseeId, "");
                if (!TextUtils.isEmpty(imei)) {
                    return imei;
                }
            }
        }
        String iccId = mWrapper.getDevice().getOptions().getLTEICCID();
        // A non-null live value wins even when empty; only null falls back to the cached ICCID.
        // Example: a live "" returns "" even though the cache may hold a number.
        if (iccId != null) {
            return iccId;
        }
        iccId = mSP.getString(SP_KEY_ICCID + eseeId, "");
        return iccId;
    }

    @Override
    public String getPhoneNumber() {
        if (isSupport()) {
            String eseeId = mWrapper.getInfo().getEseeid();
            return mSP.getString(SP_KEY_PHONE + eseeId, "");
        }
        return "";
    }

    @Override
    public String getOperatorName() {
        if (isSupport()) {
            Options options = mWrapper.getDevice().getOptions();
            // Returns the operator only once the options have been fetched. Callers such as
            // getLeftFlow compare it with "CUCC", and an empty string never matches.
            if (options.isGot() && options.getLTEOperator() != null) {
                return options.getLTEOperator();
            }
        }
        return "";
    }

    /**
     * 获取卡类型，优先使用设备端的
     * null代表设备端没拿到有效卡类型，此时使用本地缓存
     *
     * @return 卡类型，查询不到，返回空字符串
     */
    @Override
    public String getSimType() {
        if (!isSupport()) {
            return "";
        }

        String simType = mWrapper.getDevice().getOptions().getLTESimType();
        // Only null triggers the cached fallback; an empty live value is returned as is.
        if (null == simType) {
            String eseeId = mWrapper.getInfo().getEseeid();
            simType = mSP.getString(SP_KEY_SIM_TYPE + eseeId, "");
        }
        return simType;
    }

    @Override
    public int getSignal() {
        if (isSupport()) {
            Options options = mWrapper.getDevice().getOptions();
            // Signal is 0 whenever support, fetched options or a signal value is missing.
            if (options.isGot() && options.getLTESignal() != null) {
                return options.getLTESignal();
            }
        }
        return 0;
    }

    @Override
    public int getCardStatus() {
        // Card status 0 without card data means isFactoryMode and isLockCard stay false before the
        // first fetch.
        return null != mSimCardData ? mSimCardData.getCardStatus() : 0;
    }

    @Override
    public int getOnLineStatus() {
        return null != mSimCardData ? mSimCardData.getIsOnLine() : 0;
    }

    /**
     * 判断卡是否可以充值
     *
     * @return true为可以充值
     */
    @Override
    public boolean canRecharge() {
        // Before the first fetch, it answers from the flag cached by an earlier session.
        if (null == mSimCardData) {
            final String eseeId = mWrapper.getInfo().getEseeid();
            return mSP.getBoolean(SP_KEY_CAN_RECHARGE + eseeId, false);
        }
        return mSimCardData.getCanRecharge() == 1;
    }

    /**
     * 获取运营商类型
     *
     * @return 运营商类型，没有卡信息时返回-1
     */
    @Override
    public int getChannelType() {
        return null != mSimCardData ? mSimCardData.getChannelType() : -1;
    }

    @Override
    public String getChannelName() {
        String channelName;
        // Channel type -1, which means no card data, and any unlisted type get the fallback label.
        switch (getChannelType()) {
            case 1:
                channelName = "中国联通";
                break;
            case 3:
                channelName = "中国电信";
                break;
            case 4:
                channelName = "中国移动";
                break;
            case 5:
                channelName = "香港和记";
                break;
            case 6:
                channelName = "虚拟云端运营商";
                break;
            case 7:
                channelName = "香港Smartone";
                break;
            case 8:
                channelName = "德国EMnify";
                break;
            default:
                channelName = "其他";
                break;
        }
        return channelName;
    }

    @Override
    public int isAuthCard() {
        return isAuthCard;
    }

    @Override
    public String getRechargeUrl() {
        // With no live recharge bean the cached URL is used. A live bean of type 1 always yields
        // an empty URL.
        if (null == mSimCardData || null == mSimCardData.getReChargeBean()) {
            final String eseeId = mWrapper.getInfo().getEseeid();
            return mSP.getString(SP_KEY_RECHARGE_URL + eseeId, "");
        }
        return mSimCardData.getReChargeBean().getType() == 1 ? "" :mSimCardData.getReChargeBean().getGoTo();
    }

    @Override
    public SimCardInfo.MiniProgramConfig getRechargeMiniProgram() {
        SimCardInfo.MiniProgramConfig miniProgramConfig = null;
        boolean isAvailable = false;
        if (null != mSimCardData) {
            miniProgramConfig = mSimCardData.getMiniProgramConfig();
            // The config counts as available only when the mini program type is 1 and both its id
            // and its path are non-empty. Otherwise null is returned.
            if (null != miniProgramConfig
                    && (1 == mSimCardData.getMiniProgramConfig().getMiniProgramType())
                    && (null != miniProgramConfig.getConfig() && !TextUtils.isEmpty(miniProgramConfig.getConfig().getId()) && !TextUtils.isEmpty(miniProgramConfig.getConfig().getPath()))) {
                isAvailable = true;
            }
        }
        return isAvailable ? miniProgramConfig : null;
    }

    @Override
    public boolean useEmbeddedBrowser2Recharge() {
        // With no URL at all, the cached browser flag answers. When the URL came from cache
        // because mSimCardData is null, the second branch returns false.
        final boolean hasRechargeURL = !TextUtils.isEmpty(getRechargeUrl());
        if (!hasRechargeURL) {
            final String eseeId = mWrapper.getInfo().getEseeid();
            return mSP.getBoolean(SP_KEY_EMBEDDED_BROWSER + eseeId, false);
        }

        return null != mSimCardData && null != mSimCardData.getReChargeBean() &&
                mSimCardData.getReChargeBean().getBrowserType() == 2;
    }

    @Override
    public boolean isUnlimited() {
        return null != mSimCardData && mSimCardData.getIsUnlimited() == 1;
    }

    @Override
    public boolean lifeTimePackage() {
        findLifePackageAndMark();
        // True when the package list holds a life package or the card data itself is marked as
        // one.
        return (null != packageListIncludeLifePackage && packageListIncludeLifePackage) || (null != mSimCardData && mSimCardData.getLifeTimePackage() == 1);
    }

    @Override
    public Boolean isOpenLimitTraffic() {
        // Null without card data, so callers must check for null before unboxing.
        return null != mSimCardData ? mSimCardData.getOpenLimitTraffic() == 1 : null;
    }

    @Override
    public String getOfficialAccountRechargeUrl() {
        return mOfficialAccountRechargeUrl;
    }

    @Override
    public void refreshPackList(CommandResultListener listener) {
        String iccid = getICCID();
        String eseeId = mWrapper.getInfo().getEseeid();

        // Without an ICCID, or an IMEI for a virtual SIM, no request is made and the listener gets
        // -1.
        if (TextUtils.isEmpty(iccid)) {
            if (listener != null) {
                listener.onCommandResult(eseeId, -1, 0);
            }
            return;
        }

        // A throttled call reports 0, the same code as a fresh success, so callers read whatever
        // the lists currently hold.
        if ((SystemClock.uptimeMillis() - mGetPackListTime) <= MILLISECOND_INTERVAL_OF_GET_FLOW) {
            if (listener != null) {
                listener.onCommandResult(eseeId, 0, 0);
            }
            return;
        }

        OpenAPIManager.getInstance().getIOTController().getPackageList(iccid, eseeId, PackageListInfo.class,
                new JAResultListener<Integer, PackageListInfo>() {
                    @Override
                    public void onResultBack(Integer integer, PackageListInfo obj, IOException e) {
                        List<PackageListInfo.DataBean> usableList = new ArrayList<>();
                        List<PackageListInfo.DataBean> inUseList = new ArrayList<>();
                        List<PackageListInfo.DataBean> outUseList = new ArrayList<>();
                        List<PackageListInfo.DataBean> realList = new ArrayList<>(); //状态0和1中非日套餐的套餐
                        boolean addCardLifeTime = false;
                        if (integer == 1 && obj != null && "200".equals(obj.getAck()) && obj.getData() != null) {
                            // The timestamp is set only on a valid 200 answer, so a failure can be
                            // retried at once.
                            mGetPackListTime = SystemClock.uptimeMillis();
                            if (mPackList != null) {
                                mPackList.clear();
                            } else {
                                mPackList = new SparseArray<>(3);
                            }
                            mAllPackList = obj.getData();
                            // mAllPackList keeps the server's list instance. The reversed copy
                            // shares its bean objects.
                            mAllPackReverseList = new ArrayList<>(mAllPackList);
                            Collections.reverse(mAllPackReverseList);
                            for (PackageListInfo.DataBean bean : obj.getData()) {
                                long showStopTime = bean.getShowStopTime();
                                // A positive show stop time replaces the stop time on the bean
                                // itself. getPackageStopTime and isExpiredByPackageList then see
                                // the replaced value.
                                if (showStopTime > 0) {
                                    bean.setStopTime(showStopTime);
                                }

                                // Statuses other than 0, 1 and 2 are left out of every bucket but
                                // stay in mAllPackList.
                                switch (bean.getStatus()) {
                                    case 0:
                                        usableList.add(bean);
                                        if (bean.getPackageType() != 2) {
                                            realList.add(bean);
                                        }
                                        if (bean.getLifeTimePackage() == 1) {
                                            addCardLifeTime = true;
                                        }
                                        break;
                                    case 1:
                                        inUseList.add(bean);
                                        if (bean.getPackageType() != 2) {
                                            realList.add(bean);
                                        }
                                        if (bean.getLifeTimePackage() == 1) {
                                            addCardLifeTime = true;
                                        }
                                        break;
                                    case 2:
                                        outUseList.add(bean);
                                        if (bean.getLifeTimePackage() == 1) {
                                            addCardLifeTime = true;
                                        }
                                        break;
                                }
                            }
                            // Overwrites the memoized life flag with the value from this fetch.
                            packageListIncludeLifePackage = addCardLifeTime;
                            mPackList.put(0, usableList);
                            mPackList.put(1, inUseList);
                            mPackList.put(2, outUseList);
                            mPackList.put(-2, realList);

                            // The listener runs before the list is persisted, so a serialization
                            // failure below cannot affect the reported result.
                            if (listener != null) {
                                listener.onCommandResult(eseeId, 0, 0);
                            }

                            //处理每次成功获取，缓存购买的所有套餐
                            try {
                                // The reversed list is stored under the UID. getOnTrailPackName
                                // reads it as the last fallback for order lookups.
                                if (mAllPackReverseList != null && !mAllPackReverseList.isEmpty()) {
                                    String allList = JAGson.getInstance().toJson(mAllPackReverseList);
                                    if (!TextUtils.isEmpty(allList)) {
                                        SharedPreferences.Editor editor = mSP.edit();
                                        editor.putString(SP_KEY_ALL_PACKAGE_LIST + mWrapper.getUID(), allList);
                                        editor.apply();
                                    }
                                }
                            } catch (Exception e1) {

                            }
                        } else {
                            // On failure the previous buckets and timestamp stay in place.
                            if (listener != null) {
                                listener.onCommandResult(eseeId, -1, 0);
                            }
                        }
                    }
                });
    }

    @Override
    public List<PackageListInfo.DataBean> getPackList(int type) {
        // Returns a fresh copy, or an empty immutable list when nothing is stored, so callers
        // can't alter the buckets. Known keys are 0, 1, 2 and -2.
        if (mPackList != null) {
            List<PackageListInfo.DataBean> list = null;
            try {
                list = mPackList.get(type);
            } catch (Exception e) {
            }
            return list != null ? new ArrayList<>(list) : Collections.emptyList();
        }
        return Collections.emptyList();
    }

    @Override
    public void judgePackageListChange(boolean isFirst, CommandResultListener listener) {
        JAODMManager.initManager();
        // The whole check is skipped, and the listener is not called, when trial packages are
        // disabled for this build.
        if (!JAODMManager.mJAODMManager.getJaMe().isEnableLTEOnTrialPackage()) {
            return;
        }
        // This branch runs only once a package list has loaded; otherwise the else branch
        // refreshes first.
        if (isFirst && mGetPackListTime != 0) {
            // With both fetches done, no trial having just stopped, and a current package type
            // other than 2, the UID trial cache is cleared.
            if (mGetPackListTime > 0 && mGetTrafficTime > 0
                    && !isMaybeTrialStop()
                    && getPackageType() != 2) {
                IOTOnTrialTipsTool.getDefault().deleteLocalCache(mWrapper.getUID());
            }

            List<PackageListInfo.DataBean> realList = getPackList(-2);

            if (realList == null) {
                if (listener != null) {
                    listener.onCommandResult(mWrapper.getUID(), 0, mAllPackList != null ? mAllPackList.size() : 0);
                }
            } else {
                if (!realList.isEmpty()) {
                    // Any real package sets the "package after trial" flag to true. An empty list
                    // leaves the stored flag unchanged.
                    resetCanUsePackAfterOnTrial(1);
                }
                if (listener != null) {
                    // The listener gets the real package count as result and the total package
                    // count as extra.
                    listener.onCommandResult(mWrapper.getUID(), realList.size(), mAllPackList != null ? mAllPackList.size() : 0);
                }
            }
        } else {
            refreshPackList((eseeId, result, extra) -> {
                if (result == 0) {
                    // Only result 0 leads back into the first-time branch. Any failure reports -2.
                    judgePackageListChange(true, listener);
                } else {
                    if (listener != null) {
                        listener.onCommandResult(mWrapper.getUID(), -2, 0);
                    }
                }
            });
        }
    }

    @Override
    public void resetCanUsePackAfterOnTrial(int code) {
        SharedPreferences.Editor editor = mSP.edit();
        // Any positive code stores true, and zero or negative stores false.
        editor.putBoolean(SP_KEY_PG_LIST_CHANGE + mWrapper.getUID(), code > 0);
        editor.apply();
    }

    @Override
    public boolean hasCanUsePackAfterOnTrial() {
        return mSP.getBoolean(SP_KEY_PG_LIST_CHANGE + mWrapper.getUID(), false);
    }

    @Override
    public boolean isFactoryMode() {
        int cardStatus = getCardStatus();
        // Without card data the status is 0, so factory mode is off.
        return cardStatus == 2 || cardStatus == 5;
    }

    /**
     * @return 是否使用的是其他卡
     */
    private boolean isUsingOtherCard() {
        // Gives false until a traffic fetch has succeeded.
        if (!isSupport() || mGetTrafficTime == 0 || mSimCardData == null) {
            return false;
        }
        //1、检测卡能不能充值        0 不可以
        //2、检测充值方式是否不是拦截
        if (mSimCardData.getCanRecharge() == 0) return true;
        if (mSimCardData.getReChargeBean() != null && mSimCardData.getReChargeBean().getType() != 1) {
            return true;
        }
        return false;
    }

    private boolean isODMAllowOtherCard() {
        JAODMManager.initManager();
        final String eseeId = mWrapper.getInfo().getEseeid();
        SupportCenterInfo.DataBean.DeviceBelongListBean tmpSingle = HelpCenterInfoCache.getInstance().cache(ModuleList.getContext()).getSingleDeviceCompanyInfo(eseeId);
        // Missing company info counts as allowing other cards, as does a disable flag of 0.
        return tmpSingle == null || tmpSingle.getDisable_self_card() == 0;
    }

    private boolean isAllowOtherCard() {
        // An unknown server answer, or company info that permits it, counts as allowed. Only a
        // stored false under restrictive company info blocks.
        if (mIsThisDeviceAllowToUseOtherCard == null || isODMAllowOtherCard()) {
            return true;
        }
        return mIsThisDeviceAllowToUseOtherCard;
    }

    public boolean maybeLimitByUsingOtherCard() {
        // True only when no server answer has arrived in this session, the company info disables
        // self cards, and the card looks foreign. This is what triggers the allowance query after
        // a traffic fetch.
        return (mIsThisDeviceAllowToUseOtherCard == null || !mHasCheckWhetherAllowToUseOtherCard)
                && !isODMAllowOtherCard() && isUsingOtherCard();
    }

    @Override
    public boolean isLimitByUsingOtherCard() {
        // && binds tighter than ||: intercepting contract limits alone are enough, or else a
        // foreign card that is not allowed.
        return (isContractLimits() && SimCardInfo.TipsType.TIPS_INTERCEPT.equals(getTipsType())) || !isAllowOtherCard() && isUsingOtherCard();
    }

    /**
     * 卡状态为100（异常卡）且提示类型为拦截
     */
    @Override
    public boolean isCardStateException() {
        // Card status 100 with intercept tips counts only for supported devices that have an
        // ICCID.
        return 100 == getCardStatus() && SimCardInfo.TipsType.TIPS_INTERCEPT.equals(getTipsType()) && isSupport()
                && !TextUtils.isEmpty(getICCID());
    }

    @Override
    public String getOnTrailPackName() {
        try {
            // Any exception, including a null cache bean, lands in the outer catch and yields the
            // fallback label.
            IOTOnTrialTipsTool.OnTrialCacheBean bean = IOTOnTrialBeanHelper.getCacheBean(mWrapper);
            long stopTime = bean.getStopTime();
            long startTime = bean.getStartTime();
            // The card's trial total is preferred, and the package trial total is used when the
            // card has none.
            int totalTimes = bean.getIotCardTotalTimes() > 0 ? bean.getIotCardTotalTimes() : bean.getPackageTotalTimes();
            float totalFlow = -1;
            // Type 2 reads the total flow of the current in-use package. Type -1 without a times
            // count looks the cached order id up in in-use, then expired, then the persisted full
            // list.
            if (getPackageType() == 2) {
                totalFlow = getPackageTotalFlow();
            } else if (getPackageType() == -1) {
                String uid = mWrapper.getUID();
                if (totalTimes <= 0) {//等于0，代表是套餐的数据
                    String orderId = IOTOnTrialTipsTool.getDefault().getPackageOrderId(uid);
                    if (!TextUtils.isEmpty(orderId)) {
                        List<PackageListInfo.DataBean> packList = getPackList(1);
                        if (packList != null && !packList.isEmpty()) {
                            for (PackageListInfo.DataBean entity : packList) {
                                if (orderId.equals(entity.getPackageOrderId())) {
                                    totalFlow = entity.getPackageTotalFlow();
                                    break;
                                }
                            }
                        }
                        if (totalFlow <= 0) {//使用中的套餐列表中没有，则从已过期的套餐列表中获取
                            List<PackageListInfo.DataBean> outList = getPackList(2);
                            if (outList != null && !outList.isEmpty()) {
                                for (PackageListInfo.DataBean entity : outList) {
                                    if (orderId.equals(entity.getPackageOrderId())) {
                                        totalFlow = entity.getPackageTotalFlow();
                                        break;
                                    }
                                }
                            }
                        }

                        if (totalFlow <= 0) {//都没有，再从本地缓存的所有套餐中获取
                            String localAllList = mSP.getString(SP_KEY_ALL_PACKAGE_LIST + mWrapper.getUID(), "");
                            if (!TextUtils.isEmpty(localAllList)) {
                                try {
                                    List<PackageListInfo.DataBean> tempList = (List<PackageListInfo.DataBean>) JAGson.getInstance()
                                            .fromJson(localAllList, new TypeToken<List<PackageListInfo.DataBean>>() {
                                            }.getType());
                                    if (tempList != null && !tempList.isEmpty()) {
                                        for (PackageListInfo.DataBean dataBean : tempList) {
                                            if (orderId.equals(dataBean.getPackageOrderId())) {
                                                totalFlow = dataBean.getPackageTotalFlow();
                                                break;
                                            }
                                        }
                                    }
                                } catch (Exception e) {
                                }
                            }
                        }

                    }
                }
            }

            if (totalTimes > 0) {
                // Count-based trials are labelled by their count, e.g. 10 gives the count label
                // with 10.
                return "按次数（" + totalTimes + "次）";
            } else {
                if (stopTime > 0 && startTime > 0) {
                    // Days come from the seconds between stop and start, e.g. 604800 gives 7. Flow
                    // of 1024 or more is shown whole in G, e.g. 2048 gives 2G; otherwise in M,
                    // e.g. 500 gives 500M.
                    int dayCnt = (int) Math.abs((stopTime - startTime) / 86400);
                    if (totalFlow <= 0) {
                        return "按天数（0G/" + dayCnt + "天）";
                    } else if (totalFlow >= 1024) {
                        return "按天数（" + (int) (totalFlow / 1024) + "G/" + dayCnt + "天）";
                    } else {
                        return "按天数（" + (int) totalFlow + "M/" + dayCnt + "天）";
                    }
                }
            }
        } catch (Exception e) {
        }
        // Also returned when neither a count nor both times are known.
        return "其他";
    }

    /**
     * 获取套餐类型
     *
     * @return 套餐类型，没有卡信息时返回-1
     */
    @Override
    public int getPackageType() {
        return null != mSimCardData ? mSimCardData.getPackageType() : -1;
    }

    @Override
    public boolean containAutomaticRenewOrder() {
        return mSimCardData != null && mSimCardData.getAutomaticRenewalOrder() == 1;
    }

    @Override
    public int getPackageTotalCnt() {
        return null != mSimCardData ? mSimCardData.getPackageTotalTimes() : 0;
    }

    @Override
    public int getPackageCanUseCnt() {
        // The local trial cache's total minus used is preferred. Otherwise freePackageCanUseTime
        // is returned, which is -1 before any sync.
        IOTOnTrialTipsTool.OnTrialCacheBean bean = IOTOnTrialTipsTool.getDefault().getCache(mWrapper.getUID());
        if (bean != null) {
            return bean.getPackageTotalTimes() - bean.getPackageUseTimes();
        }
        return freePackageCanUseTime;
    }

    @Override
    public void decrementPackCanUseCnt(boolean isJudged) {
        onTrialInfoHasJudgeByLocal = isJudged;
        String iccid = getICCID();
        boolean isCountLimit;
        // Parsed as A || ((B || C) && D): package counting under the UID applies when the ICCID is
        // empty, or when neither the card data nor the local card cache has a positive card total.
        // In every other case the use is counted against the ICCID.
        if (TextUtils.isEmpty(iccid) || (mSimCardData == null || getCardTotalCnt() <= 0) && IOTOnTrialTipsTool.getDefault().getCardTotalTimes(iccid) <= 0) {//等于0，代表是套餐的数据
            --freePackageCanUseTime;
            isCountLimit = IOTOnTrialTipsTool.getDefault().incrementUseTime(mWrapper.getUID());
        } else {
            isCountLimit = IOTOnTrialTipsTool.getDefault().incrementCardUseTime(iccid);
        }
        // The increment helpers report whether the limit was reached. Only then is the trial
        // package stopped on the server.
        if (isCountLimit) {
            stopIotCardPackage();
        }
    }

    @Override
    public long getPackageUseOverTime() {
        // Returns 0 when no local trial cache exists for the UID.
        IOTOnTrialTipsTool.OnTrialCacheBean bean = IOTOnTrialTipsTool.getDefault().getCache(mWrapper.getUID());
        if (bean != null) {
            return bean.getPackageEndTimes();
        }
        return 0;
    }

    @Override
    public void syncFreeUseInfo(boolean isJudge, CommandResultListener l) {
        JAODMManager.initManager();
        // Returns without calling the listener when trials are disabled or no card data has been
        // fetched yet.
        if (!JAODMManager.mJAODMManager.getJaMe().isEnableLTEOnTrialPackage()) {
            return;
        }
        if (mSimCardData == null) {
            return;
        }
        String iccid = mSimCardData.getIccid();
        // A positive card trial total with an ICCID selects the card record; otherwise the UID
        // package record is synced.
        if (mSimCardData.getIotCardTotalTimes() > 0 && !TextUtils.isEmpty(iccid)) {
            syncFreeCardInfo(iccid, l);
        } else {
            syncFreePackageInfo(l);
        }
    }

    private void syncFreeCardInfo(final String iccid, final CommandResultListener l) {
        // The bucket object path is built from the ICCID.
        CardOnTrailBucketAdapter.getInstance().getObjectRequest("cacheDeviceIOT/%s/Free4GPackageTime.txt", iccid, new JAResultListener<Integer, String>() {
            @Override
            public void onResultBack(Integer type, String result, IOException e) {
                //当前套餐是否支持OnTrailPackage
                if (getPackageType() != 2 && !isMaybeTrialStop()
                        && !isMaybeOnTrialOnCard()) {//不支持，直接返回
                    return;
                }
                if (TextUtils.isEmpty(iccid)) {
                    return;
                }
                if (type == 1) {
                    // An empty object means no record exists yet. A new record is created and
                    // pushed, the flag is reset, and 8 is reported with 0.
                    if (TextUtils.isEmpty(result)) {//这时桶里面没有文件信息
                        IOTOnTrialBeanHelper.createCardOnTrialBeanAndPush(mWrapper, true);
                        resetCanUsePackAfterOnTrial(0);
                        if (l != null) {
                            l.onCommandResult(mWrapper.getUID(), 8, 0);
                        }
                    } else {
                        try {
                            // The server copy replaces the local cache under the ICCID. Each
                            // rewrite below re-reads the cache so later steps see the pushed
                            // version.
                            IOTOnTrialTipsTool.getDefault().addCache(iccid, result);
                            IOTOnTrialTipsTool.OnTrialCacheBean serveBean = IOTOnTrialTipsTool.getDefault().getCache(iccid);
                            if (serveBean == null) {//容错判断
                                return;
                            }
                            //桶中的总次数与卡信息的总次数不一致时，重新推送
                            if (getCardTotalCnt() > 0 && serveBean.getIotCardTotalTimes() != getCardTotalCnt()) {
                                IOTOnTrialBeanHelper.changeCardOnTrialBeanAndPush(mWrapper, serveBean, false);
                                serveBean = IOTOnTrialTipsTool.getDefault().getCache(iccid);
                            }
                            if (serveBean == null) {//容错判断
                                return;
                            }
                            //次数已用完且没有结束时间时，重新推送
                            if (serveBean.getIotCardTotalTimes() <= serveBean.getIotCardUseTimes()
                                    && serveBean.getIotCardEndTimes() <= 0) {
                                IOTOnTrialBeanHelper.changeCardOnTrialBeanAndPush(mWrapper, serveBean, false);
                                serveBean = IOTOnTrialTipsTool.getDefault().getCache(iccid);
                            }
                            if (serveBean == null) {//容错判断
                                return;
                            }
                            if (serveBean.getIotCardTotalTimes() > 0) {
                                int usedIOTCnt = serveBean.getIotCardUseTimes();
                                if (usedIOTCnt >= 0) {
                                    // Remaining uses are the card data total minus the record's
                                    // used count, e.g. 10 - 10 = 0, which stops the trial package.
                                    freeCardCanUseTime = getCardTotalCnt() - usedIOTCnt;
                                    if (freeCardCanUseTime <= 0) {
                                        stopIotCardPackage();
                                    }
                                    if (l != null) {
                                        l.onCommandResult(mWrapper.getUID(), 8, freeCardCanUseTime);
                                    }

                                    if (IOTOnTrialBeanHelper.compareCardOnTrialDataDiff(mWrapper, serveBean, onTrialInfoHasJudgeByLocal)) {
                                        onTrialInfoHasJudgeByLocal = false;
                                    }
                                }
                            }
                        } catch (Exception e1) {

                        }
                    }
                    // Reached after both the empty and filled paths unless an early return fired,
                    // so the listener may get 8 and then 7.
                    if (l != null) {
                        l.onCommandResult(mWrapper.getUID(), 7, 0);
                    }
                } else if (type == -1) {//网络错误或文件不存在，错误码都是-1
                    // Only a missing-file result creates a record. Other failures end without
                    // notifying the listener.
                    if (BucketTool.maybeFileNoExist(result)) {
                        IOTOnTrialBeanHelper.createCardOnTrialBeanAndPush(mWrapper, false);
                        resetCanUsePackAfterOnTrial(0);
                        if (l != null) {
                            l.onCommandResult(mWrapper.getUID(), 7, 0);
                        }
                    }
                }
            }
        });
    }

    private void syncFreePackageInfo(final CommandResultListener l) {
        // The bucket object is keyed by UID, not ICCID.
        CardOnTrailBucketAdapter.getInstance().getObjectRequest(BucketAdapter.IOT_FREE_4G_PACKAGE_USE_TIME, mWrapper.getUID(), new JAResultListener<Integer, String>() {
            @Override
            public void onResultBack(Integer code, String data, IOException e) {
                //当前套餐是否支持OnTrailPackage
                if (getPackageType() != 2 && !isMaybeTrialStop()) {//不支持，直接返回
                    return;
                }
                if (code == 1) {
                    if (TextUtils.isEmpty(data)) {//这时桶里面没有文件信息
                        IOTOnTrialBeanHelper.createPackageOnTrialBeanAndPush(mWrapper, true, false);
                        resetCanUsePackAfterOnTrial(0);
                        // A new record reports 6 with the total for count-based trials, or 3 for
                        // time-based ones. Neither is reported when both are unknown.
                        if (getPackageTotalCnt() > 0) {
                            if (l != null) {
                                l.onCommandResult(mWrapper.getUID(), 6, getPackageTotalCnt());
                            }
                        } else if (getPackageStopTime() > 0 && getPackageStartTime() > 0) {
                            if (l != null) {
                                l.onCommandResult(mWrapper.getUID(), 3, 0);
                            }
                        }
                    } else {
                        try {
                            IOTOnTrialTipsTool.getDefault().addCache(mWrapper.getUID(), data);
                            IOTOnTrialTipsTool.OnTrialCacheBean serveBean = IOTOnTrialTipsTool.getDefault().getCache(mWrapper.getUID());
                            // A changed order id has already recreated and pushed the record, so
                            // the flag is cleared and the cache re-read.
                            if (compareOnTrialOrderID(serveBean)) {//true代表订单ID发生了变化
                                resetCanUsePackAfterOnTrial(0);
                                serveBean = IOTOnTrialTipsTool.getDefault().getCache(mWrapper.getUID());
                            }
                            if (serveBean == null) {//容错判断
                                return;
                            }
                            //桶中试用包已经过期
                            if (IOTOnTrialBeanHelper.checkPackageOnTrialExpiredAndSync(mWrapper, serveBean)) {
                                freePackageCanUseTime = 0;
                                if (l != null) {
                                    l.onCommandResult(mWrapper.getUID(), 5, 0);
                                }
                                return;
                            }
                            if (serveBean.getPackageTotalTimes() > 0) {
                                int usedIOTCnt = serveBean.getPackageUseTimes();
                                if (usedIOTCnt >= 0) {
                                    // Remaining uses are the card data total minus the record's
                                    // used count, e.g. 5 - 2 reports 6 with 3.
                                    freePackageCanUseTime = getPackageTotalCnt() - usedIOTCnt;
                                    if (l != null) {
                                        l.onCommandResult(mWrapper.getUID(), 6, freePackageCanUseTime);
                                    }

                                    if (IOTOnTrialBeanHelper.comparePackageOnTrialDataDiff(mWrapper, serveBean, onTrialInfoHasJudgeByLocal)) {
                                        onTrialInfoHasJudgeByLocal = false;
                                    }
                                }
                            } else {
                                long startTime = serveBean.getStartTime();
                                long stopTime = serveBean.getStopTime();
                                if (startTime > 0 && stopTime > 0) {
                                    // Only day-based records are also saved to the local cache
                                    // here.
                                    IOTOnTrialTipsTool.getDefault().saveLocalCache(mWrapper.getUID(), data);
                                    long curTime = System.currentTimeMillis() / 1000;
                                    // Past the stop time, it reports 1 when the absolute day gap
                                    // from DateUtil exceeds 7, otherwise 2, e.g. 10 days gives 1
                                    // and 3 days gives 2.
                                    if (curTime > stopTime) {//当前试用总天数用超了
                                        int overDay = Math.abs(DateUtil.getDayBetweenToDay(stopTime * 1000));
                                        if (l != null) {
                                            if (overDay > 7) {
                                                l.onCommandResult(mWrapper.getUID(), 1, 0);
                                            } else {
                                                l.onCommandResult(mWrapper.getUID(), 2, 0);
                                            }
                                        }
                                    } else if (startTime < curTime) {
                                        int leftDay = Math.abs(DateUtil.getDayBetweenToDay(stopTime * 1000));
                                        if (l != null) {
                                            l.onCommandResult(mWrapper.getUID(), 3, leftDay);
                                        }
                                    }
                                }
                            }
                        } catch (Exception e1) {

                        }
                    }
                    if (l != null) {
                        l.onCommandResult(mWrapper.getUID(), 7, 0);
                    }
                } else if (code == -1) {//网络错误或文件不存在，错误码都是-1
                    if (BucketTool.maybeFileNoExist(data)) {
                        IOTOnTrialBeanHelper.createPackageOnTrialBeanAndPush(mWrapper, false, true);

                        resetCanUsePackAfterOnTrial(0);
                        if (l != null) {
                            l.onCommandResult(mWrapper.getUID(), 7, 0);
                        }
                    }
                }
            }
        });
    }

    /**
     * 桶中保存的试用套餐订单ID与当前卡信息的订单ID不一致时，重新创建试用信息并推送
     */
    private boolean compareOnTrialOrderID(IOTOnTrialTipsTool.OnTrialCacheBean serveBean) {
        // Applies only to package-based type 2 trials where both order ids are non-empty and
        // differ. A new record is pushed before returning true.
        if (serveBean != null && getPackageType() == 2 && mSimCardData != null && mSimCardData.getIotCardTotalTimes() <= 0
                && !TextUtils.isEmpty(serveBean.getPackageOrderId()) && !TextUtils.isEmpty(mSimCardData.getPackageOrderId())
                && !serveBean.getPackageOrderId().equals(mSimCardData.getPackageOrderId())) {
            IOTOnTrialBeanHelper.createPackageOnTrialBeanAndPush(mWrapper, false, true);
            return true;
        }
        return false;
    }

    /**
     * 停用试用套餐，失败时重试
     **/
    private void stopIotCardPackage() {
        if (mSimCardData != null && !TextUtils.isEmpty(mSimCardData.getPackageOrderId()) && getPackageType() == 2
                && !TextUtils.isEmpty(mSimCardData.getIccid())) {
            String simOrderId = mSimCardData.getPackageOrderId();
            // Card-based trials need only the order id, which is already known to be non-empty.
            // Package-based trials also need the locally cached order id to match the card's.
            if (getCardTotalCnt() > 0) {
                if (TextUtils.isEmpty(simOrderId)) {
                    return;
                }
            } else {
                String sp = IOTOnTrialTipsTool.getDefault().getPackageOrderId(mWrapper.getUID());
                if (TextUtils.isEmpty(simOrderId) || TextUtils.isEmpty(sp) || !sp.equals(mSimCardData.getPackageOrderId())) {
                    return;
                }
            }
            OpenAPIManager.getInstance().getIOTController().stopIotCardPackage(mWrapper.getUID(), mSimCardData.getIccid(), mSimCardData.getPackageOrderId(), BaseInfo.class, new JAResultListener<Integer, BaseInfo>() {
                @Override
                public void onResultBack(Integer code, BaseInfo obj, IOException e) {
                    if (code != 1) {
                        // Post-decrement: the first failure sees 1 and retries, leaving 0; the
                        // next failure sees 0 and stops. The counter is never reset.
                        if (stopIotCardPackageCnt-- > 0) {
                            stopIotCardPackage();
                        }
                    }
                }
            });
        }
    }

    /**
     * 当前卡没有套餐信息时，判断最近一个已过期的套餐是否为试用套餐
     */
    @Override
    public boolean isMaybeTrialStop() {
        // Unlike judgePackageListChange and syncFreeUseInfo, this does not call initManager first,
        // so it relies on mJAODMManager already being set.
        if (!JAODMManager.mJAODMManager.getJaMe().isEnableLTEOnTrialPackage()) {
            return false;
        }
        if (mSimCardData != null) {
            if (mGetPackListTime != 0) {
                // Any sign of a current package, anything other than the empty-record shape, means
                // no trial has just stopped.
                if (getPackageType() != -1 || Float.compare(mSimCardData.getTotalFlow(), 0.01f) != 0 ||
                        mSimCardData.getPackageStatus() != -1 || !TextUtils.isEmpty(mSimCardData.getPackageId()))

                    return false;

                // Walking the reversed list finds the last status-2 package in server order. Only
                // that one decides, by whether its type is 2.
                if (mAllPackReverseList != null && !mAllPackReverseList.isEmpty()) {
                    PackageListInfo.DataBean bean;
                    for (Iterator<PackageListInfo.DataBean> iterator = mAllPackReverseList.iterator(); iterator.hasNext();) {
                        bean = iterator.next();
                        if (bean.getStatus() == 2) {
                            return bean.getPackageType() == 2;
                        }
                    }
                }
            }
        }

        return false;
    }

    @Override
    public long getPackageStopTime() {
        if (mSimCardData != null) {
            String orderId = mSimCardData.getPackageOrderId();
            if (!TextUtils.isEmpty(orderId)) {
                List<PackageListInfo.DataBean> packList = getPackList(1);
                if (packList != null && !packList.isEmpty()) {
                    for (PackageListInfo.DataBean entity : packList) {
                        if (orderId.equals(entity.getPackageOrderId())) {
                            return entity.getStopTime();
                        }
                    }
                }
            }
        }
        return 0;
    }

    @Override
    public long getPackageStartTime() {
        if (mSimCardData != null) {
            String orderId = mSimCardData.getPackageOrderId();
            if (!TextUtils.isEmpty(orderId)) {
                List<PackageListInfo.DataBean> packList = getPackList(1);
                if (packList != null && !packList.isEmpty()) {
                    for (PackageListInfo.DataBean entity : packList) {
                        if (orderId.equals(entity.getPackageOrderId())) {
                            return entity.getStartTime();
                        }
                    }
                }
            }
        }
        return 0;
    }

    @Override
    public float getPackageTotalFlow() {
        if (mSimCardData != null) {
            String orderId = mSimCardData.getPackageOrderId();
            if (!TextUtils.isEmpty(orderId)) {
                List<PackageListInfo.DataBean> packList = getPackList(1);
                if (packList != null && !packList.isEmpty()) {
                    for (PackageListInfo.DataBean entity : packList) {
                        if (orderId.equals(entity.getPackageOrderId())) {
                            return entity.getPackageTotalFlow();
                        }
                    }
                }
            }
        }
        return -1f;
    }

    @Override
    public int getIOTOnTrialPlayOnce() {
        // Falls back to 20 when the cached max preview duration is not positive.
        int onTrailTime = HabitCache.getMaxPreViewDuration();
        return onTrailTime > 0 ? onTrailTime : 20;
    }

    @Override
    public String getPackageName() {
        if (mSimCardData != null) {
            return mSimCardData.getPackageName();
        }
        return "";
    }

    @Override
    public int getCardTotalCnt() {
        return mSimCardData != null ? mSimCardData.getIotCardTotalTimes() : 0;
    }

    @Override
    public int getCardCanUseCnt() {
        IOTOnTrialTipsTool.OnTrialCacheBean local = IOTOnTrialTipsTool.getDefault().getCache(getICCID());
        if (local != null) {
            return local.getIotCardTotalTimes() - local.getIotCardUseTimes();
        }
        return freeCardCanUseTime;
    }

    @Override
    public long getCardUseOverTime() {
        // Returns 0 when no local card cache exists.
        IOTOnTrialTipsTool.OnTrialCacheBean bean = IOTOnTrialTipsTool.getDefault().getCache(getICCID());
        if (bean != null) {
            return bean.getIotCardEndTimes();
        }
        return 0;
    }

    @Override
    public String getPackageOrderId() {
        return mSimCardData != null ? mSimCardData.getPackageOrderId() : "";
    }

    @Override
    public boolean hasKnowPackageTotalFlow() {
        return mKnowPackageTotalFlow;
    }

    @Override
    public boolean hasKnowPackageStopTime() {
        return mKnowPackageStopTime;
    }


    /**
     * 获取当前卡下购买的所有套餐
     *
     * @param isReverse 传true则返回反序列表，false返回正常的列表
     * @return
     */
    @Override
    public List<PackageListInfo.DataBean> getCurrentBoughtPackageList(boolean isReverse) {
        if (isReverse) {
            if (mAllPackReverseList == null && mAllPackList != null) {
                mAllPackReverseList = new ArrayList<>(mAllPackList);
                Collections.reverse(mAllPackReverseList);
            }
            return mAllPackReverseList;
        } else {
            return mAllPackList;
        }
    }

    /**
     * 卡信息中有试用总次数时，表示卡上可能有试用包
     */
    @Override
    public boolean isMaybeOnTrialOnCard() {
        // Also skips initManager, so JAODMManager must already be initialised.
        if (!JAODMManager.mJAODMManager.getJaMe().isEnableLTEOnTrialPackage()) {
            return false;
        }
        return mSimCardData != null && mSimCardData.getIotCardTotalTimes() > 0;
    }

    /**
     * Callback through which isExpiredByPackageList hands its verdict back to checkMobileTraffic.
     */
    private interface PackageExpired {
        void isExpired(boolean isExpired);
    }
}
