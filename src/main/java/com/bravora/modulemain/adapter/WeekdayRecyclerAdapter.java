/*
 * Shows a list of weekday rows, each with a check icon and a label, and lets the user toggle a
 * row's selection by tapping its icon. setData fills the adapter's own list and redraws
 * everything. A tap flips isSelect on that row's WeekdayInfo in place, tells the optional
 * listener, then redraws only that row so onBindViewHolder swaps the icon. Selection state lives
 * in the WeekdayInfo objects themselves, which getData exposes, so callers read the user's choices
 * from there.
 */
package com.bravora.modulemain.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bravora.modulemain.R;
import com.bravora.modulemain.databinding.MainItemWeekdayLayoutBinding;

import java.util.ArrayList;
import java.util.List;

public class WeekdayRecyclerAdapter extends RecyclerView.Adapter {

    private Context mContext;
    private List<WeekdayInfo> mData;
    private WeekdayItemClickListener mListener;


    public WeekdayRecyclerAdapter(Context mContext) {
        this.mContext = mContext;
        this.mData = new ArrayList<>();
    }


    /**
     * A null list keeps the current items but still forces a full redraw. Otherwise the contents
     * are copied into the adapter's own list, so later adds or removes on the caller's list don't
     * show up, though the WeekdayInfo objects are shared.
     */
    public void setData(List<WeekdayInfo> list) {
        if (list != null) {
            mData.clear();
            mData.addAll(list);
        }
        notifyDataSetChanged();
    }

    /**
     * Returns the live internal list, so a caller that edits it changes what the adapter shows but
     * must call a notify method itself.
     */
    public List<WeekdayInfo> getData() {
        return mData;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        MainItemWeekdayLayoutBinding binding = MainItemWeekdayLayoutBinding.inflate(LayoutInflater.from(mContext), parent, false);

        return new MyViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

        final WeekdayInfo itemData = mData.get(position);
        final MyViewHolder myHolder = (MyViewHolder) holder;


        // The icon is the only visual mark of selection: selected rows get the "pre" check image,
        // others the "no" image.
        if (itemData.isSelect()) {
            myHolder.itemIv.setImageResource(R.mipmap.icon_gw_update_check_pre);

        } else {
            myHolder.itemIv.setImageResource(R.mipmap.icon_gw_update_check_no);
        }


        myHolder.itemTv.setText(itemData.getWeekday());
    }

    @Override
    public int getItemCount() {
        return null == mData ? 0 : mData.size();
    }

    /**
     * Setting a listener is optional; without one, taps still toggle and redraw the row.
     */
    public void setWeekdayItemClickListener(WeekdayItemClickListener listener) {
        this.mListener = listener;
    }

    public interface WeekdayItemClickListener {
        public void onClickWeekdayItem(View view, int position, WeekdayInfo info);
    }


    class MyViewHolder extends RecyclerView.ViewHolder {

        ImageView itemIv;
        TextView itemTv;

        public MyViewHolder(MainItemWeekdayLayoutBinding binding) {
            super(binding.getRoot());

            this.itemIv = binding.itemIv;
            this.itemTv = binding.itemTv;
            itemIv.setOnClickListener(this::onClickItemIv);
        }

        void onClickItemIv(View view) {
            // getAdapterPosition gives -1 while the row is being removed or before layout has run,
            // so the bounds check drops such taps instead of indexing out of range.
            int position = getAdapterPosition();

            if (position < 0 || position >= mData.size()) {
                return;
            }

            final WeekdayInfo info = mData.get(position);

            // 改变选中状态
            if (info.isSelect()) {
                info.setSelect(false);
            } else {
                info.setSelect(true);
            }

            // The listener gets the info after the flip, so a row that was unselected arrives with
            // isSelect already true.
            if (mListener != null){
                mListener.onClickWeekdayItem(view, position, info);
            }
            // 刷新列表项
            notifyItemChanged(position);
        }

    }


    /**
     * Row model; day is kept for callers and is not read by this adapter.
     */
    public static class WeekdayInfo {

        private int day;
        private String weekday;
        private boolean isSelect;

        public int getDay() {
            return day;
        }

        public void setDay(int day) {
            this.day = day;
        }

        public String getWeekday() {
            return weekday;
        }

        public void setWeekday(String weekday) {
            this.weekday = weekday;
        }

        public boolean isSelect() {
            return isSelect;
        }

        public void setSelect(boolean select) {
            isSelect = select;
        }
    }
}
