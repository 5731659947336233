/*
 * Runs the 4G SIM-card management screen for one device. It builds a list of setting rows from the
 * device's LTE data, refreshes those rows after asynchronous LTE and contract calls, and exposes
 * LiveData and one-shot events for the view to observe. initData must run first: it takes the LTE
 * handle, builds the rows through initView, then reaches updateView either through loadData or
 * through a direct package refresh; updateView rewrites each row and posts the list. Header and
 * footer visibility come from MediatorLiveData fed by trigger and value streams. Once
 * isRemoveHeader is set, showView no longer re-adds the header.
 */
package com.bravora.modulemain.x350.model;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;

import androidx.activity.result.ActivityResult;
import androidx.annotation.NonNull;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;

import com.dalvafen.http.api.OpenAPIManager;
import com.dalvafen.http.api.VRCamOpenApi;
import com.dalvafen.http.http.response.JAResultListener;
import com.dalvafen.http.log.ans.Free4GTrafficSettingLogger;
import com.dalvafen.http.pojo.device.PackageListInfo;
import com.dalvafen.http.pojo.device.SimCardInfo;
import com.dalvafen.http.pojo.device.ThirdDeviceInfo;
import com.dalvafen.modulelist.absInterface.LTEAPI;
import com.dalvafen.modulelist.pojo.wrapper.DeviceWrapper;
import com.dalvafen.modulelist.util.IOTOnTrialBeanHelper;
import com.dalvafen.modulelist.util.IOTOnTrialTipsTool;
import com.dalvafen.modulelogin.util.WeChatMiniProgramUtil;
import com.bravora.commonutils.cache.HabitCache;
import com.bravora.commonutils.mvvmbase.SingleLiveEvent;
import com.bravora.commonutils.odm.JAODMManager;
import com.bravora.commonutils.utils.DateUtil;
import com.bravora.commonutils.utils.Opt;
import com.bravora.commonutils.utils.StringUtil;
import com.bravora.modulemain.R;
import com.bravora.modulemain.helper.LteDevCloudHelper;
import com.bravora.modulemain.helper.UserContractHelper;
import com.bravora.modulemain.pojo.ApplyStopContractResp;
import com.bravora.modulemain.pojo.GetUserContactResp;
import com.bravora.modulemain.pojo.GetUserContractInfo;
import com.bravora.modulemain.pojo.OtherCardImg;
import com.bravora.modulemain.pojo.X35SettingItem;
import com.bravora.modulesrc.SrcStringManager;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

/**
 * Rows are found again by string tags after creation, so a tag literal used in an update method
 * must match the one given when the row was built, or that update does nothing.
 */
public class X35DevSetting4gCardManagerVM extends X35BaseSettingCommonListVM {
    private static final String TAG = "4GCardVM";

    /**
     * Used when no color resource was picked for a row (resource id 0) and as the normal color of
     * the expiry-date title.
     */
    private final int defRightTextColor = 0xFF2A363E;
    /**
     * When this is null, initData returns before any rows exist, so every later update path
     * depends on initData having found an LTE handle.
     */
    private LTEAPI mLte;
    /**
     * Set when the "from" extra is 2, which is also the default when the extra is absent; 20 sets
     * mFromCharge instead, and any other value leaves both false.
     */
    private boolean mFromSetting;
    private boolean mFromCharge;
    /**
     * Only ever set to true, and showView checks it, so a header removed for trial, unlimited or
     * non-rechargeable cards is not added again by a later refresh.
     */
    private boolean isRemoveHeader;
    /**
     * Both flags are read once in initData from the JAODMManager settings: the date flag drops the
     * current-package section and its rows, and the flow flag skips header updates and blocks the
     * header from being added.
     */
    private boolean hide4GDateInfo;
    private boolean hide4GFlowInfo;

    public final MutableLiveData<String> titleName = new MutableLiveData<>();
    public final MutableLiveData<String> bottomBtnName = new MutableLiveData<>();
    public final MutableLiveData<Integer> progress = new MutableLiveData<>();
    public final MutableLiveData<CharSequence> headerDataUse = new MutableLiveData<>();
    public final MutableLiveData<CharSequence> headerRemainingText = new MutableLiveData<>();
    public final MutableLiveData<Boolean> showRechargeButton = new MutableLiveData<>();
    public final MutableLiveData<String> otherCardImage = new MutableLiveData<>();

    /**
     * Void trigger streams: only the emission matters, so they are posted with null and hasHeader
     * turns each emission into true or false.
     */
    public final MutableLiveData<Void> addHeader = new MutableLiveData<>();
    public final MutableLiveData<Void> removeHeader = new MutableLiveData<>();
    /**
     * Carries the recharge URL that the view should open when onClickRecharge falls back to an
     * external page.
     */
    public final SingleLiveEvent<String> externalRecharge = new SingleLiveEvent<>();
    public final SingleLiveEvent<Void> showLoginDialog = new SingleLiveEvent<>();
    /**
     * Carries the first vararg passed to onClickRecharge, or 0 when none was given.
     */
    public final SingleLiveEvent<Integer> goRecharge = new SingleLiveEvent<>();
    public final SingleLiveEvent<Void> goOfficialRecharge = new SingleLiveEvent<>();
    public final SingleLiveEvent<Void> showRechargeTipsDialog = new SingleLiveEvent<>();
    public final SingleLiveEvent<Void> showTrafficExceptionTipsDialog = new SingleLiveEvent<>();
    /**
     * Null asks for the generic empty state; a non-null string is the message to show, for example
     * the operator-not-docked text for flag -3.
     */
    public final SingleLiveEvent<String> emptyView = new SingleLiveEvent<>();

    /**
     * Trial-info line starts hidden; updateHeaderView shows it only when day-based trial data
     * yields a message.
     */
    public final MutableLiveData<Integer> headerUserInfoVisibility = new MutableLiveData<>(View.GONE);
    public final MutableLiveData<String> headerUserInfoContent = new MutableLiveData<>();
    /**
     * Chinese locales show the trial image and hide the text; other locales do the reverse, so
     * these start in the image-only state.
     */
    public final MutableLiveData<Integer> headerOnTrialTvVisibility = new MutableLiveData<>(View.INVISIBLE);
    public final MutableLiveData<Integer> headerOnTrialIvVisibility = new MutableLiveData<>(View.VISIBLE);
    public final MutableLiveData<String> headerOnTrialTvContent = new MutableLiveData<>();
    public final SingleLiveEvent<Integer> cancelAutoRenewResult = new SingleLiveEvent<>();
    public final SingleLiveEvent<SimCardInfo.MiniProgramConfig.Config> openMinProgram = new SingleLiveEvent<>();
    /**
     * Contract whose ICCID matches this card, looked up on every updateView; when null the
     * cancel-auto-renew row is removed, cancelAutoRenew posts -1 at once, and the end date is not
     * replaced by the auto-renewal label.
     */
    private GetUserContractInfo.UserContractItem mUserContractItem;

    /**
     * Stays null when hide4GDateInfo is set, because initView then never creates the section;
     * getPackageNameItem checks list membership before inserting under it.
     */
    private X35SettingItem mPackageSectionItem;

    /**
     * Both start false in the constructor, so observers see a defined value before any trigger
     * fires.
     */
    public final MediatorLiveData<Boolean> hasHeader = new MediatorLiveData<>();
    public final MediatorLiveData<Boolean> hasFooter = new MediatorLiveData<>();

    /**
     * Paints the date part of the expiry title when the package has expired.
     */
    private final int errorColor = 0xFFFF1F31;

    public X35DevSetting4gCardManagerVM(@NonNull Application application) {
        super(application);
        hasHeader.setValue(false);
        // The last emission wins: addHeader gives true and removeHeader gives false, whatever
        // order the update methods post them in.
        hasHeader.addSource(addHeader, v -> hasHeader.postValue(true));
        hasHeader.addSource(removeHeader, v -> hasHeader.postValue(false));
        hasFooter.setValue(false);
        // Each source reads the other's current value, so the footer shows when either the
        // recharge button is on or an image URL is present; for example showRechargeButton false
        // with otherCardImage set still gives true.
        hasFooter.addSource(showRechargeButton, showRecharge -> hasFooter.postValue(Objects.equals(showRecharge, true) || !TextUtils.isEmpty(otherCardImage.getValue())));
        hasFooter.addSource(otherCardImage, s -> hasFooter.postValue(!TextUtils.isEmpty(s) || Objects.equals(showRechargeButton.getValue(), true)));
    }

    @Override
    public void initData(Intent intent) {
        super.initData(intent);

        // Every later step reads this handle; a device without LTE data gets no rows and no
        // network calls.
        mLte = mDeviceWrapper.getLTE();
        if (mLte == null) {
            return;
        }

        // 2: from setting, 20: from charge
        int from = intent.getIntExtra("from", 2);
        if (from == 2) {
            mFromSetting = true;
        } else if (from == 20) {
            mFromCharge = true;
        }

        // Read before initView because initView decides from hide4GDateInfo whether to build the
        // package section.
        hide4GDateInfo = JAODMManager.mJAODMManager.getJaMe().isHide4GDateInfo();
        hide4GFlowInfo = JAODMManager.mJAODMManager.getJaMe().isHide4GFlowInfo();

        // Rows must exist before any update runs, since the updates locate rows by tag and skip or
        // remove rows they cannot find.
        initView();

        // From settings, or when getAllFlow() reads -1, the traffic check runs first through
        // loadData; otherwise only the package list is refreshed, and updateView gets isLoad true
        // so the exhausted or exception dialogs may appear.
        if (mFromSetting || mLte.getAllFlow() == -1) {
            loadData(true);
        } else {
            showLoading();
            mLte.refreshPackList((id, stateCode, message) -> {
                dismissLoading();
                mLte.judgePackageListChange(true, null);
                updateView(true);
            });
        }
        // Runs alongside the traffic loading and calls updateView(false) even on error, so the
        // cancel-auto-renew row and the auto-renewal date reflect the fetched contracts; false
        // keeps the tip dialogs from being shown a second time.
        UserContractHelper.getAllUserContract(new JAResultListener<Integer, GetUserContactResp>() {
            @Override
            public void onResultBack(Integer id, GetUserContactResp baseInfo, IOException error) {
                updateView(false);
            }
        });
    }

    private void initView() {
        // Opening from settings or from charging shows the management title; any other entry point
        // shows the details title.
        if (mFromSetting || mFromCharge) {
            titleName.setValue(getString(SrcStringManager.SRC_devicesetting_4G_card_management));
        } else {
            titleName.setValue(getString(SrcStringManager.SRC_devicesetting_see_details));
        }
        bottomBtnName.setValue(getString(SrcStringManager.SRC_devicesetting_4G_card_Traffic_recharge));
        // One tinted circle drawable serves as the background of the copy buttons on the ICCID and
        // IMEI rows.
        Drawable drawable = Opt.ofNullable(AppCompatResources.getDrawable(getApplication(), R.drawable.circle_stroke_tint))
                .map(drawable1 -> {
                    drawable1.setTint(0xFF3E78C4);
                    return drawable1;
                }).orElseGet(null);
        // The package-name row is not created here; getPackageNameItem inserts it under this
        // section later, when a package name is known.
        if (!hide4GDateInfo) {
            mPackageSectionItem = addSection(getString(SrcStringManager.SRC_devicesetting_4G_card_sim_card_current_package));
            addCommonItem(getString(SrcStringManager.SRC_devicesetting_4G_card_sim_card_expire_date), null,
                    getString(SrcStringManager.SRC_devicesetting_4G_card_sim_card_all_package))
                    .withItemTag("4g_manager_setting_item_4g_package_end_time");
        }

        addSection(getString(SrcStringManager.SRC_devicesetting_4G_card_sim_card_info));
        // For a "virtual" SIM type the status and carrier rows are never built, and updateView
        // skips their updates with the same check.
        if (!TextUtils.equals("virtual",mLte.getSimType())){
            addCommonItem(getString(SrcStringManager.SRC_devicesetting_4G_card_sim_card_status))
                    .withItemTag("4g_manager_setting_item_4g_sim_status");
        }

        addCommonItem(getString(SrcStringManager.SRC_devicesetting_signal_strength))
                .withClickable(false)
                .withShowNext(false)
                .withItemTag("4g_manager_setting_item_4g_signal_level");
        addCommonItem(getString(SrcStringManager.SRC_devicesetting_number), null, mLte.getPhoneNumber())
                .withShowNext(false)
                .withClickable(false)
                .withItemTag("4g_manager_setting_item_4g_card_number");
        if (!TextUtils.equals("virtual",mLte.getSimType())) {
            addCommonItem(getString(SrcStringManager.SRC_devicesetting_Carrier_information))
                    .withShowNext(false)
                    .withClickable(false)
                    .withItemTag("4g_manager_setting_item_4g_card_carrier_info");
        }
        // For a virtual SIM the copy row is labelled IMEI but still shows getICCID(); updateICCID
        // later writes the ICCID into its subtitle.
        X35SettingItem iccidItem = new X35SettingItem(X35SettingItem.TYPE_TEXT_COPY, TextUtils.equals("virtual",mLte.getSimType()) ? "IMEI" : "ICCID", mLte.getICCID(), getString(SrcStringManager.SRC_devicesetting_alarm_copy))
                .withRightTextBg(drawable)
                .withRightTextColor(0xFF3E78C4)
                .withItemTag("4g_manager_setting_item_4g_iccid");
        addItem(iccidItem);

        if (!TextUtils.equals("virtual",mLte.getSimType())){
            // A separate IMEI copy row exists only for non-virtual SIMs when isASMTStyle is on,
            // matching the checks in updateIMEI.
            if (JAODMManager.mJAODMManager.getJaMe().isASMTStyle()) {
                X35SettingItem imeiItem = new X35SettingItem(X35SettingItem.TYPE_TEXT_COPY, "IMEI", mLte.getIMEI(), getString(SrcStringManager.SRC_devicesetting_alarm_copy))
                        .withRightTextBg(drawable)
                        .withRightTextColor(0xFF3E78C4)
                        .withItemTag("4g_manager_setting_item_4g_imei");
                addItem(imeiItem);
            }
        }

        // Added unconditionally; updateCancelAutoRenewItem removes it whenever no matching
        // contract was found.
        addCommonItem(getString(com.bravora.modulemain.R.string.deviceSetting_cancel_auto_renewal))
                .withItemTag("4g_manager_setting_item_4g_cancel_auto_renew");
    }

    /**
     * loadCache is passed negated as the last argument of checkMobileTraffic, and is also handed
     * on as isLoad, so only the cached path may raise tip dialogs; onUnlockCardResult reloads with
     * false.
     */
    private void loadData(final boolean loadCache) {
        if (mLte == null) {
            return;
        }
        showLoading();
        // Flag values: 0 or more shows rows and refreshes packages, -2 and any other negative
        // value show the generic empty state, and -3 shows the operator-not-docked message.
        mLte.checkMobileTraffic((id, flag, stateCode) -> {
            dismissLoading();
            if (flag >= 0) {
                showView();
                mLte.refreshPackList((id1, stateCode1, message1) -> {
                    mLte.judgePackageListChange(true, null);
                    updateView(loadCache);
                });
            } else if (flag == -2) {
                showEmpty(null);
            } else if (flag == -3) {
                showEmpty(getString(SrcStringManager.SRC_devicesetting_4G_card_operator_not_dock));
            } else {
                showEmpty(null);
            }
        }, !loadCache);
    }

    /**
     * Order matters: showView runs first so the header exists before updateHeaderView fills it,
     * and mUserContractItem is looked up before updateEndTime because updateEndTimeUI reads it to
     * choose the auto-renewal label.
     */
    private void updateView(boolean isLoad) {
        showView();
        if (!hide4GFlowInfo) {
            updateHeaderView(isLoad);
        }
        updateSignal();
        if (!TextUtils.equals("virtual",mLte.getSimType())) {
            updateCardState();
        }

        updateICCID();
        updateIMEI();
        mUserContractItem = UserContractHelper.findUserContractByIccid(mLte.getICCID());
        if (!hide4GDateInfo) {
            updateEndTime();
            getFlowPackageName();
        }
        updateCardNumber();
        if (!TextUtils.equals("virtual",mLte.getSimType())) {
            updateCarrier();
        }
        // For a rechargeable card the button shows only when HabitCache.getIOT4G() is 1; this post
        // agrees with the one already made in updateEndTime, so the last value stays consistent.
        if (mLte.canRecharge()) {
            handleRechargeEnable(HabitCache.getIOT4G()==1);
        } else {
            // A card that cannot be recharged loses the package section, package name, end date
            // and status rows and the header, and gets the other-card image footer instead.
            List<X35SettingItem> list = new ArrayList<>();
            if (!hide4GDateInfo) {
                list.add(mPackageSectionItem);
                list.add(getItemByTag("4g_manager_setting_item_4g_package"));
                list.add(getItemByTag("4g_manager_setting_item_4g_package_end_time"));
            }
            list.add(getItemByTag("4g_manager_setting_item_4g_sim_status"));
            removeItems(list);
            removeHeader.postValue(null);
            // Set after posting removeHeader so later showView calls keep the header removed.
            isRemoveHeader = true;
            handleRechargeEnable(false);
            loadOtherCardImg();
        }
        updateCancelAutoRenewItem();
        // Publishes the row changes made above in one post.
        postItems();
    }

    private void updateCancelAutoRenewItem() {
        if (mUserContractItem == null) {
            removeItems(Collections.singletonList(getItemByTag("4g_manager_setting_item_4g_cancel_auto_renew")));
        }
    }

    /**
     * Fills the usage header: progress is the used share in percent and the text is either a
     * no-traffic or expired message or the all/used totals.
     */
    private void updateHeaderView(boolean isLoad) {
        float percent = mLte.getLeftFlowPercent();
        // Counts as expired only when a stop time is set, isExpired is true and the total is above
        // zero, so a zero-total card goes down the no-traffic path instead.
        boolean expired = mLte.getFlowStopTime() > 0 && mLte.isExpired() && mLte.getAllFlow() > 0;
		// 已用光的情况下只有all是0.01，其他都是0
        if (percent == 0.01f && mLte.getUsedFlow() == 0 && mLte.getUnUsedFlow() == 0 && mLte.getAllFlow() == 0.01f) {
            // Forcing 0 here sends this used-up case into the no-traffic branch below instead of
            // showing a 1% remainder.
            percent = 0f;
        }
        if (percent <= 0 || expired || mLte.isPreSpeedLimited()) {
            // A full bar marks the card as used up, expired or speed-limited.
            progress.postValue(100);
            String content = getString(expired ? SrcStringManager.SRC_devicesetting_4G_card_package_expired : SrcStringManager.SRC_devicesetting_no_traffic);
            SpannableString spanStr = new SpannableString(content);
            spanStr.setSpan(new ForegroundColorSpan(getApplication().getResources().getColor(R.color.src_no_cloud)), 0, content.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            headerDataUse.postValue(spanStr);
            // The package-exception dialog takes priority; the recharge tip only appears when
            // there is no exception, the cache flag is 1 and the card can be recharged, and both
            // need isLoad.
            if (isLoad && mLte.isFlowPackageException()) {
                // 流量套餐异常时显示弹窗
                showTrafficExceptionTipDialog();
            } else {
                if (isLoad && HabitCache.getIOT4G() == 1) {
                    // 流量耗尽且可充值时显示充值弹窗
                    if (mLte.canRecharge()) {
                        showRechargeTipDialog();
                    }
                }
            }
        } else {
            // Percent is the remaining share, so the bar shows usage: for example 0.3 left gives
            // 100 - 30 = 70.
            progress.postValue(100 - (int) (percent * 100));
            String content = String.format(getString(SrcStringManager.SRC_devicesetting_4G_card_sim_card_data),
                    StringUtil.formatFlow(mLte.getAllFlow()),
                    StringUtil.formatFlow(mLte.getUsedFlow()));
            SpannableString spanStr = new SpannableString(content);
            spanStr.setSpan(new ForegroundColorSpan(getApplication().getResources().getColor(R.color.src_text_c1)), 0, content.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            headerDataUse.postValue(spanStr);
        }

        // Shows zero when expired, and clamps a negative remaining amount to zero.
        String formatFlow = StringUtil.formatFlow(expired ? 0 : Math.max(0, mLte.getLeftFlow()));

        String remaining = getString(SrcStringManager.SRC_devicesetting_remaining, formatFlow);
        SpannableString spanStr = new SpannableString(remaining);
        // Only the flow number inside the localized sentence is recolored, found by searching for
        // the formatted string.
        int startIndex = remaining.indexOf(formatFlow);
        spanStr.setSpan(new ForegroundColorSpan(getApplication().getResources().getColor(R.color.src_c43)), startIndex, startIndex + formatFlow.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        headerRemainingText.postValue(spanStr);

        Locale l = Locale.getDefault();
        if (l.getLanguage().contains("zh")){
            headerOnTrialTvContent.postValue("");
            headerOnTrialTvVisibility.postValue(View.INVISIBLE);
            headerOnTrialIvVisibility.postValue(View.VISIBLE);
        } else {
            headerOnTrialTvContent.postValue(getString(SrcStringManager.SRC_preview_Trial));
            headerOnTrialTvVisibility.postValue(View.VISIBLE);
            headerOnTrialIvVisibility.postValue(View.GONE);
        }

        // Day-based trial info needs trial packages enabled, no usable package after the trial,
        // and package type 2 or a possible trial stop; every other case hides the line.
        if (JAODMManager.mJAODMManager.getJaMe().isEnableLTEOnTrialPackage() && !mLte.hasCanUsePackAfterOnTrial()
                && (mLte.getPackageType() == 2 || mLte.isMaybeTrialStop())) {
            // 试用期按天
            IOTOnTrialTipsTool.OnTrialCacheBean bean = IOTOnTrialBeanHelper.getCacheBean(mDeviceWrapper);
            long stopTime = bean.getStopTime();
            long startTime = bean.getStartTime();
            // The card's own total takes precedence over the package total; the day-based view
            // applies only when no count is set and both timestamps, in seconds, are present.
            int total = bean.getIotCardTotalTimes() > 0 ? bean.getIotCardTotalTimes() : bean.getPackageTotalTimes();
            if (total <= 0 && stopTime > 0 && startTime > 0) {
                if (mLte.isMaybeTrialStop()) {
                    headerUserInfoContent.postValue(getString(SrcStringManager.SRC_devicelist_Trial_days_exhausted));
                    headerUserInfoVisibility.postValue(View.VISIBLE);
                } else {
                    // Stop and start times are compared in seconds, so the clock is divided by
                    // 1000 before comparing.
                    long currentSecond = System.currentTimeMillis() / 1000;
                    if (currentSecond > stopTime) {
                        headerUserInfoContent.postValue(getString(SrcStringManager.SRC_devicelist_Trial_days_exhausted));
                        headerUserInfoVisibility.postValue(View.VISIBLE);
                    } else if (startTime < currentSecond) {
                        // Converted back to milliseconds for DateUtil, and the absolute day gap is
                        // shown: 3 days left shows the days-left text, while 0 hides the line.
                        long time = stopTime * 1000;
                        int date = Math.abs(DateUtil.getDayBetweenToDay(time));
                        if (date > 0) {
                            headerUserInfoContent.postValue(getString(SrcStringManager.SRC_preview_days_left, date + ""));
                            headerUserInfoVisibility.postValue(View.VISIBLE);
                        } else {
                            headerUserInfoVisibility.postValue(View.GONE);
                        }
                    } else {
                        headerUserInfoVisibility.postValue(View.GONE);
                    }
                }
            } else {
                headerUserInfoVisibility.postValue(View.GONE);
            }
        } else {
            headerUserInfoVisibility.postValue(View.GONE);
        }
    }

    /**
     * Valid signal values are 4 to 31: 25 and above is high, 15 to 24 middle, 4 to 14 weak, and
     * anything else shows the no-signal text with icon 0. For example 20 gives the middle icon and
     * an empty text.
     */
    private void updateSignal() {
        int signalLevel = mLte.getSignal();
        String signal = "";
        int signalIcon;
        if (signalLevel < 4 || signalLevel > 31) {
            signal = getString(SrcStringManager.SRC_devicesetting_4G_no_signal);
            signalIcon = 0;
        } else {
            if (signalLevel >= 25){
                signalIcon = R.mipmap.icon_sim_signal_high;
            } else if (signalLevel >= 15){
                signalIcon = R.mipmap.icon_sim_signal_middle;
            } else {
                signalIcon = R.mipmap.icon_sim_signal_weak;
            }
        }

        // Outside settings, an offline device replaces the text with the "no" string but keeps the
        // icon chosen above.
        if (!mFromSetting && mDeviceWrapper.getConnectDescription() == SrcStringManager.SRC_myDevice_offline) {
            signal = getString(SrcStringManager.SRC_devicesetting_no);
        }

        X35SettingItem item = getItemByTag("4g_manager_setting_item_4g_signal_level");
        if (item != null) {
            item.withRightText(signal)
                    .withRightIconId(signalIcon);
        }
    }

    private void updateCardState() {
        //未知(0) 正常(1) 可激活(2) 锁定(3) 失效(4) 测试(5)
        int cardStatus = mLte.getCardStatus();
        // A status row that exists is removed and the method returns; if the row is already gone,
        // status 0 still falls through and gets the unknown label.
        if (cardStatus == 0) {
            // 未能获取到信息的状态下，隐藏整个item
            X35SettingItem statusItem = getItemByTag("4g_manager_setting_item_4g_sim_status");
            if (statusItem != null) {
                List<X35SettingItem> list = new ArrayList<>();
                list.add(statusItem);
                removeItems(list);
                return;
            }
        }

        String cardState = null;
        int cardStateColor = 0;
        boolean showArrow = false;
        // Status values outside 0 to 5 leave the text null and the color 0, which turns into
        // defRightTextColor below.
        switch (cardStatus) {
            case 0:
                cardStateColor = R.color.src_no_cloud;
                cardState = getString(SrcStringManager.SRC_devicesetting_4G_device_unknown);
                break;
            case 1:
                cardStateColor = R.color.src_text_c2;
                cardState = getString(SrcStringManager.SRC_tfCard_normal);
                showArrow = true;
                break;
            case 2:
                cardStateColor = R.color.src_no_cloud;
                cardState = getString(SrcStringManager.SRC_devicesetting_4G_device_Activability);
                break;
            case 3:
                cardStateColor = R.color.src_no_cloud;
                cardState = getString(SrcStringManager.SRC_devicesetting_locking);
                showArrow = true;
                break;
            case 4:
                cardStateColor = R.color.src_no_cloud;
                cardState = getString(SrcStringManager.SRC_devicesetting_4G_device_invalid);
                break;
            case 5:
                cardStateColor = R.color.src_text_c2;
                cardState = getString(SrcStringManager.SRC_devicesetting_4G_device_testable);
                break;
            default:
                break;
        }

        // A package exception overrides any status above with the abnormal-plan text, the error
        // color and a next arrow.
        if (mLte.isFlowPackageException()) {
            cardStateColor = R.color.src_no_cloud;
            cardState = getString(SrcStringManager.SRC_devicelist_abnormal_data_plan);
            showArrow = true;
        }

        X35SettingItem statusItem = getItemByTag("4g_manager_setting_item_4g_sim_status");
        if (statusItem != null) {
            statusItem.withShowNext(showArrow)
                    .withRightTextColor(cardStateColor == 0 ? defRightTextColor : getApplication().getResources().getColor(cardStateColor))
                    .withRightText(cardState);
        }

        // The bundle marks the row only in the exception case, so the row's extra data is set only
        // then.
        if (mLte.isFlowPackageException()) {
            Bundle bundle = new Bundle();
            bundle.putString("dev_setting_sim_status", "dev_setting_sim_status_package_exception");
            if (statusItem != null) {
                statusItem.setBundle(bundle);
            }
        }
    }

    /**
     * An empty ICCID leaves the subtitle that initView set.
     */
    private void updateICCID() {
        String iccid = mLte.getICCID();
        if (!TextUtils.isEmpty(iccid)) {
            X35SettingItem item = getItemByTag("4g_manager_setting_item_4g_iccid");
            if (item != null) {
                item.setSubTitle(iccid);
            }
        }
    }

    /**
     * Uses the same virtual-SIM and isASMTStyle checks as initView, so it only writes to the IMEI
     * row when that row was built.
     */
    private void updateIMEI() {
        if (!TextUtils.equals("virtual",mLte.getSimType())){
            if (JAODMManager.mJAODMManager.getJaMe().isASMTStyle()) {
                String imei = mLte.getIMEI();
                if (!TextUtils.isEmpty(imei)) {
                    X35SettingItem item = getItemByTag("4g_manager_setting_item_4g_imei");
                    item.setSubTitle(imei);
                }
            }
        }
    }

    /**
     * Maps 0, 1 and 2 to unknown, online and offline; other values leave the text null with the
     * default color. It writes only when a row with the online-status tag exists.
     */
    private void updateOnlineState() {
        int cloudColor = 0;
        int mCloudState = mLte.getOnLineStatus();
        String cloudStateStr = null;
        switch (mCloudState) {
            case 0:
                cloudStateStr = getString(SrcStringManager.SRC_cloud_unknow);
                cloudColor = R.color.src_no_cloud;
                break;
            case 1:
                cloudStateStr = getString(SrcStringManager.SRC_myDevice_online);
                cloudColor = R.color.src_text_c2;

                break;
            case 2:
                cloudStateStr = getString(SrcStringManager.SRC_myDevice_offline);
                cloudColor = R.color.src_no_cloud;
                break;
        }

        int cloudStateColor = cloudColor == 0 ? defRightTextColor : getApplication().getResources().getColor(cloudColor);
        X35SettingItem item = getItemByTag("4g_manager_setting_item_4g_online_status");
        if (item != null) {
            item.withRightText(cloudStateStr)
                    .withRightTextColor(cloudStateColor);
        }
    }

    private void updateEndTime() {
        // The stop time is in seconds; when it is not positive the title only gets the unknown
        // suffix and the recharge button is left unchanged.
        if (mLte.getFlowStopTime() > 0) {
            final long simEndTime = mLte.getFlowStopTime();
            updateEndTimeUI(simEndTime, mLte.isExpired());
            handleRechargeEnable(HabitCache.getIOT4G() == 1 && mLte.canRecharge());
        } else {
            X35SettingItem expireItem = getItemByTag("4g_manager_setting_item_4g_package_end_time");
            if (expireItem != null) {
                expireItem.setTitle(getString(SrcStringManager.SRC_devicesetting_4G_card_sim_card_expire_date)
                        + getString(R.string.devicesetting_4G_device_unknown));
            }
        }
    }

    /**
     * Date precedence: a lifetime package shows no date, package type 3 with a contract shows the
     * auto-renewal label, a non-positive time shows unknown, and otherwise the formatted day is
     * shown.
     */
    private void updateEndTimeUI(long endTime, boolean isExpired) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);
        // Seconds times 1000 give the milliseconds that SimpleDateFormat expects; endTime is a
        // long, so the product is computed in long.
        String date = sdf.format(1000 * endTime);
        if (mLte.lifeTimePackage()) {
            date = "";
        } else if (mLte.getPackageType() == 3 && mUserContractItem != null) {
            date = getString(R.string.deviceSetting_Auto_renewal);
        } else if (endTime <= 0){
            date = getString(R.string.devicesetting_4G_device_unknown);
        }

        String timeTitle = getString(SrcStringManager.SRC_devicesetting_4G_card_sim_card_expire_date) + date;

        SpannableString titleStr = new SpannableString(timeTitle);

        ForegroundColorSpan greenFSColor = new ForegroundColorSpan(defRightTextColor);
        // When expired, the title is split at the start of the date text: the prefix keeps the
        // default color and the date through the end is red.
        if (isExpired) {
            int index = timeTitle.indexOf(date);

            titleStr.setSpan(greenFSColor, 0, index, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            ForegroundColorSpan redFSColor = new ForegroundColorSpan(errorColor);

            titleStr.setSpan(redFSColor, index, timeTitle.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        } else {
            titleStr.setSpan(greenFSColor, 0, timeTitle.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        }

        X35SettingItem expireItem = getItemByTag("4g_manager_setting_item_4g_package_end_time");
        if (expireItem != null) {
            expireItem.withTitle(titleStr);
        }
    }

    private void handleRechargeEnable(boolean show) {
        showRechargeButton.postValue(show);
    }

    /**
     * Sets the package-name row. A count-based trial row, when present, replaces the header, the
     * end date and the package name and ends the method early. Otherwise any stale trial row is
     * removed and the name comes from factory mode or from a refreshed package list.
     */
    private void getFlowPackageName() {
        if (mLte == null) {
            return;
        }

        if (JAODMManager.mJAODMManager.getJaMe().isEnableLTEOnTrialPackage() && !mLte.hasCanUsePackAfterOnTrial()
                && (mLte.getPackageType() == 2 || mLte.isMaybeTrialStop() || mLte.isMaybeOnTrialOnCard())) {
            // addTrialUseInfo returns null when no count data applies; in that case the normal
            // package-name path below still runs.
            X35SettingItem mPackageTrialItem = addTrialUseInfo();
            // 试用期按次
            if (mPackageTrialItem != null) {
                isRemoveHeader = true;
                removeHeader.postValue(null);
                // 移除原来的激活套餐内容
                X35SettingItem endItem = getItemByTag("4g_manager_setting_item_4g_package_end_time");
                X35SettingItem packageItem = getItemByTag("4g_manager_setting_item_4g_package");

                List<X35SettingItem> list = new ArrayList<>();
                if (endItem != null) {
                    list.add(endItem);
                }

                if (packageItem != null) {
                    list.add(packageItem);
                }

                if (!list.isEmpty()) {
                    removeItems(list);
                }

                return;
            }
        } else {
            X35SettingItem mPackageTrialItem = getItemByTag("4g_manager_setting_item_4g_package_on_trail");
            if (mPackageTrialItem != null) {
                List<X35SettingItem> items = new ArrayList<>();
                items.add(mPackageTrialItem);
                removeItems(items);
            }
        }


        // Factory mode skips the package-list request and shows the test-flow label.
        if (mLte.isFactoryMode()) {
            getPackageNameItem().setTitle(getString(SrcStringManager.SRC_devicesetting_5M_test_flow));
        } else {
            // Runs asynchronously after updateView has already posted, so these row edits appear
            // with the next posted list.
            mLte.refreshPackList((id, stateCode, message) -> {
                List<PackageListInfo.DataBean> planStatus1 = mLte.getPackList(1);
                List<PackageListInfo.DataBean> planStatus2 = mLte.getPackList(2);
                // With no packages in list 1, the last entry of list 2 supplies the name and end
                // date; with both lists empty the name row is removed.
                if (planStatus1.isEmpty()) {
                    if (planStatus2.isEmpty()) {
                        removePackageNameItem();
                    } else {
                        PackageListInfo.DataBean lastItem = planStatus2.get(planStatus2.size() - 1);
                        X35SettingItem item = getPackageNameItem();
                        item.setTitle(lastItem.getPackageName());

                        long stopTime = lastItem.getStopTime();
                        long startTime = lastItem.getStartTime();
                        int days = lastItem.getPackageLength();
                        // Takes the later of the stored stop time and start plus length in days:
                        // start 1000 and 30 days give 1000 + 2,592,000 = 2,593,000, which beats a
                        // stop time of 0.
                        final long simEndTime = startTime > 0 && days > 0 ? Math.max(stopTime, startTime + days * 60 * 60 * 24L) : stopTime;
                        updateEndTimeUI(simEndTime, mLte.isExpired());
                    }
                } else if (planStatus1.size() > 1) {
                    // More than one package in list 1 shows the multi-package label instead of a
                    // name.
                    getPackageNameItem().setTitle(getString(SrcStringManager.SRC_devicesetting_4G_card_multi_use_package));
                } else {
                    PackageListInfo.DataBean planItem = planStatus1.get(0);
                    getPackageNameItem().setTitle(planItem.getPackageName());

                    String pkgId = planItem.getPackageId();
                    // While a header is shown, an unlimited card (unless the trial may have
                    // stopped) or a package whose id is in this fixed set loses the header for
                    // good.
                    if (hasHeader.getValue() && ((mLte.isUnlimited() && !mLte.isMaybeTrialStop())
                            || (pkgId.equals("TC_1627283246_5qdbBn") || pkgId.equals("TC_1627283068_yCVyts") || pkgId.equals("TC_1627282873_KtObFz")
                            || pkgId.equals("TC_1627281689_R0iFuS") || pkgId.equals("TC_1625750450_4glGGd") || pkgId.equals("TC_1625641641_Atw4X0")
                            || pkgId.equals("TC_1625641556_C0KyPv") || pkgId.equals("TC_1625641457_EqPwH8") || pkgId.equals("TC_1625641307_5e1TAm")))) {
                        isRemoveHeader = true;
                        removeHeader.postValue(null);
                    }
                }
            });
        }
    }

    /**
     * Builds or updates the count-based trial row. Counts come from the card fields when the card
     * total is positive, else from the package fields. Returns null when a usable package exists
     * after the trial or no count data applies.
     */
    private X35SettingItem addTrialUseInfo() {
        if (mLte.hasCanUsePackAfterOnTrial()) {
            return null;
        }

        IOTOnTrialTipsTool.OnTrialCacheBean bean = IOTOnTrialBeanHelper.getCacheBean(mDeviceWrapper);

        int remainTimes = bean.getIotCardTotalTimes() > 0 ? bean.getIotCardCanUseCnt(): bean.getPackageCanUseCnt();
        int allTimes = bean.getIotCardTotalTimes() > 0 ? bean.getIotCardTotalTimes() : bean.getPackageTotalTimes();
        int useTimes = bean.getIotCardTotalTimes() > 0 ? bean.getIotCardUseTimes() : bean.getPackageUseTimes();
        long stopTime = bean.getIotCardTotalTimes() > 0 ? bean.getIotCardEndTimes() : bean.getPackageEndTimes();
        // Skips only the case where the stop time is 0, remaining is -1 and used equals total + 1;
        // for example total 3, remaining -1, used 4 and stop 0 give no row.
        if (allTimes > 0 && (stopTime != 0 || remainTimes != -1 || useTimes != allTimes + 1)) {
            X35SettingItem mPackageTrialItem = getItemByTag("4g_manager_setting_item_4g_package_on_trail");
            if (mPackageTrialItem == null) {
                int index = getSectionPositionByName(getString(SrcStringManager.SRC_devicesetting_4G_card_sim_card_current_package));

                mPackageTrialItem = new X35SettingItem(X35SettingItem.TYPE_IMG_TITLE_ITEM)
                        .withClickable(true)
                        .withShowNext(true)
                        .withImgItemBgColor(R.color.src_c128)
                        .withRightText(getString(SrcStringManager.SRC_devicelist_recharge))
                        .withRightTextColor(Color.parseColor("#2680EB"))
                        .withItemTag("4g_manager_setting_item_4g_package_on_trail");
                // Inserted straight into the backing list just after the current-package section,
                // so it sits where the package rows were.
                getSettingItemsData().add(index + 1, mPackageTrialItem);
            }
            Locale l = Locale.getDefault();
            if (l.getLanguage().contains("zh")){
                mPackageTrialItem.setItemStartImg(R.mipmap.setting_4gmanagement_packagename);
                mPackageTrialItem.setImgItemStartDec("");
            } else {
                mPackageTrialItem.setItemStartImg(-1);
                mPackageTrialItem.setImgItemStartDec(getString(SrcStringManager.SRC_preview_Trial));
            }
            // A positive remaining count shows the remaining-times text; 0 or less shows the
            // exhausted text.
            mPackageTrialItem.setTitle(remainTimes > 0 ? getString(SrcStringManager.SRC_preview_Trial_remain_times, remainTimes + "") : getString(SrcStringManager.SRC_devicelist_number_trial_been_exhausted));
            return mPackageTrialItem;
        }
        return null;
    }

    /**
     * Acts only when the phone number is empty, and then removes the number row.
     */
    private void updateCardNumber() {
        if (TextUtils.isEmpty(mLte.getPhoneNumber())) {
            String number = mLte.getPhoneNumber();


            X35SettingItem item = getItemByTag("4g_manager_setting_item_4g_card_number");
            if (item == null) {
                return;
            }

            if (TextUtils.isEmpty(number)) {
                removeItems(Collections.singletonList(item));
            } else {
                item.setRightText(number);
            }
        }
    }

    /**
     * Picks a fixed carrier label from the operator code, or from the channel type when the code
     * is empty; unknown codes or channel types show the localized "other" string.
     */
    private void updateCarrier() {
        String operator = mLte.getOperatorName();
        // Default label, kept for channel type 4 and for the third operator code.
        String carrier = "中国移动";
        if (TextUtils.isEmpty(operator)) {
            switch (mLte.getChannelType()) {
                case 1:
                    carrier = "中国联通";
                    break;
                case 3:
                    carrier = "中国电信";
                    break;
                case 4:
                    break;
                default:
                    carrier = getString(SrcStringManager.SRC_other);
                    break;
            }
        } else {
            switch (operator) {
                case "CTCC":
                    carrier = "中国电信";
                    break;
                case "CUCC":
                    carrier = "中国联通";
                    break;
                case "CMCC":
                    break;
                default:
                    carrier = getString(SrcStringManager.SRC_other);
                    break;
            }
        }

        X35SettingItem item = getItemByTag("4g_manager_setting_item_4g_card_carrier_info");

        if (item != null) {
            item.setRightText(carrier);
        }
    }

    /**
     * The item is created on demand and placed just below the current-package section while that
     * section is listed, so callers can always set a title on it.
     */
    private X35SettingItem getPackageNameItem() {
        // When the current-package section is absent the new row is still returned but not
        // inserted, so setting its title has no visible effect.
        X35SettingItem item = getItemByTag("4g_manager_setting_item_4g_package");

        if (item == null) {
            int index = getSectionPositionByName(getString(SrcStringManager.SRC_devicesetting_4G_card_sim_card_current_package));
            item = new X35SettingItem(X35SettingItem.TYPE_COMMON_ITEM)
                    .withShowNext(false)
                    .withItemTag("4g_manager_setting_item_4g_package");
            if (getSettingItemsData().contains(mPackageSectionItem)) {
                getSettingItemsData().add(index + 1, item);
            }
        }
        return item;
    }

    /**
     * Removes the row only if it was ever inserted.
     */
    private void removePackageNameItem() {
        X35SettingItem item = getItemByTag("4g_manager_setting_item_4g_package");
        if (item != null) {
            removeItems(Collections.singletonList(item));
        }
    }

    /**
     * Used only for cards that cannot be recharged; a null response or an empty URL posts null,
     * which leaves the footer visible only if the recharge button is on.
     */
    private void loadOtherCardImg() {
        showLoading();
        OpenAPIManager.getInstance().getIOTController().getOtherCardImg("get", VRCamOpenApi.REAL_APP_BUNDLE, OtherCardImg.class, new JAResultListener<Integer, OtherCardImg>()  {
            @Override
            public void onResultBack(Integer id, final OtherCardImg baseInfo, IOException error) {
                dismissLoading();
                if (baseInfo == null || baseInfo.getImg_url().equals("")) {
                    otherCardImage.postValue(null);
                } else {
                    otherCardImage.postValue(baseInfo.getImg_url());
                }
            }
        });
    }

    /**
     * The fallback callback is registered before anything else, so a failed mini-program launch
     * and a missing config both end in the same fallback.
     */
    public void onClickRecharge(int... type) {
        if (!mLte.canRecharge()) {
            // 不允许充值时，不做任何操作
            return;
        }

        WeChatMiniProgramUtil.getInstance().setCallback(new WeChatMiniProgramUtil.Callback() {
            @Override
            public void onFailed() {
                String rechargeUrl = mLte.getRechargeUrl();
                // When buying cloud service is allowed for this device, the external recharge URL
                // is ignored.
                if (LteDevCloudHelper.getInstance().isAllowBuyCloud(mDeviceWrapper)) {
                    rechargeUrl = null;
                }

                // Fallback order: official-account recharge, then the external URL, then a login
                // prompt in local mode, then the in-app recharge page.
                if (!TextUtils.isEmpty(mLte.getOfficialAccountRechargeUrl())) {
                    goOfficialRecharge.post();
                } else if (!TextUtils.isEmpty(rechargeUrl)) {
                    externalRecharge.postValue(rechargeUrl);
                } else if (OpenAPIManager.getInstance().isLocalMode()) {
                    showLoginDialog.post();
                } else {
                    // onClickRecharge() with no arguments posts 0.
                    goRecharge.postValue(type != null && type.length > 0? type[0] : 0);
                }
            }
        });
        // With a mini-program config the view gets it to open; without one the fallback runs at
        // once.
        SimCardInfo.MiniProgramConfig rechargeMiniProgram = mLte.getRechargeMiniProgram();
        if (rechargeMiniProgram != null) {
            openMinProgram.postValue(rechargeMiniProgram.getConfig());
        } else {
            WeChatMiniProgramUtil.getInstance().getCallback().onFailed();
        }
    }

    /**
     * False when initData found no LTE handle.
     */
    public boolean useEmbeddedBrowser2Recharge() {
        return mLte != null ? mLte.useEmbeddedBrowser2Recharge() : false;
    }

    private void showTrafficExceptionTipDialog() {
        showTrafficExceptionTipsDialog.post();
    }

    private void showRechargeTipDialog() {
        showRechargeTipsDialog.post();
    }

    private void showView() {
        // The header is added only when it was not removed before, the package is not lifetime,
        // the card is limited or its trial may have stopped, isLYSStyle is off, there is no
        // package exception and flow info is shown.
        if (!isRemoveHeader && !mLte.lifeTimePackage() && (!mLte.isUnlimited() || mLte.isMaybeTrialStop()) && !JAODMManager.mJAODMManager.getJaMe().isLYSStyle() && !mLte.isFlowPackageException() && !hide4GFlowInfo) {
            addHeader.postValue(null);
        }
        postItems();
    }

    private void showEmpty(String str) {
        emptyView.postValue(str);
    }

    /**
     * A successful unlock reloads without the cache, so no tip dialogs appear.
     */
    public void onUnlockCardResult(ActivityResult result) {
        if (result.getResultCode() == Activity.RESULT_OK) {
            loadData(false);
        }
    }

    /**
     * With no matching contract it posts -1 and makes no request.
     */
    public void cancelAutoRenew() {
        if (mUserContractItem == null) {
            cancelAutoRenewResult.postValue(-1);
            return;
        }
        OpenAPIManager.getInstance().getCloudController().applyStopContract(mUserContractItem.getContractNum(),
                mUserContractItem.getContractId(), mUserContractItem.getAppId(), mUserContractItem.getPayType(), ApplyStopContractResp.class,
                new JAResultListener<Integer, ApplyStopContractResp>() {
            @Override
            public void onResultBack(Integer id, ApplyStopContractResp baseInfo, IOException error) {
                int ackCode = 0;
                // Local state is cleared only when id is 1 and the response data reports success:
                // contracts are refetched, the auto-renewal label leaves the end date, and the
                // cancel row is removed.
                if (id == 1 && baseInfo != null) {
                    if (baseInfo.getData() != null && baseInfo.getData().isSuccess()) {
                        ackCode = 200;
                        UserContractHelper.getAllUserContract(null);
                        mUserContractItem = null;
                        updateEndTime();
                        updateCancelAutoRenewItem();
                    }
                }
                // Whenever a response arrived, its ack code is what gets posted; with no response
                // the code stays 0.
                if (baseInfo != null) {
                    ackCode = baseInfo.getAckCode();
                }
                cancelAutoRenewResult.postValue(ackCode);
            }
        });
    }

    public DeviceWrapper getDeviceWrapper() {
        return mDeviceWrapper;
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        // Detaches the trigger and value sources so the mediators stop observing them once the
        // view model is cleared.
        hasHeader.removeSource(addHeader);
        hasHeader.removeSource(removeHeader);
        hasFooter.removeSource(showRechargeButton);
        hasFooter.removeSource(otherCardImage);
    }

    /**
     * Any exception while reading device details is swallowed, and the log is still uploaded with
     * whatever fields were set before it.
     */
    public void uploadFreeTrafficLog() {
        Free4GTrafficSettingLogger logger = new Free4GTrafficSettingLogger();
        if (mDeviceWrapper != null) {
            try {
                ThirdDeviceInfo thirdDeviceInfo = mDeviceWrapper.getInfo().getThirdDeviceInfo();
                // The third-channel flag passed with the capabilities is true only when the third
                // channel is "2".
                logger.Ability(mDeviceWrapper.getInfo().getCapabilities(), thirdDeviceInfo != null && "2".equals(thirdDeviceInfo.getThirdChannel()));
                logger.DeviceID(mDeviceWrapper.getUID());
                logger.ChannelCnt(mDeviceWrapper.getChannelCount());
                logger.Model(mDeviceWrapper.getModel());
                logger.DeviceType(mDeviceWrapper.getDeviceTypeName());
                if (mDeviceWrapper.getChannelCount() > 1) {
                    logger.DeviceNetType(0);    // multi
                } else {
                    // Single-channel devices report 2 when LTE is supported and 1 otherwise.
                    logger.DeviceNetType(mDeviceWrapper.getLTE().isSupport() ? 2 : 1);    // 1wlan 2lte
                }
                logger.PackageType(mDeviceWrapper.getLTE().getOnTrailPackName());
            } catch (Exception ignore) {
            }
        }
        logger.upload();
    }
}
