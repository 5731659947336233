/*
 * Feeds a RecyclerView of recording thumbnails built from EventProperty events, with one
 * placeholder entry added at each end of the list. setData turns the events into RecordItemInfoV2
 * entries, resets the selection and rebinds everything. onBindViewHolder draws content entries
 * (view type 0) with thumbnail, type icon, start time and duration, and draws any other type as a
 * half-screen-wide placeholder that may show a refresh control. The selection lives both in
 * mCurrentSelectedIndex and in each entry's selected flag, and setSelectedItemIndex keeps the two
 * in step. Orientation, the refresh flag and the portrait scale shape item sizes and visuals, and
 * taps are reported through OnItemClickListener.
 */
package com.bravora.modulemain.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.dalvafen.bussiness.device.event.EventProperty;
import com.bravora.commonutils.utils.DisplayUtil;
import com.bravora.commonutils.weight.RoundSelectImageView;
import com.bravora.modulemain.R;
import com.bravora.modulemain.databinding.MainItemEmptyRecordLayoutBinding;
import com.bravora.modulemain.databinding.MainItemRecordLayoutBinding;
import com.bravora.modulemain.pojo.RecordItemInfoV2;
import com.bravora.modulesrc.SrcStringManager;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

public class RecordThumbnailAdapterV2 extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final String TAG = "RecordThumbnailAdapter";

    private Context mContext;
    private SimpleDateFormat mDateFormat;

    /**
     * After setData with a non-null list, index 0 and the last index hold placeholders and the
     * content entries sit between them.
     */
    private List<RecordItemInfoV2> mItems;

    /**
     * Decides whether the trailing placeholder shows the refresh control and whether tapping it
     * reaches onRefresh.
     */
    private boolean mShowRefresh = true;

    /**
     * Multiplier applied to the item width in portrait only.
     */
    private float mSpecialScale = 1f;

    private OnItemClickListener mListener;

    /**
     * Index into mItems of the selected entry, or -1 when none; setData resets it.
     */
    private int mCurrentSelectedIndex = -1;

    //适配屏幕方向
    private boolean mPortScreen;

    public RecordThumbnailAdapterV2(Context context, boolean portScreen, float scale) {
        mContext = context;
        mDateFormat = new SimpleDateFormat("HH:mm:ss", Locale.getDefault());
        // Fixed to GMT so the text is the raw time of day held in the value, not shifted by the
        // device zone; e.g. a start of 3661 s is formatted as 01:01:01.
        mDateFormat.setTimeZone(TimeZone.getTimeZone("GMT+0:00"));

        mItems = new ArrayList<>();
        mPortScreen = portScreen;
        mSpecialScale = scale;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        //0为内容ITEM，其余为刷新占位ITEM
        if(viewType == 0) {
            // View type 0 is a content entry; every other type gets the placeholder layout.
            return new ItemVH(MainItemRecordLayoutBinding.inflate(LayoutInflater.from(mContext), parent, false));
        } else {
            return new EmptyItemVH(MainItemEmptyRecordLayoutBinding.inflate(LayoutInflater.from(mContext), parent, false));
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        //内容ITEM
        if(holder instanceof ItemVH) {
            RecordItemInfoV2 item = mItems.get(holder.getAdapterPosition());
            int placeHolderResId;
            // A selected entry gets the lighter 40% black tint as its placeholder, an unselected
            // one gets 50%.
            if(item.isSelected()) {
                placeHolderResId = R.color.common_utils_black_40_transparent;
            } else {
                placeHolderResId = R.color.common_utils_black_50_transparent;
            }
            // With no thumbnail URL, the tint itself becomes the image.
            if(!TextUtils.isEmpty(item.getThumbnail())) {
                Glide.with(mContext)
                        .load(item.getThumbnail())
                        .apply(new RequestOptions().placeholder(placeHolderResId))
                        .into(((ItemVH) holder).mThumbnailIv);
            } else {
                ((ItemVH) holder).mThumbnailIv.setImageResource(placeHolderResId);
            }
            // Type 1 gets the videotape icon and any other type the detective icon, each with a
            // checked variant for the selected state.
            if(item.getType() == 1) {
                ((ItemVH) holder).mTypeIv.setImageResource(item.isSelected() ? R.mipmap.tf_videotape_check_icon : R.mipmap.tf_videotape_icon);
            } else {
                ((ItemVH) holder).mTypeIv.setImageResource(item.isSelected() ? R.mipmap.mobile_detective_check_icon : R.mipmap.mobile_detective_icon);
            }
            ((ItemVH) holder).mStartTimeTv.setText(mDateFormat.format(item.getStartTime() * 1000L));
            ((ItemVH) holder).mDurationTv.setText(getDurationStr(item.getDuration()));
            ((ItemVH)holder).mThumbnailIv.setSelected(item.isSelected());
            ((ItemVH) holder).mThumbnailIv.setShowDefaultBorder(!mPortScreen);

            // The content frame's width and side margins are changed in place to match the
            // orientation; portrait widths are also scaled by mSpecialScale.
            ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) ((ItemVH)holder).mContentFl.getLayoutParams();
            if(lp != null) {
                lp.width = getDefaultItemWidth();
                lp.leftMargin = lp.rightMargin = getItemMargin();
            }
        } else {
            //刷新展示，竖屏的最后一项&&设置开启刷新
            boolean showRefreshUI = mShowRefresh && mPortScreen && holder.getAdapterPosition() == (getItemCount() - 1);

            // Placeholders span half the screen width, e.g. 540 px on a 1080 px wide display.
            ViewGroup.LayoutParams lp = ((EmptyItemVH)holder).mRefreshRootFl.getLayoutParams();
            if(lp != null) {
                lp.width = mContext.getResources().getDisplayMetrics().widthPixels / 2;
                ((EmptyItemVH)holder).mRefreshRootFl.setLayoutParams(lp);
            }

            // Only the trailing placeholder, in portrait with refresh enabled, shows the control;
            // the leading one and all landscape placeholders stay blank.
            if(showRefreshUI) {
                ((EmptyItemVH)holder).mRefreshLl.setVisibility(View.VISIBLE);
                ((EmptyItemVH)holder).mRefreshTv.setText(SrcStringManager.SRC_devicesetting_refresh);
            } else {
                ((EmptyItemVH)holder).mRefreshLl.setVisibility(View.GONE);
            }
        }
    }

    /**
     * 获取时间的显示化
     */
    private String getDurationStr(int duration) {
        // Splits whole seconds into minutes and seconds; e.g. 45 gives 45", 120 gives 2', and 125
        // gives 2'5".
        StringBuffer resultBuf = new StringBuffer();
        int minute = duration / 60;
        int second = duration % 60;

        // A total of zero seconds also lands here and gives 0".
        if(minute == 0) {
            //只有秒
            resultBuf.append("%1$d\"");
            return String.format(resultBuf.toString(), second);
        } else if(second == 0) {
            //只有分
            resultBuf.append("%1$d'");
            return String.format(resultBuf.toString(), minute);
        } else {
            //有分有秒
            resultBuf.append("%1$d'%2$d\"");
            return String.format(resultBuf.toString(), minute, second);
        }
    }

    @Override
    public int getItemCount() {
        // The count includes both placeholders.
        return mItems == null ? 0 : mItems.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The entry's own item type is used as the view type, so placeholder entries map to the
        // placeholder layout.
        return mItems.get(position).getItemType();
    }

    public void setData(List<EventProperty> eventDatas) {
        // Refresh is enabled only when there is at least one event.
        setData(eventDatas, (eventDatas != null && !eventDatas.isEmpty()));
    }

    public void setData(List<EventProperty> eventDatas, boolean showRefresh) {
        List<RecordItemInfoV2> itemList = null;
        if(eventDatas != null) {
            itemList = new ArrayList<>();
            for(EventProperty event : eventDatas) {
                itemList.add(new RecordItemInfoV2(event));
            }
        }

        mShowRefresh = showRefresh;

        if(mItems != null) {
            mItems.clear();
            // The old selection index is dropped along with the entries it pointed at.
            mCurrentSelectedIndex = -1;

            // A null list leaves the adapter empty, while an empty list still yields the two
            // placeholders; e.g. three events become five entries, with content at indexes 1 to 3.
            if(itemList != null) {
                mItems.addAll(itemList);
                //首尾各加一个刷新占位项
                mItems.add(0, new RecordItemInfoV2(1));
                mItems.add(new RecordItemInfoV2(1));
            }
        }

        notifyDataSetChanged();
    }

    public boolean isShowRefresh() {
        return mShowRefresh;
    }

    public void setScreenOrientation(boolean portScreen) {
        mPortScreen = portScreen;
        // Everything is rebound because width, margins, border and refresh visibility all depend
        // on orientation.
        notifyDataSetChanged();
    }

    public boolean isPortScreen() {
        return mPortScreen;
    }

    /**
     * Returns the content entry whose start-to-end range contains the given second, or null.
     */
    public RecordItemInfoV2 getMatchItemInfo(long timestampSec) {
        return getMatchItemInfo(timestampSec, false);
    }

    private RecordItemInfoV2 getMatchItemInfo(long timestampSec, boolean getNearNextItem) {
        // Non-positive timestamps and empty lists return null.
        if(mItems != null && !mItems.isEmpty() && timestampSec > 0) {
            // Stops before the last index, so the trailing placeholder is never examined;
            // placeholders elsewhere are skipped by their type.
            for(int i = 0; i < mItems.size() - 1; ++i) {
                RecordItemInfoV2 item = mItems.get(i);
                if(item.getItemType() == 1) {
                    continue;
                }
                // Both ends are inclusive. In near-next mode, the first entry in list order that
                // starts after the timestamp is also accepted.
                if(timestampSec >= item.getStartTime() && timestampSec <= item.getEndTime()) {
                    return item;
                } else if(getNearNextItem
                            && item.getStartTime() > timestampSec
                            && item.getEndTime() > timestampSec){
                    return item;
                }
            }
        }
        return null;
    }

    public RecordItemInfoV2 setSelectedItemIndex(int index) {
        if(mItems == null) {
            return null;
        }

        // Reselecting the current index returns its entry without a rebind.
        if(index == mCurrentSelectedIndex && index != -1) {
            return mItems.get(index);
        }

        // Index 0 (the leading placeholder), negative indexes and out-of-range indexes return null
        // and leave the current selection unchanged.
        if(index <= 0 || mItems.size() <= index) {
            return null;
        }

        // Clears the old entry's flag so that only the newly chosen entry stays marked as
        // selected.
        if(mCurrentSelectedIndex != -1 && mItems.size() > mCurrentSelectedIndex) {
            mItems.get(mCurrentSelectedIndex).setSelected(false);
        }

        RecordItemInfoV2 item = mItems.get(index);
        item.setSelected(true);
        mCurrentSelectedIndex = index;

        notifyDataSetChanged();

        return item;
    }

    public int getSelectedItemIndex() {
        return mCurrentSelectedIndex;
    }

    public RecordItemInfoV2 getItem(int index) {
        // Gives null instead of throwing for any index outside the list.
        if(mItems != null && !mItems.isEmpty() && (index >= 0 && index < mItems.size())) {
            return mItems.get(index);
        }
        return null;
    }

    public RecordItemInfoV2 getCurrentSelectedItem() {
        // Depends on mCurrentSelectedIndex being valid; setData resets it to -1 whenever it
        // replaces the list.
        if(mItems != null && !mItems.isEmpty() && mCurrentSelectedIndex != -1) {
            return mItems.get(mCurrentSelectedIndex);
        }
        return null;
    }

    public RecordItemInfoV2 getNearNextRecordItem(long pointTimeSecond) {
        // Same search as getMatchItemInfo, but it also accepts the first entry that starts after
        // the given second.
        return getMatchItemInfo(pointTimeSecond, true);
    }

    public void setItemClickListener(OnItemClickListener listener) {
        mListener = listener;
    }

    public class ItemVH extends RecyclerView.ViewHolder {
        RoundSelectImageView mThumbnailIv;
        ImageView mTypeIv;
        TextView mStartTimeTv;
        TextView mDurationTv;

        FrameLayout mContentFl;

        public ItemVH(MainItemRecordLayoutBinding viewBinding) {
            super(viewBinding.getRoot());
            mThumbnailIv = viewBinding.recordItemThumbnailIv;
            mTypeIv = viewBinding.recordItemTypeIv;
            mStartTimeTv = viewBinding.recordItemStartTimeTv;

            mDurationTv = viewBinding.recordItemDurationTv;
            mContentFl = viewBinding.recordItemContentFl;

            // Taps on the whole content frame are routed to onViewClicked.
            mContentFl.setOnClickListener(this::onViewClicked);
        }

        /**
         * onClick
         */
        public void onViewClicked(View view) {
            if(mListener != null && mItems != null) {
                // RecyclerView.NO_POSITION is -1, so the position > 0 check also drops taps on
                // rows that are being removed.
                int position = getAdapterPosition();
                //刷新开头ITEM不作为点击响应
                if(position > 0 && position < mItems.size()) {
                    RecordItemInfoV2 item = mItems.get(position);
                    mListener.onItemClicked(item, position);
                }
            }
        }
    }

    public class EmptyItemVH extends RecyclerView.ViewHolder {
        FrameLayout mRefreshRootFl;
        LinearLayout mRefreshLl;
        ImageView mRefreshIv;
        TextView mRefreshTv;

        public EmptyItemVH(MainItemEmptyRecordLayoutBinding emptyViewBinding) {
            super(emptyViewBinding.getRoot());
            mRefreshRootFl = emptyViewBinding.refreshRootFl;
            mRefreshLl = emptyViewBinding.refreshLl;
            mRefreshIv = emptyViewBinding.refreshIv;
            mRefreshTv = emptyViewBinding.refreshTv;

            // Only the refresh icon is clickable, and its tap is dropped while refresh is
            // disabled.
            mRefreshIv.setOnClickListener(this::onViewClicked);
        }

        /**
         * onClick
         */
        public void onViewClicked(View view) {
            if(mListener != null && mShowRefresh) {
                mListener.onRefresh();
            }
        }
    }

    public int getDefaultItemWidth() {
        // Portrait uses 89 dp times mSpecialScale and landscape uses 105 dp unscaled; e.g. if
        // dip2px returns 267 for 89 dp, a scale of 1.2 gives 320 after the int cast.
        return (int)(mPortScreen ? DisplayUtil.dip2px(mContext, 89) * mSpecialScale : DisplayUtil.dip2px(mContext, 105));
    }

    public int getItemMargin() {
        // The margin is applied to both sides, so neighbouring items are separated by twice this
        // value: 2 dp in portrait and 1 dp in landscape.
        return (int)(mPortScreen ? DisplayUtil.dip2px(mContext, 1) : DisplayUtil.dip2px(mContext, 0.5f));
    }

    public void setShowRefresh(boolean showRefresh) {
        // Rebinds only when the flag actually changes.
        if(mShowRefresh != showRefresh) {
            mShowRefresh = showRefresh;
            notifyDataSetChanged();
        }
    }

    /**
     * onItemClicked fires for content taps at positions above 0, and onRefresh fires from a
     * placeholder's refresh icon.
     */
    public interface OnItemClickListener {
        void onItemClicked(RecordItemInfoV2 info, int position);

        void onRefresh();
    }
}
