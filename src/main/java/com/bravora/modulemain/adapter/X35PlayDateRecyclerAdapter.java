/*
 * Shows a row of playback day chips: up to six consecutive days ending today, newest first, each
 * labelled month/day in GMT, optionally followed by a blank padding chip and always ended by a
 * "more" chip. appendData builds this list once, and enableLandMode or enablePortraitSpecialMode
 * must run before it for the padding chip to exist and be stretched to fill the parent width. A
 * single selected index drives all bind styling. notifyLastItem and item clicks move that index.
 * When a day outside the six is chosen, its label is written into the "more" chip, which then
 * becomes selected.
 */
package com.bravora.modulemain.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bravora.commonutils.utils.DisplayUtil;
import com.bravora.modulemain.R;
import com.bravora.modulemain.databinding.MainItemPlaybackDateLayoutX35Binding;
import com.bravora.modulesrc.SrcStringManager;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

/**
 * 回放选择日期
 */

public class X35PlayDateRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context mContext;
    private List<DateInfo> mData;
    /**
     * Index of the highlighted chip; it starts at 0, the newest day.
     */
    private int mSelectedIndex = 0;
    private boolean mLandMode;
    private boolean mPortrait;
    private int mParentWidth;
    /**
     * Natural width of one chip, measured once from the first chip bound in a special mode and
     * reused for every padding-width calculation; null until then.
     */
    private Integer mDefaultItemWidth;
    /**
     * GMT midnight of the oldest generated day and last millisecond of the newest one;
     * notifyLastItem sends timestamps outside this window to the "more" chip.
     */
    private long mStartTimeInMillisOfDates;
    private long mEndTimeInMillisOfDates;

    public X35PlayDateRecyclerAdapter(Context context) {
        mContext = context;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new DateViewHolder(MainItemPlaybackDateLayoutX35Binding.inflate(LayoutInflater.from(mContext)
                , parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        final DateViewHolder dateViewHolder = (DateViewHolder) holder;
        // Start times double as markers: -1 is the "more" chip, -2 the padding chip, and real days
        // hold positive GMT midnights.
        final DateInfo dateInfo = mData.get(position);
        // Only the special modes resize chips: the padding chip is stretched and every other chip
        // is reset to wrap content.
        if (mLandMode || mPortrait) {
            handleViewLayout(dateViewHolder.rootView, dateInfo.startTimeInMillis == -2);
        }
        dateViewHolder.mDateTv.setText(dateInfo.dateStr);
        // A selected "more" chip gets white text on the filled background, the small indicator and
        // a minimum width of 55.2dp.
        if (mSelectedIndex == position) {
            if (dateInfo.startTimeInMillis == -1) {
                //选择项更多项
                dateViewHolder.mDateTv.setTextColor(Color.WHITE);
                dateViewHolder.mDateLl.setBackground(mContext.getResources().getDrawable(R.drawable.main_shape_play_date_bg));
                dateViewHolder.mSelectorSmallIv.setVisibility(View.VISIBLE);
                dateViewHolder.mSelectorIv.setVisibility(View.GONE);
                dateViewHolder.mDateLl.setMinimumWidth((int) DisplayUtil.dip2px(mContext, 55.2f));
            } else {
                //非更多项
                dateViewHolder.mDateTv.setTextColor(mContext.getResources().getColor(R.color.src_c1));
                dateViewHolder.mSelectorSmallIv.setVisibility(View.GONE);
                dateViewHolder.mSelectorIv.setVisibility(View.GONE);
                dateViewHolder.mDateLl.setBackground(null);
                // In portrait special mode the padding chip needs only 15dp; every other chip gets
                // 31.3 + 17 = 48.3dp, so a day keeps the same width whether selected or not.
                if (dateInfo.startTimeInMillis == -2 && mPortrait) {
                    dateViewHolder.mDateLl.setMinimumWidth((int) DisplayUtil.dip2px(mContext, 15));
                }else {
                    dateViewHolder.mDateLl.setMinimumWidth((int) DisplayUtil.dip2px(mContext, 31.3f + 17.0f));
                }
            }
        } else {
            //未选择项
            dateViewHolder.mDateTv.setTextColor(mLandMode ? Color.WHITE : mContext.getResources().getColor(R.color.common_utils_black_80_transparent));
            // Holders are recycled, so the background set while a chip was selected must be
            // cleared here.
            dateViewHolder.mDateLl.setBackground(null);
            if (dateInfo.startTimeInMillis == -2 && mPortrait) {
                dateViewHolder.mDateLl.setMinimumWidth((int) DisplayUtil.dip2px(mContext, 15));
            }else {
                dateViewHolder.mDateLl.setMinimumWidth((int) DisplayUtil.dip2px(mContext, 31.3f + 17.0f));
            }
            // An unselected "more" chip shows the larger indicator instead of the small one.
            if (dateInfo.startTimeInMillis == -1) {
                dateViewHolder.mSelectorIv.setVisibility(View.VISIBLE);
                dateViewHolder.mSelectorSmallIv.setVisibility(View.GONE);
            } else {
                dateViewHolder.mSelectorSmallIv.setVisibility(View.GONE);
                dateViewHolder.mSelectorIv.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Sets the padding chip's width so the row fills the parent. Example: with a 1000px parent,
     * 100px chips, 8 items (six days, padding, more) and 15dp = 45px, landscape gives 1000 - 100*7
     * - 45 = 255px. Portrait subtracts all 8 chips: 1000 - 800 - 45 = 155px.
     */
    private void handleViewLayout(View itemView, boolean needHandle) {
        if (mDefaultItemWidth == null) {
            // measure(0, 0) passes unspecified specs, so the measured width is the chip's natural
            // content width.
            itemView.measure(0, 0);
            mDefaultItemWidth = itemView.getMeasuredWidth();
        }
        if (mParentWidth <= 0) {
            return;
        }
        ViewGroup.LayoutParams layoutParams = itemView.getLayoutParams();
        if (needHandle) {
            if (mLandMode) {
                layoutParams.width = mParentWidth - (mDefaultItemWidth * (getItemCount() - 1)) - (int) DisplayUtil.dip2px(mContext, 15);
            } else if (mPortrait) {
                layoutParams.width = mParentWidth - (mDefaultItemWidth * (getItemCount())) - (int) DisplayUtil.dip2px(mContext, 15);
            }
        } else {
            // A recycled holder may still carry the stretched padding width, so every other chip
            // goes back to wrap content.
            layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        }
        itemView.setLayoutParams(layoutParams);
    }

    @Override
    public int getItemCount() {
        return mData == null ? 0 : mData.size();
    }

    /**
     * A non-positive width returns false and changes nothing; call this before the first
     * appendData, or no padding chip is added.
     */
    public boolean enableLandMode(int parentWidth) {
        if (parentWidth > 0) {
            mParentWidth = parentWidth;
            mLandMode = true;
            return true;
        }
        return false;
    }

    /**
     * Same contract as enableLandMode, but the padding width subtracts one extra chip width.
     */
    public boolean enablePortraitSpecialMode(int parentWidth) {
        if (parentWidth > 0) {
            mParentWidth = parentWidth;
            mPortrait = true;
            return true;
        } else {
            return false;
        }
    }

    public int getSelectIndex() {
        return mSelectedIndex;
    }

    /**
     * Moves the selection to the chip matching dateInMillis and returns its index. Returns -1 when
     * there is no data or when neither selection nor labels change.
     */
    public int notifyLastItem(long dateInMillis) {
        if (mData == null) {
            return -1;
        }
        int lastIndex = mData.size() - 1;
        DateInfo lastDateInfo = mData.get(lastIndex);
        //判断日期是否在范围内, 不在, 直接就把最后一项当照最新的时间显示
        if (dateInMillis < mStartTimeInMillisOfDates || dateInMillis > mEndTimeInMillisOfDates) {
            // Outside the window, the timestamp is formatted as yyyyMM/dd in GMT and the four year
            // digits are dropped, leaving MM/dd as the "more" chip's label.
            SimpleDateFormat sdf = new SimpleDateFormat("yyyyMM/dd", Locale.ENGLISH);
            sdf.setTimeZone(TimeZone.getTimeZone("GMT"));
            String showedLastDateStr = sdf.format(dateInMillis).substring(4);
            // Rebinds only when the label or the selection actually changes, so repeating the same
            // out-of-window day returns -1.
            if (!showedLastDateStr.equals(lastDateInfo.dateStr) || mSelectedIndex != lastIndex) {
                lastDateInfo.dateStr = showedLastDateStr;
                mSelectedIndex = lastIndex;
                notifyItemRangeChanged(0, getItemCount());
                return lastIndex;
            } else {
                return -1;
            }
        } else {
            // Scans the first seven entries. Only the real days can match a timestamp inside the
            // window, because the marker chips keep an end time of 0.
            for (int index = 0; index < 7; index++) {
                DateInfo dateInfo = mData.get(index);
                if (dateInMillis >= dateInfo.startTimeInMillis && dateInMillis <= dateInfo.endTimeInMillis) {
                    if (mSelectedIndex != index) {
                        //在range内并且selectedDate也在range内, 并且当前选中项不是要select的项, 更新selected
                        if (lastIndex == mSelectedIndex) {
                            lastDateInfo.dateStr = mContext.getResources().getString(SrcStringManager.SRC_devicesetting_more_data);
                        }
                        mSelectedIndex = index;
                        notifyItemRangeChanged(0, getItemCount());
                        return index;
                    } else {
                        return -1;
                    }
                }
            }
            return -1;
        }
    }

    /**
     * Builds the list only on the first call; later calls just rebind. The order is days newest
     * first, then padding (special modes only), then "more", so the last index is always the
     * "more" chip.
     */
    public void appendData() {
        if (mData == null) {
            mData = DateInfo.genDateInfoForWeek(mContext, -1);
            // The list runs newest to oldest, so the last day gives the window start and the first
            // day gives its end.
            mStartTimeInMillisOfDates = mData.get(mData.size() - 1).startTimeInMillis;
            mEndTimeInMillisOfDates = mData.get(0).endTimeInMillis;
            if (mLandMode || mPortrait) {
                DateInfo paddingInfo = new DateInfo();
                paddingInfo.dateStr = "";
                paddingInfo.startTimeInMillis = -2;
                mData.add(paddingInfo);
            }
            DateInfo moreInfo = new DateInfo();
            moreInfo.dateStr = mContext.getResources().getString(SrcStringManager.SRC_devicesetting_more_data);
            moreInfo.startTimeInMillis = -1;
            mData.add(moreInfo);
        }
        notifyDataSetChanged();
    }

    private OnItemClickListener mOnItemClickListener;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }

    /**
     * Returning true lets the adapter move the selection to the clicked day.
     */
    public interface OnItemClickListener {
        boolean onDateItemClicked(View v, DateInfo dateInfo, int pos);
    }

    public static class DateInfo {

        /**
         * 24 * 3600 * 1000 = 86,400,000, which fits in an int, so the constant expression does not
         * overflow.
         */
        public static final long DAY_TIME_IN_MS = 24 * 3600 * 1000;

        private String dateStr;
        private long startTimeInMillis;
        private long endTimeInMillis;

        public long getStartTimeInMillis() {
            return startTimeInMillis;
        }

        /**
         * Counts back day by day from endTimeInMillis, or from now when it is -1, for six
         * iterations. A day whose string fails to parse adds no entry.
         */
        public static List<DateInfo> genDateInfoForWeek(Context context, long endTimeInMillis) {
            long endRealTime;
            SimpleDateFormat dateSDF = new SimpleDateFormat("yyyyMM/dd", Locale.ENGLISH);
            dateSDF.setTimeZone(TimeZone.getTimeZone("GMT"));
            if (endTimeInMillis == -1) {
                endRealTime = System.currentTimeMillis();
            } else {
                endRealTime = endTimeInMillis;
            }
            List<DateInfo> dateInfoListOfWeek = new ArrayList<>(8);
            long startRealTimeInMillis;
            DateInfo dateInfo;
            for (int index = 0; index < 6; index++, endRealTime -= DateInfo.DAY_TIME_IN_MS) {
                dateInfo = new DateInfo();
                try {
                    /**
                     * dateFormat里面有时区问题, 如果设备时区在格式化的时区之前, 计算到的值就会小一天
                     * 先格式化, 也就是把时间节点定在eDay的开始, 然后再计算这个对应的long值, 就能确保精度
                     */
                    String tempDateStr = dateSDF.format(endRealTime);
                    // Parsing with the same GMT formatter yields that day's GMT midnight. For
                    // example, 15:00 GMT becomes 00:00 GMT of the same day, and the end becomes
                    // start + 86,399,999.
                    Date tempDate = dateSDF.parse(tempDateStr);
                    startRealTimeInMillis = tempDate.getTime();
                    // Snapping to midnight makes the loop's one-day subtraction land on the
                    // previous day's midnight.
                    endRealTime = startRealTimeInMillis;
                    // substring(4) removes the year from yyyyMM/dd, leaving MM/dd.
                    dateInfo.dateStr = tempDateStr.substring(4);
                    dateInfo.startTimeInMillis = startRealTimeInMillis;
                    dateInfo.endTimeInMillis = startRealTimeInMillis + DateInfo.DAY_TIME_IN_MS - 1;
                    dateInfoListOfWeek.add(dateInfo);
                } catch (ParseException e) {
                }
            }
            return dateInfoListOfWeek;
        }

        private DateInfo() {

        }
    }

    public class DateViewHolder extends RecyclerView.ViewHolder {

        LinearLayout mDateLl;
        TextView mDateTv;
        ImageView mSelectorIv;
        ImageView mSelectorSmallIv;
        private View rootView;

        public DateViewHolder(@NonNull MainItemPlaybackDateLayoutX35Binding dateTimeBinding) {
            super(dateTimeBinding.getRoot());
            rootView = dateTimeBinding.getRoot();
            mDateLl = dateTimeBinding.itemPlayDateLl;
            mDateTv = dateTimeBinding.itemPlayDateTv;
            mSelectorIv = dateTimeBinding.itemPlayDateSelectorIv;
            mSelectorSmallIv = dateTimeBinding.itemPlayDateSelectorSmallIv;
            // Clicks are taken from the inner click area rather than the root view.
            dateTimeBinding.itemPlayDateClickAreaLl.setOnClickListener(this::onItemClicked);
        }

        void onItemClicked(View itemView) {
            int adapterPosition = getAdapterPosition();
            // The position is -1 while the holder is detached or awaiting layout, so out-of-range
            // positions are ignored.
            if (adapterPosition < 0 || adapterPosition >= mData.size()) {
                return;
            }
            DateInfo dateInfo = mData.get(adapterPosition);
            // padding item is not clickable
            if (dateInfo.startTimeInMillis == -2) {
                return;
            }
            boolean handleClickResult = false;
            if (mOnItemClickListener != null) {
                handleClickResult = mOnItemClickListener.onDateItemClicked(itemView, dateInfo, adapterPosition);
            }
            if (handleClickResult) {
                // Only real days (positive start) move the selection here. A handled click on the
                // "more" chip leaves the selection to the caller, for example through
                // notifyLastItem.
                if (dateInfo.startTimeInMillis > 0) {
                    int lastIndex = mData.size() - 1;
                    // If the "more" chip was selected, its label reverts to the default text.
                    if (mSelectedIndex == lastIndex) {
                        DateInfo lastDateInfo = mData.get(lastIndex);
                        lastDateInfo.dateStr = mContext.getResources().getString(SrcStringManager.SRC_devicesetting_more_data);
                    }
                    mSelectedIndex = adapterPosition;
                    // Rebinds the whole range because both the old and the new chip change
                    // appearance.
                    notifyItemRangeChanged(0, getItemCount());
                }
            }
        }
    }
}
