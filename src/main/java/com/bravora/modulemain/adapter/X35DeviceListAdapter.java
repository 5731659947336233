/*
 * Shows the device list as one RecyclerView whose rows all come from mItemInfos, where each item's
 * own view type picks a holder: device cards, native and banner ads, search, teach, add, empty,
 * header and a community footer. Device cards share CommonDevViewHolder, which builds a card from
 * a DeviceWrapper in a fixed order: thumbnail, title, ID and state, menu, then status overlays.
 * Overlays are inflated into mDynamicFl and their ids recorded in mShowLayout, and the last step
 * removes any overlay not recorded in that bind. List changes go through updateListItems, by
 * DiffUtil or by a full refresh, which also keeps the header at the top and can append the footer.
 * Every click, text change and attach is sent to OnItemChangedListener with the item, its position
 * and a fixed numeric type.
 */
package com.bravora.modulemain.adapter;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.lifecycle.ViewModelStoreOwner;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;
import com.dalvafen.modulelist.pojo.list.FootCommunityInfo;
import com.dalvafen.modulelist.pojo.list.ListItemInfo;
import com.dalvafen.modulelist.pojo.list.NativeAdInfo;
import com.dalvafen.modulelist.pojo.wrapper.DeviceWrapper;
import com.bravora.commonutils.cache.HabitCache;
import com.bravora.commonutils.log.JALog;
import com.bravora.commonutils.odm.JAODMManager;
import com.bravora.commonutils.weight.JAImageView;
import com.bravora.commonutils.weight.ScrollTextView;
import com.bravora.modulemain.R;
import com.bravora.modulemain.databinding.MainItemDeviceAdLayoutBinding;
import com.bravora.modulemain.databinding.MainItemX35DeviceAddBinding;
import com.bravora.modulemain.databinding.MainItemX35DeviceCommonBinding;
import com.bravora.modulemain.databinding.MainItemX35DeviceEmptyBinding;
import com.bravora.modulemain.databinding.MainItemX35DeviceTeachBinding;
import com.bravora.modulemain.databinding.MainItemX35HeaderBinding;
import com.bravora.modulemain.databinding.MainItemX35NativeAdBinding;
import com.bravora.modulemain.databinding.MainItemX35SearchBinding;
import com.bravora.modulemain.listenner.OnItemChangedListener;
import com.bravora.modulemain.mvpdisplay.viewModel.MainActivityViewModel;
import com.bravora.modulesrc.SrcStringManager;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.ConcurrentHashMap;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.ViewModelProvider;
import com.bradelor.moduleperson.dialog.FindContentSettingDialog;
import com.bravora.commonutils.mvvmbase.LiveDataBus;
import com.bravora.commonutils.utils.DisplayUtil;
import com.bravora.commonutils.utils.ScreenUtils;
import com.bravora.commonutils.weight.DeviceListCommunityLayout;
import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import com.bumptech.glide.GenericTransitionOptions;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.dalvafen.http.manager.ThumbManager;
import com.dalvafen.http.pojo.device.ThumbInfo;
import com.dalvafen.modulelist.util.VirtualSplicingUtil;
import com.bravora.commonutils.utils.BitmapUtil;
import com.bravora.commonutils.utils.SplicingTransformation;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import androidx.core.content.res.ResourcesCompat;
import androidx.core.text.TextUtilsCompat;
import com.dalvafen.bussiness.device.option.Options;
import com.dalvafen.modulelist.absInterface.CloudAPI;
import com.dalvafen.modulelist.absInterface.LTEAPI;
import com.dalvafen.modulelist.util.IOTOnTrialBeanHelper;
import com.dalvafen.modulelist.util.IOTOnTrialTipsTool;
import com.bravora.commonutils.helper.CommonConstant;
import com.bravora.commonutils.utils.DateUtil;
import com.bravora.commonutils.utils.Opt;
import android.animation.ObjectAnimator;
import android.graphics.drawable.ColorDrawable;
import com.dalvafen.http.api.OpenAPIManager;
import com.bravora.modulemain.widget.UnreadDrawable;
import com.google.common.reflect.TypeToken;
import com.dalvafen.bussiness.device.base.MonitorDevice;
import com.dalvafen.http.pojo.cloud.LocalCloudServiceInfo;
import com.dalvafen.http.pojo.device.CameraInfo;
import com.dalvafen.http.pojo.device.SimCardInfo;
import com.bravora.commonutils.utils.JAGson;
import com.bravora.commonutils.weight.AutoVerticalTextSwitcher;
import com.bravora.modulemain.dialog.X35LteCardWaringDialog;
import com.bravora.modulemain.helper.ServicePromptHelper;
import com.bravora.modulemain.helper.UserContractHelper;
import com.bravora.modulemain.pojo.GetUserContractInfo;
import com.bravora.modulemain.utils.SettingUtil;
import java.util.HashMap;
import android.annotation.SuppressLint;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import com.blankj.utilcode.util.ConvertUtils;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bravora.modulemain.utils.MyMovementMethod;
import android.os.Handler;
import android.os.Message;
import android.view.MotionEvent;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.dalvafen.http.log.collector.ADLogCollector;
import com.dalvafen.http.log.collector.ADLogger;
import com.dalvafen.modulelist.pojo.list.ADInfo;
import com.bravora.commonutils.weight.JAViewPager;
import java.util.Timer;
import java.util.TimerTask;
import androidx.recyclerview.widget.LinearLayoutManager;
import com.dalvafen.bussiness.ad.ADService;
import com.dalvafen.bussiness.ad.ADTYPE;
import com.dalvafen.bussiness.ad.IAD;
import com.dalvafen.bussiness.ad.SimpleAdListener;
import com.bravora.commonutils.utils.AnimatorTool;

/**
 * Rows come only from mItemInfos, so changing that list, followed by the matching notify call, is
 * the only way to change what is shown. The adapter is also the focus callback for the scrolling
 * text views in the cards and answers with mObtainFocus.
 */
public class X35DeviceListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>
        implements ScrollTextView.NeedFocusCallBack {

    private static final String TAG = "X35DeviceListAdapter";
    private static final long ANIMATOR_DURATION = 1500;
    /**
     * Tips cycled by the cloud banner in handleTitle. The entry is CLOUD_TIPS_INDEX modulo the
     * array length, so with these five entries an index of 7 shows the third one.
     */
    private static final int[] CLOUD_TIPS_ARR = {
            SrcStringManager.SRC_devicelist_Cloud_storage_AD_1,
            SrcStringManager.SRC_devicelist_Cloud_storage_AD_2,
            SrcStringManager.SRC_devicelist_Cloud_storage_AD_3,
            SrcStringManager.SRC_devicelist_Cloud_storage_AD_4,
            SrcStringManager.SRC_devicelist_Cloud_storage_AD_5
    };

    /**
     * Mirrors the search box focus: false while the search box has focus and true again once it
     * loses it. isNeed returns this value to every ScrollTextView and AutoVerticalTextSwitcher
     * that registered the adapter.
     */
    private boolean mObtainFocus = true;

    /**
     * Set by addHeaderView and cleared by removeHeaderView. While it is true, updateListItems puts
     * the header item back at index 0 of each incoming list unless that list already starts with a
     * type-16 item.
     */
    private boolean mHasHeaderItem;
    /**
     * Created lazily with view type 16 by initHeaderIfNull and then reused. The same object
     * therefore appears in every list, and the diff callback matches it by type alone.
     */
    private ListItemInfo mHeaderItem;
    /**
     * Community footer stored by setFootItem. updateListItems appends it when the cached show time
     * allows. FootViewHolder hands its views to this object in its constructor, so it must be set
     * before a footer row is created.
     */
    private FootCommunityInfo mFootItem;
    /**
     * The single backing list for every row. Holders read it by adapter position at bind or click
     * time, so any structural change here has to be paired with the matching notify call or
     * positions drift.
     */
    private final List<ListItemInfo> mItemInfos = new ArrayList<>();

    /*廣告ViewHolder*/
    protected class NativeAdViewHolder extends RecyclerView.ViewHolder {
        /**
         * One native ad row. load asks the ad for content and keeps the NativeAdInfo once a view
         * is delivered or loading fails. handleItemBind moves that view into mContainer, and
         * clickAdClose empties the container and destroys the ad.
         */
        ViewGroup mContainer;//广告容器
        private NativeAdInfo mNativeAdInfo;
        /**
         * Set by clickAdClose and reset when the ad delivers a view again. While it is true,
         * handleItemBind leaves the container empty.
         */
        private boolean mIsClose;
        /**
         * mEffectTime and mClosedTime form a 100 ms guard. A load that arrives within 100 ms of a
         * close is dropped; for example, a close at time t followed by a load at t+40 ms does
         * nothing.
         */
        private int mEffectTime = 100;
        private long mClosedTime;

        public NativeAdViewHolder(MainItemX35NativeAdBinding binding) {
            super(binding.getRoot());
            this.mContainer = binding.nativeAdContainer;
        }

        //Item绑定监听,广告渲染
        protected void handleItemBind(ListItemInfo itemInfo) {
            // Nothing is rendered until load has stored an info that carries a view, or while the
            // row is closed.
            if (null == mNativeAdInfo || mIsClose)
                return;

            View adView = mNativeAdInfo.getView();
            if (null == adView)
                return;

            // The ad view is already the first child, so rebinding the same row does no work and
            // avoids detaching and reattaching the view.
            if (mContainer.getChildCount() > 0 && mContainer.getChildAt(0) == adView)
                return;

            //渲染逻辑
            if (adView.getParent() != null)
                ((ViewGroup) adView.getParent()).removeView(adView);
            // A view can have only one parent, so it was first detached from wherever it sat
            // before. The row index is saved so clickAdClose can still find the item after this
            // holder loses its adapter position.
            mNativeAdInfo.setItemIndex(getBindingAdapterPosition());
            int adType = mNativeAdInfo.getAd().getType();
            // Ad types 5 to 8 empty the container and then add the view. Any other type adds the
            // new view first and removes the old first child afterwards, so the container holds a
            // child at every point between the two steps.
            if (adType >= 5 && adType <= 8) {
                if (mContainer.getChildCount() > 0)
                    mContainer.removeAllViews();

                // Layout parameters delivered with the ad take precedence; without them addView
                // applies the container's default parameters.
                FrameLayout.LayoutParams params = mNativeAdInfo.getLayoutParams();
                if (params != null)
                    mContainer.addView(adView, params);
                else
                    mContainer.addView(adView);
            } else {
                View oldChild = null;
                if (mContainer.getChildCount() > 0) oldChild = mContainer.getChildAt(0);

                FrameLayout.LayoutParams params = mNativeAdInfo.getLayoutParams();
                if (params != null)
                    mContainer.addView(adView, params);
                else
                    mContainer.addView(adView);

                // The old child is removed through its current parent, which may no longer be this
                // container.
                if (oldChild != null && oldChild.getParent() != null)
                    ((ViewGroup) oldChild.getParent()).removeView(oldChild);
            }
        }

        /**
         * 加载广告
         *
         * @param isRefresh 是否来自刷新
         * @param container RecyclerView容器
         */
        protected void load(RecyclerView container, boolean isRefresh) {
            // Load debounce after a close; see mEffectTime and mClosedTime.
            if (System.currentTimeMillis() - mClosedTime < mEffectTime)
                return;

            // forceLoad is a one-shot flag on the item, set by enableLoadNativeAd. It is cleared
            // here, so only this one call ignores the ad this holder already holds.
            boolean forceLoad = false;
            ListItemInfo info = getItem(getBindingAdapterPosition());
            if (info instanceof NativeAdInfo) {
                NativeAdInfo nativeAdInfo = (NativeAdInfo) info;
                if (nativeAdInfo.isForceLoad()) {
                    nativeAdInfo.setForceLoad(false);
                    forceLoad = true;
                }
            }

            // An ad is already held and no reload is forced. A refresh only tells the NATIVE ad
            // from ADService to refresh; otherwise the call returns with nothing to do.
            if (mNativeAdInfo != null && !forceLoad) {
                if (isRefresh) {
                    IAD ad = ADService.obtain(mContext, ADTYPE.NATIVE);
                    if (ad != null)
                        ad.onRefresh();
                }
                return;
            }

            // 加载广告
            int position = getBindingAdapterPosition();
            // Guards against a detached holder, whose position is -1, and against a list that
            // shrank since the row was bound.
            if (position < 0 || position >= mItemInfos.size())
                return;

            // The item is cast without an instanceof check, so the row this holder is bound to
            // must hold a NativeAdInfo.
            NativeAdInfo nativeAdInfo = (NativeAdInfo) mItemInfos.get(position);
            if (null == nativeAdInfo) {
                return;
            }

            IAD ad = nativeAdInfo.getAd();
            if (null == ad) {
                return;
            }

            // The listener drives the rest of the flow. Ready calls show, attach stores and
            // renders the view, dismiss closes the row, and failure stores the info so later calls
            // do not reload.
            ad.setAdListener(new SimpleAdListener() {
                @Override
                public void onAttachView(Object... objects) {
                    mIsClose = false;//恢复广告填充状态
                    //修改Adapter中的对应数据
                    View view = (View) objects[0];
                    // The callback arguments carry the ad view at index 0 and its
                    // FrameLayout.LayoutParams at index 1. Fewer arguments or other types would
                    // throw here.
                    FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) objects[1];
                    if (view != null) {
                        nativeAdInfo.setView(view);
                        nativeAdInfo.setLayoutParams(layoutParams);
                        // RecyclerView throws if it is notified while computing layout, so in that
                        // case the change notification is posted to run after the current pass.
                        if (container.isComputingLayout()) {
                            container.post(() -> notifyItemChanged(getBindingAdapterPosition()));
                        } else {
                            notifyItemChanged(getBindingAdapterPosition());
                        }
                        // The info is stored after the notification is queued, and the rebind runs
                        // later. By then handleItemBind finds mNativeAdInfo with its view and
                        // attaches it.
                        mNativeAdInfo = nativeAdInfo;

                        // Starts the shake hint on the install text inside the ad view, either at
                        // once or once the row is fully on screen.
                        isShakeAnimator(container, view);

                    }
                }

                /**
                 * 抖動動畫
                 * @param container
                 */
                private void isShakeAnimator(RecyclerView container, View view) {
                    // Only a LinearLayoutManager offers the completely-visible range used here.
                    // With any other layout manager the ad shows without the shake.
                    if (container.getLayoutManager() instanceof LinearLayoutManager) {
                        LinearLayoutManager layoutManager = (LinearLayoutManager) container.getLayoutManager();
                        TextView shakeView = view.findViewById(com.bravora.modulemain.R.id.native_ad_install_tv);
                        // Row fully visible now: the install text shakes once for 1000 ms with
                        // amplitude 3, if the ad layout contains it.
                        if (getBindingAdapterPosition() >= layoutManager.findFirstCompletelyVisibleItemPosition() &&
                                getBindingAdapterPosition() <= layoutManager.findLastCompletelyVisibleItemPosition()) {
                            if (shakeView != null)
                                AnimatorTool.shakeAnimator(1000L, 3f, shakeView, null);
                        } else {
                            // Otherwise a scroll listener checks on every scroll. Once the row is
                            // fully visible, the listener removes itself and starts the same
                            // shake.
                            container.addOnScrollListener(new RecyclerView.OnScrollListener() {
                                @Override
                                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                                    if (getBindingAdapterPosition() >= layoutManager.findFirstCompletelyVisibleItemPosition() &&
                                            getBindingAdapterPosition() <= layoutManager.findLastCompletelyVisibleItemPosition()) {
                                        recyclerView.removeOnScrollListener(this);
                                        if (shakeView != null)
                                            AnimatorTool.shakeAnimator(1000L, 3f, shakeView, null);
                                    }
                                }
                            });
                        }
                    }
                }

                @Override
                public void onAdReady() {
                    // The ad is shown only once it reports ready. The view then arrives through
                    // onAttachView.
                    ad.show();
                }

                @Override
                public void onAdClick(String url) {
                    // Ad clicks are reported with no item, the current position and the fixed type
                    // 5.
                    if (mListener != null)
                        mListener.onItemThirdAdClicked(null, getBindingAdapterPosition(), 5);
                }

                @Override
                public void onAdDismissed() {
                    clickAdClose();
                }

                @Override
                public void onAdFailed(boolean isPlaceLoad, String info) {
                    // Storing the info after a failure makes later load calls take the early
                    // return instead of retrying, until enableLoadNativeAd forces a reload.
                    mNativeAdInfo = nativeAdInfo;
                }
            });
            // Starts the request; all results come back through the listener set above.
            ad.load();
        }

        //点击广告关闭按钮
        public void clickAdClose() {
            // Records the close time for the load debounce and blocks rendering until the ad
            // attaches a view again.
            mClosedTime = System.currentTimeMillis();
            mIsClose = true;
            ViewGroup.LayoutParams layoutParams = mContainer.getLayoutParams();
            // The row height goes back to wrap content so the empty container collapses instead of
            // keeping the ad's height.
            layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            mContainer.setLayoutParams(layoutParams);
            mContainer.removeAllViews();
            int position = getBindingAdapterPosition();
            boolean forceRefresh = false;
            // A detached holder has no position, so the index saved in handleItemBind is used
            // instead. That row is then refreshed explicitly, because no bind is pending for it.
            if (position < 0 && mNativeAdInfo != null) {
                position = mNativeAdInfo.getItemIndex();
                forceRefresh = true;
            }
            // The saved index is used only while it is still inside the list and the item there is
            // a NativeAdInfo.
            if (position >= 0 && mItemInfos.size() > position) {
                ListItemInfo info = mItemInfos.get(position);
                if (info instanceof NativeAdInfo) {
                    NativeAdInfo itemInfo = (NativeAdInfo) info;
                    if (null == itemInfo) {
                        return;
                    }

                    IAD ad = itemInfo.getAd();
                    if (null == ad) {
                        return;
                    }

                    // The ad is destroyed but mNativeAdInfo stays set, so a later load returns
                    // early instead of fetching a new ad unless a forced load is set.
                    ad.destroy();
                    if (forceRefresh)
                        notifyItemChanged(position);
                }
            }
        }
    }
    /**
     * Shared by all holders for inflation, resources, Glide requests and system services.
     */
    private final Context mContext;
    /**
     * Fixed at construction. It changes the search bar styling, the default thumbnail choice and
     * the overlay background alpha on device cards.
     */
    private final boolean mODMStyle;
    /**
     * Receives every click, text change and attach event. Every call site checks it for null
     * first, so a list without a listener simply ignores taps.
     */
    private OnItemChangedListener mListener;
    /**
     * FootViewHolder builds its ViewModelProvider from this owner, so setViewModelStore must be
     * called before a footer row is created.
     */
    private ViewModelStoreOwner mActivityStoreOwner;

    /**
     * Set only around the set-password call in handlePlayOrOtherStatus, so that
     * handleCommonEventLayout hides the status icon for that message.
     */
    private boolean mHideStatusIv;
    /**
     * Read once from the ODM settings. It enables the set-password prompt and the arm button for
     * battery devices.
     */
    private boolean mASMTStyle;

    private MainActivityViewModel mActivityViewModel;


    /**
     * 搜索栏 ViewHolder
     */
    protected class SearchViewHolder extends RecyclerView.ViewHolder {

        LinearLayout mSearchRootLl;
        EditText mContentEdt;
        TextView mCancelTv;
        ImageView mClearIv;

        /**
         * Wires clear, cancel, focus and text listeners once. onBindViewHolder never binds this
         * holder, so the typed text lives only in these views.
         */
        public SearchViewHolder(MainItemX35SearchBinding searchBinding) {
            super(searchBinding.getRoot());
            mSearchRootLl = searchBinding.searchRootLl;
            mContentEdt = searchBinding.contentEdt;
            mCancelTv = searchBinding.cancelTv;
            mClearIv = searchBinding.clearIv;

            mClearIv.setOnClickListener(this::clickClear);
            mCancelTv.setOnClickListener(this::clickCancel);
            mContentEdt.setOnFocusChangeListener(this::inputFocusChange);
            mContentEdt.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    // Every change to the text, including the clears done by cancel and clear,
                    // goes through inputTextChange.
                    inputTextChange(s);
                }

                @Override
                public void afterTextChanged(Editable s) {
                }
            });

            /* 适配 ODM 版, 元素兼容与 ODM 样式一致 */
            if (mODMStyle) {
                // ODM style: the top padding becomes the start padding minus 8 dp when that stays
                // positive, so a 16 dp start padding gives an 8 dp top; otherwise the start
                // padding is used unchanged.
                int margin = mSearchRootLl.getPaddingStart();
                int tempMargin = margin - (int) DisplayUtil.dip2px(itemView.getContext(), 8);
                margin = tempMargin > 0 ? tempMargin : margin;

                // The bottom padding takes the end padding value, and start and end keep their
                // values.
                mSearchRootLl.setPadding(mSearchRootLl.getPaddingStart(), margin, mSearchRootLl.getPaddingEnd(), mSearchRootLl.getPaddingEnd());
                mSearchRootLl.setBackgroundColor(mSearchRootLl.getResources().getColor(com.bravora.modulemain.R.color.src_c1));
                // The first child of the root gets the ODM search shape; a missing child is
                // skipped.
                View searchContentFl = mSearchRootLl.getChildAt(0);
                if (searchContentFl != null) {
                    searchContentFl.setBackgroundResource(com.bravora.modulemain.R.drawable.main_item_x35_odm_search_shape);
                }
            }
        }

        public void inputFocusChange(View v, boolean hasFocus) {
            // While the box has focus, isNeed answers false, so the scrolling texts in the cards
            // do not take focus away from the input.
            mObtainFocus = !hasFocus;
            if (!hasFocus) {
                hideInputMethod(v);
                // Cancel stays visible after focus is lost as long as some text remains.
                if (mContentEdt.getText().length() == 0) {
                    mCancelTv.setVisibility(View.GONE);
                }
            } else {
                mCancelTv.setVisibility(View.VISIBLE);
            }

        }

        public void inputTextChange(CharSequence s) {
            if (s.length() > 0) {
                mClearIv.setVisibility(View.VISIBLE);
            } else {
                mClearIv.setVisibility(View.GONE);
            }
            // Reports the text with the search row's item and the fixed type 20. A holder without
            // a position reports nothing, though the clear icon is still updated.
            int position = getAdapterPosition();
            if (position >= 0 && mListener != null) {
                mListener.onTextChange(mItemInfos.get(position), position, 20, s);
            }
        }

        public void clickCancel(View view) {
            // Focus is cleared before the text. With text still present, the focus listener leaves
            // cancel visible, so it is hidden explicitly at the end.
            mContentEdt.clearFocus();
            mContentEdt.setText("");
            view.setVisibility(View.GONE);
        }

        public void clickClear(View view) {
            // The focus request keeps the keyboard target on the box after clearing.
            mContentEdt.setText("");
            mContentEdt.requestFocus();
        }

        private void hideInputMethod(View v) {
            try {
                // Without a window token the view is detached and there is no keyboard to hide;
                // any failure in the keyboard call is only printed.
                if (null == mContext || null == v.getWindowToken()) {
                    return;
                }
                InputMethodManager imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
                if (null == imm) {
                    return;
                }
                imm.hideSoftInputFromWindow(v.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
    /**
     * Created by the first AdViewHolder and shared by all of them. It maps an adapter position to
     * the time of its first bind, and entries are not replaced afterwards.
     */
    private ConcurrentHashMap<Integer, String> mTopOnAdId;

    /**
     * A fixed row: its title and click are set once, and its height is derived from its width
     * after layout.
     */
    protected class TeachViewHolder extends RecyclerView.ViewHolder {

        FrameLayout mContentFl;
        TextView mTitleTv;

        public TeachViewHolder(MainItemX35DeviceTeachBinding binding) {
            super(binding.getRoot());
            mContentFl = binding.contentFl;
            mTitleTv = binding.titleTv;

            mTitleTv.setText(SrcStringManager.SRC_devicelist_Camera_network_configuration_demo);
            mContentFl.setOnClickListener(this::clickContent);

            // Retry until the content has been laid out and has a width
            Runnable measureTask = new Runnable() {
                @Override
                public void run() {
                    if (mContentFl.getWidth() > 0) {
                        measureContentHeight();
                    } else {
                        mContentFl.postDelayed(this,15);
                    }
                }
            };
            mContentFl.post(measureTask);
        }

        private void measureContentHeight() {

            if (mContentFl == null || mContentFl.getWidth() <= 0) {
                return;
            }
            // Height is width divided by 1.755, plus 0.05, then truncated. For example, 1000 px
            // wide gives 569 px; a zero result is ignored.
            int measureHeight = (int) (mContentFl.getWidth() / 1.755f + 0.05f);
            if (measureHeight <= 0) {
                return;
            }
            ViewGroup.LayoutParams layoutParams = mContentFl.getLayoutParams();
            if (layoutParams != null) {
                layoutParams.height = measureHeight;
                mContentFl.setLayoutParams(layoutParams);
            }
        }

        public void clickContent(View v) {
            // Clicks report the item and the fixed type 18. A holder without a position ignores
            // the click.
            int position = getAdapterPosition();
            if (position < 0) {
                return;
            }
            if (mListener != null) {
                ListItemInfo info = mItemInfos.get(position);
                mListener.onItemClicked(v, info, position, 18);
            }
        }
    }

    /**
     * Banner carousel row. Each ad entry with an image URL gets an inflated page, and pages loop
     * in a ViewPager that advances every 5 s. A timer counts how long each page has been primary
     * so a click can report that time.
     */
    protected class AdViewHolder extends RecyclerView.ViewHolder {
        private static final int SHOW_NEXT_PAGE = 0;
        /**
         * Carries the auto-advance message on the looper of the thread that builds the holder.
         * Removing SHOW_NEXT_PAGE is how every path pauses the auto-advance.
         */
        private final Handler mHandler = new Handler() {
            @Override
            public void handleMessage(@NonNull Message msg) {
                if(msg.what == SHOW_NEXT_PAGE){
                    showNextPage();
                }
            }
        };
        /**
         * Timer tick in ms; each tick adds this amount to the counter of the primary page.
         */
        private final long mSpaceTime = 20;
        private long mLoadTime = 0;
        private Timer mTimer;

        JAViewPager mViewPager;
        LinearLayout mLlDots;
        private int mAdViewWidth;

        private int mAdViewHeight;
        private ViewPagerAdapter mPagerAdapter;
        private List<View> mViewList;
        private FrameLayout mAdContainer;

        /**
         * Parallel lists: page i in mJuanViewList has its accumulated view time in ms at index i
         * in mJuanAdTime. Both are cleared and rebuilt on every bind.
         */
        private final List<View>      mJuanViewList = new ArrayList<>();
        private final List<Long>      mJuanAdTime   = new ArrayList<>();
        /**
         * Image URLs whose show event was already uploaded by this holder, so reloading the same
         * image does not log it twice.
         */
        private final List<String>    mLoadAdSuccess = new ArrayList<>();
        /**
         * Every ADInfo this holder has bound. An unseen one drops the pager adapter so the next
         * startShow builds a fresh one.
         */
        private final List<ADInfo> mADInfoList = new ArrayList<>();

        public AdViewHolder(MainItemDeviceAdLayoutBinding adLayoutBinding) {
            super(adLayoutBinding.getRoot());

            mViewPager = adLayoutBinding.viewPager;
            mLlDots = adLayoutBinding.llDots;
            // The map belongs to the adapter, so the first banner holder creates it and later
            // holders reuse it.
            if (mTopOnAdId == null) {
                mTopOnAdId = new ConcurrentHashMap<>();
            }

            // Accumulates how long the currently shown ad page has been displayed, while the row
            // is in a window: the timer is cancelled when the row leaves it (recycled, or the
            // screen closed) and a new one starts when the row comes back.
            itemView.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
                @Override
                public void onViewAttachedToWindow(@NonNull View v) {
                    mTimer = new Timer();
                    mTimer.schedule(new TimerTask() {
                        @Override
                        public void run() {

                            // The tick adds nothing while the holder reports itself recyclable, so
                            // time is counted only while it is marked not recyclable.
                            if (isRecyclable()) {
                                return;
                            }
                            if (mPagerAdapter != null) {
                                // Credits one tick to whichever page the pager adapter last
                                // reported as primary; a page the pager is not showing never
                                // matches.
                                final View primaryItem = mPagerAdapter.getPrimaryItem();
                                for (int i = 0; i < mJuanViewList.size(); i++) {
                                    if (primaryItem == mJuanViewList.get(i)) {
                                        final long time = mJuanAdTime.get(i)+ mSpaceTime;
                                        mJuanAdTime.set(i, time);
                                    }
                                }
                            }

                        }
                    }, 0, mSpaceTime);
                    // Auto-advance, stopped while the row was out of the window, goes on.
                    if (mPagerAdapter != null) {
                        mHandler.removeMessages(SHOW_NEXT_PAGE);
                        mHandler.sendEmptyMessageDelayed(SHOW_NEXT_PAGE,5000);
                    }
                }

                @Override
                public void onViewDetachedFromWindow(@NonNull View v) {
                    // A new Timer is created on every attach, so each detach cancels the one from
                    // the most recent attach.
                    mTimer.cancel();
                    mHandler.removeMessages(SHOW_NEXT_PAGE);
                }
            });
        }

        /**
         * Rebuilds every page for the bound ADInfo and then starts or refreshes the carousel. The
         * pager is hidden when no entry has an image URL.
         */
        protected void handleItemBind(ListItemInfo itemInfo) {
            final int position = getAdapterPosition();
            // The first bind at a position stores the current time as a string; later binds at
            // that position keep the original value.
            if (mTopOnAdId.get(position) == null) {
                mTopOnAdId.put(position,"" + System.currentTimeMillis());
            }
            mViewPager.setVisibility(View.VISIBLE);

            ADInfo adv = (ADInfo) itemInfo;
            // A different ADInfo drops the old pager adapter, so startShow builds a new one
            // instead of refreshing in place.
            if(!mADInfoList.contains(adv)){
                mADInfoList.add(adv);
                mPagerAdapter = null;
            }
            mJuanViewList.clear();
            mJuanAdTime.clear();

        // Entries without an image URL are removed from the ADInfo's own data list, and i steps
        // back so the entry that slides into that index is checked too. For example, entries a,
        // none, b leave a and b and give two pages.
        if (adv.getData() != null && adv.getData().size() > 0) {
            for (int i = 0; i < adv.getData().size(); i++) {
                if (TextUtils.isEmpty(adv.getData().get(i).getADImageUrl())) {
                    adv.getData().remove(i);
                    i--;
                } else {
                    // Pages are inflated without a parent; the pager adapter adds each one when
                    // the pager instantiates it.
                    View juanView = LayoutInflater.from(mContext).inflate(R.layout.activity_banner1, null);
                    mJuanViewList.add(juanView);
                    mJuanAdTime.add(0L);
                    //Navtive banner的加载
                    loadNativeBanner(adv.getData().get(i), juanView);
                }
            }
        }
            adv.isNativeBanner();

            // No usable entry: the pager is hidden and neither startShow nor the 5 s advance runs.
            if (mJuanViewList.size() == 0) {
                mViewPager.setVisibility(View.GONE);
            } else {
                startShow();
            }

        }

        /**
         * Loads one banner image through Glide with 5 dp rounded corners, original size and full
         * disk caching. setAdImage then sizes the view. A failure hides the pager and uploads an
         * error log carrying the image and skip URLs.
         */
        private void loadNativeBanner(ADInfo.DataBean adInfo, View juanView) {
            final ImageView itemAdIv = juanView.findViewById(R.id.item_ad_iv);
            final ImageView closeAdIv = juanView.findViewById(R.id.iv_bottom_close);
            final int corner = (int) DisplayUtil.dip2px(mContext,5);
            Glide.with(mContext)
                    .asBitmap()
                    .load(adInfo.getADImageUrl())
                    .apply(new RequestOptions()
                            .transform(new RoundedCorners(corner))
                            .override(Target.SIZE_ORIGINAL,Target.SIZE_ORIGINAL)
                            .diskCacheStrategy(DiskCacheStrategy.ALL)
                    )
                    .listener(new RequestListener<Bitmap>() {
                        @Override
                        public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Bitmap> target, boolean isFirstResource) {
                            String errorMsg = "empty!!!";
                            if (null != e) {
                                errorMsg = e.getMessage();
                            }
                            // A single failed image hides the whole pager, including pages that
                            // loaded.
                            handleGlideException(juanView);
                            final ADLogCollector adLogger = new ADLogger(adInfo.getPosition());
                            adLogger.mediaUrl(adInfo.getADImageUrl());
                            adLogger.skipUrl(adInfo.getADSkipUrl());
                            adLogger.error(false,errorMsg);
                            adLogger.upload();
                            // Returning false lets Glide go on with its normal handling after the
                            // listener.
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(Bitmap resource, Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {
                            setAdImage(resource,juanView,itemAdIv,closeAdIv,adInfo);
                            // A repeat load of an already logged URL still sets the image through
                            // setAdImage but stops before the show log.
                            if (!mLoadAdSuccess.contains(adInfo.getADImageUrl())) {
                                mLoadAdSuccess.add(adInfo.getADImageUrl());
                            }else {
                                return false;
                            }
                            final ADLogCollector adLogger = new ADLogger(adInfo.getPosition());
                            adLogger.adId("" + System.currentTimeMillis());
                            adLogger.mediaUrl(adInfo.getADImageUrl());
                            adLogger.skipUrl(adInfo.getADSkipUrl());
                            adLogger.show(false);
                            // The show event reports zero exposure; the real view time is reported
                            // later with the click.
                            adLogger.ExDur(0);
                            adLogger.upload();
                            return false;
                        }
                    })
                    .into(itemAdIv);

        }

        /**
         * Refreshes the existing pager adapter when this holder already has one for the same
         * ADInfo; otherwise builds a new one.
         */
        private void startShow() {

            if (mPagerAdapter != null) {
                refreshLoopAd();
            } else {
                loopAdPlay();
            }
        }

        private void loopAdPlay() {
            // A fresh list is handed to the new pager adapter, and refreshLoopAd later refills
            // this same list object in place.
            mViewList = new ArrayList<>();
            mViewList.addAll(mJuanViewList);
            mLlDots.removeAllViews();
            // The first page is appended again so the loop can wrap back to the start
            if (mViewList.size() > 1) {
                // With pages A, B, C the list becomes A, B, C, A and three dots are created. With
                // a single page nothing is appended and no dots are shown.
                mViewList.add(mJuanViewList.get(0));
                initDot();
                changeDotAndDesc(0);
            }
            mPagerAdapter = new ViewPagerAdapter(mViewList);
            // The offscreen limit equals the page count, so the pager keeps every page alive while
            // the loop runs.
            mViewPager.setOffscreenPageLimit(mViewList.size());
            mViewPager.setAdapter(mPagerAdapter);
            mViewPager.setCurrentItem(0);
            mHandler.removeMessages(SHOW_NEXT_PAGE);
            mHandler.sendEmptyMessageDelayed(SHOW_NEXT_PAGE,5000);
            // Touching the pager pauses auto-advance, and lifting the finger schedules the next
            // step 5 s later. The listener returns false so the swipe still reaches the pager.
            mViewPager.setOnTouchListener((v, event) -> {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        mHandler.removeMessages(SHOW_NEXT_PAGE);
                        break;
                    case MotionEvent.ACTION_UP:
                        mHandler.sendEmptyMessageDelayed(SHOW_NEXT_PAGE,5000);
                        break;
                }

                return false;
            });
            mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                    // When the duplicate first page at the end is reached, the pager jumps to
                    // index 0 without animation, so stepping forward appears endless.
                    if(position == mViewList.size()-1){
                        mViewPager.setCurrentItem(0, false);
                        mPagerAdapter.notifyDataSetChanged();
                    }
                }

                @Override
                public void onPageSelected(int position) {
                    // A single page has no dots, so dot updates are skipped.
                    if (mViewList.size() > 1) {
                        changeDotAndDesc(position);
                    }
                }

                @Override
                public void onPageScrollStateChanged(int state) {

                }
            });
        }

        private void refreshLoopAd() {
            // Refills the list the existing adapter already holds and notifies it, reusing the
            // adapter and its listeners instead of creating new ones.
            mViewList.clear();
            mViewList.addAll(mJuanViewList);
            mLlDots.removeAllViews();
            if (mViewList.size() > 1) {
                mViewList.add(mJuanViewList.get(0));
                initDot();
                changeDotAndDesc(0);
            }

            mPagerAdapter.notifyDataSetChanged();
            mViewPager.setCurrentItem(0);
            mHandler.removeMessages(SHOW_NEXT_PAGE);
            mHandler.sendEmptyMessageDelayed(SHOW_NEXT_PAGE,5000);
        }

        private void initDot() {
            // One dot per real page; the duplicate at the end gets none.
            for(int i = 0;i < mViewList.size() - 1;i++){
                final int size = (int) DisplayUtil.dip2px(mContext, 5);
                final LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(size, size);
                params.leftMargin = size;
                View v = new View(mContext);
                v.setLayoutParams(params);
                v.setBackgroundResource(R.drawable.circle_selector_dot);
                mLlDots.addView(v);
            }
        }

        private void changeDotAndDesc(int position) {
            // The position is folded onto the dot count, so the duplicate page lights the first
            // dot. With three dots, position 3 selects dot 0.
            int index = position % mLlDots.getChildCount();
            for (int i = 0;i<mLlDots.getChildCount();i++) {
                mLlDots.getChildAt(i).setSelected(i == index);
            }
        }

        /**
         * Advances one page and reschedules itself, so auto-advance repeats every 5 s until the
         * messages are removed (as the row leaves the window).
         */
        private void showNextPage() {
            // No bounds check is needed here: when the duplicate last page is reached,
            // onPageScrolled wraps back to 0.
            int currentItem = mViewPager.getCurrentItem();
            int nextItem = currentItem + 1;
            mViewPager.setCurrentItem(nextItem);
            mHandler.removeMessages(SHOW_NEXT_PAGE);
            mHandler.sendEmptyMessageDelayed(SHOW_NEXT_PAGE,5000);
        }

        private void setAdImage(final Bitmap resource, final View juanView, ImageView itemAdIv, ImageView closeAdIv, final ADInfo.DataBean adInfo) {
            if (null == resource) {
                handleGlideException(juanView);
                return;
            }

            final int width = resource.getWidth();
            final int height = resource.getHeight();
            // Sizing is posted so the ImageView has a measured width. The height keeps the
            // bitmap's ratio: a 750 x 300 bitmap in a 1000 px wide view gets 1000 x 400 px and a
            // 10 dp top margin.
            itemAdIv.post(() -> {
                final int targetWidth = itemAdIv.getWidth();
                final int targetHeight = height * targetWidth / width;
                FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) itemAdIv.getLayoutParams();
                layoutParams.topMargin = (int) DisplayUtil.dip2px(mContext,10);
                layoutParams.height = targetHeight;
                layoutParams.width = targetWidth;
                itemAdIv.setLayoutParams(layoutParams);
                itemAdIv.setImageBitmap(resource);
            });
            itemAdIv.setOnClickListener(v -> {
                // A click reports the current page's view time and resets it to 0, so a second
                // click reports only the time since the first.
                int position = getAdapterPosition();
                if (position < 0) {
                    return;
                }
                if (mListener != null) {
                    ADInfo info = (ADInfo) mItemInfos.get(position);
                    int currentItem = mViewPager.getCurrentItem();
                    // The duplicate last index has no counter of its own, so clicking it reports
                    // no view time.
                    if (currentItem < mJuanAdTime.size()) {
                        adInfo.setExDur(mJuanAdTime.get(currentItem));
                        mJuanAdTime.set(currentItem, 0L);
                    }
                    mListener.onItemClicked(v, info, position, 1,adInfo);

                }

            });
            // The close button appears only when the ODM config enables it. Tapping it removes the
            // page view, notifies the listener with type 22, and removes the whole ad row from
            // mItemInfos.
            if (JAODMManager.mJAODMManager.getJaMe().getYiShunXiangStyle().isEnableShow()) {
                closeAdIv.setVisibility(View.VISIBLE);
                closeAdIv.setOnClickListener(v -> {
                    int position = getAdapterPosition();
                    if (position < 0 ) {
                        return;
                    }
                    if(juanView.getParent() != null){
                        ((ViewGroup)juanView.getParent()).removeView(juanView);
                    }

                    if (mListener != null) {
                        ADInfo info = (ADInfo) mItemInfos.get(position);
                        mListener.onItemClicked(v, info, position,22,adInfo);

                    }
                    mItemInfos.remove(position);
                    notifyItemRemoved(position);
                });
            }
        }

        /**
         * Any image failure hides the entire carousel.
         */
        private void handleGlideException(View juanView) {
            mViewPager.setVisibility(View.GONE);
        }

        private void initNativeAd(View itemView, ListItemInfo info, int position) {
        }
        private void loadNativeAd(View itemView, ListItemInfo info, int position) {
        }
        private void showNativeAd(View itemView, ListItemInfo info, int position) {
        }


        /**
         * Pager adapter over a list of views where each page object is the view itself. It records
         * the primary view so the view-time timer knows which page to credit.
         */
        private class ViewPagerAdapter extends PagerAdapter {

            private final List<View> mViewList;
            private View mCurrentView;

            public ViewPagerAdapter(List<View> mViewList) {
                this.mViewList = mViewList;
            }

            @Override
            public int getCount() {
                return mViewList.size();
            }

            @Override
            public int getItemPosition(@NonNull Object object) {
                return super.getItemPosition(object);
            }

            @Override
            public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
                if (mViewList == null || mViewList.isEmpty()) {
                    return;
                }
                // Removes the view found at that index in the shared list at the time of the call;
                // an empty list skips the removal.
                container.removeView(mViewList.get(position));
            }

            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup container, int position) {
                container.addView(mViewList.get(position));
                return mViewList.get(position);
            }

            @Override
            public void setPrimaryItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
                // The object recorded here is what the view-time timer compares against
                // mJuanViewList.
                mCurrentView = (View) object;
                super.setPrimaryItem(container, position, object);
            }

            public View getPrimaryItem() {
                return mCurrentView;
            }

            @Override
            public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
                return view == object;
            }
        }
    }

    /**
     * Reads the ASMT flag from the ODM manager and runs initData; the list starts empty until
     * updateListItems or addItem fills it.
     */
    public X35DeviceListAdapter(Context context, boolean ODMStyle) {
        mContext = context;
        mODMStyle = ODMStyle;
        JAODMManager odmManager = JAODMManager.mJAODMManager;
        mASMTStyle = odmManager.getJaMe().isASMTStyle();

        initData();
    }

    /**
     * Must be called before a footer row is created, because FootViewHolder obtains
     * MainActivityViewModel from this owner in its constructor.
     */
    public void setViewModelStore(ViewModelStoreOwner storeOwner) {
        mActivityStoreOwner = storeOwner;
    }

    /**
     * Static, so the tip index is loaded and advanced once per process and shared by every adapter
     * instance; -1 means not loaded yet.
     */
    private static long CLOUD_TIPS_INDEX = -1;
    /**
     * True when the locale's language code contains zh, en, ja, de or th. It decides whether
     * shared devices show the share icon instead of a name prefix.
     */
    private boolean isIconShare;

    protected void initData() {
        // Load the cloud tip index once per process and store the next one for the following launch
        if (CLOUD_TIPS_INDEX < 0) {
            // A missing stored value (-1) starts at 0.
            CLOUD_TIPS_INDEX = HabitCache.getDeviceListShowCloudIndex(-1);
            if (CLOUD_TIPS_INDEX == -1) {
                CLOUD_TIPS_INDEX = 0;
            }
            // The next index is saved for the following launch. For example, a stored 4 gives this
            // process index 4 and saves 5.
            HabitCache.saveDeviceListShowCloudIndex(CLOUD_TIPS_INDEX + 1);
        }

        isIconShare = isShareIcon();
    }

    private boolean isShareIcon() {
        // Matching uses contains on the lower-cased language code, not equality.
        String language = Locale.getDefault().getLanguage().toLowerCase();
        if (language.contains("zh")) {
            return true;
        } else if (language.contains("en")) {
            return true;
        } else if (language.contains("ja")) {
            return true;
        } else if (language.contains("de")) {
            return true;
        } else if (language.contains("th")) {
            return true;
        } else {
            return false;
        }

    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // All device card types inflate the same common binding, and the holder subclass decides
        // which thumbnail grid goes inside. Unknown types fall back to CommonDevViewHolder.
        RecyclerView.ViewHolder viewHolder = null;
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        switch (viewType) {
            case ListItemInfo.ITEM_CARD: {
                MainItemX35DeviceCommonBinding binding = MainItemX35DeviceCommonBinding.inflate(inflater, parent, false);
                viewHolder = new SingleDevDevViewHolder(binding);
            }
            break;
            case ListItemInfo.ITEM_CARD_NVR_4: {
                MainItemX35DeviceCommonBinding binding = MainItemX35DeviceCommonBinding.inflate(inflater, parent, false);
                viewHolder = new NVR4DevDevViewHolder(binding);
            }
            break;
            case ListItemInfo.ITEM_CARD_NVR_6: {
                MainItemX35DeviceCommonBinding binding = MainItemX35DeviceCommonBinding.inflate(inflater, parent, false);
                viewHolder = new NVR6DevDevViewHolder(binding);
            }
            break;
            case ListItemInfo.ITEM_CARD_NVR_8: {
                MainItemX35DeviceCommonBinding binding = MainItemX35DeviceCommonBinding.inflate(inflater, parent, false);
                viewHolder = new NVR8DevDevViewHolder(binding);
            }
            break;
            case ListItemInfo.ITEM_CARD_NVR_9: {
                MainItemX35DeviceCommonBinding binding = MainItemX35DeviceCommonBinding.inflate(inflater, parent, false);
                viewHolder = new NVR9DevDevViewHolder(binding);
            }
            break;
            case ListItemInfo.ITEM_CARD_NVR_16: {
                MainItemX35DeviceCommonBinding binding = MainItemX35DeviceCommonBinding.inflate(inflater, parent, false);
                viewHolder = new NVR16DevDevViewHolder(binding);
            }
            break;
            case ListItemInfo.ITEM_CARD_NVR_12: {
                MainItemX35DeviceCommonBinding binding = MainItemX35DeviceCommonBinding.inflate(inflater, parent, false);
                viewHolder = new NVR12DevDevViewHolder(binding);
            }
            break;
            case ListItemInfo.ITEM_TEACH: {
                MainItemX35DeviceTeachBinding binding = MainItemX35DeviceTeachBinding.inflate(inflater, parent, false);
                viewHolder = new TeachViewHolder(binding);
            }
            break;
            case ListItemInfo.ITEM_ADD: {
                MainItemX35DeviceAddBinding binding = MainItemX35DeviceAddBinding.inflate(inflater, parent, false);
                viewHolder = new AddDevViewHolder(binding);
            }
            break;
            case ListItemInfo.ITEM_AD: {
                MainItemDeviceAdLayoutBinding binding = MainItemDeviceAdLayoutBinding.inflate(inflater, parent, false);
                viewHolder = new AdViewHolder(binding);
            }
            break;
            case ListItemInfo.ITEM_NATIVE_AD: {
                MainItemX35NativeAdBinding adBinding = MainItemX35NativeAdBinding.inflate(inflater, parent, false);
                viewHolder = new NativeAdViewHolder(adBinding);
            }
            break;
            case ListItemInfo.ITEM_SEARCH: {
                MainItemX35SearchBinding binding = MainItemX35SearchBinding.inflate(inflater, parent, false);
                viewHolder = new SearchViewHolder(binding);
            }
            break;
            case ListItemInfo.TYPE_FOOT_VIEW: {
                // The footer is inflated from a plain layout rather than a view binding.
                viewHolder = new FootViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.main_fragment_device_list_foot_view, parent, false));
            }
            break;
            case ListItemInfo.ITEM_EMPTY_HEADER: {
                MainItemX35HeaderBinding binding = MainItemX35HeaderBinding.inflate(inflater, parent, false);
                // Both header view types build the same holder with localDev false.
                viewHolder = new HeaderViewHolder(binding, false);
            }
            break;
            case ListItemInfo.ITEM_HEADER: {
                MainItemX35HeaderBinding binding = MainItemX35HeaderBinding.inflate(inflater, parent, false);
                viewHolder = new HeaderViewHolder(binding, false);
            }
            break;
            case ListItemInfo.ITEM_EMPTY: {
                MainItemX35DeviceEmptyBinding binding = MainItemX35DeviceEmptyBinding.inflate(inflater, parent, false);
                viewHolder = new EmptyViewHolder(binding);
            }
            break;
            case ListItemInfo.ITEM_CARD_DUAL_CAMERA_DEVICE: {
                MainItemX35DeviceCommonBinding binding = MainItemX35DeviceCommonBinding.inflate(inflater, parent, false);
                viewHolder = new LensLinkageViewHolder(binding);
            }
            break;
            default: {
                MainItemX35DeviceCommonBinding binding = MainItemX35DeviceCommonBinding.inflate(inflater, parent, false);
                viewHolder = new CommonDevViewHolder(binding);
            }
            break;
        }
        return viewHolder;
    }


    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        JALog.i(TAG, "onBind View Holder " + holder.getClass().getSimpleName());
        // Every card holder extends CommonDevViewHolder, so this one branch binds all device rows,
        // and the item there must be a DeviceWrapper. Search, teach, add, empty and header rows
        // have nothing to bind here.
        if (holder instanceof CommonDevViewHolder) {
            DeviceWrapper item = (DeviceWrapper) mItemInfos.get(position);
            ((CommonDevViewHolder) holder).handleItemBind(item);
        } else if (holder instanceof AdViewHolder) {
            ((AdViewHolder) holder).handleItemBind(mItemInfos.get(position));
        } else if (holder instanceof NativeAdViewHolder) {
            ((NativeAdViewHolder) holder).handleItemBind(mItemInfos.get(position));
        } else if (holder instanceof FootViewHolder) {
            ((FootViewHolder) holder).handleItemBind();
        }
    }

    @Override
    public int getItemCount() {
        return mItemInfos.size();
    }


    @Override
    public int getItemViewType(int position) {
        // The item's own view type picks the holder class in onCreateViewHolder.
        return mItemInfos.get(position).getViewType();
    }

    /**
     * Most recently attached native ad holder. performLoadNativeAd loads through it, and
     * onViewDetachedFromWindow clears it.
     */
    private NativeAdViewHolder mNativeAdHolder;

    @Override
    public void onViewAttachedToWindow(@NonNull RecyclerView.ViewHolder holder) {
        if (holder instanceof NativeAdViewHolder) {
            mNativeAdHolder = (NativeAdViewHolder) holder;
        }
        if (holder instanceof FootViewHolder) {
            ((FootViewHolder) holder).onViewAttachedToWindow();
        }

        // Each attached row is reported to the listener with its item; a holder without a position
        // is skipped after the ad and footer bookkeeping above.
        int position = holder.getAdapterPosition();
        if (position < 0) {
            return;
        }

        if (mListener != null) {
            mListener.onItemAttach(mItemInfos.get(position), position);
        }
    }

    @Override
    public void onViewDetachedFromWindow(@NonNull RecyclerView.ViewHolder holder) {
        super.onViewDetachedFromWindow(holder);
        // Clears the reference only when the detaching holder is the stored one, so a newer attach
        // is not lost.
        if (holder.equals(mNativeAdHolder)) {
            mNativeAdHolder = null;
        }
    }

    public ListItemInfo getItem(int position) {
        // Returns null for an out-of-range position instead of throwing.
        return position >= 0 && position < mItemInfos.size() ? mItemInfos.get(position) : null;
    }

    /**
     * Replaces the whole list. It adds the header when wanted and the footer when allowed, then
     * applies the change either by diff or by a full refresh. The list passed in is modified in
     * place.
     */
    public void updateListItems(List<ListItemInfo> itemList, boolean diff) {
        if (mHasHeaderItem) {
            // The header goes in front unless the first item already has type 16; on an empty list
            // it becomes the only item.
            if (itemList.isEmpty()) {
                initHeaderIfNull();
                itemList.add(mHeaderItem);
            } else if (itemList.get(0).getViewType() != 16) {
                initHeaderIfNull();
                itemList.add(0, mHeaderItem);
            }
        }
        // Footer rule: a stored value of 1 keeps it out, while 0 or any earlier timestamp lets
        // mFootItem be appended when one is set.
        long lastCommunityShow = HabitCache.getCommunityShowTime();
        if (lastCommunityShow != 1) {
            if (lastCommunityShow == 0 || (System.currentTimeMillis() - lastCommunityShow > 0)) {
                if (null != mFootItem) {
                    itemList.add(mFootItem);
                }
            }
        }
        if (diff) {
            // The callback holds mItemInfos itself as the old list, so the diff must be calculated
            // before that list is cleared and refilled.
            ListDataDiffCallback callback = new ListDataDiffCallback(mItemInfos, itemList);
            callback.setOnItemChangedListener(mListener);
            DiffUtil.DiffResult result = DiffUtil.calculateDiff(callback);
            mItemInfos.clear();
            mItemInfos.addAll(itemList);
            // Updates are dispatched after the list holds the new items, so every rebind they
            // trigger reads the new data.
            result.dispatchUpdatesTo(X35DeviceListAdapter.this);
        } else {
            mItemInfos.clear();
            mItemInfos.addAll(itemList);
            // Full refresh with no item animations.
            notifyDataSetChanged();
        }
    }

    public void setFootItem(FootCommunityInfo item) {
        JALog.i(TAG, "setFootItem");
        // Appends only when the list is empty or its last item is not the stored footer; the new
        // item then becomes the stored footer.
        if (mItemInfos.isEmpty() || mItemInfos.get(mItemInfos.size() - 1) != mFootItem) {
            this.mFootItem = item;
            mItemInfos.add(item);
            notifyItemInserted(mItemInfos.size() - 1);
        }
    }

    public void removeFootItem() {
        JALog.i(TAG, "removeFootItem");
        // Removes the last item only when it is a FootCommunityInfo. mFootItem stays set, so a
        // later updateListItems can add it again.
        if (null != mItemInfos && mFootItem != null) {
            if (!mItemInfos.isEmpty()) {
                int position = mItemInfos.size() - 1;
                ListItemInfo item = mItemInfos.get(position);
                if (item instanceof FootCommunityInfo) {
                    mItemInfos.remove(position);
                    notifyItemRemoved(position);
                    notifyItemRangeChanged(position, mItemInfos.size());
                }
            }
        }
    }

    /**
     * Counts items whose view type equals the argument; an empty list gives 0.
     */
    public int getItemCountWithViewType(int viewType) {
        int count = 0;
        for (ListItemInfo info : mItemInfos) {
            if (viewType == info.getViewType()) {
                count++;
            }
        }
        return count;

    }

    /**
     * First item of that view type in list order, or null when none matches.
     */
    public ListItemInfo getItemWithViewType(int viewType) {
        for (ListItemInfo info : mItemInfos) {
            if (viewType == info.getViewType()) {
                return info;
            }
        }
        return null;

    }

    public void addItem(ListItemInfo info) {
        // With a footer set, the new item goes at the index of the last item, in front of it.
        if (mFootItem != null) {
            addItem(info, mItemInfos.size() - 1);
        } else {
            addItem(info, mItemInfos.size());
        }
    }

    /**
     * Out-of-range positions are clamped to the list, and index 0 moves to 1 behind a header. For
     * example, -3 becomes 0 and then 1 when a header is present.
     */
    public void addItem(ListItemInfo info, int position) {
        if (position < 0) {
            position = 0;
        } else if (position > mItemInfos.size()) {
            position = mItemInfos.size();
        }
        if (position == 0 && hasHeaderView()) {
            position = 1;
        }
        mItemInfos.add(position, info);
        notifyItemInserted(position);
    }

    /**
     * Collects indices of items with the given view type, scanning from the end when reverse is
     * set and stopping after the first match unless all is set. A removal notification is then
     * sent for each collected index.
     */
    public void removeItemWithViewType(int viewType, boolean reverse, boolean all) {
        List<Integer> posList = new ArrayList<>();
        if (reverse) {
            for (int i = mItemInfos.size() - 1; i >= 0; i--) {
                if (mItemInfos.get(i).getViewType() == viewType) {
                    posList.add(i);
                    if (!all) {
                        break;
                    }
                }
            }
        } else {
            for (int i = 0; i < mItemInfos.size(); i++) {
                if (mItemInfos.get(i).getViewType() == viewType) {
                    posList.add(i);
                    if (!all) {
                        break;
                    }
                }
            }

        }
        if (!posList.isEmpty()) {
            for (int pos : posList) {
                notifyItemRemoved(pos);
            }
        }
    }

    public void updateItem(ListItemInfo info) {
        // indexOf matches by equals. The empty-string payload rebinds only that row, and an item
        // not in the list is ignored.
        int index = mItemInfos.indexOf(info);
        if (index >= 0) {
            notifyItemChanged(index, "");
        }
    }

    /**
     * Loads only through the native ad holder currently attached; with none attached the call does
     * nothing.
     */
    public void performLoadNativeAd(RecyclerView rvDeviceList, boolean preload) {
        if (null != mNativeAdHolder) {
            mNativeAdHolder.load(rvDeviceList, preload);
        }
    }

    public void enableLoadNativeAd() {
        // Marks the first type-13 item for a forced reload when it is a NativeAdInfo whose ad has
        // type 3 and is not loading. The next load call on its holder consumes the flag.
        ListItemInfo item = getItemWithViewType(13);
        if (null != item && item instanceof NativeAdInfo) {
            NativeAdInfo info = (NativeAdInfo) item;
            if (null != info.getAd() && !info.getAd().isLoading()
                    && info.getAd().getType() == 3) {
                info.setForceLoad(true);
            }
        }
    }

    public void setOnItemChangedListener(OnItemChangedListener listener) {
        mListener = listener;
    }

    @Override
    public boolean isNeed() {
        // The scrolling texts ask this before taking focus; it returns false while the search box
        // is being edited.
        return mObtainFocus;
    }

    public boolean hasHeaderView() {
        // A header counts as present when the first item has view type 16.
        return !mItemInfos.isEmpty() && mItemInfos.get(0).getViewType() == 16;
    }

    public void addHeaderView() {
        // Sets the flag for future updateListItems calls and inserts the header now if it is
        // missing.
        mHasHeaderItem = true;
        if (mItemInfos.isEmpty()) {
            initHeaderIfNull();
            mItemInfos.add(mHeaderItem);
            notifyItemInserted(0);
        } else if (mItemInfos.get(0).getViewType() != 16) {
            initHeaderIfNull();
            mItemInfos.add(0, mHeaderItem);
            notifyItemInserted(0);
        }
    }

    public void removeHeaderView() {
        // Clears the flag, removes a leading type-16 item, and drops the cached header item so the
        // next addHeaderView creates a new one.
        mHasHeaderItem = false;
        if (!mItemInfos.isEmpty()) {
            if (mItemInfos.get(0).getViewType() == 16 && mItemInfos.remove(0) != null) {
                notifyItemRemoved(0);
            }
            mHeaderItem = null;
        }
    }

    /**
     * Uses type 16, the same type that hasHeaderView and updateListItems look for.
     */
    private void initHeaderIfNull() {
        if (mHeaderItem == null) {
            mHeaderItem = new ListItemInfo();
            mHeaderItem.setViewType(16);
        }
    }

    protected class HeaderViewHolder extends RecyclerView.ViewHolder {

        /**
         * Every caller in this adapter passes localDev false, so the root view is left as
         * inflated.
         */
        public HeaderViewHolder(MainItemX35HeaderBinding binding, boolean localDev) {
            super(binding.getRoot());
            if (localDev) {
                ((ImageView) itemView).setImageBitmap(null);
                ((ImageView) itemView).setBackground(null);
            }
        }
    }

    /**
     * 空提示 ViewHolder
     */
    protected class EmptyViewHolder extends RecyclerView.ViewHolder {

        FrameLayout mMajorFl;

        /**
         * Sizes the major frame like the device cards, retrying every 15 ms until the frame has a
         * width.
         */
        public EmptyViewHolder(MainItemX35DeviceEmptyBinding emptyBinding) {
            super(emptyBinding.getRoot());
            mMajorFl = emptyBinding.majorFl;

            Runnable runnable = new Runnable() {
                @Override
                public void run() {
                    if (mMajorFl.getWidth() > 0) {
                        measureMajorHeight();
                    } else {
                        mMajorFl.postDelayed(this, 15L);
                    }
                }
            };
            mMajorFl.post(runnable);
        }

        private void measureMajorHeight() {
            if (mMajorFl == null || mMajorFl.getWidth() <= 0) {
                return;
            }
            // For example, 720 px wide gives 410 px; a zero result leaves the height unchanged.
            int newHeight = (int) ((float) mMajorFl.getWidth() / 1.755f + 0.05f);
            if (newHeight <= 0) {
                return;
            }

            ViewGroup.LayoutParams layoutParams = mMajorFl.getLayoutParams();
            if (layoutParams != null) {
                layoutParams.height = newHeight;
                mMajorFl.setLayoutParams(layoutParams);
            }
        }

    }

    /**
     * 最后一条
     */
    protected class FootViewHolder extends RecyclerView.ViewHolder {

        private View mContentView;

        private DeviceListCommunityLayout mFragmentContainer;

        private ImageView mIvCloseCommunity;
        private LinearLayout mLinearBottom;

        /**
         * Hands its bottom view and fragment container to mFootItem, sizes both from the screen
         * and wires the close button. mFootItem and mActivityStoreOwner must be set first.
         */
        public FootViewHolder(View itemView) {
            super(itemView);
            mContentView = itemView;
            mIvCloseCommunity = mContentView.findViewById(com.bravora.modulemain.R.id.iv_close_community);
            mFragmentContainer = mContentView.findViewById(com.bravora.modulemain.R.id.frame_container);
            mLinearBottom = mContentView.findViewById(com.bravora.modulemain.R.id.ll_bottom);
            mLinearBottom.getLayoutParams().width = ViewGroup.LayoutParams.MATCH_PARENT;
            // The bottom area is 20% of the screen height, so a 2400 px screen gives 480 px.
            mLinearBottom.getLayoutParams().height = (int)(ScreenUtils.getScreenHeight(mContext) * 0.20000002f);
            mLinearBottom.requestLayout();

            //设置底部加载布局。
            mFootItem.setBottomLoadMoreView(mLinearBottom);
            // After this the footer item owns these views, and its handleItemBind and
            // attachedToWindow do the real work.
            mFootItem.setFrameFragmentContainer(mFragmentContainer);
            mContentView.requestLayout();

            // The activity ViewModel is stored in the adapter field, replacing any value stored
            // before.
            mActivityViewModel = new ViewModelProvider(mActivityStoreOwner).get(MainActivityViewModel.class);

            // Without a community title the container is as tall as the screen is wide. With a
            // title it takes 60% of the screen height, so 1440 px on a 2400 px screen.
            if (TextUtils.isEmpty(mActivityViewModel.showCommunityTitle.getValue())) {
                mFragmentContainer.getLayoutParams().width = ViewGroup.LayoutParams.MATCH_PARENT;
                mFragmentContainer.getLayoutParams().height = ScreenUtils.getScreenWidth(mContext);
                mFragmentContainer.requestLayout();
            } else {
                mFragmentContainer.getLayoutParams().width = ViewGroup.LayoutParams.MATCH_PARENT;
                mFragmentContainer.getLayoutParams().height = (int)(ScreenUtils.getScreenHeight(mContext) * 0.60f);
                mFragmentContainer.requestLayout();
            }

            // Setting any click listener makes the container clickable, so taps on it are consumed
            // here rather than passed up.
            mFragmentContainer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                }
            });

            mIvCloseCommunity.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The dialog returns the chosen title. Any title other than the one fixed
                    // option posts false on the find_show_switch bus.
                    new FindContentSettingDialog(mContext, "列表", title -> {
                        if(!"一直展示".equals(title)) {
                            LiveDataBus.getInstance().with("find_show_switch", Boolean.class).postValue(false);
                        }
                    }).show();

                }
            });

            JALog.i("X35DeviceListAdapter", "FootViewHolder init ");
        }

        public void handleItemBind() {
            JALog.i("X35DeviceListAdapter", "footView handleItemBind");
            // Binding and attach are delegated to the footer item, which owns the content.
            mFootItem.handleItemBind();

        }


        public void onViewAttachedToWindow() {
            JALog.i("X35DeviceListAdapter", "onViewAttachedToWindow");
            mFootItem.attachedToWindow();
        }

    }

    /**
     * Builds a device card from a DeviceWrapper. handleItemBind runs its steps in a fixed order;
     * overlays are added to mDynamicFl and their ids recorded in mShowLayout, and the last step
     * removes any child whose id is missing. An overlay therefore survives a rebind only if some
     * step registers it again.
     */
    protected class CommonDevViewHolder extends RecyclerView.ViewHolder {

        TextView mNameTv, mShareIconTv;
        ImageView mApIv, mServiceIv;
        ScrollTextView mMoreTv;
        ImageView mMenuIv; //更多
        TextView mIdTv; //DID
        ScrollTextView mStateTv;
        ImageView mPlayIv; //播放
        FrameLayout mMajorFl; //设备视频背景
        LinearLayout mThumbnailContentLl;
        FrameLayout mDynamicFl;
        LinearLayout mMenuRootLl;
        ScrollTextView mCloudTv; //云服务
        ScrollTextView mMessageTv;
        ScrollTextView mShareTv;
        ScrollTextView mPlaybackTv;
        ScrollTextView mCloudVideoTv;
        ScrollTextView mSettingTv; //设置
        ConstraintLayout mIot4GUseInfoLayout;
        ScrollTextView mIot4GUseInfoContentTv;

        TextView mIot4GUseInfoTitleTv;
        ImageView mIot4GUseInfoTitleIv;
        ImageView mIot4GUseInfoActionIv;
        TextView mIot4GUseInfoActionTv;
        View mIot4GUseInfoDeView;
        FrameLayout itemArmFl; //一键布防
        LinearLayout itemArmLl;
        ImageView itemArmIv;
        TextView itemArmTv;
        /**
         * Filled by the subclass constructors; index i is the view for channel i, and its size
         * sets how many thumbnails handleThumbnail loads.
         */
        protected final List<JAImageView> mThumbnailList;
        /**
         * Overlay ids wanted in the current bind, cleared at the start of handleItemBind and read
         * when handlePlayOrOtherStatus prunes mDynamicFl.
         */
        private final List<Integer> mShowLayout;

        /**
         * Shows the shared event overlay with an icon, a message and an optional action text that
         * reports clickType. The layout is inflated once and reused, and the caller is responsible
         * for registering its id in mShowLayout.
         */
        private void handleCommonEventLayout(DeviceWrapper deviceWrapper, int drawable, int messageResId, int idRes, int clickType, boolean useText) {
            View view = null;
            for (int i = 0; i < mDynamicFl.getChildCount(); i++) {
                View childAt = mDynamicFl.getChildAt(i);
                if (childAt.getId() == R.id.list_common_event_layout) {
                    view = childAt;
                    break;
                }
            }
            // View.inflate with a parent returns the parent, so after a first inflate view is
            // mDynamicFl itself and the lookups below search the whole overlay frame.
            if (view == null) {
                view = View.inflate(mContext, R.layout.main_item_x35_device_event_common, mDynamicFl);
            }

            TextView messageTv = view.findViewById(R.id.message_tv);
            ImageView tipsIv = view.findViewById(R.id.tips_iv);
            tipsIv.setImageResource(drawable);
            // The icon is hidden here but not made visible again on other calls.
            if (mHideStatusIv) {
                tipsIv.setVisibility(View.GONE);
            }
            // The no-traffic and expired-package messages go through the LTE layout, which can
            // turn the message into a clickable service number.
            if (SrcStringManager.SRC_devicesetting_no_traffic == messageResId || SrcStringManager.SRC_devicesetting_4G_card_package_expired == messageResId) {
                handleLTEOutOfflineSpecialLayout(deviceWrapper, messageTv, messageResId, tipsIv);
            } else {
                // The text is written only when it differs, so a rebind with the same message
                // leaves the view as it is.
                if (!mContext.getString(messageResId).equals(messageTv.getText().toString())) {
                    messageTv.setText(messageResId);
                }
            }

            TextView eventTv = view.findViewById(R.id.event_tv);
            if (useText) {
                if (!mContext.getString(idRes).equals(eventTv.getText().toString())) {
                    eventTv.setText(idRes);
                }

                // The listener is replaced on each call and reads the position at click time, so a
                // moved row reports its current index.
                eventTv.setOnClickListener(v -> {
                    int adapterPosition = getAdapterPosition();
                    if (adapterPosition >= 0 && mListener != null) {
                        mListener.onItemClicked(v, mItemInfos.get(adapterPosition), adapterPosition, clickType);
                    }
                });
                eventTv.setVisibility(View.VISIBLE);
            } else {
                eventTv.setVisibility(View.GONE);
            }
        }

        /**
         * Chooses between a plain message and a clickable service-number message. With a number,
         * the state text is hidden, the flow-out tip is registered and shown, and the trailing
         * part of the message becomes a link reporting type 23.
         */
        private void handleLTEOutOfflineSpecialLayout(DeviceWrapper deviceWrapper, TextView messageTv, int messageResId, ImageView tipsIv) {
            if (messageTv == null) {
                return;
            }
            // 流量用完默认显示提示
            String flowOutString = mContext.getString(messageResId);
            // 处理异常流量套餐
            String subdivideFlowOutString = SubdivideFlowOutTips(deviceWrapper);
            if (!TextUtils.isEmpty(subdivideFlowOutString)) {
                flowOutString = subdivideFlowOutString;
            }
            // 获取号码
            String number = obtainPhoneNumber(deviceWrapper);
            // Without a service number, the message stays plain text and the status icon is shown.
            if (TextUtils.isEmpty(number)) {
                messageTv.setText(flowOutString);
                tipsIv.setVisibility(View.VISIBLE);
            } else {
                if (tipsIv != null) {
                    tipsIv.setVisibility(View.GONE);
                }
                controlStateTv(View.GONE, deviceWrapper.getUID());
                mShowLayout.add(R.id.flow_out_tv);
                initFlowOutTips(flowOutString, View.VISIBLE);
                // init message
                final String serviceNumber =
                        mContext.getString(SrcStringManager.SRC_devicelist_Recharge_customer_service) + " " + number;
                if (!serviceNumber.equals(messageTv.getText().toString())) {
                    SpannableString spannableString = new SpannableString(serviceNumber);
                    ClickableSpan clickableSpan = new ClickableSpan() {

                        @Override
                        public void onClick(@NonNull View widget) {
                            int adapterPosition = getAdapterPosition();
                            if (adapterPosition >= 0 && mListener != null) {
                                mListener.onItemClicked(widget, mItemInfos.get(adapterPosition), adapterPosition, 23);
                            }
                        }
                    };
                    AbsoluteSizeSpan sizeSpan = new AbsoluteSizeSpan(ConvertUtils.sp2px(17.0F));
                    ForegroundColorSpan colorSpan = new ForegroundColorSpan(Color.WHITE);
                    // The link and the white colour cover exactly the last 11 characters of the
                    // text.
                    spannableString.setSpan(clickableSpan, serviceNumber.length() - 11, serviceNumber.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                    spannableString.setSpan(colorSpan, serviceNumber.length() - 11, serviceNumber.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                    // The whole message is sized at 17 sp.
                    spannableString.setSpan(sizeSpan, 0, serviceNumber.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                    messageTv.setText(spannableString);
                    // A movement method is required for the ClickableSpan to receive taps.
                    messageTv.setMovementMethod(MyMovementMethod.getInstance());
                }
            }
        }

        private String SubdivideFlowOutTips(DeviceWrapper deviceWrapper) {
            if (null == deviceWrapper) {
                return "";
            }
            // An abnormal-plan text replaces the default message; an empty result keeps the
            // default.
            return deviceWrapper.getLTE().isFlowPackageException() ?
                    mContext.getString(SrcStringManager.SRC_devicelist_abnormal_data_plan) : "";
        }

        /**
         * Returns the first customer-service number from the LTE data, or null when the info, the
         * list or its first entry is missing.
         */
        private String obtainPhoneNumber(DeviceWrapper deviceWrapper) {
            String number;
            if (deviceWrapper == null || deviceWrapper.getInfo() == null) {
                return null;
            }
            List<String> telephoneCustomer = deviceWrapper.getLTE().getTelephoneCustomer();
            if (telephoneCustomer == null) {
                return null;
            }
            if (telephoneCustomer.size() > 0) {
                number = telephoneCustomer.get(0);
            } else {
                number = null;
            }
            return number;
        }

        /**
         * GONE hides the tip and restores a 13 dp end padding on the state row. Any other value
         * shows it and, only when the text changes, applies text, icon, 28 dp height, padding and
         * colour and removes that end padding.
         */
        private void initFlowOutTips(String reminder, int visibility) {
            View view = null;
            for (int i = 0; i < mDynamicFl.getChildCount(); i++) {
                View childAt = mDynamicFl.getChildAt(i);
                if (childAt.getId() == R.id.flow_out_tv) {
                    view = childAt;
                    break;
                }
            }
            if (view == null) {
                view = View.inflate(mContext, R.layout.main_item_x35_device_flow_out, mDynamicFl);
            }

            TextView flowOutTv = view.findViewById(R.id.flow_out_tv);
            // The parent of mStateTv must be a LinearLayout or this cast fails.
            LinearLayout parent = (LinearLayout) mStateTv.getParent();
            if (visibility == View.GONE) {
                flowOutTv.setVisibility(visibility);
                parent.setPaddingRelative(parent.getPaddingStart(), parent.getPaddingTop(), ConvertUtils.dp2px(13.0F), parent.getPaddingBottom());
            } else {
                controllerTopRightTips(View.VISIBLE, flowOutTv);
                if (!reminder.equals(flowOutTv.getText().toString())) {
                    flowOutTv.setText(reminder);
                    flowOutTv.setCompoundDrawablesRelativeWithIntrinsicBounds(ResourcesCompat.getDrawable(mContext.getResources(), R.mipmap.list_icon_no_flow, null), null, null, null);
                    flowOutTv.setHeight(ConvertUtils.dp2px(28));
                    flowOutTv.setGravity(Gravity.CENTER_VERTICAL);
                    flowOutTv.setPaddingRelative(ConvertUtils.dp2px(10), flowOutTv.getPaddingTop(), ConvertUtils.dp2px(6), flowOutTv.getPaddingBottom());
                    flowOutTv.setTextColor(mContext.getResources().getColor(R.color.src_text_c48));
                    parent.setPaddingRelative(parent.getPaddingStart(), parent.getPaddingTop(), 0, parent.getPaddingBottom());
                }
            }
        }

        private void controllerTopRightTips(int visibility, TextView showTv) {
            if (showTv != null && showTv.getVisibility() != visibility) {
                showTv.setVisibility(visibility);
            }
        }

        /**
         * Touches visibility only when it differs from the current value.
         */
        private void controlStateTv(int visibility, String UID) {
            if (mStateTv.getVisibility() != visibility) {
                mStateTv.setVisibility(visibility);
            }
        }

        /**
         * The set-password prompt applies in ASMT style to a single-channel, non-NVR, unshared,
         * non-Lv device whose stored password is empty.
         */
        private boolean isShowSetPassword(DeviceWrapper deviceWrapper) {
            return mASMTStyle && TextUtils.isEmpty(deviceWrapper.getInfo().getDevice_password()) && !deviceWrapper.isNVR() && deviceWrapper.getChannelCount() == 1 && !deviceWrapper.isFromShare() && !deviceWrapper.isLvDevice();
        }
        // 顶部横幅类型，决定 IoT 信息栏点击的跳转
        private int topBannerType = 0;
        /**
         * Sets the name, share icon, service, AP, cloud-video, more/menu and arm views. It then
         * picks at most one top banner, the LTE trial notice first and the cloud storage tip
         * second, and topBannerType records the choice for the click handlers.
         */
        protected void handleTitle(DeviceWrapper deviceWrapper) {
            // Shared devices get a prefix stored on their info. With isIconShare the prefix is
            // stripped from the shown name and the icon is shown instead.
            if (deviceWrapper.isFromShare()) {
                deviceWrapper.getInfo().setShareNickNamePre("(" + mContext.getResources().getString(SrcStringManager.SRC_share) + ")");
            }

            // The name views change only when the nickname differs from the shown text; a null
            // nickname leaves them as they are.
            if (deviceWrapper.getNickname() != null && !deviceWrapper.getNickname().equals(mNameTv.getText().toString())) {
                if (deviceWrapper.isFromShare() && isIconShare) {
                    mShareIconTv.setVisibility(View.VISIBLE);
                    mNameTv.setText(deviceWrapper.getNickname().replace(deviceWrapper.getInfo().getShareNickNamePre(),""));
                } else {
                    mShareIconTv.setVisibility(View.GONE);
                    mNameTv.setText(deviceWrapper.getNickname());
                }
            }

            mNameTv.setTextColor(mContext.getResources().getColor(deviceWrapper.isTemporaryDev()? R.color.src_text_c5 : R.color.src_text_c46));

            // The service icon needs service SDK support and no ODM flag hiding it.
            int serviceVisible = deviceWrapper.isSupportServiceSdk() && !JAODMManager.mJAODMManager.getJaMe().isHideOnlineServiceDeviceList()? View.VISIBLE : View.GONE;
            if (mServiceIv.getVisibility() != serviceVisible) {
                mServiceIv.setVisibility(serviceVisible);
            }

            int apVisible = deviceWrapper.getAp().isEnable() ? View.VISIBLE : View.GONE;
            if (mApIv.getVisibility() != apVisible) {
                mApIv.setVisibility(apVisible);
            }

            if (mCloudVideoTv != null) {
                if (JAODMManager.mJAODMManager.getJaMe().isLieJuStyle() && !deviceWrapper.isFromShare() && deviceWrapper.getCloud().isSupport()) {
                    mCloudVideoTv.setVisibility(View.VISIBLE);
                    mCloudVideoTv.setText(SrcStringManager.SRC_devicelist_cloud_video);
                    mCloudVideoTv.setTextColor(mContext.getResources().getColor(deviceWrapper.getCloud().findFirstBoughtChannel() >= 0 ? R.color.device_title_cloud_video_2 : R.color.device_title_cloud_video_1));
                    GradientDrawable bd = (GradientDrawable) mCloudVideoTv.getBackground();
                    bd.setStroke(1, mContext.getResources().getColor(deviceWrapper.getCloud().findFirstBoughtChannel() >= 0 ? R.color.device_title_cloud_video_frame_2 : R.color.device_title_cloud_video_frame_1));
                } else {
                    mCloudVideoTv.setVisibility(View.GONE);
                }
            }

            if (JAODMManager.mJAODMManager.getJaMe().isLieJuStyle()){
                mMoreTv.setText(SrcStringManager.SRC_more);
                mMenuIv.setVisibility(View.GONE);
                mMoreTv.setVisibility(View.VISIBLE);
            }else{
                mMenuIv.setVisibility(View.VISIBLE);
                mMoreTv.setVisibility(View.GONE);
            }

            // Arm state defaults to true. A single-channel device with loaded options uses the V2
            // alarm flag, or the motion flag when V2 is absent, and null reads as false.
            Boolean isArm = true;
            if (deviceWrapper.getChannelCount() == 1) {
                Options opt = deviceWrapper.getDevice().getOptions();
                if (opt.isGot()) {
                    if (opt.getAlarmEnableV2() != null) {
                        isArm = Opt.ofNullable(opt.getAlarmEnableV2()).orElse(false);
                    } else {
                        isArm = Opt.ofNullable(opt.isMotionEnabled(false)).orElse(false);
                    }
                }
            }

            if (null != itemArmIv && isArm != null){
                itemArmIv.setImageResource(isArm ? R.mipmap.icon_arm : R.mipmap.icon_disarm);
                itemArmTv.setText(mContext.getResources().getString(isArm ? SrcStringManager.SRC_devicesetting_manual_arming : SrcStringManager.SRC_devicelist_disarmed));
            }

            if (null != itemArmLl && isArm != null){
                itemArmLl.setBackgroundResource(isArm  ? R.drawable.circle_arm_bg : R.drawable.circle_disarm_bg);
            }

            // The arm button shows only in ASMT style for battery devices.
            if (null!= itemArmFl){
                itemArmFl.setVisibility(mASMTStyle && deviceWrapper.isBatteryDev() && isArm != null
                        ? View.VISIBLE : View.GONE);
            }

            // 初始化4G流量信息
            boolean isZh = Locale.getDefault().getLanguage().contains("zh");
            boolean isShowTopBanner = false;
            LTEAPI lte = deviceWrapper.getLTE();
            // The trial banner applies to non-group LTE devices with no usable package after the
            // trial, when the ODM enables trial packages.
            if (!deviceWrapper.isGroup() && lte.isSupport()
                    && !lte.hasCanUsePackAfterOnTrial()
                    && JAODMManager.mJAODMManager.getJaMe().isEnableLTEOnTrialPackage()){
                IOTOnTrialTipsTool.OnTrialCacheBean cacheBean = IOTOnTrialBeanHelper.getCacheBean(deviceWrapper);
                long endTime = cacheBean.getStopTime();
                long startTime = cacheBean.getStartTime();
                // Count and end time come from the IoT card when it has a total count, otherwise
                // from the package.
                int thisCnt = cacheBean.getIotCardTotalTimes() > 0 ? cacheBean.getIotCardCanUseCnt() : cacheBean.getPackageCanUseCnt();
                long thisEnd = cacheBean.getIotCardTotalTimes() > 0 ? cacheBean.getIotCardEndTimes() : cacheBean.getPackageEndTimes();
                int thisAllCnt = cacheBean.getIotCardTotalTimes() > 0 ? cacheBean.getIotCardTotalTimes() : cacheBean.getPackageTotalTimes();
                if (isZh){
                    mIot4GUseInfoTitleTv.setText("");
                    mIot4GUseInfoTitleIv.setVisibility(View.VISIBLE);
                    mIot4GUseInfoTitleIv.setImageResource(R.mipmap.fg_package_times_title);
                }else {
                    mIot4GUseInfoTitleTv.setTextColor(mContext.getResources().getColor(R.color.src_c8));
                    mIot4GUseInfoTitleTv.setText(SrcStringManager.SRC_devicelist_Traffic);
                    mIot4GUseInfoTitleIv.setVisibility(View.GONE);
                }
                mIot4GUseInfoActionIv.setImageResource(R.mipmap.fg_package_times_arrow);
                boolean isRTL = TextUtilsCompat.getLayoutDirectionFromLocale(Locale.getDefault()) == View.LAYOUT_DIRECTION_RTL;
                if (isRTL){
                    mIot4GUseInfoActionIv.setRotation(180);
                    mIot4GUseInfoLayout.setBackgroundResource(R.mipmap.fg_package_times_bg_rtl);
                }else {
                    mIot4GUseInfoLayout.setBackgroundResource(R.mipmap.fg_package_times_bg);
                }

                mIot4GUseInfoActionTv.setVisibility(View.VISIBLE);
                mIot4GUseInfoContentTv.setTextColor(mContext.getResources().getColor(R.color.src_c8));
                mIot4GUseInfoDeView.setBackgroundColor(mContext.getResources().getColor(R.color.src_c8));
                // Count-based trial: remaining uses are shown while any remain. Once they reach
                // zero, an exhausted notice shows while the end date is within 7 days of today.
                if (thisAllCnt > 0){    //按次数
                    if (thisCnt > 0){
                        mIot4GUseInfoContentTv.setText(mContext.getString(SrcStringManager.SRC_devicelist_Trial_remain_times,thisCnt + ""));
                        mIot4GUseInfoLayout.setVisibility(View.VISIBLE);
                        isShowTopBanner = true;
                        topBannerType = 1;
                    }else if (thisCnt <= 0 && thisEnd > 0){
                        if (Math.abs(DateUtil.getDayBetweenToDay(thisEnd * 1000)) <= 7){
                            mIot4GUseInfoContentTv.setText(SrcStringManager.SRC_devicelist_number_trial_been_exhausted);
                            mIot4GUseInfoLayout.setVisibility(View.VISIBLE);
                            isShowTopBanner = true;
                            topBannerType = 1;
                        }
                    }
                }else {
                    // Time-based trial: within the window, the remaining days show only when 1 to
                    // 3 are left. After the end, an exhausted notice shows for up to 7 days.
                    // Stored times are seconds, hence the multiplication by 1000.
                    if (endTime > 0 && startTime > 0){
                        long currentTime = System.currentTimeMillis() / 1000;
                        if (currentTime <= endTime){
                            if (startTime < currentTime){
                                int rest = Math.abs(DateUtil.getDayBetweenToDay(endTime * 1000));
                                if (rest > 0 && rest <= 3){
                                    mIot4GUseInfoContentTv.setText(mContext.getString(SrcStringManager.SRC_devicelist_Trial_experience_days,rest + ""));
                                    mIot4GUseInfoLayout.setVisibility(View.VISIBLE);
                                    isShowTopBanner = true;
                                    topBannerType = 1;
                                }
                            }
                        }else {
                            if (Math.abs(DateUtil.getDayBetweenToDay(endTime * 1000)) <= 7){
                                mIot4GUseInfoContentTv.setText(SrcStringManager.SRC_devicelist_Trial_days_exhausted);
                                mIot4GUseInfoLayout.setVisibility(View.VISIBLE);
                                isShowTopBanner = true;
                                topBannerType = 1;
                            }
                        }
                    }
                }
            }
            // The cloud tip is considered only when no trial banner was chosen.
            if (!isShowTopBanner && shouldShowCloudBanner(deviceWrapper)){
                if (isZh){
                    mIot4GUseInfoTitleTv.setText("");
                    mIot4GUseInfoTitleIv.setVisibility(View.VISIBLE);
                    mIot4GUseInfoTitleIv.setImageResource(R.mipmap.cloud_package_times_title);
                }else {
                    mIot4GUseInfoTitleTv.setTextColor(mContext.getResources().getColor( R.color.src_text_c64));
                    mIot4GUseInfoTitleTv.setText(SrcStringManager.SRC_cloud_storage);
                    mIot4GUseInfoTitleIv.setVisibility(View.GONE);
                }
                mIot4GUseInfoActionIv.setImageResource(R.mipmap.cloud_package_times_arrow);
                boolean isRTL = TextUtilsCompat.getLayoutDirectionFromLocale(Locale.getDefault()) == View.LAYOUT_DIRECTION_RTL;
                if (isRTL){
                    mIot4GUseInfoActionIv.setRotation(180);
                    mIot4GUseInfoLayout.setBackgroundResource(R.mipmap.cloud_package_times_bg_rtl);
                }else {
                    mIot4GUseInfoLayout.setBackgroundResource(R.mipmap.cloud_package_times_bg);
                }
                mIot4GUseInfoActionTv.setVisibility(View.GONE);
                mIot4GUseInfoContentTv.setTextColor(mContext.getResources().getColor(R.color.src_text_c64));
                mIot4GUseInfoDeView.setBackgroundColor(mContext.getResources().getColor(R.color.src_text_c64));
                // The tip index wraps over the array: index 12 with five tips shows the third.
                long dayIndex = Math.max(0, (CLOUD_TIPS_INDEX % CLOUD_TIPS_ARR.length));
                mIot4GUseInfoContentTv.setText(CLOUD_TIPS_ARR[(int) dayIndex]);
                mIot4GUseInfoLayout.setVisibility(View.VISIBLE);
                isShowTopBanner = true;
                topBannerType = 2;
            }
            // No banner: the bar is hidden and the type reset to 0, so taps on it report nothing.
            if (!isShowTopBanner) {
                mIot4GUseInfoLayout.setVisibility(View.GONE);
                topBannerType = 0;
            }
        }

        /**
         * Decides the cloud tip for non-LTE, non-group, unshared single-channel devices that
         * support cloud but bought nothing on channel 0. It shows during the first days after the
         * device is added and then at most about weekly, with the last show time kept per UID in
         * HabitCache.
         */
        private boolean shouldShowCloudBanner(DeviceWrapper wrapper){
            CloudAPI cloudAPI = wrapper.getCloud();
            LTEAPI lteapi = wrapper.getLTE();
            if (lteapi.isSupport()){
                return false;
            }
            boolean shouldShow = false;
            if (!wrapper.isGroup() && !wrapper.isFromShare() && wrapper.getChannelCount() == 1){
                if (cloudAPI.isSupport() && !cloudAPI.hasBought(0)){
                    shouldShow = true;
                }
            }
            if (!shouldShow) {
                return false;
            }
            long currentTime = System.currentTimeMillis();
            long addTime = HabitCache.getDeviceAddTime(wrapper.getUID(),-1);
            // within 3 days after the device was added
            if (addTime != -1){
                // 259200000 ms is 72 hours, so a device added 50 hours ago still gets the tip.
                if (currentTime - addTime < 259200000L){
                    return true;
                }
            }
            long lastShowTime = HabitCache.getDeviceListShowCloudTime(wrapper.getUID(),-1);
            if (lastShowTime != -1){
                // The recorded time equals this app start, so the tip keeps showing for the rest
                // of the session.
                if (lastShowTime == CommonConstant.APP_START_TIME){
                    return true;
                }else {
                    // shown within the last 7 days and the same week
                    if (currentTime - lastShowTime <= 604800000L && DateUtil.getWeek(lastShowTime,true)
                            <= DateUtil.getWeek(currentTime,true)){
                        // Hidden when the last show is at most 604800000 ms (7 days) old and its
                        // week number is not above the current one.
                        return false;
                    }
                    //记录一下
                    if (CommonConstant.APP_START_TIME > 0){
                        // Otherwise this app start is recorded, so the rest of the session takes
                        // the branch above.
                        HabitCache.putDeviceListShowCloudTime(wrapper.getUID(),CommonConstant.APP_START_TIME);
                    }
                    return true;
                }
            }else {
                //添加时间也没有，设置以添加时开始计时
                if (addTime != -1 ){
                    // No show record but an add time: the first show is set to 3 days after adding
                    // and stored. The tip shows only if more than 7 days have passed since then or
                    // that week number is above the current one.
                    addTime += 259200000L;
                    HabitCache.putDeviceListShowCloudTime(wrapper.getUID(),addTime);
                    return currentTime - addTime > 604800000L || (DateUtil.getWeek(addTime, true) > DateUtil.getWeek(currentTime, true));
                }else {
                    //记录一下
                    if (CommonConstant.APP_START_TIME > 0){
                        // Neither time is known: this app start is recorded and the tip shows.
                        HabitCache.putDeviceListShowCloudTime(wrapper.getUID(),CommonConstant.APP_START_TIME);
                    }
                }
            }
            return true;
        }

        /**
         * Writes the ID text, then updates the state text and its dot only when the connection
         * description text changes, so the blinking dot is not rebuilt on every bind.
         */
        protected void handleIdState(DeviceWrapper deviceWrapper) {
            String idStr = mContext.getString(SrcStringManager.SRC_text_ID_1) + deviceWrapper.getUID();
            if (!idStr.equals(mIdTv.getText().toString())) {
                mIdTv.setText(idStr);
            }

            int connectDescription = deviceWrapper.getConnectDescription();
            if (!mContext.getString(connectDescription).equals(mStateTv.getText().toString())) {
                mStateTv.setText(connectDescription);
                int showFlow = View.GONE;
                // Online hides the state text entirely.
                if (deviceWrapper.getConnectDescription() == SrcStringManager.SRC_myDevice_online) {
                    controlStateTv(View.GONE,deviceWrapper.getUID());
                } else if (deviceWrapper.getConnectDescription() == SrcStringManager.SRC_myDevice_connection) {
                    Drawable drawable = ResourcesCompat.getDrawable(mContext.getResources(), R.drawable.circle_state_org_dot, null);
                    // Connecting shows a dot that blinks with two 600 ms frames, visible then
                    // transparent, looping. It starts from a post after being set on the text
                    // view.
                    AnimationDrawable ad = new AnimationDrawable();
                    ad.addFrame(drawable, 600);

                    Drawable invisibleDrawable = ResourcesCompat.getDrawable(mContext.getResources(), R.drawable.circle_state_org_dot, null);
                    invisibleDrawable.setAlpha(0);
                    ad.addFrame(invisibleDrawable, 600);
                    ad.setOneShot(false);

                    mStateTv.setCompoundDrawablesRelativeWithIntrinsicBounds(ad, null, null, null);
                    mStateTv.post(() -> {
                        ad.start();
                    });

                    // Under the connecting text, a device last known offline more than 72 hours
                    // (259200000 ms) ago hides the state text; a shorter offline time shows it.
                    if (SrcStringManager.SRC_myDevice_offline == deviceWrapper.getDevStatusHelper().descriptionId) {
                        long offlineTime = deviceWrapper.getDevStatusHelper().offlineTime;
                        if (System.currentTimeMillis() - offlineTime > 72 * 60 * 60 * 1000) {
                            showFlow = View.GONE;
                        } else {
                            showFlow = View.VISIBLE;
                        }
                    } else if (SrcStringManager.SRC_myDevice_online == deviceWrapper.getDevStatusHelper().descriptionId) {
                        showFlow = View.GONE;
                    } else {
                        showFlow = View.VISIBLE;
                    }
                    controlStateTv(showFlow,deviceWrapper.getUID());
                    // The flow-out tip is hidden while connecting.
                    initFlowOutTips("",View.GONE);

                } else if (deviceWrapper.getConnectDescription() == SrcStringManager.SRC_devicelist_dormancy){
                    showFlow = View.GONE;
                    controlStateTv(showFlow,deviceWrapper.getUID());
                }else if (deviceWrapper.getConnectDescription() == SrcStringManager.SRC_devicelist_wrong_user_name_password) {
                    showFlow = View.GONE;
                    controlStateTv(showFlow, deviceWrapper.getUID());
                } else {
                    // Every other description gets a red dot and hides the state text.
                    Drawable dotDrawable = ResourcesCompat.getDrawable(mContext.getResources(),
                            R.drawable.circle_state_red_dot,
                            null);
                    mStateTv.setCompoundDrawablesRelativeWithIntrinsicBounds(dotDrawable, null, null, null);
                    showFlow = View.GONE;
                    controlStateTv(showFlow,deviceWrapper.getUID());
                }
            }
        }
        private boolean shouldShowLTELayout = false;
        private boolean mHasVideoThumbnail = false;

        /**
         * Sets visibility, enabled state and alpha of the bottom menu buttons. Each setter runs
         * only when the value differs, so rebinding an unchanged card touches nothing.
         */
        protected void handleMenu(DeviceWrapper deviceWrapper) {
            LTEAPI lte = deviceWrapper.getLTE();
            boolean isSupportLte = lte.isSupport();
            boolean isSupport = deviceWrapper.getCloud().isSupport();
            //云服务图标 显示逻辑--是否支持云存储和4G
            int cloudTvVisible = View.GONE;
            // The cloud button needs cloud or LTE support, the cloud store or the IoT 4G switch
            // on, and no sharing unless LTE. It also excludes Tutk, temporary and IP/DDNS devices.
            if ((isSupport || isSupportLte) && (HabitCache.enableCloudStore() || HabitCache.getIOT4G() != 0) && (!deviceWrapper.isFromShare() || isSupportLte)
                    && !deviceWrapper.isTutkDev() && !deviceWrapper.isTemporaryDev() && !deviceWrapper.isIPDDNSDev()) {
                int cloudTextId = SrcStringManager.SRC_devicelist_service_simplify;
                int cloudIconId = R.mipmap.card_icon_cloud_storage;
                // 支持4G且IOT4G为1时展示4G图标，否则展示云存储图标
                boolean isLie4GIconVisible = lte.isSupport() && HabitCache.getIOT4G() == 1;
                // The 4G text and icon replace the cloud ones when the device supports LTE and the
                // IoT 4G setting is 1.
                cloudTextId = isLie4GIconVisible ? SrcStringManager.SRC_devicelist_recharge : cloudTextId;
                cloudIconId = isLie4GIconVisible ? R.mipmap.card_icon_4g : cloudIconId;

                // The icon id is cached in the view tag, so the drawable is reloaded only when the
                // icon changes.
                if (mCloudTv.getTag() == null || ((int) mCloudTv.getTag()) != cloudIconId) {
                    mCloudTv.setTag(cloudIconId);
                    Drawable cloudDrawable = ResourcesCompat.getDrawable(mContext.getResources(), cloudIconId, null);
                    mCloudTv.setCompoundDrawablesRelativeWithIntrinsicBounds(null, cloudDrawable, null, null);
                }
                if (!mContext.getString(cloudTextId).equals(mCloudTv.getText().toString())) {
                    mCloudTv.setText(cloudTextId);
                }
                // In LieJu style the button appears only in its 4G form.
                if (!JAODMManager.mJAODMManager.getJaMe().isLieJuStyle() || isLie4GIconVisible) {
                    cloudTvVisible = View.VISIBLE;
                }
            }

            if (mCloudTv.getVisibility() != cloudTvVisible) {
                mCloudTv.setVisibility(cloudTvVisible);
            }
            if (cloudTvVisible == View.VISIBLE) {
                if (!mCloudTv.isEnabled()) {
                    mCloudTv.setEnabled(true);
                }
                if (mCloudTv.getAlpha() != 1f) {
                    mCloudTv.setAlpha(1f);
                }
            }

            //消息图标
            if (mMessageTv.getVisibility() != View.VISIBLE) {
                mMessageTv.setVisibility(View.VISIBLE);
            }
            // Messages need a device that has connected before and is not temporary, IP/DDNS or
            // Tutk; disabled ones are drawn at half alpha. A pre-speed-limited LTE card re-enables
            // them.
            boolean messageEnable = !deviceWrapper.isTemporaryDev() && !deviceWrapper.isIPDDNSDev() && !deviceWrapper.isTutkDev() && deviceWrapper.hasConnectedBefore();
            float messageAlpha = messageEnable ? 1f : 0.5f;
            if (lte.isPreSpeedLimited()) {
                messageEnable = true;
                messageAlpha = 1f;
            }
            if(mMessageTv.isEnabled() != messageEnable){
                mMessageTv.setEnabled(messageEnable);
            }
            if (mMessageTv.getAlpha() != messageAlpha) {
                mMessageTv.setAlpha(messageAlpha);
            }

            // Alarm state for a single-channel device with loaded options: the V2 alarm flag or
            // the motion flag, then also push enabled, with null read as false. Every other device
            // counts as open.
            boolean isAlarmOpen = true;
            if(deviceWrapper.getChannelCount() == 1){
                Options options = deviceWrapper.getDevice().getOptions();
                if(options.isGot()){
                    if(options.getAlarmEnableV2() != null){
                        isAlarmOpen = Opt.ofNullable(options.getAlarmEnableV2()).orElse(false);
                    } else{
                        isAlarmOpen = Opt.ofNullable(options.isMotionEnabled(false)).orElse(false);
                    }
                    if(isAlarmOpen){
                        isAlarmOpen = Opt.ofNullable(options.isPushEnabled(false)).orElse(false);
                    }
                }
            }
            // The unread count and alarm state are cached in tags, and the icon is rebuilt only
            // when either one differs or was never set.
            Integer unreadCount = (Integer) mMessageTv.getTag();
            Boolean lastAlarmStatus = (Boolean) mMessageTv.getTag(R.id.alarm_toggle_status);
            //未读消息数量变化 或者消息开关状态变化 才更新
            if(unreadCount == null || lastAlarmStatus == null || deviceWrapper.getAlarm().getUnreadCount() != unreadCount || lastAlarmStatus != isAlarmOpen){
                mMessageTv.setTag(deviceWrapper.getAlarm().getUnreadCount());
                mMessageTv.setTag(R.id.alarm_toggle_status, isAlarmOpen);
                Drawable messageDrawable;
                if (deviceWrapper.getAlarm().getUnreadCount() > 0) {
                    // With unread messages the icon gets a dot 10 dp from its left and bottom.
                    UnreadDrawable drawable = new UnreadDrawable(mContext,isAlarmOpen? R.mipmap.card_icon_alarm : R.mipmap.bottom_icon_news);
                    //设置小红点颜色
                    int color = mContext.getResources().getColor(R.color.src_text_c56);
                    drawable.setCircleColor(color);
                    drawable.setCircleMarginLeft(DisplayUtil.dip2px(mContext, 10));
                    drawable.setCircleMarginBottom(DisplayUtil.dip2px(mContext, 10));
                    messageDrawable = drawable;
                } else {
                    messageDrawable = ResourcesCompat.getDrawable(mContext.getResources(), isAlarmOpen ? R.mipmap.card_icon_alarm : R.mipmap.bottom_icon_news, null);
                }
                mMessageTv.setCompoundDrawablesRelativeWithIntrinsicBounds(null, messageDrawable, null, null);
            }

            //过滤分享及临时添加的设备
            boolean shareIconVisible;
            if (deviceWrapper.isFromShare() || deviceWrapper.isTemporaryDev()) {
                shareIconVisible = false;
            } else {
                shareIconVisible = true;
            }
            int shareTvVisible = shareIconVisible ? View.VISIBLE : View.GONE;
            if (mShareTv.getVisibility() != shareTvVisible) {
                mShareTv.setVisibility(shareTvVisible);
            }
            if (shareTvVisible == View.VISIBLE) {
                boolean shareEnable;
                float shareAlpha;
                // Sharing needs cloud mode, no port, and a device that is not shared, Tutk or
                // temporary. Connecting or offline disables it regardless.
                if (!OpenAPIManager.getInstance().isLocalMode() && deviceWrapper.getPort() < 0 && !deviceWrapper.isFromShare() && !deviceWrapper.isTutkDev() && !deviceWrapper.isTemporaryDev()) {
                    shareEnable = true;
                    shareAlpha = 1f;
                } else {
                    shareEnable = false;
                    shareAlpha = 0.5f;
                }
                if (deviceWrapper.getConnectDescription() == SrcStringManager.SRC_myDevice_connection || deviceWrapper.getConnectDescription() == SrcStringManager.SRC_myDevice_offline) {
                    shareEnable = false;
                    shareAlpha = 0.5f;
                }
                if(mShareTv.isEnabled() != shareEnable){
                    mShareTv.setEnabled(shareEnable);
                }
                if (mShareTv.getAlpha() != shareAlpha) {
                    mShareTv.setAlpha(shareAlpha);
                }
            }

            //回放图标
            boolean sdCardRecIconEnable;
            float sdCardRecIconAlpha;
            // Playback is disabled only for devices without cloud that are offline or connecting.
            if (!deviceWrapper.getCloud().isSupport() && (deviceWrapper.getConnectDescription() == SrcStringManager.SRC_myDevice_offline || deviceWrapper.getConnectDescription() == SrcStringManager.SRC_myDevice_connection)) {
                sdCardRecIconEnable = false;
                sdCardRecIconAlpha = 0.5f;
            } else {
                sdCardRecIconEnable = true;
                sdCardRecIconAlpha = 1f;
            }
            if(mPlaybackTv.isEnabled() != sdCardRecIconEnable){
                mPlaybackTv.setEnabled(sdCardRecIconEnable);
            }
            if (mPlaybackTv.getAlpha() != sdCardRecIconAlpha) {
                mPlaybackTv.setAlpha(sdCardRecIconAlpha);
            }

            // 设置 是否能进入设置界面
            if(mSettingTv != null){
                // The setting button appears only in LieJu style when share permission 8 is
                // allowed.
                if(JAODMManager.mJAODMManager.getJaMe().isLieJuStyle() && deviceWrapper.getShare().isAllow(8)){
                    mSettingTv.setVisibility(View.VISIBLE);
                } else{
                    mSettingTv.setVisibility(View.GONE);
                }
            }

            // 离线且卡受限时禁用回放
            if(deviceWrapper.getConnectDescription() == SrcStringManager.SRC_myDevice_offline){
                // An offline LTE device limited by another card or with an abnormal card state
                // loses playback, overriding the result above.
                if (lte.isLimitByUsingOtherCard() || lte.isCardStateException()) {
                    mPlaybackTv.setAlpha(0.5f);
                    mPlaybackTv.setEnabled(false);
                }
            }
        }

        /**
         * Decides the play button, the overlays in mDynamicFl and the overlay background. A
         * working description is derived from the connection state, helper steps register
         * overlays, and at most one message overlay is added. At the end, unregistered overlays
         * are removed and alpha changes animate over 1500 ms.
         */
        protected void handlePlayOrOtherStatus(DeviceWrapper wrapper) {
            //播放按钮
            int playBgImgRes = R.mipmap.card_icon_dev_offline;
            //背景透明度
            int bgAlpha = 0;

            //显示文字
            int textStrId;
            int clickTextStrId = SrcStringManager.SRC_devicesetting_see_details;
            int descriptionId = wrapper.getConnectDescription();
            DeviceWrapper.DevStatusHelper devStatus = wrapper.getDevStatusHelper();
            // Offline preview of a device the status helper still reports online is treated as
            // online.
            if (SrcStringManager.SRC_myDevice_online == devStatus.descriptionId && wrapper.isDevOfflinePreview() && SrcStringManager.SRC_myDevice_offline == descriptionId) {
                descriptionId = SrcStringManager.SRC_myDevice_online;
            }
            //离线时长是否大于72小时
            if (SrcStringManager.SRC_myDevice_offline == devStatus.descriptionId && SrcStringManager.SRC_myDevice_connection == descriptionId) {
                // Connecting after being offline more than 72 hours (259200000 ms) is treated as
                // offline.
                long offlineTime = wrapper.getDevStatusHelper().offlineTime;
                long currentMillisTime = System.currentTimeMillis();
                if ((currentMillisTime - offlineTime) > (72 * 60 * 60 * 1000)) {
                    descriptionId = SrcStringManager.SRC_myDevice_offline;
                }
            }

            LTEAPI lte = wrapper.getLTE();
            //是否显示播放按钮
            int playVisible = View.GONE;
            // Reset on every bind; the LTE helpers set them true when they show their layouts, and
            // the checks below hide whatever was not requested.
            shouldShowLTETopRightLayout = false;
            shouldShowLTELayout = false;
            //图层透明度
            float dynamicFlAlpha = 0f;

            // Non-LTE devices hide any LTE overlay left over from an earlier binding of this
            // holder.
            if(!lte.isSupport()){
                hideLTEFlowLayout();
                hide4GTopRightLayout();
            }
            boolean hasOnTrialExpired = false;//体验卡是否过期
            //体验卡过期  没有可用的流量卡和套餐
            if (!wrapper.isGroup() && lte.isSupport() && !lte.hasCanUsePackAfterOnTrial() && JAODMManager.mJAODMManager.getJaMe().isEnableLTEOnTrialPackage()) {
                IOTOnTrialTipsTool.OnTrialCacheBean cacheBean = IOTOnTrialBeanHelper.getCacheBean(wrapper);
                // Trial expired: count-based uses reached zero with an end time recorded, or the
                // time window has passed.
                if (cacheBean.getIotCardTotalTimes() > 0) {
                    hasOnTrialExpired = cacheBean.getIotCardCanUseCnt() <= 0 && cacheBean.getIotCardEndTimes() > 0;
                } else if (cacheBean.getPackageTotalTimes() > 0) {
                    hasOnTrialExpired = cacheBean.getPackageCanUseCnt() <= 0 && cacheBean.getPackageEndTimes() > 0;
                } else {
                    hasOnTrialExpired = cacheBean.getStartTime() > 0 && cacheBean.getStopTime() > 0
                            && System.currentTimeMillis() / 1000 > cacheBean.getStopTime();
                }

                String network = wrapper.tryGetDeviceCurNetWorkV2();
                // A known network name other than Gsm clears the expired flag.
                if (!TextUtils.isEmpty(network) && !"Gsm".equals(network)) {
                    hasOnTrialExpired = false;
                }
            }

            // Play shows for online, dormant or connecting devices, except binocular ones.
            if ((descriptionId == SrcStringManager.SRC_myDevice_online || descriptionId == SrcStringManager.SRC_devicelist_dormancy || descriptionId == SrcStringManager.SRC_myDevice_connection) && !wrapper.isBinocularDevice()) {
                // 双目设备不显示播放按钮
                playVisible = View.VISIBLE;
            }

            //云服务背景状态及文字
            handleCloudStatusLayout(wrapper, descriptionId);

            //未插卡
            handleUnKnowLteCardLayout(wrapper, descriptionId);

            //TF卡状态展示
            handleTfCardLayout(wrapper, descriptionId);

            //云服务图标
            Integer cloudPlayVisible = handleVideoServiceLayout(wrapper, descriptionId);

            // The video-service step returns GONE when it covers the card, which overrides the
            // play decision; null keeps it.
            playVisible = cloudPlayVisible != null ? cloudPlayVisible : playVisible;

            //离线  显示一些文字
            if (descriptionId == SrcStringManager.SRC_myDevice_offline) {
                // Offline: the default message and icon are refined in this order: other-card
                // limit, expired trial, then card lock, abnormal card, expired package, no
                // traffic, or a network error during pre-connect.
                bgAlpha = 250;
                textStrId = SrcStringManager.SRC_devicelist_Device_offline_1;
                int clickType = 4;

                //离线指令 离线原因
                if (lte.isLimitByUsingOtherCard()) {
                    textStrId = SrcStringManager.SRC_devicelist_not_supported;
                    playBgImgRes = R.mipmap.card_icon_lock_card;
                } else if (hasOnTrialExpired) {
                    textStrId = SrcStringManager.SRC_devicelist_Trial_package_exhausted;
                    playBgImgRes = R.mipmap.card_icon_lock_card;
                    clickType = 24;

                    // An expired trial also hides play and the state text.
                    playVisible = View.GONE;

                    controlStateTv(View.GONE, wrapper.getUID());

                } else {
                    if (lte.isLockCard()) {
                        //离线指令锁住
                        textStrId = SrcStringManager.SRC_devicesetting_lock_card;
                        playBgImgRes = R.mipmap.card_icon_lock_card;
                        controlStateTv(View.VISIBLE, wrapper.getUID());
                    } else if (lte.isCardStateException()) {
                        //卡状态异常
                        textStrId = SrcStringManager.SRC_devicelist_Card_status_abnormal_4G;
                        playBgImgRes = R.mipmap.card_icon_lock_card;
                        controlStateTv(View.VISIBLE, wrapper.getUID());
                    } else if (lte.getFlowStopTime() > 0 && lte.isExpired()) {
                        //套餐到期  流量卡时间大于0 ，表示之前成功同步过流量卡数据
                        textStrId = SrcStringManager.SRC_devicesetting_4G_card_package_expired;
                        clickTextStrId = SrcStringManager.SRC_devicesetting_see_details;
                        playBgImgRes = R.mipmap.card_icon_lock_card;
                        clickType = 24;
                        controlStateTv(View.VISIBLE, wrapper.getUID());
                    } else if (lte.isNoFlow()) {
                        // 流量耗尽
                        textStrId = SrcStringManager.SRC_devicesetting_no_traffic;
                        if (TextUtils.isEmpty(obtainPhoneNumber(wrapper))) {
                            playBgImgRes = R.mipmap.card_icon_lock_card;
                        }
                        controlStateTv(View.VISIBLE, wrapper.getUID());
                    } else if (wrapper.isPreConnect() && !wrapper.isRealOffline()) {
                        // 预连接时，改变离线的显示图标及提示文本
                        textStrId = SrcStringManager.SRC_Devicelist_Network_error;
                        clickTextStrId = SrcStringManager.SRC_preview_Reconnect;
                        playBgImgRes = R.mipmap.card_icon_dev_offline;
                    }
                }

                //只有设备离线的时候有这个帮助说明提示
                int clickTvStringId = textStrId == SrcStringManager.SRC_devicelist_Device_offline_1 ? SrcStringManager.SRC_devicelist_Offline_help_view : clickTextStrId;
                // Only the generic offline message gets the help action; the other messages keep
                // their own click text.
                mShowLayout.add(R.id.list_common_event_layout);
                handleCommonEventLayout(wrapper, playBgImgRes, textStrId, clickTvStringId, clickType, true);
            } else if (wrapper.getConnectDescription() == SrcStringManager.SRC_devicelist_wrong_user_name_password) {
                mShowLayout.add(R.id.list_common_event_layout);
                handleCommonEventLayout(wrapper, R.mipmap.card_icon_lock, SrcStringManager.SRC_devicelist_wrong_user_name_password, SrcStringManager.SRC_devicesetting_see_details, 4, false);
                // Wrong password uses 300 as the target background value.
                bgAlpha = 300;
            } else if (descriptionId == SrcStringManager.SRC_myDevice_online) {
                // 设备在线
                if (lte.getUsedFlow() >= 0 && lte.getAllFlow() > 0) {
                    float leftFlow = lte.getLeftFlow();
                    // A total of 0.01 with 0.01 left and nothing used or unused is treated as zero
                    // left.
                    if (leftFlow == 0.01f && lte.getUsedFlow() == 0 && lte.getUnUsedFlow() == 0 && lte.getAllFlow() == 0.01f) {
                        // 异常数据按无剩余流量处理
                        leftFlow = 0f;
                    }
                    // Lifetime, unlimited, LYS-style or abnormal packages get no traffic tip.
                    if (lte.lifeTimePackage()  || lte.isUnlimited() || JAODMManager.mJAODMManager.getJaMe().isLYSStyle() || lte.isFlowPackageException()) {
                        // 如果是联居狮的逻辑，需要隐藏需要充值的tip
                    } else {
                        // Out of traffic: the flow tip, plus the top-right no-flow warning while
                        // the package has not expired. When 300 or less is left, the low-traffic
                        // tip shows only if the package total is known.
                        if (leftFlow <= 0) {
                            textStrId = SrcStringManager.SRC_devicelist_Insufficient_traffic_out;

                            mShowLayout.add(R.id.flow_tv);
                            handleLTEFlowLayout(textStrId, 4, 0);

                            if (!lte.isExpired()) {
                                // 套餐未过期时显示流量提示
                                handleLteFlowLayoutWaring(wrapper, descriptionId);
                            }
                        } else if (leftFlow <= 300) {
                            if (lte.hasKnowPackageTotalFlow()) {
                                textStrId = SrcStringManager.SRC_devicelist_Insufficient_traffic_less_100;

                                // 显示套餐标志
                                mShowLayout.add(R.id.flow_tv);
                                handleLTEFlowLayout(textStrId, 4, 0);
                            }
                        }
                    }

                    // Card-state and expiry warnings are checked for every online device with flow
                    // data; the expiry check is skipped for lifetime packages.
                    handlerCardStateExceptionWaring(wrapper, descriptionId);

                    if (!lte.lifeTimePackage()) {
                        handlerPackageExpiredWaring(wrapper, descriptionId);
                    }
                }

                //未设置密码所在区域
                if (isShowSetPassword(wrapper)) {
                    // mHideStatusIv is set only for this call, so the prompt has no status icon.
                    mShowLayout.add(R.id.list_common_event_layout);
                    mHideStatusIv = true;
                    handleCommonEventLayout(wrapper, playBgImgRes, SrcStringManager.SRC_devicelist_device_not_password_set, SrcStringManager.SRC_setting_password, 1, true);
                    mHideStatusIv = false;
                    bgAlpha = 300;
                    playVisible = View.GONE;
                }
            }

            // LTE overlays not requested in this bind are hidden.
            if (lte.isSupport()) {
                if (!shouldShowLTELayout) {
                    hideLTEFlowLayout();
                }
            }

            if (lte.isSupport()) {
                if (!shouldShowLTETopRightLayout) {
                    hide4GTopRightLayout();
                }
            }

            // 处理播放图标
            if (mPlayIv.getVisibility() != playVisible) {
                // Any running fade is cancelled. The new one is stored in the tag and started from
                // a post that reads the tag again, so only the latest animator runs.
                Object objAnim = mPlayIv.getTag(R.id.play_alpha_animator);
                if (objAnim instanceof ObjectAnimator) {
                    ((ObjectAnimator) objAnim).cancel();
                }

                // The fade targets 0 for GONE and 1 otherwise.
                float playAlpha = playVisible == View.GONE ? 0 : 1f;
                if (mPlayIv.getAlpha() != playAlpha) {
                    ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(mPlayIv, "alpha", mPlayIv.getAlpha(), playAlpha);
                    objectAnimator.setDuration(1500);
                    mPlayIv.setTag(R.id.play_alpha_animator, objectAnimator);
                    mPlayIv.post(() -> {
                        Object obj = mPlayIv.getTag(R.id.play_alpha_animator);
                        if (obj instanceof ObjectAnimator) {
                            ((ObjectAnimator) obj).start();
                        }
                    });
                }
                mPlayIv.setVisibility(playVisible);
            }

            // 清除需要移除的图层
            for (int i = mDynamicFl.getChildCount() - 1; i >= 0; i--) {
                // Children are walked from the end so removing one keeps the remaining indices
                // valid; any id missing from mShowLayout is removed.
                View child = mDynamicFl.getChildAt(i);
                if (!mShowLayout.contains(child.getId())) {
                    mDynamicFl.removeView(child);
                }
            }

            ColorDrawable colorDrawable = (ColorDrawable) mDynamicFl.getBackground();
            // The first bind creates a transparent background in the overlay colour and keeps it
            // for later animation.
            if (colorDrawable == null) {
                // 默认背景透明
                colorDrawable = new ColorDrawable(mContext.getResources().getColor(R.color.src_c97));
                colorDrawable.setAlpha(0);
                mDynamicFl.setBackground(colorDrawable);
            }
            // 有图层时才显示背景及图层
            if (mDynamicFl.getChildCount() != 0) {
                if (mShowLayout.contains(R.id.list_common_event_layout)) {
                    // With the message overlay present, the background uses 204 when there is a
                    // thumbnail or ODM style, 300 for a wrong password and 250 for an other-card
                    // limit. Any overlay makes the frame opaque.
                    bgAlpha = mHasVideoThumbnail || mODMStyle ? 204 : bgAlpha;
                    if (wrapper.getConnectDescription() == SrcStringManager.SRC_devicelist_wrong_user_name_password) {
                        bgAlpha = 300;
                    } else if (wrapper.getLTE().isLimitByUsingOtherCard()) {
                        bgAlpha = 250;
                    }
                }
                dynamicFlAlpha = 1f;
            }

            Object objColorAnim = mDynamicFl.getTag(R.id.dynamic_background_animator);

            if (objColorAnim instanceof ObjectAnimator) {
                ((ObjectAnimator) objColorAnim).cancel();
            }
            // The reported alpha is divided by 0.8 before comparing with the target, so a reported
            // 200 counts as 250 and no animation starts when the target is already 250.
            int curColorAlpha = (int) Math.round(colorDrawable.getAlpha() / 0.8);
            if (curColorAlpha != bgAlpha) {
                ObjectAnimator objColorAnimator = ObjectAnimator.ofInt(colorDrawable, "alpha", curColorAlpha, bgAlpha);
                objColorAnimator.setDuration(1500);
                mDynamicFl.setTag(R.id.dynamic_background_animator, objColorAnimator);
                mDynamicFl.post(() -> {
                    // 要拿最新获取的
                    Object obj = mDynamicFl.getTag(R.id.dynamic_background_animator);
                    if (obj instanceof ObjectAnimator) {
                        ((ObjectAnimator) obj).start();
                    }
                });
            }


            Object objAlphaAnim = mDynamicFl.getTag(R.id.dynamic_alpha_animator);
            if (objAlphaAnim instanceof ObjectAnimator) {
                ((ObjectAnimator) objAlphaAnim).cancel();
            }
            // The frame alpha fades to 1 when overlays remain and to 0 when none do.
            if (mDynamicFl.getAlpha() != dynamicFlAlpha) {
                ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(mDynamicFl, "alpha", mDynamicFl.getAlpha(), dynamicFlAlpha);
                objectAnimator.setDuration(1500);
                mDynamicFl.setTag(R.id.dynamic_alpha_animator, objectAnimator);
                mDynamicFl.post(() -> {
                    // 要拿最新获取的
                    Object obj = mDynamicFl.getTag(R.id.dynamic_alpha_animator);
                    if (obj instanceof ObjectAnimator) {
                        ((ObjectAnimator) obj).start();
                    }
                });
            }
        }

        /**
         * Picks a default image from the connection state, then for each thumbnail view loads the
         * cached thumb for its channel or the default. The tag device_list_img_id holds what the
         * view shows, so unchanged paths are not reloaded. It also sets mHasVideoThumbnail for
         * handlePlayOrOtherStatus.
         */
        protected void handleThumbnail(DeviceWrapper deviceWrapper) {
            JALog.i("thumb", "handle thumb device is is " + deviceWrapper.getInfo().getDevice_id());
            int imageId;
            String defaultImageMode;
            if(deviceWrapper.getConnectDescription() == SrcStringManager.SRC_myDevice_online || deviceWrapper.getConnectDescription() == SrcStringManager.SRC_devicelist_dormancy){
                defaultImageMode = "default_online";
                imageId = mODMStyle ? deviceWrapper.getDefaultThumbId() : R.mipmap.video_img_default_online;
            } else if (deviceWrapper.getConnectDescription() == SrcStringManager.SRC_myDevice_offline || deviceWrapper.getConnectDescription() == SrcStringManager.SRC_devicelist_wrong_user_name_password) {
                defaultImageMode = "default_offline";
                imageId = mODMStyle ? deviceWrapper.getDefaultThumbId() : R.mipmap.video_img_default_offline;
            } else {
                // While connecting, the last known description chooses between the offline and
                // online defaults.
                if(deviceWrapper.getLastConnectDescriptionId() != 0 && (deviceWrapper.getLastConnectDescriptionId() == SrcStringManager.SRC_myDevice_offline || deviceWrapper.getLastConnectDescriptionId() == SrcStringManager.SRC_devicelist_wrong_user_name_password)){
                    defaultImageMode = "default_offline";
                    imageId = mODMStyle ? deviceWrapper.getDefaultThumbId() : R.mipmap.video_img_default_offline;
                } else {
                    defaultImageMode = "default_online";
                    imageId = mODMStyle ? deviceWrapper.getDefaultThumbId() : R.mipmap.video_img_default_online;
                }
            }

            mHasVideoThumbnail = false;
            for (int index = 0; index < mThumbnailList.size(); index ++) {
                JAImageView thumbnailImageView = mThumbnailList.get(index);

                String savedImgId = (String) thumbnailImageView.getTag(R.id.device_list_img_id);
                // 显示管理缓存中的缩略图
                ThumbInfo imageInfo = ThumbManager.getInstance().getThumb(deviceWrapper.isIPDDNSDev() ? String.valueOf(deviceWrapper.getInfo().getDevice_id()) : deviceWrapper.getUID(), deviceWrapper.isDualCameraDevice() ? 0 : index);
                if (null != imageInfo) {
                    mHasVideoThumbnail = true;
                    // A multi-channel offline device switches to the multiple default image once a
                    // cached thumb exists.
                    if (deviceWrapper.getChannelCount() > 1 && "default_offline".equals(defaultImageMode)) {
                        defaultImageMode = "default_offline_multiple";
                        imageId = mODMStyle ? deviceWrapper.getDefaultThumbId() : R.mipmap.video_img_default_multiple;
                    }

                    // Dual-camera tags add the view index, so two views showing halves of one file
                    // get distinct tags, the path followed by 0 and by 1.
                    String path = deviceWrapper.isDualCameraDevice() ? (imageInfo.getPath() + index) : imageInfo.getPath();
                    if (!path.equals(savedImgId)) {
                        thumbnailImageView.setTag(R.id.device_list_img_id, deviceWrapper.isDualCameraDevice() ? (imageInfo.getPath() + index) : imageInfo.getPath());
                        if (deviceWrapper.isDualCameraDevice()) {
                            //支持双目联动设备拼接图片
                            JALog.i("thumb", "isDualCameraDevice");
                            final int finalIndex = index;
                            // Dual camera: the bitmap is fetched with submit, cropped in the
                            // callback and then loaded into the view on the main thread. The tag
                            // is checked after each step so results for a row rebound to another
                            // device are dropped.
                            Glide.with(mContext)
                                    .asBitmap()
                                    .load(imageInfo.getPath())
                                    .addListener(new RequestListener<Bitmap>() {
                                        @Override
                                        public boolean onLoadFailed(GlideException e, Object model, Target<Bitmap> target, boolean isFirstResource) {
                                        //加载失败清除当前图片tag
                                            String savedTagId = (String) thumbnailImageView.getTag(R.id.device_list_img_id);
                                            if (path.equals(savedTagId)) {
                                                // Clearing the tag lets the next bind retry the
                                                // load.
                                                thumbnailImageView.setTag(R.id.device_list_img_id, null);
                                            }
                                            return false;
                                        }
                                        @Override
                                        public boolean onResourceReady(Bitmap resource, Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {
                                            String currentTagId = (String) thumbnailImageView.getTag(R.id.device_list_img_id);
                                            // A stale tag or a bitmap 1 px high or less is
                                            // rejected.
                                            if(!path.equals(currentTagId) || resource.getHeight() <= 1){
                                                thumbnailImageView.setTag(R.id.device_list_img_id, null);
                                                return false;
                                            }
                                            Bitmap cropBitmap = cropBitmap(resource, finalIndex, deviceWrapper);
                                            String tagId = (String)thumbnailImageView.getTag(R.id.device_list_img_id);
                                            if (path.equals(tagId)) {
                                                if (null == cropBitmap) {
                                                    thumbnailImageView.setTag(R.id.device_list_img_id, null);
                                                    return false;
                                                }
                                                thumbnailImageView.post(() -> {
                                                    String newTagId = (String)thumbnailImageView.getTag(R.id.device_list_img_id);
                                                    if (path.equals(newTagId)) {
                                                        // Glide is not started for a finishing or destroyed
                                                        // activity.
                                                        boolean isNotValid = (mContext instanceof Activity) && (((Activity) mContext).isFinishing() || ((Activity) mContext).isDestroyed());
                                                        if(!isNotValid){
                                                            if (null != thumbnailImageView && null != thumbnailImageView.getTag()) {
                                                                JALog.i("thumb", "isDualCameraDevice load the tag is " + thumbnailImageView.getTag());
                                                            }
                                                            Glide.with(mContext).load(cropBitmap)
                                                                    .transition(GenericTransitionOptions.with(R.anim.alpha_anim))
                                                                    .into(thumbnailImageView);
                                                        }

                                                    }
                                                });
                                            }
                                            return false;
                                        }
                                    }).submit();
                        } else if (deviceWrapper.getChannelCount() > 1) {
                            // Multi-channel thumbs load at original size through
                            // SplicingTransformation without animation.
                            Glide.with(mContext)
                                    .asBitmap()
                                    .override(Target.SIZE_ORIGINAL)
                                    .dontAnimate()
                                    .load(imageInfo.getPath())
                                    .transform(new SplicingTransformation())
                                    .into(thumbnailImageView);
                        } else {
                            JALog.i("thumb", "Glide load the path is "+imageInfo.getPath()+" position is "+getBindingAdapterPosition() + " deviceID is " + deviceWrapper.getInfo().getDevice_id());
                            Glide.with(mContext)
                                    .asBitmap()
                                    .load(imageInfo.getPath())
                                    .transition(GenericTransitionOptions.with(R.anim.alpha_anim))
                                    .into(thumbnailImageView);
                        }
                    }
                } else {
                    JALog.i("thumb", "Glide load default image id  position is "+getBindingAdapterPosition() + " deviceID is " + deviceWrapper.getInfo().getDevice_id());
                    // The default image is loaded only when the view does not already show this
                    // default mode.
                    if (null == savedImgId || !defaultImageMode.equals(savedImgId)) {
                        thumbnailImageView.setTag(R.id.device_list_img_id, defaultImageMode);

                        RequestOptions requestOptions = new RequestOptions().centerCrop().placeholder(imageId);
                        Glide.with(mContext)
                                .load(imageId)
                                .apply(requestOptions)
                                .into(thumbnailImageView);
                    }
                }
            }
        }

        /**
         * Base options without animation and with the given placeholder; subclasses add rounded
         * corners for non-zero indices.
         */
        protected RequestOptions getImageShowOption(int screenIndex, int imageID) {
            return new RequestOptions().dontAnimate().placeholder(imageID);
        }

        /**
         * 对裁剪后的图片进行剪切
         *
         * @param cropBitmap  要裁剪的图片
         * @param screenIndex 第几屏
         */
        private Bitmap cropBitmap(Bitmap cropBitmap, int screenIndex, DeviceWrapper deviceWrapper) {
            // Triple-camera index 0 uses the virtual splicing layout. Lens-linkage devices give
            // the top half to index 0 and the bottom half to the others, and other devices the
            // reverse; a 1920 x 2160 image gives 1920 x 1080 slices.
            if(deviceWrapper.isTripleCameraDevice() && screenIndex == 0){
                return BitmapUtil.getTripleThumbBitmap(cropBitmap, VirtualSplicingUtil.getVirtualSplicingParams(deviceWrapper));
            }
            if (deviceWrapper.isLensSupportLinkageDevice()){
                return Bitmap.createBitmap(cropBitmap, 0, 0 == screenIndex ? 0 : cropBitmap.getHeight() / 2, cropBitmap.getWidth(), cropBitmap.getHeight() / 2, new Matrix(), true);
            }
            return Bitmap.createBitmap(cropBitmap, 0, 0 == screenIndex ? cropBitmap.getHeight() / 2 : 0, cropBitmap.getWidth(), cropBitmap.getHeight() / 2, new Matrix(), true);
        }
        private boolean shouldShowLTETopRightLayout = false;

        /**
         * Shows an LTE warning in the top-right overlay shared with the cloud status, registers
         * its id and marks it wanted; a click reports clickType.
         */
        private void handlerTopRightLayout(int textId, int drawableId, int clickType) {
            if (!mShowLayout.contains(R.id.ll_4g_and_clound)) {
                mShowLayout.add(R.id.ll_4g_and_clound);
            }

            View topRightView = null;
            for (int i = 0; i < mDynamicFl.getChildCount(); i++) {
                View childAt = mDynamicFl.getChildAt(i);
                if (childAt.getId() == R.id.ll_4g_and_clound) {
                    topRightView = childAt;
                    break;
                }
            }
            if (topRightView == null) {
                topRightView = View.inflate(mContext, R.layout.main_item_device_top_right, mDynamicFl);
            }
            shouldShowLTETopRightLayout = true;
            TextView usingOtherCardTv = topRightView.findViewById(R.id.using_other_card_tv);
            usingOtherCardTv.setVisibility(View.VISIBLE);
            usingOtherCardTv.setText(textId);

            usingOtherCardTv.setCompoundDrawablesRelativeWithIntrinsicBounds(ResourcesCompat.getDrawable(mContext.getResources(), drawableId, null), null, null, null);
            usingOtherCardTv.setOnClickListener(v -> {
                int position = getAdapterPosition();

                if (position < 0 || null == mListener) return;

                mListener.onItemClicked(v, mItemInfos.get(position), position, clickType);
            });
        }


        private void hide4GTopRightLayout() {
            // Hides only the warning text; the shared overlay stays for the cloud status.
            if (null == mDynamicFl || null == mShowLayout) return;
            TextView viewById = mDynamicFl.findViewById(R.id.using_other_card_tv);
            if (null == viewById) return;
            viewById.setVisibility(View.GONE);
        }


        private boolean checkTopRightLayout(X35LteCardWaringDialog.WaringType waringType, DeviceWrapper wrapper) {
            if (null != wrapper && !TextUtils.isEmpty(wrapper.getUID())) {
                String onLineWaringInfo = HabitCache.getDeviceOnLineWaringInfo(wrapper.getUID());
                // The per-UID warning map is stored as JSON; a missing entry starts an empty map.
                HashMap<String, Boolean> infoHashMap = TextUtils.isEmpty(onLineWaringInfo) ? new HashMap<>(X35LteCardWaringDialog.WaringType.values().length+1) : JAGson.getInstance().fromJson(onLineWaringInfo, new TypeToken<HashMap<String, Boolean>>() {
                }.getType());
                // Returns true when there is no UID, the tag is missing, or it is stored as true;
                // a stored false or null returns false.
                if (infoHashMap.containsKey(waringType.tag)) {
                    Boolean shouldObtain = infoHashMap.get(waringType.tag);
                    if (Boolean.TRUE.equals(shouldObtain)) {
                        return true;
                    }
                } else {
                    return true;
                }
            } else {
                return true;
            }

            return false;

        }

        private void handleUnKnowLteCardLayout(DeviceWrapper wrapper, int descriptionTextId) {
            if (descriptionTextId != SrcStringManager.SRC_myDevice_online) return;
            if (null != wrapper && null != wrapper.getLTE() && wrapper.getLTE().isSupport()) {
                // An unrecognised-card warning needs fetched LTE options that report no ICCID.
                if (!TextUtils.isEmpty(wrapper.getLTE().getICCID()) || !wrapper.getDisplay().getCache().alreadyObtainOptionLte())
                    return;
                if (!checkTopRightLayout(X35LteCardWaringDialog.WaringType.LTE_UN_KNOW_CARD, wrapper))
                    return;
                handlerTopRightLayout(SrcStringManager.SRC_devicelist_not_recognized_4G, R.mipmap.card_unidentified, 28);
            }
        }

        private void handleLteFlowLayoutWaring(DeviceWrapper wrapper, int descriptionTextId) {
            if (descriptionTextId != SrcStringManager.SRC_myDevice_online)
                return;
            if (null != wrapper && null != wrapper.getLTE() && wrapper.getLTE().isSupport()) {

                if (!checkTopRightLayout(X35LteCardWaringDialog.WaringType.NO_FLOW, wrapper))
                    return;

                handlerTopRightLayout(SrcStringManager.SRC_Devicesetting_No_flow, R.mipmap.card_null, 29);
            }
        }

        private void handlerCardStateExceptionWaring(DeviceWrapper wrapper, int descriptionTextId) {
            if (descriptionTextId != SrcStringManager.SRC_myDevice_online)
                return;
            if (null != wrapper && null != wrapper.getLTE() && wrapper.getLTE().isSupport()) {
                // The card exception warning needs tips type ONLY_TIPS and card status 100.
                if (SimCardInfo.TipsType.ONLY_TIPS.equals(wrapper.getLTE().getTipsType()) && 100 == wrapper.getLTE().getCardStatus()) {

                    if (!checkTopRightLayout(X35LteCardWaringDialog.WaringType.LTE_CARD_EXCEPTION, wrapper))
                        return;

                    handlerTopRightLayout(SrcStringManager.SRC_devicelist_Card_status_abnormal_4G, R.mipmap.card_exceptions, 31);
                }
            }
        }

        private void handlerPackageExpiredWaring(DeviceWrapper wrapper, int descriptionTextId) {
            if (descriptionTextId != SrcStringManager.SRC_myDevice_online)
                return;
            // The expiry warning needs a known stop time above 0 and an expired package.
            if (null != wrapper && null != wrapper.getLTE() && wrapper.getLTE().isSupport() && wrapper.getLTE().getFlowStopTime() > 0 && wrapper.getLTE().isExpired()) {

                if (!checkTopRightLayout(X35LteCardWaringDialog.WaringType.PACKAGE_EXPIRED, wrapper))
                    return;

                handlerTopRightLayout(SrcStringManager.SRC_devicesetting_4G_card_package_expired, R.mipmap.card_null, 30);

            }
        }

        /**
         * 处理是否显示TF卡异常动态布局
         *
         * @param wrapper
         */
        private void handleTfCardLayout(DeviceWrapper wrapper, int descriptionTextId) {
            // The TF overlay shows for online or dormant devices whose TF status text equals the
            // exception string. Its background follows the layout direction, which is cached in
            // the tag.
            if (descriptionTextId != SrcStringManager.SRC_myDevice_online && descriptionTextId != SrcStringManager.SRC_devicelist_dormancy)
                return;
            MonitorDevice device = wrapper.getDevice();
            Options options = device.getOptions();
            final String tfStatus = mContext.getResources().getString(SrcStringManager.SRC_alarm_tf_exception);

            if (options.isGot() && options.getTFCardStatus() != null && SettingUtil.getTFStateValue(mContext, options.getTFCardStatus()).equals(tfStatus)) {
                mShowLayout.add(R.id.tfcard_tv);
                View dynamicView = null;
                for (int i = 0; i < mDynamicFl.getChildCount(); i++) {
                    if (mDynamicFl.getChildAt(i).getId() == R.id.tfcard_tv) {
                        dynamicView = mDynamicFl.getChildAt(i);
                        break;
                    }
                }

                if (null == dynamicView) {
                    dynamicView = View.inflate(mContext, R.layout.main_item_x35_device_tfcard, mDynamicFl);
                }

                TextView mTFCardTv = dynamicView.findViewById(R.id.tfcard_tv);
                mTFCardTv.setOnClickListener(v -> {
                    int position = getAdapterPosition();
                    if (position < 0 || null == mListener) {
                        return;
                    }
                    mListener.onItemClicked(v, mItemInfos.get(position), position, 14);
                });

                boolean isRtl = TextUtilsCompat.getLayoutDirectionFromLocale(Locale.getDefault()) == View.LAYOUT_DIRECTION_RTL;
                if (isRtl) {
                    if (!"rtl".equals((String) mTFCardTv.getTag())) {
                        mTFCardTv.setBackgroundResource(R.drawable.main_item_x35_cloud_rtl_shape);
                        mTFCardTv.setTag("rtl");
                    }
                } else {
                    if (!"ltr".equals((String) mTFCardTv.getTag())) {
                        mTFCardTv.setBackgroundResource(R.drawable.main_item_x35_cloud_ltr_shape);
                        mTFCardTv.setTag("ltr");
                    }
                }

            }
        }

        /**
         * Applies only to online devices with both live and playback features explicitly off. It
         * clears mShowLayout, so overlays registered by earlier steps are pruned and only this one
         * remains, and returns GONE for play; otherwise it returns null.
         */
        private Integer handleVideoServiceLayout(DeviceWrapper wrapper, int descriptionTextId) {
            Integer shouldCoverVisibility = null;
            if (descriptionTextId != SrcStringManager.SRC_myDevice_online)
                return null;
            MonitorDevice device = wrapper.getDevice();
            Boolean playbackFeatureEnabled = device.getOptions().isPlaybackFeatureEnabled(false);
            Boolean liveFeatureEnabled = wrapper.getDevice().getOptions().isLiveFeatureEnabled(false);
            // An unknown feature state (null) leaves the card unchanged.
            if (playbackFeatureEnabled == null || liveFeatureEnabled == null) return null;
            if (playbackFeatureEnabled || liveFeatureEnabled) return null;
            mShowLayout.clear();

            // 回放和直播都未开启时隐藏播放按钮
            shouldCoverVisibility = View.GONE;
            if (mPlayIv.getVisibility() != shouldCoverVisibility) {
                mPlayIv.setVisibility(shouldCoverVisibility);
            }

            mShowLayout.add(R.id.video_service_layout);
            View dynamicView = null;
            for (int i = 0; i < mDynamicFl.getChildCount(); i++) {
                if (mDynamicFl.getChildAt(i).getId() == R.id.video_service_layout) {
                    dynamicView = mDynamicFl.getChildAt(i);
                    break;
                }
            }
            if (null == dynamicView) {
                dynamicView = View.inflate(mContext, R.layout.main_item_x35_device_video_service, mDynamicFl);
            }
            TextView openTv = dynamicView.findViewById(R.id.open_tv);
            openTv.setOnClickListener((tv) -> {
                int position = getAdapterPosition();
                if (position < 0 || null == mListener) return;
                mListener.onItemClicked(tv, mItemInfos.get(position), position, 9);
            });

            return shouldCoverVisibility;
        }


        /**
         * Shows cloud status in the top-right overlay for online or dormant, unshared
         * single-channel devices with cloud support; in every other case only the status part is
         * hidden.
         */
        private void handleCloudStatusLayout(DeviceWrapper wrapper, int descriptionTextId) {
            if ((!wrapper.getCloud().isSupport()) || wrapper.getChannelCount() != 1) {
                hideCloudLayout();
                return;
            }
            if (descriptionTextId != SrcStringManager.SRC_myDevice_online && descriptionTextId != SrcStringManager.SRC_devicelist_dormancy) {
                hideCloudLayout();
                return;
            }
            if (wrapper.isFromShare()) {
                hideCloudLayout();
                return;
            }
            if (!mShowLayout.contains(R.id.ll_4g_and_clound)) {
                mShowLayout.add(R.id.ll_4g_and_clound);
            }
            View topRightView = null;
            for (int i = 0; i < mDynamicFl.getChildCount(); i++) {
                View childAt = mDynamicFl.getChildAt(i);
                if (childAt.getId() == R.id.ll_4g_and_clound) {
                    topRightView = childAt;
                    break;
                }
            }
            if (topRightView == null) {
                topRightView = View.inflate(mContext, R.layout.main_item_device_top_right, mDynamicFl);
            }
            LinearLayout cloudLayout = topRightView.findViewById(R.id.cloud_status_ll);
            cloudLayout.setVisibility(View.VISIBLE);
            // Dual-camera devices get no dark background.
            cloudLayout.setBackground(wrapper.isDualCameraDevice() ? null : mContext.getResources().getDrawable(R.drawable.main_shape_dialog_black_50_bg));
            cloudLayout.setOnClickListener(v -> {
                int position = getAdapterPosition();
                if (position < 0 || null == mListener) return;
                mListener.onItemClicked(v, mItemInfos.get(position), position, 27);
            });

            AutoVerticalTextSwitcher switcher = topRightView.findViewById(R.id.cloud_status_avts);
            switcher.setNeedFocusCallBack(X35DeviceListAdapter.this);
            TextView cloudStatusTv = topRightView.findViewById(R.id.cloud_status_tv);
            ImageView cloudStatusIv = topRightView.findViewById(R.id.cloud_status_iv);

            int firstBoughtChannel = wrapper.getCloud().findFirstBoughtChannel();
            if (firstBoughtChannel >= 0) {
                // End time of the first bought channel, in seconds.
                long endTime = wrapper.getInfo().getCameralist().get(wrapper.getCloud().findFirstBoughtChannel()).getEndtime();
                if ((endTime * 1000L - System.currentTimeMillis()) > 0) {//单通道，只检查第一通道
                    int remainingDay = wrapper.getCloud().getShowEndTime(0);
                    String tips = String.format(mContext.getString(SrcStringManager.SRC_devicelist_days_left), remainingDay + "");

                    boolean hasCloudContract = devHasCloudContract(wrapper, 0);
                    LocalCloudServiceInfo info = wrapper.getCloud().getUsingPackageInfo(0);
                    // The threshold in days comes from the total days of the package in use, or
                    // from 0 when there is none.
                    int cloudBoundaryByUsingPackageTotalDay = ServicePromptHelper.getCloudBoundaryByUsingPackageTotalDay(info != null ? info.getUsingPackageTotalDay() : 0);
                    // Within the threshold and without a contract, the remaining days and a renew
                    // hint scroll. It returns early when the same text already scrolls, so the
                    // switcher is not restarted.
                    if (!hasCloudContract && remainingDay > 0 && remainingDay <= cloudBoundaryByUsingPackageTotalDay) {//3.如果剩余天数小于阈值，则显示天数
                        if (switcher.getVisibility() == View.VISIBLE && tips.equals(switcher.getTextSourceFirst())) {
                            return;
                        }
                        switcher.setVisibility(View.VISIBLE);
                        cloudStatusTv.setVisibility(View.GONE);
                        cloudStatusIv.setImageResource(R.mipmap.devicelist_cloud_ic_expired);
                        switcher.setTextSource(new String[]{tips, mContext.getString(SrcStringManager.SRC_devicelist_please_renew)});
                        if (!switcher.isSwitching()) {
                            switcher.startSwitch();
                        }
                    } else if (!hasCloudContract && remainingDay <= cloudBoundaryByUsingPackageTotalDay) {//无合同且没有剩余天数，则不显示
                        // No contract and zero or fewer days left: hidden. A contract, or more
                        // days than the threshold, shows the in-use text.
                        hideCloudLayout();
                    } else {//其余情况显示云存服务使用中
                        if (cloudStatusTv.getVisibility() == View.VISIBLE && mContext.getString(SrcStringManager.SRC_devicesetting_4G_card_package_using).equals(cloudStatusTv.getText().toString())) {
                            return;
                        }
                        cloudStatusTv.setVisibility(View.VISIBLE);
                        switcher.setVisibility(View.GONE);
                        cloudStatusIv.setImageResource(R.mipmap.devicelist_cloud_ic_open);
                        cloudStatusTv.setText(SrcStringManager.SRC_devicesetting_4G_card_package_using);

                    }
                } else {//已到期：到期7天内显示"到期"滚动文字，否则不显示
                    // Expired for up to 7 days: the expired and renew texts scroll; after that the
                    // status is hidden.
                    if (wrapper.getCloud().getExpireDay(0) <= 7) {
                        if (switcher.getVisibility() == View.VISIBLE && mContext.getString(SrcStringManager.SRC_expired).equals(switcher.getTextSourceFirst())) {
                            return;
                        }
                        switcher.setVisibility(View.VISIBLE);
                        cloudStatusTv.setVisibility(View.GONE);
                        cloudStatusIv.setImageResource(R.mipmap.devicelist_cloud_ic_close);
                        switcher.setTextSource(new String[]{mContext.getString(SrcStringManager.SRC_expired), mContext.getString(SrcStringManager.SRC_devicelist_please_renew)});
                        if (!switcher.isSwitching()) {
                            switcher.startSwitch();
                        }
                    } else {
                        hideCloudLayout();
                    }
                }
            } else {
                //没有已购买的通道：到期7天内显示"到期"滚动文字，否则不显示
                if (wrapper.getCloud().getExpireDay(0) <= 7) {
                    if (switcher.getVisibility() == View.VISIBLE && mContext.getString(SrcStringManager.SRC_expired).equals(switcher.getTextSourceFirst())) {
                        return;
                    }
                    switcher.setVisibility(View.VISIBLE);
                    cloudStatusTv.setVisibility(View.GONE);
                    cloudStatusIv.setImageResource(R.mipmap.devicelist_cloud_ic_close);
                    switcher.setTextSource(new String[]{mContext.getString(SrcStringManager.SRC_expired), mContext.getString(SrcStringManager.SRC_devicelist_please_renew)});
                    if (!switcher.isSwitching()) {
                        switcher.startSwitch();
                    }
                } else {
                    hideCloudLayout();
                }
            }
        }

        private void hideCloudLayout() {
            JALog.i("X35DeviceListAdapter", "hideCloudLayout");
            // Hides only the cloud part; the overlay itself stays registered if it was added.
            View topRightView = mDynamicFl.findViewById(R.id.ll_4g_and_clound);

            if (null == topRightView) return;
            View cloudLayout = topRightView.findViewById(R.id.cloud_status_ll);
            if (null != cloudLayout) {
                cloudLayout.setVisibility(View.GONE);
            }
        }

        /**
         * True when any cloud contract exists for this UID and channel.
         */
        private boolean devHasCloudContract(DeviceWrapper wrapper, int channel) {
            List<GetUserContractInfo.UserContractItem> userContractList = UserContractHelper.findCloudContractByEseeId(wrapper.getUID(), channel);
            return (userContractList != null && !userContractList.isEmpty());
        }

        /**
         * 处理流量布局显示逻辑
         *
         * @param descriptionTextId
         */
        private void handleLTEFlowLayout(int descriptionTextId, int clickType, int marginEnd) {

            // 查找已有的流量布局
            View dynamicView = null;
            // Reuses the flow overlay or inflates it; the caller registers R.id.flow_tv.
            for (int i = 0; i < mDynamicFl.getChildCount(); i++) {
                if (mDynamicFl.getChildAt(i).getId() == R.id.flow_tv) {
                    dynamicView = mDynamicFl.getChildAt(i);
                    break;
                }
            }
            if (null == dynamicView) {
                dynamicView = View.inflate(mContext, R.layout.main_item_x35_device_flow, mDynamicFl);
            }

            shouldShowLTELayout = true;
            dynamicView.setVisibility(View.VISIBLE);
            TextView mFlowTv = dynamicView.findViewById(R.id.flow_tv);
            if (!mContext.getString(descriptionTextId).equals(mFlowTv.getText().toString())) {
                mFlowTv.setText(descriptionTextId);
            }
            // Zero or less means 15 dp, and every caller in this adapter passes 0.
            if (marginEnd <= 0) {
                marginEnd = (int) DisplayUtil.dip2px(mFlowTv.getContext(), 15.0F);
            }
            ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) mFlowTv.getLayoutParams();
            if (null != layoutParams && layoutParams.getMarginEnd() != marginEnd) {
                layoutParams.setMarginEnd(marginEnd);
                mFlowTv.setLayoutParams(layoutParams);
            }

            boolean isRtl = TextUtilsCompat.getLayoutDirectionFromLocale(Locale.getDefault()) == View.LAYOUT_DIRECTION_RTL;
            if (isRtl) {
                if (!"rtl".equals((String) mFlowTv.getTag())) {
                    mFlowTv.setBackgroundResource(R.drawable.main_item_x35_flow_rtl_selector);
                    mFlowTv.setTag("rtl");
                }
            } else {
                if (!"ltr".equals((String) mFlowTv.getTag())) {
                    mFlowTv.setBackgroundResource(R.drawable.main_item_x35_flow_ltr_selector);
                    mFlowTv.setTag("ltr");
                }
            }
            mFlowTv.setOnClickListener(v -> {
                int position = getAdapterPosition();
                if (position < 0 || null == mListener) return;
                mListener.onItemClicked(v, mItemInfos.get(position), position, clickType);
            });
        }


        /**
         * Hides the flow overlay without removing it; the child stays until it is pruned.
         */
        private void hideLTEFlowLayout() {
            if (null == mDynamicFl || null == mShowLayout) return;
            View dynamicView = null;
            for (int i = 0; i < mDynamicFl.getChildCount(); i++) {
                if (mDynamicFl.getChildAt(i).getId() == R.id.flow_tv) {
                    dynamicView = mDynamicFl.getChildAt(i);
                    break;
                }
            }
            if (null == dynamicView) return;
            shouldShowLTELayout = false;
            dynamicView.setVisibility(View.GONE);
        }

        /**
         * Binds the shared views and click handlers once; the subclass constructors then fill
         * mThumbnailList with their grid.
         */
        public CommonDevViewHolder(MainItemX35DeviceCommonBinding commonBinding) {
            super(commonBinding.getRoot());

            mNameTv = commonBinding.commonTitle.nameTv;
            mShareIconTv = commonBinding.commonTitle.shareTv;
            mApIv = commonBinding.commonTitle.apIv;
            mServiceIv = commonBinding.commonTitle.serviceIv;
            mMoreTv = commonBinding.commonTitle.x35ItemMoreTv;
            mMenuIv = commonBinding.commonTitle.menuIv;
            mIdTv = commonBinding.commonState.idTv;
            mStateTv = commonBinding.commonState.stateTv;
            mPlayIv = commonBinding.playIv;
            mMajorFl = commonBinding.majorFl;
            mThumbnailContentLl = commonBinding.thumbnailContentLl;
            mDynamicFl = commonBinding.dynamicFl;

            mMenuRootLl = commonBinding.commonMenu.menuRootLl;
            mCloudTv = commonBinding.commonMenu.cloudTv;
            mMessageTv = commonBinding.commonMenu.messageTv;
            mShareTv = commonBinding.commonMenu.shareTv;
            mPlaybackTv = commonBinding.commonMenu.playbackTv;
            mCloudVideoTv = commonBinding.commonTitle.cloudVideoTv;
            mSettingTv = commonBinding.commonMenu.settingTv;
            mIot4GUseInfoLayout = commonBinding.commonTitle.iot4gUseInfo;
            mIot4GUseInfoContentTv = commonBinding.commonTitle.iot4gUseInfoContentTv;
            mIot4GUseInfoTitleTv = commonBinding.commonTitle.iot4gUseInfoTitleTv;
            mIot4GUseInfoTitleIv = commonBinding.commonTitle.iot4gUseInfoTitleIv;
            mIot4GUseInfoActionIv = commonBinding.commonTitle.iot4gUseInfoActionIv;
            mIot4GUseInfoActionTv = commonBinding.commonTitle.iot4gUseInfoActionTv;
            mIot4GUseInfoDeView = commonBinding.commonTitle.iot4gUseInfoDeIv;
            itemArmFl = commonBinding.commonTitle.itemArmFl; //一键布防
            itemArmLl = commonBinding.commonTitle.itemArmLl;
            itemArmIv = commonBinding.commonTitle.itemArmIv;
            itemArmTv = commonBinding.commonTitle.itemArmTv;

            mPlaybackTv.setOnClickListener(this::clickPlayback);
            mMajorFl.setOnClickListener(this::clickMajor);
            mCloudTv.setOnClickListener(this::clickCloud);
            mMenuIv.setOnClickListener(this::clickMenu);
            mMoreTv.setOnClickListener(this::clickMenu);
            mMessageTv.setOnClickListener(this::clickMessage);
            mCloudVideoTv.setOnClickListener(this::clickCloudVideo);
            mIot4GUseInfoLayout.setOnClickListener(this::clickIotInfo);

            mServiceIv.setOnClickListener(this::clickService);
            mSettingTv.setOnClickListener(this::clickSetting);
            mShareTv.setOnClickListener(this::clickShare);
            mIot4GUseInfoActionIv.setOnClickListener(this::clickIotRe);
            mIot4GUseInfoActionTv.setOnClickListener(this::clickIotRe);
            itemArmFl.setOnClickListener(this::onArmClicked);

            mThumbnailList = new ArrayList<>();
            mShowLayout = new ArrayList<>();

            // The scrolling texts ask the adapter before taking focus, so they yield to the search
            // box.
            mStateTv.setNeedFocusCallBack(X35DeviceListAdapter.this);
            mCloudTv.setNeedFocusCallBack(X35DeviceListAdapter.this);
            mMessageTv.setNeedFocusCallBack(X35DeviceListAdapter.this);
            mShareTv.setNeedFocusCallBack(X35DeviceListAdapter.this);
            mPlaybackTv.setNeedFocusCallBack(X35DeviceListAdapter.this);
            mMoreTv.setNeedFocusCallBack(X35DeviceListAdapter.this);
            mCloudVideoTv.setNeedFocusCallBack(X35DeviceListAdapter.this);
            mSettingTv.setNeedFocusCallBack(X35DeviceListAdapter.this);
            mIot4GUseInfoContentTv.setNeedFocusCallBack(X35DeviceListAdapter.this);

            // Retries every 15 ms until the frame is measured, then sets the 1.755-ratio height;
            // 1080 px wide gives 615 px.
            Runnable runnable = new Runnable() {
                @Override
                public void run() {
                    if (mMajorFl.getWidth() > 0) {
                        measureMajorHeight();
                    } else {
                        mMajorFl.postDelayed(this, 15L);
                    }
                }
            };
            mMajorFl.post(runnable);



        }

        private void measureMajorHeight() {
            if (mMajorFl == null || mMajorFl.getWidth() <= 0) {
                return;
            }
            int newHeight = (int) ((float) mMajorFl.getWidth() / 1.755f + 0.05f); // 1.755f 默认的宽高比
            if (newHeight <= 0) {
                return;
            }

            ViewGroup.LayoutParams layoutParams = mMajorFl.getLayoutParams();
            if (layoutParams != null) {
                layoutParams.height = newHeight;
                mMajorFl.setLayoutParams(layoutParams);
            }
        }

        /**
         * Banner taps report 24 for the trial banner and 26 for the cloud tip; type 0 reports
         * nothing.
         */
        public void clickIotInfo(View view) {
            int position = getAdapterPosition();
            if (position >= 0 && mListener != null) {
                if (topBannerType == 1) {
                    mListener.onItemClicked(view, mItemInfos.get(position), position, 24);
                } else if (topBannerType == 2) {
                    mListener.onItemClicked(view, mItemInfos.get(position), position, 26);
                }
            }
        }
        /**
         * Action taps report 25 for trial and 26 for cloud.
         */
        public void clickIotRe(View view) {
            int position = getAdapterPosition();
            if (position >= 0 && mListener != null) {

                if (topBannerType == 1) {
                    mListener.onItemClicked(view, mItemInfos.get(position), position, 25);
                } else if (topBannerType == 2) {
                    mListener.onItemClicked(view, mItemInfos.get(position), position, 26);
                }
            }
        }

        /**
         * Each menu click reports its own fixed type with the item at the position read at click
         * time; detached holders report nothing.
         */
        public void clickService(View view) {
            int position = getAdapterPosition();
            if (position >= 0 && mListener != null) {
                mListener.onItemClicked(view, mItemInfos.get(position), position, 17);
            }
        }

        public void clickCloudVideo(View view) {
            int position = getAdapterPosition();
            if (position >= 0 && mListener != null) {
                mListener.onItemClicked(view, mItemInfos.get(position), position, 21);
            }
        }

        public void clickMenu(View view) {
            int position = getAdapterPosition();
            if (position >= 0 && mListener != null) {
                mListener.onItemClicked(view, mItemInfos.get(position), position, 2);
            }
        }


        public void clickCloud(View view) {
            int position = getAdapterPosition();
            if (position >= 0 && mListener != null) {
                mListener.onItemClicked(view, mItemInfos.get(position), position, 15);
            }
        }

        public void clickMessage(View view) {
            int position = getAdapterPosition();
            if (position >= 0 && mListener != null) {
                mListener.onItemClicked(view, mItemInfos.get(position), position, 6);
            }
        }

        public void clickShare(View view) {
            int position = getAdapterPosition();
            if (position >= 0 && mListener != null) {
                mListener.onItemClicked(view, mItemInfos.get(position), position, 5);
            }
        }

        public void clickPlayback(View view) {
            int position = getAdapterPosition();
            if (position >= 0 && mListener != null) {
                mListener.onItemClicked(view, mItemInfos.get(position), position, 7);
            }
        }

        public void clickSetting(View view) {
            int position = getAdapterPosition();
            if (position >= 0 && mListener != null) {
                mListener.onItemClicked(view, mItemInfos.get(position), position, 8);
            }
        }


        public void clickMajor(View view) {
            int position = getAdapterPosition();
            if (position >= 0 && mListener != null) {
                mListener.onItemClicked(view, mItemInfos.get(position), position, 1);
            }
        }

        void onArmClicked(View view) {
            int position = getAdapterPosition();
            if (position >= 0 && mListener != null) {
                mListener.onItemClicked(view, mItemInfos.get(position), position, 32);
            }
        }

        /**
         * Order matters: the thumbnail step sets mHasVideoThumbnail, handleIdState may hide state
         * text that the status step shows again, and handlePlayOrOtherStatus runs last because it
         * prunes every overlay not registered in mShowLayout.
         */
        protected void handleItemBind(DeviceWrapper wrapper) {
            mShowLayout.clear();
            handleThumbnail(wrapper);
            handleTitle(wrapper);
            handleIdState(wrapper);
            handleMenu(wrapper);
            handlePlayOrOtherStatus(wrapper);
        }



    }

    /**
     * Replaces the thumbnail area with a single-image layout for one channel.
     */
    protected class SingleDevDevViewHolder extends CommonDevViewHolder {

        JAImageView mThumbnail1Iv;

        public SingleDevDevViewHolder(MainItemX35DeviceCommonBinding binding) {
            super(binding);
            mThumbnailContentLl.removeAllViews();
            View layout = View.inflate(binding.getRoot().getContext(), R.layout.main_item_x35_device_thumbnail_single, mThumbnailContentLl);
            mThumbnail1Iv = layout.findViewById(R.id.thumbnail_1_iv);
            mThumbnailList.add(mThumbnail1Iv);
        }

    }

    // 四通道
    protected class NVR4DevDevViewHolder extends CommonDevViewHolder {

        /**
         * Match buttons found in the layout; only those present are added, so the list can be
         * shorter than the channel count.
         */
        protected final List<ImageView> mChannelMatchList = new ArrayList<>();

        /**
         * getThumbnailLayoutId and findThumbnailChildView are overridden down the chain, so each
         * subclass inflates its own grid and collects its ancestors' views plus its own.
         */
        public NVR4DevDevViewHolder(MainItemX35DeviceCommonBinding binding) {
            super(binding);

            mThumbnailContentLl.removeAllViews();
            View thumbnailView = View.inflate(binding.getRoot().getContext(), getThumbnailLayoutId(), mThumbnailContentLl);
            findThumbnailChildView(thumbnailView);
        }

        protected int getThumbnailLayoutId() {
            return R.layout.main_item_x35_device_thumbnail_nvr_4;
        }

        protected void findThumbnailChildView(View thumbnailView) {
            mThumbnailList.add(thumbnailView.findViewById(R.id.thumbnail_1_iv));
            mThumbnailList.add(thumbnailView.findViewById(R.id.thumbnail_2_iv));
            mThumbnailList.add(thumbnailView.findViewById(R.id.thumbnail_3_iv));
            mThumbnailList.add(thumbnailView.findViewById(R.id.thumbnail_4_iv));

            ImageView match1Iv = thumbnailView.findViewById(R.id.match_1_iv);
            if (match1Iv != null) {
                mChannelMatchList.add(match1Iv);
            }

            ImageView match2Iv = thumbnailView.findViewById(R.id.match_2_iv);
            if (match2Iv != null) {
                mChannelMatchList.add(match2Iv);
            }

            ImageView match3Iv = thumbnailView.findViewById(R.id.match_3_iv);
            if (match3Iv != null) {
                mChannelMatchList.add(match3Iv);
            }

            ImageView match4Iv = thumbnailView.findViewById(R.id.match_4_iv);
            if (match4Iv != null) {
                mChannelMatchList.add(match4Iv);
            }
        }

        @Override
        protected void handleItemBind(DeviceWrapper deviceWrapper) {
            super.handleItemBind(deviceWrapper);

            if (mChannelMatchList.isEmpty()) {
                return;
            }
            // Match buttons appear only for an online gateway whose channel count equals the
            // button count and whose options are loaded; otherwise they are all hidden and
            // unwired.
            if (deviceWrapper.isGateway() && deviceWrapper.getChannelCount() == mChannelMatchList.size() && deviceWrapper.getConnectDescription() == SrcStringManager.SRC_myDevice_online) {
                Options option = deviceWrapper.getDevice().getOptions();
                if (option.isGot()) {
                    int showMatchCount = 0;
                    for (int i = 0; i < mChannelMatchList.size(); i++) {
                        Integer match = option.getChannelStatus(i);
                        ImageView target = mChannelMatchList.get(i);
                        // A channel status of null or 0 shows the match button with the channel
                        // index in its tag.
                        if (match == null || match == 0) {
                            if (target.getVisibility() != View.VISIBLE) {
                                target.setVisibility(View.VISIBLE);
                            }

                            target.setTag(i);
                            target.setOnClickListener(this::clickMatch);
                            showMatchCount++;
                        } else {
                            if (target.getVisibility() != View.GONE) {
                                target.setVisibility(View.GONE);
                            }

                            target.setOnClickListener(null);
                        }
                    }

                    // 所有通道都显示匹配按钮时隐藏播放按钮
                    if (showMatchCount == deviceWrapper.getChannelCount() && mPlayIv.getVisibility() != View.GONE) {
                        mPlayIv.setVisibility(View.GONE);
                    }
                } else {
                    for (ImageView target : mChannelMatchList) {
                        if (target.getVisibility() != View.GONE) {
                            target.setVisibility(View.GONE);
                            target.setOnClickListener(null);
                        }
                    }
                }
            } else {
                for (ImageView target : mChannelMatchList) {
                    if (target.getVisibility() != View.GONE) {
                        target.setVisibility(View.GONE);
                        target.setOnClickListener(null);
                    }
                }
            }
        }

        /**
         * Reports the channel from the tag with type 10, and only for gateways.
         */
        private void clickMatch(View v) {
            int adapterPosition = getAdapterPosition();
            DeviceWrapper deviceWrapper = null;
            if (adapterPosition >= 0) {
                deviceWrapper = (DeviceWrapper) mItemInfos.get(adapterPosition);
            }
            if (deviceWrapper != null && deviceWrapper.isGateway()) {
                int channel = (Integer) v.getTag();
                if (channel >= 0 && mListener != null) {
                    mListener.onChannelItemClicked(v, deviceWrapper, adapterPosition, channel, 10);
                }
            }
        }

    }

    /**
     * Six thumbnails with the same four match buttons.
     */
    protected class NVR6DevDevViewHolder extends NVR4DevDevViewHolder {
        public NVR6DevDevViewHolder(MainItemX35DeviceCommonBinding binding) {
            super(binding);
        }

        @Override
        protected int getThumbnailLayoutId() {
            return R.layout.main_item_x35_device_thumbnail_nvr_6;
        }

        @Override
        protected void findThumbnailChildView(View view) {
            super.findThumbnailChildView(view);
            mThumbnailList.add((JAImageView) view.findViewById(R.id.thumbnail_5_iv));
            mThumbnailList.add((JAImageView) view.findViewById(R.id.thumbnail_6_iv));

        }


    }

    /**
     * Two thumbnails for a dual-lens device.
     */
    protected class LensLinkageViewHolder extends CommonDevViewHolder {

        JAImageView mThumbnail1Iv;
        JAImageView mThumbnail2Iv;

        @SuppressLint("ClickableViewAccessibility")
        public LensLinkageViewHolder(MainItemX35DeviceCommonBinding binding) {
            super(binding);

            mThumbnailContentLl.removeAllViews();
            View thumbnailView = View.inflate(binding.getRoot().getContext(), R.layout.main_item_x35_device_thumbnail_lens_linkage, mThumbnailContentLl);
            mThumbnail1Iv = thumbnailView.findViewById(R.id.thumbnail_1_iv);
            mThumbnail2Iv = thumbnailView.findViewById(R.id.thumbnail_2_iv);
            mThumbnailList.add(mThumbnail1Iv);
            mThumbnailList.add(mThumbnail2Iv);
        }

        /**
         * Index 0 keeps the base options; other indices gain 10 px rounded corners.
         */
        @Override
        protected RequestOptions getImageShowOption(int cover, int fallbackRes) {
            if (cover == 0) {
                return super.getImageShowOption(cover, fallbackRes);
            } else {
                return super.getImageShowOption(cover, fallbackRes).transform(new RoundedCorners(10));
            }
        }
    }

    // 八通道
    protected class NVR8DevDevViewHolder extends NVR6DevDevViewHolder {

        /**
         * Eight thumbnails and up to eight match buttons.
         */
        public NVR8DevDevViewHolder(MainItemX35DeviceCommonBinding binding) {
            super(binding);
        }

        @Override
        protected int getThumbnailLayoutId() {
            return R.layout.main_item_x35_device_thumbnail_nvr_8;
        }

        @Override
        protected void findThumbnailChildView(View thumbnailView) {
            super.findThumbnailChildView(thumbnailView);

            ImageView match5Iv = thumbnailView.findViewById(R.id.match_5_iv);
            mThumbnailList.add(thumbnailView.findViewById(R.id.thumbnail_7_iv));
            mThumbnailList.add(thumbnailView.findViewById(R.id.thumbnail_8_iv));
            if (match5Iv != null) {
                mChannelMatchList.add(match5Iv);
            }

            ImageView match6Iv = thumbnailView.findViewById(R.id.match_6_iv);
            if (match6Iv != null) {
                mChannelMatchList.add(match6Iv);
            }

            ImageView match7Iv = thumbnailView.findViewById(R.id.match_7_iv);
            if (match7Iv != null) {
                mChannelMatchList.add(match7Iv);
            }

            ImageView match8Iv = thumbnailView.findViewById(R.id.match_8_iv);
            if (match8Iv != null) {
                mChannelMatchList.add(match8Iv);
            }
        }

        @Override
        protected RequestOptions getImageShowOption(int cover, int fallbackRes) {
            if (cover == 0) {
                return super.getImageShowOption(cover, fallbackRes);
            } else {
                return super.getImageShowOption(cover, fallbackRes).transform(new RoundedCorners(10));
            }
        }
    }

    /**
     * Adds a ninth thumbnail; the match buttons stay those of NVR8.
     */
    protected class NVR9DevDevViewHolder extends NVR8DevDevViewHolder {

        public NVR9DevDevViewHolder(MainItemX35DeviceCommonBinding binding) {
            super(binding);
        }

        @Override
        protected int getThumbnailLayoutId() {
            return R.layout.main_item_x35_device_thumbnail_nvr_9;
        }

        @Override
        protected void findThumbnailChildView(View view) {
            super.findThumbnailChildView(view);
            mThumbnailList.add((JAImageView) view.findViewById(R.id.thumbnail_9_iv));


        }

    }

    // 12通道
    protected class NVR12DevDevViewHolder extends NVR9DevDevViewHolder {

        /**
         * Twelve thumbnails and up to ten match buttons.
         */
        public NVR12DevDevViewHolder(MainItemX35DeviceCommonBinding binding) {
            super(binding);

        }

        @Override
        protected int getThumbnailLayoutId() {
            return R.layout.main_item_x35_device_thumbnail_nvr_12;
        }

        @Override
        protected void findThumbnailChildView(View thumbnailView) {
            super.findThumbnailChildView(thumbnailView);

            mThumbnailList.add(thumbnailView.findViewById(R.id.thumbnail_10_iv));
            mThumbnailList.add(thumbnailView.findViewById(R.id.thumbnail_11_iv));
            mThumbnailList.add(thumbnailView.findViewById(R.id.thumbnail_12_iv));

            ImageView match9Iv = thumbnailView.findViewById(R.id.match_9_iv);
            if (match9Iv != null) {
                mChannelMatchList.add(match9Iv);
            }

            ImageView match10Iv = thumbnailView.findViewById(R.id.match_10_iv);
            if (match10Iv != null) {
                mChannelMatchList.add(match10Iv);
            }
        }

    }

    /**
     * Sixteen thumbnails; the match buttons stay those of NVR12.
     */
    protected class NVR16DevDevViewHolder extends NVR12DevDevViewHolder {
        public NVR16DevDevViewHolder(MainItemX35DeviceCommonBinding binding) {
            super(binding);
        }


        @Override
        protected int getThumbnailLayoutId() {
            return R.layout.main_item_x35_device_thumbnail_nvr_16;
        }

        @Override
        protected void findThumbnailChildView(View view) {
            super.findThumbnailChildView(view);
            mThumbnailList.add((JAImageView) view.findViewById(R.id.thumbnail_13_iv));
            mThumbnailList.add((JAImageView) view.findViewById(R.id.thumbnail_14_iv));
            mThumbnailList.add((JAImageView) view.findViewById(R.id.thumbnail_15_iv));
            mThumbnailList.add((JAImageView) view.findViewById(R.id.thumbnail_16_iv));
        }


    }

    /**
     * 添加设备item
     */
    protected class AddDevViewHolder extends RecyclerView.ViewHolder {
        CardView mContentCv;
        LinearLayout mAddLl;

        /**
         * The add row reports type 19.
         */
        public AddDevViewHolder(MainItemX35DeviceAddBinding binding) {
            super(binding.getRoot());
            mContentCv = binding.contentCv;
            mAddLl = binding.addLl;
            mAddLl.setOnClickListener(this::clickAdd);
        }



        public void clickAdd(View view) {
            int pos = getAdapterPosition();
            if (pos < 0) {
                return;
            }
            if (mListener != null) {
                mListener.onItemClicked(view, mItemInfos.get(pos), pos, 19);
            }
        }
    }

    /**
     * Compares the old and new lists for updateListItems.
     */
    private static class ListDataDiffCallback extends DiffUtil.Callback {

        private final List<ListItemInfo> mOlds;
        private final List<ListItemInfo> mNews;
        private OnItemChangedListener mListener;

        public ListDataDiffCallback(List<ListItemInfo> olds, List<ListItemInfo> news) {
            mOlds = olds;
            mNews = news;
        }

        public void setOnItemChangedListener(OnItemChangedListener listener) {
            mListener = listener;
        }

        @Override
        public int getOldListSize() {
            return null == mOlds ? 0 : mOlds.size();
        }

        @Override
        public int getNewListSize() {
            return null == mNews ? 0 : mNews.size();
        }

        @Override
        public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
            ListItemInfo oldItem = mOlds.get(oldItemPosition);
            ListItemInfo newItem = mNews.get(newItemPosition);
            // Items of types 14, 13, 10, 17 and 16 match by view type alone; all others match by
            // equals.
            if (oldItem.getViewType() == 14
                    || oldItem.getViewType() == 13
                    || oldItem.getViewType() == 10
                    || oldItem.getViewType() == 17
                    || oldItem.getViewType() == 16
            ) {
                return oldItem.getViewType() == newItem.getViewType();
            }
            return newItem.equals(oldItem);
        }

        @Override
        public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
            ListItemInfo oldItem = mOlds.get(oldItemPosition);
            ListItemInfo newItem = mNews.get(newItemPosition);
            if (oldItem.getViewType() == 14
                    || oldItem.getViewType() == 13
                    || oldItem.getViewType() == 10
                    || oldItem.getViewType() == 17
                    || oldItem.getViewType() == 16) {
                return oldItem.getViewType() == newItem.getViewType();
            }

            // Every other pair counts as changed, so each device row rebinds. Devices that are not
            // pre-connecting are also reported to the listener as attached during the diff.
            if (newItem instanceof DeviceWrapper) {
                if (!((DeviceWrapper) newItem).isPreConnect()) {
                    if (null != mListener) {
                        mListener.onItemAttach(newItem, newItemPosition);
                    }
                }
            }
            return false;
        }

        @Nullable
        @Override
        public Object getChangePayload(int oldItemPosition, int newItemPosition) {
            // A non-null payload lets the item animator reuse the bound holder for change updates
            // instead of cross-fading a copy.
            return "";
        }
    }
}
