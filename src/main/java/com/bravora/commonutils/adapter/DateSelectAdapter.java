/*
 * Shows a list of dates in a RecyclerView and keeps exactly one row highlighted as selected. Items
 * are appended through addItem, which records the selected index in mCurrentSelectedPos.
 * onBindViewHolder draws each row from its DateItemInfo and attaches a click handler that moves
 * the selection. The handler clears the old item, marks the new one, redraws both rows and reports
 * the new Date and position to an optional listener. mCurrentSelectedPos and the isSelected flags
 * in mItemInfoList must agree, because a click clears only the item at mCurrentSelectedPos.
 */
package com.bravora.commonutils.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bravora.commonutils.R;
import com.bravora.commonutils.pojo.DateItemInfo;
import com.bravora.modulesrc.SrcStringManager;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Uses the raw RecyclerView.Adapter type, so onBindViewHolder casts each holder to
 * DateSelectItemHolder.
 */
public class DateSelectAdapter extends RecyclerView.Adapter {

    private Context mContext;
    /**
     * Starts at 0 and is set when a selected item is added or when a selected row is bound.
     */
    private int mCurrentSelectedPos;
    private List<DateItemInfo> mItemInfoList;

    private OnDateItemClickListener mOnDateItemClickListener;

    /**
     * Called only when a click changes the selection; clicking the row that is already selected
     * does not call it.
     */
    public interface OnDateItemClickListener {
        void onDateItemClick(Date date, int pos);
    }

    public DateSelectAdapter(Context context) {
        this.mContext = context;
        mItemInfoList = new ArrayList<>();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new DateSelectItemHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.common_item_date_select, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int tmpPos) {
        // A null entry in the list leaves the row unbound and gives it no click handler.
        final DateItemInfo itemInfo = mItemInfoList.get(tmpPos);
        if (null != itemInfo) {
            DateSelectItemHolder dateSelectHolder = (DateSelectItemHolder) holder;
            boolean isSelected = itemInfo.isSelected();
            dateSelectHolder.root_layout.setBackgroundColor(mContext.getResources().getColor(isSelected ? R.color.src_c4 : R.color.src_white));
            // Row 0 always shows the localized "today" string in place of its time text, whatever
            // date it holds.
            dateSelectHolder.mDateTv.setText(tmpPos == 0 ? mContext.getResources().getString(SrcStringManager.SRC_person_alarm_selct_time_today) : itemInfo.getTime());
            dateSelectHolder.mWeekDayTv.setText(itemInfo.getWeekday());
            // Rebinding a selected row pulls mCurrentSelectedPos back to it, keeping the index
            // correct after an item was added out of order.
            if (isSelected) {
                mCurrentSelectedPos = tmpPos;
            }
            dateSelectHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // tmpPos is the position captured when this row was bound; clicking the
                    // selected row ends here without any change.
                    if (mCurrentSelectedPos == tmpPos) {
                        return;
                    }
                    // For example, if row 2 is selected and row 5 is clicked, item 2 is cleared
                    // and rebound, mCurrentSelectedPos becomes 5, item 5 is marked and rebound,
                    // and the listener receives item 5's date and 5.
                    mItemInfoList.get(mCurrentSelectedPos).setSelected(false);
                    notifyItemChanged(mCurrentSelectedPos);
                    mCurrentSelectedPos = tmpPos;
                    DateItemInfo selectedInfo = mItemInfoList.get(mCurrentSelectedPos);
                    selectedInfo.setSelected(true);
                    notifyItemChanged(mCurrentSelectedPos);
                    if (null != mOnDateItemClickListener) {
                        mOnDateItemClickListener.onDateItemClick(selectedInfo.getDate(), tmpPos);
                    }
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return mItemInfoList.size();
    }

    /**
     * Does not notify the adapter, so rows added after it is attached appear only after the caller
     * triggers a refresh; if several items are added as selected, mCurrentSelectedPos keeps the
     * last one's index.
     */
    public void addItem(Date date, String time, String weekday, boolean isSelected) {
        DateItemInfo itemInfo = new DateItemInfo();
        itemInfo.setDate(date);
        itemInfo.setTime(time);
        itemInfo.setWeekday(weekday);
        itemInfo.setSelected(isSelected);
        if (isSelected) {
            // The size before the add is the new item's index; with three items present, the new
            // one gets index 3.
            mCurrentSelectedPos = mItemInfoList.size();
        }
        mItemInfoList.add(itemInfo);
    }

    public void setOnItemClickListener(OnDateItemClickListener onDateItemClickListener) {
        this.mOnDateItemClickListener = onDateItemClickListener;
    }

    class DateSelectItemHolder extends RecyclerView.ViewHolder {

        RelativeLayout root_layout;
        TextView mDateTv;
        TextView mWeekDayTv;

        public DateSelectItemHolder(View itemView) {
            super(itemView);
            root_layout = (RelativeLayout) itemView.findViewById(R.id.root_layout);
            mDateTv = (TextView) itemView.findViewById(R.id.person_alarm_date_tv);
            mWeekDayTv = (TextView) itemView.findViewById(R.id.person_alarm_week_day_tv);
        }
    }
}
