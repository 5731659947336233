/*
 * Feeds a RecyclerView strip of recording thumbnails. setData copies and sorts the clips by start
 * time, then trims, splits or drops overlapping clips, repeating until a pass changes nothing, and
 * places one entry built with argument 1 before and one after them. getItemViewType sends entries
 * whose item type is 0 to ItemVH, which shows thumbnail, type icon, UTC start time and length in
 * seconds; it sends all others to EmptyItemVH, which can show a refresh control. mItemInfos and
 * mCurrentSelectedIndex are shared by binding, selection, time lookup and tap handling, and every
 * setData call resets the selection.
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

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bravora.commonutils.utils.DisplayUtil;
import com.bravora.commonutils.weight.RoundSelectImageView;
import com.bravora.modulemain.R;
import com.bravora.modulemain.databinding.MainItemEmptyRecordLayoutBinding;
import com.bravora.modulemain.databinding.MainItemRecordLayoutBinding;
import com.bravora.modulemain.pojo.RecordItemInfo;
import com.bravora.modulesrc.SrcStringManager;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

/**
 * TF卡回放
 */
public class RecordThumbnailAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final String TAG = RecordThumbnailAdapter.class.getSimpleName();

    private Context mContext;
    /**
     * Formats start times as time of day in UTC regardless of the device zone, so a start of
     * 3,723,000 ms prints 01:02:03.
     */
    private SimpleDateFormat mDateFormat;
    /**
     * The displayed entries, bracketing entries included; only cleared and refilled, never
     * reassigned after the constructor.
     */
    private List<RecordItemInfo> mItemInfos;
    private ItemClickListener mListener;
    private boolean mPortScreen;
    /**
     * Gates both the refresh control's visibility on the last cell and whether a tap on its icon
     * reaches the listener.
     */
    private boolean mShowRefresh = true;
    /**
     * Multiplies only the portrait item width; the landscape width ignores it.
     */
    private float mSpecialScale = 1;
    /**
     * Position in mItemInfos of the selected entry, or -1 for none.
     */
    private int mCurrentSelectedIndex = -1;

    public RecordThumbnailAdapter(Context mContext, boolean isPortScreen, float specialScale) {
        this.mContext = mContext;
        mDateFormat = new SimpleDateFormat("HH:mm:ss",Locale.getDefault());
        mDateFormat.setTimeZone(TimeZone.getTimeZone("GMT+0:00"));
        mItemInfos = new ArrayList<>();
        this.mPortScreen = isPortScreen;
        this.mSpecialScale = specialScale;
    }

    /**
     * View type 0 gets a full recording cell; any other value gets the empty cell that can hold
     * the refresh control.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == 0) {
            return new ItemVH(MainItemRecordLayoutBinding.inflate(LayoutInflater.from(mContext), parent, false));
        } else {
            return new EmptyItemVH(MainItemEmptyRecordLayoutBinding.inflate(LayoutInflater.from(mContext), parent, false));
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ItemVH) {
            // Reads the holder's current adapter position rather than the position argument.
            RecordItemInfo itemInfo = mItemInfos.get(holder.getAdapterPosition());
            ItemVH vh = (ItemVH) holder;
            int normalResId;
            // Record type 1 uses an orientation-specific icon as placeholder; other records use a
            // translucent black fill that differs between selected and unselected.
            if (itemInfo.getRecordType() == 1) {
                if (mPortScreen) {
                    normalResId = R.mipmap.tf_vertical_screen_icon;
                } else {
                    normalResId = R.mipmap.hp_tf_vertical_screen_icon;
                }
            } else {
                if (itemInfo.isSelected()) {
                    normalResId = R.color.common_utils_black_40_transparent;
                } else {
                    normalResId = R.color.common_utils_black_50_transparent;
                }
            }
            // With a thumbnail string, Glide loads it and shows the placeholder meanwhile; with
            // none, the placeholder is the final image.
            if (!TextUtils.isEmpty(itemInfo.getThumbnail())) {
                Glide.with(mContext).load(itemInfo.getThumbnail()).apply(new RequestOptions().placeholder(normalResId)).into(vh.mThumbnailIv);
            } else {
                vh.mThumbnailIv.setImageResource(normalResId);
            }

            //0-表示卡视频录像 1-表示移动侦测录像
            if (itemInfo.getType() == 0) {
                if (!itemInfo.isSelected()) {
                    vh.mTypeIv.setImageResource(R.mipmap.tf_videotape_icon);
                } else {
                    vh.mTypeIv.setImageResource(R.mipmap.tf_videotape_check_icon);
                }
            } else {
                if (!itemInfo.isSelected()) {
                    vh.mTypeIv.setImageResource(R.mipmap.mobile_detective_icon);
                } else {
                    vh.mTypeIv.setImageResource(R.mipmap.mobile_detective_check_icon);
                }
            }
            vh.mStartTimeTv.setText(mDateFormat.format(itemInfo.getStartTime()));
            // Durations are milliseconds. Under 1000 ms the whole-second value is 0, so end minus
            // start is used instead, clamped at 0. Example: duration 0, start 10,000, end 25,500
            // gives 15, shown as 15 followed by a double quote mark.
            long duration = itemInfo.getDuration() / 1000;
            if (duration == 0) {
                duration = (itemInfo.getEndTime() - itemInfo.getStartTime()) / 1000;
                if (duration < 0) {
                    duration = 0;
                }
            }
            vh.mDurationTv.setText(duration + "\"");
            if (itemInfo.isSelected()) {
                vh.mThumbnailIv.setSelected(true);
            } else {
                vh.mThumbnailIv.setSelected(false);
            }
            // Both orientations use the same width and margin getters, which switch on mPortScreen
            // themselves; only the default border differs. The params object is edited in place.
            ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) vh.mContentFl.getLayoutParams();
            if (mPortScreen) {
                vh.mThumbnailIv.setShowDefaultBorder(false);
                if (layoutParams != null) {
                    layoutParams.width = getDefaultItemWidth();
                    layoutParams.leftMargin = layoutParams.rightMargin = getItemMargin();
                }

            } else {
                vh.mThumbnailIv.setShowDefaultBorder(true);
                if (layoutParams != null) {
                    layoutParams.width = getDefaultItemWidth();
                    layoutParams.leftMargin = layoutParams.rightMargin = getItemMargin();
                }
            }
        } else {
            // The refresh row shows only on the last position, in portrait, while mShowRefresh
            // holds; an empty cell anywhere else stays blank.
            boolean show = mShowRefresh && mPortScreen && holder.getAdapterPosition() == getItemCount() - 1;
            EmptyItemVH vh = (EmptyItemVH) holder;
            ViewGroup.LayoutParams layoutParams = vh.mRefreshRootFl.getLayoutParams();
            if (layoutParams != null) {
                // The empty cell spans half the screen width.
                layoutParams.width = mContext.getResources().getDisplayMetrics().widthPixels / 2;
                vh.mRefreshRootFl.setLayoutParams(layoutParams);
            }
            if (!show) {
                vh.mRefreshLl.setVisibility(View.GONE);
            } else {
                vh.mRefreshLl.setVisibility(View.VISIBLE);
                vh.mRefreshTv.setText(SrcStringManager.SRC_devicesetting_refresh);
            }
        }
    }

    @Override
    public int getItemCount() {
        return mItemInfos == null ? 0 : mItemInfos.size();
    }

    @Override
    public int getItemViewType(int position) {
        return mItemInfos.get(position).getItemType();
    }

    /**
     * Sorting is on, and refresh is offered only for a non-null, non-empty list.
     */
    public void setData(List<RecordItemInfo> items) {
        setData(items, true, items != null && !items.isEmpty());
    }

    public void setData(List<RecordItemInfo> items, boolean showRefresh) {
        setData(items, true, showRefresh);
    }

    /**
     * Replaces the whole list and clears the selection. A null list leaves mItemInfos empty, with
     * no bracketing entries. An empty or one-item list skips sorting but still gets both
     * bracketing entries, giving 2 or 3 entries.
     */
    public void setData(List<RecordItemInfo> data, boolean sort, boolean showRefresh) {
        mShowRefresh = showRefresh;
        if (mItemInfos != null) {
            mItemInfos.clear();
            mCurrentSelectedIndex = -1;
            if (data != null) {
                // The copy lets the removals and inserts below leave the caller's list alone. The
                // RecordItemInfo objects are shared, so start, end and duration edits also change
                // the caller's objects.
                List<RecordItemInfo> resortItems = new ArrayList<>(data);
                if (sort && resortItems.size() >= 2) {
                    Collections.sort(resortItems, new Comparator<RecordItemInfo>() {
                        @Override
                        public int compare(RecordItemInfo o1, RecordItemInfo o2) {
                            // Orders by start time, then by type, so at equal starts type 0 comes
                            // first. For equal-start pairs with different types, the cases below
                            // therefore normally see type 0 as before.
                            int value = (int) (o1.getStartTime() - o2.getStartTime());
                            if (value == 0) {
                                return o1.getType() - o2.getType();
                            }
                            return value;
                        }
                    });
                    // Walks adjacent pairs. A removal is followed by i-- so the same index is
                    // checked against its new neighbour. Edits that may break start order set
                    // resort and stop the walk. Pairs that do not overlap match no case, and the
                    // walk moves on. A trimmed clip is left 1000 ms apart from the clip that wins.
                    boolean resort = false;
                    for (int i = 0; i < resortItems.size() - 1; i++) {
                        RecordItemInfo before = resortItems.get(i);
                        RecordItemInfo after = resortItems.get(i + 1);
                        // Identical spans: with different types the non-zero type survives; with
                        // the same type the later duplicate is dropped.
                        if (before.getStartTime() == after.getStartTime() && before.getEndTime() == after.getEndTime()) {
                            if (after.getType() != before.getType()) {
                                if (before.getType() == 0) {
                                    //以移动侦测为主，去掉原有区域
                                    resortItems.remove(i);
                                } else {
                                    //以移动侦测为主
                                    resortItems.remove(i + 1);
                                }
                            } else {//类型相同
                                resortItems.remove(i + 1);
                            }
                            i--;
                            continue;
                        }
                        // Same end, earlier start. A type 0 before is cut to end 1000 ms before
                        // after starts: 0–60,000 against 30,000–60,000 becomes 0–29,000 with
                        // duration 29,000. Otherwise after is dropped.
                        if (before.getStartTime() < after.getStartTime() && before.getEndTime() == after.getEndTime()) {//开始在前，结束相同
                            if (after.getType() != before.getType()) {
                                if (before.getType() == 0) {
                                    //以普通视频为主，结束时间提前
                                    resortItems.get(i).setEndTime(after.getStartTime() - 1000);
                                    resortItems.get(i).setDuration(after.getStartTime() - 1000 - before.getStartTime());
                                } else {
                                    //以重点为主
                                    resortItems.remove(i + 1);
                                    i--;
                                }
                            } else {
                                resortItems.remove(i + 1);
                                i--;
                            }
                            continue;
                        }
                        // before strictly contains after. A same-type or non-zero before drops
                        // after. A type 0 before around another type is split: 0–100,000 around
                        // 40,000–50,000 becomes 0–39,000, then the inner clip, then a tail of
                        // 51,000–100,000 with duration 49,000.
                        if (before.getStartTime() < after.getStartTime() && before.getEndTime() > after.getEndTime()) { //被包含
                            if (after.getType() == before.getType()) {
                                resortItems.remove(i + 1);
                            } else {
                                if (before.getType() == 0) {
                                    //以普通视频为主，重点视频打断
                                    // The part after the motion clip is a new entry of the same
                                    // recording, taken before the end is cut back to the head part.
                                    RecordItemInfo tail = new RecordItemInfo(before.getItemType());
                                    tail.setThumbnail(before.getThumbnail());
                                    tail.setType(before.getType());
                                    tail.setRecordType(before.getRecordType());
                                    tail.setToken(before.getToken());
                                    tail.setM3u8name(before.getM3u8name());
                                    tail.setLocalPath(before.getLocalPath());
                                    tail.setEndTime(before.getEndTime());
                                    resortItems.get(i).setEndTime(after.getStartTime() - 1000);
                                    resortItems.get(i).setDuration(after.getStartTime() - 1000 - before.getStartTime());
                                    tail.setStartTime(after.getEndTime() + 1000);
                                    tail.setDuration(tail.getEndTime() - tail.getStartTime());
                                    // Index i+2 places the tail right after the inner clip.
                                    // Selection and index are not copied to it.
                                    resortItems.add(i + 2, tail);
                                    // The edited and added entries can be out of start-time
                                    // order, so sorting and merging start again from scratch.
                                    resort = true;
                                    break;
                                } else {
                                    //重点录像为主，去掉普通录像
                                    resortItems.remove(i + 1);
                                }
                            }
                            i--;
                            continue;
                        }
                        // after starts inside before and ends later. Mostly before is cut to end
                        // 1000 ms before after starts. If before is non-zero and types differ,
                        // after is pushed instead: 0–60,000 then 30,000–90,000 gives after
                        // 61,000–90,000 with duration 29,000. That new start may pass later
                        // entries, hence the re-sort.
                        if (before.getStartTime() < after.getStartTime() && (before.getEndTime() < after.getEndTime() && before.getEndTime() >= after.getStartTime())) { //开始在前，结束在后
                            if (after.getType() == before.getType()) {
                                resortItems.get(i).setEndTime(after.getStartTime() - 1000);
                                resortItems.get(i).setDuration(after.getStartTime() - 1000 - before.getStartTime());
                            } else {
                                if (before.getType() == 0) {
                                    //以普通视频为主，重点视频打断
                                    resortItems.get(i).setEndTime(after.getStartTime() - 1000);
                                    resortItems.get(i).setDuration(after.getStartTime() - 1000 - before.getStartTime());
                                } else {
                                    //以重点视频为主，开始时间偏差
                                    resortItems.get(i + 1).setStartTime(before.getEndTime() + 1000);
                                    resortItems.get(i + 1).setDuration(after.getEndTime() - resortItems.get(i + 1).getStartTime());
                                    resort = true;
                                    break;
                                }
                            }
                            continue;
                        }
                        // Equal start, before ends later. A same-type or non-zero before drops
                        // after. A type 0 before is moved to start 1000 ms after the shorter clip
                        // ends, which needs a re-sort.
                        if (before.getStartTime() == after.getStartTime() && before.getEndTime() > after.getEndTime()) {//后者被包含
                            if (after.getType() == before.getType()) {
                                resortItems.remove(i + 1);
                            } else {
                                if (before.getType() == 0) {
                                    //以普通视频为主，重点为辅，开始时间偏移
                                    resortItems.get(i).setStartTime(after.getEndTime() + 1000);
                                    resortItems.get(i).setDuration(before.getEndTime() - resortItems.get(i).getStartTime());
                                    resort = true;
                                    break;
                                } else {
                                    //以重点为主
                                    resortItems.remove(i + 1);
                                }

                            }
                            i--;
                            continue;
                        }
//                        i       ==========
//                        i+1     =============================
                        if (before.getStartTime() == after.getStartTime() && before.getEndTime() < after.getEndTime()) {//前者被包含
                            if (after.getType() == before.getType()) {
                                resortItems.remove(i);
                            } else {
                                if (before.getType() == 0) {
                                    resortItems.remove(i);
                                } else {
                                    //以重点为主，开始时间偏后
                                    resortItems.get(i + 1).setStartTime(before.getEndTime() + 1000);
                                    resortItems.get(i + 1).setDuration(after.getEndTime() - resortItems.get(i + 1).getStartTime());
                                    resort = true;
                                    break;
                                }
                            }
                            i--;
                            continue;
                        }
                    }

                    // Repeats the full sort and merge on the edited copy until a pass sets no
                    // flag. The recursive call clears the list, adds the bracketing entries and
                    // notifies, so this call returns without doing so again.
                    if (resort) {
                        setData(resortItems, true, showRefresh);
                        return;
                    }
                }
                // One entry built with argument 1 goes before the recordings and one after.
                // Position 0 is therefore never a recording, which is why selection and taps
                // accept only positions above 0.
                mItemInfos.addAll(resortItems);
                mItemInfos.add(0, new RecordItemInfo(1));
                mItemInfos.add(new RecordItemInfo(1));
            }
        }
        notifyDataSetChanged();
    }

    /**
     * Rebinds every cell because width, margin, border, placeholder and refresh visibility all
     * depend on orientation.
     */
    public void setScreenOrientation(boolean portScreen) {
        mPortScreen = portScreen;
        notifyDataSetChanged();
    }

    public boolean isPortScreen() {
        return mPortScreen;
    }

    public RecordItemInfo getMatchItemInfo(long currentTime) {
        return getMatchItemInfo(currentTime, false);
    }

    /**
     * Scans from position 0 up to, but not including, the last entry, skipping entries whose item
     * type is 1. Returns the first entry whose span contains currentTime, both ends inclusive. In
     * near mode, an entry starting after currentTime is also accepted; with a start-sorted list
     * that is the earliest such clip. The entry's position is stored via setIndex. A currentTime
     * of 0 or less, or an empty list, gives null.
     */
    private RecordItemInfo getMatchItemInfo(long currentTime, boolean findNearPlay) {
        if (mItemInfos != null && !mItemInfos.isEmpty() && currentTime > 0) {
            for (int i = 0; i < mItemInfos.size() - 1; i++) {
                RecordItemInfo itemInfo = mItemInfos.get(i);
                if (itemInfo.getItemType() != 1) {
                    if (currentTime >= itemInfo.getStartTime() && currentTime <= itemInfo.getEndTime()) {
                        itemInfo.setIndex(i);
                        return itemInfo;
                    }
                    if (findNearPlay && itemInfo.getStartTime() > currentTime && itemInfo.getEndTime() > currentTime) {
                        itemInfo.setIndex(i);
                        return itemInfo;
                    }
                }
            }
        }
        return null;
    }

    /**
     * Ignores the current index, position 0 and positions past the end. Clears the previous
     * entry's flag before setting the new one, then rebinds everything so both cells redraw.
     */
    public void setSelectedItemIndex(int index) {
        if (mItemInfos != null && index != mCurrentSelectedIndex && index > 0 && mItemInfos.size() > index) {
            if (mCurrentSelectedIndex != -1 && mItemInfos.size() > mCurrentSelectedIndex) {
                mItemInfos.get(mCurrentSelectedIndex).setSelected(false);
            }
            mItemInfos.get(index).setSelected(true);
            mCurrentSelectedIndex = index;
            notifyDataSetChanged();
        }
    }

    public int getSelectedItemIndex() {
        return mCurrentSelectedIndex;
    }

    public RecordItemInfo getItem(int index) {
        if (mItemInfos != null && !mItemInfos.isEmpty() && index >= 0 && index < mItemInfos.size()) {
            return mItemInfos.get(index);
        }
        return null;
    }

    /**
     * Null when nothing is selected; setData resets the index, so it never refers to a replaced
     * list.
     */
    public RecordItemInfo getCurrentSelectedItem() {
        if (mItemInfos != null && !mItemInfos.isEmpty() && mCurrentSelectedIndex != -1) {
            return mItemInfos.get(mCurrentSelectedIndex);
        } else {
            return null;
        }
    }

    /**
     * Returns the clip playing at currentTime, or failing that the first later-starting clip in
     * list order.
     */
    public RecordItemInfo getNearNextRecordItem(long currentTime) {
        return getMatchItemInfo(currentTime, true);
    }

    public void setItemClickListener(ItemClickListener listener) {
        mListener = listener;
    }

    /**
     * Portrait width is 89 dp times mSpecialScale; landscape is a fixed 105 dp. The cast drops any
     * fraction: 89 dp at density 2 with scale 1.25 is 222.5, so 222 px.
     */
    public int getDefaultItemWidth() {
        return (int) (mPortScreen ? DisplayUtil.dip2px(mContext, 89) * mSpecialScale : DisplayUtil.dip2px(mContext, 105));
    }

    /**
     * Applied to both left and right margins: 1 dp in portrait, 0.5 dp in landscape.
     */
    public int getItemMargin() {
        return (int) (mPortScreen ? DisplayUtil.dip2px(mContext, 1) : DisplayUtil.dip2px(mContext, 0.5f));
    }

    /**
     * Rebinds only on an actual change.
     */
    public void setShowRefresh(boolean showRefresh) {
        if (mShowRefresh != showRefresh) {
            mShowRefresh = showRefresh;
            notifyDataSetChanged();
        }
    }

    /**
     * Gets clip taps with the entry's position already stored via setIndex, and taps on the
     * refresh icon.
     */
    public interface ItemClickListener {
        void clickedItem(RecordItemInfo info);

        void clickedRefresh();
    }

    public class ItemVH extends RecyclerView.ViewHolder {

        RoundSelectImageView mThumbnailIv;
        FrameLayout mContentFl;
        ImageView mTypeIv;
        TextView mStartTimeTv, mDurationTv;

        public ItemVH(MainItemRecordLayoutBinding binding) {
            super(binding.getRoot());
            this.mThumbnailIv = binding.recordItemThumbnailIv;
            this.mTypeIv = binding.recordItemTypeIv;
            this.mStartTimeTv = binding.recordItemStartTimeTv;
            this.mDurationTv = binding.recordItemDurationTv;
            this.mContentFl = binding.recordItemContentFl;
            mContentFl.setOnClickListener(this::onViewClicked);
        }


        /**
         * Uses the position at tap time; position 0 and positions past the list are ignored.
         */
        public void onViewClicked(View view) {
            if (mListener != null && mItemInfos != null) {
                int index = getAdapterPosition();
                if (index > 0 && index < mItemInfos.size()) {
                    RecordItemInfo info = mItemInfos.get(index);
                    info.setIndex(index);
                    mListener.clickedItem(info);
                }
            }
        }
    }

    public class EmptyItemVH extends RecyclerView.ViewHolder {

        FrameLayout mRefreshRootFl;
        LinearLayout mRefreshLl;
        ImageView mRefreshIv;
        TextView mRefreshTv;

        public EmptyItemVH(MainItemEmptyRecordLayoutBinding binding) {
            super(binding.getRoot());
            this.mRefreshRootFl = binding.refreshRootFl;
            this.mRefreshLl = binding.refreshLl;
            this.mRefreshIv = binding.refreshIv;
            this.mRefreshTv = binding.refreshTv;
            mRefreshIv.setOnClickListener(this::onViewClicked);
        }

        /**
         * Taps reach the listener only while mShowRefresh is true; the icon's visibility is set
         * during binding.
         */
        public void onViewClicked(View view) {
            if (mListener != null && mShowRefresh) {
                mListener.clickedRefresh();
            }
        }
    }
}
