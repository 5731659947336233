/*
 * Drives the device list screen as the view half of an MVP pair. The presenter sends device data
 * and prompts into the IView callbacks, and this fragment turns them into adapter updates,
 * dialogs, toasts and navigation. init() runs initData, initView and initEvent in that order, so
 * the handler, interceptors, view model and adapter exist before the scroll listeners, LiveDataBus
 * observers and the first requestListData(11) call. Row clicks reach mDeviceItemListener, which
 * switches on view type and asks the presenter for Bundles to route with. Many dialogs are created
 * lazily, reused and released in onDestroyView; the interstitial, reward, native and self-hosted
 * ads share timing flags that the lifecycle callbacks update.
 */
package com.bravora.modulemain.mvpdisplay.fragment;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import com.dalvafen.bussiness.ad.IAD;
import com.dalvafen.bussiness.helper.ProcessDetectHelper;
import com.dalvafen.device.dialog.DevicePwdDialog;
import com.dalvafen.modulelist.pojo.list.FootCommunityInfo;
import com.dalvafen.modulelist.pojo.list.ListItemInfo;
import com.dalvafen.modulelist.pojo.list.NativeAdInfo;
import com.dalvafen.modulelist.pojo.wrapper.DeviceWrapper;
import com.bravora.commonutils.dialog.AlertToast;
import com.bravora.commonutils.dialog.CommonCheckDialog;
import com.bravora.commonutils.dialog.CommonTipDialog;
import com.bravora.commonutils.dialog.LoadingDialogV2;
import com.bravora.commonutils.dialog.X35LoadingDialog;
import com.bravora.modulemain.adapter.X35DeviceListAdapter;
import com.bravora.modulemain.base.BaseRefreshMVPFragment;
import com.bravora.modulemain.databinding.MainFragmentX35DeviceListBinding;
import com.bravora.modulemain.dialog.AbortVideoAdCloudDialog;
import com.bravora.modulemain.dialog.ActivePanelDialog;
import com.bravora.modulemain.dialog.CloudIntroduceDialog;
import com.bravora.modulemain.dialog.DeviceBelongDialog;
import com.bravora.modulemain.dialog.DeviceBindSuccessDialog;
import com.bravora.modulemain.dialog.FWUpgradePromptDialog;
import com.bravora.modulemain.dialog.FreeCloudStorageDialog;
import com.bravora.modulemain.dialog.PIRHintDialog;
import com.bravora.modulemain.dialog.ReceiveAdCloudSuccessDialog;
import com.bravora.modulemain.dialog.RechargeCenterDialog;
import com.bravora.modulemain.dialog.ShareDeviceDialog;
import com.bravora.modulemain.dialog.ShareModifyPwdDialog;
import com.bravora.modulemain.dialog.X35DeviceEditDialog;
import com.bravora.modulemain.dialog.X35IOTOnTrialInfoDialog;
import com.bravora.modulemain.dialog.X35ListMoreDialog;
import com.bravora.modulemain.mvpdisplay.contact.X35DeviceListContact;
import com.bravora.modulemain.mvpdisplay.presenter.X35DeviceListPresenter;
import com.bravora.modulemain.mvpdisplay.viewModel.MainActivityViewModel;
import java.util.Map;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.lifecycle.ViewModelProvider;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import com.bumptech.glide.Glide;
import com.bradelor.moduleperson.activity.help.HelpAndFeedBackActivity;
import com.dalvafen.bussiness.ad.ADService;
import com.dalvafen.bussiness.ad.ADTYPE;
import com.dalvafen.modulelist.pojo.list.ADInfo;
import com.bravora.commonutils.log.JALog;
import com.bravora.commonutils.odm.JAODMManager;
import com.bravora.commonutils.odm.ReferConstant;
import com.bravora.commonutils.router.RouterUtil;
import com.bravora.modulemain.activity.setting.SingleSettingActivityV2;
import com.bravora.modulemain.dialog.X35DevOfflineHelpDialog;
import com.bravora.modulemain.dialog.X35LteCardExceptionDialog;
import com.bravora.modulemain.dialog.X35LteCardWaringDialog;
import com.bravora.modulemain.feature.binocular.mvvm.view.X35DevSettingBinocularActivity;
import com.bravora.modulemain.listenner.OnItemChangedListener;
import com.bravora.modulemain.mvpdisplay.activity.OfficialAccountRechargeActivity;
import com.bravora.modulemain.x350.view.X35DevSetting4gCardManagerActivity;
import com.bravora.modulemain.x350.view.X35DevSettingGatewayActivity;
import com.bravora.modulemain.x350.view.X35DevSettingSingleActivity;
import com.bravora.modulesrc.SrcStringManager;
import java.util.HashMap;
import android.graphics.Rect;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;
import com.dalvafen.http.log.collector.GlobalPVStsLog;
import com.dalvafen.modulelogin.ad.ADManager;
import com.bravora.commonutils.cache.GlobalCache;
import com.bravora.commonutils.cache.HabitCache;
import com.bravora.commonutils.mvvmbase.LiveDataBus;
import com.bravora.commonutils.utils.DisplayUtil;
import com.bravora.commonutils.utils.ScreenUtils;
import com.bravora.modulemain.decoration.X35ListItemDecoration;
import java.util.ArrayList;
import java.util.List;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.widget.Toast;
import com.bravora.commonutils.utils.NetworkUtil;
import com.bravora.commonutils.weight.JAToast;
import com.bravora.commonutils.weight.JAToast2;
import com.bravora.modulemain.R;
import android.view.Gravity;
import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.dalvafen.http.pojo.cloud.ActivityDetailInfo;
import com.dalvafen.http.pojo.cloud.ActivityParticipateInfo;
import com.dalvafen.http.pojo.cloud.GoodsInfo;
import com.dalvafen.modulelist.absInterface.LTEAPI;
import com.dalvafen.modulelogin.util.WeChatMiniProgramUtil;
import com.bravora.commonutils.dialog.CloudStoragePackageDialog;
import com.bravora.commonutils.utils.IntentUtils;
import com.bravora.modulemain.activity.BaseCommonH5Activity;
import com.bravora.modulemain.dialog.LoginAlertDialog;
import android.app.Activity;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.TypedValue;
import android.widget.LinearLayout;
import androidx.annotation.DrawableRes;
import androidx.annotation.StringRes;
import com.bravora.commonutils.utils.CheckPassword;
import com.bravora.modulemain.dialog.DeviceQrCodeDialog;
import com.bravora.modulemain.helper.UserContractHelper;
import java.util.Objects;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import com.dalvafen.http.pojo.device.CameraInfo;
import com.bravora.commonutils.dialog.AlertDialog;
import com.bravora.commonutils.utils.DateUtil;
import com.bravora.modulemain.activity.CloseAppleContractHelpActivity;
import android.text.InputType;
import android.view.inputmethod.InputMethodManager;
import com.google.gson.reflect.TypeToken;
import com.dalvafen.bussiness.ad.SimpleAdListener;
import com.bravora.commonutils.utils.JAGson;
import com.bravora.modulemain.dialog.FactoryPromotionCloudDialog;
import com.dalvafen.bussiness.device.base.MonitorDevice;
import com.dalvafen.bussiness.device.option.OptionSessionCallback;
import com.dalvafen.bussiness.device.option.SetOptionSession;
import com.dalvafen.http.pojo.user.LoginUserInfo;
import com.bravora.commonutils.utils.LanguageUtil;
import com.bravora.modulemain.dialog.CloudExpirePromptDialog;
import android.graphics.drawable.ColorDrawable;
import android.widget.ImageView;
import com.dalvafen.http.log.ans.ADVideoClaimResultLogger;
import com.dalvafen.http.log.ans.Free4GTrafficCardLogger;
import com.dalvafen.http.log.collector.ADLogCollector;
import com.dalvafen.http.log.collector.ADLogger;
import com.dalvafen.http.pojo.device.SimCardInfo;
import com.dalvafen.http.pojo.device.ThirdDeviceInfo;
import com.bravora.commonutils.cache.UserCache;
import com.bravora.modulemain.dialog.LteExpirePromptDialog;

/**
 * The binding type gives mBinding the three views this class reaches through it: listRv for the
 * device rows, adContainerFl for the bottom floating ad and emptyDataTv for the empty-search
 * message.
 */
public class X35DeviceListFragment extends BaseRefreshMVPFragment<MainFragmentX35DeviceListBinding> implements X35DeviceListContact.IView {
    private static final String TAG = "X35DeviceListFragment";

    public static final float COMMUNITY_CONTENT_HEIGHT_PERCENT_IN_SCREEN = 0.4F;
    /**
     * Same fraction as the 0.60f factor the scroll listener applies literally when it resizes a
     * view-type 20 row that has a community title.
     */
    public static final float COMMUNITY_FOOT_HEIGHT_PERCENT_IN_SCREEN = 0.6F;
    /**
     * These two values match the literals compared with getInterAdStrategy(): with 1 the
     * interstitial can show on resume and preload on pause, with 2 it shows on the
     * ad_interstitial_show signal and preloads after a play click.
     */
    private static final int INTER_AD_STRATEGY_HOLIDAYS = 1;
    private static final int INTER_AD_STRATEGY_USER_BEHAVIOR = 2;
    public static final float SCROLL_THRESHOLD_VALUE_PERCENT = 0.65F;

    /**
     * Static, so the value is shared by every instance in the process and outlives this fragment.
     * A click on view type 22 sets it to true, and from then on handleLoadSelfAdResult no longer
     * adds the bottom self banner.
     */
    private static boolean mClose = false;
    /**
     * Last opacity sent through mRefreshCallback.scrollChange, always between 0 and 1.
     * handleChangeAlpha compares against it so an unchanged value is not sent again; getAlpha()
     * returns it to the host.
     */
    private float mAlpha;
    /**
     * True between onResume and onPause and restored from saved state under the key ENABLE.
     * handleChangeAlpha and show4GDeviceQrCode do nothing while it is false.
     */
    private boolean mFocus;

    /**
     * Captured once at the start of each drag gesture from checkCommunityIsVisibleToUser().
     */
    private boolean mCommunityCanFullScreen;

    /**
     * Returns true only when the adapter's last position already has a laid-out view and the last
     * visible position has view type 20. An empty adapter or a last row that is not laid out gives
     * false. For six items, position 5 must be bound and findLastVisibleItemPosition() must point
     * at a type-20 row.
     */
    private boolean checkCommunityIsVisibleToUser() {//是否满足可以全屏了，不等于是已经全屏了
        if(mBinding.listRv != null && mListAdapter != null){
            if(mListAdapter.getItemCount() < 1){
                return false;
            }
            // The cast relies on the LinearLayoutManager that initView installs; the only caller
            // here is the drag handler of the scroll listener, which runs after that setup.
            LinearLayoutManager linear = (LinearLayoutManager) mBinding.listRv.getLayoutManager();
            // findViewByPosition returns null for positions that are not laid out, which is the
            // case whenever the end of the list is still off screen, so this rules out a partly
            // scrolled list.
            View lastView = linear.findViewByPosition(mListAdapter.getItemCount()-1);
            if(lastView == null){
                return false;
            }
            // The adapter's last position is known to be laid out at this point; the view type of
            // the last visible position decides the answer.
            int lastVisibleItemPosition = linear.findLastVisibleItemPosition();
            if(mListAdapter.getItemViewType(lastVisibleItemPosition) == 20){
                return true;
            }
        }
        return false;
    }

    /**
     * Registers a second scroll listener alongside the one in initEvent. It keeps a view-type 20
     * row at a fixed height whenever that row is the last visible one, and shows or hides the foot
     * item's load-more view.
     */
    private void initRecycleViewListenerOnCommunityRenderComplete() {
        mBinding.listRv.addOnScrollListener(new RecyclerView.OnScrollListener() {

            // Starts true and is reset at IDLE, so the visibility check runs once per gesture, at
            // its first DRAGGING state, not on every state change.
            private boolean mIsBeginStartScroll = true;

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                JALog.i("X35DeviceListFragment", "SCROLL_STATE" + newState);
                if (getContext() == null)
                    return;
                switch (newState){
                    case RecyclerView.SCROLL_STATE_DRAGGING:
                        // Later DRAGGING events within the same gesture leave
                        // mCommunityCanFullScreen as it was.
                        if(mIsBeginStartScroll){
                            mCommunityCanFullScreen = checkCommunityIsVisibleToUser();
                        }
                        mIsBeginStartScroll = false;
                        break;
                    case RecyclerView.SCROLL_STATE_IDLE:
                        checkCommunityCanFullScreen();
                        // When the list comes to rest the foot item's load-more view is hidden;
                        // onScrolled makes it visible again while a type-20 row is at the bottom.
                        // The visibility check avoids a redundant setVisibility call.
                        if(mFootItem != null && mFootItem.getBottomLoadMoreView() != null && mFootItem.getBottomLoadMoreView().getVisibility() != View.INVISIBLE){
                            mFootItem.getBottomLoadMoreView().setVisibility(View.INVISIBLE);
                        }
                        // Re-arms the snapshot for the next gesture.
                        mIsBeginStartScroll = true;
                        break;

                }

            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Only a LinearLayoutManager offers the position queries used below.
                if(mBinding.listRv.getLayoutManager() instanceof LinearLayoutManager){
                    LinearLayoutManager linear = (LinearLayoutManager) mBinding.listRv.getLayoutManager();
                    int lastVisibleItem = linear.findLastVisibleItemPosition();
                    // The view type of the last visible row decides whether anything below runs.
                    int bottomItemType = mListAdapter.getItemViewType(linear.findLastVisibleItemPosition());
                    if(bottomItemType == 20){
                        Context context = getContext();
                        // A context is needed for the screen size; a fragment that has lost its
                        // context stops here.
                        if(context == null){
                            return;
                        }
                        View lastView = linear.findViewByPosition(lastVisibleItem);
                        int screenWidth = ScreenUtils.getScreenWidth(getContext());
                        int screenHeight = ScreenUtils.getScreenHeight(getContext());
                        // The row's target height is the screen width, or 60% of the screen height
                        // when showCommunityTitle holds a non-empty title. On a 1080 x 2340 screen
                        // that is 1080 px without a title and (int)(2340 * 0.6) = 1404 px with
                        // one.
                        int controlHeight = (int) (screenHeight * 0.60f);
                        String title = mActivityViewModel.showCommunityTitle.getValue();
                        if (!TextUtils.isEmpty(title)) {
                            screenWidth = controlHeight;
                        }
                        // Only a height mismatch triggers requestLayout, so the many onScrolled
                        // calls of one fling do not relayout the row each time.
                        if (lastView.getHeight() != screenWidth) {//初始不是全屏所以设置全屏
                            JALog.i("X35DeviceListFragment", "set Full screen");
                            lastView.getLayoutParams().height = screenWidth;
                            lastView.requestLayout();
                        }
                        // The load-more view is shown while the type-20 row is at the bottom; the
                        // IDLE branch above hides it again when scrolling stops.
                        if (mFootItem != null && mFootItem.getBottomLoadMoreView() != null && mFootItem.getBottomLoadMoreView().getVisibility() != View.VISIBLE) {
                            mFootItem.getBottomLoadMoreView().setVisibility(View.VISIBLE);
                        }

                    }


                }
            }
        });
    }

    /**
     * Wires the scroll, layout and LiveDataBus listeners and sends the first list request. It runs
     * last in init(), because it reads mListAdapter and mBinding.listRv created by initView and
     * mHandler created by initData.
     */
    private void initEvent() {
        mBinding.listRv.addOnScrollListener(new RecyclerView.OnScrollListener() {

            // Holds the previous scroll state so that reaching IDLE can tell a fling that settled
            // from a drag released without a fling.
            int mLastScrollState = 0;

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // mHandler is null after onDestroyView, so scroll events that arrive after the
                // view is gone stop here.
                if (getContext() == null
                        || getActivity() == null
                        || isDetached()
                        || mHandler == null)
                    return;
                switch (newState) {
                    // Image loading is paused while a fling settles. onItemAttach in
                    // mDeviceItemListener checks Glide.isPaused() and skips every row bound during
                    // this time.
                    case RecyclerView.SCROLL_STATE_SETTLING://手指松开
                        Glide.with(getContext()).pauseRequests();
                        mLastScrollState = newState;
                        break;
                    case RecyclerView.SCROLL_STATE_IDLE://停下来
                        // Requests paused during the settle resume as soon as the list stops,
                        // before the delayed attach pass runs.
                        Glide.with(getContext()).resumeRequests();
                        //如果最后一个状态为SETTLING，则延时检查
                        if (mLastScrollState == RecyclerView.SCROLL_STATE_SETTLING) {
                            // Rows skipped while Glide was paused are handled by mAttachRunnable
                            // 800 ms after the fling stops. Removing a pending copy first means a
                            // second quick fling restarts the delay instead of queuing two passes.
                            mHandler.removeCallbacks(mAttachRunnable);
                            mHandler.postDelayed(mAttachRunnable, 800);
                        }
                        // IDLE is stored too, so a later drag that ends without settling does not
                        // schedule another attach pass.
                        mLastScrollState = newState;
                        break;
                    default:
                        break;
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Every scroll step recomputes the header fade.
                handleChangeAlpha();
            }
        });

        // The listener is kept in a field so onDestroyView can remove the same instance. It is
        // created once and reused if init runs again while the field is still set.
        if (mLayoutListener == null) {
            mLayoutListener = () -> {
                // The fade is recomputed on each global layout once the list has a real height,
                // which covers data updates that move rows without any scrolling.
                if (mBinding.listRv != null && mBinding.listRv.getHeight() > 0) {
                    handleChangeAlpha();
                }
            };
        }
        mBinding.listRv.getViewTreeObserver().addOnGlobalLayoutListener(mLayoutListener);

        // Clicks, attach events and search text changes from the adapter all reach
        // mDeviceItemListener.
        if (mListAdapter != null)
            mListAdapter.setOnItemChangedListener(mDeviceItemListener);
        //数据源的信息的更改监听
        mPresenter.requestListData(11);
        // Each alert_message event only asks the presenter to recount unread alerts; the Integer
        // payload is not read. Observers use the view lifecycle owner, so they stop when the view
        // is destroyed.
        LiveDataBus.getInstance().with("alert_message", Integer.class).observe(getViewLifecycleOwner(), new Observer<Integer>() {
            @Override
            public void onChanged(Integer integer) {
                mPresenter.updateDeviceListUnreadCount();
            }
        });

        // The find_show_switch value decides the foot item: true calls initFootItem(), false
        // removes the foot item from the adapter.
        LiveDataBus.getInstance().with("find_show_switch", Boolean.class).observe(getViewLifecycleOwner(), new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean show) {
                if (show) {
                    initFootItem();
                } else {
                    mListAdapter.removeFootItem();
                }
            }
        });

        // The bus value is wrapped in an Intent extra so the same tryToShowInterAd(Intent) path
        // used by onNewIntent decides whether the interstitial shows.
        LiveDataBus.getInstance().with("ad_interstitial_show", Boolean.class).observe(getViewLifecycleOwner(), adShow -> {
            Intent intent = new Intent();
            intent.putExtra("ad_interstitial_show", adShow);
            tryToShowInterAd(intent);
        });

    }

    /**
     * Fades the host's header: when the first visible row has view type 16, alpha = -top * 2.205 /
     * height, clamped to 1, where top is that row's y position in the window. A 400 px row whose
     * top is at -100 gives 0.55; a top at -182 or higher gives 1; a top at 0 or below the window's
     * top edge gives 0. Any other first row forces 1.
     */
    private void handleChangeAlpha() {
        if (mBinding.listRv != null) {
            // mFocus gates the fade, so a paused fragment does not push alpha changes to its host.
            if (mBinding.listRv.getLayoutManager() != null && mFocus) {
                LinearLayoutManager layoutManager = (LinearLayoutManager) mBinding.listRv.getLayoutManager();
                int firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition();
                // findFirstVisibleItemPosition returns -1 (RecyclerView.NO_POSITION) when no row
                // is laid out.
                if (firstVisibleItemPosition > -1) {
                    ListItemInfo item = mListAdapter.getItem(firstVisibleItemPosition);
                    float alpha;
                    // A null item or any view type other than 16 goes to the else branch and sets
                    // full opacity.
                    if (item != null && item.getViewType() == 16) {
                        View firstVisibleView = layoutManager.findViewByPosition(firstVisibleItemPosition);
                        if (firstVisibleView != null && firstVisibleView.getHeight() > 0) {
                            int[] location = new int[2];
                            firstVisibleView.getLocationInWindow(location);
                            // location[1] is negative only once the row's top has scrolled above
                            // the window's top edge; full opacity is reached when about 45% of the
                            // row (1 / 2.205) has gone.
                            if (location[1] < 0) {
                                alpha = -location[1] * 2.205f / firstVisibleView.getHeight();
                                if (alpha > 1) {
                                    alpha = 1;
                                }
                            } else {
                                alpha = 0;
                            }
                            // Only changes are forwarded, so the host does not receive the same
                            // alpha on every frame.
                            if (alpha != mAlpha) {
                                mAlpha = alpha;
                                if (mRefreshCallback != null) {
                                    mRefreshCallback.scrollChange(alpha);
                                }
                            }
                        }
                    } else {
                        // Rows other than type 16 at the top always mean alpha 1, sent once on the
                        // change.
                        if (1 != mAlpha) {
                            mAlpha = 1;
                            if (mRefreshCallback != null) {
                                mRefreshCallback.scrollChange(1);
                            }
                        }
                    }
                }
            }
        }
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // The presenter handles the intent first; the same intent may then carry
        // ad_interstitial_show for the strategy-2 interstitial.
        mPresenter.onNewIntent(intent);
        tryToShowInterAd(intent);
    }

 /**
     * 尝试加载插屏广告
     */
    private void tryToLoadInterAd(boolean isGotoPrePlay) {
        // Preloads an interstitial. Strategy 1 always qualifies; strategy 2 qualifies only when
        // isGotoPrePlay is true, which the play click passes. The load also needs
        // closedEffectiveInterval ms since the last close and mInterstitialClosed set. Example:
        // strategy 2 from onPause (false) loads nothing; strategy 2 from a play click, last close
        // 5 s ago, loads.
        FragmentActivity activity = getActivity();
        if (activity == null) {
            return;
        }

        int interAdStrategy = GlobalCache.getADSetting().getInterAdStrategy();

        boolean refreshInterstitial = (interAdStrategy == 1);
        // The branch reduces to refreshInterstitial = strategy == 1 || (isGotoPrePlay && strategy
        // == 2); any other strategy value never loads.
        if (!refreshInterstitial && (!isGotoPrePlay || interAdStrategy != 2)) {
            refreshInterstitial = false;
        } else {
            refreshInterstitial = true;
        }
        // With closedEffectiveInterval at 100 ms, a close at time t blocks loading until t + 100;
        // mInterstitialClosedTime starts at 0, so before any close the time check always passes.
        boolean canShow = System.currentTimeMillis() - mInterstitialClosedTime >= closedEffectiveInterval
                && refreshInterstitial;
        boolean isNeedRefresh = false;
        // An interstitial that has shown and not yet reported its dismissal keeps
        // mInterstitialClosed false, so it is not replaced while still on screen.
        if (mInterstitialClosed && canShow) {
            isNeedRefresh = true;
        }
        if (isNeedRefresh)
            loadInterstitialAd(activity);
    }

    private void tryToShowInterAd() {
        // Resume-time show: strategy 1 only, at least closedEffectiveInterval ms after the last
        // close, and either no interstitial has shown since the last load or the one shown has
        // closed.
        boolean interAdStrategy = GlobalCache.getADSetting().getInterAdStrategy()==1;
        boolean canShow = System.currentTimeMillis() - mInterstitialClosedTime >= closedEffectiveInterval
                && interAdStrategy&&(!mInterstitialShow||mInterstitialClosed);
        // isFirstIn stays true until the first onPause, so the very first resume never shows an
        // interstitial.
        if (canShow && !isFirstIn) {
            showInterstitialAd();
        }

    }

    /**
     * 满足条件时显示插屏广告
     */
    private void tryToShowInterAd(Intent intent) {
        // Used by onNewIntent and the ad_interstitial_show bus event. A null intent is ignored;
        // otherwise the interstitial shows only under strategy 2, when the extra is true and after
        // the first pause, with no close-interval check.
        if (intent == null)
            return;
        // A missing extra reads as false, so intents without it never trigger a show.
        boolean isAdShow = intent.getBooleanExtra("ad_interstitial_show", false);
        boolean isShownOnBackground = GlobalCache.getADSetting().getInterAdStrategy() == 2;
        if (isAdShow && isShownOnBackground && !isFirstIn) {
            showInterstitialAd();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Focus is restored before handleChangeAlpha below, which does nothing without it.
        mFocus = true;
        mPresenter.setFocus(true);
        // An intercept flag still pending from an outside screen (share dialog, browser, ad) is
        // reset to false at PRIORITY_LOW once the list is back in front.
        if (mDetectInterceptor != null && mDetectInterceptor.shouldIntercept()) {
            mDetectInterceptor.setInterceptFlag(false, ProcessDetectHelper.DetectInterceptor.PRIORITY_LOW);
        }
        // The page view is logged as true here and as false in onPause, marking both ends of each
        // visible period.
        GlobalPVStsLog.getInstance().save("PDevList", true);
        handleChangeAlpha();

        // isGroupSkip starts true and onPause resets it to false, so the first resume skips native
        // ad loading and later ones reload; isGroupSkip(true) makes the next resume skip again.
        if (!isGroupSkip) {
            mListAdapter.enableLoadNativeAd();
            mListAdapter.performLoadNativeAd(mBinding.listRv, false);
        }

        // A hot start suppresses the resume interstitial once; the flag is then cleared so the
        // next resume is judged normally.
        if (!ADManager.getInstance().isHotStart()) {
            tryToShowInterAd();
        }
        ADManager.getInstance().setHotStart(false);

    }

    @Override
    public void onPause() {
        super.onPause();
        // From here on handleChangeAlpha and show4GDeviceQrCode are inert until the next resume.
        mFocus = false;
        mPresenter.setFocus(false);
        GlobalPVStsLog.getInstance().save("PDevList", false);

        // The reward ad, if one exists, is paused with the fragment.
        if (mRewardAD != null) {
            mRewardAD.onPause();
        }
        // Cleared so the next resume loads native ads unless the host calls isGroupSkip(true)
        // before it.
        isGroupSkip = false;

        // mInterstitialClosed stays false only while an interstitial has shown and not reported
        // its dismissal; in every other case it becomes true, which tryToLoadInterAd needs. Never
        // loaded gives true; shown then dismissed gives true; shown and still open gives false.
        if (mInterstitialShow && !mInterstitialClosed) {
            mInterstitialClosed = false;
        } else {
            mInterstitialClosed = true;
        }
        // From the first pause on, both tryToShowInterAd variants may show an interstitial.
        isFirstIn = false;
        // A preload is tried only when more than closedEffectiveInterval ms have passed since the
        // last show; with isGotoPrePlay false only strategy 1 can load here.
        if (System.currentTimeMillis() - mInterstitialShowTime > closedEffectiveInterval) {
            tryToLoadInterAd(false);
        }
    }
    /**
     * Read once in initData from the ODM settings. It selects the digit-password variant of the
     * set-password dialog and turns on the empty-password gate in handleDevicePasswordEmpty.
     */
    private boolean mASMTStyle;

    /**
     * Creates the shared state the rest of the class relies on: the handler that loading dialogs
     * and callbacks post to, the 4G tip maps, both interceptors, the loading dialog and the
     * activity-scoped view model.
     */
    private void initData() {
        // The no-argument Handler binds to the looper of the thread running initData; all later
        // posts run on that thread in order.
        mHandler = new Handler();

        // Keyed by device serial ID; showFourGDialog keeps one dialog per device in each map.
        mFourGTips = new HashMap<>();
        mOtherFourGTips = new HashMap<>();

        // Interceptor used for most outside launches and ads; mInterceptor below is obtained the
        // same way and is used for the mail launches.
        mDetectInterceptor = ProcessDetectHelper.getInterceptor();
        mLoadingDialog = new X35LoadingDialog(getActivity());
        // The reward ad is obtained once and reused; showActivePanel obtains it again only if this
        // returned null.
        if (mRewardAD == null) {
            mRewardAD = ADService.obtain(getContext(), ADTYPE.CLOUD_REWARD);
        }

        mInterceptor = ProcessDetectHelper.getInterceptor();

        // Read once; later changes to the ODM setting do not reach this fragment until it is
        // recreated.
        odmYiShunXiangStyle = JAODMManager.mJAODMManager.getJaMe().getYiShunXiangStyle().isEnableShow();

        // Scoped to the activity, so the host and other fragments of the same activity share this
        // view model.
        mActivityViewModel = new ViewModelProvider(getActivity()).get(MainActivityViewModel.class);

        // Listens on the local broadcast manager for ACTIVE_PANEL_ENTRY_CLICK, which this fragment
        // itself sends from the free cloud storage dialog; onDestroyView unregisters it.
        mActivePanelReceiver = new ActivePanelBroadcastReceiver();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("ACTIVE_PANEL_ENTRY_CLICK");
        LocalBroadcastManager.getInstance(getContext()).registerReceiver(mActivePanelReceiver, intentFilter);

        // Read once, like the style flag above.
        mASMTStyle = JAODMManager.mJAODMManager.getJaMe().isASMTStyle();

    }
    /**
     * When true, a bottom self banner can be added in more list sizes, and handleRefreshListData
     * asks for it on lists of three or more devices.
     */
    private boolean odmYiShunXiangStyle;

    /**
     * Places a self-hosted ad by its component key and the device count. Three or more devices
     * remove view-type 10 rows first and may re-add only a bottom ad. Fewer devices put a top ad
     * at position 0, add a bottom ad for one device or in the odmYiShunXiangStyle case, and open a
     * pop-up for jmPop. A null ad adds an empty native-banner placeholder at position 0 when
     * configured.
     */
    @Override
    public void handleLoadSelfAdResult(ADInfo adInfo, String componentDataKey,int devListCount) {
        if (adInfo != null) {
            // The threshold of 3 matches the one in handleRefreshListData, where three or more
            // devices also drop the type-10 rows.
            if (devListCount >= 3) {
                this.mListAdapter.removeItemWithViewType(10, false, true);
                // A bottom banner at this size needs the style flag, the bottom key, no earlier
                // close (mClose) and the presenter's approval for this count.
                if (odmYiShunXiangStyle && "bottom".equals(componentDataKey) && !mClose) {
                    if (this.mPresenter.canShowBottomSelfBannerAd(devListCount)) {
                        this.mListAdapter.addItem(adInfo);
                    }
                }
            } else {
                // A top ad is inserted at the head of the list and marked as a native banner when
                // the presenter is configured for native banners.
                if ("top".equals(componentDataKey)) {
                    this.mListAdapter.addItem(adInfo, 0);
                    if (this.mPresenter.isConfigLoadNativeBannerAd()) {
                        adInfo.setNativeBanner(true);
                    }
                } else if ("bottom".equals(componentDataKey)) {
                    // Bottom ads without the style flag are added only for exactly one device.
                    if (devListCount == 1 || odmYiShunXiangStyle) {
                        if (!mClose) {
                            if (this.mPresenter.canShowBottomSelfBannerAd(devListCount)) {
                                this.mListAdapter.addItem(adInfo);
                            }
                        }
                    } else {
                        // With two devices no bottom ad is added; if more than one type-10 row
                        // exists, removeItemWithViewType(10, true, false) is called to thin them.
                        if (this.mListAdapter.getItemCountWithViewType(10) > 1) {
                            this.mListAdapter.removeItemWithViewType(10, true, false);
                        }
                    }
                } else if ("jmPop".equals(componentDataKey)){
                    //小广告
                    if (adInfo.getData() != null && adInfo.getData().size() >0) {
                        // Only the first entry's image URL is used; an ad with no data shows
                        // nothing.
                        showAdDialog(adInfo.getData().get(0).getADImageUrl());
                    }
                }
            }
        } else {
            //设置原生平台模板广告，广告数据为空
            if (mPresenter.isConfigLoadNativeBannerAd()) {
                // An empty ADInfo marked as a native banner stands in at position 0 when the
                // presenter is configured for native banners but returned no self ad.
                ADInfo nativeAD = new ADInfo();
                nativeAD.setNativeBanner(true);
                this.mListAdapter.addItem(nativeAD, 0);
            }
        }
    }

    /**
     * Ends the pin-to-top request started from the more menu, which showed the loading text
     * SRC_devicesetting_Setting_up, with a failure toast.
     */
    @Override
    public void move2ListHearerFailed() {
        hideLoadingDialog();
        JAToast2.makeText(getContext(), getSourceString(SrcStringManager.SRC_Setup_failed)).show();
    }

    /**
     * Ignored while the fragment is not resumed, so a QR request that finishes in the background
     * shows nothing.
     */
    @Override
    public void show4GDeviceQrCode(Bundle imgRes) {
        if (!mFocus) {
            return;
        }
        // The presenter's Bundle becomes the dialog's arguments as given.
        DeviceQrCodeDialog qrCodeDialog = new DeviceQrCodeDialog();
        qrCodeDialog.setArguments(imgRes);
        qrCodeDialog.show(getChildFragmentManager(), "QR_CODE_FROM_LIST_ADD");
    }


    @Override
    public void showModifyPasswordDialog(DeviceWrapper devWrapper) {
        if (getActivity() == null) {
            return;
        }
        // Built once with the set-password texts. Here, as in most dialogs in this class, show()
        // is called before the dialog's views are configured.
        if (mModifyPwdDialog == null) {
            mModifyPwdDialog = new ShareModifyPwdDialog(getActivity());
            {
                mModifyPwdDialog.show();
                mModifyPwdDialog.setTitle(SrcStringManager.SRC_adddevice_set_device_password);
                mModifyPwdDialog.setContent(SrcStringManager.SRC_adddevice_Wireless_add_mode_wired_device_password);
                mModifyPwdDialog.setCommitBtn(SrcStringManager.SRC_confirm);
            }
        }
        // A reused dialog is shown again only if it is not already on screen.
        if (!mModifyPwdDialog.isShowing()) {
            mModifyPwdDialog.show();
        }
        // The listener is replaced on every call so it uses the current devWrapper. The dialog
        // closes first; an empty password or no network then only shows a toast, otherwise the
        // loading dialog shows and the presenter sets the password with the third argument false.
        mModifyPwdDialog.setSharePwdModifyClickListener((view, password) -> {
            mModifyPwdDialog.dismiss();
            if (TextUtils.isEmpty(password)) {
                showToast(SrcStringManager.SRC_adddevice_Wireless_add_mode_wired_device_password);
                return;
            }

            if (!NetworkUtil.isNetworkConnected(getActivity())) {
                showToast(SrcStringManager.SRC_addDevice_network_failure);
                return;
            }
            showLoadingDialog();
            // handleDevPwdModifyResult receives the outcome and hides the loading dialog.
            mPresenter.handleModifyDevPwd(devWrapper, password, false);
        });
    }

    /**
     * Cancels the previous image toast so rapid results do not queue, then shows a short toast
     * with an image and text.
     */
    private void showImageToast(@DrawableRes int imageRes, @StringRes int strRes) {
        if (mImageToast != null) {
            mImageToast.cancel();
        }
        // The new toast is kept in mImageToast so onDestroyView and the next call can cancel it.
        mImageToast = new AlertToast(getContext());
        mImageToast.setImageResource(imageRes);
        mImageToast.setImageText(strRes);
        mImageToast.setDuration(Toast.LENGTH_SHORT);
        mImageToast.show();
    }


    /**
     * Reuses one prompt dialog for several messages. A zero title or content id hides that view, a
     * zero cancel id hides the cancel button, and a zero confirm id falls back to SRC_confirm. The
     * listener is replaced on each call; showDevPortNotSupportSetting passes null.
     */
    private void showContentPromptDialog(@StringRes int titleRes, @StringRes int contentRes, @StringRes int confirmTextRes, @StringRes int cancelTextRes, CommonTipDialog.ClickListener clickListener) {
        if (getActivity() == null) {
            return;
        }
        // Colors and margins are set only once, when the dialog is first built, and stay for later
        // prompts.
        if (mPromptDialog == null) {
            mPromptDialog = new CommonTipDialog(getActivity());
            mPromptDialog.show();
            mPromptDialog.mConfirmBtn.setTextColor(getResources().getColor(R.color.src_c1));
            mPromptDialog.setContentMargins(-1, 15, -1, 15);
        }
        if (!mPromptDialog.isShowing()) {
            mPromptDialog.show();
        }

        // Every call sets all four parts, so nothing from the previous prompt is left over.
        if (confirmTextRes != 0) {
            mPromptDialog.mConfirmBtn.setText(confirmTextRes);
        } else {
            mPromptDialog.mConfirmBtn.setText(SrcStringManager.SRC_confirm);
        }

        if (titleRes != 0) {
            mPromptDialog.mTitleTv.setVisibility(View.VISIBLE);
            mPromptDialog.mTitleTv.setText(titleRes);
        } else {
            mPromptDialog.mTitleTv.setVisibility(View.GONE);
        }

        if (contentRes != 0) {
            mPromptDialog.mContentTv.setVisibility(View.VISIBLE);
            mPromptDialog.mContentTv.setText(contentRes);
        } else {
            mPromptDialog.mContentTv.setVisibility(View.GONE);
        }

        if (cancelTextRes != 0) {
            mPromptDialog.showCancelBtn();
            mPromptDialog.mCancelBtn.setText(cancelTextRes);
        } else {
            mPromptDialog.hideCancelBtn();
        }
        // Setting the listener last means a click can only reach the handler of the current
        // prompt.
        mPromptDialog.setClickListener(clickListener);
    }


    /**
     * Shows the share details for one device. The click listener, attached once at creation,
     * raises the detection intercept at PRIORITY_LOW; onResume lowers it again when the user comes
     * back.
     */
    private void showShareDialog(String eseeId, int permissionLevel, String devNickname, String shareCode, boolean isForever, long expireTimeStamp) {
        if (getActivity() == null) {
            return;
        }
        // The dialog is built once; later calls only push new data into it.
        if (mShareDialog == null) {
            mShareDialog = new ShareDeviceDialog(getActivity());
            mShareDialog.setClickListener(() -> {
                if (mDetectInterceptor != null) {
                    mDetectInterceptor.setInterceptFlag(true, ProcessDetectHelper.DetectInterceptor.PRIORITY_LOW);
                }
            });
        }
        // The share code and expiry go in before show(); ID, name and permission are set after it.
        mShareDialog.update(shareCode, isForever, expireTimeStamp);
        mShareDialog.show();
        mShareDialog.updateDeviceID(eseeId);
        mShareDialog.updateDeviceName(devNickname);
        mShareDialog.updatePermission(permissionLevel);
    }


    /**
     * Asks for a new device password. Everything, including the commit listener, is configured
     * when the dialog is first built; later calls only show it. The dialog cannot be cancelled by
     * back or outside touch, only through its cancel button.
     */
    private void showInputPwdDialog(final DeviceWrapper devWrapper) {
        if (getActivity() == null) {
            return;
        }
        if (mPwdDialog == null) {
            mPwdDialog = new DevicePwdDialog(getActivity());
            mPwdDialog.show();
            // Back and outside touches cannot close it, so the cancel button set below is the only
            // way out without saving.
            mPwdDialog.setCancelable(false);
            mPwdDialog.setCanceledOnTouchOutside(false);

            mPwdDialog.mTitleTv.setText(SrcStringManager.SRC_adddevice_set_device_password);
            mPwdDialog.mTitleTv.setTextColor(getResources().getColor(R.color.src_text_c1));
            mPwdDialog.mSubTitleTv.setTextColor(getResources().getColor(R.color.src_text_c1));
            mPwdDialog.mSubTitleTv.setText(SrcStringManager.SRC_devicelist_protect_privacy_device_password);
            mPwdDialog.mSubTitleTv.setVisibility(View.VISIBLE);
            mPwdDialog.mSubTitleTv.setTextSize(13);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams
                    (LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            // setMargins takes raw pixels, so these are 15 and 10 px, not dp; the same params
            // object is shared by the subtitle and the password field.
            layoutParams.setMargins(15, 10, 15, 10);

            mPwdDialog.mSubTitleTv.setLayoutParams(layoutParams);
            mPwdDialog.mPwdEt.setLayoutParams(layoutParams);

            mPwdDialog.mSubTitleTv.setGravity(Gravity.CENTER);
            mPwdDialog.mPwdEt.setTextSize(13);
            mPwdDialog.mPwdEt.setTextColor(getResources().getColor(R.color.src_text_c1));
            // The ASMT variant hints at a digit password and adds a show-password checkbox instead
            // of the rule description.
            if (mASMTStyle) {
                mPwdDialog.mPwdEt.setHint(SrcStringManager.SRC_devicesetting_enter_digit_password);
                mPwdDialog.mCheckBox.setVisibility(View.VISIBLE);
                mPwdDialog.mCheckBox.setOnCheckedChangeListener((buttonView, isChecked) -> {
                    if (isChecked) {
                        mPwdDialog.mPwdEt.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    } else {
                        mPwdDialog.mPwdEt.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    }
                    // Changing the transformation method moves the cursor, so it is put back at
                    // the end of the text.
                    mPwdDialog.mPwdEt.setSelection(mPwdDialog.mPwdEt.getText().toString().length());
                });
                mPwdDialog.mDescTv.setVisibility(View.GONE);
            } else {
                mPwdDialog.mPwdEt.setHint(SrcStringManager.SRC_enter_your_password);
                mPwdDialog.mDescTv.setTextColor(getResources().getColor(R.color.src_c11));
                mPwdDialog.mDescTv.setText(SrcStringManager.SRC_devicelist_Password_contain_letter_number_character);
                mPwdDialog.mDescTv.setVisibility(View.VISIBLE);
                mPwdDialog.mDescTv.setTextSize(13);
            }
            mPwdDialog.mCommitBtn.setTextColor(getResources().getColor(R.color.src_c1));
            mPwdDialog.setOnClickBtnListener((dialog, password) -> {
                // A password that fails CheckPassword.checkPasswordRule leaves the dialog open
                // with a format toast; a valid one goes to handleModifyDevPwd with the third
                // argument true.
                if (!CheckPassword.checkPasswordRule(password)) {
                    showToast(SrcStringManager.SRC_devicelist_Password_format_wrong);
                    return;
                }
                showLoadingDialogWithText(getSourceString(SrcStringManager.SRC_devicelist_Password_setting));
                mPresenter.handleModifyDevPwd(devWrapper, password, true);
            });
            // The cancel button only dismisses; no request is sent.
            mPwdDialog.mCancelBtn.setVisibility(View.VISIBLE);
            mPwdDialog.mCancelBtn.setTextColor(getResources().getColor(R.color.src_text_c17));
            mPwdDialog.mCancelBtn.setOnClickListener(view -> mPwdDialog.dismiss());
            mPwdDialog.mCommitBtn.setBackgroundResource(R.drawable.device_selector_button_right_round_bg);
        }
        if (!mPwdDialog.isShowing()) {
            mPwdDialog.show();
        }
    }


    /**
     * Builds and shows the per-device more menu. Items are matched by their visible label, so a
     * click reaches a branch only when the label used to add an item equals the string compared
     * here. Optional items depend on presenter support checks; delete is always present, and pin
     * to top only for devices with index above 0.
     */
    private void showMoreMenu(final DeviceWrapper devWrapper) {
        // A reused dialog is cleared first so items from the previous device do not remain.
        if (mListMoreDialog == null) {
            mListMoreDialog = new X35ListMoreDialog(getActivity());
        } else {
            mListMoreDialog.clearAdapter();
        }
        // The listener is replaced on every call so each branch acts on this devWrapper.
        mListMoreDialog.setOnItemClickListener((view, listMoreTO, pos) -> {
            String key = listMoreTO.getItemKey();
            // Delete: when a cloud contract is found for this UID, a notice with a help link is
            // shown before deletion; otherwise the delete flow starts directly.
            if (key.equals(getString(SrcStringManager.SRC_delete))) {
                if(UserContractHelper.findAppleCloudContractByEseeId(devWrapper.getUID()) != null) {//如果有苹果商店云套餐，弹框询问
                    showAppleCloudContractTipsDialog(devWrapper);
                } else {
                    handleDevDelete(devWrapper);
                }
            } else if (key.equals(getString(SrcStringManager.SRC_edit))) {
                // Edit: nothing opens when the presenter returns no Bundle or the fragment has no
                // activity.
                Bundle bundle = mPresenter.handleDevEdit(devWrapper);
                if (Objects.isNull(bundle) || Objects.isNull(getActivity())) {
                    return;
                }
                if (mEditDialog == null) {
                    mEditDialog = new X35DeviceEditDialog(getActivity());
                }
                mEditDialog.bindDevInfo(getActivity(), bundle);
                mEditDialog.show();
            } else if (key.equals(getString(SrcStringManager.SRC_devicelist_alarm_push))) {
                // For switch items isChecked() holds the new value chosen by the user.
                handleAlarmPush(devWrapper, listMoreTO.isChecked());
            } else if (key.equals(getString(SrcStringManager.SRC_setting))) {
                // Setting: a null Bundle means the presenter refused, and no screen opens.
                Bundle bundle = mPresenter.handleDevSetting(devWrapper);
                if (bundle == null) {
                    return;
                }

                // Screen order: panorama, then NVR, then binocular, then single channel; any other
                // device opens the gateway screen. handleSettingDev uses the same order.
                Class<? extends Activity> targetClass;
                if (devWrapper.isPanoramaDev()) {
                    targetClass = SingleSettingActivityV2.class;
                } else if (devWrapper.isNVR()) {
                        targetClass = X35DevSettingGatewayActivity.class;
                }else if (devWrapper.isBinocularDevice()){
                    targetClass = X35DevSettingBinocularActivity.class;
                } else if (devWrapper.getChannelCount() == 1) {
                    targetClass = X35DevSettingSingleActivity.class;
                } else {
                    targetClass = X35DevSettingGatewayActivity.class;
                }

                startActivity(new Intent(requireContext(), targetClass).putExtras(bundle));
            } else if (key.equals(getString(SrcStringManager.SRC_share_management))) {
                // Share management is resolved by the presenter, which later calls
                // handleShareMessage or handleShareDev.
                mPresenter.handleDevShareManager(devWrapper);
            } else if(key.equals(getSourceString(SrcStringManager.SRC_Top))) {
                // This exact loading text is checked by handleRefreshListData and
                // handleSearchListData, which scroll back to the top once the pinned device has
                // moved.
                showLoadingDialogWithText(getSourceString(SrcStringManager.SRC_devicesetting_Setting_up));
                mPresenter.move2ListHeader(devWrapper);
            } else if(key.equals(getSourceString(SrcStringManager.SRC_message_demoli_alarm))) {
                handleTamperAlarm(devWrapper,listMoreTO.isChecked());
            }
        });

        // The alarm push switch exists only when the presenter reports support.
        if (mPresenter.supportAlarmPush(devWrapper)) {
            final String eseeId = devWrapper.getUID();

            // isMapped() is a tri-state Boolean; null means the push mapping has not been read
            // yet.
            Boolean push = devWrapper.isMapped();

            // 网络请求刷新推送
            if (push == null) {
                // An unknown mapping shows the switch as on while the presenter reads the real
                // state; the callback updates the switch only if the menu still exists and the
                // mapping is now known.
                push = true;
                mPresenter.refreshDevPushStatus(devWrapper, null, (uniqueKey, cmdId, state) -> {
                    // eseeId was captured from this wrapper, so the check compares its UID now
                    // with the UID at request time.
                    if (mListMoreDialog == null || !devWrapper.getUID().equals(eseeId) || devWrapper.isMapped() == null) {
                        return;
                    }

                    mListMoreDialog.updateSwitchItem(getString(SrcStringManager.SRC_devicelist_alarm_push), devWrapper.isMapped());
                });
            }

            // The switch is added after the refresh is started, so a fast callback can only update
            // it once it exists.
            mListMoreDialog.addSwitchItem(getString(SrcStringManager.SRC_devicelist_alarm_push), 0, push);
        }

        if (mPresenter.supportShareManager(devWrapper)) {
            mListMoreDialog.addIconItem(getString(R.string.share_management), R.mipmap.more_icon_share);
        }

        if (mPresenter.supportSetting(devWrapper)) {
            mListMoreDialog.addIconItem(getString(SrcStringManager.SRC_setting), R.mipmap.more_icon_setup);
        }
        if (mPresenter.supportEdit(devWrapper)) {
            mListMoreDialog.addIconItem(getString(SrcStringManager.SRC_edit), R.mipmap.more_icon_edit_menu);
        }
        // Devices already at index 0 get no pin-to-top item.
        if (devWrapper.getIndex() > 0) {
            mListMoreDialog.addIconItem(getSourceString(SrcStringManager.SRC_Top), R.mipmap.more_icon_top);
        }
        mListMoreDialog.addIconItem(getString(SrcStringManager.SRC_delete), R.mipmap.more_icon_delete);
        // The tamper alarm switch starts from the presenter's enableTamperAlarm value.
        if(mPresenter.supportTamperAlarm(devWrapper)) {
            mListMoreDialog.addSwitchItem(getSourceString(SrcStringManager.SRC_message_demoli_alarm),0,mPresenter.enableTamperAlarm(devWrapper));
        }

        mListMoreDialog.show();
    }


    /**
     * Shows the cloud storage introduction. Its click listener is attached when the dialog is
     * created; it takes the presenter's buy-cloud Bundle for channel 0, tags it with the
     * device-list card refer tag and opens the cloud store.
     */
    private void showCloudIntroduceDialog(DeviceWrapper devWrapper) {
        if (mCloudIntroduceDialog == null) {
            mCloudIntroduceDialog = new CloudIntroduceDialog(getActivity());
            mCloudIntroduceDialog.setClickListener(view -> {

                Bundle bundle = mPresenter.handleDevBuyCloud(devWrapper,0);
                bundle.putString(ReferConstant.REFER_FROM, ReferConstant.CloudStoreV03.REFER_DEVICE_LIST_CARD_GO.referTag);
                RouterUtil.build("/ModuleMain/CloudStoreActivity03").with(bundle).navigation();
            });
        }
        mCloudIntroduceDialog.show();
    }


    /**
     * Sends the new push state. Turning push off first shows a warning unless the user chose not
     * to be reminded; the request is sent in both cases.
     */
    private void handleAlarmPush(DeviceWrapper devWrapper, final boolean newStatus) {
        if (!newStatus && !HabitCache.getNotRemindAlarm()) {
            showAlarmDisableDialog(devWrapper);
        }

        final String eseeId = devWrapper.getUID();
        // The callback updates the menu switch only if the menu still exists and the wrapper's UID
        // has not changed.
        mPresenter.refreshDevPushStatus(devWrapper, newStatus, (uniqueKey, cmdId, state) -> {
            if (mListMoreDialog == null || !devWrapper.getUID().equals(eseeId)) {
                return;
            }

            // Unknown status: fall back to the state before the switch
            Boolean isMapped = devWrapper.isMapped();
            // An unknown result puts the switch back to the value before the toggle: for newStatus
            // false the switch shows on again.
            if (isMapped == null) {
                isMapped = Boolean.valueOf(!newStatus);
            }

            mListMoreDialog.updateSwitchItem(getString(SrcStringManager.SRC_devicelist_alarm_push), isMapped);
        });
    }

    /**
     * Warns that push is being turned off for one device. The checkbox is reset to unchecked on
     * every show, and confirming while it is checked stores the not-remind setting that
     * handleAlarmPush reads.
     */
    private void showAlarmDisableDialog(DeviceWrapper devWrapper) {
        if (getActivity() == null) {
            return;
        }
        // Built once with a single confirm button; the title view is hidden.
        if (mAlarmDisableDialog == null) {
            mAlarmDisableDialog = new CommonCheckDialog(getActivity());
            {
                mAlarmDisableDialog.show();
                mAlarmDisableDialog.setCanceledOnTouchOutside(false);
                mAlarmDisableDialog.setChecked(false, R.mipmap.vr_icon_cloose, R.mipmap.vr_icon_not_choose);
                mAlarmDisableDialog.setCheckTextColor(R.color.src_c1, R.color.src_text_c2);
                mAlarmDisableDialog.mCheckTv.setText(getSourceString(SrcStringManager.SRC_do_not_tip_always));
                mAlarmDisableDialog.mTitleTv.setVisibility(View.GONE);
                mAlarmDisableDialog.mTitleTv.setText(SrcStringManager.SRC_hint);
                mAlarmDisableDialog.mTitleTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
                mAlarmDisableDialog.setCheckMargins(15, 15, 27, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT, 1);
                mAlarmDisableDialog.setContentMargins(12, 36, 12, 12);
                mAlarmDisableDialog.mConfirmBtn.setText(SrcStringManager.SRC_newbie_guide_text_1);
                mAlarmDisableDialog.hideCancelBtn();
            }
        }

        // The nickname is formatted into the warning each time, so a reused dialog always names
        // the current device.
        mAlarmDisableDialog.mContentTv.setText(String.format(getSourceString(SrcStringManager.SRC_devicelist_Turn_off_alarm_push_phone_notreceive), devWrapper.getNickname()));

        // 重置点击态
        mAlarmDisableDialog.setChecked(false);
        mAlarmDisableDialog.setClickListener(new CommonTipDialog.ClickListener() {
            @Override
            public void cancel(View clickView) {

            }

            @Override
            public void confirm(View clickView) {
                // Only a confirm with the box ticked stores the setting; confirming without it
                // changes nothing.
                if (mAlarmDisableDialog.getChecked()) {
                    HabitCache.setNotRemindAlarm(true);
                }
            }

            @Override
            public void dismiss(boolean cancel) {

            }
        });
        if (!mAlarmDisableDialog.isShowing()) {
            mAlarmDisableDialog.show();
        }
    }

    /**
     * Turning the tamper alarm off goes through a confirmation dialog; turning it on sends the
     * request at once.
     */
    private void handleTamperAlarm(DeviceWrapper devWrapper, final boolean newStatus) {
        if(!newStatus) {//关闭
            showTamperAlarmDisableDialog(devWrapper);
        } else {
            final String eseeId = devWrapper.getUID();
            mPresenter.refreshDevTamperAlarmStatus(devWrapper, newStatus, (uniqueKey, status, extra) -> {
                if (mListMoreDialog == null || !devWrapper.getUID().equals(eseeId)) {
                    return;
                }

                // The switch becomes (status == 1) == newStatus; for newStatus true that is just
                // status == 1, so status 1 shows on and any other status shows off.
                mListMoreDialog.updateSwitchItem(getSourceString(SrcStringManager.SRC_message_demoli_alarm), status == 1 == newStatus);
            });
        }
    }

    /**
     * Activity-scoped view model: its showCommunityTitle value changes the type-20 row height, and
     * onDeviceListLoadCompleteEvent is called after each list update.
     */
    private MainActivityViewModel mActivityViewModel;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The saved ENABLE flag is restored before the view exists, so the presenter knows the
        // focus state from the start; onSaveInstanceState writes the same key.
        if (null != savedInstanceState) {
            mFocus = savedInstanceState.getBoolean("ENABLE");
            mPresenter.setFocus(mFocus);
        }
        // 尝试获取开屏广告
        tryToShowSplashAd();
    }


    /**
     * Obtains a splash ad object from ADService for the current context; the returned object is
     * not kept here.
     */
    private void tryToShowSplashAd() {
        ADService.obtain(requireContext(), ADTYPE.SPLASH);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Stored under the key that onCreate reads back.
        outState.putBoolean("ENABLE", mFocus);
    }

    /**
     * Always inflates with attachToRoot false, since a fragment's view is attached by the fragment
     * manager.
     */
    @Override
    protected MainFragmentX35DeviceListBinding bindView(LayoutInflater inflater, ViewGroup container, boolean attachToRoot) {
        return MainFragmentX35DeviceListBinding.inflate(getLayoutInflater(), container, false);
    }

    /**
     * Registers the single presenter with the base class's presenter list.
     */
    @Override
    protected void addPresenters() {
        addToPresenters(mPresenter);
    }

    /**
     * The order matters: initData creates the handler, interceptors and view model, initView
     * creates the adapter, and initEvent then attaches listeners and requests data.
     */
    @Override
    protected void init() {
        super.init();
        initData();
        initView();
        initEvent();
    }

    /**
     * Created in initData; nulled in onDestroyView after its pending callbacks are removed, and
     * every poster checks it for null first.
     */
    private Handler mHandler;

    /**
     * Kept so a new image toast can cancel the one still on screen.
     */
    private AlertToast mImageToast;

    private PIRHintDialog mPairDialog;
    RechargeCenterDialog mRechargeDialog;
    private DeviceBindSuccessDialog mDeviceBindSuccessDialog;

    private ShareDeviceDialog mShareDialog;
    private CloudIntroduceDialog mCloudIntroduceDialog;
    private ShareModifyPwdDialog mModifyPwdDialog;

    /**
     * 忘记密码弹窗
     */
    private DevicePwdDialog mInputNewPwdDialog;

    /**
     * 显示输入新密码
     *
     * @param wrapper 设备信息
     */
    private void showInputNewDevPwd(DeviceWrapper wrapper) {
        if (getActivity() == null) {
            return;
        }

        // Shared devices cannot get a new password here; they are sent straight to the
        // forgot-password notice with the shared-device text.
        if (wrapper.isFromShare()) {
            initForgotPasswdDialog(wrapper);
            return;
        }

        // Built once; initInputNewPwdDialog runs only on creation and sets margins, masking and
        // the forgot-password link.
        if (mInputNewPwdDialog == null) {
            mInputNewPwdDialog = new DevicePwdDialog(getActivity());
            mInputNewPwdDialog.show();
            // The password field has no hint text in this dialog.
            mInputNewPwdDialog.mPwdEt.setHint("");
            mInputNewPwdDialog.setCanceledOnTouchOutside(true);
            // With setConfirmDismiss(false) confirm leaves the dialog open; it closes when
            // handleModifyPwdToServerResult reports success or through cancel.
            mInputNewPwdDialog.setConfirmDismiss(false);
            initInputNewPwdDialog(wrapper);
        }

        // The listeners are set on every call so they use the current wrapper; the forgot-password
        // link closes this dialog and shows the notice.
        mInputNewPwdDialog.mDescBottomTv.setOnClickListener(v -> {
            initForgotPasswdDialog(wrapper);
        });

        // The second lambda argument is the new password; it is sent to the server through
        // handleModifyPwdToServer.
        mInputNewPwdDialog.setOnClickBtnListener((oldPwd, newPwd) -> {
            // The keyboard is hidden before the loading dialog appears over the input.
            hideInputMethod();
            showLoadingDialog();
            mPresenter.handleModifyPwdToServer(wrapper, newPwd);
        });

        // A reused dialog is shown again only if it is not already on screen.
        if (!mInputNewPwdDialog.isShowing()) {
            mInputNewPwdDialog.show();
        }
    }

    /**
     * One-time layout for the new-password dialog. Margins go through dp2px, so 51 dp on each side
     * of the field and 30 dp above the title.
     */
    private void initInputNewPwdDialog(DeviceWrapper wrapper) {
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) mInputNewPwdDialog.mPwdEt.getLayoutParams();
        layoutParams.setMarginStart(ConvertUtils.dp2px(51));
        layoutParams.setMarginEnd(ConvertUtils.dp2px(51));
        mInputNewPwdDialog.mPwdEt.setLayoutParams(layoutParams);
        // TYPE_CLASS_TEXT combined with TYPE_TEXT_VARIATION_PASSWORD masks the typed characters.
        mInputNewPwdDialog.mPwdEt.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        mInputNewPwdDialog.mCancelBtn.setVisibility(View.VISIBLE);
        mInputNewPwdDialog.mDescBottomTv.setVisibility(View.VISIBLE);
        mInputNewPwdDialog.mDescBottomTv.setText(getSourceString(SrcStringManager.SRC_forgot_password));
        LinearLayout.LayoutParams titleTvParams = (LinearLayout.LayoutParams) mInputNewPwdDialog.mTitleTv.getLayoutParams();
        titleTvParams.topMargin = ConvertUtils.dp2px(30);
        mInputNewPwdDialog.mTitleTv.setLayoutParams(titleTvParams);
        mInputNewPwdDialog.mCancelBtn.setOnClickListener(v -> {
            mInputNewPwdDialog.dismiss();
        });
    }
    //固件版本升级提示框
    private FWUpgradePromptDialog mFWUpgradePromptDialog;

    /**
     * Shows the firmware-update success notice for a device name. It is built once; its dismiss
     * listener, set then, asks the presenter for the next firmware check with a null id, but only
     * while the fragment is resumed and visible.
     */
    private void showFWUpgradeOKDialog(String deviceName) {
        if (getActivity() == null) {
            return;
        }

        if (mFWUpgradePromptDialog == null) {
            mFWUpgradePromptDialog = new FWUpgradePromptDialog(getActivity());
            mFWUpgradePromptDialog.show();
            mFWUpgradePromptDialog.setOnDismissListener(dialogInterface -> {
                // While the list is in the background, closing the notice does not start the next
                // check.
                if (isResumed() && getUserVisibleHint()) {
                    mPresenter.checkFirmwareUpdate(null);
                }
            });
        }
        // The name is updated on every call, so a reused dialog names the current device.
        mFWUpgradePromptDialog.setDeviceName(deviceName);

        if (!mFWUpgradePromptDialog.isShowing()) {
            mFWUpgradePromptDialog.show();
        }
    }

    /**
     * 隐藏输入法
     */
    private void hideInputMethod() {
        // Hides the soft keyboard from the window's focused view; with no focused view, no window
        // token or no activity it does nothing.
        View focuDctView;
        if (getActivity() == null) {
            return;
        }
        if ((focuDctView = getActivity().getWindow().getCurrentFocus()) != null && focuDctView.getWindowToken() != null) {
            InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm != null) {
                // HIDE_NOT_ALWAYS leaves a keyboard that was shown with SHOW_FORCED.
                imm.hideSoftInputFromWindow(focuDctView.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
    }

    /**
     * Builds a fresh one-button notice from a password dialog by hiding its input field; a new
     * instance is created on every call.
     */
    private void showLimitOtherCardDialog() {
        DevicePwdDialog dialog = new DevicePwdDialog(getActivity());
        dialog.show();
        dialog.mCommitBtn.setText(SrcStringManager.SRC_newbie_guide_text_1);
        dialog.mPwdEt.setVisibility(View.GONE);
        dialog.mTitleTv.setText(SrcStringManager.SRC_devicelist_not_supported_prompt);
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) dialog.mTitleTv.getLayoutParams();
        layoutParams.topMargin = ConvertUtils.dp2px(33);
        layoutParams.bottomMargin = ConvertUtils.dp2px(22);
        dialog.mTitleTv.setLayoutParams(layoutParams);
        dialog.mTitleTv.setGravity(Gravity.CENTER);
        dialog.mTitleTv.setPaddingRelative(ConvertUtils.dp2px(31), 0, ConvertUtils.dp2px(31), 0);
        dialog.setCanceledOnTouchOutside(true);
        // Both lambda arguments are ignored; the commit button only closes the notice.
        dialog.setOnClickBtnListener((pwd, newPwd) -> dialog.dismiss());
        dialog.show();
    }

    /**
     * Retry prompt shown when a reward video closes before the reward; built once inside
     * onAdDismissed.
     */
    private AbortVideoAdCloudDialog mAbortVideoAdCloudDialog;

    /**
     * Shows the activity panel and wires its three actions: watching a reward video, opening cloud
     * benefits and buying. The open is logged with the entrance name given by the broadcast.
     */
    private void showActivePanel(String entrance) {

        // Also created by remindDevCanTryAdCloud, which sets the device on it; the listener is
        // replaced on every call.
        if (mActivePanelDialog == null) {
            mActivePanelDialog = new ActivePanelDialog(getActivity());
        }
        mActivePanelDialog.setListener(new ActivePanelDialog.OnClickListener() {
            @Override
            public void onLookRewardClick(DeviceWrapper targetDevice) {
                showLoadingDialog();

                // A reward ad missing since initData is obtained again here.
                if (mRewardAD == null) {
                    mRewardAD = ADService.obtain(getActivity(), ADTYPE.CLOUD_REWARD);
                }

                // The listener is replaced on each click, so its reward flag always starts fresh.
                if (mRewardAD != null) {
                    mRewardAD.setAdListener(new SimpleAdListener() {

                        // Set only by onAdReward and read in onAdDismissed to tell a completed
                        // view from an early close; reset after each event.
                        boolean reward = false;

                        @Override
                        public void onAdReady() {
                            reward = false;
                            // The ad is shown only while the activity is alive; loading was
                            // started by mRewardAD.load() below.
                            if (getActivity() == null || getActivity().isFinishing()) {
                                return;
                            }
                            mRewardAD.show();
                        }

                        @Override
                        public void onAdShow(boolean isHook, Object... adEntities) {
                            // The show time is stored so remindDevCanTryAdCloud waits a full week
                            // before the free cloud dialog appears again.
                            HabitCache.setActivePanelOpenTime(System.currentTimeMillis());
                            hideLoadingDialog();
                            reward = false;
                            // The -1 priority is the same value used for the other outside
                            // launches in this class.
                            if (mDetectInterceptor != null) {
                                mDetectInterceptor.setInterceptFlag(true, -1);
                            }
                        }

                        @Override
                        public void onAdFailed(boolean isHook, String errorMsg) {
                            // A failed ad load ends the loading state and shows a fixed failure
                            // toast.
                            hideLoadingDialog();
                            reward = false;
                            JAToast2.makeText(getContext(), "网络异常，领取失败").show();
                        }

                        @Override
                        public void onAdDismissed() {
                            // A rewarded close binds the promotion cloud for the panel's device;
                            // showDeviceAdCloudResult receives the result.
                            if (reward) {
                                showLoadingDialog();

                                mPresenter.bindPromotionAdCloudDev(targetDevice);
                            } else {

                                // An early close is logged as a failed claim, and a dialog offers
                                // to load the reward ad again.
                                uploadAdVideoClaimResultLog(targetDevice);

                                if (mAbortVideoAdCloudDialog == null) {
                                    mAbortVideoAdCloudDialog = new AbortVideoAdCloudDialog(getActivity());
                                    // The retry listener is attached when the retry dialog is
                                    // first built and reloads the same reward ad object.
                                    mAbortVideoAdCloudDialog.setListener(() -> {
                                        showLoadingDialog();
                                        mRewardAD.load();
                                    });
                                }
                                if (!mAbortVideoAdCloudDialog.isShowing()) {
                                    mAbortVideoAdCloudDialog.show();
                                }
                            }
                            // Reset so the next video starts without a reward.
                            reward = false;
                        }

                        @Override
                        public void onAdReward() {
                            reward = true;
                        }
                    });
                    // Loading starts here; onAdReady then shows the ad.
                    mRewardAD.load();
                }
            }

            @Override
            public void onCloudBenefitsClick(DeviceWrapper targetDevice) {
                // 暂停检测
                if (mDetectInterceptor != null) {
                    // Raised before leaving for the cloud store so the next detection is held back
                    // until onResume lowers it.
                    mDetectInterceptor.setInterceptFlag(true, -1);
                }

                // The from values 40 and 41 differ between the two buttons and travel to the cloud
                // store in the Bundle.
                Bundle bundle = mPresenter.handleDevBuyCloud(targetDevice, 0);
                bundle.putInt("from", 40);

                RouterUtil.build("/ModuleMain/CloudStoreActivity03").with(bundle).navigation();
            }

            @Override
            public void onGotoBuyClick(DeviceWrapper targetDevice) {
                // 暂停检测
                if (mDetectInterceptor != null) {
                    mDetectInterceptor.setInterceptFlag(true, -1);
                }

                Bundle bundle = mPresenter.handleDevBuyCloud(targetDevice, 0);
                bundle.putInt("from", 41);
                bundle.putString(ReferConstant.REFER_FROM, ReferConstant.CloudStoreV03.REFER_CLOUD_DIALOG_GO.referTag);
                RouterUtil.build("/ModuleMain/CloudStoreActivity03").with(bundle).navigation();
            }
        });

        // The panel is shown only if not already on screen; logging happens either way.
        if (!mActivePanelDialog.isShowing()) {
            mActivePanelDialog.show();
        }
        // Logged with the device currently set on the panel dialog, which remindDevCanTryAdCloud
        // and showDeviceAdCloudResult keep up to date.
        mPresenter.upLoadADDialogLog(mActivePanelDialog.getDeviceWrapper(), entrance, 1);
    }

    /**
     * 4G充值提示dialog
     */
    private CommonTipDialog m4GRechargeTipDialog;

    private FrameLayout mFrameCommunityContainer;
    /**
     * Foot item whose load-more view the scroll listeners show and hide; every use checks it for
     * null.
     */
    private FootCommunityInfo mFootItem;

    /**
     * 加载框
     */
    private X35LoadingDialog mLoadingDialog;
    /**
     * True at creation so the first onResume does not load native ads; onPause clears it.
     */
    private boolean isGroupSkip = true;
    private CommonTipDialog mPromptDialog;
    /**
     * Loading dialog used only by showLoadingV2 and dismissLoadingV2 for arming.
     */
    private LoadingDialogV2 mLoadingDialogV2;

    private CommonTipDialog mAppleCloudContractTipsDialog;
    /**
     * These match literals used in the list code: at 3 devices top self ads give way, 1 device
     * allows the bottom banner, and 8 devices add the view-type 14 header that
     * handleDevRemoveSuccess removes below 8.
     */
    private static final int SHOW_TOP_SELF_AD_WHEN_COUNT = 3;
    private static final int SHOW_BOTTOM_SELF_AD_WHEN_COUNT = 1;
    private static final int SHOW_SEARCH_WHEN_DEVICE_COUNT = 8;

    /**
     * Shared by every cloud prompt type; its sign string records the device and type currently
     * shown.
     */
    private CommonTipDialog mCloudAlertDialog;

    private CommonTipDialog mLoginAlertDialog;

    /**
     * 休眠提示dialog
     */
    private CommonTipDialog mHibernateDialog;
    private CommonTipDialog mConnectWifiDialog;
    private CommonTipDialog mForceDismantleDialog;
    /**
     * Shared by both delete flows; createDeleteDialogV2 builds it once and each flow sets its own
     * check layout, text and listener.
     */
    private CommonCheckDialog mDeleteDialogV2;
    /**
     * Reused per device; showMoreMenu clears it before adding new items.
     */
    private X35ListMoreDialog mListMoreDialog;

    /**
     * Confirms turning off the tamper alarm for one device. Back and outside touches cannot close
     * it, so the user must pick a button.
     */
    private void showTamperAlarmDisableDialog(DeviceWrapper wrapper) {
        if (getActivity() == null) {
            return;
        }
        // Built once with its title, texts and margins.
        if (mForceDismantleDialog == null) {
            mForceDismantleDialog = new CommonTipDialog(getActivity());
            mForceDismantleDialog.show();
            mForceDismantleDialog.setCancelable(false);
            mForceDismantleDialog.setCanceledOnTouchOutside(false);
            mForceDismantleDialog.mTitleTv.setText(getString(SrcStringManager.SRC_deviceSetting_Burglar_alarm_notification));
            mForceDismantleDialog.mTitleTv.setVisibility(View.VISIBLE);
            mForceDismantleDialog.mCancelBtn.setText(getSourceString(SrcStringManager.SRC_cancel));
            mForceDismantleDialog.mConfirmBtn.setText(getSourceString(SrcStringManager.SRC_person_feedback_shut_down));
            mForceDismantleDialog.mContentTv.setText(SrcStringManager.SRC_deviceSetting_turn_off_Burglar_notification);
            mForceDismantleDialog.mConfirmBtn.setTextColor(getResources().getColor(R.color.src_c29));
            mForceDismantleDialog.setTitleTopMargin(29.3f);
            mForceDismantleDialog.setContentMargins(-1, 12.6f, -1, 28.3f);
        }
        // Replaced per call so both buttons act on this wrapper.
        mForceDismantleDialog.setClickListener(new CommonTipDialog.ClickListener() {
            @Override
            public void confirm(View view) {
                String uid = wrapper.getUID();
                mPresenter.refreshDevTamperAlarmStatus(wrapper, false, (result, status, extra) -> {
                    if (mListMoreDialog != null && wrapper.getUID().equals(uid)) {
                        // After the off request the switch shows off when the status is 1 and on
                        // for any other status.
                        mListMoreDialog.updateSwitchItem(getSourceString(SrcStringManager.SRC_message_demoli_alarm), status != 1);
                    }
                });
            }

            @Override
            public void cancel(View view) {
                // Cancel puts the menu switch back on, undoing the user's toggle.
                mListMoreDialog.updateSwitchItem(getSourceString(SrcStringManager.SRC_message_demoli_alarm), true);
            }

            @Override
            public void dismiss(boolean fromClickBtn) {

            }
        });

        if (!mForceDismantleDialog.isShowing()) {
            mForceDismantleDialog.show();
        }
    }

    /**
     * Warns before deleting a device that has a cloud contract; confirm runs the normal delete
     * flow through handleDevDelete.
     */
    private void showAppleCloudContractTipsDialog(final DeviceWrapper wrapper) {
        if (getActivity() == null) {
            return;
        }
        // Built once with the cancel and delete button styles; the content is rebuilt on each
        // call.
        if (mAppleCloudContractTipsDialog == null) {
            mAppleCloudContractTipsDialog = new CommonTipDialog(getActivity());
            mAppleCloudContractTipsDialog.show();
            mAppleCloudContractTipsDialog.mCancelBtn.setTextColor(getResources().getColor(R.color.src_text_c17));
            mAppleCloudContractTipsDialog.mCancelBtn.setText(SrcStringManager.SRC_cancel);
            mAppleCloudContractTipsDialog.mConfirmBtn.setTextColor(getResources().getColor(R.color.src_c85));
            mAppleCloudContractTipsDialog.mConfirmBtn.setText(SrcStringManager.SRC_delete);
            mAppleCloudContractTipsDialog.mContentTv.setTextColor(getResources().getColor(R.color.src_black));
            mAppleCloudContractTipsDialog.mContentTv.setTextSize(15.0f);
        }

        // Two messages separated by a blank line; the second may contain the link text.
        String sourceStr = getSourceString(SrcStringManager.SRC_devicelist_iPhone_purchase_cloud_delete) + "\n\n" + getSourceString(SrcStringManager.SRC_devicelist_view_auto_renewal_cancel);
        SpannableStringBuilder style = new SpannableStringBuilder();
        style.append(sourceStr);
        String token = getSourceString(SrcStringManager.SRC_devicelist_view_auto_renewal_cancel_1);
        // The link exists only if the localized link text occurs in the message; otherwise the
        // text is plain.
        if (sourceStr.contains(token)) {
            ClickableSpan clickableSpan = new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    startActivity(new Intent(getActivity(), CloseAppleContractHelpActivity.class));
                }

                @Override
                public void updateDrawState(TextPaint ds) {
                    super.updateDrawState(ds);
                    ds.setUnderlineText(true);
                    ds.clearShadowLayer();
                }
            };
            // indexOf finds the first occurrence, so a token at offset 40 with length 6 covers
            // characters 40 to 45.
            int start = sourceStr.indexOf(token);
            int end = start + token.length();
            // Both spans cover the same range: one makes it tappable and underlined, the other
            // gives it the accent color.
            style.setSpan(clickableSpan, start, end, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            style.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.src_c1)), start, end, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        }
        mAppleCloudContractTipsDialog.setContentMargins(20, 30, 20, 30);
        mAppleCloudContractTipsDialog.mContentTv.setText(style);
        // Without LinkMovementMethod the ClickableSpan would not receive taps.
        mAppleCloudContractTipsDialog.mContentTv.setMovementMethod(LinkMovementMethod.getInstance());
        mAppleCloudContractTipsDialog.mContentTv.setGravity(Gravity.START);
        // Extra line spacing of 5 dp between lines, with the multiplier left at 1.
        mAppleCloudContractTipsDialog.mContentTv.setLineSpacing(DisplayUtil.dip2px(getActivity(), 5.0F), 1.0F);
        mAppleCloudContractTipsDialog.setClickListener(new CommonTipDialog.ClickListener() {
            @Override
            public void confirm(View view) {
                handleDevDelete(wrapper);
            }

            @Override
            public void cancel(View view) {

            }

            @Override
            public void dismiss(boolean fromClickBtn) {

            }
        });
        if (!mAppleCloudContractTipsDialog.isShowing()) {
            mAppleCloudContractTipsDialog.show();
        }
    }

    /**
     * Chooses the delete flow. Shared devices, devices not connected on channel 0 and devices
     * without reset-to-default support get a plain confirmation; only a connected owned device
     * with reset support gets the dialog with the reset checkbox.
     */
    private void handleDevDelete(DeviceWrapper wrapper) {
        if (wrapper.isFromShare() || !wrapper.getDevice().isConnected(0) || !wrapper.getDevice().getOptions().isSupportResetDefault()) {
            showDeleteConfirmDialog(wrapper, v -> {
                // The listener receives both buttons, so anything but the confirm button id is
                // ignored.
                if (v.getId() != R.id.dialog_confirm_btn) {
                    return;
                }
                showLoadingDialog();
                // The plain flow always passes false as the second argument of handleDeleteDev.
                mPresenter.handleDeleteDev(wrapper, false);
            });
            return;
        }
        handleRebuildDevice(wrapper);
    }

    /**
     * Builds the shared delete dialog once. In setCheckMargins, -2 and -1 are
     * ViewGroup.LayoutParams.WRAP_CONTENT and MATCH_PARENT.
     */
    private void createDeleteDialogV2() {
        if (getActivity() == null) {
            return;
        }
        if (mDeleteDialogV2 == null) {
            mDeleteDialogV2 = new CommonCheckDialog(getActivity());
            mDeleteDialogV2.show();
            mDeleteDialogV2.mCancelBtn.setTextColor(getResources().getColor(R.color.src_text_c17));
            mDeleteDialogV2.mCancelBtn.setText(SrcStringManager.SRC_cancel);
            mDeleteDialogV2.mConfirmBtn.setTextColor(getResources().getColor(R.color.src_c85));
            mDeleteDialogV2.mConfirmBtn.setText(SrcStringManager.SRC_delete);
            mDeleteDialogV2.mContentTv.setTextColor(getResources().getColor(R.color.src_black));
            mDeleteDialogV2.mContentTv.setTextSize(15.0f);
            mDeleteDialogV2.setCheckMargins(15, 15, 26, -2, -1, Gravity.CENTER);
            mDeleteDialogV2.mCheckTv.getLayoutParams().width = -2;
            mDeleteDialogV2.mCheckTv.setText(SrcStringManager.SRC_devicelist_delete_reset);
            mDeleteDialogV2.mCheckTv.setTextColor(getResources().getColor(R.color.src_c83));
            mDeleteDialogV2.setCheckImageSize(15, 15);
            // The checkbox starts unchecked with its two icons at creation.
            mDeleteDialogV2.setChecked(false, R.mipmap.icon_profile_elect, R.mipmap.icon_uncheck);
        }
    }

    /**
     * Plain delete confirmation: the check layout is hidden and the text depends on whether the
     * presenter reports a cloud binding for the device. Both buttons are forwarded to the
     * listener.
     */
    private void showDeleteConfirmDialog(final DeviceWrapper wrapper, AlertDialog.OnAlertDialogClickListener listener) {
        if (getActivity() == null) {
            return;
        }
        createDeleteDialogV2();
        mDeleteDialogV2.setContentMargins(15, 30, 15, 30);
        mDeleteDialogV2.switchCheckLayout(false, false);
        // The nickname is formatted into whichever message applies.
        mDeleteDialogV2.mContentTv.setText(mPresenter.isDevBindCloud(wrapper) ? String.format(getSourceString(SrcStringManager.SRC_cloud_delete_device_no_more), wrapper.getNickname()) : String.format(getSourceString(SrcStringManager.SRC_add_want_to_delete), wrapper.getNickname()));
        mDeleteDialogV2.setClickListener(new CommonTipDialog.ClickListener() {
            @Override
            public void confirm(View view) {
                if (listener != null) {
                    listener.onAlertDialogClick(view);
                }
            }

            @Override
            public void cancel(View view) {
                if (listener != null) {
                    listener.onAlertDialogClick(view);
                }
            }

            @Override
            public void dismiss(boolean fromClickBtn) {

            }
        });
        if (!mDeleteDialogV2.isShowing()) {
            mDeleteDialogV2.show();
        }
    }

    /**
     * Delete with the reset option: the check layout is shown, and the checkbox state is passed to
     * handleDeleteDev on confirm.
     */
    private void handleRebuildDevice(DeviceWrapper wrapper) {
        if (getActivity() == null) {
            return;
        }
        createDeleteDialogV2();
        mDeleteDialogV2.setContentMargins(15, 34, 15, 11);
        mDeleteDialogV2.switchCheckLayout(true, true);
        // The cloud warning is chosen when the cloud supports suits and some channel has been
        // bought (findFirstBoughtChannel() >= 0).
        mDeleteDialogV2.mContentTv.setText(wrapper.getCloud().isSupportSuit() && wrapper.getCloud().findFirstBoughtChannel() >= 0 ? String.format(getSourceString(SrcStringManager.SRC_cloud_delete_device_no_more), wrapper.getNickname()) : String.format(getSourceString(SrcStringManager.SRC_add_want_to_delete), wrapper.getNickname()));
        mDeleteDialogV2.setClickListener(new CommonTipDialog.ClickListener() {
            @Override
            public void confirm(View view) {
                showLoadingDialog();
                // The checkbox value is read at confirm time, after the user has set it.
                mPresenter.handleDeleteDev(wrapper, mDeleteDialogV2.getChecked());
            }

            @Override
            public void cancel(View view) {

            }

            @Override
            public void dismiss(boolean fromClickBtn) {

            }
        });
        if (!mDeleteDialogV2.isShowing()) {
            mDeleteDialogV2.show();
        }
    }

    /***
     * 加入云促销回调
     */
    private void handleJoinPromotionCloudSuccess(String uid) {
        // Closes the cloud alert only while it shows type 9 or 10 for this UID. The sign set by
        // showCloudAlertDialog is uid + "#" + type, so for UID X1 only "X1#9" or "X1#10" match.
        if (mCloudAlertDialog != null && mCloudAlertDialog.isShowing()) {
            String sign = mCloudAlertDialog.getSign();
            if (!TextUtils.isEmpty(sign) && ((uid + "#9").equals(sign) || (uid + "#10").equals(sign))) {
                mCloudAlertDialog.dismiss();
            }
        }
    }

    /**
     * One dialog serves every cloud prompt type; a call while it is showing is dropped. Each type
     * sets its own text and outside-touch rule, and the click handlers switch on the same type
     * value.
     */
    private void showCloudAlertDialog(final DeviceWrapper wrapper, final int channel, final int type) {

        if (getActivity() == null) {
            return;
        }
        // Read up front so the click handlers can check this channel's end time.
        CameraInfo cameraInfo = wrapper.getCameraInfo(channel);
        if (mCloudAlertDialog == null) {
            mCloudAlertDialog = new CommonTipDialog(getActivity());
        }
        // A second prompt arriving while one is open is discarded, not queued.
        if (mCloudAlertDialog.isShowing()) {
            return;
        }
        // The dialog is shown first and then reset: cancel button back, title hidden, outside
        // touch allowed, before the type-specific changes.
        mCloudAlertDialog.show();
        String content = "";
        String confirmStr = "";
        mCloudAlertDialog.mCancelBtn.setText(SrcStringManager.SRC_cancel);
        mCloudAlertDialog.showCancelBtn();
        mCloudAlertDialog.mTitleTv.setVisibility(View.GONE);
        // Types 0, 1, 2, 9 and 10 turn outside touch off again, so those prompts need a button
        // press.
        mCloudAlertDialog.setCanceledOnTouchOutside(true);
        switch (type) {
            case 0://云存储授权刷新
                mCloudAlertDialog.setCanceledOnTouchOutside(false);
                content = getString(SrcStringManager.SRC_cloud_tips_text_10);
                confirmStr = getString(SrcStringManager.SRC_open);
                break;
            case 1://过期
                mCloudAlertDialog.setCanceledOnTouchOutside(false);
                content = getString(SrcStringManager.SRC_cloud_tips_text_4);
                confirmStr = getString(SrcStringManager.SRC_confirm);
                break;
            case 2://快过期
                mCloudAlertDialog.setCanceledOnTouchOutside(false);
                content = getString(SrcStringManager.SRC_cloud_tips_text_3);
                confirmStr = getString(SrcStringManager.SRC_confirm);
                break;
            case 4: //开通成功
                content = getString(SrcStringManager.SRC_cloud_Open_success);
                confirmStr = getString(SrcStringManager.SRC_confirm);
                // Result types 4 and 5 have only a confirm button.
                mCloudAlertDialog.hideCancelBtn();
                break;
            case 5: //开通失败
                content = getString(SrcStringManager.SRC_cloud_Open_failed);
                confirmStr = getString(SrcStringManager.SRC_confirm);
                mCloudAlertDialog.hideCancelBtn();
                break;
            case 6:
                mCloudAlertDialog.hideCancelBtn();
                confirmStr = getString(SrcStringManager.SRC_confirm);
                // Types 6 and 7 name the device in the message through String.format.
                content = String.format(getString(SrcStringManager.SRC_devicelist_cloud_success_prompt), wrapper.getInfo().getNickname());
                break;
            case 7:
                mCloudAlertDialog.hideCancelBtn();
                confirmStr = getString(SrcStringManager.SRC_confirm);
                content = String.format(getString(SrcStringManager.SRC_devicelist_cloud_failed_channel_prompt), wrapper.getInfo().getNickname());
                break;
            case 9:
                mCloudAlertDialog.setCanceledOnTouchOutside(false);
                mCloudAlertDialog.mTitleTv.setVisibility(View.VISIBLE);
                mCloudAlertDialog.mTitleTv.setText(SrcStringManager.SRC_cloud_migration);
                content = getString(SrcStringManager.SRC_cloud_migration_detail_prompt);
                confirmStr = getString(SrcStringManager.SRC_confirm);
                break;
            case 10:
                mCloudAlertDialog.setCanceledOnTouchOutside(false);
                mCloudAlertDialog.mTitleTv.setVisibility(View.VISIBLE);
                mCloudAlertDialog.mTitleTv.setText(SrcStringManager.SRC_cloud_migration);
                content = getString(SrcStringManager.SRC_cloud_migration_offline_device_prompt);
                confirmStr = getString(SrcStringManager.SRC_confirm);
                break;
        }

        // The content and confirm texts chosen above apply to every type.
        mCloudAlertDialog.mContentTv.setText(content);
        mCloudAlertDialog.mConfirmBtn.setText(confirmStr);
        mCloudAlertDialog.setClickListener(new CommonTipDialog.ClickListener() {

            @Override
            public void confirm(View view) {
                Bundle bundle;
                switch (type) {
                    case 0://云存储刷新授权
                        // Type 0 asks the presenter to bind cloud storage to this channel.
                        mPresenter.bindCloud2Dev(wrapper, channel);
                        break;
                    case 1://过期
                        // Types 1 and 3 open the cloud store with the buy Bundle; type 2 uses the
                        // renewal Bundle instead.
                        bundle = mPresenter.handleDevBuyCloud(wrapper, channel);
                        RouterUtil.build("/ModuleMain/CloudStoreActivity03").with(bundle).navigation();
                        break;
                    case 2://快过期
                        bundle = mPresenter.handleDevCloudRenewal(wrapper, channel);
                        RouterUtil.build("/ModuleMain/CloudStoreActivity03").with(bundle).navigation();
                        break;
                    case 3:
                        bundle = mPresenter.handleDevBuyCloud(wrapper, channel);
                        RouterUtil.build("/ModuleMain/CloudStoreActivity03").with(bundle).navigation();
                        break;
                    case 4://开通成功
                    case 5://开通失败
                        // Types 4 and 5 share this path. With seven days or fewer left for this
                        // channel, a type-2 prompt is requested instead of opening playback.
                        if (DateUtil.remainDay(cameraInfo.getEndtime()) <= 7) {
                            showCloudAlertDialog(wrapper, channel, 2);
                            break;
                        }
                        // Play type 1 is set on the display cache before routing, as in
                        // handleCloudVideoDev.
                        wrapper.getDisplay().getCache().setPlayType(1);
                        // Panorama devices open CommonDisplayActivityV3, all others
                        // X35CommonDisplayActivity, both with SINGLE_TOP.
                        bundle = mPresenter.handleOpenDevCloud(wrapper, channel);
                        String path;
                        boolean isPanorama = wrapper.isPanoramaDev();
                        if (isPanorama) {
                            path = "/ModuleMain/CommonDisplayActivityV3";
                        } else {
                            path = "/ModuleMain/X35CommonDisplayActivity";
                        }
                        RouterUtil.build(path).with(bundle).addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP).navigation(requireContext());

                        // Panorama preview on a mobile network adds a data-usage toast.
                        if (isPanorama && NetworkUtil.isMobile(getContext())) {
                            showToast(SrcStringManager.SRC_preview_data_consumption);
                        }
                        break;
                    case 9:
                        // Types 9 and 10 both use the cloud bind Bundle and differ only in the
                        // rebind screen they open.
                        bundle = mPresenter.handleDevCloudBind(wrapper);
                        RouterUtil.build("/ModulePerson/CloudRebindActivityV2").with(bundle).navigation();
                        break;
                    case 10:
                        bundle = mPresenter.handleDevCloudBind(wrapper);
                        RouterUtil.build("/ModulePerson/CloudOfflineRebindActivityV2").with(bundle).navigation();
                        break;
                }
            }

            @Override
            public void cancel(View view) {
                Bundle bundle;
                switch (type) {
                    case 0://云存储刷新授权
                        // Cancel on type 0 follows the same seven-day rule, then plays the device
                        // with handleDevPlay's third argument true.
                        if (DateUtil.remainDay(cameraInfo.getEndtime()) <= 7) {
                            showCloudAlertDialog(wrapper, channel, 2);
                            break;
                        }
                        wrapper.getDisplay().getCache().setPlayType(1);
                        bundle = mPresenter.handleDevPlay(wrapper, channel, true);
                        if (bundle != null) {
                            handlePlayDev(bundle, wrapper);
                        }
                        break;
                    // Cancel on type 2 skips the day check and plays directly; other types do
                    // nothing on cancel.
                    case 2:
                        wrapper.getDisplay().getCache().setPlayType(1);
                        bundle = mPresenter.handleDevPlay(wrapper, channel, true);
                        if (bundle != null) {
                            handlePlayDev(bundle, wrapper);
                        }

                        break;
                }
            }

            @Override
            public void dismiss(boolean fromClickBtn) {

            }
        });

        // The sign is set after the listener, so handleJoinPromotionCloudSuccess can find this
        // dialog by device and type.
        mCloudAlertDialog.setSign(wrapper.getUID() + "#" + type);

    }

    /**
     * 设备是否属于你
     */
    private DeviceBelongDialog mDeviceBelongDialog;
    private X35DeviceEditDialog mEditDialog;
    private DevicePwdDialog mPwdDialog;
    //获取最新固件
    private CommonCheckDialog mFWUpgradeDialog;

    /**
     * Offers a firmware update for one device. Update starts handleFirmwareUpdate; cancel or any
     * other close moves on to checkFirmwareUpdate for this id. The checkbox, reset on each show,
     * stores the device in a no-remind list.
     */
    private void showFWUpgradeDialog(final DeviceWrapper wrapper, final String deviceId) {

        if (getActivity() == null) {
            return;
        }

        // Built once with the title, buttons and checkbox icons.
        if (mFWUpgradeDialog == null) {
            mFWUpgradeDialog = new CommonCheckDialog(getActivity());
            mFWUpgradeDialog.show();
            mFWUpgradeDialog.setChecked(false, R.mipmap.vr_icon_cloose, R.mipmap.vr_icon_not_choose);
            mFWUpgradeDialog.setCheckTextColor(R.color.src_c1, R.color.src_text_c2);
            mFWUpgradeDialog.mCheckTv.setText(getSourceString(SrcStringManager.SRC_do_not_tip_always));
            mFWUpgradeDialog.mTitleTv.setVisibility(View.VISIBLE);
            mFWUpgradeDialog.mTitleTv.setText(SrcStringManager.SRC_devSettings_deviceUpdate);
            mFWUpgradeDialog.mContentTv.setGravity(Gravity.START);
            mFWUpgradeDialog.mConfirmBtn.setText(SrcStringManager.SRC_devicesetting_Update);
            mFWUpgradeDialog.mCancelBtn.setText(getSourceString(SrcStringManager.SRC_cancel));
            mFWUpgradeDialog.setContentMargins(15.0F, 15.0F, 15.0F, 15.0F);
        }

        String content = getString(SrcStringManager.SRC_devicelist_firmware_update_IPC);
        // String.format throws if the localized text has an incompatible format specifier; the
        // unformatted text is then shown.
        try {
            content = String.format(content, wrapper.getInfo().getNickname());
        } catch (Exception e) {
            e.printStackTrace();
        }
        mFWUpgradeDialog.mContentTv.setText(content);
        // Unchecked on every call so a previous choice does not carry over.
        mFWUpgradeDialog.setChecked(false);
        mFWUpgradeDialog.setClickListener(new CommonTipDialog.ClickListener() {
            @Override
            public void confirm(View v) {
                if (mFWUpgradeDialog.getChecked()) {
                    // The no-remind list is a JSON array of UIDs in HabitCache; a null parse
                    // result starts a new list. For device B an existing ["A"] becomes ["A","B"],
                    // and a UID already present is not added twice.
                    List<String> noRemindFWUpgrades = JAGson.getInstance().fromJson(HabitCache.getNoRemindFWUpgrade(), new TypeToken<List<String>>() {
                    }.getType());
                    if (noRemindFWUpgrades == null) {
                        noRemindFWUpgrades = new ArrayList<>();
                    }
                    if (!noRemindFWUpgrades.contains(wrapper.getUID())) {
                        noRemindFWUpgrades.add(wrapper.getUID());
                        HabitCache.setNoRemindFWUpgrade(JAGson.getInstance().toJson(noRemindFWUpgrades));
                    }
                }

                // Only the confirm button id starts the update; any other view passed here moves
                // on to the next check.
                if (v.getId() == R.id.dialog_confirm_btn) {
                    mPresenter.handleFirmwareUpdate(wrapper, deviceId);
                } else {
                    mPresenter.checkFirmwareUpdate(deviceId);
                }
            }

            @Override
            public void cancel(View v) {
                mPresenter.checkFirmwareUpdate(deviceId);
            }

            @Override
            public void dismiss(boolean fromUser) {
                // When dismiss reports false, the next firmware check is also requested.
                if (!fromUser) {
                    mPresenter.checkFirmwareUpdate(deviceId);
                }
            }
        });

        // A reused dialog is shown again only if not already on screen.
        if (!mFWUpgradeDialog.isShowing()) {
            mFWUpgradeDialog.show();
        }
    }

    private FreeCloudStorageDialog mFreeCloudStorageDialog; //免费云存储领取弹窗

    /**
     * Opens the alert message screen with CLEAR_TOP and CLEAR_TASK set.
     */
    @Override
    public void handleAlarmDev(Bundle bundle) {
        RouterUtil.build("/ModuleMain/AlertMessageDisplayActivity")
                .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK)
                .with(bundle)
                .navigation(requireContext());
    }

    /**
     * Opens the right setting screen for a device after the empty-password gate.
     */
    @Override
    public void handleSettingDev(Bundle bundle, DeviceWrapper deviceWrapper) {
        // When the gate shows its set-password prompt, no setting screen opens.
        if (handleDevicePasswordEmpty(deviceWrapper)) {
            return;
        }
        // Same order as the setting item in showMoreMenu: panorama, NVR, binocular, single
        // channel, then gateway for the rest.
        Class<?> targetActivity;
        if (deviceWrapper.isPanoramaDev()) {
            targetActivity = SingleSettingActivityV2.class;
        } else if (deviceWrapper.isNVR()) {
            targetActivity = X35DevSettingGatewayActivity.class;
        } else if (deviceWrapper.isBinocularDevice()) {
            targetActivity = X35DevSettingBinocularActivity.class;
        } else if (deviceWrapper.getChannelCount() == 1) {
            targetActivity = X35DevSettingSingleActivity.class;
        } else {
            targetActivity = X35DevSettingGatewayActivity.class;
        }
        startActivity(new Intent(requireContext(), targetActivity).putExtras(bundle));
    }

    /**
     * Routes to the device code screen with the presenter's pairing Bundle.
     */
    @Override
    public void handleGWChannelPairDev(Bundle bundle) {
        RouterUtil.navigation("/ModuleDevice/DeviceCodeActivity", bundle);
    }

    /**
     * Authorization prompt built once. Confirm starts an activity by its class name with request
     * code 550, so any result is delivered with that code.
     */
    @Override
    public void showBindTmallCat() {
        if (getActivity() == null) {
            return;
        }
        if (null == mBindCatDialog) {
            mBindCatDialog = new CommonTipDialog(getActivity());
            mBindCatDialog.show();
            mBindCatDialog.mTitleTv.setText(SrcStringManager.SRC_devicelist_Tmall_Elf);
            mBindCatDialog.mTitleTv.setVisibility(View.VISIBLE);
            mBindCatDialog.mContentTv.setText(SrcStringManager.SRC_devicelist_Tmall_Elf_describe);
            mBindCatDialog.mContentTv.setTextSize(14f);
            mBindCatDialog.mCancelBtn.setText(SrcStringManager.SRC_devicelist_Not_authorized_temporarily);
            mBindCatDialog.mConfirmBtn.setText(SrcStringManager.SRC_devicelist_Authorization);
            mBindCatDialog.mConfirmBtn.setTextColor(getResources().getColor(com.dalvafen.device.R.color.src_c1));
            mBindCatDialog.setTitleTopMargin(17f);
            mBindCatDialog.setContentMargins(9f, 10f, 9f, 20f);
            mBindCatDialog.setClickListener(new CommonTipDialog.ClickListener() {
                @Override
                public void cancel(View v) {

                }

                @Override
                public void confirm(View v) {
                    Intent intent = new Intent();
                    intent.setClassName(requireContext(), "com.bradelor.moduleperson.activity.information.IotGetSupportActivity");
                    startActivityForResult(intent, 550);
                }

                @Override
                public void dismiss(boolean isCancel) {

                }
            });

        }
        // Later calls show the existing dialog only if not already on screen.
        if (!mBindCatDialog.isShowing()) {
            mBindCatDialog.show();
        }
    }

    /**
     * Lazily creates a LoginAlertDialog, held in a CommonTipDialog field, and shows it if not
     * already showing; onDestroyView releases it.
     */
    @Override
    public void showLoginAccount() {
        if (getActivity() == null) {
            return;
        }
        if (null == mLoginAlertDialog) {
            mLoginAlertDialog = new LoginAlertDialog(getActivity());
        }
        if (!mLoginAlertDialog.isShowing()) {
            mLoginAlertDialog.show();
        }
    }

    /**
     * Opens a URI. With needCheck and the recharge alert enabled in the ODM settings, a
     * confirmation dialog comes first. Otherwise the URI opens in an outside app or, when
     * useEmbeddedBrowser is set, in BaseCommonH5Activity.
     */
    @Override
    public void startBrowserWithIntent(Uri uri, boolean needCheck, boolean useEmbeddedBrowser) {
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        if (needCheck) {
            // 充值场景
            if (JAODMManager.mJAODMManager.getJaMe().isRechargeAlertEnable()) {
                // The recharge dialog makes the same outside-versus-embedded choice on confirm.
                showRechargeAlertDialog(intent, useEmbeddedBrowser);
            } else {
                if (!useEmbeddedBrowser) {
                    // The intercept flag is raised only when IntentUtils reports that an outside
                    // activity actually started.
                    if (IntentUtils.startActivity(getContext(), intent)) {
                        // 记录检测拦截
                        if (mDetectInterceptor != null) {
                            mDetectInterceptor.setInterceptFlag(true, -1);
                        }
                    }
                } else {
                    // The embedded browser gets the URI as a string; intent.getData() is the uri
                    // passed in.
                    BaseCommonH5Activity.startActivity(this, intent.getData().toString(), null);
                }
            }
        } else {
            // 非充值场景无需提示充值提示框
            if (IntentUtils.startActivity(getContext(), intent)) {
                // 打开成功后进行检测行为的拦截
                if (mDetectInterceptor != null) {
                    // The same rule applies without the recharge check: only a successful outside
                    // launch raises the flag.
                    mDetectInterceptor.setInterceptFlag(true, -1);
                }
            }
        }
    }

    /**
     * Opens the recharge mini program. The failure callback falls back in order: official account
     * page if its URL is set, then the recharge URL through startBrowserWithIntent with needCheck
     * true, and otherwise the cloud store with the same Bundle.
     */
    @Override
    public void openMinProgram(final LTEAPI lte, final Bundle bundle) {
        WeChatMiniProgramUtil.getInstance().setCallback(new WeChatMiniProgramUtil.Callback() {
            @Override
            public void onFailed() {
                if (!TextUtils.isEmpty(lte.getOfficialAccountRechargeUrl())) {
                    RouterUtil.build("/ModuleMain/OfficialAccountRechargeActivity").with(bundle).navigation();
                } else if (!TextUtils.isEmpty(lte.getRechargeUrl())) {
                    // The recharge URL path goes through the recharge-alert check because
                    // needCheck is true.
                    Uri uri = Uri.parse(lte.getRechargeUrl());
                    startBrowserWithIntent(uri, true, lte.useEmbeddedBrowser2Recharge());
                } else {
                    RouterUtil.build("/ModuleMain/CloudStoreActivity03")
                            .with(bundle)
                            .navigation();
                }
            }
        });
        // The callback is registered before openMini so a failure during the call reaches it; the
        // intercept flag is raised whatever the outcome.
        WeChatMiniProgramUtil.getInstance().openMini(getContext(), lte.getRechargeMiniProgram().getConfig().getId(), lte.getRechargeMiniProgram().getConfig().getPath());
        // 无论是否打开成功都进行检测行为的拦截
        if (mDetectInterceptor != null) {
            mDetectInterceptor.setInterceptFlag(true, -1);
        }
    }

    @Override
    public void refreshItem(DeviceWrapper item) {
        // Updates a single row, then refreshes the unread-count UI.
        if (mListAdapter != null) {
            mListAdapter.updateItem(item);
        }
        mPresenter.updateUnreadCountUi();
    }

    @Override
    public void channelNotSupportPairOnline() {
        if (getActivity() == null) {
            return;
        }
        // Built once as type 1 and shown again on later calls.
        if (null == mPairDialog) {
            mPairDialog = new PIRHintDialog(getActivity());
            mPairDialog.show();
            mPairDialog.setType(1);
        }
        if (!mPairDialog.isShowing()) {
            mPairDialog.show();
        }
    }

    @Override
    public void showDevUsingOtherLTECard(String devName) {
        if (getActivity() == null) {
            return;
        }

        // devName is not used in the notice; the same generic dialog is shown for every device.
        showLimitOtherCardDialog();

    }

    @Override
    public void showConnectWifiWithSsid(String wifiSsid) {
        if (getActivity() == null) {
            return;
        }
        // Built once with a single confirm button and a title.
        if (mConnectWifiDialog == null) {
            mConnectWifiDialog = new CommonTipDialog(getActivity());
            mConnectWifiDialog.show();
            mConnectWifiDialog.mTitleTv.setVisibility(View.VISIBLE);
            mConnectWifiDialog.mTitleTv.setText(SrcStringManager.SRC_cloud_tips_cozy);
            mConnectWifiDialog.mConfirmBtn.setText(SrcStringManager.SRC_newbie_guide_text_1);
            mConnectWifiDialog.hideCancelBtn();
            mConnectWifiDialog.setContentMargins(15f, 15f, 15f, 15f);
        }

        String tip = getSourceString(SrcStringManager.SRC_adddevice_connec_device_wifi_return_watch);
        // The SSID is formatted into the tip; if formatting throws, the raw template is shown.
        try {
            tip = String.format(tip, wifiSsid);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        mConnectWifiDialog.mContentTv.setText(tip);

        if (!mConnectWifiDialog.isShowing()) {
            mConnectWifiDialog.show();
        }
    }

    @Override
    public void showDevOffline(String devName) {
        // devName is not included; the toast text is fixed.
        showToast(R.string.person_feedback_camera_offline);
    }

    @Override
    public void showBlackWhiteToast(int textId) {
        ToastUtils toastUtils = new ToastUtils();
        toastUtils.setBgColor(getResources().getColor(R.color.src_black_light_80));
        toastUtils.setTextColor(getResources().getColor(R.color.src_c8));
        // The toast sits 182.35 dp below the top of the screen with a dark background.
        toastUtils.setGravity(Gravity.TOP, 0, ConvertUtils.dp2px(182.35f));
        toastUtils.show(textId);
        // The new-password field is cleared, so a rejected password must be typed again.
        if (mInputNewPwdDialog != null) {
            mInputNewPwdDialog.mPwdEt.setText("");
        }
    }

    @Override
    public void showDevPwdIncorrect(DeviceWrapper item) {
        initForgotPasswdDialog(item);
    }

    /**
     * Only runs the empty-password gate; nothing else follows a retry.
     */
    @Override
    public void handleRetryConnectAfter(DeviceWrapper deviceWrapper) {
        if (handleDevicePasswordEmpty(deviceWrapper)) {
            return;
        }
    }

    @Override
    public void showDevPortNotSupportSetting(String devName) {
        // Content-only prompt with the default confirm text, no title, no cancel button and a null
        // listener.
        showContentPromptDialog(0, SrcStringManager.SRC_addDevice_port_not_support, 0, 0, null);
    }

    @Override
    public void remindLTEMessage(DeviceWrapper item, boolean canUseShare) {
        showFourGDialog(item, canUseShare);
    }

    @Override
    public void remindDevFirmwareUpdate(DeviceWrapper item, String deviceId) {
        showFWUpgradeDialog(item, deviceId);
    }

    @Override
    public void showDevFirmwareUpdateSuccess(String devType) {
        showFWUpgradeOKDialog(devType);
    }

    /**
     * Shows the host's refresh indicator and, when asked, requests the list again with 11, the
     * same value used by every list request here.
     */
    @Override
    public void showRefresh(boolean needCallMainListPage) {
        if (mRefreshCallback != null) {
            mRefreshCallback.showRefresh();
        }
        if (needCallMainListPage) {
            mPresenter.requestListData(11);
        }
    }

    @Override
    public void finishRefresh() {
        if (mRefreshCallback != null) {
            mRefreshCallback.refreshComplete();
        }
    }

    @Override
    public void remindDevPwdEmpty(DeviceWrapper deviceWrapper, final boolean isNVR) {
        // For NVRs the confirm text id is 0, so the default confirm text is used and confirm does
        // nothing; for other devices confirm opens the set-password dialog.
        showContentPromptDialog(
                SrcStringManager.SRC_adddevice_set_device_password,
                isNVR ? SrcStringManager.SRC_share_device_NVR_set_password : SrcStringManager.SRC_share_device_set_password,
                isNVR ? 0 : SrcStringManager.SRC_setting_password, SrcStringManager.SRC_cancel,
                new CommonTipDialog.ClickListener() {
                    @Override
                    public void confirm(View v) {
                        if (isNVR) {
                            return;
                        }
                        showModifyPasswordDialog(deviceWrapper);
                    }

                    @Override
                    public void cancel(View v) {

                    }

                    @Override
                    public void dismiss(boolean isCancel) {

                    }
                });
    }

    @Override
    public void handleShareMessage(String deviceId, int sharePermission, String name, String shareUrl, boolean isShareForever, long shareTime) {
        showShareDialog(deviceId, sharePermission, name, shareUrl, isShareForever, shareTime);
    }

    @Override
    public void devNeedToSetPwd(DeviceWrapper deviceWrapper) {
        showInputPwdDialog(deviceWrapper);
    }

    @Override
    public void shouldInputNewPwdForDev(DeviceWrapper deviceWrapper) {
        showInputNewDevPwd(deviceWrapper);
    }

    /**
     * Hides the loading dialog, then shows a text alert toast with duration argument 0.
     */
    @Override
    public void showAlertMessage(int stringId) {
        hideLoadingDialog();

        AlertToast alertToast = AlertToast.makeText(getContext(), stringId, 0);
        alertToast.show();
    }

    /**
     * Image-and-text toast with the toast's default duration; the loading dialog is left as it is.
     */
    @Override
    public void showAlertMessageWithImage(int stringId, int imgId) {
        AlertToast alertToast = new AlertToast(getContext());
        alertToast.setImageResource(imgId);
        alertToast.setImageText(stringId);
        alertToast.show();
    }

    @Override
    public void remindCloudMessage(final DeviceWrapper item, final int index, final int cloudType) {
        showCloudAlertDialog(item, index, cloudType);
    }

    /**
     * Reports a promotion cloud result. Success refreshes the list, shows a success toast and
     * closes a type-9 or type-10 cloud prompt still open for this device.
     */
    @Override
    public void showCloudBuyResult(String deviceId, boolean isSuccess) {
        hideLoadingDialog();

        AlertToast alertToast = new AlertToast(getActivity());
        // The list request goes out before the toast is shown.
        if (isSuccess) {
            if (mRefreshCallback != null) {
                mRefreshCallback.showRefresh();
            }
            mPresenter.requestListData(11);
            alertToast.setImageResource(R.mipmap.icon_add_succeed_white);
            alertToast.setImageText(getString(SrcStringManager.SRC_cloud_package_promotion_join_success));
            handleJoinPromotionCloudSuccess(deviceId);
        } else {
            alertToast.setImageResource(R.mipmap.icon_device_signal_delete);
            alertToast.setImageText(getString(SrcStringManager.SRC_cloud_package_promotion_join_fail));
        }
        alertToast.show();
    }

    /**
     * A successful claim refreshes the list and shows a new package dialog with the service
     * length; failure shows a fixed toast.
     */
    @Override
    public void showBatteryCloudResult(DeviceWrapper deviceWrapper, boolean isSuccess, GoodsInfo goodsInfo) {
        if (isSuccess) {
            if (mRefreshCallback != null) {
                mRefreshCallback.showRefresh();
            }
            mPresenter.requestListData(11);
            // A new dialog is created for each success, not reused.
            CloudStoragePackageDialog dialog = new CloudStoragePackageDialog(getContext());
            dialog.show();
            dialog.setCloudPackageName(goodsInfo.getService_length());
        } else {
            JAToast2.makeText(getContext(), "网络异常，领取失败").show();
        }
    }

    /**
     * Success refreshes the list and shows the bind-success dialog, built once, with the service
     * length.
     */
    @Override
    public void showNewDeviceAdCloudResult(DeviceWrapper deviceWrapper, boolean isSuccess, GoodsInfo goodsInfo) {
        if (isSuccess) {
            if (mRefreshCallback != null) {
                mRefreshCallback.showRefresh();
            }
            mPresenter.requestListData(11);

            if (mDeviceBindSuccessDialog == null) {
                mDeviceBindSuccessDialog = new DeviceBindSuccessDialog(getActivity());
            }
            if (!mDeviceBindSuccessDialog.isShowing()) {
                mDeviceBindSuccessDialog.show();
            }
            // The length is set after show(), so a reused dialog updates in place.
            mDeviceBindSuccessDialog.setServiceLength(goodsInfo.getService_length());
        } else {
            JAToast2.makeText(getContext(), "网络异常，领取失败").show();
        }
    }

    /**
     * Reports a reward-video claim. mActivePanelDialog must exist, since the device is stored on
     * it; that holds because the claim starts from the panel.
     */
    @Override
    public void showDeviceAdCloudResult(DeviceWrapper deviceWrapper, boolean isSuccess, ActivityParticipateInfo activityParticipateInfo) {
        hideLoadingDialog();
        if (isSuccess) {
            if (mRefreshCallback != null) {
                mRefreshCallback.showRefresh();
            }
            mPresenter.requestListData(11);
            if (mReceiveAdCloudSuccessDialog == null) {
                mReceiveAdCloudSuccessDialog = new ReceiveAdCloudSuccessDialog(getActivity());
            }
            mActivePanelDialog.setDeviceWrapper(deviceWrapper);
            // With claims left today the success dialog shows the service length and remaining
            // count; with none left a fixed toast replaces it.
            if (deviceWrapper.getCloud().activityAllowTimes() > 0) {
                if (!mReceiveAdCloudSuccessDialog.isShowing()) {
                    mReceiveAdCloudSuccessDialog.show();
                }
                mReceiveAdCloudSuccessDialog.setServiceLengthAndTimes(activityParticipateInfo.getData().getService_length(), deviceWrapper.getCloud().activityAllowTimes());
            } else {
                JAToast2.makeText(getContext(), "今日已领取所有奖励，请明天再来").show();
            }
        } else {
            JAToast2.makeText(getContext(), "网络异常，领取失败").show();
        }
    }

    @Override
    public void remindDevCanTryCloud(DeviceWrapper deviceWrapper, GoodsInfo goodsInfo) {
        showPromotionCloudDialog(deviceWrapper, goodsInfo);
    }

    /**
     * Offers the free cloud storage dialog at most once a week; otherwise it only broadcasts
     * ACTIVE_PANEL_ENTRY_OPEN.
     */
    @Override
    public void remindDevCanTryAdCloud(final DeviceWrapper deviceWrapper, ActivityDetailInfo activityDetailInfo) {
        if (mActivePanelDialog == null) {
            mActivePanelDialog = new ActivePanelDialog(getActivity());
        }
        // The device is set on the panel dialog before any broadcast, so a later panel open acts
        // on it.
        mActivePanelDialog.setDeviceWrapper(deviceWrapper);

        // 604800000 ms is 7 × 24 × 3600 × 1000, one week since the reward ad last showed; within
        // that week only the broadcast goes out.
        final Intent intent = new Intent("ACTIVE_PANEL_ENTRY_OPEN");
        // 距上次打开活动面板满一周才弹窗
        if (System.currentTimeMillis() - HabitCache.getActivePanelOpenTime() >= 604800000L) {
            if (mFreeCloudStorageDialog == null) {
                mFreeCloudStorageDialog = new FreeCloudStorageDialog(getActivity());
                // The dismiss listener is attached only when the dialog is first created. The
                // click listener is set on every call, so the close is logged against the
                // current device.
                mFreeCloudStorageDialog.setOnDismissListener(dialog -> LocalBroadcastManager.getInstance(getContext()).sendBroadcast(intent));
            }
            mFreeCloudStorageDialog.setListener(new FreeCloudStorageDialog.OnClickListener() {
                @Override
                public void onReceiveClick() {
                    LocalBroadcastManager.getInstance(getContext()).sendBroadcast(intent);
                    // The receive click also sends ACTIVE_PANEL_ENTRY_CLICK with an entrance name,
                    // which this fragment's own receiver turns into showActivePanel(entrance).
                    LocalBroadcastManager.getInstance(getContext()).sendBroadcast(new Intent("ACTIVE_PANEL_ENTRY_CLICK").putExtra("Entrancename", "列表-弹窗-领取福利"));
                }

                @Override
                public void onCloseClick() {
                    // The close is logged against the device from this call, since the listener is
                    // replaced each time.
                    mPresenter.upLoadADDialogLog(deviceWrapper, "列表-弹窗-关闭", 1);
                }
            });
            if (!mFreeCloudStorageDialog.isShowing()) {
                mFreeCloudStorageDialog.show();
            }
            // The description is read from the device's cloud on every call.
            mFreeCloudStorageDialog.setDesc(deviceWrapper.getCloud().activityIndexTitleText());
        } else {
            // Inside the week the open broadcast is still sent, without any dialog.
            LocalBroadcastManager.getInstance(getContext()).sendBroadcast(intent);
        }
    }

    private CommonCheckDialog mAlarmDisableDialog;

    private ReceiveAdCloudSuccessDialog mReceiveAdCloudSuccessDialog;

    private CommonTipDialog mBindCatDialog;

    private X35IOTOnTrialInfoDialog iotOnTrialInfoDialog;

    /**
     * 初始化忘记密码弹窗
     */
    private void initForgotPasswdDialog(DeviceWrapper info) {
        // Any open new-password dialog is closed first so this notice replaces it.
        if (mInputNewPwdDialog != null) {
            mInputNewPwdDialog.dismiss();
        }
        // A new notice is built on each call from a password dialog with its input hidden.
        final DevicePwdDialog dialog = new DevicePwdDialog(getActivity());
        dialog.show();

        dialog.mCommitBtn.setText(SrcStringManager.SRC_newbie_guide_text_1);
        dialog.mPwdEt.setVisibility(View.GONE);
        dialog.mDescBottomTv.setVisibility(View.VISIBLE);
        dialog.mDescBottomTv.setTextColor(getContext().getResources()
                .getColor(R.color.src_text_c1));

        String contentMessage = getSourceString(SrcStringManager.SRC_devicelist_password_changed_new);
        String tip = getSourceString(SrcStringManager.SRC_Addevice_forget_password);//"忘记密码"

        // More than one channel counts as an NVR for the text. Precedence: shared device, then
        // multi-channel, then monopoly "1", else the default changed-password text.
        boolean isNVR = info.getChannelCount() > 1;

        if (info.isFromShare()) {
            contentMessage = getSourceString(SrcStringManager.SRC_devicelist_contact_sharer_password);
            //"分享设备无法获取密码，如需重置密码，请与分享来源者联系"
            tip = getSourceString(SrcStringManager.SRC_hint);

        } else if (isNVR) {
            contentMessage = getSourceString(SrcStringManager.SRC_add_forget_password_NVR_retrieve_desktop_software);
        } else if ("1".equals(info.getInfo().getMonopoly())) {
            // The monopoly case also changes the title and the bottom text margins (0 above, 29 dp
            // below).
            tip = getSourceString(SrcStringManager.SRC_hint);
            contentMessage = getSourceString(SrcStringManager.SRC_adddevice_delete_reset_add);
            LinearLayout.LayoutParams linearLayoutParams = (LinearLayout.LayoutParams) dialog.mDescBottomTv.getLayoutParams();
            linearLayoutParams.topMargin = 0;
            linearLayoutParams.bottomMargin = ConvertUtils.dp2px(29);
            dialog.mDescBottomTv.setLayoutParams(linearLayoutParams);
        }


        dialog.mDescBottomTv.setText(contentMessage);
        dialog.mDescBottomTv.setGravity(Gravity.CENTER);

        dialog.mTitleTv.setText(tip);

        // Title margins are set on every call: 30 dp above and 17 dp below.
        LinearLayout.LayoutParams linearLayoutParams = (LinearLayout.LayoutParams) dialog.mTitleTv.getLayoutParams();
        linearLayoutParams.topMargin = ConvertUtils.dp2px(30);
        linearLayoutParams.bottomMargin = ConvertUtils.dp2px(17);
        dialog.mTitleTv.setLayoutParams(linearLayoutParams);

        dialog.setCanceledOnTouchOutside(true);
        // The single button only closes the notice; both arguments are ignored.
        dialog.setOnClickBtnListener((text, flag) -> dialog.dismiss());
        dialog.show();
    }

    /**
     * 添加弹窗的逻辑 X35版本（加载对话框）
     */
    @Override
    public void showLoadingDialog() {
        // Show and hide are both posted to mHandler, so they run on the main looper in call order
        // and a hide right after a show still dismisses it. After onDestroyView mHandler is null
        // and both do nothing.
        if (mLoadingDialog == null && getActivity() != null) {
            mLoadingDialog = new X35LoadingDialog(getActivity());
        }
        if (mHandler != null) {
            mHandler.post(() -> {
                if (mLoadingDialog != null && !mLoadingDialog.isShowing()) {
                    mLoadingDialog.show();
                }
            });
        }
    }

    @Override
    public void hideLoadingDialog() {
        super.hideLoadingDialog();
        // The dismiss check runs inside the posted task, when the show posted earlier has already
        // run.
        if (mHandler != null) {
            mHandler.post(() -> {
                if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
                    mLoadingDialog.dismiss();
                }
            });
        }
    }

    /**
     * 带文字的加载对话框
     */
    private void showLoadingDialogWithText(String text) {
        // Same posting rule as showLoadingDialog; the text shown here is later read back through
        // getShowingText().
        if (mLoadingDialog == null && getActivity() != null) {
            mLoadingDialog = new X35LoadingDialog(getActivity());
        }
        if (mHandler != null) {
            mHandler.post(() -> {
                if (mLoadingDialog != null && !mLoadingDialog.isShowing()) {
                    // An already visible dialog keeps its current text.
                    mLoadingDialog.showWithText(text);
                }
            });
        }
    }

    /**
     * 提示用户是否充值
     */
    private void showRechargeAlertDialog(Intent intent, boolean isEmbedded) {
        // Confirms a recharge launch. Confirm closes the dialog and opens the intent in an outside
        // app, raising the intercept on success, or in the embedded browser; cancel only closes
        // it.
        CommonTipDialog.ClickListener clickListener = new CommonTipDialog.ClickListener() {
            @Override
            public void dismiss(boolean fromDialog) {

            }

            @Override
            public void confirm(View view) {
                if (null != m4GRechargeTipDialog) {
                    m4GRechargeTipDialog.dismiss();
                }
                if (!isEmbedded) {
                    if (IntentUtils.startActivity(getContext(), intent)) {
                        if (null != mDetectInterceptor) {
                            mDetectInterceptor.setInterceptFlag(true, -1);
                        }
                    }
                } else {
                    String url = intent.getData().toString();
                    BaseCommonH5Activity.startActivity(X35DeviceListFragment.this, url, null);
                }
            }

            @Override
            public void cancel(View view) {
                if (null != m4GRechargeTipDialog) {
                    m4GRechargeTipDialog.dismiss();
                }
            }
        };
        // The first call builds the dialog with this listener; later calls only swap the listener
        // and show it again.
        if (null == m4GRechargeTipDialog) {
            show4GRechargeTipsDialog(clickListener);
        } else {
            m4GRechargeTipDialog.setClickListener(clickListener);
            if (!m4GRechargeTipDialog.isShowing()) {
                m4GRechargeTipDialog.show();
            }
        }
    }


    /**
     * Shows the arming loading dialog. It opens at once when the current thread is named main;
     * from any other thread it is posted with runOnUiThread and skipped if the fragment has no
     * activity.
     */
    private void showLoadingV2(final String text) {
        if (mLoadingDialogV2 == null) {
            mLoadingDialogV2 = new LoadingDialogV2(getContext());
        }
        // Back and outside touches may close it, unlike mLoadingDialog.
        mLoadingDialogV2.setCanceledOnTouchOutside(true);
        mLoadingDialogV2.setCancelable(true);
        if (Thread.currentThread().getName().equals("main")) {
            mLoadingDialogV2.show();
            mLoadingDialogV2.setLoadText(text);
        } else {
            if (getActivity() == null) {
                return;
            }
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (getActivity() == null) {
                        return;
                    }
                    mLoadingDialogV2.show();
                    mLoadingDialogV2.setLoadText(text);
                }
            });
        }
    }

    /**
     * Called from the arming result, which is posted to mHandler.
     */
    private void dismissLoadingV2() {
        if (mLoadingDialogV2 != null) {
            mLoadingDialogV2.dismiss();
        }
    }


    /**
     * 布防命令
     */
    private void arm(ListItemInfo wrapper) {
        // Toggles motion detection for a device. Turning it on also turns on motion recording,
        // push and ring if they are off and resets a custom ring; turning it off changes only
        // detection.
        DeviceWrapper info = (DeviceWrapper) wrapper;
        // A null result means the state is unknown, and no command is sent.
        final Boolean isMotionEnabled = info.getDevice().getOptions().isMotionEnabled(true);
        if (isMotionEnabled == null) {
            return;
        }
        showLoadingV2(getResources().getString(SrcStringManager.SRC_devicelist_setting));
        SetOptionSession session = info.getDevice().getOptions().newSetSession();
        // isMotionEnabled is non-null past the check above, so unboxing it is safe here and in the
        // callback.
        if (isMotionEnabled == true) {
            session.enableMotionDetection(false);
        } else {
            session.enableMotionDetection(true);
            // Each extra option is changed only when its state is known (non-null) and off.
            Boolean record = info.getDevice().getOptions().isMotionRecordEnabled(false);
            if (record != null && !record) {
                session.enableMotionRecord(true);
            }
            Boolean enable = info.getDevice().getOptions().isPushEnabled(false);
            if (enable != null && !enable) {
                session.enableMotionPush(true);
            }
            Boolean ring = info.getDevice().getOptions().isMotionRingEnabled(false);
            if (ring != null && !ring) {
                session.enableMotionRing(true, false);
            }
            // A custom ring, when known to be set, is switched back to the default ring.
            Boolean state = info.getDevice().getOptions().isMotionRingCustom(false);
            if (state != null && state) {
                session.customMotionRing(false, false);
            }
        }
        // The session uses the stored password, waits up to 20 * 1000 = 20000 ms and commits the
        // changes as one combined command.
        session.usePassword().setTimeout(20 * 1000).addListener(new OptionSessionCallback() {
            @Override
            public void onSessionListener(MonitorDevice device, final int resultCode, int errorCode, int pid) {
                // The handler is read once into a local; after onDestroyView it is null and the
                // result is dropped.
                Handler handler = mHandler;
                if (handler == null) {
                    return;
                }
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        dismissLoadingV2();
                        // resultCode 0 counts as success; the toast wording follows the state
                        // before the toggle.
                        if (resultCode == 0) {
                            mListAdapter.updateItem(wrapper);
                            if (isMotionEnabled) {
                                JAToast.show(getContext(), getContext().getResources()
                                        .getString(SrcStringManager.SRC_devicelist_disarmed_successfully), true);
                            } else {
                                JAToast.show(getContext(), getContext().getResources()
                                        .getString(SrcStringManager.SRC_devicelist_armed_successfully), true);
                            }
                        } else {
                            if (isMotionEnabled) {
                                JAToast.show(getContext(), getContext().getResources()
                                        .getString(SrcStringManager.SRC_devicelist_disarmed_setting_failed), true);
                            } else {
                                JAToast.show(getContext(), getContext().getResources()
                                        .getString(SrcStringManager.SRC_devicelist_armed_setting_failed), true);
                            }
                        }
                    }
                });

            }
        }).enableCombine(true).commit();
    }

    /**
     * 显示休眠提示
     */
    private void showHibernateTip() {
        if (getActivity() == null) {
            return;
        }
        // Built once with a single confirm button and shown again on later calls.
        if (null == mHibernateDialog) {
            mHibernateDialog = new CommonTipDialog(getActivity());
            mHibernateDialog.show();
            mHibernateDialog.mTitleTv.setVisibility(View.VISIBLE);
            mHibernateDialog.mTitleTv.setText(SrcStringManager.SRC_cloud_tips_cozy);
            mHibernateDialog.mContentTv.setText(SrcStringManager.SRC_devicelist_sleeping_not_arm_disarm);
            mHibernateDialog.mConfirmBtn.setText(SrcStringManager.SRC_confirm);
            mHibernateDialog.setTitleTopMargin(13);
            mHibernateDialog.setContentMargins(14, 14, 14, 20);
            mHibernateDialog.hideCancelBtn();
        }
        if (!mHibernateDialog.isShowing()) {
            mHibernateDialog.show();
        }
    }

    /**
     * 设置弹框样式（充值）
     */
    private void show4GRechargeTipsDialog(CommonTipDialog.ClickListener clickListener) {
        // Called only when m4GRechargeTipDialog is null; creates, shows and wires the recharge
        // confirmation.
        if (getActivity() == null) {
            return;
        }
        m4GRechargeTipDialog = new CommonTipDialog(getActivity());
        m4GRechargeTipDialog.show();
        m4GRechargeTipDialog.showCancelBtn();
        m4GRechargeTipDialog.mCancelBtn.setText(SrcStringManager.SRC_cancel);
        m4GRechargeTipDialog.mConfirmBtn.setText(SrcStringManager.SRC_4g_recharge_tips_comfirm);
        m4GRechargeTipDialog.mContentTv.setText(SrcStringManager.SRC_4g_recharge_tips);
        m4GRechargeTipDialog.setClickListener(clickListener);
    }


    /**
     * Only sets the flag; passing false has no effect, and onPause is what clears it.
     */
    public void isGroupSkip(boolean allSkip) {
        if (allSkip) {
            isGroupSkip = true;
        }
    }
    /**
     * 展示插屏广告
     */
    private void showInterstitialAd() {
        // Does nothing once the activity is finishing. Otherwise the interstitial is obtained
        // lazily, pointed at the current activity and shown.
        if (getActivity() == null || getActivity().isFinishing()) {
            return;
        }
        if (mInterstitialAd == null) {
            mInterstitialAd = ADService.obtain(getActivity(), ADTYPE.INTERSTITIAL);
        }
        if (null != mInterstitialAd) {
            mInterstitialAd.updateContext(requireActivity());
            mInterstitialAd.show();
        }
        // The show time is stored even when no ad object was obtained; onPause compares against it
        // before the next preload.
        mInterstitialShowTime = System.currentTimeMillis();
    }

    /**
     * 加载插屏广告
     */
    private void loadInterstitialAd(Activity activity) {
        // Starts loading an interstitial and resets both flags after calling load. The listener
        // then sets mInterstitialShow on show and mInterstitialClosed with its time on dismissal;
        // the tryToShowInterAd variants and onPause read them.
        if (mInterstitialAd == null) {
            mInterstitialAd = ADService.obtain(activity, ADTYPE.INTERSTITIAL);
        }
        if (null != mInterstitialAd) {
            // The listener is replaced on every load, so only the latest load updates the flags.
            mInterstitialAd.setAdListener(new SimpleAdListener() {
                @Override
                public void onAdReady() {
                }

                @Override
                public void onAdShow(boolean fromCache, Object... msg) {
                    // Raises the intercept at low priority while the ad covers the screen, unless
                    // one is already pending.
                    if (!mDetectInterceptor.shouldIntercept()) {
                        mDetectInterceptor.setInterceptFlag(true, ProcessDetectHelper.DetectInterceptor.PRIORITY_LOW);
                    }
                    mInterstitialShow = true;
                }

                @Override
                public void onAdDismissed() {
                    // The close time starts the closedEffectiveInterval wait before the next show
                    // or load.
                    mInterstitialClosed = true;
                    mInterstitialClosedTime = System.currentTimeMillis();
                }

                @Override
                public void onAdFailed(boolean action, String msg) {
                }
            });
            mInterstitialAd.load();
            // Both flags are cleared after load(), so a show or dismissal reported before they are
            // cleared is lost.
            mInterstitialShow = false;
            mInterstitialClosed = false;
        }
    }


    /**
     * Shows a device ownership advert. A display_type of 4 records that the advert was shown for
     * this ID, but only when the dialog was not already showing.
     */
    @Override
    public void showAdvertCustomizePrompt(LoginUserInfo.AdvUrlClass info, String eseeid) {
        if (mDeviceBelongDialog == null) {
            mDeviceBelongDialog = new DeviceBelongDialog(requireContext());
        }
        // The image is replaced on every call, even while the dialog is up.
        mDeviceBelongDialog.setImage(info.getImg_loadurl());
        if (!mDeviceBelongDialog.isShowing()) {
            mDeviceBelongDialog.show();
            if (4 == info.getDisplay_type()) {
                HabitCache.setDeviceBelongOfShow(eseeid, true);
            }
        }
        mDeviceBelongDialog.mImageIv.setOnClickListener(v -> {
            // click_event 1 closes the dialog and opens the skip URL outside the app, raising the
            // intercept on success; 2 only closes; any other value ignores the tap.
            if (1 == info.getClick_event()) {
                mDeviceBelongDialog.dismiss();
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(info.getImg_skipurl()));
                if (IntentUtils.startActivity(getContext(), intent)) {
                    if (null != mDetectInterceptor) {
                        mDetectInterceptor.setInterceptFlag(true, -1);
                    }
                }

            } else if (2 == info.getClick_event()) {
                mDeviceBelongDialog.dismiss();
            }
        });
    }

    /**
     * Broadcasts the server error state locally under action_server_status with the boolean extra
     * extra_has_err.
     */
    @Override
    public void handleP2PServerErr(boolean isServerErr) {
        if (getContext() == null) {
            return;
        }
        Intent intent = new Intent("action_server_status");
        intent.putExtra("extra_has_err", isServerErr);
        LocalBroadcastManager.getInstance(getContext()).sendBroadcast(intent);
    }

    @Override
    public void showOnTrialInfoDialog(DeviceWrapper info, String title, String title1) {
        // Skipped when the view is gone or the handler was released; otherwise the dialog work is
        // posted to run after the current message.
        if (getView() != null) {
            if (mHandler != null) {
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // Built once with a recharge click that opens the cloud store with from
                        // 22.
                        if (null == iotOnTrialInfoDialog) {
                            iotOnTrialInfoDialog = new X35IOTOnTrialInfoDialog(getContext());
                            iotOnTrialInfoDialog.setOnLayoutClick(new X35IOTOnTrialInfoDialog.OnLayoutClick() {
                                @Override
                                public void onRechargeClick(DeviceWrapper wrapper) {
                                    Bundle bundle = mPresenter.handleLteRecharge(wrapper);
                                    bundle.putInt("from", 22);
                                    RouterUtil.build("/ModuleMain/CloudStoreActivity03").with(bundle).navigation();
                                }
                            });
                        }
                        // Only a hidden dialog is shown with the device; the titles are updated
                        // either way.
                        if (!iotOnTrialInfoDialog.isShowing()) {
                            iotOnTrialInfoDialog.show(info);
                        }
                        iotOnTrialInfoDialog.updateInfo(title, title1);

                    }
                });
            }
        }
    }

    /**
     * Shows an expired-cloud notice. For a multi-channel device the channel is added 1-based:
     * channel 0 on a four-channel NVR gives "Name - 1" followed by the channel word, with an extra
     * space outside Chinese locales.
     */
    @Override
    public void showCloudExpired(DeviceWrapper info, int channel, int day) {
        if (getContext() == null) {
            return;
        }
        // A new dialog is created on every call.
        CloudExpirePromptDialog expiredDeviceDialog = new CloudExpirePromptDialog(getContext(), CloudExpirePromptDialog.State.EXPIRE);
        expiredDeviceDialog.show();
        String name = info.getNickname();
        boolean isNVR = info.getChannelCount() > 1;
        if (isNVR) {
            if (LanguageUtil.isZh(getContext())) {
                name += " - " + (channel + 1) + getSourceString(SrcStringManager.SRC_channel);//"通道";
            } else {
                name += " - " + (channel + 1) + " " + getSourceString(SrcStringManager.SRC_channel);//"通道";
            }
        }
        String uid = info.getUID();
        expiredDeviceDialog.setDeviceName(name, uid);
        CloudExpirePromptDialog.ClickListener clickListener = new CloudExpirePromptDialog.ClickListener() {

            @Override
            public void closeClicked() {
                // Logs the close with placeholder values: not a trial, 0 days and no package name.
                mPresenter.uploadRenewalRemindLog(info, channel, true, false, 0, "", "关闭按钮");
            }

            @Override
            public boolean confirmClicked() {
                // The same log is written before routing to the renewal store.
                mPresenter.uploadRenewalRemindLog(info, channel, true, false, 0, "", "去续费");
                Bundle bundle = new Bundle();
                bundle.putString("uid_key", info.getUID());
                // from 24 matches the value that case 15 of mDeviceItemListener routes straight to
                // the cloud store.
                bundle.putInt("from", 24);
                bundle.putString("uid_key", info.getUID());
                bundle.putInt("channel", info.getCloud().findFirstBoughtChannel());
                bundle.putString(ReferConstant.REFER_FROM, ReferConstant.CloudStoreV03.REFER_DEVICE_LIST_CLOUD_EXPIRE.referTag);
                RouterUtil.build("/ModuleMain/CloudStoreActivity03").with(bundle).navigation();
                return true;
            }

            @Override
            public void showNoMoreClicked() {
            }
        };
        expiredDeviceDialog.setClickListener(clickListener);
    }

    /**
     * One dialog per device serial for the free-traffic prompt, so each device keeps its own
     * checkbox state; cleared and nulled in onDestroyView, after which showFourGDialog does
     * nothing.
     */
    private Map<String, CommonCheckDialog> mFourGTips;

    /**
     * Shows a 4G tip for one device: the free-traffic prompt, or, with isOtherFour, a notice that
     * the card is not the built-in one. Dialogs are cached per serial in two maps, and the
     * checkbox is saved to HabitCache whenever the dialog closes.
     */
    private void showFourGDialog(DeviceWrapper wrapper, boolean isOtherFour) {
        if (getActivity() != null && mFourGTips != null && mOtherFourGTips != null) {
            // The two maps keep the two tip types apart, so one device can have one of each.
            CommonCheckDialog dialog = isOtherFour ? mOtherFourGTips.get(wrapper.getSerialID()) : mFourGTips.get(wrapper.getSerialID());
            if (dialog == null) {
                dialog = new CommonCheckDialog(getActivity());

                if (isOtherFour) {
                    mOtherFourGTips.put(wrapper.getSerialID(), dialog);
                } else {
                    mFourGTips.put(wrapper.getSerialID(), dialog);
                }
            }

            // A tip already on screen for this device is not rebuilt.
            if (dialog.isShowing()) {
                return;
            }

            // The texts are set after show() on every call, since a cached dialog may have shown
            // the other wording before.
            dialog.show();
            dialog.mTitleTv.setVisibility(View.VISIBLE);
            dialog.mTitleTv.setTextColor(getResources().getColor(R.color.src_text_c34));
            dialog.mCheckTv.setText(SrcStringManager.SRC_do_not_tip_always);
            dialog.mContentTv.setGravity(Gravity.START);
            // Passing the current check state back keeps what the user ticked last time while the
            // icons are set.
            dialog.setChecked(dialog.getChecked(), R.mipmap.selected_icon, R.mipmap.default_icon);
            dialog.setContentMargins(-1.0F, 15.0F, -1.0F, 15.0F);
            if (isOtherFour) {
                dialog.mTitleTv.setText(SrcStringManager.SRC_cloud_tips_cozy);
                dialog.mContentTv.setText(String.format(getSourceString(SrcStringManager.SRC_devicelisit_not_built_in_4G_prompt), wrapper.getNickname()));
                dialog.mConfirmBtn.setText(SrcStringManager.SRC_newbie_guide_text_1);
                dialog.hideCancelBtn();
            } else {
                dialog.mTitleTv.setText(SrcStringManager.SRC_cloud_free_experience_traffic);
                dialog.mContentTv.setText(SrcStringManager.SRC_devicelist_pop_4G_traffic);
                dialog.showCancelBtn();
                dialog.mCancelBtn.setText(SrcStringManager.SRC_cancel);
                dialog.mConfirmBtn.setText(SrcStringManager.SRC_devicesetting_4G_card_sim_card_recharge_now);
            }
            CommonCheckDialog finalCommonCheckDialog = dialog;
            dialog.setClickListener(new CommonTipDialog.ClickListener() {
                @Override
                public void confirm(View v) {
                    // Only the free-traffic tip has an action: it opens the 4G card manager with
                    // the presenter's recharge Bundle.
                    if (!isOtherFour) {
                        RouterUtil.navigation("/ModuleMain/X35DevSetting4gCardManagerActivity", mPresenter.handleLteRecharge(wrapper));
                    }
                }

                @Override
                public void cancel(View v) {

                }

                // The checkbox is saved on every dismiss, per serial, under the key that matches
                // the tip type.
                @Override
                public void dismiss(boolean fromUser) {
                    boolean isCheck = finalCommonCheckDialog.getChecked();
                    if (isOtherFour) {
                        HabitCache.setOtherFourGTips(isCheck, wrapper.getSerialID());
                    } else {
                        HabitCache.setNotRemindFourG(isCheck, wrapper.getSerialID());
                    }
                }
            });

            // Only the free-traffic tip is logged, with log type 3.
            if (!isOtherFour) {
                mPresenter.upLoadADDialogLog(wrapper, null, 3);
            }
        }
    }

    /**
     * 4G流量使用提示板
     */
    private Map<String, CommonCheckDialog> mOtherFourGTips;

    /**
     * Registered in initData and unregistered in onDestroyView.
     */
    private ActivePanelBroadcastReceiver mActivePanelReceiver;

    /**
     * Shared between showActivePanel, remindDevCanTryAdCloud and showDeviceAdCloudResult, which
     * all set or read its device.
     */
    private ActivePanelDialog mActivePanelDialog;

    /**
     * Kept so the exact listener instance can be removed in onDestroyView.
     */
    ViewTreeObserver.OnGlobalLayoutListener mLayoutListener;

    /**
     * Releases view-bound state. The layout listener is removed before super.onDestroyView(),
     * while mBinding.listRv is still reachable.
     */
    @Override
    public void onDestroyView() {
        if (mBinding.listRv != null && mLayoutListener != null) {
            mBinding.listRv.getViewTreeObserver().removeOnGlobalLayoutListener(mLayoutListener);
            mLayoutListener = null;
        }
        // After this point many dialog fields are nulled so the lazy builders create them again
        // with the next activity; a few are only dismissed.
        super.onDestroyView();

        // A toast still on screen is cancelled with the view.
        if (mImageToast != null) {
            mImageToast.cancel();
        }
        if (mBindCatDialog != null) {
            if (mBindCatDialog.isShowing()) {
                mBindCatDialog.dismiss();
            }
            mBindCatDialog = null;
        }
        if (mLoginAlertDialog != null) {
            if (mLoginAlertDialog.isShowing()) {
                mLoginAlertDialog.dismiss();
            }
            mLoginAlertDialog = null;
        }
        if (mConnectWifiDialog != null) {
            if (mConnectWifiDialog.isShowing()) {
                mConnectWifiDialog.dismiss();
            }
            mConnectWifiDialog = null;
        }
        if (mPairDialog != null) {
            if (mPairDialog.isShowing()) {
                mPairDialog.dismiss();
            }
            mPairDialog = null;
        }
        if (mPromptDialog != null) {
            if (mPromptDialog.isShowing()) {
                mPromptDialog.dismiss();
            }
            mPromptDialog = null;
        }
        if (mModifyPwdDialog != null) {
            if (mModifyPwdDialog.isShowing()) {
                mModifyPwdDialog.dismiss();
            }
            mModifyPwdDialog = null;
        }
        if (mShareDialog != null) {
            if (mShareDialog.isShowing()) {
                mShareDialog.dismiss();
            }
            mShareDialog = null;
        }
        if (mPwdDialog != null) {
            if (mPwdDialog.isShowing()) {
                mPwdDialog.dismiss();
            }
            mPwdDialog = null;
        }
        if (mAlarmDisableDialog != null) {
            if (mAlarmDisableDialog.isShowing()) {
                mAlarmDisableDialog.dismiss();
            }
            mAlarmDisableDialog = null;
        }
        if (mDeleteDialogV2 != null) {
            if (mDeleteDialogV2.isShowing()) {
                mDeleteDialogV2.dismiss();
            }
            mDeleteDialogV2 = null;
        }
        if (mCloudAlertDialog != null) {
            if (mCloudAlertDialog.isShowing()) {
                mCloudAlertDialog.dismiss();
            }
            mCloudAlertDialog = null;
        }
        if (mFWUpgradeDialog != null) {
            if (mFWUpgradeDialog.isShowing()) {
                mFWUpgradeDialog.dismiss();
            }
            mFWUpgradeDialog = null;
        }
        if (mFWUpgradePromptDialog != null) {
            if (mFWUpgradePromptDialog.isShowing()) {
                mFWUpgradePromptDialog.dismiss();
            }
            mFWUpgradePromptDialog = null;
        }
        if (mInputNewPwdDialog != null) {
            if (mInputNewPwdDialog.isShowing()) {
                mInputNewPwdDialog.dismiss();
            }
            mInputNewPwdDialog = null;
        }
        // Removing all callbacks drops pending loading, attach and arming posts; nulling the
        // handler makes later posters skip their work.
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
            mHandler = null;
        }
        // With the maps gone, showFourGDialog returns without doing anything.
        if (mFourGTips != null) {
            mFourGTips.clear();
            mFourGTips = null;
        }
        if (mOtherFourGTips != null) {
            mOtherFourGTips.clear();
            mOtherFourGTips = null;
        }
        if (iotOnTrialInfoDialog != null) {
            if (iotOnTrialInfoDialog.isShowing()) {
                iotOnTrialInfoDialog.dismiss();
            }
            iotOnTrialInfoDialog = null;
        }
        if (mLoadingDialog != null) {
            if (mLoadingDialog.isShowing()) {
                mLoadingDialog.dismiss();
            }
            mLoadingDialog = null;
        }
        if (mEditDialog != null) {
            if (mEditDialog.isShowing()) {
                mEditDialog.dismiss();
            }
            mEditDialog = null;
        }
        if (m4GRechargeTipDialog != null) {
            if (m4GRechargeTipDialog.isShowing()) {
                m4GRechargeTipDialog.dismiss();
            }
            m4GRechargeTipDialog = null;
        }
        // The listener is cleared before destroy so late ad callbacks cannot change this
        // fragment's flags.
        if (mInterstitialAd != null) {
            mInterstitialAd.setAdListener(null);
            mInterstitialAd.destroy();
            mInterstitialAd = null;
        }
        // These four dialogs are dismissed but not nulled, so the same instances are reused if the
        // view is created again.
        if (mDeviceBelongDialog != null && mDeviceBelongDialog.isShowing()) {
            mDeviceBelongDialog.dismiss();
        }
        if (mForceDismantleDialog != null && mForceDismantleDialog.isShowing()) {
            mForceDismantleDialog.dismiss();
        }
        if (mCloudIntroduceDialog != null && mCloudIntroduceDialog.isShowing()) {
            mCloudIntroduceDialog.dismiss();
        }
        if (mFreeCloudStorageDialog != null && mFreeCloudStorageDialog.isShowing()){
            mFreeCloudStorageDialog.dismiss();
        }
        // The receiver registered in initData stops receiving panel clicks here.
        if (mActivePanelReceiver != null) {
            LocalBroadcastManager.getInstance(getContext()).unregisterReceiver(mActivePanelReceiver);
        }
    }

    /**
     * Every toast overload ends in the three-argument version; resource ids are resolved through
     * getSourceString.
     */
    @Override
    public void showToast(int key) {
        showToast(getSourceString(key));
    }

    @Override
    public void showToast(String content) {
        showToast(content, false);
    }

    @Override
    public void showToast(int key, boolean isLongToast) {
        showToast(getSourceString(key), isLongToast);
    }

    @Override
    public void showToast(String content, boolean isLongToast) {
        // Gravity -1 is the default passed on when no gravity is given.
        showToast(content, isLongToast, -1);
    }

    @Override
    public void showToast(String content, boolean isLongToast, int gravity) {
        // Empty text or a missing context shows nothing; the flag picks LENGTH_LONG or
        // LENGTH_SHORT.
        if (getContext() != null && !TextUtils.isEmpty(content)) {
            if (isLongToast) {
                JAToast.show(getContext(), content, gravity, Toast.LENGTH_LONG);
            } else {
                JAToast.show(getContext(), content, gravity, Toast.LENGTH_SHORT);
            }
        }
    }

    @Override
    public void onRefresh() {
        // Pull-to-refresh asks for the list and closes the keyboard, for instance from the search
        // field.
        mPresenter.requestListData(11);
        hideInputMethod();
    }

    /**
     * The host reads the current fade value from here.
     */
    @Override
    public float getAlpha() {
        return mAlpha;
    }

    /**
     * Rebuilds the adapter list from the presenter's devices. Server data (not cache) also starts
     * advert lookups, completes the refresh and loads ads. Empty gets one view-type 9 row; 8 or
     * more devices get a view-type 14 header at index 0; 3 to 7 drop type-10 rows; 1 or 2 load
     * self ads. Nine devices become ten rows plus an optional native ad row.
     */
    @Override
    public void handleRefreshListData(List<DeviceWrapper> wrapperList, boolean isCacheData) {
        // Cache data skips the network side effects; only the row list is rebuilt.
        if (!isCacheData) {
            //过滤获取最多3个host列表
            List<DeviceWrapper> list = new ArrayList<>();
            // indexOf gives the first position of each device, so only list positions 0 to 2 are
            // considered.
            for (DeviceWrapper deviceWrapper : wrapperList) {
                int index = wrapperList.indexOf(deviceWrapper);
                // A device is checked only if HabitCache holds belong information for its UID.
                if (index < 3 && HabitCache.getDeviceBelongInfo(deviceWrapper.getUID()) != null) {
                    list.add(deviceWrapper);
                }
            }
            mPresenter.getAdvertCustomize(list, false);
        }
        boolean isNeedScrollPosition = false;
        if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
            // The pin-to-top request shows this exact text, so finding it means the list should
            // scroll back to the top after the update.
            if (getSourceString(SrcStringManager.SRC_devicesetting_Setting_up).equals(mLoadingDialog.getShowingText())) {
                isNeedScrollPosition = true;
            }
            // Any loading dialog is hidden once data arrives, whatever its text.
            hideLoadingDialog();
        }
        //不是缓存数据走刷新回调
        if (!isCacheData && mRefreshCallback != null) {
            // Only server data ends the pull-to-refresh; a cache update arrives before the server
            // answer.
            mRefreshCallback.refreshComplete();
        }
        if (mListAdapter != null) {
            // Raw List types let view-type rows and NativeAdInfo sit beside DeviceWrapper objects;
            // the copy keeps the presenter's list free of these inserts.
            List newList = wrapperList == null ? new ArrayList<>() : wrapperList;
            List tempList = new ArrayList<>(newList);
            // An empty list becomes a single view-type 9 row.
            if (tempList.isEmpty()) {
                ListItemInfo itemInfo = new ListItemInfo();
                itemInfo.setViewType(9);
                tempList.add(itemInfo);
                if (!isCacheData) {
                    //加载广告
                    mPresenter.loadSelfAd();
                }
            } else {
                // At 8 devices or more the type-14 header goes first; handleDevRemoveSuccess
                // removes it again below 8.
                if (tempList.size() >= 8) {
                    ListItemInfo itemInfo = new ListItemInfo();
                    itemInfo.setViewType(14);
                    tempList.add(0, itemInfo);
                } else if (tempList.size() >= 3) {
                    // From 3 to 7 devices the type-10 ad rows are removed, and only for server
                    // data.
                    if (!isCacheData) {
                        //删除广告
                        mListAdapter.removeItemWithViewType(10, false, true);
                    }
                } else {
                    // With 1 or 2 devices self ads are loaded, again only for server data.
                    if (!isCacheData) {
                        //加载广告
                        mPresenter.loadSelfAd();
                    }
                }
            }

            // In odmYiShunXiangStyle a bottom self ad is requested for three or more devices.
            if (odmYiShunXiangStyle && tempList.size() >= 3 && !isCacheData) {
                //底部广告
                mPresenter.loadBottomSelfAd();
            }
            if (!isCacheData && getActivity() != null) {
                // A native ad, when the presenter returns one, is appended after all device rows.
                IAD ad = mPresenter.loadNativeAd(getActivity());
                if (ad != null) {
                    //信息流广告
                    NativeAdInfo adInfo = new NativeAdInfo();
                    adInfo.setAd(ad);
                    tempList.add(adInfo);
                }
            }
            // The bottom floating ad is loaded into adContainerFl on every call, cache or server.
            mPresenter.loadBottomFloatAd(mBinding.adContainerFl);

            // updateListItems replaces the rows in one call; the scroll happens after it so
            // position 0 is the new first row.
            mListAdapter.updateListItems(tempList, false);
            if (isNeedScrollPosition) {
                mBinding.listRv.scrollToPosition(0);
            }
        }
        // Called for both cache and server data, after the adapter update.
        mActivityViewModel.onDeviceListLoadCompleteEvent();
        mPresenter.updateUnreadCountUi();
    }

    /**
     * Shows search results. A view-type 14 header always goes first; an empty result adds a
     * view-type 17 row and shows emptyDataTv with the search key in the accent color.
     */
    @Override
    public void handleSearchListData(List<DeviceWrapper> wrapperList, String key) {
        boolean isNeedScrollPosition = false;
        // The same pin-to-top text check as handleRefreshListData decides whether to scroll back
        // to the top.
        if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
            if (getSourceString(SrcStringManager.SRC_devicesetting_Setting_up).equals(mLoadingDialog.getShowingText())) {
                isNeedScrollPosition = true;
            }
            hideLoadingDialog();
        }
        if (mRefreshCallback != null) {
            mRefreshCallback.refreshComplete();
        }
        // A null result counts as an empty search.
        if (wrapperList == null) {
            wrapperList = new ArrayList<>();
        }
        List tempList = new ArrayList<>(wrapperList);
        ListItemInfo listHeader = new ListItemInfo();
        listHeader.setViewType(14);
        tempList.add(0, listHeader);
        if (wrapperList.isEmpty()) {
            ListItemInfo tip = new ListItemInfo();
            tip.setViewType(17);
            tempList.add(tip);
        }
        // The second argument is true here and false in handleRefreshListData.
        mListAdapter.updateListItems(tempList, true);
        if (wrapperList.isEmpty()) {
            // The key is formatted into the no-result message; if it read "No results for cam",
            // start would be 15 and end 18.
            String source = String.format(getString(SrcStringManager.SRC_search_no_relate_content), key);
            // indexOf finds the first occurrence of the key in the formatted text, and the span
            // covers exactly its length.
            int start = source.indexOf(key);
            int end = start + key.length();
            SpannableStringBuilder span = new SpannableStringBuilder(source);
            span.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.src_c1)), start, end, Spannable
                    .SPAN_EXCLUSIVE_EXCLUSIVE);
            mBinding.emptyDataTv.setText(span);
            mBinding.emptyDataTv.setVisibility(View.VISIBLE);
        } else {
            // With results, the empty-message view is cleared and hidden.
            mBinding.emptyDataTv.setText("");
            mBinding.emptyDataTv.setVisibility(View.GONE);
            if (isNeedScrollPosition) {
                mBinding.listRv.scrollToPosition(0);
            }
        }
    }

    /**
     * Uses the same 8-device threshold as handleRefreshListData: below 8 remaining devices the
     * view-type 14 header row is removed.
     */
    @Override
    public void handleDevRemoveSuccess(int size) {
        if (size < 8) {
            if (mListAdapter != null){
                mListAdapter.removeItemWithViewType(14,false,false);
            }
        }
    }

    @Override
    public void handleDeviceAddSuccess(int msgId, boolean isCharge) {
        // A msgId of 0 or less shows no message; charged adds use the image toast, others a plain
        // text toast.
        if (msgId > 0) {
            if (isCharge) {
                showImageToast(R.mipmap.icon_add_succeed_white, msgId);
            } else {
                JAToast2.makeText(getContext(), getSourceString(msgId)).show();
            }
        }
        // The list scrolls to the top before the refresh, so the new device appears there.
        mBinding.listRv.scrollToPosition(0);
        if (mRefreshCallback != null) {
            mRefreshCallback.showRefresh();
        }
        mPresenter.requestListData(11);
    }

    @Override
    public void handleDevDeleteResult(boolean isSuccess) {
        // Success shows an image toast and refreshes; failure shows a failure image toast with the
        // list left as it is.
        hideLoadingDialog();
        if (isSuccess) {
            showImageToast(R.mipmap.icon_add_succeed_white, SrcStringManager.SRC_delete_success);
            if (mRefreshCallback != null) {
                mRefreshCallback.showRefresh();
            }
            mPresenter.requestListData(11);
        } else {
            showImageToast(R.mipmap.equipment_tip_1, SrcStringManager.SRC_devSetting_delete_failure);
        }
    }

    @Override
    public void handleDevPwdModifyResult(boolean isSuccess) {
        hideLoadingDialog();
        if (isSuccess) {
            showImageToast(R.mipmap.icon_add_succeed_white, SrcStringManager.SRC_devicelist_Password_set_successfully);
            // Success returns to X35MainActivity with CLEAR_TOP, from 2 and action 0.
            RouterUtil.build("/ModuleMain/X35MainActivity")
                    .withInt("from", 2)
                    .withInt("action", 0)
                    .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                    .navigation(getActivity());
        } else {
            showImageToast(R.mipmap.equipment_tip_1, SrcStringManager.SRC_devicelist_Password_setting_failed);
        }
    }

    /**
     * Handles the result of sending a new password to the server. Success plays the device and
     * closes the new-password dialog; failure keeps it open with a toast.
     */
    @Override
    public void handleModifyPwdToServerResult(boolean isSuccess, DeviceWrapper deviceWrapper, int pwdSource) {
        hideLoadingDialog();
        if (isSuccess) {
            //密码同步到服务器成功
            Bundle bundle = mPresenter.handleDevPlay(deviceWrapper, pwdSource, false);
            if (bundle != null) {
                handlePlayDev(bundle, deviceWrapper);
            }
            if (mInputNewPwdDialog != null && mInputNewPwdDialog.isShowing()) {
                mInputNewPwdDialog.dismiss();
            }
        } else {
            showToast(SrcStringManager.SRC_devicelist_Password_setting_failed);
        }
    }

    /**
     * Opens the device share screen with the presenter's Bundle.
     */
    @Override
    public void handleShareDev(Bundle bundle) {
        RouterUtil.build("/ModuleMain/DeviceShareActivity").with(bundle).navigation();
    }

    /**
     * Sets play type 1 before opening the common display screen for cloud playback, the same setup
     * used before cloud routes in showCloudAlertDialog.
     */
    @Override
    public void handleCloudVideoDev(Bundle bundle, DeviceWrapper deviceWrapper) {
        deviceWrapper.getDisplay().getCache().setPlayType(1);
        RouterUtil.navigation("/ModuleMain/X35CommonDisplayActivity", bundle);
    }

    /**
     * Picks the display screen for a device after the empty-password gate. Later checks override
     * earlier ones: triple camera, then dual lens or close-up, then panorama, then binocular.
     */
    @Override
    public void handlePlayDev(Bundle bundle, DeviceWrapper deviceWrapper) {
        if (handleDevicePasswordEmpty(deviceWrapper)) {
            return;
        }
        String targetActivity = "/ModuleMain/X35CommonDisplayActivity";
        if (deviceWrapper.isTripleCameraDevice()) {
            targetActivity = "/ModuleMain/X35TripleCameraDeviceDisplayActivity";
        }
        // Dual lens with or without linkage and close-up devices share the dual camera screen.
        if (deviceWrapper.isLensSupportLinkageDevice() || deviceWrapper.isLensNotSupportLinkageDevice() ||
                deviceWrapper.isCloseupDevice()) {
            //双镜头设备
            targetActivity = "/ModuleMain/X35DualCameraDeviceDisplayActivity";
        }

        // Remembered for the data-usage toast after navigation.
        boolean isPanoramaDev = false;
        if (deviceWrapper.isPanoramaDev()) {
            //全景
            isPanoramaDev = true;
            targetActivity = "/ModuleMain/CommonDisplayActivityV3";
        }

        // Binocular devices open the dual screen only when the Bundle's from value is 5; otherwise
        // the message centre opens.
        if (deviceWrapper.isBinocularDevice()) {
            if (bundle.getInt("from") == 5) {
                targetActivity = "/ModuleMain/X35DualCameraDeviceDisplayActivity";
            } else {
                targetActivity = "/ModuleMain/X35BinocularMessageCentreActivity";
            }
        }

        // SINGLE_TOP reuses a display screen already at the top of the task.
        RouterUtil.build(targetActivity)
                .with(bundle)
                .addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
                .navigation(requireContext());
        // Panorama preview on a mobile network adds a data-usage toast.
        if (isPanoramaDev && NetworkUtil.isMobile(getContext())) {
            //当前全景设备，提示大流量
            showToast(SrcStringManager.SRC_preview_data_consumption);
        }
    }
    
    /**
     * Creates the adapter, decoration and first row. Runs after initData, because the adapter
     * needs the activity for its view model store, and before initEvent, which registers the
     * listeners on this adapter.
     */
    private void initView() {
        // Without a context nothing is set up, and initEvent then finds no adapter.
        if (getContext() == null)
            return;
        mBinding.listRv.setLayoutManager(new LinearLayoutManager(getContext()));
        mListAdapter = new X35DeviceListAdapter(getContext(), mODMStyle);
        mListAdapter.setViewModelStore(getActivity());
        mBinding.listRv.setAdapter(mListAdapter);
        // The decoration spaces rows by 14 dp; its second value is 0 in ODM style and -76 dp
        // otherwise. At density 3 that is 42 px and -228 px.
        mBinding.listRv.addItemDecoration(new X35ListItemDecoration((int) DisplayUtil.dip2px(getContext(), 14f), mODMStyle ? 0 : (int) -DisplayUtil.dip2px(getContext(), 76f)) {
            @Override
            public int getFirstItemOffset() {
                // In ODM style a view-type 14 row at index 0 gets no first offset.
                if (mODMStyle && mListAdapter != null && mListAdapter.getItemCount() > 0) {
                    ListItemInfo header = mListAdapter.getItem(0);
                    if (header != null && header.getViewType() == 14) {
                        return 0;
                    }
                }
                return super.getFirstItemOffset();
            }

            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                // The position is read before super so the type-20 rule can change the rect
                // afterwards.
                int position = parent.getChildAdapterPosition(view);
                super.getItemOffsets(outRect, view, parent, state);
                // Rows of view type 20 after position 0 get no bottom gap.
                if (mListAdapter != null && position > 0) {
                    if (mListAdapter.getItemViewType(position) == 20) {
                        outRect.bottom = 0;
                    }
                }
            }
        });
        // Change animations are turned off so updateItem redraws a row in place instead of
        // cross-fading it.
        if (mBinding.listRv.getItemAnimator() instanceof SimpleItemAnimator) {
            ((SimpleItemAnimator)mBinding.listRv.getItemAnimator()).setSupportsChangeAnimations(false);
        }
        // The list starts with a single view-type 18 row until the first data arrives.
        List<ListItemInfo> initData = new ArrayList<>();

        ListItemInfo footer = new ListItemInfo();
        footer.setViewType(18);
        initData.add(footer);

        // Outside ODM style the header view is added after the first rows.
        mListAdapter.updateListItems(initData, false);

        //ODM样式不需要添加HeaderView
        if (!mODMStyle)
            mListAdapter.addHeaderView();

        // Counts this start in HabitCache for the device-belong advert logic.
        HabitCache.incrementDeviceBelongOfNumberOfStart();
        initCommunityContainer();
    }


    /**
     * 适配器
     */
    private X35DeviceListAdapter mListAdapter;

    /**
     * Turns ACTIVE_PANEL_ENTRY_CLICK local broadcasts into showActivePanel with the entrance name
     * from the extra.
     */
    private class ActivePanelBroadcastReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            // A broadcast without an action is ignored.
            if (null == action) {
                return;
            }

            if (TextUtils.equals("ACTIVE_PANEL_ENTRY_CLICK", action)) {
                showActivePanel(intent.getStringExtra("Entrancename"));
            }
        }
    }

    private void checkCommunityCanFullScreen() {

    }

    private void initCommunityContainer() {

    }

    private void initFootItem() {

    }

    /**
     * Single listener for all adapter events: attach, clicks by view type, channel clicks,
     * third-party ad clicks and search text.
     */
    private final OnItemChangedListener mDeviceItemListener = new OnItemChangedListener() {
        @Override
        public void onItemAttach(ListItemInfo item, int group) {
            // Rows attached while Glide is paused during a fling are skipped; mAttachRunnable
            // processes the visible range once scrolling stops.
            if (getContext() == null || Glide.with(getContext()).isPaused()) {
                return;
            }

            // Device rows go to the presenter; a native ad row triggers a native ad load across
            // the list.
            if (item instanceof DeviceWrapper){
                mPresenter.handleAttachList((DeviceWrapper) item);
            } else if(item instanceof NativeAdInfo){
                //如果item是广告信息需要加载原生自渲染广告
                mListAdapter.performLoadNativeAd(mBinding.listRv, true);
            }
        }

        @Override
        public void onItemClicked(View view, final ListItemInfo item, final int position, int viewType, Object... args) {
            // 设备正在删除, 拦截点击请求
            if ((item instanceof DeviceWrapper) && item.isRemoving()) {
                return;
            }
            // The view type passed here comes from the clicked control, not necessarily the row's
            // own view type.
            JALog.i("X35DeviceListFragment", "recycle view onItemClicked type:" + viewType + "position:" + position);
            switch (viewType) {
                // Case 1 serves both device rows and self-ad rows (view type 10, ad data in
                // args[0]). For an ad the from value routes: 29 feedback, 36 mail or a tab, other
                // positive values the cloud store, 0 or missing the network map, then the case
                // ends. A device preloads an interstitial and falls through into case 7.
                case 1:    // 播放设备界面
                    // The empty-password gate can stop playback before anything else.
                    if (item instanceof DeviceWrapper && handleDevicePasswordEmpty((DeviceWrapper) item)) {
                        break;
                    }
                    if(10 == item.getViewType() && args.length > 0){
                        ADInfo.DataBean data = (ADInfo.DataBean) args[0];
                        Bundle adBan = mPresenter.handleSelfAd((ADInfo) item, data);
                        if(adBan != null){
                            // A missing from value reads as 0 and opens the network map.
                            int adType = adBan.getInt("from", 0);
                            if(adType > 0) {
                                if(adType == 29){ //意见反馈
                                    Intent intent = new Intent(requireContext(),HelpAndFeedBackActivity.class);
                                    intent.putExtra("newhelpandfeedback", false);
                                    intent.putExtra("product_suggest", true);
                                    startActivity(intent);
                                }
                                else if(adType == 36){ //打开邮箱
                                    // In JingMai style the main screen opens with from 45 instead
                                    // of a mail app.
                                    if (JAODMManager.mJAODMManager.getJaMe().getJingMaiStyle().isEnable()) {// 该款式跳转到专属的Tab

                                        RouterUtil.build("/ModuleMain/X35MainActivity")
                                                .withInt("from", 45)
                                                .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                                                .navigation();

                                    } else {
                                        // The address comes from the ODM settings; the chooser
                                        // lets the user pick a mail app.
                                        Intent intent = new Intent(Intent.ACTION_SENDTO);
                                        intent.setData(Uri.parse("mailto:" + JAODMManager.mJAODMManager.getJaMe().getYiShunXiangStyle().getEmail()));
                                        startActivity(Intent.createChooser(intent, "请选择邮件类型应用"));
                                        // The mail launch raises the high-priority intercept
                                        // through mInterceptor.
                                        if(mInterceptor != null){
                                            mInterceptor.setInterceptFlag(true, ProcessDetectHelper.DetectInterceptor.PRIORITY_HIGH);
                                        }
                                    }
                                } else { //云存储套餐
                                    // Any other positive from value opens the cloud store with the
                                    // top-banner refer tag.
                                    adBan.putString(ReferConstant.REFER_FROM, ReferConstant.CloudStoreV03.REFER_DEVICE_LIST_TOP_BANNER.referTag);
                                    RouterUtil.build("/ModuleMain/CloudStoreActivity03").with(adBan).navigation();
                                }
                            }else{ //网络检测
                                RouterUtil.navigation("/ModuleMain/NetWorkMapActivity");
                            }
                        }
                        break;
                    }
                    // No break: after the preload, execution continues into case 7, where viewType
                    // == 7 is false, so handleDevPlay gets false as its third argument.
                    tryToLoadInterAd(true);
                case 7:
                    DeviceWrapper device = (DeviceWrapper) item;
                    // Case 7 itself passes true; both start from channel 0.
                    Bundle bundle = mPresenter.handleDevPlay(device, 0, viewType == 7);
                    if (bundle != null) {
                        handlePlayDev(bundle, device);
                    }
                    break;
                case 2:  // 更多菜单
                    showMoreMenu((DeviceWrapper) item);
                    break;
                // An offline device row: the presenter's Bundle decides between the 4G card
                // screen, playback, the offline help dialog and the card screen with from 4.
                case 4: {    // 离线
                    DeviceWrapper wrapper = (DeviceWrapper) item;
                    Bundle offlineTip = mPresenter.handleDevOffline(wrapper);
                    if (null != offlineTip) {
                        // A non-zero from value opens the 4G card manager directly.
                        int from = offlineTip.getInt("from");
                        if (from != 0) {
                            startActivity(new Intent(requireContext(), X35DevSetting4gCardManagerActivity.class).putExtras(offlineTip));
                            break;
                        }
                        // With a non-zero status, a pre-connected device that is not really
                        // offline plays anyway; otherwise the offline help dialog is built for
                        // channel 0.
                        int status = offlineTip.getInt("nick_dev_status");
                        if (status != 0) {
                            if (wrapper.isPreConnect() && !wrapper.isRealOffline()) {   //预连接是在线的
                                Bundle handleDevPlay = mPresenter.handleDevPlay(wrapper, 0, false);
                                if (handleDevPlay != null) {
                                    handlePlayDev(handleDevPlay, wrapper);
                                }
                            } else {
                                new X35DevOfflineHelpDialog(getContext()).setDeviceWrapper(wrapper).setChannel(0);
                            }
                        } else {
                            // A zero status opens the 4G card manager by class name with from 4.
                            Bundle cardBundle = new Bundle();
                            cardBundle.putString("uid_key", wrapper.getUID());
                            cardBundle.putInt("from", 4);
                            Intent intent = new Intent();
                            intent.setClassName(getContext(), "com.bravora.modulemain.x350.view.X35DevSetting4gCardManagerActivity");
                            startActivity(intent.putExtras(cardBundle));
                        }
                    }
                    break;
                }
                case 5:   // 共享设备界面
                    // The share screen opens only when the presenter returns a Bundle.
                    Bundle shareDevBundle = mPresenter.handleDevShare((DeviceWrapper) item);
                    if (shareDevBundle != null) {
                        handleShareDev(shareDevBundle);
                    }
                    break;
                case 6: { // 告警界面
                    // The alarm Bundle is requested before the password gate, which may still stop
                    // the navigation.
                    Bundle alarmBundle = mPresenter.handleDevAlarm((DeviceWrapper) item);
                    if (handleDevicePasswordEmpty((DeviceWrapper) item)) {
                        break;
                    }
                    if (alarmBundle != null) {
                        handleAlarmDev(alarmBundle);
                    }
                }
                break;
                case 8: // 设置界面
                    DeviceWrapper settingDevice = (DeviceWrapper) item;
                    // Same path as handleSettingDev, including its password gate.
                    Bundle setBundle = mPresenter.handleDevSetting(settingDevice);
                    if (setBundle != null) {
                        handleSettingDev(setBundle, settingDevice);
                    }
                    break;
                case 9: { // 视频服务, 按设备类型进入对应的设置界面
                    DeviceWrapper videoDevice = (DeviceWrapper) item;
                    Bundle videoServiceBundle = mPresenter.handleDevVideoService(videoDevice);
                    if (videoServiceBundle != null) {
                        // This chain has no NVR check: panorama, then binocular, then any channel
                        // count other than 1 goes to the gateway screen.
                        Class<?> settingClass = videoDevice.isPanoramaDev() ? SingleSettingActivityV2.class
                                : videoDevice.isBinocularDevice() ? X35DevSettingBinocularActivity.class
                                : videoDevice.getChannelCount() != 1 ? X35DevSettingGatewayActivity.class
                                : X35DevSettingSingleActivity.class;
                        startActivity(new Intent(requireContext(), settingClass).putExtras(videoServiceBundle));
                    }
                    break;
                }
                case 14: // TF卡修复
                    Bundle tfBundle = mPresenter.handleDevTfCardRepair((DeviceWrapper) item);
                    if (null != tfBundle) {
                        // from 23 marks the storage screen opened from the list.
                        tfBundle.putInt("from", 23);
                        RouterUtil.build("/ModuleMain/X35DevSettingStorageActivity").with(tfBundle).navigation();
                    }
                    break;
                // No break: after logging click id 1, case 25 runs the case 15 code, where
                // viewType 25 adds the on-trial refer tag.
                case 25:   // 试用信息入口
                    uploadOnTrailInfoLog((DeviceWrapper) item, 1);
                case 15:  // 云服务(4g套餐等)
                    Bundle cloudPackageInfo = mPresenter.handleCloudService((DeviceWrapper) item);
                    if (cloudPackageInfo != null) {
                        int from = cloudPackageInfo.getInt("from");
                        // In LieJu style the card manager opens whatever the from value holds.
                        if (JAODMManager.mJAODMManager.getJaMe().isLieJuStyle()) {      // 该款式点击套餐信息入口直接进入流量卡界面
                            startActivity(new Intent(requireContext(), X35DevSetting4gCardManagerActivity.class).putExtras(cloudPackageInfo));
                            break;
                        }
                        // from 24 opens the cloud store; from 22 opens the store or the official
                        // account page; any other value opens the 4G card manager.
                        if (from == 24) { // 点击列表项, 展示的是套餐
                            RouterUtil.build("/ModuleMain/CloudStoreActivity03").with(cloudPackageInfo).navigation();
                        } else if (from == 22) {   // 点击列表的服务
                            String rechargeUrl = cloudPackageInfo.getString("recharge_url");
                            // Without a recharge URL the store opens; with one, the official
                            // account recharge screen gets the whole Bundle.
                            if (TextUtils.isEmpty(rechargeUrl)) {   // 无第三方充值链接
                                if (25 == viewType) {
                                    cloudPackageInfo.putString(ReferConstant.REFER_FROM, ReferConstant.CloudStoreV03.REFER_ON_TRAIL_INFO_DEVICE_LIST_CARD.referTag);
                                }
                                RouterUtil.build("/ModuleMain/CloudStoreActivity03").with(cloudPackageInfo).navigation();
                            } else {
                                startActivity(new Intent(requireContext(), OfficialAccountRechargeActivity.class).putExtras(cloudPackageInfo));
                            }
                        } else {
                            startActivity(new Intent(requireContext(), X35DevSetting4gCardManagerActivity.class).putExtras(cloudPackageInfo));
                        }
                    }
                    break;
                case 17:   // 在线服务
                    // The presenter builds the Intent for online services directly.
                    startActivity(mPresenter.handleOnlineServices((DeviceWrapper) item));
                    break;
                case 18:   // 演示中心
                    RouterUtil.navigation("/ModuleMain/X35DemoCentreActivity");
                    break;
                case 19:
                    // Returns to the main screen with from 27 and CLEAR_TOP.
                    RouterUtil.build("/ModuleMain/X35MainActivity")
                            .withInt("from", 27)
                            .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                            .navigation(requireContext());
                    break;
                case 21: {  // 云回放
                    DeviceWrapper cloudDevice = (DeviceWrapper) item;
                    // Cloud playback starts on channel 0.
                    Bundle cloudVideoBundle = mPresenter.handleCloudVideo(cloudDevice, 0);
                    if (cloudVideoBundle != null) {
                        handleCloudVideoDev(cloudVideoBundle, cloudDevice);
                    }
                    break;
                }
                case 22:
                    // The static flag blocks the bottom self banner for the rest of the process.
                    mClose = true;
                    break;
                case 23:
                    if (!(item instanceof DeviceWrapper)) {
                        break;
                    }
                    // The dialog is created on the first click with that device's recharge
                    // numbers; later clicks call show() on the same instance.
                    if (mRechargeDialog == null) {
                        mRechargeDialog = new RechargeCenterDialog(getContext()).setData(mPresenter.handleDevRechargeNumber((DeviceWrapper) item));
                    } else {
                        mRechargeDialog.show();
                    }
                    break;
                case 32: // 联动布防, 休眠中的设备先提示
                    // Sleeping devices get the hibernate notice instead of the arming command; the
                    // check compares the device's description resource id.
                    if (((DeviceWrapper) item).getConnectDescription() == SrcStringManager.SRC_devicelist_dormancy) {
                        showHibernateTip();
                    } else {
                        arm(item);
                    }
                    break;
                case 24:  // 绑卡提示
                    DeviceWrapper cardDevice = ((DeviceWrapper) item);
                    // Logs click id 2, then opens the 4G card manager with from 20 and the device
                    // UID.
                    uploadOnTrailInfoLog(cardDevice, 2);
                    RouterUtil.build("/ModuleMain/X35DevSetting4gCardManagerActivity")
                            .withInt("from", 20)
                            .withString("uid_key", cardDevice.getUID())
                            .navigation();
                    break;
                case 26:
                    showCloudIntroduceDialog((DeviceWrapper) item);
                    break;
                // 云存储标记
                case 27:
                    // The presenter handles the cloud status click itself.
                    mPresenter.handleCloudStatusClick((DeviceWrapper) item);
                    break;
                case 28:
                    // Cases 28 to 31 map to the four warning types; the card exception type uses
                    // its own dialog class.
                    showLteWarningDialog(item, X35LteCardWaringDialog.WaringType.LTE_UN_KNOW_CARD);
                    break;
                case 29:
                    showLteWarningDialog(item, X35LteCardWaringDialog.WaringType.NO_FLOW);
                    break;
                case 30:
                    showLteWarningDialog(item, X35LteCardWaringDialog.WaringType.PACKAGE_EXPIRED);
                    break;
                case 31:
                    showLteWarningDialog(item, X35LteCardWaringDialog.WaringType.LTE_CARD_EXCEPTION);
                    break;
                default:
                    break;
            }
        }

        // Only constructs the matching warning dialog for a device row; non-device items are
        // ignored.
        private void showLteWarningDialog(ListItemInfo item, X35LteCardWaringDialog.WaringType waringType) {
            if (item instanceof DeviceWrapper) {
                //异常卡单独处理
                if (X35LteCardWaringDialog.WaringType.LTE_CARD_EXCEPTION.equals(waringType)) {
                    new X35LteCardExceptionDialog(getContext(), (DeviceWrapper) item);
                } else {
                    new X35LteCardWaringDialog(waringType, getContext(), (DeviceWrapper) item);
                }
            }
        }

        @Override
        public void onChannelItemClicked(View view, ListItemInfo item, int position, int channel, int viewType) {
            // Only view type 10 is handled, opening channel pairing for the clicked channel.
            switch (viewType) {
                case 10:
                    Bundle bundle = mPresenter.handleGWChannelPair((DeviceWrapper) item, channel);
                    if (bundle != null) {
                        handleGWChannelPairDev(bundle);
                    }
                    break;
            }
        }

        @Override
        public void onItemCheckChanged(View view, ListItemInfo item, int position, boolean isChecked, int listenerGroup) {

        }

        @Override
        public void onItemThirdAdClicked(ListItemInfo item, int currentIndex, int channel) {
            // A third-party ad click raises the low-priority intercept before the ad leaves the
            // app.
            if (mDetectInterceptor != null){
                mDetectInterceptor.setInterceptFlag(true, ProcessDetectHelper.DetectInterceptor.PRIORITY_LOW);
            }
        }

        @Override
        public void onTextChange(ListItemInfo item, int currentIndex, int viewType, CharSequence text) {
            // Each text change starts a new search, whose result arrives in handleSearchListData.
            mPresenter.searchDevWithContent(text.toString());
        }
    };

    /**
     * True until the first onPause; both interstitial show paths refuse while it is set.
     */
    private boolean isFirstIn = true;
    private boolean mPlayEndAdVideo = false;
    /**
     * 是否已经在回调中，广告关闭
     */
    private boolean mInterstitialClosed = false;
    /**
     * Minimum gap in ms between an interstitial closing and the next show or load, and between a
     * show and the preload in onPause; 100 ms here.
     */
    private int closedEffectiveInterval = 100;
    /**
     * 是否已经在回调中，加载成功，正在展示广告
     */
    private boolean mInterstitialShow = false;

    /**
     * 插屏广告
     */
    private IAD mInterstitialAd;
    /**
     * 记录广告关闭的时间
     */
    private long mInterstitialClosedTime;
    /**
     * 记录开始展示广告的时间
     */
    private long mInterstitialShowTime;

    /**
     * Reward video ad for the activity panel; obtained in initData and again in showActivePanel if
     * missing.
     */
    private IAD mRewardAD;

    /**
     * Created with the fragment, so onCreate can call setFocus before the view exists.
     */
    private final X35DeviceListContact.Presenter mPresenter = new X35DeviceListPresenter();

    /**
     * 插屏弹窗的拦截控制器
     */
    private ProcessDetectHelper.DetectInterceptor mDetectInterceptor;

    /**
     * 出厂送云弹出框
     */
    private void showPromotionCloudDialog(final DeviceWrapper wrapper, final GoodsInfo goodsInfo) {
        // Skipped when the activity is gone or destroyed, since the dialog needs a live activity
        // window.
        if (getActivity() == null || getActivity().isDestroyed()) {
            return;
        }

        // A new dialog is created for every promotion prompt.
        FactoryPromotionCloudDialog dialog = new FactoryPromotionCloudDialog(getActivity());
        dialog.show();
        dialog.setCanceledOnTouchOutside(false);
        dialog.setDeviceName(wrapper.getNickname());
        dialog.setCloudDays(goodsInfo.getService_length());
        dialog.setOnListener(new FactoryPromotionCloudDialog.OnClickListener() {
            @Override
            public void onConfirm(boolean isNotRemindPromo) {
                // The not-remind choice is stored only while the stored value is still false, so
                // once true it stays true.
                if (!HabitCache.getNotRemindPromo()) {
                    HabitCache.setNotRemindPromo(isNotRemindPromo);
                }

                // Confirm closes the dialog and binds the promotion cloud under the loading
                // dialog; showCloudBuyResult reports the outcome.
                dialog.dismiss();
                showLoadingDialog();
                mPresenter.bindPromotionCloud2Dev(wrapper, goodsInfo);
            }

            @Override
            public void onDismiss(boolean isNotRemindPromo) {
                if (!HabitCache.getNotRemindPromo()) {
                    HabitCache.setNotRemindPromo(isNotRemindPromo);
                }

                dialog.dismiss();
            }
        });

        // Logged with type 2 when the dialog is shown, not when it is used.
        mPresenter.upLoadADDialogLog(wrapper, null, 2);
    }
    private ProcessDetectHelper.DetectInterceptor mInterceptor;

    /**
     * Shows the jmPop image advert. The flag is cleared first, so UserCache reports the pop-up as
     * disabled from now on.
     */
    public void showAdDialog(String uri) {
        UserCache.getInstance().setJmPopAdEnabled(false);
        // The layout is inflated with a null parent because the dialog provides the window.
        View adDialogView = LayoutInflater.from(requireContext()).inflate(R.layout.dialog_pop_image_devicelist, null);
        androidx.appcompat.app.AlertDialog adDialog = new androidx.appcompat.app.AlertDialog.Builder(requireContext())
                .setView(adDialogView).setCancelable(false).create();
        // Glide loads the image into the view, bound to this fragment's lifecycle.
        ImageView popBg = adDialogView.findViewById(R.id.iv_pop_bg);
        Glide.with(this)
                .load(uri)
                .into(popBg);
        // A tap logs a click and show(false) with logger 15, opens a mail chooser, raises the
        // high-priority intercept and closes the dialog.
        popBg.setOnClickListener(v -> {
            ADLogCollector logCollector = new ADLogger(15);
            logCollector.click();
            logCollector.show(false);
            logCollector.upload();
            Intent intent = new Intent(Intent.ACTION_SENDTO);
            intent.setData(Uri.parse("mailto:" + JAODMManager.mJAODMManager.getJaMe().getJingMaiStyle().getEmail()));
            startActivity(Intent.createChooser(intent, "请选择邮件类型应用"));
            if (mInterceptor != null) {
                mInterceptor.setInterceptFlag(true, ProcessDetectHelper.DetectInterceptor.PRIORITY_HIGH);
            }
            adDialog.dismiss();
        });
        // The close button only dismisses; nothing is logged.
        adDialogView.findViewById(R.id.iv_pop_close).setOnClickListener(v -> adDialog.dismiss());
        adDialog.show();
        // A ColorDrawable with no color is transparent, so the image's own shape shows instead of
        // the dialog window background.
        if (adDialog.getWindow() != null) {
            adDialog.getWindow().getDecorView().setBackground(new ColorDrawable());
        }
    }

    /**
     * 提醒云服务到期数据
     *
     * @param deviceWrapper
     * @param channel
     */
    @Override
    public void remindCloudExpireSoon(DeviceWrapper deviceWrapper, int channel, boolean isTrial,
                                      int remainDay, boolean hasRemindNoMore,
                                      String cloudID, String strategyTag, String packageName) {
        // Shows an expiry-soon prompt for one channel. remainDay 1 to 7 maps to a state for a
        // trial or a paid package; any other value shows nothing. Multi-channel names get the
        // 1-based channel: channel 2 gives "Name - 3" and the channel word.
        if (getContext() == null || deviceWrapper == null) {
            return;
        }
        CloudExpirePromptDialog.State state = null;
        if (isTrial) {
            switch (remainDay) {
                case 1:
                    state = CloudExpirePromptDialog.State.FREE_LAST_DAY;
                    break;
                case 2:
                    state = CloudExpirePromptDialog.State.FREE_TWO_DAY;
                    break;
                case 3:
                    state = CloudExpirePromptDialog.State.FREE_THREE_DAY;
                    break;
                case 4:
                    state = CloudExpirePromptDialog.State.FREE_FOUR_DAY;
                    break;
                case 5:
                    state = CloudExpirePromptDialog.State.FREE_FIVE_DAY;
                    break;
                case 6:
                    state = CloudExpirePromptDialog.State.FREE_SIX_DAY;
                    break;
                case 7:
                    state = CloudExpirePromptDialog.State.FREE_SEVEN_DAY;
                    break;
            }
        } else {
            switch (remainDay) {
                case 1:
                    state = CloudExpirePromptDialog.State.PAY_LAST_DAY;
                    break;
                case 2:
                    state = CloudExpirePromptDialog.State.PAY_TWO_DAY;
                    break;
                case 3:
                    state = CloudExpirePromptDialog.State.PAY_THREE_DAY;
                    break;
                case 4:
                    state = CloudExpirePromptDialog.State.PAY_FOUR_DAY;
                    break;
                case 5:
                    state = CloudExpirePromptDialog.State.PAY_FIVE_DAY;
                    break;
                case 6:
                    state = CloudExpirePromptDialog.State.PAY_SIX_DAY;
                    break;
                case 7:
                    state = CloudExpirePromptDialog.State.PAY_SEVEN_DAY;
                    break;
            }
        }

        // Only 1 to 7 days have a state, so 0, 8 or more, or a negative day count returns here.
        if (state == null) {
            return;
        }
        CloudExpirePromptDialog cloudExpirePromptDialog = new CloudExpirePromptDialog(getContext(), state);
        // The no-remind option appears only when the caller asks for it.
        cloudExpirePromptDialog.setShowNoRemindMore(hasRemindNoMore);
        cloudExpirePromptDialog.show();
        String nickName = deviceWrapper.getNickname();
        if (deviceWrapper.getChannelCount() > 1) {
            if (LanguageUtil.isZh(getContext())) {
                nickName = nickName + " - " + (channel + 1) + getSourceString(SrcStringManager.SRC_channel);
            } else {
                nickName = nickName + " - " + (channel + 1) + " " + getSourceString(SrcStringManager.SRC_channel);
            }
        }
        cloudExpirePromptDialog.setDeviceName(nickName, deviceWrapper.getUID());
        cloudExpirePromptDialog.setClickListener(new CloudExpirePromptDialog.ClickListener() {
            @Override
            public void closeClicked() {
                mPresenter.uploadRenewalRemindLog(deviceWrapper, channel, true,
                        isTrial, remainDay, packageName, "关闭按钮");
            }

            @Override
            public void showNoMoreClicked() {

            }

            @Override
            public boolean confirmClicked() {
                // The logged button name differs between trial and paid prompts.
                mPresenter.uploadRenewalRemindLog(deviceWrapper, channel, true,
                        isTrial, remainDay, packageName, isTrial ? "立即升级" : "去续费");

                // from 24 sends the store to the package list; strategyTag becomes the refer tag.
                Bundle bundle = new Bundle();
                bundle.putString("uid_key", deviceWrapper.getUID());
                bundle.putInt("from", 24);
                bundle.putString("uid_key", deviceWrapper.getUID());
                bundle.putInt("channel", deviceWrapper.getCloud().findFirstBoughtChannel());
                bundle.putString(ReferConstant.REFER_FROM, strategyTag);
                RouterUtil.build("/ModuleMain/CloudStoreActivity03")
                        .with(bundle)
                        .navigation();
                return true;
            }
        });
    }

    /**
     * 展示lte服务提醒板子
     *
     * @param deviceWrapper
     * @param expired
     * @param remainDay
     */
    @Override
    public void showLteServiceExpire(DeviceWrapper deviceWrapper, boolean expired,
                                     int remainDay, String packageName, boolean isFree) {
        // Shows the 4G service expiry prompt. The title is the my-device label, nickname and UID
        // in full-width brackets, with a space before the name outside Chinese locales.
        if (getContext() == null || deviceWrapper == null) {
            return;
        }
        String titleFormat;
        if (LanguageUtil.isZh(getContext())) {
            titleFormat = getContext().getString(SrcStringManager.SRC_my_device) + "%1$s（%2$s）";
        } else {
            titleFormat = getContext().getString(SrcStringManager.SRC_my_device) + " %1$s（%2$s）";
        }
        String title = String.format(titleFormat, deviceWrapper.getNickname(), deviceWrapper.getUID());
        // A new dialog is created on every call; expired selects its wording.
        LteExpirePromptDialog lteExpirePromptDialog = new LteExpirePromptDialog(getContext(), expired, title);
        lteExpirePromptDialog.show();
        lteExpirePromptDialog.setClickListener(new CommonTipDialog.ClickListener() {
            @Override
            public void confirm(View v) {
                // An expired package is logged with 0 remaining days.
                mPresenter.uploadRenewalRemindLog(deviceWrapper, 0, false,
                        isFree, expired ? 0 : remainDay, packageName, "立即充值");
                Bundle bundle = new Bundle();
                // The Bundle is filled inside the failure callback, which runs only if the mini
                // program cannot open.
                bundle.putString("uid_key", deviceWrapper.getUID());
                LTEAPI lte = deviceWrapper.getLTE();
                WeChatMiniProgramUtil.getInstance().setCallback(new WeChatMiniProgramUtil.Callback() {
                    @Override
                    public void onFailed() {
                        String rechargeUrl = lte.getRechargeUrl();
                        String officialAccountRechargeUrl = lte.getOfficialAccountRechargeUrl();
                        // A recharge URL with no official account URL opens through
                        // startBrowserWithIntent with needCheck true.
                        if (TextUtils.isEmpty(officialAccountRechargeUrl) && !TextUtils.isEmpty(rechargeUrl)) {
                            Uri parse = Uri.parse(rechargeUrl);
                            startBrowserWithIntent(parse, true, lte.useEmbeddedBrowser2Recharge());
                        } else {
                            // Otherwise from 22 is set, with the official account URL as
                            // recharge_url when there is one.
                            bundle.putInt("from", 22);
                            if (!TextUtils.isEmpty(officialAccountRechargeUrl)) {
                                bundle.putString("recharge_url", officialAccountRechargeUrl);
                            }
                        }
                        // With no official account URL the cloud store opens with the 4G expiry
                        // refer tag; with one, the official account recharge screen opens.
                        if (TextUtils.isEmpty(officialAccountRechargeUrl)) {
                            bundle.putString(ReferConstant.REFER_FROM, ReferConstant.CloudStoreV03.REFER_DEVICE_LIST_4G_EXPIRE.referTag);
                            RouterUtil.build("/ModuleMain/CloudStoreActivity03")
                                    .with(bundle)
                                    .navigation();
                        } else {
                            startActivity(new Intent(requireContext(), OfficialAccountRechargeActivity.class).putExtras(bundle));
                        }
                    }
                });
                // Without a mini program config the failure callback runs at once, so the fallback
                // routing happens immediately.
                SimCardInfo.MiniProgramConfig rechargeMiniProgram = lte.getRechargeMiniProgram();
                if (rechargeMiniProgram != null) {
                    WeChatMiniProgramUtil.getInstance().openMini(getContext(),
                            rechargeMiniProgram.getConfig().getId(),
                            rechargeMiniProgram.getConfig().getPath());
                } else {
                    WeChatMiniProgramUtil.getInstance().getCallback().onFailed();
                }
            }

            @Override
            public void cancel(View v) {
                // Cancel only logs the close; nothing else happens.
                mPresenter.uploadRenewalRemindLog(deviceWrapper, 0, false,
                        isFree, expired ? 0 : remainDay, packageName, "关闭按钮");
            }

            @Override
            public void dismiss(boolean manual) {

            }
        });
    }

    @Override
    public void showLteCardException(DeviceWrapper deviceWrapper) {
        // The exception dialog is only constructed when the fragment has a context.
        Context context = getContext();
        if (context != null) {
            new X35LteCardExceptionDialog(context, deviceWrapper);
        }
    }

    /**
     * Uploads a free-traffic card click log. Errors while filling the device fields are swallowed,
     * so the log still uploads with whatever fields were set.
     */
    private void uploadOnTrailInfoLog(DeviceWrapper wrapper, int clickId) {
        Free4GTrafficCardLogger free4GTrafficCard = new Free4GTrafficCardLogger();
        free4GTrafficCard.click(clickId);
        if (wrapper != null) {
            // Any exception from a missing info, LTE or capability object ends field filling at
            // that point.
            try {
                ThirdDeviceInfo info;
                if (wrapper.getInfo() != null) {
                    info = wrapper.getInfo().getThirdDeviceInfo();
                } else {
                    info = null;
                }
                // The second Ability flag is true only when the third-party channel is "2".
                free4GTrafficCard.Ability(wrapper.getInfo().getCapabilities(), info != null && "2".equals(info.getThirdChannel()));
                free4GTrafficCard.DeviceID(wrapper.getUID());
                free4GTrafficCard.ChannelCnt(wrapper.getChannelCount());
                free4GTrafficCard.Model(wrapper.getModel());
                free4GTrafficCard.DeviceType(wrapper.getDeviceTypeName());
                // Net type 0 for multi-channel devices, 2 for LTE-capable single devices, 1
                // otherwise.
                if (wrapper.getChannelCount() > 1) {
                    free4GTrafficCard.DeviceNetType(0);
                } else {
                    free4GTrafficCard.DeviceNetType(wrapper.getLTE().isSupport() ? 2 : 1);
                }
                free4GTrafficCard.PackageType(wrapper.getLTE().getOnTrailPackName());
            } catch (Exception ignored) {
            }
        }
        free4GTrafficCard.upload();
    }

    /**
     * Uploads a failed reward-video claim for a video closed before the reward, with fixed status
     * and message texts.
     */
    private void uploadAdVideoClaimResultLog(DeviceWrapper deviceWrapper) {
        ADVideoClaimResultLogger logger = new ADVideoClaimResultLogger();
        logger.DeviceID(deviceWrapper.getUID());
        logger.Model(deviceWrapper.getModel());
        // Same net type rule as uploadOnTrailInfoLog: 0 for multi-channel, 2 with LTE, else 1.
        if (deviceWrapper.getChannelCount() > 1) {
            logger.DeviceNetType(0);
        } else {
            logger.DeviceNetType(deviceWrapper.getLTE().isSupport() ? 2 : 1);
        }
        logger.DeviceType(deviceWrapper.getDeviceTypeName());
        logger.ChannelCnt(deviceWrapper.getChannelCount());
        ThirdDeviceInfo info;
        if (deviceWrapper.getInfo() != null) {
            info = deviceWrapper.getInfo().getThirdDeviceInfo();
        } else {
            info = null;
        }
        logger.Ability(deviceWrapper.getInfo().getCapabilities(), info != null && "2".equals(info.getThirdChannel()));
        logger.Status("失败");
        logger.msg("主动关闭");
        logger.upload();
    }

    /**
     * 判断是否需要强制弹窗设置设备密码
     *
     * @param deviceWrapper
     * @return 是否需要指定密码
     */
    private boolean handleDevicePasswordEmpty(DeviceWrapper deviceWrapper) {
        // Returns true, after showing a set-password prompt, only in ASMT style for a
        // single-channel, non-NVR, not shared, non-LV device whose stored password is empty and
        // that is connected on channel 0. Callers stop their navigation on true.
        if (mASMTStyle) {
            if (TextUtils.isEmpty(deviceWrapper.getInfo().getDevice_password())) {
                //如果设备未设置密码，并且不是分享设备，提示设置设备密码
                if (!deviceWrapper.isNVR() && deviceWrapper.getChannelCount() == 1 &&
                        !deviceWrapper.isFromShare() && !deviceWrapper.isLvDevice()) {
                  // An empty password on a device not connected on channel 0 does not block
                  // anything.
                  if(deviceWrapper.getDevice().isConnected(0)){ // 仅在设备已连接时提示
                    showContentPromptDialog(SrcStringManager.SRC_adddevice_set_device_password,
                            SrcStringManager.SRC_devicelist_ensure_privacy_set_password,
                            SrcStringManager.SRC_setting_password,
                            SrcStringManager.SRC_cancel, new CommonTipDialog.ClickListener() {
                                @Override
                                public void confirm(View v) {
                                    devNeedToSetPwd(deviceWrapper);
                                }

                                @Override
                                public void cancel(View v) {

                                }

                                @Override
                                public void dismiss(boolean manual) {

                                }
                            });
                    // Returning true tells the caller the prompt has taken over.
                    return true;}
                }
            }
        }
        // Any other combination lets the caller carry on.
        return false;
    }


    @Override
    public void showAlarmTips(DeviceWrapper deviceWrapper) {
        if (getContext() == null) {
            return;
        }
        // 广播通知设备正在报警
        Intent intent = new Intent("action_alarm_device_alarming");
        // A local broadcast of action_alarm_device_alarming; the device is not put in the intent.
        LocalBroadcastManager.getInstance(getContext()).sendBroadcast(intent);
    }

    /**
     * Lets the host stop the current alarm through the presenter.
     */
    public void cancelAlarm() {
        mPresenter.cancelAlarm();
    }

    public void refreshCommunitySelfRenderAd() {

    }

    /**
     * Hands the currently visible list items to the presenter or the native ad loader.
     */
    private final Runnable mAttachRunnable = new Runnable() {
        // Runs 800 ms after a fling settles and catches up on the rows whose attach events were
        // skipped while Glide was paused.
        @Override
        public void run() {
            // The binding and adapter must still exist; a detached fragment does nothing.
            if (getContext() != null && getActivity() != null && !isDetached()
                    && mBinding.listRv.getLayoutManager() != null) {
                LinearLayoutManager layoutManager = (LinearLayoutManager) mBinding.listRv.getLayoutManager();
                int firstPosition = layoutManager.findFirstVisibleItemPosition();
                int lastPosition = layoutManager.findLastVisibleItemPosition();
                // Walks every position from first to last visible, inclusive.
                for (; firstPosition <= lastPosition; firstPosition++) {
                    ListItemInfo item = mListAdapter.getItem(firstPosition);
                    if (item != null) {
                        if (item instanceof DeviceWrapper) {
                            mPresenter.handleAttachList((DeviceWrapper) item);
                        } else if (item instanceof NativeAdInfo) {
                            // Each native ad row met in the range triggers a performLoadNativeAd
                            // call for the whole list.
                            mListAdapter.performLoadNativeAd(mBinding.listRv, true);
                        }
                    }
                }
            }
        }
    };
}
