/*
 * Fetches, filters and shows the playback screen's advertising banners, routes banner clicks into
 * navigation Bundles, decides when purchase tips may appear, and tracks a 4G device's trial
 * package state. Each ad request goes to getAdvertisementUrl with one of three placement keys. Its
 * callback, and each Glide image callback, is posted through mHandler to the main thread before it
 * touches the view. mHandler doubles as a liveness flag: onDetach clears its queue and nulls it,
 * so callbacks that arrive later return early. The trial fields are shared. checkIOTOnTrialInfo
 * and isIOTOnTrialPackage write them, and getIOTOnTrialCanUseTime reads them back.
 */
package com.bravora.modulemain.mvpdisplay.presenter;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.dalvafen.bussiness.device.base.MonitorDevice;
import com.dalvafen.bussiness.device.option.Options;
import com.dalvafen.http.api.OpenAPIManager;
import com.dalvafen.http.http.response.JAResultListener;
import com.dalvafen.http.log.collector.ADLogCollector;
import com.dalvafen.http.log.collector.ADLogger;
import com.dalvafen.http.pojo.user.LoginUserInfo;
import com.dalvafen.modulelist.absInterface.LTEAPI;
import com.dalvafen.modulelist.pojo.list.ADInfo;
import com.dalvafen.modulelist.util.IOTOnTrialBeanHelper;
import com.dalvafen.modulelist.util.IOTOnTrialTipsTool;
import com.bravora.commonutils.cache.HabitCache;
import com.bravora.commonutils.helper.ApplicationHelper;
import com.bravora.commonutils.odm.JAODMManager;
import com.bravora.commonutils.odm.ListConstants;
import com.bravora.commonutils.odm.ReferConstant;
import com.bravora.commonutils.utils.DateUtil;
import com.bravora.commonutils.utils.DisplayUtil;
import com.bravora.modulemain.R;
import com.bravora.modulemain.helper.LteDevCloudHelper;
import com.bravora.modulemain.helper.display.DisplayConstants;
import com.bravora.modulemain.mvpdisplay.contact.EventConfigContact;
import com.bravora.modulemain.mvpdisplay.contact.X35LiveConfigContact;
import com.bravora.modulemain.utils.BuyCloudTipsTool;
import com.bravora.modulemain.utils.CloudSupportManager;
import com.bravora.modulesrc.SrcStringManager;

import java.io.IOException;
import java.util.Random;

public class X35EventConfigPresenter extends EventConfigPresenter {
    /**
     * Placement key for the top cloud banner. It is sent to the ad API and also keys the banner's
     * close date in HabitCache.
     */
    public static final String PLAY_BACK_CLOUD_BANNER = "eseecloud_playbackCloudBanner";
    /**
     * Placement key for the TF banner. It also keys that banner's close date in HabitCache.
     */
    private static final String PLAY_BACK_TF_BANNER = "eseecloud_playbackTfBanner";

    /**
     * Placement key for the middle banner. checkShouldShowCloudMovementTips also uses it as the
     * close-date key for the cloud movement tips.
     */
    public static final String PLAY_BACK_CLOUD_BANNER_MIDDLE = "playbackCloudBannerMiddle";

    /**
     * One-shot request flags, each set to true just before its request is sent. Later calls to the
     * matching load method skip the network and pass nulls to the view instead.
     */
    private boolean mIsGotCloudBanner;
    private boolean mIsGotTFBanner;
    private boolean mIsGotCloudMiddleBanner;

    /**
     * Trial state shared across methods. A flag changes only when its own branch runs, so it can
     * keep a value from an earlier call.
     */
    private boolean isIOTOnTrialTime = false;
    private boolean isIOTOnTrialDay = false;

    /**
     * Initial value, returned by getIOTOnTrialCanUseTime until some call finds a positive trial
     * total.
     */
    private int currentIOTOnTrialCanUse = -100;

    /**
     * Main-looper handler through which every network and image callback reaches the view. Null
     * after onDetach.
     */
    private Handler mHandler;

    {
        // Instance initializer, so every constructor path gets the handler before any load method
        // can run.
        mHandler = new Handler(Looper.getMainLooper());
    }

    @Override
    public void onDetach() {
        super.onDetach();

        if (mHandler != null) {
            // Drops queued lambdas so none of them runs against a detached view. Nulling the field
            // makes later callbacks bail out at their null check.
            mHandler.removeCallbacksAndMessages(null);
            mHandler = null;
        }
    }

    @Override
    public void configFunction() {
        // 设置事件块颜色
        getView().setEventBlockColor(1, Color.parseColor("#F8E9DA"));
        getView().setEventBlockColor(2, Color.parseColor("#F8BD82"));
        // 显示人形标签（仅对支持多录像类型设备显示）
        if (mWrapper.getDevice().getOptions().isSupportMultiRecType() != null
                && mWrapper.getDevice().getOptions().isSupportMultiRecType()) {
            getView().showHumanoidTypeLabel();
        }
        // 画面比例模式为1时，更新为1:1比例
        if (mWrapper.getDisplay().getCache().getAspectMode() == 1) {
            getView().updateAspect(1f);
        }
    }

    /**
     * Requests the middle banner at most once per presenter. Repeat calls, a non-success code, an
     * empty list and a failed image load all pass null to showCloudBannerMiddleAd. Unlike the
     * other banners, there is no purchase or close-date check and no random pick. Each entry with
     * an image URL gets its own ImageView, and each successful load hands that view to
     * showCloudBannerMiddleAd.
     */
    @Override
    public void loadCloudBannerMiddleAd() {
        // 接口只请求一次
        if (mIsGotCloudMiddleBanner) {
            getView().showCloudBannerMiddleAd(null);
            return;
        }
        mIsGotCloudMiddleBanner = true;
        OpenAPIManager.getInstance().getUserController().getAdvertisementUrl(null,
                PLAY_BACK_CLOUD_BANNER_MIDDLE, LoginUserInfo.class, new JAResultListener<Integer, LoginUserInfo>() {
                    @Override
                    public void onResultBack(Integer integer, LoginUserInfo bean, IOException e) {
                        // The result can arrive after onDetach. A null handler means the presenter
                        // is detached, so the result is dropped.
                        if (mHandler == null) {
                            return;
                        }
                        mHandler.post(() -> {
                            if (getView() == null) {
                                return;
                            }
                            // Only result code 1 counts as success. Any other code hides the slot
                            // by passing null.
                            if (integer != 1) {
                                getView().showCloudBannerMiddleAd(null);
                                return;
                            }

                            if (bean == null || bean.getList() == null || bean.getList().size() == 0) {
                                getView().showCloudBannerMiddleAd(null);
                                return;
                            }

                            for (int loop = 0; loop < bean.getList().size(); loop++) {
                                LoginUserInfo.AdvUrlClass advUrl = bean.getList().get(loop);

                                String imageUrl = advUrl.getImg_loadurl();

                                if (TextUtils.isEmpty(imageUrl)) {
                                    continue;
                                }

                                // The view is created with WRAP_CONTENT height so Glide has a
                                // target. Its real height is set in onResourceReady once the image
                                // size is known.
                                ImageView bannerIv = new ImageView(getContext());

                                bannerIv.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

                                // Loads through the application context, and
                                // override(SIZE_ORIGINAL) keeps the full source size. That makes
                                // the drawable's intrinsic width and height reflect the image's
                                // own aspect ratio.
                                Glide.with(ApplicationHelper.getInstance().getContext())
                                        .load(imageUrl)
                                        .apply(new RequestOptions().override(Target.SIZE_ORIGINAL))
                                        .listener(new RequestListener<Drawable>() {
                                            @Override
                                            public boolean onLoadFailed(GlideException e, Object o, Target<Drawable> target, boolean b) {
                                                if (mHandler != null) {
                                                    mHandler.post(() -> {
                                                        if (getView() == null) {
                                                            return;
                                                        }
                                                        getView().showCloudBannerMiddleAd(null);
                                                    });
                                                }
                                                // Returning false lets Glide go on with its default
                                                // handling of the request.
                                                return false;
                                            }

                                            @Override
                                            public boolean onResourceReady(Drawable drawable, Object o, Target<Drawable> target, DataSource dataSource, boolean b) {
                                                if (mHandler != null) {
                                                    mHandler.post(() -> {
                                                        if (getView() == null) {
                                                            return;
                                                        }
                                                        // The height is the screen width minus 12dp on each
                                                        // side, times the image's height-to-width ratio. For
                                                        // a 600x200 image on a 1080 px screen at density 3:
                                                        // ratio 0.333, (1080 - 36*2) * 0.333 gives about 336
                                                        // px.
                                                        float adSizePercent = drawable.getIntrinsicHeight() * 1.0f / drawable.getIntrinsicWidth();

                                                        int adHeigth = (int) ((DisplayUtil.getDisplayMetrics(getContext()).widthPixels - DisplayUtil.dip2px(getContext(), 12) * 2) * adSizePercent);

                                                        bannerIv.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, adHeigth));

                                                        // The click rebuilds an ADInfo.DataBean from the
                                                        // same ad entry and passes banner type 14.
                                                        // handleSelfAd later picks its refer tag from that
                                                        // number.
                                                        bannerIv.setOnClickListener(view -> {
                                                            ADInfo.DataBean adBean = new ADInfo.DataBean();
                                                            adBean.setAdvType(advUrl.getAdv_type());
                                                            adBean.setADImageUrl(advUrl.getImg_loadurl());
                                                            adBean.setADSkipUrl(advUrl.getImg_skipurl());
                                                            getView().clickBannerAd(adBean, 14);
                                                        });

                                                        if (getView() == null) {
                                                            return;
                                                        }

                                                        getView().showCloudBannerMiddleAd(bannerIv);
                                                    });
                                                }
                                                return false;
                                            }
                                        })
                                        .into(bannerIv);
                            }
                        });
                    }
                });
    }

    /**
     * Shows the top cloud banner only if hasBought is true, the banner was not closed earlier in
     * the same GMT day, and the request has not already been made. It then drops entry types the
     * device does not need, picks one remaining entry at random, and shows the banner with a close
     * button once the image loads.
     */
    @Override
    public void loadCloudBannerAd() {
        // 没购买
        if (!hasBought()) {
            return;
        }

        // 当前日期与上次关闭日期不同则显示
        if (DateUtil.isTheSameDay(System.currentTimeMillis(), HabitCache.getFloatCloseTimeOf(PLAY_BACK_CLOUD_BANNER), "GMT")) {
            return;
        }

        // 接口只请求一次
        if (mIsGotCloudBanner) {
            getView().showCloudBannerAd(null, null);
            return;
        }
        mIsGotCloudBanner = true;
        OpenAPIManager.getInstance().getUserController().getAdvertisementUrl(null,
                PLAY_BACK_CLOUD_BANNER, LoginUserInfo.class, new JAResultListener<Integer, LoginUserInfo>() {
                    @Override
                    public void onResultBack(Integer integer, LoginUserInfo bean, IOException e) {
                        if (mHandler == null) {
                            return;
                        }
                        mHandler.post(() -> {

                            if (getView() == null) {
                                return;
                            }

                            // Unlike the middle banner, failures here return without calling the
                            // view, so whatever the slot showed before stays.
                            if (integer != 1) {
                                return;
                            }

                            if (bean == null || bean.getList() == null) {
                                return;
                            }

                            // Filters the server list in place. On an LTE device with
                            // capabilities, type 2 entries are dropped. Otherwise, if cloud is
                            // supported, type 1 entries are dropped. Because of the else, such an
                            // LTE device keeps type 1 entries. The loop-- after remove re-reads
                            // the same index, which now holds the next element. For example, types
                            // [2,2,1] on an LTE device: index 0 is removed twice, leaving [1],
                            // which is kept.
                            for (int loop = 0; loop < bean.getList().size(); loop++) {
                                LoginUserInfo.AdvUrlClass advUrl = bean.getList().get(loop);
                                // 4g机型，过滤4g入口
                                if (mWrapper.getInfo().getCapabilities() != null && mWrapper.getLTE().isSupport()) {
                                    // 4g入口广告，移除
                                    if (2 == advUrl.getAdv_type()) {
                                        bean.getList().remove(loop);
                                        loop--;
                                    }
                                }// 支持零流量云，过滤零流量云入口
                                else if (mWrapper.getCloud().isSupport()) {
                                    // 零流量云入口广告，移除
                                    if (1 == advUrl.getAdv_type()) {
                                        bean.getList().remove(loop);
                                        loop--;
                                    }
                                }
                            }

                            // Every entry was filtered out, so nothing is shown and the view is
                            // not called.
                            if (bean.getList().size() <= 0) {
                                return;
                            }

                            // Picks uniformly among the remaining entries. With 3 left, nextInt(3)
                            // returns 0, 1 or 2.
                            Random random = new Random();
                            int position = random.nextInt(bean.getList().size());

                            // 随机广告
                            LoginUserInfo.AdvUrlClass advUrl = bean.getList().get(position);

                            String imageUrl = advUrl.getImg_loadurl();

                            // If the chosen entry has no image URL, no banner appears. Other
                            // entries are not tried.
                            if (TextUtils.isEmpty(imageUrl)) {
                                return;
                            }

                            ImageView bannerIv = new ImageView(getContext());

                            bannerIv.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

                            // Close button: a 12dp square on FrameLayout params, right-aligned,
                            // vertically centred, with an 8dp right margin.
                            ImageView closeIv = new ImageView(getContext());

                            int closeSize = (int) DisplayUtil.dip2px(getContext(), 12);
                            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(closeSize, closeSize);
                            layoutParams.gravity = Gravity.CENTER_VERTICAL | Gravity.END;

                            // 边距
                            layoutParams.setMargins(0, 0, (int) DisplayUtil.dip2px(getContext(), 8), 0);
                            closeIv.setLayoutParams(layoutParams);
                            closeIv.setImageResource(R.mipmap.icon_main_bottom_float_close);

                            Glide.with(ApplicationHelper.getInstance().getContext())
                                    .load(imageUrl)
                                    .apply(new RequestOptions().override(Target.SIZE_ORIGINAL))
                                    .listener(new RequestListener<Drawable>() {
                                        @Override
                                        public boolean onLoadFailed(GlideException e, Object o, Target<Drawable> target, boolean b) {
                                            // A failed image load is silent. The view is never
                                            // given the banner or its close button.
                                            return false;
                                        }

                                        @Override
                                        public boolean onResourceReady(Drawable drawable, Object o, Target<Drawable> target, DataSource dataSource, boolean b) {
                                            if (mHandler != null) {
                                                mHandler.post(() ->
                                                {
                                                    if (getView() == null) {
                                                        return;
                                                    }

                                                    float adSizePercent = drawable.getIntrinsicHeight() * 1.0f / drawable.getIntrinsicWidth();

                                                    int adHeigth = (int) ((DisplayUtil.getDisplayMetrics(getContext()).widthPixels - DisplayUtil.dip2px(getContext(), 12) * 2) * adSizePercent);

                                                    bannerIv.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, adHeigth));

                                                    if (getView() == null) {
                                                        return;
                                                    }
                                                    // The banner and its close button reach the view
                                                    // together, and only after the image has loaded and
                                                    // the height is set.
                                                    getView().showCloudBannerAd(bannerIv, closeIv);
                                                });
                                            }
                                            return false;
                                        }
                                    }).into(bannerIv);

                            // The click listener is attached right after the load starts and fires
                            // only on a tap. Banner type 11 marks this banner in handleSelfAd and
                            // the click log.
                            bannerIv.setOnClickListener(view -> {
                                ADInfo.DataBean adBean = new ADInfo.DataBean();
                                adBean.setAdvType(advUrl.getAdv_type());
                                adBean.setADImageUrl(advUrl.getImg_loadurl());
                                adBean.setADSkipUrl(advUrl.getImg_skipurl());
                                getView().clickBannerAd(adBean, 11);
                            });

                            // Storing the close time under this banner's key makes the same-day
                            // check return early until the next GMT day.
                            closeIv.setOnClickListener(view -> {
                                // 缓存关闭日期
                                HabitCache.setFloatCloseTimeOf(PLAY_BACK_CLOUD_BANNER);
                                getView().closeCloudBannerAd();
                            });
                        });
                    }
                });
    }

    /**
     * Same flow as loadCloudBannerAd, with its own placement key, close-date key and once-flag,
     * and banner type 12 for clicks. There is no purchase check.
     */
    @Override
    public void loadTFBannerAd() {
        // 当前日期与上次关闭日期不同则显示
        if (DateUtil.isTheSameDay(System.currentTimeMillis(), HabitCache.getFloatCloseTimeOf(PLAY_BACK_TF_BANNER), "GMT")) {
            return;
        }

        // 接口只请求一次
        if (mIsGotTFBanner) {
            getView().showTFBannerAd(null, null);
            return;
        }
        mIsGotTFBanner = true;
        OpenAPIManager.getInstance().getUserController().getAdvertisementUrl(null,
                PLAY_BACK_TF_BANNER, LoginUserInfo.class, new JAResultListener<Integer, LoginUserInfo>() {
                    @Override
                    public void onResultBack(Integer integer, LoginUserInfo bean, IOException e) {
                        if (mHandler == null) {
                            return;
                        }
                        mHandler.post(() -> {

                            if (getView() == null) {
                                return;
                            }

                            if (integer != 1) {
                                return;
                            }

                            if (bean == null || bean.getList() == null) {
                                return;
                            }

                            for (int loop = 0; loop < bean.getList().size(); loop++) {
                                LoginUserInfo.AdvUrlClass advUrl = bean.getList().get(loop);
                                // 4g机型，过滤4g入口
                                if (mWrapper.getInfo().getCapabilities() != null && mWrapper.getLTE().isSupport()) {
                                    // 4g入口广告，移除
                                    if (2 == advUrl.getAdv_type()) {
                                        bean.getList().remove(loop);
                                        loop--;
                                    }
                                }// 支持零流量云，过滤零流量云入口
                                else if (mWrapper.getCloud().isSupport()) {
                                    // 零流量云入口广告，移除
                                    if (1 == advUrl.getAdv_type()) {
                                        bean.getList().remove(loop);
                                        loop--;
                                    }
                                }
                            }

                            if (bean.getList().size() <= 0) {
                                return;
                            }

                            Random random = new Random();
                            int position = random.nextInt(bean.getList().size());

                            // 随机广告
                            LoginUserInfo.AdvUrlClass advUrl = bean.getList().get(position);

                            String imageUrl = advUrl.getImg_loadurl();

                            if (TextUtils.isEmpty(imageUrl)) {
                                return;
                            }

                            ImageView bannerIv = new ImageView(getContext());

                            bannerIv.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

                            ImageView closeIv = new ImageView(getContext());

                            int closeSize = (int) DisplayUtil.dip2px(getContext(), 12);
                            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(closeSize, closeSize);
                            layoutParams.gravity = Gravity.CENTER_VERTICAL | Gravity.END;

                            // 边距
                            layoutParams.setMargins(0, 0, (int) DisplayUtil.dip2px(getContext(), 8), 0);
                            closeIv.setLayoutParams(layoutParams);
                            closeIv.setImageResource(R.mipmap.icon_main_bottom_float_close);

                            Glide.with(ApplicationHelper.getInstance().getContext())
                                    .load(imageUrl)
                                    .apply(new RequestOptions().override(Target.SIZE_ORIGINAL))
                                    .listener(new RequestListener<Drawable>() {
                                        @Override
                                        public boolean onLoadFailed(GlideException e, Object o, Target<Drawable> target, boolean b) {
                                            return false;
                                        }

                                        @Override
                                        public boolean onResourceReady(Drawable drawable, Object o, Target<Drawable> target, DataSource dataSource, boolean b) {
                                            if (mHandler != null) {
                                                mHandler.post(() ->
                                                {
                                                    if (getView() == null) {
                                                        return;
                                                    }

                                                    float adSizePercent = drawable.getIntrinsicHeight() * 1.0f / drawable.getIntrinsicWidth();

                                                    int adHeigth = (int) ((DisplayUtil.getDisplayMetrics(getContext()).widthPixels - DisplayUtil.dip2px(getContext(), 12) * 2) * adSizePercent);

                                                    bannerIv.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, adHeigth));

                                                    if (getView() == null) {
                                                        return;
                                                    }
                                                    getView().showTFBannerAd(bannerIv, closeIv);
                                                });
                                            }
                                            return false;
                                        }
                                    }).into(bannerIv);

                            bannerIv.setOnClickListener(view -> {
                                ADInfo.DataBean adBean = new ADInfo.DataBean();
                                adBean.setAdvType(advUrl.getAdv_type());
                                adBean.setADImageUrl(advUrl.getImg_loadurl());
                                adBean.setADSkipUrl(advUrl.getImg_skipurl());
                                getView().clickBannerAd(adBean, 12);
                            });

                            closeIv.setOnClickListener(view -> {
                                // 缓存关闭日期
                                HabitCache.setFloatCloseTimeOf(PLAY_BACK_TF_BANNER);
                                getView().closeTFBannerAd();
                            });
                        });
                    }
                });
    }

    /**
     * Maps an ad's skip URL to an in-app navigation Bundle by substring, checking in order. The
     * first match wins, so a URL containing both "cloudstore" and "email" yields from=12. A null
     * return means there is no in-app route: the URL was empty, the service map is unavailable, or
     * a browser was opened. An empty URL returns before any logging. Every other path uploads a
     * click log first.
     */
    @Override
    public Bundle handleSelfAd(ADInfo.DataBean data, int bannerType) {
        if (TextUtils.isEmpty(data.getADSkipUrl())) {
            return null;
        }

        Bundle bundle = null;

        if (data.getADSkipUrl().contains("cloudstore")) {
            bundle = new Bundle();
            bundle.putInt("from", 12);
        } else if (data.getADSkipUrl().contains("iotstore")) {
            bundle = new Bundle();
            bundle.putInt("from", 22);
        } else if (data.getADSkipUrl().contains("servicemap")) {
            // 检查国家/地区
            String languange = getContext().getResources().getConfiguration().locale.getCountry();
            // 仅CN/HK/TW/MO且ODM_STYLE时支持服务地图
            if (!("CN".equals(languange) || "HK".equals(languange) || "TW".equals(languange) ||"MO".equals(languange)) || !ListConstants.ODM_STYLE) {
                getView().showToast(SrcStringManager.SRC_Service_map_not_support_map_function);
            }
            else {
                bundle = new Bundle();
            }
        } else if (data.getADSkipUrl().contains("suggestcenter")) {
            bundle = new Bundle();
            bundle.putInt("from", 29);
        } else if (data.getADSkipUrl().contains("email")) {
            bundle = new Bundle();
            bundle.putInt("from", 36);
        } else {
            // Any URL matching none of the substrings opens in a browser, and the Bundle stays
            // null.
            getView().startBrowserWithIntent(Uri.parse(data.getADSkipUrl()));
        }

        // The click log uses the banner type as given. The ad id is the current time in
        // milliseconds as text. ExDur is now minus data.getExDur(), cast to int: a value of 1000
        // ms earlier logs 1000.
        ADLogCollector collector = new ADLogger(bannerType);
        collector.click();
        collector.adId(System.currentTimeMillis() + "");
        collector.mediaUrl(data.getADImageUrl());
        collector.skipUrl(data.getADSkipUrl());

        collector.ExDur((int) (System.currentTimeMillis() - data.getExDur()));
        collector.show(false);

        collector.upload();

        if (bundle != null) {
            // Banner type 14, the middle banner, gets the no-buy refer tag. Types 11 and 12 get
            // the general playback banner tag.
            bundle.putString(ReferConstant.REFER_FROM, bannerType == 14 ? ReferConstant.CloudStoreV03.REFER_PLAYBACK_CLOUD_NOBUY_BANNER.referTag : ReferConstant.CloudStoreV03.REFER_PLAYBACK_BANNER.referTag);
        }

        return bundle;
    }

    @Override
    public boolean isGroup() {
        return mWrapper.isGroup();
    }

    /**
     * Created on first use and then kept for later checks.
     */
    private BuyCloudTipsTool buyCloudTipsTool;

    @Override
    public boolean checkTodayShouldShowBuyCloudTips() {
        // Shared devices never get the buy-cloud tip, and neither do LTE devices whose cloud
        // purchase isLowed by isAllowBuyCloud returning false.
        if (mWrapper.isFromShare()) {
            return false;
        }

        if (mWrapper.getLTE().isSupport() && !LteDevCloudHelper.getInstance().isAllowBuyCloud(mWrapper)) {
            return false;
        }


        if (buyCloudTipsTool == null) {
            buyCloudTipsTool = new BuyCloudTipsTool();
        }
        // The check also consumes the tip: on a true result a stamp is appended right away for
        // this UID, before the tip is shown.
        if (buyCloudTipsTool.checkDeviceShouldShow(0, mWrapper.getUID())) {
            buyCloudTipsTool.appendBuyCloudTipStampData(0, mWrapper.getUID());
            return true;
        }

        return false;
    }


    /**
     * Gives up for group views, shared devices, devices without cloud support, channels that
     * already bought cloud, or when the tips were already shown today in GMT. Otherwise it fetches
     * the middle banner placement. Each entry with a non-empty image URL queues a post that shows
     * the movement tips and records today as the close date. The image itself is never loaded
     * here.
     */
    @Override
    public void checkShouldShowCloudMovementTips() {
        if (mWrapper.isGroup()) {
            return;
        }

        if (mWrapper.isFromShare()) {
            return;
        }

        // 不支持零流量云
        if (!mWrapper.getCloud().isSupport()) {
            return;
        }

        if (mWrapper.getCloud().hasBought(mChannel)) {
            return;
        }

        // 当前日期与上次关闭日期不同则显示
        if (DateUtil.isTheSameDay(System.currentTimeMillis(), HabitCache.getFloatCloseTimeOf(PLAY_BACK_CLOUD_BANNER_MIDDLE), "GMT")) {
            return;
        }

        OpenAPIManager.getInstance().getUserController().getAdvertisementUrl(null,
                PLAY_BACK_CLOUD_BANNER_MIDDLE, LoginUserInfo.class, new JAResultListener<Integer, LoginUserInfo>() {
                    @Override
                    public void onResultBack(Integer integer, LoginUserInfo bean, IOException e) {
                        if (mHandler == null) {
                            return;
                        }
                        mHandler.post(() -> {
                            if (getView() == null) {
                                return;
                            }
                            if (integer != 1) {
                                return;
                            }

                            if (bean == null || bean.getList() == null) {
                                return;
                            }

                            for (int loop = 0; loop < bean.getList().size(); loop++) {
                                LoginUserInfo.AdvUrlClass advUrl = bean.getList().get(loop);

                                String imageUrl = advUrl.getImg_loadurl();

                                if (TextUtils.isEmpty(imageUrl)) {
                                    continue;
                                }

                                if (mHandler != null) {
                                    mHandler.post(() -> {
                                        if (getView() == null) {
                                            return;
                                        }

                                        // Recording the close date right after showing makes the
                                        // date check above return early for the rest of the GMT
                                        // day.
                                        getView().showCloudMovementTips();
                                        // 缓存关闭日期
                                        HabitCache.setFloatCloseTimeOf(PLAY_BACK_CLOUD_BANNER_MIDDLE);
                                    });
                                }
                            }
                        });
                    }
                });
    }

    /**
     * 是否买云
     */
    @Override
    public boolean hasBought() {
        // Uses the wrapper that getRealWrapper returns for mChannel rather than mWrapper directly.
        // loadCloudBannerAd relies on this result.
        return getRealWrapper(mChannel).getCloud().hasBought(mChannel);
    }


    //----------------------------------------X35 4G ODM---------------------------------------------------

    @Override
    public void checkIOTOnTrialInfo() {

        // Runs only for a single LTE device. If trial handling does not apply, it hides the trial
        // tips and stops. Counts come from the IoT card when its total is positive, otherwise from
        // the package. For example, IoT card total 5 with 3 left gives 3 of 5. IoT card total 0
        // with package total 10 and 0 left gives 0 of 10. A count-based trial takes precedence,
        // and the day-based stop time is examined only when the total is 0.
        LTEAPI lteapi = mWrapper.getLTE();

        if (mWrapper.isGroup() || !lteapi.isSupport()) {
            return;
        }

        if (!shouldHandleDeviceOnTrialInfo()) {
            getView().hideIOTOnTrialTips(mWrapper, X35LiveConfigContact.ON_TRIAL_PACKAGE_TYPE_NUM, true);
            return;
        }

        IOTOnTrialTipsTool.OnTrialCacheBean cacheBean = IOTOnTrialBeanHelper.getCacheBean(mWrapper);
        // 体验的日期
        long onTrialDays = cacheBean.getStopTime();
        long onTrialStartDays = cacheBean.getStartTime();
        // 可用次数
        int onTrialPackCanUseCnt = cacheBean.getIotCardTotalTimes() > 0 ? cacheBean.getIotCardCanUseCnt() : cacheBean.getPackageCanUseCnt();
        int onTrialPackTotalCnt = cacheBean.getIotCardTotalTimes() > 0 ? cacheBean.getIotCardTotalTimes() : cacheBean.getPackageTotalTimes();

        boolean isNoPackAfterOnTrial = !lteapi.hasCanUsePackAfterOnTrial();
        if (onTrialPackTotalCnt > 0) {
            isIOTOnTrialTime = onTrialPackCanUseCnt > 0 ? true : false;
            // Stores one less than the cached count, so 3 uses left records 2.
            currentIOTOnTrialCanUse = onTrialPackCanUseCnt - 1;
            // The seconds-left tip needs three things: no usable package after the trial, uses
            // left, and a positive per-play value. getIOTOnTrialPlayOnce returns -1 when LTE is
            // unsupported, which fails that last test.
            if (isNoPackAfterOnTrial && onTrialPackCanUseCnt > 0 && getIOTOnTrialPlayOnce() > 0) {
                getView().showIOTOnTrialTips(mWrapper,
                        X35LiveConfigContact.ON_TRIAL_PACKAGE_TYPE_NUM, getContext().getString(SrcStringManager.SRC_preview_seconds_left_trial, getIOTOnTrialPlayOnce() + ""));
            }
            //异常兼容,网络卡顿,预览时多次调用
            if (onTrialPackCanUseCnt <= 0
                    || !IOTOnTrialTipsTool.getDefault().getTipsTimeCounting("preview_with_playback", false)) {
                IOTOnTrialTipsTool.getDefault().setTipsTimeCounting("preview_with_playback", true);
                //只有体验状态才需要减次数
                lteapi.decrementPackCanUseCnt(lteapi.getPackageType() != -1 ? false : true);
            }
        } else if (isNoPackAfterOnTrial && onTrialDays > 0 && onTrialStartDays > 0) {
            // Multiplies the stop time by 1000 to compare it with currentTimeMillis: a stop time
            // of 2000 becomes 2,000,000. The day flag is reassigned only here, and only when no
            // usable package remains after the trial.
            isIOTOnTrialDay = System.currentTimeMillis() < (onTrialDays * 1000) ? true : false;
        }
    }

    /**
     * Returns -1 for non-LTE devices, so callers' positive checks fail without reaching the LTE
     * API.
     */
    private int getIOTOnTrialPlayOnce() {
        LTEAPI lteapi = mWrapper.getLTE();
        if (!lteapi.isSupport()) {
            return -1;
        }
        return lteapi.getIOTOnTrialPlayOnce();
    }

    /**
     * 是否iot卡绑定的试用套餐
     *
     * @param includeDay 是否同时计入按天试用
     */
    @Override
    public boolean isIOTOnTrialPackage(boolean includeDay) {
        // Uses the same count and date rules as checkIOTOnTrialInfo, but never decrements and
        // stores the count without subtracting one. It returns false early for non-LTE devices,
        // when trial handling does not apply, or when a usable package exists. Because it writes
        // the shared fields, getIOTOnTrialCanUseTime can later return the count stored here.
        LTEAPI lteapi = mWrapper.getLTE();
        if (!lteapi.isSupport()) {
            return false;
        }

        if (!shouldHandleDeviceOnTrialInfo()) {
            return false;
        }

        //是否有可用套餐
        if (lteapi.hasCanUsePackAfterOnTrial()) {
            return false;
        }
        IOTOnTrialTipsTool.OnTrialCacheBean cacheBean = IOTOnTrialBeanHelper.getCacheBean(mWrapper);
        // 试用日期
        long onTrialDays = cacheBean.getStopTime();
        long onTrialStartDays = cacheBean.getStartTime();
        // 可用次数
        int onTrialPackCanUseCnt = cacheBean.getIotCardTotalTimes() > 0 ? cacheBean.getIotCardCanUseCnt() : cacheBean.getPackageCanUseCnt();
        int onTrialPackTotalCnt = cacheBean.getIotCardTotalTimes() > 0 ? cacheBean.getIotCardTotalTimes() : cacheBean.getPackageTotalTimes();

        // With total 5 and 0 left, isIOTOnTrialTime becomes false and includeDay false returns
        // false. When both totals and dates are zero, neither flag is touched.
        if (onTrialPackTotalCnt > 0) {
            isIOTOnTrialTime = onTrialPackCanUseCnt > 0 ? true : false;
            currentIOTOnTrialCanUse = onTrialPackCanUseCnt;
        } else if (onTrialDays > 0 && onTrialStartDays > 0) {
            isIOTOnTrialDay = System.currentTimeMillis() < (onTrialDays * 1000) ? true : false;
        }

        if (includeDay) {
            // The day flag may still hold a value from an earlier call, because it changes only in
            // its own branch.
            return isIOTOnTrialDay || isIOTOnTrialTime;
        } else {
            return isIOTOnTrialTime;
        }
    }

    /**
     * 获取试用套餐的可用次数
     */
    @Override
    public int getIOTOnTrialCanUseTime() {
        // Non-LTE devices get the last stored value, starting at -100. LTE devices refresh the
        // value from the cache only when a trial total exists. Otherwise the previous value is
        // returned, which may be the count minus one stored by checkIOTOnTrialInfo.
        if (!mWrapper.getLTE().isSupport()) {
            return currentIOTOnTrialCanUse;
        }
        IOTOnTrialTipsTool.OnTrialCacheBean cacheBean = IOTOnTrialBeanHelper.getCacheBean(mWrapper);
        int iotCardCanUseTime = cacheBean.getIotCardTotalTimes() > 0 ? cacheBean.getIotCardCanUseCnt() : cacheBean.getPackageCanUseCnt();
        int iotCardTotalTime = cacheBean.getIotCardTotalTimes() > 0 ? cacheBean.getIotCardTotalTimes() : cacheBean.getPackageTotalTimes();
        if (iotCardTotalTime > 0) {
            currentIOTOnTrialCanUse = iotCardCanUseTime;
        }
        return currentIOTOnTrialCanUse;
    }

    /**
     * 设备是否需要处理设备试用信息
     * 1、ODM配置开启了4G试用套餐
     * 2、当前设备是4G设备
     */
    private boolean shouldHandleDeviceOnTrialInfo() {
        // The ODM trial-package switch must be on, and the device must also be in 4G mode.
        if (!JAODMManager.mJAODMManager.getJaMe().isEnableLTEOnTrialPackage()) {
            return false;
        }
        return isDeviceWorkBy4GMode();
    }

    /**
     * 当前设备是否是4G模块工作
     */
    private boolean isDeviceWorkBy4GMode() {
        // Decides 4G mode from live options when they report a multi-net value, and from the
        // cached network style otherwise. A device without multi-net support counts as 4G. A
        // multi-net device counts as 4G if either its current network or its configured network
        // mode is "Gsm". For example, a current network other than "Gsm" with mode "Gsm" still
        // counts as 4G. With the cache, an empty style counts as 4G, "Gsm" counts as 4G, and any
        // other style does not.
        final MonitorDevice device = mWrapper.getDevice();
        Options options = device.getOptions();
        //无配置时使用缓存
        final boolean noMultiNet;
        boolean notSupport4g = false;
        if (options != null && options.supportMultiNet() != null) {
            //当前设备支持多网
            final boolean supportMultiNet = options.supportMultiNet() != null && options.supportMultiNet() ? true : false;
            //当前工作网络是否是4G网络
            final boolean isWork4GNet = supportMultiNet && "Gsm".equals(options.getCurNetworkV2());
            if (!TextUtils.isEmpty(options.getCurNetworkV2())) {
                // Caches the reported network so the fallback branch has a value when options
                // later lack multi-net data.
                mWrapper.getDisplay().getCache().setMultiNetStyle(options.getCurNetworkV2());
            }

            //网络配置是否是4G网络
            final boolean is4GNetSetting = supportMultiNet && !isWork4GNet && "Gsm".equals(options.getNetworkModeV2(false));
            notSupport4g = supportMultiNet && !isWork4GNet && !is4GNetSetting;
        } else {
            String multiNetStyle = mWrapper.getDisplay().getCache().getMultiNetStyle();
            noMultiNet = TextUtils.isEmpty(multiNetStyle);
            boolean is4G = "Gsm".equals(multiNetStyle);
            notSupport4g = !noMultiNet && !is4G;
        }

        //当前设备是4G设备
        boolean nowIs4GDevice = !notSupport4g;
        //有配置时要求存在ICCID，无配置时不校验
        boolean has4GICCID = true;
        // The ICCID check applies whenever options exist, even when the multi-net value was null
        // and the cache branch ran.
        if (options != null) {
            has4GICCID = !TextUtils.isEmpty(options.getLTEICCID());
        }
        return nowIs4GDevice && has4GICCID;
    }

    /**
     * The Bundle always carries uid_key, and non-LTE devices get it back unchanged. When getIOT4G
     * is 1: a mini-program recharge is opened by the view and null is returned. Only a plain
     * recharge URL also returns null. Otherwise from=22 is set, and recharge_url is added when an
     * official-account URL exists. Any other getIOT4G value sets from=24 and the first channel
     * that bought cloud.
     */
    @Override
    public Bundle handleIOTRecharge() {
        Bundle bundle = new Bundle();
        bundle.putString("uid_key", mWrapper.getUID());

        LTEAPI lteapi = mWrapper.getLTE();
        if (!lteapi.isSupport()) {
            return bundle;
        }
        if (HabitCache.getIOT4G() == 1) {
            String rechargeUrl = lteapi.getRechargeUrl();
            String officialAccountRechargeUrl = lteapi.getOfficialAccountRechargeUrl();

            if (lteapi.getRechargeMiniProgram() != null) {
                getView().openMiniProgram(lteapi, bundle);
                return null;
            }

            //rechargeUrl非空且officialAccountRechargeUrl为空时返回null
            if (TextUtils.isEmpty(officialAccountRechargeUrl) && !TextUtils.isEmpty(rechargeUrl)) {
                return null;
            }

            bundle.putInt("from", 22);
            if (!TextUtils.isEmpty(officialAccountRechargeUrl)) {
                bundle.putString("recharge_url", officialAccountRechargeUrl);
            }
        } else {
            bundle.putInt("from", 24);
            bundle.putInt("channel", mWrapper.getCloud().findFirstBoughtChannel());
        }
        return bundle;
    }


    /**
     * 是否需要显示试用两分钟的toast
     */
    @Override
    public boolean shouldShowUseTraffic2MinToast() {
        // The mWrapper null check short-circuits before getLTE is called. The flag is assigned
        // through the class name, so it is static. Clearing it after the first true result
        // suppresses the toast for every later presenter in the process.
        boolean shouldOpenUseTraffic2MinToast = mWrapper != null && mWrapper.getLTE().isSupport() && DisplayConstants.TAG_USE_TRAFFIC_2_MIN_SHOW && isDeviceWorkBy4GMode();
        if (shouldOpenUseTraffic2MinToast == true) {
            //只能toast一次
            DisplayConstants.TAG_USE_TRAFFIC_2_MIN_SHOW = false;
        }
        return shouldOpenUseTraffic2MinToast;
    }

    //----------------------------------------X35 4G ODM---------------------------------------------------

    @Override
    public Integer supportCloudEntry() {
        // Passes the wrapper for mChannel, not mWrapper, to the purchase check.
        return CloudSupportManager.purchasedCloud4GDev(getRealWrapper(mChannel));
    }

    @Override
    public boolean isBinocularDevice() {
        // The binocular check uses the wrapper for mChannel, while the triple-camera check below
        // uses mWrapper directly.
        return getRealWrapper(mChannel).isBinocularDevice();
    }

    @Override
    public boolean isTripleCameraDevice() {
        return mWrapper.isTripleCameraDevice();
    }
}
