package com.bravora.modulemain.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import com.dalvafen.bussiness.ad.ADService;
import com.dalvafen.bussiness.ad.ADTYPE;
import com.dalvafen.bussiness.ad.IAD;
import com.dalvafen.bussiness.ad.SimpleAdListener;
import com.dalvafen.modulelist.pojo.list.ListItemInfo;
import com.dalvafen.modulelist.pojo.list.NativeAdInfo;
import com.bravora.commonutils.utils.AnimatorTool;
import com.bravora.commonutils.weight.ScrollTextView;
import com.bravora.modulemain.databinding.MainItemX35NativeAdBinding;
import com.bravora.modulemain.listenner.OnItemChangedListener;

import java.util.ArrayList;
import java.util.List;

public class X35DeviceListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements ScrollTextView.NeedFocusCallBack {

    private final Context mContext;
    private OnItemChangedListener mListener;
    private final List<ListItemInfo> mItemInfos = new ArrayList<>();

    /*廣告ViewHolder*/
    protected class NativeAdViewHolder extends RecyclerView.ViewHolder {
        ViewGroup mContainer;//广告容器
        private NativeAdInfo mNativeAdInfo;
        private boolean mIsClose;
        private int mEffectTime = 100;
        private long mClosedTime;

        public NativeAdViewHolder(MainItemX35NativeAdBinding binding) {
            super(binding.getRoot());
            this.mContainer = binding.nativeAdContainer;
        }

        //Item绑定监听,广告渲染
        protected void handleItemBind(ListItemInfo itemInfo) {
            if (null == mNativeAdInfo || mIsClose)
                return;

            View adView = mNativeAdInfo.getView();
            if (null == adView)
                return;

            // The ad view is already shown here, so re-adding it is skipped.
            if (mContainer.getChildCount() > 0 && mContainer.getChildAt(0) == adView)
                return;

            //渲染逻辑
            if (adView.getParent() != null)
                ((ViewGroup) adView.getParent()).removeView(adView);
            mNativeAdInfo.setItemIndex(getBindingAdapterPosition());
            int adType = mNativeAdInfo.getAd().getType();
            // These types clear the container before adding. Other types add the new view first
            // and then remove the old one, so the container is never left empty in between.
            if (adType >= 5 && adType <= 8) {
                if (mContainer.getChildCount() > 0)
                    mContainer.removeAllViews();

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

                // The old child is removed through its own current parent, in case it was already
                // moved elsewhere.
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
            // Loads arriving within mEffectTime (100 ms) of a close are ignored, so a rebind right
            // after closing does not reload the ad it just dropped.
            if (System.currentTimeMillis() - mClosedTime < mEffectTime)
                return;

            boolean forceLoad = false;
            ListItemInfo info = getItem(getBindingAdapterPosition());
            if (info instanceof NativeAdInfo) {
                NativeAdInfo nativeAdInfo = (NativeAdInfo) info;
                // The force-load flag is consumed once and cleared, so only the next load bypasses
                // the cached ad.
                if (nativeAdInfo.isForceLoad()) {
                    nativeAdInfo.setForceLoad(false);
                    forceLoad = true;
                }
            }

            // With an ad already loaded and no force, no new load happens; a refresh only forwards
            // onRefresh to the native ad service.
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
            if (position < 0 || position >= mItemInfos.size())
                return;

            NativeAdInfo nativeAdInfo = (NativeAdInfo) mItemInfos.get(position);
            if (null == nativeAdInfo) {
                return;
            }

            IAD ad = nativeAdInfo.getAd();
            if (null == ad) {
                return;
            }

            ad.setAdListener(new SimpleAdListener() {
                @Override
                public void onAttachView(Object... objects) {
                    // Clearing the closed flag lets handleItemBind render the newly attached view.
                    mIsClose = false;//恢复广告填充状态
                    //修改Adapter中的对应数据
                    View view = (View) objects[0];
                    FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) objects[1];
                    if (view != null) {
                        nativeAdInfo.setView(view);
                        nativeAdInfo.setLayoutParams(layoutParams);
                        // RecyclerView rejects change notifications while it is computing layout,
                        // so the update is posted to run after the current pass.
                        if (container.isComputingLayout()) {
                            container.post(() -> notifyItemChanged(getBindingAdapterPosition()));
                        } else {
                            notifyItemChanged(getBindingAdapterPosition());
                        }
                        mNativeAdInfo = nativeAdInfo;

                        isShakeAnimator(container, view);

                    }
                }

                /**
                 * 抖動動畫
                 * @param container
                 */
                private void isShakeAnimator(RecyclerView container, View view) {
                    if (container.getLayoutManager() instanceof LinearLayoutManager) {
                        LinearLayoutManager layoutManager = (LinearLayoutManager) container.getLayoutManager();
                        TextView shakeView = view.findViewById(com.bravora.modulemain.R.id.native_ad_install_tv);
                        if (getBindingAdapterPosition() >= layoutManager.findFirstCompletelyVisibleItemPosition() &&
                                getBindingAdapterPosition() <= layoutManager.findLastCompletelyVisibleItemPosition()) {
                            if (shakeView != null)
                                AnimatorTool.shakeAnimator(1000L, 3f, shakeView, null);
                        } else {
                            // The listener removes itself the first time the item is fully
                            // visible, so the shake runs only once.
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
                    ad.show();
                }

                @Override
                public void onAdClick(String url) {
                    if (mListener != null)
                        mListener.onItemThirdAdClicked(null, getBindingAdapterPosition(), 5);
                }

                @Override
                public void onAdDismissed() {
                    clickAdClose();
                }

                @Override
                public void onAdFailed(boolean isPlaceLoad, String info) {
                    // Storing the info on failure marks the holder as loaded, so later loads stop
                    // retrying until a force load; handleItemBind still renders nothing while the
                    // view is null.
                    mNativeAdInfo = nativeAdInfo;
                }
            });
            ad.load();
        }

        //点击广告关闭按钮
        public void clickAdClose() {
            mClosedTime = System.currentTimeMillis();
            mIsClose = true;
            // Wrap-content height lets the emptied container collapse instead of keeping the ad's
            // height.
            ViewGroup.LayoutParams layoutParams = mContainer.getLayoutParams();
            layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            mContainer.setLayoutParams(layoutParams);
            mContainer.removeAllViews();
            int position = getBindingAdapterPosition();
            boolean forceRefresh = false;
            // A negative position means the holder is not bound to an adapter position, so the
            // index saved at render time is used. The item is then notified so it rebinds from the
            // list.
            if (position < 0 && mNativeAdInfo != null) {
                position = mNativeAdInfo.getItemIndex();
                forceRefresh = true;
            }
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

                    ad.destroy();
                    if (forceRefresh)
                        notifyItemChanged(position);
                }
            }
        }
    }
}
