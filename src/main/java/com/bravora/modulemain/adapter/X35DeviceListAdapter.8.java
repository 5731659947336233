package com.bravora.modulemain.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.dalvafen.http.log.collector.ADLogCollector;
import com.dalvafen.http.log.collector.ADLogger;
import com.dalvafen.modulelist.pojo.list.ADInfo;
import com.dalvafen.modulelist.pojo.list.ListItemInfo;
import com.bravora.commonutils.odm.JAODMManager;
import com.bravora.commonutils.utils.DisplayUtil;
import com.bravora.commonutils.weight.JAViewPager;
import com.bravora.commonutils.weight.ScrollTextView;
import com.bravora.modulemain.R;
import com.bravora.modulemain.databinding.MainItemDeviceAdLayoutBinding;
import com.bravora.modulemain.databinding.MainItemX35DeviceTeachBinding;
import com.bravora.modulemain.listenner.OnItemChangedListener;
import com.bravora.modulesrc.SrcStringManager;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.ConcurrentHashMap;

public class X35DeviceListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements ScrollTextView.NeedFocusCallBack {

    private final List<ListItemInfo> mItemInfos = new ArrayList<>();
    private final Context mContext;
    private OnItemChangedListener mListener;
    private ConcurrentHashMap<Integer,String> mTopOnAdId;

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
                        // Polls every 15 ms and keeps polling for as long as the width stays 0.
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
            // Height keeps a 1.755:1 width-to-height ratio, with 0.05 added before truncating. For
            // example, a width of 1080 gives 1080 / 1.755 = 615.38, which becomes 615.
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

    protected class AdViewHolder extends RecyclerView.ViewHolder {
        private static final int SHOW_NEXT_PAGE = 0;
        /**
         * With no Looper argument, this Handler runs on the looper of the thread that constructs
         * the holder.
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
         * Used both as the timer period and as the per-tick increment, so the counted time tracks
         * wall time in milliseconds.
         */
        private final long mSpaceTime = 20;
        private long mLoadTime = 0;

        JAViewPager mViewPager;
        LinearLayout mLlDots;
        private int mAdViewWidth;

        private int mAdViewHeight;
        private ViewPagerAdapter mPagerAdapter;
        private List<View> mViewList;
        private FrameLayout mAdContainer;

        private final List<View>      mJuanViewList = new ArrayList<>();
        private final List<Long>      mJuanAdTime   = new ArrayList<>();
        private final List<String>    mLoadAdSuccess = new ArrayList<>();
        private final List<ADInfo> mADInfoList = new ArrayList<>();

        public AdViewHolder(MainItemDeviceAdLayoutBinding adLayoutBinding) {
            super(adLayoutBinding.getRoot());

            mViewPager = adLayoutBinding.viewPager;
            mLlDots = adLayoutBinding.llDots;
            // The map is shared by all ad holders and is created by the first one.
            if (mTopOnAdId == null) {
                mTopOnAdId = new ConcurrentHashMap<>();
            }

            // Accumulates how long the currently shown ad page has been displayed
            new Timer().schedule(new TimerTask() {
                @Override
                public void run() {

                    // Display time accumulates only while the holder reports itself as not
                    // recyclable; ticks are dropped otherwise.
                    if (isRecyclable()) {
                        return;
                    }
                    if (mPagerAdapter != null) {
                        final View primaryItem = mPagerAdapter.getPrimaryItem();
                        for (int i = 0; i < mJuanViewList.size(); i++) {
                            if (primaryItem == mJuanViewList.get(i)) {
                                // Each tick adds mSpaceTime to the slot of the page currently
                                // shown. For example, 250 ticks add 5000 ms. The duplicated first
                                // page matches slot 0, so its time counts toward the first ad.
                                final long time = mJuanAdTime.get(i)+ mSpaceTime;
                                mJuanAdTime.set(i, time);
                            }
                        }
                    }

                }
            }, 0, mSpaceTime);
        }

        protected void handleItemBind(ListItemInfo itemInfo) {
            final int position = getAdapterPosition();
            // Keyed by adapter position; the timestamp from the first bind at a position is kept
            // on later binds.
            if (mTopOnAdId.get(position) == null) {
                mTopOnAdId.put(position,"" + System.currentTimeMillis());
            }
            mViewPager.setVisibility(View.VISIBLE);

            ADInfo adv = (ADInfo) itemInfo;
            // A new ADInfo drops the pager adapter, so startShow builds a fresh one; a known
            // ADInfo reuses and refreshes the existing adapter.
            if(!mADInfoList.contains(adv)){
                mADInfoList.add(adv);
                mPagerAdapter = null;
            }
            mJuanViewList.clear();
            mJuanAdTime.clear();

        if (adv.getData() != null && adv.getData().size() > 0) {
            for (int i = 0; i < adv.getData().size(); i++) {
                if (TextUtils.isEmpty(adv.getData().get(i).getADImageUrl())) {
                    // Entries without an image URL are removed from the item's own data list. The
                    // i-- keeps the element that shifts into slot i from being skipped.
                    adv.getData().remove(i);
                    i--;
                } else {
                    View juanView = LayoutInflater.from(mContext).inflate(R.layout.activity_banner1, null);
                    mJuanViewList.add(juanView);
                    mJuanAdTime.add(0L);
                    //Navtive banner的加载
                    loadNativeBanner(adv.getData().get(i), juanView);
                }
            }
        }
            adv.isNativeBanner();

            // Hides the pager when no entry had an image.
            if (mJuanViewList.size() == 0) {
                mViewPager.setVisibility(View.GONE);
            } else {
                startShow();
            }

        }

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
                            handleGlideException(juanView);
                            final ADLogCollector adLogger = new ADLogger(adInfo.getPosition());
                            adLogger.mediaUrl(adInfo.getADImageUrl());
                            adLogger.skipUrl(adInfo.getADSkipUrl());
                            adLogger.error(false,errorMsg);
                            adLogger.upload();
                            // Returning false lets Glide go on to its target after the listener
                            // runs.
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(Bitmap resource, Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {
                            setAdImage(resource,juanView,itemAdIv,closeAdIv,adInfo);
                            // Logs the show event only once per image URL for this holder. Later
                            // loads of the same URL still set the image but skip the log.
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
                            adLogger.ExDur(0);
                            adLogger.upload();
                            return false;
                        }
                    })
                    .into(itemAdIv);

        }

        private void startShow() {

            if (mPagerAdapter != null) {
                refreshLoopAd();
            } else {
                loopAdPlay();
            }
        }

        private void loopAdPlay() {
            mViewList = new ArrayList<>();
            mViewList.addAll(mJuanViewList);
            mLlDots.removeAllViews();
            // The first page is appended again so the loop can wrap back to the start
            if (mViewList.size() > 1) {
                mViewList.add(mJuanViewList.get(0));
                initDot();
                changeDotAndDesc(0);
            }
            mPagerAdapter = new ViewPagerAdapter(mViewList);
            // Keeps every page attached so none is destroyed and re-added while looping.
            mViewPager.setOffscreenPageLimit(mViewList.size());
            mViewPager.setAdapter(mPagerAdapter);
            mViewPager.setCurrentItem(0);
            mHandler.removeMessages(SHOW_NEXT_PAGE);
            mHandler.sendEmptyMessageDelayed(SHOW_NEXT_PAGE,5000);
            // Touching pauses auto-advance; lifting the finger restarts the 5 s delay.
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
                    // On reaching the duplicate last page, jumps back to page 0 without animation.
                    // With 3 ads, position 3 resets to 0.
                    if(position == mViewList.size()-1){
                        mViewPager.setCurrentItem(0, false);
                        mPagerAdapter.notifyDataSetChanged();
                    }
                }

                @Override
                public void onPageSelected(int position) {
                    if (mViewList.size() > 1) {
                        changeDotAndDesc(position);
                    }
                }

                @Override
                public void onPageScrollStateChanged(int state) {

                }
            });
        }

        /**
         * Reuses the existing adapter and rebuilds its shared page list in place, then restarts
         * from page 0 with a fresh 5 s delay.
         */
        private void refreshLoopAd() {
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
            // One dot per real ad; the trailing duplicate page gets none.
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
            // The modulo maps the duplicate last page onto the first dot: position 3 with 3 dots
            // selects dot 0. Only called when there are dots, so the divisor is never 0.
            int index = position % mLlDots.getChildCount();
            for (int i = 0;i<mLlDots.getChildCount();i++) {
                mLlDots.getChildAt(i).setSelected(i == index);
            }
        }

        /**
         * Advances one page and reschedules itself, so auto-advance repeats every 5 s until the
         * messages are removed.
         */
        private void showNextPage() {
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
            // Posted so the ImageView has been laid out and its width is known.
            itemAdIv.post(() -> {
                final int targetWidth = itemAdIv.getWidth();
                // Scales the height to the view width while keeping the bitmap's ratio; the
                // multiply comes first in integer math. For example, a 1200x400 bitmap in a
                // 1080-wide view gives 400 * 1080 / 1200 = 360.
                final int targetHeight = height * targetWidth / width;
                FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) itemAdIv.getLayoutParams();
                layoutParams.topMargin = (int) DisplayUtil.dip2px(mContext,10);
                layoutParams.height = targetHeight;
                layoutParams.width = targetWidth;
                itemAdIv.setLayoutParams(layoutParams);
                itemAdIv.setImageBitmap(resource);
            });
            itemAdIv.setOnClickListener(v -> {
                int position = getAdapterPosition();
                if (position < 0) {
                    return;
                }
                if (mListener != null) {
                    ADInfo info = (ADInfo) mItemInfos.get(position);
                    int currentItem = mViewPager.getCurrentItem();
                    // The duplicate last page has index equal to mJuanAdTime.size(), so it fails
                    // this check. The accumulated display time is reported with the click and then
                    // reset to 0.
                    if (currentItem < mJuanAdTime.size()) {
                        adInfo.setExDur(mJuanAdTime.get(currentItem));
                        mJuanAdTime.set(currentItem, 0L);
                    }
                    mListener.onItemClicked(v, info, position, 1,adInfo);

                }

            });
            // The close button is shown only when the ODM style enables it.
            if (JAODMManager.mJAODMManager.getJaMe().getYiShunXiangStyle().isEnableShow()) {
                closeAdIv.setVisibility(View.VISIBLE);
                closeAdIv.setOnClickListener(v -> {
                    int position = getAdapterPosition();
                    if (position < 0 ) {
                        return;
                    }
                    // Detaches the closed ad page from the pager's container before the listener
                    // is told.
                    if(juanView.getParent() != null){
                        ((ViewGroup)juanView.getParent()).removeView(juanView);
                    }

                    if (mListener != null) {
                        ADInfo info = (ADInfo) mItemInfos.get(position);
                        mListener.onItemClicked(v, info, position,22,adInfo);

                    }
                    // The clicked entry is removed from mItemInfos only after the listener has
                    // been called with it.
                    removeItemWithViewType(10, true, false);
                    mItemInfos.remove(position);
                });
            }
        }

        /**
         * Any failed image hides the whole pager, not just the failed page.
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
                // Tracks the shown page so the timer can credit display time to it.
                mCurrentView = (View) object;
                super.setPrimaryItem(container, position, object);
            }

            public View getPrimaryItem() {
                return mCurrentView;
            }

            @Override
            public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
                // Each page's key object is its View, so a view matches only itself.
                return view == object;
            }
        }
    }

}
