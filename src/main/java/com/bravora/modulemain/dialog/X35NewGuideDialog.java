/*
 * Shows a bottom-sheet guide of four pages in a horizontally snapping list, with a row of
 * indicator dots and a completion button. createDialogView builds the page list first and then
 * wires the views, because the adapter and the dot row both take their size from mInfoList. A
 * scroll listener follows the first visible page: it shows the completion button only on the last
 * page and recolours the dots to match, and tapping a dot jumps to its page. Back presses and
 * outside taps cannot close the dialog. The listener passed to setOnDismissListener is stored here
 * and called from dismiss, after the base dismiss.
 */
package com.bravora.modulemain.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.bravora.commonutils.dialog.X35BottomSheetDialog;
import com.bravora.commonutils.utils.DisplayUtil;
import com.bravora.commonutils.weight.JARecyclerView;
import com.bravora.modulemain.R;
import com.bravora.modulemain.databinding.DialogFragmentX35NewGuideBinding;
import com.bravora.modulemain.databinding.DialogFragmentX35PageItemBinding;

import java.util.ArrayList;
import java.util.List;

public class X35NewGuideDialog extends X35BottomSheetDialog {
    public static final String TAG = "X35NewGuideDialog";

    private DialogFragmentX35NewGuideBinding mBinding;
    private LinearLayout mIndicatorLl;
    private TextView mCompleteTv;
    private JARecyclerView mContentRv;
    /**
     * Page data; a page's index is both its adapter position and the child index of its indicator
     * dot.
     */
    private List<ItemInfo> mInfoList;
    /**
     * Held here instead of in the base dialog, because setOnDismissListener is overridden; only
     * dismiss calls it.
     */
    private DialogInterface.OnDismissListener mListener;

    public X35NewGuideDialog(@NonNull Context context) {
        super(context);
    }

    @Override
    protected View createDialogView(@NonNull Context context) {
        mBinding = DialogFragmentX35NewGuideBinding.inflate(getLayoutInflater());
        View rootView = mBinding.getRoot();
        // initData must run before initView, since initView creates one dot per list entry and
        // creates none while the list is null.
        initData();
        initView(rootView);
        return rootView;
    }


    @Override
    public void show() {
        super.show();
        // Set after super.show, so from then on only the completion button or a direct dismiss
        // call closes the dialog.
        this.setCancelable(false);
        this.setCanceledOnTouchOutside(false);
    }

    @Override
    public void dismiss() {
        // The base dismiss runs first, then the stored listener, if any, is told.
        super.dismiss();
        if ( null != mListener ) {
            mListener.onDismiss(this);
        }
    }
    /**
     * Appends four pages without clearing the list, so each further call would add four more.
     */
    private void initData() {
        if (mInfoList == null) {
            mInfoList = new ArrayList<>();
        }

        ItemInfo itemInfo = new ItemInfo();
        itemInfo.mTitleRes = R.string.Lead_page_1;
        // Zero means no subtitle; onBindViewHolder skips any zero id. mImgRes is never set here,
        // so it stays 0 and no image is bound.
        itemInfo.mSubTitleRes = 0;
        mInfoList.add(itemInfo);


        itemInfo = new ItemInfo();
        itemInfo.mTitleRes = R.string.Lead_page_2;
        itemInfo.mSubTitleRes = R.string.Lead_page_describe_2;
        mInfoList.add(itemInfo);


        itemInfo = new ItemInfo();
        itemInfo.mTitleRes = R.string.Lead_page_3;
        itemInfo.mSubTitleRes = R.string.Lead_page_describe_3;
        mInfoList.add(itemInfo);

        itemInfo = new ItemInfo();
        itemInfo.mTitleRes = R.string.Lead_page_4;
        itemInfo.mSubTitleRes = R.string.Lead_page_describe_4;
        mInfoList.add(itemInfo);

    }
    private void initView(@NonNull View rootView) {
        mIndicatorLl = mBinding.indicatorLl;
        mCompleteTv = mBinding.completeTv;
        mContentRv = mBinding.contentRv;

        mCompleteTv.setOnClickListener(v -> {
            dismiss();
        });

        mContentRv.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        mContentRv.setAdapter(new PageAdapter());
        // Together with the horizontal layout manager, the snap helper settles the list on exactly
        // one page after a fling.
        PagerSnapHelper pagerSnapHelper = new PagerSnapHelper();
        pagerSnapHelper.attachToRecyclerView(mContentRv);
        mContentRv.addOnScrollListener(new RecyclerView.OnScrollListener() {
            // Starts at 0, the page shown first, so nothing is updated until another page becomes
            // first visible.
            private int mLastVisiblePosition;
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    if ( null == recyclerView.getLayoutManager() ) {
                        return;
                    }
                    // May be NO_POSITION (-1); changeIndicator ignores it, but the button is then
                    // hidden.
                    int currentVisiblePosition = ((LinearLayoutManager) recyclerView.getLayoutManager()).findFirstVisibleItemPosition();
                    if (mLastVisiblePosition != currentVisiblePosition && mInfoList != null) {

                        mLastVisiblePosition = currentVisiblePosition;
                        // With four pages the button is visible only at position 3 and is
                        // otherwise INVISIBLE, so it still keeps its space in the layout.
                        mCompleteTv.setVisibility(currentVisiblePosition == mInfoList.size()-1 ? View.VISIBLE:View.INVISIBLE);
                        changeIndicator(currentVisiblePosition);
                    }
                }
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                if ( null == recyclerView.getLayoutManager() ) {
                    return;
                }
                int currentVisiblePosition = ((LinearLayoutManager) recyclerView.getLayoutManager()).findFirstVisibleItemPosition();
                if (mLastVisiblePosition != currentVisiblePosition && mInfoList != null) {
                    mLastVisiblePosition = currentVisiblePosition;
                    mCompleteTv.setVisibility(currentVisiblePosition == mInfoList.size()-1 ? View.VISIBLE:View.INVISIBLE);
                    changeIndicator(currentVisiblePosition);
                }
            }
        });

        // Without a context no dots are created, and changeIndicator then rejects every position.
        if (getContext() == null) {
            return;
        }

        // One indicator dot per page; tapping a dot jumps to that page
        int size = (int)DisplayUtil.dip2px(getContext(), 8.83f);
        if ( null != mInfoList) {
            for (int index = 0; index < mInfoList.size(); index++) {
                ImageView image = new ImageView(getContext());
                image.setImageResource(index == 0 ? R.drawable.circle_dot_theme : R.drawable.circle_dot_gray);
                image.setAlpha(index == 0 ? 1.0f : 0.2f);

                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(size, size);
                // Half the dot size on each side; for example, 26.49 px from dip2px casts to 26,
                // giving a 13 px margin.
                int margin = (int)(size / 2f);
                layoutParams.leftMargin = layoutParams.rightMargin = margin;
                // The tag carries the page index, so the click listener reads it from the view
                // that was tapped.
                image.setTag(index);
                image.setOnClickListener(v -> {
                    // This path updates only the dots. mLastVisiblePosition and the completion
                    // button change only through the scroll listener.
                    mContentRv.scrollToPosition((int)v.getTag());
                    changeIndicator((int)v.getTag());
                });
                mIndicatorLl.addView(image, layoutParams);
            }
        }
    }

    private void changeIndicator(int position) {
        // Rejects NO_POSITION and any index that has no dot.
        if (position < 0 || position >= mIndicatorLl.getChildCount()) {
            return;
        }

        // Repaints every dot, so exactly one is highlighted afterwards.
        for (int index = 0; index < mIndicatorLl.getChildCount(); index++) {
            ImageView childAt = (ImageView) mIndicatorLl.getChildAt(index);
            childAt.setImageResource(index == position ? R.drawable.circle_dot_theme : R.drawable.circle_dot_gray);
            childAt.setAlpha(index == position ? 1.0f : 0.2f);
        }
    }

    @Override
    public void setOnDismissListener(DialogInterface.OnDismissListener listener) {
        mListener = listener;
    }

    private class PageAdapter extends RecyclerView.Adapter<PageViewHolder> {
        @NonNull
        @Override
        public PageViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new PageViewHolder(DialogFragmentX35PageItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull PageViewHolder holder, int position) {
            // getItemCount returns 0 while mInfoList is null, so this is only reached once the
            // list exists.
            ItemInfo itemInfo = mInfoList.get(position);
            // A zero id leaves the view's current content as it was.
            if (itemInfo.mImgRes != 0) {
                holder.mImgIv.setImageResource(itemInfo.mImgRes);
            }
            if (itemInfo.mTitleRes != 0) {
                holder.mTitleIv.setText(itemInfo.mTitleRes);
            }

            if (itemInfo.mSubTitleRes != 0) {
                holder.mSubTitleIv.setText(itemInfo.mSubTitleRes);
            }
        }

        @Override
        public int getItemCount() {
            return mInfoList == null? 0:mInfoList.size();
        }
    }

    protected class PageViewHolder extends RecyclerView.ViewHolder {
        ImageView mImgIv;
        TextView mTitleIv;
        TextView mSubTitleIv;
        public PageViewHolder(@NonNull DialogFragmentX35PageItemBinding binding) {
            super(binding.getRoot());
            mImgIv = binding.imgIv;
            mTitleIv = binding.titleTv;
            mSubTitleIv = binding.subtitleTv;
        }
    }

    /**
     * String and drawable resource ids for one page; 0 means unset.
     */
    private class ItemInfo {
        private int mTitleRes;
        private int mSubTitleRes;
        private int mImgRes;
    }
}
