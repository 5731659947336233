package com.bravora.modulemain.mvpdisplay.fragment;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewTreeObserver;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;
import com.bumptech.glide.Glide;
import com.dalvafen.bussiness.ad.IAD;
import com.dalvafen.bussiness.helper.ProcessDetectHelper;
import com.dalvafen.http.log.collector.GlobalPVStsLog;
import com.dalvafen.modulelist.pojo.list.FootCommunityInfo;
import com.dalvafen.modulelist.pojo.list.ListItemInfo;
import com.dalvafen.modulelogin.ad.ADManager;
import com.bravora.commonutils.cache.GlobalCache;
import com.bravora.commonutils.cache.HabitCache;
import com.bravora.commonutils.log.JALog;
import com.bravora.commonutils.mvvmbase.LiveDataBus;
import com.bravora.commonutils.utils.DisplayUtil;
import com.bravora.commonutils.utils.ScreenUtils;
import com.bravora.modulemain.adapter.X35DeviceListAdapter;
import com.bravora.modulemain.base.BaseRefreshMVPFragment;
import com.bravora.modulemain.databinding.MainFragmentX35DeviceListBinding;
import com.bravora.modulemain.decoration.X35ListItemDecoration;
import com.bravora.modulemain.mvpdisplay.contact.X35DeviceListContact;
import com.bravora.modulemain.mvpdisplay.presenter.X35DeviceListPresenter;
import com.bravora.modulemain.mvpdisplay.viewModel.MainActivityViewModel;

import java.util.ArrayList;
import java.util.List;

public class X35DeviceListFragment extends BaseRefreshMVPFragment<MainFragmentX35DeviceListBinding> implements X35DeviceListContact.IView {

    private X35DeviceListAdapter mListAdapter;

    private boolean isGroupSkip = true;
    private final X35DeviceListContact.Presenter mPresenter = new X35DeviceListPresenter();

    private IAD mRewardAD;

    private boolean mFocus;

    private Handler mHandler;

    private boolean isFirstIn = true;

    private long mInterstitialClosedTime;

    private boolean mInterstitialClosed = false;

    private int closedEffectiveInterval = 100;

    private ProcessDetectHelper.DetectInterceptor mDetectInterceptor;

    private boolean mInterstitialShow = false;
    private long mInterstitialShowTime;

    private FootCommunityInfo mFootItem;

    private MainActivityViewModel mActivityViewModel;

    private float mAlpha;

    ViewTreeObserver.OnGlobalLayoutListener mLayoutListener;
    
    private void initView() {
        if (getContext() == null)
            return;
        mBinding.listRv.setLayoutManager(new LinearLayoutManager(getContext()));
        mListAdapter = new X35DeviceListAdapter(getContext(), mODMStyle);
        mListAdapter.setViewModelStore(getActivity());
        mBinding.listRv.setAdapter(mListAdapter);
        mBinding.listRv.addItemDecoration(new X35ListItemDecoration((int) DisplayUtil.dip2px(getContext(), 14f), mODMStyle ? 0 : (int) -DisplayUtil.dip2px(getContext(), 76f)) {
            @Override
            public int getFirstItemOffset() {
                // In ODM style, a type-14 first item gets no leading offset. Otherwise the
                // decoration's offset applies: 0 for ODM, -76 dp for the default style.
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
                int position = parent.getChildAdapterPosition(view);
                super.getItemOffsets(outRect, view, parent, state);
                // position > 0 also excludes NO_POSITION (-1). Type-20 items after the first get
                // no bottom spacing.
                if (mListAdapter != null && position > 0) {
                    if (mListAdapter.getItemViewType(position) == 20) {
                        outRect.bottom = 0;
                    }
                }
            }
        });
        // Disabling change animations stops item updates from cross-fading.
        if (mBinding.listRv.getItemAnimator() instanceof SimpleItemAnimator) {
            ((SimpleItemAnimator)mBinding.listRv.getItemAnimator()).setSupportsChangeAnimations(false);
        }
        // Before any data arrives, the list holds only a type-18 item.
        List<ListItemInfo> initData = new ArrayList<>();

        ListItemInfo footer = new ListItemInfo();
        footer.setViewType(18);
        initData.add(footer);

        mListAdapter.updateListItems(initData, false);

        //ODM样式不需要添加HeaderView
        if (!mODMStyle)
            mListAdapter.addHeaderView();

        // This runs every time the view is initialized, not once per process.
        HabitCache.incrementDeviceBelongOfNumberOfStart();
        initCommunityContainer();
    }

    private boolean mCommunityCanFullScreen;

    private boolean checkCommunityIsVisibleToUser() {//是否满足可以全屏了，不等于是已经全屏了
        if(mBinding.listRv != null && mListAdapter != null){
            if(mListAdapter.getItemCount() < 1){
                return false;
            }
            LinearLayoutManager linear = (LinearLayoutManager) mBinding.listRv.getLayoutManager();
            View lastView = linear.findViewByPosition(mListAdapter.getItemCount()-1);
            if(lastView == null){
                return false;
            }
            int lastVisibleItemPosition = linear.findLastVisibleItemPosition();
            // Returns true only when the last adapter item has a laid-out view and the last
            // visible position is a type-20 item.
            if(mListAdapter.getItemViewType(lastVisibleItemPosition) == 20){
                return true;
            }
        }
        return false;
    }

    private void initRecycleViewListenerOnCommunityRenderComplete() {
        mBinding.listRv.addOnScrollListener(new RecyclerView.OnScrollListener() {

            private boolean mIsBeginStartScroll = true;

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                JALog.i("X35DeviceListFragment", "SCROLL_STATE" + newState);
                if (getContext() == null)
                    return;
                switch (newState){
                    case RecyclerView.SCROLL_STATE_DRAGGING:
                        // The visibility check runs once per gesture, at its first drag event.
                        // mIsBeginStartScroll is re-armed only when the list goes idle.
                        if(mIsBeginStartScroll){
                            mCommunityCanFullScreen = checkCommunityIsVisibleToUser();
                        }
                        mIsBeginStartScroll = false;
                        break;
                    case RecyclerView.SCROLL_STATE_IDLE:
                        checkCommunityCanFullScreen();
                        // The bottom load-more view is hidden at rest and shown again from
                        // onScrolled while a type-20 item is at the bottom.
                        if(mFootItem != null && mFootItem.getBottomLoadMoreView() != null && mFootItem.getBottomLoadMoreView().getVisibility() != View.INVISIBLE){
                            mFootItem.getBottomLoadMoreView().setVisibility(View.INVISIBLE);
                        }
                        mIsBeginStartScroll = true;
                        break;

                }

            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                if(mBinding.listRv.getLayoutManager() instanceof LinearLayoutManager){
                    LinearLayoutManager linear = (LinearLayoutManager) mBinding.listRv.getLayoutManager();
                    int lastVisibleItem = linear.findLastVisibleItemPosition();
                    int bottomItemType = mListAdapter.getItemViewType(linear.findLastVisibleItemPosition());
                    if(bottomItemType == 20){
                        Context context = getContext();
                        if(context == null){
                            return;
                        }
                        View lastView = linear.findViewByPosition(lastVisibleItem);
                        // The last item gets a square height equal to the screen width, or 60% of
                        // the screen height when a community title is set. On a 1080×2400 screen
                        // that is 1080 or 1440 px.
                        int screenWidth = ScreenUtils.getScreenWidth(getContext());
                        int screenHeight = ScreenUtils.getScreenHeight(getContext());
                        int controlHeight = (int) (screenHeight * 0.60f);
                        String title = mActivityViewModel.showCommunityTitle.getValue();
                        if (!TextUtils.isEmpty(title)) {
                            screenWidth = controlHeight;
                        }
                        // Re-layout only when the height differs. Otherwise every scroll callback
                        // would request a layout.
                        if (lastView.getHeight() != screenWidth) {//初始不是全屏所以设置全屏
                            JALog.i("X35DeviceListFragment", "set Full screen");
                            lastView.getLayoutParams().height = screenWidth;
                            lastView.requestLayout();
                        }
                        if (mFootItem != null && mFootItem.getBottomLoadMoreView() != null && mFootItem.getBottomLoadMoreView().getVisibility() != View.VISIBLE) {
                            mFootItem.getBottomLoadMoreView().setVisibility(View.VISIBLE);
                        }

                    }


                }
            }
        });
    }

    private void initEvent() {
        mBinding.listRv.addOnScrollListener(new RecyclerView.OnScrollListener() {

            int mLastScrollState = 0;

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (getContext() == null
                        || getActivity() == null
                        || isDetached()
                        || mHandler == null)
                    return;
                switch (newState) {
                    case RecyclerView.SCROLL_STATE_SETTLING://手指松开
                        // Image loading pauses while a fling settles and resumes at idle.
                        Glide.with(getContext()).pauseRequests();
                        mLastScrollState = newState;
                        break;
                    case RecyclerView.SCROLL_STATE_IDLE://停下来
                        Glide.with(getContext()).resumeRequests();
                        //如果最后一个状态为SETTLING，则延时检查
                        if (mLastScrollState == RecyclerView.SCROLL_STATE_SETTLING) {
                            mHandler.removeCallbacks(mAttachRunnable);
                            mHandler.postDelayed(mAttachRunnable, 800);
                        }
                        mLastScrollState = newState;
                        break;
                    default:
                        break;
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                handleChangeAlpha();
            }
        });

        // The listener is created once and reused, so the same instance can later be removed from
        // the tree observer.
        if (mLayoutListener == null) {
            mLayoutListener = () -> {
                // Layout passes before the list has a height are ignored.
                if (mBinding.listRv != null && mBinding.listRv.getHeight() > 0) {
                    handleChangeAlpha();
                }
            };
        }
        mBinding.listRv.getViewTreeObserver().addOnGlobalLayoutListener(mLayoutListener);

        if (mListAdapter != null)
            mListAdapter.setOnItemChangedListener(mDeviceItemListener);
        //数据源的信息的更改监听
        mPresenter.requestListData(11);
        LiveDataBus.getInstance().with("alert_message", Integer.class).observe(this, new Observer<Integer>() {
            @Override
            public void onChanged(Integer integer) {
                mPresenter.updateDeviceListUnreadCount();
            }
        });

        LiveDataBus.getInstance().with("find_show_switch", Boolean.class).observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean show) {
                // true adds the foot item, false removes it.
                if (show) {
                    initFootItem();
                } else {
                    mListAdapter.removeFootItem();
                }
            }
        });

        // The bus value is wrapped in an intent so it follows the same show rules as onNewIntent.
        LiveDataBus.getInstance().with("ad_interstitial_show", Boolean.class).observe(this, adShow -> {
            Intent intent = new Intent();
            intent.putExtra("ad_interstitial_show", adShow);
            tryToShowInterAd(intent);
        });

    }

    private void handleChangeAlpha() {
        if (mBinding.listRv != null) {
            // Alpha is tracked only while the fragment has focus. onResume recomputes it because
            // scroll changes made while unfocused were ignored.
            if (mBinding.listRv.getLayoutManager() != null && mFocus) {
                LinearLayoutManager layoutManager = (LinearLayoutManager) mBinding.listRv.getLayoutManager();
                int firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition();
                // When nothing is laid out, findFirstVisibleItemPosition returns -1, so no alpha
                // is computed.
                if (firstVisibleItemPosition > -1) {
                    ListItemInfo item = mListAdapter.getItem(firstVisibleItemPosition);
                    float alpha;
                    if (item != null && item.getViewType() == 16) {
                        View firstVisibleView = layoutManager.findViewByPosition(firstVisibleItemPosition);
                        if (firstVisibleView != null && firstVisibleView.getHeight() > 0) {
                            int[] location = new int[2];
                            firstVisibleView.getLocationInWindow(location);
                            if (location[1] < 0) {
                                // Maps how far the type-16 item has scrolled above the window top
                                // to an alpha. For example, a 200 px item whose top sits at -40
                                // gives 40 × 2.205 / 200 ≈ 0.44. The value clamps to 1 once about
                                // 45% of the item is hidden.
                                alpha = -location[1] * 2.205f / firstVisibleView.getHeight();
                                if (alpha > 1) {
                                    alpha = 1;
                                }
                            } else {
                                alpha = 0;
                            }
                            // The callback fires only when the alpha actually changes, so repeated
                            // scroll and layout passes at the same offset do not re-notify.
                            if (alpha != mAlpha) {
                                mAlpha = alpha;
                                if (mRefreshCallback != null) {
                                    mRefreshCallback.scrollChange(alpha);
                                }
                            }
                        }
                    } else {
                        // Any first visible item other than type 16 forces full alpha.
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
        mPresenter.onNewIntent(intent);
        tryToShowInterAd(intent);
    }

 /**
     * 尝试加载插屏广告
     */
    private void tryToLoadInterAd(boolean isGotoPrePlay) {
        FragmentActivity activity = getActivity();
        if (activity == null) {
            return;
        }

        int interAdStrategy = GlobalCache.getADSetting().getInterAdStrategy();

        // An interstitial is reloaded under strategy 1 always, and under strategy 2 only when
        // isGotoPrePlay is true. Every other strategy never reloads.
        boolean refreshInterstitial = (interAdStrategy == 1);
        if (!refreshInterstitial && (!isGotoPrePlay || interAdStrategy != 2)) {
            refreshInterstitial = false;
        } else {
            refreshInterstitial = true;
        }
        boolean canShow = System.currentTimeMillis() - mInterstitialClosedTime >= closedEffectiveInterval
                && refreshInterstitial;
        boolean isNeedRefresh = false;
        // Loading also requires that the last interstitial counts as closed and that at least
        // closedEffectiveInterval (100 ms) has passed since it closed.
        if (mInterstitialClosed && canShow) {
            isNeedRefresh = true;
        }
        if (isNeedRefresh)
            loadInterstitialAd(activity);
    }

    private void tryToShowInterAd() {
        boolean interAdStrategy = GlobalCache.getADSetting().getInterAdStrategy()==1;
        // Under strategy 1, showing needs the interval to have elapsed and either no interstitial
        // shown yet or the last one closed.
        boolean canShow = System.currentTimeMillis() - mInterstitialClosedTime >= closedEffectiveInterval
                && interAdStrategy&&(!mInterstitialShow||mInterstitialClosed);
        // Nothing is shown on the first entry. isFirstIn is cleared only in onPause, so the
        // earliest show is on a later resume.
        if (canShow && !isFirstIn) {
            showInterstitialAd();
        }

    }

    /**
     * 满足条件时显示插屏广告
     */
    private void tryToShowInterAd(Intent intent) {
        if (intent == null)
            return;
        boolean isAdShow = intent.getBooleanExtra("ad_interstitial_show", false);
        boolean isShownOnBackground = GlobalCache.getADSetting().getInterAdStrategy() == 2;
        // Only strategy 2 shows from an intent, and only when the intent carries
        // ad_interstitial_show = true.
        if (isAdShow && isShownOnBackground && !isFirstIn) {
            showInterstitialAd();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        mFocus = true;
        mPresenter.setFocus(true);
        if (mDetectInterceptor != null && mDetectInterceptor.shouldIntercept()) {
            mDetectInterceptor.setInterceptFlag(false, 0);
        }
        GlobalPVStsLog.getInstance().save("PDevList", true);
        handleChangeAlpha();

        if (!isGroupSkip) {
            mListAdapter.enableLoadNativeAd();
            mListAdapter.performLoadNativeAd(mBinding.listRv, false);
        }

        // A hot start skips the interstitial on this resume. The flag is reset right after, so
        // only one resume is skipped.
        if (!ADManager.getInstance().isHotStart()) {
            tryToShowInterAd();
        }
        ADManager.getInstance().setHotStart(false);

    }

    @Override
    public void onPause() {
        super.onPause();
        mFocus = false;
        mPresenter.setFocus(false);
        GlobalPVStsLog.getInstance().save("PDevList", false);

        if (mRewardAD != null) {
            mRewardAD.onPause();
        }
        // From the first pause on, every resume enables and loads native ads. The first resume
        // never does.
        isGroupSkip = false;

        // mInterstitialClosed stays false only while an interstitial is showing and not yet
        // closed. Every other pause marks it closed so the next load or show may proceed.
        if (mInterstitialShow && !mInterstitialClosed) {
            mInterstitialClosed = false;
        } else {
            mInterstitialClosed = true;
        }
        isFirstIn = false;
        // A pause within 100 ms of an interstitial being shown does not trigger a reload.
        if (System.currentTimeMillis() - mInterstitialShowTime > closedEffectiveInterval) {
            tryToLoadInterAd(false);
        }
    }
    
}
